/*
 * Routes the member-repository calls of the inherited DefaultWMMAccessBean through
 * ContextManagerFactory's runAsSystem. Each public method other than init captures its arguments
 * in final parameters and wraps one call on ejbRef() in an anonymous PrivilegedExceptionAction. It
 * hands that action to runAsSystem and casts the Object that comes back to its declared result
 * type. Checked exceptions thrown inside run() come back wrapped in a PrivilegedActionException,
 * which is passed to one of the ExceptionHelper rethrow variants. The bean keeps no state of its
 * own beyond a static logger, and init only delegates to the superclass before logging.
 */
package com.ibm.wps.services.puma;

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
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.ws.security.core.ContextManagerFactory;

import java.rmi.RemoteException;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.security.cert.X509Certificate;

/**
 * Adds no instance fields, so whatever stands behind ejbRef() belongs to DefaultWMMAccessBean;
 * parent methods that are not redeclared here keep the parent's behaviour.
 */
public class SystemWMMAccessBean extends com.ibm.wps.services.puma.DefaultWMMAccessBean {


    /**
     * Static, so one logger is shared by all instances of the bean; in this class only init uses
     * it.
     */
    private static final Logger logger = LogManager.getLogManager().getLogger(SystemWMMAccessBean.class);

    /**
     * Batch form of assignMemberToGroup: the whole MemberIdentifierSet and the mode flag go to the
     * EJB in a single call, and mode is forwarded without any check here.
     */
    public void assignMembersToGroup(final MemberIdentifier groupId, final MemberIdentifierSet memberIds, final short mode) throws RemoteException, WMMException {

        // The parameters are final because the anonymous class reads them; Java requires
        // parameters used inside an anonymous class to be final, or effectively final at later
        // language levels.
        PrivilegedExceptionAction myAction = new PrivilegedExceptionAction() {

            // run() declares only RemoteException and WMMException, so any checked exception
            // raised by the EJB call must fit one of these for the code to compile; runAsSystem
            // then hands it back wrapped in a PrivilegedActionException.
            public Object run() throws RemoteException, WMMException {
                ejbRef().assignMembersToGroup(groupId, memberIds, mode);
                // A void operation still has to return an Object from run(); null is returned, and
                // the value runAsSystem passes back is discarded below.
                return null;
            }
        };

        try {
            // ContextManagerFactory.getInstance() is looked up on every call rather than cached in
            // a field, so the bean holds no reference to the context manager.
            ContextManagerFactory.getInstance().runAsSystem(myAction);
        } catch (PrivilegedActionException exc) {
            // rethrow1 receives the PrivilegedActionException itself; its getException() holds
            // whatever run() threw.
            ExceptionHelper.rethrow1(exc);
        }

    }

    /**
     * Single-member counterpart of assignMembersToGroup; unlike the batch form it takes no mode
     * argument.
     */
    public void assignMemberToGroup(final MemberIdentifier groupId, final MemberIdentifier memberId) throws RemoteException, WMMException {
        PrivilegedExceptionAction myAction = new PrivilegedExceptionAction() {

            public Object run() throws RemoteException, WMMException {
                ejbRef().assignMemberToGroup(groupId, memberId);
                return null;
            }
        };

        try {
            ContextManagerFactory.getInstance().runAsSystem(myAction);
        } catch (PrivilegedActionException exc) {
            ExceptionHelper.rethrow1(exc);
        }
    }

    /**
     * Ancestor lookup in which scope and returnedIdType are short codes forwarded untouched, so
     * the values they may take are whatever the EJB accepts.
     */
    public MemberIdentifierList getAncestorIdentifiers(final MemberIdentifier memberId, final short scope, final short returnedIdType) throws RemoteException, WMMException {
        PrivilegedExceptionAction myAction = new PrivilegedExceptionAction() {

            public Object run() throws RemoteException, WMMException {
                return ejbRef().getAncestorIdentifiers(memberId, scope, returnedIdType);
            }
        };

        try {
            // runAsSystem returns the Object produced by run(), so the cast succeeds for the EJB's
            // result or for null; a null from the EJB passes straight through to the caller.
            return (MemberIdentifierList) ContextManagerFactory.getInstance().runAsSystem(myAction);
        } catch (PrivilegedActionException exc) {
            ExceptionHelper.rethrow1(exc);
        }
        // Reached only if rethrow1 returns normally; a return statement is required here because a
        // method call inside a catch block does not count as leaving the method.
        return null;
    }

