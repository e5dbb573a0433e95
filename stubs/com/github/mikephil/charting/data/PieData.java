// Stand-in for the chart library (com.github.PhilJay:MPAndroidChart), which the registry does not serve.
package com.github.mikephil.charting.data;

import java.util.Collections;
import java.util.List;

/** What a pie chart shows: one data set. */
public class PieData {
    private final List<PieDataSet> dataSets;

    public PieData(PieDataSet dataSet) {
        dataSets = Collections.singletonList(dataSet);
    }

    public List<PieDataSet> getDataSets() {
        return dataSets;
    }
}
