package com.ibm.wps.state.resources;

import java.util.ListResourceBundle;

/**
 * State handling messages
 */
public class StateHandlingMessages_ca extends ListResourceBundle
{

    /** Overrides ListResourceBundle.getContents */
    public Object[][] getContents() { return resources; }


    // Keys must be unique per bundle !!
    private static final Object[][] resources =
    {
        // accessors
        { "FWST_ACCESSORS_ACTION_ENGINE_CANNOT_INSTANTIATE_COMMAND_2",
"EJPEI0053E: L''ordre de motor {0} no s''ha pogut instanciar mitjan\u00e7ant l''objecte usuari {1}." },

{ "FWST_ACCESSORS_ACTION_ENGINE_INVALID_DIRECTION_2",
"EJPEI0052E: La cadena de direcci\u00f3 {0} detectada per l''objecte usuari {1} no s''ha pogut convertir a Direcci\u00f3." },

{ "FWST_ACCESSORS_ACTION_ENGINE_INVALID_LAYOUT_MODEL_ID_2",
"EJPEI0051E: L''identificador de model de format {0} detectat per l''objecte usuari {1} no s''ha pogut convertir a l''ID d''objecte." },

{ "FWST_ACCESSORS_ACTION_ENGINE_INVALID_PORTLET_ID_2",
"EJPEI0050E: L''identificador de portlet {0} detectat per l''objecte usuari {1} no s''ha pogut convertir a l''ID d''objecte." },

    { "FWST_ACCESSORS_COLLECTIONS_ILLEGAL_NODE_0",
"EJPEI0003E: S'ha detectat un valor de node que no \u00e9s v\u00e0lid." },

{ "FWST_ACCESSORS_COLLECTIONS_INVALID_OBJECT_0",
"EJPEI0002E: La col\u00b7lecci\u00f3 inclou un objecte que no \u00e9s v\u00e0lid." },

{ "FWST_ACCESSORS_COLLECTIONS_INVALID_OBJECT_I_D_MAPPING_3",
"EJPEI0001E: Error al carregador de col\u00b7leccions {2}: el node {0} del model {1} t\u00e9 un valor que no \u00e9s v\u00e0lid." },

{ "FWST_ACCESSORS_COLLECTIONS_MISSING_ATTRIBUTE_4",
"EJPEI0000E: Error al carregador de col\u00b7leccions {3}: falta l''atribut {0} al node {1} del model de document {2}." },

{ "FWST_ACCESSORS_INVALID_LABEL_SELECTION_2",
"EJPEI0013E: L''identificador d''etiqueta {0} no s''ha pogut mapar mitjan\u00e7ant l''objecte usuari {1}." },

{ "FWST_ACCESSORS_INVALID_PORTLET_ID_2",
"EJPEI0061E: L''identificador de portlet {0} detectat per l''objecte usuari {1} no s''ha pogut convertir a l''ID d''objecte." },

{ "FWST_ACCESSORS_INVALID_PORTLET_MODE_2",
"EJPEI0060E: El nom de mode de portlet {0} detectat per l''objecte usuari {1} no es pot convertir a PortletMode." },

{ "FWST_ACCESSORS_INVALID_SELECTION_NODE_ID_2",
"EJPEI0059E: L''identificador de selecci\u00f3 {0} detectat per l''objecte usuari {1} no s''ha pogut convertir a l''ID d''objecte." },

{ "FWST_ACCESSORS_INVALID_THEME_ID_2",
"EJPEI0077E: L''identificador de tema {0} detectat per l''objecte usuari {1} no s''ha pogut convertir a l''ID d''objecte." },

{ "FWST_ACCESSORS_INVALID_WINDOW_STATE_2",
"EJPEI0058E: El nom d''estat de finestra {0} detectat per l''objecte usuari {1} no es pot convertir a WindowState." },

{ "FWST_ACCESSORS_LABEL_SELECTION_INVALID_2",
"EJPEI0057E: L''identificador d''etiqueta {0} no s''ha pogut mapar mitjan\u00e7ant l''objecte usuari {1}." },

    { "FWST_ACCESSORS_MAPPERS_INVALID_STRING_REPRESENTATION_2",
"EJPEI0004E: La cadena {0} no s''ha pogut convertir al tipus {1}." },

{ "FWST_ACCESSORS_PORTLET_NAME_INVALID_1",
"EJPEI0012E: El nom del par\u00e0metre de representaci\u00f3 {0} no \u00e9s v\u00e0lid." },

{ "FWST_ACCESSORS_PORTLET_NAME_IS_NULL_0",
"EJPEI0011E: Com a m\u00ednim un dels par\u00e0metres de representaci\u00f3 transmesos t\u00e9 una clau nul\u00b7la." },

{ "FWST_ACCESSORS_PORTLET_PORTLET_MODE_IS_NULL_0",
"EJPEI0010E: El canvi de mode de portlet sol\u00b7licitat no s'ha pogut realitzar perqu\u00e8 el mode de portlet de destinaci\u00f3 \u00e9s nul." },

{ "FWST_ACCESSORS_PORTLET_PORTLET_MODE_NOT_ALLOWED_2",
"EJPEI0009E: El canvi al mode de portlet {1} sol\u00b7licitat a l''\u00e0mbit de la sol\u00b7licitud de portlet {0} no s''ha pogut realitzar." },

{ "FWST_ACCESSORS_PORTLET_PORTLET_TARGET_ACCESSOR_1",
"EJPEI0008E: S''ha produ\u00eft un error a l''objecte usuari de destinaci\u00f3 de portlet {0}." },

{ "FWST_ACCESSORS_PORTLET_VALUE_IS_NULL_1",
"EJPEI0007E: El par\u00e0metre de presentaci\u00f3 transm\u00e8s {0} \u00e9s nul." },

{ "FWST_ACCESSORS_PORTLET_WINDOW_STATE_IS_NULL_0",
"EJPEI0006E: El canvi d'estat de finestra sol\u00b7licitat no s'ha pogut realitzar perqu\u00e8 l'estat de finestra de destinaci\u00f3 \u00e9s nul." },

{ "FWST_ACCESSORS_PORTLET_WINDOW_STATE_NOT_ALLOWED_2",
"EJPEI0005E: El canvi a l''estat de finestra {1} sol\u00b7licitat a l''\u00e0mbit de la sol\u00b7licitud de portlet {0} no s''ha pogut realitzar." },

{ "FWST_ACCESSORS_STATE_ATTRIBUTE_NOT_IN_REQUEST_2",
"EJPEI0056E: No s''ha detectat l''atribut {0} a la sol\u00b7licitud {1}." },

{ "FWST_ACCESSORS_STATE_NOT_WRITEABLE_2",
"EJPEI0055E: El posse\u00efdor d''estat {0} al qual s''ha accedit en l''\u00e0mbit de la sol\u00b7licitud {1} no es pot escriure." },

    { "FWST_CANNOT_ACCESS_PORTLET_MODE_2",
"EJPEI0126E: No es pot accedir al mode de portlet del portlet {0}. Es torna al mode de visualitzaci\u00f3. Motiu: {1}." },

{ "FWST_CANNOT_ACCESS_PREVIOUS_PORTLET_MODE_2",
"EJPEI0127E: No es pot accedir al mode anterior del portlet {0}. Es torna al mode de visualitzaci\u00f3. Motiu: {1}." },

{ "FWST_CANNOT_ACCESS_WINDOW_STATE_2",
"EJPEI0129E: No es pot accedir a l''estat de finestra del portlet {0}. Motiu: {1}." },

{ "FWST_CANNOT_CHANGE_PORTLET_MODE_3",
"EJPEI0123E: No es pot canvia rel mode de portlet {0} segons el modificador de mode especificat {1}. Motiu: {2}." },

{ "FWST_CANNOT_CHANGE_WINDOW_STATE_3",
"EJPEI0124E: No es pot canviar l''estat de finestra del portlet {0} segons l''estat sol\u00b7licitat {1}. Motiu: {2}." },

{ "FWST_CANNOT_CLONE_DOCUMENT_MODEL_2",
"EJPEI0076E: El model de document {0} no s''ha pogut clonar (m\u00e8tode de clonaci\u00f3 {1})." },

{ "FWST_CANNOT_CONVERT_OBJECT_ID_2",
"EJPEI0136E: No es pot convertir l''identificador {0} en un ID d''objecte. Motiu: {1}." },

{ "FWST_CANNOT_CREATE_BOOKMARK_URL_1",
"EJPEI0132E: No es pot crear l''adre\u00e7a URL de l''adre\u00e7a d''inter\u00e8s que apunta a la selecci\u00f3 actual. Motiu: {0}." },

{ "FWST_CANNOT_CREATE_DELETE_PORTLET_URL_3",
"EJPEI0133E: No es pot crear l''adre\u00e7a URL que activa l''ordre de supressi\u00f3 de portlet per al portlet {0} a la p\u00e0gina {1}. Motiu: {2}." },

{ "FWST_CANNOT_CREATE_DOCUMENT_0",
"EJPEI0075E: La f\u00e0brica de models de document no ha pogut crear un document d'estat nou." },

{ "FWST_CANNOT_CREATE_MOVE_PORTLET_URL_3",
"EJPEI0134E: No es pot crear l''adre\u00e7a URL que activa l''ordre de despla\u00e7ament de portlet per al portlet {0} a la p\u00e0gina {1}. Motiu: {2}." },

{ "FWST_CANNOT_CREATE_PORTLET_LAYOUT_WINDOW_2",
"EJPEI0125E: No es pot crear la finestra de format del portlet per al portlet {0}. Motiu: {1}." },

{ "FWST_CANNOT_CREATE_PORTLET_REDIRECT_URL_2",
"EJPEI0148E: No es pot crear l''adre\u00e7a URL de readre\u00e7ament de portlet per al portlet {0}. Motiu: {1}." },

{ "FWST_CANNOT_CREATE_PORTLET_TARGET_URL_2",
"EJPEI0130E: No es pot crear l''adre\u00e7a d''URL d''acci\u00f3 de portlet per al portlet {0}. Motiu: {1}." },

{ "FWST_CANNOT_CREATE_TRANSFORMER_FOR_RESUME_MEDIATOR_1",
"EJPEI0147W: No s''ha pogut crear el transformador per al mediador de represa. Motiu: {0}" },

    { "FWST_CANNOT_CREATE_TRANSFORMER_MEDIATOR_2",
"EJPEI0089E: El mediador de sortida del transformador per al fitxer XSL {0} no s''ha pogut crear. Motiu: {1}." },

{ "FWST_CANNOT_DECODE_STATE_FROM_STRING_1",
"EJPEI0149E: El mediador d''entrada {0} no ha pogut descodificar la informaci\u00f3 d''estat de navegaci\u00f3 recuperada de l''adre\u00e7a URL." },

{ "FWST_CANNOT_DECODE_URL_2",
"EJPEI0156E: No es pot descodificar l''adre\u00e7a URL {0} sol\u00b7licitada. Motiu: {1}" },

{ "FWST_CANNOT_DESERIALIZE_ACTION_RESULT_3",
"EJPEI0110E: No es pot deserialitzar el resultat d''acci\u00f3 {1} de l''acci\u00f3 {0}. Motiu: {2}" },

{ "FWST_CANNOT_DETERMINE_AC_USER_CONTEXT_1",
"EJPEI0097E: No s''ha pogut determinar el context d''usuari de control d''acc\u00e9s durant la fase {0}." },

{ "FWST_CANNOT_DETERMINE_SELECTION_0",
"EJPEI0109E: No es pot determinar una selecci\u00f3." },

{ "FWST_CANNOT_DETERMINE_TARGET_TYPE_2",
"EJPEI0137E: El tipus de destinaci\u00f3 codificada detectat per l''objecte usuari de destinaci\u00f3 del portlet {0} que opera al portlet {1} \u00e9s desconegut. Es retorna el valor false." },

{ "FWST_CANNOT_EXECUTE_ENGINE_ACTIONS_1",
"EJPEI0098E: No s''han pogut executar una o diverses accions durant la fase {0}." },

{ "FWST_CANNOT_EXECUTE_ENGINE_ACTION_3",
"EJPEI0112E: No es pot executar l''acci\u00f3 de motor {1} amb l''ID = {0}. (Gestor d''accions = {2})" },

{ "FWST_CANNOT_EXECUTE_LOGIN_ACTION_1",
"EJPEI0100E: L''acci\u00f3 d''inici de sessi\u00f3 sol\u00b7licitada no s''ha pogut executar durant la fase {0}." },

{ "FWST_CANNOT_EXECUTE_LOGOUT_ACTION_1",
"EJPEI0101E: L''acci\u00f3 de final de sessi\u00f3 sol\u00b7licitada no s''ha pogut executar durant la fase {0}." },

{ "FWST_CANNOT_EXECUTE_PORTLET_ACTION_1",
"EJPEI0099E: L''acci\u00f3 de portlet sol\u00b7licitada no s''ha pogut executar durant la fase {0}." },

{ "FWST_CANNOT_EXECUTE_PORTLET_ACTION_3",
"EJPEI0113E: No es pot executar l''acci\u00f3 de motor {1} amb l''ID = {0} que distribueix al contenidor de portlets. (Gestor d''accions = {2})" },

{ "FWST_CANNOT_EXECUTE_PORTLET_SHADOW_COMMAND_1",
"EJPEI0102E: No s''han pogut executar una o diverses ordres d''ombra de portlet durant la fase {0}." },

{ "FWST_CANNOT_GET_KEY_TO_RESUME_USER_SESSION_0",
"EJPEI0093E: No s'ha pogut crear la clau utilitzada per recuperar la sessi\u00f3 d'usuari. La sessi\u00f3 d'usuari emmagatzemada a la base de dades es passar\u00e0 per alt." },

    { "FWST_CANNOT_GET_KEY_TO_SUSPEND_USER_SESSION_0",
"EJPEI0094E: No s'ha pogut crear la clau utilitzada per suspendre la sessi\u00f3 d'usuari. La sessi\u00f3 d'usuari no es pot suspendre." },

{ "FWST_CANNOT_GET_PORTLET_STATE_MANAGER_1",
"EJPEI0116E: No es pot recuperar el gestor d''estats de portlet de la sol\u00b7licitud de portlet {0}." },

{ "FWST_CANNOT_GET_PORTLET_STATE_MANAGER_CONTROLLER_1",
"EJPEI0115E: No es pot recuperar el controlador de gestor d''estats de portlet de la sol\u00b7licitud d''acci\u00f3 {0}." },

{ "FWST_CANNOT_GET_SINK_2",
"EJPEI0084E: El dissipador de l''usuari {0} no est\u00e0 disponible. Motiu: {1}." },

{ "FWST_CANNOT_GET_SOURCE_2",
"EJPEI0085E: La font per a l''usuari {0} no est\u00e0 disponible. Motiu: {1}." },

{ "FWST_CANNOT_INITIALIZE_ACTION_HANDLING_2",
"EJPEI0128E: No es pot inicialitzar la gesti\u00f3 de portlets per al portlet {0}. Motiu: {1}." },

{ "FWST_CANNOT_INITIALIZE_ACTION_ID_HANDLER_3",
"EJPEI0154E: No s''ha pogut inicialitzar el gestor d''ID d''acci\u00f3 {0} correctament per a la sol\u00b7licitud {1} especificada i el mapa de particions d''estat {2} especificat." },

{ "FWST_CANNOT_INITIALIZE_LEGACY_INFORMATION_PROVIDER_2",
"EJPEI0122E: No es pot instanciar el prove\u00efdor d''informaci\u00f3 din\u00e0mica (her\u00e8ncia) {0}. Motiu: {1}." },

{ "FWST_CANNOT_INSTANTIATE_ACCESSOR_1",
"EJPEI0074E: L''objecte usuari sol\u00b7licitat {0} no s''ha pogut instanciar." },

{ "FWST_CANNOT_INSTANTIATE_OUTPUT_MEDIATOR_1",
"EJPEI0139E: La f\u00e0brica de mediadors de sortida {0} no ha pogut instanciar/inicialitzar el mediador de sortida sol\u00b7licitat." },

{ "FWST_CANNOT_INSTANTIATE_URL_FACTORY_1",
"EJPEI0157E: No es pot instanciar la f\u00e0brica d''URL {0}." },

{ "FWST_CANNOT_INTERPRET_CODEC_3",
"EJPEI0073E: El mediador d''entrada {1} no ha pogut interceptar el c\u00f2dec {0} per a la sol\u00b7licitud {2}." },

{ "FWST_CANNOT_INTERPRET_STATE_2",
"EJPEI0152E: El mediador d''entrada {0} no ha pogut interpretar la informaci\u00f3 d''estat de navegaci\u00f3 recuperada de l''adre\u00e7a URL. Informaci\u00f3 d''estat: {1}" },

{ "FWST_CANNOT_ITERATE_LIST_MODEL_1",
"EJPEI0135E: No es pot iterar segons el model de llista especificat. Motiu: {0}." },

{ "FWST_CANNOT_LOAD_PAGES_1",
"EJPEI0104E: No s''han pogut carregar p\u00e0gines de portal durant la fase {0}." },

{ "FWST_CANNOT_MERGE_PARAMETERS_2",
"EJPEI0131E: No es poden fusionar els par\u00e0metres de sol\u00b7licitud amb els par\u00e0metres de representaci\u00f3 del portlet {0}. Motiu: {1}." },

{ "FWST_CANNOT_OBTAIN_LABEL_SELECTION_ACCESSOR_FACTORY_0",
"EJPEI0108E: No es pot obtenir una f\u00e0brica d'objectes d'usuari de selecci\u00f3 d'etiquetes." },

{ "FWST_CANNOT_OBTAIN_SELECTION_ACCESSOR_FACTORY_0",
"EJPEI0107E: No es pot obtenir una f\u00e0brica d'objectes usuari de selecci\u00f3." },

{ "FWST_CANNOT_PERFORM_RENDERING_1",
"EJPEI0105E: S''ha produ\u00eft un error durant la representaci\u00f3 a la fase {0}." },

{ "FWST_CANNOT_PERFORM_SESSION_VALIDATION_1",
"EJPEI0103E: No s''ha pogut realitzar la validaci\u00f3 de sessi\u00f3 durant la fase {0}." },

{ "FWST_CANNOT_PREPROCESS_STATE_0",
"EJPEI0160E: S'ha produ\u00eft un error en processar la informaci\u00f3 d'estat de descodificaci\u00f3." },

{ "FWST_CANNOT_RECEIVE_PORTLET_MODE_1",
"EJPEI0142W: El mode de portlet no es pot eliminar de la pila de modes de portlet. Motiu: {0}" },

{ "FWST_CANNOT_RECEIVE_WINDOW_STATE_1",
"EJPEI0141W: L''estat de finestra no es pot eliminar de la pila d''estats de finestra. Motiu: {0}" },

    { "FWST_CANNOT_RESUME_USER_SESSION_1",
"EJPEI0095E: La sessi\u00f3 d''usuari no s''ha pogut reprendre. Motiu: {0}." },

{ "FWST_CANNOT_RETRIEVE_URL_2",
"EJPEI0072E: El mediador d''entrada {1} no ha pogut recuperar l''adre\u00e7a URL per a la sol\u00b7licitud {0}." },

{ "FWST_CANNOT_SERIALIZE_ACTION_RESULT_3",
"EJPEI0111E: No es pot serialitzar el model de document d''estat {1} que representa el resultat de l''acci\u00f3 {0}. Motiu: {2}" },

{ "FWST_CANNOT_SET_PORTLET_MODE_HISTORY_1",
"EJPEI0144W: L''historial de modes de portlet no es pot definir. Motiu: {0}" },

{ "FWST_CANNOT_SET_REDIRECT_1",
"EJPEI0081E: No s''ha pogut iniciar el readre\u00e7ament: {0}." },

{ "FWST_CANNOT_SET_REMOTE_CACHE_INFO_1",
"EJPEI0106E: No s''ha pogut definir l''objecte d''informaci\u00f3 de mem\u00f2ria cau remota durant la fase {0}." },

{ "FWST_CANNOT_SET_WINDOW_STATE_HISTORY_1",
"EJPEI0143W: L''historial d''estats de finestra no es pot definir. Motiu: {0}" },

{ "FWST_CANNOT_STORE_STATE_IN_SESSION_1",
"EJPEI0090E: L''estat no s''ha pogut emmagatzemar a la sessi\u00f3. Motiu: {0}." },

{ "FWST_CANNOT_SUSPEND_USER_SESSION_1",
"EJPEI0096E: La sessi\u00f3 d''usuari no s''ha pogut suspendre. Motiu: {0}." },

{ "FWST_CANNOT_SUSPEND_USER_SESSION_4",
"EJPEI0082E: La sessi\u00f3 de l''usuari {0} per a l''etiquetatge {1} no s''ha pogut suspendre. El valor que cal suspendre \u00e9s: {2}. Motiu: {3}." },

{ "FWST_CANNOT_VALIDATE_ACTION_ID_2",
"EJPEI0155E: El gestor d''ID d''acci\u00f3 {0} no ha pogut validar l''identificador d''acci\u00f3 {1}." },

    { "FWST_CONFIG_CONFIGURED_CLASS_NOT_FOUND_0",
"EJPEI0017E: No s'ha trobat la classe configurada." },

{ "FWST_CONFIG_INSTANTIATION_FAILED_0",
"EJPEI0016E: L'objecte sol\u00b7licitat no s'ha pogut instanciar." },

{ "FWST_CONFIG_INVALID_CLASS_3",
"EJPEI0015E: El nom de classe {1} especificat per a la propietat {0} al fitxer de propietats {2} no s''ha pogut instanciar." },

{ "FWST_CONFIG_INVALID_TYPE_2",
"EJPEI0014E: L''objecte configurat {0} no admet el tipus sol\u00b7licitat {1}." },

    { "FWST_DOM_DELTA_DELTA_ILLEGAL_INDEX_4",
"EJPEI0025E: L''\u00edndex fill {0} de la llista de fills {2} del node {1} no est\u00e0 perm\u00e8s. El model de document que l''entrada delta intenta emplenar \u00e9s {3}." },

{ "FWST_DOM_DELTA_DELTA_ILLEGAL_INT_TOKEN_2",
"EJPEI0024E: El flux de testimonis int no es pot descodificar des de la cadena de dades {0}. El model de document que l''entrada delta intenta emplenar \u00e9s {1}." },

{ "FWST_DOM_DELTA_DELTA_ILLEGAL_START_NODE_3",
"EJPEI0023E: El node amb l''identificador {1} del flux d''entrada init no s''ha pogut resoldre en un node ral al model de document {2} perqu\u00e8 la informaci\u00f3 de mapatge necess\u00e0ria no est\u00e0 disponible (mapatges disponibles {0})." },

{ "FWST_DOM_DELTA_DELTA_ILLEGAL_VERB_2",
"EJPEI0022E: El verb {0} no s''ha reconegut. El model de document que l''entrada delta intenta emplenar \u00e9s {1}." },

{ "FWST_DOM_DELTA_DELTA_ILLEGAL_VERB_TOKEN_2",
"EJPEI0021E: El flux de testimonis de verb no es pot descodificar des de la cadena de dades {0}. El model de document que l''entrada delta intenta emplenar \u00e9s {1}." },

{ "FWST_DOM_DELTA_DELTA_INDEX_OUT_OF_SYNC_3",
"EJPEI0020E: L''\u00edndex de node descodificat {1} no coincideix amb l''\u00edndex esperat {0}. El model de document que l''entrada delta intenta emplenar \u00e9s {2}." },

{ "FWST_DOM_DELTA_DELTA_MISSING_TOKEN_1",
"EJPEI0019E: El flux de testimonis no inclou prou testimonis. El model de document que l''entrada delta intenta emplenar \u00e9s {0}." },

{ "FWST_DOM_DELTA_DELTA_NODE_IS_NOT_CHILD_3",
"EJPEI0018E: El node {0} no \u00e9s un fill del pare {1} com s''exigeix. El model de document que l''entrada delta intenta emplenar \u00e9s {2}." },

{ "FWST_DOM_MEDIATORS_S_A_X_MERGE_0",
"EJPEI0027E: S'ha produ\u00eft un error en fusionar l'estat base i el delta." },

{ "FWST_DOM_MEDIATORS_UNKNOWN_POLICY_1",
"EJPEI0026E: La norma de fusi\u00f3 {0} \u00e9s desconeguda." },

{ "FWST_DOM_PARSERS_S_A_X_SELECTOR_0",
"EJPEI0029E: S'ha produ\u00eft un error en analitzar una expressi\u00f3 de cam\u00ed." },

{ "FWST_DOM_PARSERS_UNKNOWN_SYNTAX_1",
"EJPEI0028E: El testimoni de missatge {0} \u00e9s desconegut." },

{ "FWST_DOM_SELECTORS_EMPTY_SUBSTITUTE_1",
"EJPEI0033E: L''expressi\u00f3 de cam\u00ed {0} no s''ha pogut analitzar perqu\u00e8 inclou substitucions no resoltes." },

    { "FWST_DOM_SELECTORS_NO_TOKEN_1",
"EJPEI0032E: L''expressi\u00f3 de cam\u00ed {0} no inclou testimonis que es puguin analitzar." },

{ "FWST_DOM_SELECTORS_TOO_MANY_TOKENS_2",
"EJPEI0031E: L''expressi\u00f3 de cam\u00ed {0} inclou massa testimonis (s''han detectat {1} testimonis)." },

{ "FWST_DOM_SELECTORS_UNSUPPORTED_SYNTAX_2",
"EJPEI0030E: Error de sintaxi: el testimoni {0} de l''expressi\u00f3 de cam\u00ed {1} no s''admet." },

{ "FWST_ERROR_DYNAMIC_INFORMATION_PROVIDER_1",
"EJPEI0138E: S''ha produ\u00eft una excepci\u00f3 al prove\u00efdor d''informaci\u00f3 din\u00e0mica {0}." },

    { "FWST_GZIP_CORRUPT_TRAILER_2",
"EJPEI0120E: El valor de CRC llegit del flux d''entrada GZIP ({0}) no coincideix amb el valor de CRC calculat ({1})." },

    { "FWST_ICON_NOT_FOUND_1",
"EJPEI0086E: No s''ha trobat la icona {0}." },

{ "FWST_IGNORE_SUSPEND_ERROR_1",
"EJPEI0083E: La sessi\u00f3 d''usuari no s''ha pogut emmagatzemar. L''error seg\u00fcent es passar\u00e0 per alt: {0}." },

    { "FWST_INPUTMEDIATORS_CODEC_ALREADY_KNOWN_2",
"EJPEI0035E: El c\u00f2dec amb l''identificador {0} ja existeix al mapador de c\u00f2decs {1}." },

{ "FWST_INPUTMEDIATORS_TOKENIZER_ALREADY_KNOWN_3",
"EJPEI0079E: El c\u00f2dec amb l''identificador {0} ja estava registrat amb el creador de testimonis {1}. El creador de testimonis nou {2} no es pot registrar amb el mateix c\u00f2dec." },

{ "FWST_INPUTMEDIATORS_UNKNOWN_CODEC_2",
"EJPEI0034E: El c\u00f2dec sol\u00b7licitat amb l''identificador {0} \u00e9s desconegut per al mapador de c\u00f2decs {1}." },

{ "FWST_INPUT_MEDIATOR_1",
"EJPEI0071E: S''ha produ\u00eft un error al mediador d''entrada {0}." },

{ "FWST_INPUT_MEDIATOR_S_A_X_1",
"EJPEI0070E: S''ha produ\u00eft una excepci\u00f3 SAXException al mediador d''entrada {0}." },

{ "FWST_INSTANTIATION_1",
"EJPEI0121E: S''ha produ\u00eft un error en instanciar un objecte de classe {0}." },

{ "FWST_INVALID_ACTION_ID_2",
"EJPEI0114E: L''identificador d''acci\u00f3 {0} detectat pel gestor d''accions {1} no \u00e9s v\u00e0lid." },

{ "FWST_INVALID_CONSTANT_1",
"EJPEI0069E: La constant {0} no \u00e9s v\u00e0lida." },

{ "FWST_INVALID_PROPERTY_2",
"EJPEI0068E: El valor de propietat per a la clau {0} especificat al joc de propietats {1} no \u00e9s v\u00e0lid." },

{ "FWST_INVALID_RESOURCE_TYPE_1",
"EJPEI0087E: El tipus de recurs {0} no \u00e9s v\u00e0lid." },

{ "FWST_IO_DECODING_ERROR_1",
"EJPEI0150E: S''ha produ\u00eft una excepci\u00f3 d''E/S en la descodificaci\u00f3. Informaci\u00f3 que no s''ha pogut descodificar: {0}" },

    { "FWST_KEYMANAGER_CANNOT_CREATE_KEY_0",
"EJPEI0036E: El gestor de claus no ha pogut crear la clau sol\u00b7licitada." },

{ "FWST_MISSING_PROPERTY_2",
"EJPEI0067E: Falta la propietat amb la clau {0} al joc de propietats {1}." },

{ "FWST_MISSING_SELECTION_0",
"EJPEI0092E: No s'ha fet cap selecci\u00f3." },

{ "FWST_MISSING_UNIQUE_NAME_0",
"EJPEI0159E: El nom exclusiu indicat \u00e9s nul." },

{ "FWST_NO_CODEC_IN_URL_2",
"EJPEI0066E: El mediador d''entrada {1} no ha pogut recuperar informaci\u00f3 de c\u00f2dec necess\u00e0ria per descodificar l''adre\u00e7a URL {0}." },

{ "FWST_OUTPUT_MEDIATOR_EXCEPTION_1",
"EJPEI0161E: S''ha produ\u00eft un error al mediador de sortida {0}." },

{ "FWST_OUTPUT_MEDIATOR_S_A_X_1",
"EJPEI0065E: S''ha produ\u00eft una excepci\u00f3 SAXException al mediador de sortida {0}." },

    { "FWST_PARSERS_MISSING_CHARACTER_ENCODING_1",
"EJPEI0043E: No s''ha trobat informaci\u00f3 de codificaci\u00f3 de car\u00e0cters a la sol\u00b7licitud {0}." },

{ "FWST_PARSERS_MISSING_CONTENT_TYPE_1",
"EJPEI0042E: No s''ha trobat informaci\u00f3 del tipus de contingut a la sol\u00b7licitud {0}." },

{ "FWST_PARSERS_MISSING_LOCALE_1",
"EJPEI0041E: No s''ha trobat informaci\u00f3 de l''entorn local a la sol\u00b7licitud {0}." },

    { "FWST_PARSERS_MISSING_SERVER_DATA_1",
"EJPEI0040E: No s''ha trobat informaci\u00f3 de dades de servidor a la sol\u00b7licitud {0}." },

{ "FWST_PARSERS_MISSING_USER_PRINCIPAL_1",
"EJPEI0039E: No s''ha trobat informaci\u00f3 del principal d''usuari a la sol\u00b7licitud {0}." },

{ "FWST_PARSERS_NO_MAPPING_AVAILABLE_4",
"EJPEI0054E: El mapador de noms intern {3} no ha trobat el mapatge de noms necessari per a l''element (nom qualificat = {2}, nom local = {1}, URI d''espai de nom = {0})." },

{ "FWST_PARSERS_S_A_X_INVALID_ATTRIBUTE_VALUE_2",
"EJPEI0038E: El valor de l''atribut detectat {1} de l''element {0} no \u00e9s v\u00e0lid." },

{ "FWST_PARSERS_S_A_X_MISSING_ATTRIBUTE_2",
"EJPEI0037E: L''element analitzat {0} no t\u00e9 l''atribut obligatori {1}." },

    { "FWST_PHASE_EXECUTION_ERROR_1",
"EJPEI0080E: S''ha detectat un error al proc\u00e9s de representaci\u00f3: {0}." },

{ "FWST_PHASE_EXECUTION_EXCEPTION_1",
"EJPEI0078E: S''ha produ\u00eft un error en executar la fase de proc\u00e9s {0}." },

{ "FWST_PORTLET_STATE_MANAGER_SERVICE_INIT_1",
"EJPEI0117E: El gestor d''estats de portlet no es pot inicialitzar des de les prefer\u00e8ncies seg\u00fcents: {0}." },

{ "FWST_PRE_PROCESSOR_1",
"EJPEI0064E: S''ha detectat un error al preprocessador {0}." },

    { "FWST_RESOURCE_NOT_FOUND_1",
"EJPEI0088E: No s''ha trobat el recurs {0}." },

    { "FWST_STATE_0",
"EJPEI0146E: S'ha produ\u00eft una excepci\u00f3 d'estat general." },

{ "FWST_STATE_MANAGER_0",
"EJPEI0063E: S'ha produ\u00eft un error al gestor d'estats." },

{ "FWST_STORAGE_DOCUMENT_NOT_IN_SESSION_2",
"EJPEI0044E: No s''ha trobat el document d''estat a la sessi\u00f3 {1}. S''esperava que estigu\u00e9s emmagatzemat amb la clau {0}." },

    { "FWST_SUSPEND_ERROR_XSLT_FILE_NOT_FOUND_1",
"EJPEI0119E: No s''ha trobat el fitxer xslt {0} especificat. La sessi\u00f3 d''usuari no se suspendr\u00e0." },

{ "FWST_SUSPEND_WITH_NEW_STATE_0",
"EJPEI0091E: No s'ha trobat l'estat a la sol\u00b7licitud actual. S'ha utilitzat un altre estat." },

    { "FWST_UNKNOWN_ACCESSOR_TYPE_1",
"EJPEI0062E: El tipus d''objecte usuari {0} \u00e9s desconegut al registre d''objectes usuari." },

{ "FWST_UNKNOWN_CODEC_ID_1",
"EJPEI0151E: La informaci\u00f3 d''URL que representa el c\u00f2dec \u00e9s desconeguda. Per tant, no es pot utilitzar per descodificar l''adre\u00e7a URL. C\u00f2dec desconegut: {0}" },

{ "FWST_UNKNOWN_NAME_MAPPER_2",
"EJPEI0153E: La f\u00e0brica de mapadors de noms {0} no ha pogut mapar l''ID d''objecte {1} amb un mapador de noms. L''ID \u00e9s desconegut." },

{ "FWST_UNKNOWN_UNIQUE_NAME_1",
"EJPEI0158E: No es reconeix el nom exclusiu {0} i no es pot mapar amb un ID d''objecte." },

{ "FWST_USE_EMERGENCY_MEDIATOR_0",
"EJPEI0140W: El mediador d'entrada per defecte no es pot utilitzar. Utilitzeu en lloc d'aquest mediador, el mediador d'entrada d'emerg\u00e8ncia." },

{ "FWST_USR_SUS_RES_SERVICE_NOT_AVAILABLE_0",
"EJPEI0145W: El servei de suspensi\u00f3 i represa d'usuari no est\u00e0 disponible. No es pot emmagatzemar cap sessi\u00f3 d'usuari." },

{ "FWST_UTILS_POOL_OBJECT_INSTANTIATION_1",
"EJPEI0046E: S''ha produ\u00eft una excepci\u00f3 a la bateria d''objectes {0} en instanciar l''objecte." },

{ "FWST_UTILS_POOL_OBJECT_INSTANTIATION_ACCESS_1",
"EJPEI0047E: S''ha produ\u00eft una excepci\u00f3 d''acc\u00e9s no perm\u00e8s a la bateria d''objectes {0} en instanciar l''objecte." },

{ "FWST_UTILS_POOL_OBJECT_NOT_FROM_POOL_2",
"EJPEI0045E: L''objecte {0} no s''ha obtingut de la bateria d''objectes {1}." },

{ "FWST_VIRTUAL_PORTAL_ALREADY_ASSIGNED_3",
"EJPEI0118E: L''ID {0} del portal virtual de la sol\u00b7licitud no es pot assignar dues vegades. L''ID {1} ja s''ha assignat amb la sol\u00b7licitud {2}." },

    { "FWST_XML_S_A_X_I_O_0",
"EJPEI0049E: S'ha produ\u00eft una excepci\u00f3 SAXIOException." },

{ "FWST_XML_S_A_X_NO_TOKENS_0",
"EJPEI0048E: No s'ha rebut cap testimoni per analitzar-lo." },

};

}
