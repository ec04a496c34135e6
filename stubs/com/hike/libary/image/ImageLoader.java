// Stands in for the com.hike.libary library: loads an image from its disk file, or downloads it
// into that file first, and shows it in an ImageView.
package com.hike.libary.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader {

	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
		Thread thread = new Thread(r, "hike-image");
		thread.setDaemon(true);
		return thread;
	});

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	/** The last request given to each view (touched on the main thread only). */
	private final Map<ImageView, ImageRequest> requests = new WeakHashMap<ImageView, ImageRequest>();

	public void loadImage(final ImageRequest request, final ImageView view) {
		requests.put(view, request);
		EXECUTOR.execute(() -> {
			Bitmap bitmap = null;
			try {
				if (!request.getFile().exists()) {
					download(request);
				}
				bitmap = decode(request.getFile(), request.getWidth(), request.getHeight());
			} catch (IOException e) {
			}
			final Bitmap result = bitmap;
			mainHandler.post(() -> {
				if (requests.get(view) == request) {
					requests.remove(view);
					if (result != null) {
						view.setImageBitmap(result);
					}
				}
			});
		});
	}

	private static void download(ImageRequest request) throws IOException {
		Bitmap bitmap;
		try (InputStream in = new URL(request.getUrl()).openStream()) {
			bitmap = BitmapFactory.decodeStream(in);
		}
		if (bitmap == null) {
			throw new IOException("not an image: " + request.getUrl());
		}
		request.getFile().getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(request.getFile())) {
			bitmap.compress(request.getCompressFormat(), 90, out);
		}
		bitmap.recycle();
	}

	private static Bitmap decode(File file, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getPath(), options);
		int sample = 1;
		while (width > 0 && height > 0 && options.outWidth / (sample * 2) >= width
				&& options.outHeight / (sample * 2) >= height) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(file.getPath(), options);
	}
}
