/*
 * Supplies the Thai message texts for resolver errors as a ListResourceBundle. Each key ends in a
 * digit that equals the number of numbered placeholders, such as {0}, in its text. For example,
 * WP_RESOLVER_IMPL_USR_3 uses {0}, {1} and {2}. Every text begins with an EJCBD code.
 */
package com.ibm.wps.resolver.resources;

import java.util.ListResourceBundle;

public class WpResolverImplMessages_th extends ListResourceBundle
{

    /**
     * ResourceBundle.getBundle creates locale bundles by reflection, so this public no-argument
     * constructor must stay.
     */
    public WpResolverImplMessages_th ()
    {
    }

    /**
     * Each row holds the key at index 0 and the text at index 1. Keys here must match the keys of
     * the base bundle for the Thai lookup to take effect.
     */
    static private final Object [][] resources = {

		{ "WP_RESOLVER_IMPL_CL_0", "EJCBD0002E: เกิดข้อผิดพลาดระหว่างการเข้าถึง COR" },
		{ "WP_RESOLVER_IMPL_USB_1", "EJCBD0001E: ไม่สนับสนุน binding \"{0}\"" },
		{ "WP_RESOLVER_IMPL_UNT_2", "EJCBD0003E: อ็อบเจ็กต์ \"{1}\" ไม่ใช่ชนิดที่ต้องการ \"{0}\"" },
		{ "WP_RESOLVER_IMPL_USR_3", "EJCBD0004E: สตริง \"{0}\" ไม่ใช่ URI ตามโครงสร้าง การวิเคราะห์หาที่ตำแหน่ง \"{1}\" ล้มเหลวเนื่องจาก: {2}" },
		{ "WP_RESOLVER_IMPL_MP_1", "EJCBD0005E: ไม่มีพารามิเตอร์ \"{0}\"" },
		{ "WP_RESOLVER_IMPL_PP_0", "EJCBD0006E: การแก้ไข URI ล้มเหลว คุณสามารถดูข้อมูลโดยละเอียดเพิ่มเติมได้ใน stack trace" },

		{ "WP_RESOLVER_IMPL_IR_3", "EJCBD0007E: การร้องขอ [{1}] และการตอบกลับ [{2}] ไม่มีข้อมูลเพียงพอที่จะทำการแก้ไขเนื้อหา ถอดรหัสข้อมูลได้เพียงบางส่วนเท่านั้น: {0}" },

		{ "WP_RESOLVER_IMPL_FRIENDLY_E_0", "EJCBD0008E: เกิดข้อผิดพลาดขึ้นในระหว่างการกำหนดเอกลักษณ์ของชื่อ URL ที่คุ้นเคย" },
		{ "WP_RESOLVER_IMPL_FRIENDLY_IU_0", "EJCBD0009E: ชื่อที่คุ้นเคยซึ่งคุณเลือกไว้ถูกใช้อยู่แล้ว" },

		{ "WP_RESOLVER_IMPL_DSNF_E_2", "EJCBD0010E: ไม่พบโรงงานแหล่งข้อมูลซึ่งลงทะเบียนสำหรับตัวจัดการบริการใดๆ เหล่านี้ [{0}] ของ URI [{1}] ที่ใช้ COR APIs" },

		{ "WP_RESOLVER_IMPL_CTP_1", "EJCBD0011E: ไม่สามารถแจงส่วนสตริงชนิดเนื้อหา [{0}] ตามมาตรฐาน RFC822 หรือ MIME" },
		{ "WP_RESOLVER_IMPL_CTM_0", "EJCBD0012E: ขาดชนิดเนื้อหาในแหล่งข้อมูล" },
		{ "WP_RESOLVER_IMPL_CTNB_3", "EJCBD0013E: สตริงชนิดเนื้อหา [{0}] ไม่มีพารามิเตอร์ที่ต้องการ [{1}] ซึ่งควรจะมีลักษณะ เช่น นี้: [{2}]" },

		{ "WP_RESOLVER_IMPL_SSLCLOSE_0", "EJCBD0014E: เกิดข้อผิดพลาดขึ้นในระหว่างการปิดการเชื่อมต่อ SSL" },

		{ "WP_RESOLVER_IMPL_CPTI_2", "EJCBD0015E: สตริงชนิดเนื้อหาหลัก [{0}] ไม่ตรงกับชนิดที่คาดไว้ [{1}]" },
		{ "WP_RESOLVER_IMPL_CSTI_2", "EJCBD0016E: สตริงชนิดเนื้อหาย่อย [{0}] ไม่ตรงกับชนิดที่คาดไว้ [{1}]" },
		{ "WP_RESOLVER_IMPL_CTI_2", "EJCBD0017E: สตริงชนิดเนื้อหา [{0}] ไม่ตรงกับชนิดที่คาดไว้ [{1}]" },
		{ "WP_RESOLVER_IMPL_CTBM_0", "EJCBD0018E: ขาดโทเค็นขอบเขตในสตริงชนิดเนื้อหา" }
    }; // end of table resources

    /**
     * Returns the shared array itself, and ListResourceBundle builds its key lookup from these
     * rows on first use.
     */
    public Object[][] getContents()
    {
        return resources;
    }

}
