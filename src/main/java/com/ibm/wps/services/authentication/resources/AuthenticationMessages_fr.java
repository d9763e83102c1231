/*
 * Supplies the French texts for the authentication error and warning messages as a table of key
 * and message-pattern pairs. java.util.ResourceBundle loads the table when a lookup under the
 * AuthenticationMessages base name resolves to the fr locale, for example from fr_FR or fr_CA when
 * no more specific bundle exists. The runtime calls getContents once to fill its lookup map and
 * then answers getString by key, falling back to the parent bundle chain for keys not listed here.
 * Each pattern begins with an EJPSD code, E for errors and W for warnings, and the keys are the
 * same ones used by the other locale tables.
 */
package com.ibm.wps.services.authentication.resources;

import java.util.ListResourceBundle;

/**
 * Patterns that take arguments write each apostrophe as two, as in L''utilisateur.
 * java.text.MessageFormat reads a lone apostrophe as the start of quoted text that runs to the
 * next one, and a placeholder inside quoted text is printed literally instead of being replaced.
 * Formatting USER_NOT_FOUND_ERROR_1 with the argument admin therefore yields L'utilisateur [admin]
 * est introuvable dans le registre d'utilisateurs. The rows whose keys end in _0 take no arguments
 * and are written with single apostrophes.
 */
public class AuthenticationMessages_fr extends ListResourceBundle
{
   /**
    * Implements the abstract ListResourceBundle hook. Every row must pair a non-null String key
    * with a non-null value, or the first lookup fails with an exception while the map is built.
    * The trailing digit of each key gives the number of placeholders:
    * STEP_UP_AUTH_HANDLER_INIT_ERROR_2 expects {0} for the handler and {1} for the error text,
    * while ERROR_NO_PERMISSION_0 expects none.
    */
   @Override
   public Object[][] getContents() {
      // Hands back the same static array on every call, not a copy. Row order has no effect on
      // lookup because entries are found by key, but the table keeps the same alphabetical key
      // order as the Finnish one. That order lets a maintainer line up rows across locales and
      // spot a key that one translation lacks, which would otherwise be answered from the parent
      // bundle.
      return resources;
   }
   
