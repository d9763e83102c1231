/*
 * Maps each vault message key to its Hungarian text as a java.util.ListResourceBundle, which is
 * chosen when a ResourceBundle is requested for the hu language. getContents hands over the static
 * table, and the base class indexes it on first access.
 */
package com.ibm.wps.portlets.vault.resources;

import java.util.ListResourceBundle;

/**
 * A getString call for a key that is in neither this table nor any parent bundle ends in a
 * MissingResourceException. Every key that callers use must therefore appear here or in a parent.
 */
public class VaultMessages_hu extends ListResourceBundle {

    /**
     * The rows returned here are the whole of this bundle's own content, so its lookup answers
     * null for any other key and the search moves on to the parent.
     */
    public Object[][] getContents()  {
        return resources;	
	}
	
    	/**
    	 * Only MSG_SLOT_ALREADY_EXISTS_1 contains a placeholder, and, as in the other locales, its
    	 * translation keeps {0} in parentheses. Substituting the single argument MySlot gives A(z)
    	 * (MySlot) cella már létezik.
    	 */
    	private static final Object[][] resources = {
				{"MSG_CREDENTIAL_FAILURE_0",		"EJPAZ0002E: A rendszer hitelesítési adatok nem módosíthatók.  A részleteket a portál naplófájlja tartalmazza."},
				{"MSG_CREDENTIAL_SUCCESS_0",		"EJPAZ0001I: A rendszer hitelesítési adatok módosítása sikeresen megtörtént."},
				{"MSG_INVALID_CHARACTERS_0",		"EJPAZ0004W: A társzegmensek, tárcellák és erőforrások nevei nem használhatják a függőleges vonal karaktert."},
				{"MSG_LANG_RETRIEVE_FAILED_0",		"EJPAZ0005E: A portál által támogatott nyelvek listáját nem sikerült lekérni."},
				{"MSG_PW_DONT_MATCH_0", 		"EJPAZ0003W: A jelszavak nem egyeznek."},
				{"MSG_SEG_DEL_SUCCESS_0", 		"EJPAZ0010I: A társzegmens törlése sikeresen megtörtént."},
				{"MSG_SEG_DEL_UNKNOWN_0",		"EJPAZ0011E: A társzegmens nem törölhető.  A részleteket a portál naplófájlja tartalmazza."},
				{"MSG_SEG_MAP_ERROR_0",			"EJPAZ0013E: A társzegmens nem kérhető le.  A részleteket a portál naplófájlja tartalmazza."},
				{"MSG_SEG_NAME_DUPLICATE_0", 		"EJPAZ0006E: Nem jött létre a társzegmens: ilyen nevű társzegmens már létezik."},
				{"MSG_SEG_NONE_0",			"EJPAZ0012E: Nincsen megjeleníthető társzegmens."},
				{"MSG_SEG_NO_NAME_0", 			"EJPAZ0007E: Nem jött létre a társzegmens: meg kell adni egy társzegmens nevet."},
				{"MSG_SEG_SUCCESS_0", 			"EJPAZ0008I: A társzegmens létrehozása sikeresen megtörtént."},
				{"MSG_SEG_UNKNOWN_0",			"EJPAZ0009E: A társzegmens nem hozható létre.  A részleteket a portál naplófájlja tartalmazza."},
				{"MSG_SLOT_ALREADY_EXISTS_1",		"EJPAZ0020E: A(z) ({0}) cella már létezik."},
				{"MSG_SLOT_DEL_SUCCESS_0",		"EJPAZ0017I: A tárcella törlése sikeresen megtörtént."},
				{"MSG_SLOT_DEL_UNKNOWN_0",		"EJPAZ0018E: A tárcella törlése nem sikerült.  A részleteket a portál naplófájlja tartalmazza."},
				{"MSG_SLOT_FAIL_REMIND_0",		"EJPAZ0016W: A tárcella létrehozása nem sikerült.  Meg kell adnia egy érvényes tárcellanevet, társzegmenst és egy erőforrást."},
				{"MSG_SLOT_SUCCESS_0",			"EJPAZ0014I: A tárcella létrehozása sikeresen megtörtént."},
				{"MSG_SLOT_UNKNOWN_0",			"EJPAZ0015E: A tárcella létrehozása nem sikerült.  A részleteket a portál naplófájlja tartalmazza."},
				{"MSG_UIDPW_0",				"EJPAZ0019W: A tárcella létrehozása nem sikerült.  Megosztott tárcella létrehozásához meg kell adni egy felhasználói azonosítót és egy jelszót."},
               };
}
