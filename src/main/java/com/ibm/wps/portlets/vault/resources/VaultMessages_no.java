/*
 * Supplies the Norwegian texts of the vault portlet messages as a java.util.ListResourceBundle.
 * ResourceBundle.getBundle picks it, by its _no suffix, when the requested locale's language is
 * "no". Each entry pairs a message key with its text, and the keys match the ones in the other
 * locale bundles. A key missing here is looked up in the parent bundle of the locale chain.
 */
package com.ibm.wps.portlets.vault.resources;

import java.util.ListResourceBundle;

/**
 *
 * Norwegian version of Vault Portlets messages.
 *
 */
public class VaultMessages_no extends ListResourceBundle
{
	/**
	 * ListResourceBundle calls this to build its key-to-text table and answers getString and
	 * getObject from that table; the method returns the same static array on every call, not a
	 * copy.
	 */
	public Object[][] getContents()
	{
		return resources;
	}

	private static final Object[][] resources = {
		// WARNINGS
		{"MSG_PW_DONT_MATCH_0",					"EJPAZ0003W: Passordene stemmer ikke overens."},
		{"MSG_INVALID_CHARACTERS_0",			"EJPAZ0004W: Navn p\u00e5 hvelvsegmenter, hvelvceller og ressurser kan ikke bruke r\u00f8rtegnet."},
		{"MSG_SEG_NO_NAME_0",					"EJPAZ0007E: Hvelvsegment ble ikke opprettet. Du m\u00e5 oppgi navn p\u00e5 hvelvsegment."},
		{"MSG_SLOT_FAIL_REMIND_0",				"EJPAZ0016W: Hvelvcellen ble ikke opprettet.  Du m\u00e5 oppgi navn p\u00e5 hvelvcelle, hvelvsegment og en ressurs."},
		{"MSG_UIDPW_0",							"EJPAZ0019W: Hvelvcellen kunne ikke opprettes.  Du m\u00e5 oppgi bruker-ID og passord for \u00e5 opprette en delt hvelvcelle."},

		// ERRORS
		{"MSG_LANG_RETRIEVE_FAILED_0",			"EJPAZ0005E: Spr\u00e5kene som st\u00f8ttes av denne portalen, kunne ikke hentes."},
		{"MSG_SEG_NAME_DUPLICATE_0",			"EJPAZ0006E: Hvelvsegment ble ikke opprettet. Det finnes allerede et hvelvsegment med dette navnet."},
		{"MSG_SEG_MAP_ERROR_0",					"EJPAZ0013E: Hvelvsegmentet kunne ikke hentes inn.  Du finner n\u00e6rmere opplysninger i portalloggen."},
		{"MSG_SEG_NONE_0",						"EJPAZ0012E: Det er ingen hvelvsegmenter \u00e5 vise."},
		{"MSG_CREDENTIAL_FAILURE_0",			"EJPAZ0002E: Systemlegitimasjonen  kunne ikke endres.  Du finner n\u00e6rmere opplysninger i portalloggen."},
		{"MSG_SEG_DEL_UNKNOWN_0",				"EJPAZ0011E: Hvelvsegmentet kunne ikke slettes.  Du finner n\u00e6rmere opplysninger i portalloggen."},
		{"MSG_SEG_UNKNOWN_0",					"EJPAZ0009E: Hvelvsegment kunne ikke opprettes.  Du finner n\u00e6rmere opplysninger i portalloggen."},
		{"MSG_SLOT_UNKNOWN_0",					"EJPAZ0015E: Hvelvcellen kunne ikke opprettes.  Du finner n\u00e6rmere opplysninger i portalloggen."},
		{"MSG_SLOT_DEL_UNKNOWN_0",				"EJPAZ0018E: Hvelvcellen ble ikke slettet.  Du finner n\u00e6rmere opplysninger i portalloggen."},
		{"MSG_SLOT_ALREADY_EXISTS_1",					"EJPAZ0020E: Cellen ({0}) finnes allerede."},

		// SUCCESS
		{"MSG_CREDENTIAL_SUCCESS_0",			"EJPAZ0001I: Systemlegitimasjonen er endret."},
		{"MSG_SEG_DEL_SUCCESS_0",				"EJPAZ0010I: Hvelvsegment er slettet."},
		{"MSG_SEG_SUCCESS_0",					"EJPAZ0008I: Hvelvsegment er opprettet."},
		{"MSG_SLOT_SUCCESS_0",					"EJPAZ0014I: Hvelvcelle er opprettet."},
		{"MSG_SLOT_DEL_SUCCESS_0",				"EJPAZ0017I: Hvelvcellen er slettet."}
	};
}
