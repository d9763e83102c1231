/*
 * Holds the Dutch texts for the XmlAccess client messages, one row per key, and exposes them
 * through getContents so that ResourceBundle can answer getString or getObject for a Dutch locale.
 * Its keys and EJPXB codes line up row for row with the Korean and Norwegian tables in this
 * package. A key added to only one table is therefore missing for the other locales, and a Dutch
 * lookup of it falls through to a parent bundle or fails.
 */
package com.ibm.wps.xmlaccess.resources;

import java.util.ListResourceBundle;

/**
 * The _nl suffix ties this class to Dutch locales during ResourceBundle.getBundle lookup. A locale
 * with a country, such as nl_BE, also resolves here when no more specific class exists, because
 * the candidate names drop the country before the language.
 */
public class XmlAccessMessages_nl extends ListResourceBundle {
    
    /**
     * errorNoValue takes {0} for the property name and {1} for the file name. Arguments user and
     * creds.properties therefore produce "De eigenschap user in bestand creds.properties bestaat
     * niet of heeft geen waarde." connRetry formats both arguments as integers, so 1 and 3 give
     * "(1 van 3)". Texts with no placeholder, such as reqOk, come through formatting unchanged.
     * None of these texts contains an apostrophe; MessageFormat treats a single quote as the start
     * of quoted text, so a new one must be doubled.
     */
    private static final Object[][] resources = {
       { "askForCredential", "EJPXB0023I: Voor verbinding is verificatie vereist. Geef een gebruikersnaam plus wachtwoord op." },  
       { "askForPassword",  "EJPXB0025I: Geef het wachtwoord op:" },         
       { "askForUsername", "EJPXB0024I: Geef de gebruikersnaam op:" },         
       { "attributeMissing", "EJPXB0014E: De volgende kenmerken zijn vereist: in, user, password." },        
       { "completedSuccessfully", "EJPXB0020I: De aanvraag is verwerkt op de server." },                        
       { "connFailed", "EJPXB0009E: Verbinding met de portal is niet tot stand gebracht." },        
       { "connRetry", "EJPXB0008I: Bezig opnieuw verbinding te maken: ({0,number,integer} van {1,number,integer})" },                            
       { "errorInFile", "EJPXB0019E: De respons van de server duidt op een fout. Zie het bestand {0} voor de status van XMLAccess en meer informatie over deze fout." },        
       { "errorNoBackup", "EJPXB0027E: Backupbestand {0} kan niet worden gemaakt" },        
       { "errorNoSave", "EJPXB0028I: Versleuteld wachtwoord kan niet in eigenschappenbestand {0} worden opgeslagen" },                
       { "errorNoValue", "EJPXB0026E: De eigenschap {0} in bestand {1} bestaat niet of heeft geen waarde." },        
       { "errorOnClient", "EJPXB0016E: Er is een fout opgetreden op de client: {0}" },        
       { "errorOnServer", "EJPXB0015E: De respons van de server duidt op een fout." },        
       { "fileInError", "EJPXB0003E: Er is een fout opgetreden bij het lezen van het bestand." },        
       { "fileInMsg", "EJPXB0002I: Lezen van invoerbestand {0}" },        
       { "fileLockedError", "EJPXB0018E: Het bestand {0} is vergrendeld door een ander proces." },        
       { "fileNotFoundError", "EJPXB0017E: Bestand {0} is niet gevonden." },        
       { "fileOutError", "EJPXB0005E: Er is een fout opgetreden bij het schrijven van de uitvoer." },        
       { "fileOutMsg", "EJPXB0004I: Schrijven naar uitvoerbestand {0}" },        
       { "recieveError", "EJPXB0013E: Er is een fout opgetreden bij het ontvangen van de respons." },        
       { "reqError", "EJPXB0012E: XMLAccess-opdracht is mislukt met http-statuscode {0}." },        
       { "reqOk", "EJPXB0011I: De aanvraag is geaccepteerd." },        
       { "sendError", "EJPXB0010E: Er is een fout opgetreden bij het verzenden van de aanvraag." },                
       { "urlError", "EJPXB0007E: De portalconfiguratie-URL is ongeldig." },        
       { "urlMsg", "EJPXB0006I: Bezig met het tot stand brengen van een verbinding met de URL {0}" },        
       { "usage", "EJPXB0001I: Opdrachtregelparameters: \n" +
       "\t -in <xml invoerbestand>\n" +
       "\t[-user <gebruiker>]\n" +
       "\t\tWordt via de console gevraagd, indien niet opgegeven\n" + 
       "\t[-password <wachtwoord>]\n" +
       "\t\tWordt via de console gevraagd, indien niet opgegeven\n" + 
       "\t[-useEncryptedCredentials < file>]\n" +
       "\t\tGebruikersnaam en wachtwoord uit eigenschappenbestand ophalen. Bestand bijwerken met versleuteld wachtwoord.\n" +
       "\t[-noUpdateProperties]\n" +
       "\t\tVersleuteld wachtwoord niet in eigenschappenbestand opslaan.\n" +
       "\t[-out <uitvoerbestand>]\n" +
       "\t\tstandaard: schrijven naar standaarduitvoer\n" +
       "\t[-url <URL portalconfiguratie>]\n" +
       "\t\tstandaard: http://localhost/wps/config\n" +
       "\t[-attempts <max. aantal aanmeldingspogingen>]\n" +
       "\t\tstandaard: 1 poging, niet opnieuw proberen\n" +
       "\t[-truststore <bestandsnaam van de truststore voor HTTPS>]\n" +
       "\t\tstandaard: $JAVA_HOME/lib/security/cacerts\n" +
       "\t[-trustpwd <wachtwoord voor de truststore voor HTTPS>]\n" +
       "\t\tstandaard: <empty>\n" +
       "\t[-trusttype <bestandstype van de truststore voor HTTPS>]\n" +
       "\t\tstandaard: jks\n" +
       "\t[-keystore <bestandnaam van de sleutelruimte voor HTTPS>]\n" +
       "\t\tstandaard: $JAVA_HOME/lib/security/cacerts\n" +
       "\t[-keypwd <wachtwoord voor de sleutelruimte voor HTTPS>]\n" +
       "\t\tstandaard: <empty>\n" +
       "\t[-keytype <bestandstype van de sleutelruimte voor HTTPS>]\n" +
       "\t\tstandaard: jks\n" +
       "\t[-credentialexport]\n" +
       "\t\tmaakt export en import van legitimatiegeheimen mogelijk\n" +
       "\t[-protocol <protocol>]\n" +
       "\t\thet protocol selecteren (als config-URL van portal \n" +
       "\t\thttps: noemt, anders wordt deze parameter genegeerd).\n" +
       "\t\tstandaard: SSL\n" +
       "\t[-encryptionPassphrase <wachtwoord>]\n"+
       "\t\tcode voor (de)codering van legitimatiegegevens"},
       { "warningInFile", "EJPXB0022W: De aanvraag is verwerkt op de server. Tijdens de verwerking zijn er waarschuwingen gegenereerd. Zie het bestand {0} voor meer informatie over deze waarschuwingen van XMLAccess." },        
       { "warningOnServer", "EJPXB0021W: De aanvraag is verwerkt op de server. Tijdens de verwerking zijn er waarschuwingen gegenereerd." }

    };

    /** (non-Javadoc)
     * @see java.util.ListResourceBundle#getContents()
     */
    public Object[][] getContents() {
        // Hands back the same static array each time. The bundle reads it into its own map on the
        // first lookup, so later getString calls do not come back here.
        return resources;
    }

}
