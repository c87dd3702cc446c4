/*
 * Handles the choice of an address item in NearbyFragment. The item becomes the delivery address,
 * the zone is cleared and the current fragment is removed. Work then resumes according to the type
 * of host.contentFragment. A MenuFragment re-runs checkZone, a FavouriteFragment or
 * LocationFragment is recreated and finishes the pending purchase or cart add, and an
 * AddressFragment opens the receipt screen. Any other type stops after removing the fragment.
 */
package app.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.ralnevo.brown.ActivityHome;

import app.helper.AppState;
import org.json.JSONObject;

public class NavigateClickListener implements View.OnClickListener
{
	public final NearbyFragment host;
	public final JSONObject item;
	
	@Override
	public void onClick( View view ) {
		AppState.deliveryAddress = item;
		// Clearing the zone makes checkZone look the zone up again from the new address's
		// coordinates.
		AppState.zone = null;
		((ActivityHome)host.getActivity()).removeCurrentFragment();

		if (host.contentFragment != null) {
			if(host.contentFragment instanceof MenuFragment ) {
				MenuFragment menuFragment = ((MenuFragment) host.contentFragment);
				try {
					// Each resume step runs only when a pending item exists and its length() is
					// positive.
					if( AppState.pendingCartItem != null && AppState.pendingCartItem.length() > 0 ) {
						menuFragment.checkZone();
					}
				} catch( Exception ex ) {
					ex.getMessage();
				}
			} else if(host.contentFragment instanceof FavouriteFragment ){
				// A new favourites fragment replaces the old one, and the title index is set to 2
				// before any pending purchase is submitted.
				FavouriteFragment favouriteFragment = FavouriteFragment.getInstance( true );
				((ActivityHome)host.getActivity()).navigateTo( favouriteFragment, false );
				((ActivityHome)host.getActivity()).setTitleByIndex( 2 );

				try {
					if( AppState.pendingCartItem != null && AppState.pendingCartItem.length() > 0 ) {
						favouriteFragment.submitPurchase();
					}
				} catch( Exception ex ) {
					ex.getMessage();
				}
			} else {
				Fragment fragment;
				if(host.contentFragment instanceof LocationFragment ){
					LocationFragment detailFragment = LocationFragment.newInstance( true, null, null, 0, false );
					fragment = detailFragment;
					((ActivityHome)host.getActivity()).navigateTo( fragment, false );

					try {
						if( AppState.pendingCartItem != null && AppState.pendingCartItem.length() > 0 ) {
							detailFragment.addToCart();
						}
					} catch( Exception ex ) {
						ex.getMessage();
					}
				}
				else
					if(host.contentFragment instanceof AddressFragment){
						ReceiptMainFragment mainFragment = new ReceiptMainFragment();
						// The receipt screen opens on tab 1, and the tab is set before the
						// fragment is navigated to.
						mainFragment.selectedTab = 1;
						fragment = mainFragment;
						((ActivityHome)host.getActivity()).navigateTo( fragment, false );
					} else return;
				((ActivityHome) host.getActivity()).setCartVisible( false );
			}
		}
	}
	
	public NavigateClickListener( NearbyFragment host, JSONObject item ) {
		this.host = host;
		this.item = item;
	}


}
