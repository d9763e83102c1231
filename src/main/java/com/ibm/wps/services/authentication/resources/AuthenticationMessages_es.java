/*
 * Spanish texts for the same authentication messages, chosen by ResourceBundle.getBundle for a
 * Spanish locale under the base name AuthenticationMessages. Each key and each EJPSD message
 * number matches the English bundle, so logs and support lookups work by number whatever the
 * language. Only the wording after the number is translated, and placeholders such as {0} and {1}
 * stay in place, even where Spanish word order moves them within the sentence. As a
 * ListResourceBundle subclass, it needs nothing from the rest of the program beyond the key names.
 */
package com.ibm.wps.services.authentication.resources;

import java.util.ListResourceBundle;

/**
 * The _es suffix is what ties this class to the Spanish locale. A lookup for a more specific
 * locale, such as Spanish for one country, falls back to this class when no closer match exists.
 */
public class AuthenticationMessages_es extends ListResourceBundle
{

	/**
	 * The JDK base class reads this array once, on the first lookup, and builds a key map from it.
	 * The keys returned must be the same strings the English bundle uses; a key spelled
	 * differently here would not be found under the English name.
	 */
	public Object[][] getContents()
	{
		// The static array is returned directly. Its contents are only taken into the lookup map
		// on that first load.
		return resources;
	}

