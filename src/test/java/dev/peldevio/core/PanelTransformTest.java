/*
 * Unit tests for how PanelTransform maps points between GUI and screen space, and for its refusal
 * of invalid arguments.
 */
package dev.peldevio.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class PanelTransformTest {
    @Test
    void toGuiUndoesToScreenWithScaleAndRotation() {
        // toGui applied to the output of toScreen must return the starting point within 1e-9.
        PanelTransform transform = new PanelTransform(240, 135, 12, -7, 0.7, 0.4);
        PanelTransform.Point screen = transform.toScreen(100, 50);
        PanelTransform.Point gui = transform.toGui(screen.x(), screen.y());
        assertEquals(100, gui.x(), 1e-9);
        assertEquals(50, gui.y(), 1e-9);
        // With the fifth argument at 2 and no offsets, deltaToGui halves a delta, so 10,4 becomes
        // 5,2.
        assertEquals(new PanelTransform.Point(5, 2), new PanelTransform(0, 0, 0, 0, 2, 0).deltaToGui(10, 4));
    }

    @Test
    void aScaleOfZeroOrANaNIsRefused() {
        assertThrows(IllegalArgumentException.class, () -> new PanelTransform(0, 0, 0, 0, 0, 0));
        // A NaN in the first argument is refused too, not only a bad scale.
        assertThrows(IllegalArgumentException.class, () -> new PanelTransform(Double.NaN, 0, 0, 0, 1, 0));
    }
}
