/*
 * Hosts the time detail page: a toolbar, an optional gift view and a child TimeDetailListFragment.
 * One MediaItemEntity serves as the header and is shared through LifecycleHolder.header.
 * onViewCreated creates that entity, then subscribes the four HeaderObserver instances and a
 * position observer, which fill the entity from LifecycleHolder values and publish it again.
 * onResume needs the entity to exist and posts its detail on the event bus. onDestroy removes the
 * forever observers.
 */
package app.timedetail;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import app.detail.FunctionObserver;

import com.google.android.material.appbar.MaterialToolbar;

import gallery.photos.quickpic.album.R;

import media.MediaItemEntity;
import app.media.clean.TimeItem;

import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView;

import app.adapter.LifecycleHolder;
import app.ads.AdUtils;
import app.events.TimeDetailResumeEvent;
import album.view.ClickHandler;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;

public final class TimeDetailFragment extends Fragment {
    public static final int ZERO_FLAG;
    /**
     * These four are registered with observeForever and are not tied to any lifecycle, so
     * onDestroy has to remove each one by hand.
     */
    public final HeaderObserver titleObserver = new HeaderObserver(this, 0);
    public final HeaderObserver subtitleObserver = new HeaderObserver(this, 1);
    public final HeaderObserver giftObserver = new HeaderObserver(this, 2);
    public final HeaderObserver itemsObserver = new HeaderObserver(this, 3);
    public GiftSwitchView mGiftSwitchView;
    public MediaItemEntity headerData;
    public MaterialToolbar toolbar;

    static {
        ZERO_FLAG = 0;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_time_detail, container, false);
        View toolbarView = view.findViewById(R.id.toolbar);
        Intrinsics.checkNotNullExpressionValue(toolbarView, "findViewById(...)");
        toolbar = (MaterialToolbar) toolbarView;
        View giftView = view.findViewById(R.id.iv_gift_cover);
        Intrinsics.checkNotNullExpressionValue(giftView, "findViewById(...)");
        mGiftSwitchView = (GiftSwitchView) giftView;
        // The gift view is a lifecycle observer of the fragment's view, not of the fragment, so it
        // receives the view's lifecycle events.
        getViewLifecycleOwner().getLifecycle().addObserver(mGiftSwitchView);
        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // These removals pair with the observeForever calls in onViewCreated; without them
        // LiveData would keep calling into this fragment after it is destroyed.
        LifecycleHolder.title.removeObserver(titleObserver);
        LifecycleHolder.subtitle.removeObserver(subtitleObserver);
        LifecycleHolder.mediaList.removeObserver(itemsObserver);
        LifecycleHolder.timeItem.removeObserver(giftObserver);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // headerData is created in onViewCreated, so this throws
        // UninitializedPropertyAccessException if onResume runs before the view was created. A
        // null detail posts no event.
        MediaItemEntity mediaItemEntity = headerData;
        if (mediaItemEntity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("timeDetailHeaderData");
            throw null;
        }
        TimeItem timeItem = mediaItemEntity.detail;
        if (timeItem != null) {
            EventBus.getDefault().post(new TimeDetailResumeEvent(timeItem));
        }
        View rootView = getView();
        if (rootView != null) {
            Context context = rootView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(new int[]{R.attr.fragmentAlbumChildBg});
            Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "obtainStyledAttributes(...)");
            // The background comes from the theme attribute fragmentAlbumChildBg, and the literal
            // is only the fallback when the theme lacks it. recycle returns the TypedArray after
            // its single read.
            int color = obtainStyledAttributes.getColor(0, -65281);
            obtainStyledAttributes.recycle();
            rootView.setBackgroundColor(color);
        }
    }

    /**
     * The shown cover of the memory (LifecycleHolder.position) goes into the header, as the index
     * its cover starts from.
     */
    public final Object onPositionChanged(Object position) {
        MediaItemEntity mediaItemEntity = headerData;
        // A null position, or a header not yet created, is skipped. A value that is not an Integer
        // throws ClassCastException on the cast. The method returns Unit because it runs as a
        // Kotlin Function1 inside FunctionObserver.
        if (mediaItemEntity != null && position != null) {
            mediaItemEntity.id = (Integer) position;
            LifecycleHolder.header.setValue(mediaItemEntity);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        Toolbar toolbar_ = toolbar;
        if (toolbar_ == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mToolbar");
            throw null;
        }
        toolbar_.setNavigationOnClickListener(new ClickHandler(22, this));
        // The gift view is shown (0 is View.VISIBLE) and bound only when AdsUtils reports an
        // abstract application and AdUtils.isAdFree is false. Otherwise it is hidden (8 is
        // View.GONE).
        if (net.fenvaro.android.xmlparser.utils.AdsUtils.hasAbstractApplication() && !AdUtils.isAdFree()) {
            GiftSwitchView giftSwitchView = mGiftSwitchView;
            if (giftSwitchView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mGiftSwitchView");
                throw null;
            }
            giftSwitchView.setVisibility(0);
            FragmentActivity activity = getActivity();
            GiftSwitchView giftSwitchView2 = mGiftSwitchView;
            if (giftSwitchView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mGiftSwitchView");
                throw null;
            }
            AdUtils.bindGiftView(activity, giftSwitchView2);
        } else {
            GiftSwitchView giftSwitchView3 = mGiftSwitchView;
            if (giftSwitchView3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mGiftSwitchView");
                throw null;
            }
            giftSwitchView3.setVisibility(8);
        }
        // The entity must exist before the observers below are added: observeForever delivers a
        // LiveData's current value at once, and most HeaderObserver branches read headerData.
        this.headerData = new MediaItemEntity();
        // This observer is bound to the view lifecycle and goes away with the view, unlike the
        // four forever observers after it.
        LifecycleHolder.position.observe(getViewLifecycleOwner(), new FunctionObserver(18, (Function1) this::onPositionChanged));
        LifecycleHolder.title.observeForever(titleObserver);
        LifecycleHolder.subtitle.observeForever(subtitleObserver);
        LifecycleHolder.mediaList.observeForever(itemsObserver);
        LifecycleHolder.timeItem.observeForever(giftObserver);
        // On recreation the FragmentManager restores the child list fragment itself, so the child
        // is added only on a fresh start, which avoids a second copy. commitAllowingStateLoss does
        // not throw if the state was already saved.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getChildFragmentManager();
            fragmentManager.getClass();
            FragmentTransaction backStackRecord = fragmentManager.beginTransaction();
            backStackRecord.replace(R.id.container, new TimeDetailListFragment(), null);
            backStackRecord.setReorderingAllowed(true);
            backStackRecord.commitAllowingStateLoss();
        }
    }
}
