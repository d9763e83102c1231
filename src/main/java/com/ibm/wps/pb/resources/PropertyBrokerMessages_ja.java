/*
 * Supplies the Japanese message table for the property broker as a java.util.ListResourceBundle,
 * mapping fixed English keys to localized message patterns. The ResourceBundle machinery calls
 * getContents the first time this bundle is queried, builds a lookup table from the returned
 * pairs, and answers later getString calls from that table. Keys absent here are resolved from the
 * parent bundle for a less specific locale. Each pattern starts with its message code, and many
 * carry numbered placeholders that a caller fills in after lookup.
 */
package com.ibm.wps.pb.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle uses the _ja suffix to match this class to a Japanese locale for the
 * base name com.ibm.wps.pb.resources.PropertyBrokerMessages. If the class or its package is
 * renamed, that match is lost. Japanese callers would then get the fallback bundle's text, or a
 * MissingResourceException if no bundle for the base name exists. The class keeps no state of its
 * own, since all of its data lives in the static table below.
 */
public class PropertyBrokerMessages_ja extends ListResourceBundle
{
    /**
     * Overrides the protected hook inherited from ListResourceBundle and widens it to public, so
     * other code can read the whole table directly. The base class copies every pair into its
     * lookup table when the bundle is first used. Each inner array must therefore hold a String
     * key followed by its value. A null key or null value makes that load throw a
     * NullPointerException instead of being skipped.
     */
    public Object[][] getContents()
    {
        // Returns the shared static array itself rather than a copy, so every call, and the base
        // class's one-time load, sees the same rows.
        return contents;
    }

