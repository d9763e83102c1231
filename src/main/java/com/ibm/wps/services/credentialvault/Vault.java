/*
 * Static facade over the credential vault service. Every method delegates to one VaultService,
 * looked up from ServiceManager when the class is initialized, and returns that service's result
 * or lets its declared exceptions propagate unchanged. The methods cover listing adapters and
 * resources, managing vault segments and vault slots, and adding, changing, deleting and reading
 * credentials. Overloads that take a User hand the service the user's ID, or null when the user is
 * null. Because of this, a null user is never dereferenced here; it reaches the service as a null
 * ID.
 */
package com.ibm.wps.services.credentialvault;

import com.ibm.portal.portlet.service.credentialvault.CredentialSecretNotSetException;
import com.ibm.wps.ac.NotAllowedException;
import com.ibm.wps.portletservice.credentialvault.credentials.Credential;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.authentication.exceptions.WASAuthenticationFailedException;
import com.ibm.wps.services.credentialvault.exceptions.SecretTypeNotSupportedException;
import com.ibm.wps.services.credentialvault.exceptions.VaultServiceException;
import com.ibm.wps.sso.credentialvault.secrets.CredentialSecret;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.portal.ObjectID;

import java.util.Iterator;
import java.util.Map;

import javax.security.auth.Subject;

/**
 * Holds no state except the shared service reference, and all members are static.
 */
public class Vault {
  private static final String COPYRIGHT
                                       = "(C) Copyright Example Corp. All Rights reserved.";

  /**
   * Resolved once during static initialization and shared by every call. A result of another type
   * fails the cast while the class initializes. A null result surfaces as a NullPointerException
   * on the first delegated call, because no method checks it.
   */
  private static final VaultService cService =
                               (VaultService)ServiceManager
	                      .getService( VaultService.class );

  // list the vault adapters available for use by the Credential Vault Service.
  public static Map listVaultAdapters()
  {
    return cService.listVaultAdapters();
  }
  
  // return an Iteration of credential vault resources.
  public static Iterator listResourcesInVault(String vault)
  throws DataBackendException, VaultServiceException
  {
    // The vault argument names the vault whose resources are listed; both declared exceptions come
    // straight from the service.
    return cService.listResourcesInVault(vault);
  }
  
  /**
   * Arguments go to the service in the same order: the vault name first, then the resource name.
   */
  public static boolean isResourceInVault(
			     String vault,
			     String resource
			    )
  throws DataBackendException, VaultServiceException
  {
    return cService.isResourceInVault(vault,
				 resource);
  }

  // ----------------------------------------------------------
  // Vault Segment Management
  // ----------------------------------------------------------
  public static VaultSegmentConfig createSegment(
                                                 String vaultSegmentName, 
                                                 String description,
                                                 String vaultAdapterType,
                                                 boolean usePersonalCredentialVault,
                                                 ObjectID groupCreatorID
                                                )
    throws DataBackendException, VaultServiceException, 
           ConcurrentModificationException
  {
    // All five arguments are forwarded in order without checks here, and the VaultSegmentConfig
    // returned is the one the service gives back.
    return cService.createSegment(vaultSegmentName, 
                                  description,
                                  vaultAdapterType,
                                  usePersonalCredentialVault,
                                  groupCreatorID);
   }
   
   /**
    * Identifies the segment only by its ObjectID. Unlike createSegment, it declares no
    * VaultServiceException, only backend and concurrent-modification failures.
    */
   public static void deleteSegment(ObjectID segmentId)
    throws DataBackendException, ConcurrentModificationException
   {
     cService.deleteSegment(segmentId);
   }

   /**
    * Declares only DataBackendException, so an unknown segment ID is left to the service to
    * report.
    */
   public static VaultSegmentConfig getSegment(ObjectID segmentId)
     throws DataBackendException
   {
     return cService.getSegment(segmentId);
   }

   public static Map listSegments()
   {
     return cService.listSegments();
   }

