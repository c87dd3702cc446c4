// Stand-in for link.fls:swipestack's SwipeStack (no registry here serves the artifact), with only the
// members the app calls. It shows its adapter's card at the current position with the next one behind,
// swipes the top card off to the left or right and reports the swiped position to its listener.
package link.fls.swipestack;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

/**
 * In this stub a card leaves the stack only when swipeTopViewToLeft or swipeTopViewToRight is
 * called, because no touch events are handled, unlike the library's SwipeStack, which also lets
 * the user drag the top card off with a finger.
 */
public class SwipeStack extends ViewGroup {

    public interface SwipeStackListener {
        void onViewSwipedToLeft(int position);

        void onViewSwipedToRight(int position);

        void onStackEmpty();
    }

    private static final int STACK_SIZE = 2;
    private static final long SWIPE_DURATION = 300;

    private Adapter adapter;
    private SwipeStackListener listener;
    private int currentPosition;
    private View topView;
    private boolean swiping;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            removeAllViewsInLayout();
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    public SwipeStack(Context context) {
        super(context);
    }

    public SwipeStack(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeStack(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        resetStack();
    }

    public void setListener(SwipeStackListener listener) {
        this.listener = listener;
    }

    /** Index of the top card in a list of count cards that the adapter repeats in a cycle. */
    public int getCurrentPosition(int count) {
        return count > 0 ? currentPosition % count : 0;
    }

    /** Puts the card at position of a count-long cycle on top. */
    public void setCurrentPosition(int position, int count) {
        currentPosition = count > 0 ? position % count : 0;
        removeAllViewsInLayout();
        requestLayout();
    }

    /** Shows the adapter again from its first card. */
    public void resetStack() {
        currentPosition = 0;
        removeAllViewsInLayout();
        requestLayout();
    }

    public void swipeTopViewToLeft() {
        swipeTopView(false);
    }

    public void swipeTopViewToRight() {
        swipeTopView(true);
    }

    private void swipeTopView(final boolean toRight) {
        if (topView == null || swiping) {
            return;
        }
        swiping = true;
        final int position = currentPosition;
        float distance = getWidth() + topView.getWidth();
        topView.animate().translationX(toRight ? distance : -distance).setDuration(SWIPE_DURATION)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        swiping = false;
                        currentPosition = position + 1;
                        removeAllViewsInLayout();
                        requestLayout();
                        if (listener != null) {
                            if (toRight) {
                                listener.onViewSwipedToRight(position);
                            } else {
                                listener.onViewSwipedToLeft(position);
                            }
                            if (adapter == null || currentPosition >= adapter.getCount()) {
                                listener.onStackEmpty();
                            }
                        }
                    }
                });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() == 0) {
            fillStack();
        }
        int width = r - l - getPaddingLeft() - getPaddingRight();
        int height = b - t - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            child.layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + width, getPaddingTop() + height);
        }
    }

    /** Adds the cards from the current position on, the top card last so it is drawn above the rest. */
    private void fillStack() {
        topView = null;
        if (adapter == null) {
            return;
        }
        int last = Math.min(currentPosition + STACK_SIZE, adapter.getCount()) - 1;
        for (int position = last; position >= currentPosition; position--) {
            View card = adapter.getView(position, null, this);
            LayoutParams params = card.getLayoutParams();
            if (params == null) {
                params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            }
            addViewInLayout(card, -1, params, true);
            topView = card;
        }
    }
}
