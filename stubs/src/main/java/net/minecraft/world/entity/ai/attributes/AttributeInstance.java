// Stand-in for Minecraft's AttributeInstance: only what the mod and its host part call.
package net.minecraft.world.entity.ai.attributes;

/** One attribute of one mob: a base value (the stand-in has no modifiers). */
public class AttributeInstance {
    private final Attribute attribute;
    private double baseValue;

    public AttributeInstance(Attribute attribute, double baseValue) {
        this.attribute = attribute;
        this.baseValue = baseValue;
    }

    public void m_22100_(double value) {
        this.baseValue = value;
    }

    public double m_22135_() {
        return baseValue;
    }
}
