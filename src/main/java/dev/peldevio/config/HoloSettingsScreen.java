/*
 * Settings screen that edits a HoloConfig in place. Three toggle buttons and a percent slider
 * write straight into the config's fields, and closing saves the config and returns to the parent
 * screen. init lays out a two-column panel centered on the screen and stores its top edge, which
 * the render step uses to place the title above the panel.
 */
package dev.peldevio.config;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.DoubleConsumer;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class HoloSettingsScreen extends Screen {
    private final Screen parent;
    private final HoloConfig config;
    private int panelTop;

    public HoloSettingsScreen(Screen parent, HoloConfig config) {
        super(Component.translatable("peldevio.settings.title"));
        this.parent = parent;
        this.config = config;
    }

    @Override
    protected void init() {
        // Runs before the widgets read their starting values, so the buttons and slider show
        // sanitized settings.
        config.sanitize();

        // The panel width is clamped to 180..360 px, leaving 16 px on each side. For a width of
        // 427: the panel is 360, each column is (360-8)/2 = 176, left is 33 and right is 33+176+8
        // = 217.
        int panelWidth = Math.min(360, Math.max(180, this.width - 32));
        int gap = 8;
        int columnWidth = (panelWidth - gap) / 2;
        int left = (this.width - panelWidth) / 2;
        int right = left + columnWidth + gap;

        // This is the block height used for vertical centering; the +28 leaves room for the title,
        // and 38 is the lowest allowed top. For a height of 240: (240-108)/2+28 = 94.
        int contentHeight = 108;
        this.panelTop = Math.max(38, (this.height - contentHeight) / 2 + 28);

        addToggle(left, panelTop, columnWidth, "peldevio.option.enabled",
                () -> config.enabled, value -> config.enabled = value);
        addToggle(right, panelTop, columnWidth, "peldevio.option.movement",
                () -> config.movementWhileFocused, value -> config.movementWhileFocused = value);

        addToggle(left, panelTop + 24, columnWidth, "peldevio.option.mod_screens",
                () -> config.applyToModScreens, value -> config.applyToModScreens = value);
        // The slider spans 40%..100% of scale, and each value change writes config.scale through
        // the setter.
        addRenderableWidget(new PercentSlider(right, panelTop + 24, columnWidth,
                "peldevio.option.scale", config.scale, 0.40, 1.0, value -> config.scale = value));

        addRenderableWidget(Button.builder(Component.translatable("gui.done"), button -> onClose())
                .bounds(this.width / 2 - 75, panelTop + 60, 150, 20)
                .build());
    }

    /**
     * On each click the button flips whatever the getter reports, then rebuilds its label from the
     * getter again, so the label shows the stored value.
     */
    private void addToggle(int x, int y, int buttonWidth, String key,
                           BooleanSupplier getter, Consumer<Boolean> setter) {
        addRenderableWidget(Button.builder(toggleLabel(key, getter.getAsBoolean()), button -> {
                    setter.accept(!getter.getAsBoolean());
                    button.setMessage(toggleLabel(key, getter.getAsBoolean()));
                })
                .bounds(x, y, buttonWidth, 20)
                .tooltip(Tooltip.create(Component.translatable(key + ".tooltip")))
                .build());
    }

    /**
     * The option key is a format string that takes the translated On or Off text as its argument.
     */
    private static Component toggleLabel(String key, boolean enabled) {
        return Component.translatable(key, Component.translatable(enabled ? "options.on" : "options.off"));
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor context, int mouseX, int mouseY,
                                   float delta) {
        super.extractRenderState(context, mouseX, mouseY, delta);
        // The title is centered 28 px above the panel, matching the extra 28 added to panelTop.
        context.centeredText(this.font, this.title, this.width / 2, this.panelTop - 28, 0xFFFFFFFF);
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }

    @Override
    public void onClose() {
        // The config is saved before the screen switches. The null check skips the switch when no
        // client is attached.
        config.save();
        if (this.minecraft != null) this.minecraft.gui.setScreen(parent);
    }

    /**
     * Maps the slider's 0..1 position linearly onto minimum..maximum, in both directions.
     */
    private static final class PercentSlider extends AbstractSliderButton {
        private final String translationKey;
        private final double minimum;
        private final double maximum;
        private final DoubleConsumer setter;

        private PercentSlider(int x, int y, int width, String translationKey,
                              double initial, double minimum, double maximum,
                              DoubleConsumer setter) {
            // The starting position is the normalized value. For example, a scale of 0.70 on the
            // range 0.40..1.0 gives (0.70-0.40)/0.60 = 0.5.
            super(x, y, width, 20, Component.empty(),
                    (initial - minimum) / (maximum - minimum));
            this.translationKey = translationKey;
            this.minimum = minimum;
            this.maximum = maximum;
            this.setter = setter;
            setTooltip(Tooltip.create(Component.translatable(translationKey + ".tooltip")));
            // The label passed to super is empty, so it is filled in here.
            updateMessage();
        }

        @Override
        protected void updateMessage() {
            // Shows the setting as a whole percent. For example, a position of 0.5 maps to 0.70,
            // which is shown as 70.
            setMessage(Component.translatable(translationKey, Math.round(settingValue() * 100)));
        }

        @Override
        protected void applyValue() {
            setter.accept(settingValue());
        }

        private double settingValue() {
            return minimum + (maximum - minimum) * value;
        }
    }
}
