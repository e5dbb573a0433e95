// Stand-in for the chart library (com.github.PhilJay:MPAndroidChart), which the registry does not serve.
// Written from PieChartFragment's calls: it draws the data set's slices in their colours with their
// formatted values, and the legend and description as they are set.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

/** A pie chart view. */
public class PieChart extends View {
    private static final float START_ANGLE = 270f;

    private final Legend legend = new Legend();
    private final Description description = new Description();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private PieData data;
    private boolean drawHole = true;
    private boolean drawEntryLabels = true;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    /** Turning the pie by touch; this view takes no touches, so it never turns either way. */
    public void setRotationEnabled(boolean enabled) {
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data the library draws a no-data message in the middle of the view, while this
        // stub returns and leaves the view blank.
        if (data == null || data.getDataSets().isEmpty()) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        PieDataSet set = data.getDataSets().get(0);
        List<PieEntry> entries = set.getEntries();
        RectF area = new RectF(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom());

        // The legend's box, and the room it takes from the pie when it is drawn outside.
        paint.setTextSize(legend.getTextSize() * density);
        float formSize = paint.getTextSize() * 0.8f;
        float gap = 6f * density;
        float lineHeight = paint.getFontSpacing();
        boolean vertical = legend.getOrientation() == Legend.LegendOrientation.VERTICAL;
        float legendWidth = 0f;
        for (PieEntry entry : entries) {
            float itemWidth = formSize + gap + paint.measureText(String.valueOf(entry.getLabel()));
            legendWidth = vertical ? Math.max(legendWidth, itemWidth) : legendWidth + itemWidth + 2 * gap;
        }
        float legendHeight = vertical ? lineHeight * entries.size() : lineHeight;
        float legendX = legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.LEFT ? area.left + gap
                : legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT
                ? area.right - legendWidth - gap : area.centerX() - legendWidth / 2;
        float legendY = legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP ? area.top + gap
                : legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM
                ? area.bottom - legendHeight - gap : area.centerY() - legendHeight / 2;
        RectF pieArea = new RectF(area);
        if (!legend.isDrawInsideEnabled()) {
            if (vertical && legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.LEFT) {
                pieArea.left += legendWidth + 2 * gap;
            } else if (vertical && legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT) {
                pieArea.right -= legendWidth + 2 * gap;
            } else if (legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
                pieArea.top += legendHeight + 2 * gap;
            } else {
                pieArea.bottom -= legendHeight + 2 * gap;
            }
        }

        // The slices, clockwise from the top.
        float radius = Math.max(0f, Math.min(pieArea.width(), pieArea.height()) / 2 - gap);
        float centerX = pieArea.centerX();
        float centerY = pieArea.centerY();
        oval.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        float total = 0f;
        for (PieEntry entry : entries) {
            total += entry.getValue();
        }
        float angle = START_ANGLE;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < entries.size(); i++) {
            float sweep = total == 0f ? 0f : entries.get(i).getValue() / total * 360f;
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle, sweep, true, paint);
            angle += sweep;
        }
        if (drawHole) {
            paint.setColor(Color.WHITE);
            // The library by default also draws a half-transparent ring just outside the hole;
            // this stub paints only a plain white hole of half the radius.
            canvas.drawCircle(centerX, centerY, radius / 2, paint);
        }

        // The values, and the names when entry labels are on, in the middle of each slice.
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(set.getValueTextSize() * density);
        paint.setColor(set.getValueTextColor());
        angle = START_ANGLE;
        for (PieEntry entry : entries) {
            float sweep = total == 0f ? 0f : entry.getValue() / total * 360f;
            double middle = Math.toRadians(angle + sweep / 2);
            float distance = drawHole ? radius * 0.75f : radius * 0.6f;
            float x = centerX + (float) (distance * Math.cos(middle));
            float y = centerY + (float) (distance * Math.sin(middle));
            canvas.drawText(set.getValueFormatter().getFormattedValue(entry.getValue()), x, y, paint);
            if (drawEntryLabels) {
                canvas.drawText(String.valueOf(entry.getLabel()), x, y + paint.getFontSpacing(), paint);
            }
            angle += sweep;
        }

        // The legend: a form in the slice's colour, then its name.
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTextSize(legend.getTextSize() * density);
        float x = legendX;
        float y = legendY;
        for (int i = 0; i < entries.size(); i++) {
            paint.setColor(set.getColor(i));
            float formTop = y + (lineHeight - formSize) / 2;
            if (legend.getForm() == Legend.LegendForm.CIRCLE) {
                canvas.drawCircle(x + formSize / 2, formTop + formSize / 2, formSize / 2, paint);
            } else {
                canvas.drawRect(x, formTop, x + formSize, formTop + formSize, paint);
            }
            String label = String.valueOf(entries.get(i).getLabel());
            paint.setColor(Color.DKGRAY);
            canvas.drawText(label, x + formSize + gap, y + lineHeight - paint.descent(), paint);
            if (vertical) {
                y += lineHeight;
            } else {
                x += formSize + gap + paint.measureText(label) + 2 * gap;
            }
        }

        if (description.isEnabled()) {
            paint.setTextAlign(Paint.Align.RIGHT);
            paint.setTextSize(8f * density);
            paint.setColor(Color.DKGRAY);
            canvas.drawText(description.getText(), area.right - gap, area.bottom - gap, paint);
        }
    }
}
