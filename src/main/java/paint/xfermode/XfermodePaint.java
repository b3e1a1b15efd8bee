/*
 * Paint preset with a Porter-Duff transfer mode, whose setAlpha keeps the value within 0 to 255 on
 * every API level.
 */
package paint.xfermode;

import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

import geometry.PointHolder;

public final class XfermodePaint extends Paint {
    public XfermodePaint(PorterDuff.Mode mode) {
        setXfermode(new PorterDuffXfermode(mode));
    }

    // The int only selects this constructor; the paint is always anti-aliased.
    public XfermodePaint(PorterDuff.Mode mode, int variant) {
        super(1);
        setXfermode(new PorterDuffXfermode(mode));
    }

    @Override // android.graphics.Paint
    public final void setTextLocales(LocaleList locales) {
    }

    @Override // android.graphics.Paint
    public final void setAlpha(int alpha) {
        // Below API 30 the clamped alpha is written into the color's top byte and the low 24 RGB
        // bits are kept, so alpha 300 becomes 255, and color 0x80FF0000 with alpha 64 becomes
        // 0x40FF0000.
        if (Build.VERSION.SDK_INT < 30) {
            int max = Math.max(0, Math.min(255, alpha));
            int color = getColor() & 16777215;
            PointF point = PointHolder.POINT;
            setColor(color | (max << 24));
            return;
        }
        PointF point = PointHolder.POINT;
        super.setAlpha(Math.max(0, Math.min(255, alpha)));
    }
}
