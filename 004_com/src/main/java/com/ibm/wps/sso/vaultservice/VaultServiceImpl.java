package com.ibm.wps.sso.vaultservice;

import com.ibm.portal.WpsException;
import com.ibm.wps.ac.NotAllowedException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.Principal;
import com.ibm.wps.puma.User;
import com.ibm.wps.puma.UserManager;
import com.ibm.wps.sso.credentialvault.CredentialSlot;
import com.ibm.wps.sso.credentialvault.CredentialVaultMessages;
import com.ibm.wps.sso.credentialvault.secrets.CredentialSecret;
import com.ibm.wps.sso.vaultservice.exceptions.SecretTypeNotSupportedException;
import com.ibm.wps.sso.vaultservice.exceptions.VaultServiceException;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectID;
import com.ibm.wps.util.Properties;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

import javax.security.auth.Subject;

/**
 * Vault service that keeps vault slot definitions and passes credential operations to the adapter
 * of the slot's segment, after checking the segment, the adapter, write access and slot ownership.
 */
public class VaultServiceImpl extends VaultService 
{
	private final static String COPYRIGHT = "Licensed Materials - Property"
		+ " of Example Vendor. All Rights reserved.";

	/**
	 * Marker for all log messages.
	 */
	private final static Logger logger = LogManager.getLogManager().getLogger( VaultServiceImpl.class );
	/**
	 * The name of the logger that this class uses.
	 */
	private final static String LOGGER = "com.ibm.wps.sso.vaultservice";

	/**
	 * The name of the property that contains the DN for the user to use to retrieve system credentials. 
	 */
	private static final String SYSTEMCRED_DN = "systemcred.dn";
	
	/**
	 * Separates the resource name, user object ID and portlet instance ID in generated resource
	 * names. This is why neither resource names nor slot keys may contain it.
	 */
	private static final char DELIMITER = '|';
	
	/**
	 * Instance of Vault Adapter Manager
	 */
	private VaultAdapterManager adapterManager = null;
	/**
	 * Instance of Vault Segment Manager
	 */
	private VaultSegmentManager segmentManager = null;
	/**
	 * boolean flag to indicate if the service is initialized.
	 */
	private boolean initialized = false;
	
	/**
	 * Cached result of checkSystemDNInitialized; null until a credential operation first looks it
	 * up.
	 */
	private User systemCredUser = null;
	
	private String systemCredUserDN;
	

	
	public VaultServiceImpl()
	{
		logger.entry(112,"<init>");
		
		adapterManager = new VaultAdapterManager();
		segmentManager = new VaultSegmentManager();
		
		logger.exit(112,"<init>");
	}

   /**
    * Initialize the Vault Service.
    */
   public void init(Properties initParams) throws Exception
   {
	   // A second init is ignored. The flag is set only after both managers are initialised, so if
	   // one throws, a later init runs again from the start.
	   if( initialized )
		   return;
	   
       logger.entry( 112, "init");		
	
       systemCredUserDN = initParams.getString(SYSTEMCRED_DN);
       
       if( logger.isLogging(111) )
       {
    	   logger.text(111,"init", "VaultServiceImpl.init: systemCredUserDN set to '" + systemCredUserDN + "'");
       }
       
       
       adapterManager.init(initParams);
       // The segment manager is given the adapter manager, so the adapter manager has to be
       // initialised first.
       segmentManager.init(adapterManager);
       initialized = true;
       logger.exit(112, "init");
   }
   
   /**
    * Looks up the system credential user on first use and caches it in systemCredUser, so later
    * calls return at once. An unset systemcred.dn, a failed lookup and a lookup that finds no user
    * all end in an IllegalStateException. That exception is unchecked, not the declared
    * VaultServiceException.
    */
   public void checkSystemDNInitialized() throws VaultServiceException
   {
   	   boolean debug = logger.isLogging(111);
   
   	   if (systemCredUser == null) {
   		   if( debug )
   		   	logger.text(111,"checkSystemDNInitialized", "Trying to retrieve user '" + systemCredUserDN + "'");

		   // With no DN configured the lookup is skipped, systemCredUser stays null and the check
		   // below throws.
		   if(null != systemCredUserDN) {
		   	   try {
		   	   	   systemCredUser = UserManager.instance().findById(systemCredUserDN);
		   	   } catch (WpsException we) {
		   	   	   if (debug)
		   	   	   	logger.text(111,"checkSystemDNInitialized","Couldn't retrieve user '" + systemCredUserDN + "' for storing system credentials");
		   	   	logger.message(100,"checkSystemDNInitialized", CredentialVaultMessages.SYSTEMCRED_DN_PROPERTY_VALUE_INVALID_1, new Object[] {SYSTEMCRED_DN});   
				throw new IllegalStateException(
					"The "+SYSTEMCRED_DN+" property is invalid.  "+
					"Please make sure the value of "+SYSTEMCRED_DN+" is a valid user "+
					"in the Vault Service Properties File");
		   	   }
		   }
		   // Covers both a null DN and a lookup that returned no user without throwing.
		   if (systemCredUser == null) {
		   	   if (debug)
		   	   	logger.text(111,
			   			"checkSystemDNInitialized", 
						"Couldn't retrieve user '" + systemCredUserDN + "' for storing system credentials");
			   logger.message(100,"checkSystemDNInitialized", CredentialVaultMessages.SYSTEMCRED_DN_PROPERTY_VALUE_INVALID_1, new Object[] {SYSTEMCRED_DN});   
			throw new IllegalStateException(
				"The "+SYSTEMCRED_DN+" property is invalid.  "+
				"Please make sure the value of "+SYSTEMCRED_DN+" is a valid user "+
				"in the Vault Service Properties File");		   	   	
		   }
		   if (debug)
		   	logger.text(111,"checkSystemDNInitialized", "Will use the following user for system credentials:" + systemCredUser);
	   } 
	   else {
		   if( debug )
		   	logger.text(111,"checkSystemDNInitialized", "User for system credentials is already retrieved");
	   }
   }
   
   

