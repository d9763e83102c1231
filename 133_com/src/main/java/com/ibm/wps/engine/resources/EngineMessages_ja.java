/*
 * Supplies the Japanese texts of the engine's error, warning and information messages as a fixed
 * table of key/value pairs. When a bundle is requested for a Japanese locale, ResourceBundle
 * lookup selects this class by its _ja suffix, calls getContents and answers getString requests
 * for the keys from the resulting table. Keys not found here are resolved through the parent
 * bundle chain. Each value starts with a message id whose last letter is a severity, followed by
 * text that may hold numbered placeholders in MessageFormat pattern syntax, which the caller fills
 * in.
 */
package com.ibm.wps.engine.resources;

import java.util.ListResourceBundle;

/**
 * Because the class extends ListResourceBundle, it only has to supply getContents. On first lookup
 * the base class copies the pairs into its own key map and keeps that map, so the table is read
 * once per bundle instance rather than on every getString call.
 */
public class EngineMessages_ja extends ListResourceBundle {

    /**
     * Each inner array is one pair: element 0 is the String key and element 1 is the message text.
     * While loading, ListResourceBundle throws NullPointerException for a null key or a null
     * value, so every entry must have both.
     */
    public Object[][] getContents() {
        // Hands back the static table itself rather than a copy; the same array object is returned
        // on every call.
        return resources;
    }

