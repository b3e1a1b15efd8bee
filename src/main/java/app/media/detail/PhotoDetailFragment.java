/*
 * Shows one image on a detail page: a Glide-loaded thumbnail in ivImage and the full image in a
 * subsampling zoomable view, above a bottom info panel with label, name, path, date and size. The
 * item arrives in the arguments under "mediaItem" and is read in onCreate. onCreateView builds the
 * binding and onViewCreated fills it; every later callback reads viewBinding, so they depend on
 * onCreateView having run first. A view model taken from the activity's store tells the fragment
 * whether its item matches that model's shared item while sharedAnimDone is still false. When the
 * thumbnail loads or fails for that item, the fragment resets the view model and posts a delayed
 * action.
 */
package app.media.detail;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import kotlin.Lazy;

import bottompanel.PanelBinding;
import app.media.clean.ImageItem;
import app.media.clean.MediaItem;
import com.fenvaro.photos.gallery.simple.widget.DismissFrameLayout;
import com.fenvaro.photos.gallery.simple.widget.scaleview.SubsamplingScaleImageView;
import com.fenvaro.promotion.ads.widget.view.MarqueeTextView;
import androidx.core.content.ContextCompat;
import app.dialog.UiActionRunnable;
import app.date.DateFormatter;
import gallery.photos.quickpic.album.viewmodel.UiStateViewModel;
import app.media2.MediaHelper;
import androidx.core.os.BundleCompat;
import androidx.lifecycle.ViewModelKt;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import java.io.File;
import app.media.detail.FragmentViewModelFactory;

import kotlin.jvm.internal.Reflection;
import com.davemorrissey.labs.subscaleview.ImageSource;
import app.time.TimeFormatter;
import utils.MediaUtils;
import app.util2.BottomBarHideEvent;
import kotlin.jvm.internal.Intrinsics;
import app.util2.ObserveStateCoroutine;
import app.viewbinding.DetailViewBinding;
import app.gallery.widget.DismissListener;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Also serves as the click listener for both image views and the info label, and as Glide's
 * listener for the thumbnail request.
 */
public final class PhotoDetailFragment extends Fragment implements View.OnClickListener, RequestListener<Drawable> {
   public static final int DEFAULT_FLAG = 0;
   /**
    * Intrinsic size of the loaded thumbnail, set in onImageReady; Drawable reports -1 when it has
    * no intrinsic size, and both stay 0 until a load succeeds.
    */
   public int imageWidth;
   public int imageHeight;
   /**
    * Null when the fragment has no arguments; onViewCreated then leaves the views unfilled.
    */
   public ImageItem imageItem;
   /**
    * Set only when the parent fragment implements DismissListener, so it can stay null.
    */
   public DismissListener callback;
   /**
    * Resolved on first getValue through the activity's store and default factory
    * (ViewModelOwnerLambda ids 25 and 24), so fragments in the same activity that ask for
    * UiStateViewModel this way get one shared instance.
    */
   public final Lazy viewModel;
   public LoadState state;
   /**
    * Assigned in onCreateView; every reader throws UninitializedPropertyAccessException while it
    * is still null.
    */
   public DetailViewBinding viewBinding;

   public PhotoDetailFragment() {
      this.viewModel = androidx.fragment.app.FragmentViewModelLazyKt.createViewModelLazy(
         this, Reflection.getOrCreateKotlinClass(UiStateViewModel.class), new ViewModelOwnerLambda(25, this), new FragmentViewModelFactory(this, 26), new ViewModelOwnerLambda(24, this)
      );
      this.state = LoadState.Idle;
   }

   public final UiStateViewModel getViewModel() {
      return (UiStateViewModel)this.viewModel.getValue();
   }

   public final boolean isSameItemDisplayed() {
      boolean result;
      // Example: sharedAnimDone false, imageItem id 42 and shared item id 42 gives true; the same
      // ids once sharedAnimDone is true, or either item null, gives false.
      if (!this.getViewModel().sharedAnimDone && this.imageItem != null && this.getViewModel().sharedMediaItem != null) {
         MediaItem item = (MediaItem)this.imageItem;
         Intrinsics.checkNotNull(item);
         int mediaId = item.id;
         MediaItem sharedItem = this.getViewModel().sharedMediaItem;
         Intrinsics.checkNotNull(sharedItem);
         if (mediaId == sharedItem.id) {
            result = true;
            return result;
         }
      }

      result = false;
      return result;
   }

