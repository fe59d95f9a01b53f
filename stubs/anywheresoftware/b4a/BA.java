/*
 * Replacement of B4A's runtime (not the original): the part of anywheresoftware.b4a.BA that this
 * project calls, written from its callers. A BA ties a module or class to its Android context and
 * dispatches events to its subs, the methods named _xxx, by name.
 */
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Locale;

public class BA {
	public static Context applicationContext;
	public static final Locale cul = Locale.US;
	public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();

	public final Context context;
	public final Activity activity;
	/** The process BA of the module; null for a process BA itself. */
	public final BA processBA;
	public final SharedProcessBA sharedProcessBA;
	public HashMap<String, Method> htSubs;
	public final Object eventsTarget;
	public final String className;

	/** A module's BA: a process BA when processBA is null, else the BA of its activity (context). */
	public BA(Context context, BA processBA, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
		this.context = context;
		this.activity = context instanceof Activity ? (Activity) context : null;
		this.processBA = processBA;
		this.sharedProcessBA = processBA == null ? new SharedProcessBA() : processBA.sharedProcessBA;
		this.eventsTarget = eventsTarget;
		this.htSubs = htSubs;
		this.className = className;
		if (processBA == null)
			applicationContext = context.getApplicationContext();
	}

	/** A class module's BA, living in the context of the module or class that initialized it. */
	public BA(BA parent, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
		this(parent.context, parent.processBA != null ? parent.processBA : parent, eventsTarget, htSubs, className);
	}

	/** Maps every method named _xxx of the class under xxx. */
	public void loadHtSubs(Class<?> cls) {
		htSubs = new HashMap<String, Method>();
		for (Method m : cls.getMethods()) {
			if (m.getName().startsWith("_"))
				htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
		}
	}

	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public boolean subExists(String sub) {
		return htSubs != null && htSubs.containsKey(sub.toLowerCase(cul));
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	/** Calls the sub named by the event (case is ignored); a missing sub is skipped unless asked. */
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
		String sub = event.toLowerCase(cul);
		senderHolder.set(sender);
		try {
			if (eventsTarget instanceof SubDelegator) {
				Object r = ((SubDelegator) eventsTarget).callSub(sub, sender, params);
				if (r != SubDelegator.SubNotFound)
					return r;
			}
			Method m = htSubs == null ? null : htSubs.get(sub);
			if (m == null) {
				if (throwErrorIfMissingSub)
					throw new RuntimeException("Sub " + sub + " was not found.");
				return null;
			}
			return m.invoke(Modifier.isStatic(m.getModifiers()) ? null : eventsTarget, params);
		} catch (InvocationTargetException e) {
			throw asRuntime(e.getCause());
		} catch (Exception e) {
			throw asRuntime(e);
		}
	}

	static RuntimeException asRuntime(Throwable t) {
		return t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
	}

	public void setLastException(Exception e) {
		sharedProcessBA.lastException = e;
	}

	/**
	 * Registers the callback under the next request code, then starts the intent from the current
	 * activity; the activity hands the result back through onActivityResult.
	 */
	public void startActivityForResult(IOnActivityResult iOnActivityResult, Intent intent) {
		int code = sharedProcessBA.onActivityResultCode;
		sharedProcessBA.onActivityResult.put(code, iOnActivityResult);
		sharedProcessBA.onActivityResultCode++;
		if (intent == null)
			throw new NullPointerException("intent");
		Activity a = activity != null ? activity : sharedProcessBA.activityBA.activity;
		a.startActivityForResult(intent, code);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		IOnActivityResult i = sharedProcessBA.onActivityResult.remove(requestCode);
		if (i != null)
			i.ResultArrived(resultCode, data);
	}

	public static class SharedProcessBA {
		private int onActivityResultCode = 1;
		final HashMap<Integer, IOnActivityResult> onActivityResult = new HashMap<Integer, IOnActivityResult>();
		public Exception lastException;
		/** The BA of the module's activity that was created last. */
		public BA activityBA;
	}

	public interface SubDelegator {
		Object SubNotFound = new Object();

		Object callSub(String sub, Object sender, Object[] args) throws Exception;
	}

	/** A sub that waits (Sleep): resume runs it on from its state. */
	public abstract static class ResumableSub {
		public int state;
		public int catchState;

		public abstract void resume(BA ba, Object[] result) throws Exception;
	}

	public static void Log(String msg) {
		Log.i("B4A", msg);
	}

	public static String ObjectToString(Object o) {
		return String.valueOf(o);
	}

	public static CharSequence ObjectToCharSequence(Object o) {
		return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
	}

	public static String NumberToString(long n) {
		return String.valueOf(n);
	}

	/** Numbers as they are, text parsed as a number; other text throws NumberFormatException. */
	public static double ObjectToNumber(Object o) {
		if (o instanceof Number)
			return ((Number) o).doubleValue();
		return Double.parseDouble(String.valueOf(o).trim());
	}

	/** The index of the first value equal to o (numbers by value), or -1. */
	public static int switchObjectToInt(Object o, Object... values) {
		for (int i = 0; i < values.length; i++) {
			if (o instanceof Number && values[i] instanceof Number
					? ((Number) o).doubleValue() == ((Number) values[i]).doubleValue()
					: String.valueOf(o).equals(String.valueOf(values[i])))
				return i;
		}
		return -1;
	}

	/** A type's public fields as [Name=value, ...]. */
	public static String TypeToString(Object o, boolean isClass) {
		StringBuilder sb = new StringBuilder("[");
		for (Field f : o.getClass().getFields()) {
			if (Modifier.isStatic(f.getModifiers()))
				continue;
			try {
				if (sb.length() > 1)
					sb.append(", ");
				sb.append(f.getName()).append('=').append(f.get(o));
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
		return sb.append(']').toString();
	}

	@Retention(RetentionPolicy.RUNTIME)
	public @interface Author {
		String value();
	}

	@Retention(RetentionPolicy.RUNTIME)
	public @interface ShortName {
		String value();
	}

	@Retention(RetentionPolicy.RUNTIME)
	public @interface Version {
		float value();
	}

	@Retention(RetentionPolicy.RUNTIME)
	public @interface ActivityObject {
	}

	@Retention(RetentionPolicy.RUNTIME)
	public @interface Hide {
	}
}
