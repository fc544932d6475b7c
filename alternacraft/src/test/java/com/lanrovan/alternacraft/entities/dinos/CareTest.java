/*
 * Drives taming, healing, sitting, riding, breeding and dismounting through the m_6071_ use call.
 * Each test gets a fresh overworld from Start; one test uses a client-side Level instead. player()
 * builds a ServerPlayer with a stack in the main hand and adds it to the level. events() reads
 * back the entity event ids the level recorded for one mob, and tamed() seeds the mob's random
 * with seed(hit) before a single use so the taming roll's outcome is fixed. The Tyrannosaurus
 * numbers are fixed: it spawns at 96, a 10-point hit leaves 86, and one meat use brings it to 89.
 */
package com.lanrovan.alternacraft.entities.dinos;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanrovan.alternacraft.Start;
import com.lanrovan.alternacraft.entities.IndominusEntity;
import com.lanrovan.alternacraft.entities.IndoraptorEntity;
import com.lanrovan.alternacraft.entities.ModEntityTypes;
import com.lanrovan.alternacraft.entities.dinos.carnivore.large.TyrannosaurusEntity;
import com.lanrovan.alternacraft.entities.dinos.carnivore.semiaquatic.JPSpinoEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.AnimalTameEvent;
import net.minecraftforge.eventbus.api.EventPriority;

