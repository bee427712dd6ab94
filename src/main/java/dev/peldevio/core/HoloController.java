/*
 * Decides whether the current screen gets the look/interact mode and routes raw input to match.
 * screenChanged checks the new screen against the rules, centres a virtual pointer and grabs the
 * mouse. tick runs each frame to re-sync: it tears the state down once the screen stops being
 * active, and otherwise keeps the pointer grabbed and the movement keys mirrored. cursorMoved
 * moves the virtual pointer in window pixels. refreshPointerRegion then picks the mode:
 * interacting while the pointer is over the GUI, looking while it is outside, with looking motion
 * drained by takeCameraDelta. handleKey and handleMouseButton track held inputs, run the enable
 * and settings shortcuts and swallow clicks while looking.
 */
package dev.peldevio.core;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.platform.Window;

import dev.peldevio.PeldeVioClient;
import dev.peldevio.api.PeldeVioApi;
import dev.peldevio.config.HoloConfig;
import dev.peldevio.config.HoloSettingsScreen;
import dev.peldevio.mixin.KeyBindingAccessor;
import dev.peldevio.mixin.RecipeAccessor;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.events.ContainerEventHandler;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.ConnectScreen;
import net.minecraft.client.gui.screens.DisconnectedScreen;
import net.minecraft.client.gui.screens.LevelLoadingScreen;
import net.minecraft.client.gui.screens.ProgressScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.AbstractSignEditScreen;
import net.minecraft.client.gui.screens.inventory.BookEditScreen;
import net.minecraft.client.gui.screens.multiplayer.JoinMultiplayerScreen;
import net.minecraft.client.gui.screens.options.controls.KeyBindsScreen;
import net.minecraft.client.gui.screens.recipebook.RecipeBookComponent;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.minecraft.client.gui.screens.worldselection.SelectWorldScreen;
import net.minecraft.network.chat.Component;

import org.lwjgl.glfw.GLFW;

/** Owns the per-session state of the look/interact mode. */
public final class HoloController {
    private HoloConfig config = new HoloConfig();
    /**
     * The screen the mode is attached to, or null; active() also requires it to still be the
     * displayed screen.
     */
    private Screen screen;
    private boolean looking;
    /**
     * Set only for the duration of the grabMouse call inside lockPointer.
     */
    private boolean retainingCursorLock;

    /**
     * Key codes, scan codes and mouse buttons currently held, as seen by the input handlers. They
     * are cleared whenever the window is unfocused, because releases can be missed then.
     */
    private final Set<Integer> physicalKeys = new HashSet<>(), physicalScans = new HashSet<>(), physicalMouse = new HashSet<>();
    /**
     * guiButtons holds presses that were passed to the GUI. The consumed sets hold presses that
     * were swallowed, so that the matching release is swallowed too and vanilla never sees a
     * release without its press.
     */
    private final Set<Integer> guiButtons = new HashSet<>(), consumedKeys = new HashSet<>(), consumedMouse = new HashSet<>();
    /**
     * Centre 0 and scale 1 make toGui return its input unchanged until updateTransform runs.
     */
    private PanelTransform transform = new PanelTransform(0, 0, 0, 0, 1, 0);
    /**
     * The pointer is in window pixels. The camera values accumulate motion made while looking,
     * until takeCameraDelta drains them.
     */
    private double pointerX, pointerY, cameraX, cameraY;
    /**
     * The window size the pointer was last measured against, compared in updateTransform to detect
     * a resize.
     */
    private int pointerWidth, pointerHeight;

    public void configure(HoloConfig settings) { this.config = settings; }
    public HoloConfig config() { return config; }
    public PanelTransform transform() { return transform; }

    /** Always fully focused. */
    public double focusAmount() { return 1.0; }

    /** Panels are always fully opaque. */
    public float panelOpacity() { return 1.0f; }

    /** True only during a pointer re-lock requested by PeldeVio rather than the user. */
    public boolean retainingCursorLock() { return retainingCursorLock; }

