/*
 * Wraps a GooglePlayConnection and a Network_Info and turns the connection's callbacks into calls
 * on a target object the caller chooses. Success outcomes go to the event sub as a byte code, and
 * failures go to the error sub as a _typerror record. _initialize must be called first: it builds
 * the BA context, which runs _class_globals to create both helper objects and set the code
 * constants, and only then stores the target, the sub names and the options. The handler methods
 * carry the gpc_ prefix, which matches the "GPC" name given to the connection at initialization.
 * The query and command methods act directly on the shared _googleplayconnection field.
 */
package com.solrovik.ballbuster;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class clsconnection extends B4AClass.ImplB4AClass implements BA.SubDelegator
{
	/**
	 * Record sent to the error sub: Code holds the callback's status or cause number, Msg its
	 * text, and Error one of the _error_ codes that names which callback failed.
	 */
	public static class _typerror {
		public boolean IsInitialized;
		public int Code ; 
		public String Msg ; 
		public byte Error ; 
		/**
		 * Sets IsInitialized and resets the other fields to 0 or the empty string; each handler
		 * calls it before filling in the fields.
		 */
		public void Initialize() {
			IsInitialized = true;
			Code = 0;
			Msg = "";
			Error = 0;
		}
		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}
	}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Every callback handler and query method below reads this single field.
 */
public com.solrovik.googleplayservices.src.GooglePlayConnection _googleplayconnection = null;
public com.solrovik.googleplayservices.src.Network_Info _networkinfo = null;
/**
 * Error codes 0 to 4 and success codes 0 to 2 overlap numerically, so a receiver must tell them
 * apart by which sub got the value, the event sub or the error sub.
 */
public byte _error_connection_failed = 0;
public byte _error_connection_suspended = 0;
public byte _error_no_network = 0;
public byte _error_signin_failed = 0;
public byte _error_signout = 0;
public byte _success_signin = 0;
public byte _success_signout = 0;
public byte _success_connected = 0;
/**
 * Holds a new plain Object until _initialize stores the caller's target; the two sub names stay
 * empty until then.
 */
public Object _eventtarget = null;
public String _eventsubname = "";
public String _errorsubname = "";
public main _main = null;
public highscores _highscores = null;
public help _help = null;
public starter _starter = null;
 
public clsconnection() {}
/**
 * Static, so the sub table loaded by the first instance's innerInitialize is reused by every later
 * instance.
 */
private static HashMap<String, Method> htSubs;
/**
 * The BA is created only on the first call, but later calls still go on to reach class_globals,
 * which resets every field.
 */
private void innerInitialize(BA _ba) throws Exception {
    if (ba == null) {
        ba = new BA(_ba, this, htSubs, "com.solrovik.ballbuster.clsconnection");
        if (htSubs == null) {
            ba.loadHtSubs(this.getClass());
            htSubs = ba.htSubs;
        }
        
    }
    // Shell mode decides whether class_globals is reached by a reflective call or by raising it as
    // an event through ba.
    if (BA.isShellModeRuntimeCheck(ba)) 
			this.getClass().getMethod("_class_globals", clsconnection.class).invoke(this, new Object[] {null});
        else 
			ba.raiseEvent2(null, true, "class_globals", false);
}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
    // Records the sender, then reports every sub name as not found.
    BA.senderHolder.set(sender);
    return BA.SubDelegator.SubNotFound;
}
/**
 * Calls Connect(False) whenever _isready is false, including when the connection requires
 * authentication and is connected but not signed in.
 */
public String  _connectifneeded() throws Exception{
if (__c.Not(_isready())) { 
_googleplayconnection.Connect(__c.False);
 };
return "";
}
/**
 * Runs during innerInitialize; besides setting the constants, it replaces both helper objects and
 * clears the target and the sub names.
 */
