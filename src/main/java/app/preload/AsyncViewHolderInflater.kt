package app.preload

import android.util.Log
import android.view.InflateException
import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AsyncViewHolderInflater(private val host: PreloadingAdapter, private val layoutRes: Int, private val viewType: Int) {
    suspend fun inflate() {
        // Inflation runs on whatever dispatcher calls this. Only the holderLoadCoroutine hand-off
        // is moved to Dispatchers.Main.
        try {
            // Chế độ Bất đồng bộ
            val view: View = host.inflater.inflate(layoutRes, null)
            // Sau khi tạo xong thì đổi sang dispatch chính
            withContext(Dispatchers.Main) {
                holderLoadCoroutine(host ,view, viewType)
            }
        } catch (e: InflateException) {
            Log.e("RecyclerViewItemFactory", "asyncCreateViewHolder: ", e)
        }
    }
}
