/*
 * Supplies the Arabic texts for the data store component's messages as a ListResourceBundle.
 * ResourceBundle.getBundle picks this class by its "_ar" suffix for an Arabic locale and falls
 * back to the parent bundle for any key not listed here. The only behavior is getContents handing
 * over the static key/value table below; ListResourceBundle reads that table on the first lookup
 * and answers later getString calls from its own cached map. Callers pass a key and, where the
 * text has placeholders, fill them with java.text.MessageFormat-style arguments.
 */
package com.ibm.wps.datastore.resources;

import java.util.ListResourceBundle;

/**
 * Arabic messages of the data store component.
 */
public class DataStoreMessages_ar extends ListResourceBundle
{

   /* (non-Javadoc)
    * @see java.util.ListResourceBundle#getContents()
    */
   public Object[][] getContents()
   {
      // Returns the shared static array itself rather than a copy. ListResourceBundle calls this
      // once, lazily, and copies each pair into its internal lookup map, so later changes to the
      // array would not reach lookups already served. A null key or value in any row would make
      // that first load throw a NullPointerException. If two rows ever shared a key, the later row
      // would silently win.
      return resources;
   }


   static private final Object[][] resources = { 
          
  { "DATABASE_ACCESS_ERROR_0",
    "EJPDB0002E: " +
    "\u200fحدث خطأ أثناء التوصل لقاعدة البيانات.\u200f" }, 
  { "DATABASE_ACCESS_ERROR_1",
    "EJPDB0001E: " +
    "\u200fحدث خطأ أثناء التوصل لقاعدة البيانات.\u200f " +
    "\u200fأخر عبارة \u200fSQL \u200fهي \u200f[\u200f{0}\u200f].\u200f" },
  { "CLEANUP_ERROR_0",
    "EJPDB0003E: " +
    "\u200fحدث خطأ أثناء عملية \u200fcleanup.\u200f" },
  { "ERROR_IGNORED_1",
    "EJPDB0009E: " +
    "\u200fحدث خطأ ولكن تم تجاهله: \u200f[{0}].\u200f" },
  { "INTERNAL_ERROR_0",
    "EJPDB0013E: " +
    "\u200fخطأ داخلي.\u200f" },

  { "FILE_NOT_FOUND_1", 
    "EJPDB0017E: " +
    "\u200fالملف \u200f{0} \u200fلا يمكن ايجاده.\u200f" }, 

  { "FILE_FOR_LOCALE_OR_KEY_NOT_FOUND_3", 
    "EJPDB0014W: " +
      "\u200fالملف \u200f{0}\u200f الخاص بمحددات اللغة \u200f{1} \u200fغير موجود.\u200f " +
      "\u200fأو المفتاح \u200f{2} \u200fلا يمكن ايجاده.\u200f" }, 
  { "NO_ENTRY_FOR_DESC_FOUND_FOR_LOCALE_2", 
    "EJPDB0015W: " +
    "\u200fلا يمكن ايجاد أي ادخال الى \u200fDesc \u200f{0} \u200fلمحددات اللغة \u200f{1}.\u200f" }, 

  { "KEY_CONTAINS_INVALID_CLIENT_DEFINITION_1", 
    "EJPDB0016W: " +
    "\u200fالمفتاح \u200f{0} \u200fيحتوي على تعريف وحدة تابعة \u200fclient definition \u200fغير صحيح.\u200f" }, 

  { "DATABASE_CHANGED_1", 
    "EJPDB0030E: " +
    "\u200fتم تغيير قاعدة البيانات منذ تكوين عنصر البيانات \u200f[ObjectID = \u200f{0}\u200f].\u200f" },
  { "OBJECT_NOT_FOUND_0", 
    "EJPDB0031E: " +
    "\u200fلم يتم ايجاد العنصر في قاعدة البيانات.\u200f" }, 
  { "OID_ALLOCATION_FAILED_0",
    "EJPDB0032E: " +
    "\u200fفشلت عملية تخصيص \u200fOID.\u200f" },
  { "RUNTIME_EXCEPTION_OCCURRED_0", 
    "EJPDB0033E: " +
    "\u200fحدث خطأفي التشغيل. \u200f" }, 
  { "COULD_NOT_UPDATE_ID_TABLE_0", 
    "EJPDB0034E: " +
    "\u200fلا يمكن تعديل \u200fID_TABLE.\u200f" }, 
  { "COULD_NOT_READ_ID_TABLE_0", 
    "EJPDB0035E: " +
    "\u200fلا يمكن القراءة من \u200fID_TABLE.\u200f" }, 
  { "UNABLE_TO_INSERT_REASON_UNKNOWN_0", 
    "EJPDB0036E: " +
    "\u200fلا يمكن الادراج في قاعدة البيانات.\u200f" }, 
  { "ERROR_DURING_PROCESSING_DEPENDANT_TABLE_1", 
    "EJPDB0037E: " +
    "\u200fحدث خطأ أثناء تشغيل جدول مستقل.\u200f " +
    "\u200fالتصرف هو: \u200f{0}.\u200f" }, 
  { "MULTIPLE_VALUES_RETURNED_0", 
    "EJPDB0038E: " +
    "\u200fتم ارجاع قيم متعددة.\u200f" },
  { "NO_VALUE_FOUND_3",
    "EJPDB0039E: " +
    "\u200fلم يتم ايجاد قيمة بالنسبة الى \u200f{0}\u200f، dependant \u200f{1}\u200f، selector \u200f{2}.\u200f" }, 
  { "DUPLICATE_NAME_1",
    "EJPDB0046E: " +
    "\u200fالاسم المميز المطلوب تحديده، \u200f{0}\u200f، \u200fمكرر.\u200f" }, 
  { "CONCURRENT_MODIFICATION_EXCEPTION_0",
    "EJPDB0047E: " +
    "\u200fحدث خطأ تعديل متزامن.\u200f" }, 

  { "COULD_NOT_INSERT_NEW_LOCAL_PORTAL_ID_1", 
    "EJPDB0051E: " +
    "\u200fلا يمكن ادراج كود \u200fportal ID \u200f({0})\u200f محلي جديد.\u200f" },
  { "COULD_NOT_RESOLVE_UNIQUE_NAME_1",
    "EJPDB0048W: " +  
    "\u200fالاسم المميز، \u200f{0}\u200f، \u200fلا يمكن ايجاده.\u200f" },
  { "COULD_NOT_READ_ENCODED_OID_1",
    "EJPDB0049W: " +
    "\u200fكود العنصر المكود \u200f({0})\u200f لا يمكن قراءته.\u200f" },
        
  { "SQL_EXCEPTION_CAUGHT_WHEN_INITIALIZING_IDGENERATORFACTORY_0",
    "EJPDB0064E: " +	  
    "\u200fحدث خطأ \u200fSQL Exception \u200fأثناء اعداد \u200fIDFactory \u200fللبدء.\u200f" },
  { "SQL_EXCEPTION_CAUGHT_WHEN_ADDING_CREDENTIAL_0",
    "EJPDB0066E: " +	  
    "\u200fحدث خطأ \u200fSQL \u200fأثناء اضافة المعتمدين.\u200f" }, 
  { "CREDENTIAL_NOT_ADDED_RESOURCE_NOT_EXISTS_0",
    "EJPDB0058E: " +	  
    "\u200fلا يمكن اضافة المعتمدين، غير موجود.\u200f" },
  { "CREDENTIAL_NOT_FOUND_0",
    "EJPDB0059E: " +	  
    "\u200fلم يتم ايجاد المعتمدين.\u200f" }, 
  { "OBJECT_EXISTS_BUT_NOT_FOUND_0",
    "EJPDB0060E: " +	  
    "\u200fالعنصر موجود بالفعل، لكن لا يمكن ايجاده في قاعدة البيانات.\u200f" }, 
  { "RESOURCE_NOT_EXISTS_1",
    "EJPDB0057E: " +	  
    "\u200fالمصدر \u200f({0})\u200f غير موجود.\u200f" }, 
  { "DATASOURCE_NOT_FOUND_1",
    "EJPDB0061E: " +
    "\u200fلا يمكن ايجاد مصدر البيانات \u200f{0}\u200f" },
  { "USERTRANSACTION_NOT_FOUND_0",
    "EJPDB0062E: " +
    "\u200fلا يمكن ايجاد \u200fUserTransaction.\u200f" }, 
  { "TX_ISOLATION_LEVEL_NOT_READ_COMMITTED_1", 
    "EJPDB0063W: " + 
    "\u200fلم يتم تحديد \u200ftransaction isolation level \u200fبالقيمة \u200fREAD_COMMITTED.\u200f \u200fالقيمة الحالية هي \u200f{0}.\u200f" },
  { "ERROR_DURING_DELETION_OF_WEB_MODULE_1", 
    "EJPDB0065E: " + 
    "\u200fحدث خطأ أثناء حذف وحدة برامج الانترنت \u200f[\u200f{0}\u200f].\u200f" },
  { "INVALID_PREFERENCE_DATA_1",
    "EJPDB0069E: " +
    "\u200fيحتوي التفضيل \u200f[key = \u200f{0}\u200f]\u200f على بيانات غير صحيحة.\u200f" }, 
  { "UNABLE_TO_RETRIEVE_UNIQUE_NAME_0",
    "EJPDB0068E: " +
    "\u200fلا يمكن استرجاع الاسم المميز.\u200f" },
  { "DB2_ENVIRONMENT_NOT_CONFIGURED_PROPERLY_0",
    "EJPDB0070E: " +
    "\u200fلم يتم توصيف بيئة تشغيل \u200fDB2\u200f بطريقة صحيحة.\u200f" },
  { "GUPID_FORMAT_INVALID_1",
    "EJPDB0067E: " +
    "\u200fالنسق الخاص بكود \u200fportal \u200fالشامل المميز \u200f{0}\u200f]\u200f غير صحيح.\u200f" }, 
  { "UNRESOLVABLE_OBJECT_CYCLE_1",
    "EJPDB0071E: " +
    "\u200fفشل في عملية \u200fCleanup\u200f لمصادر قاعدة البيانات \u200f{0}\u200f بسبب دورة \u200fparent <-> child cycle\u200f لا يمكن تداركها.\u200f" },
  { "CLEANUP_RESOURCE_CYCLE_1",
    "EJPDB0072E: " +
    "\u200fحدث خطأ أثناء دورة عملية \u200fcleanup \u200f{0}.\u200f" }, 
  { "LPID_NULL_FOR_SCOPED_RESOURCE_1",
    "EJPDB0073E: " +
    "\u200fتم ايجاد \u200f<NULL>\u200f كقيمة لكود \u200fportal\u200f المحلي لنوع المصدر \u200f({0})\u200f، الذي تم تحديد نطاقه بواسطة \u200fportal\u200f الظاهري.\u200f" },
  { "HIGHEST_LPID_NOT_RETRIEVED_0",
    "EJPDB0074E: " +
    "\u200fلا يمكن استرجاع أعلى كود \u200fportal\u200f محلي من \u200fID_TABLE.\u200f" }, 
  { "UNSCOPED_IDGENERATOR_IS_NULL_1",
    "EJPDB0075W: " +
    "\u200fلم يتم تعريف \u200fIDGenerator\u200f الذي لم يتم تحديد نطاق له لنوع المصدر \u200f{0}.\u200f" }, 
  { "SCOPED_IDGENERATOR_IS_NULL_1",
    "EJPDB0076W: " +
    "\u200fلم يتم تعريف \u200fIDGenerator\u200f الذي تم تحديد نطاق له لنوع المصدر \u200f{0}.\u200f" }, 
  { "INSERT_OF_IDGENERATOR_FAILED_0",
    "EJPDB0077E: " +
    "\u200fفشل ادراج بيانات \u200fIDGenerator\u200f جديدة.\u200f" }, 
  { "COULD_NOT_DELETE_ALL_IDGENERATORS_0",
    "EJPDB0078W: " +
    "\u200fلم يتم حذف بعض بيانات \u200fIDGenerators\u200f القديمة.\u200f" }, 
  { "ACCESS_TO_DESTROYED_IDGENERATOR_1",
    "EJPDB0079E: " +
    "\u200fتم التوصل الى \u200eIDGenerator \u200e[ResourceType = \u200e{0}\u200e]\u200e التي حدث بها تلف بطريقة غير مسموح بها.\u200f" }, 
  { "VIRTUAL_PORTAL_MAPPING_ERROR_0",
    "EJPDB0080E: " +
    "\u200fحدث خطأ أثناء مناظرة \u200fVirtual Portal.\u200f " +
    "\u200fأنظر الخطأ المتداخل للحصول على مزيد من التفاصيل.\u200f" }, 
  { "DELETE_CACHE_NAME_NOT_POSSIBLE_0",
    "EJPDB0081E: " +
    "\u200fلا يمكن حذف \u200fUniqueName\u200f للذاكرة الوسيطة من  خلال \u200fUniqueNameDescriptorHome.delete\u200e(List)\u200e." }, 
  { "DB_CASE_SENSITIVITY_TEST_SUCCESSFUL_0",
    "EJPDB0082I: " +
    "\u200fتلتزم قاعدة البيانات بحالة الحروف.\u200f" }, 
  { "DB_CASE_SENSITIVITY_TEST_FAILED_0",
    "EJPDB0083W: " +
    "\u200fقاعدة البيانات لا تلتزم بحالة الحروف.\u200f" }, 
  { "DB_CHARACTER_ENCODING_TEST_SUCCESSFUL_0",
    "EJPDB0084I: " +
    "\u200fتكويد الحروف لقاعدة البيانات صحيح.\u200f" }, 
  { "DB_CHARACTER_ENCODING_TEST_FAILED_0",
    "EJPDB0085W: " +
    "\u200fتكويد الحروف لقاعدة البيانات ليس \u200fUTF-8." }, 
  { "HOST_NAME_UNKNOWN_2",
    "EJPDB0086W: " +
    "\u200fلا يمكن استرجاع اسم النظام الرئيسي.\u200f " + 
    "\u200fتم اسقاط \u200f{0}.\u200f " +
    "\u200fالرسالة هي: \u200f{1}\u200f" }, 
  { "PROCESS_ID_COULD_NOT_BE_RETRIEVED_2",
    "EJPDB0087W: " +
    "\u200fلا يمكن استرجاع كود عملية لهذا \u200fJVM.\u200f " + 
    "\u200fتم اسقاط \u200f{0}.\u200f " +
    "\u200fالرسالة هي: \u200f{1}\u200f" }, 
  { "TRANSACTIONCONTROL_NOT_FOUND_0",
    "EJPDB0088E: " +	  
    "\u200fلا يمكن ايجاد \u200fTransactionControl.\u200f" }, 
  { "PORTAL_ID_WAS_NULL_0",
    "EJPDB0089E: " +	  
    "\u200fكود \u200fPortal ID\u200f كان بقيمة صفرية.\u200f" }, 
  { "PORTAL_ID_ILLEGAL_FORMAT_0",
    "EJPDB0090E: " +	  
    "\u200fنسق كود \u200fPortal\u200f غير صحيح.\u200f" }, 
  { "INVALID_ATTRIBUTE_SPECIFIED_1",
    "EJPDB0091E: " +
    "\u200fالخاصية المميزة \u200f{0}\u200f غير مدعمة.\u200f" },
  { "VP_DOES_NOT_EXIST_0",
    "EJPDB0092E: " +
    "\u200fلن تعد \u200fVirtual Portal\u200f المطلوبة موجودة بقاعدة البيانات بعد الآن.\u200f" },
  { "JNDI_NAME_NOT_BOUND_1",
    "EJPDB0093E: " +
    "\u200fلا يمكن ليجاد اسم JNDI \u200f{0}\u200f" }
   };
}
