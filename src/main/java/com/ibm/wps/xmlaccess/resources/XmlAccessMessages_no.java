package com.ibm.wps.xmlaccess.resources;

import java.util.ListResourceBundle;

/**
 * Chosen by ResourceBundle.getBundle for locales whose language code is no, based solely on the
 * _no suffix in the class name and its package.
 */
public class XmlAccessMessages_no extends ListResourceBundle {
    
    /**
     * usage is one literal concatenated across lines. Each option line starts with \t and ends
     * with \n, and each option is followed by a doubly indented line that explains it. Keep that
     * pairing when adding an option so the printed list stays aligned. In connRetry, {0} and {1}
     * use number,integer, so arguments 4 and 10 become "(4 av 10)". A non-numeric argument there
     * makes MessageFormat throw IllegalArgumentException instead of printing the text.
     */
    private static final Object[][] resources = {
       { "askForCredential", "EJPXB0023I: Tilkobling krever autentisering. Oppgi brukernavn og passord." },  
       { "askForPassword",  "EJPXB0025I: Oppgi passord:" },         
       { "askForUsername", "EJPXB0024I: Oppgi brukernavn:" },         
       { "attributeMissing", "EJPXB0014E: F\u00f8lgende attributter er n\u00f8dvendige: in, user, password." },        
       { "completedSuccessfully", "EJPXB0020I: Foresp\u00f8rselen ble behandlet p\u00e5 serveren." },                        
       { "connFailed", "EJPXB0009E: Kunne ikke koble til portal." },        
       { "connRetry", "EJPXB0008I: Nytt fors\u00f8k p\u00e5 tilkobling: ({0,number,integer} av {1,number,integer})" },                            
       { "errorInFile", "EJPXB0019E: Serversvar indikerer feil. Du finner n\u00e6rmere opplysninger om XmlAccess-feilen i filen {0}." },        
       { "errorNoBackup", "EJPXB0027E: Kan ikke opprette sikkerhetskopifilen {0}" },        
       { "errorNoSave", "EJPXB0028I: Kan ikke lagre kryptert passord til egenskapsfilen {0}" },                
       { "errorNoValue", "EJPXB0026E: Egenskapen {0} i filen {1} finnes ikke eller har ingen verdi." },        
       { "errorOnClient", "EJPXB0016E: Det oppstod en feil p\u00e5 klienten {0}." },        
       { "errorOnServer", "EJPXB0015E: Serversvar indikerer feil." },        
       { "fileInError", "EJPXB0003E: Det oppstod en feil ved lesing av filen." },        
       { "fileInMsg", "EJPXB0002I: Inndatafilen {0} leses." },        
       { "fileLockedError", "EJPXB0018E: Filen {0} er l\u00e5st av en annen prosess." },        
       { "fileNotFoundError", "EJPXB0017E: Filen {0} ble ikke funnet." },        
       { "fileOutError", "EJPXB0005E: Det oppstod en feil ved skriving av utdata." },        
       { "fileOutMsg", "EJPXB0004I: Utdatafilen {0} skrives." },        
       { "recieveError", "EJPXB0013E: Det oppstod en feil ved mottak av svar." },        
       { "reqError", "EJPXB0012E: XMLAccess-foresp\u00f8rsel mislyktes med http-statuskode {0}." },        
       { "reqOk", "EJPXB0011I: Foresp\u00f8rsel ble godtatt." },        
       { "sendError", "EJPXB0010E: Det oppstod en feil ved sending av foresp\u00f8rselen." },                
       { "urlError", "EJPXB0007E: Portalkonfigurasjonens URL er ugyldig." },        
       { "urlMsg", "EJPXB0006I: Kobler til URL {0}" },        
       { "usage", "EJPXB0001I: Kommandolinjeparametere: \n" +
       "\t -in <xml-inndatafil>\n" +
       "\t[-user <brukernavn>]\n" +
       "\t\tVil bli etterspurt via konsollen hvis det utelates\n" + 
       "\t[-password <passord>]\n" +
       "\t\tVil bli etterspurt via konsollen hvis det utelates\n" + 
       "\t[-useEncryptedCredentials <fil>]\n" +
       "\t\tHent brukernavn og passord fra egenskapsfil. Oppdater fil med kryptert passord.\n" +
       "\t[-noUpdateProperties]\n" +
       "\t\tIkke lagre kryptert passord tilbake til egenskapsfil.\n" +
       "\t[-out <utdatafil>]\n" +
       "\t\tstandard: skriv til stdout\n" +
       "\t[-url <portalkonfig-URL>]\n" +
       "\t\tstandard: http://localhost/wps/config\n" +
       "\t[-attempts <maks. tilkoblingsfors\u00f8k>]\n" +
       "\t\tstandard: 1 fors\u00f8k, ingen gjenfors\u00f8k\n" +
       "\t[-truststore <filnavn for klareringslageret for HTTPS>]\n" +
       "\t\tstandard: $JAVA_HOME/lib/security/cacerts\n" +
       "\t[-trustpwd <passord for klareringslageret for HTTPS>]\n" +
       "\t\tstandard: <empty>\n" +
       "\t[-trusttype <filtype for klareringslageret for HTTPS>]\n" +
       "\t\tstandard: jks\n" +
       "\t[-keystore <filnavn for klareringslageret for HTTPS>]\n" +
       "\t\tstandard: $JAVA_HOME/lib/security/cacerts\n" +
       "\t[-keypwd <passord for klareringslageret for HTTPS>]\n" +
       "\t\tstandard: <empty>\n" +
       "\t[-keytype <filtype for klareringslageret for HTTPS>]\n" +
       "\t\tstandard: jks\n" +
       "\t[-credentialexport]\n" +
       "\t\tmuliggj\u00f8r eksport og import av legitimasjonshemmeligheter\n" +
       "\t[-protocol <protokoll>]\n" +
       "\t\tvelger protokollen (hvis portalkonfig-URL \n" +
       "\t\toppgav https:, ellers blir denne parameteren ignorert).\n" +
       "\t\tstandard: SSL\n" +
       "\t[-encryptionPassphrase <passordfrase>]\n"+
       "\t\tpassordfrase for kryptering og dekryptering av legitimasjon"},
       { "warningInFile", "EJPXB0022W: Foresp\u00f8rselen ble behandlet p\u00e5 serveren, men det ble gitt advarsler under behandlingen. Du finner n\u00e6rmere opplysninger om XmlAccess-advarslene i filen {0}." },        
       { "warningOnServer", "EJPXB0021W: Foresp\u00f8rselen ble behandlet p\u00e5 serveren, men det ble gitt advarsler under behandlingen." }

    };

    /** (non-Javadoc)
     * @see java.util.ListResourceBundle#getContents()
     */
    public Object[][] getContents() {
        // Returns the static table directly. Its row order does not affect lookups, because the
        // bundle keys its map by the first column.
        return resources;
    }

}
