// Stand-in of Minecraft 1.20.1's Registry: values by id, and ids by value.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private final Map<ResourceLocation, T> byId = new HashMap<>();
    private final Map<T, ResourceLocation> keys = new HashMap<>();

    public <V extends T> V register(ResourceLocation id, V value) {
        byId.put(id, value);
        keys.put(value, id);
        return value;
    }

    /**
     * An unknown id gives null here, where Minecraft's item registry gives air.
     */
    public T get(ResourceLocation id) {
        return byId.get(id);
    }

    public ResourceLocation m_7981_(T value) {
        return keys.get(value);
    }
}
