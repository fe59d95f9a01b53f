/*
 * Exercises the googleplayservices library classes hosted by the app's main activity. A helper
 * starts the app, wraps the activity's BA in an Events recorder and initializes a
 * GooglePlayConnection with the prefix GPC; took then reads back and clears the raised events. The
 * tests cover connection states and connection hints, and failed connections resolved through
 * activity results whose request codes come from the BA's counter. They also cover Utils,
 * connectivity broadcasts, clearing notifications by type and the entity wrappers, including
 * participant image loading. Steps call App.idle so that work posted to the main looper has run
 * before the next assertion.
 */
package com.solrovik.googleplayservices.src;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import anywheresoftware.b4a.objects.ImageViewWrapper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.ParticipantResult;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatch;
import com.google.android.gms.games.request.GameRequest;
import com.solrovik.ballbuster.App;
import com.solrovik.ballbuster.Events;
import com.solrovik.ballbuster.main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;

/** L1 to L5: the library's classes, hosted by the app's main activity, with their events recorded. */
@RunWith(RobolectricTestRunner.class)
public class GooglePlayTest {
	/**
	 * Set by connection: the main activity that hosts the library and receives its activity
	 * results.
	 */
	private main activity;
	/**
	 * Each recorded entry reads as the event name, lowercased with the GPC prefix, followed by its
	 * arguments separated by spaces.
	 */
	private Events events;

	/**
	 * Starts the app and initializes a connection for the given account, with default options;
	 * events are raised through the recorder's BA.
	 */
	private GooglePlayConnection connection(String account) {
		activity = App.start().get();
		events = new Events(activity.activityBA);
		GooglePlayConnection gpc = new GooglePlayConnection();
		gpc.Initialize2(events.getBA(), account, new GooglePlayConnection.Options(), "GPC");
		return gpc;
	}

	/**
	 * Returns the events recorded since the last call and clears the record, so each assertion
	 * sees only what the steps just before it raised.
	 */
	private ArrayList<String> took() {
		ArrayList<String> got = new ArrayList<String>(events.got);
		events.got.clear();
		return got;
	}

	@Test
	public void connectReconnectDisconnectAndTheHint() {
		GooglePlayConnection gpc = connection("");
		assertEquals("Disconnected", gpc.getConnectionStateStr());
		// A connection that is already initialized refuses a second Initialize.
		assertThrows(RuntimeException.class, () -> gpc.Initialize(events.getBA(), new GooglePlayConnection.Options(), "GPC"));
		// With no earlier sign-in, a connect that is not a first attempt stays disconnected, even
		// after the looper runs.
		gpc.Connect(false);
		App.idle();
		assertEquals("Disconnected", gpc.getConnectionStateStr());
		// A first-attempt connect shows Connecting at once; the connected and sign-in events come
		// only after idling.
		gpc.Connect(true);
		assertEquals("Connecting", gpc.getConnectionStateStr());
		App.idle();
		assertEquals(Arrays.asList("gpc_onclientconnected", "gpc_onsigninsucceeded"), took());
		assertTrue(gpc.IsConnected());
		// Before any connection hint there are no game requests and no invitation ID.
		assertEquals(0, gpc.getGameRequests().getSize());
		assertNull(gpc.getInvitationID());

		// A connection hint holding an invitation, a list with one game request and a turn-based
		// match; App.entity builds each entity to answer the named getters with the values given.
		Bundle hint = new Bundle();
		hint.putParcelable("invitation", App.entity(Invitation.class, "getInvitationId", "inv1"));
		GameRequest request = App.entity(GameRequest.class);
		hint.putParcelableArrayList("requests", new ArrayList<GameRequest>(Arrays.asList(request)));
		TurnBasedMatch match = App.entity(TurnBasedMatch.class);
		hint.putParcelable("turn_based_match", match);
		// onConnected copies each hint entry into the connection, which wraps the request and the
		// match around the same objects.
		gpc.onConnected(hint);
		assertEquals("inv1", gpc.getInvitationID());
		assertSame(request, ((GameRequestWrapper) gpc.getGameRequests().Get(0))._GameRequest);
		assertSame(match, gpc.getTurnBasedMatch()._TurnBasedMatch);

		// Disconnect drops the invitation ID at once, but the sign-out event arrives only after
		// idling, so took first discards the events recorded before it.
		gpc.Disconnect(true);
		assertEquals("Disconnected", gpc.getConnectionStateStr());
		assertNull(gpc.getInvitationID());
		took();
		App.idle();
		assertEquals(Arrays.asList("gpc_onsignoutcomplete 0"), took());
		// signed in once, so a connect that is not a first attempt signs in again
		gpc.Connect(false);
		App.idle();
		assertEquals("Signed in", gpc.getConnectionStateStr());
		// Reconnect passes through Connecting and returns to Signed in once the looper runs.
		gpc.Reconnect();
		assertEquals("Connecting", gpc.getConnectionStateStr());
		App.idle();
		assertEquals("Signed in", gpc.getConnectionStateStr());
	}

