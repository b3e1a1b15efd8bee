/*
 * While the lifecycle is RESUMED, collects the view model's store into an i_2 collector built from
 * 2 and this activity.
 */
package app.lifecycle2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.i_2
import repeating.LifecycleRepeater

internal suspend fun BaseGalleryActivity.resumedStateWaiter() {
    LifecycleRepeater.repeatOnLifecycle(lifecycle, Lifecycle.State.RESUMED) {
        viewModel.store.collect(
            i_2(
                2,
                this@resumedStateWaiter
            )
        )
    }
}
