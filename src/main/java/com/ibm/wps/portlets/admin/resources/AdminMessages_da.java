/*
 * Supplies the Danish texts for the same admin portlet message keys as the Czech bundle.
 * ResourceBundle.getBundle picks this class for a locale whose language is da, by its _da suffix
 * on the base name com.ibm.wps.portlets.admin.resources.AdminMessages. Lookups then read the key
 * and text rows that getContents returns.
 */
package com.ibm.wps.portlets.admin.resources;

import java.util.ListResourceBundle;

/**
 * Keys are matched exactly, case included. Renaming a key here without the same change in every
 * lookup and in every other locale bundle sends that lookup to the parent chain, where it may end
 * in MissingResourceException.
 */
public class AdminMessages_da extends ListResourceBundle {
    /**
     * ResourceBundle.getBundle needs this public no-argument constructor to create the bundle by
     * reflection.
     */
    public AdminMessages_da() {
    }

    /**
     * Hands back the shared static array itself. ListResourceBundle builds its internal key map
     * from these rows on first use rather than searching the array on each lookup.
     */
    public Object[][] getContents() {
        return resources;
    }

    private static final Object[][] resources = {

{ "adminnavhelper_ADMIN_NAV_HELPER_NOT_FOUND_0", "EJPAB0050E: AdminNavHelper, som der er anmodet om, er ikke fundet. Miniportalen kr\u00e6ver, at AdminNavHelper-koden findes i temaet, s\u00e5 den kan vises." },
{ "customizer_MODIFY_PAGE_ACTIVEFLAG_ERROR_0", "EJPAB0011E:  Der er opst\u00e5et en fejl. Klik p\u00e5 knappen Udf\u00f8rt for at forlade siden." },
{ "customizer_NO_AUTHORIZTION_ERROR_0", "EJPAB0012E: Du har ikke den n\u00f8dvendige adgang til at udf\u00f8re funktionen. Kontakt administratoren." },
{ "loadClass_ACCESS_ERROR_0", "EJPAB0019E: Ulovlig adgangsundtagelse. Der kan ikke vises hj\u00e6lp til en administrationsminiportal i den integrerede l\u00f8sningskonsol." },
{ "loadClass_CLASS_NOT_FOUND_0", "EJPAB0013E: ISCHelp-klassen er ikke fundet. Der kan ikke vises hj\u00e6lp til en administrationsminiportal i den integrerede l\u00f8sningskonsol." },
{ "loadClass_CONSTRUCTOR_ERROR_0", "EJPAB0015E: Der er opst\u00e5et en runtime-undtagelse i constructor-funktionen. Der kan ikke vises hj\u00e6lp til en administrationsminiportal i den integrerede l\u00f8sningskonsol." },
{ "loadClass_DEPENDENCY_ERROR_0", "EJPAB0016E: Kan ikke finde en klasse, som m\u00e5lklassen afh\u00e6nger af. Der kan ikke vises hj\u00e6lp til en administrationsminiportal i den integrerede l\u00f8sningskonsol." },
{ "loadClass_INITIALIZER_ERROR_0", "EJPAB0014E: Der er opst\u00e5et en runtime-undtagelse i den statiske initialiseringsfunktion. Der kan ikke vises hj\u00e6lp til en administrationsminiportal i den integrerede l\u00f8sningskonsol." },
{ "loadClass_INSTANTIATION_ERROR_0", "EJPAB0021E: Fejl under oprettelse af forekomst. Der kan ikke vises hj\u00e6lp til en administrationsminiportal i den integrerede l\u00f8sningskonsol." },
{ "loadClass_INVOCATION_ERROR_0", "EJPAB0020E: Metodekaldsfejl. Der kan ikke vises hj\u00e6lp til en administrationsminiportal i den integrerede l\u00f8sningskonsol." },
{ "loadClass_METHOD_NOT_FOUND_0", "EJPAB0018E: M\u00e5lmetoden AdminPortlethelp() findes ikke. Der kan ikke vises hj\u00e6lp til en administrationsminiportal i den integrerede l\u00f8sningskonsol." },
{ "loadClass_UNKNOWN_ERROR_0", "EJPAB0017E: Der er opst\u00e5et en ukendt fejl. Der kan ikke vises hj\u00e6lp til en administrationsminiportal i den integrerede l\u00f8sningskonsol." },
{ "localizedsettings_ACTION_FAIL_0", "EJPAB0030E: Funktionen kan ikke udf\u00f8res p\u00e5 grund af en intern fejl." },
{ "localizedsettings_CLASS_NOT_FOUND_1", "EJPAB0034E: Klassen {0} findes ikke." },
{ "localizedsettings_CREATE_LOCALIZED_INFO_FAIL_0", "EJPAB0036E: Oprettelse af ResourceLocalizedInfo-klassen er ikke udf\u00f8rt." },
{ "localizedsettings_DESCRIPTION_TOOLONG_1", "EJPAB0051E: Beskrivelsen er for lang. Den maksimale l\u00e6ngde er {0}." },
{ "localizedsettings_EMPTY_DESCRIPTION_0", "EJPAB0033E: Beskrivelsen er tom." },
{ "localizedsettings_EMPTY_TITLE_0", "EJPAB0032E: Titlen er tom." },
{ "localizedsettings_GET_DEFAULT_LOCALE_FAIL_0", "EJPAB0039E: Hentning af en standardsprogkonvention for ressourcen er ikke udf\u00f8rt." },
{ "localizedsettings_LOCALIZER_NOT_FOUND_2", "EJPAB0037E: ResourceLocalizedInfo-klasseomfanget {0} og omfangs-id {1} findes ikke." },
{ "localizedsettings_RESOURCE_OID_NOT_FOUND_0", "EJPAB0035E: Ressource-objekt-id'en findes ikke." },
{ "localizedsettings_RESOURCE_OID_NOT_PROVIDED_0", "EJPAB0038E: Der er ikke angivet en ressourceobjekt-id." },
{ "localizedsettings_TITLE_TOOLONG_1", "EJPAB0031E: Titlen er for lang. Den maksimale l\u00e6ngde er {0}." },
{ "search_CCNOTBESET_0", "EJPAB0005E: Betingelsen kan ikke v\u00e6lges" },
{ "search_CNOTVALID_0", "EJPAB0004E: S\u00f8gebetingelsesvalg er ikke gyldigt." },
{ "search_EMPTYVALUE_0", "EJPAB0006E: Inputv\u00e6rdien kan ikke v\u00e6re tom" },
{ "search_INVALIDDATA_0", "EJPAB0007E: De angivne data er ikke gyldige." },
{ "search_NOCC_0", "EJPAB0003E: Der findes ingen betingelse" },
{ "search_NORESULTS_ERROR_0", "EJPAB0010E: Der er ikke fundet nogen resultater p\u00e5 grund af en intern fejl i SearchableManager." },
{ "search_NORESULTS_QUERY_0", "EJPAB0009I: Der er ikke fundet nogen resultater ud fra s\u00f8geforesp\u00f8rgslen." },
{ "search_NORTSC_0", "EJPAB0001E: Der er ikke angivet en ressourcetype eller en klasse, der kan s\u00f8ges i. Der mangler muligvis obligatoriske attributter i koden" },
{ "search_NOSI_0", "EJPAB0002E: Der findes ikke og kan ikke oprettes en forekomst, som der kan s\u00f8ges i" },
{ "search_TOOMUCHDATA_0", "EJPAB0008E: Antallet af s\u00f8geresultater overstiger den maksimale gr\u00e6nse for tilladte elementer i s\u00f8geprogrammet." },
{ "versionutil_GREATER_THAN_OR_EQUAL_TO_ERROR_2", "EJPAB0040E: Miniportalen kr\u00e6ver en portalserver, der er mindst version {0}.  Portalserveren er aktuelt version {1}." },

	};
}
