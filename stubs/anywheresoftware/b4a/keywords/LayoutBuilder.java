/*
 * Replacement of B4A's runtime (not the original): loading a layout. LoadLayout("name") inflates
 * res/layout/name.xml into the panel, wraps every view that has an android:tag under that tag
 * (the designer's name), binds it to the module's field _tag and its click to the sub tag_Click,
 * then runs the designer script designerscripts.LS_name with the panel's size.
 */
package anywheresoftware.b4a.keywords;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;

public class LayoutBuilder {
	private static double scaleRate;
	/** How much bigger the screen is than 320 x 480 dip, as a fraction (negative when smaller). */
	private static double screenDelta;

	public static class ViewWrapperAndAnchor {
		public final ViewWrapper<?> vw;

		public ViewWrapperAndAnchor(ViewWrapper<?> vw) {
			this.vw = vw;
		}
	}

	public static void setScaleRate(double rate) {
		scaleRate = rate;
	}

	/** Scales each view's position and size by 1 + rate * screenDelta. */
	public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
		double scale = 1 + scaleRate * screenDelta;
		for (ViewWrapperAndAnchor v : views.values()) {
			ViewGroup.LayoutParams lp = v.vw.getObject().getLayoutParams();
			if (lp instanceof AbsoluteLayout.LayoutParams) {
				((AbsoluteLayout.LayoutParams) lp).x = (int) (((AbsoluteLayout.LayoutParams) lp).x * scale);
				((AbsoluteLayout.LayoutParams) lp).y = (int) (((AbsoluteLayout.LayoutParams) lp).y * scale);
			}
			if (lp.width >= 0)
				lp.width = (int) (lp.width * scale);
			if (lp.height >= 0)
				lp.height = (int) (lp.height * scale);
		}
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	public static void loadLayout(String name, ViewGroup parent, BA ba) throws Exception {
		name = name.toLowerCase(BA.cul);
		Context context = parent.getContext();
		int first = parent.getChildCount();
		// This stub inflates an Android XML layout resource, unlike B4A, which reads the
		// designer's .bal file from the assets.
		LayoutInflater.from(context).inflate(context.getResources().getIdentifier(name, "layout", context.getPackageName()), parent, true);
		LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
		for (int i = first; i < parent.getChildCount(); i++)
			collect(parent.getChildAt(i), views, ba);
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		screenDelta = (dm.widthPixels + dm.heightPixels) / dm.density / (320 + 480) - 1;
		PanelWrapper panel = new PanelWrapper();
		panel.setObject(parent);
		String pkg = ba.className.substring(0, ba.className.lastIndexOf('.'));
		Class.forName(pkg + ".designerscripts.LS_" + name)
				.getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
				.invoke(null, views, panel.getWidth(), panel.getHeight(), dm.density);
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private static void collect(View v, LinkedHashMap<String, ViewWrapperAndAnchor> views, BA ba) throws Exception {
		if (v.getTag() instanceof String) {
			String tag = (String) v.getTag();
			Field field = null;
			try {
				field = ba.eventsTarget.getClass().getField("_" + tag);
			} catch (NoSuchFieldException e) {
				// a view that the module does not name
			}
			ViewWrapper w = field != null ? (ViewWrapper) field.getType().newInstance() : new ViewWrapper();
			w.setObject(v);
			w.innerInitialize(ba, tag);
			if (field != null)
				field.set(ba.eventsTarget, w);
			views.put(tag, new ViewWrapperAndAnchor(w));
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), views, ba);
		}
	}
}
