/*
 * Rebuilds an AccountChangeEvent from a SafeParcel-encoded Parcel. createFromParcel reads tagged
 * fields into locals until the object's end position, skips fields it does not know, checks the
 * end, and then passes the locals to the constructor. newArray supplies typed arrays for the
 * Parcelable.Creator contract.
 */
package account.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.AccountChangeEvent;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AccountChangeEventCreator implements Parcelable.Creator {


    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Locals start at 0 or null, so a field absent from the parcel reaches the constructor
        // with that default.
        int accountId = 0;

        String userName = null;
        long createTime = 0;
        String previousName = null;

        int changeType = 0;
        int changeData = 0;

        // Reads the object header and returns the position where this object's data ends; the loop
        // below stops there.
        int bytes = SafeParcelReader.validateObjectHeader(parcel);

        while (parcel.dataPosition() < bytes) {
            int fieldId = parcel.readInt();

            // Only the low 16 bits name the field, while the full header still goes to each
            // reader. For example, 0x00080002 masks to 2 and is read as the creation time. A
            // repeated field number overwrites the earlier value.
            switch (0xffff & fieldId) {
                case 1:
                    accountId = SafeParcelReader.readInt(parcel, fieldId);
                    break;
                case 2:
                    createTime = SafeParcelReader.readLong(parcel, fieldId);
                    break;
                case 3:
                    userName = SafeParcelReader.createString(parcel, fieldId);
                    break;
                case 4:
                    changeType = SafeParcelReader.readInt(parcel, fieldId);
                    break;
                case 5:
                    changeData = SafeParcelReader.readInt(parcel, fieldId);
                    break;
                case 6:
                    previousName = SafeParcelReader.createString(parcel, fieldId);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, fieldId);
            }

        }

        SafeParcelReader.ensureAtEnd(parcel, bytes);

        // The argument order differs from the field numbers: the time (field 2) comes before the
        // user name (field 3).
        AccountChangeEvent accountChangeEvent = new AccountChangeEvent(accountId, createTime, userName, changeType, changeData, previousName);
        return accountChangeEvent;
    }


    @Override
    public final Object[] newArray(int size) {
        return new AccountChangeEvent[size];
    }

}
