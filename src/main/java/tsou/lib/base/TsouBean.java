/*
 * Base for server records. read copies id, title, logo and type from a JSON object, and subclasses
 * extend it for their own fields. Keys that are absent become empty strings.
 */
package tsou.lib.base;

import org.json.JSONObject;

/**
 * 服务器返回的一条数据
 */
public class TsouBean {
	protected String id, title, logo, type;

	/** 从服务器的 JSON 读出字段 */
	public void read(JSONObject o) {
		id = o.optString("id");
		title = o.optString("title");
		logo = o.optString("logo");
		type = o.optString("type");
	}

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getLogo() {
		return logo;
	}

	public String getType() {
		return type;
	}
}
