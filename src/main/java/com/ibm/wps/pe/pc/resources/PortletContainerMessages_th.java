/*
 * Supplies the Thai text for the portlet container's error and warning messages as a Java resource
 * bundle. ResourceBundle.getBundle picks this class for a Thai locale from the _th suffix on its
 * name. ListResourceBundle then calls getContents to build its lookup table from the static key
 * and message array. A lookup by key returns the message pattern, and the caller fills its
 * numbered placeholders when it formats it. A key not found here is looked up next in the parent
 * bundles that getBundle chains behind this one.
 */
package com.ibm.wps.pe.pc.resources;

import java.util.ListResourceBundle;

/**
 * Lookups go through the inherited getString or getObject. Only a key missing from this bundle and
 * every parent makes them throw MissingResourceException. The class adds no state of its own
 * beyond the static table, so one instance can be shared by all threads that log in Thai.
 */
public class PortletContainerMessages_th extends ListResourceBundle {


	/*
	 * (non-Javadoc)
	 * @see java.util.ListResourceBundle#getContents()
	 */
	public Object[][] getContents() {
		// Hands back the shared static array itself rather than a copy. ListResourceBundle reads
		// it once, on the first lookup, and copies each pair into its own hash map; later lookups
		// never call this method again. A null key or a null message in any row makes that first
		// load throw NullPointerException. If two rows used the same key, the row placed later
		// would replace the earlier one in the map.
		return resources;
	}

