package com.game.sdk.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * 把选择文件返回的 Uri 转成文件路径，取不到时返回 null
 */
public class ImageFilePath {

	public static String getPath(Context context, Uri uri) {
		if ("file".equalsIgnoreCase(uri.getScheme())) {
			return uri.getPath();
		}
		String selection = null;
		String[] args = null;
		if (DocumentsContract.isDocumentUri(context, uri)
				&& "com.android.providers.media.documents".equals(uri.getAuthority())) {
			// 形如 image:123
			String[] split = DocumentsContract.getDocumentId(uri).split(":");
			uri = MediaStore.Files.getContentUri("external");
			selection = MediaStore.MediaColumns._ID + "=?";
			args = new String[] { split[split.length - 1] };
		}
		try (Cursor cursor = context.getContentResolver().query(uri,
				new String[] { MediaStore.MediaColumns.DATA }, selection, args, null)) {
			if (cursor != null && cursor.moveToFirst()) {
				return cursor.getString(0);
			}
		} catch (Exception e) {
			LogUtil.getInstance("ImageFilePath").d("getPath : " + e);
		}
		return null;
	}
}
