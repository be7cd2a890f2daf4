/*
 * Minimal HTTP client for the app server. Every path is appended to NetworkConstant.sPortServe()
 * and opened with URL.openStream. read returns the whole body as UTF-8 text, getBitmapFromNet
 * decodes an image under upload/, and getList parses a JSON array into beans. All calls block, so
 * they run on worker threads, as the activities do.
 */
package tsou.lib.protocol;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.json.JSONArray;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import tsou.lib.base.TsouBean;
import tsou.lib.config.NetworkConstant;

/**
 * 访问服务器
 */
public class Protocol {

	public Protocol(Context context) {
	}

	private InputStream open(String path) throws IOException {
		return new URL(NetworkConstant.sPortServe() + path).openStream();
	}

	/** 服务器 upload 目录中的图片，失败时为 null */
	public Bitmap getBitmapFromNet(String logo) {
		try (InputStream in = open("upload/" + logo)) {
			return BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			return null;
		}
	}

	/** 读服务器的一个地址，返回其文本 */
	public String read(String path) throws IOException {
		try (InputStream in = open(path)) {
			return new String(in.readAllBytes(), "UTF-8");
		}
	}

	/** 服务器返回的 JSON 数组，逐项读成 cls */
	public <T extends TsouBean> List<T> getList(String path, Class<T> cls) throws Exception {
		JSONArray array = new JSONArray(read(path));
		List<T> list = new ArrayList<T>();
		for (int i = 0; i < array.length(); i++) {
			// cls needs a public no-argument constructor, and each array element must be a JSON
			// object, or this throws.
			T bean = cls.newInstance();
			bean.read(array.getJSONObject(i));
			list.add(bean);
		}
		return list;
	}
}