	/**
	 * Starts a first-attempt connect and fails it with status 4 and a pending intent as its
	 * resolution. The connection raises onconnectionfailed with the status, its text and true,
	 * then starts the resolution for a result. Returns that request's code.
	 */
	private int failWithResolution(GooglePlayConnection gpc) {
		gpc.Connect(true);
		PendingIntent fix = PendingIntent.getActivity(activity, 0, new Intent("fix"), PendingIntent.FLAG_IMMUTABLE);
		gpc.onConnectionFailed(new ConnectionResult(4, fix));
		assertEquals(Arrays.asList("gpc_onconnectionfailed 4 Sign in required true"), took());
		return shadowOf(activity).getLastIntentSenderRequest().requestCode;
	}

	@Test
	public void aResolutionsResultArrivesThroughTheRequestCodeTheRuntimeAssigned() {
		GooglePlayConnection gpc = connection("");
		int code = failWithResolution(gpc);
		// RESULT_OK sent to the registered code signs in after idling.
		activity.onActivityResult(code, Activity.RESULT_OK, null);
		App.idle();
		assertEquals("Signed in", gpc.getConnectionStateStr());
		gpc.Disconnect(false);
		took();

		int cancelled = failWithResolution(gpc);
		// BA hands out request codes from a counter that grows by one with each registration, so
		// the second resolution gets the next code.
		assertEquals(code + 1, cancelled);
		activity.onActivityResult(cancelled, Activity.RESULT_CANCELED, null);
		// A cancelled resolution raises onsigninfailed at once with code 0, and the state falls
		// back to Disconnected only after idling.
		assertEquals(Arrays.asList("gpc_onsigninfailed 0 RESULT_CANCELED"), took());
		App.idle();
		assertEquals("Disconnected", gpc.getConnectionStateStr());

		// Result code 10002 is reported as SIGN_IN_FAILED: the connection first raises ongivingup
		// with the original status and then onsigninfailed.
		activity.onActivityResult(failWithResolution(gpc), 10002, null);
		assertEquals(Arrays.asList("gpc_ongivingup 4 Sign in required 10002 SIGN_IN_FAILED", "gpc_onsigninfailed 10002 SIGN_IN_FAILED"), took());
		// giving up ends auto sign-in
		gpc.Connect(false);
		assertEquals("Disconnected", gpc.getConnectionStateStr());
	}

	@Test
	public void utilsAnswerFromTheAppAndTheAccountAndStartActivitiesForResult() {
		// The account passed to Initialize2 is what Utils reports as the current account name.
		connection("ann@example.com");
		assertEquals("1234567890", Utils.getAppId());
		assertEquals("ann@example.com", Utils.getCurrentAccountName());
		Intent settings = Utils.GetSettingsIntent();
		// The result comes back as onactivityresult with the name given here, the result code (-1
		// is RESULT_OK) and the returned intent.
		Utils.StartActivityForResult(events.getBA(), settings, "settings");
		int code = shadowOf(activity).getNextStartedActivityForResult().requestCode;
		Intent back = new Intent("back");
		activity.onActivityResult(code, Activity.RESULT_OK, back);
		assertEquals(Arrays.asList("gpc_onactivityresult settings -1 " + back), took());
	}

	/**
	 * A network info with no detailed state, subtype 0 and marked available.
	 */
	private static NetworkInfo network(int type, NetworkInfo.State state) {
		return ShadowNetworkInfo.newInstance(null, type, 0, true, state);
	}

	/** As Android sends it: with the network that changed. */
	private static void broadcastChange(NetworkInfo changed) {
		// Sends the connectivity broadcast with the changed network as its extra, then idles so
		// that registered receivers have run.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, changed));
		App.idle();
	}

