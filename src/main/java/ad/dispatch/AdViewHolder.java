/*
 * Abstract holder for an ad's View, kept in a public mutable field.
 */
package ad.dispatch;

import android.view.View;

public abstract class AdViewHolder {

    public AdViewHolder(View view) {
        this.view = view;
    }

    public View view;
}
