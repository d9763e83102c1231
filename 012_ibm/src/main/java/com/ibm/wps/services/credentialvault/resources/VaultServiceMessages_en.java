/*
 * Supplies the English texts for the vault service's error messages as a Java resource bundle. A
 * ResourceBundle lookup for a key such as RESOURCE_NOT_EXISTS_1 reaches this class through its _en
 * suffix. The ListResourceBundle base class then reads getContents to build its key table. The
 * caller receives a text that starts with a fixed message code and may hold {0} and {1}
 * placeholders for it to fill in. The class holds no state besides the constant table, so no call
 * order is needed.
 */
package com.ibm.wps.services.credentialvault.resources;

import java.util.ListResourceBundle;

/**
 * English locale variant of a bundle family, chosen by ResourceBundle.getBundle through the _en
 * suffix when the requested language is English. Each row pairs a String key with a String text.
 * The number at the end of a key matches how many distinct placeholders its text holds.
 * CREDENTIAL_NOT_ADDED_NON_EXISTENT_SEGMENT_2 carries {0} for the segment and {1} for the vault
 * slot. INVALID_SYSTEMCRED_DN_1 uses {0} twice but still needs only one argument. Keys match those
 * in the German bundle one for one, so a key used under either locale resolves to the same message
 * code.
 */
public class VaultServiceMessages_en extends ListResourceBundle {
    
    /**
     * @see java.util.ListResourceBundle#getContents()
     */
    public Object[][] getContents() {
        // Returns the shared static table itself, not a copy, so every instance of this bundle
        // hands out the same array. ListResourceBundle walks its rows, taking element 0 as the key
        // and element 1 as the value, when it builds its lookup table. Each key appears once here,
        // so each lookup has exactly one answer. The texts come back unformatted. For
        // SLOT_ALREADY_EXISTS_1, a caller that fills {0} with "slot1" in the style of
        // java.text.MessageFormat gets "EJPSJ0018E: The slot (slot1) already exists.", and a
        // caller that does not format sees the raw {0}.
        return resources;
    }

