/*
 * Draws the standard Windows arrow into an off-screen 32-bit bitmap twice, once over black and
 * once over white. Comparing the two results recovers per-pixel alpha and the inverting areas.
 * capture reads the pointer's size and hotspot and frees the bitmaps that GetIconInfo hands back.
 * capturePixels owns the drawing context and DIB section, and draw fills that memory and renders
 * once. Each failure throws IllegalStateException.
 */
package dev.peldevio.render;

import com.sun.jna.Native;
import com.sun.jna.Pointer;
import com.sun.jna.platform.win32.GDI32;
import com.sun.jna.platform.win32.User32;
import com.sun.jna.platform.win32.WinDef;
import com.sun.jna.platform.win32.WinGDI;
import com.sun.jna.platform.win32.WinNT;
import com.sun.jna.ptr.PointerByReference;
import com.sun.jna.win32.StdCallLibrary;
import com.sun.jna.win32.W32APIOptions;

/** Captures and separates the normal Windows pointer as real transparent and inverting pixels. */
final class WindowsPointerCapture {
    private static final int IDC_ARROW = 32512;
    private static final int DI_NORMAL = 0x0003;
    private static final int DI_NOMIRROR = 0x0010;
    /**
     * Caps both dimensions, which bounds each pixel array at 512*512 entries.
     */
    private static final int MAX_POINTER_SIZE = 512;
    private WindowsPointerCapture() {}
    /**
     * color and invert hold width*height entries, row-major from the top; invert is null when no
     * pixel inverts.
     */
    record Pixels(int width, int height, int hotspotX, int hotspotY, int[] color, int[] invert) {}

    static Pixels capture() {
        WinDef.HCURSOR cursor = CursorApi.INSTANCE.LoadCursorW(null, Pointer.createConstant(IDC_ARROW));
        if (cursor == null) throw new IllegalStateException("Windows normal pointer is unavailable");
        WinGDI.ICONINFO info = new WinGDI.ICONINFO();
        if (!User32.INSTANCE.GetIconInfo(cursor, info)) throw new IllegalStateException("Cannot read the Windows pointer");
        try {
            WinGDI.BITMAP bitmap = new WinGDI.BITMAP();
            // A monochrome pointer has no colour bitmap, and its mask stacks the AND and XOR
            // halves vertically, so the height is halved below.
            boolean monochrome = info.hbmColor == null;
            WinDef.HBITMAP source = monochrome ? info.hbmMask : info.hbmColor;
            if (source == null || GDI32.INSTANCE.GetObject(source, bitmap.size(), bitmap.getPointer()) == 0) throw new IllegalStateException("Windows pointer has no bitmap");
            bitmap.read();
            int width = bitmap.bmWidth.intValue(), height = bitmap.bmHeight.intValue() / (monochrome ? 2 : 1);
            if (width < 1 || height < 1 || width > MAX_POINTER_SIZE || height > MAX_POINTER_SIZE) throw new IllegalStateException("Unsupported Windows pointer dimensions");
            return capturePixels(cursor, width, height, info.xHotspot, info.yHotspot);
        } finally {
            // GetIconInfo creates these bitmaps for the caller; they are deleted here even when
            // reading them throws.
            if (info.hbmColor != null) GDI32.INSTANCE.DeleteObject(info.hbmColor);
            if (info.hbmMask != null) GDI32.INSTANCE.DeleteObject(info.hbmMask);
        }
    }

