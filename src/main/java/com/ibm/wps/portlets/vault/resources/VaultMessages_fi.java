/*
 * Holds the Finnish table for the vault portlet messages, as a ListResourceBundle subclass that
 * ResourceBundle lookups select for the fi language.
 */
package com.ibm.wps.portlets.vault.resources;

import java.util.ListResourceBundle;

/**
 * Holds no state of its own, because every lookup goes through the inherited getObject and
 * getString, which check this table first and then the parent chain.
 */
public class VaultMessages_fi extends ListResourceBundle {

    /**
     * The base class calls this to load its lookup, so it must return every key and value row. A
     * null key or value in any row makes that load fail with a NullPointerException.
     */
    public Object[][] getContents()  {
        return resources;	
	}
	
    	/**
    	 * The rows are in ascending key order and line up row for row with the other locale
    	 * tables, which makes a missing or extra translation easy to spot. The lookup itself does
    	 * not depend on this order.
    	 */
    	private static final Object[][] resources = {
				{"MSG_CREDENTIAL_FAILURE_0",		"EJPAZ0002E: Järjestelmän valtuustietojen muokkaus on epäonnistunut.  Lisätietoja on portaalin lokissa."},
				{"MSG_CREDENTIAL_SUCCESS_0",		"EJPAZ0001I: Järjestelmän valtuustietojen muokkaus onnistui."},
				{"MSG_INVALID_CHARACTERS_0",		"EJPAZ0004W: Varastosegmenttien, varastopaikkojen ja resurssien nimissä ei saa olle pystyviivaa."},
				{"MSG_LANG_RETRIEVE_FAILED_0",		"EJPAZ0005E: Portaalin tukemien kielten nouto epäonnistui."},
				{"MSG_PW_DONT_MATCH_0", 		"EJPAZ0003W: Salasanat eivät täsmää."},
				{"MSG_SEG_DEL_SUCCESS_0", 		"EJPAZ0010I: Varastosegmentin poisto onnistui."},
				{"MSG_SEG_DEL_UNKNOWN_0",		"EJPAZ0011E: Varastosegmentin poisto epäonnistui.  Lisätietoja on portaalin lokissa."},
				{"MSG_SEG_MAP_ERROR_0",			"EJPAZ0013E: Varastosegmentin nouto epäonnistui.  Lisätietoja on portaalin lokissa."},
				{"MSG_SEG_NAME_DUPLICATE_0", 		"EJPAZ0006E: Varastosegmenttiä ei luotu: samanniminen varastosegmentti on jo olemassa."},
				{"MSG_SEG_NONE_0",			"EJPAZ0012E: Näytettäviä varastosegmenttejä ei ole."},
				{"MSG_SEG_NO_NAME_0", 			"EJPAZ0007E: Varastosegmenttiä ei luotu: varastosegmentin nimi on määritettävä."},
				{"MSG_SEG_SUCCESS_0", 			"EJPAZ0008I: Varastosegmentin luonti onnistui."},
				{"MSG_SEG_UNKNOWN_0",			"EJPAZ0009E: Varastosegmentin luonti epäonnistui.  Lisätietoja on portaalin lokissa."},
				{"MSG_SLOT_ALREADY_EXISTS_1",		"EJPAZ0020E: Paikka ({0}) on jo olemassa."},
				{"MSG_SLOT_DEL_SUCCESS_0",		"EJPAZ0017I: Varastopaikan poisto onnistui."},
				{"MSG_SLOT_DEL_UNKNOWN_0",		"EJPAZ0018E: Varastopaikkaa ei ole poistettu.  Lisätietoja on portaalin lokissa."},
				{"MSG_SLOT_FAIL_REMIND_0",		"EJPAZ0016W: Varastopaikkaa ei luotu.  Varastopaikan nimi, varastosegmentti ja resurssi on määritettävä."},
				{"MSG_SLOT_SUCCESS_0",			"EJPAZ0014I: Varastopaikan luonti onnistui."},
				{"MSG_SLOT_UNKNOWN_0",			"EJPAZ0015E: Varastopaikkaa ei luotu.  Lisätietoja on portaalin lokissa."},
				{"MSG_UIDPW_0",				"EJPAZ0019W: Varastopaikkaa ei luotu.  Käyttäjätunnus ja salasana on määritettävä, ennen kuin yhteinen varastopaikka voidaan luoda."},
               };
}
