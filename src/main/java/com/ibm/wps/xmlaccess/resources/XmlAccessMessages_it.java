/*
 * Supplies the Italian texts of the XmlAccess command-line client's messages as a
 * ListResourceBundle, so ResourceBundle lookups for an Italian locale resolve each message key
 * here. The static key/text table holds the usage help and every status, prompt and error line.
 * getContents hands that table to the base class, which builds its lookup map from it on first
 * use. The keys mirror those of the _iw bundle in this package, and each text starts with the same
 * message ID as its counterpart, so only the wording differs between the two.
 */
package com.ibm.wps.xmlaccess.resources;

import java.util.ListResourceBundle;

/**
 * The _it suffix is what makes ResourceBundle.getBundle pick this class for Italian locales. A key
 * not found here is looked up in the parent bundle, if one is set, as for any ResourceBundle.
 */
public class XmlAccessMessages_it extends ListResourceBundle {
	private static final Object[][] resources = {
			{"usage", "EJPXB0001I: Parametri della riga comandi: \n" +
					"	 -in < file di input xml>\n" +
					"	[-user <nome utente>]\n" +
					"		Verr\u00e0 richiesto sulla console, se omesso\n" +
					"	[-password <password>]\n" +
					"		Verr\u00e0 richiesta sulla console, se omessa\n" +
					"	[-useEncryptedCredentials < file>]\n" +
					"		Richiama nome utente e password dal file delle propriet\u00e0. Aggiornare il file con la password codificata.\n" +
					"	[-noUpdateProperties]\n" +
					"		Non salvare la password codificata di nuovo nel file delle propriet\u00e0.\n" +
					"	[-out < file di output>]\n" +
					"		predefinito: scritto su stdout\n" +
					"	[-url <URL config portale>]\n" +
					"		predefinito: http://localhost/wps/config\n" +
					"	[-attempts <num. max tentativi connessione>]\n" +
					"		predefinito: 1 tentativo, nessun nuovo tentativo\n" +
					"	[-truststore <nome file del truststore per HTTPS>]\n" +
					"		predefinito: $JAVA_HOME/lib/security/cacerts\n" +
					"	[-trustpwd <password per il truststore per HTTPS>]\n" +
					"		predefinito: <empty>\n" +
					"	[-trusttype <tipo file del truststore per HTTPS>]\n" +
					"		predefinito: jks\n" +
					"	[-keystore <nome file del keystore per HTTPS>]\n" +
					"		predefinito: $JAVA_HOME/lib/security/cacerts\n" +
					"	[-keypwd <password per il keystore per HTTPS>]\n" +
					"		predefinito: <empty>\n" +
					"	[-keytype <tipo file del keystore per HTTPS>]\n" +
					"		predefinito: jks\n" +
					"	[-credentialexport]\n" +
					"		abilita esportazione e importazione dei segreti di credenziali\n" +
					"	[-protocol <protocollo>]\n" +
					"		seleziona il protocollo (se l'URL di configurazione del portale\n" +
					"		specificava https:, altrimenti questo parametro viene ignorato).\n" +
					"		default: SSL\n" +
					"	[-encryptionPassphrase <passphrase>]\n" +
					"		passphrase per la codifica e la decodifica delle credenziali" }, 
			{"fileInMsg", "EJPXB0002I: Lettura del file di input {0}"}, 
			{"fileInError", "EJPXB0003E: Si \u00e8 verificato un errore durante la lettura del file."}, 
			{"fileOutMsg", "EJPXB0004I: Scrittura del file di output {0}"}, 
			{"fileOutError", "EJPXB0005E: Si \u00e8 verificato un errore durante la scrittura dell'output."}, 
			{"urlMsg", "EJPXB0006I: Connessione all''URL {0}"}, 
			{"urlError", "EJPXB0007E: L'URL di configurazione di Portal non \u00e8 valido."}, 
			{"connRetry", "EJPXB0008I: Nuovo tentativo di connessione: ({0,number,integer} di {1,number,integer})"}, 
			{"connFailed", "EJPXB0009E: Non \u00e8 stato possibile collegarsi al Portal."}, 
			{"sendError", "EJPXB0010E: Si \u00e8 verificato un errore durante l'invio della richiesta."}, 
			{"reqOk", "EJPXB0011I: La richiesta \u00e8 stata accettata."}, 
			{"reqError", "EJPXB0012E: Richiesta XMLAccess non riuscita con codice di stato http {0}."}, 
			{"recieveError", "EJPXB0013E: Si \u00e8 verificato un errore durante la ricezione della risposta."}, 
			{"attributeMissing", "EJPXB0014E: I seguenti attributi sono richiesti: in, user, password."}, 
			{"errorOnServer", "EJPXB0015E: La risposta del server indica un errore."}, 
			{"errorOnClient", "EJPXB0016E: Si \u00e8 verificato un errore sul client: {0}"}, 
			{"fileNotFoundError", "EJPXB0017E: Il file {0} non \u00e8 stato trovato."}, 
			{"fileLockedError", "EJPXB0018E: Il file {0} \u00e8 bloccato da un altro processo."}, 
			{"errorInFile", "EJPXB0019E: La risposta del server indica un errore. Per conoscere lo stato e i dettagli sull''errore XmlAccess fare riferimento al file {0}."}, 
			{"completedSuccessfully", "EJPXB0020I: La richiesta \u00e8 stata elaborata con esito positivo sul server."}, 
			{"warningOnServer", "EJPXB0021W: La richiesta \u00e8 stata elaborata con esito positivo sul server, ma durante l'elaborazione sono state emesse delle avvertenze."}, 
			{"warningInFile", "EJPXB0022W: La richiesta \u00e8 stata elaborata con esito positivo sul server, ma durante l''elaborazione sono state emesse delle avvertenze. Per conoscere i dettagli sulle avvertenze XmlAccess fare riferimento al file {0}."}, 
			{"askForCredential", "EJPXB0023I: La connessione richiede l'autenticazione. Fornire nome utente e password."}, 
			{"askForUsername", "EJPXB0024I: Immettere il nome utente:"}, 
			{"askForPassword", "EJPXB0025I: Immettere la password."}, 
			{"errorNoValue", "EJPXB0026E: La propriet\u00e0\u00a0{0} nel file {1} non esiste o non ha un valore."},
			{"errorNoBackup", "EJPXB0027E: Impossibile creare il file di backup {0}"},
			{"errorNoSave", "EJPXB0028I: Impossibile salvare la password codificata nel file delle propriet\u00e0\u00a0{0}"}
	};
	
    /**
     * Get the content of the bundle
     */
    public Object[][] getContents() {
        // Returns the shared static array itself, not a copy. ListResourceBundle reads it when
        // building its lookup table, and a row with a null key or value makes that load fail with
        // a NullPointerException.
        return resources;
    }

}
