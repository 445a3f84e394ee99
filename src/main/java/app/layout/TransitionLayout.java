package app.layout;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The transition layout that reports its state to a StateListener such as ProgressHelper.
 */
public class TransitionLayout extends ConstraintLayout {
    public TransitionLayout(Context context) {
        super(context);
    }

    public interface StateListener {
        void onTransitionProgress(TransitionLayout transition, int currentId, int nextId, float progress);

        void onStateChanged(TransitionLayout transition, int currentId, int nextId);
    }
}
