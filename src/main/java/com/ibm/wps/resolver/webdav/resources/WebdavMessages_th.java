/*
 * Supplies Thai-locale text for the WebDAV error messages as a ListResourceBundle, which
 * java.util.ResourceBundle picks through the "_th" suffix of the class name. Each entry pairs a
 * fixed message key with a pattern that starts with an EJCBG message code and holds indexed
 * placeholders such as {0}. The only state is the static table, which getContents hands to the
 * inherited lookup code.
 */
package com.ibm.wps.resolver.webdav.resources;

import java.util.ListResourceBundle;

/**
 * Lookups go through getString or getObject inherited from ListResourceBundle; a key not found
 * here is looked up in the parent bundle chain, and MissingResourceException follows if no bundle
 * has it.
 */
public class WebdavMessages_th extends ListResourceBundle {
    /**
     * ListResourceBundle calls this on first lookup and copies the pairs into its own map, so
     * later changes to the array do not reach lookups; a null key or value in the table makes that
     * load throw NullPointerException.
     */
    public Object[][] getContents() {
        return (resources);
    }

    /**
     * Each row is {key, pattern}; the digit ending a key equals the number of placeholders its
     * pattern uses, so WEBDAV_TOKEN_EXPECTED_3 uses {0}, {1} and {2} and
     * WEBDAV_DESTINATION_MISSING_0 uses none. Keys and EJCBG codes match the other locale
     * variants, so one key gives the same code in every language; only the text around the
     * placeholders differs.
     */
    private static final Object[][] resources = {
        {
          "WEBDAV_COLLECTION_EXPECTED_1",
          "EJCBG0001E: รายการ [{0}] ต้องเป็นคอลเล็กชัน" },
        {
          "WEBDAV_COMMAND_NOT_AVAILABLE_2",
          "EJCBG0011E: ไม่สามารถสร้างคำสั่ง [{0}] จากคลังเก็บ [{1}]" },
        {
          "WEBDAV_COPY_NOT_SUPPORTED_2",
          "EJCBG0022E: การดำเนินการ COPY ไม่ได้รับการสนับสนุนสำหรับ [{0}] และโมเดล [{1}] ที่เชื่อมโยง" },
        {
          "WEBDAV_CREATE_COLLECTION_FAILED_2",
          "EJCBG0002E: ไม่สามารถสร้างคอลเล็กชันใหม่ชนิด [{0}] สำหรับคอนเท็กซ์ [{1}]" },
        {
          "WEBDAV_CREATE_CONFIRMATION_FAILED_2",
          "EJCBG0003E: ไม่สามารถยืนยันการสร้างชนิด [{0}] สำหรับคอนเท็กซ์ [{1}]" },
        {
          "WEBDAV_CREATE_ITEM_FAILED_2",
          "EJCBG0004E: ไม่สามารถสร้างรายการใหม่ชนิด [{0}] สำหรับคอนเท็กซ์ [{1}]" },
        {
          "WEBDAV_CREATION_CONTEXT_2",
          "EJCBG0005E: ไม่สามารถสร้างการสร้างคอนเท็กซ์สำหรับ [{0}] ภายในคอลเล็กชัน [{1}]" },
        {
          "WEBDAV_DELETE_CONFIRMATION_FAILED_1",
          "EJCBG0023E: ไม่สามารถยืนยันการลบรายการ [{0}] ได้" },
        {
          "WEBDAV_DELETE_ITEM_NOT_FOUND_1",
          "EJCBG0019E: ไม่สามารถลบรายการ [{0}] ได้ เนื่องจากหาไม่พบ" },
        {
          "WEBDAV_DESTINATION_EXISTS_1",
          "EJCBG0024E: ปลายทางของการดำเนินการมี [{0}] อยู่ก่อนแล้ว" },
        {
          "WEBDAV_DESTINATION_MISSING_0",
          "EJCBG0026E: ปลายทางของการดำเนินการหายไป" },
        {
          "WEBDAV_FORM_UPLOAD_MISSING_0",
          "EJCBG0027E: ส่วนของรูปแบบการอัพโหลดหายไปสำหรับคำร้องขอมัลติพาธ/รูปแบบข้อมูล" },
        {
          "WEBDAV_INSERT_CONFIRMATION_FAILED_2",
          "EJCBG0006E: ไม่สามารถยืนยันการแทรกรายการ [{0}] ในคอลเล็กชัน [{1}]" },
        {
          "WEBDAV_ITEM_ALREADY_EXISTS_1",
          "EJCBG0020E: รายการ [{0}] มีอยู่แล้ว" },
        {
          "WEBDAV_ITEM_NOT_FOUND_1",
          "EJCBG0018E: ไม่สามารถค้นหารายการ [{0}] ได้" },
        {
          "WEBDAV_LOCKED_1",
          "EJCBG0013E: ไม่สามารถให้สิทธิการล็อกที่ร้องขอบนรีซอร์ส [{0}] เนื่องจากรีซอร์สถูกล็อกอยู่ก่อนแล้ว" },
        {
          "WEBDAV_LOCK_NOT_ENFORCEABLE_1",
          "EJCBG0012E: ไม่สามารถบังคับให้ล็อกตามที่ร้องขอบนรีซอร์ส [{0}]" },
        {
          "WEBDAV_LOCK_TOKEN_MISSING_1",
          "EJCBG0014E: ส่วนหัวการล็อกโทเค็นหายไปในพารามิเตอร์ [{0}]" },
        {
          "WEBDAV_MODIFIABLE_FAILED_1",
          "EJCBG0007E: ไม่สามารถสร้างอ็อบเจ็กต์ที่สามารถแก้ไขได้สำหรับรายการ [{0}]" },
        {
          "WEBDAV_PARSING_FAILED_2",
          "EJCBG0021E: เนื้อความไม่สามารถวิเคราะห์คำได้ที่บรรทัด [{0}] และคอลัมน์ [{1}]" },
        {
          "WEBDAV_RESOLUTION_FAILED_1",
          "EJCBG0008E: ไม่สามารถแก้ปัญหารายการ [{0}]" },
        {
          "WEBDAV_RESOURCE_NOT_FOUND_2",
          "EJCBG0009E: การแก้ปัญหา URI [{0}] และพารามิเตอร์ [{1}] ล้มเหลว" },
        {
          "WEBDAV_SAME_SOURCE_DESTINATION_1",
          "EJCBG0025E: ไม่สามารถดำเนินการได้ เนื่องจากแหล่งที่มาและปลายทางคือ [{0}] ที่เหมือนกัน" },
        {
          "WEBDAV_TOKEN_EXPECTED_3",
          "EJCBG0017E: โทเค็น [{2}] ที่คาดการณ์ไว้ใน data stream [{0}] ที่ตำแหน่ง [{1}]" },
        {
          "WEBDAV_UNLOCK_FAILED_2",
          "EJCBG0016E: การดำเนินการปลดล็อกตามที่ร้องขอบนรีซอร์ส [{0}] ล้มเหลวสำหรับการล็อก [{1}]" },
        {
          "WEBDAV_UNLOCK_NOT_ENFORCEABLE_1",
          "EJCBG0015E: ไม่สามารถบังคับให้ดำเนินการปลดล็อกตามที่ร้องขอ [{0}]" },
        {
          "WEBDAV_UPDATE_ITEM_FAILED_1",
          "EJCBG0010E: ไม่สามารถอัพเดตรายการ [{0}]" }, };
}
