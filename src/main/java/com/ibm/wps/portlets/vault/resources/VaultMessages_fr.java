/*
 * Supplies the French wording for the twenty vault message keys through
 * java.util.ListResourceBundle. Its inherited lookup methods read the static table returned by
 * getContents and defer to a parent bundle for any key that is not listed.
 */
package com.ibm.wps.portlets.vault.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle creates this class by reflection under the name VaultMessages_fr, so it
 * must stay public and keep an accessible no-argument constructor.
 */
public class VaultMessages_fr extends ListResourceBundle {

    /**
     * Returns the static array itself, so the table is built once when the class loads and shared
     * by every instance of this bundle.
     */
    public Object[][] getContents()  {
        return resources;	
	}
	
    	/**
    	 * MSG_SLOT_ALREADY_EXISTS_1 doubles its apostrophe because java.text.MessageFormat treats
    	 * a single quote as the start of quoted text. Formatted with the argument "S1",
    	 * L''emplacement ({0}) existe déjà. becomes L'emplacement (S1) existe déjà. A lone quote
    	 * in that position would also quote out the {0} placeholder, so it would not be replaced.
    	 */
    	private static final Object[][] resources = {
				{"MSG_CREDENTIAL_FAILURE_0",		"EJPAZ0002E: L'accréditation du système n'a pas pu être modifiée.  Pour plus de détails, consultez le journal du portail."},
				{"MSG_CREDENTIAL_SUCCESS_0",		"EJPAZ0001I: L'accréditation du système a été modifiée avec succès."},
				{"MSG_INVALID_CHARACTERS_0",		"EJPAZ0004W: Les noms des segments de coffre, des emplacements de coffre et des ressources ne peuvent pas contenir le caractère de redirection (pipe)."},
				{"MSG_LANG_RETRIEVE_FAILED_0",		"EJPAZ0005E: Impossible d'extraire les langues prises en charge par ce portail."},
				{"MSG_PW_DONT_MATCH_0", 		"EJPAZ0003W: Vos mots de passe ne concordent pas."},
				{"MSG_SEG_DEL_SUCCESS_0", 		"EJPAZ0010I: Le segment de coffre a été supprimé avec succès."},
				{"MSG_SEG_DEL_UNKNOWN_0",		"EJPAZ0011E: Impossible de supprimer le segment de coffre.  Pour plus de détails, consultez le journal du portail."},
				{"MSG_SEG_MAP_ERROR_0",			"EJPAZ0013E: Impossible d'extraire le segment de coffre.  Pour plus de détails, consultez le journal du portail."},
				{"MSG_SEG_NAME_DUPLICATE_0", 		"EJPAZ0006E: Un segment de coffre n'a pas été créé : un segment de coffre avec ce nom existe déjà."},
				{"MSG_SEG_NONE_0",			"EJPAZ0012E: Il n'existe aucun segment de coffre à afficher."},
				{"MSG_SEG_NO_NAME_0", 			"EJPAZ0007E: Un segment de coffre n'a pas été créé : vous devez indiquer un nom de segment de coffre."},
				{"MSG_SEG_SUCCESS_0", 			"EJPAZ0008I: Le segment de coffre a été créé avec succès."},
				{"MSG_SEG_UNKNOWN_0",			"EJPAZ0009E: Impossible de créer le segment de coffre.  Pour plus de détails, consultez le journal du portail."},
				{"MSG_SLOT_ALREADY_EXISTS_1",		"EJPAZ0020E: L''emplacement ({0}) existe déjà."},
				{"MSG_SLOT_DEL_SUCCESS_0",		"EJPAZ0017I: L'emplacement de coffre a été supprimé avec succès."},
				{"MSG_SLOT_DEL_UNKNOWN_0",		"EJPAZ0018E: L'emplacement de coffre n'a pas été supprimé.  Pour plus de détails, consultez le journal du portail."},
				{"MSG_SLOT_FAIL_REMIND_0",		"EJPAZ0016W: L'emplacement de coffre n'a pas été créé.  Vous devez indiquer un nom d'emplacement de coffre, un segment de coffre et une ressource."},
				{"MSG_SLOT_SUCCESS_0",			"EJPAZ0014I: L'emplacement de coffre a été créé avec succès."},
				{"MSG_SLOT_UNKNOWN_0",			"EJPAZ0015E: L'emplacement de coffre n'a pas été créé.  Pour plus de détails, consultez le journal du portail."},
				{"MSG_UIDPW_0",				"EJPAZ0019W: L'emplacement de coffre n'a pas été créé.  Vous devez indiquer un ID utilisateur et un mot de passe pour créer un emplacement de coffre partagé."},
               };
}
