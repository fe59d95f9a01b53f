package com.solrovik.ballbuster;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start here, where Robolectric hosts it: starts main as Android would, prints what its
 * screen shows and saves a picture of it as target/main.png. Not one of the tests; the README's
 * start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	@Test
	public void start() throws Exception {
		// setup() runs create, start and resume, but Activity_Create still waits for a layout
		// pass.
		main activity = Robolectric.buildActivity(main.class).setup().get();
		// Running the looper lets the layout happen, so the screen has its views and size.
		shadowOf(Looper.getMainLooper()).idle();
		View screen = activity.getWindow().getDecorView();
		print(screen);
		// The decor view must already be measured here; a zero width or height would make
		// createBitmap throw.
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		// NATIVE graphics mode is what makes this draw real pixels into the bitmap.
		screen.draw(new Canvas(picture));
		try (FileOutputStream out = new FileOutputStream("target/main.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Picture of the screen: target/main.png");
	}

	private static void print(View v) {
		// A hidden view is skipped together with all of its children.
		if (v.getVisibility() != View.VISIBLE)
			return;
		int[] at = new int[2];
		v.getLocationOnScreen(at);
		// Views are named by their String tag where they have one, else by their class.
		String name = v.getTag() instanceof String ? (String) v.getTag() : v.getClass().getSimpleName();
		String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
		System.out.println(name + text + " at (" + at[0] + ", " + at[1] + ") size " + v.getWidth() + " x " + v.getHeight());
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				print(((ViewGroup) v).getChildAt(i));
		}
	}
}
