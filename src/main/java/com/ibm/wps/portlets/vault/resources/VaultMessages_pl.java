/*
 * Provides the Polish message texts for the vault portlets through java.util.ListResourceBundle,
 * and ResourceBundle.getBundle selects it for a locale whose language is "pl". Callers fetch each
 * text by key, so the key strings here must match those in the other locale bundles exactly, and
 * only the text after each key is translated. Keys ending in _1 carry one placeholder, {0}, and
 * keys ending in _0 carry none. That keeps the argument count the same in every language.
 */
package com.ibm.wps.portlets.vault.resources;

import java.util.ListResourceBundle;

/**
 *
 * Polish version of Vault Portlets messages.
 *
 */
public class VaultMessages_pl extends ListResourceBundle
{
	/**
	 * Implements the one abstract method of ListResourceBundle. The base class reads this array
	 * lazily, on the first lookup, and then keeps its own table, so later changes to the array are
	 * not seen by that instance.
	 */
	public Object[][] getContents()
	{
		// Returns the static field itself, so all instances of this class share one array.
		return resources;
	}

	/**
	 * Each text starts with a message ID ending in W, E or I, followed by the translated sentence.
	 * Example: formatting the MSG_SLOT_ALREADY_EXISTS_1 text with java.text.MessageFormat and the
	 * argument "abc" turns its ({0}) into (abc), and leaves the rest of the text unchanged.
	 */
	private static final Object[][] resources = {
		// WARNINGS
		{"MSG_PW_DONT_MATCH_0",					"EJPAZ0003W: Has\u0142a nie s\u0105 zgodne."},
		{"MSG_INVALID_CHARACTERS_0",			"EJPAZ0004W: Nazwy segment\u00f3w skarbca, sekcji skarbca i zasob\u00f3w nie mog\u0105 zawiera\u0107 znaku potoku."},
		{"MSG_SEG_NO_NAME_0",					"EJPAZ0007E: Segment skarbca nie zosta\u0142 utworzony; nale\u017cy okre\u015bli\u0107 nazw\u0119 segmentu skarbca."},
		{"MSG_SLOT_FAIL_REMIND_0",				"EJPAZ0016W: Sekcja skarbca nie zosta\u0142a utworzona. Nale\u017cy okre\u015bli\u0107 nazw\u0119 sekcji skarbca, segment skarbca i zas\u00f3b."},
		{"MSG_UIDPW_0",							"EJPAZ0019W: Sekcja skarbca nie zosta\u0142a utworzona. Aby utworzy\u0107 wsp\u00f3\u0142u\u017cytkowan\u0105 sekcj\u0119 skarbca, nale\u017cy okre\u015bli\u0107 ID u\u017cytkownika i has\u0142o."},

		// ERRORS
		{"MSG_LANG_RETRIEVE_FAILED_0",			"EJPAZ0005E: Nie mo\u017cna pobra\u0107 j\u0119zyk\u00f3w obs\u0142ugiwanych przez ten portal."},
		{"MSG_SEG_NAME_DUPLICATE_0",			"EJPAZ0006E: Segment skarbca nie zosta\u0142 utworzony; istnieje ju\u017c segment skarbca o tej nazwie."},
		{"MSG_SEG_MAP_ERROR_0",					"EJPAZ0013E: Nie mo\u017cna pobra\u0107 segmentu skarbca. Wi\u0119cej informacji mo\u017cna znale\u017a\u0107 w protokole portalu."},
		{"MSG_SEG_NONE_0",						"EJPAZ0012E: Brak segment\u00f3w skarbca do wy\u015bwietlenia."},
		{"MSG_CREDENTIAL_FAILURE_0",			"EJPAZ0002E: Nie mo\u017cna zmodyfikowa\u0107 referencji systemowej. Wi\u0119cej informacji mo\u017cna znale\u017a\u0107 w protokole portalu."},
		{"MSG_SEG_DEL_UNKNOWN_0",				"EJPAZ0011E: Nie mo\u017cna usun\u0105\u0107 segmentu skarbca. Wi\u0119cej informacji mo\u017cna znale\u017a\u0107 w protokole portalu."},
		{"MSG_SEG_UNKNOWN_0",					"EJPAZ0009E: Nie mo\u017cna utworzy\u0107 segmentu skarbca. Wi\u0119cej informacji mo\u017cna znale\u017a\u0107 w protokole portalu."},
		{"MSG_SLOT_UNKNOWN_0",					"EJPAZ0015E: Sekcja skarbca nie zosta\u0142a utworzona. Wi\u0119cej informacji mo\u017cna znale\u017a\u0107 w protokole portalu."},
		{"MSG_SLOT_DEL_UNKNOWN_0",				"EJPAZ0018E: Sekcja skarbca nie zosta\u0142a usuni\u0119ta. Wi\u0119cej informacji mo\u017cna znale\u017a\u0107 w protokole portalu."},
		{"MSG_SLOT_ALREADY_EXISTS_1",					"EJPAZ0020E: Sekcja ({0}) ju\u017c istnieje."},

		// SUCCESS
		{"MSG_CREDENTIAL_SUCCESS_0",			"EJPAZ0001I: Referencja systemowa zosta\u0142a pomy\u015blnie zmodyfikowana."},
		{"MSG_SEG_DEL_SUCCESS_0",				"EJPAZ0010I: Segment skarbca zosta\u0142 pomy\u015blnie usuni\u0119ty."},
		{"MSG_SEG_SUCCESS_0",					"EJPAZ0008I: Segment skarbca zosta\u0142 pomy\u015blnie utworzony."},
		{"MSG_SLOT_SUCCESS_0",					"EJPAZ0014I: Sekcja skarbca zosta\u0142a pomy\u015blnie utworzona."},
		{"MSG_SLOT_DEL_SUCCESS_0",				"EJPAZ0017I: Sekcja skarbca zosta\u0142a pomy\u015blnie usuni\u0119ta."}
	};
}
