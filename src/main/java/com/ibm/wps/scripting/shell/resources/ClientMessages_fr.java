/*
 * Supplies the French text of the scripting client's messages, keyed by identifiers that callers
 * look up through the standard ResourceBundle mechanism. The class holds one static two-column
 * table, and getContents hands it to ListResourceBundle, which reads it on the first lookup and
 * builds its key-to-text map from it. Each text begins with an EJPXD message code ending in a
 * severity letter (E, W or I). Many texts carry numbered placeholders in java.text.MessageFormat
 * syntax, so a caller fetches the pattern by key and then formats it with its arguments. Nothing
 * here changes after class initialization.
 */
package com.ibm.wps.scripting.shell.resources;

import java.util.ListResourceBundle;

/**
 * The _fr suffix lets ResourceBundle.getBundle choose this class when the requested locale
 * resolves to French. A key that is missing here is looked up in the parent bundle of the chain,
 * if there is one. getBundle caches the instance it creates, so the table is normally read once
 * per class loader rather than on every message.
 */
public class ClientMessages_fr extends ListResourceBundle
{
    /**
     * ListResourceBundle calls this lazily, on the first key lookup, to fill its internal map. It
     * rejects a null key or a null value with a NullPointerException, so every row in the table
     * must have both columns set.
     */
    public Object[][] getContents()
    {
        // The static array is returned directly, with no copy, so each instance of this bundle
        // reads the same rows.
        return resources;
    }

