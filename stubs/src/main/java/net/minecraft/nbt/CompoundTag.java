// Stand-in for the game's class net.minecraft.nbt.CompoundTag: named values, the saved data of entities and stacks.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class CompoundTag implements Tag {
    /** Numbers (Byte, Short, Integer, Long, Float, Double), Strings, UUIDs and Tags. */
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void m_128376_(String key, short value) { values.put(key, value); } // putShort
    public void m_128379_(String key, boolean value) { values.put(key, (byte) (value ? 1 : 0)); } // putBoolean
    public void m_128405_(String key, int value) { values.put(key, value); } // putInt
    public int m_128451_(String key) { return num(key).intValue(); } // getInt, 0 when missing
    public boolean m_128471_(String key) { return num(key).byteValue() != 0; } // getBoolean
    public void m_128362_(String key, UUID value) { values.put(key, value); } // putUUID
    public boolean m_128403_(String key) { return values.get(key) instanceof UUID; } // hasUUID
    public UUID m_128342_(String key) { return (UUID) values.get(key); } // getUUID

    public short getShort(String key) { return num(key).shortValue(); }
    public void putLong(String key, long value) { values.put(key, value); }
    public long getLong(String key) { return num(key).longValue(); }
    public void putFloat(String key, float value) { values.put(key, value); }
    public float getFloat(String key) { return num(key).floatValue(); }
    public void putDouble(String key, double value) { values.put(key, value); }
    public double getDouble(String key) { return num(key).doubleValue(); }
    public void putString(String key, String value) { values.put(key, value); }
    public String getString(String key) { return values.get(key) instanceof String s ? s : ""; }
    /** The stored tag itself (compound or list), or null when missing or a plain value. */
    public Tag get(String key) { return values.get(key) instanceof Tag t ? t : null; }
    /** Stores the tag itself (not a copy). */
    public void put(String key, Tag tag) { values.put(key, tag); }
    /** The stored compound itself, or a new empty one (not stored) when missing. */
    public CompoundTag getCompound(String key) { return values.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }
    /** The stored list itself, or a new empty one (not stored) when missing. */
    public ListTag getList(String key) { return values.get(key) instanceof ListTag l ? l : new ListTag(); }
    public boolean contains(String key) { return values.containsKey(key); }
    public void remove(String key) { values.remove(key); }
    public Set<String> getAllKeys() { return values.keySet(); }
    public boolean isEmpty() { return values.isEmpty(); }

    private Number num(String key) { return values.get(key) instanceof Number n ? n : 0; }

    @Override
    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        values.forEach((k, v) -> copy.values.put(k, v instanceof Tag t ? t.copy() : v));
        return copy;
    }

    @Override
    public boolean equals(Object o) { return o instanceof CompoundTag c && values.equals(c.values); }
    @Override
    public int hashCode() { return values.hashCode(); }
    @Override
    public String toString() { return values.toString(); }
}
