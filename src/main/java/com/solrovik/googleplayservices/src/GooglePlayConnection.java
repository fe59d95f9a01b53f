package com.solrovik.googleplayservices.src;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.view.Gravity;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.IOnActivityResult;
import anywheresoftware.b4a.objects.collections.List;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesActivityResultCodes;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatch;
import com.google.android.gms.games.request.GameRequest;
import com.google.android.gms.nearby.Nearby;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * B4A components can use this class to interface with Google Play Services
 * by invoking its public methods and listen for Google Play Connection events.
 */
@BA.Author("A. Developer (modifications by B. Contributor)")
@BA.ShortName("GPlayConnection")
@BA.Version(31f)
@BA.ActivityObject
public class GooglePlayConnection implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
   
	/**
	 * The client is static, so every instance shares one connection, and a second instance's
	 * Initialize replaces the client the first one built.
	 */
	private static GoogleApiClient GAC = null;
	private GoogleApiAvailability Availability = null;
	
	//Values for _State
	public static final byte STATE_UNCONFIGURED = 0;	//! Initialize() has not been called
	public static final byte STATE_DISCONNECTED = 1;	//! Disconnected and not signed in.
	public static final byte STATE_CONNECTING = 2;		//! The client is connecting to the service.
	public static final byte STATE_CONNECTED = 3;		//! Connected but not signed in.
	public static final byte STATE_SIGNED_IN = 4;		//! Signed in to the service.

	//Error codes passed as ConnectionError of the "onConnectionFailed" event 
	public static final int RESULT_DEVELOPER_ERROR = 10;
	public static final int RESULT_SERVICE_MISSING = 1;
	public static final int RESULT_SERVICE_VERSION_UPDATE_REQUIRED = 2;
	public static final int RESULT_SERVICE_DISABLED = 3;
	public static final int RESULT_SIGN_IN_REQUIRED = 4;
	public static final int RESULT_LICENSE_CHECK_FAILED = 11;
	public static final int RESULT_SUCCESS = 0;
	public static final int RESULT_SERVICE_INVALID = 9;
	public static final int RESULT_NETWORK_ERROR = 7;
	public static final int RESULT_INTERNAL_ERROR = 8;
	public static final int RESULT_SERVICE_UPDATING = 18;
	public static final int RESULT_SERVICE_MISSING_PERMISSION = 19;
	public static final int RESULT_TIMEOUT = 14;
	public static final int RESULT_RESOLUTION_REQUIRED = 6;
	public static final int RESULT_CANCELED = 13;
	public static final int RESULT_INVALID_ACCOUNT = 5;
	public static final int RESULT_SIGN_IN_FAILED = 17;
	public static final int RESULT_API_UNAVAILABLE = 16;
	public static final int RESULT_INTERRUPTED = 15;
	public static final int RESULT_RESTRICTED_PROFILE = 20;
	
	//These are passed as Cause of the "onConnectionSuspended" event
	public static final int SUSPD_CAUSE_SERVICE_DISCONNECTED = 1;
	public static final int SUSPD_CAUSE_NETWORK_LOST = 2;
	
	/**
	 * Indexed by the STATE_ constants, so the order must match their values 0 to 4, and a new
	 * state needs a new name here.
	 */
	public static final String STATE_NAMES[] = {
		"Unconfigured", "Disconnected", "Connecting", "Connected", "Signed in"
	};
	
	public static boolean DEBUG = false;
	
// Instance state	
	protected static GoogleApiClient getAPIclient() 
    { 
		return GAC; 
    }
    
    byte _State = STATE_UNCONFIGURED;
    /**
     * Cleared when a resolution is cancelled or given up, so that later Connect(False) calls do
     * not reopen a sign-in the user refused.
     */
    private boolean _AutoSignIn = false; //!< Whether Connect may connect without FirstAttempt; set after a successful sign-in
    private ArrayList<GameRequest> _Requests;
    private TurnBasedMatchWrapper _TurnBasedMatch;
    private String _InvitationID;	//the invitation ID received in the connection hint, null if none
    /**
     * Guards against starting a second resolution while one is still shown. It is cleared only
     * when the registered activity result arrives.
     */
    private boolean _ExpectingResolution = false; //! True while waiting for the result of a started resolution
    /**
     * Static as well: the last Initialize sets the event prefix for every instance, and each
     * raised event name is this prefix plus an underscore and a lowercase suffix.
     */
    protected static String _evtPrefix;
    private BA _ba;
    private IOnActivityResult iOnActivityResult;
	
