/*
 * Text view that draws with the app's fonts from MyApplication. Each constructor calls init after
 * the superclass has applied the XML attributes and the theme, and init maps the current
 * typeface's style to the matching font.
 */
package core.lib.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import core.lib.base.MyApplication;

public class MyTextView extends AppCompatTextView {
  public MyTextView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(context);
  }

  public MyTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public MyTextView(Context context) {
    super(context);
    init(context);
  }

  /**
   * Replaces the typeface set from XML or the theme with the app font of the same style, so bold
   * and italic survive. A null typeface or a plain style falls back to fontNormal.
   */
  private void init(Context _context) {
    // Read after super(), so a textStyle="bold" from XML already shows here as Typeface.BOLD and
    // selects fontBold.
    Typeface currentType = getTypeface();
    Typeface tf;
    if (currentType == null) {
      tf = MyApplication.fontNormal;
    } else {
      int currentStyle = currentType.getStyle();
      if (currentStyle == Typeface.BOLD) {
        tf = MyApplication.fontBold;
      } else if (currentStyle == Typeface.BOLD_ITALIC) {
        tf = MyApplication.fontBoldItalic;
      } else if (currentStyle == Typeface.ITALIC) {
        tf = MyApplication.fontItalic;
      } else {
        tf = MyApplication.fontNormal;
      }
    }
    // Replaces the whole typeface, so a later setTypeface call on this view overrides it.
    setTypeface(tf);
  }
}
