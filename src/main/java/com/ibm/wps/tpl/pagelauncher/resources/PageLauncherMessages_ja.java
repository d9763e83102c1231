/*
 * Supplies Japanese texts for the page launcher's error messages as a ListResourceBundle.
 * ResourceBundle.getBundle picks it for Japanese locales by its _ja suffix and reads key and
 * message pairs through getContents.
 */
package com.ibm.wps.tpl.pagelauncher.resources;

import java.util.ListResourceBundle;

/**
 * getBundle can only find the Japanese table if the class keeps the _ja suffix and stays in this
 * package.
 */
public class PageLauncherMessages_ja
    extends ListResourceBundle {

    /**
     * Each row pairs a key shared with the other language classes with a text that keeps its EJPTG
     * message ID untranslated.
     */
    public Object[][] getContents() {
        // Returns the single static table itself.
        return resources;
    }

    //Error messages in the Japanese language
    private static final Object[][] resources = {

            {"ERROR_EXTENSIONPOINTID_DOES_NOT_REFER_TO_DYNAMIC_NODE",
                    "EJPTG6000E: 指定されたエクステンション・ポイント ID が動的ノードを参照していません。"},
            {"ERROR_DYNAMICNODE_COULD_NOT_BE_DETERMINED",
                    "EJPTG6001E: エクステンション・ポイント ID で指定された動的ノードを判別できませんでした。"},
            {"ERROR_SERVICE_INIT_EXCEPTION",
                    "EJPTG6004E: サービスを初期化できませんでした。"},
            {"ERROR_MODEL_EXCEPTION",
                    "EJPTG6003E: システムはコンテンツ・モデルを取得できませんでした。"},
            {"ERROR_COULD_NOT_DELETE_PAGE",
                    "EJPTG6006E: 一時ページを削除できませんでした。"},
            {"ERROR_COULD_NOT_LAUNCH_PAGE",
                    "EJPTG6005E: 一時ページを起動することができませんでした。"},
            {"ERROR_COULD_NOT_CALL_EXISTS_PAGE",
                    "EJPTG6007E: 一時ページの存在を判別できませんでした。"},
            {"ERROR_COULD_NOT_CALL_GETLAUNCHED_PAGES",
                    "EJPTG6008E: 指定されたページ定義ページの起動済みページを判別できませんでした。"},
            {"ERROR_COULD_NOT_CALL_GET_PAGES",
                    "EJPTG6009E: 指定されたエクステンション・ポイントの起動済みページを判別できませんでした。"},
            {"ERROR_PARAMETER_NULL",
                    "EJPTG6010E: NULL パラメーターでコマンドを呼び出しましたが、ここでは許可されていません。"},
            {"ERROR_PAGE_DOES_NOT_EXIST",
                    "EJPTG6011E: 存在しないページの検索 (通常はオブジェクト ID を使用して参照) が試行されました。"}

    };

}
