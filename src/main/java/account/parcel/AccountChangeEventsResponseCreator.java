/*
 * Decodes an AccountChangeEventsResponse, which holds an int and a typed list of
 * AccountChangeEvent, from a SafeParcel-encoded Parcel. Unknown fields are skipped, and the end
 * position is checked before construction.
 */
package account.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.AccountChangeEvent;
import com.google.android.gms.auth.AccountChangeEventsResponse;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class AccountChangeEventsResponseCreator implements Parcelable.Creator {


    @Override
    public final Object createFromParcel(Parcel parcel) {
        int accountId = 0;
        ArrayList<AccountChangeEvent> events = null;

        int bytes = SafeParcelReader.validateObjectHeader(parcel);

        while (parcel.dataPosition() < bytes) {
            int fieldId = parcel.readInt();

            switch (0xffff & fieldId) {
                case 1:
                    accountId = SafeParcelReader.readInt(parcel, fieldId);
                    break;
                case 2:
                    // AccountChangeEvent.CREATOR decodes each element. Without field 2 the
                    // response receives a null list, not an empty one.
                    events = SafeParcelReader.createTypedList(parcel, fieldId, AccountChangeEvent.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, fieldId);
            }

        }

        // Throws when the read position differs from the end taken from the header.
        SafeParcelReader.ensureAtEnd(parcel, bytes);

        AccountChangeEventsResponse tokenData = new AccountChangeEventsResponse(accountId, events);
        return tokenData;
    }


    @Override
    public final Object[] newArray(int size) {
        return new AccountChangeEventsResponse[size];
    }

}
