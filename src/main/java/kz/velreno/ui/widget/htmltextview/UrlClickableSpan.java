package kz.velreno.ui.widget.htmltextview;

import android.text.style.ClickableSpan;

/**
 * A clickable span whose URL can be replaced, and which can duplicate itself through copy().
 */
public abstract class UrlClickableSpan extends ClickableSpan {

    /**
     * Sets the URL of this span
     *
     * @param url the URL
     */
    abstract public void setUrl(String url);

    /**
     * Copies this span
     *
     * @return the copy
     */
    abstract public UrlClickableSpan copy();
}
