/*
 * Provides Swedish error texts for the page launcher through a ListResourceBundle keyed by eleven
 * constant names. Each value puts an EJPTG code ahead of the sentence. ResourceBundle.getBundle
 * loads it for Swedish locales by its _sv suffix, and lookups fall back to the parent bundle for
 * keys not listed here.
 */
package com.ibm.wps.tpl.pagelauncher.resources;

import java.util.ListResourceBundle;

/**
 * If a key is missing and no parent supplies it, getString throws MissingResourceException, so a
 * new key must be added here or in a parent.
 */
public class PageLauncherMessages_sv extends ListResourceBundle {

    /**
     * ListResourceBundle calls this when it first needs the entries; later lookups read its own
     * map, not this array.
     */
    public Object[][] getContents() {
        return resources;
    }

    private static final Object[][] resources = {
            
 // Message for ERROR_DYNAMICNODE_COULD_NOT_BE_DETERMINED
 {"ERROR_DYNAMICNODE_COULD_NOT_BE_DETERMINED", "EJPTG6001E: Den dynamiska noden f\u00F6r till\u00E4ggspunkts-IDt kunde inte best\u00E4mmas."},

 // Message for ERROR_EXTENSIONPOINTID_DOES_NOT_REFER_TO_DYNAMIC_NODE
 {"ERROR_EXTENSIONPOINTID_DOES_NOT_REFER_TO_DYNAMIC_NODE", "EJPTG6000E: Angivet till\u00E4ggspunkts-ID refererar inte till en dynamisk nod."},

 // Message for ERROR_MODEL_EXCEPTION
 {"ERROR_MODEL_EXCEPTION", "EJPTG6003E: Systemet kunde inte f\u00E5 fram en inneh\u00E5llsmodell."},

 // Message for ERROR_SERVICE_INIT_EXCEPTION
 {"ERROR_SERVICE_INIT_EXCEPTION", "EJPTG6004E: Tj\u00E4nsten kunde inte initieras."},

 // Message for ERROR_COULD_NOT_LAUNCH_PAGE
 {"ERROR_COULD_NOT_LAUNCH_PAGE", "EJPTG6005E: Den tillf\u00E4lliga sidan kunde inte startas."},

 // Message for ERROR_COULD_NOT_DELETE_PAGE
 {"ERROR_COULD_NOT_DELETE_PAGE", "EJPTG6006E: Den tillf\u00E4lliga sidan kunde inte tas bort."},

 // Message for ERROR_COULD_NOT_CALL_EXISTS_PAGE
 {"ERROR_COULD_NOT_CALL_EXISTS_PAGE", "EJPTG6007E: Det gick inte att avg\u00F6ra om den tillf\u00E4lliga sidan finns."},

 // Message for ERROR_COULD_NOT_CALL_GETLAUNCHED_PAGES
 {"ERROR_COULD_NOT_CALL_GETLAUNCHED_PAGES", "EJPTG6008E: Startade sidor f\u00F6r den givna definitionssidan kunde inte best\u00E4mmas."},

 // Message for ERROR_COULD_NOT_CALL_GET_PAGES
 {"ERROR_COULD_NOT_CALL_GET_PAGES", "EJPTG6009E: Startade sidor f\u00F6r den givna till\u00E4ggspunkten kunde inte best\u00E4mmas."},

 // Message for ERROR_PAGE_DOES_NOT_EXIST
 {"ERROR_PAGE_DOES_NOT_EXIST", "EJPTG6011E: Du har f\u00F6rs\u00F6kt s\u00F6ka efter en sida (som oftast refereras till medobjekt-ID) som inte finns."},

 // Message for ERROR_PARAMETER_NULL
 {"ERROR_PARAMETER_NULL", "EJPTG6010E: Ett kommando har anropats med NULL-parametrar, vilket inte \u00E4r till\u00E5tet"},

    };

}
