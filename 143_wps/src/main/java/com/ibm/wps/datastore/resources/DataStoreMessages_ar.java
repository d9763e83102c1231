/*
 * Supplies the Arabic text for the data store's log and exception messages as a
 * java.util.ListResourceBundle: one static table pairs each lookup key with a string made of a
 * message code, a colon and the translated text. Because of the _ar suffix,
 * ResourceBundle.getBundle can pick this class for an Arabic locale. The inherited getString and
 * getObject then resolve keys against the table that getContents hands over, and a key missing
 * here goes to whatever parent bundle getBundle has set. Placeholders such as {0} are filled in by
 * the caller that formats the fetched string, typically with java.text.MessageFormat. The table is
 * built once when the class initializes, and nothing here changes it afterwards.
 */
package com.ibm.wps.datastore.resources;

import java.util.ListResourceBundle;

/**
 * Localized messages for the data store component.
 */
public class DataStoreMessages_ar extends ListResourceBundle {
   private static final Object[][] resources = {
   { "ACCESS_TO_DESTROYED_IDGENERATOR_1",
     "EJPDB0079E: " + "تم الوصول بطريقة غير مسموح بها الى IDGenerator [ResourceType = {0}] الذي تم اتلافه." 
   },
   { "CACHE_KEY_CLONING_FAILED_0",
     "EJPDB0145E: " + "فشل في استنساخ مفتاح التخزين المؤقت." 
   },
   { "CANNOT_ACCESS_DOMAIN_TRACKER_1",
     "EJPDB0107E: " + "تم رفض الوصول الى daemon تتبع نطاق قاعدة البيانات {0}." 
   },
   { "CANNOT_INSTANTIATE_CLASS_1",
     "EJPDB0147E: " + "لا يمكن استنساخ الفئة {0}." 
   },
   { "CANNOT_INSTANTIATE_DOMAIN_TRACKER_1",
     "EJPDB0106E: " + "لا يمكن استنساخ daemon التتبع لنطاق قاعدة البيانات {0}." 
   },
   { "CANNOT_LOAD_DOMAIN_TRACKER_CLASS_0",
     "EJPDB0105E: " + "لا يمكن ايجاد فئة daemon تتبع نطاق قاعدة البيانات." 
   },
   { "CANNOT_READ_MAPPING_FILE_1",
     "EJPDB0122W: " + "لا يمكن قراءة ملف الخاصية [{0}]، الذي يحتوي على المناظرة بين هويات Portal المحلية وهويات Portal المتفردة بطريقة شاملة." 
   },
   { "CANNOT_RETRIEVE_APP_ID_0",
     "EJPDB0155W: " + "حدث خطأ عند استرجاع كود التطبيق، تخطي..." 
   },
   { "CANNOT_START_CLEANUP_SERVICE_0",
     "EJPDB0148I: " + "لا يمكن بدء ResourceCleaner: لم يتم بدء خدمات Portal!" 
   },
   { "CLEANUP_ERROR_0",
     "EJPDB0003E: " + "حدث خطأ أثناء الازالة." 
   },
   { "CLEANUP_OF_RESOURCE_FAILED_1",
     "EJPDB0168E: " + "تم تعريف المصدر ذو كود العنصر [{0}] ليكون صحيحا لعملية اعادة التنظيم، لكن لا يمكن حذفه." 
   },
   { "CLEANUP_RESOURCES_FOUND_FOR_DELETION_1",
     "EJPDB0180I: " + "قام daemon لوحدة اعادة تنظيم المصدر بتعريف {0} مصدر لكي يصبح صحيحا لعملية اعادة التنظيم." 
   },
   { "CLEANUP_RESOURCES_PROCESSED_2",
     "EJPDB0181I: " + "قام daemon لوحدة اعادة تنظيم المصدر بتشغيل {0} من {1} مصدر." 
   },
   { "CLEANUP_RESOURCE_CYCLE_1",
     "EJPDB0072E: " + "حدث خطأ أثناء دورة الازالة {0}." 
   },
   { "COLUMN_DOES_NOT_EXIST_3",
     "EJPDB0135W: " + "فشل في التحقق من أن العمود {0} بالجدول {1} موجود بنطاق قاعدة البيانات {2}." 
   },
   { "CONCURRENT_MODIFICATION_1",
     "EJPDB0170E: " + "لا يمكن أن تستمر تحديثات عنصر البيانات [ObjectID = {0}] بسبب عملية التعديل المتزامنة." 
   },
   { "CONCURRENT_MODIFICATION_2",
     "EJPDB0178E: " + "لا يمكن تكوين أو تعديل عنصر البيانات [{0}] بسبب عملية التعديل المتزامنة. حيث تم تكوينه أو تعديله منذ أخر حالة معروفة له. الحالة الحالية في قاعدة البيانات هي [{1}]." 
   },
   { "CONCURRENT_MODIFICATION_EXCEPTION_0",
     "EJPDB0047E: " + "حدث خطأ تعديل متزامن." 
   },
   { "COULD_NOT_CREATE_UNIQUE_NAME_2",
     "EJPDB0097E: " + "لا يمكن تكوين الاسم المتفرد ''{0}'' لهوية العنصر {1} لأنه لا يمكن تحديد نطاق قاعدة البيانات." 
   },
   { "COULD_NOT_DELETE_ALL_IDGENERATORS_0",
     "EJPDB0078W: " + "لم يتم حذف بعض بيانات IDGenerators القديمة." 
   },
   { "COULD_NOT_DETERMINE_RES_HOME_INTERFACE_1",
     "EJPDB0144E: " + "لا يمكن تحديد نطاقات قاعدة البيانات لواجهة التعامل الرئيسية للمصدر {0}. ولكن يتم استخدام كل نطاقات قاعدة البيانات المتاحة." 
   },
   { "COULD_NOT_INSERT_NEW_LOCAL_PORTAL_ID_1",
     "EJPDB0051E: " + "لا يمكن ادراج هوية portal محلية جديدة ({0})." 
   },
   { "COULD_NOT_OBTAIN_DOMAIN_FROM_OBJECTID_1",
     "EJPDB0119E: " + "لا يمكن الحصول على هوية عنصر نطاق قاعدة البيانات [{0}]." 
   },
   { "COULD_NOT_READ_ENCODED_OID_1",
     "EJPDB0049W: " + "لا يمكن قراءة هوية العنصر الذي تم تشفيره ({0})." 
   },
   { "COULD_NOT_READ_ID_TABLE_0",
     "EJPDB0035E: " + "لا يمكن القراءة من ID_TABLE." 
   },
   { "COULD_NOT_RESOLVE_UNIQUE_NAME_1",
     "EJPDB0048W: " + "لم يتم ايجاد اسم متفرد، {0}." 
   },
   { "COULD_NOT_UPDATE_ID_TABLE_0",
     "EJPDB0034E: " + "لا يمكن تعديل ID_TABLE." 
   },
   { "CREATE_OF_FED_RES_HOME_FAILED_1",
     "EJPDB0146E: " + "فشل تكوين الصفحة الرئيسية للمصدر المتحد الى [{0}]، وقت ارجاع الصفحة الرئيسية للمصدر لنطاق قاعدة البيانات المفترض بدلا من ذلك." 
   },
   { "CREDENTIAL_NOT_ADDED_RESOURCE_NOT_EXISTS_0",
     "EJPDB0058E: " + "لا يمكن اضافة بيانات الهوية، المصدر غير موجود." 
   },
   { "CREDENTIAL_NOT_FOUND_0",
     "EJPDB0059E: " + "لم يتم ايجاد بيانات الهوية." 
   },
   { "DATABASE_ACCESS_ERROR_0",
     "EJPDB0002E: " + "حدث خطأ أثناء الاتصال بقاعدة البيانات." 
   },
   { "DATABASE_ACCESS_ERROR_1",
     "EJPDB0001E: " + "حدث خطأ أثناء الاتصال بقاعدة البيانات. \u200fآخر عبارة \u200fSQL \u200fهي \u200f[\u200f{0}\u200f].\u200f"
   },
   { "DATABASE_ACCESS_ERROR_3",
     "EJPDB0098E: " + "حدث خطأ أثناء الاتصال بقاعدة البيانات. العملية لها حالة [{0}]، وهوية شاملة [{1}]، وهوية محلية [{2}]." 
   },
   { "DATABASE_ACCESS_ERROR_4",
     "EJPDB0099E: " + "حدث خطأ أثناء الاتصال بقاعدة البيانات. \u200fآخر عبارة \u200fSQL \u200fهي \u200f[\u200f{0}\u200f].\u200f العملية لها حالة [{1}]، وهوية شاملة [{2}]، وهوية محلية [{3}]." 
   },
   { "DATASOURCE_NOT_FOUND_1",
     "EJPDB0061E: " + "لا يمكن ايجاد مصدر البيانات المطلوب {0}." 
   },
   { "DB2_ENVIRONMENT_NOT_CONFIGURED_PROPERLY_0",
     "EJPDB0070E: " + "لم يتم توصيف بيئة DB2 بطريقة صحيحة." 
   },
   { "DB_ACCESS_FOR_UNBOUND_RESOURCE_1",
     "EJPDB0138E: " + "تم اجراء محاولة للتوصل الى قاعدة البيانات للمصدر {0} بالرغم من أن هذا المصدر لم يتم تخصيصه لأي من نطاقات قواعد البيانات بعد." 
   },
   { "DB_CASE_SENSITIVITY_TEST_FAILED_0",
     "EJPDB0083W: " + "يتم مراعاة شكل الحروف في قاعدة البيانات." 
   },
   { "DB_CASE_SENSITIVITY_TEST_SUCCESSFUL_0",
     "EJPDB0082I: " + "يتم مراعاة شكل الحروف في قاعدة البيانات." 
   },
   { "DB_CHARACTER_ENCODING_TEST_FAILED_0",
     "EJPDB0085W: " + "تشفير حروف قاعدة البيانات ليس UTF-8." 
   },
   { "DB_CHARACTER_ENCODING_TEST_FAILED_3",
     "EJPDB0165W: " + "تكويد الحروف لنطاق قاعدة البايانات [{0}] غير صحيح ويقوم باستخدام صفحة الكود [{1}] بدلا من [{2}] المتوقع." 
   },
   { "DB_CHARACTER_ENCODING_TEST_FAILED_5",
     "EJPDB0166W: " + "تكويد الحروف لنطاق قاعدة البيانات [{0}] غير صحيح. تم تحديد القيمة [{1}] للمفتاح [{2}] في قسم المعامل [{3}] حيث يمكن أن تحتوي القيم المتوقعة فقط على أحد [{4}]." 
   },
   { "DB_CHARACTER_ENCODING_TEST_SUCCESSFUL_0",
     "EJPDB0084I: " + "تشفير حروف قاعدة البيانات صحيح." 
   },
   { "DB_CHECKS_FAILED_0",
     "EJPDB0160E: " + "فشلت عمليات التحقق من صحة طبقة قاعدة البيانات." 
   },
   { "DB_LAYOUT_TEST_FAILED_0",
     "EJPDB0159E: " + "الشكل العام لقاعدة البيانات غير صحيح." 
   },
   { "DB_LAYOUT_TEST_FAILED_1",
     "EJPDB0167W: " + "الشكل العامل لقاعدة البيانات لنطاق قاعدة البيانات [{0}] غير صحيح." 
   },
   { "DB_LAYOUT_TEST_SUCCESSFUL_0",
     "EJPDB0158I: " + "الشكل العام لقاعدة البيانات صحيح." 
   },
   { "DB_PAGE_LOCK_TEST_FAILED_0",
     "EJPDB0096W: " + "محددات اقفال الصفحة لقاعدة البيانات غير صحيحة." 
   },
   { "DB_PAGE_LOCK_TEST_FAILED_3",
     "EJPDB0164W: " + "محددات اقفال الصفحة للفهرس [{0}] للجدول [{1}] في نطاق قاعدة البيانات [{2}] غير صحيحة." 
   },
   { "DB_PAGE_LOCK_TEST_SUCCESSFUL_0",
     "EJPDB0095I: " + "محددات اقفال الصفحة لقاعدة البيانات صحيحة." 
   },
   { "DELETE_CACHE_NAME_NOT_POSSIBLE_0",
     "EJPDB0081E: " + "\u200fلا يمكن حذف الاسم المتفرد UniqueName للذاكرة الوسيطة Cache من خلال  via UniqueNameDescriptorHome.delete\u200e(List)\u200e.\u200f"
   },
   { "DEPENDANT_PARAM_MARKER_AMOUNT_SETTING_1",
     "EJPDB0152I: " + "تم تحديد الحد الأقصى لعلامات تمييز المعاملات في عبارات قاعدة البيانات للجداول الفرعية بالقيمة {0}." 
   },
   { "DIFFERENT_DOMAIN_ALREADY_SET_3",
     "EJPDB0126E: " + "تم تنفيذ محاولة لتغيير بيانات قاعدة البيانات لهوية العنصر  [{0}]. لقد تم ضبطها بالفعل الى [{1}] وتم محاولة ضبطها الى [{2}]." 
   },
   { "DIFFERENT_PERSISTER_ALREADY_SET_3",
     "EJPDB0137E: " + "تم القيام بمحاولة لتحويل التجهيز الدائم الى [{0}]. لقد تم تحديده بالفعل الى نطاق قاعدة البيانات الدائم [{1}] وتم اجراء محاولة لتحديده لنطاق قاعدة البيانات الدائم [{2}]." 
   },
   { "DIFFERENT_RESOURCE_TYPE_ALREADY_SET_3",
     "EJPDB0127E: " + "تم تنفيذ محاولة لتغيير نوع المصدر لهوية العنصر [{0}]. لقد تم ضبطها بالفعل الى [{1}] وتم محاولة ضبطها الى [{2}]." 
   },
   { "DOMAINS_NOT_AVAILABLE_0",
     "EJPDB0130E: " + "نطاقات قواعد البيانات المتعددة غير متاحة حاليا." 
   },
   { "DOMAIN_AVAILABLE_AGAIN_1",
     "EJPDB0118I: " + "نطاق قاعدة البيانات {0} أصبح متاح مرة أخرى." 
   },
   { "DOMAIN_INFO_MISSING_1",
     "EJPDB0132E: " + "لا يمكن استرجاع معلومات نطاق قاعدة البيانات لهوية العنصر {0}." 
   },
   { "DOMAIN_NOT_AVAILABLE_1",
     "EJPDB0101E: " + "نطاق قاعدة البيانات {0} غير متاح حاليا." 
   },
   { "DOMAIN_TRACKER_CANNOT_BE_STARTED_1",
     "EJPDB0103E: " + "لا يمكن بدء DomainTracker daemon لنطاق قاعدة البيانات {0}." 
   },
   { "DOMAIN_TRACKER_INIT_FAILED_1",
     "EJPDB0109E: " + "فشل في بدء تشغيل daemon تتبع نطاق قاعدة البيانات {0}." 
   },
   { "DOMAIN_TRACKER_WAIT_TIME_SET_TO_DEFAULT_1",
     "EJPDB0116W: " + "زمن الانتظار بين محاولتي daemon تتبع نطاق قاعدة البيانات تم ضبطه الى القيمة المفترضة {0}." 
   },
   { "DUPLICATE_NAME_1",
     "EJPDB0046E: " + "الاسم المتفرد المطلوب تحديده، {0}، مكرر." 
   },
   { "DUPLICATE_NAME_3",
     "EJPDB0169E: " + "لا يمكن تخصيص الاسم المتفرد [{0}] الى المصدر ذو كود العنصر [{1}] لأنه مكرر. حيث تم تخصيصه بالفعل الى المصدر ذو كود العنصر [{2}]." 
   },
   { "ERROR_DURING_DELETION_OF_WEB_MODULE_1",
     "EJPDB0065E: " + "حدث خطأ أثناء حذف web module [{0}]." 
   },
   { "ERROR_DURING_PROCESSING_DEPENDANT_TABLE_1",
     "EJPDB0037E: " + "حدث خطأ أثناء معالجة جدول dependent. \u200fالتصرف هو: \u200f{0}\u200f.\u200f"
   },
   { "ERROR_IGNORED_1",
     "EJPDB0009E: " + "حدث خطأ ولكن تم تجاهله: [{0}]." 
   },
   { "ERROR_IN_REGEXP_1",
     "EJPDB0094E: " + "العبارة العادية ''{0}'' غير صحيحة." 
   },
   { "ERROR_OCCURRED_WHEN_CREATING_DOMAIN_TRACKER_1",
     "EJPDB0108E: " + "حدث خطأ عند تكوين daemon التتبع لنطاق قاعدة البيانات {0}." 
   },
   { "ERROR_WHEN_REGISTERING_GLOBAL_TRANSACTION_LISTENER_DEBUG_MODULE_0",
     "EJPDB0156W: " + "حدث خطأ عند تسجيل وحدة البرنامج للتعاملات العامة، تخطي..." 
   },
   { "ERROR_WHEN_UNREGISTERING_GLOBAL_TRANSACTION_LISTENER_DEBUG_MODULE_0",
     "EJPDB0157W: " + "حدث خطأ عند الغاء تسجيل وحدة البرنامج للتعاملات العامة، تخطي..." 
   },
   { "FETCH_SIZE_SETTING_1",
     "EJPDB0154I: " + "تم تحديد حجم الاحضار لفئة النتائج بالقيمة {0}." 
   },
   { "FILE_FOR_LOCALE_OR_KEY_NOT_FOUND_3",
     "EJPDB0014W: " + "لا يمكن ايجاد الملف {0} للغة {1}. \u200fأو المفتاح \u200f{2} \u200fلا يمكن ايجاده.\u200f"
   },
   { "FILE_NOT_FOUND_1",
     "EJPDB0017E: " + "لا يمكن ايجاد الملف {0}." 
   },
   { "GLOBAL_TRANSACTION_SETTING_1",
     "EJPDB0150I: " + "تم تحديد التعاملات العامة لكل عمليات قاعدة البيانات بالقيمة {0}." 
   },
   { "GUPID_FORMAT_INVALID_1",
     "EJPDB0067E: " + "نسق هوية portal المتفردة بشكل شامل [{0}] غير صحيح." 
   },
   { "HIGHEST_LPID_NOT_RETRIEVED_0",
     "EJPDB0074E: " + "لا يمكن استعادة أعلى هوية portal محلي من ID_TABLE." 
   },
   { "HOST_NAME_UNKNOWN_2",
     "EJPDB0086W: " + "لا يمكن استعادة اسم اسنظام الرئيسي. \u200fتم اسقاط \u200f{0}\u200f.\u200f \u200fالرسالة هي: \u200f{1}\u200f" 
   },
   { "INCORRECT_DB_ENCODING_SETTING_1",
     "EJPDB0161I: " + "المحددات الخاصة بتجاهل عمليات تكويد قاعدة البيانات غير الصحيحة تم تحديدها للقيمة {0}." 
   },
   { "INIT_OF_COLLATION_MAPPING_CAUSED_ERROR_0",
     "EJPDB0143E: " + "الاعداد للبدء لمناظرة الاسم للغة تجميع DB2 تسبب في خطأ." 
   },
   { "INIT_OF_DOMAIN_FACTORY_CAUSED_ERROR_0",
     "EJPDB0104E: " + "بدء تشغيل معامل نطاق قاعدة البيانات أدى الى حدوث خطأ." 
   },
   { "INSERT_OF_IDGENERATOR_FAILED_0",
     "EJPDB0077E: " + "فشل في ادراج بيانات IDGenerator جديدة." 
   },
   { "INTERNAL_ERROR_0",
     "EJPDB0013E: " + "خطأ داخلي." 
   },
   { "INTERNAL_ERROR_OID_AND_EXTID_FOUND_2",
     "EJPDB0131E: " + "ادخال البيانات تتضمن على كلا من هوية العنصر الدائمة {0} وهوية عنصر طبقا لسلسة بيانات {1}." 
   },
   { "INVALID_ATTRIBUTE_SPECIFIED_1",
     "EJPDB0091E: " + "لا يتم دعم الخاصية المميزة ''{0}''." 
   },
   { "INVALID_DATABASE_DOMAIN_IDS_1",
     "EJPDB0113W: " + "حدث خطأ في قراءة نطاقات قاعدة البيانات المخصصة لنوع المصدر  [{0}]." 
   },
   { "INVALID_OBJECT_TYPE_1",
     "EJPDB0176E: " + "نوع العنصر {0} غير صحيح في النطاق المحدد." 
   },
   { "INVALID_PREFERENCE_DATA_1",
     "EJPDB0069E: " + "التفضيل [key = {0}] يحتوي على بيانات غير صحيحة." 
   },
   { "JDBC_SPEC_LEVEL_TOO_LOW_5",
     "EJPDB0179W: " + "لا يقوم مشغل JDBC لنطاق قاعدة البيانات {4} بتجهيز مستوى محددات JDBC المطلوب. JDBC {0}.{1} مطلوب، لكن تم ايجاد  JDBC {2}.{3}." 
   },
   { "JNDI_NAME_BOUND_TO_DIFFERENT_OBJECT_2",
     "EJPDB0128E: " + "اسم JNDI [{0}] مرتبط بالفعل الى عنصر [{1}] مختلف." 
   },
   { "JNDI_NAME_NOT_BOUND_1",
     "EJPDB0093E: " + "لا يمكن ايجاد اسم JNDI {0}." 
   },
   { "JNDI_NAME_NOT_UNBOUND_1",
     "EJPDB0129W: " + "اسم JNDI {0} لا يمكن الغاء دمجه." 
   },
   { "KEY_CONTAINS_INVALID_CLIENT_DEFINITION_1",
     "EJPDB0016W: " + "المفتاح {0} يتضمن تعريف client غير صحيح." 
   },
   { "LOCALE_FALLBACK_SETTING_1",
     "EJPDB0149I: " + "تم تحديد تبديل اللغة للاستعلامات بالقيمة {0}." 
   },
   { "LOOKUP_OF_LPID_WITHOUT_MAPPING_1",
     "EJPDB0121E: " + "لا يمكن البحث عن هوية legacy local Portal ID [{0}]، لأنه لا يوجد مناظرة بين هوية Portal المحلية وهوية Portal المتفردة بطريقة شاملة." 
   },
   { "LPID_NULL_FOR_SCOPED_RESOURCE_1",
     "EJPDB0073E: " + "تم ايجاد <NULL> كقيمة لهوية portal المحلية لنوع المصدر ({0})، الذي تم تحديد نطاقه بواسطة \u200fportal\u200f الظاهري." 
   },
   { "LPID_TO_GUPID_MAPPING_MISSING_2",
     "EJPDB0133E: " + "مناظرة هوية portal المحلي {0} الى هوية portal المتفرد الشامل مفقود لهوية العنصر {1}." 
   },
   { "MACHINE_ID_NOT_SET_1",
     "EJPDB0139E: " + "لم يتم تحديد كود جهاز وحدة الخدمة ''datasource.machineid''. القيمة الحالية هي [{0}]." 
   },
   { "MULTIPLE_ASSIGNMENTS_OF_DATABASE_DOMAINS_3",
     "EJPDB0115W: " + "يوجد عدة تخصيصات لنطاقات قاعدة البيانات الخاصة بنوع  المصدر [{0}]. مناظرة النطاق الأولى التي تم تسجيلها هي [{2}]، ومناظرة النطاق الجديدة هي [{1}]." 
   },
   { "MULTIPLE_VALUES_RETURNED_0",
     "EJPDB0038E: " + "تم اعطاء عدة قيم." 
   },
   { "MULTIPLE_VALUES_RETURNED_UNEXPECTEDLY_0",
     "EJPDB0173E: " + "يتم ارجاع عدة قيم، عند توقع قيمة واحدة فقط." 
   },
   { "NEITHER_OID_NOR_UNIQUE_NAME_1",
     "EJPDB0124E: " + "مجموعة الحروف المحددة [{0}] لا يمكن فك تسلسلها كهوية عنصر ولا يمكن حلها كاسم متفرد." 
   },
   { "NO_DOMAINS_ASSIGNED_1",
     "EJPDB0100E: " + "لا يمكن تحديد نطاقات قاعدة البيانات لنوع المصدر [{0}]. ولكن يتم استخدام كل نطاقات قاعدة البيانات المتاحة." 
   },
   { "NO_ENTRY_FOR_DESC_FOUND_FOR_LOCALE_2",
     "EJPDB0015W: " + "لا يمكن ايجاد ادخال للوصف {0} الى اللغة {1}." 
   },
   { "NO_RESOURCE_HOME_ASSIGNED_2",
     "EJPDB0110E: " + "حدث خطأ في الحصول على هوية عنصر نطاق قاعدة البيانات [{0}]، لأنه لا يوجد مكان رئيسي للمصدر مخصص لنوع المصدر [{1}]." 
   },
   { "NO_RESOURCE_HOME_RETURNED_2",
     "EJPDB0111E: " + "لا يوجد عنصر مكان رئيسي للمصدر خاص بواجهة تعامل المكان الرئيسي للمصدر المطلوبة [{0}] ونطاق قاعدة البيانات [{1}]." 
   },
   { "NO_VALUE_FOUND_3",
     "EJPDB0039E: " + "لم يتم ايجاد قيمة الى {0}، dependent {1}، selector {2}." 
   },
   { "OBJECTS_NOT_FOUND_1",
     "EJPDB0172E: " + "لم يتم ايجاد بعض العناصر (التي تم تعريفها بواسطة {0}) في قاعدة البيانات." 
   },
   { "OBJECT_EXISTS_BUT_NOT_FOUND_0",
     "EJPDB0060E: " + "العنصر موجود، ولكن لا يمكن ايجاده في قاعدة البيانات." 
   },
   { "OBJECT_EXISTS_BUT_NOT_FOUND_2",
     "EJPDB0174E: " + "العنصر، الذي تم تعريفه بواسطة {0}، موجود في قاعدة البيانا، لكن ليس بالنوع {1}." 
   },
   { "OBJECT_NOT_FOUND_0",
     "EJPDB0031E: " + "لم يتم ايجاد العنصر في قاعدة البيانات." 
   },
   { "OBJECT_NOT_FOUND_1",
     "EJPDB0171E: " + "لم يتم ايجاد العنصر ( الذي تم تعريفه بواسطة {0}) في قاعدة البيانات." 
   },
   { "OID_ALLOCATION_FAILED_0",
     "EJPDB0032E: " + "فشل في تخصيص OID." 
   },
   { "PARAM_MARKER_AMOUNT_SETTING_1",
     "EJPDB0151I: " + "تم تحديد الحد الأقصى لعلامات تمييز المعاملات بالقيمة {0}." 
   },
   { "PORTAL_ID_ILLEGAL_FORMAT_0",
     "EJPDB0090E: " + "نسق هوية Portal غير صحيح." 
   },
   { "PORTAL_ID_WAS_NULL_0",
     "EJPDB0089E: " + "هوية Portal كانت null." 
   },
   { "PORT_DEF_LOOKUP_ERROR_1",
     "EJPDB0175E: " + "حدث خطأ في طبقة قاعدة البيانات عند البحث عن تعريف portlet {0}." 
   },
   { "PROCESS_ID_COULD_NOT_BE_RETRIEVED_2",
     "EJPDB0087W: " + "لا يمكن استعادة هوية عملية JVM المحدد. \u200fتم اسقاط \u200f{0}\u200f.\u200f \u200fالرسالة هي: \u200f{1}\u200f" 
   },
   { "RELEASE_CAUSED_ERROR_1",
     "EJPDB0102E: " + "فشل في فك اتصال قاعدة البيانات بنطاق قاعدة البيانات {0}." 
   },
   { "RESOURCE_NOT_EXISTS_1",
     "EJPDB0057E: " + "المصدر ({0}) غير موجود." 
   },
   { "RUNTIME_EXCEPTION_OCCURRED_0",
     "EJPDB0033E: " + "حدث خطأ وقت التشغيل." 
   },
   { "SAME_OID_EXISTS_WITH_DIFFERENT_DOMAIN_2",
     "EJPDB0125E: " + "هوية العنصر الموجودة [{0}] وهوية العنصر التي تم قراءتها من قاعدة البيانات متطابقتين، ولكن نطاق قاعدة البيانات مختلف. هوية العنصر التي تم قراءتها من قاعدة البيانات لها نطاق قاعدة بيانات [{1}]." 
   },
   { "SAME_OID_EXISTS_WITH_DIFFERENT_DOMAIN_3",
     "EJPDB0120E: " + "هوية العنصر الموجودة [{0}] وهوية العنصر التي تم فك تسلسلها  [{1}] متطابقتين، ولكن نطاق قاعدة البيانات الخاص بهما مختلف. هوية العنصر التي تم فك تسلسلها هي نطاق قاعدة البيانات [{2}]." 
   },
   { "SCHEDULER_TASK_NOT_CREATED_1",
     "EJPDB0140E: " + "فشل في الاعداد  لبدء عملية اعادة التنظيم. {0}" 
   },
   { "SCOPED_IDGENERATOR_IS_NULL_1",
     "EJPDB0076W: " + "لم يتم تعريف IDGenerator محدد النطاق لنوع المصدر {0}." 
   },
   { "SQL_EXCEPTION_CAUGHT_WHEN_ADDING_CREDENTIAL_0",
     "EJPDB0066E: " + "تم ايجاد خطأ SQL عند اضافة بيانات هوية." 
   },
   { "SQL_EXCEPTION_CAUGHT_WHEN_INITIALIZING_IDGENERATORFACTORY_0",
     "EJPDB0064E: " + "تم ايجاد خطأ SQL عند تشغيل IDFactory." 
   },
   { "TABLE_LAYOUT_DETERMINATION_FAILED_2",
     "EJPDB0136E: " + "فشل في تحديد الشكل العام للجدول {0} في نطاق قاعدة البيانات {1}." 
   },
   { "TRANSACTIONCONTROL_NOT_FOUND_0",
     "EJPDB0088E: " + "لا يمكن ايجاد TransactionControl." 
   },
   { "TRANSACTION_TIMEOUT_SETTING_1",
     "EJPDB0153I: " + "تم تحديد وقت الانتهاء للمعاملات المفتوحة بالقيمة {0}." 
   },
   { "TXHELPER_START_FAILED_0",
     "EJPDB0134E: " + "لا يمكن بدء تشغيل TransactionHelper utility class." 
   },
   { "TX_ISOLATION_LEVEL_NOT_READ_COMMITTED_1",
     "EJPDB0063W: " + "لم يتم ضبط مستوى transaction isolation الى READ_COMMITTED. \u200fالقيمة الحالية هي \u200f{0}.\u200f" 
   },
   { "UNABLE_TO_INSERT_REASON_UNKNOWN_0",
     "EJPDB0036E: " + "لا يمكن الادراج INSERT في قاعدة البيانات." 
   },
   { "UNABLE_TO_RETRIEVE_UNIQUE_NAME_0",
     "EJPDB0068E: " + "لا يمكن استعادة الاسم المتفرد." 
   },
   { "UNEXPECTED_TRANSACTION_ROLLBACK_OCCURRED_0",
     "EJPDB0162E: " + "تم التراجع عن المعاملة بطريقة غير متوقعة، عند محاولة تخصيصها." 
   },
   { "UNIQUE_CONSTRAINT_PREVENTED_STORAGE_1",
     "EJPDB0123E: " + "حدث خطأ في تخزين المصدر [{0}] لأنه كان سيخرق حظر متفرد." 
   },
   { "UNIQUE_NAMES_NOT_SUPPORTED_FOR_OBJECTTYPE_3",
     "EJPDB0163E: " + "لا يمكن تخصيص الاسم المتفرد [{0}] لكود العنصر [{1}]، لأن الأسماء المتفردة غير مدعمة لنوع العنصر [{2}]." 
   },
   { "UNKNOWN_DBMS_1",
     "EJPDB0141E: " + "لا يمكن التعرف على نظام ادارة قاعدة البيانات {0} كنظام مدعم." 
   },
   { "UNKNOWN_RESOURCE_TYPE_1",
     "EJPDB0114W: " + "حدث خطأ في قراءة تخصيصات نطاقات قاعدة البيانات لنوع المصدر بالاسم  [{0}]." 
   },
   { "UNRESOLVABLE_OBJECT_CYCLE_1",
     "EJPDB0071E: " + "فشل في ازالة مصدر قاعدة البيانات {0} بسبب دورة parent <-> child لا يمكن حلها." 
   },
   { "UNSAFE_TO_RELEASE_UNIQUE_NAME_2",
     "EJPDB0142W: " + "ليس من المأمون اصدار الاسم المتفرد{0} (نوع العنصر {1}) بسبب وجود خطأ، حدث أثناء التحقق من التواجد." 
   },
   { "UNSCOPED_IDGENERATOR_IS_NULL_1",
     "EJPDB0075W: " + "لم يتم تعريف IDGenerator غير محدد النطاق لنوع المصدر {0}." 
   },
   { "USERTRANSACTION_NOT_FOUND_0",
     "EJPDB0062E: " + "لا يمكن ايجاد UserTransaction." 
   },
   { "VIRTUAL_PORTAL_MAPPING_ERROR_0",
     "EJPDB0080E: " + "حدث خطأ أثناء مناظرة \u200fportal\u200f الظاهري. \u200fأنظر الخطأ المتداخل للحصول على مزيد من التفاصيل.\u200f" 
   },
   { "VP_DOES_NOT_EXIST_0",
     "EJPDB0092E: " + "\u200fportal\u200f الظاهري المطلوب لم يعد موجود في قاعدة البيانات." 
   },
   { "WRONG_DATABASE_DOMAIN_ASSIGNED_2",
     "EJPDB0112W: " + "هوية العنصر [{0}] لها بيانات نطاق قاعدة بيانات غير صحيحة [{1}]." 
   }
   };

   /**
    * ListResourceBundle calls this the first time a key is looked up and copies the rows into its
    * own hash map. Later lookups read that map, so an already loaded bundle does not consult the
    * array again, and editing the table only takes effect for newly loaded bundles.
    */
   @Override
   public Object[][] getContents() {
      // Returns the shared static array itself rather than a copy, so every call returns the same
      // object. Joining the code prefix and the text with + in each value is a constant
      // expression, so each value is a single string and no string building happens when the
      // bundle loads.
      return resources;
   }
}