    /**
     * Each row pairs a key with a pattern. In these rows the key's trailing digit matches the
     * pattern's placeholder count. For example, MSG_ID_UNKNOWN_LIST_2 takes the unknown name as
     * {0} and the known names as {1}, and the \n puts that list on a line of its own. Patterns
     * with placeholders double their apostrophes, because MessageFormat reads a lone apostrophe as
     * the start of quoted text: formatting "L''attribut {0}" with "title" gives "L'attribut
     * title". The _0 texts keep single apostrophes, so adding a placeholder to one means doubling
     * its apostrophes as well. {0,number,integer} formats through an integer NumberFormat, which
     * rounds half-even, so 2.5 prints as 2. Rows need not follow message-code order, because
     * lookup goes by key only.
     */
    private static final Object[][] resources = {
    // common
    { "MSG_ID_NOT_LOGGED_IN_0", "EJPXD0001E:  vous n'êtes pas connecté au portail" },
    { "MSG_ID_ALREADY_LOGGED_IN_0", "EJPXD0002E:  vous êtes déjà connecté au portail" },
    { "MSG_ID_NOT_IN_CLIENT_0", "EJPXD0005E:  non disponible dans le client" },
    { "MSG_ID_BAD_MODEL_TYPE_1", "EJPXD0006E: Le type de modèle {0,number,integer} est inconnu." },
    { "MSG_ID_BAD_RESOURCE_TYPE_2", "EJPXD0007E: Le type de ressource {0}, numérique {1,number,integer} est inconnu." },
    
    // content
    { "MSG_ID_BAD_CONT_NODE_TYPE_1", "EJPXD0008E: Le type de noeud de contenu {0,number,integer} est inconnu." }, 
    { "MSG_ID_BAD_COMP_NODE_TYPE_1", "EJPXD0009E: Le type de noeud de composition {0,number,integer} est inconnu." },
    { "MSG_ID_BAD_REPO_NODE_TYPE_1", "EJPXD0010E: Le type de noeud de référentiel {0,number,integer} est inconnu." },
    
    // attributes
    { "MSG_ID_BAD_ATTR_2", "EJPXD0028W: L''attribut {0} n''est pas disponible pour les éléments de type {1}" },
    { "MSG_ID_BAD_NLS_SET_1", "EJPXD0029W: Impossible de modifier l''attribut spécifique à l''environnement local {0}." },
    { "MSG_ID_BAD_LOCALE_1", "EJPXD0031W: Les informations d''environnement local spécifiées {0} ne sont pas valides." },
    { "MSG_ID_MISSING_LOCALE_LIST_2", "EJPXD0032W: L''environnement local n''est défini pour la propriété {0} du fichier NLS spécifié {1}." }, 
    { "MSG_ID_MISSING_LIST_0", "EJPXD0033W: Aucun nom de liste n'a été précisé." },
    { "MSG_ID_UNKNOWN_LIST_2", "EJPXD0034W: Le nom de liste précisé {0} est inconnu. Les noms de listes connus sont :\n {1}" },
    { "MSG_ID_MISSING_TYPE_0", "EJPXD0035W: Aucun paramètre de type n'a été précisé." },
    { "MSG_ID_UNKNOWN_TYPE_2", "EJPXD0036W: Le paramètre de type de liste {0} est inconnu. Les paramètres de type valides sont :\n{1}" },
    { "MSG_ID_MISSING_LOCALE_0", "EJPXD0030W: Aucun information d'environnement local n'a été précisée." },
    
    { "MSG_ID_MISSING_ATTR_0", "EJPXD0026W: Un attribut de nom est manquant." },
    { "MSG_ID_UNKNOWN_ATTR_2", "EJPXD0027W: Le nom d''attribut {0} est inconnu. Les noms d''attribut connus sont :\n{1}" },

    { "MSG_ID_CONNECT_FAILED_0", "EJPXD0015W: Le client de script n'a pas pu se connecter au portail." },
    { "MSG_ID_LOGIN_FAILED_1", "EJPXD0016W: Echec de la connexion : {0}" },

    { "MSG_ID_BEAN_EXISTS_1", "EJPXD0017E: {0} existe déjà." },
    { "MSG_ID_BEAN_NOT_ENABLED_1", "EJPXD0018E: Le bean {0} n''est pas activé" },

    { "MSG_ID_MISSING_OID_0", "EJPXD0019W: Il manque un argument de type ID objet." },
    { "MSG_ID_NO_SELECTION_0", "EJPXD0020W: Aucun objet n'a été sélectionné." },
    { "MSG_ID_NO_PARENT_0", "EJPXD0021I: Il n'y a aucun objet parent." },
    
    { "MSG_ID_MISSING_SELECT_0", "EJPXD0022W: Un mot clé est manquant dans l'instruction select avec deux arguments." },
    { "MSG_ID_UNKNOWN_SELECT_2", "EJPXD0023W: Le mot clé select {0} est inconnu. Les mots clés connus sont :\n {1}" },
    { "MSG_ID_BAD_INDEX_PATH_1", "EJPXD0024W: {0} spécifié, syntaxiquement incorrect." },
    { "MSG_ID_INVALID_INDEX_PATH_2", "EJPXD0025W: L''index {1,number,integer} au composant de chemin {0,number,integer} est incorrect." },
    
    { "MSG_ID_MISSING_INDEX_0", "EJPXD0039W: Aucun mot clé d'index n'a été précisé." },
    { "MSG_ID_UNKNOWN_INDEX_2", "EJPXD0040W: Mot clé d''index inconnu {0}, les mots clés connus sont : \n{1}" },
    
    { "MSG_ID_MISSING_CRITERIA_0", "EJPXD0037W: Aucun nom de critère de recherche n'a été précisé." },
    { "MSG_ID_UNKNOWN_CRITERIA_2", "EJPXD0038W: Le critère de recherche {0} est inconnu. Les noms de critères connus sont :\n{1}" },
    
    { "MSG_ID_MISSING_FLAG_0", "EJPXD0041W: Aucun nom d'indicateur n'a été précisé." },
    { "MSG_ID_UNKNOWN_FLAG_2", "EJPXD0042W: L''indicateur précisé {0} est inconnu. Les noms d''indicateurs connus sont :\n {1}" },
    
    { "MSG_ID_MISSING_CACHE_SCOPE_0", "EJPXD0043W: Aucune valeur de portée de mémoire cache n'a été indiquée." },
    { "MSG_ID_UNKNOWN_CACHE_SCOPE_2", "EJPXD0044W: La portée de mémoire cache indiquée {0} est inconnue. Les valeurs de portée connues sont :\n{1}" },
    
    { "MSG_ID_MISSING_ACTIONSET_0", "EJPXD0045W: Aucun jeu d'actions n'a été précisé." },
    { "MSG_ID_UNKNOWN_ACTIONSET_2", "EJPXD0046W: Le jeu d''actions précisé {0} est inconnu. Les jeux d''actions connus sont :\n{1}" },
    { "MSG_ID_MISSING_PRINCIPAL_STYLE_0", "EJPXD0047W: Aucun style de principal n'a été précisé." },
    { "MSG_ID_UNKNOWN_PRINCIPAL_STYLE_2", "EJPXD0048W: Le style du principal défini {0} est inconnu. Les styles de principal connus sont :\n{1}" },
    { "MSG_ID_MISSING_PRINCIPAL_0", "EJPXD0049W: Aucun nom de principal n'a été précisé." },
    { "MSG_ID_UNKNOWN_PRINCIPAL_2", "EJPXD0050W: Le principal précisé {0} est inconnu. Les valeurs de principal connues sont :\n{1}" },
    
    { "MSG_ID_FIND_NONE_0", "EJPXD0051W: Aucune occurrence trouvée." },
    { "MSG_ID_FIND_MANY_0", "EJPXD0052W: Plusieurs occurrences ont été trouvées. Le résultat est ambigu." },
    { "MSG_ID_UNKNOWN_KEYWORD_2", "EJPXD0053W: Le mot clé précisé {0} est inconnu, les mots clés prévus sont {1}." },
    { "MSG_ID_MISSING_BOOL_0", "EJPXD0054W: Aucun indicateur booléen n'a été indiqué." },
    { "MSG_ID_UNKNOWN_BOOL_2", "EJPXD0055W: La valeur précisée {0} n''est pas une expression valide d''une valeur booléenne. Les valeurs autorisées sont :\n{1}" },
    { "MSG_ID_MISSING_INT_0", "EJPXD0056W: Aucune valeur numérique n'a été précisée." },
    { "MSG_ID_BAD_INT_1", "EJPXD0057W: La valeur précisée {0} n''est pas une expression numérique valide. Seuls les nombres entiers sont autorisés." },
    { "MSG_ID_MISSING_MOVE_0", "EJPXD0058W: Aucun paramètre de style de mouvement n'a été précisé." },
    { "MSG_ID_UNKNOWN_MOVE_2", "EJPXD0059W: Le style de mouvement précisé {0} est inconnu. Les valeurs connues sont :\n{1}" },
    { "MSG_ID_TRANSFER_OFFSPRING_0", "EJPXD0060W: Le noeud sélectionné ne peut être transféré vers son propre successeur." },
    { "MSG_ID_DELETE_NON_LEAF_0", "EJPXD0061W: Le noeud sélectionné ne peut être effacé car il contient des enfants." },
    { "MSG_ID_CONTENT_NOT_A_THEME_1", "EJPXD0062W: L''objet précisé {0} n''est pas un objet de thème valide." },
    { "MSG_ID_CONTENT_NEW_LOCALE_0", "EJPXD0063W: Cette fonction n'est pas prise en charge. Utilisez la commande \"set <id> title\" pour ajouter des paramètres d'environnement local au contenu ou au portlet." }, 
    { "MSG_ID_CONTENT_NEED_MARKUP_0", "EJPXD0064W: Aucun marquage n'a été précisé." },
    { "MSG_ID_CONTENT_URL_ONLY_0", "EJPXD0065W: L'opération n'est pas prise en charge pour ce type de noeud. Le noeud sélectionné n'est pas un noeud URL." },
    { "MSG_ID_CONTENT_MARKUP_UNSUPPORTED_1", "EJPXD0066W: Le noeud sélectionné ne prend pas en charge le marquage {0}." },
    { "MSG_ID_CONTENT_DERIVE_PAGE_ONLY_0", "EJPXD0067W: L'opération n'est pas prise en charge pour ce type de noeud. Seules les pages peuvent être dérivées." },
    { "MSG_ID_CONTENT_NEW_PARAM_0", "EJPXD0068W: L'opération n'est pas prise en charge pour ce type de noeud. Utilisez la commande 'setparam' pour effacer les paramètres de contenu." },
    { "MSG_ID_LAYOUT_TO_CONTROL_0", "EJPXD0069W: Cette opération n'est pas autorisée. L'objet précisé en tant que nouveau parent n'est pas un noeud de type conteneur." },
    { "MSG_ID_LAYOUT_MISSING_ORIENTATION_0", "EJPXD0070W: Aucun paramètre d'orientation n'a été précisé." },
    { "MSG_ID_LAYOUT_UNKNOWN_ORIENTATION_2", "EJPXD0071W: Le paramètre d''orientation {0} est inconnu. Les paramètres connus sont :\n{1}" },
    { "MSG_ID_LAYOUT_NOT_A_SKIN_1", "EJPXD0072W: L''objet précisé {0} n''est pas un objet d''habillage valide." },
    { "MSG_ID_LAYOUT_SELECT_CONTAINER_0", "EJPXD0073W: Aucun conteneur n'a été sélectionné." },
    { "MSG_ID_LAYOUT_SELECT_NO_CONTROL_0", "EJPXD0074W: Le noeud de mise en forme ne peut être créé sous le noeud de mise en forme sélectionné qui est un noeud de type contrôle." },
    { "MSG_ID_LAYOUT_NEED_PORTLET_1", "EJPXD0075W: Le noeud précisé {0} n''est pas un noeud de portlet." },
    
    { "MSG_ID_REPO_NO_SERVLET_0", "EJPXD0079W: Aucun servlet associé n'a été trouvé." },    
    { "MSG_ID_REPO_NO_MODULE_0", "EJPXD0078W: Aucun module Web associé n'a été trouvé." },    
    { "MSG_ID_REPO_TYPE_NO_ACL_1", "EJPXD0080E: Les objets de type {0} ne prennent pas en charge les LCA." },    
    { "MSG_ID_REPO_OBJECT_NO_ACL_1", "EJPXD0081W: L''objet sélectionné {0} ne prend pas en charge les LCA." },    

    { "MSG_ID_PACLIST_MISSING_0", "EJPXD0087W: Un argument PacList est absent." },    
    { "MSG_ID_PACLIST_MODIFIED_0", "EJPXD0089W: La commande ne peut s'exécuter car des modifications sont en attente. La PacList existante doit d'abord être fermée." },    
    { "MSG_ID_PACLIST_READ_ONLY_0", "EJPXD0090W: La PacList n'est pas modifiable." },    
    
    { "MSG_ID_CONTENT_NEED_PARAM_0", "EJPXD0091W: La méthode empty ne peut pas être appelée pour les paramètres." },    
    { "MSG_ID_PORTAL_CONNECT_SESSION_0", "EJPXD0092E: Le serveur de portail ne peut être connecté : le bean de portail est désactivé." },    
    { "MSG_ID_PORTAL_CONNECT_OFFLINE_0", "EJPXD0093E: Le script de portail MBean ne peut être connecté." },    
    
    { "MSG_ID_PORTLET_MISMATCH_0", "EJPXD0094W: Le contrôle indiqué ne contient pas d'instance du portlet." },    

    { "MSG_ID_LAYOUT_UNSET_WIDTH_0", "EJPXD0095W: Aucune valeur n'a été définie pour le paramètre Width." },    
    
    { "MSG_ID_VP_NEW_LOCALE_0", "EJPXD0096W: Cette fonction n'est pas prise en charge. Utilisez la commande \"set <id> title\" pour ajouter des paramètres d'environnement local à l'objet de portail virtuel." }
    };
}
