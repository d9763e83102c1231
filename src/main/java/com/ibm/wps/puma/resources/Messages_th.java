/*
 * Supplies the Thai-language text for error, warning and information messages, keyed by
 * constant-like names, as a Java resource bundle for the Messages family, which the suffix selects
 * for the Thai locale. ResourceBundle lookup instantiates this class and reads the key/text pairs
 * once through getContents. Every entry pairs a key with a message that starts with a code of the
 * form EJPSG, four digits and a letter, followed by Thai text that may contain {n} placeholders.
 */
package com.ibm.wps.puma.resources;

import java.util.ListResourceBundle;

/**
 * ListResourceBundle turns the pairs from getContents into its own key lookup, so a key missing
 * here is looked up in the parent bundle chain, and getString throws MissingResourceException if
 * no bundle in the chain has it.
 */
public class Messages_th extends ListResourceBundle {

	/**
	 * Returns the shared static table rather than building a new one. ListResourceBundle calls
	 * this when the first key is requested and caches the result, so changes to the table after
	 * that point would not be seen.
	 */
	public Object[][] getContents() {
		return resources;
	}
	
	/**
	 * Each row is {key, text}, and the key strings must stay exactly as callers use them, odd
	 * spellings such as DEFAULT_VAULES_USED_1 included, or their lookups miss. In every key that
	 * ends in a digit, that digit equals the number of {n} placeholders in its text:
	 * ATTRIBUTE_VALIDATION_TOO_SHORT_4 uses {0} to {3}, and ID_CHANGE_ERROR_0 uses none. Keys
	 * without a digit, such as FAILURE_WHILE_USER_CHECK, also have no placeholders. The bundle
	 * returns the text with the braces unfilled, so a caller that formats a message must pass that
	 * many arguments. The EJPSG codes run from 0001 to 0053 with no number repeated, and most end
	 * in E. The exceptions are 0016I and 0035W, 0036W, 0038W and 0050W, so each code should stay
	 * unique and keep its letter when messages are added or edited.
	 */
	private static final Object[][] resources = {
		{"RUNTIME_ERROR_OCCURRED_1", "EJPSG0001E: มี runtime exception เกิดขึ้น {0}"},
		{"MEMBER_NOT_FOUND_1", "EJPSG0002E: ไม่พบสมาชิกที่ร้องขอ {0}"},
		{"MEMBERID_NOT_FOUND_1", "EJPSG0003E: MemberID ที่ร้องขอไม่ถูกต้อง {0}"},
		{"MEMBER_ALREADY_EXISTS_1", "EJPSG0004E: มีสมาชิกที่มี distinguished name เหมือนกันอยู่แล้ว แอ็ตทริบิวต์ RDN {0}"},
		{"SCHEMA_VIOLATION_1", "EJPSG0005E: หนึ่งในแอ็ตทริบิวต์ที่ร้องขอเป็นคอมโพเนนต์หนึ่งของคอมโพสิตแอ็ตทริบิวต์ {0}"},
		{"MISSING_MANDATORY_ATTRIBUTE_1", "EJPSG0006E: ไม่ได้ตั้งค่าแอ็ตทริบิวต์ที่จำเป็นอย่างน้อยหนึ่งค่าหรือมากกว่าสำหรับชนิดของสมาชิก {0}"},
		{"ATTRIBUTE_NOT_DEFINED_1", "EJPSG0007E: หนึ่งในแอ็ตทริบิวต์ที่ระบุไว้ไม่ได้ถูกนิยามไว้สำหรับสมาชิกชนิดนี้ {0}"},
		{"INVALID_SEARCH_CRITERIA_1", "EJPSG0008E: เกณฑ์การค้นหาไม่ถูกต้อง {0}"},
		{"REMOVE_MANDATORY_ATTRIBUTE_1", "EJPSG0009E: ระบบได้ลบแอ็ตทริบิวต์ที่จำเป็นของชนิดสมาชิกนี้อย่างน้อยหนึ่งค่าหรือมากกว่า. {0}"},
		{"ADD_FAILED_1", "EJPSG0010E: การเพิ่ม Principal ให้กับกลุ่ม {0} ล้มเหลว อาจเนื่องจากอยู่ใน repository ที่ต่างกัน ซึ่งไม่ถูกต้อง"},
		{"DELETE_FAILED_1", "EJPSG0011E: การลบ principal ล้มเหลว {0}"},
		{"UPDATE_FAILED_1", "EJPSG0012E: การอัพเดต principal ล้มเหลว {0}"},
		{"FIND_FAILED_1", "EJPSG0013E: การค้นหา principal ล้มเหลว {0}"},
		{"FETCH_FAILED_1", "EJPSG0014E: การรับ principal ล้มเหลว {0}"},

		{"DATA_BACKEND_EXCEPTION_1", "EJPSG0015E: ปัญหาเกี่ยวกับ Data Backend {0}"},
		{"DEFAULT_VAULES_USED_1","EJPSG0016I: มีข้อผิดพลาดเกิดขึ้นขณะรับกฎการตรวจสอบความถูกต้อง ระบบใช้ค่าดีฟอลต์ {0}"},
		{"UNABLE_RETRIEVE_SYSID_2", "EJPSG0017E: มีข้อผิดพลาดเกิดขึ้นขณะรับ system credential {0} จาก credential vault.{1}"},
		{"UNABLE_RETRIEVE_SYSID_0", "EJPSG0018E: ชื่อผู้ใช้ และ/หรือ รหัสผ่านที่เก็บไว้ใน credential vault slot มีค่าเป็น null"},
		{"UNABLE_RETRIEVE_SYSID_1", "EJPSG0019E: ไม่สามารถสร้าง WAS Subject ด้วยชื่อผู้ใช้และรหัสผ่านที่ให้มา.{0}"},
		{"NO_GROUP_OR_USER_VALIDATOR_DEFINED_2", "EJPSG0020E: ไม่สามารถเริ่มต้น ValidationService ไม่มีการกำหนด UserValidator ({0}) หรือ GroupValidator({1})"},
		{"REALM_NOT_DEFINED_1", "EJPSG0021E: ขอบเขตที่ระบุ {0} ไม่ได้ถูกกำหนด"},
		{"CONFIGURATION_DATA_NULL_ERROR_0", "EJPSG0022E: ไม่สามารถเรียกข้อมูล ConfigurationData จาก WMM ในระหว่างกระบวนการเริ่มต้นได้"},
		{"NO_WMM_NODES_FOR_REALM_1", "EJPSG0023E: ไม่มีการกำหนดโหนด WMM สำหรับขอบเขต {0}"},
		{"ERROR_RETRIEVING_REALM_0", "EJPSG0024E: มี exception เกิดขึ้นขณะกำลังเรียกข้อมูลขอบเขต"},

		{"USER_ALREADY_EXISTS_1", "EJPSG0025E: ไม่สามารถสร้างผู้ใช้ที่มี ID ผู้ใช้เป็น {0} เนื่องจากมีอยู่แล้ว"},
		{"FAILURE_WHILE_USER_CHECK", "EJPSG0026E: มี exception เกิดขึ้นในขณะตรวจสอบการมีอยู่ของผู้ใช้"},
		{"VALIDATOR_RETRIEVAL_FAILED", "EJPSG0027E: เกิดความล้มเหลวในการเรียกข้อมูลของตัวตรวจสอบความถูกต้อง"},
		{"ID_CHANGE_ERROR_0", "EJPSG0028E: ID ต้องไม่ถูกเปลี่ยนแปลง"},
		{"MISSING_ACCESS_RIGHTS_2", "EJPSG0029E: ผู้ใช้ {0} ไม่มีสิทธิการใช้งานที่เพียงพอในการดำเนินการ {1}"},
		{"ATTRIBUTE_ALREADY_SET_2", "EJPSG0030E: ค่าแอ็ตทริบิวต์ {0} ถูกตั้งค่าอยู่แล้วให้กับผู้ใช้ {1}"},
		{"ATTRIBUTE_VALIDATION_TOO_SHORT_4", "EJPSG0031E: ขนาดของแอ็ตทริบิวต์ {0} ที่ {1} สั้นเกินไป มีการตั้งค่าอักขระจำนวน {2} ตัว แต่ต้องกำหนด {3} ตัวเป็นอย่างน้อย"},
		{"ATTRIBUTE_VALIDATION_TOO_LONG_4", "EJPSG0032E: ขนาดของแอ็ตทริบิวต์ {0} ที่ {1} ใหญ่เกินไป มีการตั้งค่าอักขระจำนวน {2} ตัว แต่ต้องกำหนด {3} ตัวเป็นอย่างมาก"},
		{"ATTRIBUTE_VALIDATION_INPUT_INVALID_4", "EJPSG0033E: อักขระอย่างน้อยหนึ่งตัวของแอ็ตทริบิวต์ {0} ที่ {1} ไม่ตรงกับอักขระที่ยอมให้มีได้ มีการตั้ง Property charset เป็น {2} ส่วนขยายเป็น {3}"},
		{"ATTRIBUTE_VALIDATION_NOT_SET_2", "EJPSG0034E: ไม่ได้ตั้งค่าแอ็ตทริบิวต์ {0} ที่ {1} นี่เป็นค่าแอ็ตทริบิวต์ที่จำเป็น"},
		{"MEMBER_NOT_IN_REALM_2", "EJPSG0035W: ไม่มีสมาชิก {0} ใน realm {1}"},
		{"PARENT_DN_NOT_IN_REALM_2", "EJPSG0036W: ไม่มี parentDN ที่ตั้งค่า {0} ใน realm {1}"},
		{"USER_NOT_CREATED_2", "EJPSG0037E: แม็พผู้ใช้ {0} กับบทบาทแอ็พพลิเคชัน {1} ไม่ได้"},
		{"CLEANUP_OF_USER_FAILED_1", "EJPSG0038W: ลบผู้ใช้ {0} ออกจาก repository ไม่ได้"},
		{"USERNAME_ALREADY_EXISTS_2", "EJPSG0039E: ผู้ใช้ที่มี DN {0} ไม่สามารถถูกสร้างได้ มีผู้ใช้ซึ่งมี {1} เหมือนกันอยู่แล้ว"},
		{"MULTIPLE_DEFAULT_PARENT_DNS_2", "EJPSG0040E: สำหรับ realm {0} และประเภท entity {1} มีหลายค่าดีฟอลต์ parent DN ที่กำหนดไว้แล้ว"},
		{"DEFAULT_PARENT_NOT_IN_REALM_2", "EJPSG0041E: ดีฟอลต์ parent DN สำหรับ realm {0} และประเภท entity {1} ไม่ได้เป็นของ realm"},
		{"FILTER_CLASS_NOT_SPECIFIED_0", "EJPSG0042E: สำหรับการกรอง ไม่มีการระบุคลาสกรอง"},
		{"NAME_AND_DEF_ATT_NOT_MATCH_3", "EJPSG0043E: ค่า {0} ที่ระบุสำหรับแอ็ตทริบิวต์การค้นหาดีฟอลต์ {1} ไม่ตรงกับชื่อของ principal {2}"},
		{"RDN_MUST_NOT_CHANGE_1", "EJPSG0044E: ไม่สนับสนุนการอัพเดตแอ็ตทริบิวต์ rdn {0}"},
		{"DN_TOO_LONG_0", "EJPSG0045E: ผู้ใช้ถูกสร้างใน backend แต่ DN ยาวเกินไปสำหรับพอร์ทัล"},
		{"PARENT_DN_NOT_VALID_2", "EJPSG0046E: parent DN {0} ที่ระบุไม่ถูกต้องสำหรับ realm {1}"},
		{"SORT_CONTROL_NOT_VALID_0", "EJPSG0047E: คอนโทรลการเรียงลำดับที่ระบุไม่ถูกต้อง"},
		{"RDN_NOT_SET_1", "EJPSG0048E: เมื่อสร้างผู้ใช้ใหม่ แอ็ตทริบิวต์ rdn {0} ต้องถูกตั้งค่า"},
		{"NOT_APPLICABLE_TO_VIRTUAL_PRINCIPAL_1", "EJPSG0049E: ไม่สนับสนุนการร้องขอของเมธอดนี้สำหรับ principal เสมือน {0}"},
		{"STORE_NOT_DEFINED_1", "EJPSG0050W: ไม่ได้กำหนดคลัง {0} ใน PumaStoreService"},
		{"NO_UPDATE_ON_REGISTERED_PROFILE_1", "EJPSG0051E: เนื่องจากมีโปรไฟล์ที่ลงทะเบียนไว้สำหรับ principal {0} การอัพเดตจึงไม่ได้รับอนุญาต"},
		{"NO_SUCH_PAGE_3", "EJPSG0052E: คำร้องข้อนี้ใช้สำหรับหน้า {0} ขณะที่จำนวนหน้าที่ถูกต้องมีค่าระหว่าง {1} ถึง {2}"},
		{"ENTITY_TYPES_NOT_MATCHING_2", "EJPSG0053E: Puma ร้องขอชนิดเอนทิตี้ {0} จาก VMM แต่ได้รับ {1}"}
	};
}
