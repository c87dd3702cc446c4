package app.helper;

import android.graphics.Bitmap;

import com.ralnevo.brown.ActivityCreateAccount;
import com.ralnevo.brown.ActivityForgetPassword;
import com.ralnevo.brown.ActivityInstruction;
import com.ralnevo.brown.ActivityLogin;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

import lib.json.JsonArray;
import lib.json.JsonObject;

/**
 * 应用全局状态
 */
public class AppState {
    public static HashMap<String, Long> lastUpdateTimes = new HashMap<String, Long>();
    
    public static ActivityInstruction instructionActivity;
            
    public static String[] strings;
    public static JsonObject requestSlotQ;
    public static JsonArray requestSlotY;
    public static JsonObject requestSlotZ;
    public static JsonObject requestSlotS;
    public static JsonArray requestSlotH;
    public static JsonArray requestSlotW;
    public static JsonObject requestSlotV;
    public static JsonArray requestSlotO;
    public static JsonObject requestSlotP;
    public static JsonArray requestSlotR;
    public static JsonObject requestSlotU;
    public static JsonArray requestSlotX;
    public static JsonObject requestSlotA;
    public static JsonArray requestSlotB;
    public static ActivityLogin loginActivity;
    public static ActivityCreateAccount createAccountActivity;
    public static ActivityForgetPassword forgetPasswordActivity;
    public static Map<Integer, SoftReference<Bitmap>> bitmapCache = new HashMap<Integer, SoftReference<Bitmap>>();
    public static boolean isLoaded=false;
    public static boolean isReady=false;
    public static boolean isDirty=false;
    public static boolean isPaused=false;
    public static boolean isBusy=false;
    public static int retryCount=0;
    public static int selectedIndex=-1;
}
