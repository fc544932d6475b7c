/*
 * Sets up the mod when the loader constructs it and connects all of its content to the mod event
 * bus. The constructor passes that bus to each deferred register holder (blocks, items, block
 * entities, entity types, sounds, points of interest). It then registers this instance, so the two
 * @SubscribeEvent methods receive lifecycle events. registerAttributes pairs each entity type from
 * ModEntityTypes with an attribute set built from an entity class's attributes() builder, and
 * clientSetup binds renderers on the client. Both handlers call get() on registry objects, which
 * works because those events arrive after the deferred registers have filled the registries.
 */
package com.lanrovan.alternacraft;

import com.lanrovan.alternacraft.block.ModBlocks;
import com.lanrovan.alternacraft.block.entity.ModBlockEntities;
import com.lanrovan.alternacraft.client.render.entity.DeinonychusRenderer;
import com.lanrovan.alternacraft.client.render.entity.TyrannosaurusRenderer;
import com.lanrovan.alternacraft.entities.IndominusEntity;
import com.lanrovan.alternacraft.entities.IndoraptorEntity;
import com.lanrovan.alternacraft.entities.ModEntityTypes;
import com.lanrovan.alternacraft.entities.TylosaurusEntity;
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
import com.lanrovan.alternacraft.item.ModItems;
import com.lanrovan.alternacraft.misc.ModPOIs;
import com.lanrovan.alternacraft.util.ModSoundEvents;

import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * MOD_ID must match the mod id the loader reads from the mod's metadata. ModBlocks and
 * ModEntityTypes repeat the same "alternacraft" literal, so all of them must change together.
 */
@Mod(Alternacraft.MOD_ID)
public class Alternacraft {
    public static final String MOD_ID = "alternacraft";

    public Alternacraft() {
        // The mod bus is the one that carries registry and setup events, so every register call
        // below and this instance's handlers attach to it.
        IEventBus eventBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModBlocks.register(eventBus);
        ModItems.register(eventBus);
        ModBlockEntities.register(eventBus);
        ModEntityTypes.register(eventBus);
        ModSoundEvents.register(eventBus);
        ModPOIs.register(eventBus);
        // This registers the instance rather than the class, so the non-static handler methods
        // below are the ones subscribed. Without this line, neither attributes nor renderers would
        // be set up.
        eventBus.register(this);
    }

    /**
     * Each type passed here gets its attribute set. A type from ModEntityTypes that is left out of
     * this list gets none from this handler.
     */
    @SubscribeEvent
    public void registerAttributes(EntityAttributeCreationEvent event) {
        event.put(ModEntityTypes.TYRANNOSAURUS.get(), TyrannosaurusEntity.attributes().m_22265_());
        event.put(ModEntityTypes.YUTYRANNUS.get(), YutyrannusEntity.attributes().m_22265_());
        event.put(ModEntityTypes.CARCHA.get(), CarchaEntity.attributes().m_22265_());
        event.put(ModEntityTypes.GIGA.get(), GigaEntity.attributes().m_22265_());
        event.put(ModEntityTypes.ALLOSAURUS.get(), AllosaurusEntity.attributes().m_22265_());
        event.put(ModEntityTypes.ACRO.get(), AcroEntity.attributes().m_22265_());
        event.put(ModEntityTypes.CARNO.get(), CarnoEntity.attributes().m_22265_());
        event.put(ModEntityTypes.MALUSAURUS.get(), MalusaurusEntity.attributes().m_22265_());
        event.put(ModEntityTypes.NANUQSAURUS.get(), NanuqsaurusEntity.attributes().m_22265_());
        event.put(ModEntityTypes.THERI.get(), TheriEntity.attributes().m_22265_());
        event.put(ModEntityTypes.SCORPIUS.get(), ScorpiusEntity.attributes().m_22265_());
        event.put(ModEntityTypes.DRYPTO.get(), DryptoEntity.attributes().m_22265_());
        event.put(ModEntityTypes.ATROCIRAPTOR.get(), AtrociraptorEntity.attributes().m_22265_());
        event.put(ModEntityTypes.DEINONYCHUS.get(), DeinonychusEntity.attributes().m_22265_());
        event.put(ModEntityTypes.PYRORAPTOR.get(), PyroraptorEntity.attributes().m_22265_());
        event.put(ModEntityTypes.VELOCIRAPTOR.get(), VelociraptorEntity.attributes().m_22265_());
        event.put(ModEntityTypes.SPINO.get(), SpinoEntity.attributes().m_22265_());
        event.put(ModEntityTypes.JPSPINO.get(), JPSpinoEntity.attributes().m_22265_());
        // OXALAIA is built from SuchomimusEntity::new in ModEntityTypes, so it takes
        // SuchomimusEntity attributes. The attribute source has to follow the class a type builds,
        // not the field's name.
        event.put(ModEntityTypes.OXALAIA.get(), SuchomimusEntity.attributes().m_22265_());
        event.put(ModEntityTypes.BARYONYX.get(), BaryonyxEntity.attributes().m_22265_());
        event.put(ModEntityTypes.BARYONYX_GEN2.get(), BaryonyxGen2Entity.attributes().m_22265_());
        event.put(ModEntityTypes.CERATOSUCHOPS.get(), CeratosuchopsEntity.attributes().m_22265_());
        event.put(ModEntityTypes.COMPSOGNATHUS.get(), CompsognathusEntity.attributes().m_22265_());
        event.put(ModEntityTypes.MOROS.get(), MorosEntity.attributes().m_22265_());
        event.put(ModEntityTypes.TYLOSAURUS.get(), TylosaurusEntity.attributes().m_22265_());
        // MOSASAURUS builds TylosaurusEntity just like TYLOSAURUS, so both types get attribute
        // sets from the same attributes() builder.
        event.put(ModEntityTypes.MOSASAURUS.get(), TylosaurusEntity.attributes().m_22265_());
        event.put(ModEntityTypes.INDOMINUS.get(), IndominusEntity.attributes().m_22265_());
        event.put(ModEntityTypes.INDORAPTOR_GEN2.get(), IndoraptorEntity.attributes().m_22265_());
    }

    /**
     * FMLClientSetupEvent is fired only on the client side, so renderer binding happens only
     * there.
     */
    @SubscribeEvent
    public void clientSetup(FMLClientSetupEvent event) {
        // Only TYRANNOSAURUS and DEINONYCHUS are given renderers by this method; the other
        // registered types get none here. Each renderer is passed as a constructor reference, so
        // the game creates the renderer when it needs one rather than now.
        EntityRenderers.m_174036_(ModEntityTypes.TYRANNOSAURUS.get(), TyrannosaurusRenderer::new);
        EntityRenderers.m_174036_(ModEntityTypes.DEINONYCHUS.get(), DeinonychusRenderer::new);
    }
}