    /**
     * Both the definition and its path go to the EJB exactly as given, with no null check in this
     * bean.
     */
    public void createAttributeDefinition(final AttributeDefinition attributeDefinition, final String path) throws RemoteException, WMMException {
        PrivilegedExceptionAction myAction = new PrivilegedExceptionAction() {

            public Object run() throws RemoteException, WMMException {
                ejbRef().createAttributeDefinition(attributeDefinition, path);
                return null;
            }
        };

        try {
            ContextManagerFactory.getInstance().runAsSystem(myAction);
        } catch (PrivilegedActionException exc) {
            ExceptionHelper.rethrow1(exc);
        }
    }

    /**
     * Look-aside variant of createAttributeDefinition: it takes no path and returns nothing.
     */
    public void createLookAsideAttributeDefinition(final AttributeDefinition attributeDefinition) throws RemoteException, WMMException {
        PrivilegedExceptionAction myAction = new PrivilegedExceptionAction() {

            public Object run() throws RemoteException, WMMException {
                ejbRef().createLookAsideAttributeDefinition(attributeDefinition);
                return null;
            }
        };

        try {
            ContextManagerFactory.getInstance().runAsSystem(myAction);
        } catch (PrivilegedActionException exc) {
            ExceptionHelper.rethrow1(exc);
        }
    }

    /**
     * Returns the MemberIdentifier the EJB produces for the new member, not the Member object that
     * was passed in.
     */
    public MemberIdentifier createMember(final Member member) throws RemoteException, WMMException {
        PrivilegedExceptionAction myAction = new PrivilegedExceptionAction() {

            public Object run() throws RemoteException, WMMException {
                return ejbRef().createMember(member);
            }
        };

        try {
            return (MemberIdentifier) ContextManagerFactory.getInstance().runAsSystem(myAction);
        } catch (PrivilegedActionException exc) {
            ExceptionHelper.rethrow1(exc);
        }
        return null;
    }

    /**
     * Looks up one definition by name within a path; a null from the EJB reaches the caller as
     * null, the same value the method yields after a rethrow1 call that does not throw.
     */
    public AttributeDefinition getAttributeDefinition(final String attributeName, final String path) throws RemoteException, WMMException {
        PrivilegedExceptionAction myAction = new PrivilegedExceptionAction() {

            public Object run() throws RemoteException, WMMException {
                return ejbRef().getAttributeDefinition(attributeName, path);
            }
        };

        try {
            return (AttributeDefinition) ContextManagerFactory.getInstance().runAsSystem(myAction);
        } catch (PrivilegedActionException exc) {
            ExceptionHelper.rethrow1(exc);
        }
        return null;
    }

    /**
     * Returns every definition for a short member type code at the given path, cast from
     * runAsSystem's Object result.
     */
    public AttributeDefinitionSet getAttributeDefinitions(final short memberType, final String path) throws RemoteException, WMMException {
        PrivilegedExceptionAction myAction = new PrivilegedExceptionAction() {

            public Object run() throws RemoteException, WMMException {
                return ejbRef().getAttributeDefinitions(memberType, path);
            }
        };

        try {
            return (AttributeDefinitionSet) ContextManagerFactory.getInstance().runAsSystem(myAction);
        } catch (PrivilegedActionException exc) {
            ExceptionHelper.rethrow1(exc);
        }
        return null;
    }

    /**
     * Turns a member identifier into an external DN string; getMemberIdentifier further down takes
     * a DN string and returns an identifier.
     */
    public String getExternalDN(final MemberIdentifier memberId) throws RemoteException, WMMException {
        PrivilegedExceptionAction myAction = new PrivilegedExceptionAction() {

            public Object run() throws RemoteException, WMMException {
                return ejbRef().getExternalDN(memberId);
            }
        };

        try {
            return (String) ContextManagerFactory.getInstance().runAsSystem(myAction);
        } catch (PrivilegedActionException exc) {
            ExceptionHelper.rethrow1(exc);
        }
        return null;
    }

    /**
     * removeDescendants is forwarded as given, so the EJB, not this bean, decides what happens to
     * descendants.
     */
    public void removeMember(final MemberIdentifier memberId, final boolean removeDescendants) throws RemoteException, WMMException {
        PrivilegedExceptionAction myAction = new PrivilegedExceptionAction() {

            public Object run() throws RemoteException, WMMException {
                ejbRef().removeMember(memberId, removeDescendants);
                return null;
            }
        };

        try {
            ContextManagerFactory.getInstance().runAsSystem(myAction);
        } catch (PrivilegedActionException exc) {
            ExceptionHelper.rethrow1(exc);
        }

    }

