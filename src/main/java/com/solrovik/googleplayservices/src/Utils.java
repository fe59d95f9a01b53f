package com.solrovik.googleplayservices.src;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.IOnActivityResult;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;

import com.google.android.gms.common.images.ImageManager;
import com.google.android.gms.games.Game;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesActivityResultCodes;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.PlayerBuffer;
import com.google.android.gms.games.PlayerLevel;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.games.leaderboard.Leaderboard;
import com.google.android.gms.games.leaderboard.LeaderboardBuffer;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.google.android.gms.games.leaderboard.ScoreSubmissionData;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.InvitationBuffer;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.ParticipantResult;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatch;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatchBuffer;
import com.google.android.gms.games.request.GameRequest;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotContents;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataBuffer;
import com.google.android.gms.games.stats.PlayerStats;

import java.util.ArrayList;

@BA.ShortName("GPlayUtils")
public class Utils {
	
	// standard return values for Activities running 
	// Play Games related Intents
	public static final int ACTIVITY_RESULT_CANCELED = Activity.RESULT_CANCELED;
	public static final int ACTIVITY_RESULT_OK = Activity.RESULT_OK;
	/**
	 * This is the code the Games activities return when the client must reconnect before it can be
	 * used again.
	 */
	public static final int ACTIVITY_RESULT_RECONNECT_REQUIRED = GamesActivityResultCodes.RESULT_RECONNECT_REQUIRED;
	
	// shared image loading state and the pending activity result callback
	private static ImageManager _ImgMgr;
    private static ImageLoadedListener _ImgLoadedListener;
    private static IOnActivityResult iOnActivityResult;
    
    /**
     * Returns the Application Id of the connected game.
     */
    public static String getAppId(){
    	if (GooglePlayConnection.DEBUG) {
			BA.Log("AppId=" + Games.getAppId(GooglePlayConnection.getAPIclient()));
		}   	
        // Games.getAppId is called a second time here, apart from the debug log; a null result is
        // returned as an empty string.
        return StringOrEmpty(Games.getAppId(GooglePlayConnection.getAPIclient()));
    }
    
    /**
     * Returns the name of the currently signed in Account.
     */
    public static String getCurrentAccountName(){
    	if (GooglePlayConnection.DEBUG) {
			BA.Log("CurrentAccountName=" + Games.getCurrentAccountName(GooglePlayConnection.getAPIclient()));
		}   	
        // A null account name is returned as an empty string, so callers never receive null.
        return StringOrEmpty(Games.getCurrentAccountName(GooglePlayConnection.getAPIclient()));
    }
    
    /**
     * Returns an Intent to launch the Google Play Games Settings Activity.
     */
    public static Intent GetSettingsIntent(){
    	if (GooglePlayConnection.DEBUG) {
			BA.Log("GetSettingsIntent");
		}   	
        // No null check is made; whatever Games returns is handed back directly.
        return Games.getSettingsIntent(GooglePlayConnection.getAPIclient());
    }

    /**
     * Initiates the execution of an Activity. Result code arrived during return
     * from the Activity execution is sent to the 'onactivityresult' event of 
     * the GooglePlayConnection class.
     * 
     * @param mainActivity			reference to the main (current) Activity
     * @param intent				the Intent to be executed
     * @param ID					String used to keep trace of the origin 
     * 								that requested the Activity. This
     * 								string is sent back as the 1st parameter
     * 								of the event to which the result has to 
     * 								be sent; if not required, just pass an
     * 								empty string.		
     */
    public static void StartActivityForResult(final BA mainActivity, Intent intent, final String ID){
    	
    	// A single static field holds the callback, so each call replaces the previous one. The BA
    	// and the ID are captured by the anonymous class, so the result is raised with the ID that
    	// belongs to this request.
    	iOnActivityResult = new IOnActivityResult(){
			public void ResultArrived (int resultCode, Intent resultIntent){
				// The event receives, in order, the ID, the result code and the returned Intent.
				// The result code can be compared against the ACTIVITY_RESULT_* constants of this
				// class.
				mainActivity.raiseEvent(this, GooglePlayConnection._evtPrefix + "_onactivityresult", ID, resultCode, resultIntent);
			}
       	};
    	mainActivity.startActivityForResult(iOnActivityResult, intent);
    }
    
