/*
 * Exposes member, group, attribute-definition, search, password-check and certificate-mapping
 * operations as an EJB session bean, passing each call straight to a MemberRepositoryManager
 * obtained in ejbCreate and returning its result unchanged. Every business method uses the same
 * error contract. A WMMException marks the container transaction rollback-only, prints its stack
 * trace and is rethrown as is. Any other Exception gets the same rollback and trace, then is
 * wrapped in a WMMSystemException carrying the "_ERR_GENERIC" key, CLASSNAME and the method name.
 * The container must call setSessionContext and then ejbCreate before any business method, because
 * these methods use the manager and their catch blocks use the session context.
 */
package com.ibm.ws.wmm.objectimpl;

import com.ibm.websphere.wmm.datatype.AttributeDefinition;
import com.ibm.websphere.wmm.datatype.AttributeDefinitionSet;
import com.ibm.websphere.wmm.datatype.ConfigurationData;
import com.ibm.websphere.wmm.datatype.GroupScope;
import com.ibm.websphere.wmm.datatype.Member;
import com.ibm.websphere.wmm.datatype.MemberIdentifier;
import com.ibm.websphere.wmm.datatype.MemberIdentifierList;
import com.ibm.websphere.wmm.datatype.MemberIdentifierSet;
import com.ibm.websphere.wmm.datatype.MemberList;
import com.ibm.websphere.wmm.datatype.MemberSet;
import com.ibm.websphere.wmm.datatype.MemberTypeAttributeMap;
import com.ibm.websphere.wmm.datatype.PageControl;
import com.ibm.websphere.wmm.datatype.SearchCriteria;
import com.ibm.websphere.wmm.datatype.SearchResponseControl;
import com.ibm.websphere.wmm.datatype.SortControl;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.websphere.wmm.exception.CertificateMapFailedException;
import com.ibm.websphere.wmm.exception.CertificateMapNotSupportedException;
import com.ibm.websphere.wmm.exception.EntryNotFoundException;
import com.ibm.websphere.wmm.exception.MultipleEntriesFoundException;
import com.ibm.websphere.wmm.exception.NotImplementedException;
import com.ibm.websphere.wmm.exception.PasswordCheckFailedException;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.websphere.wmm.exception.WMMSystemException;
import com.ibm.ws.wmm.MemberRepositoryManager;
import com.ibm.ws.wmm.ras.WMMLog;
import com.ibm.ws.wmm.ras.WMMMessageHelper;
import com.ibm.ws.wmm.ras.WMMTrace;

import java.security.cert.X509Certificate;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * Implements SessionBean so that the EJB container drives the lifecycle callbacks. The only
 * instance state is the container-supplied context and the manager reference, so no client data is
 * kept between calls.
 */
public class MemberServiceBeanBase implements SessionBean{

