/*
 * Supplies the Swedish text for the engine's message keys as a Java resource bundle. The class
 * holds one fixed table of key and message pairs, and the ListResourceBundle base class reads it
 * through getContents the first time a key is looked up. ResourceBundle.getBundle selects this
 * class for a Swedish locale because of the _sv suffix on the class name. Callers pass a key and
 * get back a Swedish string that starts with an EJPEJ code. Messages with braced placeholders are
 * meant to be filled in afterwards by a formatter such as java.text.MessageFormat.
 */
package com.ibm.wps.engine.resources;

import java.util.ListResourceBundle;

/**
 * Lookup is by key only, so the order of rows in the table does not matter. For example,
 * EJPEJ0076E sits near the end while EJPEJ0075E sits earlier. A key that is missing from this
 * table is passed on to the parent bundle in the same family, if getBundle has linked one. If no
 * bundle in the chain has the key, ResourceBundle.getString throws MissingResourceException. The
 * base class also throws NullPointerException while loading if any key or value in the table is
 * null, so every row needs a non-null key and message.
 */
public class EngineMessages_sv extends ListResourceBundle
{
	private static final Object[][] resources = {
			{ "ERROR_COMMAND_EXCEPTION_0", "EJPEJ0001E: Ett kommandofel intr\u00E4ffade." },
					{ "ERROR_CREATE_URL_0", "EJPEJ0002E: Ett fel intr\u00E4ffade n\u00E4r CreateUrlCommand k\u00F6rdes." },
					{
							"ERROR_UPDATE_URL_0",
							"EJPEJ0003E: Ett fel intr\u00E4ffade n\u00E4r fr\u00E5gedata lades till URL." },
					{ "ERROR_UNEXPECTED_EXCEPTION_0", "EJPEJ0004E: Ett ov\u00E4ntat undantag intr\u00E4ffade." },
					{ "ERROR_PAC_LOOKUP_0", "EJPEJ0005E: Accessbeh\u00F6righeter hittades inte." },
					{ "ERROR_CURRENT_PAGE_NOT_FOUND_0", "EJPEJ0006E: Aktuell sida hittades inte." },
					{ "ERROR_PAGE_ID_NOT_FOUND_0", "EJPEJ0007E: Aktuellt sid-ID hittades inte." },
					{
							"ERROR_CREATE_PAGE_ID_NOT_FOUND_0",
							"EJPEJ0008E: ID f\u00F6r skapande av sida hittades inte." },
					{ "ERROR_PAGE_NOT_FOUND_0", "EJPEJ0009E: Sidan hittades inte." },
					{ "ERROR_WRONG_PARENT_0", "EJPEJ0010E: UrlParamTag m\u00E5ste anropas inuti en UrlTag eller UrlGenerationTag." },
					{ "ERROR_WRONG_NAV_ID_0", "EJPEJ0011E: Angivet navigeringsnod-ID eller rot-ID hittades inte." },
					{
							"ERROR_WRONG_CONT_ID_0",
							"EJPEJ0012E: Det nod-ID och rot-ID som motsvarar angivet inneh\u00E5llsnod-ID hittades inte." },
					{ "ERROR_CREATEURL_EXECUTION_0", "EJPEJ0013E: Det gick inte att k\u00F6ra CreateUrlCommand." },
					{
							"ERROR_DESERIALIZE_ROOT_0",
							"EJPEJ0014E: Det gick inte att avserialisera rot-ID." },
					{
							"ERROR_DESERIALIZE_NAVNODE_0",
							"EJPEJ0015E: Det gick inte att avserialisera navigeringsnod-ID." },
					{
							"ERROR_DESERIALIZE_CONTNODE_0",
							"EJPEJ0016E: Det gick inte att avserialisera inneh\u00E5llsnod-ID." },
					{
							"ERROR_DESERIALIZE_COMPNODE_0",
							"EJPEJ0017E: Det gick inte att avserialisera layoutnods-IDt." },
					{
							"ERROR_INVALID_URL_0",
							"EJPEJ0018E: Angiven URL har ett ogiltigt format eller argument." },
					{ "ERROR_INVALID_URL_STATE_CHANGE_0", "EJPEJ0019E: Angiven URL inneh\u00E5ller en ogiltig beg\u00E4ran om status\u00E4ndring." },
					{ "ERROR_INVALID_ARGUMENT_1", "EJPEJ0020E: Ett v\u00E4ntat argument angavs inte. Argument = {0}" },
					{ "ERROR_PORTLET_MODE_CHANGE_0", "EJPEJ0021E: Beg\u00E4rd l\u00E4gesf\u00F6r\u00E4ndring f\u00F6r portletten misslyckades." },
					{ "ERROR_CONTAINER_OPERATION_2", "EJPEJ0023E: Fel vid PortletContainer-\u00E5tg\u00E4rd f\u00F6r portletf\u00F6rekomst: {0} : {1}" },
					{ "ERROR_IF_TAG_0", "EJPEJ0024E: IfTag/UnlessTag: Ett ov\u00E4ntat undantag intr\u00E4ffade." },
					{
							"ERROR_WRITE_URL_0",
							"EJPEJ0025E: Kunde inte skriva till utdatastr\u00F6m." },
					{ "ERROR_NOT_VALID_STARTLEVEL_0", "EJPEJ0026E: V\u00E4rdet f\u00F6r StartLevel \u00E4r ogiltigt." },
					{ "ERROR_STARTLEVEL_0", "EJPEJ0027E: StartLevel-v\u00E4rden l\u00E4gre \u00E4n 1 ignoreras." },
					{ "ERROR_NOT_VALID_STOPLEVEL_0", "EJPEJ0028E: V\u00E4rdet f\u00F6r StopLevel \u00E4r ogiltigt." },
					{ "ERROR_STOPLEVEL_0", "EJPEJ0029E: StopLevel-v\u00E4rden l\u00E4gre \u00E4n 1 ignoreras." },
					{ "ERROR_WRONG_NAV_PARENT_0", "EJPEJ0030E: NavigationLoopTag m\u00E5ste anropas inuti en NavigationTag." },
					{ "ERROR_NOT_VALID_MAXNUMBER_0", "EJPEJ0031E: V\u00E4rdet f\u00F6r MaxNumber \u00E4r ogiltigt." },
					{ "ERROR_MAXNUMBER_0", "EJPEJ0032E: MaxNumber-v\u00E4rden l\u00E4gre \u00E4n 1 ignoreras." },
					{ "ERROR_NOT_VALID_BY_1", "EJPEJ0033E: V\u00E4rdet f\u00F6r Efter \u00E4r ogiltigt: {0}" },
					{ "ERROR_OBJECT_INACTIVE_1", "EJPEJ0035E: UpdateTrigger kan inte starta \u00F6vervakning, eftersom objektet \u00E4r inaktivt: {0}" },
					{ "WARNING_OBJECT_INACTIVE_1", "EJPEJ0036W: UpdateTrigger avslutar \u00F6vervakning, eftersom objektet har avaktiverats: {0}" },
					{ "ERROR_TERMINATING_MONITOR_FOR_1", "EJPEJ0037E: UpdateTrigger avslutar \u00F6vervakning av {0}" },
					{ "ERROR_UPT_STOPPING_MONITOR_0", "EJPEJ0038E: UpdateTimer stoppar \u00F6vervakning:" },
					{
							"ERROR_NAVIGATION_NODE_0",
							"EJPEJ0039E: Navigeringsnodguiden kunde inte analyseras. Kommandok\u00F6rningen avbryts." },
					{
							"ERROR_REFERENCE_COMPONENT_0",
							"EJPEJ0040E: Kan inte fastst\u00E4lla referenskomponent. Kommandok\u00F6rningen forts\u00E4tter." },
					{
							"ERROR_COMPLETE_COMMAND_0",
							"EJPEJ0041E: Kommandot kunde inte slutf\u00F6ras." },
					{ "ERROR_RUNLEVEL_1", "EJPEJ0042E: Ett undantag intr\u00E4ffade {0}" },
					{
							"ERROR_COMPOSITION_ID_1",
							"EJPEJ0043E: Kompositionen hittades inte: Komponenten med objekt-IDt {0} hittades inte." },
					{ "INFO_UNAUTHORIZED_ACCESS_TO_URI_1", "EJPEJ0044I: Obeh\u00F6rig \u00E5tkomst till {0}." },
					{ "ERROR_FIRE_WINDOW_EVENT_1", "EJPEJ0045E: F\u00F6nsterh\u00E4ndelsen {0} kan inte utl\u00F6sas." },
					{ "WARNING_PAGE_CONTAINER_1", "EJPEJ0046W: Sidbeh\u00E5llaren {0} \u00E4r ingen LayeredContainer." },
					{ "WARNING_PLACE_CONTAINER_1", "EJPEJ0047W: Platsbeh\u00E5llaren {0} \u00E4r ingen LayeredContainer." },
					{ "WARNING_IVALID_OBJECT_TYPE_0", "EJPEJ0048W: Ogiltig objekttyp." },
					{
							"ERROR_PD_NOT_FOUND_0",
							"EJPEJ0049E: PortletDescriptor hittades inte." },
					{
							"WARNING_MISSING_PAGE_GROUP_0",
							"EJPEJ0050W: Listpost f\u00F6r sida/grupp saknas. K\u00F6rs koden i en slinga (sida/grupp)?" },
					{
							"ERROR_CONTEXTKEY_0",
							"EJPEJ0051E: Ingen contextKey-parameter har angetts." },
					{
							"ERROR_CHILD_RENDER_0",
							"EJPEJ0052E: Kan inte rendera underordnad." },
					{ "ERROR_COMPOSITION_TREE_0", "EJPEJ0053E: Kompositionstr\u00E4det kunde inte renderas." },
					{ "WARNING_INVALID_ARGUMENT_1", "EJPEJ0054E: Ogiltigt argument p\u00E5tr\u00E4ffades: {0}." },
					{
							"ERROR_PATTERN_STYLE_0",
							"EJPEJ0055E: M\u00F6nsterstil har valts, men inget m\u00F6nster har angetts." },
					{
							"WARNING_IO_OCCURED_0",
							"EJPEJ0056W: Ett I/O-fel intr\u00E4ffade." },
					{ "WARNING_INVALID_STYLE_1", "EJPEJ0057W: Ogiltigt format p\u00E5tr\u00E4ffades: {0}." },
					{ "ERROR_UNKNOWN_PARAMETER_2", "EJPEJ0058E: Ok\u00E4nd parameter, {0}, f\u00F6r attributet {1}." },
					{ "ERROR_IMAGE_LOCATED_0", "EJPEJ0059E: Bilden hittas inte." },
					{ "ERROR_ITEM_3", "EJPEJ0060E: {0} m\u00E5ste vara >= {1} och <= {2}." },
					{
							"ERROR_NUMERIC_PARAM_1",
							"EJPEJ0061E: {0} m\u00E5ste vara numerisk." },
					{
							"ERROR_PARENT_0",
							"EJPEJ0062E: \u00D6verordnad \u00E4r ingen PopupMenuItemTag." },
					{
							"ERROR_DATA_BACKEND_EXCEPTION_0",
							"EJPEJ0063E: Ett DataBackendException intr\u00E4ffade." },
					{
							"ERROR_PORTLET_MODE_TAG_0",
							"EJPEJ0064E: Ett ov\u00E4ntat undantag intr\u00E4ffade vid bearbetning av en portletl\u00E4geskod." },
					{
							"ERROR_PORTLET_INACTIVE_0",
							"EJPEJ0065E: Portletten \u00E4r inaktiv." },
					{
							"ERROR_TEXTTAG_0",
							"EJPEJ0067E: \u00D6verordnad \u00E4r ingen TextTag." },
					{ "ERROR_UNEXPECTED_RETURN_CODE_1", "EJPEJ0068E: Ov\u00E4ntad returkod {0} fr\u00E5n metoden." },
					{
							"ERROR_PORTLET_RENDER_0",
							"EJPEJ0066E: Portletten kunde inte renderas." },
					{ "ERROR_URL_PARSING_1", "EJPEJ0069E: Problem med URL-tolkning, URL= {0}." },
					{
							"ERROR_REQUEST_PROCESSING_0",
							"EJPEJ0070E: Ett undantag intr\u00E4ffade n\u00E4r beg\u00E4ran bearbetades." },
					{ "ERROR_NOT_READ_PROPARTIES_0", "EJPEJ0072E: Det gick inte att l\u00E4sa egenskapsfilen." },
					{ "ERROR_NOT_ACCESS_CLASS_PCH_0", "EJPEJ0073E: Kan inte accessa klassen PumaControllerHTML." },
					{ "ERROR_NOT_FOUND_PCH_0", "EJPEJ0075E: Det g\u00E5r inte att hitta klassen PumaControllerHTML." },
					{
							"ERROR_NOT_INSTANTIATE_PCH_0",
							"EJPEJ0074E: Det g\u00E5r inte att skapa en f\u00F6rekomst av PumaControllerHTML." },
					{ "ERROR_NOT_CREATE_URL_0", "EJPEJ0077E: Inga RunData hittades. Det g\u00E5r inte att skapa URL." },
					{ "ERROR_PID_1", "EJPEJ0078E: Det gick inte att h\u00E4mta konkret portlet med PID= {0}." },
					{ "ERROR_NO_PROP_FILE_FOUND_1", "EJPEJ0079E: Det gick inte att l\u00E4sa in egenskapsfil f\u00F6r \u00E5teranropshuvud. Ingen egenskapsfil med namnet {0} hittades." },
					{
							"ERROR_MRE_EXCEPTION_0",
							"EJPEJ0080E: Ett MissingResourceException intr\u00E4ffade." },
					{ "ERROR_CALLERS_SUBJECT_0", "EJPEJ0082E: Det gick inte att h\u00E4mta anroparens \u00E4rende." },
					{ "ERROR_NOT_AUTHENTICATE_USER_1", "EJPEJ0081E: Det gick inte att autentisera anv\u00E4ndaren {0}." },
					{ "ERROR_RETRIEVE_USER_0", "EJPEJ0083E: Det gick inte att h\u00E4mta anv\u00E4ndarens dom\u00E4nnamn." },
					{ "ERROR_JAAS_LOGIN_FAILED_1", "EJPEJ0084E: JAAS-inloggning misslyckades f\u00F6r anv\u00E4ndaren {0}." },
					{ "ERROR_PID_NOT_FOUND_1", "EJPEJ0085E: Hittade inte PortletDescriptor med IDt {0}." },
					{
							"ERROR_SID_NOT_FOUND_1",
							"EJPEJ0086E: Hittade inte ServletDescriptor med IDt {0}." },
					{
							"ERROR_PAGELAUNCHERSERVICE_0",
							"EJPEJ0087E: Ett fel intr\u00E4ffade n\u00E4r PageLauncher anropades." },
					{ "ERROR_PENDINGTASKSINFORMATIONACCESSOR_0", "EJPEJ0088E: Ett fel intr\u00E4ffade n\u00E4r PendingTasksInformationAccessor anropades." },
					{ "ERROR_KEY_NOT_FOUND_2", "EJPEJ0076E: Nyckeln {0} hittades inte i paketet {1}." },
					{ "WARNING_CMN_NOT_FOUND_2", "EJPEJ0071W: Hittade inte definition av teckenupps\u00E4ttning f\u00F6r {0} i spr\u00E5kmilj\u00F6n {1}." },
					{ "ERROR_ACTION_DISPATCHER_2", "EJPEJ0022E: Kunde inte anropas f\u00F6ljande portletf\u00F6rekomst: {0} : {1}" },
					{ "WARNING_COMPOSITIONRENDERTAG_0", "EJPEJ0089W: Det f\u00f6r\u00E5ldrade m\u00E4rkordet wps:CompositionRender anv\u00E4ndes." },
					{ "EXCEPTION_OCCURRED_ERROR_0", "EJPEJ0091E: Ett undantag intr\u00E4ffade." },
					{ "ERROR_WRONG_CONTROL_ID_0", "EJPEJ0090E: Hittade inte kontrollen f\u00f6r angivet kompositionsnod-ID." },
					{
							"WARNING_DESERIALIZE_COMPNODE_1",
							"EJPEJ0100W: Det gick inte att avserialisera layout-nod-IDt: {0}" },
					{
							"WARNING_DESERIALIZE_CONTNODE_1",
							"EJPEJ0099W: Det gick inte att avserialisera inneh\u00e5llsnod-IDt: {0}" },
					{
							"ERROR_SET_VIRTUAL_PORTAL_2",
							"EJPEJ0097E: Det virtuella portal-IDt (ObjectID) {0} kunde inte lagras i en threadlocal-variabel under f\u00F6ljande beg\u00E4ran {1}." },
					{ "ERROR_VIRTUAL_PORTAL_URL_3", "EJPEJ0098E: Den virtuella portalen (ObjectID: {0}) \u00E4r definierad vida ett v\u00E4rdnamn ({1}) och URL-avbildningen {2}. V\u00E4rdnamnet och URL-avbildningen h\u00F6r inte till samma virtuella portal." },
					{ "INFO_PORTLETACTION_GET_0", "EJPEJ0092I: Portlet\u00E5tg\u00E4rden ska utf\u00E4rdas som en POST-beg\u00E4ran" },
					{ "ERROR_PLACEMENTFILTER_CANNOT_MOVE_PORTLET_1", "EJPEJ0095E: Portletten kan inte flyttas till layoutnoden med IDt {0}" },
					{ "ERROR_PLACEMENTFILTER_CANNOT_ADD_PORTLET_1", "EJPEJ0094E: Portletten kan inte l\u00E4ggas till beh\u00E5llaren med IDt {0}" },
					{ "WARNING_PORTLETENTITY_DELETED_0", "EJPEJ0093W: Portletobjektet \u00e4r borttaget." } };

	/**
	 * ListResourceBundle calls this method when it first builds its lookup map, and it does that
	 * at most once per bundle instance. That means changes made later to the returned array do not
	 * reach lookups that have already been loaded. Each key is put into a map with its message, so
	 * a get for a key resolves in one step without scanning the rows. If ERROR_ITEM_3 is formatted
	 * with MessageFormat using the arguments StartLevel, 1 and 10, the result is the text
	 * "EJPEJ0060E: StartLevel måste vara >= 1 och <= 10." in which each placeholder is replaced in
	 * index order.
	 */
	@Override
	public Object[][] getContents()
	{
		// The shared static table is returned as it is rather than copied, so every instance of
		// this bundle reads the same rows. No message here contains an apostrophe. That matters
		// because MessageFormat treats a single quote as the start of quoted text and would stop
		// replacing the placeholders that follow it. If new text needs a quote, it would have to
		// be doubled so the placeholders after it still get their arguments. Fixed messages
		// without braces, such as ERROR_UPT_STOPPING_MONITOR_0, are returned exactly as written
		// when read through getString without a formatter.
		return resources;
	}
}
