/*
 * Supplies the French texts of the XML configuration interface's messages as a Java resource
 * bundle, keyed by symbolic names such as AUTH_FAILED_1. A single static table pairs each key with
 * a text that begins with a message ID, EJPXA plus four digits and a closing letter E, W or I,
 * followed by the translated sentence. ResourceBundle.getBundle selects this class for a French
 * locale through its _fr suffix and answers lookups from that table. Keys not present here are
 * resolved through the parent bundle in the lookup chain, when one exists. The {0}-style
 * placeholders follow java.text.MessageFormat syntax.
 */
package com.ibm.wps.command.xml.resources;

import java.util.ListResourceBundle;

/**
 * Extends ListResourceBundle, so getContents is the only method the class must supply; the base
 * class builds its key lookup from the returned array the first time it is used. The class name
 * must remain the base bundle name plus _fr, and the class must stay public with a public
 * no-argument constructor (here the implicit one), because getBundle locates and instantiates it
 * by name through reflection. Renaming the class or moving its package cuts these texts off from
 * French lookups without causing any compile error.
 */
public class XmlCommandMessages_fr extends ListResourceBundle {
    
    /**
     * Each row is a two-element {key, text} array. ListResourceBundle throws NullPointerException
     * on a null key or text when it builds its lookup, and a repeated key keeps the later row. Row
     * order is irrelevant, which is why the IDs appear unsorted. The digit that ends a key equals
     * the number of placeholders its text uses: OID_WRONG_TYPE_3 uses {0}, {1} and {2}. Texts with
     * placeholders double each apostrophe, because MessageFormat reads a single quote as the start
     * of literal text, so "L''URL {0}" with argument x yields "L'URL x". The _0 texts keep single
     * apostrophes. RB_USAGE_0 embeds \n and \t to lay out its usage lines.
     */
    private static final Object[][] resources = {
        //EJPXA0000-EJPXA0999    XML Config Interface - messages

        //general
        { "ERROR_DURING_PROCESSING_0", "EJPXA0001E:  Une erreur s'est produite lors du traitement de la requête de configuration XML." },
        { "LOGGING_REQUEST_1", "EJPXA0003I: La requête de configuration XML est consignée dans {0}." },
        { "PROCESSING_ECHO_0", "EJPXA0002I: La requête de configuration XML est traitée en mode ECHO." },
    
        
        //Security checks, diagnostics
        { "MALFORMED_URL_1", "EJPXA0106E: L''URL {0} est incorrecte." },
        { "MISSING_AUTHHEADER_0", "EJPXA0006E: L'en-tête d'authentification est absente. L'authentification est requise pour l'accès à l'interface de configuration XML." },
        { "INVALID_AUTHHEADER_1", "EJPXA0004E: L''en-tête d''authentification {0} pour la requête de configuration XML est incorrecte." },
        { "AUTH_FAILED_1", "EJPXA0005E: Echec d''autorisation pour l''utilisateur {0}." },
        { "USERID_NOT_FOUND_1", "EJPXA0007E: L''utilisateur avec l''ID {0} est introuvable dans le portail." },
        { "USERID_NOT_UNIQUE_1", "EJPXA0008E: L''ID utilisateur {0} n''est pas univoque : il existe plusieurs utilisateurs avec cet ID dans le portail." },
        { "AUTH_DATA_EXCEPTION_1",  "EJPXA0139E: Erreur lors de l''accès aux données d''autorisation pour {0}." },
        { "INVALID_PASSWORD_1", "EJPXA0009E: Mot de passe incorrect pour l''utilisateur {0}." },
        { "USER_NOT_AUTHORIZED_1", "EJPXA0010E: L''utilisateur {0} n''est pas autorisé à utiliser l''interface de configuration XML." },

        //Operation support
        { "NO_SUBELEMENTS_FOR_ACTION_1", "EJPXA0019E: Il est possible que les ressources avec une action {0} ne contiennent pas de définitions imbriquées." },
        { "NO_SCHEMA_1", "EJPXA0029E: La requête XML ne définit pas un schéma. L''élément racine doit contenir un attribut {0}." },    
        { "NO_ENGINE_FOR_SCHEMA_1", "EJPXA0030E: Le schéma {0} est incorrect pour une requête de configuration XML." },    
        { "CANNOT_LOAD_URL_1", "EJPXA0107E: Impossible de lire la ressource de l''URL {0}."},
        { "CANNOT_LOAD_ENGINE_1", "EJPXA0031E: Impossible de charger le code de traitement du schéma {0}." },
        { "CANNOT_LOAD_CLASS_2", "EJPXA0034E: Une erreur s''est produite lors du chargement du code de traitement {0} pour la balise XML {1}." },
        { "CANNOT_CREATE_ITEM_1", "EJPXA0044E: Une erreur s''est produite lors du traitement de la balise {0}." },
        { "INVALID_PARENT_2", "EJPXA0064E: Structure XML incorrecte : les ressources {0} doivent être imbriquées dans les ressources {1}." },
        { "CANNOT_CHANGE_PARENT_2", "EJPXA0162E: Impossible de déplacer la (objectID {0}) sous sa propre page enfant (objectID {1})." },
        { "RESOURCE_IN_WRONG_CONTEXT_2", "EJPXA0150E: La ressource a été trouvée, mais dans le mauvais contexte. Dans l''entrée XML, elle figure dans {0}, mais dans le portail, elle figure dans {1}." },
        { "IDENTIFICATION_NOT_UNIQUE_0", "EJPXA0066E: Impossible d'identifier la ressource de façon unique. Plusieurs ressources correspondent aux attributs donnés dans l'entrée XML." },
        { "NEED_ATTRS_TO_CREATE_2", "EJPXA0067E: Les données de configuration suivantes sont nécessaires pour créer une ressource {0} : {1}." },
        { "NEED_ATTRS_IN_TAG_2", "EJPXA0068E: Les données de configuration suivantes sont requises pour un élément {0} : {1}." },
        { "NEED_SRVL_TO_CREATE_PORTLET_0", "EJPXA0091E: L'attribut servletref est obligatoire pour créer un clone de portlet. Si vous souhaitez déployer un fichier d'archive Web sans créer de clones, vérifiez que les noms et les ID contenus figurant dans votre descripteur de fichiers d'archive Web correspondent aux noms et aux ID indiqués dans la requête XML." },
        { "CANNOT_DECODE_PARAM_1", "EJPXA0113E: Impossible de décoder la valeur du paramètre {0}. Les valeurs des paramètres binaires doivent être codées en Base64." },
        { "PARAMETER_ALLOWED_2", "EJPXA0112E: Le type de paramètre {0} est uniquement autorisé pour les ressources {1}." },
        { "RESOURCE_UNMODIFIABLE_1",  "EJPXA0090W: Impossible de modifier les ressources {0}. Les paramètres existants restent inchangés." },
        { "UNKNOWN_WAR_CONTENT_2", "EJPXA0154W: Le fichier d''archive Web {0} du portlet contient la ressource {1}, mais celle-ci n''est pas définie dans l''entrée XML." },

        { "PRINCIPAL_NOT_FOUND_1", "EJPXA0013E: Impossible de récupérer l''utilisateur ou le groupe avec l''ID {0} à partir du magasin de données du portail, peut-être parce ce qu''il n''existe pas." },
        { "USER_NOT_FOUND_NOUPDATE_2", "EJPXA0060W: Impossible de récupérer l''utilisateur ou le groupe avec l''ID {0} à partir du magasin de données du portail,  peut-être parce qu''il n''existe pas. Les données de configuration correspondantes {1} ne seront pas mises à jour." },
        { "ROLE_EXISTS_1", "EJPXA0164W: Le rôle {0} existe déjà." },
        { "CHILD_ACTION_NOT_ALLOWED_2", "EJPXA0020E: Il est possible que les ressources avec une action {1} ne contiennent pas de définitions imbriquées avec une action {0}." },    
        { "ACTION_NOT_ALLOWED_IN_MODE_2", "EJPXA0018E: L''opération {0} n''est pas autorisée en mode {1}." },    
        { "ACTION_NOT_ALLOWED_FOR_2", "EJPXA0057E: L''action {0} n''est pas autorisée pour les ressources {1}." },    
        { "WILDCARD_SUPPORT_1", "EJPXA0023E: Les caractères de remplacement ne prennent en charge que les actions suivantes : {0}." },    
        { "WIILDCARD_NOT_ALLOWED_2", "EJPXA0016E: La spécification de caractères de remplacement {0} n''est pas autorisée pour les ressources {1}." },    
        { "INVALID_VALUE_FOR_ATTR_2", "EJPXA0056E: La valeur {0} est incorrecte pour l''attribut {1}." },    
        { "ATTRIBUTE_UNMODIFIABLE_2", "EJPXA0086E: Impossible de modifier les données de configuration {0} des ressources {1} une fois la ressource créée." },    
        { "UNDELETABLE_ATTR_2", "EJPXA0127E: Impossible de supprimer les données de configuration {0} des ressources {1}." },
        { "ERROR_LOADING_ALL_1", "EJPXA0017E: Une erreur s''est produite lors de l''extraction de toutes les ressources {0}." },    
        { "INVALID_ROLE_BLOCKS_1", "EJPXA0151W: La configuration du bloc de rôles spécifiée pour la ressource {0} est incorrecte et a été automatiquement corrigée." },    
        { "INVALID_PARENT_REF_0", "EJPXA0071E: L'attribut shadow-parentref ne peut pas indiquer un autre élément que le composant parent." },    
        { "UNDEFINED_OID_1", "EJPXA0143E: L''ID objet symbolique {0} n''est pas défini dans l''entrée XML. Dans le mode de génération de l''ID objet, tous les ID objet qui sont référencés dans l''entrée XML, doivent être définis dans le même XML." },    
        { "UNIQUENAME_ALREADY_USED_1", "EJPXA0142E: Un nom unique {0} est déjà utilisé dans le portail." },    
        { "DUPLICATE_OID_1", "EJPXA0140E: Copier l''attribut objectid {0}." },    
        { "ERROR_LOADING_OID_1", "EJPXA0129E: Une erreur s''est produite lors de l''extraction de la ressource avec l''ID objet {0}." },    
        { "ATTR_NOT_ALLOWED_FOR_ATTR_VALUE_3", "EJPXA0114E: Vous ne pouvez pas indiquer les données de configuration {0} si l''attribut {1} prend la valeur {2}." },    
        { "ATTR_MANDATORY_FOR_ATTR_VALUE_3", "EJPXA0115E: Vous devez indiquer les données de configuration {0} si l''attribut {1} prend la valeur {2}." },    
        { "NONEXISTENT_ROLE_1", "EJPXA0163W: Le rôle {0} n''existe pas." },
        { "TYPE_CANNOT_BE_PRIVATE_1", "EJPXA0149E: Spécification de contrôle d''accès incorrecte : Les ressources de type {0} ne peuvent pas être privées." },
        { "NONEXISTENT_OID_1", "EJPXA0141E: Aucune ressource n''a pu être trouvée pour l''ID objet {0}." },
        { "OID_WRONG_TYPE_3", "EJPXA0144E: l''ID objet {0} fait référence à une ressource {1}, alors qu''elle doit faire référence à une ressource {2}." },
        { "OBJ_NOT_FOUND_1", "EJPXA0062E: Une erreur s''est produite lors du chargement d''une ressource {0}." },
        { "OBJ_NOT_FOUND_AFTER_CREAT_0", "EJPXA0089E: Echec de création de la ressource : Impossible d'extraire la ressource du magasin de données du portail." },
        { "ITEM_NOT_FOUND_0", "EJPXA0025E: La ressource est introuvable dans le portail, soit parce qu'elle n'existe pas, soit parce que vous n'avez pas spécifié d'attribut d'identification dans l'entrée XML." },
        { "ERROR_DURING_LOCATE_0", "EJPXA0026E: Une erreur s'est produite lors de la recherche de la ressource." },
        { "CONFIG_NOT_RETRIEVED_0", "EJPXA0033E: Une erreur s'est produite lors de l'extraction de la configuration de la ressource." },
        { "RES_MUST_EXIST_FOR_UPDATE_1", "EJPXA0061E: La ressource {0} est obligatoire pour la mise à jour de la configuration, mais elle est introuvable dans le portail." },
        { "ITEM_NOT_DELETABLE_0", "EJPXA0053W: La ressource est introuvable pour la suppression, elle a pu être déjà supprimée." },
        { "UNKNOWN_SCHEMA_2", "EJPXA0156E: Le schéma XML ou l''entité externe {0} / {1} n''est pas défini pour l''interface de configuration XML. Vous avez probablement indiqué un schéma non valide pour la requête XML. Vous ne pouvez pas utiliser d''entités externes dans la requête XML." },
        { "BACKLEVEL_SCHEMA_2", "EJPXA0157E: Le schéma XML ou la DTD {0} / {1} correspond à une version précédente de WebSphere Portal. Vous devez convertir le script XML au nouveau format." },
        { "SCHEMA_NOT_FOUND_1", "EJPXA0155E: Echec de chargement du schéma {0}." },
        { "ERROR_PROCESSING_RESOURCE_0", "EJPXA0043E: Une erreur s'est produite lors de la création ou de la mise à jour de la ressource." },
        { "CANNOT_READ_FROM_STREAM_0", "EJPXA0051E: Impossible de lire la requête XML." },
        { "CANNOT_WRITE_TO_STREAM_0", "EJPXA0027E: Impossible d'écrire la réponse XML." },
        { "INPUT_SYNTAX_ERROR_0", "EJPXA0050E: Erreur de syntaxe en entrée : l'entrée XML n'est pas conforme au schéma XML." },
        { "INPUT_SYNTAX_ERROR_AT_2", "EJPXA0049E: Erreur de syntaxe en entrée, à la ligne {0}, colonne {1} : l''entrée XML n''est pas conforme au schéma XML." },
        { "PARSER_CFG_ERROR_0", "EJPXA0048E: L'analyseur syntaxique XML n'a pas pu être créé ou il ne prend pas en charge les fonctions requises. Vérifiez que vous utilisez la bibliothèque Xerces appropriée." },
        { "SETTING_NOT_FOUND_ASSUMING_2", "EJPXA0158W: Le paramètre de configuration {0} n''est pas défini. Prise en compte de la valeur par défaut {1}." },
        { "NLS_PROPS_NOT_FOUND_2", "EJPXA0159W: Le fichier de propriétés {0} ne contient pas de paramètres spécifiques à l''environnement local dont le préfixe est {1}." },
        
        {"CANNOT_DELETE_SYSTEM_RESOURCE_0", "EJPXA0153W: Impossible de supprimer la ressource système."},
        { "WEBAPP_NOT_STARTED_1", "EJPXA0161W: Le module Web {0} ne peut pas être activé. Pour connaître les raisons de ce problème et les actions de correction, vous devez vous référer aux messages précédents." },
        { "CIRC_REFS_2", "EJPXA0160W: Références en boucle entre les ressources {0} : {1}." },
        { "SLOT_MUST_HAVE_PASSWORD_2", "EJPXA0120E: Il est possible de créer les ressources {0} dans les ressources {1} uniquement avec le mot de passe-ID utilisateur de type code secret." },
        { "INVALID_OID_1", "EJPXA0145E: La valeur {0} n''est pas un ID objet correct." },

        { "RB_CANNOT_READ_FILE_0", "EJPXA0180E: Impossible de lire le fichier." },
        { "RB_INPUTERROR_1", "EJPXA0182E: entrée XML incorrecte depuis la configuration d''édition indiquée avec l''option {0}." },
        { "RB_IOERROR_1", "EJPXA0181E: erreur E-S sur le fichier {0}." },
        { "RB_OUTPUT_ERR_0", "EJPXA0178E: Erreur de traitement." },
        { "RB_SERVICES_NOT_INIT_0", "EJPXA0179E: Echec d'initialisation des services." },
        { "RB_USAGE_0", "EJPXA0177I: Paramètres de ligne de commande : \n\t-inNew <nouveau fichier d'entrée de publication>\n\t-inOld <ancien fichier d'entrée de publication>\n\t[-out <fichier de sortie>]" },
        
        {"NOT_A_FILE_1",   "EJPXA0184E: L''URL {0} ne pointe pas vers un fichier. Veuillez modifier l''URL."},
        {"NOT_A_DIRECTORY_1",   "EJPXA0183E: L''URL {0} ne pointe pas vers un répertoire comme requis par les portlets prédéployés. Veuillez modifier l''URL."},
        {"NOT_A_FILE_EX_1",   "EJPXA0186W: L''URL {0} ne pointe pas vers un fichier. Vous devrez modifier l''URL."},
        {"NOT_A_DIRECTORY_EX_1",   "EJPXA0185W: L''URL {0} ne pointe pas vers un répertoire comme requis par les portlets prédéployés. Vous devrez modifier l''URL."},

        {"XML_BUSY_0",   "EJPXA0166E: L'interface de configuration XML est actuellement occupée par une autre requête. Veuillez relancer la procédure ultérieurement."},
        {"ITEM_DISABLED_1",   "EJPXA0165E: {0} est désactivé."}
    };

    /**
     * Returns the static table itself on every call, not a copy. ListResourceBundle reads it once
     * and caches the pairs, so handleGetObject and getKeys work from that cache afterwards. A
     * lookup such as getString("INPUT_SYNTAX_ERROR_AT_2") returns the raw pattern; formatted
     * through MessageFormat with arguments 12 and 5, it reads "... à la ligne 12, colonne 5 :
     * ...". For a key missing here, getString consults the parent bundle and throws
     * MissingResourceException if no bundle in the chain has it. Every value in the table is a
     * String, so the cast getString performs on the looked-up object succeeds.
     */
    public Object[][] getContents() { return resources; }  

    
}
