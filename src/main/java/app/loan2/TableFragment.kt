/*
 * Shows the computed schedule as a scrolling table whose rows come from five string lists in the
 * fragment's arguments. Before binding the list, it sizes header columns one to four by layout
 * weight, using the length of the first entry of the matching list. It then hands the same weights
 * to TableAdapter so the row cells line up with the header.
 */
package app.loan2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.RecyclerBindingBase
import com.zenbemex.loancalculator.R

class TableFragment : Fragment() {

    lateinit var binding : RecyclerBindingBase

    /**
     * These are the minimum weights: 8 for the first three columns and 10 for the balance column.
     */
    private var firstColumnWidth = 8.0f
    private var secondColumnWidth = 8.0f
    private var thirdColumnWidth = 8.0f
    private var fourthColumnWidth = 10.0f

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_tab2, container, false)

        // Only index 0 is read, so the widths follow the text length of the first row.
        val length0 = (arguments?.getStringArrayList("listMainDebt"))?.get(0)
        val length01 = (arguments?.getStringArrayList("listInterestPayment"))?.get(0)
        val length1 = (arguments?.getStringArrayList("listPaymentTable"))?.get(0)
        val length2 = (arguments?.getStringArrayList("listSumTable"))?.get(0)

        // A first principal of "1,234,567.89" has 12 characters, above 8, so the weight is 12,
        // while a null or shorter entry keeps 8. The params use zero width, height -1 (match
        // parent) and this weight.
        firstColumnWidth = if (length0 != null && length0.length > 8) length0.length.toFloat() else 8.0f
        (binding.header.getChildAt(1) as TextView).layoutParams = LinearLayout.LayoutParams(0, -1, firstColumnWidth)
        secondColumnWidth = if (length01 != null && length01.length > 8) length01.length.toFloat() else 8.0f
        (binding.header.getChildAt(2) as TextView).layoutParams = LinearLayout.LayoutParams(0, -1, secondColumnWidth)
        thirdColumnWidth = if (length1 != null && length1.length > 8) length1.length.toFloat() else 8.0f
        (binding.header.getChildAt(3) as TextView).layoutParams = LinearLayout.LayoutParams(0, -1, thirdColumnWidth)
        fourthColumnWidth = if (length2 != null && length2.length > 10) length2.length.toFloat() else 10.0f
        (binding.header.getChildAt(4) as TextView).layoutParams = LinearLayout.LayoutParams(0, -1, fourthColumnWidth)

        val dates = arguments?.getStringArrayList("listDateTable")
        val principals = arguments?.getStringArrayList("listMainDebt")
        val interests = arguments?.getStringArrayList("listInterestPayment")
        val payments = arguments?.getStringArrayList("listPaymentTable")
        val balances = arguments?.getStringArrayList("listSumTable")

        binding.list.apply {
            setHasFixedSize(true)

            layoutManager = LinearLayoutManager(requireContext())
            // Dates feed the first column, whose header child 0 is not resized here.
            val adapter = TableAdapter(dates, principals, interests, payments, balances, firstColumnWidth, secondColumnWidth, thirdColumnWidth, fourthColumnWidth)
            // Connect the adapter with the recycler view.
            this.adapter = adapter
        }
        return binding.root
    }

    /**
     * Only delegates to the superclass.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
