/*
 * Supplies the Arabic texts for the scripting server's messages as a ListResourceBundle.
 * ResourceBundle.getBundle picks this class for an Arabic locale, calls getContents to build its
 * key-to-text map, and then resolves each message key to a pattern string. Callers pass that
 * pattern to MessageFormat, which fills the {n} placeholders from their arguments. Each key here
 * carries the same EJPXC message identifier as the Czech bundle, so a message keeps one identifier
 * in every language.
 */
package com.ibm.wps.scripting.server.resources;

import java.util.ListResourceBundle;

/**
 * Arabic resource bundle for the scripting server messages.
 * <p>
 * The numeric suffix of each key gives the number of message arguments.
 */
public class ServerMessages_ar extends ListResourceBundle
{
    /**
     * This overrides/implements the method defined in the base class ResourceBundle.
     */
    public Object[][] getContents()
    {
        // ListResourceBundle copies this array into its lookup map on first use. A null key or
        // value in any row raises NullPointerException at that point. A key absent from the table
        // is resolved through the bundle's parent chain instead.
        return resources;
    }

    private static final Object[][] resources =
    {
        { "INIT_ERROR_0",								"EJPXC0002E: \u200fحدث خطأ أثناء بدء وحدة الخدمة \u200fPortal Scripting server.\u200f" },
		{ "INIT_OK_0",									"EJPXC0001I: \u200fتم بدء وحدة خدمة \u200fPortal MBean\u200f بنجاح.\u200f" },
		{ "INVALID_SESSION_TICKET_0",					"EJPXC0003E: \u200fعنصر العلامة \u200fticket object\u200f غير صحيح.\u200f" },    
		{ "ERROR_DURING_LOGIN_0",						"EJPXC0008E: \u0020\u200fحدث خطأ أثناء بدء الاتصال.\u200f" },    
		{ "REMOTE_EXCEPTION_0", 						"EJPXC0029E: \u200fخطأ عن بعد\u200f" },
		{ "USER_ERROR_0",								"EJPXC0030E: \u200fخطأ عن بعد.\u200f" },

		{ "BAD_MODEL_TYPE_1",							"EJPXC0004E: \u200fنوع النموذج \u200f{0,number,integer}\u200f غير معروف.\u200f" },
		{ "ERROR_UNKNOWN_USER_0",						"EJPXC0009E: \u0020\u200fلا يمكن حل المستخدم المحدد.\u200f" },

		{ "ERROR_UNKNOWN_PRINCIPAL_1",					"EJPXC0020E: \u200fالعنصر الرئيسي \u200f{0}\u200f غير معروف.\u200f" },

		{ "ERROR_UNKNOWN_CPS_TYPE_0",					"EJPXC0019E: \u0020 \u200fخطأ داخلي: نوع عقدة الموضوع غير معروف.\u200f" },

		{ "ERROR_NO_MARSHALL_1",						"EJPXC0031E: \u200fلا توجد عملية تنظيم معرفة بجانب وحدة الخدمة للفئة \u200f{0}.\u200f" },
		{ "ERROR_NO_UNMARSHALL_1",						"EJPXC0022E: \u200fلا توجد عملية الغاء تنظيم معرفة بجانب وحدة الخدمة للفئة \u200f{0}.\u200f" },

		{ "ERROR_AMBIGUOUS_USER_1",						"EJPXC0010E: \u0020\u200fلا يمكن حل المستخدم المحدد.\u200f \u200fالمستخدم \u200f{0}\u200f غير معروف.\u200f" },
		{ "ERROR_AMBIGUOUS_PRINCIPAL_3",				"EJPXC0021E: \u200fالعنصر الرئيسي \u200f{0}\u200f غير معروف.\u200f \u200fفهو يطابق \u200f{1}\u200f مستخدم \u200f(مستخدمين)\u200f و \u200f{2}\u200f مجموعة.\u200f" },
		{ "INSUFFICIENT_PERMISSION_0",					"EJPXC0006E: \u0020\u200fلا يمكن أن يقوم البرنامج بتبديل المستخدم، بسبب التصاريح الغير كافية.\u200f" },

		{ "NO_WAS_SECURITY_0",							"EJPXC0007E: \u0020\u200fالسرية \u200fWAS\u200f غير فعالة، أو مستخدم الاداري غير متاح.\u200f" },
		{ "INVALID_LPID_1",								"EJPXC0014E: \u200fلا تستطيع وحدة الخدمة \u200fscripting server\u200f اختيار \u200fportal\u200f ظاهري باستخدام \u200flpid\u200f المحدد \u200f{0}.\u200f" },
		{ "ERROR_INVALID_SESSION_0",					"EJPXC0018E: \u0020 \u200fخطأ داخلي:\u200f الجلسة غير صحيحية.\u200f" },
		{ "ERROR_OBJECT_NULL_1",						"EJPXC0017E: \u0020 \u200fخطأ داخلي:\u200f لا يمكن أن يكون العنصر \u200f{0}\u200f بقيمة صفرية.\u200f" },
		{ "INVALID_PASSWORD_1",							"EJPXC0005E: \u200fفشل توثيق المستخدم \u200f{0}\u200f نتيجة للمستخدم وكلمة السرية \u0020الغير صحيحة.\u200f" },
		{ "INVALIDATION_DETAILS_3",						"EJPXC0013I: \u0020\u200fتم معالجة العناصر التالية:\u200f \n \u200fالاضافات: \u200f{0}\u200f\n\u200fالتعديلات: \u200f{1}\u200f\n\u200fعمليات الحذف: \u200f{2}\u200f\n" },
		{ "LOGIN_SUCCESS_1",							"EJPXC0012I: \u0020\u200fتم بدء الاتصال بواسطة المستخدم \u200f{0}.\u200f" },
		{ "EXCEPTION_0",								"EJPXC0015E: \u200fحدث خطأ.\u200f \u200fارجع الى الخطأ المتداخل للتعرف على مزيد من المعلومات.\u200f" },
		{ "NO_RESOURCE_FOUND_1",						"EJPXC0016E: \u0020 \u200fلم يتم ايجاد أية مصادر ذات \u200foid \u200f{0}.\u200f" },
		{ "ERROR_DURING_LOGOUT_0",						"EJPXC0011E: \u0020\u200fحدث خطأ أثناء انهاء الاتصال.\u200f \u200fارجع الى ملف السجل للتعرف على مزيد من التفاصيل.\u200f" },


		{ "ERROR_INTERNAL0_0",							"EJPXC0023E: \u200fحدث خطأ داخلي.\u200f" },
		{ "ERROR_INTERNAL1_0",							"EJPXC0024E: \u200fخطأ داخلي:\u200f لم يتم تكوين عنصر التكوين الخاص بالنموذج حتى الآن.\u200f" },
		{ "ERROR_INTERNAL2_0",							"EJPXC0025E: \u200fخطأ داخلي:\u200f لا يمكن أن يكون \u200foid\u200f بقيمة صفرية.\u200f" },
		{ "ERROR_INTERNAL3_0",							"EJPXC0026E: \u200fخطأ داخلي:\u200f لم يتم اعداد خدمة \u200fEvent broker\u200f للبدء.\u200f" },
		{ "ERROR_INTERNAL4_0",							"EJPXC0027E: \u200fخطأ داخلي:\u200f يجب أن تكون المجموعة الأساسية بقيمة صفرية.\u200f" },
		{ "ERROR_INTERNAL5_1",							"EJPXC0028E: \u200fخطأ داخلي:\u200f لم يتم ايجاد أية فئة تنفيذ لواجهة التعامل \u200f{0}.\u200f" }, 

	};
}