// Internal messaging
	static String ErrorCodeToString(int ErrorCode)
	{
		switch(ErrorCode)
		{
			case RESULT_DEVELOPER_ERROR:			return "Developer error";
			case RESULT_SERVICE_MISSING:			return "Service missing";
			case RESULT_SERVICE_VERSION_UPDATE_REQUIRED: return "Service version update required";
			case RESULT_SERVICE_DISABLED:			return "Service disabled";
			case RESULT_SIGN_IN_REQUIRED:			return "Sign in required";
			case RESULT_LICENSE_CHECK_FAILED:		return "License check failed";
			case RESULT_SUCCESS:					return "Success";
			case RESULT_SERVICE_INVALID:			return "Service invalid";
			case RESULT_NETWORK_ERROR:				return "Network error";
			case RESULT_INTERNAL_ERROR:				return "Internal error";
			case RESULT_SERVICE_UPDATING:			return "Service updating";
			case RESULT_SERVICE_MISSING_PERMISSION:	return "Service missing permission";
			case RESULT_TIMEOUT:					return "Timeout";
			case RESULT_RESOLUTION_REQUIRED:		return "Resolution required";
			case RESULT_CANCELED:					return "Canceled";
			case RESULT_INVALID_ACCOUNT:			return "Invalid account";
			case RESULT_SIGN_IN_FAILED:				return "Sign in failed";
			case RESULT_API_UNAVAILABLE:			return "API unavailable";
			case RESULT_INTERRUPTED:				return "Interrupted";
			case RESULT_RESTRICTED_PROFILE:			return "Restricted profile";
			default:								return "Unknown error code";
		}
	}
	
