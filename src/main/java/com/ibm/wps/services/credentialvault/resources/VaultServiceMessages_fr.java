/*
 * Supplies the French texts for the credential vault service's error messages as a
 * java.util.ListResourceBundle. ResourceBundle.getBundle picks this class for a French locale by
 * its _fr suffix and calls getContents to build its key lookup, after which getString returns the
 * text stored for a key. Each key names an error condition and ends in a number equal to how many
 * distinct MessageFormat arguments its text expects, so a caller formatting
 * CREDENTIAL_NOT_ADDED_NON_EXISTENT_SEGMENT_2 passes two values, for {0} and {1}. Each text starts
 * with its EJPSJ code, so an error can be matched across languages.
 */
package com.ibm.wps.services.credentialvault.resources;

import java.util.ListResourceBundle;

/**
 * Must stay public with a public no-argument constructor (here the implicit one), because
 * ResourceBundle.getBundle creates the bundle reflectively from its name; the class name must keep
 * the base name plus the _fr suffix or French lookups will not find it.
 */
public class VaultServiceMessages_fr extends ListResourceBundle {

    /**
     * Returns the shared static table itself rather than a copy. ListResourceBundle reads it while
     * building its lookup, so each row must be a two-element array of a non-null String key and
     * its value, and a null in either place makes that build fail.
     */
    public Object[][] getContents() {
        // The static field below is initialized when the class loads, so it is already filled by
        // the time any instance can call this.
        return resources;
    }

