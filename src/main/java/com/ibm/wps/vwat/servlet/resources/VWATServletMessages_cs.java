/*
 * Supplies the Czech texts for the servlet's error messages as a ListResourceBundle, chosen by
 * ResourceBundle.getBundle for a Czech locale through the _cs suffix of the class name.
 * getContents exposes the static resources table, and ListResourceBundle answers key lookups from
 * it. The table holds the same 41 keys, in the same order, as the Catalan and Danish bundles
 * beside it, so the code raising a message can use one key for every language. Each text begins
 * with its ID, EJQIF0001E through EJQIF0041E. The ID is the part that stays identical across
 * translations.
 */
package com.ibm.wps.vwat.servlet.resources;

import java.util.ListResourceBundle;

/**
 * This class contains the Czech messages used by the VWATServlet
 */
public class VWATServletMessages_cs extends ListResourceBundle {

    //- Resources table ---------------------------------------------------------------------
    @Override
    public Object[][] getContents()
    {
        return resources;
    }

    /* ---------------------------------------------------------------------
     * Resources           
     * --------------------------------------------------------------------- */

    private static final Object[][] resources = 
    {
        {"SERVLET_INIT_0", "EJQIF0001E: Nezda\u0159ila se inicializace servletu reverzn\u00EDho serveru proxy." },
        {"VWA_MANAGER_SERVICE_INIT_FAILED_0", "EJQIF0002E: Nezda\u0159ila se inicializace slu\u017Eby Spr\u00E1vce virtu\u00E1ln\u00EDch webov\u00FDch aplikac\u00ED." },
        {"PUMA_ADMIN_HOME_NAME_INVALID_0", "EJQIF0003E: Zad\u00E1n neplatn\u00FD n\u00E1zev domovsk\u00E9 str\u00E1nky administrace Puma." },
        {"PUMA_ADMIN_HOME_NOT_FOUND_0", "EJQIF0004E: Nelze nal\u00E9zt domovskou str\u00E1nku administrace Puma." },
        {"CONTAINER_SETTINGS_NOT_FOUND_0", "EJQIF0005E: Nelze nal\u00E9zt nastaven\u00ED kontejneru." },
        {"CONTAINER_SETTINGS_READ_PERMISSION_DENIED_0", "EJQIF0006E: Bylo odep\u0159eno opr\u00E1vn\u011Bn\u00ED pro \u010Dten\u00ED nastaven\u00ED kontejneru." },
        {"VWA_INACTIVE_0", "EJQIF0007E: Virtu\u00E1ln\u00ED webov\u00E1 aplikace nen\u00ED aktivn\u00ED." },
        {"UNKNOWN_CONTEXT_ROOT_0", "EJQIF0008E: Nezda\u0159ilo se nal\u00E9zt virtu\u00E1ln\u00ED webovou aplikaci." },
        {"VWA_ACCESS_DENIED_0", "EJQIF0009E: Nezda\u0159ilo se na\u010Dten\u00ED virtu\u00E1ln\u00ED webov\u00E9 aplikace." },
        {"GET_VWA_FAILED_0", "EJQIF0010E: Nezda\u0159ilo se na\u010Dten\u00ED virtu\u00E1ln\u00ED webov\u00E9 aplikace." },
        {"GET_CURRENT_USER_FAILED_0", "EJQIF0011E: Nezda\u0159ilo se na\u010Dten\u00ED aktu\u00E1ln\u00EDho u\u017Eivatele." },
        {"VWAMGR_INIT_IMPL_INSTANCE_ACCESS_ERROR_0", "EJQIF0012E: Nezda\u0159ilo se vytvo\u0159en\u00ED instance slu\u017Eby VirtualWebApplicationManager. " },
        {"EMPTY_CONTEXT_ROOT_0", "EJQIF0013E: Identifik\u00E1tor URI nem\u00E1 kontextov\u00FD ko\u0159enov\u00FD adres\u00E1\u0159." },
        {"VWA_METHOD_NOT_SUPPORTED_0", "EJQIF0014E: Metoda HTTP pou\u017Eit\u00E1 pro vyvol\u00E1n\u00ED adresy URL nen\u00ED povolena." },
        {"URI_ACCESS_DENIED_0", "EJQIF0015E: Do\u0161lo k chyb\u011B b\u011Bhem p\u0159\u00EDstupu k identifik\u00E1toru URI." },
        {"APPL_CONTAINER_ACCESS_ERROR_A_0", "EJQIF0016E: Do\u0161lo k chyb\u011B b\u011Bhem p\u0159\u00EDstupu ke kontejneru aplikace." },
        {"INVALID_ZONE_B_0", "EJQIF0017E: Vyhodnocovac\u00ED modul p\u00E1sma nem\u016F\u017Ee nal\u00E9zt p\u00E1smo." },
        {"ZONE_RESOLVER_FAILED_0", "EJQIF0018E: Do\u0161lo k v\u00FDjimce p\u0159i interpretov\u00E1n\u00ED p\u00E1sma." },
        {"CREATE_REQUEST_URI_FAILED_0", "EJQIF0019E: Do\u0161lo k chyb\u011B p\u0159i anal\u00FDze identifik\u00E1toru URI." },
        {"ESTABLISH_SESSION_FAILED_0", "EJQIF0020E: Nezda\u0159ilo z\u0159\u00EDdit relaci pro virtu\u00E1ln\u00ED webovou aplikaci." },
        {"PROXY_REQUEST_FAILED_A_0", "EJQIF0021E: Do\u0161lo k v\u00FDjimce p\u0159i vyvol\u00E1n\u00ED po\u017Eadavku serveru proxy." },
        {"PROXY_REQUEST_FAILED_B_0", "EJQIF0022E: Do\u0161lo k v\u00FDjimce p\u0159i vyvol\u00E1n\u00ED po\u017Eadavku serveru proxy z d\u016Fvodu nespr\u00E1vn\u00E9 konfigurace." },
        {"PROXY_RESPONSE_FAILED_A_0", "EJQIF0023E: Do\u0161lo k v\u00FDjimce p\u0159i zpracov\u00E1n\u00ED odpov\u011Bdi." },
        {"PROXY_RESPONSE_FAILED_B_0", "EJQIF0024E: Do\u0161lo k v\u00FDjimce p\u0159i zpracov\u00E1n\u00ED odpov\u011Bdi z d\u016Fvodu nespr\u00E1vn\u00E9 konfigurace." },
        {"SESSION_HANDLER_IMPL_NOT_FOUND_0", "EJQIF0025E: Nelze naj\u00EDt t\u0159\u00EDdu obslu\u017En\u00E9 rutiny relace." },
        {"SESSION_HANDLER_INVALID_IMPL_0", "EJQIF0026E: T\u0159\u00EDda obslu\u017En\u00E9 rutiny relace nen\u00ED platnou implementac\u00ED rozhran\u00ED SessionHandler." },
        {"SESSION_HANDLER_IMPL_INSTANCE_ACCESS_ERROR_0", "EJQIF0027E: Nezda\u0159ilo se vytvo\u0159en\u00ED instance t\u0159\u00EDdy obslu\u017En\u00E9 rutiny relace." },
        {"SESSION_HANDLER_IMPL_INSTANCE_ERROR_0", "EJQIF0028E: Nezda\u0159ilo se vytvo\u0159en\u00ED instance t\u0159\u00EDdy obslu\u017En\u00E9 rutiny relace." },
        {"SESSION_HANDLER_FAILED_0", "EJQIF0029E: Nezda\u0159ila se obslu\u017En\u00E1 rutina relace." },
        {"ERROR_HANDLER_INVALID_IMPL_0", "EJQIF0030E: T\u0159\u00EDda obslu\u017En\u00E9 rutiny chyb nen\u00ED platnou implementac\u00ED rozhran\u00ED ErrorHandler." },
        {"ERROR_HANDLER_IMPL_NOT_FOUND_0", "EJQIF0031E: Nelze naj\u00EDt t\u0159\u00EDdu obslu\u017En\u00E9 rutiny chyb." }, 
        {"ERROR_HANDLER_IMPL_INSTANCE_ERROR_0", "EJQIF0032E:  Nezda\u0159ilo se vytvo\u0159en\u00ED instance t\u0159\u00EDdy obslu\u017En\u00E9 rutiny chyb." }, 
        {"ERROR_HANDLER_IMPL_INSTANCE_ACCESS_ERROR_0", "EJQIF0033E: Nezda\u0159ilo se vytvo\u0159en\u00ED instance t\u0159\u00EDdy obslu\u017En\u00E9 rutiny chyb." }, 
        {"ZONE_RESOLVER_INVALID_IMPL_0", "EJQIF0034E: Vyhodnocovac\u00ED modul p\u00E1sma nen\u00ED platnou implementac\u00ED rozhran\u00ED ZoneResolver." }, 
        {"ZONE_RESOLVER_IMPL_NOT_FOUND_0", "EJQIF0035E: Nelze naj\u00EDt t\u0159\u00EDdu vyhodnocovac\u00EDho modulu p\u00E1sma." }, 
        {"ZONE_RESOLVER_IMPL_INSTANCE_ERROR_0", "EJQIF0036E: Nezda\u0159ilo se vytvo\u0159en\u00ED instance t\u0159\u00EDdy vyhodnocovac\u00EDho modulu p\u00E1sma." }, 
        {"ZONE_RESOLVER_IMPL_INSTANCE_ACCESS_ERROR_0", "EJQIF0037E: Nezda\u0159ilo se vytvo\u0159en\u00ED instance t\u0159\u00EDdy vyhodnocovac\u00EDho modulu p\u00E1sma." }, 
        {"ERROR_HANDLER_FAILED_0", "EJQIF0038E: Do\u0161lo k v\u00FDjimce p\u0159i vyvol\u00E1v\u00E1n\u00ED obslu\u017En\u00E9 rutiny chyb." }, 
        {"SEND_ERROR_FAILED_0", "EJQIF0039E: Do\u0161lo k v\u00FDjimce p\u0159i odes\u00EDl\u00E1n\u00ED chyby v odpov\u011Bdi." },
        {"SPNEGO_AUTHENTICATION_FAILED_A_0", "EJQIF0040E: Do\u0161lo k v\u00FDjimce p\u0159i prov\u00E1d\u011Bn\u00ED ov\u011B\u0159en\u00ED SPNEGO." },
        {"HOST_NOT_FOUND_0", "EJQIF0041E: Nezda\u0159ilo se naj\u00EDt informace o hostiteli pro identifik\u00E1tor URI {0}." },
    }; 
}
