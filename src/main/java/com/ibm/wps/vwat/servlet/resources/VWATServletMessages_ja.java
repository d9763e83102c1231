/*
 * Provides the Japanese texts of the servlet component's error messages as a ListResourceBundle,
 * which ResourceBundle.getBundle picks for a ja locale; any key missing here is looked up in the
 * parent bundle chain. Each message keeps its EJQIF id and E suffix untranslated ahead of the
 * Japanese text, so logs carry the same ids as the iw bundle, whose forty keys this table repeats
 * in the same sorted order. Terms such as ErrorHandler, SessionHandler, ZoneResolver, SPNEGO, URI
 * and Puma Admin Home stay in Latin script inside the Japanese sentences.
 */
package com.ibm.wps.vwat.servlet.resources;

import java.util.ListResourceBundle;

/**
 * This ListResourceBundle class provides the message texts of the servlet
 * component.
 */
public class VWATServletMessages_ja extends ListResourceBundle {

    /**
     * Called by ListResourceBundle on the first lookup, which loads the pairs into a map keyed by
     * the string. getString on a key found neither in this table nor in any parent bundle throws
     * MissingResourceException, while getObject on a key such as VWA_INACTIVE_0 returns its
     * Japanese string.
     */
    public Object[][] getContents() {
        // Returns the shared static array, not a copy, so all instances see the same pairs. Each
        // value keeps its id prefix, so its first eleven characters, such as EJQIF0007E:, match
        // the iw entry for the same key.
        return resources;
    }

