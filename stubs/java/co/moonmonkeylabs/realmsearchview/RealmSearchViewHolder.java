/* Stand-in for realm-searchview's RealmSearchViewHolder: the row holder of a RealmSearchAdapter. */
package co.moonmonkeylabs.realmsearchview;

import android.view.View;

import io.realm.RealmViewHolder;

public class RealmSearchViewHolder extends RealmViewHolder {
    public RealmSearchViewHolder(View itemView) {
        super(itemView);
    }
}
