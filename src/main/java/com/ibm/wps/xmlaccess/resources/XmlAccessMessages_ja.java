/*
 * Supplies the Japanese texts of the XMLAccess client's messages and command-line usage help as a
 * ListResourceBundle. ResourceBundle.getBundle picks this class by its _ja suffix for a Japanese
 * locale and reads its key and text pairs through getContents. Callers look texts up by key, and
 * texts with numbered placeholders are filled in afterwards.
 */
package com.ibm.wps.xmlaccess.resources;

import java.util.ListResourceBundle;

/**
 * A lookup for a key that no bundle in the ResourceBundle chain holds makes getString throw
 * MissingResourceException, so a key renamed here must also be renamed wherever it is looked up.
 */
public class XmlAccessMessages_ja extends ListResourceBundle 
{

	/**
	 * Each row is a {key, text} pair, and a key must be a non-null String that matches the lookup
	 * exactly. Placeholders such as {0} or {0,number,integer} follow java.text.MessageFormat
	 * syntax. For example, connRetry expects two numbers, so 2 and 5 would report the second of
	 * five attempts, and errorNoValue takes the property as {0} and the file as {1}. Under
	 * MessageFormat, a single apostrophe in a text would start a quoted section.
	 */
	private static final Object[][] resources = {
			{ "attributeMissing",
					"EJPXB0014E: 属性 in、user、password は必須です。" },
			// connection settings
			{ "connFailed", "EJPXB0009E: ポータルに接続できませんでした。" },
			{ "askForUsername",
					"EJPXB0024I: ユーザー名を入力してください。" },
			{ "askForPassword","EJPXB0025I: パスワードを入力してください。"},
			{
					"askForCredential",
					"EJPXB0023I: 接続には認証が必要です。 ユーザーおよびパスワードを指定してください。" },
			// operation messages
			{ "reqOk", "EJPXB0011I: 要求が受け入れられました。" },
			{ "completedSuccessfully",
					"EJPXB0020I: 要求はサーバーで正常に処理されました。" },
			{ "errorOnServer", "EJPXB0015E: サーバーの応答がエラーを示しています。" },
			{
					"warningOnServer",
					"EJPXB0021W: 要求はサーバーで正常に処理されましたが、処理中に警告が表示されました。" },
			{ "urlMsg",
					"EJPXB0006I: URL {0} に接続中です。" },
			{ "urlError",
					"EJPXB0007E: ポータル構成 URL が無効です。" },
			{ "connRetry",
					"EJPXB0008I: 接続を再試行しています: ({0,number,integer} / {1,number,integer})" },
			{ "reqError", "EJPXB0012E: XMLAccess 要求は失敗し、http 状況コード {0} が出されました。" },
			{ "recieveError", "EJPXB0013E: 応答の受信中にエラーが発生しました。" },
			{ "fileInMsg", "EJPXB0002I: 入力ファイル {0} の読み取り中です。" },
			{ "fileOutMsg", "EJPXB0004I: 出力ファイル {0} の書き込み中です。" },
			{ "usage", "EJPXB0001I: コマンド・ライン・パラメーター: \n"
					+ "\t -in <xml 入力ファイル>\n"
					+ "\t[-user <ユーザー名>]\n" 
					+ "\t\t省略すると、コンソールを通じて照会されます\n" 
					+ "\t[-password <パスワード>]\n" 
					+ "\t\t省略すると、コンソールを通じて照会されます\n" 
					+ "\t[-useEncryptedCredentials <ファイル>]\n" 
					+ "\t\tユーザー名およびパスワードをプロパティー・ファイルから取り出します。"
					+ " 暗号化されたパスワードを使用して、ファイルを更新します。\n"
					+ "\t[-noUpdateProperties]\n"
					+ "\t\t暗号化されたパスワードを元のプロパティー・ファイルに保存しないでください。\n"
					+ "\t[-out <出力ファイル>]\n"
					+ "\t\tデフォルト: 標準出力への書き込み\n"
					+ "\t[-url <ポータル構成 URL>]\n" 
					+ "\t\tデフォルト: http://localhost/wps/config\n" 
					+ "\t[-attempts <接続の最大接続試行回数>]\n" 
					+ "\t\tデフォルト: 1 回の試行、再試行なし\n"
					+ "\t[-truststore <HTTPS のトラストストアのファイル名>]\n" 
					+ "\t\tデフォルト: $JAVA_HOME/lib/security/cacerts\n"
					+ "\t[-trustpwd <HTTPS のトラストストアのパスワード>]\n"
					+ "\t\tデフォルト: <空>\n"
					+ "\t[-trusttype <HTTPS のトラストストアのファイル・タイプ>]\n"
					+ "\t\tデフォルト: jks\n"
					+ "\t[-keystore <HTTPS の鍵ストアのファイル名>]\n" 
					+ "\t\tデフォルト: $JAVA_HOME/lib/security/cacerts\n"
					+ "\t[-keypwd <HTTPS の鍵ストアのパスワード>]\n" 
					+ "\t\tデフォルト: <空>\n"
					+ "\t[-keytype <HTTPS の鍵ストアのファイル・タイプ>]\n"
					+ "\t\tデフォルト: jks\n"
					+ "\t[-credentialexport]\n"
					+ "\t\t資格情報の機密事項のエクスポートとインポートが可能になります\n" 
					+ "\t[-protocol <protocol>]\n"
					+ "\t\tプロトコルを選択します (ポータル構成 URL \n" 
					+ "\t\tが https を指定した場合。指定しない場合、このパラメーターは無視されます。)\n" 
					+ "\t\tデフォルト: SSL\n"
					+ "\t[-encryptionPassphrase <パスフレーズ>]\n"
					+ "\t\t資格情報の暗号化および暗号化解除のためのパスフレーズ\n"
					+ "\t[-echo]\n"
					+ "\t\t入力を処理する代わりに単に戻します" },
			// file access messages
			{ "fileInError", "EJPXB0003E: ファイルの読み取り中にエラーが発生しました。" },
			{ "fileOutError", "EJPXB0005E: 出力ファイルの書き込み中にエラーが発生しました。" },
			{ "fileNotFoundError", "EJPXB0017E: ファイル {0} が見つかりませんでした。" },
			{
					"errorInFile",
					"EJPXB0019E: サーバーの応答がエラーを示しています。 "
							+ "XmlAccess エラーの状況と詳細については、ファイル {0} を調べてください。" },
			{
					"warningInFile",
					"EJPXB0022W: "
							+ "要求はサーバーで正常に処理されましたが、処理中に警告が表示されました。 "
							+ "XmlAccess 警告の詳細については、ファイル {0} を調べてください。" },
			{ "sendError", "EJPXB0010E: 要求の送信中にエラーが発生しました。" },
			{ "errorOnClient", "EJPXB0016E: クライアント {0} でエラーが発生しました。" },
			{ "fileLockedError",
					"EJPXB0018E: ファイル {0} が別のプロセスによってロックされています。" },
			{
					"errorNoBackup",
					"EJPXB0027E: バックアップ・ファイル {0} を作成できません。" },
			{
					"errorNoSave",
					"EJPXB0028I: 暗号化されたパスワードをプロパティー・ファイル {0} に保存できません。" },
			{
					"errorNoValue",
					"EJPXB0026E: ファイル {1} 内のプロパティー {0} が存在しないか、または値を持ちません。" }
	};

	/**
	 * Method implementation required by base class
	 * 
	 * @return resources
	 */
	public Object[][] getContents() {
		// Returns the shared array itself rather than a copy, and ListResourceBundle builds its
		// key lookup table from it on first access.
		return resources;
	}
}
