/*
 * Provides Spanish text for the same twenty vault message keys that the other locale tables
 * define, packaged as a java.util.ListResourceBundle for locales whose language is es. getContents
 * exposes the static table to the base class, which turns it into a key lookup the first time a
 * message is requested.
 */
package com.ibm.wps.portlets.vault.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle matches the _es suffix of this class name against the requested locale,
 * so renaming the class would stop Spanish lookups from finding this table.
 */
public class VaultMessages_es extends ListResourceBundle {

    public Object[][] getContents()  {
        return resources;	
	}
	
    	/**
    	 * The keys match the other locale tables exactly and only the values are translated. Each
    	 * value keeps its leading message identifier unchanged, so EJPAZ0002E marks the same
    	 * message in every language. The {0} in the slot-exists entry is the single argument that
    	 * the key's _1 suffix announces, and it must survive translation.
    	 */
    	private static final Object[][] resources = {
				{"MSG_CREDENTIAL_FAILURE_0",		"EJPAZ0002E: La credencial del sistema no se ha podido modificar.  Consulte el registro del portal para obtener información detallada."},
				{"MSG_CREDENTIAL_SUCCESS_0",		"EJPAZ0001I: La credencial del sistema se ha modificado satisfactoriamente."},
				{"MSG_INVALID_CHARACTERS_0",		"EJPAZ0004W: En los nombres de los segmentos de almacenamiento, las ranuras de almacenamiento y los recursos no se puede utilizar el carácter de barra vertical."},
				{"MSG_LANG_RETRIEVE_FAILED_0",		"EJPAZ0005E: No se han podido recuperar los idiomas que soporta este portal."},
				{"MSG_PW_DONT_MATCH_0", 		"EJPAZ0003W: Las contraseñas no coinciden."},
				{"MSG_SEG_DEL_SUCCESS_0", 		"EJPAZ0010I: El segmento de almacenamiento se ha suprimido satisfactoriamente."},
				{"MSG_SEG_DEL_UNKNOWN_0",		"EJPAZ0011E: El segmento de almacenamiento no se ha podido suprimir.  Consulte el registro del portal para obtener información detallada."},
				{"MSG_SEG_MAP_ERROR_0",			"EJPAZ0013E: El segmento de almacenamiento no se ha podido recuperar.  Consulte el registro del portal para obtener información detallada."},
				{"MSG_SEG_NAME_DUPLICATE_0", 		"EJPAZ0006E: No se ha creado un segmento de almacenamiento: ya existe un segmento de almacenamiento con ese nombre."},
				{"MSG_SEG_NONE_0",			"EJPAZ0012E: No hay ningún segmento de almacenamiento que mostrar."},
				{"MSG_SEG_NO_NAME_0", 			"EJPAZ0007E: No se ha creado un segmento de almacenamiento: debe especificar un nombre de segmento de almacenamiento."},
				{"MSG_SEG_SUCCESS_0", 			"EJPAZ0008I: El segmento de almacenamiento se ha creado satisfactoriamente."},
				{"MSG_SEG_UNKNOWN_0",			"EJPAZ0009E: El segmento de almacenamiento no se ha podido crear.  Consulte el registro del portal para obtener información detallada."},
				{"MSG_SLOT_ALREADY_EXISTS_1",		"EJPAZ0020E: La ranura ({0}) ya existe."},
				{"MSG_SLOT_DEL_SUCCESS_0",		"EJPAZ0017I: La ranura de almacenamiento se ha suprimido satisfactoriamente."},
				{"MSG_SLOT_DEL_UNKNOWN_0",		"EJPAZ0018E: La ranura de almacenamiento no se ha suprimido.  Consulte el registro del portal para obtener información detallada."},
				{"MSG_SLOT_FAIL_REMIND_0",		"EJPAZ0016W: La ranura de almacenamiento no se ha creado.  Debe especificar un nombre de ranura de almacenamiento, un segmento de almacenamiento y un recurso."},
				{"MSG_SLOT_SUCCESS_0",			"EJPAZ0014I: La ranura de almacenamiento se ha creado satisfactoriamente."},
				{"MSG_SLOT_UNKNOWN_0",			"EJPAZ0015E: La ranura de almacenamiento no se ha creado.  Consulte el registro del portal para obtener información detallada."},
				{"MSG_UIDPW_0",				"EJPAZ0019W: La ranura de almacenamiento no se ha creado.  Debe especificar un ID de usuario y una contraseña para crear una ranura de almacenamiento compartida."},
               };
}