    /**
     * Each row pairs a key with a pattern of the form code, colon, text. The number at the end of
     * a key tells how many placeholders its pattern holds. EXCEPTION_0 has none, EXCEPTION_1 has
     * {0}, and EXCEPTION_PARSING_PARAMETER_VALUE_2 has {0} and {1}. For example, formatting the
     * MISSING_INPUT_PARAMETER_1 pattern with java.text.MessageFormat and the argument foo gives
     * the EJPKB0070E text with foo in place of {0}. Placeholders can appear out of order, as in
     * INVALID_BINDING_OPTION_FOR_PARAMETER_2, where {1} comes before {0}. Arguments are therefore
     * bound by index, not by position in the sentence. Rows are sorted by key, but lookup goes
     * through a hash, so their order has no effect. If a key were repeated, only the later row's
     * value would remain. Message codes are a four-digit number plus the letter E, W or I. They do
     * not rise in key order, so a code cannot be inferred from where its row sits. A new row needs
     * its own key and an unused code.
     */
    private static final Object[][] contents = { //Message prefix EJPKB
            {"ACCESS_DENIED_EXCEPTION_0","EJPKB0033E: アクセス拒否例外が発生しました。"},
            {"ACTION_DISPATCHER_PLUGIN_LIST_IS_EMPTY_0","EJPKB0820E: アクション・ディスパッチャー・プラグイン・リストが空です。"},
            {"ACTION_TYPE_ATTR_VALUE_INVALID_2","EJPKB0560E: アクション・エレメント {0} の属性タイプの値が無効です: {1}"},
            {"APPLICATION_PORTLET_MUST_BE_SPECIFIED_USING_INIT_PARAMETER_1","EJPKB0120E: init パラメーターを使用してアプリケーション・ポートレット・クラスを指定する必要があります: {0}"},
            {"BOUNDTO_ATTR_VALUE_INVALID_2","EJPKB0480E: パラメーター {0} は、boundTo 属性に対して無効な値を指定しています: {1}"},
            {"CANNOT_MAP_PARAMETER_TO_PART_NOT_FOUND_2","EJPKB0470E: パラメーター {0} をパーツ・エレメント {1} にマップできません。 パーツ・エレメントが見つかりませんでした。"},
            {"CANNOT_MAP_PARAMETER_TO_PART_NOT_UNIQUE_1","EJPKB0460E: パラメーター: {0} をパーツ・エレメントにマップできません。 マッピングは固有ではありません。"},
            {"CANNOT_OBTAIN_USER_FROM_OBJECT_1","EJPKB0942E: オブジェクト・クラスは、ユーザー・オブジェクトの取得元となりうるクラスのセットと一致しません: {0}"},
            {"COMMAND_EXECUTION_EXCEPTION_0","EJPKB0031E: プロパティー・ブローカーはコマンドの実行中に例外を検出しました。"},
            {"COMMAND_NOT_READY_0","EJPKB0032E: コマンドの準備ができていなかったため、プロパティー・ブローカーはこのコマンドを実行できませんでした。"},
            {"CONVERSION_TO_LEGACY_ACTION_FAILED_1","EJPKB0966E: レガシー・アクション形式への変換が失敗しました: {0}"},
            {"CONVERSION_TO_LEGACY_PARAMETER_FAILED_1","EJPKB0970E: レガシー・パラメーター形式への変換が失敗しました: {0}"},
            {"CONVERSION_TO_LEGACY_PROPERTY_FAILED_1","EJPKB0962E: レガシー・プロパティー形式への変換が失敗しました: {0}"},
            {"CONVERSION_TO_LEGACY_PROPERTY_VALUE_FAILED_1","EJPKB0974E: レガシー・プロパティー値形式への変換が失敗しました: {0}"},
            {"CONVERSION_TO_STANDARD_ACTION_FAILED_1","EJPKB0964E: 標準アクション形式への変換が失敗しました: {0}"},
            {"CONVERSION_TO_STANDARD_PARAMETER_FAILED_1","EJPKB0968E: 標準パラメーター形式への変換が失敗しました: {0}"},
            {"CONVERSION_TO_STANDARD_PROPERTY_FAILED_1","EJPKB0960E: 標準プロパティー形式への変換が失敗しました: {0}"},
            {"CONVERSION_TO_STANDARD_PROPERTY_VALUE_FAILED_1","EJPKB0972E: 標準プロパティー値形式への変換が失敗しました: {0}"},
            {"COULD_NOT_OBTAIN_REFERENCE_TO_INTERNAL_PROPERTY_BROKER_0","EJPKB0885E: 内部プロパティー・ブローカーへの参照の取得が失敗しました。"},
            {"COULD_NOT_PARSE_ACTION_DISPATCHER_PLUGIN_LIST_0","EJPKB0810E: アクション・ディスパッチャー・プラグイン・リストを構文解析できませんでした。"},
            {"DISCARDED_MESSAGE_TO_PORTLET_TO_AVOID_A_LOOP_1","EJPKB1020W: ループを起こす可能性があるため、ポートレットへのメッセージは廃棄されました: {0}"},
            {"EMPTY_OR_NULL_METHOD_PARAMETER_0","EJPKB0077E: メソッドに対する必須パラメーターが NULL または空です。"},
            {"ERROR_INSTANTIATING_ACTION_DISPATCHER_PLUGIN_1","EJPKB0830E: アクション・ディスパッチャー・プラグインがインスタンスを生成できませんでした: {0}"},
            {"EVENT_PHASE_ONLY_0","EJPKB0100E: この操作はイベント・フェーズでのみ許可されています。"},
            {"EXACTLY_ONE_PARAMETER_EXPECTED_1","EJPKB0540E: 操作に: {0} に必要なのは 1 つだけのパラメーターです。"},
            {"EXCEPTION_0","EJPKB0010E: 例外が発生しました。"},
            {"EXCEPTION_1","EJPKB0020E: 例外が発生しました: {0}"},
            {"EXCEPTION_ACCESSING_DATASTORE_0","EJPKB0022E: プロパティー・ブローカーは、データ・ストアへのアクセス中に例外を検出しました。"},
            {"EXCEPTION_CHECKING_PERMISSIONS_0","EJPKB0024E: プロパティー・ブローカーはアクセス権のチェック中に例外を検出しました。"},
            {"EXCEPTION_ENCOUNTERED_PARSING_WSDL_0","EJPKB0036E: WSDL 入力ストリームの構文解析中に例外が発生しました。"},
            {"EXCEPTION_PARSING_PARAMETER_VALUE_2","EJPKB0040E: パラメーター値の構文解析中に例外が発生しました: {0}: {1}"},
            {"EXCEPTION_PARSING_WSDL_1","EJPKB0035E: WSDL ファイル: {0} の構文解析中または位置決め中に例外が発生しました。"},
            {"EXCEPTION_PROCESSING_ACTIONS_OR_PROPERTIES_1","EJPKB0155E: ポートレットのアクションまたはプロパティーを処理中に例外が検出されました: {0}"},
            {"EXCEPTION_REGISTERING_ACTIONS_0","EJPKB0153E: アクションの登録中に例外が検出されました。"},
            {"EXCEPTION_REGISTERING_FROM_WSDL_0","EJPKB0037E: WSDL 入力ストリームから構文解析されたプロパティーとアクションの登録中に例外が発生しました。"},
            {"EXCEPTION_UNREGISTERING_ACTIONS_OR_PROPERTIES_1","EJPKB0150E: ポートレット: {0} のアクションまたはプロパティーの登録を抹消中に例外が検出されました。"},
            {"EXCEPTION_UNREGISTERING_WSDL_METADATA_1","EJPKB0038E: ポートレット ID: {0} のプロパティーとアクションの登録を抹消中に例外が発生しました。"},
            {"FAILED_TO_ACTIVATE_ACTIONS_0","EJPKB0642E: アクションのアクティブ化が失敗しました。"},
            {"FAILED_TO_CREATE_ACTION_0","EJPKB0872E: アクションの作成が失敗しました。"},
            {"FAILED_TO_CREATE_ACTION_FOR_PORTLET_1","EJPKB0870E: ポートレット ID {0} のアクションの作成が失敗しました。"},
            {"FAILED_TO_CREATE_PARAMETER_FOR_PORTLET_0","EJPKB0880E: パラメーターの作成が失敗しました。"},
            {"FAILED_TO_CREATE_PROPERTY_0","EJPKB0862E: プロパティーの作成が失敗しました。"},
            {"FAILED_TO_CREATE_PROPERTY_FOR_PORTLET_1","EJPKB0860E: ポートレット ID {0} のプロパティーの作成が失敗しました。"},
            {"FAILED_TO_CREATE_WIRE_0","EJPKB0650E: ワイヤーの作成が失敗しました。"},
            {"FAILED_TO_DEACTIVATE_ACTIONS_0","EJPKB0644E: アクションの非アクティブ化が失敗しました。"},
            {"FAILED_TO_DELETE_ACTIONS_0","EJPKB0640E: アクションの削除が失敗しました。"},
            {"FAILED_TO_DELETE_PROPERTIES_0","EJPKB0615E: プロパティーの削除が失敗しました。"},
            {"FAILED_TO_DELETE_WIRE_0","EJPKB0660E: ワイヤーの削除が失敗しました。"},
            {"FAILED_TO_INITIALIZE_APPLICATION_PORTLET_1","EJPKB0140E: アプリケーション・ポートレットを初期化できませんでした: {0}"},
            {"FAILED_TO_INSTANTIATE_APPLICATION_PORTLET_CLASS_1","EJPKB0130E: アプリケーション・ポートレット・クラスをインスタンス化できませんでした: {0}"},
            {"FAILED_TO_LOAD_ACTIONS_0","EJPKB0630E: アクションのロードが失敗しました。"},
            {"FAILED_TO_LOAD_ALL_AUTH_USER_WIRES_0","EJPKB0685E: 認証された全ユーザーに適用可能なワイヤーのロードが失敗しました。"},
            {"FAILED_TO_LOAD_ALL_USER_WIRES_0","EJPKB0680E: すべてのユーザーに適用可能なワイヤー (グローバル・ワイヤー) のロードが失敗しました。"},
            {"FAILED_TO_LOAD_PROPERTIES_0","EJPKB0610E: プロパティーのロードが失敗しました。"},
            {"FAILED_TO_LOAD_USER_WIRES_1","EJPKB0675E: ユーザー: {0} 用のワイヤーのロードが失敗しました。"},
            {"FAILED_TO_LOAD_WIRES_0","EJPKB0670E: ワイヤーのロードが失敗しました。"},
            {"FAILED_TO_STORE_ACTIONS_0","EJPKB0620E: アクションの保管が失敗しました。"},
            {"FAILED_TO_STORE_PROPERTIES_0","EJPKB0600E: プロパティーの保管が失敗しました。"},
            {"ILLEGAL_STATE_0","EJPKB0090E: ランタイムが不正な状態を検出しました。"},
            {"INITIALIZATION_EXCEPTION_0","EJPKB0034E: 初期化中に例外が発生しました。"},
            {"INVALID_ACTION_TYPE_1","EJPKB0714E: アクション・タイプが無効です: {0}"},
            {"INVALID_BINDING_OPTION_FOR_PARAMETER_2","EJPKB1060W: バインディング・オプション {1} はパラメーター {0} には無効です。"},
            {"INVALID_BINDING_STYLE_USING_DEFAULT_1","EJPKB1030W: 指定されたバインディング・スタイルが無効です: {0}。 デフォルトのバインディング・スタイルを使用しています。"},
            {"INVALID_DIRECTION_TYPE_1","EJPKB0712E: 方針が無効です: {0}"},
            {"INVALID_PAGE_CONTEXT_FILTER_TYPE_1","EJPKB0900E: ページ・コンテキスト・フィルター・タイプが無効です: {0}"},
            {"INVALID_PARAMETER_BINDING_TYPE_1","EJPKB0710E: パラメーター・バインディング・タイプが無効です: {0}"},
            {"INVALID_PORTLET_MODE_1","EJPKB0080E: ポートレット・モードはこの操作: {0} には無効です。"},
            {"INVALID_PROPERTY_CHANGE_TYPE_1","EJPKB0716E: プロパティー変更タイプが無効です: {0}"},
            {"INVALID_PROPERTY_OR_ACTION_1","EJPKB0750E: プロパティー、パラメーター、またはアクションが無効です: {0}"},
            {"INVALID_PROPERTY_VALUE_CHANGE_TYPE_1","EJPKB0950E: プロパティー変更タイプが無効です: {0}"},
            {"INVALID_WIRE_TYPE_1","EJPKB0700E: ワイヤー・タイプが無効です: {0}"},
            {"LOCALE_LIST_IS_EMPTY_0","EJPKB0805E: ロケールのリストが空です。"},
            {"MISSING_ACCESS_RIGHTS_1","EJPKB0060E: アクセス権: {0} がありません。"},
            {"MISSING_BINDING_EXTENSION_1","EJPKB0400E: 操作に対してバインディング・エクステンションがありません: {0}"},
            {"MISSING_BINDING_FOR_INPUT_2","EJPKB0430E: 操作 {1} の入力 {0} でバインディング・エレメントが欠落しています。"},
            {"MISSING_BINDING_FOR_OUTPUT_2","EJPKB0490E: 操作 {1} の出力 {0} でバインディング・エレメントが欠落しています。"},
            {"MISSING_EXTENSION_FOR_INPUT_BINDING_1","EJPKB0440E: 入力バインディングにエクステンションが欠落しています: {0}"},
            {"MISSING_EXTENSION_FOR_OUTPUT_BINDING_1","EJPKB0500E: 出力バインディングにエクステンションが欠落しています: {0}"},
            {"MISSING_INPUT_PARAMETER_1","EJPKB0070E: 入力パラメーター: {0} が欠落しています。"},
            {"MISSING_PROPERTY_VALUE_0","EJPKB0075E: プロパティー値が欠落しています。"},
            {"MISSING_RESOURCE_EXCEPTION_1","EJPKB0050E: リソース・バンドル: {0} のロード中に例外が発生しました。"},
            {"MORE_THAN_ONE_BINDING_EXTENSION_1","EJPKB0410E: 操作に対して複数のバインディング・エクステンションがあります: {0}"},
            {"MORE_THAN_ONE_EXTENSION_1","EJPKB0550E: 操作に対して複数のエクステンションが見つかりました: {0}"},
            {"MORE_THAN_ONE_PART_MATCHING_PARAM_1","EJPKB0520E: 複数のパーツ・エレメントがパラメーター {0} と一致します。"},
            {"NON_STRING_VALUE_NOT_ALLOWED_FOR_PARAMETER_1","EJPKB1050W: パラメーター: {0} の値として非ストリング・タイプを設定することはできません。"},
            {"NO_ACTION_DISPATCHER_PLUGIN_IS_USABLE_0","EJPKB0840E: 使用可能なアクション・ディスパッチャー・プラグインがありません。"},
            {"OBJECT_IS_NOT_AN_OBJECT_ID_1","EJPKB0944E: オブジェクト・クラスは、ObjectID クラスと一致しません: {0}"},
            {"OPERATION_TYPE_NOT_ONEWAY_1","EJPKB0530E: 操作 {0} は片方向操作ではありません。"},
            {"PAGE_CONTEXT_ALREADY_SET_0","EJPKB0905E: ページ・コンテキストはすでに設定されています。"},
            {"PARAMETER_ALREADY_SET_0","EJPKB0078E: このパラメーターはすでに設定されています。"},
            {"PORTLET_NOT_ENABLED_0","EJPKB2001I: ポートレットは、プロパティー・ブローカーを使用できるように設定されていません。"},
            {"PROPERTY_BROKER_ALREADY_EXISTS_0","EJPKB0800E: プロパティー・ブローカーのインスタンスはすでに存在しています。"},
            {"PROPERTY_CHANGE_EVENT_TYPE_NOT_VALID_1","EJPKB0930E: プロパティー変更イベント・タイプが無効です: {0}"},
            {"PROTOCOL_ERROR_ACTION_DATA_REFERENCE_IS_NULL_1","EJPKB0210E: プロトコル・エラー: ポートレット {0}: アクション・データ参照が NULL です。"},
            {"PROTOCOL_ERROR_ACTION_NOT_FOUND_1","EJPKB0190E: プロトコル・エラー: ポートレットのアクションが見つかりません: {0}"},
            {"PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_ACTIONLISTENER_1","EJPKB0170E: プロトコル・エラー: ポートレットは ActionListener インターフェースをインプリメントしていません: {0}"},
            {"PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_MESSAGELISTENER_1","EJPKB0175E: プロトコル・エラー: ポートレットは MessageListener インターフェースをインプリメントしていません: {0}"},
            {"PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_PROPERTYPROVIDER_1","EJPKB0160E: プロトコル・エラー: ポートレットは PropertyListener インターフェースをインプリメントしていません: {0}"},
            {"PROTOCOL_ERROR_TARGET_PROPERTY_NOT_FOUND_1","EJPKB0220E: プロトコル・エラー: ポートレット {0}: ターゲット・プロパティーが見つかりません。"},
            {"PROTOCOL_ERROR_UNRECOGNIZED_ACTION_TYPE_2","EJPKB0180E: プロトコル・エラー: ポートレット {0}: アクション・タイプ: {1} を認識できません。"},
            {"PROTOCOL_ERROR_UNRECOGNIZED_MESSAGE_TYPE_2","EJPKB0200E: プロトコル・エラー: ポートレット {0}: メッセージ・タイプを認識できません: {1}"},
            {"REQUEST_IS_NOT_STANDARD_OR_LEGACY_1","EJPKB0940E: オブジェクト・クラスは、レガシー・ポートレット要求とも標準ポートレット要求とも一致しません: {0}"},
            {"RESOURCE_MISSING_FROM_THEME_EXCEPTION_1","EJPKB0055E: テーマ {0} のリソースの特定中に例外が発生しました。"},
            {"SERVICE_NOT_FOUND_1","EJPKB0110E: サービス: {0} が見つかりません。"},
            {"SESSION_DOES_NOT_EXIST_0","EJPKB1010W: セッションは存在しません。"},
            {"UNKNOWN_BINDING_EXTENSION_2","EJPKB0420E: 不明なバインディング・エクステンション・エレメント: {0}、操作: {1}"},
            {"UNKNOWN_EXCEPTION_1","EJPKB0030E: 不明な例外が発生しました: {0}"},
            {"UNKNOWN_INPUT_BINDING_EXTENSION_CLASS_2","EJPKB0450E: 不明なエクステンション・クラス: {0}、入力バインディング: {1}"},
            {"UNKNOWN_OUTPUT_BINDING_EXTENSION_CLASS_2","EJPKB0510E: 不明なエクステンション・クラス: {0}、出力バインディング: {1}"},
            {"UNSUPPORTED_ACTION_CLASS_1","EJPKB0250E: アクション・クラスがサポートされていません: {0}"},
            {"WIRE_SOURCE_OR_TARGET_PAGE_DOES_NOT_MATCH_BASE_PAGE_0","EJPKB0920E: ワイヤーのソース・ページもターゲット・ページも、ベース・ページに一致しません。"},
            {"WIRE_SOURCE_OR_TARGET_PORTLET_ID_NOT_FOUND_IN_TRANSIENT_PAGE_MAP_0","EJPKB0910E: ワイヤーのソース・ポートレットもターゲット・ポートレットも、ベース・ページ上に存在しません。"},
            {"WIRE_TYPE_MISMATCH_WITH_WIRE_ATTRIBUTES_0","EJPKB0689E: ワイヤー属性がワイヤー・タイプに対して正しく設定されていません。"}
    };

}
