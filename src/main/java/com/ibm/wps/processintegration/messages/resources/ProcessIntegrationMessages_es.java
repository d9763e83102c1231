/*
 * Supplies the Spanish message texts for the same process integration errors as a
 * java.util.ListResourceBundle, which ResourceBundle.getBundle can return when the requested
 * locale resolves to the _es suffix. The bundle uses the same keys and message IDs as the English
 * table, and each Spanish text keeps the placeholders of its English counterpart, so one
 * formatting call serves both languages. As in the English file, the digit at the end of every key
 * equals the number of arguments the text expects; for example,
 * TASK_PAGE_MAPPING_CREATION_FAILED_4 uses {0} through {3}.
 */
package com.ibm.wps.processintegration.messages.resources;

import java.util.ListResourceBundle;

/**
 * Only getContents is overridden, and ListResourceBundle reads it on first lookup to build its
 * map. A key absent from this table is resolved through the parent bundle, if any, before
 * ResourceBundle.getObject gives up with MissingResourceException, so a new key should be added
 * here as well as in the English table.
 */
public class ProcessIntegrationMessages_es extends ListResourceBundle {
   /**
    * Hands back the static table directly, so every call returns the same array instance and the
    * same rows.
    */
   public Object[][] getContents() {
      // Because ListResourceBundle loads these rows into a hash map, lookup cost does not depend
      // on row position, and a duplicated key would keep only its last row's text.
      return resources;
  }
  /**
   * Each row is {key, text} and the keys match the English bundle exactly, so a key renamed in one
   * file must be renamed in the other. A doubled single quote becomes a single quote when
   * MessageFormat formats the text, so ''{0}'' with the argument "consulta" prints 'consulta',
   * while {0} alone, as in LOCAL_QUERY_SERVICE_ERROR_1, prints the bare argument. The message ID
   * at the start of each text is the same one the English entry with that key uses, so logs show
   * the same ID whichever language is chosen. Texts whose key ends in _0 have no placeholders and
   * are shown as written.
   */
  private static final Object[][] resources = {
	 {"CLIENTCORE_EXCEPTION_COMMUNICATION_1"        , "EJPTI0035E: Se ha producido un error de comunicación al llamar a la función ''{0}''."},
	 {"CLIENTCORE_EXCEPTION_CONTEXTNOTSET_1"        , "EJPTI0036E: La clase ''{0}'' no contiene un contexto."},
	 {"CLIENTCORE_EXCEPTION_INVALIDCONTEXT_3"       , "EJPTI0037E: El contexto de la clase ''{0}'' no coincide con el tipo ''{1}'' que esperaba la clase ''{2}''."},
	 {"CLIENTCORE_EXCEPTION_INVALIDNUMBEROFOBJECTSSELECTED_2"      , "EJPTI0038E: La implementación del mandato espera, como máximo, ''{0}'' elementos, pero el número real es ''{1}''."},
	 {"CLIENTCORE_EXCEPTION_NOOBJECTSSELECTED_0"    , "EJPTI0039E: No se ha seleccionado ningún elemento."},
	 {"CLIENTCORE_EXCEPTION_NOTAUTHORIZED_0"        , "EJPTI0040E: La autorización es obligatoria para la acción solicitada."},
	 {"CLIENTCORE_EXCEPTION_PROPERTYNOTSET_2"       , "EJPTI0041E: La propiedad ''{0}'' del objeto de la clase ''{1}'' no se ha establecido."},
	 {"CLIENTCORE_EXCEPTION_WRONGTYPEFORCOMMAND_3"  , "EJPTI0042E: El objeto en el que debe operar el mandato ''{0}'' es del tipo ''{1}'', pero se espera el tipo ''{2}''."},
	 {"CLIENTMODEL_EXCEPTION_ADHOCTASKTEMPLATEREQUIRED_1"  , "EJPTI0032E: La plantilla de tarea ''{0}'' no es una plantilla de tarea ad hoc."},
	 {"CLIENTMODEL_EXCEPTION_BFMCOMMAND_1"          , "EJPTI0026E: Se ha devuelto un error al llamar a ''{0}''."},
	 {"CLIENTMODEL_EXCEPTION_BFMQUERY_1"            , "EJPTI0027E: Se ha producido un error al ejecutar la consulta ''{0}''."},
	 {"CLIENTMODEL_EXCEPTION_HTMCOMMAND_1"          , "EJPTI0033E: Se ha producido un error al llamar a ''{0}''."},
	 {"CLIENTMODEL_EXCEPTION_HTMQUERY_1"            , "EJPTI0034E: Se ha producido un error al ejecutar la consulta ''{0}''."},
	 {"CLIENTMODEL_EXCEPTION_NOSTARTACTIVITIES_1"   , "EJPTI0028E: El usuario debe tener autorización para iniciar una instancia de proceso para la plantilla ''{0}''."},
	 {"CLIENTMODEL_EXCEPTION_PROCESSTEMPLATEDOESNOTEXIST_2"        , "EJPTI0029E: La plantilla de proceso ''{0}'' con una fecha de validez desde ''{1}'' no se ha podido encontrar."},
	 {"CLIENTMODEL_EXCEPTION_SVGREPRESENTATIONNOTAVAILABLE_1"      , "EJPTI0030E: No hay ninguna representación SVG disponible para la plantilla de proceso ''{0}''."},
	 {"ERROR_COMMUNICATION_EXCEPTION_0"             , "EJPTI0001E: Se ha producido una excepción de comunicación al conectar con el recurso subyacente."},
	 {"ERROR_COULD_NOT_DELETE_PAGE_0"               , "EJPTI0004E: No se ha podido suprimir la página transitoria."},
	 {"ERROR_COULD_NOT_SET_SELECTION_0"             , "EJPTI0005E: No se ha podido establecer la selección de redireccionamiento."},
	 {"ERROR_CREATE_EXCEPTION_0"                    , "EJPTI0002E: La creación del EJB de entidad subyacente ha fallado."},
	 {"ERROR_IO_EXCEPTION_0"                        , "EJPTI0006E: Se ha producido una excepción IOException."},
	 {"ERROR_MODEL_EXCEPTION_0"                     , "EJPTI0007E: Se ha producido una excepción ModelException"},
	 {"ERROR_NAMING_EXCEPTION_0"                    , "EJPTI0003E: Se ha producido algún error durante la resolución de un nombre de JNDI."},
	 {"INVALID_TASK_PAGE_IDENTIFIER_1"              , "EJPTI0013E: La referencia de página de tareas indicada {0} no se resuelve en un ID de objeto del portal o en un nombre exclusivo."},
	 {"INVALID_TASK_PAGE_MAPPING_CONFIG_1"              , "EJPTI0024E: Error al leer la configuración de correlación de páginas de tareas {0} del servicio de configuración de WP. Se ignorará esta entrada."},
	 {"LOCAL_QUERY_SERVICE_ERROR_1"                 , "EJPTI0009E: No se puede acceder al EJB local {0}."},
	 {"PROCESS_ENGINE_CONFIG_NOT_FOUND_1"           , "EJPTI0012E: La configuración de motor de proceso denominada {0} no se puede encontrar."},
	 {"QUERY_FAILED_ERROR_2"                        , "EJPTI0010E: No se puede procesar la consulta {0} en el servicio {1}."},
	 {"QUERY_SERVICE_NOT_FOUND_2"                   , "EJPTI0011E: No se puede encontrar la API {0} en la ubicación {1}"},
	 {"REMOTE_QUERY_SERVICE_ERROR_1"                , "EJPTI0008E: No se puede acceder al EJB remoto {0}."},
	 {"REQUIRED_CLASS_NOT_FOUND_1"                  , "EJPTI0025E: La API de {0} no se ha encontrado."},
	 {"TASK_PAGE_MAPPING_CREATION_FAILED_2"         , "EJPTI0015E: La correlación de páginas de tareas para la página de tareas {0} y el ID de la plantilla de tarea {1} no se ha podido crear."},
	 {"TASK_PAGE_MAPPING_CREATION_FAILED_4"         , "EJPTI0014E: La correlación de páginas de tareas para la página de tareas {0}, nombre de la aplicación {1}, espacio de nombres {2} y nombre de la plantilla de tarea {3} no se ha podido crear."},
	 {"TASK_PAGE_MAPPING_DELETION_FAILED_1"         , "EJPTI0016E: La correlación de páginas de tareas {0} no se ha podido suprimir."},
	 {"TASK_PAGE_MAPPING_LOAD_FAILED_1"             , "EJPTI0022E: La correlación de páginas de tareas identificadas por el ID de objeto {0} no se ha podido recuperar de la base de datos."},
	 {"TASK_PAGE_MAPPING_LOOKUP_BY_APP_NAME_FAILED_1"              , "EJPTI0020E: Las correlaciones de páginas de tareas para la aplicación {0} no se ha podido recuperar de la base de datos."},
	 {"TASK_PAGE_MAPPING_LOOKUP_BY_TP_OID_FAILED_1" , "EJPTI0021E: Las correlaciones de páginas de tareas para la página de tareas {0} no se ha podido recuperar de la base de datos."},
	 {"TASK_PAGE_MAPPING_LOOKUP_FAILED_1"           , "EJPTI0019E: La correlación de páginas de tareas identificadas por el ID de plantilla de tarea {0} no se ha podido recuperar de la base de datos."},
	 {"TASK_PAGE_MAPPING_LOOKUP_FAILED_3"           , "EJPTI0018E: La correlación de páginas de tareas identificadas por el nombre de aplicación {0}, espacio de nombres {1} y nombre de plantilla de tarea {2} no se ha podido recuperar de la base de datos."} ,
	 {"TASK_PAGE_MAPPING_NOT_FOUND_1"		        , "EJPTI0023E: La correlación de páginas de tareas identificadas por el ID de objeto {0} no se ha podido encontrar en la base de datos."},
	 {"TASK_PAGE_MAPPING_UPDATE_FAILED_1"           , "EJPTI0017E: La correlación de páginas de tareas {0} no se ha podido actualizar."}
  };
}
