/*
 * Adapter over five parallel string lists, one per column, which the row position indexes into.
 * The item count follows the dates list alone. Each inflated row's children become its cells, and
 * the weights resize the cells from the second one on, leaving the date cell as the layout sizes
 * it.
 */
package app.loan2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenbemex.loancalculator.R

/**
 * Rows of the payment schedule: date, principal, interest, payment and balance. The four value
 * columns take the header's weights so that they line up with it.
 */
class TableAdapter(
    private val dates: List<String>?,
    private val principals: List<String>?,
    private val interests: List<String>?,
    private val payments: List<String>?,
    private val balances: List<String>?,
    private vararg val weights: Float
) : RecyclerView.Adapter<TableAdapter.RowHolder>() {

    class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Cells are kept in child order, so the row layout must be a LinearLayout whose children
         * are all TextViews; any other child fails the cast.
         */
        val cells: List<TextView> = (0 until (view as LinearLayout).childCount).map { view.getChildAt(it) as TextView }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        val row = LayoutInflater.from(parent.context).inflate(R.layout.list_item_table, parent, false)
        val holder = RowHolder(row)
        for ((index, weight) in weights.withIndex()) {
            // Index + 1 skips the date cell. A zero width with a weight makes LinearLayout share
            // the row's spare width by weight: weights 1, 1, 1, 2 give the balance cell twice the
            // width of each other value cell.
            holder.cells[index + 1].layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, weight)
        }
        return holder
    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        // A list that is null or shorter than dates yields null for that position, which leaves
        // the cell empty.
        listOf(dates, principals, interests, payments, balances).forEachIndexed { column, values ->
            holder.cells[column].text = values?.getOrNull(position)
        }
    }

    /**
     * Rows are counted from dates only; null dates gives no rows.
     */
    override fun getItemCount(): Int = dates?.size ?: 0
}
