/*
 * Supplies the Thai texts for the command error messages as a java.util.ListResourceBundle.
 * ResourceBundle lookup for a Thai locale selects this class by its _th suffix and calls
 * getContents; ListResourceBundle then builds its key-to-message lookup from the rows. The table
 * holds 25 rows with the same keys and EJPEB codes as the Turkish bundle. A key not found here is
 * sought in the parent bundle chain.
 */
package com.ibm.wps.command.resources;

import java.util.ListResourceBundle;

/**
 * The trailing digit on most keys equals the number of {n} placeholders in the text. For example,
 * CANNOT_DELETE_GROUP_USER_2 carries {0} and {1}, EXCEPTION_1 carries only {0}, and EXCEPTION_0
 * carries none. If java.text.MessageFormat gets fewer arguments than that, it leaves the unmatched
 * placeholder, such as {1}, as literal text.
 */
public class CommandMessages_th extends ListResourceBundle
{

    /**
     * Returns the translated messages.
     * 
     * @return The translated messages.
     */
    public Object[][] getContents()
    {
        // Returns the shared static array itself, not a copy, so its rows must not be changed
        // after class load. Each row is a String key followed by its String message. Doubled
        // single quotes, as in ''cn'', become one quote when the text is passed through
        // MessageFormat. Row order does not affect lookup.
        return resources;
    }

    /** All of the translatable messages for this component. */
    private static final Object[][] resources =
        {
            { "CANNOT_CONNECT_TO_APPSERVER_0",
                "EJPEB0007E: ไม่สามารถเข้าถึงแอ็พพลิเคชันเซิร์ฟเวอร์" }, //$NON-NLS-1$
            { "CANNOT_DELETE_GROUP_USER_2",
                "EJPEB0703E: {0}: ไม่พบกลุ่มผู้ใช้หรือผู้ใช้ {1} ที่จะลบ" }, //$NON-NLS-1$
            { "CANNOT_LOCATE_GROUP_2",
                "EJPEB0705E: {0}: ไม่พบกลุ่ม {1}. id ไม่ใช่ค่าเฉพาะที่ไม่ซ้ำ" }, //$NON-NLS-1$
            { "CANNOT_LOCATE_GROUP_USER_2",
                "EJPEB0706E: {0}: ไม่พบกลุ่มผู้ใช้หรือผู้ใช้ {1} เพื่ออัพเดต" }, //$NON-NLS-1$
            { "ERROR_USER_ACCESS",
                "EJPEB0802E: มีข้อผิดพลาดเกิดขึ้นขณะตรวจสอบสิทธิการเข้าถึงสำหรับผู้ใช้" }, //$NON-NLS-1$
            { "EXCEPTION_0", "EJPEB0002E: มี exception เกิดขึ้น" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EXCEPTION_1", "EJPEB0003E: {0}: มี exception เกิดขึ้น" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "FAILED_WHILE_CALLING_PAC_1",
                "EJPEB0700E: {0}: คำสั่งล้มเหลวขณะเรียก PAC" }, //$NON-NLS-1$ 
            { "FAILED_WHILE_STORING_USER_1",
                "EJPEB0701E: {0}: คำสั่งล้มหลวขณะทำการบันทึกผู้ใช้" }, //$NON-NLS-1$
            { "GROUP_CN_INVALID_1",
                "EJPEB0707E: {0}: กลุ่ม ''cn'' ที่จะสร้างไม่ถูกต้อง โปรดตรวจสอบอักขระที่ส่งไป" }, //$NON-NLS-1$
            { "MISSING_ACCESS_RIGHTS_1", "EJPEB0006E: {0}: ไม่พบสิทธิในการเข้าถึง" }, //$NON-NLS-1$
            { "MISSING_INPUT_PARAMETER_1", "EJPEB0005E: {0}: ไม่พบอินพุตพารามิเตอร์" }, //$NON-NLS-1$
            { "MISSING_PARAMETER_1", "EJPEB0612E: {0} ไม่พบพารามิเตอร์" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "MISSING_PARAM_1",
                "EJPEB0360E: {0}: ไม่พบพารามิเตอร์ ไม่สามารถรั่นคำสั่งได้" }, //$NON-NLS-1$
            { "MISSING_USER_PARAM_1",
                "EJPEB0702E: {0}: ไม่พบอินพุตพารามิเตอร์ของผู้ใช้" }, //$NON-NLS-1$
            { "NOT_AUTHORIZED_USER", "EJPEB0801E: ผู้ใช้ไม่มีสิทธิ" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "NOT_USER_SET", "EJPEB0800E: ไม่มีการตั้งค่าผู้ใช้ในคำสั่ง" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "NO_RESULT_1",
                "EJPEB0361E: {0}: การทำงานล้มเหลว: ไม่มีคอลเล็กชันของผลลัพธ์อยู่" }, //$NON-NLS-1$
            { "RETRIEVAL_OF_REALMS_FAILED_0",
                "EJPEB0711E: การเรียกค่าขอบเขตที่กำหนดจาก WMM ล้มเหลว" }, //$NON-NLS-1$
            { "UNABLE_RETRIVE_ATTRIBUTES_1",
                "EJPEB0704E: {0}: ไม่สามารถเรียกแอ็ตทริบิวต์ได้" }, //$NON-NLS-1$
            { "UNIQUENAME_ALREADY_EXISTS_2",
                "EJPEB0001E: {0}: ชื่อที่ระบุ {1} มีอยู่แล้ว" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "UNKNOWN_EXCEPTION_1",
                "EJPEB0004E: มี exception ที่ไม่รู้จักเกิดขึ้น: {0}" }, //$NON-NLS-1$
            { "USER_PWD_INVALID_1",
                "EJPEB0710E: {0}: ''Pwd'' ของผู้ใช้ที่จะสร้างไม่ถูกต้อง โปรดตรวจสอบอักขระที่ส่งไป" }, //$NON-NLS-1$
            { "USER_UID_INVALID_1",
                "EJPEB0709E: {0}: ''Uid'' ของผู้ใช้ที่จะสร้างไม่ถูกต้อง โปรดตรวจสอบอักขระที่ส่งไป" }, //$NON-NLS-1$
            { "USER_UID_PWD_INVALID_1",
                "EJPEB0708E: {0}: ''Uid'' และ ''Password'' ของผู้ใช้ที่จะสร้างไม่ถูกต้อง โปรดตรวจสอบอักขระที่ส่งไป" } }; //$NON-NLS-1$
}
