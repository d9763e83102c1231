/*
 * Supplies the Slovenian texts for the WebDAV error messages as a ListResourceBundle, which
 * ResourceBundle.getBundle selects by the _sl suffix for locales whose language is Slovenian. The
 * class holds no instance state: getContents hands the library one static key/value table, which
 * the library copies into its own lookup map. Each text begins with a fixed code from EJCBG0001E
 * to EJCBG0027E, each code used once, followed by positional placeholders that the caller fills
 * in.
 */
package com.ibm.wps.resolver.webdav.resources;

import java.util.ListResourceBundle;

/**
 * Only getContents is supplied here. Keys not found in this bundle are looked up in its parent
 * bundle chain, as ResourceBundle does.
 */
public class WebdavMessages_sl extends ListResourceBundle {

    /**
     * ListResourceBundle calls this lazily on the first lookup and caches the rows in a map. A
     * null key or value in the table makes that load fail with a NullPointerException.
     */
    @Override
    public Object[][] getContents() {
        // Returns the static array itself, so every call and every instance share the one table.
        return resources;
    }

    /**
     * Each row is {key, text}. The number ending each key equals the number of placeholders its
     * text uses, so WEBDAV_PARSING_FAILED_2 takes {0} and {1}, and the arguments 12 and 7 fill in
     * "...v vrstici [12] in stolpcu [7]." All keys here are distinct; if a key were repeated, the
     * later row would overwrite the earlier one when the map is built.
     */
    private static final Object[][] resources = {
        { "WEBDAV_COLLECTION_EXPECTED_1", "EJCBG0001E: Postavka [{0}] mora biti zbirka." },

        { "WEBDAV_COMMAND_NOT_AVAILABLE_2", "EJCBG0011E: Ukaza [{0}] ni mogoče izdelati iz tovarne [{1}]." },

        { "WEBDAV_COPY_NOT_SUPPORTED_2", "EJCBG0022E: Operacija kopiranja (COPY) ni podprta za [{0}] in povezani model [{1}]." },

        { "WEBDAV_CREATE_COLLECTION_FAILED_2", "EJCBG0002E: Ni mogoče izdelati nove zbirke tipa [{0}] za kontekst [{1}]." },

        { "WEBDAV_CREATE_CONFIRMATION_FAILED_2", "EJCBG0003E: Za kontekst [{1}] ni mogoče potrditi izdelave tipa [{0}]." },

        { "WEBDAV_CREATE_ITEM_FAILED_2", "EJCBG0004E: Ni mogoče izdelati nove postavke tipa [{0}] za kontekst [{1}]." },

        { "WEBDAV_CREATION_CONTEXT_2", "EJCBG0005E: Konteksta izdelovanja ni mogoče izdelati za [{0}] znotraj zbirke [{1}]." },

        { "WEBDAV_DELETE_CONFIRMATION_FAILED_1", "EJCBG0023E: Izbrisa postavke [{0}] ni mogoče potrditi." },

        { "WEBDAV_DELETE_ITEM_NOT_FOUND_1", "EJCBG0019E: Postavke [{0}] ni bilo mogoče izbrisati, ker je ni bilo mogoče najti." },

        { "WEBDAV_DESTINATION_EXISTS_1", "EJCBG0024E: Cilj operacije že obstaja [{0}]." },

        { "WEBDAV_DESTINATION_MISSING_0", "EJCBG0026E: Cilj operacije manjka." },

        { "WEBDAV_FORM_UPLOAD_MISSING_0", "EJCBG0027E: Del nalaganja obrazca (form-upload) manjka v zahtevi multipart/form-data." },

        { "WEBDAV_INSERT_CONFIRMATION_FAILED_2", "EJCBG0006E: Vstavljanja postavke [{0}] v zbirko [{1}] ni mogoče potrditi." },

        { "WEBDAV_ITEM_ALREADY_EXISTS_1", "EJCBG0020E: Postavka [{0}] že obstaja." },

        { "WEBDAV_ITEM_NOT_FOUND_1", "EJCBG0018E: Postavke [{0}] ni bilo mogoče najti." },

        { "WEBDAV_LOCKED_1", "EJCBG0013E: Zahtevanega zaklepanja na viru [{0}] ni mogoče odobriti, ker je vir že zaklenjen." },

        { "WEBDAV_LOCK_NOT_ENFORCEABLE_1", "EJCBG0012E: Zahtevanega zaklepanja na viru [{0}] ni mogoče vsiliti." },

        { "WEBDAV_LOCK_TOKEN_MISSING_1", "EJCBG0014E: Glava za zaklepanje žetona (Lock-Token) manjka v parametrih [{0}]." },

        { "WEBDAV_MODIFIABLE_FAILED_1", "EJCBG0007E: Spremenljivega objekta za postavko [{0}] ni mogoče izdelati." },

        { "WEBDAV_PARSING_FAILED_2", "EJCBG0021E: Telesa sporočila ni bilo mogoče razčleniti v vrstici [{0}] in stolpcu [{1}]." },

        { "WEBDAV_RESOLUTION_FAILED_1", "EJCBG0008E: Postavke [{0}] ni mogoče razrešiti." },

        { "WEBDAV_RESOURCE_NOT_FOUND_2", "EJCBG0009E: Razreševanje URI-ja [{0}] in parametrov [{1}] ni uspelo." },

        { "WEBDAV_SAME_SOURCE_DESTINATION_1", "EJCBG0025E: Operacije ni mogoče izvesti, ker sta izvor in cilj enaka [{0}]." },

        { "WEBDAV_TOKEN_EXPECTED_3", "EJCBG0017E: Pričakovan žeton [{2}] v toku podatkov [{0}] na položaju [{1}]." },

        { "WEBDAV_UNLOCK_FAILED_2", "EJCBG0016E: Zahtevana operacija odklepanja v viru [{0}] ni uspela za zaklepanje [{1}]." },

        { "WEBDAV_UNLOCK_NOT_ENFORCEABLE_1", "EJCBG0015E: Zahtevane operacije odklepanja v viru [{0}] ni mogoče vsiliti." },

        { "WEBDAV_UPDATE_ITEM_FAILED_1", "EJCBG0010E: Postavke [{0}] ni mogoče posodobiti." }

    };
}
