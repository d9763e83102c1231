/*
 * Supplies Korean texts for the page launcher's error messages as a ListResourceBundle, which
 * ResourceBundle.getBundle selects for Korean locales by the _ko suffix. The key and message pairs
 * are read through getContents.
 */
package com.ibm.wps.tpl.pagelauncher.resources;

import java.util.ListResourceBundle;

/**
 * Renaming the class or moving it out of this package would stop getBundle from finding the Korean
 * texts.
 */
public class PageLauncherMessages_ko
    extends ListResourceBundle {

    /**
     * Rows are key then text. Lookups for a key that is absent here fall through to the parent
     * bundle.
     */
    public Object[][] getContents() {
        // No copy is made, so every call gets the same static array.
        return resources;
    }

    //Error messages in the Korean language.
    private static final Object[][] resources = {

            {"ERROR_EXTENSIONPOINTID_DOES_NOT_REFER_TO_DYNAMIC_NODE",
                    "EJPTG6000E: 지정된 확장 지점 ID가 동적 노드를 참조하지 않습니다."},
            {"ERROR_DYNAMICNODE_COULD_NOT_BE_DETERMINED",
                    "EJPTG6001E: 확장 지점 ID로 지정된 동적 노드를 판별할 수 없습니다."},
            {"ERROR_SERVICE_INIT_EXCEPTION",
                    "EJPTG6004E: 서비스를 초기화할 수 없습니다."},
            {"ERROR_MODEL_EXCEPTION",
                    "EJPTG6003E: 시스템이 컨텐츠 모델을 확보할 수 없습니다."},
            {"ERROR_COULD_NOT_DELETE_PAGE",
                    "EJPTG6006E: 임시 페이지를 삭제할 수 없습니다."},
            {"ERROR_COULD_NOT_LAUNCH_PAGE",
                    "EJPTG6005E: 임시 페이지를 실행할 수 없습니다."},
            {"ERROR_COULD_NOT_CALL_EXISTS_PAGE",
                    "EJPTG6007E: 임시 페이지의 존재를 판별할 수 없습니다."},
            {"ERROR_COULD_NOT_CALL_GETLAUNCHED_PAGES",
                    "EJPTG6008E: 제공된 페이지 정의 페이지에 대해 실행된 페이지를 판별할 수 없습니다."},
            {"ERROR_COULD_NOT_CALL_GET_PAGES",
                    "EJPTG6009E: 제공된 확장 지점에 대해 실행된 페이지를 판별할 수 없습니다."},
            {"ERROR_PARAMETER_NULL",
                    "EJPTG6010E: 매개변수없이 명령을 호출했습니다. 이는 허용되지 않습니다."},
            {"ERROR_PAGE_DOES_NOT_EXIST",
                    "EJPTG6011E: 존재하지 않는 페이지를 찾으려고 했습니다(보통 해당되는 오브젝트 ID로 참조됨)."}

    };

}
