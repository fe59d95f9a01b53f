/*
 * Replacement of B4A's runtime (not the original): the activity plumbing of an activity module.
 * The module declares the public static fields mostCurrent and processBA and its subs (static
 * methods named _xxx). This class makes the BAs, raises Process_Globals (once a process), Globals,
 * Activity_Create once the activity has its size, Activity_Resume and Activity_Pause, shows the
 * menu items that the module added and hands activity results to the registered callbacks.
 */
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewTreeObserver;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.reflect.Field;

public abstract class B4AActivity extends Activity {
	public BA activityBA;
	public ActivityWrapper _activity;
	private boolean created;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BA processBA;
		final boolean firstTime;
		try {
			Field field = getClass().getField("processBA");
			processBA = (BA) field.get(null);
			// a new application is a new process
			firstTime = processBA == null || processBA.context != getApplicationContext();
			if (firstTime) {
				processBA = new BA(getApplicationContext(), null, null, null, getClass().getName());
				processBA.loadHtSubs(getClass());
				field.set(null, processBA);
			}
			getClass().getField("mostCurrent").set(null, this);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
		activityBA = new BA(this, processBA, this, processBA.htSubs, getClass().getName());
		processBA.sharedProcessBA.activityBA = activityBA;
		final AbsoluteLayout layout = new AbsoluteLayout(this);
		setContentView(layout);
		_activity = new ActivityWrapper();
		_activity.setObject(layout);
		if (firstTime)
			processBA.raiseEvent(null, "process_globals");
		activityBA.raiseEvent(null, "globals");
		layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				if (created || layout.getWidth() == 0)
					return;
				created = true;
				activityBA.raiseEvent(null, "activity_create", firstTime);
				activityBA.raiseEvent(null, "activity_resume");
				invalidateOptionsMenu();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (created)
			activityBA.raiseEvent(null, "activity_resume");
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (created)
			activityBA.raiseEvent(null, "activity_pause", isFinishing());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		for (int i = 0; i < _activity.menuItems.size(); i++)
			menu.add(0, i, i, _activity.menuItems.get(i)[0]);
		return !_activity.menuItems.isEmpty();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int i = item.getItemId();
		if (i < 0 || i >= _activity.menuItems.size())
			return super.onOptionsItemSelected(item);
		activityBA.raiseEvent(item, _activity.menuItems.get(i)[1] + "_click");
		return true;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		activityBA.onActivityResult(requestCode, resultCode, data);
	}
}
