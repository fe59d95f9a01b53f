/*
 * Checks clsconnection by building one that reports to a recording event target, then driving it
 * through its calls and callbacks. Each test starts main first so an activity context exists. It
 * then checks the event and error strings that were recorded, the dialog shown for a resolvable
 * failure and a logged connectivity change.
 */
package com.solrovik.ballbuster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.google.android.gms.common.ConnectionResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** J8 the Google Play connection, as the app uses clsconnection, with its events recorded. */
@RunWith(RobolectricTestRunner.class)
public class ConnectionTest {
	private Events events;

	/**
	 * The debug flag is the last argument. Only the broadcast test sets it, because that test
	 * looks for a log line.
	 */
	private clsconnection connection(boolean debug) throws Exception {
		App.start();
		events = new Events(main.mostCurrent.activityBA);
		clsconnection c = new clsconnection();
		c._initialize(main.mostCurrent.activityBA, true, false, false, events, "Event", "Error", true, debug);
		return c;
	}

	@Test
	public void connectSignInSignOutAndDisconnect() throws Exception {
		clsconnection c = connection(false);
		assertFalse(c._isready());
		c._connectorreconnect();
		App.idle();
		// Connecting raises event 2 and then event 0. The list comparison fixes both the codes and
		// their order.
		assertEquals(Arrays.asList("event 2", "event 0"), events.got);
		assertTrue(c._isready());
		assertTrue(c._issignedin());
		c._signout();
		App.idle();
		assertEquals("event 1", events.got.get(2));
		assertTrue(c._isconnected());
		c._disconnect();
		assertFalse(c._isconnected());
	}

	@Test
	public void failuresReachTheErrorSub() throws Exception {
		clsconnection c = connection(false);
		c._googleplayconnection.onConnectionFailed(new ConnectionResult(8, null));
		// One failed connection yields two errors: error 0 carrying result code 8, then error 3
		// with code 0.
		assertEquals(Arrays.asList("error error 0 code 8", "error error 3 code 0"), events.got);
		c._connectorreconnect();
		App.idle();
		events.got.clear();
		c._googleplayconnection.onConnectionSuspended(2);
		assertEquals(Arrays.asList("error error 1 code 2", "error error 3 code 0"), events.got);
		events.got.clear();
		// A non-zero sign-out status gives a single error 4 that carries that status.
		c._gpc_onsignoutcomplete(8);
		assertEquals(Arrays.asList("error error 4 code 8"), events.got);
	}

	@Test
	public void aResolvableFailureWhileDisconnectedShowsTheErrorDialog() throws Exception {
		clsconnection c = connection(false);
		PendingIntent fix = PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0, new Intent("fix"), PendingIntent.FLAG_IMMUTABLE);
		c._googleplayconnection.onConnectionFailed(new ConnectionResult(2, fix));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// A resolvable failure shows a dialog in place of any event or error.
		assertTrue(events.got.isEmpty());
	}

	@Test
	public void aConnectivityBroadcastReachesItsHandler() throws Exception {
		connection(true);
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		App.idle();
		assertTrue(App.logged("B4A", "GPC_onConnectivityChange: NetworkType="));
	}
}
