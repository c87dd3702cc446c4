/*
 * Displays instruction pages from a JSON array in a ViewPager with a dot indicator and a
 * swipe-to-refresh layout. onActivityCreated sets up the refresh layout first, then reuses
 * AppState.instructionPages if it holds pages, otherwise posts RefreshRunnable; loadInstructions
 * reads an encrypted file and feeds it to applyData. applyData parses the array, builds the dots,
 * attaches the adapter and toggles the empty view, while the page listener keeps currentPage and
 * the dots in step. rootView is inflated once and reused, so all these methods work on the same
 * view tree.
 */
package app.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.ralnevo.brown.R;

import app.helper.AppState;
import app.helper.AppUtils;
import app.helper.FontManager;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shows pages in a ViewPager with a dot indicator. Parsed data is kept in AppState.instructionPages so
 * a later creation skips reloading.
 */
public class InstructionFragment extends Fragment {
    /**
     * currentPage is kept across rebuilds: setupPager restores it with setCurrentItem and
     * buildIndicator highlights it.
     */
    public int currentPage = 0;
    /**
     * Length of the last parsed array; it bounds the dot loop, the offscreen limit and the range
     * checked in updateIndicator.
     */
    public int pageCount;

    public JSONArray instructions;
    public LinearLayout indicatorLayout;
    public View rootView;
    public SwipeRefreshLayout refreshLayout;
    /**
     * When this is set before applyData runs, applyData shows and wires the start button whether
     * or not any pages were found.
     */
    public boolean showStartButton;
    private ViewPager.OnPageChangeListener pageChangeListener;