	@Test
	public void networkInfoAnswersFromTheConnectivityManagerAndReportsChanges() {
		connection("");
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifi = network(ConnectivityManager.TYPE_WIFI, NetworkInfo.State.CONNECTED);
		shadowOf(cm).setActiveNetworkInfo(wifi);
		Network_Info ni = new Network_Info();
		ni.Initialize();
		// The active network is read from the ConnectivityManager.
		assertEquals(Network_Info.NETWORK_WIFI, ni.getActiveNetwork());
		assertTrue(ni.IsConnected());
		Network_Info.RegisterConnectivityChangeListener(events.getBA());
		broadcastChange(wifi);
		// The change event carries the active network's type, 1 for Wi-Fi, then true.
		assertEquals(Arrays.asList("gpc_onconnectivitychange 1 true"), took());

		shadowOf(cm).setActiveNetworkInfo(null);
		assertEquals(Network_Info.NETWORK_NONE, ni.getActiveNetwork());
		assertFalse(ni.IsConnected());
		broadcastChange(network(ConnectivityManager.TYPE_MOBILE, NetworkInfo.State.CONNECTING));
		// The event reports -1 from the manager's empty active network, not the mobile network
		// named in the broadcast.
		assertEquals(Arrays.asList("gpc_onconnectivitychange -1 true"), took());
		// After unregistering, a further broadcast raises nothing.
		Network_Info.UnregisterConnectivityChangeListener(events.getBA());
		broadcastChange(wifi);
		assertTrue(took().isEmpty());
	}

	@Test
	public void notificationsAreClearedByType() {
		connection("");
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		// Posts three notifications, with ids 1, 2 and 4.
		for (int id : new int[] {1, 2, 4})
			nm.notify(id, new Notification.Builder(activity, "games").setSmallIcon(android.R.drawable.star_on).build());
		NotificationsWrapper n = new NotificationsWrapper();
		n.Initialize();
		// Clearing the invitation and request types together leaves only the notification with id
		// 2.
		n.Clear(NotificationsWrapper.NOTIFICATION_TYPE_INVITATION | NotificationsWrapper.NOTIFICATION_TYPE_REQUEST);
		assertEquals(1, shadowOf(nm).size());
		assertTrue(shadowOf(nm).getNotification(2) != null);
		n.ClearAll();
		assertEquals(0, shadowOf(nm).size());
	}

	@Test
	public void wrappersAnswerFromTheirEntitiesAndLoadParticipantImages() throws Exception {
		connection("");
		// Copies the bundled orange.png asset to a file, so the participant's icon URIs point at a
		// real image.
		java.io.File png = App.file("icon.png");
		Files.copy(activity.getAssets().open("orange.png"), png.toPath(), StandardCopyOption.REPLACE_EXISTING);
		Uri icon = Uri.fromFile(png);
		// The participant answers only the getters named here; its result is a tie with placing 2.
		Participant inviter = App.entity(Participant.class, "getDisplayName", "Ann", "getIconImageUri", icon, "getHiResImageUri", icon,
				"getResult", new ParticipantResult("p1", ParticipantResultWrapper.MATCH_RESULT_TIE, 2));
		InvitationWrapper inv = new InvitationWrapper(App.entity(Invitation.class, "getInviter", inviter, "getVariant", 3,
				"getParticipants", new ArrayList<Participant>(Arrays.asList(inviter))));
		// The entity was given no invitation ID and no game, and the wrapper answers with an empty
		// string and null.
		assertEquals("", inv.getInvitationId());
		assertEquals(3, inv.getVariant());
		assertNull(inv.getGame());
		assertEquals(1, inv.getParticipants().getSize());
		ParticipantWrapper p = inv.getInviter();
		assertEquals("Ann", p.getDisplayName());
		// The participant was given no player, so the wrapper answers null.
		assertNull(p.getPlayer());
		ParticipantResultWrapper r = p.getResult();
		assertEquals("p1", r.getParticipantId());
		assertEquals(2, r.getPlacing());
		assertEquals(ParticipantResultWrapper.MATCH_RESULT_TIE, r.getResult());
		// Initialize replaces the participant ID, placing and result with the values given.
		r.Initialize("p2", 1, ParticipantResultWrapper.MATCH_RESULT_WIN);
		assertEquals(1, r.getPlacing());
		assertEquals(ParticipantResultWrapper.MATCH_RESULT_WIN, r.getResult());

		ImageViewWrapper view = new ImageViewWrapper();
		view.setObject(new ImageView(activity));
		// GetIconImage returns the icon URI as text and sets the loaded image on the view.
		assertEquals(icon.toString(), p.GetIconImage(events.getBA(), view));
		assertTrue(view.getObject().getDrawable() != null);
		// GetHiResImage2 raises onimageloaded on the BA passed in, with the URI and further values
		// after it.
		p.GetHiResImage2(events.getBA());
		assertTrue(took().get(0).startsWith("gpc_onimageloaded " + icon + " "));
		// a second caller gets its own event
		Events other = new Events(activity.activityBA);
		p.GetHiResImage2(other.getBA());
		assertTrue(other.got.get(0).startsWith("gpc_onimageloaded " + icon + " "));
	}
}
