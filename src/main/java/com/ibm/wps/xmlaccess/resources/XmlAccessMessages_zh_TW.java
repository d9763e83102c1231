/*
 * Supplies the traditional-Chinese text for the XmlAccess client's messages used under the zh_TW
 * locale, as a fixed table of key/text pairs read through ResourceBundle. For a zh_TW locale,
 * ResourceBundle.getBundle finds this class before the plain zh bundle. It creates an instance,
 * reads getContents once into its lookup map, and serves getString by key. Entries keep the same
 * keys, message identifiers and MessageFormat placeholders as the zh bundle, and only the wording
 * differs.
 */
package com.ibm.wps.xmlaccess.resources;

import java.util.ListResourceBundle;

/**
 * Under ResourceBundle naming, the zh_TW suffix makes XmlAccessMessages_zh the parent of this
 * bundle. A key missing from this table is then looked up in the zh class, and after that in the
 * base bundle.
 */
public class XmlAccessMessages_zh_TW extends ListResourceBundle {

    /**
     * Construct an instance of the ResourceBundle
     */
    public XmlAccessMessages_zh_TW() {
        // The public no-argument constructor is needed because getBundle builds bundle classes by
        // reflection. It sets nothing, since the content sits entirely in the static array.
        super();
    }

    // The resources.
    private static final Object[][] resources = {
        {"usage", "EJPXB0001I: "
            +"指令行參數：\n"
        +"\t -in <xml 輸入檔>\n"
            +"\t[-user <使用者名稱>]\n"
            +"\t\t若省略，就會透過主控台來查詢\n"
        +"\t[-password <密碼>]\n"
            +"\t\t若省略，就會透過主控台來查詢\n"
        +"\t[-useEncryptedCredentials <檔案>]\n"
            +"\t\t從內容檔擷取使用者名稱和密碼。使用加密的密碼來更新檔案。\n"
        +"\t[-noUpdateProperties]\n"
            +"\t\t請勿將加密的密碼存回內容檔。\n"
        +"\t[-out <輸出檔>]\n"
            +"\t\t預設值：寫入至 stdout\n"
        +"\t[-url <入口網站配置 URL>]\n"
            +"\t\t預設值：http://localhost/wps/config\n"
        +"\t[-attempts <最大連線嘗試次數>]\n"
            +"\t\t預設值：嘗試一次，不重試\n"
        +"\t[-truststore <HTTPS 的信任儲存庫的檔名>]\n"
            +"\t\t預設值：$JAVA_HOME/lib/security/cacerts\n"
        +"\t[-trustpwd <HTTPS 的信任儲存庫的密碼>]\n"
            +"\t\t預設值：<empty>\n"
        +"\t[-trusttype <HTTPS 的信任儲存庫的檔案類型>]\n"
            +"\t\t預設值：jks\n"
        +"\t[-keystore <HTTPS 的金鑰儲存庫的檔名>]\n"
            +"\t\t預設值：$JAVA_HOME/lib/security/cacerts\n"
        +"\t[-keypwd <HTTPS 的金鑰儲存庫的密碼>]\n"
            +"\t\t預設值：<empty>\n"
        +"\t[-keytype <HTTPS 的金鑰儲存庫的檔案類型>]\n"
            +"\t\t預設值：jks\n"
        +"\t[-credentialexport]\n"
            +"\t\t啟用認證密碼的匯出和匯入\n"
        +"\t[-protocol <通訊協定>]\n"
            +"\t\t選取通訊協定（如果入口網站配置 URL \n\t\t指定為 https:，否則將忽略此參數）。\n"
            +"\t\t預設值：SSL\n"
        +"\t[-encryptionPassphrase <通行詞組>]\n"
            +"\t\t認證加密和解密的通行詞組"},
        {"fileInMsg",                       "EJPXB0002I: "
            +"正在讀取輸入檔 {0}"},
        {"fileInError",                     "EJPXB0003E: "
            +"讀取檔案時發生錯誤。"},
        {"fileOutMsg",                      "EJPXB0004I: "
            +"正在寫入輸出檔 {0}"},
        {"fileOutError",                    "EJPXB0005E: "
            +"寫入輸出時發生錯誤。"},
        {"urlMsg",                          "EJPXB0006I: "
            +"正在連接 URL {0}"},
        {"urlError",                        "EJPXB0007E: "
            +"入口網站配置 URL 無效。"},
        {"connRetry",                       "EJPXB0008I: "
            +"正在重試連線：({0,number,integer}/{1,number,integer})"},
        {"connFailed",                      "EJPXB0009E: "
            +"無法連接入口網站。"},
        {"sendError",                       "EJPXB0010E: "
            +"傳送要求時發生錯誤。"},
        {"reqOk",                           "EJPXB0011I: "
            +"已接受要求。"},
        {"reqError",                        "EJPXB0012E: "
            +"XMLAccess 要求失敗，http 狀態碼是 {0}。"},
        {"recieveError",                    "EJPXB0013E: "
            +"接收回應時發生錯誤。"},
        {"attributeMissing",                "EJPXB0014E: "
            +"下列是必要屬性：in、user、password。"},
        {"errorOnServer",                   "EJPXB0015E: "
            +"伺服器回應指出錯誤。"},
        {"errorOnClient",                   "EJPXB0016E: "
            +"用戶端發生錯誤：{0}"},
        {"fileNotFoundError",               "EJPXB0017E: "
            +"找不到檔案 {0}。"},
        {"fileLockedError",                 "EJPXB0018E: "
            +"另一個程序已鎖定檔案 {0}。"},
        {"errorInFile",                     "EJPXB0019E: "
            +"伺服器回應指出錯誤。如需 XmlAccess 錯誤的狀態和詳細資料，請查看檔案 {0}。"},
        {"completedSuccessfully",           "EJPXB0020I: "
            +"已在伺服器上順利處理要求。"},
        {"warningOnServer",                 "EJPXB0021W: "
            +"已在伺服器上順利處理要求，但在處理期間發現警告。"},
        {"warningInFile",                   "EJPXB0022W: "
            +"已在伺服器上順利處理要求，但在處理期間發現警告。如需 XmlAccess 警告的詳細資料，請查看檔案 {0}。"},
        {"askForCredential",                "EJPXB0023I: "
            +"連線需要鑑別。請提供使用者和密碼。"},
        {"askForUsername",                  "EJPXB0024I: "
            +"請輸入使用者名稱："},
        {"askForPassword",                  "EJPXB0025I: "
            +"請輸入密碼："},
        {"errorNoValue",                    "EJPXB0026E: "
            +"檔案 {1} 中的內容 {0} 不存在或是沒有值。"},
        {"errorNoBackup",                   "EJPXB0027E: "
            +"無法建立備份檔 {0}"},
        {"errorNoSave",                   "EJPXB0028I: "
            +"無法將加密的密碼儲存至內容檔 {0}"} };

    /**
     * Returns the contents.
     */
    public Object[][] getContents() {
        // Hands back the static array itself. ListResourceBundle turns it into a key map on first
        // lookup and rejects a null key or value with NullPointerException. Keys such as
        // recieveError must stay spelled exactly as the callers request them, or the lookup drops
        // to a parent bundle or throws MissingResourceException. Placeholder indexes must line up
        // with the caller's arguments: errorNoValue takes the property name as {0} and the file as
        // {1}, and connRetry takes two numbers.
        return resources;
    }

}
