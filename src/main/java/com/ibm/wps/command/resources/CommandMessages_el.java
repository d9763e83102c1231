/*
 * Supplies the Greek texts of the command error messages, mapping each fixed key to a pattern that
 * starts with an EJPEB message code. ResourceBundle.getBundle picks this class through the _el
 * suffix on its name and creates it with the no-argument constructor. The ListResourceBundle base
 * then reads getContents to answer key lookups.
 */
package com.ibm.wps.command.resources;

import java.util.ListResourceBundle;

public class CommandMessages_el extends ListResourceBundle
{
	/**
	 * Must stay public and take no parameters, because ResourceBundle.getBundle creates bundle
	 * classes by reflection through such a constructor.
	 */
	public CommandMessages_el()
	{
		super();
	}

	/**
	 * Returns the shared static table itself on each call, and the base class reads it to fill its
	 * own key map when the first lookup happens.
	 */
	public Object[][] getContents()
	{
		return resources;
	}

	/**
	 * Each row pairs a key with a java.text.MessageFormat pattern, and the key's trailing digit
	 * matches its placeholder count. For example, RETRIEVAL_OF_REALMS_FAILED_0 takes no arguments,
	 * while CANNOT_DELETE_GROUP_USER_2 takes {0} and {1}. Keys and leading codes are the same as
	 * in the other locale classes, so only the text after the code changes with the language.
	 */
	private static final Object[][] resources = {
		{"CANNOT_DELETE_GROUP_USER_2","EJPEB0703E: {0}: Δεν εντοπίστηκε η ομάδα ή ο χρήστης {1} για διαγραφή."},
		{"CANNOT_LOCATE_GROUP_2","EJPEB0705E: {0}: Δεν εντοπίστηκε η ομάδα {1}. Η ταυτότητα δεν είναι μοναδική."},
		{"CANNOT_LOCATE_GROUP_USER_2","EJPEB0706E: {0}: Δεν εντοπίστηκε η ομάδα ή ο χρήστης {1} για ενημέρωση."},
		{"ERROR_USER_ACCESS","EJPEB0802E: Παρουσιάστηκε σφάλμα κατά τον έλεγχο των δικαιωμάτων πρόσβασης του χρήστη."},
		{"EXCEPTION_0","EJPEB0002E: Παρουσιάστηκε εξαίρεση."},
		{"EXCEPTION_1","EJPEB0003E: {0}: Παρουσιάστηκε εξαίρεση."},
		{"FAILED_WHILE_CALLING_PAC_1","EJPEB0700E: {0}: Η εντολή απέτυχε κατά την κλήση PAC."},
		{"FAILED_WHILE_STORING_USER_1","EJPEB0701E: {0}: Η εντολή απέτυχε κατά την αποθήκευση των δεδομένων του χρήστη."},
		{"GROUP_CN_INVALID_1","EJPEB0707E: {0}: Το όνομα ''cn'' της ομάδας που θα δημιουργηθεί δεν είναι έγκυρο. Ελέγξτε τους χαρακτήρες που καταχωρήσατε."},
		{"MISSING_ACCESS_RIGHTS_1","EJPEB0006E: {0}: Δεν υπάρχουν δικαιώματα πρόσβασης."},
		{"MISSING_INPUT_PARAMETER_1","EJPEB0005E: {0}: Δεν υπάρχει παράμετρος εισόδου."},
		{"MISSING_PARAMETER_1","EJPEB0612E: Η παράμετρος {0} δεν υπάρχει."},
		{"MISSING_PARAM_1","EJPEB0360E: {0}: Μια παράμετρος δεν υπάρχει. Δεν είναι δυνατό να εκτελεστεί η εντολή."},
		{"MISSING_USER_PARAM_1","EJPEB0702E: {0}: Δεν υπάρχει παράμετρος εισόδου για το χρήστη."},
		{"NOT_AUTHORIZED_USER","EJPEB0801E: Ο χρήστης δεν έχει εξουσιοδότηση"},
		{"NOT_USER_SET","EJPEB0800E: Δεν ορίστηκε χρήστης στην εντολή."},
		{"NO_RESULT_1","EJPEB0361E: {0}: Η εκτέλεση απέτυχε: Δεν υπάρχει διαθέσιμη συλλογή αποτελεσμάτων."},
		{"RETRIEVAL_OF_REALMS_FAILED_0","EJPEB0711E: Απέτυχε η ανάκτηση των καθορισμένων τομέων εμβέλειας από το WMM."},
		{"UNABLE_RETRIVE_ATTRIBUTES_1","EJPEB0704E: {0}: Δεν είναι δυνατή η ανάκτηση γνωρισμάτων."},
		{"UNIQUENAME_ALREADY_EXISTS_2","EJPEB0001E: {0}: Το όνομα {1} που προσδιορίστηκε υπάρχει ήδη."},
		{"UNKNOWN_EXCEPTION_1","EJPEB0004E: Παρουσιάστηκε άγνωστη εξαίρεση: {0}"},
		{"USER_PWD_INVALID_1","EJPEB0710E: {0}: Η τιμή για τον κωδικό πρόσβασης δεν είναι έγκυρη. Ελέγξτε τους χαρακτήρες που καταχωρήσατε."},
		{"USER_UID_INVALID_1","EJPEB0709E: {0}: Η τιμή για την ταυτότητα χρήστη δεν είναι έγκυρη. Ελέγξτε τους χαρακτήρες που καταχωρήσατε."},
		{"USER_UID_PWD_INVALID_1","EJPEB0708E: {0}: Οι τιμές για την ταυτότητα χρήστη και τον κωδικό πρόσβασης δεν είναι έγκυρες. Ελέγξτε τους χαρακτήρες που καταχωρήσατε."},
	} /* End of resources */;
}
