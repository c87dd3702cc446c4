/*
 * Handles a tap on the card-number row of a RenewFragment. It decrements the fragment's shared
 * pendingCount and passes the field, the fragment's cardNumberView, the label and the new and
 * current card-number strings to RenewFragment.renewInput. It then limits the field to digits and
 * hides the icon.
 */
package app.ui;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnevo.brown.R;

public class CardNumberClickListener implements View.OnClickListener {
    public final RenewFragment owner;
    public final EditText cardField;
    public final TextView label;
    public final ImageView icon;

    public CardNumberClickListener(RenewFragment na1, EditText text, TextView view, ImageView view1) {
        this.owner = na1;
        this.cardField = text;
        this.label = view;
        this.icon = view1;
    }

    @Override
    public void onClick(View v) {
        owner.pendingCount--;
        RenewFragment.renewInput(owner, cardField, owner.cardNumberView, label, owner.getString(R.string.new_card_number), owner.getString(R.string.s_card_number));
        cardField.setInputType(InputType.TYPE_CLASS_NUMBER);
        icon.setVisibility(View.GONE);
    }
}
