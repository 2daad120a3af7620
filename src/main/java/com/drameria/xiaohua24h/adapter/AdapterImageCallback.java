/*
 * Paints a finished image and its status color onto the list row that is still tagged with that
 * image's URL, reaching the rows through the owning adapter's ListView and its color mapping.
 */
package com.drameria.xiaohua24h.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drameria.xiaohua24h.R;
import com.drameria.xiaohua24h.callback.OnImageLoadListener;

/**
 * Called by ImageLoader when an image is ready. It updates only a row whose container is still
 * tagged with imageUrl.
 */
final class AdapterImageCallback implements OnImageLoadListener {

	public final void onImageLoaded(String status, Drawable imageDrawable, String imageUrl) {
	    // Rows are recycled, so a row since bound to another item carries another tag and the
	    // result is dropped.
	    View view = this.owner.listView.findViewWithTag(imageUrl);
	    if (view != null) {
	        ImageView imageView = (ImageView) view.findViewById(R.id.imageview);
	        if (imageView != null)
	            imageView.setImageDrawable(imageDrawable);
	        TextView colorBarTextView = (TextView) view.findViewById(R.id.clrBar);
	        if (colorBarTextView != null)
	            colorBarTextView.setBackgroundColor(this.owner.getColor(status));
	    }
	}

    final ArticleAdapter owner;
    
    AdapterImageCallback(ArticleAdapter articleadapter) {
        super();
        owner = articleadapter;
    }
	

}