    /**
     * Off as soon as the mode is disabled, the attached screen is replaced, the world or player is
     * gone, or an overlay is shown.
     */
    public boolean active() {
        Minecraft client = Minecraft.getInstance();
        return this.config.enabled && this.screen != null && client.gui.screen() == this.screen
                && client.level != null && client.player != null && client.gui.overlay() == null;
    }

    /** Player-dependent features are available only while a living local player and a world exist. */
    public boolean canControlPlayer() {
        Minecraft client = Minecraft.getInstance();
        return client.level != null && client.player != null && client.player.isAlive();
    }

    public boolean looking() { return active() && this.looking; }

    /**
     * Deprecated compatibility spelling. New code should use {@link #looking()} or {@link #interacting()}.
     */
    @Deprecated
    public boolean viewing() { return looking(); }

    public boolean interacting() { return active() && !this.looking; }
    /**
     * Rescales window pixels to GUI-scaled units, e.g. pointerX 960 on a 1920-pixel window with a
     * scaled width of 480 gives 240. The Math.max guards a zero-width window.
     */
    public double cursorX() {
        Window window = Minecraft.getInstance().getWindow();
        return this.pointerX * window.getGuiScaledWidth() / Math.max(1, window.getScreenWidth());
    }
    public double cursorY() {
        Window window = Minecraft.getInstance().getWindow();
        return this.pointerY * window.getGuiScaledHeight() / Math.max(1, window.getScreenHeight());
    }

    /** Movement keys pass through while looking, or while interacting if the config allows it. */
    public boolean movementAllowed() {
        // Never while text is being typed, so keystrokes meant for a text field do not also walk
        // the player.
        return active() && canControlPlayer() && Minecraft.getInstance().isWindowActive() && !typing()
                && (this.looking || this.config.movementWhileFocused);
    }

    /**
     * Checks run in order of precedence: menu and connection screens are always refused, then a
     * config block beats a config allow, then an API rule, then the default of containers, the
     * settings screen, vanilla classes or the mod-screen switch.
     */
    private boolean eligible(Screen next) {
        Minecraft client = Minecraft.getInstance();
        if (!this.config.enabled || next == null || client.level == null || client.player == null) return false;
        if (next instanceof TitleScreen || next instanceof SelectWorldScreen || next instanceof CreateWorldScreen
                || next instanceof JoinMultiplayerScreen || next instanceof ConnectScreen || next instanceof DisconnectedScreen
                || next instanceof LevelLoadingScreen || next instanceof ProgressScreen) return false;
        String name = next.getClass().getName();
        if (this.config.blockedScreenClasses.contains(name)) return false;
        if (this.config.allowedScreenClasses.contains(name)) return true;
        Boolean rule = PeldeVioApi.screenSupport(next);
        if (rule != null) return rule;
        return next instanceof AbstractContainerScreen<?> || next instanceof HoloSettingsScreen
                || name.startsWith("net.minecraft.") || this.config.applyToModScreens;
    }

    /** Re-evaluates the allow/block rules for the newly current screen. */
    public void screenChanged(Screen next) {
        // Re-announcing the same screen is a no-op, so the pointer position and any held buttons
        // survive.
        if (next == this.screen) return;
        Minecraft client = Minecraft.getInstance();
        boolean hadPanel = this.screen != null;
        if (hadPanel) {
            // Held movement and GUI buttons of the previous panel must not carry over.
            releaseMovement();
            // Buttons still held on the old panel are marked consumed, so their releases are not
            // delivered to the next screen.
            this.consumedMouse.addAll(this.guiButtons);
            this.guiButtons.clear();
            mouseBridge().peldevio$clearButtons();
            mouseBridge().peldevio$clearDeltas();
        }
        // State is reset before the eligibility check, so an ineligible screen leaves nothing
        // attached.
        this.screen = null;
        this.looking = false;
        this.cameraY = 0;
        this.cameraX = 0;
        // Applies only when a panel closes back to the world with a living player and a focused
        // window.
        if (hadPanel && next == null && client.player != null && client.player.isAlive() && client.isWindowActive()) {
            // Synchronise any key whose physical state changed while the panel was open.
            for (KeyMapping binding : movementKeys()) {
                ((KeyBindingAccessor) binding).peldevio$setPressed(physicallyPressed(binding));
            }
        }
        if (!eligible(next)) return;
        this.screen = next;
        // The pointer is centred only when entering from no panel, e.g. 1920x1080 gives 960,540.
        // Switching between panels keeps the previous position.
        if (!hadPanel) {
            this.pointerWidth = client.getWindow().getScreenWidth();
            this.pointerHeight = client.getWindow().getScreenHeight();
            this.pointerX = this.pointerWidth / 2.0;
            this.pointerY = this.pointerHeight / 2.0;
        }
        updateTransform(0);
        lockPointer();
    }

