// Stand-in (Minecraft 1.20.1): a data tag, Java-serializable for the stand-in's own file format.
package net.minecraft.nbt;

public interface Tag extends java.io.Serializable {
    String m_7916_();
}
