/*
 * Supplies Thai texts for the property broker's messages as a ListResourceBundle, so
 * ResourceBundle.getBundle picks this class for a Thai locale under the base name
 * com.ibm.wps.pb.resources.PropertyBrokerMessages, going by the standard _th class-name suffix.
 * The whole table is the static resources array, built once when the class initializes.
 * getContents hands that array to ListResourceBundle, which reads it on the first lookup and
 * answers later getString calls by key. Keys missing here are resolved through whatever parent
 * bundle getBundle links in. Nothing else in the class holds state or needs calls in a set order.
 */
package com.ibm.wps.pb.resources;

import java.util.ListResourceBundle;

/**
 * Each value begins with a fixed identifier such as EJPKB0070E followed by a colon, and only the
 * text after it is localized. In every entry the key's trailing number equals the count of
 * placeholders the text uses. For example, MISSING_INPUT_PARAMETER_1 has only {0}, while
 * INVALID_BINDING_OPTION_FOR_PARAMETER_2 has {0} and {1}, with {1} written before {0} in the text.
 * A caller passing the argument list "x" for MISSING_INPUT_PARAMETER_1 therefore gets the Thai
 * sentence with x where {0} stands. A new or edited entry should keep that count and the
 * identifier.
 */
public class PropertyBrokerMessages_th extends ListResourceBundle
{
    /**
     * ListResourceBundle calls this method when it first needs the contents and copies the pairs
     * into its own lookup map. Because of that, the method has to return the full table and not
     * null. It returns the same static array on every call and builds nothing per call. Each row
     * must hold exactly a String key followed by a non-null value, since the superclass casts the
     * first element to String and rejects null keys or values. If a key occurred twice, the later
     * row would simply replace the earlier one in that map. Neither this class nor the library
     * reports the duplicate.
     */
    public Object[][] getContents() {
      return resources;
    }

