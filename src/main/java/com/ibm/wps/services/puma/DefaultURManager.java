package com.ibm.wps.services.puma;

import com.ibm.portal.puma.AttributeNotDefinedException;
import com.ibm.portal.puma.InvalidMemberIdException;
import com.ibm.portal.puma.InvalidSearchCriteriaException;
import com.ibm.portal.puma.MemberAlreadyExistsException;
import com.ibm.portal.puma.MemberNotFoundException;
import com.ibm.portal.puma.MissingMandatoryAttributeException;
import com.ibm.portal.puma.PrincipalUpdateException;
import com.ibm.portal.puma.SchemaViolationException;
import com.ibm.portal.puma.SizeLimitExceededException;
import com.ibm.websphere.wmm.datatype.Attribute;
import com.ibm.ws.wmm.datatype.impl.AttributeFactory;
import com.ibm.websphere.wmm.datatype.AttributeSearchConditions;
import com.ibm.ws.wmm.datatype.impl.AttributeSearchConditionsFactory;
import com.ibm.websphere.wmm.datatype.Attributes;
import com.ibm.websphere.wmm.datatype.GroupScope;
import com.ibm.ws.wmm.datatype.impl.GroupScopeFactory;
import com.ibm.websphere.wmm.datatype.Member;
import com.ibm.websphere.wmm.datatype.MemberSet;
import com.ibm.websphere.wmm.datatype.MemberTypeAttributeMap;
import com.ibm.ws.wmm.datatype.impl.MemberTypeAttributeMapFactory;
import com.ibm.websphere.wmm.datatype.SearchCondition;
import com.ibm.ws.wmm.datatype.impl.SearchConditionFactory;
import com.ibm.websphere.wmm.datatype.SearchCriteria;
import com.ibm.ws.wmm.datatype.impl.SearchCriteriaFactory;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.ws.wmm.datatype.impl.StringSetFactory;
import com.ibm.websphere.wmm.exception.MaxResultsExceededException;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.wps.datastore.UserDescriptor;
import com.ibm.wps.datastore.internal.PrincipalDescriptorInternalHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.Group;
import com.ibm.wps.puma.Messages;
import com.ibm.wps.puma.User;
import com.ibm.wps.puma.cache.PumaCacheManager;
import com.ibm.wps.services.puma.strategy.OidMapping;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.rmi.RemoteException;
import java.util.List;
import java.util.Vector;

/**
 * Maps the portal user and group operations onto the WMM access bean held in ejbRef. Each back-end
 * call follows the same pattern: member identifiers come from getMemberIdentifier, WMM exceptions
 * are rethrown as the portal exception of the same name with the original as cause, and any other
 * WMMException or a RemoteException becomes a DataBackendException. Entry and exit are traced at
 * level 112 only when that level is enabled.
 */
public class DefaultURManager extends AbstractURManager {
   
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Sample Works, 5724-E76, 5724-E77, and 5655-M44, "
            + "(C) Copyright Sample Works 2001, 2005 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or "
            + "disclosure restricted by GSA ADP Schedule Contract with Sample Works.";

	
  
    /**
     * The logger is created once per class, so all instances share it. Each trace call below is
     * guarded by isLogging(112) so that message strings are not built when tracing is off.
     */
    protected static final Logger logger = LogManager.getLogManager().getLogger(DefaultURManager.class);
	
    /**
     * Class constructor
     */
    public DefaultURManager(WMMAccessBean ejbRef, PrincipalDescriptorInternalHome iUserHome, PumaCacheManager pumaCacheManager,
        PumaSettings pumaSettings, OidMapping strategy) {
            // The superclass takes the same five arguments in a different order: ejbRef moves from
            // first to third place. Swapping two of them compiles only if their types match, so
            // keep this call aligned with the superclass signature.
            super(iUserHome, pumaCacheManager, ejbRef, pumaSettings, strategy);
    }
   
