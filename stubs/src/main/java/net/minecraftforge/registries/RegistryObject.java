// Stand-in of Forge 1.20.1's RegistryObject: empty until its deferred register fires.
package net.minecraftforge.registries;

import java.util.Objects;
import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;

/**
 * Unlike Forge's RegistryObject, this class does not implement Supplier and offers only isPresent
 * and get.
 */
public final class RegistryObject<T> {
    private final ResourceLocation id;
    private final Supplier<? extends T> supplier;
    private T value;

    RegistryObject(ResourceLocation id, Supplier<? extends T> supplier) {
        this.id = id;
        this.supplier = supplier;
    }

    void fill(Registry<? super T> registry) {
        value = registry.register(id, supplier.get());
    }

    public boolean isPresent() {
        return value != null;
    }

    public T get() {
        return Objects.requireNonNull(value, () -> "Registry Object not present: " + id);
    }
}
