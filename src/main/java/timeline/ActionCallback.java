/*
 * Serves as one callback for two jobs, picked by which interface method is called: putting a
 * loaded bitmap into an image view, and handling popup menu picks on the home timeline. When a
 * bitmap arrives, kind decides how target is read. Menu clicks always cast target to
 * HomeTimelineFragment, so each instance must be built with the target its use expects.
 */
package timeline;

import android.graphics.Bitmap;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.FragmentActivity;

import gallery.photos.quickpic.album.R;

import imageload.BitmapCallback;

import java.lang.ref.WeakReference;

public final class ActionCallback implements PopupMenu.OnMenuItemClickListener, BitmapCallback
{
	public final int kind;
	public final Object target;

	public ActionCallback(int kind, Object target)
	{
		this.kind = kind;
		this.target = target;
	}

	@Override
	public void onBitmapLoaded(Bitmap bitmap)
	{
		// kind 2 holds a weak reference to an ImageView, any other kind a grid cell's holder
		switch (kind)
		{
			case 2:
				WeakReference ref = (WeakReference) target;
				// If the weak reference has been cleared, the bitmap is simply dropped.
				if (bitmap != null && ref.get() != null) 
					((ImageView) ref.get()).setImageBitmap(bitmap);
			break;

			default:
				app.holder.MediaViewHolder holder = (app.holder.MediaViewHolder) target;
				if (bitmap != null)
					holder.imageView.setImageBitmap(bitmap);
		}
	}

	@Override
	public boolean onMenuItemClick(MenuItem item)
	{
		HomeTimelineFragment f = (HomeTimelineFragment) target;
		final int defaultMode = HomeTimelineFragment.DEFAULT_MODE;

		Integer id;
		if (item != null) id = item.getItemId();
		else id = null;

		// Both album actions open the same picker and differ only in the number passed; returning
		// false leaves the click unconsumed.
		if (id != null && id.intValue() == R.id.action_add2album) 
			f.openAlbumPicker(16);
		else if (id != null && id.intValue() == R.id.action_move2Album) 
			f.openAlbumPicker(9);
		else if (id != null && id.intValue() == R.id.action_add2private) 
		{
			FragmentActivity activity = f.getActivity();
			if (activity != null)
				f.selectionListener.onEncrypt();
		}
		return false;
	}
}
