/*
 * Supplies the Swedish texts of the scripting shell client's messages as a
 * java.util.ListResourceBundle. A single static two-column table pairs each lookup key with a
 * message pattern. getContents hands that table to the ListResourceBundle machinery, which builds
 * its key index from the table on the first lookup. ResourceBundle.getBundle selects this class by
 * its _sv suffix when asked for a Swedish locale, and keys absent here fall through to the parent
 * bundle in the usual lookup chain. The patterns carry java.text.MessageFormat placeholders such
 * as {0} and {0,number,integer}.
 */
package com.ibm.wps.scripting.shell.resources;

import java.util.ListResourceBundle;

/**
 * Holds no state of its own beyond the shared static table. ResourceBundle.getBundle creates it
 * through the public no-argument constructor that the language supplies, since none is declared.
 * Lookups through getString or getObject then resolve against the rows returned by getContents.
 */
public class ClientMessages_sv extends ListResourceBundle
{
	/* (non-Javadoc)
	 * @see java.util.ListResourceBundle#getContents()
	 */
	public Object[][] getContents() {
		// Returns the static array itself, not a copy, so every call and every instance sees the
		// same rows. ListResourceBundle reads the array when it first resolves a key and stores
		// the pairs in a map. In that map a duplicate key keeps the later row, and a null key or
		// value raises NullPointerException. Although the field is declared below this method,
		// class initialisation assigns it before any instance exists, so this never returns null.
		return resources;
	}

