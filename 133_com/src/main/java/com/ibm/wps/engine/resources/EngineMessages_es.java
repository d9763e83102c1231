/*
 * Spanish text for the engine's log and error messages, served through Java's ResourceBundle
 * lookup as a ListResourceBundle. ResourceBundle.getBundle picks this class for a Spanish locale
 * because of the _es suffix on the base name EngineMessages. The inherited lookup calls
 * getContents and copies the rows into its own key-to-value map, and getString or getObject then
 * read from that map. A key absent here is looked up in the parent bundle chain, and getString
 * throws MissingResourceException if none has it.
 */
package com.ibm.wps.engine.resources;

import java.util.ListResourceBundle;

/**
 * Holds no instance state of its own, so every instance exposes the same static table. The
 * inherited ListResourceBundle code reads the table through getContents when it builds its lookup
 * map, which happens once per bundle instance before the first key is resolved. Because getBundle
 * normally caches the loaded bundle, adding or changing a row takes effect only for bundles loaded
 * after the class is reloaded.
 */
public class EngineMessages_es extends ListResourceBundle {
	/**
	 * Returns the static array itself on every call, not a fresh copy, so anything that changes a
	 * row changes it for every instance. ListResourceBundle requires each row to hold a String key
	 * at index 0 and a non-null value at index 1. A null key or value makes the lookup map build
	 * fail with NullPointerException. If the same key appeared twice, the row read later would
	 * overwrite the earlier one in the map.
	 */
	public Object[][] getContents() {
		return resources;
	}

