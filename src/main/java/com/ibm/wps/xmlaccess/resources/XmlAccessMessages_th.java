/*
 * Supplies the Thai-locale message table for an XML access command-line client, as a
 * ListResourceBundle whose entries pair a lookup key with a text led by a fixed message code.
 * ResourceBundle picks this class for the th locale by its name suffix and calls getContents to
 * build the key lookup.
 */
package com.ibm.wps.xmlaccess.resources;

import java.util.ListResourceBundle;

public class XmlAccessMessages_th extends ListResourceBundle {
	/**
	 * Each row is a key and text pair, and a key absent here falls back to a parent bundle. Texts
	 * holding {0} or {0,number,integer} are MessageFormat patterns, so literal single quotes or
	 * braces would need escaping.
	 */
	private static final Object[][] resources = {
		{"attributeMissing", "EJPXB0014E: ต้องการแอ็ตทริบิวต์ต่อไปนี้: in, user, password."},
		{"connFailed", "EJPXB0009E: ไม่สามารถเชื่อมต่อไปยังพอร์ทัล."},
		{"connRetry", "EJPXB0008I: ลองการเชื่อมต่ออีกครั้ง: ({0,number,integer} จาก {1,number,integer})"},
		{"errorOnClient", "EJPXB0016E: มีข้อผิดพลาดเกิดขึ้นบนไคลเอ็นต์: {0}"},
		{"errorOnServer", "EJPXB0015E: การตอบกลับของเซิร์ฟเวอร์บ่งบอกถึงข้อผิดพลาด."},
		{"fileInError", "EJPXB0003E: มีข้อผิดพลาดเกิดขึ้นในขณะอ่านไฟล์."},
		{"fileInMsg", "EJPXB0002I: กำลังอ่านไฟล์อินพุต {0}"},
		{"fileOutError", "EJPXB0005E: มีข้อผิดพลาดเกิดขึ้นในขณะเขียนเอาต์พุต."},
		{"fileOutMsg", "EJPXB0004I: กำลังเขียนไฟล์เอาต์พุต {0}"},
		{"recieveError", "EJPXB0013E: มีข้อผิดพลาดเกิดขึ้นในขณะรับการตอบกลับ."},
		{"reqError", "EJPXB0012E: ได้รับรหัสการตอบกลับข้อผิดพลาด {0}"},
		{"reqOk", "EJPXB0011I: การร้องขอถูกยอมรับแล้ว."},
		{"sendError", "EJPXB0010E: มีข้อผิดพลาดเกิดขึ้นในขณะส่งคำร้องขอ."},
		{"urlError", "EJPXB0007E: portal configuration URL ไม่ถูกต้อง."},
		{"urlMsg", "EJPXB0006I: กำลังเชื่อมต่อ URL {0}"},
		{"usage",
			"EJPXB0001I: Command line parameters: \n\t -in <xml input file>\n\t-user <username>\n\t-pwd <password>\n\t[-out <output file>]\n\t\tdefault: write to stdout\n\t[-url <portal config url>]\n\t\tdefault: http://localhost/wps/config\n\t[-attempts <max connection attempts>]\n\t\tdefault: 1 attempt, no retries\n\t[-echo]\n\t\tsimply return input instead of processing it"}};

	/**
	 * Returns the static array itself rather than a copy.
	 */
	public Object[][] getContents() {
		return resources;
	}
}