    private static Pixels capturePixels(WinDef.HCURSOR cursor, int width, int height, int hotspotX, int hotspotY) {
        WinDef.HDC dc = GDI32.INSTANCE.CreateCompatibleDC(null);
        if (dc == null) throw new IllegalStateException("Cannot create a pointer drawing context");
        WinDef.HBITMAP dib = null; WinNT.HANDLE previous = null;
        try {
            WinGDI.BITMAPINFO description = new WinGDI.BITMAPINFO();
            // A negative height makes the DIB top-down, so memory row 0 is the top row, as
            // drawRuns expects.
            description.bmiHeader.biWidth = width; description.bmiHeader.biHeight = -height; description.bmiHeader.biPlanes = 1;
            description.bmiHeader.biBitCount = 32; description.bmiHeader.biCompression = WinGDI.BI_RGB;
            PointerByReference pixels = new PointerByReference();
            dib = GDI32.INSTANCE.CreateDIBSection(dc, description, WinGDI.DIB_RGB_COLORS, pixels, null, 0);
            if (dib == null || pixels.getValue() == null) throw new IllegalStateException("Cannot create the pointer bitmap");
            previous = GDI32.INSTANCE.SelectObject(dc, dib);
            // SelectObject signals failure with null or -1; clearing previous keeps the finally
            // block from selecting it back.
            if (previous == null || Pointer.nativeValue(previous.getPointer()) == -1L) { previous = null; throw new IllegalStateException("Cannot select the pointer bitmap"); }
            int count = width * height;
            // Both passes render into the same memory; draw copies each result out before the next
            // pass overwrites it.
            int[] black = draw(cursor, dc, pixels.getValue(), width, height, (byte) 0);
            int[] white = draw(cursor, dc, pixels.getValue(), width, height, (byte) 255);
            int[] color = new int[count], invert = new int[count]; boolean hasInversion = false;
            for (int i = 0; i < count; i++) {
                // DIB bytes are ordered B, G, R, X, so read as a little-endian int, blue is the
                // low byte.
                int b = black[i] & 255, g = black[i] >>> 8 & 255, r = black[i] >>> 16 & 255;
                int db = (white[i] & 255) - b, dg = (white[i] >>> 8 & 255) - g, dr = (white[i] >>> 16 & 255) - r;
                // A channel that is darker over white than over black means the pointer inverts
                // there. Over black an inverted pixel shows 255 and over white it shows 0, so the
                // difference is -255 and the strength is 255.
                if (dr < 0 || dg < 0 || db < 0) {
                    int ir = Math.max(0, -dr), ig = Math.max(0, -dg), ib = Math.max(0, -db);
                    invert[i] = 0xff000000 | (ib << 16) | (ig << 8) | ir; hasInversion = true;
                } else {
                    // A blended pixel shows alpha*c + (255-alpha)*bg/255, so the white-minus-black
                    // difference equals 255-alpha. A difference of 0 gives opaque, and 255 gives
                    // fully transparent.
                    int alpha = 255 - Math.min(255, Math.max(dr, Math.max(dg, db)));
                    // The black-background sample is the premultiplied colour, stored with red in
                    // the low byte.
                    color[i] = (alpha << 24) | (b << 16) | (g << 8) | r;
                }
            }
            return new Pixels(width, height, hotspotX, hotspotY, color, hasInversion ? invert : null);
        } finally {
            // The original object is restored before the DIB is deleted, and the context is
            // deleted last.
            if (previous != null) GDI32.INSTANCE.SelectObject(dc, previous);
            if (dib != null) GDI32.INSTANCE.DeleteObject(dib);
            GDI32.INSTANCE.DeleteDC(dc);
        }
    }

    private static int[] draw(WinDef.HCURSOR cursor, WinDef.HDC dc, Pointer memory, int width, int height, byte background) {
        // The background byte fills every channel, so 0 gives black and 255 gives white.
        memory.setMemory(0, (long) width * height * 4, background);
        if (!CursorApi.INSTANCE.DrawIconEx(dc, 0, 0, cursor, width, height, 0, null, DI_NORMAL | DI_NOMIRROR)) throw new IllegalStateException("Cannot draw the Windows pointer");
        // GdiFlush pushes any batched GDI drawing into the DIB memory before it is read.
        FlushApi.INSTANCE.GdiFlush(); return memory.getIntArray(0, width * height);
    }

    /**
     * Declares LoadCursorW and DrawIconEx directly against user32 with Unicode options.
     */
    private interface CursorApi extends StdCallLibrary {
        CursorApi INSTANCE = Native.load("user32", CursorApi.class, W32APIOptions.UNICODE_OPTIONS);
        WinDef.HCURSOR LoadCursorW(WinDef.HINSTANCE hInstance, Pointer name);
        boolean DrawIconEx(WinDef.HDC dc, int x, int y, WinDef.HICON icon, int width, int height, int step, WinDef.HBRUSH brush, int flags);
    }
    private interface FlushApi extends StdCallLibrary { FlushApi INSTANCE = Native.load("gdi32", FlushApi.class, W32APIOptions.DEFAULT_OPTIONS); boolean GdiFlush(); }
}
