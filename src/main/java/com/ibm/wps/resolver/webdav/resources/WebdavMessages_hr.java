/*
 * Supplies the Croatian texts for the WebDAV error messages as a ListResourceBundle keyed by
 * constant names. ResourceBundle.getBundle picks this class when the requested locale matches the
 * _hr suffix, and the base class then calls getContents to fill its key lookup table. Each value
 * is a pattern that starts with an EJCBG message ID and has {n} placeholders filled from the
 * caller's arguments. Keys, IDs and placeholder counts must therefore stay in step with the other
 * locale classes.
 */
package com.ibm.wps.resolver.webdav.resources;

import java.util.ListResourceBundle;

/**
 * Holds no state and has no constructor of its own; every lookup goes through the inherited
 * handleGetObject and getKeys, which read the table that getContents returns.
 */
public class WebdavMessages_hr extends ListResourceBundle
{

    /**
     * Each row is a {key, pattern} pair, and the trailing digit of a key equals the number of
     * placeholders in its pattern. For example, WEBDAV_PARSING_FAILED_2 uses {0} and {1}, so the
     * arguments 12 and 5 give "...u liniji [12] i stupcu [5]." Lookup is by key, not by position,
     * so the alphabetical row order is only for reading.
     */
    private static final Object resources[][] =
    {
    { "WEBDAV_COLLECTION_EXPECTED_1", "EJCBG0001E: Stavka [{0}] mora biti zbirka." },
    { "WEBDAV_COMMAND_NOT_AVAILABLE_2",
      "EJCBG0011E: Ne može se kreirati naredba [{0}] iz tvornice [{1}]." },
    { "WEBDAV_COPY_NOT_SUPPORTED_2",
      "EJCBG0022E: Operacija KOPIRATI nije podržana za [{0}] i odgovarajući model [{1}]." },
    { "WEBDAV_CREATE_COLLECTION_FAILED_2",
      "EJCBG0002E: Ne može se kreirati nova zbirka tipa [{0}] za kontekst [{1}]." },
    { "WEBDAV_CREATE_CONFIRMATION_FAILED_2",
      "EJCBG0003E: Ne može se potvrditi kreacija tipa [{0}] za kontekst [{1}]." },
    { "WEBDAV_CREATE_ITEM_FAILED_2",
      "EJCBG0004E: Ne može se kreirati nova stavka tipa [{0}] za kontekst [{1}]." },
    { "WEBDAV_CREATION_CONTEXT_2",
      "EJCBG0005E: Ne može se kreirati kontekst kreacije za [{0}] unutar zbirke [{1}]." },
    { "WEBDAV_DELETE_CONFIRMATION_FAILED_1",
      "EJCBG0023E: Ne može se potvrditi brisanje stavke [{0}]." },
    { "WEBDAV_DELETE_ITEM_NOT_FOUND_1",
      "EJCBG0019E: Stavku [{0}] nije moguće izbrisati jer je nije bilo moguće naći." },
    { "WEBDAV_DESTINATION_EXISTS_1",
      "EJCBG0024E: Odredište operacije već postoji [{0}]." },
    { "WEBDAV_DESTINATION_MISSING_0",
      "EJCBG0026E: Odredište operacije nedostaje." },
    { "WEBDAV_FORM_UPLOAD_MISSING_0",
      "EJCBG0027E: Dio obrasca učitavanja nedostaje za zahtjev višedjelnog/podatkovnog obrasca." },
    { "WEBDAV_INSERT_CONFIRMATION_FAILED_2",
      "EJCBG0006E: Ne može se potvrditi umetanje stavke [{0}] u zbirku [{1}]." },
    { "WEBDAV_ITEM_ALREADY_EXISTS_1",
      "EJCBG0020E: Stavka [{0}] već postoji." },
    { "WEBDAV_ITEM_NOT_FOUND_1",
      "EJCBG0018E: Stavku [{0}] nije bilo moguće naći." },
    { "WEBDAV_LOCKED_1",
      "EJCBG0013E: Zahtijevano zaključavanje resursa [{0}] se ne može dopustiti, jer je resurs već zaključan." },
    { "WEBDAV_LOCK_NOT_ENFORCEABLE_1",
      "EJCBG0012E: Zahtijevano zaključavanje resursa [{0}] se ne može forsirati." },
    { "WEBDAV_LOCK_TOKEN_MISSING_1",
      "EJCBG0014E: Zaglavlje tokena zaključavanja nedostaje u parametrima [{0}]." },
    { "WEBDAV_MODIFIABLE_FAILED_1",
      "EJCBG0007E: Ne može se kreirati izmjenjiv objekt za stavku [{0}]." },
    { "WEBDAV_PARSING_FAILED_2",
      "EJCBG0021E: Tijelo poruke nije moguće rastaviti u liniji [{0}] i stupcu [{1}]." },
    { "WEBDAV_RESOLUTION_FAILED_1",
      "EJCBG0008E: Ne može se riješiti stavka [{0}]." },
    { "WEBDAV_RESOURCE_NOT_FOUND_2",
      "EJCBG0009E: Rješenje za URI [{0}] i parametre [{1}] je neuspješno." },
    { "WEBDAV_SAME_SOURCE_DESTINATION_1",
      "EJCBG0025E: Ne može se izvesti operacija jer su izvor i cilj isti [{0}]." },
    { "WEBDAV_TOKEN_EXPECTED_3",
      "EJCBG0017E: Očekivani token [{2}] u toku podataka [{0}] na mjestu [{1}]." },
    { "WEBDAV_UNLOCK_FAILED_2",
      "EJCBG0016E: Zahtijevana operacija otključavanja na resursu [{0}] nije uspjela zaključati [{1}]." },
    { "WEBDAV_UNLOCK_NOT_ENFORCEABLE_1",
      "EJCBG0015E: Zahtijevana operacija otključavanja na resursu [{0}] se ne može forsirati." },
    { "WEBDAV_UPDATE_ITEM_FAILED_1",
      "EJCBG0010E: Ne može se ažurirati stavka [{0}]." }
    };

    /**
     * Returns the contents of this ResourceBundle.
     *
     * @return the contents of this ResourceBundle.
     *
     */
    public Object[][] getContents()
    {
        // Returns the one static table instead of building a new one on each call. The base class
        // reads it once, when it first builds its lookup map, and a key absent from it falls
        // through to the parent bundle, if one exists.
        return resources;
    }
}
