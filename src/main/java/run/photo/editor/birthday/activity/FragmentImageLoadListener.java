package run.photo.editor.birthday.activity;

class FragmentImageLoadListener implements c.b.a.g.f<String, c.b.a.d.d.b.b_2> {

	final CreationViewActivity.Fragment_comman fragment;

	FragmentImageLoadListener(CreationViewActivity.Fragment_comman fragment) {
		this.fragment = fragment;
	}

	/**
	 * Clears the fragment's bitmap when this callback fires; both callbacks return false.
	 */
	@Override
	public boolean a(c.b.a.d.d.b.b_2 resource, String model, c.b.a.g.b.m<c.b.a.d.d.b.b_2> target, boolean isFromMemoryCache, boolean isFirstResource) {
		fragment.imageView.setImageBitmap(null);
		return false;
	}

	@Override
	public boolean a(Exception e, String model, c.b.a.g.b.m<c.b.a.d.d.b.b_2> target, boolean isFirstResource) {
		return false;
	}
}
