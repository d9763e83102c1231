/*
 * Carries the French texts for the EJPXC server messages. ResourceBundle.getBundle picks this
 * class for fr locales by its _fr suffix, and ListResourceBundle loads the table from getContents
 * once. Callers then read texts by key and format those that have placeholders. Keys, message IDs
 * and placeholder counts follow the English bundle row for row.
 */
package com.ibm.wps.scripting.server.resources;

import java.util.ListResourceBundle;

/***************************************************************************
 * The resource bundle for error messages - French version. The prefix is
 * <code>EJPXC</code>.
 **************************************************************************/

public class ServerMessages_fr extends ListResourceBundle
{

    /**
     * Hands the table to ListResourceBundle as it stands. The loader maps each key to its value,
     * so keys must be unique Strings and values must not be null, or loading fails.
     */
    public Object[][] getContents()
    {
        return resources;
    }

    /**
     * Apostrophes follow MessageFormat quoting. In rows with placeholders, such as
     * INVALID_PASSWORD_1, each apostrophe is written twice, so L''authentification prints as
     * L'authentification. A lone apostrophe would be dropped and would start a quoted span in
     * which placeholders are not filled. Rows without placeholders, such as
     * INSUFFICIENT_PERMISSION_0, keep single apostrophes. Adding a placeholder to one of those
     * rows therefore means doubling its apostrophes. The space before each colon in
     * INVALIDATION_DETAILS_3 is part of the text and prints as written.
     */
    private static final Object[][] resources =
    { 
   { "INIT_OK_0" , "EJPXC0001I: Le serveur Portal MBean est démarré." },
   { "INIT_ERROR_0" , "EJPXC0002E: Une exception s'est produite lors du démarrage du serveur de scriptage de portail." },
   { "INVALID_SESSION_TICKET_0" , "EJPXC0003E: L'objet ticket n'est pas valide." },
   { "BAD_MODEL_TYPE_1" , "EJPXC0004E: Le type de modèle {0,number,integer} est inconnu." },
   { "INVALID_PASSWORD_1" , "EJPXC0005E: L''authentification de l''utilisateur {0} a échoué car l''utilisateur et le mot de passe ne sont pas valides." },
   { "INSUFFICIENT_PERMISSION_0" , "EJPXC0006E: Le programme ne parvient pas à remplacer l'utilisateur, car les droits ne sont pas suffisants." },
   { "NO_WAS_SECURITY_0" , "EJPXC0007E: La sécurité de WAS n'est pas active, ou l'utilisateur admin n'est pas disponible." },
   { "ERROR_DURING_LOGIN_0" , "EJPXC0008E: Une exception s'est produite lors de la connexion." },
   { "ERROR_UNKNOWN_USER_0" , "EJPXC0009E: L'utilisateur spécifié ne peut pas être résolu." },
   { "ERROR_AMBIGUOUS_USER_1" , "EJPXC0010E: L''utilisateur spécifié ne peut pas être résolu. L''utilisateur {0} est ambigu." },
   { "ERROR_DURING_LOGOUT_0" , "EJPXC0011E: Une exception s'est produite lors de la déconnexion. Pour plus de détails, consultez le fichier journal." },
   { "LOGIN_SUCCESS_1" , "EJPXC0012I: Connecté en tant qu''utilisateur {0}." },
   { "INVALIDATION_DETAILS_3" , "EJPXC0013I: Les objets suivants ont été manipulés :\najouts : {0}\nmodifications : {1}\nsuppressions : {2}\n" },
   { "INVALID_LPID_1" , "EJPXC0014E: Le serveur de scriptage ne parvient pas à sélectionner le portail virtuel avec le lpid spécifié {0}." },
   { "EXCEPTION_0" , "EJPXC0015E: Une exception s'est produite. Pour plus de détails, reportez-vous à l'exception imbriquée." },
   { "NO_RESOURCE_FOUND_1" , "EJPXC0016E: Aucune ressource avec l''oid {0} n''a été trouvée." },
   { "ERROR_OBJECT_NULL_1" , "EJPXC0017E: Erreur interne : l''objet {0} ne peut pas prendre la valeur null." },
   { "ERROR_INVALID_SESSION_0" , "EJPXC0018E: Erreur interne : la session n'est pas valide." },
   { "ERROR_UNKNOWN_CPS_TYPE_0" , "EJPXC0019E: Erreur interne : le type d'un noeud de composition est inconnu." },
   { "ERROR_UNKNOWN_PRINCIPAL_1" , "EJPXC0020E: Le principal {0} est inconnu." },
   { "ERROR_AMBIGUOUS_PRINCIPAL_3" , "EJPXC0021E: Le principal {0} est ambigu. Il correspond à {1} utilisateur(s) et {2} groupes." },
   { "ERROR_NO_UNMARSHALL_1" , "EJPXC0022E: Aucun processus d''annulation de regroupement n''est défini côté serveur pour la classe {0}." },
   { "ERROR_INTERNAL0_0" , "EJPXC0023E: Une erreur interne s'est produite." },
   { "ERROR_INTERNAL1_0" , "EJPXC0024E: Erreur interne : la fabrique de modèles n'est pas encore créée." },
   { "ERROR_INTERNAL2_0" , "EJPXC0025E: Erreur interne : l'oid d'un noeud ne peut pas prendre la valeur null." },
   { "ERROR_INTERNAL3_0" , "EJPXC0026E: Erreur interne : le service Event Broker n'est pas initialisé." },
   { "ERROR_INTERNAL4_0" , "EJPXC0027E: Erreur interne : la collection de base ne doit pas prendre la valeur null." },
   { "ERROR_INTERNAL5_1"   , "EJPXC0028E: Erreur interne : aucune classe d''implémentation pour l''interface {0} n''a été trouvée." },
   { "REMOTE_EXCEPTION_0"  , "EJPXC0029E: Exception distante." }, 
   { "USER_ERROR_0"        , "EJPXC0030E: Erreur distante." }, 
   { "ERROR_NO_MARSHALL_1" , "EJPXC0031E: Aucun processus de regroupement n''est défini côté serveur pour la classe {0}." } 
    };

}
