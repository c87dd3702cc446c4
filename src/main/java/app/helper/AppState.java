/*
 * Holds process-wide mutable state as public static fields that any code in the app can read or
 * write; nothing here synchronizes access or resets values.
 */
package app.helper;

import android.graphics.Bitmap;

import com.ralnevo.brown.ActivityCreateAccount;
import com.ralnevo.brown.ActivityForgetPassword;
import com.ralnevo.brown.ActivityInstruction;
import com.ralnevo.brown.ActivityLogin;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 应用全局状态
 */
public class AppState {
    /**
     * Maps a string key to a Long time value; starts empty.
     */
    public static HashMap<String, Long> lastUpdateTimes = new HashMap<String, Long>();
    
    public static ActivityInstruction instructionActivity;
            
    /**
     * DirectionsHelper builds its request URL from entries 0 and 1, so this must hold at least two
     * strings before directions are fetched.
     */
    public static String[] strings;
    public static JSONObject requestSlotQ;
    public static JSONArray favourites;
    public static JSONObject requestSlotZ;
    public static JSONObject deliveryAddress;
    public static JSONArray requestSlotH;
    public static JSONArray cards;
    public static JSONObject zoneStock;
    public static JSONArray requestSlotO;
    public static JSONObject requestSlotP;
    public static JSONArray nearbyAddresses;
    public static JSONObject zone;
    public static JSONArray cart;
    public static JSONObject pendingCartItem;
    public static JSONArray instructionPages;
    public static JSONArray othersData;
    public static ActivityLogin loginActivity;
    public static ActivityCreateAccount createAccountActivity;
    public static ActivityForgetPassword forgetPasswordActivity;
    /**
     * Values are soft references, so the garbage collector may clear a bitmap under memory
     * pressure; a lookup must check get() for null even when the key is present.
     */
    public static Map<Integer, SoftReference<Bitmap>> bitmapCache = new HashMap<Integer, SoftReference<Bitmap>>();
    public static boolean isLoaded=false;
    public static boolean isReady=false;
    public static boolean isDirty=false;
    public static boolean isPaused=false;
    public static boolean isBusy=false;
    public static int retryCount=0;
    /**
     * Starts at -1, below any valid list index.
     */
    public static int selectedIndex=-1;
    public static JSONObject selectedCard;
    public static JSONObject selectedPrize;
    public static JSONObject productLikes;
    public static JSONArray transactions;
}
