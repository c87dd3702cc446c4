/*
 * Checks a transfer form and moves on to a FingerprintUnlockFragment. All four trimmed inputs must
 * be non-empty. The point value is parsed as an int and the credit value as a double. If the point
 * value is 0 or less and the credit is not positive, the click returns without any alert.
 * Otherwise, if the device is connected, progress is shown and the unlock fragment is opened with
 * 4 and null; if not, a no-network alert is shown.
 */
package app.ui;

import android.view.View;

import app.helper.AppUtils;
import app.helpers.TextHelper;
import com.ralnevo.brown.ActivityHome;
import com.ralnevo.brown.R;

public class SubmitClickListener implements View.OnClickListener
{
    public final TransferFragment form;

    @Override
    public void onClick(View v)
    {
    	String card = TextHelper.getTrimmedText(form.cardInput);
		String serial = TextHelper.getTrimmedText(form.serialInput);
		String point = TextHelper.getTrimmedText(form.pointInput);
		String credit = TextHelper.getTrimmedText(form.creditInput);

		if(card.isEmpty() || serial.isEmpty() || point.isEmpty() || credit.isEmpty())
		{
			AppUtils.getInstance().showAlert(form.rootView.getContext(), TransferFragment.activity.getString(R.string.input_required));
			return;
		}
		else
		{
			// point must hold integer text and credit must hold decimal text, or parsing throws
			// here.
			int p = Integer.parseInt(point);
			double c = Double.parseDouble(credit);
			
			// A point of 0 with a credit of 0.0 stops here without an alert; a point of 0 with a
			// credit of 2.5 continues.
			if(p <= 0 && !(c > 0))
			{
				return;
			}
			else
			{
				if(AppUtils.getInstance().isNetworkConnected(form.getActivity()))
				{
					((ActivityHome) form.rootView.getContext()).showProgress();
					FingerprintUnlockFragment l = FingerprintUnlockFragment.getInstance(4, null);
					((ActivityHome) form.getActivity()).navigateTo(l, false);
				}
				else
				{
					AppUtils.getInstance().showAlert(form.rootView.getContext(), TransferFragment.activity.getString(R.string.no_network));
					return;
				}
				
			}
		}
    }

    public SubmitClickListener(TransferFragment instance)
    {
        this.form = instance;
    }
}
