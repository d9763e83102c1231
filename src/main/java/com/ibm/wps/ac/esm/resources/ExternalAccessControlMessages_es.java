/*
 * Gives the Spanish text for the same keys and message IDs as the English bundle, and
 * ResourceBundle picks it when the locale is Spanish. A key absent here would be looked up in a
 * parent bundle instead, so the key set matches the other languages exactly. Only the wording
 * after each ID prefix is translated.
 */
package com.ibm.wps.ac.esm.resources;

import java.util.ListResourceBundle;

public class ExternalAccessControlMessages_es extends ListResourceBundle {
	/**
	 * ListResourceBundle calls this once, lazily, and caches the resulting pairs, so the array is
	 * read only at that first lookup.
	 */
	@Override
    public Object[][] getContents() {
		return resources;
	}

	private static final Object[][] resources = {
		// 1 Parameter
		{"ERROR_INITIALIZING_1","EJPSC0006E: Se ha producido un error durante la inicializaci\u00f3n de ESM. Compruebe el archivo ExternalAccessControlService.properties para obtener los valores de conexi\u00f3n de ESM y verifique que el sistema est\u00e9 disponible {0}."},		
		{"ESM_REQUIRED_OBJECT_DOES_NOT_EXIST_1","EJPSC0013E: Un objeto ESM obligatorio no existe: {0}."},		
		{"PD_CONFIG_FILE_DOES_NOT_EXIST_1","EJPSC0009E: El archivo de propiedades PDJRTE de TAM no existe: {0}."},
		{"ESM_CONFIG_FILE_1","EJPSC0010E: Error en ExternalAccessControlService.properties: {0}."},
		{"ESM_CONTEXT_ERROR_1","EJPSC0007E: Error en PDContext. Usuario: {0}."},
		{"ESM_EXCEPTION_1","EJPSC0008E: Se ha producido una excepci\u00f3n en ESM: {0}."},
		{"ESM_CONFIG_FILE_MISSING_PARAMS_1","EJPSC0011E: Una propiedad obligatoria no existe en el archivo ExternalAccessControlService.properties. Las propiedades obligatorias son: {0}."},
		{"UNABLE_TO_DECRYPT_PASSWORD_1","EJPSC0002E: Se ha producido una excepci\u00f3n al descifrar la contrase\u00f1a. Excepci\u00f3n {0}."},
		{"UNABLE_TO_ENCRYPT_PASSWORD_1","EJPSC0003E: Se ha producido una excepci\u00f3n al cifrar la contrase\u00f1a. Excepci\u00f3n {0}."},			

		// 2 Parameters
		{"CREATED_NAMESPACE_ENTRY_2","EJPSC0004I: Se ha creado la entrada de espacio de nombres {0} para el rol {1}."},
		{"ALREADY_EXISTS_2","EJPSC0005W: {0}, {1} ya existe. No se llevar\u00e1 a cabo ninguna acci\u00f3n."},
		{"SM_RESULT_DUMP_2","EJPSC0014I: Acci\u00f3n de SiteMinder: {0}.  Resultado: {1}."},	
				
		// 1 Parameter
		{"REQUIRED_PROPERTY_DOES_NOT_EXIST_1","EJPSC0001E: Una propiedad obligatoria para control de acceso externo no existe. Propiedad: {0}."},
		{"AUTH_TABLE_INITIALIZATION_COMPLETE_1","EJPSC0016I: Tabla de autorizaci\u00f3n externa: {0} se ha inicializado satisfactoriamente."},
		{"ESM_CREATED_TOPOLOGY_ITEM_1","EJPSC0017I: Recurso ESM creado: {0}."},
	
		// 3 Parameters
		{"INITIALIZATION_COMPLETE_3","EJPSC0015I: Servicio de control de acceso externo: {0} versi\u00f3n: {1},{2} se ha inicializado satisfactoriamente."},
		{"INITIALIZATION_MESSAGE_3","EJPSC0018I: Servicio de control de acceso externo: {0} versi\u00f3n: {1},{2} inicializ\u00e1ndose."},		

		// 1 Parameter
		{"ESM_CONFIG_FILE_NOT_READY_1","EJPSC0012E: {0} en ExternalAccessControlService.properties debe establecerse en true."}
	};  

} //ExternalAccessControlMessages_es
