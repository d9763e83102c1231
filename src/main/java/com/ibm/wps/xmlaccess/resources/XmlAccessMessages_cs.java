package com.ibm.wps.xmlaccess.resources;

import java.util.ListResourceBundle;

/**
 * Adds no fields or overrides beyond getContents, so key lookup, caching and parent fallback all
 * follow ListResourceBundle.
 */
public class XmlAccessMessages_cs
    extends ListResourceBundle
{

    /**
     * getBundle's reflective instantiation depends on this constructor, so narrowing its access or
     * adding parameters would stop Czech locales from loading this bundle.
     */
    public XmlAccessMessages_cs()
    {
    }

    /**
     * Lookups go through getString or getObject, which consult the map built from this result;
     * application code does not need to call this method directly.
     */
    public Object[][] getContents()
    {
        // No copy is made, so every instance hands out the same table object.
        return resources;
    }

    /**
     * Rows are two-element arrays of key then text, and neither part may be null, or
     * ListResourceBundle throws NullPointerException while loading. errorNoValue takes {0} for a
     * property name and {1} for a file name, so the arguments "user" and "a.properties" fill both
     * slots. connRetry's {0,number,integer} and {1,number,integer} print whole numbers, so 3 and 5
     * give "(3 z 5)". The usage text has no placeholders and lays out its option list with \n and
     * \t.
     */
    private static final Object resources[][] = {
        {
            "warningInFile", "EJPXB0022W: Po\u017eadavek byl na serveru \u00FAsp\u011B\u0161n\u011B zpracov\u00E1n, av\u0161ak v pr\u016Fb\u011Bhu zpracov\u00E1v\u00E1n\u00ED se objevila varov\u00E1n\u00ED. Podrobnosti k varov\u00E1n\u00ED skriptu XmlAccess viz soubor {0}."
        }, {
            "errorInFile", "EJPXB0019E: Odezva serveru ozna\u010Duje chybu. Stav a podrobnosti k chyb\u011B skriptu XmlAccess viz soubor {0}."
        }, {
            "completedSuccessfully", "EJPXB0020I: Po\u017Eadavek byl na serveru \u00FAsp\u011B\u0161n\u011B zpracov\u00E1n."
        }, {
            "warningOnServer", "EJPXB0021W: Po\u017Eadavek byl na serveru \u00FAsp\u011B\u0161n\u011B zpracov\u00E1n, av\u0161ak v pr\u016Fb\u011Bhu zpracov\u00E1v\u00E1n\u00ED se objevila varov\u00E1n\u00ED."
        }, {
            "fileInError", "EJPXB0003E: P\u0159i \u010Dten\u00ED souboru do\u0161lo k chyb\u011B."
        }, {
            "fileInMsg", "EJPXB0002I: Prob\u00EDh\u00E1 \u010Dten\u00ED vstupn\u00EDho souboru {0}"
        }, {
            "usage", "EJPXB0001I: Parametry p\u0159\u00EDkazov\u00E9ho \u0159\u00E1dku: \n\t -in <vstupn\u00ED soubor xml>\n\t[-user <jm\u00E9no u\u017Eivatele>]\n\t\tBude dotazov\u00E1no p\u0159es konzolu, je-li vynech\u00E1no\n\t[-password <heslo>]\n\t\tBude dotazov\u00E1no p\u0159es konzolu, je-li vynech\u00E1no\n\t[-useEncryptedCredentials <soubor>]\n\t\tZ\u00EDskat jm\u00E9no u\u017Eivatele a heslo ze souboru vlastnost\u00ED. Aktualizovat soubor se \u0161ifrovan\u00FDm heslem.\n\t[-noUpdateProperties]\n\t\tNeukl\u00E1dat \u0161ifrovan\u00E9 heslo zp\u011Bt do souboru vlastnost\u00ED.\n\t[-out <v\u00FDstupn\u00ED soubor>]\n\t\tv\u00FDchoz\u00ED: zapsat na standardn\u00ED v\u00FDstup\n\t[-url <adresa URL konfig. port\u00E1lu>]\n\t\tv\u00FDchoz\u00ED: http://localhost/wps/config\n\t[-attempts <max. po\u010Det pokus\u016F o p\u0159ipojen\u00ED>]\n\t\tdefault: 1 pokus, \u017E\u00E1dn\u00E1 opakov\u00E1n\u00ED\n\t[-truststore <n\u00E1zev souboru \u00FAlo\u017Ei\u0161t\u011B \u00FAdaj\u016F o d\u016Fv\u011Bryhodnosti pro HTTPS>]\n\t\tdefault: $JAVA_HOME/lib/security/cacerts\n\t[-trustpwd <heslo \u00FAlo\u017Ei\u0161t\u011B \u00FAdaj\u016F o d\u016Fv\u011Bryhodnosti pro HTTPS>]\n\t\tdefault: <empty>\n\t[-trusttype <typ souboru \u00FAlo\u017Ei\u0161t\u011B \u00FAdaj\u016F o d\u016Fv\u011Bryhodnosti pro HTTPS>]\n\t\tdefault: jks\n\t[-keystore <n\u00E1zev soubor\u016F \u00FAlo\u017Ei\u0161t\u011B kl\u00ED\u010D\u016F pro HTTPS>]\n\t\tdefault: $JAVA_HOME/lib/security/cacerts\n\t[-keypwd <heslo \u00FAlo\u017Ei\u0161t\u011B kl\u00ED\u010D\u016F pro HTTPS>]\n\t\tdefault: <empty>\n\t[-keytype <typ souboru \u00FAlo\u017Ei\u0161t\u011B kl\u00ED\u010D\u016F pro HTTPS>]\n\t\tdefault: jks\n\t[-credentialexport]\n\t\tumo\u017E\u0148uje export a import \u0161ifrovan\u00E9ho fragmentu pov\u011B\u0159en\u00ED\n\t[-protocol <protokol>]\n\t\tvybere protokol (pokud adresa URL konfigurace port\u00E1lu \n\t\tuv\u00E1d\u00ED https:, jinak se tento parametr bude ignorovat)\n\t\tv\u00FDchoz\u00ED: SSL\n\t[-encryptionPassphrase <heslo>]\n\t\theslo pro \u0161ifrov\u00E1n\u00ED a de\u0161ifrov\u00E1n\u00ED pov\u011B\u0159en\u00ED"
        }, {
            "fileLockedError", "EJPXB0018E: Soubor {0} je uzam\u010Den jin\u00FDm procesem."
        }, {
            "fileNotFoundError", "EJPXB0017E: Soubor {0} nebyl nalezen."
        }, {
            "errorOnClient", "EJPXB0016E: Do\u0161lo k chyb\u011B na klientovi: {0}"
        }, {
            "errorOnServer", "EJPXB0015E: Odezva serveru ozna\u010Duje chybu."
        }, {
            "attributeMissing", "EJPXB0014E: Jsou po\u017Eadov\u00E1ny n\u00E1sleduj\u00EDc\u00ED atributy: in, user, password."
        }, {
            "recieveError", "EJPXB0013E: Do\u0161lo k chyb\u011B p\u0159i p\u0159\u00EDjmu odezvy."
        }, {
            "reqError", "EJPXB0012E: Po\u017Eadavek XMLAccess se nezda\u0159il se stavov\u00FDm k\u00F3dem http {0}."
        }, {
            "reqOk", "EJPXB0011I: Po\u017Eadavek byl p\u0159ijat."
        }, {
            "sendError", "EJPXB0010E: Do\u0161lo k chyb\u011B p\u0159i odes\u00EDl\u00E1n\u00ED po\u017Eadavku."
        }, {
            "connFailed", "EJPXB0009E: Nelze se p\u0159ipojit k port\u00E1lu."
        }, {
            "connRetry", "EJPXB0008I: Zopakov\u00E1n\u00ED pokusu o p\u0159ipojen\u00ED: ({0,number,integer} z {1,number,integer})"
        }, {
            "urlError", "EJPXB0007E: Adresa URL konfigurace port\u00E1lu je neplatn\u00E1."
        }, {
            "urlMsg", "EJPXB0006I: Prob\u00EDh\u00E1 p\u0159ipojen\u00ED k adrese URL {0}"
        }, {
            "fileOutError", "EJPXB0005E: Do\u0161lo k chyb\u011B p\u0159i z\u00E1pisu v\u00FDstupn\u00EDch dat."
        }, {
            "fileOutMsg", "EJPXB0004I: Z\u00E1pis v\u00FDstupn\u00EDho souboru {0}"
        }, {
            "askForCredential", "EJPXB0023I: P\u0159ipojen\u00ED vy\u017Eaduje ov\u011B\u0159en\u00ED. Zadejte jm\u00E9no u\u017Eivatele a heslo."
        }, {
            "askForPassword", "EJPXB0025I: Zadejte heslo:"
        }, {
            "askForUsername", "EJPXB0024I: Zadejte jm\u00E9no u\u017Eivatele:"
        }, {
            "errorNoValue", "EJPXB0026E: Vlastnost {0} v souboru {1} neexistuje nebo nem\u00E1 hodnotu."
        }, {
            "errorNoBackup", "EJPXB0027E: Nelze vytvo\u0159it z\u00E1lo\u017Een\u00ED soubor {0}"
        }, {
            "errorNoSave", "EJPXB0028I: Do souboru vlastnost\u00ED {0} nelze ulo\u017Eit \u0161ifrovan\u00E9 heslo"
        }
    };

}
