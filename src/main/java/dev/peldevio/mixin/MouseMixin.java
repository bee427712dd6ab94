/*
 * Routes the mouse handler's input through the shared controller. Raw moves feed the controller,
 * button events it claims never reach vanilla, and scrolling, screen hover and drags are
 * suppressed while looking. While active, scaled cursor positions come from the controller's
 * cursor mapped through guiX and guiY, and camera turning uses the controller's camera delta
 * instead of the accumulated mouse delta. The class also implements HoloMouse so callers can clear
 * pending deltas and held buttons and restore the real cursor.
 */
package dev.peldevio.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.platform.Window;

import dev.peldevio.PeldeVioClient;
import dev.peldevio.core.HoloController;
import dev.peldevio.core.HoloMouse;
import dev.peldevio.core.PanelTransform;

import net.minecraft.client.Minecraft;
import net.minecraft.client.MouseHandler;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.input.MouseButtonInfo;
import net.minecraft.util.SmoothDouble;

import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(MouseHandler.class)
public abstract class MouseMixin implements HoloMouse {
    @Shadow @Final private Minecraft minecraft;
    @Shadow private double xpos, ypos;
    @Shadow private double accumulatedDX, accumulatedDY;
    @Shadow private double mousePressedTime;
    @Shadow private boolean ignoreFirstMove;
    @Shadow private boolean isLeftPressed, isMiddlePressed, isRightPressed;
    @Shadow private MouseButtonInfo activeButton;
    @Shadow @Final private SmoothDouble smoothTurnX, smoothTurnY;

    /**
     * Raw deltas reach the controller before vanilla runs; moves from other windows are ignored,
     * and so is the move flagged by ignoreFirstMove, which restoreCursor sets so repositioning is
     * not fed in as motion.
     */
    @Inject(method = "onMove", at = @At("HEAD"))
    private void peldevio$move(long window, double x, double y, double dx, double dy, CallbackInfo ci) {
        if (window == minecraft.getWindow().handle() && !this.ignoreFirstMove)
            PeldeVioClient.CONTROLLER.cursorMoved(dx, dy);
    }

