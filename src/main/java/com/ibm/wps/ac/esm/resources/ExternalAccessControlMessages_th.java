/*
 * Supplies the Thai (th) text for the external access control messages as a ListResourceBundle.
 * ResourceBundle.getBundle selects this class by its _th suffix, ListResourceBundle calls
 * getContents and indexes the key/message pairs, and callers then fetch a message by its key.
 * Every row pairs a key with a text that starts with an EJPSC message ID. The digit ending each
 * key equals the number of numbered placeholders in its text: for example, ERROR_INITIALIZING_1
 * uses only {0}, while INITIALIZATION_COMPLETE_3 uses {0}, {1} and {2}.
 */
package com.ibm.wps.ac.esm.resources;

import java.util.ListResourceBundle;

/**
 * Translatable messages for the external access com.ibm.wps.ac.esm
 */
public class ExternalAccessControlMessages_th extends ListResourceBundle {

    /**
     * Returns the static table itself, not a copy. ListResourceBundle reads it to build its key
     * lookup, so any change to a row here changes what every lookup under the th locale returns.
     */
    public Object[][] getContents() {
        return resources;
    }

    /**
     * Each inner array must hold exactly a String key followed by its message, because
     * ListResourceBundle takes element 0 as the key and element 1 as the value. The keys must
     * match those in the other locale tables, such as the Turkish one, because callers look
     * messages up by key alone. The ID at the start of each text (EJPSC0001 to EJPSC0018) is also
     * kept the same across locales. Placeholders must keep the count given by the key's suffix:
     * SM_RESULT_DUMP_2, for instance, needs both {0} and {1} so that both of the caller's
     * arguments appear. The trailing comma after the last row is legal Java and adds no entry.
     */
    private static final Object[][] resources = {

        // --- MESSAGES ---
     /*KEY*/                               /*MESSAGE*/
        {"REQUIRED_PROPERTY_DOES_NOT_EXIST_1",
						"EJPSC0001E: \u0E44\u0E21\u0E48\u0E21\u0E35 property \u0E2A\u0E33\u0E2B\u0E23\u0E31\u0E1A External Access Control. Property: {0}."},
        {"UNABLE_TO_DECRYPT_PASSWORD_1",
			"EJPSC0002E: \u0E21\u0E35 exception \u0E40\u0E01\u0E34\u0E14\u0E02\u0E36\u0E49\u0E19\u0E02\u0E13\u0E30\u0E17\u0E33\u0E01\u0E32\u0E23\u0E16\u0E2D\u0E14\u0E23\u0E2B\u0E31\u0E2A\u0E43\u0E2B\u0E49\u0E01\u0E31\u0E1A\u0E23\u0E2B\u0E31\u0E2A\u0E1C\u0E48\u0E32\u0E19. exception: {0}."},
        {"UNABLE_TO_ENCRYPT_PASSWORD_1",
			"EJPSC0003E: \u0E21\u0E35 exception \u0E40\u0E01\u0E34\u0E14\u0E02\u0E36\u0E49\u0E19\u0E02\u0E13\u0E30\u0E17\u0E33\u0E01\u0E32\u0E23\u0E40\u0E02\u0E49\u0E32\u0E23\u0E2B\u0E31\u0E2A\u0E43\u0E2B\u0E49\u0E01\u0E31\u0E1A\u0E23\u0E2B\u0E31\u0E2A\u0E1C\u0E48\u0E32\u0E19. exception: {0}."},
        {"CREATED_NAMESPACE_ENTRY_2",
						"EJPSC0004I: \u0E2A\u0E23\u0E49\u0E32\u0E07 namespace entry: {0} \u0E2A\u0E33\u0E2B\u0E23\u0E31\u0E1A role: {1}."},
        {"ALREADY_EXISTS_2",
							"EJPSC0005W: {0}, {1} \u0E21\u0E35\u0E2D\u0E22\u0E39\u0E48\u0E41\u0E25\u0E49\u0E27. \u0E44\u0E21\u0E48\u0E21\u0E35\u0E01\u0E32\u0E23\u0E01\u0E23\u0E30\u0E17\u0E33\u0E43\u0E14\u0E46."},
        {"ERROR_INITIALIZING_1", "EJPSC0006E: \u0E40\u0E01\u0E34\u0E14\u0E02\u0E49\u0E2D\u0E1C\u0E34\u0E14\u0E1E\u0E25\u0E32\u0E14\u0E43\u0E19\u0E23\u0E30\u0E2B\u0E27\u0E48\u0E32\u0E07\u0E01\u0E33\u0E2B\u0E19\u0E14\u0E04\u0E48\u0E32\u0E40\u0E23\u0E34\u0E48\u0E21\u0E15\u0E49\u0E19\u0E02\u0E2D\u0E07 ESM. \u0E42\u0E1B\u0E23\u0E14\u0E15\u0E23\u0E27\u0E08\u0E14\u0E39 ExternalAccessControlService.properties \u0E2A\u0E33\u0E2B\u0E23\u0E31\u0E1A\u0E04\u0E48\u0E32\u0E40\u0E0A\u0E37\u0E48\u0E2D\u0E21\u0E15\u0E48\u0E2D ESM \u0E17\u0E35\u0E48\u0E16\u0E39\u0E01\u0E15\u0E49\u0E2D\u0E07 \u0E41\u0E25\u0E30\u0E15\u0E23\u0E27\u0E08\u0E2A\u0E2D\u0E1A\u0E23\u0E30\u0E1A\u0E1A\u0E21\u0E35\u0E2D\u0E22\u0E39\u0E48\u0E08\u0E23\u0E34\u0E07 {0}."},
        {"ESM_CONTEXT_ERROR_1", "EJPSC0007E: \u0E21\u0E35\u0E02\u0e49\u0E2D\u0E1C\u0E34\u0E14\u0E1E\u0E25\u0E32\u0E14\u0E43\u0E19 PDContext. \u0E1C\u0e39\u0E49\u0E43\u0E0A\u0E49: {0}."},
        {"ESM_EXCEPTION_1", "EJPSC0008E: \u0E21\u0E35 exception \u0E40\u0E01\u0E34\u0E14\u0E02\u0E36\u0E49\u0E19\u0E43\u0E19 ESM: {0}."},
        {"PD_CONFIG_FILE_DOES_NOT_EXIST_1", "EJPSC0009E: TAM PDJRTE properties file \u0E44\u0E21\u0E48\u0E21\u0E35\u0E2D\u0E22\u0E39\u0E48: {0}."},
        {"ESM_CONFIG_FILE_1", "EJPSC0010E: \u0E21\u0E35\u0E02\u0E49\u0E2D\u0E1C\u0E34\u0E14\u0E1E\u0E25\u0E32\u0E14\u0E43\u0E19 ExternalAccessControlService.properties: {0}."},
        {"ESM_CONFIG_FILE_MISSING_PARAMS_1",
							"EJPSC0011E: \u0E44\u0E21\u0E48\u0E21\u0E35 property \u0E2D\u0E22\u0E39\u0E48\u0E43\u0E19 ExternalAccessControlService.properties. property \u0E17\u0E35\u0E48\u0E15\u0E49\u0E2D\u0E07\u0E01\u0E32\u0E23\u0E04\u0E37\u0E2D: {0}."},
        {"ESM_CONFIG_FILE_NOT_READY_1",
							"EJPSC0012E: {0} \u0E43\u0E19 ExternalAccessControlService.properties \u0E15\u0E49\u0E2D\u0E07\u0E16\u0E39\u0E01\u0E01\u0E33\u0E2B\u0E19\u0E14\u0E40\u0E1B\u0E47\u0E19 true."},
        {"ESM_REQUIRED_OBJECT_DOES_NOT_EXIST_1",
							"EJPSC0013E: \u0E44\u0E21\u0E48\u0E21\u0E35\u0E2D\u0E47\u0E2D\u0E1A\u0E40\u0E08\u0E47\u0E01\u0E15\u0E4C ESM \u0E17\u0E35\u0E48\u0E15\u0E49\u0E2D\u0E07\u0E01\u0E32\u0E23: {0}."},
        {"SM_RESULT_DUMP_2", "EJPSC0014I: SiteMinder action: {0}.  \u0E1C\u0E25\u0E25\u0E31\u0E1E\u0E18\u0E4C: {1}."},
        {"INITIALIZATION_COMPLETE_3",
								"EJPSC0015I: External Access Control Service: {0} \u0E40\u0E27\u0E2D\u0E23\u0E4C\u0E0A\u0E31\u0E19: {1},{2} \u0E16\u0E39\u0E01 initialize \u0E2D\u0E22\u0E48\u0E32\u0E07\u0E2A\u0E21\u0E1A\u0E39\u0E23\u0E13\u0E4C."},
        {"AUTH_TABLE_INITIALIZATION_COMPLETE_1",
							"EJPSC0016I: External Authorization Table: {0} \u0E16\u0E39\u0E01 initialize \u0E2D\u0E22\u0E48\u0E32\u0E07\u0E2A\u0E21\u0E1A\u0E39\u0E23\u0E13\u0E4c."},
        {"ESM_CREATED_TOPOLOGY_ITEM_1", "EJPSC0017I: \u0E2A\u0E23\u0E49\u0E32\u0E07\u0E23\u0E35\u0E0B\u0E2D\u0E23\u0E4C\u0E2A ESM: {0}."},
        {"INITIALIZATION_MESSAGE_3",
								"EJPSC0018I: External Access Control Service: {0} \u0E40\u0E27\u0E2D\u0E23\u0E4C\u0E0A\u0E31\u0E19: {1},{2} \u0E01\u0E33\u0E25\u0E31\u0E07 initialize."},
        
        
    };

}
