package com.ibm.wps.services.credentialvault.resources;

import java.util.ListResourceBundle;

public class VaultServiceMessages_tr extends ListResourceBundle {

     /**
     * An array of strings that represent a key/value pair in the resource bundle.
     */
      private static final Object[][] contents = {
         {"RESOURCE_ALREADY_EXISTS_1", //$NON-NLS-1$  
          "[G''\uff25\uff2a\uff30\uff33\uff2a0013\uff25: \uff34\uff48\uff45 \uff52\uff45\uff53\uff4f\uff55\uff52\uff43\uff45 ({0}) \uff41\uff4c\uff52\uff45\uff41\uff44\uff59 \uff45\uff58\uff49\uff53\uff54\uff53.~~~~~~~~~~~~~~\u0130\u0131\uff5c]"}, 
         
		 /**
         * Resource was not found in the Credential Vault.
         * 
         */
         {"RESOURCE_NOT_EXISTS_1", //$NON-NLS-1$
          "[G''\uff25\uff2a\uff30\uff33\uff2a0014\uff25: \uff34\uff48\uff45 \uff52\uff45\uff53\uff4f\uff55\uff52\uff43\uff45 ({0}) \uff44\uff4f\uff45\uff53 \uff4e\uff4f\uff54 \uff45\uff58\uff49\uff53\uff54.~~~~~~~~~~~~~~\u0130\u0131\uff5c]"}, 
         
         /**
         * Access to a credential slot was denied because no user was specified.
         *        
         */
         {"ACCESS_NOT_ALLOWED_ERROR_NO_USER_1", //$NON-NLS-1$
          "[G''\uff25\uff2a\uff30\uff33\uff2a0001\uff25: \uff35\uff4e\uff41\uff55\uff54\uff48\uff4f\uff52\uff49\uff5a\uff45\uff44 \uff41\uff43\uff43\uff45\uff53\uff53 \uff54\uff4f \uff23\uff52\uff45\uff44\uff45\uff4e\uff54\uff49\uff41\uff4c \uff33\uff4c\uff4f\uff54 \"{0}\". \uff2e\uff4f \uff55\uff53\uff45\uff52 \uff48\uff41\uff53 \uff42\uff45\uff45\uff4e \uff53\uff50\uff45\uff43\uff49\uff46\uff49\uff45\uff44.~~~~~~~~~~~~~~~~~~\u0130\u0131\uff5c]"}, 
         
         /**
         * The userid passed to search for a credential in a vault for a slot does not match the userid stored with the secret for that slot.
         *        
         */
         {"ACCESS_NOT_ALLOWED_ERROR_WRONG_USER_2", //$NON-NLS-1$
          "[G''\uff25\uff2a\uff30\uff33\uff2a0002\uff25: \uff35\uff4e\uff41\uff55\uff54\uff48\uff4f\uff52\uff49\uff5a\uff45\uff44 \uff41\uff43\uff43\uff45\uff53\uff53 \uff54\uff4f \uff23\uff52\uff45\uff44\uff45\uff4e\uff54\uff49\uff41\uff4c \uff33\uff4c\uff4f\uff54 \"{0}\". \uff34\uff48\uff45 \uff55\uff53\uff45\uff52 \"{1}\" \uff44\uff4f\uff45\uff53 \uff4e\uff4f\uff54 \uff4f\uff57\uff4e \uff54\uff48\uff49\uff53 \uff53\uff4c\uff4f\uff54.~~~~~~~~~~~~~~~~~~~~~\u0130\u0131\uff5c]"}, 
		 
		 
		 /**
         * The userid and portlet ID passed to search for a credential in a vault for a resource does not match the userid and portlet ID stored with the secret for that resource.
         *        
         */
         {"ACCESS_NOT_ALLOWED_ERROR_WRONG_USER_OR_PORTLET_3", //$NON-NLS-1$
          "[G''\uff25\uff2a\uff30\uff33\uff2a0044\uff25: \uff35\uff4e\uff41\uff55\uff54\uff48\uff4f\uff52\uff49\uff5a\uff45\uff44 \uff41\uff43\uff43\uff45\uff53\uff53 \uff54\uff4f \uff23\uff52\uff45\uff44\uff45\uff4e\uff54\uff49\uff41\uff4c \uff33\uff4c\uff4f\uff54 \"{0}\". \uff34\uff48\uff45 \uff55\uff53\uff45\uff52 \"{1}\" \uff57\uff49\uff54\uff48 \uff50\uff4f\uff52\uff54\uff4c\uff45\uff54 \"{2}\" \uff48\uff41\uff53 \uff4e\uff4f \uff41\uff43\uff43\uff45\uff53\uff53 \uff54\uff4f \uff54\uff48\uff49\uff53 \uff53\uff4c\uff4f\uff54.~~~~~~~~~~~~~~~~~~~~~~~~~~~\u0130\u0131\uff5c]"}, 
		 
         /**
         * The specified segment does not exist.
         *        
         */
         {"SEGMENT_DOES_NOT_EXIST_1", //$NON-NLS-1$
          "[G''\uff25\uff2a\uff30\uff33\uff2a0020\uff25: \uff34\uff48\uff45 \uff53\uff50\uff45\uff43\uff49\uff46\uff49\uff45\uff44 \uff53\uff45\uff47\uff4d\uff45\uff4e\uff54 \uff57\uff49\uff54\uff48 \uff29\uff24 ({0}) \uff44\uff4f\uff45\uff53 \uff4e\uff4f\uff54 \uff45\uff58\uff49\uff53\uff54.~~~~~~~~~~~~~~~\u0130\u0131\uff5c]"}, 
         
         /**
         * An attempt was made to retrieve a credential type that is incompatible with the credential slot.
         *        
         */
         {"CREDENTIAL_TYPE_NOT_RETRIEVED_INCOMPATIBLE_SLOT_1", //$NON-NLS-1$
          "[G''\uff25\uff2a\uff30\uff33\uff2a0037\uff25: \uff21\uff54\uff54\uff45\uff4d\uff50\uff54 \uff54\uff4f \uff52\uff45\uff54\uff52\uff49\uff45\uff56\uff45 \uff41 \uff43\uff52\uff45\uff44\uff45\uff4e\uff54\uff49\uff41\uff4c \uff34\uff59\uff50\uff45 \uff54\uff48\uff41\uff54 \uff49\uff53 \uff49\uff4e\uff43\uff4f\uff4d\uff50\uff41\uff54\uff49\uff42\uff4c\uff45 \uff54\uff4f \uff54\uff48\uff45 \uff43\uff52\uff45\uff44\uff45\uff4e\uff54\uff49\uff41\uff4c \uff53\uff4c\uff4f\uff54. \uff34\uff48\uff45 \uff49\uff44 \uff4f\uff46 \uff54\uff48\uff45 \uff53\uff54\uff4f\uff52\uff45\uff44 \uff53\uff45\uff43\uff52\uff45\uff54 \uff54\uff59\uff50\uff45 \uff49\uff53 \"{0}\".~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~\u0130\u0131\uff5c]"},       
         
		 /**
         * An attempt was made to add a credential to a vault.  However, the vault type is read only.
         *        
         */
         {"CREDENTIAL_NOT_ADDED_VAULT_TYPE_IS_READ_ONLY_1", //$NON-NLS-1$
          "[G''\uff25\uff2a\uff30\uff33\uff2a0027\uff25: \uff34\uff48\uff45 \uff43\uff52\uff45\uff44\uff45\uff4e\uff54\uff49\uff41\uff4c \uff43\uff4f\uff55\uff4c\uff44 \uff4e\uff4f\uff54 \uff42\uff45 \uff41\uff44\uff44\uff45\uff44, \uff54\uff48\uff45 \uff56\uff41\uff55\uff4c\uff54 \uff54\uff59\uff50\uff45 ({0}) \uff49\uff53 \uff52\uff45\uff41\uff44 \uff4f\uff4e\uff4c\uff59.~~~~~~~~~~~~~~~~~\u0130\u0131\uff5c]"},  
         
		/**
        * An attempt was made to add a credential to a vault slot. However, the segment does not exist.
        *  
        */
        {"CREDENTIAL_NOT_ADDED_NON_EXISTENT_SEGMENT_2", //$NON-NLS-1$
         "[G''\uff25\uff2a\uff30\uff33\uff2a0026\uff25: \uff33\uff45\uff47\uff4d\uff45\uff4e\uff54 ({0}) \uff44\uff4f\uff45\uff53 \uff4e\uff4f\uff54 \uff45\uff58\uff49\uff53\uff54, \uff43\uff52\uff45\uff44\uff45\uff4e\uff54\uff49\uff41\uff4c \uff43\uff4f\uff55\uff4c\uff44 \uff4e\uff4f\uff54 \uff42\uff45 \uff41\uff44\uff44\uff45\uff44 \uff46\uff4f\uff52 \uff36\uff41\uff55\uff4c\uff54\uff33\uff4c\uff4f\uff54 ({1}).~~~~~~~~~~~~~~~~~~~~\u0130\u0131\uff5c]"}, 

       	/**
        * An attempt was made to add a credential to a vault. However, the resource does not exist.
        *  
        */
        {"CREDENTIAL_NOT_ADDED_RESOURCE_NOT_EXISTS_0", //$NON-NLS-1$
         "[G'\uff25\uff2a\uff30\uff33\uff2a0015\uff25: \uff33\uff59\uff53\uff54\uff45\uff4d \uff43\uff4f\uff55\uff4c\uff44 \uff4e\uff4f\uff54 \uff41\uff44\uff44 \uff43\uff52\uff45\uff44\uff45\uff4e\uff54\uff49\uff41\uff4c. \uff32\uff45\uff53\uff4f\uff55\uff52\uff43\uff45 \uff44\uff4f\uff45\uff53 \uff4e\uff4f\uff54 \uff45\uff58\uff49\uff53\uff54.~~~~~~~~~~~~~~~~\u0130\u0131\uff5c]"}, 

		/**
        * No credential could be found for the given resource.
        *  
        */
        {"CREDENTIAL_NOT_FOUND_1", //$NON-NLS-1$
         "[G''\uff25\uff2a\uff30\uff33\uff2a0016\uff25: \uff33\uff59\uff53\uff54\uff45\uff4d \uff43\uff41\uff4e\uff4e\uff4f\uff54 \uff46\uff49\uff4e\uff44 \uff43\uff52\uff45\uff44\uff45\uff4e\uff54\uff49\uff41\uff4c(\uff52\uff45\uff53\uff4f\uff55\uff52\uff43\uff45: {0}).~~~~~~~~~~~~~~~\u0130\u0131\uff5c]"}, 


		/**
        * The vault slot is not valid. It is user managed and does not have a user associated with it.
        *  
        */
        {"INVALID_VAULT_SLOT_1", //$NON-NLS-1$
         "[G''\uff25\uff2a\uff30\uff33\uff2a0021\uff25: \uff36\uff41\uff55\uff4c\uff54 \uff33\uff4c\uff4f\uff54 ({0}) \uff49\uff53 \uff4e\uff4f\uff54 \uff56\uff41\uff4c\uff49\uff44, \uff49\uff54 \uff49\uff53 \uff55\uff53\uff45\uff52 \uff4d\uff41\uff4e\uff41\uff47\uff45\uff44 \uff41\uff4e\uff44 \uff44\uff4f\uff45\uff53 \uff4e\uff4f\uff54 \uff48\uff41\uff56\uff45 \uff41 \uff55\uff53\uff45\uff52 \uff41\uff53\uff53\uff4f\uff43\uff49\uff41\uff54\uff45\uff44 \uff57\uff49\uff54\uff48 \uff49\uff54.~~~~~~~~~~~~~~~~~~~~~~~~~\u0130\u0131\uff5c]"}, 

		/**
        * An attempt was made to create a vault slot.  However, the resource does not exist in the vault.  
        *        
        */
        {"SLOT_NOT_ADDED_NON_EXISTENT_RESOURCE_1", //$NON-NLS-1$
         "[G''\uff25\uff2a\uff30\uff33\uff2a0025\uff25: \uff34\uff48\uff45 \uff52\uff45\uff53\uff4f\uff55\uff52\uff43\uff45 ({0}) \uff44\uff4f\uff45\uff53 \uff4e\uff4f\uff54 \uff45\uff58\uff49\uff53\uff54 \uff49\uff4e \uff54\uff48\uff45 \uff56\uff41\uff55\uff4c\uff54.  \uff34\uff48\uff45 \uff36\uff41\uff55\uff4c\uff54 \uff33\uff4c\uff4f\uff54 \uff43\uff4f\uff55\uff4c\uff44 \uff4e\uff4f\uff54 \uff42\uff45 \uff43\uff52\uff45\uff41\uff54\uff45\uff44.~~~~~~~~~~~~~~~~~~~~~~\u0130\u0131\uff5c]"}, 
		
		/**
        * An SQL exception occurred while adding a credential.
        *        
        */
                
		{"SQL_EXCEPTION_CAUGHT_WHEN_ADDING_CREDENTIAL_0", //$NON-NLS-1$
         "[G'\uff25\uff2a\uff30\uff33\uff2a0017\uff25: \uff33\uff31\uff2c \uff25\uff58\uff43\uff45\uff50\uff54\uff49\uff4f\uff4e \uff4f\uff43\uff43\uff55\uff52\uff52\uff45\uff44 \uff57\uff48\uff45\uff4e \uff54\uff52\uff59\uff49\uff4e\uff47 \uff54\uff4f \uff41\uff44\uff44 \uff41 \uff43\uff52\uff45\uff44\uff45\uff4e\uff54\uff49\uff41\uff4c.~~~~~~~~~~~~~~~~\u0130\u0131\uff5c]"},



		/**
        * An attempt was made to retrieve a portlet private credential without specifying a portlet instance id.
        *  
        */
        {"PORTLET_PRIV_CRED_NOT_RETRIEVED_MISSING_PIID_0", //$NON-NLS-1$
         "[G'\uff25\uff2a\uff30\uff33\uff2a0036\uff25: \uff21\uff54\uff54\uff45\uff4d\uff50\uff54 \uff54\uff4f \uff52\uff45\uff54\uff52\uff49\uff45\uff56\uff45 \uff41 \uff50\uff4f\uff52\uff54\uff4c\uff45\uff54 \uff50\uff52\uff49\uff56\uff41\uff54\uff45 \uff43\uff52\uff45\uff44\uff45\uff4e\uff54\uff49\uff41\uff4c \uff57\uff49\uff54\uff48\uff4f\uff55\uff54 \uff53\uff50\uff45\uff43\uff49\uff46\uff59\uff49\uff4e\uff47 \uff41 \uff50\uff4f\uff52\uff54\uff4c\uff45\uff54 \uff49\uff4e\uff53\uff54\uff41\uff4e\uff43\uff45 \uff49\uff44.~~~~~~~~~~~~~~~~~~~~~~~~\u0130\u0131\uff5c]"}, 


		/**
        * An attempt was made to retrieve a user credential from the slot in the vault. However, the user name was not specified. 
        *  
        */
        {"USER_CREDENTIAL_NOT_RETRIEVED_MISSING_USERID_0", //$NON-NLS-1$
         "[G'\uff25\uff2a\uff30\uff33\uff2a0035\uff25: \uff21\uff54\uff54\uff45\uff4d\uff50\uff54 \uff54\uff4f \uff52\uff45\uff54\uff52\uff49\uff45\uff56\uff45 \uff41 \uff55\uff53\uff45\uff52 \uff43\uff52\uff45\uff44\uff45\uff4e\uff54\uff49\uff41\uff4c \uff57\uff49\uff54\uff48\uff4f\uff55\uff54 \uff53\uff50\uff45\uff43\uff49\uff46\uff59\uff49\uff4e\uff47 \uff41 \uff55\uff53\uff45\uff52\uff49\uff44.~~~~~~~~~~~~~~~~~\u0130\u0131\uff5c]"}, 



		/**
        * An attempt was made to retrieve the credential from the slot in the vault. However, the segment does not exist.
        *  
        */
        {"CREDENTIAL_NOT_RETRIEVED_NON_EXISTENT_SEGMENT_2", //$NON-NLS-1$
         "[G''\uff25\uff2a\uff30\uff33\uff2a0028\uff25: \uff33\uff45\uff47\uff4d\uff45\uff4e\uff54({0}) \uff44\uff4f\uff45\uff53 \uff4e\uff4f\uff54 \uff45\uff58\uff49\uff53\uff54, \uff43\uff52\uff45\uff44\uff45\uff4e\uff54\uff49\uff41\uff4c \uff43\uff4f\uff55\uff4c\uff44 \uff4e\uff4f\uff54 \uff42\uff45 \uff52\uff45\uff54\uff52\uff49\uff45\uff56\uff45\uff44 \uff46\uff4f\uff52 \uff36\uff41\uff55\uff4c\uff54\uff33\uff4c\uff4f\uff54 ({1}).~~~~~~~~~~~~~~~~~~~~~\u0130\u0131\uff5c]"}, 

		
		/**
        * An attempt was made to retrieve a passive credential from a slot that is flagged as active.
        *  
        */
        {"ACTIVE_CRED_CANNOT_BE_RETRIEVED_AS_PASSIV_CRED_0", //$NON-NLS-1$
         "[G'\uff25\uff2a\uff30\uff33\uff2a0038\uff25: \uff21\uff54\uff54\uff45\uff4d\uff50\uff54 \uff54\uff4f \uff52\uff45\uff54\uff52\uff49\uff45\uff56\uff45 \uff41 \uff50\uff41\uff53\uff53\uff49\uff56\uff45 \uff43\uff52\uff45\uff44\uff45\uff4e\uff54\uff49\uff41\uff4c \uff46\uff52\uff4f\uff4d \uff41 \uff43\uff52\uff45\uff44\uff45\uff4e\uff54\uff49\uff41\uff4c \uff53\uff4c\uff4f\uff54 \uff54\uff48\uff41\uff54 \uff49\uff53 \uff46\uff4c\uff41\uff47\uff47\uff45\uff44 \uff41\uff53 \uff41\uff43\uff54\uff49\uff56\uff45.~~~~~~~~~~~~~~~~~~~~~~~~\u0130\u0131\uff5c]"}, 




		/**
        * The credential secret could not be retrieved.
        *  
        */
        {"CREDENTIAL_COULD_NOT_BE_RETRIEVED_0", //$NON-NLS-1$
         "[G'\uff25\uff2a\uff30\uff33\uff2a0039\uff25: \uff23\uff52\uff45\uff44\uff45\uff4e\uff54\uff49\uff41\uff4c \uff33\uff45\uff43\uff52\uff45\uff54 \uff43\uff4f\uff55\uff4c\uff44 \uff4e\uff4f\uff54 \uff42\uff45 \uff52\uff45\uff54\uff52\uff49\uff45\uff56\uff45\uff44.~~~~~~~~~~~~~~~\u0130\u0131\uff5c]"}, 


		/**
        * The credential object could not be initialized.
        *  
        */
        {"CREDENTIAL_OBJECT_COULD_NOT_BE_INITIALIZED_0", //$NON-NLS-1$
         "[G'\uff25\uff2a\uff30\uff33\uff2a0040\uff25: \uff23\uff4f\uff55\uff4c\uff44 \uff4e\uff4f\uff54 \uff49\uff4e\uff49\uff54\uff49\uff41\uff4c\uff49\uff5a\uff45 \uff54\uff48\uff45 \uff43\uff52\uff45\uff44\uff45\uff4e\uff54\uff49\uff41\uff4c \uff4f\uff42\uff4a\uff45\uff43\uff54.~~~~~~~~~~~~~~~\u0130\u0131\uff5c]"}, 




		/**
        * An SQL exception occurred while retrieving a credential.
        *  
        */
        {"SQL_EXCEPTION_CAUGHT_WHEN_RETRIEVING_CREDENTIAL_0", //$NON-NLS-1$
         "[G'\uff25\uff2a\uff30\uff33\uff2a0006\uff25: \uff33\uff31\uff2c \uff25\uff58\uff43\uff45\uff50\uff54\uff49\uff4f\uff4e \uff4f\uff43\uff43\uff55\uff52\uff52\uff45\uff44 \uff57\uff48\uff45\uff4e  \uff54\uff52\uff59\uff49\uff4e\uff47 \uff54\uff4f \uff52\uff45\uff54\uff52\uff49\uff45\uff56\uff45 \uff41 \uff43\uff52\uff45\uff44\uff45\uff4e\uff54\uff49\uff41\uff4c.~~~~~~~~~~~~~~~\u0130\u0131\uff5c]"}, 

		/**
        * An SQL exception occurred while modifying a credential.
        *  
        */
        {"SQL_EXCEPTION_CAUGHT_WHEN_MODIFYING_CREDENTIAL_0", //$NON-NLS-1$
         "[G'\uff25\uff2a\uff30\uff33\uff2a0003\uff25: \uff33\uff31\uff2c \uff25\uff58\uff43\uff45\uff50\uff54\uff49\uff4f\uff4e \uff4f\uff43\uff43\uff55\uff52\uff52\uff45\uff44 \uff57\uff48\uff45\uff4e \uff54\uff52\uff59\uff49\uff4e\uff47 \uff54\uff4f \uff4d\uff4f\uff44\uff49\uff46\uff59 \uff41 \uff43\uff52\uff45\uff44\uff45\uff4e\uff54\uff49\uff41\uff4c.~~~~~~~~~~~~~~~~\u0130\u0131\uff5c]"}, 

		/**
        * An SQL exception occurred while deleting a credential.
        *  
        */
        {"SQL_EXCEPTION_CAUGHT_WHEN_DELETING_CREDENTIAL_0", //$NON-NLS-1$
         "[G'\uff25\uff2a\uff30\uff33\uff2a0005\uff25: \uff33\uff31\uff2c \uff25\uff58\uff43\uff45\uff50\uff54\uff49\uff4f\uff4e \uff4f\uff43\uff43\uff55\uff52\uff52\uff45\uff44 \uff57\uff48\uff45\uff4e \uff54\uff52\uff59\uff49\uff4e\uff47 \uff54\uff4f \uff44\uff45\uff4c\uff45\uff54\uff45 \uff41 \uff43\uff52\uff45\uff44\uff45\uff4e\uff54\uff49\uff41\uff4c.~~~~~~~~~~~~~~~~\u0130\u0131\uff5c]"}, 

		/**
        * An attempt was made to delete a credential in a vault slot. However, the vault type is read only.
        *  
        */
        {"CREDENTIAL_NOT_DELETED_VAULT_TYPE_IS_READ_ONLY_1", //$NON-NLS-1$
         "[G''\uff25\uff2a\uff30\uff33\uff2a0032\uff25: \uff34\uff48\uff45 \uff43\uff52\uff45\uff44\uff45\uff4e\uff54\uff49\uff41\uff4c \uff43\uff4f\uff55\uff4c\uff44 \uff4e\uff4f\uff54 \uff42\uff45 \uff44\uff45\uff4c\uff45\uff54\uff45\uff44, \uff54\uff48\uff45 \uff56\uff41\uff55\uff4c\uff54 \uff54\uff59\uff50\uff45 ({0}) \uff49\uff53 \uff52\uff45\uff41\uff44 \uff4f\uff4e\uff4c\uff59.~~~~~~~~~~~~~~~~~~\u0130\u0131\uff5c]"}, 
         
         /**
        * An attempt was made to delete a credential in a vault slot. However, the segment does not exist.
        *  
        */
        {"CREDENTIAL_NOT_DELETED_NON_EXISTENT_SEGMENT_2", //$NON-NLS-1$
         "[G''\uff25\uff2a\uff30\uff33\uff2a0030\uff25: \uff33\uff45\uff47\uff4d\uff45\uff4e\uff54 ({0}) \uff44\uff4f\uff45\uff53 \uff4e\uff4f\uff54 \uff45\uff58\uff49\uff53\uff54, \uff43\uff52\uff45\uff44\uff45\uff4e\uff54\uff49\uff41\uff4c \uff43\uff4f\uff55\uff4c\uff44 \uff4e\uff4f\uff54 \uff42\uff45 \uff44\uff45\uff4c\uff45\uff54\uff45\uff44 \uff46\uff4f\uff52 \uff36\uff41\uff55\uff4c\uff54\uff33\uff4c\uff4f\uff54 ({1}).~~~~~~~~~~~~~~~~~~~~\u0130\u0131\uff5c]"}, 
         
         /**
        * An attempt was made to modify a credential in a vault slot. However, the vault type is read only.
        *  
        */
        {"CREDENTIAL_NOT_MODIFIED_VAULT_TYPE_IS_READ_ONLY_1", //$NON-NLS-1$
         "[G''\uff25\uff2a\uff30\uff33\uff2a0034\uff25: \uff34\uff48\uff45 \uff43\uff52\uff45\uff44\uff45\uff4e\uff54\uff49\uff41\uff4c \uff43\uff4f\uff55\uff4c\uff44 \uff4e\uff4f\uff54 \uff42\uff45 \uff4d\uff4f\uff44\uff49\uff46\uff49\uff45\uff44, \uff54\uff48\uff45 \uff56\uff41\uff55\uff4c\uff54 \uff54\uff59\uff50\uff45({0}) \uff49\uff53 \uff52\uff45\uff41\uff44 \uff4f\uff4e\uff4c\uff59.~~~~~~~~~~~~~~~~~~\u0130\u0131\uff5c]"}, 
         

         /**
        * The vault adapter of the given type does not exist.
        *  
        */
        {"VAULT_ADAPTER_DOES_NOT_EXIST_1", //$NON-NLS-1$
         "[G''\uff25\uff2a\uff30\uff33\uff2a0019\uff25: \uff36\uff41\uff55\uff4c\uff54 \uff21\uff44\uff41\uff50\uff54\uff45\uff52 \uff4f\uff46 \uff54\uff59\uff50\uff45 ({0}) \uff44\uff4f\uff45\uff53 \uff4e\uff4f\uff54 \uff45\uff58\uff49\uff53\uff54.~~~~~~~~~~~~~~~\u0130\u0131\uff5c]"}, 
         
         /**
        * An SQL exception occurred while deleting a resource.
        *  
        */
        {"SQL_EXCEPTION_CAUGHT_WHEN_DELETING_RESOURCE_0", //$NON-NLS-1$
         "[G'\uff25\uff2a\uff30\uff33\uff2a0009\uff25: \uff33\uff31\uff2c \uff25\uff58\uff43\uff45\uff50\uff54\uff49\uff4f\uff4e \uff4f\uff43\uff43\uff55\uff52\uff52\uff45\uff44 \uff57\uff48\uff45\uff4e \uff54\uff52\uff59\uff49\uff4e\uff47 \uff54\uff4f \uff44\uff45\uff4c\uff45\uff54\uff45 \uff41 \uff52\uff45\uff53\uff4f\uff55\uff52\uff43\uff45.~~~~~~~~~~~~~~~~\u0130\u0131\uff5c]"}, 

		/**
        * An SQL exception occurred while checking for a resource.
        *  
        */
        {"SQL_EXCEPTION_CAUGHT_WHEN_CHECKING_FOR_RESOURCE_0", //$NON-NLS-1$
         "[G'\uff25\uff2a\uff30\uff33\uff2a0011\uff25: \uff33\uff31\uff2c \uff25\uff58\uff43\uff45\uff50\uff54\uff49\uff4f\uff4e \uff4f\uff43\uff43\uff55\uff52\uff52\uff45\uff44 \uff57\uff48\uff45\uff4e \uff43\uff48\uff45\uff43\uff4b\uff49\uff4e\uff47 \uff46\uff4f\uff52 \uff41 \uff52\uff45\uff53\uff4f\uff55\uff52\uff43\uff45.~~~~~~~~~~~~~~~~\u0130\u0131\uff5c]"}, 

		/**
        * An SQL exception occurred while creating a resource.
        *  
        */
        {"SQL_EXCEPTION_CAUGHT_WHEN_CREATING_RESOURCE_0", //$NON-NLS-1$
         "[G'\uff25\uff2a\uff30\uff33\uff2a0007\uff25: \uff33\uff31\uff2c \uff25\uff58\uff43\uff45\uff50\uff54\uff49\uff4f\uff4e \uff4f\uff43\uff43\uff55\uff52\uff52\uff45\uff44 \uff57\uff48\uff45\uff4e \uff54\uff52\uff59\uff49\uff4e\uff47 \uff54\uff4f \uff43\uff52\uff45\uff41\uff54\uff45 \uff41 \uff52\uff45\uff53\uff4f\uff55\uff52\uff43\uff45.~~~~~~~~~~~~~~~~\u0130\u0131\uff5c]"}, 

		/**
        * An SQL exception occurred while retrieving the resource list.
        *  
        */
        {"SQL_EXCEPTION_CAUGHT_WHEN_RETRIEVING_RESOURCE_LIST_0", //$NON-NLS-1$
         "[G'\uff25\uff2a\uff30\uff33\uff2a0012\uff25: \uff33\uff31\uff2c \uff25\uff58\uff43\uff45\uff50\uff54\uff49\uff4f\uff4e \uff4f\uff43\uff43\uff55\uff52\uff52\uff45\uff44 \uff57\uff48\uff45\uff4e \uff52\uff45\uff54\uff52\uff49\uff45\uff56\uff49\uff4e\uff47 \uff54\uff48\uff45 \uff52\uff45\uff53\uff4f\uff55\uff52\uff43\uff45 \uff4c\uff49\uff53\uff54.~~~~~~~~~~~~~~~~\u0130\u0131\uff5c]"}, 


		/**
        * No credential was found, although no database exception occurred.
        *  
        */
        {"NO_CREDENTIAL_FOUND_AND_NO_EXCEPTION_0", //$NON-NLS-1$
         "[G'\uff25\uff2a\uff30\uff33\uff2a0004\uff25: \uff33\uff59\uff53\uff54\uff45\uff4d \uff43\uff41\uff4e\uff4e\uff4f\uff54 \uff46\uff49\uff4e\uff44 \uff43\uff52\uff45\uff44\uff45\uff4e\uff54\uff49\uff41\uff4c. \uff2e\uff4f \uff24\uff22\uff2d\uff33 \uff45\uff58\uff43\uff45\uff50\uff54\uff49\uff4f\uff4e \uff4f\uff43\uff43\uff55\uff52\uff52\uff45\uff44.~~~~~~~~~~~~~~~~\u0130\u0131\uff5c]"}, 
         
		/**
        * No resource was found, although no database exception occurred.
        *  
        */
        {"NO_RESOURCE_FOUND_AND_NO_EXCEPTION_0", //$NON-NLS-1$
         "[G'\uff25\uff2a\uff30\uff33\uff2a0010\uff25: \uff33\uff59\uff53\uff54\uff45\uff4d \uff43\uff41\uff4e\uff4e\uff4f\uff54 \uff46\uff49\uff4e\uff44 \uff52\uff45\uff53\uff4f\uff55\uff52\uff43\uff45. \uff2e\uff4f \uff24\uff22\uff2d\uff33 \uff45\uff58\uff43\uff45\uff50\uff54\uff49\uff4f\uff4e \uff4f\uff43\uff43\uff55\uff52\uff52\uff45\uff44.~~~~~~~~~~~~~~~~\u0130\u0131\uff5c]"}, 
		
				/**
        * The configured property does not name a valid user in the vault service properties file.
        *  
        */
        {"INVALID_SYSTEMCRED_DN_1", //$NON-NLS-1$
         "[G''\uff25\uff2a\uff30\uff33\uff2a0042\uff25: \uff34\uff48\uff45 \"{0}\" \uff50\uff52\uff4f\uff50\uff45\uff52\uff54\uff59 \uff49\uff53 \uff49\uff4e\uff56\uff41\uff4c\uff49\uff44.  \uff30\uff4c\uff45\uff41\uff53\uff45 \uff4d\uff41\uff4b\uff45 \uff53\uff55\uff52\uff45 \uff54\uff48\uff45 \uff56\uff41\uff4c\uff55\uff45 \uff4f\uff46 \"{0}\" \uff49\uff53 \uff41 \uff56\uff41\uff4c\uff49\uff44 \uff55\uff53\uff45\uff52 \uff49\uff4e \uff54\uff48\uff45 \uff36\uff41\uff55\uff4c\uff54 \uff33\uff45\uff52\uff56\uff49\uff43\uff45 \uff30\uff52\uff4f\uff50\uff45\uff52\uff54\uff49\uff45\uff53 \uff26\uff49\uff4c\uff45.~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~\u0130\u0131\uff5c]"}, 


 		/**
        * An attempt was made to set a secret whose type is incompatible with the credential slot.
        *  
        */
        {"SECRET_NOT_SET_INCOMPATIBLE_SLOT_2", //$NON-NLS-1$
         "[G''\uff25\uff2a\uff30\uff33\uff2a0043\uff25: \uff21\uff54\uff54\uff45\uff4d\uff50\uff54 \uff54\uff4f \uff53\uff45\uff54 \uff41 \uff53\uff45\uff43\uff52\uff45\uff54 \uff4f\uff46 \uff41 \uff54\uff59\uff50\uff45 ({0}) \uff54\uff48\uff41\uff54 \uff49\uff53 \uff49\uff4e\uff43\uff4f\uff4d\uff50\uff41\uff54\uff49\uff42\uff4c\uff45 \uff54\uff4f \uff54\uff48\uff45 \uff43\uff52\uff45\uff44\uff45\uff4e\uff54\uff49\uff41\uff4c \uff53\uff4c\uff4f\uff54. \uff34\uff48\uff45 \uff49\uff44 \uff4f\uff46 \uff54\uff48\uff45 \uff53\uff4c\uff4f\uff54''''\uff53 \uff53\uff45\uff43\uff52\uff45\uff54 \uff54\uff59\uff50\uff45 \uff49\uff53 \"{1}\".~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~\u0130\u0131\uff5c]"}, 



		/**
        * The secret type is not supported.
        *  
        */
        {"SECRET_TYPE_IS_NOT_SUPPORTED_1", //$NON-NLS-1$
         "[G''\uff25\uff2a\uff30\uff33\uff2a0041\uff25: \uff33\uff45\uff43\uff52\uff45\uff54 \uff34\uff59\uff50\uff45 \"{0}\" \uff49\uff53 \uff4e\uff4f\uff54 \uff53\uff55\uff50\uff50\uff4f\uff52\uff54\uff45\uff44.~~~~~~~~~~~~~~\u0130\u0131\uff5c]"},

		/**
        * The resource name contains a character that is not allowed.
        *  
        */
        {"INVALID_RESOURCE_NAME_1", //$NON-NLS-1$
         "[G''\uff25\uff2a\uff30\uff33\uff2a0022\uff25: \uff34\uff48\uff45 \uff32\uff45\uff53\uff4f\uff55\uff52\uff43\uff45 \uff2e\uff41\uff4d\uff45 \uff4d\uff41\uff59 \uff4e\uff4f\uff54 \uff43\uff4f\uff4e\uff54\uff41\uff49\uff4e \uff54\uff48\uff45 ({0}) \uff43\uff48\uff41\uff52\uff41\uff43\uff54\uff45\uff52.~~~~~~~~~~~~~~~~\u0130\u0131\uff5c]"},

		/**
        * The vault slot key contains a character that is not allowed.
        *  
        */
        {"INVALID_VAULT_SLOT_KEY_NAME_1", //$NON-NLS-1$
         "[G''\uff25\uff2a\uff30\uff33\uff2a0023\uff25: \uff34\uff48\uff45 \uff36\uff41\uff55\uff4c\uff54 \uff33\uff4c\uff4f\uff54 \uff2b\uff45\uff59 \uff4d\uff41\uff59 \uff4e\uff4f\uff54 \uff43\uff4f\uff4e\uff54\uff41\uff49\uff4e \uff54\uff48\uff45 ({0}) \uff43\uff48\uff41\uff52\uff41\uff43\uff54\uff45\uff52.~~~~~~~~~~~~~~~~\u0130\u0131\uff5c]"}
    };

     /**
     * Returns the array of resources contained in this ResourceBundle.
     *
     * @return an array of resources.
     */     
    public Object[][] getContents() { 
		// Returns the shared static table from which ListResourceBundle builds its key-to-value
		// lookup. Every row must be a two-element array with the key first and the value second. A
		// null key or value makes loading the bundle fail with a NullPointerException, and a key
		// that is not a String also fails when the table is built. Row order does not affect
		// lookup.
		return contents;
    }

}
