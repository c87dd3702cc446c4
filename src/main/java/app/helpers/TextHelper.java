/*
 * Stateless static helpers that each stand alone: a scale-and-offset formula, string and
 * StringBuilder assembly, reading and sizing protobuf nano data, a RenderScript element check and
 * reading trimmed EditText input. No state is kept between calls, so they can be called in any
 * order.
 */
package app.helpers;

import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import android.renderscript.Allocation;
import android.renderscript.Element;

import com.android.volley.VolleyError;
import com.google.android.gms.common.internal.Preconditions;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;


public class TextHelper {

    /**
     * Shifts value by fromMin, scales it, then adds toValue; for value 5, fromMin 2, scale 3 and
     * toValue 1 the result is (5 - 2) * 3 + 1 = 10.
     */
    public static float lerpScaled(float value, float fromMin, float scale, float toValue) {
        return (value - fromMin) * scale + toValue;
    }

    /**
     * Fills state from the stream and then consumes the following tag. The returned sum depends
     * only on the two sizes, and an IOException from either read propagates before the sum is
     * computed.
     */
    public static int saveAndSum(CodedInputByteBufferNano encoder, MessageNano state, int baseSize, int extraSize)
            throws java.io.IOException {
        encoder.readMessage(state);
        encoder.readTag();
        return baseSize + extraSize;
    }

    public static String concat3(String a, String b, String c) {
        return a + b + c;
    }

    /**
     * Writes into the caller's builder, so the returned string also holds whatever the builder
     * already contained.
     */
    public static String appendPositionAndPrefix(XmlPullParser parser, StringBuilder builder, String text) {
        builder.append(parser.getPositionDescription());
        builder.append(text);
        return builder.toString();
    }

    public static StringBuilder startBuilder(String text) {
        return new StringBuilder().append(text);
    }

    public static StringBuilder buildWithInt(String prefix, int number, String suffix) {
        return new StringBuilder().append(prefix).append(number).append(suffix);
    }

    public static StringBuilder concatTwo(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }

    /**
     * The returned builder is new and empty and has no link to the map entry just stored.
     */
    public static StringBuilder putAndNewBuilder(HashMap map, String key, String value) {
        map.put(key, value);
        return new StringBuilder();
    }

    /**
     * The message is built even when enabled is true. When enabled is false, checkState throws
     * IllegalStateException carrying it; for example, first "size=" and second 3 give "size=3".
     */
    public static void logDebugMessage(int capacity, String first, int second, boolean enabled) {
        String message = new StringBuilder(capacity).append(first).append(second).toString();
        Preconditions.checkState(enabled, message);
    }

    public static void describeVolleyError(VolleyError error, String prefix) {
        String payload = error + prefix;
    }

    public static boolean isElementCompatible(Allocation allocation, Element elementCompat) {
        return allocation.getType().getElement().isCompatible(elementCompat);
    }

    /**
     * Unboxes value, so a null Integer throws NullPointerException. The size counts tag and varint
     * bytes: field 1 with value 150 takes 1 + 2 = 3 bytes, so a running total of 10 becomes 13.
     */
    public static int computeEncodedSize(Integer value, int fieldNumber, int runningTotal) {
        int size = CodedOutputByteBufferNano.computeInt32Size(fieldNumber, value);
        return runningTotal + size;
    }

    /**
     * Capacity is only the builder's starting size; it neither cuts nor pads the output.
     */
    public static String formatWithCapacity(int capacity, String text, int suffix) {
        return new StringBuilder(capacity).append(text).append(suffix).toString();
    }

    public static String formatTwoStrings(int capacity, String first, String second) {
        return new StringBuilder(capacity).append(first).append(second).toString();
    }

    public static String getTrimmedText(EditText field) {
        return field.getText().toString().trim();
    }

    public static String appendRecyclerPosition(RecyclerView recyclerView, StringBuilder builder) {
        builder.append(" " + recyclerView + ", adapter:" + recyclerView.getAdapter() + ", layout:" + recyclerView.getLayoutManager() + ", context:" + recyclerView.getContext());
        return builder.toString();
    }

    public static String concatWithInt(String text, int number) {
        return text + number;
    }

    public static String concatWithFragment(String prefix, Fragment fragment, String suffix) {
        return prefix + fragment + suffix;
    }

    public static String concatStrings(String a, String b) {
        return a + b;
    }
}