    /**
	 * Returns an ArrayList<String> from a JSR22 array/list of strings
	 * 
	 * ArrayList can be given in from these sources: 
	 *     - B4A List 
	 *     - directly as an ArrayList
	 *     - String object array from JSR22   
	 * 
	 * @param stringsObj
	 * @return
	 */
	protected static ArrayList<String> FromStringObjectToArrayList(Object stringsObj) {
		// A null input gives null, not an empty list, so callers must handle null themselves.
		if (stringsObj == null)
        	return null;
        // An ArrayList is returned as the same instance, without a copy and without checking that
        // its elements are strings. Changes made by the caller therefore show up in the list it
        // passed in.
        if (stringsObj instanceof ArrayList<?>) 
        	return (ArrayList<String>)stringsObj;
        if (stringsObj instanceof List) 
        	return FromB4AListToArrayList_String((List)stringsObj);
    	// Any input that is neither an ArrayList nor a B4A List is cast to String[]. Any other
    	// type throws ClassCastException here.
    	return FromStringsToArrayList((String[])stringsObj);
	}
	
	/**
	 * Returns an ArrayList<String> from a JSR22 array/list of strings
	 * 
	 * @param strings
	 * @return
	 */
	protected static ArrayList<String> FromStringsToArrayList(String[] strings) {
		ArrayList<String> result = new ArrayList<String>();
        // A null array throws a NullPointerException here. Null entries are copied through
        // unchanged.
        for (String key:strings)
        	result.add(key);
        return result;
	}

	/**
	 * Returns an ArrayList<String> from a BA.List
	 * 
	 * @param list
	 * @return
	 */
	protected static ArrayList<String> FromB4AListToArrayList_String(List list) {
		ArrayList<String> result = new ArrayList<String>();
        for (int i=0; i<list.getSize(); i++)
        	result.add((String)list.Get(i));
        return result;
	}

	/**
	 * Returns an ArrayList<ParticipantResult> from an B4A List
	 * 
	 * @param list
	 * @return
	 */
	protected static ArrayList<ParticipantResult> FromB4AListToArrayList_ParticipantResult(List list) {
		ArrayList<ParticipantResult> result = new ArrayList<ParticipantResult>();
        for (int i=0; i<list.getSize(); i++)
        	result.add(((ParticipantResultWrapper)list.Get(i))._pResult);
        return result;
	}

	//---------------------------------------------------------------------
	// helpers for converting data types from the library in similar
	// data types for B4A implementation
	//---------------------------------------------------------------------
	
	/**
	 * Returns and an 'Objectlist' of base players from a 'List<Player>'
	 * 
	 * @param players				input 'List<Player>'
	 * @return						output 'Objectlist'
	 */
	protected static List FromListToB4AList_Player (java.util.List<Player> players){
		List result = new List();
        result.Initialize();
        // The Player objects are added as they are, without a wrapper, unlike the other list
        // builders here, which wrap each element.
        for (Player player:players){
        	result.Add(player);
		}
        return result;
	}

	/**
	 * Returns an 'Objectlist' of 'String' from an 'ArrayList<String>'
	 * 
	 * @param pars					input 'ArrayList<String>'
	 * @return						output 'Objectlist'	
	 */
	protected static List FromArrayListToB4AList_String (ArrayList<String> pars){
		List result = new List();
        result.Initialize();
        for (String key:pars)
        	result.Add(StringOrEmpty(key));
        return result;	
	}

	/**
	 * Returns an 'Objectlist' of 'GameRequestWrapper' obtained 
	 * from an 'ArrayList<GameRequest>'
	 * 
	 * @param pars					input 'ArrayList<GameRequest>'
	 * @return						output 'Objectlist'	
	 */
	protected static List FromArrayListToB4AList_Request (ArrayList<GameRequest> pars){
		List result = new List();
        result.Initialize();
        for (GameRequest key:pars)
        	result.Add(new GameRequestWrapper(key));
        return result;
	}

	/**
	 * Returns an 'Objectlist' of 'LeaderboardVariantWrapper' obtained 
	 * from an 'ArrayList<LeaderboardVariant>'
	 * 
	 * @param pars					input 'ArrayList<LeaderboardVariant>'
	 * @return						output 'Objectlist'	
	 */
	protected static List FromArrayListToB4AList_LeaderboardVariant(ArrayList<LeaderboardVariant> pars){
		List result = new List();
        result.Initialize();
        for (LeaderboardVariant key:pars)
        	result.Add(new LeaderboardVariantWrapper(key));
        return result;
	}
	
