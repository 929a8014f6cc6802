/*
 * Builds a tabbed settings screen for the combat sound options: a General page with on/off toggles
 * and three percentage fields, and four cue pages with a volume and a cooldown field for each
 * sound cue. Every widget reads from and writes into one shared ConfigDraft that holds all edits
 * as text. Switching tabs or resetting builds a new screen instance around the same or a fresh
 * draft, so unsaved edits survive page changes. Nothing reaches SuperiorSoundsClientConfig until
 * Save, where applyDraft checks every field on every page before writing any of them, then save()
 * persists and the parent screen comes back.
 */
package com.aldavel.sounds.client;

import com.aldavel.sounds.config.SuperiorSoundsClientConfig;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class SuperiorSoundsConfigScreen extends Screen {
    /**
     * Bounds openPage; index 0 is General and indexes 1 to 4 map onto CUE_PAGES[index - 1], so
     * this must equal TAB_NAMES.length and CUE_PAGES.length + 1.
     */
    private static final int PAGE_COUNT = 5;
    private static final int LABEL_COLOR = 0xFFFFFF;
    private static final int DETAIL_COLOR = 0xA0A0A0;
    private static final int ERROR_COLOR = 0xFF5555;
    /**
     * Tab order fixes the page indexes, e.g. "Bows" at index 3 shows CUE_PAGES[2].
     */
    private static final String[] TAB_NAMES = {"General", "Swords", "Tools", "Bows", "Crossbows"};
    // Cue pages in tab order; the first tab (General) has no cue page.
    private static final SoundCue[][] CUE_PAGES = {
            {
                    SoundCue.SWORD_ATTACK_SWEEP,
                    SoundCue.SWORD_ATTACK_STRONG,
                    SoundCue.SWORD_ATTACK_CRIT,
                    SoundCue.SWORD_ATTACK_AIR,
                    SoundCue.SWORD_EQUIP
            },
            {
                    SoundCue.TOOL_ATTACK_STRONG,
                    SoundCue.TOOL_ATTACK_CRIT,
                    SoundCue.TOOL_ATTACK_AIR,
                    SoundCue.TOOL_EQUIP
            },
            {
                    SoundCue.BOW_PULL,
                    SoundCue.BOW_SHOOT,
                    SoundCue.BOW_EQUIP
            },
            {
                    SoundCue.CROSSBOW_PULL,
                    SoundCue.CROSSBOW_SHOOT
            }
    };

    /**
     * Screen that m_7379_ returns to; it is handed unchanged to every page and reset screen so
     * Cancel always leads back to the same place.
     */
    private final Screen parent;
    /**
     * Shared by reference between all page screens opened from this one, which is how edits carry
     * across tabs.
     */
    private final ConfigDraft draft;
    /**
     * 0 selects the General page; 1 to 4 select a cue page.
     */
    private final int pageIndex;
    /**
     * Holds only the boxes this instance created, so m_86600_ reaches just the current page's
     * fields.
     */
    private final List<EditBox> editBoxes = new ArrayList<>();
    private EditBox armorMovementVolumeBox;
    private EditBox masterVolumeBox;
    private EditBox pitchVarianceBox;
    /**
     * Null means nothing to show; parseBounded sets it, and any edit, toggle press or m_7856_ call
     * clears it.
     */
    private String errorMessage;

    public SuperiorSoundsConfigScreen(Screen parent) {
        // Starts on General with a draft copied from the current config values.
        this(parent, 0, ConfigDraft.fromConfig());
    }

    /**
     * Used by openPage and resetToDefaults to carry a chosen page and draft into a new screen.
     */
    private SuperiorSoundsConfigScreen(Screen parent, int pageIndex, ConfigDraft draft) {
        super(Component.m_237113_("Superior Combat Sounds"));
        this.parent = parent;
        this.pageIndex = pageIndex;
        this.draft = draft;
    }

    @Override
    protected void m_7856_() {
        // Starts each build with no message, since a failed validation from before no longer
        // applies.
        errorMessage = null;

        if (pageIndex == 0) {
            initGeneralPage();
        } else {
            initCuePage(CUE_PAGES[pageIndex - 1]);
        }

        initFooter();
    }

    private void initGeneralPage() {
        // Centres a 300-wide column; with f_96543_ = 400, left is 50 and the toggles span 50 to
        // 350.
        int left = this.f_96543_ / 2 - 150;
        int top = 68;

        addToggle(left, top, 300,
                "Sword sounds",
                () -> draft.enableSwordSounds,
                value -> draft.enableSwordSounds = value);
        addToggle(left, top + 24, 300,
                "Tool sounds",
                () -> draft.enableToolSounds,
                value -> draft.enableToolSounds = value);
        addToggle(left, top + 48, 300,
                "Bow sounds",
                () -> draft.enableBowSounds,
                value -> draft.enableBowSounds = value);
        addToggle(left, top + 72, 300,
                "Crossbow sounds",
                () -> draft.enableCrossbowSounds,
                value -> draft.enableCrossbowSounds = value);
        addToggle(left, top + 96, 300,
                "Equip sounds",
                () -> draft.enableEquipSounds,
                value -> draft.enableEquipSounds = value);
        addToggle(left, top + 120, 300,
                "Armor movement sounds",
                () -> draft.enableArmorMovementSounds,
                value -> draft.enableArmorMovementSounds = value);

        // Fields sit 170 pixels right of the column, level with the labels that
        // renderGeneralLabels draws 5 pixels lower.
        armorMovementVolumeBox = addNumericField(left + 170, top + 180, 70, draft.armorMovementVolumePercent,
                value -> draft.armorMovementVolumePercent = value);
        masterVolumeBox = addNumericField(left + 170, top + 208, 70, draft.masterVolumePercent,
                value -> draft.masterVolumePercent = value);
        pitchVarianceBox = addNumericField(left + 170, top + 236, 70, draft.pitchVariancePercent,
                value -> draft.pitchVariancePercent = value);
        this.m_264313_(armorMovementVolumeBox);
    }

    /**
     * Builds one row per cue with a volume box and a cooldown box; renderCueLabels draws the
     * matching names at the same row y.
     */
    private void initCuePage(SoundCue[] cues) {
        int volumeX = this.f_96543_ / 2 + 10;
        int cooldownX = this.f_96543_ / 2 + 100;
        int top = 84;
        int rowHeight = 26;

        for (int i = 0; i < cues.length; i++) {
            SoundCue cue = cues[i];
            // Rows step by 26, e.g. the third cue (i = 2) has y = 84 + 52 = 136 and its boxes are
            // placed at 132.
            int y = top + i * rowHeight;
            // The get never returns null because both ConfigDraft factories fill every SoundCue.
            EditBox volumeBox = addNumericField(volumeX, y - 4, 70, draft.volumePercents.get(cue),
                    value -> draft.volumePercents.put(cue, value));
            addNumericField(cooldownX, y - 4, 70, draft.cooldownTicks.get(cue),
                    value -> draft.cooldownTicks.put(cue, value));
            if (i == 0) {
                this.m_264313_(volumeBox);
            }
        }
    }

    private void initFooter() {
        initTabs();
        // Footer buttons sit 28 pixels above the bottom of f_96544_, below the error line drawn at
        // 42.
        this.m_142416_(Button.m_253074_(Component.m_237113_("Reset to Defaults"), button -> resetToDefaults())
                .m_252987_(this.f_96543_ / 2 - 155, this.f_96544_ - 28, 110, 20)
                .m_253136_());
        this.m_142416_(Button.m_253074_(Component.m_237113_("Save"), button -> saveAndClose())
                .m_252987_(this.f_96543_ / 2 - 40, this.f_96544_ - 28, 70, 20)
                .m_253136_());
        this.m_142416_(Button.m_253074_(Component.m_237113_("Cancel"), button -> m_7379_())
                .m_252987_(this.f_96543_ / 2 + 35, this.f_96544_ - 28, 80, 20)
                .m_253136_());
    }

    private void initTabs() {
        int gap = 4;
        int tabCount = TAB_NAMES.length;
        // Tab width is the share of f_96543_ minus a 40 margin, clamped to 60..90; with f_96543_ =
        // 500 that is (500 - 40 - 16) / 5 = 88, giving a total of 456 and startX 22.
        int tabWidth = Math.max(60, Math.min(90, (this.f_96543_ - 40 - gap * (tabCount - 1)) / tabCount));
        int totalWidth = tabWidth * tabCount + gap * (tabCount - 1);
        int startX = (this.f_96543_ - totalWidth) / 2;
        int y = 34;

        for (int index = 0; index < tabCount; index++) {
            // A per-iteration copy is needed because the click lambda can only capture an
            // effectively final variable.
            int tabIndex = index;
            Button tabButton = Button.m_253074_(Component.m_237113_(TAB_NAMES[index]), button -> openPage(tabIndex))
                    .m_252987_(startX + index * (tabWidth + gap), y, tabWidth, 20)
                    .m_253136_();
            // The tab of the current page is disabled.
            tabButton.f_93623_ = tabIndex != pageIndex;
            this.m_142416_(tabButton);
        }
    }

    private void addToggle(int x, int y, int width, String label, Supplier<Boolean> getter, Consumer<Boolean> setter) {
        // The label is built from the draft value at creation, so a page rebuilt after a reset
        // shows the reset state.
        Button button = Button.m_253074_(toggleMessage(label, getter.get()), pressed -> {
            // Reads the draft again on each press, so repeated presses alternate On and Off.
            boolean newValue = !getter.get();
            setter.accept(newValue);
            pressed.m_93666_(toggleMessage(label, newValue));
            errorMessage = null;
        }).m_252987_(x, y, width, 20).m_253136_();
        m_142416_(button);
    }

    private EditBox addNumericField(int x, int y, int width, String initialValue, Consumer<String> responder) {
        EditBox box = new EditBox(this.f_96547_, x, y, width, 18, Component.m_237119_());
        // Accepts only empty text or plain digits, so a minus sign and negative numbers cannot be
        // entered.
        box.m_94153_(value -> value.isEmpty() || value.chars().allMatch(Character::isDigit));
        // Stores the raw text, even an empty one, so a blank field is kept and only reported as
        // required at save time.
        box.m_94151_(value -> {
            responder.accept(value);
            box.m_94202_(0xE0E0E0);
            errorMessage = null;
        });
        box.m_94144_(initialValue);
        // Registered so m_86600_ can call m_94120_ on it each time.
        editBoxes.add(box);
        m_142416_(box);
        return box;
    }

    private void openPage(int nextPage) {
        // Drops an out-of-range page and does nothing while f_96541_ is null.
        if (nextPage < 0 || nextPage >= PAGE_COUNT || this.f_96541_ == null) {
            return;
        }
        // Passing the same draft keeps unsaved edits from every page.
        this.f_96541_.m_91152_(new SuperiorSoundsConfigScreen(parent, nextPage, draft));
    }

    private void saveAndClose() {
        // On a failed check the screen stays open and render shows errorMessage; no setter has
        // been called.
        if (!applyDraft()) {
            return;
        }
        SuperiorSoundsClientConfig.save();
        m_7379_();
    }

    private void resetToDefaults() {
        if (this.f_96541_ == null) {
            return;
        }
        // Swaps in a fresh draft of built-in defaults on the same page; the config is untouched
        // until Save, so Cancel afterwards keeps the old values.
        this.f_96541_.m_91152_(new SuperiorSoundsConfigScreen(parent, pageIndex, ConfigDraft.fromDefaults()));
    }

    private boolean applyDraft() {
        // Checks run in a fixed order (master, pitch, armor, then every cue's volume and
        // cooldown), and the first failure decides the message shown.
        Integer masterVolumePercent = parseBounded(draft.masterVolumePercent, 0, 200, "Master volume");
        if (masterVolumePercent == null) {
            return false;
        }
        Integer pitchVariancePercent = parseBounded(draft.pitchVariancePercent, 0, 50, "Pitch variance");
        if (pitchVariancePercent == null) {
            return false;
        }
        Integer armorMovementVolumePercent = parseBounded(draft.armorMovementVolumePercent, 0, 200, "Armor movement volume");
        if (armorMovementVolumePercent == null) {
            return false;
        }

        // Parsed values go into temporary maps first so a bad cue field stops the save before any
        // setter runs.
        Map<SoundCue, Integer> parsedVolumes = new EnumMap<>(SoundCue.class);
        Map<SoundCue, Integer> parsedCooldowns = new EnumMap<>(SoundCue.class);
        // Covers cues from all pages, not just the visible one, and the label names the failing
        // cue, e.g. "Bow pull cooldown must be between 0 and 200."
        for (SoundCue cue : SoundCue.values()) {
            Integer volume = parseBounded(draft.volumePercents.get(cue), 0, 100, cueLabel(cue) + " volume");
            if (volume == null) {
                return false;
            }
            Integer cooldown = parseBounded(draft.cooldownTicks.get(cue), 0, 200, cueLabel(cue) + " cooldown");
            if (cooldown == null) {
                return false;
            }
            parsedVolumes.put(cue, volume);
            parsedCooldowns.put(cue, cooldown);
        }

        SuperiorSoundsClientConfig.setEnableSwordSounds(draft.enableSwordSounds);
        SuperiorSoundsClientConfig.setEnableToolSounds(draft.enableToolSounds);
        SuperiorSoundsClientConfig.setEnableBowSounds(draft.enableBowSounds);
        SuperiorSoundsClientConfig.setEnableCrossbowSounds(draft.enableCrossbowSounds);
        SuperiorSoundsClientConfig.setEnableEquipSounds(draft.enableEquipSounds);
        SuperiorSoundsClientConfig.setEnableArmorMovementSounds(draft.enableArmorMovementSounds);
        SuperiorSoundsClientConfig.setArmorMovementVolumePercent(armorMovementVolumePercent);
        // Percent text becomes a fraction, e.g. "150" is stored as 1.5f and "4" pitch variance as
        // 0.04f.
        SuperiorSoundsClientConfig.setMasterVolume(masterVolumePercent / 100.0f);
        SuperiorSoundsClientConfig.setPitchVariance(pitchVariancePercent / 100.0f);

        for (SoundCue cue : SoundCue.values()) {
            SuperiorSoundsClientConfig.setVolumePercent(cue, parsedVolumes.get(cue));
            SuperiorSoundsClientConfig.setCooldownTicks(cue, parsedCooldowns.get(cue));
        }
        return true;
    }

    /**
     * Returns the int when the text is present, parseable and within min..max inclusive; otherwise
     * sets errorMessage from the label and returns null.
     */
    private Integer parseBounded(String value, int min, int max, String label) {
        if (value == null || value.isBlank()) {
            errorMessage = label + " is required.";
            return null;
        }

        int parsedValue;
        try {
            // Digits-only text can still fail here when it exceeds int range, e.g. "99999999999".
            parsedValue = Integer.parseInt(value);
        } catch (NumberFormatException exception) {
            errorMessage = label + " must be a number.";
            return null;
        }

        // Both bounds are inclusive, so 0 and 200 pass for master volume while 201 fails.
        if (parsedValue < min || parsedValue > max) {
            errorMessage = label + " must be between " + min + " and " + max + ".";
            return null;
        }

        return parsedValue;
    }

    @Override
    public void m_86600_() {
        super.m_86600_();
        // Every box on this page gets m_94120_ each time m_86600_ runs.
        for (EditBox editBox : editBoxes) {
            editBox.m_94120_();
        }
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // m_280273_ runs before super so the widgets and the text drawn afterwards appear over it.
        this.m_280273_(guiGraphics);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);

        guiGraphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 12, LABEL_COLOR);

        if (pageIndex == 0) {
            renderGeneralLabels(guiGraphics);
        } else {
            renderCueLabels(guiGraphics, CUE_PAGES[pageIndex - 1]);
        }

        if (errorMessage != null) {
            // The error line sits 14 pixels above the footer buttons.
            guiGraphics.m_280653_(this.f_96547_, Component.m_237113_(errorMessage), this.f_96543_ / 2, this.f_96544_ - 42, ERROR_COLOR);
        }
    }

    private void renderGeneralLabels(GuiGraphics guiGraphics) {
        int left = this.f_96543_ / 2 - 150;
        int top = 68;
        // The help text wraps to the 300-wide column, 26 pixels below the last toggle.
        guiGraphics.m_280554_(this.f_96547_,
                Component.m_237113_("Armor movement volume and master volume are multipliers from 0 to 200 percent. Pitch variance is from 0 to 50 percent."),
                left,
                top + 146,
                300,
                DETAIL_COLOR);
        guiGraphics.m_280430_(this.f_96547_, Component.m_237113_("Armor movement volume (%)"), left, top + 185, LABEL_COLOR);
        guiGraphics.m_280430_(this.f_96547_, Component.m_237113_("Master volume (%)"), left, top + 213, LABEL_COLOR);
        guiGraphics.m_280430_(this.f_96547_, Component.m_237113_("Pitch variance (%)"), left, top + 241, LABEL_COLOR);
    }

    private void renderCueLabels(GuiGraphics guiGraphics, SoundCue[] cues) {
        // Names start 190 left of centre, leaving room for labels such as "Bow/crossbow equip"
        // before the volume boxes at centre + 10.
        int labelX = this.f_96543_ / 2 - 190;
        int volumeX = this.f_96543_ / 2 + 16;
        int cooldownX = this.f_96543_ / 2 + 98;
        int top = 84;
        int rowHeight = 26;

        // Column headings sit 18 pixels above the first row, at y = 66.
        guiGraphics.m_280430_(this.f_96547_, Component.m_237113_("Volume"), volumeX, top - 18, DETAIL_COLOR);
        guiGraphics.m_280430_(this.f_96547_, Component.m_237113_("Cooldown"), cooldownX, top - 18, DETAIL_COLOR);

        for (int i = 0; i < cues.length; i++) {
            guiGraphics.m_280430_(this.f_96547_, Component.m_237113_(cueLabel(cues[i])), labelX, top + i * rowHeight, LABEL_COLOR);
        }
    }

    @Override
    public void m_7379_() {
        // Returns to the parent without calling applyDraft, so the draft's edits are dropped.
        if (this.f_96541_ != null) {
            this.f_96541_.m_91152_(parent);
        }
    }

    private static Component toggleMessage(String label, boolean enabled) {
        return Component.m_237113_(label + ": " + (enabled ? "On" : "Off"));
    }

    private static String cueLabel(SoundCue cue) {
        // The switch expression has no default branch, so it must list every SoundCue constant or
        // it will not compile.
        return switch (cue) {
            case SWORD_ATTACK_SWEEP -> "Sword sweep";
            case SWORD_ATTACK_STRONG -> "Sword strong";
            case SWORD_ATTACK_CRIT -> "Sword crit";
            case SWORD_ATTACK_AIR -> "Sword air";
            case SWORD_EQUIP -> "Sword equip";
            case TOOL_ATTACK_STRONG -> "Tool strong";
            case TOOL_ATTACK_CRIT -> "Tool crit";
            case TOOL_ATTACK_AIR -> "Tool air";
            case TOOL_EQUIP -> "Tool equip";
            case BOW_PULL -> "Bow pull";
            case BOW_SHOOT -> "Bow shoot";
            case CROSSBOW_PULL -> "Crossbow pull";
            case CROSSBOW_SHOOT -> "Crossbow shoot";
            case BOW_EQUIP -> "Bow/crossbow equip";
        };
    }

    /** Unsaved edits, kept as text so they survive switching between pages. */
    private static final class ConfigDraft {
        /**
         * Both maps hold an entry for every SoundCue, keyed in enum order.
         */
        private final Map<SoundCue, String> volumePercents = new EnumMap<>(SoundCue.class);
        private final Map<SoundCue, String> cooldownTicks = new EnumMap<>(SoundCue.class);
        private boolean enableSwordSounds;
        private boolean enableToolSounds;
        private boolean enableBowSounds;
        private boolean enableCrossbowSounds;
        private boolean enableEquipSounds;
        private boolean enableArmorMovementSounds;
        private String armorMovementVolumePercent;
        private String masterVolumePercent;
        private String pitchVariancePercent;

        /**
         * Converts stored values to text, scaling fractional settings back to whole percents.
         */
        private static ConfigDraft fromConfig() {
            ConfigDraft draft = new ConfigDraft();
            draft.enableSwordSounds = SuperiorSoundsClientConfig.enableSwordSounds();
            draft.enableToolSounds = SuperiorSoundsClientConfig.enableToolSounds();
            draft.enableBowSounds = SuperiorSoundsClientConfig.enableBowSounds();
            draft.enableCrossbowSounds = SuperiorSoundsClientConfig.enableCrossbowSounds();
            draft.enableEquipSounds = SuperiorSoundsClientConfig.enableEquipSounds();
            draft.enableArmorMovementSounds = SuperiorSoundsClientConfig.enableArmorMovementSounds();
            draft.armorMovementVolumePercent = Integer.toString(SuperiorSoundsClientConfig.armorMovementVolumePercent());
            // Math.round undoes the save-time division, e.g. a stored 0.75f becomes "75".
            draft.masterVolumePercent = Integer.toString(Math.round(SuperiorSoundsClientConfig.masterVolume() * 100.0f));
            draft.pitchVariancePercent = Integer.toString(Math.round(SuperiorSoundsClientConfig.pitchVariance() * 100.0f));
            for (SoundCue cue : SoundCue.values()) {
                draft.volumePercents.put(cue, Integer.toString(SuperiorSoundsClientConfig.volumePercent(cue)));
                draft.cooldownTicks.put(cue, Integer.toString(SuperiorSoundsClientConfig.cooldownTicks(cue)));
            }
            return draft;
        }

        /**
         * Built-in defaults: all toggles on, armor and master volume 100, pitch variance 4, and
         * per-cue values from SoundCue.
         */
        private static ConfigDraft fromDefaults() {
            ConfigDraft draft = new ConfigDraft();
            draft.enableSwordSounds = true;
            draft.enableToolSounds = true;
            draft.enableBowSounds = true;
            draft.enableCrossbowSounds = true;
            draft.enableEquipSounds = true;
            draft.enableArmorMovementSounds = true;
            draft.armorMovementVolumePercent = "100";
            draft.masterVolumePercent = "100";
            draft.pitchVariancePercent = "4";
            for (SoundCue cue : SoundCue.values()) {
                draft.volumePercents.put(cue, Integer.toString(cue.defaultVolumePercent()));
                draft.cooldownTicks.put(cue, Integer.toString(cue.defaultCooldownTicks()));
            }
            return draft;
        }
    }
}
