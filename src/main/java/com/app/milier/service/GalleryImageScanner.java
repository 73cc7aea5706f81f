/*
 * Collects the device's external images from MediaStore into a process-wide list of ImageInfo.
 * scan runs two queries. The first reads every image, highest id first, filling the list and a
 * temporary id map while building an IN clause of those ids. The second reads thumbnails for that
 * clause and attaches each thumbnail path to its image through the map. Each scan replaces the
 * list, so getImages returns the result of the latest scan.
 */
package com.app.milier.service;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.Thumbnails;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

public class GalleryImageScanner {
	/**
	 * Created on the first getInstance call and shared afterwards.
	 */
	protected static GalleryImageScanner instance;

	private List<ImageInfo> images = new ArrayList<>();
	/**
	 * A lookup used only during scan to match thumbnails by image id; it is set to null at the
	 * end.
	 */
	private SparseArray<ImageInfo> imagesById;
	public static class ImageInfo {
		public int id;
		public int bucketId;
		public String bucketName;
		public String path;
		public String thumbnailPath;
		/**
		 * The value read from the ORIENTATION column.
		 */
		public int orientation;

		public ImageInfo(int id, int bucketId, String bucketName, String path, int orientation) {
			super();
			this.id = id;
			this.bucketId = bucketId;
			this.bucketName = bucketName;
			this.path = path;
			this.orientation = orientation;
		}
	}

	protected GalleryImageScanner() {
		super();
	}

	public static GalleryImageScanner getInstance() {
		if (instance == null) {
			instance = new GalleryImageScanner();
		}
		return instance;
	}



	public void scan(ContentResolver resolver){
		this.images = new ArrayList<>();
		this.imagesById = new SparseArray<>();

		String[] pictureProjections = new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA,
		        MediaStore.Images.Media.ORIENTATION };
		StringBuilder thumbnailCondintionSB = new StringBuilder(MediaStore.Images.Thumbnails.IMAGE_ID);
		thumbnailCondintionSB.append(" in ( ");

		// Rows come back highest id first, and the list keeps that order.
		Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pictureProjections, null, null, MediaStore.Images.Media._ID + " desc");
		if (cursor.moveToFirst()) {
			do {
				int imageId = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
				int bucketId = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID));
				String bucketName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
				String data = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
				int orientation = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.ORIENTATION));

				ImageInfo info = new ImageInfo(imageId, bucketId, bucketName, data, orientation);
				this.images.add(info);
				this.imagesById.put(imageId, info);

				// Example: ids 9 and 7 end up as "image_id in ( 9,7 )" once the trailing comma is
				// removed below.
				thumbnailCondintionSB.append(imageId).append(",");
			} while (cursor.moveToNext());
		}
		cursor.close();
		thumbnailCondintionSB.deleteCharAt(thumbnailCondintionSB.length()-1);
		thumbnailCondintionSB.append(" ) ");
		
		String[] projection = { Thumbnails.DATA, Thumbnails.IMAGE_ID };
		cursor = resolver.query(Thumbnails.EXTERNAL_CONTENT_URI, projection, thumbnailCondintionSB.toString(), null, null);
		if (cursor.moveToFirst()) {
			do {
				int imageId = cursor.getInt(cursor.getColumnIndex(Thumbnails.IMAGE_ID));
				String path = cursor.getString(cursor.getColumnIndex(Thumbnails.DATA));
				
				ImageInfo info = this.imagesById.get(imageId);
				if (info != null) {
					// An image with several thumbnail rows keeps the path of the last row
					// returned; rows for unknown ids are ignored.
					info.thumbnailPath = path;
				}
			} while (cursor.moveToNext());
		}
		cursor.close();
		
		this.imagesById = null;
	}

	public List<ImageInfo> getImages() {
		return this.images;
	}

}
