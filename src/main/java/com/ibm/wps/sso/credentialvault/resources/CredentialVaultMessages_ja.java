/*
 * Supplies the Japanese texts for the credential vault's messages as a ResourceBundle that the
 * standard locale lookup can select by its "_ja" suffix. Callers look up a constant key and get a
 * text that begins with a message ID and may hold numbered placeholders such as {0} and {1}. The
 * only data is one static table of key and text pairs. It is built once when the class initializes
 * and is handed to the ListResourceBundle machinery through getContents, so no other state is kept
 * and no call order is needed beyond the usual bundle loading.
 */
package com.ibm.wps.sso.credentialvault.resources;

import java.util.ListResourceBundle;

/**
 * Extending ListResourceBundle means this class only has to supply the pairs. The base class
 * builds its key lookup from getContents and serves getString and getObject from it, and a key
 * missing here is looked up in the parent bundle chain before a MissingResourceException is
 * thrown.
 */
public class CredentialVaultMessages_ja extends ListResourceBundle {

    /**
     * ListResourceBundle calls this to build its lookup. Each inner array must hold exactly two
     * elements: a String key followed by its value.
     */
    public Object[][] getContents() {
        // Returns the same static array on every call rather than building a new one, so all
        // bundle instances share one table.
        return resources;
    }