    private HoloMouse mouseBridge() { return (HoloMouse) Minecraft.getInstance().mouseHandler; }

    private void lockPointer() {
        Minecraft client = Minecraft.getInstance();
        // An existing grab is left as it is, so no new grab is made and no buffered deltas are
        // cleared.
        if (!active() || !client.isWindowActive() || client.mouseHandler.isMouseGrabbed()) return;
        // Marks the grab as PeldeVio's own so retainingCursorLock reports it; the finally clears
        // the flag even if grabbing throws.
        this.retainingCursorLock = true;
        try {
            client.mouseHandler.grabMouse();
        } finally {
            this.retainingCursorLock = false;
        }
        // Drops any motion buffered around the grab so it is not read as a pointer move.
        mouseBridge().peldevio$clearDeltas();
    }

    private void releasePointer() {
        Minecraft client = Minecraft.getInstance();
        // Read before the state is reset, because only a real grab needs releasing and a cursor
        // restore.
        boolean wasLocked = client.mouseHandler.isMouseGrabbed();
        this.looking = false;
        this.cameraY = 0;
        this.cameraX = 0;
        this.consumedMouse.addAll(this.guiButtons);
        this.guiButtons.clear();
        mouseBridge().peldevio$clearButtons();
        if (wasLocked) {
            client.mouseHandler.releaseMouse();
            // Put the real cursor where the virtual pointer was.
            mouseBridge().peldevio$restoreCursor(this.pointerX, this.pointerY);
        } else {
            mouseBridge().peldevio$clearDeltas();
        }
    }

    /** Synchronises held movement keys and pointer capture with the live input state. */
    public void tick(Minecraft client) {
        // Unfocused windows may miss key releases, so the held sets are emptied rather than
        // trusted.
        if (!client.isWindowActive()) {
            this.physicalKeys.clear();
            this.physicalScans.clear();
            this.physicalMouse.clear();
        }
        // The screen is still recorded but no longer active. If it is still displayed (disabled,
        // or an overlay is shown), the pointer is released; otherwise only the look state is
        // reset. The record is kept while the screen is still shown in a world, so the next active
        // tick re-locks it.
        if (this.screen != null && !active()) {
            releaseMovement();
            if (client.gui.screen() == this.screen) releasePointer();
            else {
                this.looking = false;
                this.cameraY = 0;
                this.cameraX = 0;
            }
            if (client.gui.screen() != this.screen || client.level == null || client.player == null) this.screen = null;
            return;
        }
        if (!active()) return;
        // Losing focus releases the grab on every tick until focus returns, and the next focused
        // tick grabs again.
        if (!client.isWindowActive()) releasePointer();
        else {
            updateTransform(0);
            lockPointer();
            refreshPointerRegion();
        }
        // Movement keys follow the held-input record each tick and are forced up whenever movement
        // is not allowed.
        boolean allow = movementAllowed();
        for (KeyMapping binding : movementKeys()) {
            ((KeyBindingAccessor) binding).peldevio$setPressed(allow && physicallyPressed(binding));
        }
    }

