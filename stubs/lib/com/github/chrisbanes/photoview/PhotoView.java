// Stand-in for PhotoView 2.x (com.github.chrisbanes.photoview, not served by any registry): a plain
// ImageView that shows the image it is given; pinch zoom is not rebuilt.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view used by PhotoViewActivity (layout activity_phone_view, id iv_photo).
 */
public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
