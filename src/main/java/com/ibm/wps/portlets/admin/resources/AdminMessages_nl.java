/*
 * Provides the Dutch text for the same 36 admin-portlet message keys as the Korean bundle, in the
 * same alphabetical key order, through the ListResourceBundle mechanism. ResourceBundle.getBundle
 * picks this class for a Dutch locale, calls getContents, and answers getString requests from the
 * map it builds. Each value starts with the same message ID as its Korean counterpart, for example
 * EJPAB0030E for localizedsettings_ACTION_FAIL_0 in both files, so only the text after the ID
 * changes between locales.
 */
package com.ibm.wps.portlets.admin.resources;

import java.util.ListResourceBundle;

/**
 * Keys must match the other locale bundles character for character, because ResourceBundle
 * compares key strings exactly. A key such as customizer_NO_AUTHORIZTION_ERROR_0 has to stay
 * spelled as it is. Changing it here alone would make this locale miss it and fall back through
 * the parent chain. If these values are formatted with MessageFormat, a single apostrophe starts a
 * quoted section, so any apostrophe added to Dutch text must be doubled. Embedded double quotes,
 * as in the customizer message, only need the Java \" escape.
 */
public class AdminMessages_nl extends ListResourceBundle {

    /**
     * Returns the contents of this <code>ResourceBundle</code>.
     * <p>
     * 
     * @return the contents of this <code>ResourceBundle</code>.
     */
    @Override
    public Object[][] getContents() {
        // The static array is built during class initialization, before any instance exists, so
        // getContents cannot see it as null. The same array object is returned on every call.
        // Placeholder indices follow the number at the end of the key. For example,
        // localizedsettings_TITLE_TOOLONG_1 takes one argument, so formatting it with 255 ends the
        // message with "De maximale lengte is 255." versionutil_GREATER_THAN_OR_EQUAL_TO_ERROR_2
        // takes two arguments, the required version as {0} and the current one as {1}.
        return resources;
    }

