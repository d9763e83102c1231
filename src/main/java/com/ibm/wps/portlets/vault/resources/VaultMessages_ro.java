/*
 * Provides the Romanian texts of the vault portlet messages through java.util.ListResourceBundle.
 * ResourceBundle.getBundle loads the class with the _ro suffix for a locale whose language is
 * "ro". Portlet code asks for a message by key, so each key here must match the key used in the
 * other locale bundles. A key missing here is resolved in the parent bundle. The key suffix gives
 * the number of placeholders in the text: _0 means none, _1 means one, {0}.
 */
package com.ibm.wps.portlets.vault.resources;

import java.util.ListResourceBundle;

/**
 *
 * Romanian version of Vault Portlets messages.
 *
 */
public class VaultMessages_ro extends ListResourceBundle
{
	/**
	 * ListResourceBundle calls this the first time a value is requested and loads the rows into
	 * its own table. Every later getString or getObject on the same bundle is served from that
	 * table.
	 */
	public Object[][] getContents()
	{
		// Gives back the static array directly, without copying it.
		return resources;
	}

	private static final Object[][] resources = {
		   // WARNINGS
        {"MSG_PW_DONT_MATCH_0",                 "EJPAZ0003W: Parolele dumneavoastr\u0103 nu se potrivesc."},
		{"MSG_INVALID_CHARACTERS_0",            "EJPAZ0004W: Numele segmentelor, sloturilor \u015fi resurselor de seif nu pot folosi caracterul conduct\u0103."},
        {"MSG_SEG_NO_NAME_0",                   "EJPAZ0007E: Nu a fost creat un segment de seif: trebuie s\u0103 specifica\u0163i un nume de segment de seif."},
        {"MSG_SLOT_FAIL_REMIND_0",              "EJPAZ0016W: Slotul de seif nu a fost creat.  Trebuie s\u0103 specifica\u0163i un nume de slot seif, un segment seif \u015fi o resurs\u0103."},
        {"MSG_UIDPW_0",                         "EJPAZ0019W: Slotul de seif nu a fost creat.  Trebuie s\u0103 specifica\u0163i un id utilizator \u015fi o parol\u0103 pentru a crea un slot seif partajat."},

		   // ERRORS
        {"MSG_LANG_RETRIEVE_FAILED_0",          "EJPAZ0005E: Limbile suportate de acest portal nu au putut fi extrase."},
        {"MSG_SEG_NAME_DUPLICATE_0",            "EJPAZ0006E: Nu a fost creat un segment de seif: exist\u0103 deja un segment de seif cu acel nume."},
        {"MSG_SEG_MAP_ERROR_0",                 "EJPAZ0013E: Segmentul de seif nu a putut fi extras.  Consulta\u0163i istoricul portalului pentru detalii."},
        {"MSG_SEG_NONE_0",                      "EJPAZ0012E: Nu exist\u0103 segmente de seif de afi\u015fat."},
        {"MSG_CREDENTIAL_FAILURE_0",            "EJPAZ0002E: Acreditarea sistemului nu a putut fi modificat\u0103.  Consulta\u0163i istoricul portalului pentru detalii."},
        {"MSG_SEG_DEL_UNKNOWN_0",               "EJPAZ0011E: Segmentul de seif nu a putut fi \u015fters.  Consulta\u0163i istoricul portalului pentru detalii."},
        {"MSG_SEG_UNKNOWN_0",                   "EJPAZ0009E: Segmentul de seif nu a putut fi creat.  Consulta\u0163i istoricul portalului pentru detalii."},
        {"MSG_SLOT_UNKNOWN_0",                  "EJPAZ0015E: Slotul de seif nu a fost creat.  Consulta\u0163i istoricul portalului pentru detalii."},
        {"MSG_SLOT_DEL_UNKNOWN_0",              "EJPAZ0018E: Slotul de seif nu a fost \u015fters.  Consulta\u0163i istoricul portalului pentru detalii."},
        {"MSG_SLOT_ALREADY_EXISTS_1",           "EJPAZ0020E: Slotul ({0}) exist\u0103 deja."},

		   // SUCCESS
        {"MSG_CREDENTIAL_SUCCESS_0",            "EJPAZ0001I: Acreditarea sistemului a fost modificat\u0103 cu succes."},
        {"MSG_SEG_DEL_SUCCESS_0",               "EJPAZ0010I: Segmentul de seif a fost \u015fters cu succes."},
        {"MSG_SEG_SUCCESS_0",                   "EJPAZ0008I: Segmentul de seif a fost creat cu succes."},
        {"MSG_SLOT_SUCCESS_0",                  "EJPAZ0014I: Slotul de seif a fost creat cu succes."},
        {"MSG_SLOT_DEL_SUCCESS_0",              "EJPAZ0017I: Slotul de seif a fost \u015fters cu succes."}
	};
}
