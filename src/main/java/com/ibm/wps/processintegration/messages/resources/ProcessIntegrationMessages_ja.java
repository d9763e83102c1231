/*
 * Supplies the Japanese texts for the process integration error messages as a
 * java.util.ListResourceBundle. The _ja suffix lets ResourceBundle lookup pick this class for a
 * Japanese locale, falling back to the base bundle for keys it lacks. ListResourceBundle calls
 * getContents, which hands back the static key/value table, and builds its lookup map from those
 * pairs. Each value starts with a message identifier ending in E, followed by the translated text.
 * The numeric suffix of each key matches the number of {n} placeholders its text expects.
 */
package com.ibm.wps.processintegration.messages.resources;

import java.util.ListResourceBundle;

/**
 * Japanese message texts for process integration.
 */

public class ProcessIntegrationMessages_ja extends ListResourceBundle
{

    /* (non-Javadoc)
     * @see java.util.ListResourceBundle#getContents()
     */
    @Override
    public Object[][] getContents()
    {
        // Returns the shared static table rather than building a new one, so every call yields the
        // same array instance; ListResourceBundle reads it only when it first builds its lookup
        // map.
        return resources;
    }

    /**
     * Each row is a {key, text} pair, and ListResourceBundle requires both to be non-null. Keys
     * must stay distinct, because a later row with the same key would replace the earlier one in
     * the lookup map. Keys differing only in their suffix, such as
     * TASK_PAGE_MAPPING_CREATION_FAILED_2 and _4, are separate entries taking two and four
     * arguments. When a text is formatted with java.text.MessageFormat, each doubled single quote
     * prints as one quote while the placeholder between them is still filled in. For example,
     * ''{0}'' with the argument name becomes 'name'.
     */
    private static final Object[][] resources =
    { 
      {"ERROR_NAMING_EXCEPTION_0", "EJPTI0003E: JNDI 名の解決中になんらかのエラーが発生しました。"}, 
      {"ERROR_MODEL_EXCEPTION_0", "EJPTI0007E: ModelException が発生しました。"}, 
      {"ERROR_IO_EXCEPTION_0", "EJPTI0006E: なんらかの入出力例外が発生しました。"}, 
      {"ERROR_COMMUNICATION_EXCEPTION_0", "EJPTI0001E: 基礎リソースへの接続中に、なんらかの通信例外が発生しました。"}, 
      {"ERROR_CREATE_EXCEPTION_0", "EJPTI0002E: 基礎エンティティー EJB の作成が失敗しました。"}, 
      {"ERROR_COULD_NOT_SET_SELECTION_0", "EJPTI0005E: リダイレクトの選択を設定できませんでした。"}, 
      {"ERROR_COULD_NOT_DELETE_PAGE_0", "EJPTI0004E: 一時ページを削除できませんでした。"}, 
      {"CLIENTCORE_EXCEPTION_NOTAUTHORIZED_0", "EJPTI0040E: 要求されたアクションには、許可が必要です。"}, 
      {"CLIENTCORE_EXCEPTION_NOOBJECTSSELECTED_0", "EJPTI0039E: 項目が選択されませんでした。"}, 
      {"CLIENTCORE_EXCEPTION_PROPERTYNOTSET_2", "EJPTI0041E: クラス ''{1}'' のオブジェクトにプロパティー ''{0}'' が設定されていません。"}, 
      {"CLIENTCORE_EXCEPTION_INVALIDCONTEXT_3", "EJPTI0037E: クラス ''{0}'' のコンテキストが、クラス ''{2}'' で期待されるタイプ ''{1}'' と一致しません。"}, 
      {"CLIENTCORE_EXCEPTION_WRONGTYPEFORCOMMAND_3", "EJPTI0042E: コマンド ''{0}'' の操作対象のオブジェクトのタイプは ''{1}'' ですが、期待されるタイプは ''{2}'' です。"}, 
      {"CLIENTCORE_EXCEPTION_CONTEXTNOTSET_1", "EJPTI0036E: クラス ''{0}'' には、コンテキストが含まれていません。"}, 
      {"CLIENTCORE_EXCEPTION_INVALIDNUMBEROFOBJECTSSELECTED_2", "EJPTI0038E: コマンド・実装では、最大で ''{0}'' 個の項目が期待されますが、実際には ''{1}'' 個ありました。"}, 
      {"CLIENTCORE_EXCEPTION_COMMUNICATION_1", "EJPTI0035E: ''{0}'' 機能の呼び出し時に通信エラーが発生しました。"}, 
      {"REMOTE_QUERY_SERVICE_ERROR_1", "EJPTI0008E: リモート EJB {0} にアクセスできませんでした。"}, 
      {"CLIENTMODEL_EXCEPTION_HTMQUERY_1", "EJPTI0034E: 照会 ''{0}'' の実行時にエラーが発生しました。"}, 
      {"LOCAL_QUERY_SERVICE_ERROR_1", "EJPTI0009E: ローカル EJB {0} にアクセスできませんでした。"}, 
      {"CLIENTMODEL_EXCEPTION_BFMCOMMAND_1", "EJPTI0026E: ''{0}'' の呼び出し時にエラーが返されました。"}, 
      {"CLIENTMODEL_EXCEPTION_HTMCOMMAND_1", "EJPTI0033E: ''{0}'' の呼び出し時にエラーが発生しました。"}, 
      {"PROCESS_ENGINE_CONFIG_NOT_FOUND_1", "EJPTI0012E: {0} という名前のプロセス・エンジン構成が見つかりません。"}, 
      {"CLIENTMODEL_EXCEPTION_BFMQUERY_1", "EJPTI0027E: 照会 ''{0}'' の実行時にエラーが発生しました。"}, 
      {"QUERY_SERVICE_NOT_FOUND_2", "EJPTI0011E: {0} API が {1} で見つかりません"}, 
      {"CLIENTMODEL_EXCEPTION_ADHOCTASKTEMPLATEREQUIRED_1", "EJPTI0032E: タスク・テンプレート ''{0}'' は、臨時のタスク・テンプレートではありません。"}, 
      {"CLIENTMODEL_EXCEPTION_PROCESSTEMPLATEDOESNOTEXIST_2", "EJPTI0029E: 開始日が ''{1}'' のプロセス・テンプレート ''{0}'' が見つかりませんでした。"}, 
      {"REQUIRED_CLASS_NOT_FOUND_1", "EJPTI0025E: {0} API が見つかりませんでした。"}, 
      {"QUERY_FAILED_ERROR_2", "EJPTI0010E: サービス {1} に対する照会 {0} を処理できません。"}, 
      {"CLIENTMODEL_EXCEPTION_NOSTARTACTIVITIES_1", "EJPTI0028E: ユーザーは、テンプレート ''{0}'' のプロセス・インスタンスを開始する権限を持っている必要があります。"}, 
      {"CLIENTMODEL_EXCEPTION_SVGREPRESENTATIONNOTAVAILABLE_1", "EJPTI0030E: プロセス・テンプレート ''{0}'' では、SVG 表記は使用できません。"}, 
      {"INVALID_TASK_PAGE_IDENTIFIER_1", "EJPTI0013E: 指定されたタスク・ページ参照 {0} をポータル・オブジェクト ID または固有名に解決できません。"}, 
      {"TASK_PAGE_MAPPING_CREATION_FAILED_2", "EJPTI0015E: タスク・ページ {0} とタスク・テンプレート ID {1} のタスク・ページ・マッピングを作成できませんでした。"}, 
      {"TASK_PAGE_MAPPING_CREATION_FAILED_4", "EJPTI0014E: タスク・ページ {0}、アプリケーション名 {1}、名前空間 {2}、タスク・テンプレート名 {3} のタスク・ページ・マッピングを作成できませんでした。"}, 
      {"TASK_PAGE_MAPPING_DELETION_FAILED_1", "EJPTI0016E: タスク・ページ・マッピング {0} を削除できませんでした。"}, 
      {"TASK_PAGE_MAPPING_UPDATE_FAILED_1", "EJPTI0017E: タスク・ページ・マッピング {0} を更新できませんでした。"}, 
      {"TASK_PAGE_MAPPING_LOOKUP_FAILED_3", "EJPTI0018E: アプリケーション名 {0}、名前空間 {1}、タスク・テンプレート名 {2} で識別されるタスク・ページ・マッピングをデータベースで検索できませんでした。"}, 
      {"TASK_PAGE_MAPPING_LOOKUP_FAILED_1", "EJPTI0019E: テンプレート ID {0} で識別されるタスク・ページ・マッピングをデータベースで検索できませんでした。"}, 
      {"TASK_PAGE_MAPPING_LOOKUP_BY_APP_NAME_FAILED_1", "EJPTI0020E: アプリケーション {0}のタスク・ページ・マッピングをデータベースで検索できませんでした。"}, 
      {"TASK_PAGE_MAPPING_LOOKUP_BY_TP_OID_FAILED_1", "EJPTI0021E: タスク・ページ {0} のタスク・ページ・マッピングをデータベースで検索できませんでした。"}, 
      {"TASK_PAGE_MAPPING_LOAD_FAILED_1", "EJPTI0022E: オブジェクト ID {0} で識別されるタスク・ページ・マッピングをデータベースで検索できませんでした。"}, 
      {"TASK_PAGE_MAPPING_NOT_FOUND_1", "EJPTI0023E: オブジェクト ID {0} で識別されるタスク・ページ・マッピングがデータベース内で見つかりませんでした。"}, 
      {"INVALID_TASK_PAGE_MAPPING_CONFIG_1", "EJPTI0024E: WP 構成サービスからのタスク・ページ・マッピング構成 {0} の読み取り中にエラーが発生しました。 この項目を無視します。"} 
    };
}
