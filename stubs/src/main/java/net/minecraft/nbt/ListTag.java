// Stand-in (Minecraft 1.20.1): a list tag (type 9).
package net.minecraft.nbt;

import java.util.ArrayList;

public class ListTag extends ArrayList<Tag> implements Tag {
    public String m_7916_() { return toString(); }
}
