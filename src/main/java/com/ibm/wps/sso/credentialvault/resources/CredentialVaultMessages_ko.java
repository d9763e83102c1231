/*
 * Supplies the credential vault's message texts for the "_ko" locale suffix.
 * ResourceBundle.getBundle picks this class when the requested locale has that language and the
 * base name matches. ListResourceBundle then calls getContents on the first lookup and builds its
 * key-to-text table from the returned pairs. Callers fetch a text by key and fill its numbered
 * placeholders with their own arguments. A key not found here is looked up through the bundle's
 * parent chain instead.
 */
package com.ibm.wps.sso.credentialvault.resources;

import java.util.ListResourceBundle;

/**
 * Korean messages of CredentialVaultMessages.
 */
public class CredentialVaultMessages_ko extends ListResourceBundle {

    private static final Object[][] resources = {

            { "CLASS_NOT_EXTEND_VA_TYPE_COULD_NOT_LOADED_2",
                    "EJPSK0017E: \uc9c0\uc815\ub41c \ud074\ub798\uc2a4 {0}\uc774(\uac00) com.ibm.portal.portlet.service.credentialvault.spi.VaultAdapterDN\uc744 \ud655\uc7a5\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4. \uc2dc\uc2a4\ud15c\uc774 \uae08\uace0 \uc5b4\ub311\ud130 \uc720\ud615 {1}\uc744(\ub97c) \ub85c\ub4dc\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." },

            { "CM_CREDENTIAL_CLASS_NOT_INITIALIZED_2",
                    "EJPSK0039E: CredentialManager: \uc2e0\uc784 \uc720\ud615 {1}\uc758 {0} \uc2e0\uc784 \ud074\ub798\uc2a4\ub97c \ucd08\uae30\ud654\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." },

            { "CM_CREDENTIAL_CLASS_NOT_INSTANTIATED_2",
                    "EJPSK0040E: CredentialManager: \uc2e0\uc784 \uc720\ud615 {1}\uc758 {0} \uc2e0\uc784 \ud074\ub798\uc2a4\ub97c \uc778\uc2a4\ud134\uc2a4 \uc791\uc131\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." },

            { "COMMAND_EXECUTE_ERROR_0",
                    "EJPSK0044E: \uba85\ub839 \uc2e4\ud589 \uc911\uc5d0 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4." },

            { "CONFIGFILE_NOT_FOUND_2",
                    "EJPSK0012I: \uad6c\uc131 \ud30c\uc77c {0}\uc774(\uac00) \uc5c6\uc2b5\ub2c8\ub2e4. \uc2dc\uc2a4\ud15c\uc740 \uae08\uace0 \uc5b4\ub311\ud130 {1}\uc5d0 \ub300\ud55c \uae30\ubcf8 \uc554\ud638\ud654 \uc885\ub8cc\ub97c \uae30\ubcf8\uac12\uc73c\ub85c \uc0ac\uc6a9\ud569\ub2c8\ub2e4." },

            { "COULD_NOT_LOAD_ENCRYPTION_EXIT_1",
                    "EJPSK0014E: \uc2dc\uc2a4\ud15c\uc774 \uae08\uace0 \uc5b4\ub311\ud130 {0}\uc758 \uc554\ud638\ud654 \uc885\ub8cc\ub97c \ub85c\ub4dc\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." },

            { "CREDENTIAL_SECRET_NOT_SET_0",
                    "EJPSK0048E: \uc2e0\uc784 \uae30\ubc00\uc774 \uc124\uc815\ub418\uc9c0 \uc54a\uc558\uc2b5\ub2c8\ub2e4." },

            { "CREDENTIAL_SLOT_NOT_RETRIEVED_1",
                    "EJPSK0041E: slotID \"{0}\"\uc758 CredentialSlot\uc744 \uac80\uc0c9\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." },

            { "CVM_1", "EJPSK0501E: \ub2e4\uc74c \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4. {0}" },

            { "DESTROYMENT_NOT_SUCCESSFUL_1", "EJPSK0009E: \uae08\uace0 \uc5b4\ub311\ud130 ''{0}''\uc758 \ubb34\ud6a8\ud654\uc5d0 \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4." },

            { "DOMAIN_NOT_RETRIEVABLE_ERROR_1",
                    "EJPSK0052E: \ub370\uc774\ud130\ubca0\uc774\uc2a4 \uc624\ub958 \ub54c\ubb38\uc5d0 \uc624\ube0c\uc81d\ud2b8 ID {0}\uc758 \ub370\uc774\ud130\ubca0\uc774\uc2a4 \ub3c4\uba54\uc778\uc744 \uac80\uc0c9\ud558\uc9c0 \ubabb\ud588\uc2b5\ub2c8\ub2e4." },

            { "ENCRYPTION_FAILED_1", "EJPSK0061E: \ub2e4\uc74c \uba54\uc2dc\uc9c0\uc640 \ud568\uaed8 \uc2e0\uc784 \uc554\ud638\ud654/\uc554\ud638 \ud574\ub3c5\uc5d0 \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4. {0}" },

            { "ERROR_ADDING_CREDENTIAL_TO_PD_0",
                    "EJPSK0005E: \uc2e0\uc784\uc744 PD\uc5d0 \ucd94\uac00\ud558\ub294 \uc911\uc5d0 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4." },

            { "ERROR_CREATING_ACCESSMANAGER_VAULT_RESOURCE_0",
                    "EJPSK0006E: AccessManager \uae08\uace0 \uc790\uc6d0\uc744 \uc791\uc131\ud558\ub294 \uc911\uc5d0 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4." },

            { "ERROR_DURING_LOGIN_0",
                    "EJPSK0001E: \ub85c\uadf8\uc778 \uc911\uc5d0 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4." },

            { "ERROR_DURING_LOGOUT_0",
                    "EJPSK0002E: \ub85c\uadf8\uc544\uc6c3 \uc911 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4." },

            { "ERROR_IN_PDURL_1", "EJPSK0007E: pdurl \uac80\uc0c9 \uc911 \uc624\ub958 \ubc1c\uc0dd: {0}" },

            { "FAILED_TO_ADD_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0",
                    "EJPSK0031E: \uc2dc\uc2a4\ud15c\uc774 \uc2e0\uc784\uc744 \ucd94\uac00\ud558\uc9c0 \ubabb\ud588\uc2b5\ub2c8\ub2e4. \uc0ac\uc6a9\uc790 \ub610\ub294 \ud3ec\ud2c0\ub81b \uc778\uc2a4\ud134\uc2a4\uac00 \uae08\uace0 \uc2ac\ub86f\uc744 \uc561\uc138\uc2a4\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." },

            { "FAILED_TO_DELETE_CREDENTIAL_USER_NOT_ACCESS_VAULT_SLOT_0",
                    "EJPSK0033E: \uc2dc\uc2a4\ud15c\uc774 \uc2e0\uc784\uc744 \uc0ad\uc81c\ud558\uc9c0 \ubabb\ud588\uc2b5\ub2c8\ub2e4. \uc0ac\uc6a9\uc790\uac00 \uae08\uace0 \uc2ac\ub86f\uc744 \uc561\uc138\uc2a4\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." },

            { "FAILED_TO_INSTANTIATE_CREDENTIAL_TYPE_1",
                    "EJPSK0037E: \uc2dc\uc2a4\ud15c\uc774 \uc2e0\uc784 \uc720\ud615 \"{0}\"\uc758 \uc778\uc2a4\ud134\uc2a4\ub97c \uc791\uc131\ud558\uc9c0 \ubabb\ud588\uc2b5\ub2c8\ub2e4." },

            { "FAILED_TO_MODIFY_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0",
                    "EJPSK0034E: \uc2dc\uc2a4\ud15c\uc774 \uc2e0\uc784\uc744 \uc218\uc815\ud558\uc9c0 \ubabb\ud588\uc2b5\ub2c8\ub2e4. \uc0ac\uc6a9\uc790 \ub610\ub294 \ud3ec\ud2c0\ub81b \uc778\uc2a4\ud134\uc2a4\uac00 \uae08\uace0 \uc2ac\ub86f\uc744 \uc561\uc138\uc2a4\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." },

            { "FAILED_TO_RETRIEVE_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0",
                    "EJPSK0032E: \uc2dc\uc2a4\ud15c\uc774 \uc2e0\uc784\uc744 \uac80\uc0c9\ud558\uc9c0 \ubabb\ud588\uc2b5\ub2c8\ub2e4. \uc0ac\uc6a9\uc790 \ub610\ub294 \ud3ec\ud2c0\ub81b \uc778\uc2a4\ud134\uc2a4\uac00 \uae08\uace0 \uc2ac\ub86f\uc744 \uc561\uc138\uc2a4\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." },

            { "FAILED_TO_RETRIEVE_VAULT_SLOT_1",
                    "EJPSK0036E: \uc2dc\uc2a4\ud15c\uc774 \uc2ac\ub86f ID \"{0}\"\uc758 \uc2e0\uc784 \uc2ac\ub86f \uad6c\uc131\uc744 \uac80\uc0c9\ud558\uc9c0 \ubabb\ud588\uc2b5\ub2c8\ub2e4." },

            { "GOING_TO_USE_CLASS_FOR_ENCRYPTION_EXIT_2",
                    "EJPSK0013I: \uc2dc\uc2a4\ud15c\uc740 {0} \ud074\ub798\uc2a4\ub97c \uae08\uace0 \uc5b4\ub311\ud130 {1}\uc758 \uc554\ud638\ud654 \uc885\ub8cc\ub85c \uc0ac\uc6a9\ud569\ub2c8\ub2e4." },

            { "IMPORT_FAILED_1", "EJPSK0063E: \ub7f0\ud0c0\uc784 \uc608\uc678 ''{0}''\uc774(\uac00) \ubc1c\uc0dd\ud558\uace0 \uac00\uc838\uc624\uae30\uc5d0 \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4." },

            { "INITIALIZATION_NOT_SUCCESSFUL_1", "EJPSK0279E: \uae08\uace0 \uc5b4\ub311\ud130 ''{0}''\uc758 \ucd08\uae30\ud654\uc5d0 \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4." },

            { "INITIALIZATION_NOT_SUCCESSFUL_BIND_FAILED_1",
                    "EJPSK0054E: \uae08\uace0 \uc11c\ube44\uc2a4 \ucd08\uae30\ud654\uc5d0 \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4. JNDI \uc774\ub984 ''{0}''\uc744(\ub97c) \ub4f1\ub85d\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." },

            { "INIT_VA_TYPE_COULD_NOT_LOADED_1",
                    "EJPSK0022E: \uae08\uace0 \uc5b4\ub311\ud130 \uc720\ud615 {0}\uc758 \ucd08\uae30\ud654\ud558\ub294 \uc911\uc5d0 \uc608\uc678\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4. \uc2dc\uc2a4\ud15c\uc774 \uae08\uace0 \uc5b4\ub311\ud130\ub97c \ub85c\ub4dc\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." },

            { "INVALID_DOMAIN_SETTING_FOR_ADAPTER_TYPE_2",
                    "EJPSK0051I: \uc5b4\ub311\ud130 \uc720\ud615 {0}\uc5d0 \ub300\ud55c \ub3c4\uba54\uc778 \uac12 \"{1}\"\uc774(\uac00) \uad6c\uc131\ub418\uc9c0 \uc54a\uc558\uc2b5\ub2c8\ub2e4. \uc2dc\uc2a4\ud15c \uae30\ubcf8\uac12\uc740 ''\ub9b4\ub9ac\uc2a4'' \ub3c4\uba54\uc778\uc785\ub2c8\ub2e4." },

            { "INVALID_MIGRATION_USER_1",
                    "EJPSK0057E: \uc9c0\uc815\ub41c \uc0ac\uc6a9\uc790 ''{0}''\uc5d0\uac8c \uc2e0\uc784 \uc774\uc8fc\ub97c \uc218\ud589\ud560 \uc218 \uc788\ub294 \uad8c\ud55c\uc744 \uc9c0\uc815\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." },

            { "MIGRATION_NOT_ALLOWED_FOR_USER_1",
                    "EJPSK0058E: \uc2e4\ud589 \uc0ac\uc6a9\uc790 ''{0}''\uc740(\ub294) \uc2e0\uc784 \uc774\uc8fc\ub97c \uc218\ud589\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." },

            { "MIGRATION_REQUIRES_SSL_0",
                    "EJPSK0059E: \uc2e0\uc784 \uc774\uc8fc\uc5d0 \ub300\ud55c SSL \uc5f0\uacb0\uc744 \uc0ac\uc6a9\ud574\uc57c \ud569\ub2c8\ub2e4." },

            { "MISSING_PARAMETER_EXCEPTION_1", "EJPSK0042E: \uc870\uc791\uc744 \uc218\ud589\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \ub9e4\uac1c\ubcc0\uc218 \ub204\ub77d: {0}." },

            { "NO_DOMAIN_SETTING_FOR_ADAPTER_TYPE_1",
                    "EJPSK0050I: {0} \uc5b4\ub311\ud130 \uc720\ud615\uc5d0 \ub300\ud574 \ub3c4\uba54\uc778 \uac12\uc774 \uc124\uc815\ub418\uc9c0 \uc54a\uc558\uc2b5\ub2c8\ub2e4. \uc2dc\uc2a4\ud15c \uae30\ubcf8\uac12\uc740 ''\ub9b4\ub9ac\uc2a4'' \ub3c4\uba54\uc778\uc785\ub2c8\ub2e4." },

            { "NO_MANAGING_RESOURCES_FLAG_FOR_ADAPTER_TYPE_1",
                    "EJPSK0016I: {0} \uc5b4\ub311\ud130 \uc720\ud615\uc5d0 \ub300\ud574 \uad00\ub9ac \uc790\uc6d0 \ud50c\ub798\uadf8\uac00 \uc124\uc815\ub418\uc9c0 \uc54a\uc558\uc2b5\ub2c8\ub2e4. \uc2dc\uc2a4\ud15c \uae30\ubcf8\uac12\uc740 \uac70\uc9d3(False)\uc785\ub2c8\ub2e4." },

            { "NO_READ_ONLY_FLAG_FOR_ADAPTER_TYPE_1",
                    "EJPSK0015I: {0} \uc5b4\ub311\ud130 \uc720\ud615\uc5d0 \ub300\ud574 \uc77d\uae30 \uc804\uc6a9 \ud50c\ub798\uadf8\uac00 \uc124\uc815\ub418\uc9c0 \uc54a\uc558\uc2b5\ub2c8\ub2e4. \uc2dc\uc2a4\ud15c \uae30\ubcf8\uac12\uc740 \ucc38(True)\uc785\ub2c8\ub2e4." },

            { "PASSPHRASE_TOO_SHORT_1",
                    "EJPSK0060E: \uc9c0\uc815\ub41c \uc804\ub2ec \uad6c\ubb38\uc774 \uc9c0\uc815\ub41c {0}\ube44\ud2b8\uc758 keyLength\uc5d0 \ube44\ud574 \ub108\ubb34 \uc9e7\uc2b5\ub2c8\ub2e4." },

            { "POLICY_DIRECTOR_SHUTDOWN_NOT_SUCCESSFUL_0",
                    "EJPSK0010E: Policy Director\uac00 \uc885\ub8cc\ub418\uc9c0 \uc54a\uc558\uc2b5\ub2c8\ub2e4." },

            { "REQUEST_DOES_NOT_CONTAIN_CPIID_0",
                    "EJPSK0004I: \ud3ec\ud2c0\ub81b \uc694\uccad\uc5d0 \uc62c\ubc14\ub978 \ud3ec\ud2c0\ub81b \uc5d4\ud2f0\ud2f0 \uc624\ube0c\uc81d\ud2b8 ID\uac00 \ud3ec\ud568\ub418\uc5b4 \uc788\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4." },

            { "RESOURCE_NOT_EXIST_IN_SEGMENT_2",
                    "EJPSK0030E: \"{0}\" \uc790\uc6d0\uc774 \"{1}\" \uc138\uadf8\uba3c\ud2b8\uc5d0 \uc874\uc7ac\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4. \uc2dc\uc2a4\ud15c\uc774 \uae08\uace0 \uc2ac\ub86f\uc744 \uc561\uc138\uc2a4\ud558\ub824\uba74 \uba3c\uc800 \uc790\uc6d0\uc774 \uc874\uc7ac\ud574\uc57c \ud569\ub2c8\ub2e4." },

            { "SECRET_TYPE_NOT_SUPPORTED_2",
                    "EJPSK0053E: id={0}\uc758 \ube44\ubc00 \uc720\ud615\uc774 \uae08\uace0 \uc5b4\ub311\ud130 \"{1}\"\uc5d0\uc11c \uc9c0\uc6d0\ub418\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4." },

            { "SEGMENTS_ARE_IMMUTABLE_0",
                    "EJPSK0046E: \uad6c\ud604\ub418\uc9c0 \uc54a\uc558\uc2b5\ub2c8\ub2e4. \uc138\uadf8\uba3c\ud2b8\uac00 \ubcc0\uacbd\ub418\uc9c0 \uc54a\uc558\uc2b5\ub2c8\ub2e4." },

            { "SEGMENT_ALREADY_EXISTS_1",
                    "EJPSK0043E: \uc774 \uc774\ub984\uc774 \"{0}\"\uc778 \uc138\uadf8\uba3c\ud2b8\uac00 \uc774\ubbf8 \uc788\uc2b5\ub2c8\ub2e4." },

            { "SEGMENT_NOT_EXIST_VAULT_SLOT_CANNOT_CREATED_1",
                    "EJPSK0029E: \"{0}\" \uc138\uadf8\uba3c\ud2b8\uac00 \uc874\uc7ac\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4. \uc2dc\uc2a4\ud15c\uc774 \uae08\uace0 \uc2ac\ub86f\uc744 \uc791\uc131\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." },

            { "SLOT_CREATION_FAILED_0",
                    "EJPSK0045E: \uc2e0\uc784 \uc2ac\ub86f\uc744 \uc791\uc131\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." },

            { "SLOT_CREATION_FAILED_SEGMENT_NOT_USER_MAPPED_1",
                    "EJPSK0056E: \uc774\ub984 \"{0}\"\uc758 \ud574\ub2f9 \uc138\uadf8\uba3c\ud2b8\uac00 \uc0ac\uc6a9\uc790 \ub9f5\ud551\ub418\uc9c0 \uc54a\uc558\uc73c\ubbc0\ub85c \uc2e0\uc784 \uc2ac\ub86f\uc744 \uc791\uc131\ud558\uc9c0 \ubabb\ud588\uc2b5\ub2c8\ub2e4." },

            { "SLOT_USER_NOT_MATCHING_2",
                    "EJPSK0062W: \uc9c0\uc815\ub41c \uc2ac\ub86f \uc0ac\uc6a9\uc790 ''{0}''\uacfc(\uc640) \uc554\ud638 \ud574\ub3c5\ub41c \uc0ac\uc6a9\uc790 ''{1}''\uc774(\uac00) \uc77c\uce58\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4." },

            { "STRING_LENGTH_EXCEEDED_3",
                    "EJPSK0055W: {0} \ubb38\uc790\uc5f4\uc758 \ubb38\uc790\uc5f4 \uae38\uc774\uac00 {1}\uc790\ub97c \ucd08\uacfc\ud569\ub2c8\ub2e4. \ubb38\uc790\uc5f4\uc774 \"{2}\"(\uc73c)\ub85c \uc798\ub838\uc2b5\ub2c8\ub2e4." },

            { "SYSTEMCRED_DN_PROPERTY_VALUE_INVALID_1",
                    "EJPSK0028E: \uc62c\ubc14\ub974\uc9c0 \uc54a\uc740 \uc2dc\uc2a4\ud15c \uc0ac\uc6a9\uc790 DN ''{0}'' \ub4f1\ub85d \uc815\ubcf4 \uac12\uc785\ub2c8\ub2e4. DN \uac12\uc774 \uae08\uace0 \uc11c\ube44\uc2a4 \ub4f1\ub85d \uc815\ubcf4 \ud30c\uc77c\uc5d0\uc11c \uc62c\ubc14\ub978\uc9c0 \ud655\uc778\ud558\uc2ed\uc2dc\uc624." },

            { "USERNAME_OR_PASSWORD_NULL_0",
                    "EJPSK0008E: Tivoli Access Manager\uc758 \uc0ac\uc6a9\uc790 \uc774\ub984 \ub610\ub294 \uc554\ud638\uac00 \ube44\uc5b4 \uc788\uc2b5\ub2c8\ub2e4." },

            { "VAULT_SLOT_DELETED_BUT_SEGMENT_NOT_EXIST_2",
                    "EJPSK0035W: \uc2dc\uc2a4\ud15c\uc774 \uae08\uace0 \uc2ac\ub86f \"{0}\"\uc744(\ub97c) \uc0ad\uc81c\ud588\uc73c\ub098 \ud574\ub2f9 \uc2e0\uc784 \uc138\uadf8\uba3c\ud2b8 \"{1}\"\uc774(\uac00) \uc874\uc7ac\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4." },

            { "VA_COULD_NOT_LOADED_1", "EJPSK0024E: \uae08\uace0 \uc5b4\ub311\ud130 \uc720\ud615 {0}\uc744(\ub97c) \ub85c\ub4dc\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." },

            { "VA_IMPLEMENTATION_TYPES_NOT_FOUND_0",
                    "EJPSK0025E: \uc2dc\uc2a4\ud15c\uc774 \uae08\uace0 \uc5b4\ub311\ud130 \uad6c\ud604 \uc720\ud615\uc744 \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \ud558\ub098 \uc774\uc0c1\uc758 \uae08\uace0 \uad6c\ud604\uc744 \uc785\ub825\ud558\uc2ed\uc2dc\uc624." },

            { "VA_TYPE_AND_SEGMENT_COULD_NOT_LOADED_2",
                    "EJPSK0027E: \uc2dc\uc2a4\ud15c\uc774 {0} \uc138\uadf8\uba3c\ud2b8\ub97c \ub85c\ub4dc\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \uc5b4\ub311\ud130 \uc720\ud615 {1}\uc774(\uac00) \uc874\uc7ac\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4." },

            { "VA_TYPE_COULD_NOT_LOADED_DIRECTIVE_PROPERTY_REQUIRED_3",
                    "EJPSK0026E: \"{0}\" \uc9c0\uc2dc\ubb38\uc774 {1} \ub4f1\ub85d \uc815\ubcf4 \ud30c\uc77c\uc5d0 \ud544\uc694\ud569\ub2c8\ub2e4. \uc2dc\uc2a4\ud15c\uc774 \uae08\uace0 \uc5b4\ub311\ud130 \uc720\ud615 {2}\uc744(\ub97c) \ub85c\ub4dc\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." },

            { "VA_TYPE_COULD_NOT_LOADED_INSURE_CLASSPATH_2",
                    "EJPSK0018E: \uc2dc\uc2a4\ud15c\uc774 \uc9c0\uc815\ub41c \ud074\ub798\uc2a4 {0}\uc744(\ub97c) \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \uc2dc\uc2a4\ud15c\uc774 \uae08\uace0 \uc5b4\ub311\ud130 \uc720\ud615 {1}\uc744(\ub97c) \ub85c\ub4dc\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \uad6c\uc131\ub41c \ud074\ub798\uc2a4 \ud30c\uc77c\uc774 \ud3ec\ud138 \uc11c\ubc84 \ud074\ub798\uc2a4 \uacbd\ub85c\uc5d0 \uc788\uc74c\uc744 \ud655\uc778\ud558\uc2ed\uc2dc\uc624." },

            { "VA_TYPE_COULD_NOT_LOADED_INSURE_CLASS_NOT_ABSTRACT_2",
                    "EJPSK0020E: \uae08\uace0 \uc5b4\ub311\ud130 \uad00\ub9ac\uc790\uac00 \uae08\uace0 \uc5b4\ub311\ud130 \ud074\ub798\uc2a4 {0}\uc758 \uc778\uc2a4\ud134\uc2a4\ub97c \uc791\uc131\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \uc2dc\uc2a4\ud15c\uc774 \uae08\uace0 \uc5b4\ub311\ud130 \uc720\ud615 {1}\uc744(\ub97c) \ub85c\ub4dc\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \ud074\ub798\uc2a4\uac00 \ucd94\uc0c1\uc774 \uc544\ub2d8\uc744 \ud655\uc778\ud558\uc2ed\uc2dc\uc624." },

            { "VA_TYPE_COULD_NOT_LOADED_INSURE_IS_CLASS_PUBLIC_2",
                    "EJPSK0021E: \uae08\uace0 \uc5b4\ub311\ud130 \uad00\ub9ac\uc790\uac00 \uc9c0\uc815\ub41c \ud074\ub798\uc2a4 {0}\uc5d0 \ub300\ud574 \uc81c\ub85c \uc778\uc218 \uad6c\uc131\uc790\uc5d0 \uc561\uc138\uc2a4\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \uc2dc\uc2a4\ud15c\uc774 \uae08\uace0 \uc5b4\ub311\ud130 \uc720\ud615 {1}\uc744(\ub97c) \ub85c\ub4dc\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \ud074\ub798\uc2a4 \ubc0f \uc81c\ub85c \uc778\uc218 \uc0dd\uc131\uc790\uac00 \uacf5\uc6a9\uc778\uc9c0 \ud655\uc778\ud558\uc2ed\uc2dc\uc624." },

            { "VA_TYPE_SUCCESSFULLY_LOADED_2", "EJPSK0023I: \uae08\uace0 \uc5b4\ub311\ud130 \uc720\ud615 {0} \ub85c\ub4dc \uc2e4\ud328: {1}" } };

    public Object[][] getContents() {
        // When a caller asks for a key this array lacks, ResourceBundle.getString asks the parent
        // bundle next. If no bundle in the chain has the key, it throws MissingResourceException,
        // so every key a caller uses must exist here or in a parent.
        return resources;
    }
}
