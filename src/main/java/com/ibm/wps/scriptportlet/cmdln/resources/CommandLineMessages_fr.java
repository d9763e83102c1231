/*
 * Supplies the French wording of the command-line tool's error and warning messages as a
 * ListResourceBundle, under the same keys and EJPRC codes as the Spanish and Finnish bundles.
 * ResourceBundle.getBundle chooses this class for a French locale, builds its lookup table from
 * getContents on first use, and getString then resolves each key from that table. Keys absent here
 * are sought in the parent bundle through ResourceBundle's usual chain. Each text's EJPRC code
 * ends in E or W to match the ERROR or WARN prefix of its key.
 */
package com.ibm.wps.scriptportlet.cmdln.resources;

import java.util.ListResourceBundle;

/**
 * Must keep its locale-suffixed name and public no-argument constructor, since
 * ResourceBundle.getBundle finds the class by name and instantiates it reflectively.
 */
public class CommandLineMessages_fr extends ListResourceBundle {

    /**
     * An explicit public no-argument constructor that only runs ListResourceBundle's setup;
     * removing its public access or adding parameters would stop getBundle from creating the
     * French bundle.
     */
    public CommandLineMessages_fr() {
        super();
    }

    /**
     * Returns the shared static array on each call instead of a fresh copy; ListResourceBundle
     * reads it once to fill its table and throws NullPointerException if any key or value is null.
     */
    public Object[][] getContents() {
        return resources;
    }

