/*
 * ViewPager that swallows any exception thrown while deciding whether to intercept a touch.
 */
package core.lib.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class HackyViewPager extends ViewPager {
  public HackyViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public HackyViewPager(Context context) {
    super(context);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    // Starting at false means that when the super call throws, the event is not intercepted and
    // still reaches the child views.
    boolean result = false;
    try {
      result = super.onInterceptTouchEvent(ev);
    } catch (Exception e) {

    }
    return result;
  }
}
