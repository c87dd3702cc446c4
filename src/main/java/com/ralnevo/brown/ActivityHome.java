/*
 * Runs the app's home screen: a five-page pager that cannot be swiped, driven by a tab bar, with a
 * toolbar, a side drawer menu, a cross button and a cart badge around it. Detail screens are
 * placed over the pager in relative_content through showFragment, and any tab change removes that
 * overlay again. Push data comes in two ways: as intent extras read in onCreate, or through the
 * local "fcm" broadcast, which is registered only between onStart and onStop. It then leads either
 * to a dialog or to a network fetch that opens a detail fragment. Data shared between screens
 * lives in AppState static fields, which onDestroy resets.
 */
package com.ralnevo.brown;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import tornezo.android.library.crossview.CrossView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.my.MyNetworkRequest;
import com.ralnevo.brown.utilities.CustomViewPager;
import com.google.android.material.tabs.TabLayout;

import app.helper.AlertDialogHelper;
import app.helper.AppState;
import app.helper.AppUtils;
import app.helper.ChoiceDialogTask;
import app.helper.FontManager;
import app.helper.InfoDialogTask;
import app.helper.SecureCipher;

import app.ui.AddCardClickListener;
import app.ui.AgreeCheckClickListener;
import app.ui.AgreeClickListener;
import app.ui.CartClickListener;
import app.ui.ConfirmDialogListener;
import app.ui.BaseFragment;
import app.ui.DismissClickListener4;
import app.ui.DrawerToggleClickListener;
import app.ui.HomeDrawerToggle;
import app.ui.HomeItemAdapter;
import app.ui.KeyboardVisibilityListener;
import app.ui.MainRedirectClickListener;
import app.ui.MenuFragment;
import app.ui.NoOpDialogListener;
import app.ui.OverlayPermissionClickListener;
import app.ui.PaymentFragment;
import app.ui.PrizeDetailFragment;
import app.ui.ProductFragment;
import app.ui.PromotionDetailFragment;
import app.ui.PromotionFragment2;
import app.ui.CardFragment;
import app.ui.RenewFragment;
import app.ui.TransferFragment;
import app.ui.StoreFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import me.leolin.shortcutbadger.ShortcutBadgeException;
import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONObject;

/**
 * Widgets and page fragments are public fields set in onCreate; because each setup step there can
 * fail on its own, most methods below check the field they use for null first.
 */
public class ActivityHome extends ActivityController {

    /**
     * Created in onCreate with its drawer indicator disabled, so the toolbar navigation button
     * calls whichever click listener setBackNavigation last installed instead of toggling the
     * drawer itself.
     */
    public ActionBarDrawerToggle drawerToggle;
    public DrawerLayout drawerLayout;
    public ArrayList<String> menuItems;
    public HomeItemAdapter menuAdapter;
    public Toolbar toolbar;
    public TextView titleView;
    public RecyclerView menuRecycler;
    /**
     * Kept so setBackNavigation(false) can put the drawer listener back after the back-arrow
     * listener has replaced it.
     */
    public View.OnClickListener navClickListener;
    public CrossView crossView;
    public RelativeLayout cartLayout;
    public TextView cartCountView;

    public CustomViewPager viewPager;
    public TabLayout tabLayout;

    /**
     * Indexed by tab position 0 to 4 and filled by setupTabs; a slot stays null if setupTabs stops
     * early.
     */
    public final TextView[] tabLabels = new TextView[5];
    /**
     * Holds 25dp scaled copies of the unselected icons, tinted with tintFilter, which
     * onTabSelected reapplies to every tab before marking the selected one.
     */
    public final Drawable[] tabIcons = new Drawable[5];
    /**
     * Original full-size bitmaps from which the scaled tabIcons are made.
     */
    public final Bitmap[] tabBitmaps = new Bitmap[5];
    /**
     * Unselected icon per tab position; the order must match the pages added in setupViewPager and
     * the position cases in tabSelectedListener.
     */
    public final int[] tabIconIds = {
            R.drawable.ic_tab_home,
            R.drawable.ic_tab_store,
            R.drawable.ic_tab_menu,
            R.drawable.ic_tab_promotion,
            R.drawable.ic_tab_payment
    };
    /**
     * Filled icon per tab position, loaded fresh by setTabIcon whenever that tab is selected.
     */
    public final int[] tabSelectedIconIds = {
            R.drawable.ic_tab_home_fill,
            R.drawable.ic_tab_store_fill,
            R.drawable.ic_tab_menu_fill,
            R.drawable.ic_tab_promotion_fill,
            R.drawable.ic_tab_payment_fill
    };
    /**
     * Label text for each custom tab view, in the same position order as the icon arrays.
     */
    public final int[] tabTitleIds = {
            R.string.home,
            R.string.store,
            R.string.menu,
            R.string.promotion,
            R.string.my_order
    };
    /**
     * Created in setupTabLayout before setupTabs runs, because setupTabs and setTabIcon tint every
     * icon with it.
     */
    public ColorFilter tintFilter;
    public CardFragment homeFragment;
    public MenuFragment menuFragment;
    public PromotionFragment2 promotionFragment;
    public PaymentFragment paymentFragment;
    public TabPagerAdapter pagerAdapter;
    /**
     * The fragment currently shown over the pager in relative_content, or null when only the pager
     * is visible; removeCurrentFragment removes this one.
     */
    public Fragment currentFragment;
    /**
     * Read once in onCreate and sent with every processPushMessage request; it stays null if
     * reading the file fails, and becomes the text "null" if the key is missing, since opt returns
     * null there.
     */
    public String sessionInfo;
    /**
     * Used as tab position 0 when onTabSelected marks the first tab.
     */
    public static final int zero = 0;

