/*
 * Provides the Hungarian patterns for the WebDAV error messages as a ListResourceBundle keyed by
 * constant names. When a Hungarian locale is requested, getBundle resolves to this class through
 * its _hu suffix, and the inherited lookup methods take their entries from getContents. Every
 * pattern begins with the same EJCBG message ID as the other locale classes, so a given error
 * carries one ID whatever the language. Its {n} placeholders receive the caller's arguments in
 * index order.
 */
package com.ibm.wps.resolver.webdav.resources;

import java.util.ListResourceBundle;

/**
 * Adds nothing beyond the table; key lookup, key enumeration and parent fallback all come from
 * ListResourceBundle.
 */
public class WebdavMessages_hu extends ListResourceBundle
{

    /**
     * A placeholder's index, not its place in the sentence, selects the argument, so the Hungarian
     * word order can differ while callers pass the same arguments. For example,
     * WEBDAV_TOKEN_EXPECTED_3 given "body", 7 and ">" yields "...a(z) [>] jelsort várta a(z)
     * [body] adatfolyam [7] pozíciójában." Keys ending in _0, such as
     * WEBDAV_DESTINATION_MISSING_0, have no placeholders and take no arguments.
     */
    private static final Object resources[][] =
    {
    { "WEBDAV_COLLECTION_EXPECTED_1",
      "EJCBG0001E: A(z) [{0}] elemnek gyűjteménynek kell lennie." },
    { "WEBDAV_COMMAND_NOT_AVAILABLE_2",
      "EJCBG0011E: Nem hozható létre a(z) [{0}] parancs a(z) [{1}] gyárból." },
    { "WEBDAV_COPY_NOT_SUPPORTED_2",
      "EJCBG0022E: A COPY művelet nem támogatott a(z) [{0}] és a kapcsolódó [{1}] modell esetén." },
    { "WEBDAV_CREATE_COLLECTION_FAILED_2",
      "EJCBG0002E: Nem hozható létre egy új, [{0}] típusú gyűjtemény a(z) [{1}] kontextushoz." },
    { "WEBDAV_CREATE_CONFIRMATION_FAILED_2",
      "EJCBG0003E: Nem erősíthető meg a(z) [{0}] típus létrehozása a(z) [{1}] kontextushoz." },
    { "WEBDAV_CREATE_ITEM_FAILED_2",
      "EJCBG0004E: Nem hozható létre egy új, [{0}] típusú elem a(z) [{1}] kontextushoz." },
    { "WEBDAV_CREATION_CONTEXT_2",
      "EJCBG0005E: Nem hozható létre a(z) [{0}] létrehozási kontextusa a(z) [{1}] gyűjteményen belül." },
    { "WEBDAV_DELETE_CONFIRMATION_FAILED_1",
      "EJCBG0023E: Nem erősíthető meg a(z) [{0}] elem törlése." },
    { "WEBDAV_DELETE_ITEM_NOT_FOUND_1",
      "EJCBG0019E: A(z) [{0}] elem nem törölhető, mert nem található." },
    { "WEBDAV_DESTINATION_EXISTS_1",
      "EJCBG0024E: A művelet célja már létezik [{0}]." },
    { "WEBDAV_DESTINATION_MISSING_0",
      "EJCBG0026E: A művelet célja hiányzik." },
    { "WEBDAV_FORM_UPLOAD_MISSING_0",
      "EJCBG0027E: A form-upload rész hiányzik a multipart/form-data kérésből." },
    { "WEBDAV_INSERT_CONFIRMATION_FAILED_2",
      "EJCBG0006E: Nem erősíthető meg a(z) [{0}] elem beszúrása a(z) [{1}] gyűjteménybe." },
    { "WEBDAV_ITEM_ALREADY_EXISTS_1",
      "EJCBG0020E: A(z) [{0}] elem már létezik." },
    { "WEBDAV_ITEM_NOT_FOUND_1",
      "EJCBG0018E: A(z) [{0}] elem nem található." },
    { "WEBDAV_LOCKED_1",
      "EJCBG0013E: A kért zárolás a(z) [{0}] erőforráson nem adható meg, mert az erőforrás már zárolva van." },
    { "WEBDAV_LOCK_NOT_ENFORCEABLE_1",
      "EJCBG0012E: A kért zárolás a(z) [{0}] erőforráson nem foganatosítható." },
    { "WEBDAV_LOCK_TOKEN_MISSING_1",
      "EJCBG0014E: A Lock-Token fejléc hiányzik a(z) [{0}] paraméterekből." },
    { "WEBDAV_MODIFIABLE_FAILED_1",
      "EJCBG0007E: Nem hozható létre módosítható objektum a(z) [{0}] elemhez." },
    { "WEBDAV_PARSING_FAILED_2",
      "EJCBG0021E: A(z) üzenettörzs nem értelmezhető a(z) [{0}]. sor [{1}]. oszlopánál." },
    { "WEBDAV_RESOLUTION_FAILED_1",
      "EJCBG0008E: Nem oldható fel a(z) [{0}] elem." },
    { "WEBDAV_RESOURCE_NOT_FOUND_2",
      "EJCBG0009E: A(z) [{0}] URI és [{1}] paraméterek feloldása meghiúsult." },
    { "WEBDAV_SAME_SOURCE_DESTINATION_1",
      "EJCBG0025E: A művelet nem hajtható végre, mert a forrás és a cél ugyanaz [{0}]." },
    { "WEBDAV_TOKEN_EXPECTED_3",
      "EJCBG0017E: A rendszer a(z) [{2}] jelsort várta a(z) [{0}] adatfolyam [{1}] pozíciójában." },
    { "WEBDAV_UNLOCK_FAILED_2",
      "EJCBG0016E: A kért zárolásfeloldási művelet a(z) [{0}] erőforráson a(z) [{1}] zárolás esetén meghiúsult." },
    { "WEBDAV_UNLOCK_NOT_ENFORCEABLE_1",
      "EJCBG0015E: A kért zárolásfeloldási művelet a(z) [{0}] erőforráson nem foganatosítható." },
    { "WEBDAV_UPDATE_ITEM_FAILED_1",
      "EJCBG0010E: Nem frissíthető a(z) [{0}] elem." }
    };

    /**
     * Returns the contents of this ResourceBundle.
     *
     * @return the contents of this ResourceBundle.
     *
     */
    public Object[][] getContents()
    {
        // Hands back the static table itself. ListResourceBundle loads it lazily, on the first key
        // access, into a map, so the table is read once per bundle instance and not once per
        // lookup.
        return resources;
    }
}
