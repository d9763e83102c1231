/*
 * Holds the Thai-language text for the command framework's error messages as a key-to-message
 * table that Java's resource-bundle lookup reads. The key table is built once as a static array,
 * and ListResourceBundle calls getContents to load it into its own lookup map the first time any
 * key is requested. Each message starts with an EJPEC code ending in E and may carry numbered
 * placeholders in the {n} syntax of java.text.MessageFormat, which the caller fills with values
 * such as the command name or an object ID. Keys are matched exactly and are case-sensitive, so
 * callers must use the key strings exactly as listed.
 */
package com.ibm.wps.command.resources;

import java.util.ListResourceBundle;

/**
 * The _th suffix on the class name follows the ResourceBundle naming scheme, so
 * ResourceBundle.getBundle selects this class when the requested locale's language is Thai. Only
 * getContents needs to be supplied, because ListResourceBundle implements handleGetObject and
 * getKeys on top of the array it returns.
 */
public class FrameworkCommandMessages_th extends ListResourceBundle
{

  private final static Object[][] resources =
  {

  {"ABSCPRP_2", "EJPEC0301E: {0}: ไม่สามารถเตรียม composition ที่มีคีย์ {1} ที่ร้องขอได้."},

  {"ADMCROI_2", "EJPEC0363E: {0}: อนุญาตให้ทำการเปลี่ยนแปลงมาร์กอัพได้เฉพาะ root composition เท่านั้น. composition ที่มี id = {1} ไม่ใช่ root!" },
  {"ADMIN_UNIQUE_NAME_SERVICE_UNAVAILABLE_0", "EJPEC0905E: AdminUniqueNamesMappingService ไม่มีอยู่." },
	
  {"BACKEND_1", 		     "EJPEC0203E: {0}:  มี exception เกิดขึ้นใน data backend."},
  {"BACKEND_THEME_3",        "EJPEC0209E: {0}: มี exception เกิดขึ้นใน data backend. สกิน {1} ไม่ได้ถูกกำหนดด้วยธีม {2}."},
 
  {"CANNOT_DELETE_ROOT_0", "EJPEC0615E: ไม่สามารถลบ root context ได้." },
  {"CANNOT_REMOVE_LAST_LABEL_0", "EJPEC0614E: ไม่สามารถลบลาเบลได้. คอนเท็กซ์ต้องมีอย่างน้อยหนึ่งเลเบล." },

  {"CCMNOURL_1", 		     "EJPEC0326E: {0}:  URL สามารถถูกกำหนดบน composition ให้มีชนิดเป็น EXTERNAL_URL, หรือ INTERNAL_URL เท่านั้น"},
     	
  {"CPFULL_1", 		     "EJPEC0309E: {0}:  ไม่สามารถเพิ่ม child ใหม่ให้กับ parent ได้. Parent เต็ม."},
  {"CPNOADD_2", 		     "EJPEC0312E: {0}: การเพิ่มล้มเหลว: ไม่สามารถเพิ่ม Child ให้กับ parent ที่มีคีย์: {1} ถูก Roll back."},
  {"CPNOMX_2", 		     "EJPEC0318E: {0}:  Parent ที่มีคีย์ {1} ไม่สามารถมีทั้งตัวควบคุมและคอนเทนเนอร์อยู่รวมกันได้."},

  {"CPSNOCTL_3", 		     "EJPEC0330E: {0}: ไม่พบ Control บน composition {1} สำหรับพอร์ตเล็ต {2}."},
  {"CPSNORT_2", 		     "EJPEC0329E: {0}: ไม่พบกลุ่ม Root สำหรับ composition {1}."},
  {"CPSNPA_1", 		     "EJPEC0332E: {0}: ไม่มีอ็อบเจ็กต์ ApplicationInstance."},
  {"CPSNPI_1", 		     "EJPEC0331E: {0}: ไม่มีอ็อบเจ็กต์ PortletInstance."},
  {"CREMK6_1", 		     "EJPEC0515E: {0}: มีมาร์กอัพที่มีชื่อนี้อยู่แล้ว!"},

  {"CXNOAC_1", 		     "EJPEC0323E: {0}: ไม่สามารถเพิ่มพอร์ตเล็ตในคอมโพเนนต์. ไม่อนุญาตให้มีพอร์ตเล็ตนี้บน composition นี้."},
  {"CXNOPRY_2",              "EJPEC0322E: {0}: ไม่พบ entry ใน portlet registry ของพอร์ตเล็ต {1}."},
  {"CXSHAPP_2", 		     "EJPEC0324E: {0}: พอร์ตเล็ต {1} แบ่งใช้ application instance กับพอร์ตเล็ตอื่นและมีอยู่แล้วบน composition นี้. อนุญาตให้มีพอร์ตเล็ตที่มีการแบ่งใช้ application instance บน composition หนึ่ง ได้เพียงหนึ่งครั้งเท่านั้น."},

  {"CYCLIC_2", 		     "EJPEC0377E: ไม่สามารถย้าย composition ด้วยคีย์ {0} ข้างล่าง composition ด้วยคีย์ {1}: parent composition ใหม่เป็นระดับลูกของ composition ที่กำลังย้าย."},

  {"DB_PROBLEM1_0", 		     "EJPEC0610E: ไม่สามารถเข้าถึงคอนเท็กซ์ได้. ปัญหาจาก DB."},
  {"DB_PROBLEM2_0", 		     "EJPEC0611E: ปัญหาจาก DB."},
  {"DCANA_2", 		     "EJPEC0333E: {0}: composition ที่มี ID {1} ไม่ใช่ root composition! (อนุญาตให้ใช้แอ๊ตทริบิวต์ในการตั้งค่าและการลบบน root composition เท่านั้น)."},

  {"INRNCPD_2", 		     "EJPEC0338E: {0}: ไม่พบ component descriptor สำหรับ component class {1}."},
  {"INVALID_INPUT_KEY_1", 		     "EJPEC0618E: อินพุตคีย์ไม่ถูกต้อง: [{0}]"},
  {"INVALID_INPUT_PARAMETER_3", 		     "EJPEC0380E: ไม่สามารถดำเนินการคำสั่ง {0}: ค่า {2} ของพารามิเตอร์อินพุต {1} ไม่ถูกต้อง."},
  {"INVALID_INPUT_PARAMETER_TYPE_3", 		     "EJPEC0381E: ไม่สามารถดำเนินการคำสั่ง {0}: พารามิเตอร์อินพุต {1} ไม่เป็นชนิดที่คาดไว้ {2}."},
  {"INVALID_LABEL_0", 		     "EJPEC0613E: เลเบลประกอบด้วยอักขระที่ไม่ถูกต้อง."},
  {"INVALID_SETTING_TO_REMOVE_1", 		     "EJPEC0617E: ค่าติดตั้งในการลบไม่ถูกต้อง. [{0}]"},

  {"JSR_LEGACY_NOT_COMPLIANT_0", "EJPEC0814E: ไม่สามารถสร้าง wire ขึ้นระหว่างพอร์ตเล็ตมาตรฐานและพอร์ตเล็ตดั้งเดิม." },	
	
  {"LABEL_LIST_EMPTY_0", "EJPEC0616E: รายการลาเบลไม่สามารถเว้นว่างได้." },	
  {"MISSING_INPUT_PARAMETER_2", "EJPEC0379E: ไม่สามารถรันคำสั่ง {0} ได้: ไม่ได้ระบุอินพุตพารามิเตอร์ที่ต้องการ. อย่างน้อย ต้องระบุอินพุตพารามิเตอร์ตัวใดตัวหนึ่งดังต่อไปนี้: {1}."},
  {"MISSING_PARAMETER_0", 		     "EJPEC0612E: พารามิเตอร์ขาดหายไป."},
  {"MISSING_PARAMETER_EXCEPTION_1",                "EJPEC0901E: พารามิเตอร์: {0} ขาดหายไป."},

  {"NOCOMP_3", 		     "EJPEC0339E: {0}: ไม่สามารถหาตำแหน่งของคอมโพเนนต์ที่มี object ID {1} ใน Composition {2}."},
  {"NOLCE_1", 		     "EJPEC0307E: {0}: ไม่อนุญาตให้ใช้ LayeredContainer ใน non system composition."},
  {"NOTMOD_1", 		     "EJPEC0304E: {0}: ไม่สามารถเรียก tree model จาก factory ได้."},
  {"NOT_ALLOWED1_0", 		     "EJPEC0603E: ไม่อนุญาตให้ผู้ใช้เปลี่ยนเลเบล."},
  {"NOT_ALLOWED2_0", 		     "EJPEC0604E: ไม่อนุญาตให้ผู้ใช้เพิ่มเลเบล."},
  {"NOT_ALLOWED3_0", 		     "EJPEC0605E: ไม่อนุญาตให้ผู้ใช้ลบเลเบล.  ."},
  {"NOT_ALLOWED4_0", 		     "EJPEC0606E: ไม่อนุญาตให้ผู้ใช้กำหนดค่า Portal URL."},
  {"NOT_ALLOWED5_0", 		     "EJPEC0607E: ไม่อนุญาตให้ผู้ใช้ยกเลิกการกำหนดค่า Portal URL."},
  {"NOT_ALLOWED6_0", 		     "EJPEC0608E: ไม่อนุญาตให้ผู้ใช้กำหนดค่า Portal URL อีกครั้ง."},
  {"NOT_ALLOWED7_0", 		     "EJPEC0609E: ผู้ใช้ไม่ได้รับอนุญาตให้สร้างคอนเท็กซ์."},
  {"NOT_ALLOWED8_0", 		     "EJPEC0619E: ผู้ใช้ไม่ได้รับอนุญาตให้ลบคอนเท็กซ์."},  
  {"NO_PERMISSION_4",   "EJPEC0378E: ไม่สามารถดำเนินการคำสั่ง {0}: ผู้ใช้ไม่มีสิทธิเพียงพอในอ็อบเจ็กต์ทั้งหมดที่ถูกกระทบจากคำสั่ง. รายละเอียด: ID ของผู้ใช้คือ: {1}. อ็อบเจ็กต์ที่ล้มเหลวคือ: {2}. แอ็ตทริบิวต์อ็อบเจ็กต์พิเศษคือ: {3}"},
  {"NO_SHARED_FLAG_ON_PARENT_2", "EJPEC0360E: {0}: ไม่สามารถสร้าง explicit derivation จาก composition ที่ไม่สามารถแบ่งใช้ได้ ซึ่งมี ID = {1}"},
  {"NO_UNIQUE_NAME_SET_0", "EJPEC0906E: ไม่ได้ตั้งชื่อเฉพาะ (unique name) ให้กับพอร์ตเล็ตล็อกอิน ใน AdminUniqueNamesMappingService." },
	
  {"OBJECT_NOT_FOUND_3", 		     "EJPEC0382E: ไม่สามารถดำเนินการคำสั่ง {0}: ไม่พบอ็อบเจ็กต์ที่มี ID {1}. สาเหตุที่เป็นไปได้มีอยู่ 2 ประการ คือ อ็อบเจ็กต์ถูกลบไปแล้ว, หรือสิทธิในอ็อบเจ็กต์นี้ถูกถอนออกไปแล้ว. ชนิดอ็อบเจ็กต์: {2}"},

  {"PP_ACTION_NOT_FOUND_2",  "EJPEC0804E: {0}: ไม่พบการกระทำของพอร์ตเล็ตที่มี ID {1}."},
  {"PP_INVALID_ACCESS_2",  "EJPEC0809E: {0}: ผู้ใช้ {1} ไม่มีสิทธิในการเรียกใช้คำสั่งนี้."},
  {"PP_MISSING_ACTION_PERMISSIONS_3",  "EJPEC0811E: {0}: ผู้ใช้ {1} ไม่มีสิทธิ Personalize บน action set {2}."},
  {"PP_MISSING_PAA_PERMISSIONS_4",  "EJPEC0815E: {0}: ผู้ใช้ไม่ได้รับอนุญาตให้บริหารความสัมพันธ์ของ page action ที่ระบุ. ผู้ใช้ {1} ไม่มีสิทธิการใช้งานเพียงพอบนหน้าที่อ้างถึง {2} หรือนิยามของพอร์ตเล็ต {3}."},
  {"PP_MISSING_PORTLET_PERMISSIONS_3",  "EJPEC0810E: {0}: ผู้ใช้ {1} ไม่มีสิทธิ Personalize บน portlet property set {2}."},
  {"PP_MISSING_WIRES_PERMISSIONS_3",       "EJPEC0812E: {0}: ผู้ใช้ {1} ไม่มีสิทธิ Personalize บน wire {2}."},
  {"PP_NO_ACTION_IDS_FOUND_2", "EJPEC0803E: {0}: ไม่พบ action ID สำหรับการกระทำ {1}."},
  {"PP_NO_NAMED_PORTLET_PROPERTIES_3", "EJPEC0807E: {0}: ไม่พบ property ของพอร์ตเล็ตสำหรับ portlet property {1} ที่มีชื่อ {2}."},
  {"PP_NO_PORTLET_PARMS_2",  "EJPEC0805E: {0}: ไม่พบพารามิเตอร์ของพอร์ตเล็ตสำหรับการกระทำ {1}."},
  {"PP_NO_PORTLET_PROPERTIES_2", "EJPEC0806E: {0}: ไม่พบ property ของพอร์ตเล็ตสำหรับ portlet property {1}."},
  {"PP_NO_WIRE_ID_FOUND_2", "EJPEC0813E: {0}: ไม่พบ wire ที่ตรงกันกับ composition ID {1} ที่ระบุไว้."},
  
  {"QDLCNRL_1",                    "EJPEC0700E: {0}: ไม่สามารถเรียก LanguageDescriptor ได้."},

  {"RCCNORM_1", 		     "EJPEC0341E: {0}: ไม่ได้รับอนุญาตให้ลบ implied navigation node!"},

  {"SWCNOSH_3", 		     "EJPEC0347E: {0}: คอมโพเนนต์ที่มีคีย์ {1} และคีย์ {2} ไม่ได้แบ่งใช้ parent container เดียวกัน (หรือไม่มี parent เลย). การสลับค่าจะสามารถทำได้ภายในคอนเทนเนอร์เดียวกันเท่านั้น."},
  
  {"SWCSWPF_4", 		     "EJPEC0351E: {0}: การสลับค่าบน parent {1} ของคอมโพเนนต์ที่มีคีย์ ={2} หรือคีย์ {3} ล้มเหลว!"},

  {"SWPINPAR_3", 		     "EJPEC0352E: {0}: Composition ที่มี ID1={1} และ ID2={2} ไม่ได้มี parent เดียวกันในลำดับชั้นของเนื้อหา."},

  {"SWPNONN_3",    	    "EJPEC0353E: {0}: ไม่พบ implied navigation node สำหรับ Composition ที่มี ID {1} หรือผู้ใช้ {2} ไม่มีสิทธิ."},

  {"TCCNOTX_1", 		     "EJPEC0354E: {0}: ไม่สามารถถ่ายโอน root ของ composition ไปยังตำแหน่งอื่น."},

  {"TRANSACTION_ROLLEDBACK_2",     "EJPEC0002E: transaction ได้ถูกตั้งเป็นสถานะ rollback. thread ID ปัจจุบันคือ {1}, Transaction context = {0}."},

  {"TXXNADD_1", 		     "EJPEC0359E: {0}: ไม่สามารถเพิ่มคอมโพเนนต์จาก parent เก่าได้. การทำงานหยุดลง."},

  {"TXXNOLN_3",    	    "EJPEC0357E: {0}: ไม่สามารถลิงก์คอมโพเนนต์ที่มีคีย์ {1} ไปยังหนึ่งใน child ของมันเอง. ChildKey = {2}."},

  {"TXXNREM_1", 		     "EJPEC0358E: {0}: ไม่สามารถลบคอมโพเนนต์ออกจาก parent เก่าได้. การทำงานหยุดลง."},

  {"VP_OID_RETRIEVAL_FAILED_0", "EJPEC0902E: การถึงค่า VP OID ล้มเหลว." },
	
  {"VP_REDIRECTION_COMPUTATION_FAILED_0", "EJPEC0903E: การคำนวณของ VP Login redirect URL ล้มเหลว." },
  		
  {"VP_REDIRECTION_STATE_EXCEPTION_1", "EJPEC0904E: มี state exception {0} เกิดขึ้นในระหว่างการคำนวณของ redirect URL." },
  	
   	
  };

  /**
   * This method returns the messages and their values.
   *  
   * @returns the content - this is an array where each element
   * is an array of objects
   * Each element of the array is a pair key/value
   */
  public Object[][] getContents() {
    // Each call returns the same static array rather than a copy. ListResourceBundle reads it once
    // and keeps its own map, so changing the array after the first lookup does not affect the
    // messages it serves.
    return resources;
  }

}
