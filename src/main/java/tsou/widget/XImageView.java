/*
 * An ImageView that loads an image by file name from the server's upload path through Universal
 * Image Loader. On first use it initialises the loader with its default configuration. The
 * one-argument form caches in memory.
 */
package tsou.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import tsou.lib.config.NetworkConstant;

/**
 * 显示服务器 upload 目录中的图片
 */
public class XImageView extends ImageView {

	public XImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImageURL(String logo) {
		setImageURL(logo, true);
	}

	/** @param cacheInMemory 是否在内存中缓存 */
	public void setImageURL(String logo, boolean cacheInMemory) {
		ImageLoader loader = ImageLoader.getInstance();
		// The loader is set up lazily here so that displayImage always finds an initialised
		// loader.
		if (!loader.isInited()) {
			loader.init(ImageLoaderConfiguration.createDefault(getContext()));
		}
		// The URL is the server base plus "upload/" plus the name; disk caching is always on,
		// while memory caching follows the flag.
		loader.displayImage(NetworkConstant.sPortServe() + "upload/" + logo, this,
				new DisplayImageOptions.Builder().cacheInMemory(cacheInMemory).cacheOnDisk(true).build());
	}
}