	/**
	 * Stays null until the container calls setSessionContext. Every catch block reads it through
	 * getSessionContext to call setRollbackOnly, so it must be set before any business method can
	 * fail.
	 */
	private SessionContext mySessionCtx = null;
	/**
	 * Fully qualified class name, passed as the class argument to trace, log and
	 * WMMSystemException calls so that messages identify this bean.
	 */
	private final static String CLASSNAME = MemberServiceBeanBase.class.getName();
	/**
	 * Stays null until ejbCreate succeeds. If ejbCreate throws, the container gets a
	 * CreateException and no business method runs on this instance, so every delegating call below
	 * can dereference this field directly.
	 */
	private MemberRepositoryManager memberRepositoryManager=null;

	
	/**
	 * Passes the group, the member set and the membershipType code to the manager unchanged and
	 * does no checking of its own. Any failure dooms the caller's transaction, so no membership
	 * changes made in that transaction can commit.
	 */
	public void assignMembersToGroup(MemberIdentifier groupId, MemberIdentifierSet ids, short membershipType) throws WMMException {
		try
		{
			memberRepositoryManager.assignMembersToGroup(groupId, ids, membershipType);		
		} 		
		catch (WMMException wmmex)
		{
			// Rollback is marked before rethrowing. Even a caller that catches the exception
			// cannot commit the transaction afterwards.
			getSessionContext().setRollbackOnly();
			wmmex.printStackTrace();
			throw wmmex;
		}
		catch (Exception wmmex)
		{
			getSessionContext().setRollbackOnly();
			wmmex.printStackTrace();
			// For example, a NullPointerException raised inside the manager becomes a
			// WMMSystemException with key "_ERR_GENERIC", this class name, method
			// "assignMembersToGroup", and parameters built from the NPE's toString text and the
			// NPE itself, so the cause stays attached.
			throw new WMMSystemException( "_ERR_GENERIC", CLASSNAME, "assignMembersToGroup", WMMMessageHelper.generateMsgParms(wmmex.toString(), wmmex));
		}		
	}

	
	/**
	 * Single-member form of assignMembersToGroup, using the same rollback-and-rethrow contract.
	 * The group identifier and member identifier go to the manager unchanged.
	 */
	public void assignMemberToGroup(MemberIdentifier groupId, MemberIdentifier groupMemberId) throws WMMException {
		try
		{
			memberRepositoryManager.assignMemberToGroup(groupId, groupMemberId);
		} 		
		catch (WMMException wmmex)
		{
			getSessionContext().setRollbackOnly();
			wmmex.printStackTrace();
			throw wmmex;
		}
		catch (Exception wmmex)
		{
			getSessionContext().setRollbackOnly();
			wmmex.printStackTrace();
			throw new WMMSystemException( "_ERR_GENERIC", CLASSNAME, "assignMemberToGroup", WMMMessageHelper.generateMsgParms(wmmex.toString(), wmmex));
		}	
		

	}

	
	/**
	 * Forwards a new attribute definition together with the wmmName string, which the manager
	 * receives as given. A failure marks rollback, so a definition created in this transaction
	 * cannot be committed.
	 */
	public void createAttributeDefinition(AttributeDefinition attributeDefinition, String wmmName) throws WMMException {
		try
		{
			memberRepositoryManager.createAttributeDefinition(attributeDefinition, wmmName);	
		} 		
		catch (WMMException wmmex)
		{
			getSessionContext().setRollbackOnly();
			wmmex.printStackTrace();
			throw wmmex;
		}
		catch (Exception wmmex)
		{
			getSessionContext().setRollbackOnly();
			wmmex.printStackTrace();
			throw new WMMSystemException( "_ERR_GENERIC", CLASSNAME, "createAttributeDefinition", WMMMessageHelper.generateMsgParms(wmmex.toString(), wmmex));
		}	
		

	}

	
	/**
	 * Like createAttributeDefinition but takes no wmmName argument and calls the manager's
	 * look-aside variant.
	 */
	public void createLookAsideAttributeDefinition(AttributeDefinition attributeDefinition) throws WMMException {		
		try
		{
			memberRepositoryManager.createLookAsideAttributeDefinition(attributeDefinition);
		} 		
		catch (WMMException wmmex)
		{
			getSessionContext().setRollbackOnly();
			wmmex.printStackTrace();
			throw wmmex;
		}
		catch (Exception wmmex)
		{
			getSessionContext().setRollbackOnly();
			wmmex.printStackTrace();
			throw new WMMSystemException( "_ERR_GENERIC", CLASSNAME, "createLookAsideAttributeDefinition", WMMMessageHelper.generateMsgParms(wmmex.toString(), wmmex));
		}
  
	}

	
	/**
	 * The result starts as null, but every catch path throws, so the only return reached carries
	 * the manager's value. That value may itself be null if the manager returns null.
	 */
	public MemberIdentifier createMember(Member member) throws WMMException {
		MemberIdentifier result = null;
		try
		{
			result = memberRepositoryManager.createMember(member);
		} 		
		catch (WMMException wmmex)
		{
			getSessionContext().setRollbackOnly();
			wmmex.printStackTrace();
			throw wmmex;
		}
		catch (Exception wmmex)
		{
			getSessionContext().setRollbackOnly();
			wmmex.printStackTrace();
			throw new WMMSystemException( "_ERR_GENERIC", CLASSNAME, "createMember", WMMMessageHelper.generateMsgParms(wmmex.toString(), wmmex));
		}
		return result;
	}

	
	/**
	 * Left empty because the bean holds no resources of its own to reopen after activation. The
	 * manager reference is plain instance state.
	 */
	public void ejbActivate() {
		
	}

	
	/**
	 * Obtains the manager reference through the static MemberRepositoryManager.singleton factory,
	 * passing true. It is the only place memberRepositoryManager is assigned.
	 */
	public void ejbCreate() throws CreateException {
		final String METHODNAME = "ejbCreate()";
		// Checking isLoggable first skips the entry trace call when level 4 tracing is off.
		if (WMMTrace.isLoggable(4L))
			WMMTrace.entry(4L, CLASSNAME, METHODNAME);
		try
		{
			// Any exception here, checked or not, is caught below, so a failure to obtain the
			// manager can only reach the container as a CreateException.
			memberRepositoryManager=MemberRepositoryManager.singleton(true);			
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			WMMLog.message(4L, CLASSNAME, METHODNAME, ex.toString());
			// CreateException carries only the text of the original exception, not the exception
			// object, so the original stack is available only from printStackTrace and the log
			// line.
			throw new CreateException(ex.toString());
		}
		// The exit trace is reached only on success. A failed create records an entry with no
		// matching exit.
		if (WMMTrace.isLoggable(4L))
			WMMTrace.exit(4L, CLASSNAME, METHODNAME);
	}

	
	/**
	 * Empty: nothing is released on passivation, so the manager reference kept in the field is
	 * still in place when the bean is activated again.
	 */
	public void ejbPassivate() {

	}

	
	/**
	 * Empty: the bean opened nothing itself, so there is nothing to close when the container
	 * discards it.
	 */
	public void ejbRemove() {

	}

	
	/**
	 * Forwards the member id, a scope code and a returnedIdType code without interpreting them.
	 * Even for this read, a failure marks the caller's transaction rollback-only.
	 */
	public MemberIdentifierList getAncestorIdentifiers(MemberIdentifier id, short scope, short returnedIdType) throws WMMException {
		MemberIdentifierList result = null;
		try
		{
			result = memberRepositoryManager.getAncestorIdentifiers(id, scope, returnedIdType);	
		} 		
		catch (WMMException wmmex)
		{
			getSessionContext().setRollbackOnly();
			wmmex.printStackTrace();
			throw wmmex;
		}
		catch (Exception wmmex)
		{
			getSessionContext().setRollbackOnly();
			wmmex.printStackTrace();
			throw new WMMSystemException( "_ERR_GENERIC", CLASSNAME, "getAncestorIdentifiers", WMMMessageHelper.generateMsgParms(wmmex.toString(), wmmex));
		}	
		return result;
	}

		
	/**
	 * Returns the manager's datatype set for the given path. The string is not checked here, so
	 * null or empty paths are handled, or rejected, by the manager.
	 */
	public StringSet getAttributeDatatypes(String path) throws WMMException {
		StringSet result = null;
		try
		{
			result = memberRepositoryManager.getAttributeDatatypes(path);			
		} 		
		catch (WMMException wmmex)
		{
			getSessionContext().setRollbackOnly();
			wmmex.printStackTrace();
			throw wmmex;
		}
		catch (Exception wmmex)
		{
			getSessionContext().setRollbackOnly();
			wmmex.printStackTrace();
			throw new WMMSystemException( "_ERR_GENERIC", CLASSNAME, "getAttributeDatatypes", WMMMessageHelper.generateMsgParms(wmmex.toString(), wmmex));
		}	
		return result;
	}

	
	/**
	 * Looks up one attribute definition by name within wmmName. A failure to find it is whatever
	 * the manager throws; this method adds only rollback and wrapping.
	 */
	public AttributeDefinition getAttributeDefinition(String attributeName, String wmmName) throws WMMException{
		AttributeDefinition result = null;
		try
		{
			result=memberRepositoryManager.getAttributeDefinition(attributeName, wmmName);		
		} 		
		catch (WMMException wmmex)
		{
			getSessionContext().setRollbackOnly();
			wmmex.printStackTrace();
			throw wmmex;
		}
		catch (Exception wmmex)
		{
			getSessionContext().setRollbackOnly();
			wmmex.printStackTrace();
			throw new WMMSystemException( "_ERR_GENERIC", CLASSNAME, "getAttributeDefinition", WMMMessageHelper.generateMsgParms(wmmex.toString(), wmmex));
		}	
		
		return result;		
	}

		
	/**
	 * Returns all definitions for a member type code within wmmName. The short code goes to the
	 * manager uninterpreted.
	 */
	public AttributeDefinitionSet getAttributeDefinitions(short memberType, String wmmName) throws WMMException {
		AttributeDefinitionSet result = null;
		try
		{
			result = memberRepositoryManager.getAttributeDefinitions(memberType, wmmName);		
		} 		
		catch (WMMException wmmex)
		{
			getSessionContext().setRollbackOnly();
			wmmex.printStackTrace();
			throw wmmex;
		}
		catch (Exception wmmex)
		{
			getSessionContext().setRollbackOnly();
			wmmex.printStackTrace();
			throw new WMMSystemException( "_ERR_GENERIC", CLASSNAME, "getAttributeDefinitions", WMMMessageHelper.generateMsgParms(wmmex.toString(), wmmex));
		}	
		
		return result;
	}

	
	/**
	 * The memberTypes array is passed by reference to the manager, and this method neither copies
	 * nor checks it, so null or empty arrays reach the manager as given.
	 */
	public MemberIdentifierSet getDescendantIdentifiers(MemberIdentifier id,
			short scope, short returnedIdType, short[] memberTypes) throws WMMException{
		MemberIdentifierSet result = null;
		try
		{
			result = memberRepositoryManager.getDescendantIdentifiers(id, scope, returnedIdType, memberTypes);			
		} 		
		catch (WMMException wmmex)
		{
			getSessionContext().setRollbackOnly();
			wmmex.printStackTrace();
			throw wmmex;
		}
		catch (Exception wmmex)
		{
			getSessionContext().setRollbackOnly();
			wmmex.printStackTrace();
			throw new WMMSystemException( "_ERR_GENERIC", CLASSNAME, "getDescendantIdentifiers", WMMMessageHelper.generateMsgParms(wmmex.toString(), wmmex));
		}		

        return result;
	}

	
	/**
	 * Maps an internal member identifier to an external DN string. It is the reverse of
	 * getMemberIdentifier further down.
	 */
	public String getExternalDN(MemberIdentifier memberId) throws WMMException{
		String result = null;
		try
		{
			result=memberRepositoryManager.getExternalDN(memberId);
		} 		
		catch (WMMException wmmex)
		{
			getSessionContext().setRollbackOnly();
			wmmex.printStackTrace();
			throw wmmex;
		}
		catch (Exception wmmex)
		{
			getSessionContext().setRollbackOnly();
			wmmex.printStackTrace();
			throw new WMMSystemException( "_ERR_GENERIC", CLASSNAME, "getExternalDN", WMMMessageHelper.generateMsgParms(wmmex.toString(), wmmex));
		}	
		return result;
	}

	
	/**
	 * Takes both a member id and a container id to limit the group lookup, and returns identifiers
	 * only. getGroupsForMember returns full MemberSet entries instead.
	 */
	public MemberIdentifierSet getGroupIdentifiersForMember(MemberIdentifier memberId, MemberIdentifier containerId,
			GroupScope groupScope, short returnedIdType) throws WMMException {
		MemberIdentifierSet result = null;
		try
		{
			result=memberRepositoryManager.getGroupIdentifiersForMember(memberId, containerId, groupScope, returnedIdType);
		} 		
		catch (WMMException wmmex)
		{
			getSessionContext().setRollbackOnly();
			wmmex.printStackTrace();
			throw wmmex;
		}
		catch (Exception wmmex)
		{
			getSessionContext().setRollbackOnly();
			wmmex.printStackTrace();
			throw new WMMSystemException( "_ERR_GENERIC", CLASSNAME, "getGroupIdentifiersForMember", WMMMessageHelper.generateMsgParms(wmmex.toString(), wmmex));
		}	
		
		return result;
	}

	
	/**
	 * Returns identifiers of one group's members, filtered by member type codes. The identifier
	 * form is chosen by the memIdentType code.
	 */
	public MemberIdentifierSet getGroupMemberIdentifiers(MemberIdentifier id,
			GroupScope groupScope, short memIdentType, short[] memberTypes) throws WMMException{
		MemberIdentifierSet result = null;
		try
		{
			result=memberRepositoryManager.getGroupMemberIdentifiers(id, groupScope, memIdentType, memberTypes);
		} 		
		catch (WMMException wmmex)
		{
			getSessionContext().setRollbackOnly();
			wmmex.printStackTrace();
			throw wmmex;
		}
		catch (Exception wmmex)
		{
			getSessionContext().setRollbackOnly();
			wmmex.printStackTrace();
			throw new WMMSystemException( "_ERR_GENERIC", CLASSNAME, "getGroupMemberIdentifiers", WMMMessageHelper.generateMsgParms(wmmex.toString(), wmmex));
		}		
		return result;
	}

	
	/**
	 * Takes a set of groups instead of one. The manager decides how the "All" form combines them,
	 * and this method only forwards and applies the error contract.
	 */
	public MemberIdentifierSet getGroupMemberIdentifiersAll(MemberIdentifierSet groupIds, GroupScope groupScope, short memIdentType, short[] memberTypes) throws WMMException {
		MemberIdentifierSet result = null;
		try
		{
			result=memberRepositoryManager.getGroupMemberIdentifiersAll(groupIds, groupScope, memIdentType, memberTypes);			
		} 		
		catch (WMMException wmmex)
		{
			getSessionContext().setRollbackOnly();
			wmmex.printStackTrace();
			throw wmmex;
		}
		catch (Exception wmmex)
		{
			getSessionContext().setRollbackOnly();
			wmmex.printStackTrace();
			throw new WMMSystemException( "_ERR_GENERIC", CLASSNAME, "getGroupMemberIdentifiersAll", WMMMessageHelper.generateMsgParms(wmmex.toString(), wmmex));
		}		
		return result;
	}

	
	/**
	 * Set-of-groups counterpart to getGroupMemberIdentifiersAll, calling the manager's "Any"
	 * variant with the same arguments.
	 */
	public MemberIdentifierSet getGroupMemberIdentifiersAny(MemberIdentifierSet groupIds, GroupScope groupScope, short memIdentType, short[] memberTypes) throws WMMException {
		MemberIdentifierSet result = null;
		try
		{
			result=memberRepositoryManager.getGroupMemberIdentifiersAny(groupIds, groupScope, memIdentType, memberTypes);			
		} 		
		catch (WMMException wmmex)
		{
			getSessionContext().setRollbackOnly();
			wmmex.printStackTrace();
			throw wmmex;
		}
		catch (Exception wmmex)
		{
			getSessionContext().setRollbackOnly();
			wmmex.printStackTrace();
			throw new WMMSystemException( "_ERR_GENERIC", CLASSNAME, "getGroupMemberIdentifiersAny", WMMMessageHelper.generateMsgParms(wmmex.toString(), wmmex));
		}		
		return result;
	}

	
	/**
	 * Returns member entries rather than identifiers. The attributes to fetch for each member type
	 * come from the MemberTypeAttributeMap.
	 */
	public MemberSet getGroupMembers(MemberIdentifier groupId,
			GroupScope aGroupScope, MemberTypeAttributeMap memberAttributes) throws WMMException {
		MemberSet result = null;
		try
		{
			result=memberRepositoryManager.getGroupMembers(groupId, aGroupScope, memberAttributes);			
		} 		
		catch (WMMException wmmex)
		{
			getSessionContext().setRollbackOnly();
			wmmex.printStackTrace();
			throw wmmex;
		}
		catch (Exception wmmex)
		{
			getSessionContext().setRollbackOnly();
			wmmex.printStackTrace();
			throw new WMMSystemException( "_ERR_GENERIC", CLASSNAME, "getGroupMembers", WMMMessageHelper.generateMsgParms(wmmex.toString(), wmmex));
		}		
		return result;
	}

	
	/**
	 * Overload that also passes baseMemIdSet. Both overloads report errors with the same method
	 * name "getGroupMembers", so a wrapped error does not show which overload failed.
	 */
	public MemberSet getGroupMembers(MemberIdentifier groupId,
			GroupScope aGroupScope, MemberIdentifierSet baseMemIdSet, MemberTypeAttributeMap memberAttributes) throws WMMException {
		MemberSet result = null;
		try
		{
			result=memberRepositoryManager.getGroupMembers(groupId, aGroupScope, baseMemIdSet, memberAttributes);			
		} 		
		catch (WMMException wmmex)
		{
			getSessionContext().setRollbackOnly();
			wmmex.printStackTrace();
			throw wmmex;
		}
		catch (Exception wmmex)
		{
			getSessionContext().setRollbackOnly();
			wmmex.printStackTrace();
			throw new WMMSystemException( "_ERR_GENERIC", CLASSNAME, "getGroupMembers", WMMMessageHelper.generateMsgParms(wmmex.toString(), wmmex));
		}		
		return result;
	}

	
	/**
	 * Multi-group form of getGroupMembers that calls the manager's "All" variant.
	 */
	public MemberSet getGroupMembersAll(MemberIdentifierSet groupIds,
			GroupScope aGroupScope, MemberTypeAttributeMap memberAttributes) throws WMMException{
		MemberSet result = null;
		try
		{
			result=memberRepositoryManager.getGroupMembersAll(groupIds, aGroupScope, memberAttributes);			
		} 		
		catch (WMMException wmmex)
		{
			getSessionContext().setRollbackOnly();
			wmmex.printStackTrace();
			throw wmmex;
		}
		catch (Exception wmmex)
		{
			getSessionContext().setRollbackOnly();
			wmmex.printStackTrace();
			throw new WMMSystemException( "_ERR_GENERIC", CLASSNAME, "getGroupMembersAll", WMMMessageHelper.generateMsgParms(wmmex.toString(), wmmex));
		}		
		return result;
	}

	
	/**
	 * Multi-group form of getGroupMembers that calls the manager's "Any" variant.
	 */
	public MemberSet getGroupMembersAny(MemberIdentifierSet groupIds,
			GroupScope groupScope, MemberTypeAttributeMap memberAttributes) throws WMMException{
		MemberSet result = null;
		try
		{
			result=memberRepositoryManager.getGroupMembersAny(groupIds, groupScope, memberAttributes);			
		} 		
		catch (WMMException wmmex)
		{
			getSessionContext().setRollbackOnly();
			wmmex.printStackTrace();
			throw wmmex;
		}
		catch (Exception wmmex)
		{
			getSessionContext().setRollbackOnly();
			wmmex.printStackTrace();
			throw new WMMSystemException( "_ERR_GENERIC", CLASSNAME, "getGroupMembersAny", WMMMessageHelper.generateMsgParms(wmmex.toString(), wmmex));
		}		
		return result;
	}

	
	/**
	 * Returns group entries containing the member, limited by a container id. The attributes
	 * returned for each group are chosen by the StringSet.
	 */
	public MemberSet getGroupsForMember(MemberIdentifier id, MemberIdentifier aContainerId,
			GroupScope scope, StringSet attributes) throws WMMException{
		MemberSet result = null;
		try
		{
			result=memberRepositoryManager.getGroupsForMember(id, aContainerId, scope, attributes);			
		} 		
		catch (WMMException wmmex)
		{
			getSessionContext().setRollbackOnly();
			wmmex.printStackTrace();
			throw wmmex;
		}
		catch (Exception wmmex)
		{
			getSessionContext().setRollbackOnly();
			wmmex.printStackTrace();
			throw new WMMSystemException( "_ERR_GENERIC", CLASSNAME, "getGroupsForMember", WMMMessageHelper.generateMsgParms(wmmex.toString(), wmmex));
		}		
		return result;
	}

	
	/**
	 * Overload that takes a baseMemIdSet in place of a container id. Its error messages share the
	 * method name "getGroupsForMember" with the other overload.
	 */
	public MemberSet getGroupsForMember(MemberIdentifier id,
			GroupScope aGroupScope, MemberIdentifierSet baseMemIdSet, StringSet returnedAttributes) throws WMMException{
		MemberSet result = null;
		try
		{
			result=memberRepositoryManager.getGroupsForMember(id, aGroupScope, baseMemIdSet, returnedAttributes);			
		} 		
		catch (WMMException wmmex)
		{
			getSessionContext().setRollbackOnly();
			wmmex.printStackTrace();
			throw wmmex;
		}
		catch (Exception wmmex)
		{
			getSessionContext().setRollbackOnly();
			wmmex.printStackTrace();
			throw new WMMSystemException( "_ERR_GENERIC", CLASSNAME, "getGroupsForMember", WMMMessageHelper.generateMsgParms(wmmex.toString(), wmmex));
		}		
		return result;
	}

	
	/**
	 * Has no arguments and returns the manager's look-aside datatype set. It is the look-aside
	 * counterpart to getAttributeDatatypes.
	 */
	public StringSet getLookAsideAttributeDatatypes() throws WMMException{
		StringSet result = null;
		try
		{
			result=memberRepositoryManager.getLookAsideAttributeDatatypes();			
		} 		
		catch (WMMException wmmex)
		{
			getSessionContext().setRollbackOnly();
			wmmex.printStackTrace();
			throw wmmex;
		}
		catch (Exception wmmex)
		{
			getSessionContext().setRollbackOnly();
			wmmex.printStackTrace();
			throw new WMMSystemException( "_ERR_GENERIC", CLASSNAME, "getLookAsideAttributeDatatypes", WMMMessageHelper.generateMsgParms(wmmex.toString(), wmmex));
		}		
		return result;
	}

	
	/**
	 * Fetches one member with the requested attributes. A lookup failure both propagates and marks
	 * the caller's transaction rollback-only.
	 */
	public Member getMember(MemberIdentifier id, StringSet returnedAttributes) throws WMMException {
		Member result = null;
		try
		{
			result = memberRepositoryManager.getMember(id, returnedAttributes);
		} 		
		catch (WMMException wmmex)
		{
			getSessionContext().setRollbackOnly();
			wmmex.printStackTrace();
			throw wmmex;
		}
		catch (Exception wmmex)
		{
			getSessionContext().setRollbackOnly();
			wmmex.printStackTrace();
			throw new WMMSystemException( "_ERR_GENERIC", CLASSNAME, "getMember", WMMMessageHelper.generateMsgParms(wmmex.toString(), wmmex));
		}
		return result;
	}

	
	/**
	 * Same as the two-argument getMember but passes wmmName to the manager. Both overloads report
	 * the name "getMember".
	 */
	public Member getMember(MemberIdentifier id, StringSet returnedAttributes,
			String wmmName) throws WMMException {
		Member result = null;
		try
		{
			result = memberRepositoryManager.getMember(id, returnedAttributes, wmmName);			
		} 		
		catch (WMMException wmmex)
		{
			getSessionContext().setRollbackOnly();
			wmmex.printStackTrace();
			throw wmmex;
		}
		catch (Exception wmmex)
		{
			getSessionContext().setRollbackOnly();
			wmmex.printStackTrace();
			throw new WMMSystemException( "_ERR_GENERIC", CLASSNAME, "getMember", WMMMessageHelper.generateMsgParms(wmmex.toString(), wmmex));
		}		
		return result;

	}

	
	/**
	 * Resolves an external DN string to a member identifier, the reverse of getExternalDN.
	 */
	public MemberIdentifier getMemberIdentifier(String externalDN) throws WMMException{
		MemberIdentifier result = null;
		try
		{
			result = memberRepositoryManager.getMemberIdentifier(externalDN);			
		} 		
		catch (WMMException wmmex)
		{
			getSessionContext().setRollbackOnly();
			wmmex.printStackTrace();
			throw wmmex;
		}
		catch (Exception wmmex)
		{
			getSessionContext().setRollbackOnly();
			wmmex.printStackTrace();
			throw new WMMSystemException( "_ERR_GENERIC", CLASSNAME, "getMemberIdentifier", WMMMessageHelper.generateMsgParms(wmmex.toString(), wmmex));
		}		
		return result;
	}

	
	/**
	 * Bulk fetch by identifier set for one member type. The parameter is named MemberIdents with a
	 * capital letter and passed through as is.
	 */
	public MemberSet getMembers(short memberType,
			MemberIdentifierSet MemberIdents, StringSet memberAttributes) throws WMMException{
		MemberSet result = null;
		try
		{
			result = memberRepositoryManager.getMembers(memberType, MemberIdents, memberAttributes);			
		} 		
		catch (WMMException wmmex)
		{
			getSessionContext().setRollbackOnly();
			wmmex.printStackTrace();
			throw wmmex;
		}
		catch (Exception wmmex)
		{
			getSessionContext().setRollbackOnly();
			wmmex.printStackTrace();
			throw new WMMSystemException( "_ERR_GENERIC", CLASSNAME, "getMembers", WMMMessageHelper.generateMsgParms(wmmex.toString(), wmmex));
		}		
		return result;
	}

	
	/**
	 * Adds a repository name string. All four getMembers overloads use the literal "getMembers" in
	 * wrapped errors.
	 */
	public MemberSet getMembers(short memberType,
			MemberIdentifierSet MemberIdents, StringSet memberAttributes,
			String memberRepository) throws WMMException{
		MemberSet result = null;
		try
		{
			result = memberRepositoryManager.getMembers(memberType, MemberIdents, memberAttributes, memberRepository);			
		} 		
		catch (WMMException wmmex)
		{
			getSessionContext().setRollbackOnly();
			wmmex.printStackTrace();
			throw wmmex;
		}
		catch (Exception wmmex)
		{
			getSessionContext().setRollbackOnly();
			wmmex.printStackTrace();
			throw new WMMSystemException( "_ERR_GENERIC", CLASSNAME, "getMembers", WMMMessageHelper.generateMsgParms(wmmex.toString(), wmmex));
		}		
		return result;
	}

	
	/**
	 * Returns an ordered MemberList rather than a MemberSet, ordered by the SortControl, which is
	 * passed to the manager untouched.
	 */
	public MemberList getMembers(short memberType,
			MemberIdentifierSet MemberIdents, StringSet memberAttributes,
			SortControl sortControl) throws WMMException{
		MemberList result = null;
		try
		{
			result = memberRepositoryManager.getMembers(memberType, MemberIdents, memberAttributes, sortControl);			
		} 		
		catch (WMMException wmmex)
		{
			getSessionContext().setRollbackOnly();
			wmmex.printStackTrace();
			throw wmmex;
		}
		catch (Exception wmmex)
		{
			getSessionContext().setRollbackOnly();
			wmmex.printStackTrace();
			throw new WMMSystemException( "_ERR_GENERIC", CLASSNAME, "getMembers", WMMMessageHelper.generateMsgParms(wmmex.toString(), wmmex));
		}		
		return result;
	}

	
	/**
	 * Combines the repository name and the sort control in one call. The argument order matches
	 * the manager's matching overload exactly.
	 */
	public MemberList getMembers(short memberType,
			MemberIdentifierSet MemberIdents, StringSet memberAttributes,
			String memberRepository, SortControl sortControl) throws WMMException {
		MemberList result = null;
		try
		{
			result = memberRepositoryManager.getMembers(memberType, MemberIdents, memberAttributes, memberRepository, sortControl);			
		} 		
		catch (WMMException wmmex)
		{
			getSessionContext().setRollbackOnly();
			wmmex.printStackTrace();
			throw wmmex;
		}
		catch (Exception wmmex)
		{
			getSessionContext().setRollbackOnly();
			wmmex.printStackTrace();
			throw new WMMSystemException( "_ERR_GENERIC", CLASSNAME, "getMembers", WMMMessageHelper.generateMsgParms(wmmex.toString(), wmmex));
		}		
		return result;
	}

	
	/**
	 * Passes the attribute name that the manager recurses on and an int resultLimit. The limit is
	 * not checked here, so zero or negative values reach the manager as given.
	 */
	public MemberList getMembersRecursively(MemberIdentifier memberId,
			String recursionAttributeName, StringSet memberAttributes,
			int resultLimit) throws WMMException{
		MemberList result = null;
		try
		{
			result = memberRepositoryManager.getMembersRecursively(memberId, recursionAttributeName, memberAttributes, resultLimit);			
		} 		
		catch (WMMException wmmex)
		{
			getSessionContext().setRollbackOnly();
			wmmex.printStackTrace();
			throw wmmex;
		}
		catch (Exception wmmex)
		{
			getSessionContext().setRollbackOnly();
			wmmex.printStackTrace();
			throw new WMMSystemException( "_ERR_GENERIC", CLASSNAME, "getMembersRecursively", WMMMessageHelper.generateMsgParms(wmmex.toString(), wmmex));
		}	
		return result;
	}

	
	/**
	 * Finds a person by account name within a realm name. Both strings go to the manager without
	 * trimming or null checks.
	 */
	public Member getPersonByAccountName(String accountName,
			String realmName, StringSet memberAttributes) throws WMMException{
		
		Member result = null;
		try
		{
			result = memberRepositoryManager.getPersonByAccountName(accountName, realmName, memberAttributes);			
		} 		
		catch (WMMException wmmex)
		{
			getSessionContext().setRollbackOnly();
			wmmex.printStackTrace();
			throw wmmex;
		}
		catch (Exception wmmex)
		{
			getSessionContext().setRollbackOnly();
			wmmex.printStackTrace();
			throw new WMMSystemException( "_ERR_GENERIC", CLASSNAME, "getPersonByAccountName", WMMMessageHelper.generateMsgParms(wmmex.toString(), wmmex));
		}		
		return result;
	}

	
	/**
	 * Same lookup as the three-argument form, with wmmName added to restrict it.
	 */
	public Member getPersonByAccountName(String accountName,
			String realmName, StringSet memberAttributes, String wmmName) throws WMMException
	{
		Member result = null;
		try
		{
			result = memberRepositoryManager.getPersonByAccountName(accountName, realmName, memberAttributes, wmmName);			
		} 		
		catch (WMMException wmmex)
		{
			getSessionContext().setRollbackOnly();
			wmmex.printStackTrace();
			throw wmmex;
		}
		catch (Exception wmmex)
		{
			getSessionContext().setRollbackOnly();
			wmmex.printStackTrace();
			throw new WMMSystemException( "_ERR_GENERIC", CLASSNAME, "getPersonByAccountName", WMMMessageHelper.generateMsgParms(wmmex.toString(), wmmex));
		}		
		return result;
	}