   /**
    * Destroy the Vault Service.
    */
   public void destroy() throws Exception
   {
       logger.entry( 112, "destroy");
        
	   // Adapters are only destroyed if init completed; the segment manager is not destroyed here.
	   if( initialized )
	   {
		   adapterManager.destroy();
	   }
       
       logger.exit( 112, "destroy");
   }

   /**
    * Returns true if the service is initialized
    */
   public boolean isInitialized()
   {
       return initialized;
   }

   /**
    * List all the vault adapters.
    */
   public Map listVaultAdapters() {
   	return adapterManager.getAdapterConfigs();
   }

   /**
    * List all the resources in the vault store.
    * Returns an Iterator over the resources.
    */
   public Iterator listResourcesInVault(String vaultAdapterType) throws DataBackendException, VaultServiceException {
	boolean debug = logger.isLogging(111);
    logger.entry(112, "listResourcesInVault", vaultAdapterType);
    Iterator resources = null;
    
	VaultAdapter adapter = adapterManager.getAdapter(vaultAdapterType);
	if (null == adapter) {
		if( debug )
		{
			logger.text(111,"listResourcesInVault", "Vault Adapter of type '" + vaultAdapterType + "' does not exist" );
		}
		throw new VaultServiceException("Vault Adapter of type '" + vaultAdapterType + "' does not exist");
	}
	 // Get the iterator to the resources.
	resources = adapter.listResources() ;
    logger.exit(112, "listResourcesInVault", resources);
	return resources;
   }
   
   public boolean isResourceInVault(String vaultAdapterType, String resourceName) throws DataBackendException, VaultServiceException {
	logger.entry(112, "listResourcesInVault", new Object[] { vaultAdapterType, resourceName });   	
   	boolean exists = false;
	VaultAdapter adapter = adapterManager.getAdapter(vaultAdapterType);
	if (null == adapter) {
		throw new VaultServiceException("Vault Adapter of type \"" + vaultAdapterType + "\" does not exist");
	}
	
	exists = adapter.containsResource(resourceName);
   	
	logger.exit(112, "listResourcesInVault", exists);   	
   	return exists;
   }

   /**
    * Create new vault segment.
    */
   public VaultSegmentConfig createSegment(String name, String description, String vaultAdapterType, boolean userMapped, ObjectID id)
   	throws DataBackendException, VaultServiceException, ConcurrentModificationException {

	logger.entry(112, "createSegment", new Object[] { name, description, vaultAdapterType, new Boolean(userMapped) });
	
	VaultAdapter adapter = adapterManager.getAdapter(vaultAdapterType);
	VaultSegmentConfig config = null;

	if (null == adapter) {
		throw new VaultServiceException("Vault Adapter of type \"" + vaultAdapterType + "\" does not exist");
	}

	config = segmentManager.createSegment( name, description, adapter, userMapped, id);
	logger.exit(112, "createSegment", config);
	return config;
   }

   /**
    * Delete the given vault segment.
    */
   public void deleteSegment(ObjectID id)
   	throws DataBackendException, ConcurrentModificationException {
	logger.entry(112, "deleteSegment", id);
   	  segmentManager.deleteSegment( id );
	  logger.exit(112, "deleteSegment");
   }

   /**
    * Get the given vault segment.
    */
   public VaultSegmentConfig getSegment(ObjectID id) throws DataBackendException {

   	VaultSegmentConfig config = segmentManager.getSegmentConfig(id);
	  
	  return config;
   }

   /**
    * Returns all the vault segments.
    */
   public Map listSegments() {
   	return segmentManager.listSegmentConfigs();
   }
   
   public Map listSegmentsWithoutVaultSlots() {
   	return null;
   }
   
   /**
    * Returns the secret types that are supported by the given segment.
    * @param id The id of the segment to check. 
    * @return the supported secret types
    * @throws VaultServiceException if the segment does not exist
    */
   public int[] getSupportedSecretTypes(ObjectID id) throws VaultServiceException, DataBackendException {
   	logger.entry(112, "getSupportedSecretTypes", id);
   	
   	int[] types = null;
   	
   	VaultSegment segment = segmentManager.getSegment(id);
   	if (null == segment) {
   		throw new VaultServiceException("The specified segment \"" + id + "\" does not exist");
   	}
   	types = segment.getSupportedSecretTypes();
   	
   	logger.exit(112, "getSupportedSecretTypes", types);
   	return types;
   }
      