   /**
    * This is a separate service query, not a filter over listSegments applied here.
    */
   public static Map listSegmentsWithoutVaultSlots()
   {
     return cService.listSegmentsWithoutVaultSlots();
   }
  
  // ----------------------------------------------------------
  // VaultSlot Management
  // ----------------------------------------------------------

  // get the set of secret types suported by this resource
  public static int[] getSupportedSecretTypes(ObjectID slotId)
    throws VaultServiceException, DataBackendException
  {
    // Queried by vault slot ID, not by adapter type.
    return cService.getSupportedSecretTypes(slotId);
  }
  
  // check if the secret type is supported by this resource
  public static boolean isSecretTypeSupported(
 			    ObjectID slotId,
                            int secretType
                            )
    throws VaultServiceException, DataBackendException
  {
     return cService.isSecretTypeSupported(
					   slotId, 
                                           secretType
                                          );
  }

  /**
   * The create, modify and delete slot operations all take a full VaultSlotConfig and may throw
   * the ConcurrentModificationException from com.ibm.wps.util, not the one in java.util.
   */
  public static VaultSlotConfig createVaultSlot(VaultSlotConfig slot)
    throws DataBackendException, VaultServiceException,
           ConcurrentModificationException
  {
    return cService.createVaultSlot(slot);
  }

  /**
   * Returns whatever VaultSlotConfig the service hands back for the modified slot.
   */
  public static VaultSlotConfig modifyVaultSlot(VaultSlotConfig slot)
    throws DataBackendException, VaultServiceException,
           ConcurrentModificationException
  {
    return cService.modifyVaultSlot(slot);
  }

  public static void deleteVaultSlot(VaultSlotConfig slot)
    throws DataBackendException, VaultServiceException,
           ConcurrentModificationException
  {
     cService.deleteVaultSlot(slot);
  }

  public static Iterator listAdminDefinedVaultSlots()
    throws DataBackendException
  {
    return cService.listAdminDefinedVaultSlots();
  }

  /**
   * This no-argument form calls a distinct service overload. It differs from passing a null user,
   * which goes to the single-ID overload with null.
   */
  public static Iterator listUserMappedVaultSlots( )
    throws DataBackendException
  {
    return cService.listUserMappedVaultSlots( );
  }

  public static Iterator listUserMappedVaultSlots( User user )
    throws DataBackendException
  {
    // A null user is passed on as a null ID instead of failing here, which leaves the meaning of
    // no user to the service.
    if ( null != user )
      return cService.listUserMappedVaultSlots( user.getID() );
    else
      return cService.listUserMappedVaultSlots( null );
  }

  public static Iterator listUserMappedVaultSlots(
						   User user,
					     ObjectID groupId
						 )
    throws DataBackendException
  {
    // Same null-user handling as the single-argument form; groupId is forwarded as given, null
    // included.
    if ( null != user )
      return cService.listUserMappedVaultSlots( 
						user.getID(),
					  groupId
					      );
    else
      return cService.listUserMappedVaultSlots( 
						null,
						 groupId
					       );
  }

  /**
   * Accessible slots use the same user-to-ID conversion as the mapped-slot listings, with groupId
   * forwarded unchanged.
   */
  public static Iterator listUserAccessibleVaultSlots(
						       User user,
						       ObjectID groupId
						     )
    throws DataBackendException
  {
    if ( null != user )
      return cService.listUserAccessibleVaultSlots( 
						    user.getID(),
						    groupId
						   );
    else
      return cService.listUserAccessibleVaultSlots( 
						    null,
						    groupId 
						   );

  }

  /**
   * This form has no group argument; the overload below adds groupId and otherwise converts the
   * user the same way.
   */
  public static void addCredential(
                                   VaultSlotConfig slot,
                                   CredentialSecret cs,
                                   User user
                                  )
    throws SecretTypeNotSupportedException,
           VaultServiceException,
           NotAllowedException,
	   DataBackendException
  {
    if ( null != user )
      cService.addCredential( slot, 
                              cs, 
			      user.getID() );
    else
      cService.addCredential( slot, 
                              cs, 
			      null );
  }

