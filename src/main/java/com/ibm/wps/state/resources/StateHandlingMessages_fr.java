package com.ibm.wps.state.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds this class through its _fr suffix when it is asked for the
 * StateHandlingMessages base name with a French locale, and it creates the class with the implicit
 * public no-argument constructor, so any added constructor must keep a public no-argument form. A
 * key that is missing here is looked up in the parent bundle chain, normally the base bundle
 * without a suffix, so a new key should be added there as well. Texts with placeholders write
 * apostrophes doubled, as in L''ID, because java.text.MessageFormat reads a lone apostrophe as the
 * start of quoted text and would then print {0} literally instead of replacing it. Texts without
 * placeholders, such as the _0 keys, mostly keep a single apostrophe, as in s'est, so keep this
 * split when editing.
 */
public class StateHandlingMessages_fr extends ListResourceBundle
{

    /* ---------- ListResourceBundle implementation ---------- */

    /** Gets the content of this ListResourceBundle. */
    @Override
    public Object[][] getContents()
    {
        // Returns the shared static two-column table itself, each row being a String key followed
        // by its French template. ListResourceBundle calls this method when it builds its internal
        // key map on the first lookup, so getString and getObject are served from that map and not
        // from repeated scans of this array. A lookup such as getString("FWST_ICON_NOT_FOUND_1")
        // therefore yields the raw template with {0} still in place, and the caller fills it in,
        // for example by passing the icon name to MessageFormat.
        return resources;
    }

    /* ---------- Resources ---------- */