   public boolean isSecretTypeSupported(ObjectID id, int secretType) throws VaultServiceException, DataBackendException {
   	logger.entry( 112,"isSecretTypeSupported", new Object[] { id, new Integer( secretType ) });
   	
   	boolean supported = false;
   
   	VaultSegment segment = segmentManager.getSegment( id );
   	if (null == segment) {
   		throw new VaultServiceException("The specified segment \"" + id + "\" does not exist");
   	}
   	
   	supported = segment.isSecretTypeSupported( secretType );
   	logger.exit( 112,"isSecretTypeSupported", supported );

   	return supported;
   }
  
	private void isValidVaultSlot( VaultSlotConfig vaultSlotConfig ) throws VaultServiceException {
		boolean debug = logger.isLogging(111); 
		logger.entry( 112,"isValidVaultSlot", vaultSlotConfig );

		// A user-managed slot must name its owner, because both the generated resource name and
		// the access checks use the user object ID.
		if ( vaultSlotConfig.isUserManaged() && (null == vaultSlotConfig.getUserObjectID() )) {
			if( debug )
			{
				logger.text(111,"isValidVaultSlot", "Hmm, a vault slot that is userManaged must " +
						"have a user associated with it. . .  No good." );
			}
			throw new VaultServiceException( "Vault Slot " + vaultSlotConfig.getVaultSlotKey() + " is not valid, " +
						"it is user managed and does not have a user assciated with it." );
		}
		logger.exit( 112,"isValidVaultSlot" );
	}

	/**
	 * Builds the resource name the adapter stores the credential under. A shared slot keeps its
	 * plain resource name. A user-managed slot gets the resource name, the user's object ID and,
	 * when present, the portlet instance ID, joined by '|'. For resource "mail", user ID U and
	 * portlet ID P the result is "mail|U|P"; without a portlet ID it is "mail|U". The resource
	 * name must not be null. A user-managed slot must also have a user object ID, which
	 * isValidVaultSlot checks first.
	 */
	private String generateVaultSlotKey(VaultSlotConfig vaultSlotConfig) throws VaultServiceException {
	
		// A '|' inside the resource name would make the joined name ambiguous. Resource "a|b" with
		// user U would read the same as resource "a" with user "b|U", so the name is rejected
		// before building.
		if ( -1 != vaultSlotConfig.getResourceName().indexOf(DELIMITER) ) {
			throw new VaultServiceException( "The Resource Name may not contain the \"|\" character");
		}	
	
		// A caller-supplied key is optional and null passes, but a given key may not contain the
		// delimiter either.
		if ( null != vaultSlotConfig.getVaultSlotKey() && -1 != vaultSlotConfig.getVaultSlotKey().indexOf(DELIMITER) ) {
			throw new VaultServiceException( "The Vault Slot Key may not contain the \"|\" character");
		}
	
		String resource = null;
	
		if ( !vaultSlotConfig.isUserManaged() ) {
			resource = vaultSlotConfig.getResourceName();
		}
		else {
			StringBuffer newResource = new StringBuffer( vaultSlotConfig.getResourceName() );
			newResource.append( DELIMITER );
			newResource.append( vaultSlotConfig.getUserObjectID().toString() );
		
			if ( null != vaultSlotConfig.getCPIID() ) {
				newResource.append( DELIMITER );
				newResource.append( vaultSlotConfig.getCPIID().toString() );
			}
			resource = newResource.toString();
		}
		if( logger.isLogging( 111 ) )
		{
			logger.text(111,"generateVaultSlotKey", "Resource is now \"" + resource + "\"");
		}
		return resource;
	}


