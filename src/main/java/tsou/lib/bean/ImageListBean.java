/*
 * A list row; price2 stays null when the JSON has no price2 key.
 */
package tsou.lib.bean;

import org.json.JSONObject;

import tsou.lib.base.TsouBean;

/**
 * 列表中的一项
 */
public class ImageListBean extends TsouBean {
	private String price2;

	@Override
	public void read(JSONObject o) {
		super.read(o);
		price2 = o.optString("price2", null);
	}

	public String getPrice2() {
		return price2;
	}
}
