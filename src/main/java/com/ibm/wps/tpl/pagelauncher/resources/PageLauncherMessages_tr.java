/*
 * Gives Turkish wording for the page launcher's error messages in a ListResourceBundle. It uses
 * the same eleven keys as the other locale files, and each value is prefixed with its EJPTG code.
 * The _tr suffix lets ResourceBundle.getBundle pick it for a Turkish locale. getContents feeds the
 * table to the superclass, which answers getString and getObject calls from it.
 */
package com.ibm.wps.tpl.pagelauncher.resources;

import java.util.ListResourceBundle;

/**
 * The bundle is created by reflection through the bundle naming rules, so it needs a public
 * no-argument constructor, which the compiler supplies here.
 */
public class PageLauncherMessages_tr extends ListResourceBundle {

    /**
     * Each call returns the same array object rather than building a new one.
     */
    public Object[][] getContents() {
        return resources;
    }

    /**
     * Row order does not affect lookup, which goes by key. For example,
     * getString("ERROR_COULD_NOT_DELETE_PAGE") returns the text starting "EJPTG6006E:" wherever
     * that row sits. If a key appeared twice, only one of its values would be reachable.
     */
    private static final Object[][] resources = {
            
 // Message for ERROR_DYNAMICNODE_COULD_NOT_BE_DETERMINED
 {"ERROR_DYNAMICNODE_COULD_NOT_BE_DETERMINED", "EJPTG6001E: Eklenti noktas\u0131 kimli\u011Fiyle belirtilen devingen d\u00FC\u011F\u00FCm saptanamad\u0131."},

 // Message for ERROR_EXTENSIONPOINTID_DOES_NOT_REFER_TO_DYNAMIC_NODE
 {"ERROR_EXTENSIONPOINTID_DOES_NOT_REFER_TO_DYNAMIC_NODE", "EJPTG6000E: Belirtilen eklenti noktas\u0131 kimli\u011Fi devingen bir d\u00FC\u011F\u00FCme g\u00F6nderme yapm\u0131yor."},

 // Message for ERROR_MODEL_EXCEPTION
 {"ERROR_MODEL_EXCEPTION", "EJPTG6003E: Bir i\u00E7erik modeli al\u0131namad\u0131."},

 // Message for ERROR_SERVICE_INIT_EXCEPTION
 {"ERROR_SERVICE_INIT_EXCEPTION", "EJPTG6004E: Hizmet kullan\u0131ma haz\u0131rlanamad\u0131."},

 // Message for ERROR_COULD_NOT_LAUNCH_PAGE
 {"ERROR_COULD_NOT_LAUNCH_PAGE", "EJPTG6005E: Ge\u00E7ici sayfa ba\u015Flat\u0131lamad\u0131."},

 // Message for ERROR_COULD_NOT_DELETE_PAGE
 {"ERROR_COULD_NOT_DELETE_PAGE", "EJPTG6006E: Ge\u00E7ici sayfa silinemedi."},

 // Message for ERROR_COULD_NOT_CALL_EXISTS_PAGE
 {"ERROR_COULD_NOT_CALL_EXISTS_PAGE", "EJPTG6007E: Ge\u00E7ici sayfan\u0131n varl\u0131\u011F\u0131 saptanamad\u0131."},

 // Message for ERROR_COULD_NOT_CALL_GETLAUNCHED_PAGES
 {"ERROR_COULD_NOT_CALL_GETLAUNCHED_PAGES", "EJPTG6008E: Verili sayfa tan\u0131mlamas\u0131 sayfas\u0131 i\u00E7in ba\u015Flat\u0131lan sayfalar saptanamad\u0131."},

 // Message for ERROR_COULD_NOT_CALL_GET_PAGES
 {"ERROR_COULD_NOT_CALL_GET_PAGES", "EJPTG6009E: Verili eklenti noktas\u0131 i\u00E7in, ba\u015Flat\u0131lan sayfalar saptanamad\u0131."},

 // Message for ERROR_PAGE_DOES_NOT_EXIST
 {"ERROR_PAGE_DOES_NOT_EXIST", "EJPTG6011E: Varolmayan bir sayfay\u0131 (genellikle nesne kimli\u011Fiyle belirtilir) arama giri\u015Fiminde bulunuldu."},

 // Message for ERROR_PARAMETER_NULL
 {"ERROR_PARAMETER_NULL", "EJPTG6010E: Bir komut, izin verilmeyen yerlerde bo\u015F de\u011Ferli de\u011Fi\u015Ftirgelerle \u00E7a\u011Fr\u0131ld\u0131."},

    };

}