    /**
     * Each key ends in a number that matches how many placeholders its text holds; for example
     * STRING_LENGTH_EXCEEDED_3 uses {0}, {1} and {2}, COMMAND_EXECUTE_ERROR_0 uses none, and
     * GOING_TO_USE_CLASS_FOR_ENCRYPTION_EXIT_2 places {1} before {0} to fit Japanese word order.
     * When a text is formatted with java.text.MessageFormat, a doubled apostrophe prints as one,
     * so ''{0}'' shows the argument inside single quotes. Likewise ''リリース'' shows that word
     * quoted, and a single apostrophe would instead start a quoted run that hides later
     * placeholders. As a worked case, formatting STRING_LENGTH_EXCEEDED_3 with the arguments
     * "name", 255 and "abc" fills the three slots in that order. The keys are sorted
     * alphabetically, which lookup does not need, and keeping them unique matters because the
     * lookup keeps only one value per key.
     */
    private static final Object[][] resources = {
    {"CLASS_NOT_EXTEND_VA_TYPE_COULD_NOT_LOADED_2", "EJPSK0017E: 指定されたクラス {0} は com.ibm.portal.portlet.service.credentialvault.spi.VaultAdapterDN を拡張しません。 システムはボールト・アダプター・タイプ  {1} をロードできませんでした。"},
    {"CM_CREDENTIAL_CLASS_NOT_INITIALIZED_2", "EJPSK0039E: CredentialManager: クリデンシャル・タイプ {1} のクリデンシャル・クラス {0} を初期化できませんでした。"},
    {"CM_CREDENTIAL_CLASS_NOT_INSTANTIATED_2", "EJPSK0040E: CredentialManager: クリデンシャル・タイプ {1} のクリデンシャル・クラス {0} をインスタンス化できませんでした。"},
    {"COMMAND_EXECUTE_ERROR_0", "EJPSK0044E: コマンドの実行中にエラーが発生しました。"},
    {"CONFIGFILE_NOT_FOUND_2", "EJPSK0012I: 構成ファイル {0} が見つかりません。 システムは、ボールト・アダプター {1} のデフォルト暗号化エグジットにデフォルト設定します。"},
    {"COULD_NOT_LOAD_ENCRYPTION_EXIT_1", "EJPSK0014E: システムはボールト・アダプター {0} 用の暗号化エグジットを読み込むことができませんでした。"},
    {"CREDENTIAL_SECRET_NOT_SET_0", "EJPSK0048E: クリデンシャル機密事項が設定されていません。"},
    {"CREDENTIAL_SLOT_NOT_RETRIEVED_1", "EJPSK0041E: スロット ID \"{0}\" のクリデンシャル・スロットを検索できません。"},
    {"CVM_1", "EJPSK0501E: 以下のエラーが発生しました: {0}"},
    {"DESTROYMENT_NOT_SUCCESSFUL_1", "EJPSK0009E: ボールト・アダプター ''{0}'' の破棄に失敗しました。"},
    {"DOMAIN_NOT_RETRIEVABLE_ERROR_1", "EJPSK0052E: データベースのエラーのため、オブジェクト ID {0} のデータベース・ドメインを検索できませんでした。"},
    {"ENCRYPTION_FAILED_1", "EJPSK0061E: クリデンシャルの暗号化/暗号化解除が失敗しました。メッセージは次のとおりです: {0}"},
    {"ERROR_ADDING_CREDENTIAL_TO_PD_0", "EJPSK0005E: クリデンシャルを PD に追加しているときにエラーが発生しました。"},
    {"ERROR_CREATING_ACCESSMANAGER_VAULT_RESOURCE_0", "EJPSK0006E: AccessManager ボールト・リソースの作成時にエラーが発生しました"},
    {"ERROR_DURING_LOGIN_0", "EJPSK0001E: ログイン中にエラーが発生しました。"},
    {"ERROR_DURING_LOGOUT_0", "EJPSK0002E: ログアウト中にエラーが発生しました。"},
    {"ERROR_IN_PDURL_1", "EJPSK0007E: pdurl の検索中にエラーが発生しました: {0}"},
    {"FAILED_TO_ADD_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0", "EJPSK0031E: システムがクリデンシャルを追加できませんでした。 ユーザーまたはポートレット・インスタンスは、ボールト・スロットにアクセスできません。"},
    {"FAILED_TO_DELETE_CREDENTIAL_USER_NOT_ACCESS_VAULT_SLOT_0", "EJPSK0033E: システムがクリデンシャルを削除できませんでした。 ユーザーはボールト・スロットにアクセスできません。"},
    {"FAILED_TO_INSTANTIATE_CREDENTIAL_TYPE_1", "EJPSK0037E: システムがクリデンシャル・タイプ \"{0}\" のインスタンス化に失敗しました。"},
    {"FAILED_TO_MODIFY_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0", "EJPSK0034E: システムがクリデンシャルを変更できませんでした。 ユーザーまたはポートレット・インスタンスは、ボールト・スロットにアクセスできません。"},
    {"FAILED_TO_RETRIEVE_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0", "EJPSK0032E: システムがクリデンシャルを検索できませんでした。 ユーザーまたはポートレット・インスタンスは、ボールト・スロットにアクセスできません。"},
    {"FAILED_TO_RETRIEVE_VAULT_SLOT_1", "EJPSK0036E: システムがスロット ID \"{0}\" のクリデンシャル・スロット構成を検索できませんでした。"},
    {"GOING_TO_USE_CLASS_FOR_ENCRYPTION_EXIT_2", "EJPSK0013I: システムはボールト・アダプター {1} の暗号化エグジットとしてクラス {0} を使用します。"},
    {"IMPORT_FAILED_1", "EJPSK0063E: インポートが実行時例外 ''{0}'' で失敗しました。"},
    {"INITIALIZATION_NOT_SUCCESSFUL_1", "EJPSK0279E: ボールト・アダプター ''{0}'' の初期化が失敗しました。"},
    {"INITIALIZATION_NOT_SUCCESSFUL_BIND_FAILED_1", "EJPSK0054E: ボールト・サービスの初期化が失敗しました。 JNDI 名 ''{0}'' を登録できませんでした。"},
    {"INIT_VA_TYPE_COULD_NOT_LOADED_1", "EJPSK0022E: ボールト・アダプター・タイプ {0} を初期化しようとしたときに例外が発生しました。 システムはボールト・アダプターをロードできませんでした。"},
    {"INVALID_DOMAIN_SETTING_FOR_ADAPTER_TYPE_2", "EJPSK0051I: アダプター・タイプ {0} のドメイン値 \"{1}\" が構成されていません。 システムは ''リリース'' ドメインにデフォルト設定します。"},
    {"INVALID_MIGRATION_USER_1", "EJPSK0057E: 指定したユーザー ''{0}'' に、クリデンシャルのマイグレーションを実行する許可を割り当てることができませんでした。"},
    {"MIGRATION_NOT_ALLOWED_FOR_USER_1", "EJPSK0058E: 実行中のユーザー ''{0}'' には、クリデンシャルのマイグレーションを実行する許可がありません。"},
    {"MIGRATION_REQUIRES_SSL_0", "EJPSK0059E: クリデンシャルのマイグレーションでは、SSL 接続を使用することが必要です。"},
    {"MISSING_PARAMETER_EXCEPTION_1", "EJPSK0042E: 操作を正常に実行できませんでした。 パラメーター {0} が欠落しています。"},
    {"NO_DOMAIN_SETTING_FOR_ADAPTER_TYPE_1", "EJPSK0050I: アダプター・タイプ {0} 用に設定されたドメイン値がありません。 システムは ''リリース'' ドメインにデフォルト設定します。"},
    {"NO_MANAGING_RESOURCES_FLAG_FOR_ADAPTER_TYPE_1", "EJPSK0016I: アダプター・タイプ {0} には、管理リソース・フラグが設定されていませんでした。 False にデフォルト設定します。"},
    {"NO_READ_ONLY_FLAG_FOR_ADAPTER_TYPE_1", "EJPSK0015I: アダプター・タイプ  {0} には、読み取り専用フラグが設定されていませんでした。 True にデフォルト設定します。"},
    {"PASSPHRASE_TOO_SHORT_1", "EJPSK0060E: 指定したパスフレーズは、指定された {0} ビットの keyLength には短すぎます。"},
    {"POLICY_DIRECTOR_SHUTDOWN_NOT_SUCCESSFUL_0", "EJPSK0010E: Policy Director が正常にシャットダウンされませんでした。"},
    {"REQUEST_DOES_NOT_CONTAIN_CPIID_0", "EJPSK0004I: ポートレット要求に有効なポートレット・エンティティー・オブジェクト ID が含まれていません。"},
    {"RESOURCE_NOT_EXIST_IN_SEGMENT_2", "EJPSK0030E: リソース \"{0}\" はセグメント \"{1}\" に存在しません。  リソースがないと、システムはボールト・スロットにアクセスできません。"},
    {"SECRET_TYPE_NOT_SUPPORTED_2", "EJPSK0053E: id={0} の機密事項タイプは、ボールト・アダプター \"{1}\" でサポートされていません。"},
    {"SEGMENTS_ARE_IMMUTABLE_0", "EJPSK0046E: インプリメントされていません - セグメントは不変です。"},
    {"SEGMENT_ALREADY_EXISTS_1", "EJPSK0043E: この名前 \"{0}\" のセグメントはすでに存在しています。"},
    {"SEGMENT_NOT_EXIST_VAULT_SLOT_CANNOT_CREATED_1", "EJPSK0029E: セグメント \"{0}\" は存在しません。 ボールト・スロットは作成できません。"},
    {"SLOT_CREATION_FAILED_0", "EJPSK0045E: クリデンシャル・スロットを作成できませんでした。"},
    {"SLOT_CREATION_FAILED_SEGMENT_NOT_USER_MAPPED_1", "EJPSK0056E: 名前 \"{0}\" で指定されたセグメントがユーザー・マップではないため、クリデンシャル・スロットを作成できませんでした。"},
    {"SLOT_USER_NOT_MATCHING_2", "EJPSK0062W: 明示的に指定したスロット・ユーザー ''{0}'' と暗号化解除されたユーザー ''{1}'' が一致しません"},
    {"STRING_LENGTH_EXCEEDED_3", "EJPSK0055W: {0} ストリングのストリングの長さが {1} 文字を超えています。 ストリングは \"{2}\" に切り捨てられます。"},
    {"SYSTEMCRED_DN_PROPERTY_VALUE_INVALID_1", "EJPSK0028E: システム・ユーザー ''{0}'' プロパティーの値が無効です。 DN 値がボールト・サービス・プロパティー・ファイルで有効であることを確認してください。"},
    {"USERNAME_OR_PASSWORD_NULL_0", "EJPSK0008E: Tivoli Access Manager のユーザー名またはパスワードが NULL です。"},
    {"VAULT_SLOT_DELETED_BUT_SEGMENT_NOT_EXIST_2", "EJPSK0035W: システムはボールト・スロット \"{0}\" を削除しましたが、対応するクリデンシャル・セグメント \"{1}\" が存在しません。"},
    {"VA_COULD_NOT_LOADED_1", "EJPSK0024E: ボールト・アダプター・タイプ {0} をロードできませんでした。"},
    {"VA_IMPLEMENTATION_TYPES_NOT_FOUND_0", "EJPSK0025E: システムがボールト・アダプターのインプリメンテーション・タイプを検出できませんでした。 1 つ以上のボールト・インプリメンテーションを入力してください。"},
    {"VA_TYPE_AND_SEGMENT_COULD_NOT_LOADED_2", "EJPSK0027E: システムがセグメント {0} をロードできませんでした。 アダプター・タイプ {1} は存在しません。"},
    {"VA_TYPE_COULD_NOT_LOADED_DIRECTIVE_PROPERTY_REQUIRED_3", "EJPSK0026E: {1} プロパティー・ファイルにはディレクティブ \"{0}\" が必須です。 システムはボールト・アダプター・タイプ {2} をロードできませんでした。"},
    {"VA_TYPE_COULD_NOT_LOADED_INSURE_CLASSPATH_2", "EJPSK0018E: システムが指定されたクラス {0} を検出できませんでした。 システムはボールト・アダプター・タイプ {1} をロードできませんでした。 構成されたクラス・ファイルが Portal Server のクラスパスにあることを確認してください。"},
    {"VA_TYPE_COULD_NOT_LOADED_INSURE_CLASS_NOT_ABSTRACT_2", "EJPSK0020E: ボールト・アダプター・マネージャーが、ボールト・アダプター・クラス {0} のインスタンスを生成できませんでした。 システムはボールト・アダプター・タイプ {1} をロードできませんでした。 クラスが抽象クラスではないことを確認してください。"},
    {"VA_TYPE_COULD_NOT_LOADED_INSURE_IS_CLASS_PUBLIC_2", "EJPSK0021E: ボールト・アダプター・マネージャーは、クラス {0} に指定されている引数ゼロのコンストラクターにアクセスできません。 システムはボールト・アダプター・タイプ {1} をロードできませんでした。 クラスおよびその引数ゼロのコンストラクターが public であることを確認してください。"},
    {"VA_TYPE_SUCCESSFULLY_LOADED_2", "EJPSK0023I: ボールト・アダプター・タイプ {0} は正常にロードされました: {1}"}
    };
}
