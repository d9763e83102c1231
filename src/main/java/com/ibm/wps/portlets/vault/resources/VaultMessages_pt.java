/*
 * Holds the Portuguese vault portlet messages as a java.util.ListResourceBundle, which
 * ResourceBundle.getBundle finds for locales whose language is "pt". It is also the parent that
 * getBundle gives the pt_BR bundle. A Brazilian Portuguese lookup that misses a key there is
 * answered from this table before the base bundle is tried. For that reason, keys and placeholder
 * counts must stay in step with the other locales.
 */
package com.ibm.wps.portlets.vault.resources;

import java.util.ListResourceBundle;

/**
 *
 * Portuguese version of Vault Portlets messages.
 *
 */
public class VaultMessages_pt extends ListResourceBundle
{
	/**
	 * ListResourceBundle calls this when it first needs a value. It builds a keyed table from the
	 * returned rows, so the order of the rows has no effect on lookups.
	 */
	public Object[][] getContents()
	{
		// Returns the shared static array as it stands, with no copy.
		return resources;
	}

	/**
	 * The comment groups only organise the source; every row becomes an equal entry in the lookup.
	 * Example: getString("MSG_SEG_NONE_0") returns the whole text, with its EJPAZ0012E prefix. A
	 * key that is not here or in any parent throws java.util.MissingResourceException. The _1
	 * entry holds {0}, which a caller must fill, for example with java.text.MessageFormat.
	 */
	private static final Object[][] resources = {
		// WARNINGS
		{"MSG_PW_DONT_MATCH_0",					"EJPAZ0003W: As palavras-passe n\u00e3o correspondem."},
		{"MSG_INVALID_CHARACTERS_0",			"EJPAZ0004W: Os nomes dos segmentos de cofre, compartimentos de cofre e recursos podem n\u00e3o utilizar a barra vertical."},
		{"MSG_SEG_NO_NAME_0",					"EJPAZ0007E: N\u00e3o foi criado um segmento de cofre: deve especificar um nome de segmento de cofre."},
		{"MSG_SLOT_FAIL_REMIND_0",				"EJPAZ0016W: O compartimento de cofre n\u00e3o foi criado. Tem de especificar um nome de compartimento de cofre, um segmento e um recurso de cofre."},
		{"MSG_UIDPW_0",							"EJPAZ0019W: O compartimento de cofre n\u00e3o foi criado. Tem de especificar um ID de utilizador e uma palavra-passe para criar um compartimento de cofre partilhado."},

		// ERRORS
		{"MSG_LANG_RETRIEVE_FAILED_0",			"EJPAZ0005E: N\u00e3o foi poss\u00edvel recuperar os idiomas suportados por este portal."},
		{"MSG_SEG_NAME_DUPLICATE_0",			"EJPAZ0006E: N\u00e3o foi criado um segmento de cofre: j\u00e1 existe um segmento de cofre com esse nome."},
		{"MSG_SEG_MAP_ERROR_0",					"EJPAZ0013E: N\u00e3o foi poss\u00edvel recuperar o segmento de cofre. Para obter informa\u00e7\u00f5es detalhadas, consulte o registo do portal."},
		{"MSG_SEG_NONE_0",						"EJPAZ0012E: N\u00e3o existem segmentos de cofre para serem apresentados."},
		{"MSG_CREDENTIAL_FAILURE_0",			"EJPAZ0002E: N\u00e3o foi poss\u00edvel modificar a credencial do sistema. Para obter informa\u00e7\u00f5es detalhadas, consulte o registo do portal."},
		{"MSG_SEG_DEL_UNKNOWN_0",				"EJPAZ0011E: N\u00e3o foi poss\u00edvel eliminar o segmento de cofre. Para obter informa\u00e7\u00f5es detalhadas, consulte o registo do portal."},
		{"MSG_SEG_UNKNOWN_0",					"EJPAZ0009E: N\u00e3o foi poss\u00edvel criar o segmento de cofre. Para obter informa\u00e7\u00f5es detalhadas, consulte o registo do portal."},
		{"MSG_SLOT_UNKNOWN_0",					"EJPAZ0015E: O compartimento de cofre n\u00e3o foi criado. Para obter informa\u00e7\u00f5es detalhadas, consulte o registo do portal."},
		{"MSG_SLOT_DEL_UNKNOWN_0",				"EJPAZ0018E: O compartimento de cofre n\u00e3o foi eliminado. Para obter informa\u00e7\u00f5es detalhadas, consulte o registo do portal."},
		{"MSG_SLOT_ALREADY_EXISTS_1",					"EJPAZ0020E: O compartimento ({0}) j\u00e1 existe."},

		// SUCCESS
		{"MSG_CREDENTIAL_SUCCESS_0",			"EJPAZ0001I: A credencial do sistema foi modificada com \u00eaxito."},
		{"MSG_SEG_DEL_SUCCESS_0",				"EJPAZ0010I: O segmento de cofre foi eliminado com \u00eaxito."},
		{"MSG_SEG_SUCCESS_0",					"EJPAZ0008I: O segmento de cofre foi criado com \u00eaxito."},
		{"MSG_SLOT_SUCCESS_0",					"EJPAZ0014I: O compartimento de cofre foi criado com \u00eaxito."},
		{"MSG_SLOT_DEL_SUCCESS_0",				"EJPAZ0017I: O compartimento de cofre foi eliminado com \u00eaxito."}
	};
}
