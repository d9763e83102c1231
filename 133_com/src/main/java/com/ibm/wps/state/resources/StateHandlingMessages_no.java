/*
 * Supplies the Norwegian texts for the state-handling messages as a Java ListResourceBundle. Under
 * the standard ResourceBundle lookup, the "_no" suffix makes this class the bundle chosen for a
 * Norwegian locale of the base name com.ibm.wps.state.resources.StateHandlingMessages. Keys it
 * lacks fall through to the parent bundle in that chain. The only data is one static table of key
 * and text pairs. ListResourceBundle obtains that table through getContents and answers getString
 * or getObject lookups from it. Each text starts with a message identifier and holds numbered
 * placeholders such as {0}, filled from arguments supplied by the code that formats the message.
 */
package com.ibm.wps.state.resources;

import java.util.ListResourceBundle;

/**
 * Extending ListResourceBundle means the class only has to provide getContents. Key lookup,
 * caching and the parent fallback come from the java.util.ResourceBundle machinery. A lookup for a
 * key that is in neither this table nor any parent bundle ends in a MissingResourceException, so a
 * key added to another locale's table should also be added here. Otherwise Norwegian users
 * silently get the parent's text, or the exception.
 */
public class StateHandlingMessages_no extends ListResourceBundle
{
	/**
	 * Each row is exactly a String key followed by its Norwegian text. ListResourceBundle throws a
	 * NullPointerException while building its lookup if either one is null. If a key appears
	 * twice, only one of its texts can be returned, so keys must stay unique. The numeric suffix
	 * of every key in this table equals the number of distinct placeholders in its text: the _0
	 * keys have none, and FWST_CANNOT_SUSPEND_USER_SESSION_4 uses {0} through {3}. Placeholders
	 * are filled by index, not by where they sit in the sentence. For FWST_CONFIG_INVALID_CLASS_3,
	 * arguments (property, class name, file) print as class name, then property, then file. That
	 * is because the text names {1} before {0} and {2}.
	 */
	private static final Object[][] resources =
	{
		{ "FWST_ACCESSORS_ACTION_ENGINE_CANNOT_INSTANTIATE_COMMAND_2" ,
      "EJPEI0053E: Maskinkommandoen {0} kunne ikke opprettes som forekomst av brukeren {1}."
        },
        { "FWST_ACCESSORS_ACTION_ENGINE_INVALID_DIRECTION_2" ,
        "EJPEI0052E: Retningsstrengen {0} som ble oppdaget av brukeren {1}, kunne ikke konverteres til Direction."
        },
        { "FWST_ACCESSORS_ACTION_ENGINE_INVALID_LAYOUT_MODEL_ID_2" ,
        "EJPEI0051E: Oppsettmodell-IDen {0} som ble oppdaget av brukeren {1}, kunne ikke konverteres til ObjectID."
        },
        { "FWST_ACCESSORS_ACTION_ENGINE_INVALID_PORTLET_ID_2" ,
        "EJPEI0050E: Portlett-IDen {0} som ble oppdaget av brukeren {1}, kunne ikke konverteres til ObjectID."
        },
        { "FWST_ACCESSORS_COLLECTIONS_ILLEGAL_NODE_0" ,
          "EJPEI0003E: Det ble oppdaget en ulovlig node."
        },
        { "FWST_ACCESSORS_COLLECTIONS_INVALID_OBJECT_0" ,
        "EJPEI0002E: Samlingen inneholder et ugyldig objekt."
        },
        { "FWST_ACCESSORS_COLLECTIONS_INVALID_OBJECT_I_D_MAPPING_3",
        "EJPEI0001E: Feil i lasteprogram for samling {2}: Noden {0} i modellen {1} inneholder en ugyldig verdi."
        },
        { "FWST_ACCESSORS_COLLECTIONS_MISSING_ATTRIBUTE_4",
        "EJPEI0000E: Feil i lasteprogram for samling {3}: Mangler attributtet {0} for noden {1} i dokumentmodellen {2}."
        },
        { "FWST_ACCESSORS_INVALID_LABEL_SELECTION_2",
        "EJPEI0013E: Etikett-IDen {0} kunne ikke tilordnes av brukeren {1}."
        },
        { "FWST_ACCESSORS_INVALID_PORTLET_ID_2",
        "EJPEI0061E: Portlett-IDen {0} som ble oppdaget av brukeren {1}, kunne ikke konverteres til ObjectID."
        },
        { "FWST_ACCESSORS_INVALID_PORTLET_MODE_2",
        "EJPEI0060E: Navnet på portlettmodusen {0} som ble oppdaget av brukeren {1}, kunne ikke konverteres til PortletMode."
        },
        { "FWST_ACCESSORS_INVALID_SELECTION_NODE_ID_2",
        "EJPEI0059E: Valg-IDen {0} som ble oppdaget av brukeren {1}, kunne ikke konverteres til ObjectID."
        },
        { "FWST_ACCESSORS_INVALID_THEME_ID_2",
        "EJPEI0077E: Tema-IDen {0} som ble oppdaget av brukeren {1}, kunne ikke konverteres til ObjectID."
        },
        { "FWST_ACCESSORS_INVALID_WINDOW_STATE_2",
        "EJPEI0058E: Vindusstatusnavnet {0} som ble oppdaget av brukeren {1}, kunne ikke konverteres til WindowState."
        },
        { "FWST_ACCESSORS_LABEL_SELECTION_INVALID_2",
        "EJPEI0057E: Etikett-IDen {0} kunne ikke tilordnes av brukeren {1}."
        },
        { "FWST_ACCESSORS_MAPPERS_INVALID_STRING_REPRESENTATION_2",
        "EJPEI0004E: Strengen {0} kunne ikke konverteres til typen {1}."
        },
        { "FWST_ACCESSORS_PORTLET_NAME_INVALID_1",
        "EJPEI0012E: Navnet på gjengivelsesparameteren {0} er ugyldig."
        },
        { "FWST_ACCESSORS_PORTLET_NAME_IS_NULL_0",
        "EJPEI0011E: Minst en av de sendte gjengivelsesparameterne (render) har en nullnøkkel."
        },
        { "FWST_ACCESSORS_PORTLET_PORTLET_MODE_IS_NULL_0",
        "EJPEI0010E: Veksling til ønsket portlettmodus kunne ikke utføres fordi målportlettmodusen er null."
        },
        { "FWST_ACCESSORS_PORTLET_PORTLET_MODE_NOT_ALLOWED_2",
        "EJPEI0009E: Veksling til portlettmodusen {1} som det ble bedt om i portlettanmodningen {0}, kunne ikke utføres."
        },
        { "FWST_ACCESSORS_PORTLET_PORTLET_TARGET_ACCESSOR_1",
        "EJPEI0008E: Det oppstod en feil i Portlet Target Accessor {0}."
        },
        { "FWST_ACCESSORS_PORTLET_VALUE_IS_NULL_1",
        "EJPEI0007E: Den sendte gjengivelsesparameteren (render) {0} er null."
        },
        { "FWST_ACCESSORS_PORTLET_WINDOW_STATE_IS_NULL_0",
        "EJPEI0006E: Veksling til ønsket vindusstatus kunne ikke utføres fordi statusen for målvinduet er null."
        },
        { "FWST_ACCESSORS_PORTLET_WINDOW_STATE_NOT_ALLOWED_2",
        "EJPEI0005E: Veksling til vindusstatusen {1} som det ble bedt om i portlettforespørselen {0}, kunne ikke utføres."
        },
        { "FWST_ACCESSORS_STATE_ATTRIBUTE_NOT_IN_REQUEST_2",
        "EJPEI0056E: Attributtet {0} ble ikke oppdaget i forespørselen {1}."
        },
        { "FWST_ACCESSORS_STATE_NOT_WRITEABLE_2",
        "EJPEI0055E: Statusholderen {0} som ble åpnet i forespørselsområdet {1}, er skrivebeskyttet."
        },
        { "FWST_CANNOT_ACCESS_PORTLET_MODE_2",
        "EJPEI0126E: Ingen tilgang til portlettmodusen til portletten {0}. Går tilbake til visningsmodus. Årsak: {1}."
        },
        { "FWST_CANNOT_ACCESS_PREVIOUS_PORTLET_MODE_2",
        "EJPEI0127E: Ingen tilgang til den forrige modusen til portletten {0}. Går tilbake til visningsmodus. Årsak: {1}."
        },
        { "FWST_CANNOT_ACCESS_WINDOW_STATE_2",
        "EJPEI0129E: Ingen tilgang til vindusstatus for portletten {0}. Årsak: {1}."
        },
        { "FWST_CANNOT_CHANGE_PORTLET_MODE_3",
        "EJPEI0123E: Kan ikke endre modusen til portletten {0} i henhold til den oppgitte modusendringen {1}. Årsak: {2}."
        },
        { "FWST_CANNOT_CHANGE_WINDOW_STATE_3",
        "EJPEI0124E: Kan ikke endre vindusstatusen til portletten {0} i henhold til den forespurte statusen {1}. Årsak: {2}."
        },
        { "FWST_CANNOT_CLONE_DOCUMENT_MODEL_2",
        "EJPEI0076E: Dokumentmodellen {0} kunne ikke klones (kloningsmetode {1})."
        },
        { "FWST_CANNOT_CONVERT_OBJECT_ID_2",
        "EJPEI0136E: Kan ikke konvertere IDen {0} til en ObjectID. Årsak: {1}."
        },
        { "FWST_CANNOT_CREATE_BOOKMARK_URL_1",
        "EJPEI0132E: kan ikke opprette bokmerke-URL som peker til det gjeldende valget. Årsak: {0}."
        },
        { "FWST_CANNOT_CREATE_DELETE_PORTLET_URL_3",
        "EJPEI0133E: Kan ikke opprette URL som utløser Slett portlett-kommandoen for portletten {0} på side {1}. Årsak: {2}."
        },
        { "FWST_CANNOT_CREATE_DOCUMENT_0",
        "EJPEI0075E: Dokumentmodellfabrikken kunne ikke opprette et nytt statusdokument."
        },
        { "FWST_CANNOT_CREATE_MOVE_PORTLET_URL_3",
        "EJPEI0134E: Kan ikke opprette URL som utløser Flytt portlett-kommandoen for portletten {0} på side {1}. Årsak: {2}."
        },
        { "FWST_CANNOT_CREATE_PORTLET_LAYOUT_WINDOW_2",
        "EJPEI0125E: Kan ikke opprette portlettoppsettvindu for portletten {0}. Årsak: {1}."
        },
        { "FWST_CANNOT_CREATE_PORTLET_REDIRECT_URL_2",
        "EJPEI0148E: Kan ikke opprette URL for portlettomdirigering for portletten {0}. Årsak: {1}."
        },
        { "FWST_CANNOT_CREATE_PORTLET_TARGET_URL_2",
        "EJPEI0130E: Kan ikke opprette portletthandlings-URL for portletten {0}. Årsak: {1}."
        },
        { "FWST_CANNOT_CREATE_TRANSFORMER_FOR_RESUME_MEDIATOR_1",
        "EJPEI0147W: Transformator for gjenopptaksmediator kan ikke opprettes. Årsak: {0}"
        },
        { "FWST_CANNOT_CREATE_TRANSFORMER_MEDIATOR_2",
        "EJPEI0089E: Kunne ikke opprette Transformer Output Mediator for XSL-filen {0}. Årsak: {1}."
        },
        { "FWST_CANNOT_DESERIALIZE_ACTION_RESULT_3",
        "EJPEI0110E: Kan ikke oppheve serieomkodingen av resultatet {1} til handlingen {0}. Årsak: {2}"
        },
        { "FWST_CANNOT_DETERMINE_AC_USER_CONTEXT_1",
        "EJPEI0097E: Tilgangskontrollen for brukerkonteksten kunne ikke fastsettes j fasen {0}."
        },
        { "FWST_CANNOT_DETERMINE_SELECTION_0",
        "EJPEI0109E: Kan ikke fastsette valg."
        },
        { "FWST_CANNOT_DETERMINE_TARGET_TYPE_2",
        "EJPEI0137E: Den krypterte måltypen som ble oppdaget av portlettmålaksessor {0} for portletten {1}, er ukjent. Returnerer false."
        },
        { "FWST_CANNOT_EXECUTE_ENGINE_ACTIONS_1",
        "EJPEI0098E: En eller flere maskinhandlinger kunne ikke utføres i fasen {0}."
        },
        { "FWST_CANNOT_EXECUTE_ENGINE_ACTION_3",
        "EJPEI0112E: Kan ikke utføre maskinhandlingen {1} med IDen = {0}. (Action Manager = {2})"
        },
        { "FWST_CANNOT_EXECUTE_LOGIN_ACTION_1",
        "EJPEI0100E: Den forespurte påloggingshandlingen kunne ikke utføres i fasen {0}."
        },
        { "FWST_CANNOT_EXECUTE_LOGOUT_ACTION_1",
        "EJPEI0101E: Den forespurte avloggingshandlingen kunne ikke utføres i fasen {0}."
        },
        { "FWST_CANNOT_EXECUTE_PORTLET_ACTION_1",
        "EJPEI0099E: Den forespurte portletthandlingen kunne ikke utføres i fasen {0}."
        },
        { "FWST_CANNOT_EXECUTE_PORTLET_ACTION_3",
        "EJPEI0113E: Kan ikke utføre maskinhandlingen {1} med IDen = {0} som sender portlettbeholderen. (Action Manager = {2})"
        },
        { "FWST_CANNOT_EXECUTE_PORTLET_SHADOW_COMMAND_1",
        "EJPEI0102E: En eller flere portlettskyggekommandoer kunne ikke utføres i fasen {0}."
        },
        { "FWST_CANNOT_GET_KEY_TO_RESUME_USER_SESSION_0",
        "EJPEI0093E: Nøkkelen som brukes til å hente brukersesjonen, kunne ikke opprettes. Brukersesjonen som er lagret i databasen blir oversett."
        },
        { "FWST_CANNOT_GET_KEY_TO_SUSPEND_USER_SESSION_0",
        "EJPEI0094E: Nøkkelen som brukes til å avbryte brukersesjonen, kunne ikke opprettes. Brukersesjonen kan ikke avbrytes."
        },
        { "FWST_CANNOT_GET_PORTLET_STATE_MANAGER_1",
        "EJPEI0116E: kan ikke hente Portlet State Manager fra portlettforespørselen {0}."
        },
        { "FWST_CANNOT_GET_PORTLET_STATE_MANAGER_CONTROLLER_1",
        "EJPEI0115E: Kan ikke hente Portlet State Manager Controller fra handlingsforespørselen {0}."
        },
        { "FWST_CANNOT_GET_SINK_2",
        "EJPEI0084E: Forsinkelse er ikke tilgjengelig for brukeren {0}. Årsak: {1}."
        },
        { "FWST_CANNOT_GET_SOURCE_2",
        "EJPEI0085E: Kilden er ikke tilgjengelig for brukeren {0}. Årsak: {1}."
        },
        { "FWST_CANNOT_INITIALIZE_ACTION_HANDLING_2",
        "EJPEI0128E: Kan ikke starte portletthandlingen for portletten {0}. Årsak: {1}."
        },
        { "FWST_CANNOT_INITIALIZE_LEGACY_INFORMATION_PROVIDER_2",
        "EJPEI0122E: Kan ikke klargjøre Dynamic Information Provider (legacy) {0}. Årsak: {1}."
        },
        { "FWST_CANNOT_INSTANTIATE_ACCESSOR_1",
        "EJPEI0074E: Det var ikke mulig å opprette forekomst av den forespurte brukeren {0}."
        },
        { "FWST_CANNOT_INSTANTIATE_OUTPUT_MEDIATOR_1",
        "EJPEI0139E: Utdatamediatorfabrikken {0} kunne ikke opprette en forekomst / klargjøre den forespurte utdatamediatoren."
        },
        { "FWST_CANNOT_INTERPRET_CODEC_3",
        "EJPEI0073E: Inndatamediatoren {1} kunne ikke tolke kodeken  {0} for forespørselen {2}."
        },
        { "FWST_CANNOT_ITERATE_LIST_MODEL_1",
        "EJPEI0135E: Kan ikke gjenta den oppgitte listemodellen. Årsak: {0}."
        },
        { "FWST_CANNOT_LOAD_PAGES_1",
        "EJPEI0104E: Kunne ikke laste inn portalsider i fasen {0}."
        },
        { "FWST_CANNOT_MERGE_PARAMETERS_2",
        "EJPEI0131E: Kan ikke slå sammen forespørselsparameterne med gjengivelsesparameterne (render) til portletten {0}. Årsak: {1}."
        },
        { "FWST_CANNOT_OBTAIN_LABEL_SELECTION_ACCESSOR_FACTORY_0",
        "EJPEI0108E: Kan ikke hente aksessorfabrikk for etikettvalg."
        },
        { "FWST_CANNOT_OBTAIN_SELECTION_ACCESSOR_FACTORY_0",
        "EJPEI0107E: Kan ikke hente valgaksessorfabrikk."
        },
        { "FWST_CANNOT_PERFORM_RENDERING_1",
        "EJPEI0105E: Det oppstod en gjengivelsesfeil i fase {0}."
        },
        { "FWST_CANNOT_PERFORM_SESSION_VALIDATION_1",
        "EJPEI0103E: Kunne ikke utføre sesjonsvalidering i fasen {0}."
        },
        { "FWST_CANNOT_RECEIVE_PORTLET_MODE_1",
        "EJPEI0142W: Portlettmodus kan ikke fjernes fra portlettmodusstakken. Årsak: {0}"
        },
        { "FWST_CANNOT_RECEIVE_WINDOW_STATE_1",
        "EJPEI0141W: Vindusstatus kan ikke fjernes fra vindusstatusstakken. Årsak: {0}"
        },
        { "FWST_CANNOT_RESUME_USER_SESSION_1",
        "EJPEI0095E: Brukersesjonen kunne ikke gjenopptas. Årsak: {0}."
        },
        { "FWST_CANNOT_RETRIEVE_URL_2",
        "EJPEI0072E: Inndatamediatoren {1} kunne ikke hente URLen for forespørselen {0}."
        },
        { "FWST_CANNOT_SERIALIZE_ACTION_RESULT_3",
        "EJPEI0111E: Kan ikke serieomkode (serialize) statusdokumentmodellen {1} som representerer handlingsresultatet til {0}. Årsak: {2}"
        },
        { "FWST_CANNOT_SET_PORTLET_MODE_HISTORY_1",
        "EJPEI0144W: Portlettmodushistorikk kan ikke defineres. Årsak: {0}"
        },
        { "FWST_CANNOT_SET_REDIRECT_1",
        "EJPEI0081E: Kunne ikke opprette forekomst av omdirigeringen: {0}."
        },
        { "FWST_CANNOT_SET_REMOTE_CACHE_INFO_1",
        "EJPEI0106E: Kunne ikke definere informasjonsobjekt for fjerntliggende hurtigbuffer i fasen {0}."
        },
        { "FWST_CANNOT_SET_WINDOW_STATE_HISTORY_1",
        "EJPEI0143W: Vindusstatushistorikk kan ikke defineres. Årsak: {0}"
        },
        { "FWST_CANNOT_STORE_STATE_IN_SESSION_1",
        "EJPEI0090E: Statusen kunne ikke lagres i sesjonen. Årsak: {0}."
        },
        { "FWST_CANNOT_SUSPEND_USER_SESSION_1",
        "EJPEI0096E: Brukersesjonen kunne ikke avbrytes. Årsak: {0}."
        },
        { "FWST_CANNOT_SUSPEND_USER_SESSION_4",
        "EJPEI0082E: Brukersesjonen til {0} for kodetypen {1} kunne ikke utsettes. Verdien som skal utsettes er: {2}. Årsak: {3}."
        },
        { "FWST_CONFIG_CONFIGURED_CLASS_NOT_FOUND_0",
        "EJPEI0017E: Den konfigurerte klassen ble ikke funnet."
        },
        { "FWST_CONFIG_INSTANTIATION_FAILED_0",
        "EJPEI0016E: Det vare ikke mulig å opprette forekomst av det ønskede objektet."
        },
        { "FWST_CONFIG_INVALID_CLASS_3",
        "EJPEI0015E: Det kunne ikke opprettes forekomst av klassenavnet {1} som er oppgitt for egenskapen {0} i egenskapsfilen {2}."
        },
        { "FWST_CONFIG_INVALID_TYPE_2",
        "EJPEI0014E: Det konfigurerte objektet {0} støtter ikke den nødvendige typen {1}."
        },
        { "FWST_DOM_DELTA_DELTA_ILLEGAL_INDEX_4",
        "EJPEI0025E: Den underordnede indeksen {0} i listen {2} til noden {1}, er ugyldig. Dokumentmodellen som blir forsøkt fylt av deltainndata, er {3}."
        },
        { "FWST_DOM_DELTA_DELTA_ILLEGAL_INT_TOKEN_2",
        "EJPEI0024E: Int-symbolstrømmen kunne ikke dekodes fra datastrengen {0}. Dokumentmodellen som blir forsøkt fylt av deltainndata, er {1}."
        },
        { "FWST_DOM_DELTA_DELTA_ILLEGAL_START_NODE_3",
        "EJPEI0023E: Noden med IDen {1} i int-inndatastrømmen kunne ikke behandles til en reell node i dokumentmodellen {2} fordi den nødvendig tilordningsinformasjonen mangler (tilgjengelige tilordninger: {0})."
        },
        { "FWST_DOM_DELTA_DELTA_ILLEGAL_VERB_2",
        "EJPEI0022E: Vervet {0} ble ikke gjenkjent. Dokumentmodellen som blir forsøkt fylt av deltainndata, er {1}."
        },
        { "FWST_DOM_DELTA_DELTA_ILLEGAL_VERB_TOKEN_2",
        "EJPEI0021E: Verbsymbolene kunne ikke dekodes fra datastrengen {0}. Dokumentmodellen som blir forsøkt fylt av deltainndata, er {1}."
        },
        { "FWST_DOM_DELTA_DELTA_INDEX_OUT_OF_SYNC_3",
        "EJPEI0020E: Den dekodede nodeindeksen {1} er ikke i samsvar med den forventede indeksen {0}. Dokumentmodellen som blir forsøkt fylt av deltainndata, er {2}."
        },
        { "FWST_DOM_DELTA_DELTA_MISSING_TOKEN_1",
        "EJPEI0019E: Symbolstrømmen inneholder for få symboler. Dokumentmodellen som blir forsøkt fylt av deltainndata, er {0}."
        },
        { "FWST_DOM_DELTA_DELTA_NODE_IS_NOT_CHILD_3",
        "EJPEI0018E: Noden {0} er ikke underordnet det overordnede elementet {1} slik det kreves. Dokumentmodellen som blir forsøkt fylt av deltainndata, er {2}."
        },
        { "FWST_DOM_MEDIATORS_S_A_X_MERGE_0",
        "EJPEI0027E: Det oppstod en feil ved sammenslåing av base- og deltastatus."
        },
        { "FWST_DOM_MEDIATORS_UNKNOWN_POLICY_1",
        "EJPEI0026E: Retningslinjene for sammenslåing {0} er ukjent."
        },
        { "FWST_DOM_PARSERS_S_A_X_SELECTOR_0",
        "EJPEI0029E: Det oppstod en feil under analyse av en bane."
        },
        { "FWST_DOM_PARSERS_UNKNOWN_SYNTAX_1",
        "EJPEI0028E: Meldingssymbolet {0} er ukjent."
        },
        { "FWST_DOM_SELECTORS_EMPTY_SUBSTITUTE_1",
        "EJPEI0033E: Baneuttrykket {0} kunne ikke behandles fordi det inneholder ubehandlede erstatninger."
        },
        { "FWST_DOM_SELECTORS_NO_TOKEN_1",
        "EJPEI0032E: Baneuttrykket {0} inneholder ikke symboler som kan analyseres."
        },
        { "FWST_DOM_SELECTORS_TOO_MANY_TOKENS_2",
        "EJPEI0031E: Baneuttrykket {0} inneholder for mange symboler {1} symboler oppdaget)."
        },
        { "FWST_DOM_SELECTORS_UNSUPPORTED_SYNTAX_2",
        "EJPEI0030E: Syntaksfeil: Symbolet {0} i baneuttrykket {1} støttes ikke."
        },
        { "FWST_ERROR_DYNAMIC_INFORMATION_PROVIDER_1",
        "EJPEI0138E: Det oppstod et unntak i den plutodynamiske informasjonsleverandøren {0}."
        },
        { "FWST_GZIP_CORRUPT_TRAILER_2",
        "EJPEI0120E: CRC-verdien som ble lest fra GZIP-inndatastrømmen {0}) var ikke i samsvar med den beregnede CRC-verdien {1})."
        },
        { "FWST_ICON_NOT_FOUND_1",
        "EJPEI0086E: Ikonet {0} ble ikke funnet."
        },
        { "FWST_IGNORE_SUSPEND_ERROR_1",
        "EJPEI0083E: Brukersesjonen kunne ikke lagres. Følgende feil vil bli oversett {0}."
        },
        { "FWST_INPUTMEDIATORS_CODEC_ALREADY_KNOWN_2",
        "EJPEI0035E: Kodeken med IDen {0} finnes allerede i kodektilordneren {1}."
        },
        { "FWST_INPUTMEDIATORS_TOKENIZER_ALREADY_KNOWN_3",
        "EJPEI0079E: Kodeken med IDen {0} er allerede registrert med symboliseringen {1}. Den nye symboliseringen {2} kan ikke registreres med samme kodek."
        },
        { "FWST_INPUTMEDIATORS_UNKNOWN_CODEC_2",
        "EJPEI0034E: Den forespurte kodeken med IDen {0} er ukjent for kodektilordneren {1}."
        },
        { "FWST_INPUT_MEDIATOR_1",
        "EJPEI0071E: Det oppstod en feil i inndatamediatoren {0}."
        },
        { "FWST_INPUT_MEDIATOR_S_A_X_1",
        "EJPEI0070E: Det oppstod et SAX-unntak i inndatamediatoren {0}."
        },
        { "FWST_INSTANTIATION_1",
        "EJPEI0121E: Feil ved opprettelse av objektforekomst av klassen {0}."
        },
        { "FWST_INVALID_ACTION_ID_2",
        "EJPEI0114E: Handlings-IDen {0} som ble oppdaget av Action Manager {1}, er ugyldig."
        },
        { "FWST_INVALID_CONSTANT_1",
        "EJPEI0069E: Konstanten {0} er ugyldig."
        },
        { "FWST_INVALID_PROPERTY_2",
        "EJPEI0068E: Egenskapsverdien for nøkkelen {0} som er definert i egenskapssettet {1}, er ugyldig."
        },
        { "FWST_INVALID_RESOURCE_TYPE_1",
        "EJPEI0087E: Ressurstypen {0} er ugyldig."
        },
        { "FWST_KEYMANAGER_CANNOT_CREATE_KEY_0",
        "EJPEI0036E: Key Manager kunne ikke opprette den ønskede nøkkelen."
        },
        { "FWST_MISSING_PROPERTY_2",
        "EJPEI0067E: Mangler egenskapen med nøkkelen {0} i egenskapssettet {1}."
        },
        { "FWST_MISSING_SELECTION_0",
        "EJPEI0092E: Ingen valg er definert."
        },
        { "FWST_NO_CODEC_IN_URL_2",
        "EJPEI0066E: Inndatamediatoren {1} kunne ikke hente kodekinformasjon som er nødvendig for å dekode URLen {0}."
        },
        { "FWST_OUTPUT_MEDIATOR_S_A_X_1",
        "EJPEI0065E: Det oppstod et SAX-unntak i utdatamediatoren {0}."
        },
        { "FWST_PARSERS_MISSING_CHARACTER_ENCODING_1",
        "EJPEI0043E: Fant ikke informasjon om tegnkoding i forespørselen {0}."
        },
        { "FWST_PARSERS_MISSING_CONTENT_TYPE_1",
        "EJPEI0042E: Fant ikke informasjon om innholdstype i forespørselen {0}."
        },
        { "FWST_PARSERS_MISSING_LOCALE_1",
        "EJPEI0041E: Fant ikke språkinformasjon i forespørselen {0}."
        },
        { "FWST_PARSERS_MISSING_SERVER_DATA_1",
        "EJPEI0040E: Fant ikke informasjon om serverdata i forespørselen {0}."
        },
        { "FWST_PARSERS_MISSING_USER_PRINCIPAL_1",
        "EJPEI0039E: Fan ikke informasjon om bruker/brukergruppe i forespørsel {0}."
        },
        { "FWST_PARSERS_NO_MAPPING_AVAILABLE_4",
        "EJPEI0054E: Den interne navnetilordneren {3} fant ikke den nødvendige tilordningen for elementet (kvalifisert navn = {2}, lokalt navn = {1}, navneområde URI = {0})."
        },
        { "FWST_PARSERS_S_A_X_INVALID_ATTRIBUTE_VALUE_2",
        "EJPEI0038E: Verdien til attributtet {1} som ble oppdaget i elementet {0}, er ugyldig."
        },
        { "FWST_PARSERS_S_A_X_MISSING_ATTRIBUTE_2",
        "EJPEI0037E: Det analyserte elementet {0} har ikke de obligatoriske attributtet {1}."
        },
        { "FWST_PHASE_EXECUTION_ERROR_1",
        "EJPEI0080E: Det oppstod en feil i gjengivelsesprosessen: {0}."
        },
        { "FWST_PHASE_EXECUTION_EXCEPTION_1",
        "EJPEI0078E: Det oppstod en feil i behandlingsfasen {0}."
        },
        { "FWST_PORTLET_STATE_MANAGER_SERVICE_INIT_1",
        "EJPEI0117E: Portlet State Manager kan ikke startes fra disse preferansene: {0}."
        },
        { "FWST_PRE_PROCESSOR_1",
        "EJPEI0064E: Det oppstod en feil i forhåndsbehandlingen {0}."
        },
        { "FWST_RESOURCE_NOT_FOUND_1",
        "EJPEI0088E: Ressursen {0} ble ikke funnet."
        },
        { "FWST_STATE_0",
        "EJPEI0146E: Det oppstod et generelt unntak."
        },
        { "FWST_STATE_MANAGER_0",
        "EJPEI0063E: Det oppstod en feil i State Manager."
        },
        { "FWST_STORAGE_DOCUMENT_NOT_IN_SESSION_2",
        "EJPEI0044E: Statusdokumentet ble ikke funnet i sesjonen {1}. Det ble antatt at det var lagret under nøkkelen {0}."
        },
        { "FWST_SUSPEND_ERROR_XSLT_FILE_NOT_FOUND_1",
        "EJPEI0119E: Den oppgitte xslt-filen {0} ble ikke funnet. Brukersesjonen blir ikke avbrutt."
        },
        { "FWST_SUSPEND_WITH_NEW_STATE_0",
        "EJPEI0091E: Statusen ble ikke funnet i den gjeldende forespørselen. Det blir brukt en ny status."
        },
        { "FWST_UNKNOWN_ACCESSOR_TYPE_1",
        "EJPEI0062E: Brukertypen {0} er ukjent for accessor-registret."
        },
        { "FWST_USE_EMERGENCY_MEDIATOR_0",
        "EJPEI0140W: Standard inndatamediator kan ikke brukes. Bruk nødinndatamediatoren i stedet."
        },
        { "FWST_USR_SUS_RES_SERVICE_NOT_AVAILABLE_0",
        "EJPEI0145W: Avbrudds- og gjenopptakstjeneste for bruker er ikke tilgjengelig. Ingen brukersesjon kan lagres."
        },
        { "FWST_UTILS_POOL_OBJECT_INSTANTIATION_1",
        "EJPEI0046E: Det oppstod et unntak i objektgruppen {0} ved opprettelse av objektforekomst."
        },
        { "FWST_UTILS_POOL_OBJECT_INSTANTIATION_ACCESS_1",
        "EJPEI0047E: Det oppstod et ulovlig tilgangsunntak i objektgruppen {0} ved opprettelse av objektforekomst."
        },
        { "FWST_UTILS_POOL_OBJECT_NOT_FROM_POOL_2",
        "EJPEI0045E: Objektet {0} er ikke hentet fra objektgruppen {1}."
        },
        { "FWST_VIRTUAL_PORTAL_ALREADY_ASSIGNED_3",
        "EJPEI0118E: IDen {0} til den virtuelle portalen til forespørselen, kan ikke tildeles to ganger. IDen {1} er allerede tildelt med forespørselen {2}."
        },
        { "FWST_XML_S_A_X_I_O_0",
        "EJPEI0049E: Det oppstod et SAXIO-unntak."
        },
        { "FWST_XML_S_A_X_NO_TOKENS_0",
        "EJPEI0048E: Ingen symboler ble mottatt for analyse."
        }
        };

	/*
	 * @see java.util.ListResourceBundle#getContents()
	 */
	public Object[][] getContents()
	{
		// Returns the static table itself rather than building a new array on each call.
		// ListResourceBundle calls this method when it first needs a key and turns the rows into
		// its own lookup map. After that point, later lookups are served from that map. The order
		// of rows therefore has no effect on which text a key returns. If these texts are
		// formatted as java.text.MessageFormat patterns, as their {n} placeholders suggest, a
		// literal apostrophe added to any text would have to be written twice to appear in the
		// output.
		return resources;
	}

}