// Subs Google Play services can use
	/**
	 * Initializes the connection with the default account. EventName is the prefix of the raised events.
	 */
	public void Initialize(BA ba, Options options, String EventName) { 
		// An empty account name makes Initialize2 use the default account.
		Initialize2(ba, "", options , EventName);
	}
	
	/** Same as method {@link #Initialize(BA, Options, String)}, except that you can also pass the account that will be displayed in the login dialog.<br/>
	 * Pass an empty string to use the default account.
	 */
	public void Initialize2(BA ba, String AccountName, Options options , String EventName)
	{
		// A second call throws rather than rebuilding the shared client.
		if(IsInitialized()) throw new RuntimeException("GPlayConnection already initialized.");
        _ba = ba;
		// Lowercased because every event name is built as a lowercase string.
		_evtPrefix = EventName.toLowerCase(BA.cul);
	
		if(DEBUG) BA.Log("Initialize: creating a GoogleAPIClient instance");
		GoogleApiClient.Builder builder = new GoogleApiClient.Builder(ba.context, this, this);
		if(AccountName.length() > 0)
			builder.setAccountName(AccountName);
		else
			builder.useDefaultAccount();
		if(options.GamesAPI) {
            Games.GamesOptions gamesOptions = Games.GamesOptions.builder()
                    .setShowConnectingPopup(options.ShowConnectionPopup)
                    .build();
			builder.addApi(Games.API, gamesOptions);
			builder.addScope(Games.SCOPE_GAMES);
		}
		if(options.SavedGamesAPI) {
			builder.addApi(Drive.API);
			builder.addScope(Drive.SCOPE_APPFOLDER);
		}
		if(options.NearbyConnectionsAPI) {
			builder.addApi(Nearby.CONNECTIONS_API);
		}

		builder.setGravityForPopups(options.GravityForPopup);
		// Built without connecting. The state moves from Unconfigured to Disconnected only after
		// the build succeeds.
		GAC = builder.build();
		
		setState(STATE_DISCONNECTED);
		
		if(DEBUG) BA.Log("Initialize: ready for connection");
	}
	
	/**
	 * Checks if this module is initialized.
	 */
	public boolean IsInitialized() {
		return (_State != STATE_UNCONFIGURED);
	}

	/** <b>Returns</b>: whether the Games API or the Drive API is connected; both require the user to be signed in. */
	public boolean RequiresAuthentication() {
		// Both of these APIs need a signed-in account, so a connection with either of them counts
		// as a sign-in in onConnected.
		return GAC.hasConnectedApi(Games.API) || GAC.hasConnectedApi(Drive.API);
	}

	
	private void setState(byte NewState) {
		// Logs the old state name before it is overwritten.
		if(DEBUG) BA.Log("State change: " + getConnectionStateStr() + " -> " + STATE_NAMES[NewState]);
		_State = NewState; 
	}

	public byte getConnectionState() {
		return _State;
	}

	/**
	 * Returns a string describing the current state of the connection.
	 */
	public String getConnectionStateStr(){
		return STATE_NAMES[_State];
	}
	
	/**
	 * Copies the client's real status into _State. Signed in is kept while the client stays
	 * connected, because the client itself cannot tell connected from signed in.
	 */
	private void UpdateState() {
		if(!IsInitialized()) return;
		if(GAC.isConnecting()) {
			if(_State != STATE_CONNECTING)
				setState(STATE_CONNECTING);
		} else if(GAC.isConnected()) {
			if((_State != STATE_CONNECTED) && (_State != STATE_SIGNED_IN))
				setState(STATE_CONNECTED);
		} else {
			if(_State != STATE_DISCONNECTED)
				setState(STATE_DISCONNECTED);
		}
	}
	
	/**
	 * Starts the connection.
	 * <ul>
	 * <li>If the object is not initialized, an IllegalStateException is thrown. Initialize must be called before this method.</li>
	 * <li>If the client is disconnected, a connection is started when FirstAttempt is true or auto sign-in is enabled.</li>
	 * <li>If the client is connected and FirstAttempt is true, a reconnection is started.</li>
	 * <li>If the client is connecting or signed in, nothing happens.</li>
	 * </ul>
	 * @param FirstAttempt : True to check the availability of Google Play services and connect even without auto sign-in
	 */
	//#Event: onConnectionFailed (ConnectionError As Int, ErrorDescription As String, IsResolvable As Boolean)
	//#Event: onClientConnected
	//#Event: onConnectionSuspended (Cause As Int, Message As String)
	//#Event: onGivingUp (Error As Int, ErrorDescription As String, LastActivityResultCode As Int, LastActivityResultDescription As String)
	//#Event: onSignInSucceeded
	//#Event: onSignInFailed (ErrorCode As Int, ErrorDescription As String)
	//#Event: onSignOutComplete (Error As Int)
	public void Connect(boolean FirstAttempt) {
		// Syncs the state first so that the switch acts on the client's current status and not a
		// stale one.
		UpdateState();

		if(DEBUG) BA.Log("Connect: state = " + getConnectionStateStr());
		switch(_State){
		case STATE_UNCONFIGURED:
			throw new IllegalStateException("Connect: error \"Unconfigured state\". Did you call Initialize?");
		case STATE_DISCONNECTED:
			if (!_AutoSignIn && !FirstAttempt){
				if(DEBUG) BA.Log("Connect: no auto sign-in, FirstAttempt is false");
				break;
			}
			if(DEBUG){
				if (FirstAttempt){
					BA.Log("Connect: first attempt");
				} else {
					BA.Log("Connect: auto sign-in");
				}
			}
			// Only a first attempt checks the device. A non-zero result is reported through
			// onConnectionFailed with the same code and the connection is not started.
			if (FirstAttempt){	//check that Google Play services are available before connecting
				Availability = GoogleApiAvailability.getInstance();
				int GooglePlayAvailable = Availability.isGooglePlayServicesAvailable(_ba.context);
				if(DEBUG) BA.Log("Connect: isGooglePlayServicesAvailable returned " + GooglePlayAvailable);
				if(GooglePlayAvailable != RESULT_SUCCESS){
					_ba.raiseEvent(this, _evtPrefix + "_onconnectionfailed", GooglePlayAvailable, ErrorCodeToString(GooglePlayAvailable), Availability.isUserResolvableError(GooglePlayAvailable));
					break;
				}
			}		
			// Clears data from the previous connection so the new one's hint alone fills it.
			_InvitationID = null;
			_Requests = null;
			_TurnBasedMatch = null;
			setState(STATE_CONNECTING);
			GAC.connect();
			break;
		case STATE_CONNECTING:
			if(DEBUG) BA.Log("Connect: connection in progress, no action required");
			break;
		case STATE_CONNECTED:
			if (FirstAttempt){
				if(DEBUG) BA.Log("Connect: already connected, reconnecting");
				_InvitationID = null;
				_Requests = null;
				_TurnBasedMatch = null;
				setState(STATE_CONNECTING);
				// Reconnect makes the client connect again, and onConnected then re-reads the
				// connection hint.
				GAC.reconnect();
			} else {
				if(DEBUG) BA.Log("Connect: already connected, no action required");
			}
			break;
		case STATE_SIGNED_IN:
			if(DEBUG) BA.Log("Connect: already connected and signed in");
			break;
		}
	}

	/**
	 * Reattaches the Google API client.
	 * <ul>
	 * <li>If the object is not initialized, an IllegalStateException is thrown. Initialize must be called before this method.</li>
	 * <li>If the client is disconnected, a connection is started.</li>
	 * <li>Otherwise, a reconnection is started.</li>
	 * </ul>
	 */
	public void Reconnect() {
		if(!IsInitialized())
			throw new IllegalStateException("Reconnect: error \"Unconfigured state\". Did you call Initialize?");
		
		UpdateState();
		if(DEBUG) BA.Log("Reconnect: state = " + getConnectionStateStr());
		
		// Hint data is cleared before every reconnect, so the getters return nothing until
		// onConnected fills it again.
		_InvitationID = null;
		_Requests = null;
		_TurnBasedMatch = null;
		
		if(_State == STATE_DISCONNECTED) {
			if(DEBUG) BA.Log("Reconnect: disconnected, so connecting");
			setState(STATE_CONNECTING);
			GAC.connect();
		} else {
			if(DEBUG) BA.Log("Reconnect: reconnecting");
			setState(STATE_CONNECTING);
			GAC.reconnect();
		}
	}
	
	/**
	 * Returns the invitation ID this client was connected with, or null if there is none or the client is not signed in.
	 */
	public String getInvitationID() {
		// The hint data is only exposed while signed in. Each of these getters calls UpdateState,
		// so a dropped connection also hides it.
		return IsSignedIn() ? _InvitationID : null;
	}
	
	/**
	 * Returns the Game Requests this client was connected with, or null if the client is not signed in.
	 */
	public List getGameRequests() {
		return IsSignedIn() ? Utils.FromArrayListToB4AList_Request(_Requests != null ? _Requests : new ArrayList<GameRequest>()) : null;
	}
	
	public TurnBasedMatchWrapper getTurnBasedMatch() {
		return IsSignedIn() ? _TurnBasedMatch : null;
	}
	
	
