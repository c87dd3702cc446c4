// Stand-in for the kankan android-wheel library's WheelViewAdapter (no registry here serves the library):
// what the wheel asks of its adapter.
package kankan.wheel.widget.adapters;

import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {
    int getItemsCount();

    View getItem(int index, View convertView, ViewGroup parent);
}
