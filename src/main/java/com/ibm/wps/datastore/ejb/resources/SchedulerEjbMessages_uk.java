/*
 * Ukrainian-suffixed bundle that holds the three scheduler message texts as literal Cyrillic
 * rather than Unicode escapes, so the source encoding must match the build's.
 */
package com.ibm.wps.datastore.ejb.resources;

import java.util.ListResourceBundle;

public class SchedulerEjbMessages_uk extends ListResourceBundle {
	public Object[][] getContents() {
		return resources;
	}
	private static final Object[][] resources = {
		{ "INVOKE_LAZY_DELETE_SUPPORT_FAILED_1", "EJPDE0001E: Не влалося викликати клас {0} для підтримки відкладеного видалення."},
		{ "TASK_FINISHED_1", "EJPDE0003I: Завершено задачу очищення з ID = {0}."},
		{ "TASK_STARTED_1", "EJPDE0002I: Запущено задачу очищення з ID = {0}."}
	};
}
