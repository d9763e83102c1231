package com.ibm.wps.xmlaccess.resources;

import java.util.ListResourceBundle;

/**
 * Differs from the _ca and _cs classes only in its table, since the lookup logic is inherited.
 */
public class XmlAccessMessages_da
    extends ListResourceBundle
{

    /**
     * Kept public with no parameters so that getBundle can create the bundle reflectively.
     */
    public XmlAccessMessages_da()
    {
    }

    /**
     * Gives ListResourceBundle the rows to index. A key missing from them is looked up in the
     * parent bundle that getBundle attaches, and getString throws MissingResourceException when no
     * bundle in that chain has it.
     */
    public Object[][] getContents()
    {
        // Returns the static table directly instead of building a new array on each call.
        return resources;
    }

    /**
     * Row order does not affect lookups, since ListResourceBundle indexes rows by their key
     * strings, and those keys must match the ones callers request for a Danish text to be used.
     * Placeholders follow MessageFormat, so reqError fed 500 ends in "HTTP-statuskoden 500.".
     * connRetry fed 1 and 4 reads "(1 af 4)" because both of its arguments use the integer number
     * style. The usage text takes no arguments and relies on \n and \t for its column layout.
     */
    private static final Object resources[][] = {
        {
            "warningInFile", "EJPXB0022W: Anmodningen er behandlet p\u00E5 serveren, men der er registreret advarsler under behandlingen. I filen {0} er der flere oplysninger om XmlAccess-advarslerne."
        }, {
            "errorInFile", "EJPXB0019E: Svaret fra serveren angiver en fejl. I filen {0} kan du se status og f\u00E5 oplysninger om XmlAccess-fejlen."
        }, {
            "completedSuccessfully", "EJPXB0020I: Anmodningen er blevet behandlet p\u00E5 serveren."
        }, {
            "warningOnServer", "EJPXB0021W: Anmodningen er behandlet p\u00E5 serveren, men der er registreret advarsler under behandlingen."
        }, {
            "fileInError", "EJPXB0003E: Der er opst\u00E5et en fejl under l\u00E6sning af filen."
        }, {
            "fileInMsg", "EJPXB0002I: L\u00E6ser inputfil {0}"
        }, {
            "usage", "EJPXB0001I: Kommandolinjeparametre: \n\t -in <xml-inputfil>\n\t[-user <brugernavn>]\n\t\tHvis det udelades, foresp\u00F8rges via konsollen\n\t[-password <kodeord>]\n\t\tHvis det udelades, foresp\u00F8rges via konsollen\n\t[-useEncryptedCredentials <fil>]\n\t\tHent brugernavn og kodeord fra properties-filen. Opdat\u00E9r filen med krypteret kodeord.\n\t[-noUpdateProperties]\n\t\tGem ikke det krypterede kodeord i properties-filen.\n\t[-out <outputfil>]\n\t\tdefault: write to stdout\n\t[-url <portalkonfigurations-URL>]\n\t\tdefault: http://localhost/wps/config\n\t[-attempts <maks. antal forbindelsesfors\u00F8g\n\t\tdefault: 1 fors\u00F8g, gentages ikke\n\t[-truststore <filnavn for tillidslager til HTTPS>]\n\t\tdefault: $JAVA_HOME/lib/security/cacerts\n\t[-trustpwd <kodeord til tillidslager til HTTPS>]\n\t\tdefault: <empty>\n\t[-trusttype <filtype for tillidslager til HTTPS>]\n\t\tdefault: jks\n\t[-keystore <filnavn for n\u00F8glelager til HTTPS>]\n\t\tdefault: $JAVA_HOME/lib/security/cacerts\n\t[-keypwd <kodeord til n\u00F8glelager til HTTPS>]\n\t\tdefault: <empty>\n\t[-keytype <filtype for n\u00F8glelager til HTTPS>]\n\t\tdefault: jks\n\t[-credentialexport]\n\t\taktiverer eksport og import af legitimationshemmeligheder\n\t[-protocol <protokol>]\n\t\tv\u00E6lger protokollen (hvis portalens konfig-URL \n\t\thar angivet https:. Ellers ignoreres parameteren).\n\t\tdefault: SSL\n\t[-encryptionPassphrase <passphrase>]\n\t\tpassphrase til kryptering og dekryptering af legitimationsoplysninger"
        }, {
            "fileLockedError", "EJPXB0018E: Filen {0} er l\u00E5st af en anden proces."
        }, {
            "fileNotFoundError", "EJPXB0017E: Filen {0} findes ikke."
        }, {
            "errorOnClient", "EJPXB0016E: Der er opst\u00E5et en fejl p\u00E5 klienten: {0}"
        }, {
            "errorOnServer", "EJPXB0015E: Svaret fra serveren angiver en fejl."
        }, {
            "attributeMissing", "EJPXB0014E: F\u00F8lgende attributter skal angives: in, user, pwd."
        }, {
            "recieveError", "EJPXB0013E: Der er opst\u00E5et en fejl under modtagelse af svaret."
        }, {
            "reqError", "EJPXB0012E: Der er opst\u00E5et en fejl for XMLAccess-anmodningen med HTTP-statuskoden {0}."
        }, {
            "reqOk", "EJPXB0011I: Anmodningen er accepteret."
        }, {
            "sendError", "EJPXB0010E: Der er opst\u00E5et en fejl under afsendelse af anmodningen."
        }, {
            "connFailed", "EJPXB0009E: Kan ikke oprette forbindelse til portal."
        }, {
            "connRetry", "EJPXB0008I: Fors\u00F8ger igen at oprette forbindelse: ({0,number,integer} af {1,number,integer})"
        }, {
            "urlError", "EJPXB0007E: Portalens konfigurations-URL er ugyldig."
        }, {
            "urlMsg", "EJPXB0006I: Opretter forbindelse til URL {0}"
        }, {
            "fileOutError", "EJPXB0005E: Der er opst\u00E5et en fejl under skrivning af output."
        }, {
            "fileOutMsg", "EJPXB0004I: Skriver outputfil {0}"
        }, {
            "askForCredential", "EJPXB0023I: Forbindelse kr\u00E6ver validering. Angiv bruger og kodeord."
        }, {
            "askForPassword", "EJPXB0025I: Angiv kodeordet:"
        }, {
            "askForUsername", "EJPXB0024I: Angiv brugernavnet:"
        }, {
            "errorNoValue", "EJPXB0026E: Egenskaben {0} i filen {1} findes ikke eller har ingen v\u00E6rdi."
        }, {
            "errorNoBackup", "EJPXB0027E: Kan ikke oprette sikkerhedskopifil {0}"
        }, {
            "errorNoSave", "EJPXB0028I: Kan ikke gemme krypteret kodeord i properties-filen {0}"
        }
    };

}
