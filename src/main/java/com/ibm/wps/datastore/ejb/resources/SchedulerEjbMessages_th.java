/*
 * Thai-suffixed bundle that maps the same three scheduler keys to texts written as Unicode
 * escapes; getBundle selects it for th locales through getContents.
 */
package com.ibm.wps.datastore.ejb.resources;

import java.util.ListResourceBundle;

public class SchedulerEjbMessages_th extends ListResourceBundle {
	public Object[][] getContents() {
		return resources;
	}
	/**
	 * Each text is split into several literals joined with +. Together they form one constant
	 * expression, so each key still maps to a single string holding one {0} placeholder.
	 */
	private static final Object[][] resources =
		{
			{
				"INVOKE_LAZY_DELETE_SUPPORT_FAILED_1",
				"EJPDE0001E: \u0E44\u0E21\u0E48\u0E2A\u0E32\u0E21\u0E32\u0E23\u0E16"
					+ "\u0E40\u0E23\u0E35\u0E22\u0E01\u0E04\u0E25\u0E32\u0E2A {0} "
					+ "\u0E2A\u0E33\u0E2B\u0E23\u0E31\u0E1A\u0E01\u0E32\u0E23\u0E2A\u0E19\u0E31\u0E1A\u0E2A\u0E19\u0E38\u0E19 lazy delete."},
			{
				"TASK_FINISHED_1",
				"EJPDE0003I: \u0E2A\u0E34\u0E49\u0E19\u0E2A\u0E38\u0E14\u0E07\u0E32\u0E19 "
					+ "Cleanup \u0E14\u0E49\u0E27\u0E22 ID = {0}."},
			{
				"TASK_STARTED_1",
				"EJPDE0002I: \u0E40\u0E23\u0E34\u0E48\u0E21\u0E15\u0E49\u0E19\u0E07\u0E32\u0E19 "
					+ "Cleanup \u0E14\u0E49\u0E27\u0E22 ID = {0}."}};
}
