/*
 * Supplies the German texts for the seven process integration error keys. ResourceBundle.getBundle
 * picks this class for the de locale, including regional variants that have no bundle class of
 * their own, and otherwise falls back to the base bundle.
 */
package com.ibm.wps.processintegration.messages.resources;

import java.util.ListResourceBundle;

public class ProcessIntegrationMessages_de extends ListResourceBundle
{

    /**
     * Each key must equal a message code key. Every text starts with the same EJPTI id, and the
     * exception names are kept in parentheses after the German wording.
     */
    private static final Object resources[][] = {
        {
            "ERROR_COMMUNICATION_EXCEPTION", "EJPTI0001E: Bei der Verbindung mit einer zu Grunde liegenden Ressource traten einige Kommunikationsausnahmebedingungen auf."
        }, {
            "ERROR_COULD_NOT_DELETE_PAGE", "EJPTI0004E: Temporäre Seite konnte nicht gelöscht werden."
        }, {
            "ERROR_COULD_NOT_SET_SELECTION", "EJPTI0005E: Umleitungsauswahl konnte nicht gesetzt werden."
        }, {
            "ERROR_CREATE_EXCEPTION", "EJPTI0002E: Die Erstellung der zu Grunde liegenden EJB-Einheit ist fehlgeschlagen."
        }, {
            "ERROR_IO_EXCEPTION", "EJPTI0006E: Es ist eine E/A-Ausnahmebedingung (IOException) aufgetreten."
        }, {
            "ERROR_MODEL_EXCEPTION", "EJPTI0007E: Es ist eine Modell-Ausnahmebedingung (ModelException) aufgetreten."
        }, {
            "ERROR_NAMING_EXCEPTION", "EJPTI0003E: Bei der Auflösung eines JNDI-Namens ist ein Fehler aufgetreten."
        }
    };

    /**
     * Kept public and without arguments because ResourceBundle instantiates the class by
     * reflection.
     */
    public ProcessIntegrationMessages_de()
    {
    }

    /**
     * Returns the shared static array that ListResourceBundle uses to build its lookup; no copy is
     * made.
     */
    public Object[][] getContents()
    {
        return resources;
    }

}
