/*
 * French-language message bundle for the com.ibm.wps.puma.resources package: it maps fixed string
 * keys to French message patterns with {n} placeholders. ResourceBundle.getBundle selects this
 * class for a French locale, calls getContents once, and builds a lookup from the returned
 * key/value pairs. Callers then fetch a pattern by key and fill its placeholders with their
 * arguments. The class keeps no state beyond the static table, so lookups need no call order
 * beyond the bundle being loaded.
 */
package com.ibm.wps.puma.resources;

import java.util.ListResourceBundle;

/**
 * Extending ListResourceBundle is all the class has to do; lookup by key, the keySet, and falling
 * back to a parent bundle for keys not listed here all come from ResourceBundle. The _fr suffix is
 * what ties the class to French locales in getBundle's candidate search.
 */
public class Messages_fr extends ListResourceBundle {
   /**
    * Returns the shared static array itself rather than a copy. ListResourceBundle reads it only
    * when it first builds its key map. It throws NullPointerException for a null key or value and
    * ClassCastException for a non-String key while building that map, so every pair here must be
    * non-null with a String key.
    */
   public Object[][] getContents() {  return resources; }
   /**
    * Each row is {key, pattern}, and the rows are ordered by key only for reading. Lookup goes
    * through a hash map, so order has no effect, and a repeated key would keep only its last
    * value. Where a key ends in a digit, that digit matches the placeholder count in its pattern.
    * For example, ATTRIBUTE_VALIDATION_TOO_LONG_4 uses {0} to {3}, and
    * CONFIGURATION_DATA_NULL_ERROR_0 uses none. In MessageFormat pattern syntax, a doubled ''
    * prints as one apostrophe, so "L''attribut {0}" formats as L'attribut followed by the first
    * argument.
    */
   private static final Object[][] resources = 
   { { "ADD_FAILED_1"                     , "EJPSG0010E: Echec de l''ajout du principal {0}" }
   , { "ATTRIBUTE_ALREADY_SET_2"          , "EJPSG0030E: L''attribut {0} est déjà défini pour l''utilisateur {1}" }
   , { "ATTRIBUTE_NOT_DEFINED_1"          , "EJPSG0007E: L'un des attributs indiqués n'est pas défini pour ce type de membre.{0}" }
   , { "ATTRIBUTE_VALIDATION_INPUT_INVALID_4" , "EJPSG0033E: Un ou plusieurs caractères de l''attribut {0} pour {1} ne correspondent pas aux caractères autorisés. Le jeu de caractères défini correspond à {2}, l''extension correspond à {3}." }
   , { "ATTRIBUTE_VALIDATION_NOT_SET_2"   , "EJPSG0034E: L''attribut {0} pour {1} n''a pas été défini. Cet attribut est obligatoire." }
   , { "ATTRIBUTE_VALIDATION_TOO_LONG_4" , "EJPSG0032E: La taille de l''attribut {0} pour {1} est trop grande. {2} caractères ont été définis, mais {3} doivent être définis au maximum." }
   , { "ATTRIBUTE_VALIDATION_TOO_SHORT_4", "EJPSG0031E: La taille de l''attribut {0} pour {1} est trop petite. {2} caractères ont été définis, mais {3} doivent être définis au minimum." }
   , { "CONFIGURATION_DATA_NULL_ERROR_0"  , "EJPSG0022E: ConfigurationData n'a pas pu être extrait de WMM lors du lancement." }
   , { "DATA_BACKEND_EXCEPTION_1"         , "EJPSG0015E: Incident sur le système dorsal de la base de données {0}" }
   , { "DEFAULT_VAULES_USED_1"            , "EJPSG0016I: Une erreur s''est produite lors de la réception des règles de validation. Le système a utilisé des valeurs par défaut.{0}" }
   , { "DELETE_FAILED_1"                  , "EJPSG0011E: Echec de la suppression du principal {0}" }
   , { "ERROR_RETRIEVING_REALM"           , "EJPSG0024E: Une exception s'est produite lors de l'extraction du domaine." }
   , { "FAILURE_WHILE_USER_CHECK"         , "EJPSG0026E: Une exception s'est produite lors de la vérification de l'existence de l'utilisateur." }
   , { "FETCH_FAILED_1"                   , "EJPSG0014E: Echec de l''extraction du principal {0}" }
   , { "FIND_FAILED_1"                    , "EJPSG0013E: Echec de la recherche du principal {0}" }
   , { "ID_CHANGE_ERROR_0"                , "EJPSG0028E: L'ID ne doit pas être modifié" } 
   , { "INVALID_SEARCH_CRITERIA_1"        , "EJPSG0008E: Les critères de recherche ne sont pas valides. {0}" }
   , { "MEMBERID_NOT_FOUND_1"             , "EJPSG0003E: L'ID membre demandé n'est pas valide. {0}" }
   , { "MEMBER_ALREADY_EXISTS_1"          , "EJPSG0004E: Un membre avec le même nom distinctif existe déjà.{0}" }
   , { "MEMBER_NOT_FOUND_1"               , "EJPSG0002E: Le membre demandé n''existe pas.{0}" }
   , { "MISSING_ACCESS_RIGHTS_2"          , "EJPSG0029E: L''utilisateur {0} ne possède pas les droits nécessaires pour exécuter l''action {1}" }
   , { "MISSING_MANDATORY_ATTRIBUTE_1"    , "EJPSG0006E: Un ou plusieurs attributs obligatoires configurés pour ce type de membre ne sont pas indiqués. {0}" }
   , { "NO_GROUP_OR_USER_VALIDATOR_DEFINED_2" , "EJPSG0020E: Impossible d''initialiser validationservice. UserValidator ({0}) ou GroupValidator({1}) n''est pas défini." }
   , { "NO_WMM_NODES_FOR_REALM_1"         , "EJPSG0023E: Aucun noeud WMM n''est défini pour le domaine {0}." }
   , { "REALM_NOT_DEFINED_1"              , "EJPSG0021E: Le domaine indiqué {0} n'est pas défini." }
   , { "REMOVE_MANDATORY_ATTRIBUTE_1"     , "EJPSG0009E: Le système a supprimé un ou plusieurs attributs obligatoires configurés pour ce type de membre. {0}" }
   , { "RUNTIME_ERROR_OCCURRED_1"         , "EJPSG0001E: Une exception d'exécution s'est produite. {0}" }
   , { "SCHEMA_VIOLATION_1"               , "EJPSG0005E: L'un des attributs demandés correspond à un composant d'un attribut composite.{0}" }
   , { "UNABLE_RETRIEVE_SYSID_0"          , "EJPSG0018E: Le nom d'utilisateur et/ou le mot de passe stockés dans l'emplacement du coffre d'accréditation ne sont pas valides." }
   , { "UNABLE_RETRIEVE_SYSID_1"          , "EJPSG0019E: Impossible de créer WAS Subject avec le nom d''utilisateur et le mot de passe donnés.{0}" }
   , { "UNABLE_RETRIEVE_SYSID_2"          , "EJPSG0017E: Une erreur s''est produite lors de la réception de l''accréditation du système {0} depuis le coffre d''accréditation.{1}" } 
   , { "UPDATE_FAILED_1"                  , "EJPSG0012E: Echec de la mise à jour du principal {0}" }
   , { "USER_ALREADY_EXISTS_1"            , "EJPSG0025E: L'utilisateur ayant l'ID utilisateur {0} ne peut pas être créé puisqu'il existe déjà." }
   , { "VALIDATOR_RETRIEVAL_FAILED"       , "EJPSG0027E: Echec de l'extraction du valideur." }
   };
}
