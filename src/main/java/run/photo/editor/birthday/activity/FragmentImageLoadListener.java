/*
 * Glide request listener for a CreationViewActivity fragment. When the image is ready it clears
 * the fragment's ImageView bitmap, and on an exception it does nothing more. Both callbacks return
 * false, which leaves Glide to deliver the result in its usual way.
 */
package run.photo.editor.birthday.activity;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class FragmentImageLoadListener implements RequestListener<String, GlideDrawable> {

	final CreationViewActivity.Fragment_comman fragment;

	FragmentImageLoadListener(CreationViewActivity.Fragment_comman fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
		fragment.imageView.setImageBitmap(null);
		return false;
	}

	@Override
	public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
		return false;
	}
}
