package com.ibm.wps.puma.resources;

import java.util.ListResourceBundle;

/**
 * Japanese messages of the PUMA services, keyed by message key.
 * <p>
 * Each message starts with its number in the form EJPSGnnnnS, where "nnnn" is the
 * four-digit message number and "S" the severity flag: (I)nformational, (W)arning or (E)rror.
 * </p>
 */
public class Messages_ja extends ListResourceBundle { 
	
	/** the messages */
	private static final Object[][] resources = {  
		/**
		 * EJPSG0001E  
		 * EJPSG0001E: A runtime exception has occurred. {0} 
		 * Severity: Error.
		 */
		{"RUNTIME_ERROR_OCCURRED_1", "EJPSG0001E: \u30E9\u30F3\u30BF\u30A4\u30E0\u4F8B\u5916\u304C\u767A\u751F\u3057\u307E\u3057\u305F\u3002 {0}"}, 
		
		/**
		 * EJPSG0002E  
		 * EJPSG0002E: 要求されたメンバーは存在しません。{0} 
		 * Severity: Error.
		 */
		{"MEMBER_NOT_FOUND_1", "EJPSG0002E: \u8981\u6C42\u3055\u308C\u305F\u30E1\u30F3\u30D0\u30FC\u306F\u5B58\u5728\u3057\u307E\u305B\u3093\u3002{0}" }, 

		/**
		 * EJPSG0003E  
		 * EJPSG0003E: 要求されたメンバー ID は無効です。{0} 
		 * Severity: Error.
		 */
		{"MEMBERID_NOT_FOUND_1", "EJPSG0003E: \u8981\u6C42\u3055\u308C\u305F\u30E1\u30F3\u30D0\u30FC ID \u306F\u7121\u52B9\u3067\u3059\u3002{0}" }, 

		/**
		 * EJPSG0004E  
		 * EJPSG0004E: 同じ識別名のメンバーがすでに存在します。 RDN 属性 {0} 
		 * Severity: Error.
		 */
		{"MEMBER_ALREADY_EXISTS_1", "EJPSG0004E: \u540C\u3058\u8B58\u5225\u540D\u306E\u30E1\u30F3\u30D0\u30FC\u304C\u3059\u3067\u306B\u5B58\u5728\u3057\u307E\u3059\u3002 RDN \u5C5E\u6027 {0}" }, 

		/**
		 * EJPSG0005E  
		 * EJPSG0005E: 要求された属性の 1 つが、複合属性のコンポーネントです。{0} 
		 * Severity: Error.
		 */
		{"SCHEMA_VIOLATION_1", "EJPSG0005E: \u8981\u6C42\u3055\u308C\u305F\u5C5E\u6027\u306E 1 \u3064\u304C\u3001\u8907\u5408\u5C5E\u6027\u306E\u30B3\u30F3\u30DD\u30FC\u30CD\u30F3\u30C8\u3067\u3059\u3002{0}" }, 

		/**
		 * EJPSG0006E  
		 * EJPSG0006E: このメンバー・タイプに構成されている必須属性の 1 つ以上が指定されていません。 {0} 
		 * Severity: Error.
		 */
		{"MISSING_MANDATORY_ATTRIBUTE_1", "EJPSG0006E: \u3053\u306E\u30E1\u30F3\u30D0\u30FC\u30FB\u30BF\u30A4\u30D7\u306B\u69CB\u6210\u3055\u308C\u3066\u3044\u308B\u5FC5\u9808\u5C5E\u6027\u306E 1 \u3064\u4EE5\u4E0A\u304C\u6307\u5B9A\u3055\u308C\u3066\u3044\u307E\u305B\u3093\u3002 {0}" }, 

		/**
		 * EJPSG0007E  
		 * EJPSG0007E: 指定された属性の 1 つがこのメンバー・タイプで定義されていません。{0} 
		 * Severity: Error.
		 */
		{"ATTRIBUTE_NOT_DEFINED_1", "EJPSG0007E: \u6307\u5B9A\u3055\u308C\u305F\u5C5E\u6027\u306E 1 \u3064\u304C\u3053\u306E\u30E1\u30F3\u30D0\u30FC\u30FB\u30BF\u30A4\u30D7\u3067\u5B9A\u7FA9\u3055\u308C\u3066\u3044\u307E\u305B\u3093\u3002{0}" }, 

		/**
		 * EJPSG0008E  
		 * EJPSG0008E: 検索条件が無効です。 {0} 
		 * Severity: Error.
		 */
		{"INVALID_SEARCH_CRITERIA_1", "EJPSG0008E: \u691C\u7D22\u6761\u4EF6\u304C\u7121\u52B9\u3067\u3059\u3002 {0}" }, 

		/**
		 * EJPSG0009E  
		 * EJPSG0009E: システムがこのメンバー・タイプに対して構成された必須属性の 1 つ以上を除去しました。 {0} 
		 * Severity: Error.
		 */
		{"REMOVE_MANDATORY_ATTRIBUTE_1", "EJPSG0009E: \u30B7\u30B9\u30C6\u30E0\u304C\u3053\u306E\u30E1\u30F3\u30D0\u30FC\u30FB\u30BF\u30A4\u30D7\u306B\u5BFE\u3057\u3066\u69CB\u6210\u3055\u308C\u305F\u5FC5\u9808\u5C5E\u6027\u306E 1 \u3064\u4EE5\u4E0A\u3092\u9664\u53BB\u3057\u307E\u3057\u305F\u3002 {0}" }, 

		 /**
		  * EJPSG0010E  
		  * EJPSG0010E: プリンシパルをグループ {0} に追加するのに失敗しました。別のリポジトリーにあり、無効であると考えられます。 
		  * Severity: Error.
		  */
		{"ADD_FAILED_1", "EJPSG0010E: \u30D7\u30EA\u30F3\u30B7\u30D1\u30EB\u3092\u30B0\u30EB\u30FC\u30D7 {0} \u306B\u8FFD\u52A0\u3059\u308B\u306E\u306B\u5931\u6557\u3057\u307E\u3057\u305F\u3002\u5225\u306E\u30EA\u30DD\u30B8\u30C8\u30EA\u30FC\u306B\u3042\u308A\u3001\u7121\u52B9\u3067\u3042\u308B\u3068\u8003\u3048\u3089\u308C\u307E\u3059\u3002" }, 

		 /**
		  * EJPSG0011E  
		  * EJPSG0011E: プリンシパルの削除に失敗しました。{0}
		  * Severity: Error.
		  */
		 {"DELETE_FAILED_1", "EJPSG0011E: \u30D7\u30EA\u30F3\u30B7\u30D1\u30EB\u306E\u524A\u9664\u306B\u5931\u6557\u3057\u307E\u3057\u305F\u3002{0}" }, 

		/**
		 * EJPSG0012E  
		 * EJPSG0012E: プリンシパルの更新に失敗しました。{0} 
		 * Severity: Error.
		 */
		 {"UPDATE_FAILED_1", "EJPSG0012E: \u30D7\u30EA\u30F3\u30B7\u30D1\u30EB\u306E\u66F4\u65B0\u306B\u5931\u6557\u3057\u307E\u3057\u305F\u3002{0}" }, 

		 /**
		  * EJPSG0013E  
		  * EJPSG0013E: プリンシパルの検索に失敗しました。{0} 
		  * Severity: Error.
		  */
		 {"FIND_FAILED_1", "EJPSG0013E: \u30D7\u30EA\u30F3\u30B7\u30D1\u30EB\u306E\u691C\u7D22\u306B\u5931\u6557\u3057\u307E\u3057\u305F\u3002{0}" }, 

		 /**
		  * EJPSG0014E  
		  * EJPSG0014E: プリンシパルの取り出しに失敗しました。{0}
		  * Severity: Error.
		  */
		 {"FETCH_FAILED_1", "EJPSG0014E: \u30D7\u30EA\u30F3\u30B7\u30D1\u30EB\u306E\u53D6\u308A\u51FA\u3057\u306B\u5931\u6557\u3057\u307E\u3057\u305F\u3002{0}" }, 

		/**
		 * EJPSG0015E  
		 * EJPSG0015E: データのバックエンドで問題が発生しました。{0} 
		 * Severity: Error.
		 */
		{"DATA_BACKEND_EXCEPTION_1", "EJPSG0015E: \u30C7\u30FC\u30BF\u306E\u30D0\u30C3\u30AF\u30A8\u30F3\u30C9\u3067\u554F\u984C\u304C\u767A\u751F\u3057\u307E\u3057\u305F\u3002{0}"},

		/**
		 * EJPSG0016I  
		 * EJPSG0016I: 検証ルールの受信中にエラーが発生しました。 システムはデフォルト値 {0} を使用しました。 
		 * Severity: Informational.
		 */
		{"DEFAULT_VAULES_USED_1", "EJPSG0016I: \u691C\u8A3C\u30EB\u30FC\u30EB\u306E\u53D7\u4FE1\u4E2D\u306B\u30A8\u30E9\u30FC\u304C\u767A\u751F\u3057\u307E\u3057\u305F\u3002 \u30B7\u30B9\u30C6\u30E0\u306F\u30C7\u30D5\u30A9\u30EB\u30C8\u5024 {0} \u3092\u4F7F\u7528\u3057\u307E\u3057\u305F\u3002"},

		/**
		 * EJPSG0017E  
		 * EJPSG0017E: システム・クリデンシャル {0} をクリデンシャル・ボールト {1} から受信中にエラーが発生しました。 
		 * Severity: Error.
		 */
		{"UNABLE_RETRIEVE_SYSID_2", "EJPSG0017E: \u30B7\u30B9\u30C6\u30E0\u30FB\u30AF\u30EA\u30C7\u30F3\u30B7\u30E3\u30EB {0} \u3092\u30AF\u30EA\u30C7\u30F3\u30B7\u30E3\u30EB\u30FB\u30DC\u30FC\u30EB\u30C8 {1} \u304B\u3089\u53D7\u4FE1\u4E2D\u306B\u30A8\u30E9\u30FC\u304C\u767A\u751F\u3057\u307E\u3057\u305F\u3002"},

		/**
		 * EJPSG0018E  
		 * EJPSG0018E: クリデンシャル・ボールト・スロットに保管されているユーザー名および/またはパスワードが NULL です。 
		 * Severity: Error.
		 */
		{"UNABLE_RETRIEVE_SYSID_0", "EJPSG0018E: \u30AF\u30EA\u30C7\u30F3\u30B7\u30E3\u30EB\u30FB\u30DC\u30FC\u30EB\u30C8\u30FB\u30B9\u30ED\u30C3\u30C8\u306B\u4FDD\u7BA1\u3055\u308C\u3066\u3044\u308B\u30E6\u30FC\u30B6\u30FC\u540D\u304A\u3088\u3073/\u307E\u305F\u306F\u30D1\u30B9\u30EF\u30FC\u30C9\u304C NULL \u3067\u3059\u3002"}, 

		/**
		 * EJPSG0019E  
		 * EJPSG0019E: 指定のユーザー名およびパスワードで WAS Subject が作成できません。{0} 
		 * Severity: Error.
		 */
	   {"UNABLE_RETRIEVE_SYSID_1", "EJPSG0019E: \u6307\u5B9A\u306E\u30E6\u30FC\u30B6\u30FC\u540D\u304A\u3088\u3073\u30D1\u30B9\u30EF\u30FC\u30C9\u3067 WAS Subject \u304C\u4F5C\u6210\u3067\u304D\u307E\u305B\u3093\u3002{0}"},

		/**
		 * EJPSG0020E  
		 * EJPSG0020E: ValidationService を初期化できません。 UserValidator ({0}) または GroupValidator({1}) が定義されていません。
		 * Severity: Error.
		 */
		{"NO_GROUP_OR_USER_VALIDATOR_DEFINED_2", "EJPSG0020E: ValidationService \u3092\u521D\u671F\u5316\u3067\u304D\u307E\u305B\u3093\u3002 UserValidator ({0}) \u307E\u305F\u306F GroupValidator({1}) \u304C\u5B9A\u7FA9\u3055\u308C\u3066\u3044\u307E\u305B\u3093\u3002"}, 

		/**
		 * EJPSG0021E  
		 * EJPSG0021E: 指定されたレルム {0} が未定義です。 
		 * Severity: Error.
		 */
		{"REALM_NOT_DEFINED_1", "EJPSG0021E: \u6307\u5B9A\u3055\u308C\u305F\u30EC\u30EB\u30E0 {0} \u304C\u672A\u5B9A\u7FA9\u3067\u3059\u3002"},

		/**
		 * EJPSG0022E  
		 * EJPSG0022E: 起動時に、ConfigurationData が WMM から取得できませんでした。
		 * Severity: Error.
		 */
		{"CONFIGURATION_DATA_NULL_ERROR_0", "EJPSG0022E: \u8D77\u52D5\u6642\u306B\u3001ConfigurationData \u304C WMM \u304B\u3089\u53D6\u5F97\u3067\u304D\u307E\u305B\u3093\u3067\u3057\u305F\u3002"},

		 /**
		  * EJPSG0023E  
		  * EJPSG0023E: レルム {0} 用に定義されている WMM ノードがありません。
		  * Severity: Error.
		  */
		{"NO_WMM_NODES_FOR_REALM_1", "EJPSG0023E: \u30EC\u30EB\u30E0 {0} \u7528\u306B\u5B9A\u7FA9\u3055\u308C\u3066\u3044\u308B WMM \u30CE\u30FC\u30C9\u304C\u3042\u308A\u307E\u305B\u3093\u3002"},

		/**
		 * EJPSG0024E  
		 * EJPSG0024E: レルムの検索中に例外が発生しました。
		 * Severity: Error.
		 */
		{"ERROR_RETRIEVING_REALM_0", "EJPSG0024E: \u30EC\u30EB\u30E0\u306E\u691C\u7D22\u4E2D\u306B\u4F8B\u5916\u304C\u767A\u751F\u3057\u307E\u3057\u305F\u3002"},

		/**
		 * EJPSG0025E  
		 * EJPSG0025E: ユーザー ID {0} のユーザーはすでに存在するため、作成できません。
		 * Severity: Error.
		 */
		{"USER_ALREADY_EXISTS_1", "EJPSG0025E: \u30E6\u30FC\u30B6\u30FC ID {0} \u306E\u30E6\u30FC\u30B6\u30FC\u306F\u3059\u3067\u306B\u5B58\u5728\u3059\u308B\u305F\u3081\u3001\u4F5C\u6210\u3067\u304D\u307E\u305B\u3093\u3002"},

		/**
		 * EJPSG0026E  
		 * EJPSG0026E: ユーザーがすでに存在するかどうかのチェック中に例外が発生しました。
		 * Severity: Error.
		 */
		 {"FAILURE_WHILE_USER_CHECK", "EJPSG0026E: \u30E6\u30FC\u30B6\u30FC\u304C\u3059\u3067\u306B\u5B58\u5728\u3059\u308B\u304B\u3069\u3046\u304B\u306E\u30C1\u30A7\u30C3\u30AF\u4E2D\u306B\u4F8B\u5916\u304C\u767A\u751F\u3057\u307E\u3057\u305F\u3002"},

		/**
		 * EJPSG0027E  
		 * EJPSG0027E: バリデーターの検索が失敗しました。
		 * Severity: Error.
		 */
		 {"VALIDATOR_RETRIEVAL_FAILED", "EJPSG0027E: \u30D0\u30EA\u30C7\u30FC\u30BF\u30FC\u306E\u691C\u7D22\u304C\u5931\u6557\u3057\u307E\u3057\u305F\u3002"}, 

		/**
		 * EJPSG0028E  
		 * EJPSG0028E: ID は変更できません。
		 * Severity: Error.
		 */
		 {"ID_CHANGE_ERROR_0", "EJPSG0028E: ID \u306F\u5909\u66F4\u3067\u304D\u307E\u305B\u3093\u3002"}, 

		/**
		 * EJPSG0029E  
		 * EJPSG0029E: ユーザー {0} はアクション {1} を実行するために必要な権限を持っていません。
		 * Severity: Error.
		 */
		 {"MISSING_ACCESS_RIGHTS_2", "EJPSG0029E: \u30E6\u30FC\u30B6\u30FC {0} \u306F\u30A2\u30AF\u30B7\u30E7\u30F3 {1} \u3092\u5B9F\u884C\u3059\u308B\u305F\u3081\u306B\u5FC5\u8981\u306A\u6A29\u9650\u3092\u6301\u3063\u3066\u3044\u307E\u305B\u3093\u3002"},

		/**
		 * EJPSG0030E  
		 * EJPSG0030E: 属性 {0} はユーザー {1} ですでに設定されています。
		 * Severity: Error.
		 */
		{"ATTRIBUTE_ALREADY_SET_2", "EJPSG0030E: \u5C5E\u6027 {0} \u306F\u30E6\u30FC\u30B6\u30FC {1} \u3067\u3059\u3067\u306B\u8A2D\u5B9A\u3055\u308C\u3066\u3044\u307E\u3059\u3002"},

		/**
		 * EJPSG0031E  
		 * EJPSG0031E: {1} での属性 {0} のサイズが短すぎます。 {2} 文字が設定されましたが、最小値として {3} が定義されています。
		 * Severity: Error.
		 */
		 {"ATTRIBUTE_VALIDATION_TOO_SHORT_4", "EJPSG0031E: {1} \u3067\u306E\u5C5E\u6027 {0} \u306E\u30B5\u30A4\u30BA\u304C\u77ED\u3059\u304E\u307E\u3059\u3002 {2} \u6587\u5B57\u304C\u8A2D\u5B9A\u3055\u308C\u307E\u3057\u305F\u304C\u3001\u6700\u5C0F\u5024\u3068\u3057\u3066 {3} \u304C\u5B9A\u7FA9\u3055\u308C\u3066\u3044\u307E\u3059\u3002"},

		/**
		 * EJPSG0032E  
		 * EJPSG0032E: {1} での属性 {0} のサイズが大きすぎます。 {2} 文字が設定されましたが、最大値として {3} が定義されています。
		 * Severity: Error.
		 */
		{"ATTRIBUTE_VALIDATION_TOO_LONG_4", "EJPSG0032E: {1} での属性 {0} のサイズが大きすぎます。 {2} 文字が設定されましたが、最大値として {3} が定義されています。"},

		/**
		 * EJPSG0033E  
		 * EJPSG0033E: {1} での属性 {0} の 1 つ以上の文字が、許可されている文字に一致しません。 プロパティーの文字セットは {2} に設定されています。拡張子は {3} です。
		 * Severity: Error.
		 */
		{"ATTRIBUTE_VALIDATION_INPUT_INVALID_4", "EJPSG0033E: {1} での属性 {0} の 1 つ以上の文字が、許可されている文字に一致しません。 プロパティーの文字セットは {2} に設定されています。拡張子は {3} です。"},

		/**
		 * EJPSG0034E  
		 * EJPSG0034E: {1} で属性 {0} が設定されていません。 これは必須属性です。
		 * Severity: Error.
		 */
		{"ATTRIBUTE_VALIDATION_NOT_SET_2", "EJPSG0034E: {1} で属性 {0} が設定されていません。 これは必須属性です。"},

		/**
		 * EJPSG0035W  
		 * EJPSG0035W: メンバー {0} はレルム {1} に含まれていません。
		 * Severity: Warning.
		 */
		{"MEMBER_NOT_IN_REALM_2", "EJPSG0035W: \u30E1\u30F3\u30D0\u30FC {0} \u306F\u30EC\u30EB\u30E0 {1} \u306B\u542B\u307E\u308C\u3066\u3044\u307E\u305B\u3093\u3002"},

		/**
		 * EJPSG0036W  
		 * EJPSG0036W: 構成済みの parentDN {0} がレルム {1} に含まれていません。
		 * Severity: Warning.
		 */
		{"PARENT_DN_NOT_IN_REALM_2", "EJPSG0036W: \u69cB\u6210\u6e08\u307f\u306e parentDN {0} \u304c\u30ec\u30eb\u30e0 {1} \u306b\u542b\u307e\u308c\u3066\u3044\u307e\u305b\u3093\u3002"},

		/**
		 * EJPSG0037E  
		 * EJPSG0037E: ユーザー {0} をアプリケーション役割 {1} にマップできませんでした。
		 * Severity: Error.
		 */
		{"USER_NOT_CREATED_2", "EJPSG0037E: \u30E6\u30FC\u30B6\u30FC {0} \u3092\u30A2\u30D7\u30EA\u30B1\u30FC\u30B7\u30E7\u30F3\u5F79\u5272 {1} \u306B\u30DE\u30C3\u30D7\u3067\u304D\u307E\u305B\u3093\u3067\u3057\u305F\u3002"},

		/**
		 * EJPSG0038W  
		 * EJPSG0038W: ユーザー {0} をリポジトリーから削除できませんでした。 
		 * Severity: Warning.
		 */
		{"CLEANUP_OF_USER_FAILED_1", "EJPSG0038W: \u30E6\u30FC\u30B6\u30FC {0} \u3092\u30EA\u30DD\u30B8\u30C8\u30EA\u30FC\u304B\u3089\u524A\u9664\u3067\u304D\u307E\u305B\u3093\u3067\u3057\u305F\u3002"},

		/**
		 * EJPSG0039E  
		 * EJPSG0039E: DN {0} のユーザーを作成できません。同じ {1} のユーザーが存在します。
		 * Severity: Error.
		 */
		{"USERNAME_ALREADY_EXISTS_2", "EJPSG0039E: DN {0} \u306E\u30E6\u30FC\u30B6\u30FC\u3092\u4F5C\u6210\u3067\u304D\u307E\u305B\u3093\u3002\u540C\u3058 {1} \u306E\u30E6\u30FC\u30B6\u30FC\u304C\u5B58\u5728\u3057\u307E\u3059\u3002"},
	 
		/**
		 * EJPSG0040E  
		 * EJPSG0040E: レルム {0} およびエンティティー・タイプ {1} に、複数のデフォルト親 DN が定義されています。
		 * Severity: Error.
		 */
		{"MULTIPLE_DEFAULT_PARENT_DNS_2", "EJPSG0040E: \u30EC\u30EB\u30E0 {0} \u304A\u3088\u3073\u30A8\u30F3\u30C6\u30A3\u30C6\u30A3\u30FC\u30FB\u30BF\u30A4\u30D7 {1} \u306B\u3001\u8907\u6570\u306E\u30C7\u30D5\u30A9\u30EB\u30C8\u89AA DN \u304C\u5B9A\u7FA9\u3055\u308C\u3066\u3044\u307E\u3059\u3002"},

		/**
		 * EJPSG0041E  
		 * EJPSG0041E: レルム {0} およびエンティティー・タイプ {1} のデフォルトの親 DN は、レルムに属していません。
		 * Severity: Error.
		 */
		{"DEFAULT_PARENT_NOT_IN_REALM_2", "EJPSG0041E: \u30EC\u30EB\u30E0 {0} \u304A\u3088\u3073\u30A8\u30F3\u30C6\u30A3\u30C6\u30A3\u30FC\u30FB\u30BF\u30A4\u30D7 {1} \u306E\u30C7\u30D5\u30A9\u30EB\u30C8\u306E\u89AA DN \u306F\u3001\u30EC\u30EB\u30E0\u306B\u5C5E\u3057\u3066\u3044\u307E\u305B\u3093\u3002"},

		/**
		 * EJPSG0042E  
		 * EJPSG0042E: フィルターで、フィルター・クラスが指定されていません。
		 * Severity: Error.
		 */
		{"FILTER_CLASS_NOT_SPECIFIED_0", "EJPSG0042E: \u30D5\u30A3\u30EB\u30BF\u30FC\u3067\u3001\u30D5\u30A3\u30EB\u30BF\u30FC\u30FB\u30AF\u30E9\u30B9\u304C\u6307\u5B9A\u3055\u308C\u3066\u3044\u307E\u305B\u3093\u3002"},

		/**
		 * EJPSG0043E  
		 * EJPSG0043E: デフォルト検索属性 {1} の指定した値 {0} が、プリンシパル {2} の名前と一致しません。
		 * Severity: Error.
		 */
		{"NAME_AND_DEF_ATT_NOT_MATCH_3", "EJPSG0043E: \u30C7\u30D5\u30A9\u30EB\u30C8\u691C\u7D22\u5C5E\u6027 {1} \u306E\u6307\u5B9A\u3057\u305F\u5024 {0} \u304C\u3001\u30D7\u30EA\u30F3\u30B7\u30D1\u30EB {2} \u306E\u540D\u524D\u3068\u4E00\u81F4\u3057\u307E\u305B\u3093\u3002"},

		/**
		 * EJPSG0044E  
		 * EJPSG0044E: rdn 属性 {0} の更新はサポートされていません。
		 * Severity: Error.
		 */
		{"RDN_MUST_NOT_CHANGE_1", "EJPSG0044E: rdn \u5C5E\u6027 {0} \u306E\u66F4\u65B0\u306F\u30B5\u30DD\u30FC\u30C8\u3055\u308C\u3066\u3044\u307E\u305B\u3093\u3002"},

		/**
		 * EJPSG0045E  
		 * EJPSG0045E: ユーザーがバックエンドで作成されましたが、DN がポータルでは長すぎます。
		 * Severity: Error.
		 */
		{"DN_TOO_LONG_0", "EJPSG0045E: \u30E6\u30FC\u30B6\u30FC\u304C\u30D0\u30C3\u30AF\u30A8\u30F3\u30C9\u3067\u4F5C\u6210\u3055\u308C\u307E\u3057\u305F\u304C\u3001DN \u304C\u30DD\u30FC\u30BF\u30EB\u3067\u306F\u9577\u3059\u304E\u307E\u3059\u3002"},

		/**
		 * EJPSG0046E  
		 * EJPSG0046E: 指定した親 DN {0} は、レルム {1} では無効です。
		 * Severity: Error.
		 */
		{"PARENT_DN_NOT_VALID_2", "EJPSG0046E: \u6307\u5B9A\u3057\u305F\u89AA DN {0} \u306F\u3001\u30EC\u30EB\u30E0 {1} \u3067\u306F\u7121\u52B9\u3067\u3059\u3002"},

		/**
		 * EJPSG0047E  
		 * EJPSG0047E: 指定したソート・コントロールは無効です。
		 * Severity: Error.
		 */  
		{"SORT_CONTROL_NOT_VALID_0", "EJPSG0047E: \u6307\u5B9A\u3057\u305F\u30BD\u30FC\u30C8\u30FB\u30B3\u30F3\u30C8\u30ED\u30FC\u30EB\u306F\u7121\u52B9\u3067\u3059\u3002"},

		/**
		 * EJPSG0048E  
		 * EJPSG0048E: 新規ユーザーを作成するときは、rdn 属性 {0} を設定する必要があります。
		 * Severity: Error.
		 */
		{"RDN_NOT_SET_1", "EJPSG0048E: \u65b0\u898f\u30e6\u30fc\u30b6\u30fc\u3092\u4f5c\u6210\u3059\u308b\u3068\u304d\u306f\u3001rdn \u5c5e\u6027 {0} \u3092\u8a2d\u5b9a\u3059\u308b\u5fc5\u8981\u304c\u3042\u308a\u307e\u3059\u3002"},

		/**
		 * EJPSG0049E  
		 * EJPSG0049E: このメソッドの呼び出しは、仮想プリンシパル {0} ではサポートされていません。
		 * Severity: Error.
		 */
		{"NOT_APPLICABLE_TO_VIRTUAL_PRINCIPAL_1", "EJPSG0049E: \u3053\u306E\u30E1\u30BD\u30C3\u30C9\u306E\u547C\u3073\u51FA\u3057\u306F\u3001\u4EEE\u60F3\u30D7\u30EA\u30F3\u30B7\u30D1\u30EB {0} \u3067\u306F\u30B5\u30DD\u30FC\u30C8\u3055\u308C\u3066\u3044\u307E\u305B\u3093\u3002"},

                /**
                 * EJPSG0050W  
                 * EJPSG0050W: The store {0} has not been defined in PumaStoreService.
                 * Severity: Warning.
                 */

                 {"STORE_NOT_DEFINED_1", "EJPSG0050W: The store {0} has not been defined in PumaStoreService."},

	};

	/**
	 * ListResourceBundle calls this once, on the first lookup, and builds its key map from the
	 * returned pairs. A null key or value in any pair makes that load throw NullPointerException.
	 * If a key appears twice, the later pair wins. A key that is not in this table is looked up in
	 * the parent bundle, if ResourceBundle.getBundle linked one; otherwise getString throws
	 * MissingResourceException.
	 */
	@Override
	public Object[][] getContents() {
		// This returns the shared static table itself, not a copy. The order of the pairs has no
		// effect on lookup. Where a key ends in _n, n is the number of placeholders in its
		// message. For example, MISSING_ACCESS_RIGHTS_2 uses {0} and {1}, and
		// UNABLE_RETRIEVE_SYSID_0 uses none. Keep that count and the EJPSG number and severity
		// letter in step when editing a message.
		return resources;
	}
}
