/*
 * Supplies the Swedish texts for the engine's error, warning and info messages as a
 * ListResourceBundle, so ResourceBundle.getBundle with the base name
 * com.ibm.wps.engine.resources.EngineMessages and a Swedish locale can load this class by its _sv
 * suffix. One static table pairs each lookup key with a message string. getContents hands that
 * table to ListResourceBundle, which reads it on the first lookup and then answers getString by
 * key. Each text starts with an EJPEJ message ID, and in most rows the ID's last letter (E, W or
 * I) matches the ERROR_, WARNING_ or INFO_ key prefix. Some texts carry numbered placeholders,
 * which the bundle returns unfilled.
 */
package com.ibm.wps.engine.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle finds this class by its full name. Renaming it, or moving it out of this package,
 * means it is no longer found for a Swedish locale. When a key is not in this table, getString
 * looks in the parent bundle that getBundle set up, if there is one. If no bundle in the chain has
 * the key, getString throws MissingResourceException.
 */
public class EngineMessages_sv extends ListResourceBundle {
	/**
	 * Returns the static array itself on every call, not a copy, so every instance shares one
	 * table. ListResourceBundle calls this when it first builds its lookup map. A null key or a
	 * null value in any row makes that build throw NullPointerException. If two rows share a key,
	 * only one of their texts can ever be returned. The order of the rows has no effect on lookup.
	 */
	public Object[][] getContents() {
		return resources;
	}

