/*
 * Callback for dialog results; both methods take an untyped Object, which the receiver must cast.
 */
package core.lib.dialog;

public interface DialogCallback {
    public void success(Object object);
    public void failed(Object object);
}
