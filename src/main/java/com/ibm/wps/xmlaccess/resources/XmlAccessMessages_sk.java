/*
 * Supplies the Slovak texts for the XmlAccess command-line client's prompts, progress messages,
 * errors, warnings and usage help. They are stored as key-value pairs that the standard
 * ResourceBundle lookup serves when the Slovak locale is resolved. The static table is built once
 * at class load, and the bundle machinery reads it through getContents and indexes the pairs by
 * key, so callers only ever reach the texts through key lookups. Each text starts with a fixed
 * message identifier followed by the translated sentence. Several texts carry numbered
 * placeholders that a formatter fills with file names, counts or status codes.
 */
package com.ibm.wps.xmlaccess.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds this class by the _sk suffix on the base name and instantiates it
 * through the implicit public no-argument constructor, since none is declared. Any key missing
 * here is looked up in the parent bundle of the chain instead.
 */
public class XmlAccessMessages_sk extends ListResourceBundle {

    /**
     * Each row is a two-element array of a String key and its text. The keys are listed
     * alphabetically, but lookup goes through a hash map, so row order does not matter. A null key
     * or value makes the bundle throw when it first loads the table, and a repeated key lets the
     * later row win. Placeholders follow MessageFormat syntax: for connRetry, arguments 2 and 5
     * yield "(2 z 5)" because {0,number,integer} prints a whole number. In that syntax a literal
     * apostrophe has to be doubled. The usage text is one literal whose \n and \t escapes lay the
     * option list out as indented lines.
     */
    private static final Object[][] resources =
        new Object[][] {
            { "askForCredential",
                "EJPXB0023I: Pripojenie vy\u017eaduje autentifik\u00e1ciu. Zadajte pou\u017e\u00edvate\u013ea a heslo."},
            { "askForPassword",
                "EJPXB0025I: Zadajte heslo:"},
            { "askForUsername",
                "EJPXB0024I: Zadajte meno pou\u017e\u00edvate\u013ea:"},
            { "attributeMissing",
                "EJPXB0014E: Vy\u017eaduj\u00fa sa tieto atrib\u00faty: in, user, password."},
            { "completedSuccessfully",
                "EJPXB0020I: Po\u017eiadavka bola na serveri \u00faspe\u0161ne spracovan\u00e1."},
            { "connFailed",
                "EJPXB0009E: Nebolo mo\u017en\u00e9 pripoji\u0165 sa k port\u00e1lu."},
            { "connRetry",
                "EJPXB0008I: Nov\u00fd pokus o pripojenie: ({0,number,integer} z {1,number,integer})"},
            { "errorInFile",
                "EJPXB0019E: Odozva servera indikuje chybu. Stav a podrobnosti o XmlAccess chybe n\u00e1jdete v s\u00fabore {0}."},
            { "errorNoBackup",
                "EJPXB0027E: Nemo\u017eno vytvori\u0165 z\u00e1lo\u017en\u00fd s\u00fabor {0}"},
            { "errorNoSave",
                "EJPXB0028I: Nemo\u017eno ulo\u017ei\u0165 za\u0161ifrovan\u00e9 heslo do s\u00faboru vlastnost\u00ed {0}"},
            { "errorNoValue",
                "EJPXB0026E: Vlastnos\u0165 {0} v s\u00fabore {1} neexistuje alebo nem\u00e1 hodnotu."},
            { "errorOnClient",
                "EJPXB0016E: V klientovi nastala chyba: {0}"},
            { "errorOnServer",
                "EJPXB0015E: Odozva servera indikuje chybu."},
            { "fileInError",
                "EJPXB0003E: Po\u010das \u010d\u00edtania s\u00faboru nastala chyba."},
            { "fileInMsg",
                "EJPXB0002I: \u010c\u00edtanie vstupn\u00e9ho s\u00faboru {0}"},
            { "fileLockedError",
                "EJPXB0018E: S\u00fabor {0} je uzamknut\u00fd in\u00fdm procesom."},
            { "fileNotFoundError",
                "EJPXB0017E: Nena\u0161iel sa s\u00fabor {0}."},
            { "fileOutError",
                "EJPXB0005E: Po\u010das zapisovania v\u00fdstupu nastala chyba."},
            { "fileOutMsg",
                "EJPXB0004I: Zapisovanie v\u00fdstupn\u00e9ho s\u00faboru {0}"},
            { "recieveError",
                "EJPXB0013E: Po\u010das prij\u00edmania odozvy nastala chyba."},
            { "reqError",
                "EJPXB0012E: Po\u017eiadavka XMLAccess zlyhala s k\u00f3dom stavu HTTP {0}."},
            { "reqOk",
                "EJPXB0011I: Po\u017eiadavka bola akceptovan\u00e1."},
            { "sendError",
                "EJPXB0010E: Po\u010das odosielania po\u017eiadavky nastala chyba."},
            { "urlError",
                "EJPXB0007E: Adresa URL na konfigur\u00e1ciu port\u00e1lu je neplatn\u00e1."},
            { "urlMsg",
                "EJPXB0006I: Vytv\u00e1ra sa pripojenie k adrese URL {0}"},
            { "usage",
                "EJPXB0001I: Parametre pr\u00edkazov\u00e9ho riadka: \n\t -in <vstupn\u00fd s\u00fabor xml>\n\t[-user <meno u\u017e\u00edvate\u013ea>]\n\t\tAk ho nezad\u00e1te, vy\u017eiada sa cez konzolu\n\t[-password <heslo>]\n\t\tAk ho nezad\u00e1te, vy\u017eiada sa cez konzolu\n\t[-useEncryptedCredentials <s\u00fabor>]\n\t\tZ\u00edska\u0165 meno u\u017e\u00edvate\u013ea a heslo zo s\u00faboru vlastnost\u00ed. Aktualizova\u0165 s\u00fabor za\u0161ifrovan\u00fdm heslom.\n\t[-noUpdateProperties]\n\t\tNeulo\u017ei\u0165 za\u0161ifrovan\u00e9 heslo sp\u00e4\u0165 do s\u00faboru vlastnost\u00ed.\n\t[-out <v\u00fdstupn\u00fd s\u00fabor>]\n\t\tpredvolen\u00e1 hodnota: z\u00e1pis do stdout\n\t[-url <adresa URL pre konfigur\u00e1ciu port\u00e1lu>]\n\t\tpredvolen\u00e1 hodnota: http://localhost/wps/config\n\t[-attempts <max. pokusov o pripojenie>]\n\t\tpredvolen\u00e1 hodnota: 1 pokus, bez opakovania\n\t[-truststore <n\u00e1zov s\u00faboru skladu k\u013e\u00fa\u010dov pre HTTPS>]\n\t\tpredvolen\u00e1 hodnota: $JAVA_HOME/lib/security/cacerts\n\t[-trustpwd <heslo pre sklad k\u013e\u00fa\u010dov pre HTTPS>]\n\t\tpredvolen\u00e1 hodnota: <empty>\n\t[-trusttype <typ s\u00faboru skladu k\u013e\u00fa\u010dov pre HTTPS>]\n\t\tpredvolen\u00e1 hodnota: jks\n\t[-keystore <n\u00e1zov s\u00faboru skladu k\u013e\u00fa\u010dov pre HTTPS>]\n\t\tpredvolen\u00e1 hodnota: $JAVA_HOME/lib/security/cacerts\n\t[-keypwd <heslo pre sklad k\u013e\u00fa\u010dov pre HTTPS>]\n\t\tpredvolen\u00e1 hodnota: <empty>\n\t[-keytype <typ s\u00faboru skladu k\u013e\u00fa\u010dov pre HTTPS>]\n\t\tpredvolen\u00e1 hodnota: jks\n\t[-credentialexport]\n\t\tpovol\u00ed export a import tajomstiev prihlasovac\u00edch \u00fadajov\n\t[-protocol <protokol>]\n\t\tvyberie protokol (ak URL konfigur\u00e1cie port\u00e1lu \n\t\tur\u010duje https:, inak sa tento parameter ignoruje).\n\t\tpredvolen\u00e1 hodnota: SSL\n\t[-encryptionPassphrase <fr\u00e1za hesla>]\n\t\tfr\u00e1za hesla pre \u0161ifrovanie a de\u0161ifrovanie prihlasovac\u00edch \u00fadajov"},
            { "warningInFile",
                "EJPXB0022W: Po\u017eiadavka bola na serveri \u00faspe\u0161ne spracovan\u00e1, ale po\u010das spracovania boli zaznamenan\u00e9 varovania. Stav a podrobnosti o XmlAccess chybe n\u00e1jdete v s\u00fabore {0}."},
            { "warningOnServer",
                "EJPXB0021W: Po\u017eiadavka bola na serveri \u00faspe\u0161ne spracovan\u00e1, ale po\u010das spracovania boli zaznamenan\u00e9 varovania."},
        };

    /**
     * Returns the shared static array itself, not a copy. ListResourceBundle calls this lazily on
     * the first key lookup and copies the pairs into its own map, so that bundle instance does not
     * see any later change to the array.
     */
    @Override
    public Object[][] getContents() {
        // The same array object is handed to every instance, which is why it is never modified
        // here.
        return resources;
    }
}
