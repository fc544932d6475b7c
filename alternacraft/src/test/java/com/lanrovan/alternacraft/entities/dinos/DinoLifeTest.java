/*
 * Checks how the dinosaurs behave over time. It covers variants picked at spawn and kept through
 * saving, variant ids wrapping, sleep goals keyed to the day time, waking, idle sitting and each
 * species' sounds. Each test reloads through Start, takes the overworld and turns the static
 * AlternacraftConfig.sleepingAi on; spawn() puts each new mob 40 blocks further along x than the
 * last. Time is set with m_8615_ on the level. Random outcomes are pinned by a fixed seed or by
 * rollHits, which searches for a seed that passes a check. asleepPerHalfDay counts asleep ticks in
 * 12000-tick halves, the unit the schedules are checked in.
 */
package com.lanrovan.alternacraft.entities.dinos;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanrovan.alternacraft.Start;
import com.lanrovan.alternacraft.config.AlternacraftConfig;
import com.lanrovan.alternacraft.entities.IndominusEntity;
import com.lanrovan.alternacraft.entities.ModEntityTypes;
import com.lanrovan.alternacraft.entities.TylosaurusEntity;
import com.lanrovan.alternacraft.entities.ai.CathemeralSleepGoal;
import com.lanrovan.alternacraft.entities.ai.CrepuscularSleepGoal;
import com.lanrovan.alternacraft.entities.ai.DinoSittingGoal;
import com.lanrovan.alternacraft.entities.ai.DiurnalSleepGoal;
import com.lanrovan.alternacraft.entities.ai.NocturnalSleepGoal;
import com.lanrovan.alternacraft.entities.dinos.carnivore.large.CarnoEntity;
import com.lanrovan.alternacraft.entities.dinos.carnivore.large.TyrannosaurusEntity;
import com.lanrovan.alternacraft.entities.dinos.carnivore.medium.DryptoEntity;
import com.lanrovan.alternacraft.entities.dinos.carnivore.medium.raptor.DeinonychusEntity;
import com.lanrovan.alternacraft.entities.dinos.carnivore.medium.raptor.VelociraptorEntity;
import com.lanrovan.alternacraft.entities.dinos.carnivore.small.CompsognathusEntity;
import com.lanrovan.alternacraft.entities.smalldinoai.SmallDinoDiurnalSleepGoal;
import com.lanrovan.alternacraft.entities.smalldinoai.SmallDinoNocturnalSleepGoal;
import com.lanrovan.alternacraft.entities.smalldinoai.SmallDinoSittingGoal;
import com.lanrovan.alternacraft.entities.variant.DuodecupleVariant;
import com.lanrovan.alternacraft.entities.variant.GenderVariant;
import com.lanrovan.alternacraft.entities.variant.IVariant;
import com.lanrovan.alternacraft.entities.variant.QuadrupleVariant;
import com.lanrovan.alternacraft.entities.variant.RarityVariant;
import com.lanrovan.alternacraft.entities.variant.TripleVariant;
import com.lanrovan.alternacraft.util.ModSoundEvents;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.IntFunction;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class DinoLifeTest {
    private ServerLevel level;
    /**
     * JUnit builds a new instance per test, so this offset starts at 0 in each test.
     */
    private int x;

    @BeforeEach
    void setUp() {
        Start.load();
        this.level = Start.overworld();
        // Two tests switch the setting off, and it is static, so it is switched back on before
        // every test.
        AlternacraftConfig.sleepingAi = true;
    }

    private <T extends Mob> T spawn(EntityType<T> type) {
        // Adds 40 before spawning, so a test's first mob stands at x 40 and the next at 80.
        return Start.spawn(type, this.level, this.x += 40, 64, 0);
    }

    private static double speed(Mob mob) {
        // Reads the mob's f_22279_ attribute value, which the tests expect to be 0 while a dino
        // sleeps or sits.
        return mob.m_21133_(Attributes.f_22279_);
    }

    private SoundEvent ambient(Mob mob) {
        int before = this.level.getPlayedSounds().size();
        mob.m_8032_();
        List<SoundEvent> played = this.level.getPlayedSounds();
        // Compares the list's size around m_8032_, so the result is the sound that call added, or
        // null if it played none.
        return played.size() == before ? null : played.get(played.size() - 1);
    }

    /** Reseeds the mob's random until the check passes; false if no seed of the first 20000 does. */
    private static boolean rollHits(Mob mob, BooleanSupplier check) {
        // Stops at the first passing seed and leaves the mob seeded with it; a false result shows
        // the check fails for all 20000 seeds tried.
        for (long seed = 0; seed < 20000; seed++) {
            mob.m_217043_().m_188584_(seed);
            if (check.getAsBoolean()) {
                return true;
            }
        }
        return false;
    }

    @Test
    void spawnPicksFromTheSpeciesEnumAndSavingKeepsTheVariant() {
        Set<IVariant> seen = new HashSet<>();
        for (int i = 0; i < 60; i++) {
            // Sixty spawns must give more than one variant, all of them from DuodecupleVariant.
            seen.add(spawn(ModEntityTypes.VELOCIRAPTOR.get()).getVariant());
        }
        assertTrue(seen.size() > 1 && seen.stream().allMatch(DuodecupleVariant.class::isInstance), seen.toString());

        VelociraptorEntity raptor = spawn(ModEntityTypes.VELOCIRAPTOR.get());
        raptor.setVariant(DuodecupleVariant.TWELFTH);
        // The asleep flag is saved along with the variant.
        raptor.setAsleep(true);
        VelociraptorEntity loaded = ModEntityTypes.VELOCIRAPTOR.get().m_20615_(this.level);
        loaded.m_20258_(raptor.m_20240_(new CompoundTag()));
        assertEquals(DuodecupleVariant.TWELFTH, loaded.getVariant());
        assertTrue(loaded.isAsleep());

        TylosaurusEntity tylo = spawn(ModEntityTypes.TYLOSAURUS.get());
        CompoundTag tag = tylo.m_20240_(new CompoundTag());
        // The tag is edited by hand, so IsAsleep is the key the Tylosaurus reads on load and
        // writes back on save.
        tag.m_128379_("IsAsleep", true);
        TylosaurusEntity loadedTylo = ModEntityTypes.TYLOSAURUS.get().m_20615_(this.level);
        loadedTylo.m_20258_(tag);
        assertTrue(loadedTylo.isAsleep());
        assertEquals(tylo.getVariant(), loadedTylo.getVariant());
        assertTrue(loadedTylo.m_20240_(new CompoundTag()).m_128471_("IsAsleep"));

        IndominusEntity indominus = spawn(ModEntityTypes.INDOMINUS.get());
        IndominusEntity loadedIndominus = ModEntityTypes.INDOMINUS.get().m_20615_(this.level);
        loadedIndominus.m_20258_(indominus.m_20240_(new CompoundTag()));
        assertEquals(indominus.getVariant(), loadedIndominus.getVariant());
    }

    @Test
    void byIdWrapsIdsPastTheEnumWithoutThrowing() {
        List<IntFunction<IVariant>> byIds = List.of(GenderVariant::byId, TripleVariant::byId, QuadrupleVariant::byId,
                DuodecupleVariant::byId, RarityVariant::byId);
        for (IntFunction<IVariant> byId : byIds) {
            for (int id = 0; id < 256; id++) {
                // The constant count comes from the enum class of byId(0), so each id maps as id
                // modulo that count. For DuodecupleVariant, byId(12) giving FIRST while TWELFTH
                // exists means twelve constants, so 12 wraps to 0.
                assertEquals(byId.apply(id % byId.apply(0).getClass().getEnumConstants().length), byId.apply(id));
            }
        }
        assertEquals(GenderVariant.FEMALE, GenderVariant.byId(255));
        assertEquals(DuodecupleVariant.FIRST, DuodecupleVariant.byId(12));
    }

    @Test
    void aTyrannosaurusSleepsAtNightAndADryptoByDay() {
        TyrannosaurusEntity rex = spawn(ModEntityTypes.TYRANNOSAURUS.get());
        DryptoEntity drypto = spawn(ModEntityTypes.DRYPTO.get());
        // Rolls on which neither sits down idly, which would hold its speed at 0 too.
        rex.m_217043_().m_188584_(1L);
        drypto.m_217043_().m_188584_(1L);

        // At 13000 the rex sleeps and the Drypto does not; one tick lets each act on the new time.
        this.level.m_8615_(13000);
        rex.m_8119_();
        drypto.m_8119_();
        assertTrue(rex.isAsleep());
        assertEquals(0.0, speed(rex));
        // The sleeping rex plays REX_SNORE as its ambient sound.
        assertSame(ModSoundEvents.REX_SNORE.get(), ambient(rex));
        assertFalse(drypto.isAsleep());
        assertEquals(0.25, speed(drypto));

        this.level.m_8615_(1000);
        rex.m_8119_();
        drypto.m_8119_();
        assertFalse(rex.isAsleep());
        // Awake, the rex reads 0.2 and the Drypto 0.25; asleep, either reads 0.
        assertEquals(0.2, speed(rex));
        assertSame(ModSoundEvents.REX_IDLE.get(), ambient(rex));
        assertTrue(drypto.isAsleep());
        assertEquals(0.0, speed(drypto));
    }

    /** Runs the clock over two days, one tick a step: each sleeper's asleep ticks in each half-day. */
    private int[][] asleepPerHalfDay(Runnable tick, List<BooleanSupplier> sleepers) {
        // One row per sleeper, one column per half-day.
        int[][] asleep = new int[sleepers.size()][4];
        for (int time = 0; time < 48000; time++) {
            // The time is set before each tick so the sleepers see it.
            this.level.m_8615_(time);
            tick.run();
            for (int i = 0; i < sleepers.size(); i++) {
                // Integer division sorts each tick into its half-day: time 12000 counts in column
                // 1, time 47999 in column 3.
                asleep[i][time / 12000] += sleepers.get(i).getAsBoolean() ? 1 : 0;
            }
        }
        return asleep;
    }

    @Test
    void overTwoDaysATyrannosaurusSleepsEachNightAndACompyAndADryptoEachDaySideBySide() {
        TyrannosaurusEntity rex = Start.spawn(ModEntityTypes.TYRANNOSAURUS.get(), this.level, 0, 64, 0);
        CompsognathusEntity compy = Start.spawn(ModEntityTypes.COMPSOGNATHUS.get(), this.level, 40, 64, 40);
        DryptoEntity drypto = Start.spawn(ModEntityTypes.DRYPTO.get(), this.level, -40, 64, -40);
        int[][] asleep = asleepPerHalfDay(() -> List.of(rex, compy, drypto).forEach(Mob::m_8119_),
                List.of(rex::isAsleep, compy::isAsleep, drypto::isAsleep));
        // The rex misses one tick of each 12000-tick night, while the Compsognathus and Drypto
        // sleep the whole first half of each day.
        assertArrayEquals(new int[] {0, 11999, 0, 11999}, asleep[0]);
        assertArrayEquals(new int[] {12000, 0, 12000, 0}, asleep[1]);
        assertArrayEquals(new int[] {12000, 0, 12000, 0}, asleep[2]);
    }

    @Test
    void everyTimedSleepGoalSleepsItsHoursOnEveryDayWhileSleepingAiIsOn() {
        List<AlternaDinoEntity> dinos = List.of(spawn(ModEntityTypes.TYRANNOSAURUS.get()), spawn(ModEntityTypes.DRYPTO.get()),
                spawn(ModEntityTypes.TYRANNOSAURUS.get()), spawn(ModEntityTypes.COMPSOGNATHUS.get()),
                spawn(ModEntityTypes.COMPSOGNATHUS.get()));
        TylosaurusEntity tylo = spawn(ModEntityTypes.TYLOSAURUS.get());
        // The Tylosaurus is placed in the same block the waking test uses to wake land sleepers.
        this.level.m_46597_(tylo.m_20183_(), Blocks.f_49990_.m_49966_());
        // A bare selector holding only the sleep goals, each bound to its own mob, so no other
        // goal affects the counts.
        GoalSelector goals = new GoalSelector();
        goals.m_25352_(4, new DiurnalSleepGoal(dinos.get(0)));
        goals.m_25352_(4, new NocturnalSleepGoal(dinos.get(1)));
        goals.m_25352_(4, new CrepuscularSleepGoal(dinos.get(2)));
        goals.m_25352_(4, new SmallDinoDiurnalSleepGoal((CompsognathusEntity) dinos.get(3)));
        goals.m_25352_(4, new SmallDinoNocturnalSleepGoal((CompsognathusEntity) dinos.get(4)));
        // The Tylosaurus goal is an inner class, so it is built on the tylo instance.
        goals.m_25352_(4, tylo.new NocturnalSleepGoal(tylo));
        List<BooleanSupplier> sleepers = List.of(dinos.get(0)::isAsleep, dinos.get(1)::isAsleep, dinos.get(2)::isAsleep,
                dinos.get(3)::isAsleep, dinos.get(4)::isAsleep, tylo::isAsleep);
        // Only the selector's m_25373_ runs each tick, not the mobs' own ticks.
        int[][] asleep = asleepPerHalfDay(goals::m_25373_, sleepers);
        // Rows follow the order of sleepers. The Diurnal goal sleeps from 12000 and stops at
        // 23999, which gives 11999 ticks; the Crepuscular row sleeps 6999 ticks in every half.
        int[][] expected = {{0, 11999, 0, 11999}, {12000, 0, 12000, 0}, {6999, 6999, 6999, 6999},
                {0, 11999, 0, 11999}, {12000, 0, 12000, 0}, {12000, 0, 12000, 0}};
        for (int i = 0; i < expected.length; i++) {
            assertArrayEquals(expected[i], asleep[i], "goal " + i);
        }

        // With the setting off, the same goals put no one to sleep in any half.
        AlternacraftConfig.sleepingAi = false;
        for (int[] halves : asleepPerHalfDay(goals::m_25373_, sleepers)) {
            assertArrayEquals(new int[4], halves);
        }
    }

    @Test
    void eachSleepGoalStartsAndStopsOnItsDayTimeBounds() {
        // {start time, not-start time, keep time, stop time} per goal.
        assertBounds(new DiurnalSleepGoal(spawn(ModEntityTypes.TYRANNOSAURUS.get())), 12000, 11999, 23998, 23999);
        assertBounds(new NocturnalSleepGoal(spawn(ModEntityTypes.DRYPTO.get())), 12000, 12001, 11999, 12000);
        assertBounds(new CrepuscularSleepGoal(spawn(ModEntityTypes.TYRANNOSAURUS.get())), 2000, 1999, 2001, 2000);
        assertBounds(new CrepuscularSleepGoal(spawn(ModEntityTypes.TYRANNOSAURUS.get())), 21000, 13999, 20999, 9000);
        assertBounds(new SmallDinoNocturnalSleepGoal(spawn(ModEntityTypes.COMPSOGNATHUS.get())), 0, 12001, 11999, 12000);
        assertBounds(new SmallDinoDiurnalSleepGoal(spawn(ModEntityTypes.COMPSOGNATHUS.get())), 12000, 11999, 23998, 23999);
    }

    private void assertBounds(Goal goal, long starts, long doesNotStart, long keeps, long stops) {
        // Set here as well so each bounds check starts with the setting on.
        AlternacraftConfig.sleepingAi = true;
        this.level.m_8615_(starts);
        assertTrue(goal.m_8036_(), "start at " + starts);
        this.level.m_8615_(doesNotStart);
        assertFalse(goal.m_8036_(), "no start at " + doesNotStart);
        // Checking whether to start must leave the static setting as it was.
        assertTrue(AlternacraftConfig.sleepingAi, "the check leaves the setting");
        this.level.m_8615_(keeps);
        assertTrue(goal.m_8045_(), "keep at " + keeps);
        this.level.m_8615_(stops);
        assertFalse(goal.m_8045_(), "stop at " + stops);
    }

    @Test
    void everySleepGoalWakesOnTargetAttackerTamingWaterAndPowderSnow() {
        List<Function<AlternaDinoEntity, Goal>> sleepers = List.of(
                dino -> new DiurnalSleepGoal(dino), dino -> new NocturnalSleepGoal(dino), dino -> new CrepuscularSleepGoal(dino),
                dino -> new CathemeralSleepGoal(dino), dino -> new SmallDinoNocturnalSleepGoal((CompsognathusEntity) dino),
                dino -> new SmallDinoDiurnalSleepGoal((CompsognathusEntity) dino));
        // One time per sleep goal, in the same order, each a time that goal sleeps through, so
        // m_8056_ starts it where it would keep going.
        long[] sleepTimes = {13000, 1000, 5000, 5000, 1000, 13000};
        // Five ways to wake a sleeper: a target set with m_6710_, a hit from a spawned f_20517_
        // mob, m_7105_(true), f_49990_ placed at its position, and f_152499_ placed there followed
        // by m_6075_.
        List<Consumer<AlternaDinoEntity>> wakers = List.of(
                dino -> dino.m_6710_(spawn(EntityType.f_20517_)),
                dino -> dino.m_6469_(DamageSource.m_19370_(spawn(EntityType.f_20517_)), 1.0F),
                dino -> dino.m_7105_(true),
                dino -> this.level.m_46597_(dino.m_20183_(), Blocks.f_49990_.m_49966_()),
                dino -> {
                    this.level.m_46597_(dino.m_20183_(), Blocks.f_152499_.m_49966_());
                    dino.m_6075_();
                });
        for (int i = 0; i < sleepers.size(); i++) {
            for (Consumer<AlternaDinoEntity> waker : wakers) {
                // The last two goals take a CompsognathusEntity, so their dinos are Compsognathus;
                // the rest use Deinonychus.
                AlternaDinoEntity dino = i >= 4 ? spawn(ModEntityTypes.COMPSOGNATHUS.get()) : spawn(ModEntityTypes.DEINONYCHUS.get());
                Goal goal = sleepers.get(i).apply(dino);
                this.level.m_8615_(sleepTimes[i]);
                // The goal is started directly, skipping its own start check.
                goal.m_8056_();
                assertTrue(dino.isAsleep());
                waker.accept(dino);
                assertFalse(goal.m_8045_(), "goal " + i);
                assertFalse(dino.isAsleep(), "goal " + i);
                // Goal 3 is the CathemeralSleepGoal, whose start rests on a roll, so only the
                // other goals must refuse to restart right after waking.
                if (i != 3) {
                    assertFalse(goal.m_8036_(), "goal " + i);
                }
            }
        }
    }

    @Test
    void aCathemeralSleepStartsOnItsRollAndLastsUntilItsTimerEnds() {
        DeinonychusEntity raptor = spawn(ModEntityTypes.DEINONYCHUS.get());
        // Ticks the raptor until a roll puts it to sleep, failing once 100000 ticks pass.
        for (int tick = 0; !raptor.isAsleep(); tick++) {
            assertTrue(tick < 100000);
            raptor.m_8119_();
        }
        // The tick it fell asleep on counts as the first, and each following tick spent asleep
        // adds one, 5999 in all.
        int slept = 1;
        for (raptor.m_8119_(); raptor.isAsleep(); raptor.m_8119_()) {
            slept++;
        }
        assertEquals(5999, slept);

        AlternacraftConfig.sleepingAi = false;
        // With the setting off, none of 20000 seeds lets the goal start.
        assertFalse(rollHits(raptor, new CathemeralSleepGoal(raptor)::m_8036_));
    }

    @Test
    void dinosSitIdlyOnTheirRollStandUpOnSleepAndNeverSitAsleep() {
        TyrannosaurusEntity rex = spawn(ModEntityTypes.TYRANNOSAURUS.get());
        CompsognathusEntity compy = spawn(ModEntityTypes.COMPSOGNATHUS.get());
        List<AlternaDinoEntity> sitters = List.of(rex, compy);
        List<Goal> goals = List.of(new DinoSittingGoal(rex), new SmallDinoSittingGoal(compy));
        this.level.m_8615_(1000);
        for (int i = 0; i < 2; i++) {
            AlternaDinoEntity dino = sitters.get(i);
            Goal goal = goals.get(i);
            // Finds a seed on which the sitting goal may start, then starts it.
            assertTrue(rollHits(dino, goal::m_8036_));
            goal.m_8056_();
            assertTrue(dino.isNaturallySitting());
            dino.m_8107_();
            // After m_8107_ the sitting dino's speed reads 0.
            assertEquals(0.0, speed(dino));

            dino.setAsleep(true);
            // Once asleep, the goal stops, the dino no longer counts as sitting, and no seed lets
            // the goal start again.
            assertFalse(goal.m_8045_());
            assertFalse(dino.isNaturallySitting());
            assertFalse(rollHits(dino, goal::m_8036_));
        }
    }

    @Test
    void soundsFollowTheSpeciesAndSleep() {
        TyrannosaurusEntity rex = spawn(ModEntityTypes.TYRANNOSAURUS.get());
        // Each hit comes from a freshly spawned f_20517_ mob; a 1-point hit leaves REX_HURT as the
        // newest sound and a 1000-point hit leaves REX_DEATH.
        rex.m_6469_(DamageSource.m_19370_(spawn(EntityType.f_20517_)), 1.0F);
        assertSame(ModSoundEvents.REX_HURT.get(), last());
        rex.m_6469_(DamageSource.m_19370_(spawn(EntityType.f_20517_)), 1000.0F);
        assertSame(ModSoundEvents.REX_DEATH.get(), last());

        CarnoEntity carno = spawn(ModEntityTypes.CARNO.get());
        assertSame(ModSoundEvents.ACRO_GROWL.get(), ambient(carno));
        // The awake Carno plays ACRO_GROWL; asleep, it plays no ambient sound.
        carno.setAsleep(true);
        assertNull(ambient(carno));

        TylosaurusEntity tylo = spawn(ModEntityTypes.TYLOSAURUS.get());
        assertSame(ModSoundEvents.TYLO_AMBIENT.get(), ambient(tylo));
        CompoundTag asleep = tylo.m_20240_(new CompoundTag());
        // Loading a tag with IsAsleep set silences the Tylosaurus's ambient sound.
        asleep.m_128379_("IsAsleep", true);
        tylo.m_20258_(asleep);
        assertNull(ambient(tylo));
    }

    private SoundEvent last() {
        // Returns the newest played sound and throws if none has been played.
        List<SoundEvent> played = this.level.getPlayedSounds();
        return played.get(played.size() - 1);
    }
}
