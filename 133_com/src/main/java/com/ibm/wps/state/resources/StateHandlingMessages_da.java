/*
 * Supplies the Danish texts for the state-handling error and warning messages as a
 * ListResourceBundle, pairing each message key with a translated string that starts with its
 * message ID and severity letter and may hold numbered placeholders such as {0}. Under the
 * standard ResourceBundle locale rules, this class serves lookups for the "da" locale, and keys it
 * lacks fall back to a parent bundle. The only behaviour is getContents handing the static
 * key/text table to the ListResourceBundle base class, which builds its lookup map from it. In the
 * shown entries, the trailing digit of a key tracks how many placeholders its text fills:
 * FWST_ACCESSORS_COLLECTIONS_MISSING_ATTRIBUTE_4 uses {0} through {3}, and FWST_STATE_0 uses none.
 */
package com.ibm.wps.state.resources;

import java.util.ListResourceBundle;

/**
 * The ListResourceBundle superclass does the key lookup, so this subclass only has to supply the
 * table; its "_da" name suffix is what lets ResourceBundle locale resolution choose it for Danish.
 */
public class StateHandlingMessages_da extends ListResourceBundle
{
    /**
     * ListResourceBundle calls this when it first needs to look up a key and copies the pairs into
     * its own map, so later lookups do not go back to the array. Each inner array must hold a
     * String key at index 0 and a non-null value at index 1, or building that map fails with an
     * exception. If a key appears twice, the later pair replaces the earlier one in the map.
     */
    public Object[][] getContents()
    {
        // Returns the static table shared by all instances of this bundle. Its message texts are
        // long, so many are split into concatenated string literals; the joined text is one
        // constant. When a message is written, the fragment boundaries leave no trace, apart from
        // any spaces they hold, as in the double space in FWST_CANNOT_MERGE_PARAMETERS_2.
        return resources;
    }