    /**
     * The MemberIdentifier returned by the EJB after the rename is what the caller receives,
     * rather than the memberId that was passed in.
     */
    public MemberIdentifier renameMember(final MemberIdentifier memberId, final String newMemberRDNvalue) throws RemoteException, WMMException {
        PrivilegedExceptionAction myAction = new PrivilegedExceptionAction() {

            public Object run() throws RemoteException, WMMException {
                return ejbRef().renameMember(memberId, newMemberRDNvalue);
            }
        };

        try {
            return (MemberIdentifier) ContextManagerFactory.getInstance().runAsSystem(myAction);
        } catch (PrivilegedActionException exc) {
            ExceptionHelper.rethrow1(exc);
        }
        return null;
    }

    /**
     * Removes one member from a group; unassignMembersFromGroup below is the batch form taking a
     * MemberIdentifierSet.
     */
    public void unassignMemberFromGroup(final MemberIdentifier groupId, final MemberIdentifier memberId) throws RemoteException, WMMException {
        PrivilegedExceptionAction myAction = new PrivilegedExceptionAction() {

            public Object run() throws RemoteException, WMMException {
                ejbRef().unassignMemberFromGroup(groupId, memberId);
                return null;
            }
        };

        try {
            ContextManagerFactory.getInstance().runAsSystem(myAction);
        } catch (PrivilegedActionException exc) {
            ExceptionHelper.rethrow1(exc);
        }

    }

    /**
     * Batch unassign; unlike assignMembersToGroup it carries no mode argument.
     */
    public void unassignMembersFromGroup(final MemberIdentifier groupId, final MemberIdentifierSet memberIds) throws RemoteException, WMMException {
        PrivilegedExceptionAction myAction = new PrivilegedExceptionAction() {

            public Object run() throws RemoteException, WMMException {
                ejbRef().unassignMembersFromGroup(groupId, memberIds);
                return null;
            }
        };

        try {
            ContextManagerFactory.getInstance().runAsSystem(myAction);
        } catch (PrivilegedActionException exc) {
            ExceptionHelper.rethrow1(exc);
        }

    }

    /**
     * Adds a context string to the four-argument overload below. The throws clause names narrower
     * password-check exceptions, but run() may declare only RemoteException and WMMException, so
     * whatever the EJB throws reaches this method only inside the PrivilegedActionException.
     */
    public Member checkPassword(final String userSecurityName, final String password, final StringSet wmmNodes, final StringSet requestedAttributes, final String context) throws RemoteException, EntryNotFoundException, PasswordCheckFailedException, MultipleEntriesFoundException, NotImplementedException, WMMException {
        PrivilegedExceptionAction myAction = new PrivilegedExceptionAction() {

            public Object run() throws RemoteException, WMMException {
                return ejbRef().checkPassword(userSecurityName, password, wmmNodes, requestedAttributes, context);
            }
        };

        try {
            return (Member) ContextManagerFactory.getInstance().runAsSystem(myAction);
        } catch (PrivilegedActionException exc) {
            // rethrow2 is used here instead of rethrow1, alongside this method's wider throws
            // clause; nothing else in this catch block throws, so the password-check exception
            // types can leave the method only through that helper.
            ExceptionHelper.rethrow2(exc);
        }
        return null;
    }

    /**
     * Four-argument form without a context string; it wraps the call the same way and also hands
     * failures to rethrow2.
     */
    public Member checkPassword(final String userSecurityName, final String password, final StringSet wmmNodes, final StringSet requestedAttributes) throws RemoteException, EntryNotFoundException, PasswordCheckFailedException, MultipleEntriesFoundException, NotImplementedException, WMMException {


        PrivilegedExceptionAction myAction = new PrivilegedExceptionAction() {

            public Object run() throws RemoteException, WMMException {
                return ejbRef().checkPassword(userSecurityName, password, wmmNodes, requestedAttributes);
            }
        };

        try {
            return (Member) ContextManagerFactory.getInstance().runAsSystem(myAction);
        } catch (PrivilegedActionException exc) {
            ExceptionHelper.rethrow2(exc);
        }
        return null;
    }

