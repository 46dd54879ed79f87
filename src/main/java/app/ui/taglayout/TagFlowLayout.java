/*
 * Flow layout that places children left to right and starts a new row whenever the next child,
 * with its horizontal margins, would exceed the width inside the padding. onMeasure measures each
 * child and sums the row heights plus lineSpacing to size the layout. onLayout repeats the row
 * split on the measured sizes, records each row's views, height and width, then places each row by
 * layoutDirection: -1 aligns rows left, 0 centres them, and 1 aligns them right with the row
 * reversed. In right-to-left locales the constructor swaps -1 and 1. Children are cast to
 * MarginLayoutParams, which the generateLayoutParams overrides supply.
 */
package app.ui.taglayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.normebex.NormeBex.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class TagFlowLayout extends ViewGroup {

    /**
     * Parallel lists indexed by row, rebuilt from scratch on every layout pass.
     */
    public List<List<View>> rows = new ArrayList<>();
    public List<Integer> rowHeights = new ArrayList<>();
    public List<Integer> rowWidths = new ArrayList<>();
    //行与行的间距
    public float lineSpacing = 0;

    /**
     * Scratch list for the row being filled. The placement loop reassigns it to each stored row in
     * turn.
     */
    public List<View> currentRow = new ArrayList<>();
    public int layoutDirection;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs,
                         int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attributes are read by index into the TagFlowLayout styleable: index 0 gives lineSpacing
        // and index 3 gives the direction, which defaults to -1.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TagFlowLayout);
        lineSpacing = a.getDimension(0, 0);
        layoutDirection = a.getInt(3, -1);
        // In an RTL default locale, left and right alignment swap and centre (0) stays. For
        // example, an attribute of -1 becomes 1, so rows hug the right edge in reversed order.
        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault())
                == View.LAYOUT_DIRECTION_RTL) {
            if (layoutDirection == -1) {
                layoutDirection = 1;
            } else if (layoutDirection == 1) {
                layoutDirection = -1;
            }
        }
        a.recycle();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Clearing first keeps a second layout pass from appending rows to those of the previous
        // pass.
        rows.clear();
        rowHeights.clear();
        rowWidths.clear();
        currentRow.clear();
        //流式布局的宽度
        int width = getWidth();

        //当前的行宽和行高
        int lineWidth = 0;
        int lineHeight = 0;
        int cCount = getChildCount();

        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            // GONE children take no space and join no row.
            if (child.getVisibility() != GONE) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int cWidth = child.getMeasuredWidth();
                int cHeight = child.getMeasuredHeight();

                //如果需要换行
                if (cWidth + lineWidth + lp.leftMargin + lp.rightMargin > width - getPaddingLeft() - getPaddingRight()) {
                    // The finished row is stored before the overflowing child starts a new one. If
                    // the first visible child is already too wide, an empty row of height 0 and
                    // width 0 is stored ahead of it, matching the extra row that onMeasure counts.
                    rowHeights.add(lineHeight);
                    rows.add(currentRow);

                    rowWidths.add(lineWidth);
                    lineWidth = 0;
                    //记录行高
                    lineHeight = lp.topMargin + cHeight + lp.bottomMargin;
                    // A new list is needed because the old one is now held in rows.
                    currentRow = new ArrayList<>();
                }

                // Example: available width 280 and children 100 wide without margins. The first
                // two fit (200); the third would reach 300 > 280, so it opens row two.
                lineWidth += cWidth + lp.leftMargin + lp.rightMargin;
                lineHeight = Math.max(lineHeight, cHeight + lp.topMargin
                        + lp.bottomMargin);
                currentRow.add(child);
            }
        }
        //处理最后一行
        rowHeights.add(lineHeight);
        // The last row is always added, so rows holds at least one entry even when no child is
        // visible.
        rowWidths.add(lineWidth);
        rows.add(currentRow);

        //设置子View的位置
        int left = getPaddingLeft();
        int top = getPaddingTop();

        //行数
        int lineNum = rows.size();
        for (int i = 0; i < lineNum; i++) {
            currentRow = rows.get(i);
            lineHeight = rowHeights.get(i);
            lineWidth = rowWidths.get(i);
            // The left start is reset for each row from that row's recorded width, so rows align
            // independently of each other.
            switch (layoutDirection) {
                case -1:
                    left = getPaddingLeft();
                    break;
                case 0:
                    // Centred: width 300, padding 10 and 10, row 200 gives left = 40 + 10 = 50.
                    left = (width - getPaddingLeft() - getPaddingRight() - lineWidth) / 2 + getPaddingLeft();
                    break;
                case 1:
                    // Right-aligned: width 300, padding 10 and 10, row 200 gives left = 300 - 200
                    // - 10 = 90. Reversing the row puts the first child at the far right.
                    left = width - lineWidth - getPaddingRight();
                    Collections.reverse(currentRow);
                    break;
            }

            int lineSize = currentRow.size();
            for (int j = 0; j < lineSize; j++) {
                View child = currentRow.get(j);
                if (child.getVisibility() == View.GONE) {
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

                // Each child starts after its own left and top margin. All children share the
                // row's top, so shorter children align to the top of the row.
                int lc = left + lp.leftMargin;
                int tc = top + lp.topMargin;
                int rc = lc + child.getMeasuredWidth();
                int bc = tc + child.getMeasuredHeight();

                //为子View进行布局
                child.layout(lc, tc, rc, bc);

                // Advances past the child and both horizontal margins, the same width that was
                // counted when the row was built.
                left += child.getMeasuredWidth() + lp.leftMargin
                        + lp.rightMargin;
            }

            // Spacing is truncated on its running total, as in onMeasure: top 10, row height 40,
            // spacing 8.5 gives 58 for the second row and 107 for the third.
            top += lineHeight + (int) ((i + 1) * lineSpacing) - (int) (i * lineSpacing);
        }
    }

    /**
     * Measures each child against the parent's spec and computes the size the wrapped rows need.
     * The content size replaces the spec size only when the mode is not EXACTLY.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        //记录ViewGroup的宽度和高度
        int viewWidth = 0;
        int viewHeight = 0;

        //当前行已占用的宽度
        int lineWidth = 0;
        //当前行的行高
        int lineHeight = 0;
        //总行数
        int lineNum = 1;

        int cCount = getChildCount();
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);

            //重新计算可用宽度
            int widthUse = widthSize - getPaddingLeft() - getPaddingRight();

            if (child.getVisibility() == GONE) {
                //最后一个item是隐藏的时候，需要执行换行的任务。
                if (i == cCount - 1) {
                    viewWidth = Math.max(lineWidth, viewWidth);
                    // A GONE last child would otherwise skip the closing totals, which the visible
                    // path adds only at the final index.
                    viewHeight += lineHeight + (lineNum - 1) * lineSpacing;
                }
                continue;
            }
            //进行子View的测量
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // measureChild accounts for the parent's padding but not the child's margins, so the
            // margins are added here by hand.
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

            int cWidth = child.getMeasuredWidth() + lp.leftMargin
                    + lp.rightMargin;
            int cHeight = child.getMeasuredHeight() + lp.topMargin
                    + lp.bottomMargin;

            //如果需要换行
            if (lineWidth + cWidth > widthUse) {
                // On a wrap, the finished row's height is added and the new row starts with this
                // child. A child wider than widthUse sits alone on its own row. If it is the first
                // child, the empty first row adds 0 height but still counts as a row for spacing.
                viewWidth = Math.max(viewWidth, lineWidth);
                //记录行宽，记录最大行宽
                lineWidth = cWidth;
                //将行高叠加到总高度中，将当前行高设置为子View的行高，开始处理下一行
                viewHeight += lineHeight;
                lineHeight = cHeight;
                lineNum++;
            } else {
                //不换行则累加
                lineWidth += cWidth;
                //记录最大行高
                lineHeight = Math.max(lineHeight, cHeight);
            }

            if (i == cCount - 1) {
                viewWidth = Math.max(lineWidth, viewWidth);
                // Spacing is added once for all rows: lineNum - 1 gaps times lineSpacing. The
                // compound assignment truncates the float sum to an int. Example: three rows of 40
                // with spacing 8.5 give 120 + 17 = 137, matching the third row that onLayout
                // places at 107 with top padding 10.
                viewHeight += lineHeight + (lineNum - 1) * lineSpacing;
            }
        }

        // EXACTLY keeps the spec size. AT_MOST and UNSPECIFIED use the content size plus padding,
        // and this code does not compare it with the AT_MOST limit.
        if (widthMode != MeasureSpec.EXACTLY) {
            widthSize = viewWidth + getPaddingLeft() + getPaddingRight();
        }
        if (heightMode != MeasureSpec.EXACTLY) {
            heightSize = viewHeight + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    public LayoutParams generateDefaultLayoutParams() {
        // Default params carry margins, so the MarginLayoutParams casts in onMeasure and onLayout
        // hold for children added without params.
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    public LayoutParams generateLayoutParams(LayoutParams p) {
        // Converting any incoming params to MarginLayoutParams keeps those casts valid for
        // children added with plain LayoutParams.
        return new MarginLayoutParams(p);
    }
}
