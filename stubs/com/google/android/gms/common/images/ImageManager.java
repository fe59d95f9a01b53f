/*
 * Stand-in for Google Play services (not the original), which no registry serves: loads the image at a Uri (a file or
 * anything the content resolver opens) into an ImageView, or hands it to a listener.
 */
package com.google.android.gms.common.images;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ImageManager {
	public interface OnImageLoadedListener {
		void onImageLoaded(Uri uri, Drawable drawable, boolean isRequestedDrawable);
	}

	private final Context context;

	private ImageManager(Context context) {
		this.context = context;
	}

	public static ImageManager create(Context context) {
		return new ImageManager(context);
	}

	/**
	 * Loads on the calling thread in this stub, unlike Play services, which load the image in the
	 * background.
	 */
	public void loadImage(ImageView imageView, Uri uri) {
		Bitmap bitmap = load(uri);
		if (bitmap != null)
			imageView.setImageBitmap(bitmap);
	}

	/** The listener gets the image, or a null drawable when there is none. */
	public void loadImage(OnImageLoadedListener listener, Uri uri) {
		Bitmap bitmap = load(uri);
		listener.onImageLoaded(uri, bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap), bitmap != null);
	}

	private Bitmap load(Uri uri) {
		if (uri == null)
			return null;
		try (InputStream in = "file".equals(uri.getScheme()) ? new FileInputStream(uri.getPath())
				: context.getContentResolver().openInputStream(uri)) {
			return BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			return null;
		}
	}
}
