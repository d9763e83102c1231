/*
 * Chinese bundle for the three scheduler keys; getBundle falls back to it for zh locales that have
 * no more specific class.
 */
package com.ibm.wps.datastore.ejb.resources;

import java.util.ListResourceBundle;

public class SchedulerEjbMessages_zh extends ListResourceBundle {
	public Object[][] getContents() {
		return resources;
	}
	/**
	 * Each value keeps the {0} placeholder, so callers pass the same single argument as in the
	 * other locales.
	 */
	private static final Object[][] resources =
		{
			{
				"INVOKE_LAZY_DELETE_SUPPORT_FAILED_1",
				"EJPDE0001E: \u65E0\u6CD5\u8C03\u7528\u7C7B {0} \u7528\u4E8E\u5EF6\u8FDF\u5220\u9664\u652F\u6301\u3002"},
			{ "TASK_FINISHED_1", "EJPDE0003I: \u5B8C\u6210\u4E86\u6807\u8BC6\u4E3A {0} \u7684\u6E05\u9664\u4EFB\u52A1\u3002"},
			{ "TASK_STARTED_1", "EJPDE0002I: \u542F\u52A8\u4E86\u6807\u8BC6\u4E3A {0} \u7684\u6E05\u9664\u4EFB\u52A1\u3002"}};
}