	/**
	 * Returns the context stored by setSessionContext. The catch blocks call through this accessor
	 * instead of reading the field.
	 */
	public SessionContext getSessionContext() {
		return mySessionCtx;		
	}

	
	/**
	 * A false result is returned only when the manager returns false. The initial false is never
	 * returned on failure, because every catch path throws.
	 */
	public boolean isMemberInAllGroups(MemberIdentifierSet groupIds, MemberIdentifier id, GroupScope groupScope) throws WMMException{
		boolean result=false;
		try
		{
			result = memberRepositoryManager.isMemberInAllGroups(groupIds, id, groupScope);			
		} 		
		catch (WMMException wmmex)
		{
			getSessionContext().setRollbackOnly();
			wmmex.printStackTrace();
			throw wmmex;
		}
		catch (Exception wmmex)
		{
			getSessionContext().setRollbackOnly();
			wmmex.printStackTrace();
			throw new WMMSystemException( "_ERR_GENERIC", CLASSNAME, "isMemberInAllGroups", WMMMessageHelper.generateMsgParms(wmmex.toString(), wmmex));
		}		
		return result;
	}

	
	/**
	 * Same pattern as isMemberInAllGroups, calling the manager's "Any" check over the group set.
	 */
	public boolean isMemberInAnyGroup(MemberIdentifierSet groupIds, MemberIdentifier id, GroupScope groupScope) throws WMMException{
		boolean result=false;
		try
		{
			result=memberRepositoryManager.isMemberInAnyGroup(groupIds, id, groupScope);			
		} 		
		catch (WMMException wmmex)
		{
			getSessionContext().setRollbackOnly();
			wmmex.printStackTrace();
			throw wmmex;
		}
		catch (Exception wmmex)
		{
			getSessionContext().setRollbackOnly();
			wmmex.printStackTrace();
			throw new WMMSystemException( "_ERR_GENERIC", CLASSNAME, "isMemberInAnyGroup", WMMMessageHelper.generateMsgParms(wmmex.toString(), wmmex));
		}		
		return result;
	}

	
	/**
	 * Single-group membership test. A failure marks rollback, so a caller that catches the
	 * exception and treats the member as absent still cannot commit.
	 */
	public boolean isMemberInGroup(MemberIdentifier groupId, MemberIdentifier memberId, GroupScope groupScope) throws WMMException{
		boolean result=false;
		try
		{
			result=memberRepositoryManager.isMemberInGroup(groupId, memberId, groupScope);			
		} 		
		catch (WMMException wmmex)
		{
			getSessionContext().setRollbackOnly();
			wmmex.printStackTrace();
			throw wmmex;
		}
		catch (Exception wmmex)
		{
			getSessionContext().setRollbackOnly();
			wmmex.printStackTrace();
			throw new WMMSystemException( "_ERR_GENERIC", CLASSNAME, "isMemberInGroup", WMMMessageHelper.generateMsgParms(wmmex.toString(), wmmex));
		}	
		
		return result;
	}

	
	/**
	 * Returns the identifier the manager gives after the move. Callers should use that returned
	 * value rather than memberId afterwards.
	 */
	public MemberIdentifier moveMember(MemberIdentifier memberId, MemberIdentifier newContainerId) throws WMMException{
		MemberIdentifier result = null;
		try
		{
			result = memberRepositoryManager.moveMember(memberId, newContainerId);			
		} 		
		catch (WMMException wmmex)
		{
			getSessionContext().setRollbackOnly();
			wmmex.printStackTrace();
			throw wmmex;
		}
		catch (Exception wmmex)
		{
			getSessionContext().setRollbackOnly();
			wmmex.printStackTrace();
			throw new WMMSystemException( "_ERR_GENERIC", CLASSNAME, "moveMember", WMMMessageHelper.generateMsgParms(wmmex.toString(), wmmex));
		}	
	
		return result;
	}

	
	/**
	 * The removeDescendents flag is forwarded unchanged. A failure rolls back the transaction, so
	 * any descendant removals already made by the manager inside it cannot commit.
	 */
	public void removeMember(MemberIdentifier id, boolean removeDescendents) throws WMMException{
		try
		{
			memberRepositoryManager.removeMember(id, removeDescendents);
		} 		
		catch (WMMException wmmex)
		{
			getSessionContext().setRollbackOnly();
			wmmex.printStackTrace();
			throw wmmex;
		}
		catch (Exception wmmex)
		{
			getSessionContext().setRollbackOnly();
			wmmex.printStackTrace();
			throw new WMMSystemException( "_ERR_GENERIC", CLASSNAME, "removeMember", WMMMessageHelper.generateMsgParms(wmmex.toString(), wmmex));
		}	
		
	}

	
	/**
	 * Renames using a new relative name value and returns the manager's identifier for the renamed
	 * member.
	 */
	public MemberIdentifier renameMember(MemberIdentifier id, String rdnNewValue) throws WMMException{
		MemberIdentifier result = null;
		try
		{
			result = memberRepositoryManager.renameMember(id, rdnNewValue);			
		} 		
		catch (WMMException wmmex)
		{
			getSessionContext().setRollbackOnly();
			wmmex.printStackTrace();
			throw wmmex;
		}
		catch (Exception wmmex)
		{
			getSessionContext().setRollbackOnly();
			wmmex.printStackTrace();
			throw new WMMSystemException( "_ERR_GENERIC", CLASSNAME, "renameMember", WMMMessageHelper.generateMsgParms(wmmex.toString(), wmmex));
		}	
		return result;
	}

	
	/**
	 * Criteria-based search. The timeOut and maxHits ints go to the manager unchecked, and the
	 * method name "search" is shared by all three overloads in wrapped errors.
	 */
	public MemberSet search(short memberType, SearchCriteria searchCriteria,
			StringSet returnedAttributes, int timeOut, int maxHits) throws WMMException{
		MemberSet result = null;
		try
		{
			result = memberRepositoryManager.search(memberType, searchCriteria, returnedAttributes, timeOut, maxHits);			
		} 		
		catch (WMMException wmmex)
		{
			getSessionContext().setRollbackOnly();
			wmmex.printStackTrace();
			throw wmmex;
		}
		catch (Exception wmmex)
		{
			getSessionContext().setRollbackOnly();
			wmmex.printStackTrace();
			throw new WMMSystemException( "_ERR_GENERIC", CLASSNAME, "search", WMMMessageHelper.generateMsgParms(wmmex.toString(), wmmex));
		}	
		return result;
	}

	
	/**
	 * Search by expression string over a set of search bases. The expression text is not parsed or
	 * validated in this bean.
	 */
	public MemberSet search(short memberType, StringSet searchBaseList,
			String searchExpression, StringSet returnedAttributes, int timeOut, int maxHits) throws WMMException{
		MemberSet result = null;
		try
		{
			result = memberRepositoryManager.search(memberType, searchBaseList, searchExpression, returnedAttributes, timeOut, maxHits);			
		} 		
		catch (WMMException wmmex)
		{
			getSessionContext().setRollbackOnly();
			wmmex.printStackTrace();
			throw wmmex;
		}
		catch (Exception wmmex)
		{
			getSessionContext().setRollbackOnly();
			wmmex.printStackTrace();
			throw new WMMSystemException( "_ERR_GENERIC", CLASSNAME, "search", WMMMessageHelper.generateMsgParms(wmmex.toString(), wmmex));
		}	
		return result;
	}

	
	/**
	 * Sorted, paged search returning a SearchResponseControl. The bean keeps no paging state, so
	 * follow-up pages go through searchAgain with a PageControl.
	 */
	public SearchResponseControl search(short memberType, SearchCriteria searchCriteria,
			SortControl sortControl, PageControl pageControl, StringSet returnedAttributes, int timeOut,
			int maxHits) throws WMMException{
		SearchResponseControl result= null;
		try
		{
			result = memberRepositoryManager.search(memberType, searchCriteria, sortControl, pageControl, returnedAttributes, timeOut, maxHits);			
		} 		
		catch (WMMException wmmex)
		{
			getSessionContext().setRollbackOnly();
			wmmex.printStackTrace();
			throw wmmex;
		}
		catch (Exception wmmex)
		{
			getSessionContext().setRollbackOnly();
			wmmex.printStackTrace();
			throw new WMMSystemException( "_ERR_GENERIC", CLASSNAME, "search", WMMMessageHelper.generateMsgParms(wmmex.toString(), wmmex));
		}		
		return result;
	}

	
	/**
	 * Fetches a further page using only the PageControl. Everything needed to continue the search
	 * must travel in that control or be held by the manager.
	 */
	public SearchResponseControl searchAgain(PageControl pageControl) throws WMMException{
		SearchResponseControl result=null;
		try
		{
			result = memberRepositoryManager.searchAgain(pageControl);			
		} 		
		catch (WMMException wmmex)
		{
			getSessionContext().setRollbackOnly();
			wmmex.printStackTrace();
			throw wmmex;
		}
		catch (Exception wmmex)
		{
			getSessionContext().setRollbackOnly();
			wmmex.printStackTrace();
			throw new WMMSystemException( "_ERR_GENERIC", CLASSNAME, "searchAgain", WMMMessageHelper.generateMsgParms(wmmex.toString(), wmmex));
		}		
		return result;
	}

