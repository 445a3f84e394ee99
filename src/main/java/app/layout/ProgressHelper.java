package app.layout;

import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import appcore.StyleableAttrs;

public class
ProgressHelper extends androidx.constraintlayout.widget.a_2 implements TransitionLayout.StateListener {
    public View[] referencedViews;
    public float progress;
    public boolean firstFlag;
    public boolean secondFlag;

    /**
     * Stores progress and then resolves the ids in c to views of the parent.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        // The parent must be a ConstraintLayout in this branch, or the cast throws.
        if (this.d > 0) {
            androidx.constraintlayout.widget.ConstraintLayout parent = (androidx.constraintlayout.widget.ConstraintLayout) this.getParent();
            // The array is reallocated only when it is null or its length differs from d;
            // otherwise the slots are overwritten in place.
            if (this.i == null || this.i.length != this.d) {
                this.i = new View[this.d];
            }

            for (int i = 0; i < this.d; ++i) {
                int id = this.c[i];
                // An id with no matching view leaves a null slot.
                View view = parent.getViewById(id);
                this.i[i] = view;
            }

            this.referencedViews = this.i;

            for (int j = 0; j < this.d; ++j) {
                View view = this.referencedViews[j];
            }
        } else {
            // With d at zero, the parent only has to be a ViewGroup.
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

    /**
     * Reads the two boolean attributes after the superclass has read its own. Index 1 sets
     * firstFlag and index 0 sets secondFlag, and an absent attribute keeps the current value.
     */
    @Override
    public void i(AttributeSet attrs) {
        super.i(attrs);
        if (attrs != null) {
            android.content.res.TypedArray array = this.getContext().obtainStyledAttributes(attrs, StyleableAttrs.progressHelperAttrs);
            int count = array.getIndexCount();

            for (int i = 0; i < count; ++i) {
                int id = array.getIndex(i);
                if (id == 1) {
                    firstFlag = array.getBoolean(id, firstFlag);
                } else if (id == 0) {
                    secondFlag = array.getBoolean(id, secondFlag);
                }
            }

            // Recycled once, after every index has been read.
            array.recycle();
        }
    }

    /**
     * Passes a null context to the superclass.
     */
    protected ProgressHelper() {
        super(null);
    }
}