	/**
	 * Each row is {key, text}. Callers look up by the key, never by the EJPEJ ID inside the text,
	 * so the IDs need not be in order, and the grouping comments are only for readers. Non-ASCII
	 * letters are written as Unicode escapes so that the source reads the same under any compiler
	 * encoding. The bundle leaves placeholders such as {0} to {2} in ERROR_ITEM as they are.
	 * Whatever formats the text, for example java.text.MessageFormat, supplies the values by
	 * index, and under MessageFormat a missing argument leaves its {n} visible in the output.
	 * Under MessageFormat, a single quote added to such a text must also be doubled to appear.
	 */
	private static final Object[][] resources = {

	/* Command errors */
		{"ERROR_COMMAND_EXCEPTION", "EJPEJ0001E: Ett kommandofel intr\u00e4ffade."},
		{"ERROR_CREATE_URL", "EJPEJ0002E: Fel n\u00e4r CreateUrlCommand utf\u00f6rdes."},
		{"ERROR_UPDATE_URL", "EJPEJ0003E: Ett fel intr\u00e4ffade n\u00e4r fr\u00e5gedata lades till URL."},
		{"ERROR_UNEXPECTED_EXCEPTION","EJPEJ0004E: Ett ov\u00e4ntat fel intr\u00e4ffade."},
		{"ERROR_PAC_LOOKUP","EJPEJ0005E: Accessbeh\u00f6righeter kunde inte hittas."},
		{"ERROR_CURRENT_PAGE_NOT_FOUND","EJPEJ0006E: Aktuell sida hittades inte."},
		{"ERROR_PAGE_ID_NOT_FOUND","EJPEJ0007E: Aktuellt sid-ID hittades inte."},
		{"ERROR_CREATE_PAGE_ID_NOT_FOUND","EJPEJ0008E: ID f\u00f6r skapande av sida hittades inte."},
		{"ERROR_PAGE_NOT_FOUND","EJPEJ0009E: Sidan hittades inte."},
		{"ERROR_WRONG_PARENT","EJPEJ0010E: UrlParamTag m\u00e5ste anropas inuti en UrlTag eller en UrlGenerationTag."},
		{"ERROR_WRONG_NAV_ID","EJPEJ0011E: Angivet navigeringsnod-ID eller rot-ID hittades inte."},
		{"ERROR_WRONG_CONT_ID","EJPEJ0012E: Det nod-ID och rot-ID som motsvarar angivet inneh\u00e5llsnod-ID hittades inte."},
		{"ERROR_CREATEURL_EXECUTION","EJPEJ0013E: Det gick inte att k\u00f6ra CreateUrlCommand."},
		{"ERROR_DESERIALIZE_ROOT","EJPEJ0014E: Det gick inte att avserialisera rot-ID."},
		{"ERROR_DESERIALIZE_NAVNODE","EJPEJ0015E: Det gick inte att avserialisera navigeringsnod-ID."},
		{"ERROR_DESERIALIZE_CONTNODE","EJPEJ0016E: Det gick inte att avserialisera inneh\u00e5llsnod-ID."},
		{"ERROR_DESERIALIZE_COMPNODE","EJPEJ0017E: Det gick inte att avserialisera kompositionsnod-ID."},
		{"ERROR_INVALID_URL","EJPEJ0018E: Angiven URL har ogiltigt format eller argument."},
		{"ERROR_INVALID_URL_STATE_CHANGE","EJPEJ0019E: Angiven URL inneh\u00e5ller en ogiltig beg\u00e4ran om tillst\u00e5ndsf\u00f6r\u00e4ndring."},
		{"ERROR_INVALID_ARGUMENT","EJPEJ0020E: Ett v\u00e4ntat argument angavs inte. Argument = {0}"},
		{"ERROR_PORTLET_MODE_CHANGE","EJPEJ0021E: Beg\u00e4rd l\u00e4gesf\u00f6r\u00e4ndring f\u00f6r portlet misslyckades."},
		{"ERROR_ACTION_DISPATCHER","EJPEJ0022E: F\u00f6ljande portletinstans kunde inte anropas: {0} : {1}"},
		{"ERROR_CONTAINER_OPERATION","EJPEJ0023E: Fel vid \u00e5tg\u00e4rden PortletContainer f\u00f6r portletinstans: {0} : {1}"},
		{"ERROR_IF_TAG","EJPEJ0024E: IfTag/UnlessTag: Ett ov\u00e4ntat fel intr\u00e4ffade."},
		{"ERROR_WRITE_URL","EJPEJ0025E: Det gick inte att skriva till utdatastr\u00f6m."},
		{"ERROR_NOT_VALID_STARTLEVEL","EJPEJ0026E: V\u00e4rdet f\u00f6r StartLevel \u00e4r ogiltigt."},
		{"ERROR_STARTLEVEL","EJPEJ0027E: StartLevel-v\u00e4rden mindre \u00e4n 1 ignoreras."},
		{"ERROR_NOT_VALID_STOPLEVEL","EJPEJ0028E: V\u00e4rdet f\u00f6r StopLevel \u00e4r ogiltigt."},
		{"ERROR_STOPLEVEL","EJPEJ0029E: StopLevel-v\u00e4rden mindre \u00e4n 1 ignoreras."},
		{"ERROR_WRONG_NAV_PARENT","EJPEJ0030E: NavigationLoopTag m\u00e5ste anropas inuti en NavigationTag."},
		{"ERROR_NOT_VALID_MAXNUMBER","EJPEJ0031E: V\u00e4rdet f\u00f6r MaxNumber \u00e4r ogiltigt."},
		{"ERROR_MAXNUMBER","EJPEJ0032E: MaxNumber-v\u00e4rden mindre \u00e4n 1 ignoreras."},
		{"ERROR_NOT_VALID_BY_1","EJPEJ0033E: V\u00e4rdet f\u00f6r By \u00e4r ogiltigt: {0}"},
		{"ERROR_OBJECT_INACTIVE","EJPEJ0035E: UpdateTrigger kan inte starta \u00f6vervakning eftersom objektet \u00e4r inaktivt: {0}"},
		{"WARNING_OBJECT_INACTIVE","EJPEJ0036W: UpdateTrigger avslutar \u00f6vervakning eftersom objektet har avaktiverats: {0}"},
		{"ERROR_TERMINATING_MONITOR_FOR_1","EJPEJ0037E: UpdateTrigger avslutar \u00f6vervakning av: {0}"},
		{"ERROR_UPT_STOPPING_MONITOR","EJPEJ0038E: UpdateTimer stoppar \u00f6vervakning:"},
		{"ERROR_NAVIGATION_NODE","EJPEJ0039E: Navigeringsnodens GUID kunde inte analyseras. Kommandok\u00f6rningen avbryts."},
		{"ERROR_REFERENCE_COMPONENT","EJPEJ0040E: Referenskomponent hittades inte. Kommandok\u00f6rningen forts\u00e4tter."},
		{"ERROR_COMPLETE_COMMAND","EJPEJ0041E: Kommandot kunde inte slutf\u00f6ras."},
		{"ERROR_RUNLEVEL","EJPEJ0042E: Ett fel intr\u00e4ffade {0}"},
		{"ERROR_COMPOSITION_ID","EJPEJ0043E: Kompositionen hittades inte: komponenten med objekt-IDt {0} hittades inte."},
		{"INFO_UNAUTHORIZED_ACCESS_TO_URI","EJPEJ0044I: Obeh\u00f6rig access till {0}."},
		{"ERROR_FIRE_WINDOW_EVENT","EJPEJ0045E: F\u00f6nsterh\u00e4ndelse {0} kunde inte utl\u00f6sas."},
		{"WARNING_PAGE_CONTAINER","EJPEJ0046W: Sidbeh\u00e5llaren {0} \u00e4r ingen LayeredContainer."},
		{"WARNING_PLACE_CONTAINER","EJPEJ0047W: Platsbeh\u00e5llaren {0} \u00e4r ingen LayeredContainer."},
		{"WARNING_IVALID_OBJECT_TYPE","EJPEJ0048W: Ogiltig ObjectType."},
		{"ERROR_PD_NOT_FOUND","EJPEJ0049E: PortletDescriptor hittades inte."},
		{"WARNING_MISSING_PAGE_GROUP","EJPEJ0050W: Listpost f\u00f6r sida/grupp saknas. K\u00f6rs koden i en slinga (sida/grupp)?"},
		{"ERROR_CONTEXTKEY","EJPEJ0051E: Ingen parameter av typen ContextKey har angetts."},
		{"ERROR_CHILD_RENDER","EJPEJ0052E: Underordnad kan inte \u00e5terges."},
       /* Custom tag errors */
		{"ERROR_COMPOSITION_TREE","EJPEJ0053E: Kompositionstr\u00e4det kunde inte \u00e5terges."},
		{"ERROR_PATTERN_STYLE","EJPEJ0055E: M\u00f6nsterformat har valts, men inget m\u00f6nster har angetts."},
		{"WARNING_IO_OCCURED","EJPEJ0056W: Ett I/O-fel intr\u00e4ffade."},
		{"WARNING_INVALID_STYLE","EJPEJ0057W: Ogiltigt format {0} uppt\u00e4cktes."},
		{"ERROR_UNKNOWN_PARAMETER","EJPEJ0058E: Ok\u00e4nd parameter {0} f\u00f6r attributet {1}."},
		{"ERROR_IMAGE_LOCATED","EJPEJ0059E: Bilden hittades inte."},
		{"ERROR_ITEM","EJPEJ0060E: {0} m\u00e5ste vara >= {1} och <= {2}."},
		{"ERROR_PARENT","EJPEJ0062E: \u00d6verordnad \u00e4r ingen PopupMenuItemTag."},
		{"ERROR_DATA_BACKEND_EXCEPTION","EJPEJ0063E: Ett fel av typen DataBackendException intr\u00e4ffade."},
		{"ERROR_NUMERIC_PARAM","EJPEJ0061E: {0} m\u00e5ste vara numerisk."},
		{"ERROR_PORTLET_MODE_TAG","EJPEJ0064E: Ett ov\u00e4ntat fel intr\u00e4ffade vid bearbetning av en portlettl\u00e4geskod."},
		{"ERROR_PORTLET_INACTIVE","EJPEJ0065E: Portletten \u00e4r definierad som inaktiv."},
		{"ERROR_TEXTTAG","EJPEJ0067E: \u00d6verordnad \u00e4r ingen TextTag."},
		{"ERROR_UNEXPECTED_RETURN_CODE","EJPEJ0068E: Ov\u00e4ntad returkod {0} fr\u00e5n metoden."},
		{"ERROR_PORTLET_RENDER","EJPEJ0066E: Portletten kunde inte \u00e5terges."},
       /* Utils errors */
		{"ERROR_REQUEST_PROCESSING","EJPEJ0070E: Ett fel intr\u00e4ffade n\u00e4r beg\u00e4ran bearbetades."},
		{"ERROR_URL_PARSING","EJPEJ0069E: Problem med URL-analys, URL= {0}."},
		{"WARNING_CMN_NOT_FOUND","EJPEJ0071W: Ingen definition av teckenupps\u00e4ttning hittades f\u00f6r {0} i spr\u00e5kmilj\u00f6n {1}."},
		{"ERROR_NOT_READ_PROPARTIES","EJPEJ0072E: Det g\u00e5r inte att l\u00e4sa puma.properties."},
		{"ERROR_NOT_ACCESS_CLASS_PCH","EJPEJ0073E: Det g\u00e5r inte att komma \u00e5t klassen PumaControllerHTML."},
		{"ERROR_NOT_INSTANTIATE_PCH","EJPEJ0074E: Det g\u00e5r inte att skapa en instans av PumaControllerHTML."},
		{"ERROR_NOT_FOUND_PCH","EJPEJ0075E: Det g\u00e5r inte att hitta klassen PumaControllerHTML."},
		{"ERROR_KEY_NOT_FOUND","EJPEJ0076E: Nyckeln {0} finns inte i paketet {1}."},
		{"ERROR_NOT_CREATE_URL","EJPEJ0077E: Inga RunData p\u00e5tr\u00e4ffades. Det g\u00e5r inte att skapa URL."},
		{"ERROR_PID","EJPEJ0078E: Det gick inte att h\u00e4mta konkret portlet med PID= {0}."},
       /* Security errors */
		{"ERROR_NO_PROP_FILE_FOUND","EJPEJ0079E: Det gick inte att l\u00e4sa in egenskapsfil f\u00f6r motringningshuvud. Ingen egenskapsfil {0} hittades."},
		{"ERROR_MRE_EXCEPTION","EJPEJ0080E: Ett MissingResourceException-fel intr\u00e4ffade."},
		{"ERROR_RETRIEVE_USER","EJPEJ0083E: Det gick inte att h\u00e4mta anv\u00e4ndarens DN-namn (Distinguished Name)."},
		{"ERROR_NOT_AUTHENTICATE_USER","EJPEJ0081E: Det gick inte att autentisera anv\u00e4ndaren {0}."},
		{"ERROR_CALLERS_SUBJECT","EJPEJ0082E: Det gick inte att h\u00e4mta anroparens \u00e4rende."},
		{"ERROR_JAAS_LOGIN_FAILED","EJPEJ0084E: JAAS-inloggning misslyckades f\u00f6r anv\u00e4ndaren {0}."},
       /* action errors */
		{"ERROR_SID_NOT_FOUND_1","EJPEJ0086E: Det gick inte att hitta ServletDescriptor med ID {0}."},
		{"ERROR_PID_NOT_FOUND_1","EJPEJ0085E: Det gick inte att hitta PortletDescriptor med ID {0}."},
		{"ERROR_PAGELAUNCHERSERVICE_0","EJPEJ0087E: Ett fel intr\u00e4ffade vid anrop av PageLauncher."},
		{"ERROR_PENDINGTASKSINFORMATIONACCESSOR_0","EJPEJ0088E: Ett fel intr\u00e4ffade vid anrop av PendingTasksInformationAccessor."},
		{"WARNING_COMPOSITIONRENDERTAG","EJPEJ0089W: Den f\u00f6r\u00e5ldrade taggen wps:CompositionRender anv\u00e4ndes."},
        {"WARNING_INVALID_ARGUMENT","EJPEJ0054E: Ogiltigt argument {0} uppt\u00e4cktes."},
        {"ERROR_WRONG_CONTROL_ID","EJPEJ0090E: Det gick inte att hitta kontrollen f\u00f6r angivet kompositionsnod-ID."},
        {"EXCEPTION_OCCURRED_ERROR_0","EJPEJ0091E: Ett fel intr\u00e4ffade."}
	};

}
