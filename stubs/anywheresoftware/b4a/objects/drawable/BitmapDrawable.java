/*
 * Replacement of B4A's runtime (not the original): B4A's BitmapDrawable, holding Android's.
 */
package anywheresoftware.b4a.objects.drawable;

public class BitmapDrawable {
	private android.graphics.drawable.BitmapDrawable drawable;

	public void setObject(android.graphics.drawable.BitmapDrawable drawable) {
		this.drawable = drawable;
	}

	public android.graphics.drawable.BitmapDrawable getObject() {
		return drawable;
	}
}
