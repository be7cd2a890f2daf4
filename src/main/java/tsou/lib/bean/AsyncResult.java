/*
 * Wraps a list of loaded records so it can be handed to BaseView.attachData.
 */
package tsou.lib.bean;

import java.util.List;

import tsou.lib.base.TsouBean;

/**
 * 一次加载得到的数据
 */
public class AsyncResult<T extends TsouBean> {
	public List<T> list;

	public AsyncResult(List<T> list) {
		this.list = list;
	}
}
