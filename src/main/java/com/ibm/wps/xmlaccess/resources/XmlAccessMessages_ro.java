/*
 * Supplies the Romanian-language messages for a command-line client that sends an XML request to a
 * portal configuration URL and reports the outcome. The class is a ListResourceBundle, so the base
 * class builds its key lookup from the two-column table that getContents returns. Callers fetch
 * messages by key. Each message text starts with its code, which is also what the messages printed
 * to the user start with.
 */
package com.ibm.wps.xmlaccess.resources;

import java.util.ListResourceBundle;

/**
 * Java's ResourceBundle.getBundle selects this class for a Romanian locale because its name is the
 * base bundle name with the "_ro" suffix. Any key missing here is looked up in the parent bundle
 * for the base name.
 */
public class XmlAccessMessages_ro extends ListResourceBundle {
	
	/**
	 * Each row pairs a key with its message, and lookups match the key string exactly, so a key
	 * here must be spelled exactly as callers spell it. Placeholders use java.text.MessageFormat
	 * syntax: for example, connRetry formatted with the arguments 2 and 5 gives "Reîncercare
	 * conectare: (2 din 5)", because {0,number,integer} and {1,number,integer} format those
	 * arguments as integers. The usage text is joined from pieces that use \n and \t, so each
	 * option and its description print on separate, indented console lines.
	 */
	private static final Object[][] resources = {
	{ "usage", "EJPXB0001I: Parametrii liniei de comandă: \n"+
			"\t -in <fişier de intrare xml>\n" +
			"\t[-user <nume de utilizator>]\n" +
			"\t\tVa fi interogat peste consolă, dacă este omis\n" +
			"\t[-password <parolă>]\n" +
			"\t\tVa fi interogat peste consolă, dacă este omis\n" +
			"\t[-useEncryptedCredentials <fişier>]\n" +
			"\t\tExtragere nume de utilizator şi parolă din fişierul de proprietăţi. Actualizaţi fişierul cu parola criptată.\n" +
			"\t[-noUpdateProperties]\n" +
			"\t\tNu salvaţi parola criptată înapoi în fişierul de proprietăţi.\n" +
			"\t[-out <fişier de ieşire>]\n" +
			"\t\timplicit: scriere la stdout\n" +
			"\t[-url <URL configuraţie portal>]\n" +
			"\t\timplicit: http://localhost/wps/config\n" +
			"\t[-attempts <max. încercări de conectare>]\n" +
			"\t\timplicit: 1 încercare, nicio reîncercare\n" +
			"\t[-truststore <nume fişier depozit de încredere pentru HTTPS>]\n" +
			"\t\timplicit: $JAVA_HOME/lib/security/cacerts\n" +
			"\t[-trustpwd <parola pentru depozitul de încredere pentru HTTPS>]\n" +
			"\t\timplicit: <empty>\n" +
			"\t[-trusttype <tip de fişier de depozit de încredere pentru HTTPS>]\n" +
			"\t\timplicit: jks\n" +
			"\t[-keystore <nume fişier depozit de încredere pentru HTTPS>]\n" +
			"\t\timplicit: $JAVA_HOME/lib/security/cacerts\n" +
			"\t[-keypwd <parola pentru depozitul de încredere pentru HTTPS>]\n" +
			"\t\timplicit: <empty>\n" +
			"\t[-keytype <tip de fişier de depozit de încredere pentru HTTPS>]\n" +
			"\t\timplicit: jks\n" +
			"\t[-credentialexport]\n" +
			"\t\tpermite exportul şi importul secretelor de acreditare \n" +
			"\t[-protocol <protocol>]\n" +
			"\t\tselectează protocolul (dacă URL-ul de configurare portal \n\t\tspecifică https:, altfel, acest parametru este ignorat).\n" +
			"\t\timplicit: SSL\n" +
			"\t[-encryptionPassphrase <frază-parolă>]\n" + 
			"\t\tfrază-parolă pentru criptarea şi decriptarea acreditărilor"},
	{ "fileInError", "EJPXB0003E: A survenit o eroare la citirea fişierului."},
	{ "fileInMsg", "EJPXB0002I: Citirea fişierului de intrare {0}"},
	{ "fileLockedError", "EJPXB0018E: Fişierul {0} este blocat de un alt proces."},
	{ "fileNotFoundError", "EJPXB0017E: Fişierul {0} nu a fost găsit."},
	{ "fileOutError", "EJPXB0005E: A apărut o eroare în timpul scrierii ieşirii."},
	{ "fileOutMsg", "EJPXB0004I: Scrierea fişierului de ieşire {0}"},
	{ "urlError", "EJPXB0007E: URL-ul configuraţiei de portal este invalid."},
	{ "urlMsg", "EJPXB0006I: Conectarea la URL-ul {0}"},
	{ "attributeMissing", "EJPXB0014E: Sunt necesare următoarele atribute: in, user, password."},
	{ "connFailed", "EJPXB0009E: Nu s-a putut face conectarea la portal."},
	{ "connRetry", "EJPXB0008I: Reîncercare conectare: ({0,number,integer} din {1,number,integer})"},
	{ "reqError", "EJPXB0012E: Cererea XMLAccess a eşuat cu codul de stare http {0}."},
	{ "reqOk", "EJPXB0011I: Cererea a fost acceptată."},
	{ "sendError", "EJPXB0010E: A apărut o eroare la trimiterea cererii."},
	{ "recieveError", "EJPXB0013E: A apărut o eroare la primirea răspunsului."},
	{ "errorOnServer", "EJPXB0015E: Răspunsul serverului indică o eroare."},
	{ "errorInFile", "EJPXB0019E: Răspunsul serverului indică o eroare. Pentru starea şi detaliile de eroare de XmlAccess, uitaţi-vă la fişierul {0}."},
	{ "completedSuccessfully", "EJPXB0020I: Cererea a fost procesată cu succes pe server."},
	{ "warningOnServer", "EJPXB0021W: Cererea a fost procesată cu succes pe server dar au fost întâlnite avertismente în timpul procesării."},
	{ "warningInFile", "EJPXB0022W: Cererea a fost procesată cu succes pe server dar au fost întâlnite avertismente în timpul procesării. Pentru detalii despre avertismente XmlAccess, uitaţi-vă la fişierul {0}."},
	{ "askForCredential", "EJPXB0023I: Conexiunea necesită autentificare. Vă rugăm să furnizaţi utilizatorul şi parola."},
	{ "askForUsername", "EJPXB0024I: Vă rugăm să introduceţi numele de utilizator:"},
	{ "askForPassword", "EJPXB0025I: Vă rugăm să introduceţi parola:"},
	{ "errorOnClient", "EJPXB0016E: A apărut o eroare pe clientul: {0}"},
	{ "errorNoValue", "EJPXB0026E: Proprietatea {0} din fişierul {1} nu există sau nu are valoare."},
	{ "errorNoBackup", "EJPXB0027E: Nu se poate crea fişierul de rezervă {0}"},
	{ "errorNoSave", "EJPXB0028I: Nu se poate salva parola criptată în fişierul de proprietăţi {0}"}
	};

	/**
	 * This is the get method for the contents of the ressource bundel.
	 */
	public Object[][] getContents() {
			// Returns the same static array on every call rather than a fresh copy, so any change
			// made to the array through this reference would be seen by every later call.
			return resources;
	}
}