   //the following arrays refers to the error messages
   private static final Object[][] resources = {
        {"ACTION_ID_HANDLER_INIT_FOR_USER_ERROR_1", "EJPSD0025E: L''initialisation de ActionIDSecurityHandler pour l''utilisateur {0} a échoué."},
        {"AUTH_LEVEL_CONFIGURATION_PARAMETER_ERROR_1", "EJPSD0031E: Le niveau d''authentification {0} n''a pas pu être configuré en raison de l''absence de paramètres de configuration ou de paramètres erronés."},
        {"AUTH_LEVEL_NOT_FOUND_ERROR_1", "EJPSD0036E: Le niveau d''authentification {0} n''existe pas."},
        {"AUTH_LEVEL_VERIFIER_INIT_ERROR_2", "EJPSD0037E: Le vérificateur du niveau d''authentification {0} n''a pas pu être initialisé en raison de l''erreur : {1}."},
        {"CONCURRENCY_ERROR_1", "EJPSD0027E: Les données utilisateur de {0} n''ont pas été mise à jour en raison de connexions multiples."},
        {"COOKIE_TIMEOUT_ERROR_0","EJPSD0041E: Le cookie reçu du portail est déjà arrivé à expiration."},
        {"ENCODE_ACTION_ID_ERROR_1", "EJPSD0026E: L''action en question n''a pas pu être codée : {0}."},
        {"ERROR_ALREADY_IMPERSONATED_0", "EJPSD0048E: L'emprunt d'identité vous a déjà été appliqué. Déconnectez-vous avant d'emprunter l'identité d'un autre utilisateur."},
        {"ERROR_DURING_PORTAL_SESSION_PROTECTION_0", "EJPSD0045E: Une erreur s'est produite lors du contrôle de protection de la session de portail."},
        {"ERROR_IMPERSONATION_0", "EJPSD0046E: Erreur lors de l'emprunt d'identité de l'utilisateur."},
        {"ERROR_NO_PERMISSION_0", "EJPSD0049E: Vous n'êtes pas autorisé à emprunter l'identité de cet utilisateur."},
        {"EXCEPTION_OCCURRED_ERROR_0", "EJPSD0024E: Une exception s'est produite."},
        {"IDENTIFIER_MAPPING_NOT_FOUND_ERROR_0", "EJPSD0012E: Marquage introuvable dans le profil CCPP."},
        {"IDENTIFIER_NOT_SET_ERROR_0", "EJPSD0013E: Le nom de marquage n'a pas de valeur spécifiée dans le profil CCPP."},
        {"IMP_ORG_USER_CRED_NOT_AVAILABLE_0", "EJPSD0047E: Le nom distinctif de l'utilisateur d'origine n'a pas pu être extrait."},
        {"INVALID_COOKIE_CONTENT_ERROR_0", "EJPSD0040E: Le contenu du cookie ne respecte aucun schéma de contenu reconnu."},
        {"INVALID_EXECUTION_ERROR_0", "EJPSD0022E: Erreur d'exécution non valide. Tentative d'exécution d'une opération de développement en mode production. Passage au mode développement."},
        {"JAAS_LOGIN_FAILED_ERROR_1", "EJPSD0005E: La connexion JAAS au portail pour l''utilisateur avec le nom distinctif {0} a échoué."},
        {"MISSING_ACCESS_RIGHTS_ERROR_2", "EJPSD0032E: L''utilisateur {0} ne possède pas les droits nécessaires pour exécuter l''action {1}."},
        {"NO_CALLER_SUBJECT_ERROR_0", "EJPSD0002E: L'extraction du sujet de l'appelant a échoué."},
        {"NO_REQUIRED_AUTH_LEVEL_DEFINED_0", "EJPSD0044E: La configuration de l'authentification renforcée ne définit pas le niveau d'authentification requis."},
        {"NO_SUBJECT_FOR_PORTALLOGIN_ERROR_0", "EJPSD0021E: Aucun sujet n'a été défini pour la connexion au portail."},
        {"NO_WAS_REQ_COOKIE_SET_ERROR_0","EJPSD0020E: Le cookie de l'URL de requête WAS est introuvable. Les cookies ne sont pas activés dans le navigateur utilisé ou le servlet est en accès direct."},
        {"NO_WSCREDENTIAL_EXISTS_ERROR_0", "EJPSD0004E: Aucune valeur WSCredential trouvée dans le sujet."},
        {"PASSWORD_AUTHENTICATION_FAILED_ERROR_1", "EJPSD0010E: Une exception s''est produite lors de la vérification du mot de passe de l''Utilisateur [{0}]."}, 
        {"PASSWORD_INVALID_ERROR_0", "EJPSD0017E: Le mot de passe n'est pas valide."},
        {"PASSWORD_WRONG_ERROR_1", "EJPSD0009E: L''authentification a échoué en raison d''un mot de passe non valide  pour l''utilisateur [{0}]."},
        {"PRE_LOGIN_FAILED_ERROR_0","EJPSD0015E: Une exception s'est produite au cours de la préconnexion."},
        {"REALM_RETRIEVAL_FAILED_ERROR_0", "EJPSD0014E: Chargement impossible du domaine pour le chemin virtuel actuel."},
        {"REMEMBER_ME_FORCED_DISABLE_WARN_1", "EJPSD0039W: La fonctionnalité du cookie Mémoriser mes informations est désactivée car l''initialisation a échoué en raison d''une erreur : {0}."},
        {"REMEMBER_ME_HANDLER_CONFIGURATION_PARAMETER_ERROR_2", "EJPSD0042E: Le gestionnaire du cookie Mémoriser mes informations {0} n''a pas pu être initialisé à cause du paramètre de configuration manquant ou erroné {1}."},
        {"RESOURCE_NOT_FOUND_ERROR_1", "EJPSD0035E: Impossible de trouver la ressource {0}."},
        {"SECURITY_FILTER_IMPLEMENTATION_ERROR_2", "EJPSD0029E: Le filtre {0} n''implémente pas l''interface requise {1}."},
        {"SECURITY_FILTER_INIT_ERROR_2", "EJPSD0028E: Le filtre {0} n''a pas pu être initialisé en raison de l''erreur : {1}"},
        {"SERVER_SECRET_IS_NULL_ERROR_1", "EJPSD0043E: La valeur confidentielle du serveur n''a pas pu être extraite de l''alias des données d''authentification J2C {0}."},
        {"SESION_TIMED_OUT_ERROR_1", "EJPSD0018E: La session de l''utilisateur dont l''ID est {0} a expiré."},
        {"SESSION_TIMEOUT_DETERMINATION_ERROR_1", "EJPSD0030E: La détermination du délai d''attente de session a renvoyé une erreur : {0}"},
        {"STEP_UP_AUTH_FORCED_DISABLE_WARN_1", "EJPSD0033W: L''authentification renforcée est désactivée car l''initialisation a échoué en raison d''une erreur : {0}."},
        {"STEP_UP_AUTH_HANDLER_INIT_ERROR_2", "EJPSD0038E: Le gestionnaire de l''authentification renforcée {0} n''a pas pu être initialisé en raison de l''erreur : {1}."},
        {"TOO_MANY_USER_FOUND_ERROR_1", "EJPSD0006E: Plusieurs utilisateurs avec l''ID [{0}] ont été trouvés dans le registre d''utilisateurs."},
        {"UNKNOWN_ERROR_OCCURED_ERROR_1", "EJPSD0019E: Une erreur inconnue s''est produite lors de la connexion {0}."},
        {"UNSUPPORTED_RESOURCE_TYPE_ERROR_1", "EJPSD0034E: L''authentification renforcée ne prend pas en charge le type de la ressource {0}."},
        {"USERID_INVALID_ERROR_1", "EJPSD0016E: L''ID utilisateur {0} n''est pas valide."},
        {"USER_NOT_FOUND_ERROR_1", "EJPSD0007E: L''utilisateur [{0}] est introuvable dans le registre d''utilisateurs."},
        {"USER_NOT_RETRIEVED_ERROR_1", "EJPSD0008E: Une exception s''est produite lors de l''extraction de l''utilisateur [{0}] du registre d''utilisateurs."}, 
        {"USER_SUBJECT_RETRIEVE_ERROR_0", "EJPSD0011E: Une exception s'est produite lors de l'extraction du sujet de l'utilisateur."},
        {"WAS_AUTHENTICATION_FAILED_ERROR_1", "EJPSD0001E: L''authentification sur WebSphere Application Server a échoué pour l''utilisateur {0}."},
        {"WAS_LOGOUT_FAILED_ERROR_0", "EJPSD0023E: Erreur pendant la tentative d'arrêt de la session de sécurité AppServer."},
        {"WSCREDENTIAL_RETRIEVE_ERROR_0", "EJPSD0003E: L'extraction de la valeur WSCredential de l'utilisateur a échoué."}
   };
}