	/**
	 * Returns an 'Objectlist' of 'ParticipantWrapper' obtained 
	 * from an 'ArrayList<Participant>'
	 * 
	 * @param pars					input 'ArrayList<Participant>'
	 * @return						output 'Objectlist'	
	 */
	protected static List FromArrayListToB4AList_Participant(ArrayList<Participant> pars){
		List result = new List();
        result.Initialize();
        for (Participant key:pars)
        	result.Add(new ParticipantWrapper(key));
        return result;
	}

	/**
	 * Returns an array of AchievementWrapper objects, obtained from the data
	 * contained in the input 'AchievementBuffer', or null if the buffer is null.
	 * 
	 * @param buf          					the 'AchievementBuffer' to access to
	 * @return        						the array of 'AchievementWrapper' objects
	 *         
	 */
	protected static AchievementWrapper[] FromBufferToArray_Achievement (AchievementBuffer buf){
		AchievementWrapper[] result;
    	if (buf == null)
    		result = null;
    	else {
	        // The array is sized by getCount() and filled by index, so an empty buffer gives a
	        // zero-length array, while a null buffer gives null. Each wrapper is built from
	        // buf.get(i) while the buffer is still open.
	        result = new AchievementWrapper[buf.getCount()];
	        for (int i=0; i<result.length; i++) {
	        	result[i] = new AchievementWrapper(buf.get(i));
	        }
    	}
        return result;
	}

	/**
	 * Returns an array of InvitationWrapper objects, obtained from the data
	 * contained in the input 'InvitationBuffer', or null if the buffer is null.
	 * 
	 * @param buf          					the 'InvitationBuffer' to access to
	 * @return        						the array of 'InvitationWrapper' objects
	 *         
	 */
	protected static InvitationWrapper[] FromBufferToArray_Invitation (InvitationBuffer buf){
		InvitationWrapper[] result;
		if (buf == null) 
			result = null;
		else {
	        // Same pattern as the achievement buffer: a null buffer gives null, an empty buffer
	        // gives an empty array.
	        result = new InvitationWrapper[buf.getCount()];
	        for (int i=0; i<result.length; i++) {
	        	result[i] = new InvitationWrapper(buf.get(i));
	        }
		}
        return result;
	}
	
	/**
	 * Returns an array of LeaderboardWrapper objects, obtained from the data
	 * contained in the input 'LeaderboardBuffer', or null if the buffer is null.
	 * 
	 * @param buf          					the 'LeaderboardBuffer' to access to
	 * @return        						the array of 'LeaderboardWrapper' objects
	 *         
	 */
	protected static LeaderboardWrapper[] FromBufferToArray_Leaderboard (LeaderboardBuffer buf){
		LeaderboardWrapper[] result;
		if (buf == null)
			result = null;
		else {
	        // Same pattern as the achievement buffer: a null buffer gives null, an empty buffer
	        // gives an empty array.
	        result = new LeaderboardWrapper[buf.getCount()];
	        for (int i=0; i<result.length; i++) {
	        	result[i] = new LeaderboardWrapper(buf.get(i));
	        }
    	}
        return result;
	}

	/**
	 * Returns an array of LeaderboardScoreWrapper objects, obtained from the data
	 * contained in the input 'LeaderboardScoreBuffer', or null if the buffer is null.
	 * 
	 * @param buf          					the 'LeaderboardScoreBuffer' to access to
	 * @return        						the array of 'LeaderboardScoreWrapper' objects
	 *         
	 */
	protected static LeaderboardScoreWrapper[] FromBufferToArray_LeaderboardScore (LeaderboardScoreBuffer buf){
		LeaderboardScoreWrapper[] result;
		if (buf == null) 
			result = null;
		else {
	        // Same pattern as the achievement buffer: a null buffer gives null, an empty buffer
	        // gives an empty array.
	        result = new LeaderboardScoreWrapper[buf.getCount()];
	        for (int i=0; i<result.length; i++) {
	        	result[i] = new LeaderboardScoreWrapper(buf.get(i));
	        }
		}
        return result;
	}
	
