/*
 * Supplies Greek text that overrides the base English text for the same seven error keys when
 * ResourceBundle resolves a Greek locale.
 */
package com.ibm.wps.processintegration.messages.resources;

import java.util.ListResourceBundle;

public class Messages_el extends ListResourceBundle {
	public Object[][] getContents() {
		return resources;
	}

	/**
	 * Only the message text is translated; the keys and EJPTI ids stay identical to the base
	 * bundle so the constants in the messages Messages class resolve here.
	 */
	private static final Object[][] resources = {
			{
					"ERROR_COMMUNICATION_EXCEPTION",
					"EJPTI0001E: Προέκυψε κάποια εξαίρεση επικοινωνίας κατά τη σύνδεση με τον υποκείμενο πόρο." },
			{
					"ERROR_CREATE_EXCEPTION",
					"EJPTI0002E: Απέτυχε η δημιουργία της υποκείμενης οντότητας EJB." },
			{
					"ERROR_NAMING_EXCEPTION",
					"EJPTI0003E: Προέκυψε κάποιο σφάλμα κατά την ανάλυση ενός ονόματος JNDI." },
			{
					"ERROR_COULD_NOT_DELETE_PAGE",
					"EJPTI0004E: Δεν ήταν δυνατή η διαγραφή της προσωρινής σελίδας." },
			{
					"ERROR_COULD_NOT_SET_SELECTION",
					"EJPTI0005E: Δεν ήταν δυνατή η ανακατεύθυνση της επιλογής." },
			{
					"ERROR_IO_EXCEPTION",
					"EJPTI0006E: Προέκυψε κάποια εξαίρεση IOException." },
			{
					"ERROR_MODEL_EXCEPTION",
					"EJPTI0007E: Προέκυψε κάποια εξαίρεση ModelException." }, };
}