   /**
	* Creates a vault slot for the given vault slot config and creates the resource
	* in the vault if the adapter manages resources.
	* The given vault slot configuration should have an association to the credential 
	* vault segment.
	*/
	public VaultSlotConfig createVaultSlot(VaultSlotConfig vaultSlotConfig)
		throws DataBackendException, VaultServiceException, ConcurrentModificationException {
		boolean debug = logger.isLogging(111);		
		logger.entry( 112,"createVaultSlot", vaultSlotConfig );

		VaultSegment segment = segmentManager.getSegment( vaultSlotConfig.getSegmentObjectID() );
		
		if (null == segment) {
			logger.message(100,"createVaultSlot",CredentialVaultMessages.SEGMENT_NOT_EXIST_VAULT_SLOT_CANNOT_CREATED_1, new Object[]{vaultSlotConfig.getSegmentObjectID()});
			if( debug )
			{
				logger.text(111,"createVaultSlot", "Segment \"" + vaultSlotConfig.getSegmentObjectID()  + "\" does not exist, the vault slot cannot be created" );
			}
			throw new VaultServiceException("Segment " + vaultSlotConfig.getSegmentObjectID() + " does not exist" );
		}
		
		// The user-managed flag is taken from the segment and overrides whatever the caller set.
		// It has to be set before isValidVaultSlot and generateVaultSlotKey, since both branch on
		// it.
		vaultSlotConfig.setUserManaged( segment.isUserMapped() );

		isValidVaultSlot( vaultSlotConfig );
		
		// The resource name is replaced by the joined form, so the config passed in must still
		// carry the plain resource name. Passing an already created config again would append the
		// user and portlet IDs a second time.
		vaultSlotConfig.setResourceName( generateVaultSlotKey( vaultSlotConfig ) );

		// An empty or missing key defaults to the generated resource name, so by default the key
		// and the resource name are equal.
		if ( null == vaultSlotConfig.getVaultSlotKey() || 0 == vaultSlotConfig.getVaultSlotKey().length() ) {
			vaultSlotConfig.setVaultSlotKey( vaultSlotConfig.getResourceName() );
		}
		// The slot is stored before the adapter is checked for the resource. If the resource turns
		// out not to exist, the stored slot is deleted again below.
		vaultSlotConfig.store();

		if( debug )
		{
			logger.text(111,"createVaultSlot", "Stored vault slot \"" + vaultSlotConfig.getVaultSlotKey() + "\"");
		}
		
		// Get the resource name from the vault slot configuration 
		String resource = vaultSlotConfig.getResourceName();
		
		VaultAdapter adapter = segment.getVaultAdapter();
		if (null == adapter) {
			vaultSlotConfig.delete();
			throw new VaultServiceException( "The VaultAdapter of type " + segment.getVaultAdapterType() +
				" does not exist" );
		}
							
		// if it is set as readonly, the adapter will not create it
		// if it is not managing resource, the adapter will not create it
		// if the resource already exists, then it doesn't need to be created.
		if (!adapter.isReadOnly() && adapter.isManagingResources() && !adapter.containsResource(resource)) {
				
			// Only reached for a writable adapter that manages resources and lacks the resource. A
			// read-only or unmanaged adapter must already contain the resource, or the check below
			// fails the call.
			boolean created = false;
			try {
				adapter.createResource( resource );
				created = true;
			}
			finally {
				// Removes the slot stored above if the resource could not be created.
				if ( !created ) {
					vaultSlotConfig.delete();
				}
			}

			if( debug )
			{
				logger.text(111,"createVaultSlot", "Created resource " + resource );
			}
		}
		else {
			if( debug )
			{
				logger.text(111,"createVaultSlot", "The adapter " + adapter.getType() + " is " +
					"read only or is not managing resources.  The Vault Service will not create the resource");
			}
		}

		// make sure that the resource exists in the vault
		if ( !adapter.containsResource(resource) ) {
			logger.message(100,"createVaultSlot", CredentialVaultMessages.RESOURCE_NOT_EXIST_IN_SEGMENT_2, new Object[] {resource, segment.getName()});	 
			if( debug )
			{
				logger.text(111,"createVaultSlot", "Resource " + resource + " doesn't exist. . ." );
			}
			
			// Undoes the store above so that no slot is left pointing at a resource the vault does
			// not hold.
			vaultSlotConfig.delete();
			
			throw new VaultServiceException("The resource " + resource + " does not exist in the vault.  The Vault Slot" +
				" could not be created");
		}

		logger.exit( 112,"createVaultSlot", vaultSlotConfig );
		
		return vaultSlotConfig;
	}

	/**
	 * Modify a vault slot description
	 */						
   public VaultSlotConfig modifyVaultSlot(VaultSlotConfig vaultSlotConfig)
	   throws DataBackendException, VaultServiceException, ConcurrentModificationException {
	 
	 logger.isLogging( 111 );
	 logger.entry( 112,"modifyVaultSlot", vaultSlotConfig );

	// Only the validity rule is rechecked. The resource name and key are stored as they are and
	// not regenerated, and the segment is not consulted.
	isValidVaultSlot( vaultSlotConfig );
		
	 vaultSlotConfig.store();
	 logger.exit( 112,"modifyVaultSlot", vaultSlotConfig );
   
	 return vaultSlotConfig;
   }


	/**
	 * Deletes a vault slot and, if no other vault slot references it, its resource in the vault.
	 * @throws DataBackendException	if an exception occurs
	 * @throws VaultServiceException	if the adapter of the segment does not exist
	 */			

