// Stand-in (Minecraft 1.20.1): a string tag (type 8).
package net.minecraft.nbt;

public record StringTag(String value) implements Tag {
    public static StringTag m_129297_(String value) { return new StringTag(value); }
    public String m_7916_() { return value; }
}
