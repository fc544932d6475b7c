/*
 * Test harness that drives the mod outside the game: load registers the mod and builds the
 * renderer map, overworld builds a server and its levels from the bundled data files, spawn places
 * a mob as natural spawning does, and animation runs one GeckoLib controller pass. main chains
 * these in that order for each registered entity type and prints one summary line per type.
 */
package com.lanrovan.alternacraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanrovan.alternacraft.entities.ModEntityTypes;

import java.io.IOException;
import java.io.Reader;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;
import net.minecraftforge.registries.RegistryObject;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;

/**
 * The host's part, and no more: what Forge and Minecraft do to load the mod and spawn its mobs.
 */
public class Start {
    /**
     * Cached result of load; null until the first call finishes, and shared by every later call.
     */
    private static Map<EntityType<?>, EntityRenderer<?>> renderers;

    /**
     * Constructs the mod class and posts the events Forge posts while loading, once per run.
     */
    public static synchronized Map<EntityType<?>, EntityRenderer<?>> load() {
        // Only the first call registers the mod; later calls skip straight to returning the cached
        // map, and synchronized keeps two first calls from both running this block.
        if (renderers == null) {
            IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
            new Alternacraft();
            // Posting comes after new Alternacraft(), so anything it subscribed to the mod bus is
            // there to receive these six registry events.
            for (var registry : List.of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS, ForgeRegistries.ENTITY_TYPES,
                    ForgeRegistries.SOUND_EVENTS, ForgeRegistries.BLOCK_ENTITY_TYPES, ForgeRegistries.POI_TYPES)) {
                modBus.post(new RegisterEvent(registry));
            }
            // Attribute creation and client setup are posted only after all registry events, so
            // entity types exist before attributes and renderers are tied to them.
            modBus.post(new EntityAttributeCreationEvent());
            modBus.post(new FMLClientSetupEvent());
            renderers = EntityRenderers.m_174049_(new EntityRendererProvider.Context());
        }
        return renderers;
    }

    /**
     * Makes a server with its levels, as the host does: the overworld, and one level for each
     * {@code data/<namespace>/dimension/<name>.json}, keyed {@code <namespace>:<name>} in the
     * dimension registry, with the dimension type its {@code type} names. Answers the overworld.
     */
    public static ServerLevel overworld() {
        // The three arguments match the coordinate_scale, min_y and height read from the JSON
        // files below.
        ServerLevel overworld = new ServerLevel(new MinecraftServer(), Level.f_46428_, new DimensionType(1.0D, -64, 384));
        try (Stream<Path> files = Files.walk(Path.of(Start.class.getResource("/data").toURI()))) {
            // Only files whose parent directory is named dimension are kept, wherever they sit
            // under /data.
            for (Path file : files.filter(f -> f.getParent().getFileName().toString().equals("dimension")).toList()) {
                // For data/example/dimension/cave.json the data root is three parents up, the
                // namespace is example and the name is cave.
                Path data = file.getParent().getParent().getParent();
                String namespace = file.getParent().getParent().getFileName().toString();
                String name = file.getFileName().toString().replace(".json", "");
                // The type must have the namespace:path form; for example:deep it loads
                // data/example/dimension_type/deep.json, and a value without a colon leaves
                // type[1] out of range.
                String[] type = json(file).get("type").getAsString().split(":");
                JsonObject dimensionType = json(data.resolve(type[0] + "/dimension_type/" + type[1] + ".json"));
                new ServerLevel(overworld.m_7654_(), ResourceKey.m_135785_(ResourceKey.m_135788_(new ResourceLocation("dimension")),
                        new ResourceLocation(namespace, name)), new DimensionType(dimensionType.get("coordinate_scale").getAsDouble(),
                        dimensionType.get("min_y").getAsInt(), dimensionType.get("height").getAsInt()));
            }
        } catch (IOException | URISyntaxException e) {
            // Both read and URI failures become one unchecked exception, so callers of overworld
            // declare nothing.
            throw new IllegalStateException("the mod's data cannot be read", e);
        }
        return overworld;
    }

    private static JsonObject json(Path file) throws IOException {
        try (Reader reader = Files.newBufferedReader(file)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    /**
     * Creates a mob of the type in the level at the position, as natural spawning does.
     */
    public static <T extends Entity> T spawn(EntityType<T> type, ServerLevel level, double x, double y, double z) {
        // The position is set before the spawn hook runs, so the difficulty lookup on the next
        // lines uses the mob's own block position.
        T entity = type.m_20615_(level);
        entity.m_6034_(x, y, z);
        if (entity instanceof Mob mob) {
            // Null group data and null tag stand for a fresh spawn, so hooks such as the
            // Ceratosuchops random variant choice run.
            mob.m_6518_(level, level.m_6436_(mob.m_142538_()), MobSpawnType.NATURAL, null, null);
        }
        // The entity joins the level only after its spawn setup is done.
        level.m_7967_(entity);
        return entity;
    }

    /**
     * Runs the entity's GeckoLib controller once, as the client does each frame, and answers the
     * animation it set.
     */
    public static String animation(IAnimatable animatable, boolean moving) {
        AnimationData data = animatable.getFactory().getOrCreateAnimationData(0);
        AnimationController<IAnimatable> controller = data.getAnimationControllers().get("controller");
        // The Ceratosuchops predicate decides walking from its own f_20924_ field, not from this
        // moving flag.
        controller.runPredicate(new AnimationEvent<>(animatable, 0.0F, 0.0F, 0.0F, moving));
        return controller.getCurrentAnimationName();
    }

    public static void main(String[] args) throws ReflectiveOperationException {
        Map<EntityType<?>, EntityRenderer<?>> renderers = load();
        ServerLevel level = overworld();
        for (RegistryObject<EntityType<?>> type : ModEntityTypes.ENTITY_TYPES.getEntries()) {
            Entity entity = spawn(type.get(), level, 0, 64, 0);
            EntityRenderer<?> renderer = renderers.get(type.get());
            // getVariant is looked up by reflection, so a type without it throws, which main
            // declares; a type with no renderer just omits the texture part.
            System.out.println(type.getId() + " " + entity.getClass().getSimpleName()
                    + " variant=" + entity.getClass().getMethod("getVariant").invoke(entity)
                    + " animation=" + animation((IAnimatable) entity, false)
                    + (renderer == null ? "" : " texture=" + renderer.m_5478_(entity)));
        }
    }
}
