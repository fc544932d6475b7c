/*
 * Declares every entity type of the mod as a deferred entry in ENTITY_TYPES, which is filled when
 * entity type registration fires on the bus passed to register(IEventBus). Each public field pairs
 * a registry name with a builder made from an entity constructor, a MobCategory and two float
 * arguments. The private register helper wraps the build step in a supplier, so it runs only at
 * registration time. Other code reads the types through the RegistryObject fields, as Alternacraft
 * does for attributes and renderers. Two names can build the same class: MOSASAURUS and TYLOSAURUS
 * both create TylosaurusEntity, and OXALAIA creates SuchomimusEntity.
 */
package com.lanrovan.alternacraft.entities;

import com.lanrovan.alternacraft.entities.dinos.carnivore.large.AcroEntity;
import com.lanrovan.alternacraft.entities.dinos.carnivore.large.AllosaurusEntity;
import com.lanrovan.alternacraft.entities.dinos.carnivore.large.CarchaEntity;
import com.lanrovan.alternacraft.entities.dinos.carnivore.large.CarnoEntity;
import com.lanrovan.alternacraft.entities.dinos.carnivore.large.GigaEntity;
import com.lanrovan.alternacraft.entities.dinos.carnivore.large.MalusaurusEntity;
import com.lanrovan.alternacraft.entities.dinos.carnivore.large.NanuqsaurusEntity;
import com.lanrovan.alternacraft.entities.dinos.carnivore.large.TyrannosaurusEntity;
import com.lanrovan.alternacraft.entities.dinos.carnivore.large.YutyrannusEntity;
import com.lanrovan.alternacraft.entities.dinos.carnivore.large.hybrid.ScorpiusEntity;
import com.lanrovan.alternacraft.entities.dinos.carnivore.medium.DryptoEntity;
import com.lanrovan.alternacraft.entities.dinos.carnivore.medium.raptor.AtrociraptorEntity;
import com.lanrovan.alternacraft.entities.dinos.carnivore.medium.raptor.DeinonychusEntity;
import com.lanrovan.alternacraft.entities.dinos.carnivore.medium.raptor.PyroraptorEntity;
import com.lanrovan.alternacraft.entities.dinos.carnivore.medium.raptor.VelociraptorEntity;
import com.lanrovan.alternacraft.entities.dinos.carnivore.semiaquatic.BaryonyxEntity;
import com.lanrovan.alternacraft.entities.dinos.carnivore.semiaquatic.BaryonyxGen2Entity;
import com.lanrovan.alternacraft.entities.dinos.carnivore.semiaquatic.CeratosuchopsEntity;
import com.lanrovan.alternacraft.entities.dinos.carnivore.semiaquatic.JPSpinoEntity;
import com.lanrovan.alternacraft.entities.dinos.carnivore.semiaquatic.SpinoEntity;
import com.lanrovan.alternacraft.entities.dinos.carnivore.semiaquatic.SuchomimusEntity;
import com.lanrovan.alternacraft.entities.dinos.carnivore.small.CompsognathusEntity;
import com.lanrovan.alternacraft.entities.dinos.carnivore.small.MorosEntity;
import com.lanrovan.alternacraft.entities.dinos.herbivore.large.agitated.TheriEntity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntityTypes {
    /**
     * This must stay above the fields below. Static fields initialise in textual order, and each
     * field calls register, which uses ENTITY_TYPES, so moving this line down leaves it null
     * during class initialisation. The "alternacraft" literal has to match Alternacraft.MOD_ID.
     */
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "alternacraft");

    /**
     * The builder is created when this class initialises, but it is built only later, inside the
     * supplier. The name "tyrannosaurus" becomes the registry path, and the id passed to the
     * builder is "alternacraft:tyrannosaurus". Each name must differ from the others, since it
     * identifies the entry in the register.
     */
    public static final RegistryObject<EntityType<TyrannosaurusEntity>> TYRANNOSAURUS = register("tyrannosaurus", EntityType.Builder.m_20704_(TyrannosaurusEntity::new, MobCategory.CREATURE).m_20699_(3.5f, 4.0f));
    public static final RegistryObject<EntityType<YutyrannusEntity>> YUTYRANNUS = register("yutyrannus", EntityType.Builder.m_20704_(YutyrannusEntity::new, MobCategory.CREATURE).m_20699_(3.0f, 3.5f));
    public static final RegistryObject<EntityType<CarchaEntity>> CARCHA = register("carcha", EntityType.Builder.m_20704_(CarchaEntity::new, MobCategory.CREATURE).m_20699_(3.5f, 4.0f));
    public static final RegistryObject<EntityType<GigaEntity>> GIGA = register("giga", EntityType.Builder.m_20704_(GigaEntity::new, MobCategory.CREATURE).m_20699_(3.5f, 4.0f));
    public static final RegistryObject<EntityType<AllosaurusEntity>> ALLOSAURUS = register("allosaurus", EntityType.Builder.m_20704_(AllosaurusEntity::new, MobCategory.CREATURE).m_20699_(2.5f, 3.0f));
    public static final RegistryObject<EntityType<AcroEntity>> ACRO = register("acro", EntityType.Builder.m_20704_(AcroEntity::new, MobCategory.CREATURE).m_20699_(3.0f, 3.5f));
    public static final RegistryObject<EntityType<CarnoEntity>> CARNO = register("carno", EntityType.Builder.m_20704_(CarnoEntity::new, MobCategory.CREATURE).m_20699_(2.0f, 2.5f));
    public static final RegistryObject<EntityType<MalusaurusEntity>> MALUSAURUS = register("malusaurus", EntityType.Builder.m_20704_(MalusaurusEntity::new, MobCategory.CREATURE).m_20699_(3.0f, 3.5f));
    public static final RegistryObject<EntityType<NanuqsaurusEntity>> NANUQSAURUS = register("nanuqsaurus", EntityType.Builder.m_20704_(NanuqsaurusEntity::new, MobCategory.CREATURE).m_20699_(2.0f, 2.5f));
    public static final RegistryObject<EntityType<TheriEntity>> THERI = register("theri", EntityType.Builder.m_20704_(TheriEntity::new, MobCategory.CREATURE).m_20699_(3.0f, 4.0f));
    public static final RegistryObject<EntityType<ScorpiusEntity>> SCORPIUS = register("scorpius", EntityType.Builder.m_20704_(ScorpiusEntity::new, MobCategory.CREATURE).m_20699_(2.5f, 3.0f));
    public static final RegistryObject<EntityType<DryptoEntity>> DRYPTO = register("drypto", EntityType.Builder.m_20704_(DryptoEntity::new, MobCategory.CREATURE).m_20699_(1.5f, 2.0f));
    public static final RegistryObject<EntityType<AtrociraptorEntity>> ATROCIRAPTOR = register("atrociraptor", EntityType.Builder.m_20704_(AtrociraptorEntity::new, MobCategory.CREATURE).m_20699_(1.2f, 1.5f));
    public static final RegistryObject<EntityType<DeinonychusEntity>> DEINONYCHUS = register("deinonychus", EntityType.Builder.m_20704_(DeinonychusEntity::new, MobCategory.CREATURE).m_20699_(1.2f, 1.5f));
    public static final RegistryObject<EntityType<PyroraptorEntity>> PYRORAPTOR = register("pyroraptor", EntityType.Builder.m_20704_(PyroraptorEntity::new, MobCategory.CREATURE).m_20699_(1.2f, 1.5f));
    public static final RegistryObject<EntityType<VelociraptorEntity>> VELOCIRAPTOR = register("velociraptor", EntityType.Builder.m_20704_(VelociraptorEntity::new, MobCategory.CREATURE).m_20699_(1.2f, 1.5f));
    public static final RegistryObject<EntityType<SpinoEntity>> SPINO = register("spino", EntityType.Builder.m_20704_(SpinoEntity::new, MobCategory.CREATURE).m_20699_(3.5f, 4.0f));
    public static final RegistryObject<EntityType<JPSpinoEntity>> JPSPINO = register("jpspino", EntityType.Builder.m_20704_(JPSpinoEntity::new, MobCategory.CREATURE).m_20699_(3.5f, 4.0f));
    /**
     * The registry name is "oxalaia" while the class is SuchomimusEntity. Lookups use OXALAIA and
     * the "oxalaia" name, and the attribute handler has to give this type SuchomimusEntity
     * attributes.
     */
    public static final RegistryObject<EntityType<SuchomimusEntity>> OXALAIA = register("oxalaia", EntityType.Builder.m_20704_(SuchomimusEntity::new, MobCategory.CREATURE).m_20699_(3.0f, 3.5f));
    public static final RegistryObject<EntityType<BaryonyxEntity>> BARYONYX = register("baryonyx", EntityType.Builder.m_20704_(BaryonyxEntity::new, MobCategory.CREATURE).m_20699_(2.5f, 3.0f));
    public static final RegistryObject<EntityType<BaryonyxGen2Entity>> BARYONYX_GEN2 = register("baryonyx_gen2", EntityType.Builder.m_20704_(BaryonyxGen2Entity::new, MobCategory.CREATURE).m_20699_(2.5f, 3.0f));
    public static final RegistryObject<EntityType<CeratosuchopsEntity>> CERATOSUCHOPS = register("ceratosuchops", EntityType.Builder.m_20704_(CeratosuchopsEntity::new, MobCategory.CREATURE).m_20699_(2.5f, 3.0f));
    public static final RegistryObject<EntityType<CompsognathusEntity>> COMPSOGNATHUS = register("compsognathus", EntityType.Builder.m_20704_(CompsognathusEntity::new, MobCategory.CREATURE).m_20699_(0.6f, 0.7f));
    public static final RegistryObject<EntityType<MorosEntity>> MOROS = register("moros", EntityType.Builder.m_20704_(MorosEntity::new, MobCategory.CREATURE).m_20699_(0.8f, 1.2f));
    /**
     * TYLOSAURUS and MOSASAURUS use WATER_CREATURE, while every other type here uses CREATURE.
     * They are also the only pair whose second float argument is smaller than the first (3.0f,
     * 1.5f).
     */
    public static final RegistryObject<EntityType<TylosaurusEntity>> TYLOSAURUS = register("tylosaurus", EntityType.Builder.m_20704_(TylosaurusEntity::new, MobCategory.WATER_CREATURE).m_20699_(3.0f, 1.5f));
    /**
     * This type is built with the same TylosaurusEntity constructor as TYLOSAURUS, so both types
     * produce instances of one class. Code that must tell them apart has to compare the entity's
     * type, since an instanceof check on TylosaurusEntity matches both.
     */
    public static final RegistryObject<EntityType<TylosaurusEntity>> MOSASAURUS = register("mosasaurus", EntityType.Builder.m_20704_(TylosaurusEntity::new, MobCategory.WATER_CREATURE).m_20699_(3.0f, 1.5f));
    public static final RegistryObject<EntityType<IndominusEntity>> INDOMINUS = register("indominus", EntityType.Builder.m_20704_(IndominusEntity::new, MobCategory.CREATURE).m_20699_(3.5f, 4.0f));
    public static final RegistryObject<EntityType<IndoraptorEntity>> INDORAPTOR_GEN2 = register("indoraptor_gen2", EntityType.Builder.m_20704_(IndoraptorEntity::new, MobCategory.CREATURE).m_20699_(1.5f, 2.5f));

    /**
     * The builder is taken eagerly, but the returned RegistryObject holds a value only after
     * registration, so calling get() on it before then does not work. The id is built by prefixing
     * the name; for example, "moros" gives "alternacraft:moros".
     */
    private static <T extends Entity> RegistryObject<EntityType<T>> register(String name, EntityType.Builder<T> builder) {
        return ENTITY_TYPES.register(name, () -> builder.m_20712_("alternacraft:" + name));
    }

    /**
     * This must be called with the mod event bus before registration runs, as the Alternacraft
     * constructor does. Without it, none of the RegistryObject fields ever receive a value.
     */
    public static void register(IEventBus eventBus) {
        ENTITY_TYPES.register(eventBus);
    }
}
