/*
 * Supplies Thai text for the credential vault service's error messages through the standard
 * ListResourceBundle mechanism, so ResourceBundle selects it for a Thai locale and looks up a
 * message by its constant key. Each entry pairs a key with a message that begins with its EJPSJ
 * code, and the digit ending each key matches the number of distinct MessageFormat placeholders in
 * the text: a key ending in _0 has none, _2 uses {0} and {1}, and _3 uses {0}, {1} and {2}.
 * INVALID_SYSTEMCRED_DN_1 uses {0} twice but still takes one argument. Long messages are split
 * into several literals joined with +, which adds no characters, so any needed space must sit
 * inside a literal. Double quotes around placeholders are escaped only for Java and are plain
 * characters to MessageFormat, whereas a single quote would start a quoted section there.
 */
package com.ibm.wps.services.credentialvault.resources;

import java.util.ListResourceBundle;

/**
 * The Vault Service messages resource bundle.
 *
 */
public class VaultServiceMessages_th extends ListResourceBundle {

    /*
     * The resources
     */
    private static final Object[][] resources = 
    {   
        
        {  "VAULT_ADAPTER_DOES_NOT_EXIST_1", "EJPSJ0019E: " +
        "ไม่มี Vault Adapter ชนิด ({0})" },
        
        {  "SEGMENT_DOES_NOT_EXIST_1", "EJPSJ0020E: " +
        "ไม่มีเซ็กเมนต์ที่มี ID ({0}) ที่ระบุไว้" },
        
        {  "INVALID_VAULT_SLOT_1", 
        "EJPSJ0021E: Vault Slot ({0}) ใช้ไม่ได้ เนื่อง" +
        "จากถูกจัดการโดยผู้ใช้ " +
        "และไม่มีผู้ใช้ที่สัมพันธ์ด้วย" },
        
        {  "INVALID_VAULT_SLOT_KEY_NAME_1",
        "EJPSJ0023E: Vault Slot Key อาจไม่มี" +
        "อักขระ ({0})" },
 
        {  "CREDENTIAL_NOT_ADDED_NON_EXISTENT_SEGMENT_2",
        "EJPSJ0026E: ไม่มีเซ็กเม" +
        "นต์ ({0}) ไม่สามารถเพิ่ม credential " +
        "ให้กับ VaultSlot ({1})" },
        
        {  "CREDENTIAL_NOT_ADDED_VAULT_TYPE_IS_READ_ONLY_1",
        "EJPSJ0027E: ไม่สามารถ" +
        "เพิ่ม credential ได้ ชนิด" +
        " vault ({0}) เป็นชนิดอ่าน" +
        "อย่างเดียว" },
        
        {  "CREDENTIAL_NOT_RETRIEVED_NON_EXISTENT_SEGMENT_2",
        "EJPSJ0028E: ไม่มีเซ็กเม" +
        "นต์({0}) ไม่สามารถเรียก " +
        "credential ให้กับ VaultSlot " +
        "({1})" },
        
        {  "CREDENTIAL_NOT_FOUND_1",
        "EJPSJ0016E: ระบบไม่พบ credential" +
        "(รีซอร์ส: {0})" },
        
        {  "CREDENTIAL_NOT_DELETED_NON_EXISTENT_SEGMENT_2",
        "EJPSJ0030E: ไม่มีเซ็กเม" +
        "นต์ ({0}) ไม่สามารถลบ credential ให้กับ VaultSlot " +
        "({1})" },
        
        {  "CREDENTIAL_NOT_DELETED_VAULT_TYPE_IS_READ_ONLY_1",
        "EJPSJ0032E: ไม่สามารถลบ " +
        "credential ได้ ชนิด vault " +
        " ({0}) เป็นชนิดอ่านอย่างเดียว" },
        
        {  "CREDENTIAL_NOT_MODIFIED_VAULT_TYPE_IS_READ_ONLY_1",
        "EJPSJ0034E: ไม่สามารถแก้ไข credential ได้ " +
        "ชนิด vault " +
        " ({0}) เป็นชนิดอ่านอย่างเดียว" },
        
        {  "PORTLET_PRIV_CRED_NOT_RETRIEVED_MISSING_PIID_0", "EJPSJ0036E: " +
        "มีความพยายามที่จะเรียก portlet private credential โดยไม่ได้ระบุ portlet instance id" },
        {  "CREDENTIAL_TYPE_NOT_RETRIEVED_INCOMPATIBLE_SLOT_1", "EJPSJ0037E: " +
        "มีความพยายามที่จะเรียก credential Type ที่ไม่เข้ากันกับ credential slot ค่า id ของ secret type ที่เก็บไว้คือ \"{0}\"" },
        {  "ACTIVE_CRED_CANNOT_BE_RETRIEVED_AS_PASSIV_CRED_0", "EJPSJ0038E: " +
        "มีความพยายามที่จะเรียก passive credential จาก credential slot ที่ค่าแฟล็กเป็นแอ็คทีฟ" },
        {  "CREDENTIAL_COULD_NOT_BE_RETRIEVED_0", "EJPSJ0039E: " +
        "ไม่สามารถเรียก credential Secret ได้" },       
        {  "CREDENTIAL_OBJECT_COULD_NOT_BE_INITIALIZED_0", "EJPSJ0040E: " +
        "ไม่สามารถ initialize อ็อบเจ็กต์ credential" },     
        
        {  "SECRET_TYPE_IS_NOT_SUPPORTED_1", "EJPSJ0041E: " +
        "ไม่สนับสนุน Secret Type \"{0}\"" },

        {  "INVALID_SYSTEMCRED_DN_1", "EJPSJ0042E: " +
        "ค่า property \"{0}\" ไม่ถูกต้อง  ต้องแน่ใจว่าค่าของ \"{0}\" เป็นผู้ใช้ที่ถูกต้องในไฟล์ Vault Service Properties" },
        {  "SECRET_NOT_SET_INCOMPATIBLE_SLOT_2", "EJPSJ0043E: " +
        "มีความพยายามในการตั้งค่า secret ที่มีชนิด ({0}) ซึ่งไม่สามารถเข้ากันได้กับ credential slot ID ของ secret type ของสล็อต คือ \"{1}\"" },
        
        // Access Rights
        {  "ACCESS_NOT_ALLOWED_ERROR_WRONG_USER_OR_PORTLET_3", "EJPSJ0044E: " +
        "มีการเข้าถึงที่ไม่ได้รับอนุญาตใน Credential Slot \"{0}\" ผู้ใช้ \"{1}\" ที่มีพอร์ตเล็ต \"{2}\" ไม่มีสิทธิในสล็อตนี้" }, 
        {  "ACCESS_NOT_ALLOWED_ERROR_NO_USER_1", "EJPSJ0001E: " +
        "มีการเข้าถึงที่ไม่ได้รับอนุญาตใน Credential Slot \"{0}\" ไม่มีการระบุผู้ใช้" },
        {  "ACCESS_NOT_ALLOWED_ERROR_WRONG_USER_2", "EJPSJ0002E: " +
        "มีการเข้าถึงที่ไม่ได้รับอนุญาตใน Credential Slot \"{0}\" ผู้ใช้ \"{1}\" ไม่ได้เป็นเจ้าของสล็อตนี้" },
          
        {  "SQL_EXCEPTION_CAUGHT_WHEN_CHECKING_FOR_RESOURCE_0", "EJPSJ0011E: " +
        "เกิด SQL Exception ในการตรวจสอบรีซอร์ส" },  
        
        {  "RESOURCE_NOT_EXISTS_1", "EJPSJ0014E: " +
        "รีซอร์ส ({0}) ไม่มีอยู่" },  
        {  "INVALID_RESOURCE_NAME_1", "EJPSJ0022E: " +
        "ชื่อรีซอร์สอาจไม่มีอักขระ ({0})" },  
        {  "RESOURCE_ALREADY_EXISTS_1", "EJPSJ0013E: " +
        "มีรีซอร์ส ({0}) อยู่แล้ว" },  
        {  "SQL_EXCEPTION_CAUGHT_WHEN_DELETING_RESOURCE_0", "EJPSJ0009E: " +
        "เกิด SQL Exception ในการลบรีซอร์ส" },  
        {  "NO_RESOURCE_FOUND_AND_NO_EXCEPTION_0", "EJPSJ0010E: " +
        "ระบบไม่พบรีซอร์ส ไม่มี DBMS exception เกิดขึ้น" },  
        {  "SQL_EXCEPTION_CAUGHT_WHEN_CREATING_RESOURCE_0", "EJPSJ0007E: " +
        "เกิด SQL Exception ในการสร้างรีซอร์ส" },  
        {  "SLOT_NOT_ADDED_NON_EXISTENT_RESOURCE_1", "EJPSJ0025E: " +
        "ไม่มีรีซอร์ส ({0}) ใน vault  ไม่สามารถสร้าง Vault Slot ได้" },
        {  "SQL_EXCEPTION_CAUGHT_WHEN_RETRIEVING_RESOURCE_LIST_0", "EJPSJ0012E: " +
        "เกิด SQL Exception ในการเรียกรายการรีซอร์สออกมา" },  
        
        {  "SQL_EXCEPTION_CAUGHT_WHEN_MODIFYING_CREDENTIAL_0", "EJPSJ0003E: " +
        "เกิด SQL Exception ในระหว่างการแก้ไข credential" },  
        {  "NO_CREDENTIAL_FOUND_AND_NO_EXCEPTION_0", "EJPSJ0004E: " +
        "ระบบไม่พบ credential ไม่มี DBMS exception เกิดขึ้น" },
        {  "SQL_EXCEPTION_CAUGHT_WHEN_RETRIEVING_CREDENTIAL_0", "EJPSJ0006E: " +
        "เกิด SQL Exception ในระหว่างการเรียก credential ออกมา" },  
        {  "SQL_EXCEPTION_CAUGHT_WHEN_DELETING_CREDENTIAL_0", "EJPSJ0005E: " +
        "เกิด SQL Exception ในระหว่างการลบ credential" }, 
        {  "SQL_EXCEPTION_CAUGHT_WHEN_ADDING_CREDENTIAL_0", "EJPSJ0017E: " +
                "เกิด SQL Exception ในการเพิ่ม credential" },
        {  "CREDENTIAL_NOT_ADDED_RESOURCE_NOT_EXISTS_0", "EJPSJ0015E: " +
        "ระบบไม่สามารถเพิ่ม credential เนื่องจากไม่มีรีซอร์สอยู่" }, 
        {  "USER_CREDENTIAL_NOT_RETRIEVED_MISSING_USERID_0", "EJPSJ0035E: " +
        "มีความพยายามที่จะเรียก credential ของผู้ใช้โดยไม่ได้ระบุ id ผู้ใช้"}
        
        };
    
  	/**
  	 * Returns the shared static key and value array itself rather than a copy, and
  	 * ListResourceBundle reads it to build its lookup table, so every key in it must be a String
  	 * and must be unique. A key not found here is looked up in the parent bundle chain, and if no
  	 * bundle holds it, getString or getObject throws MissingResourceException. A caller receives
  	 * the raw pattern with its {n} placeholders unfilled and must format it to substitute the
  	 * arguments; for example, SEGMENT_DOES_NOT_EXIST_1 formatted with the argument 7 puts 7 inside
  	 * the parentheses.
  	 */
  	public Object[][] getContents() {
        return resources;
    }

}
