/*
 * Supplies the Spanish texts for the view service's five message keys as pairs returned by
 * getContents.
 */
package com.ibm.wps.services.view.resources;

public class ViewServiceMessages_es extends java.util.ListResourceBundle {

	public java.lang.Object[][] getContents() {
		return resources;
	}

	/**
	 * Each text starts with its message ID. The view-register entry puts the provider name in {0},
	 * and the path entry puts the unparsed path there.
	 */
	private static final Object[][] resources = { 
		{ "EXCEPTION_DURING_JSP_REGISTER", "EJPEH0101E: Se ha encontrado un problema al registrar las vistas para skins basados en JSP." }, 
		{ "EXCEPTION_DURING_VIEW_REGISTER", "EJPEH0002E: Se ha encontrado un error mientras el proveedor de vistas {0} registraba vistas." }, 
		{ "MODEL_EXCEPTION_IN_VIEW_SERVICE", "EJPEH0001E: Se ha encontrado la excepci\u00f3n ModelException en el servicio de vista." }, 
		{ "NO_RENDERER_EXECUTED", "EJPEH0004E: No se ha elegido ning\u00fan dispositivo de representaci\u00f3n para representar el componente." }, 
		{ "REGISTRY_CANNOT_PARSE_PATH", "EJPEH0003E: No se ha podido analizar la v\u00eda de acceso {0} proporcionada por un proveedor de vistas de componentes." } 
	};
}
