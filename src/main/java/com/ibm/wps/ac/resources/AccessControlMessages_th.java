/*
 * Supplies the Thai message texts for access control errors as a Java resource bundle. The
 * ResourceBundle machinery chooses this class by the _th suffix when the Thai locale is asked for.
 * It then calls getContents once to build its key-to-text lookup. Callers look texts up by the
 * constant keys listed in the table. The entries carry no state beyond the static array, and their
 * order in the array has no effect on lookup.
 */
package com.ibm.wps.ac.resources;

import java.util.ListResourceBundle;

/**
 * Extends ListResourceBundle, so this class declares only the data. Lookup, caching and locale
 * fallback come from the base class. ResourceBundle.getBundle links this bundle to its parent
 * bundles by locale. A key missing here is searched for in those parents before a
 * MissingResourceException is thrown.
 */
public class AccessControlMessages_th extends ListResourceBundle {

    /* Supplies Properties table */

    public Object[][] getContents() {
        // Hands back the shared static table rather than building a new one, so each call returns
        // the same array. ListResourceBundle reads it into a hash lookup the first time a key is
        // requested. A null key or a null value in any row would make that first lookup throw a
        // NullPointerException.
        return resources;
    }

    /**
     * Each row is a two-element pair: a String key first, then the Thai text. Every value starts
     * with an identifier code and a colon, and the codes do not follow the order of the rows.
     * Lookup goes by key alone, so a new row can go anywhere in the list. In every entry here, the
     * number at the end of the key equals the count of numbered placeholders in the text, starting
     * at {0}. For example, ROLE_MAPPING_CREATION_ERROR_3 holds {0}, {1} and {2}, so the code that
     * formats it must supply three arguments. Likewise LOAD_ACTIONSETS_ERROR_0 holds none.
     */
    private final static Object[][] resources = {
    //Object name,    Object associated with the name
	{ "RESOURCE_CREATION_ERROR_1"  , "EJPSB0001E: มี exception เกิดขึ้นระหว่างการสร้างรีซอร์สที่มี ObjectID {0}." },
	{ "RESOURCE_DELETION_ERROR_1"  , "EJPSB0003E: มี exception เกิดขึ้นระหว่างการลบรีซอร์สที่มี ObjectID {0}." },
	{ "PARENT_DETERMINATION_ERROR_1"  , "EJPSB0004E: ไม่มีการกำหนด virtual default parent สำหรับรีซอร์ส ObjectID {0}." },
	{ "RESOURCE_LOAD_ERROR_1"  , "EJPSB0002E: มี exception เกิดขึ้นขณะโหลดรีซอร์สที่มี ObjectID {0}." },
	{ "PRINCIPAL_CREATION_ERROR_2"  , "EJPSB0005E: มี exception เกิดขึ้นระหว่างการสร้าง principal ที่มี Name {0} และ Principal Type {1}." },
	{ "PRINCIPAL_CREATION_ERROR_1"  , "EJPSB0006E: มี exception เกิดขึ้นระหว่างการสร้าง principal ที่มี ObjectID {0}." },
	{ "ROLE_INSTANCE_CREATION_ERROR_2"  , "EJPSB0007E: มี exception เกิดขึ้นระหว่างการสร้าง role instance ที่มี ActionSet ID {0} บนรีซอร์สที่มี ObjectID {1}." },
	{ "ROLE_INSTANCE_DELETION_ERROR_2"  , "EJPSB0008E: มี exception เกิดขึ้นระหว่างการลบ role instance ที่มี ActionSet ID {0} บนรีซอร์สที่มี ObjectID {1}." },
	{ "ROLE_INSTANCE_LOAD_ERROR_2"  , "EJPSB0009E: มี exception เกิดขึ้นระหว่างการโหลด role instance ที่มี ActionSet ID {0} บนรีซอร์สที่มี ObjectID {1}." },
	{ "ROLE_DOMAIN_LOAD_ERROR_2"  , "EJPSB0010E: มี exception เกิดขึ้นระหว่างการโหลด role domain ที่มี ActionSet ID {0} บนรีซอร์สที่มี ObjectID {1}." },
	{ "ROLE_MAPPING_CREATION_ERROR_3"  , "EJPSB0011E: มี exception เกิดขึ้นระหว่างการสร้างการแม็พ role ที่มี ActionSet ID {0} บนรีซอร์สที่มี ObjectID {1} สำหรับ principal {2}." },
	{ "ROLE_MAPPING_DELETION_ERROR_3"  , "EJPSB0012E: มี exception เกิดขึ้นระหว่างการลบการแม็พ role ที่มี ActionSet ID {0} บนรีซอร์สที่มี ObjectID {1} สำหรับ principal {2}." },
	{ "ROLE_RETRIEVE_MAPPED_PRINCIPALS_2"  , "EJPSB0013E: มี exception เกิดขึ้นขณะโหลด principal ที่ถูกแม็พให้กับ role instance ที่มี ObjectID {0} และชื่อ {1}." },
	{ "PRINCIPAL_RETRIEVE_MAPPED_ROLES_1"  , "EJPSB0014E: มี exception เกิดขึ้นขณะโหลด role ที่ถูกแม็พให้กับ principal ที่มี ObjectID {0} ." },
	{ "LOAD_ACTIONSETS_ERROR_0"  , "EJPSB0015E: มี exception เกิดขึ้นขณะโหลด ActionSet ทั้งหมดจาก datastore." },
	{ "WRONG_TYPEOF_PRINCIPAL_ERROR_2"  , "EJPSB0016E: ชนิดของ principal {0} สำหรับ principal ที่มี ObjectID {1} ไม่เป็นที่รู้จัก." },
	{ "RESOURCE_LOAD_BY_INTERNALOID_ERROR_1"  , "EJPSB0017E: มี exception เกิดขึ้นขณะโหลดรีซอร์สที่มี internal ObjectID {0}." },
	{ "RESOURCE_MODIFICTION_ERROR_1"  , "EJPSB0018E: มี exception เกิดขึ้นขณะอัพเดตรีซอร์สที่มี external ObjectID {0}." },
	{ "RESOURCES_LOAD_BY_OWNER_ERROR_2"  , "EJPSB0019E: มี exception เกิดขึ้นขณะโหลดรีซอร์สชนิด {0} ที่ principal ที่มี ObjectID {1} เป็นเจ้าของ." },
	{ "PRINCIPAL_LOAD_ERROR_1"  , "EJPSB0020E: มี exception เกิดขึ้นขณะโหลด principal ที่มี ObjectID {0}." },
	{ "PRINCIPAL_LOAD_ERROR_2"  , "EJPSB0021E: มี exception เกิดขึ้นขณะโหลด principal ที่มี Name {0} และ ResourceType {1}." },
	{ "PRINCIPAL_DELETION_ERROR_1"  , "EJPSB0022E: มี exception เกิดขึ้นระหว่างการลบ principal ที่มี ObjectID {0}." },
	{ "PRINCIPAL_DELETION_ERROR_2"  , "EJPSB0023E: มี exception เกิดขึ้นระหว่างการลบ principal ที่มี Name {0} และ ResourceType {1}." },
	{ "NO_PRINCIPAL_FOUND_ERROR_1"  , "EJPSB0027E: ไม่พบ principal ที่มี ID {0}." },
	{ "NO_PRINCIPAL_FOUND_ERROR_2"  , "EJPSB0026E: ไม่พบ principal ที่มีชื่อ {0} และ ResourceType {1}." },
	{ "ACTIONSET_LOAD_ERROR_1"  , "EJPSB0025E: มี exception เกิดขึ้นขณะโหลด ActionSet {0}." },
	{ "NO_ACTIONSET_FOUND_ERROR_1"  , "EJPSB0028E: ไม่พบ ActionSet {0}." },
	{ "PRIVATE_RESOURCES_DELETION_ERROR_1"  , "EJPSB0029E: มี exception เกิดขึ้นระหว่างการลบรีซอร์สที่ principal ที่มี ObjectID {0} เป็นเจ้าของ." },
	{ "OWNER_NULL_ERROR_1"  , "EJPSB0030E: owner of a private resource (ObjectID {0}) ไม่สามารถมีค่าเป็น null." },
	{ "EXTERNALIZATION_DEACTIVATED_ERROR_0"  , "EJPSB0032E: access manager ภายนอกไม่ได้ถูกกำหนดไว้." },
	{ "EXTERNALIZE_PRIVATE_ERROR_1"  , "EJPSB0035E: ไม่สามารถ externalize ไพรเวตรีซอร์ส (ที่มี ObjectID {0}) ได้." },
	{ "MOVE_SHARED_RESOURCE_ERROR_2"  , "EJPSB0031E: ไม่สามารถย้าย shared resource (ObjectID {0}) ไปยัง private parent resource ที่มี external ObjectID {1})." },
	{ "CREATE_ROLE_MAPPING_ERROR_2"  , "EJPSB0037E: มี exception เกิดขึ้นขณะสร้างการแม็พ role ให้กับ {0}, ObjectID {1}." },
	{ "ROLE_INSTANCE_LOAD_ALL_ERROR_1"  , "EJPSB0036E: มี exception เกิดขึ้นขณะโหลด role instance สำหรับรีซอร์สภายในที่มี ObjectID {0}." },
	{ "ROLE_INSTANCE_LOAD_ERROR_1"  , "EJPSB0033E: มี exception เกิดขึ้นขณะโหลด role instance ทั้งหมดบนรีซอร์สที่มี ObjectID {0}." },
	{ "LOAD_ALL_RESOURCES_ERROR_0"  , "EJPSB0048E: มีความผิดพลาดเกิดขึ้นขณะโหลดรีซอร์สทั้งหมดที่ลงทะเบียนใน PAC." },
	{ "LOAD_ASSIGNED_ROLES_ERROR_1"  , "EJPSB0039E: มีความผิดพลาดเกิดขึ้นขณะโหลด role ทั้งหมดที่กำหนดให้กับ principal ที่มี ID {0}." },
	{ "RESOURCES_LOAD_BY_OWNER_ERROR_1"  , "EJPSB0040E: มี exception เกิดขึ้นขณะโหลดรีซอร์สที่ principal ที่มี ObjectID {0} เป็นเจ้าของ." },
	{ "ALL_ROLE_MAPPING_DELETION_ERROR_2"  , "EJPSB0041E: มี exception เกิดขึ้นระหว่างการลบการแม็พ role ทั้งหมดของ role ที่มี ActionSet ID {0} บนรีซอร์สที่มี ObjectID {1}." },
	{ "CREATE_USER_ERROR_0"  , "EJPSB0047E: เป็นไปไม่ได้ที่จะลงทะเบียนอ็อบเจ็กต์ผู้ใช้ใน PAC." },
	{ "ROLE_ON_USER_ERROR_1"  , "EJPSB0044E: เป็นไปไม่ได้ที่จะสร้าง role บนรีซอร์สที่มีชนิดเป็น USER (Domain Root คือ {0})." },
	{ "LOAD_PARENT_RESOURCE_ERROR_1"  , "EJPSB0077E: ไม่พบรีซอร์สหลักเสมือนที่มี ID {0} ." },
	{ "LOAD_RESOURCE_TYPE_ERROR_1"  , "EJPSB0076E: เกิดข้อผิดพลาดขณะโหลด ResourceType {0}." },
	{ "LOAD_DEPENDANT_RESOURCE_TYPES_ERROR_1"  , "EJPSB0072E: เกิดข้อผิดพลาดขณะโหลด ResourceType ทั้งหมดที่อ้างอิงกับ ResourceType {0}." },
	{ "CREATE_SHARED_RESOURCE_ERROR_2"  , "EJPSB0090E: ไม่สามารถสร้างรีซอร์สที่มีการแบ่งใช้ (ที่มี ObjectID {0}) ภายใต้ไพรเวตรีซอร์ส (ที่มี ObjectID {1}) ได้." },
	{ "PRIVATE_ABOVE_SHARED_ERROR_1"  , "EJPSB0051E: เป็นไปไม่ได้ที่จะแปลงสภาพรีซอร์สที่มีการแบ่งใช้ {0} ไปเป็นไพรเวตรีซอร์ส หากว่ามันมี children ที่มีการแบ่งใช้." },
	{ "ROLE_INSTANCE_MODIFICATION_ERROR_2"  , "EJPSB0050E: มี exception เกิดขึ้นขณะแก้ไข role {1}@{0}." },
	{ "LOAD_VIRTUAL_PARENTS_ERROR_1"  , "EJPSB0069E: เกิดข้อผิดพลาดขณะโหลด parent เสมือนทั้งหมดที่สามารถใช้กับ ResourceType {0}." },
	{ "DELETE_ALL_ROLES_ERROR_1"  , "EJPSB0055E: มีความผิดพลาดเกิดขึ้นขณะลบ role ทั้งหมดบนรีซอร์ส {0}." },
	{ "MODIFY_STATE_ERROR_1"  , "EJPSB0053E: มีความผิดพลาดเกิดขึ้นขณะแก้ไขสถานะของรีซอร์ส {0}." },
	{ "STATE_EXTERNALIZE_ERROR_1"  , "EJPSB0054E: เป็นไปไม่ได้ที่จะแปลงสภาพสถานะของรีซอร์สที่ถูก externalize ( OID: {0})." },
	{ "RESOURCE_LOAD_BY_RESOURCE_TYPE_ERROR_1"  , "EJPSB0049E: มี exception เกิดขึ้นขณะโหลดรีซอร์สที่มีชนิดรีซอร์ส {0}." },
	{ "RESOURCES_LOAD_BY_PARENTS_ERROR_1"  , "EJPSB0034E: มี exception เกิดขึ้นขณะโหลดรีซอร์สทั้งหมดโดย parent ที่มี ObjectID {0}." },
	{ "SHARED_UNDER_PRIVATE_ERROR_1"  , "EJPSB0052E: เป็นไปไม่ได้ที่จะแปลงสภาพไพรเวตรีซอร์ส {0} ไปเป็นรีซอร์สที่มีการแบ่งใช้ หากว่า parent ของมันเป็นไพรเวต." },
	{ "NOT_ALLOWED_EXCEPTION_0"  , "EJPSB0059E: ผู้ใช้ไม่ได้รับอนุญาตให้ปฏิบัติงานนี้." },
	{ "MISSING_PARAMETER_EXCEPTION_1"  , "EJPSB0056E: พารามิเตอร์ขาดหายไป: {0}." },
	{ "AMBIGUOUS_COMMAND_PARAMETER_1"  , "EJPSB0062E: พารามิเตอร์คำสั่ง {0} ไม่ชัดเจน." },
	{ "AUTHORIZATION_MODEL_EXCEPTION_0"  , "EJPSB0058E: ไม่สามารถปฏิบัติงานได้." },
	{ "NOT_FOUND_EXCEPTION_0"  , "EJPSB0061E: มีข้อผิดพลาดในการไม่พบรีซอร์สเกิดขึ้น." },
	{ "INTERNAL_ERROR_0"  , "EJPSB0060E: มีข้อผิดพลาดภายในเกิดขึ้น." },
	{ "AUTHORIZATION_DATA_EXCEPTION_0"  , "EJPSB0057E: มี Authorization Data Exception เกิดขึ้น." },
        { "ACTION_NAME_ALREADY_EXISTS_1"  , "EJPSB0085E: มี Action Name {0} อยู่ใน datastore แล้ว." },
        { "ACTION_NOT_FOUND_ERROR_1"  , "EJPSB0082E: ไม่พบ Action {0} ใน datastore."},
        { "ACTIONSET_DETERMINATION_ERROR_1"  , "EJPSB0024E: ไม่มี ActionSet ที่มี id/ชื่อ {0} ตามที่ระบุใน Environment."},
        { "ACTION_DETERMINATION_ERROR_1"  , "EJPSB0080E: ไม่มี Action ที่มี id/ชื่อ {0} ตามที่ระบุใน Environment. "},
        { "ACTIONSETS_LOAD_ERROR_0" , "EJPSB0093E: มี exception ขณะทำการเรียก ActionSet ทั้งหมดจาก datastore."},
        { "ACTION_IDS_EXHAUSTED_ERROR_0" , "EJPSB0066E: ID ทั้งหมดของ Action ที่กำหนดเองนั้นหมดอายุแล้ว."},
        { "ACTIONSET_IDS_EXHAUSTED_ERROR_0" , "EJPSB0065E: ID ทั้งหมดของ ActionSet ที่กำหนดเองนั้นหมดอายุแล้ว."},
        { "ACTIONS_LOAD_ERROR_0" , "EJPSB0063E: มี exception ขณะทำการเรียก Action ทั้งหมดจาก datastore."},
        { "RESOURCETYPE_DETERMINATION_ERROR_1", "EJPSB0081E: ไม่มี ResourceType ที่มี id/ชื่อ {0} ตามที่ระบุใน Environment."},
        { "RESOURCE_TYPE_NOT_FOUND_ERROR_1", "EJPSB0083E: ไม่พบ ResourceType {0} ใน datastore."},
        { "DEFAULT_PARENT_NOT_VALID_ERROR_2", "EJPSB0084E: ไม่มีค่าดีฟอลต์ parent {0} ของ ResourceType {1} อยู่ใน parent เสมือน."},
        { "RESOURCETYPE_UNIQUEID_ALREADY_EXISTS_1", "EJPSB0086E: มี ResourceType ที่มี uniqueID {0} อยู่ใน datastore แล้ว."},
        { "SYSTEM_ACTIONSET_MODIFICATION_ERROR_1", "EJPSB0087E: ไม่ได้รับอนุญาตให้แก้ไขค่า action set ระบบ {0}"},
        { "RESOURCE_ALREADY_EXISTS_ERROR_1", "EJPSB0088E: มีรีซอร์สชื่อ {0} อยู่แล้วใน datastore."},
        { "MOVE_RESOURCE_ERROR_2", "EJPSB0089E: มี exception เกิดขึ้นขณะย้ายรีซอร์สที่มี ObjectID {0} ไปยัง parent ที่มี ObjectID {1}."},
        { "NOT_ALLOWED_ERROR_4", "EJPSB0091E: principal ที่มีชื่อ {0} และ ObjectID {1} ไม่ได้รับอนุญาตให้ทำปฏิบัติการ {2} เนื่องจากไม่มีสิทธิต่อไปนี้: {3}."},
	{ "CREATE_RESOURCE_UNDER_GROUP_ERROR_1"  , "EJPSB0046E: เป็นไปไม่ได้ที่จะสร้างรีซอร์สที่มี UserGroup เป็น Parent (รีซอร์สคือ {0})." },
	{ "MOVE_CHANGED_EXTERNAL_STATE_ERROR_2"  , "EJPSB0042E: ไม่สนับสนุนการเปลี่ยนสถานะ externalization ของรีซอร์ส (ObjectID: {0}) ผ่านการย้ายรีซอร์สภายใต้ parent ใหม่ (ObjectID: {1})." },
	{ "INTERNALIZE_EACL_RESOURCE_ERROR_0"  , "EJPSB0043E: ไม่สนับสนุน internalization ของ External Access Control ของรีซอร์สเสมือน." },
	{ "BLOCK_NOT_ALLOWED_ERROR_1"  , "EJPSB0045E: การเปลี่ยนแปลงบล็อกกระทำไม่ได้บนรีซอร์สที่มีชนิดเป็น USER_GROUP (Domain Root คือ {0})." },
        { "PARENTID_EQUALS_RESOURCEID_1" , "EJPSB0079E: มีการอ้างถึงรีซอร์สแบบวนรอบระหว่างที่สร้างรีซอร์สเสมือนที่มี ID {0}." },
        { "INVALID_AGGREGATION_TYPE_1"  , "EJPSB0068E: ไม่มีการกำหนด Aggregation Type สำหรับ ResourceType {0} ." },
        { "LOAD_RESOURCE_TYPES_ERROR_0" , "EJPSB0070E: เกิดข้อผิดพลาดขณะโหลด ResourceType ทั้งหมด."},
	{ "LOAD_INHERITING_RESOURCE_TYPES_ERROR_1"  , "EJPSB0071E: เกิดข้อผิดพลาดขณะโหลด ResourceType ทั้งหมดที่สืบทอดมาจาก ResourceType {0}." },
        { "RESOURCE_TYPE_CREATION_ERROR_1" , "EJPSB0074E: มี exception เกิดขึ้นระหว่างการสร้าง ResourceType {0}."},
        { "RESOURCE_TYPE_MODIFICATION_ERROR_1" , "EJPSB0075E: มี exception เกิดขึ้นระหว่างแก้ไข ResourceType {0}."},
        { "PARENT_RESOURCE_NOT_VIRTUAL_0" , "EJPSB0078E: รีซอร์สหลักนี้ไม่ใช่สำหรับ Resource Type VIRTUAL."},
    	{ "NO_SUPERTYPE_ASSOCIATED_ERROR_1"  , "EJPSB0073E: ไม่มี SuperType ที่สัมพันธ์กับ ResourceType {0}." },
    	{ "SYSTEM_ACTION_NOT_FOUND_ERROR_1", "EJPSB0064E: ไม่พบ Action ระบบ {0} ใน datastore."},
        { "SYSTEM_RESOURCE_TYPE_NOT_FOUND_ERROR_1"  , "EJPSB0067E: ไม่พบ ResourceType ระบบ {0} ใน datastore." },
        { "PRINCIPAL_NOT_FOUND_EXCEPTION_0" , "EJPSB0092E: ข้อผิดพลาดในการไม่พบ principal."},
        { "SYSTEM_ACTIONSET_NOT_FOUND_ERROR_1"  , "EJPSB0094E: ไม่พบ ActionSet ระบบ {0} ใน datastore." }
	};
}
