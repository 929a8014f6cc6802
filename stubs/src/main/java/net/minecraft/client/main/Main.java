// Stand-in of Minecraft 1.20.1's entry point: loads one mod jar as Forge does, then plays the game's
// events from commands typed one a line (see the README).
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.invoke.MethodHandles;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.vehicle.AbstractMinecart;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.PlayLevelSoundEvent;
import net.minecraftforge.event.entity.player.ArrowLooseEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.ModLoadingContext;

public final class Main {
    /** The survival reach within which the game's crosshair targets a block. */
    private static final double PICK_RANGE = 4.5D;
    private static final int CROSSBOW_CHARGE_TICKS = 25;

    public final Minecraft minecraft;
    private final List<ModLoadingContext> mods;

    private Main(Minecraft minecraft, List<ModLoadingContext> mods) {
        this.minecraft = minecraft;
        this.mods = mods;
    }

    /**
     * Unlike the game's main, which takes launcher options, args[0] is the mod file and commands
     * are read from standard input until quit.
     */
    public static void main(String[] args) throws Exception {
        Main game = start(Path.of(args[0]), Path.of(""));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.trim().equals("quit"); line = in.readLine()) {
            game.run(line);
        }
    }

    /** Loads the mod, puts the local player with an empty hotbar into a level and logs in. */
    public static Main start(Path modFile, Path gameDir) throws IOException, ReflectiveOperationException {
        // As the game's bootstrap does, the vanilla items are registered before any mod loads.
        MethodHandles.lookup().ensureInitialized(Items.class);
        List<ModLoadingContext> mods = ModLoader.load(modFile, gameDir);
        Main game = new Main(new Minecraft(), mods);
        post(new ClientPlayerNetworkEvent.LoggingIn());
        return game;
    }

    /** Runs one typed command; one that can't be done prints why, and the game goes on. */
    public void run(String line) {
        String[] words = line.trim().split(" ", 2);
        try {
            command(words[0], words.length > 1 ? words[1] : "");
        } catch (IllegalArgumentException | IllegalStateException | IndexOutOfBoundsException exception) {
            minecraft.print("cannot " + line.trim() + ": " + exception.getMessage());
        }
    }

    private void command(String name, String argument) {
        LocalPlayer player = minecraft.f_91074_;
        switch (name) {
            case "give" -> {
                String[] parts = argument.split(" ");
                give(player, parts[0], item(parts[1]));
            }
            case "select" -> player.m_150109_().f_35977_ = hotbarSlot(argument);
            case "tick" -> {
                for (int i = argument.isEmpty() ? 1 : Integer.parseInt(argument); i > 0; i--) {
                    minecraft.tick();
                }
            }
            case "attack" -> {
                // The event's cancellation is ignored here, while the game skips the attack when a
                // handler cancels it.
                post(new InputEvent.InteractionKeyMappingTriggered(true));
                // As the game does, a click that hits no block resets the attack strength.
                if (player.m_19907_(PICK_RANGE, 1.0F, false).m_6662_() == HitResult.Type.MISS) {
                    player.resetAttackStrengthTicker();
                }
                player.swing();
            }
            case "use" -> {
                ItemStack stack = player.m_21205_();
                post(new PlayerInteractEvent.RightClickItem(player, stack));
                // A charged crossbow only loses its charge here; the game would also shoot it.
                if (CrossbowItem.m_40932_(stack)) {
                    CrossbowItem.setCharged(stack, false);
                } else if (stack.m_41780_() != UseAnim.NONE) {
                    player.startUsingItem(stack);
                }
            }
            case "release" -> {
                ItemStack stack = player.m_21211_();
                if (stack.m_41720_() instanceof BowItem) {
                    post(new ArrowLooseEvent(player, stack));
                } else if (stack.m_41720_() instanceof CrossbowItem && player.useTicks >= CROSSBOW_CHARGE_TICKS) {
                    CrossbowItem.setCharged(stack, true);
                }
                player.stopUsingItem();
            }
            case "sprint" -> player.sprinting = onOff(argument);
            case "fall" -> {
                player.onGround = false;
                player.f_19789_ = Float.parseFloat(argument);
            }
            case "land" -> {
                player.onGround = true;
                player.f_19789_ = 0.0F;
            }
            case "look" -> player.lookDistance = argument.equals("air") ? Double.POSITIVE_INFINITY : Double.parseDouble(argument);
            case "ride" -> player.vehicle = switch (argument) {
                case "minecart" -> new AbstractMinecart(player.m_9236_()) { };
                case "none" -> null;
                default -> throw new IllegalArgumentException("ride minecart or none");
            };
            case "step" -> {
                post(new PlayLevelSoundEvent.AtEntity(player, Holder.direct(SoundEvents.STONE_STEP), SoundSource.PLAYERS));
                // The step always plays at 0.15 here, whatever the handlers did to the event,
                // whereas the game drops a canceled sound and takes the sound and volume from the
                // event.
                player.m_9236_().m_7785_(player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.STONE_STEP, SoundSource.PLAYERS, 0.15F, 1.0F, false);
            }
            case "logout" -> post(new ClientPlayerNetworkEvent.LoggingOut());
            case "login" -> post(new ClientPlayerNetworkEvent.LoggingIn());
            case "config" -> minecraft.m_91152_(mods.stream()
                    .flatMap(mod -> mod.getExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class).stream())
                    .findFirst().orElseThrow(() -> new IllegalStateException("the mod registered no config screen"))
                    .screenFunction().apply(minecraft, minecraft.screen));
            case "show" -> show(screen());
            case "click" -> screen().widgets.stream()
                    .filter(widget -> widget instanceof Button && widget.getMessage().getString().startsWith(argument))
                    .map(Button.class::cast).findFirst().orElseThrow(() -> new IllegalArgumentException("no such button")).onPress();
            case "type" -> {
                String[] parts = argument.split(" ", 2);
                List<EditBox> fields = screen().widgets.stream().filter(EditBox.class::isInstance).map(EditBox.class::cast).toList();
                fields.get(Integer.parseInt(parts[0]) - 1).m_94144_(parts.length > 1 ? parts[1] : "");
            }
            default -> throw new IllegalArgumentException("unknown command");
        }
    }

    private static void post(Event event) {
        MinecraftForge.EVENT_BUS.post(event);
    }

    private static void give(LocalPlayer player, String slot, Item item) {
        ItemStack stack = new ItemStack(item);
        switch (slot) {
            case "head", "chest", "legs", "feet" -> player.setItemSlot(EquipmentSlot.valueOf(slot.toUpperCase()), stack);
            default -> player.m_150109_().items[hotbarSlot(slot)] = stack;
        }
    }

    /** A known id gives its item; any other id is registered as a plain item. */
    private static Item item(String id) {
        String[] parts = id.split(":", 2);
        ResourceLocation location = ResourceLocation.fromNamespaceAndPath(parts[0], parts[1]);
        Item known = BuiltInRegistries.f_257033_.get(location);
        return known != null ? known : BuiltInRegistries.f_257033_.register(location, new Item());
    }

    private static int hotbarSlot(String slot) {
        int index = Integer.parseInt(slot);
        if (index < 0 || index > 8) {
            throw new IllegalArgumentException("bad slot");
        }
        return index;
    }

    private static boolean onOff(String argument) {
        return switch (argument) {
            case "on" -> true;
            case "off" -> false;
            default -> throw new IllegalArgumentException("on or off");
        };
    }

    private Screen screen() {
        if (minecraft.screen == null) {
            throw new IllegalStateException("no screen open");
        }
        return minecraft.screen;
    }

    private void show(Screen screen) {
        minecraft.print("screen \"" + screen.f_96539_.getString() + "\"");
        for (AbstractWidget widget : screen.widgets) {
            minecraft.print(widget instanceof EditBox field
                    ? "  field \"" + field.getValue() + "\" at " + field.x + "," + field.y
                    : "  button \"" + widget.getMessage().getString() + "\"" + (widget.f_93623_ ? "" : " inactive") + " at " + widget.x + "," + widget.y);
        }
        screen.m_88315_(new GuiGraphics(minecraft), 0, 0, 0.0F);
    }
}
