/*
 * Supplies the Danish texts for the state-handling messages as a ListResourceBundle, pairing each
 * message key with a pattern that may carry numbered placeholders such as {0}.
 * ResourceBundle.getBundle picks this class by its _da suffix when the requested locale is Danish.
 * It then calls getContents once, the first time a key is looked up, to build its key-to-text map.
 * Keys not listed here are looked up in the parent bundle that getBundle chains in, if one exists.
 */
package com.ibm.wps.state.resources;

import java.util.ListResourceBundle;

/**
 * Danish display texts for com.ibm.wps.state.
 */
public class StateHandlingMessages_da extends ListResourceBundle {
    /**
     * ListResourceBundle builds its lookup map from the pairs returned here. Each inner array must
     * hold exactly a String key followed by its text. A null key or a null value makes that build
     * throw a NullPointerException.
     */
    @Override
    public Object[][] getContents() {
        // Returns the shared static array itself, not a copy. The base class only reads it while
        // building its lookup map, so the entries are not altered during lookup.
        return resources;
    }

	private static final Object [][] resources = {
	
/**
	Package com.ibm.wps.state.accessors
*/

	// com.ibm.wps.state.accessors.collections
	{"FWST_ACCESSORS_COLLECTIONS_INVALID_OBJECT_I_D_MAPPING_3",		"EJPEI0001E: Fejl i samlingsindl\u00e6ser {2}: Node {0} i model {1} indeholder en ugyldig v\u00e6rdi."},
	{"FWST_ACCESSORS_COLLECTIONS_INVALID_PORTLET_MODE_MAPPING_3",	"EJPEI0163E: Fejl i samlingsindl\u00e6ser {2}: Node {0} i model {1} indeholder en ugyldig v\u00e6rdi."},
	{"FWST_ACCESSORS_COLLECTIONS_MISSING_ATTRIBUTE_4",				"EJPEI0000E: Fejl i samlingsindl\u00e6ser {3}: Manglende attribut {0} for node {1} i dokumentmodel {2}."},
	{"FWST_ACCESSORS_COLLECTIONS_INVALID_OBJECT_0",					"EJPEI0002E: Samlingen indeholder et ugyldigt objekt."},
	{"FWST_ACCESSORS_COLLECTIONS_ILLEGAL_NODE_0",					"EJPEI0003E: Ugyldig nodev\u00e6rdi registreret."},
	
	// com.ibm.wps.state.accessors.mappers.
	{"FWST_ACCESSORS_MAPPERS_INVALID_STRING_REPRESENTATION_2",		"EJPEI0004E: Strengen {0} kan ikke konverteres til typen {1}."},

	// com.ibm.wps.state.accessors.portlet.
	{"FWST_ACCESSORS_PORTLET_WINDOW_STATE_NOT_ALLOWED_2",			"EJPEI0005E: Det skift til vinduestilstand {1}, der anmodet om i omfanget af miniportalforesp\u00f8rgslen {0}, kan ikke udf\u00f8res."},
	{"FWST_ACCESSORS_PORTLET_WINDOW_STATE_IS_NULL_0",				"EJPEI0006E: Der kan ikke skiftes til den anmodede vinduestilstand, da m\u00e5lvinduestilstanden er NULL."},
	{"FWST_ACCESSORS_PORTLET_VALUE_IS_NULL_1",						"EJPEI0007E: Den transmitterede gengivelsesparameter {0} er NULL."},
	{"FWST_ACCESSORS_PORTLET_PORTLET_TARGET_ACCESSOR_1",			"EJPEI0008E: Der er opst\u00e5et en fejl i miniportalens m\u00e5ladgangsfunktion {0}."},
	{"FWST_ACCESSORS_PORTLET_PORTLET_MODE_NOT_ALLOWED_2",			"EJPEI0009E: Der kan ikke skiftes til den miniportaltilstand {1}, der er anmodet om i omfanget af miniportalforesp\u00f8rgslen {0}."},
	{"FWST_ACCESSORS_PORTLET_PORTLET_MODE_IS_NULL_0",				"EJPEI0010E: Der kan ikke skiftes til den \u00f8nskede miniportaltilstand, da miniportalens m\u00e5ltilstand er NULL."},
	{"FWST_ACCESSORS_PORTLET_NAME_IS_NULL_0",						"EJPEI0011E: Mindst \u00e9n af de transmitterede gengivelsesparameter har en n\u00f8gle, der er NULL."},
	{"FWST_ACCESSORS_PORTLET_NAME_INVALID_1",						"EJPEI0012E: Navnet p\u00e5 gengivelsesparameteren {0} er ugyldigt."},

	// com.ibm.wps.state.accessors.portlet.selection
	{"FWST_ACCESSORS_INVALID_LABEL_SELECTION_2",					"EJPEI0013E: Etiket-id {0} kan ikke tilknyttes vha. mapping af adgangsfunktionen {1}."},
	
	// com.ibm.wps.state.accessors.selection
	{"FWST_ACCESSORS_LABEL_SELECTION_INVALID_2",					"EJPEI0057E: Etiket-id''en {0} kan ikke tilknyttes vha. mapping af adgangsfunktionen {1}."},
	{"FWST_ACCESSORS_INVALID_SELECTION_NODE_ID_2",					"EJPEI0059E: Den valg-id {0}, der er registreret af adgangsfunktionen {1}, kan ikke konverteres til ObjectID."},
	{"FWST_ACCESSORS_INVALID_PORTLET_ID_2",							"EJPEI0061E: Den miniportal-id {0}, der er registreret af adgangsfunktionen {1}, kan ikke konverteres til ObjectID."},
	{"FWST_ACCESSORS_INVALID_PORTLET_MODE_2",						"EJPEI0060E: Miniportalens tilstandsnavn {0}, som er registreret af adgangsfunktionen {1}, kan ikke konverteres til PortletMode."},
	{"FWST_ACCESSORS_INVALID_WINDOW_STATE_2",						"EJPEI0058E: Det vinduestilstandsnavn {0}, der er registreret af adgangsfunktionen {1}, kan ikke konverteres til WindowState."},
	{"FWST_ACCESSORS_INVALID_THEME_ID_2",							"EJPEI0077E: Den tema-id {0}, der er registreret af adgangsfunktionen {1}, kan ikke konverteres til ObjectID."},
	
	// com.ibm.wps.state.accessors.state
	{"FWST_ACCESSORS_STATE_NOT_WRITEABLE_2",						"EJPEI0055E: Der kan ikke skrives til den tilstandsholder {0}, der er oprettet adgang til i omfanget for foresp\u00f8rgslen {1}."},
	{"FWST_ACCESSORS_STATE_ATTRIBUTE_NOT_IN_REQUEST_2",				"EJPEI0056E: Attributten {0} er ikke registreret i foresp\u00f8rgslen {1}."},
	
/**
	Package com.ibm.wps.state.accessors.action_engine
*/
	{"FWST_ACCESSORS_ACTION_ENGINE_INVALID_LAYOUT_MODEL_ID_2",		"EJPEI0051E: Den layoutmodel-id {0}, der er registreret af adgangsfunktionen {1}, kan ikke konverteres til ObjectID."},
	{"FWST_ACCESSORS_ACTION_ENGINE_INVALID_PORTLET_ID_2",			"EJPEI0050E: Den miniportal-id {0}, der er registreret af adgangsfunktionen {1}, kan ikke konverteres til ObjectID."},
	{"FWST_ACCESSORS_ACTION_ENGINE_CANNOT_INSTANTIATE_COMMAND_2",	"EJPEI0053E: Programkommandoen {0} kan ikke f\u00e5 oprettet en forekomst af adgangsfunktionen {1}."},
	{"FWST_ACCESSORS_ACTION_ENGINE_INVALID_DIRECTION_2",			"EJPEI0052E: Den retningsstreng {0}, der er registreret af adgangsfunktionen {1}, kan ikke konverteres til Direction."},

/**
	DOM packages.
*/

	// com.ibm.wps.state.dom.selectors
	{"FWST_DOM_SELECTORS_EMPTY_SUBSTITUTE_1", 						"EJPEI0033E: Stiudtrykket {0} kan ikke behandles, da det indeholder ikke-fortolkede erstatninger."},
	{"FWST_DOM_SELECTORS_NO_TOKEN_1", 								"EJPEI0032E: Stiudtrykket {0} indeholder ingen token, der kan analyseres."},
	{"FWST_DOM_SELECTORS_TOO_MANY_TOKENS_2", 						"EJPEI0031E: Stiudtrykket {0} indeholder for mange token ({1} token fundet)."},
	{"FWST_DOM_SELECTORS_UNSUPPORTED_SYNTAX_2", 					"EJPEI0030E: Syntaksfejl: Token {0} i stiudtrykket {1} underst\u00f8ttes ikke."},
	
	// com.ibm.wps.state.dom.parsers    
	{"FWST_DOM_PARSERS_S_A_X_SELECTOR_0", 							"EJPEI0029E: Der er opst\u00e5et en fejl under analyse af et stiudtryk."},
	{"FWST_DOM_PARSERS_UNKNOWN_SYNTAX_1", 							"EJPEI0028E: Meddelelses-token {0} er ukendt."},
    
	// com.ibm.wps.state.dom.mediators    
	{"FWST_DOM_MEDIATORS_UNKNOWN_POLICY_1", 						"EJPEI0026E: Sammenfletningsreglen {0} er ukendt."},
	{"FWST_DOM_MEDIATORS_S_A_X_MERGE_0", 							"EJPEI0027E: Der er opst\u00e5et en fejl under fletning af basis- og deltatilstanden."},

	// com.ibm.wps.state.dom.delta    
	{"FWST_DOM_DELTA_DELTA_INDEX_OUT_OF_SYNC_3", 					"EJPEI0020E: Det afkodede nodeindeks {1} svarer ikke til det forventede indeks {0}. Den dokumentmodel, som deltainputtet fors\u00f8ger at udfylde, er {2}."},
	{"FWST_DOM_DELTA_DELTA_ILLEGAL_INDEX_4", 						"EJPEI0025E: Det underordnede indeks {0} i listen over underordnede elementer {2} for noden {1} er ugyldigt. Den dokumentmodel, som deltainputtet fors\u00f8ger at udfylde, er {3}."},
	{"FWST_DOM_DELTA_DELTA_ILLEGAL_INT_TOKEN_2", 					"EJPEI0024E: Int-token-str\u00f8mmen kan ikke afkodes fra datastrengen {0}. Den dokumentmodel, som deltainputtet fors\u00f8ger at udfylde, er {1}."},
	{"FWST_DOM_DELTA_DELTA_ILLEGAL_START_NODE_3", 					"EJPEI0023E: Noden med id {1} i int-inputstr\u00f8mmen kan ikke fortolkes til en reel node i dokumentmodellen {2}, da de n\u00f8dvendige mapping-oplysninger ikke er tilg\u00e6ngelige (tilg\u00e6ngelige tilknytninger vha. mapping: {0})."},
	{"FWST_DOM_DELTA_DELTA_ILLEGAL_VERB_2", 						"EJPEI0022E: Verbet {0} genkendes ikke. Den dokumentmodel, som deltainputtet fors\u00f8ger at udfylde, er {1}."},
	{"FWST_DOM_DELTA_DELTA_ILLEGAL_VERB_TOKEN_2", 					"EJPEI0021E: Verbets token-str\u00f8m kan ikke afkodes fra datastrengen {0}. Den dokumentmodel, som deltainputtet fors\u00f8ger at udfylde, er {1}."},
	{"FWST_DOM_DELTA_DELTA_MISSING_TOKEN_1", 						"EJPEI0019E: Token-str\u00f8mmen indeholder ikke nok tokens. Den dokumentmodel, som deltainputtet fors\u00f8ger at udfylde, er {0}."},
	{"FWST_DOM_DELTA_DELTA_NODE_IS_NOT_CHILD_3", 					"EJPEI0018E: Noden {0} er ikke et underordnet element til det overordnede element {1}, og den skal den v\u00e6re. Den dokumentmodel, som deltainputtet fors\u00f8ger at udfylde, er {2}."},

	// input mediators
	{"FWST_INPUTMEDIATORS_CODEC_ALREADY_KNOWN_2",					"EJPEI0035E: Codec med id {0} findes allerede i codec-mapping-funktionen {1}."},
	{"FWST_INPUTMEDIATORS_TOKENIZER_ALREADY_KNOWN_3",				"EJPEI0079E: Codec med id''en {0} er allerede registreret i token-programmet {1}. Det nye token-program, {2}, kan ikke registreres med samme codec."},
	{"FWST_INPUTMEDIATORS_UNKNOWN_CODEC_2",							"EJPEI0034E: Det angivne codec med id {0} kendes ikke af codec-mapping-funktionen {1}."},

/**
	Package com.ibm.wps.state.config
*/

// com.ibm.wps.state.config
	{"FWST_CONFIG_INVALID_CLASS_3",									"EJPEI0015E: Der kan ikke oprettes en forekomst af det klassenavn {1}, der er angivet for egenskaben {0} i egenskabsfilen {2}."},
	{"FWST_CONFIG_INVALID_TYPE_2",									"EJPEI0014E: Det konfigurerede objekt {0} underst\u00f8tter ikke den p\u00e5kr\u00e6vede type {1}."},
	{"FWST_CONFIG_INSTANTIATION_FAILED_0",							"EJPEI0016E: Forekomsten af objektet er ikke oprettet."},
	{"FWST_CONFIG_CONFIGURED_CLASS_NOT_FOUND_0",					"EJPEI0017E: Den konfigurerede klasse findes ikke."},
	
/*
	Package com.ibm.wps.state
*/
// com.ibm.wps.state.application
	{"FWST_USE_EMERGENCY_MEDIATOR_0",								"EJPEI0140W: Standardinputm\u00e6gleren kan ikke bruges. Brug n\u00f8dinputm\u00e6gleren i stedet."},
	{"FWST_STATE_MANAGER_0",										"EJPEI0063E: Der er opst\u00e5et en fejl i tilstandsstyringen."},
	{"FWST_UNKNOWN_ACCESSOR_TYPE_1",								"EJPEI0062E: Adgangsfunktionstypen {0} er ukendt for adgangsfunktionens registreringsdatabase."},
	{"FWST_STATE_0",												"EJPEI0146E: Der er opst\u00e5et en generel tilstandsundtagelse."},
	{"FWST_PHASE_EXECUTION_ERROR_1",								"EJPEI0080E: Der er fundet en fejl i gengivelsesprocessen: {0}."},
	{"FWST_PHASE_EXECUTION_EXCEPTION_1",							"EJPEI0078E: Der er opst\u00e5et en fejl under udf\u00f8relse af behandlingsfasen {0}."},
	
// com.ibm.wps.state.application.phases
	{"FWST_VIRTUAL_PORTAL_ALREADY_ASSIGNED_3",						"EJPEI0118E: Id {0} for foresp\u00f8rgslens virtuelle portal kan ikke tildeles to gange. Id {1} er allerede tildelt med foresp\u00f8rgslen {2}."},
	{"FWST_CANNOT_DETERMINE_AC_USER_CONTEXT_1",						"EJPEI0097E: Adgangskontrollens brugerkontekst kan ikke bestemmes i fasen {0}."},
	{"FWST_CANNOT_INSTANTIATE_ACCESSOR_1",							"EJPEI0074E: Der kan ikke oprettes en forekomst af den angivne adgangsfunktion {0}."},
	{"FWST_CANNOT_CLONE_DOCUMENT_MODEL_2",							"EJPEI0076E: Dokumentmodellen {0} kan ikke klones (kloningsmetode {1})."},
	{"FWST_CANNOT_CREATE_DOCUMENT_0",								"EJPEI0075E: Dokumentmodelfabrikken kan ikke oprette et nyt tilstandsdokument."},
	{"FWST_ICON_NOT_FOUND_1",										"EJPEI0086E: Ikonen {0} findes ikke."},
	{"FWST_CANNOT_GET_SINK_2",										"EJPEI0084E: Sink for brugeren {0} er ikke tilg\u00e6ngelig. \u00c5rsag {1}."},
	{"FWST_CANNOT_GET_SOURCE_2",									"EJPEI0085E: Kilden for brugeren {0} er ikke tilg\u00e6ngelig. \u00c5rsag {1}."},
	{"FWST_CANNOT_PREPROCESS_STATE_0",								"EJPEI0160E: Fejl under forbehandling af afkodede tilstandsoplysninger."},
	{"FWST_CANNOT_EXECUTE_ENGINE_ACTIONS_1",						"EJPEI0098E: En eller flere programfunktioner kan ikke udf\u00f8res i fasen {0}."},
	{"FWST_CANNOT_EXECUTE_LOGIN_ACTION_1",							"EJPEI0100E: Den angivne logon-funktion kan ikke udf\u00f8res i fasen {0}."},
	{"FWST_CANNOT_EXECUTE_LOGOUT_ACTION_1",							"EJPEI0101E: Den angivne log af-funktion kan ikke udf\u00f8res i fasen {0}."},
	{"FWST_CANNOT_EXECUTE_PORTLET_ACTION_1",						"EJPEI0099E: Den angivne miniportalfunktion kan ikke udf\u00f8res i fasen {0}."},
	{"FWST_CANNOT_EXECUTE_PORTLET_SHADOW_COMMAND_1",				"EJPEI0102E: En eller flere af miniportalens skyggekommandoer kan ikke udf\u00f8res i fasen {0}."},
	{"FWST_CANNOT_LOAD_PAGES_1",									"EJPEI0104E: Kan ikke indl\u00e6se portalsider i fasen {0}."},
	{"FWST_CANNOT_PERFORM_RENDERING_1",								"EJPEI0105E: Der er opst\u00e5et en fejl under gengivelsen i fasen {0}."},
	{"FWST_CANNOT_PERFORM_SESSION_VALIDATION_1",					"EJPEI0103E: Kan ikke udf\u00f8re sessionsvalidering i fasen {0}."},
	{"FWST_CANNOT_SET_REMOTE_CACHE_INFO_1",							"EJPEI0106E: Kan ikke angive eksternt cacheoplysningsobjekt i fasen {0}."},
	{"FWST_CANNOT_OBTAIN_SELECTION_ACCESSOR_FACTORY_0",				"EJPEI0107E: Kan ikke hente en adgangsfunktionsfabrik til valg."},
	{"FWST_CANNOT_OBTAIN_LABEL_SELECTION_ACCESSOR_FACTORY_0",		"EJPEI0108E: Kan ikke hente en adgangsfunktionsfabrik til etiketvalg."},

// com.ibm.wps.state.application.phases.actions
	{"FWST_INVALID_ACTION_ID_2",									"EJPEI0114E: Funktions-id''en {0}, som er registreret af funktionsstyringen {1}, er ugyldig."},
	{"FWST_CANNOT_DETERMINE_SELECTION_0",							"EJPEI0109E: Kan ikke bestemme et valg."},
	{"FWST_CANNOT_EXECUTE_ACTION_INTERNAL_ERROR_1",					"EJPEI0168E: Den modtagne funktion {0} kan ikke udf\u00f8res pga. en intern fejl."},
	{"FWST_CANNOT_EXECUTE_ACTION_INVALID_ACTION_ID_2",				"EJPEI0169E: Den modtagne funktion {0} kan ikke udf\u00f8res pga. brud p\u00e5 sikkerheden. Den tilknyttede funktions-id {1} er ugyldig."},
	{"FWST_CANNOT_EXECUTE_ACTION_MISSING_ACTION_ID_1",				"EJPEI0170E: Den modtagne funktion {0} kan ikke udf\u00f8res pga. brud p\u00e5 sikkerheden. Funktions-URL''en skal indeholde en funktions-id."},
	{"FWST_CANNOT_EXECUTE_ENGINE_ACTION_3",							"EJPEI0112E: Kan ikke udf\u00f8re programfunktionen {1} med id''en = {0}. (Funktionsstyring = {2})"},
	{"FWST_CANNOT_EXECUTE_PORTLET_ACTION_3",						"EJPEI0113E: Kan ikke udf\u00f8re programfunktionen {1} med id = {0}, som afsender til miniportalopbevaringsstedet.(Funktionsstyring = {2})"},
	{"FWST_CANNOT_SERIALIZE_ACTION_RESULT_3",						"EJPEI0111E: Kan ikke serialisere tilstandsdokumentmodellen {1}, der repr\u00e6senterer resultatet af funktionen {0}. \u00c5rsag: {2}"},
	{"FWST_CANNOT_DESERIALIZE_ACTION_RESULT_3",						"EJPEI0110E: Kan ikke afserialisere funktionsresultatet {1} af funktionen {0}. \u00c5rsag: {2}"},
	
// com.ibm.wps.state.application.phases.mediators
	{"FWST_INPUT_MEDIATOR_1",										"EJPEI0071E: Der er opst\u00e5et en fejl i inputm\u00e6gleren {0}."},
	{"FWST_INPUT_MEDIATOR_S_A_X_1",									"EJPEI0070E: Der er opst\u00e5et en SAXException i inputm\u00e6gleren {0}."},
	{"FWST_NO_CODEC_IN_URL_2",										"EJPEI0066E: Inputm\u00e6gleren {1} kan ikke hente de codec-oplysninger, der kr\u00e6ves for at kunne afkode URL''en {0}."},
	{"FWST_CANNOT_INTERPRET_CODEC_3",								"EJPEI0073E: Inputm\u00e6gleren {1} kan ikke tolke codec {0} til foresp\u00f8rgslen {2}."},
	{"FWST_CANNOT_RETRIEVE_URL_2",									"EJPEI0072E: Inputm\u00e6gleren {1} kan ikke hente URL''en til foresp\u00f8rgslen {0}."},
	{"FWST_CANNOT_INSTANTIATE_OUTPUT_MEDIATOR_1",					"EJPEI0139E: Outputm\u00e6glerfabrikken {0} kan ikke oprette en forekomst af/initialisere den angivne outputm\u00e6gler."},
	{"FWST_PRE_PROCESSOR_1",										"EJPEI0064E: Der er registreret en fejl i pr\u00e6processoren {0}."},
	{"FWST_OUTPUT_MEDIATOR_EXCEPTION_1",							"EJPEI0161E: Der er opst\u00e5et en fejl i outputm\u00e6gleren {0}."},
	{"FWST_OUTPUT_MEDIATOR_S_A_X_1",								"EJPEI0065E: Der er opst\u00e5et en SAXException i outputm\u00e6gleren {0}."},
	{"FWST_IO_DECODING_ERROR_1",									"EJPEI0150E: Der er opst\u00e5et en I/O-undtagelse under afkodningen. F\u00f8lgende oplysninger kan ikke afkodes: {0}"},
	{"FWST_UNKNOWN_CODEC_ID_1",										"EJPEI0151E: De URL-oplysninger, der repr\u00e6senterer codec, er ukendte. De kan derfor ikke bruges til URL-afkodning. Ukendt codec: {0}"},
	{"FWST_CANNOT_RECEIVE_WINDOW_STATE_1",							"EJPEI0141W: Vinduestilstanden kan ikke fjernes fra vinduestilstandsstakken. \u00c5rsag {0}"},
	{"FWST_CANNOT_SET_WINDOW_STATE_HISTORY_1",						"EJPEI0143W: Vinduets tilstandshistorik kan ikke angives. \u00c5rsag {0}"},
	{"FWST_CANNOT_RECEIVE_PORTLET_MODE_1",							"EJPEI0142W: Miniportalens tilstand kan ikke fjernes fra stakken med miniportaltilstande. \u00c5rsag {0}"},
	{"FWST_CANNOT_SET_PORTLET_MODE_HISTORY_1",						"EJPEI0144W: Miniportalens tilstandshistorik kan ikke angives. \u00c5rsag {0}"},
	{"FWST_USR_SUS_RES_SERVICE_NOT_AVAILABLE_0",					"EJPEI0145W: Serviceprogrammet til midlertidig afbrydelse og genoptagelse af bruger er ikke tilg\u00e6ngeligt. Ingen brugersession kan gemmes."},
	{"FWST_CANNOT_CREATE_TRANSFORMER_FOR_RESUME_MEDIATOR_1",		"EJPEI0147W: Transformeren til genoptagelsesm\u00e6gleren kan ikke oprettes. \u00c5rsag {0}"},
	{"FWST_PARSERS_S_A_X_MISSING_ATTRIBUTE_2",						"EJPEI0037E: Det analyserede element {0} mangler den p\u00e5kr\u00e6vede attribut {1}."},
	{"FWST_PARSERS_S_A_X_INVALID_ATTRIBUTE_VALUE_2",				"EJPEI0038E: V\u00e6rdien af den registrerede attribut {1} til element {0} er ugyldig."},
	{"FWST_PARSERS_MISSING_USER_PRINCIPAL_1",						"EJPEI0039E: Kan ikke finde brugerens principaloplysninger i foresp\u00f8rgslen {0}."},
	{"FWST_PARSERS_MISSING_SERVER_DATA_1",							"EJPEI0040E: Kan ikke finde serverdataoplysningerne i foresp\u00f8rgslen {0}."},
	{"FWST_PARSERS_MISSING_LOCALE_1",								"EJPEI0041E: Kan ikke finde oplysninger om sprogkonvention i foresp\u00f8rgslen {0}."},
	{"FWST_PARSERS_MISSING_CONTENT_TYPE_1",							"EJPEI0042E: Kan ikke findes indholdstypeoplysningerne i foresp\u00f8rgslen {0}."},
	{"FWST_PARSERS_MISSING_CHARACTER_ENCODING_1",					"EJPEI0043E: Kan ikke findes tegnkodningsoplysningerne i foresp\u00f8rgslen {0}."},
	{"FWST_PARSERS_NO_MAPPING_AVAILABLE_4",							"EJPEI0054E: Den interne navne-mapping-funktion {3} kan ikke finde den p\u00e5kr\u00e6vede navnetilknytning for elementet (kvalificeret navn = {2}, lokalt navn = {1}, navneomr\u00e5de-URI = {0})."},
	{"FWST_STORAGE_DOCUMENT_NOT_IN_SESSION_2",						"EJPEI0044E: Tilstandsdokumentet findes ikke i sessionen {1}. Det skulle v\u00e6re gemt under n\u00f8glen {0}."},
	{"FWST_MISSING_SHARED_STATE_ID_0",								"EJPEI0162E: Den angivne id for delt tilstand er NULL."},
	{"FWST_MISSING_UNIQUE_NAME_0",									"EJPEI0159E: Det angivne entydige navn er NULL."},
	{"FWST_CANNOT_DECODE_URL_2",									"EJPEI0156E: Den angivne URL {0} kan ikke afkodes. \u00c5rsag: {1}"},
	{"FWST_CANNOT_INSTANTIATE_URL_FACTORY_1",						"EJPEI0157E: Der kan ikke oprettes en forekomst af URL-fabrikken {0}."},
	{"FWST_CANNOT_INTERPRET_STATE_2",								"EJPEI0152E: Inputm\u00e6gleren {0} kan ikke fortolke de oplysninger om navigeringstilstand, der er hentet fra URL''en. Tilstandsoplysninger: {1}"},
	{"FWST_CANNOT_DECODE_STATE_FROM_STRING_1",						"EJPEI0149E: Inputm\u00e6gleren {0} kan ikke afkode de oplysninger om navigeringstilstand, der er hentet fra URL''en."},
	{"FWST_UNKNOWN_NAME_MAPPER_2",									"EJPEI0153E: Navne-mapping-fabrikken {0} kan ikke tilknytte objekt-id''en {1} til en navne-mapping-funktion. Id''en er ukendt."},
	{"FWST_UNKNOWN_UNIQUE_NAME_1",									"EJPEI0158E: Det entydige navn {0} er ukendt og kan ikke tilknyttes vha. mapping til et ObjectID."},
	{"FWST_CANNOT_INITIALIZE_ACTION_ID_HANDLER_3",					"EJPEI0154E: Funktions-id-h\u00e5ndteringsprogrammet {0} kan ikke initialiseres korrekt for den angivne anmodning {1} og den angivne tilstandspartitionsoversigt {2}."},
	{"FWST_CANNOT_VALIDATE_ACTION_ID_2",							"EJPEI0155E: Funktions-id-h\u00e5ndteringsfunktionen {0} kan ikke validere funktions-id''en {1}."},

// com.ibm.wps.state.application.phases.accessors
	{"FWST_CANNOT_CHANGE_PORTLET_MODE_3",							"EJPEI0123E: Kan ikke \u00e6ndre tilstanden for miniportalen {0} i overensstemmelse med den angivne tilstands\u00e6ndringsfunktion {1}. \u00c5rsag: {2}."},
	{"FWST_CANNOT_CHANGE_WINDOW_STATE_3",							"EJPEI0124E: Kan ikke \u00e6ndre vinduestilstanden for miniportalen {0} i overensstemmelse med den angivne tilstand {1}. \u00c5rsag: {2}."},

// com.ibm.wps.state.application.phases.legacy_information_providers
	{"FWST_CANNOT_INITIALIZE_LEGACY_INFORMATION_PROVIDER_2",		"EJPEI0122E: Kan ikke initialisere dynamisk informationsudbyder (\u00e6ldre) {0}. \u00c5rsag: {1}."},
	{"FWST_ERROR_DYNAMIC_INFORMATION_PROVIDER_1",					"EJPEI0138E: Der er opst\u00e5et en undtagelse i den dynamiske indholdsudbyder {0}."},
	{"FWST_CANNOT_CREATE_PORTLET_TARGET_URL_2",						"EJPEI0130E: Kan ikke oprette funktions-URL for miniportalen {0}. \u00c5rsag: {1}."},
	{"FWST_CANNOT_CREATE_PORTLET_LAYOUT_WINDOW_2",					"EJPEI0125E: Kan ikke oprette layoutvindue for miniportalen {0}. \u00c5rsag: {1}."},
	{"FWST_CANNOT_ACCESS_PORTLET_MODE_2",							"EJPEI0126E: Kan ikke oprette adgang til tilstanden for miniportalen {0}. Returnerer oversigtstilstand. \u00c5rsag: {1}."},
	{"FWST_CANNOT_ACCESS_WINDOW_STATE_2",							"EJPEI0129E: Kan ikke oprette adgang til vinduestilstanden for miniportalen {0}. \u00c5rsag: {1}."},
	{"FWST_CANNOT_ACCESS_PREVIOUS_PORTLET_MODE_2",					"EJPEI0127E: Kan ikke oprette adgang til forrige tilstand for miniportalen {0}. Returnerer oversigtstilstand. \u00c5rsag: {1}."},
	{"FWST_CANNOT_INITIALIZE_ACTION_HANDLING_2",					"EJPEI0128E: Kan ikke intialisere h\u00e5ndtering af miniportalen {0}. \u00c5rsag: {1}."},
	{"FWST_CANNOT_DETERMINE_TARGET_TYPE_2",							"EJPEI0137E: Den kodede m\u00e5ltype, som er registreret af m\u00e5ladgangsfunktionen {0}, som er aktiv for miniportalen {1}, er ukendt. Returnerer falsk."},
	{"FWST_CANNOT_MERGE_PARAMETERS_2",								"EJPEI0131E: Kan ikke sammenflette anmodningsparametre med gengivelsesparametre for miniportalen {0}. \u00c5rsag: {1}."},
	{"FWST_CANNOT_REMOVE_PARAMETERS_0",								"EJPEI0166E: De angivne parametre kan ikke fjernes fra den givne tilstand."},
	{"FWST_CANNOT_SET_PARAMETERS_0",								"EJPEI0164E: De angivne parametre kan ikke angives for den givne tilstand."},
	{"FWST_CANNOT_OBTAIN_PARAMETERS_1",								"EJPEI0167E: Fejlparametre kan ikke hentes til det angivne miniportalvindue med ObjectID {0}."},
	{"FWST_WRONG_CONTENT_NODE_TYPE_2",								"EJPEI0165E: De givne parametre kan ikke angives. Den angivne objekt-id er ikke af typen {0}, men er {1}."},
	{"FWST_CANNOT_CREATE_BOOKMARK_URL_1",							"EJPEI0132E: Kan ikke oprette bogm\u00e6rke-URL, som henviser til det aktuelle valg. \u00c5rsag: {0}."},
	{"FWST_CANNOT_CREATE_DELETE_PORTLET_URL_3",						"EJPEI0133E: Kan ikke oprette URL, som udl\u00f8ser kommandoen Slet miniportal for miniportalen {0} p\u00e5 side {1}. \u00c5rsag: {2}."},
	{"FWST_CANNOT_CREATE_MOVE_PORTLET_URL_3",						"EJPEI0134E: Kan ikke oprette URL, som udl\u00f8ser kommandoen Flyt miniportal for miniportalen {0} p\u00e5 side {1}. \u00c5rsag: {2}."},
	{"FWST_CANNOT_ITERATE_LIST_MODEL_1",							"EJPEI0135E: Kan ikke gentage ud fra den angivne listemodel. \u00c5rsag: {0}."},
	{"FWST_CANNOT_CONVERT_OBJECT_ID_2",								"EJPEI0136E: Kan ikke konvertere id''en {0} til en ObjectID. \u00c5rsag: {1}."},
	{"FWST_CANNOT_CREATE_PORTLET_REDIRECT_URL_2",					"EJPEI0148E: Kan ikke oprette omdirigerings-URL for miniportalen {0}. \u00c5rsag: {1}."},
	{"FWST_CANNOT_SET_REDIRECT_1",									"EJPEI0081E: Omdirigeringen kan ikke startes: {0}."},
	{"FWST_CANNOT_CREATE_TRANSFORMER_MEDIATOR_2",					"EJPEI0089E: Transformeroutputm\u00e6gleren for XSL-filen {0} er ikke oprettet. \u00c5rsag: {1}."},

// com.ibm.wps.state.application.phases.sessioning
	{"FWST_IGNORE_SUSPEND_ERROR_1",									"EJPEI0083E: Brugersessionen kan ikke gemmes. Fejlen {0} ignoreres."},
	{"FWST_RESOURCE_NOT_FOUND_1",									"EJPEI0088E: Ressourcen {0} findes ikke."},
	{"FWST_INVALID_RESOURCE_TYPE_1",								"EJPEI0087E: Ressourcetypen {0} er ugyldig."},
	{"FWST_CANNOT_STORE_STATE_IN_SESSION_1",						"EJPEI0090E: Tilstanden kan ikke gemmes i sessionen. \u00c5rsag: {0}."},
	{"FWST_MISSING_SELECTION_0",									"EJPEI0092E: Der er ikke angivet et valg."},
	{"FWST_SUSPEND_WITH_NEW_STATE_0",								"EJPEI0091E: Tilstanden findes ikke i den aktuelle anmodning. I stedet bruges en ny tilstand."},
	{"FWST_CANNOT_GET_KEY_TO_RESUME_USER_SESSION_0",				"EJPEI0093E: Den n\u00f8gle, der bruges til at hente brugersessionen, kan ikke oprettes. Den brugersession, der er gemt i databasen, ignoreres."},
	{"FWST_CANNOT_RESUME_USER_SESSION_1",							"EJPEI0095E: Brugersessionen kan ikke genoptages. \u00c5rsag: {0}."},
	{"FWST_CANNOT_GET_KEY_TO_SUSPEND_USER_SESSION_0",				"EJPEI0094E: Den n\u00f8gle, der bruges til at afbryde brugersessionen midlertidigt, kan ikke oprettes. Brugersessionen kan ikke suspenderes."},
	{"FWST_CANNOT_SUSPEND_USER_SESSION_1",							"EJPEI0096E: Brugersessionen kan ikke afbrydes midlertidigt. \u00c5rsag: {0}."},
	{"FWST_CANNOT_SUSPEND_USER_SESSION_4",							"EJPEI0082E: Brugersessionen for brugeren {0} til markup-sproget {1} kan ikke afbrydes midlertidigt. Den v\u00e6rdi, der skal afbrydes, er: {2}. \u00c5rsag: {3}."},
	{"FWST_SUSPEND_ERROR_XSLT_FILE_NOT_FOUND_1",

	"EJPEI0119E: Den angivne xslt-fil {0} findes ikke. Brugersessionen afbrydes ikke midlertidigt."},

// com.ibm.wps.state.application.phases.portlet_state
	{"FWST_PORTLET_STATE_MANAGER_SERVICE_INIT_1",					"EJPEI0117E: Miniportalens tilstandsstyring kan ikke initialiseres ud fra f\u00f8lgende indstillinger: {0}."},
	{"FWST_CANNOT_GET_PORTLET_STATE_MANAGER_CONTROLLER_1",			"EJPEI0115E: Kan ikke hente kontrolenheden til miniportalens tilstandsstyring fra funktionsforesp\u00f8rgslen {0}."},
	{"FWST_CANNOT_GET_PORTLET_STATE_MANAGER_1",						"EJPEI0116E: Kan ikke hente miniportalens tilstandsstyring fra miniportalforesp\u00f8rgslen {0}."},

/**
	Package com.ibm.wps.state.id
*/
// com.ibm.wps.state.id.util
	{"FWST_INVALID_CONSTANT_1",										"EJPEI0069E: Konstanten {0} er ugyldig."},
	{"FWST_MISSING_PROPERTY_2",										"EJPEI0067E: Egenskaben med n\u00f8glen {0} mangler i egenskabss\u00e6ttet {1}."},
	{"FWST_INVALID_PROPERTY_2",										"EJPEI0068E: Egenskabsv\u00e6rdien for n\u00f8glen {0} angivet i egenskabss\u00e6ttet {1} er ugyldig."},
	
/**
	Package com.ibm.wps.state.key
*/
// com.ibm.wps.state.key
	{"FWST_KEYMANAGER_CANNOT_CREATE_KEY_0",							"EJPEI0036E: N\u00f8glestyringsfunktionen kan ikke oprette den angivne n\u00f8gle."},

/**
	Package com.ibm.wps.state.util
*/
// com.ibm.wps.state.util
	{"FWST_GZIP_CORRUPT_TRAILER_2",									"EJPEI0120E: Den CRC-v\u00e6rdi, der l\u00e6ses fra GZIP-inputstr\u00f8mmen ({0}), svarer ikke til den beregnede CRC-v\u00e6rdi {1}"},
	{"FWST_INSTANTIATION_1",										"EJPEI0121E: Fejl under oprettelse af forekomst af et objekt med klassen {0}."},
	{"FWST_UTILS_POOL_OBJECT_NOT_FROM_POOL_2",						"EJPEI0045E: Objektet {0} er ikke hentet fra objektpuljen {1}."},
	{"FWST_UTILS_POOL_OBJECT_INSTANTIATION_1",						"EJPEI0046E: Der er opst\u00e5et en undtagelse i objektpuljen {0} under oprettelse af en forekomst af objektet."},
	{"FWST_UTILS_POOL_OBJECT_INSTANTIATION_ACCESS_1",				"EJPEI0047E: Der er opst\u00e5et en undtagelse pga. ulovlig adgang i objektpuljen {0} under oprettelse af en forekomst af objektet."},

/**
	Package com.ibm.wps.state.xml
*/
// com.ibm.wps.state.xml
	{"FWST_XML_S_A_X_NO_TOKENS_0",									"EJPEI0048E: Har ikke modtaget nogen token til analyse."},
	{"FWST_XML_S_A_X_I_O_0",										"EJPEI0049E: Der er opst\u00e5et en SAXIOException."},
};

}
