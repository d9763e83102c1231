/*
 * Provides the Spanish texts for the provider's messages, keyed exactly like the German and
 * English tables and carrying the same EJPWF identifiers. ResourceBundle returns this table when
 * the requested locale is Spanish. A caller then formats the pattern it gets with MessageFormat,
 * putting its arguments into {0} and {1}. Any key missing here is looked up in the bundle's parent
 * chain rather than in these sibling tables.
 */
package com.ibm.wps.wsrp.producer.provider.resources;

import java.util.ListResourceBundle;

/**
 * The _es suffix lets ResourceBundle.getBundle pick this class for Spanish locales. The class name
 * and package therefore have to keep that form.
 */
public class ProviderMessages_es extends ListResourceBundle 
{
	
	/**
	 * @see java.util.ListResourceBundle#getContents()
	 */
	public Object[][] getContents() 
	{
        // Returns the single static table unchanged. Each bundle instance builds its lookup map
        // from it once, on first access, so the returned array serves as the source for every
        // instance.
        return resources;
	}

	private static final Object[][] resources =
					{
						{"ACCESS_CONTROL_OPERATION_FAILURE_1","EJPWF0025E: Error de operación de control de acceso para user={0}."},
						{"CONTAINER_INIT_FAILED_1","EJPWF0050E: Error de inicialización del contenedor de portlets {0}."},
						{"CONTAINER_INVOCATION_EXCEPTION_1","EJPWF0052E: Se ha producido una excepción en el contenedor de portlets {0} durante la invocación del portlet."},
						{"CREATE_URL_FAILED_1","EJPWF0017E: Error al crear el URL de portlet {0}."},
						{"DATABASE_ACCESS_ERROR_1","EJPWF0014E: Error de acceso a la base de datos. No se ha podido acceder a los datos del portlet {0}."},
						{"DATABASE_EXCEPTION_APP_INST_1","EJPWF0060E: La instancia de aplicación de la instancia de portlet {0} no se ha podido encontrar debido a una excepción de base de datos."},
						{"DATABASE_EXCEPTION_PORTLET_INST_1","EJPWF0061E: La instancia de portlet {0} no se ha podido encontrar debido a una excepción de base de datos."},
						{"EXCEPTION_APPLICATION_NOT_FOUND_2","EJPWF0033E: No se puede clonar/destruir el portlet {0}: el portlet hace referencia a la aplicación de portlet {1} que no se puede localizar en la antememoria de aplicaciones."},
						{"EXCEPTION_BACKEND_0","EJPWF0035E: Se ha producido una excepción en el proceso de fondo de datos."},
						{"EXCEPTION_NOT_CLONED_1","EJPWF0031E: Se ha producido una excepción al intentar realizar una clonación a partir de un portlet con el ID de objeto {0}."},
						{"EXCEPTION_NOT_DELETED_1","EJPWF0030E: Se ha producido una excepción al intentar eliminar los portlets con los ID de objeto [ {0} ]."},
						{"EXCEPTION_NOT_INITIALIZED_0","EJPWF0032E: No se puede inicializar la antememoria de agrupaciones de portlet. La excepción anidada contiene información detallada."},
						{"EXCEPTION_PORTLET_NOT_FOUND_1","EJPWF0034E: No se puede localizar un portlet con el ID de objeto {0}."},
						{"HANDLE_DESERIALIZATION_ERROR_1","EJPWF0010E: El PortletHandle {0} no se ha podido convertir en un ObjectID de portal."},
						{"HANDLE_SERIALIZATION_ERROR_1","EJPWF0009E: El ObjectID no se ha podido convertir en un manejador de portlets WSRP. {0}"},
						{"INFORMATIONPROVIDER_INIT_FAILED_1","EJPWF0022E: Error del constructor de {0}. No se ha podido inicializar correctamente. Consulte los archivos de registro para obtener más información detallada."},
						{"INFO_PROVIDER_FACTORY_INIT_FAILED_1","EJPWF0051E: Error de inicialización de la fábrica de proveedores de información para el contenedor de portlets {0}."},
						{"INITIALIZATION_FAILED_1","EJPWF0024E: Error de inicialización de {0}."},
						{"INSUFFICIENT_ACL_RIGHTS_2","EJPWF0054E: No hay derechos de acceso suficientes para el portlet remoto con el manejador: {0}, clave de instancia: {1}."},
						{"LOAD_PORTLETDESCRIPTION_FAILED_2","EJPWF0023E: No se ha podido obtener la descripción de portlet de portlet={0} para {1}."},
						{"LOAD_PORTLET_DESCRIPTION_FAILED_1","EJPWF0012E: No se ha podido crear PortletDescription a partir de PortletDefinition para PortletHandle {0}."},
						{"LOAD_SERVICEDESCRIPTION_FAILED_0","EJPWF0003E: Error al cargar ServiceDescription desde un almacén persistente."},
						{"MALFORMED_UPLOAD_CONTEXT_1","EJPWF0021E: Error de apertura de la corriente de entrada de los datos de servlet, debido a datos de contexto de carga con formato erróneo en index={0}. Se ha ignorado el registro."},
						{"MAP_DESERIALIZATION_EXCEPTION_1","EJPWF0071E: Error de deserialización de {0}."},
						{"MAP_SERIALIZATION_EXCEPTION_1","EJPWF0070E: Error de serialización de {0}."},
						{"MISSING_DEFAULT_LANGUAGE_1","EJPWF0005E: El portlet con el ID={0} no proporciona un idioma por omisión."},
						{"MISSING_DEFAULT_LOCALE_1","EJPWF0004E: El portlet con el ID={0} no proporciona un entorno local por omisión."},
						{"MISSING_PARAMETER_EXCEPTION_2","EJPWF0013E: Falta un parámetro [{0}] en la llamada a la función [{1}]."},
						{"MISSING_PORTLET_DEFINITION_1","EJPWF0006E: No se ha podido encontrar la definición de portlet del portlet con el ID={0}."},
						{"PORTLET_DESC_NOT_FOUND_1", "EJPWF0020E: No se ha podido encontrar el descriptor de portlets con el ID {0} en el registro de portlets."},
						{"PORTLET_REGISTRY_PORTLET_DEFINITION_1","EJPWF0011E: Error al cargar PortletDefinition desde PortletRegistry para PortleHandle {0}."},
						{"PORTLET_WINDOW_FAILURE_2","EJPWF0053E: No se ha podido crear una ventana de portlet para el portlet remoto con el manejador: {0}, clave de instancia: {1}."},
						{"PRODUCER_DATABASE_ACCESS_ERROR_1","EJPWF0007E: No se ha encontrado el productor en el almacén de datos o éste no está disponible. {0}"},
						{"SERVICEDESCRIPTION_NOT_AVAILABLE_1","EJPWF0008E: No hay ServiceDescription disponible para este proveedor. {0}"},
						{"SERVLET_PARAMETER_MISSING_1","EJPWF0015E: No se ha encontrado el parámetro servlet {0} en la petición."},
						{"SYNTAX_ERROR_IN_TEMPLATE_1","EJPWF0001E: Error de sintaxis en la plantilla {0} durante el proceso de plantillas."},
						{"UNKNOWN_TOKEN_IN_TEMPLATE_2","EJPWF0002E: Se ha encontrado la señal {0} desconocida en la plantilla {1} durante el proceso de plantillas."},
						{"UNSUPPORTED_MARKUP_TYPE_1","EJPWF0018W: Se ha recibido de la definición de portlet un tipo de marcación {0} para la que no hay soporte. El tipo de marcación se ha ignorado."},
						{"UNSUPPORTED_REGISTRATION_ID_1","EJPWF0019E: Se ha especificado un ID de registro {0} sin soporte para WSPProducer."},
						{"UNSUPPORTED_WSRP_REQUEST_TYPE_1","EJPWF0016E: No hay soporte para la petición {0}."}
					};

}
