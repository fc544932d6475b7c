// Stand-in for Minecraft's CompoundTag: only what the mod and its host part call.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/** Named values by type; a missing key or another type reads as 0, false or "". */
public class CompoundTag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public boolean m_128441_(String key) {
        return values.containsKey(key);
    }

    public void m_128405_(String key, int value) {
        values.put(key, value);
    }

    public void m_128350_(String key, float value) {
        values.put(key, value);
    }

    public void m_128347_(String key, double value) {
        values.put(key, value);
    }

    public void m_128379_(String key, boolean value) {
        values.put(key, (byte) (value ? 1 : 0));
    }

    public void m_128362_(String key, UUID value) {
        values.put(key, value);
    }

    private Number number(String key) {
        return values.get(key) instanceof Number n ? n : 0;
    }

    public byte m_128445_(String key) {
        return number(key).byteValue();
    }

    public int m_128451_(String key) {
        return number(key).intValue();
    }

    public float m_128457_(String key) {
        return number(key).floatValue();
    }

    public double m_128459_(String key) {
        return number(key).doubleValue();
    }

    public boolean m_128471_(String key) {
        return m_128445_(key) != 0;
    }

    public boolean m_128403_(String key) {
        return values.get(key) instanceof UUID;
    }

    /**
     * A key without a UUID gives null here, where Minecraft's getUUID throws.
     */
    public UUID m_128342_(String key) {
        return (UUID) values.get(key);
    }

    /**
     * Prints the map as key=value pairs, not Minecraft's SNBT text with key:value and type
     * suffixes.
     */
    @Override
    public String toString() {
        return values.toString();
    }
}
