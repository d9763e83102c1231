/*
 * Provides the Spanish texts for the servlet's error keys by extending
 * java.util.ListResourceBundle, so getBundle with the VWATServletMessages base name and a Spanish
 * locale loads this class by its _es suffix. A static table of key and text rows is the only
 * state. getContents returns that table to the base class, which copies the rows into a map on the
 * first key request and serves every later lookup from it. A key absent here is passed on to any
 * parent bundle, and MissingResourceException follows if no bundle in the chain has it.
 */
package com.ibm.wps.vwat.servlet.resources;

import java.util.ListResourceBundle;

/**
 * Spanish versions of exception messages.
 */
public class VWATServletMessages_es extends ListResourceBundle
{
	/**
	 * Invoked by ListResourceBundle itself when it first needs a value, not on every getString
	 * call, so the cost of reading the table is paid once per bundle instance.
	 */
	@Override
	public Object[][] getContents()
	{
		// The returned rows must each hold exactly a non-null key and a non-null value; the base
		// class throws NullPointerException while loading if either is null.
		return resources;
	}

	private static final Object[][] resources =
	{
			{"APPL_CONTAINER_ACCESS_ERROR_A_0", "EJQIF0016E: Se ha producido un error al acceder al contenedor de la aplicaci\u00f3n."},
			{"CONTAINER_SETTINGS_NOT_FOUND_0", "EJQIF0005E: No se han podido encontrar los valores del contenedor."},
			{"CONTAINER_SETTINGS_READ_PERMISSION_DENIED_0", "EJQIF0006E: Permiso denegado para leer los valores del contenedor."},
			{"CREATE_REQUEST_URI_FAILED_0", "EJQIF0019E: Se ha producido una excepci\u00f3n al analizar el URI."},
			{"EMPTY_CONTEXT_ROOT_0", "EJQIF0013E: El URI no tiene la ra\u00edz de contexto."},
			{"ERROR_HANDLER_FAILED_0", "EJQIF0038E: Se ha producido una excepci\u00f3n al invocar al manejador de errores."},
			{"ERROR_HANDLER_IMPL_INSTANCE_ACCESS_ERROR_0", "EJQIF0033E: No se ha podido instanciar la clase de manejador de errores."},
			{"ERROR_HANDLER_IMPL_INSTANCE_ERROR_0", "EJQIF0032E: "+
				" No se ha podido instanciar la clase de manejador de errores."},
			{"ERROR_HANDLER_IMPL_NOT_FOUND_0", "EJQIF0031E: No se ha podido encontrar la clase de manejador de errores."},
			{"ERROR_HANDLER_INVALID_IMPL_0", "EJQIF0030E: La clase de manejador de errores no es una implementaci\u00f3n v\u00e1lida de la interfaz ErrorHandler."},
			{"ESTABLISH_SESSION_FAILED_0", "EJQIF0020E: No se ha podido establecer la sesi\u00f3n para la aplicaci\u00f3n web virtual."},
			{"GET_CURRENT_USER_FAILED_0", "EJQIF0011E: No se ha podido recuperar el usuario actual."},
			{"GET_VWA_FAILED_0", "EJQIF0010E: No se ha podido recuperar la aplicaci\u00f3n web virtual."},
			{"INVALID_ZONE_B_0", "EJQIF0017E: El programa de resoluci\u00f3n de zonas no ha podido encontrar la zona."},
			{"PROXY_REQUEST_FAILED_A_0", "EJQIF0021E: Se ha producido una excepci\u00f3n al invocar la solicitud del proxy."},
			{"PROXY_REQUEST_FAILED_B_0", "EJQIF0022E: Se ha producido una excepci\u00f3n al invocar la solicitud del proxy porque la configuraci\u00f3n no es correcta."},
			{"PROXY_RESPONSE_FAILED_A_0", "EJQIF0023E: Se ha producido una excepci\u00f3n al procesar la respuesta."},
			{"PROXY_RESPONSE_FAILED_B_0", "EJQIF0024E: Se ha producido una excepci\u00f3n al procesar la respuesta porque la configuraci\u00f3n no es correcta."},
			{"PUMA_ADMIN_HOME_NAME_INVALID_0", "EJQIF0003E: No se ha proporcionado un nombre de inicio de administrador Puma v\u00e1lido."},
			{"PUMA_ADMIN_HOME_NOT_FOUND_0", "EJQIF0004E: No se ha podido encontrar el inicio de administrador Puma."},
			{"SEND_ERROR_FAILED_0", "EJQIF0039E: Se ha producido una excepci\u00f3n al enviar un error en la respuesta."},
			{"SERVLET_INIT_0", "EJQIF0001E: No se ha podido inicializar el servlet de proxy inverso."},
			{"SESSION_HANDLER_FAILED_0", "EJQIF0029E: El manejador de sesiones ha fallado."},
			{"SESSION_HANDLER_IMPL_INSTANCE_ACCESS_ERROR_0", "EJQIF0027E: No se ha podido instanciar la clase de manejador de sesiones."},
			{"SESSION_HANDLER_IMPL_INSTANCE_ERROR_0", "EJQIF0028E: No se ha podido instanciar la clase de manejador de sesiones."},
			{"SESSION_HANDLER_IMPL_NOT_FOUND_0", "EJQIF0025E: No se ha podido encontrar la clase de manejador de sesiones."},
			{"SESSION_HANDLER_INVALID_IMPL_0", "EJQIF0026E: La clase de manejador de sesiones no es una implementaci\u00f3n v\u00e1lida de la interfaz SessionHandler."},
			{"SPNEGO_AUTHENTICATION_FAILED_A_0", "EJQIF0040E: Se ha producido una excepci\u00f3n al realizar la autenticaci\u00f3n SPNEGO."},
			{"UNKNOWN_CONTEXT_ROOT_0", "EJQIF0008E: No se ha podido encontrar la aplicaci\u00f3n web virtual."},
			{"URI_ACCESS_DENIED_0", "EJQIF0015E: Se ha producido un error al acceder al URI."},
			{"VWAMGR_INIT_IMPL_INSTANCE_ACCESS_ERROR_0", "EJQIF0012E: No se ha podido instanciar el servicio VirtualWebApplicationManager. "},
			{"VWA_ACCESS_DENIED_0", "EJQIF0009E: No se ha podido recuperar la aplicaci\u00f3n web virtual."},
			{"VWA_INACTIVE_0", "EJQIF0007E: La aplicaci\u00f3n web virtual no est\u00e1 activa."},
			{"VWA_MANAGER_SERVICE_INIT_FAILED_0", "EJQIF0002E: No se ha podido inicializar el servicio del Gestor de aplicaciones web virtuales."},
			{"VWA_METHOD_NOT_SUPPORTED_0", "EJQIF0014E: El m\u00e9todo HTTP utilizado para invocar al URL no est\u00e1 permitido."},
			{"ZONE_RESOLVER_FAILED_0", "EJQIF0018E: Se ha producido una excepci\u00f3n al realizar la resoluci\u00f3n de la zona."},
			{"ZONE_RESOLVER_IMPL_INSTANCE_ACCESS_ERROR_0", "EJQIF0037E: No se ha podido instanciar la clase de resoluci\u00f3n de zonas."},
			{"ZONE_RESOLVER_IMPL_INSTANCE_ERROR_0", "EJQIF0036E: No se ha podido instanciar la clase de resoluci\u00f3n de zonas."},
			{"ZONE_RESOLVER_IMPL_NOT_FOUND_0", "EJQIF0035E: No se ha podido encontrar la clase de resoluci\u00f3n de zonas."},
			{"ZONE_RESOLVER_INVALID_IMPL_0", "EJQIF0034E: El programa de resoluci\u00f3n de zonas no es una implementaci\u00f3n v\u00e1lida de la interfaz ZoneResolver."},
	};
}
