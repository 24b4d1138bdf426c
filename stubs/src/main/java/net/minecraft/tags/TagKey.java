// Stand-in for the game's TagKey: here the tag holds its members, added by the vanilla class that makes them.
package net.minecraft.tags;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public final class TagKey<T> {
    private final ResourceLocation location;
    private final Set<T> members = new HashSet<>();

    public TagKey(ResourceLocation location) {
        this.location = location;
    }

    public T add(T member) {
        members.add(member);
        return member;
    }

    public boolean contains(T value) {
        return members.contains(value);
    }
}
