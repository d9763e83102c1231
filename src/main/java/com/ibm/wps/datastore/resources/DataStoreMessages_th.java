/*
 * Supplies the Thai texts for the datastore layer's message keys as a java.util.ListResourceBundle
 * whose getContents hands back one static table of key/text pairs. ResourceBundle.getBundle picks
 * this class when the requested locale's language is th. It reads the pairs into its lookup and
 * returns them through getString or getObject. Each text opens with an EJPDB code ending in E, W
 * or I, followed by numbered placeholders such as {0} that a formatter fills from the caller's
 * arguments. The only state is that static table, and no call order is needed.
 */
package com.ibm.wps.datastore.resources;

import java.util.ListResourceBundle;

/**
 * The _th suffix is what lets ResourceBundle's candidate search for the base name
 * com.ibm.wps.datastore.resources.DataStoreMessages match this class for Thai. Suffix, package and
 * base name must stay in step, or getBundle falls back to other candidates. A key absent from this
 * table is looked up in the parent bundles that ResourceBundle chains in. If none of them has it,
 * getString throws MissingResourceException, so removing a row here changes which text appears
 * rather than failing on its own.
 */
public class DataStoreMessages_th extends ListResourceBundle
{

    /**
     * ListResourceBundle declares getContents as protected and abstract. This override widens it
     * to public, which Java permits, so code outside the package can read the raw pairs too. The
     * superclass calls it to build its key lookup the first time a key is requested, not when the
     * bundle is constructed.
     */
    @Override
    public Object[][] getContents()
    {
        // Returns the static array itself rather than a copy, so every instance and every caller
        // shares the same rows. The array is never null here: being static, it is filled during
        // class initialisation, before any instance exists to call this method, even though it is
        // declared below it. Each row is a two-element array. Index 0 holds the String key and
        // index 1 the text returned for it.
        return resources;
    }

