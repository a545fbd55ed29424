// Stand-in (Minecraft 1.20.1): a compound tag (type 10) of named ints, longs and tags.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new HashMap<>();

    public int m_128451_(String key) { return values.get(key) instanceof Integer i ? i : 0; }
    public long m_128454_(String key) { return values.get(key) instanceof Long l ? l : 0; }
    public CompoundTag m_128469_(String key) { return values.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }
    public Set<String> m_128431_() { return values.keySet(); }
    public void m_128405_(String key, int value) { values.put(key, value); }
    public void m_128356_(String key, long value) { values.put(key, value); }
    public void m_128365_(String key, Tag value) { values.put(key, value); }
    public boolean m_128441_(String key) { return values.containsKey(key); }
    public void m_128473_(String key) { values.remove(key); }
    public String m_7916_() { return values.toString(); }

    /** The list under the key when its entries are of that type, else an empty list. */
    public ListTag m_128437_(String key, int type) {
        return values.get(key) instanceof ListTag list
                && list.stream().allMatch(t -> type == (t instanceof StringTag ? 8 : t instanceof ListTag ? 9 : 10)) ? list : new ListTag();
    }
}
