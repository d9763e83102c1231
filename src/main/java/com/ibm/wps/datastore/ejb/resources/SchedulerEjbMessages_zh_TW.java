/*
 * Bundle for the zh_TW locale; getBundle tries the zh_TW suffix before zh, so these texts take
 * precedence over the plain zh ones for the same three keys.
 */
package com.ibm.wps.datastore.ejb.resources;

import java.util.ListResourceBundle;

public class SchedulerEjbMessages_zh_TW extends ListResourceBundle {
	public Object[][] getContents() {
		return resources;
	}
	/**
	 * Keys must stay identical to those in sibling bundles for lookups to hit.
	 */
	private static final Object[][] resources =
		{
			{
				"INVOKE_LAZY_DELETE_SUPPORT_FAILED_1",
				"EJPDE0001E: \u7121\u6CD5\u547C\u53EB\u6D88\u6975\u522A\u9664\u652F\u63F4\u7684\u985E\u5225 {0}\u3002"},
			{ "TASK_FINISHED_1", "EJPDE0003I: ID = {0} \u7684\u6E05\u7406\u4F5C\u696D\u5DF2\u5B8C\u6210\u3002"},
			{ "TASK_STARTED_1", "EJPDE0002I: ID = {0} \u7684\u6E05\u7406\u4F5C\u696D\u5DF2\u555F\u52D5\u3002"}};
}