	/**
	 * Returns an array of PlayerWrapper objects, obtained from the data
	 * contained in the input 'PlayerBuffer', or null if the buffer is null.
	 * 
	 * @param buf          					the 'PlayerBuffer' to access to
	 * @return        						the array of 'PlayerWrapper' objects
	 *         
	 */
	protected static PlayerWrapper[] FromBufferToArray_Player (PlayerBuffer buf){
		PlayerWrapper[] result;
		if (buf == null)  
			result = null;
		else {
	        // Same pattern as the achievement buffer: a null buffer gives null, an empty buffer
	        // gives an empty array.
	        result = new PlayerWrapper[buf.getCount()];
	        for (int i=0; i<result.length; i++) {
	        	result[i] = new PlayerWrapper(buf.get(i));
	        }
		}
        return result;
	}
	
	/**
	 * Returns an array of SnapshotMetadataWrapper objects, obtained from the data
	 * contained in the input 'SnapshotMetadataBuffer', or null if the buffer is null.
	 * 
	 * @param buf          					the 'SnapshotMetadataBuffer' to access to
	 * @return        						the array of 'SnapshotMetadataWrapper' objects
	 *         
	 */
	protected static SnapshotMetadataWrapper[] FromBufferToArray_SnapshotMetadata (SnapshotMetadataBuffer buf){
		SnapshotMetadataWrapper[] result;
		if (buf == null)  
			result = null;
		else {
	        // Same pattern as the achievement buffer: a null buffer gives null, an empty buffer
	        // gives an empty array.
	        result = new SnapshotMetadataWrapper[buf.getCount()];
	        for (int i=0; i<result.length; i++) {
	        	result[i] = new SnapshotMetadataWrapper(buf.get(i));
	        }
		}
        return result;
	}
	
	/**
	 * Returns an array of TurnBasedMatchWrapper objects, obtained from the data
	 * contained in the input 'TurnBasedMatchBuffer', or null if the buffer is null.
	 * 
	 * @param buf          					the 'TurnBasedMatchBuffer' to access to
	 * @return        						the array of 'TurnBasedMatchWrapper' objects
	 *         
	 */
	protected static TurnBasedMatchWrapper[] FromBufferToArray_TurnBasedMatch (TurnBasedMatchBuffer buf){
		TurnBasedMatchWrapper[] result;
		if (buf == null)  
			result = null;
		else {
	        // Same pattern as the achievement buffer: a null buffer gives null, an empty buffer
	        // gives an empty array.
	        result = new TurnBasedMatchWrapper[buf.getCount()];
	        for (int i=0; i<result.length; i++) {
	        	result[i] = new TurnBasedMatchWrapper(buf.get(i));
	        }
		}
        return result;
	}
	
	/**
	 * Returns the input string itself, if it's not NULL, or a
	 * zero length string if the input string is NULL.
	 * 
	 * @param inStr			the string to be checked
	 * @return				the string or a zero length string
	 */
	protected static String StringOrEmpty (String inStr){
		return inStr != null ? inStr : "";
	}
	
	/**
	 * Returns a GameWrapper built from the provided Game object or null.
	 * 
	 * @param inObj			the Game object to be wrapped
	 * @return				the GameWrapper or null
	 */
	protected static GameWrapper GameWrapperOrNull (Game inObj){
		// The wrapper is built only for non-null input, so no wrapper ever holds a null Game.
		GameWrapper result = null;
		if (inObj != null)
			result = new GameWrapper(inObj);
		return result;
	}
	
	/**
	 * Returns a InvitationWrapper built from the provided Invitation object or null.
	 * 
	 * @param inObj			the Invitation object to be wrapped
	 * @return				the InvitationWrapper or null
	 */
	protected static InvitationWrapper InvitationWrapperOrNull (Invitation inObj){
		InvitationWrapper result = null;
		if (inObj != null)
			result = new InvitationWrapper(inObj);
		return result;
	}
	
	/**
	 * Returns a LeaderboardWrapper built from the provided Leaderboard object or null.
	 * 
	 * @param inObj			the Leaderboard object to be wrapped
	 * @return				the LeaderboardWrapper or null
	 */
	protected static LeaderboardWrapper LeaderboardWrapperOrNull (Leaderboard inObj){
		LeaderboardWrapper result = null;
		if (inObj != null)
			result = new LeaderboardWrapper(inObj);
		return result;
	}
	