    /**
     * dx and dy are added directly to the window-pixel pointer, then clamped to 0..size-1. The
     * Math.max covers a zero-sized window.
     */
    public void cursorMoved(double dx, double dy) {
        Minecraft client = Minecraft.getInstance();
        if (!active() || !client.isWindowActive()) return;
        updateTransform(0);
        boolean wasLooking = this.looking;
        this.pointerX = Math.clamp(this.pointerX + dx, 0.0, Math.max(0, this.pointerWidth - 1));
        this.pointerY = Math.clamp(this.pointerY + dy, 0.0, Math.max(0, this.pointerHeight - 1));
        refreshPointerRegion();
        // The camera moves only if looking held both before and after the move, so the motion that
        // carries the pointer out of the GUI does not turn the camera.
        if (this.looking && wasLooking) {
            this.cameraX += dx;
            this.cameraY += dy;
        }
    }

    /**
     * Held GUI buttons, a screen drag or a carried stack keep the mode interacting, so dragging
     * past the GUI edge does not flip it to looking.
     */
    private boolean itemOrDragActive() {
        return !this.guiButtons.isEmpty() || (this.screen != null && this.screen.isDragging())
                || (this.screen instanceof AbstractContainerScreen<?> container
                && !container.getMenu().getCarried().isEmpty());
    }

    private void refreshPointerRegion() {
        if (!active()) return;
        // The cursor is converted to GUI-scaled units first, then through the panel transform, to
        // get the GUI point under the pointer.
        double x = guiX(cursorX(), cursorY()), y = guiY(cursorX(), cursorY());
        // An API answer, when given, overrides the built-in region test.
        Boolean integration = PeldeVioApi.interactionRegion(this.screen, x, y);
        boolean inside = integration != null ? integration : GuiRegion.contains(this.screen, x, y);
        boolean nextLooking = canControlPlayer() && Minecraft.getInstance().isWindowActive()
                && !inside && !itemOrDragActive();
        if (!nextLooking) {
            this.cameraY = 0;
            this.cameraX = 0;
            // Buffered deltas are cleared only on the change from looking to interacting.
            if (this.looking) mouseBridge().peldevio$clearDeltas();
        }
        this.looking = nextLooking;
    }

    /** The camera receives motion from the virtual pointer while resting outside the GUI. */
    public PanelTransform.Point takeCameraDelta() {
        // Re-checks the region first, so a pointer now over the GUI yields zero camera motion.
        refreshPointerRegion();
        // Drains the accumulator: each looking motion is returned once and then reset.
        PanelTransform.Point result = new PanelTransform.Point(this.looking ? this.cameraX : 0, this.looking ? this.cameraY : 0);
        this.cameraY = 0;
        this.cameraX = 0;
        return result;
    }

    public boolean isMovementKey(KeyMapping key) {
        for (KeyMapping movement : movementKeys()) if (movement == key) return true;
        return false;
    }

    /**
     * Builds a new seven-entry array from the live options on each call.
     */
    private KeyMapping[] movementKeys() {
        Options options = Minecraft.getInstance().options;
        return new KeyMapping[]{options.keyUp, options.keyDown, options.keyLeft, options.keyRight,
                options.keyJump, options.keyShift, options.keySprint};
    }

    /**
     * Mouse and scan-code bindings use only the recorded sets. Keyboard bindings also poll the
     * live key state, and a negative key value counts as not pressed.
     */
    private boolean physicallyPressed(KeyMapping binding) {
        InputConstants.Key key = ((KeyBindingAccessor) binding).peldevio$getBoundKey();
        if (key.getType() == InputConstants.Type.MOUSE) return this.physicalMouse.contains(key.getValue());
        if (key.getType() == InputConstants.Type.SCANCODE) return this.physicalScans.contains(key.getValue());
        return key.getValue() >= 0 && (this.physicalKeys.contains(key.getValue()) || InputConstants.isKeyDown(key.getValue()));
    }