    public boolean isLocked = false;
    public boolean cartEnabled = true;

    /**
     * Each setup step has its own try block, so a failure in one does not skip the rest. Order
     * matters: the toolbar exists before the drawer toggle that takes it, the pager adapter before
     * the tab layout that binds to it, the cart views before updateCartCount, and push extras are
     * handled after all views exist. Fonts are applied to the whole content view last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));

        try {

            // Reads the encrypted "info" file, decrypts it and parses it as JSON; failure at any
            // of these steps leaves sessionInfo null.
            String encInfo = AppUtils.getInstance().readEncryptedFile(this, "info");
            String deInfo = SecureCipher.getInstance(this).decrypt(encInfo);
            JSONObject info = new JSONObject(deInfo);
            sessionInfo = "" + info.opt(AppState.strings[18]);

        } catch (Exception ex) {
            ex.getMessage();
        }

        // The overlay permission API exists only from API 23, so the check is skipped on older
        // devices; OK goes to OverlayPermissionClickListener and Cancel does nothing.
        if (Build.VERSION.SDK_INT >= 23) {
            if (!Settings.canDrawOverlays(this)) {
                AlertDialogHelper alt = new AlertDialogHelper(this, this.getString(R.string.information),
                        this.getString(R.string.overlay_permission), this.getString(R.string.ok), this.getString(R.string.cancel), new OverlayPermissionClickListener(this), new NoOpDialogListener(this));
                alt.show();
            }
        }

        try {

            toolbar = findViewById(R.id.toolbar);
            titleView = findViewById(R.id.toolbar_title);
            // The built-in title is emptied so that only the custom titleView text shows in the
            // toolbar.
            toolbar.setTitle("");
            setToolbarTitle(this.getString(R.string.h_card));
            setSupportActionBar(toolbar);

        } catch (Exception ex) {
            ex.getMessage();
        }

        try {

            drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
            // Lock mode 1 is LOCK_MODE_LOCKED_CLOSED, so a swipe cannot open the drawer; it opens
            // only through code such as the navigation click listener.
            drawerLayout.setDrawerLockMode(1);
            // A transparent scrim leaves the content undimmed while the drawer is open.
            drawerLayout.setScrimColor(getResources().getColor(android.R.color.transparent));
            drawerToggle = new HomeDrawerToggle(this, this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
            navClickListener = new DrawerToggleClickListener(this);
            drawerToggle.setToolbarNavigationClickListener(navClickListener);
            drawerToggle.setDrawerIndicatorEnabled(false);
            drawerToggle.setHomeAsUpIndicator(R.drawable.ic_action_hamburger);

            // register the toggle as a drawer listener
            if (drawerToggle != null) {
                drawerLayout.addDrawerListener(drawerToggle);
            }
            // syncState applies the hamburger indicator set just above to the toolbar.
            drawerToggle.syncState();

        } catch (Exception ex) {
            ex.getMessage();
        } finally {
            // In finally, so the drawer menu list is still built when the drawer setup above
            // throws.
            setupMenuList();
        }

        try {

            // setupTabLayout binds the tabs to the pager adapter, so setupViewPager must run first
            // or no tabs are created.
            setupViewPager();
            setupTabLayout();

        } catch (Exception ex) {
            ex.getMessage();
        }

        try {

            View activityRootView = findViewById(R.id.root);
            // The listener is given the root view so it can react to layout changes of the whole
            // screen.
            activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(
                    new KeyboardVisibilityListener(ActivityHome.this, activityRootView));

        } catch (Exception ex) {
            ex.getMessage();
        }

        try {

            crossView = findViewById(R.id.cross_view);
            // The cross button starts disabled until setCrossDisabled(false) is called elsewhere.
            crossView.setEnabled(false);
            crossView.setOnClickListener(new AddCardClickListener(this));

        } catch (Exception ex) {
            ex.getMessage();
        }

        try {
            cartCountView = findViewById(R.id.tv_cart_count);
            cartLayout = findViewById(R.id.relative_cart);
            cartLayout.setOnClickListener(new CartClickListener(this));
            // Shows or hides the badge from the current AppState.cart as soon as the views exist.
            updateCartCount();
        } catch (Exception ex) {
            ex.getMessage();
        }

        try {

            // Push data passed in the launch intent; the values are looked up under
            // AppState.strings keys and handled by processPushMessage, where entry 4 is the
            // notification id and entry 94 the type.
            HashMap<String, String> map = AppUtils.getInstance().getMapExtra(getIntent());

            if(map != null) {

                String title = map.get(AppState.strings[86]);
                String text = map.get(AppState.strings[13]);
                processPushMessage(map.get(AppState.strings[4]), map.get(AppState.strings[94]), title, text);
            }

        } catch(Exception ex) {
            ex.getMessage();
        }

        FontManager fm = FontManager.getInstance();
        View v = getWindow().getDecorView();
        fm.applyFont(this, v.findViewById(android.R.id.content), false);

    }

    /**
     * Each time the screen comes back, the launcher badge is set to 0, the stored "notification"
     * value is reset to "0" and all shown notifications are cancelled; each of the three steps
     * fails independently of the others.
     */
    @Override
    public void onResume() {
        super.onResume();

        try {

            // clear the launcher badge count
            try {
                // applyCountOrThrow throws ShortcutBadgeException when the launcher has no badge
                // support; the catch only queries Log.isLoggable and logs nothing.
                ShortcutBadger.applyCountOrThrow(this, 0);
            } catch (ShortcutBadgeException ex) {
                Log.isLoggable("ShortcutBadger", Log.DEBUG);
            }

            AppUtils appUtils = AppUtils.getInstance();
            try {
                // Errors while writing the file are ignored so the notification cancel below still
                // runs.
                appUtils.writeEncryptedFile(this, "notification", "0");
            } catch (Exception ex) {
            }

            try {
                ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
            } catch (Exception ex) {
                ex.getMessage();
            }

        } catch(Exception ex) {
            ex.getMessage();
        }
    }

