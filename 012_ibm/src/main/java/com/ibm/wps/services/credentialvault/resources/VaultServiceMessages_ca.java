/*
 * Supplies a fixed table of credential-vault error message templates to Java's resource bundle
 * machinery, so callers can look up text by a constant key such as "INVALID_VAULT_SLOT_1". The
 * table is a static array of key/value pairs that getContents hands to ListResourceBundle, which
 * builds its lookup map from it. Each value is a pattern that starts with a code of the form
 * EJPSJ00nnE and may contain numbered placeholders such as {0}, which a caller fills in when
 * formatting. No state changes after class loading, so every lookup reads the same shared table.
 */
package com.ibm.wps.services.credentialvault.resources;

import java.util.ListResourceBundle;

/**
 * Selected by ResourceBundle.getBundle when the requested locale resolves to the "_ca" suffix of
 * this base name. Keys missing here are looked up in the parent bundle chain.
 */
public class VaultServiceMessages_ca extends ListResourceBundle {
    /**
     * ListResourceBundle calls this when it builds its lookup map, and turns each inner
     * two-element array into one key/value entry. The static array itself is returned, not a copy,
     * so callers must not change its elements. A null key or value in the table would make that
     * map building throw a NullPointerException.
     */
    public Object[][] getContents() { return resources; }
    /**
     * Each row is {key, pattern}. The trailing digit of every key here matches the number of
     * distinct placeholders in its pattern. For example, ACCESS_NOT_ALLOWED_ERROR_WRONG_USER_2
     * uses {0} and {1}, and INVALID_SYSTEMCRED_DN_1 uses {0} twice but still needs only one
     * argument. So a caller formatting "SECRET_NOT_SET_INCOMPATIBLE_SLOT_2" with arguments "X" and
     * "7" gets "...type ([X])... is \"[7]\"". When a pattern goes through java.text.MessageFormat,
     * the doubled apostrophe in slot''s prints as a single apostrophe. Keys must stay unique,
     * because a later duplicate row would replace the earlier one in the lookup map. Row order
     * does not affect lookup.
     */
    private static final Object[][] resources = {
       {"ACCESS_NOT_ALLOWED_ERROR_NO_USER_1"         ,"EJPSJ0001E: Unauthorized access to Credential Slot \"[{0}]\". No user has been specified.~base9728"},
       {"ACCESS_NOT_ALLOWED_ERROR_WRONG_USER_2"      ,"EJPSJ0002E: Unauthorized access to Credential Slot \"[{0}]\". The user \"[{1}]\" does not own this slot.~base9731"},
       {"ACCESS_NOT_ALLOWED_ERROR_WRONG_USER_OR_PORTLET_3","EJPSJ0044E: Unauthorized access to Credential Slot \"[{0}]\". The user \"[{1}]\" with portlet \"[{2}]\" has no access to this slot.~base9839"}, 
       {"ACTIVE_CRED_CANNOT_BE_RETRIEVED_AS_PASSIV_CRED_0","EJPSJ0038E: Attempt to retrieve a passive credential from a credential slot that is flagged as active.~base9821"}, 
       {"CREDENTIAL_COULD_NOT_BE_RETRIEVED_0"        ,"EJPSJ0039E: Credential Secret could not be retrieved.~base9824"},
       {"CREDENTIAL_NOT_ADDED_NON_EXISTENT_SEGMENT_2","EJPSJ0026E: Segment ([{0}]) does not exist, credential could not be added for VaultSlot ([{1}]).~base9794"},
       {"CREDENTIAL_NOT_ADDED_RESOURCE_NOT_EXISTS_0","EJPSJ0015E: System could not add credential. Resource does not exist.~base9767"},
       {"CREDENTIAL_NOT_ADDED_VAULT_TYPE_IS_READ_ONLY_1","EJPSJ0027E: The credential could not be added, the vault type ([{0}]) is read only.~base9797"}, 
       {"CREDENTIAL_NOT_DELETED_NON_EXISTENT_SEGMENT_2","EJPSJ0030E: Segment ([{0}]) does not exist, credential could not be deleted for VaultSlot ([{1}]).~base9803"},
       {"CREDENTIAL_NOT_DELETED_VAULT_TYPE_IS_READ_ONLY_1","EJPSJ0032E: The credential could not be deleted, the vault type ([{0}]) is read only.~base9806"},
       {"CREDENTIAL_NOT_FOUND_1"                     ,"EJPSJ0016E: System cannot find credential(resource: [{0}]).~base9770"},
      {"CREDENTIAL_NOT_MODIFIED_VAULT_TYPE_IS_READ_ONLY_1","EJPSJ0034E: The credential could not be modified, the vault type([{0}]) is read only.~base9809"},
      {"CREDENTIAL_NOT_RETRIEVED_NON_EXISTENT_SEGMENT_2","EJPSJ0028E: Segment([{0}]) does not exist, credential could not be retrieved for VaultSlot ([{1}]).~base9800"},
       {"CREDENTIAL_OBJECT_COULD_NOT_BE_INITIALIZED_0","EJPSJ0040E: Could not initialize the credential object.~base9827"},
      {"CREDENTIAL_TYPE_NOT_RETRIEVED_INCOMPATIBLE_SLOT_1","EJPSJ0037E: Attempt to retrieve a credential Type that is incompatible to the credential slot. The id of the stored secret type is \"[{0}]\".~base9818"},
       {"INVALID_RESOURCE_NAME_1"                    ,"EJPSJ0022E: The Resource Name may not contain the ([{0}]) character.~base9785"},
       {"INVALID_SYSTEMCRED_DN_1","EJPSJ0042E: The \"[{0}]\" property is invalid.  Please make sure the value of \"[{0}]\" is a valid user in the Vault Service Properties File.~base9833"}, 
       {"INVALID_VAULT_SLOT_1"                       ,"EJPSJ0021E: Vault Slot ([{0}]) is not valid, it is user managed and does not have a user associated with it.~base9782"},
       {"INVALID_VAULT_SLOT_KEY_NAME_1"              ,"EJPSJ0023E: The Vault Slot Key may not contain the ([{0}]) character.~base9788"},
       {"NO_CREDENTIAL_FOUND_AND_NO_EXCEPTION_0"     ,"EJPSJ0004E: System cannot find credential. No DBMS exception occurred.~base9737"},
       {"NO_RESOURCE_FOUND_AND_NO_EXCEPTION_0"       ,"EJPSJ0010E: System cannot find resource. No DBMS exception occurred.~base9752"},
       {"PORTLET_PRIV_CRED_NOT_RETRIEVED_MISSING_PIID_0","EJPSJ0036E: Attempt to retrieve a portlet private credential without specifying a portlet instance id.~base9815"}, 
       {"RESOURCE_ALREADY_EXISTS_1"                  ,"EJPSJ0013E: The resource ([{0}]) already exists.~base9761"},
       {"RESOURCE_NOT_EXISTS_1"                      ,"EJPSJ0014E: The resource ([{0}]) does not exist.~base9764"},
       {"SECRET_NOT_SET_INCOMPATIBLE_SLOT_2","EJPSJ0043E: Attempt to set a secret of a type ([{0}]) that is incompatible to the credential slot. The id of the slot''s secret type is \"[{1}]\".~base9836"}, 
       {"SECRET_TYPE_IS_NOT_SUPPORTED_1"             ,"EJPSJ0041E: Secret Type \"[{0}]\" is not supported.~base9830"},
       {"SEGMENT_DOES_NOT_EXIST_1"                   ,"EJPSJ0020E: The specified segment with ID ([{0}]) does not exist.~base9779"},
       {"SLOT_NOT_ADDED_NON_EXISTENT_RESOURCE_1"     ,"EJPSJ0025E: The resource ([{0}]) does not exist in the vault.  The Vault Slot could not be created.~base9791"},
       {"SQL_EXCEPTION_CAUGHT_WHEN_ADDING_CREDENTIAL_0","EJPSJ0017E: SQL Exception occurred when trying to add a credential.~base9773"},
    {"SQL_EXCEPTION_CAUGHT_WHEN_CHECKING_FOR_RESOURCE_0","EJPSJ0011E: SQL Exception occurred when checking for a resource.~base9755"},
    {"SQL_EXCEPTION_CAUGHT_WHEN_CREATING_RESOURCE_0","EJPSJ0007E: SQL Exception occurred when trying to create a resource.~base9746"},
    {"SQL_EXCEPTION_CAUGHT_WHEN_DELETING_CREDENTIAL_0","EJPSJ0005E: SQL Exception occurred when trying to delete a credential.~base9740"},
    {"SQL_EXCEPTION_CAUGHT_WHEN_DELETING_RESOURCE_0","EJPSJ0009E: SQL Exception occurred when trying to delete a resource.~base9749"},
    {"SQL_EXCEPTION_CAUGHT_WHEN_MODIFYING_CREDENTIAL_0","EJPSJ0003E: SQL Exception occurred when trying to modify a credential.~base9734"},
    {"SQL_EXCEPTION_CAUGHT_WHEN_RETRIEVING_CREDENTIAL_0","EJPSJ0006E: SQL Exception occurred when  trying to retrieve a credential.~base9743"},
    {"SQL_EXCEPTION_CAUGHT_WHEN_RETRIEVING_RESOURCE_LIST_0","EJPSJ0012E: SQL Exception occurred when retrieving the resource list.~base9758"},
    {"USER_CREDENTIAL_NOT_RETRIEVED_MISSING_USERID_0","EJPSJ0035E: Attempt to retrieve a user credential without specifying a userid.~base9812"},
    {"VAULT_ADAPTER_DOES_NOT_EXIST_1","EJPSJ0019E: Vault Adapter of type ([{0}]) does not exist.~base9776"},
    };
}