    private void releaseMovement() {
        // Nothing to release before the options exist.
        if (Minecraft.getInstance().options == null) return;
        for (KeyMapping binding : movementKeys()) ((KeyBindingAccessor) binding).peldevio$setPressed(false);
    }

    /** Returns true only when a pointer or toggle event must not reach vanilla. */
    public boolean handleKey(int key, int scan, int action, int modifiers) {
        if (action == -1 && this.consumedKeys.contains(key)) return true;
        // A release of a consumed key is swallowed here, before any shortcut logic runs.
        if (action == GLFW.GLFW_RELEASE) {
            this.physicalKeys.remove(key);
            this.physicalScans.remove(scan);
            if (this.consumedKeys.remove(key)) return true;
        } else {
            // Repeats as well as presses mark the key held.
            this.physicalKeys.add(key);
            this.physicalScans.add(scan);
        }
        Minecraft client = Minecraft.getInstance();
        if (client.options == null) return false;

        boolean press = action == GLFW.GLFW_PRESS;
        // Shortcuts work only when no text is being typed and the game view, an active panel or
        // the settings screen is shown.
        boolean shortcutContext = !typing() && (client.gui.screen() == null || active()
                || client.gui.screen() instanceof HoloSettingsScreen);
        // The key is recorded as consumed, so its release is also kept from vanilla.
        if (press && shortcutContext && matches(PeldeVioClient.enableKey, key, scan)) { toggleEnabled(); this.consumedKeys.add(key); return true; }
        if (press && shortcutContext && matches(PeldeVioClient.settingsKey, key, scan)
            && client.gui.overlay() == null) {
            openSettings();
            this.consumedKeys.add(key);
            return true;
        }

        // Every other key is passed through to vanilla.
        return false;
    }

    public boolean handleMouseButton(int button, int action, int modifiers) {
        if (action == GLFW.GLFW_RELEASE) {
            this.physicalMouse.remove(button);
            // Check order matters: a swallowed press has its release swallowed, while a release of
            // a button passed to the GUI goes through even if the mode has since switched to
            // looking.
            if (this.consumedMouse.remove(button)) return true;
            if (this.guiButtons.remove(button)) return false;
        } else this.physicalMouse.add(button);

        Minecraft client = Minecraft.getInstance();
        if (client.options == null) return false;
        boolean press = action == GLFW.GLFW_PRESS;
        boolean shortcutContext = !typing() && (client.gui.screen() == null || active()
                || client.gui.screen() instanceof HoloSettingsScreen);
        if (press && shortcutContext && mouseMatches(PeldeVioClient.enableKey, button)) {
            toggleEnabled();
            this.consumedMouse.add(button);
            return true;
        }
        if (press && shortcutContext && mouseMatches(PeldeVioClient.settingsKey, button)
            && client.gui.overlay() == null) {
            openSettings();
            this.consumedMouse.add(button);
            return true;
        }
        if (!active()) return false;
        refreshPointerRegion();
        // Clicks while looking are all swallowed, and presses are recorded so their releases are
        // swallowed too.
        if (this.looking) {
            if (press) this.consumedMouse.add(button);
            return true;
        }
        // Interacting presses reach vanilla and are tracked so that a drag keeps the mode
        // interacting.
        if (press) this.guiButtons.add(button);
        return false;
    }

    /**
     * Matching uses only the key code; the scan argument does not take part.
     */
    private static boolean matches(KeyMapping binding, int key, int scan) {
        return binding != null && binding.matches(InputConstants.Type.KEYBOARD.getOrCreate(key));
    }

    private static boolean mouseMatches(KeyMapping binding, int button) {
        return binding != null && binding.matches(InputConstants.Type.MOUSE.getOrCreate(button));
    }

    /**
     * Checks active() before flipping the flag, because active() reads false once it is disabled.
     * The new state is saved, and enabling re-evaluates the current screen through screenChanged.
     */
    private void toggleEnabled() {
        Minecraft client = Minecraft.getInstance();
        if (active()) releasePointer();
        this.config.enabled = !this.config.enabled;
        this.config.save();
        if (!this.config.enabled) {
            releaseMovement();
            this.screen = null;
        }
        else screenChanged(client.gui.screen());
        if (client.player != null) client.player.sendOverlayMessage(Component.translatable(
                this.config.enabled ? "peldevio.enabled" : "peldevio.disabled"));
    }

