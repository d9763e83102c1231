/*
 * Supplies Greek texts for the page launcher's error messages as a ListResourceBundle that
 * ResourceBundle.getBundle returns for a Greek locale. The inherited lookup reads the table
 * through getContents, maps each key to its text and serves getString calls from that map.
 */
package com.ibm.wps.tpl.pagelauncher.resources;

import java.util.ListResourceBundle;

public class PageLauncherMessages_el extends ListResourceBundle
{
	/**
	 * Returns the same static table each time; the base class copies its rows into the lookup map.
	 */
	public Object[][] getContents() {
		return resources;
	}

	/**
	 * Each row is a key then its text; keys must match the other language bundles exactly, and
	 * each text keeps its EJPTG code.
	 */
	private static final Object[][] resources = {
		{ "ERROR_DYNAMICNODE_COULD_NOT_BE_DETERMINED",
			"EJPTG6001E: Δεν μπορεί να προσδιοριστεί ο δυναμικός κόμβος " +
			"που καθορίζεται από την ταυτότητα σημείου προέκτασης." },
		{ "ERROR_EXTENSIONPOINTID_DOES_NOT_REFER_TO_DYNAMIC_NODE",
			"EJPTG6000E: Η ταυτότητα σημείου προέκτασης που καθορίστηκε δεν παραπέμπει " +
			"σε δυναμικό κόμβο." },
		{ "ERROR_MODEL_EXCEPTION",
			"EJPTG6003E: Δεν ήταν δυνατή η ανάκτηση μοντέλου περιεχομένου." },
		{ "ERROR_SERVICE_INIT_EXCEPTION",
			"EJPTG6004E: Δεν ήταν δυνατή η απόδοση αρχικών τιμών στην υπηρεσία." },
		{ "ERROR_COULD_NOT_LAUNCH_PAGE",
			"EJPTG6005E: Δεν ήταν δυνατή η ενεργοποίηση της προσωρινής σελίδας." },
		{ "ERROR_COULD_NOT_DELETE_PAGE",
			"EJPTG6006E: Δεν ήταν δυνατή η διαγραφή της προσωρινής σελίδας." },
		{ "ERROR_COULD_NOT_CALL_EXISTS_PAGE",
			"EJPTG6007E: Δεν μπορεί να επιβεβαιωθεί η ύπαρξη της " +
			"προσωρινής σελίδας." },
		{ "ERROR_COULD_NOT_CALL_GETLAUNCHED_PAGES",
			"EJPTG6008E: Δεν μπορούν να προσδιοριστούν οι σελίδες " +
			"που ενεργοποιήθηκαν για τον καθορισμένο ορισμό σελίδας." },
		{ "ERROR_COULD_NOT_CALL_GET_PAGES",
			"EJPTG6009E: Δεν μπορούν να προσδιοριστούν οι σελίδες " +
			"που ενεργοποιήθηκαν για το καθορισμένο σημείο προέκτασης." },
		{ "ERROR_PARAMETER_NULL",
			"EJPTG6010E: Έγινε κλήση μιας εντολής χωρίς παραμέτρους ενώ αυτό " +
			"δεν επιτρέπεται." },
		{ "ERROR_PAGE_DOES_NOT_EXIST",
			"EJPTG6011E: Επιχειρήθηκε η αναζήτηση μιας σελίδας " + "(συνήθως προσδιορίζεται με την ταυτότητα αντικειμένων της) η οποία δεν υπάρχει." },

	};
}
