package dev.peldevio.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.mojang.blaze3d.platform.Window;

import dev.peldevio.PeldeVioClient;
import dev.peldevio.core.HoloController;

import net.minecraft.client.Minecraft;
import net.minecraft.client.MouseHandler;
import net.neoforged.neoforge.client.ClientHooks;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * While the hologram controller is active, the cursor position handed to the screen scroll hooks
 * is taken from the hologram cursor (converted from GUI coordinates to window pixels) instead of
 * the real mouse position.
 */
@Mixin(ClientHooks.class)
public abstract class ClientHooksMixin {
	/**
	 * The scroll hooks read the raw window pixel position, so the hologram cursor is mapped from
	 * GUI units back to pixels. For example, GUI x 100 with screen width 1920 and scaled width 960
	 * gives 200.
	 */
	@WrapOperation(method = { "onScreenMouseScrollPre", "onScreenMouseScrollPost" },
			at = @At(value = "INVOKE", target = "Lnet/minecraft/client/MouseHandler;xpos()D"))
	private static double peldevio$scrollX(MouseHandler mouse, Operation<Double> original) {
		HoloController c = PeldeVioClient.CONTROLLER;
		// When the controller is inactive, the real mouse position passes through unchanged.
		if (!c.active()) return original.call(mouse);
		Window w = Minecraft.getInstance().getWindow();
		return c.guiX(c.cursorX(), c.cursorY()) * w.getScreenWidth() / w.getGuiScaledWidth();
	}

	/**
	 * Same mapping as the x hook, using the window's height and scaled height.
	 */
	@WrapOperation(method = { "onScreenMouseScrollPre", "onScreenMouseScrollPost" },
			at = @At(value = "INVOKE", target = "Lnet/minecraft/client/MouseHandler;ypos()D"))
	private static double peldevio$scrollY(MouseHandler mouse, Operation<Double> original) {
		HoloController c = PeldeVioClient.CONTROLLER;
		if (!c.active()) return original.call(mouse);
		Window w = Minecraft.getInstance().getWindow();
		return c.guiY(c.cursorX(), c.cursorY()) * w.getScreenHeight() / w.getGuiScaledHeight();
	}
}
