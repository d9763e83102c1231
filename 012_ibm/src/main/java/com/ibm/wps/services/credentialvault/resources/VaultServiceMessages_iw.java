/*
 * Supplies the Hebrew ("iw") texts for the credential vault service's error messages as a
 * ListResourceBundle. ResourceBundle.getBundle picks this class for the base name
 * VaultServiceMessages in this package when the requested locale's language is iw. It then calls
 * getContents once to fill its lookup table, and getString answers by key from that table. Any key
 * absent here is looked up in the parent bundle of the usual locale chain. Each message starts
 * with its EJPSJ code and ends with a left-to-right mark.
 */
package com.ibm.wps.services.credentialvault.resources;

import java.util.ListResourceBundle;

/**
 * Holds no state beyond the static table; lookup, caching and parent fallback all come from the
 * inherited ResourceBundle machinery, so getContents is the only member needed.
 */
public class VaultServiceMessages_iw extends ListResourceBundle {

    private static final Object[][] resources = {
        // Label, Message
{"ACCESS_NOT_ALLOWED_ERROR_0","EJPSJ0001E: Unauthorized access."+'\u200e'},
{"ACTIVE_CRED_CANNOT_BE_RETRIEVED_AS_PASSIV_CRED_0","EJPSJ0038E: Attempt to retrieve a passive credential from a credential slot that is flagged as 'active'."+'\u200e'},
{"CREDENTIAL_COULD_NOT_BE_RETRIEVED_0","EJPSJ0039E: Credential Secret could not be retrieved."+'\u200e'},
{"CREDENTIAL_NOT_ADDED_NON_EXISTENT_SEGMENT_2","EJPSJ0026E: Segment ({0}) does not exist, credential could not be added for VaultSlot ({1})."+'\u200e'},
{"CREDENTIAL_NOT_ADDED_RESOURCE_NOT_EXISTS_0","EJPSJ0015E: System could not add credential. Resource does not exist."+'\u200e'},
{"CREDENTIAL_NOT_ADDED_VAULT_TYPE_IS_READ_ONLY_1","EJPSJ0027E: The credential could not be added, the vault type ({0}) is read only."+'\u200e'},
{"CREDENTIAL_NOT_DELETED_NON_EXISTENT_SEGMENT_2","EJPSJ0030E: Segment ({0}) does not exist, credential could not be deleted for VaultSlot ({1})."+'\u200e'},
{"CREDENTIAL_NOT_DELETED_VAULT_TYPE_IS_READ_ONLY_1","EJPSJ0032E: The credential could not be deleted, the vault type ({0}) is read only."+'\u200e'},
{"CREDENTIAL_NOT_FOUND_1","EJPSJ0016E: System cannot find credential(resource: {0})."+'\u200e'},
{"CREDENTIAL_NOT_MODIFIED_VAULT_TYPE_IS_READ_ONLY_1","EJPSJ0034E: The credential could not be modified, the vault type({0}) is read only."+'\u200e'},
{"CREDENTIAL_NOT_RETRIEVED_NON_EXISTENT_SEGMENT_2","EJPSJ0028E: Segment({0}) does not exist, credential could not be retrieved for VaultSlot ({1})."+'\u200e'},
{"CREDENTIAL_OBJECT_COULD_NOT_BE_INITIALIZED_0","EJPSJ0040E: Couldn't initialize the credential object."+'\u200e'},
{"CREDENTIAL_TYPE_NOT_RETRIEVED_INCOMPATIBLE_SLOT_1","EJPSJ0037E: Attempt to retrieve a credential Type that is incompatible to the credential slot ({0})."+'\u200e'},
{"INVALID_RESOURCE_NAME_1","EJPSJ0022E: The Resource Name may not contain the ({0}) character."+'\u200e'},
{"INVALID_SYSTEMCRED_DN_1","EJPSJ0042E: The \"{0}\" property is invalid.  Please make sure the value of \"{0}\" is a valid user in the Vault Service Properties File."+'\u200e'},
{"INVALID_VAULT_SLOT_1","EJPSJ0021E: Vault Slot ({0}) is not valid, it is user managed and does not have a user associated with it."+'\u200e'},
{"INVALID_VAULT_SLOT_KEY_NAME_1","EJPSJ0023E: The Vault Slot Key may not contain the ({0}) character."+'\u200e'},
{"NO_CREDENTIAL_ADDED_AND_NO_EXCEPTION_0","EJPSJ0002E: System did not add credential. No DBMS exception occurred."+'\u200e'},
{"NO_CREDENTIAL_FOUND_AND_NO_EXCEPTION_0","EJPSJ0004E: System cannot find credential. No DBMS exception occurred."+'\u200e'},
{"NO_RESOURCE_ADDED_AND_NO_EXCEPTION_0","EJPSJ0008E: System did not add resource. No DBMS exception occurred."+'\u200e'},
{"NO_RESOURCE_FOUND_AND_NO_EXCEPTION_0","EJPSJ0010E: System cannot find resource. No DBMS exception occurred."+'\u200e'},
{"PORTLET_PRIV_CRED_NOT_RETRIEVED_MISSING_PIID_0","EJPSJ0036E: Attempt to retrieve a portlet private credential without specifying a portlet instance id."+'\u200e'},
{"RESOURCE_ALREADY_EXISTS_1","EJPSJ0013E: The resource ({0}) already exists."+'\u200e'},
{"RESOURCE_NOT_EXISTS_1","EJPSJ0014E: The resource ({0}) does not exist."+'\u200e'},
{"SECRET_TYPE_IS_NOT_SUPPORTED_1","EJPSJ0041E: Secret Type \"{0}\" is not supported."+'\u200e'},
{"SEGMENT_DOES_NOT_EXIST_1","EJPSJ0020E: The specified segment with ID ({0}) does not exist."+'\u200e'},
{"SLOT_ALREADY_EXISTS_1","EJPSJ0018E: The slot ({0}) already exists."+'\u200e'},
{"SLOT_NOT_ADDED_NON_EXISTENT_RESOURCE_1","EJPSJ0025E: The resource ({0}) does not exist in the vault.  The Vault Slot could not be created."+'\u200e'},
{"SQL_EXCEPTION_CAUGHT_WHEN_ADDING_CREDENTIAL_0","EJPSJ0017E: SQL Exception occurred when trying to add a credential."+'\u200e'},
{"SQL_EXCEPTION_CAUGHT_WHEN_CHECKING_FOR_RESOURCE_0","EJPSJ0011E: SQL Exception occurred when checking for a resource."+'\u200e'},
{"SQL_EXCEPTION_CAUGHT_WHEN_CREATING_RESOURCE_0","EJPSJ0007E: SQL Exception occurred when trying to create a resource."+'\u200e'},
{"SQL_EXCEPTION_CAUGHT_WHEN_DELETING_CREDENTIAL_0","EJPSJ0005E: SQL Exception occurred when trying to delete a credential."+'\u200e'},
{"SQL_EXCEPTION_CAUGHT_WHEN_DELETING_RESOURCE_0","EJPSJ0009E: SQL Exception occurred when trying to delete a resource."+'\u200e'},
{"SQL_EXCEPTION_CAUGHT_WHEN_MODIFYING_CREDENTIAL_0","EJPSJ0003E: SQL Exception occurred when trying to modify a credential."+'\u200e'},
{"SQL_EXCEPTION_CAUGHT_WHEN_RETRIEVING_CREDENTIAL_0","EJPSJ0006E: SQL Exception occurred when  trying to retrieve a credential."+'\u200e'},
{"SQL_EXCEPTION_CAUGHT_WHEN_RETRIEVING_RESOURCE_LIST_0","EJPSJ0012E: SQL Exception occurred when retrieving the resource list."+'\u200e'},
{"USER_CREDENTIAL_NOT_RETRIEVED_MISSING_USERID_0","EJPSJ0035E: Attempt to retrieve a user credential without specifying a userid."+'\u200e'},
{"VAULT_ADAPTER_DOES_NOT_EXIST_1","EJPSJ0019E: Vault Adapter of type ({0}) does not exist."+'\u200e'},

    };


    /**
     * Returns the same static array on every call, not a copy. ListResourceBundle reads it when
     * the bundle is first queried and keeps its own key table from then on.
     */
    public Object[][] getContents() {
        // A key added here must be spelled exactly as callers pass it, since lookup is by exact
        // string match.
        return resources;
    }
}
