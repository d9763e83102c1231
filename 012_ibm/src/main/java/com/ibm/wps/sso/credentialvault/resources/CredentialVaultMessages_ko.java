/*
 * Supplies the Korean-locale message catalog for the credential vault as a fixed table of key/text
 * pairs that java.util.ListResourceBundle turns into a lookup map. ResourceBundle.getBundle picks
 * this class for locale ko through the _ko name suffix. After that, getString on a key returns the
 * escaped Korean text, and keys not found here are resolved through the parent chain that
 * ResourceBundle links. Each text starts with an EJPSK message code and may hold {n} placeholders
 * for a caller to fill in with arguments.
 */
package com.ibm.wps.sso.credentialvault.resources;

import java.util.ListResourceBundle;

/**
 * CredentialVaultMessages for locale ko (catalog CredentialVaultMessages)
 */
public class CredentialVaultMessages_ko extends ListResourceBundle
{

    /**
     * Returns the contents of this resource bundle.
     * @return the contents of this resource bundle.
     */
    public Object[][] getContents()
    {
        // Returns the static table itself on every call. ListResourceBundle calls this once per
        // bundle instance, the first time it needs a key, and copies the pairs into its own map,
        // so the order of rows has no effect on lookup. A null key or value in the table makes
        // that load fail with NullPointerException. If a key appeared twice, the later pair would
        // silently replace the earlier one, so each new key must be unique.
        return resources;
    }