    /** This resource bundle defines the NLS strings for the Vault Service */
      static final private Object[][] resources = {
    
        
        /* VAULT INTERFACE MESSAGES */
        {"ACCESS_NOT_ALLOWED_ERROR_0",
                "EJPSJ0001E: Unauthorized access." },
        
        {"ACTIVE_CRED_CANNOT_BE_RETRIEVED_AS_PASSIV_CRED_0",
                    "EJPSJ0038E: Attempt to retrieve a passive credential from a credential slot that is flagged as 'active'." },
        
        {"CREDENTIAL_COULD_NOT_BE_RETRIEVED_0",
                    "EJPSJ0039E: Credential Secret could not be retrieved." },
        
        {"CREDENTIAL_NOT_ADDED_NON_EXISTENT_SEGMENT_2",
                    "EJPSJ0026E: Segment ({0}) does not exist, credential could not be added for VaultSlot ({1})." },
        
        {"CREDENTIAL_NOT_ADDED_RESOURCE_NOT_EXISTS_0", 
                "EJPSJ0015E: System could not add credential. Resource does not exist." },
        {"CREDENTIAL_NOT_ADDED_VAULT_TYPE_IS_READ_ONLY_1", 
                "EJPSJ0027E: The credential could not be added, the vault type ({0}) is read only." },
        
        
        {"CREDENTIAL_NOT_DELETED_NON_EXISTENT_SEGMENT_2",
                    "EJPSJ0030E: Segment ({0}) does not exist, credential could not be deleted for VaultSlot ({1})." },
        
        {"CREDENTIAL_NOT_DELETED_VAULT_TYPE_IS_READ_ONLY_1", 
                "EJPSJ0032E: The credential could not be deleted, the vault type ({0}) is read only." },
        
        
        {"CREDENTIAL_NOT_FOUND_1", 
                "EJPSJ0016E: System cannot find credential(resource: {0})." },
        
        
        {"CREDENTIAL_NOT_MODIFIED_VAULT_TYPE_IS_READ_ONLY_1", 
                    "EJPSJ0034E: The credential could not be modified, the vault type({0}) is read only." },
        
        
        {"CREDENTIAL_NOT_RETRIEVED_NON_EXISTENT_SEGMENT_2",
                    "EJPSJ0028E: Segment({0}) does not exist, credential could not be retrieved for VaultSlot ({1})." },
        
        {"CREDENTIAL_OBJECT_COULD_NOT_BE_INITIALIZED_0",
                    "EJPSJ0040E: Couldn't initialize the credential object." },
        
        {"CREDENTIAL_TYPE_NOT_RETRIEVED_INCOMPATIBLE_SLOT_1",
                "EJPSJ0037E: Attempt to retrieve a credential Type that is incompatible to the credential slot ({0})." },
        
        {"INVALID_RESOURCE_NAME_1",
                "EJPSJ0022E: The Resource Name may not contain the ({0}) character." },
        
        {"INVALID_SYSTEMCRED_DN_1",
                "EJPSJ0042E: The \"{0}\" property is invalid.  Please make sure the value of \"{0}\" is a valid user in the Vault Service Properties File." },
        
        {"INVALID_VAULT_SLOT_1",
                "EJPSJ0021E: Vault Slot ({0}) is not valid, it is user managed and does not have a user associated with it." },
        
        
        {"INVALID_VAULT_SLOT_KEY_NAME_1", 
                "EJPSJ0023E: The Vault Slot Key may not contain the ({0}) character." },
        {"NO_CREDENTIAL_ADDED_AND_NO_EXCEPTION_0",
                    "EJPSJ0002E: System did not add credential. No DBMS exception occurred." },
        {"NO_CREDENTIAL_FOUND_AND_NO_EXCEPTION_0",
                    "EJPSJ0004E: System cannot find credential. No DBMS exception occurred." },
        
        {"NO_RESOURCE_ADDED_AND_NO_EXCEPTION_0",
                    "EJPSJ0008E: System did not add resource. No DBMS exception occurred." },
 
        {"NO_RESOURCE_FOUND_AND_NO_EXCEPTION_0",
                    "EJPSJ0010E: System cannot find resource. No DBMS exception occurred." },
      
        {"PORTLET_PRIV_CRED_NOT_RETRIEVED_MISSING_PIID_0",
                    "EJPSJ0036E: Attempt to retrieve a portlet private credential without specifying a portlet instance id." },
        
        {"RESOURCE_ALREADY_EXISTS_1",
                    "EJPSJ0013E: The resource ({0}) already exists." },
        {"RESOURCE_NOT_EXISTS_1",  
                    "EJPSJ0014E: The resource ({0}) does not exist." },
        
        
        {"SECRET_TYPE_IS_NOT_SUPPORTED_1",
                    "EJPSJ0041E: Secret Type \"{0}\" is not supported." },
        
        {"SEGMENT_DOES_NOT_EXIST_1",
                    "EJPSJ0020E: The specified segment with ID ({0}) does not exist." },
        
        {"SLOT_ALREADY_EXISTS_1", 
                "EJPSJ0018E: The slot ({0}) already exists." },
        
        
        {"SLOT_NOT_ADDED_NON_EXISTENT_RESOURCE_1", 
                    "EJPSJ0025E: The resource ({0}) does not exist in the vault.  The Vault Slot could not be created." },
        
        {"SQL_EXCEPTION_CAUGHT_WHEN_ADDING_CREDENTIAL_0",  
                    "EJPSJ0017E: SQL Exception occurred when trying to add a credential." },
        
        {"SQL_EXCEPTION_CAUGHT_WHEN_CHECKING_FOR_RESOURCE_0",
                    "EJPSJ0011E: SQL Exception occurred when checking for a resource." },
        
        {"SQL_EXCEPTION_CAUGHT_WHEN_CREATING_RESOURCE_0",  
                    "EJPSJ0007E: SQL Exception occurred when trying to create a resource." },
        
        {"SQL_EXCEPTION_CAUGHT_WHEN_DELETING_CREDENTIAL_0",
                    "EJPSJ0005E: SQL Exception occurred when trying to delete a credential." },
        
        {"SQL_EXCEPTION_CAUGHT_WHEN_DELETING_RESOURCE_0",  
                    "EJPSJ0009E: SQL Exception occurred when trying to delete a resource." },
 
        {"SQL_EXCEPTION_CAUGHT_WHEN_MODIFYING_CREDENTIAL_0",
                    "EJPSJ0003E: SQL Exception occurred when trying to modify a credential." },
        
        {"SQL_EXCEPTION_CAUGHT_WHEN_RETRIEVING_CREDENTIAL_0",
                    "EJPSJ0006E: SQL Exception occurred when  trying to retrieve a credential." },
        
        {"SQL_EXCEPTION_CAUGHT_WHEN_RETRIEVING_RESOURCE_LIST_0",
                    "EJPSJ0012E: SQL Exception occurred when retrieving the resource list." },
        
        {"USER_CREDENTIAL_NOT_RETRIEVED_MISSING_USERID_0",
                    "EJPSJ0035E: Attempt to retrieve a user credential without specifying a userid." },
        
        {"VAULT_ADAPTER_DOES_NOT_EXIST_1", 
                "EJPSJ0019E: Vault Adapter of type ({0}) does not exist." },
    };
}
