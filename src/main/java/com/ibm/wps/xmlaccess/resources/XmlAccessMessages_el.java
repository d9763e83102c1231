/*
 * Supplies the Greek-language texts of the XML access command-line client as a ListResourceBundle,
 * where each key maps to one message string. Standard ResourceBundle lookup picks this class for
 * the "el" locale by its name suffix, and the strings with {n} placeholders are patterns in
 * java.text.MessageFormat syntax.
 */
package com.ibm.wps.xmlaccess.resources;

import java.util.ListResourceBundle;

/**
 * The class name must stay the base bundle name plus the _el suffix, or ResourceBundle.getBundle
 * will not find it for Greek. A key missing from this table is looked up in the parent bundle
 * chain, and MissingResourceException is thrown if no bundle has it.
 */
public class XmlAccessMessages_el extends ListResourceBundle  {
	/**
	 * Each row holds exactly two elements: a String key first, then its message. Keys must match
	 * the ones callers request exactly, so a misspelling here breaks the lookup even when another
	 * locale has the text. The embedded \n and \t characters lay out the multi-line usage text on
	 * the console. In connRetry, {0,number,integer} and {1,number,integer} format whole numbers,
	 * so the arguments 2 and 5 render as "(2 από 5)". The {0} and {1} in errorNoValue take the
	 * property name and the file name, in that order.
	 */
	private static final Object[][] resources = {
		{"usage",				"EJPXB0001I: Παράμετροι γραμμής εντολών: \n\t -in <αρχείο εισόδου xml>\n\t[-user <όνομα χρήστη>]\n\t\tΑν παραλειφθεί, θα ζητηθεί μέσω της κονσόλας\n\t[-password <κωδικός πρόσβασης>]\n\t\tΑν παραλειφθεί, θα ζητηθεί μέσω της κονσόλας\n\t[-useEncryptedCredentials <αρχείο>]\n\t\tΑνάκτηση ονόματος χρήστη και κωδικού πρόσβασης από το αρχείο ιδιοτήτων. Ενημέρωση αρχείου με κρυπτογραφημένο κωδικό πρόσβασης.\n\t[-noUpdateProperties]\n\t\tΧωρίς αποθήκευσης κρυπτογραφημένου κωδικού πρόσβασης στο αρχείο ιδιοτήτων.\n\t[-out <αρχείο εξόδου>]\n\t\tπροεπιλογή: εγγραφή στο stdout\n\t[-url <URL ρύθμισης πύλης>]\n\t\tπροεπιλογή: http://localhost/wps/config\n\t[-attempts <μέγιστος αριθμός προσπαθειών σύνδεσης>]\n\t\tπροεπιλογή: 1 προσπάθεια, καμία επανάληψη\n\t[-truststore <όνομα αρχείου αποθήκευσης δημόσιων κλειδιών για HTTPS>]\n\t\tπροεπιλογή: $JAVA_HOME/lib/security/cacerts\n\t[-trustpwd <κωδικός πρόσβασης αρχείου αποθήκευσης δημόσιων κλειδιών για HTTPS>]\n\t\tπροεπιλογή: <empty>\n\t[-trusttype <είδος αρχείου αποθήκευσης δημόσιων κλειδιών για HTTPS>]\n\t\tπροεπιλογή: jks\n\t[-keystore <όνομα αρχείου αποθήκευσης κλειδιών για HTTPS>]\n\t\tπροεπιλογή: $JAVA_HOME/lib/security/cacerts\n\t[-keypwd <κωδικός πρόσβασης αρχείου αποθήκευσης κλειδιών για HTTPS>]\n\t\tπροεπιλογή: <empty>\n\t[-keytype <είδος αρχείου αποθήκευσης κλειδιών για HTTPS>]\n\t\tπροεπιλογή: jks\n\t[-credentialexport]\n\t\tεπιτρέπει την εξαγωγή και εισαγωγή  μυστικών στοιχείων ταυτότητας\n\t[-protocol <πρωτόκολλο>]\n\t\tεπιλέγει το πρωτόκολλο (αν πρόκειται για διεύθυνση URL ρύθμισης\n\t\tκαθορίστε https:, διαφορετικά αυτή η παράμετρος αγνοείται).\n\t\tπροεπιλογή: SSL\n\t[-encryptionPassphrase <φράση πρόσβασης>]\n\t\tφράση πρόσβασης για κρυπτογράφηση και αποκρυπτογράφηση στοιχείων ταυτότητας\n\t[-echo]\n\t\tαπλή επιστροφή δεδομένων εισόδου αντί για επεξεργασία"},
		{"fileInMsg",			"EJPXB0002I: Ανάγνωση αρχείου εισόδου {0}"},
		{"fileInError",			"EJPXB0003E: Προέκυψε σφάλμα κατά την ανάγνωση του αρχείου."},
		{"fileOutMsg",			"EJPXB0004I: Εγγραφή στο αρχείο εξόδου {0}"},
		{"fileOutError",		"EJPXB0005E: Παρουσιάστηκε σφάλμα κατά την εγγραφή των δεδομένων εξόδου."},
		{"urlMsg",				"EJPXB0006I: Σύνδεση με τη διεύθυνση URL {0}"},
		{"urlError",			"EJPXB0007E: Η διεύθυνση URL ρύθμισης πύλης δεν είναι έγκυρη."},
		{"connRetry",			"EJPXB0008I: Επανάληψη προσπάθειας σύνδεσης: ({0,number,integer} από {1,number,integer})"},
		{"connFailed",			"EJPXB0009E: Δεν ήταν δυνατή η σύνδεση με την πύλη."},
		{"sendError",			"EJPXB0010E: Προέκυψε σφάλμα κατά την αποστολή της αίτησης."},
		{"reqOk",				"EJPXB0011I: Η αίτηση έγινε αποδεκτή."},
		{"reqError",			"EJPXB0012E: Η αίτηση XMLAccess απέτυχε με κωδικό κατάστασης http {0}."},
		{"recieveError",		"EJPXB0013E: Προέκυψε σφάλμα κατά την παραλαβή της απόκρισης."},
		{"attributeMissing",	"EJPXB0014E: Απαιτούνται τα ακόλουθα γνωρίσματα: in, user, password."},
		{"errorOnServer",		"EJPXB0015E: Η απόκριση του εξυπηρετητή δηλώνει ότι υπάρχει σφάλμα."}, 
		{"errorOnClient",		"EJPXB0016E: Προέκυψε σφάλμα στον πελάτη: {0}"}, 
		{"fileNotFoundError", 	"EJPXB0017E: Το αρχείο {0} δεν εντοπίστηκε."}, 
		{"fileLockedError",		"EJPXB0018E: Το αρχείο {0} έχει κλειδωθεί από άλλη διεργασία."},
		{"errorInFile",			"EJPXB0019E: Η απόκριση του εξυπηρετητή δηλώνει ότι υπάρχει σφάλμα. Για την κατάσταση και τις λεπτομέρειες του σφάλματος XmlAccess, ανατρέξτε στο αρχείο {0}."},
		{"completedSuccessfully","EJPXB0020I: Η επεξεργασία της αίτησης από τον εξυπηρετητή ήταν επιτυχής."},
		{"warningOnServer",		"EJPXB0021W: Η επεξεργασία της αίτησης από τον εξυπηρετητή ήταν επιτυχής αλλά εντοπίστηκαν προειδοποιήσεις."},
		{"warningInFile",		"EJPXB0022W: Η επεξεργασία της αίτησης από τον εξυπηρετητή ήταν επιτυχής αλλά εντοπίστηκαν προειδοποιήσεις. Για λεπτομέρειες σχετικά με τις προειδοποιήσεις XmlAccess, ανατρέξτε στο αρχείο {0}."},
		{"askForCredential",	"EJPXB0023I: Η σύνδεση απαιτεί εξακρίβωση στοιχείων. Πληκτρολογήστε όνομα χρήστη και κωδικό πρόσβασης."},
		{"askForUsername",		"EJPXB0024I: Καταχωρήστε το όνομα χρήστη:"},
		{"askForPassword",		"EJPXB0025I: Καταχωρήστε τον κωδικό πρόσβασης:"},
		{"errorNoValue",		"EJPXB0026E: Η ιδιότητα {0} στο αρχείο {1} δεν υπάρχει ή δεν διαθέτει τιμή."},
		{"errorNoBackup",		"EJPXB0027E: Δεν είναι δυνατή η δημιουργία αρχείου εφεδρικού αντιγράφου {0}"},
		{"errorNoSave",			"EJPXB0028I: Δεν είναι δυνατή η αποθήκευση του κρυπτογραφημένου κωδικού πρόσβασης στο αρχείο ιδιοτήτων {0}"},
	};

	/**
	 * ListResourceBundle calls this method to build its key lookup.
	 */
	@Override
	public Object[][] getContents() {
		// Returns the shared static array itself rather than a copy, so neither callers nor the
		// bundle may change its rows.
		return resources;
	}
}