    /**
     * Resets every AppState field listed below to its default (false, 0, -1 or null) and clears
     * the static fields of RenewFragment and TransferFragment, so the next ActivityHome starts
     * from empty shared state instead of this instance's data.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        AppState.isReady = false;
        AppState.isLoaded = false;
        AppState.isDirty = false;
        AppState.isPaused = false;
        AppState.isBusy = false;
        AppState.retryCount = 0;
        AppState.requestSlotO = null;
        AppState.requestSlotP = null;
        AppState.requestSlotQ = null;
        AppState.nearbyAddresses = null;
        AppState.deliveryAddress = null;
        AppState.selectedIndex = -1;
        AppState.zone = null;
        AppState.zoneStock = null;
        AppState.cards = null;
        AppState.cart = null;
        AppState.favourites = null;
        AppState.pendingCartItem = null;
        AppState.instructionPages = null;
        RenewFragment.instance = null;
        RenewFragment.hostActivity = null;
        TransferFragment.instance = null;
        TransferFragment.activity = null;

    }


    /**
     * Registered in onStart and removed in onStop, so the pair stays balanced and broadcasts are
     * handled only while the activity is started.
     */
    @Override
    public void onStart() {
        super.onStart();
        LocalBroadcastManager.getInstance(this).registerReceiver(pushReceiver, new IntentFilter("fcm"));
    }

