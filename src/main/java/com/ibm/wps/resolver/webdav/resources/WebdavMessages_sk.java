/*
 * Supplies Slovak text for the same WebDAV error keys. ResourceBundle.getBundle selects it for a
 * Slovak locale through the _sk suffix on the class name. The base class reads the pairs from
 * getContents and answers lookups by key, and callers substitute arguments into the {n}
 * placeholders when formatting.
 */
package com.ibm.wps.resolver.webdav.resources;

import java.util.ListResourceBundle;

/**
 * Every key and EJCBG identifier here matches the Russian bundle entry for entry. A given message
 * therefore keeps one identifier in either language, and only the wording changes.
 */
public class WebdavMessages_sk extends ListResourceBundle {

    /**
     * Hands ListResourceBundle the static table directly, with no copy made per call.
     */
    public Object[][] getContents() {
        return resources;
    }

    /**
     * Rows pair a key with its text in alphabetical key order, and each key's last digit counts
     * its placeholders. For example, WEBDAV_UNLOCK_FAILED_2 fills {0} with the resource and {1}
     * with the lock. Unlike the Russian texts, the placeholders here have no square brackets, so
     * arguments run directly into the sentence.
     */
    static private final Object[][] resources = {
        {"WEBDAV_COLLECTION_EXPECTED_1", "EJCBG0001E: Položka {0} musí byť kolekcia."}
        ,{"WEBDAV_COMMAND_NOT_AVAILABLE_2", "EJCBG0011E: Nemožno vytvoriť príkaz {0} z továrne {1}."}
        ,{"WEBDAV_COPY_NOT_SUPPORTED_2", "EJCBG0022E: Operácia COPY nie je podporovaná pre {0} a priradený model {1}."}
        ,{"WEBDAV_CREATE_COLLECTION_FAILED_2", "EJCBG0002E: Nemožno vytvoriť novú kolekciu typu {0} pre kontext {1}."}
        ,{"WEBDAV_CREATE_CONFIRMATION_FAILED_2", "EJCBG0003E: Nemožno potvrdiť vytvorenie typu {0} pre kontext {1}."}
        ,{"WEBDAV_CREATE_ITEM_FAILED_2", "EJCBG0004E: Nemožno vytvoriť novú položku typu {0} pre kontext {1}."}
        ,{"WEBDAV_CREATION_CONTEXT_2", "EJCBG0005E: Nemožno vytvoriť kontext vytvorenia pre {0} vnútri kolekcie {1}."}
        ,{"WEBDAV_DELETE_CONFIRMATION_FAILED_1", "EJCBG0023E: Nemožno potvrdiť vymazanie položky {0}."}
        ,{"WEBDAV_DELETE_ITEM_NOT_FOUND_1", "EJCBG0019E: Položku {0} nebolo možné vymazať, pretože sa nenašla."}
        ,{"WEBDAV_DESTINATION_EXISTS_1", "EJCBG0024E: Cieľ operácie už existuje: {0}."}
        ,{"WEBDAV_DESTINATION_MISSING_0", "EJCBG0026E: Chýba cieľ operácie."}
        ,{"WEBDAV_FORM_UPLOAD_MISSING_0", "EJCBG0027E: V požiadavke multipart/form-data chýba časť form-upload."}
        ,{"WEBDAV_INSERT_CONFIRMATION_FAILED_2", "EJCBG0006E: Nemožno potvrdiť vloženie položky {0} do kolekcie {1}."}
        ,{"WEBDAV_ITEM_ALREADY_EXISTS_1", "EJCBG0020E: Položka {0} už existuje."}
        ,{"WEBDAV_ITEM_NOT_FOUND_1", "EJCBG0018E: Položka {0} sa nenašla."}
        ,{"WEBDAV_LOCKED_1", "EJCBG0013E: Požadovaný zámok na prostriedku {0} nemožno udeliť, pretože prostriedok je už zamknutý."}
        ,{"WEBDAV_LOCK_NOT_ENFORCEABLE_1", "EJCBG0012E: Požadované zamknutie prostriedku {0} nemožno vnútiť."}
        ,{"WEBDAV_LOCK_TOKEN_MISSING_1", "EJCBG0014E: V parametroch {0} chýba hlavička Lock-Token."}
        ,{"WEBDAV_MODIFIABLE_FAILED_1", "EJCBG0007E: Nemožno vytvoriť upraviteľný objekt pre položku {0}."}
        ,{"WEBDAV_PARSING_FAILED_2", "EJCBG0021E: Telo správy nebolo možné analyzovať na riadku {0} a v stĺpci {1}."}
        ,{"WEBDAV_RESOLUTION_FAILED_1", "EJCBG0008E: Nemožno interpretovať položku {0}."}
        ,{"WEBDAV_RESOURCE_NOT_FOUND_2", "EJCBG0009E: Zlyhala interpretácia identifikátora URI {0} a parametrov {1}."}
        ,{"WEBDAV_SAME_SOURCE_DESTINATION_1", "EJCBG0025E: Nemožno vykonať operáciu, pretože zdroj a cieľ sú rovnaké, {0}."}
        ,{"WEBDAV_TOKEN_EXPECTED_3", "EJCBG0017E: Očakával sa symbol {2} v údajovom prúde {0} na pozícii {1}."}
        ,{"WEBDAV_UNLOCK_FAILED_2", "EJCBG0016E: Požadovaná operácia odomknutia na prostriedku {0} zlyhala pre zámok {1}."}
        ,{"WEBDAV_UNLOCK_NOT_ENFORCEABLE_1", "EJCBG0015E: Požadovanú operáciu odomknutia prostriedku {0} nemožno vnútiť."}
        ,{"WEBDAV_UPDATE_ITEM_FAILED_1", "EJCBG0010E: Nemožno aktualizovať položku {0}."}
    };
}
