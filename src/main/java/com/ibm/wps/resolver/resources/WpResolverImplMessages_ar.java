/*
 * Arabic counterpart of WpResolverImplMessages, picked by ResourceBundle for Arabic locales, with
 * the same 24 keys and the same EJCBD IDs so lookups and argument numbering match the base bundle.
 */
package com.ibm.wps.resolver.resources;

import java.util.ListResourceBundle;

/**
 * <p>
 * Specifies the resource keys for arabic.
 * </p>
 */
public class WpResolverImplMessages_ar extends ListResourceBundle {
	/**
	 * Each placeholder keeps its number from the base text even where the Arabic sentence puts it
	 * elsewhere, so callers pass arguments in the same order for every locale. In GENERAL_1 and
	 * DS_3 the argument is wrapped in U+200F, the Unicode right-to-left mark, which sets its
	 * direction as right-to-left so that left-to-right text such as a URI is laid out inside the
	 * Arabic sentence. A key missing here would fall back to the base English text.
	 */
	private final static Object[][] resources = {

        {"WP_RESOLVER_IMPL_GENERAL_1",  "EJCBD0000E: \u200f{0}\u200f"},

        {"WP_RESOLVER_IMPL_USB_1",      "EJCBD0001E: لا يتم دعم عملية الربط \"{0}\"."},
        {"WP_RESOLVER_IMPL_CL_0",       "EJCBD0002E: حدث خطأ أثناء التوصل الى COR."},
        {"WP_RESOLVER_IMPL_UNT_2",      "EJCBD0003E: العنصر \"{1}\" ليس بالنوع المتوقع \"{0}\"."},
        {"WP_RESOLVER_IMPL_USR_3",      "EJCBD0004E: العبارة \"{0}\" ليست بصيغة URI. فشل عملية التحليل اللغوي بالموضع \"{1}\" بسبب: {2}"},
        {"WP_RESOLVER_IMPL_MP_1",       "EJCBD0005E: المعامل \"{0}\" غير متاح."},
        {"WP_RESOLVER_IMPL_PP_0",       "EJCBD0006E: فشل في حل عنوان URI. ارجع الى سجل SystemOut.log للحصول على مزيد من المعلومات التفصيلية."},
        {"WP_RESOLVER_IMPL_IR_3",       "EJCBD0007E: الطلب [{1}] والاجابة [{2}] لا يحتويان على معلومات كافية لتنفيذ عملية حل المحتويات. سيتم فك تكويد المعلومات جزئيات فقط: {0}"},
        {"WP_RESOLVER_IMPL_FRIENDLY_E_0","EJCBD0008E: حدث خطأ أثناء تحديد تفرد عنوان URL المتعارف عليه."},
        {"WP_RESOLVER_IMPL_FRIENDLY_IU_0","EJCBD0009E: الاسم المتعارف عليه الذي قمت بتحديده مستخدم بالفعل."},
        {"WP_RESOLVER_IMPL_DSNF_E_2",    "EJCBD0010E: عنصر التكوين لمصدر البيانات لأي من معالجات الخدمة هذه [{0}] لا يمكن ايجادها لعنوان URI [{1}] باستخدام COR APIs."},
        {"WP_RESOLVER_IMPL_CTP_1",      "EJCBD0011E: لا يمكن تحليل عبارة نوع المحتويات [{0}] لغويا بسبب معايير RFC822 أو MIME."},
        {"WP_RESOLVER_IMPL_CTM_0",      "EJCBD0012E: نوع المحتويات غير موجود في مصدر البيانات."},
        {"WP_RESOLVER_IMPL_CTNB_3",     "EJCBD0013E: لا تحتوي مجموعة حروف نوع-المحتويات [{0}] على المعامل [{1}] المطلوب.  يكون المثال الصحيح بالشكل التالي: [{2}]."},
        {"WP_RESOLVER_IMPL_SSLCLOSE_0", "EJCBD0014E: حدث خطأ أثناء اعلاق وصلة SSL."},
        {"WP_RESOLVER_IMPL_CPTI_2",     "EJCBD0015E: عبارة نوع المحتويات الأولية [{0}] لا تتفق مع النوع المتوقع [{1}]."},
        {"WP_RESOLVER_IMPL_CSTI_2",     "EJCBD0016E: عبارة نوع المحتويات الفرعية [{0}] لا تتفق مع النوع المتوقع [{1}]."},
        {"WP_RESOLVER_IMPL_CTI_2",      "EJCBD0017E: عبارة نوع المحتويات [{0}] لا تتفق مع النوع المتوقع [{1}]."},
        {"WP_RESOLVER_IMPL_CTBM_0",     "EJCBD0018E: الرمز المتميز للحدود غير موجود في عبارة نوع-المحتويات."},
        {"WP_RESOLVER_IMPL_URI_3",      "EJCBD0021E: لا يمكن تشغيل URI [{0}] والمعاملات [{1}]: [{2}]"},
        {"WP_RESOLVER_IMPL_DSC_4",      "EJCBD0020E: لا يمكن تحويل مصدر البيانات الذي تم تجهيزه بواسطة [{0}] الى واجهة التعامل [{1}]. URI [{2}] والمعاملات [{3}]."},
        {"WP_RESOLVER_IMPL_DS_3",       "EJCBD0019E: لا يمكن تشغيل مصدر البيانات الذي تم تعريفه بواسطة URI \u200f[{0}]\u200f والمعاملات [{1}]: [{2}]"},
        {"WP_RESOLVER_IMPL_HTTP_3",      "EJCBD0022E: نتج عن التوصل الى عنوان URL [{0}] كود الحالة [{1}] والرسالة [{2}]."},
        {"WP_RESOLVER_IMPL_FUPRE_2",     "EJCBD0023E: لا يجب التوصل الى مصدر البيانات [{0}] الذي تم تحديده من خلال URI [{1}] لأنه تم توصيف Portal لاستخدام بادئات عنوان URL المألوفة لكل عنوان \u064cURL يتم استخدامه لتحميل علامات التكويد."},
        
	};

    
    /**
     * Like the base bundle, returns the shared array directly, and ListResourceBundle reads it
     * once when the first key is looked up.
     */
    public Object[][] getContents() {
        return resources;
    }
    
}
