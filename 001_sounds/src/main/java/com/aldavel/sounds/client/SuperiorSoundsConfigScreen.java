/*
 * Shows an editor for the combat sound settings, split into five pages: a general page of toggles
 * and two numeric fields, and four pages of per-cue volume and cooldown fields. Every page reads
 * and writes one shared ConfigDraft, which holds all numeric values as text. Changing tabs or
 * resetting builds a new screen around a draft. Save first runs every field through parseBounded,
 * then writes the parsed values to SuperiorSoundsClientConfig and calls save, so one bad field
 * stops the save with nothing written. Any edit or toggle clears the current error message.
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
     * Page 0 is the general page and pages 1 to 4 map to CUE_PAGES rows 0 to 3, so this matches
     * both TAB_NAMES and one more than the number of rows in CUE_PAGES.
     */
    private static final int PAGE_COUNT = 5;
    private static final int LABEL_COLOR = 0xFFFFFF;
    private static final int DETAIL_COLOR = 0xA0A0A0;
    private static final int ERROR_COLOR = 0xFF5555;
    private static final String[] TAB_NAMES = {"General", "Swords", "Tools", "Bows", "Crossbows"};
    /**
     * Because cueLabel's switch has no default, it covers every SoundCue constant; the fourteen
     * cues listed across these rows are that same set, so each cue can be edited on exactly one
     * page.
     */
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

    private final Screen parent;
    /**
     * Shared by reference with every screen made by openPage, so edits on one tab are still there
     * on the others until Save or Reset.
     */
    private final ConfigDraft draft;
    private final int pageIndex;
    private final List<EditBox> editBoxes = new ArrayList<>();

    private EditBox masterVolumeBox;
    private EditBox pitchVarianceBox;
    /**
     * Set by parseBounded when a value fails, and drawn above the footer buttons while it is not
     * null.
     */
    private String errorMessage;

    public SuperiorSoundsConfigScreen(final Screen parent) {
        // Starts on the general page, with a draft copied from the current config.
        this(parent, 0, ConfigDraft.fromConfig());
    }

    private SuperiorSoundsConfigScreen(final Screen parent, final int pageIndex, final ConfigDraft draft) {
        super(Component.m_237113_("Superior Combat Sounds"));
        this.parent = parent;
        this.pageIndex = pageIndex;
        this.draft = draft;
    }

    @Override
    protected void m_7856_() {
        // Drops any message left from an earlier failed save whenever the widgets are rebuilt.
        this.errorMessage = null;

        if (this.pageIndex == 0) {
            this.initGeneralPage();
        } else {
            // A pageIndex of 2, for example, picks CUE_PAGES[1], the tool cues.
            this.initCuePage(CUE_PAGES[this.pageIndex - 1]);
        }

        this.initFooter();
    }

    private void initGeneralPage() {
        // The general widgets fill a 300-wide column centred on half of f_96543_, and the toggles
        // are 24 apart from y 68 to y 164.
        final int left = this.f_96543_ / 2 - 150;
        int top = 68;

        this.addToggle(left, top, 300, "Sword sounds", () -> this.draft.enableSwordSounds, value -> this.draft.enableSwordSounds = value);
        top += 24;
        this.addToggle(left, top, 300, "Tool sounds", () -> this.draft.enableToolSounds, value -> this.draft.enableToolSounds = value);
        top += 24;
        this.addToggle(left, top, 300, "Bow sounds", () -> this.draft.enableBowSounds, value -> this.draft.enableBowSounds = value);
        top += 24;
        this.addToggle(left, top, 300, "Crossbow sounds", () -> this.draft.enableCrossbowSounds, value -> this.draft.enableCrossbowSounds = value);
        top += 24;
        this.addToggle(left, top, 300, "Equip sounds", () -> this.draft.enableEquipSounds, value -> this.draft.enableEquipSounds = value);

        // These y values sit 5 above the labels that renderGeneralLabels draws at 249 and 277, so
        // labels and fields line up.
        this.masterVolumeBox = this.addNumericField(left + 170, 244, 70, this.draft.masterVolumePercent, value -> this.draft.masterVolumePercent = value);
        this.pitchVarianceBox = this.addNumericField(left + 170, 272, 70, this.draft.pitchVariancePercent, value -> this.draft.pitchVariancePercent = value);

        this.m_264313_(this.masterVolumeBox);
    }

    private void initCuePage(final SoundCue[] cues) {
        final int volumeX = this.f_96543_ / 2 + 10;
        final int cooldownX = this.f_96543_ / 2 + 100;
        final int top = 84;
        final int rowHeight = 26;

        // Rows are 26 apart from y = 84, so five cues end at 188. Fields sit 4 above the row so
        // the label drawn at the row's y lines up with them. The top and rowHeight here must match
        // renderCueLabels.
        for (int i = 0; i < cues.length; i++) {
            final SoundCue cue = cues[i];
            final int y = top + i * rowHeight;

            // The lambdas capture the cue of this pass, so each field writes its text back under
            // its own key in the draft.
            final EditBox volumeBox = this.addNumericField(volumeX, y - 4, 70, this.draft.volumePercents.get(cue), value -> this.draft.volumePercents.put(cue, value));
            this.addNumericField(cooldownX, y - 4, 70, this.draft.cooldownTicks.get(cue), value -> this.draft.cooldownTicks.put(cue, value));

            // Only the first row's volume box is passed to m_264313_, matching the master volume
            // box on the general page.
            if (i == 0) {
                this.m_264313_(volumeBox);
            }
        }
    }

    private void initFooter() {
        this.initTabs();

        // The three footer buttons are placed from half of f_96543_, at 28 above f_96544_; the
        // error text is drawn 14 above them.
        this.m_142416_(Button.m_253074_(Component.m_237113_("Reset to Defaults"), button -> this.resetToDefaults())
            .m_252987_(this.f_96543_ / 2 - 155, this.f_96544_ - 28, 110, 20)
            .m_253136_());
        this.m_142416_(Button.m_253074_(Component.m_237113_("Save"), button -> this.saveAndClose())
            .m_252987_(this.f_96543_ / 2 - 40, this.f_96544_ - 28, 70, 20)
            .m_253136_());
        this.m_142416_(Button.m_253074_(Component.m_237113_("Cancel"), button -> this.m_7379_())
            .m_252987_(this.f_96543_ / 2 + 35, this.f_96544_ - 28, 80, 20)
            .m_253136_());
    }

    private void initTabs() {
        final int gap = 4;
        final int tabCount = TAB_NAMES.length;
        // Tab width is capped between 60 and 90. With an f_96543_ of 400, (400 - 40 - 16) / 5 =
        // 68, the total is 68 * 5 + 16 = 356, and the row starts at x = 22.
        final int tabWidth = Math.max(60, Math.min(90, (this.f_96543_ - 40 - gap * (tabCount - 1)) / tabCount));
        final int totalWidth = tabWidth * tabCount + gap * (tabCount - 1);
        final int startX = (this.f_96543_ - totalWidth) / 2;
        final int y = 34;

        for (int index = 0; index < tabCount; index++) {
            // Copies the loop variable into a final local so each button's lambda opens its own
            // page.
            final int tabIndex = index;
            final Button tabButton = Button.m_253074_(Component.m_237113_(TAB_NAMES[index]), button -> this.openPage(tabIndex))
                .m_252987_(startX + index * (tabWidth + gap), y, tabWidth, 20)
                .m_253136_();
            // The tab of the current page is shown disabled
            tabButton.f_93623_ = tabIndex != this.pageIndex;
            this.m_142416_(tabButton);
        }
    }

    private void addToggle(
        final int x,
        final int y,
        final int width,
        final String label,
        final Supplier<Boolean> getter,
        final Consumer<Boolean> setter
    ) {
        final Button button = Button.m_253074_(toggleMessage(label, getter.get()), pressed -> {
                // Reads the draft afresh on every press rather than using a captured value, so the
                // label always shows what the draft holds.
                final boolean newValue = !getter.get();
                setter.accept(newValue);
                pressed.m_93666_(toggleMessage(label, newValue));
                this.errorMessage = null;
            })
            .m_252987_(x, y, width, 20)
            .m_253136_();

        this.m_142416_(button);
    }

    private EditBox addNumericField(
        final int x,
        final int y,
        final int width,
        final String initialValue,
        final Consumer<String> responder
    ) {
        final EditBox box = new EditBox(this.f_96547_, x, y, width, 18, Component.m_237119_());
        // Accepts only empty text or text made entirely of digits, so a minus sign can never be
        // typed; an empty field is allowed here and is reported as required on save.
        box.m_94153_(value -> value.isEmpty() || value.chars().allMatch(Character::isDigit));
        // Each change is written to the draft at once, so the draft always holds what the fields
        // show.
        box.m_94151_(value -> {
            responder.accept(value);
            box.m_94202_(0xE0E0E0);
            this.errorMessage = null;
        });
        // The responder is set before the starting text, so the starting text also passes through
        // it into the draft.
        box.m_94144_(initialValue);
        this.editBoxes.add(box);
        this.m_142416_(box);
        return box;
    }

    private void openPage(final int nextPage) {
        // Ignores page numbers outside 0 to 4, and does nothing while f_96541_ is null.
        if (nextPage < 0 || nextPage >= PAGE_COUNT || this.f_96541_ == null) {
            return;
        }

        // Keeps the same parent and draft, so Cancel on any page hands back the screen that first
        // opened the editor.
        this.f_96541_.m_91152_(new SuperiorSoundsConfigScreen(this.parent, nextPage, this.draft));
    }

    private void saveAndClose() {
        // On failure, parseBounded has already set errorMessage, and the screen stays open.
        if (!this.applyDraft()) {
            return;
        }

        SuperiorSoundsClientConfig.save();
        this.m_7379_();
    }

    private void resetToDefaults() {
        if (this.f_96541_ == null) {
            return;
        }

        // Only the draft is replaced, so nothing reaches the config until Save, and the current
        // tab stays open.
        this.f_96541_.m_91152_(new SuperiorSoundsConfigScreen(this.parent, this.pageIndex, ConfigDraft.fromDefaults()));
    }

    private boolean applyDraft() {
        // Validation runs first for master volume, then pitch variance, then each cue's volume and
        // cooldown in SoundCue order; the first failure sets the message and stops.
        final Integer masterVolumePercent = parseBounded(this.draft.masterVolumePercent, 0, 200, "Master volume");
        if (masterVolumePercent == null) {
            return false;
        }

        final Integer pitchVariancePercent = parseBounded(this.draft.pitchVariancePercent, 0, 50, "Pitch variance");
        if (pitchVariancePercent == null) {
            return false;
        }

        // Parsed values are held here until all of them have passed, so a failure part way through
        // leaves the config unchanged.
        final Map<SoundCue, Integer> parsedVolumes = new EnumMap<>(SoundCue.class);
        final Map<SoundCue, Integer> parsedCooldowns = new EnumMap<>(SoundCue.class);
        for (final SoundCue cue : SoundCue.values()) {
            final Integer volume = parseBounded(this.draft.volumePercents.get(cue), 0, 100, cueLabel(cue) + " volume");
            if (volume == null) {
                return false;
            }

            final Integer cooldown = parseBounded(this.draft.cooldownTicks.get(cue), 0, 200, cueLabel(cue) + " cooldown");
            if (cooldown == null) {
                return false;
            }

            parsedVolumes.put(cue, volume);
            parsedCooldowns.put(cue, cooldown);
        }

        SuperiorSoundsClientConfig.setEnableSwordSounds(this.draft.enableSwordSounds);
        SuperiorSoundsClientConfig.setEnableToolSounds(this.draft.enableToolSounds);
        SuperiorSoundsClientConfig.setEnableBowSounds(this.draft.enableBowSounds);
        SuperiorSoundsClientConfig.setEnableCrossbowSounds(this.draft.enableCrossbowSounds);
        SuperiorSoundsClientConfig.setEnableEquipSounds(this.draft.enableEquipSounds);
        // Percent values become fractions here: a master volume of 150 is stored as 1.5 and a
        // pitch variance of 4 as 0.04.
        SuperiorSoundsClientConfig.setMasterVolume(masterVolumePercent / 100.0F);
        SuperiorSoundsClientConfig.setPitchVariance(pitchVariancePercent / 100.0F);

        for (final SoundCue cue : SoundCue.values()) {
            SuperiorSoundsClientConfig.setVolumePercent(cue, parsedVolumes.get(cue));
            SuperiorSoundsClientConfig.setCooldownTicks(cue, parsedCooldowns.get(cue));
        }

        return true;
    }

    private Integer parseBounded(final String value, final int min, final int max, final String label) {
        // Empty text is reachable because the field filter allows it.
        if (value == null || value.isBlank()) {
            this.errorMessage = label + " is required.";
            return null;
        }

        final int parsedValue;
        try {
            // A long run of digits such as 99999999999 overflows int and lands in the catch,
            // giving "must be a number" rather than a range error.
            parsedValue = Integer.parseInt(value);
        } catch (final NumberFormatException exception) {
            this.errorMessage = label + " must be a number.";
            return null;
        }

        // Both bounds are inclusive, so for master volume 0 and 200 both pass and 201 fails.
        if (parsedValue < min || parsedValue > max) {
            this.errorMessage = label + " must be between " + min + " and " + max + ".";
            return null;
        }

        return parsedValue;
    }

    @Override
    public void m_86600_() {
        super.m_86600_();
        // Every box made through addNumericField is in editBoxes, so each one gets m_94120_ after
        // the super call.
        for (final EditBox editBox : this.editBoxes) {
            editBox.m_94120_();
        }
    }

    @Override
    public void m_88315_(final GuiGraphics guiGraphics, final int mouseX, final int mouseY, final float partialTick) {
        this.m_280273_(guiGraphics);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        // Draws the title centred at y 12, after the super call and before the page labels.
        guiGraphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 12, LABEL_COLOR);

        if (this.pageIndex == 0) {
            this.renderGeneralLabels(guiGraphics);
        } else {
            this.renderCueLabels(guiGraphics, CUE_PAGES[this.pageIndex - 1]);
        }

        // Drawn 42 above f_96544_, which puts it 14 above the footer buttons at 28 above.
        if (this.errorMessage != null) {
            guiGraphics.m_280653_(this.f_96547_, Component.m_237113_(this.errorMessage), this.f_96543_ / 2, this.f_96544_ - 42, ERROR_COLOR);
        }
    }

    private void renderGeneralLabels(final GuiGraphics guiGraphics) {
        final int left = this.f_96543_ / 2 - 150;

        // Wraps the help text to the 300-wide column at y 200, above the two numeric fields.
        guiGraphics.m_280554_(
            this.f_96547_,
            Component.m_237113_("Master volume is a global multiplier from 0 to 200 percent. Pitch variance is from 0 to 50 percent."),
            left,
            200,
            300,
            DETAIL_COLOR
        );
        guiGraphics.m_280430_(this.f_96547_, Component.m_237113_("Master volume (%)"), left, 249, LABEL_COLOR);
        guiGraphics.m_280430_(this.f_96547_, Component.m_237113_("Pitch variance (%)"), left, 277, LABEL_COLOR);
    }

    private void renderCueLabels(final GuiGraphics guiGraphics, final SoundCue[] cues) {
        final int labelX = this.f_96543_ / 2 - 190;
        final int volumeX = this.f_96543_ / 2 + 16;
        final int cooldownX = this.f_96543_ / 2 + 98;
        final int top = 84;
        final int rowHeight = 26;

        // Column headers sit at y 66, 18 above the first row at 84; volumeX and cooldownX here are
        // close to, but not equal to, the field x values in initCuePage.
        guiGraphics.m_280430_(this.f_96547_, Component.m_237113_("Volume"), volumeX, 66, DETAIL_COLOR);
        guiGraphics.m_280430_(this.f_96547_, Component.m_237113_("Cooldown"), cooldownX, 66, DETAIL_COLOR);

        for (int i = 0; i < cues.length; i++) {
            guiGraphics.m_280430_(this.f_96547_, Component.m_237113_(cueLabel(cues[i])), labelX, top + i * rowHeight, LABEL_COLOR);
        }
    }

    @Override
    public void m_7379_() {
        // Passes the parent to the same call that openPage uses to show a new page, and does
        // nothing while f_96541_ is null.
        if (this.f_96541_ != null) {
            this.f_96541_.m_91152_(this.parent);
        }
    }

    private static Component toggleMessage(final String label, final boolean enabled) {
        return Component.m_237113_(label + ": " + (enabled ? "On" : "Off"));
    }

    private static String cueLabel(final SoundCue cue) {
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
            // This one cue appears on the Bows page; the Crossbows page has no equip row.
            case BOW_EQUIP -> "Bow/crossbow equip";
        };
    }

    // Unsaved edits kept as text, shared between the pages until saved
    private static final class ConfigDraft {
        /**
         * One entry is filled for every SoundCue by fromConfig and by fromDefaults, so the get
         * calls on the cue pages and in applyDraft find a value.
         */
        private final Map<SoundCue, String> volumePercents = new EnumMap<>(SoundCue.class);
        private final Map<SoundCue, String> cooldownTicks = new EnumMap<>(SoundCue.class);

        private boolean enableSwordSounds;
        private boolean enableToolSounds;
        private boolean enableBowSounds;
        private boolean enableCrossbowSounds;
        private boolean enableEquipSounds;
        /**
         * Kept as text so that empty or half-typed input survives page changes and is only checked
         * on save.
         */
        private String masterVolumePercent;
        private String pitchVariancePercent;

        private static ConfigDraft fromConfig() {
            final ConfigDraft draft = new ConfigDraft();
            draft.enableSwordSounds = SuperiorSoundsClientConfig.enableSwordSounds();
            draft.enableToolSounds = SuperiorSoundsClientConfig.enableToolSounds();
            draft.enableBowSounds = SuperiorSoundsClientConfig.enableBowSounds();
            draft.enableCrossbowSounds = SuperiorSoundsClientConfig.enableCrossbowSounds();
            draft.enableEquipSounds = SuperiorSoundsClientConfig.enableEquipSounds();
            // The stored fraction is turned back into a whole percent; for example, 0.04 times 100
            // rounds to 4.
            draft.masterVolumePercent = Integer.toString(Math.round(SuperiorSoundsClientConfig.masterVolume() * 100.0F));
            draft.pitchVariancePercent = Integer.toString(Math.round(SuperiorSoundsClientConfig.pitchVariance() * 100.0F));

            for (final SoundCue cue : SoundCue.values()) {
                draft.volumePercents.put(cue, Integer.toString(SuperiorSoundsClientConfig.volumePercent(cue)));
                draft.cooldownTicks.put(cue, Integer.toString(SuperiorSoundsClientConfig.cooldownTicks(cue)));
            }

            return draft;
        }

        private static ConfigDraft fromDefaults() {
            final ConfigDraft draft = new ConfigDraft();
            draft.enableSwordSounds = true;
            draft.enableToolSounds = true;
            draft.enableBowSounds = true;
            draft.enableCrossbowSounds = true;
            draft.enableEquipSounds = true;
            // The general defaults are fixed here, while the per-cue defaults come from each
            // SoundCue.
            draft.masterVolumePercent = "100";
            draft.pitchVariancePercent = "4";

            for (final SoundCue cue : SoundCue.values()) {
                draft.volumePercents.put(cue, Integer.toString(cue.defaultVolumePercent()));
                draft.cooldownTicks.put(cue, Integer.toString(cue.defaultCooldownTicks()));
            }

            return draft;
        }
    }
}
