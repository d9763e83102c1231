/*
 * Supplies Arabic text for the administration portlet messages as a ListResourceBundle, which
 * ResourceBundle.getBundle selects for Arabic locales because of the _ar suffix on the class name.
 * The bundle machinery reads the key/value table through getContents, and each lookup by key then
 * returns the Arabic string. Keys absent from this table resolve through the bundle's parent
 * chain.
 */
package com.ibm.wps.portlets.admin.resources;

import java.util.ListResourceBundle;

/**
 * Must stay a public class with the implicit public no-argument constructor, because
 * ResourceBundle.getBundle creates it by reflection.
 */
public class AdminMessages_ar extends ListResourceBundle {
    /**
     * ListResourceBundle calls this when it first needs the table and copies the pairs into its
     * own lookup map. Every element must be a two-element {String key, value} pair with neither
     * part null, or loading fails with a NullPointerException.
     */
    public Object[][] getContents()
    {
        // Returns the shared static array itself rather than a copy, so every instance of this
        // bundle sees the same table.
        return resources;
    }

    private static final Object[][] resources = {
        {"adminnavhelper_ADMIN_NAV_HELPER_NOT_FOUND_0", "EJPAB0050E: ‏لم يتم ايجاد ‏AdminNavHelper‏ بالطلب.‏  ‏portlet‏ هذه تتطلب وجود الشارة ‏AdminNavHelper‏ في النسق الرئيسي حتى يمكن عرضهم.‏"}, 
        {"customizer_MODIFY_PAGE_ACTIVEFLAG_ERROR_0", "EJPAB0011E:  حدث خطأ، رجاء الضغط على مفتاح \"تم\" للخروج من الصفحة."}, 
        {"customizer_NO_AUTHORIZTION_ERROR_0", "EJPAB0012E:  لا يتوافر لديك حقوق التوصل المناسبة لتنفيذ التصرف. ‏برجاء الاتصال بموجه النظام الخاص بك.‏"}, 
        {"loadClass_ACCESS_ERROR_0", "EJPAB0019E: حدث خطأ اتصال غير صحيح، لا يمكن عرض المساعدة عن portlet الخاصة بالادارة في Integrated Solutions Console."}, 
        {"loadClass_CLASS_NOT_FOUND_0", "EJPAB0013E: لم يتم ايجاد الفئة ISCHelp، لا يمكن عرض المساعدة عن portlet الخاص بالادارة في Integrated Solutions Console."}, 
        {"loadClass_CONSTRUCTOR_ERROR_0", "EJPAB0015E: حدث خطأ Runtime في constructor، لا يمكن عرض مساعدة عن portlet الخاصة بالادارة في Integrated Solutions Console."}, 
        {"loadClass_DEPENDENCY_ERROR_0", "EJPAB0016E: لم يتم ايجاد فئة تعتمد عليها الفئة المستهدفة، لا يمكن عرض المساعدة عن portlet الخاصة بالادارة في Integrated Solutions Console."}, 
        {"loadClass_INITIALIZER_ERROR_0", "EJPAB0014E: حدث خطأ Runtime في static initializer، لا يمكن عرض مساعدة عن portlet الخاصة بالادارة في Integrated Solutions Console."}, 
        {"loadClass_INSTANTIATION_ERROR_0", "EJPAB0021E: حدث خطأ في الاستنساخ، لا يمكن عرض المساعدة عن portlet الخاصة بالادارة في Integrated Solutions Console."}, 
        {"loadClass_INVOCATION_ERROR_0", "EJPAB0020E: حدث خطأ في استدعاء الطريقة، لا يمكن عرض المساعدة عن portlet الخاصة بالادارة في Integrated Solutions Console."}, 
        {"loadClass_METHOD_NOT_FOUND_0", "EJPAB0018E: لم يتم ايجاد Targeted Method AdminPortlethelp()، لا يمكن عرض مساعدة عن portlet الخاصة بالادارة في Integrated Solutions Console."}, 
        {"loadClass_UNKNOWN_ERROR_0", "EJPAB0017E: حدث خطأ غير معروف، لا يمكن عرض المساعدة عن  portlet الخاصة بالادارة في Integrated Solutions Console."}, 
        {"localizedsettings_ACTION_FAIL_0", "EJPAB0030E: ‏فشل في التصرف بسبب خطأ داخلي.‏"}, 
        {"localizedsettings_CLASS_NOT_FOUND_1", "EJPAB0034E: لا يمكن ايجاد الفئة ‏{0}‏.‏"}, 
        {"localizedsettings_CREATE_LOCALIZED_INFO_FAIL_0", "EJPAB0036E: فشل في تكوين فئة ResourceLocalizedInfo."}, 
        {"localizedsettings_DESCRIPTION_TOOLONG_1", "EJPAB0051E: الوصف طويل جدا، الحد الأقصى للطول هو ‏{0}‏.‏"}, 
        {"localizedsettings_EMPTY_DESCRIPTION_0", "EJPAB0033E: ‏الوصف خاليا.‏"}, 
        {"localizedsettings_EMPTY_TITLE_0", "EJPAB0032E: العنوان خالي."}, 
        {"localizedsettings_GET_DEFAULT_LOCALE_FAIL_0", "EJPAB0039E: فشل في الحصول على محددات اللغة المفترضة لهذا المصدر."}, 
        {"localizedsettings_LOCALIZER_NOT_FOUND_2", "EJPAB0037E: فشل في ايجاد نطاق فئة ResourceLocalizedInfo  {0} هوية النطاق {1}."}, 
        {"localizedsettings_RESOURCE_OID_NOT_FOUND_0", "EJPAB0035E: لا يمكن ايجاد كود العنصر للمصدر."}, 
        {"localizedsettings_RESOURCE_OID_NOT_PROVIDED_0", "EJPAB0038E: لم يتم ادخال كود عنصر المصدر."}, 
        {"localizedsettings_TITLE_TOOLONG_1", "EJPAB0031E: ‏العنوان طويل جدا، الحد الأقصى للطول هو ‏{0}‏.‏"}, 
        {"search_CCNOTBESET_0", "EJPAB0005E: ‏لا يمكن اختيار الشرط‏"}, 
        {"search_CNOTVALID_0", "EJPAB0004E: ‏اختيار شرط البحث غير صحيح‏"}, 
        {"search_EMPTYVALUE_0", "EJPAB0006E: المدخلات لا يمكن أن تكون خالية"}, 
        {"search_EXCEEDED_0", "EJPAB0022I: تم قطع نتيجة البحث وفقا لقيمة الخد الأقصى لعدد البنود التي يمكن  عرضها. يمكنك تعديل هذه القيمة من صفحة التوصيف."}, 
        {"search_INVALIDDATA_0", "EJPAB0007E: ‏البيانات التي تم ادخالها غير صحيحة‏"}, 
        {"search_NOCC_0", "EJPAB0003E: ‏لم يتم ايجاد أية شرط‏"}, 
        {"search_NORESULTS_ERROR_0", "EJPAB0010E: لم يتم ايجاد نتائج بسبب خطأ داخلي في SearchableManager."}, 
        {"search_NORESULTS_QUERY_0", "EJPAB0009I: لم يتم ايجاد نتائج مطابقة لشرط استعلام البحث."}, 
        {"search_NORTSC_0", "EJPAB0001E: ‏لم يتم تحديد نوع مصدر أو فئة يمكن بحثها، قد تكون هناك بعض الخصائص المميزة المطلوبة غير موجودة بالشارة‏."}, 
        {"search_NOSI_0", "EJPAB0002E: ‏لم يتم ايجاد نسخة يمكن بحثها أو يمكن تكوينها‏"}, 
        {"search_TOOMUCHDATA_0", "EJPAB0008E: عدد نتائج البحث أكثر من الحد الأقصى للبنود المسموح به في آلية البحث."}, 
        {"versionutil_GREATER_THAN_OR_EQUAL_TO_ERROR_2", "EJPAB0040E: portlet هذه تتطلب وحدة خدمة  portal server بالنسخة ‏{0}‏ على الأقل.  وحدة خدمة portal server بالنسخة ‏{1}‏ حاليا."}, 
    };
    
}
