/*
 * Supplies the Catalan texts for the vault service messages as a list resource bundle.
 * ResourceBundle.getBundle picks this class for a Catalan locale by the _ca suffix on the base
 * name and makes the English VaultServiceMessages class its parent. It holds the same keys as the
 * English table, in the same alphabetical order. Every translation keeps the English message id,
 * such as EJPSJ0026E, and the same {n} placeholders, so either text can be formatted with the same
 * arguments. A key dropped from this table is answered from the English parent rather than failing
 * the lookup.
 */
package com.ibm.wps.services.credentialvault.resources;

import java.util.ListResourceBundle;

/**
 * Catalan version of the messages resource bundle.
 */
public class VaultServiceMessages_ca extends ListResourceBundle {

    /**
     * Called by ListResourceBundle to load its lookup map; the static table is returned as is and
     * shared by all instances. Keys are matched exactly and case-sensitively, so each must be
     * spelled as in the English class. A key added to the English bundle but not here still
     * resolves, through the parent, to the English wording. Both tables therefore need new keys
     * together for Catalan users to see translated text.
     */
    public Object[][] getContents() {
        return resources;
    }

    // The content must be ASCII characters only
    // All non-ASCII characters must be encoded as \\uXXXX
    private static final Object[][] resources = {

          // error messages for vault service
           {"ACCESS_NOT_ALLOWED_ERROR_NO_USER_1",
              "EJPSJ0001E: Acc\u00e9s no autoritzat a la ranura de credencials \"{0}\". No s''ha especificat cap usuari."},
          {"ACCESS_NOT_ALLOWED_ERROR_WRONG_USER_2",
              "EJPSJ0002E: Acc\u00e9s no autoritzat a la ranura de credencials \"{0}\". L''usuari \"{1}\" no \u00e9s el propietari d''aquesta ranura."},
          {"ACCESS_NOT_ALLOWED_ERROR_WRONG_USER_OR_PORTLET_3",
              "EJPSJ0044E: Acc\u00e9s no autoritzat a la ranura de credencials \"{0}\". L''usuari \"{1}\" amb el portlet \"{2}\" no t\u00e9 acc\u00e9s a aquesta ranura."},
          {"ACTIVE_CRED_CANNOT_BE_RETRIEVED_AS_PASSIV_CRED_0",
             "EJPSJ0038E: S\'ha intentat recuperar una credencial passiva d\'una ranura de credencials que t\u00e9 el senyalador actiu."},
          {"CREDENTIAL_COULD_NOT_BE_RETRIEVED_0",
             "EJPSJ0039E: No s\'ha pogut recuperar un secret de credencial."},
          {"CREDENTIAL_NOT_ADDED_NON_EXISTENT_SEGMENT_2",
              "EJPSJ0026E: El segment ({0}) no existeix; no s''ha pogut afegir la credencial a la ranura de magatzem ({1})."},
          {"CREDENTIAL_NOT_ADDED_RESOURCE_NOT_EXISTS_0",
              "EJPSJ0015E: El sistema no ha pogut afegir la credencial. El recurs no existeix."},
          {"CREDENTIAL_NOT_ADDED_VAULT_TYPE_IS_READ_ONLY_1",
              "EJPSJ0027E: No s''ha pogut afegir la credencial; el tipus de magatzem ({0}) \u00e9s nom\u00e9s de lectura."},
          {"CREDENTIAL_NOT_DELETED_NON_EXISTENT_SEGMENT_2",
              "EJPSJ0030E: El segment ({0}) no existeix; no s''ha pogut suprimir la credencial per a la ranura de magatzem ({1})."},
          {"CREDENTIAL_NOT_DELETED_VAULT_TYPE_IS_READ_ONLY_1",
              "EJPSJ0032E: No s''ha pogut suprimir la credencial; el tipus de magatzem ({0}) \u00e9s nom\u00e9s de lectura."},
          {"CREDENTIAL_NOT_FOUND_1",
              "EJPSJ0016E: El sistema no pot trobar la credencial (recurs: {0})."},
          {"CREDENTIAL_NOT_MODIFIED_VAULT_TYPE_IS_READ_ONLY_1",
              "EJPSJ0034E: No s''ha pogut modificar la credencial; el tipus de magatzem ({0}) \u00e9s nom\u00e9s de lectura."},
          {"CREDENTIAL_NOT_RETRIEVED_NON_EXISTENT_SEGMENT_2",
              "EJPSJ0028E: El segment ({0}) no existeix; no s''ha pogut recuperar la credencial per a la ranura de magatzem ({1})."},
          {"CREDENTIAL_OBJECT_COULD_NOT_BE_INITIALIZED_0",
              "EJPSJ0040E: No s\'ha pogut inicialitzar l\'objecte de credencial."},
        {"CREDENTIAL_TYPE_NOT_RETRIEVED_INCOMPATIBLE_SLOT_1",
              "EJPSJ0037E: S''ha intentat recuperar un tipus de credencial que no \u00e9s compatible amb la ranura de credencials. L''ID del tipus de secret emmagatzemat \u00e9s \"{0}\"."},
          {"INVALID_RESOURCE_NAME_1",
              "EJPSJ0022E: El nom de recurs no pot contenir el car\u00e0cter ({0})."},
        {"INVALID_SYSTEMCRED_DN_1",
              "EJPSJ0042E: La propietat \"{0}\" no \u00e9s v\u00e0lida.  Assegureu-vos que el valor de \"{0}\" \u00e9s un usuari v\u00e0lid al fitxer de propietats del servei de magatzem."},
          {"INVALID_VAULT_SLOT_1",
              "EJPSJ0021E: La ranura de magatzem ({0}) no \u00e9s v\u00e0lida, est\u00e0 gestionada per l''usuari i no t\u00e9 associat un usuari."},
          {"INVALID_VAULT_SLOT_KEY_NAME_1",
              "EJPSJ0023E: La clau de ranura de magatzem no pot contenir el car\u00e0cter ({0})."},
          {"NO_CREDENTIAL_FOUND_AND_NO_EXCEPTION_0",
              "EJPSJ0004E: El sistema no pot trobar la credencial. No s\'ha produ\u00eft cap excepci\u00f3 DBMS."},
          {"NO_RESOURCE_FOUND_AND_NO_EXCEPTION_0",
              "EJPSJ0010E: El sistema no pot trobar el recurs. No s\'ha produ\u00eft cap excepci\u00f3 DBMS."},
        {"PORTLET_PRIV_CRED_NOT_RETRIEVED_MISSING_PIID_0",
              "EJPSJ0036E: S'ha intentat recuperar una credencial privada de portlet sense especificar un ID d'inst\u00e0ncia de portlet."},
       {"RESOURCE_ALREADY_EXISTS_1",
              "EJPSJ0013E: El recurs ({0}) ja existeix."},
          {"RESOURCE_NOT_EXISTS_1",
              "EJPSJ0014E: El recurs ({0}) no existeix."},
        {"SECRET_NOT_SET_INCOMPATIBLE_SLOT_2",
              "EJPSJ0043E: S''ha intentat definir un secret d''un tipus ({0}) que no \u00e9s compatible amb la ranura de credencials. L''ID del tipus de secret de la ranura \u00e9s \"{1}\"."},
        {"SECRET_TYPE_IS_NOT_SUPPORTED_1",
              "EJPSJ0041E: No es permet el tipus de secret \"{0}\"."},
          {"SEGMENT_DOES_NOT_EXIST_1",
              "EJPSJ0020E: El segment especificat amb l''ID ({0}) no existeix."},
          {"SLOT_NOT_ADDED_NON_EXISTENT_RESOURCE_1",
              "EJPSJ0025E: El recurs ({0}) no existeix al magatzem.  No s''ha pogut crear la ranura de magatzem."},
          {"SQL_EXCEPTION_CAUGHT_WHEN_ADDING_CREDENTIAL_0",
              "EJPSJ0017E: S\'ha produ\u00eft una excepci\u00f3 SQL en intentar afegir una credencial."},
          {"SQL_EXCEPTION_CAUGHT_WHEN_CHECKING_FOR_RESOURCE_0",
              "EJPSJ0011E: S\'ha produ\u00eft una excepci\u00f3 SQL en comprovar un recurs."},
          {"SQL_EXCEPTION_CAUGHT_WHEN_CREATING_RESOURCE_0",
              "EJPSJ0007E: S\'ha produ\u00eft una excepci\u00f3 SQL en intentar crear un recurs."},
          {"SQL_EXCEPTION_CAUGHT_WHEN_DELETING_CREDENTIAL_0",
              "EJPSJ0005E: S\'ha produ\u00eft una excepci\u00f3 SQL en intentar suprimir una credencial."},
          {"SQL_EXCEPTION_CAUGHT_WHEN_DELETING_RESOURCE_0",
              "EJPSJ0009E: S\'ha produ\u00eft una excepci\u00f3 SQL en intentar suprimir un recurs."},
          {"SQL_EXCEPTION_CAUGHT_WHEN_MODIFYING_CREDENTIAL_0",
              "EJPSJ0003E: S\'ha produ\u00eft una excepci\u00f3 SQL en intentar modificar una credencial."},
          {"SQL_EXCEPTION_CAUGHT_WHEN_RETRIEVING_CREDENTIAL_0",
              "EJPSJ0006E: S\'ha produ\u00eft una excepci\u00f3 SQL en intentar recuperar una credencial."},
          {"SQL_EXCEPTION_CAUGHT_WHEN_RETRIEVING_RESOURCE_LIST_0",
              "EJPSJ0012E: S\'ha produ\u00eft una excepci\u00f3 SQL en recuperar la llista de recursos."},
          {"USER_CREDENTIAL_NOT_RETRIEVED_MISSING_USERID_0",
             "EJPSJ0035E: S'ha intentat recuperar una credencial d'usuari sense especificar un ID d'usuari."},
          {"VAULT_ADAPTER_DOES_NOT_EXIST_1",
              "EJPSJ0019E: L''adaptador de magatzem del tipus ({0}) no existeix."}

    };

}
