/*
 * Supplies Thai texts for model-layer messages as a Java resource bundle, pairing each lookup key
 * with a Thai message that starts with its message ID. ResourceBundle lookup picks this class for
 * the Thai locale because of the _th suffix on the base name. ListResourceBundle then reads the
 * pairs from getContents and answers getString or getObject by key. The only state is one static
 * array shared by every instance.
 */
package com.ibm.wps.model.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle links this bundle to a parent bundle for a less specific locale when
 * one can be loaded, so a key missing here is looked up there. A key found in no bundle of the
 * chain makes getObject throw MissingResourceException.
 */
public class ModelMessages_th extends ListResourceBundle
{
    /**
     * ListResourceBundle calls this to build its key-to-value map. It reads element 0 of each row
     * as the key and element 1 as the value, and throws NullPointerException if either is null, so
     * each row must hold a non-null String key and its text.
     */
    public Object[][] getContents()
    {
        return resources;
    }

    /**
     * In every row, the number after the key's last underscore equals the count of numbered
     * placeholders in its text. For example, RELOAD_OBJECT_3 uses {0}, {1} and {2}, MARKUPXCP_2
     * uses {0} and {1}, and RELOAD_0 uses none. Keeping this pattern lets a reader tell from the
     * key alone how many values the text expects. Rows are grouped under letter headers, but their
     * order does not affect lookup, because keys are matched by equality through the bundle's map.
     */
    static private final Object[][] resources =
    {
    	/* A */
    	{"ASK_AC_FIRST_0", "EJPEG0113I: ลำดับการค้นหามีการเปลี่ยนแปลง ขณะนี้จะทำการค้นหาในค่าควบคุมการเข้าใช้ก่อน"},
    	{"ASK_DB_FIRST_0", "EJPEG0112I: ลำดับการค้นหามีการเปลี่ยนแปลง ขณะนี้จะทำการค้นหาในฐานข้อมูลก่อน"},
	    /* C */
	    {"CANNOT_CREATE_LIST_MODEL_3", "EJPEG0213E: ไม่สามารถสร้าง list model สำหรับชนิด {0}, โหมด {1} และคอนเท็กซ์ {2}"},
	    {"CANNOT_CREATE_TREE_MODEL_3", "EJPEG0214E: ไม่สามารถสร้าง tree model สำหรับชนิด {0}, โหมด {1} และคอนเท็กซ์ {2}"},
	    {"CANNOT_LOAD_GLOBAL_ACTION_MODEL_1", "EJPEG0325E: โมเดลเนื้อหาไม่สามารถให้โมเดลการดำเนินการโกลบอลสำหรับผู้ใช้ {0}"},
	    {"CREATE_USER_MODEL_0", "EJPEG0314E: ไม่สามารถสร้างโมเดลผู้ใช้ได้ โมเดล to wrap มีค่าเป็น null"},
	    {"CTX_OID_NULL_1", 	"EJPEG0215E: ค่า context Object ID ต้องไม่เป็น null สำหรับชนิดโมเดล {0}"},

	    /* I */
	    {"INSTANTIATE_0", 	"EJPEG0310E: ไม่สามารถ instantiate โมเดล Mapping URL ได้ Root ไม่มีอยู่ใน DB"},
	    {"INVEXC_0",		"EJPEG0302E: การเรียกตัวตรวจสอบความถูกต้องของโมเดลไม่ถูกต้อง: ชนิดโมเดลเป็น null"},

	    /* L */
	    {"LABEL_USED2_1", 	"EJPEG0308E: มีการใช้เลเบล {0} อยู่แล้วสำหรับคอนเท็กซ์นี้"},
	    {"LABEL_USED_1",	"EJPEG0306E: เลเบล {0} ถูกใช้โดย child อื่นของ parent context อยู่แล้ว"},
	    {"LANGUAGE_0", 		"EJPEG0105E: เกิด exception ขึ้นขณะทำการเรียกภาษาที่พอร์ทัลสนับสนุน"},
	    {"LANGUAGE_GET_1", 	"EJPEG0106E: ไม่พบภาษา {0} จากลิสต์รายการของภาษาพอร์ทัล"},
	    {"LOGEXCP_0",		"EJPEG0111E: ตรวจพบ exception ที่ไม่คาดคิด"},
	    {"MAPPINGURLMODEL_INVALIDATE_0", "EJPEG0317E: มีข้อผิดพลาดเกิดขึ้นในขณะทำการตรวจความถูกต้องของโมเดล Mapping URL"},
	    {"MARKUPXCP_2",		"EJPEG0107E: มีข้อผิดพลาดเกิดขึ้นในขณะเรียก supportsMarkup() ของมาร์กอัพ {0} สำหรับอ็อบเจ็กต์ {1}"},
	    {"META_DATA_NAMES_1", "EJPEG0322E: มี exception เกิดขึ้นขณะรวบรวมชื่อของอ็อบเจ็กต์ aggregated meta data สำหรับเลเยอร์ {0} ลิสต์รายการว่างจะถูกส่งคืน"},
	    {"MODELACCESS_2",	"EJPEG0301E: เกิด exception ในขณะเรียก ModelFactory เพื่อเข้าถึงโมเดล ชนิดโมเดล คือ {0} object ID ของ องค์ประกอบที่เป็นเหตุให้เกิดการความไม่ถูกต้อง คือ {1}"},
	    {"MODEL_NOTFOUND_1", "EJPEG0323E: ไม่พบโมเดลของชนิด {0}"},
	    {"MODEL_NOT_FOUND_2", "EJPEG0320E: ไม่พบโมเดลสำหรับหน้า {0} หน้าต้นฉบับ คือ {1}"},

	    /* N */
	    {"NOTFOUND_1", 		"EJPEG0110E: ไม่พบอ็อบเจ็กต์ที่มี identification {0}"},
	    {"NOTFOUND_2", 		"EJPEG0104E: ไม่พบอ็อบเจ็กต์ชนิด {0} ที่มี identification {1}"},
	    {"NOTFOUND_NAME_2", "EJPEG0103E: ไม่พบอ็อบเจ็กต์ชนิด {0} ที่มีชื่อ {1}"},
	    {"NO_CONTEXT_1",	"EJPEG0309E: ไม่มีคอนเท็กซ์ที่มีเลเบล {0}"},

	    /* O */
	    {"OBTAIN_MAPPINGURLMODEL_0", "EJPEG0316E: ไม่สามารถรับโมเดล Global Mapping URL ได้"},

	    /* P */
	    {"PROVIDER_CANNOT_RETURN_MODEL_0","EJPEG0324E: model provider ไม่สามารถส่งคืนรูปแบบการร้องขอได้ เนื่องจากอินพุตพารามิเตอร์ไม่ใช่ชนิด HttpServletRequest และ HttpServletResponse ตามลำดับ"},

	    /* R */
	    {"RELOAD_0", 		"EJPEG0100E: เกิด exception ขณะรีโหลดโมเดล"},
	    {"RELOAD_2", 		"EJPEG0101E: เกิด exception ขณะรีโหลดโมเดลชนิด {0} \u0e48ที่มี isolation mode {1}"},
	    {"RELOAD_OBJECT_3", "EJPEG0102E: เกิด exception ขณะรีโหลดอ็อบเจ็กต์ {2} ในโมเดลชนิด {0} ที่มี isolation mode {1}"},
	    {"REQUEST_NOT_FOUND_0", "EJPEG0321E: ไม่พบการร้องขอในรันไทม์คอนเท็กซ์"},
	    {"RETRIEVE_CHILDREN_0", "EJPEG0305E: ไม่สามารถเรียกข้อมูล Child ออกมาได้"},
	    {"RETRIEVE_CONTEXT_0", "EJPEG0312E: ไม่สามารถเรียกข้อมูลคอนเท็กซ์ Mapping URL ออกมาได้ เกิดข้อผิดพลาดในขณะเข้าถึง DB"},
	    {"RETRIEVE_OBJECT_0", "EJPEG0313E: ไม่สามารถเรียกข้อมูลอ็อบเจ็กต์ที่มอบหมายให้กับคอนเท็กซ์ได้"},

	    /* S */
  	{"SKIN_ALL_0",		"EJPEG0108E: เกิด exception ขึ้นในขณะรับรายการของสกิน"},
  	{"SKIN_ALL_1",		"EJPEG0109E: เกิด exception ขึ้นในขณะรับรายการของสกินในธีม {0}"},
	    /* U */
  	{"UNTRANSLATED_1",	"EJPEG0000E: ข้อความที่ไม่ได้แปล: {0}"},
  	{"UTILLIST_3",		"EJPEG0209E: list model ชนิด {0} ไม่สามารถถูก instantiate ได้ Model isolation mode คือ {1}, คอนเท็กซ์คือ {2}"},
	    {"UTILLOCD_2",	"EJPEG0212E: ไม่สามารถแสดงผลข้อความแสดงรายละเอียดของอ็อบเจ็กต์ได้ ไม่ได้มีการกำหนดข้อความแสดงรายละเอียดให้เป็น client locale {0}, หรือเป็น portal default locale {1}"},
	    {"UTILLOCT_2",	"EJPEG0211E: ไม่สามารถแสดงผลข้อความหัวเรื่องของอ็อบเจ็กต์ได้ ไม่ได้มีการกำหนดหัวเรื่องให้เป็น client locale {0}, หรือเป็น portal default locale {1}"},
	    {"UTILTREE_3",	"EJPEG0210E: tree model ชนิด {0} ไม่สามารถถูก instantiate ได้ Model Isolation mode คือ {1}, คอนเท็กซ์คือ {2}"},
    };
}
