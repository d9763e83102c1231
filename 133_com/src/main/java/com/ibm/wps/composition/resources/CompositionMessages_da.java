/*
 * Supplies the Danish wording of the portal's page, portlet and navigation error messages as a
 * ListResourceBundle. ResourceBundle.getBundle picks this class for a Danish locale, creates it
 * through the public no-argument constructor, and then asks getContents for the key-to-message
 * table. Each message begins with a message identifier, and its {n} placeholders are filled by the
 * caller with values such as an object ID, a portlet, a target state or a reason.
 */
package com.ibm.wps.composition.resources;

import java.util.ListResourceBundle;

/**
 * Keeps no state of its own. ListResourceBundle builds its lookup map from the array that
 * getContents returns, and any key missing here is looked up in the parent bundle instead.
 */
public class CompositionMessages_da extends ListResourceBundle
{
    /**
     * Must stay public and take no arguments, because ResourceBundle.getBundle creates the bundle
     * reflectively. It has nothing to set up, since the table is static.
     */
    public CompositionMessages_da()
    {
    }

    /**
     * ListResourceBundle calls this when it first needs a value and loads the pairs into its own
     * map. A null key or a null value in any row makes that load fail with a NullPointerException.
     */
    public Object[][] getContents()
    {
        // Returns the shared static array itself, not a copy, so every instance hands back the
        // same table.
        return resources;
    }

    private static final Object resources[][] = {
        {
            "COULD_NOT_FIND_ALL_PORTLETS_0", "EJPEF0002E: Kan ikke finde alle miniportaler under indl\u00E6sning af side."
        }, {
            "ERROR_WHILE_ASSEMBLING_2", "EJPEF0003E: Der er opst\u00E5et en fejl under overs\u00E6ttelse af siden med objekt-id {0}. \u00C5rsag: {1}."
        }, {
            "COMPONENT_UNEXPECTED_ERROR_1", "EJPEF0007E: Der er opst\u00E5et en fejl i komponentgengivelsen. \u00C5rsag: {0}."
        }, {
            "NODE_FACTORY_0", "EJPEF0013E: Fejl i nodefabrik."
        }, {
            "IMAGE_UNEXPECTED_ERROR_1", "EJPEF0009E: Der er opst\u00E5et en fejl i billedgengivelsen. \u00C5rsag: {0}."
        }, {
            "CONTROL_UNEXPECTED_ERROR_1", "EJPEF0008E: Der er opst\u00E5et en fejl i kontrolgengivelsen. \u00C5rsag: {0}."
        }, {
            "PORTLET_NODES_UNEXPECTED_ERROR_1", "EJPEF0011E: Der er opst\u00E5et en fejl under hentning af miniportalnoder. \u00C5rsag: {0}."
        }, {
            "MENU_TREE_0", "EJPEF0012E: Der er opst\u00E5et en fejl under kald til menutr\u00E6struktur i miniportal."
        }, {
            "CANNOT_INCLUDE_PORTLET_TITLE_2", "EJPEF0015E: Ejeren af miniportalen kan ikke medtage titlen p\u00E5 miniportalen med id''en {0}. \u00C5rsag: {1}."
        }, {
            "CANNOT_LOAD_PAGE_2", "EJPEF0001E: Kan ikke indl\u00E6se side med objekt-id {0}. \u00C5rsag: {1}."
        }, {
            "CANNOT_LOAD_ALL_ALLOWED_PORTLETS_1", "EJPEF0014E: Kan ikke indl\u00E6se alle tilladte miniportaler. \u00C5rsag: {0}."
        }, {
            "PAC_NO_ACCESS_1", "EJPEF0005E: Kan ikke f\u00E5 adgang til styring af adgangstilladelse. \u00C5rsag: {0}."
        }, {
            "ERROR_WHILE_COMPONENT_INIT_2", "EJPEF0004E: Der er opst\u00E5et en fejl under initialisering af komponenten med objekt-id {0}. \u00C5rsag: {1}."
        }, {
            "HASSELECTABLE_CONTENT_ERROR_2", "EJPEF0010E: Der er opst\u00E5et en fejl under bestemmelse af det valgbare indhold i en indholdsmodel med markup-sprog {0}. \u00C5rsag: {1}."
        }, {
            "CANNOT_FIND_CURRENT_SELECTION_0", "EJPEF0017E: Der er ingen tilg\u00E6ngelige valgmuligheder i \u00F8jeblikket."
        }, {
            "CANNOT_DETERMINE_JSR168_COMPLIANCE_1", "EJPEF0016W: Kan ikke afg\u00F8re, om miniportalen med id {0} overholder JSR168."
        }, {
            "CANNOT_CREATE_CHANGE_EXPAND_STATE_URL_3", "EJPEF0018E: Den URL, der skal \u00E6ndre udvidelsestilstanden for navigeringsnode {0} til {1}, kan ikke oprettes. \u00C5rsag: {2}"
        }, {
            "CANNOT_CHANGE_PORTLET_MODE_3", "EJPEF0020E: Miniportaltilstanden for miniportal {0} kan ikke \u00E6ndres til {1}. \u00C5rsag: {2}"
        }, {
            "CANNOT_CREATE_CHANGE_WINDOW_STATE_URL_3", "EJPEF0022E: Den URL, der skal \u00E6ndre vinduestilstanden for miniportal {0} til {1}, kan ikke oprettes. \u00C5rsag: {2}"
        }, {
            "CANNOT_CREATE_CHANGE_PORTLET_MODE_URL_3", "EJPEF0019E: Den URL, der skal \u00E6ndre miniportaltilstanden for miniportal {0} til {1}, kan ikke oprettes. \u00C5rsag: {2}"
        }, {
            "CANNOT_CREATE_CHANGE_SELECTION_URL_2", "EJPEF0024E: Den URL, der skal \u00E6ndre valget til {0}, kan ikke oprettes. \u00C5rsag: {1}"
        }, {
            "CANNOT_CHANGE_WINDOW_STATE_3", "EJPEF0023E: Vinduestilstanden for miniportal {0} kan ikke \u00E6ndres til {1}. \u00C5rsag: {2}"
        }, {
            "CANNOT_CREATE_CHANGE_PAGE_LOOP_URL_4", "EJPEF0021E: Den URL, der skal \u00E6ndre de synlige sideskilleblade for navigeringstrin {0} til indeks {1} og synlig skillebladsst\u00F8rrelse {2}, kan ikke oprettes. \u00C5rsag: {3}"
        }
    };

}