	/**
	 * Returns a LeaderboardScoreWrapper built from the provided LeaderboardScore object or null.
	 * 
	 * @param inObj			the LeaderboardScore object to be wrapped
	 * @return				the LeaderboardScoreWrapper or null
	 */
	protected static LeaderboardScoreWrapper LeaderboardScoreWrapperOrNull (LeaderboardScore inObj){
		LeaderboardScoreWrapper result = null;
		if (inObj != null)
			result = new LeaderboardScoreWrapper(inObj);
		return result;
	}

	/**
	 * Returns a TurnBasedMatchWrapper built from the provided TurnBasedMatch object or null.
	 * 
	 * @param inObj			the TurnBasedMatch object to be wrapped
	 * @return				the TurnBasedMatchWrapper or null
	 */
	protected static TurnBasedMatchWrapper MatchWrapperOrNull (TurnBasedMatch inObj){
		TurnBasedMatchWrapper result = null;
		if (inObj != null)
			result = new TurnBasedMatchWrapper(inObj);
		return result;
	}

	/**
	 * Returns a ParticipantWrapper built from the provided Participant object or null.
	 * 
	 * @param inObj			the Participant object to be wrapped
	 * @return				the ParticipantWrapper or null
	 */
	protected static ParticipantWrapper ParticipantWrapperOrNull (Participant inObj){
		ParticipantWrapper result = null;
		if (inObj != null)
			result = new ParticipantWrapper(inObj);
		return result;
	}

	/**
	 * Returns a PlayerWrapper built from the provided Player object or null.
	 * 
	 * @param inObj			the Player object to be wrapped
	 * @return				the PlayerWrapper or null
	 */
	protected static PlayerWrapper PlayerWrapperOrNull (Player inObj){
		PlayerWrapper result = null;
		if (inObj != null)
			result = new PlayerWrapper(inObj);
		return result;
	}
	
	/**
	 * Returns a PlayerLevelWrapper built from the provided PlayerLevel object or null.
	 * 
	 * @param inObj			the PlayerLevel object to be wrapped
	 * @return				the PlayerLevelWrapper or null
	 */
	protected static PlayerLevelWrapper PlayerLevelWrapperOrNull (PlayerLevel inObj){
		PlayerLevelWrapper result = null;
		if (inObj != null)
			result = new PlayerLevelWrapper(inObj);
		return result;
	}
	
	/**
	 * Returns a PlayerStatsWrapper built from the provided PlayerStats object or null.
	 * 
	 * @param inObj			the PlayerStats object to be wrapped
	 * @return				the PlayerStatsWrapper or null
	 */
	protected static PlayerStatsWrapper PlayerStatsWrapperOrNull (PlayerStats inObj){
		PlayerStatsWrapper result = null;
		if (inObj != null)
			result = new PlayerStatsWrapper(inObj);
		return result;
	}

	/**
	 * Returns a ScoreSubmissionDataWrapper built from the provided ScoreSubmissionData object or null.
	 * 
	 * @param inObj			the ScoreSubmissionData object to be wrapped
	 * @return				the ScoreSubmissionDataWrapper or null
	 */
	protected static ScoreSubmissionDataWrapper ScoreSubmissionDataWrapperOrNull (ScoreSubmissionData inObj){
		ScoreSubmissionDataWrapper result = null;
		if (inObj != null)
			result = new ScoreSubmissionDataWrapper(inObj);
		return result;
	}

	/**
	 * Returns a SnapshotWrapper built from the provided Snapshot object or null.
	 * 
	 * @param inObj			the Snapshot object to be wrapped
	 * @return				the SnapshotWrapper or null
	 */
	protected static SnapshotWrapper SnapshotWrapperOrNull (Snapshot inObj){
		SnapshotWrapper result = null;
		if (inObj != null)
			result = new SnapshotWrapper(inObj);
		return result;
	}

	/**
	 * Returns a SnapshotContentsWrapper built from the provided SnapshotContents object or null.
	 * 
	 * @param inObj			the SnapshotContents object to be wrapped
	 * @return				the SnapshotContentsWrapper or null
	 */
	protected static SnapshotContentsWrapper ContentsWrapperOrNull (SnapshotContents inObj){
		SnapshotContentsWrapper result = null;
		if (inObj != null)
			result = new SnapshotContentsWrapper(inObj);
		return result;
	}

