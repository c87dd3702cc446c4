// Stand-in for the kankan android-wheel library's OnWheelScrollListener (no registry here serves the library).
package kankan.wheel.widget;

public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
