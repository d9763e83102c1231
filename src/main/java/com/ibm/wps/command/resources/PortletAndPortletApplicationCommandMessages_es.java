/*
 * Holds the Spanish texts for the same message keys, so a caller who looks up a key with a Spanish
 * locale gets text in that language, while the message code prefix, such as EJPPD0002E, stays the
 * same as in the English table. ListResourceBundle calls getContents once, when the first key is
 * requested, and answers later lookups from the map it builds from the returned pairs.
 */
package com.ibm.wps.command.resources;

import java.util.ListResourceBundle;

/**
 * Chosen by ResourceBundle for locales whose language is Spanish. For es_MX it first tries a class
 * ending in _es_MX and, when that does not exist, falls back to this one.
 */
public class PortletAndPortletApplicationCommandMessages_es extends ListResourceBundle
{
    /**
     * Returns the static table by reference, so every lookup through this bundle reads the values
     * set by the class initializer.
     */
    public Object[][] getContents() {
        return resources;
    }

    /**
     * Keys must match the strings that callers pass exactly, since lookup uses string equality.
     * Placeholder indexes must keep the argument meaning of the English table even when word order
     * moves them: in PPAC_DEFAULT_LOCALE_NOT_SUPPORTED_BY_APP_ERROR_2, the arguments ("fr",
     * "App1") give a text that names App1 before fr, because the sentence puts {1} first. The
     * texts here contain no apostrophe. If they are formatted with java.text.MessageFormat, a
     * single apostrophe added later would start a quoted section and print the placeholders after
     * it literally, so it has to be doubled.
     */
    private static final Object[][] resources = {
    
	{	"PPAC_MISSING_PARAMETER_ERROR_1", "EJPPD0001E: Error de ejecución del mandato {0}. Faltan uno o más parámetros." },
	{	"PPAC_AUTHORIZATION_ERROR_2", "EJPPD0002E: El usuario {0} no está autorizado para ejecutar el mandato {1}." },
	{	"PPAC_NO_APPLICATION_DESCRIPTOR_ERROR_1", "EJPPD0003E: No se ha podido obtener el descriptor de aplicación de portlet al ejecutar el mandato {0}." },
	{	"PPAC_NO_PORTLET_DESCRIPTOR_ERROR_1", "EJPPD0004E: No se ha podido obtener el descriptor de portlet al ejecutar el mandato {0}." },
	{	"PPAC_NO_SERVLET_DESCRIPTOR_ERROR_1", "EJPPD0005E: No se ha podido obtener el descriptor de servlet al ejecutar el mandato {0}." },
	{	"PPAC_NO_DESCRIPTOR_ERROR_1", "EJPPD0006E: No se ha podido obtener el descriptor al ejecutar el mandato {0}." },
	{	"PPAC_INVALID_ACTION_ERROR_1", "EJPPD0007E: El mandato {0} no se puede aplicar a este objeto." },
	{	"PPAC_PORTLET_ALREADY_EXISTS_ERROR_1", "EJPPD0008E: El portlet {0} ya existe en la aplicación de portlet." },
	{	"PPAC_APP_DESCRIPTOR_INACTIVE_ERROR_2", "EJPPD0009E: El descriptor de aplicación {1} debe estar activo para ejecutar el mandato {0}." }, 
	{	"PPAC_WEB_MODULE_DESCRIPTOR_INACTIVE_ERROR_2", "EJPPD0010E: El descriptor de módulo web {1} debe estar activo para ejecutar el mandato {0}." },
	{	"PPAC_DATA_BACKEND_ERROR_1", "EJPPD0012E: Error de acceso a la base de datos al ejecutar el mandato {0}." },
	{	"PPAC_DATA_BACKEND_ERROR_2", "EJPPD0013E: Error de acceso a la base de datos cuando el usuario {0} ha ejecutado el mandato {1}." },
	{	"PPAC_CONCURRENT_MOD_ERROR_2", "EJPPD0014E: Se ha producido un error de modificación simultánea cuando el usuario {0} ha ejecutado el mandato {1}." },
	{	"PPAC_PORTLET_APP_MGR_ERROR_2", "EJPPD0015E: Error del gestor de aplicaciones de portlet cuando el usuario {0} ha ejecutado el mandato {1}." },
	{	"PPAC_METHOD_ONLY_ALLOWED_FOR_CONCRETE_APP_WARNING_0", "EJPPD0016W: El método sólo está permitido para aplicaciones de portlet concreto." }, 
	{	"PPAC_METHOD_ONLY_ALLOWED_FOR_ABSTRACT_APP_WARNING_0", "EJPPD0017W: El método sólo está permitido para aplicaciones de portlet no concreto." },
	{	"PPAC_METHOD_ONLY_ALLOWED_FOR_CONCRETE_PORTLET_WARNING_0", "EJPPD0018W: El método sólo está permitido para portlets concretos." },
	{	"PPAC_METHOD_ONLY_ALLOWED_FOR_SERVLET_ERROR_1", "EJPPD0019E: El método {0} sólo está permitido para servlets." },
	{	"PPAC_METHOD_ONLY_ALLOWED_FOR_PORTLET_ERROR_1", "EJPPD0020E: El método {0} sólo está permitido para portlets." },
	{	"PPAC_MODEL_ERROR_2", "EJPPD0021E: Se ha producido un error de modelo cuando el usuario {0} ha ejecutado el mandato {1}." },
	{	"PPAC_REMOVE_ERROR_1", "EJPPD0022E: Se ha producido un error cuando el portlet {0} se ha eliminado del AC."}, 
	{	"PPAC_DATA_BACKEND_ERROR_0", "EJPPD0023E: Error de acceso a la base de datos."},
	{	"PPAC_PORTLET_APPLICATION_CLONE_ERROR_1", "EJPPD0024E: El mandato {0} ya no tiene soporte para aplicaciones de portlet concreto."},
	{	"PPAC_DEFAULT_LOCALE_NOT_SUPPORTED_BY_APP_ERROR_2", "EJPPD0025E: La aplicación {1} no tiene soporte para el entorno local {0} y, por lo tanto, no se puede establecer como entorno local por omisión."},	
	{	"PPAC_IS_STANDARD_INFORMATION_ERROR_1", "EJPPD0027E: Se ha producido un error cuando el portlet {0} ha intentado recuperar la información si ésta es de tipo estándar o no."},	
	{	"PPAC_NO_XFORM_APPLICATION_DESCRIPTOR_ERROR_1", "EJPPD0028E: No se ha podido obtener el descriptor de aplicación de transformación al ejecutar el mandato {0}." },
	{	"PPAC_INVALID_DESCRIPTOR_TYPE_ERROR_1", "EJPPD0029E: Se ha proporcionado un tipo de descriptor no válido para ejecutar el mandato {0}." },
	{	"PPAC_CROSS_UPDATE_EAR_WITH_WAR_ERROR_3", "EJPPD0030E: No está permitido actualizar el archivo EAR desplegado previamente {0} con el archivo WAR {1}. El error se ha producido en el mandato {2}."}, 
	{	"PPAC_CROSS_UPDATE_WAR_WITH_EAR_ERROR_3", "EJPPD0031E: No está permitido actualizar el archivo WAR desplegado {0} con el archivo EAR desplegado previamente {1}. El error se ha producido en el mandato {2}." }, 
	{	"PPAC_ACCESS_PREFERENCES_VALIDATOR_FAILED_ERROR_0", "EJPPD0032E: No se ha podido invocar el validador de preferencias." },
	{	"PPAC_PREFERENCES_VALIDATOR_FAILED_ERROR_1", "EJPPD0033E: El validador de preferencias ha rechazado los valores de las preferencias siguientes: {0}" } 

    };
}