    private static final Object[][] resources =
    {

    // --- Accessors.
            {
                "FWST_ACCESSORS_COLLECTIONS_INVALID_OBJECT_0",
                "EJPEI0002E: La collection contient un objet non valide." },
            {
                "FWST_ACCESSORS_COLLECTIONS_INVALID_OBJECT_I_D_MAPPING_3",
                "EJPEI0001E: Erreur dans le chargeur de collection {2} : le noeud {0} du mod\u00e8le {1} contient une valeur non valide." },
            {
                    "FWST_ACCESSORS_COLLECTIONS_INVALID_PORTLET_MODE_MAPPING_3",
                    "EJPEI0163E: Erreur dans le chargeur de collection {2} : le noeud {0} du mod\u00e8le {1} contient une valeur non valide." },
            {
                "FWST_ACCESSORS_COLLECTIONS_ILLEGAL_NODE_0",
                "EJPEI0003E: Valeur de noeud incorrecte d\u00e9tect\u00e9e." },
            {
                "FWST_ACCESSORS_COLLECTIONS_MISSING_ATTRIBUTE_4",
                "EJPEI0000E: Erreur dans le chargeur de collection {3} : attribut {0} de noeud {1} manquant dans le mod\u00e8le de document {2}." },
            {
                "FWST_ACCESSORS_ACTION_ENGINE_CANNOT_INSTANTIATE_COMMAND_2",
                "EJPEI0053E: L''ID d''acc\u00e8s {0} n''a pas pu instancier la commande du moteur {1}." },
            {
                "FWST_ACCESSORS_ACTION_ENGINE_INVALID_DIRECTION_2",
                "EJPEI0052E: Impossible de convertir la cha\u00eene de direction {0} d\u00e9tect\u00e9e par l''ID d''acc\u00e8s {1} en direction." },
            {
                "FWST_ACCESSORS_INVALID_LABEL_SELECTION_2",
                "EJPEI0013E: L''ID d''acc\u00e8s {0} n''a pas pu mapper l''identificateur du libell\u00e9 {1}." },
            {
                "FWST_ACCESSORS_ACTION_ENGINE_INVALID_LAYOUT_MODEL_ID_2",
                "EJPEI0051E: Impossible de convertir l''identificateur du mod\u00e8le de pr\u00e9sentation {0} d\u00e9tect\u00e9 par l''ID d''acc\u00e8s {1} en ID objet." },
            {
                "FWST_ACCESSORS_ACTION_ENGINE_INVALID_PORTLET_ID_2",
                "EJPEI0050E: Impossible de convertir l''identificateur de portlet {0} d\u00e9tect\u00e9 par l''ID d''acc\u00e8s {1} en ID objet." },
            {
                "FWST_ACCESSORS_MAPPERS_INVALID_STRING_REPRESENTATION_2",
                "EJPEI0004E: La cha\u00eene {0} n''a pas pu \u00eatre convertie en type {1}." },
            {
                "FWST_ACCESSORS_LABEL_SELECTION_INVALID_2",
                "EJPEI0057E: L''ID d''acc\u00e8s {0} n''a pas pu mapper l''identificateur du libell\u00e9 {1}." },
            {
                "FWST_ACCESSORS_PORTLET_NAME_INVALID_1",
                "EJPEI0012E: Le nom du param\u00e8tre de restitution {0} n''est pas valide." },
            {
                "FWST_ACCESSORS_PORTLET_NAME_IS_NULL_0",
                "EJPEI0011E: Au moins un des param\u00e8tres de restitution transmis a une cl\u00e9 nulle." },
            {
                "FWST_ACCESSORS_PORTLET_PORTLET_MODE_IS_NULL_0",
                "EJPEI0010E: Impossible d'ex\u00e9cuter le changement de mode de portlet demand\u00e9 car le mode de portlet cible a la valeur NULL." },
            {
                "FWST_ACCESSORS_PORTLET_PORTLET_MODE_NOT_ALLOWED_2",
                "EJPEI0009E: Impossible d''ex\u00e9cuter le changement de mode de portlet {1} demand\u00e9 dans la port\u00e9e de la demande de portlet {0}." },
            {
                "FWST_ACCESSORS_PORTLET_PORTLET_TARGET_ACCESSOR_1",
                "EJPEI0008E: Une erreur s''est produite dans l''ID d''acc\u00e8s cible du portlet {0}." },
            {
                "FWST_ACCESSORS_PORTLET_VALUE_IS_NULL_1",
                "EJPEI0007E: Le param\u00e8tre de restitution transmis {0} a la valeur NULL." },
            {
                "FWST_ACCESSORS_PORTLET_WINDOW_STATE_IS_NULL_0",
                "EJPEI0006E: Impossible d'ex\u00e9cuter le changement d'\u00e9tat de la fen\u00eatre demand\u00e9 \u00e9tant donn\u00e9 que l'\u00e9tat de la fen\u00eatre cible a la valeur NULL." },
            {
                "FWST_ACCESSORS_PORTLET_WINDOW_STATE_NOT_ALLOWED_2",
                "EJPEI0005E: Impossible d''ex\u00e9cuter le changement d''\u00e9tat de la fen\u00eatre {1} requis dans la port\u00e9e de la demande de portlet {0}." },
            {
                "FWST_ACCESSORS_INVALID_PORTLET_ID_2",
                "EJPEI0061E: Impossible de convertir l''identificateur de portlet {0} d\u00e9tect\u00e9 par l''ID d''acc\u00e8s {1} en ID objet." },
            {
                "FWST_ACCESSORS_INVALID_PORTLET_MODE_2",
                "EJPEI0060E: Impossible de convertir le nom de mode du portlet {0} d\u00e9tect\u00e9 par l''ID d''acc\u00e8s {1} en mode de portlet." },
            {
                "FWST_ACCESSORS_INVALID_SELECTION_NODE_ID_2",
                "EJPEI0059E: Impossible de convertir l''identificateur de s\u00e9lection {0} d\u00e9tect\u00e9 par l''ID d''acc\u00e8s {1} en ID objet." },
            {
                "FWST_ACCESSORS_INVALID_THEME_ID_2",
                "EJPEI0077E: Impossible de convertir l''identificateur de th\u00e8me {0} d\u00e9tect\u00e9 par l''ID d''acc\u00e8s {1} en ID objet." },
            {
                "FWST_ACCESSORS_INVALID_WINDOW_STATE_2",
                "EJPEI0058E: Impossible de convertir le nom d''\u00e9tat de la fen\u00eatre {0} d\u00e9tect\u00e9 par l''ID d''acc\u00e8s {1} en \u00e9tat de fen\u00eatre." },
            {
                "FWST_ACCESSORS_STATE_NOT_WRITEABLE_2",
                "EJPEI0055E: Le cadre de l''\u00e9tat {0} disponible dans la port\u00e9e de la demande {1} n''est pas inscriptible." },
            {
                "FWST_ACCESSORS_STATE_ATTRIBUTE_NOT_IN_REQUEST_2",
                "EJPEI0056E: Impossible de d\u00e9tecter l''attribut {0} dans la demande {1}." },

            {
                "FWST_CANNOT_INSTANTIATE_ACCESSOR_1",
                "EJPEI0074E: Impossible d''instancier l''ID d''acc\u00e8s demand\u00e9 {0}." },

    // --- DOM.

            {
                "FWST_DOM_DELTA_DELTA_ILLEGAL_INDEX_4",
                "EJPEI0025E: L''index enfant {0} de la liste d''enfants {2} du noeud {1} n''est pas conforme. Le mod\u00e8le de document que l''entr\u00e9e delta essaie de remplir est {3}." },
            {
                "FWST_DOM_DELTA_DELTA_ILLEGAL_INT_TOKEN_2",
                "EJPEI0024E: Impossible de d\u00e9coder le flux de jetons int depuis la cha\u00eene de donn\u00e9es {0}. Le mod\u00e8le de document que l''entr\u00e9e delta essaie de remplir est {1}." },
            {
                "FWST_DOM_DELTA_DELTA_ILLEGAL_START_NODE_3",
                "EJPEI0023E: Le noeud avec l''identificateur {1} dans le flot d''entr\u00e9e int n''a pas pu \u00eatre converti en noeud r\u00e9el dans le mod\u00e8le de document {2} car les informations n\u00e9cessaires concernant le mappage ne sont pas disponibles (mappages disponibles : {0})." },
            {
                "FWST_DOM_DELTA_DELTA_ILLEGAL_VERB_2",
                "EJPEI0022E: Impossible d''identifier l''instruction {0}. Le mod\u00e8le de document que l''entr\u00e9e delta essaie de remplir est {1}." },
            {
                "FWST_DOM_DELTA_DELTA_ILLEGAL_VERB_TOKEN_2",
                "EJPEI0021E: Impossible de d\u00e9coder le flux de jetons de la commande depuis la cha\u00eene de donn\u00e9es {0}. Le mod\u00e8le de document que l''entr\u00e9e delta essaie de remplir est {1}." },
            {
                "FWST_DOM_DELTA_DELTA_INDEX_OUT_OF_SYNC_3",
                "EJPEI0020E: L''index du noeud d\u00e9cod\u00e9 {1} ne correspond pas \u00e0 l''index pr\u00e9vu {0}. Le mod\u00e8le de document que l''entr\u00e9e delta essaie de remplir est {2}." },
            {
                "FWST_DOM_DELTA_DELTA_MISSING_TOKEN_1",
                "EJPEI0019E: Le flux de jetons ne contient pas assez de jetons. Le mod\u00e8le de document que l''entr\u00e9e delta essaie de remplir est {0}." },
            {
                "FWST_DOM_DELTA_DELTA_NODE_IS_NOT_CHILD_3",
                "EJPEI0018E: Le noeud {0} n''est pas un enfant du parent demand\u00e9 {1}. Le mod\u00e8le de document que l''entr\u00e9e delta essaie de remplir est {2}." },
            {
                "FWST_DOM_MEDIATORS_S_A_X_MERGE_0",
                "EJPEI0027E: Une erreur s'est produite pendant la fusion de la base et de l'\u00e9tat delta." },
            {
                "FWST_DOM_MEDIATORS_UNKNOWN_POLICY_1",
                "EJPEI0026E: Les r\u00e8gles de fusion {0} sont inconnues." },
            {
                "FWST_DOM_PARSERS_S_A_X_SELECTOR_0",
                "EJPEI0029E: Une erreur s'est produite lors de l'analyse syntaxique de l'expression d'un chemin." },
            {
                "FWST_DOM_PARSERS_UNKNOWN_SYNTAX_1",
                "EJPEI0028E: Le jeton de message {0} est inconnu." },
            {
                "FWST_DOM_SELECTORS_EMPTY_SUBSTITUTE_1",
                "EJPEI0033E: Impossible de traiter l''expression du chemin {0} car il contient des substitutions non converties." },
            {
                "FWST_DOM_SELECTORS_NO_TOKEN_1",
                "EJPEI0032E: L''expression du chemin {0} ne contient aucun jeton pouvant \u00eatre analys\u00e9." },
            {
                "FWST_DOM_SELECTORS_TOO_MANY_TOKENS_2",
                "EJPEI0031E: L''expression du chemin {0} contient trop de jetons ({1} jetons d\u00e9tect\u00e9s)." },
            {
                "FWST_DOM_SELECTORS_UNSUPPORTED_SYNTAX_2",
                "EJPEI0030E: Erreur de syntaxe : le jeton {0} de l''expression du chemin {1} n''est pas pris en charge." },

    // --- Input mediators.

            {
                "FWST_INPUTMEDIATORS_CODEC_ALREADY_KNOWN_2",
                "EJPEI0035E: Le codec avec l''identificateur {0} existe d\u00e9j\u00e0 dans le mappeur de codec {1}." },
            {
                "FWST_INPUTMEDIATORS_TOKENIZER_ALREADY_KNOWN_3",
                "EJPEI0079E: Le codec comportant l''identificateur {0} a d\u00e9j\u00e0 \u00e9t\u00e9 connect\u00e9 au marqueur s\u00e9mantique {1}. Le nouveau marqueur s\u00e9mantique {2} ne peut pas \u00eatre connect\u00e9 au m\u00eame codec." },
            {
                "FWST_INPUTMEDIATORS_UNKNOWN_CODEC_2",
                "EJPEI0034E: Le codec demand\u00e9 avec l''identificateur {0} est inconnu pour le mappeur de codec {1}." },

    // --- Generic core components.

            {
                "FWST_KEYMANAGER_CANNOT_CREATE_KEY_0",
                "EJPEI0036E: Le gestionnaire de cl\u00e9s n'a pas pu cr\u00e9er la cl\u00e9 demand\u00e9e." },

    // --- Parsers.

            {
                "FWST_PARSERS_MISSING_CHARACTER_ENCODING_1",
                "EJPEI0043E: Impossible de trouver les informations relatives au codage des caract\u00e8res dans la demande {0}." },
            {
                "FWST_PARSERS_MISSING_CONTENT_TYPE_1",
                "EJPEI0042E: Impossible de trouver les informations relatives au type du contenu dans la demande {0}." },
            {
                "FWST_PARSERS_MISSING_LOCALE_1",
                "EJPEI0041E: Impossible de trouver les informations relatives \u00e0 l''environnement local dans la demande {0}." },
            {
                "FWST_PARSERS_MISSING_SERVER_DATA_1",
                "EJPEI0040E: Impossible de trouver les informations relatives aux donn\u00e9es du serveur dans la demande {0}." },
            {
                "FWST_PARSERS_MISSING_USER_PRINCIPAL_1",
                "EJPEI0039E: Impossible de trouver les informations principales concernant l''utilisateur dans la demande {0}." },
            {
                "FWST_PARSERS_NO_MAPPING_AVAILABLE_4",
                "EJPEI0054E: Le mappeur de nom interne {3} n''a pas pu trouver la correspondance de noms demand\u00e9e pour l''\u00e9l\u00e9ment (nom qualifi\u00e9 {2}, nom local = {1}, espace de nom URI = {0})." },
            {
                "FWST_PARSERS_S_A_X_INVALID_ATTRIBUTE_VALUE_2",
                "EJPEI0038E: La valeur de l''attribut d\u00e9tect\u00e9 {1} de l''\u00e9l\u00e9ment {0} n''est pas valide." },
            {
                "FWST_PARSERS_S_A_X_MISSING_ATTRIBUTE_2",
                "EJPEI0037E: L''\u00e9l\u00e9ment analys\u00e9 {0} n''a pas l''attribut obligatoire {1}." },
            {
                "FWST_STORAGE_DOCUMENT_NOT_IN_SESSION_2",
                "EJPEI0044E: Impossible de trouver le document de l''\u00e9tat dans la session {1}. Il devait \u00eatre stock\u00e9 sous la cl\u00e9 {0}." },
            {
                "FWST_UTILS_POOL_OBJECT_NOT_FROM_POOL_2",
                "EJPEI0045E: L''objet {0} n''a pas \u00e9t\u00e9 extrait du groupe d''objets {1}." },
            {
                "FWST_UTILS_POOL_OBJECT_INSTANTIATION_1",
                "EJPEI0046E: Une exception s''est produite dans le groupe d''objets {0} pendant l''instanciation des objets." },
            {
                "FWST_UTILS_POOL_OBJECT_INSTANTIATION_ACCESS_1",
                "EJPEI0047E: Une exception relative \u00e0 un acc\u00e8s non conforme s''est produite dans le groupe d''objets {0} pendant l''instanciation des objets." },
            {
                "FWST_XML_S_A_X_NO_TOKENS_0",
                "EJPEI0048E: Aucun jeton re\u00e7u en vue de l'analyse syntaxique." },
            {
                "FWST_XML_S_A_X_I_O_0",
                "EJPEI0049E: Une exception (SAXIOException) s'est produite." },

   // --- PHASES.

            {
                "FWST_PHASE_EXECUTION_ERROR_1",
                "EJPEI0080E: Une erreur a \u00e9t\u00e9 d\u00e9tect\u00e9e dans le processus d''affichage : {0}." },
            {
                "FWST_PHASE_EXECUTION_EXCEPTION_1",
                "EJPEI0078E: Une erreur s''est produite lors de l''ex\u00e9cution de la phase de traitement {0}." },

    // --- State FW.

            {
                "FWST_CANNOT_CLONE_DOCUMENT_MODEL_2",
                "EJPEI0076E: Impossible de cloner le mod\u00e8le de document {0} (m\u00e9thode de clonage {1})." },
            {
                "FWST_CANNOT_CREATE_DOCUMENT_0",
                "EJPEI0075E: La fabrique du mod\u00e8le de document n'a pas pu cr\u00e9er un nouveau document d'\u00e9tat." },
            {
                "FWST_CANNOT_CREATE_PORTLET_LAYOUT_WINDOW_2",
                "EJPEI0125E: Impossible de cr\u00e9er la fen\u00eatre de pr\u00e9sentation du portlet pour le portlet {0}. Cause : {1}." },
            {
                "FWST_CANNOT_CREATE_PORTLET_TARGET_URL_2",
                "EJPEI0130E: Impossible de cr\u00e9er l''URL de l''action de portlet pour le portlet {0}. Cause : {1}." },
            {
                "FWST_CANNOT_CREATE_PORTLET_REDIRECT_URL_2",
                "EJPEI0148E: Impossible de cr\u00e9er l''URL de redirection de portlet du portlet {0}. Cause : {1}." },
            {
                "FWST_CANNOT_DECODE_STATE_FROM_STRING_1",
                "EJPEI0149E: Le m\u00e9diateur d''entr\u00e9e {0} n''a pas pu d\u00e9coder les informations sur l''\u00e9tat de navigation extraites \u00e0 partir de l''URL." },
            {
                "FWST_CANNOT_DETERMINE_TARGET_TYPE_2",
                "EJPEI0137E: Le type de cible cod\u00e9 d\u00e9tect\u00e9 par l''ID d''acc\u00e8s de cible du portlet {0} fonctionnant sur le portlet {1} est inconnu. Le renvoi est false." },
            {
                "FWST_CANNOT_EXECUTE_ENGINE_ACTION_3",
                "EJPEI0112E: Impossible d''ex\u00e9cuter l''action moteur {1} avec l''ID = {0}. (Gestionnaire de l''ex\u00e9cution des actions = {2})" },
            {
                "FWST_CANNOT_EXECUTE_ENGINE_ACTIONS_1",
                "EJPEI0098E: Impossible d''ex\u00e9cuter une ou plusieurs actions moteur pendant la phase {0}." },
            {
                "FWST_CANNOT_EXECUTE_LOGIN_ACTION_1",
                "EJPEI0100E: Impossible d''ex\u00e9cuter l''op\u00e9ration de connexion demand\u00e9e pendant la phase {0}." },
            {
                "FWST_CANNOT_EXECUTE_LOGOUT_ACTION_1",
                "EJPEI0101E: Impossible d''ex\u00e9cuter l''op\u00e9ration de d\u00e9connexion demand\u00e9e pendant la phase {0}." },
            {
                "FWST_CANNOT_EXECUTE_PORTLET_ACTION_1",
                "EJPEI0099E: Impossible d''ex\u00e9cuter l''action de portlet demand\u00e9e pendant la phase {0}." },
            {
                "FWST_CANNOT_EXECUTE_PORTLET_ACTION_3",
                "EJPEI0113E: Impossible d''ex\u00e9cuter l''action moteur {1} avec l''ID = {0} effectuant la r\u00e9partition vers le conteneur de portlets. (Gestionnaire de l''ex\u00e9cution des actions = {2})" },
            {
                "FWST_CANNOT_EXECUTE_PORTLET_SHADOW_COMMAND_1",
                "EJPEI0102E: Impossible d''ex\u00e9cuter une ou plusieurs commandes shadow de portlet pendant la phase {0}." },
            {
                "FWST_CANNOT_GET_PORTLET_STATE_MANAGER_CONTROLLER_1",
                "EJPEI0115E: Impossible de r\u00e9cup\u00e9rer le contr\u00f4leur de gestionnaire d''\u00e9tat de portlet depuis la demande d''action {0}." },
            {
                "FWST_CANNOT_GET_PORTLET_STATE_MANAGER_1",
                "EJPEI0116E: Impossible de r\u00e9cup\u00e9rer le gestionnaire d''\u00e9tat de portlet depuis la demande de portlet {0}." },
            {
                "FWST_CANNOT_GET_SINK_2",
                "EJPEI0084E: Le collecteur pr\u00e9vu pour l''utilisateur {0} n''est pas disponible. Motif : {1}" },
            {
                "FWST_CANNOT_GET_SOURCE_2",
                "EJPEI0085E: La source de l''utilisateur {0} n''est pas disponible. Motif : {1}" },
            {
                "FWST_CANNOT_INITIALIZE_ACTION_HANDLING_2",
                "EJPEI0128E: Impossible d''initialiser le descripteur de portlets pour le portlet {0}. Cause : {1}." },
            {
                "FWST_CANNOT_INSTANTIATE_OUTPUT_MEDIATOR_1",
                "EJPEI0139E: La fabrique du m\u00e9diateur de sortie {0} n''a pas pu instancier/initialiser le m\u00e9diateur de sortie demand\u00e9." },
            {
                "FWST_CANNOT_INTERPRET_CODEC_3",
                "EJPEI0073E: Le m\u00e9diateur d''entr\u00e9e {1} n''a pas pu interpr\u00e9ter le codec {0} pour la demande {2}." },
            {
                "FWST_CANNOT_LOAD_PAGES_1",
                "EJPEI0104E: Impossible de charger les pages de portail pendant la phase {0}." },
            {
                "FWST_CANNOT_PERFORM_RENDERING_1",
                "EJPEI0105E: Une erreur s''est produite pendant l''affichage de la phase {0}." },
            {
                "FWST_CANNOT_PERFORM_SESSION_VALIDATION_1",
                "EJPEI0103E: Impossible d''effectuer la validation de la session pendant la phase {0}." },
            {
                "FWST_CANNOT_PREPROCESS_STATE_0",
                "EJPEI0160E: Echec du pr\u00e9traitement d'informations d'\u00e9tat d\u00e9cod\u00e9es." },
            {
                "FWST_CANNOT_SET_REMOTE_CACHE_INFO_1",
                "EJPEI0106E: Impossible de d\u00e9terminer l''objet d''information de cache \u00e0 distance pendant la phase {0}." },
            {
                "FWST_CANNOT_RETRIEVE_URL_2",
                "EJPEI0072E: Le m\u00e9diateur d''entr\u00e9e {1} n''a pas pu r\u00e9cup\u00e9rer l''URL pour la demande {0}." },
            {
                "FWST_CANNOT_SET_REDIRECT_1",
                "EJPEI0081E: Impossible de lancer le r\u00e9acheminement {0}." },
            {
                "FWST_CANNOT_STORE_STATE_IN_SESSION_1",
                "EJPEI0090E: Impossible de stocker l''\u00e9tat dans la session. Cause : {0}." },
            {
                "FWST_CANNOT_SUSPEND_USER_SESSION_1",
                "EJPEI0096E: Impossible de suspendre la session utilisateur. Cause : {0}." },
            {
                "FWST_CANNOT_DETERMINE_AC_USER_CONTEXT_1",
                "EJPEI0097E: Impossible de d\u00e9terminer le contexte utilisateur du contr\u00f4le d''acc\u00e8s pendant la phase {0}." },
            {
                "FWST_CANNOT_DETERMINE_SELECTION_0",
                "EJPEI0109E: Impossible de d\u00e9terminer une s\u00e9lection." },
            {
                "FWST_CANNOT_EXECUTE_ACTION_INTERNAL_ERROR_1",
                "EJPEI0168E: Impossible d''ex\u00e9cuter l''action re\u00e7ue {0} en raison d''une erreur interne." },
            {
                "FWST_CANNOT_EXECUTE_ACTION_INVALID_ACTION_ID_2",
                "EJPEI0169E: Impossible d''ex\u00e9cuter l''action re\u00e7ue {0} en raison de la violation de s\u00e9curit\u00e9. L''ID d''action attribu\u00e9 {1} est incorrect." },
            {
                "FWST_CANNOT_EXECUTE_ACTION_MISSING_ACTION_ID_1",
                "EJPEI0170E: Impossible d''ex\u00e9cuter l''action re\u00e7ue {0} en raison de la violation d''acc\u00e8s. L''URL d''action doit contenir un ID d''action." },
            {
                "FWST_CANNOT_DESERIALIZE_ACTION_RESULT_3",
                "EJPEI0110E: Impossible de convertir le r\u00e9sultat de l''action {1} de l''action {0} de s\u00e9rie en parall\u00e8le. Cause : {2}" },
            {
                "FWST_CANNOT_GET_KEY_TO_RESUME_USER_SESSION_0",
                "EJPEI0093E: Impossible de cr\u00e9er la cl\u00e9 utilis\u00e9e pour r\u00e9cup\u00e9rer la session utilisateur. La session utilisateur stock\u00e9e dans la base de donn\u00e9es est ignor\u00e9e." },
            {
                "FWST_CANNOT_GET_KEY_TO_SUSPEND_USER_SESSION_0",
                "EJPEI0094E: Impossible de cr\u00e9er la cl\u00e9 utilis\u00e9e pour suspendre la session utilisateur. Impossible d'interrompre la session utilisateur." },
            {
                "FWST_CANNOT_OBTAIN_LABEL_SELECTION_ACCESSOR_FACTORY_0",
                "EJPEI0108E: Impossible d'obtenir une fabrique d'ID d'acc\u00e8s de s\u00e9lection du libell\u00e9." },
            {
                "FWST_CANNOT_OBTAIN_SELECTION_ACCESSOR_FACTORY_0",
                "EJPEI0107E: Impossible d'obtenir une fabrique d'ID d'acc\u00e8s de s\u00e9lection." },
            {
                "FWST_CANNOT_RESUME_USER_SESSION_1",
                "EJPEI0095E: Impossible de reprendre la session utilisateur. Cause : {0}." },
            {
                "FWST_CANNOT_SERIALIZE_ACTION_RESULT_3",
                "EJPEI0111E: Impossible de convertir de s\u00e9rie en parall\u00e8le le mod\u00e8le de document d''\u00e9tat {1} repr\u00e9sentant le r\u00e9sultat de l''action {0}. Cause : {2}" },
            {
                "FWST_CANNOT_SUSPEND_USER_SESSION_4",
                "EJPEI0082E: Impossible d''interrompre la session utilisateur de l''utilisateur {0} pour le marquage {1}. La valeur \u00e0 suspendre est {2}. Motif : {3}." },
            {
                "FWST_CANNOT_CREATE_TRANSFORMER_MEDIATOR_2",
                "EJPEI0089E: Impossible de cr\u00e9er le m\u00e9diateur de sortie du transformateur pour le fichier XSL {0}. Cause : {1}." },
            {
                "FWST_CANNOT_CREATE_TRANSFORMER_FOR_RESUME_MEDIATOR_1",
                "EJPEI0147W: Impossible de cr\u00e9er le transformateur du m\u00e9diateur de reprise. Motif : {0}" },
            {
                "FWST_CANNOT_INTERPRET_STATE_2",
                "EJPEI0152E: Le m\u00e9diateur d''entr\u00e9e {0} n''a pas pu interpr\u00e9ter les informations sur l''\u00e9tat de navigation extraites \u00e0 partir de l''URL. Information d''\u00e9tat : {1}" },
            {
                "FWST_CANNOT_ITERATE_LIST_MODEL_1",
                "EJPEI0135E: Impossible d''it\u00e9rer sur le mod\u00e8le de liste indiqu\u00e9. Cause : {0}." },
            {
                "FWST_CANNOT_CONVERT_OBJECT_ID_2",
                "EJPEI0136E: Impossible de convertir l''identificateur {0} en ID objet. Cause : {1}." },
            {
                "FWST_CANNOT_MERGE_PARAMETERS_2",
                "EJPEI0131E: Impossible de fusionner les param\u00e8tres de demande avec les param\u00e8tres d''affichage du portlet {0}. Cause : {1}." },
            {
                "FWST_CANNOT_CREATE_BOOKMARK_URL_1",
                "EJPEI0132E: Impossible de cr\u00e9er une URL de signet indiquant la s\u00e9lection en cours. Cause : {0}." },
            {
                "FWST_CANNOT_CREATE_DELETE_PORTLET_URL_3",
                "EJPEI0133E: Impossible de cr\u00e9er une URL d\u00e9clenchant la commande de portlet de suppression pour le portlet {0} sur la page {1}. Motif : {2}." },
            {
                "FWST_CANNOT_CREATE_MOVE_PORTLET_URL_3",
                "EJPEI0134E: Impossible de cr\u00e9er une URL d\u00e9clenchant la commande de portlet de d\u00e9placement pour le portlet {0} sur la page {1}. Motif : {2}." },
            {
                "FWST_CANNOT_ACCESS_PORTLET_MODE_2",
                "EJPEI0126E: Impossible d''acc\u00e9der au mode de portlet du portlet {0}. Retour au mode d''affichage. Cause : {1}." },
            {
                "FWST_CANNOT_ACCESS_PREVIOUS_PORTLET_MODE_2",
                "EJPEI0127E: Impossible d''acc\u00e9der au mode de portlet pr\u00e9c\u00e9dent {0}. Retour au mode d''affichage. Cause : {1}." },
            {
                "FWST_CANNOT_ACCESS_WINDOW_STATE_2",
                "EJPEI0129E: Impossible d''acc\u00e9der \u00e0 l''\u00e9tat de la fen\u00eatre du portlet {0}. Cause : {1}." },
            {
                "FWST_CANNOT_CHANGE_PORTLET_MODE_3",
                "EJPEI0123E: Impossible de modifier le mode de portlet {0} selon le modificateur de mode indiqu\u00e9 {1}. Motif : {2}." },
            {
                "FWST_CANNOT_CHANGE_WINDOW_STATE_3",
                "EJPEI0124E: Impossible de modifier l''\u00e9tat de la fen\u00eatre du portlet {0} selon l''\u00e9tat demand\u00e9 {1}. Motif : {2}." },
            {
                "FWST_CANNOT_INITIALIZE_ACTION_ID_HANDLER_3",
                "EJPEI0154E: Le gestionnaire d''ID action {0} n''a pas pu \u00eatre initialis\u00e9 correctement pour la requ\u00eate {1} et la mappe de partition d''\u00e9tat {2}." },
            {
                "FWST_CANNOT_INITIALIZE_LEGACY_INFORMATION_PROVIDER_2",
                "EJPEI0122E: Impossible d''initialiser le fournisseur d''informations dynamique (patrimonial) {0}. Cause : {1}." },
            {
                "FWST_CANNOT_DECODE_URL_2",
                "EJPEI0156E: L''URL demand\u00e9e {0} n''a pas pu \u00eatre d\u00e9cod\u00e9e. Cause : {1}" },
            {
                "FWST_CANNOT_VALIDATE_ACTION_ID_2",
                "EJPEI0155E: Le gestionnaire d''ID action {0} n''a pas pu valider l''identificateur de l''action {1}." },
            {
                "FWST_CANNOT_INSTANTIATE_URL_FACTORY_1",
                "EJPEI0157E: La fabrique d''URL {0} ne peut pas \u00eatre instanci\u00e9e." },
            {
                "FWST_CANNOT_RECEIVE_PORTLET_MODE_1",
                "EJPEI0142W: Impossible de supprimer le mode du portlet de la pile des modes de portlet. Motif : {0}" },
            {
                "FWST_CANNOT_RECEIVE_WINDOW_STATE_1",
                "EJPEI0141W: L''\u00e9tat de la fen\u00eatre ne peut pas \u00eatre supprim\u00e9 de la pile des \u00e9tats de fen\u00eatre. Motif : {0}" },
            {
                "FWST_CANNOT_SET_PORTLET_MODE_HISTORY_1",
                "EJPEI0144W: Impossible de d\u00e9finir l''historique des modes de portlet. Motif : {0}" },
            {
                "FWST_CANNOT_SET_WINDOW_STATE_HISTORY_1",
                "EJPEI0143W: Impossible de d\u00e9finir l''historique des \u00e9tats de fen\u00eatre. Motif : {0}" },

    // --- Errors.

            {
                "FWST_ERROR_DYNAMIC_INFORMATION_PROVIDER_1",
                "EJPEI0138E: Une exception s''est produite dans le fournisseur d''informations dynamique {0}." },
            {
                "FWST_GZIP_CORRUPT_TRAILER_2",
                "EJPEI0120E: La valeur CRC lue depuis le flot d''entr\u00e9e GZIP ({0}) ne correspondait pas \u00e0 la valeur CRC calcul\u00e9e ({1})." },
            {
                "FWST_ICON_NOT_FOUND_1",
                "EJPEI0086E: Impossible de trouver l''ic\u00f4ne {0}." },
            {
                "FWST_IGNORE_SUSPEND_ERROR_1",
                "EJPEI0083E: Impossible de stocker la session utilisateur. L''erreur suivante est ignor\u00e9e {0}." },
            {
                "FWST_INPUT_MEDIATOR_1",
                "EJPEI0071E: Une erreur s''est produite \u00e0 l''int\u00e9rieur du m\u00e9diateur d''entr\u00e9e {0}." },
            {
                "FWST_INPUT_MEDIATOR_S_A_X_1",
            "EJPEI0070E: Une exception SAX s''est produite dans le m\u00e9diateur d''entr\u00e9e {0}." },
            {
                "FWST_INSTANTIATION_1",
                "EJPEI0121E: Une erreur s''est produite durant l''instanciation d''un objet de la classe {0}." },
            {
                "FWST_INVALID_ACTION_ID_2",
                "EJPEI0114E: L''identificateur de l''action {0} d\u00e9tect\u00e9 par le gestionnaire de l''ex\u00e9cution des actions {1} n''est pas valide." },
            {
                "FWST_INVALID_CONSTANT_1",
            "EJPEI0069E: La constante {0} n''est pas valide." },
            {
                "FWST_INVALID_PROPERTY_2",
                "EJPEI0068E: La valeur de la propri\u00e9t\u00e9 pour la cl\u00e9 {0} indiqu\u00e9e dans le jeu de propri\u00e9t\u00e9s {1} n''est pas valide." },
            {
                "FWST_INVALID_RESOURCE_TYPE_1",
                "EJPEI0087E: Le type de ressource {0} n''est pas valide." },
            {
                "FWST_IO_DECODING_ERROR_1",
                "EJPEI0150E: Une exception E-S s''est produite pendant le d\u00e9codage. Les informations qui n''ont pas pu \u00eatre d\u00e9cod\u00e9es sont les suivantes : {0}" },
            {
                "FWST_MISSING_PROPERTY_2",
                "EJPEI0067E: La propri\u00e9t\u00e9 comportant la cl\u00e9 {0} est manquante dans le jeu de propri\u00e9t\u00e9s {1}." },
            {
                "FWST_NO_CODEC_IN_URL_2",
                "EJPEI0066E: Le m\u00e9diateur d''entr\u00e9e {1} n''a pas pu r\u00e9cup\u00e9rer les informations relatives au codec n\u00e9cessaires au d\u00e9codage de l''URL {0}." },
            {
                "FWST_OUTPUT_MEDIATOR_S_A_X_1",
                "EJPEI0065E: Une exception SAX s''est produite dans le m\u00e9diateur de sortie {0}." },
            {
                "FWST_PRE_PROCESSOR_1",
                "EJPEI0064E: Une erreur a \u00e9t\u00e9 d\u00e9tect\u00e9e dans le pr\u00e9processeur {0}." },
            {
                "FWST_RESOURCE_NOT_FOUND_1",
                "EJPEI0088E: Impossible de trouver la ressource {0}." },
            {
                "FWST_STATE_MANAGER_0",
                "EJPEI0063E: Une erreur s'est produite dans le gestionnaire d'\u00e9tat." },
            {
                "FWST_SUSPEND_WITH_NEW_STATE_0",
                "EJPEI0091E: Impossible de trouver l'\u00e9tat dans la demande en cours. Un nouvel \u00e9tat est utilis\u00e9 pour le remplacer." },
            {
                "FWST_UNKNOWN_ACCESSOR_TYPE_1",
                "EJPEI0062E: Le type d''ID d''acc\u00e8s {0} est inconnu pour le registre d''ID d''acc\u00e8s." },
            {
                "FWST_UNKNOWN_CODEC_ID_1",
                "EJPEI0151E: Les informations de l''URL repr\u00e9sentant le codec sont inconnues. De ce fait, il ne peut pas \u00eatre utilis\u00e9 pour le d\u00e9codage de l''URL. Codec inconnu : {0}" },
            {
                "FWST_MISSING_SELECTION_0",
                "EJPEI0092E: Aucune s\u00e9lection d\u00e9finie." },
            {
                "FWST_STATE_0",
                "EJPEI0146E: Une exception d'\u00e9tat g\u00e9n\u00e9ral s'est produite." },
            {
                "FWST_UNKNOWN_UNIQUE_NAME_1",
                "EJPEI0158E: Le nom unique {0} n''est pas reconnu et il ne peut pas \u00eatre mapp\u00e9 vers un ID objet." },
            {
                "FWST_UNKNOWN_NAME_MAPPER_2",
                "EJPEI0153E: La fabrique de mappeur de nom {0} n''a pas pu mapper l''ID objet {1} sur un mappeur de nom. L''ID est inconnu." },
            {
                "FWST_MISSING_SHARED_STATE_ID_0",
                "EJPEI0162E: L'ID d'\u00e9tat partag\u00e9 fourni est nul." },
            {
                "FWST_MISSING_UNIQUE_NAME_0",
                "EJPEI0159E: Le nom unique indiqu\u00e9 a la valeur NULL." },
            {
                "FWST_OUTPUT_MEDIATOR_EXCEPTION_1",
                "EJPEI0161E: Une erreur s''est produite dans le m\u00e9diateur de sortie {0}." },
            {
                "FWST_PORTLET_STATE_MANAGER_SERVICE_INIT_1",
                "EJPEI0117E: Impossible d''initialiser le gestionnaire d''\u00e9tat de portlet avec les pr\u00e9f\u00e9rences suivantes : {0}." },
            {
                "FWST_SUSPEND_ERROR_XSLT_FILE_NOT_FOUND_1",
                "EJPEI0119E: Impossible de trouver le fichier xslt {0} indiqu\u00e9. La session utilisateur ne sera pas interrompue." },
            {
                "FWST_USE_EMERGENCY_MEDIATOR_0",
                "EJPEI0140W: Le m\u00e9diateur d'entr\u00e9e par d\u00e9faut ne peut pas \u00eatre utilis\u00e9. Utilisez plut\u00f4t le m\u00e9diateur d'entr\u00e9e d'urgence." },
            {
                "FWST_USR_SUS_RES_SERVICE_NOT_AVAILABLE_0",
                "EJPEI0145W: Le service de mise en suspens et de reprise de l'utilisateur n'est pas disponible. Impossible de stocker une session utilisateur." },
            {
                "FWST_VIRTUAL_PORTAL_ALREADY_ASSIGNED_3",
                "EJPEI0118E: Impossible d''attribuer deux fois l''ID {0} du portail virtuel pour la requ\u00eate. L''ID {1} a d\u00e9j\u00e0 \u00e9t\u00e9 attribu\u00e9 \u00e0 la requ\u00eate {2}." },
            {
                "FWST_WRONG_CONTENT_NODE_TYPE_2",
                "EJPEI0165E: Les param\u00e8tres fournis ne peuvent pas \u00eatre d\u00e9finis. L''ID d''objet fourni n''est pas du type {0} mais du type {1}." },
            {
                "FWST_CONFIG_CONFIGURED_CLASS_NOT_FOUND_0",
                "EJPEI0017E: Impossible de trouver la classe configur\u00e9e." },
            {
                "FWST_CONFIG_INSTANTIATION_FAILED_0",
                "EJPEI0016E: Echec d'instanciation de l'objet demand\u00e9." },
            {
                "FWST_CONFIG_INVALID_CLASS_3",
                "EJPEI0015E: Impossible d''instancier le nom de la classe {1} indiqu\u00e9 pour la propri\u00e9t\u00e9 {0} dans le fichier de propri\u00e9t\u00e9s {2}." },
            {
                "FWST_CONFIG_INVALID_TYPE_2",
                "EJPEI0014E: L''objet configur\u00e9 {0} ne supporte pas le type demand\u00e9 {1}." },
            {
                "FWST_CANNOT_OBTAIN_PARAMETERS_1",
                "EJPEI0167E: Impossible d''obtenir les param\u00e8tres d''erreur pour la fen\u00eatre de portlet indiqu\u00e9e avec ObjectID {0}." },
            {
                "FWST_CANNOT_REMOVE_PARAMETERS_0",
                "EJPEI0166E: Les param\u00e8tres fournis ne peuvent pas \u00eatre supprim\u00e9s de l'\u00e9tat donn\u00e9." },
            {
                "FWST_CANNOT_SET_PARAMETERS_0",
                "EJPEI0164E: Les param\u00e8tres fournis ne peuvent pas \u00eatre d\u00e9finis d'apr\u00e8s l'\u00e9tat donn\u00e9." },

    };


}