    private void openSettings() {
        Minecraft client = Minecraft.getInstance();
        // The settings shortcut works as a toggle: pressing it on the settings screen closes that
        // screen.
        if (client.gui.screen() instanceof HoloSettingsScreen settings) { settings.onClose(); return; }
        // An open container is closed first, and the settings screen takes whichever screen is
        // current after that as its parent.
        if (client.gui.screen() instanceof AbstractContainerScreen<?> container) container.onClose();
        client.gui.setScreen(new HoloSettingsScreen(client.gui.screen(), this.config));
    }

    /** True while the current screen is taking text or key input. */
    private boolean typing() {
        // Only the attached screen is inspected; with no panel, typing is never reported.
        if (this.screen == null) return false;
        return this.screen instanceof BookEditScreen || this.screen instanceof AbstractSignEditScreen
                || (this.screen instanceof KeyBindsScreen keys && keys.selectedKey != null)
                || this.screen.isInputCaptured() || focusedText(this.screen) || PeldeVioApi.isTyping(this.screen);
    }

    /**
     * Walks the listener tree depth-first and stops at the first focused, active, visible text box
     * or input-capturing element, including the recipe book's search box.
     */
    private boolean focusedText(GuiEventListener element) {
        if (element instanceof RecipeBookComponent<?> book && book.isVisible()) {
            EditBox search = ((RecipeAccessor) book).peldevio$search();
            if (search != null && search.isFocused() && search.active && search.visible) return true;
        }
        if (element instanceof EditBox text && text.isFocused() && text.active && text.visible) return true;
        if (element.capturesInput() && element.isFocused()) return true;
        if (element instanceof ContainerEventHandler parent)
            for (GuiEventListener child : parent.children()) {
                if (focusedText(child)) return true;
            }
        return false;
    }

    /** Updates the fixed mapping from virtual-pointer space to the unmoving GUI coordinates. */
    public void updateTransform(float tickDelta) {
        Minecraft client = Minecraft.getInstance();
        if (!active()) return;
        Window window = client.getWindow();
        // Rescales the pointer proportionally, e.g. 960 on a 1920-pixel window becomes 640 on a
        // 1280-pixel window, and drops any pending camera motion.
        if (this.pointerWidth != window.getScreenWidth() || this.pointerHeight != window.getScreenHeight()) {
            // A resize does not imply the user moved; keep the pointer at the same relative position.
            this.pointerX = Math.clamp(this.pointerX * window.getScreenWidth()
                    / Math.max(1, this.pointerWidth), 0.0, Math.max(0, window.getScreenWidth() - 1));
            this.pointerY = Math.clamp(this.pointerY * window.getScreenHeight()
                    / Math.max(1, this.pointerHeight), 0.0, Math.max(0, window.getScreenHeight() - 1));
            this.pointerWidth = window.getScreenWidth();
            this.pointerHeight = window.getScreenHeight();
            this.cameraX = 0;
            this.cameraY = 0;
        }
        // The transform is centred on the GUI-scaled centre, with no offset or rotation. With a
        // 480x270 scaled window and scale 2, a cursor at x 340 maps to 240 + 100/2 = 290.
        this.transform = new PanelTransform(window.getGuiScaledWidth() / 2.0, window.getGuiScaledHeight() / 2.0,
                0, 0, this.config.scale, 0);
    }

    public double guiX(double x, double y) { return this.transform.toGui(x, y).x(); }
    public double guiY(double x, double y) { return this.transform.toGui(x, y).y(); }

    /** Converts a pointer motion into GUI space. */
    public PanelTransform.Point guiDelta(double dx, double dy) { return this.transform.deltaToGui(dx, dy); }
}
