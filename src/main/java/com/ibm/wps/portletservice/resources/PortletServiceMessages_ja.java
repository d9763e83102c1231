/*
 * Holds the Japanese texts of the portlet service error messages in a
 * java.util.ListResourceBundle, which ResourceBundle.getBundle picks for locales whose language is
 * "ja". The base class reads the static pairs through getContents.
 */
package com.ibm.wps.portletservice.resources;

import java.util.ListResourceBundle;

/**
 * Key suffixes give the number of placeholders each text uses.
 */
public class PortletServiceMessages_ja extends ListResourceBundle {

    /**
     * Returns the static table directly.
     */
    public Object[][] getContents() {
        
        return resources;
    }
    
    /**
     * The Japanese characters are written literally, so the source must be compiled with an
     * encoding that reads them; MENU_LOG_TREE_INVOKE_ERROR_2 puts {1} before {0}, which works
     * because placeholders bind by index.
     */
    private static final Object[][] resources = {
    {"CAS_UNABLE_READ_CREDENTIAL_1","EJPGE0005E: コンテンツ・アクセス・サービスの構成に必要なクリデンシャル {0} をクリデンシャル・ボールトから検索できませんでした。"},
    {"CAS_UNABLE_READ_KEYSTORE_1","EJPGE0006E: コンテンツ・アクセス・サービス用に構成される鍵ストアまたはトラストストアのロケーション {0} にアクセスできませんでした。"},
    {"MENU_LOG_TREE_INVOKE_ERROR_2","EJPGE0002E: ログ・メニュー・サービスが、パラメーター {1} を持つメソッド {0} の呼び出しに失敗しました。"},
    {"MENU_XMI_SERVICE_GET_INSTANCE_ERROR_0","EJPGE0003E: XMI メニュー・サービスが、メニュー・ツリーのインスタンス作成に失敗しました。"},
    {"MENU_XMI_TREE_DTD_ENTITY_NOT_PERMITTED_ERROR_2","EJPGE0004E: menu-tree.xml の構文解析時に XMI メニュー・ツリー・エラーが発生しました。DTD または外部エンティティーは許可されません。 (公開 ID: {0}、システム ID: {1})。"},
    {"MENU_XMI_TREE_ERROR_IN_METHOD_1","EJPGE0007E: XMI メニュー・ツリーのメソッド {0} でエラーが発生しました。"},
    {"PORTLETSERVICE_NOT_INSTANTIATED_1","EJPGE0001E: ポートレット・サービス {0} をインスタンス化できませんでした。"},
    };

}
