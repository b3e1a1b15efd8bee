/*
 * Packs three one-argument callbacks for a BaseControlMediaFragment into one Function1, chosen by
 * classId. Value 0 forwards a Boolean to deleteSelected, 1 gives a shown SettingsFragment the
 * fragment's selectCallback, and any other value drives the fragment's progress dialog from a
 * ProgressEvent. Every branch returns Unit; an argument of the wrong type for the chosen branch
 * fails with a ClassCastException.
 */
package app.progress;

import androidx.fragment.app.Fragment;

import kotlin.Unit;

import app.event.ProgressEvent;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import settings.SettingsFragment;

public final class ProgressDialogCallback extends Lambda implements Function1 {
    // selects which of the merged callbacks runs in invoke
    public final int classId;
    public final BaseControlMediaFragment fragment;

    public ProgressDialogCallback(BaseControlMediaFragment baseControlMediaFragment, int classId) {
        // Declares an arity of one for the Kotlin function interface.
        super(1);
        this.classId = classId;
        this.fragment = baseControlMediaFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                this.fragment.deleteSelected(((Boolean) obj).booleanValue());
                return Unit.INSTANCE;
            case 1:
                Fragment shownFragment = (Fragment) obj;
                if (shownFragment instanceof SettingsFragment) {
                    ((SettingsFragment) shownFragment).callback = this.fragment.selectCallback;
                }
                return Unit.INSTANCE;
            default:
                ProgressEvent progressEvent = (ProgressEvent) obj;
                // Progress events are ignored unless the fragment is in select mode.
                if (this.fragment.inSelectMode) {
                    boolean started = progressEvent.started;
                    int total = progressEvent.total;
                    // A start event resets the dialog: for total 5 the bar max becomes 5, progress
                    // 0 and the count text "0 / 5" before it is shown.
                    if (started) {
                        this.fragment.getProgressDialog().progressBar.setMax(total);
                        this.fragment.getProgressDialog().setProgress(0);
                        this.fragment.getProgressDialog().setCount("0 / " + total);
                        this.fragment.getProgressDialog().show();
                    } else if (progressEvent.finished) {
                        // A finish event clears the selection and dismisses the dialog if it is
                        // up.
                        this.fragment.clearSelection();
                        if (this.fragment.getProgressDialog().isShowing()) {
                            this.fragment.getProgressDialog().dismiss();
                        }
                    } else if (this.fragment.getProgressDialog().isShowing()) {
                        // Intermediate updates reach only a dialog already showing; progress 3 of
                        // total 5 shows "3 / 5".
                        this.fragment.getProgressDialog().setProgress(progressEvent.progress);
                        this.fragment.getProgressDialog().setCount(progressEvent.progress + " / " + total);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
