/*
 * Lays out ad elements in a RelativeLayout: each child's SideBindLayoutParams turns an
 * ElementLayoutParams into margins, centering rules and edge bindings to sibling element views or
 * to the parent. On each measure pass, children with a width or height fraction strictly between 0
 * and 1 are resized from their original size before RelativeLayout measures them. Touch events are
 * passed to DetectTouchUtils before normal dispatch.
 */
package io.bidmachine.rendering.internal.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import io.bidmachine.rendering.internal.AdElement;
import io.bidmachine.rendering.model.ElementLayoutParams;
import io.bidmachine.rendering.model.SideBindParams;
import io.bidmachine.rendering.model.SideType;

import java.util.List;

public class SideBindLayout extends RelativeLayout {

    public SideBindLayout(Context context) {
        super(context);
    }

    // The second argument is not used.
    public SideBindLayout(Context context, int value) {
        super(context);
    }

    /**
     * Padding is subtracted first, so a fraction of a match_parent child applies to the content
     * area. Children with other layout params keep their size.
     */
    public void updateChildSizes(int widthMeasureSpec, int heightMeasureSpec) {
        int widthWithoutPadding = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int heightWithoutPadding = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();

        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            ViewGroup.LayoutParams wrappedLayoutParams = childView.getLayoutParams();
            if (wrappedLayoutParams instanceof SideBindLayoutParams) {
                SideBindLayoutParams layoutParams = (SideBindLayoutParams) wrappedLayoutParams;
                applyPercentSize(widthWithoutPadding, heightWithoutPadding, childView, layoutParams);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sizes must be rewritten before super.onMeasure, because RelativeLayout reads width and
        // height from the params during that call.
        updateChildSizes(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Only fractions strictly between 0 and 1 resize. The default of 1, zero and negative values
     * leave the size as set. Scaling always starts from the constructor size and not from the
     * current width, so repeated passes do not shrink the child further: baseWidth 200 at 0.5
     * gives 100 on every pass.
     */
    public final void applyPercentSize(int parentWidth, int parentHeight, View childView, SideBindLayoutParams layoutParams) {
        float widthPercent = SideBindLayoutParams.getWidthPercent(layoutParams);
        if (widthPercent > 0 && widthPercent < 1) {
            // For wrap_content, the child's last measured width is the base. It is 0 before any
            // measure, which gives null and keeps the width unchanged.
            Integer calculatedWidth = resolveSize(SideBindLayoutParams.getBaseWidth(layoutParams), parentWidth, childView.getMeasuredWidth(), widthPercent);
            if (calculatedWidth != null) {
                layoutParams.width = calculatedWidth;
            }
        }

        float heightPercent = layoutParams.heightPercent;
        if (heightPercent > 0 && heightPercent < 1) {
            Integer calculatedHeight = resolveSize(SideBindLayoutParams.getBaseHeight(layoutParams), parentHeight, childView.getMeasuredHeight(), heightPercent);
            if (calculatedHeight != null) {
                layoutParams.height = calculatedHeight;
            }
        }
    }

    // Resolves match_parent / wrap_content to a concrete size and scales it; null when no size can be determined.
    public Integer resolveSize(int base, int maxSize, int wrapSize, float percent) {
        // With base MATCH_PARENT (-1), maxSize 1000 and percent 0.3, the result is round(1000 *
        // 0.3) = 300. A base of 0 is not match_parent or wrap_content, so it returns null from the
        // else branch.
        if (base <= 0) {
            if (base == ViewGroup.LayoutParams.MATCH_PARENT) {
                base = maxSize;
            } else if (base == ViewGroup.LayoutParams.WRAP_CONTENT) {
                if (wrapSize == 0) {
                    return null;
                }
                base = wrapSize;
            } else {
                return null;
            }
        }
        // This can only be reached with 0 when match_parent met a parent size of 0.
        if (base == 0) {
            return null;
        }
        return Math.round(base * percent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        DetectTouchUtils.viewOnTouch("io.bidmachine", this, event);
        return super.dispatchTouchEvent(event);
    }

    public static class SideBindLayoutParams extends RelativeLayout.LayoutParams {

        /**
         * These hold the width and height given to the constructor. They are final, so percent
         * scaling always has the unscaled size even after width and height are overwritten.
         */
        public final int baseWidth;
        public final int baseHeight;
        public float widthPercent = 1f;
        public float heightPercent = 1f;

        public SideBindLayoutParams(int width, int height) {
            super(width, height);
            this.baseWidth = width;
            this.baseHeight = height;
        }

        public static int getBaseWidth(SideBindLayoutParams layoutParams) {
            return layoutParams.baseWidth;
        }

        public static float getHeightPercent(SideBindLayoutParams layoutParams) {
            return layoutParams.heightPercent;
        }

        public static int getBaseHeight(SideBindLayoutParams layoutParams) {
            return layoutParams.baseHeight;
        }

        public static float getWidthPercent(SideBindLayoutParams layoutParams) {
            return layoutParams.widthPercent;
        }

        public void setWidthPercent(float widthPercent) {
            this.widthPercent = widthPercent;
        }

        public void setHeightPercent(float heightPercent) {
            this.heightPercent = heightPercent;
        }

        public void applyParams(Context context, ElementLayoutParams layoutParams, List<AdElement> adElements) {
            setWidthPercent(layoutParams.widthPercent);
            setHeightPercent(layoutParams.heightPercent);

            // The right and bottom margins are passed negated, while the left and top margins are
            // passed as given.
            setMargins(
                    layoutParams.getMarginLeft(context),
                    layoutParams.getMarginTop(context),
                    -layoutParams.getMarginRight(context),
                    -layoutParams.getMarginBottom(context)
            );

            final SideBindParams top = layoutParams.topBind;
            final SideBindParams bottom = layoutParams.bottomBind;
            // A centre bind wins over the top and bottom binds only when it is non-null and its
            // offset is not negative. Otherwise the side binds are applied.
            if (!addRuleIfValid(layoutParams.centerVerticalBind, RelativeLayout.CENTER_VERTICAL, layoutParams.getCenterVerticalOffset(context))) {
                bindVertical(top, bottom, adElements);
            }

            final SideBindParams left = layoutParams.leftBind;
            final SideBindParams right = layoutParams.rightBind;
            if (!addRuleIfValid(layoutParams.centerHorizontalBind, RelativeLayout.CENTER_HORIZONTAL, layoutParams.getCenterHorizontalOffset(context))) {
                bindHorizontal(left, right, adElements);
            }

            // This runs last so it can see every parent-alignment rule that the binds above
            // produced.
            adjustCenteredRules();
        }

        public final boolean addRuleIfValid(SideBindParams relativeBind, int verb, int margin) {
            if (margin >= 0 && relativeBind != null) {
                addRule(verb);
                return true;
            }
            return false;
        }

        public final void bindHorizontal(SideBindParams left, SideBindParams right, List<AdElement> adElements) {
            bindSide(left, SideType.Left, RelativeLayout.ALIGN_LEFT, RelativeLayout.RIGHT_OF, RelativeLayout.ALIGN_PARENT_LEFT, adElements);
            bindSide(right, SideType.Right, RelativeLayout.ALIGN_RIGHT, RelativeLayout.LEFT_OF, RelativeLayout.ALIGN_PARENT_RIGHT, adElements);
        }

        public final void bindVertical(SideBindParams top, SideBindParams bottom, List<AdElement> adElements) {
            bindSide(top, SideType.Top, RelativeLayout.ALIGN_TOP, RelativeLayout.BELOW, RelativeLayout.ALIGN_PARENT_TOP, adElements);
            bindSide(bottom, SideType.Bottom, RelativeLayout.ALIGN_BOTTOM, RelativeLayout.ABOVE, RelativeLayout.ALIGN_PARENT_BOTTOM, adElements);
        }

        /**
         * A null bind adds no rule for that side. An anchor that cannot be found falls back to
         * aligning with the matching parent edge.
         */
        public final void bindSide(SideBindParams sideBindParams, SideType sideType, int directAnchor, int reverseAnchor, int alignParent, List<AdElement> adElements) {
            if (sideBindParams == null) {
                return;
            }
            View anchorView = findElementView(adElements, sideBindParams.targetId);
            if (anchorView != null) {
                // Same side means edge alignment and the opposite side means adjacency. A left
                // bind on element X's Left side gives ALIGN_LEFT X, while one on X's Right side
                // gives RIGHT_OF X.
                int rule = sideBindParams.targetSide != sideType ? reverseAnchor : directAnchor;
                addRule(rule, anchorView.getId());
            } else {
                addRule(alignParent);
            }
        }

        /**
         * Returns the view of the first element in list order whose params id equals the given id.
         * An empty or null id gives null, which makes bindSide use the parent edge.
         */
        public final View findElementView(List<AdElement> elements, String id) {
            if (TextUtils.isEmpty(id)) {
                return null;
            }
            for (AdElement element : elements) {
                if (element.getParams().id.equals(id)) {
                    return element.getView();
                }
            }
            return null;
        }

        // Replaces alignment to both parent edges with centering when the element has its own size.
        public final void adjustCenteredRules() {
            int[] rules = getRules();
            // widthPercent defaults to 1, so this holds unless the fraction was set to 0 or less
            // and the base width is not a positive pixel size. Example: left and right binds with
            // no matching anchor add both parent rules, and the element is then centered
            // horizontally.
            if ((widthPercent > 0 || baseWidth > 0)
                    && rules[RelativeLayout.ALIGN_PARENT_LEFT] == RelativeLayout.TRUE && rules[RelativeLayout.ALIGN_PARENT_RIGHT] == RelativeLayout.TRUE) {
                removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
                removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                addRule(RelativeLayout.CENTER_HORIZONTAL);
            }
            if ((heightPercent > 0 || baseHeight > 0)
                    && rules[RelativeLayout.ALIGN_PARENT_TOP] == RelativeLayout.TRUE && rules[RelativeLayout.ALIGN_PARENT_BOTTOM] == RelativeLayout.TRUE) {
                removeRule(RelativeLayout.ALIGN_PARENT_TOP);
                removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                addRule(RelativeLayout.CENTER_VERTICAL);
            }
        }

    }

}