	/**
	 * Each row is a two-element pair: the lookup key first, then the Thai pattern. The trailing
	 * number in a key gives how many placeholders the message takes. For example,
	 * ERROR_DURING_PORTLET_METHOD_2 fills {1} with the method and {0} with the portlet. The Thai
	 * wording puts {1} first, so the index, not the position, decides which argument lands where.
	 * Each pattern opens with its message identifier and a colon, such as EJPPG1032E:, before the
	 * translated text. Row order does not matter because lookups go by key, and the blank lines
	 * only group related entries. In CMPF_KEY_OF_PARAMETER_WRONG_1, the doubled apostrophes around
	 * {0} become one literal apostrophe each when the pattern goes through
	 * java.text.MessageFormat. The argument then appears between single quotes. A single
	 * apostrophe there would instead start quoted text and print {0} literally. When adding a
	 * language-neutral word such as JNDI or a class name, keep it inside the Thai sentence as the
	 * other rows do.
	 */
	private static final Object[][] resources = {
			{ "COULD_NOT_FIND_PORTLET_ACTION_0",
	   				"EJPPG1032E: ไม่พบอ็อบเจ็กต์การดำเนินการของพอร์ตเล็ตในเซสชัน" },
				{
					"COULD_NOT_FIND_RESOURCE_BUNDLE_2",
					"EJPPG1013E: ไม่พบ resource bundle {0} ในพอร์ตเล็ตแอ็พพลิเคชัน {1}" },
				{ "JOB_STOPPED_BY_ANOTHER_PROCESS_1",
					"EJPPG1115E: เธรดแบบขนานสำหรับการสร้างการแสดงผลหน้าต่างพอร์ตเล็ต {0} ถูกยกเลิกไปโดยไม่ได้คาดคิด" },
				{
					"INIT_PIPE_0",
					"EJPPG1121E: ไม่สามารถเรียกข้อมูลไพพ์ของการสร้างการแสดงผลแบบขนานได้" },
				{
					"ERROR_CLOSE_WRITER_0",
					"EJPPG1108E: เกิดข้อผิดพลาด I/O ขณะปิด internal pipe ของพอร์ตเล็ตที่มีการสร้างการแสดงผลแบบอะซิงโครนัส" },
				{
					"PARALLEL_RENDERING_PORTLET_ERROR_1",
					"EJPPG1106E: เกิดข้อผิดพลาดขณะสร้างการแสดงผลหน้าต่างพอร์ตเล็ต {0} แบบอะซิงโครนัส" },
				{ "SESSION_ATTR_NOT_SERIALIZABLE_2",
					"EJPPG1123W: พบข้อผิดพลาดของการตั้งโปรแกรมในพอร์ตเล็ต: เซสชันแอ็ตทริบิวต์ที่ชื่อ {0} และชนิด {1} ไม่ใช่แบบ serialize ได้" },
				{ "SESSION_ATTR_SERIALIZATION_FAILED_2",
					"EJPPG1124W: พบข้อผิดพลาดของการตั้งโปรแกรมในพอร์ตเล็ต เนื่องจากมีการประกาศให้สามารถ serialize เซสชันแอ็ตทริบิวต์ที่ชื่อ {0} และชนิด {1} ได้ แต่กลับไม่สามารถทำได้" },
				{ "PORTLET_ERROR_OCCURED_2",
					"EJPPG1039E: ข้อผิดพลาดของ HTTP ที่รายงานโดยพอร์ตเล็ต: {0} {1}" },
				{
					"UNABLE_INCLUDE_STATIC_PORTLET_TITLE_2",
					"EJPPG1029E: รวมหัวเรื่องแบบสแตติกของพอร์ตเล็ต {0} ({1}) ไม่ได้" },

				{ "TIMEOUT_READING_FROM_PIPE_1",
					"EJPPG1110E: เกิดการหมดเวลาใช้งานขณะอ่านข้อมูลเอาต์พุตของหน้าต่างพอร์ตเล็ต {0} ที่มีการสร้างการแสดงผลในเธรดแบบขนาน ค่าเอาต์พุตของพอร์ตเล็ตจะไม่ปรากฏ" },
				{
					"ERROR_RUNNING_WORK_OBJECT_1",
					"EJPPG1103E: เกิดข้อผิดพลาดด้านการจัดการระบบงานแอ็พพลิเคชันเซิร์ฟเวอร์ขณะรัน work object {0}" },
				{
					"UNABLE_CHANGE_PORTLET_MODE_2",
					"EJPPG1021E: เปลี่ยนพอร์ตเล็ต {0} เป็นโหมด {1} ไม่ได้" },
				{
					"PPR_DISABLED_0",
					"EJPPG1043W: ปิดลักษณะเฉพาะการสร้างการแสดงผลพอร์ตเล็ตแบบขนานแล้ว" },
				{
					"POM_ERROR_PORTLET_ALREADY_DELETED_0",
					"EJPPG0016E: กำลังเข้าถึงพอร์ตเล็ตที่ถูกลบออกไปแล้ว" },
				{
					"POM_CANNOT_UPDATE_VALIDATION_1",
					"EJPPG0021W: อัพเดตข้อมูลการตรวจสอบความถูกต้องของ portlet entity {0} ไม่ได้" },
				{
					"POM_WEBAPP_UNAVAILABLE_1",
					"EJPPG0017E: ไม่มีเว็บแอ็พพลิเคชันของ context root {0}" },
				{
					"POM_ERROR_LOAD_VALIDATOR_1",
					"EJPPG0013E: เกิดข้อผิดพลาดในการโหลด preference validator สำหรับพอร์ตเล็ต {0}" },
				{
					"POM_ERROR_LOADING_PARENT_ENTITY_1",
					"EJPPG0020E: โหลด preference ที่แบ่งใช้ของ portlet entity {0} ไม่ได้" },

				{
					"COULD_NOT_WRITE_DATA_OBJECT_1",
					"EJPPG1014E: เขียนอ็อบเจ็กต์ข้อมูลพอร์ตเล็ตสำหรับชื่อ {0} ไม่ได้" },
				{
					"COULD_NOT_READ_DATA_OBJECT_1",
					"EJPPG1015E: อ่านอ็อบเจ็กต์ข้อมูลพอร์ตเล็ตสำหรับชื่อ {0} ไม่ได้" },

				{
					"FACTORY_NOT_FOUND_1",
					"EJPPG0151E: เกิดข้อผิดพลาดในการ initialize FactoryManager: สร้างคลังเก็บภายใน {0} ไม่ได้" },
				{
					"FACTORY_CANNOT_DESTROY_1",
					"EJPPG0159W: เกิดปัญหาในการปิดระบบของ FactoryManager: ทำลายคลังเก็บภายใน {0} ไม่ได้" },

				{ "CMPF_FILTER_AND_CLASS_NOT_DEFINED_0",
					"EJPPG0102E: ต้องมีการกำหนดชื่อตัวกรองและชื่อคลาสไว้ในไฟล์คอนฟิกูเรชันของตัวกรองพอร์ตเล็ต" },
				{
					"CMPF_FILTER_NOT_FOUND_1",
					"EJPPG0105E: ไม่ได้กำหนดตัวกรองพอร์ตเล็ต {0}" },
				{
					"CMPF_KEY_OF_PARAMETER_WRONG_1",
					"EJPPG0103E: พารามิเตอร์ตัวกรองแต่ละพารามิเตอร์ต้องเริ่มต้นด้วยชื่อตัวกรอง แล้วตามด้วย ''{0}''" },
				{
					"CMPF_METHOD_NOT_SUPPORTED_1",
					"EJPPG0100W: ระบบไม่สนับสนุนเมธอด {0} ที่กำหนดไว้ในไฟล์คอนฟิกูเรชันของตัวกรองพอร์ตเล็ต และจะไม่สนใจเมธอดดังกล่าว" },
				{ "PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_COULD_NOT_INSTANTIATED_2",
					"EJPPG1007E: instantiate ตัวกรอง {0} ที่กำหนดไว้ใน resources key {1} ไม่ได้" },
				{
					"PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_NOT_DERIVE_FROM_FILTER_3",
					"EJPPG1006E: ตัวกรอง {0} ที่กำหนดใน resources key {1} ต้องเป็น subclass ของ {2}" },
				{
					"CMPF_ERROR_INITIALIZING_FILTER_1",
					"EJPPG0104E: เกิดข้อผิดพลาดระหว่างการ initialize ตัวกรองพอร์ตเล็ต {0}" },
				{ "CMPF_NO_CLASSNAME_DEFINIED_0",
					"EJPPG0101E: ตัวกรองไม่ได้ตามด้วยการกำหนดคลาสตัวกรองในไฟล์คอนฟิกูเรชันของตัวกรองพอร์ตเล็ต" },
				{ "NOTFOUND_2",
					"EJPPG1128E: ไม่พบอ็อบเจ็กต์ของชนิด {0} ที่มี identification {1}" },

				{
					"COULD_NOT_FIND_INCLUDE_RESOURCE_1",
					"EJPPG1009E: ไม่พบรีซอร์ส {0}" },
				{ "ERROR_TRANSFER_RESPONSE_0",
					"EJPPG1127E: เกิดข้อผิดพลาดขณะเขียนส่วนหัวหรือเนื้อหาของพอร์ตเล็ต" },
				{ "ERROR_DURING_PORTLET_METHOD_2",
					"EJPPG1126E: เกิดข้อผิดพลาดขณะประมวลผลเมธอด {1} โดยพอร์ตเล็ต {0}" },
				{ "ERROR_DURING_EVENT_PROCESSING_0",
					"EJPPG1122E: เกิดข้อผิดพลาดขึ้นระหว่างการประมวลผลเหตุการณ์ของพอร์ตเล็ต" },
				{
					"UNABLE_SET_PORTLET_HEADER_BECAUSE_RESPONSE_COMMITTED_0",
					"EJPPG1026E: การตอบกลับได้รับการ commit ก่อนเวลาอันสมควร พอร์ตเล็ตไม่สามารถตั้งค่า header หรือคุกกี้ได้" },

				{ "INVALID_CONFIG_NOT_POSITIVE_2",
					"EJPPG1117W: ค่าติดตั้งคอนฟิกูเรชันแบบขนาน {0} ไม่ถูกต้อง: ค่าต้องไม่ใช่ค่าลบ ระบบจะใช้ค่าดีฟอลต์ {1}" },
				{ "INVALID_CONFIG_NEGATIVE_2",
					"EJPPG1118W: ค่าติดตั้งคอนฟิกูเรชันแบบขนาน {0} ไม่ถูกต้อง: ค่าต้องเป็นค่าบวก ระบบจะใช้ค่าดีฟอลต์ {1}" },
				{
						"TIMEOUT_AWAITING_THREAD_1",
						"EJPPG1119W: เกิดการหมดเวลาใช้งานขณะรอให้การรันเธรดสิ้นสุด โปรดพิจารณาการเปลี่ยนค่าติดตั้งสำหรับ {0}" },
						{
					"CANCEL_AWAITING_THREAD_0",
					"EJPPG1120W: ยังไม่ได้ลงทะเบียนเธรดที่เสร็จสมบูรณ์แล้ว ไม่สามารถรอให้การรันเธรดสิ้นสุดได้" },

				{ "UNABLE_TO_FINISH_EVENT_EXECUTION_0",
					"EJPPG1035E: การประมวลผลเหตุการณ์ของพอร์ตเล็ตถูกยกเลิก เนื่องจากตรวจพบลูปเหตุการณ์แบบไม่รู้จบ" },
				{
					"CANCEL_PIPE_WRITE_1",
					"EJPPG1111E: ไม่สามารถรวมเอาต์พุตของหน้าต่างพอร์ตเล็ต {0} ที่มีการสร้างการแสดงผลด้วยเธรดแบบขนานไว้ในหน้าพอร์ทัลได้ ซึ่งอาจเป็นเพราะเกิดการหมดเวลาใช้งานก่อนที่พอร์ตเล็ตจะสร้างเอาต์พุต" },

				{ "UNABLE_TO_FIND_WORKMANAGER_1",
					"EJPPG1100E: ไม่พบ workload manager ชื่อ {0}" },

				{
						"UNABLE_STORE_PORTLET_INSTANCE_DATA_1",
						"EJPPG1016E: เก็บข้อมูล portlet instance สำหรับ portlet entity {0} ไม่ได้" },

				{ "UNABLE_SET_COOKIE_1",
					"EJPPG1047W: พอร์ตเล็ตไม่สามารถตั้งค่าคุกกี้ {0} ได้: การตอบรับได้รับการ commit แล้ว" },
				{ "INVALID_EXPIRY_VALUE_2",
					"EJPPG1048E: พอร์ตเล็ต {1} ได้ตั้งค่า {0} ที่ไม่ถูกต้องให้กับคุณสมบัติ EXPIRATION_CACHE ค่าต้องเป็นเลขจำนวนเต็ม" },
				{ "SESSION_INVALIDATION_FAILED_1",
					"EJPPG1125W: ไม่สามารถล้างเซสชันของพอร์ตเล็ตเว็บโมดูลที่มี context root {0} ได้ หากไม่ใช้งานพอร์ทัลเซสชัน" },
				{
					"CANCEL_PIPE_READ_1",
					"EJPPG1113E: ค่าเอาต์พุตไพพ์สำหรับหน้าต่างพอร์ตเล็ต {0} ได้ถูกยกเลิกไปขณะอ่านค่าเอาต์พุตของพอร์ตเล็ตที่สร้างการแสดงผลด้วยเธรดแบบขนาน" },

				{
						"UNABLE_STORE_PORTLET_APPLICATION_SETTINGS_1",
						"EJPPG1004E: บันทึกค่าติดตั้งของพอร์ตเล็ตแอ็พพลิเคชันสำหรับแอ็พพลิเคชัน {0} ไม่ได้" },
				{
						"INVALID_PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_2",
						"EJPPG1005E: ตัวกรอง {0} ที่กำหนดให้กับ {1} ไม่ถูกต้อง" },

				{
						"UNABLE_STORE_PORTLET_SETTINGS_1",
						"EJPPG1020E: เก็บค่าติดตั้งของพอร์ตเล็ต {0} ไม่ได้" },

				{ "UNABLE_FIND_REQUEST_DISPATCHER_1",
					"EJPPG1038E: เข้าถึงพอร์ตเล็ต {0} ในแอ็พพลิเคชันเซิร์ฟเวอร์ไม่ได้" },
				{
					"TEMPORARY_PORTLETSESSION_CREATED_1",
					"EJPPG1017W: มีการสร้างพอร์ตเล็ตเซสชันชั่วคราว สำหรับพอร์ตเล็ต {0} เนื่องจากการตอบกลับได้รับการ commit แล้ว เนื้อหาในเซสชันจะหายไปหลังจากการร้องขอสมบูรณ์" },

				{ "PORTLETCONTAINERSERVICE_JNDI_BIND_FAILED_1",
					"EJPPG1129E: ลงทะเบียนคอนเทนเนอร์เซอร์วิส {0} ของพอร์ตเล็ตใน JNDI ไม่ได้" },
				{ "PORTLETSERVICE_NOT_REGISTERED_1",
					"EJPPG0250E: ไม่ได้ลงทะเบียนพอร์ตเล็ตเซอร์วิสที่ร้องขอ {0}" },
				{ "PORTLETSERVICE_WRONG_TYPE_2",
					"EJPPG0258E: พอร์ตเล็ตเซอร์วิส {0} ไม่ใช่ชนิดที่ต้องการ ต้อง implement {1}" },
				{ "PORTLETSERVICE_IMPL_NOT_FOUND_2",
					"EJPPG0259E: ไม่พบคลาส Implementation {1} ของพอร์ตเล็ตเซอร์วิส {0}" },
				{
					"PORTLETSERVICE_AMBIGUOUS_PROVIDER_2",
					"EJPPG0260E: คลาส Implementation {1} ของพอร์ตเล็ตเซอร์วิส {0} ต้องไม่ implement หลายอินเตอร์เฟสผู้ให้บริการ" },
				{ "PORTLETSERVICE_NO_PROVIDER_2",
					"EJPPG0261E: คลาส Implementation {1} ของพอร์ตเล็ตเซอร์วิส {0} ต้อง implement อินเตอร์เฟสผู้ให้บริการ" },
				{ "PORTLETSERVICE_JNDI_ACCESS_FAILED_0",
					"EJPPG0262E: เข้าถึงไดเร็กทอรี JNDI ไม่ได้" },
				{ "PORTLETSERVICE_JNDI_BIND_FAILED_1",
					"EJPPG0263E: ลงทะเบียนพอร์ตเล็ตเซอร์วิส {0} ใน JNDI ไม่ไ่ด้" },
				{ "PORTLETSERVICE_JNDI_UNBIND_FAILED_1",
					"EJPPG0264E: ยกเลิกการลงทะเบียนพอร์ตเล็ตเซอร์วิส {0} ออกจาก JNDI ไม่ได้" },
				{ "PORTLETSERVICE_NOT_INSTANTIATED_1",
					"EJPPG0265E: instantiate พอร์ตเล็ตเซอร์วิส {0} ไม่ได้" },
				{ "PORTLETSERVICE_FACTORY_NOT_INST_2",
					"EJPPG0253E: instantiate PortletServiceFactory {0} สำหรับพอร์ตเล็ตเซอร์วิส {1} ไม่ได้" },
				{ "PORTLETSERVICE_WRONG_CLASSLOADER_2",
					"EJPPG0267W: มีการร้องขอพอร์ตเล็ตเซอร์วิสสำหรับอินเตอร์เฟส {0} โดยใช้ classloader {1} ที่ไม่ถูกต้อง อินเตอร์เฟสและ implementation ของพอร์ตเล็ตเซอร์วิสต้องไม่ถูกจัดรวมกับพอร์ตเล็ตอื่น" },
				{ "PORTLETSERVICE_NOT_INITIALIZED_1",
					"EJPPG0266E: เกิดข้อผิดพลาดขณะ initialize พอร์ตเล็ตเซอร์วิส {0}" },
			};
}
