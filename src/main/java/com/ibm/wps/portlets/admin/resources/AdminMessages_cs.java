/*
 * Supplies the Czech texts for the admin portlet messages as a fixed table of key and text pairs
 * that java.util.ResourceBundle can load. ResourceBundle.getBundle, given the base name
 * com.ibm.wps.portlets.admin.resources.AdminMessages and a locale whose language is cs, picks this
 * class by its _cs suffix and creates it through the no-argument constructor. After that, each
 * getString call is answered from the rows that getContents hands over.
 */
package com.ibm.wps.portlets.admin.resources;

import java.util.ListResourceBundle;

/**
 * ListResourceBundle does the key lookup itself, so this subclass only has to supply its contents.
 * A key missing here is looked up in the parent bundles that getBundle links by dropping locale
 * suffixes. A key missing from that whole chain raises MissingResourceException.
 */
public class AdminMessages_cs extends ListResourceBundle {
    /**
     * Must stay public and take no arguments, because ResourceBundle.getBundle creates bundle
     * classes by reflection and cannot call any other constructor.
     */
    public AdminMessages_cs() {
    }

    /**
     * Returns the same static array on every call, not a copy. ListResourceBundle reads it the
     * first time a lookup needs it and turns the rows into its own lookup table.
     */
    public Object[][] getContents() {
        return resources;
    }