   public void deleteVaultSlot(VaultSlotConfig vaultSlotConfig)
   		throws DataBackendException, VaultServiceException, ConcurrentModificationException {
	   
	   boolean debug = logger.isLogging( 111 );
	   logger.entry( 112,"deleteVaultSlot", vaultSlotConfig );

		// The slot is deleted before the reference lookup below, so listForResource no longer
		// counts this slot and a resource nothing else uses can be removed.
		vaultSlotConfig.delete();
		
		VaultSegment segment = segmentManager.getSegment( vaultSlotConfig.getSegmentObjectID() );
		
		// A missing segment does not fail the call. The slot is already gone, only a warning is
		// logged, and the resource is left in place.
		if (null == segment) {
			logger.message(101,"deleteVaultSlot", CredentialVaultMessages.VAULT_SLOT_DELETED_BUT_SEGMENT_NOT_EXIST_2, new Object[] {vaultSlotConfig.getVaultSlotKey(), vaultSlotConfig.getSegmentObjectID()});	 
			
			if( debug )
			{
				logger.text(111,"deleteVaultSlot", "Segment \"" + vaultSlotConfig.getSegmentObjectID()  + "\" does not exist!!" );
			}
		}
		else {
		
			// Get the resource name from the vault slot configuration 
			String resource = vaultSlotConfig.getResourceName();
			
			VaultAdapter adapter = segment.getVaultAdapter();
			if (null == adapter) 
				throw new VaultServiceException( "The VaultAdapter of type " + segment.getVaultAdapterType() +
					" does not exist" );
								
			// if it is set as readonly, the adapter will not be able to delete it
			// if it is not managing resource, the adapter will not be able to delete it
			if (!adapter.isReadOnly() && adapter.isManagingResources() && adapter.containsResource(resource)) {
				
				// the resource is only deleted if no other vault slot references it;
				// the other vault slots could be under a different segment but the 
				// same adapter.
				CredentialSlot[] referencingVaultSlots = CredentialSlot.listForResource( resource );
				// Both a null and an empty result mean no remaining slot uses the resource.
				if( null == referencingVaultSlots || 0 == referencingVaultSlots.length )
				{
					adapter.deleteResource( resource );
				}
			}
			else {
				if( debug )
				{
					logger.text(111,"deleteVaultSlot", "The adapter " + adapter.getType() + " is " +
						"read only or is not managing resources.  The Vault Service will not delete the resource");
				}
			}
		}
		logger.exit( 112,"deleteVaultSlot" );
   }
   

   public Iterator listAdminDefinedVaultSlots() throws DataBackendException  {
   	 // The iterator comes from Arrays.asList, so its remove throws UnsupportedOperationException.
   	 return Arrays.asList(CredentialSlot.listAdminDefined()).iterator();
   }

   public Iterator listUserMappedVaultSlots() throws DataBackendException {
   	 return Arrays.asList(CredentialSlot.listUserMapped()).iterator();   	 	
   }
   
   public Iterator listUserMappedVaultSlots(User user) throws DataBackendException {
    	// The user must also be a Principal; any other User implementation fails the cast.
    	return Arrays.asList(CredentialSlot.listUserMapped( (ObjectID)(((Principal)user).getObjectID()) )).iterator();   	 	
   }
   
   public Iterator listUserMappedVaultSlots(User user, ObjectID cpiid) throws DataBackendException {
   	 return Arrays.asList(CredentialSlot.listUserMapped( (ObjectID)(((Principal)user).getObjectID()), cpiid )).iterator();   	 	
   }
   
   /**
    * Concatenates admin-defined slots, the user's own slots and the user's slots for this portlet
    * instance, in that order. No de-duplication is done, so a slot returned by more than one list
    * appears more than once.
    */
   public Iterator listUserAccessibleVaultSlots(User user, ObjectID cpiid) throws DataBackendException {
   	LinkedList vaultSlotCollection = new LinkedList();
   	vaultSlotCollection.addAll(Arrays.asList(CredentialSlot.listAdminDefined()));
   	vaultSlotCollection.addAll(Arrays.asList(CredentialSlot.listUserMapped( (ObjectID)(((Principal)user).getObjectID()) )));
   	vaultSlotCollection.addAll(Arrays.asList(CredentialSlot.listUserMapped( (ObjectID)(((Principal)user).getObjectID()), cpiid )));
   	return vaultSlotCollection.iterator();
   }
    
    /**
     * Only user-managed slots are restricted; any other slot passes for every caller, including a
     * null user. A user-managed slot without a portlet instance ID is open only to its owning
     * user. One with a portlet instance ID needs both the owning user and an equal cpiid, so a
     * null cpiid is refused there.
     */
    private final void isAccessValid( VaultSlotConfig vaultSlotConfig, User user, ObjectID cpiid ) throws NotAllowedException {
    	boolean debug = logger.isLogging( 111 );
    	logger.entry( 112,"isAccessValid", new Object[] { vaultSlotConfig, user, cpiid } );
    	
    	if ( vaultSlotConfig.isUserManaged() )
    	{
    		if ( null == user )
    		{
    			String message = "Someone is trying to access Vault Slot " + vaultSlotConfig.getVaultSlotKey() + " without identifying themself!"; 
    			logger.message(100,"isAccessValid", CredentialVaultMessages.CVM_1, new Object[]{message} );
    			if( debug )
    				logger.text( 111,"isAccessValid", message );
    			throw new NotAllowedException( VaultServiceMessages.ACCESS_NOT_ALLOWED_ERROR_0 );
    		}
    		else if ( null == vaultSlotConfig.getCPIID() )
    		{
    			// Access is only granted to the user
    			boolean rc = ((Principal)user).getObjectID().equals( vaultSlotConfig.getUserObjectID() );
    			if ( false == rc )
    			{
    				String message = "Access is not granted to Vault Slot " + vaultSlotConfig.getVaultSlotKey() + " since user " + ((Principal)user).getId() + " does not own it";    				
    				logger.message(100,"isAccessValid", CredentialVaultMessages.CVM_1, new Object[]{message} );
    				if( debug )
    					logger.text( 111,"isAccessValid", message );
    				throw new NotAllowedException( VaultServiceMessages.ACCESS_NOT_ALLOWED_ERROR_0 );
    			}
    		}
    		else 
    		{
    			// Access is only granted to the user/portlet combination
    			boolean rc = (((Principal)user).getObjectID().equals( vaultSlotConfig.getUserObjectID() ) && (vaultSlotConfig.getCPIID().equals( cpiid )));
    			if ( false == rc )
    			{
    				String message = "Access is not granted to Vault Slot " + vaultSlotConfig.getVaultSlotKey() + " since user " + ((Principal)user).getId() + " along with portlet " + cpiid + " does not own it";    				
    				logger.message(100,"isAccessValid", CredentialVaultMessages.CVM_1, new Object[]{message} );
    				if( debug )
    					logger.text( 111,"isAccessValid", message );
    				throw new NotAllowedException( VaultServiceMessages.ACCESS_NOT_ALLOWED_ERROR_0 );
    			}
    		}
    	}

    	logger.exit( 112,"isAccessValid" );
    } 