	/**
	 * Same rows and key order as the English array. When adding a message, put the same key and
	 * EJPSD number in both bundles and keep the same placeholders, for example {0} for the handler
	 * name and {1} for the parameter in REMEMBER_ME_HANDLER_CONFIGURATION_PARAMETER_ERROR_2. The
	 * accented letters (á, ó, ñ and others) are literal characters in the source, so the source
	 * file must be compiled with the encoding it was saved in, or these texts will come out
	 * garbled at run time.
	 */
	final private static Object[][] resources =
	{

	{ "ACTION_ID_HANDLER_INIT_FOR_USER_ERROR_1", "EJPSD0025E: No se ha podido inicializar ActionIDSecurityHandler para el usuario {0}." },
	{ "AUTH_LEVEL_CONFIGURATION_PARAMETER_ERROR_1", "EJPSD0031E: No se ha podido configurar el nivel de autenticación {0} porque faltan parámetros de configuración o hay alguno defectuoso." },
	{ "AUTH_LEVEL_NOT_FOUND_ERROR_1", "EJPSD0036E: El nivel de autenticación {0} no existe." },
    { "AUTH_LEVEL_VERIFIER_INIT_ERROR_2", "EJPSD0037E: No se ha podido inicializar el verificador de nivel de autenticación {0} debido al error: {1}." },
    { "CONCURRENCY_ERROR_1", "EJPSD0027E: Los datos del usuario {0} no se han actualizado debido a varios inicios de sesión." },
	{ "COOKIE_TIMEOUT_ERROR_0", "EJPSD0041E: La cookie que recibió el Portal ya ha caducado." },
    { "ENCODE_ACTION_ID_ERROR_1", "EJPSD0026E: La acción especificada no puede codificarse: {0}." },
    { "ERROR_ALREADY_IMPERSONATED_0", "EJPSD0048E: Ya está suplantado. Finalice la sesión antes de suplantar a otro usuario." },
    { "ERROR_DURING_PORTAL_SESSION_PROTECTION_0", "EJPSD0045E: Se ha producido un error al realizar la comprobación de protección de sesiones del portal." },
    { "ERROR_IMPERSONATION_0", "EJPSD0046E: Se produjo un error al suplantar el usuario." },
    { "ERROR_NO_PERMISSION_0", "EJPSD0049E: No tiene permiso para suplantar a este usuario." },
	{ "EXCEPTION_OCCURRED_ERROR_0", "EJPSD0024E: Se ha producido una excepción." },
	{ "IDENTIFIER_MAPPING_NOT_FOUND_ERROR_0", "EJPSD0012E: No se ha encontrado la marcación en el perfil CCPP." },
	{ "IDENTIFIER_NOT_SET_ERROR_0", "EJPSD0013E: El nombre de marcación no ha especificado un valor en el perfil CCPP." },
	{ "IMP_ORG_USER_CRED_NOT_AVAILABLE_0", "EJPSD0047E: No se pudo recuperar el nombre distinguido (DN) del usuario original." },
    { "INVALID_COOKIE_CONTENT_ERROR_0", "EJPSD0040E: El contenido de la cookie no es acorde con el esquema de contenido reconocido." },
	{ "INVALID_EXECUTION_ERROR_0", "EJPSD0022E: Error de ejecución no válida. Intentando ejecutar una acción de desarrollo en modalidad de producción. Cambie a modalidad de desarrollo." },
	{ "JAAS_LOGIN_FAILED_ERROR_1", "EJPSD0005E: El inicio de sesión de JAAS del portal ha fallado para el usuario con DN {0}." },
    { "MISSING_ACCESS_RIGHTS_ERROR_2", "EJPSD0032E: El usuario {0} no tiene los derechos necesarios para realizar la acción {1}." },
	{ "NO_CALLER_SUBJECT_ERROR_0", "EJPSD0002E: No se puede recuperar el asunto del llamante." },
    { "NO_REQUIRED_AUTH_LEVEL_DEFINED_0", "EJPSD0044E: La configuración de la autenticación step-up no define un nivel de autenticación necesario." },
	{ "NO_SUBJECT_FOR_PORTALLOGIN_ERROR_0", "EJPSD0021E: No se ha establecido ningún sujeto para PortalLogin." },
	{ "NO_WAS_REQ_COOKIE_SET_ERROR_0", "EJPSD0020E: No se ha encontrado la cookie de URL de solicitud de WAS. O bien las cookies no se han habilitado en el navegador que se está utilizando o se está accediendo al servlet directamente." },
	{ "NO_WSCREDENTIAL_EXISTS_ERROR_0", "EJPSD0004E: No se ha encontrado WSCredential en el asunto." },
	{ "PASSWORD_AUTHENTICATION_FAILED_ERROR_1", "EJPSD0010E: Se ha producido una excepción al comprobar la contraseña para el usuario [{0}]." },
	{ "PASSWORD_INVALID_ERROR_0", "EJPSD0017E: La contraseña no es válida." },
	{ "PASSWORD_WRONG_ERROR_1", "EJPSD0009E: La autenticación ha fallado debido a una contraseña incorrecta para el usuario [{0}]." },
	{ "PRE_LOGIN_FAILED_ERROR_0", "EJPSD0015E: Se ha producido una excepción al efectuar preLogin." },
	{ "REALM_RETRIEVAL_FAILED_ERROR_0", "EJPSD0014E: No se ha podido cargar el dominio para el VP actual." },
    { "REMEMBER_ME_FORCED_DISABLE_WARN_1", "EJPSD0039W: La funcionalidad de la cookie para recordar al usuario está inhabilitada debido a un fallo de la inicialización provocado por el error: {0}." },
    { "REMEMBER_ME_HANDLER_CONFIGURATION_PARAMETER_ERROR_2", "EJPSD0042E: No se ha podido inicializar el manejador de la cookie para recordar al usuario {0} debido a que falta el parámetro de configuración {1} o es erróneo." },
    { "RESOURCE_NOT_FOUND_ERROR_1", "EJPSD0035E: No se ha podido encontrar el recurso {0}." },
    { "SECURITY_FILTER_IMPLEMENTATION_ERROR_2", "EJPSD0029E: El filtro {0} no implementa la interfaz requerida {1}." },
    { "SECURITY_FILTER_INIT_ERROR_2", "EJPSD0028E: No se ha podido inicializar el filtro {0} debido al error: {1}" },
    { "SERVER_SECRET_IS_NULL_ERROR_1", "EJPSD0043E: No se ha podido recuperar el servidor secreto del alias de datos de autenticación J2C {0}." },
	{ "SESION_TIMED_OUT_ERROR_1", "EJPSD0018E: La sesión del usuario con el ID de usuario {0} ha excedido el tiempo de espera." },
		{ "SESSION_TIMEOUT_DETERMINATION_ERROR_1", "EJPSD0030E: La determinación del tiempo de espera excedido de sesión ha generado un error: {0}" },
        { "STEP_UP_AUTH_FORCED_DISABLE_WARN_1", "EJPSD0033W: El método step-up de autenticación está inhabilitado porque no se pudo realizar la inicialización debido a un error: {0}." },
    { "STEP_UP_AUTH_HANDLER_INIT_ERROR_2", "EJPSD0038E: No se ha podido inicializar el manejador de autenticación step-up {0} debido al error: {1}." },
	{ "TOO_MANY_USER_FOUND_ERROR_1", "EJPSD0006E: Se ha encontrado más de un usuario con el ID [{0}] en el registro de usuarios." },
	{ "UNKNOWN_ERROR_OCCURED_ERROR_1", "EJPSD0019E: Se ha producido un error desconocido durante el inicio de sesión de {0}." },
	{ "UNSUPPORTED_RESOURCE_TYPE_ERROR_1", "EJPSD0034E: El método step-up de autenticación no da soporte al tipo de recurso del recurso {0}." },
	{ "USERID_INVALID_ERROR_1", "EJPSD0016E: El ID de usuario {0} no es válido." },
	{ "USER_NOT_FOUND_ERROR_1", "EJPSD0007E: El usuario [{0}] no se ha encontrado en el registro de usuarios." },
	{ "USER_NOT_RETRIEVED_ERROR_1", "EJPSD0008E: Se ha producido una excepción al recuperar el usuario [{0}] a partir del registro de usuarios." },
	{ "USER_SUBJECT_RETRIEVE_ERROR_0", "EJPSD0011E: Se ha producido una excepción al recuperar el asunto del usuario." },
	{ "WAS_AUTHENTICATION_FAILED_ERROR_1", "EJPSD0001E: La autenticación con WebSphere Application Server ha fallado para el usuario {0}." },
	{ "WAS_LOGOUT_FAILED_ERROR_0", "EJPSD0023E: Error al intentar finalizar la sesión de seguridad de AppServer." },
	{ "WSCREDENTIAL_RETRIEVE_ERROR_0", "EJPSD0003E: No se puede recuperar WSCredential del usuario." }
	};
}
