/*
 * Receives the clicked list item as a plain Object, which the handler must cast.
 */
package core.lib.listener;

public interface RecycleViewOnItemClickListener {
    void onItemClicked(Object object);
}
