/*
 * Checks how the mod's carnivores and the Tylosaurus pick, strike and drop targets, and how the
 * Tylosaurus swims and sleeps, each test in a level setUp takes from Start after Start.load. Mobs
 * placed by spawn are driven by tickUntil or by single m_8119_ calls, then m_5448_, isAttacking,
 * m_21223_, position or isAsleep is read. Prey rules are also checked directly on the predicates
 * from getPreySelection and PREY_SELECTOR, including when a predicate reads the taming state.
 */
package com.lanrovan.alternacraft.entities.dinos;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanrovan.alternacraft.Start;
import com.lanrovan.alternacraft.entities.ModEntityTypes;
import com.lanrovan.alternacraft.entities.TylosaurusEntity;
import com.lanrovan.alternacraft.entities.dinos.carnivore.large.TyrannosaurusEntity;
import com.lanrovan.alternacraft.entities.dinos.carnivore.large.YutyrannusEntity;
import com.lanrovan.alternacraft.entities.dinos.carnivore.large.hybrid.ScorpiusEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class HuntTest {
    private ServerLevel level;

    @BeforeEach
    void setUp() {
        Start.load();
        level = Start.overworld();
    }

    <T extends Entity> T spawn(EntityType<T> type, double x, double y) {
        // Every mob gets z 0.5, so mobs at one y differ only in x: the Deinonychus at 0.5 has the
        // Tyrannosaurus 2.5 blocks off and the cow 5.5.
        return Start.spawn(type, level, x, y, 0.5);
    }

    // Ticks the mob until the condition holds, at most the given number of times.
    static boolean tickUntil(Mob mob, int max, java.util.function.BooleanSupplier done) {
        // The condition is checked before each tick, so no tick runs if it already holds, and once
        // more after the loop, so a condition first met on the last allowed tick still returns
        // true; an always-false supplier just runs max ticks.
        for (int i = 0; i < max && !done.getAsBoolean(); i++) {
            mob.m_8119_();
        }
        return done.getAsBoolean();
    }

    @Test
    void anUntamedCarnivoreHuntsAnAnimalItsListNames() {
        CarnivoreEntity deino = spawn(ModEntityTypes.DEINONYCHUS.get(), 0.5, 64);
        spawn(ModEntityTypes.TYRANNOSAURUS.get(), 3, 64); // nearer, but not on its list
        Animal cow = spawn(EntityType.f_20557_, 6, 64);
        assertTrue(tickUntil(deino, 200, () -> deino.m_5448_() != null));
        assertEquals(cow, deino.m_5448_());
        // The Tylosaurus hunts through its own PREY_SELECTOR.
        TylosaurusEntity tylo = spawn(ModEntityTypes.TYLOSAURUS.get(), 60.5, 64);
        Animal sheep = spawn(EntityType.f_20520_, 64, 64);
        // The supplier waits for this sheep itself, so holding a different target does not end the
        // loop.
        assertTrue(tickUntil(tylo, 200, () -> tylo.m_5448_() == sheep));
    }

    @Test
    void theTyrannosaurusHuntsTheYutyrannusAndItsSwingHoldsTheFlag48Ticks() {
        TyrannosaurusEntity rex = spawn(ModEntityTypes.TYRANNOSAURUS.get(), 0.5, 64);
        YutyrannusEntity yuty = spawn(ModEntityTypes.YUTYRANNUS.get(), 4, 64);
        float full = yuty.m_21223_();
        assertTrue(tickUntil(rex, 400, () -> yuty.m_21223_() < full));
        assertEquals(yuty, rex.m_5448_());
        // One hit takes exactly 10, and the flag is already set on the tick that hit lands.
        assertEquals(full - 10, yuty.m_21223_());
        assertTrue(rex.isAttacking());
        yuty.m_6034_(4, 74, 0.5); // out of reach but still the target: no second swing
        // The tick that landed the hit is swing tick 1; these 46 calls are ticks 2 to 47, so the
        // next call is tick 48.
        for (int i = 1; i < 47; i++) {
            rex.m_8119_();
        }
        assertTrue(rex.isAttacking());
        rex.m_8119_(); // the 48th tick of the swing
        assertFalse(rex.isAttacking());
        assertEquals(yuty, rex.m_5448_());
    }

    @Test
    void theFlagDropsAsSoonAsTheAttackStops() {
        TyrannosaurusEntity rex = spawn(ModEntityTypes.TYRANNOSAURUS.get(), 0.5, 64);
        Animal sheep = spawn(EntityType.f_20520_, 3, 64);
        assertTrue(tickUntil(rex, 400, sheep::m_21224_));
        assertTrue(rex.isAttacking());
        // After the kill the flag drops on the very next tick together with the target, rather
        // than lasting to tick 48 as on a living target.
        rex.m_8119_();
        assertFalse(rex.isAttacking());
        assertNull(rex.m_5448_());
    }

    @Test
    void preyListsSkipTheOwnTypeDifferOnGigaAndIndominusAndOnlyTheHybridHeedsTaming() {
        TyrannosaurusEntity rex = spawn(ModEntityTypes.TYRANNOSAURUS.get(), 0, 64);
        ScorpiusEntity scorpius = spawn(ModEntityTypes.SCORPIUS.get(), 0, 64);
        CarnivoreEntity deino = spawn(ModEntityTypes.DEINONYCHUS.get(), 0, 64);
        LivingEntity giga = spawn(ModEntityTypes.GIGA.get(), 0, 64);
        LivingEntity indominus = spawn(ModEntityTypes.INDOMINUS.get(), 0, 64);
        Animal sheep = spawn(EntityType.f_20520_, 0, 64);

        // The argument is the hunter whose type is refused: built for the Deinonychus the sheep
        // passes, built for the sheep the same sheep fails.
        assertTrue(deino.getPreySelection(deino).test(sheep));
        assertFalse(deino.getPreySelection(deino).test(rex));
        assertFalse(deino.getPreySelection(sheep).test(sheep));
        // The large and hybrid lists are opposite on the Giga and the Indominus, and each refuses
        // a second spawned member of its own type.
        var large = rex.getPreySelection(rex);
        assertTrue(large.test(indominus));
        assertFalse(large.test(giga));
        assertFalse(large.test(spawn(ModEntityTypes.TYRANNOSAURUS.get(), 0, 64)));
        var hybrid = scorpius.getPreySelection(scorpius);
        assertTrue(hybrid.test(giga));
        assertFalse(hybrid.test(indominus));
        assertFalse(hybrid.test(spawn(ModEntityTypes.SCORPIUS.get(), 0, 64)));
        assertTrue(TylosaurusEntity.PREY_SELECTOR.test(giga));
        assertFalse(TylosaurusEntity.PREY_SELECTOR.test(spawn(ModEntityTypes.TYLOSAURUS.get(), 0, 64)));

        rex.m_7105_(true);
        scorpius.m_7105_(true);
        // Predicates built after m_7105_(true) differ: the Tyrannosaurus's still takes a sheep,
        // while the Scorpius's now refuses the Giga it took before.
        assertTrue(rex.getPreySelection(rex).test(sheep));
        assertFalse(scorpius.getPreySelection(scorpius).test(giga));
        assertTrue(hybrid.test(giga)); // read when built, not after
    }

    @Test
    void aTamedHunterTakesNoPreyButTurnsOnWhateverHurtsIt() {
        TyrannosaurusEntity rex = spawn(ModEntityTypes.TYRANNOSAURUS.get(), 0.5, 64);
        rex.m_7105_(true);
        Animal sheep = spawn(EntityType.f_20520_, 3, 64);
        // The Tyrannosaurus's predicate still takes sheep after m_7105_(true), so these quiet 100
        // ticks come from a check beyond getPreySelection; 1.0 damage credited to the sheep then
        // makes it the target within one tick.
        assertFalse(tickUntil(rex, 100, () -> rex.m_5448_() != null));
        rex.m_6469_(DamageSource.m_19370_(sheep), 1.0F);
        rex.m_8119_();
        assertEquals(sheep, rex.m_5448_());
    }

    @Test
    void aTylosaurusInWaterRisesAndTurnsTowardItsWantedPosition() {
        level.m_8615_(13000); // night: awake
        level.m_46597_(new BlockPos(0, 60, 0), Blocks.f_49990_.m_49966_());
        level.m_46597_(new BlockPos(0, 61, 0), Blocks.f_49990_.m_49966_());
        TylosaurusEntity tylo = spawn(ModEntityTypes.TYLOSAURUS.get(), 0.5, 60);
        tylo.m_217043_().m_188584_(1L); // keeps its random swimming off the two water blocks
        // The wanted position is 3 blocks along +x and 4 up at the same z, 5 away in all, so the
        // rise is 4/5 of the way.
        tylo.m_21573_().m_26519_(3.5, 64, 0.5, 1.0);
        tylo.m_8119_();
        // Yaw -90 faces +x, toward the wanted position's larger x at equal z.
        assertEquals(-90.0F, Mth.m_14177_(tylo.m_146908_()), 1.0E-4F);
        // up 0.005 in water and 0.0875 speed x 4/5 of the way x 0.1, then the 0.9 drag and the 0.005 drift
        assertEquals(60.012, tylo.m_20186_(), 1.0E-6);
        assertEquals(0.012 * 0.9 - 0.005, tylo.m_20184_().f_82480_, 1.0E-6);
        assertTrue(tylo.m_20185_() > 0.5);
    }

    @Test
    void theTylosaurusSleepsByDayOnlyInWater() {
        TylosaurusEntity tylo = spawn(ModEntityTypes.TYLOSAURUS.get(), 0.5, 64);
        tylo.m_217043_().m_188584_(1L); // a roll that starts no look-around, which would hold off sleep
        tylo.m_8119_();
        assertFalse(tylo.isAsleep());
        // Water at its block puts it to sleep on the next tick and f_50016_ there wakes it on the
        // next, so the state is rechecked every tick.
        level.m_46597_(tylo.m_20183_(), Blocks.f_49990_.m_49966_());
        tylo.m_8119_();
        assertTrue(tylo.isAsleep());
        level.m_46597_(tylo.m_20183_(), Blocks.f_50016_.m_49966_());
        tylo.m_8119_();
        assertFalse(tylo.isAsleep());
    }

    /**
     * Fills the inclusive box, so -6..6 by 56..66 by -6..6 is 13 × 11 × 13 = 1859 blocks.
     */
    private static void water(ServerLevel level, int x0, int x1, int y0, int y1, int z0, int z1) {
        for (int x = x0; x <= x1; x++) {
            for (int y = y0; y <= y1; y++) {
                for (int z = z0; z <= z1; z++) {
                    level.m_46597_(new BlockPos(x, y, z), Blocks.f_49990_.m_49966_());
                }
            }
        }
    }

    @Test
    void aSleepingTylosaurusStaysPutAndADinosaurBesideWaterSwimsOff() {
        water(level, -6, 6, 56, 66, -6, 6);
        TylosaurusEntity tylo = spawn(ModEntityTypes.TYLOSAURUS.get(), 0.5, 61);
        assertTrue(tickUntil(tylo, 100, tylo::isAsleep));
        // Another 100 ticks pass before x and z are recorded; over the next 200 they must stay
        // within 0.001, and y is not checked.
        tickUntil(tylo, 100, () -> false);
        double x = tylo.m_20185_();
        double z = tylo.m_20189_();
        tickUntil(tylo, 200, () -> false);
        assertTrue(tylo.isAsleep());
        assertEquals(x, tylo.m_20185_(), 1.0E-3);
        assertEquals(z, tylo.m_20189_(), 1.0E-3);

        // A second Start.overworld call gives the shore level, with water from x 4, so the
        // Tyrannosaurus at 0.5 starts 3.5 short of it and x above 1.5 means it moved at least a
        // block toward it.
        ServerLevel shore = Start.overworld();
        water(shore, 4, 10, 57, 71, -10, 10);
        TyrannosaurusEntity rex = Start.spawn(ModEntityTypes.TYRANNOSAURUS.get(), shore, 0.5, 64, 0.5);
        rex.m_217043_().m_188584_(1L); // rolls that start no idle sit, which would hold its speed at 0
        assertTrue(tickUntil(rex, 100, () -> rex.m_20185_() > 1.5), "walked into the water: " + rex);
    }
}