    /**
     * Unpaged search returning a MemberSet; searchTimeOut and maxSearchResults are ints forwarded
     * without range checks, so zero or negative values mean whatever the EJB makes of them.
     */
    public MemberSet search(final short memberType, final SearchCriteria searchCriteria, final StringSet resultAttributes, final int searchTimeOut, final int maxSearchResults) throws WMMException, RemoteException {
        PrivilegedExceptionAction myAction = new PrivilegedExceptionAction() {

            public Object run() throws RemoteException, WMMException {
                return ejbRef().search(memberType, searchCriteria, resultAttributes, searchTimeOut, maxSearchResults);
            }
        };

        try {
            return (MemberSet) ContextManagerFactory.getInstance().runAsSystem(myAction);
        } catch (PrivilegedActionException exc) {
            ExceptionHelper.rethrow1(exc);
        }
        return null;
    }

    /**
     * Takes only a PageControl and returns a SearchResponseControl, the same result type as the
     * sorted and paged search overload further down, which also accepts a PageControl.
     */
    public SearchResponseControl searchAgain(final PageControl pageControl) throws RemoteException, WMMException {

        PrivilegedExceptionAction myAction = new PrivilegedExceptionAction() {

            public Object run() throws RemoteException, WMMException {
                return ejbRef().searchAgain(pageControl);
            }
        };

        try {
            return (SearchResponseControl) ContextManagerFactory.getInstance().runAsSystem(myAction);
        } catch (PrivilegedActionException exc) {
            ExceptionHelper.rethrow1(exc);
        }
        return null;
    }

    /**
     * Update returns the MemberIdentifier the EJB hands back, not the updated Member.
     */
    public MemberIdentifier updateMember(final Member member) throws WMMException, RemoteException {
        PrivilegedExceptionAction myAction = new PrivilegedExceptionAction() {

            public Object run() throws RemoteException, WMMException {
                return ejbRef().updateMember(member);
            }
        };

        try {
            return (MemberIdentifier) ContextManagerFactory.getInstance().runAsSystem(myAction);
        } catch (PrivilegedActionException exc) {
            ExceptionHelper.rethrow1(exc);
        }
        return null;
    }

    /**
     * Lists the attribute data types for a path as a StringSet; getLookAsideAttributeDatatypes
     * below is the form without a path.
     */
    public StringSet getAttributeDatatypes(final String path) throws RemoteException, WMMException {

        PrivilegedExceptionAction myAction = new PrivilegedExceptionAction() {

            public Object run() throws RemoteException, WMMException {
                return ejbRef().getAttributeDatatypes(path);
            }
        };

        try {
            return (StringSet) ContextManagerFactory.getInstance().runAsSystem(myAction);
        } catch (PrivilegedActionException exc) {
            ExceptionHelper.rethrow1(exc);
        }
        return null;
    }

    /**
     * Takes the same short scope and returnedIdType codes as getAncestorIdentifiers, plus an array
     * of member type codes; a null or empty array is forwarded as is, with no check here.
     */
    public MemberIdentifierSet getDescendantIdentifiers(final MemberIdentifier memberId, final short scope, final short returnedIdType, final short returnedMemberTypes[]) throws RemoteException, WMMException {
        PrivilegedExceptionAction myAction = new PrivilegedExceptionAction() {

            public Object run() throws RemoteException, WMMException {
                return ejbRef().getDescendantIdentifiers(memberId, scope, returnedIdType, returnedMemberTypes);
            }
        };

        try {
            return (MemberIdentifierSet) ContextManagerFactory.getInstance().runAsSystem(myAction);
        } catch (PrivilegedActionException exc) {
            ExceptionHelper.rethrow1(exc);
        }
        return null;
    }

    /**
     * With no arguments the action captures nothing from the method; it reaches ejbRef() through
     * the enclosing instance that every anonymous inner class carries.
     */
    public StringSet getLookAsideAttributeDatatypes() throws RemoteException, WMMException {
        PrivilegedExceptionAction myAction = new PrivilegedExceptionAction() {

            public Object run() throws RemoteException, WMMException {
                return ejbRef().getLookAsideAttributeDatatypes();
            }
        };

        try {
            return (StringSet) ContextManagerFactory.getInstance().runAsSystem(myAction);
        } catch (PrivilegedActionException exc) {
            ExceptionHelper.rethrow1(exc);
        }
        return null;
    }

