/*
 * Supplies the Finnish texts for the XmlAccess client messages as a ListResourceBundle, returned
 * by ResourceBundle.getBundle for a Finnish locale. Callers retrieve a text by key and format it
 * with MessageFormat, supplying the values for its numbered placeholders. The keys match those of
 * the other language bundles, so one lookup serves all languages.
 */
package com.ibm.wps.xmlaccess.resources;

import java.util.ListResourceBundle;

/**
 * Resolved through the _fi suffix; any key absent here is looked up in the parent bundle.
 */
public class XmlAccessMessages_fi extends ListResourceBundle
{
    /**
     * Maps each key to its Finnish text, with the same keys and leading identifiers as the other
     * languages. Because placeholders are numbered, the text may reorder them: errorNoValue names
     * the file {1} before the property {0}, yet callers still pass the property first. In
     * connRetry, the arguments 2 and 5 give "(2/5)". The comma after the last row adds no element.
     */
    private static final Object[][] resources =
    {
        { "askForCredential", "EJPXB0023I: Yhteys vaatii todennusta. Anna käyttäjätunnus ja salasana." },
        { "askForPassword", "EJPXB0025I: Anna salasana:" },
        { "askForUsername", "EJPXB0024I: Anna käyttäjätunnus:" },
        { "attributeMissing", "EJPXB0014E: Seuraavat määritteet ovat pakolliset: in, user, password." },
        { "completedSuccessfully", "EJPXB0020I: Pyynnön käsittely palvelimessa on onnistunut." },
        { "connFailed", "EJPXB0009E: Yhteyden muodostus portaaliin ei onnistunut." },
        { "connRetry", "EJPXB0008I: Yhteyden uudelleenyritys on meneillään: ({0,number,integer}/{1,number,integer})" },
        { "errorInFile", "EJPXB0019E: Palvelimen vastauksessa on osoitus virheestä. Lisätietoja XmlAccess-virheestä ja sen tilasta on tiedostossa {0}." },
        { "errorNoBackup", "EJPXB0027E: Varmistustiedoston {0} luonti ei onnistu." },
        { "errorNoSave", "EJPXB0028I: Salatun salasanan tallennus tiedostoon {0} ei onnistu." },
        { "errorNoValue", "EJPXB0026E: Tiedoston {1} ominaisuutta {0} ei ole, tai sille ei ole määritetty arvoa." },
        { "errorOnClient", "EJPXB0016E: Työasemassa on ilmennyt virhe: {0}" },
        { "errorOnServer", "EJPXB0015E: Palvelimen vastauksessa on osoitus virheestä." },
        { "fileInError", "EJPXB0003E: Tiedostoa luettaessa on ilmennyt virhe." },
        { "fileInMsg", "EJPXB0002I: Syötetiedoston {0} luku on meneillään" },
        { "fileLockedError", "EJPXB0018E: Tiedosto {0} on toisen prosessin lukitsema." },
        { "fileNotFoundError", "EJPXB0017E: Tiedostoa {0} ei löytynyt." },
        { "fileOutError", "EJPXB0005E: Tulostetta kirjoitettaessa on ilmennyt virhe." },
        { "fileOutMsg", "EJPXB0004I: Tulostiedoston {0} kirjoitus on meneillään" },
        { "recieveError", "EJPXB0013E: Vastausta vastaanotettaessa on ilmennyt virhe." },
        { "reqError", "EJPXB0012E: XMLAccess-pyyntö epäonnistui ja on palauttanut HTTP-tilakoodin {0}." },
        { "reqOk", "EJPXB0011I: Pyyntö on hyväksytty." },
        { "sendError", "EJPXB0010E: Pyyntöä lähetettäessä on ilmennyt virhe." },
        { "urlError", "EJPXB0007E: Portaalikokoonpanon URL-osoite on virheellinen." },
        { "urlMsg", "EJPXB0006I: Yhteyden muodostus URL-osoitteeseen {0} on meneillään" },
        { "usage", "EJPXB0001I: Komentorivin parametrit: \n\t -in <XML-syötetiedosto>\n\t[-user <käyttäjätunnus>]\n\t\tKonsoli kysyy tunnusta, jos se jätetään pois.\n\t[-password <salasana>]\n\t\tKonsoli kysyy salasanaa, jos se jätetään pois.\n\t[-useEncryptedCredentials <tiedosto>]\n\t\tNoutaa käyttäjätunnuksen ja salasanan ominaisuustiedostosta. Päivittää tiedoston salatun salasanan avulla.\n\t[-noUpdateProperties]\n\t\tEi tallenna salattua salasanaa enää takaisin ominaisuustiedostoon.\n\t[-out <tulostustiedosto>]\n\t\tOletusarvo: write to stdout\n\t[-url <portaalin kokoonpanon URL-osoite>]\n\t\tOletusarvo: http://localhost/wps/config\n\t[-attempts <max. yhteysyritysten enimmäismäärä>]\n\t\tOletusarvo: 1 attempt, no retries\n\t[-truststore <HTTPS-luottamusvarannon tiedostonimi>]\n\t\tOletusarvo: $JAVA_HOME/lib/security/cacerts\n\t[-trustpwd <HTTPS-luottamusvarannon salasana>]\n\t\tOletusarvo: <empty>\n\t[-trusttype <HTTPS-luottamusvarannon tiedostolaji>]\n\t\tOletusarvo: jks\n\t[-keystore <HTTPS-avainvarannon tiedostonimi>]\n\t\tOletusarvo: $JAVA_HOME/lib/security/cacerts\n\t[-keypwd <HTTPS-avainvarannon salasana>]\n\t\tOletusarvo: <empty>\n\t[-keytype <HTTPS-avainvarannon tiedostolaji>]\n\t\tOletusarvo: jks\n\t[-credentialexport]\n\t\tOttaa käyttöön valtuustietojen salauksen viennin ja tuonnin\n\t[-protocol <yhteyskäytäntö>]\n\t\tValitsee yhteyskäytännön (jos portaalin kokoonpanon URL-osoite \n\t\ton määritetty https:, muutoin tämä parametri ohitetaan).\n\t\tOletusarvo: SSL\n\t[-encryptionPassphrase <salalause>]\n\t\tValtuustietojen salauksen ja salauksen purun salalause" },
        { "warningInFile", "EJPXB0022W: Pyyntö on käsitelty palvelimessa, mutta käsittelyn aikana on annettu varoituksia. Lisätietoja XmlAccess-varoituksista on tiedostossa {0}." },
        { "warningOnServer", "EJPXB0021W: Pyyntö on käsitelty palvelimessa, mutta käsittelyn aikana on annettu varoituksia." },
    };

    /**
     * Read once by ListResourceBundle, on the first key lookup, to fill its lookup table; each key
     * and each value must be non-null.
     */
    public Object[][] getContents()
    {
        // Returns the shared static array without copying it.
        return resources;
    }
}
