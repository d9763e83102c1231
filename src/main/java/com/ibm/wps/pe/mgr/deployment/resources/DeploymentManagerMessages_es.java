/*
 * Supplies the Spanish texts for the deployment manager's message keys as a
 * java.util.ListResourceBundle. The only data is a static two-column table that pairs each key
 * with its message text. getContents hands that table to the ListResourceBundle base class, which
 * reads it to build its key lookup. Callers reach the texts through the standard ResourceBundle
 * methods such as getString, not through this class directly. Each text starts with a message code
 * and may hold numbered placeholders that the caller fills in.
 */
package com.ibm.wps.pe.mgr.deployment.resources;

import java.util.ListResourceBundle;

/**
 * The _es suffix is how ResourceBundle.getBundle finds this class for a Spanish locale, given the
 * same base name. getBundle creates the bundle through its public no-argument constructor, so that
 * constructor must stay public. A key that is missing from this table is then looked up in the
 * parent bundle that getBundle links in, if one exists. Adding a key here only changes Spanish
 * output. Removing a key here makes Spanish lookups fall through to the parent, or fail with
 * MissingResourceException if no bundle in the chain has it.
 */
public class DeploymentManagerMessages_es extends ListResourceBundle
{

	/**
	 * Default constructor.
	 */
public DeploymentManagerMessages_es()
{
}
/**
 * ListResourceBundle calls this when it first needs a key and builds a map from the rows it
 * returns. Each row must have exactly two elements. The first must be a String key, because the
 * base class casts it, and neither element may be null, or building the map throws. Because the
 * rows go into a map, their order does not affect lookups. If a key appeared twice, the row read
 * later would replace the earlier one, so keys should stay unique.
 */
public Object[][] getContents()
{
	// Returns the shared static table itself rather than a fresh array. The base class reads it
	// once to fill its lookup map, so changes made to the array after that first lookup would not
	// show up in later getString calls on the same bundle instance.
	return resources;
}
private static final Object[][] resources = {

	// ================================================================
	// DPM_ABSTRACT_PORTLET_APP_UID_ALREADY_EXISTS_ABSTRACT_ERROR_3 - EJPPF0170E
	// ================================================================
	{
		"DPM_ABSTRACT_PORTLET_APP_UID_ALREADY_EXISTS_ABSTRACT_ERROR_3",
		"EJPPF0170E: Se ha producido un error.  En el elemento XML portlet-app {0}, uid={1} ya existe para la aplicaci\u00f3n de portlet abstracto almacenada {2}."
	},

	
	// ================================================================
	// DPM_ABSTRACT_PORTLET_APP_UID_ALREADY_EXISTS_CONCRETE_ERROR_3 - EJPPF0169E
	// ================================================================
	{
		"DPM_ABSTRACT_PORTLET_APP_UID_ALREADY_EXISTS_CONCRETE_ERROR_3",
		"EJPPF0169E: Se ha producido un error.  En el elemento XML portlet-app {0}, uid={1} ya existe para la aplicaci\u00f3n de portlet concreto almacenada {2}."
	},

	
	// ================================================================
	// DPM_APP_PORTLET_XML_ABSTRACT_PORTLET_ID_DUPLICATE_ERROR_3 - EJPPF0002E
	// ================================================================
	{
		"DPM_APP_PORTLET_XML_ABSTRACT_PORTLET_ID_DUPLICATE_ERROR_3",
		"EJPPF0002E: Se ha producido un error en el archivo portlet.xml de la aplicaci\u00f3n de portlet {0}.  En el elemento XML portlet {1}, attribute id={2} es un duplicado."
	},

	
	// ================================================================
	// DPM_APP_PORTLET_XML_CONCRETE_PORTLET_HREF_DUPLICATE_ERROR_3 - EJPPF0003E
	// ================================================================
	{
		"DPM_APP_PORTLET_XML_CONCRETE_PORTLET_HREF_DUPLICATE_ERROR_3",
		"EJPPF0003E: Se ha producido un error en el archivo portlet.xml de la aplicaci\u00f3n de portlet {0}.  En el elemento XML concrete-portlet {1}, attribute href={2} es un duplicado."
	},

	
	// ================================================================
	// DPM_APP_PORTLET_XML_CONCRETE_PORTLET_HREF_INVALID_ID_ERROR_3 - EJPPF0004E
	// ================================================================
	{
		"DPM_APP_PORTLET_XML_CONCRETE_PORTLET_HREF_INVALID_ID_ERROR_3",
		"EJPPF0004E: Se ha producido un error en el archivo portlet.xml de la aplicaci\u00f3n de portlet {0}.  En el elemento XML concrete-portlet {1}, attribute href={2} no hace referencia a un ID de portlet abstracto v\u00e1lido."
	},

	
	// ================================================================
	// DPM_CLASS_LOAD_FROM_JAR_FILE_ERROR_1 - EJPPF0005E
	// ================================================================
	{
		"DPM_CLASS_LOAD_FROM_JAR_FILE_ERROR_1",
		"EJPPF0005E: Error de carga de la clase {0} desde el archivo JAR."
	},

	
	// ================================================================
	// DPM_CLASS_NOT_FOUND_ERROR_1 - EJPPF0006E
	// ================================================================
	{
		"DPM_CLASS_NOT_FOUND_ERROR_1",
		"EJPPF0006E: No se ha encontrado la clase {0}."
	},

	
	// ================================================================
	// DPM_CONCRETE_PORTLET_APP_UID_ALREADY_EXISTS_ABSTRACT_ERROR_3 - EJPPF0168E
	// ================================================================
	{
		"DPM_CONCRETE_PORTLET_APP_UID_ALREADY_EXISTS_ABSTRACT_ERROR_3",
		"EJPPF0168E: Se ha producido un error.  En el elemento XML concrete-portlet-app {0}, el atributo uid={1} ya existe para la aplicaci\u00f3n de portlet abstracto almacenada {2}."
	},

	
	// ================================================================
	// DPM_CONCRETE_PORTLET_APP_UID_ALREADY_EXISTS_CONCRETE_ERROR_3 - EJPPF0167E
	// ================================================================
	{
		"DPM_CONCRETE_PORTLET_APP_UID_ALREADY_EXISTS_CONCRETE_ERROR_3",
		"EJPPF0167E: Se ha producido un error.  En el elemento XML concrete-portlet-app {0}, el atributo uid={1} ya existe para la aplicaci\u00f3n de portlet concreto almacenada {2}."
	},

	
	// ================================================================
	// DPM_CONCRETE_PORTLET_APP_UID_EQUALS_ABSTRACT_ID_ERROR_3 - EJPPF0008E
	// ================================================================
	{
		"DPM_CONCRETE_PORTLET_APP_UID_EQUALS_ABSTRACT_ID_ERROR_3",
		"EJPPF0008E: Se ha producido un error.  El elemento XML concrete-portlet-app {0} tienen el mismo attribute uid={1} que el elemento XML portlet-app {2}."
	},

	
	// ================================================================
	// DPM_CONCRETE_PORTLET_APP_UID_EQUALS_CONCRETE_ID_ERROR_3 - EJPPF0166E
	// ================================================================
	{
		"DPM_CONCRETE_PORTLET_APP_UID_EQUALS_CONCRETE_ID_ERROR_3",
		"EJPPF0166E: Se ha producido un error.  El elemento XML concrete-portlet-app {0} tiene el mismo atributo uid={1} que el elemento XML concrete-portlet-app XML {2}."
	},

	
	// ================================================================
	// DPM_DELETE_TEMP_FILE_INFO_1 - EJPPF0171I
	// ================================================================
	{
		"DPM_DELETE_TEMP_FILE_INFO_1",
		"EJPPF0171I: No se puede suprimir el archivo temporal {0}."
	},

	
	// ================================================================
	// DPM_DEPLOYMENT_MANAGER_TYPE_UNAVAILABLE_ERROR_1 - EJPPF0009E
	// ================================================================
	{
		"DPM_DEPLOYMENT_MANAGER_TYPE_UNAVAILABLE_ERROR_1",
		"EJPPF0009E: Gestor de despliegue del tipo {0} no disponible."
	},

	// ================================================================
	// DPM_INSTANTIATION_ERROR_0 - EJPPF0100E
	// ================================================================
	{
		"DPM_INSTANTIATION_ERROR_0",
		"EJPPF0100E: Se ha producido un error de instanciaci\u00f3n. Consulte los mensajes siguientes."
	},

	// ================================================================
	// DPM_MANIFEST_FILE_MISSING_WARNING_1 - EJPPF0102W
	// ================================================================
	{
		"DPM_MANIFEST_FILE_MISSING_WARNING_1",
		"EJPPF0102W: No hay ning\u00fan archivo MANIFEST.MF almacenado en el archivo WAR proporcionado, que se ha extra\u00eddo a la ubicaci\u00f3n ({0}). Un archivo WAR v\u00e1lido debe contener un archivo META-INF/MANIFEST.MF."
	},

	// ================================================================
	// DPM_MANIFEST_PARSING_ERROR_0 - EJPPF0101E
	// ================================================================
	{
		"DPM_MANIFEST_PARSING_ERROR_0",
		"EJPPF0101E: Se ha producido un error al analizar el archivo de manifiesto."
	},

	
	// ================================================================
	// DPM_NO_CLASS_DEF_FOUND_ERROR_1 - EJPPF0011E
	// ================================================================
	{
		"DPM_NO_CLASS_DEF_FOUND_ERROR_1",
		"EJPPF0011E: No se ha encontrado la definici\u00f3n de clase {0}."
	},

	
	// ================================================================
	// DPM_NULL_POINTER_EXCEPTION_ERROR_0 - EJPPF0012E
	// ================================================================
	{
		"DPM_NULL_POINTER_EXCEPTION_ERROR_0",
		"EJPPF0012E: Se ha producido un error.  Excepci\u00f3n de puntero nulo.  Consulte los mensajes siguientes."
	},

	
	// ================================================================
	// DPM_PA_DESCRIPTOR_ID_REF_MATCH_ERROR_0 - EJPPF0013E
	// ================================================================
	{
		"DPM_PA_DESCRIPTOR_ID_REF_MATCH_ERROR_0",
		"EJPPF0013E: Se ha producido un error de descriptor.  Los siguientes portlets no coinciden con los servlets correspondientes."
	},

	
	// ================================================================
	// DPM_PA_DESCRIPTOR_ID_REF_MISMATCH_LIST_INFO_1 - EJPPF0150I
	// ================================================================
	{
		"DPM_PA_DESCRIPTOR_ID_REF_MISMATCH_LIST_INFO_1",
		"EJPPF0150I: ID de portlet: {0}."
	},

	// ================================================================
	// DPM_PA_INFO_STATUS_INFO_1 - EJPPF0151I
	// ================================================================
	{
		"DPM_PA_INFO_STATUS_INFO_1",
		"EJPPF0151I: Descriptor - estado de {0}:"
	},

	// ================================================================
	// DPM_PB_GENERAL_DB_ERROR_0 - EJPPF0176E
	// ================================================================
	{
		"DPM_PB_GENERAL_DB_ERROR_0",
		"EJPPF0176E: Se ha producido una excepci\u00f3n durante el proceso de registro del intermediario de propiedades."
	},

	
	// ================================================================
	// DPM_PB_GENERAL_IO_ERROR_0 - EJPPF0175E
	// ================================================================
	{
		"DPM_PB_GENERAL_IO_ERROR_0",
		"EJPPF0175E: Se ha producido una excepci\u00f3n durante el proceso de registro del intermediario de propiedades."
	},

	
	// ================================================================
	// DPM_PB_MALFORMED_URL_ERROR_1 - EJPPF0173E
	// ================================================================
	{
		"DPM_PB_MALFORMED_URL_ERROR_1",
		"EJPPF0173E: La ubicaci\u00f3n del archivo WSDL ''{0}'' especificada en el archivo portlet.xml para el intermediario de propiedades no es v\u00e1lida."
	},

	
	// ================================================================
	// DPM_PB_PORTLETINFO_NOT_FOUND_ERROR_1 - EJPPF0179E
	// ================================================================
	{
		"DPM_PB_PORTLETINFO_NOT_FOUND_ERROR_1",
		"EJPPF0179E: Se ha producido un problema al procesar el portlet con el ID de objeto {0} para el intermediario de propiedades."
	},

	
	// ================================================================
	// DPM_PB_WSDL_REGISTRATION_ERROR_0 - EJPPF0174E
	// ================================================================
	{
		"DPM_PB_WSDL_REGISTRATION_ERROR_0",
		"EJPPF0174E: El an\u00e1lisis y el registro del archivo WSDL en el intermediario de propiedades ha fallado."
	},

	
	// ================================================================
	// DPM_PB_WSDL_UNREGISTRATION_ERROR_0 - EJPPF0177E
	// ================================================================
	{
		"DPM_PB_WSDL_UNREGISTRATION_ERROR_0",
		"EJPPF0177E: El desregistro del archivo WSDL en el intermediario de propiedades ha fallado."
	},

	
	// ================================================================
	// DPM_PORTLET_APP_ADD_ACL_ERROR_2 - EJPPF0014E
	// ================================================================
	{
		"DPM_PORTLET_APP_ADD_ACL_ERROR_2",
		"EJPPF0014E: Se ha producido un error al otorgar al usuario {1} derechos de acceso en la aplicaci\u00f3n de portlet {0}."
	},

	
	// ================================================================
	// DPM_PORTLET_APP_CLASS_LOAD_ERROR_2 - EJPPF0015E
	// ================================================================
	{
		"DPM_PORTLET_APP_CLASS_LOAD_ERROR_2",
		"EJPPF0015E: Se ha producido un error al leer la aplicaci\u00f3n de portlet {0}.  Error de carga de clase {1}."
	},

	
	// ================================================================
	// DPM_PORTLET_APP_CLONE_ADD_ACL_ERROR_2 - EJPPF0016E
	// ================================================================
	{
		"DPM_PORTLET_APP_CLONE_ADD_ACL_ERROR_2",
		"EJPPF0016E: Error de clonaci\u00f3n de la aplicaci\u00f3n de portlet {0}.  No se han otorgado derechos de acceso sobre la aplicaci\u00f3n de portlet al usuario {1}."
	},

	
	// ================================================================
	// DPM_PORTLET_APP_CLONE_ERROR_1 - EJPPF0017E
	// ================================================================
	{
		"DPM_PORTLET_APP_CLONE_ERROR_1",
		"EJPPF0017E: Error de clonaci\u00f3n de la aplicaci\u00f3n de portlet {0}."
	},

	
	// ================================================================
	// DPM_PORTLET_APP_DELETE_ERROR_1 - EJPPF0018E
	// ================================================================
	{
		"DPM_PORTLET_APP_DELETE_ERROR_1",
		"EJPPF0018E: Error de supresi\u00f3n de la aplicaci\u00f3n de portlet {0}."
	},

	
	// ================================================================
	// DPM_PORTLET_APP_PORTLET_ADD_ACL_ERROR_3 - EJPPF0020E
	// ================================================================
	{
		"DPM_PORTLET_APP_PORTLET_ADD_ACL_ERROR_3",
		"EJPPF0020E: Se ha producido un error al otorgar al usuario {2} derechos de acceso sobre el portlet {1} de la aplicaci\u00f3n de portlet {0}."
	},

	
	// ================================================================
	// DPM_PORTLET_APP_PORTLET_HREF_INVALID_FILE_ERROR_3 - EJPPF0021E
	// ================================================================
	{
		"DPM_PORTLET_APP_PORTLET_HREF_INVALID_FILE_ERROR_3",
		"EJPPF0021E: Se ha producido un error al leer la aplicaci\u00f3n de portlet {0}.  En el elemento XML portlet {1}, attribute href={2} tiene un nombre de v\u00eda de acceso no v\u00e1lido para web.xml."
	},

	
	// ================================================================
	// DPM_PORTLET_APP_PORTLET_HREF_INVALID_ID_ERROR_3 - EJPPF0022E
	// ================================================================
	{
		"DPM_PORTLET_APP_PORTLET_HREF_INVALID_ID_ERROR_3",
		"EJPPF0022E: Se ha producido un error al leer la aplicaci\u00f3n de portlet {0}. En el elemento XML portlet {1}, attribute href={2} no hace referencia a un ID de servlet v\u00e1lido."
	},

	
	// ================================================================
	// DPM_PORTLET_APP_PORTLET_REMOVE_ACL_ERROR_3 - EJPPF0023E
	// ================================================================
	{
		"DPM_PORTLET_APP_PORTLET_REMOVE_ACL_ERROR_3",
		"EJPPF0023E: Se ha producido un error al eliminar los derechos de acceso del usuario {2} en el portlet {1} de la aplicaci\u00f3n de portlet {0}."
	},

	
	// ================================================================
	// DPM_PORTLET_APP_READ_ERROR_1 - EJPPF0024E
	// ================================================================
	{
		"DPM_PORTLET_APP_READ_ERROR_1",
		"EJPPF0024E: Se ha producido un error al leer la aplicaci\u00f3n de portlet {0}."
	},

	
	// ================================================================
	// DPM_PORTLET_APP_REMOVE_ACL_ERROR_2 - EJPPF0025E
	// ================================================================
	{
		"DPM_PORTLET_APP_REMOVE_ACL_ERROR_2",
		"EJPPF0025E: Se ha producido un error al eliminar los derechos de acceso del usuario {1} en la aplicaci\u00f3n de portlet {0}."
	},

	
	// ================================================================
	// DPM_PORTLET_DELETE_ERROR_1 - EJPPF0026E
	// ================================================================
	{
		"DPM_PORTLET_DELETE_ERROR_1",
		"EJPPF0026E: Error de supresi\u00f3n de portlet {0}."
	},

	
	// ================================================================
	// DPM_PORTLET_DELETE_REMOVE_ACL_ERROR_2 - EJPPF0027E
	// ================================================================
	{
		"DPM_PORTLET_DELETE_REMOVE_ACL_ERROR_2",
		"EJPPF0027E: Error de supresi\u00f3n de portlet {0}.  No se han podido eliminar los derechos de acceso del usuario {1} sobre el portlet."
	},

	
	// ================================================================
	// DPM_PORTLET_XML_DTD_ENTITY_NOT_FOUND_ERROR_2 - EJPPF0028E
	// ================================================================
	{
		"DPM_PORTLET_XML_DTD_ENTITY_NOT_FOUND_ERROR_2",
		"EJPPF0028E: Se ha producido un error antes de analizar portlet.xml.  No se ha encontrado la entidad de DTD externa (identificador p\u00fablico: {0}, identificador de sistema: {1})."
	},

	
	// ================================================================
	// DPM_PORTLET_XML_DTD_ENTITY_NOT_PERMITTED_ERROR_2 - EJPPF0029E
	// ================================================================
	{
		"DPM_PORTLET_XML_DTD_ENTITY_NOT_PERMITTED_ERROR_2",
		"EJPPF0029E: Se ha producido un error antes de analizar portlet.xml.  Entidad DTD externa no permitida (identificador p\u00fablico: {0}, identificador de sistema: {1})."
	},

	
	// ================================================================
	// DPM_PORTLET_XML_DTD_FILE_NOT_FOUND_ERROR_2 - EJPPF0030E
	// ================================================================
	{
		"DPM_PORTLET_XML_DTD_FILE_NOT_FOUND_ERROR_2",
		"EJPPF0030E: Se ha producido un error en portlet.xml.  Archivo de DTD {0} no encontrado (identificador p\u00fablico: {1})."
	},

	
	// ================================================================
	// DPM_PORTLET_XML_DTD_RESOURCE_NOT_FOUND_ERROR_2 - EJPPF0031E
	// ================================================================
	{
		"DPM_PORTLET_XML_DTD_RESOURCE_NOT_FOUND_ERROR_2",
		"EJPPF0031E: Se ha producido un error antes de analizar portlet.xml.  No se ha encontrado el recurso DTD externo {0} (identificador p\u00fablico: {1})."
	},

	
	// ================================================================
	// DPM_PORTLET_XML_DUPLICATE_ELEMENT_ERROR_2 - EJPPF0032E
	// ================================================================
	{
		"DPM_PORTLET_XML_DUPLICATE_ELEMENT_ERROR_2",
		"EJPPF0032E: Se ha producido un error en portlet.xml.  El elemento {0}={1} es un duplicado."
	},

	
	// ================================================================
	// DPM_PORTLET_XML_ELEMENT_STATUS_INFO_1 - EJPPF0152I
	// ================================================================
	{
		"DPM_PORTLET_XML_ELEMENT_STATUS_INFO_1",
		"EJPPF0152I: portlet.xml - estado del elemento {0}:"
	},

	
	// ================================================================
	// DPM_PORTLET_XML_INVALID_ELEMENT_ERROR_2 - EJPPF0033E
	// ================================================================
	{
		"DPM_PORTLET_XML_INVALID_ELEMENT_ERROR_2",
		"EJPPF0033E: Se ha producido un error en portlet.xml.  El elemento {0}={1} no es v\u00e1lido."
	},

	
	// ================================================================
	// DPM_PORTLET_XML_INVALID_VALUE_FOR_ELEMENT_ERROR_2 - EJPPF0034E
	// ================================================================
	{
		"DPM_PORTLET_XML_INVALID_VALUE_FOR_ELEMENT_ERROR_2",
		"EJPPF0034E: Se ha producido un error en portlet.xml.  El valor {0} para el elemento {1} no es v\u00e1lido."
	},

	
	// ================================================================
	// DPM_PORTLET_XML_MISFORMATTED_ELEMENT_ERROR_2 - EJPPF0035E
	// ================================================================
	{
		"DPM_PORTLET_XML_MISFORMATTED_ELEMENT_ERROR_2",
		"EJPPF0035E: Se ha producido un error en portlet.xml.  El elemento {0}={1} tiene un formato incorrecto. Falta el car\u00e1cter #."
	},

	
	// ================================================================
	// DPM_PORTLET_XML_MISSING_ELEMENT_ERROR_1 - EJPPF0036E
	// ================================================================
	{
		"DPM_PORTLET_XML_MISSING_ELEMENT_ERROR_1",
		"EJPPF0036E: Se ha producido un error en portlet.xml.  Falta el elemento {0}."
	},

	
	// ================================================================
	// DPM_PORTLET_XML_MISSING_RESOURCE_BUNDLE_ERROR_2 - EJPPF0178E
	// ================================================================
	{
		"DPM_PORTLET_XML_MISSING_RESOURCE_BUNDLE_ERROR_2",
		"EJPPF0178E: El paquete de recursos {0} no se ha podido cargar para el entorno local {1}."
	},

	
	// ================================================================
	// DPM_PORTLET_XML_NO_OR_ERRONEOUS_ATTRIBUTE_FOR_ELEMENT_ERROR_2 - EJPPF0037E
	// ================================================================
	{
		"DPM_PORTLET_XML_NO_OR_ERRONEOUS_ATTRIBUTE_FOR_ELEMENT_ERROR_2",
		"EJPPF0037E: Se ha producido un error en portlet.xml.  Falta el atributo {0} para el elemento {1}."
	},

	
	// ================================================================
	// DPM_PORTLET_XML_NO_OR_ERRONEOUS_ELEMENT_ERROR_1 - EJPPF0038E
	// ================================================================
	{
		"DPM_PORTLET_XML_NO_OR_ERRONEOUS_ELEMENT_ERROR_1",
		"EJPPF0038E: Se ha producido un error en portlet.xml.  Falta el elemento {0} o \u00e9ste es err\u00f3neo."
	},

	
	// ================================================================
	// DPM_PORTLET_XML_NO_OR_ERRONEOUS_VALUE_FOR_ELEMENT_ERROR_1 - EJPPF0039E
	// ================================================================
	{
		"DPM_PORTLET_XML_NO_OR_ERRONEOUS_VALUE_FOR_ELEMENT_ERROR_1",
		"EJPPF0039E: Se ha producido un error en portlet.xml.  Falta el valor especificado para el elemento {0} o \u00e9ste es err\u00f3neo."
	},

	
	// ================================================================
	// DPM_PORTLET_XML_PARSE_ERROR_0 - EJPPF0040E
	// ================================================================
	{
		"DPM_PORTLET_XML_PARSE_ERROR_0",
		"EJPPF0040E: Se ha producido un error en portlet.xml.  Error de an\u00e1lisis."
	},

	
	// ================================================================
	// DPM_PORTLET_XML_PARSING_ERROR_0 - EJPPF0041E
	// ================================================================
	{
		"DPM_PORTLET_XML_PARSING_ERROR_0",
		"EJPPF0041E: Se ha producido un error al analizar portlet.xml."
	},

	
	// ================================================================
	// DPM_PORTLET_XML_SERVLET_REFS_INFO_2 - EJPPF0153I
	// ================================================================
	{
		"DPM_PORTLET_XML_SERVLET_REFS_INFO_2",
		"EJPPF0153I: portlet.xml: {0}: {1}"
	},

	
	// ================================================================
	// DPM_RESOURCE_NO_DIRECTORY_ERROR_1 - EJPPF0042E
	// ================================================================
	{
		"DPM_RESOURCE_NO_DIRECTORY_ERROR_1",
		"EJPPF0042E: El recurso {0} no es un directorio."
	},

	
	// ================================================================
	// DPM_SERVLET_DELETE_ERROR_1 - EJPPF0098E
	// ================================================================
	{
		"DPM_SERVLET_DELETE_ERROR_1",
		"EJPPF0098E: Error de supresi\u00f3n del servlet {0}."
	},

	
	// ================================================================
	// DPM_STD_CRITICAL_APPDESCRIPTOR_COUNT_WARNING_0 - EJPPF0156W
	// ================================================================
	{
		"DPM_STD_CRITICAL_APPDESCRIPTOR_COUNT_WARNING_0",
		"EJPPF0156W: Se ha detectado m\u00e1s de 1 PortletApplicationDescriptor."
	},

	
	// ================================================================
	// DPM_STD_INVALID_WEB_XML_DOCUMENT_0 - EJPPF0159E
	// ================================================================
	{
		"DPM_STD_INVALID_WEB_XML_DOCUMENT_0",
		"EJPPF0159E: webXmlDocument era nulo."
	},

	
	// ================================================================
	// DPM_STD_PROCESS_WAR_FILE_ERROR_1 - EJPPF0158E
	// ================================================================
	{
		"DPM_STD_PROCESS_WAR_FILE_ERROR_1",
		"EJPPF0158E: Se ha producido un error al intentar procesar el archivo war {0}."
	},

	
	// ================================================================
	// DPM_STD_RESOURCE_BOUNDLE_ERROR_2 - EJPPF0164E
	// ================================================================
	{
		"DPM_STD_RESOURCE_BOUNDLE_ERROR_2",
		"EJPPF0164E: El valor obligatorio {0} del portlet {1} no se ha especificado dentro del paquete de recursos."
	},

	
	// ================================================================
	// DPM_STD_RESOURCE_BOUNDLE_INFO_2 - EJPPF0163I
	// ================================================================
	{
		"DPM_STD_RESOURCE_BOUNDLE_INFO_2",
		"EJPPF0163I: El valor opcional {0} para el portlet {1} no se ha especificado en el paquete de recursos."
	},

	
	// ================================================================
	// DPM_STD_SAX_EXCEPTION_0 - EJPPF0161E
	// ================================================================
	{
		"DPM_STD_SAX_EXCEPTION_0",
		"EJPPF0161E: El analizador sax ha generado una excepci\u00f3n."
	},

	
	// ================================================================
	// DPM_STD_SAX_WARNING_0 - EJPPF0162W
	// ================================================================
	{
		"DPM_STD_SAX_WARNING_0",
		"EJPPF0162W: Se ha recibido un aviso del analizador sax."
	},

	
	// ================================================================
	// DPM_STD_TARGET_WAR_INVALID_1 - EJPPF0160E
	// ================================================================
	{
		"DPM_STD_TARGET_WAR_INVALID_1",
		"EJPPF0160E: El archivo war de destino {0} no es v\u00e1lido."
	},

	
	// ================================================================
	// DPM_STD_UPDATE_CHILD_APP_ERROR_1 - EJPPF0157E
	// ================================================================
	{
		"DPM_STD_UPDATE_CHILD_APP_ERROR_1",
		"EJPPF0157E: Se ha producido un error al actualizar la aplicaci\u00f3n secundaria {0}."
	},

	
	// ================================================================
	// DPM_STD_WAR_FILE_PROCESS_WEB_XML_ERROR_0 - EJPPF0180E
	// ================================================================
	{
		"DPM_STD_WAR_FILE_PROCESS_WEB_XML_ERROR_0",
		"EJPPF0180E: Se ha producido un error al procesar el archivo web.xml en el archivo WAR."
	},

	
	// ================================================================
	// DPM_STD_ZIP_ERROR_1 - EJPPF0165E
	// ================================================================
	{
		"DPM_STD_ZIP_ERROR_1",
		"EJPPF0165E: Se ha producido un error al comprimir el archivo {0}."
	},

	
	// ================================================================
	// DPM_WAR_DIR_READ_ERROR_1 - EJPPF0044E
	// ================================================================
	{
		"DPM_WAR_DIR_READ_ERROR_1",
		"EJPPF0044E: Se ha producido un error al leer del archivo WAR en el directorio {0}."
	},

	
	// ================================================================
	// DPM_WAR_EXTRACT_STREAM_ERROR_2 - EJPPF0172E
	// ================================================================
	{
		"DPM_WAR_EXTRACT_STREAM_ERROR_2",
		"EJPPF0172E: No se puede extraer el archivo WAR {0} en el directorio temporal {1}."
	},

	
	// ================================================================
	// DPM_WAR_FILES_MISSING_ERROR_0 - EJPPF0047E
	// ================================================================
	{
		"DPM_WAR_FILES_MISSING_ERROR_0",
		"EJPPF0047E: Se ha producido un error al leer el archivo WAR seleccionado.  El archivo no es un archivador de aplicaciones de portlet v\u00e1lido. Faltan los archivos portlet.xml, web.xml, *.class o *.jar. Consulte los mensajes de registro anteriores."
	},

	
	// ================================================================
	// DPM_WAR_READ_PORTLET_XML_WRITE_STREAM_ERROR_1 - EJPPF0053E
	// ================================================================
	{
		"DPM_WAR_READ_PORTLET_XML_WRITE_STREAM_ERROR_1",
		"EJPPF0053E: Se ha producido un error al leer portlet.xml del archivo WAR {0} y al escribir en la corriente de salida."
	},

	
	// ================================================================
	// DPM_WAR_RESOURCE_FILES_MISSING_ERROR_0 - EJPPF0055E
	// ================================================================
	{
		"DPM_WAR_RESOURCE_FILES_MISSING_ERROR_0",
		"EJPPF0055E: Se ha producido un error al leer del archivo WAR.  Faltan los archivos de recursos *.war o *.jar."
	},

	
	// ================================================================
	// DPM_WAR_XML_FILE_MISSING_ERROR_1 - EJPPF0056E
	// ================================================================
	{
		"DPM_WAR_XML_FILE_MISSING_ERROR_1",
		"EJPPF0056E: Se ha producido un error al leer del archivo WAR.  Falta el archivo XML {0}."
	},

	
	// ================================================================
	// DPM_WAR_ZIP_CLOSE_ERROR_1 - EJPPF0057E
	// ================================================================
	{
		"DPM_WAR_ZIP_CLOSE_ERROR_1",
		"EJPPF0057E: Se ha producido un error al leer del archivo WAR {0}.  El archivo no se ha cerrado."
	},

	
	// ================================================================
	// DPM_WAR_ZIP_OPEN_ERROR_1 - EJPPF0058E
	// ================================================================
	{
		"DPM_WAR_ZIP_OPEN_ERROR_1",
		"EJPPF0058E: Se ha producido un error al leer del archivo WAR {0}.  El archivo no se ha abierto."
	},

	
	// ================================================================
	// DPM_WAR_ZIP_READ_ENTRY_ERROR_2 - EJPPF0059E
	// ================================================================
	{
		"DPM_WAR_ZIP_READ_ENTRY_ERROR_2",
		"EJPPF0059E: Se ha producido un error al leer del archivo WAR {0}.  No se ha encontrado la entrada {1}."
	},

	
	// ================================================================
	// DPM_WAR_ZIP_READ_PORTLET_XML_ERROR_1 - EJPPF0060E
	// ================================================================
	{
		"DPM_WAR_ZIP_READ_PORTLET_XML_ERROR_1",
		"EJPPF0060E: Se ha producido un error al leer portlet.xml del archivo WAR {0}."
	},

	
	// ================================================================
	// DPM_WEB_MODULE_ADD_ACL_ERROR_2 - EJPPF0062E
	// ================================================================
	{
		"DPM_WEB_MODULE_ADD_ACL_ERROR_2",
		"EJPPF0062E: Se ha producido un error al otorgar al usuario {1} derechos de acceso sobre el m\u00f3dulo web {0}."
	},

	
	// ================================================================
	// DPM_WEB_MODULE_CREATE_APP_ADD_ACL_ERROR_3 - EJPPF0063E
	// ================================================================
	{
		"DPM_WEB_MODULE_CREATE_APP_ADD_ACL_ERROR_3",
		"EJPPF0063E: Error de creaci\u00f3n de la aplicaci\u00f3n de portlet {1} para el m\u00f3dulo web {0}.  No se han otorgado derechos de acceso sobre la aplicaci\u00f3n de portlet al usuario {2}."
	},

	
	// ================================================================
	// DPM_WEB_MODULE_CREATE_APP_ERROR_1 - EJPPF0064E
	// ================================================================
	{
		"DPM_WEB_MODULE_CREATE_APP_ERROR_1",
		"EJPPF0064E: Error de creaci\u00f3n de aplicaci\u00f3n de portlet para el m\u00f3dulo web {0}."
	},

	
	// ================================================================
	// DPM_WEB_MODULE_DELETE_CHILDREN_ERROR_1 - EJPPF0065E
	// ================================================================
	{
		"DPM_WEB_MODULE_DELETE_CHILDREN_ERROR_1",
		"EJPPF0065E: Error de desinstalaci\u00f3n del m\u00f3dulo web {0}.  El m\u00f3dulo web a\u00fan contiene aplicaciones de portlet."
	},

	
	// ================================================================
	// DPM_WEB_MODULE_DELETE_ERROR_1 - EJPPF0066E
	// ================================================================
	{
		"DPM_WEB_MODULE_DELETE_ERROR_1",
		"EJPPF0066E: Error de desinstalaci\u00f3n del m\u00f3dulo web {0}."
	},

	
	// ================================================================
	// DPM_WEB_MODULE_INSTALL_ERROR_1 - EJPPF0067E
	// ================================================================
	{
		"DPM_WEB_MODULE_INSTALL_ERROR_1",
		"EJPPF0067E: Error de instalaci\u00f3n del m\u00f3dulo web desde el archivo WAR {0}."
	},

	
	// ================================================================
	// DPM_WEB_MODULE_REMOVE_ACL_ERROR_2 - EJPPF0070E
	// ================================================================
	{
		"DPM_WEB_MODULE_REMOVE_ACL_ERROR_2",
		"EJPPF0070E: Se ha producido un error al eliminar los derechos de acceso del usuario {1} en el m\u00f3dulo web {0}."
	},

	
	// ================================================================
	// DPM_WEB_MODULE_UPDATE_ERROR_2 - EJPPF0071E
	// ================================================================
	{
		"DPM_WEB_MODULE_UPDATE_ERROR_2",
		"EJPPF0071E: Error de actualizaci\u00f3n del m\u00f3dulo web {0} desde el archivo WAR {1}."
	},

	
	// ================================================================
	// DPM_WEB_MODULE_UPDATE_FIND_APPS_ERROR_2 - EJPPF0072E
	// ================================================================
	{
		"DPM_WEB_MODULE_UPDATE_FIND_APPS_ERROR_2",
		"EJPPF0072E: Error de actualizaci\u00f3n del m\u00f3dulo web {0} desde el archivo WAR {1}.  No se han podido encontrar todas las aplicaciones de portlet."
	},

	
	// ================================================================
	// DPM_WEB_MODULE_UPDATE_GUID_MATCH_ERROR_4 - EJPPF0073E
	// ================================================================
	{
		"DPM_WEB_MODULE_UPDATE_GUID_MATCH_ERROR_4",
		"EJPPF0073E: Error de actualizaci\u00f3n del m\u00f3dulo web {0} desde el archivo WAR {1}.  El UID {3} de la aplicaci\u00f3n de portlet no coincide con el UID {2} del m\u00f3dulo web."
	},

	
	// ================================================================
	// DPM_WEB_MODULE_UPDATE_STORE_CONCRETE_APP_ERROR_3 - EJPPF0074E
	// ================================================================
	{
		"DPM_WEB_MODULE_UPDATE_STORE_CONCRETE_APP_ERROR_3",
		"EJPPF0074E: Error de actualizaci\u00f3n del m\u00f3dulo web {0} desde el archivo WAR {1}.  La aplicaci\u00f3n de portlet concreto {2} no se ha almacenado."
	},

	
	// ================================================================
	// DPM_WEB_MODULE_UPDATE_STORE_CONCRETE_PORTLETS_ERROR_2 - EJPPF0075E
	// ================================================================
	{
		"DPM_WEB_MODULE_UPDATE_STORE_CONCRETE_PORTLETS_ERROR_2",
		"EJPPF0075E: Error de actualizaci\u00f3n del m\u00f3dulo web {0} desde el archivo WAR {1}.  No se han creado ni actualizado portlets concretos."
	},

	
	// ================================================================
	// DPM_WEB_MODULE_UPDATE_STORE_PORTLETS_ERROR_2 - EJPPF0076E
	// ================================================================
	{
		"DPM_WEB_MODULE_UPDATE_STORE_PORTLETS_ERROR_2",
		"EJPPF0076E: Error de actualizaci\u00f3n del m\u00f3dulo web {0} desde el archivo WAR {1}.  No se han creado ni actualizado portlets."
	},

	
	// ================================================================
	// DPM_WEB_XML_DTD_ENTITY_NOT_FOUND_ERROR_2 - EJPPF0077E
	// ================================================================
	{
		"DPM_WEB_XML_DTD_ENTITY_NOT_FOUND_ERROR_2",
		"EJPPF0077E: Se ha producido un error antes de analizar web.xml.  No se ha encontrado la entidad de DTD externa (identificador p\u00fablico: {0}, identificador de sistema: {1})."
	},

	
	// ================================================================
	// DPM_WEB_XML_DTD_ENTITY_NOT_PERMITTED_ERROR_2 - EJPPF0078E
	// ================================================================
	{
		"DPM_WEB_XML_DTD_ENTITY_NOT_PERMITTED_ERROR_2",
		"EJPPF0078E: Se ha producido un error antes de analizar web.xml.  Entidad DTD externa no permitida (identificador p\u00fablico: {0}, identificador de sistema: {1})."
	},

	
	// ================================================================
	// DPM_WEB_XML_DTD_FILE_NOT_FOUND_ERROR_2 - EJPPF0079E
	// ================================================================
	{
		"DPM_WEB_XML_DTD_FILE_NOT_FOUND_ERROR_2",
		"EJPPF0079E: Se ha producido un error en web.xml.  Archivo de DTD {0} no encontrado (identificador p\u00fablico: {1})."
	},

	
	// ================================================================
	// DPM_WEB_XML_DTD_RESOURCE_NOT_FOUND_ERROR_2 - EJPPF0080E
	// ================================================================
	{
		"DPM_WEB_XML_DTD_RESOURCE_NOT_FOUND_ERROR_2",
		"EJPPF0080E: Se ha producido un error antes de analizar web.xml.  No se ha encontrado el recurso DTD externo {0} (identificador p\u00fablico: {1})."
	},

	
	// ================================================================
	// DPM_WEB_XML_DUPLICATE_ELEMENT_ERROR_2 - EJPPF0081E
	// ================================================================
	{
		"DPM_WEB_XML_DUPLICATE_ELEMENT_ERROR_2",
		"EJPPF0081E: Se ha producido un error en web.xml.  El elemento {0}={1} es un duplicado."
	},

	
	// ================================================================
	// DPM_WEB_XML_ELEMENT_STATUS_INFO_1 - EJPPF0154I
	// ================================================================
	{
		"DPM_WEB_XML_ELEMENT_STATUS_INFO_1",
		"EJPPF0154I: web.xml - estado del elemento {0}:"
	},

	
	// ================================================================
	// DPM_WEB_XML_NO_OR_ERRONEOUS_ATTRIBUTE_FOR_ELEMENT_ERROR_2 - EJPPF0082E
	// ================================================================
	{
		"DPM_WEB_XML_NO_OR_ERRONEOUS_ATTRIBUTE_FOR_ELEMENT_ERROR_2",
		"EJPPF0082E: Se ha producido un error en web.xml.  Falta el atributo {0} para el elemento {1}."
	},

	
	// ================================================================
	// DPM_WEB_XML_NO_OR_ERRONEOUS_ELEMENT_ERROR_1 - EJPPF0083E
	// ================================================================
	{
		"DPM_WEB_XML_NO_OR_ERRONEOUS_ELEMENT_ERROR_1",
		"EJPPF0083E: Se ha producido un error en web.xml.  Falta el elemento {0} o \u00e9ste es err\u00f3neo."
	},

	
	// ================================================================
	// DPM_WEB_XML_NO_OR_ERRONEOUS_VALUE_FOR_ELEMENT_ERROR_1 - EJPPF0084E
	// ================================================================
	{
		"DPM_WEB_XML_NO_OR_ERRONEOUS_VALUE_FOR_ELEMENT_ERROR_1",
		"EJPPF0084E: Se ha producido un error en web.xml.  Falta el valor para el elemento {0} o \u00e9ste es err\u00f3neo."
	},

	
	// ================================================================
	// DPM_WEB_XML_PARSE_ERROR_0 - EJPPF0085E
	// ================================================================
	{
		"DPM_WEB_XML_PARSE_ERROR_0",
		"EJPPF0085E: Se ha producido un error en web.xml.  Error de an\u00e1lisis."
	},

	
	// ================================================================
	// DPM_WEB_XML_SERVLET_IDS_INFO_2 - EJPPF0155I
	// ================================================================
	{
		"DPM_WEB_XML_SERVLET_IDS_INFO_2",
		"EJPPF0155I: web.xml: {0}: {1}"
	},

	
	// ================================================================
	// DPM_WEB_XML_SERVLET_NOT_FOUND_FOR_MAPPING_ERROR_2 - EJPPF0086E
	// ================================================================
	{
		"DPM_WEB_XML_SERVLET_NOT_FOUND_FOR_MAPPING_ERROR_2",
		"EJPPF0086E: Se ha producido un error en web.xml.  No se ha encontrado el servlet {0} para la correlaci\u00f3n {1}."
	},

      // ================================================================
      // DPM_XFORM_APP_CLASS_LOAD_ERROR_2 - EJPPF0519E
      // ================================================================
      {
	 "DPM_XFORM_APP_CLASS_LOAD_ERROR_2",
	 "EJPPF0519E: Se ha producido un error al leer la aplicaci\u00f3n de transformaci\u00f3n {0}. La carga de la clase {1} ha fallado."
      },

      
      // ================================================================
      // DPM_XFORM_APP_DELETE_ERROR_1 - EJPPF0511E
      // ================================================================
      {
	 "DPM_XFORM_APP_DELETE_ERROR_1",
	 "EJPPF0511E: La supresi\u00f3n de la transformaci\u00f3n {0} ha fallado."
      },
	
      
      // ================================================================
      // DPM_XFORM_APP_READ_ERROR_1 - EJPPF0520E
      // ================================================================
      {
	 "DPM_XFORM_APP_READ_ERROR_1",
	 "EJPPF0520E: Se ha producido un error al leer la aplicaci\u00f3n de transformaci\u00f3n {0}."
      },
	
      
      // ================================================================
      // DPM_XFORM_APP_TRANSFORMATION_ADD_ACL_ERROR_3 - EJPPF0513E
      // ================================================================
      {
	 "DPM_XFORM_APP_TRANSFORMATION_ADD_ACL_ERROR_3",
	 "EJPPF0513E: Se ha producido un error al otorgar al usuario {2} derechos de acceso sobre la transformaci\u00f3n {1} de la aplicaci\u00f3n de transformaci\u00f3n {0}."
      },
	
      // ================================================================
      // DPM_XFORM_CRITICAL_APPDESCRIPTOR_COUNT_WARNING_0 - EJPPF0501E
      // ================================================================
      {
	 "DPM_XFORM_CRITICAL_APPDESCRIPTOR_COUNT_WARNING_0",
	 "EJPPF0501E: Se ha detectado más de 1 TransformationApplicationDescriptor."
      },
	
      
      // ================================================================
      // DPM_XFORM_DELETE_ERROR_1 - EJPPF0512E
      // ================================================================
      {
	 "DPM_XFORM_DELETE_ERROR_1",
	 "EJPPF0512E: La supresi\u00f3n de la transformaci\u00f3n {0} ha fallado."
      },
	
      // ================================================================
      // DPM_XFORM_DELETE_REMOVE_ACL_ERROR_2 - EJPPF0514E
      // ================================================================
      {
	 "DPM_XFORM_DELETE_REMOVE_ACL_ERROR_2",
	 "EJPPF0514E: La supresión de la transformación {0} ha fallado. No se han podido eliminar los derechos de acceso del usuario {1} sobre la transformación."
      },
	
      // ================================================================
      // DPM_XFORM_RESOURCE_BOUNDLE_ERROR_2 - EJPPF0509E
      // ================================================================
      {
	 "DPM_XFORM_RESOURCE_BOUNDLE_ERROR_2",
	 "EJPPF0509E: El valor obligatorio {0} de la transformación {1} no se ha especificado en el paquete de recursos."
      },
	
      
      // ================================================================
      // DPM_XFORM_RESOURCE_BOUNDLE_INFO_2 - EJPPF0508I
      // ================================================================
      {
	 "DPM_XFORM_RESOURCE_BOUNDLE_INFO_2",
	 "EJPPF0508I: El valor opcional {0} para la transformación {1} no se ha especificado en el paquete de recursos."
      },
	
      // ================================================================
      // DPM_XFORM_SAX_EXCEPTION_0 - EJPPF0506E
      // ================================================================
      {
	 "DPM_XFORM_SAX_EXCEPTION_0",
	 "EJPPF0506E: El analizador sax ha generado una excepci\u00f3n."
      },
	
      // ================================================================
      // DPM_XFORM_SAX_WARNING_0 - EJPPF0507W
      // ================================================================
      {
	 "DPM_XFORM_SAX_WARNING_0",
	 "EJPPF0507W: Se ha recibido un aviso del analizador sax."
      },
	
      // ================================================================
      // DPM_XFORM_TRANSFORMATION_XML_NO_OR_ERRONEOUS_ELEMENT_ERROR_1 - EJPPF0521E
      // ================================================================
      {
	 "DPM_XFORM_TRANSFORMATION_XML_NO_OR_ERRONEOUS_ELEMENT_ERROR_1",
	 "EJPPF0521E: Se ha producido un error en transformation.xml. Falta el elemento {0} o éste es erróneo."
      },
	
      // ================================================================
      // DPM_XFORM_TRANSFORMATION_XML_PARSE_ERROR_0 - EJPPF0516E
      // ================================================================
      {
	 "DPM_XFORM_TRANSFORMATION_XML_PARSE_ERROR_0",
	 "EJPPF0516E: Se ha producido un error en transformation.xml. Error de análisis."
      },
	
      // ================================================================
      // DPM_XFORM_UPDATE_CHILD_APP_ERROR_1 - EJPPF0502E
      // ================================================================
      {
	 "DPM_XFORM_UPDATE_CHILD_APP_ERROR_1",
	 "EJPPF0502E: Se ha producido un error al actualizar la aplicación secundaria {0}."
      },
	
      // ================================================================
      // DPM_XFORM_WEB_MODULE_UPDATE_STORE_TRANSFORMATIONS_ERROR_2 - EJPPF0215E
      // ================================================================
      {
	 "DPM_XFORM_WEB_MODULE_UPDATE_STORE_TRANSFORMATIONS_ERROR_2",
	 "EJPPF0215E: Error de actualizaci\u00f3n del m\u00f3dulo web {0} desde el archivo WAR {1}. Las transformaciones no se han creado ni actualizado."
      },
      
      // ================================================================
      // DPM_XFORM_XML_PARSING_ERROR_0 - EJPPF0500E
      // ================================================================
      {
	 "DPM_XFORM_XML_PARSING_ERROR_0",
	 "EJPPF0500E: Se ha producido un error al analizar transformation.xml."
      },
      
	
	// ================================================================
	// DPM_XML_PARSE_XERCES_ERROR_0 - EJPPF0094E
	// ================================================================
	{
		"DPM_XML_PARSE_XERCES_ERROR_0",
		"EJPPF0094E: Se ha producido un error interno.  El analizador tiene un versi\u00f3n incorrecta de Xerces."
	},

	
	// ================================================================
	// DPM_XML_READ_ENCODING_ERROR_0 - EJPPF0095E
	// ================================================================
	{
		"DPM_XML_READ_ENCODING_ERROR_0",
		"EJPPF0095E: Se ha producido un error al leer la codificaci\u00f3n XML."
	}

};
}
