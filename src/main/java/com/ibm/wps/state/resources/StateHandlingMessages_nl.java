/*
 * Supplies the Dutch text for the state-handling error and warning messages as a Java resource
 * bundle. The class extends ListResourceBundle, so the library asks getContents for the key/value
 * table and answers key lookups from it; the class itself has no lookup logic. Each value is a
 * MessageFormat-style pattern whose {n} placeholders the caller fills with arguments, such as a
 * portlet ID, a request or an exception cause. Callers reach this class through
 * ResourceBundle.getBundle with the base name StateHandlingMessages and a Dutch locale, which
 * selects this class by its _nl suffix.
 */
package com.ibm.wps.state.resources;

import java.util.ListResourceBundle;

/**
 * Locale-specific bundle chosen by its _nl class-name suffix. ListResourceBundle takes care of
 * caching and lookup: on the first getObject or getString call it reads getContents once, builds a
 * map from the pairs, and then answers every key from that map. If a key is missing here,
 * ResourceBundle's standard chaining looks for it in the parent bundle, if one has been set, and
 * throws MissingResourceException only when no bundle in the chain has it. Adding a message
 * therefore means adding a new key/value pair to the table below; no code change is needed.
 */
public class StateHandlingMessages_nl extends ListResourceBundle {

	
	/**
	 * Hands the library the key/value table it turns into its lookup map. It returns the same
	 * static array on every call and builds nothing per call. The library treats element 0 of each
	 * inner array as a String key and element 1 as the value, and it throws NullPointerException
	 * while loading if either is null. The superclass declares this method protected; declaring it
	 * public here widens that access, which Java allows.
	 */
	public Object[][] getContents()
	{ 
		// Returns the shared static array itself rather than a new array per call; the superclass
		// loads it only once, on the first lookup.
		return resources;
	}


