// Stands in for the com.hike.libary library: one image to show, its disk file and its source url.
package com.hike.libary.image;

import android.graphics.Bitmap;

import java.io.File;

public class ImageRequest {

	private final File file;
	private int width;
	private int height;
	private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
	private String url;

	public ImageRequest(File file) {
		this.file = file;
	}

	public void setSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public void setCompressFormat(Bitmap.CompressFormat compressFormat) {
		this.compressFormat = compressFormat;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public File getFile() {
		return file;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public Bitmap.CompressFormat getCompressFormat() {
		return compressFormat;
	}

	public String getUrl() {
		return url;
	}
}
