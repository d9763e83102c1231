/*
 * Supplies the Thai-locale texts for the seven ERROR_* message keys as a ListResourceBundle under
 * the Messages base name.
 */
package com.ibm.wps.processintegration.messages.resources;

import java.util.ListResourceBundle;

public class Messages_th extends ListResourceBundle
{   
   /**
    * Keys must match the Messages constants exactly; each text keeps its EJPTI code, so the same
    * error can be matched across languages.
    */
   private static final Object[][] resources = 
   {
      {"ERROR_COMMUNICATION_EXCEPTION", "EJPTI0001E: เกิด exception การสื่อสารบางประการ ขณะเชื่อมต่อไปยังรีซอร์สรากฐาน."},
      {"ERROR_COULD_NOT_DELETE_PAGE", "EJPTI0004E: ไม่สามารถลบหน้า transient ได้."},
      {"ERROR_COULD_NOT_SET_SELECTION", "EJPTI0005E: ไม่สามารถเซ็ตการเลือกทางอ้อมได้."},
      {"ERROR_CREATE_EXCEPTION", "EJPTI0002E: การสร้าง entity รากฐาน EJB ล้มเหลว."},
	  {"ERROR_IO_EXCEPTION", "EJPTI0006E: เกิดข้อผิดพลาดเกี่ยวกับ IOException."},
	  {"ERROR_MODEL_EXCEPTION", "EJPTI0007E: เกิดข้อผิดพลาดเกี่ยวกับ ModelException."},
      {"ERROR_NAMING_EXCEPTION", "EJPTI0003E: เกิดข้อผิดพลาดบางประการระหว่าง resolution ของชื่อ JNDI."},
};

   /**
    * Returns the shared static array that ListResourceBundle loads into its lookup map.
    */
   public Object[][] getContents() 
   {
      return resources;
   }
}
