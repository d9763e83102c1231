/*
 * Supplies the Czech texts for the WebDAV resolver's error messages as a Java resource bundle,
 * keyed by fixed constant names. A ResourceBundle lookup with a Czech locale finds this class by
 * its _cs suffix and asks it once for its key/text pairs through getContents. After that,
 * getString calls are answered from the bundle's own table, and keys this class lacks fall back to
 * a parent bundle in the same family.
 */
package com.ibm.wps.resolver.webdav.resources;

import java.util.ListResourceBundle;

/**
 * The class must stay public with a no-argument constructor, here the implicit default one,
 * because ResourceBundle.getBundle creates it by reflection.
 */
public class WebdavMessages_cs extends ListResourceBundle {

    /**
     * ListResourceBundle calls this when it first builds its lookup table; message code does not
     * call it directly. It hands back the same static array on every call rather than a copy.
     */
    public Object[][] getContents() {
        return resources;
    }

    /**
     * Each row holds a key and its Czech text. The trailing digit of the key equals the number of
     * {n} slots, so WEBDAV_UNLOCK_FAILED_2 takes a resource in {0} and a lock in {1}, while the _0
     * keys take none. Non-ASCII letters are written as Unicode escapes so the source stays ASCII
     * whatever encoding the compiler assumes.
     */
    private final static Object[][] resources = {
		{ "WEBDAV_COLLECTION_EXPECTED_1", "EJCBG0001E: Polo\u017eka [{0}] mus\u00ed p\u0159edstavovat kolekci." },
		{ "WEBDAV_COMMAND_NOT_AVAILABLE_2", "EJCBG0011E: Nelze vytvo\u0159it p\u0159\u00edkaz [{0}] z tov\u00e1rny [{1}]." },
		{ "WEBDAV_COPY_NOT_SUPPORTED_2", "EJCBG0022E: Operace kop\u00edrov\u00e1n\u00ed pro [{0}] a p\u0159idru\u017een\u00fd model [{1}] nen\u00ed podporov\u00e1na." },
		{ "WEBDAV_CREATE_COLLECTION_FAILED_2", "EJCBG0002E: Nelze vytvo\u0159it novou kolekci typu [{0}] pro kontext [{1}]." },
		{ "WEBDAV_CREATE_CONFIRMATION_FAILED_2", "EJCBG0003E: Nelze potvrdit vytvo\u0159en\u00ed typu [{0}] pro kontext [{1}]." },
		{ "WEBDAV_CREATE_ITEM_FAILED_2", "EJCBG0004E: Nelze vytvo\u0159it novou polo\u017eku typu [{0}] pro kontext [{1}]." },
		{ "WEBDAV_CREATION_CONTEXT_2", "EJCBG0005E: Nelze vytvo\u0159it kontext vytvo\u0159en\u00ed pro [{0}] uvnit\u0159 kolekce [{1}]." },
		{ "WEBDAV_DELETE_CONFIRMATION_FAILED_1", "EJCBG0023E: Nelze potvrdit odstran\u011bn\u00ed polo\u017eky [{0}]." },
		{ "WEBDAV_DELETE_ITEM_NOT_FOUND_1", "EJCBG0019E: Polo\u017eku [{0}] nelze odstranit, proto\u017ee nebyla nalezena." },
		{ "WEBDAV_DESTINATION_EXISTS_1", "EJCBG0024E: C\u00edl operace ji\u017e existuje [{0}]." },
		{ "WEBDAV_DESTINATION_MISSING_0", "EJCBG0026E: Chyb\u00ed c\u00edl operace." },
		{ "WEBDAV_FORM_UPLOAD_MISSING_0", "EJCBG0027E: Chyb\u00ed \u010d\u00e1st odesl\u00e1n\u00ed formul\u00e1\u0159e v po\u017eadavku o v\u00edce \u010d\u00e1stech a v\u00edce formul\u00e1\u0159\u00edch." },
		{ "WEBDAV_INSERT_CONFIRMATION_FAILED_2", "EJCBG0006E: Nelze potvrdit vlo\u017een\u00ed polo\u017eky [{0}] v kolekci [{1}]." },
		{ "WEBDAV_ITEM_ALREADY_EXISTS_1", "EJCBG0020E: Polo\u017eka [{0}] ji\u017e existuje." },
		{ "WEBDAV_ITEM_NOT_FOUND_1", "EJCBG0018E: Polo\u017eku [{0}] nelze nal\u00e9zt." },
		{ "WEBDAV_LOCKED_1", "EJCBG0013E: Po\u017eadovan\u00fd z\u00e1mek u prost\u0159edku [{0}] nelze ud\u011blit, proto\u017ee prost\u0159edek je ji\u017e zam\u010den." },
		{ "WEBDAV_LOCK_NOT_ENFORCEABLE_1", "EJCBG0012E: Po\u017eadovan\u00fd z\u00e1mek u prost\u0159edku [{0}] nelze vynutit." },
		{ "WEBDAV_LOCK_TOKEN_MISSING_1", "EJCBG0014E: Chyb\u00ed z\u00e1hlav\u00ed Lock-Token v parametrech [{0}]." },
		{ "WEBDAV_MODIFIABLE_FAILED_1", "EJCBG0007E: Nelze vytvo\u0159it modifikovateln\u00fd objekt pro polo\u017eku [{0}]." },
		{ "WEBDAV_PARSING_FAILED_2", "EJCBG0021E: T\u011blo zpr\u00e1vy na \u0159\u00e1dku [{0}] a sloupci [{1}] nelze analyzovat." },
		{ "WEBDAV_RESOLUTION_FAILED_1", "EJCBG0008E: Nelze vy\u0159e\u0161it polo\u017eku [{0}]." },
		{ "WEBDAV_RESOURCE_NOT_FOUND_2", "EJCBG0009E: Nezda\u0159ilo se rozpoznat identifik\u00e1tor URI [{0}] a parametry [{1}]." },
		{ "WEBDAV_SAME_SOURCE_DESTINATION_1", "EJCBG0025E: Operaci nelze prov\u00e9st, proto\u017ee zdroj je stejn\u00fd jako c\u00edl [{0}]." },
		{ "WEBDAV_TOKEN_EXPECTED_3", "EJCBG0017E: O\u010dek\u00e1v\u00e1n token [{2}] v datov\u00e9m proudu [{0}] na pozici [{1}]." },
		{ "WEBDAV_UNLOCK_FAILED_2", "EJCBG0016E: Po\u017eadovan\u00e1 operace odem\u010den\u00ed u prost\u0159edku [{0}] a z\u00e1mku [{1}] se nezda\u0159ila." },
		{ "WEBDAV_UNLOCK_NOT_ENFORCEABLE_1", "EJCBG0015E: Po\u017eadovanou operaci odem\u010den\u00ed u prost\u0159edku [{0}] nelze vynutit." },
		{ "WEBDAV_UPDATE_ITEM_FAILED_1", "EJCBG0010E: Nelze aktualizovat polo\u017eku [{0}]." }
            };
}