	/* (non-Javadoc)
	 * @see javax.ejb.SessionBean#setSessionContext(javax.ejb.SessionContext)
	 */
	public void setSessionContext(SessionContext ctx) {
        // Called by the container before ejbCreate. Storing the context here is what lets the
        // catch blocks mark rollback.
        mySessionCtx = ctx;		
	}

	
	/**
	 * Single-member counterpart to unassignMembersFromGroup, with the same rollback-and-rethrow
	 * contract.
	 */
	public void unassignMemberFromGroup(MemberIdentifier groupId, MemberIdentifier groupMemberId) throws WMMException{
		try
		{
			memberRepositoryManager.unassignMemberFromGroup(groupId, groupMemberId);
		} 		
		catch (WMMException wmmex)
		{
			getSessionContext().setRollbackOnly();
			wmmex.printStackTrace();
			throw wmmex;
		}
		catch (Exception wmmex)
		{
			getSessionContext().setRollbackOnly();
			wmmex.printStackTrace();
			throw new WMMSystemException( "_ERR_GENERIC", CLASSNAME, "unassignMemberFromGroup", WMMMessageHelper.generateMsgParms(wmmex.toString(), wmmex));
		}	
		
	}

    /**
     * Removes a set of members from one group in a single manager call. A failure dooms the
     * transaction, so no removal made in it can commit.
     */
    public void unassignMembersFromGroup(MemberIdentifier groupId, MemberIdentifierSet ids) throws WMMException
    {
		try
		{
			memberRepositoryManager.unassignMembersFromGroup(groupId, ids);
		} 		
		catch (WMMException wmmex)
		{
			getSessionContext().setRollbackOnly();
			wmmex.printStackTrace();
			throw wmmex;
		}
		catch (Exception wmmex)
		{
			getSessionContext().setRollbackOnly();
			wmmex.printStackTrace();
			throw new WMMSystemException( "_ERR_GENERIC", CLASSNAME, "unassignMembersFromGroup", WMMMessageHelper.generateMsgParms(wmmex.toString(), wmmex));
		}	

    }

	
	/**
	 * Returns the identifier the manager gives after the update. It may differ from the identifier
	 * held by the Member passed in.
	 */
	public MemberIdentifier updateMember(Member member) throws WMMException{
		MemberIdentifier result = null;
		try
		{
			result= memberRepositoryManager.updateMember(member);			
		} 		
		catch (WMMException wmmex)
		{
			getSessionContext().setRollbackOnly();
			wmmex.printStackTrace();
			throw wmmex;
		}
		catch (Exception wmmex)
		{
			getSessionContext().setRollbackOnly();
			wmmex.printStackTrace();
			throw new WMMSystemException( "_ERR_GENERIC", CLASSNAME, "updateMember", WMMMessageHelper.generateMsgParms(wmmex.toString(), wmmex));
		}	
		
		return result;
	}
   
