/*
 * Gives the Brazilian Portuguese (pt_BR) messages for the XmlAccess client as a
 * ListResourceBundle, picked by ResourceBundle.getBundle for the pt_BR locale from the class-name
 * suffix. In the standard lookup chain this bundle is searched first, then the pt bundle, then the
 * base name. A key this class has always wins over the same key in pt. The superclass asks
 * getContents for the array once, on first lookup, and answers from its own map after that.
 * Message text is reached only through its key, so keys must match the other language variants
 * exactly.
 */
package com.ibm.wps.xmlaccess.resources;

import java.util.ListResourceBundle;

/**
 * This must remain public and constructible without arguments, because ResourceBundle.getBundle
 * finds it by its fully qualified name and instantiates it reflectively.
 */
public class XmlAccessMessages_pt_BR extends ListResourceBundle
{
  /**
   * @return Returns the contents.
   */
  public Object[][] getContents()
  {
    // The same static array is handed out on each call. The superclass reads it only while loading
    // its map, so any change after the first lookup would not be seen.
    return resources;
  }

  /**
   * Every row pairs a String key with a String message, and neither may be null or loading fails.
   * Placeholders use MessageFormat argument syntax, and connRetry formats its two values as whole
   * numbers; for example, 1 and 3 become "(1 de 3)". This variant defines every key that the pt
   * bundle defines, so no lookup for those keys falls through to its parent. Keys such as
   * "recieveError" are matched literally, and respelling one would make that message unreachable.
   */
  private static final Object[][] resources = {
    { "usage", "EJPXB0001I: Parâmetros da linha de comandos: \n" +
               "\t -in <arquivo de entrada xml>\n" +
               "\t[-user <nome de usuário>]\n" +
               "\t\tSerá consultado no console, se omitido\n" +
               "\t[-password <senha>]\n" +
               "\t\tSerá consultada no console, se omitida\n" +
               "\t[-useEncryptedCredentials <arquivo>]\n" +
               "\t\tRecupere o nome de usuário e a senha do arquivo de propriedades. Atualize o arquivo com a senha criptografada.\n" +
               "\t[-noUpdateProperties]\n" +
               "\t\tNão torne a salvar a senha criptografada no arquivo de propriedades.\n" +
               "\t[-out <output file>]\n" +
               "\t\tpadrão: escrever no stdout\n" +
               "\t[-url <portal config URL>]\n" +
               "\t\tpadrão: http://localhost/wps/config\n" +
               "\t[-attempts <max. de tentativas de conexão>]\n" +
               "\t\tpadrão: 1 tentativa, nenhuma nova tentativa\n" +
               "\t[-truststore <nome do arquivo do armazenamento confiável para HTTPS>]\n" +
               "\t\tpadrão: $JAVA_HOME/lib/security/cacerts\n" +
               "\t[-trustpwd <senha para o armazenamento confiável para HTTPS>]\n" +
               "\t\tpadrão: <empty>\n" +
               "\t[-trusttype <tipo de arquivo do armazenamento confiável para HTTPS>]\n" +
               "\t\tpadrão: jks\n" +
               "\t[-keystore <nome do arquivo de armazenamento de chaves para HTTPS>]\n" +
               "\t\tpadrão: $JAVA_HOME/lib/security/cacerts\n" +
               "\t[-keypwd <senha do armazenamento de chaves para HTTPS>]\n" +
               "\t\tpadrão: <empty>\n" +
               "\t[-keytype <tipo de arquivo do armazenamento de chaves para HTTPS>]\n" +
               "\t\tpadrão: jks\n" +
               "\t[-credentialexport]\n" +
               "\t\tativa a exportação e importação de segredos de credencial\n" +
               "\t[-protocol <protocolo>]\n" +
               "\t\tselecione o protocolo (se a URL de configuração de portal \n" +
               "\t\tespecificou https:, caso contrário esse parâmetro é ignorado).\n" +
               "\t\tpadrão: SSL\n" +
               "\t[-encryptionPassphrase <passphrase>]\n" +
               "\t\tpassphrase para criptografia e decriptografia de credencial" },
    { "reqOk", "EJPXB0011I: A solicitação foi aceita." },
    { "reqError", "EJPXB0012E: A solicitação de XMLAccess falhou com o código de status http {0}." },
    { "sendError", "EJPXB0010E: Ocorreu um erro ao enviar a solicitação." },
    { "recieveError", "EJPXB0013E: Ocorreu um erro ao receber a resposta." },
    { "connFailed", "EJPXB0009E: Não é possível conectar-se ao portal." },
    { "askForPassword", "EJPXB0025I: Digite a senha:" },
    { "askForUsername", "EJPXB0024I: Insira o nome do usuário:" },
    { "askForCredential", "EJPXB0023I: A conexão requer a autenticação. Forneça o usuário e senha." },
    { "fileNotFoundError", "EJPXB0017E: O arquivo {0} não foi encontrado." },
    { "fileLockedError", "EJPXB0018E: O arquivo {0} está bloqueado por outro processo." },
    { "fileInMsg", "EJPXB0002I: Lendo arquivo de entrada {0}" },
    { "fileInError", "EJPXB0003E: Ocorreu um erro ao ler o arquivo." },
    { "fileOutMsg", "EJPXB0004I: Gravando arquivo de saída {0}" },
    { "fileOutError", "EJPXB0005E: Ocorreu um erro ao gravar a saída." },
    { "errorOnServer", "EJPXB0015E: A resposta do servidor indica um erro." },
    { "warningOnServer", "EJPXB0021W: A solicitação foi processada com êxito no servidor, mas avisos foram encontrados durante o processamento." },
    { "errorInFile", "EJPXB0019E: A resposta do servidor indica um erro. Para verificar o status e detalhes do erro XmlAccess, consulte o arquivo {0}." },
    { "warningInFile", "EJPXB0022W: A solicitação foi processada com êxito no servidor, mas avisos foram encontrados durante o processamento. Para verificar os detalhes dos avisos XmlAccess, consulte o arquivo {0}." },
    { "errorNoValue", "EJPXB0026E: A propriedade {0} no arquivo {1} não existe ou não tem um valor." },
    { "errorNoBackup", "EJPXB0027E: Não é possível criar arquivo de backup {0}" },
    { "errorNoSave", "EJPXB0028I: Não é possível salvar a senha criptografada no arquivo de propriedades {0}" },
    { "errorOnClient", "EJPXB0016E: Ocorreu um erro no cliente: {0}" },
    { "attributeMissing", "EJPXB0014E: Os seguintes atributos são necessários: entrada, usuário, senha." },
    { "completedSuccessfully", "EJPXB0020I: O pedido foi processado com êxito no servidor." },
    { "connRetry", "EJPXB0008I: Tentando conectar novamente: ({0,number,integer} de {1,number,integer})" },
    { "urlMsg", "EJPXB0006I: Conectando-se à URL {0}" },
    { "urlError", "EJPXB0007E: A URL de configuração do portal é inválida." },
  };
}