	/**
	 * Each row is {key, pattern}, and the trailing digit of every key equals the number of
	 * distinct placeholders its pattern uses. For example, _0 keys have none and _2 keys use {0}
	 * and {1}. Every pattern opens with an EJPXD code ending in a severity letter E, W or I.
	 * Placeholder numbers, not their position in the text, bind the arguments. Tracing
	 * MSG_ID_INVALID_INDEX_PATH_2 with arguments 2 and 5 gives "Indexet 5 för sökvägskomponenten
	 * 2", because {1} appears first. The \n sequences put each list of known values on its own
	 * line.
	 */
	private static final Object[][] resources = new Object[][] {
		{ "MSG_ID_ALREADY_LOGGED_IN_0", "EJPXD0002E:  du har redan loggat in till portalen" },
		{ "MSG_ID_BAD_ATTR_2", "EJPXD0028W: Attributet {0} är inte tillgängligt för element av typen {1}." },
		{ "MSG_ID_BAD_COMP_NODE_TYPE_1", "EJPXD0009E: Kompositionsnodtypen {0,number,integer} är okänd." },
		{ "MSG_ID_BAD_CONT_NODE_TYPE_1", "EJPXD0008E: Innehållsnodtypen {0,number,integer} är okänd." },
		{ "MSG_ID_BAD_INDEX_PATH_1", "EJPXD0024W: Angiven {0} har ogiltigt format." },
		{ "MSG_ID_BAD_INT_1", 
			"EJPXD0057W: Angivet värde {0} är inte ett giltigt numeriskt uttryck. Endast heltalsvärden är tillåtna." },
		{ "MSG_ID_BAD_LOCALE_1", "EJPXD0031W: Angiven språkinformation {0} är ogiltig." },
		{ "MSG_ID_BAD_MODEL_TYPE_1", "EJPXD0006E: Modelltypen {0,number,integer} är okänd." },
		{ "MSG_ID_BAD_NLS_SET_1", "EJPXD0029W: Det språkspecifika attributet {0} kan inte ändras." },
		{ "MSG_ID_BAD_REPO_NODE_TYPE_1", "EJPXD0010E: Lagernodtypen {0,number,integer} är okänd." },
		{ "MSG_ID_BAD_RESOURCE_TYPE_2", 
			"EJPXD0007E: Resurstypen {0}, numerisk {1,number,integer} är okänd." },
		{ "MSG_ID_BEAN_EXISTS_1", "EJPXD0017E: Bönan {0} finns redan." },
		{ "MSG_ID_BEAN_NOT_ENABLED_1", "EJPXD0018E: {0}-bönan är inte aktiverad" },
		{ "MSG_ID_CONNECT_FAILED_0", "EJPXD0015W: Skriptklienten kunde inte ansluta till portalen." },
		{ "MSG_ID_CONTENT_DERIVE_PAGE_ONLY_0", 
			"EJPXD0067W: Åtgärden kan inte användas med den här nodtypen. Endast sidor kan härledas." },
		{ "MSG_ID_CONTENT_MARKUP_UNSUPPORTED_1", 
			"EJPXD0066W: Den valda noden kan inte använda märkkoden {0}." },
		{ "MSG_ID_CONTENT_NEED_MARKUP_0", "EJPXD0064W: Ingen märkkod angavs." },
		{ "MSG_ID_CONTENT_NEED_PARAM_0", "EJPXD0091W: Tom metod kan inte anropas för parametrarna." },
		{ "MSG_ID_CONTENT_NEW_LOCALE_0", 
			"EJPXD0063W: Funktionen kan inte användas. Använd kommandot \"set <id> title\" för att lägga till språk i innehållet eller portletten." },
		{ "MSG_ID_CONTENT_NEW_PARAM_0", 
			"EJPXD0068W: Åtgärden kan inte användas med den här nodtypen. Rensa innehållsparametrarna med kommandot 'setparam'." },
		{ "MSG_ID_CONTENT_NOT_A_THEME_1", 
			"EJPXD0062W: Angivet objekt {0} är inte ett giltigt temaobjekt." },
		{ "MSG_ID_CONTENT_URL_ONLY_0", 
			"EJPXD0065W: Åtgärden kan inte användas med den här nodtypen. Den valda noden är inte en URL-nod." },
		{ "MSG_ID_DELETE_NON_LEAF_0", 
			"EJPXD0061W: Den valda noden kan inte tas bort eftersom den innehåller barnnoder." },
		{ "MSG_ID_FIND_MANY_0", 
			"EJPXD0052W: Flera matchningar hittades. Resultatet är inte entydigt." },
		{ "MSG_ID_FIND_NONE_0", "EJPXD0051W: Ingen matchning hittades." },
		{ "MSG_ID_INVALID_INDEX_PATH_2", 
			"EJPXD0025W: Indexet {1,number,integer} för sökvägskomponenten {0,number,integer} är inte giltig." },
		{ "MSG_ID_LAYOUT_MISSING_ORIENTATION_0", "EJPXD0070W: Ingen riktningsinställning angavs." },
		{ "MSG_ID_LAYOUT_NEED_PORTLET_1", 
			"EJPXD0075W: Angiven nod {0} är inte en portletnod." },
		{ "MSG_ID_LAYOUT_NOT_A_SKIN_1", 
			"EJPXD0072W: Angivet objekt {0} är inte ett giltigt skalobjekt." },
		{ "MSG_ID_LAYOUT_SELECT_CONTAINER_0", "EJPXD0073W: Ingen behållare valdes." },
		{ "MSG_ID_LAYOUT_SELECT_NO_CONTROL_0", 
			"EJPXD0074W: Layoutnoden kan inte skapas under den valda layoutnoden som är en kontrollnod." },
		{ "MSG_ID_LAYOUT_TO_CONTROL_0", 
			"EJPXD0069W: Åtgärden är inte tillåten. Objektet som angavs som ny föräldranod är inte en nod av typen behållare." },
		{ "MSG_ID_LAYOUT_UNKNOWN_ORIENTATION_2", 
			"EJPXD0071W: Riktningsinställningen {0} är okänd. Kända inställningar är: \n{1}" },
		{ "MSG_ID_LAYOUT_UNSET_WIDTH_0", "EJPXD0095W: Inget värde angavs för parametern Width." },
		{ "MSG_ID_LOGIN_FAILED_1", "EJPXD0016W: Inloggningen misslyckades: {0}" },
		{ "MSG_ID_MISSING_ACTIONSET_0", "EJPXD0045W: Ingen åtgärdsuppsättning angavs." },
		{ "MSG_ID_MISSING_ATTR_0", "EJPXD0026W: Ett attributnamn saknas." },
		{ "MSG_ID_MISSING_BOOL_0", "EJPXD0054W: Ingen boolesk flagga angavs." },
		{ "MSG_ID_MISSING_CACHE_SCOPE_0", "EJPXD0043W: Inget värde för cacheomfattning angavs." },
		{ "MSG_ID_MISSING_CRITERIA_0", "EJPXD0037W: Inget sökvillkorsnamn angavs." },
		{ "MSG_ID_MISSING_FLAG_0", "EJPXD0041W: Inget flaggnamn angavs." },
		{ "MSG_ID_MISSING_INDEX_0", "EJPXD0039W: Inget indexnyckelord angavs." },
		{ "MSG_ID_MISSING_INT_0", "EJPXD0056W: Inget numeriskt värde angavs." },
		{ "MSG_ID_MISSING_LIST_0", "EJPXD0033W: Inget listnamn angavs." },
		{ "MSG_ID_MISSING_LOCALE_0", "EJPXD0030W: Ingen språkinformation angavs." },
		{ "MSG_ID_MISSING_LOCALE_LIST_2", 
			"EJPXD0032W: Egenskapen {0} i den angivna NLS-filen {1} har ingen inställning för egenskapen 'locale'." },
		{ "MSG_ID_MISSING_MOVE_0", "EJPXD0058W: Ingen parameter för flyttformat angavs." },
		{ "MSG_ID_MISSING_OID_0", "EJPXD0019W: Ett argument av typen objektidentifierare saknas." },
		{ "MSG_ID_MISSING_PRINCIPAL_0", "EJPXD0049W: Inget principalnamn angavs." },
		{ "MSG_ID_MISSING_PRINCIPAL_STYLE_0", "EJPXD0047W: Inget principalformat angavs." },
		{ "MSG_ID_MISSING_SELECT_0", 
			"EJPXD0022W: Ett nyckelord saknas i SELECT-sats med två argument." },
		{ "MSG_ID_MISSING_TYPE_0", "EJPXD0035W: Ingen typinställning angavs." },
		{ "MSG_ID_NOT_IN_CLIENT_0", "EJPXD0005E:  inte tillgänglig i klienten" },
		{ "MSG_ID_NOT_LOGGED_IN_0", "EJPXD0001E:  du har inte loggat in till portalen" },
		{ "MSG_ID_NO_PARENT_0", "EJPXD0021I: Det finns inget överordnat objekt." },
		{ "MSG_ID_NO_SELECTION_0", "EJPXD0020W: Inget objekt har valts." },
		{ "MSG_ID_PACLIST_MISSING_0", "EJPXD0087W: Ett PacList-argument saknas." },
		{ "MSG_ID_PACLIST_MODIFIED_0", 
			"EJPXD0089W: Kommandot kan inte utföras eftersom ändringar väntar. Befintlig PacList måste först stängas." },
		{ "MSG_ID_PACLIST_READ_ONLY_0", "EJPXD0090W: PacList kan inte redigeras." },
		{ "MSG_ID_PORTAL_CONNECT_OFFLINE_0", "EJPXD0093E: Portalskriptet MBean kan inte hittas." },
		{ "MSG_ID_PORTAL_CONNECT_SESSION_0", 
			"EJPXD0092E: Det går inte att ansluta till portalservern: Portal-bönan är avaktiverad." },
		{ "MSG_ID_PORTLET_MISMATCH_0", 
			"EJPXD0094W: Angiven kontroll innehåller ingen instans av portletten." },
		{ "MSG_ID_REPO_NO_MODULE_0", "EJPXD0078W: Ingen tillhörande webbmodul hittades." },
		{ "MSG_ID_REPO_NO_SERVLET_0", "EJPXD0079W: Ingen tillhörande servlet hittades." },
		{ "MSG_ID_REPO_OBJECT_NO_ACL_1", 
			"EJPXD0081W: Valt objekt {0} kan inte använda behörighetslistor (ACL)." },
		{ "MSG_ID_REPO_TYPE_NO_ACL_1", 
			"EJPXD0080E: Objekt av typen {0} kan inte använda behörighetslistor (ACL)." },
		{ "MSG_ID_TRANSFER_OFFSPRING_0", 
			"EJPXD0060W: Den valda noden kan inte överföras till sin egen underordnade nod." },
		{ "MSG_ID_UNKNOWN_ACTIONSET_2", 
			"EJPXD0046W: Angiven åtgärdsuppsättning {0} är okänd. Kända åtgärdsuppsättningar: \n{1}" },
		{ "MSG_ID_UNKNOWN_ATTR_2", 
			"EJPXD0027W: Attributnamn {0} är okänt. Kända attributnamn:\n{1}" },
		{ "MSG_ID_UNKNOWN_BOOL_2", 
			"EJPXD0055W: Angivet värde {0} är inte ett giltigt uttryck för ett booleskt värde. Tillåtna värden: \n{1}" },
		{ "MSG_ID_UNKNOWN_CACHE_SCOPE_2", 
			"EJPXD0044W: Angiven cacheomfattning {0} är okänd. Kända omfattningsvärden: \n{1}" },
		{ "MSG_ID_UNKNOWN_CRITERIA_2", 
			"EJPXD0038W: Sökvillkoren {0} är okända. Kända villkorsnamn: \n{1}" },
		{ "MSG_ID_UNKNOWN_FLAG_2", "EJPXD0042W: Angiven flagga {0} är okänd. Kända flaggnamn:\n{1}" },
		{ "MSG_ID_UNKNOWN_INDEX_2", "EJPXD0040W: Okänt indexnyckelord {0}. Kända nyckelord: \n{1}" },
		{ "MSG_ID_UNKNOWN_KEYWORD_2", 
			"EJPXD0053W: Angivet nyckelord {0} är okänt. Förväntade nyckelord: {1}." },
		{ "MSG_ID_UNKNOWN_LIST_2", 
			"EJPXD0034W: Angivet listnamn {0} är okänt. Kända listnamn: \n{1}" },
		{ "MSG_ID_UNKNOWN_MOVE_2", 
			"EJPXD0059W: Angivet flyttformat {0} är okänt. Kända värden är: \n {1}" },
		{ "MSG_ID_UNKNOWN_PRINCIPAL_2", 
			"EJPXD0050W: Angiven principal {0} är okänd. Kända principalvärden:\n{1}" },
		{ "MSG_ID_UNKNOWN_PRINCIPAL_STYLE_2", 
			"EJPXD0048W: Principalformatet {0} är okänt. Kända principalformat: \n{1}" },
		{ "MSG_ID_UNKNOWN_SELECT_2", 
			"EJPXD0023W: SELECT-nyckelordet {0} är okänt. Kända nyckelord:\n{1}" },
		{ "MSG_ID_UNKNOWN_TYPE_2", 
			"EJPXD0036W: Listtypinställningen {0} är okänd. Giltiga typinställningar: \n{1}" },
		{ "MSG_ID_VP_NEW_LOCALE_0", 
			"EJPXD0096W: Funktionen kan inte användas. Lägg till språk i den virtuella portalen med kommandot \"set <id> title\"." },
	};
}
