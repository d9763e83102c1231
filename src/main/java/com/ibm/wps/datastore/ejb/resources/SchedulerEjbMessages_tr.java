/*
 * Turkish-suffixed bundle giving the three scheduler keys their texts, found by getBundle from the
 * _tr suffix; getContents returns the static table below.
 */
package com.ibm.wps.datastore.ejb.resources;

import java.util.ListResourceBundle;

public class SchedulerEjbMessages_tr extends ListResourceBundle {
	public Object[][] getContents() {
		return resources;
	}
	/**
	 * The EJPDE code before each colon is the same in every locale shown, so only the text after
	 * it changes.
	 */
	private static final Object[][] resources =
		{
			{
				"INVOKE_LAZY_DELETE_SUPPORT_FAILED_1",
				"EJPDE0001E: Ertelemeli silme deste\u011fi i\u00e7in {0} s\u0131n\u0131f\u0131 \u00e7a\u011fr\u0131lamad\u0131."},
			{ "TASK_FINISHED_1", "EJPDE0003I: {0} kimlikli temizlik g\u00f6revi bitti."},
			{
				"TASK_STARTED_1",
				"EJPDE0002I: {0} kimlikli temizlik g\u00f6revi ba\u015flat\u0131ld\u0131."}};
}