public String  _class_globals() throws Exception{
_googleplayconnection = new com.solrovik.googleplayservices.src.GooglePlayConnection();
_networkinfo = new com.solrovik.googleplayservices.src.Network_Info();
_error_connection_failed = (byte)(0);
_error_connection_suspended = (byte)(1);
_error_no_network = (byte)(2);
_error_signin_failed = (byte)(3);
_error_signout = (byte)(4);
_success_signin = (byte)(0);
_success_signout = (byte)(1);
_success_connected = (byte)(2);
_eventtarget = new Object();
_eventsubname = "";
_errorsubname = "";
return "";
}
public String  _gpc_onclientconnected() throws Exception{
if (_googleplayconnection.DEBUG) { 
__c.LogImpl("414811137","GPC_onClientConnected",0);};
// Forwards success code 2, _success_connected, to the event sub on the stored target.
__c.CallSubNew2(ba,_eventtarget,_eventsubname,(Object)(_success_connected));
return "";
}
/**
 * A resolvable failure shows the error dialog only when the connection is disconnected and
 * raises no error event; only an unresolvable failure reaches the error sub.
 */
public String  _gpc_onconnectionfailed(int statusCode,String msg,boolean canResolve) throws Exception{
_typerror _e = null;
if (_googleplayconnection.DEBUG) { 
__c.LogImpl("414876673","GPC_onConnectionFailed: ErrorMsg=\""+msg+"\" Resolvable="+BA.ObjectToString(canResolve),0);};
if (canResolve) { 
if (_googleplayconnection.getConnectionState()==_googleplayconnection.STATE_DISCONNECTED) { 
_googleplayconnection.ShowErrorDialog(statusCode);
 };
 }else {
// Only reached when canResolve is false; the record carries Error 0, _error_connection_failed.
_e = new _typerror();
_e.Initialize();
_e.Code = statusCode;
_e.Msg = msg;
_e.Error = _error_connection_failed;
__c.CallSubNew2(ba,_eventtarget,_errorsubname,(Object)(_e));
 };
return "";
}
/**
 * Unlike a failure, a suspension is always forwarded: the error sub receives Error 1 with the
 * cause number in Code, while the log shows only msg under the Cause label.
 */
public String  _gpc_onconnectionsuspended(int cause,String msg) throws Exception{
_typerror _e = null;
if (_googleplayconnection.DEBUG) { 
__c.LogImpl("414942209","GPC_onConnectionSuspended: Cause=\""+msg+"\"",0);};
_e = new _typerror();
_e.Initialize();
_e.Code = cause;
_e.Msg = msg;
_e.Error = _error_connection_suspended;
__c.CallSubNew2(ba,_eventtarget,_errorsubname,(Object)(_e));
return "";
}
/**
 * Only logs when DEBUG is set; neither this handler nor _gpc_ongivingup forwards anything to the
 * target.
 */
