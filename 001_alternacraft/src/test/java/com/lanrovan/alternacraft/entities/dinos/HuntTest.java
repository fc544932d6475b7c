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

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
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
        return Start.spawn(type, level, x, y, 0.5);
    }

    // Ticks the mob until the condition holds, at most the given number of times.
    static boolean tickUntil(Mob mob, int max, java.util.function.BooleanSupplier done) {
        for (int i = 0; i < max && !done.getAsBoolean(); i++) {
            mob.m_8119_();
        }
        return done.getAsBoolean();
    }

    @Test
    void anUntamedCarnivoreHuntsTheNearestPreyItsListNames() {
        CarnivoreEntity deino = spawn(ModEntityTypes.DEINONYCHUS.get(), 0.5, 64);
        spawn(ModEntityTypes.TYRANNOSAURUS.get(), 3, 64);
        spawn(EntityType.f_20520_, 12, 64);
        Animal near = spawn(EntityType.f_20557_, 6, 64);
        assertTrue(tickUntil(deino, 200, () -> deino.m_5448_() != null));
        assertEquals(near, deino.m_5448_());
    }

    @Test
    void theTyrannosaurusKillsTimeOnTheYutyrannusWithASwing() {
        TyrannosaurusEntity rex = spawn(ModEntityTypes.TYRANNOSAURUS.get(), 0.5, 64);
        YutyrannusEntity yuty = spawn(ModEntityTypes.YUTYRANNUS.get(), 4, 64);
        float full = yuty.m_21223_();
        assertTrue(tickUntil(rex, 400, () -> yuty.m_21223_() < full));
        assertEquals(yuty, rex.m_5448_());
        assertEquals(full - 10, yuty.m_21223_());
        assertTrue(rex.isAttacking());
        yuty.m_6034_(4, 74, 0.5); // out of reach, still the target: no second swing
        for (int i = 1; i < 47; i++) {
            rex.m_8119_();
        }
        assertTrue(rex.isAttacking());
        rex.m_8119_();
        assertFalse(rex.isAttacking());
        assertEquals(yuty, rex.m_5448_());
    }
}