	private static final Object[][] resources = 
	{

		{ "FWST_ACCESSORS_ACTION_ENGINE_CANNOT_INSTANTIATE_COMMAND_2",
			"EJPEI0053E: De engineopdracht {0} kan niet worden ge\u00efnstantieerd door de accessor {1}." },

		{ "FWST_ACCESSORS_ACTION_ENGINE_INVALID_DIRECTION_2",
			"EJPEI0052E: De instructiereeks {0} die is aangetroffen door de accessor {1} kan niet worden omgezet in een instructie." },

		{ "FWST_ACCESSORS_ACTION_ENGINE_INVALID_LAYOUT_MODEL_ID_2",
			"EJPEI0051E: Het layoutmodel-ID {0} dat is aangetroffen door de accessor {1} kan niet worden omgezet in een object-ID." },

		{ "FWST_ACCESSORS_ACTION_ENGINE_INVALID_PORTLET_ID_2",
			"EJPEI0050E: Het portlet-ID {0} dat is aangetroffen door de accessor {1} kan niet worden omgezet in een object-ID." },

		{ "FWST_ACCESSORS_COLLECTIONS_ILLEGAL_NODE_0",
			"EJPEI0003E: Er is een ongeldige knooppuntwaarde aangetroffen." },

		{ "FWST_ACCESSORS_COLLECTIONS_INVALID_OBJECT_0",
			"EJPEI0002E: De collectie bevat een ongeldig object." },

		{ "FWST_ACCESSORS_COLLECTIONS_INVALID_OBJECT_I_D_MAPPING_3",
			"EJPEI0001E: Fout in collectielader {2}: knooppunt {0} in model {1} bevat een ongeldige waarde." },

		{ "FWST_ACCESSORS_COLLECTIONS_INVALID_PORTLET_MODE_MAPPING_3",
			"EJPEI0163E: Fout in collectielader {2}: knooppunt {0} in model {1} bevat een ongeldige waarde." },

		{ "FWST_ACCESSORS_COLLECTIONS_MISSING_ATTRIBUTE_4",
			"EJPEI0000E: Fout in collectielader {3}: ontbrekend kenmerk {0} van knooppunt {1} in documentmodel {2}." },

		{ "FWST_ACCESSORS_INVALID_LABEL_SELECTION_2",
			"EJPEI0013E: Het label-ID {0} kan niet worden toegewezen door de accessor {1}." },

		{ "FWST_ACCESSORS_INVALID_PORTLET_ID_2",
			"EJPEI0061E: Het portlet-ID {0} dat is aangetroffen door de accessor {1} kan niet worden omgezet in een object-ID." },

		{ "FWST_ACCESSORS_INVALID_PORTLET_MODE_2",
			"EJPEI0060E: De portletwerkstandnaam {0} die is aangetroffen door accessor {1} kan niet worden omgezet in PortletMode." },

		{ "FWST_ACCESSORS_INVALID_SELECTION_NODE_ID_2",
			"EJPEI0059E: Het selectie-ID {0} dat is aangetroffen door accessor {1} kan niet worden omgezet in een object-ID." },

		{ "FWST_ACCESSORS_INVALID_THEME_ID_2",
			"EJPEI0077E: Het thema-ID {0} dat is aangetroffen door accessor {1} kan niet worden omgezet in een object-ID." },

		{ "FWST_ACCESSORS_INVALID_WINDOW_STATE_2",
			"EJPEI0058E: De vensterstatusnaam {0} die door accessor {1} is aangetroffen, kan niet worden omgezet in WindowState." },

		{ "FWST_ACCESSORS_LABEL_SELECTION_INVALID_2",
			"EJPEI0057E: Het label-ID {0} kan niet worden toegewezen door de accessor {1}." },

		{ "FWST_ACCESSORS_MAPPERS_INVALID_STRING_REPRESENTATION_2",
			"EJPEI0004E: Tekenreeks {0} kan niet naar type {1} worden geconverteerd." },

		{ "FWST_ACCESSORS_PORTLET_NAME_INVALID_1",
			"EJPEI0012E: De parameternaam {0} voor weergave is ongeldig." },

		{ "FWST_ACCESSORS_PORTLET_NAME_IS_NULL_0",
			"EJPEI0011E: Ten minste \u00e9\u00e9n verzonden weergaveparameter heeft een sleutelwaarde null." },

		{ "FWST_ACCESSORS_PORTLET_PORTLET_MODE_IS_NULL_0",
			"EJPEI0010E: De gevraagde switch voor de portletwerkstand kan niet worden uitgevoerd omdat de doelwerkstand null is." },

		{ "FWST_ACCESSORS_PORTLET_PORTLET_MODE_NOT_ALLOWED_2",
			"EJPEI0009E: Overschakelen naar portletwerkstand {1} in het kader van de portletaanvraag {0} kan niet worden uitgevoerd." },

		{ "FWST_ACCESSORS_PORTLET_PORTLET_TARGET_ACCESSOR_1",
			"EJPEI0008E: Er is een fout opgetreden in de doelaccessor {0} van de portlet." },

		{ "FWST_ACCESSORS_PORTLET_VALUE_IS_NULL_1",
			"EJPEI0007E: De verzonden weergaveparameter {0} is null." },

		{ "FWST_ACCESSORS_PORTLET_WINDOW_STATE_IS_NULL_0",
			"EJPEI0006E: De gevraagde overschakeling van de vensterstatus kan niet worden uitgevoerd omdat de doelstatus voor het venster null is." },

		{ "FWST_ACCESSORS_PORTLET_WINDOW_STATE_NOT_ALLOWED_2",
			"EJPEI0005E: Overschakelen naar vensterstatus {1} in het kader van de portletaanvraag {0} kan niet worden uitgevoerd." },

		{ "FWST_ACCESSORS_STATE_ATTRIBUTE_NOT_IN_REQUEST_2",
			"EJPEI0056E: Het kenmerk {0} is niet in aanvraag {1} aangetroffen." },

		{ "FWST_ACCESSORS_STATE_NOT_WRITEABLE_2",
			"EJPEI0055E: Er kan niet worden geschreven naar de statushouder {0} die is geopend in de scope van aanvraag {1}." },

		{ "FWST_CANNOT_ACCESS_PORTLET_MODE_2",
			"EJPEI0126E: Toegang tot portletwerkstand van portlet {0} kan niet worden verkregen. Weergavewerkstand wordt geretourneerd. Oorzaak: {1}." },

		{ "FWST_CANNOT_ACCESS_PREVIOUS_PORTLET_MODE_2",
			"EJPEI0127E: Toegang tot vorige werkstand van portlet {0} kan niet worden verkregen. Weergavewerkstand wordt geretourneerd. Oorzaak: {1}." },

		{ "FWST_CANNOT_ACCESS_WINDOW_STATE_2",
			"EJPEI0129E: Toegang tot vensterstatus van portlet {0} kan niet worden verkregen. Oorzaak: {1}." },

		{ "FWST_CANNOT_CHANGE_PORTLET_MODE_3",
			"EJPEI0123E: De werkstand van portlet {0} kan niet worden gewijzigd met werkstandmodifier {1}. Oorzaak: {2}." },

		{ "FWST_CANNOT_CHANGE_WINDOW_STATE_3",
			"EJPEI0124E: De vensterstatus van portlet {0} kan niet worden gewijzigd in de gevraagde status {1}. Oorzaak: {2}." },

		{ "FWST_CANNOT_CLONE_DOCUMENT_MODEL_2",
			"EJPEI0076E: Het documentmodel {0} kan niet worden gekloond (kloonmethode {1})." },

		{ "FWST_CANNOT_CONVERT_OBJECT_ID_2",
			"EJPEI0136E: ID {0} kan niet worden omgezet in een object-ID. Oorzaak: {1}." },

		{ "FWST_CANNOT_CREATE_BOOKMARK_URL_1",
			"EJPEI0132E: Bladwijzer-URL die de huidige selectie aangeeft, kan niet worden gemaakt. Oorzaak: {0}." },

		{ "FWST_CANNOT_CREATE_DELETE_PORTLET_URL_3",
			"EJPEI0133E: URL die de opdracht voor wissen van portlet start kan niet worden gemaakt voor portlet {0} op pagina {1}. Oorzaak: {2}." },

		{ "FWST_CANNOT_CREATE_DOCUMENT_0",
			"EJPEI0075E: De documentmodelfactory kan geen nieuw statusdocument maken." },

		{ "FWST_CANNOT_CREATE_MOVE_PORTLET_URL_3",
			"EJPEI0134E: URL die de opdracht voor verplaatsen van portlet start kan niet worden gemaakt voor portlet {0} op pagina {1}. Oorzaak: {2}." },

		{ "FWST_CANNOT_CREATE_PORTLET_LAYOUT_WINDOW_2",
			"EJPEI0125E: Het portletlayoutvenster voor portlet {0} kan niet worden gemaakt. Oorzaak: {1}." },

		{ "FWST_CANNOT_CREATE_PORTLET_REDIRECT_URL_2",
			"EJPEI0148E: De redirect-URL voor portlet {0} kan niet worden gemaakt. Oorzaak: {1}." },

		{ "FWST_CANNOT_CREATE_PORTLET_TARGET_URL_2",
			"EJPEI0130E: De portletactie-URL voor portlet {0} kan niet worden gemaakt. Oorzaak: {1}." },

		{ "FWST_CANNOT_CREATE_TRANSFORMER_FOR_RESUME_MEDIATOR_1",
			"EJPEI0147W: De transformer voor de hervattingsmediator kan niet worden gemaakt. Oorzaak {0}" },

		{ "FWST_CANNOT_CREATE_TRANSFORMER_MEDIATOR_2",
			"EJPEI0089E: De output mediator van de transformator voor XSL-bestand {0} kan niet worden gemaakt. Oorzaak: {1}." },

		{ "FWST_CANNOT_DECODE_STATE_FROM_STRING_1",
			"EJPEI0149E: De input mediator {0} kan de navigatiestatusinformatie die is opgehaald uit de URL niet decoderen." },

		{ "FWST_CANNOT_DECODE_URL_2",
			"EJPEI0156E: De aangevraagde URL {0} kan niet worden gedecodeerd. Oorzaak: {1}" },

		{ "FWST_CANNOT_DESERIALIZE_ACTION_RESULT_3",
			"EJPEI0110E: De serialisering van actieresultaat {1} van actie {0} kan niet ongedaan worden gemaakt. Oorzaak: {2}" },

		{ "FWST_CANNOT_DETERMINE_AC_USER_CONTEXT_1",
			"EJPEI0097E: De gebruikerscontext voor toegangsbesturing kan niet worden vastgesteld in fase {0}." },

		{ "FWST_CANNOT_DETERMINE_SELECTION_0",
			"EJPEI0109E: Een selectie kan niet worden vastgesteld." },

		{ "FWST_CANNOT_DETERMINE_TARGET_TYPE_2",
			"EJPEI0137E: Het gecodeerde doeltype dat is gedetecteerd door de portletdoelaccessor {0} op portlet {1} is onbekend. Ongeldig wordt geretourneerd." },

		{ "FWST_CANNOT_EXECUTE_ACTION_INTERNAL_ERROR_1",
			"EJPEI0168E: Als gevolg van een interne fout kan de ontvangen actie {0} niet worden uitgevoerd." },

		{ "FWST_CANNOT_EXECUTE_ACTION_INVALID_ACTION_ID_2",
			"EJPEI0169E: Als gevolg van een inbreuk op de beveiliging kan de ontvangen actie {0} niet worden uitgevoerd. Het toegewezen actie-ID {1} is ongeldig." },

		{ "FWST_CANNOT_EXECUTE_ACTION_MISSING_ACTION_ID_1",
			"EJPEI0170E: Als gevolg van een inbreuk op de beveiliging kan de ontvangen actie {0} niet worden uitgevoerd. In de actie-URL moet een actie-ID voorkomen." },

		{ "FWST_CANNOT_EXECUTE_ENGINE_ACTIONS_1",
			"EJPEI0098E: Een van meerdere engineacties kan niet worden uitgevoerd in fase {0}." },

		{ "FWST_CANNOT_EXECUTE_ENGINE_ACTION_3",
			"EJPEI0112E: De engineactie {1} met ID = {0} kan niet worden uitgevoerd. (Actiemanager = {2})" },

		{ "FWST_CANNOT_EXECUTE_LOGIN_ACTION_1",
			"EJPEI0100E: De aangevraagde aanmeldactie kan niet worden uitgevoerd in fase {0}." },

		{ "FWST_CANNOT_EXECUTE_LOGOUT_ACTION_1",
			"EJPEI0101E: De aangevraagde afmeldactie kan niet worden uitgevoerd in fase {0}." },

		{ "FWST_CANNOT_EXECUTE_PORTLET_ACTION_1",
			"EJPEI0099E: De aangevraagde portletactie kan niet worden uitgevoerd in fase {0}." },

		{ "FWST_CANNOT_EXECUTE_PORTLET_ACTION_3",
			"EJPEI0113E: De engineactie {1} met ID = {0} die naar de portletcontainer verzendt, kan niet worden uitgevoerd. (Actiemanager = {2})" },

		{ "FWST_CANNOT_EXECUTE_PORTLET_SHADOW_COMMAND_1",
			"EJPEI0102E: E\u00e9n of meerdere portletshadowopdrachten kunnen niet worden uitgevoerd in fase {0}." },

		{ "FWST_CANNOT_GET_KEY_TO_RESUME_USER_SESSION_0",
			"EJPEI0093E: De sleutel die wordt gebruikt voor het ophalen van de gebruikerssessie kan niet worden gemaakt. De gebruikerssessie die is opgeslagen in de database wordt genegeerd." },

		{ "FWST_CANNOT_GET_KEY_TO_SUSPEND_USER_SESSION_0",
			"EJPEI0094E: De sleutel die wordt gebruikt om de gebruikerssessie te onderbreken, kan niet worden gemaakt. De gebruikerssessie kan niet worden onderbroken." },

		{ "FWST_CANNOT_GET_PORTLET_STATE_MANAGER_1",
			"EJPEI0116E: De portletstatusmanager kan niet worden opgehaald uit portletaanvraag {0}." },

		{ "FWST_CANNOT_GET_PORTLET_STATE_MANAGER_CONTROLLER_1",
			"EJPEI0115E: De portletstatusmanagercontroller kan niet worden opgehaald uit actieaanvraag {0}." },

		{ "FWST_CANNOT_GET_SINK_2",
			"EJPEI0084E: De sink van gebruiker {0} is niet beschikbaar. Oorzaak {1}." },

		{ "FWST_CANNOT_GET_SOURCE_2",
			"EJPEI0085E: De bron voor gebruiker {0} is niet beschikbaar. Oorzaak {1}." },

		{ "FWST_CANNOT_INITIALIZE_ACTION_HANDLING_2",
			"EJPEI0128E: Portletafhandeling kan niet worden ge\u00efnitialiseerd voor portlet {0}. Oorzaak: {1}." },

		{ "FWST_CANNOT_INITIALIZE_ACTION_ID_HANDLER_3",
			"EJPEI0154E: De actie-ID-handler {0} kan niet goed worden ge\u00efnitialiseerd voor de aanvraag {1} en de statuspartitietoewijzing {2}." },

		{ "FWST_CANNOT_INITIALIZE_LEGACY_INFORMATION_PROVIDER_2",
			"EJPEI0122E: De dynamische informatieprovider (legacy) {0} kan niet worden ge\u00efnitialiseerd. Oorzaak: {1}." },

		{ "FWST_CANNOT_INSTANTIATE_ACCESSOR_1",
			"EJPEI0074E: De aangevraagde accessor {0} kan niet worden ge\u00efnstantieerd." },

		{ "FWST_CANNOT_INSTANTIATE_OUTPUT_MEDIATOR_1",
			"EJPEI0139E: De uitvoer-mediatorfactory {0} kan de aangevraagde output mediator niet instanti\u00ebren/initialiseren." },

		{ "FWST_CANNOT_INSTANTIATE_URL_FACTORY_1",
			"EJPEI0157E: De instance van de URL-factory {0} kan niet worden gemaakt." },

		{ "FWST_CANNOT_INTERPRET_CODEC_3",
			"EJPEI0073E: Input mediator {1} kan codec {0} voor aanvraag {2} niet interpreteren." },

		{ "FWST_CANNOT_INTERPRET_STATE_2",
			"EJPEI0152E: De input mediator {0} kan de navigatiestatusinformatie die is opgehaald uit de URL niet interpreteren. Statusinformatie: {1}" },

		{ "FWST_CANNOT_ITERATE_LIST_MODEL_1",
			"EJPEI0135E: Herhalen niet mogelijk via het gegeven lijstmodel. Oorzaak: {0}." },

		{ "FWST_CANNOT_LOAD_PAGES_1",
			"EJPEI0104E: Portalpagina''s kunnen niet worden geladen in fase {0}." },

		{ "FWST_CANNOT_MERGE_PARAMETERS_2",
			"EJPEI0131E: De aanvraagparameters kunnen niet worden samengevoegd met de weergaveparameters van portlet {0}. Oorzaak: {1}." },

		{ "FWST_CANNOT_OBTAIN_LABEL_SELECTION_ACCESSOR_FACTORY_0",
			"EJPEI0108E: Er kan geen labelselectieaccessorfactory worden verkregen." },

		{ "FWST_CANNOT_OBTAIN_PARAMETERS_1",
			"EJPEI0167E: De foutparameters kunnen niet worden opgehaald voor het opgegeven portletvenster met Object-ID {0}." },

		{ "FWST_CANNOT_OBTAIN_SELECTION_ACCESSOR_FACTORY_0",
			"EJPEI0107E: Er kan geen selectieaccessorfactory worden verkregen." },

		{ "FWST_CANNOT_PERFORM_RENDERING_1",
			"EJPEI0105E: Een fout is opgetreden bij de rendering in fase {0}." },

		{ "FWST_CANNOT_PERFORM_SESSION_VALIDATION_1",
			"EJPEI0103E: De sessievalidatie kan niet worden uitgevoerd in fase {0}." },

		{ "FWST_CANNOT_PREPROCESS_STATE_0",
			"EJPEI0160E: Initi\u00eble verwerking van gedecodeerde statusinformatie is mislukt." },

		{ "FWST_CANNOT_RECEIVE_PORTLET_MODE_1",
			"EJPEI0142W: De portletwerkstand kan niet worden verwijderd uit de portletwerkstand-stack. Oorzaak {0}" },

		{ "FWST_CANNOT_RECEIVE_WINDOW_STATE_1",
			"EJPEI0141W: De vensterstatus kan niet worden verwijderd uit de vensterstatus-stack. Oorzaak {0}" },

		{ "FWST_CANNOT_REMOVE_PARAMETERS_0",
			"EJPEI0166E: De opgegeven parameters kunnen niet worden verwijderd uit de opgegeven status." },

		{ "FWST_CANNOT_RESUME_USER_SESSION_1",
			"EJPEI0095E: De gebruikerssessie kan niet worden hervat. Oorzaak: {0}." },

		{ "FWST_CANNOT_RETRIEVE_URL_2",
			"EJPEI0072E: Input mediator {1} kan de URL voor aanvraag {0} niet ophalen." },

		{ "FWST_CANNOT_SERIALIZE_ACTION_RESULT_3",
			"EJPEI0111E: De status van documentmodel {1} die het actieresultaat van actie {0} aangeeft, kan niet worden geserialiseerd. Oorzaak: {2}" },

		{ "FWST_CANNOT_SET_PARAMETERS_0",
			"EJPEI0164E: De opgegeven parameters kunnen niet worden ingesteld op de opgegeven status." },

		{ "FWST_CANNOT_SET_PORTLET_MODE_HISTORY_1",
			"EJPEI0144W: De historie van de portletwerkstand kan niet worden ingesteld. Oorzaak {0}" },

		{ "FWST_CANNOT_SET_REDIRECT_1",
			"EJPEI0081E: De redirect kan niet worden ge\u00efnitieerd: {0}." },

		{ "FWST_CANNOT_SET_REMOTE_CACHE_INFO_1",
			"EJPEI0106E: Informatieobject voor cache op afstand kan niet worden ingesteld in fase {0}." },

		{ "FWST_CANNOT_SET_WINDOW_STATE_HISTORY_1",
			"EJPEI0143W: De historie van de vensterstatus kan niet worden ingesteld. Oorzaak {0}" },

		{ "FWST_CANNOT_STORE_STATE_IN_SESSION_1",
			"EJPEI0090E: De status kan niet in de sessie worden opgeslagen. Oorzaak: {0}." },

		{ "FWST_CANNOT_SUSPEND_USER_SESSION_1",
			"EJPEI0096E: De gebruikerssessie kan niet worden onderbroken. Oorzaak: {0}." },

		{ "FWST_CANNOT_SUSPEND_USER_SESSION_4",
			"EJPEI0082E: De gebruikerssessie van gebruiker {0} voor markup {1} kan niet worden onderbroken. De waarde die moet worden onderbroken, is {2}. Oorzaak: {3}." },

		{ "FWST_CANNOT_VALIDATE_ACTION_ID_2",
			"EJPEI0155E: De actie-ID-handler {0} kan het actie-ID {1} niet valideren." },

		{ "FWST_CONFIG_CONFIGURED_CLASS_NOT_FOUND_0",
			"EJPEI0017E: De geconfigureerde klasse is niet gevonden." },

		{ "FWST_CONFIG_INSTANTIATION_FAILED_0",
			"EJPEI0016E: De gevraagde objectinstanti\u00ebring is mislukt." },

		{ "FWST_CONFIG_INVALID_CLASS_3",
			"EJPEI0015E: Er kan geen instance worden gemaakt van de klassennaam {1} die is opgegeven voor de eigenschap {0} in het eigenschappenbestand {2}." },

		{ "FWST_CONFIG_INVALID_TYPE_2",
			"EJPEI0014E: Het geconfigureerde object {0} biedt geen ondersteuning voor het vereiste type {1}." },

		{ "FWST_DOM_DELTA_DELTA_ILLEGAL_INDEX_4",
			"EJPEI0025E: De onderliggende index {0} in de lijst {2} van het knooppunt {1} is niet toegestaan. Het documentmodel dat de deltainvoer probeert te vullen, is {3}." },

		{ "FWST_DOM_DELTA_DELTA_ILLEGAL_INT_TOKEN_2",
			"EJPEI0024E: De int-tokenstroom kan niet worden gedecodeerd voor gegevensreeks {0}. Het documentmodel dat de deltainvoer probeert te vullen, is {1}." },

		{ "FWST_DOM_DELTA_DELTA_ILLEGAL_START_NODE_3",
			"EJPEI0023E: Het knooppunt met ID {1} in de int-invoerstroom kan niet worden omgezet in een werkelijk knooppunt in documentmodel {2} omdat de vereiste toewijzingsgegevens niet beschikbaar zijn (beschikbare toewijzingen: {0})." },

		{ "FWST_DOM_DELTA_DELTA_ILLEGAL_VERB_2",
			"EJPEI0022E: De verb {0} is niet herkend. Het documentmodel dat de deltainvoer probeert te vullen, is {1}." },

		{ "FWST_DOM_DELTA_DELTA_ILLEGAL_VERB_TOKEN_2",
			"EJPEI0021E: De verbtokenstroom kan niet worden gedecodeerd voor gegevensreeks {0}. Het documentmodel dat de deltainvoer probeert te vullen, is {1}." },

		{ "FWST_DOM_DELTA_DELTA_INDEX_OUT_OF_SYNC_3",
			"EJPEI0020E: De gedecodeerde knooppuntindex {1} komt niet overeen met de verwachte index {0}. Het documentmodel dat de deltainvoer probeert te vullen is {2}." },

		{ "FWST_DOM_DELTA_DELTA_MISSING_TOKEN_1",
			"EJPEI0019E: De tokenstroom bevat niet voldoende tokens. Het documentmodel dat de deltainvoer probeert te vullen is {0}." },

		{ "FWST_DOM_DELTA_DELTA_NODE_IS_NOT_CHILD_3",
			"EJPEI0018E: Het knooppunt {0} is geen onderliggend item van {1}, maar dit is wel vereist. Het documentmodel dat de deltainvoer probeert te vullen is {2}." },

		{ "FWST_DOM_MEDIATORS_S_A_X_MERGE_0",
			"EJPEI0027E: Er is een fout opgetreden bij het samenvoegen van de basis- en deltastatus." },

		{ "FWST_DOM_MEDIATORS_UNKNOWN_POLICY_1",
			"EJPEI0026E: Het samenvoegbeleid {0} is onbekend." },

		{ "FWST_DOM_PARSERS_S_A_X_SELECTOR_0",
			"EJPEI0029E: Er is een fout opgetreden bij het ontleden van een padexpressie." },

		{ "FWST_DOM_PARSERS_UNKNOWN_SYNTAX_1",
			"EJPEI0028E: Het berichttoken {0} is onbekend." },

		{ "FWST_DOM_SELECTORS_EMPTY_SUBSTITUTE_1",
			"EJPEI0033E: De padexpressie {0} kan niet worden verwerkt omdat deze niet-omgezette vervangingen bevat." },

		{ "FWST_DOM_SELECTORS_NO_TOKEN_1",
			"EJPEI0032E: De padexpressie {0} bevat geen tokens die kunnen worden ontleed." },

		{ "FWST_DOM_SELECTORS_TOO_MANY_TOKENS_2",
			"EJPEI0031E: De padexpressie {0} bevat te veel tokens ({1} tokens aangetroffen)." },

		{ "FWST_DOM_SELECTORS_UNSUPPORTED_SYNTAX_2",
			"EJPEI0030E: Syntaxisfout: het token {0} in padexpressie {1} wordt niet ondersteund." },

		{ "FWST_ERROR_DYNAMIC_INFORMATION_PROVIDER_1",
			"EJPEI0138E: Er is een fout opgetreden in de dynamische informatieprovider {0}." },

		{ "FWST_GZIP_CORRUPT_TRAILER_2",
			"EJPEI0120E: De CRC-waarde die is gelezen uit de GZIP-invoerstroom ({0}) komt niet overeen met de berekende CRC-waarde ({1})." },

		{ "FWST_ICON_NOT_FOUND_1",
			"EJPEI0086E: Pictogram {0} is niet gevonden." },

		{ "FWST_IGNORE_SUSPEND_ERROR_1",
			"EJPEI0083E: De gebruikerssessie kan niet worden opgeslagen. De volgende fout wordt genegeerd {0}." },

		{ "FWST_INPUTMEDIATORS_CODEC_ALREADY_KNOWN_2",
			"EJPEI0035E: De codec met ID {0} bestaat al in codectoewijzer {1}." },

		{ "FWST_INPUTMEDIATORS_TOKENIZER_ALREADY_KNOWN_3",
			"EJPEI0079E: De codec met ID {0} is al geregistreerd bij tokenizer {1}. De nieuwe tokenizer {2} kan niet worden geregistreerd met dezelfde codec." },

		{ "FWST_INPUTMEDIATORS_UNKNOWN_CODEC_2",
			"EJPEI0034E: De gevraagde codec met ID {0} is niet bekend bij de codectoewijzer {1}." },

		{ "FWST_INPUT_MEDIATOR_1",
			"EJPEI0071E: Er is een fout opgetreden in input mediator {0}." },

		{ "FWST_INPUT_MEDIATOR_S_A_X_1",
			"EJPEI0070E: Er is een SAX-uitzondering opgetreden in input mediator {0}." },

		{ "FWST_INSTANTIATION_1",
			"EJPEI0121E: Fout tijdens installatie van een object van klasse {0}." },

		{ "FWST_INVALID_ACTION_ID_2",
			"EJPEI0114E: Het actie-ID {0} dat is gedetecteerd door actiemanager {1} is ongeldig." },

		{ "FWST_INVALID_CONSTANT_1",
			"EJPEI0069E: Constante {0} is ongeldig." },

		{ "FWST_INVALID_PROPERTY_2",
			"EJPEI0068E: De eigenschapwaarde van sleutel {0} die is opgegeven in eigenschappenset {1} is ongeldig." },

		{ "FWST_INVALID_RESOURCE_TYPE_1",
			"EJPEI0087E: Resourcetype {0} is ongeldig." },

		{ "FWST_IO_DECODING_ERROR_1",
			"EJPEI0150E: Er is een IO-uitzondering opgetreden tijdens het decoderen. Informatie die niet kon worden gedecodeerd: {0}" },

		{ "FWST_KEYMANAGER_CANNOT_CREATE_KEY_0",
			"EJPEI0036E: De sleutelmanager kan de gevraagde sleutel niet maken." },

		{ "FWST_MISSING_PROPERTY_2",
			"EJPEI0067E: De eigenschap met sleutel {0} ontbreekt in eigenschappenset {1}." },

		{ "FWST_MISSING_SELECTION_0",
			"EJPEI0092E: Er is geen selectie ingesteld." },

		{ "FWST_MISSING_SHARED_STATE_ID_0",
			"EJPEI0162E: Het opgegeven gemeenschappelijke status-ID is null." },

		{ "FWST_MISSING_UNIQUE_NAME_0",
			"EJPEI0159E: De opgegeven unieke naam is null." },

		{ "FWST_NO_CODEC_IN_URL_2",
			"EJPEI0066E: De input mediator {1} kan de codecinformatie die nodig is om URL {0} te decoderen niet ophalen." },

		{ "FWST_OUTPUT_MEDIATOR_EXCEPTION_1",
			"EJPEI0161E: Er is een fout opgetreden in output mediator {0}." },

		{ "FWST_OUTPUT_MEDIATOR_S_A_X_1",
			"EJPEI0065E: Er is een SAX-uitzondering opgetreden in output mediator {0}." },

		{ "FWST_PARSERS_MISSING_CHARACTER_ENCODING_1",
			"EJPEI0043E: De informatie voor de tekencodering is niet gevonden in aanvraag {0}." },

		{ "FWST_PARSERS_MISSING_CONTENT_TYPE_1",
			"EJPEI0042E: De informatie voor het contenttype is niet gevonden in aanvraag {0}." },

		{ "FWST_PARSERS_MISSING_LOCALE_1",
			"EJPEI0041E: De informatie voor de locale is niet gevonden in aanvraag {0}." },

		{ "FWST_PARSERS_MISSING_SERVER_DATA_1",
			"EJPEI0040E: De informatie voor de servergegevens is niet gevonden in aanvraag {0}." },

		{ "FWST_PARSERS_MISSING_USER_PRINCIPAL_1",
			"EJPEI0039E: De informatie voor de eigenaar is niet gevonden in aanvraag {0}." },

		{ "FWST_PARSERS_NO_MAPPING_AVAILABLE_4",
			"EJPEI0054E: De toewijzer van de interne naam {3} kan de vereiste naamtoewijzing voor het element niet vinden (gekwalificeerde naam = {2}, lokale naam = {1}, naamruimte-URI = {0})." },

		{ "FWST_PARSERS_S_A_X_INVALID_ATTRIBUTE_VALUE_2",
			"EJPEI0038E: De waarde van het aangetroffen kenmerk {1} van element {0} is ongeldig." },

		{ "FWST_PARSERS_S_A_X_MISSING_ATTRIBUTE_2",
			"EJPEI0037E: Het ontlede element {0} beschikt niet over het verplichte kenmerk {1}." },

		{ "FWST_PHASE_EXECUTION_ERROR_1",
			"EJPEI0080E: Er is een fout aangetroffen in het weergaveproces: {0}." },

		{ "FWST_PHASE_EXECUTION_EXCEPTION_1",
			"EJPEI0078E: Er is een fout opgetreden bij het uitvoeren van verwerkingsfase {0}." },

		{ "FWST_PORTLET_STATE_MANAGER_SERVICE_INIT_1",
			"EJPEI0117E: De portletstatusmanager kan niet worden ge\u00efnitialiseerd op basis van de volgende voorkeuren: {0}." },

		{ "FWST_PRE_PROCESSOR_1",
			"EJPEI0064E: Er is een fout aangetroffen in de preprocessor {0}." },

		{ "FWST_RESOURCE_NOT_FOUND_1",
			"EJPEI0088E: Resource {0} is niet gevonden." },

		{ "FWST_STATE_0",
			"EJPEI0146E: Er is een algemene statusuitzondering opgetreden." },

		{ "FWST_STATE_MANAGER_0",
			"EJPEI0063E: Er is een fout opgetreden in statusbeheer." },

		{ "FWST_STORAGE_DOCUMENT_NOT_IN_SESSION_2",
			"EJPEI0044E: Het statusdocument is niet gevonden in de sessie {1}. Dit moet opgeslagen zijn onder de sleutel {0}." },

		{ "FWST_SUSPEND_ERROR_XSLT_FILE_NOT_FOUND_1",
			"EJPEI0119E: Het opgegeven xslt-bestand {0} is niet gevonden. De gebruikerssessie wordt niet onderbroken." },

		{ "FWST_SUSPEND_WITH_NEW_STATE_0",
			"EJPEI0091E: De status is niet gevonden in de huidige aanvraag. Er wordt een nieuwe status gebruikt." },

		{ "FWST_UNKNOWN_ACCESSOR_TYPE_1",
			"EJPEI0062E: Het accessortype {0} is niet bekend in het accessorregister." },

		{ "FWST_UNKNOWN_CODEC_ID_1",
			"EJPEI0151E: De URL-informatie die de codec weergeeft, is onbekend. Deze kan dus niet worden gebruikt voor URL-decodering. Onbekende codec: {0}" },

		{ "FWST_UNKNOWN_NAME_MAPPER_2",
			"EJPEI0153E: De naamtoewijzerfactory {0} kan het object-ID {1} niet toewijzen aan een naamtoewijzer. Het ID is onbekend." },

		{ "FWST_UNKNOWN_UNIQUE_NAME_1",
			"EJPEI0158E: De unieke naam {0} is niet bekend en kan niet worden toegewezen aan een object-ID." },

		{ "FWST_USE_EMERGENCY_MEDIATOR_0",
			"EJPEI0140W: De standaard-inputmediator kan niet worden gebruikt. In plaats daarvan wordt de noodinvoermediator gebruikt." },

		{ "FWST_USR_SUS_RES_SERVICE_NOT_AVAILABLE_0",
			"EJPEI0145W: De gebruikersservice voor aanhouden en hervatten is niet beschikbaar. Geen enkele gebruikerssessie kan worden opgeslagen." },

		{ "FWST_UTILS_POOL_OBJECT_INSTANTIATION_1",
			"EJPEI0046E: Er is een uitzondering opgetreden in objectpool {0} tijdens objectinstanti\u00ebring." },

		{ "FWST_UTILS_POOL_OBJECT_INSTANTIATION_ACCESS_1",
			"EJPEI0047E: Er is een uitzondering voor niet-geautoriseerde toegang opgetreden in de objectpool {0} tijdens objectinstanti\u00ebring." },

		{ "FWST_UTILS_POOL_OBJECT_NOT_FROM_POOL_2",
			"EJPEI0045E: Object {0} is niet opgehaald uit objectpool {1}." },

		{ "FWST_VIRTUAL_PORTAL_ALREADY_ASSIGNED_3",
			"EJPEI0118E: Het ID {0} van de virtuele portal voor de aanvraag kan niet twee keer worden toegewezen. Het ID {1} is al toegewezen in aanvraag {2}." },

		{ "FWST_WRONG_CONTENT_NODE_TYPE_2",
			"EJPEI0165E: De opgegeven parameters kunnen niet worden ingesteld. Het opgegeven object-ID is niet van het type {0}, maar {1}." },

		{ "FWST_XML_S_A_X_I_O_0",
			"EJPEI0049E: Er is een SAXIOException opgetreden." },

		{ "FWST_XML_S_A_X_NO_TOKENS_0",
			"EJPEI0048E: Geen te ontleden tokens ontvangen." }	};
}
