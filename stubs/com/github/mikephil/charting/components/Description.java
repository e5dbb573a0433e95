// Stand-in for the chart library (com.github.PhilJay:MPAndroidChart), which the registry does not serve.
package com.github.mikephil.charting.components;

/** The text in the chart's lower right corner. */
public class Description {
    private boolean enabled = true;
    /**
     * The text is fixed here; the library lets setText change it.
     */
    private final String text = "Description Label";

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getText() {
        return text;
    }
}
