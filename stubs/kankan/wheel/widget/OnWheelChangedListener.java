// Stand-in for the kankan android-wheel library's OnWheelChangedListener (no registry here serves the library).
package kankan.wheel.widget;

public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
