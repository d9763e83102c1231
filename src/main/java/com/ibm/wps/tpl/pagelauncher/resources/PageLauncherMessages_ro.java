/*
 * Holds Romanian text for the page launcher's error messages, as a ListResourceBundle that maps
 * the same eleven keys used by the other locale bundles to strings prefixed with an EJPTG code.
 * getBundle chooses it for a Romanian locale by its _ro suffix. getString then returns the entry
 * for a key without the caller knowing which locale served it.
 */
package com.ibm.wps.tpl.pagelauncher.resources;

import java.util.ListResourceBundle;

/**
 * The suffix names only a language, so this bundle also serves Romanian locales with a country,
 * such as ro_RO, when no more specific class exists.
 */
public class PageLauncherMessages_ro extends ListResourceBundle {

    /**
     * Every instance gets this one static table back; the superclass loads its rows into a lookup
     * map once.
     */
    public Object[][] getContents() {
        return resources;
    }

    /**
     * Keys are matched exactly and case-sensitively. The code before each colon, such as
     * EJPTG6004E, matches the code given for the same key in the other locale files.
     */
    private static final Object[][] resources = {
            
 // Message for ERROR_DYNAMICNODE_COULD_NOT_BE_DETERMINED
 {"ERROR_DYNAMICNODE_COULD_NOT_BE_DETERMINED", "EJPTG6001E: Nodul dinamic specificat de c\u0103tre ID-ul punctului extensiei nu a putut fi determinat."},

 // Message for ERROR_EXTENSIONPOINTID_DOES_NOT_REFER_TO_DYNAMIC_NODE
 {"ERROR_EXTENSIONPOINTID_DOES_NOT_REFER_TO_DYNAMIC_NODE", "EJPTG6000E: ID-ul punctului extensiei specificat nu se refer\u0103 la un nod dinamic."},

 // Message for ERROR_MODEL_EXCEPTION
 {"ERROR_MODEL_EXCEPTION", "EJPTG6003E: Sistemul nu a putut ob\u0163ine un model al con\u0163inututlui."},

 // Message for ERROR_SERVICE_INIT_EXCEPTION
 {"ERROR_SERVICE_INIT_EXCEPTION", "EJPTG6004E: The service could not be initialized."},

 // Message for ERROR_COULD_NOT_LAUNCH_PAGE
 {"ERROR_COULD_NOT_LAUNCH_PAGE", "EJPTG6005E: Pagina ocazional\u0103 nu a putut fi lansat\u0103 \u00een execu\u0163ie."},

 // Message for ERROR_COULD_NOT_DELETE_PAGE
 {"ERROR_COULD_NOT_DELETE_PAGE", "EJPTG6006E: Pagina ocazional\u0103 nu a putut fi \u015ftears\u0103."},

 // Message for ERROR_COULD_NOT_CALL_EXISTS_PAGE
 {"ERROR_COULD_NOT_CALL_EXISTS_PAGE", "EJPTG6007E: Nu a putut fi determinat motivul existen\u0163ei paginii ocazionale."},

 // Message for ERROR_COULD_NOT_CALL_GETLAUNCHED_PAGES
 {"ERROR_COULD_NOT_CALL_GETLAUNCHED_PAGES", "EJPTG6008E: Paginile lansate \u00een execu\u0163ie pentru pagina defini\u0163iei a paginii date nu a putut fi determinat\u0103."},

 // Message for ERROR_COULD_NOT_CALL_GET_PAGES
 {"ERROR_COULD_NOT_CALL_GET_PAGES", "EJPTG6009E: Paginile lansate \u00een execu\u0163ie pentru punctul extensiei dat nu a putut fi determinat."},

 // Message for ERROR_PAGE_DOES_NOT_EXIST
 {"ERROR_PAGE_DOES_NOT_EXIST", "EJPTG6011E: A fost \u00EEncercat\u0103 c\u0103utarea unei pagini (referit\u0103 de obicei de c\u0103tre ID-ul obiectului s\u0103u) care nu exist\u0103."},

 // Message for ERROR_PARAMETER_NULL
 {"ERROR_PARAMETER_NULL", "EJPTG6010E: A fost invocat\u0103 o comand\u0103 cu parametri nuli \u00een locuri unde nu este permis."},

    };

}
