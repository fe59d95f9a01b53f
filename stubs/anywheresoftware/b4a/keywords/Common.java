/*
 * Replacement of B4A's runtime (not the original): the keywords that the project's modules reach
 * through __c, a field that stays null, so every member here is static.
 */
package anywheresoftware.b4a.keywords;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.drawable.BitmapWrapper;

import java.io.InputStream;
import java.util.regex.Pattern;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static final anywheresoftware.b4a.objects.streams.File File = new anywheresoftware.b4a.objects.streams.File();

	public static class Gravity {
		public static final int FILL = android.view.Gravity.FILL;
	}

	public static final Regex Regex = new Regex();

	public static class Regex {
		public String[] Split(String pattern, String text) {
			return Pattern.compile(pattern).split(text);
		}
	}

	public static boolean Not(boolean value) {
		return !value;
	}

	public static double Floor(double value) {
		return Math.floor(value);
	}

	public static double Min(double a, double b) {
		return Math.min(a, b);
	}

	/**
	 * The log ID and color are ignored here, and the message goes to the Android log at info level
	 * under B4A; in B4A the color tints the message in the IDE's log.
	 */
	public static void LogImpl(String logId, String message, int color) {
		Log.i("B4A", message);
	}

	public static Exception LastException(BA ba) {
		return ba.sharedProcessBA.lastException;
	}

	public static Object Sender(BA ba) {
		return BA.senderHolder.get();
	}

	public static void ToastMessageShow(CharSequence message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	public static BitmapWrapper LoadBitmap(String dir, String fileName) throws java.io.IOException {
		InputStream in = File.OpenInput(dir, fileName).getObject();
		try {
			BitmapWrapper b = new BitmapWrapper();
			b.setObject(BitmapFactory.decodeStream(in));
			return b;
		} finally {
			in.close();
		}
	}

	/** Resumes the waiting sub on the main looper after the delay. */
	public static void Sleep(final BA ba, final BA.ResumableSub rs, int milliseconds) {
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				try {
					rs.resume(ba, new Object[0]);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		}, milliseconds);
	}

	/** Calls the sub of a class instance or of a running activity module; the caller is the Sender. */
	public static Object CallSubNew(BA ba, Object component, String sub) throws Exception {
		BA target = componentBA(component);
		return target == null ? "" : target.raiseEvent(ba.eventsTarget, sub);
	}

	public static Object CallSubNew2(BA ba, Object component, String sub, Object argument) throws Exception {
		BA target = componentBA(component);
		return target == null ? "" : target.raiseEvent(ba.eventsTarget, sub, argument);
	}

	private static BA componentBA(Object component) throws Exception {
		if (component instanceof B4AClass)
			return ((B4AClass) component).getBA();
		if (component instanceof Class) {
			Object current = ((Class<?>) component).getField("mostCurrent").get(null);
			return current instanceof B4AActivity ? ((B4AActivity) current).activityBA : null;
		}
		return null;
	}

	public static void StartActivity(BA ba, Object component) {
		ba.context.startActivity(new Intent(ba.context, (Class<?>) component));
	}

	public static void StartService(BA ba, Object component) {
		ba.context.startService(new Intent(ba.context, (Class<?>) component));
	}
}
