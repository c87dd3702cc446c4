/*
 * Shows a prize code as text and as a QR image. The payload must be set on the public field before
 * onActivityCreated. onCreateView inflates the layout once and keeps it; onActivityCreated reads
 * the code, fills the text and draws the QR.
 */
package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ralnevo.brown.R;

import app.helper.AppState;
import app.helper.AppUtils;
import app.helper.FontManager;
import org.json.JSONObject;

public class PrizeQrFragment extends Fragment {

    public JSONObject payload;
    public View rootView;
    public String code;

    public PrizeQrFragment() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        try {
            if (payload != null && payload.length() > 0) {
                // The QR content comes from one key and the visible text from another. getString
                // throws for a missing key, and the catch swallows it after code has already been
                // set.
                code = "" + payload.get(AppState.strings[82]);
                ((TextView) rootView.findViewById(R.id.tv_code)).setText(payload.getString(AppState.strings[165]));
            }
        } catch (Exception e) {
            e.getMessage();
        }

        try {
            ImageView ivQr = rootView.findViewById(R.id.iv_qr);
            Bitmap bitmap = AppUtils.getInstance().createQrCode(rootView.getContext(), code,
                    200, 200);

            // The 200 by 200 bitmap is shown in a square view as wide as the screen. A null bitmap
            // leaves the image empty, but the size is still applied.
            int screenWidth = AppUtils.getInstance().getScreenWidth(rootView.getContext());
            ivQr.getLayoutParams().width = screenWidth;
            ivQr.getLayoutParams().height = screenWidth;

            if (bitmap != null)
                ivQr.setImageBitmap(bitmap);
        } catch (Exception e) {
            e.getMessage();
        }

        Context context = rootView.getContext();
        FontManager.getInstance().applyFont(context, rootView, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_prize_qr, container, false);
        }

        return rootView;
    }
}