    /**
     * Takes a GroupScope object rather than the short scope code used by the ancestor and
     * descendant lookups; baseMemberId is a single identifier here, while a later
     * getGroupsForMember overload takes a set.
     */
    public MemberIdentifierSet getGroupIdentifiersForMember(final MemberIdentifier memberId, final MemberIdentifier baseMemberId, final GroupScope scope, final short returnedIdType) throws RemoteException, WMMException {
        PrivilegedExceptionAction myAction = new PrivilegedExceptionAction() {

            public Object run() throws RemoteException, WMMException {
                return ejbRef().getGroupIdentifiersForMember(memberId, baseMemberId, scope, returnedIdType);
            }
        };

        try {
            return (MemberIdentifierSet) ContextManagerFactory.getInstance().runAsSystem(myAction);
        } catch (PrivilegedActionException exc) {
            ExceptionHelper.rethrow1(exc);
        }
        return null;
    }

    /**
     * Returns only the identifiers of the group's members; getGroupMembers below returns Member
     * data in a MemberSet instead.
     */
    public MemberIdentifierSet getGroupMemberIdentifiers(final MemberIdentifier groupId, final GroupScope scope, final short returnedIdType, final short returnedMemberTypes[]) throws RemoteException, WMMException {
        PrivilegedExceptionAction myAction = new PrivilegedExceptionAction() {

            public Object run() throws RemoteException, WMMException {
                return ejbRef().getGroupMemberIdentifiers(groupId, scope, returnedIdType, returnedMemberTypes);
            }
        };

        try {
            return (MemberIdentifierSet) ContextManagerFactory.getInstance().runAsSystem(myAction);
        } catch (PrivilegedActionException exc) {
            ExceptionHelper.rethrow1(exc);
        }
        return null;
    }

    /**
     * The MemberTypeAttributeMap is forwarded as given; a second overload further down also takes
     * a MemberIdentifierSet.
     */
    public MemberSet getGroupMembers(final MemberIdentifier groupId, final GroupScope scope, final MemberTypeAttributeMap returnedMemberTypesAndAttributes) throws RemoteException, WMMException {
        PrivilegedExceptionAction myAction = new PrivilegedExceptionAction() {

            public Object run() throws RemoteException, WMMException {
                return ejbRef().getGroupMembers(groupId, scope, returnedMemberTypesAndAttributes);
            }
        };

        try {
            return (MemberSet) ContextManagerFactory.getInstance().runAsSystem(myAction);
        } catch (PrivilegedActionException exc) {
            ExceptionHelper.rethrow1(exc);
        }
        return null;
    }

    /**
     * The MemberSet-returning counterpart of getGroupIdentifiersForMember, taking a StringSet of
     * attribute names where that method takes returnedIdType.
     */
    public MemberSet getGroupsForMember(final MemberIdentifier memberId, final MemberIdentifier baseMemberId, final GroupScope scope, final StringSet attributeNames) throws RemoteException, WMMException {
        PrivilegedExceptionAction myAction = new PrivilegedExceptionAction() {

            public Object run() throws RemoteException, WMMException {
                return ejbRef().getGroupsForMember(memberId, baseMemberId, scope, attributeNames);
            }
        };

        try {
            return (MemberSet) ContextManagerFactory.getInstance().runAsSystem(myAction);
        } catch (PrivilegedActionException exc) {
            ExceptionHelper.rethrow1(exc);
        }
        return null;
    }

    /**
     * Lookup by account and realm name; the four-argument overload further down adds a context
     * string.
     */
    public Member getPersonByAccountName(final String accountName, final String realmName, final StringSet attributeNames) throws RemoteException, WMMException {
        PrivilegedExceptionAction myAction = new PrivilegedExceptionAction() {

            public Object run() throws RemoteException, WMMException {
                return ejbRef().getPersonByAccountName(accountName, realmName, attributeNames);
            }
        };

        try {
            return (Member) ContextManagerFactory.getInstance().runAsSystem(myAction);
        } catch (PrivilegedActionException exc) {
            ExceptionHelper.rethrow1(exc);
        }
        return null;
    }

