/*
 * Supplies the Slovak texts for the credential vault service's error messages as a list resource
 * bundle. ResourceBundle.getBundle picks this class for a Slovak locale by its _sk suffix.
 * ListResourceBundle then calls getContents and builds its key lookup from the static table of
 * pairs. Each value starts with a fixed message code such as EJPSJ0001E, followed by the
 * translated text with numbered placeholders that the caller fills in. The class keeps no other
 * state, and the table is built once when the class loads.
 */
package com.ibm.wps.services.credentialvault.resources;

import java.util.ListResourceBundle;

/**
 * Because it extends ListResourceBundle, only getContents has to be written here. Key lookup and
 * key listing come from the superclass, which goes on to the parent bundles that getBundle chains
 * in when a key is missing from this table.
 */
public class VaultServiceMessages_sk extends ListResourceBundle {

	/**
	 * ListResourceBundle calls this when it first needs its lookup map and builds that map from
	 * the returned pairs, so keys must be unique and no key or value may be null.
	 */
	public Object[][] getContents() {
		// Returns the shared static array itself rather than a copy, so every call yields the same
		// object.
		return resources;
	}

	/**
	 * Each row is a {key, message} pair. The digit ending a key equals the number of distinct
	 * placeholders its message uses. For example, ACCESS_NOT_ALLOWED_ERROR_WRONG_USER_OR_PORTLET_3
	 * takes {0} for the slot, {1} for the user and {2} for the portlet. INVALID_SYSTEMCRED_DN_1
	 * uses {0} twice but still needs only one argument. Rows are sorted by key for readability
	 * only, because the superclass looks keys up by map and not by position. The EJPSJ codes do
	 * not follow key order, so a message is found by searching for its code text.
	 */
	private static final Object[][] resources = {
		{"ACCESS_NOT_ALLOWED_ERROR_NO_USER_1",
		"EJPSJ0001E: Nepovolený prístup do slotu splnomocnení \"{0}\". Nebol zadaný žiaden užívateľ."},
		{"ACCESS_NOT_ALLOWED_ERROR_WRONG_USER_2",
		"EJPSJ0002E: Nepovolený prístup do slotu splnomocnení \"{0}\". Užívateľ \"{1}\" nie je vlastníkom tohto slotu."},
		{"ACCESS_NOT_ALLOWED_ERROR_WRONG_USER_OR_PORTLET_3",
		"EJPSJ0044E: Nepovolený prístup do slotu splnomocnení \"{0}\". Užívateľ \"{1}\" s portletom \"{2}\" nemá prístup do tohto slotu."},
		{"ACTIVE_CRED_CANNOT_BE_RETRIEVED_AS_PASSIV_CRED_0",
		"EJPSJ0038E: Pokus získať pasívne splnomocnenie zo slotu splnomocnení s príznakom 'aktívny'."},
		{"CREDENTIAL_COULD_NOT_BE_RETRIEVED_0",
		"EJPSJ0039E: Nebolo možné získať tajné splnomocnenie."},
		{"CREDENTIAL_NOT_ADDED_NON_EXISTENT_SEGMENT_2",
		"EJPSJ0026E: Segment ({0}) neexistuje, pre slot bezpečnostnej schránky({1}) nebolo možné pridať splnomocnenie."},
		{"CREDENTIAL_NOT_ADDED_RESOURCE_NOT_EXISTS_0",
		"EJPSJ0015E: Systém nemôže pridať splnomocnenie. Zdroj neexistuje."},
		{"CREDENTIAL_NOT_ADDED_VAULT_TYPE_IS_READ_ONLY_1",
		"EJPSJ0027E: Nebolo možné pridať splnomocnenie, bezpečnostná schránka typu ({0}) je len na čítanie."},
		{"CREDENTIAL_NOT_DELETED_NON_EXISTENT_SEGMENT_2",
		"EJPSJ0030E: Segment ({0}) neexistuje, pre slot bezpečnostnej schránky ({1}) nebolo možné vymazať splnomocnenie."},
		{"CREDENTIAL_NOT_DELETED_VAULT_TYPE_IS_READ_ONLY_1",
		"EJPSJ0032E: Nebolo možné vymazať splnomocnenie, bezpečnostná schránka typu ({0}) je len na čítanie."},
		{"CREDENTIAL_NOT_FOUND_1",
		"EJPSJ0016E: Systém nemôže nájsť splnomocnenie (zdroj: {0})."},
		{"CREDENTIAL_NOT_MODIFIED_VAULT_TYPE_IS_READ_ONLY_1",
		"EJPSJ0034E: Nebolo možné modifikovať splnomocnenie, bezpečnostná schránka typu ({0}) je len na čítanie."},
		{"CREDENTIAL_NOT_RETRIEVED_NON_EXISTENT_SEGMENT_2",
		"EJPSJ0028E: Segment ({0}) neexistuje, pre slot bezpečnostnej schránky ({1}) nebolo možné získať splnomocnenie."},
		{"CREDENTIAL_OBJECT_COULD_NOT_BE_INITIALIZED_0",
		"EJPSJ0040E: Nebolo možné inicializovať objekt splnomocnenia."},
		{"CREDENTIAL_TYPE_NOT_RETRIEVED_INCOMPATIBLE_SLOT_1",
		"EJPSJ0037E: Pokus získať splnomocnenie typu, ktorý je nekompatibilný so slotom splnomocnení. ID uloženého tajného typu je \"{0}\"."},
		{"INVALID_RESOURCE_NAME_1",
		"EJPSJ0022E: Názov zdroja nesmie obsahovať znak ({0})."},
		{"INVALID_SYSTEMCRED_DN_1",
		"EJPSJ0042E: Vlastnosť \"{0}\" je neplatná.  Prosím, uistite sa, že hodnota \"{0}\" predstavuje platného užívateľa v súbore vlastností služby bezpečnostnej schránky."},
		{"INVALID_VAULT_SLOT_1",
		"EJPSJ0021E: Slot bezpečnostnej schránky ({0}) je neplatný, je riadený užívateľom a nemá priradeného užívateľa."},
		{"INVALID_VAULT_SLOT_KEY_NAME_1",
		"EJPSJ0023E: Kľúč slotu slot bezpečnostnej schránky nesmie obsahovať znak ({0})."},
		{"NO_CREDENTIAL_FOUND_AND_NO_EXCEPTION_0",
		"EJPSJ0004E: Systém nemôže nájsť splnomocnenie. Nastala výnimka typu No DBMS."},
		{"NO_RESOURCE_FOUND_AND_NO_EXCEPTION_0",
		"EJPSJ0010E: Systém nemôže nájsť zdroj. Nastala výnimka typu No DBMS."},
		{"PORTLET_PRIV_CRED_NOT_RETRIEVED_MISSING_PIID_0",
		"EJPSJ0036E: Pokus získať splnomocnenie portletu typu private bez zadania ID inštancie portletu."},
		{"RESOURCE_ALREADY_EXISTS_1",
		"EJPSJ0013E: Zdroj ({0}) už existuje."},
		{"RESOURCE_NOT_EXISTS_1",
		"EJPSJ0014E: Prostriedok ({0}) neexistuje."},
		{"SECRET_NOT_SET_INCOMPATIBLE_SLOT_2",
		"EJPSJ0043E: Vyskytol sa pokus nastaviť tajomstvo typu ({0}), ktoré je nekompatibilné so slotom splnomocnenia. ID tajného typu slotu je \"{1}\"."},
		{"SECRET_TYPE_IS_NOT_SUPPORTED_1",
		"EJPSJ0041E: Typ utajenia \"{0}\" nie je podporovaný."},
		{"SEGMENT_DOES_NOT_EXIST_1",
		"EJPSJ0020E: Zadaný segment s ID ({0}) neexistuje."},
		{"SLOT_NOT_ADDED_NON_EXISTENT_RESOURCE_1",
		"EJPSJ0025E: Zdroj ({0}) v  bezpečnostnej schránke neexistuje.  Nebolo možné vytvoriť slot bezpečnostnej schránky."},
		{"SQL_EXCEPTION_CAUGHT_WHEN_ADDING_CREDENTIAL_0",
		"EJPSJ0017E: Nastala výnimka jazyka SQL pri pokuse o pridanie splnomocnenia."},
		{"SQL_EXCEPTION_CAUGHT_WHEN_CHECKING_FOR_RESOURCE_0",
		"EJPSJ0011E: Nastala výnimka typu SQL pri kontrole zdroja."},
		{"SQL_EXCEPTION_CAUGHT_WHEN_CREATING_RESOURCE_0",
		"EJPSJ0007E: Nastala výnimka typu SQL pri pokuse o vytvorenie zdroja."},
		{"SQL_EXCEPTION_CAUGHT_WHEN_DELETING_CREDENTIAL_0",
		"EJPSJ0005E: Nastala výnimka jazyka SQL pri pokuse o zmazanie splnomocnenia."},
		{"SQL_EXCEPTION_CAUGHT_WHEN_DELETING_RESOURCE_0",
		"EJPSJ0009E: Nastala výnimka typu SQL pri pokuse o zmazanie zdroja."},
		{"SQL_EXCEPTION_CAUGHT_WHEN_MODIFYING_CREDENTIAL_0",
		"EJPSJ0003E: Nastala výnimka jazykaSQL pri pokuse o úpravu oprávnení."},
		{"SQL_EXCEPTION_CAUGHT_WHEN_RETRIEVING_CREDENTIAL_0",
		"EJPSJ0006E: Nastala výnimka jazyka SQL pri pokuse o opakované získanie splnomocnenie."},
		{"SQL_EXCEPTION_CAUGHT_WHEN_RETRIEVING_RESOURCE_LIST_0",
		"EJPSJ0012E: Nastala výnimka typu SQL pri získavaní zoznamu zdrojov."},
		{"USER_CREDENTIAL_NOT_RETRIEVED_MISSING_USERID_0",
		"EJPSJ0035E: Pokus získať splnomocnenie užívateľa bez zadania ID užívateľa."},
		{"VAULT_ADAPTER_DOES_NOT_EXIST_1",
		"EJPSJ0019E: Adaptér bezpečnostnej schránky typu ({0}) neexistuje."}
	};
}