    // Locale specific translated messages
    private static final Object[][] resources =
    { { "FWST_ACCESSORS_ACTION_ENGINE_CANNOT_INSTANTIATE_COMMAND_2", "EJPEI0053E: Adgangsfunktionen {1} kan ikke oprette en forekomst af programkommandoen"
            + " {0}." },
      { "FWST_ACCESSORS_ACTION_ENGINE_INVALID_DIRECTION_2", "EJPEI0052E: Den retningsstreng ({0}), der er registreret af adgangsfunktionen {1}, kan"
            + " ikke konverteres til en retning." },
      { "FWST_ACCESSORS_ACTION_ENGINE_INVALID_LAYOUT_MODEL_ID_2", "EJPEI0051E: Den layoutmodel-id ({0}), der er registreret af adgangsfunktionen {1},"
            + " kan ikke konverteres til en objekt-id." },
      { "FWST_ACCESSORS_ACTION_ENGINE_INVALID_PORTLET_ID_2", "EJPEI0050E: Den miniportal-id ({0}), der er registreret af adgangsfunktionen {1}, kan"
            + " ikke konverteres til en objekt-id." },
      { "FWST_ACCESSORS_COLLECTIONS_ILLEGAL_NODE_0", "EJPEI0003E: Der er registreret en ugyldig nodev\u00e6rdi." },
      { "FWST_ACCESSORS_COLLECTIONS_INVALID_OBJECT_0", "EJPEI0002E: Samlingen indeholder et ugyldigt objekt." },
      { "FWST_ACCESSORS_COLLECTIONS_INVALID_OBJECT_I_D_MAPPING_3", "EJPEI0001E:"
            + " Fejl i samlingsindl\u00e6ser {2}: Node {0} i model {1} indeholder en ugyldig v\u00e6rdi." },
      { "FWST_ACCESSORS_COLLECTIONS_MISSING_ATTRIBUTE_4", "EJPEI0000E:"
            + " Fejl i samlingsindl\u00e6ser {3}: Manglende attribut {0} for node {1} i dokumentmodel {2}." },
      { "FWST_ACCESSORS_INVALID_LABEL_SELECTION_2", "EJPEI0013E: Etiket-id {0} kan ikke tilknyttes vha. mapping af adgangsfunktionen {1}." },
      { "FWST_ACCESSORS_INVALID_PORTLET_ID_2", "EJPEI0061E: Den miniportal-id ({0}), der er registreret af adgangsfunktionen {1}, kan ikke" + " konverteres til en objekt-id." },
      { "FWST_ACCESSORS_INVALID_PORTLET_MODE_2", "EJPEI0060E: Det navn p\u00e5 en miniportaltilstand ({0}), der er registreret af"
            + " adgangsfunktionen {1}, kan ikke konverteres til en miniportaltilstand." },
      { "FWST_ACCESSORS_INVALID_SELECTION_NODE_ID_2", "EJPEI0059E: Den valg-id ({0}), der er registreret af adgangsfunktionen {1}, kan ikke" + " konverteres til en objekt-id." },
      { "FWST_ACCESSORS_INVALID_THEME_ID_2", "EJPEI0077E: Den tema-id ({0}), der er registreret af adgangsfunktionen {1}, kan ikke" + " konverteres til en objekt-id." },
      { "FWST_ACCESSORS_INVALID_WINDOW_STATE_2", "EJPEI0058E: Det vinduestilstandsnavn ({0}), "
            + " der er registreret af adgangsfunktionen {1}, kan ikke konverteres til en vinduestilstand." },
      { "FWST_ACCESSORS_LABEL_SELECTION_INVALID_2", "EJPEI0057E:"
            + " Etiket-id {0} kan ikke tilknyttes vha. mapping af adgangsfunktionen {1}." },
      { "FWST_ACCESSORS_MAPPERS_INVALID_STRING_REPRESENTATION_2", "EJPEI0004E: "
            + "Strengen {0} kan ikke konverteres til typen {1}." },
      { "FWST_ACCESSORS_PORTLET_NAME_INVALID_1", "EJPEI0012E: Navnet p\u00e5 gengivelsesparameteren {0} er ugyldigt." },
      { "FWST_ACCESSORS_PORTLET_NAME_IS_NULL_0", "EJPEI0011E: Mindst \u00e9n af de overf\u00f8rte gengivelsesparametre har en n\u00f8gle, der er NULL." },
      { "FWST_ACCESSORS_PORTLET_PORTLET_MODE_IS_NULL_0", "EJPEI0010E:"
            + " Der kan ikke skiftes til den \u00f8nskede miniportaltilstand, da miniportalens m\u00e5ltilstand er NULL." },
      { "FWST_ACCESSORS_PORTLET_PORTLET_MODE_NOT_ALLOWED_2",
            "EJPEI0009E: Der kan ikke skiftes til den miniportaltilstand ({1}), der er anmodet om i omfanget af miniportalanmodningen {0}." },
      { "FWST_ACCESSORS_PORTLET_PORTLET_TARGET_ACCESSOR_1", "EJPEI0008E: Der er opst\u00e5et en fejl i miniportalens m\u00e5ladgangsfunktion {0}." },
      { "FWST_ACCESSORS_PORTLET_VALUE_IS_NULL_1", "EJPEI0007E:" + " Den overf\u00f8rte gengivelsesparameter {0} er NULL." },
      { "FWST_ACCESSORS_PORTLET_WINDOW_STATE_IS_NULL_0", "EJPEI0006E:"
            + " Der kan ikke skiftes til den \u00f8nskede vinduestilstand, da m\u00e5lvinduestilstanden er NULL." },
      { "FWST_ACCESSORS_PORTLET_WINDOW_STATE_NOT_ALLOWED_2",
            "EJPEI0005E: Det skift til vinduestilstand {1}, der er anmodet om i omfanget af miniportalanmodningen {0}, kan ikke udf\u00f8res." },
      { "FWST_ACCESSORS_STATE_ATTRIBUTE_NOT_IN_REQUEST_2", "EJPEI0056E:" + " Attributten {0} findes ikke i anmodning {1}." },
      { "FWST_ACCESSORS_STATE_NOT_WRITEABLE_2", "EJPEI0055E: Der kan ikke skrives til tilstandsholder {0},"
            + " der bruges i omfanget af anmodning {1}." },
      { "FWST_CANNOT_ACCESS_PORTLET_MODE_2", "EJPEI0126E: Kan ikke f\u00e5 adgang til tilstanden "
            + "for miniportal {0}. Returnerer fremvisningstilstand. \u00c5rsag: {1}." },
      { "FWST_CANNOT_ACCESS_PREVIOUS_PORTLET_MODE_2", "EJPEI0127E: Kan ikke f\u00e5 adgang til den "
            + "forrige tilstand for miniportal {0}. Returnerer fremvisningstilstand. \u00c5rsag: {1}." },
      { "FWST_CANNOT_ACCESS_WINDOW_STATE_2", "EJPEI0129E: Kan ikke f\u00e5 adgang til vinduestilstand for "
            + "miniportal {0}. \u00c5rsag: {1}." },
      { "FWST_CANNOT_CHANGE_PORTLET_MODE_3", "EJPEI0123E: Kan ikke \u00e6ndre tilstanden for "
            + "miniportal {0} i henhold til tilstandsangivelsen {1}. \u00c5rsag: {2}." },
      { "FWST_CANNOT_CHANGE_WINDOW_STATE_3", "EJPEI0124E: Kan ikke \u00e6ndre vinduestilstanden for "
            + "miniportal {0} i henhold til den angivne tilstand, {1}. \u00c5rsag: {2}." },
      { "FWST_CANNOT_CLONE_DOCUMENT_MODEL_2", "EJPEI0076E: Dokumentmodellen {0} kan ikke klones (kloningsmetode {1})." },
      { "FWST_CANNOT_CONVERT_OBJECT_ID_2", "EJPEI0136E: Kan ikke konvertere id {0} til en "
            + "objekt-id. \u00c5rsag: {1}." },
      { "FWST_CANNOT_CREATE_BOOKMARK_URL_1", "EJPEI0132E: Kan ikke oprette bogm\u00e6rke-URL, der "
            + "peger p\u00e5 det aktuelle valg. \u00c5rsag: {0}." },
      { "FWST_CANNOT_CREATE_DELETE_PORTLET_URL_3", "EJPEI0133E: Kan ikke oprette URL, der "
            + "afsender kommandoen Slet miniportal for miniportal {0} p\u00e5 side {1}. \u00c5rsag: {2}." },
      { "FWST_CANNOT_CREATE_DOCUMENT_0", "EJPEI0075E: Dokumentmodelfabrikken kan ikke oprette et nyt tilstandsdokument." },
      { "FWST_CANNOT_CREATE_MOVE_PORTLET_URL_3", "EJPEI0134E: Kan ikke oprette URL, der "
            + "afsender kommandoen Flyt miniportal for miniportal {0} p\u00e5 side {1}. \u00c5rsag: {2}." },
      { "FWST_CANNOT_CREATE_PORTLET_LAYOUT_WINDOW_2", "EJPEI0125E: Kan ikke oprette layoutvindue til "
            + "miniportal {0}. \u00c5rsag: {1}." },
      { "FWST_CANNOT_CREATE_PORTLET_REDIRECT_URL_2", "EJPEI0148E: Kan ikke oprette URL til miniportalomdirigering "
            + "for miniportal {0}. \u00c5rsag: {1}." },
      { "FWST_CANNOT_CREATE_PORTLET_TARGET_URL_2", "EJPEI0130E: Kan ikke oprette URL til miniportalfunktion "
            + "for miniportal {0}. \u00c5rsag: {1}." },
      { "FWST_CANNOT_CREATE_TRANSFORMER_FOR_RESUME_MEDIATOR_1", "EJPEI0147W: Transformeren til genoptagm\u00e6gleren "
    		  + "kan ikke oprettes. \u00c5rsag {0}" },
      { "FWST_CANNOT_CREATE_TRANSFORMER_MEDIATOR_2", "EJPEI0089E: Transformeroutputm\u00e6gleren til "
            + "XSL-filen {0} kan ikke oprettes. \u00c5rsag: {1}." },
      { "FWST_CANNOT_DESERIALIZE_ACTION_RESULT_3", "EJPEI0110E: Kan ikke afserialisere resultatet {1}"
            + " af funktion {0}. \u00c5rsag: {2}" },
      { "FWST_CANNOT_DETERMINE_AC_USER_CONTEXT_1", "EJPEI0097E: Adgangskontrollen i brugerkonteksten kan"
            + " ikke bestemmes under fase {0}." },
      { "FWST_CANNOT_DETERMINE_SELECTION_0", "EJPEI0109E: Kan ikke bestemme et valg." },
      { "FWST_CANNOT_DETERMINE_TARGET_TYPE_2", "EJPEI0137E: Den kodede m\u00e5ltype, der er registreret af den"
            + " m\u00e5ladgangsfunktion {0}, som er aktiv for miniportal {1}, kendes ikke. Returnerer falsk." },
      { "FWST_CANNOT_EXECUTE_ENGINE_ACTIONS_1", "EJPEI0098E: En eller flere programfunktioner kan ikke"
            + " udf\u00f8res under fase {0}." },
      { "FWST_CANNOT_EXECUTE_ENGINE_ACTION_3", "EJPEI0112E: Kan ikke udf\u00f8re programfunktion {1}"
            + " med id {0}. (Funktionsstyring = {2})" },
      { "FWST_CANNOT_EXECUTE_LOGIN_ACTION_1", "EJPEI0100E: Den \u00f8nskede logonfunktion kan ikke"
            + " udf\u00f8res under fase {0}." },
      { "FWST_CANNOT_EXECUTE_LOGOUT_ACTION_1", "EJPEI0101E: Den \u00f8nskede log af-funktion kan ikke"
            + " udf\u00f8res under fase {0}." },
      { "FWST_CANNOT_EXECUTE_PORTLET_ACTION_1", "EJPEI0099E: Den \u00f8nskede miniportalfunktion kan"
            + " ikke udf\u00f8res under fase {0}." },
      { "FWST_CANNOT_EXECUTE_PORTLET_ACTION_3", "EJPEI0113E: Kan ikke udf\u00f8re programfunktion {1}"
            + " med id {0}, der afsender til miniportalopbevaringsstedet. (Funktionsstyring = {2})" },
      { "FWST_CANNOT_EXECUTE_PORTLET_SHADOW_COMMAND_1", "EJPEI0102E: En eller flere af miniportalens"
            + " skyggekommandoer kan ikke udf\u00f8res under fase {0}." },
      { "FWST_CANNOT_GET_KEY_TO_RESUME_USER_SESSION_0", "EJPEI0093E: Den n\u00f8gle, der bruges til at"
            + " hente brugersessionen, kan ikke oprettes. Den brugersession, der er gemt i databasen, ignoreres." },
      { "FWST_CANNOT_GET_KEY_TO_SUSPEND_USER_SESSION_0", "EJPEI0094E: Den n\u00f8gle, der bruges til at"
            + " suspendere brugersessionen, kan ikke oprettes. Brugersessionen kan ikke suspenderes." },
      { "FWST_CANNOT_GET_PORTLET_STATE_MANAGER_1", "EJPEI0116E: Kan ikke hente miniportalens"
            + " tilstandsstyring fra funktionsanmodningen {0}." },
      { "FWST_CANNOT_GET_PORTLET_STATE_MANAGER_CONTROLLER_1", "EJPEI0115E: Kan ikke hente kontrolenheden til"
            + " miniportalens tilstandsstyring fra funktionsanmodningen {0}." },
      { "FWST_CANNOT_GET_SINK_2", "EJPEI0084E: Sink for bruger {0} er ikke tilg\u00e6ngelig. \u00c5rsag {1}." },
      { "FWST_CANNOT_GET_SOURCE_2", "EJPEI0085E: Kilden for bruger {0} er ikke tilg\u00e6ngelig. \u00c5rsag {1}." },
      { "FWST_CANNOT_INITIALIZE_ACTION_HANDLING_2", "EJPEI0128E: Kan ikke initialisere miniportalh\u00e5ndtering for miniportal {0}."
            + " \u00c5rsag: {1}." },
      { "FWST_CANNOT_INITIALIZE_LEGACY_INFORMATION_PROVIDER_2",
            "EJPEI0122E: Kan ikke initialisere dynamisk informationsleverand\u00f8r (oprindelig) {0}. \u00c5rsag: {1}." },
      { "FWST_CANNOT_INSTANTIATE_ACCESSOR_1", "EJPEI0074E:"
            + " Der kan ikke oprettes en forekomst af den \u00f8nskede adgangsfunktion, {0}." },
      { "FWST_CANNOT_INSTANTIATE_OUTPUT_MEDIATOR_1", "EJPEI0139E: Outputm\u00e6glerfabrik {0} kan ikke oprette en forekomst af/"
            + "initialisere det \u00f8nskede output." },
      { "FWST_CANNOT_INTERPRET_CODEC_3", "EJPEI0073E: Inputm\u00e6gler {1} kan ikke fortolke codec {0}"
            + " for anmodning {2}." },
      { "FWST_CANNOT_ITERATE_LIST_MODEL_1", "EJPEI0135E: Kan ikke gentage ud fra den angivne "
            + "listemodel. \u00c5rsag: {0}." },
      { "FWST_CANNOT_LOAD_PAGES_1", "EJPEI0104E: Kan ikke indl\u00e6se portalsider under fase {0}." },
      { "FWST_CANNOT_MERGE_PARAMETERS_2", "EJPEI0131E: Kan ikke kombinere "
            + " anmodningsparametrene med gengivelsesparametrene for miniportal {0}. \u00c5rsag: {1}." },
      { "FWST_CANNOT_OBTAIN_LABEL_SELECTION_ACCESSOR_FACTORY_0", "EJPEI0108E:"
            + " Kan ikke rekvirere en adgangsfunktionsfabrik til etiketvalg." },
      { "FWST_CANNOT_OBTAIN_SELECTION_ACCESSOR_FACTORY_0", "EJPEI0107E: Kan ikke rekvirere en fabrik"
            + " til valgadgangsfunktionen." },
      { "FWST_CANNOT_PERFORM_RENDERING_1", "EJPEI0105E: Der er opst\u00e5et en fejl under gengivelsen"
            + " i fase {0}." },
      { "FWST_CANNOT_PERFORM_SESSION_VALIDATION_1", "EJPEI0103E: Kan ikke udf\u00f8re sessionsvalidering"
            + " under fase {0}." },
      { "FWST_CANNOT_RECEIVE_PORTLET_MODE_1", "EJPEI0142W: Miniportalens tilstand kan ikke fjernes fra stakken med miniportaltilstande. \u00c5rsag "
            + "{0}" },
      { "FWST_CANNOT_RECEIVE_WINDOW_STATE_1", "EJPEI0141W: Vinduets tilstand kan ikke fjernes fra stakken med vinduestilstande. \u00c5rsag "
            + "{0}" },
      { "FWST_CANNOT_RESUME_USER_SESSION_1", "EJPEI0095E: Brugersessionen kan ikke genoptages. \u00c5rsag: {0}." },
      { "FWST_CANNOT_RETRIEVE_URL_2", "EJPEI0072E: Inputm\u00e6gler {1} kan ikke hente URL til anmodningen {0}." },
      { "FWST_CANNOT_SERIALIZE_ACTION_RESULT_3", "EJPEI0111E: Kan ikke serialisere tilstandsdokumentmodellen {1},"
            + " der repr\u00e6senterer resultatet af funktion {0}. \u00c5rsag: {2}" },
      { "FWST_CANNOT_SET_PORTLET_MODE_HISTORY_1", "EJPEI0144W: Miniportalens tilstandshistorik kan ikke angives. \u00c5rsag "
            + "{0}" },
      { "FWST_CANNOT_SET_REDIRECT_1", "EJPEI0081E: Omdirigeringen kan ikke startes: {0}." },
      { "FWST_CANNOT_SET_REMOTE_CACHE_INFO_1",
            "EJPEI0106E: Kan ikke angive eksternt cacheoplysningsobjekt under fase {0}." },
      { "FWST_CANNOT_SET_WINDOW_STATE_HISTORY_1", "EJPEI0143W: Vinduets tilstandshistorik kan ikke angives. \u00c5rsag "
            + "{0}" },
      { "FWST_CANNOT_STORE_STATE_IN_SESSION_1", "EJPEI0090E: Tilstanden kan ikke gemmes i sessionen."
            + " \u00c5rsag: {0}." },
      { "FWST_CANNOT_SUSPEND_USER_SESSION_1", "EJPEI0096E: Brugersessionen kan ikke suspenderes. \u00c5rsag: {0}." },
      { "FWST_CANNOT_SUSPEND_USER_SESSION_4", "EJPEI0082E: Brugersessionen for bruger {0} til markup-sproget {1}"
            + " kan ikke suspenderes. Den v\u00e6rdi, der skal suspenderes er: {2}. \u00c5rsag: {3}." },
      { "FWST_CONFIG_CONFIGURED_CLASS_NOT_FOUND_0", "EJPEI0017E: Den konfigurerede klasse findes ikke." },
      { "FWST_CONFIG_INSTANTIATION_FAILED_0", "EJPEI0016E: Der er ikke oprettet en forekomst af objektet pga. en fejl." },
      { "FWST_CONFIG_INVALID_CLASS_3", "EJPEI0015E: Der kan ikke oprettes en forekomst af klassenavnet"
            + " {1}, der er angivet til egenskaben {0} i egenskabsfilen {2}." },
      { "FWST_CONFIG_INVALID_TYPE_2", "EJPEI0014E: Det konfigurerede objekt {0} kan ikke anvende den" + " n\u00f8dvendige type {1}." },
      { "FWST_DOM_DELTA_DELTA_ILLEGAL_INDEX_4", "EJPEI0025E:"
            + " Det underordnede indeks {0} p\u00e5 listen med underordnede objekter {2} for noden {1} er ugyldigt. Den dokumentmodel, som deltainputtet fors\u00f8ger at udfylde, er {3}." },
      { "FWST_DOM_DELTA_DELTA_ILLEGAL_INT_TOKEN_2", "EJPEI0024E: Int-udtryksstr\u00f8mmen kan ikke afkodes"
            + " fra datastrengen {0}. Den dokumentmodel, som deltainputtet fors\u00f8ger at udfylde, er {1}." },
      { "FWST_DOM_DELTA_DELTA_ILLEGAL_START_NODE_3", "EJPEI0023E:"
            + " Noden med id {1} i int-inputstr\u00f8mmen kan ikke opl\u00f8ses til en reel node i dokumentmodellen {2}, da de n\u00f8dvendige mapping-"
            + "oplysninger ikke er tilg\u00e6ngelige (tilg\u00e6ngelige tilknytninger vha. mapping: {0})." },
      { "FWST_DOM_DELTA_DELTA_ILLEGAL_VERB_2", "EJPEI0022E: Verbet {0} genkendes ikke. Den dokumentmodel,"
            + " som deltainputtet fors\u00f8ger at udfylde, er {1}." },
      { "FWST_DOM_DELTA_DELTA_ILLEGAL_VERB_TOKEN_2", "EJPEI0021E: Verbets udtryksstr\u00f8m kan ikke afkodes"
            + " fra datastrengen {0}. Den dokumentmodel, som deltainputtet fors\u00f8ger at udfylde, er {1}." },
      { "FWST_DOM_DELTA_DELTA_INDEX_OUT_OF_SYNC_3", "EJPEI0020E:"
            + " Det afkodede nodeindeks {1} svarer ikke til det forventede indeks {0}. Den dokumentmodel, som deltainputtet fors\u00f8ger at udfylde, er {2}." },
      { "FWST_DOM_DELTA_DELTA_MISSING_TOKEN_1", "EJPEI0019E: Udtryksstr\u00f8mmen indeholder ikke nok udtryk."
            + " Den dokumentmodel, som deltainputtet fors\u00f8ger at udfylde, er {0}." },
      { "FWST_DOM_DELTA_DELTA_NODE_IS_NOT_CHILD_3", "EJPEI0018E: Noden {0} er ikke underordnet {1} som p\u00e5kr\u00e6vet."
            + " Den dokumentmodel, som deltainputtet fors\u00f8ger at udfylde, er {2}." },
      { "FWST_DOM_MEDIATORS_S_A_X_MERGE_0", "EJPEI0027E:"
            + " Der er opst\u00e5et en fejl under sammenfletning af basis- og deltatilstanden." },
      { "FWST_DOM_MEDIATORS_UNKNOWN_POLICY_1", "EJPEI0026E: Sammenfletningsreglen {0}" 
            + " kendes ikke." },
      { "FWST_DOM_PARSERS_S_A_X_SELECTOR_0", "EJPEI0029E:"
            + " Der er opst\u00e5et en fejl under analyse af et stiudtryk." },
      { "FWST_DOM_PARSERS_UNKNOWN_SYNTAX_1", "EJPEI0028E: Meddelelsesudtrykket {0} kendes ikke." },
      { "FWST_DOM_SELECTORS_EMPTY_SUBSTITUTE_1", "EJPEI0033E:"
            + " Stiudtrykket {0} kan ikke behandles, da det indeholder ikke-opl\u00f8ste erstatninger." },
      { "FWST_DOM_SELECTORS_NO_TOKEN_1", "EJPEI0032E:"
            + " Stiudtrykket {0} indeholder ikke nogen udtryk, der kan analyseres." },
      { "FWST_DOM_SELECTORS_TOO_MANY_TOKENS_2", "EJPEI0031E:"
            + " Stiudtrykket {0} indeholder for mange udtryk ({1} udtryk fundet)." },
      { "FWST_DOM_SELECTORS_UNSUPPORTED_SYNTAX_2", "EJPEI0030E:"
            + " Syntaksfejl: Udtrykket {0} i stiudtrykket {1} kan ikke anvendes." },
      { "FWST_ERROR_DYNAMIC_INFORMATION_PROVIDER_1", "EJPEI0138E: Der er opst\u00e5et en undtagelse i "
            + "den dynamiske informationsleverand\u00f8r Pluto: {0}." },
      { "FWST_GZIP_CORRUPT_TRAILER_2", "EJPEI0120E: Den CRC-v\u00e6rdi, der er l\u00e6st fra GZIP-inputstr\u00f8mmen"
            + " ({0}), svarer ikke til den beregnede CRC-v\u00e6rdi ({1})." },
      { "FWST_ICON_NOT_FOUND_1", "EJPEI0086E: Ikonen {0} findes ikke." },
      { "FWST_IGNORE_SUSPEND_ERROR_1", "EJPEI0083E: Brugersessionen kan ikke gemmes. Fejlen {0} ignoreres." },
      { "FWST_INPUTMEDIATORS_CODEC_ALREADY_KNOWN_2", "EJPEI0035E: Codec med id {0}"
            + " findes allerede i codec-mapping-funktionen {1}." },
      { "FWST_INPUTMEDIATORS_TOKENIZER_ALREADY_KNOWN_3", "EJPEI0079E: Codec med id {0}"
            + " er allerede registreret i programmet til udtryksanalyse (tokenizer) {1}. Det nye udtryksanalyseprogram, {2}, kan ikke registreres med samme codec." },
      { "FWST_INPUTMEDIATORS_UNKNOWN_CODEC_2", "EJPEI0034E: Det angivne codec med id {0} kendes ikke af" + " codec-mapping-funktionen {1}." },
      { "FWST_INPUT_MEDIATOR_1", "EJPEI0071E: Der er opst\u00e5et en fejl i inputm\u00e6gler {0}." },
      { "FWST_INPUT_MEDIATOR_S_A_X_1", "EJPEI0070E: Der er opst\u00e5et en SAXException i inputm\u00e6gler {0}." },
      { "FWST_INSTANTIATION_1", "EJPEI0121E: Der er opst\u00e5et en fejl under oprettelse af en "
            + "forekomst af et objekt med klassen {0}." },
      { "FWST_INVALID_ACTION_ID_2", "EJPEI0114E: Funktions-id {0}, der er registreret af funktionsstyring"
            + " {1}, er ugyldig." },
      { "FWST_INVALID_CONSTANT_1", "EJPEI0069E: Konstanten {0} er ugyldig." },
      { "FWST_INVALID_PROPERTY_2", "EJPEI0068E: Der er angivet en ugyldig egenskabsv\u00e6rdi for n\u00f8glen"
            + " {0} i egenskabss\u00e6ttet {1}." },
      { "FWST_INVALID_RESOURCE_TYPE_1", "EJPEI0087E: Ressourcetypen {0} er ugyldig." },
      { "FWST_KEYMANAGER_CANNOT_CREATE_KEY_0", "EJPEI0036E: N\u00f8glestyringen kan ikke oprette den"
            + " \u00f8nskede n\u00f8gle." },
      { "FWST_MISSING_PROPERTY_2", "EJPEI0067E: Egenskaben med n\u00f8glen {0} mangler i egenskabss\u00e6t"
            + " {1}." },
      { "FWST_MISSING_SELECTION_0", "EJPEI0092E: Der er ikke angivet et valg." },
      { "FWST_NO_CODEC_IN_URL_2", "EJPEI0066E: Inputm\u00e6gleren {1} kan ikke hente de codec-oplysninger,"
            + " der skal bruges til at afkode URL {0}." },
      { "FWST_OUTPUT_MEDIATOR_S_A_X_1", "EJPEI0065E: Der er opst\u00e5et en SAXException i outputm\u00e6gler {0}." },
      { "FWST_PARSERS_MISSING_CHARACTER_ENCODING_1", "EJPEI0043E:"
            + " Kan ikke finde oplysninger om tegnkodning i anmodning {0}." },
      { "FWST_PARSERS_MISSING_CONTENT_TYPE_1", "EJPEI0042E:"
            + " Kan ikke finde oplysninger om indholdstype i anmodning {0}." },
      { "FWST_PARSERS_MISSING_LOCALE_1", "EJPEI0041E:"
            + " Kan ikke finde oplysninger om sprogkonventioner i anmodning {0}." },
      { "FWST_PARSERS_MISSING_SERVER_DATA_1", "EJPEI0040E: Kan ikke finde serverdataoplysninger i" + " anmodning {0}." },
      { "FWST_PARSERS_MISSING_USER_PRINCIPAL_1", "EJPEI0039E:"
            + " Kan ikke finde brugerens principal-oplysninger i anmodning {0}." },
      { "FWST_PARSERS_NO_MAPPING_AVAILABLE_4", "EJPEI0054E: Den interne navne-mapping-funktion {3} kan ikke"
            + " finde den n\u00f8dvendige navnetilknytning vha. mapping for elementet (kvalificeret navn = {2}, lokalt navn = {1}, navneomr\u00e5de-URI = {0})." },
      { "FWST_PARSERS_S_A_X_INVALID_ATTRIBUTE_VALUE_2", "EJPEI0038E:" + " V\u00e6rdien af den registrerede attribut ({1})"
            + " for element {0} er ugyldig." },
      { "FWST_PARSERS_S_A_X_MISSING_ATTRIBUTE_2", "EJPEI0037E:"
            + " Det analyserede element ({0}) indeholder ikke den obligatoriske attribut {1}." },
      { "FWST_PHASE_EXECUTION_ERROR_1", "EJPEI0080E: Der er opst\u00e5et en fejl i gengivelsesprocessen: {0}." },
      { "FWST_PHASE_EXECUTION_EXCEPTION_1", "EJPEI0078E: Der er opst\u00e5et en fejl under"
            + " behandlingsfasen {0}." },
      { "FWST_PORTLET_STATE_MANAGER_SERVICE_INIT_1", "EJPEI0117E:"
            + " Miniportalens tilstandsstyring kan ikke initialiseres ud fra f\u00f8lgende indstillinger: {0}." },
      { "FWST_PRE_PROCESSOR_1", "EJPEI0064E: Der er registreret en fejl i pr\u00e6processor {0}." },
      { "FWST_RESOURCE_NOT_FOUND_1", "EJPEI0088E: Ressourcen {0} findes ikke." },
      { "FWST_STATE_0", "EJPEI0146E: Der er opst\u00e5et en generel tilstandsundtagelse." },
      { "FWST_STATE_MANAGER_0", "EJPEI0063E: Der er opst\u00e5et en fejl i tilstandsstyringen." },
      { "FWST_STORAGE_DOCUMENT_NOT_IN_SESSION_2", "EJPEI0044E: Tilstandsdokumentet findes ikke i"
            + " sessionen {1}. Det skulle v\u00e6re gemt under n\u00f8glen {0}." },
      { "FWST_SUSPEND_ERROR_XSLT_FILE_NOT_FOUND_1", "EJPEI0119E:"
            + " Den angivne XSLT-fil ({0}) findes ikke. Brugersessionen suspenderes ikke." },
      { "FWST_SUSPEND_WITH_NEW_STATE_0", "EJPEI0091E: Tilstanden findes ikke i den aktuelle anmodning."
            + " I stedet bruges en ny tilstand." },
      { "FWST_UNKNOWN_ACCESSOR_TYPE_1", "EJPEI0062E: Adgangstypen {0}" + " er ikke defineret i adgangsfunktionens registreringsdatabase." },
      { "FWST_USE_EMERGENCY_MEDIATOR_0", "EJPEI0140W: Standardinputm\u00e6gleren kan ikke bruges. Brug n\u00f8dinputm\u00e6gleren i stedet." },
      { "FWST_USR_SUS_RES_SERVICE_NOT_AVAILABLE_0", "EJPEI0145W: Serviceprogrammet til midlertidigt afbrugt og genoptag er ikke tilg\u00e6ngelig. "
    		  + "Ingen brugersession kan gemmes." },
      { "FWST_UTILS_POOL_OBJECT_INSTANTIATION_1", "EJPEI0046E: Under oprettelse af en forekomst af"
            + " objektet opstod en undtagelse i objektpulje {0}." },
      { "FWST_UTILS_POOL_OBJECT_INSTANTIATION_ACCESS_1", "EJPEI0047E: Under oprettelse af en forekomst"
            + " af objektet opstod en undtagelse af typen ulovlig adgang i objektpulje {0}." },
      { "FWST_UTILS_POOL_OBJECT_NOT_FROM_POOL_2", "EJPEI0045E: Objektet {0} er ikke hentet fra"
            + " objektpuljen {1}." },
      { "FWST_VIRTUAL_PORTAL_ALREADY_ASSIGNED_3", "EJPEI0118E: Id {0} for anmodningens"
            + " virtuelle portal kan ikke tildeles to gange. Id {1} er allerede tildelt med anmodning {2}." },
      { "FWST_XML_S_A_X_I_O_0", "EJPEI0049E: Der er opst\u00e5et en SAXIOException." },
      { "FWST_XML_S_A_X_NO_TOKENS_0", "EJPEI0048E: Har ikke modtaget nogen udtryk til analyse." } };
    // END: Locale specific translated messages
    
    
}
