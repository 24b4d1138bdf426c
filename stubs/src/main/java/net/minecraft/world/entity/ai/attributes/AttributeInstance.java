// Stand-in for the game's AttributeInstance: a base value with modifiers by id.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class AttributeInstance {
    private final Map<ResourceLocation, AttributeModifier> modifiers = new LinkedHashMap<>();
    private double baseValue;

    public AttributeInstance(double baseValue) {
        this.baseValue = baseValue;
    }

    public void setBaseValue(double baseValue) {
        this.baseValue = baseValue;
    }

    public void addTransientModifier(AttributeModifier modifier) {
        if (modifiers.putIfAbsent(modifier.id(), modifier) != null) {
            throw new IllegalArgumentException("Modifier is already applied on this attribute: " + modifier.id());
        }
    }

    public void removeModifier(ResourceLocation id) {
        modifiers.remove(id);
    }

    public double getValue() {
        double base = baseValue + sum(AttributeModifier.Operation.ADD_VALUE);
        double value = base + base * sum(AttributeModifier.Operation.ADD_MULTIPLIED_BASE);
        for (AttributeModifier modifier : modifiers.values()) {
            if (modifier.operation() == AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL) {
                value *= 1.0 + modifier.amount();
            }
        }
        // The result is not clamped to the attribute's range here, unlike the game, which
        // sanitizes it.
        return value;
    }

    private double sum(AttributeModifier.Operation operation) {
        return modifiers.values().stream().filter(modifier -> modifier.operation() == operation)
                .mapToDouble(AttributeModifier::amount).sum();
    }
}
