// Stand-in for the flask colour picker's ColorPickerView: a grid of round swatch child views,
// one per step of `density` evenly spaced hues; a tap on a swatch picks its colour and tells
// both listeners. The wheel type is accepted by the builder but does not change the layout.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.GridLayout;

public class ColorPickerView extends GridLayout {
    public enum WHEEL_TYPE {
        FLOWER
    }

    private int selectedColor = Color.WHITE;
    private OnColorChangedListener changedListener;
    private OnColorSelectedListener selectedListener;

    public ColorPickerView(Context context) {
        super(context);
        setColumnCount(4);
        int padding = dp(16);
        setPadding(padding, padding, padding, padding);
        setDensity(8);
    }

    public void setInitialColor(int color) {
        selectedColor = color;
        refresh();
    }

    public void setDensity(int density) {
        removeAllViews();
        for (int i = 0; i < density; i++) {
            final int color = Color.HSVToColor(new float[] {i * 360f / density, 1f, 1f});
            View swatch = new View(getContext());
            swatch.setTag(color);
            swatch.setOnClickListener(v -> pick(color));
            LayoutParams params = new LayoutParams();
            params.width = dp(48);
            params.height = dp(48);
            params.setMargins(dp(6), dp(6), dp(6), dp(6));
            addView(swatch, params);
        }
        refresh();
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        changedListener = listener;
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        selectedListener = listener;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    private void pick(int color) {
        selectedColor = color;
        refresh();
        if (changedListener != null) {
            changedListener.onColorChanged(color);
        }
        if (selectedListener != null) {
            selectedListener.onColorSelected(color);
        }
    }

    // Draws each swatch as a filled circle, ringed when it holds the picked colour.
    private void refresh() {
        for (int i = 0; i < getChildCount(); i++) {
            View swatch = getChildAt(i);
            int color = (Integer) swatch.getTag();
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(color);
            if (color == selectedColor) {
                circle.setStroke(dp(3), Color.DKGRAY);
            }
            swatch.setBackground(circle);
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
