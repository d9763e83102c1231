/*
 * Supplies the Greek texts for the page-launching transformation's error messages as a
 * ListResourceBundle. ResourceBundle.getBundle chooses it for a Greek locale through the _el
 * suffix on the base name it shares with the other language bundles. The inherited getString finds
 * a text by key in the pairs that getContents returns. Each text starts with the same EJPTQ code
 * that the other bundles give that key, so support logs match across languages.
 */
package com.ibm.wps.transformation.pagelaunching.resources;

import java.util.ListResourceBundle;

/**
 * Needs to stay public with its implicit no-argument constructor, since ResourceBundle.getBundle
 * instantiates bundle classes by reflection.
 */
public class TransformationMessages_el extends ListResourceBundle
{
	/**
	 * Returns the shared static table directly; ListResourceBundle reads it once to build its
	 * lookup and then answers later requests from that.
	 */
	public Object [][] getContents()
	{
		return resources;
	}


	/**
	 * Key spelling must match the other bundles exactly; a key not found here is looked up in the
	 * parent bundle, if any, and otherwise getString throws MissingResourceException. The aligned
	 * spacing after each key is only layout and does not change any key or text.
	 */
	private static final Object[][] resources = { 
		{"ERROR_BASEPAGE_IS_NOT_OF_TYPE_CONTENTPAGE", "EJPTQ0008E: Η βασική σελίδα που καθορίζεται από την ταυτότητα ορισμού σελίδας δεν είναι σελίδα περιεχομένου."},
		{"ERROR_COULD_NOT_ADD_PAGE",                  "EJPTQ0000E: Δεν ήταν δυνατή η προσθήκη προσωρινής σελίδας."},
		{"ERROR_COULD_NOT_ADD_PORTLET",               "EJPTQ0001E: Δεν ήταν δυνατή η προσθήκη μικροεφαρμογής πύλης στην προσωρινή σελίδα που καθορίστηκε."},
		{"ERROR_COULD_NOT_CALL_EXISTS_PAGE",          "EJPTQ0002E: Δεν μπορεί να επιβεβαιωθεί η ύπαρξη της προσωρινής σελίδας που καθορίστηκε."},
		{"ERROR_COULD_NOT_CALL_GETLAUNCHED_PAGES",    "EJPTQ0003E: Δεν μπορούν να προσδιοριστούν οι σελίδες που ενεργοποιήθηκαν για την καθορισμένη βασική σελίδα."},
		{"ERROR_COULD_NOT_CALL_GET_PAGES",            "EJPTQ0012E: Δεν μπορούν να προσδιοριστούν οι προσωρινές σελίδες στο καθορισμένο σημείο προέκτασης."},
		{"ERROR_COULD_NOT_CREATE_CONTROL_NODE",       "EJPTQ0010E: Δεν ήταν δυνατή η δημιουργία κόμβου ελέγχου."},
		{"ERROR_COULD_NOT_DETERMINE_TITLES_AND_DESCRIPTIONS", "EJPTQ0006E: Δεν ήταν δυνατός ο προσδιορισμός τίτλων και περιγραφών."},
		{"ERROR_COULD_NOT_FIND_BASEPAGE",             "EJPTQ0007E: Δεν εντοπίστηκε η βασική σελίδα που ορίζεται από την ταυτότητα ορισμού μικροεφαρμογής πύλης."},
		{"ERROR_COULD_NOT_PERFORM_TRANSFORM_OPERATION", "EJPTQ0005E: Δεν είναι δυνατή η εκτέλεση της λειτουργίας μετασχηματισμού."},
		{"ERROR_COULD_NOT_TRANSFORM_NODE",            "EJPTQ0009E: Δεν ήταν δυνατός ο μετασχηματισμός του κόμβου."},
		{"ERROR_COULD_NOT_TRAVERSE_MODEL",            "EJPTQ0004E: Δεν είναι δυνατή η διέλευση από το μοντέλο."},
		{"ERROR_DATABACKEND_EXCEPTION",               "EJPTQ0014E: Παρουσιάστηκε εξαίρεση DataBackEndException."},
		{"ERROR_EXCEPTION",                           "EJPTQ0020E: Προέκυψε σφάλμα."},
		{"ERROR_FACTORY_EXCEPTION",                   "EJPTQ0015E: Προέκυψε εξαίρεση FactoryException."},
		{"ERROR_ILLEGAL_STATE_FOR_SETNAME_CALL",      "EJPTQ0017E: Η μέθοδος setName() στην κλάση TransientPreferenceImpl κλήθηκε σε μη έγκυρη κατάσταση."},
		{"ERROR_MODELFACTORY_EXCEPTION",              "EJPTQ0019E: Παρουσιάστηκε εξαίρεση ModelFactoryException."},
		{"ERROR_MODEL_EXCEPTION",                     "EJPTQ0018E: Προέκυψε εξαίρεση ModelException."},
		{"ERROR_NO_MORE_PAGES_CAN_BE_LAUNCHED",       "EJPTQ0011E: Δεν επιτρέπεται η ενεργοποίηση άλλων προσωρινών σελίδων."},
		{"ERROR_TRANSFORMATION_EXCEPTION",            "EJPTQ0016E: Παρουσιάστηκε εξαίρεση TransformationException."},
		{"ERROR_VALUE_FOR_MAX_LAUNCHABLE_PAGES_NOT_PARSABLE", "EJPTQ0013E: Η τιμή που καθορίστηκε για το μέγιστο αριθμό σελίδων που μπορούν να ενεργοποιηθούν δεν μπορεί να αναλυθεί ως ακέραιος αριθμός."}
	};	
}
