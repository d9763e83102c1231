/*
 * Supplies the Swedish texts of a set of principal-management messages, each with an EJPSG code.
 * It is a standard Java resource bundle that is picked up by locale-suffix lookup on the Swedish
 * locale. Callers fetch a text by key and fill its numbered placeholders with arguments. A key
 * missing here is looked up in the parent bundle, if the resource bundle chain has one.
 */
package com.ibm.wps.puma.resources;

import java.util.ListResourceBundle;

/**
 * Subclassing ListResourceBundle means the only thing that must be supplied is the key/value
 * table; lookup, caching and parent fallback come from the superclass.
 */
public class Messages_sv extends ListResourceBundle
{

    /**
     * ListResourceBundle calls this when it first needs a key and copies the pairs into its own
     * lookup map, so later lookups do not read the array again.
     */
    public Object[][] getContents()
    {
        // The static table itself is returned rather than a copy, so every call sees the same
        // array object.
        return resources;
    }

    /**
     * Each row is a pair of a key and its message, and row order has no effect on lookup. In every
     * key that ends in a number, that number equals the count of {n} placeholders in the text. For
     * example, ATTRIBUTE_VALIDATION_TOO_LONG_4 takes four arguments: attribute, owner, characters
     * given and the defined maximum. With the arguments "cn", "user1", 70 and 64, MessageFormat
     * yields "...är för långt. 70 tecken har angivits, men 64...". Because MessageFormat treats a
     * single quote as an escape character, any apostrophe added to a text here must be doubled.
     */
    private static final Object resources[][] = {
        {
            "ADD_FAILED_1", "EJPSG0010E: Tillägg av principal misslyckades {0}"
        }, {
            "ATTRIBUTE_ALREADY_SET_2", "EJPSG0030E: Attributet {0} är redan angivet för användaren {1}"
        }, {
            "ATTRIBUTE_NOT_DEFINED_1", "EJPSG0007E: Ett av de attribut som har angetts är inte definierat för den här medlemstypen. {0}"
        }, {
            "ATTRIBUTE_VALIDATION_INPUT_INVALID_4", "EJPSG0033E: Ett eller flera tecken i attributet {0} på {1} är inte tillåtna. Teckenuppsättninge n är intställd på {2}, tillägget är {3}."
        }, {
            "ATTRIBUTE_VALIDATION_NOT_SET_2", "EJPSG0034E: Attributet {0} på {1} har inte angetts. Det är obligatoriskt."
        }, {
            "ATTRIBUTE_VALIDATION_TOO_LONG_4", "EJPSG0032E: Attributet {0} på {1} är för långt. {2} tecken har angivits, men {3} är definierade som maximum."
        }, {
            "ATTRIBUTE_VALIDATION_TOO_SHORT_4", "EJPSG0031E: Attributet {0} på {1} är för kort. {2} tecken har angivits, men {3} är definierade som minimum."
        }, {
            "CONFIGURATION_DATA_NULL_ERROR_0", "EJPSG0022E: Konfigurationsdata kunde inte hämtas från WMM under start."
        }, {
            "DATA_BACKEND_EXCEPTION_1", "EJPSG0015E: Data-backend-problem {0}"
        }, {
            "DEFAULT_VAULES_USED_1", "EJPSG0016I: Ett fel inträffade när verifieringsregler togs emot. Systemet använde standardvärden. {0}"
        }, {
            "DELETE_FAILED_1", "EJPSG0011E: Borttagning av principal misslyckades {0}"
        }, {
            "ERROR_RETRIEVING_REALM", "EJPSG0024E: Ett undantagsfel inträffade när säkerhetsdomänen hämtades."
        }, {
            "FAILURE_WHILE_USER_CHECK", "EJPSG0026E: Ett undantagsfel inträffade vid kontroll av om användaren finns."
        }, {
            "FETCH_FAILED_1", "EJPSG0014E: Hämtning av principal misslyckades {0}"
        }, {
            "FIND_FAILED_1", "EJPSG0013E: Sökning efter principal misslyckades {0}"
        }, {
            "ID_CHANGE_ERROR_0", "EJPSG0028E: ID får inte ändras"
        }, {
            "INVALID_SEARCH_CRITERIA_1", "EJPSG0008E: Sökvillkoren är ogiltiga. {0}"
        }, {
            "MEMBERID_NOT_FOUND_1", "EJPSG0003E: Begärt medlems-ID är ogiltigt. {0}"
        }, {
            "MEMBER_ALREADY_EXISTS_1", "EJPSG0004E: En medlem med samma unika namn finns redan. {0}"
        }, {
            "MEMBER_NOT_FOUND_1", "EJPSG0002E: Begärd medlem finns inte. {0}"
        }, {
            "MISSING_ACCESS_RIGHTS_2", "EJPSG0029E: Användaren {0} har inte behörighet att utföra åtgärden {1}"
        }, {
            "MISSING_MANDATORY_ATTRIBUTE_1", "EJPSG0006E: Ett eller flera av de obligatoriska attribut som har konfigurerats för den här medlemstypen har inte angetts. {0}"
        }, {
            "NO_GROUP_OR_USER_VALIDATOR_DEFINED_2", "EJPSG0020E: Det går inte att initiera verifieringstjänsten. UserValidator ({0}) eller GroupValidator({1}) är inte definierad."
        }, {
            "NO_WMM_NODES_FOR_REALM_1", "EJPSG0023E: Inga WMM-noder är definierade för säkerhetsdomänen {0}."
        }, {
            "REALM_NOT_DEFINED_1", "EJPSG0021E: Den angivna säkerhetsdomänen {0} är inte definierad."
        }, {
            "REMOVE_MANDATORY_ATTRIBUTE_1", "EJPSG0009E: Systemet har tagit bort ett eller flera av de obligatoriska attribut som har konfigurerats för den här medlemstypen. {0}"
        }, {
            "RUNTIME_ERROR_OCCURRED_1", "EJPSG0001E: Ett körningsundantag inträffade. {0}"
        }, {
            "SCHEMA_VIOLATION_1", "EJPSG0005E: Ett av de begärda attributen ingår i ett sammansatt attribut. {0}"
        }, {
            "UNABLE_RETRIEVE_SYSID_0", "EJPSG0018E: Användarnamn och/eller lösenord som lagras i kreditivbankfacket är NULL."
        }, {
            "UNABLE_RETRIEVE_SYSID_1", "EJPSG0019E: Det går inte att skapa WAS-subjekt med angivet användarnamn och lösenord. {0}"
        }, {
            "UNABLE_RETRIEVE_SYSID_2", "EJPSG0017E: Ett fel inträffade när systemreferensen {0} togs emot från kreditivbanken. {1}"
        }, {
            "UPDATE_FAILED_1", "EJPSG0012E: Uppdatering av principal misslyckades {0}"
        }, {
            "USER_ALREADY_EXISTS_1", "EJPSG0025E: Användaren med användar-IDt {0} kan inte skapas eftersom den redan finns."
        }, {
            "VALIDATOR_RETRIEVAL_FAILED", "EJPSG0027E: Hämtningen av verifieraren misslyckades."
        }
    };
}
