/*
 * Loads a bitmap from the activity's assets with readResource, which needs TUMainAR.s_o already
 * set, then draws it, whole or one source rectangle of it, into a rectangle in virtual coordinates
 * on the current frame's canvas.
 */
package jp.calberia.free;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import java.io.IOException;
import java.io.InputStream;

/**
 * An image from the app's assets, drawn at its own size in virtual coordinates.
 */
public class TUImage {
	Bitmap m_bmp;

	public static TUImage readResource(String name) {
		TUImage tui = new TUImage();
		try (InputStream is = TUMainAR.s_o.getAssets().open(name)) {
			tui.m_bmp = BitmapFactory.decodeStream(is);
		} catch (IOException e) {
			throw new IllegalStateException(name, e);
		}
		return tui;
	}

	public void draw(int x, int y) {
		// A null source rectangle draws the whole bitmap, one virtual unit per bitmap pixel.
		draw(null, x, y, m_bmp.getWidth(), m_bmp.getHeight());
	}

	void draw(Rect src, float x, float y, float w, float h) {
		TUGraphics.s_ca.drawBitmap(m_bmp, src, TUGraphics.getRectF(x, y, w, h), null);
	}
}
