/*
 * Runs each dinosaur's animation controller outside the renderer and checks which animation name
 * it picks from the mob's state. Each test reloads through Start and spawns fresh mobs at (0, 64,
 * 0) in the overworld. play writes the limb swing into f_20924_, passes the moving flag to
 * Start.animation and returns the name it reports. The tests pin the order in which states win:
 * attack over sleep and sit, sleep over sit, and sit over walk and idle. Walk needs a limb swing
 * outside the still window and the moving flag; the Tylosaurus swims on limb swing alone.
 */
package com.lanrovan.alternacraft.entities;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.lanrovan.alternacraft.Start;
import com.lanrovan.alternacraft.entities.dinos.AlternaDinoEntity;
import com.lanrovan.alternacraft.entities.dinos.CarnivoreEntity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import software.bernie.geckolib3.core.IAnimatable;

class AnimationTest {
    /**
     * Replaced before every test, so no mob or time state carries over between tests.
     */
    private ServerLevel level;

    @BeforeEach
    void setUp() {
        Start.load();
        level = Start.overworld();
    }

    <T extends Mob> T spawn(EntityType<T> type) {
        return Start.spawn(type, level, 0, 64, 0);
    }

    // Runs the entity's controller as the renderer would each frame and reads what it set.
    static String play(LivingEntity entity, float limbSwingAmount, boolean moving) {
        // The field is written straight onto the entity, so the controller reads exactly this
        // value in its walk check.
        entity.f_20924_ = limbSwingAmount;
        return Start.animation((IAnimatable) entity, moving);
    }

    @Test
    void controllersPickTheAnimationByState() {
        CarnivoreEntity deino = (CarnivoreEntity) spawn(ModEntityTypes.DEINONYCHUS.get());
        assertEquals("animation.deinonychus.idle", play(deino, 0, false));
        assertEquals("animation.deinonychus.walk", play(deino, 0.5F, true));
        deino.setAsleep(true);
        // Sleep wins over idle with no swing.
        assertEquals("animation.deinonychus.sleep", play(deino, 0, false));
        deino.setAttacking(true);
        // Asleep is still set here, so attack wins over sleep.
        assertEquals("animation.deinonychus.attack", play(deino, 0, false));

        LivingEntity tylo = spawn(ModEntityTypes.TYLOSAURUS.get());
        assertEquals("animation.tylo.idle", play(tylo, 0, false));
        assertEquals("animation.tylo.swim", play(tylo, 0.5F, true));
        IndominusEntity indominus = spawn(ModEntityTypes.INDOMINUS.get());
        assertEquals("animation.indom.idle", play(indominus, 0, false));
        assertEquals("animation.indom.walk", play(indominus, 0.5F, true));
        IndoraptorEntity indoraptor = spawn(ModEntityTypes.INDORAPTOR_GEN2.get());
        assertEquals("animation.indoraptor.idle", play(indoraptor, 0, false));
        assertEquals("animation.indoraptor.walk", play(indoraptor, 0.5F, true));
    }

    @Test
    void attackWinsOverSitAndSitOverIdle() {
        AlternaDinoEntity rex = spawn(ModEntityTypes.TYRANNOSAURUS.get());
        rex.setNaturallySitting(true);
        assertEquals("animation.tyrannosaur.sit", play(rex, 0, false));
        rex.setNaturallySitting(false);
        rex.m_21839_(true);
        // m_21839_(true) gives the same sit animation as natural sitting.
        assertEquals("animation.tyrannosaur.sit", play(rex, 0, false));
        rex.setAsleep(true);
        // m_21839_ is still on, so sleep wins over that sit.
        assertEquals("animation.tyrannosaur.sleep", play(rex, 0, false));
        rex.setAsleep(false);
        rex.m_21561_(true);
        // Attack shows even while moving with a swing of 0.5 that would otherwise walk.
        assertEquals("animation.tyrannosaur.attack", play(rex, 0.5F, true));
        // No attack once health is gone.
        rex.m_21153_(0);
        // Both m_21561_ and m_21839_ stay set; with attack ruled out, the sit shows again.
        assertEquals("animation.tyrannosaur.sit", play(rex, 0, false));

        IndominusEntity indominus = spawn(ModEntityTypes.INDOMINUS.get());
        indominus.setSitting(true);
        assertEquals("animation.indom.sit", play(indominus, 0, false));
        indominus.m_21561_(true);
        // Attack wins over the hybrid's own sitting flag.
        assertEquals("animation.indom.attack", play(indominus, 0, false));
        IndoraptorEntity indoraptor = spawn(ModEntityTypes.INDORAPTOR_GEN2.get());
        indoraptor.setSitting(true);
        assertEquals("animation.indoraptor.sit", play(indoraptor, 0, false));
        indoraptor.m_21561_(true);
        assertEquals("animation.indoraptor.attack", play(indoraptor, 0, false));
        Mob tylo = spawn(ModEntityTypes.TYLOSAURUS.get());
        tylo.m_21561_(true);
        // Attack wins over swimming for the Tylosaurus.
        assertEquals("animation.tylo.attack", play(tylo, 0.5F, true));
    }

    @Test
    void walkNeedsLimbSwingOutsideTheStillWindowAndMovement() {
        AlternaDinoEntity rex = spawn(ModEntityTypes.TYRANNOSAURUS.get());
        // The still window is -0.1 to 0.05, both ends open.
        assertEquals("animation.tyrannosaur.walk", play(rex, 0.05F, true));
        assertEquals("animation.tyrannosaur.walk", play(rex, -0.1F, true));
        // Inside the window idle is chosen even though the mob is moving.
        assertEquals("animation.tyrannosaur.idle", play(rex, 0.049F, true));
        assertEquals("animation.tyrannosaur.idle", play(rex, -0.099F, true));
        // A large swing without the moving flag still idles.
        assertEquals("animation.tyrannosaur.idle", play(rex, 0.5F, false));
        // Tylosaurus swims by limb swing alone.
        LivingEntity tylo = spawn(ModEntityTypes.TYLOSAURUS.get());
        assertEquals("animation.tylo.swim", play(tylo, 0.5F, false));
    }
}