	/**
	 * Returns a SnapshotMetadataWrapper built from the provided SnapshotMetadata object or null.
	 * 
	 * @param inObj			the SnapshotMetadata object to be wrapped
	 * @return				the SnapshotMetadataWrapper or null
	 */
	protected static SnapshotMetadataWrapper MetadataWrapperOrNull (SnapshotMetadata inObj){
		SnapshotMetadataWrapper result = null;
		if (inObj != null)
			result = new SnapshotMetadataWrapper(inObj);
		return result;
	}

	/**
	 * Returns the string from the input Uri, or an empty string if the
	 * Uri object is null.
	 * 
	 * @param inUri			the Uri object
	 */
	protected static String UriStringOrEmpty (Uri inUri){
		// A null Uri gives an empty string, matching the way StringOrEmpty handles missing
		// strings.
		return inUri != null ? inUri.toString() : "";
	}

	/**
	 * Class implementing the ImageLoadedListener interface.
	 * This interface defines a method called when a load operation from
	 * the ImageManager completes.
	 * 
	 * Used by LoadImage as the callback when no ImageView is given.
	 *
	 */
	private static class ImageLoadedListener implements ImageManager.OnImageLoadedListener {
		
		private BA _ba;
		private String _evt;
		
		public ImageLoadedListener(BA BA1) {
			_ba = BA1;
			// The event name is built once, at construction, from the prefix set in
			// GooglePlayConnection at that moment. A prefix changed afterwards is not picked up by
			// a listener that already exists.
			_evt = GooglePlayConnection._evtPrefix + "_onimageloaded";
		}
		
		/**
         * Called when an image has been loaded.
         *
         * @param uri - The Uri of the loaded image.
         * @param drawable - The drawable that has been loaded, or null if
         * no such drawable exists.
         * @param isRequestedDrawable - True if the requested drawable could be 
         * loaded, false if a default was provided.
         */
		public void onImageLoaded (Uri uri, Drawable drawable, boolean isRequestedDrawable) {
			if (GooglePlayConnection.DEBUG) {
				BA.Log("onImageLoaded: uri=" + uri +	" drawable=" + drawable + " isrequested=" + isRequestedDrawable); 
				}
			// build a BitmapDrawable wrapper
			BitmapDrawable bmpDrawable = new BitmapDrawable();
		    // The cast assumes the loaded drawable is a bitmap drawable. A drawable of any other
		    // class throws ClassCastException here, before the event is raised. A null drawable
		    // passes the cast and ends up wrapped as a null object.
		    bmpDrawable.setObject((android.graphics.drawable.BitmapDrawable) drawable);
			// The uri is turned into an empty string when null, so the event always receives a
			// string as its first argument.
			_ba.raiseEvent(this, _evt, UriStringOrEmpty(uri), bmpDrawable);
		}
	}

	/**
	 * Start asynchronous image loading into provided ImageViewWrapper object. 
	 * 
	 * 'onimageloaded' event will be risen, having as parameters the uri string and the bitmap.
	 * 
	 * @param mainActivity			needed by the ImageManager to obtain a context
	 * @param uri					Uri object with string resource
	 * @param imageViewWrapper		wrapper of the target ImageView object
	 * 								if not null, the loaded image will be put directly into this ImageView, and 
	 * 								the event won't be risen
	 */
    protected static synchronized void LoadImage (BA mainActivity, Uri uri, ImageViewWrapper imageViewWrapper){
    	
    	// The ImageManager is created once, from the context of whichever BA first calls this, and
    	// is reused for every later load, even when a different activity asks.
    	if (_ImgMgr == null) {
    		_ImgMgr = ImageManager.create(mainActivity.context);
    	}
    	  	
       	// With an ImageView the image goes straight into the view and no event is raised; without
       	// one, the result only arrives through the 'onimageloaded' event.
       	if (imageViewWrapper != null){
    		_ImgMgr.loadImage(imageViewWrapper.getObject(), uri);
       	}
       	else {
    		// The listener is cached together with the BA and event name it was built with, and is
    		// built again when another BA or prefix asks, so the event reaches the current caller.
    		// The method is synchronized so that two callers cannot both see these fields as null
    		// and each build one.
    		if (_ImgLoadedListener == null || _ImgLoadedListener._ba != mainActivity
    				|| !_ImgLoadedListener._evt.equals(GooglePlayConnection._evtPrefix + "_onimageloaded")) {
    			_ImgLoadedListener = new ImageLoadedListener(mainActivity);
        	}    		
    		_ImgMgr.loadImage(_ImgLoadedListener, uri);
		}
    }
}