	/**
	 * Same rules as the three-argument form but without the portlet check. The owning user passes
	 * even if the slot carries a portlet instance ID.
	 */
	private final void isAccessValid( VaultSlotConfig vaultSlotConfig, User user ) throws NotAllowedException {
		boolean debug = logger.isLogging( 111 );
		logger.entry( 112,"isAccessValid", new Object[] { vaultSlotConfig, user } );
    	
		if ( vaultSlotConfig.isUserManaged() )
		{
			if ( null == user )
			{
				String message = "Someone is trying to access Vault Slot " + vaultSlotConfig.getVaultSlotKey() + " without identifying themself!"; 
				logger.message(100,"isAccessValid", CredentialVaultMessages.CVM_1, new Object[]{message} );
				if( debug )
					logger.text( 111,"isAccessValid", message );
				throw new NotAllowedException( VaultServiceMessages.ACCESS_NOT_ALLOWED_ERROR_0 );
			}
			else
			{
				boolean rc = ((Principal)user).getObjectID().equals( vaultSlotConfig.getUserObjectID() );
				if ( false == rc )
				{
					String message = "Access is not granted to Vault Slot " + vaultSlotConfig.getVaultSlotKey() + " since user " + ((Principal)user).getId() + " does not own it";    				
					logger.message(100,"isAccessValid", CredentialVaultMessages.CVM_1, new Object[]{message} );
					if( debug )
						logger.text( 111,"isAccessValid", message );
					throw new NotAllowedException( VaultServiceMessages.ACCESS_NOT_ALLOWED_ERROR_0 );
				}
			}
		}
		logger.exit( 112,"isAccessValid" );
	}
	
   
   /**
	* Adds a credential for the given vault slot without a portlet instance.
    * @param vaultSlotConfig The vault slot that the credential secret is to be added for
    * @param credential the credential to add
    * @param user the User that is adding the credential
    * @throws NotAllowedException if the user may not access the vault slot
    * @throws VaultServiceException if the segment or its adapter does not exist or the adapter is read only
    */
    public void addCredential(VaultSlotConfig vaultSlotConfig, CredentialSecret credential, User user) 
    	throws SecretTypeNotSupportedException, NotAllowedException, VaultServiceException, DataBackendException {
    	addCredential( vaultSlotConfig, credential, user, null );	
   }
   
