/*
 * Supplies the Swedish text for the state-handling error and warning messages as a fixed table
 * that maps string keys to message patterns. The class exposes the table only through getContents,
 * which ListResourceBundle calls the first time a key is looked up and then caches as a
 * key-to-message map, so the order of rows and the grouping into sections have no effect on
 * lookup. Each message begins with an identifier code and may carry MessageFormat-style
 * placeholders such as {0} and {1}, which the caller fills with values like node names, request
 * objects or exception causes. The table is static and final, so every instance of the bundle
 * serves the same entries.
 */
package com.ibm.wps.state.resources;

import java.util.ListResourceBundle;

/**
 * Being a ListResourceBundle subclass whose name ends in _sv, this class is what
 * ResourceBundle.getBundle picks for a Swedish locale under the base name StateHandlingMessages in
 * this package. A key that is not in this table is looked up in the bundle's parent chain, so each
 * key a caller asks for must exist here or in a parent to avoid a MissingResourceException. Adding
 * a message means adding a row to resources under the same key used in the other language bundles.
 */
public class StateHandlingMessages_sv
        extends ListResourceBundle
    {

    /**
     * Returns the key/message rows that ListResourceBundle turns into its lookup table; the base
     * class reads them on first access and afterwards answers getString and getObject from its own
     * map rather than calling this method again.
     */
    public Object[][] getContents()
        {
        // The same array object is returned on every call, with no copy made, so the rows a caller
        // sees are the live static table; changing a row through this reference would change what
        // later bundle instances load.
        return resources;
        }


    private final static Object resources[][] = {


//======================================================================================
// COMMOM COLLECTIONS
//======================================================================================



        {"FWST_ACCESSORS_COLLECTIONS_MISSING_ATTRIBUTE_4",
         "EJPEI0000E: Fel i samlingsstartprogrammet {3}: Attributet {0} i noden {1} i dokumentmodellen {2} saknas."},
        {"FWST_ACCESSORS_COLLECTIONS_INVALID_OBJECT_I_D_MAPPING_3",
         "EJPEI0001E: Fel i samlingsstartprogrammet {2}: Noden {0} i modellen {1} inneh\u00E5ller ett ogiltigt v\u00E4rde."},
        {"FWST_ACCESSORS_COLLECTIONS_INVALID_OBJECT_0",
         "EJPEI0002E: Samlingen inneh\u00E5ller ett ogiltigt objekt."},
        {"FWST_ACCESSORS_COLLECTIONS_ILLEGAL_NODE_0",
         "EJPEI0003E: Ogiltigt nodv\u00E4rde uppt\u00E4cktes."},

//======================================================================================
// COMMOM MAPPERS
//======================================================================================
        {"FWST_ACCESSORS_MAPPERS_INVALID_STRING_REPRESENTATION_2",
         "EJPEI0004E: Str\u00E4ngen {0} kunde inte konverteras till typen {1}."},

//======================================================================================
// PORTLET ACCESSOR SPECIFIC
//======================================================================================
        {"FWST_ACCESSORS_PORTLET_WINDOW_STATE_NOT_ALLOWED_2",
         "EJPEI0005E: Det byte till f\u00F6nsterl\u00E4ge {1} som anges i portletbeg\u00E4ran {0} kunde inte utf\u00F6ras."},
        {"FWST_ACCESSORS_PORTLET_WINDOW_STATE_IS_NULL_0",
         "EJPEI0006E: Det beg\u00E4rda bytet av f\u00F6nsterl\u00E4ge kunde inte utf\u00F6ras eftersom m\u00E5lf\u00F6nstrets l\u00E4ge \u00E4r NULL."},
        {"FWST_ACCESSORS_PORTLET_VALUE_IS_NULL_1",
         "EJPEI0007E: Den \u00F6verf\u00F6rda renderingsparametern {0} \u00E4r NULL."},
        {"FWST_ACCESSORS_PORTLET_PORTLET_TARGET_ACCESSOR_1",
         "EJPEI0008E: Ett fel intr\u00E4ffade i portlettens m\u00E5laccessare {0}."},
        {"FWST_ACCESSORS_PORTLET_PORTLET_MODE_NOT_ALLOWED_2",
         "EJPEI0009E: Det byte till portletl\u00E4ge {1} som anges i portletbeg\u00E4ran {0} kunde inte utf\u00F6ras."},
        {"FWST_ACCESSORS_PORTLET_PORTLET_MODE_IS_NULL_0",
         "EJPEI0010E: Det beg\u00E4rda bytet av portletl\u00E4ge kunde inte utf\u00F6ras eftersom detta portletl\u00E4ge \u00E4r NULL."},
        {"FWST_ACCESSORS_PORTLET_NAME_IS_NULL_0",
         "EJPEI0011E: Minst en av de \u00F6verf\u00F6rda renderingsparametrarna har en nyckel som \u00E4r NULL."},
        {"FWST_ACCESSORS_PORTLET_NAME_INVALID_1",
         "EJPEI0012E: Namnet p\u00E5 renderingsparametern {0} \u00E4r ogiltigt."},
         {"FWST_ACCESSORS_ACTION_ENGINE_CANNOT_INSTANTIATE_COMMAND_2",
          "EJPEI0053E: Motorkommandot {0} kunde inte instansieras av accessorn {1}."},


         {"FWST_ACCESSORS_INVALID_LABEL_SELECTION_2",
          "EJPEI0013E: Etikett-IDt {0} kunde inte mappas av accessorn {1}."},
          {"FWST_ACCESSORS_LABEL_SELECTION_INVALID_2",
           "EJPEI0057E: Etikett-IDt {0} kunde inte mappas av accessorn {1}."},
         {"FWST_ACCESSORS_ACTION_ENGINE_INVALID_LAYOUT_MODEL_ID_2",
          "EJPEI0051E: Layoutmodell-IDt {0}, som uppt\u00E4cktes av accessorn {1}, kunde inte konverteras till objekt-ID."},
         {"FWST_ACCESSORS_ACTION_ENGINE_INVALID_PORTLET_ID_2",
          "EJPEI0050E: Portlet-IDt {0}, som uppt\u00E4cktes av accessorn {1}, kunde inte konverteras till objekt-ID."},
         {"FWST_ACCESSORS_ACTION_ENGINE_INVALID_DIRECTION_2",
          "EJPEI0052E: Den riktningsstr\u00E4ng {0} som uppt\u00E4cktes av accessorn {1} kunde inte konverteras till Direction."},

         {"FWST_ACCESSORS_INVALID_PORTLET_ID_2",
          "EJPEI0061E: Portlet-IDt {0} som uppt\u00E4cktes av accessorn {1} kunde inte konverteras till objekt-ID."},
         {"FWST_ACCESSORS_INVALID_PORTLET_MODE_2",
          "EJPEI0060E: Portletl\u00E4gesnamnet {0} som uppt\u00E4cktes av accessorn {1} kunde inte konverteras till PortletMode."},
         {"FWST_ACCESSORS_INVALID_SELECTION_NODE_ID_2",
          "EJPEI0059E: Urvals-IDt {0} som uppt\u00E4cktes av accessorn {1} kunde inte konverteras till objekt-ID."},
         {"FWST_ACCESSORS_INVALID_WINDOW_STATE_2",
          "EJPEI0058E: F\u00F6nsterl\u00E4gesnamnet {0} som uppt\u00E4cktes av accessorn {1} kunde inte konverteras till WindowState."},

         {"FWST_ACCESSORS_STATE_ATTRIBUTE_NOT_IN_REQUEST_2",
          "EJPEI0056E: Attributet {0} hittades inte i beg\u00E4ran {1}."},
         {"FWST_ACCESSORS_STATE_NOT_WRITEABLE_2",
          "EJPEI0055E: L\u00E4gesh\u00E5llaren {0} som accessas i beg\u00E4ran {1} \u00E4r inte skrivbar."},
         {"FWST_PARSERS_NO_MAPPING_AVAILABLE_4",
          "EJPEI0054E: Intern funktion f\u00F6r namnmappning, {3}, hittade inte namnet som kr\u00E4vs f\u00F6r mappning av elementet (fullst\u00E4ndigt namn = {2}, lokalt namn = {1}, namnrymds-URI = {0})."},
        {"FWST_ACCESSORS_INVALID_THEME_ID_2",
         "EJPEI0077E: Tema-IDt {0} som uppt\u00E4cktes av accessorn {1} kunde inte konverteras till objekt-ID."},


//======================================================================================
// COMMON CONFIGURATION
//======================================================================================
        {"FWST_CONFIG_CONFIGURED_CLASS_NOT_FOUND_0",
         "EJPEI0017E: Den konfigurerade klassen hittades inte."},
        {"FWST_CONFIG_INSTANTIATION_FAILED_0",
         "EJPEI0016E: Den beg\u00E4rda objektinstansieringen misslyckades."},
        {"FWST_CONFIG_INVALID_CLASS_3",
         "EJPEI0015E: Klassnamnet {1} f\u00F6r egenskapen {0} i egenskapsfilen {2} kunde inte instansieras."},
        {"FWST_CONFIG_INVALID_TYPE_2",
         "EJPEI0014E: Det konfigurerade objektet {0} kan inte hantera den beg\u00E4rda typen {1}."},

//======================================================================================
// DOM DELTA PACKAGE
//======================================================================================

        {"FWST_DOM_DELTA_DELTA_NODE_IS_NOT_CHILD_3",
         "EJPEI0018E: Noden {0} \u00E4r inte en underordnad nod till {1}, vilket kr\u00E4vs. Den dokumentmodell som delta-inmatningen f\u00F6rs\u00F6ker fylla \u00E4r {2}."},
        {"FWST_DOM_DELTA_DELTA_MISSING_TOKEN_1",
         "EJPEI0019E: Tokenstr\u00F6mmen inneh\u00E5ller inte tillr\u00E4ckligt m\u00E5nga token. Den dokumentmodell som delta-inmatningen f\u00F6rs\u00F6ker fylla \u00E4r {0}."},
        {"FWST_DOM_DELTA_DELTA_INDEX_OUT_OF_SYNC_3",
         "EJPEI0020E: Det avkodade nodindexet {1} st\u00E4mmer inte med det f\u00F6rv\u00E4ntade indexet {0}. Den dokumentmodell som delta-inmatningen f\u00F6rs\u00F6ker fylla \u00E4r {2}."},
        {"FWST_DOM_DELTA_DELTA_ILLEGAL_VERB_TOKEN_2",
         "EJPEI0021E: Verbtokenstr\u00F6mmen kunde inte avkodas i datastr\u00E4ngen {0}. Den dokumentmodell som delta-inmatningen f\u00F6rs\u00F6ker fylla \u00E4r {1}."},
        {"FWST_DOM_DELTA_DELTA_ILLEGAL_VERB_2",
         "EJPEI0022E: Verbet {0} kunde inte identifieras. Den dokumentmodell som delta-inmatningen f\u00F6rs\u00F6ker fylla \u00E4r {1}."},
        {"FWST_DOM_DELTA_DELTA_ILLEGAL_START_NODE_3",
         "EJPEI0023E: Noden med IDt {1} i indatastr\u00F6mmen (int) kunde inte tolkas som en verklig nod i dokumentmodellen {2} eftersom den n\u00F6dv\u00E4ndiga mappningsinformationen inte \u00E4r tillg\u00E4nglig (tillg\u00E4ngliga mappningar: {0})."},
        {"FWST_DOM_DELTA_DELTA_ILLEGAL_INT_TOKEN_2",
         "EJPEI0024E: Tokenstr\u00F6mmen (int) kunde inte avkodas i datastr\u00E4ngen {0}. Den dokumentmodell som delta-inmatningen f\u00F6rs\u00F6ker fylla \u00E4r {1}."},
        {"FWST_DOM_DELTA_DELTA_ILLEGAL_INDEX_4",
         "EJPEI0025E: Det underordnade indexet {0} i listan {2} f\u00F6r noden {1} \u00E4r ogiltig. Den dokumentmodell som delta-inmatningen f\u00F6rs\u00F6ker fylla \u00E4r {3}."},

        {"FWST_DOM_MEDIATORS_S_A_X_MERGE_0",
         "EJPEI0027E: Ett fel intr\u00E4ffade vid sammanslagning av bas- och deltal\u00E4ge."},
        {"FWST_DOM_MEDIATORS_UNKNOWN_POLICY_1",
         "EJPEI0026E: Sammanslagningspolicyn {0} \u00E4r ok\u00E4nd."},

        {"FWST_DOM_PARSERS_S_A_X_SELECTOR_0",
         "EJPEI0029E: Ett fel intr\u00E4ffade vid analys av ett s\u00F6kv\u00E4gsuttryck."},
        {"FWST_DOM_PARSERS_UNKNOWN_SYNTAX_1",
         "EJPEI0028E: Meddelandetoken {0} \u00E4r ok\u00E4nd."},

        {"FWST_DOM_SELECTORS_UNSUPPORTED_SYNTAX_2",
         "EJPEI0030E: Syntaxfel: Token {0} i s\u00F6kv\u00E4gsuttrycket {1} kan inte anv\u00E4ndas."},
        {"FWST_DOM_SELECTORS_TOO_MANY_TOKENS_2",
         "EJPEI0031E: S\u00F6kv\u00E4gsuttrycket {0} inneh\u00E5ller f\u00F6r m\u00E5nga token ({1} token uppt\u00E4cktes)."},
        {"FWST_DOM_SELECTORS_NO_TOKEN_1",
         "EJPEI0032E: S\u00F6kv\u00E4gsuttrycket {0} inneh\u00E5ller inte n\u00E5got token som kan analyseras."},
        {"FWST_DOM_SELECTORS_EMPTY_SUBSTITUTE_1",
         "EJPEI0033E: S\u00F6kv\u00E4gsuttrycket {0} kunde inte bearbetas eftersom det inneh\u00E5ller ok\u00E4nda ers\u00E4ttningsv\u00E4rden."},

//======================================================================================
// INPUT MEDIATORS PACKAGE
//======================================================================================
        {"FWST_INPUTMEDIATORS_CODEC_ALREADY_KNOWN_2",
         "EJPEI0035E: Avkodaren med identifieraren {0} finns redan i mappningsfunktionen {1}."},
        {"FWST_INPUTMEDIATORS_TOKENIZER_ALREADY_KNOWN_3",
         "EJPEI0079E: Avkodaren med IDt {0} \u00E4r redan registrerad hos tokenizer {1}. Den nya tokenizern {2} kan inte registreras med samma avkodare."},
        {"FWST_INPUTMEDIATORS_UNKNOWN_CODEC_2",
         "EJPEI0034E: Den beg\u00E4rda avkodaren med identifieraren {0} \u00E4r ok\u00E4nd f\u00F6r mappningsfunktionen {1}."},
        {"FWST_KEYMANAGER_CANNOT_CREATE_KEY_0",
         "EJPEI0036E: Nyckelhanteraren kunde inte skapa den beg\u00E4rda nyckeln."},

//======================================================================================
// COMMON PARSERS DOM
//======================================================================================
        {"FWST_PARSERS_S_A_X_MISSING_ATTRIBUTE_2",
         "EJPEI0037E: Det analyserade elementet {0} har inte det obligatoriska attributet {1}."},
        {"FWST_PARSERS_S_A_X_INVALID_ATTRIBUTE_VALUE_2",
         "EJPEI0038E: V\u00E4rdet f\u00F6r det uppt\u00E4ckta attributet {1} f\u00F6r elementet {0} \u00E4r ogiltigt."},

        {"FWST_PARSERS_MISSING_USER_PRINCIPAL_1",
         "EJPEI0039E: Hittade inte principalinformation i beg\u00E4ran {0}."},
        {"FWST_PARSERS_MISSING_SERVER_DATA_1",
         "EJPEI0040E: Hittade inte information om serverdata i beg\u00E4ran {0}."},
        {"FWST_PARSERS_MISSING_LOCALE_1",
         "EJPEI0041E: Hittade inte information om spr\u00E5kmilj\u00F6 i beg\u00E4ran {0}."},
        {"FWST_PARSERS_MISSING_CONTENT_TYPE_1",
         "EJPEI0042E: Hittade inte information om inneh\u00E5llstyp i beg\u00E4ran {0}."},
        {"FWST_PARSERS_MISSING_CHARACTER_ENCODING_1",
         "EJPEI0043E: Hittade inte information om teckentabell i beg\u00E4ran {0}."},

//======================================================================================
// COMMON POOLING PACKAGE
//======================================================================================
        {"FWST_UTILS_POOL_OBJECT_NOT_FROM_POOL_2",
         "EJPEI0045E: Objektet {0} har inte h\u00E4mtats fr\u00E5n objektpoolen {1}."},
        {"FWST_UTILS_POOL_OBJECT_INSTANTIATION_1",
         "EJPEI0046E: Ett undantagsfel intr\u00E4ffade i objektpoolen {0} under objektinstansieringen."},
        {"FWST_UTILS_POOL_OBJECT_INSTANTIATION_ACCESS_1",
         "EJPEI0047E: Ett undantagsfel (ogiltig access) intr\u00E4ffade i objektpoolen {0} under objektinstansieringen."},

//======================================================================================
// COMMON XML PACKAGE
//======================================================================================

        {"FWST_XML_S_A_X_NO_TOKENS_0",
         "EJPEI0048E: Inga token mottagna f\u00F6r analys."},
        {"FWST_XML_S_A_X_I_O_0",
         "EJPEI0049E: Ett fel av typen SAXIOException intr\u00E4ffade."},

//======================================================================================
// HPS PACKAGE
//======================================================================================

        {"FWST_ERROR_DYNAMIC_INFORMATION_PROVIDER_1",
         "EJPEI0138E: Ett undantagsfel intr\u00E4ffade i den plutodynamiska informationsleverant\u00F6ren {0}."},
        {"FWST_USE_EMERGENCY_MEDIATOR_0",
         "EJPEI0140W: Standardindatamedlaren kan inte anv\u00E4ndas. Anv\u00E4nd indatamedlaren f\u00F6r n\u00F6dfall ist\u00E4llet."},

//======================================================================================
// STATE HANDLING PACKAGE
//======================================================================================

        {"FWST_ICON_NOT_FOUND_1",
         "EJPEI0086E: Ikonen {0} hittades inte."},
        {"FWST_RESOURCE_NOT_FOUND_1",
         "EJPEI0088E: Resursen {0} hittades inte."},
        {"FWST_INVALID_RESOURCE_TYPE_1",
         "EJPEI0087E: Resurstypen {0} \u00E4r ogiltig."},

        {"FWST_INVALID_ACTION_ID_2",
         "EJPEI0114E: \u00C5tg\u00E4rdsidentifieraren {0} som uppt\u00E4cktes av \u00E5tg\u00E4rdshanteraren {1} \u00E4r ogiltig."},

        {"FWST_UNKNOWN_ACCESSOR_TYPE_1",
         "EJPEI0062E: Accessortypen {0} \u00E4r ok\u00E4nd i accessorregistret."},
        {"FWST_INVALID_PROPERTY_2",
         "EJPEI0068E: Egenskapsv\u00E4rdet f\u00F6r nyckeln {0} som angivits i egenskapsupps\u00E4ttningen {1} \u00E4r ogiltigt."},
        {"FWST_MISSING_PROPERTY_2",
         "EJPEI0067E: Egenskapen med nyckeln {0} saknas i egenskapsupps\u00E4ttningen {1}."},
        {"FWST_INVALID_CONSTANT_1",
         "EJPEI0069E: Konstanten {0} \u00E4r ogiltig."},


        {"FWST_PRE_PROCESSOR_1",
         "EJPEI0064E: Ett fel uppt\u00E4cktes i f\u00F6rprocessorn {0}."},
        {"FWST_STATE_MANAGER_0",
         "EJPEI0063E: Ett fel intr\u00E4ffade i l\u00E4geshanteraren."},
        {"FWST_STATE_0",
         "EJPEI0146E: Ett allm\u00E4nt l\u00E4gesundantag intr\u00E4ffade."},
        {"FWST_PHASE_EXECUTION_ERROR_1",
         "EJPEI0080E: Ett fel uppt\u00E4cktes i renderingsprocessen: {0}."},
        {"FWST_PHASE_EXECUTION_EXCEPTION_1",
         "EJPEI0078E: Ett fel intr\u00E4ffade under bearbetningsfasen {0}."},
        {"FWST_INPUT_MEDIATOR_1",
         "EJPEI0071E: Ett fel intr\u00E4ffade i indatamedlaren {0}."},
        {"FWST_INPUT_MEDIATOR_S_A_X_1",
         "EJPEI0070E: Ett fel av typen SAXException intr\u00E4ffade i indatamedlaren {0}."},
        {"FWST_OUTPUT_MEDIATOR_S_A_X_1",
         "EJPEI0065E: Ett fel av typen SAXException intr\u00E4ffade i utdatamedlaren {0}."},
        {"FWST_NO_CODEC_IN_URL_2",
         "EJPEI0066E: Indatamedlaren {1} kunde inte h\u00E4mta avkodningsinformationen som kr\u00E4vs f\u00F6r att tolka URL {0}."},
        {"FWST_CANNOT_DETERMINE_AC_USER_CONTEXT_1",
         "EJPEI0097E: Anv\u00E4ndarkontexten f\u00F6r beh\u00F6righetskontroll kunde inte avg\u00F6ras under fasen {0}."},
        {"FWST_CANNOT_LOAD_PAGES_1",
         "EJPEI0104E: Det gick inte att l\u00E4sa in portalsidor under fasen {0}."},
        {"FWST_CANNOT_DESERIALIZE_ACTION_RESULT_3",
         "EJPEI0110E: Det gick inte att avserialisera resultaten {1} av \u00E5tg\u00E4rden {0}. Orsak: {2}"},
        {"FWST_CANNOT_SERIALIZE_ACTION_RESULT_3",
         "EJPEI0111E: Det g\u00E5r inte att serialisera l\u00E4gesdokumentmodellen {1} som representerar resultatet av \u00E5tg\u00E4rden {0}. Orsak: {2}"},
        {"FWST_CANNOT_DETERMINE_TARGET_TYPE_2",
         "EJPEI0137E: Den kodade m\u00E5ltyp som uppt\u00E4cktes av m\u00E5laccessorn {0} f\u00F6r portletten {1} \u00E4r ok\u00E4nd. Returnerar v\u00E4rdet falskt."},
        {"FWST_CANNOT_DETERMINE_SELECTION_0",
         "EJPEI0109E: Det gick inte att best\u00E4mma ett val."},
        {"FWST_CANNOT_OBTAIN_SELECTION_ACCESSOR_FACTORY_0",
         "EJPEI0107E: Det g\u00E5r inte att erh\u00E5lla en valaccessorfabrik."},
        {"FWST_CANNOT_OBTAIN_LABEL_SELECTION_ACCESSOR_FACTORY_0",
         "EJPEI0108E: Det g\u00E5r inte att erh\u00E5lla en etikettvalsaccessorfabrik."},
        {"FWST_CANNOT_INTERPRET_CODEC_3",
         "EJPEI0073E: Indatamedlaren {1} kunde inte tolka avkodaren {0} f\u00F6r beg\u00E4ran {2}."},
        {"FWST_CANNOT_RETRIEVE_URL_2",
         "EJPEI0072E: Indatamedlaren {1} kunde inte h\u00E4mta URL-adressen f\u00F6r beg\u00E4ran {0}."},
        {"FWST_CANNOT_INSTANTIATE_OUTPUT_MEDIATOR_1",
         "EJPEI0139E: Utdatamedlarfabriken {0} kunde inte instansiera/initiera den beg\u00E4rda utdatamedlaren."},

//======================================================================================
// ACTION ENGINE RELATED
//======================================================================================
        {"FWST_CANNOT_MERGE_PARAMETERS_2", "EJPEI0131E: Det g\u00E5r inte att sl\u00E5 samman parametrarna i beg\u00E4ran med renderingsparametrarna f\u00F6r portletten {0}. Orsak: {1}."},
        {"FWST_CANNOT_INSTANTIATE_ACCESSOR_1",
         "EJPEI0074E: Den beg\u00E4rda accessorn {0} kunde inte instansieras."},
        {"FWST_CANNOT_PERFORM_SESSION_VALIDATION_1",
         "EJPEI0103E: Det gick inte att utf\u00F6ra sessionsverifiering under fasen {0}."},
        {"FWST_CANNOT_EXECUTE_PORTLET_SHADOW_COMMAND_1",
         "EJPEI0102E: Ett eller flera skuggkommandon f\u00F6r portlet kunde inte utf\u00F6ras under fasen {0}."},
        {"FWST_CANNOT_PERFORM_RENDERING_1",
         "EJPEI0105E: Ett fel intr\u00E4ffade under rendering i fasen {0}."},
        {"FWST_CANNOT_EXECUTE_LOGIN_ACTION_1",
         "EJPEI0100E: Den beg\u00E4rda inloggnings\u00E5tg\u00E4rden kunde inte utf\u00F6ras under fasen {0}."},
        {"FWST_CANNOT_EXECUTE_LOGOUT_ACTION_1",
         "EJPEI0101E: Den beg\u00E4rda utloggnings\u00E5tg\u00E4rden kunde inte utf\u00F6ras under fasen {0}."},
        {"FWST_CANNOT_EXECUTE_PORTLET_ACTION_1",
         "EJPEI0099E: Den beg\u00E4rda portlet\u00E5tg\u00E4rden kunde inte utf\u00F6ras under fasen {0}."},
        {"FWST_CANNOT_EXECUTE_ENGINE_ACTIONS_1",
         "EJPEI0098E: En eller flera motor\u00E5tg\u00E4rder kunde inte utf\u00F6ras under fasen {0}."},
        {"FWST_CANNOT_EXECUTE_ENGINE_ACTION_3",
         "EJPEI0112E: Det g\u00E5r inte att utf\u00F6ra motor\u00E5tg\u00E4rden {1} med ID = {0}. (\u00C5tg\u00E4rdshanterare = {2})"},
        {"FWST_CANNOT_EXECUTE_PORTLET_ACTION_3",
         "EJPEI0113E: Det g\u00E5r inte att utf\u00F6ra motor\u00E5tg\u00E4rden {1} med ID = {0} som skickar till portletbeh\u00E5llaren. (\u00C5tg\u00E4rdshanterare = {2})"},
        {"FWST_CANNOT_SET_REMOTE_CACHE_INFO_1",
         "EJPEI0106E: Det gick inte att definiera objektet f\u00F6r fj\u00E4rrcacheinformation under fasen {0}."},
        {"FWST_CANNOT_SET_REDIRECT_1", "EJPEI0081E: Omdirigeringen kunde inte initieras: {0}."},

        {"FWST_CANNOT_GET_PORTLET_STATE_MANAGER_CONTROLLER_1",
         "EJPEI0115E: Det g\u00E5r inte att f\u00E5 fram kontrollen f\u00F6r portletl\u00E4geshanteraren ur \u00E5tg\u00E4rdsbeg\u00E4ran {0}."},
        {"FWST_CANNOT_GET_PORTLET_STATE_MANAGER_1",
         "EJPEI0116E: Det g\u00E5r inte att f\u00E5 fram portletl\u00E4geshanteraren fr\u00E5n portletbeg\u00E4ran {0}."},
        {"FWST_CANNOT_GET_SINK_2",
         "EJPEI0084E: Sink f\u00F6r anv\u00E4ndaren {0} \u00E4r inte tillg\u00E4nglig. Orsak: {1}."},
        {"FWST_CANNOT_GET_SOURCE_2",
         "EJPEI0085E: K\u00E4llan f\u00F6r anv\u00E4ndaren {0} \u00E4r inte tillg\u00E4nglig. Orsak: {1}."},

        {"FWST_CANNOT_STORE_STATE_IN_SESSION_1",
         "EJPEI0090E: L\u00E4get kunde inte lagras i sessionen. Orsak: {0}."},
        {"FWST_MISSING_SELECTION_0", "EJPEI0092E: Inget val har gjorts."},
        {"FWST_CANNOT_GET_KEY_TO_RESUME_USER_SESSION_0", "EJPEI0093E: Det gick inte att skapa nyckeln f\u00F6r att h\u00E4mta anv\u00E4ndarsessionen. Anv\u00E4ndarsessionen som \u00E4r lagrad i databasen kommer att ignoreras."},
        {"FWST_CANNOT_GET_KEY_TO_SUSPEND_USER_SESSION_0", "EJPEI0094E: Det gick inte att skapa nyckeln som beh\u00F6vs f\u00F6r att g\u00F6ra anv\u00E4ndarsessionen vilande. Anv\u00E4ndarsessionen kan inte g\u00F6ras vilande."},
        {"FWST_CANNOT_RESUME_USER_SESSION_1", "EJPEI0095E: Anv\u00E4ndarsessionen kunde inte \u00E5terupptas. Orsak: {0}."},
        {"FWST_CANNOT_SUSPEND_USER_SESSION_1", "EJPEI0096E: Anv\u00E4ndarsessionen kunde inte g\u00F6ras vilande. Orsak: {0}."},
        {"FWST_CANNOT_SUSPEND_USER_SESSION_4", "EJPEI0082E: Anv\u00E4ndarsessionen f\u00F6r anv\u00E4ndaren {0} f\u00F6r m\u00E4rkkoden {1} kunde inte g\u00F6ras vilande. V\u00E4rde som skulle g\u00F6ras vilande: {2}. Orsak: {3}."},
        {"FWST_IGNORE_SUSPEND_ERROR_1", "EJPEI0083E: Anv\u00E4ndarsessionen kunde inte lagras. F\u00F6ljande fel ignoreras {0}."},
        {"FWST_CANNOT_CLONE_DOCUMENT_MODEL_2", "EJPEI0076E: Dokumentmodellen {0} kunde inte klonas (klonmetoden {1})."},
        {"FWST_CANNOT_CREATE_DOCUMENT_0", "EJPEI0075E: Dokumentmodellfabriken kunde inte skapa ett nytt l\u00E4gesdokument."},

        {"FWST_SUSPEND_WITH_NEW_STATE_0",
         "EJPEI0091E: L\u00E4get saknas i aktuell beg\u00E4ran. Ett nytt l\u00E4ge anv\u00E4nds i st\u00E4llet."},

//======================================================================================
// GZIP related
//======================================================================================

        { "FWST_GZIP_CORRUPT_TRAILER_2",
          "EJPEI0120E: CRC-v\u00E4rdet som l\u00E4stes fr\u00E5n GZIP-indatastr\u00F6mmen {0}) \u00F6verensst\u00E4mde inte med det ber\u00E4knade CRC-v\u00E4rdet ({1})." },

//======================================================================================
// other
//======================================================================================

        { "FWST_SUSPEND_ERROR_XSLT_FILE_NOT_FOUND_1",
          "EJPEI0119E: Den angivna xslt-filen {0} hittades inte. Anv\u00E4ndarsessionen kommer inte att g\u00F6ras vilande." },
        {"FWST_VIRTUAL_PORTAL_ALREADY_ASSIGNED_3",
         "EJPEI0118E: IDt {0} f\u00F6r den virtuella portalen f\u00F6r beg\u00E4ran kan inte tilldelas tv\u00E5 g\u00E5nger. IDt {1} har redan tilldelas med beg\u00E4ran {2}." },
        {"FWST_PORTLET_STATE_MANAGER_SERVICE_INIT_1",
         "EJPEI0117E: Portletl\u00E4geshanteraren kan inte initieras fr\u00E5n f\u00F6ljande inst\u00E4llningar: {0}."},
        {"FWST_CANNOT_CREATE_MOVE_PORTLET_URL_3",
         "EJPEI0134E: Det g\u00E5r inte att skapa URL som startar flyttningskommando f\u00F6r portletten {0} p\u00E5 sidan {1}. Orsak: {2}."},
        {"FWST_CANNOT_CREATE_DELETE_PORTLET_URL_3",
         "EJPEI0133E: Det g\u00E5r inte att skapa URL som startar borttagningskommando f\u00F6r portletten {0} p\u00E5 sidan {1}. Orsak: {2}."},
        {"FWST_CANNOT_SET_WINDOW_STATE_HISTORY_1",
         "EJPEI0143W: F\u00F6nsterl\u00E4geshistoriken kunde inte anges. Orsak: {0}"},
        {"FWST_CANNOT_RECEIVE_WINDOW_STATE_1",
         "EJPEI0141W: F\u00F6nsterl\u00E4get kan inte tas bort fr\u00E5n stacken f\u00F6r f\u00F6nsterl\u00E4gen. Orsak: {0}"},
        {"FWST_CANNOT_SET_PORTLET_MODE_HISTORY_1",
         "EJPEI0144W: Historiken f\u00F6r portletl\u00E4ge kan inte st\u00E4llas in. Orsak: {0}"},
        {"FWST_CANNOT_RECEIVE_PORTLET_MODE_1",
         "EJPEI0142W: Portletl\u00E4get kan inte tas bort fr\u00E5n stacken f\u00F6r portletl\u00E4gen. Orsak: {0}"},
        {"FWST_CANNOT_CREATE_TRANSFORMER_FOR_RESUME_MEDIATOR_1",
         "EJPEI0147W: Omvandlaren f\u00F6r \u00E5terupptagningsmedlaren kan inte skapas. Orsak: {0}"},
        {"FWST_CANNOT_CREATE_TRANSFORMER_MEDIATOR_2",
         "EJPEI0089E: Utdatamedlaren (transformation) f\u00F6r XSL-filen {0} kunde inte skapas. Orsak: {1}."},
        {"FWST_USR_SUS_RES_SERVICE_NOT_AVAILABLE_0",
         "EJPEI0145W: Tj\u00E4nsterna f\u00F6r att g\u00F6ra anv\u00E4ndare vilande och \u00E5teruppta anv\u00E4ndare \u00E4r inte tillg\u00E4ngliga. Ingen anv\u00E4ndarsession kan lagras."},
        {"FWST_CANNOT_ITERATE_LIST_MODEL_1",
         "EJPEI0135E: Det g\u00E5r inte skapa iteration av den angivna listmodellen. Orsak: {0}."},
        {"FWST_CANNOT_CREATE_BOOKMARK_URL_1",
         "EJPEI0132E: Det g\u00E5r inte att skapa bokm\u00E4rkes-URL som pekar p\u00E5 det aktuella valet. Orsak: {0}."},
        {"FWST_CANNOT_CREATE_PORTLET_LAYOUT_WINDOW_2",
         "EJPEI0125E: Det g\u00E5r inte att skapa layoutf\u00F6nster f\u00F6r portletten {0}. Orsak: {1}."},
        {"FWST_CANNOT_CREATE_PORTLET_REDIRECT_URL_2",
         "EJPEI0148E: Det g\u00E5r inte att skapa portletomdirigerings-URL f\u00F6r portletten {0}. Orsak: {1}."},
        {"FWST_CANNOT_CREATE_PORTLET_TARGET_URL_2",
         "EJPEI0130E: Det g\u00E5r inte att skapa portlet\u00E5tg\u00E4rds-URL f\u00F6r portletten {0}. Orsak: {1}."},
        {"FWST_CANNOT_CHANGE_WINDOW_STATE_3",
         "EJPEI0124E: Det g\u00E5r inte att \u00E4ndra f\u00F6nsterl\u00E4get f\u00F6r portletten {0} till det beg\u00E4rda l\u00E4get {1}. Orsak: {2}."},
        {"FWST_CANNOT_CHANGE_PORTLET_MODE_3",
         "EJPEI0123E: Det g\u00E5r inte att \u00E4ndra l\u00E4get f\u00F6r portletten {0} enligt den angivna l\u00E4gesmodifieraren {1}. Orsak: {2}."},
        {"FWST_CANNOT_INITIALIZE_LEGACY_INFORMATION_PROVIDER_2",
         "EJPEI0122E: Det g\u00E5r inte att initiera dynamisk informationsleverant\u00F6r (legacy) {0}. Orsak: {1}."},
        {"FWST_INSTANTIATION_1", "EJPEI0121E: Fel under instansieringen av ett objekt av klassen {0}."},
        {"FWST_CANNOT_INITIALIZE_ACTION_HANDLING_2",
         "EJPEI0128E: Det g\u00E5r inte att starta portlethantering f\u00F6r portletten {0}. Orsak: {1}."},
        {"FWST_CANNOT_ACCESS_PORTLET_MODE_2",
         "EJPEI0126E: Det g\u00E5r inte att byta till portletl\u00E4get f\u00F6r portletten {0}. G\u00E5r tillbaka till visningsl\u00E4ge. Orsak: {1}."},
        {"FWST_CANNOT_ACCESS_PREVIOUS_PORTLET_MODE_2",
         "EJPEI0127E: Det g\u00E5r inte att byta till f\u00F6reg\u00E5ende l\u00E4ge f\u00F6r portletten {0}. G\u00E5r tillbaka till visningsl\u00E4ge. Orsak: {1}."},
        {"FWST_CANNOT_ACCESS_WINDOW_STATE_2",
         "EJPEI0129E: Det g\u00E5r inte att komma \u00E5t f\u00F6nsterl\u00E4get f\u00F6r portletten {0}. Orsak: {1}."},
        {"FWST_CANNOT_CONVERT_OBJECT_ID_2",
         "EJPEI0136E: Det g\u00E5r inte att konvertera identifieraren {0} till ett objekt-ID. Orsak: {1}."},

        {"FWST_STORAGE_DOCUMENT_NOT_IN_SESSION_2",
         "EJPEI0044E: L\u00E4gesdokumentet hittades inte i sessionen {1}. Det f\u00F6rv\u00E4ntades vara lagrat under nyckeln {0}."}
    };

}
