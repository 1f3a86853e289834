/*
 * Forwards a string to CollapsibleTextView.setText through a static call.
 */
package kz.velreno.ui.widget.collapsibletextview;

public class CollapsibleTextBinder {
    public static void bindText(CollapsibleTextView view, String text) {
        view.setText(text);
    }
}
