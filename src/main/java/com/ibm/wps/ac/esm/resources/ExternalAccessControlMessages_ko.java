/*
 * Supplies the Korean texts of the external access control messages as a ListResourceBundle, so
 * that ResourceBundle lookups by message key return them for a Korean locale. Each text opens with
 * the same EJPSC message code and keeps the same {n} placeholders as the other locale bundles, so
 * only the wording around them changes. The wording is written as backslash-u escapes, which the
 * Java compiler turns into characters before parsing, so the source stays plain ASCII whatever
 * encoding the build uses.
 */
package com.ibm.wps.ac.esm.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle matches the _ko suffix against the requested locale's language. A key
 * missing from this table is then searched for in the parent bundles of the lookup chain.
 */
public class ExternalAccessControlMessages_ko extends ListResourceBundle {

    /**
     * Returns the shared static array itself, not a copy. ListResourceBundle reads it once, when
     * it first builds its key lookup map, so later lookups do not read the array again.
     */
    @Override
    public Object[][] getContents() {
        return resources;
    }

    /**
     * One row per message, key first and text second. Neither may be null, because
     * ListResourceBundle throws NullPointerException on a null key or value. The number at the end
     * of each key matches the count of placeholders, as in INITIALIZATION_COMPLETE_3 with {0}, {1}
     * and {2}.
     */
    static final private Object resources[][] = {
            {"ALREADY_EXISTS_2",      "EJPSC0005W: {0}, {1}\uc774(\uac00) \uc774\ubbf8 \uc874\uc7ac\ud569\ub2c8\ub2e4. \uc870\uce58\uac00 \uc218\ud589\ub418\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4."},
            {"AUTH_TABLE_INITIALIZATION_COMPLETE_1",      "EJPSC0016I: \uc678\ubd80 \uad8c\ud55c \ubd80\uc5ec \ud14c\uc774\ube14: {0} \ucd08\uae30\ud654 \uc644\ub8cc."},           
            {"CREATED_NAMESPACE_ENTRY_2",   "EJPSC0004I: {1} \uc5ed\ud560\uc5d0 \ub300\ud574 {0} \uc774\ub984 \uacf5\uac04 \ud56d\ubaa9\uc774 \uc791\uc131\ub418\uc5c8\uc2b5\ub2c8\ub2e4."},
            {"ERROR_INITIALIZING_1",      "EJPSC0006E: ESM \ucd08\uae30\ud654 \uc911\uc5d0 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4. ExternalAccessControlService.properties\uc5d0\uc11c ESM \uc5f0\uacb0 \uac12\uc774 \uc62c\ubc14\ub978\uc9c0 \ud655\uc778\ud55c \ud6c4 \uc2dc\uc2a4\ud15c\uc774 {0} \uc0ac\uc6a9 \uac00\ub2a5\ud55c\uc9c0 \uac80\uc99d\ud558\uc2ed\uc2dc\uc624."},
            {"ESM_CONFIG_FILE_1",      "EJPSC0010E: ExternalAccessControlService.properties \uc624\ub958: {0}."},
            {"ESM_CONFIG_FILE_MISSING_PARAMS_1",      "EJPSC0011E: ExternalAccessControlService.properties\uc5d0 \ud544\uc218 \ub4f1\ub85d \uc815\ubcf4\uac00 \uc5c6\uc2b5\ub2c8\ub2e4. \ud544\uc218 \ub4f1\ub85d \uc815\ubcf4\ub294 \ub2e4\uc74c\uacfc \uac19\uc2b5\ub2c8\ub2e4: {0}."},
            {"ESM_CONFIG_FILE_NOT_READY_1",      "EJPSC0012E: ExternalAccessControlService.properties\uc5d0\uc11c {0}\uc744(\ub97c) true\ub85c \uc124\uc815\ud574\uc57c \ud569\ub2c8\ub2e4."},            
            {"ESM_CONTEXT_ERROR_1",      "EJPSC0007E: PDContext\uc5d0 \uc624\ub958\uac00 \uc788\uc2b5\ub2c8\ub2e4. \uc0ac\uc6a9\uc790: {0}."},            
            {"ESM_CREATED_TOPOLOGY_ITEM_1",      "EJPSC0017I: ESM \uc790\uc6d0\uc774 \uc791\uc131\ub428: {0}."},
            {"ESM_EXCEPTION_1",      "EJPSC0008E: ESM\uc5d0\uc11c \uc608\uc678 \ubc1c\uc0dd: {0}."},
            {"ESM_REQUIRED_OBJECT_DOES_NOT_EXIST_1",      "EJPSC0013E: \ud544\uc218 ESM \uc624\ube0c\uc81d\ud2b8\uac00 \uc5c6\uc74c: {0}."},
            {"INITIALIZATION_COMPLETE_3",      "EJPSC0015I: \uc678\ubd80 \uc561\uc138\uc2a4 \uc81c\uc5b4 \uc11c\ube44\uc2a4: {0} \ubc84\uc804: {1},{2} \ucd08\uae30\ud654 \uc644\ub8cc."},
            {"INITIALIZATION_MESSAGE_3",      "EJPSC0018I: \uc678\ubd80 \uc561\uc138\uc2a4 \uc81c\uc5b4 \uc11c\ube44\uc2a4: {0} \ubc84\uc804: {1},{2} \ucd08\uae30\ud654 \uc911."},            
			{"PD_CONFIG_FILE_DOES_NOT_EXIST_1",      "EJPSC0009E: TAM PDJRTE \ub4f1\ub85d \uc815\ubcf4 \ud30c\uc77c\uc774 \uc874\uc7ac\ud558\uc9c0 \uc54a\uc74c: {0}."},
            {"REQUIRED_PROPERTY_DOES_NOT_EXIST_1",      "EJPSC0001E: \uc678\ubd80 \uc561\uc138\uc2a4 \uc81c\uc5b4\uc5d0 \ub300\ud55c \ud544\uc218 \ub4f1\ub85d \uc815\ubcf4\uac00 \uc874\uc7ac\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4. \ub4f1\ub85d \uc815\ubcf4: {0}."},
            {"SM_RESULT_DUMP_2",      "EJPSC0014I: SiteMinder \uc870\uce58: {0}. \uacb0\uacfc: {1}."},
            {"UNABLE_TO_DECRYPT_PASSWORD_1",      "EJPSC0002E: \uc554\ud638 \ud574\ub3c5 \uc911\uc5d0 \uc608\uc678\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4. \uc608\uc678: {0}."},
            {"UNABLE_TO_ENCRYPT_PASSWORD_1",      "EJPSC0003E: \uc554\ud638\ub97c \uc554\ud638\ud654\ud558\ub294 \uc911\uc5d0 \uc608\uc678\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4. \uc608\uc678: {0}."},
    };
}
