/*
 * Declares each sound event of the mod as a deferred registry entry under the "alternacraft"
 * namespace. Each static field is built through registerSoundEvent while the class loads, which
 * only queues a supplier. The events are created when Forge fires the registry event, after
 * register has been given the mod event bus. Entities fetch them with get() from their sound
 * methods, as the dinosaur classes do for their ambient, hurt and death sounds.
 */
package com.lanrovan.alternacraft.util;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSoundEvents {
    /**
     * Declared before the fields below because static initializers run top to bottom; placed after
     * them, registerSoundEvent would see a null SOUND_EVENTS.
     */
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "alternacraft");

    /**
     * Each string becomes the id "alternacraft:<name>", which must match a key in the mod's
     * sounds.json for the event to play audio, so renaming one changes that id.
     */
    public static final RegistryObject<SoundEvent> ACRO_GROWL = registerSoundEvent("acro_growl");
    public static final RegistryObject<SoundEvent> ACRO_ROAR1 = registerSoundEvent("acro_roar1");
    public static final RegistryObject<SoundEvent> ACRO_ROAR2 = registerSoundEvent("acro_roar2");
    public static final RegistryObject<SoundEvent> ALIO_AMBIENT = registerSoundEvent("alio_ambient");
    public static final RegistryObject<SoundEvent> ALIO_DEATH = registerSoundEvent("alio_death");
    public static final RegistryObject<SoundEvent> ALIO_HURT = registerSoundEvent("alio_hurt");
    public static final RegistryObject<SoundEvent> ALLO_AMBIENT = registerSoundEvent("allo_ambient");
    public static final RegistryObject<SoundEvent> ALLO_DEATH = registerSoundEvent("allo_death");
    public static final RegistryObject<SoundEvent> ALLO_HURT = registerSoundEvent("allo_hurt");
    /**
     * BaryonyxGen2Entity returns these three from its ambient, death and hurt sound methods.
     */
    public static final RegistryObject<SoundEvent> BARY_AMBIENT = registerSoundEvent("bary_ambient");
    public static final RegistryObject<SoundEvent> BARY_DEATH = registerSoundEvent("bary_death");
    public static final RegistryObject<SoundEvent> BARY_HURT = registerSoundEvent("bary_hurt");
    public static final RegistryObject<SoundEvent> CERATOSUCHOPS_DEATH = registerSoundEvent("ceratosuchops_death");
    public static final RegistryObject<SoundEvent> CERATOSUCHOPS_HURT = registerSoundEvent("ceratosuchops_hurt");
    public static final RegistryObject<SoundEvent> CERATOSUCHOPS_IDLE_ROAR = registerSoundEvent("ceratosuchops_idle_roar");
    /**
     * CompsognathusEntity and MorosEntity both return these three, and their ambient method
     * returns null instead while the mob is asleep.
     */
    public static final RegistryObject<SoundEvent> COMPY_AMBIENT = registerSoundEvent("compy_ambient");
    public static final RegistryObject<SoundEvent> COMPY_DEATH = registerSoundEvent("compy_death");
    public static final RegistryObject<SoundEvent> COMPY_HURT = registerSoundEvent("compy_hurt");
    public static final RegistryObject<SoundEvent> GIGA_AMBIENT = registerSoundEvent("giga_ambient");
    public static final RegistryObject<SoundEvent> GIGA_DEATH = registerSoundEvent("giga_death");
    public static final RegistryObject<SoundEvent> GIGA_HURT = registerSoundEvent("giga_hurt");
    public static final RegistryObject<SoundEvent> INDOMINUS_REX_GROWL = registerSoundEvent("indominus_rex_growl");
    public static final RegistryObject<SoundEvent> INDOMINUS_REX_ROAR1 = registerSoundEvent("indominus_rex_roar1");
    public static final RegistryObject<SoundEvent> INDOMINUS_REX_ROAR2 = registerSoundEvent("indominus_rex_roar2");
    /**
     * These names put an underscore before the digit, unlike acro_roar1 or indominus_rex_roar1,
     * and each string must match its sounds.json key exactly.
     */
    public static final RegistryObject<SoundEvent> INDORAPTOR_ROAR_1 = registerSoundEvent("indoraptor_roar_1");
    public static final RegistryObject<SoundEvent> INDORAPTOR_ROAR_2 = registerSoundEvent("indoraptor_roar_2");
    public static final RegistryObject<SoundEvent> INDORAPTOR_ROAR_3 = registerSoundEvent("indoraptor_roar_3");
    public static final RegistryObject<SoundEvent> RAPTOR_DEATH = registerSoundEvent("raptor_death");
    public static final RegistryObject<SoundEvent> RAPTOR_HURT = registerSoundEvent("raptor_hurt");
    public static final RegistryObject<SoundEvent> RAPTOR_IDLE = registerSoundEvent("raptor_idle");
    public static final RegistryObject<SoundEvent> RAPTOR_SNORE = registerSoundEvent("raptor_snore");
    /**
     * The REX and RAPTOR groups use idle and snore rather than ambient; only the string passed in
     * decides the id, not the field name.
     */
    public static final RegistryObject<SoundEvent> REX_DEATH = registerSoundEvent("rex_death");
    public static final RegistryObject<SoundEvent> REX_HURT = registerSoundEvent("rex_hurt");
    public static final RegistryObject<SoundEvent> REX_IDLE = registerSoundEvent("rex_idle");
    public static final RegistryObject<SoundEvent> REX_SNORE = registerSoundEvent("rex_snore");
    public static final RegistryObject<SoundEvent> RSPINO_AMBIENT = registerSoundEvent("rspino_ambient");
    public static final RegistryObject<SoundEvent> RSPINO_DEATH = registerSoundEvent("rspino_death");
    public static final RegistryObject<SoundEvent> RSPINO_HURT = registerSoundEvent("rspino_hurt");
    public static final RegistryObject<SoundEvent> SCORPIUS_AMBIENT = registerSoundEvent("scorpius_ambient");
    public static final RegistryObject<SoundEvent> SCORPIUS_DEATH = registerSoundEvent("scorpius_death");
    public static final RegistryObject<SoundEvent> SCORPIUS_HURT = registerSoundEvent("scorpius_hurt");
    /**
     * SPINOSAURUS_ and SPINO_ are separate entries with distinct ids; DeferredRegister rejects a
     * repeated name, so every string in this list must stay unique.
     */
    public static final RegistryObject<SoundEvent> SPINOSAURUS_DEATH = registerSoundEvent("spinosaurus_death");
    public static final RegistryObject<SoundEvent> SPINOSAURUS_HURT = registerSoundEvent("spinosaurus_hurt");
    public static final RegistryObject<SoundEvent> SPINOSAURUS_IDLE_ROAR = registerSoundEvent("spinosaurus_idle_roar");
    public static final RegistryObject<SoundEvent> SPINO_DEATH = registerSoundEvent("spino_death");
    public static final RegistryObject<SoundEvent> SPINO_HURT = registerSoundEvent("spino_hurt");
    public static final RegistryObject<SoundEvent> SPINO_IDLE = registerSoundEvent("spino_idle");
    public static final RegistryObject<SoundEvent> TYLO_AMBIENT = registerSoundEvent("tylo_ambient");
    public static final RegistryObject<SoundEvent> TYLO_DEATH = registerSoundEvent("tylo_death");
    public static final RegistryObject<SoundEvent> TYLO_HURT = registerSoundEvent("tylo_hurt");
    public static final RegistryObject<SoundEvent> YUTY_AMBIENT = registerSoundEvent("yuty_ambient");
    public static final RegistryObject<SoundEvent> YUTY_DEATH = registerSoundEvent("yuty_death");
    public static final RegistryObject<SoundEvent> YUTY_HURT = registerSoundEvent("yuty_hurt");

    /**
     * The lambda captures name and runs only during registration, building the event from the
     * namespaced location, while the field keeps the returned RegistryObject.
     */
    private static RegistryObject<SoundEvent> registerSoundEvent(String name) {
        return SOUND_EVENTS.register(name, () -> SoundEvent.m_262824_(new ResourceLocation("alternacraft", name)));
    }

    /**
     * Call once with the mod event bus during setup; until the registry event has fired, get() on
     * any field here fails.
     */
    public static void register(IEventBus eventBus) {
        SOUND_EVENTS.register(eventBus);
    }
}