   public void addCredential(VaultSlotConfig vaultSlotConfig, CredentialSecret credential, User user, ObjectID cpiid) 
   	throws SecretTypeNotSupportedException, NotAllowedException, VaultServiceException, DataBackendException {

	   // Runs before any other check, so an invalid systemcred.dn fails the call even for slots
	   // that do not reference a system credential.
	   this.checkSystemDNInitialized();

	   boolean debug = logger.isLogging(111);
	   logger.entry(112, "addCredential", new Object[] { vaultSlotConfig, credential, user, cpiid });

	   VaultSegment segment = segmentManager.getSegment(vaultSlotConfig.getSegmentObjectID());
	   if (null == segment) {
	   	if (debug)
   			logger.text(111, "addCredential", "Segment \"" + vaultSlotConfig.getSegmentObjectID() + "\" does not exist!!");
			throw new VaultServiceException("Segment \"" + vaultSlotConfig.getSegmentObjectID() + "\" does not exist, credential could not be added for VaultSlot " + vaultSlotConfig.getVaultSlotKey());
	   }
		
	   VaultAdapter adapter = segment.getVaultAdapter();
	   if (null == adapter) {
		    	throw new VaultServiceException( "The adapter of type " + segment.getVaultAdapterType() + " does not exist" );
	   }
	
	   if (adapter.isReadOnly()) {				
		if (debug)
		   logger.text(111,"addCredential","The credential could not be added, the vault type " + adapter.getType() + " is read only.");
			throw new VaultServiceException("The credential could not be added, the vault type " + adapter.getType() + " is read only.");
	   }
		
	   //
	   // Check for the access being correct
	   // vaultSlotConfig, user must either be attached together as a System
	   // Portlet credential or the user, portlet combination specified.
	   //
	   try 	{
		   // Access is checked with the caller's user even when the slot references a system
		   // credential; only the store below switches to systemCredUser.
		   isAccessValid( vaultSlotConfig, user, cpiid );
	   }
	   catch (NotAllowedException nae) {
	   	logger.message(100,"addCredential",CredentialVaultMessages.FAILED_TO_ADD_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0);	
		throw nae; 	   		
	   }
	
	   // If the credential references a system credential, use the user associated with the
	   // system credential id for storing the credential.
	   // Else, just use the user that was passed into the API call.
	   User userToUse = user;	
	   if( vaultSlotConfig.referencesSystemCredential() )
	   {
		   // systemCredUser is non-null here, because checkSystemDNInitialized at the top of the
		   // method throws otherwise.
		   userToUse = systemCredUser;
		   if( debug )
			   logger.text(111, "addCredential", "Going to use user with ObjectID " + vaultSlotConfig.getUserObjectID());
	   }
	   if( debug )
		   logger.text(111, "addCredential", "Using user " + userToUse );   			

	   // The resource name is the generated one, so for a user-managed slot each user has a
	   // separate entry in the adapter.
	   adapter.addCredential(credential, userToUse, vaultSlotConfig.getResourceName());
	   logger.exit(112, "addCredential");
	
	}
	
   /**
	* Modifies a credential in the credential vault for a vault slot that has been
	* defined previously, without a portlet instance.
	* @param vaultSlotConfig The vault slot that the credential secret is to be modified for
	* @param credential the credential to store
	* @param user the user that is to be used to modify the credential
	* @throws NotAllowedException if the user may not access the vault slot
	* @throws VaultServiceException if the segment or its adapter does not exist or the adapter is read only
	*/
    public void modifyCredential(VaultSlotConfig vaultSlotConfig, CredentialSecret credential, User user) 
    	throws SecretTypeNotSupportedException, NotAllowedException, VaultServiceException, DataBackendException {
    	modifyCredential( vaultSlotConfig, credential, user, null );	
   }
   
   public void modifyCredential(VaultSlotConfig vaultSlotConfig, CredentialSecret credential, User user, ObjectID cpiid) 
   	throws SecretTypeNotSupportedException, NotAllowedException, VaultServiceException, DataBackendException  {

	   this.checkSystemDNInitialized();

	   boolean debug = logger.isLogging(111);
	   logger.entry(112, "modifyCredential", new Object[] {vaultSlotConfig, credential, user, cpiid });
	
	   VaultSegment segment = segmentManager.getSegment(vaultSlotConfig.getSegmentObjectID() );
	   if (null == segment) {
	   	if( debug )
		   logger.text(111,"modifyCredential", "Segment \"" + vaultSlotConfig.getSegmentObjectID()  + "\" does not exist!!" );
		   throw new VaultServiceException("Segment \"" + vaultSlotConfig.getSegmentObjectID() + "\" does not exist, credential could not be added for VaultSlot " + vaultSlotConfig.getVaultSlotKey());
	   }
		
	   VaultAdapter adapter = segment.getVaultAdapter();
	   if (null == adapter) {
	   	throw new VaultServiceException( "The adapter of type " + segment.getVaultAdapterType() + " does not exist" );
	   }
	
	   if (adapter.isReadOnly()) {				
	   	if (debug)
			logger.text(111,"modifyCredential","The credential could not be modified, the vault type " + adapter.getType() + " is read only.");
			throw new VaultServiceException("The credential could not be modified, the vault type " + adapter.getType() + " is read only.");
	   }
			
	   // Check for the access being correct
	   // vaultSlotConfig, user must either be attached together as a System
	   // Portlet credential or the user, portlet combination specified.
	   try {
	   	isAccessValid( vaultSlotConfig, user, cpiid );
	   }
	   catch (NotAllowedException nae) {
	   	logger.message(100,"modifyCredential",CredentialVaultMessages.FAILED_TO_MODIFY_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0);	   	
	   	throw nae; 	   		
	   }

	   // If the credential references a system credential, use the user associated with the
	   // system credential id for storing the credential.
	   // Else, just use the user that was passed into the API call.
	   User userToUse = user;	
	   if( vaultSlotConfig.referencesSystemCredential() )
	   {
		   userToUse = systemCredUser; 			
	   }
	
	   adapter.modifyCredential(credential, userToUse, vaultSlotConfig.getResourceName() );
	   logger.exit(112, "modifyCredential");
	}