    private static final Object[][] resources = {

{ "adminnavhelper_ADMIN_NAV_HELPER_NOT_FOUND_0", "EJPAB0050E: AdminNavHelper nebyl na po\u017eadavek nalezen. Tento portlet vy\u017eaduje, aby v motivu byl p\u0159\u00edtomen p\u0159\u00edznak AdminNavHelper, aby se zobrazil." },
{ "customizer_MODIFY_PAGE_ACTIVEFLAG_ERROR_0", "EJPAB0011E:  Do\u0161lo k chyb\u011b - klepnut\u00edm na tla\u010d\u00edtko \"Hotovo\" str\u00e1nku opust\u00edte." },
{ "customizer_NO_AUTHORIZTION_ERROR_0", "EJPAB0012E:  Pro tuto operaci nem\u00e1te p\u0159\u00edslu\u0161n\u00e1 p\u0159\u00edstupov\u00e1 pr\u00e1va. Kontaktujte administr\u00e1tora." },
{ "loadClass_ACCESS_ERROR_0", "EJPAB0019E: V\u00fdjimka nepovolen\u00e9ho p\u0159\u00edstupu, nelze zobrazit N\u00e1pov\u011bdu portletu spr\u00e1vy v konzole ISC (Integrated Solutions Console)." },
{ "loadClass_CLASS_NOT_FOUND_0", "EJPAB0013E: T\u0159\u00edda ISCHelp nebyla nalezena, nelze zobrazit N\u00e1pov\u011bdu portletu spr\u00e1vy v konzole ISC (Integrated Solutions Console)." },
{ "loadClass_CONSTRUCTOR_ERROR_0", "EJPAB0015E: V konstruktoru do\u0161lo k vyvol\u00e1n\u00ed b\u011bhov\u00e9 v\u00fdjimky, nelze zobrazit N\u00e1pov\u011bdu portletu spr\u00e1vy v konzole ISC (Integrated Solutions Console)." },
{ "loadClass_DEPENDENCY_ERROR_0", "EJPAB0016E: T\u0159\u00edda, na n\u00ed\u017e z\u00e1vis\u00ed c\u00edlov\u00e1 t\u0159\u00edda, nebyla nalezena, nelze zobrazit N\u00e1pov\u011bdu portletu spr\u00e1vy v konzole ISC (Integrated Solutions Console)." },
{ "loadClass_INITIALIZER_ERROR_0", "EJPAB0014E: Ve statick\u00e9m inicializ\u00e1toru do\u0161lo k vyvol\u00e1n\u00ed b\u011bhov\u00e9 v\u00fdjimky, nelze zobrazit N\u00e1pov\u011bdu portletu spr\u00e1vy v konzole ISC (Integrated Solutions Console)." },
{ "loadClass_INSTANTIATION_ERROR_0", "EJPAB0021E: Chyba vytvo\u0159en\u00ed instance, nelze zobrazit N\u00e1pov\u011bdu portletu spr\u00e1vy v konzole ISC (Integrated Solutions Console)." },
{ "loadClass_INVOCATION_ERROR_0", "EJPAB0020E: Chyba vyvol\u00e1n\u00ed metody, nelze zobrazit N\u00e1pov\u011bdu portletu spr\u00e1vy v konzole ISC (Integrated Solutions Console)." },
{ "loadClass_METHOD_NOT_FOUND_0", "EJPAB0018E: C\u00edlov\u00e1 metoda AdminPortlethelp() nebyla nalezena, nelze zobrazit N\u00e1pov\u011bdu portletu spr\u00e1vy v konzole ISC (Integrated Solutions Console)." },
{ "loadClass_UNKNOWN_ERROR_0", "EJPAB0017E: Do\u0161lo k nezn\u00e1m\u00e9 chyb\u011b, nelze zobrazit N\u00e1pov\u011bdu portletu spr\u00e1vy v konzole ISC (Integrated Solutions Console)." },
{ "localizedsettings_ACTION_FAIL_0", "EJPAB0030E: Akce selhala kv\u016fli intern\u00ed chyb\u011b." },
{ "localizedsettings_CLASS_NOT_FOUND_1", "EJPAB0034E: T\u0159\u00eddu {0} nelze nal\u00e9zt." },
{ "localizedsettings_CREATE_LOCALIZED_INFO_FAIL_0", "EJPAB0036E: Nezda\u0159ilo se vytvo\u0159it t\u0159\u00eddu ResourceLocalizedInfo." },
{ "localizedsettings_DESCRIPTION_TOOLONG_1", "EJPAB0051E: Popis je p\u0159\u00edli\u0161 dlouh\u00fd, maxim\u00e1ln\u00ed d\u00e9lka je {0}." },
{ "localizedsettings_EMPTY_DESCRIPTION_0", "EJPAB0033E: Popis je pr\u00e1zdn\u00fd." },
{ "localizedsettings_EMPTY_TITLE_0", "EJPAB0032E: Titulek je pr\u00e1zdn\u00fd." },
{ "localizedsettings_GET_DEFAULT_LOCALE_FAIL_0", "EJPAB0039E: Z\u00edsk\u00e1n\u00ed v\u00fdchoz\u00edho n\u00e1rodn\u00edho prost\u0159ed\u00ed pro tento prost\u0159edek selhalo." },
{ "localizedsettings_LOCALIZER_NOT_FOUND_2", "EJPAB0037E: Nezda\u0159ilo se nal\u00e9zt t\u0159\u00eddu ResourceLocalizedInfo rozsah {0} ID rozsahu {1}." },
{ "localizedsettings_RESOURCE_OID_NOT_FOUND_0", "EJPAB0035E: ID objektu prost\u0159edku nelze nal\u00e9zt." },
{ "localizedsettings_RESOURCE_OID_NOT_PROVIDED_0", "EJPAB0038E: ID objektu prost\u0159edku nen\u00ed poskytnuto." },
{ "localizedsettings_TITLE_TOOLONG_1", "EJPAB0031E: Titulek je p\u0159\u00edli\u0161 dlouh\u00fd, maxim\u00e1ln\u00ed d\u00e9lka je {0}." },
{ "search_CCNOTBESET_0", "EJPAB0005E: Podm\u00ednku nelze vybrat." },
{ "search_CNOTVALID_0", "EJPAB0004E: Volba vyhled\u00e1vac\u00ed podm\u00ednky nen\u00ed platn\u00e1." },
{ "search_EMPTYVALUE_0", "EJPAB0006E: Vstupn\u00ed z\u00e1znam nem\u016f\u017ee b\u00fdt pr\u00e1zdn\u00fd." },
{ "search_INVALIDDATA_0", "EJPAB0007E: Zadan\u00e1 data nejsou platn\u00e1." },
{ "search_NOCC_0", "EJPAB0003E: \u017d\u00e1dn\u00e1 podm\u00ednka nebyla nalezena." },
{ "search_NORESULTS_ERROR_0", "EJPAB0010E: Kv\u016fli intern\u00ed chyb\u011b ve spr\u00e1vci SearchableManager nebyly nalezeny \u017e\u00e1dn\u00e9 v\u00fdsledky." },
{ "search_NORESULTS_QUERY_0", "EJPAB0009I: Pomoc\u00ed podm\u00ednky vyhled\u00e1vac\u00edho dotazu nebyly nalezeny \u017e\u00e1dn\u00e9 v\u00fdsledky." },
{ "search_NORTSC_0", "EJPAB0001E: Nebyl ur\u010den typ prost\u0159edku ani t\u0159\u00edda, kterou lze prohledat; p\u0159\u00edznaku mohou chyb\u011bt n\u011bkter\u00e9 povinn\u00e9 atributy." },
{ "search_NOSI_0", "EJPAB0002E: \u017d\u00e1dn\u00e1 prohledateln\u00e1 instance nebyla nalezena nebo ji nelze vytvo\u0159it." },
{ "search_TOOMUCHDATA_0", "EJPAB0008E: Po\u010det v\u00fdsledk\u016f hled\u00e1n\u00ed p\u0159ekro\u010dil maxim\u00e1ln\u00ed hodnotu vyhled\u00e1va\u010dem povolen\u00fdch polo\u017eek." },
{ "versionutil_GREATER_THAN_OR_EQUAL_TO_ERROR_2", "EJPAB0040E: Tento portlet vy\u017eaduje port\u00e1lov\u00fd server, kter\u00fd je p\u0159inejmen\u0161\u00edm verze {0}. Port\u00e1lov\u00fd server je v sou\u010dasn\u00e9 dob\u011b verze {1}." },

	};
}
