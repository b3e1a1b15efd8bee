/*
 * Keeps the time detail page's shared header entity in step with four LiveData sources, with one
 * observer class serving all of them through kind. TimeDetailFragment registers kind 0 on title, 1
 * on subtitle, 2 on timeItem and 3 on mediaList. Kind 0 writes the entity's path, 1 its title and
 * 2 its detail, and any other kind turns the media list into a count text in mimeType. Each branch
 * except the empty-list one reads the fragment's headerData, so a value that arrives before
 * onViewCreated has created the entity throws UninitializedPropertyAccessException.
 */
package app.timedetail;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;

import gallery.photos.quickpic.album.R;

import app.media.clean.ImageItem;
import app.media.clean.MediaItem;
import app.media.clean.TimeItem;
import app.media.clean.VideoItem;

import java.util.Iterator;
import java.util.List;

import app.adapter.LifecycleHolder;
import media.MediaItemEntity;
import kotlin.jvm.internal.Intrinsics;

public final class HeaderObserver implements Observer {
    /**
     * Picks the branch in onChanged; any value other than 0, 1 or 2 takes the media-list branch.
     */
    public final int kind;
    /**
     * Owner of the headerData entity that every branch changes, and source of the activity used to
     * leave the page.
     */
    public final TimeDetailFragment fragment;

    public HeaderObserver(TimeDetailFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int videoCount = 0;
        int imageCount = 0;
        TimeDetailFragment owner = this.fragment;
        // Each branch changes the shared header entity and then hands that same entity to
        // LifecycleHolder.header, so the list fragment's header row sees the change.
        switch (this.kind) {
            case 0: {
                String it = (String) obj;
                int zeroFlag = TimeDetailFragment.ZERO_FLAG;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(it, "it");
                MediaItemEntity mediaItemEntity = owner.headerData;
                if (mediaItemEntity == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("timeDetailHeaderData");
                    throw null;
                }
                mediaItemEntity.path = it;
                // setValue dispatches even though this same object was set before, so header
                // observers re-read the entity with its new path. setValue must run on the main
                // thread, which is where LiveData calls onChanged.
                LifecycleHolder.header.setValue(mediaItemEntity);
                return;
            }
            case 1: {
                String it2 = (String) obj;
                int zeroFlag = TimeDetailFragment.ZERO_FLAG;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(it2, "it");
                MediaItemEntity mediaItemEntity2 = owner.headerData;
                if (mediaItemEntity2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("timeDetailHeaderData");
                    throw null;
                }
                mediaItemEntity2.title = it2;
                LifecycleHolder.header.setValue(mediaItemEntity2);
                return;
            }
            case 2: {
                TimeItem it3 = (TimeItem) obj;
                int zeroFlag = TimeDetailFragment.ZERO_FLAG;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(it3, "it");
                MediaItemEntity mediaItemEntity3 = owner.headerData;
                if (mediaItemEntity3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("timeDetailHeaderData");
                    throw null;
                }
                mediaItemEntity3.detail = it3;
                LifecycleHolder.header.setValue(mediaItemEntity3);
                return;
            }
            default: {
                List it4 = (List) obj;
                int zeroFlag = TimeDetailFragment.ZERO_FLAG;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(it4, "it");
                // An empty list (the memory lost all its items) closes the detail page, so the
                // previous count text stays and header gets nothing new. It returns quietly when
                // there is no activity or no FragmentManager.
                if (it4.isEmpty()) {
                    FragmentActivity activity = owner.getActivity();
                    if (activity == null) {
                        return;
                    }
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    if (fragmentManager == null) {
                        return;
                    }
                    fragmentManager.popBackStack();
                    return;
                }
                // Each element must be a MediaItem or the cast throws. Items that are neither
                // ImageItem nor VideoItem are walked but counted in neither total.
                Iterator iterator = it4.iterator();
                while (iterator.hasNext()) {
                    MediaItem mediaItem = (MediaItem) iterator.next();
                    if (mediaItem instanceof ImageItem) {
                        imageCount++;
                    } else {
                        if (mediaItem instanceof VideoItem) {
                            videoCount++;
                        }
                    }
                }
                // Example: 3 images and no videos give the images text with 3, and no images with
                // 2 videos give the videos text with 2. 4 images and 1 video give the combined
                // text with 4 and 1. A non-empty list that holds no image or video also reaches
                // the combined text, with 0 and 0.
                if (imageCount != 0 && videoCount == 0) {
                    MediaItemEntity mediaItemEntity4 = owner.headerData;
                    if (mediaItemEntity4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("timeDetailHeaderData");
                        throw null;
                    }
                    mediaItemEntity4.mimeType = owner.getString(R.string.cgallery_album_tips_images, new Object[]{Integer.valueOf(imageCount)});
                } else if (imageCount == 0 && videoCount != 0) {
                    MediaItemEntity mediaItemEntity5 = owner.headerData;
                    if (mediaItemEntity5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("timeDetailHeaderData");
                        throw null;
                    }
                    mediaItemEntity5.mimeType = owner.getString(R.string.cgallery_album_tips_videos, new Object[]{Integer.valueOf(videoCount)});
                } else {
                    MediaItemEntity mediaItemEntity6 = owner.headerData;
                    if (mediaItemEntity6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("timeDetailHeaderData");
                        throw null;
                    }
                    mediaItemEntity6.mimeType = owner.getString(R.string.cgallery_album_tips_all, new Object[]{Integer.valueOf(imageCount), Integer.valueOf(videoCount)});
                }
                // Publishing the entity after mimeType is written is what carries the new count to
                // the header row.
                MutableLiveData mutableLiveData = LifecycleHolder.header;
                MediaItemEntity mediaItemEntity7 = owner.headerData;
                if (mediaItemEntity7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("timeDetailHeaderData");
                    throw null;
                }
                mutableLiveData.setValue(mediaItemEntity7);
                return;
            }
        }
    }
}