// API Implementations

	@BA.Hide
	@Override
    public void onConnected(Bundle connectionHint)
    {
		// The event is raised before the hint is parsed, so handlers of onClientConnected still
		// see empty invitation, request and match data.
		UpdateState();
		if(DEBUG) BA.Log("onConnected: " + getConnectionStateStr());
		_ba.raiseEvent(this, _evtPrefix + "_onclientconnected");
		
		//Process the connection hint for an invitation, requests or a turn-based match
		if(GAC.hasConnectedApi(Games.API)){
			if(connectionHint != null) {
				if(DEBUG) BA.Log("onConnected: connection hint provided. Checking for invite.");
				Invitation inv = connectionHint.getParcelable("invitation");
				if (inv != null && inv.getInvitationId() != null) {
					// retrieve and cache the invitation ID
					_InvitationID = inv.getInvitationId();
					if(DEBUG) BA.Log("onConnected: Invitation ID = " + _InvitationID);
				}
				if(DEBUG) BA.Log("onConnected: connection hint provided. Checking for requests.");
				// Assigned whenever a hint exists, so the result replaces the null that Connect
				// set. Without a hint it stays null.
				_Requests = Games.Requests.getGameRequestsFromBundle(connectionHint);
				if(DEBUG){
					if(!_Requests.isEmpty()) BA.Log("onConnected: connection hint has " + _Requests.size() + " request(s)");
				}
				if(DEBUG) BA.Log("onConnected: connection hint provided. Checking for TurnBasedMatch game.");
                TurnBasedMatch tbMatch = connectionHint.getParcelable("turn_based_match");
                if (tbMatch != null) { //Wrap the TurnBasedMatch into our Wrapper class
                    _TurnBasedMatch = new TurnBasedMatchWrapper(tbMatch);
                    if (DEBUG) BA.Log("onConnected: TurnBasedMatch = " + _TurnBasedMatch);
                }
			}
		}

		// Only Games or Drive connections move the state to Signed in. A Nearby-only connection
		// stays at Connected.
		if(RequiresAuthentication()) SucceedSignIn();
    }

	/**
	 * Returns true if the client is connected, or false otherwise
	 */
	public boolean IsConnected() {
		UpdateState();
		return (_State == STATE_CONNECTED) || (_State == STATE_SIGNED_IN);
	}
	
	/**
	 * Updates the state of the client to STATE_SIGNED_IN and raises the SignInSucceeded event. Does not verify the sign-in.
	 */
	private void SucceedSignIn() {
		if(DEBUG) BA.Log("SucceedSignIn");
		// The state changes before the event is raised, so IsSignedIn already returns true inside
		// the onSignInSucceeded handler.
		setState(STATE_SIGNED_IN);
		_AutoSignIn = true;
		_ba.raiseEvent(this, _evtPrefix + "_onsigninsucceeded");
	}

	/**
	 * Returns true if the client is signed in, or false otherwise
	 */
	public boolean IsSignedIn() {
		UpdateState();
		return (_State == STATE_SIGNED_IN);
	}

    @BA.Hide
	@Override
    public void onConnectionSuspended(int cause)
    {
		if(DEBUG) BA.Log("onConnectionSuspended: " + cause);
		UpdateState();
		String CauseDescription;
		switch(cause){
			case SUSPD_CAUSE_NETWORK_LOST: CauseDescription = "A peer device connection was lost."; break;
			case SUSPD_CAUSE_SERVICE_DISCONNECTED: CauseDescription = "The service has been killed."; break;
			default: CauseDescription = "Unknown error code";
		}
		_ba.raiseEvent(this, _evtPrefix + "_onconnectionsuspended", cause, CauseDescription);
		if(_State == STATE_DISCONNECTED) {
			if(DEBUG) BA.Log("onConnectionSuspended: already disconnected, so no action taken");
		}
		else{
			if(DEBUG) BA.Log("onConnectionSuspended: still connected -> killing the connection.");
			KillConnection();
			// A suspended connection is torn down instead of being left to recover, and it is
			// reported as a failed sign-in with code 0.
			_ba.raiseEvent(this, _evtPrefix + "_onsigninfailed", 0, "Disconnected");
		}
    }

	/**
	 * Shows the Google Play services error dialog for the given error code
	 */
	public void ShowErrorDialog(int ErrorCode)
	{
		if(Availability == null) Availability = GoogleApiAvailability.getInstance();
		// 9002 is the request code passed with the dialog. No result handler is registered for it
		// here.
		Dialog ErrorDialog = Availability.getErrorDialog(_ba.activity, ErrorCode, 9002);
		if(ErrorDialog != null) ErrorDialog.show();		//no dialog is returned for some error codes
	}
	
	@BA.Hide
	@Override
    public void onConnectionFailed(ConnectionResult result) 
    {
		int ConnectionError = result.getErrorCode();
		if(DEBUG)
		{
			BA.Log("onConnectionFailed: " + ErrorCodeToString(ConnectionError));
			BA.Log(" - code: " + ConnectionError);
			BA.Log(" - resolvable: " + result.hasResolution());
		}

		_ba.raiseEvent(this, _evtPrefix + "_onconnectionfailed", ConnectionError, ErrorCodeToString(ConnectionError), result.hasResolution());

		// The failure event always fires first, then a resolution is tried or the connection is
		// given up.
		ResolveConnectionResult(result);	//try to resolve the failure
    }
    
    static String ActivityResultCodeToString(int ErrorCode)
	{
		switch(ErrorCode)
		{
			case -1:	return "RESULT_OK";
			case 10001:	return "RESULT_RECONNECT_REQUIRED";
			case 10005:	return "RESULT_LEFT_ROOM";
			case 0:		return "RESULT_CANCELED";
			case 10002:	return "SIGN_IN_FAILED";
			case 10006:	return "RESULT_NETWORK_FAILURE";
			case 10007:	return "SEND_REQUEST_FAILED";
			case 10003:	return "RESULT_LICENSE_FAILED";
			case 10008:	return "RESULT_INVALID_ROOM";
			case 10004:	return "RESULT_APP_MISCONFIGURED";
			default:	return String.valueOf(ErrorCode);
		}
	}
    
    
    
    /** <b>Internal method:</b> starts the resolution of a failed connection if it has one, otherwise gives up.
    */
    private void ResolveConnectionResult(ConnectionResult result){
        if (_ExpectingResolution)
        {
            if(DEBUG) BA.Log("ResolveConnectionResult: already expecting the result of a previous resolution.");
        } else if (result.hasResolution())
        {
            if(DEBUG) BA.Log("ResolveConnectionResult: result has resolution. Starting it.");
			iOnActivityResult = new IOnActivityResult() {
                @Override
                public void ResultArrived(int M_resultCode, Intent M_data) {
                    if(DEBUG) BA.Log("OnActivityResult: " + ActivityResultCodeToString(M_resultCode));
                    _ExpectingResolution = false;
                    // A result that arrives after a disconnect or a state change is dropped, so
                    // the client is not connected again by mistake.
                    if(_State != STATE_CONNECTING){
                        if(DEBUG) BA.Log("OnActivityResult: ignoring because state isn't STATE_CONNECTING (it's " + getConnectionStateStr() + ")");
                        return;
                    }
                    if(M_resultCode == Activity.RESULT_OK){
                        if(DEBUG) BA.Log("OnActivityResult: resolution was RESULT_OK, so connecting client again.");
                        GAC.connect();
                    } else	//not RESULT_OK
                    if(M_resultCode == GamesActivityResultCodes.RESULT_RECONNECT_REQUIRED) {
                        if(DEBUG) BA.Log("OnActivityResult: resolution was RECONNECT_REQUIRED, so reconnecting.");
                        GAC.connect();
                    } else
                        if(M_resultCode == Activity.RESULT_CANCELED) {	//the user cancelled the resolution
                            if (DEBUG)
                                BA.Log("OnActivityResult: got a cancellation result, so disconnecting.");
                            _AutoSignIn = false;
                            KillConnection();
                            _ba.raiseEvent(this, _evtPrefix + "_onsigninfailed", M_resultCode, ActivityResultCodeToString(M_resultCode));
                        }else {
                            if (DEBUG) BA.Log("OnActivityResult: not resolved, so giving up.");
                            GiveUp(result.getErrorCode(), M_resultCode);
                        }
                }
            };

            // Callbacks are registered on the process-level BA when there is one, because that is
            // where the activity result is routed.
            BA processBA = _ba.processBA != null ? _ba.processBA : _ba;
            try { //registers the callback; the NullPointerException caused by the null intent is ignored
                // Called with a null intent only to register the callback and advance the request
                // counter, so the NullPointerException is expected and ignored.
                processBA.startActivityForResult(iOnActivityResult, null);
            } catch (NullPointerException e) {

            }
            BA.SharedProcessBA sharedProcessBA = processBA.sharedProcessBA;

            int RequestCode = 0;

            //read the private onActivityResultCode of SharedProcessBA to get the request code of the registered callback
            try
            {
                Field privateField = BA.SharedProcessBA.class.getDeclaredField("onActivityResultCode");
                privateField.setAccessible(true);
                // The counter has already been moved past the code just assigned to the callback,
                // so subtracting 1 gives that code. For example, a field value of 5 means the
                // callback waits for request code 4.
                RequestCode = privateField.getInt(sharedProcessBA) - 1;
            }
            catch(Exception e) {
                // Without this request code, the resolution result could not be routed to the
                // callback, so the failure is raised instead.
                throw new RuntimeException(e);
            }
            try {
                // Set before starting the resolution so that a failure reported while it is shown
                // does not start another one.
                _ExpectingResolution = true;
                result.startResolutionForResult(_ba.activity, RequestCode);
            } catch(IntentSender.SendIntentException e) {
                if(DEBUG) BA.Log("ResolveConnectionResult: SendIntentException, so connecting again.");
                // If the resolution intent cannot be sent, the client simply connects again.
                // _ExpectingResolution stays true, so later failures are not resolved.
                GAC.connect();
            }
        } else {
            if(DEBUG) BA.Log("ResolveConnectionResult: result has no resolution. Giving up.");
            GiveUp(result.getErrorCode(), 0);
        }
	}
	
	/**
	 * Called when we could not resolve the sign-in error, and give up on it. The client must be signed out and disconnected, and a
	 * SignInFailed event must be raised.
	 */
	private void GiveUp(int ErrorCode, int LastActivityResultCode) {
		String LastActivityResultDescription;
		// A canceled result code here (0) is described by the connection error instead of by the
		// activity result.
		if (LastActivityResultCode == Activity.RESULT_CANCELED){
			LastActivityResultDescription = ErrorCodeToString(ErrorCode) + ", not resolved";
		} else {
			LastActivityResultDescription = ActivityResultCodeToString(LastActivityResultCode);
		}
		_ba.raiseEvent(this, _evtPrefix + "_ongivingup", ErrorCode, ErrorCodeToString(ErrorCode), LastActivityResultCode, LastActivityResultDescription);
		// Auto sign-in is turned off before the disconnect so that later Connect(False) calls do
		// nothing.
		_AutoSignIn = false;
		KillConnection();
		_ba.raiseEvent(this, _evtPrefix + "_onsigninfailed", LastActivityResultCode, LastActivityResultDescription);
	}

	/**
	 * <b>Internal method:</b> disconnects the client and resets the connection-specific variables
	 */
	private void KillConnection() {
		if(DEBUG) BA.Log("KillConnection: killing connection.");

		UpdateState();
		// Hint data is reset only when there was a live or pending connection to drop.
		if(_State != STATE_DISCONNECTED) {
			GAC.disconnect();
			
			setState(STATE_DISCONNECTED);
			// Reset connection specific data
			_InvitationID = null;
			_Requests = null;
			_TurnBasedMatch = null;
		}
		if(DEBUG) BA.Log("KillConnection: Google API client disconnected.");
	}
	
	/**
	 * Disconnects the client this component is holding. If SignOut is true, the client is signed out from Google Play Services;
	 * it has no effect if the client is disconnected.
	 */
	public void Disconnect(boolean SignOut)
	{
		UpdateState();
		if(_State == STATE_DISCONNECTED)
		{
			if(DEBUG) BA.Log("Disconnect: already disconnected, ignoring.");
		}
		else
		{
			if(SignOut)
			{
				if(DEBUG) BA.Log("Disconnect: signing out from the Google API client.");
				// The sign-out is only requested here. KillConnection then disconnects right away,
				// so the sign-out callback may run after the disconnect.
				SignOut();
			}
			if(DEBUG) BA.Log("Disconnect: proceeding with disconnection.");
			KillConnection();
		}
	}

	private class SignOutEvent implements ResultCallback<Status>
	{
		//for forwarding the signout event - see SignOut
		@Override
        public void onResult(Status IStatus)
		{
			if(DEBUG) BA.Log("SignOut: complete");
			// After signing out, a still-connected client goes back to Connected instead of
			// staying Signed in.
			if(GAC.isConnected())
				setState(STATE_CONNECTED);
			else
				UpdateState();
			// Raised through raiseEvent2 with the first flag true, so the event can be delivered
			// even while the activity is paused.
			_ba.raiseEvent2(this, true, _evtPrefix + "_onsignoutcomplete", false, IStatus.getStatusCode());
		}
	}
	
	/**
	 * Signs the user out of Google Play Services
	 */
	public void SignOut()
	{
		if(DEBUG) BA.Log("SignOut");
		SignOutEvent event = new SignOutEvent();
		PendingResult<Status> result = Games.signOut(GAC);
		result.setResultCallback(event);
	}
	
	@BA.ShortName("GPlayConnectionOptions")
	public static class Options
	{
		public boolean GamesAPI = true;
		public boolean SavedGamesAPI = false;
		public boolean NearbyConnectionsAPI = false;
		/** Whether to show the connecting popup of the Games API. */
		public boolean ShowConnectionPopup = true;
		/** The gravity of the popups shown by Google Play services. */
		public int GravityForPopup = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
	}
}
