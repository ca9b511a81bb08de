package recycler

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Asks for the next page when the list is scrolled to within [threshold] rows of its end. */
class EndlessScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val loadMore: () -> Unit,
    private val threshold: Int = 4
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy > 0 && layoutManager.findLastVisibleItemPosition() >= layoutManager.itemCount - threshold) loadMore()
    }
}
