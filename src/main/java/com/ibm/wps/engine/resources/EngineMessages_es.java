/*
 * Supplies the Spanish texts for the engine's error, warning and information messages as a
 * java.util.ListResourceBundle. ResourceBundle.getBundle picks this class by its _es suffix when a
 * Spanish locale is requested. On the first lookup, ListResourceBundle calls getContents and
 * copies the key/value pairs into its own map, which then answers getString and getObject. The
 * only state is the static table below, so every instance serves the same messages. A key that is
 * not in the table is searched for in the bundle's parent, if getBundle set one; if no bundle in
 * the chain has it, getString throws MissingResourceException.
 */
package com.ibm.wps.engine.resources;

import java.util.ListResourceBundle;

/**
* EngineMessages_es is the Spanish language resource
*/
public class EngineMessages_es extends ListResourceBundle
{
	/**
	* @return resources
	*/
	@Override
	public Object[][] getContents()
	{
		// Returns the shared static array itself on every call, not a copy. ListResourceBundle
		// reads it once, when it first builds its lookup map, so later changes to the array would
		// not reach a bundle that has already loaded. Because the field is static and is set
		// during class initialization, it is already filled by the time any instance calls this
		// method, even though it is declared further down.
		return resources;
	}

	private static final Object[][] resources = {
		{"ERROR_ACTION_DISPATCHER_2", "EJPEJ0022E: No se ha podido realizar una llamada a la siguiente instancia de portlet: {0} : {1}"},

		{"ERROR_CALLERS_SUBJECT_0", "EJPEJ0082E: No se ha podido obtener el asunto del llamante."},

		{"ERROR_CHILD_RENDER_0", "EJPEJ0052E: No se puede representar el hijo."},

		{"ERROR_COMMAND_EXCEPTION_0", "EJPEJ0001E: Se ha producido una excepción de mandato."},

		{"ERROR_COMPLETE_COMMAND_0", "EJPEJ0041E: El mandato no ha podido finalizar."},

		{"ERROR_COMPOSITION_ID_1", "EJPEJ0043E: La composición no se puede localizar: no se puede encontrar el componente con el ID de objeto {0}."},

		{"ERROR_COMPOSITION_TREE_0", "EJPEJ0053E: El árbol de composición no se ha podido representar."},

		{"ERROR_CONTAINER_OPERATION_2", "EJPEJ0023E: Error durante la operación de PortletContainer para la instancia de portlet: {0} : {1}"},

		{"ERROR_CONTEXTKEY_0", "EJPEJ0051E: No se ha especificado un parámetro contextKey."},

		{"ERROR_CREATEURL_EXECUTION_0", "EJPEJ0013E: Error de ejecución de CreateUrlCommand."},

		{"ERROR_CREATE_PAGE_ID_NOT_FOUND_0", "EJPEJ0008E: No se ha podido encontrar el ID de creación de página."},

		{"ERROR_CREATE_URL_0", "EJPEJ0002E: Se ha producido un error durante la ejecución de CreateUrlCommand."},

		{"ERROR_CURRENT_PAGE_NOT_FOUND_0", "EJPEJ0006E: No se ha podido encontrar la página actual."},

		{"ERROR_DATA_BACKEND_EXCEPTION_0", "EJPEJ0063E: Se ha producido una excepción DataBackendException."},

		{"ERROR_DESERIALIZE_COMPNODE_0", "EJPEJ0017E: No se ha podido deserializar el ID de nodo de diseño."},

		{"ERROR_DESERIALIZE_CONTNODE_0", "EJPEJ0016E: No se ha podido deserializar el ID de nodo de contenido."},

		{"ERROR_DESERIALIZE_NAVNODE_0", "EJPEJ0015E: No se ha podido deserializar el ID de nodo de navegación."},

		{"ERROR_DESERIALIZE_ROOT_0", "EJPEJ0014E: No se ha podido deserializar el ID raíz."},

		{"ERROR_FIRE_WINDOW_EVENT_1", "EJPEJ0045E: No se puede disparar el suceso de ventana {0}."},

		{"ERROR_IF_TAG_0", "EJPEJ0024E: IfTag/UnlessTag: se ha producido una excepción inesperada."},

		{"ERROR_IMAGE_LOCATED_0", "EJPEJ0059E: No se puede localizar la imagen."},

		{"ERROR_INVALID_ARGUMENT_1", "EJPEJ0020E: No se ha especificado un argumento esperado. Argumento = {0}"},

		{"ERROR_INVALID_URL_0", "EJPEJ0018E: El URL determinado tiene un formato o argumento no válido."},

		{"ERROR_INVALID_URL_STATE_CHANGE_0", "EJPEJ0019E: El URL determinado contiene un cambio de estado no válido solicitado."},

		{"ERROR_ITEM_3", "EJPEJ0060E: {0} debe ser >= {1} y <= {2}."},

		{"ERROR_JAAS_LOGIN_FAILED_1", "EJPEJ0084E: Error de inicio de sesión de JAAS para el usuario {0}."},

		{"ERROR_KEY_NOT_FOUND_2", "EJPEJ0076E: La clave {0} no se ha podido encontrar en el paquete {1}."},

		{"ERROR_MAXNUMBER_0", "EJPEJ0032E: MaxNumber menor que 1 se ignora."},

		{"ERROR_MRE_EXCEPTION_0", "EJPEJ0080E: Se ha producido una excepción MissingResourceException."},

		{"ERROR_NAVIGATION_NODE_0", "EJPEJ0039E: El GUID de nodo de navegación no se ha podido resolver. Cancele la ejecución del mandato."},

		{"ERROR_NOT_ACCESS_CLASS_PCH_0", "EJPEJ0073E: No se puede acceder a la clase PumaControllerHTML."},

		{"ERROR_NOT_AUTHENTICATE_USER_1", "EJPEJ0081E: No se ha podido autenticar el usuario {0}."},

		{"ERROR_NOT_CREATE_URL_0", "EJPEJ0077E: No se ha encontrado RunData. No se puede crear el URL."},

		{"ERROR_NOT_FOUND_PCH_0", "EJPEJ0075E: No se puede encontrar la clase PumaControllerHTML."},

		{"ERROR_NOT_INSTANTIATE_PCH_0", "EJPEJ0074E: No se puede crear una instancia de la instancia PumaControllerHTML."},

		{"ERROR_NOT_READ_PROPARTIES_0", "EJPEJ0072E: No se puede leer el archivo de propiedades"},

		{"ERROR_NOT_VALID_BY_1", "EJPEJ0033E: El parámetro determinado para cambiar las etiquetas de navegación no es un número válido: {0}"},

		{"ERROR_NOT_VALID_MAXNUMBER_0", "EJPEJ0031E: MaxNumber no es un número válido."},

		{"ERROR_NOT_VALID_STARTLEVEL_0", "EJPEJ0026E: StartLevel no es un número válido."},

		{"ERROR_NOT_VALID_STOPLEVEL_0", "EJPEJ0028E: StopLevel no es un número válido."},

		{"ERROR_NO_PROP_FILE_FOUND_1", "EJPEJ0079E: No se ha podido cargar el archivo de propiedades de cabecera de llamada de retorno. No se ha encontrado ningún perfil {0}."},

		{"ERROR_NUMERIC_PARAM_1", "EJPEJ0061E: {0} debe ser un número."},

		{"ERROR_OBJECT_INACTIVE_1", "EJPEJ0035E: UpdateTrigger no puede iniciar la supervisión porque el objeto está inactivo: {0}"},

		{"ERROR_PAC_LOOKUP_0", "EJPEJ0005E: No se han podido buscar los permisos de acceso."},

		{"ERROR_PAGELAUNCHERSERVICE_0", "EJPEJ0087E: Se ha producido un error durante la invocación de PageLauncher."},

		{"ERROR_PAGE_ID_NOT_FOUND_0", "EJPEJ0007E: No se ha podido encontrar el ID de página actual."},

		{"ERROR_PAGE_NOT_FOUND_0", "EJPEJ0009E: Página no encontrada."},

		{"ERROR_PARENT_0", "EJPEJ0062E: El padre no es un PopupMenuItemTag."},

		{"ERROR_PATTERN_STYLE_0", "EJPEJ0055E: Se ha seleccionado el estilo de patrón, pero no se ha especificado el patrón."},

		{"ERROR_PD_NOT_FOUND_0", "EJPEJ0049E: No se ha encontrado PortletDescriptor."},

		{"ERROR_PENDINGTASKSINFORMATIONACCESSOR_0", "EJPEJ0088E: Se ha producido un error durante la invocación de PendingTasksInformationAccessor."},

		{"ERROR_PID_1", "EJPEJ0078E: No se ha podido obtener el portlet concreto con el PID= {0}."},

		{"ERROR_PID_NOT_FOUND_1", "EJPEJ0085E: No se ha podido encontrar el PortletDescriptor con el ID {0}."},

		{"ERROR_PLACEMENTFILTER_CANNOT_ADD_PORTLET_1", "EJPEJ0094E: El portlet no puede añadirse al contenedor con el ID {0}"},

		{"ERROR_PLACEMENTFILTER_CANNOT_MOVE_PORTLET_1", "EJPEJ0095E: El portlet no puede moverse al nodo de diseño con el ID {0}"},

		{"ERROR_PORTLET_INACTIVE_0", "EJPEJ0065E: El portlet se ha establecido como inactivo."},

		{"ERROR_PORTLET_MODE_CHANGE_0", "EJPEJ0021E: Error en el cambio de modalidad de portlet solicitado."},

		{"ERROR_PORTLET_MODE_TAG_0", "EJPEJ0064E: Se ha producido una excepción inesperada al procesar un código de modalidad de portlet."},

		{"ERROR_PORTLET_RENDER_0", "EJPEJ0066E: El portlet no se ha podido representar."},

		{"ERROR_REFERENCE_COMPONENT_0", "EJPEJ0040E: No se puede determinar el componente de referencia. Continuando la ejecución del mandato."},

		{"ERROR_REQUEST_PROCESSING_0", "EJPEJ0070E: Se ha producido una excepción al procesar la solicitud."},

		{"ERROR_RETRIEVE_USER_0", "EJPEJ0083E: No se ha podido recuperar el DN de usuario."},

		{"ERROR_RUNLEVEL_1", "EJPEJ0042E: Se ha producido una excepción {0}"},

		{"ERROR_SET_VIRTUAL_PORTAL_2", "EJPEJ0097E: El ID del portal virtual (ID de objeto) {0} no se pudo almacenar en una variable threadlocal durante la solicitud siguiente {1}."},

		{"ERROR_SID_NOT_FOUND_1", "EJPEJ0086E: No se ha podido encontrar el ServletDescriptor con el ID {0}."},

		{"ERROR_STARTLEVEL_0", "EJPEJ0027E: StartLevel menor que 1 se ignora."},

		{"ERROR_STOPLEVEL_0", "EJPEJ0029E: StopLevel menor que 1 se ignora."},

		{"ERROR_TERMINATING_MONITOR_FOR_1", "EJPEJ0037E: UpdateTrigger está finalizando la supervisión para {0}"},

		{"ERROR_TEXTTAG_0", "EJPEJ0067E: El padre no es un código TextTag."},

		{"ERROR_UNEXPECTED_EXCEPTION_0", "EJPEJ0004E: Se ha producido una excepción inesperada."},

		{"ERROR_UNEXPECTED_RETURN_CODE_1", "EJPEJ0068E: Código de retorno inesperado {0} del método."},

		{"ERROR_UNKNOWN_PARAMETER_2", "EJPEJ0058E: Parámetro desconocido {0} para el atributo {1}."},

		{"ERROR_UPDATE_URL_0", "EJPEJ0003E: Se ha producido un error al añadir datos de consulta al URL."},

		{"ERROR_UPT_STOPPING_MONITOR_0", "EJPEJ0038E: UpdateTimer está deteniendo la supervisión:"},

		{"ERROR_URL_PARSING_1", "EJPEJ0069E: Problema de análisis de URL, URL= {0}."},

		{"ERROR_VIRTUAL_PORTAL_URL_3", "EJPEJ0098E: El portal virtual (ID de objeto{0}) están definidos a través de un nombre de host ({1}) y una correlación de URL {2}. El nombre de host y la correlación de URL no pertenecen al mismo portal virtual."},

		{"ERROR_WRITE_URL_0", "EJPEJ0025E: Error de escritura en la corriente de salida."},

		{"ERROR_WRONG_CONTROL_ID_0", "EJPEJ0090E: No se ha podido encontrar el control para el ID de nodo de composición determinado."},

		{"ERROR_WRONG_CONT_ID_0", "EJPEJ0012E: No se ha podido encontrar el ID de nodo ni el ID raíz correspondiente al ID de nodo de contenido determinado."},

		{"ERROR_WRONG_NAV_ID_0", "EJPEJ0011E: No se ha podido encontrar el ID de nodo de navegación especificado o el ID raíz."},

		{"ERROR_WRONG_NAV_PARENT_0", "EJPEJ0030E: Debe realizarse una llamada a NavigationLoopTag dentro de NavigationTag."},

		{"ERROR_WRONG_PARENT_0", "EJPEJ0010E: El UrlParamTag debe llamarse dentro de un UrlTag o un UrlGenerationTag."},

		{"EXCEPTION_OCCURRED_ERROR_0", "EJPEJ0091E: Se ha producido una excepción."},

		{"INFO_PORTLETACTION_GET_0", "EJPEJ0092I: La acción de portlet debe emitirse como solicitud POST"},

		{"INFO_UNAUTHORIZED_ACCESS_TO_URI_1", "EJPEJ0044I: Acceso no autorizado a {0}."},

		{"WARNING_CMN_NOT_FOUND_2", "EJPEJ0071W: No se ha podido encontrar la definición de conjunto de caracteres para {0} en el entorno local {1}."},

		{"WARNING_COMPOSITIONRENDERTAG_0", "EJPEJ0089W: Se ha utilizado el código obsoleto wps:CompositionRender."},

		{"WARNING_DESERIALIZE_COMPNODE_1", "EJPEJ0100W: No se ha podido deserializar el ID de nodo de diseño: {0}"},

		{"WARNING_DESERIALIZE_CONTNODE_1", "EJPEJ0099W: No se ha podido deserializar el ID de nodo de contenido: {0}"},

		{"WARNING_INVALID_ARGUMENT_1", "EJPEJ0054E: Se ha encontrado el argumento no válido {0}."},

		{"WARNING_INVALID_STYLE_1", "EJPEJ0057W: Se ha encontrado un estilo no válido {0}."},

		{"WARNING_IO_OCCURED_0", "EJPEJ0056W: Se ha producido un error de E/S."},

		{"WARNING_IVALID_OBJECT_TYPE_0", "EJPEJ0048W: Tipo de objeto no válido."},

		{"WARNING_MISSING_PAGE_GROUP_0", "EJPEJ0050W: Falta una entrada de lista de páginas/grupos. ¿Este código se ejecuta en una bucle de página (grupo)?"},

		{"WARNING_OBJECT_INACTIVE_1", "EJPEJ0036W: UpdateTrigger está finalizando la supervisión porque el objeto ha quedado inactivo: {0}"},

		{"WARNING_PAGE_CONTAINER_1", "EJPEJ0046W: El contenedor de páginas {0} no es un LayeredContainer."},

		{"WARNING_PLACE_CONTAINER_1", "EJPEJ0047W: El contenedor de lugares {0} no es un LayeredContainer."},

		{"WARNING_PORTLETENTITY_DELETED_0", "EJPEJ0093W: Se ha suprimido PortletEntity."},

	};
}