    /**
     * The number ending each key equals how many distinct placeholders its text uses.
     * DATABASE_ACCESS_ERROR_4 uses {0} to {3}, while DATABASE_ACCESS_ERROR_0 uses none, so callers
     * choose the key by how many arguments they pass. Placeholders bind by index, not by their
     * place in the sentence. MULTIPLE_ASSIGNMENTS_OF_DATABASE_DOMAINS_3 prints {2} before {1}, so
     * argument index 2, the first-registered mapping, appears first. Under
     * java.text.MessageFormat, the doubled apostrophes around {0} in ERROR_IN_REGEXP_1 print one
     * literal quote and keep the placeholder live. A lone apostrophe would quote out the text
     * after it. Row order has no effect on lookup.
     */
    private static final Object[][] resources = 
    {
        { "ACCESS_TO_DESTROYED_IDGENERATOR_1", "EJPDB0079E: มีการเข้าถึง IDGenerator ที่ถูกทำลาย [ResourceType = {0}] อย่างไม่ถูกต้อง" },
        { "CACHE_KEY_CLONING_FAILED_0", "EJPDB0145E: การโคลนคีย์แคชล้มเหลว!" },
        { "CANNOT_ACCESS_DOMAIN_TRACKER_1", "EJPDB0107E: การเข้าถึง tracking daemon สำหรับโดเมนฐานข้อมูล {0} ถูกปฏิเสธ" },
        { "CANNOT_INSTANTIATE_CLASS_1", "EJPDB0147E: ไม่สามารถสร้างอ็อบเจ็กต์จาก Class {0}" },
        { "CANNOT_INSTANTIATE_DOMAIN_TRACKER_1", "EJPDB0106E: ไม่สามารถ instantiate tracking daemon สำหรับโดเมนฐานข้อมูล {0} ได้" },
        { "CANNOT_LOAD_DOMAIN_TRACKER_CLASS_0", "EJPDB0105E: ไม่พบคลาสของ database domain tracking daemon" },
        { "CANNOT_READ_MAPPING_FILE_1", "EJPDB0122W: ไม่สามารถอ่านไฟล์ property [{0}] ซึ่งมีการแม็พระหว่าง Portal ID โลคัล และ globally unique Portal ID ได้" },
        { "CANNOT_RETRIEVE_APP_ID_0", "EJPDB0155W: มีข้อผิดพลาดเกิดขึ้น เมื่อเรียกข้อมูล application ID กำลังข้าม..." },
        { "CANNOT_START_CLEANUP_SERVICE_0", "EJPDB0148I: ไม่สามารถสตาร์ท ResourceCleaner: เซอร์วิสของพอร์ทัลไม่ถูกสตาร์ท!" },
        { "CLEANUP_ERROR_0", "EJPDB0003E: มีข้อผิดพลาดเกิดขึ้นในขณะล้างข้อมูล" },
        { "CLEANUP_RESOURCE_CYCLE_1", "EJPDB0072E: เกิดข้อผิดพลาดระหว่างรอบการล้างข้อมูล {0}" },
        { "COLUMN_DOES_NOT_EXIST_3", "EJPDB0135W: การตรวจสอบว่ามีคอลัมน์ {0} ในตาราง {1} อยู่ในโดเมนฐานข้อมูล {2} ล้มเหลว" },
        { "CONCURRENT_MODIFICATION_EXCEPTION_0", "EJPDB0047E: มี concurrent modification exception เกิดขึ้น" },
        { "COULD_NOT_CREATE_UNIQUE_NAME_2", "EJPDB0097E: ไม่สามารถสร้างชื่อเฉพาะ ''{0}'' สำหรับ object ID {1} เนื่องจากไม่สามารถกำหนดโดเมนฐานข้อมูลได้" },
        { "COULD_NOT_DELETE_ALL_IDGENERATORS_0", "EJPDB0078W: ยังไม่ได้ลบข้อมูลบางส่วนของ IDGenerators ที่ล้าสมัย" },
        { "COULD_NOT_DETERMINE_RES_HOME_INTERFACE_1", "EJPDB0144E: ไม่สามารถระบุโดเมนฐานข้อมูลสำหรับอินเตอร์เฟสโฮมรีซอร์ส {0} ใช้โดเมนฐานข้อมูลที่มีอยู่ทั้งหมดแทน" },
        { "COULD_NOT_INSERT_NEW_LOCAL_PORTAL_ID_1", "EJPDB0051E: ไม่สามารถแทรก portal ID โลคัลใหม่ไ้ด้ ({0})" },
        { "COULD_NOT_OBTAIN_DOMAIN_FROM_OBJECTID_1", "EJPDB0119E: ไม่สามารถรับโดเมนฐานข้อมูลของ object ID [{0}] ได้" },
        { "COULD_NOT_READ_ENCODED_OID_1", "EJPDB0049W: ไม่สามารถอ่าน object ID ({0}) ที่เข้ารหัสได้" },
        { "COULD_NOT_READ_ID_TABLE_0", "EJPDB0035E: ไม่สามารถอ่านจาก ID_TABLE" },
        { "COULD_NOT_RESOLVE_UNIQUE_NAME_1", "EJPDB0048W: ไม่พบชื่อเฉพาะ {0}" },
        { "COULD_NOT_UPDATE_ID_TABLE_0", "EJPDB0034E: ไม่สามารถอัพเดต ID_TABLE" },
        { "CREATE_OF_FED_RES_HOME_FAILED_1", "EJPDB0146E: การสร้างโฮมรีซอร์สที่รวมกันสำหรับ [{0}] ล้มเหลว โปรดกลับไปที่โฮมรีซอร์ส เพื่อใช้โดเมนฐานข้อมูลดีฟอลต์แทน" },
        { "CREDENTIAL_NOT_ADDED_RESOURCE_NOT_EXISTS_0", "EJPDB0058E: ไม่สามารถเพิ่ม credential ได้ ไม่มีรีซอร์สอยู่" },
        { "CREDENTIAL_NOT_FOUND_0", "EJPDB0059E: ไม่พบ credential" },
        { "DATABASE_ACCESS_ERROR_0", "EJPDB0002E: มีข้อผิดพลาดเกิดขึ้นในขณะเข้าถึงฐานข้อมูล" },
        { "DATABASE_ACCESS_ERROR_1", "EJPDB0001E: มีข้อผิดพลาดเกิดขึ้นในขณะเข้าถึงฐานข้อมูล ข้อความ SQL สุดท้าย คือ [{0}]" },
        { "DATABASE_ACCESS_ERROR_3", "EJPDB0098E: มีข้อผิดพลาดเกิดขึ้นในขณะเข้าถึงฐานข้อมูล การทำรายการมีสถานะ [{0}], global ID [{1}] และ local ID [{2}]" },
        { "DATABASE_ACCESS_ERROR_4", "EJPDB0099E: มีข้อผิดพลาดเกิดขึ้นในขณะเข้าถึงฐานข้อมูล ข้อความ SQL สุดท้าย คือ [{0}] การทำรายการมีสถานะ [{1}], global ID [{2}] และ local ID [{3}]" },
        { "DATABASE_CHANGED_1", "EJPDB0030E: ฐานข้อมูลได้ถูกเปลี่ยนแปลงตั้งแต่มีการสร้างอ็อบเจ็กต์ข้อมูล [ObjectID = {0}]" },
        { "DATASOURCE_NOT_FOUND_1", "EJPDB0061E: ไม่พบ DataSource {0}" },
        { "DB2_ENVIRONMENT_NOT_CONFIGURED_PROPERLY_0", "EJPDB0070E: มีการตั้งค่าสภาพแวดล้อม DB2 ที่ไม่เหมาะสม" },
        { "DB_ACCESS_FOR_UNBOUND_RESOURCE_1", "EJPDB0138E: มีความพยายามที่จะเข้าถึงฐานข้อมูลเพื่อเข้าถึงรีซอร์ส {0} แม้ว่ารีซอร์สยังไม่ได้ถูกกำหนดให้กับโดเมนฐานข้อมูล" },
        { "DB_CASE_SENSITIVITY_TEST_FAILED_0", "EJPDB0083W: ฐานข้อมูลเป็นแบบไม่คำนึงขนาดตัวพิมพ์ใหญ่เล็ก" },
        { "DB_CASE_SENSITIVITY_TEST_SUCCESSFUL_0", "EJPDB0082I: ฐานข้อมูลเป็นแบบคำนึงขนาดตัวพิมพ์ใหญ่เล็ก" },
        { "DB_CHARACTER_ENCODING_TEST_FAILED_0", "EJPDB0085W: การเข้ารหัสอักขระของฐานข้อมูล ไม่ได้เป็น UTF-8" },
        { "DB_CHARACTER_ENCODING_TEST_SUCCESSFUL_0", "EJPDB0084I: การเข้ารหัสอักขระของฐานข้อมูลถูกต้อง" },
        { "DB_CHECKS_FAILED_0", "EJPDB0160E: การตรวจสอบความถูกต้องของชั้นฐานข้อมูลล้มเหลว" },
        { "DB_LAYOUT_TEST_FAILED_0", "EJPDB0159E: โครงร่างของฐานข้อมูลไม่ถูกต้อง" },
        { "DB_LAYOUT_TEST_SUCCESSFUL_0", "EJPDB0158I: โครงร่างของฐานข้อมูลถูกต้อง" },
        { "DB_PAGE_LOCK_TEST_FAILED_0", "EJPDB0096W: ค่าติดตั้งการล็อกหน้าของฐานข้อมูลไม่ถูกต้อง" },
        { "DB_PAGE_LOCK_TEST_SUCCESSFUL_0", "EJPDB0095I: ค่าติดตั้งการล็อกหน้าของฐานข้อมูลถูกต้อง" },
        { "DELETE_CACHE_NAME_NOT_POSSIBLE_0", "EJPDB0081E: ไม่สามารถลบ UniqueName สำหรับแคชผ่านทาง UniqueNameDescriptorHome.delete(List) ได้" },
        { "DEPENDANT_PARAM_MARKER_AMOUNT_SETTING_1", "EJPDB0152I: จำนวนมากที่สุดของพารามิเตอร์ markers ในคำสั่งฐานข้อมูลสำหรับตาราง child ถูกตั้งค่าเป็น {0}" },
        { "DIFFERENT_DOMAIN_ALREADY_SET_3", "EJPDB0126E: มีความพยายามที่จะเปลี่ยนแปลงข้อมูลโดเมนฐานข้อมูลของ object ID [{0}] ซึ่งได้ถูกตั้งค่าเป็น [{1}] และได้พยายามตั้งค่าเป็น [{2}]" },
        { "DIFFERENT_PERSISTER_ALREADY_SET_3", "EJPDB0137E: มีความพยายามที่จะสลับการนำ persister ไปใช้สำหรับ [{0}] ซึ่งถูกตั้งค่าให้กับ persister ของโดเมนฐานข้อมูล [{1}] และมีความพยายามที่จะตั้งค่า persister ของโดเมนฐานข้อมูล [{2}]" },
        { "DIFFERENT_RESOURCE_TYPE_ALREADY_SET_3", "EJPDB0127E: มีความพยายามที่จะเปลี่ยนแปลงชนิดรีซอร์สของ object ID [{0}] ซึ่งได้ถูกตั้งค่าเป็น [{1}] และได้พยายามตั้งค่าเป็น [{2}]" },
        { "DOMAINS_NOT_AVAILABLE_0", "EJPDB0130E: โดเมนฐานข้อมูลหลายรายการใช้ไม่ได้ในขณะนี้" },
        { "DOMAIN_AVAILABLE_AGAIN_1", "EJPDB0118I: โดเมนฐานข้อมูล {0} พร้อมใช้งานอีกครั้ง" },
        { "DOMAIN_INFO_MISSING_1", "EJPDB0132E: ไม่สามารถเรียกข้อมูลโดเมนฐานข้อมูลของ object ID {0} ได้" },
        { "DOMAIN_NOT_AVAILABLE_1", "EJPDB0101E: โดเมนฐานข้อมูล {0} ไม่มีอยู่ในขณะนี้" },
        { "DOMAIN_TRACKER_CANNOT_BE_STARTED_1", "EJPDB0103E: ไม่สามารถเริ่มต้นการทำงานของ DomainTracker daemon สำหรับโดเมนฐานข้อมูล {0} ได้" },
        { "DOMAIN_TRACKER_INIT_FAILED_1", "EJPDB0109E: การ initialize ของ tracking daemon ของโดเมนฐานข้อมูล {0} ล้มเหลว" },
        { "DOMAIN_TRACKER_WAIT_TIME_SET_TO_DEFAULT_1", "EJPDB0116W: เวลารอระหว่างความพยายามสองครั้งสำหรับ database domain tracking daemon ถูกตั้งค่าเป็นค่าดีฟอลต์ {0}" },
        { "DUPLICATE_NAME_1", "EJPDB0046E: ชื่อเฉพาะที่จะตั้งค่า, {0}, เป็นค่าที่ซ้ำกัน" },
        { "ERROR_DURING_DELETION_OF_WEB_MODULE_1", "EJPDB0065E: มีข้อผิดพลาดเกิดขึ้นในขณะลบเว็บโมดูล [{0}]" },
        { "ERROR_DURING_PROCESSING_DEPENDANT_TABLE_1", "EJPDB0037E: มีข้อผิดพลาดเกิดขึ้นในขณะประมวลผลตาราง dependent การดำเนินการคือ: {0}" },
        { "ERROR_IGNORED_1", "EJPDB0009E: มีข้อผิดพลาดเกิดขึ้นแต่ถูกละเว้น: [{0}]" },
        { "ERROR_IN_REGEXP_1", "EJPDB0094E: regular expression ''{0}'' ไม่ถูกต้อง" },
        { "ERROR_OCCURRED_WHEN_CREATING_DOMAIN_TRACKER_1", "EJPDB0108E: มีข้อผิดพลาดเกิดขึ้นขณะสร้าง tracking daemon สำหรับโดเมนฐานข้อมูล {0}" },
        { "ERROR_WHEN_REGISTERING_GLOBAL_TRANSACTION_LISTENER_DEBUG_MODULE_0", "EJPDB0156W: มี exception เกิดขึ้นเมื่อทำการลงทะเบียนโมดูลดีบัก global transaction listener กำลังข้าม..." },
        { "ERROR_WHEN_UNREGISTERING_GLOBAL_TRANSACTION_LISTENER_DEBUG_MODULE_0", "EJPDB0157W: มี exception เกิดขึ้นเมื่อทำการถอนการลงทะเบียนโมดูลดีบัก global transaction listener กำลังข้าม..." },
        { "FETCH_SIZE_SETTING_1", "EJPDB0154I: ขนาด fetch ของชุดผลลัพธ์ถูกตั้งค่าเป็น {0}" },
        { "FILE_FOR_LOCALE_OR_KEY_NOT_FOUND_3", "EJPDB0014W: ไม่พบไฟล์ {0} สำหรับ locale {1} หรือไม่พบคีย์ {2}" },
        { "FILE_NOT_FOUND_1", "EJPDB0017E: ไม่พบไฟล์ {0}" },
        { "GLOBAL_TRANSACTION_SETTING_1", "EJPDB0150I: การใช้ของ global transactions สำหรับปฏิบัติการของฐานข้อมูล ALL ถูกตั้งค่าเป็น {0}" },
        { "GUPID_FORMAT_INVALID_1", "EJPDB0067E: รูปแบบของ globally unique portal identifier [{0}] ไม่ถูกต้อง" },
        { "HIGHEST_LPID_NOT_RETRIEVED_0", "EJPDB0074E: ไม่สามารถเรียกข้อมูลค่า portal ID โลคัลสูงสุดจาก ID_TABLE" },
        { "HOST_NAME_UNKNOWN_2", "EJPDB0086W: ไม่สามารถเรียกข้อมูลชื่อโฮสต์ได้ มี {0} เกิดขึ้น ข้อความ คือ: {1}" },
        { "INCORRECT_DB_ENCODING_SETTING_1", "EJPDB0161I: การตั้งค่ารหัส เพื่อจะไม่ตระหนักถึงฐานข้อมูลที่ไม่ถูกต้องให้กำหนดค่าเป็น {0}" },
        { "INIT_OF_COLLATION_MAPPING_CAUSED_ERROR_0", "EJPDB0143E: การ initialize ของ locale กับการแม็พชื่อ DB2 collation ทำให้เกิดข้อผิดพลาด" },
        { "INIT_OF_DOMAIN_FACTORY_CAUSED_ERROR_0", "EJPDB0104E: การ initialize ของ database domain factory ทำให้เกิดข้อผิดพลาด" },
        { "INSERT_OF_IDGENERATOR_FAILED_0", "EJPDB0077E: การแทรกข้อมูล IDGenerator ใหม่ล้มเหลว" },
        { "INTERNAL_ERROR_0", "EJPDB0013E: ข้อผิดพลาดแบบภายใน" },
        { "INTERNAL_ERROR_OID_AND_EXTID_FOUND_2", "EJPDB0131E: รายการข้อมูลมีทั้ง object ID ปกติ {0} และ object ID แบบสตริง {1}" },
        { "INVALID_ATTRIBUTE_SPECIFIED_1", "EJPDB0091E: ไม่สนับสนุนแอ็ตทริบิวต์ ''{0}''" },
        { "INVALID_DATABASE_DOMAIN_IDS_1", "EJPDB0113W: มีข้อผิดพลาดเกิดขึ้นในการอ่านโดเมนฐานข้อมูลที่กำหนดสำหรับชนิดรีซอร์ส [{0}]" },
        { "INVALID_FORMAT_OF_SERIALIZED_OBJECTID_1", "EJPDB0117E: ไม่สามารถอ่าน serialize object ID {0} ได้เนื่องจากรูปแบบไม่ถูกต้อง" },
        { "INVALID_PREFERENCE_DATA_1", "EJPDB0069E: preference [คีย์ = {0}] มีข้อมูลที่ไม่ถูกต้อง" },
        { "JNDI_NAME_BOUND_TO_DIFFERENT_OBJECT_2", "EJPDB0128E: มีการเชื่อมโยงชื่อ JNDI [{0}] กับอ็อบเจ็กต์อื่น [{1}] แล้ว" },
        { "JNDI_NAME_NOT_BOUND_1", "EJPDB0093E: ชื่อ JNDI {0} ไม่สามารถสัมพันธ์กันได้" },
        { "JNDI_NAME_NOT_UNBOUND_1", "EJPDB0129W: ไม่สามารถเชื่อมโยงชื่อ JNDI {0} ได้" },
        { "KEY_CONTAINS_INVALID_CLIENT_DEFINITION_1", "EJPDB0016W: คีย์ {0} มี client definition ที่ไม่ถูกต้อง" },
        { "LOCALE_FALLBACK_SETTING_1", "EJPDB0149I: locale fallback สำหรับเคียวรีถูกตั้งค่าเป็น {0}" },
        { "LOOKUP_OF_LPID_WITHOUT_MAPPING_1", "EJPDB0121E: ไม่สามารถค้นหา Portal ID โลคัลเดิม [{0}] ได้ เนื่องจากการแม็พระหว่าง Portal ID โลคัลและ globally unique Portal ID ขาดหายไป" },
        { "LPID_NULL_FOR_SCOPED_RESOURCE_1", "EJPDB0073E: พบค่า <NULL> สำหรับ portal ID โลคัลของรีซอร์สชนิด ({0}) ซึ่งถูกจำกัดขอบเขตโดยพอร์ทัลเสมือน" },
        { "LPID_TO_GUPID_MAPPING_MISSING_2", "EJPDB0133E: ไม่มีการแม็พของ local portal identifier {0} ไปที่ globally unique portal identifier สำหรับ object ID {1}" },
        { "MACHINE_ID_NOT_SET_1", "EJPDB0139E: ไม่ได้ตั้งค่า server machine ID ''datasource.machineid''  ค่าปัจจุบันคือ [{0}]" },
        { "MULTIPLE_ASSIGNMENTS_OF_DATABASE_DOMAINS_3", "EJPDB0115W: มีการกำหนดโดเมนฐานข้อมูลหลายค่าสำหรับรีซอร์สชนิด [{0}] การแม็พโดเมนที่ลงทะเบียนแรกคือ [{2}] และการแม็พโดเมนใหม่คือ [{1}]" },
        { "MULTIPLE_VALUES_RETURNED_0", "EJPDB0038E: มีค่าหลายค่าถูกส่งคืน" },
        { "NEITHER_OID_NOR_UNIQUE_NAME_1", "EJPDB0124E: สตริงที่ระบุ [{0}] ไม่สามารถถูก deserialize เป็น object ID หรือไม่สามารถถูก resolve เป็นชื่อเฉพาะได้" },
        { "NO_DOMAINS_ASSIGNED_1", "EJPDB0100E: ไม่สามารถกำหนดโดเมนฐานข้อมูลสำหรับรีซอร์สชนิด [{0}] ใช้โดเมนฐานข้อมูลที่มีอยู่ทั้งหมดแทน" },
        { "NO_ENTRY_FOR_DESC_FOUND_FOR_LOCALE_2", "EJPDB0015W: ไม่พบรายการรายละเอียด {0} สำหรับ locale {1}" },
        { "NO_RESOURCE_HOME_ASSIGNED_2", "EJPDB0110E: มีข้อผิดพลาดเกิดขึ้นขณะรับโดเมนฐานข้อมูลของ object id [{0}] เนื่องจากไม่มีการกำหนด resource home สำหรับรีซอร์สชนิด [{1}]" },
        { "NO_RESOURCE_HOME_RETURNED_2", "EJPDB0111E: ไม่มีอ็อบเจ็กต์ resource home ถูกส่งคืนสำหรับอินเตอร์เฟส resource home [{0}] และโดเมนฐานข้อมูล [{1}] ที่ร้องขอ" },
        { "NO_VALUE_FOUND_3", "EJPDB0039E: ไม่พบค่าสำหรับ {0}, dependent {1}, ตัวเลือก {2}" },
        { "OBJECT_EXISTS_BUT_NOT_FOUND_0", "EJPDB0060E: อ็อบเจ็กต์มีอยู่ แต่ไม่พบในฐานข้อมูล" },
        { "OBJECT_NOT_FOUND_0", "EJPDB0031E: ไม่พบอ็อบเจ็กต์ในฐานข้อมูล" },
        { "OID_ALLOCATION_FAILED_0", "EJPDB0032E: การจัดสรร OID ล้มเหลว" },
        { "PARAM_MARKER_AMOUNT_SETTING_1", "EJPDB0151I: จำนวนมากที่สุดของพารามิเตอร์ markers ถูกตั้งค่าเป็น {0}" },
        { "PORTAL_ID_ILLEGAL_FORMAT_0", "EJPDB0090E: รูปแบบของ Portal ID ไม่ถูกต้อง" },
        { "PORTAL_ID_WAS_NULL_0", "EJPDB0089E: ค่า Portal ID เป็น null" },
        { "PROCESS_ID_COULD_NOT_BE_RETRIEVED_2", "EJPDB0087W: ไม่สามารถเรียก process ID ของ JVM นี้ มี {0} เกิดขึ้น ข้อความ คือ: {1}" },
        { "RELEASE_CAUSED_ERROR_1", "EJPDB0102E: การปล่อยการเชื่อมต่อฐานข้อมูลไปยังโดเมนฐานข้อมูล {0} ล้มเหลว" },
        { "RESOURCE_NOT_EXISTS_1", "EJPDB0057E: รีซอร์ส ({0}) ไม่มีอยู่" },
        { "RUNTIME_EXCEPTION_OCCURRED_0", "EJPDB0033E: มี runtime exception เกิดขึ้น" },
        { "SAME_OID_EXISTS_WITH_DIFFERENT_DOMAIN_2", "EJPDB0125E: object ID [{0}] ที่มีอยู่และ object ID ที่อ่านจากฐานข้อมูลเหมือนกัน แต่มีโดเมนฐานข้อมูลที่แตกต่างกัน object ID ที่อ่านจากฐานข้อมูลเป็นของโดเมนฐานข้อมูล [{1}]" },
        { "SAME_OID_EXISTS_WITH_DIFFERENT_DOMAIN_3", "EJPDB0120E: object ID ที่มีอยู่ [{0}] และ deserialize object ID [{1}] เป็นค่าเดียวกัน แต่มีโดเมนฐานข้อมูลแตกต่างกัน deserialize object ID เป็นของโดเมนฐานข้อมูล [{2}]" },
        { "SCHEDULER_TASK_NOT_CREATED_1", "EJPDB0140E: การกำหนดค่าเริ่มต้นของ cleanup daemon ล้มเหลว {0}" },
        { "SCOPED_IDGENERATOR_IS_NULL_1", "EJPDB0076W: IDGenerator ที่จำกัดขอบเขตสำหรับรีซอร์สชนิด {0} ไม่ได้ถูกกำหนดไว้" },
        { "SQL_EXCEPTION_CAUGHT_WHEN_ADDING_CREDENTIAL_0", "EJPDB0066E: มี SQL Exception เกิดขึ้นขณะเพิ่ม credential" },
        { "SQL_EXCEPTION_CAUGHT_WHEN_INITIALIZING_IDGENERATORFACTORY_0", "EJPDB0064E: มี SQL Exception เกิดขึ้นขณะ initialize IDFactory" },
        { "TABLE_LAYOUT_DETERMINATION_FAILED_2", "EJPDB0136E: ดีเทอมิแนนต์ของโครงร่างตารางสำหรับตาราง {0} ในโดเมนฐานข้อมูล {1} ล้มเหลว" },
        { "TRANSACTIONCONTROL_NOT_FOUND_0", "EJPDB0088E: ไม่พบ TransactionControl" },
        { "TRANSACTION_TIMEOUT_SETTING_1", "EJPDB0153I: การหมดเวลาใช้งานของธุรกรรมที่เปิดจะถูกตั้งค่าเป็น {0}" },
        { "TXHELPER_START_FAILED_0", "EJPDB0134E: ไม่สามารถ initialize ยูทิลิตีคลาส TransactionHelper ได้" },
        { "TX_ISOLATION_LEVEL_NOT_READ_COMMITTED_1", "EJPDB0063W: transaction isolation level ไม่ได้ถูกตั้งค่าเป็น READ_COMMITTED ค่าปัจจุบันคือ {0}" },
        { "UNABLE_TO_INSERT_REASON_UNKNOWN_0", "EJPDB0036E: ไม่สามารถ INSERT ลงในฐานข้อมูล" },
        { "UNABLE_TO_RETRIEVE_UNIQUE_NAME_0", "EJPDB0068E: ไม่สามารถเรียกข้อมูลชื่อเฉพาะได้" },
        { "UNIQUE_CONSTRAINT_PREVENTED_STORAGE_1", "EJPDB0123E: มีข้อผิดพลาดเกิดขึ้นขณะจัดเก็บรีซอร์ส [{0}] เนื่องจากอาจละเมิด unique constraint" },
        { "UNKNOWN_DBMS_1", "EJPDB0141E: ไม่สามารถระบุระบบจัดการฐานข้อมูล {0} ว่าเป็นระบบที่มีการสนับสนุน" },
        { "UNKNOWN_RESOURCE_TYPE_1", "EJPDB0114W: มีข้อผิดพลาดเกิดขึ้นในการอ่านการกำหนดโดเมนฐานข้อมูลสำหรับชนิดรีซอร์สชื่อ [{0}]" },
        { "UNRESOLVABLE_OBJECT_CYCLE_1", "EJPDB0071E: การล้างรีซอร์สฐานข้อมูล {0} ล้มเหลวเนื่องจาก parent <-> child cycle dependency ที่แก้ไขไม่ได้" },
        { "UNSAFE_TO_RELEASE_UNIQUE_NAME_2", "EJPDB0142W: เป็นสิ่งไม่ปลอดภัยที่จะรีลีสชื่อเฉพาะ {0} (object type {1}) เนื่องจากข้อผิดพลาด ซึ่งเกิดขึ้นระหว่างการตรวจสอบความพร้อมใช้" },
        { "UNSCOPED_IDGENERATOR_IS_NULL_1", "EJPDB0075W: IDGenerator ที่ไม่ได้จำกัดขอบเขตสำหรับรีซอร์สชนิด {0} ไม่ได้ถูกกำหนดไว้" },
        { "USERTRANSACTION_NOT_FOUND_0", "EJPDB0062E: ไม่พบ UserTransaction" },
        { "VIRTUAL_PORTAL_MAPPING_ERROR_0", "EJPDB0080E: มีข้อผิดพลาดเกิดขึ้นขณะแม็พพอร์ทัลเสมือน ดูรายละเอียดได้ที่ exception ซ้อน" },
        { "VP_DOES_NOT_EXIST_0", "EJPDB0092E: ไม่มีพอร์ทัลเสมือนที่ร้องขออยู่ในฐานข้อมูลอีกต่อไป" },
        { "WRONG_DATABASE_DOMAIN_ASSIGNED_2", "EJPDB0112W: object ID [{0}] มีข้อมูลโดเมนฐานข้อมูล [{1}] ที่ไม่ถูกต้อง" }
    };
}