public String  _gpc_onconnectivitychange(int networkType,boolean IsConnectedOrConnecting) throws Exception{
if (_googleplayconnection.DEBUG) { 
__c.LogImpl("415204353","GPC_onConnectivityChange: NetworkType="+BA.NumberToString(networkType)+" IsConnectedOrConnecting="+BA.ObjectToString(IsConnectedOrConnecting),0);};
return "";
}
public String  _gpc_ongivingup(int StatusCode,String StatusMsg,int LastActivityResultCode,String msg) throws Exception{
if (_googleplayconnection.DEBUG) { 
__c.LogImpl("415007745","GPC_onGivingUp: ErrorMsg=\""+StatusMsg+"\" ResolveMsg=\""+msg+"\"",0);};
return "";
}
public String  _gpc_onsigninfailed(int statusCode,String msg) throws Exception{
_typerror _e = null;
if (_googleplayconnection.DEBUG) { 
__c.LogImpl("415073281","GPC_onSignInFailed: Reason=\""+msg+"\"",0);};
_e = new _typerror();
_e.Initialize();
_e.Code = statusCode;
_e.Msg = msg;
// Error 3, _error_signin_failed, with Code and Msg set from the callback's arguments.
_e.Error = _error_signin_failed;
__c.CallSubNew2(ba,_eventtarget,_errorsubname,(Object)(_e));
return "";
}
public String  _gpc_onsigninsucceeded() throws Exception{
if (_googleplayconnection.DEBUG) { 
__c.LogImpl("415138817","GPC_onSignInSucceeded",0);};
// Success code 0 goes to the event sub.
__c.CallSubNew2(ba,_eventtarget,_eventsubname,(Object)(_success_signin));
return "";
}
public String  _gpc_onsignoutcomplete(int statusCode) throws Exception{
_typerror _e = null;
if (_googleplayconnection.DEBUG) { 
__c.LogImpl("415269889","GPC_onSignOutComplete: StatusCode="+BA.NumberToString(statusCode),0);};
// A statusCode of 0 counts as success and sends code 1 to the event sub. Any other value, such as
// 7, sends Error 4 with a fixed message and that status in Code.
if (statusCode==0) { 
__c.CallSubNew2(ba,_eventtarget,_eventsubname,(Object)(_success_signout));
 }else {
_e = new _typerror();
_e.Initialize();
_e.Code = statusCode;
_e.Msg = "Error during sign-out";
_e.Error = _error_signout;
__c.CallSubNew2(ba,_eventtarget,_errorsubname,(Object)(_e));
 };
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,boolean EnableGamesAPI,boolean EnableSavedGamesAPI,boolean EnableNearbyConnectionsAPI,Object evtTarget,String evtSubName,String errSubName,boolean ShowConnectingPopup,boolean debug) throws Exception{
// Must come first: innerInitialize runs class_globals, which would otherwise clear the target and
// sub names set below and replace the connection object that DEBUG is set on.
innerInitialize(_ba);
com.solrovik.googleplayservices.src.GooglePlayConnection.Options _options = null;
_eventtarget = evtTarget;
_eventsubname = evtSubName;
_errorsubname = errSubName;
_googleplayconnection.DEBUG = debug;
_options = new com.solrovik.googleplayservices.src.GooglePlayConnection.Options();
_options.GamesAPI = EnableGamesAPI;
_options.NearbyConnectionsAPI = EnableNearbyConnectionsAPI;
_options.SavedGamesAPI = EnableSavedGamesAPI;
_options.ShowConnectionPopup = ShowConnectingPopup;
// Initializes the connection with the options and the "GPC" name, then starts the network listener
// on the same ba.
_googleplayconnection.Initialize(ba,_options,"GPC");
_networkinfo.Initialize();
_networkinfo.RegisterConnectivityChangeListener(ba);
return "";
}
public boolean  _isready() throws Exception{
boolean _success = false;
_success = _googleplayconnection.IsConnected();
// when authentication is required, being connected is not enough: the user must be signed in
if (_success) { 
if (_googleplayconnection.RequiresAuthentication()) { 
// With IsConnected true, RequiresAuthentication true and IsSignedIn false, the result is false.
_success = _googleplayconnection.IsSignedIn();
 };
 };
return _success;
}
public boolean  _isconnected() throws Exception{
return _googleplayconnection.IsConnected();
}
public boolean  _issignedin() throws Exception{
return _googleplayconnection.IsSignedIn();
}
/**
 * A ready connection is reconnected; otherwise Connect is called with True, unlike
 * _connectifneeded, which passes False.
 */
public String  _connectorreconnect() throws Exception{
if (_isready()) { 
_googleplayconnection.Reconnect();
 }else {
_googleplayconnection.Connect(__c.True);
 };
return "";
}
public String  _signout() throws Exception{
_googleplayconnection.SignOut();
return "";
}
public String  _disconnect() throws Exception{
// The argument is the sign-in state at call time, so it is true only if the user is signed in at
// the moment of disconnecting.
_googleplayconnection.Disconnect(_googleplayconnection.IsSignedIn());
return "";
}
}
