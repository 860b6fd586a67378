/* Stand-in for realm-searchview's ClearableEditText: an EditText that shows a clear button at its end while it
 * holds text; a tap on the button empties it. */
package co.moonmonkeylabs.realmsearchview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.widget.EditText;

public class ClearableEditText extends EditText {
    private final Drawable clearButton;

    public ClearableEditText(Context context) {
        super(context);
        clearButton = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        clearButton.setBounds(0, 0, clearButton.getIntrinsicWidth(), clearButton.getIntrinsicHeight());
    }

    @Override protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Also called from EditText's constructor, before the button exists.
        if (clearButton != null) {
            setCompoundDrawables(null, null, text.length() > 0 ? clearButton : null, null);
        }
    }

    @Override public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && length() > 0
                && event.getX() >= getWidth() - getPaddingRight() - clearButton.getIntrinsicWidth()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
