/*
 * Provides the German texts for the WebDAV resolver errors, one text per constant key, for
 * ResourceBundle lookups whose locale is German. The static table is fixed when the class loads.
 * getContents exposes it to ListResourceBundle, which turns it into the map behind getString and
 * getObject.
 */
package com.ibm.wps.resolver.webdav.resources;

import java.util.ListResourceBundle;

/**
 * A separate class per language lets the ResourceBundle search pick it from the locale's language
 * code alone. A German locale with a country, such as Austria, still lands here when no more
 * specific bundle exists.
 */
public class WebdavMessages_de extends ListResourceBundle {

    /**
     * The return type is Object[][] because ListResourceBundle allows any value type. Every value
     * here is a String, so getString can read each entry without a ClassCastException.
     */
    public Object[][] getContents() {
        return resources;
    }

    /**
     * Arguments are matched by number, not by their place in the sentence. For
     * WEBDAV_TOKEN_EXPECTED_3 with stream s, position 12 and token t, the German text names t
     * first and reads Token [t] wurde im Datenstrom [s] an Position [12] erwartet. Translators may
     * reorder slots this way, but every slot from {0} up to one less than the key's digit must
     * stay in the text.
     */
    private final static Object[][] resources = {
		{ "WEBDAV_COLLECTION_EXPECTED_1", "EJCBG0001E: Element [{0}] muss eine Objektgruppe sein." },
		{ "WEBDAV_COMMAND_NOT_AVAILABLE_2", "EJCBG0011E: Befehl [{0}] kann nicht \u00FCber Factory [{1}] erstellt werden." },
		{ "WEBDAV_COPY_NOT_SUPPORTED_2", "EJCBG0022E: Die COPY-Operation wird f\u00FCr [{0}] und das zugeordnete Modell [{1}] nicht unterst\u00FCtzt." },
		{ "WEBDAV_CREATE_COLLECTION_FAILED_2", "EJCBG0002E: Neue Objektgruppe des Typs [{0}] f\u00FCr den Kontext [{1}] konnte nicht erstellt werden." },
		{ "WEBDAV_CREATE_CONFIRMATION_FAILED_2", "EJCBG0003E: Die Erstellung des Typs [{0}] f\u00FCr den Kontext [{1}] konnte nicht best\u00E4tigt werden." },
		{ "WEBDAV_CREATE_ITEM_FAILED_2", "EJCBG0004E: Neues Element des Typs [{0}] f\u00FCr den Kontext [{1}] konnte nicht erstellt werden." },
		{ "WEBDAV_CREATION_CONTEXT_2", "EJCBG0005E: Erstellungskontextes f\u00FCr [{0}] innerhalb der Objektgruppe [{1}] konnte nicht erstellt werden." },
		{ "WEBDAV_DELETE_CONFIRMATION_FAILED_1", "EJCBG0023E: Das L\u00F6schen des Elements [{0}] kann nicht best\u00E4tigt werden." },
		{ "WEBDAV_DELETE_ITEM_NOT_FOUND_1", "EJCBG0019E: Das Element [{0}] konnte nicht gel\u00F6scht werden, da es nicht gefunden wurde." },
		{ "WEBDAV_DESTINATION_EXISTS_1", "EJCBG0024E: Die Zieladresse f\u00FCr die Operation ist bereits vorhanden [{0}]." },
		{ "WEBDAV_DESTINATION_MISSING_0", "EJCBG0026E: Die Zieladresse f\u00FCr die Operation fehlt." },
		{ "WEBDAV_FORM_UPLOAD_MISSING_0", "EJCBG0027E: Der Bereich f\u00FCr den Formular-Upload fehlt bei der multipart/form-data-Anforderung." },
		{ "WEBDAV_INSERT_CONFIRMATION_FAILED_2", "EJCBG0006E: Einf\u00FCgung des Elements [{0}] in die Objektgruppe [{1}] konnte nicht best\u00E4tigt werden." },
		{ "WEBDAV_ITEM_ALREADY_EXISTS_1", "EJCBG0020E: Das Element [{0}] ist bereits vorhanden." },
		{ "WEBDAV_ITEM_NOT_FOUND_1", "EJCBG0018E: Das Element [{0}] konnte nicht gefunden werden." },
		{ "WEBDAV_LOCKED_1", "EJCBG0013E: Die angeforderte Sperre f\u00FCr Ressource [{0}] kann nicht gew\u00E4hrt werden, da die Ressource bereits gesperrt ist." },
		{ "WEBDAV_LOCK_NOT_ENFORCEABLE_1", "EJCBG0012E: Die angeforderte Sperre f\u00FCr Ressource [{0}] kann nicht umgesetzt werden." },
		{ "WEBDAV_LOCK_TOKEN_MISSING_1", "EJCBG0014E: Der Lock-Token-Header fehlt in den Parametern [{0}]." },
		{ "WEBDAV_MODIFIABLE_FAILED_1", "EJCBG0007E: \u00C4nderbares Objekt f\u00FCr Element [{0}] konnte nicht erstellt werden." },
		{ "WEBDAV_PARSING_FAILED_2", "EJCBG0021E: Der Nachrichtenhauptteil konnte bei Zeile [{0}] und Spalte [{1}] nicht syntaktisch analysiert werden." },
		{ "WEBDAV_RESOLUTION_FAILED_1", "EJCBG0008E: Element [{0}] konnte nicht aufgel\u00F6st werden." },
		{ "WEBDAV_RESOURCE_NOT_FOUND_2", "EJCBG0009E: Die Aufl\u00F6sung der URI [{0}] und der Parameter [{1}] ist fehlgeschlagen." },
		{ "WEBDAV_SAME_SOURCE_DESTINATION_1", "EJCBG0025E: Die Operation kann nicht ausgef\u00FChrt werden, weil Quelle und Ziel identisch sind [{0}]." },
		{ "WEBDAV_TOKEN_EXPECTED_3", "EJCBG0017E: Token [{2}] wurde im Datenstrom [{0}] an Position [{1}] erwartet." },
		{ "WEBDAV_UNLOCK_FAILED_2", "EJCBG0016E: Der angeforderte Entsperrungsvorgang f\u00FCr Ressource [{0}] ist f\u00FCr Sperre [{1}] fehlgeschlagen." },
		{ "WEBDAV_UNLOCK_NOT_ENFORCEABLE_1", "EJCBG0015E: Der angeforderte Entsperrungsvorgang f\u00FCr Ressource [{0}] kann nicht umgesetzt werden." },
		{ "WEBDAV_UPDATE_ITEM_FAILED_1", "EJCBG0010E: Das Element [{0}] kann nicht aktualisiert werden." }
            };
}
