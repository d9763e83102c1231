/*
 * Supplies the Czech text for the scripting shell client's messages as a ListResourceBundle. One
 * static table maps each message key to a pattern. getContents hands that table to
 * ListResourceBundle, which reads it into its lookup map the first time any key is requested. The
 * patterns use MessageFormat placeholder syntax such as {0} and {1,number,integer}, so each
 * becomes a finished message only once arguments are filled in. Apart from initializing that table
 * when the class loads, the class sets up nothing and keeps no other state.
 */
package com.ibm.wps.scripting.shell.resources;

import java.util.ListResourceBundle;

public class ClientMessages_cs extends ListResourceBundle {

	/**
	 * Returns the same static array on every call rather than building a new one.
	 * ListResourceBundle calls this once, on the first lookup, and copies each pair into a hash
	 * map. A row with a null key or value makes that load throw NullPointerException, and a key
	 * that is not a String throws ClassCastException. If two rows share a key, the later row
	 * replaces the earlier one. The rows are in alphabetical order, but lookup goes through the
	 * map and does not depend on it.
	 */
	public Object[][] getContents() {
		// The field is static and final, so it is filled in when the class is initialized, before
		// any instance exists to call this. That holds even though the field is declared below the
		// method.
		return resources;
	}

	/**
	 * Each row pairs a key with its pattern. In every row here, the digit ending the key equals
	 * the number of distinct placeholders the pattern uses. For example, MSG_ID_LOGIN_FAILED_1
	 * uses only {0}, and MSG_ID_UNKNOWN_ATTR_2 uses {0} and {1}. Placeholders pick arguments by
	 * index, not by position in the text. MSG_ID_INVALID_INDEX_PATH_2 prints {1} first, yet the
	 * second argument still fills it. A {n,number,integer} element formats its argument as a whole
	 * number, so 7.6 rounds to 8. In the _2 patterns that end by listing known values, the \n puts
	 * the list passed as {1} on its own line.
	 */
	static private final Object[][] resources = {

	{"MSG_ID_ALREADY_LOGGED_IN_0", "EJPXD0002E:  ji\u017e jste k port\u00e1lu p\u0159ihl\u00e1\u0161en"},
		{"MSG_ID_BAD_ATTR_2", "EJPXD0028W: Atribut {0} nen\u00ed dostupn\u00fd pro prvky typu {1}."},
		{"MSG_ID_BAD_COMP_NODE_TYPE_1", "EJPXD0009E: Typ kompozi\u010dn\u00edho uzlu {0,number,integer} je nezn\u00e1m\u00fd."},
		{"MSG_ID_BAD_CONT_NODE_TYPE_1", "EJPXD0008E: Typ uzlu obsahu {0,number,integer} je nezn\u00e1m\u00fd."},
		{"MSG_ID_BAD_INDEX_PATH_1", "EJPXD0024W: Zad\u00e1n\u00ed {0} je chybn\u00e9."},
		{"MSG_ID_BAD_INT_1", "EJPXD0057W: Zadan\u00e1 hodnota {0} nen\u00ed platn\u00fd numerick\u00fd v\u00fdraz. Povoleny jsou pouze celo\u010d\u00edseln\u00e9 hodnoty."},
		{"MSG_ID_BAD_LOCALE_1", "EJPXD0031W: Zadan\u00e1 informace o n\u00e1rodn\u00edm prost\u0159ed\u00ed {0} je neplatn\u00e1."},
		{"MSG_ID_BAD_MODEL_TYPE_1", "EJPXD0006E: Typ modelu {0,number,integer} je nezn\u00e1m\u00fd."},
		{"MSG_ID_BAD_NLS_SET_1", "EJPXD0029W: Atribut specifick\u00fd pro n\u00e1rodn\u00ed prost\u0159ed\u00ed {0} nelze upravovat."},
		{"MSG_ID_BAD_REPO_NODE_TYPE_1", "EJPXD0010E: Typ uzlu \u00falo\u017ei\u0161t\u011b {0,number,integer} je nezn\u00e1m\u00fd."},
		{"MSG_ID_BAD_RESOURCE_TYPE_2", "EJPXD0007E: Typ zdroje {0}, numerick\u00fd {1,number,integer}, je nezn\u00e1m\u00fd."},
		{"MSG_ID_BEAN_EXISTS_1", "EJPXD0017E: Objekt typu bean {0} ji\u017e existuje."},
		{"MSG_ID_BEAN_NOT_ENABLED_1", "EJPXD0018E: {0} objekt typu bean nen\u00ed zp\u0159\u00edstupn\u011bn"},
		{"MSG_ID_CONNECT_FAILED_0", "EJPXD0015W: Klient pou\u017e\u00edvaj\u00edc\u00ed skript se nemohl p\u0159ipojit k port\u00e1lu."},
		{"MSG_ID_CONTENT_DERIVE_PAGE_ONLY_0", "EJPXD0067W: Operace nen\u00ed pro tento typ uzlu podporov\u00e1na. Lze odvozovat pouze str\u00e1nky."},
		{"MSG_ID_CONTENT_MARKUP_UNSUPPORTED_1", "EJPXD0066W: Vybran\u00fd uzel nepodporuje markup {0}."},
		{"MSG_ID_CONTENT_NEED_MARKUP_0", "EJPXD0064W: Nebyl zad\u00e1n \u017e\u00e1dn\u00fd markup."},
		{"MSG_ID_CONTENT_NEED_PARAM_0", "EJPXD0091W: Pr\u00e1zdnou metodu nelze pro parametry vyvolat."},
		{"MSG_ID_CONTENT_NEW_LOCALE_0", "EJPXD0063W: Tato funkce nen\u00ed podporov\u00e1na. Chcete-li p\u0159idat n\u00e1rodn\u00ed prost\u0159ed\u00ed do obsahu nebo portletu, pou\u017eijte p\u0159\u00edkaz \"set <id> title\"."},
		{"MSG_ID_CONTENT_NEW_PARAM_0", "EJPXD0068W: Operace nen\u00ed pro tento typ uzlu podporov\u00e1na. Chcete-li smazat parametry obsahu, pou\u017eijte p\u0159\u00edkaz 'setparam'."},
		{"MSG_ID_CONTENT_NOT_A_THEME_1", "EJPXD0062W: Zadan\u00fd objekt {0} nen\u00ed platn\u00fdm objektem motivu."},
		{"MSG_ID_CONTENT_URL_ONLY_0", "EJPXD0065W: Operace nen\u00ed pro tento typ uzlu podporov\u00e1na. Vybran\u00fd uzel nen\u00ed uzlem URL."},
		{"MSG_ID_DELETE_NON_LEAF_0", "EJPXD0061W: Vybran\u00fd uzel nelze odstranit, proto\u017ee obsahuje pod\u0159\u00edzen\u00e9 uzly."},
		{"MSG_ID_FIND_MANY_0", "EJPXD0052W: Bylo nalezeno v\u00edce objekt\u016f. V\u00fdsledek nen\u00ed jednozna\u010dn\u00fd."},
		{"MSG_ID_FIND_NONE_0", "EJPXD0051W: Nebyla nalezena shoda."},
		{"MSG_ID_INVALID_INDEX_PATH_2", "EJPXD0025W: Rejst\u0159\u00edk {1,number,integer} v komponent\u011b Cesta {0,number,integer} je neplatn\u00fd."},
		{"MSG_ID_LAYOUT_MISSING_ORIENTATION_0", "EJPXD0070W: Nebylo zad\u00e1no \u017e\u00e1dn\u00e9 nastaven\u00ed orientace."},
		{"MSG_ID_LAYOUT_NEED_PORTLET_1", "EJPXD0075W: Zadan\u00fd uzel {0} nen\u00ed portletov\u00fdm uzlem."},
		{"MSG_ID_LAYOUT_NOT_A_SKIN_1", "EJPXD0072W: Zadan\u00fd objekt {0} nen\u00ed platn\u00fdm objektem vzhledu."},
		{"MSG_ID_LAYOUT_SELECT_CONTAINER_0", "EJPXD0073W: Nebyl vybr\u00e1n \u017e\u00e1dn\u00fd kontejner."},
		{"MSG_ID_LAYOUT_SELECT_NO_CONTROL_0", "EJPXD0074W: Uzel rozvr\u017een\u00ed nelze vytvo\u0159it pod vybran\u00fdm uzlem rozvr\u017een\u00ed, kter\u00fd je typu ovl\u00e1dac\u00ed prvek."},
		{"MSG_ID_LAYOUT_TO_CONTROL_0", "EJPXD0069W: Tato operace nen\u00ed povolena. Objekt ur\u010den\u00fd jako nov\u00fd nad\u0159azen\u00fd prvek nen\u00ed uzlem typu kontejner."},
		{"MSG_ID_LAYOUT_UNKNOWN_ORIENTATION_2", "EJPXD0071W: Nastaven\u00ed orientace {0} je nezn\u00e1m\u00e9. Zn\u00e1m\u00e1 nastaven\u00ed jsou:\n{1}"},
		{"MSG_ID_LAYOUT_UNSET_WIDTH_0", "EJPXD0095W: Nebyla zad\u00e1na hodnota parametru \u0160\u00ed\u0159ka."},
		{"MSG_ID_LOGIN_FAILED_1", "EJPXD0016W: P\u0159ihl\u00e1\u0161en\u00ed selhalo: {0}"},
		{"MSG_ID_MISSING_ACTIONSET_0", "EJPXD0045W: Nebyla zad\u00e1na \u017e\u00e1dn\u00e1 ak\u010dn\u00ed sada."},
		{"MSG_ID_MISSING_ATTR_0", "EJPXD0026W: Chyb\u00ed n\u00e1zev atributu."},
		{"MSG_ID_MISSING_BOOL_0", "EJPXD0054W: Nebyl zad\u00e1n \u017e\u00e1dn\u00fd logick\u00fd p\u0159\u00edznak."},
		{"MSG_ID_MISSING_CACHE_SCOPE_0", "EJPXD0043W: Nebyla zad\u00e1na \u017e\u00e1dn\u00e1 hodnota rozsahu mezipam\u011bti."},
		{"MSG_ID_MISSING_CRITERIA_0", "EJPXD0037W: Nebyl zad\u00e1n \u017e\u00e1dn\u00fd n\u00e1zev vyhled\u00e1vac\u00edch krit\u00e9ri\u00ed."},
		{"MSG_ID_MISSING_FLAG_0", "EJPXD0041W: Nebyl zad\u00e1n \u017e\u00e1dn\u00fd n\u00e1zev p\u0159\u00edznaku."},
		{"MSG_ID_MISSING_INDEX_0", "EJPXD0039W: Nebylo zad\u00e1no \u017e\u00e1dn\u00e9 kl\u00ed\u010dov\u00e9 slovo rejst\u0159\u00edku."},
		{"MSG_ID_MISSING_INT_0", "EJPXD0056W: Nebyla zad\u00e1na \u017e\u00e1dn\u00e1 numerick\u00e1 hodnota."},
		{"MSG_ID_MISSING_LIST_0", "EJPXD0033W: Nebyl zad\u00e1n \u017e\u00e1dn\u00fd n\u00e1zev seznamu."},
		{"MSG_ID_MISSING_LOCALE_0", "EJPXD0030W: Nebyla zad\u00e1na \u017e\u00e1dn\u00e1 informace o n\u00e1rodn\u00edm prost\u0159ed\u00ed."},
		{"MSG_ID_MISSING_LOCALE_LIST_2", "EJPXD0032W: Vlastnost {0} v zadan\u00e9m souboru NLS {1} nem\u00e1 nastaven\u00ed vlastnost\u00ed 'n\u00e1rodn\u00edho prost\u0159ed\u00ed'."},
		{"MSG_ID_MISSING_MOVE_0", "EJPXD0058W: Nebyl zad\u00e1n \u017e\u00e1dn\u00fd parametr stylu p\u0159esunu."},
		{"MSG_ID_MISSING_OID_0", "EJPXD0019W: Chyb\u00ed argument typu identifik\u00e1tor objektu."},
		{"MSG_ID_MISSING_PRINCIPAL_0", "EJPXD0049W: Nebyl zad\u00e1n \u017e\u00e1dn\u00fd n\u00e1zev \u010dinitele."},
		{"MSG_ID_MISSING_PRINCIPAL_STYLE_0", "EJPXD0047W: Nebyl zad\u00e1n \u017e\u00e1dn\u00fd styl \u010dinitele."},
		{"MSG_ID_MISSING_SELECT_0", "EJPXD0022W: V p\u0159\u00edkazu v\u00fdb\u011bru se dv\u011bma argumenty chyb\u00ed kl\u00ed\u010dov\u00e9 slovo."},
		{"MSG_ID_MISSING_TYPE_0", "EJPXD0035W: Nebylo zad\u00e1no \u017e\u00e1dn\u00e9 nastaven\u00ed typu."},
		{"MSG_ID_NOT_IN_CLIENT_0", "EJPXD0005E:  nen\u00ed dostupn\u00e9 v klientovi"},
		{"MSG_ID_NOT_LOGGED_IN_0", "EJPXD0001E:  nejste p\u0159ihl\u00e1\u0161en k port\u00e1lu"},
		{"MSG_ID_NO_PARENT_0", "EJPXD0021I: Neexistuje \u017e\u00e1dn\u00fd nad\u0159azen\u00fd objekt."},
		{"MSG_ID_NO_SELECTION_0", "EJPXD0020W: Nebyl vybr\u00e1n \u017e\u00e1dn\u00fd objekt."},
		{"MSG_ID_PACLIST_MISSING_0", "EJPXD0087W: Chyb\u00ed argument PacList."},
		{"MSG_ID_PACLIST_MODIFIED_0", "EJPXD0089W: P\u0159\u00edkaz nelze prov\u00e9st, proto\u017ee existuj\u00ed nevy\u0159\u00edzen\u00e9 \u00fapravy. St\u00e1vaj\u00edc\u00ed PacList je t\u0159eba nejprve zav\u0159\u00edt."},
		{"MSG_ID_PACLIST_READ_ONLY_0", "EJPXD0090W: PacList nen\u00ed upraviteln\u00fd."},
		{"MSG_ID_PORTAL_CONNECT_OFFLINE_0", "EJPXD0093E: Port\u00e1lov\u00fd objekt typu MBean pou\u017e\u00edvaj\u00edc\u00ed skript nelze p\u0159ipojit."},
		{"MSG_ID_PORTAL_CONNECT_SESSION_0", "EJPXD0092E: Port\u00e1lov\u00fd server nelze p\u0159ipojit: Port\u00e1lov\u00fd objekt portal bean je znep\u0159\u00edstupn\u011bn."},
		{"MSG_ID_PORTLET_MISMATCH_0", "EJPXD0094W: Zadan\u00fd ovl\u00e1dac\u00ed prvek neobsahuje instanci portletu."},
		{"MSG_ID_REPO_NO_MODULE_0", "EJPXD0078W: Nebyl nalezen \u017e\u00e1dn\u00fd p\u0159idru\u017een\u00fd webov\u00fd modul."},
		{"MSG_ID_REPO_NO_SERVLET_0", "EJPXD0079W: Nebyl nalezen \u017e\u00e1dn\u00fd p\u0159idru\u017een\u00fd servlet."},
		{"MSG_ID_REPO_OBJECT_NO_ACL_1", "EJPXD0081W: Vybran\u00fd objekt {0} nepodporuje seznamy ACL."},
		{"MSG_ID_REPO_TYPE_NO_ACL_1", "EJPXD0080E: Objekty typu {0} nepodporuj\u00ed seznamy ACL."},
		{"MSG_ID_TRANSFER_OFFSPRING_0", "EJPXD0060W: Vybran\u00fd uzel nelze p\u0159en\u00e9st na jeho vlastn\u00ed pod\u0159\u00edzen\u00fd prvek."},
		{"MSG_ID_UNKNOWN_ACTIONSET_2", "EJPXD0046W: Zadan\u00e1 ak\u010dn\u00ed sada {0} je nezn\u00e1m\u00e1. Zn\u00e1m\u00e9 ak\u010dn\u00ed sady jsou:\n{1}"},
		{"MSG_ID_UNKNOWN_ATTR_2", "EJPXD0027W: N\u00e1zev atributu {0} je nezn\u00e1m\u00fd. Zn\u00e1m\u00e9 n\u00e1zvy atribut\u016f jsou:\n{1}"},
		{"MSG_ID_UNKNOWN_BOOL_2", "EJPXD0055W: Zadan\u00e1 hodnota {0} nen\u00ed platn\u00fdm v\u00fdrazem pro logickou hodnotu. Povolen\u00e9 hodnoty jsou:\n{1}"},
		{"MSG_ID_UNKNOWN_CACHE_SCOPE_2", "EJPXD0044W: Zadan\u00fd rozsah mezipam\u011bti {0} je nezn\u00e1m\u00fd. Zn\u00e1m\u00e9 hodnoty rozsahu jsou:\n{1}"},
		{"MSG_ID_UNKNOWN_CRITERIA_2", "EJPXD0038W: Vyhled\u00e1vac\u00ed krit\u00e9ria {0} jsou nezn\u00e1m\u00e1. Zn\u00e1m\u00e9 n\u00e1zvy krit\u00e9ri\u00ed jsou:\n{1}"},
		{"MSG_ID_UNKNOWN_FLAG_2", "EJPXD0042W: Zadan\u00fd p\u0159\u00edznak {0} je nezn\u00e1m\u00fd. Zn\u00e1m\u00e9 n\u00e1zvy p\u0159\u00edznak\u016f jsou:\n{1}"},
		{"MSG_ID_UNKNOWN_INDEX_2", "EJPXD0040W: nezn\u00e1m\u00e9 kl\u00ed\u010dov\u00e9 slovo rejst\u0159\u00edku {0}, zn\u00e1m\u00e1 kl\u00ed\u010dov\u00e1 slova jsou:\n{1}"},
		{"MSG_ID_UNKNOWN_KEYWORD_2", "EJPXD0053W: Zadan\u00e9 kl\u00ed\u010dov\u00e9 slovo {0} je nezn\u00e1m\u00e9, o\u010dek\u00e1van\u00e1 kl\u00ed\u010dov\u00e1 slova jsou {1}."},
		{"MSG_ID_UNKNOWN_LIST_2", "EJPXD0034W: Zadan\u00fd n\u00e1zev seznamu {0} je nezn\u00e1m\u00fd. Zn\u00e1m\u00e9 n\u00e1zvy seznam\u016f jsou:\n{1}"},
		{"MSG_ID_UNKNOWN_MOVE_2", "EJPXD0059W: Zadan\u00fd styl p\u0159esunu {0} je nezn\u00e1m\u00fd. Zn\u00e1m\u00e9 hodnoty jsou:\n{1}"},
		{"MSG_ID_UNKNOWN_PRINCIPAL_2", "EJPXD0050W: Zadan\u00fd \u010dinitel {0} je nezn\u00e1m\u00fd. Zn\u00e1m\u00e9 hodnoty \u010dinitele jsou:\n{1}"},
		{"MSG_ID_UNKNOWN_PRINCIPAL_STYLE_2", "EJPXD0048W: Zadan\u00fd styl \u010dinitele {0} je nezn\u00e1m\u00fd. Zn\u00e1m\u00e9 styly \u010dinitele jsou:\n{1}"},
		{"MSG_ID_UNKNOWN_SELECT_2", "EJPXD0023W: Kl\u00ed\u010dov\u00e9 slovo v\u00fdb\u011bru {0} je nezn\u00e1m\u00e9. Zn\u00e1m\u00e1 kl\u00ed\u010dov\u00e1 slova jsou:\n{1}"},
		{"MSG_ID_UNKNOWN_TYPE_2", "EJPXD0036W: Nastaven\u00ed typu seznamu {0} je nezn\u00e1m\u00e9. Platn\u00e1 nastaven\u00ed typu jsou:\n{1}"},
		{"MSG_ID_VP_NEW_LOCALE_0", "EJPXD0096W: Tato funkce nen\u00ed podporov\u00e1na. Pou\u017eijte p\u0159\u00edkaz \"set <id> title\", chcete-li p\u0159idat n\u00e1rodn\u00ed prost\u0159ed\u00ed do objektu virtu\u00e1ln\u00edho port\u00e1lu."}

	};

}
