/*
 * Holds the Portuguese (pt) messages for the XmlAccess client as a ListResourceBundle, chosen by
 * ResourceBundle.getBundle through the "_pt" class-name suffix. Under the standard candidate order
 * it also serves as the parent of the pt_BR bundle, so any key that pt_BR lacks would be answered
 * from here. ListResourceBundle pulls the array from getContents once, on first use, and serves
 * later lookups from its own map. Because messages are found by key alone, every key here must
 * match the spelling used by callers and by the other language variants.
 */
package com.ibm.wps.xmlaccess.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle instantiates this class by reflection, so it must keep a public class
 * declaration and an accessible no-argument constructor.
 */
public class XmlAccessMessages_pt extends ListResourceBundle
{
  /**
   * @return Returns the contents.
   */
  public Object[][] getContents()
  {
    // The static array is returned without copying. It is read once when the superclass builds its
    // lookup table, so later edits to the array would not reach lookups already made.
    return resources;
  }

  /**
   * Rows are {String key, String message} pairs, and a null key or message makes
   * ListResourceBundle fail while loading. The numbered placeholders are MessageFormat arguments,
   * with {0,number,integer} rounding to a whole number. For example, connRetry with 3 and 4 yields
   * "(3 de 4)". The usage entry is a single string built by compile-time concatenation, with \t
   * and \n laying out the option list. Keys like "recieveError" must not be respelled, since
   * callers look them up by that exact text.
   */
  private static final Object[][] resources = {
    { "usage", "EJPXB0001I: Parâmetros da linha de comandos: \n" +
               "\t -in <xml input file>\n" +
               "\t[-user <user name>]\n" +
               "\t\tWill be queried over the console, if omitted\n" +
               "\t[-password <password>]\n" +
               "\t\tWill be queried over the console, if omitted\n" +
               "\t[-useEncryptedCredentials < file>]\n" +
               "\t\tRetrieve user name and password from properties file. Update file with encrypted password.\n" +
               "\t[-noUpdateProperties]\n" +
               "\t\tDo not save encrypted password back to properties file.\n" +
               "\t[-out <output file>]\n" +
               "\t\tdefault: write to stdout\n" +
               "\t[-url <portal config URL>]\n" +
               "\t\tdefault: http://localhost/wps/config\n" +
               "\t[-attempts <max. connection attempts>]\n" +
               "\t\tdefault: 1 attempt, no retries\n" +
               "\t[-truststore < file name of the trust store for HTTPS>]\n" +
               "\t\tdefault: $JAVA_HOME/lib/security/cacerts\n" +
               "\t[-trustpwd <password for the trust store for HTTPS>]\n" +
               "\t\tdefault: <empty>\n" +
               "\t[-trusttype < file type of the trust store for HTTPS>]\n" +
               "\t\tdefault: jks\n" +
               "\t[-keystore < file name of the key store for HTTPS>]\n" +
               "\t\tdefault: $JAVA_HOME/lib/security/cacerts\n" +
               "\t[-keypwd <password for the key store for HTTPS>]\n" +
               "\t\tdefault: <empty>\n" +
               "\t[-keytype < file type of the key store for HTTPS>]\n" +
               "\t\tdefault: jks\n" +
               "\t[-credentialexport]\n" +
               "\t\tenables export and import of credential secrets\n" +
               "\t[-protocol <protocol>]\n" +
               "\t\tselects the protocol (if portal config URL \n" +
               "\t\tspecified https:, otherwise this parameter is ignored).\n" +
               "\t\tdefault: SSL\n" +
               "\t[-encryptionPassphrase <passphrase>]\n" +
               "\t\tpassphrase for credential encryption and decryption" },
    { "reqOk", "EJPXB0011I: O pedido foi aceite." },
    { "reqError", "EJPXB0012E: Falha do pedido XMLAccess com o código de estado http {0}." },
    { "sendError", "EJPXB0010E: Ocorreu um erro ao enviar o pedido." },
    { "recieveError", "EJPXB0013E: Ocorreu um erro ao receber a resposta." },
    { "connFailed", "EJPXB0009E: Não foi possível estabelecer ligação ao portal." },
    { "askForPassword", "EJPXB0025I: Introduza a palavra-passe:" },
    { "askForUsername", "EJPXB0024I: Introduza o nome de utilizador:" },
    { "askForCredential", "EJPXB0023I: A ligação necessita de autenticação. Forneça um utilizador e palavra-passe." },
    { "fileNotFoundError", "EJPXB0017E: O ficheiro {0} não foi encontrado." },
    { "fileLockedError", "EJPXB0018E: O ficheiro {0} está bloqueado por outro processo." },
    { "fileInMsg", "EJPXB0002I: A ler o ficheiro de entrada {0}" },
    { "fileInError", "EJPXB0003E: Ocorreu um erro ao ler o ficheiro." },
    { "fileOutMsg", "EJPXB0004I: A escrever ficheiro de saída {0}" },
    { "fileOutError", "EJPXB0005E: Ocorreu um erro ao gravar a saída." },
    { "errorOnServer", "EJPXB0015E: A resposta do servidor indica um erro." },
    { "warningOnServer", "EJPXB0021W: O pedido foi processado correctamente no servidor, mas foram encontrados avisos durante o processamento." },
    { "errorInFile", "EJPXB0019E: A resposta do servidor indica um erro. Para obter informações sobre o estado e pormenores do erro XmlAccess, consulte o ficheiro {0}." },
    { "warningInFile", "EJPXB0022W: O pedido foi processado correctamente no servidor, mas foram encontrados avisos durante o processamento. Para obter detalhes relativos aos avisos XmlAccess, consulte o ficheiro {0}." },
    { "errorNoValue", "EJPXB0026E: A propriedade {0} no ficheiro {1} não existe ou não tem um valor." },
    { "errorNoBackup", "EJPXB0027E: Não é possível criar o ficheiro de cópia de segurança {0}" },
    { "errorNoSave", "EJPXB0028I: Não é possível guardar a palavra-passe encriptada no ficheiro de propriedades {0}" },
    { "errorOnClient", "EJPXB0016E: Ocorreu um erro no cliente: {0}" },
    { "attributeMissing", "EJPXB0014E: São requeridos os seguintes atributos: in, user, password." },
    { "completedSuccessfully", "EJPXB0020I: O pedido foi processado correctamente no servidor." },
    { "connRetry", "EJPXB0008I: A tentar estabelecer nova ligação: ({0,number,integer} de {1,number,integer})" },
    { "urlMsg", "EJPXB0006I: A ligar ao URL {0}" },
    { "urlError", "EJPXB0007E: O URL de configuração do portal não é válido." },
  };
}