    /**
     * Each row pairs a key with its French text. The {n} placeholders use java.text.MessageFormat
     * syntax, where a lone apostrophe opens a quoted section, so texts that take arguments write
     * l''accréditation to print one apostrophe; a backslash-apostrophe inside a Java literal is
     * just an apostrophe. Accented letters are written as Unicode escapes, which the compiler
     * turns into characters, so the source does not depend on file encoding. The trailing comma
     * inside the CREDENTIAL_COULD_NOT_BE_RETRIEVED_0 row is allowed by Java and adds no element,
     * so that row still has length two.
     */
    private static final Object[][] resources = { { "ACCESS_NOT_ALLOWED_ERROR_0",
            "EJPSJ0001E: Acc\u00e8s non autoris\u00e9." },
            { "ACTIVE_CRED_CANNOT_BE_RETRIEVED_AS_PASSIV_CRED_0",
                    "EJPSJ0038E: Tentative d'extraction d'une accr\u00e9ditation passive depuis un emplacement d'accr\u00e9ditation marqu\u00e9 comme 'actif'." },
            { "CREDENTIAL_COULD_NOT_BE_RETRIEVED_0",
                    "EJPSJ0039E: Le code secret de l'accr\u00e9ditation n'a pas pu \u00eatre extrait.",
            },
            {"CREDENTIAL_NOT_ADDED_NON_EXISTENT_SEGMENT_2", "EJPSJ0026E: Le segment ({0}) n''existe pas, l''accr\u00e9ditation n''a pas pu \u00eatre ajout\u00e9e pour l''emplacement de coffre ({1})."},
            {"CREDENTIAL_NOT_ADDED_RESOURCE_NOT_EXISTS_0", "EJPSJ0015E: Le syst\u00e8me n'a pas ajout\u00e9 d'accr\u00e9ditation. La ressource n'existe pas."},
            {"CREDENTIAL_NOT_ADDED_VAULT_TYPE_IS_READ_ONLY_1", "EJPSJ0027E: L''accr\u00e9ditation n''a pas pu \u00eatre ajout\u00e9e, le type de coffre ({0}) est en lecture seule."},
            {"CREDENTIAL_NOT_DELETED_NON_EXISTENT_SEGMENT_2", "EJPSJ0030E: Le segment ({0}) n''existe pas, l''accr\u00e9ditation n''a pas pu \u00eatre supprim\u00e9e pour l''emplacement de coffre ({1})."},
            {"CREDENTIAL_NOT_DELETED_VAULT_TYPE_IS_READ_ONLY_1", "EJPSJ0032E: L''accr\u00e9ditation n''a pas pu \u00eatre supprim\u00e9e, le type de coffre ({0}) est en lecture seule."},
            {"CREDENTIAL_NOT_FOUND_1", "EJPSJ0016E: Le syst\u00e8me ne peut pas trouver l''accr\u00e9ditation (ressource : {0})."},
            {"CREDENTIAL_NOT_MODIFIED_VAULT_TYPE_IS_READ_ONLY_1", "EJPSJ0034E: L''accr\u00e9ditation n''a pas pu \u00eatre modifi\u00e9e, le type de coffre ({0}) est en lecture seule."},
            {"CREDENTIAL_NOT_RETRIEVED_NON_EXISTENT_SEGMENT_2", "EJPSJ0028E: Le segment ({0}) n''existe pas, l''accr\u00e9ditation n''a pas pu \u00eatre extraite pour l''emplacement de coffre ({1})."},
            {"CREDENTIAL_OBJECT_COULD_NOT_BE_INITIALIZED_0", "EJPSJ0040E: Impossible d\'initialiser l\'objet d\'accr\u00e9ditation."},
            {"CREDENTIAL_TYPE_NOT_RETRIEVED_INCOMPATIBLE_SLOT_1", "EJPSJ0037E: Tentative d''extraction d''un type d''accr\u00e9ditation incompatible avec l''emplacement d''accr\u00e9ditation ({0})."},
            {"INVALID_RESOURCE_NAME_1", "EJPSJ0022E: Il se peut que le nom de la ressource ne contienne pas le caract\u00E8re ({0})."},
            {"INVALID_SYSTEMCRED_DN_1", "EJPSJ0042E: La caract\u00E9ristique \"{0}\" n''est pas valide.  Assurez-vous que la valeur de {0} est un utilisateur valide dans le fichier de propri\u00E9t\u00E9s du service de coffre."},
            {"INVALID_VAULT_SLOT_1", "EJPSJ0021E: L''emplacement de coffre ({0}) n''est pas valide, il est g\u00E9r\u00E9 par l''utilisateur mais aucun utilisateur ne lui est associ\u00E9."},
            {"INVALID_VAULT_SLOT_KEY_NAME_1", "EJPSJ0023E: Il se peut que la cl\u00E9 d''emplacement du coffre ne contienne pas le caract\u00E8re ({0})."},
            {"NO_CREDENTIAL_ADDED_AND_NO_EXCEPTION_0", "EJPSJ0002E: Le syst\u00e8me n'a pas ajout\u00E9 d'accr\u00E9ditation. Aucune erreur SGBD ne s'est produite."},
            {"NO_CREDENTIAL_FOUND_AND_NO_EXCEPTION_0", "EJPSJ0004E: Le syst\u00e8me ne parvient pas \u00E0 trouver l'accr\u00E9ditation. Aucune erreur SGBD ne s'est produite."},
            {"NO_RESOURCE_ADDED_AND_NO_EXCEPTION_0", "EJPSJ0008E: Le syst\u00e8me n'a pas ajout\u00E9 de ressource. Aucune erreur SGBD ne s'est produite."},
            {"NO_RESOURCE_FOUND_AND_NO_EXCEPTION_0", "EJPSJ0010E: Le syst\u00e8me ne parvient pas \u00E0 trouver la ressource. Aucune erreur SGBD ne s'est produite."},
            {"PORTLET_PRIV_CRED_NOT_RETRIEVED_MISSING_PIID_0", "EJPSJ0036E: Tentative d\'extraction d\'une accr\u00e9ditation priv\u00e9e de portlet sans indiquer un ID instance de portlet."},
            {"RESOURCE_ALREADY_EXISTS_1", "EJPSJ0013E: La ressource ({0}) existe d\u00E9j\u00E0."},
            {"RESOURCE_NOT_EXISTS_1", "EJPSJ0014E: La ressource ({0}) n''existe pas."},
            {"SECRET_TYPE_IS_NOT_SUPPORTED_1", "EJPSJ0041E: Le type de code secret \"{0}\" n''est pas pris en charge."},
            {"SEGMENT_DOES_NOT_EXIST_1", "EJPSJ0020E: Le segment indiqu\u00E9 avec l''ID ({0}) n''existe pas."},
            {"SLOT_ALREADY_EXISTS_1", "EJPSJ0018E: L''attribut ({0}) existe d\u00E9j\u00E0."},
            {"SLOT_NOT_ADDED_NON_EXISTENT_RESOURCE_1", "EJPSJ0025E: La ressource ({0}) n''existe pas dans le coffre.  L''emplacement du coffre n''a pas pu \u00EAtre cr\u00E9\u00E9."},
            {"SQL_EXCEPTION_CAUGHT_WHEN_ADDING_CREDENTIAL_0", "EJPSJ0017E: Une exception SQL s'est produite lors de la tentative d'ajout d'une accr\u00E9ditation."},
            {"SQL_EXCEPTION_CAUGHT_WHEN_CHECKING_FOR_RESOURCE_0", "EJPSJ0011E: Une exception SQL s'est produite lors de la v\u00E9rification d'une ressource."},
            {"SQL_EXCEPTION_CAUGHT_WHEN_CREATING_RESOURCE_0", "EJPSJ0007E: Une exception SQL s'est produite lors de la tentative de cr\u00E9ation d'une ressource."},
            {"SQL_EXCEPTION_CAUGHT_WHEN_DELETING_CREDENTIAL_0", "EJPSJ0005E: Une exception SQL s'est produite lors de la tentative de suppression d'une accr\u00E9ditation."},
            {"SQL_EXCEPTION_CAUGHT_WHEN_DELETING_RESOURCE_0", "EJPSJ0009E: Une exception SQL s'est produite lors de la tentative de suppression de la ressource."},
            {"SQL_EXCEPTION_CAUGHT_WHEN_MODIFYING_CREDENTIAL_0", "EJPSJ0003E: Une exception SQL s'est produite lors de la  tentative de modification d'une accr\u00E9ditation."},
            {"SQL_EXCEPTION_CAUGHT_WHEN_RETRIEVING_CREDENTIAL_0", "EJPSJ0006E: Une exception SQL s'est produite lors de la tentative d'extraction d'une accr\u00E9ditation."},
            {"SQL_EXCEPTION_CAUGHT_WHEN_RETRIEVING_RESOURCE_LIST_0", "EJPSJ0012E: Une exception SQL s'est produite lors de l'extraction de la liste des ressources."},
            {"USER_CREDENTIAL_NOT_RETRIEVED_MISSING_USERID_0", "EJPSJ0035E: Tentative d\'extraction d\'une accr\u00e9ditation utilisateur sans indiquer d\'ID utilisateur."},
            {"VAULT_ADAPTER_DOES_NOT_EXIST_1", "EJPSJ0019E: La carte de coffre de type ({0}) n''existe pas."} };

}
