/*
 * Supplies the Spanish texts of the portlet container's log and error messages as a
 * java.util.ListResourceBundle, so that ResourceBundle lookups for a Spanish locale resolve keys
 * to these strings. getContents hands ListResourceBundle the static key/text table.
 * ListResourceBundle reads that table once, on the first lookup, and builds its own map from it.
 * Keys missing from this table are looked up in the parent bundle chosen by ResourceBundle's
 * locale fallback. Each text has numbered placeholders such as {0}, which the caller fills with
 * its own arguments when it formats the message.
 */
package com.ibm.wps.pe.pc.resources;

import java.util.ListResourceBundle;

/**
 * Portlet container messages.
 */
public class PortletContainerMessages_es extends ListResourceBundle {


	/**
	 * Returns the shared static table itself, not a copy. ListResourceBundle copies the pairs into
	 * its lookup map on the first key request and does not call this again for that bundle
	 * instance. Editing the array after that first lookup therefore has no effect on lookups. Each
	 * row must be exactly a key followed by its value. A null key or value makes
	 * ListResourceBundle throw NullPointerException when it builds the map. If a key appears
	 * twice, the later row replaces the earlier one.
	 */
	public Object[][] getContents() {
		return resources;
	}

	private static final Object[][] resources = {

		/* messages for common portlet framework */
		{"CMPF_FILTER_AND_CLASS_NOT_DEFINED_0", "EJPPG0102E: El nombre de filtro y el nombre de clase deben definirse en el archivo de propiedades."},
		{"CMPF_NO_CLASSNAME_DEFINIED_0", "EJPPG0101E: El nombre de clase debe definirse despu\u00E9s del nombre de filtro en el archivo de propiedades."},
		{"CMPF_FILTER_NOT_FOUND_1", "EJPPG0105E: No se ha encontrado el filtro: {0}"},
		{"CMPF_METHOD_NOT_SUPPORTED_1", "EJPPG0100W: No hay soporte para el m\u00E9todo {0} definido en el archivo de propiedades."},
		{"CMPF_KEY_OF_PARAMETER_WRONG_1", "EJPPG0103E: La clave del nombre de par\u00E1metro debe empezar con el nombre de filtro y, a continuaci\u00F3n, {0} en el archivo de propiedades."},		
		{"CMPF_ERROR_INITIALIZING_FILTER_1", "EJPPG0104E: Error durante la inicializaci\u00F3n del filtro {0}"},

    	{"CANCEL_AWAITING_THREAD_0",         "EJPPG1120W: La hebra finalizada no se ha registrado. No se puede esperar a que finalice la ejecuci\u00F3n de hebras."},
    	{"FACTORY_ALL_INITIALIZED_1",        "EJPPG0157I: FactoryManager: Se han inicializado las f\u00E1bricas ({0} satisfactorio)."},
    	{"FACTORY_CANNOT_DESTROY_0",         "EJPPG0158E: FactoryManager: No se ha podido destruir la f\u00E1brica."},
    	{"FACTORY_DONE_1",                   "EJPPG0153I: FactoryManager: {0} terminado."},
    	{"FACTORY_INITIALIZING_1",           "EJPPG0152I: FactoryManager: {0} inicializando ..."},
    	{"FACTORY_LOAD_0",                   "EJPPG0150I: FactoryManager: Cargando f\u00E1bricas ..."},
    	{"FACTORY_NOT_FOUND_1",              "EJPPG0151E: FactoryManager: No se puede encontrar una f\u00E1brica con el nombre {0}."},
    	{"FACTORY_NOT_FOUND_IMPL_1",         "EJPPG0154E: FactoryManager: No se puede encontrar una implementaci\u00F3n de f\u00E1brica con el nombre {0}."},
    	{"FACTORY_NOT_FOUND_INST_1",         "EJPPG0159E: FactoryManager: La implementaci\u00F3n de f\u00E1brica {0} no se puede instanciar."},
    	{"FACTORY_NOT_FOUND_TYPE_1",         "EJPPG0155E: FactoryManager: La implementaci\u00F3n de f\u00E1bricas {0} no es una f\u00E1brica del tipo requerido."},
        {"FACTORY_UNIDENTIFIED_ERROR_0",     "EJPPG0156E: FactoryManager: Se ha producido un error no identificado."},
    	{"INVALID_CONFIG_NOT_POSITIVE_2",    "EJPPG1117W: Valor de configuraci\u00F3n de representaci\u00F3n paralela no v\u00E1lido {0}: el valor no puede ser negativo; se utiliza el valor por omisi\u00F3n {1}."},
    	{"INVALID_CONFIG_NEGATIVE_2",        "EJPPG1118W: Valor de configuraci\u00F3n de representaci\u00F3n paralela no v\u00E1lido {0}: el valor debe ser positivo; se utiliza el valor por omisi\u00F3n {1}."},
    	{"PARALLEL_RENDERING_PORTLET_ERROR_1", "EJPPG1106E: Se ha producido un error al representar la ventana de portlet {0} en una hebra paralela."},
    	{"CANCEL_PIPE_READ_1",               "EJPPG1113E: El conducto de salida para la ventana de portlet {0} se ha cancelado durante la lectura de la salida, que se representa en una hebra paralela."},
    	{"CANCEL_PIPE_WRITE_1",              "EJPPG1111E: La salida de la ventana de portlet {0}, que se representa en una hebra paralela, no se puede incluir en la p\u00E1gina del portal, probablemente debido a que se ha excedido el tiempo de espera antes de que el portlet generara la salida."},
    	{"TIMEOUT_READING_FROM_PIPE_1",      "EJPPG1110E: Se ha producido una situaci\u00F3n de tiempo de espera excedido al leer la salida de la ventana de portlet {0} que se representa en una hebra paralela. La salida del portlet no se visualizar\u00E1."},
    	{"TIMEOUT_AWAITING_THREAD_1",        "EJPPG1119W: Se ha excedido el tiempo de espera para la finalizaci\u00F3n de la ejecuci\u00F3n de hebras. Considere modificar los valores de {0}."},
    	{"ERROR_CLOSE_WRITER_0",             "EJPPG1108E: Se ha producido un error al cerrar un transcriptor de conducto interno."},
    	{"INIT_PIPE_0",                      "EJPPG1121E: No se ha podido recuperar un conducto para la representaci\u00F3n paralela."},
    	{"ERROR_IN_ACTION_0",                "EJPPG1046E: Se ha producido un error durante el proceso de acciones de portlet."},    	
    	{"PPR_DISABLED_0",                   "EJPPG1043W: El proceso de representaci\u00F3n en paralelo se ha desactivado porque se han producido errores al intentar inicializarlo."},    	
    	{"ALL_PORTLETS_COULD_NOT_BEGIN_PAGE_0", "EJPPG1025E: Ning\u00FAn portlet ha podido ejecutar el m\u00E9todo beginPage."},
    	{"JOB_STOPPED_BY_ANOTHER_PROCESS_1", "EJPPG1115E: La hebra de representaci\u00F3n paralela para la representaci\u00F3n de la ventana de portlet {0} ha terminado inesperadamente."},
    	{"ERROR_RUNNING_WORK_OBJECT_1",      "EJPPG1103E: Error del gestor de trabajo del servidor de aplicaciones al ejecutar el objeto de trabajo {0}."},    	
    	{"UNABLE_TO_FIND_WORKMANAGER_1",     "EJPPG1100E: No se puede encontrar el gestor de cargas de trabajo para el nombre {0}."},    	
    	{"PORTLETSERVICE_AMBIGUOUS_PROVIDER_2", "EJPPG0260E: La clase de implementaci\u00F3n {1} para el servicio de portlet {0} no debe implementar varias interfaces de proveedor."},    	
    	{"PORTLETSERVICE_FACTORY_NOT_INST_2", "EJPPG0253E: No se ha podido instanciar PortletServiceFactory {0} para el servicio de portlet {1}."},    	
    	{"PORTLETSERVICE_IMPL_NOT_FOUND_2",  "EJPPG0259E: No se ha encontrado la clase de implementaci\u00F3n {1} para el servicio de portlet {0}."},    	
    	{"PORTLETSERVICE_JNDI_ACCESS_FAILED_0", "EJPPG0262E: No se puede acceder al directorio de JNDI."},    	
    	{"PORTLETSERVICE_JNDI_BIND_FAILED_1", "EJPPG0263E: No se puede registrar el servicio de portlet {0} en JNDI."},    	
    	{"PORTLETSERVICE_JNDI_UNBIND_FAILED_1", "EJPPG0264E: No se puede desregistrar el servicio de portlet {0} desde JNDI."},    	

    	{"PORTLET_COULD_NOT_END_PAGE_1",     "EJPPG1027E: Error del portlet {0} en el m\u00E9todo endPage."},
    	{"PORTLET_COULD_NOT_GET_MENU_ENTRIES_2", "EJPPG1030E: Error del portlet {0} ({1}) en el m\u00E9todo getMenuEntries."},    	
    	{"PORTLET_ERROR_OCCURED_2",          "EJPPG1039E: Se ha producido un error en el portlet: {0} {1}"},    	
    	{"POM_ERROR_LOAD_VALIDATOR_1",       "EJPPG0013E: Error al cargar el validador de preferencias para el portlet {0}."},
    	{"POM_ERROR_GET_SERVLETSOFWEBMOD_FROM_CACHE_1", "EJPPG0010E: Error al obtener todos los servlets del m\u00F3dulo web con el ID {0} de la antememoria."},
    	{"POM_ERROR_PORTLET_ALREADY_DELETED_0", "EJPPG0016E: Acceso a un portlet que ha sido suprimido."},
    	{"POM_ERROR_NOT_YET_SUPPORTED_1",    "EJPPG0015E: El m\u00E9todo {0} a\u00FAn no tiene soporte para portlets que cumplen con jsr168."},
    	{"POM_ERROR_INITIALIZING_WEBMOD_1",  "EJPPG0014E: Error durante la inicializaci\u00F3n del m\u00F3dulo web {0}."},
    	{"POM_ERROR_STORE_PORTLET_ENTITY_1", "EJPPG0012E: Error al almacenar la entidad de portlet con el ID {0}."},
    	{"POM_ERROR_GET_PORTLET_FROM_CACHE_1", "EJPPG0011E: Error al obtener el portlet con el ID {0} de la antememoria."},
    	{"POM_ERROR_GET_PORTLETSOFAPP_FROM_CACHE_1", "EJPPG0009E: Error al obtener todos los portlets de aplicaci\u00F3n con el ID {0} de la antememoria."},
    	{"POM_ERROR_GET_SERVLET_FROM_CACHE_1", "EJPPG0007E: Error al obtener el servlet con el ID {0} de la antememoria."},
    	{"POM_ERROR_STORE_PORTLET_1",        "EJPPG0008E: Error al almacenar el portlet con el ID {0}."},
    	{"POM_ERROR_GET_WEBMODULE_FROM_CACHE_1", "EJPPG0004E: Error al obtener el m\u00F3dulo web con el ID {0} de la antememoria."},
    	{"POM_ERROR_GET_APP_FROM_CACHE_1",   "EJPPG0006E: Error al obtener la aplicaci\u00F3n de portlet con el ID {0} de la antememoria."},
    	{"POM_ERROR_STORE_APPLICATION_1",    "EJPPG0005E: Error al almacenar la aplicaci\u00F3n de portlet con el ID {0}."},
    	{"PORTLETSERVICE_NOT_INITIALIZED_1", "EJPPG0266E: Se ha producido un error al inicializar el servicio de portlet {0}."},
    	{"PORTLETSERVICE_NOT_INSTANTIATED_1", "EJPPG0265E: No se ha podido instanciar el servicio de portlet {0}."},
    	{"PORTLETSERVICE_NOT_REGISTERED_1",  "EJPPG0250E: El servicio de portlet solicitado {0} no est\u00E1 registrado."},
    	{"PORTLETSERVICE_NO_PROVIDER_2",     "EJPPG0261E: La clase de implementaci\u00F3n {1} para el servicio de portlet {0} debe implementar una interfaz de proveedor."},
    	{"PORTLETSERVICE_WRONG_CLASSLOADER_2", "EJPPG0267W: Se ha solicitado el servicio de portlet para la interfaz {0} con el cargador de clases incorrecto {1}. Las interfaces e implementaciones de servicio de portlet no deben empaquetarse con portlets."},
    	{"PORTLETSERVICE_WRONG_TYPE_2",      "EJPPG0258E: El servicio de portlet {0} no es del tipo obligatorio; debe implementar {1}."},
    	{"PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_COULD_NOT_INSTANTIATED_2", "EJPPG1007E: El filtro {0} definido en la clave de recurso {1} no se ha podido instanciar."},
    	{"PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_NOT_DERIVE_FROM_FILTER_3", "EJPPG1006E: El filtro {0} definido en la clave de recursos {1} debe ser una subclase de {2}."},
    	{"TEMPORARY_PORTLETSESSION_CREATED_1", "EJPPG1017W: Se ha creado una sesi\u00F3n de portlet temporal para el portlet {0}, debido a que la respuesta ya estaba comprometida. Una vez que se complete la petici\u00F3n, se perder\u00E1 el contenido de la sesi\u00F3n."},    	
    	{"UNABLE_INCLUDE_STATIC_PORTLET_TITLE_2", "EJPPG1029E: No se puede incluir el t\u00EDtulo est\u00E1tico del portlet {0} ({1})"},
    	{"INVALID_PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_2", "EJPPG1005E: El filtro {0} definido para {1} no es v\u00E1lido."},
    	{"PORTLET_COULD_NOT_INCLUDE_TITLE_1", "EJPPG1028E: Error del portlet {0} al incluir el t\u00EDtulo."},
    	{"PORTLET_COULD_NOT_LOGGED_OUT_1",   "EJPPG1019E: No se ha podido finalizar la sesi\u00F3n en el portlet {0}."},
    	{"PORTLET_COULD_NOT_LOGGED_IN_1",    "EJPPG1023E: El portlet {0} no ha podido iniciar sesi\u00F3n."},
    	{"COULD_NOT_DISPATCH_PORTLET_1",     "EJPPG1037E: Error al emitir el portlet {0}."},
    	{"COULD_NOT_FIND_PORTLET_ACTION_0",  "EJPPG1032E: No se ha encontrado ninguna acci\u00F3n de portlet en la sesi\u00F3n."},
    	{"COULD_NOT_FIND_RESOURCE_BUNDLE_2", "EJPPG1013E: El paquete de recursos {0} no se ha podido encontrar en la aplicaci\u00F3n de portlet {1}."},
    	{"UNABLE_STORE_PORTLET_SETTINGS_1",  "EJPPG1020E: No se han podido almacenar los valores de portlet para el portlet {0}."},
    	{"ERROR_DURING_EVENT_PROCESSING_0",  "EJPPG1122E: Se ha producido un error durante el procesamiento del suceso del portlet."},
    	{"UNABLE_STORE_PORTLET_INSTANCE_DATA_1", "EJPPG1016E: Los datos de instancia del portlet no se han podido almacenar para la entidad de portlet {0}."},
    	{"UNABLE_STORE_PORTLET_APPLICATION_SETTINGS_1", "EJPPG1004E: No se pueden almacenar los valores de aplicaci\u00F3n de portlet para la aplicaci\u00F3n {0}"},
    	{"PORTLET_COULD_NOT_BEGIN_PAGE_1",   "EJPPG1024E: Error del portlet {0} en el m\u00E9todo beginPage."},
    	{"INVALID_EXPIRY_VALUE_2",           "EJPPG1048E: El portlet {1} ha establecido un valor no v\u00E1lido {0} para la propiedad EXPIRATION_CACHE. El valor debe representar un entero."},    	
    	{"PORTLET_COULD_NOT_SET_ATTRIBUTES_1", "EJPPG1034E: Error del portlet {0} al procesar el suceso de atributo de valores."},
    	{"UNABLE_TO_HANDLE_WINDOW_EVENT_1",  "EJPPG1033E: Evento de ventana desconocido: {0}"},
    	{"UNABLE_TO_FIND_EVENT_0",           "EJPPG1036E: No se puede encontrar el suceso."},
    	{"UNABLE_TO_CALL_PORTLET_METHOD_3",  "EJPPG1031E: El portlet {0} ({1}) no implementa el receptor necesario para {2}."},
    	{"COULD_NOT_GET_CONTEXT_1",          "EJPPG1044E: No se ha podido obtener el contexto de servlet perteneciente al m\u00F3dulo web {0}."},
    	{"UNABLE_CHANGE_PORTLET_MODE_2",     "EJPPG1021E: No se ha podido cambiar el portlet {0} a la modalidad {1}."},
    	{"UNABLE_FIND_REQUEST_DISPATCHER_0", "EJPPG1038E: No se puede encontrar RequestDispatcher."},
    	{"UNABLE_TO_FINISH_EVENT_EXECUTION_0", "EJPPG1035E: El proceso de sucesos del portlet ha terminado anormalmente porque se ha detectado un suceso de bucle infinito."},
    	{"COULD_NOT_FIND_INCLUDE_RESOURCE_1", "EJPPG1009E: No se ha podido encontrar el recurso {0}."},

    	{"COULD_NOT_FIND_ADMINSERVLET_1",    "EJPPG1045E: No se ha podido encontrar AdminServlet para el uso interno en el m\u00F3dulo web {0}."},

        {"COULD_NOT_READ_DATA_OBJECT_1",     "EJPPG1015E: No se ha podido leer la entrada PortletData para el nombre {0}."},
    	{"COULD_NOT_WRITE_DATA_OBJECT_1",    "EJPPG1014E: No se ha podido grabar la entrada PortletData para el nombre {0}."},

    	{"POM_CONTEXT_NOT_FOUND_1",          "EJPPG0001E: No se ha podido encontrar el contexto de servlet que pertenece al servlet {0}."},
    	{"POM_SAME_CONTEXT_AS_WPS_1",        "EJPPG0003E: La b\u00FAsqueda de contexto de servlet de {0} ha devuelto el contexto del portal. Tiene que ser uno distinto."},
    	{"POM_WEBAPP_NOT_FOUND_1",           "EJPPG0002E: No se ha podido encontrar la definici\u00F3n de aplicaci\u00F3n web que pertenece al servlet {0}."},

    	{"UNABLE_SET_PORTLET_HEADER_BECAUSE_RESPONSE_COMMITTED_0", "EJPPG1026E: La respuesta se ha comprometido de forma prematura. Los portlets no puede establecer encabezamientos ni cookies."},
         
        
    	{"UNABLE_SET_COOKIE_1",              "EJPPG1047W: No se puede establecer la cookie {0}: la respuesta ya est\u00E1 confirmada."}   
        


    };

}
