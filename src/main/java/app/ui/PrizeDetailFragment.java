/*
 * Shows one prize from a JSON item: title, description, an image loaded by MyImageLoader and
 * resized through ResizeImageListener, and a claim button. On activity creation it first reads one
 * field from a decrypted "info" file into info, then sets up pull-to-refresh and posts a
 * DelayedLoadTask 700 ms later. populate fills the views from item and needs both item and the
 * inflated view set beforehand.
 */
package app.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.my.MyImageLoader;
import com.ralnevo.brown.R;

import app.helper.AppState;
import app.helper.AppUtils;
import app.helper.FontManager;
import app.helper.SecureCipher;

import org.json.JSONObject;

public class PrizeDetailFragment extends Fragment {
    public JSONObject item;
    public String status;
    public boolean destroyed;
    public String info;

    /**
     * Each field is read with ""+opt, so an absent key becomes the text "null" instead of
     * throwing; only the nested image object uses getJSONObject.
     */
    public static void populate(PrizeDetailFragment awardDetailFragment) {
        try {
            String title = ""+awardDetailFragment.item.opt(AppState.strings[86]);
            TextView tvTitle = (TextView) awardDetailFragment.view.findViewById(R.id.tv_title);
            tvTitle.setText(title);

            String description = ""+awardDetailFragment.item.opt(AppState.strings[13]);
            TextView tvDes = (TextView) awardDetailFragment.view.findViewById(R.id.tv_description);
            tvDes.setText(description);

            String created = ""+awardDetailFragment.item.opt(AppState.strings[91]);
            // getJSONObject throws when the nested object is missing, which skips every later
            // step, including the claim button's setup and listener.
            String imgUrl = ""+awardDetailFragment.item.getJSONObject(AppState.strings[27]).opt(AppState.strings[90]);

            final ImageView imageView = (ImageView) awardDetailFragment.view.findViewById(R.id.iv_logo);

            int defaultImage = R.drawable.img_loading;
            int errorImage = R.drawable.img_loading;

            MyImageLoader.getInstance().setImage(imageView,imgUrl,created,
                    0,0,-1,defaultImage,errorImage,null,
                    new ResizeImageListener(awardDetailFragment,imageView));

            awardDetailFragment.status = ""+awardDetailFragment.item.opt(AppState.strings[82]);
            final String timeOut = ""+awardDetailFragment.item.opt(AppState.strings[56]);
            final String actionLink = ""+awardDetailFragment.item.opt(AppState.strings[102]);
            final String minPoint = ""+awardDetailFragment.item.opt(AppState.strings[103]);
            final String claimMode = ""+awardDetailFragment.item.opt(AppState.strings[100]);
            Button claimButton = (Button)awardDetailFragment.view.findViewById(R.id.btn_claim);
            claimButton.setVisibility(View.VISIBLE);
            // A claim mode of "0" shows the QR option; any other value, including an absent key
            // read as "null", shows the claim-reward text.
            if (claimMode.equals("0")) {
                claimButton.setText(R.string.show_qr);
            } else {
                claimButton.setText(R.string.claim_your_reward);
            }
            String claimed = ""+awardDetailFragment.item.opt(AppState.strings[93]);
            // An already-claimed prize overrides the label chosen above, disables the button and
            // dims it to 30% opacity; the click listener is still attached.
            if(claimed.equals("1")){
                claimButton.setText(R.string.u_claimed);
                claimButton.setEnabled(false);
                claimButton.setAlpha(.3f);
            }
            AppUtils.getInstance().addPressEffect(claimButton);
            claimButton.setOnClickListener(new ActionClickListener(awardDetailFragment,claimMode,timeOut,actionLink,minPoint));
        }catch(Exception e){
            e.getMessage();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: info is read before the view is set up, so the delayed task posted in
        // bootstrapView sees it.
        bootstrapData();
        bootstrapView();
        FontManager.getInstance().applyFont(view.getContext(), view, false);
    }

    public View view;
    public PrizeFragment presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and returned on later calls, so the views and their state
        // survive the fragment's view being recreated.
        if (this.view == null) {
            this.view = inflater.inflate(R.layout.fragment_prize_detail, container, false);
        }
        return this.view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Records destruction so work that runs later, such as posted or asynchronous callbacks,
        // can see that the fragment is gone.
        this.destroyed = true;
    }

    private void bootstrapView() {
        try {
            final SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_loading);
            swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorAccent,R.color.colorAccent);
            swipeRefreshLayout.setOnRefreshListener(new RefreshActionListener(this,swipeRefreshLayout));
        }catch(Exception e){
            e.getMessage();
        }
        try {
            Handler handler = new Handler();
            Runnable r = new DelayedLoadTask(this);
            // new Handler() binds to the calling thread's looper, here the main thread, so the
            // task runs on the UI thread after 700 ms.
            handler.postDelayed(r,700);
        }catch(Exception e){
            e.getMessage();
        }
    }

    private void bootstrapData(){
        try {
            // If reading, decrypting or parsing fails, the catch leaves info null; an absent key
            // gives the text "null".
            String uID = AppUtils.getInstance().readEncryptedFile(view.getContext(), "info");
            final String decrypted = SecureCipher.getInstance(view.getContext()).decrypt(uID);
            info = ""+new JSONObject(decrypted).opt(AppState.strings[18]);
        }catch(Exception e){
            e.getMessage();
        }
    }
}
