/*
 * Supplies the Spanish text for the same admin portlet message keys, chosen by
 * ResourceBundle.getBundle for locales that resolve to Spanish. The keys and EJPAB message ids
 * mirror the English bundle row for row, so a caller asking for a key gets the same message id in
 * either language. A key missing here would not fail at once: it would be looked up in any parent
 * bundle, and MissingResourceException is thrown only if none has it.
 */
package com.ibm.wps.portlets.admin.resources;

import java.util.ListResourceBundle;

/**
 * getBundle matches the base name AdminMessages plus _es. A locale such as es_MX also lands here
 * when no AdminMessages_es_MX class exists, because the lookup drops the country part and tries
 * again.
 */
public class AdminMessages_es extends ListResourceBundle
{

	/**
	 * ListResourceBundle calls this once, on the first lookup against an instance, and keeps the
	 * pairs in its internal map. After that, the instance answers from the map and does not call
	 * this method again.
	 */
	public Object[][] getContents(){  
		// Every value in the table is a String, so getString works for each key. A value of
		// another type would make getString throw ClassCastException.
		return resources;
	} 			   
			   private static final Object[][] resources = 	
	{
		{"search_NORTSC_0","EJPAB0001E: No se ha especificado ningún tipo de recurso ni clase de búsqueda; puede que al código le falten atributos obligatorios"},	
		{"search_NOSI_0","EJPAB0002E: No se ha encontrado ninguna instancia de búsqueda ni se puede crear"},		  
		{"search_NOCC_0","EJPAB0003E: No se ha encontrado ninguna condición"},		  
		{"search_CNOTVALID_0","EJPAB0004E: La opción de condición de búsqueda no es válida"},		 
		{"search_CCNOTBESET_0","EJPAB0005E: No se puede elegir la condición"},		  
		{"search_EMPTYVALUE_0","EJPAB0006E: La entrada no puede estar vacía"},		  
		{"search_INVALIDDATA_0","EJPAB0007E: Los datos entrados no son válidos"},		  
		{"search_TOOMUCHDATA_0","EJPAB0008E: El número de resultados de búsqueda supera el límite máximo de elementos permitidos del motor de búsqueda."},
		{"search_NORESULTS_QUERY_0","EJPAB0009I: No se han encontrado resultados a partir de la condición de consulta de la búsqueda."},
		{"search_NORESULTS_ERROR_0","EJPAB0010E: No se han encontrado resultados a causa de un error interno en SearchableManager."},
		
		
		{"customizer_MODIFY_PAGE_ACTIVEFLAG_ERROR_0","EJPAB0011E:  Se ha producido un error, pulse el botón \"Terminado\" para dejar la página."},
		{"customizer_NO_AUTHORIZTION_ERROR_0","EJPAB0012E: No tiene los derechos de acceso adecuados para realizar la acción. Póngase en contacto con el administrador."},


		{"loadClass_CLASS_NOT_FOUND_0","EJPAB0013E: No se ha encontrado la clase ISCHelp; no se puede mostrar la ayuda de un portlet de administración en la consola de soluciones integradas."},
		{"loadClass_INITIALIZER_ERROR_0","EJPAB0014E: Se ha generado una excepción de ejecución en el inicializador estático; no se puede mostrar la ayuda de un portlet de administración en la consola de soluciones integradas."},
		{"loadClass_CONSTRUCTOR_ERROR_0","EJPAB0015E: Se ha generado una excepción de ejecución en el constructor; no se puede mostrar la ayuda de un portlet de administración en la consola de soluciones integradas."},
		{"loadClass_DEPENDENCY_ERROR_0","EJPAB0016E: No se ha encontrado una clase de la que depende la clase de destino; no se puede mostrar la ayuda de un portlet de administración en la consola de soluciones integradas."},
		{"loadClass_UNKNOWN_ERROR_0","EJPAB0017E: Se ha producido un error desconocido; no se puede mostrar la ayuda de un portlet de administración en la consola de soluciones integradas."},
		{"loadClass_METHOD_NOT_FOUND_0","EJPAB0018E: No se ha encontrado el método de destino AdminPortlethelp(); no se puede mostrar la ayuda de un portlet de administración en la consola de soluciones integradas."},
		{"loadClass_ACCESS_ERROR_0","EJPAB0019E: Excepción de acceso no permitido; no se puede mostrar la ayuda de un portlet de administración en la consola de soluciones integradas."},
		{"loadClass_INVOCATION_ERROR_0","EJPAB0020E: Error de invocación de método; no se puede mostrar la ayuda de un portlet de administración en la consola de soluciones integradas."},
		{"loadClass_INSTANTIATION_ERROR_0","EJPAB0021E: Error de instanciación; no se puede mostrar la ayuda de un portlet de administración en la consola de soluciones integradas."},


		{"localizedsettings_ACTION_FAIL_0","EJPAB0030E: La acción ha fallado debido a un error interno."},
		{"localizedsettings_EMPTY_TITLE_0","EJPAB0032E: El título está vacío."},
		{"localizedsettings_TITLE_TOOLONG_1","EJPAB0031E: El título es demasiado largo, la longitud máxima es {0}."},
		{"localizedsettings_EMPTY_DESCRIPTION_0","EJPAB0033E: La descripción está vacía."},
		{"localizedsettings_CLASS_NOT_FOUND_1","EJPAB0034E: No se ha podido encontrar la clase {0}."},
		{"localizedsettings_RESOURCE_OID_NOT_FOUND_0","EJPAB0035E: No se ha podido encontrar el ID de objeto de recurso."},
		{"localizedsettings_CREATE_LOCALIZED_INFO_FAIL_0","EJPAB0036E: No se ha podido crear la clase ResourceLocalizedInfo."},
		{"localizedsettings_LOCALIZER_NOT_FOUND_2","EJPAB0037E: No se ha podido encontrar el ámbito de clase ResourceLocalizedInfo {0} con el ID de ámbito {1}."},
		{"localizedsettings_RESOURCE_OID_NOT_PROVIDED_0","EJPAB0038E: El ID de objeto de recurso no se ha proporcionado."}, 
		{"localizedsettings_GET_DEFAULT_LOCALE_FAIL_0","EJPAB0039E: No se ha podido obtener el entorno local por omisión para este recurso."},
		{"localizedsettings_DESCRIPTION_TOOLONG_1", "EJPAB0051E: La descripción es demasiado larga, la longitud máxima es {0}."},
		
		{"versionutil_GREATER_THAN_OR_EQUAL_TO_ERROR_2","EJPAB0040E: Este portlet exige un Portal Server que sea, como mínimo, de la versión {0}.  Este Portal Server es de la versión {1}."},
		{"adminnavhelper_ADMIN_NAV_HELPER_NOT_FOUND_0","EJPAB0050E: No se ha encontrado AdminNavHelper en la petición.  Este portlet exige que el código AdminNavHelper esté presente en el tema para que se visualice."}

	};
}