   /**
	* Deletes the credential that is associated with the vault slot.
	* The method uses the secret type of the vault slot.
	* @param vaultSlotConfig The vault slot that the credential secret is to be deleted for
	* @param user the user that is to be used to delete the credential
	* @throws NotAllowedException if the user may not access the vault slot
	* @throws DataBackendException is thrown if an exception occurs accessing the persistant store
	* @throws VaultServiceException if the segment or its adapter does not exist or the adapter is read only
	*/
   public void deleteCredential(VaultSlotConfig vaultSlotConfig, User user) 
   		throws SecretTypeNotSupportedException, NotAllowedException, VaultServiceException, DataBackendException {
   	 
	   this.checkSystemDNInitialized();   

	   boolean debug = logger.isLogging(111);
	   logger.entry(112, "deleteCredential", new Object[] { vaultSlotConfig, user });
		
	   VaultSegment segment = segmentManager.getSegment( vaultSlotConfig.getSegmentObjectID() );
	   if (null == segment) {
	   	if( debug )
		   logger.text(111,"deleteCredential", "Segment \"" + vaultSlotConfig.getSegmentObjectID()  + "\" does not exist!!" );
		   throw new VaultServiceException("Segment \"" + vaultSlotConfig.getSegmentObjectID() + "\" does not exist, credential could not be deleted for VaultSlot " + vaultSlotConfig.getVaultSlotKey());
	   }
		
	   VaultAdapter adapter = segment.getVaultAdapter();
	   if (null == adapter) {
	   	throw new VaultServiceException( "The adapter of type " + segment.getVaultAdapterType() + " does not exist" );
	   }
	
	   if (adapter.isReadOnly()) {				
	   	if (debug)
			logger.text(111,"deleteCredential","The credential could not be deleted, the vault type " + adapter.getType() + " is read only.");
			throw new VaultServiceException("The credential could not be deleted, the vault type " + adapter.getType() + " is read only.");
	   }
		
	   // Check that the user may access the vault slot
	   try {
	   	// The two-argument check ignores the slot's portlet instance ID. The owner may therefore
	   	// delete a credential that add and modify restrict to one portlet instance.
	   	isAccessValid( vaultSlotConfig, user );
	   } catch (NotAllowedException nae) {
	   	logger.message(100,"deleteCredential",CredentialVaultMessages.FAILED_TO_DELETE_CREDENTIAL_USER_NOT_ACCESS_VAULT_SLOT_0);	   	
	   	throw nae; 	   		
	   }
	   
	   // If the credential references a system credential, use the user associated with the
	   // system credential id for accessing the credential.
	   // Else, just use the user that was passed into the API call.
	   User userToUse = user;	
	   if( vaultSlotConfig.referencesSystemCredential() )
	   {
		   userToUse = systemCredUser; 			
	   }

	   adapter.deleteCredential( vaultSlotConfig.getSecretType(), userToUse, vaultSlotConfig.getResourceName() );
	   logger.exit(112, "deleteCredential");
   }
	
   public Subject getCredential(VaultSlotConfig vaultSlotConfig, User user, ObjectID cpiid)
   	throws SecretTypeNotSupportedException, VaultServiceException, NotAllowedException, DataBackendException {
  
   	// Unlike add, modify and delete, the access check here comes before the segment lookup. There
   	// is no read-only check, as nothing is written.
   	this.checkSystemDNInitialized();
   
   	boolean debug = logger.isLogging(111);
	logger.entry(112, "getCredential", new Object[] { vaultSlotConfig, user, cpiid });

   	try {
	   	isAccessValid( vaultSlotConfig, user, cpiid );
   	}
   	catch (NotAllowedException nae) { 
   		logger.message(100,"getCredential",CredentialVaultMessages.FAILED_TO_RETRIEVE_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0);   		
   		throw nae;
   	}

	VaultSegment segment = segmentManager.getSegment( vaultSlotConfig.getSegmentObjectID() );
	if (null == segment) {
		if( debug )
		{
			logger.text(111,"getCredential", "Segment \"" + vaultSlotConfig.getSegmentObjectID()  + "\" does not exist!!" );
		}
		throw new VaultServiceException("Segment \"" + vaultSlotConfig.getSegmentObjectID() + "\" does not exist, credential could not be retrieved for VaultSlot " + vaultSlotConfig.getVaultSlotKey());
	}

	// If the credential references a system credential, use the user associated with the
	// system credential id for retrieving the credential.
	// Else, just use the user that was passed into the API call.
	User userToUse = user;	
	if( vaultSlotConfig.referencesSystemCredential() )
	{
		userToUse = systemCredUser;			
	}
		
	VaultAdapter adapter = segment.getVaultAdapter();
	if (null == adapter) 
		throw new VaultServiceException( "The adapter of type " + segment.getVaultAdapterType() + " could not be found");

	CredentialSecret credential = adapter.getCredential( vaultSlotConfig.getSecretType(), userToUse, vaultSlotConfig.getResourceName() );
	
	Subject subject = null;
	// A null from the adapter gives a null result rather than an empty Subject.
	if (null != credential)
	{
		subject = new Subject();
		// The secret goes into the private credential set of a new Subject, not the public one.
		subject.getPrivateCredentials().add( credential );
	}

	logger.exit(112, "getCredential", subject);
	return subject;
   }

}
