/*
 * Decodes a TokenData from a SafeParcel-encoded Parcel. Seven numbered fields are read into
 * locals, in whatever order they appear, until the end position. Unknown fields are skipped, the
 * end is checked, and the locals go to the TokenData constructor in field-number order.
 */
package account.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.TokenData;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class TokenDataCreator implements Parcelable.Creator {


    @Override
    public final Object createFromParcel(Parcel parcel) {
        int accountId = 0;

        String token = null;
        // Boxed, so an absent refresh time reaches TokenData as null rather than 0.
        Long refreshTime = null;

        // Both flags stay false when their fields are missing.
        boolean sync = false;
        boolean cache = false;

        ArrayList<String> scope = null;
        String packageName = null;

        int bytes = SafeParcelReader.validateObjectHeader(parcel);

        while (parcel.dataPosition() < bytes) {
            int fieldId = parcel.readInt();

            switch (0xffff & fieldId) {
                case 1:
                    accountId = SafeParcelReader.readInt(parcel, fieldId);
                    break;
                case 2:
                    token = SafeParcelReader.createString(parcel, fieldId);
                    break;
                case 3:
                    refreshTime = SafeParcelReader.readLongObject(parcel, fieldId);
                    break;
                case 4:
                    sync = SafeParcelReader.readBoolean(parcel, fieldId);
                    break;
                case 5:
                    cache = SafeParcelReader.readBoolean(parcel, fieldId);
                    break;
                case 6:
                    // Field 6 is decoded as a list of strings and stays null when absent.
                    scope = SafeParcelReader.createStringList(parcel, fieldId);
                    break;
                case 7:
                    packageName = SafeParcelReader.createString(parcel, fieldId);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, fieldId);
            }

        }

        // Throws if the loop overran or stopped short of the object's end.
        SafeParcelReader.ensureAtEnd(parcel, bytes);

        TokenData tokenData = new TokenData(accountId, token, refreshTime, sync, cache, scope, packageName);
        return tokenData;
    }


    @Override
    public final Object[] newArray(int size) {
        return new TokenData[size];
    }

}
