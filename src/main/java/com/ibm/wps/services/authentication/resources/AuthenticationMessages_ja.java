/*
 * Supplies the Japanese text for the authentication service's messages as key-to-text pairs that
 * the standard ListResourceBundle mechanism serves when a Japanese locale is requested.
 * getContents hands the static table to the ListResourceBundle superclass, which loads it into its
 * own lookup map the first time a key is asked for, so later lookups do not call getContents
 * again. Each text begins with a message code whose last letter matches the key: keys containing
 * ERROR carry codes ending in E, and keys ending in WARN_1 carry codes ending in W.
 */
package com.ibm.wps.services.authentication.resources;

import java.util.ListResourceBundle;

/**
 * Japanese messages of the authentication service.
 */
public class AuthenticationMessages_ja extends ListResourceBundle {
 /**
 * @return java.lang.Object[][]
 */
public Object[][] getContents() {
	// Returns the shared static table itself rather than building a new one, so every call yields
	// the same array. ListResourceBundle reads this result once and answers lookups from its own
	// map afterwards. A key that is missing here falls back to the parent bundle, if one is set,
	// before the lookup fails.
	return resources;
}
	/**
	 * Each row holds a String key and its String text. Keys are unique and listed in alphabetical
	 * order, though lookup does not depend on that order. In every row the trailing number of the
	 * key equals the number of placeholders the text uses: a key ending in _0 has none, _1 uses
	 * {0}, and _2 uses {0} and {1}. For example, SECURITY_FILTER_INIT_ERROR_2 places the filter in
	 * {0} and the error in {1}. Keep that count in step when adding or editing a row so that the
	 * arguments supplied for a key still line up with its text.
	 */
	private final static Object[][] resources = {
{"ACTION_ID_HANDLER_INIT_FOR_USER_ERROR_1","EJPSD0025E: ユーザー {0} に対して、ActionIDSecurityHandler を初期化することができませんでした。"},
{"AUTH_LEVEL_CONFIGURATION_PARAMETER_ERROR_1","EJPSD0031E: 構成パラメーターがないかまたは構成パラメーターに欠陥があるため、認証レベル {0} をセットアップできません。"},
{"AUTH_LEVEL_NOT_FOUND_ERROR_1","EJPSD0036E: 認証レベル {0} が存在しません。"},
{"AUTH_LEVEL_VERIFIER_INIT_ERROR_2","EJPSD0037E: 次のエラーのため、認証レベル・ベリファイヤー {0} を初期化できませんでした: {1}。"},
{"CONCURRENCY_ERROR_1","EJPSD0027E: ユーザー {0} のユーザー・データは、多重ログインが原因で更新されませんでした。"},
{"COOKIE_TIMEOUT_ERROR_0","EJPSD0041E: ポータルによって受信された Cookie が既に期限切れです。"},
{"ENCODE_ACTION_ID_ERROR_1","EJPSD0026E: 指定されたアクションをエンコードすることができません: {0}。"},
{"ERROR_ALREADY_IMPERSONATED_0","EJPSD0048E: 既に偽名を使用しています。別のユーザーの偽名を使用する前に、ログアウトしてください。"},
{"ERROR_DURING_PORTAL_SESSION_PROTECTION_0","EJPSD0045E: ポータル・セッション保護検査の実行中にエラーが発生しました。"},
{"ERROR_IMPERSONATION_0","EJPSD0046E: ユーザーの偽名を使用中のエラー。"},
{"ERROR_NO_PERMISSION_0","EJPSD0049E: このユーザーの偽名を使用することを許可されていません。"},
{"EXCEPTION_OCCURRED_ERROR_0","EJPSD0024E: 例外の発生"},
{"IDENTIFIER_MAPPING_NOT_FOUND_ERROR_0","EJPSD0012E: このマークアップは CCPP プロファイルに見つかりませんでした。"},
{"IDENTIFIER_NOT_SET_ERROR_0","EJPSD0013E: CCPP プロファイルで、このマークアップ名に値が指定されていません。"},
{"IMP_ORG_USER_CRED_NOT_AVAILABLE_0","EJPSD0047E: オリジナル・ユーザーの DN を取得できませんでした。"},
{"INVALID_COOKIE_CONTENT_ERROR_0","EJPSD0040E: Cookie のコンテンツが、認識されているコンテンツ・パターンを継承していません。"},
{"INVALID_EXECUTION_ERROR_0","EJPSD0022E: 無効な実行エラー。 実動モードで開発アクションを実行しようとしました。 開発モードに切り替えてください。"},
{"JAAS_LOGIN_FAILED_ERROR_1","EJPSD0005E: DN が {0} のユーザーに関するポータル JAAS ログインに失敗しました。"},
{"MISSING_ACCESS_RIGHTS_ERROR_2","EJPSD0032E: ユーザー {0} はアクション {1} を実行するために必要な権限を持っていません。"},
{"NO_CALLER_SUBJECT_ERROR_0","EJPSD0002E: 呼び出し元のサブジェクトの検索に失敗しました。"},
{"NO_REQUIRED_AUTH_LEVEL_DEFINED_0","EJPSD0044E: ステップアップ認証構成で必須認証レベルが定義されていません。"},
{"NO_SUBJECT_FOR_PORTALLOGIN_ERROR_0","EJPSD0021E: PortalLogin のサブジェクトが設定されていません。"},
{"NO_WAS_REQ_COOKIE_SET_ERROR_0","EJPSD0020E: WAS 要求 URL の Cookie が見つかりませんでした。 使用されたブラウザーで Cookie が使用可能ではないか、またはサーブレットが直接アクセスされました。"},
{"NO_WSCREDENTIAL_EXISTS_ERROR_0","EJPSD0004E: サブジェクト内に WSCredential が見つかりませんでした。"},
{"PASSWORD_AUTHENTICATION_FAILED_ERROR_1","EJPSD0010E: ユーザー [{0}] のパスワードの検査中に例外が発生しました。"},
{"PASSWORD_INVALID_ERROR_0","EJPSD0017E: パスワードが無効です。"},
{"PASSWORD_WRONG_ERROR_1","EJPSD0009E: ユーザー [{0}] のパスワードが違っているため、認証に失敗しました。"},
{"PRE_LOGIN_FAILED_ERROR_0","EJPSD0015E: 事前ログインの実行中に例外が発生しました。"},
{"REALM_RETRIEVAL_FAILED_ERROR_0","EJPSD0014E: 現行の VP ではこのレルムはロードできませんでした。"},
{"REMEMBER_ME_FORCED_DISABLE_WARN_1","EJPSD0039W: 次のエラーにより初期化が失敗したため、remember me cookie 機能が使用不可にされていることに注意してください: {0}。"},
{"REMEMBER_ME_HANDLER_CONFIGURATION_PARAMETER_ERROR_2","EJPSD0042E: 構成パラメーター {1} がないかまたは欠陥があるため、remember me cookie ハンドラー {0} を初期化できませんでした。"},
{"RESOURCE_NOT_FOUND_ERROR_1","EJPSD0035E: リソース {0} が見つかりませんでした。"},
{"SECURITY_FILTER_IMPLEMENTATION_ERROR_2","EJPSD0029E: フィルター {0} は、必要なインターフェース {1} をインプリメントしません。"},
{"SECURITY_FILTER_INIT_ERROR_2","EJPSD0028E: 次のエラーのため、フィルター {0} を初期化できませんでした: {1}"},
{"SERVER_SECRET_IS_NULL_ERROR_1","EJPSD0043E: サーバー機密事項を J2C 認証データ別名 {0} から検索できませんでした。"},
{"SESION_TIMED_OUT_ERROR_1","EJPSD0018E: ユーザー ID {0} のユーザーのセッションがタイムアウトになりました。"},
{"SESSION_TIMEOUT_DETERMINATION_ERROR_1","EJPSD0030E: セッション・タイムアウトの判別で、次のエラーがスローされました: {0}"},
{"STEP_UP_AUTH_FORCED_DISABLE_WARN_1","EJPSD0033W: 次のエラーにより初期化が失敗したため、ステップアップ認証は使用不可にされています: {0}。"},
{"STEP_UP_AUTH_HANDLER_INIT_ERROR_2","EJPSD0038E: 次のエラーのため、ステップアップ認証ハンドラー {0} を初期化できませんでした: {1}。"},
{"TOO_MANY_USER_FOUND_ERROR_1","EJPSD0006E: ID が [{0}] のユーザーが、ユーザー・レジストリーで複数見つかりました。"},
{"UNKNOWN_ERROR_OCCURED_ERROR_1","EJPSD0019E: {0} のログイン中に不明エラーが発生しました。"},
{"UNSUPPORTED_RESOURCE_TYPE_ERROR_1","EJPSD0034E: ステップアップ認証ではリソース {0} のリソース・タイプをサポートしていません。"},
{"USERID_INVALID_ERROR_1","EJPSD0016E: ユーザー ID {0} は無効です。"},
{"USER_NOT_FOUND_ERROR_1","EJPSD0007E: ユーザー [{0}] がユーザー・レジストリーから見つかりません。"},
{"USER_NOT_RETRIEVED_ERROR_1","EJPSD0008E: ユーザー・レジストリーからユーザー [{0}] を検索しているときに例外が発生しました。"},
{"USER_SUBJECT_RETRIEVE_ERROR_0","EJPSD0011E: ユーザーのサブジェクトの検索中に例外が発生しました。"},
{"WAS_AUTHENTICATION_FAILED_ERROR_1","EJPSD0001E: ユーザー {0} の WebSphere Application Server に対する認証に失敗しました。"},
{"WAS_LOGOUT_FAILED_ERROR_0","EJPSD0023E: AppServer セキュリティー・セッションの終了中にエラーが発生しました。"},
{"WSCREDENTIAL_RETRIEVE_ERROR_0","EJPSD0003E: ユーザーの WSCredential の検索に失敗しました。"},
};
}