    /**
     * Each row pairs a key with its French text, and the key's final digit counts the
     * placeholders: ERROR_CMDLN_CONFLICTING_ARGS_3 uses {0}, {1} and {2}. Texts with placeholders
     * write apostrophes twice, as in d''authentification {0}, because under
     * java.text.MessageFormat two apostrophes produce one, while a single one would begin a quoted
     * span and print {0} literally. Texts ending in _0, such as ERROR_CMDLN_CONFIG_EXISTS_0, keep
     * single apostrophes, so giving such a text an argument also means doubling its apostrophes.
     * Lookup ignores row order, and a duplicated key keeps only its later text.
     */
    private static final Object[][] resources = { 

        {"ERROR_CMDLN_AUTHN_FAILURE_0", "EJPRC0001E: Echec du push d'application en raison d'un échec d'authentification."},
        {"ERROR_CMDLN_AUTHN_HANDLER_1", "EJPRC0017E: Impossible de créer le gestionnaire d''authentification {0} spécifié."},
        {"ERROR_CMDLN_BAD_CONFIG_1", "EJPRC0005E: Echec de la commande avec une ou plusieurs erreurs de configuration.  Pour plus d''informations, voir le journal : ({0})."},
        {"ERROR_CMDLN_BODY_INVALID_JSON_0", "EJPRC0029E: Le contenu de corps ne correspond pas à des données JSON valides."},
        {"ERROR_CMDLN_CLIENT_PROVIDER_0", "EJPRC0018E: Impossible de créer le fournisseur client choisi."},
        {"ERROR_CMDLN_CMD_FAILED_0", "EJPRC0006E: Echec de la commande avec une exception."},
        {"ERROR_CMDLN_CMD_FAILED_1", "EJPRC0004E: Echec de la commande avec une ou plusieurs erreurs.  Pour plus d''informations, voir le journal : ({0})."},
        {"ERROR_CMDLN_CMD_FAILED_LOG_0", "EJPRC0007E: Echec de la commande avec une exception.  Pour obtenir des informations plus détaillées sur l'erreur, voir le fichier sp-cmdln.log."},
        {"ERROR_CMDLN_CONFIG_ARRAY_STRINGS_1", "EJPRC0009E: La valeur de configuration {0} doit correspondre à un tableau de chaînes."},
        {"ERROR_CMDLN_CONFIG_BOOLEAN_1", "EJPRC0010E: La valeur de configuration {0} doit être une valeur booléenne."},
        {"ERROR_CMDLN_CONFIG_EXISTS_0", "EJPRC0016E: Le fichier de configuration existe et l'écrasement n'est pas autorisé."},
        {"ERROR_CMDLN_CONFIG_INTEGER_1", "EJPRC0011E: La valeur de configuration {0} doit être un nom entier."},
        {"ERROR_CMDLN_CONFIG_JSON_1", "EJPRC0012E: La valeur de configuration {0} doit être un objet JSON."},
        {"ERROR_CMDLN_CONFIG_STRING_1", "EJPRC0013E: La valeur de configuration {0} doit être une chaîne."},
        {"ERROR_CMDLN_CONFIG_URL_1", "EJPRC0014E: La valeur de configuration {0} doit être une URL."},
        {"ERROR_CMDLN_CONFLICTING_ARGS_3", "EJPRC0036E: Un seul élément {0}, {1} ou {2}, peut être spécifié lors du push de contenu."},
        {"ERROR_CMDLN_ERROR_LOADING_CONFIG_1", "EJPRC0039E: Erreur lors du chargement du fichier de configuration {0}"},
        {"ERROR_CMDLN_ERROR_LOGGING_ARCHIVE_0", "EJPRC0025E: Exception lors de la consignation de contenu d'archive.  La liste des fichiers extraits n'est peut-être pas exacte."},
        {"ERROR_CMDLN_LIST_FAILED_0", "EJPRC0021E: Echec de la liste d'objets avec une ou plusieurs erreurs."},
        {"ERROR_CMDLN_LIST_FAILED_BODY_0", "EJPRC0022E: Echec de la liste d'objets.  Le contenu de corps attendu n'a pas été reçu."},
        {"ERROR_CMDLN_LIST_TYPE_2", "EJPRC0020E: Le type d''objet de liste doit être {0} ou {1}."},
        {"ERROR_CMDLN_LOG_INIT_FAILED_0", "EJPRC0026E: Echec de l'initialisation du fichier journal.  Consignation dans l'erreur standard."},
        {"ERROR_CMDLN_MALFORMED_COMMAND_1", "EJPRC0002E: Syntaxe de commande incorrecte : {0}"},
        {"ERROR_CMDLN_MISSING_ARG_2", "EJPRC0037E: {0} doit être utilisé conjointement avec {1} lors du push de contenu."},
        {"ERROR_CMDLN_MISSING_ARG_3", "EJPRC0035E: Un seul élément {0}, {1} ou {2} doit être spécifié lors du push de contenu."},
        {"ERROR_CMDLN_MISSING_HTML_1", "EJPRC0032E: Le fichier HTML principal spécifié n''existe pas dans le dossier racine : {0}"},
        {"ERROR_CMDLN_MISSING_ZIP_1", "EJPRC0033E: Le fichier ZIP préconfiguré spécifié n''existe pas : {0}"},
        {"ERROR_CMDLN_NO_HTML_ZIP_1", "EJPRC0034E: Le fichier ZIP préconfiguré ne contient pas le fichier HTML principal spécifié : {0}"},
        {"ERROR_CMDLN_NO_VPS_0", "EJPRC0023E: Aucune instance de portail virtuel trouvée."},
        {"ERROR_CMDLN_NO_WCM_PROJECTS_0", "EJPRC0024E: Aucun projet WCM trouvé."},
        {"ERROR_CMDLN_PUSH_FAILED_0", "EJPRC0028E: Echec du push d'application avec une ou plusieurs erreurs."},
        {"ERROR_CMDLN_PUSH_FAIL_RESPONSE_0", "EJPRC0030E: Echec du push d'application.  Le contenu de corps attendu n'a pas été reçu."},
        {"ERROR_CMDLN_PUSH_REQUIRES_APP_0", "EJPRC0031E: Un fichier ZIP préconfiguré ou un dossier racine valide sont requis pour un push de contenu."},
        {"ERROR_CMDLN_RESPONSE_PARSE_0", "EJPRC0019E: Echec de l'analyse syntaxique du corps de réponse."},
        {"ERROR_CMDLN_UNHANDLED_DISPOSAL_0", "EJPRC0038E: Un problème s'est produit lors du nettoyage de la mémoire."},
        {"ERROR_CMDLN_UNRECOGNIZED_OPTIONS_1", "EJPRC0003E: Options de ligne de commande non reconnues : {0}"},
        {"WARNING_CMDLN_INVALID_ROOT_FOLDER_0", "EJPRC0008W: Le dossier racine spécifié n'existe pas. L'opération se poursuit."},
        {"WARN_CMDLN_IGNORING_UNRECOGNIZED_OPTIONS_2", "EJPRC0015W: Non prise en compte de l''option de ligne de commande non reconnue : {0} {1}"},
        {"WARN_CMDLN_LOG_STDERR_0", "EJPRC0027W: Le journal a été écrit dans l'erreur standard."}

    };
}