	/**
	 * Returns the manager's ConfigurationData. Like the other reads, a failure here still marks
	 * the caller's transaction rollback-only.
	 */
	public ConfigurationData getConfigurationData() throws WMMException
	{
		ConfigurationData result = null;
		try
		{
			result= memberRepositoryManager.getConfigurationData();			
		} 		
		catch (WMMException wmmex)
		{
			getSessionContext().setRollbackOnly();
			wmmex.printStackTrace();
			throw wmmex;
		}
		catch (Exception wmmex)
		{
			getSessionContext().setRollbackOnly();
			wmmex.printStackTrace();
			throw new WMMSystemException( "_ERR_GENERIC", CLASSNAME, "getConfigurationData", WMMMessageHelper.generateMsgParms(wmmex.toString(), wmmex));
		}	
		return result;		
	}


	/**
	 * The specific exceptions in the throws clause reach the caller with their own types only if
	 * they are WMMException subclasses caught by the first clause. Anything else is wrapped.
	 */
	public Member checkPassword(String userSecurityName, String password, StringSet wmmNameList, StringSet returnedAttrList)
			throws EntryNotFoundException, PasswordCheckFailedException, MultipleEntriesFoundException,
			NotImplementedException, WMMException
	{
		Member result = null;

		try
		{
			result = memberRepositoryManager.checkPassword(userSecurityName, password, wmmNameList, returnedAttrList);

		} catch (WMMException wmmex)
		{
			getSessionContext().setRollbackOnly();
			wmmex.printStackTrace();
			throw wmmex;

		} catch (Exception wmmex)
		{
			getSessionContext().setRollbackOnly();
			wmmex.printStackTrace();
			throw new WMMSystemException("_ERR_GENERIC", CLASSNAME, "checkPassword", WMMMessageHelper.generateMsgParms(wmmex
					.toString(), wmmex));
		}

		return result;
	}



