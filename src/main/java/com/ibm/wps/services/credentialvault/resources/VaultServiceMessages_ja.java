/*
 * Supplies the Japanese texts of the credential vault service's error messages as a
 * ListResourceBundle, so that ResourceBundle lookups for a Japanese locale find this class by its
 * _ja suffix. The bundle machinery calls getContents to load the key/text pairs. Callers then
 * fetch a text by key and fill its numbered placeholders with their own arguments.
 */
package com.ibm.wps.services.credentialvault.resources;

import java.util.ListResourceBundle;

/**
 * Holds no state of its own beyond the static table, and adds only getContents to what
 * ListResourceBundle provides.
 */
public class VaultServiceMessages_ja extends ListResourceBundle  {

	/**
	 * ListResourceBundle calls this when it first needs a key and keeps the pairs it returns. Each
	 * row is one pair: the lookup key first, then the message text.
	 */
	public Object[][] getContents()     {
		// Hands back the one shared static table rather than building a new array, so every call
		// sees the same rows.
		return resources;
	}


	/**
	 * In every row, the digit at the end of the key equals the number of distinct placeholder
	 * indexes in its text. For example, the _0 keys have none, SEGMENT_DOES_NOT_EXIST_1 has {0},
	 * and ACCESS_NOT_ALLOWED_ERROR_WRONG_USER_OR_PORTLET_3 uses {0}, {1} and {2}.
	 * INVALID_SYSTEMCRED_DN_1 uses {0} twice, so its single argument appears twice in the output.
	 * Each text starts with an EJPSJ code ending in E. Rows are sorted by key, not by that code.
	 */
	private static final Object[][] resources=	{
	
	
		{"ACCESS_NOT_ALLOWED_ERROR_NO_USER_1", "EJPSJ0001E: クレデンシャル・スロット \"{0}\" に対して、無許可アクセスが行われました。 ユーザーが指定されていません。"},
		{"ACCESS_NOT_ALLOWED_ERROR_WRONG_USER_2", "EJPSJ0002E: クレデンシャル・スロット \"{0}\" に対して、無許可アクセスが行われました。 ユーザー \"{1}\" はこのスロットを所有していません。"},
		{"ACCESS_NOT_ALLOWED_ERROR_WRONG_USER_OR_PORTLET_3", "EJPSJ0044E: クレデンシャル・スロット \"{0}\" に対して、無許可アクセスが行われました。 ポートレット \"{2}\" を使用するユーザー \"{1}\" には、このスロットに対するアクセス権がありません。"},
		{"ACTIVE_CRED_CANNOT_BE_RETRIEVED_AS_PASSIV_CRED_0", "EJPSJ0038E: アクティブのフラグが立っているクレデンシャル・スロットから、パッシブ・クレデンシャルを検索しようとしています。"},
		{"CREDENTIAL_COULD_NOT_BE_RETRIEVED_0", "EJPSJ0039E: クレデンシャル機密事項を検索できませんでした。"},
		{"CREDENTIAL_NOT_ADDED_NON_EXISTENT_SEGMENT_2", "EJPSJ0026E: セグメント ({0}) は存在しません。ボールト・スロット ({1}) に対してクレデンシャルを追加できませんでした。"},
		{"CREDENTIAL_NOT_ADDED_RESOURCE_NOT_EXISTS_0", "EJPSJ0015E: クレデンシャルを追加できませんでした。 リソースは存在しません。"},
		{"CREDENTIAL_NOT_ADDED_VAULT_TYPE_IS_READ_ONLY_1", "EJPSJ0027E: クレデンシャルを追加できませんでした。ボールト・タイプ ({0}) は読み取り専用です。"},
		{"CREDENTIAL_NOT_DELETED_NON_EXISTENT_SEGMENT_2", "EJPSJ0030E: セグメント ({0}) は存在しません。ボールト・スロット ({1}) のクレデンシャルを削除できませんでした。"},
		{"CREDENTIAL_NOT_DELETED_VAULT_TYPE_IS_READ_ONLY_1", "EJPSJ0032E: クレデンシャルを削除できませんでした。ボールト・タイプ ({0}) は読み取り専用です。"},
		{"CREDENTIAL_NOT_FOUND_1", "EJPSJ0016E: クレデンシャルを発見できません (リソース: {0})。"},
		{"CREDENTIAL_NOT_MODIFIED_VAULT_TYPE_IS_READ_ONLY_1", "EJPSJ0034E: クレデンシャルを変更できませんでした。ボールト・タイプ ({0}) は読み取り専用です。"},
		{"CREDENTIAL_NOT_RETRIEVED_NON_EXISTENT_SEGMENT_2", "EJPSJ0028E: セグメント ({0}) は存在しません。ボールト・スロット ({1}) のクレデンシャルを検索できませんでした。"},
		{"CREDENTIAL_OBJECT_COULD_NOT_BE_INITIALIZED_0", "EJPSJ0040E: クレデンシャル・オブジェクトを初期化できませんでした。"},
		{"CREDENTIAL_TYPE_NOT_RETRIEVED_INCOMPATIBLE_SLOT_1", "EJPSJ0037E: クレデンシャル・スロットと互換性のないクレデンシャル・タイプを検索しようとしています。 保管されている機密事項タイプの ID は、\"{0}\" です。"},
		{"INVALID_RESOURCE_NAME_1", "EJPSJ0022E: リソース名には文字 ({0}) は使用できません。"},
		{"INVALID_SYSTEMCRED_DN_1", "EJPSJ0042E: \"{0}\" プロパティーが無効です。  \"{0}\" の値が、ボールト・サービス・プロパティー・ファイル内の有効なユーザーであることを確認してください。"},
		{"INVALID_VAULT_SLOT_1", "EJPSJ0021E: ボールト・スロット ({0}) が無効です。これはユーザーによって管理されるものであり、それに関連付けられているユーザーがいません。"},
		{"INVALID_VAULT_SLOT_KEY_NAME_1", "EJPSJ0023E: ボールト・スロット・キーには文字 ({0}) は使用できません。"},
		{"NO_CREDENTIAL_FOUND_AND_NO_EXCEPTION_0", "EJPSJ0004E: システムはクレデンシャルを検出できません。 DBMS 例外は発生しませんでした。"},
		{"NO_RESOURCE_FOUND_AND_NO_EXCEPTION_0", "EJPSJ0010E: リソースを検出できません。 DBMS 例外は発生しませんでした。"},
		{"PORTLET_PRIV_CRED_NOT_RETRIEVED_MISSING_PIID_0", "EJPSJ0036E: ポートレット・インスタンス ID を指定せずに、ポートレットのプライベート・クレデンシャルを検索しようとしています。"},
		{"RESOURCE_ALREADY_EXISTS_1", "EJPSJ0013E: リソース ({0}) はすでに存在します。"},
		{"RESOURCE_NOT_EXISTS_1", "EJPSJ0014E: リソース ({0}) は存在しません。"},
		{"SECRET_NOT_SET_INCOMPATIBLE_SLOT_2", "EJPSJ0043E: クレデンシャル・スロットと互換性のないタイプ ({0}) の機密事項を設定しようとしています。 スロットの機密事項タイプの ID は \"{1}\" です。"},
		{"SECRET_TYPE_IS_NOT_SUPPORTED_1", "EJPSJ0041E: 機密事項タイプ \"{0}\" はサポートされていません。"},
		{"SEGMENT_DOES_NOT_EXIST_1", "EJPSJ0020E: 指定された ID ({0}) のセグメントは存在しません。"},
		{"SLOT_NOT_ADDED_NON_EXISTENT_RESOURCE_1", "EJPSJ0025E: リソース ({0}) はボールト内に存在しません。  ボールト・スロットは作成できませんでした。"},
		{"SQL_EXCEPTION_CAUGHT_WHEN_ADDING_CREDENTIAL_0", "EJPSJ0017E: クレデンシャルを追加しようとしたときに、SQL 例外が発生しました。"},
		{"SQL_EXCEPTION_CAUGHT_WHEN_CHECKING_FOR_RESOURCE_0", "EJPSJ0011E: リソースの検査時に SQL 例外が発生しました。"},
		{"SQL_EXCEPTION_CAUGHT_WHEN_CREATING_RESOURCE_0", "EJPSJ0007E: リソースを作成しようとしたときに、SQL 例外が発生しました。"},
		{"SQL_EXCEPTION_CAUGHT_WHEN_DELETING_CREDENTIAL_0", "EJPSJ0005E: クレデンシャルを削除しようとしたときに、SQL 例外が発生しました。"},
		{"SQL_EXCEPTION_CAUGHT_WHEN_DELETING_RESOURCE_0", "EJPSJ0009E: リソースを削除しようとしたときに、SQL 例外が発生しました。"},
		{"SQL_EXCEPTION_CAUGHT_WHEN_MODIFYING_CREDENTIAL_0", "EJPSJ0003E: クレデンシャルを変更しようとしたときに、SQL 例外が発生しました。"},
		{"SQL_EXCEPTION_CAUGHT_WHEN_RETRIEVING_CREDENTIAL_0", "EJPSJ0006E: クレデンシャルを表示しようとしたときに、SQL 例外が発生しました。"},
		{"SQL_EXCEPTION_CAUGHT_WHEN_RETRIEVING_RESOURCE_LIST_0", "EJPSJ0012E: リソース・リストの取得時に、SQL 例外が発生しました。"},
		{"USER_CREDENTIAL_NOT_RETRIEVED_MISSING_USERID_0", "EJPSJ0035E: ユーザー ID を指定せずにユーザー・クレデンシャルを検索しようとしています。"},
		{"VAULT_ADAPTER_DOES_NOT_EXIST_1", "EJPSJ0019E: タイプ ({0}) のボールト・アダプターは存在しません。"}
		};
}
