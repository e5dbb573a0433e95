// Stand-in for the chart library (com.github.PhilJay:MPAndroidChart), which the registry does not serve.
package com.github.mikephil.charting.formatter;

/** Turns a slice's value into the text drawn on it. */
public class ValueFormatter {
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
