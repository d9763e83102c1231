/*
 * Supplies the French text for the XMLAccess command-line client's messages, from credential
 * prompts and connection retries to error reports and the option help. The text is held as a fixed
 * table of key and text pairs served through Java's standard resource bundle mechanism. The static
 * resources array holds the pairs, and getContents hands that array to ListResourceBundle, which
 * builds its key lookup from it the first time a key is requested. Values are written in
 * MessageFormat syntax, so placeholders such as {0} are filled with the caller's arguments in
 * order.
 */
package com.ibm.wps.xmlaccess.resources;

import java.util.ListResourceBundle;

/**
 * When ResourceBundle.getBundle is asked for base name
 * com.ibm.wps.xmlaccess.resources.XmlAccessMessages with a French locale, this class is selected
 * by its _fr suffix. A key absent here is looked up in the parent bundle instead.
 */
public class XmlAccessMessages_fr extends ListResourceBundle {
	/**
	 * Each row is {key, text}, and lookups match on the key column exactly, so a key must be
	 * spelled the same as in the calling code. The message identifier before each colon is kept as
	 * is, and only the wording after it is French. ListResourceBundle throws NullPointerException
	 * on load if any key or value is null, and with a duplicate key the later row wins. For
	 * example, connRetry formatted with 2 and 5 ends in "(2 de 5)", and l''état in errorInFile
	 * renders as l'état because MessageFormat reads two apostrophes as one.
	 */
	private static final Object[][] resources = {
    {"askForCredential", "EJPXB0023I: La connexion nécessite une authentification. Indiquez un nom d'utilisateur et un mot de passe."},
    {"askForPassword", "EJPXB0025I: Indiquez le mot de passe :"},
    {"askForUsername", "EJPXB0024I: Indiquez le nom d'utilisateur :"},
    {"attributeMissing", "EJPXB0014E: Les attributs suivants sont obligatoires : in, user, password."},
    {"completedSuccessfully", "EJPXB0020I: Le traitement a été correctement exécutée sur le serveur."},
    {"connFailed", "EJPXB0009E: Impossible de se connecter au portail."},
    {"connRetry", "EJPXB0008I: Nouvelle tentative de connexion : ({0,number,integer} de {1,number,integer})"},
    {"errorInFile", "EJPXB0019E: La réponse du serveur indique une erreur. Pour obtenir l''état et les détails concernant l''erreur d''accès XML, consultez le fichier {0}."},
    {"errorNoBackup", "EJPXB0027E: Impossible de créer le fichier de sauvegarde {0}"},
    {"errorNoSave", "EJPXB0028I: Impossible de sauvegarder le mot de passe chiffré dans le fichier de propriétés {0}"},
    {"errorNoValue", "EJPXB0026E: La propriété {0} dans le fichier {1} n''existe pas ou n''a pas de valeur."},
    {"errorOnClient", "EJPXB0016E: Une erreur s''est produite au niveau du client : {0}"},
    {"errorOnServer", "EJPXB0015E: La réponse du serveur indique une erreur."},
    {"fileInError", "EJPXB0003E: Une erreur est survenue lors de la lecture du fichier."},
    {"fileInMsg", "EJPXB0002I: Lecture du fichier d''entrée {0}"},
    {"fileLockedError", "EJPXB0018E: Le fichier {0} est verrouillé par un autre processus."},
    {"fileNotFoundError", "EJPXB0017E: Le fichier {0} est introuvable."},
    {"fileOutError", "EJPXB0005E: Une erreur s'est produite lors de l'écriture de la sortie."},
    {"fileOutMsg", "EJPXB0004I: Ecriture du fichier de sortie {0}"},
    {"recieveError", "EJPXB0013E: Une erreur s'est produite lors de la réception de la réponse."},
    {"reqError", "EJPXB0012E: La demande XMLAccess a échoué avec le code d''état http {0}."},
    {"reqOk", "EJPXB0011I: La demande a été acceptée."},
    {"sendError", "EJPXB0010E: Une erreur s'est produite lors de l'envoi de la demande."},
    {"urlError", "EJPXB0007E: L'URL de configuration du portail n'est pas valide."},
    {"urlMsg", "EJPXB0006I: Connexion à l''URL {0}"},
    {"usage", "EJPXB0001I: Paramètres de ligne de commande : \n\t -in <fichier d'entrée xml>\n\t[-user <nom d'utilisateur>]\n\t\tSera demandé sur la console en cas d'omission\n\t[-password <mot de passe>]\n\t\tSera demandé sur la console en cas d'omission\n\t[-useEncryptedCredentials <fichier>]\n\t\tExtrait le nom d'utilisateur et le mot de passe du fichier de propriétés. Met à jour le fichier avec le mot de passe codé.\n\t[-noUpdateProperties]\n\t\tNe sauvegarde pas le mot de passe codé dans le fichier de propriétés.\n\t[-out <fichier de sortie>]\n\t\tdefault: écriture dans la sortie standard\n\t[-url <URL config portail>]\n\t\tdefault: http://localhost/wps/config\n\t[-attempts <nombre maximal de tentatives de connexion>]\n\t\tdefault: 1 tentative, pas de nouvel essai\n\t[-truststore <nom du fichier de clés certifiées pour HTTPS>]\n\t\tdefault: $JAVA_HOME/lib/security/cacerts\n\t[-trustpwd <mot de passe du magasin de clés certifiées pour HTTPS>]\n\t\tdefault: <empty>\n\t[-trusttype <type du fichier de clés certifiées pour HTTPS>]\n\t\tdefault: jks\n\t[-keystore <nom du fichier de clés pour HTTPS>]\n\t\tdefault: $JAVA_HOME/lib/security/cacerts\n\t[-keypwd <mot de passe du fichier de clés certifiées pour HTTPS>]\n\t\tdefault: <empty>\n\t[-keytype <type du fichier de clés certifiées pour HTTPS>]\n\t\tdefault: jks\n\t[-credentialexport]\n\t\tpermet l'exportation et l'importation des codes secrets des données d'authentification\n\t[-protocol <protocole>]\n\t\tpermet de sélectionner le protocole (si l'URL de configuration du portail\n\t\tspécifie https:, sinon ce paramètre est ignoré).\n\t\tdefault: SSL\n\t[-encryptionPassphrase <phrase passe>]\n\t\tphrase passe pour le chiffrement et le déchiffrement des données d'identification"},
    {"warningInFile", "EJPXB0022W: Le traitement de la demande a été correctement exécuté sur le serveur mais des avertissements ont été détectés au cours du traitement. Pour plus de détails sur les avertissements de l''accès XML, consultez le fichier {0}."},
    {"warningOnServer", "EJPXB0021W: Le traitement de la demande a été correctement exécuté sur le serveur mais des avertissements ont été détectés au cours du traitement."}
  };
  /**
   * Called by ListResourceBundle rather than by message lookups. The rows returned here become the
   * bundle's key map when it is first queried.
   */
  @Override
  public Object[][] getContents() {
    // Returns the shared static table itself, so every call yields the same array instance.
    return resources;
  }
}
