/*
 * Supplies Thai text for the seven error keys through ListResourceBundle. Lookups that miss here
 * go to the parent bundles that ResourceBundle.getBundle links by locale.
 */
package com.ibm.wps.processintegration.messages.resources;

import java.util.ListResourceBundle;

public class ProcessIntegrationMessages_th extends ListResourceBundle {

        /**
         * @return Object[][]
         */
        public Object[][] getContents() {
                // Hands the shared static table to ListResourceBundle, which reads it once to
                // build its lookup map.
                return resources;
        }
        /**
         * Seven {key, message} rows. A duplicate key would keep the later row, and a null element
         * makes loading throw.
         */
        private static final Object[][] resources =
                {
		
		{"ERROR_COMMUNICATION_EXCEPTION","EJPTI0001E: มี exception ด้านการสื่อสารเกิดขึ้น ในขณะเชื่อมต่อรีซอร์ส"},
		{"ERROR_CREATE_EXCEPTION","EJPTI0002E: การสร้าง entity รากฐาน EJB ล้มเหลว"},
		{"ERROR_NAMING_EXCEPTION","EJPTI0003E: เกิดข้อผิดพลาดบางประการระหว่าง resolution ของชื่อ JNDI"},
		{"ERROR_COULD_NOT_DELETE_PAGE","EJPTI0004E: ไม่สามารถลบหน้า transient ได้"},
	 	{"ERROR_COULD_NOT_SET_SELECTION","EJPTI0005E: ไม่สามารถตั้งค่าการเลือกทางอ้อมได้"},
	 	{"ERROR_IO_EXCEPTION","EJPTI0006E: เกิดข้อผิดพลาดเกี่ยวกับ IOException"},
		{"ERROR_MODEL_EXCEPTION","EJPTI0007E: เกิดข้อผิดพลาดเกี่ยวกับ ModelException"}
		};	

}
