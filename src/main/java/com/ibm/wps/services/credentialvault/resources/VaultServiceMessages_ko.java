/*
 * Holds the Korean-locale texts of the credential vault service's error messages as a
 * ListResourceBundle, which ResourceBundle.getBundle picks for a Korean locale because of the _ko
 * suffix on the class name. Each row of the static table pairs a constant key with a message that
 * starts with an EJPSJ message number. Callers look a message up by key and then fill in its {0}
 * or {1} placeholders themselves, since the bundle only stores the text. The getContents method
 * hands the table to ListResourceBundle, which builds its key lookup from it.
 */
package com.ibm.wps.services.credentialvault.resources;

import java.util.ListResourceBundle;

/**
 * @see ListResourceBundle
 */
public class VaultServiceMessages_ko extends ListResourceBundle {

    /**
     * Supplies the key/message pairs of this bundle.
     *
     * @return java.lang.Object[][] - the messages
     */
    public Object[][] getContents() {
        return resources;
    }

    /**
     * The messages
     */
    private static final Object[][] resources = {
      {"ACCESS_NOT_ALLOWED_ERROR_0","EJPSJ0001E: \uc561\uc138\uc2a4 \uad8c\ud55c\uc774 \uc5c6\uc2b5\ub2c8\ub2e4."},
      {"NO_CREDENTIAL_ADDED_AND_NO_EXCEPTION_0","EJPSJ0002E: \uc2dc\uc2a4\ud15c\uc774 \uc2e0\uc784\uc744 \ucd94\uac00\ud558\uc9c0 \uc54a\uc558\uc2b5\ub2c8\ub2e4. DBMS \uc5c6\uc74c \uc608\uc678\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4."},
      {"SQL_EXCEPTION_CAUGHT_WHEN_MODIFYING_CREDENTIAL_0","EJPSJ0003E: \uc2e0\uc784\uc744 \uc218\uc815\ud558\ub294 \uc911 SQL \uc608\uc678\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4."},
      {"NO_CREDENTIAL_FOUND_AND_NO_EXCEPTION_0","EJPSJ0004E: \uc2dc\uc2a4\ud15c\uc774 \uc2e0\uc784\uc744 \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. DBMS \uc5c6\uc74c \uc608\uc678\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4."},
      {"SQL_EXCEPTION_CAUGHT_WHEN_DELETING_CREDENTIAL_0","EJPSJ0005E: \uc2e0\uc784\uc744 \uc0ad\uc81c\ud558\ub294 \uc911 SQL \uc608\uc678\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4."},
      {"SQL_EXCEPTION_CAUGHT_WHEN_RETRIEVING_CREDENTIAL_0","EJPSJ0006E: \uc2e0\uc784\uc744 \uac80\uc0c9\ud558\ub294 \uc911 SQL \uc608\uc678\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4."},
      {"SQL_EXCEPTION_CAUGHT_WHEN_CREATING_RESOURCE_0","EJPSJ0007E: \uc790\uc6d0\uc744 \uc791\uc131\ud558\ub294 \uc911 SQL \uc608\uc678\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4."},
      {"NO_RESOURCE_ADDED_AND_NO_EXCEPTION_0","EJPSJ0008E: \uc2dc\uc2a4\ud15c\uc774 \uc790\uc6d0\uc744 \ucd94\uac00\ud558\uc9c0 \uc54a\uc558\uc2b5\ub2c8\ub2e4. DBMS \uc5c6\uc74c \uc608\uc678\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4."},
      {"SQL_EXCEPTION_CAUGHT_WHEN_DELETING_RESOURCE_0","EJPSJ0009E: \uc790\uc6d0\uc744 \uc0ad\uc81c\ud558\ub294 \uc911 SQL \uc608\uc678\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4."},
      {"NO_RESOURCE_FOUND_AND_NO_EXCEPTION_0","EJPSJ0010E: \uc2dc\uc2a4\ud15c\uc774 \uc790\uc6d0\uc744 \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. DBMS \uc5c6\uc74c \uc608\uc678\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4."},
      {"SQL_EXCEPTION_CAUGHT_WHEN_CHECKING_FOR_RESOURCE_0","EJPSJ0011E: \uc790\uc6d0\uc744 \ud655\uc778\ud558\ub294 \uc911 SQL \uc608\uc678\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4."},
      {"SQL_EXCEPTION_CAUGHT_WHEN_RETRIEVING_RESOURCE_LIST_0","EJPSJ0012E: \uc790\uc6d0 \ubaa9\ub85d\uc744 \uac80\uc0c9\ud558\ub294 \uc911 SQL \uc608\uc678\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4."},
      {"RESOURCE_ALREADY_EXISTS_1","EJPSJ0013E: \uc790\uc6d0({0})\uc774 \uc774\ubbf8 \uc874\uc7ac\ud569\ub2c8\ub2e4."},
      {"RESOURCE_NOT_EXISTS_1","EJPSJ0014E: \uc790\uc6d0({0})\uc774 \uc874\uc7ac\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4."},
      {"CREDENTIAL_NOT_ADDED_RESOURCE_NOT_EXISTS_0","EJPSJ0015E: \uc2dc\uc2a4\ud15c\uc774 \uc2e0\uc784\uc744 \ucd94\uac00\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \uc790\uc6d0\uc774 \uc874\uc7ac\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4."},
      {"CREDENTIAL_NOT_FOUND_1","EJPSJ0016E: \uc2dc\uc2a4\ud15c\uc774 \uc2e0\uc784(\uc790\uc6d0: {0})\uc744 \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."},
      {"SQL_EXCEPTION_CAUGHT_WHEN_ADDING_CREDENTIAL_0","EJPSJ0017E: \uc2e0\uc784\uc744 \ucd94\uac00\ud558\ub294 \uc911 SQL \uc608\uc678\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4."},
      {"SEGMENT_DOES_NOT_EXIST_1","EJPSJ0020E: ID({0})\uc758 \uc9c0\uc815 \uc138\uadf8\uba3c\ud2b8\uac00 \uc874\uc7ac\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4."},
      {"VAULT_ADAPTER_DOES_NOT_EXIST_1","EJPSJ0019E: \uc720\ud615({0})\uc758 \uae08\uace0 \uc5b4\ub311\ud130\uac00 \uc874\uc7ac\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4."},
      {"SLOT_ALREADY_EXISTS_1","EJPSJ0018E: \uc2ac\ub86f({0})\uc774 \uc774\ubbf8 \uc874\uc7ac\ud569\ub2c8\ub2e4."},
      {"INVALID_VAULT_SLOT_1","EJPSJ0021E: \uae08\uace0 \uc2ac\ub86f({0})\uc774 \uc62c\ubc14\ub974\uc9c0 \uc54a\uc73c\uba70, \uc0ac\uc6a9\uc790 \uad00\ub9ac\ub418\uba70 \uc5f0\uad00\ub41c \uc0ac\uc6a9\uc790\uac00 \uc5c6\uc2b5\ub2c8\ub2e4."},
      {"INVALID_VAULT_SLOT_KEY_NAME_1","EJPSJ0023E: \uae08\uace0 \uc2ac\ub86f \ud0a4\uc5d0 ({0}) \ubb38\uc790\uac00 \ud3ec\ud568\ub418\uc9c0 \uc54a\uc558\uc744 \uc218\ub3c4 \uc788\uc2b5\ub2c8\ub2e4."},
      {"INVALID_RESOURCE_NAME_1","EJPSJ0022E: \uc790\uc6d0 \uc774\ub984\uc5d0 ({0}) \ubb38\uc790\uac00 \ud3ec\ud568\ub418\uc9c0 \uc54a\uc558\uc744 \uc218\ub3c4 \uc788\uc2b5\ub2c8\ub2e4."},
      {"SLOT_NOT_ADDED_NON_EXISTENT_RESOURCE_1","EJPSJ0025E: \uc790\uc6d0({0})\uc774 \uae08\uace0\uc5d0 \uc874\uc7ac\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.  \uae08\uace0 \uc2ac\ub86f\uc744 \uc791\uc131\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."},
      {"CREDENTIAL_NOT_ADDED_NON_EXISTENT_SEGMENT_2","EJPSJ0026E: \uc138\uadf8\uba3c\ud2b8({0})\uac00 \uc874\uc7ac\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.  VaultSlot({1})\uc758 \uc2e0\uc784\uc744 \ucd94\uac00\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."},
      {"CREDENTIAL_NOT_ADDED_VAULT_TYPE_IS_READ_ONLY_1","EJPSJ0027E: \uc2e0\uc784\uc744 \ucd94\uac00\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \uc2e0\uc784 \uc720\ud615({0})\uc740 \uc77d\uae30 \uc804\uc6a9\uc785\ub2c8\ub2e4."},
      {"CREDENTIAL_NOT_RETRIEVED_NON_EXISTENT_SEGMENT_2","EJPSJ0028E: \uc138\uadf8\uba3c\ud2b8({0})\uac00 \uc874\uc7ac\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.  VaultSlot({1})\uc758 \uc2e0\uc784\uc744 \uac80\uc0c9\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."},
      {"CREDENTIAL_NOT_DELETED_NON_EXISTENT_SEGMENT_2","EJPSJ0030E: \uc138\uadf8\uba3c\ud2b8({0})\uac00 \uc874\uc7ac\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.  VaultSlot({1})\uc758 \uc2e0\uc784\uc744 \uc0ad\uc81c\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."},
      {"CREDENTIAL_NOT_DELETED_VAULT_TYPE_IS_READ_ONLY_1","EJPSJ0031E: \uc2e0\uc784\uc744 \uc0ad\uc81c\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \uc2e0\uc784 \uc720\ud615({0})\uc740 \uc77d\uae30 \uc804\uc6a9\uc785\ub2c8\ub2e4."},
      {"CREDENTIAL_NOT_MODIFIED_VAULT_TYPE_IS_READ_ONLY_1","EJPSJ0034E: \uc2e0\uc784\uc744 \uc218\uc815\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \uc2e0\uc784 \uc720\ud615({0})\uc740 \uc77d\uae30\uc804\uc6a9\uc785\ub2c8\ub2e4."},
      {"PORTLET_PRIV_CRED_NOT_RETRIEVED_MISSING_PIID_0","EJPSJ0036E: \ud3ec\ud2c0\ub81b \uc778\uc2a4\ud134\uc2a4 ID\ub97c \uc9c0\uc815\ud558\uc9c0 \uc54a\uace0 \ud3ec\ud2c0\ub81b \uac1c\uc778\uc6a9 \uc2e0\uc784\uc744 \uac80\uc0c9\ud558\ub824\uace0 \uc2dc\ub3c4\ud569\ub2c8\ub2e4."},
      {"CREDENTIAL_TYPE_NOT_RETRIEVED_INCOMPATIBLE_SLOT_1","EJPSJ0037E: \uc2e0\uc784 \uc2ac\ub86f({0})\uc5d0 \ud638\ud658 \uac00\ub2a5\ud558\uc9c0 \uc54a\uc740 \uc2e0\uc784 \uc720\ud615\uc744 \uac80\uc0c9\ud558\ub824\uace0 \uc2dc\ub3c4\ud569\ub2c8\ub2e4."},
      {"ACTIVE_CRED_CANNOT_BE_RETRIEVED_AS_PASSIV_CRED_0","EJPSJ0038E: 'active' \ud50c\ub798\uadf8\uac00 \ubd99\uc740 \uc2e0\uc784 \uc2ac\ub86f\uc5d0\uc11c \uc218\ub3d9 \uc2e0\uc784\uc744 \uac80\uc0c9\ud558\ub824\uace0 \uc2dc\ub3c4\ud569\ub2c8\ub2e4."},
      {"CREDENTIAL_COULD_NOT_BE_RETRIEVED_0","EJPSJ0039E: \uc2e0\uc784 \uae30\ubc00\uc744 \uac80\uc0c9\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."},
      {"CREDENTIAL_OBJECT_COULD_NOT_BE_INITIALIZED_0","EJPSJ0040E: \uc2e0\uc784 \uc624\ube0c\uc81d\ud2b8\ub97c \ucd08\uae30\ud654\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."},
      {"SECRET_TYPE_IS_NOT_SUPPORTED_1","EJPSJ0041E: \uae30\ubc00 \uc720\ud615 \"{0}\"\uc740(\ub294) \uc9c0\uc6d0\ub418\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4."},
      {"INVALID_SYSTEMCRED_DN_1","EJPSJ0042E: \"{0}\" \ub4f1\ub85d \uc815\ubcf4\uac00 \uc798\ubabb\ub418\uc5c8\uc2b5\ub2c8\ub2e4.  \"{0}\"\uc758 \uac12\uc774 \uae08\uace0 \uc11c\ube44\uc2a4 \ub4f1\ub85d\uc815\ubcf4 \ud30c\uc77c\uc5d0\uc11c \uc62c\ubc14\ub978 \uc0ac\uc6a9\uc790\uc778\uc9c0 \ud655\uc778\ud558\uc2ed\uc2dc\uc624."}
    };
}
