/*
 * Supplies the Spanish texts of the command error messages, keyed exactly like the other locale
 * classes and carrying the same EJPEB codes. getBundle chooses it for Spanish locales through its
 * _es suffix. The ListResourceBundle base turns the rows from getContents into a key lookup, so
 * callers ask by key and format the result themselves.
 */
package com.ibm.wps.command.resources;

import java.util.ListResourceBundle;

public class CommandMessages_es extends ListResourceBundle
{
	/**
	 * Kept public and parameterless so that getBundle can create the class by reflection.
	 */
	public CommandMessages_es()
	{
		super();
	}

	/**
	 * The base class calls this to build its lookup table. The static array is set when the class
	 * loads, so it is ready before the first call.
	 */
	public Object[][] getContents()
	{
		return resources;
	}

	/**
	 * Each pattern keeps the placeholders its key promises. For example, formatting
	 * UNIQUENAME_ALREADY_EXISTS_2 with "CreateGroup" and "editors" gives "EJPEB0001E: CreateGroup:
	 * El nombre especificado editors ya existe." The doubled quotes around Uid and Contraseña
	 * become single quotes only after MessageFormat processing.
	 */
	private static final Object[][] resources = {
		{"CANNOT_DELETE_GROUP_USER_2","EJPEB0703E: {0}: No se puede localizar el grupo o el usuario {1} para suprimirlo."},
		{"CANNOT_LOCATE_GROUP_2","EJPEB0705E: {0}: No se puede localizar el grupo {1}. El ID no es exclusivo."},
		{"CANNOT_LOCATE_GROUP_USER_2","EJPEB0706E: {0}: No se puede localizar el grupo o el usuario {1} para actualizarlo."},
		{"ERROR_USER_ACCESS","EJPEB0802E: Se ha producido un error al comprobar los derechos de acceso del usuario."},
		{"EXCEPTION_0","EJPEB0002E: Se ha producido una excepción."},
		{"EXCEPTION_1","EJPEB0003E: {0}: Se ha producido una excepción."},
		{"FAILED_WHILE_CALLING_PAC_1","EJPEB0700E: {0}: El mandato ha fallado al llamar a PAC."},
		{"FAILED_WHILE_STORING_USER_1","EJPEB0701E: {0}: El mandato ha fallado al almacenar el usuario."},
		{"GROUP_CN_INVALID_1","EJPEB0707E: {0}: El grupo ''cn'' que debe crearse no es válido. Compruebe los caracteres enviados."},
		{"MISSING_ACCESS_RIGHTS_1","EJPEB0006E: {0}: Faltan derechos de acceso."},
		{"MISSING_INPUT_PARAMETER_1","EJPEB0005E: {0}: Falta un parámetro de entrada."},
		{"MISSING_PARAMETER_1","EJPEB0612E: {0} Falta un parámetro."},
		{"MISSING_PARAM_1","EJPEB0360E: {0}: Falta un parámetro; el mandato no se puede ejecutar."},
		{"MISSING_USER_PARAM_1","EJPEB0702E: {0}: Falta un parámetro de entrada para el usuario."},
		{"NOT_AUTHORIZED_USER","EJPEB0801E: El usuario no está autorizado."},
		{"NOT_USER_SET","EJPEB0800E: No se ha establecido ningún usuario en el mandato."},
		{"NO_RESULT_1","EJPEB0361E: {0}: Error de ejecución: no hay ninguna recopilación de resultados disponible."},
		{"RETRIEVAL_OF_REALMS_FAILED_0","EJPEB0711E: La recuperación de los reinos definidos de WMM ha fallado."},
		{"UNABLE_RETRIVE_ATTRIBUTES_1","EJPEB0704E: {0}: No se pueden recuperar atributos."},
		{"UNIQUENAME_ALREADY_EXISTS_2","EJPEB0001E: {0}: El nombre especificado {1} ya existe."},
		{"UNKNOWN_EXCEPTION_1","EJPEB0004E: Se ha producido una excepción desconocida: {0}"},
		{"USER_PWD_INVALID_1","EJPEB0710E: {0}: La ''Contraseña'' de usuario que debe crearse no es válida. Compruebe los caracteres enviados."},
		{"USER_UID_INVALID_1","EJPEB0709E: {0}: El ''Uid'' de usuario que debe crearse no es válido. Compruebe los caracteres enviados."},
		{"USER_UID_PWD_INVALID_1","EJPEB0708E: {0}: El ''Uid'' y la ''Contraseña'' de usuario que deben crearse no son válidos. Compruebe los caracteres enviados."},
	} /* End of resources */;
}