	/**
	 * Adds a context string, forwarded unchanged. Both checkPassword overloads report the name
	 * "checkPassword" in wrapped errors.
	 */
	public Member checkPassword(String userSecurityName, String password, StringSet wmmNameList, StringSet returnedAttrList,
			String context) throws EntryNotFoundException, PasswordCheckFailedException, MultipleEntriesFoundException,
			NotImplementedException, WMMException
	{

		Member result = null;

		try
		{
			result = memberRepositoryManager.checkPassword(userSecurityName, password, wmmNameList, returnedAttrList, context);

		} catch (WMMException wmmex)
		{
			getSessionContext().setRollbackOnly();
			wmmex.printStackTrace();
			throw wmmex;

		} catch (Exception wmmex)
		{
			getSessionContext().setRollbackOnly();
			wmmex.printStackTrace();
			throw new WMMSystemException("_ERR_GENERIC", CLASSNAME, "checkPassword", WMMMessageHelper.generateMsgParms(wmmex.toString(), wmmex));
		}
		return result;
	}



	/**
	 * Forwards the whole certificate chain array to the manager without checking its length or
	 * order.
	 */
	public Member mapCertificate(X509Certificate[] certificateChain, StringSet returnedAttrList)
			throws CertificateMapNotSupportedException, CertificateMapFailedException, WMMException {
		Member result = null;

		try
		{
			result = memberRepositoryManager.mapCertificate(certificateChain, returnedAttrList);

		} catch ( com.ibm.websphere.wmm.exception.WMMException wmmex )
		{
			// Catches the fully qualified WMMException, which is the same type as the imported
			// one, so the contract matches the other methods.
			getSessionContext().setRollbackOnly();
			wmmex.printStackTrace();
			throw wmmex;

		} catch (Exception wmmex)
		{
			getSessionContext().setRollbackOnly();
			wmmex.printStackTrace();
			throw new WMMSystemException("_ERR_GENERIC", CLASSNAME, "mapCertificate", WMMMessageHelper.generateMsgParms(wmmex.toString(),wmmex));
		}

		return result;
	}	// mapCertificate



	
}