import software.bernie.geckolib3.core.IAnimatable;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CareTest {
    private static final InteractionHand MAIN = InteractionHand.MAIN_HAND;
    private ServerLevel level;

    @BeforeEach
    void setUp() {
        Start.load();
        level = Start.overworld();
    }

    /**
     * The tests keep the stack they pass in and read its count after uses, expecting each use to
     * shrink that same stack.
     */
    private Player player(ItemStack held) {
        Player player = new ServerPlayer(level);
        player.m_21008_(MAIN, held);
        level.m_7967_(player);
        return player;
    }

    private TyrannosaurusEntity rex() {
        return Start.spawn(ModEntityTypes.TYRANNOSAURUS.get(), level, 0.5, 64, 0.5);
    }

    private List<Byte> events(Entity entity) {
        // Filters by identity and keeps the order the level recorded, so repeated ids stay in
        // sequence.
        return level.getEntityEvents().stream().filter(e -> e.entity() == entity).map(Level.EntityEvent::id).toList();
    }

    // A seed whose first roll of three is (or is not) the taming one.
    private static long seed(boolean hit) {
        long seed = 0;
        // Counts up from 0 and stops at the first seed whose fresh source draws 0 from its first
        // nextInt(3) exactly when hit is true, so the result is the smallest such seed.
        while ((RandomSource.m_216335_(seed).nextInt(3) == 0) != hit) {
            seed++;
        }
        return seed;
    }

    private <T extends TamableAnimal> T tamed(T mob, Player player, boolean hit) {
        // The seed is set right before the use, so the roll inside m_6071_ is the first one drawn
        // from it.
        mob.m_217043_().m_188584_(seed(hit));
        mob.m_6071_(player, MAIN);
        return mob;
    }

    @Test
    void tyrannosaurusTakesTheTamingItemUntilTamedThenSitsAndHeals() {
        TyrannosaurusEntity rex = rex();
        ItemStack taming = new ItemStack(Items.f_42383_, 64);
        Player player = player(taming);
        int uses = 0;
        // The spawned rex's own random decides how many uses it takes, but every use must return
        // SUCCESS.
        while (!rex.m_21824_()) {
            assertEquals(InteractionResult.SUCCESS, rex.m_6071_(player, MAIN));
            uses++;
        }
        // Each miss records 6 and the final hit records 7; with three uses the expected list is
        // [6, 6, 7].
        List<Byte> expected = new ArrayList<>(Collections.nCopies(uses - 1, (byte) 6));
        expected.add((byte) 7);
        assertEquals(expected, events(rex));
        // Each use, hit or miss, takes one item from the 64.
        assertEquals(64 - uses, taming.m_41613_());
        assertTrue(rex.m_21830_(player));
        rex.m_217043_().m_188584_(1L); // a roll that starts no stroll, which would hold off sitting
        // One tick after taming is enough for m_21825_ to turn true.
        rex.m_8119_();
        assertTrue(rex.m_21825_());

        rex.m_6469_(DamageSource.m_19370_(player), 10.0F);
        ItemStack meat = new ItemStack(Items.f_42579_, 2);
        player.m_21008_(MAIN, meat);
        assertEquals(InteractionResult.SUCCESS, rex.m_6071_(player, MAIN));
        // 96 minus the 10-point hit is 86, so the single meat use added 3, and it took one of the
        // two pieces.
        assertEquals(89.0F, rex.m_21223_());
        assertEquals(1, meat.m_41613_());
    }

    @Test
    void tamedTyrannosaurusCarriesItsRiderAndMovesUnderHim() {
        Player player = player(new ItemStack(Items.f_42383_));
        TyrannosaurusEntity rex = tamed(rex(), player, true);
        // The single taming item was used up, so this second use is made with an empty hand and
        // seats the player on the rex.
        rex.m_6071_(player, MAIN);
        assertSame(player, rex.m_6688_());
        // The rider faces east; with empty hands he does not steer.
        player.m_146922_(-90.0F);
        rex.m_8119_();
        assertEquals(0.0F, rex.m_146908_());
        // With this item in hand the rider steers: 20 ticks turn the rex to the rider's -90 and
        // carry it east along x, while z stays at its spawn value of 0.5.
        player.m_21008_(MAIN, new ItemStack(Items.f_42393_));
        for (int i = 0; i < 20; i++) {
            rex.m_8119_();
        }
        assertEquals(-90.0F, rex.m_146908_());
        assertTrue(rex.m_20185_() > 3.0, "walked east under the rider: " + rex);
        assertEquals(0.5, rex.m_20189_(), 1.0E-6);
        // The rider moves with the rex and shares its x.
        assertEquals(rex.m_20185_(), player.m_20185_());
    }

    @Test
    void twoJPSpinosInLoveGiveAThird() {
        JPSpinoEntity first = Start.spawn(ModEntityTypes.JPSPINO.get(), level, 0, 64, 0);
        JPSpinoEntity second = Start.spawn(ModEntityTypes.JPSPINO.get(), level, 2, 64, 0);
        Player player = player(new ItemStack(Items.f_42579_, 2));
        // One player with a stack of two feeds both, one piece each; both uses must succeed.
        assertEquals(InteractionResult.SUCCESS, first.m_6071_(player, MAIN));
        assertEquals(InteractionResult.SUCCESS, second.m_6071_(player, MAIN));
        // Both mobs are ticked in step for 200 ticks, after which the level must hold exactly one
        // more JPSpinoEntity.
        for (int i = 0; i < 200; i++) {
            first.m_8119_();
            second.m_8119_();
        }
        assertEquals(3, level.m_8583_().stream().filter(JPSpinoEntity.class::isInstance).count());
    }

    @Test
    void tamingRollHitsOneTimeInThree() {
        for (boolean hit : new boolean[] {true, false}) {
            TyrannosaurusEntity rex = rex();
            Animal prey = Start.spawn(EntityType.f_20520_, level, 4, 64, 0);
            // The prey is set as the rex's m_6710_ target before the use, so the check shows
            // whether taming clears it.
            rex.m_6710_(prey);
            ItemStack taming = new ItemStack(Items.f_42383_);
            tamed(rex, player(taming), hit);
            assertEquals(hit, rex.m_21824_());
            assertEquals(hit, rex.m_21827_());
            // A hit leaves m_5448_ null and a miss keeps the prey; m_21827_ follows the hit as
            // well.
            assertEquals(hit ? null : prey, rex.m_5448_());
            assertEquals(List.of((byte) (hit ? 7 : 6)), events(rex));
            // The single item is spent on both outcomes.
            assertEquals(0, taming.m_41613_());
        }
    }

    @Test
    void cancelledTameEventOrFireKeepsItWild() {
        TyrannosaurusEntity rex = rex();
        // The listener cancels only for this rex, compared by identity, so other mobs still tame
        // as usual.
        MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, AnimalTameEvent.class, e -> e.setCanceled(e.getAnimal() == rex));
        tamed(rex, player(new ItemStack(Items.f_42383_)), true);
        assertFalse(rex.m_21824_());
        // Though the roll was seeded to hit, the cancelled event leaves one 6, the id a miss
        // records.
        assertEquals(List.of((byte) 6), events(rex));

        TyrannosaurusEntity burning = rex();
        // A burning rex refuses the use entirely: the item stays, no event is recorded and it
        // stays wild.
        burning.m_20254_(5);
        ItemStack taming = new ItemStack(Items.f_42383_);
        tamed(burning, player(taming), true);
        assertFalse(burning.m_21824_());
        assertEquals(1, taming.m_41613_());
        assertEquals(List.of(), events(burning));
    }

    @Test
    void instantBuildPlayerKeepsTheItems() {
        ItemStack held = new ItemStack(Items.f_42383_);
        Player builder = player(held);
        // With f_35937_ set on this player's m_150110_, neither the taming item nor the meat is
        // taken. Taming and the heal from 86 to 89 still happen.
        builder.m_150110_().f_35937_ = true;
        TyrannosaurusEntity rex = tamed(rex(), builder, true);
        assertTrue(rex.m_21824_());
        assertEquals(1, held.m_41613_());

        rex.m_6469_(DamageSource.m_19370_(builder), 10.0F);
        ItemStack meat = new ItemStack(Items.f_42579_);
        builder.m_21008_(MAIN, meat);
        rex.m_6071_(builder, MAIN);
        assertEquals(89.0F, rex.m_21223_());
        assertEquals(1, meat.m_41613_());
    }

    @Test
    void healsOnlyWithMeatBelowMaxHealth() {
        Player player = player(new ItemStack(Items.f_42383_));
        TyrannosaurusEntity rex = tamed(rex(), player, true);
        player.m_21008_(MAIN, new ItemStack(Items.f_42579_));
        // At 96 the meat use leaves the value unchanged; the player ends up riding the rex and
        // m_27593_ reads true.
        rex.m_6071_(player, MAIN);
        assertEquals(96.0F, rex.m_21223_());
        assertSame(rex, player.m_20202_());
        assertTrue(rex.m_27593_());

        rex.m_6469_(DamageSource.m_19370_(player), 10.0F);
        // A food item built here, not the meat, is refused: the value stays at 86 and the stack
        // keeps its one item.
        Item bread = new Item(new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(5).m_38767_()));
        ItemStack food = new ItemStack(bread);
        player.m_21008_(MAIN, food);
        rex.m_6071_(player, MAIN);
        assertEquals(86.0F, rex.m_21223_());
        assertEquals(1, food.m_41613_());
    }

    @Test
    void sneakUseTogglesSittingWithTheMainHandOnlyAndOnlyTheOwnerRides() {
        Player player = player(new ItemStack(Items.f_42383_));
        TyrannosaurusEntity rex = tamed(rex(), player, true);
        player.m_20260_(true);
        // A sneaking use by the owner flips m_21827_, which the hit set to true, and returns
        // SUCCESS without mounting.
        assertEquals(InteractionResult.SUCCESS, rex.m_6071_(player, MAIN));
        assertFalse(rex.m_21827_());
        assertNull(player.m_20202_(), "the toggle ends the click");
        rex.m_6071_(player, MAIN);
        assertTrue(rex.m_21827_());
        // The off-hand use is ignored and leaves the state from the second toggle.
        rex.m_6071_(player, InteractionHand.OFF_HAND);
        assertTrue(rex.m_21827_());

        Player stranger = player(ItemStack.f_41583_);
        stranger.m_20260_(true);
        // A sneaking stranger cannot stand the rex up, and a plain use by the stranger does not
        // mount it.
        rex.m_6071_(stranger, MAIN);
        assertTrue(rex.m_21827_());
        stranger.m_20260_(false);
        rex.m_6071_(stranger, MAIN);
        assertNull(stranger.m_20202_());
    }

    @Test
    void clientSideOnlyAnswers() {
        // On this level, built with true, the use answers without changing state: CONSUME for the
        // taming item in the main hand, PASS for the empty off hand.
        Level client = new Level(Level.f_46428_, new DimensionType(1.0D, -64, 384), true);
        TyrannosaurusEntity rex = ModEntityTypes.TYRANNOSAURUS.get().m_20615_(client);
        Player player = new Player(client);
        ItemStack taming = new ItemStack(Items.f_42383_);
        player.m_21008_(MAIN, taming);
        assertEquals(InteractionResult.CONSUME, rex.m_6071_(player, MAIN));
        assertEquals(InteractionResult.PASS, rex.m_6071_(player, InteractionHand.OFF_HAND));
        assertFalse(rex.m_21824_());
        assertEquals(1, taming.m_41613_());
        rex.m_21828_(player);
        // After m_21828_ with this player, even the empty off hand answers CONSUME; still nobody
        // mounts and the level records no entity events.
        assertEquals(InteractionResult.CONSUME, rex.m_6071_(player, InteractionHand.OFF_HAND));
        assertNull(player.m_20202_());
        assertEquals(List.of(), client.getEntityEvents());
        // The Indominus answers for the item its server side tames with.
        player.m_21008_(MAIN, new ItemStack(Items.f_42393_));
        assertEquals(InteractionResult.CONSUME, ModEntityTypes.INDOMINUS.get().m_20615_(client).m_6071_(player, MAIN));
    }

    @Test
    void dismountPlacesTheRiderBesideOnAFloorElseOnTop() {
        TyrannosaurusEntity rex = rex();
        Player rider = player(ItemStack.f_41583_);
        rider.m_20329_(rex);
        // With no blocks around, the rider lands on top of the rex, at its x and z and at the
        // f_82292_ edge of its bounding box.
        rider.m_8127_();
        assertEquals(new Vec3(0.5, rex.m_20191_().f_82292_, 0.5), rider.m_20182_());

        for (int x = -1; x <= 1; x++) {
            for (int z = -1; z <= 1; z++) {
                // A 3x3 floor at y 63 under and around the rex gives a standing spot, and the
                // rider is put beside it at (1.5, 64, 0.5), one block along +x.
                level.m_46597_(new BlockPos(x, 63, z), Blocks.f_50069_.m_49966_());
            }
        }
        rider.m_20329_(rex);
        rider.m_8127_();
        assertEquals(new Vec3(1.5, 64, 0.5), rider.m_20182_());
    }

    @Test
    void indominusAndIndoraptorTameSittingThenStandAndSteerTheSameWay() {
        // Runs the same sequence for both hybrid types, each tamed with the f_42393_ item that
        // also lets the rex's rider steer.
        for (EntityType<? extends TamableAnimal> type : List.<EntityType<? extends TamableAnimal>>of(
                ModEntityTypes.INDOMINUS.get(), ModEntityTypes.INDORAPTOR_GEN2.get())) {
            Player player = player(new ItemStack(Items.f_42393_, 2));
            TamableAnimal hybrid = tamed(Start.spawn(type, level, 0.5, 64, 0.5), player, true);
            // The two classes have separate isSitting methods, so the supplier picks by class.
            BooleanSupplier sitting = () -> hybrid instanceof IndominusEntity indominus ? indominus.isSitting()
                    : ((IndoraptorEntity) hybrid).isSitting();
            assertTrue(hybrid.m_21830_(player));
            // A taming hit sets both m_21827_ and the class's own sitting flag, and the controller
            // then reports a sit animation.
            assertTrue(hybrid.m_21827_() && sitting.getAsBoolean(), type + " sits on both flags");
            assertTrue(Start.animation((IAnimatable) hybrid, false).endsWith(".sit"));
            TamableAnimal loaded = type.m_20615_(level);
            // Writes the tamed mob to a tag and reads it into a fresh one; the class's own sitting
            // flag must survive that round trip.
            loaded.m_20258_(hybrid.m_20240_(new CompoundTag()));
            assertTrue(loaded instanceof IndominusEntity indominus ? indominus.isSitting() : ((IndoraptorEntity) loaded).isSitting());
            // A stranger neither stands it up nor rides it; the owner's first sneak-use stands it up.
            Player stranger = player(ItemStack.f_41583_);
            stranger.m_20260_(true);
            hybrid.m_6071_(stranger, MAIN);
            stranger.m_20260_(false);
            hybrid.m_6071_(stranger, MAIN);
            assertTrue(sitting.getAsBoolean() && stranger.m_20202_() == null, type + " ignores a stranger");
            player.m_20260_(true);
            hybrid.m_6071_(player, MAIN);
            // The owner's sneak-use clears both flags at once and does not mount.
            assertFalse(hybrid.m_21827_() || sitting.getAsBoolean(), type + " stands on both flags");
            assertNull(player.m_20202_(), type + ": the toggle ends the click");
            player.m_20260_(false);
            // The plain use then mounts the owner, who faces -90 and steers the hybrid east past x
            // 3 within 20 ticks.
            hybrid.m_6071_(player, MAIN);
            player.m_146922_(-90.0F);
            for (int i = 0; i < 20; i++) {
                hybrid.m_8119_();
            }
            assertTrue(hybrid.m_20185_() > 3.0, type + " walked east under the rider: " + hybrid);
        }
    }
}