   /**
    * Glide's callback for the thumbnail request: the loaded drawable goes to onImageReady. False
    * lets Glide still set it on ivImage.
    */
   @Override
   public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
      this.onImageReady(resource);
      return false;
   }

   @Override
   public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
      this.onLoadFailed();
      return false;
   }

   public final void onImageReady(Object resource) {
      // The cast assumes a Drawable; onResourceReady, the caller shown, always passes one.
      this.imageWidth = ((Drawable)resource).getIntrinsicWidth();
      this.imageHeight = ((Drawable)resource).getIntrinsicHeight();
      // Only the page whose item matches the pending shared item resets the view model and posts
      // the action; other pages just keep the size.
      if (this.isSameItemDisplayed()) {
         this.getViewModel().reset();
         DetailViewBinding binding = this.viewBinding;
         if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
         }

         ((SubsamplingScaleImageView)binding.ivScalableImage).postDelayed(new UiActionRunnable(5, this), 500L);
      }

   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      Bundle arguments = this.getArguments();
      if (arguments != null) {
         // The key matches the one the ImageItem constructor writes, so the item comes back after
         // the framework recreates the fragment.
         this.imageItem = (ImageItem)BundleCompat.getParcelable(arguments, "mediaItem", ImageItem.class);
      }

      Fragment parent = this.getParentFragment();
      if (parent != null && parent instanceof DismissListener) {
         this.callback = (DismissListener)parent;
      }

   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      View view = inflater.inflate(gallery.photos.quickpic.album.R.layout.holder_photo_detail_item, container, false);
      // missingId follows each lookup in turn, so the exception at the end names the first
      // required child that is absent.
      int missingId = gallery.photos.quickpic.album.R.id.drag_bottom_layout;
      View dragBottomView = androidx.viewbinding.ViewBindings.findChildViewById(view, gallery.photos.quickpic.album.R.id.drag_bottom_layout);
      if (dragBottomView != null) {
         PanelBinding panelBinding = PanelBinding.bind(dragBottomView);
         missingId = gallery.photos.quickpic.album.R.id.iv_image;
         AppCompatImageView ivImage = (AppCompatImageView)androidx.viewbinding.ViewBindings.findChildViewById(view, gallery.photos.quickpic.album.R.id.iv_image);
         if (ivImage != null) {
            missingId = gallery.photos.quickpic.album.R.id.iv_scalable_image;
            SubsamplingScaleImageView ivScalableImage = (SubsamplingScaleImageView)androidx.viewbinding.ViewBindings.findChildViewById(view, gallery.photos.quickpic.album.R.id.iv_scalable_image);
            if (ivScalableImage != null) {
               // The layout's root must be a DismissFrameLayout, or this cast throws
               // ClassCastException.
               DismissFrameLayout layout = (DismissFrameLayout)view;
               this.viewBinding = new DetailViewBinding(layout, layout, panelBinding, ivImage, ivScalableImage);
               DismissFrameLayout root = (DismissFrameLayout)this.viewBinding.root;
               Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
               return root;
            }
         }
      }

      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
   }

   @Override
   public final void onDestroyView() {
      super.onDestroyView();
      DetailViewBinding binding = this.viewBinding;
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
      }

      SubsamplingScaleImageView scalableImageView = (SubsamplingScaleImageView)binding.ivScalableImage;
      // reset(true) and the nulled paints clear what the scalable view holds once the fragment's
      // view is torn down.
      scalableImageView.reset(true);
      scalableImageView.bitmapPaint = null;
      scalableImageView.debugTextPaint = null;
      scalableImageView.debugLinePaint = null;
      scalableImageView.tileBgPaint = null;
   }

   @Override
   public final void onPause() {
      super.onPause();
      DetailViewBinding binding = this.viewBinding;
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
      }

      AppCompatImageView ivImage = (AppCompatImageView)binding.ivImage;
      Intrinsics.checkNotNullExpressionValue(ivImage, "ivImage");
      // 0 is View.VISIBLE: the thumbnail is shown again each time the page pauses.
      ivImage.setVisibility(0);
   }

   @Override
   public final void onResume() {
      super.onResume();
      // While this page is the pending shared item, the scalable view is left as it is; otherwise
      // it is made visible (0 is View.VISIBLE).
      if (!this.isSameItemDisplayed()) {
         DetailViewBinding binding = this.viewBinding;
         if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
         }

         SubsamplingScaleImageView ivScalableImage = (SubsamplingScaleImageView)binding.ivScalableImage;
         Intrinsics.checkNotNullExpressionValue(ivScalableImage, "ivScalableImage");
         ivScalableImage.setVisibility(0);
      }

   }

   @Override
   public final void onClick(View v) {
      Intrinsics.checkNotNullParameter(v, "v");
      if (v.getId() == gallery.photos.quickpic.album.R.id.detail_drag_add_label) {
         UiStateViewModel model = this.getViewModel();
         // The coroutine runs in the view model's scope, so it is not tied to this fragment's view
         // and is cancelled only when the view model is cleared.
         BuildersKt.launch(ViewModelKt.getViewModelScope(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ObserveStateCoroutine(model, null));
      } else {
         DetailViewBinding binding = this.viewBinding;
         if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
         }

         RelativeLayout panelRoot = (RelativeLayout)((PanelBinding)binding.infoPanel).root;
         Intrinsics.checkNotNullExpressionValue(panelRoot, "getRoot(...)");
         int visibility = panelRoot.getVisibility();
         boolean panelVisible;
         // 0 is View.VISIBLE; INVISIBLE and GONE both count as hidden.
         if (visibility == 0) {
            panelVisible = true;
         } else {
            panelVisible = false;
         }

         if (!panelVisible) {
            // With the panel hidden, the view model's current state picks the call: a
            // BottomBarHideEvent leads to setSelectionMode(true), and anything else, including a
            // null value, leads to setCurrentSelection(true); with the panel shown, the dismiss
            // frame is reset instead.
            if (!(this.getViewModel().sharedMediaItemStateAlias.getValue() instanceof BottomBarHideEvent)) {
               this.getViewModel().setCurrentSelection(true);
            } else {
               this.getViewModel().setSelectionMode(true);
            }
         } else {
            DetailViewBinding currentBinding = this.viewBinding;
            if (currentBinding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            }

            ((DismissFrameLayout)currentBinding.dismissFrame).reset();
         }
      }

   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      DetailViewBinding binding = this.viewBinding;
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
      }

      ((SubsamplingScaleImageView)binding.ivScalableImage).setOrientation(-1);
      ((SubsamplingScaleImageView)binding.ivScalableImage).setMinimumTileDpi(160);
      ((SubsamplingScaleImageView)binding.ivScalableImage).setMinimumDpi(80);
      ((SubsamplingScaleImageView)binding.ivScalableImage).setDoubleTapZoomScale(1.5F);
      ((SubsamplingScaleImageView)binding.ivScalableImage).setOnImageEventListener(new ImageLoadCallback(this, binding));
      ((SubsamplingScaleImageView)binding.ivScalableImage).setOnDoubleTapClickListener(null);
      ((SubsamplingScaleImageView)binding.ivScalableImage).setOnClickListener(this);
      ((AppCompatImageView)binding.ivImage).setOnClickListener(this);
      ((AppCompatTextView)((PanelBinding)binding.infoPanel).detailDragItemLabel).setOnClickListener(this);
      ((DismissFrameLayout)binding.dismissFrame).setDismissListener(new PreviewSlideListener(this, 0, binding));
      // Views are filled only when an item with a URI exists; otherwise they keep their layout
      // defaults.
      if (this.imageItem != null) {
         ImageItem currentItem = this.imageItem;
         if (currentItem.getUri() != null) {
            // The thumbnail view is tagged and named by the same id, e.g. id 42 gives the boxed
            // tag 42 and transition name "42".
            String transitionName = String.valueOf(((MediaItem)this.imageItem).id);
            DetailViewBinding currentBinding = this.viewBinding;
            if (currentBinding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            }

            ((AppCompatImageView)currentBinding.ivImage).setTag(((MediaItem)this.imageItem).id);
            currentBinding = this.viewBinding;
            if (currentBinding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            }

            ((AppCompatImageView)currentBinding.ivImage).setTransitionName(transitionName);
            Drawable placeholder = ContextCompat.getDrawable(view.getContext(), gallery.photos.quickpic.album.R.drawable.ic_photo_default);
            Uri uri = this.imageItem.getUri();
            Intrinsics.checkNotNull(uri);
            // The cache-key signature makes Glide treat the same URI with a different key as a new
            // entry, sizeMultiplier 0.8 decodes at 80% of the view's size, and the listener routes
            // results to onResourceReady and onLoadFailed.
            RequestBuilder requestOptions = (com.bumptech.glide.RequestBuilder)com.bumptech.glide.Glide.with(this).load(uri).placeholder(placeholder);
            com.bumptech.glide.RequestBuilder requestBuilder = ((com.bumptech.glide.RequestBuilder)((com.bumptech.glide.RequestBuilder)requestOptions.signature(this.imageItem.getCacheKey())).sizeMultiplier(0.8F)).listener(this);
            currentBinding = this.viewBinding;
            if (currentBinding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            }

            requestBuilder.into((AppCompatImageView)currentBinding.ivImage);
            currentBinding = this.viewBinding;
            if (currentBinding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            }

            ((SubsamplingScaleImageView)currentBinding.ivScalableImage).setImage(ImageSource.uri(uri));
            ImageItem item = this.imageItem;
            Intrinsics.checkNotNull(item);
            currentBinding = this.viewBinding;
            if (currentBinding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            }

            PanelBinding panelBinding = (PanelBinding)currentBinding.infoPanel;
            // TextUtils.isEmpty treats null as empty, so a null or empty label falls back to
            // the default string resource.
            if (!TextUtils.isEmpty((CharSequence)item.label)) {
               ((AppCompatTextView)panelBinding.detailDragItemLabel).setText((CharSequence)item.label);
            } else {
               ((AppCompatTextView)panelBinding.detailDragItemLabel).setText(gallery.photos.quickpic.album.R.string.detail_drag_add_label);
            }

            ((MarqueeTextView)panelBinding.detailDragItemName).setText((CharSequence)item.displayName);
            View pathView;
            // Hidden or private items hide the path row (8 is View.GONE) instead of showing their
            // location.
            if (!item.isHidden && !item.isPrivate) {
               pathView = (MarqueeTextView)panelBinding.detailDragItemPath;
               Intrinsics.checkNotNullExpressionValue(pathView, "detailDragItemPath");
               pathView.setVisibility(0);
               ((MarqueeTextView)panelBinding.detailDragItemPath).setText((CharSequence)item.path);
            } else {
               pathView = (MarqueeTextView)panelBinding.detailDragItemPath;
               Intrinsics.checkNotNullExpressionValue(pathView, "detailDragItemPath");
               pathView.setVisibility(8);
            }

            TextView dateText = (AppCompatTextView)panelBinding.detailDragItemDate;
            TimeFormatter timeFormatter = TimeFormatter.INSTANCE;
            String formattedDate = DateFormatter.format("yyyy/MM/dd HH:mm:ss", item.dateTaken);
            Intrinsics.checkNotNullExpressionValue(formattedDate, "format(...)");
            dateText.setText((CharSequence)formattedDate);
            long fileSize = item.size;
            // A negative size means it is unknown, so it is read from the file
            String path = item.isPrivate ? item.privatePath : item.isHidden ? item.hiddenPath : item.path;
            if (fileSize < 0L && path != null) {
               Intrinsics.checkNotNull(path);
               // The private or hidden copy is read where the item has one. With a null path, the
               // negative size is passed on unchanged.
               fileSize = new File(path).length();
            }

            String sizeText = MediaUtils.formatSize(fileSize);
            int width = item.width;
            int height = item.height;
            // Example: width 4000 and height 3000 append "  4000 X 3000" after the formatted size;
            // a zero in either dimension leaves only the size.
            if (width != 0 && height != 0) {
               sizeText = sizeText + "  " + width + " X " + height;
            }

            ((AppCompatTextView)panelBinding.detailDragItemSize).setText((CharSequence)sizeText);
         }
      }

   }

   public final void onLoadFailed() {
      // Same steps as onImageReady without the size, so a failed thumbnail still resets the view
      // model and posts the delayed action for the pending shared item.
      if (this.isSameItemDisplayed()) {
         this.getViewModel().reset();
         DetailViewBinding binding = this.viewBinding;
         if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
         }

         ((SubsamplingScaleImageView)binding.ivScalableImage).postDelayed(new UiActionRunnable(5, this), 500L);
      }

   }

   /**
    * The item goes into the arguments rather than only a field, because the framework recreates
    * fragments with the no-arg constructor and restores their arguments; onCreate reads it back.
    */
   public PhotoDetailFragment(ImageItem imageItem) {
      super();
      Intrinsics.checkNotNullParameter(imageItem, "imageItem");
      // Ids 23 and 26 also give the activity's store and default factory, so both constructors
      // reach the same view model.
      this.viewModel = androidx.fragment.app.FragmentViewModelLazyKt.createViewModelLazy(
         this, Reflection.getOrCreateKotlinClass(UiStateViewModel.class), new ViewModelOwnerLambda(23, this), new FragmentViewModelFactory(this, 27), new ViewModelOwnerLambda(26, this)
      );
      this.state = LoadState.Idle;
      Bundle bundle = new Bundle();
      bundle.putParcelable("mediaItem", imageItem);
      this.setArguments(bundle);
   }
}