   /**
    * Returns the group with the specified id.
    * 
    * @param id an id that uniquely identifies a Group
    * @return the Group matching the id
    * @throws MemberNotFoundException if the request id has no matching Group
    * @throws InvalidMemberIdException if the search criteria is invalid
    * @throws SchemaViolationException if the identifier cannot be mapped to a Group
    * @throws DataBackendException if an implementation specific exception occurs
    */
   public Group findGroupById (String id) throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {
   	
	   	if (logger.isLogging(112)) {
	   		logger.entry(112, "findGroupById",id);
	   	}

		// When this setting is on, an Exception is created only to record the caller's stack in
		// the trace. It is never thrown. Both the setting and trace level 112 must be enabled.
		if( pumaSettings.stacktraceFindGroupById && logger.isLogging(112) ) {
			logger.text( 112, "findGroupById", "Identifying findGroupById caller!", new Exception("Identifying findGroupById caller!") );	
		}               
	   	
        Group group = null;
       
        // id is replaced by the prepareId result. The lookup below and the not-found message both
        // use this prepared form, not the caller's string.
        id = prepareId(id);
       
        try {
            // Only groupMinimumAttributes are requested, so the returned Group holds just that
            // attribute set. Use fetch to load more.
            Member member = ejbRef.getMember(getMemberIdentifier(id),pumaSettings.groupMinimumAttributes);
           
            // member type 1 is a group
            if (member == null || member.getMemberType() == 1) {
                group = convertGroup(member, pumaSettings.groupMinimumAttributes);
            } else {
                // A member of any other type is reported as not found, with the prepared id as the
                // message argument.
                throw new MemberNotFoundException(Messages.MEMBER_NOT_FOUND_1,new Object[]{id});                
            }
           
        } catch(DataBackendException e) {
        	if (logger.isLogging(112)) {
        		logger.exit(112, "findGroupById",  e);
        	}
	        // A DataBackendException from the helpers passes through unchanged, so the
	        // WMMException handler below does not wrap it a second time.
	        throw e;      
        } catch (com.ibm.websphere.wmm.exception.MemberNotFoundException e) {
        	if (logger.isLogging(112)) {
        		logger.exit(112, "findGroupById",  e);
        	}
        	// The back-end exception is kept as the cause. The message argument is null, so the id
        	// is not part of the text.
        	throw new MemberNotFoundException(Messages.MEMBER_NOT_FOUND_1,null,e);
        } catch (com.ibm.websphere.wmm.exception.InvalidMemberIdException e) {
        	if (logger.isLogging(112)) {
               	logger.exit(112, "findGroupById",  e);
        	}
        	throw new InvalidMemberIdException(Messages.MEMBERID_NOT_FOUND_1, null,e);
        } 	catch (com.ibm.websphere.wmm.exception.SchemaViolationException e) {
        	if (logger.isLogging(112)) {
       	    	logger.exit(112, "findGroupById",  e);
        	}
        	throw new SchemaViolationException(Messages.SCHEMA_VIOLATION_1, null,e);
        } catch (WMMException e) {
        	if (logger.isLogging(112)) {
          		logger.exit(112, "findGroupById",  e);
        	}
        	// Any WMMException not matched above, and any RemoteException from the remote call,
        	// becomes DataBackendException. The original's toString is passed as the message
        	// argument.
        	throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1, new Object[] {e.toString()}, e);
        }catch (RemoteException e) {
        	if (logger.isLogging(112)) {   
            	logger.exit(112, "findGroupById",  e);
        	}
        	throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1, new Object[] {e.toString()}, e);
        }
        
        if (logger.isLogging(112)) {
        	logger.exit(112, "findGroupById",  group);
        }
    
        return group;
	}

   /**
    * Returns the user with the specified id.
    * 
    * @param id an id that uniquely identifies a User
    * @return the User matching the id
    * @throws MemberNotFoundException if the request id has no matching User
    * @throws InvalidMemberIdException if the search criteria is invalid
    * @throws SchemaViolationException if the identifier cannot be mapped to a User
    * @throws DataBackendException if an implementation specific exception occurs
    */
   public  User findUserById (String id) throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {
   
	   	// The trace level is read once, so the entry and exit traces of one call always agree even
	   	// if the level changes while the call runs.
	   	boolean isLogging = logger.isLogging(112);
   	
	   	if (isLogging) {
            logger.entry(112, "findUserById",id);
            // Unlike findGroupById, the caller's stack is captured only when trace level 112 is
            // already on.
            if( pumaSettings.stacktraceFindUserById ) {
                logger.text( 112, "findUserById", "Identifying findGroupById caller!", new Exception("Identifying findUserById caller!") );             
            }
	   	}
	   
        User user = null;
       
        id = prepareId(id);
       
        try {
        	if (isLogging) {
        		logger.text(112, "findUserById", "userBaseAttributes: " + pumaSettings.userBaseAttributes);
        	}
        	
            // userBaseAttributes is requested here. The attribute searches use the separate
            // getuserBaseAttributes setting.
            Member member = ejbRef.getMember(getMemberIdentifier(id),pumaSettings.userBaseAttributes);
               
            // member type 0 is a person
            if (member == null || member.getMemberType() == 0) {
                // A member that is present but of any other type falls to the else branch and is
                // reported as not found.
                user = convertPerson(member, pumaSettings.userBaseAttributes);
            } else {
                throw new MemberNotFoundException(Messages.MEMBER_NOT_FOUND_1,new Object[]{id});                
            }
           
        } catch(DataBackendException e) {
        	if (isLogging) {
        		logger.exit(112, "findUserById",  e);
        	}
    	    throw e;      
        } catch (com.ibm.websphere.wmm.exception.MemberNotFoundException e) {
        	if (isLogging) {
                logger.exit(112, "findUserById",  e);
        	}
       		throw new MemberNotFoundException(Messages.MEMBER_NOT_FOUND_1,null,e);
        } catch (com.ibm.websphere.wmm.exception.InvalidMemberIdException e) {
        	if (isLogging) {
	            logger.exit(112, "findUserById",  e);
        	}
        	throw new InvalidMemberIdException(Messages.MEMBERID_NOT_FOUND_1, null,e);
        } catch (com.ibm.websphere.wmm.exception.SchemaViolationException e) {
        	if (isLogging) {
	            logger.exit(112,"findUserById",  e);
        	}
        	throw new SchemaViolationException(Messages.SCHEMA_VIOLATION_1, null,e);
        } catch (WMMException e) {
        	if (isLogging) {
	            logger.exit(112,"findUserById",  e);
        	}
        	throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1, new Object[] {e.toString()}, e);
		} catch (RemoteException e) {
			if (isLogging) {   
	            logger.exit(112,"findUserById",  e);
			}
			throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1, new Object[] {e.toString()}, e);
		}
        
        if (isLogging) {
            logger.exit(112,"findUserById", user);
        }
        return user;
  	}

   /**
	 * The method add should add the group to the target data store.
	 * 
	 * @param group the Group to add 
	 * @throws IllegalArgumentException if the group is null or no short id is provided
	 * @throws MemberAlreadyExistsException if the member is already in the data store
	 * @throws MissingMandatoryAttributeException if an attribute in the supplied object is mandatory but not provided 
	 * @throws AttributeNotDefinedException if an attribute in the supplied object has not been defined in the target data store
	 * @throws MemberNotFoundException if the member cannot be created
	 * @throws InvalidMemberIdException if the identifier cannot be mapped to an existing Group
	 * @throws SchemaViolationException if the new Group is not compliant with schema
	 * @throws ConcurrentModificationException if a concurrent modification is detected
	 * @throws DataBackendException if a back-end, implementation specific, exception occurs
	 */

	public void add(Group group) throws MemberAlreadyExistsException, MissingMandatoryAttributeException, AttributeNotDefinedException, MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, ConcurrentModificationException, DataBackendException {

		if (logger.isLogging(112)) {
			logger.entry(112, "add", "group: " + group.toString());
		}

		// A null group ends in IllegalArgumentException. This check is outside the try, so it is
		// never wrapped.
		if( group == null ) throw new IllegalArgumentException("Group is null");
		try {
		//  map "cn" to the group template attribute if it is not set
		Attributes attrs = group.getMember().getAttributes();
		Attribute cn = attrs.getAttribute("cn");
		Attribute shortId = attrs.getAttribute(pumaSettings.groupTemplateAttribute);
		
		// Either the configured template attribute or cn must be present. This
		// IllegalArgumentException is thrown inside the try, but no handler below matches it, so
		// it reaches the caller unwrapped.
		if( shortId == null && cn == null) {
			throw new IllegalArgumentException("No short id provided");
		} 
		
		// When only cn is given, its value moves to the template attribute and cn is dropped. For
		// example, cn="staff" with no template attribute becomes template attribute ="staff" and
		// no cn. When the template attribute is already set it takes precedence, and cn stays as
		// it is. If the template attribute is cn itself, shortId is non-null and this step is
		// skipped.
		if( shortId == null && cn != null ) {
			attrs.addAttribute(AttributeFactory.getInstance(pumaSettings.groupTemplateAttribute,cn.getValue() ));
			attrs.removeAttribute("cn");
		}
		
		if (logger.isLogging(112)) {
			logger.text(112, "add", "adapted attributes: " + group.getMember().getAttributes().toString());
		}
		

			// From here on, the identifier returned by createMember is authoritative. The
			// descriptor and the id use it, not any id the caller may have set.
			String id = getUniqueMemberID(ejbRef.createMember(group.getMember()));
			
			if (logger.isLogging(112)) {
				logger.text(112, "add", "unique identifier: " + id);
			}

			//  Group has been created, set the UserDescriptor
			UserDescriptor ud = group.getUserDescriptor();        
			// A group without a descriptor gets one from findOrCreate with 2 as its second
			// argument; add(User) passes 1. An existing descriptor is renamed to the new id and
			// stored.
			if (ud == null) {
				ud = new UserDescriptor(iUserHome.findOrCreate(id, 2));
				group.setUserDescriptor(ud);
			} else {
				ud.setName(id);
				ud.store();
			}
			// The id is assigned only when the caller left it null. A PrincipalUpdateException
			// from setId is ignored: the member already exists in the back end, so add still
			// completes and the event is still produced.
			if (group.getId() == null) {
				try {
					group.setId(id);
				} catch (PrincipalUpdateException ignore) {
				}
			} else if(!group.getId().equalsIgnoreCase(id)) {
				// A caller-supplied id that differs from the back-end id in more than letter case
				// is kept on the group. The difference is only traced. Ids that differ only in
				// case are treated as equal.
				if (logger.isLogging(112)) {
					logger.text(112, "add", "DN\u00b4s are different: DN='"+group.getId()+"' WMM DN= '"+id+"'");
				}
			}
			
			//  event will only be produced if all ok
			pumaSettings.groupManagementEvent.created(group); 
		
			
		} catch(DataBackendException e) {
			if (logger.isLogging(112)) {
				logger.exit( 112,"add",e);
			}
			throw e;      
		} catch(ConcurrentModificationException e) {
			if (logger.isLogging(112)) {
				logger.exit( 112,"add",e);
			}
			throw e;      
      	} catch (com.ibm.websphere.wmm.exception.MemberAlreadyExistsException e) {
			if (logger.isLogging(112)) {
				logger.exit(112,"add",e);
			}           
			// setId runs only after createMember succeeds, so group.getId() here is whatever the
			// caller set, possibly null.
			throw new MemberAlreadyExistsException( Messages.MEMBER_ALREADY_EXISTS_1, new Object[]{group.getId()}, group, e);
		} catch (com.ibm.websphere.wmm.exception.MissingMandatoryAttributeException e) {
			if (logger.isLogging(112)) {
				logger.exit(112,"add",e);
			}
			// The missing attribute is not named. An empty string is passed as the message
			// argument, and the group travels with the exception.
			throw new MissingMandatoryAttributeException(Messages.MISSING_MANDATORY_ATTRIBUTE_1, new Object[]{""}, group, e);
		} catch (com.ibm.websphere.wmm.exception.AttributeNotDefinedException e) {
			if (logger.isLogging(112)) {
				logger.exit(112,"add",e);
			}
			throw new AttributeNotDefinedException(Messages.ATTRIBUTE_NOT_DEFINED_1, new Object[]{""}, group, e);
		} catch (com.ibm.websphere.wmm.exception.SchemaViolationException e) {
			if (logger.isLogging(112)) {
				logger.exit(112,"add",e);
			}
			throw new SchemaViolationException(Messages.SCHEMA_VIOLATION_1, new Object[]{""}, group, e);
		} catch (com.ibm.websphere.wmm.exception.MemberNotFoundException e) {
			if (logger.isLogging(112)) {
				logger.exit(112,"add",e);
			}
			throw new MemberNotFoundException(Messages.MEMBER_NOT_FOUND_1, new Object[]{group.getId()}, group,e);
		} catch (com.ibm.websphere.wmm.exception.InvalidMemberIdException e) {
			if (logger.isLogging(112)) {
				logger.exit(112,"add",e);
			}
			throw new InvalidMemberIdException(Messages.MEMBERID_NOT_FOUND_1, new Object[]{group.getId()}, group,e);
		} catch (WMMException e) {
			if (logger.isLogging(112)) {
				logger.exit(112,"add",e);
			}
			throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1, new Object[] {e.toString()}, e);
		} catch (RemoteException e) {
			if (logger.isLogging(112)) {
				logger.exit( 112,"add",e);
			}
			throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1, new Object[] {e.toString()}, e);
		}

		if (logger.isLogging(112)) {
			logger.exit(112, "add");
		}
	}


   /**
    * The method add should add the user to the target data store.
	* 
	* @throws MemberAlreadyExistsException if the member is already in the data store
    * @throws MissingMandatoryAttributeException if an attribute in the supplied object is mandatory but not provided 
    * @throws AttributeNotDefinedException if an attribute in the supplied object has not been defined in the target data store
    * @throws MemberNotFoundException if the member cannot be created
    * @throws InvalidMemberIdException if the identifier cannot be mapped to an existing User
    * @throws SchemaViolationException if the new User is not compliant with schema
    * @throws ConcurrentModificationException if a concurrent modification is detected
    * @throws DataBackendException if a back-end, implementation specific, exception occurs
	*/
	public void add(User user) throws MemberAlreadyExistsException, MissingMandatoryAttributeException, AttributeNotDefinedException, MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, ConcurrentModificationException, DataBackendException {
   
   		if (logger.isLogging(112)) {
   			logger.entry(112,"add","user: "+user);
		}
		
   		// The entry trace concatenates the user instead of calling toString, so a null user always
   		// reaches this check, with or without tracing.
   		if ( user == null )
			throw new IllegalArgumentException("User is null");

   		try {
        	Attributes attrs = user.getMember().getAttributes();
        	Attribute uid = attrs.getAttribute("uid");
        	Attribute shortId = attrs.getAttribute(pumaSettings.userTemplateAttribute);

        	// Same rule as for groups: either the configured user template attribute or uid must
        	// be present, otherwise IllegalArgumentException reaches the caller unwrapped.
        	if( shortId == null && uid == null) {
        		throw new IllegalArgumentException("No short id provided");
			}                       

        	// When only uid is given, its value moves to the template attribute and uid is
        	// removed. For example, uid="jdoe" with no template attribute becomes template
        	// attribute ="jdoe" and no uid. An existing template attribute takes precedence, and
        	// uid is left in place.
        	if( shortId == null && uid != null ) {
            	attrs.addAttribute(AttributeFactory.getInstance(pumaSettings.userTemplateAttribute,uid.getValue() ));
            	attrs.removeAttribute("uid");
        	}    
          
        	if (logger.isLogging(112)) {
        		logger.text(112, "add", "adapted attributes: " + user.getMember().getAttributes().toString());
        	}

        	// The identifier returned by createMember is used for both the id and the descriptor
        	// below.
        	String id = getUniqueMemberID(ejbRef.createMember(user.getMember()));

        	if (logger.isLogging(112)) {
        		logger.text(112, "add", "unique iddentifier: " + id);
        	}

			// Here the id is assigned before the descriptor is handled, the reverse of add(Group).
			// A failure in setId is ignored, as it is there.
			if (user.getId() == null) {
				try {
					user.setId(id);
				} catch (PrincipalUpdateException ignore) {
				}
			} else if(!user.getId().equalsIgnoreCase(id)) {
				if (logger.isLogging(112)) {
					logger.text(112, "add", "DN's are different: DN='"+user.getId()+"' WMM DN='"+id+"'");
				}
			}
          
			UserDescriptor ud = user.getUserDescriptor();
       
	        if (ud == null) {
        		// A user without a descriptor gets one from findOrCreate with 1 as its second
        		// argument. Otherwise the existing descriptor is renamed to the new id and stored.
        		ud = new UserDescriptor(iUserHome.findOrCreate(id, 1));
        		user.setUserDescriptor(ud);
        	} else {
        		ud.setName(id);
        		ud.store();
        	}
			
        	//  event will only be produced if all ok
			pumaSettings.userManagementEvent.created(user);
        
        } catch(DataBackendException e) {
        	if (logger.isLogging(112)) {
        		logger.exit( 112,"add",e);
        	}
        	throw e;      
        } catch(ConcurrentModificationException e) {
        	if (logger.isLogging(112)) {
        		logger.exit( 112,"add",e);
        	}
        	throw e;      
		} catch (com.ibm.websphere.wmm.exception.MemberAlreadyExistsException e) {
			if (logger.isLogging(112)) {
				logger.exit( 112,"add",e);
			}
			throw new MemberAlreadyExistsException(Messages.MEMBER_ALREADY_EXISTS_1, new Object[]{user.getId()}, user, e);
		} catch (com.ibm.websphere.wmm.exception.MissingMandatoryAttributeException e) {
			if (logger.isLogging(112)) {
				logger.exit( 112,"add",e);
			}
			throw new MissingMandatoryAttributeException(Messages.MISSING_MANDATORY_ATTRIBUTE_1, new Object[]{""}, user, e);
		} catch (com.ibm.websphere.wmm.exception.AttributeNotDefinedException e) {
			if (logger.isLogging(112)) {
				logger.exit( 112,"add",e);
			}
			throw new AttributeNotDefinedException(Messages.ATTRIBUTE_NOT_DEFINED_1, new Object[]{""}, user, e);
		} catch (com.ibm.websphere.wmm.exception.SchemaViolationException e) {
			if (logger.isLogging(112)) {
				logger.exit( 112,"add",e);
			}
			throw new SchemaViolationException(Messages.SCHEMA_VIOLATION_1, new Object[]{""}, user, e);
		} catch (com.ibm.websphere.wmm.exception.MemberNotFoundException e) {
			if (logger.isLogging(112)) {
				logger.exit( 112,"add",e);
			}
			throw new MemberNotFoundException(Messages.MEMBER_NOT_FOUND_1, new Object[]{user.getId()}, user, e);
		} catch (com.ibm.websphere.wmm.exception.InvalidMemberIdException e) {
			if (logger.isLogging(112)) {
				logger.exit( 112,"add",e);
			}
			throw new InvalidMemberIdException(Messages.MEMBERID_NOT_FOUND_1, new Object[]{user.getId()}, user, e);
		} catch (WMMException e) {
			if (logger.isLogging(112)) {
				logger.exit( 112,"add",e);
			}
			throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1, new Object[] {e.toString()}, e);
		} catch (RemoteException e) {
			if (logger.isLogging(112)) {
				logger.exit( 112,"add",e);
			}
			throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1, new Object[] {e.toString()}, e);
		}
   
   		if (logger.isLogging(112)) {
   			logger.exit(112, "add");
   		}
    }

   /**
    * Determines if the specified principal exists in the target data store.
    * 
    * @param user the User to search for
    * @return true if the User is found
    * @throws MemberNotFoundException if the request id has no matching User
    * @throws InvalidMemberIdException if the search criteria is invalid
    * @throws InvalidSearchCriteriaException if the search criteria is invalid
    * @throws SchemaViolationException if the search criteria does not conform to the backed store schema
    * @throws DataBackendException if an implementation specific exception occurs
    */
   public boolean exists(User user) throws MemberNotFoundException, InvalidMemberIdException, InvalidSearchCriteriaException, SchemaViolationException, DataBackendException {
   	
   		if (logger.isLogging(112)) {
            logger.entry(112,"exists","user: "+user.toString());
   		}
   	
        boolean found = false;
   
        try {
	        // There are three cases. With an id, the member is looked up directly. Without an id
	        // but with the template attribute, the store is searched. With neither, the result
	        // stays false.
	        if (user.getId() != null) {
	           	// DN set in user
	        	try {
	        		// An empty attribute set is requested; only whether a member comes back
	        		// matters.
	        		if (ejbRef.getMember(getMemberIdentifier(user.getId()), StringSetFactory.getInstance()) != null) 
	           			found = true;
	        	} catch (WMMException e) {
	        		// Any WMMException from the direct lookup is traced and swallowed, so this
	        		// path returns false instead of throwing. Only the search path below can raise
	        		// the mapped exceptions.
	        		if (logger.isLogging(112)) {
	        			logger.exit(112,"exists", e);
	        		}
	            }        
	        } else if (user.get(pumaSettings.userTemplateAttribute) != null) { // DN not set in user; so search for user using the template attribute
	           	AttributeSearchConditions asc = AttributeSearchConditionsFactory.getInstance(pumaSettings.userTemplateAttribute);
	           	// The search matches on the value of the user's template attribute, and only that
	           	// attribute is requested back.
	           	SearchCondition sc = SearchConditionFactory.getInstance((short) 0, user.get(pumaSettings.userTemplateAttribute));
	           	asc.addSearchCondition(sc);
	           	SearchCriteria scd = SearchCriteriaFactory.getInstance();
	            scd.addAttributeSearchConditions(asc);
	           	StringSet ss = StringSetFactory.getInstance();
	           	ss.add(pumaSettings.userTemplateAttribute);
	            // Only whether the result set is empty matters. Any hit makes the user count as
	            // existing.
	            MemberSet ms = ejbRef.search((short) 0,scd,ss,0,1);
	           	if (ms.size() > 0)
	           		found = true;       
	        } else if (logger.isLogging(112)) {
	            // With neither an id nor the template attribute, nothing is looked up and false is
	            // returned.
	            logger.text(112,"exists", "Neither id nor " + pumaSettings.userTemplateAttribute + " set.");
	        }	             
        } catch (com.ibm.websphere.wmm.exception.MemberNotFoundException e) {
        	if (logger.isLogging(112)) {
        		logger.exit(112,"exists", e);
        	}
        	throw new MemberNotFoundException(Messages.MEMBER_NOT_FOUND_1,null,user,e);
	    } catch (com.ibm.websphere.wmm.exception.InvalidMemberIdException e) {
	       	if (logger.isLogging(112)){
	    		logger.exit(112,"exists", e);
	       	}
	       	throw new InvalidMemberIdException(Messages.MEMBERID_NOT_FOUND_1, null, user,e);
	    } catch (com.ibm.websphere.wmm.exception.SchemaViolationException e) {
	       	if (logger.isLogging(112)) {
	       		logger.exit(112,"exists", e);
	       	}
	       	throw new SchemaViolationException(Messages.SCHEMA_VIOLATION_1, null, user, e);
	    } catch (com.ibm.websphere.wmm.exception.InvalidSearchCriteriaException e) {
	       	if (logger.isLogging(112)) {
	       		logger.exit(112,"exists", e);
	       	}
	       	throw new InvalidSearchCriteriaException(Messages.INVALID_SEARCH_CRITERIA_1, null, user, e);
	    } catch (WMMException e) {
	       	if (logger.isLogging(112)) {
	       		logger.exit(112,"exists", e);
	       	}
	       	throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1, new Object[] {e.toString()} , e);
	    } catch(DataBackendException e) {
   	    	if (logger.isLogging(112)) {
      	    	logger.exit(112,"exists", e);
      	    }
      	    throw e;      
	    } catch (RemoteException e) {
	       	if (logger.isLogging(112)) {
	       		logger.exit(112,"exists", e);
	       	}
	       	throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1, new Object[] {e.toString()} , e);
	    }   
        
	    if (logger.isLogging(112)) {
	        logger.exit(112,"exists",found);
	   	}
       
        return found;        
	}

   /**
    * Determines if the specified principal exists in the target data store.
    * 
    * @param group the Group to search for
    * @return true if the Group is found
    * @throws MemberNotFoundException if the request id has no matching Group
    * @throws InvalidMemberIdException if the search criteria is invalid
    * @throws InvalidSearchCriteriaException if the search criteria is invalid
    * @throws SchemaViolationException if the search criteria does not conform to the backed store schema
    * @throws DataBackendException if an implementation specific exception occurs
    */
   public boolean exists(Group group) throws MemberNotFoundException, InvalidMemberIdException, InvalidSearchCriteriaException, SchemaViolationException, DataBackendException {

   		if (logger.isLogging(112)) {
            logger.entry(112,"exists","group: "+group.toString());
   		}
   	
        boolean found = false;
   
        try {
	        if (group.getId() != null) {
	        	// ID set in group
	        	try {
	        		// As in exists(User), any WMMException from the direct lookup is swallowed and
	        		// leaves found false.
	        		if (ejbRef.getMember(getMemberIdentifier(group.getId()), StringSetFactory.getInstance()) != null) 
						found = true;
	        	} catch (WMMException e) {
        			if (logger.isLogging(112)) {
        				logger.exit(112,"exists", e);
        			}
	            }        
	        } else if (group.get(pumaSettings.groupTemplateAttribute) != null) { // ID not set in group; so search for group using the template attribute
	        	AttributeSearchConditions asc = AttributeSearchConditionsFactory.getInstance(pumaSettings.groupTemplateAttribute);
	           	SearchCondition sc = SearchConditionFactory.getInstance((short) 0, group.get(pumaSettings.groupTemplateAttribute));
	           	asc.addSearchCondition(sc);
	       		SearchCriteria scd = SearchCriteriaFactory.getInstance();
	        	scd.addAttributeSearchConditions(asc);
	            // Unlike exists(User), the group search requests an empty attribute set. A
	            // non-empty result means the group exists.
	            MemberSet ms = ejbRef.search((short) 1,scd,StringSetFactory.getInstance(),0,1);
	           	if (ms.size() > 0)
	           		found = true;       
	        } else if (logger.isLogging(112)) {
	            logger.text(112,"exists", "Neither id nor " + pumaSettings.groupTemplateAttribute + " set.");
	        }	           
        } catch (com.ibm.websphere.wmm.exception.MemberNotFoundException e) {
        	if (logger.isLogging(112)) {
        		logger.exit(112,"exists", e);
        	}
        	throw new MemberNotFoundException(Messages.MEMBER_NOT_FOUND_1,null,group,e);
	    } catch (com.ibm.websphere.wmm.exception.InvalidMemberIdException e) {
	    	if (logger.isLogging(112)) {
	    		logger.exit(112,"exists", e);
	    	}
	    	throw new InvalidMemberIdException(Messages.MEMBERID_NOT_FOUND_1, null, group,e);
	    } catch (com.ibm.websphere.wmm.exception.SchemaViolationException e) {
	    	if (logger.isLogging(112)) {
	    		logger.exit(112,"exists", e);
	    	}
	    	throw new SchemaViolationException(Messages.SCHEMA_VIOLATION_1, null, group, e);
	    } catch (com.ibm.websphere.wmm.exception.InvalidSearchCriteriaException e) {
	    	if (logger.isLogging(112)) {
	    		logger.exit(112,"exists", e);
	    	}
	    	throw new InvalidSearchCriteriaException(Messages.INVALID_SEARCH_CRITERIA_1, null, group, e);
	    } catch (WMMException e) {
	    	if (logger.isLogging(112)) {
	    		logger.exit(112,"exists", e);
	    	}
	    	throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1, new Object[] {e.toString()} , e);
	    } catch(DataBackendException e) {
   	    	if (logger.isLogging(112)) {
      	    	logger.exit(112,"exists", e);
      	    }
      	    throw e;      
	    } catch (RemoteException e) {
	    	if (logger.isLogging(112)) {
	    		logger.exit(112,"exists", e);
	    	}
	    	throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1, new Object[] {e.toString()} , e);
	    }   	      
      
	    if (logger.isLogging(112)) {
	        logger.exit(112,"exists",found);
	    }
        
        return found;   	     
   }

   /**
    * Returns the specified attributes of the specified user.
    * 
    * @param user the User 
    * @param attributeList the list of attributes to return
    * @throws MemberNotFoundException if the request id has no matching User
    * @throws InvalidMemberIdException if the search criteria is invalid
    * @throws SchemaViolationException if the search criteria does not conform to the backed store schema
    * @throws DataBackendException if an implementation specific exception occurs
    */
	public void fetch(User user, List attributeList) throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {
   
		if (logger.isLogging(112)) {
   	    	logger.entry(112,"fetch(User,List)", "User = " + user + " attributes = " + attributeList);
   		}
   
		try {
	   	    // The request covers the attribute names the user already holds plus attributeList.
	   	    // Duplicates between the two are handed to mergeListToStringSet.
	   	    StringSet attrList = mergeListToStringSet(user.getMember().getAttributeNames(), attributeList);
		   	Member member = ejbRef.getMember(getMemberIdentifier(user.getId()), attrList);
            // remove password attribute
            member.removeAttribute(pumaSettings.userPasswordAttribute);
			// The fetched member replaces the user's member only after the password attribute has
			// been removed from it, so the password is not carried on the User.
			user.setMember(member);
	   	} catch (com.ibm.websphere.wmm.exception.MemberNotFoundException e) {
    	 	if (logger.isLogging(112)) {
	    		logger.exit(112,"fetch(User,List)", e);
	    	}   
	    	throw new MemberNotFoundException(Messages.MEMBER_NOT_FOUND_1,null,user,e);
	    } catch (com.ibm.websphere.wmm.exception.InvalidMemberIdException e) {
	    	if (logger.isLogging(112)) {
	    		logger.exit(112,"fetch(User,List)", e);
	    	}   
        	throw new InvalidMemberIdException(Messages.MEMBERID_NOT_FOUND_1, null, user,e);
	    } catch (com.ibm.websphere.wmm.exception.SchemaViolationException e) {
		    if (logger.isLogging(112)) {
		    	logger.exit( 112,"fetch(User,List)",e);
		    }   
        	throw new SchemaViolationException(Messages.SCHEMA_VIOLATION_1, null, user, e);
	    } catch (WMMException e) {
	    	if (logger.isLogging(112)) {
	    		logger.exit( 112,"fetch(User,List)",e);
	    	}  
	    	throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1, new Object[] {e.toString()} ,e);
	    } catch (RemoteException e) {
	    	if (logger.isLogging(112)) {
	    		logger.exit( 112,"fetch(User,List)",e);
	    	}   
        	throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1, new Object[] {e.toString()}, e);
	    }
   
		if (logger.isLogging(112)) {
    		logger.exit( 112,"fetch(User,List)", user);
    	}
	}
   
	/**
	 * Returns the specified attributes of the specified group.
	 * 
	 * @param group the Group 
	 * @param attributeList the list of attributes to return
	 * @throws MemberNotFoundException if the request id has no matching Group
	 * @throws InvalidMemberIdException if the search criteria is invalid
	 * @throws SchemaViolationException if the search criteria does not conform to the backed store schema
	 * @throws DataBackendException if an implementation specific exception occurs
	 */
	public void fetch(Group group, List attributeList) throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {

		if (logger.isLogging(112)) {
    		logger.entry(112,"fetch", "Group " + group + " attributes " + attributeList);
    	}
   
		try {
	   		// As for users, the request combines the group's current attribute names with
	   		// attributeList.
	   		StringSet attrList = mergeListToStringSet(group.getMember().getAttributeNames(), attributeList);
	    	Member member = ejbRef.getMember(getMemberIdentifier(group.getId()), attrList);
      		// No attribute is removed from a fetched group, unlike fetch(User).
      		group.setMember(member);
		} catch (com.ibm.websphere.wmm.exception.MemberNotFoundException e) {
	    	if (logger.isLogging(112)) {
      	    	logger.exit(112,"fetch", e);
      	    }   
	    	throw new MemberNotFoundException(Messages.MEMBER_NOT_FOUND_1,null,group,e);
		} catch (com.ibm.websphere.wmm.exception.InvalidMemberIdException e) {
	    	if (logger.isLogging(112)) {
	    		logger.exit(112,"fetch", e);
	    	}   
			throw new InvalidMemberIdException(Messages.MEMBERID_NOT_FOUND_1, null, group,e);
	    } catch (com.ibm.websphere.wmm.exception.SchemaViolationException e) {
	    	if (logger.isLogging(112)) {
	    		logger.exit( 112,"fetch",e);
	    	}   
	    	throw new SchemaViolationException(Messages.SCHEMA_VIOLATION_1, null, group, e);
	    } catch (WMMException e) {
	    	if (logger.isLogging(112)) {
	    		logger.exit( 112,"fetch",e);
	    	}   
	    	throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1, new Object[] {e.toString()} ,e);
	    } catch (RemoteException e) {
	    	if (logger.isLogging(112)) {
	    		logger.exit( 112,"fetch",e);
	    	}   
	    	throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1, new Object[] {e.toString()}, e);
	    }

		if (logger.isLogging(112)) {
    		logger.exit( 112,"fetch", group);
    	}
	}
 
	/**
	 * Returns the users matching the search criteria.
	 * 
	 * @param queryArg the attribute name to query
	 * @param value the value to search for
	 * @return a List of User objects
	 * @throws InvalidMemberIdException if the search criteria is invalid
	 * @throws InvalidSearchCriteriaException if the search criteria is invalid
	 * @throws MemberNotFoundException if the request id has no matching User
	 * @throws SchemaViolationException if the search criteria does not conform to the backed store schema
	 * @throws SizeLimitExceededException if the search probes beyond the maximum result size limit 
	 * @throws DataBackendException if an implementation specific exception occurs
	 */
	public List findUserByAttribute(String queryArg, String value) throws InvalidSearchCriteriaException, MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, SizeLimitExceededException, DataBackendException {
      
		boolean isLogging = logger.isLogging(112);

		if (isLogging) {
			logger.entry(112,"findUserByAttribute", queryArg + "=" + value);
		}
		
		Vector result = new Vector();
       
		// "id" in any letter case is treated as a lookup by identifier. A missing member then
		// raises MemberNotFoundException from findUserById instead of producing an empty list.
		// queryArg must not be null, because equalsIgnoreCase is called on it.
		if (queryArg.equalsIgnoreCase("id")) {
        	//  user wants to find the user by dn, so should use the method findUserById()
        	User user = findUserById(value);
        
        	// A null user is left out, so the list has at most one entry on this path.
        	if (user != null) 
        		result.add(user);
       
        } else {
     		//  user wants to search by another attribute

     		try {                              
     			AttributeSearchConditions asc = AttributeSearchConditionsFactory.getInstance(queryArg);
     			// The value is passed to the search condition unchanged. Any pattern characters in
     			// it are left to the back end to interpret.
     			SearchCondition sc = SearchConditionFactory.getInstance((short) 6, value);
    			asc.addSearchCondition(sc);
    			SearchCriteria scd = SearchCriteriaFactory.getInstance();
     			scd.addAttributeSearchConditions(asc);
      
	            if (isLogging) {
	    			logger.text(112,"findUserByAttribute", "getuserBaseAttributes: " + pumaSettings.getuserBaseAttributes );
	    		}
   
     			// Results carry getuserBaseAttributes, a separate setting from the
     			// userBaseAttributes used by findUserById.
     			MemberSet queryResultSet = ejbRef.search((short) 0,scd,pumaSettings.getuserBaseAttributes, 0, 0);
     			convertPersons(queryResultSet, result, pumaSettings.getuserBaseAttributes);
     			
     			if (isLogging) {
     				logger.text(112, "Results", "size: " + result.size());
     			}
	    	} catch (com.ibm.websphere.wmm.exception.InvalidSearchCriteriaException e) {
	        	if (isLogging) {
	        		logger.exit(112,"findUserByAttribute", e);
	        	}
	        	throw new InvalidSearchCriteriaException(Messages.INVALID_SEARCH_CRITERIA_1, null, e);
	        } 
	        catch (DataBackendException e) {
	    	    if (isLogging) {
	    		    logger.exit(112,"findUserByAttribute", e);
	    	    }   
	    	    throw e;      
	        }
	        catch (MaxResultsExceededException e) {
	        	if (isLogging) {
	        		logger.exit(112,"findUserByAttribute", e);
	        	}
	        	// A MaxResultsExceededException is reported as SizeLimitExceededException. This
	        	// handler sits before the general WMMException handler so the more specific
	        	// mapping applies.
	        	throw new SizeLimitExceededException(Messages.DATA_BACKEND_EXCEPTION_1, new Object[] {e.toString()} , e);
	        } catch (WMMException e) {
	        	if (isLogging) {
	        		logger.exit(112,"findUserByAttribute", e);
	        	}
	        	// A WMMException whose cause is a javax.naming.SizeLimitExceededException is also
	        	// reported as SizeLimitExceededException. Any other cause becomes
	        	// DataBackendException.
	        	if (e.getCause() instanceof javax.naming.SizeLimitExceededException ) {
	        		throw new SizeLimitExceededException(Messages.DATA_BACKEND_EXCEPTION_1, new Object[] {e.toString()} , e);
	        	} else {
	        		throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1, new Object[] {e.toString()} , e);
	        	}
	         } catch (RemoteException e) {
		        if (isLogging) {
		        	logger.exit(112,"findUserByAttribute", e);
		        }   
		        throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1, new Object[] {e.toString()} , e);
	        }
     	}	   				    			
       
		if (isLogging) {
      	    // Large result lists are traced by size only, to keep the trace short. For example,
      	    // 150 users trace as "number of results: 150", while 20 or fewer are traced in full.
      	    if (result.size() > 20) {
      	    	logger.exit(112,"findUserByAttribute", "number of results: " + result.size());
      	    } else {
            	logger.exit(112,"findUserByAttribute", result);
      	    }
		}
       
        return result;
	}

   /**
	* Returns the matching groups.
	*
    * @param queryArg the name of the attribute to query
    * @param value the value to search for
    * @return a List of Group objects
    * @throws InvalidMemberIdException if the search criteria is invalid
    * @throws InvalidSearchCriteriaException if the search criteria is invalid
    * @throws MemberNotFoundException if the request id has no matching Group
    * @throws SchemaViolationException if the search criteria does not conform to the backed store schema
    * @throws SizeLimitExceededException if the search probes beyond the maximum result size limit 
    * @throws DataBackendException if an implementation specific exception occurs
	*/
	public List findGroupByAttribute(String queryArg, String value) throws InvalidSearchCriteriaException, MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, SizeLimitExceededException, DataBackendException {
   
  		if (logger.isLogging(112)) {
    		logger.entry(112,"findGroupByAttribute", queryArg + "=" + value);
    	}
		
     	List result = new Vector();
     
     	// "id" in any letter case routes to findGroupById. A missing group raises
     	// MemberNotFoundException rather than returning an empty list.
     	if (queryArg.equalsIgnoreCase("id")) {
        	//  user wants to find the group by dn, so should use the method findGroupById()
        	Group group = findGroupById(value);
        
        	if (group != null) 
           		result.add(group);
    	} else {
        	//  user wants to search by another attribute
	    	try {                
 	    		AttributeSearchConditions asc = AttributeSearchConditionsFactory.getInstance(queryArg);
	    		SearchCondition sc = SearchConditionFactory.getInstance((short) 6, value);
	    		asc.addSearchCondition(sc);
	    		SearchCriteria scd = SearchCriteriaFactory.getInstance();
	    		scd.addAttributeSearchConditions(asc);
        
	    		// Group results carry only groupMinimumAttributes, the same set used by
	    		// findGroupById.
	    		MemberSet queryResultSet = ejbRef.search((short) 1, scd, pumaSettings.groupMinimumAttributes, 0, 0);

				convertGroups(queryResultSet, result, pumaSettings.groupMinimumAttributes);

			} catch (com.ibm.websphere.wmm.exception.InvalidSearchCriteriaException e) {
				if (logger.isLogging(112)) {
					logger.exit(112,"findGroupByAttribute", e);
				}
				throw new InvalidSearchCriteriaException(Messages.INVALID_SEARCH_CRITERIA_1, null, e);
			} catch (DataBackendException e) {
            	if (logger.isLogging(112)) {
              		logger.exit(112,"findGroupByAttribute", e);
            	}
            	throw e;      
			}
			catch (MaxResultsExceededException e) {
				if (logger.isLogging(112)) {
					logger.exit(112,"findGroupByAttribute", e);
				}
				throw new SizeLimitExceededException(Messages.DATA_BACKEND_EXCEPTION_1, new Object[] {e.toString()} , e);
			} catch (WMMException e) {
				if (logger.isLogging(112)) {
					logger.exit(112,"findGroupByAttribute", e);
				}
				// Size-limit failures are mapped the same way as in findUserByAttribute: either
				// MaxResultsExceededException or a wrapped javax.naming.SizeLimitExceededException
				// becomes SizeLimitExceededException.
				if (e.getCause() instanceof javax.naming.SizeLimitExceededException ) {
					throw new SizeLimitExceededException(Messages.DATA_BACKEND_EXCEPTION_1, new Object[] {e.toString()} , e);
				} else {
					throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1, new Object[] {e.toString()} , e);
				}
			} catch (RemoteException e) {
				if (logger.isLogging(112)) {
					logger.exit(112,"findGroupByAttribute", e);
				}
				throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1, new Object[] {e.toString()} , e);
			}
       	}
       
		if (logger.isLogging(112)) {
      		// Same size-only trace for more than 20 results as in findUserByAttribute.
      		if ( result.size() > 20 ) {
      			logger.exit(112,"findUserByAttribute", "number of results: " + result.size());
      		} else {
            	logger.exit(112,"findUserByAttribute", result);
      		}
		}

		return result;
	}

   /**
    * Returns the groups that the user is a member of.
    *
	* @return the list of Group objects that the user is a member of
	* @param user the user to request group membership
    * @throws MemberNotFoundException if the request id has no matching User
    * @throws InvalidMemberIdException if the search criteria is invalid
    * @throws SchemaViolationException if the search criteria does not conform to the backed store schema
    * @throws DataBackendException if an implementation specific exception occurs
    */
   public List findGroupByUser(User user) throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {
   		
   		if( logger.isLogging(112) ) {
   			logger.entry(112,"findGroupByUser", "user: " + user.toString());
   		}
        
        Vector result = new Vector();
        
        try {
            // A fresh GroupScope is used with no membership scope set. The nested variants set
            // scope 1 explicitly.
            GroupScope groupScope = GroupScopeFactory.getInstance();
            MemberSet ms = ejbRef.getGroupsForMember(getMemberIdentifier(user.getId()),
                    null, groupScope, pumaSettings.groupMinimumAttributes);               
            
            // Each group is converted with groupMinimumAttributes only. Load further attributes
            // with fetch.
            convertGroups(ms, result, pumaSettings.groupMinimumAttributes);
                
        } catch(DataBackendException e) {
        	if (logger.isLogging(112)) {
        		logger.exit(112,"findGroupByUser", e);
        	}
        	throw e;      
		} catch (com.ibm.websphere.wmm.exception.MemberNotFoundException e) {
        	if (logger.isLogging(112)) {
        		logger.exit(112,"findGroupByUser", e);
        	}
        	throw new MemberNotFoundException(Messages.MEMBER_NOT_FOUND_1,null,user,e);
 		} catch (com.ibm.websphere.wmm.exception.InvalidMemberIdException e) {
 			if (logger.isLogging(112)) {
 				logger.exit(112,"findGroupByUser", e);
 			}
 			throw new InvalidMemberIdException(Messages.MEMBERID_NOT_FOUND_1, null, user,e);
  		} catch (com.ibm.websphere.wmm.exception.SchemaViolationException e) {
  			if (logger.isLogging(112)) {
  				logger.exit(112,"findGroupByUser", e);
  			}
  			throw new SchemaViolationException(Messages.SCHEMA_VIOLATION_1, null, user, e);
		} catch (WMMException e) {
       		if (logger.isLogging(112)) {
       			logger.exit(112,"findGroupByUser", e);
       		}
			throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1, new Object[] {e.toString()}, e);
		} catch (RemoteException e) {
       		if (logger.isLogging(112)) {
       			logger.exit(112,"findGroupByUser", e);
       		}
			throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1, new Object[] {e.toString()}, e);
		}
        
   		if (logger.isLogging(112)) {
    		logger.exit(112,"findGroupByUser", result);
    	}
        
        return result;
    }

  
   /**
	* Returns the groups that the group is a member of.
	*
 	* @return the list of Group objects that the group is a member of
	* @param group the group to request group membership
	* @throws MemberNotFoundException if the request id has no matching Group
	* @throws InvalidMemberIdException if the search criteria is invalid
    * @throws SchemaViolationException if the search criteria does not conform to the backed store schema
    * @throws DataBackendException if an implementation specific exception occurs
	*/
   public List findGroupByGroup(Group group) throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {
   
  		if (logger.isLogging(112)) {
	   		logger.entry(112,"findGroupByGroup (" + group + ")");
  		}
       
       	Vector result = new Vector();
        
        try {
            // Same lookup as findGroupByUser, with the group's id as the member identifier and no
            // scope set.
            GroupScope groupScope = GroupScopeFactory.getInstance();
            MemberSet ms = ejbRef.getGroupsForMember(getMemberIdentifier(group.getId()),
                    null, groupScope, pumaSettings.groupMinimumAttributes);               
            
            convertGroups(ms, result, pumaSettings.groupMinimumAttributes);
        } catch(DataBackendException e) {
       		if (logger.isLogging(112)) {
	   			logger.exit(112,"findGroupByGroup", e);
       		}
       		throw e;
		} catch (com.ibm.websphere.wmm.exception.MemberNotFoundException e) {
       		if (logger.isLogging(112)) {
				logger.exit(112,"findGroupByGroup", e);
	   		}
       		throw new MemberNotFoundException(Messages.MEMBER_NOT_FOUND_1,null,group,e);
 		} catch (com.ibm.websphere.wmm.exception.InvalidMemberIdException e) {
 			if (logger.isLogging(112)) {
 				logger.exit(112,"findGroupByGroup", e);
 			}
 			throw new InvalidMemberIdException(Messages.MEMBERID_NOT_FOUND_1, null, group,e);
   		} catch (com.ibm.websphere.wmm.exception.SchemaViolationException e) {
			if (logger.isLogging(112)) {
   				logger.exit(112,"findGroupByGroup", e);
  			}
  			throw new SchemaViolationException(Messages.SCHEMA_VIOLATION_1, null, group, e);
		} catch (WMMException e) {
       		if (logger.isLogging(112)) {
       			logger.exit(112,"findGroupByGroup", e);
       		}
			throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1, new Object[] {e.toString()}, e);
		} catch (RemoteException e) {
       		if (logger.isLogging(112)) {
       			logger.exit(112,"findGroupByGroup", e);
       		}
			throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1, new Object[] {e.toString()}, e);
		}
   
        if (logger.isLogging(112)) {
           	logger.exit(112,"findGroupByGroup ", result);
        }
   
   		return result;
  	}

   /**
	* Returns the all nested groups that the user is a member of.
	*
 	* @return the list of Group objects that the user is a nested member of
	* @param user the user to request group membership
	* @throws MemberNotFoundException if the request id has no matching User
	* @throws InvalidMemberIdException if the search criteria is invalid
    * @throws SchemaViolationException if the search criteria does not conform to the backed store schema
    * @throws DataBackendException if an implementation specific exception occurs 
	*/
   public List findNestedGroupByUser(User user) throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {
   		
  		if( logger.isLogging(112) ) {
	   		logger.entry(112,"findNestedGroupByUser");
  		}
       
       	Vector result = new Vector();
       
	   	try {
    		GroupScope groupScope = GroupScopeFactory.getInstance();
    		// scope 1: nested groups
    		groupScope.setGroupMembershipScope( (short) 1 );     
      
       		// Uses the same scope-1 lookup as findNestedGroupByGroup, applied to the user's id.
       		MemberSet ms = ejbRef.getGroupsForMember(getMemberIdentifier(user.getId()),
           		null, groupScope, pumaSettings.groupMinimumAttributes);               
          
        	convertGroups(ms, result, pumaSettings.groupMinimumAttributes);
		} catch(DataBackendException e) {
			if (logger.isLogging(112)) {
      	    	logger.exit(112,"findNestedGroupByUser", e);
      	    }
      	    throw e;      
		} catch (com.ibm.websphere.wmm.exception.MemberNotFoundException e) {
			if (logger.isLogging(112)) {
				logger.exit(112,"findNestedGroupByUser", e);
			}
			throw new MemberNotFoundException(Messages.MEMBER_NOT_FOUND_1,null,user,e);
		} catch (com.ibm.websphere.wmm.exception.InvalidMemberIdException e) {
			if (logger.isLogging(112)) {
				logger.exit(112,"findNestedGroupByUser", e);
			}
			throw new InvalidMemberIdException(Messages.MEMBERID_NOT_FOUND_1, null, user,e);
		} catch (com.ibm.websphere.wmm.exception.SchemaViolationException e) {
  			if (logger.isLogging(112)) {
  				logger.exit(112,"findNestedGroupByUser", e);
  			}
  			throw new SchemaViolationException(Messages.SCHEMA_VIOLATION_1, null, user, e);
		} catch (WMMException e) {
			if (logger.isLogging(112)) {
				logger.exit(112,"findNestedGroupByUser", e);
			}
			throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1, new Object[] {e.toString()}, e);
		} catch (RemoteException e) {
			if (logger.isLogging(112)) {
				logger.exit(112,"findNestedGroupByUser", e);
			}
			throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1, new Object[] {e.toString()}, e);
		}
   
		if (logger.isLogging(112)) { 
			logger.exit( 112,"findNestedGroupByUser", result);
    	}
      
		return result;
   }

	/**
	 * Returns all nested sub groups that are members of the group.
	 *
	 * @return the list of Group objects that are nested members of the group
	 * @param group the group to request sub groups for
	 * @throws MemberNotFoundException if the request id has no matching Group
	 * @throws InvalidMemberIdException if the search criteria is invalid
	* @throws SchemaViolationException if the search criteria does not conform to the backed store schema
	* @throws DataBackendException if an implementation specific exception occurs 
	 */
	public List findNestedSubGroupByGroup(Group group) throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {
      
		if (logger.isLogging(112)) {
    		logger.entry(112,"findNestedSubGroupsByGroup");
		}
      
		Vector result = new Vector();
      
		try {
	     	GroupScope groupScope = GroupScopeFactory.getInstance();
	       	groupScope.setGroupMembershipScope( (short) 1 );
    	   	// Attribute names are registered only under member type 1, the type findGroupById
    	   	// accepts as a group. The members returned are then converted as groups.
    	   	MemberTypeAttributeMap mtas = MemberTypeAttributeMapFactory
       		.getInstance();
			mtas.setAttributeNames((short) 1,
				pumaSettings.groupMinimumAttributes);
			// The nested scope set above makes this return sub groups at every depth, not just
			// direct ones.
			MemberSet ms = ejbRef.getGroupMembers(getMemberIdentifier(group
				.getId()), groupScope, mtas);
	       	convertGroups(ms, result, pumaSettings.groupMinimumAttributes);
		} catch (DataBackendException e) {
        	if (logger.isLogging(112)) {
           		logger.exit(112,"findNestedSubGroupsByGroup", e);
           	}
           	throw e;      
		} catch (com.ibm.websphere.wmm.exception.MemberNotFoundException e) {
			if (logger.isLogging(112)) {
               	logger.exit(112,"findNestedSubGroupsByGroup", e);
            }
            throw new MemberNotFoundException(
            	Messages.MEMBER_NOT_FOUND_1, null, group,e);
		} catch (com.ibm.websphere.wmm.exception.InvalidMemberIdException e) {
	       	if (logger.isLogging(112)) {
	           	logger.exit(112,"findNestedSubGroupsByGroup", e);
	       	}
	       	throw new InvalidMemberIdException(Messages.MEMBERID_NOT_FOUND_1, null,
	           	group,e);
		} catch (com.ibm.websphere.wmm.exception.SchemaViolationException e) {
			if (logger.isLogging(112)) {
				logger.exit(112,"findNestedSubGroupsByGroup", e);
			}
			throw new SchemaViolationException(Messages.SCHEMA_VIOLATION_1, null,
				group, e);
		} catch (WMMException e) {
			if (logger.isLogging(112)) {
				logger.exit(112,"findNestedSubGroupsByGroup", e);
			}
			throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1,
				new Object[] { e.toString() }, e);
		} catch (RemoteException e) {
			if (logger.isLogging(112)) {
				logger.exit(112,"findNestedSubGroupsByGroup", e);
			}
			throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1,
				new Object[] { e.toString() }, e);
		}

		if (logger.isLogging(112)) {
    		logger.exit(112,"findNestedSubGroupsByGroup", result);
    	}
         
		return result;
	}

	/**
	 * Returns the all nested groups that the group is a member of.
	 *
	 * @return the list of Group objects that the group is a nested member of
	 * @param group the group to request group membership
	 * @throws MemberNotFoundException if the request id has no matching Group
	 * @throws InvalidMemberIdException if the search criteria is invalid
	 * @throws SchemaViolationException if the search criteria does not conform to the backed store schema
	 * @throws DataBackendException if an implementation specific exception occurs
	 */
	public List findNestedGroupByGroup(Group group) throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {
     
	   	if (logger.isLogging(112)) {
	   		logger.entry(112,"findNestedGroupByGroup (" + group + ")");
       	}
      
		Vector result = new Vector();
    
		try {
    		GroupScope groupScope = GroupScopeFactory.getInstance();
    		groupScope.setGroupMembershipScope( (short) 1 );     
      
       		// Scope 1 makes the back end return every enclosing group, not only direct parents.
       		MemberSet ms = ejbRef.getGroupsForMember(getMemberIdentifier(group.getId()),
           		null, groupScope, pumaSettings.groupMinimumAttributes);               
          
        	convertGroups(ms, result, pumaSettings.groupMinimumAttributes);
		} catch(DataBackendException e) {
			if (logger.isLogging(112)) {
      	    	logger.exit(112,"findNestedGroupByGroup", e);
      	    }
      	    throw e;      
		}  catch (com.ibm.websphere.wmm.exception.MemberNotFoundException e) {
			if (logger.isLogging(112)) {
				logger.exit(112,"findNestedGroupByGroup", e);
			}
			throw new MemberNotFoundException(Messages.MEMBER_NOT_FOUND_1,null,group,e);
		} catch (com.ibm.websphere.wmm.exception.InvalidMemberIdException e) {
			if (logger.isLogging(112)) {
				logger.exit(112,"findNestedGroupByGroup", e);
			}
			throw new InvalidMemberIdException(Messages.MEMBERID_NOT_FOUND_1, null, group,e);
		} catch (com.ibm.websphere.wmm.exception.SchemaViolationException e) {
			if (logger.isLogging(112)) {
				logger.exit(112,"findNestedGroupByGroup", e);
			}
			throw new SchemaViolationException(Messages.SCHEMA_VIOLATION_1, null, group, e);
		} catch (WMMException e) {
			if (logger.isLogging(112)) {
				logger.exit(112,"findNestedGroupByGroup", e);
			}
			throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1, new Object[] {e.toString()}, e);
		} catch (RemoteException e) {
			if (logger.isLogging(112)) {
				logger.exit(112,"findNestedGroupByGroup", e);
			}
			throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1, new Object[] {e.toString()}, e);
		}
   
   		if (logger.isLogging(112)) {
      	 	logger.exit(112,"findNestedGroupByGroup", result);
      	}
   
 		return result;
   }

	/**
	 * Returns the sub groups that are direct members of the group.
	 *
	 * @return the list of Group objects that are direct members of the group
	 * @param group the group to request sub groups for
	 * @throws MemberNotFoundException if the request id has no matching Group
	 * @throws InvalidMemberIdException if the search criteria is invalid
	 * @throws SchemaViolationException if the search criteria does not conform to the backed store schema
	 * @throws DataBackendException if an implementation specific exception occurs
	 */
	public List findSubGroupByGroup(Group group) throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {
      
	   	if (logger.isLogging(112)) {
	   		logger.entry(112,"findSubGroupsByGroup");
	   	}

	   	Vector result = new Vector();
    	
    	try {                     
	     	GroupScope groupScope = GroupScopeFactory.getInstance();
	     	// scope 0: direct groups only
       		groupScope.setGroupMembershipScope( (short) 0 );
    	   	MemberTypeAttributeMap mtas = MemberTypeAttributeMapFactory.getInstance();
       		// Attribute names are registered only under member type 1, so this call is aimed at
       		// member groups. They are converted as groups below.
       		mtas.setAttributeNames( (short) 1, pumaSettings.groupMinimumAttributes);
       		// Scope 0 limits the result to direct sub groups. The nested variant differs only in
       		// the scope value.
       		MemberSet ms = ejbRef.getGroupMembers(getMemberIdentifier(group.getId()), groupScope, mtas);
       		convertGroups(ms, result, pumaSettings.groupMinimumAttributes);
		} catch(DataBackendException e) {
			if (logger.isLogging(112)) {
      	    	logger.exit(112,"findSubGroupsByGroup", e);
      	    }
      	    throw e;      
		}  catch (com.ibm.websphere.wmm.exception.MemberNotFoundException e) {
			if (logger.isLogging(112)) {
				logger.exit(112,"findSubGroupsByGroup", e);
			}
			throw new MemberNotFoundException(Messages.MEMBER_NOT_FOUND_1,null,group,e);
		} catch (com.ibm.websphere.wmm.exception.InvalidMemberIdException e) {
			if (logger.isLogging(112)) {
				logger.exit(112,"findSubGroupsByGroup", e);
			}
			throw new InvalidMemberIdException(Messages.MEMBERID_NOT_FOUND_1, null, group,e);
		} catch (com.ibm.websphere.wmm.exception.SchemaViolationException e) {
			if (logger.isLogging(112)) {
				logger.exit(112,"findSubGroupsByGroup", e);
			}
			throw new SchemaViolationException(Messages.SCHEMA_VIOLATION_1, null, group, e);
		} catch (WMMException e) {
			if (logger.isLogging(112)) {
				logger.exit(112,"findSubGroupsByGroup", e);
			}
			throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1, new Object[] {e.toString()}, e);
		} catch (RemoteException e) {
			if (logger.isLogging(112)) {
				logger.exit(112,"findSubGroupsByGroup", e);
			}
			throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1, new Object[] {e.toString()}, e);
		}
   
		if (logger.isLogging(112)) {
	  		logger.exit(112,"findSubGroupsByGroup", result);
    	}

		return result;
  	}

   /**
	* Returns the users and groups that are members of the specified group and all sub-groups.
	*
	* @return the users and groups that are nested members of the group
	* @param group the group to request members
	* @throws MemberNotFoundException if the request id has no matching Group
	* @throws InvalidMemberIdException if the search criteria is invalid
	* @throws SchemaViolationException if the search criteria does not conform to the backed store schema
	* @throws DataBackendException if an implementation specific exception occurs
	*/
   public List findNestedMemberByGroup(Group group) throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {
   
	   	boolean isLogging = logger.isLogging(112);
   	
	   	if (isLogging) {
   	    	logger.entry(112,"findNestedMemberByGroup","group: " + group.toString());
   		}
      
   		Vector result = new Vector();
      
      	try {
        	GroupScope groupScope = GroupScopeFactory.getInstance();
        	// One scope object is shared by both member queries below, so users and groups are
        	// gathered to the same depth.
        	groupScope.setGroupMembershipScope( (short) 1 );
         
         	MemberTypeAttributeMap mtas = MemberTypeAttributeMapFactory.getInstance();
           	// The first query registers attributes under member type 0, which findUserById treats
           	// as a person, and converts the result as users.
           	mtas.setAttributeNames( (short) 0, pumaSettings.getuserBaseAttributes );
            
            MemberSet ms = ejbRef.getGroupMembers(getMemberIdentifier(group.getId()), groupScope,
                mtas);

           	// All users are added to the result before any group, so callers see users first, then
           	// groups.
           	convertPersons(ms, result, pumaSettings.getuserBaseAttributes);
	   				    			
           	// The second query repeats the lookup for member type 1 with groupMinimumAttributes.
           	// These are two separate back-end calls, so a change to the group between them can
           	// show up in one half only.
           	MemberTypeAttributeMap mtas1 = MemberTypeAttributeMapFactory.getInstance();
           	mtas1.setAttributeNames( (short) 1, pumaSettings.groupMinimumAttributes);
           	MemberSet ms1 = ejbRef.getGroupMembers(getMemberIdentifier(group.getId()), groupScope, mtas1);
           	convertGroups(ms1, result, pumaSettings.groupMinimumAttributes);        
		 } catch(DataBackendException e) {
		 	if (isLogging) {
				logger.exit(112,"findNestedMemberByGroup", e);   
		 	}
			throw e;      
        } catch (com.ibm.websphere.wmm.exception.MemberNotFoundException e) {
         	if (isLogging) {
            	logger.exit(112,"findNestedMemberByGroup", e);
         	}
         	throw new MemberNotFoundException(Messages.MEMBER_NOT_FOUND_1,null,group,e);
      	} catch (com.ibm.websphere.wmm.exception.InvalidMemberIdException e) {
        	if (isLogging) {
        		logger.exit(112,"findMemberGroupByGroup", e);
        	}
         	throw new InvalidMemberIdException(Messages.MEMBERID_NOT_FOUND_1, null, group,e);
      	} catch (com.ibm.websphere.wmm.exception.SchemaViolationException e) {
        	if (isLogging) {
        		logger.exit(112,"findMemberGroupByGroup", e);
        	}
         	throw new SchemaViolationException(Messages.SCHEMA_VIOLATION_1, null, group, e);
		} catch (WMMException e) {
			if (isLogging) {
				logger.exit(112,"findNestedMemberByGroup", e);
			}
			throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1, new Object[] {e.toString()}, e);
      	} catch (RemoteException e) {
			if (isLogging) {
				logger.exit(112,"findNestedMemberByGroup", e);
			}
			throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1, new Object[] {e.toString()}, e);
      	}
      
	   	if (isLogging) {
	      	logger.exit(112,"findNestedMemberByGroup", result);
	   	}

		return result;
   	}

   /**
	* Returns the users and groups that are direct members of the specified group.
	*
	* @return the users and groups that are direct members of the group
	* @param group the group to request members
	* @throws MemberNotFoundException if the request id has no matching Group
	* @throws InvalidMemberIdException if the search criteria is invalid
	* @throws SchemaViolationException if the search criteria does not conform to the backed store schema
	* @throws DataBackendException if an implementation specific exception occurs
	*/
	public List findMemberByGroup(Group group) throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {
   
		boolean isLogging = logger.isLogging(112);
		
	   	if( isLogging ) {
   	    	logger.entry(112,"findMemberByGroup", "group: " + group.toString());
       	}
    
		Vector result = new Vector();
   
		try {
        	// A fresh GroupScope with no scope set is used for both queries, in contrast to the
        	// scope 1 set in findNestedMemberByGroup.
        	GroupScope groupScope = GroupScopeFactory.getInstance();
        	MemberTypeAttributeMap mtas = MemberTypeAttributeMapFactory.getInstance();
	        mtas.setAttributeNames((short) 0, pumaSettings.getuserBaseAttributes);
    	   
           	MemberSet ms = ejbRef.getGroupMembers(getMemberIdentifier(group.getId()), groupScope, mtas);
           	// Users are added to the result first and groups second, as in
           	// findNestedMemberByGroup.
           	convertPersons(ms, result, pumaSettings.getuserBaseAttributes);
	   				    			
           	MemberTypeAttributeMap mtas1 = MemberTypeAttributeMapFactory.getInstance();
           	mtas1.setAttributeNames((short) 1, pumaSettings.groupMinimumAttributes);
	        // A second back-end call for member type 1 fills in the member groups with
	        // groupMinimumAttributes.
	        MemberSet ms1 = ejbRef.getGroupMembers(getMemberIdentifier(group.getId()),groupScope, mtas1);

	        convertGroups(ms1, result, pumaSettings.groupMinimumAttributes);         
		} catch(DataBackendException e) {
			if (isLogging) {
				logger.exit(112,"findMemberByGroup", e);
			}
			throw e;      
		} catch (com.ibm.websphere.wmm.exception.MemberNotFoundException e) {
        	if (isLogging) {
           		logger.exit(112,"findMemberByGroup", e);
        	}
         	throw new MemberNotFoundException(Messages.MEMBER_NOT_FOUND_1,null,group,e);
		} catch (com.ibm.websphere.wmm.exception.InvalidMemberIdException e) {
        	if (isLogging) {
            	logger.exit(112,"findMemberByGroup", e);
        	}
         	throw new InvalidMemberIdException(Messages.MEMBERID_NOT_FOUND_1, null, group,e);
		} catch (com.ibm.websphere.wmm.exception.SchemaViolationException e) {
        	if (isLogging) {
            	logger.exit(112,"findMemberByGroup", e);
        	}
         	throw new SchemaViolationException(Messages.SCHEMA_VIOLATION_1, null, group, e);
		} catch (WMMException e) {
			if (isLogging) {
            	logger.exit(112,"findMemberByGroup", e);
			}
			throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1, new Object[] {e.toString()}, e);
		} catch (RemoteException e) {
			if (isLogging) {
				logger.exit(112,"findMemberByGroup", e);
			}
			throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1, new Object[] {e.toString()}, e);
		}
      
	   	if (isLogging) {
	      	logger.exit(112,"findMemberByGroup", result);
	   	}
      
      	return result;
   	}
    
}
