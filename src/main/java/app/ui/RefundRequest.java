/*
 * Fragment for a refund request screen: it inflates its layout once, then on activity creation
 * finds the reason field, wires the submit text to SendClickListener and applies the app font to
 * the whole view. The reason and refundCode fields are public and are not assigned within this
 * class.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ralnevo.brown.R;

import app.helper.AppUtils;
import app.helper.FontManager;

public class RefundRequest extends Fragment {
    public View view;
    public EditText reasonField;
    public String reason;
    public String refundCode;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // onActivityCreated runs after onCreateView, so view is already inflated here.
        reasonField = view.findViewById(R.id.txt_reason);

        // A failure while finding or wiring the submit text is caught and dropped, and font setup
        // still runs afterwards.
        try {
            TextView sendButton = view.findViewById(R.id.tv_submit);
            AppUtils.getInstance().addPressEffect(sendButton);
            sendButton.setOnClickListener(new SendClickListener(this));
        } catch (Exception ex) {
            ex.getMessage();
        }

        FontManager.getInstance().applyFont(view.getContext(), view, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in a field and reused whenever the fragment's view is created
        // again, for example on return from the back stack.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_request_refund, container, false);
        }
        return view;
    }
}
