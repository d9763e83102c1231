/*
 * Supplies the Chinese-language text for the XmlAccess client's messages as a fixed table of
 * key/text pairs that the standard ResourceBundle machinery reads. Calling code asks
 * ResourceBundle.getBundle for the XmlAccessMessages family with a Chinese locale. The runtime
 * then loads this class, calls getContents once to build its lookup map, and answers each
 * getString call by key. Each text starts with its message identifier and may carry MessageFormat
 * placeholders such as {0}, so callers format it with their arguments after the lookup.
 */
package com.ibm.wps.xmlaccess.resources;

import java.util.ListResourceBundle;

/**
 * The name follows the ResourceBundle rule of base name plus locale suffix, so getBundle picks
 * this class for a zh locale with no more specific bundle. Any key not listed here falls through
 * to the parent bundle.
 */
public class XmlAccessMessages_zh extends ListResourceBundle {

    /**
     * Construct an instance of the ResourceBundle
     */
    public XmlAccessMessages_zh() {
        // getBundle creates bundle classes by reflection, so this public no-argument constructor
        // has to stay. It holds no state of its own because all the data lives in the static
        // table.
        super();
    }

    // The resources.
    private static final Object[][] resources = {
        {"usage", "EJPXB0001I: "
            +"命令行参数：\n"
        +"\t -in <xml 输入文件>\n"
            +"\t[-user <用户名>]\n"
            +"\t\t如果省略，将在控制台上进行查询\n"
        +"\t[-password <密码>]\n"
            +"\t\t如果省略，将在控制台上进行查询\n"
        +"\t[-useEncryptedCredentials <文件>]\n"
            +"\t\t从属性文件中检索用户名和密码。使用加密的密码来更新文件。\n"
        +"\t[-noUpdateProperties]\n"
            +"\t\t不要将加密的密码保存回属性文件。\n"
        +"\t[-out <输出文件>]\n"
            +"\t\t缺省值：写入标准输出\n"
        +"\t[-url <门户网站配置 URL>]\n"
            +"\t\t缺省值：http://localhost/wps/config\n"
        +"\t[-attempts <最大连接尝试次数>]\n"
            +"\t\t缺省值：尝试 1 次，不重试\n"
        +"\t[-truststore <HTTPS 信任库的文件名>]\n"
            +"\t\t缺省值：$JAVA_HOME/lib/security/cacerts\n"
        +"\t[-trustpwd <HTTPS 的信任库的密码>]\n"
            +"\t\t缺省值：<empty>\n"
        +"\t[-trusttype <HTTPS 的信任库的文件类型>]\n"
            +"\t\t缺省值：jks\n"
        +"\t[-keystore <HTTPS 的密钥库的文件名>]\n"
            +"\t\t缺省值：$JAVA_HOME/lib/security/cacerts\n"
        +"\t[-keypwd <HTTPS 的密钥库的密码>]\n"
            +"\t\t缺省值：<empty>\n"
        +"\t[-keytype <HTTPS 的密钥库的文件类型>]\n"
            +"\t\t缺省值：jks\n"
        +"\t[-credentialexport]\n"
            +"\t\t启用凭证私钥的导出和导入\n"
        +"\t[-protocol <协议>]\n"
            +"\t\t选择协议（如果门户网站配置 URL \n\t\t指定了 https:，否则将忽略此参数）。\n"
            +"\t\t缺省值：SSL\n"
        +"\t[-encryptionPassphrase <口令>]\n"
            +"\t\t凭证加密和解密口令"},
        {"fileInMsg",                       "EJPXB0002I: "
            +"正在读输入文件 {0}"},
        {"fileInError",                     "EJPXB0003E: "
            +"读取文件时发生了错误。"},
        {"fileOutMsg",                      "EJPXB0004I: "
            +"正在写输出文件 {0}"},
        {"fileOutError",                    "EJPXB0005E: "
            +"写输出时出错。"},
        {"urlMsg",                          "EJPXB0006I: "
            +"正在连接到 URL {0}"},
        {"urlError",                        "EJPXB0007E: "
            +"门户网站配置 URL 无效。"},
        {"connRetry",                       "EJPXB0008I: "
            +"正在重试连接：（{0,number,integer}／{1,number,integer}）"},
        {"connFailed",                      "EJPXB0009E: "
            +"无法连接到门户网站。"},
        {"sendError",                       "EJPXB0010E: "
            +"发送请求时出错。"},
        {"reqOk",                           "EJPXB0011I: "
            +"请求被接受。"},
        {"reqError",                        "EJPXB0012E: "
            +"XMLAccess 请求失败，带有 http 状态码 {0}。"},
        {"recieveError",                    "EJPXB0013E: "
            +"接收响应时出错。"},
        {"attributeMissing",                "EJPXB0014E: "
            +"以下属性是必需的：in、user 和 password。"},
        {"errorOnServer",                   "EJPXB0015E: "
            +"服务器响应表明出错。"},
        {"errorOnClient",                   "EJPXB0016E: "
            +"在客户机 {0} 上出错"},
        {"fileNotFoundError",               "EJPXB0017E: "
            +"未找到文件 {0}。"},
        {"fileLockedError",                 "EJPXB0018E: "
            +"文件 {0} 被另一个进程锁定。"},
        {"errorInFile",                     "EJPXB0019E: "
            +"服务器响应表明出错。有关 XmlAccess 错误的状态和详细信息，请参阅文件 {0}。"},
        {"completedSuccessfully",           "EJPXB0020I: "
            +"已在服务器上成功处理该请求。"},
        {"warningOnServer",                 "EJPXB0021W: "
            +"在服务器上成功处理了请求，但在处理过程中遇到警告。"},
        {"warningInFile",                   "EJPXB0022W: "
            +"在服务器上成功处理了请求，但在处理过程中遇到警告。有关 XmlAccess 警告的详细信息，请参阅文件 {0}。"},
        {"askForCredential",                "EJPXB0023I: "
            +"连接需要认证。 请提供用户名和密码。"},
        {"askForUsername",                  "EJPXB0024I: "
            +"请输入用户名："},
        {"askForPassword",                  "EJPXB0025I: "
            +"请输入密码："},
        {"errorNoValue",                    "EJPXB0026E: "
            +"文件 {1} 中的属性 {0} 不存在，或是没有值。"},
        {"errorNoBackup",                   "EJPXB0027E: "
            +"无法创建备份文件 {0}"},
        {"errorNoSave",                   "EJPXB0028I: "
            +"无法将加密的密码保存到属性文件 {0}"} };

    /**
     * Returns the contents.
     */
    public Object[][] getContents() {
        // Returns the shared static table rather than a copy, and ListResourceBundle reads it to
        // build its map. Every key and value must be non-null, or that load throws
        // NullPointerException. The keys must match what the calling code asks for: renaming one
        // makes the lookup fall through to a parent bundle or fail with MissingResourceException.
        // Patterns such as {0,number,integer} in connRetry, or the two-argument errorNoValue,
        // expect their arguments in that order, with a number for connRetry.
        return resources;
    }

}