    /**
     * Rows are {key, text} pairs in no particular order. Lookup goes by key, so rows can be
     * grouped or moved freely, and the uneven brace layout has no effect. The placeholders {0} and
     * {1} follow java.text.MessageFormat syntax. If a text is passed through MessageFormat, a
     * literal single quote added to it must be written as two quotes, or the text after it is
     * treated as quoted and its placeholders are no longer replaced. Identifiers and terms such as
     * wire, action, property, WSDL and binding are left in English inside the Thai texts. That
     * matches the words the program's keys use for those things.
     */
    private static final Object[][] resources =
    {
  
    	{ "ACTION_DISPATCHER_PLUGIN_LIST_IS_EMPTY_0", "EJPKB0820E: รายการปลั๊กอิน action dispatcher ว่างอยู่." },
    	{ "APPLICATION_PORTLET_MUST_BE_SPECIFIED_USING_INIT_PARAMETER_1",
    		"EJPKB0120E: ต้องมีการระบุพอร์ตเล็ตแอ็พพลิเคชันคลาสไว้โดยใช้พารามิเตอร์ init: {0}." },
        { "CANNOT_OBTAIN_USER_FROM_OBJECT_1", "EJPKB0942E: อ็อบเจ็กต์คลาสไม่ตรงกับชุดของคลาสจากอ็อบเจ็กต์ผู้ใช้ที่ได้รับ: {0}." },

        {"INVALID_BINDING_OPTION_FOR_PARAMETER_2",
                "EJPKB1060W: binding option {1} ไม่ถูกต้องสำหรับพารามิเตอร์: {0}."},
        {"NON_STRING_VALUE_NOT_ALLOWED_FOR_PARAMETER_1",
                "EJPKB1050W: ไม่สามารถตั้งค่าที่ไม่ใช่สตริงให้กับค่าพารามิเตอร์: {0} ได้."},
        {"INVALID_BINDING_STYLE_USING_DEFAULT_1",
                "EJPKB1030W: binding style ที่ระบุไว้ไม่ถูกต้อง: {0}. ให้ใช้ binding style ดีฟอลต์."},
        {"SESSION_DOES_NOT_EXIST_0", "EJPKB1010W: ไม่มีเซสชัน."},
        {"COMMAND_EXECUTION_EXCEPTION_0", "EJPKB0031E: property broker พบ exception ในขณะปฏิบัติคำสั่ง." },
        {"COMMAND_NOT_READY_0", "EJPKB0032E: property broker ที่พบไม่สามารถรันคำสั่งได้ เนื่องจากคำสั่งไม่พร้อม." },
        {"PROPERTY_CHANGE_EVENT_TYPE_NOT_VALID_1", "EJPKB0930E: ชนิดเหตุการณ์ property change ไม่ถูกต้อง: {0}." },
        {"WIRE_SOURCE_OR_TARGET_PAGE_DOES_NOT_MATCH_BASE_PAGE_0", "EJPKB0920E: หน้าต้นฉบับหรือหน้าเป้าหมายของ wire ไม่ตรงกับหน้าหลัก." },
        {"WIRE_SOURCE_OR_TARGET_PORTLET_ID_NOT_FOUND_IN_TRANSIENT_PAGE_MAP_0", "EJPKB0910E: หน้าต้นฉบับหรือหน้าเป้าหมายของ wire ไม่มีอยู่ในหน้าหลัก." },
        {"INVALID_PORTLET_MODE_1", "EJPKB0080E: พอร์ตเล็ตโหมดไม่ถูกต้องสำหรับปฏิบัติการนี้: {0}." },
        {"INVALID_PAGE_CONTEXT_FILTER_TYPE_1", "EJPKB0900E: ชนิดตัวกรอง page context ไม่ถูกต้อง: {0}." },
        {"INVALID_PROPERTY_VALUE_CHANGE_TYPE_1", "EJPKB0950E: property change type ไม่ถูกต้อง: {0}." },
        {"REQUEST_IS_NOT_STANDARD_OR_LEGACY_1", "EJPKB0940E: อ็อบเจ็กต์คลาสไม่ตรงกันกับการร้องขอพอร์ตเล็ตแบบ legacy หรือแบบ standard: {0}." },
        {"OBJECT_IS_NOT_AN_OBJECT_ID_1", "EJPKB0944E: อ็อบเจ็กต์คลาสไม่ตรงกันกับคลาสของ ObjectID: {0}." },
        {"MISSING_RESOURCE_EXCEPTION_1", "EJPKB0050E: มี exception เกิดขึ้นในการโหลด resource bundle: {0}." },
        {"MISSING_ACCESS_RIGHTS_1", "EJPKB0060E: สิทธิในการเข้าถึงขาดหายไป: {0}." },
        {"MISSING_INPUT_PARAMETER_1", "EJPKB0070E: อินพุตพารามิเตอร์ขาดหายไป: {0}." },
        {"PARAMETER_ALREADY_SET_0", "EJPKB0078E: พารามิเตอร์มีการตั้งค่าอยู่แล้ว." },
        {"MISSING_PROPERTY_VALUE_0", "EJPKB0075E: ค่า property ขาดหายไป." },
        {"EMPTY_OR_NULL_METHOD_PARAMETER_0", "EJPKB0077E: พารามิเตอร์ที่จำเป็นต่อเมธอดมีค่าเป็น null หรือว่างอยู่." },

        {"EXCEPTION_0", "EJPKB0010E: มี exception เกิดขึ้น." },

        {"EXCEPTION_1", "EJPKB0020E: มี exception เกิดขึ้น: {0}." },

        {"EXCEPTION_ACCESSING_DATASTORE_0",
                "EJPKB0022E: property broker พบ exception ในการเข้าถึงที่เก็บข้อมูล." },
        {"EXCEPTION_CHECKING_PERMISSIONS_0",
                "EJPKB0024E: property broker พบ exception ในขณะตรวจสอบสิทธิ." },
        {"UNKNOWN_EXCEPTION_1",
                "EJPKB0030E: มี exception ที่ไม่รู้จักเกิดขึ้น: {0}." },

            {
                    "EXCEPTION_PARSING_PARAMETER_VALUE_2",
                    "EJPKB0040E: มี exception เกิดขึ้นในการ parse ค่าพารามิเตอร์: {0}: {1}."},

        {"UNSUPPORTED_ACTION_CLASS_1", "EJPKB0250E: ไม่สนับสนุนคลาส action: {0}." },

        { "PROTOCOL_ERROR_ACTION_DATA_REFERENCE_IS_NULL_1", "EJPKB0210E: ข้อผิดพลาดของโปรโตคอล: พอร์ตเล็ต {0}: action data reference มีค่าเป็น null."},
        { "PROTOCOL_ERROR_ACTION_NOT_FOUND_1", "EJPKB0190E: ข้อผิดพลาดของโปรโตคอล: ไม่พบ action ของพอร์ตเล็ต: {0}."},

        { "PROTOCOL_ERROR_UNRECOGNIZED_MESSAGE_TYPE_2",
          "EJPKB0200E: ข้อผิดพลาดของโปรโตคอล: พอร์ตเล็ต {0}: ชนิดของข้อความไม่เป็นที่รู้จัก: {1}."},

        { "PROTOCOL_ERROR_TARGET_PROPERTY_NOT_FOUND_1", "EJPKB0220E: ข้อผิดพลาดของโปรโตคอล: พอร์ตเล็ต {0}: ไม่พบ property เป้าหมาย."},

        {"PROTOCOL_ERROR_UNRECOGNIZED_ACTION_TYPE_2",
                "EJPKB0180E: ข้อผิดพลาดของโปรโตคอล: พอร์ตเล็ต {0}: ชนิดของ action ไม่ที่รู้จัก: {1}."},
        {"PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_ACTIONLISTENER_1",
                "EJPKB0170E: ข้อผิดพลาดของโปรโตคอล: พอร์ตเล็ตไม่ได้ implement อินเตอร์เฟส ActionListener: {0}."},
            {
                    "PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_MESSAGELISTENER_1",
                    "EJPKB0175E: ข้อผิดพลาดของโปรโตคอล: พอร์ตเล็ตไม่ได้ implement อินเตอร์เฟส MessageListener: {0}."},
            {
                    "PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_PROPERTYPROVIDER_1",
                    "EJPKB0160E: ข้อผิดพลาดของโปรโตคอล: พอร์ตเล็ตไม่ได้ implement อินเตอร์เฟส PropertyListener: {0}."},

        { "PORTLET_NOT_ENABLED_0", "EJPKB2001I: พอร์ตเล็ตไม่ถูกเปิดใช้สำหรับการใช้ property broker."},

        {"SERVICE_NOT_FOUND_1", "EJPKB0110E: ไม่พบเซอร์วิส: {0}." },
        {"FAILED_TO_INSTANTIATE_APPLICATION_PORTLET_CLASS_1", "EJPKB0130E: ไม่สามารถ instantiate แอ็พพลิเคชันพอร์ตเล็ตคลาสได้: {0}."},
        {"FAILED_TO_INITIALIZE_APPLICATION_PORTLET_1", "EJPKB0140E: ไม่สามารถ initialize พอร์ตเล็ตแอ็พพลิเคชันได้: {0}." },
        {"EVENT_PHASE_ONLY_0", "EJPKB0100E: ปฏิบัติการนี้อนุญาตให้ทำในเฟส event เท่านั้น." },

        {"MISSING_BINDING_EXTENSION_1", "EJPKB0400E: ไม่มีการกำหนด binding extension ให้กับปฏิบัติการ: {0}." },
        {
                "MORE_THAN_ONE_BINDING_EXTENSION_1",
                "EJPKB0410E: มีการกำหนด binding extension มากกว่าหนึ่งค่าให้กับปฏิบัติการ: {0}."},
        {
                "UNKNOWN_BINDING_EXTENSION_2",
                "EJPKB0420E: binding extension element ที่ไม่รู้จัก: {0} สำหรับปฏิบัติการ: {1}."},
        {"MISSING_BINDING_FOR_INPUT_2",
                "EJPKB0430E: อินพุต {0} ของปฏิบัติการ {1} ไม่มี binding element."},
        {
                "MISSING_EXTENSION_FOR_INPUT_BINDING_1",
                "EJPKB0440E: ไม่มีส่วนขยายสำหรับ input binding: {0}."},
        {
                "UNKNOWN_INPUT_BINDING_EXTENSION_CLASS_2",
                "EJPKB0450E: คลาสส่วนขยายที่ไม่รู้จัก: {0} สำหรับ input binding: {1}."},
        {
                "CANNOT_MAP_PARAMETER_TO_PART_NOT_UNIQUE_1",
                "EJPKB0460E: ไม่สามารถแม็พพารามิเตอร์: {0} ไปเป็น part element. ค่าที่แม็พไม่เป็นค่าเฉพาะ."},
        {
                "CANNOT_MAP_PARAMETER_TO_PART_NOT_FOUND_2",
                "EJPKB0470E: ไม่สามารถแม็พพารามิเตอร์: {0} ไปเป็น part element: {1}. ไม่พบ part element."},
        {"BOUNDTO_ATTR_VALUE_INVALID_2", "EJPKB0480E: พารามิเตอร์ {0} ระบุค่าที่ไม่ถูกต้องสำหรับแอ็ตทริบิวต์ boundTo: {1}."},
        {"MISSING_BINDING_FOR_OUTPUT_2",
                "EJPKB0490E: เอาต์พุต {0} ของปฏิบัติการ {1} ไม่มี binding element."},
        {
                "MISSING_EXTENSION_FOR_OUTPUT_BINDING_1",
                "EJPKB0500E: ไม่มีส่วนขยายสำหรับ output binding: {0}."},
        {
                "UNKNOWN_OUTPUT_BINDING_EXTENSION_CLASS_2",
                "EJPKB0510E: คลาสส่วนขยายที่ไม่รู้จัก: {0} สำหรับ output binding: {1}."},
            {
                    "OPERATION_TYPE_NOT_ONEWAY_1",
                    "EJPKB0530E: ปฏิบัติการ {0} ไม่เป็นปฏิบัติการทางเดียว."},
            {
                    "EXACTLY_ONE_PARAMETER_EXPECTED_1",
                    "EJPKB0540E: มีเพียงหนึ่งพารามิเตอร์ที่เป็นที่ต้องการของปฏิบัติการ: {0}."},
        {"MORE_THAN_ONE_EXTENSION_1",
            "EJPKB0550E: พบส่วนขยายมากกว่าหนึ่งค่าสำหรับปฏิบัติการ: {0}."},
        {"MORE_THAN_ONE_PART_MATCHING_PARAM_1",
                "EJPKB0520E: มี part element มากกว่าหนึ่งค่าที่ตรงกับพารามิเตอร์: {0}."},
        { "ACTION_TYPE_ATTR_VALUE_INVALID_2", "EJPKB0560E: ชนิดแอ็ตทริบิวต์สำหรับ action element {0} มีค่าที่ไม่ถูกต้อง: {1}."},

        { "EXCEPTION_ENCOUNTERED_PARSING_WSDL_0", "EJPKB0036E: มี exception เกิดขึ้นในการ parse WSDL input stream."},
        { "EXCEPTION_PARSING_WSDL_1", "EJPKB0035E: มี exception เกิดขึ้นในการ parse หรือหาตำแหน่งของไฟล์ WSDL: {0}."},
        { "EXCEPTION_REGISTERING_FROM_WSDL_0", "EJPKB0037E: มีปัญหาเกิดขึ้นในการลงทะเบียน property และ action ที่ parse จาก WSDL input stream." },
        { "EXCEPTION_UNREGISTERING_WSDL_METADATA_1", "EJPKB0038E: มี exception เกิดขึ้นในขณะยกเลิกการลงทะเบียน property และ action สำหรับ portlet id: {0}." },
        { "INITIALIZATION_EXCEPTION_0", "EJPKB0034E: มี exception เกิดขึ้นระหว่างการเรียกค่าเริ่มต้น." },

        { "EXCEPTION_REGISTERING_ACTIONS_0", "EJPKB0153E: มีการพบ exception ในการลงทะเบียน action." },
        { "EXCEPTION_UNREGISTERING_ACTIONS_OR_PROPERTIES_1", "EJPKB0150E: มีการพบ exception ในการถอนการลงทะเบียน action หรือ property ของพอร์ตเล็ต: {0}." },
        { "EXCEPTION_PROCESSING_ACTIONS_OR_PROPERTIES_1", "EJPKB0155E: มีการพบ exception ในการประมวลผล action หรือ property ของพอร์ตเล็ต: {0}." },

        { "ILLEGAL_STATE_0", "EJPKB0090E: รันไทม์ตรวจพบสถานะที่ไม่ถูกต้อง." },
        { "INVALID_PARAMETER_BINDING_TYPE_1", "EJPKB0710E: ชนิด parameter binding ไม่ถูกต้อง: {0}." },
        { "INVALID_DIRECTION_TYPE_1", "EJPKB0712E: ค่า direction ไม่ถูกต้อง: {0}." },
        { "INVALID_ACTION_TYPE_1", "EJPKB0714E: action type ไม่ถูกต้อง: {0}." },
        { "INVALID_PROPERTY_CHANGE_TYPE_1", "EJPKB0716E: property change type ไม่ถูกต้อง: {0}." },
        { "INVALID_WIRE_TYPE_1", "EJPKB0700E: ชนิดของ wire ไม่ถูกต้อง: {0}." },
        { "INVALID_PROPERTY_OR_ACTION_1", "EJPKB0750E: property, พารามิเตอร์, หรือ action ไม่ถูกต้อง: {0}." },

        { "PROPERTY_BROKER_ALREADY_EXISTS_0", "EJPKB0800E: instance ของ property broker มีอยู่แล้ว."},
        { "LOCALE_LIST_IS_EMPTY_0", "EJPKB0805E: รายการของ locale ว่างเปล่าอยู่."},
        { "COULD_NOT_PARSE_ACTION_DISPATCHER_PLUGIN_LIST_0", "EJPKB0810E: ไม่สามารถ parse รายการปลั๊กอิน action dispatcher ได้"},
        { "ERROR_INSTANTIATING_ACTION_DISPATCHER_PLUGIN_1", "EJPKB0830E: ไม่สามารถ instantiate ปลั๊กอิน action dispatcher ได้: {0}."},
        { "NO_ACTION_DISPATCHER_PLUGIN_IS_USABLE_0", "EJPKB0840E: ไม่มีปลั๊กอิน action dispatcher ที่สามารถใช้ได้."},

        { "FAILED_TO_CREATE_ACTION_FOR_PORTLET_1", "EJPKB0870E: เกิดความล้มเหลวในการสร้าง action ให้กับ portlet id {0}."},
        { "FAILED_TO_CREATE_PROPERTY_FOR_PORTLET_1", "EJPKB0860E: เกิดความล้มเหลวในการสร้าง property สำหรับ portlet id {0}."},
        { "FAILED_TO_CREATE_PARAMETER_FOR_PORTLET_0", "EJPKB0880E: เกิดความล้มเหลวในการสร้างพารามิเตอร์."},
        { "FAILED_TO_CREATE_PROPERTY_0", "EJPKB0862E: เกิดความล้มเหลวในการสร้าง property."},
        { "FAILED_TO_CREATE_ACTION_0", "EJPKB0872E: เกิดความล้มเหลวในการสร้าง action."},
        { "ACCESS_DENIED_EXCEPTION_0",
                "EJPKB0033E: มี exception ของการปฏิเสธการเข้าถึงเกิดขึ้น."},

        { "FAILED_TO_LOAD_PROPERTIES_0", "EJPKB0610E: การโหลด property ล้มเหลว."},

        { "FAILED_TO_LOAD_ACTIONS_0", "EJPKB0630E: การโหลด action ล้มเหลว."},

        { "FAILED_TO_DELETE_PROPERTIES_0", "EJPKB0615E: การลบ property ล้มเหลว."},

        { "FAILED_TO_DELETE_WIRE_0", "EJPKB0660E: การลบ wire ล้มเหลว."},
        { "FAILED_TO_STORE_PROPERTIES_0", "EJPKB0600E: การบันทึก property ล้มเหลว."},
        { "FAILED_TO_LOAD_WIRES_0", "EJPKB0670E: เกิดความล้มเหลวในการโหลด wire."},
        { "FAILED_TO_LOAD_USER_WIRES_1", "EJPKB0675E: เกิดความล้มเหลวในการโหลด wire สำหรับผู้ใช้: {0}."},
        { "FAILED_TO_LOAD_ALL_USER_WIRES_0", "EJPKB0680E: เกิดความล้มเหลวในการโหลด wire ที่สามารถใช้กับผู้ใช้ทั้งหมด (global wire)."},
        { "FAILED_TO_LOAD_ALL_AUTH_USER_WIRES_0", "EJPKB0685E: เกิดความล้มเหลวในการโหลด wire ที่สามารถใช้กับผู้ใช้ที่มีการพิสูจน์ตัวตนทั้งหมด."},
        { "FAILED_TO_CREATE_WIRE_0", "EJPKB0650E: การสร้าง wire ล้มเหลว."},
        { "WIRE_TYPE_MISMATCH_WITH_WIRE_ATTRIBUTES_0", "EJPKB0689E: การตั้งค่าแอ็ตทริบิวต์ wire สำหรับชนิด wire ไม่ถูกต้อง."},
        { "FAILED_TO_DEACTIVATE_ACTIONS_0", "EJPKB0644E: การปิดการทำงานของ action ล้มเหลว."},
        { "FAILED_TO_ACTIVATE_ACTIONS_0", "EJPKB0642E: การเปิดการทำงานของ action ล้มเหลว."},
        { "FAILED_TO_STORE_ACTIONS_0", "EJPKB0620E: การบันทึก action ล้มเหลว."},
        { "FAILED_TO_DELETE_ACTIONS_0", "EJPKB0640E: การลบ action ล้มเหลว."},
        { "COULD_NOT_OBTAIN_REFERENCE_TO_INTERNAL_PROPERTY_BROKER_0", "EJPKB0885E: เกิดความล้มเหลวในการรับการอ้างอิงไปยัง property broker แบบภายใน."},

        {"DISCARDED_MESSAGE_TO_PORTLET_TO_AVOID_A_LOOP_1",
            "EJPKB1020W: ข้อความไปยังพอร์ตเล็ตถูกปฏิเสธเพราะอาจเป็นสาเหตุของการวนซ้ำได้: {0}."},
        {"CONVERSION_TO_LEGACY_PROPERTY_FAILED_1", "EJPKB0962E: เกิดความล้มเหลวในการแปลงไปเป็นรูปแบบ legacy property: {0}." },
        {"CONVERSION_TO_LEGACY_PROPERTY_VALUE_FAILED_1", "EJPKB0974E: เกิดความล้มเหลวในการแปลงไปเป็นรูปแบบค่า legacy property: {0}." },
        {"CONVERSION_TO_STANDARD_PROPERTY_FAILED_1", "EJPKB0960E: เกิดความล้มเหลวในการแปลงไปเป็นรูปแบบ standard property: {0}." },
        {"CONVERSION_TO_STANDARD_PROPERTY_VALUE_FAILED_1", "EJPKB0972E: เกิดความล้มเหลวในการแปลงไปเป็นรูปแบบค่า standard property: {0}." },
        {"CONVERSION_TO_LEGACY_ACTION_FAILED_1", "EJPKB0966E: เกิดความล้มเหลวในการแปลงไปเป็นรูปแบบ legacy action: {0}." },
        {"CONVERSION_TO_STANDARD_ACTION_FAILED_1", "EJPKB0964E: เกิดความล้มเหลวในการแปลงไปเป็นรูปแบบ standard action: {0}." },
        {"CONVERSION_TO_LEGACY_PARAMETER_FAILED_1", "EJPKB0970E: เกิดความล้มเหลวในการแปลงไปเป็นรูปแบบ legacy parameter: {0}." },
        {"CONVERSION_TO_STANDARD_PARAMETER_FAILED_1", "EJPKB0968E: เกิดความล้มเหลวในการแปลงไปเป็นรูปแบบ standard parameter: {0}." },

        { "RESOURCE_MISSING_FROM_THEME_EXCEPTION_1", "EJPKB0055E: มี exception เกิดขึ้นในการหาตำแหน่งของรีซอร์สในธีม: {0}."},

    };

}
