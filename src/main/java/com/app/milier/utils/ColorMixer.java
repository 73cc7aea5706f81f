/*
 * Blends colors by weight: add records a color and its weight in parallel lists, and mix averages
 * each ARGB channel by each color's share of the total weight.
 */
package com.app.milier.utils;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * 色彩混合器，用于将多原色按比例混合
 */
public class ColorMixer {
    List<Integer> colors = new ArrayList<Integer>();
    List<Float> weights = new ArrayList<Float>();

    public int mix()
    {
        float weightAmount = 0f;
        for (Float weight : weights) {
            weightAmount += weight;
        }

        int a = 0;
        int r = 0;
        int g = 0;
        int b = 0;
        for (int i = 0; i < colors.size(); i++) {
            int color = colors.get(i);
            int c_a = Color.alpha(color);
            int c_r = Color.red(color);
            int c_g = Color.green(color);
            int c_b = Color.blue(color);

            // Each weight is divided by the total, so weights need not sum to 1; weights 2 and 2
            // act like 0.5 and 0.5.
            float percent = weights.get(i) / weightAmount;
            // The compound assignment truncates to int after each color, so two opaque colors of
            // equal weight give alpha 127 and then 254.
            a += c_a * percent;
            r += c_r * percent;
            g += c_g * percent;
            b += c_b * percent;
        }

        return Color.argb(a, r, g, b);
    }

    public void add(int color, float weight)
    {
        colors.add(color);
        weights.add(weight);
    }
}
