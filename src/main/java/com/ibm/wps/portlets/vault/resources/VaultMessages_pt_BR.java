/*
 * Supplies Brazilian Portuguese message texts for the vault portlets as a
 * java.util.ListResourceBundle. For Locale("pt", "BR"), ResourceBundle.getBundle prefers this
 * class to VaultMessages_pt because both language and country match. It sets VaultMessages_pt as
 * the parent, so a key absent here would still be found in that bundle. The key set matches the
 * other locale bundles, and each text keeps the same message ID and placeholder as its
 * counterparts.
 */
package com.ibm.wps.portlets.vault.resources;

import java.util.ListResourceBundle;

/**
 *
 * Brazilian Portuguese version of Vault Portlets messages.
 *
 */
public class VaultMessages_pt_BR extends ListResourceBundle
{
	/**
	 * Overrides ListResourceBundle's only abstract method. The base class uses the rows it returns
	 * to populate its key lookup once, not on every getString call.
	 */
	public Object[][] getContents()
	{
		// Returns the static array shared by all instances.
		return resources;
	}

	private static final Object[][] resources = {
		// WARNINGS
		{"MSG_PW_DONT_MATCH_0",					"EJPAZ0003W: Suas senhas n\u00e3o correspondem."},
		{"MSG_INVALID_CHARACTERS_0",			"EJPAZ0004W: Os nomes de segmentos de seguran\u00e7a, slots de seguran\u00e7a e recursos n\u00e3o podem utilizar o caractere pipe."},
		{"MSG_SEG_NO_NAME_0",					"EJPAZ0007E: Um segmento de seguran\u00e7a n\u00e3o foi criado: \u00e9 preciso especificar um nome de segmento de seguran\u00e7a."},
		{"MSG_SLOT_FAIL_REMIND_0",				"EJPAZ0016W: O slot de seguran\u00e7a n\u00e3o foi criado.  \u00c9 preciso especificar um nome de slot de seguran\u00e7a, um segmento de seguran\u00e7a e um recurso."},
		{"MSG_UIDPW_0",							"EJPAZ0019W: O slot de seguran\u00e7a n\u00e3o foi criado.  \u00c9 preciso especificar um id de usu\u00e1rio e senha para criar um slot de seguran\u00e7a compartilhado."},

		// ERRORS
		{"MSG_LANG_RETRIEVE_FAILED_0",			"EJPAZ0005E: N\u00e3o foi poss\u00edvel recuperar os idiomas suportados por este portal."},
		{"MSG_SEG_NAME_DUPLICATE_0",			"EJPAZ0006E: Um segmento de seguran\u00e7a n\u00e3o foi criado: j\u00e1 existe um segmento de seguran\u00e7a com esse nome."},
		{"MSG_SEG_MAP_ERROR_0",					"EJPAZ0013E: N\u00e3o foi poss\u00edvel recuperar o segmento de seguran\u00e7a.  Consulte o log do portal para obter detalhes."},
		{"MSG_SEG_NONE_0",						"EJPAZ0012E: N\u00e3o h\u00e1 segmentos de seguran\u00e7a para serem exibidos."},
		{"MSG_CREDENTIAL_FAILURE_0",			"EJPAZ0002E: A credencial do sistema n\u00e3o p\u00f4de ser modificada.  Consulte o log do portal para obter detalhes."},
		{"MSG_SEG_DEL_UNKNOWN_0",				"EJPAZ0011E: O segmento de seguran\u00e7a n\u00e3o p\u00f4de ser exclu\u00eddo.  Consulte o log do portal para obter detalhes."},
		{"MSG_SEG_UNKNOWN_0",					"EJPAZ0009E: N\u00e3o foi poss\u00edvel criar o segmento de seguran\u00e7a.  Consulte o log do portal para obter detalhes."},
		{"MSG_SLOT_UNKNOWN_0",					"EJPAZ0015E: O slot de seguran\u00e7a n\u00e3o foi criado.  Consulte o log do portal para obter detalhes."},
		{"MSG_SLOT_DEL_UNKNOWN_0",				"EJPAZ0018E: O slot de seguran\u00e7a n\u00e3o foi exclu\u00eddo.  Consulte o log do portal para obter detalhes."},
		{"MSG_SLOT_ALREADY_EXISTS_1",					"EJPAZ0020E: O slot ({0}) j\u00e1 existe."},

		// SUCCESS
		{"MSG_CREDENTIAL_SUCCESS_0",			"EJPAZ0001I: A credencial do sistema foi modificada com \u00eaxito."},
		{"MSG_SEG_DEL_SUCCESS_0",				"EJPAZ0010I: O segmento de seguran\u00e7a foi exclu\u00eddo com \u00eaxito."},
		{"MSG_SEG_SUCCESS_0",					"EJPAZ0008I: O segmento de seguran\u00e7a foi criado com \u00eaxito."},
		{"MSG_SLOT_SUCCESS_0",					"EJPAZ0014I: O slot de seguran\u00e7a foi criado com \u00eaxito."},
		{"MSG_SLOT_DEL_SUCCESS_0",				"EJPAZ0017I: O slot de seguran\u00e7a foi exclu\u00eddo com \u00eaxito."}
	};
}
