/*
 * Supplies the Arabic message table for external access control. ResourceBundle finds it for
 * Arabic locales by the _ar suffix on the base bundle name. Its 18 keys match the default table
 * one for one, so callers format the same key with the same arguments in either language. Any key
 * missing here would be looked up in the default bundle.
 */
package com.ibm.wps.ac.esm.resources;

import java.util.ListResourceBundle;

/**
 * Holds the ExternalAccessControl messages.
 */
public class ExternalAccessControlMessages_ar extends ListResourceBundle {

	/**
	 * Gives ListResourceBundle the shared static array to read into its lookup map. A null key or
	 * value in any row would make that load fail.
	 */
	public Object[][] getContents() {
			return resources;
	}
	
	private static final Object[][] resources = {
		{"REQUIRED_PROPERTY_DOES_NOT_EXIST_1", "EJPSC0001E: \u200fالخاصية المطلوبة بالنسبة الى\u200f External Access Control \u200fغير موجودة.\u200f \u200fالخاصية:\u200f {0}.\u200f"},
		{"UNABLE_TO_DECRYPT_PASSWORD_1", "EJPSC0002E: \u200fحدث خطأ أثناء فك تشفير كلمة السرية.\u200f \u200fالخطأ: \u200f{0}.\u200f"},
		{"UNABLE_TO_ENCRYPT_PASSWORD_1", "EJPSC0003E: \u200fحدث خطأ أثناء تشفير كلمة السرية.\u200f \u200fالخطأ: \u200f{0}.\u200f"},
		{"CREATED_NAMESPACE_ENTRY_2", "EJPSC0004I: \u200fتم تكوين ادخال\u200f namespace: \u200f{0} \u200fللوظيفة: \u200f{1}.\u200f"},
		{"ALREADY_EXISTS_2", "EJPSC0005W: \u200f{0}\u200f، \u200f{1}\u200f موجود بالفعل.\u200f \u200fلم يتم اتخاذ أي تصرف.\u200f"},
		{"ERROR_INITIALIZING_1", "EJPSC0006E: \u200fحدث خطأ أثناء اعداد \u200fESM\u200f للبدء. \u200fتحقق من \u200fExternalAccessControlService.properties\u200f عن قيم وصلة \u200fESM\u200f الصحيحة وتحقق من أن النظام متاح\u200f {0}.\u200f"},
		{"ESM_CONTEXT_ERROR_1", "EJPSC0007E: \u200fخطأ في \u200fPDContext.\u200f \u200fالمستخدم: \u200f{0}.\u200f"},
		{"ESM_EXCEPTION_1", "EJPSC0008E: \u200fحدث خطأ في \u200fESM: \u200f{0}.\u200f"},
		{"PD_CONFIG_FILE_DOES_NOT_EXIST_1", "EJPSC0009E: \u200fملف خصائص \u200fTAM PDJRTE\u200f غير موجود:\u200f {0}.\u200f"},
		{"ESM_CONFIG_FILE_1", "EJPSC0010E: \u200fحدث خطأ في \u200fExternalAccessControlService.properties: \u200f{0}.\u200f"},
		{"ESM_CONFIG_FILE_MISSING_PARAMS_1", "EJPSC0011E: \u200fهناك خاصية مطلوبة غير موجودة في \u200fExternalAccessControlService.properties.\u200f \u200fالخصائص المطلوبة هي:\u200f {0}.\u200f"},
		{"ESM_CONFIG_FILE_NOT_READY_1", "EJPSC0012E: \u200fيجب تحديد \u200f{0} \u200fفي ExternalAccessControlService.properties\u200f بالقيمة\u200f true.\u200f"},
		{"ESM_REQUIRED_OBJECT_DOES_NOT_EXIST_1", "EJPSC0013E: \u200fعنصر\u200f ESM \u200fالمطلوب غير موجود:\u200f {0}.\u200f"},
		{"SM_RESULT_DUMP_2", "EJPSC0014I: \u200fتصرف \u200fSiteMinder: \u200f{0}.\u200f  \u200fالنتيجة:\u200f \u200f{1}.\u200f"},
		{"INITIALIZATION_COMPLETE_3", "EJPSC0015I: \u200fتم اعداد خدمة\u200f External Access Control Service: \u200f{0}\u200f النسخة:\u200f {1}، \u200f{2}\u200f للبدء بنجاح.\u200f"},
		{"AUTH_TABLE_INITIALIZATION_COMPLETE_1", "EJPSC0016I: \u200fتم اعداد جدول\u200f External Authorization Table: \u200f{0} \u200fللبدء بنجاح.\u200f"},
		{"ESM_CREATED_TOPOLOGY_ITEM_1", "EJPSC0017I: \u200fمصدر \u200fESM \u200fالذي تم تكوينه:\u200f {0}.\u200f"},
		{"INITIALIZATION_MESSAGE_3", "EJPSC0018I: \u200fيتم اعداد خدمة\u200f External Access Control Service: \u200f{0} \u200fالنسخة: \u200f{1}، {2} \u200fللبدء.\u200f"},
	};
}
