/*
 * Holds a non-null Drawable as a resource and hands callers a new instance built from its constant
 * state, or the stored one when it has none.
 */
package drawable.resource;

import android.graphics.drawable.Drawable;

import common.DbQuery;

import resource.Initializable;
import resource.Resource;

public abstract class DrawableResource implements Resource, Initializable {
    public final Drawable drawable;

    public DrawableResource(Drawable drawable) {
        DbQuery.checkNotNull(drawable);
        this.drawable = drawable;
    }

    @Override // resource.Resource
    public final Drawable get() {
        Drawable drawable = this.drawable;
        Drawable.ConstantState constantState = drawable.getConstantState();
        // Drawables without constant state cannot be copied, so those callers all share the single
        // stored instance.
        if (constantState != null) {
            return constantState.newDrawable();
        }
        return drawable;
    }
}
