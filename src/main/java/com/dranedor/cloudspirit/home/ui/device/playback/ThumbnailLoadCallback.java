package com.dranedor.cloudspirit.home.ui.device.playback;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.jakewharton.disklrucache.DiskLruCache;
import com.media.tool.ThumbnailCacheManager;
import com.dranedor.base.cloud.P2PMsg;

import app.util.ThreadUtils;
import tasks.FaceListTask;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Gathers thumbnail chunks that arrive over P2P, keyed by file name in the holder's frameCache,
 * until the last chunk comes. The picture is shown only if the holder still sits at position.
 */
public final class ThumbnailLoadCallback implements P2PMsg.MsgCallback {
	public final VideoInfoViewHolder holder;
	public final int position;
	public final String fileName;
	public final String cacheKey;

	public ThumbnailLoadCallback(VideoInfoViewHolder holder, int position, String fileName, String cacheKey) {
		this.holder = holder;
		this.position = position;
		this.fileName = fileName;
		this.cacheKey = cacheKey;
	}

	@Override
	public void onMessage(P2PMsg resp) {
		VideoInfoViewHolder holder = this.holder;
		int position = this.position;
		String name = this.fileName;
		String saveKey = this.cacheKey;

		Log.d("PlaybackDataHolder", "onP2PMsgResponse: position=" + position + ", " + resp.toString());
		List<byte[]> frames = holder.frameCache.get(name);
		if (resp.binary != null) {
			if (frames == null) {
				frames = new ArrayList<>();
				holder.frameCache.put(name, frames);
			}
			frames.add(resp.binary);
		}
		// arg1 of -1 with data marks the last chunk. Chunks are joined in arrival order, so 3
		// bytes then 5 bytes give an 8-byte image.
		if (resp.arg1 == -1 && resp.binary != null) {
			int size = 0;
			for (byte[] bytes : frames) {
				size += bytes.length;
			}
			byte[] byteArr = new byte[size];
			int index = 0;
			for (byte[] bytes : frames) {
				System.arraycopy(bytes, 0, byteArr, index, bytes.length);
				index += bytes.length;
			}

			ThumbnailCacheManager instance = ThumbnailCacheManager.getInstance();
			Log.i("ThumbnailCacheManager", "putByteToCache:key = " + saveKey);

			DiskLruCache.Editor editor = null;
			OutputStream os = null;
			boolean committed = false;
			try {
				// Any existing entry is removed first so the new bytes replace it.
				String key = ThumbnailCacheManager.toKey(saveKey);

				// 移除原来的缓存，写入新的缓存
				if (instance.cache.get(key) != null) {
					instance.cache.remove(key);
				}

				// Open a new editor
				editor = instance.cache.edit(key);

				// Write the byte array to the cache.
				os = editor.newOutputStream(0);
				os.write(byteArr, 0, size);

				// Commit the edit.
				editor.commit();
				// Set only once the commit succeeds; otherwise the stream is closed and the edit
				// aborted.
				committed = true;
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (committed) {
					try {
						os.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				} else {
					if (os != null) {
						try {
							os.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					if (editor != null) {
						try {
							editor.abort();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}

			// The chunk list is dropped whether or not decoding succeeds. Only a decoded bitmap is
			// posted to the main thread, and only to a holder not yet rebound elsewhere.
			Bitmap bitmap = BitmapFactory.decodeByteArray(byteArr, 0, size);
			holder.frameCache.remove(name);
			if (bitmap != null && holder.getAdapterPosition() == position) {
				ThreadUtils.runOnMain(new FaceListTask(6, holder, bitmap));
			}
		}
	}
}
