/*
 * Supplies Croatian text for the engine's log and error messages as a ListResourceBundle, pairing
 * each lookup key with a message template. ResourceBundle.getBundle chooses this class for the
 * "hr" locale because of the _hr suffix on its name. Keys it lacks are looked up in the parent
 * bundle for the same base name. ListResourceBundle calls getContents, loads the key/value pairs
 * into a lookup table, and answers getString or getObject calls from that table. The templates
 * hold MessageFormat-style placeholders such as {0}, which callers fill in after lookup, since the
 * bundle itself only stores raw strings.
 */
package com.ibm.wps.engine.resources;

import java.util.ListResourceBundle;

/**
 * Only getContents is overridden; lookup, key enumeration and parent fallback all come from
 * ListResourceBundle. To add or change a translation, edit the static table below without renaming
 * the class, because the locale is read from the class name.
 */
public class EngineMessages_hr extends ListResourceBundle
{
	
	/**
	 * ListResourceBundle calls this lazily when the first key is looked up and keeps its own map
	 * of the pairs afterwards. Editing the array after that first lookup would not change which
	 * strings are returned.
	 */
	@Override
    public Object[][] getContents()
	{    	
		// Returns the same static array on every call rather than building a new one, so nothing
		// is allocated per lookup. Each row must be a two-element pair of a String key followed by
		// its value. ListResourceBundle rejects a null key or value with a NullPointerException
		// while loading. If a key appears twice, the later row replaces the earlier one in the
		// lookup map.
		return resources;		
	}
	
