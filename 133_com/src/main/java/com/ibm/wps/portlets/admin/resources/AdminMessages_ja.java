package com.ibm.wps.portlets.admin.resources;

import java.util.ListResourceBundle;

/**
 * Japanese bundle for the AdminMessages base name. ResourceBundle.getBundle selects it for the ja
 * locale by the _ja suffix, and any key missing here is looked up in the parent bundle for the
 * base name instead.
 */
public class AdminMessages_ja extends ListResourceBundle
{
    private static final Object[][] resources =
    {
        {
            "localizedsettings_ACTION_FAIL_0", // message id
            "EJPAB0030E: 内部エラーが原因でアクションが失敗しました。" // corresponding translated/localized message
        },
        {
            "localizedsettings_RESOURCE_OID_NOT_PROVIDED_0", // message id
            "EJPAB0038E: リソース・オブジェクト ID が指定されていません。" // corresponding translated/localized message
        },
        {
            "customizer_NO_AUTHORIZTION_ERROR_0", // message id
            "EJPAB0012E:  このアクションを実行するための適切なアクセス権を得ていません。 アドミニストレーターに連絡してください。" // corresponding translated/localized message
        },
        {
            "loadClass_CLASS_NOT_FOUND_0", // message id
            "EJPAB0013E: ISCHelp クラスが見つかりません。Integrated Solutions Console における管理ポートレットのヘルプを表示できません。" // corresponding translated/localized message
        },
        {
            "loadClass_CONSTRUCTOR_ERROR_0", // message id
            "EJPAB0015E: コンストラクターでランタイム例外がスローされました。Integrated Solutions Console における管理ポートレットのヘルプを表示できません。" // corresponding translated/localized message
        },
        {
            "loadClass_UNKNOWN_ERROR_0", // message id
            "EJPAB0017E: 不明エラーが発生しました。Integrated Solutions Console における管理ポートレットのヘルプを表示できません。" // corresponding translated/localized message
        },
        {
            "loadClass_INITIALIZER_ERROR_0", // message id
            "EJPAB0014E: 静的初期化指定子でランタイム例外がスローされました。Integrated Solutions Console における管理ポートレットのヘルプを表示できません。" // corresponding translated/localized message
        },
        {
            "loadClass_INVOCATION_ERROR_0", // message id
            "EJPAB0020E: メソッド呼び出しエラー。Integrated Solutions Console における管理ポートレットのヘルプを表示できません。" // corresponding translated/localized message
        },
        {
            "loadClass_DEPENDENCY_ERROR_0", // message id
            "EJPAB0016E: ターゲット・クラスの依存対象となっているクラスが見つかりません。Integrated Solutions Console における管理ポートレットのヘルプを表示できません。" // corresponding translated/localized message
        },
        {
            "loadClass_INSTANTIATION_ERROR_0", // message id
            "EJPAB0021E: インスタンス化エラー。Integrated Solutions Console における管理ポートレットのヘルプを表示できません。" // corresponding translated/localized message
        },
        {
            "loadClass_METHOD_NOT_FOUND_0", // message id
            "EJPAB0018E: ターゲット・メソッド AdminPortlethelp() が見つかりません。Integrated Solutions Console における管理ポートレットのヘルプを表示できません。" // corresponding translated/localized message
        },
        {
            "loadClass_ACCESS_ERROR_0", // message id
            "EJPAB0019E: イリーガル・アクセス例外。Integrated Solutions Console における管理ポートレットのヘルプを表示できません。" // corresponding translated/localized message
        },
        {
            "search_NOCC_0", // message id
            "EJPAB0003E: 条件が見つかりません" // corresponding translated/localized message
        },
        {
            "search_NOSI_0", // message id
            "EJPAB0002E: 検索可能インスタンスを検索または作成できません" // corresponding translated/localized message
        },
        {
            "search_TOOMUCHDATA_0", // message id
            "EJPAB0008E: 検索結果の数が、検索エンジンで許容される項目数の上限を超えています。" // corresponding translated/localized message
        },
        {"adminnavhelper_ADMIN_NAV_HELPER_NOT_FOUND_0", // message id
            // corresponding translated/localized message
            "EJPAB0050E: 要求から AdminNavHelper が見つかりません。  このポートレットを表示するためには、テーマに AdminNavHelper タグがなければなりません。"},
        {
            "localizedsettings_CLASS_NOT_FOUND_1", // message id
            "EJPAB0034E: クラス {0} が見つかりません。" // corresponding translated/localized message
        },
        {
            "search_INVALIDDATA_0", // message id
            "EJPAB0007E: 入力したデータは無効です" // corresponding translated/localized message
        },
        {
            "localizedsettings_EMPTY_DESCRIPTION_0", // message id
            "EJPAB0033E: 説明が空です。" // corresponding translated/localized message
        },
        {
            "localizedsettings_GET_DEFAULT_LOCALE_FAIL_0", // message id
            "EJPAB0039E: このリソースのデフォルト・ロケールを取得できませんでした。" // corresponding translated/localized message
        },
        {
            "search_CCNOTBESET_0", // message id
            "EJPAB0005E: 条件を選択できません" // corresponding translated/localized message
        },
        {
            "customizer_MODIFY_PAGE_ACTIVEFLAG_ERROR_0", // message id
            "EJPAB0011E:  エラーが発生しました。「完了」ボタンを押してページを終了させてください。" // corresponding translated/localized message
        },
        {
            "localizedsettings_RESOURCE_OID_NOT_FOUND_0", // message id
            "EJPAB0035E: リソース・オブジェクト ID が見つかりません。" // corresponding translated/localized message
        },
        {
            "localizedsettings_CREATE_LOCALIZED_INFO_FAIL_0", // message id
            "EJPAB0036E: ResourceLocalizedInfo クラスの作成に失敗しました。" // corresponding translated/localized message
        },
        {
            "localizedsettings_LOCALIZER_NOT_FOUND_2", // message id
            "EJPAB0037E:  スコープ {0} スコープ ID {1} の ResourceLocalizedInfo クラスが見つかりませんでした。" // corresponding translated/localized message
        },
        {
            "localizedsettings_TITLE_TOOLONG_1", // message id
            "EJPAB0031E: タイトルが長すぎます。最大長は {0} です。" // corresponding translated/localized message
        },
        {
            "localizedsettings_EMPTY_TITLE_0", // message id
            "EJPAB0032E: タイトルが空です。" // corresponding translated/localized message
        },
        {
            "localizedsettings_DESCRIPTION_TOOLONG_1", // message id
            "EJPAB0051E: 説明が長すぎます。最大長は {0} です。" // corresponding translated/localized message
        },
        {
            "search_EMPTYVALUE_0", // message id
            "EJPAB0006E: この入力項目を空にすることはできません" // corresponding translated/localized message
        },
        {
            "search_CNOTVALID_0", // message id
            "EJPAB0004E: 検索条件オプションが無効です" // corresponding translated/localized message
        },
        {
            "search_NORESULTS_QUERY_0", // message id
            "EJPAB0009I: この検索照会条件に該当する結果が見つかりませんでした。" // corresponding translated/localized message
        },
        {
            "search_NORESULTS_ERROR_0", // message id
            "EJPAB0010E: SearchableManager で内部エラーが発生したため、結果が見つかりませんでした。" // corresponding translated/localized message
        },
        {
            "search_NORTSC_0", // message id
            "EJPAB0001E: リソース・タイプまたは検索可能クラスが指定されていません。必須属性がタグに欠落している可能性があります" // corresponding translated/localized message
        },
        {
            "versionutil_GREATER_THAN_OR_EQUAL_TO_ERROR_2",
            // corresponding translated/localized message
            "EJPAB0040E: このポートレットには、少なくともバージョン {0} の Portal Server が必要です。  Portal Server の現行バージョンは {1} です。"}

    };

    /**
     * ListResourceBundle calls this once, on the first lookup, and copies the rows into its own
     * key table. Row order therefore has no effect on lookup, and if a key appears twice, the
     * later row silently wins.
     */
    @Override
    public Object[][] getContents()
    {
        // A null key or value in any row makes that first lookup fail with a NullPointerException
        // for the whole bundle, not just that entry.
        return resources;
    }

}
