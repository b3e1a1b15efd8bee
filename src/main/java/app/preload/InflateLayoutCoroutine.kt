package app.preload

import android.util.Log
import android.view.InflateException
import android.view.View
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InflateLayoutCoroutine(
    private val host: PreloadingAdapter,
    private val layoutRes: Int,
    private val viewType: Int,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Inflation runs on whatever dispatcher calls this. Only the HolderLoadCoroutine hand-off
        // is moved to Dispatchers.Main.
        try {
            // Chế độ Bất đồng bộ
            val view: View = host.inflater.inflate(layoutRes, null)
            // Sau khi tạo xong thì đổi sang dispatch chính
            withContext(Dispatchers.Main, HolderLoadCoroutine(host, view, viewType, null) as suspend CoroutineScope.() -> Any?)
        } catch (e: InflateException) {
            Log.e("RecyclerViewItemFactory", "asyncCreateViewHolder: ", e)
        }
    }
}
