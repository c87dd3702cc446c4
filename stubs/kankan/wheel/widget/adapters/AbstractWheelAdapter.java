// Stand-in for the kankan android-wheel library's AbstractWheelAdapter (no registry here serves the library):
// the base the app's wheel adapters extend; they supply getItemsCount and getItem.
package kankan.wheel.widget.adapters;

public abstract class AbstractWheelAdapter implements WheelViewAdapter {
}
