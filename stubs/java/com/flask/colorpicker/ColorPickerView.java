/*
 * Stand-in for colorpicker's com.flask.colorpicker.ColorPickerView: instead of a wheel, rows of
 * swatches: `density` hues at full colour, light and dark, and a row of greys. A tap selects a
 * swatch (outlined) and tells the listener.
 */
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class ColorPickerView extends LinearLayout {
    /** Only the look of the real wheel: the swatches are the same for every type. */
    public enum WHEEL_TYPE {
        FLOWER
    }

    private static final float[][] SATURATION_VALUE = {{1f, 1f}, {0.45f, 1f}, {1f, 0.55f}};

    private final List<View> swatches = new ArrayList<>();
    private int selectedColor;
    private OnColorSelectedListener listener = null;

    public ColorPickerView(Context context, int density, int initialColor) {
        super(context);
        setOrientation(VERTICAL);
        selectedColor = initialColor;
        int size = Math.round(36 * getResources().getDisplayMetrics().density);
        for (int row = 0; row <= SATURATION_VALUE.length; row++) {
            LinearLayout line = new LinearLayout(context);
            for (int i = 0; i < density; i++) {
                int color;
                if (row < SATURATION_VALUE.length) {
                    color = Color.HSVToColor(new float[]{360f * i / density, SATURATION_VALUE[row][0], SATURATION_VALUE[row][1]});
                } else {
                    // Unlike the library's wheel, this row runs from white to black. With density
                    // 10, i from 0 to 9 gives 255, 227 and so on down to 0. Math.max keeps a
                    // density of 1 from dividing by zero.
                    int grey = 255 - Math.round(255f * i / Math.max(1, density - 1));
                    color = Color.rgb(grey, grey, grey);
                }
                line.addView(createSwatch(color), new LayoutParams(0, size, 1f));
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, size));
        }
        refreshSwatches();
    }

    private View createSwatch(final int color) {
        View swatch = new View(getContext());
        swatch.setTag(color);
        swatch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedColor = color;
                refreshSwatches();
                if (listener != null) {
                    listener.onColorSelected(color);
                }
            }
        });
        swatches.add(swatch);
        return swatch;
    }

    private void refreshSwatches() {
        int stroke = Math.round(3 * getResources().getDisplayMetrics().density);
        for (View swatch : swatches) {
            int color = (Integer) swatch.getTag();
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(color);
            if (color == selectedColor) {
                drawable.setStroke(stroke, Color.luminance(color) > 0.5f ? Color.BLACK : Color.WHITE);
            }
            swatch.setBackground(drawable);
        }
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectedColor() {
        return selectedColor;
    }
}
