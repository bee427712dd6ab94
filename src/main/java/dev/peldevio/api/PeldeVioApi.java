/*
 * Static registries through which other mods describe their screens. Support rules, key openers,
 * typing checks and hit-test regions are appended to private lists and never removed. Except for
 * the typing check, lookups scan from newest to oldest, so the last matching registration answers,
 * and they return null when nothing matches, which is distinct from an explicit false. The two
 * status queries read the shared controller at call time.
 */
package dev.peldevio.api;

import dev.peldevio.PeldeVioClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.gui.screens.Screen;

/**
 * Extension points for screens of other mods. For every lookup the most
 * recently registered matching entry wins.
 */
public final class PeldeVioApi {
    /**
     * Pairs a screen test with the support flag that screenSupport returns unchanged.
     */
    private record Rule(Predicate<Screen> predicate, boolean supported) {}
    private record Opener(Predicate<Screen> predicate, Supplier<KeyMapping> binding) {}

    /** A cursor position within a screen. */
    public record Pointer(Screen screen, double x, double y) {}

    /**
     * A hit test for screens. {@code contains} runs only for screens that
     * match {@code predicate}.
     */
    private record InteractionRegion(
            Predicate<Screen> predicate,
            Predicate<Pointer> contains) {}

    private static final List<Rule> RULES = new ArrayList<>();
    private static final List<Opener> OPENERS = new ArrayList<>();
    private static final List<Predicate<Screen>> TEXT_INPUT = new ArrayList<>();
    private static final List<InteractionRegion> REGIONS = new ArrayList<>();

    private PeldeVioApi() {}

    /**
     * A later rule overrides earlier ones for screens that both match. A null predicate throws
     * NullPointerException here rather than later at lookup.
     */
    public static void registerScreenRule(Predicate<Screen> predicate, boolean supported) {
        RULES.add(new Rule(Objects.requireNonNull(predicate), supported));
    }

    @Deprecated
    public static void registerOpener(Predicate<Screen> predicate, Supplier<KeyMapping> binding) {
        OPENERS.add(new Opener(Objects.requireNonNull(predicate), Objects.requireNonNull(binding)));
    }

    public static void registerTextInput(Predicate<Screen> isTyping) {
        TEXT_INPUT.add(Objects.requireNonNull(isTyping));
    }

    /**
     * Returns the flag of the newest matching rule. For example, registering "every screen, false"
     * and then "MyScreen, true" gives true for MyScreen and false for all other screens.
     */
    public static Boolean screenSupport(Screen screen) {
        for (int i = RULES.size() - 1; i >= 0; i--) {
            Rule rule = RULES.get(i);
            if (rule.predicate.test(screen)) return rule.supported;
        }
        return null;
    }

    /**
     * The supplier is only called here at lookup, not at registration, and its result is returned
     * as is.
     */
    public static KeyMapping opener(Screen screen) {
        for (int i = OPENERS.size() - 1; i >= 0; i--) {
            Opener opener = OPENERS.get(i);
            if (opener.predicate.test(screen)) return opener.binding.get();
        }
        return null;
    }

    /**
     * Unlike the other lookups, any matching predicate counts, so registration order is
     * irrelevant; with nothing registered the answer is false.
     */
    public static boolean isTyping(Screen screen) {
        return TEXT_INPUT.stream().anyMatch(predicate -> predicate.test(screen));
    }

    /**
     * Registers a hit test for the screens matching {@code screens}.
     */
    public static void registerInteractionRegion(Predicate<Screen> screens,
            Predicate<Pointer> contains) {
        REGIONS.add(new InteractionRegion(Objects.requireNonNull(screens), Objects.requireNonNull(contains)));
    }

    /**
     * Only the newest region whose screen predicate matches is consulted. Its answer is final even
     * when false, so older regions for the same screen are not tried.
     */
    public static Boolean interactionRegion(Screen screen, double x, double y) {
        for (int i = REGIONS.size() - 1; i >= 0; i--) {
            InteractionRegion region = REGIONS.get(i);
            if (region.predicate.test(screen)) return region.contains.test(new Pointer(screen, x, y));
        }
        return null;
    }

    public static boolean isLooking() {
        return PeldeVioClient.CONTROLLER.looking();
    }

    /**
     * @deprecated Use {@link #isLooking()}.
     */
    @Deprecated
    public static boolean isViewing() {
        return isLooking();
    }

    public static boolean isInteracting() {
        return PeldeVioClient.CONTROLLER.interacting();
    }
}
