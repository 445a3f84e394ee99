/*
 * A ConstraintLayout helper that keeps a progress value and, on each setProgress call, looks up
 * the views for its referenced ids in the parent layout. Two boolean attributes read in init set
 * firstFlag and secondFlag. The transition callbacks are empty, so progress changes only through
 * setProgress.
 */
package app.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import lanrilio.truyen.offline.ngontinh.me17tuoicontraithientaichaphuchac.R;

public class
ProgressHelper extends androidx.constraintlayout.widget.ConstraintHelper implements TransitionLayout.StateListener {
    /**
     * One slot per referenced id, in mIds order, filled by setProgress from the parent's
     * getViewById.
     */
    public View[] referencedViews;
    public float progress;
    /**
     * Taken from the onShow attribute in init and stays false when that attribute is absent.
     */
    public boolean firstFlag;
    /**
     * Taken from the onHide attribute in init and stays false when that attribute is absent.
     */
    public boolean secondFlag;

    /**
     * Stores progress and then resolves the ids in mIds to views of the parent.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        if (this.mCount > 0) {
            // With one or more referenced ids, the parent must be a ConstraintLayout, or this cast
            // throws ClassCastException.
            androidx.constraintlayout.widget.ConstraintLayout parent = (androidx.constraintlayout.widget.ConstraintLayout) this.getParent();
            // The array is reallocated only when it is null or its length differs from mCount;
            // otherwise the slots are overwritten in place.
            if (this.referencedViews == null || this.referencedViews.length != this.mCount) {
                this.referencedViews = new View[this.mCount];
            }

            for (int i = 0; i < this.mCount; ++i) {
                int id = this.mIds[i];
                View view = parent.getViewById(id);
                this.referencedViews[i] = view;
            }

            for (int j = 0; j < this.mCount; ++j) {
                View view = this.referencedViews[j];
            }
        } else {
            // With mCount at zero, the parent only has to be a ViewGroup.
            ViewGroup parent = (ViewGroup) this.getParent();
            int count = parent.getChildCount();

            for (int k = 0; k < count; ++k) {
                View view = parent.getChildAt(k);
                if (view instanceof ProgressHelper) {

                }
            }
        }
    }

    public float getProgress() {
        return progress;
    }

    @Override
    public void onTransitionProgress(TransitionLayout transition, int currentId, int nextId, float progress) {
    }

    @Override
    public void onStateChanged(TransitionLayout transition, int currentId, int nextId) {
    }

    @Override
    public void init(AttributeSet attrs) {
        // The base helper handles its own attributes first, and only then are the two flags read
        // here.
        super.init(attrs);
        if (attrs != null) {
            android.content.res.TypedArray array = this.getContext().obtainStyledAttributes(attrs, R.styleable.ProgressHelper);
            int count = array.getIndexCount();

            for (int i = 0; i < count; ++i) {
                int id = array.getIndex(i);
                if (id == R.styleable.ProgressHelper_onShow) {
                    // Passing the current field as the default keeps false when the attribute
                    // value cannot be read as a boolean.
                    firstFlag = array.getBoolean(id, firstFlag);
                } else if (id == R.styleable.ProgressHelper_onHide) {
                    secondFlag = array.getBoolean(id, secondFlag);
                }
            }

            // The TypedArray goes back to the pool here, so no read of array may follow this line.
            array.recycle();
        }
    }

    protected ProgressHelper(Context context) {
        super(context);
    }
}
