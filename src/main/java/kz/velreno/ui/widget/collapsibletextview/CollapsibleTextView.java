/*
 * Shows text clipped to five lines with an end ellipsis, plus a button that toggles between the
 * full text and the clipped text. The button is visible only when the collapsed layout actually
 * ellipsizes a line. That check runs after each layout pass and after setText, and is skipped
 * while expanded. The button's rotation is 90 when collapsed and 270 when expanded, so it turns to
 * show which way a tap will go.
 */
package kz.velreno.ui.widget.collapsibletextview;

import android.content.Context;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import kz.velreno.R;

public class CollapsibleTextView extends LinearLayout {
    private TextView textView;
    private ImageButton showMoreButton;
    private boolean expanded = false;

    public CollapsibleTextView(Context context) {
        super(context);
        initViews();
    }

    public CollapsibleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        setOrientation(VERTICAL);
        View v = LayoutInflater.from(getContext()).inflate(R.layout.widget_collapsible_text_view, this, true);
        textView = v.findViewById(R.id.text_view);
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.textColorDark));
        showMoreButton = v.findViewById(R.id.show_more_btn);
        showMoreButton.setOnClickListener(this::onShowMoreClicked);
        // Starts at the collapsed rotation that setShowMore uses.
        showMoreButton.setRotation(90);
    }

    private void onShowMoreClicked(View view) {
        setShowMore(!expanded);
    }

    private void updateShowMoreVisibility() {
        // While expanded no line is ellipsized, so running the check would hide the button that
        // collapses the text again.
        if (expanded) return;
        Layout layout = textView.getLayout();
        boolean containsEllipsis = false;
        // getLayout is null before the first layout pass. No ellipsis is found then, so the button
        // stays hidden until onLayout repeats the check.
        if (layout != null)
            for (int line = layout.getLineCount() - 1; line >= 0; line--) {
                int ellipsisCount = layout.getEllipsisCount(line);
                if (ellipsisCount > 0) {
                    containsEllipsis = true;
                    break;
                }
            }
        showMoreButton.setVisibility(containsEllipsis ? VISIBLE : GONE);
    }

    private void setShowMore(boolean expanded) {
        this.expanded = expanded;
        int maxLines = 5;
        int rotation = 90;
        if (this.expanded) {
            // 10000 lines serves as no practical limit, and the ellipsis is removed along with the
            // limit.
            maxLines = 10000;
            rotation = 270;
        }
        textView.setMaxLines(maxLines);
        textView.setEllipsize(this.expanded ? null : TextUtils.TruncateAt.END);
        showMoreButton.setRotation(rotation);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Ellipsizing is only known once the text has been laid out at its real width, so the
        // check repeats after every layout.
        updateShowMoreVisibility();
    }

    public void setText(String text) {
        textView.setText(text);
        // New text always starts collapsed, whatever the previous state was.
        setShowMore(false);
        updateShowMoreVisibility();
    }
}
