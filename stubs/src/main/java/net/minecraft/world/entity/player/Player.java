// Stand-in for Minecraft's Player: only what the mod and its host part call.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

/** A player standing in a level: hands, abilities and sneaking come from LivingEntity and Entity. */
public class Player extends LivingEntity {
    private final Abilities abilities = new Abilities();

    public Player(Level level) {
        super(EntityType.f_20532_, level);
    }

    public static AttributeSupplier.Builder m_36340_() {
        return AttributeSupplier.m_22244_().m_22266_(Attributes.f_22276_).m_22268_(Attributes.f_22279_, 0.1D).m_22268_(Attributes.f_22281_, 1.0D);
    }

    public Abilities m_150110_() {
        return abilities;
    }
}