  public static void addCredential(
                                   VaultSlotConfig slot,
                                   CredentialSecret cs,
                                   User user,
                                   ObjectID groupId
                                  )
    throws SecretTypeNotSupportedException,
           VaultServiceException,
           NotAllowedException,
	   DataBackendException
  {
    // The groupId is forwarded unchanged in both branches; only the user is converted to an ID.
    if ( null != user )
      cService.addCredential( slot, 
                              cs, 
			      user.getID(),
                              groupId);
    else
      cService.addCredential( slot, 
                              cs, 
			      null,
                              groupId);
  }

  /**
   * Unlike the other credential operations, this passes the User object itself rather than its ID.
   * The result is a JAAS Subject, not a CredentialSecret.
   */
  public static Subject getCredential(
                                      VaultSlotConfig slot,
                                      User me,
                                      ObjectID groupId
                                     )
    throws SecretTypeNotSupportedException,
           NotAllowedException,
           VaultServiceException,
           DataBackendException
  {
    return cService.getCredential( slot, 
                                   me, 
                                   groupId);
  }

  /**
   * Takes no slot or user; the extra CredentialSecretNotSetException and
   * WASAuthenticationFailedException are declared by the service call.
   */
  public static Subject getWASAdminUser( )
    throws SecretTypeNotSupportedException,
           CredentialSecretNotSetException,
           NotAllowedException,
	   WASAuthenticationFailedException,
           VaultServiceException,
           DataBackendException
  {
    return cService.getWASAdminUser( );
  }

 
  /**
   * No group form of deletion is offered here; a null user becomes a null ID.
   */
  public static void deleteCredential(
                                      VaultSlotConfig slot,
                                      User user
                                     )
    throws SecretTypeNotSupportedException,
           NotAllowedException,
           VaultServiceException,
           DataBackendException
  {
    if ( null != user )
       cService.deleteCredential( slot, user.getID() );
    else 
       cService.deleteCredential( slot, null );
  }

  /**
   * Maps to the four-argument service overload, with groupId passed through; only the user is
   * converted.
   */
  public static void modifyCredential(
                                      VaultSlotConfig slot,
                                      CredentialSecret cs,
                                      User user,
                                      ObjectID groupId
                                     )
    throws SecretTypeNotSupportedException,
           NotAllowedException,
           VaultServiceException,
           DataBackendException
  {
    if ( null != user )
       cService.modifyCredential( slot, 
                                  cs, 
                                  user.getID(), 
                                  groupId );
    else 
       cService.modifyCredential( slot, 
                                  cs, 
                                  null, 
                                  groupId );
  }
  
  /**
   * Maps to the three-argument service overload without a group.
   */
  public static void modifyCredential(
                                      VaultSlotConfig slot,
                                      CredentialSecret cs,
                                      User user
                                     )
    throws SecretTypeNotSupportedException,
           NotAllowedException,
           VaultServiceException,
           DataBackendException
  {
    if ( null != user )
       cService.modifyCredential( slot, 
                                  cs, 
                                  user.getID() );
    else 
       cService.modifyCredential( slot, 
                                  cs, 
                                  null );
  }
 
  /**
   * Addresses the credential by vault and resource names instead of a slot. It forwards
   * credentialMap and the User object untouched, and declares neither DataBackendException nor
   * SecretTypeNotSupportedException.
   */
  public static Credential getCredential(
                                             String vault,
                                             String resource,
                                             Map     credentialMap,
                                             User user,
                                             ObjectID groupId
                                            )
         throws VaultServiceException, CredentialSecretNotSetException 
  {
    return cService.getCredential( vault, 
                                   resource, 
                                   credentialMap,
                                   user,
                                   groupId);
  }

 
}
