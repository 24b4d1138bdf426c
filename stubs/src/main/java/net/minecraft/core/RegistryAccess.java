// Stand-in for the game's RegistryAccess: the host's registries are global, so this is a token.
package net.minecraft.core;

public interface RegistryAccess {
    RegistryAccess BUILTIN = new RegistryAccess() {
    };
}
