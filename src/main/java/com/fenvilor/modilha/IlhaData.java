/*
 * Keeps per-player island records as saved world data: an island number for each owner UUID, each
 * owner's set of allowed visitors, the set of locked owners and each owner's extra radius.
 * getIlhaId hands out numbers from a running counter, and getDonoPeloId maps a number back to its
 * owner. The tick and block handlers use that lookup to find who owns the spot a player or block
 * is in. podeEntrar combines owner, admin check, lock and permission set into one yes/no answer.
 * load and m_7176_ mirror each other, using the same tag names, so a reload restores the same
 * state.
 */
package com.fenvilor.modilha;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.saveddata.SavedData;

public class IlhaData extends SavedData {
    /**
     * Owner UUID to island number. Numbers are never reused, because deletion removes the entry
     * but leaves totalIlhas unchanged.
     */
    private final Map<UUID, Integer> ilhas = new HashMap<>();
    private final Map<UUID, Set<UUID>> permissoes = new HashMap<>();
    private final Set<UUID> ilhasBloqueadas = new HashSet<>();
    private final Map<UUID, Integer> bonusRaio = new HashMap<>();
    /**
     * Highest number handed out so far. It is saved and restored so numbering continues across
     * restarts.
     */
    private int totalIlhas = 0;

    /**
     * Returns the instance stored under the key modilha_dados_v5, built with load from saved data
     * or with the no-argument constructor when none is stored.
     */
    public static IlhaData get(ServerLevel level) {
        return level.m_7654_().m_129783_().m_8895_().m_164861_(
                IlhaData::load, IlhaData::new, "modilha_dados_v5"
        );
    }

    public boolean temIlha(UUID player) { return ilhas.containsKey(player); }

    /**
     * Get-or-create. With totalIlhas at 3, a new player receives 4 and the counter becomes 4. A
     * repeat call returns the stored 4 without touching the counter.
     */
    public int getIlhaId(UUID player) {
        if (ilhas.containsKey(player)) return ilhas.get(player);
        totalIlhas++;
        ilhas.put(player, totalIlhas);
        m_77762_();
        return totalIlhas;
    }

    /**
     * Linear scan over all owners that returns the first whose number equals id. It returns null
     * when none match, for example for 0, which getIlhaId never assigns.
     */
    public UUID getDonoPeloId(int id) {
        for (var entry : ilhas.entrySet()) {
            if (entry.getValue() == id) return entry.getKey();
        }
        return null;
    }

    /**
     * Acts only when the player owns an island. It clears all four per-owner records, so a later
     * getIlhaId gives a new number with default bonus, lock and permissions.
     */
    public void deletarIlha(UUID player) {
        if (ilhas.containsKey(player)) {
            ilhas.remove(player);
            permissoes.remove(player);
            ilhasBloqueadas.remove(player);
            bonusRaio.remove(player);
            m_77762_();
        }
    }

    /**
     * Adds to any existing bonus, so calls with 5 and then 3 give 8. A negative amount lowers it.
     */
    public void addBonus(UUID player, int quantidade) {
        int atual = bonusRaio.getOrDefault(player, 0);
        bonusRaio.put(player, atual + quantidade);
        m_77762_();
    }

    public int getBonus(UUID player) {
        return bonusRaio.getOrDefault(player, 0);
    }

    /**
     * Creates the owner's set on first use, so revoking for an owner without a set still leaves an
     * empty set that gets saved.
     */
    public void setPermissao(UUID dono, UUID amigo, boolean permitir) {
        permissoes.computeIfAbsent(dono, k -> new HashSet<>());
        if (permitir) permissoes.get(dono).add(amigo);
        else permissoes.get(dono).remove(amigo);
        m_77762_();
    }

    public void setBloqueado(UUID dono, boolean bloquear) {
        if (bloquear) ilhasBloqueadas.add(dono);
        else ilhasBloqueadas.remove(dono);
        m_77762_();
    }

    public boolean isBloqueado(UUID dono) {
        return ilhasBloqueadas.contains(dono);
    }

    /**
     * The owner and admins get in even when the island is locked. A locked island refuses everyone
     * else, even listed friends. Otherwise only UUIDs in the owner's set pass, so an owner who
     * granted nobody admits nobody.
     */
    public boolean podeEntrar(UUID dono, ServerPlayer visitante) {
        if (dono.equals(visitante.m_20148_())) return true; // Dono sempre entra
        if (visitante.m_20310_(2)) return true;      // Admin sempre entra

        if (isBloqueado(dono)) return false; // Se trancado, ninguém entra

        return permissoes.containsKey(dono) && permissoes.get(dono).contains(visitante.m_20148_());
    }

    /**
     * Rebuilds state from the tag written by m_7176_. Keys are UUID strings and lists are read as
     * string tags (type 8). A malformed key makes UUID.fromString throw, which aborts the whole
     * load.
     */
    public static IlhaData load(CompoundTag nbt) {
        IlhaData data = new IlhaData();
        data.totalIlhas = nbt.m_128451_("Total");

        CompoundTag listaIlhas = nbt.m_128469_("Ilhas");
        for (String key : listaIlhas.m_128431_()) {
            data.ilhas.put(UUID.fromString(key), listaIlhas.m_128451_(key));
        }

        CompoundTag listaPerms = nbt.m_128469_("Perms");
        for (String key : listaPerms.m_128431_()) {
            ListTag tags = listaPerms.m_128437_(key, 8);
            Set<UUID> amigos = new HashSet<>();
            for (Tag t : tags) amigos.add(UUID.fromString(t.m_7916_()));
            data.permissoes.put(UUID.fromString(key), amigos);
        }

        ListTag listaBloq = nbt.m_128437_("Bloqueados", 8);
        for (Tag t : listaBloq) data.ilhasBloqueadas.add(UUID.fromString(t.m_7916_()));

        // Carrega bonus
        CompoundTag listaBonus = nbt.m_128469_("BonusRaio");
        for (String key : listaBonus.m_128431_()) {
            data.bonusRaio.put(UUID.fromString(key), listaBonus.m_128451_(key));
        }

        return data;
    }

    /**
     * Writes the counter and the four collections under the names load reads. The names Total,
     * Ilhas, Perms, Bloqueados and BonusRaio must stay in step on both sides.
     */
    @Override
    public CompoundTag m_7176_(CompoundTag nbt) {
        nbt.m_128405_("Total", totalIlhas);

        CompoundTag listaIlhas = new CompoundTag();
        ilhas.forEach((k, v) -> listaIlhas.m_128405_(k.toString(), v));
        nbt.m_128365_("Ilhas", listaIlhas);

        CompoundTag listaPerms = new CompoundTag();
        permissoes.forEach((k, v) -> {
            ListTag tags = new ListTag();
            v.forEach(u -> tags.add(StringTag.m_129297_(u.toString())));
            listaPerms.m_128365_(k.toString(), tags);
        });
        nbt.m_128365_("Perms", listaPerms);

        ListTag listaBloq = new ListTag();
        ilhasBloqueadas.forEach(u -> listaBloq.add(StringTag.m_129297_(u.toString())));
        nbt.m_128365_("Bloqueados", listaBloq);

        // Salva Bonus
        CompoundTag listaBonus = new CompoundTag();
        bonusRaio.forEach((k, v) -> listaBonus.m_128405_(k.toString(), v));
        nbt.m_128365_("BonusRaio", listaBonus);

        return nbt;
    }
}