    @Override
    public void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(pushReceiver);
    }

    /**
     * Handles the "fcm" local broadcast by its "type" extra: "3" shows an info dialog, "4" clears
     * the session and shows a confirm dialog that redirects, and any other value shows a choice
     * dialog whose listener gets the id, type, title and text. A null type does nothing. Dialogs
     * are posted to the main looper through a Handler.
     */
    public BroadcastReceiver pushReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {

                String title = intent.getStringExtra("title");
                String text = intent.getStringExtra("text");
                String opt1 = intent.getStringExtra("id");
                String opt2 = intent.getStringExtra("type");
                intent.getStringExtra("nid");

                if(opt2 != null) {

                    if (opt2.equals("3")) {
                        AppUtils appUtils = AppUtils.getInstance();
                        new Handler(ActivityHome.this.getMainLooper()).post(
                                new InfoDialogTask(appUtils, ActivityHome.this, title, text));

                    } else if (opt2.equals("4")) {

                        // The session is cleared before the dialog appears, whatever the user then
                        // picks.
                        AppUtils.getInstance().clearSession(ActivityHome.this);
                        AppUtils.getInstance().showConfirm(ActivityHome.this, text,
                                new MainRedirectClickListener(ActivityHome.this));
                    } else {

                        AppUtils appUtils = AppUtils.getInstance();
                        ConfirmDialogListener listener = new ConfirmDialogListener(ActivityHome.this, opt1, opt2, title, text);
                        new Handler(ActivityHome.this.getMainLooper()).post(
                                new ChoiceDialogTask(appUtils, ActivityHome.this, title, text, listener));
                    }
                }

            } catch(Exception ex) {
                ex.getMessage();
            }
        }
    };

    /**
     * Checks titleView for null because it is called while toolbar setup may have failed.
     */
    public void setToolbarTitle(String title) {

        try {

            if(titleView != null) {
                titleView.setText(title);
            }

        } catch(Exception ex) {
            ex.getMessage();
        }
    }

    /**
     * Uses the drawer menu label at that index; an index out of range throws, which the catch
     * absorbs, leaving the title unchanged.
     */
    public void setTitleByIndex(int index) {

        try {

            if(titleView != null) {
                titleView.setText(menuItems.get(index));
            }

        } catch(Exception ex) {
            ex.getMessage();
        }
    }

    /**
     * Can be called again: it empties the old adapter, builds the seven default labels only when
     * menuItems is null or empty, finds and configures the recycler once, then attaches a new
     * adapter. The label order sets the indexes that setTitleByIndex uses.
     */
    public final void setupMenuList() {

        try {

            if(menuAdapter != null) {
                try {
                    menuAdapter.items.clear();
                    menuAdapter.itemViews.clear();
                    menuAdapter.notifyDataSetChanged();
                } catch (Exception ex) {
                }
            }
            
            if(menuItems == null || menuItems.size() == 0) {
                menuItems = new ArrayList<>(Arrays.asList(
                        this.getString(R.string.h_notifications),
                        this.getString(R.string.h_cart),
                        this.getString(R.string.h_favourite),
                        this.getString(R.string.h_other),
                        this.getString(R.string.u_help),
                        this.getString(R.string.u_feedback),
                        this.getString(R.string.h_logout)));
            }

            if(menuRecycler == null) {

                menuRecycler = findViewById(R.id.recycler);
                menuRecycler.setHasFixedSize(true);
                // Orientation 1 is LinearLayoutManager.VERTICAL, so the menu lists top to bottom.
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, 1, false);
                menuRecycler.setLayoutManager(layoutManager);
            }

            menuAdapter = new HomeItemAdapter(this, menuItems);
            menuRecycler.setAdapter(menuAdapter);

        } catch(Exception ex) {
            ex.getMessage();
        }

    }

    /**
     * Closes the start-side drawer only when it is open; a null drawerLayout throws, and the catch
     * absorbs it.
     */
    public void closeDrawer() {

        try {

            if(drawerLayout.isDrawerOpen(Gravity.START)) {
                drawerLayout.closeDrawer(Gravity.START);
            }

        } catch(Exception ex) {
            ex.getMessage();
        }
    }

    /**
     * Uses GONE when hidden, so the cross gives up its layout space, unlike setCartVisible, which
     * uses INVISIBLE.
     */
    public void setCrossVisible(boolean flag) {

        try {

            if(crossView != null) {
                if(flag) {
                    crossView.setVisibility(View.VISIBLE);
                } else {
                    crossView.setVisibility(View.GONE);
                }
            }

        } catch(Exception ex) {
            ex.getMessage();
        }

    }

    /**
     * A disabled cross stays visible at half opacity and ignores clicks.
     */
    public void setCrossDisabled(boolean flag) {

        try {

            if(crossView != null) {
                if (flag) {
                    crossView.setEnabled(false);
                    crossView.setAlpha(0.5f);
                } else {
                    crossView.setEnabled(true);
                    crossView.setAlpha(1.0f);
                }
            }

        } catch(Exception ex) {
            ex.getMessage();
        }

    }

    /**
     * INVISIBLE keeps the cart's space in the toolbar, so other toolbar views do not shift when
     * the cart shows or hides.
     */
    public void setCartVisible(boolean flag) {

        try {

            if(cartLayout != null) {
                if (flag) {
                    cartLayout.setVisibility(View.VISIBLE);
                } else {
                    cartLayout.setVisibility(View.INVISIBLE);
                }
            }

        } catch(Exception ex) {
            ex.getMessage();
        }

    }

    /**
     * Counts AppState.cart entries: with 3 entries the badge shows "3"; with a null or empty cart
     * the count is 0 and the badge is hidden.
     */
    public void updateCartCount() {

        try {

            if(cartCountView != null) {

                int count = AppState.cart == null ? 0 : AppState.cart.length();
                if (count > 0) {
                    cartCountView.setText("" + count);
                    cartCountView.setVisibility(View.VISIBLE);
                } else {
                    cartCountView.setVisibility(View.GONE);
                }
            }

        } catch(Exception ex) {
            ex.getMessage();
        }

    }

    /**
     * Selects the tab at position type, which fires tabSelectedListener when the tab changes. An
     * index other than -1 also selects that inner tab of the promotion page: updateTabBadge(3, 1)
     * opens tab 3 and then its inner tab 1.
     */
    public void updateTabBadge(int type, int index) {

        try {

            if (tabLayout != null) {

                TabLayout.Tab tab = tabLayout.getTabAt(type);

                if (tab != null) {

                    tab.select();
                }
            }

            if(index != -1) {
                if(promotionFragment != null) {
                    promotionFragment.selectTab(index);
                }
            }

        } catch(Exception ex) {
            ex.getMessage();
        }
    }

    /**
     * Restores the title for the selected tab, and shows the cart on tab 2. It runs from
     * removeCurrentFragment before currentFragment is cleared, so the ProductFragment check sees
     * the overlay being removed; payments are then reloaded only while AppState.isBusy is true.
     */
    public final void updateTitleForTab() {

        try {

            int position = tabLayout.getSelectedTabPosition();
            String title;

            switch (position) {
                case 0:

                    title = this.getString(R.string.h_card);
                    setToolbarTitle(title);
                    break;
                case 1:

                    title = this.getString(R.string.store);
                    setToolbarTitle(title);
                    break;
                case 2:

                    title = this.getString(R.string.menu);
                    setToolbarTitle(title);
                    setCartVisible(true);
                    break;
                case 3:

                    setToolbarTitle("");
                    break;
                case 4:

                    title = this.getString(R.string.u_payment);
                    setToolbarTitle(title);
                    break;
                default:
                    setToolbarTitle("");
                    break;
            }

            if(currentFragment instanceof ProductFragment) {

                if (paymentFragment != null) {
                    if (AppState.isBusy) {
                        paymentFragment.loadPayments();
                    }
                }
            }
        } catch(Exception ex) {
            ex.getMessage();
        }

    }

    /**
     * Hides the keyboard first. With withDelay the drawer starts closing at once and the fragment
     * is shown 300 ms later on the calling thread's looper; without it the fragment is shown at
     * once.
     */
    public void navigateTo(final Fragment fragment, boolean withDelay) {

        try {

            AppUtils.getInstance().hideKeyboard(this);

            if (!withDelay) {
                showFragment(fragment);

            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showFragment(fragment);
                    }
                }, 300L);
                closeDrawer();
            }

        } catch(Exception ex) {
            ex.getMessage();
        }
    }

    /**
     * A null fragment is ignored. The new overlay replaces whatever is in relative_content and
     * becomes currentFragment; the cross then moves to its opened state.
     */
    public final void showFragment(Fragment fragment) {

        try {


            if(fragment != null) {

                currentFragment = fragment;

                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fT = fragmentManager.beginTransaction();
                fT.setCustomAnimations(R.anim.fadeinzoomin, R.anim.fadeoutzoomout, R.anim.fadeinzoomin, R.anim.fadeoutzoomout);
                fT.replace(R.id.relative_content, fragment, null);
                fT.commit();

                updateCrossState(true);
                AppUtils.getInstance().hideKeyboard(this);
            }

        } catch(Exception ex) {
            ex.getMessage();
        }
    }

    /**
     * Order matters: after the remove is committed, the title, hamburger, cross and cart badge are
     * restored, and currentFragment is cleared last because updateTitleForTab reads it.
     */
    public void removeCurrentFragment() {

        try {

            if(currentFragment != null) {

                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fT = fragmentManager.beginTransaction();
                fT.setCustomAnimations(R.anim.fadeinzoomin, R.anim.fadeoutzoomout, R.anim.fadeinzoomin, R.anim.fadeoutzoomout);
                fT.remove(currentFragment);
                fT.commit();

                updateTitleForTab();
                setBackNavigation(false);
                updateCrossState(false);
                AppUtils.getInstance().hideKeyboard(this);
                updateCartCount();
                currentFragment = null;
            }

        } catch(Exception ex) {
            ex.getMessage();
        }
    }

    /**
     * Opening always shows the cross. Closing leaves it visible only when tab 0 is selected and
     * hides it on every other tab.
     */
    public void updateCrossState(boolean opened) {

        try {

            if(crossView != null) {
                if(opened) {

                    setCrossVisible(true);
                    // The 300 ms call is skipped when state already holds the target value (1 opening,
                    // 0 closing), so repeated calls do not run it again.
                    if(crossView.state != 1) {
                        crossView.animateToggle(300L);
                    }

                } else {

                    if(crossView.state != 0) {
                        crossView.animateToggle(300L);
                    }

                    if(tabLayout != null) {
                        if(tabLayout.getSelectedTabPosition() == 0) {
                            setCrossVisible(true);
                        } else {
                            setCrossVisible(false);
                        }
                    }
                }
            }

        } catch(Exception ex) {
            ex.getMessage();
        }
    }

    /**
     * With true, the navigation button shows a back arrow whose click restores the hamburger and
     * shows a new BaseFragment. With false, the hamburger and navClickListener come back. Nothing
     * changes unless both toolbar and drawerLayout exist.
     */
    public void setBackNavigation(boolean showBackIcon) {

        try {

            if(toolbar != null && drawerLayout != null) {
                if(showBackIcon) {
                    drawerToggle.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
                    drawerToggle.setToolbarNavigationClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            setBackNavigation(false);
                            BaseFragment datepickerFragment = new BaseFragment();
                            showFragment(datepickerFragment);
                        }
                    });
                } else {
                    drawerToggle.setHomeAsUpIndicator(R.drawable.ic_action_hamburger);
                    if(navClickListener != null) {
                        drawerToggle.setToolbarNavigationClickListener(navClickListener);
                    }
                }
            }

        } catch(Exception ex) {

        }
    }

    /**
     * An open drawer is closed first. Otherwise the launcher home screen is started in a new task,
     * which sends the app to the background without finishing this activity.
     */
    @Override
    public void onBackPressed() {

        if(drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * Returns 0 when the pager is missing or the call fails, the same value as the first page.
     */
    public int getCurrentPage() {

        try {

            if(viewPager != null) {
                return viewPager.getCurrentItem();
            }

        } catch(Exception ex) {
            ex.getMessage();
        }

        return 0;
    }

    /**
     * Each tab change removes the overlay, re-tints all icons, marks the selected tab and sets the
     * title and the cross and cart visibility for that position. Reselecting tab 2 refreshes the
     * menu cache.
     */
    public TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            int position = tab.getPosition();

            switch (position) {
                case 0:

                    break;
                case 1:

                    break;
                case 2:

                    if(menuFragment != null) {
                        menuFragment.refreshCache();
                    }
                    break;
                case 3:

                    break;
                case 4:

                    break;
                default:
                    break;
            }

        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {

            try {

                // TabLayout calls onTabUnselected for the old tab before this, and that already
                // removed the overlay, so here it usually finds currentFragment null.
                removeCurrentFragment();

                // Resets all five tabs to their unselected icons; the loop stops at the first
                // failure, such as an array slot left null by setupTabs.
                for (int i = 0; i < 5; i++) {
                    try {
                        tabIcons[i].setColorFilter(tintFilter);
                        tabLabels[i].setCompoundDrawablesWithIntrinsicBounds(null, tabIcons[i], null, null);
                    } catch (Exception ex) {
                        ex.getMessage();
                        break;
                    }
                }

                int position = tab.getPosition();

                switch (position) {
                    case 0:

                        setTabIcon(ActivityHome.this, zero, tabLabels[0]);
                        setToolbarTitle(ActivityHome.this.getString(R.string.h_card));
                        break;
                    case 1:

                        setTabIcon(ActivityHome.this, 1, tabLabels[1]);
                        setToolbarTitle(ActivityHome.this.getString(R.string.store));
                        break;
                    case 2:

                        setTabIcon(ActivityHome.this, 2, tabLabels[2]);
                        setToolbarTitle(ActivityHome.this.getString(R.string.menu));
                        break;
                    case 3:

                        setTabIcon(ActivityHome.this, 3, tabLabels[3]);
                        setToolbarTitle("");
                        break;
                    case 4:

                        setTabIcon(ActivityHome.this, 4, tabLabels[4]);
                        setToolbarTitle(ActivityHome.this.getString(R.string.u_payment));
                        break;
                    default:
                        break;
                }

                // Tab 0 shows only the cross, tab 2 only the cart, and tabs 1, 3 and 4 show
                // neither.
                switch (tab.getPosition()) {
                    case 0:

                        setCrossVisible(true);
                        setCartVisible(false);
                        break;
                    case 1:

                        setCrossVisible(false);
                        setCartVisible(false);
                        break;
                    case 2:

                        setCrossVisible(false);
                        setCartVisible(true);
                        break;
                    case 3:

                        setCrossVisible(false);
                        setCartVisible(false);
                        break;
                    default:
                        setCrossVisible(false);
                        setCartVisible(false);
                        break;
                }

            } catch (Exception ex) {
                ex.getMessage();
            }
        }

        // Removes any overlay as soon as the old tab loses selection; the position switch has no
        // action in any case.
        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

            int position = tab.getPosition();
            removeCurrentFragment();

            switch (position) {
                case 0:

                    break;
                case 1:

                    break;
                case 2:

                    break;
                case 3:

                    break;
                case 4:

                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Each of the five tabs gets its unselected icon, scaled to 25dp square and tinted, above its
     * label in a TextView inflated from custom_tab. Tab 0 then gets its filled icon because the
     * pager starts on page 0. The cast to BitmapDrawable needs bitmap resources; if one fails, the
     * rest of setup is skipped.
     */
    public final void setupTabs() {

        try {

            for (int i = 0; i < 5; i++) {
                tabIcons[i] = ContextCompat.getDrawable(this, tabIconIds[i]);
                tabBitmaps[i] = ((BitmapDrawable) tabIcons[i]).getBitmap();
                tabIcons[i] = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(tabBitmaps[i], AppUtils.getInstance().dpToPx(25),
                        AppUtils.getInstance().dpToPx(25), true));
                tabIcons[i].setColorFilter(tintFilter);

                tabLabels[i] = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, tabLayout, false);
                tabLabels[i].setText(getResources().getString(tabTitleIds[i]));
                tabLabels[i].setCompoundDrawablesWithIntrinsicBounds(null, tabIcons[i], null, null);

                // Tabs come from setupWithViewPager, so getTabAt returns null when the pager had
                // no adapter, and that tab keeps no custom view.
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                if(tab != null) {
                    tab.setCustomView(tabLabels[i]);
                }
            }

            //activate selected style
            Drawable ic_selected = ContextCompat.getDrawable(this, tabSelectedIconIds[0]);
            ic_selected.setColorFilter(tintFilter);
            tabLabels[0].setCompoundDrawablesWithIntrinsicBounds(null, ic_selected, null, null);

            Point point = new Point();
            Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            // The fallback to the older getWidth and getHeight calls runs only when getSize is
            // missing at runtime.
            try {
                display.getSize(point);
            } catch (NoSuchMethodError err) {
                point.x = display.getWidth();
                point.y = display.getHeight();
            }
            int screenWidth = point.x;
            // On screens 480 px wide or less, each label's text shrinks by 2 px, for example from
            // 36 px to 34 px.
            if (screenWidth <= 480) {
                for (TextView item : tabLabels) {
                    item.setTextSize(TypedValue.COMPLEX_UNIT_PX, item.getTextSize() -2.0f);
                }
            }

        } catch(Exception ex) {

        }
    }

    /**
     * The tint must exist before setupTabs uses it. setupWithViewPager creates one tab per adapter
     * page titled by getPageTitle, and setupTabs then replaces those tabs with custom views.
     */
    public final void setupTabLayout() {

        try {

            // LightingColorFilter multiplies each color channel by the brown color and adds 0, so
            // white icon pixels become brown and black stays black.
            tintFilter = new LightingColorFilter(getResources().getColor(R.color.brown), 0);
            tabLayout = (TabLayout) findViewById(R.id.tab_layout);
            if(tabLayout != null) {
                tabLayout.setupWithViewPager(viewPager);
                tabLayout.addOnTabSelectedListener(tabSelectedListener);
            }
            setupTabs();

        } catch(Exception ex) {
            ex.getMessage();
        }
    }

    /**
     * Adds five pages in tab order and keeps references to four of them for later calls:
     * refreshCache, selectTab and loadPayments. Paging is turned off through
     * setPagingEnabled(false), and the offscreen limit of 5 keeps every page alive, so switching
     * tabs never recreates one.
     */
    public final void setupViewPager() {

        try {

            viewPager = (CustomViewPager) findViewById(R.id.view_pager);
            viewPager.setPagingEnabled(false);
            viewPager.setOffscreenPageLimit(5);
            pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
            pagerAdapter.addPage(homeFragment = new CardFragment(), ActivityHome.this.getString(R.string.home));
            pagerAdapter.addPage(new StoreFragment(), ActivityHome.this.getString(R.string.store));
            pagerAdapter.addPage(menuFragment = new MenuFragment(), ActivityHome.this.getString(R.string.menu));
            pagerAdapter.addPage(promotionFragment = new PromotionFragment2(), ActivityHome.this.getString(R.string.promotion));
            pagerAdapter.addPage(paymentFragment = new PaymentFragment(), ActivityHome.this.getString(R.string.u_payment));
            viewPager.setAdapter(pagerAdapter);

        } catch(Exception ex) {
            ex.getMessage();
        }
    }

    /**
     * Two parallel lists: addPage appends to both, so a page's title sits at the same index as its
     * fragment.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {

        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Returns null for an index outside the list instead of throwing.
         */
        @Override
        public Fragment getItem(int position) {

            try {
                return fragments.get(position);
            } catch (Exception ex) {
                ex.getMessage();
                return null;
            }
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        /**
         * -1 is PagerAdapter.POSITION_UNCHANGED, so a data set change keeps existing pages in
         * place.
         */
        @Override
        public int getItemPosition(Object object) {
            return -1;
        }

        /**
         * Gives setupWithViewPager the starting tab text before setupTabs replaces the tab views.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        public void addPage(Fragment fragment, String title) {
            try {
                fragments.add(fragment);
                titles.add(title);
            } catch (Exception ex) {
                ex.getMessage();
            }
        }
    }

    /**
     * Builds a dialog that cannot be cancelled. It shows the page at url in a WebView with
     * JavaScript enabled, a check row that gets the check image and the agree button, the agree
     * button itself and a close icon. Both buttons get the dialog so their listeners can act on
     * it. Back presses and outside taps do not close it.
     */
    public static void showVirtualCardDialog(final ActivityHome activityHome, String url) {

        try {

            AlertDialog.Builder builder = new AlertDialog.Builder(activityHome, R.style.AppCompatAlertDialogStyle);
            LinearLayout panel = (LinearLayout) activityHome.getLayoutInflater().inflate(
                    R.layout.virtual_card, null);

            WebView webView = panel.findViewById(R.id.web_view);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setHorizontalScrollBarEnabled(false);
            webView.setVerticalScrollBarEnabled(false);
            // A plain WebViewClient keeps link navigation inside the WebView instead of handing it
            // to a browser.
            webView.setWebViewClient(new WebViewClient());
            webView.loadUrl(url);

            final Button btn1 = panel.findViewById(R.id.btn_agree);

            final ImageView ivCheck = panel.findViewById(R.id.iv_check);
            LinearLayout linearCheck = panel.findViewById(R.id.linear_check);

            AppUtils.getInstance().addPressEffect(linearCheck);
            linearCheck.setOnClickListener(new AgreeCheckClickListener(activityHome, ivCheck, btn1));

            FontManager fm = FontManager.getInstance();
            fm.applyFont(activityHome, panel, false);

            builder.setView(panel);
            AlertDialog alert = builder.create();
            alert.setCancelable(false);

            AppUtils.getInstance().addPressEffect(btn1);
            btn1.setOnClickListener(new AgreeClickListener(activityHome, alert));

            ImageView ivClose = panel.findViewById(R.id.iv_close);
            AppUtils.getInstance().addPressEffect(ivClose);
            ivClose.setOnClickListener(new DismissClickListener4(activityHome, alert));
            alert.show();

        } catch(Exception ex) {
            ex.getMessage();
        }
    }

    /**
     * Loads a fresh filled icon for the position each time and tints it; unlike the icons from
     * setupTabs, it is used at its own size, not scaled to 25dp.
     */
    public static void setTabIcon(ActivityHome activityHome, int position, TextView tabLabel) {

        try {

            Drawable ic_selected = ContextCompat.getDrawable(activityHome, activityHome.tabSelectedIconIds[position]);
            ic_selected.setColorFilter(activityHome.tintFilter);
            tabLabel.setCompoundDrawablesWithIntrinsicBounds(null, ic_selected, null, null);

        } catch(Exception ex) {
            ex.getMessage();
        }
    }

    /**
     * Type "1" opens a prize detail with no presenter and type "2" a promotion detail, each given
     * the JSON object; any other type opens nothing. In every case the cart is hidden afterwards.
     */
    public static void openTypedFragment(ActivityHome activityHome, String type, JSONObject obj) {

        try {

            switch(type) {

                case "1":

                    PrizeDetailFragment prizeDetail = new PrizeDetailFragment();
                    prizeDetail.item = obj;
                    prizeDetail.presenter = null;
                    activityHome.showFragment(prizeDetail);
                    break;

                case "2":

                    PromotionDetailFragment eventDetail = new PromotionDetailFragment();
                    eventDetail.item = obj;
                    activityHome.showFragment(eventDetail);
                    break;
            }
            activityHome.setCartVisible(false);

        } catch(Exception ex) {
            ex.getMessage();
        }


    }

    /**
     * Type "3" only posts an info dialog to the main looper. Any other non-null type with a
     * non-null nid sends a request with the nid, the device id and sessionInfo. Types "1" and "2"
     * choose the endpoint suffix, and other types leave the action empty. Progress is shown before
     * the request and hidden in both callbacks.
     */
    public final void processPushMessage(final String nid, final String type, String title, String text) {

        try {

            if (nid != null && type != null && !type.equals("3")) {

                String action = "";
                if (type.equals("1")) {

                    action = AppState.strings[0] + AppState.strings[1] + AppState.strings[99];

                } else if (type.equals("2")) {

                    action = AppState.strings[0] + AppState.strings[1] + AppState.strings[98];
                }

                HashMap<String, String> params = new HashMap<>();
                params.put(AppState.strings[4], nid);
                params.put(AppState.strings[19], AppUtils.getInstance().getDeviceId(this));
                params.put(AppState.strings[18], sessionInfo);

                showProgress();
                MyNetworkRequest.getInstance().makeStringRequest(this, action, null, params, new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {

                        String jsonData = (String) response;

                        try {

                            hideProgress();
                            // Response rules: empty or "[]" gives a server error, and valid JSON
                            // opens the detail fragment. Otherwise "-1,code" shows the formatted
                            // error, "-4" and "-5" show email messages, and other numbers, except
                            // -1 and -2, open a countdown with that value, such as "120".
                            // Everything else, such as "-2", gives a server error.
                            if (jsonData != null && jsonData.length() > 0
                                    && !jsonData.equals("[]")) {

                                if (AppUtils.getInstance().isJsonValid(jsonData)) {

                                    JSONObject obj = new JSONObject(jsonData);
                                    openTypedFragment(ActivityHome.this, type, obj);
                                } else {
                                    if (jsonData.startsWith("-1,")) {

                                        // With "-1,42" the code is "42", and it is formatted into
                                        // the error_went_wrong text. A bare "-1," gives an empty
                                        // code.
                                        String[] s = jsonData.split(",", -1);
                                        String errorCode = s[1];
                                        String padError = String.format(Locale.getDefault(), getString(R.string.error_went_wrong), errorCode);
                                        AppUtils.getInstance().showAlert(ActivityHome.this, padError);

                                    } else if (jsonData.equals("-4")) {
                                        AppUtils.getInstance().showAlert(ActivityHome.this, getString(R.string.not_register_email));
                                    } else if (jsonData.equals("-5")) {
                                        AppUtils.getInstance().showAlert(ActivityHome.this, getString(R.string.invalid_email));
                                    } else if (!jsonData.equals("-1") && !jsonData.equals("-2") && AppUtils.getInstance().isNumeric(jsonData)) {

                                        AppUtils.getInstance().showCountdownDialog(ActivityHome.this, jsonData);
                                    } else {
                                        AppUtils.getInstance().showAlert(ActivityHome.this, getString(R.string.error_server));
                                    }
                                }
                            } else {

                                AppUtils.getInstance().showAlert(ActivityHome.this, getString(R.string.error_server));
                            }

                        } catch (Exception ex) {
                            ex.getMessage();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Hides the progress indicator so it does not stay on screen after a
                        // failed request.
                        hideProgress();
                        String errMessage = "" + error;
                    }
                }, false);

            } else if(type != null && type.equals("3")) {

                AppUtils appUtils = AppUtils.getInstance();
                new Handler(getMainLooper()).post(new InfoDialogTask(appUtils, ActivityHome.this, title, text));
            }

        } catch(Exception ex) {
            ex.getMessage();
        }
    }
}