    /**
     * Each row is a two-element array: column 0 is the lookup key and column 1 is the text. In
     * every row here, the number after the key's last underscore equals the count of distinct {n}
     * indices in the text. For example, VA_TYPE_COULD_NOT_LOADED_DIRECTIVE_PROPERTY_REQUIRED_3
     * uses {0}, {1} and {2}, while SYSTEMCRED_DN_PROPERTY_VALUE_INVALID_1 uses {0} twice, so one
     * argument fills both spots. The block comment before each row repeats the text's leading
     * code, except for CVM_1, whose text is just EJPSK0501E followed by {0}. Because the markers
     * follow java.text.MessageFormat syntax, an apostrophe added to a value would be read as a
     * quote.
     */
    private static final Object[][] resources = {

	/* EJPSK0039E */{
	    "CM_CREDENTIAL_CLASS_NOT_INITIALIZED_0",
	    "EJPSK0039E: CredentialManager: \uc2e0\uc784 \ud074\ub798\uc2a4\ub97c \ucd08\uae30\ud654\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."
	},
	/* EJPSK0041E */{
	    "CREDENTIAL_SLOT_NOT_RETRIEVED_1",
	    "EJPSK0041E: slotID \"{0}\"\uc758 CredentialSlot\uc744 \uac80\uc0c9\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."
	},
	/* EJPSK0033E */{
	    "FAILED_TO_DELETE_CREDENTIAL_USER_NOT_ACCESS_VAULT_SLOT_0",
	    "EJPSK0033E: \uc2dc\uc2a4\ud15c\uc774 \uc2e0\uc784\uc744 \uc0ad\uc81c\ud558\uc9c0 \ubabb\ud588\uc2b5\ub2c8\ub2e4. \uc0ac\uc6a9\uc790\uac00 \uae08\uace0 \uc2ac\ub86f\uc744 \uc561\uc138\uc2a4\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."
	},
	/* EJPSK0048E */{
	    "CREDENTIAL_SECRET_NOT_SET_0",
	    "EJPSK0048E: \uc2e0\uc784 \uae30\ubc00\uc774 \uc124\uc815\ub418\uc9c0 \uc54a\uc558\uc2b5\ub2c8\ub2e4."
	},
	/* EJPSK0017E */{
	    "CLASS_NOT_EXTEND_VA_TYPE_COULD_NOT_LOADED_2",
	    "EJPSK0017E: {0} {1}\uc5d0 \ub300\ud574 \uc9c0\uc815\ub41c \ud074\ub798\uc2a4\uac00 com.ibm.wps.sso.vaultservice.VaultAdapter\ub97c \ud655\uc7a5\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4. \uc2dc\uc2a4\ud15c\uc774 {0} \uae08\uace0 \uc5b4\ub311\ud130 \uc720\ud615\uc744 \ub85c\ub4dc\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."
	},
	/* EJPSK0024E */{
	    "VA_COULD_NOT_LOADED_1",
	    "EJPSK0024E: \uae08\uace0 \uc5b4\ub311\ud130 \uc720\ud615 {0}\uc744(\ub97c) \ub85c\ub4dc\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."
	},
	/* EJPSK0003E */{
	    "COULD_NOT_CREATE_VIRTUAL_SLOT_0",
	    "EJPSK0003E: \uac00\uc0c1 \uc2ac\ub86f cVirtualSlotObject_UserJaasSubject\ub97c \uc791\uc131\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."
	},
	/* CVM_1 */{
	    "CVM_1",
	    "EJPSK0501E: {0}"
	},
	/* EJPSK0026E */{
	    "VA_TYPE_COULD_NOT_LOADED_DIRECTIVE_PROPERTY_REQUIRED_3",
	    "EJPSK0026E: \"{0}\" \uc9c0\uc2dc\ubb38\uc774 {1} \ub4f1\ub85d \uc815\ubcf4 \ud30c\uc77c\uc5d0 \ud544\uc694\ud569\ub2c8\ub2e4. \uc2dc\uc2a4\ud15c\uc774 \uae08\uace0 \uc5b4\ub311\ud130 \uc720\ud615 {2}\uc744(\ub97c) \ub85c\ub4dc\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."
	},
	/* EJPSK0034E */{
	    "FAILED_TO_MODIFY_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0",
	    "EJPSK0034E: \uc2dc\uc2a4\ud15c\uc774 \uc2e0\uc784\uc744 \uc218\uc815\ud558\uc9c0 \ubabb\ud588\uc2b5\ub2c8\ub2e4. \uc0ac\uc6a9\uc790 \ub610\ub294 \ud3ec\ud2c0\ub81b \uc778\uc2a4\ud134\uc2a4\uac00 \uae08\uace0 \uc2ac\ub86f\uc744 \uc561\uc138\uc2a4\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."
	},
	/* EJPSK0001E */{
	    "ERROR_DURING_LOGIN_0",
	    "EJPSK0001E: \ub85c\uadf8\uc778 \uc911\uc5d0 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4."
	},
	/* EJPSK0005E */{
	    "ERROR_ADDING_CREDENTIAL_TO_PD_0",
	    "EJPSK0005E: \uc2e0\uc784\uc744 PD\uc5d0 \ucd94\uac00\ud558\ub294 \uc911 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4."
	},
	/* EJPSK0016I */{
	    "NO_MANAGING_RESOURCES_FLAG_FOR_ADAPTER_TYPE_1",
	    "EJPSK0016I: {0} \uc5b4\ub311\ud130 \uc720\ud615\uc5d0 \ub300\ud574 \uad00\ub9ac \uc790\uc6d0 \ud50c\ub798\uadf8\uac00 \uc124\uc815\ub418\uc9c0 \uc54a\uc558\uc2b5\ub2c8\ub2e4. \uc2dc\uc2a4\ud15c \uae30\ubcf8\uac12\uc740 \uac70\uc9d3(False)\uc785\ub2c8\ub2e4."
	},
	/* EJPSK0031E */{
	    "FAILED_TO_ADD_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0",
	    "EJPSK0031E: \uc2dc\uc2a4\ud15c\uc774 \uc2e0\uc784\uc744 \ucd94\uac00\ud558\uc9c0 \ubabb\ud588\uc2b5\ub2c8\ub2e4. \uc0ac\uc6a9\uc790 \ub610\ub294 \ud3ec\ud2c0\ub81b \uc778\uc2a4\ud134\uc2a4\uac00 \uae08\uace0 \uc2ac\ub86f\uc744 \uc561\uc138\uc2a4\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."
	},
	/* EJPSK0044E */{
	    "COMMAND_EXECUTE_ERROR_0",
	    "EJPSK0044E: \uba85\ub839 \uc2e4\ud589 \uc911 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4."
	},
	/* EJPSK0042E */{
	    "MISSING_PARAMETER_EXCEPTION_1",
	    "EJPSK0042E: \uba85\ub839\uc744 \uc2e4\ud589\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \ub9e4\uac1c\ubcc0\uc218 \ub204\ub77d: {0}."
	},
	/* EJPSK0009E */{
	    "INITIALIZATION_NOT_SUCCESSFUL_1",
	    "EJPSK0009E: {0} \ucd08\uae30\ud654\uc5d0 \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4."
	},
	/* EJPSK0004E */{
	    "EXCEPTION_DURING_EXECUTE_OF_COMMAND_0",
	    "EJPSK0004E: credentialvault.getDefaultSegmentId \uba85\ub839\uc744 \uc2e4\ud589\ud558\ub294 \uc911 \uc608\uc678\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4."
	},
	/* EJPSK0018E */{
	    "VA_TYPE_COULD_NOT_LOADED_INSURE_CLASSPATH_2",
	    "EJPSK0018E: \uc2dc\uc2a4\ud15c\uc774 {0} {1}\uc5d0 \ub300\ud574 \uc9c0\uc815\ub41c \ud074\ub798\uc2a4\ub97c \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \uc2dc\uc2a4\ud15c\uc774 \uae08\uace0 \uc5b4\ub311\ud130 \uc720\ud615 {0}\uc744(\ub97c) \ub85c\ub4dc\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \ud074\ub798\uc2a4 \ud30c\uc77c\uc774 \ud3ec\ud138 \uc11c\ubc84 \ud074\ub798\uc2a4 \uacbd\ub85c\uc5d0 \uc788\uc74c\uc744 \ud655\uc778\ud558\uc2ed\uc2dc\uc624."
	},
	/* EJPSK0037E */{
	    "FAILED_TO_INSTANTIATE_CREDENTIAL_TYPE_1",
	    "EJPSK0037E: \uc2dc\uc2a4\ud15c\uc774 \uc2e0\uc784 \uc720\ud615 \"{0}\"\uc758 \uc778\uc2a4\ud134\uc2a4\ub97c \uc791\uc131\ud558\uc9c0 \ubabb\ud588\uc2b5\ub2c8\ub2e4."
	},
	/* EJPSK0002E */{
	    "ERROR_DURING_LOGOUT_0",
	    "EJPSK0002E: \ub85c\uadf8\uc544\uc6c3 \uc911\uc5d0 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4."
	},
	/* EJPSK0030E */{
	    "RESOURCE_NOT_EXIST_IN_SEGMENT_2",
	    "EJPSK0030E: \"{0}\" \uc790\uc6d0\uc774 \"{1}\" \uc138\uadf8\uba3c\ud2b8\uc5d0 \uc874\uc7ac\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.  \uc2dc\uc2a4\ud15c\uc774 \uae08\uace0 \uc2ac\ub86f\uc744 \uc561\uc138\uc2a4\ud558\ub824\uba74 \uba3c\uc800 \uc790\uc6d0\uc774 \uc874\uc7ac\ud574\uc57c \ud569\ub2c8\ub2e4."
	},
	/* EJPSK0023I */{
	    "VA_TYPE_SUCCESSFULLY_LOADED_2",
	    "EJPSK0023I: \uae08\uace0 \uc5b4\ub311\ud130 \uc720\ud615 {0} \ub85c\ub4dc \uc2e4\ud328: {1}"
	},
	/* EJPSK0032E */{
	    "FAILED_TO_RETRIEVE_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0",
	    "EJPSK0032E: \uc2dc\uc2a4\ud15c\uc774 \uc2e0\uc784\uc744 \uac80\uc0c9\ud558\uc9c0 \ubabb\ud588\uc2b5\ub2c8\ub2e4. \uc0ac\uc6a9\uc790 \ub610\ub294 \ud3ec\ud2c0\ub81b \uc778\uc2a4\ud134\uc2a4\uac00 \uae08\uace0 \uc2ac\ub86f\uc744 \uc561\uc138\uc2a4\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."
	},
	/* EJPSK0045E */{
	    "SLOT_CREATION_FAILED_0",
	    "EJPSK0045E: \uc2ac\ub86f\uc744 \uc791\uc131\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4: Vault.createVaultSlot(slot) \uc2e4\ud328."
	},
	/* EJPSK0025E */{
	    "VA_IMPLEMENTATION_TYPES_NOT_FOUND_0",
	    "EJPSK0025E: \uc2dc\uc2a4\ud15c\uc774 \uae08\uace0 \uc5b4\ub311\ud130 \uad6c\ud604 \uc720\ud615\uc744 \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \ud558\ub098 \uc774\uc0c1\uc758 \uae08\uace0 \uad6c\ud604\uc744 \uc785\ub825\ud558\uc2ed\uc2dc\uc624."
	},
	/* EJPSK0035W */{
	    "VAULT_SLOT_DELETED_BUT_SEGMENT_NOT_EXIST_2",
	    "EJPSK0035W: \uc2dc\uc2a4\ud15c\uc774 \uae08\uace0 \uc2ac\ub86f \"{0}\"\uc744(\ub97c) \uc0ad\uc81c\ud588\uc2b5\ub2c8\ub2e4. \"{1}\" \uc138\uadf8\uba3c\ud2b8\uac00 \uc874\uc7ac\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4."
	},
	/* EJPSK0029E */{
	    "SEGMENT_NOT_EXIST_VAULT_SLOT_CANNOT_CREATED_1",
	    "EJPSK0029E: \"{0}\" \uc138\uadf8\uba3c\ud2b8\uac00 \uc874\uc7ac\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4. \uc2dc\uc2a4\ud15c\uc774 \uae08\uace0 \uc2ac\ub86f\uc744 \uc791\uc131\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."
	},
	/* EJPSK0008E */{
	    "USERNAME_OR_PASSWORD_NULL_0",
	    "EJPSK0008E: \uc561\uc138\uc2a4 \uad00\ub9ac\uc790\uc758 \uc0ac\uc6a9\uc790 \uc774\ub984 \ub610\ub294 \uc554\ud638\uac00 \ube44\uc5b4 \uc788\uc2b5\ub2c8\ub2e4."
	},
	/* EJPSK0020E */{
	    "VA_TYPE_COULD_NOT_LOADED_INSURE_CLASS_NOT_ABSTRACT_2",
	    "EJPSK0020E: \uae08\uace0 \uc5b4\ub311\ud130 \uad00\ub9ac\uc790\uac00 \uae08\uace0 \uc5b4\ub311\ud130 \uc720\ud615 {0} {1}\uc758 \uc778\uc2a4\ud134\uc2a4\ub97c \uc791\uc131\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \uc2dc\uc2a4\ud15c\uc774 \uae08\uace0 \uc5b4\ub311\ud130 \uc720\ud615 {0}\uc744(\ub97c) \ub85c\ub4dc\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.  \ud074\ub798\uc2a4\uac00 \ucd94\uc0c1\uc774 \uc544\ub2d8\uc744 \ud655\uc778\ud558\uc2ed\uc2dc\uc624."
	},
	/* EJPSK0006E */{
	    "ERROR_CREATING_ACCESSMANAGER_VAULT_RESOURCE_0",
	    "EJPSK0006E: AccessManager \uae08\uace0 \uc790\uc6d0\uc744 \uc791\uc131\ud558\ub294 \uc911 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4."
	},
	/* EJPSK0047E */{
	    "SLOT_MODIFICATION_FAILED_0",
	    "EJPSK0047E: \uad6c\uc131\uc744 \uc124\uc815\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4: Vault.modifyVaultSlot\uc774 \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4.."
	},
	/* EJPSK0011E */{
	    "EXCEPTION_REFRESHING_PDCONTEXT_1",
	    "EJPSK0011E: PDContext\ub97c \uc0c8\ub85c \uace0\uce60 \ub54c \uc608\uc678 \ubc1c\uc0dd: {0}"
	},
	/* EJPSK0038E */{
	    "VA_NOT_LOADED_NO_POROPERTY_KEY_2",
	    "EJPSK0038E: \uae08\uace0 \uc5b4\ub311\ud130 \uc720\ud615 \"{0}\"\uc744(\ub97c) \ub85c\ub4dc\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.  \"{1}\" \ud0a4\uac00 \ube44\uc5b4 \uc788\uac70\ub098 \ucc3e\uc9c0 \ubabb\ud588\uc2b5\ub2c8\ub2e4."
	},
	/* EJPSK0043E */{
	    "SEGMENT_ALREADY_EXISTS_1",
	    "EJPSK0043E: \uc774 \uc774\ub984\uc774 \"{0}\"\uc778 \uc138\uadf8\uba3c\ud2b8\uac00 \uc774\ubbf8 \uc788\uc2b5\ub2c8\ub2e4."
	},
	/* EJPSK0040E */{
	    "CM_CREDENTIAL_CLASS_NOT_INSTANTIATED_0",
	    "EJPSK0040E: \uc2e0\uc784 \ud074\ub798\uc2a4\ub97c \uc778\uc2a4\ud134\uc2a4 \uc791\uc131\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."
	},
	/* EJPSK0012I */{
	    "CONFIGFILE_NOT_FOUND_1",
	    "EJPSK0012I: \uad6c\uc131 \ud30c\uc77c {0}\uc744(\ub97c) \ucc3e\uc9c0 \ubabb\ud588\uc2b5\ub2c8\ub2e4. \uc2dc\uc2a4\ud15c \uae30\ubcf8\uac12\uc740 DefaultEncryptionExit\uc785\ub2c8\ub2e4."
	},
	/* EJPSK0010E */{
	    "POLICY_DIRECTOR_SHUTDOWN_NOT_SUCCESSFUL_0",
	    "EJPSK0010E: Policy Director\uac00 \uc885\ub8cc\ub418\uc9c0 \uc54a\uc558\uc2b5\ub2c8\ub2e4."
	},
	/* EJPSK0007E */{
	    "ERROR_IN_PDURL_1",
	    "EJPSK0007E: pdurl\uc5d0\uc11c \uc624\ub958 \ubc1c\uc0dd: {0}"
	},
	/* EJPSK0013I */{
	    "GOING_TO_USE_CLASS_FOR_ENCRYPTION_EXIT_1",
	    "EJPSK0013I: \uc2dc\uc2a4\ud15c\uc774 \uc554\ud638\ud654 \uc885\ub8cc\uc5d0 {0} \ud074\ub798\uc2a4\ub97c \uc0ac\uc6a9\ud569\ub2c8\ub2e4."
	},
	/* EJPSK0027E */{
	    "VA_TYPE_AND_SEGMENT_COULD_NOT_LOADED_2",
	    "EJPSK0027E: \uc2dc\uc2a4\ud15c\uc774 {0} \uc138\uadf8\uba3c\ud2b8\ub97c \ub85c\ub4dc\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \uc5b4\ub311\ud130 \uc720\ud615 {1}\uc774(\uac00) \uc874\uc7ac\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4."
	},
	/* EJPSK0046E */{
	    "SEGMENTS_ARE_IMMUTABLE_0",
	    "EJPSK0046E: \uad6c\ud604\ub418\uc9c0 \uc54a\uc558\uc2b5\ub2c8\ub2e4. \uc138\uadf8\uba3c\ud2b8\uac00 \ubcc0\uacbd\ub418\uc9c0 \uc54a\uc558\uc2b5\ub2c8\ub2e4."
	},
	/* EJPSK0028E */{
	    "SYSTEMCRED_DN_PROPERTY_VALUE_INVALID_1",
	    "EJPSK0028E: \uc62c\ubc14\ub974\uc9c0 \uc54a\uc740 {0} \ub4f1\ub85d \uc815\ubcf4 \uac12\uc785\ub2c8\ub2e4. {0} \uac12\uc774 \uae08\uace0 \uc11c\ube44\uc2a4 \ub4f1\ub85d \uc815\ubcf4 \ud30c\uc77c\uc5d0\uc11c \uc62c\ubc14\ub978 \uc0ac\uc6a9\uc790\uc784\uc744 \ud655\uc778\ud558\uc2ed\uc2dc\uc624."
	},
	/* EJPSK0036E */{
	    "FAILED_TO_RETRIEVE_VAULT_SLOT_0",
	    "EJPSK0036E: \uc2dc\uc2a4\ud15c\uc774 \uc2e0\uc784 \uc2ac\ub86f \uad6c\uc131\uc744 \uac80\uc0c9\ud558\uc9c0 \ubabb\ud588\uc2b5\ub2c8\ub2e4."
	},
	/* EJPSK0022E */{
	    "INIT_VA_TYPE_COULD_NOT_LOADED_1",
	    "EJPSK0022E: \uae08\uace0 \uc5b4\ub311\ud130 \uc720\ud615 {0}\uc758 \ucd08\uae30\ud654\ub97c \uc2dc\ub3c4\ud560 \ub54c \uc608\uc678\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4. \uc2dc\uc2a4\ud15c\uc774 \uae08\uace0 \uc5b4\ub311\ud130\ub97c \ub85c\ub4dc\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."
	},
	/* EJPSK0014E */{
	    "COULD_NOT_LOAD_ENCRYPTION_EXIT_0",
	    "EJPSK0014E: \uc2dc\uc2a4\ud15c\uc774 \uc554\ud638\ud654 \uc885\ub8cc\ub97c \ub85c\ub4dc\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."
	},
	/* EJPSK0019E */{
	    "VA_TYPE_COULD_NOT_LOADED_INSURE_CLASS_PUBLIC_2",
	    "EJPSK0019E: \uae08\uace0 \uc5b4\ub311\ud130 \uad00\ub9ac\uc790\uac00 {0} {1}\uc5d0 \uc9c0\uc815\ub41c \ud074\ub798\uc2a4\uc5d0 \ub300\ud574 \uc81c\ub85c \uc778\uc218 \uad6c\uc131\uc790\uc5d0 \uc561\uc138\uc2a4\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \uc2dc\uc2a4\ud15c\uc774 \uae08\uace0 \uc5b4\ub311\ud130 \uc720\ud615 {0}\uc744(\ub97c) \ub85c\ub4dc\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.  \ud074\ub798\uc2a4\uac00 \uacf5\uc6a9\uc784\uc744 \ud655\uc778\ud558\uc2ed\uc2dc\uc624."
	},
	/* EJPSK0015I */{
	    "NO_READ_ONLY_FLAG_FOR_ADAPTER_TYPE_1",
	    "EJPSK0015I: {0} \uc5b4\ub311\ud130 \uc720\ud615\uc5d0 \ub300\ud574 \uc77d\uae30 \uc804\uc6a9 \ud50c\ub798\uadf8\uac00 \uc124\uc815\ub418\uc9c0 \uc54a\uc558\uc2b5\ub2c8\ub2e4. \uc2dc\uc2a4\ud15c \uae30\ubcf8\uac12\uc740 \ucc38(True)\uc785\ub2c8\ub2e4."
	},
	/* EJPSK0021E */{
	    "VA_TYPE_COULD_NOT_LOADED_INSURE_IS_CLASS_PUBLIC_2",
	    "EJPSK0021E: \uae08\uace0 \uc5b4\ub311\ud130 \uad00\ub9ac\uc790\uac00 \"{0}\" \"{1}\"\uc5d0 \uc9c0\uc815\ub41c \ud074\ub798\uc2a4\uc5d0 \ub300\ud574 \uc81c\ub85c \uc778\uc218 \uad6c\uc131\uc790\uc5d0 \uc561\uc138\uc2a4\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \uc2dc\uc2a4\ud15c\uc774 \uae08\uace0 \uc5b4\ub311\ud130 \uc720\ud615 \" {0}\"\uc744(\ub97c) \ub85c\ub4dc\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \ud074\ub798\uc2a4\uac00 \uacf5\uc6a9\uc784\uc744 \ud655\uc778\ud558\uc2ed\uc2dc\uc624."
	}

    };

}