    /**
     * The EJB returns a primitive boolean, which run() boxes into a Boolean because runAsSystem
     * deals only in Object; the value is unboxed again below.
     */
    public boolean isMemberInGroup(final MemberIdentifier groupId, final MemberIdentifier memberId, final GroupScope scope) throws RemoteException, WMMException {
        PrivilegedExceptionAction myAction = new PrivilegedExceptionAction() {

            public Object run() throws RemoteException, WMMException {
                return new Boolean(ejbRef().isMemberInGroup(groupId, memberId, scope));
            }
        };

        try {
            Boolean b = (Boolean) ContextManagerFactory.getInstance().runAsSystem(myAction);
            // run() itself never returns null because it always builds a Boolean, so this branch
            // covers only a null coming out of runAsSystem, which is then reported as false.
            if (b == null) {
                return false;
            } else {
                return b.booleanValue();
            }
        } catch (PrivilegedActionException exc) {
            ExceptionHelper.rethrow1(exc);
        }
        // Reached only if rethrow1 returns normally, and in that case the answer is false.
        return false;
    }

    /**
     * Moves the member under parentMemberId and returns the MemberIdentifier the EJB hands back
     * for it.
     */
    public MemberIdentifier moveMember(final MemberIdentifier memberId, final MemberIdentifier parentMemberId) throws RemoteException, WMMException {
        PrivilegedExceptionAction myAction = new PrivilegedExceptionAction() {

            public Object run() throws RemoteException, WMMException {
                return ejbRef().moveMember(memberId, parentMemberId);
            }
        };

        try {
            return (MemberIdentifier) ContextManagerFactory.getInstance().runAsSystem(myAction);
        } catch (PrivilegedActionException exc) {
            ExceptionHelper.rethrow1(exc);
        }
        return null;
    }

    /**
     * With both context and SortControl the result is a MemberList; of the overloads below, only
     * the one that takes a SortControl returns a MemberList, and the other two return a MemberSet.
     */
    public MemberList getMembers(final short memberType, final MemberIdentifierSet memberIds, final StringSet attributeNames, final String context, final SortControl sortControl) throws RemoteException, WMMException {
        PrivilegedExceptionAction myAction = new PrivilegedExceptionAction() {

            public Object run() throws RemoteException, WMMException {
                return ejbRef().getMembers(memberType, memberIds, attributeNames, context, sortControl);
            }
        };

        try {
            return (MemberList) ContextManagerFactory.getInstance().runAsSystem(myAction);
        } catch (PrivilegedActionException exc) {
            ExceptionHelper.rethrow1(exc);
        }
        return null;
    }

    /**
     * This bean makes one EJB call and does no recursion itself; maxListSize is an int forwarded
     * without checks.
     */
    public MemberList getMembersRecursively(final MemberIdentifier memberId, final String recursionAttributeName, final StringSet returnAttrNames, final int maxListSize) throws RemoteException, WMMException {

        PrivilegedExceptionAction myAction = new PrivilegedExceptionAction() {

            public Object run() throws RemoteException, WMMException {
                return ejbRef().getMembersRecursively(memberId, recursionAttributeName, returnAttrNames, maxListSize);
            }
        };

        try {
            return (MemberList) ContextManagerFactory.getInstance().runAsSystem(myAction);
        } catch (PrivilegedActionException exc) {
            ExceptionHelper.rethrow1(exc);
        }
        return null;
    }

    /**
     * Two-argument getMember; the overload below adds a context string and is otherwise the same.
     */
    public Member getMember(final MemberIdentifier memberId, final StringSet attributeNames) throws RemoteException, WMMException {
        PrivilegedExceptionAction myAction = new PrivilegedExceptionAction() {

            public Object run() throws RemoteException, WMMException {
                return ejbRef().getMember(memberId, attributeNames);
            }
        };

        try {
            return (Member) ContextManagerFactory.getInstance().runAsSystem(myAction);
        } catch (PrivilegedActionException exc) {
            ExceptionHelper.rethrow1(exc);
        }
        return null;
    }

    /**
     * context is forwarded exactly as given, null included.
     */
    public Member getMember(final MemberIdentifier memberId, final StringSet attributeNames, final String context) throws RemoteException, WMMException {
        PrivilegedExceptionAction myAction = new PrivilegedExceptionAction() {

            public Object run() throws RemoteException, WMMException {
                return ejbRef().getMember(memberId, attributeNames, context);
            }
        };

        try {
            return (Member) ContextManagerFactory.getInstance().runAsSystem(myAction);
        } catch (PrivilegedActionException exc) {
            ExceptionHelper.rethrow1(exc);
        }
        return null;
    }

