// Stand-in for the game's CompoundTag: named values; a missing or mistyped key reads as 0, false or empty.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new HashMap<>();

    /**
     * Needs the exact stored type, so a long read by getInt gives 0; the game converts between
     * number types.
     */
    private <T> T read(String key, Class<T> type, T fallback) {
        Object value = values.get(key);
        return type.isInstance(value) ? type.cast(value) : fallback;
    }

    public boolean contains(String key) {
        return values.containsKey(key);
    }

    public void remove(String key) {
        values.remove(key);
    }

    public void put(String key, Tag tag) {
        values.put(key, tag);
    }

    public CompoundTag getCompound(String key) {
        return read(key, CompoundTag.class, new CompoundTag());
    }

    public void putInt(String key, int value) {
        values.put(key, value);
    }

    public int getInt(String key) {
        return read(key, Integer.class, 0);
    }

    public void putLong(String key, long value) {
        values.put(key, value);
    }

    public long getLong(String key) {
        return read(key, Long.class, 0L);
    }

    public void putBoolean(String key, boolean value) {
        values.put(key, value);
    }

    public boolean getBoolean(String key) {
        return read(key, Boolean.class, false);
    }

    public void putString(String key, String value) {
        values.put(key, value);
    }

    public String getString(String key) {
        return read(key, String.class, "");
    }

    public void putLongArray(String key, long[] value) {
        values.put(key, value.clone());
    }

    public long[] getLongArray(String key) {
        // Copies both ways, unlike the game, which shares the array.
        return read(key, long[].class, new long[0]).clone();
    }

    public void putUUID(String key, UUID value) {
        values.put(key, value);
    }

    public boolean hasUUID(String key) {
        return values.get(key) instanceof UUID;
    }

    public UUID getUUID(String key) {
        return read(key, UUID.class, null);
    }
}
