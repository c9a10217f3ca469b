package zenteza.propsidsakuraschoolgame.propsidsakuraschool.sakuraschoolpropsid;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.makeramen.roundedimageview.RoundedDrawable;

/** The colour at the centre of the picture that a drawable shows. */
final class Colours {

    /**
     * Any drawable other than RoundedDrawable must be a BitmapDrawable, or the cast throws. A 100
     * by 60 bitmap is read at (50, 30).
     */
    static int of(Drawable drawable) {
        Bitmap bitmap = drawable instanceof RoundedDrawable
                ? ((RoundedDrawable) drawable).getSourceBitmap() : ((BitmapDrawable) drawable).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }
}