    /**
     * The table is built during class initialisation, so it is already filled before any bundle
     * instance can call getContents. Keys are sorted alphabetically only for readability, because
     * lookup goes through the copied map and does not depend on order. A placeholder number refers
     * to an argument position, not a position in the text. For example, WARNING_CMN_NOT_FOUND puts
     * {1} before {0} to fit Japanese word order, yet the caller still passes the arguments in
     * their usual order. As a worked case, ERROR_ITEM formatted with "size", 1 and 10 gives
     * "EJPEJ0060E: size は 1 以上 10 以下でなければなりません。". Entries with no placeholders, such as
     * ERROR_COMMAND_EXCEPTION, come out unchanged. A missing argument would leave its placeholder
     * text in the output.
     */
    private static final Object[][] resources =
    {
    { "ERROR_ACTION_DISPATCHER", "EJPEJ0022E: 次のポートレット・インスタンスを呼び出せませんでした: {0} : {1}" },
    { "ERROR_CALLERS_SUBJECT", "EJPEJ0082E: 呼び出し元のサブジェクトを取得できませんでした。" },
    { "ERROR_CHILD_RENDER", "EJPEJ0052E: 子を表示できません。"},
    { "ERROR_COMMAND_EXCEPTION", "EJPEJ0001E: コマンド例外が発生しました。" },
    { "ERROR_COMPLETE_COMMAND", "EJPEJ0041E: コマンドを完了できませんでした。" },
    { "ERROR_COMPOSITION_ID", "EJPEJ0043E: 構成を特定できません。オブジェクト ID {0} のコンポーネントが見つかりません。" },
    { "ERROR_COMPOSITION_TREE" , "EJPEJ0053E: 構成ツリーを表示できませんでした。"},
    { "ERROR_CONTAINER_OPERATION", "EJPEJ0023E: 次のポートレット・インスタンスに対して PortletContainer 操作中にエラーが発生しました: {0} : {1}" },
    { "ERROR_CONTEXTKEY", "EJPEJ0051E: contextKey パラメーターが指定されていません。"},
    { "ERROR_CREATEURL_EXECUTION", "EJPEJ0013E: CreateUrlCommand の実行が失敗しました。" },
    { "ERROR_CREATE_PAGE_ID_NOT_FOUND", "EJPEJ0008E: ページ作成 ID が見つかりませんでした。" },
    { "ERROR_CREATE_URL", "EJPEJ0002E: CreateUrlCommand の実行中にエラーが発生しました。" },
    { "ERROR_CURRENT_PAGE_NOT_FOUND", "EJPEJ0006E: 現行ページが見つかりませんでした。" },
    { "ERROR_DATA_BACKEND_EXCEPTION", "EJPEJ0063E: DataBackendException が発生しました。" },
    { "ERROR_DESERIALIZE_COMPNODE", "EJPEJ0017E: 構成ノード ID を非直列化できませんでした。" },
    { "ERROR_DESERIALIZE_CONTNODE", "EJPEJ0016E: コンテンツ・ノード ID を非直列化できませんでした。" },
    { "ERROR_DESERIALIZE_NAVNODE" , "EJPEJ0015E: ナビゲーション・ノード ID を非直列化できませんでした。"},
    { "ERROR_DESERIALIZE_ROOT", "EJPEJ0014E: ルート ID を非直列化できませんでした。" },
    { "ERROR_FIRE_WINDOW_EVENT", "EJPEJ0045E: ウィンドウ・イベント {0} を起動できません。" },
    { "ERROR_IF_TAG", "EJPEJ0024E: IfTag/UnlessTag: 予期しない例外が発生しました。"},
    { "ERROR_IMAGE_LOCATED", "EJPEJ0059E: イメージの場所を特定できません。"},
    { "ERROR_INVALID_ARGUMENT", "EJPEJ0020E: 予想された引き数が指定されていません。 引き数 = {0}" },
    { "ERROR_INVALID_URL", "EJPEJ0018E: 与えられた URL に無効なフォーマットまたは引き数があります。" },
    { "ERROR_INVALID_URL_STATE_CHANGE", "EJPEJ0019E: 与えられた URL で、無効な状態変更が要求されています。" },
    { "ERROR_ITEM", "EJPEJ0060E: {0} は {1} 以上 {2} 以下でなければなりません。"},
    { "ERROR_JAAS_LOGIN_FAILED", "EJPEJ0084E: ユーザー {0} に対する JAAS ログインが失敗しました。" },
    { "ERROR_KEY_NOT_FOUND", "EJPEJ0076E: キー {0} がバンドル {1} 内に見つかりません。"},
    { "ERROR_MAXNUMBER", "EJPEJ0032E: 1 より小さい MaxNumber は無視されます。" },
    { "ERROR_MRE_EXCEPTION", "EJPEJ0080E: MissingResourceException が発生しました。"},
    { "ERROR_NAVIGATION_NODE", "EJPEJ0039E: ナビゲーション・ノード・ガイドを解決できませんでした。 コマンド実行をキャンセルしてください。" },
    { "ERROR_NOT_ACCESS_CLASS_PCH", "EJPEJ0073E: クラス PumaControllerHTML にアクセスできません。"},
    { "ERROR_NOT_AUTHENTICATE_USER", "EJPEJ0081E: ユーザー {0} を認証できませんでした。" },
    { "ERROR_NOT_CREATE_URL", "EJPEJ0077E: RunData が見つかりません。 URL を作成できません。" },
    { "ERROR_NOT_FOUND_PCH", "EJPEJ0075E: クラス PumaControllerHTML が見つかりません。"},
    { "ERROR_NOT_INSTANTIATE_PCH", "EJPEJ0074E: PumaControllerHTML インスタンスをインスタンス化できません。"},
    { "ERROR_NOT_READ_PROPARTIES", "EJPEJ0072E: puma.properties を読み取りできません。"},
    { "ERROR_NOT_VALID_BY_1", "EJPEJ0033E: By の数値が無効です: {0}" },
    { "ERROR_NOT_VALID_MAXNUMBER", "EJPEJ0031E: MaxNumber の数値が無効です。" },
    { "ERROR_NOT_VALID_STARTLEVEL", "EJPEJ0026E: StartLevel の数値が無効です。" },
    { "ERROR_NOT_VALID_STOPLEVEL", "EJPEJ0028E: StopLevel の数値が無効です。" },
    { "ERROR_NO_PROP_FILE_FOUND", "EJPEJ0079E: コールバック・ヘッダー・プロパティー・ファイルのロードに失敗しました。 プロパティー・ファイル {0} が見つかりません。"},
    { "ERROR_NUMERIC_PARAM", "EJPEJ0061E: {0} は数値でなければなりません。" },
    { "ERROR_OBJECT_INACTIVE", "EJPEJ0035E: オブジェクトが非アクティブであるため、UpdateTrigger がモニターを開始できませんでした: {0}" },
    { "ERROR_PAC_LOOKUP", "EJPEJ0005E: アクセス権の検索に失敗しました。" },
    { "ERROR_PAGELAUNCHERSERVICE_0", "EJPEJ0087E: PageLauncher の起動中にエラーが発生しました。"},
    { "ERROR_PAGE_ID_NOT_FOUND", "EJPEJ0007E: 現行ページ ID が見つかりませんでした。" },
    { "ERROR_PAGE_NOT_FOUND", "EJPEJ0009E: ページが見つかりませんでした。" },
    { "ERROR_PARENT", "EJPEJ0062E: 親が PopupMenuItemTag ではありません。"},
    { "ERROR_PATTERN_STYLE", "EJPEJ0055E: パターン・スタイルが選択されましたが、パターンが指定されていません。"},
    { "ERROR_PD_NOT_FOUND", "EJPEJ0049E: PortletDescriptor が見つかりません。"},
    { "ERROR_PENDINGTASKSINFORMATIONACCESSOR_0", "EJPEJ0088E: PendingTasksInformationAccessor の起動中にエラーが発生しました。"},
    { "ERROR_PID", "EJPEJ0078E: PID= {0} のコンクリート・ポートレットを取得できませんでした。"},
    { "ERROR_PID_NOT_FOUND_1", "EJPEJ0085E: ID {0} の PortletDescriptor が見つかりませんでした。"},
    { "ERROR_PORTLET_INACTIVE", "EJPEJ0065E: ポートレットが非アクティブに設定されています。"},
    { "ERROR_PORTLET_MODE_CHANGE", "EJPEJ0021E: 要求されたポートレット・モード変更が失敗しました。" },
    { "ERROR_PORTLET_MODE_TAG", "EJPEJ0064E: ポートレット・モード・タグの処理で予期しない例外が発生しました。"},
    { "ERROR_PORTLET_RENDER", "EJPEJ0066E: ポートレットを表示できませんでした。"},
    { "ERROR_REFERENCE_COMPONENT", "EJPEJ0040E: 参照コンポーネントを判別できません。 コマンド実行を続行します。" },
    { "ERROR_REQUEST_PROCESSING", "EJPEJ0070E: 要求の処理中に例外が発生しました。"},
    { "ERROR_RETRIEVE_USER", "EJPEJ0083E: ユーザー DN を検索できませんでした。" },
    { "ERROR_RUNLEVEL", "EJPEJ0042E: 例外が発生しました: {0}" },
    { "ERROR_SID_NOT_FOUND_1", "EJPEJ0086E: ID {0} の ServletDescriptor が見つかりませんでした。"},
    { "ERROR_STARTLEVEL", "EJPEJ0027E: 1 より小さい StartLevel は無視されます。" },
    { "ERROR_STOPLEVEL", "EJPEJ0029E: 1 より小さい StopLevel は無視されます。" },
    { "ERROR_TERMINATING_MONITOR_FOR_1", "EJPEJ0037E: UpdateTrigger は、{0} に対するモニターを終了します。" },
    { "ERROR_TEXTTAG", "EJPEJ0067E: 親が TextTag になっていません。"},
    { "ERROR_UNEXPECTED_EXCEPTION", "EJPEJ0004E: 予期しない例外が発生しました。" },
    { "ERROR_UNEXPECTED_RETURN_CODE", "EJPEJ0068E: メソッドから予期しない戻りコード {0} が返されました。"},
    { "ERROR_UNKNOWN_PARAMETER", "EJPEJ0058E: 属性 {0} に対して不明なパラメーター {1} が指定されています。"},
    { "ERROR_UPDATE_URL", "EJPEJ0003E: URL へ照会データを追加中にエラーが発生しました。" },
    { "ERROR_UPT_STOPPING_MONITOR", "EJPEJ0038E: UpdateTimer は、モニターを停止します:" },
    { "ERROR_URL_PARSING", "EJPEJ0069E: URL 解析で問題が発生しました。URL= {0}"},
    { "ERROR_WRITE_URL", "EJPEJ0025E: 出力ストリームへの書き込みに失敗しました。" },
    { "ERROR_WRONG_CONTROL_ID", "EJPEJ0090E: 与えられた構成ノード ID に対するコントロールが見つかりませんでした。"},
    { "ERROR_WRONG_CONT_ID", "EJPEJ0012E: 与えられたコンテンツ・ノード ID に対応するノード ID およびルート ID が見つかりませんでした。" },
    { "ERROR_WRONG_NAV_ID", "EJPEJ0011E: 与えられたナビゲーション・ノード ID またはルート ID が見つかりませんでした。" },
    { "ERROR_WRONG_NAV_PARENT", "EJPEJ0030E: NavigationLoopTag は、NavigationTag の内部で呼び出さなければなりません。" },
    { "ERROR_WRONG_PARENT", "EJPEJ0010E: UrlParamTag は、UrlTag または UrlGenerationTag の内部で呼び出さなければなりません。" },
    { "EXCEPTION_OCCURRED_ERROR_0", "EJPEJ0091E: 例外が発生しました。"},
    { "INFO_UNAUTHORIZED_ACCESS_TO_URI", "EJPEJ0044I: {0} に対して無許可アクセスが行なわれました。" },
    { "WARNING_CMN_NOT_FOUND", "EJPEJ0071W: ロケール {1} の {0} に対する文字セット定義が見つかりませんでした。"},
    { "WARNING_COMPOSITIONRENDERTAG", "EJPEJ0089W: 使用すべきでない wps:CompositionRender タグが使用されました。"},
    { "WARNING_INVALID_ARGUMENT", "EJPEJ0054E: 無効な引き数 {0} が検出されました。"},
    { "WARNING_INVALID_STYLE", "EJPEJ0057W: 無効なスタイル {0} が検出されました。"},
    { "WARNING_IO_OCCURED", "EJPEJ0056W: 入出力エラーが発生しました。"},
    { "WARNING_IVALID_OBJECT_TYPE", "EJPEJ0048W: ObjectType が無効です。" },
    { "WARNING_MISSING_PAGE_GROUP", "EJPEJ0050W: ページ/グループ・リスト項目がありません。 このタグは、ページ (グループ) ループで実行されていますか?"},
    { "WARNING_OBJECT_INACTIVE", "EJPEJ0036W: オブジェクトが非アクティブになったため、UpdateTrigger はモニターを終了します: {0}"},
    { "WARNING_PAGE_CONTAINER", "EJPEJ0046W: ページ・コンテナー {0} が LayeredContainer でありません。" },
    { "WARNING_PLACE_CONTAINER", "EJPEJ0047W: プレース・コンテナー {0} が LayeredContainer でありません。" }
    };
}
