// Stand-in for the game's AbstractContainerMenu: the host has no client to send changes to.
package net.minecraft.world.inventory;

public abstract class AbstractContainerMenu {
    public void broadcastChanges() {
    }
}
