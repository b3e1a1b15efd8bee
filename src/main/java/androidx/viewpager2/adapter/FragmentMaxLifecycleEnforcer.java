package androidx.viewpager2.adapter;

import android.view.ViewParent;

import androidx.collection.LongSparseArray;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import path.PathUtils;

import scan.ScanTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the max lifecycle of the adapter's fragments in step with the ViewPager2's current item.
 * viewPager must be set before updateFragmentMaxLifecycle runs.
 */
public final class FragmentMaxLifecycleEnforcer {

    public final FragmentStateAdapter adapter;

    public CallbackDispatcher callback;
    public PageCallback dataObserver;
    public LifecycleEventObserver lifecycleObserver;
    public ViewPager2 viewPager;

    /**
     * Id of the item last made primary; starts as RecyclerView.NO_ID.
     */
    public long primaryItemId = RecyclerView.NO_ID;

    public FragmentMaxLifecycleEnforcer(FragmentStateAdapter adapter) {
        this.adapter = adapter;
    }

    public static ViewPager2 getViewPager(RecyclerView recyclerView) {
        ViewParent parent = recyclerView.getParent();
        if (parent instanceof ViewPager2) {
            return (ViewPager2) parent;
        }
        // The adapter works only inside ViewPager2, whose internal RecyclerView is its direct
        // child.
        throw new IllegalStateException("Expected ViewPager2 instance. Got: " + parent);
    }

    /**
     * <p>
     * The Fragment of the current item gets the max lifecycle RESUMED, every other added
     * Fragment gets STARTED. Only the Fragment of the current item has its menu visible.
     */
    public final void updateFragmentMaxLifecycle(boolean dataSetChanged) {
        // Nothing to do once the fragment manager has saved its state.
        if (adapter.fragmentManager.isStateSaved()) {
            return;
        }

        // Deferred, not dropped: the dispatcher calls this again when scroll state changes.
        if (viewPager.getScrollState() != ViewPager2.SCROLL_STATE_IDLE) {
            // Scroll in progress
            return;
        }

        LongSparseArray fragments = adapter.fragments;
        boolean isEmpty = fragments.size() == 0;

        if (isEmpty || adapter.getItemCount() == 0) {
            // Short-circuit if there are no items to keep track of
            return;
        }

        int currentItem = viewPager.getCurrentItem();
        if (currentItem >= adapter.getItemCount()) {
            // current item is out of range, short-circuit
            return;
        }

        long currentPrimaryItemId = adapter.getItemId(currentItem);
        if (currentPrimaryItemId == primaryItemId && !dataSetChanged) {
            // No change, primary fragment is still up-to-date
            return;
        }

        // Find the Fragment that needs to be max lifecycle resumed
        Fragment currentPrimaryItem = (Fragment) fragments.get(currentPrimaryItemId, null);
        // primaryItemId stays unchanged so a later call retries.
        if (currentPrimaryItem == null || !currentPrimaryItem.isAdded()) {
            // The current primary Fragment isn't available, don't make any changes for now
            return;
        }

        // Recorded before committing, so repeated calls for the same item exit early.
        primaryItemId = currentPrimaryItemId;

        // All changes go into one transaction, committed synchronously with commitNow().
        BackStackRecord transaction = new BackStackRecord(adapter.fragmentManager);
        ArrayList<List> fragmentCallbacks = new ArrayList<>();
        Fragment toResume = null;
        for (int ix = 0; ix < fragments.size(); ix++) {
            long entryItemId = fragments.keyAt(ix);
            Fragment entry = (Fragment) fragments.valueAt(ix);

            if (!entry.isAdded()) {
                continue;
            }
            if (entryItemId != primaryItemId) {
                transaction.setMaxLifecycle(entry, Lifecycle.State.STARTED);

                List preSaveCallbacks = new ArrayList<>();
                // Any registered callback ends in a throw
                Iterator iterator = adapter.scanTask.callbacks.iterator();
                if (iterator.hasNext()) {
                    PathUtils.verify(iterator.next());
                    throw null;
                }
                fragmentCallbacks.add(preSaveCallbacks);
            } else {
                // This is the primary item (current item)
                toResume = entry;
            }

            boolean isPrimary = entryItemId == primaryItemId;
            // Menu visibility follows the primary item.
            if (entry.mMenuVisible != isPrimary) {
                entry.mMenuVisible = isPrimary;
            }
        }

        // RESUMED is set after every other entry is capped at STARTED, so it is the transaction's
        // last op.
        if (toResume != null) {
            transaction.setMaxLifecycle(toResume, Lifecycle.State.RESUMED);

            List preSaveCallbacks = new ArrayList<>();
            // Any registered callback ends in a throw
            Iterator iterator = adapter.scanTask.callbacks.iterator();
            if (iterator.hasNext()) {
                PathUtils.verify(iterator.next());
                throw null;
            }
            fragmentCallbacks.add(preSaveCallbacks);
        }

        // No ops means no added fragments: nothing is committed and no callbacks run.
        if (!transaction.mOps.isEmpty()) { // commit changes if needed
            transaction.commitNow();

            // Dispatch the collected callbacks in reverse order
            Collections.reverse(fragmentCallbacks);
            for (List callback : fragmentCallbacks) {
                ScanTask.scan(callback);
            }
        }
    }

}
