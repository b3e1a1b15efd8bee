package app.progress;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * What a media grid does once the user confirms moving its selection into private (the "more"
 * popup's add-to-private, through PrivateAccess): it shows the PIN screen, whose callback then
 * moves the selected items. showSetPinFragment keeps the screen across a recreation.
 */
public final class AddToPrivateAction extends Lambda implements Function0 {
    public final int kind;
    public final BaseControlMediaFragment fragment;

    public AddToPrivateAction(int kind, BaseControlMediaFragment fragment) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            fragment.showSetPinFragment = true;
            fragment.addSetPinFragment(activity.getSupportFragmentManager(), (Function1) new ProgressDialogCallback(fragment, 1));
        }
        return Unit.INSTANCE;
    }
}