	private static final Object[][]	resources = {

	{"ERROR_ACTION_DISPATCHER_2", "EJPEJ0022E: Ne mo\u017Ee se pozvati sljede\u0107a instanca portleta: {0} : {1}"},

	{"ERROR_CALLERS_SUBJECT_0", "EJPEJ0082E: Ne mo\u017Ee se dohvatiti subjekt poziva\u010Da."},

	{"ERROR_CHILD_RENDER_0", "EJPEJ0052E: Ne mo\u017Ee renderirati podre\u0111enog."},

	{"ERROR_COMMAND_EXCEPTION_0", "EJPEJ0001E: Desio se izuzetak naredbe."},

	{"ERROR_COMPLETE_COMMAND_0", "EJPEJ0041E: Naredba se ne mo\u017Ee dovr\u0161iti."},

	{"ERROR_COMPOSITION_ID_1", "EJPEJ0043E: Sastav se ne mo\u017Ee locirati: Komponenta s ID objekta {0} se ne mo\u017Ee na\u0107i."},

	{"ERROR_COMPOSITION_TREE_0", "EJPEJ0053E: Stablo sastava se ne mo\u017Ee renderirati."},

	{"ERROR_CONTAINER_OPERATION_2", "EJPEJ0023E: Gre\u0161ka za vrijeme operacije PortletContainer za instancu portleta: {0} : {1}"},

	{"ERROR_CONTEXTKEY_0", "EJPEJ0051E: ContextKey parametar nije naveden."},

	{"ERROR_CREATEURL_EXECUTION_0", "EJPEJ0013E: Izvo\u0111enje naredbe CreateUrlCommand nije uspjelo."},

	{"ERROR_CREATE_PAGE_ID_NOT_FOUND_0", "EJPEJ0008E: Ne mo\u017Ee se na\u0107i kreirani ID stranice."},

	{"ERROR_CREATE_URL_0", "EJPEJ0002E: Gre\u0161ka se desila za vrijeme izvo\u0111enja naredbe CreateUrlCommand."},

	{"ERROR_CURRENT_PAGE_NOT_FOUND_0", "EJPEJ0006E: Ne mo\u017Ee se na\u0107i trenutna stranica."},

	{"ERROR_DATA_BACKEND_EXCEPTION_0", "EJPEJ0063E: Desio se izuzetak DataBackendException."},

	{"ERROR_DESERIALIZE_COMPNODE_1", "EJPEJ0017E: Ne mo\u017Ee se deserijalizirati ID \u010Dvora izgleda {0}."},

	{"ERROR_DESERIALIZE_CONTNODE_1", "EJPEJ0016E: Ne mo\u017Ee se deserijalizirati ID \u010Dvora sadr\u017Eaja {0}."},

	{"ERROR_DESERIALIZE_NAVNODE_1", "EJPEJ0015E: Ne mo\u017Ee se deserijalizirati ID navigacijskog \u010Dvora {0}."},

	{"ERROR_DESERIALIZE_ROOT_1", "EJPEJ0014E: Ne mo\u017Ee se deserijalizirati korijenski ID {0}."},

	{"ERROR_FIRE_WINDOW_EVENT_1", "EJPEJ0045E: Ne mo\u017Ee se ispaliti doga\u0111aj prozora {0}."},

	{"ERROR_IF_TAG_0", "EJPEJ0024E: IfTag/UnlessTag: Desio se neo\u010Dekivan izuzetak."},

	{"ERROR_IMAGE_LOCATED_0", "EJPEJ0059E: Slika se ne mo\u017Ee locirati."},

	{"ERROR_INITIALIZE_SERVICE_FAILED_1", "EJPEJ0101E: Nije uspjela inicijalizacija usluge {0}."},

	{"ERROR_INVALID_ARGUMENT_1", "EJPEJ0020E: O\u010Dekivani parametar nije specificiran. Argument = {0}"},

	{"ERROR_INVALID_URL_0", "EJPEJ0018E: Zadani URL ima neva\u017Ee\u0107i format ili argument."},

	{"ERROR_INVALID_URL_STATE_CHANGE_0", "EJPEJ0019E: Zadani URL sadr\u017Ei neva\u017Ee\u0107u zahtijevanu promjenu stanja."},

	{"ERROR_ITEM_3", "EJPEJ0060E: {0} mora biti >= {1} i <= {2}."},

	{"ERROR_JAAS_LOGIN_FAILED_1", "EJPEJ0084E: JAAS prijava nije uspjela za korisnika {0}."},

	{"ERROR_KEY_NOT_FOUND_2", "EJPEJ0076E: Klju\u010D {0} se ne mo\u017Ee na\u0107i u snopu {1}."},

	{"ERROR_MAXNUMBER_0", "EJPEJ0032E: MaxNumber manji od 1 ignorira se."},

	{"ERROR_MRE_EXCEPTION_0", "EJPEJ0080E: Desio se izuzetak MissingResourceE."},

	{"ERROR_NAVIGATION_NODE_0", "EJPEJ0039E: Vodi\u010D \u010Dvora navigacije se ne mo\u017Ee razrije\u0161iti. Izvo\u0111enje naredbe opoziva."},

	{"ERROR_NOT_ACCESS_CLASS_PCH_0", "EJPEJ0073E: Ne mo\u017Ee pristupiti klasi PumaControllerHTML."},

	{"ERROR_NOT_AUTHENTICATE_USER_1", "EJPEJ0081E: Ne mo\u017Ee se dokazati autenti\u010Dnost korisnika {0}."},

	{"ERROR_NOT_CREATE_URL_0", "EJPEJ0077E: Nije na\u0111en RunData. Ne mo\u017Ee se kreirati URL."},

	{"ERROR_NOT_FOUND_PCH_0", "EJPEJ0075E: Ne mo\u017Ee na\u0107i CLASS-u PumaControllerHTML."},

	{"ERROR_NOT_INSTANTIATE_PCH_0", "EJPEJ0074E: Ne mo\u017Ee uspostaviti PumaControllerHTML instancu."},

	{"ERROR_NOT_READ_PROPARTIES_0", "EJPEJ0072E: Ne mo\u017Ee \u010Ditati datoteku svojstva."},

	{"ERROR_NOT_VALID_BY_1", "EJPEJ0033E: By nije va\u017Ee\u0107i broj: {0}"},

	{"ERROR_NOT_VALID_MAXNUMBER_0", "EJPEJ0031E: MaxNumber nije va\u017E\u0107i broj."},

	{"ERROR_NOT_VALID_STARTLEVEL_0", "EJPEJ0026E: StartLevel nije va\u017Ee\u0107i broj."},

	{"ERROR_NOT_VALID_STOPLEVEL_0", "EJPEJ0028E: StopLevel nije va\u017Ee\u0107i broj."},

	{"ERROR_NO_PROP_FILE_FOUND_1", "EJPEJ0079E: Nije uspio callback datoteke svojstava zaglavlja. Profil {0} nije na\u0111en."},

	{"ERROR_NUMERIC_PARAM_1", "EJPEJ0061E: {0} mora biti numeri\u010Dki."},

	{"ERROR_OBJECT_INACTIVE_1", "EJPEJ0035E: UpdateTrigger ne mo\u017Ee pokrenuti monitor jer je objekt neaktivan: {0}"},

	{"ERROR_PAC_LOOKUP_0", "EJPEJ0005E: Nije uspjelo pregledavanje dozvola pristupa."},

	{"ERROR_PAGELAUNCHERSERVICE_0", "EJPEJ0087E: Gre\u0161ka se desila za vrijeme dozivanja PageLauncher-a."},

	{"ERROR_PAGE_ID_NOT_FOUND_0", "EJPEJ0007E: Ne mo\u017Ee se na\u0107i trenutni ID stranice."},

	{"ERROR_PAGE_NOT_FOUND_0", "EJPEJ0009E: Stranica nije na\u0111ena."},

	{"ERROR_PARENT_0", "EJPEJ0062E: Nadre\u0111eni nije PopupMenuItemTag."},

	{"ERROR_PATTERN_STYLE_0", "EJPEJ0055E: Uzorak stila je izabran, ali nijedan uzorak nije bio  specificiran."},

	{"ERROR_PD_NOT_FOUND_0", "EJPEJ0049E: PortletDescriptor nije na\u0111en."},

	{"ERROR_PENDINGTASKSINFORMATIONACCESSOR_0", "EJPEJ0088E: Gre\u0161ka se desila za vrijeme dozivanja PendingTasksInformationAccessor-a."},

	{"ERROR_PID_1", "EJPEJ0078E: Ne mo\u017Ee se dohvatiti konkretni portlet s PID= {0}."},

	{"ERROR_PID_NOT_FOUND_1", "EJPEJ0085E: Ne mo\u017Ee se na\u0107i PortletDescriptor s ID-om {0}."},

	{"ERROR_PLACEMENTFILTER_CANNOT_ADD_PORTLET_1", "EJPEJ0094E: Portlet se ne mo\u017Ee dodati u spremnik s ID-om {0}"},

	{"ERROR_PLACEMENTFILTER_CANNOT_MOVE_PORTLET_1", "EJPEJ0095E: Portlet se ne mo\u017Ee premjestiti u \u010Dvor izgleda s ID-om {0}"},

	{"ERROR_PORTLET_INACTIVE_0", "EJPEJ0065E: Portlet je neaktivan."},

	{"ERROR_PORTLET_MODE_CHANGE_0", "EJPEJ0021E: Zahtijevana promjena na\u010Dina portleta nije uspjela."},

	{"ERROR_PORTLET_MODE_TAG_0", "EJPEJ0064E: Neo\u010Dekivani izuzetak se desio kod obrade oznake na\u010Dina portleta."},

	{"ERROR_PORTLET_RENDER_0", "EJPEJ0066E: Portlet se ne mo\u017Ee renderirati."},

	{"ERROR_REFERENCE_COMPONENT_0", "EJPEJ0040E: Ne mo\u017Ee se odrediti komponenta reference. Izvo\u0111enje naredbe  se nastavlja."},

	{"ERROR_REQUEST_PROCESSING_0", "EJPEJ0070E: Izuzetak se desio za vrijeme obrade zahtjeva."},

	{"ERROR_RETRIEVE_PORTLET_NAME_AND_ID_FAILED_0", "EJPEJ0103E: Nije uspjelo dohva\u0107anje imena administrativnog portleta i ID instance portleta."},

	{"ERROR_RETRIEVE_USER_0", "EJPEJ0083E: Ne mo\u017Ee se dohvatiti korisnik DN."},

	{"ERROR_RETRIEVE_WINDOW_STATE_FAILED_1", "EJPEJ0102E: Nije uspjelo dohva\u0107anje statusa prozora portleta za portlet {0}."},

	{"ERROR_RUNLEVEL_1", "EJPEJ0042E: Desio se izuzetak {0}"},

	{"ERROR_SET_VIRTUAL_PORTAL_2", "EJPEJ0097E: ID Virtualnog portleta (ObjectID) {0} se ne mo\u017Ee pohraniti u varijablu lokalne niti za vrijeme sljede\u0107eg zahtjeva {1}."},

	{"ERROR_SID_NOT_FOUND_1", "EJPEJ0086E: Ne mo\u017Ee se na\u0107i ServletDescriptor s ID-om {0}."},

	{"ERROR_STARTLEVEL_0", "EJPEJ0027E: StartLevel manji od 1 ignorira se."},

	{"ERROR_STOPLEVEL_0", "EJPEJ0029E: StopLevel manji od 1 ignorira se."},

	{"ERROR_TERMINATING_MONITOR_FOR_1", "EJPEJ0037E: UpdateTrigger terminira monitor za {0}"},

	{"ERROR_TEXTTAG_0", "EJPEJ0067E: Nadre\u0111eni nije TextTag."},

	{"ERROR_UNEXPECTED_EXCEPTION_0", "EJPEJ0004E: Desio se neo\u010Dekivan izuzetak."},

	{"ERROR_UNEXPECTED_RETURN_CODE_1", "EJPEJ0068E: Neo\u010Dekivani povratni kod {0} od metode."},

	{"ERROR_UNKNOWN_PARAMETER_2", "EJPEJ0058E: Nepoznat parametar {0} za atribut {1}."},

	{"ERROR_UPDATE_URL_0", "EJPEJ0003E: Gre\u0161ka se desila za vrijeme dodavanja podataka upita u URL."},

	{"ERROR_UPT_STOPPING_MONITOR_0", "EJPEJ0038E: UpdateTimer zaustavlja monitor:"},

	{"ERROR_URL_PARSING_1", "EJPEJ0069E: URL problem rastavljanja, URL= {0}."},

	{"ERROR_VIRTUAL_PORTAL_URL_3", "EJPEJ0098E: Virtualan portal (ObjectID: {0}) definiran je preko  glavnog imena ({1}) i URL mapiranja {2}. Glavno ime i URL mapiranje ne pripadaju istom virtualnom portalu."},

	{"ERROR_WRITE_URL_0", "EJPEJ0025E: Nije uspjelo pisanje u izlazni tok."},

	{"ERROR_WRONG_CONTROL_ID_0", "EJPEJ0090E: Ne mo\u017Ee se na\u0107i kontrola za dani ID \u010Dvora sastava."},

	{"ERROR_WRONG_CONT_ID_0", "EJPEJ0012E: Ne mo\u017Ee se na\u0107i ID \u010Dvora i ID korijen koji se podudara s  danim ID-om \u010Dvora sadr\u017Eaja."},

	{"ERROR_WRONG_NAV_ID_0", "EJPEJ0011E: Dani ID \u010Dvora navigacije ili ID korijena se ne mo\u017Ee na\u0107i."},

	{"ERROR_WRONG_NAV_PARENT_0", "EJPEJ0030E: NavigationLoopTag mora se zvati unutar NavigationTag."},

	{"ERROR_WRONG_PARENT_0", "EJPEJ0010E: UrlParamTag se mora pozvati unutar UrlTag-a ili  UrlGenerationTag-a."},

	{"EXCEPTION_OCCURRED_ERROR_0", "EJPEJ0091E: Desio se izuzetak."},

	{"INFO_PORTLETACTION_GET_0", "EJPEJ0092I: Akcija portleta treba se izdati kao zahtjev POST-a."},

	{"INFO_UNAUTHORIZED_ACCESS_TO_URI_1", "EJPEJ0044I: Neautorizirani pristup u {0}."},

	{"WARNING_CMN_NOT_FOUND_2", "EJPEJ0071W: Ne mo\u017Ee se na\u0107i definicija skupa znakova za {0} u lokalizaciji {1}."},

	{"WARNING_COMPOSITIONRENDERTAG_0", "EJPEJ0089W: Kori\u0161tena je zastarjela oznaka wps:CompositionRender."},

	{"WARNING_DESERIALIZE_COMPNODE_1", "EJPEJ0100W: Ne mo\u017Ee se deserijalizirati ID \u010Dvora izgleda: {0}"},

	{"WARNING_DESERIALIZE_CONTNODE_1", "EJPEJ0099W: Ne mo\u017Ee se deserijalizirati ID \u010Dvora sadr\u017Eaja: {0}"},

	{"WARNING_INVALID_ARGUMENT_1", "EJPEJ0054E: Neva\u017ee\u0107i argument {0} je na\u0111en."},

	{"WARNING_INVALID_STYLE_1", "EJPEJ0057W: Neva\u017ee\u0107i stil {0} je na\u0111en."},

	{"WARNING_IO_OCCURED_0", "EJPEJ0056W: Desila se I/O gre\u0161ka."},

	{"WARNING_IVALID_OBJECT_TYPE_0", "EJPEJ0048W: Neva\u017ee\u0107i ObjectType."},

	{"WARNING_MISSING_PAGE_GROUP_0", "EJPEJ0050W: Nedostaje stranica/unos liste grupe. Da li se ova oznaka  izvodi u petlji stranice(grupe)?"},

	{"WARNING_OBJECT_INACTIVE_1", "EJPEJ0036W: UpdateTrigger terminira monitor jer je objekt postao  neaktivan: {0}"},

	{"WARNING_PAGE_CONTAINER_1", "EJPEJ0046W: Spremnik stranice {0} nije LayeredContainer."},

	{"WARNING_PLACE_CONTAINER_1", "EJPEJ0047W: Spremnik mjesta {0} nije LayeredContainer."},

	{"WARNING_PORTLETENTITY_DELETED_0", "EJPEJ0093W: PortletEntity je obrisan."},

	{"WARNING_PROJECT_ID_INVALID_1", "EJPEJ0104E: ID projekta {0} nije va\u017Ee\u0107i."},};

}
