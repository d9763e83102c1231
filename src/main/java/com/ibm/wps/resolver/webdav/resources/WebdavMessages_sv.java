/*
 * Provides the Swedish texts for the WebDAV error keys, picked by ResourceBundle.getBundle for
 * locales whose language is Swedish. It has the same 27 keys as the Slovenian bundle, in the same
 * sorted order and with the same EJCBG code for each key, so only the wording differs. getContents
 * exposes one static table, which the library loads into its own map on the first lookup.
 */
package com.ibm.wps.resolver.webdav.resources;

import java.util.ListResourceBundle;

/**
 * As a ListResourceBundle it needs only getContents. getObject, getString and getKeys come from
 * the superclass, and keys missing here fall through to any parent bundle.
 */
public class WebdavMessages_sv extends ListResourceBundle {

    /**
     * The superclass calls this once to build its lookup map. After that load, lookups are
     * answered from the map rather than by calling this method again.
     */
    @Override
    public Object[][] getContents() {
        // No copy is made, so this one static array backs every instance of the class.
        return resources;
    }

    /**
     * The static field is set when the class is initialized, before any instance can call
     * getContents, so declaring it after the method is harmless. Placeholder indexes need not
     * follow text order: in WEBDAV_TOKEN_EXPECTED_3, {2} is printed first, so the third argument
     * appears before the stream {0} and the position {1}. WEBDAV_DESTINATION_MISSING_0 and
     * WEBDAV_FORM_UPLOAD_MISSING_0 take no arguments.
     */
    private static final Object[][] resources = {
        { "WEBDAV_COLLECTION_EXPECTED_1", "EJCBG0001E: Objektet [{0}] måste vara en samling." },

        { "WEBDAV_COMMAND_NOT_AVAILABLE_2", "EJCBG0011E: Det går inte att skapa kommandot [{0}] från fabriken [{1}]." },

        { "WEBDAV_COPY_NOT_SUPPORTED_2", "EJCBG0022E: COPY-åtgärden hanteras inte för [{0}] och dess modell [{1}]." },

        { "WEBDAV_CREATE_COLLECTION_FAILED_2", "EJCBG0002E: Det går inte att skapa en ny samling av typen [{0}] för kontexten [{1}]." },

        { "WEBDAV_CREATE_CONFIRMATION_FAILED_2", "EJCBG0003E: Det går inte att bekräfta skapandet av typen [{0}] för kontexten [{1}]." },

        { "WEBDAV_CREATE_ITEM_FAILED_2", "EJCBG0004E: Det går inte att skapa ett nytt objekt av typen [{0}] för kontexten [{1}]." },

        { "WEBDAV_CREATION_CONTEXT_2", "EJCBG0005E: Det går inte att skapa tillkomstkontext för [{0}] i samlingen [{1}]." },

        { "WEBDAV_DELETE_CONFIRMATION_FAILED_1", "EJCBG0023E: Det gick inte att bekräfta borttagningen av objektet [{0}]." },

        { "WEBDAV_DELETE_ITEM_NOT_FOUND_1", "EJCBG0019E: Objektet [{0}] kunde inte tas bort eftersom det inte hittades." },

        { "WEBDAV_DESTINATION_EXISTS_1", "EJCBG0024E: Målet för åtgärden finns redan [{0}]." },

        { "WEBDAV_DESTINATION_MISSING_0", "EJCBG0026E: Målet för åtgärden saknas." },

        { "WEBDAV_FORM_UPLOAD_MISSING_0", "EJCBG0027E: Formuläröverföringsdelen saknas i den flerdelade begäran för formulärdata." },

        { "WEBDAV_INSERT_CONFIRMATION_FAILED_2", "EJCBG0006E: Det går inte att bekräfta infogandet av objektet [{0}] i samlingen [{1}]." },

        { "WEBDAV_ITEM_ALREADY_EXISTS_1", "EJCBG0020E: Objektet [{0}] finns redan." },

        { "WEBDAV_ITEM_NOT_FOUND_1", "EJCBG0018E: Objektet [{0}] saknas." },

        { "WEBDAV_LOCKED_1", "EJCBG0013E: Det begärda låset på resursen [{0}] kan inte beviljas eftersom resursen redan är låst." },

        { "WEBDAV_LOCK_NOT_ENFORCEABLE_1", "EJCBG0012E: Det begärda låset på resursen  [{0}] kan inte tvingas." },

        { "WEBDAV_LOCK_TOKEN_MISSING_1", "EJCBG0014E: Lock-Token-huvud saknas i parametrarna [{0}]." },

        { "WEBDAV_MODIFIABLE_FAILED_1", "EJCBG0007E: Det går inte att skapa ett ändringsbart objekt för [{0}]." },

        { "WEBDAV_PARSING_FAILED_2", "EJCBG0021E: Meddelandetexten kunde inte tolkas på raden [{0}] och kolumnen [{1}]." },

        { "WEBDAV_RESOLUTION_FAILED_1", "EJCBG0008E: Det går inte att tolka objektet [{0}]." },

        { "WEBDAV_RESOURCE_NOT_FOUND_2", "EJCBG0009E: Tolkningen av URI [{0}] och parametrar [{1}] misslyckades." },

        { "WEBDAV_SAME_SOURCE_DESTINATION_1", "EJCBG0025E: Det går inte att utföra åtgärden eftersom källan och målet är samma [{0}]." },

        { "WEBDAV_TOKEN_EXPECTED_3", "EJCBG0017E: Oväntat element [{2}] i dataströmmen [{0}] i  position [{1}]." },

        { "WEBDAV_UNLOCK_FAILED_2", "EJCBG0016E: Den begärda upplåsningsåtgärden på resursen [{0}] misslyckades för låset [{1}]." },

        { "WEBDAV_UNLOCK_NOT_ENFORCEABLE_1", "EJCBG0015E: Den begärda upplåsningsåtgärden på resursen [{0}] kan inte tvingas." },

        { "WEBDAV_UPDATE_ITEM_FAILED_1", "EJCBG0010E: Det går inte att uppdatera objektet [{0}]." }
    };
}
