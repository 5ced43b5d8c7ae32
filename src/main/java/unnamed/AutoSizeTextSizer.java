package unnamed;

import android.annotation.TargetApi;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;

import com.vm5.adplay.ui.AutoResizeTextView;

public class AutoSizeTextSizer {

    final AutoResizeTextView textView;

    final RectF bounds;

    public AutoSizeTextSizer(AutoResizeTextView autoResizeTextView) {
        this.textView = autoResizeTextView;
        this.bounds = new RectF();
    }

    /**
     * Check the current text fits the expected rect or not.
     *
     * @param fontSize   expected text font size.
     * @param rect       target rect which the text will fill with in.
     * @return -1 if the current text fits into the target rect, 1 otherwise.
     */
    @TargetApi(16)
    public int checkTextFit(int fontSize, RectF rect) {
        // Side effect: the shared paint keeps the last size tried.
        AutoResizeTextView.getTextPaint(textView).setTextSize(fontSize);

        String text = textView.getText().toString();
        // maxLines of 1 is measured as one line. In the multiline branch, -1 means no line limit.
        boolean isMultiline = textView.getMaxLines() != 1;
        if (isMultiline) {
            StaticLayout layout = new StaticLayout(text, AutoResizeTextView.getTextPaint(textView),
                    AutoResizeTextView.getWidthLimit(textView), Layout.Alignment.ALIGN_NORMAL,
                    AutoResizeTextView.getSpacingMult(textView), AutoResizeTextView.getSpacingAdd(textView), true);
            if (textView.getMaxLines() != -1 && layout.getLineCount() > textView.getMaxLines()) {
                return 1;
            }
            bounds.bottom = layout.getHeight();
            // Width is the widest line, truncated to int. Lines of 120.7 and 98.2 give 120.
            int maxWidth = -1;
            for (int index = 0; index < layout.getLineCount(); index++) {
                if (maxWidth < layout.getLineWidth(index)) {
                    maxWidth = (int) layout.getLineWidth(index);
                }
            }
            bounds.right = maxWidth;
        } else {
            bounds.bottom = AutoResizeTextView.getTextPaint(textView).getFontSpacing();
            bounds.right = AutoResizeTextView.getTextPaint(textView).measureText(text);
        }

        // Bounds are moved to the origin, so a rect that does not start at 0,0 can reject text
        // that would fit by size.
        bounds.offsetTo(0, 0);
        return rect.contains(bounds) ? -1 : 1;
    }
}