    /**
     * Context without sorting yields a MemberSet rather than the MemberList of the sorted forms.
     */
    public MemberSet getMembers(final short memberType, final MemberIdentifierSet memberIds, final StringSet attributeNames, final String context) throws RemoteException, WMMException {
        PrivilegedExceptionAction myAction = new PrivilegedExceptionAction() {

            public Object run() throws RemoteException, WMMException {
                return ejbRef().getMembers(memberType, memberIds, attributeNames, context);
            }
        };

        try {
            return (MemberSet) ContextManagerFactory.getInstance().runAsSystem(myAction);
        } catch (PrivilegedActionException exc) {
            ExceptionHelper.rethrow1(exc);
        }
        return null;
    }

    /**
     * SortControl without a context string; like the five-argument form it returns a MemberList.
     */
    public MemberList getMembers(final short memberType, final MemberIdentifierSet memberIds, final StringSet attributeNames, final SortControl sortControl) throws RemoteException, WMMException {
        PrivilegedExceptionAction myAction = new PrivilegedExceptionAction() {

            public Object run() throws RemoteException, WMMException {
                return ejbRef().getMembers(memberType, memberIds, attributeNames, sortControl);
            }
        };

        try {
            return (MemberList) ContextManagerFactory.getInstance().runAsSystem(myAction);
        } catch (PrivilegedActionException exc) {
            ExceptionHelper.rethrow1(exc);
        }
        return null;
    }

    /**
     * Minimal getMembers form, with no context and no sorting, returning a MemberSet.
     */
    public MemberSet getMembers(final short memberType, final MemberIdentifierSet memberIds, final StringSet attributeNames) throws RemoteException, WMMException {
        PrivilegedExceptionAction myAction = new PrivilegedExceptionAction() {

            public Object run() throws RemoteException, WMMException {
                return ejbRef().getMembers(memberType, memberIds, attributeNames);
            }
        };

        try {
            return (MemberSet) ContextManagerFactory.getInstance().runAsSystem(myAction);
        } catch (PrivilegedActionException exc) {
            ExceptionHelper.rethrow1(exc);
        }
        return null;
    }

    /**
     * Sorted and paged search: all seven arguments go to the EJB in one call, and the
     * SearchResponseControl it returns is passed on; searchAgain above takes a PageControl on its
     * own.
     */
    public SearchResponseControl search(final short memberType, final SearchCriteria searchCriteria, final SortControl sortControl, final PageControl pageControl, final StringSet resultAttributes, final int timeOut, final int maxResults) throws RemoteException, WMMException {
        PrivilegedExceptionAction myAction = new PrivilegedExceptionAction() {

            public Object run() throws RemoteException, WMMException {
                return ejbRef().search(memberType, searchCriteria, sortControl, pageControl, resultAttributes, timeOut, maxResults);
            }
        };

        try {
            return (SearchResponseControl) ContextManagerFactory.getInstance().runAsSystem(myAction);
        } catch (PrivilegedActionException exc) {
            ExceptionHelper.rethrow1(exc);
        }
        return null;
    }

    /**
     * Context-bearing overload of getPersonByAccountName; apart from the extra argument, it wraps
     * the call the same way.
     */
    public Member getPersonByAccountName(final String accountName, final String realmName, final StringSet attributeNames, final String context) throws RemoteException, WMMException {
        PrivilegedExceptionAction myAction = new PrivilegedExceptionAction() {

            public Object run() throws RemoteException, WMMException {
                return ejbRef().getPersonByAccountName(accountName, realmName, attributeNames, context);
            }
        };

        try {
            return (Member) ContextManagerFactory.getInstance().runAsSystem(myAction);
        } catch (PrivilegedActionException exc) {
            ExceptionHelper.rethrow1(exc);
        }
        return null;
    }

    /**
     * Returns a MemberIdentifier for an external DN string, the opposite direction to
     * getExternalDN.
     */
    public MemberIdentifier getMemberIdentifier(final String externalDN) throws RemoteException, WMMException {
        PrivilegedExceptionAction myAction = new PrivilegedExceptionAction() {

            public Object run() throws RemoteException, WMMException {
                return ejbRef().getMemberIdentifier(externalDN);
            }
        };

        try {
            return (MemberIdentifier) ContextManagerFactory.getInstance().runAsSystem(myAction);
        } catch (PrivilegedActionException exc) {
            ExceptionHelper.rethrow1(exc);
        }
        return null;
    }

