package com.ibm.wps.portlets.vault.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle picks this class for German locales by its _de suffix, and a key not
 * found here falls through to the parent bundle.
 */
public class VaultMessages_de
    extends ListResourceBundle
{
	/**
	 * Pairs of key and text; their order has no effect on lookups.
	 */
	private static final Object[][] resources =
	{
		{"MSG_CREDENTIAL_FAILURE_0",  "EJPAZ0002E: Der Systemberechtigungsnachweis konnte nicht geändert werden. Weitere Informationen finden Sie im Portalprotokoll."},
		{"MSG_CREDENTIAL_SUCCESS_0",  "EJPAZ0001I: Der Systemberechtigungsnachweis wurde erfolgreich geändert."},
		{"MSG_INVALID_CHARACTERS_0",  "EJPAZ0004W: In den Namen der Vaultsegmente, Vaultbereiche und Ressourcen darf das Pipe-Zeichen (|) nicht verwendet werden."},
		{"MSG_LANG_RETRIEVE_FAILED_0","EJPAZ0005E: Die vom Portal unterstützten Sprachen konnten nicht abgerufen werden."},
		{"MSG_PW_DONT_MATCH_0",       "EJPAZ0003W: Ihre Kennwörter stimmen nicht überein."},
		{"MSG_SEG_DEL_SUCCESS_0",     "EJPAZ0010I: Das Vaultsegment wurde erfolgreich gelöscht."},
		{"MSG_SEG_DEL_UNKNOWN_0",     "EJPAZ0011E: Das Vaultsegment konnte nicht gelöscht werden. Weitere Informationen finden Sie im Portalprotokoll."},
		{"MSG_SEG_MAP_ERROR_0",       "EJPAZ0013E: Das Vaultsegment konnte nicht abgerufen werden. Weitere Informationen finden Sie im Portalprotokoll."},
		{"MSG_SEG_NAME_DUPLICATE_0",  "EJPAZ0006E: Es wurde kein Vaultsegment erstellt, weil bereits ein Vaultsegment mit diesem Namen vorhanden ist."},
		{"MSG_SEG_NONE_0",            "EJPAZ0012E: Es sind keine Vaultsegmente zum Anzeigen vorhanden."},
		{"MSG_SEG_NO_NAME_0",         "EJPAZ0007E: Es wurde kein Vaultsegment erstellt, weil Sie keinen Vaultsegmentnamen angegeben haben."},
		{"MSG_SEG_SUCCESS_0",         "EJPAZ0008I: Das Vaultsegment wurde erfolgreich erstellt."},
		{"MSG_SEG_UNKNOWN_0",         "EJPAZ0009E: Das Vaultsegment konnte nicht erstellt werden. Weitere Informationen finden Sie im Portalprotokoll."},
		{"MSG_SLOT_ALREADY_EXISTS_1", "EJPAZ0020E: Der Bereich ({0}) ist bereits vorhanden."},
		{"MSG_SLOT_DEL_SUCCESS_0",    "EJPAZ0017I: Der Vaultbereich wurde erfolgreich gelöscht."},
		{"MSG_SLOT_DEL_UNKNOWN_0",    "EJPAZ0018E: Der Vaultbereich wurde nicht gelöscht. Weitere Informationen finden Sie im Portalprotokoll."},
		{"MSG_SLOT_FAIL_REMIND_0",    "EJPAZ0016W: Der Vaultbereich wurde nicht erstellt. Sie müssen einen Vaultbereichsnamen, ein Vaultsegment und eine Ressource angeben."},
		{"MSG_SLOT_SUCCESS_0",        "EJPAZ0014I: Der Vaultbereich wurde erfolgreich erstellt."},
		{"MSG_SLOT_UNKNOWN_0",        "EJPAZ0015E: Der Vaultbereich wurde nicht erstellt. Weitere Informationen finden Sie im Portalprotokoll."},
		{"MSG_UIDPW_0",               "EJPAZ0019W: Der Vaultbereich wurde nicht erstellt. Zum Erstellen eines gemeinsam verwendeten Vaultbereichs müssen Sie eine Benutzer-ID und ein Kennwort angeben."}
	};

	/**
	 * ListResourceBundle calls this on the first lookup and copies the pairs into its own map, so
	 * later lookups never read this array again.
	 */
	public Object[][] getContents() {
	    return resources;
	  }

}