    /**
     * The text resources. The first text element in each pair is a key which
     * is used to lookup the other text element, the message. Each message
     * starts with its message id, whose last letter indicates how serious
     * the message is (E=error).
     */
    static private final Object[][] resources = {
            {"APPL_CONTAINER_ACCESS_ERROR_A_0", "EJQIF0016E: アプリケーション・コンテナーへのアクセス中にエラーが発生しました。"},
            {"CONTAINER_SETTINGS_NOT_FOUND_0", "EJQIF0005E: コンテナー設定が見つかりません。"},
            {"CONTAINER_SETTINGS_READ_PERMISSION_DENIED_0", "EJQIF0006E: コンテナー設定を読み取るためのアクセス権が拒否されました。"},
            {"CREATE_REQUEST_URI_FAILED_0", "EJQIF0019E: URI を解析しているときに例外が発生しました。"},
            {"EMPTY_CONTEXT_ROOT_0", "EJQIF0013E: URI にコンテキスト・ルートがありません。"},
            {"ERROR_HANDLER_FAILED_0", "EJQIF0038E: エラー・ハンドラーの呼び出し中に例外が発生しました。"},
            {"ERROR_HANDLER_IMPL_INSTANCE_ACCESS_ERROR_0", "EJQIF0033E: エラー・ハンドラー・クラスのインスタンス化に失敗しました。"},
            {"ERROR_HANDLER_IMPL_INSTANCE_ERROR_0", "EJQIF0032E:  エラー・ハンドラー・クラスのインスタンス化に失敗しました。"},
            {"ERROR_HANDLER_IMPL_NOT_FOUND_0", "EJQIF0031E: エラー・ハンドラー・クラスを見つけることができませんでした。"},
            {"ERROR_HANDLER_INVALID_IMPL_0", "EJQIF0030E: エラー・ハンドラー・クラスが、ErrorHandler インターフェースの有効な実装ではありません。"},
            {"ESTABLISH_SESSION_FAILED_0", "EJQIF0020E: 仮想 Web アプリケーションへのセッション確立に失敗しました。"},
            {"GET_CURRENT_USER_FAILED_0", "EJQIF0011E: 現行ユーザーを検索できませんでした。"},
            {"GET_VWA_FAILED_0", "EJQIF0010E: 仮想 Web アプリケーションの検索に失敗しました。"},
            {"INVALID_ZONE_B_0", "EJQIF0017E: Zone リゾルバーがゾーンを見つけられませんでした。"},
            {"PROXY_REQUEST_FAILED_A_0", "EJQIF0021E: プロキシー要求の呼び出し中に例外が発生しました。"},
            {"PROXY_REQUEST_FAILED_B_0", "EJQIF0022E: 誤った構成が原因で、プロキシー要求の呼び出し中に例外が発生しました。"},
            {"PROXY_RESPONSE_FAILED_A_0", "EJQIF0023E: 応答の処理中に例外が発生しました。"},
            {"PROXY_RESPONSE_FAILED_B_0", "EJQIF0024E: 誤った構成が原因で、応答の処理中に例外が発生しました。"},
            {"PUMA_ADMIN_HOME_NAME_INVALID_0", "EJQIF0003E: 無効な Puma Admin Home 名が指定されました。"},
            {"PUMA_ADMIN_HOME_NOT_FOUND_0", "EJQIF0004E: Puma Admin Home が見つかりません。"},
            {"SEND_ERROR_FAILED_0", "EJQIF0039E: 応答内でエラーを送信中に例外が発生しました。"},
            {"SERVLET_INIT_0", "EJQIF0001E: リバース・プロキシー・サーブレットの初期化に失敗しました。"},
            {"SESSION_HANDLER_FAILED_0", "EJQIF0029E: セッション・ハンドラーが失敗しました。"},
            {"SESSION_HANDLER_IMPL_INSTANCE_ACCESS_ERROR_0", "EJQIF0027E: セッション・ハンドラー・クラスのインスタンス化に失敗しました。"},
            {"SESSION_HANDLER_IMPL_INSTANCE_ERROR_0", "EJQIF0028E: セッション・ハンドラー・クラスのインスタンス化に失敗しました。"},
            {"SESSION_HANDLER_IMPL_NOT_FOUND_0", "EJQIF0025E: セッション・ハンドラー・クラスを見つけることができませんでした。"},
            {"SESSION_HANDLER_INVALID_IMPL_0", "EJQIF0026E: セッション・ハンドラー・クラスが、SessionHandler インターフェースの有効な実装ではありません。"},
            {"SPNEGO_AUTHENTICATION_FAILED_A_0", "EJQIF0040E: SPNEGO 認証を実行中に例外が発生しました。"},
            {"UNKNOWN_CONTEXT_ROOT_0", "EJQIF0008E: 仮想 Web アプリケーションの検索に失敗しました。"},
            {"URI_ACCESS_DENIED_0", "EJQIF0015E: URI へのアクセス中にエラーが発生しました。"},
            {"VWAMGR_INIT_IMPL_INSTANCE_ACCESS_ERROR_0", "EJQIF0012E: VirtualWebApplicationManager サービスのインスタンス化に失敗しました "},
            {"VWA_ACCESS_DENIED_0", "EJQIF0009E: 仮想 Web アプリケーションの検索に失敗しました。"},
            {"VWA_INACTIVE_0", "EJQIF0007E: 仮想 Web アプリケーションがアクティブになっていません。"},
            {"VWA_MANAGER_SERVICE_INIT_FAILED_0", "EJQIF0002E: 仮想 Web アプリケーション・マネージャー・サービスの初期化に失敗しました。"},
            {"VWA_METHOD_NOT_SUPPORTED_0", "EJQIF0014E: URL を呼び出すために使用される HTTP メソッドが許可されていません。"},
            {"ZONE_RESOLVER_FAILED_0", "EJQIF0018E: ゾーンの解決中に例外が発生しました。"},
            {"ZONE_RESOLVER_IMPL_INSTANCE_ACCESS_ERROR_0", "EJQIF0037E: Zone リゾルバー・クラスのインスタンス化に失敗しました。"},
            {"ZONE_RESOLVER_IMPL_INSTANCE_ERROR_0", "EJQIF0036E: Zone リゾルバー・クラスのインスタンス化に失敗しました。"},
            {"ZONE_RESOLVER_IMPL_NOT_FOUND_0", "EJQIF0035E: Zone リゾルバー・クラスを見つけることができませんでした。"},
            {"ZONE_RESOLVER_INVALID_IMPL_0", "EJQIF0034E: ゾーン・リゾルバーが、ZoneResolver インターフェースの有効な実装ではありません。"}
    };
}
