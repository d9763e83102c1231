/*
 * Supplies the Swedish text for the administration portlet's messages through the standard
 * java.util.ResourceBundle lookup. Because the class name ends in _sv, ResourceBundle.getBundle
 * picks it for a Swedish locale when asked for the AdminMessages base name in this package.
 * ListResourceBundle then calls getContents and serves each key from the returned pairs. Only one
 * static table is held, and no call order is needed because the table is ready once the class is
 * initialized.
 */
package com.ibm.wps.portlets.admin.resources;

import java.util.ListResourceBundle;

/**
 * ListResourceBundle does all the lookup work, so this subclass only has to supply getContents; a
 * key missing here is looked up in a parent bundle if the ResourceBundle loader linked one.
 */
public class AdminMessages_sv extends ListResourceBundle
{

    /**
     * The base class reads this array to build its key lookup, so each inner array must hold the
     * String key first and the message second.
     */
    public Object[][] getContents()
    {
        // Returns the shared static array itself, not a copy, so writing into it would change the
        // messages every caller sees. It is never null here: static fields are initialized with
        // the class, before any instance can call this method, even though the field is declared
        // below.
        return resources;
    }

    /**
     * Keys are grouped by a prefix that names the area raising the message, and the number after
     * the last underscore counts the placeholders in the text. For example,
     * localizedsettings_LOCALIZER_NOT_FOUND_2 uses {0} and {1}, while keys ending in _0 have none.
     * Each message starts with the same EJPAB code that the Turkish bundle uses for that key. The
     * comma after each value is legal Java array syntax and adds no third element.
     */
    private static final Object[][] resources =
    {
        { "adminnavhelper_ADMIN_NAV_HELPER_NOT_FOUND_0", "EJPAB0050E: AdminNavHelper hittades inte i begäran. Portletten kräver att AdminNavHelper-taggen finns i temat, annars visas den inte.",
        },
        { "customizer_MODIFY_PAGE_ACTIVEFLAG_ERROR_0", "EJPAB0011E:  Ett fel har inträffat. Klicka på \"Klar\" om du vill lämna sidan.",
        },
        { "customizer_NO_AUTHORIZTION_ERROR_0", "EJPAB0012E:  Du har inte behörighet att utföra den här åtgärden. Kontakta administratören.",
        },
        { "loadClass_ACCESS_ERROR_0", "EJPAB0019E: Undantagsfel (obehörig access). Hjälp för administrationsportletten kan inte visas i den integrerade konsolen.",
        },
        { "loadClass_CLASS_NOT_FOUND_0", "EJPAB0013E: ISCHelp-klassen hittades inte. Hjälp för administrationsportletten kan inte visas i den integrerade konsolen.",
        },
        { "loadClass_CONSTRUCTOR_ERROR_0", "EJPAB0015E: Undantagsfel för konstruktor. Hjälp för administrationsportletten kan inte visas i den integrerade konsolen.",
        },
        { "loadClass_DEPENDENCY_ERROR_0", "EJPAB0016E: En klass som målklassen är beroende av hittades inte. Hjälp för administrationsportletten kan inte visas i den integrerade konsolen.",
        },
        { "loadClass_INITIALIZER_ERROR_0", "EJPAB0014E: Undantagsfel för statisk initierare. Hjälp för administrationsportletten kan inte visas i den integrerade konsolen.",
        },
        { "loadClass_INSTANTIATION_ERROR_0", "EJPAB0021E: Instansieringsfel. Hjälp för administrationsportletten kan inte visas i den integrerade konsolen.",
        },
        { "loadClass_INVOCATION_ERROR_0", "EJPAB0020E: Felaktigt metodanrop. Hjälp för administrationsportletten kan inte visas i den integrerade konsolen.",
        },
        { "loadClass_METHOD_NOT_FOUND_0", "EJPAB0018E: Målmetoden AdminPortlethelp() hittades inte. Hjälp för administrationsportletten kan inte visas i den integrerade konsolen.",
        },
        { "loadClass_UNKNOWN_ERROR_0", "EJPAB0017E: Okänt fel. Hjälp för administrationsportletten kan inte visas i den integrerade konsolen.",
        },
        { "localizedsettings_ACTION_FAIL_0", "EJPAB0030E: Åtgärden misslyckades på grund av ett internt fel.",
        },
        { "localizedsettings_CLASS_NOT_FOUND_1", "EJPAB0034E: Klassen {0} hittades inte.",
        },
        { "localizedsettings_CREATE_LOCALIZED_INFO_FAIL_0", "EJPAB0036E: Det gick inte att skapa klassen ResourceLocalizedInfo.",
        },
        { "localizedsettings_DESCRIPTION_TOOLONG_1", "EJPAB0051E: Beskrivningen är för lång. Maxlängden är {0}.",
        },
        { "localizedsettings_EMPTY_DESCRIPTION_0", "EJPAB0033E: Beskrivning är tom.",
        },
        { "localizedsettings_EMPTY_TITLE_0", "EJPAB0032E: Titeln är tom.",
        },
        { "localizedsettings_GET_DEFAULT_LOCALE_FAIL_0", "EJPAB0039E: Det gick inte att hämta standardspråk för den här resursen.",
        },
        { "localizedsettings_LOCALIZER_NOT_FOUND_2", "EJPAB0037E: Hittade inte ResourceLocalizedInfo, klassomfattningen {0}, omfattnings-ID {1}.",
        },
        { "localizedsettings_RESOURCE_OID_NOT_FOUND_0", "EJPAB0035E: Resursobjekt-ID hittades inte.",
        },
        { "localizedsettings_RESOURCE_OID_NOT_PROVIDED_0", "EJPAB0038E: Resursobjekt-ID är inte angivet.",
        },
        { "localizedsettings_TITLE_TOOLONG_1", "EJPAB0031E: Titeln är för lång. Maxlängden är {0}.",
        },
        { "search_CCNOTBESET_0", "EJPAB0005E: Villkor kan inte väljas",
        },
        { "search_CNOTVALID_0", "EJPAB0004E: Sökvillkoret är inte giltigt",
        },
        { "search_EMPTYVALUE_0", "EJPAB0006E: Indataposten kan inte vara tom",
        },
        { "search_INVALIDDATA_0", "EJPAB0007E: Angivna data är inte giltiga",
        },
        { "search_NOCC_0", "EJPAB0003E: Inget onormalt hittades",
        },
        { "search_NORESULTS_ERROR_0", "EJPAB0010E: Inga resultat hittades på grund av ett internt fel i SearchableManager.",
        },
        { "search_NORESULTS_QUERY_0", "EJPAB0009I: Sökvillkoret gav inga resultat.",
        },
        { "search_NORTSC_0", "EJPAB0001E: Ingen resurstyp eller sökbar klass angavs. Taggen kan sakna nödvändiga attribut",
        },
        { "search_NOSI_0", "EJPAB0002E: Ingen sökbar instans hittades eller kan skapas",
        },
        { "search_TOOMUCHDATA_0", "EJPAB0008E: Antalet sökresultat överskrider det antal som sökmotorn kan hantera.",
        },
        { "versionutil_GREATER_THAN_OR_EQUAL_TO_ERROR_2", "EJPAB0040E: Portletten kräver en portalserver med minst versionen {0}.  Portalservern har versionen {1}.",
        },
    };
}
