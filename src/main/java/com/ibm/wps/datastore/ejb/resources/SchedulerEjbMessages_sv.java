/*
 * Swedish-suffixed bundle that maps the three scheduler message keys to texts;
 * ResourceBundle.getBundle picks it by the _sv suffix, and getContents hands back the shared
 * static table.
 */
package com.ibm.wps.datastore.ejb.resources;

import java.util.ListResourceBundle;

public class SchedulerEjbMessages_sv extends ListResourceBundle {
	public Object[][] getContents() {
		return resources;
	}
	/**
	 * The order of entries does not matter, because lookups go by key.
	 */
	private static final Object[][] resources =
		{
			{
				"INVOKE_LAZY_DELETE_SUPPORT_FAILED_1",
				"EJPDE0001E: Det gick inte att anropa klassen {0} f\u00f6r l\u00e5ngsam borttagning."},
			{ "TASK_FINISHED_1", "EJPDE0003I: Rensningsuppgift med ID = {0} avslutades."},
			{ "TASK_STARTED_1", "EJPDE0002I: Rensningsuppgift med ID = {0} startades."}};
}
