package com.ibm.wps.ac.esm;

import com.ibm.portal.ResourceType;
import com.ibm.portal.puma.Group;
import com.ibm.portal.puma.Principal;
import com.ibm.portal.puma.User;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.ExternalAuthorizationException;
import com.ibm.wps.ac.authtable.WPTAMAuthTableImpl;
import com.ibm.wps.ac.impl.ACPrincipalAllAuthenticatedImpl;
import com.ibm.wps.ac.impl.ACPrincipalAnonymousUserImpl;
import com.ibm.wps.ac.impl.ACPrincipalBaseImpl;
import com.ibm.wps.ac.internal.ACPumaPrincipal;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.util.MessageCode;
import com.ibm.wps.util.ObjectIDConstants;
import com.ibm.wps.util.Properties;
import com.tivoli.pd.jadmin.PDAcl;
import com.tivoli.pd.jadmin.PDAclEntry;
import com.tivoli.pd.jadmin.PDAclEntryAnyOther;
import com.tivoli.pd.jadmin.PDAclEntryGroup;
import com.tivoli.pd.jadmin.PDAclEntryUnAuth;
import com.tivoli.pd.jadmin.PDAclEntryUser;
import com.tivoli.pd.jadmin.PDAction;
import com.tivoli.pd.jadmin.PDActionGroup;
import com.tivoli.pd.jadmin.PDAdmin;
import com.tivoli.pd.jadmin.PDGroup;
import com.tivoli.pd.jadmin.PDProtObject;
import com.tivoli.pd.jadmin.PDProtObjectSpace;
import com.tivoli.pd.jadmin.PDServer;
import com.tivoli.pd.jadmin.PDUser;
import com.tivoli.pd.jutil.PDAttrs;
import com.tivoli.pd.jutil.PDContext;
import com.tivoli.pd.jutil.PDException;
import com.tivoli.pd.jutil.PDMessage;
import com.tivoli.pd.jutil.PDMessages;
import com.tivoli.pd.jutil.PDRgyGroupName;
import com.tivoli.pd.jutil.PDRgyUserName;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import javax.servlet.ServletConfig;

/**
 * Access Control Implementation that uses TAM to provide entity (roles) to resource maps, and
 * storage and retrieval of role to resource maps.  
 * Tivoli's Object Space and Access control list capabilities are used to provide for storage of 
 * the roles and associated mapping. Each role is stored as a POS entry and each role resource
 * mapping is stored as an ACL.
 * Uses the PD JAPI.
 */

