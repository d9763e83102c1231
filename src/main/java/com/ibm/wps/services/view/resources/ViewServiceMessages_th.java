/*
 * Thai texts for the view service errors, selected by getBundle for the th locale suffix and read
 * through the key/value rows that getContents returns.
 */
package com.ibm.wps.services.view.resources;

import java.util.ListResourceBundle;

public class ViewServiceMessages_th extends ListResourceBundle {

public Object[][] getContents() {
return resources;
}
/**
 * The key strings stay in English in every bundle and only the second element of each row is
 * translated; the EJPEH code in each text matches the code used for that key in the other bundles.
 */
private static final Object[][] resources = {
        {
            "EXCEPTION_DURING_JSP_REGISTER",
            "EJPEH0101E: มีปัญหาเกิดขึ้นในการลงทะเบียนวิวให้กับสกินแบบ JSP"
        },
        {
            "EXCEPTION_DURING_VIEW_REGISTER",
            "EJPEH0002E: พบข้อผิดพลาดในขณะ view provider {0} กำลังลงทะเบียนวิว"
        },
        {
            "MODEL_EXCEPTION_IN_VIEW_SERVICE",
            "EJPEH0001E: พบ ModelException ในเซอร์วิส View"
        },
        {
            "NO_RENDERER_EXECUTED",
            "EJPEH0004E: ไม่ได้เลือก renderer เพื่อใช้สร้างการแสดงผลคอมโพเนนต์"
        },
        {
            "REGISTRY_CANNOT_PARSE_PATH",
            "EJPEH0003E: ไม่สามารถวิเคราะห์คำในพาธ {0} ที่ให้มาโดย component view provider ได้"
        }
    };
}
