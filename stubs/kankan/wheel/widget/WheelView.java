// Stand-in for the kankan android-wheel library's WheelView, in the app's fork that can also run
// horizontally (no registry here serves the library), with only the members the app calls.
// It lays out its adapter's items in a row (or column) around the current one, lets the user drag
// through them (cyclic or not), snaps to the nearest item, and reports the current item to its
// changing, scrolling and clicking listeners.
package kankan.wheel.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.WheelViewAdapter;

/**
 * In this stub, lifting the finger after a drag only animates the wheel back onto the nearest item
 * and never flings, unlike the kankan library, whose wheel keeps scrolling with the speed of the
 * gesture before it settles on an item.
 */
public class WheelView extends ViewGroup {
    private static final int SIDE_ITEMS = 4;
    private static final long SNAP_DURATION = 150;

    private WheelViewAdapter viewAdapter;
    private int currentItem;
    private boolean cyclic;
    private boolean vertical = true;
    private int itemSize;
    private int offset;
    private boolean refill = true;
    private final List<View> slots = new ArrayList<>();
    private final List<Integer> slotShifts = new ArrayList<>();

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private final List<OnWheelClickedListener> clickingListeners = new ArrayList<>();

    private final int touchSlop;
    private float dragOrigin;
    private float downPos;
    private boolean scrolling;
    private ValueAnimator animator;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        invalidateWheel(true);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidateWheel(true);
    }

    public void setVertical(boolean vertical) {
        this.vertical = vertical;
        invalidateWheel(true);
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /** Makes index the current item (wrapped round when cyclic) and tells the changing listeners. */
    public void setCurrentItem(int index, boolean animated) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        if (cyclic) {
            index = ((index % count) + count) % count;
        } else if (index < 0 || index >= count) {
            return;
        }
        if (index == currentItem) {
            return;
        }
        int old = currentItem;
        int distance = index - old;
        if (cyclic && Math.abs(distance) > count / 2) {
            distance -= Integer.signum(distance) * count;
        }
        currentItem = index;
        invalidateWheel(true);
        if (animated && itemSize > 0) {
            animateOffset(offset + distance * itemSize, null);
        }
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, old, index);
        }
    }

    /** Redraws the wheel; with clearCaches the item views are asked again from the adapter. */
    public void invalidateWheel(boolean clearCaches) {
        if (clearCaches) {
            refill = true;
        }
        requestLayout();
        invalidate();
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private void fill() {
        refill = false;
        List<View> old = new ArrayList<>(slots);
        removeAllViewsInLayout();
        slots.clear();
        slotShifts.clear();
        int count = getItemsCount();
        for (int shift = -SIDE_ITEMS; count > 0 && shift <= SIDE_ITEMS; shift++) {
            int index = currentItem + shift;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            View convertView = slots.size() < old.size() ? old.get(slots.size()) : null;
            View item = viewAdapter.getItem(index, convertView, this);
            if (item == null) {
                continue;
            }
            LayoutParams params = item.getLayoutParams();
            if (params == null) {
                params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            }
            addViewInLayout(item, -1, params, true);
            slots.add(item);
            slotShifts.add(shift);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (refill) {
            fill();
        }
        int across = 0;
        itemSize = 0;
        for (View item : slots) {
            measureChild(item, widthMeasureSpec, heightMeasureSpec);
            itemSize = Math.max(itemSize, vertical ? item.getMeasuredHeight() : item.getMeasuredWidth());
            across = Math.max(across, vertical ? item.getMeasuredWidth() : item.getMeasuredHeight());
        }
        int along = itemSize * (2 * SIDE_ITEMS + 1);
        if (vertical) {
            setMeasuredDimension(resolveSize(across + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                    resolveSize(along, heightMeasureSpec));
        } else {
            setMeasuredDimension(resolveSize(along, widthMeasureSpec),
                    resolveSize(across + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int center = (vertical ? b - t : r - l) / 2;
        for (int i = 0; i < slots.size(); i++) {
            View item = slots.get(i);
            int start = center - itemSize / 2 + slotShifts.get(i) * itemSize + offset;
            // centred across the wheel
            if (vertical) {
                int left = getPaddingLeft() + (r - l - getPaddingLeft() - getPaddingRight() - item.getMeasuredWidth()) / 2;
                item.layout(left, start, left + item.getMeasuredWidth(), start + itemSize);
            } else {
                int top = getPaddingTop() + (b - t - getPaddingTop() - getPaddingBottom() - item.getMeasuredHeight()) / 2;
                item.layout(start, top, start + itemSize, top + item.getMeasuredHeight());
            }
        }
    }

    private void setOffset(int offset) {
        this.offset = offset;
        requestLayout();
        invalidate();
    }

    private void animateOffset(int from, final Runnable end) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(from, 0);
        animator.setDuration(SNAP_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue());
                if (end != null && animation.getAnimatedFraction() >= 1f) {
                    end.run();
                }
            }
        });
        animator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0 || itemSize == 0) {
            return false;
        }
        float pos = vertical ? event.getY() : event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (animator != null) {
                    animator.cancel();
                }
                downPos = pos;
                dragOrigin = pos - offset;
                scrolling = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!scrolling && Math.abs(pos - downPos) > touchSlop) {
                    scrolling = true;
                    for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                        listener.onScrollingStarted(this);
                    }
                }
                if (scrolling) {
                    dragTo(pos);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrolling) {
                    scrolling = false;
                    animateOffset(offset, new Runnable() {
                        @Override
                        public void run() {
                            for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                                listener.onScrollingFinished(WheelView.this);
                            }
                        }
                    });
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    int center = (vertical ? getHeight() : getWidth()) / 2;
                    int index = currentItem + Math.round((pos - center - offset) / (float) itemSize);
                    int count = getItemsCount();
                    if (cyclic) {
                        index = ((index % count) + count) % count;
                    }
                    if (index >= 0 && index < count) {
                        for (OnWheelClickedListener listener : new ArrayList<>(clickingListeners)) {
                            listener.onItemClicked(this, index);
                        }
                    }
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    /** Moves the items with the finger; past half an item the neighbour becomes the current item. */
    private void dragTo(float pos) {
        int shift = (int) (pos - dragOrigin);
        int count = getItemsCount();
        while (shift > itemSize / 2 && (cyclic || currentItem > 0)) {
            dragOrigin += itemSize;
            shift -= itemSize;
            setCurrentItem(currentItem - 1 < 0 ? count - 1 : currentItem - 1, false);
        }
        while (shift < -itemSize / 2 && (cyclic || currentItem < count - 1)) {
            dragOrigin -= itemSize;
            shift += itemSize;
            setCurrentItem(currentItem + 1 >= count ? 0 : currentItem + 1, false);
        }
        setOffset(Math.max(-itemSize / 2, Math.min(itemSize / 2, shift)));
    }
}
