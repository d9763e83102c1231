/*
 * Supplies Dutch-language text for the scripting client's error, warning and informational
 * messages, each found by a fixed key such as MSG_ID_NOT_LOGGED_IN_0. ListResourceBundle calls
 * getContents to get the key/value pairs and builds its lookup table from them, so callers reach
 * this text through ResourceBundle lookups rather than by reading the array. In these entries, the
 * trailing digit of each key matches the number of placeholders in its text, so _0 keys take no
 * arguments and _2 keys take {0} and {1}. The text uses MessageFormat pattern syntax, so
 * {0,number,integer} prints an argument of 7 as "7" and rounds 2.6 to "3", and '' stands for a
 * single apostrophe.
 */
package com.ibm.wps.scripting.shell.resources;

import java.util.ListResourceBundle;

/**
 * Locale specific message bundle.
 */
public class ClientMessages_nl extends ListResourceBundle
{
	/**
	 * The messages for the specific locale.
	 */
	static private final Object[][] resources =
	{
		{ "MSG_ID_NOT_IN_CLIENT_0", "EJPXD0005E: Niet beschikbaar in de client" },
		{ "MSG_ID_NOT_LOGGED_IN_0", "EJPXD0001E: U bent niet aangemeld bij de portal" },
		{ "MSG_ID_ALREADY_LOGGED_IN_0", "EJPXD0002E: U bent al aangemeld bij de portal" },
		{ "MSG_ID_BAD_CONT_NODE_TYPE_1", "EJPXD0008E: Het type contentknooppunt {0,number,integer} is onbekend." },
		{ "MSG_ID_BAD_REPO_NODE_TYPE_1", "EJPXD0010E: Het type repositoryknooppunt {0,number,integer} is onbekend." },
		{ "MSG_ID_BAD_COMP_NODE_TYPE_1", "EJPXD0009E: Het type compositieknooppunt {0,number,integer} is onbekend." },
		{ "MSG_ID_BAD_MODEL_TYPE_1", "EJPXD0006E: Het modeltype {0,number,integer} is onbekend." },
		{ "MSG_ID_BAD_RESOURCE_TYPE_2", "EJPXD0007E: Het resourcetype {0}, numeriek {1,number,integer} is onbekend." },
		{ "MSG_ID_BEAN_EXISTS_1", "EJPXD0017E: De {0} bean bestaat al." },
		{ "MSG_ID_BEAN_NOT_ENABLED_1", "EJPXD0018E: {0} bean is niet ingeschakeld" },
		{ "MSG_ID_CONNECT_FAILED_0", "EJPXD0015W: De scriptingclient kan niet worden aangesloten op de portal." },
		{ "MSG_ID_LOGIN_FAILED_1", "EJPXD0016W: De aanmelding is mislukt: {0}" },
		{ "MSG_ID_BAD_ATTR_2", "EJPXD0028W: Het attribuut {0} is niet beschikbaar voor elementen van type {1}." },
		{ "MSG_ID_BAD_NLS_SET_1", "EJPXD0029W: Locale-specifiek attribuut {0} kan niet worden gewijzigd." },
		{ "MSG_ID_MISSING_LOCALE_0", "EJPXD0030W: Er is geen locale-informatie opgegeven." },
		{ "MSG_ID_BAD_LOCALE_1", "EJPXD0031W: De opgegeven locale-informatie {0} is ongeldig." },
		{ "MSG_ID_MISSING_LOCALE_LIST_2", "EJPXD0032W: De eigenschap {0} in het opgegeven NLS-bestand {1} heeft geen instelling voor 'locale'-eigenschappen." },
		{ "MSG_ID_MISSING_OID_0", "EJPXD0019W: Er ontbreekt een parameter van het type object-ID." },
		{ "MSG_ID_MISSING_SELECT_0", "EJPXD0022W: Er ontbreekt een sleutelwoord in de selectie-instructie met twee parameters." },
		{ "MSG_ID_MISSING_ATTR_0", "EJPXD0026W: Er ontbreekt een attribuutnaam." },
		{ "MSG_ID_MISSING_LIST_0", "EJPXD0033W: Er is geen lijstnaam opgegeven." },
		{ "MSG_ID_MISSING_TYPE_0", "EJPXD0035W: Er is een instelling voor type opgegeven." },
		{ "MSG_ID_MISSING_CRITERIA_0", "EJPXD0037W: Er is geen zoekcriterianaam opgegeven." },
		{ "MSG_ID_MISSING_INDEX_0", "EJPXD0039W: Er is geen indexsleutelwoord opgegeven." },
		{ "MSG_ID_MISSING_FLAG_0", "EJPXD0041W: Er is geen vlagnaam opgegeven." },
		{ "MSG_ID_MISSING_CACHE_SCOPE_0", "EJPXD0043W: Er is geen waarde voor cache-scope opgegeven." },
		{ "MSG_ID_MISSING_ACTIONSET_0", "EJPXD0045W: Er is geen actieset opgegeven." },
		{ "MSG_ID_MISSING_PRINCIPAL_STYLE_0", "EJPXD0047W: Er is geen principalstijl opgegeven." },
		{ "MSG_ID_MISSING_PRINCIPAL_0", "EJPXD0049W: Er is geen principalnaam opgegeven." },
		{ "MSG_ID_MISSING_BOOL_0", "EJPXD0054W: Er is een booleaanse vlag opgegeven." },
		{ "MSG_ID_MISSING_INT_0", "EJPXD0056W: Er is geen numerieke waarde opgegeven." },
		{ "MSG_ID_MISSING_MOVE_0", "EJPXD0058W: Er is geen parameter voor verplaatsingsstijl opgegeven." },
		{ "MSG_ID_NO_PARENT_0", "EJPXD0021I: Er is geen bovenliggend object." },
		{ "MSG_ID_NO_SELECTION_0", "EJPXD0020W: Er is geen object geselecteerd." },
		{ "MSG_ID_UNKNOWN_ATTR_2", "EJPXD0027W: De attribuutnaam {0} is onbekend. Bekende attribuutnamen zijn: \n{1}" },
		{ "MSG_ID_UNKNOWN_SELECT_2", "EJPXD0023W: Het selectiesleutelwoord {0} is onbekend. Bekende sleutelwoorden zijn:\n{1}" },
		{ "MSG_ID_BAD_INDEX_PATH_1", "EJPXD0024W: De opgegeven {0} is onjuist geformuleerd." },
		{ "MSG_ID_BAD_INT_1", "EJPXD0057W: De opgegeven waarde {0} is geen geldige numerieke expressie. Alleen gehele getallen zijn toegestaan." },
		{ "MSG_ID_UNKNOWN_BOOL_2", "EJPXD0055W: De opgegeven waarde {0} is geen geldige expressie van een booleaanse waarde. Toegestane waarden zijn:\n{1}" },
		{ "MSG_ID_UNKNOWN_KEYWORD_2", "EJPXD0053W: Het opgegeven sleutelwoord {0} is onbekend; verwachte sleutelwoorden zijn {1}." },
		{ "MSG_ID_UNKNOWN_MOVE_2", "EJPXD0059W: De opgegeven verplaatsingsstijl {0} is onbekend. Bekende waarden zijn:\n{1}" },
		{ "MSG_ID_INVALID_INDEX_PATH_2", "EJPXD0025W: De index {1,number,integer} in padcomponent {0,number,integer} is niet geldig." },
		{ "MSG_ID_UNKNOWN_LIST_2", "EJPXD0034W: De opgegeven lijstnaam {0} is onbekend. Bekende lijstnamen zijn:\n{1}" },
		{ "MSG_ID_UNKNOWN_TYPE_2", "EJPXD0036W: De instelling voor lijsttype {0} is onbekend. Geldige type-instellingen zijn:\n{1}" },
		{ "MSG_ID_UNKNOWN_CRITERIA_2", "EJPXD0038W: De zoekcriteria {0} zijn onbekend. Bekende criterianamen zijn:\n{1}" },
		{ "MSG_ID_UNKNOWN_INDEX_2", "EJPXD0040W: Onbekend indexsleutelwoord {0}, bekende sleutelwoorden zijn:\n{1}" },
		{ "MSG_ID_UNKNOWN_FLAG_2", "EJPXD0042W: De opgegeven vlag {0} is onbekend. Bekende vlagnamen zijn:\n{1}" },
		{ "MSG_ID_UNKNOWN_CACHE_SCOPE_2", "EJPXD0044W: De opgegeven cache-scope {0} is onbekend. Bekende scopewaarden zijn:\n{1}" },
		{ "MSG_ID_UNKNOWN_ACTIONSET_2", "EJPXD0046W: De opgegeven actieset {0} is onbekend. Bekende actiesets zijn:\n{1}" },
		{ "MSG_ID_UNKNOWN_PRINCIPAL_STYLE_2", "EJPXD0048W: De opgegeven principalstijl {0} is onbekend. Bekende principalstijlen zijn:\n{1}" },
		{ "MSG_ID_UNKNOWN_PRINCIPAL_2", "EJPXD0050W: De opgegeven principal {0} is onbekend. Bekende principalnamen zijn:\n{1}" },
		{ "MSG_ID_FIND_NONE_0", "EJPXD0051W: Geen overeenkomst gevonden." },
		{ "MSG_ID_FIND_MANY_0", "EJPXD0052W: Er zijn meerdere overeenkomsten gevonden. Het resultaat is ambigu." },
		{ "MSG_ID_TRANSFER_OFFSPRING_0", "EJPXD0060W: Het geselecteerde knooppunt kan niet worden overgebracht naar eigen onderliggende items." },
		{ "MSG_ID_DELETE_NON_LEAF_0", "EJPXD0061W: Het geselecteerde knooppunt kan niet worden gewist, omdat het onderliggende items bevat." },
		{ "MSG_ID_CONTENT_NOT_A_THEME_1", "EJPXD0062W: Het opgegeven object {0} is geen geldig themaobject." },
		{ "MSG_ID_CONTENT_NEW_LOCALE_0", "EJPXD0063W: Deze functie wordt niet ondersteund.Gebruik de opdracht \"set <id> title\" om locales toe te voegen aan de content of portlet." },
		{ "MSG_ID_CONTENT_NEED_MARKUP_0", "EJPXD0064W: Er is geen markup opgegeven." },
		{ "MSG_ID_CONTENT_URL_ONLY_0", "EJPXD0065W: De bewerking wordt niet ondersteund voor dit knooppunttype. Het geselecteerde knooppunt is geen URL-knooppunt." },
		{ "MSG_ID_CONTENT_MARKUP_UNSUPPORTED_1", "EJPXD0066W: Het geselecteerde knooppunt ondersteunt de markup {0} niet." },
		{ "MSG_ID_CONTENT_DERIVE_PAGE_ONLY_0", "EJPXD0067W: De bewerking wordt niet ondersteund voor dit knooppunttype. Alleen pagina's kunnen worden afgeleid." },
		{ "MSG_ID_CONTENT_NEW_PARAM_0", "EJPXD0068W: De bewerking wordt niet ondersteund voor dit knooppunttype. Gebruik de opdracht 'setparam' om de contentparameters te wissen." },
		{ "MSG_ID_LAYOUT_TO_CONTROL_0", "EJPXD0069W: Deze bewerking is niet toegestaan. Het object dat is opgegeven als nieuw bovenliggend item is geen containertypeknooppunt." },
		{ "MSG_ID_LAYOUT_MISSING_ORIENTATION_0", "EJPXD0070W: Er is een instelling voor oriëntatie opgegeven." },
		{ "MSG_ID_LAYOUT_UNKNOWN_ORIENTATION_2", "EJPXD0071W: De oriëntatie-instelling {0} is onbekend. Bekende instellingen zijn:\n{1}" },
		{ "MSG_ID_LAYOUT_NOT_A_SKIN_1", "EJPXD0072W: Het opgegeven object {0} is geen geldig uiterlijkobject." },
		{ "MSG_ID_LAYOUT_SELECT_CONTAINER_0", "EJPXD0073W: Er is geen container geselecteerd." },
		{ "MSG_ID_LAYOUT_SELECT_NO_CONTROL_0", "EJPXD0074W: Het layoutknooppunt kan niet worden gemaakt onder het geselecteerde layoutknooppunt, dat een stuurknooppunt is." },
		{ "MSG_ID_LAYOUT_NEED_PORTLET_1", "EJPXD0075W: Het opgegeven knooppunt {0} is geen portletknooppunt." },
		{ "MSG_ID_REPO_NO_MODULE_0", "EJPXD0078W: Er is geen bijbehorende webmodule gevonden." },
		{ "MSG_ID_REPO_NO_SERVLET_0", "EJPXD0079W: Er is geen bijbehorende servlet gevonden." },
		{ "MSG_ID_REPO_TYPE_NO_ACL_1", "EJPXD0080E: Objecten van het type {0} ondersteunen geen toegangslijsten (ACL''s)." },
		{ "MSG_ID_REPO_OBJECT_NO_ACL_1", "EJPXD0081W: Het geselecteerde object {0} ondersteunt geen toegangslijsten (ACL''s)." },
		{ "MSG_ID_PACLIST_MISSING_0", "EJPXD0087W: ER ontbreek een PacList-parameter." },
		{ "MSG_ID_PACLIST_MODIFIED_0", "EJPXD0089W: De opdracht kan niet worden uitgevoerd, omdat er aangehouden wijzigingen zijn. De bestaande PacList moet eerst worden gesloten." },
		{ "MSG_ID_PACLIST_READ_ONLY_0", "EJPXD0090W: De PacList is niet bewerkbaar." },
		{ "MSG_ID_PORTAL_CONNECT_SESSION_0", "EJPXD0092E: De portalserver kan niet worden verbonden: De portalbean is uitgeschakeld." },
		{ "MSG_ID_PORTAL_CONNECT_OFFLINE_0", "EJPXD0093E: De portal scripting MBean kan niet worden aangesloten." },
		{ "MSG_ID_CONTENT_NEED_PARAM_0", "EJPXD0091W: De lege methode kan niet worden aangeroepen voor parameters." },
		{ "MSG_ID_PORTLET_MISMATCH_0", "EJPXD0094W: De opgegeven control bevat geen instance van de portlet." },
		{ "MSG_ID_LAYOUT_UNSET_WIDTH_0", "EJPXD0095W: Er is geen waarde opgegeven voor de parameter Width." },
		{ "MSG_ID_VP_NEW_LOCALE_0", "EJPXD0096W: Deze functie wordt niet ondersteund. Gebruik de opdracht \"set <id> title\" om locales toe te voegen aan het virtuele portalobject." } 
	};

	/**
	 * Returns the locale specific messages.<p>
	 */
	public Object[][] getContents()
	{
		// Returns the shared static array itself rather than a copy, so every instance of this
		// bundle hands out the same pairs. ListResourceBundle reads them into its own lookup table
		// on first use, and it requires each key to be a non-null String and each value to be
		// non-null. The message code at the start of each text, such as EJPXD0001E, is kept inside
		// the translated string, so the same code appears whatever locale is chosen.
		return resources;
	}
}

// End of ClientMessages_nl.java
