/*
 * Replacement of B4A's runtime (not the original): the base of the view wrappers. Views are placed
 * through AbsoluteLayout's parameters; a size that the parameters leave to the parent (match or
 * wrap) is read from the view once laid out, else from its parent.
 */
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.BA;

public class ViewWrapper<T extends View> {
	private T view;

	public T getObject() {
		return view;
	}

	public void setObject(T view) {
		this.view = view;
	}

	/** A click raises eventName_Click when the sub exists. */
	public void innerInitialize(final BA ba, String eventName) {
		final String sub = eventName.toLowerCase(BA.cul) + "_click";
		if (ba.subExists(sub)) {
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ba.raiseEvent(ViewWrapper.this, sub);
				}
			});
		}
	}

	private AbsoluteLayout.LayoutParams params() {
		return (AbsoluteLayout.LayoutParams) view.getLayoutParams();
	}

	public int getLeft() {
		return params().x;
	}

	public void setLeft(int left) {
		params().x = left;
		view.requestLayout();
	}

	public int getTop() {
		return params().y;
	}

	public void setTop(int top) {
		params().y = top;
		view.requestLayout();
	}

	public int getWidth() {
		return size(view, true);
	}

	public void setWidth(int width) {
		view.getLayoutParams().width = width;
		view.requestLayout();
	}

	public int getHeight() {
		return size(view, false);
	}

	public void setHeight(int height) {
		view.getLayoutParams().height = height;
		view.requestLayout();
	}

	private static int size(View v, boolean horizontal) {
		ViewGroup.LayoutParams lp = v.getLayoutParams();
		int s = lp == null ? -1 : horizontal ? lp.width : lp.height;
		if (s >= 0)
			return s;
		s = horizontal ? v.getWidth() : v.getHeight();
		return s > 0 || !(v.getParent() instanceof View) ? s : size((View) v.getParent(), horizontal);
	}

	public Object getTag() {
		return view.getTag();
	}

	public void setTag(Object tag) {
		view.setTag(tag);
	}

	public void RemoveView() {
		((ViewGroup) view.getParent()).removeView(view);
	}
}
