/*
 * Replacement of B4A's runtime (not the original): B4A's Activity object, the module's root panel.
 */
package anywheresoftware.b4a.objects;

import android.app.Activity;

import java.util.ArrayList;

public class ActivityWrapper extends PanelWrapper {
	/** Title and event name of each menu item, in the order added. */
	public final ArrayList<String[]> menuItems = new ArrayList<String[]>();

	public void AddMenuItem(CharSequence title, String eventName) {
		menuItems.add(new String[] {title.toString(), eventName});
	}

	public void Finish() {
		((Activity) getObject().getContext()).finish();
	}
}
