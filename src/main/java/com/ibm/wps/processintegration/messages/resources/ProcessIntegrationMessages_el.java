/*
 * Supplies the Greek texts for the seven process integration error keys. ResourceBundle.getBundle
 * chooses this class for the el locale and resolves any key missing here from the base bundle.
 */
package com.ibm.wps.processintegration.messages.resources;

import java.util.ListResourceBundle;

public class ProcessIntegrationMessages_el extends ListResourceBundle
{

    /**
     * Each key matches a message code key, and each text starts with that code's EJPTI id; the
     * Greek characters are written directly, so the compiler has to read the source in a matching
     * encoding.
     */
    private static final Object resources[][] = {
        {
            "ERROR_COMMUNICATION_EXCEPTION", "EJPTI0001E: Προέκυψε κάποια εξαίρεση επικοινωνίας κατά τη σύνδεση με τον υποκείμενο πόρο."
        }, {
            "ERROR_COULD_NOT_DELETE_PAGE", "EJPTI0004E: Δεν ήταν δυνατή η διαγραφή της προσωρινής σελίδας."
        }, {
            "ERROR_COULD_NOT_SET_SELECTION", "EJPTI0005E: Δεν ήταν δυνατή η ανακατεύθυνση της επιλογής."
        }, {
            "ERROR_CREATE_EXCEPTION", "EJPTI0002E: Απέτυχε η δημιουργία της υποκείμενης οντότητας EJB."
        }, {
            "ERROR_IO_EXCEPTION", "EJPTI0006E: Προέκυψε κάποια εξαίρεση IOException."
        }, {
            "ERROR_MODEL_EXCEPTION", "EJPTI0007E: Προέκυψε κάποια εξαίρεση ModelException."
        }, {
            "ERROR_NAMING_EXCEPTION", "EJPTI0003E: Προέκυψε κάποιο σφάλμα κατά την ανάλυση ενός ονόματος JNDI."
        }
    };

    /**
     * ResourceBundle instantiates this class by reflection, so it needs a public no-argument
     * constructor.
     */
    public ProcessIntegrationMessages_el()
    {
    }

    /**
     * Returns the shared static array that ListResourceBundle reads to build its lookup.
     */
    public Object[][] getContents()
    {
        return resources;
    }

}
