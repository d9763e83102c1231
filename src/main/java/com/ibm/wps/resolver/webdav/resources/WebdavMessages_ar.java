/*
 * Supplies the Arabic text for the same error messages, which ResourceBundle.getBundle selects
 * when the requested locale's language is Arabic. It carries the same keys as the base class,
 * whose bundle becomes its parent, so any key missing here would fall back to the English pattern.
 * The table is static and is only read.
 */
package com.ibm.wps.resolver.webdav.resources;

import java.util.ListResourceBundle;

/**
 * The "_ar" suffix on the base class name is what the ResourceBundle lookup matches to the Arabic
 * language; without that exact name, lookups would fall through to the default English text.
 */
public class WebdavMessages_ar extends ListResourceBundle {
	/**
	 * Returns the shared static table itself, which ListResourceBundle reads once when it builds
	 * its key map.
	 */
	public Object[][] getContents() {
		return resources;
	}

	/**
	 * Each translation keeps the message code and the placeholder indexes of the base pattern for
	 * its key, because callers supply arguments by index and not by position in the sentence. For
	 * WEBDAV_TOKEN_EXPECTED_3 the token is still {2}, the stream {0} and the position {1}, even
	 * though the Arabic word order differs; changing an index here would print the wrong argument
	 * in that slot.
	 */
	static final private Object[][] resources = {
			{ "WEBDAV_COLLECTION_EXPECTED_1",
					"EJPEJ0001E: البند ‏[{0}]‏ يجب أن يكون مجموعة." },
			{ "WEBDAV_COMMAND_NOT_AVAILABLE_2",
					"EJPEJ0011E: لا يمكن تكوين الأمر ‏[{0}]‏ من عنصر التكوين ‏[{1}]‏." },
			{ "WEBDAV_COPY_NOT_SUPPORTED_2",
					"EJPEJ0022E: عملية النسخ غير مدعمة بالنسبة الى ‏[{0}]‏ والنموذج المتعلق ‏[{1}]‏." },
			{ "WEBDAV_CREATE_COLLECTION_FAILED_2",
					"EJPEJ0002E: لا يمكن تكوين مجموعة جديدة من النوع ‏[{0}]‏ للسياق ‏[{1}]‏." },
			{ "WEBDAV_CREATE_CONFIRMATION_FAILED_2",
					"EJPEJ0003E: لا يمكن تأكيد تكون النوع ‏[{0}]‏ للسياق ‏[{1}]‏." },
			{ "WEBDAV_CREATE_ITEM_FAILED_2",
					"EJPEJ0004E: لا يمكن تكوين بند جديد من النوع ‏[{0}]‏ للسياق ‏[{1}]‏." },
			{ "WEBDAV_CREATION_CONTEXT_2",
					"EJPEJ0005E: لا يمكن تكوين سياق التكوين  ‏[{0}]‏ في المجموعة ‏[{1}]‏." },
			{ "WEBDAV_DELETE_CONFIRMATION_FAILED_1",
					"EJPEJ0023E: لا يمكن تأكيد حذف البند ‏[{0}]‏." },
			{ "WEBDAV_DELETE_ITEM_NOT_FOUND_1",
					"EJPEJ0019E: لا يمكن حذف البند ‏[{0}]‏ لأنه لا  يمكن ايجاده." },
			{ "WEBDAV_DESTINATION_EXISTS_1",
					"EJPEJ0024E: الوجهة المستهدفة للعملية موجودة بالفعل‏[{0}]‏." },
			{ "WEBDAV_DESTINATION_MISSING_0",
					"EJPEJ0026E: الوجهة المستهدفة للعملية غير موجودة." },
			{ "WEBDAV_FORM_UPLOAD_MISSING_0",
					"EJPEJ0027E: الجزء الخاص بتحميل-النموذج غير موجود بالنسبة الى الطلب متعدد الأجزاء/بيانات-النموذج." },
			{ "WEBDAV_INSERT_CONFIRMATION_FAILED_2",
					"EJPEJ0006E: لا يمكن تأكيد ادراج البند ‏[{0}]‏ في المجموعة ‏[{1}]‏." },
			{ "WEBDAV_ITEM_ALREADY_EXISTS_1",
					"EJPEJ0020E: البند ‏[{0}]‏ موجود بالفعل." },
			{ "WEBDAV_ITEM_NOT_FOUND_1",
					"EJPEJ0018E: لا يمكن ايجاد البند ‏[{0}]‏." },
			{ "WEBDAV_LOCKED_1",
					"EJPEJ0013E: لا يمكن تكوين الاقفال المطلوب على المصدر ‏[{0}]‏، لأن المصدر مقفل بالفعل." },
			{ "WEBDAV_LOCK_NOT_ENFORCEABLE_1",
					"EJPEJ0012E: لا يمكن فرض الاقفال المطلوب على المصدر ‏[{0}]‏." },
			{ "WEBDAV_LOCK_TOKEN_MISSING_1",
					"EJPEJ0014E: عنوان Lock-Token غير موجود في المعاملات ‏[{0}]‏." },
			{ "WEBDAV_MODIFIABLE_FAILED_1",
					"EJPEJ0007E: لا يمكن تكوين عنصر قابل للتعديل للبند ‏[{0}]‏." },
			{ "WEBDAV_PARSING_FAILED_2",
					"EJPEJ0021E: لا يمكن اجراء تحليل لغوي لنص الرسالة بالسطر ‏[{0}]‏ والعمود ‏[{1}]‏." },
			{ "WEBDAV_RESOLUTION_FAILED_1",
					"EJPEJ0008E: لا يمكن حل البند ‏[{0}]‏." },
			{ "WEBDAV_RESOURCE_NOT_FOUND_2",
					"EJPEJ0009E: فشل في حل كود URI ‏[{0}]‏ والمعاملات ‏[{1}]‏." },
			{ "WEBDAV_SAME_SOURCE_DESTINATION_1",
					"EJPEJ0025E: لا يمكن تنفيذ العملية لأن الجهة المصدر والمستهدفة متماثلة ‏[{0}]‏." },
			{ "WEBDAV_TOKEN_EXPECTED_3",
					"EJPEJ0017E: الرمز المميز المتوقع ‏[{2}]‏ في تسلسل البيانات ‏[{0}]‏ بالموقع ‏[{1}]‏." },
			{ "WEBDAV_UNLOCK_FAILED_2",
					"EJPEJ0016E: فشل في عملية الغاء الاقفال المطلوبة على المصدر ‏[{0}]‏ للاقفال ‏[{1}]‏." },
			{ "WEBDAV_UNLOCK_NOT_ENFORCEABLE_1",
					"EJPEJ0015E: لا يمكن فرض الغاء الاقفال المطلوب على المصدر ‏[{0}]‏." },
			{ "WEBDAV_UPDATE_ITEM_FAILED_1",
					"EJPEJ0010E: لا يمكن تحديث البند ‏[{0}]‏." }
	};

}