    /**
     * When inactive, vanilla turns the player as usual; when the player can't be controlled,
     * pending deltas are dropped without turning so they aren't used later; otherwise turnPlayer
     * runs on the controller's camera delta.
     */
    @WrapOperation(method = "handleAccumulatedMovement", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/MouseHandler;turnPlayer(D)V"))
    private void peldevio$camera(MouseHandler mouse, double time, Operation<Void> original) {
        HoloController c = PeldeVioClient.CONTROLLER;
        if (!c.active()) {
            original.call(mouse, time);
            return;
        }
        if (!c.canControlPlayer()) {
            peldevio$clearDeltas();
            return;
        }
        // The real accumulated deltas are swapped for the controller's delta only around the
        // turnPlayer call and put back in the finally block even if it throws, so the swap never
        // outlasts this call.
        double oldX = this.accumulatedDX;
        double oldY = this.accumulatedDY;
        PanelTransform.Point delta = c.takeCameraDelta();
        this.accumulatedDX = delta.x();
        this.accumulatedDY = delta.y();
        // Resetting the smoothing filters when not looking keeps smoothed motion left from earlier
        // turns out of this one.
        if (!c.looking()) {
            this.smoothTurnX.reset();
            this.smoothTurnY.reset();
        }
        try {
            original.call(mouse, time);
        } finally {
            this.accumulatedDX = oldX;
            this.accumulatedDY = oldY;
        }
    }

    /**
     * The controller gets first claim on button events for the game window; a claimed event is
     * cancelled so vanilla never handles it.
     */
    @Inject(method = "onButton", at = @At("HEAD"), cancellable = true)
    private void peldevio$button(long window, MouseButtonInfo button, int action, CallbackInfo ci) {
        if (window != minecraft.getWindow().handle())
            return;
        if (PeldeVioClient.CONTROLLER.handleMouseButton(button.button(), action, button.modifiers())) {
            // A consumed release also clears vanilla's record of the active button.
            if (action == GLFW.GLFW_RELEASE && this.activeButton != null && this.activeButton.button() == button.button()) {
                // The cancelled release skips vanilla's own reset, so without this the button
                // would stay recorded as active.
                this.activeButton = null;
                this.mousePressedTime = 0.0;
            }
            ci.cancel();
        }
    }

    /**
     * While looking, scroll events for the game window are cancelled before any of vanilla's
     * scroll handling runs.
     */
    @Inject(method = "onScroll", at = @At("HEAD"), cancellable = true)
    private void peldevio$scroll(long window, double x, double y, CallbackInfo ci) {
        if (window == minecraft.getWindow().handle() && PeldeVioClient.CONTROLLER.looking())
            ci.cancel();
    }

    /**
     * While active, the x position comes from the controller's cursor through guiX, which takes
     * both cursor coordinates, replacing vanilla's window-based scaling.
     */
    @Inject(method = "getScaledXPos(Lcom/mojang/blaze3d/platform/Window;)D", at = @At("HEAD"), cancellable = true)
    private void peldevio$x(Window window, CallbackInfoReturnable<Double> cir) {
        HoloController c = PeldeVioClient.CONTROLLER;
        if (c.active())
            cir.setReturnValue(c.guiX(c.cursorX(), c.cursorY()));
    }

    /**
     * Same as the x position, using guiY.
     */
    @Inject(method = "getScaledYPos(Lcom/mojang/blaze3d/platform/Window;)D", at = @At("HEAD"), cancellable = true)
    private void peldevio$y(Window window, CallbackInfoReturnable<Double> cir) {
        HoloController c = PeldeVioClient.CONTROLLER;
        if (c.active())
            cir.setReturnValue(c.guiY(c.cursorX(), c.cursorY()));
    }

    /**
     * Screen hover updates are skipped while looking.
     */
    @WrapOperation(method = "handleAccumulatedMovement", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/screens/Screen;mouseMoved(DD)V"))
    private void peldevio$hover(Screen screen, double x, double y, Operation<Void> original) {
        if (!PeldeVioClient.CONTROLLER.looking())
            original.call(screen, x, y);
    }

    /**
     * While looking, a drag is reported as unhandled without reaching the screen; otherwise, while
     * active, the delta is converted by guiDelta, and when inactive it passes through unchanged,
     * e.g. (3, -2) stays (3, -2).
     */
    @WrapOperation(method = "handleAccumulatedMovement", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/screens/Screen;mouseDragged(Lnet/minecraft/client/input/MouseButtonEvent;DD)Z"))
    private boolean peldevio$drag(Screen screen, MouseButtonEvent event, double dx, double dy, Operation<Boolean> original) {
        HoloController c = PeldeVioClient.CONTROLLER;
        if (c.looking()) return false;
        PanelTransform.Point delta = c.active() ? c.guiDelta(dx, dy) : new PanelTransform.Point(dx, dy);
        return original.call(screen, event, delta.x(), delta.y());
    }

    /**
     * The setScreen call inside grabMouse is skipped while the controller is retaining the cursor
     * lock, leaving the current screen as it is.
     */
    @WrapOperation(method = "grabMouse", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/Gui;setScreen(Lnet/minecraft/client/gui/screens/Screen;)V"))
    private void peldevio$retain(Gui gui, Screen screen, Operation<Void> original) {
        if (!PeldeVioClient.CONTROLLER.retainingCursorLock())
            original.call(gui, screen);
    }

    /**
     * Drops pending mouse motion and the smoothing state, so nothing already queued turns the
     * camera on the next update.
     */
    @Override
    @Unique
    public void peldevio$clearDeltas() {
        this.accumulatedDY = 0.0;
        this.accumulatedDX = 0.0;
        this.smoothTurnX.reset();
        this.smoothTurnY.reset();
    }

    /**
     * Forgets every held button and the active button, so vanilla treats the mouse as fully
     * released even though no release events were sent.
     */
    @Override
    @Unique
    public void peldevio$clearButtons() {
        this.activeButton = null;
        this.mousePressedTime = 0.0;
        this.isRightPressed = false;
        this.isMiddlePressed = false;
        this.isLeftPressed = false;
    }

    /**
     * Releases the grab with the cursor placed at (x, y) and stores that position, so the next
     * move measures its delta from there.
     */
    @Override
    @Unique
    public void peldevio$restoreCursor(double x, double y) {
        InputConstants.releaseMouse(minecraft.getWindow(), x, y);
        this.xpos = x;
        this.ypos = y;
        // The next move is then ignored by onMove's handling, and pending deltas are cleared so
        // nothing left over turns the camera.
        this.ignoreFirstMove = true;
        peldevio$clearDeltas();
    }
}
