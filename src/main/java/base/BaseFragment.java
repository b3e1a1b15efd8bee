package base;

import androidx.fragment.app.Fragment;

/**
 * Base of HomeFragment (through HiltBaseFragment): a fragment that can close itself.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Removes this fragment from its manager; allowStateLoss commits even after the state is saved.
     */
    public void close(boolean allowStateLoss) {
        if (allowStateLoss) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        } else {
            getParentFragmentManager().beginTransaction().remove(this).commit();
        }
    }
}
