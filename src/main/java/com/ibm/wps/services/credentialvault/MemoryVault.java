/*
 * Keeps credentials only in process memory: a Hashtable maps each resource name to its own
 * Hashtable, which maps a user's ID to that user's CredentialSecret. init must run first, because
 * it creates the outer table; before that, any call that touches resources throws
 * NullPointerException. Credential operations first reject an unsupported secret type, then
 * require the resource to exist, and modify, delete and get also require an entry for the user.
 * Each of these failures is reported as a DataBackendException carrying a message key.
 */
package com.ibm.wps.services.credentialvault;

import com.ibm.wps.puma.User;
import com.ibm.wps.services.credentialvault.exceptions.SecretTypeNotSupportedException;
import com.ibm.wps.sso.credentialvault.VaultAdapter;
import com.ibm.wps.sso.credentialvault.secrets.CredentialSecret;
import com.ibm.wps.util.DataBackendException;

import java.util.Hashtable;
import java.util.Iterator;

public class MemoryVault
   extends VaultAdapter
{
   private static final String COPYRIGHT =
      "(C) Copyright Example Corp. All Rights reserved.";

   private static final String VERSION =
      "WebSphere Portal Server Sample Memory Vault 1.0";

   /**
    * The only accepted secret type code. isSecretTypeSupported scans this array, so adding a code
    * here enables it for every credential method.
    */
   private static final int[] SUPPORTED_SECRETS = new int[]{1};

   /**
    * Outer table from resource name to an inner table of user ID to CredentialSecret. Hashtable
    * rejects null keys and values, so a null resource name or user ID throws NullPointerException
    * instead of being stored.
    */
   private Hashtable resources = null;

   public MemoryVault()
   {

   }

   // Invoked before any other methods when a vault is initialized.
   public boolean init(String s)
   {
      // The init string is not read, and this call always returns true.
      setVersion(VERSION);
      // Calling init again replaces the table, which discards every resource and credential stored
      // so far.
      this.resources = new Hashtable();
      return true;
   }

   // ----------------------------------------------
   // Resource Related Operations
   // ----------------------------------------------
   
   // Create a resource in the vault where credentials will be associated. 
   public void createResource(String resource)
   throws DataBackendException
   {
      // A duplicate name is refused instead of silently resetting the existing resource's
      // credentials.
      if (!this.containsResource(resource))
      {
         // Each new resource starts with an empty credential table.
         this.resources.put(resource, new Hashtable());
      }
      else
      {
         throw new DataBackendException(
                       VaultServiceMessages.RESOURCE_ALREADY_EXISTS_1,
                       new Object[]{resource} );
      }
   }

   // Delete a resource and all the credentials associated with it.
   public void deleteResource(String resource)
   throws DataBackendException
   {
      if (this.containsResource(resource))
      {
         // Removing the inner table drops all credentials of that resource at once.
         this.resources.remove(resource);
      }
      else
      {
         throw new DataBackendException(
                       VaultServiceMessages.RESOURCE_NOT_EXISTS_1,
                       new Object[]{resource} );
      }
   }
   
   //   Check if a resource exists in the credential vault.
   public boolean containsResource(String resource)
   {
      // This is also the existence check that every credential operation relies on.
      return this.resources.containsKey(resource);
   }

   // return an Iterator to all the resources contained in the vault.
   public Iterator listResources()
   {
      // Iterates the live key set, so creating or deleting a resource during iteration makes the
      // iterator throw java.util.ConcurrentModificationException.
      return this.resources.keySet().iterator();
   }

   // ----------------------------------------------
   // Credential Related Operations
   // ----------------------------------------------
   // Secret information helpers and related operations.
   
   public int[] getSupportedSecretTypes()
   {
      // Returns the static array itself, so a caller that writes into it changes what
      // isSecretTypeSupported accepts.
      return SUPPORTED_SECRETS;
   }

   public boolean isSecretTypeSupported(int secretType)
   {
      // Linear scan over the array. With the array {1}, an argument of 1 returns true and 2
      // returns false.
      for(int i = 0; i < SUPPORTED_SECRETS.length; i++)
      {
         if (secretType == SUPPORTED_SECRETS[i])
            return true;   
      }
      return false;
   }
   
   // Add a credential to the Vault.
   public void addCredential(
                  CredentialSecret secret,
                  User user,
                  String resource)
   throws SecretTypeNotSupportedException,
          DataBackendException
   {
      // check for secret type support
      if (!isSecretTypeSupported(secret.getType()))
      {
         // The type check comes first, so an unsupported type is reported even when the resource
         // is missing.
         throw new SecretTypeNotSupportedException(
                       VaultServiceMessages.SECRET_TYPE_IS_NOT_SUPPORTED_1,
                       new Object[]{ new Integer(secret.getType()) }
                      );
      }

      // if vault contains this resource, then add it.
      if (this.containsResource(resource))
      {
         ((Hashtable) this.resources.get(resource)).put(
                          user.getId(),
                          secret
                          ); 
      }
      else
      {
         // When the resource exists, put replaces any credential already stored for the same user
         // ID without an error. Unlike the other credential methods, this message key takes no
         // arguments, so the resource name is not reported.
         throw new DataBackendException(
                       VaultServiceMessages.CREDENTIAL_NOT_ADDED_RESOURCE_NOT_EXISTS_0 
                      );
      }
   }
   
   
   // Update the credential already existing in the Vault.
   public void modifyCredential(
                  CredentialSecret secret,
                  User user,
                  String resource)
   throws SecretTypeNotSupportedException,
          DataBackendException
   {
      // Set only when an existing entry was replaced, so a missing resource and a missing user
      // both fall through to the same not-found error.
      boolean updated = false;
      
      // check for secret type support
      if (!isSecretTypeSupported(secret.getType()))
      {
         throw new SecretTypeNotSupportedException(
                       VaultServiceMessages.SECRET_TYPE_IS_NOT_SUPPORTED_1,
                       new Object[]{ new Integer(secret.getType()) }
                      );
      }
      
      if (this.containsResource(resource))
      {
         Hashtable secrets = (Hashtable) this.resources.get(resource); 
         // modifyCredential never creates an entry; a credential for a new user must be added with
         // addCredential.
         if (secrets.containsKey(user.getId()))
         {
            secrets.put(user.getId(), secret);
            updated = true;
         }   
      }

      if (!updated)
         throw new DataBackendException(
                       VaultServiceMessages.CREDENTIAL_NOT_FOUND_1,
                       new Object[]{resource}
                      );
   }
   
   // Delete a credential from the Vault.
   public void deleteCredential(int secretType,
                                User user, 
                                String resource)
   throws SecretTypeNotSupportedException,
          DataBackendException
   {
      // Same pattern as modifyCredential: a missing resource and a missing user entry both end in
      // the not-found error below.
      boolean deleted = false;

      // check for secret type support
      if (!isSecretTypeSupported(secretType))
      {
         throw new SecretTypeNotSupportedException(
                       VaultServiceMessages.SECRET_TYPE_IS_NOT_SUPPORTED_1,
                       new Object[]{new Integer(secretType)}
                      );
      }
      
      if (this.containsResource(resource))
      {
         Hashtable secrets = (Hashtable) this.resources.get(resource); 
         if (secrets.containsKey(user.getId()))
         {
            // The stored secret's own type is not compared with secretType. Once secretType is
            // supported, whatever is stored for the user is removed.
            secrets.remove(user.getId());
            deleted = true;
         }   
      }

      if (!deleted)
         throw new DataBackendException(
                       VaultServiceMessages.CREDENTIAL_NOT_FOUND_1,
                       new Object[]{resource}
                      );
   }
   
   // Retrieve a credential from the Vault.
   public CredentialSecret getCredential(    
                              int secretType,
                              User user,
                              String resource)
   throws SecretTypeNotSupportedException,
          DataBackendException
   {
      // Stays null when the resource or the user entry is missing, and the null check below turns
      // that into the not-found error.
      CredentialSecret secret = null;
      
      // check for secret type support
      if (!isSecretTypeSupported(secretType))
      {
         throw new SecretTypeNotSupportedException(
                       VaultServiceMessages.SECRET_TYPE_IS_NOT_SUPPORTED_1,
                       new Object[]{new Integer(secretType)}
                      );
      }
   
      if (this.containsResource(resource))
      {
         Hashtable secrets = (Hashtable) this.resources.get(resource);
         // As in deleteCredential, secretType only has to be supported; the stored secret is
         // returned whatever its own type is.
         secret = (CredentialSecret) secrets.get(user.getId());
      }   
      if (null == secret)
         throw new DataBackendException(
                       VaultServiceMessages.CREDENTIAL_NOT_FOUND_1,
                       new Object[]{resource}
                      );

      // Returns the stored instance, not a copy.
      return secret;
   }

}
