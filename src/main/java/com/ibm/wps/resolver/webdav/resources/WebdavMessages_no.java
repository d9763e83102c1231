/*
 * Provides the Norwegian WebDAV error texts as a ListResourceBundle whose table maps the same
 * message keys used by the other language bundles to Norwegian sentences. ResourceBundle.getBundle
 * picks the class by its _no suffix when that locale is asked for. It calls getContents to build
 * its key map and then serves lookups by key from that map, while callers substitute the bracketed
 * {n} placeholders with their own arguments.
 */
package com.ibm.wps.resolver.webdav.resources;

import java.util.ListResourceBundle;

/**
 * Non-ASCII letters in these texts are written as Unicode escape sequences, so the strings compile
 * the same under any source encoding, and a new text should follow that form. If the texts pass
 * through java.text.MessageFormat, a literal apostrophe in a translation has to be doubled, since
 * a single quote starts a quoted section there.
 */
public class WebdavMessages_no extends ListResourceBundle
{

    /* ----- BEGIN static data area ----- */

    private static final Object[][] resources = 
    {

        {"WEBDAV_COLLECTION_EXPECTED_1", "EJCBG0001E: Elementet [{0}] m\u00e5 v\u00e6re en samling."},
        {"WEBDAV_COMMAND_NOT_AVAILABLE_2", "EJCBG0011E: Kan ikke opprette kommandoen [{0}] fra factoryen [{1}]."},
        {"WEBDAV_COPY_NOT_SUPPORTED_2", "EJCBG0022E: COPY-operasjonen st\u00f8ttes ikke for [{0}] og den tilknyttede modellen [{1}]."},
        {"WEBDAV_CREATE_COLLECTION_FAILED_2", "EJCBG0002E: Kan ikke opprette en ny samling av typen [{0}] for konteksten [{1}]."},
        {"WEBDAV_CREATE_CONFIRMATION_FAILED_2", "EJCBG0003E: Kan ikke bekrefte opprettelse av typen [{0}] for konteksten [{1}]."},
        {"WEBDAV_CREATE_ITEM_FAILED_2", "EJCBG0004E: Kan ikke opprette et nytt element av typen [{0}] for konteksten [{1}]."},
        {"WEBDAV_CREATION_CONTEXT_2", "EJCBG0005E: Kan ikke opprette en kontekst for [{0}] i samlingen [{1}]."},
        {"WEBDAV_DELETE_CONFIRMATION_FAILED_1", "EJCBG0023E: Kan ikke bekrefte sletting av elementet [{0}]."},
        {"WEBDAV_DELETE_ITEM_NOT_FOUND_1", "EJCBG0019E: Elementet [{0}] kunne ikke slettes, for det ble ikke funnet."},
        {"WEBDAV_DESTINATION_EXISTS_1", "EJCBG0024E: M\u00e5let for operasjonen finnes allerede: [{0}]."},
        {"WEBDAV_DESTINATION_MISSING_0", "EJCBG0026E: M\u00e5let for operasjonen mangler."},
        {"WEBDAV_FORM_UPLOAD_MISSING_0", "EJCBG0027E: Skjemaopplastingsdelen mangler for flerdels-/skjemadataforesp\u00f8rselen."},
        {"WEBDAV_INSERT_CONFIRMATION_FAILED_2", "EJCBG0006E: Kan ikke bekrefte innsettelse av elementet [{0}] i samlingen [{1}]."},
        {"WEBDAV_ITEM_ALREADY_EXISTS_1", "EJCBG0020E: Elementet [{0}] finnes allerede."},
        {"WEBDAV_ITEM_NOT_FOUND_1", "EJCBG0018E: Elementet [{0}] ble ikke funnet."},
        {"WEBDAV_LOCKED_1", "EJCBG0013E: Forespurt l\u00e5s p\u00e5 ressursen [{0}] kan ikke innvilges, for ressursen er allerede l\u00e5st."},
        {"WEBDAV_LOCK_NOT_ENFORCEABLE_1", "EJCBG0012E: Forespurt l\u00e5s p\u00e5 ressursen [{0}] kan ikke tvinges gjennom."},
        {"WEBDAV_LOCK_TOKEN_MISSING_1", "EJCBG0014E: Lock-Token-toppteksten mangler i parameterne [{0}]."},
        {"WEBDAV_MODIFIABLE_FAILED_1", "EJCBG0007E: Kan ikke opprette ett foranderlig objekt for elementet [{0}]."},
        {"WEBDAV_PARSING_FAILED_2", "EJCBG0021E: Meldingsteksten kunne ikke analyseres i linje [{0}] og kolonne [{1}]."},
        {"WEBDAV_RESOLUTION_FAILED_1", "EJCBG0008E: Kan ikke behandle elementet [{0}]."},
        {"WEBDAV_RESOURCE_NOT_FOUND_2", "EJCBG0009E: Behandlingen av URI [{0}] og parameterne [{1}] mislyktes."},
        {"WEBDAV_SAME_SOURCE_DESTINATION_1", "EJCBG0025E: Kan ikke utf\u00f8re operasjonen, for kilde og m\u00e5l er samme: [{0}]."},
        {"WEBDAV_TOKEN_EXPECTED_3", "EJCBG0017E: Forventet tokenet [{2}] i datastr\u00f8mmen [{0}] ved posisjon [{1}]."},
        {"WEBDAV_UNLOCK_FAILED_2", "EJCBG0016E: Forespurt oppl\u00e5singsoperasjon p\u00e5 ressursen [{0}] mislyktes for l\u00e5sen [{1}]."},
        {"WEBDAV_UNLOCK_NOT_ENFORCEABLE_1", "EJCBG0015E: Oppl\u00e5singsoperasjonen p\u00e5 ressursen [{0}] kan ikke tvinges gjennom."},
        {"WEBDAV_UPDATE_ITEM_FAILED_1", "EJCBG0010E: Kan ikke oppdatere elementet [{0}]."}

    };

    /* ----- END static data area ----- */

    /**
     * Returns the messages defined in WebDAV. Implements abstract 
     * method getContents().
     *
     */
    public Object[][] getContents()
    {

        // Hands back the static array unchanged. Each row is a two-element array of key and text,
        // and ListResourceBundle requires the key to be a String. A null key or text would make
        // the bundle's copy into its map fail with a NullPointerException, so every row here pairs
        // a key with a non-null text.
        return resources;

    }

}
