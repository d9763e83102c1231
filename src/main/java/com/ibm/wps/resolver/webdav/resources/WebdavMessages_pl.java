/*
 * Holds the Polish translations of the WebDAV error messages and exposes them through
 * ListResourceBundle. The static key/text table is the only state: getContents returns it, and the
 * bundle copies the rows into a lookup map the first time a key is requested, after which
 * getString or getObject answers from that map. ResourceBundle.getBundle finds the class through
 * the _pl suffix of its name when the WebdavMessages base name is requested for a Polish locale.
 */
package com.ibm.wps.resolver.webdav.resources;

import java.util.ListResourceBundle;

/**
 * Every key carries a count of the arguments its message takes, and each text uses placeholders
 * from {0} up to one less than that count. For example, WEBDAV_UNLOCK_FAILED_2 receives the
 * resource as {0} and the lock as {1}, and the _0 keys take none. Polish characters are stored as
 * Unicode escape sequences, which keeps the compiled strings independent of the source file
 * encoding.
 */
public class WebdavMessages_pl extends ListResourceBundle
{

    /* ----- BEGIN static data area ----- */

    private static final Object[][] resources = 
    {

        {"WEBDAV_COLLECTION_EXPECTED_1", "EJCBG0001E: Element [{0}] musi by\u0107 kolekcj\u0105."},
        {"WEBDAV_COMMAND_NOT_AVAILABLE_2", "EJCBG0011E: Nie mo\u017cna utworzy\u0107 komendy [{0}] z fabryki [{1}]."},
        {"WEBDAV_COPY_NOT_SUPPORTED_2", "EJCBG0022E: Operacja kopiowania (COPY) nie jest obs\u0142ugiwana dla elementu [{0}] i powi\u0105zanego modelu [{1}]."},
        {"WEBDAV_CREATE_COLLECTION_FAILED_2", "EJCBG0002E: Nie mo\u017cna utworzy\u0107 nowej kolekcji typu [{0}] dla kontekstu [{1}]."},
        {"WEBDAV_CREATE_CONFIRMATION_FAILED_2", "EJCBG0003E: Nie mo\u017cna potwierdzi\u0107 utworzenia typu [{0}] dla kontekstu [{1}]."},
        {"WEBDAV_CREATE_ITEM_FAILED_2", "EJCBG0004E: Nie mo\u017cna utworzy\u0107 nowego elementu typu [{0}] dla kontekstu [{1}]."},
        {"WEBDAV_CREATION_CONTEXT_2", "EJCBG0005E: Nie mo\u017cna utworzy\u0107 kontekstu tworzenia dla elementu [{0}] w ramach kolekcji [{1}]."},
        {"WEBDAV_DELETE_CONFIRMATION_FAILED_1", "EJCBG0023E: Nie mo\u017cna potwierdzi\u0107 usuni\u0119cia elementu [{0}]."},
        {"WEBDAV_DELETE_ITEM_NOT_FOUND_1", "EJCBG0019E: Nie mo\u017cna usun\u0105\u0107 elementu [{0}], poniewa\u017c nie zosta\u0142 on znaleziony."},
        {"WEBDAV_DESTINATION_EXISTS_1", "EJCBG0024E: Miejsce docelowe operacji ju\u017c istnieje [{0}]."},
        {"WEBDAV_DESTINATION_MISSING_0", "EJCBG0026E: Brak miejsca docelowego operacji."},
        {"WEBDAV_FORM_UPLOAD_MISSING_0", "EJCBG0027E: Brak cz\u0119\u015bci przesy\u0142ania formularza (form-upload) dla \u017c\u0105dania wielocz\u0119\u015bciowego/dotycz\u0105cego danych formularza."},
        {"WEBDAV_INSERT_CONFIRMATION_FAILED_2", "EJCBG0006E: Nie mo\u017cna potwierdzi\u0107 wstawienia elementu [{0}] do kolekcji [{1}]."},
        {"WEBDAV_ITEM_ALREADY_EXISTS_1", "EJCBG0020E: Element [{0}] ju\u017c istnieje."},
        {"WEBDAV_ITEM_NOT_FOUND_1", "EJCBG0018E: Nie mo\u017cna znale\u017a\u0107 elementu [{0}]."},
        {"WEBDAV_LOCKED_1", "EJCBG0013E: \u017b\u0105dana blokada zasobu [{0}] nie mog\u0142a zosta\u0107 na\u0142o\u017cona, poniewa\u017c zas\u00f3b jest ju\u017c zablokowany."},
        {"WEBDAV_LOCK_NOT_ENFORCEABLE_1", "EJCBG0012E: Nie mo\u017cna wymusi\u0107 \u017c\u0105danej blokady zasobu [{0}]."},
        {"WEBDAV_LOCK_TOKEN_MISSING_1", "EJCBG0014E: Brak nag\u0142\u00f3wka Lock-Token w parametrach [{0}]."},
        {"WEBDAV_MODIFIABLE_FAILED_1", "EJCBG0007E: Nie mo\u017cna utworzy\u0107 obiektu modyfikowalnego dla elementu [{0}]."},
        {"WEBDAV_PARSING_FAILED_2", "EJCBG0021E: Nie mo\u017cna przeanalizowa\u0107 tre\u015bci komunikatu (wiersz: [{0}], kolumna: [{1}])."},
        {"WEBDAV_RESOLUTION_FAILED_1", "EJCBG0008E: Nie mo\u017cna rozstrzygn\u0105\u0107 elementu [{0}]."},
        {"WEBDAV_RESOURCE_NOT_FOUND_2", "EJCBG0009E: Rozstrzyganie identyfikatora URI [{0}] i parametr\u00f3w [{1}] nie powiod\u0142o si\u0119."},
        {"WEBDAV_SAME_SOURCE_DESTINATION_1", "EJCBG0025E: Nie mo\u017cna przeprowadzi\u0107 operacji, poniewa\u017c element \u017ar\u00f3d\u0142owy i element docelowy jest taki sam [{0}]."},
        {"WEBDAV_TOKEN_EXPECTED_3", "EJCBG0017E: Oczekiwano tokenu [{2}] w strumieniu danych [{0}] na pozycji [{1}]."},
        {"WEBDAV_UNLOCK_FAILED_2", "EJCBG0016E: \u017b\u0105dana operacja odblokowania zasobu [{0}] nie powiod\u0142a si\u0119 dla blokady [{1}]."},
        {"WEBDAV_UNLOCK_NOT_ENFORCEABLE_1", "EJCBG0015E: Nie mo\u017cna wymusi\u0107 \u017c\u0105danej operacji odblokowania zasobu [{0}]."},
        {"WEBDAV_UPDATE_ITEM_FAILED_1", "EJCBG0010E: Nie mo\u017cna zaktualizowa\u0107 elementu [{0}]."}

    };

    /* ----- END static data area ----- */

    /**
     * Returns the messages defined in WebDAV. Implements abstract 
     * method getContents().
     *
     */
    public Object[][] getContents()
    {

        // The array is returned as is and is the only source of this bundle's own keys. A key not
        // listed here is resolved through the parent chain set up by ResourceBundle.getBundle, if
        // there is one. Each key appears once, because the lookup map keeps just one text per key.
        return resources;

    }

}
