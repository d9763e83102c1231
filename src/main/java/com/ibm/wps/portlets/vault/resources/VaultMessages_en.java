/*
 * Supplies the English text for the twenty vault message keys as a java.util.ListResourceBundle,
 * so a ResourceBundle lookup for an English locale turns a key such as MSG_SEG_SUCCESS_0 into its
 * message. The one method hands the static table to the base class, which builds its own key
 * lookup from it on first use, and any key absent here is looked up in a parent bundle if the
 * chain has one.
 */
package com.ibm.wps.portlets.vault.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds this class through the _en suffix on its name, and creates it
 * through the default public no-argument constructor.
 */
public class VaultMessages_en extends ListResourceBundle {

    /**
     * The ResourceBundle machinery calls this, not portlet code, and each call returns the same
     * static array rather than a copy.
     */
    public Object[][] getContents()  {
      return resources;	
    }
	
    /**
     * The trailing digit of each key gives the number of arguments its text takes, so
     * MSG_SLOT_ALREADY_EXISTS_1 is the only row with a placeholder, {0}.
     */
    private static final Object[][] resources = {
				{"MSG_CREDENTIAL_FAILURE_0",		"EJPAZ0002E: The system credential could not be modified.  Refer to the portal log for details."},
				{"MSG_CREDENTIAL_SUCCESS_0",		"EJPAZ0001I: The system credential was successfully modified."},
				{"MSG_INVALID_CHARACTERS_0",		"EJPAZ0004W: The names of vault segments, vault slots, and resources may not use the pipe character."},
				{"MSG_LANG_RETRIEVE_FAILED_0",		"EJPAZ0005E: The languages supported by this portal could not be retrieved."},
				{"MSG_PW_DONT_MATCH_0", 		"EJPAZ0003W: Your passwords do not match."},
				{"MSG_SEG_DEL_SUCCESS_0", 		"EJPAZ0010I: The vault segment was successfully deleted."},
				{"MSG_SEG_DEL_UNKNOWN_0", 		"EJPAZ0011E: The vault segment could not be deleted.  Refer to the portal log for details."},
				{"MSG_SEG_MAP_ERROR_0",			"EJPAZ0013E: The vault segment could not be retrieved.  Refer to the portal log for details."},
				{"MSG_SEG_NAME_DUPLICATE_0", 		"EJPAZ0006E: A vault segment was not created: a vault segment with that name already exists."},
				{"MSG_SEG_NONE_0",			"EJPAZ0012E: There are no vault segments to display."},
				{"MSG_SEG_NO_NAME_0", 			"EJPAZ0007E: A vault segment was not created: you must specify a vault segment name."},
				{"MSG_SEG_SUCCESS_0", 			"EJPAZ0008I: The vault segment was created successfully."},
				{"MSG_SEG_UNKNOWN_0",			"EJPAZ0009E: The vault segment could not be created.  Refer to the portal log for details."},
				{"MSG_SLOT_ALREADY_EXISTS_1",		"EJPAZ0020E: The slot ({0}) already exists."},
				{"MSG_SLOT_DEL_SUCCESS_0",		"EJPAZ0017I: The vault slot was successfully deleted."},
				{"MSG_SLOT_DEL_UNKNOWN_0",		"EJPAZ0018E: The vault slot was not deleted.  Refer to the portal log for details."},
				{"MSG_SLOT_FAIL_REMIND_0",		"EJPAZ0016W: The vault slot was not created.  You must specify a vault slot name, a vault segment, and a resource."},
				{"MSG_SLOT_SUCCESS_0",			"EJPAZ0014I: The vault slot was created successfully."},
				{"MSG_SLOT_UNKNOWN_0",			"EJPAZ0015E: The vault slot was not created.  Refer to the portal log for details."},
				{"MSG_UIDPW_0",				"EJPAZ0019W: The vault slot was not created.  You must specify a userid and password to create a shared vault slot."},
               };
}
