// Stand-in for the kankan android-wheel library's OnWheelClickedListener (no registry here serves the library).
package kankan.wheel.widget;

public interface OnWheelClickedListener {
    void onItemClicked(WheelView wheel, int itemIndex);
}
