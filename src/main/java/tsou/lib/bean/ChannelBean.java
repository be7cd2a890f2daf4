/*
 * A channel record: the base fields plus chid and typeid, which Skip sends to the list screen.
 */
package tsou.lib.bean;

import org.json.JSONObject;

import tsou.lib.base.TsouBean;

/**
 * 栏目
 */
public class ChannelBean extends TsouBean {
	private String chid, typeid;

	@Override
	public void read(JSONObject o) {
		super.read(o);
		chid = o.optString("chid");
		typeid = o.optString("typeid");
	}

	public String getChid() {
		return chid;
	}

	public String getTypeid() {
		return typeid;
	}
}
