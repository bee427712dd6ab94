/*
 * Lets code outside ChatComponent read its private line list and scroll offset and call its
 * private scale, width and line-height methods, by casting a ChatComponent instance to this
 * interface.
 */
package dev.peldevio.mixin;

import java.util.List;

import net.minecraft.client.GuiMessage;
import net.minecraft.client.gui.components.ChatComponent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(ChatComponent.class)
public interface ChatHudAccessor {
	@Accessor("trimmedMessages")
	List<GuiMessage.Line> peldevio$getVisibleMessages();

	@Accessor("chatScrollbarPos")
	int peldevio$getScrolledLines();

	@Invoker("getScale")
	double peldevio$getChatScale();

	@Invoker("getWidth")
	int peldevio$getWidth();

	@Invoker("getLineHeight")
	int peldevio$getLineHeight();
}
