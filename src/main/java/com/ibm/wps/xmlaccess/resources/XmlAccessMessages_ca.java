/*
 * Supplies the Catalan message texts for an XmlAccess command-line client as a
 * java.util.ListResourceBundle. ResourceBundle.getBundle selects this class by its _ca suffix when
 * the requested locale's language is Catalan, and creates it through the public no-argument
 * constructor. On the first lookup it reads the key/value rows that getContents returns into its
 * own map. Callers then fetch a text by key, and texts that hold {0}-style placeholders are
 * patterns for java.text.MessageFormat. A key missing here is resolved in whatever parent bundle
 * getBundle links in.
 */
package com.ibm.wps.xmlaccess.resources;

import java.util.ListResourceBundle;

/**
 * Holds no state of its own, and everything beyond getContents comes from ListResourceBundle.
 */
public class XmlAccessMessages_ca
    extends ListResourceBundle
{

    /**
     * Must stay public and take no arguments, because ResourceBundle.getBundle creates bundle
     * classes reflectively through exactly this constructor.
     */
    public XmlAccessMessages_ca()
    {
    }

    /**
     * Called by ListResourceBundle rather than used for message lookup; the framework turns the
     * rows into a map the first time any key is requested.
     */
    public Object[][] getContents()
    {
        // Returns the shared static array itself rather than a copy, so every instance reports the
        // same rows.
        return resources;
    }

    /**
     * Each row pairs a String key with its text, and ListResourceBundle throws
     * NullPointerException if either is null. Each text starts with an EJPXB message ID ending in
     * I, W or E, and each key carries the same ID in the other locale tables in this package. Rows
     * with placeholders write an apostrophe as two, which MessageFormat prints as one, and
     * connRetry with arguments 2 and 3 yields "(2 de 3)". Accents appear partly as octal escapes
     * such as \351 and partly as literal letters, so the literal ones need a matching source
     * encoding at compile time.
     */
    private static final Object resources[][] = {
        {
            "warningInFile", "EJPXB0022W: La sol\267licitud s''ha processat correctament al servidor, per\362 s''han trobat advertiments durant el proc\351s. Per obtenir informaci\363 detallada sobre els advertiments d''XmlAccess, consulteu el fitxer {0}."
        }, {
            "errorInFile", "EJPXB0019E: La resposta del servidor indica un error. Per con\350ixer l''estat i els detalls de l''error XmlAccess, examineu el fitxer {0}."
        }, {
            "completedSuccessfully", "EJPXB0020I: La sol\267licitud s'ha processat correctament al servidor."
        }, {
            "warningOnServer", "EJPXB0021W: La sol\267licitud s'ha processat correctament al servidor, per\362 s'han trobat advertiments durant el proc\351s."
        }, {
            "fileInError", "EJPXB0003E: S'ha produ\357t un error en llegir el fitxer."
        }, {
            "fileInMsg", "EJPXB0002I: S''est\340 llegint el fitxer d''entrada {0}"
        }, {
            "usage", "EJPXB0001I: Par\340metres de la l\355nia d'ordres: \n\t -in <fitxer d'entrada xml>\n\t[-user <nom d'usuari>]\n\t\tSe sol\267licitar\340 a la consola, si s'omet\n\t[-password <contrasenya>]\n\t\tSe sol\267licitar\340 a la consola, si s'omet\n\t[-useEncryptedCredentials <fitxer>]\n\t\tRecupereu el nom d'usuari i la contrasenya del fitxer de propietats. Actualitzeu el fitxer amb la contrasenya xifrada.\n\t[-noUpdateProperties]\n\t\tNo torneu a desar la contrasenya xifrada al fitxer de propietats.\n\t[-out <fitxer de sortida>]\n\t\tper defecte: escriu a stdout\n\t[-url <URL de configuraci\363 del portal>]\n\t\tper defecte: http://localhost/wps/config\n\t[-attempts <intents m\340xims de connexi\363>]\n\t\tper defecte: 1 intent, cap reintent\n\t[-truststore <nom de fitxer del magatzem de confian\347a d'HTTPS>]\n\t\tper defecte: $JAVA_HOME/lib/security/cacerts\n\t[-trustpwd <contrasenya del magatzem de confian\347a d'HTTPS>]\n\t\tper defecte: <empty>\n\t[-trusttype <tipus de fitxer del magatzem de confian\347a d'HTTPS>]\n\t\tper defecte: jks\n\t[-keystore <nom de fitxer del magatzem de claus d'HTTPS>]\n\t\tper defecte: $JAVA_HOME/lib/security/cacerts\n\t[-keypwd <contrasenya del magatzem de claus d'HTTPS>]\n\t\tper defecte: <empty>\n\t[-keytype <tipus de fitxer del magatzem de claus d'HTTPS>]\n\t\tper defecte: jks\n\t[-credentialexport]\n\t\thabilita l'exportació i la importació de secrets de credencial\n\t[-protocol <protocol>]\n\t\tselecciona el protocol (si l'URL de configuraci\363 del portal \n\t\thttps especificat:, en cas contrari, s'ignorarà el paràmetre).\n\t\tper defecte: SSL\n\t[-encryptionPassphrase <frase de contrasenya>]\n\t\tfrase de contrasenya per xifrar i desxifrar credencials"
        }, {
            "fileLockedError", "EJPXB0018E: Un altre procés bloqueja el fitxer {0}."
        }, {
            "fileNotFoundError", "EJPXB0017E: No s''ha trobat el fitxer {0}."
        }, {
            "errorOnClient", "EJPXB0016E: S''ha produït un error al client: {0}"
        }, {
            "errorOnServer", "EJPXB0015E: La resposta del servidor indica un error."
        }, {
            "attributeMissing", "EJPXB0014E: Els atributs següents són necessaris: in, user, password."
        }, {
            "recieveError", "EJPXB0013E: S'ha produït un error en rebre la resposta."
        }, {
            "reqError", "EJPXB0012E: La sol\267licitud XMLAccess ha donat un error amb el codi d''estat http {0}."
        }, {
            "reqOk", "EJPXB0011I: S'ha acceptat la sol\267licitud."
        }, {
            "sendError", "EJPXB0010E: S'ha produït un error en enviar la sol\267licitud."
        }, {
            "connFailed", "EJPXB0009E: No s'ha pogut connectar al portal."
        }, {
            "connRetry", "EJPXB0008I: S''està tornant a intentar la connexió: ({0,number,integer} de {1,number,integer})"
        }, {
            "urlError", "EJPXB0007E: L'URL de configuració del portal no és vàlid."
        }, {
            "urlMsg", "EJPXB0006I: S''està connectant a l''URL {0}"
        }, {
            "fileOutError", "EJPXB0005E: S'ha produït un error en escriure la sortida."
        }, {
            "fileOutMsg", "EJPXB0004I: S''està escrivint el fitxer de sortida {0}"
        }, {
            "askForCredential", "EJPXB0023I: Per connectar-vos, us heu d'autenticar. Especifiqueu l'usuari i la contrasenya."
        }, {
            "askForPassword", "EJPXB0025I: Especifiqueu la contrasenya:"
        }, {
            "askForUsername", "EJPXB0024I: Especifiqueu el nom d'usuari:"
        }, {
            "errorNoValue", "EJPXB0026E: La propietat {0} del fitxer {1} no existeix o no té cap valor."
        }, {
            "errorNoBackup", "EJPXB0027E: No es pot crear el fitxer de còpia de seguretat {0}"
        }, {
            "errorNoSave", "EJPXB0028I: No es pot desar la contrasenya xifrada al fitxer de propietats {0}"
        }
    };

}
