/*
 * Supplies the Spanish text for the same WSRP command messages, again as a ListResourceBundle.
 * getContents hands over a static key-to-pattern table, and the base class indexes that table on
 * the first lookup. The keys, their order and the EJPWB codes match the English bundle, so a
 * caller picks a message by key and gets the same log code whichever language is shown. Only the
 * wording after the code is translated, and each pattern keeps the placeholder count that its
 * key's trailing number states.
 */
package com.ibm.wps.command.wsrp.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle chooses this class through its _es suffix for Spanish locales. Lookups
 * for keys that are not listed here go on to the parent bundle in the chain.
 */
public class WsrpCommandMessages_es extends ListResourceBundle {

    /**
     * Hands back the one static array on every call. ListResourceBundle reads it once to fill its
     * key map, so later changes to the array's rows are not seen through this bundle.
     */
    public Object[][] getContents() {
        return resources;
    }

    /**
     * Placeholder numbers must match the English patterns, because callers pass arguments by
     * position. In ERROR_REFRESH_PORTLET_2 the Spanish text also puts {1}, the portlet, before
     * {0}, the producer, so with producer P1 and portlet news it ends "al renovar el portlet
     * 'news' del productor 'P1'." The only apostrophes are the doubled pairs around {0}, which
     * MessageFormat prints as single quotes. Accented letters such as those in válido and
     * parámetro are written directly in the source, so the file must be compiled with a matching
     * source encoding. The 4 in the EJPWB3007I text is fixed wording, not an argument.
     */
    private static final Object[][] resources = { 
    	{"AUTH_FAILED_1", "EJPWB0100E: Error de autorización del usuario {0}."},        
        // General Strings
        {"CMD_UNKNOWN_ERROR_0", "EJPWB0000E: Se ha producido un error. Consulte el archivo de registro para obtener información detallada."},            
        {"CMD_UNKNOWN_ERROR_1", "EJPWB0001E: Se ha producido un error: {0}. Consulte el archivo de registro para obtener información detallada."},
        {"TRACE_1", "EJPWB9999I: {0}."},
        {"UNIQUE_NAME_ALREADY_EXISTS_1", "EJPWB2025E: El nombre exclusivo ''{0}'' del recurso ya existe."},
        
        // Strings for exceptions caused by parameters
        {"NO_AUTH_TO_EXECUTE_CMD_2", "EJPWB0101E: El usuario {0} no está autorizado para ejecutar el mandato {1}."},
        {"PARAM_ERORR_0", "EJPWB1000E: Se ha producido un error de parámetro."},
        {"PARAM_NOT_A_VALID_URL_2", "EJPWB0004E: Se ha producido un error en el parámetro {0}: {1} no es un URL válido."},
        {"PARAM_EMPTY_SET_NOT_ALLOWED_1", "EJPWB0005E: El conjunto vacío no está permitido para el parámetro {0}."},
        {"PARAM_ILLEGAL_OBJECT_IN_SET_3", "EJPWB0006E: Objeto no permitido en el conjunto {0}. Se esperaba: {1}. Se ha encontrado: {2}."},
        {"PARAM_OBJECT_NOT_FOUND_IN_DB_1", "EJPWB0007E: No se ha encontrado el objeto en la base de datos: {0}."},
        {"PARAM_ILLEGAL_VALUE_1", "EJPWB0008E: Se ha pasado un valor ilegal como parámetro {0}."},
        {"PARAM_LOCALIZED_INVALID_0", "EJPWB0009E: La información localizada no es válida."},
        {"PARAM_REQUIRED_NOT_SET_1", "EJPWB1001E: Falta un parámetro obligatorio: {0}." },
        {"PARAM_ILLEGAL_OBJECT_1", "EJPWB1002E: Se ha pasado un objeto no válido como parámetro {0}." },
        {"PARAM_NO_EMPTY_STRING_ALLOWED_1", "EJPWB1003E: Las cadenas vacías no están permitidas para el parámetro {0}."},
        {"NOT_A_VALID_URL_1", "EJPWB2000E: ''{0}'' no es un URL válido."},
        
        // Strings for database related exceptions
        {"ERROR_DELETING_PRODUCER_1", "EJPWB2012E: Error al suprimir el productor ''{0}'' de la base de datos."},
        {"ERROR_DELETING_APP_1", "EJPWB2013E: Error al suprimir la aplicación ''{0}'' de la base de datos."},
        {"ERROR_READING_FROM_DB_1", "EJPWB2010E: Error al leer la base de datos: {0}."},
        {"ERROR_STORING_PRODUCER_1", "EJPWB2024E: Error al almacenar el productor ''{0}'' en la base de datos."},   
        {"ERROR_WRITING_TO_DB_1", "EJPWB2011E: Error al escribir en la base de datos: {0}."},
        
        // WSDL related strings
        {"ERROR_READING_WSDL_2", "EJPWB2007E: Se ha producido un error al leer la definición WSDL del URL: {0} : {1}."},
        {"WSDL_SERVICE_DESCR_NOT_FOUND_0", "EJPWB2008E: No se ha encontrado la definición WSDL."},
        {"WSDL_PORT_INFO_NOT_FOUND_0", "EJPWB2009E: No se ha encontrado información de puertos en la definición de WSDL."},
        
        // WSRP service related Strings
        {"SERVICE_DESCR_URL_NOT_FOUND_0", "EJPWB2002E: URL de interfaz de descripción de servicio WSRP no encontrado."},
        {"MARKUP_URL_NOT_FOUND_0", "EJPWB2001E: URL de interfaz de marcación WSRP no encontrado."},
        {"REGISTRATION_URL_NOT_FOUND_0", "EJPWB2003E: URL de interfaz de registro WSRP no encontrado."},
        {"MARKUP_URL_INVALID_1", "EJPWB2004E: El URL de interfaz de marcación WSRP no es válido: {0}."},
        {"SERVICE_DESCR_URL_INVALID_1", "EJPWB2005E: El URL de interfaz de descripción de servicio WSRP no es válido: {0}."},
        {"REGISTRATION_URL_INVALID_1", "EJPWB2006E: El URL de interfaz de registro WSRP no es válido: {0}."},
        {"PORTLET_MANAGEMENT_URL_NOT_FOUND_0", "EJPWB2015E: No se ha encontrado el URL de interfaz de gestión de portlets de WSRP."},
        {"PORTLET_MANAGEMENT_URL_INVALID_1", "EJPWB2014E: El URL de la interfaz de gestión de portlets de WSRP no es válido: {0}."},
        {"ERROR_CONNECTING_TO_PRODUCER_1", "EJPWB2030E: Se ha producido un error al conectar con el productor. El mensaje de error es {0}."},
        {"ERROR_INVALID_REGISTRATION_1", "EJPWB2031E: El manejador de registro ''{0}'' no es válido."},
        {"ERROR_CREATING_PRODUCER_1", "EJPWB2032E: Se ha producido un error al crear un nuevo productor. El mensaje de error es {0}."},
        {"ERROR_MODIFYING_PRODUCER_1", "EJPWB2033E: Se ha producido un error al modificar el productor. El mensaje de error es {0}."},
        {"ERROR_PAC_REGISTRATION_1", "EJPWB2034E: Se ha producido un error al registrar el recurso en el control de acceso del portal. El mensaje de error es {0}."},
        {"ERROR_DURING_ROLLBACK_1", "EJPWB2035E: Se ha producido un error al deshacer cambios. El mensaje de error es {0}."},
        {"ERROR_DESTROY_PORTLET_0", "EJPWB2036E: Se ha producido un error durante la limpieza remota."},
        {"ERROR_DEREGISTER_PRODUCER_0", "EJPWB2037E: Se ha producido un error al intentar desregistrarse en el productor."},
        
        // Resource related strings
        {"ERROR_REFRESH_PORTLET_2", "EJPWB2023E: Se ha producido una excepción de WSRP al renovar el portlet ''{1}'' del productor ''{0}''."},
        {"ERROR_RESOURCE_NOT_FOUND_1", "EJPWB2021E: No se puede localizar un recurso con el nombre ''{0}''."},  
        {"ERROR_INTEGRATE_PORTLET_0", "EJPWB2020E: Se ha producido una excepción al integrar un portlet."},   
        {"ERROR_DATABASE_ACCESS_0", "EJPWB2018E: Se ha producido una excepción al acceder al programa de fondo de datos."},  
        {"ERROR_DATABASE_UPDATE_0", "EJPWB2019E: Se ha producido una excepción al actualizar el programa de fondo de datos."},                      
        {"ERROR_UNSUPPORTED_MIMETYPE_1", "EJPWB2022E: No se puede determinar una marcación para el tipo mime ''{0}''."},
        {"NO_PORTLETS_FOUND_0", "EJPWB2016E: No se ha encontrado ningún portlet."},  
        {"NO_PORTLETDESC_FOUND_0", "EJPWB2017E: No se ha encontrado ninguna descripción de portlet (portletdescription)."},   
        {"ERROR_LOCALES_NOT_AVAILABLE_0", "EJPWB2026E: No se puede localizar la información específica de entorno local."},
        {"NO_PRODUCERS_FOUND_0", "EJPWB2027E: No se han encontrado productores de WSRP."},
        {"PORTLET_ALREADY_EXISTS_1", "EJPWB2028E: Ya existe un portlet con el manejador ''{0}''."},
        
        // Strings for integration and refresh utility
        {"PRODUCER_WSDL_DOESNT_EXIST_0", "EJPWB3000I: El WSDL del productor no existe."},
    	{"PRODUCER_WSDL_EXISTS_0", "EJPWB3001I: El WSDL del productor existe."},
    	{"URL_OF_PRODUCER_WSDL_IS_NULL_0", "EJPWB3002I: El URL del WSDL del productor es nulo."},
    	{"URL_OF_PRODUCER_WSDL_IS_EMPTY_0", "EJPWB3003I: El URL del WSDL del productor está vacío."},
    	{"URL_OF_PRODUCER_WSDL_IS_NOT_VALID_1", "EJPWB3004I: El URL del WSDL del productor no es un URL válido: {0}"},
    	{"PRODUCER_WSDL_IS_NOT_VALID_0", "EJPWB3005I: El WSDL del productor no es válido."},
    	{"PRODUCER_WSDL_IS_VALID_0", "EJPWB3006I: El WSDL del productor es válido."},
    	{"PRODUCER_WSDL_CONTAINS_4_VALID_URLS_0", "EJPWB3007I: El WSDL del productor contiene 4 URL válidos."},
    	{"PRODUCER_DOESNT_EXIST_0", "EJPWB3008I: El productor no existe."} 
    	
    };
}
