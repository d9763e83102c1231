/*
 * Supplies Arabic text for the same seven keys, picked by ResourceBundle for Arabic locales in
 * place of the base Messages class.
 */
package com.ibm.wps.processintegration.messages.resources;

import java.util.ListResourceBundle;

/**
 * Error messages
 * global error range: EJPTI0001E-
 */
public class Messages_ar extends ListResourceBundle {
	public Object[][] getContents() {
		return resources;
	}

	private static final Object[][] resources = {
			{
					"ERROR_COMMUNICATION_EXCEPTION",
					"EJPTI0001E: \u200fحدثت بعض الأخطاء بالاتصالات أثناء الاتصال بمصدر ضمني.\u200f" },
			{
					"ERROR_CREATE_EXCEPTION",
					"EJPTI0002E: \u200fفشل تكوين العنصر الضمني\u200f EJB.\u200f" },
			{
					"ERROR_NAMING_EXCEPTION",
					"EJPTI0003E: \u200fحدثت بعض الأخطاء أثناء تحليل اسم \u200fJNDI.\u200f" },
			{
					"ERROR_COULD_NOT_DELETE_PAGE",
					"EJPTI0004E: \u200fلا يمكن حذف الصفحة الانتقالية.\u200f" },
			{
					"ERROR_COULD_NOT_SET_SELECTION",
					"EJPTI0005E: \u200fلا يمكن تحديد اعادة توجيه الاختيار.\u200f" },
			{
					"ERROR_IO_EXCEPTION",
					"EJPTI0006E: \u200fحدثت بعض أخطاء IOException.\u200f" },
			{
					"ERROR_MODEL_EXCEPTION",
					"EJPTI0007E: \u200fحدثت بعض أخطاء \u200fModelException.\u200f" }, };
}