public class TAMExternalAccessControlImpl
extends GenericExternalAccessControlImpl {

	/**
	 * Stays null until initTAM builds the context, so TAM operations need init to have run first.
	 */
	private PDContext pdCtx  = null;
	private PDMessages pdMsgs = new PDMessages();
	private URL pdUrl = null;
	private String pdRoot = null;
	private String pdActionGroup = null;
	private String pdAction = null;

	/**
	 * Defaults to true until initTAM reads externalaccesscontrol.createAcl.
	 */
	private boolean createAcl = true;
	private boolean allowSubStringSearch = false;
	
	
	
	/**
	 * construct a TAM specific ExternalAccessHelper object
	 */
	public TAMExternalAccessControlImpl() {
		super();
	}

	/**
	 * externalizes the role.  It creates the corresponding TAM space and acl
	 * @param roleName: the role object to be created
	 * @param mappedPrincipals: a Collection of ACPrincipal Impl that is mapped to Role
	 */    
	public void externalizeRole(String roleName, Collection mappedPrincipals) throws ExternalAuthorizationException {
		if (logger.isLogging(111)) {
			logger.entry(111, "externalizeRole()", roleName);
		}
		String modifiedRole = modifyRoleName(roleName, getRoleDelim());
		String aclName = roleNameToTAMACL(roleName);
		// Every POS entry for a role hangs under the root, or under root/instance when useInstance
		// is set.
		String parent =  getPdRoot() + (useInstance?"/"+getInstance():"");
		String aclplacement = null;

		if (!useContext) {
			// the placement is the pd root as a parent and the role name as a node
			parent = createObject(parent,modifiedRole);
			aclplacement = parent;
		} else
			for (int i =0; i < this.getOrder().length(); i++) {
				// iterate through the string and create nodes for the role and any
				// context information that matches the keys
				if (getOrder().charAt(i) == 'r' && modifiedRole != null) {
						parent = createObject(parent,modifiedRole);
						// The ACL goes on the role node only. Context nodes created after it in
						// the order string sit below the ACL and inherit it.
						aclplacement = parent;
				} else if (getOrder().charAt(i)=='a' && getApp() != null) {
					parent = createObject(parent, getApp());
				} else if (getOrder().charAt(i)=='s' && getServer() != null) {
					parent = createObject(parent, getServer());
				} else if (getOrder().charAt(i)=='c' && getCell() != null) {
					parent = createObject(parent, getCell());
				}
			}
		if (logger.isLogging(110)) {
			logger.message(110, "externalizeRole()", ExternalAccessControlMessages.CREATED_NAMESPACE_ENTRY_2,
					new Object[] { parent,roleName });
		}
		
		if (isCreateAcl()){
			try {
				// create the acl and attach it to the POS entry
				createAndAttachAcl(aclplacement, aclName);
				// populate it
				addACPrincipalstoACL(aclName,mappedPrincipals);
			} catch (PDException ex) {
				handlePDException(ex);
			}
		}
		// Now ask the WPTAMAuthTable Cache to invalidate itself
		((WPTAMAuthTableImpl)getAuthTable()).resetCacheInvalidationInterval();

		try {
            // Get a list of all the tam servers
            java.util.ArrayList serverList = PDServer.listServers(getPdCtx(), this.getPdMsgs());
            String servername = null;
            boolean replicateRequested = false;
            
           // replicate the servers that look like "*ivacld*"
           for (int j=0; j<serverList.size(); j++)
           {
              servername = (String)serverList.get(j);
              if (servername.indexOf("ivacld") != -1)
              {
                 PDServer.replicateServer(getPdCtx(), servername, this.getPdMsgs());
				 if (logger.isLogging(111)) 
					logger.text(111,"externalizeRole()","TAM replication on server: " + servername + " requested.");
              replicateRequested = true;	
              }
           }
           // no matching server found: replicate on all servers with server name set to null
           if (replicateRequested == false)
           {
              PDServer.replicateServer(getPdCtx(), null, getPdMsgs());
			if (logger.isLogging(111)) logger.text(111,"externalizeRole()","TAM replication requested on all servers.");
           }
		} catch (PDException e) {
          			handlePDException(e);
  		}

		if (logger.isLogging(111)) {
			logger.exit(111, "externalizeRole()");
		}
	}
	
	/**
	 * a helper method that adds the mapped principals as entries to the given acl
	 * @param aclName: the ACL to be populated
	 * @param mappedPrincipals: a Collection of ACPrincipal Impl that is mapped to Role
	 */    
	private void addACPrincipalstoACL(String aclName, Collection mappedPrincipals) throws ExternalAuthorizationException {
		if (logger.isLogging(111))    logger.entry(111, "addACPrincipalstoACL()");
		com.ibm.wps.ac.impl.ACPrincipalBaseImpl prin= null;
		com.tivoli.pd.jadmin.PDAclEntry aclEntry=null;
		ResourceType type = null;        
		User pumaUser = null;
		Group pumagroup = null;
		PDAcl acl = null;
		PDUser pdUser = null;
		PDGroup groupFromPd = null;


		if (mappedPrincipals != null)
        {
			Iterator iter = mappedPrincipals.iterator();
			String prinName = null;        
			try {
				acl = new PDAcl(getPdCtx(),aclName,getPdMsgs());
			} catch (PDException ex) {
				handlePDException(ex);
			}
			while (iter.hasNext()) {
				// The collection must hold ACPrincipalBaseImpl instances only, or the cast fails.
				// Principal types other than USER and USER_GROUP are skipped without a message.
				prin = (ACPrincipalBaseImpl) iter.next();
				type = prin.getPrincipalType();
				prinName = prin.getName();
				if (logger.isLogging(110)) logger.text(110, "externalizeRole()", "Adding " + type +":"+prinName+" to acl " + aclName);
				// The anonymous user fills both the unauthenticated and the any-other entries.
				// Other users are added only for ACPumaPrincipal instances that have a non-empty
				// TAM id.
				if (type.equals(ResourceType.USER)) {
					if (prin.getObjectID().equals(ObjectIDConstants.ANONYMOUS_USER)) {
						try {

							// Every entry written by this class gets the permission "T" plus the
							// action group plus the action, which is "T[WPS]m" with the defaults.
							// internalizeAndDeleteRole reads it back by searching for the group
							// plus the action.
							PDAclEntryUnAuth auth = new PDAclEntryUnAuth(getPdCtx(),"T"+getPdActionGroup()+getPdAction(),getPdMsgs());
							acl.setPDAclEntryUnAuth(getPdCtx(),(PDAclEntryUnAuth)auth,getPdMsgs());
							com.tivoli.pd.jadmin.PDAclEntryAnyOther other = new PDAclEntryAnyOther(getPdCtx(),"T"+ getPdActionGroup()+getPdAction(),getPdMsgs());
							acl.setPDAclEntryAnyOther(getPdCtx(),(PDAclEntryAnyOther)other,getPdMsgs());

						} catch (PDException e){
							handlePDException(e);
						}
					} else {
						// handle non-anonymous cases, i.e. a real user
						if (prin instanceof ACPumaPrincipal) {
							// Any failure for a single user is swallowed so that the remaining
							// principals are still mapped.
							try {
									pumaUser = (User)getPumaPrincipal(prin);
									// create a PDRgyUserName from the portal user
									PDRgyUserName rgyUser = new PDRgyUserName(prinName,
																		 ((Principal)pumaUser).getCommonName(), 
																		  pumaUser.getFamilyName());
									// Construct a PDUser from the Registry name
									pdUser = new PDUser(getPdCtx(),rgyUser,getPdMsgs());
									if (logger.isLogging(112))  logger.text(112, "addACPrincipalsToACL()","PDUser for prin: "+prinName+" is: " + pdUser.getId());
									if (pdUser.getId() == null || pdUser.getId().trim().length() <= 0) {
										if (logger.isLogging(110)) {
											// the user has no TAM ID
											logger.text(112, "addACPrincipalsToACL()","PDUser for prin: "+prinName+" is empty. Create or import the user into TAM");
										}
									} else {
									    aclEntry = new PDAclEntryUser(getPdCtx(),pdUser.getId(),"T"+getPdActionGroup()+getPdAction(),getPdMsgs());
									    acl.setPDAclEntryUser(getPdCtx(),(PDAclEntryUser)aclEntry,getPdMsgs());
									}
							} catch (PDException e) {
									if (logger.isLogging(110)) logger.text(110, "addACPrincipalsToACL()", "Ignoring PDException and continuing: "+e);			
							} catch (Exception e2) {
								// ignored so that the remaining principals can still be mapped
							}
						}
					}
					// Keeps user principals out of the group handling below.
					continue;
						
				} 
			
				if (type.equals(ResourceType.USER_GROUP)) {
					// Both "all user groups" and "all authenticated users" map to the single
					// any-other entry.
					if (prin.getObjectID().equals(ObjectIDConstants.ALL_USER_GROUPS) || 
							prin.getObjectID().equals(ObjectIDConstants.ALL_AUTHENTICATED_USERS)) {
						try {
							com.tivoli.pd.jadmin.PDAclEntryAnyOther other = new PDAclEntryAnyOther(getPdCtx(),"T"+ getPdActionGroup()+getPdAction(),getPdMsgs());
							acl.setPDAclEntryAnyOther(getPdCtx(),(PDAclEntryAnyOther)other,getPdMsgs());
						} catch (PDException e) {
							handlePDException(e);
						}
																	
					} else {
						// This lookup sits outside the try, so a failure here ends the whole loop.
						// Only PDException is swallowed on the group path.
						pumagroup = (Group)getPumaPrincipal(prin);
						try {
							// create a PDRgyGroupName from the portal group
							PDRgyGroupName rgyGroupName = new PDRgyGroupName(pumagroup.getId());
							// create the PDGroup on the rgyName
							groupFromPd = new PDGroup(getPdCtx(),rgyGroupName,getPdMsgs());
							if (logger.isLogging(112))  {
							    logger.text(112, "addACPrincipalsToACL()", "Group DN: " +pumagroup.getId()+" is TAM group: "+groupFromPd.getId());
							}
							aclEntry = new com.tivoli.pd.jadmin.PDAclEntryGroup(getPdCtx(),groupFromPd.getId(),"T"+getPdActionGroup()+getPdAction(),getPdMsgs());
							acl.setPDAclEntryGroup(getPdCtx(),(com.tivoli.pd.jadmin.PDAclEntryGroup)aclEntry,getPdMsgs());

						} catch (PDException e2) {
							if (logger.isLogging(110)) {
							    logger.text(110, "addACPrincipalsToACL()", "Ignoring PDException and continuing: "+e2);
							}
							// don't throw exception as we still want to try and map the other groups and
							// users
						}
					}
				}



			}
		}


		if (logger.isLogging(111)) {
	        logger.exit(111, "addACPrincipalstoACL()", "OK");
	    }
	}
	
	/**
	 * deletes the role and all associated aclpolicies
	 * @param roleName: the name of the role
	 */    
	public void deleteRole(String roleName) throws ExternalAuthorizationException {
		if (logger.isLogging(111)) {
			logger.entry(111, "deleteRole()");
		}
	  String tamName = roleNameToTAM(roleName);
	  
	  String aclName = roleNameToTAMACL(roleName);
	  try {
		logger.text(102,"deleteRole()", "going to delete " + tamName);
		// delete the protected object
		PDProtObject.deleteProtObject(getPdCtx(),tamName,getPdMsgs());
		// Context nodes are created only in context mode, so only then are there parents to
		// remove.
		if (useContext) {
			// iterate back and clean up the parents created for the role.
			// this code depends on having required a role and its next 3 parents have been added to the POS
			// and then will back out those entries
			for (int i = 0; i<3; i++) {
				// Each pass strips the last "/segment", so the leaf is always removed before its
				// parent. For "/WP/i/c/s/a/role" this deletes .../a, then .../s, then .../c. The
				// path has to hold at least three more segments above the role node.
				tamName = tamName.substring(0,tamName.lastIndexOf('/'));
				logger.text(102,"deleteRole()", "going to delete " + tamName);
				PDProtObject.deleteProtObject(this.getPdCtx(),tamName,getPdMsgs());	
			}

		}
		if (isCreateAcl()) {
			// delete the generated acl
			if (PDAcl.listAcls(getPdCtx(),getPdMsgs()).contains(aclName)) {
				PDAcl.deleteAcl(getPdCtx(),aclName,getPdMsgs());
				logger.text(101, "deleteRole()", "deleting generated ACL: " + aclName);
			} else {
			  logger.text(101,"deleteRole()", "generated ACL: " + aclName +" does not exist");
			}
		}
	  } catch (PDException ex) {
		handlePDException(ex);
	  }
	  if (logger.isLogging(111)) {
		logger.exit(111, "deleteRole()");
	  }
	}
	
	/**
	 * the internalize Role method.  Returns the principals mapped to the role and deletes the role
	 * @param roleName: the name of the role
	 */ 
	public Collection internalizeRole(String roleName) throws ExternalAuthorizationException {
		return internalizeAndDeleteRole(roleName, true,false);
	}

	/**
	 * internalizes and deletes role entries
	 * @param roleName: the name of the role
	 * @param deleteNameSpaceEntry: if an entry is to be deleted	
	 * @param aliasedRole: if the role name is already a POS path
	 */    
	public Collection internalizeAndDeleteRole(String roleName, boolean deleteNameSpaceEntry, boolean aliasedRole) throws ExternalAuthorizationException {
		if (logger.isLogging(111)) {
			logger.entry(111, "internalizeAndDeleteRole(" + deleteNameSpaceEntry + ")");
		}
	  // access the AccessControl object that will be used to createPrincipal objects     
	  AccessControl ac = null;
	  ac = ACManager.getAccessControl();

	  // create a array to return
	  ArrayList returnList = new ArrayList();
	  String tamName = roleName;
	  // An aliased role is already a full POS path and is used unchanged.
	  if (!aliasedRole)
	      tamName = roleNameToTAM(roleName);
	  String entryName = null;
	  

	  try {
		// attributes for the protected object
		PDAttrs attrs = null;
		// first find the protected object that corresponds to the role
		PDProtObject obj = new PDProtObject(getPdCtx(), tamName, attrs, attrs, getPdMsgs() );
		attrs = null;
		// find an ACL that corresponds to the protected object
		PDAcl acl = findAcl(obj);
		if (acl != null) {
			// iterate through the UserMap to get the entries
			HashMap map = null;
			PDAclEntry entry = null;
			map = acl.getPDAclEntriesUser();
			Iterator keySetIter = map.keySet().iterator();
			PDUser thisPdUser = null;
			while (keySetIter.hasNext()) {
				entryName = (String) keySetIter.next();
				thisPdUser = new PDUser(getPdCtx(), entryName,getPdMsgs());
				entry = (PDAclEntryUser) map.get(entryName);
				// This is a substring match on the permission string. Any entry whose permissions
				// contain group plus action counts as a member.
				if ((entry.getPermission().indexOf(getPdActionGroup()+getPdAction())) > -1)
					returnList.add(ac.createPrincipal(thisPdUser.getRgyName(), ResourceType.USER));
			}
			logger.text(112, "internalizeRole()", "finished adding users to returnList. size=" + returnList.size());
			// and to the group Map
			map.clear();
			map = acl.getPDAclEntriesGroup();
			keySetIter = map.keySet().iterator();
			PDGroup thisPdGroup = null;
			while (keySetIter.hasNext()) {
				entryName = (String) keySetIter.next();
				thisPdGroup = new PDGroup(getPdCtx(), entryName,getPdMsgs());
				entry = (PDAclEntryGroup) map.get(entryName);
				if ((entry.getPermission().indexOf(getPdActionGroup()+getPdAction())) > -1)
					returnList.add(ac.createPrincipal(thisPdGroup.getRgyName(), ResourceType.USER_GROUP));
			}
			if (logger.isLogging(112)) {
				logger.text(112, "internalizeAndDeleteRole()", "finished adding groups to returnList. size=" + returnList.size());
			}
			if (acl.getPDAclEntryUnAuth() != null) {
				PDAclEntryUnAuth unauthAcl = acl.getPDAclEntryUnAuth();
				if (((unauthAcl.getPermission()).indexOf(getPdActionGroup()+getPdAction())) > -1) {
					returnList.add(ACPrincipalAnonymousUserImpl.getACPrincipalAllAuthenticatedImpl());
				}

			}
			if (logger.isLogging(112)) {
				logger.text(112, "internalizeAndDeleteRole()", "finished adding Unauthenticated to returnList. size=" + returnList.size());
			}

			if (acl.getPDAclEntryAnyOther() != null) {
				PDAclEntryAnyOther anyotherAcl = acl.getPDAclEntryAnyOther();
				if (((anyotherAcl.getPermission()).indexOf(getPdActionGroup()+getPdAction())) > -1) {
					returnList.add(ACPrincipalAllAuthenticatedImpl.getACPrincipalAllAuthenticatedImpl());
				}
			}
			if (logger.isLogging(112)) {
				logger.text(112, "internalizeAndDeleteRole()", "finished adding any-other to returnList. size=" + returnList.size());
			}

		} else if (logger.isLogging(110)) {
			logger.text(110, "internalizeAndDeleteRole()", "ACL does not exist for POS entry: " + obj.getId());
		}

		// if delete is true, then delete the entry in the POS and the ACL that relates to it
		if (deleteNameSpaceEntry) {
			// delete the role
			deleteRole(roleName);
		}

	  } catch (PDException ex) {
			handlePDException(ex);
	  } catch (AuthorizationDataException ex) {
	    logger.text(100, "internalizeRole()", "error creating ACPrincipal for : " + entryName);
	    // Any failure to build a principal aborts the whole call. Principals collected so far are
	    // not returned.
	    throw new ExternalAuthorizationException(new MessageCode("code", this.getClass().getName(), "key", null));
	  } 
	  if (logger.isLogging(111)) {
		logger.exit(111, "internalizeAndDeleteRole()" + returnList.toString());
	  }
	  
	  return returnList;
	}

	/**
	 * Utility method to convert a rolename to a TAM Object Space POS path
	 */
	private String roleNameToTAM(String roleName) {
		if (logger.isLogging(111)) {
			logger.entry(111, "roleNameToTAM()", roleName);
		}
		String stToReturn = null;
	  	roleName = modifyRoleName(roleName,getRoleDelim());
		StringBuffer sbtoReturn = new StringBuffer();
		String appn = (String) getDefaultContextMap().get("APPLICATION_NAME");
		String celln = (String) getDefaultContextMap().get("CELL_NAME");
		// These values come from the default context map, while externalizeRole uses getApp(),
		// getServer() and getCell(). The path built here has to match the one externalizeRole
		// created, or lookup and deletion will miss the entry.
		String servern = (String) getDefaultContextMap().get("SERVER_NAME");
		String pd_root = (String) getDefaultContextMap().get("ctx_pd_root");
		// ctx_pd_root is written by setPdRoot. If it is absent, the path starts directly with "/"
		// plus the next node.
		if (pd_root != null) sbtoReturn.append(pd_root+(useInstance?"/"+getInstance():""));

		if (useContext) {
			for (int i =0; i < this.getOrder().length(); i++) {
				if (getOrder().charAt(i) == 'r' && roleName != null) {
					sbtoReturn.append("/" + roleName);
				} else if (getOrder().charAt(i)=='a' && appn != null) {
					sbtoReturn.append("/" + appn);
				} else if (getOrder().charAt(i)=='s' && servern != null) {
					sbtoReturn.append("/" + servern);
				} else if (getOrder().charAt(i)=='c' && celln != null) {
					sbtoReturn.append("/" + celln);
				}
			}
		} else sbtoReturn.append("/" + roleName);
		stToReturn = sbtoReturn.toString();

		if (logger.isLogging(111)) {
			logger.exit(111, "roleNameToTAM()", stToReturn);
		}
		return stToReturn;
	}
	
	/**
	 * Utility method to convert a rolename to a TAM acl name
	 */
	private String roleNameToTAMACL(String roleName) {
		if (logger.isLogging(111)) {
			logger.entry(111,"roleNameToTAMACL()",roleName);
		}
		roleName = modifyRoleName(roleName,getRoleDelim());
		// substring(1) drops the leading "/" that setPdRoot guarantees. Root "/WP", instance "i1"
		// and role "admin" give "WP_i1_admin". Without an instance the result is "WP__admin".
		String stToReturn = getPdRoot().substring(1)+ "_" +
			(useInstance?getInstance():"")+ "_" + roleName;
		// the "@", " ", ".", "(" and ")" characters are replaced by the context delimiter
		// note this is not foolproof, since e.g. if we get two names:
		// over@9 and over.9, then they will generate the same acl name
		stToReturn = stToReturn.replace('@',this.getContextDelim());
		stToReturn = stToReturn.replace(' ',this.getContextDelim());
		stToReturn = stToReturn.replace('.',this.getContextDelim());        
        stToReturn = stToReturn.replace('(',this.getContextDelim());
		stToReturn = stToReturn.replace(')',this.getContextDelim());        
		if (logger.isLogging(111)) {
			logger.exit(111,"roleNameToTAMACL()",stToReturn);
		}
		return stToReturn;
	}	


	
	/**
	 * initialize this helper and the TAM connection
	 * @param aConfig: a ServletConfig object
	 * @param aProperties: a Properties object specific to this invocation
	 */    
	protected void init(ServletConfig aConfig, com.ibm.wps.util.Properties aProperties) throws Exception {
	  // Must call super.init first for this work
	  super.init(aConfig, aProperties);
	  // The class object is looked up once and cached in tamClass.
	  logger = LogManager.getLogManager().getLogger(tamClass == null ? (tamClass = classForName("com.ibm.wps.ac.esm.TAMExternalAccessControlImpl")) : tamClass);
	  if (logger.isLogging(111)) {
		logger.entry(111, "init()");
	  }
	  setMAJORVERSION("5");
	  setMINORVERSION("03");
	  
	  // set up the properties for TAM
	  String[] requiredArgs = {"externalaccesscontrol.ready",
							   "externalaccesscontrol.pdpw",
							   "externalaccesscontrol.pduser",
							   "externalaccesscontrol.pdurl"};
	  logger.message(102, "init()", ExternalAccessControlMessages.INITIALIZATION_MESSAGE_3,
			  new Object[] { "TAMExternalAccessControlImpl", getMAJORVERSION(), getMINORVERSION() } );

	  boolean satisfiedProperties = passesPropertyVerification(requiredArgs, aProperties);
	  // If verification fails, initTAM is skipped and no exception is thrown. The completion
	  // message is still logged.
	  if (satisfiedProperties) {
		// externalaccesscontrol.ready defaults to false, so a missing value also stops
		// initialization.
		if (!aProperties.getBoolean("externalaccesscontrol.ready",false)) {
		  logger.message(100, "init()", ExternalAccessControlMessages.ESM_CONFIG_FILE_NOT_READY_1,
								new Object[] {"externalaccesscontrol.ready" });
		  throw new Exception("externalaccesscontrol.ready must be set to true in ExternalAccessControlService.properties.");
		}
		initTAM(aProperties);
		if (logger.isLogging(110)) {
		  logger.text(110, "init()", "initialized logging and properties");
		}
	  }
	  logger.message(102, "init()", ExternalAccessControlMessages.INITIALIZATION_COMPLETE_3,
			  new Object[] { "TAMExternalAccessControlImpl", getMAJORVERSION(), getMINORVERSION() } ); 
	  if (logger.isLogging(111)) {
		logger.exit(111,"init()");
	  }
	}
	
	/**
	 * initialize the TAM connection with the information in the properties, and set 
	 * up the root Object Space Entry to create from there.
	 * @param aProperties: the Properties object
	 */ 
	protected void initTAM(Properties aProperties) throws ExternalAuthorizationException {
		if (logger.isLogging(111)) logger.entry(111, "initTAM()");
		try {
			// PDAdmin must be initialized before any PDContext is built. The application name is
			// built from the version, giving "WebSphere Portal 5.03".
			PDAdmin.initialize("WebSphere Portal "+getMAJORVERSION()+"."+getMINORVERSION(),getPdMsgs());
		} catch (PDException ex) {
			logger.message(112, "initTAM()", ExternalAccessControlMessages.ERROR_INITIALIZING_1, new Object[] {ex.toString()});
			throw new ExternalAuthorizationException(ExternalAccessControlMessages.ERROR_INITIALIZING_1,new Object[] {ex.toString()});
		}

		String pdUser = aProperties.getString("externalaccesscontrol.pduser").trim();
		String pd_url = aProperties.getString("externalaccesscontrol.pdurl");
		// The URL is resolved and then checked for an existing local file before the context uses
		// it.
		pd_url = lookWhatIHaveToDoWithWPProperties(pd_url).trim();
		setPdUrl(pd_url);
		String pd_pw = aProperties.getString("externalaccesscontrol.pdpw");
		pd_pw = decryptWASPassword(pd_pw).trim();
		try {
			setPdCtx(new PDContext(pdUser,pd_pw.toCharArray(),this.getPdUrl()));
		} catch (PDException e) {
			logger.message(100, "initTAM()", ExternalAccessControlMessages.ESM_EXCEPTION_1, new Object[] {e.toString()});				
			logger.message(100, "initTAM()", ExternalAccessControlMessages.ESM_CONTEXT_ERROR_1, new Object[] {pdUser});
			throw new ExternalAuthorizationException(ExternalAccessControlMessages.ESM_CONTEXT_ERROR_1,new Object[] {pdUser});		
		}
		if (logger.isLogging(112)) logger.entry(112,"initTAM()", "Successful formation of PDContext");
		// Next: Check if we can do meaningful operations with the PD context
		boolean contextOk = false;
		// A failed context test is turned into the context error below rather than being rethrown
		// as-is.
		try {
			testTAMContext(this.getPdCtx());
			contextOk = true;
		} catch (ExternalAuthorizationException e) {
			contextOk = false;
		}
		if (contextOk) {
			// get the root OS name, and get and set the TAMAction group and action
			this.setPdRoot(aProperties.getString("externalaccesscontrol.pdroot", "/WP"));
			// The action must be set before the action group, because setPdActionGroup publishes
			// ctx_action as group plus action. With the defaults that value is "[WPS]m".
			this.setPdAction(aProperties.getString("externalaccesscontrol.pdaction","m"));
			this.setPdActionGroup(aProperties.getString("externalaccesscontrol.pdactiongroup","[WPS]"));
			// we need to check, and then possibly set up the action group and action
			testTAMActions(this.getPdCtx());

			this.setCreateAcl(aProperties.getBoolean("externalaccesscontrol.createAcl", true));
			this.setAllowSubStringSearch(aProperties.getBoolean("externalaccesscontrol.allowSubStringSearch",false));
			aProperties.getString("externalaccesscontrol.authTableClass","com.ibm.wps.ac.WPTAMAuthTableImpl.class");
			this.setAuthTable(new WPTAMAuthTableImpl(aProperties));
		} else {
			logger.message(100, "initTAM()", ExternalAccessControlMessages.ESM_CONTEXT_ERROR_1, new Object[] {pdUser});
			throw new ExternalAuthorizationException(ExternalAccessControlMessages.ESM_CONTEXT_ERROR_1,new Object[] {pdUser});
		}
		try {
			// if not present, then create the root object space
			ArrayList allObjectSpaces = PDProtObjectSpace.listProtObjectSpaces(this.getPdCtx(), getPdMsgs());
			// The root object space is created only when it does not already exist, so repeated
			// starts reuse it.
			if (!allObjectSpaces.contains(getPdRoot())) {
				PDProtObjectSpace.createProtObjectSpace(this.getPdCtx(),getPdRoot(),"Portal Server 5", getPdMsgs());
				if (logger.isLogging(110)) logger.message(110, "initTAM()", ExternalAccessControlMessages.CREATED_NAMESPACE_ENTRY_2,
						new Object[] {getPdRoot(), " root namespace "});
			} else {
				if (logger.isLogging(110)) logger.text(110, "initTAM()", "found ObjectSpace: "+ getPdRoot());
			}
		} catch (PDException ex) {
			handlePDException(ex);
		}
		
		// check for the instance object
		if (useInstance) {
			try {
				// if not present, then create the instance object
				PDAttrs attrs = null;
		        ArrayList  objects = PDProtObject.listProtObjects(getPdCtx(),getPdRoot(), attrs, attrs, getPdMsgs()); 
				attrs = null;    	
				// The instance node is created under the root only when missing. externalizeRole
				// and roleNameToTAM place roles beneath it.
				if (objects.contains(getPdRoot()+"/"+getInstance())) {
					if (logger.isLogging(110)) logger.text(110, "initTAM()",
							"found PDProtObject: "+getPdRoot()+"/" + getInstance());
				} else {
					createObject(getPdRoot(),getInstance());
				}      
			} catch (PDException e) {
				handlePDException(e);
			}
		}
		
		
  		
		// This runs last, once the root, the instance and the auth table exist.
		this.externalizeExternalACLRole();
	
		if (logger.isLogging(111)) {
			logger.exit(111, "initTAM()" );
		}
  }
    /**
     * create a PDAcl and attach it to a Protected Object.
     *
     * @param objectName the name of the protected object
     * @param aclName the name of the acl to attach
     */    
    private void createAndAttachAcl(String objectName, String aclName) throws PDException {
		logger.entry(111, "createAndAttachAcl()",
                    "going to create ACL " + aclName + " and attach it to "+ objectName);
		PDAttrs attrs = null;
		// get the protected object from the POS, and then get its corresponding acl from that object
		String aclId = new PDProtObject(getPdCtx(), objectName, attrs, attrs, getPdMsgs()).getAclId();
		attrs = null;
		// An ACL is created and attached only when the object has none and the name is free. If
		// the name already exists but nothing is attached, nothing is attached now either, and
		// only a message is logged.
		if (aclId == null && !PDAcl.listAcls(getPdCtx(),getPdMsgs()).contains(aclName)) {
			PDAcl.createAcl(getPdCtx(),aclName,"ACL for WP role", null,  null,  null, null, attrs, getPdMsgs());
			PDProtObject.attachAcl(getPdCtx(), objectName, aclName, getPdMsgs());	
			attrs = null;
		} else {
			logger.message(101, "externalizeRole()", ExternalAccessControlMessages.ALREADY_EXISTS_2,
                       new Object[] { "Either ACL is already attached at "+ objectName,
								"or ACL " + aclName });
		}

	}

    /**
     * Creates parent/child as a protected object and returns the id TAM reports for it. If the
     * failure is suppressed, the composed path is returned instead, so callers that chain the
     * result as the next parent still build the same path.
     */
    private String createObject(String parent, String child) throws ExternalAuthorizationException {
		logger.text(102,"createObject()", "going to create "+parent+"/"+ child);
  	  	try { 
			PDAttrs attrs = null;	
	        PDProtObject.createProtObject(getPdCtx(), parent+"/"+child,"WPS object",true,null, attrs, getPdMsgs());
			attrs = null;
			return new PDProtObject(getPdCtx(), parent+"/"+child, attrs, attrs, getPdMsgs()).getId();
		} catch (PDException e) {
			handlePDException(e);
			return parent+"/"+child;
		}
	}

	/**
	 * Helper method that checks that the TAM action group and action exist,
	 * and creates them if they are missing
	 */
	private void testTAMActions(PDContext ctx) throws ExternalAuthorizationException {
		if (logger.isLogging(111)) 	logger.entry(111, "testTAMActions()");

		// Strips the brackets, so "[WPS]" becomes "WPS". setPdActionGroup guarantees that both
		// brackets are present.
		String pdactionGroupWithoutBrackets = getPdActionGroup().substring((getPdActionGroup().indexOf('[')+1), getPdActionGroup().lastIndexOf(']'));
		try {
			if (!PDActionGroup.listActionGroups(getPdCtx(), getPdMsgs()).contains(pdactionGroupWithoutBrackets)){
				PDActionGroup.createActionGroup(getPdCtx(),pdactionGroupWithoutBrackets,getPdMsgs());
				if (logger.isLogging(110))
					logger.message(110, "testTamActions()", ExternalAccessControlMessages.ESM_CREATED_TOPOLOGY_ITEM_1,
							new Object[] { "Action Group: " + pdactionGroupWithoutBrackets });				
			}
			// The action is created inside the group when it is missing, so ACL permissions that
			// name it resolve.
			if (!PDAction.listActions(getPdCtx(),pdactionGroupWithoutBrackets,getPdMsgs()).contains(getPdAction())){
				logger.message(100, "testTamActions()", ExternalAccessControlMessages.ESM_REQUIRED_OBJECT_DOES_NOT_EXIST_1,
						new Object[] { "Action: " + getPdAction() });
				PDAction.createAction(getPdCtx(),getPdAction(),"WP Membership Action", "Portal", pdactionGroupWithoutBrackets, getPdMsgs());
				if (logger.isLogging(110))
					logger.message(110, "testTamActions()", ExternalAccessControlMessages.ESM_CREATED_TOPOLOGY_ITEM_1,
							new Object[] { "Action: " + getPdAction() });
			}
		} catch (PDException e) {
			handlePDException(e);
		}

  		if (logger.isLogging(111)) {
        	logger.exit(111, "testTAMActions()");
    	}
	}
    
	/**
	 * Helper method to test the context and execute a simple TAM op against the server.
	 * if the ObjectSpace creation will succeed, then it is assumed the context is valid
	 */
	private void testTAMContext(PDContext ctx) throws ExternalAuthorizationException {
		if (logger.isLogging(111)) 	logger.entry(111, "testTAMContext()");

		try {
		  // if creation of the object space succeeds then the context must be ok
		  // and TAM is running
		  PDProtObjectSpace.createProtObjectSpace(this.getPdCtx(),"/Test","Context test for WP",this.getPdMsgs());
		  // now remove the object space
		  PDProtObjectSpace.deleteProtObjectSpace(getPdCtx(),"/Test",getPdMsgs());
		} catch (PDException e) {
		  handlePDException(e);
		}
  		if (logger.isLogging(111)) {
        	logger.exit(111, "testTAMContext()");
    	}
	}

	/**
	 * exception handler
	 */
	private void handlePDException(PDException ex) throws ExternalAuthorizationException {
		if (logger.isLogging(111)) {
			logger.exit(111, "handlePDException()");
		}
		PDMessages messages = ex.getMessages();
	    boolean throwIt = true;
		PDMessage message = null;
	    if (messages != null) {
  	        Iterator iter = messages.iterator();
            while(iter.hasNext()) {
        	    message = ((PDMessage)iter.next());
	            if (logger.isLogging(110)) 
					logger.text(110, "handlePDException()", "msg text is: " + 
                	    message.getMsgText() + ", msg code is: " + message.getMsgCode());
                // these TAM message codes are not treated as errors
                if (message.getMsgCode() == 348131929) {
                    throwIt = false;
                }
                if (message.getMsgCode() == 268808650) {
                    throwIt = false;
                }   
                if (message.getMsgCode() == 268808652) {
                    throwIt = false;
                }
            }
        }      
        if (throwIt) {  
		  	logger.message(100,"handlePDException()", ExternalAccessControlMessages.ESM_EXCEPTION_1,
								new Object[] {ex.toString()});
			throw new ExternalAuthorizationException(ExternalAccessControlMessages.ESM_EXCEPTION_1, new Object[] {ex.toString()});
         }
	 
		if (logger.isLogging(111)) {
			logger.exit(111, "handlePDException()",
            new String("throw it = " + throwIt));
		}	
	}
	

	/**
	 * Helper method to find the ACL being used by a POS object; searches up
	 * the POS tree until an acl or the pd root is found
	 */
	private PDAcl findAcl(PDProtObject object) throws ExternalAuthorizationException {
		if (logger.isLogging(111)) {
			logger.entry(111, "findAcl()", object.toString());
		}

		String aclId = null;
		PDAcl acl = null;
		try {
			aclId = object.getAclId();
			if (aclId != null) {
				acl = new PDAcl(getPdCtx(), object.getAclId(), getPdMsgs());
			} else {
				// strip the last "/entry" of the name
				String fullObjectName = object.getId();
				// Drops the last "/entry". The search stops when it reaches the root itself, so an
				// ACL attached to the root is never returned. For "/WP/i/role" with no ACL, the
				// method checks "/WP/i" and then returns null.
				String shortenedObjectName = fullObjectName.substring(0,fullObjectName.lastIndexOf("/"));
				if (shortenedObjectName == null || shortenedObjectName.equals(getPdRoot()))
					return null;
				PDAttrs attrs = null;
				acl = findAcl(new PDProtObject(getPdCtx(), shortenedObjectName, attrs, attrs, getPdMsgs() ));
			}
		} catch (PDException ex) {
			handlePDException(ex);
		}
		if (logger.isLogging(111)) {
	        logger.exit(111, "findAcl()", acl);
    	}
		return acl;
	}
    

	/**
	 * Every caller gets the same PDMessages object, emptied first, so messages from an earlier TAM
	 * call are discarded.
	 */
	public com.tivoli.pd.jutil.PDMessages getPdMsgs() {
		pdMsgs.clear(); 
		return pdMsgs;
	}
	
	/**
	 * Shuts down the PD admin API that initTAM initialized. A suppressed failure is only logged.
	 */
	public void destroy() throws ExternalAuthorizationException {
	  if (logger.isLogging(111)) 	
	    logger.entry(111, "destroy()");
	  try {
		PDAdmin.shutdown(getPdMsgs());
	  } catch (PDException ex) {
		handlePDException(ex);
	  }
	  if (logger.isLogging(111)) 	
	    logger.entry(111, "destroy()");
	}

	public PDContext getPdCtx() {
		return pdCtx;
	}

	public void setPdCtx(PDContext pdContext) {
		pdCtx = pdContext;
	}

	public URL getPdUrl() {
		return pdUrl;
	}

	public void setPdUrl(String pdUrlString) throws ExternalAuthorizationException {
		try {
			if (logger.isLogging(111)) logger.entry(111, "setPdUrl()", pdUrlString);
		
			pdUrl = new URL(pdUrlString);
			// Only the file part of the URL is checked, and it has to exist on the local file
			// system.
			File pdFile = new File(getPdUrl().getFile());
			if (logger.isLogging(110)) logger.text(110, "setPdUrl()", "Checking for file: " + pdFile.getAbsoluteFile());
			if (!pdFile.exists()) {
				logger.message(100, "setPdUrl()",ExternalAccessControlMessages.PD_CONFIG_FILE_DOES_NOT_EXIST_1,
				   new Object[] {pdFile.getName()});
				throw new ExternalAuthorizationException(ExternalAccessControlMessages.PD_CONFIG_FILE_DOES_NOT_EXIST_1,
					new Object[] {pdFile.getName()});
			}
		} catch (MalformedURLException malex) {
			logger.message(100, "setPdUrl()", ExternalAccessControlMessages.ESM_CONFIG_FILE_1,
									new Object[]{ malex.getMessage()});
			throw new ExternalAuthorizationException(ExternalAccessControlMessages.ESM_CONFIG_FILE_1,new Object[]{malex.toString()});
		}
		if (logger.isLogging(111)) logger.exit(111, "setPdUrl()", 0 );
	}

	public String getPdAction() {
		return pdAction;
	}

	public String getPdActionGroup() {
		return pdActionGroup;
	}

	

	public String getPdRoot() {
		return pdRoot;
	}

	public void setPdAction(String string) {
		pdAction = string;
	}

	public void setPdActionGroup(String incomingPdActionGroup) {
		boolean modified = false;
		// must start with '[' character
		if (!(incomingPdActionGroup.startsWith("["))) {
			incomingPdActionGroup = "["+incomingPdActionGroup;
			modified = true;
		}
		// must end with ']' character
		if (!(incomingPdActionGroup.endsWith("]"))) {
			incomingPdActionGroup = incomingPdActionGroup + "]";
			modified = true;
		}
		if (modified) 
			logger.text(102, "setPdActionGroup", "modified TAM Action group to "+incomingPdActionGroup);
		pdActionGroup = incomingPdActionGroup;
		
		// ctx_action uses whatever action is current. Setting the action later does not refresh
		// it.
		getDefaultContextMap().put("ctx_action", getPdActionGroup() + getPdAction());
	}

	public void setPdRoot(String string) {
		boolean modified = false;
		// A leading "/" is guaranteed here, which roleNameToTAMACL relies on when it drops the
		// first character.
		if (!string.startsWith("/")) {
			string = "/" + string;
			modified = true;
		}
		if (modified)
			logger.text(102, "setPdRoot", "modified TAM root objectspace to " + string);
										
		pdRoot = string;
		
		getDefaultContextMap().put("ctx_pd_root", getPdRoot() );
		
	}
	



	public boolean isCreateAcl() {
		return createAcl;
	}

	public void setCreateAcl(boolean b) {
		createAcl = b;
	}

	
    public boolean isAllowSubStringSearch() {
        return allowSubStringSearch;
    }
    
    public void setAllowSubStringSearch(boolean allow) {
        allowSubStringSearch = allow;
        // The flag is published into the default context map for code that reads it from there.
        getDefaultContextMap().put("ctx_allow_substring_search", new Boolean(allow));
    }    

    /**
     * Read-only lookup: the role name is converted to a POS path and nothing is deleted.
     */
    public Collection getMappedPrincipalsForRole(String roleID) throws ExternalAuthorizationException {
    	return internalizeAndDeleteRole(roleID, false,false);
    }
    
    /**
     * Read-only lookup where the alias is already the POS path.
     */
    public Collection getMappedPrincipalsForRoleAlias(String roleAlias) throws ExternalAuthorizationException {
    	return internalizeAndDeleteRole(roleAlias, false, true);
    }


	static Class tamClass;

	static Class classForName(String className) {
		try {
			return Class.forName(className);
		
		} catch (ClassNotFoundException e) {
			// A missing class is reported as an Error, not as a checked exception.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

 }
