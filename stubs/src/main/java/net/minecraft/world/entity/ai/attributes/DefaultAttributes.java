// Stand-in for Minecraft's DefaultAttributes: only what the mod and its host part call.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;

/** The attributes each living type starts with: the vanilla ones here, the rest from the attribute event. */
public class DefaultAttributes {
    private static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>();

    static {
        AttributeSupplier animal = Mob.m_21552_().m_22268_(Attributes.f_22276_, 10.0D).m_22268_(Attributes.f_22279_, 0.25D).m_22265_();
        for (EntityType<?> type : new EntityType<?>[]{EntityType.f_20510_, EntityType.f_20517_, EntityType.f_20520_,
                EntityType.f_20555_, EntityType.f_20557_, EntityType.f_20489_, EntityType.f_20490_, EntityType.f_20519_,
                EntityType.f_20559_, EntityType.f_20562_}) {
            SUPPLIERS.put(type, animal);
        }
        SUPPLIERS.put(EntityType.f_20532_, Player.m_36340_().m_22265_());
    }

    public static AttributeSupplier m_22297_(EntityType<? extends LivingEntity> type) {
        return SUPPLIERS.get(type);
    }

    /** Where Forge's attribute event puts a type's attributes. */
    public static void put(EntityType<? extends LivingEntity> type, AttributeSupplier supplier) {
        SUPPLIERS.put(type, supplier);
    }
}
