/*
 * Custom RelativeLayout that inflates its own children and exposes two controls. One fades four
 * filter views and the filter image together. The other switches both the filter image and the
 * shape image between an on and an off drawable. The children are found once in the constructor,
 * so both setters work right after construction.
 */
package jp.branera.product.customphotowatch.presentation.capture;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import jp.branera.product.customphotowatch.R;

public class FilterRelativeLayout extends RelativeLayout {

	private ImageView shapeImage;
	private View filterView1;
	private View filterView2;
	private View filterView3;
	private View filterView4;
	private ImageView filterImage;

	public FilterRelativeLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FilterRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews(context);
	}

	private void initViews(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		// Passing this as the root attaches the inflated children to this layout, so the lookups
		// below search its own subtree.
		View view = inflater.inflate(R.layout.filter_relative_layout, this);
		filterView1 = view.findViewById(R.id.filter_view_1);
		filterView2 = view.findViewById(R.id.filter_view_2);
		filterView3 = view.findViewById(R.id.filter_view_3);
		filterView4 = view.findViewById(R.id.filter_view_4);
		filterImage = view.findViewById(R.id.filter_image);
		shapeImage = view.findViewById(R.id.shape_image);
	}

	/**
	 * The alpha follows View.setAlpha, where 0 is invisible and 1 is opaque; the shape image is
	 * not faded.
	 */
	public void setFilterAlpha(float alpha) {
		filterView1.setAlpha(alpha);
		filterView2.setAlpha(alpha);
		filterView3.setAlpha(alpha);
		filterView4.setAlpha(alpha);
		filterImage.setAlpha(alpha);
	}

	public void setFilterShape(boolean rectangle) {
		// True selects both "on" drawables and false both "off" drawables, so the two images
		// always switch together.
		filterImage.setImageResource(rectangle ? R.drawable.filter_shape_on : R.drawable.filter_shape_off);
		shapeImage.setImageResource(rectangle ? R.drawable.shape_on : R.drawable.shape_off);
	}

}