    /**  NLS value for this locale. */
    private static final Object[][] resources = {
{"adminnavhelper_ADMIN_NAV_HELPER_NOT_FOUND_0", "EJPAB0050E: De AdminNavHelper is niet aangetroffen in de opdracht.  Deze portlet kan alleen worden afgebeeld als de tag AdminNavHelper aanwezig is in het thema."},
{"contextinfo_NOT_FOUND_0", "EJPAB0060E: De informatie over de startcontext is niet gevonden in de opdracht. Deze portlet verlangt dat er informatie over de startcontext wordt aangeboden in de vorm van opdrachtparameters."},
{"customizer_MODIFY_PAGE_ACTIVEFLAG_ERROR_0", "EJPAB0011E:  Er is een fout opgetreden. Klik op \"Klaar\" om de pagina te verlaten."},
{"customizer_NO_AUTHORIZTION_ERROR_0", "EJPAB0012E:  U beschikt niet over de vereiste toegangsmachtigingen om deze actie uit te voeren. Neem contact op met de beheerder."},
{"loadClass_ACCESS_ERROR_0", "EJPAB0019E: Ongeldige-toegangsuitzondering. Help voor een beheerportlet in de console Geïntegreerde oplossingen kan niet worden afgebeeld."},
{"loadClass_CLASS_NOT_FOUND_0", "EJPAB0013E: ISCHelp-klasse niet gevonden. Help voor een beheerportlet in de console Geïntegreerde oplossingen kan niet worden afgebeeld."},
{"loadClass_CONSTRUCTOR_ERROR_0", "EJPAB0015E: Runtime-uitzondering in constructor. Help voor een beheerportlet in de console Geïntegreerde oplossingen kan niet worden afgebeeld."},
{"loadClass_DEPENDENCY_ERROR_0", "EJPAB0016E: Een klasse waarvan de doelklasse afhankelijk is, is niet gevonden. Help voor een beheerportlet in de console Geïntegreerde oplossingen kan niet worden afgebeeld."},
{"loadClass_INITIALIZER_ERROR_0", "EJPAB0014E: Runtime-uitzondering in statische initialiseerder. Help voor een beheerportlet in de console Geïntegreerde oplossingen kan niet worden afgebeeld."},
{"loadClass_INSTANTIATION_ERROR_0", "EJPAB0021E: Concretiseringsfout. Help voor een beheerportlet in de console Geïntegreerde oplossingen kan niet worden afgebeeld."},
{"loadClass_INVOCATION_ERROR_0", "EJPAB0020E: Fout bij aanroepen van methode. Help voor een beheerportlet in de console Geïntegreerde oplossingen kan niet worden afgebeeld."},
{"loadClass_METHOD_NOT_FOUND_0", "EJPAB0018E: Targeted Method AdminPortlethelp() is niet gevonden. Help voor een beheerportlet in de console Geïntegreerde oplossingen kan niet worden afgebeeld."},
{"loadClass_UNKNOWN_ERROR_0", "EJPAB0017E: Onbekende fout. Help voor een beheerportlet in de console Geïntegreerde oplossingen kan niet worden afgebeeld."},
{"localizedsettings_ACTION_FAIL_0", "EJPAB0030E: Actie is mislukt omdat er een overslaan is opgetreden."},
{"localizedsettings_CLASS_NOT_FOUND_1", "EJPAB0034E: Klasse {0} is niet gevonden."},
{"localizedsettings_CREATE_LOCALIZED_INFO_FAIL_0", "EJPAB0036E: Maken van klasse ResourceLocalizedInfo is mislukt."},
{"localizedsettings_DESCRIPTION_TOOLONG_1", "EJPAB0051E: De beschrijving is te lang. De maximale lengte is {0}."},
{"localizedsettings_EMPTY_DESCRIPTION_0", "EJPAB0033E: Beschrijving is leeg."},
{"localizedsettings_EMPTY_TITLE_0", "EJPAB0032E: Titel is leeg."},
{"localizedsettings_GET_DEFAULT_LOCALE_FAIL_0", "EJPAB0039E: Ophalen van standaardlocale voor deze resource is mislukt."},
{"localizedsettings_LOCALIZER_NOT_FOUND_2", "EJPAB0037E: Klasse ResourceLocalizedInfo is niet gevonden: bereik {0} bereik-ID {1}."},
{"localizedsettings_RESOURCE_OID_NOT_FOUND_0", "EJPAB0035E: Resource-object-ID is niet gevonden."},
{"localizedsettings_RESOURCE_OID_NOT_PROVIDED_0", "EJPAB0038E: Geen resource-object-ID opgegeven."},
{"localizedsettings_TITLE_TOOLONG_1", "EJPAB0031E: De titel is te lang. De maximale lengte is {0}."},
{"search_CCNOTBESET_0", "EJPAB0005E: Voorwaarde kan niet worden gekozen"},
{"search_CNOTVALID_0", "EJPAB0004E: Optie voor zoekvoorwaarde is ongeldig"},
{"search_EMPTYVALUE_0", "EJPAB0006E: Het invoergegeven mag niet leeg zijn"},
{"search_EXCEEDED_0", "EJPAB0022I: De zoekresultaten zijn afgekapt in overeenstemming met de waarde voor het maximum aantal items dat mag worden afgebeeld. U kunt deze waarde bijwerken op de configuratiepagina."},
{"search_INVALIDDATA_0", "EJPAB0007E: Ingevoerde gegevens zijn niet geldig"},
{"search_NOCC_0", "EJPAB0003E: Geen voorwaarde gevonden"},
{"search_NORESULTS_ERROR_0", "EJPAB0010E: Geen resultaten gevonden vanwege een interne fout in de SearchableManager."},
{"search_NORESULTS_QUERY_0", "EJPAB0009I: Geen resultaten gevonden uit de zoekopdrachtvoorwaarde."},
{"search_NORTSC_0", "EJPAB0001E: Geen resourcetype of doorzoekbare klasse opgegeven. Mogelijk ontbreken er in de tag bepaalde verplichte kenmerken"},
{"search_NOSI_0", "EJPAB0002E: Geen doorzoekbare instance gevonden of er kan er geen worden gemaakt"},
{"search_TOOMUCHDATA_0", "EJPAB0008E: Het aantal zoekresultaten is hoger dan het maximum aantal dat in het zoekprogramma is toegestaan."},
{"versionutil_GREATER_THAN_OR_EQUAL_TO_ERROR_2", "EJPAB0040E: Voor deze portlet is een portalserver van minimaal versie {0} vereist.  De versie van de portalserver is momenteel {1}."}
            // END OF MATERIAL TO LOCALIZE
            };

}
