/* Stand-in for realm-searchview's RealmSearchView: a search bar above a RealmRecyclerView. Setting the adapter
 * filters it on the bar's text (empty at first: every row), and each change of the text filters it again. */
package co.moonmonkeylabs.realmsearchview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import co.moonmonkeylabs.realmrecyclerview.RealmRecyclerView;

public class RealmSearchView extends LinearLayout {
    private final ClearableEditText searchBar;
    private final RealmRecyclerView realmRecyclerView;
    private RealmSearchAdapter<?, ?> adapter;

    public RealmSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        searchBar = new ClearableEditText(context);
        searchBar.setSingleLine(true);
        realmRecyclerView = new RealmRecyclerView(context, null);
        addView(searchBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(realmRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        searchBar.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override public void afterTextChanged(Editable s) {
                if (adapter != null) {
                    adapter.filter(s.toString());
                }
            }
        });
    }

    public void setAdapter(RealmSearchAdapter<?, ?> adapter) {
        this.adapter = adapter;
        realmRecyclerView.setAdapter(adapter);
        adapter.filter(searchBar.getText().toString());
    }
}
