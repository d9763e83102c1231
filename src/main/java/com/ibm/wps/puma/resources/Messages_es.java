/*
 * Supplies the Spanish texts for the same 34 message keys as the English table.
 * ResourceBundle.getBundle loads this class for a Spanish locale, and ListResourceBundle serves
 * the texts from the static resources array returned by getContents. Each text keeps the EJPSG
 * code and severity letter of the matching English entry, so a message can be matched across
 * languages by its code even though the wording differs.
 */
package com.ibm.wps.puma.resources;

import java.util.ListResourceBundle;

/**
 * Lookup for a regional Spanish locale with no class of its own falls back to this class through
 * getBundle's candidate list, which drops the country before the language.
 */
public class Messages_es extends ListResourceBundle {
   /* 
    * @see java.util.ListResourceBundle#getContents()
    */
   public Object[][] getContents() {
      // The field read here is static and filled when the class is initialized, so it is already
      // set before any instance can call this method. Every instance returns the same array.
      return resources;
   }

   /**
    * Placeholders are bound by index, not by position, so a translated sentence may move them. In
    * ATTRIBUTE_VALIDATION_TOO_SHORT_4, formatting with cn, uid=x, 2 and 3 yields: El tamaño del
    * atributo cn en uid=x es demasiado pequeño, se ha establecido 2 caracteres, pero 3 se han
    * definido como mínimo. Accented letters such as ñ and á are compiled into string constants, so
    * the source must be compiled with an encoding that matches the file. No text contains a single
    * quote, which MessageFormat would treat as quoting.
    */
   private static final Object[][] resources = {
      { "ADD_FAILED_1", "EJPSG0010E: Error de adición de principal {0}"},
      { "ATTRIBUTE_ALREADY_SET_2", "EJPSG0030E: El atributo {0} ya se ha establecido como usuario {1}"},
      { "ATTRIBUTE_NOT_DEFINED_1", "EJPSG0007E: Uno de los atributos especificados no está definido para este tipo de miembro. {0}"},
      { "ATTRIBUTE_VALIDATION_INPUT_INVALID_4", "EJPSG0033E: Uno o más caracteres del atributo {0} en {1} no coincide con los caracteres permitidos. El juego de caracteres se establece en {2}, la extensión es {3}."},
      { "ATTRIBUTE_VALIDATION_NOT_SET_2", "EJPSG0034E: El atributo {0} en {1} no se ha establecido. Es un atributo obligatorio."},
      { "ATTRIBUTE_VALIDATION_TOO_LONG_4", "EJPSG0032E: El tamaño del atributo {0} en {1} es demasiado grande. Se ha establecido {2} caracteres, pero {3} se han definido como máximo."},
      { "ATTRIBUTE_VALIDATION_TOO_SHORT_4", "EJPSG0031E: El tamaño del atributo {0} en {1} es demasiado pequeño. Se ha establecido {2} caracteres, pero {3} se han definido como mínimo."},
      { "CONFIGURATION_DATA_NULL_ERROR_0", "EJPSG0022E: ConfigurationData no se ha podido recuperar de WMM durante el inicio."},
      { "DATA_BACKEND_EXCEPTION_1", "EJPSG0015E: Problema de programa de fondo de datos {0}"},
      { "DEFAULT_VAULES_USED_1", "EJPSG0016I: Se ha producido un error durante la recepción de normas de validación. El sistema ha utilizado los valores por omisión.{0}"},
      { "DELETE_FAILED_1", "EJPSG0011E: Error de supresión de principal {0}"},
      { "ERROR_RETRIEVING_REALM", "EJPSG0024E: Se ha producido una excepción al recuperar el reino."},
      { "FAILURE_WHILE_USER_CHECK", "EJPSG0026E: Se ha producido una excepción al comprobar si el usuario ya existe."},
      { "FETCH_FAILED_1", "EJPSG0014E: Error de obtención de principal {0}"},
      { "FIND_FAILED_1", "EJPSG0013E: Error de búsqueda de principal {0}"},
      { "ID_CHANGE_ERROR_0", "EJPSG0028E: El ID no se debe alterar"},
      { "INVALID_SEARCH_CRITERIA_1", "EJPSG0008E: El criterio de búsqueda no es válido. {0}"},
      { "MEMBERID_NOT_FOUND_1", "EJPSG0003E: El ID de miembro solicitado no es válido.{0}"},
      { "MEMBER_ALREADY_EXISTS_1", "EJPSG0004E: Ya existe un miembro con el mismo nombre distinguido.{0}"},
      { "MEMBER_NOT_FOUND_1", "EJPSG0002E: El miembro solicitado no existe. {0}"},
      { "MISSING_ACCESS_RIGHTS_2", "EJPSG0029E: El usuario {0} no tiene los derechos necesarios para realizar la acción {1}"},
      { "MISSING_MANDATORY_ATTRIBUTE_1", "EJPSG0006E: No se ha especificado uno o más de los atributos obligatorios configurados para este tipo de miembro. {0}"},
      { "NO_GROUP_OR_USER_VALIDATOR_DEFINED_2", "EJPSG0020E: No se ha podido iniciar el servicio de validación. UserValidator ({0}) o GroupValidator({1}) no se ha definido."},
      { "NO_WMM_NODES_FOR_REALM_1", "EJPSG0023E: No se han definido nodos WMM para el reino {0}."},
      { "REALM_NOT_DEFINED_1", "EJPSG0021E: El reino especificado {0} no se ha definido."},
      { "REMOVE_MANDATORY_ATTRIBUTE_1", "EJPSG0009E: El sistema ha eliminado uno o más atributos obligatorios configurados para este tipo de miembro. {0}"},
      { "RUNTIME_ERROR_OCCURRED_1", "EJPSG0001E: Se ha producido una excepción de ejecución. {0}"},
      { "SCHEMA_VIOLATION_1", "EJPSG0005E: Uno de los atributos seleccionados es un componentes de un atributo compuesto. {0}"},
      { "UNABLE_RETRIEVE_SYSID_0", "EJPSG0018E: El nombre de usuario y/o contraseña almacenados en la ranura de almacenamiento de credenciales son nulos."},
      { "UNABLE_RETRIEVE_SYSID_1", "EJPSG0019E: No se ha podido crear el Asunto WAS con el nombre de usuario y la contraseña proporcionados.{0}"},
      { "UNABLE_RETRIEVE_SYSID_2", "EJPSG0017E: Se ha producido un error durante la recepción de la credencial del sistema {0} del almacenamiento de credenciales.{1}"},
      { "UPDATE_FAILED_1", "EJPSG0012E: Error de actualización de principal {0}"},
      { "USER_ALREADY_EXISTS_1", "EJPSG0025E: El usuario con el ID de usuario {0} no se puede crear porque ya existe."},
      { "VALIDATOR_RETRIEVAL_FAILED", "EJPSG0027E: No se ha podido recuperar el validador."}
   };
}