    /**
     * Configuration data is read through runAsSystem like the member calls and is not cached by
     * this bean, so every call reaches the EJB.
     */
    public ConfigurationData getConfigurationData() throws RemoteException, WMMException {
        PrivilegedExceptionAction myAction = new PrivilegedExceptionAction() {

            public Object run() throws RemoteException, WMMException {
                return ejbRef().getConfigurationData();
            }
        };

        try {
            return (ConfigurationData) ContextManagerFactory.getInstance().runAsSystem(myAction);
        } catch (PrivilegedActionException exc) {
            ExceptionHelper.rethrow1(exc);
        }
        return null;
    }

    /**
     * Adds a MemberIdentifierSet between scope and the attribute map; the argument order must
     * match the EJB method, because the overload is chosen by these parameter types.
     */
    public MemberSet getGroupMembers(final MemberIdentifier groupId, final GroupScope scope, final MemberIdentifierSet memberIds, final MemberTypeAttributeMap returnedMemberTypesAndAttributes) throws RemoteException, WMMException {
        PrivilegedExceptionAction myAction = new PrivilegedExceptionAction() {

            public Object run() throws RemoteException, WMMException {
                return ejbRef().getGroupMembers(groupId, scope, memberIds, returnedMemberTypesAndAttributes);
            }
        };

        try {
            return (MemberSet) ContextManagerFactory.getInstance().runAsSystem(myAction);
        } catch (PrivilegedActionException exc) {
            ExceptionHelper.rethrow1(exc);
        }
        return null;
    }

    /**
     * Here the base identifiers form a set and scope comes second, whereas the earlier overload
     * passes baseMemberId before scope.
     */
    public MemberSet getGroupsForMember(final MemberIdentifier memberId, final GroupScope scope, final MemberIdentifierSet baseMemberIds, final StringSet attributeNames) throws RemoteException, WMMException {
        PrivilegedExceptionAction myAction = new PrivilegedExceptionAction() {

            public Object run() throws RemoteException, WMMException {
                return ejbRef().getGroupsForMember(memberId, scope, baseMemberIds, attributeNames);
            }
        };

        try {
            return (MemberSet) ContextManagerFactory.getInstance().runAsSystem(myAction);
        } catch (PrivilegedActionException exc) {
            ExceptionHelper.rethrow1(exc);
        }
        return null;
    }

    /**
     * Attribute-name search with a context string, returning a MemberSet; timeOut and maxResults
     * are forwarded unchecked.
     */
    public MemberSet search(final short memberType, final StringSet attributeNames, final String context, final StringSet returnAttributes, final int timeOut, final int maxResults) throws WMMException, RemoteException {
        PrivilegedExceptionAction myAction = new PrivilegedExceptionAction() {

            public Object run() throws RemoteException, WMMException {
                return ejbRef().search(memberType, attributeNames, context, returnAttributes, timeOut, maxResults);
            }
        };

        try {
            return (MemberSet) ContextManagerFactory.getInstance().runAsSystem(myAction);
        } catch (PrivilegedActionException exc) {
            ExceptionHelper.rethrow1(exc);
        }
        return null;
    }

    /**
     * The certificate array and attribute names are forwarded as is; a null or empty array is not
     * checked here.
     */
    public Member mapCertificate(final X509Certificate certificates[], final StringSet attributeNames) throws RemoteException, CertificateMapNotSupportedException, CertificateMapFailedException, WMMException {
        PrivilegedExceptionAction myAction = new PrivilegedExceptionAction() {

            public Object run() throws RemoteException, WMMException {
                return ejbRef().mapCertificate(certificates, attributeNames);
            }
        };

        try {
            return (Member) ContextManagerFactory.getInstance().runAsSystem(myAction);
        } catch (PrivilegedActionException exc) {
            // rethrow3 is used alongside this method's certificate-mapping exceptions in the
            // throws clause, much as rethrow2 is for checkPassword.
            ExceptionHelper.rethrow3(exc);
        }
        return null;
    }

    /**
     * The one public method not routed through runAsSystem. It runs the superclass setup first, so
     * the exit trace is written only after super.init() returns without throwing.
     */
    public void init() {

        super.init();
        // The level check skips the exit call when that level is off; the numeric level is used as
        // given.
        if (logger.isLogging(112))
            logger.exit(112, "init");
        return;
    }



}
