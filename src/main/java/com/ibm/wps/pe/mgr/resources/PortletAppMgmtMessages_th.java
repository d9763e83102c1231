/*
 * Holds the Thai translations of the same portlet application management messages as a static
 * table of key and pattern pairs served by ListResourceBundle. The keys are the message
 * identifiers, and the values are Thai patterns that keep the EJPPE code prefix and the {0}/{1}
 * placeholders. The digit at the end of each key gives the number of arguments the pattern
 * expects, so a caller filling in a _2 message supplies two values. The class only serves lookups
 * and does no formatting itself.
 */
package com.ibm.wps.pe.mgr.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle locale lookup selects this class for Thai locale requests because of the _th
 * suffix on the base name. Any key missing from this table falls back to a parent bundle when one
 * exists.
 */
public class PortletAppMgmtMessages_th extends ListResourceBundle {

    /**
     * Called by ListResourceBundle when it first loads its lookup table. It hands back the shared
     * static array directly, so changing a row would change what later-created instances see.
     */
    public Object[][] getContents() {
        return resources;
    }
    
    /**
     * Each entry is a {key, value} array of length two, and no key is repeated. The keys appear in
     * the same order and number as in the other locale tables shown. In the EJPPE0034E pattern,
     * the two single quotes around {0} follow MessageFormat quoting, which prints them as one
     * apostrophe. Removing the doubling would make MessageFormat treat {0} as quoted literal text
     * instead of a placeholder.
     */
    private static final Object[][] resources = {
       { "PAM_APP_SERVER_ADMIN_MANAGER_GET_INSTANCE_ERROR_0","EJPPE0001E: เกิดความล้มเหลวในการ initialize ของ AppServerAdminManager." },
       { "PAM_ARCHIVE_ERROR_1","EJPPE0031E: การ archive ไม่ถูกต้อง. ข้อมูล = {0}." },
       { "PAM_ARCHIVE_LEGACY_TRANSFORMATION_XML_ERROR_1","EJPPE0028E: การ archive ไม่ถูกต้อง. ไม่สามารถรวมการ transformation application เข้ากับพอร์ตเล็ตแอ็พพลิเคชันของ IBM. Source = {0}." },
       { "PAM_ARCHIVE_MISSING_PORTLET_OR_TRANSFORMATION_XML_ERROR_1","EJPPE0027E: การ archive ไม่ถูกต้อง. การ archive ไม่มีไฟล์ portlet.xml หรือไฟล์ transformation.xml. Source = {0}." },
       { "PAM_ARCHIVE_MISSING_WEB_XML_ERROR_1","EJPPE0024E: การ archive ไม่ถูกต้อง. การ archive ไม่มีไฟล์ web.xml. Source = {0}." },
       { "PAM_ARCHIVE_NOT_VALID_FOR_TYPE_2","EJPPE0030E: การ archive ไม่ถูกต้อง. ไม่สามารถ deploy การ archive กับ manager type ที่ร้องขอ: {0}. ข้อมูลการ archive: {1}" },
       { "PAM_ARCHIVE_PORTLET_AND_TRANSFORMATION_XML_ERROR_1","EJPPE0029E: การ archive ไม่ถูกต้อง. ไม่สามารถรวม transformation application เข้ากับพอร์ตเล็ตแอ็พพลิเคชันใดๆ. Source = {0}." },
       { "PAM_DEPLOYMENT_MANAGER_DATASTORE_ERROR_0","EJPPE0019E: มีความผิดพลาดเกิดขึ้นขณะเข้าถึง Datastore." },
       { "PAM_GET_INSTALLED_APPS_ERROR_0","EJPPE0022E: การเรียกพอร์ตเล็ตแอ็พพลิเคชันที่ติดตั้งไว้ล้มเหลว." },
       { "PAM_PORTLET_APP_ACTIVATE_ERROR_1","EJPPE0004E: การเรียกพอร์ตเล็ตแอ็พพลิเคชัน {0} ให้ปฏิบัติงานล้มเหลว." },
       { "PAM_PORTLET_APP_DEACTIVATE_ERROR_1","EJPPE0005E: การ deactivate พอร์ตเล็ตแอ็พพลิเคชัน {0} ล้มเหลว." },
       { "PAM_PORTLET_APP_FIRE_DELETE_PORTLET_EVENTS_ERROR_1","EJPPE0006E: การ fire เหตุการณ์การลบพอร์ตเล็ตสำหรับพอร์ตเล็ตแอ็พพลิเคชัน {0} ล้มเหลว." },
       { "PAM_STATUS_INFO_1","EJPPE0032E: สถานะของ {0}." },
       { "PAM_WAR_FILE_ERROR_1","EJPPE0015E: มีความผิดพลาดขณะวิเคราะห์ Web Module ในไดเร็กทอรี {0}." },
       { "PAM_WAR_FILE_PARSING_XML_DESCRIPTORS_ERROR_1","EJPPE0012E: ความผิดพลาดต่อไปนี้เกิดขึ้นขณะทำการ parse XML descriptor ในไฟล์ WAR: {0}" },
       { "PAM_WAR_PREDEPLOYED_DIRECTORY_ERROR_1","EJPPE0034E: URL ของแอ็พพลิเคชันรีซอร์สที่ระบุ ''{0}'' สำหรับการ deploy แอ็พพลิเคชันไม่ใช่ไดเร็กทอรี." },
       { "PAM_WAR_STREAM_ERROR_0","EJPPE0014E: เกิดข้อผิดพลาดขณะวิเคราะห์ WAR-Stream." },
       { "PAM_WAR_STREAM_PARSING_XML_DESCRIPTORS_ERROR_0","EJPPE0017E: มีความผิดพลาดต่อไปนี้เกิดขึ้นขณะทำการ parse XML descriptor ใน WAR-Stream." },
       { "PAM_WAR_STREAM_PARSING_XML_UNSUPPORTED_PORTLET_TYPE_0","EJPPE0021E: ชนิดของพอร์ตเล็ตที่ระบุไว้ในไฟล์ portlet.xml ไม่ได้รับการสนับสนุน." },
       { "PAM_WAR_STREAM_PORTLET_XML_NOT_FOUND_ERROR_0","EJPPE0016E: ไม่พบไฟล์ portlet.xml ขณะทำการ parse WAR-Stream." },
       { "PAM_WEB_MODULE_ACTIVATE_ERROR_1","EJPPE0008E: เกิดความล้มเหลวในการเรียกเว็บโมดูล {0} ให้ปฏิบัติงาน." },
       { "PAM_WEB_MODULE_DEACTIVATE_ERROR_1","EJPPE0009E: การ deactive ของเว็บโมดูล {0} ล้มเหลว." },
       { "PAM_WEB_MODULE_FIRE_DELETE_PORTLET_EVENTS_ERROR_1","EJPPE0010E: การเริ่มเหตุการณ์การลบพอร์ตเล็ตสำหรับเว็บโมดูล {0} ล้มเหลว." },
       { "PAM_WEB_MODULE_INSTALL_ERROR_1","EJPPE0013E: เกิดความล้มเหลวในการติดตั้งของเว็บโมดูลจากไฟล์ WAR {0}." },
       { "PAM_WEB_MODULE_UPDATE_ERROR_2","EJPPE0020E: ไม่ได้รับอนุญาตให้ติดตั้ง {0} บนพอร์ตเล็ตแอ็พพลิเคชัน {1}." },
       { "PAM_WPS_RESOURCES_PROPERTIES_CONTEXT_ROOT_ERROR_0","EJPPE0011E: การรับ deployment context root จาก WPSResources.properties ล้มเหลว." },
       { "PAM_XFORM_APP_FIRE_DELETE_TRANSFORMATION_EVENTS_ERROR_1","EJPPE0033E: เกิดความล้มเหลวในการ fire เหตุการณ์ delete transformation สำหรับแอ็พพลิเคชัน transformation {0}." },
    };
}
