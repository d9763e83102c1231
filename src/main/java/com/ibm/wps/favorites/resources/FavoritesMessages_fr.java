/*
 * Holds the French texts of the favorites messages as a fixed table of key and text pairs for
 * Java's ResourceBundle lookup. ResourceBundle.getBundle selects it for a French locale, and any
 * key absent here is resolved through the parent bundle of the same base name. Every text opens
 * with the same message identifier as the other languages, but French typography puts a space
 * before the colon, as in "EJPTN0001E : {0}". Arguments are marked {0} and {1} in
 * java.text.MessageFormat style.
 */
package com.ibm.wps.favorites.resources;

import java.util.ListResourceBundle;

/**
 * The _fr suffix on the base name is what getBundle matches for French, so the class must keep
 * this name and package to be found.
 */
public class FavoritesMessages_fr extends ListResourceBundle
{
    /**
     *  Return the resources
     */
    public Object[][] getContents()
    {
        return resources;
    }

   /**
    *
    *  Array of name/value pairs.  First value is the name, second is the value for that name.
    */
    private static final Object[][] resources =
    {
        { "ERROR_UNFORESEEN_1", "EJPTN0001E : {0}" },
        { "WARNING_UNFORESEEN_1", "EJPTN0002W : {0}" },
        { "ERROR_IMPOSSIBLE_1", "EJPTN0003E : {0}" },
        { "NO_FAVORITES_PARENT_1", "EJPTN0004E : Le noeud parent \"{0}\" des favoris est introuvable." },
        { "PARENT_NOT_CONTENT_1", "EJPTN0005E : Le noeud parent \"{0}\" des favoris n'est pas un noeud de contenu." },
        { "NODE_NOT_FOUND_1", "EJPTN0006E : Le noeud \"{0}\" est introuvable." },
        { "UNAME_NOT_FOUND_1", "EJPTN0007E : Le nom unique \"{0}\" est introuvable." },
        { "NODE_NOT_FAVORITE_1", "EJPTN0008E : L'objet \"{0}\" n'est pas un favori stock\u00E9." },
        { "KEY_IS_NULL_0", "EJPTN0010E : La cl\u00E9 est de valeur NULL." },
        { "TSH_STATE_ALREADY_STORED_0", "EJPTN0011E : Cet \u00E9tat est d\u00E9j\u00E0 stock\u00E9." },
        { "TSH_FAVORITE_NOT_MALLEABLE_0", "EJPTN0012E : Ce favori est d\u00E9j\u00E0 fig\u00E9." },
        { "TSH_FAILED_TO_SERIALIZE_1", "EJPTN0013E : Echec de la s\u00E9rialisation.\n{0}" },
        { "TSH_FAILED_TO_STORE_0", "EJPTN0014E : Cet \u00E9tat n'a pas pu \u00EAtre stock\u00E9." },
        { "TSH_FAILED_TO_FETCH_0", "EJPTN0015E : Cet \u00E9tat n'a pas pu \u00EAtre extrait." },
        { "TSH_FAILED_TO_DESERIALIZE_0", "EJPTN0016E : Echec de la d\u00E9s\u00E9rialisation." },
        { "TSH_STATE_NOT_AVAILABLE_0", "EJPTN0017E : L'\u00E9tat transitoire n'est plus accessible." },
        { "TSH_BAD_TIME_0", "EJPTN0018E : Impossible d'utiliser le gestionnaire des \u00E9tats transitoires (TransientStateManager)." },
        { "TSH_BAD_HANDLE_1", "EJPTN0019E : Le descripteur \"{0}\" est incorrect." },
        { "LSH_FAILED_TO_NOTIFY_0", "EJPTN0020E : Impossible d'effectuer une notification avant le stockage du contexte ISC." },
        { "LSH_FAILED_TO_STORE_0", "EJPTN0021E : Impossible de stocker le contexte ISC." },
        { "LSH_FAILED_TO_STORE_1", "EJPTN0022E : Impossible de stocker le contexte ISC.\n{0}" },
        { "LSH_FAILED_TO_RESTORE_0", "EJPTN0023E : Impossible de restaurer le contexte ISC." },
        { "LSH_FAILED_TO_RESTORE_1", "EJPTN0024E : Impossible de restaurer le contexte ISC.\n{0}" },
        { "NO_CMD_PARAMS_0", "EJPTN0032E : Il manque les param\u00E8tres de la commande." },
        { "MISSING_CMD_PARAM_1", "EJPTN0033E : Il manque le param\u00E8tre de commande \"{0}\"." },
        { "CMD_LAUNCH_FAILED_0", "EJPTN0034E : Le favori n'a pas pu \u00EAtre lanc\u00E9." }, 
        { "CMD_SELECT_FAILED_0", "EJPTN0035E : Le favori n'a pas pu \u00EAtre s\u00E9lectionn\u00E9." },
        { "CMD_RESTORE_FAILED_0", "EJPTN0036E : Impossible de restaurer l'\u00E9tat de rendu." }, 
        { "CMD_SAVE_FAILED_0", "EJPTN0030E : Le favori n'a pas pu \u00EAtre cr\u00E9\u00E9." },
        { "CMD_WHAT_PAGE_0", "EJPTN0031E : La page en cours n'a pas pu \u00EAtre identifi\u00E9e." },
        { "PHASE_CLEANUP_FAILED_1", "EJPTN0040E : Echec de l'ex\u00E9cution du rafra\u00EEchisseur \"{0}\"." },
        { "BCAST_ONLY_ONE_2", "EJPTN9903E : La diffusion {0} emp\u00EAche l'ex\u00E9cution suivante : {1}." },
        { "BCAST_ARG_IS_NULL_1", "EJPTN9902E : L'argument requis \"{0}\" est de valeur NULL." },
        { "BCAST_NO_DETAILS_0", "EJPTN9900W : Les d\u00E9tails de diffusion ne sont pas disponibles." },
        { "BCAST_AREQ_NOT_WRAPPED_0", "EJPTN9901W : L'objet requ\u00EAte d'action n'est pas un encapsuleur." },
   };
}
