/*
 * Feeds each sharedAnimDoneState value into HomeUiCollector's label-0 branch while the fragment's
 * lifecycle is at least CREATED.
 */
package app.home

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import databinding.FragmentBinding

suspend fun collectHomeStart(
    binding: FragmentBinding,
    owner: HomeFragment
) {
    owner.uiStateViewModel.sharedAnimDoneState
        .flowWithLifecycle(owner.lifecycle, Lifecycle.State.CREATED)
        .collect(HomeUiCollector(binding, 0, owner))
}
