/*
 * Loads a font from the app's assets and applies it to single views or to whole view trees.
 * applyFont first calls loadTypeface, which stores the result in the shared typeface field. It
 * then walks the view and sets that typeface on each TextView-based leaf. All callers share one
 * lazily created instance, so each call overwrites the same stored typeface.
 */
package app.helper;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

public class FontManager {


    /**
     * Holds the singleton, which the first getInstance call creates without any locking.
     */
    public static FontManager instance;


    /**
     * Holds the last loaded typeface; each successful loadTypeface call replaces it, and a failed
     * load leaves it unchanged.
     */
    public Typeface typeface;


    /**
     * Create typeface
     */
    public Typeface createTypeface(Context context, boolean isBold) {
        // Builds the asset file name one character at a time from the code table that isBold
        // selects. It returns a new Typeface without storing it, and unlike loadTypeface it lets
        // failures reach the caller.
        AssetManager assetManager = context.getAssets();
        String fontName = "";

        if (isBold) {
            int[] aryChars = new int[]{101, 110, 95, 98, 111, 108,
                    100, 46, 116, 116, 102};
            for (int i = 0; i < aryChars.length; i++) {
                StringBuilder sb = new StringBuilder(fontName)
                        .append((char) aryChars[i]);
                fontName = sb.toString();
            }
        } else {
            int[] aryChars = new int[]{101, 110, 46, 116, 116, 102};
            for (int i = 0; i < aryChars.length; i++) {
                StringBuilder sb = new StringBuilder(fontName)
                        .append((char) aryChars[i]);
                fontName = sb.toString();
            }
        }

        return Typeface.createFromAsset(assetManager, fontName);
    }


    /**
     * Builds the name the same way as createTypeface, but stores the result in the typeface field.
     * Any exception is swallowed, which leaves the previous value, null at first, in place.
     */
    public final void loadTypeface(Context context, boolean isBold) {
        try {
            AssetManager assetManager = context.getAssets();
            String fontName = "";

            if (isBold) {
                int[] aryChars = new int[]{101, 110, 95, 98, 111, 108,
                        100, 46, 116, 116, 102};
                for (int i = 0; i < aryChars.length; i++) {
                    fontName = fontName + new String(Character.toChars(aryChars[i]));
                }
            } else {
                int[] aryChars = new int[]{101, 110, 46, 116, 116, 102};
                for (int i = 0; i < aryChars.length; i++) {
                    fontName = fontName + new String(Character.toChars(aryChars[i]));
                }
            }

            this.typeface = Typeface.createFromAsset(assetManager, fontName);
        } catch (Exception e) {
            e.getMessage();
        }
    }


    public final void setViewTypeface(View v, Typeface typeface) {
        // Every listed type extends TextView; views of any other type are left unchanged.
        if (v instanceof TextView)
            ((TextView) v).setTypeface(typeface);
        else if (v instanceof EditText)
            ((EditText) v).setTypeface(typeface);
        else if (v instanceof Button)
            ((Button) v).setTypeface(typeface);
        else if (v instanceof CheckBox)
            ((CheckBox) v).setTypeface(typeface);
        else if (v instanceof RadioButton)
            ((RadioButton) v).setTypeface(typeface);
    }


    /**
     * Walks the tree depth first: nested groups are descended into, and only non-group children
     * receive the typeface.
     */
    public final void setTypefaceRecursive(ViewGroup v, Typeface typeface) {

        int count = v.getChildCount();

        for (int i = 0; i < count; i++) {
            View child = v.getChildAt(i);

            if (child instanceof ViewGroup)
                setTypefaceRecursive((ViewGroup) child, typeface);
            else
                setViewTypeface(child, typeface);
        }
    }


    /**
     * Get instance
     */
    public static FontManager getInstance() {
        // The first call creates the instance, and later calls return that same object.
        if (instance == null)
            instance = new FontManager();

        return instance;
    }


    /**
     * Apply font for view
     */
    public void applyFont(Context c, View view, boolean isBold) {
        try {
            // Reloads from assets on every call, so the stored typeface follows the isBold value
            // of the latest successful load. If that load fails, the older typeface is applied.
            this.loadTypeface(c, isBold);

            if (view instanceof ViewGroup)
                this.setTypefaceRecursive((ViewGroup) view, this.typeface);
            else
                this.setViewTypeface(view, this.typeface);

        } catch (Exception e) {
            e.getMessage();
        }
    }

}
