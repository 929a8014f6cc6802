// Stand-in of Forge 1.20.1's DeferredRegister: fills its objects and the registry on the bus's RegisterEvent.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class DeferredRegister<T> {
    private final Registry<T> registry;
    private final String modid;
    private final List<RegistryObject<? extends T>> entries = new ArrayList<>();

    private DeferredRegister(Registry<T> registry, String modid) {
        this.registry = registry;
        this.modid = modid;
    }

    public static <T> DeferredRegister<T> create(Registry<T> registry, String modid) {
        return new DeferredRegister<>(registry, modid);
    }

    /**
     * This stub keeps a name registered twice, while Forge's throws for a duplicate name.
     */
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        RegistryObject<I> object = new RegistryObject<>(ResourceLocation.fromNamespaceAndPath(modid, name), supplier);
        entries.add(object);
        return object;
    }

    public void register(IEventBus bus) {
        bus.register(this);
    }

    /**
     * This stub fills its entries on every RegisterEvent, while Forge's first checks that the
     * event's registry key matches its own.
     */
    @SubscribeEvent
    public void addEntries(RegisterEvent event) {
        for (RegistryObject<? extends T> entry : entries) {
            entry.fill(registry);
        }
    }
}
