/*
 * Replacement of B4A's runtime (not the original): the bitmap that LoadBitmap returns.
 */
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;

public class BitmapWrapper {
	private Bitmap bitmap;

	public void setObject(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public Bitmap getObject() {
		return bitmap;
	}
}