	static private final Object[][] resources = {
		{"ERROR_ACTION_DISPATCHER", "EJPEJ0022E: No se ha podido realizar una llamada a la siguiente instancia de portlet: {0} : {1}"},
		{"ERROR_CALLERS_SUBJECT", "EJPEJ0082E: No se ha podido obtener el asunto del llamante."},
		{"ERROR_CHILD_RENDER", "EJPEJ0052E: No se puede representar el hijo."},
		{"ERROR_COMMAND_EXCEPTION", "EJPEJ0001E: Se ha producido una excepción de mandato."},
		{"ERROR_COMPLETE_COMMAND", "EJPEJ0041E: El mandato no ha podido finalizar."},
		{"ERROR_COMPOSITION_ID", "EJPEJ0043E: La composición no se puede localizar: no se puede encontrar el componente con el ID de objeto {0}."},
		{"ERROR_COMPOSITION_TREE", "EJPEJ0053E: El árbol de composición no se ha podido representar."},
		{"ERROR_CONTAINER_OPERATION", "EJPEJ0023E: Error durante la operación de PortletContainer para la instancia de portlet: {0} : {1}"},
		{"ERROR_CONTEXTKEY", "EJPEJ0051E: No se ha especificado un parámetro contextKey."},
		{"ERROR_CREATEURL_EXECUTION", "EJPEJ0013E: Error de ejecución de CreateUrlCommand."},
		{"ERROR_CREATE_PAGE_ID_NOT_FOUND", "EJPEJ0008E: No se ha podido encontrar el ID de creación de página."},
		{"ERROR_CREATE_URL", "EJPEJ0002E: Se ha producido un error durante la ejecución de CreateUrlCommand."},
		{"ERROR_CURRENT_PAGE_NOT_FOUND", "EJPEJ0006E: No se ha podido encontrar la página actual."},
		{"ERROR_DATA_BACKEND_EXCEPTION", "EJPEJ0063E: Se ha producido una excepción DataBackendException."},
		{"ERROR_DESERIALIZE_COMPNODE", "EJPEJ0017E: No se ha podido deserializar el ID de nodo de composición."},
		{"ERROR_DESERIALIZE_CONTNODE", "EJPEJ0016E: No se ha podido deserializar el ID de nodo de contenido."},
		{"ERROR_DESERIALIZE_NAVNODE", "EJPEJ0015E: No se ha podido deserializar el ID de nodo de navegación."},
		{"ERROR_DESERIALIZE_ROOT", "EJPEJ0014E: No se ha podido deserializar el ID raíz."},
		{"ERROR_FIRE_WINDOW_EVENT", "EJPEJ0045E: No se puede disparar el suceso de ventana {0}."},
		{"ERROR_IF_TAG", "EJPEJ0024E: IfTag/UnlessTag: se ha producido una excepción inesperada."},
		{"ERROR_IMAGE_LOCATED", "EJPEJ0059E: No se puede localizar la imagen."},
	    {"ERROR_INVALID_ARGUMENT", "EJPEJ0020E: No se ha especificado un argumento esperado. Argumento = {0}"},
		{"ERROR_INVALID_URL", "EJPEJ0018E: El URL determinado tiene un formato o argumento no válido."},
		{"ERROR_INVALID_URL_STATE_CHANGE", "EJPEJ0019E: El URL determinado contiene un cambio de estado no válido solicitado."},
		{"ERROR_ITEM", "EJPEJ0060E: {0} debe ser >= {1} y <= {2}."},
		{"ERROR_JAAS_LOGIN_FAILED", "EJPEJ0084E: Error de inicio de sesión de JAAS para el usuario {0}."},		
		{"ERROR_KEY_NOT_FOUND", "EJPEJ0076E: La clave {0} no se ha podido encontrar en el paquete {1}."},
		{"ERROR_MAXNUMBER", "EJPEJ0032E: MaxNumber menor que 1 se ignora."},
		{"ERROR_MRE_EXCEPTION", "EJPEJ0080E: Se ha producido una excepción MissingResourceException."},
		{"ERROR_NAVIGATION_NODE", "EJPEJ0039E: El GUID de nodo de navegación no se ha podido resolver. Cancele la ejecución del mandato."},
		{"ERROR_NOT_ACCESS_CLASS_PCH", "EJPEJ0073E: No se puede acceder a la clase PumaControllerHTML."},
		{"ERROR_NOT_AUTHENTICATE_USER", "EJPEJ0081E: No se ha podido autenticar el usuario {0}."},
		{"ERROR_NOT_CREATE_URL", "EJPEJ0077E: No se ha encontrado RunData. No se puede crear el URL."},
		{"ERROR_NOT_FOUND_PCH", "EJPEJ0075E: No se puede encontrar la clase PumaControllerHTML."},
		{"ERROR_NOT_INSTANTIATE_PCH", "EJPEJ0074E: No se puede instanciar la instancia PumaControllerHTML."},
		{"ERROR_NOT_READ_PROPARTIES", "EJPEJ0072E: No se puede leer puma.properties."},
		{"ERROR_NOT_VALID_BY_1", "EJPEJ0033E: El parámetro determinado para cambiar las etiquetas de navegación no es un número válido: {0}"},
		{"ERROR_NOT_VALID_MAXNUMBER", "EJPEJ0031E: MaxNumber no es un número válido."},
		{"ERROR_NOT_VALID_STARTLEVEL", "EJPEJ0026E: StartLevel no es un número válido."},
		{"ERROR_NOT_VALID_STOPLEVEL", "EJPEJ0028E: StopLevel no es un número válido."},
		{"ERROR_NO_PROP_FILE_FOUND", "EJPEJ0079E: No se ha podido cargar el archivo de propiedades de encabezamiento de llamada de retorno. No se ha encontrado ningún perfil {0}."},
		{"ERROR_NUMERIC_PARAM", "EJPEJ0061E: {0} debe ser un número."},
		{"ERROR_OBJECT_INACTIVE", "EJPEJ0035E: UpdateTrigger no puede iniciar la supervisión porque el objeto está inactivo: {0}"},
		{"ERROR_PAC_LOOKUP", "EJPEJ0005E: No se han podido buscar los permisos de acceso."},
		{"ERROR_PAGELAUNCHERSERVICE_0", "EJPEJ0087E: Se ha producido un error durante la invocación de PageLauncher."},
		{"ERROR_PAGE_ID_NOT_FOUND", "EJPEJ0007E: No se ha podido encontrar el ID de página actual."},
		{"ERROR_PAGE_NOT_FOUND", "EJPEJ0009E: Página no encontrada."},
		{"ERROR_PARENT","EJPEJ0062E: El padre no es PopupMenuItemTag."},
		{"ERROR_PATTERN_STYLE", "EJPEJ0055E: Se ha seleccionado el estilo de patrón, pero no se ha especificado el patrón."},
		{"ERROR_PD_NOT_FOUND", "EJPEJ0049E: No se ha encontrado PortletDescriptor."},
		{"ERROR_PENDINGTASKSINFORMATIONACCESSOR_0", "EJPEJ0088E: Se ha producido un error durante la invocación de PendingTasksInformationAccessor."},
		{"ERROR_PID", "EJPEJ0078E: No se ha podido obtener el portlet concreto con el PID= {0}."},
		{"ERROR_PID_NOT_FOUND_1", "EJPEJ0085E: No se ha podido encontrar el PortletDescriptor con el id {0}."},
		{"ERROR_PORTLET_INACTIVE", "EJPEJ0065E: El portlet está establecido como inactivo."},
		{"ERROR_PORTLET_MODE_CHANGE", "EJPEJ0021E: Error en el cambio de modalidad de portlet solicitado."},
		{"ERROR_PORTLET_MODE_TAG", "EJPEJ0064E: Se ha producido una excepción inesperada al procesar un código de modalidad de portlet."},
		{"ERROR_PORTLET_RENDER", "EJPEJ0066E: El portlet no se ha podido representar."},
		{"ERROR_REFERENCE_COMPONENT", "EJPEJ0040E: No se puede determinar el componente de referencia. Continuando la ejecución del mandato."},
		{"ERROR_REQUEST_PROCESSING", "EJPEJ0070E: Se ha producido una excepción al procesar la petición."},
		{"ERROR_RETRIEVE_USER", "EJPEJ0083E: No se ha podido recuperar el DN de usuario."},
		{"ERROR_RUNLEVEL", "EJPEJ0042E: Se ha producido una excepción {0}"},
		{"ERROR_SID_NOT_FOUND_1", "EJPEJ0086E: No se ha podido encontrar el ServletDescriptor con el id {0}."},
		{"ERROR_STARTLEVEL", "EJPEJ0027E: StartLevel menor que 1 se ignora."},
		{"ERROR_STOPLEVEL", "EJPEJ0029E: StopLevel menor que 1 se ignora."},
		{"ERROR_TERMINATING_MONITOR_FOR_1", "EJPEJ0037E: UpdateTrigger está finalizando la supervisión para: {0}"},
		{"ERROR_TEXTTAG", "EJPEJ0067E: El padre no es un código TextTag."},
		{"ERROR_UNEXPECTED_EXCEPTION", "EJPEJ0004E: Se ha producido una excepción inesperada."},
		{"ERROR_UNEXPECTED_RETURN_CODE", "EJPEJ0068E: Código de retorno inesperado {0} del método."},
		{"ERROR_UNKNOWN_PARAMETER", "EJPEJ0058E: Parámetro desconocido {0} para el atributo {1}."},
		{"ERROR_UPDATE_URL", "EJPEJ0003E: Se ha producido un error al añadir datos de consulta al URL."},
		{"ERROR_UPT_STOPPING_MONITOR", "EJPEJ0038E: UpdateTimer está deteniendo la supervisión:"},
		{"ERROR_URL_PARSING", "EJPEJ0069E: Problema de análisis de URL, URL= {0}."},
		{"ERROR_WRITE_URL", "EJPEJ0025E: Error de escritura en la corriente de salida."},		
		{"ERROR_WRONG_CONTROL_ID", "EJPEJ0090E: No se ha podido encontrar el control para el ID de nodo de composición determinado."},
		{"ERROR_WRONG_CONT_ID", "EJPEJ0012E: No se ha podido encontrar el ID de nodo ni el ID raíz correspondiente al ID de nodo de contenido determinado."},
		{"ERROR_WRONG_NAV_ID", "EJPEJ0011E: No se ha podido encontrar el ID de nodo de navegación determinado o ID raíz."},
		{"ERROR_WRONG_NAV_PARENT", "EJPEJ0030E: Debe realizarse una llamada a NavigationLoopTag dentro de NavigationTag."},
		{"ERROR_WRONG_PARENT", "EJPEJ0010E: UrlParamTag debe llamarse dentro de un UrlTag o un UrlGenerationTag."},
		{"EXCEPTION_OCCURRED_ERROR_0","EJPEJ0091E: Se ha producido una excepción."},
		{"INFO_UNAUTHORIZED_ACCESS_TO_URI", "EJPEJ0044I: Acceso no autorizado a {0}."},
		{"WARNING_CMN_NOT_FOUND", "EJPEJ0071W: No se ha podido encontrar la definición de juego de caracteres para {0} en el entorno local {1}."},
		{"WARNING_COMPOSITIONRENDERTAG", "EJPEJ0089W: Se ha utilizado el código obsoleto wps:CompositionRender."},		
		{"WARNING_INVALID_ARGUMENT", "EJPEJ0054E: Se ha encontrado el argumento no válido {0}."},
		{"WARNING_INVALID_STYLE", "EJPEJ0057W: Se ha encontrado un estilo no válido {0}."},
		{"WARNING_IO_OCCURED", "EJPEJ0056W: Se ha producido un error de E/S."},
		{"WARNING_IVALID_OBJECT_TYPE", "EJPEJ0048W: Tipo de objeto no válido."},
		{"WARNING_MISSING_PAGE_GROUP", "EJPEJ0050W: Falta una entrada de lista de páginas/grupos. ¿Este código se ejecuta en una bucle de página (grupo)?"},
		{"WARNING_OBJECT_INACTIVE", "EJPEJ0036W: UpdateTrigger está finalizando la supervisión porque el objeto ha quedado inactivo: {0}"},
		{"WARNING_PAGE_CONTAINER", "EJPEJ0046W: El contenedor de páginas {0} no es un LayeredContainer."},
		{"WARNING_PLACE_CONTAINER", "EJPEJ0047W: El contenedor de lugares {0} no es un LayeredContainer."}		
	};
}