    public static void loadInstructions(InstructionFragment fragment) {
        String id = "";

        try {
            // The file name is the decimal hashCode of three concatenated table strings; a
            // hashCode of -123 gives the name "-123". Any failure while reading is swallowed,
            // leaving the current views as they were.
            id = id + (AppState.strings[0] + AppState.strings[1] + AppState.strings[163]).hashCode();
            String data = AppUtils.getInstance().readEncryptedFile(fragment.rootView.getContext(), id);
            fragment.applyData(data);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Method dung de apply data khi load thanh cong
     *
     * @param content body
     */
    public final void applyData(String content) {
        //Apply data
        try {
            // Null, empty and the literal text "null" all count as no data and show the empty
            // view; a string that is not a JSON array throws in the constructor and reaches the
            // outer catch, which also shows the empty view.
            if (content != null &&
                    content.length() > 0 &&
                    !content.equals("null")) {
                instructions = new JSONArray(content);
                //Save data
                AppState.instructionPages = instructions;
                pageCount = instructions.length();
                // Build indicator
                buildIndicator();
                // Add Page
                setupPager();

                // set empty
                setEmptyVisible(false);
            } else {
                // set empty
                setEmptyVisible(true);
            }

            //Show start button
            if (showStartButton) {
                try {
                    // Failures around the start button are caught locally, so refreshing is still
                    // stopped below.
                    Button btnStart = (Button) rootView.findViewById(R.id.btn_start);
                    btnStart.setVisibility(View.VISIBLE);
                    // add hiệu ứng click
                    AppUtils.getInstance().addPressEffect(btnStart);
                    btnStart.setOnClickListener(new StartButtonListener(this));
                } catch (Exception e) {
                    e.getMessage();
                }
            }

            //Kết thúc refresh
            refreshLayout.setRefreshing(false);
        } catch (Exception e) {
            e.getMessage();
            setEmptyVisible(true);
            // refreshLayout stays null if initRefresh could not find it, hence the check before
            // stopping the spinner.
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
        }
    }

    /**
     * The same accent colour is passed three times, so the spinner shows a single colour; a pull
     * calls SwipeRefreshListener2 with this fragment. The inner try keeps the colour scheme in
     * place if attaching the listener fails.
     */
    public final void initRefresh() {
        try {
            refreshLayout = rootView.findViewById(R.id.swipe_loading);
            //Set style
            refreshLayout.setColorSchemeResources(
                    R.color.colorAccent,
                    R.color.colorAccent,
                    R.color.colorAccent);
            //Set listener
            try {
                refreshLayout.setOnRefreshListener(
                        new SwipeRefreshListener2(this));
            } catch (Exception e) {
                e.getMessage();
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            //Khởi tạo refresh
            initRefresh();
            //Load data
            JSONArray data = AppState.instructionPages;
            // Cached pages are turned back into text and reparsed, so applyData is the one path to
            // the views for both cached and freshly loaded data.
            if (data != null && data.length() > 0) {
                //Apply
                applyData(AppState.instructionPages.toString());
            } else {
                //Load data
                refreshLayout.post(new RefreshRunnable(this));
            }
        } catch (Exception e) {
            e.getMessage();
        }

        // Fonts are applied outside the try, so they are set even if the setup above failed.
        FontManager.getInstance().applyFont(rootView.getContext(), rootView, false);
    }

    /**
     * Method dung de generate indicator
     */
    public final void buildIndicator() {
        try {
            // With one page or none no dots are built and indicatorLayout is not touched. With 3
            // pages, 3 plain views are added and the one at currentPage is highlighted.
            if (pageCount > 1) {
                indicatorLayout = (LinearLayout) rootView.findViewById(R.id.linear_indicator);
                indicatorLayout.setVisibility(View.VISIBLE);
                // Clearing first lets a refresh rebuild the dots without duplicates.
                indicatorLayout.removeAllViews();

                // Dot size and side margin are pixel sizes from dimension resources; one
                // LayoutParams object is shared by every dot.
                int size = rootView.getContext().getResources().getDimensionPixelSize(R.dimen.iv_height_5_optimize);
                int margin = rootView.getContext().getResources().getDimensionPixelSize(R.dimen.iv_height_5);
                LinearLayout.LayoutParams params =
                        new LinearLayout.LayoutParams(size, size);
                params.leftMargin = margin;
                params.rightMargin = margin;
                params.gravity = Gravity.CENTER;

                // Add
                for (int i = 0; i < pageCount; i++) {
                    View v = new View(rootView.getContext());
                    v.setLayoutParams(params);
                    indicatorLayout.addView(v);
                }

                // Update
                updateIndicator(currentPage);
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }


    /**
     * Method dung de add page view
     */
    public final void setupPager() {
        try {
            InstructionPagerAdapter adapter =
                    new InstructionPagerAdapter(getChildFragmentManager(),
                            instructions);
            // ViewPager
            ViewPager viewPager = rootView.findViewById(R.id.view_pager);
            viewPager.setAdapter(adapter);
            // An offscreen limit equal to the page count keeps every page alive, so swiping back
            // and forth does not recreate them.
            viewPager.setOffscreenPageLimit(pageCount);
            viewPager.setCurrentItem(currentPage);

            // Add event
            if (pageChangeListener != null) {
                viewPager.removeOnPageChangeListener(pageChangeListener);
            }
            pageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    currentPage = position;
                    updateIndicator(currentPage);
                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {

                }

                @Override
                public void onPageScrollStateChanged(int arg0) {

                }
            };
            viewPager.addOnPageChangeListener(pageChangeListener);
        } catch (Exception e) {
            e.getMessage();
        }
    }


    /**
     * Method dung để update trang hiện tại
     *
     * @param position
     */
    public final void updateIndicator(int position) {
        try {
            // Positions at or beyond pageCount are ignored. For 3 pages and position 1, dot 1 gets
            // ic_dot_live while dots 0 and 2 get ic_dot.
            if (position < pageCount) {
                View iv;
                for (int i = 0; i < pageCount; i++) {
                    iv = indicatorLayout.getChildAt(i);
                    if (i == position) {
                        iv.setBackgroundResource(R.drawable.ic_dot_live);
                    } else {
                        iv.setBackgroundResource(R.drawable.ic_dot);
                    }
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Method dung de hien/an empty view
     *
     * @param isEmptyVisible true if empty visible
     */
    public void setEmptyVisible(boolean isEmptyVisible) {
        try {
            TextView tvEmpty = (TextView) rootView.findViewById(R.id.tv_no_content);
            if (isEmptyVisible) {
                tvEmpty.setVisibility(View.VISIBLE);
                // Pull-to-refresh is enabled only while the empty view shows; once pages are
                // displayed it is disabled.
                refreshLayout.setEnabled(true);
            } else {
                tvEmpty.setVisibility(View.GONE);
                refreshLayout.setEnabled(false);
            }
        } catch (Exception e) {
            e.getMessage();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated tree is reused when the fragment's view is created again, so state set on
        // it, such as the adapter and dots, carries over.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_instruction, container, false);
        }
        return rootView;
    }

    /**
     * Class dùng tạo ra những page con
     */
    public class InstructionPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Each page is a new InstructionFragment2 that receives its JSON object directly through
         * the info field; an index outside the array or a non-object entry makes getItem return
         * null.
         */
        public JSONArray items;

        public InstructionPagerAdapter(FragmentManager fm, JSONArray items) {
            super(fm);
            this.items = items;
        }

        @Override
        public Fragment getItem(int position) {
            try {
                JSONObject object = items.getJSONObject(position);
                InstructionFragment2 fragment2 = new InstructionFragment2();
                fragment2.info = object;
                return fragment2;
            } catch (Exception e) {
                e.getMessage();
            }
            return null;
        }

        @Override
        public int getCount() {
            return (items == null) ? 0 : items.length();
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the pager drop and recreate every page on
            // notifyDataSetChanged, so a new array shows fresh pages.
            return POSITION_NONE;
        }
    }

}
