package com.ibm.wps.command.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle picks this class by its _es suffix for a locale whose language is
 * Spanish, such as es_ES or es_MX, when no more specific class exists. A key missing here is
 * searched in the family's base bundle, if one exists, not in the _en class, because that class is
 * not a parent of this one. A key found nowhere makes getString throw MissingResourceException.
 */
public class FrameworkCommandMessages_es extends ListResourceBundle 
{
/**
 * The constructor has to stay public and take no arguments, because ResourceBundle.getBundle
 * creates bundle instances by reflection through such a constructor, and any other signature would
 * make loading this locale fail.
 */
public FrameworkCommandMessages_es() {
	// Only the superclass state is set up here. ListResourceBundle reads the message rows through
	// getContents later, when the first lookup or key listing is made on this bundle.
	super();
}
	/**
	 * ListResourceBundle calls this to get the pairs it copies into its lookup map. Each inner
	 * array must be a two-element row with a non-null String key first and a non-null message
	 * second, or building the map fails.
	 */
	public Object[][] getContents()
	{
		// Each call returns the same static array, so repeated calls cost nothing and always yield
		// identical rows.
		return resources;
	}

	private static final Object[][] resources = {
	{	"ABSCPRP_2",
		"EJPEC0301E: {0}: No se ha podido preparar la composici\u00f3n solicitada con la clave {1}."},

	{	"ADMCROI_2",
		"EJPEC0363E: {0}: S\u00f3lo se permiten cambios de marcaci\u00f3n para la composici\u00f3n ra\u00edz."+" La composici\u00f3n con el ID = {1} no es la ra\u00edz"},
		
	{	"ADMIN_UNIQUE_NAME_SERVICE_UNAVAILABLE_0",
		"EJPEC0905E: AdminUniqueNamesMappingService no est\u00e1 disponible."},

	{	"BACKEND_1",
		"EJPEC0203E: {0}: Se ha producido una excepci\u00f3n en el programa de fondo de datos."},

	{	"BACKEND_THEME_3",
		"EJPEC0209E: {0}: "+" Se ha producido una excepci\u00f3n en el programa de fondo de datos. El skin {1} no"+" se ha asignado con el tema {2}."},

	{	"CANNOT_DELETE_ROOT_0",
		"EJPEC0615E: El contexto ra\u00edz no se puede suprimir."},

	{	"CANNOT_REMOVE_LAST_LABEL_0",
		"EJPEC0614E: La etiqueta no se puede suprimir. El contexto debe tener, como m\u00ednimo, una etiqueta."},

	{	"CCMNOURL_1",
		"EJPEC0326E: {0}: "+" Los URL s\u00f3lo se pueden establecer en composiciones del tipo URL_EXTERNO o URL_INTERNO."},

	{	"CPFULL_1",
		"EJPEC0309E: {0}: "+" No se puede a\u00f1adir un hijo nuevo al padre. El padre est\u00e1 lleno."},

	{	"CPNOADD_2",
		"EJPEC0312E: {0}: Error de adici\u00f3n: no se ha podido a\u00f1adir un hijo al padre con la clave: {1}"+" retrotra\u00eddo."},

	{	"CPNOMX_2",
		"EJPEC0318E: {0}: No se permite mezclar controles y contenedores en el padre con clave {1}."},

	{	"CPSNOCTL_3",
		"EJPEC0330E: {0}: No se ha encontrado ning\u00fan control en la composici\u00f3n {1} para el"+" portlet {2}."},

	{	"CPSNORT_2",
		"EJPEC0329E: {0}: No se ha encontrado ninguna ra\u00edz de agregaci\u00f3n para la composici\u00f3n {1}."},

	{	"CPSNPA_1",
		"EJPEC0332E: {0}: Ning\u00fan objeto ApplicationInstance."},

	{	"CPSNPI_1",
		"EJPEC0331E: {0}: Ning\u00fan objeto PortletInstance."},

	{	"CREMK6_1",
		"EJPEC0515E: {0}: Ya existe una marcaci\u00f3n con este nombre"},

	{	"CXNOAC_1",
		"EJPEC0323E: {0}: No se puede a\u00f1adir el portlet al componente. El portlet no est\u00e1"+" permitido en esta composici\u00f3n."},

	{	"CXNOPRY_2",
		"EJPEC0322E: {0}: No se ha encontrado ninguna entrada en el registro de portlets para el"+" {1}."},

	{	"CXSHAPP_2",
		"EJPEC0324E: {0}: El portlet {1} comparte una instancia de aplicaci\u00f3n con otro portlet y"+" ya est\u00e1 en esta composici\u00f3n. Los portlets que comparten las instancias de aplicaci\u00f3n s\u00f3lo se permiten"+" una vez en una composici\u00f3n."},

	{	"CYCLIC_2",
		"EJPEC0377E: No se puede mover la composici\u00f3n con la clave {0} debajo de la composici\u00f3n con la clave"+" {1}: la nueva composici\u00f3n padre es hija de la composici\u00f3n que se est\u00e1 moviendo."},

	{	"DB_PROBLEM1_0",
		"EJPEC0610E: No se puede acceder al contexto. Problema de base de datos."},

	{	"DB_PROBLEM2_0",
		"EJPEC0611E: Problema de BD."},

	{	"DCANA_2",
		"EJPEC0333E: {0}: La composici\u00f3n con el ID {1} no es una composici\u00f3n ra\u00edz"+" El establecimiento y la supresi\u00f3n de atributos s\u00f3lo est\u00e1n permitidas en la composici\u00f3n ra\u00edz."},

	{	"INRNCPD_2",
		"EJPEC0338E: {0}: No se puede encontrar el descriptor de componentes para la clase de componentes"+" {1}."},

	{	"INVALID_INPUT_KEY_1",
		"EJPEC0618E: Clave de entrada no v\u00e1lida: [{0}]"},

	{	"INVALID_INPUT_PARAMETER_3",
		"EJPEC0380E: No se puede ejecutar el mandato {0}: el valor {2} del par\u00e1metro de entrada {1} no es v\u00e1lido."},

	{	"INVALID_INPUT_PARAMETER_TYPE_3",
		"EJPEC0381E: No se puede ejecutar el mandato {0}: el par\u00e1metro de entrada {1} no es del tipo"+" esperado {2}."},

	{	"INVALID_LABEL_0",
		"EJPEC0613E: La etiqueta contiene caracteres no v\u00e1lidos."},

	{	"INVALID_SETTING_TO_REMOVE_1",
		"EJPEC0617E: Valor no v\u00e1lido por eliminar. [{0}]"},

	{	"JSR_LEGACY_NOT_COMPLIANT_0",
		"EJPEC0814E: No se pueden crear conexiones entre un portlet est\u00e1ndar y uno de legado."},
		
	{	"LABEL_LIST_EMPTY_0",
		"EJPEC0616E: La lista de etiquetas no puede estar vac\u00eda."},

	{	"MISSING_INPUT_PARAMETER_2",
		"EJPEC0379E: No se puede ejecutar el mandato {0}: no se ha especificado un par\u00e1metro de entrada"+" obligatorio. Como m\u00ednimo, uno de los par\u00e1metros de entrada siguientes deben especificarse:"+" {1}."},

	{	"MISSING_PARAMETER_0",
		"EJPEC0612E: Falta un par\u00e1metro."},

	{	"MISSING_PARAMETER_EXCEPTION_1",
		"EJPEC0901E: Falta un par\u00e1metro: {0}."},

	{	"NOCOMP_3",
		"EJPEC0339E: {0}: No se puede localizar un componente con el ID de objeto {1} en la"+" composici\u00f3n {2}."},

	{	"NOLCE_1",
		"EJPEC0307E: {0}: No se permiten LayeredContainer en composiciones que no sean de sistema."},

	{	"NOTMOD_1",
		"EJPEC0304E: {0}: No se ha podido recuperar el modelo de \u00e1rbol de la f\u00e1brica."},

	{	"NOT_ALLOWED1_0",
		"EJPEC0603E: El usuario no puede cambiar la etiqueta."},

	{	"NOT_ALLOWED2_0",
		"EJPEC0604E: El usuario no puede a\u00f1adir la etiqueta."},

	{	"NOT_ALLOWED3_0",
		"EJPEC0605E: El usuario no puede eliminar la etiqueta."},

	{	"NOT_ALLOWED4_0",
		"EJPEC0606E: El usuario no puede asignar el URL del portal."},

	{	"NOT_ALLOWED5_0",
		"EJPEC0607E: El usuario no puede anular la asignaci\u00f3n del URL del portal."},

	{	"NOT_ALLOWED6_0",
		"EJPEC0608E: El usuario no puede volver a asignar el URL del portal."},

	{	"NOT_ALLOWED7_0",
		"EJPEC0609E: El usuario no puede crear el contexto."},

	{	"NOT_ALLOWED8_0",
		"EJPEC0619E: El usuario no puede destruir el contexto."},

	{	"NO_PERMISSION_4",
		"EJPEC0378E: No se puede ejecutar el mandato {0}: el usuario no tiene permisos suficientes sobre"+" todos los objetos afectados por el mandato. Detalles: el ID de usuario es {1}. El objeto an\u00f3malo es {2}. Atributos de objeto especiales: {3}"},

	{	"NO_SHARED_FLAG_ON_PARENT_2",
		"EJPEC0360E: {0}: No se puede crear una derivaci\u00f3n expl\u00edcita a partir de una composici\u00f3n compartible"+" con el ID = {1}"},

	{	"NO_UNIQUE_NAME_SET_0",
		"EJPEC0906E: No se ha establecido ning\u00fan nombre exclusivo para el portlet Inicio de sesi\u00f3n en AdminUniqueNamesMappingService."},
		
	{	"OBJECT_NOT_FOUND_3",
		"EJPEC0382E: No se puede ejecutar el mandato {0}: no se puede encontrar el objeto con el ID {1}."+" Dos de las causas posibles son que el objeto se ha eliminado o que los permisos de este objeto se han revocado."+" Tipo de objeto: {2}"},

	{	"PP_ACTION_NOT_FOUND_2",
		"EJPEC0804E: {0}: No se ha podido encontrar la acci\u00f3n de portlet con el ID {1}."},

	{	"PP_INVALID_ACCESS_2",
		"EJPEC0809E: {0}: El usuario {1} no tiene el permiso para ejecutar el mandato."},

	{	"PP_MISSING_ACTION_PERMISSIONS_3",
		"EJPEC0811E: {0}: El usuario {1} no tiene derechos de personalizaci\u00f3n sobre el conjunto de acciones {2}."},

	{	"PP_MISSING_PAA_PERMISSIONS_4",
		"EJPEC0815E: {0}: El usuario no puede administrar la asociaci\u00f3n de acci\u00f3n de p\u00e1gina especificada."+" El usuario {1} no dispone de suficientes permisos en la p\u00e1gina a la que hace referencia {2} o definici\u00f3n de portlet {3}."},

	{	"PP_MISSING_PORTLET_PERMISSIONS_3",
		"EJPEC0810E: {0}: El usuario {1} no tiene derechos de personalizaci\u00f3n sobre el conjunto de propiedades de portlet {2}."},

	{	"PP_MISSING_WIRES_PERMISSIONS_3",
		"EJPEC0812E: {0}: El usuario {1} no tiene derechos de personalizaci\u00f3n sobre la conexi\u00f3n {2}."},

	{	"PP_NO_ACTION_IDS_FOUND_2",
		"EJPEC0803E: {0}: No se han encontrado ID de acci\u00f3n para la acci\u00f3n {1}."},

	{	"PP_NO_NAMED_PORTLET_PROPERTIES_3",
		"EJPEC0807E: {0}: No se han encontrado propiedades de portlet para la propiedad de portlet {1}"+" con el nombre {2}."},

	{	"PP_NO_PORTLET_PARMS_2",
		"EJPEC0805E: {0}: No se han encontrado par\u00e1metros de portlet para la acci\u00f3n {1}."},

	{	"PP_NO_PORTLET_PROPERTIES_2",
		"EJPEC0806E: {0}: No se han encontrado propiedades de portlet para la propiedad de portlet {1}."},

	{	"PP_NO_WIRE_ID_FOUND_2",
		"EJPEC0813E: {0}: No se ha encontrado ninguna conexi\u00f3n que coincida con el ID de composici\u00f3n"+" especificado {1}."},

	{	"QDLCNRL_1",
		"EJPEC0700E: {0}: No se ha podido recuperar LanguageDescriptor."},

	{	"RCCNORM_1",
		"EJPEC0341E: {0}: No se permite eliminar nodos de navegaci\u00f3n impl\u00edcitos."},

	{	"SWCNOSH_3",
		"EJPEC0347E: {0}: Los componentes con clave {1} y clave {2} no comparten el mismo contenedor padre"+" (o no tienen ning\u00fan padre). El intercambio s\u00f3lo es posible dentro del mismo contenedor."},

	{	"SWCSWPF_4",
		"EJPEC0351E: {0}: Error de intercambio en el padre {1} para los componentes con la clave ={2}"+" o la clave {3}"},

	{	"SWPINPAR_3",
		"EJPEC0352E: {0}: Las dos composiciones con ID1={1} e ID2={2} no tienen el mismo padre en la jerarqu\u00eda"+" de contenido."},

	{	"SWPNONN_3",
		"EJPEC0353E: {0}: No se puede encontrar el nodo de navegaci\u00f3n impl\u00edcito para la composici\u00f3n"+" con el ID {1} o el usuario {2} no tiene ning\u00fan permiso."},

	{	"TCCNOTX_1",
		"EJPEC0354E: {0}: No se puede transferir la ra\u00edz de transferencia de la composici\u00f3n a otra posici\u00f3n."},

	{	"TRANSACTION_ROLLEDBACK_2",
		"EJPEC0002E: La transacci\u00f3n se ha establecido en estado de retrotracci\u00f3n. El ID de"+" hebra actual es {1}, contexto de transacci\u00f3n = {0}."},

	{	"TXXNADD_1",
		"EJPEC0359E: {0}: No se puede a\u00f1adir el componente del padre anterior. Se ha detenido la"+" ejecuci\u00f3n."},

	{	"TXXNOLN_3",
		"EJPEC0357E: {0}: No se puede enlazar el componente que tiene la clave {1} con uno de sus hijos."+" Clave de hijo = {2}."},

	{	"TXXNREM_1",
		"EJPEC0358E: {0}: No se puede eliminar el componente del padre anterior. Se ha detenido la ejecuci\u00f3n."},

	{	"VP_OID_RETRIEVAL_FAILED_0",
		"EJPEC0902E: La recuperaci\u00f3n del OID de VP ha fallado."},

	{	"VP_REDIRECTION_COMPUTATION_FAILED_0",
		"EJPEC0903E: El c\u00e1lculo del URL de redireccionamiento de inicio de sesi\u00f3n de VP ha fallado."},

	{	"VP_REDIRECTION_STATE_EXCEPTION_1",
		"EJPEC0904E: Se ha producido una excepci\u00f3n de estado {0} durante el c\u00e1lculo del URL de redireccionamiento."},

} ;
}
