/*
 * Supplies the Dutch texts for the WebDAV error messages as a list resource bundle. The static
 * table pairs each message key with a Dutch sentence, and getContents hands that table to
 * ListResourceBundle, which turns it into its key lookup. ResourceBundle.getBundle selects this
 * class by the _nl suffix of its name when the WebdavMessages base name is requested for a Dutch
 * locale. Callers then fetch a text by key and fill its numbered placeholders with their own
 * arguments.
 */
package com.ibm.wps.resolver.webdav.resources;

import java.util.ListResourceBundle;

/**
 * Each key ends in the number of arguments its text expects: WEBDAV_TOKEN_EXPECTED_3 uses {0}, {1}
 * and {2}, while the _0 keys have no placeholders. The placeholder order inside a sentence may
 * differ from the argument order, as in that same entry, where {2} is the expected token and
 * appears first. A key added here should keep the same identifier prefix that the other language
 * bundles use for it, such as EJCBG0018E for WEBDAV_ITEM_NOT_FOUND_1.
 */
public class WebdavMessages_nl extends ListResourceBundle
{

    /* ----- BEGIN static data area ----- */

    private static final Object[][] resources = 
    {

        {"WEBDAV_COLLECTION_EXPECTED_1", "EJCBG0001E: Item [{0}] moet een collectie zijn."},
        {"WEBDAV_COMMAND_NOT_AVAILABLE_2", "EJCBG0011E: Opdracht [{0}] uit de factory [{1}] kan niet worden gemaakt."},
        {"WEBDAV_COPY_NOT_SUPPORTED_2", "EJCBG0022E: De bewerking COPY wordt niet ondersteund voor [{0}] en het bijbehorende model [{1}]."},
        {"WEBDAV_CREATE_COLLECTION_FAILED_2", "EJCBG0002E: Collectie van type [{0}] voor de context [{1}] kan niet worden gemaakt."},
        {"WEBDAV_CREATE_CONFIRMATION_FAILED_2", "EJCBG0003E: Het maken van type [{0}] voor de context [{1}] kan niet worden bevestigd."},
        {"WEBDAV_CREATE_ITEM_FAILED_2", "EJCBG0004E: Item van type [{0}] voor de context [{1}] kan niet worden gemaakt."},
        {"WEBDAV_CREATION_CONTEXT_2", "EJCBG0005E: Maakcontext voor  [{0}] binnen de collectie [{1}] kan niet worden gemaakt."},
        {"WEBDAV_DELETE_CONFIRMATION_FAILED_1", "EJCBG0023E: De verwijdering van item [{0}] kan niet worden bevestigd."},
        {"WEBDAV_DELETE_ITEM_NOT_FOUND_1", "EJCBG0019E: Het item [{0}] kan niet worden gewist, want het is niet gevonden."},
        {"WEBDAV_DESTINATION_EXISTS_1", "EJCBG0024E: De bestemming van de bewerking bestaat al [{0}]."},
        {"WEBDAV_DESTINATION_MISSING_0", "EJCBG0026E: De bestemming van de bewerking ontbreekt."},
        {"WEBDAV_FORM_UPLOAD_MISSING_0", "EJCBG0027E: Het gedeelte formulier uploaden ontbreekt voor de aanvraag multipart/form-data."},
        {"WEBDAV_INSERT_CONFIRMATION_FAILED_2", "EJCBG0006E: De invoeging van item [{0}] in de collectie [{1}] kan niet worden bevestigd."},
        {"WEBDAV_ITEM_ALREADY_EXISTS_1", "EJCBG0020E: Het item [{0}] bestaat al."},
        {"WEBDAV_ITEM_NOT_FOUND_1", "EJCBG0018E: Het item [{0}] is niet gevonden."},
        {"WEBDAV_LOCKED_1", "EJCBG0013E: De aangevraagde vergrendeling van resource [{0}] kan niet worden verleend omdat de resource al vergrendeld is."},
        {"WEBDAV_LOCK_NOT_ENFORCEABLE_1", "EJCBG0012E: De aangevraagde vergrendeling van resource [{0}] kan niet worden afgedwongen."},
        {"WEBDAV_LOCK_TOKEN_MISSING_1", "EJCBG0014E: De koptekst van het vergrendelingstoken ontbreekt in de parameters [{0}]."},
        {"WEBDAV_MODIFIABLE_FAILED_1", "EJCBG0007E: Aanpasbaar object  voor item [{0}] kan niet worden gemaakt."},
        {"WEBDAV_PARSING_FAILED_2", "EJCBG0021E: De berichttekst kan niet worden ontleed (parsed) op regel [{0}] en kolom [{1}]."},
        {"WEBDAV_RESOLUTION_FAILED_1", "EJCBG0008E: Item [{0}] kan niet worden omgezet."},
        {"WEBDAV_RESOURCE_NOT_FOUND_2", "EJCBG0009E: Het omzetten van URI [{0}] en parameters [{1}] is mislukt."},
        {"WEBDAV_SAME_SOURCE_DESTINATION_1", "EJCBG0025E: De bewerking kan niet worden uitgevoerd omdat de bronlocatie [{0}] gelijk is aan de doellocatie."},
        {"WEBDAV_TOKEN_EXPECTED_3", "EJCBG0017E: Verwacht token [{2}] in de gegevensstroom [{0}] op positie [{1}]."},
        {"WEBDAV_UNLOCK_FAILED_2", "EJCBG0016E: De aangevraagde ontgrendelingsbewerking op resource [{0}] is mislukt bij vergrendeling [{1}]."},
        {"WEBDAV_UNLOCK_NOT_ENFORCEABLE_1", "EJCBG0015E: De aangevraagde ontgrendelingsbewerking op resource [{0}] kan niet worden afgedwongen."},
        {"WEBDAV_UPDATE_ITEM_FAILED_1", "EJCBG0010E: Het item [{0}] kan niet worden bijgewerkt."}

    };

    /* ----- END static data area ----- */

    /**
     * Returns the messages defined in WebDAV. Implements abstract 
     * method getContents().
     *
     */
    public Object[][] getContents()
    {

        // Returns the shared static table itself rather than a new array. ListResourceBundle reads
        // it when it builds its lookup map, so the alphabetical row order has no effect on lookup.
        // A key absent here falls through to the parent bundle, if one is set.
        return resources;

    }

}
