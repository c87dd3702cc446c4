/*
 * Decodes an AccountChangeEventsRequest from a SafeParcel-encoded Parcel by reading tagged fields
 * up to the end position that validateObjectHeader returns. Fields 1 to 4 are stored in locals,
 * and any other field is skipped using its header. The collected values, or their 0 and null
 * defaults, then build the request.
 */
package account.parcel;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.AccountChangeEventsRequest;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AccountChangeEventsRequestCreator implements Parcelable.Creator {


    @Override
    public final Object createFromParcel(Parcel parcel) {
        int accountId = 0;

        int eventIndex = 0;
        String accountName = null;
        Account account = null;

        int bytes = SafeParcelReader.validateObjectHeader(parcel);

        while (parcel.dataPosition() < bytes) {
            int fieldId = parcel.readInt();

            switch (0xffff & fieldId) {
                case 1:
                    accountId = SafeParcelReader.readInt(parcel, fieldId);
                    break;
                case 2:
                    eventIndex = SafeParcelReader.readInt(parcel, fieldId);
                    break;
                case 3:
                    accountName = SafeParcelReader.createString(parcel, fieldId);
                    break;
                case 4:
                    // Account.CREATOR decodes the nested Account from this field's bytes; without
                    // field 4 it stays null.
                    account = SafeParcelReader.createParcelable(parcel, fieldId, Account.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, fieldId);
            }

        }

        // Throws if reading did not stop exactly at the end position, instead of returning a
        // request built from misaligned data.
        SafeParcelReader.ensureAtEnd(parcel, bytes);

        AccountChangeEventsRequest accountChangeEventsRequest = new AccountChangeEventsRequest(accountId, eventIndex, accountName, account);
        return accountChangeEventsRequest;
    }


    @Override
    public final Object[] newArray(int size) {
        return new AccountChangeEventsRequest[size];
    }

}
