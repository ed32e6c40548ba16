package bars;

import androidx.appcompat.app.ActionBar;

/** The screen's title in its action bar. */
public final class TitleBar {
    private final ActionBar actionBar;

    public TitleBar(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void setTitle(CharSequence title) {
        actionBar.setTitle(title);
    }
}
