package com.ibm.wps.services.puma;

import com.ibm.websphere.security.auth.WSSubject;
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
import com.ibm.wps.util.GeneralMessages;

import java.rmi.RemoteException;
import java.rmi.ServerException;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.security.cert.X509Certificate;

import javax.security.auth.Subject;

/**
 * Wrapper for the WMM access bean that executes calls as the user in the
 * assigned Subject.
 * <p> Initialization is done with a property with the key
 * "access.cred.factory". The property indicates the class name of
 * the factory that is to be used to create the credentials.
 * <p> If missing, the default class will be used.
 */
public class SecuredWMMAccessBean
extends DefaultWMMAccessBean
{
    private     static final Logger   logger = LogManager.getLogManager().getLogger(SecuredWMMAccessBean.class); 

    /** The property key name */ 
    private static final String CRED_FACTORY = 
        "access.cred.factory";

    /** The default factory class name */ 
    private static final String DEFAULT_CRED_FACTORY = 
        "com.ibm.wps.services.puma.FileCredentialFactory";
    
    /** The factory used to obtain subject that will execute calls */
    private CredentialFactory iFactory;


    /**
     * The current subject from the factory. It is only updated when a call
     * fails with a server exception and not on every call.
     */
    private volatile Subject iSubject = null;


    /**
     * Assignes the given identifiers to the given group. 
     *
     * @param groupId  An MemberIdentifier object representing the group.
     * @param memberIds A MemberIdentifierSet containing MemberIdentifier objects
     *                  which are to be assigned to the given group.
     * @param mode The assignment mode passed on to the access bean.
     * @throws WMMException if failed to assign any of the members. 
     * @throws RemoteException for communication errors
     */
    public void assignMembersToGroup(final MemberIdentifier groupId, final MemberIdentifierSet memberIds, final short mode)
        throws RemoteException, WMMException
    {
        // The action reads the method parameters, which must be final for an anonymous class to
        // capture them. run is invoked through WSSubject.doAs so that the call on the access bean
        // executes as the user in the subject.
        PrivilegedExceptionAction myAction = new PrivilegedExceptionAction()
            {
                public Object run() throws RemoteException, WMMException
                {
                    // ejbRef() is called inside run, so every attempt, including the retry, asks
                    // for the reference again.
                    ejbRef().assignMembersToGroup(groupId, memberIds, mode);
                    // A void operation has no result; the value returned by doAs is ignored.
                    return null;
                }
            };

        // Execute
        try
        {
            // The first attempt uses the cached subject, and doAs runs checkSubject before
            // invoking the action. Checked exceptions thrown by run arrive here wrapped in
            // PrivilegedActionException.
            doAs(iSubject, myAction);
        }
        catch (PrivilegedActionException exc)
        {
            // Only a cause of type java.rmi.ServerException, or a subclass of it, leads to a
            // retry, because it is taken as the subject having lost its authentication. Every
            // other failure, including a plain RemoteException, is rethrown at once without
            // refreshing the subject.
            if (isServerException(exc))
            {
                try
                {
                    // The subject is refreshed from the factory before the second attempt. A
                    // RemoteException thrown by the refresh leaves this method directly, not
                    // wrapped and not passed to the rethrow helper.
                    updateSubject();
                    // The retry calls WSSubject.doAs directly, bypassing checkSubject, and runs
                    // the same action object again under the refreshed subject. There is exactly
                    // one retry: a second failure of any kind, server exception or not, goes to
                    // the rethrow below.
                    WSSubject.doAs(iSubject, myAction);
                }
                catch (PrivilegedActionException exc2)
                {
                    // The failure of the retry is handed to rethrow1 to be turned into the
                    // exceptions this method declares.
                    ExceptionHelper.rethrow1(exc2);
                }
            }
            else
            {
                ExceptionHelper.rethrow1(exc);
            }
        }
    }

    /**
     *   Assignes the member with the specified identifier to a group with
     *   a specified identifier.
     *
     *   @param groupId Identifier for a group. 
     *   @param memberId Identifier for a member (user or group)
     *
     *   @EXCEPTION The thrown exception indicate failure. 
     */
    public void assignMemberToGroup(final MemberIdentifier groupId, final MemberIdentifier memberId)
           throws RemoteException, WMMException
    {
        PrivilegedExceptionAction myAction = new PrivilegedExceptionAction()
            {
                public Object run() throws RemoteException, WMMException
                {
                    ejbRef().assignMemberToGroup(groupId, memberId);
                    return null;
                }
            };

        // Execute
        try
        {
            doAs(iSubject, myAction);
        }
        catch (PrivilegedActionException exc)
        {
            if (isServerException(exc))
            {
                try
                {
                    updateSubject();
                    WSSubject.doAs(iSubject, myAction);
                }
                catch (PrivilegedActionException exc2)
                {
                    ExceptionHelper.rethrow1(exc2);
                }
            }
            else
            {
                ExceptionHelper.rethrow1(exc);
            }
        }
    }

    /**
     *   Returns the identifiers of the ancestors of a specified member.
     *
     *   @param memberId Identifier for the member for which to get
     *                      the ancestor identifiers. 
     *
     *   @param memberSearchScope The requested search scope.
     *
     *   @param returnedIdType Whether to return external or internal
     *                         identifiers. 
     *
     *   @EXCEPTION Thrown whenever an error occurred. The exception class indicates the error. 
     */
    public MemberIdentifierList getAncestorIdentifiers(final MemberIdentifier memberId, final short memberSearchScope, final short returnedIdType)
           throws RemoteException, WMMException
    {
        PrivilegedExceptionAction myAction = new PrivilegedExceptionAction()
            {
                public Object run() throws RemoteException, WMMException
                {
                    return ejbRef().getAncestorIdentifiers(memberId, memberSearchScope, returnedIdType);
                }
            };

        // Execute
        try
        {
            return (MemberIdentifierList)doAs(iSubject, myAction);
        }
        catch (PrivilegedActionException exc)
        {
            if (isServerException(exc))
            {
                try
                {
                    updateSubject();
                    return (MemberIdentifierList)WSSubject.doAs(iSubject, myAction);
                }
                catch (PrivilegedActionException exc2)
                {
                    ExceptionHelper.rethrow1(exc2);
                }
            }
            else
            {
                ExceptionHelper.rethrow1(exc);
            }
        }
        // Reached only if rethrow1 returns without throwing. The compiler requires a return here
        // because it cannot tell that the rethrow call ends the method.
        return null;
    }

    /**
     *   Creates a new attribute definition.
     *
     *   @param attributeDefinition New attribute definition. 
     *   @param path The path under which the definition is created.
     *
     *   @EXCEPTION Thrown whenever an error occurred. The exception class indicates the error. 
     */
    public void createAttributeDefinition
               (final AttributeDefinition attributeDefinition, final String path)
               throws RemoteException, WMMException
    {
        PrivilegedExceptionAction myAction = new PrivilegedExceptionAction()
            {
                public Object run() throws RemoteException, WMMException
                {
                    ejbRef().createAttributeDefinition(attributeDefinition, path);
                    return null;
                }
            };

        // Execute
        try
        {
            doAs(iSubject, myAction);
        }
        catch (PrivilegedActionException exc)
        {
            if (isServerException(exc))
            {
                try
                {
                    updateSubject();
                    WSSubject.doAs(iSubject, myAction);
                }
                catch (PrivilegedActionException exc2)
                {
                    ExceptionHelper.rethrow1(exc2);
                }
            }
            else
            {
                ExceptionHelper.rethrow1(exc);
            }
        }
    }

    /**
     *   Creates a new definition for a look-aside attribute.
     *
     *   @param attributeDefinition New attribute definition. 
     *
     *   @EXCEPTION Thrown whenever an error occurred. The exception class indicates the error. 
     */
    public void createLookAsideAttributeDefinition
               (final AttributeDefinition attributeDefinition)
               throws RemoteException, WMMException
    {
        PrivilegedExceptionAction myAction = new PrivilegedExceptionAction()
            {
                public Object run() throws RemoteException, WMMException
                {
                    ejbRef().createLookAsideAttributeDefinition(attributeDefinition);
                    return null;
                }
            };

        // Execute
        try
        {
            doAs(iSubject, myAction);
        }
        catch (PrivilegedActionException exc)
        {
            if (isServerException(exc))
            {
                try
                {
                    updateSubject();
                    WSSubject.doAs(iSubject, myAction);
                }
                catch (PrivilegedActionException exc2)
                {
                    ExceptionHelper.rethrow1(exc2);
                }
            }
            else
            {
                ExceptionHelper.rethrow1(exc);
            }
        }
    }

    /**
     *   Creates a new Member in the Members-Groups Model. 
     *
     *   @param member A Member object representing the new member. 
     *
     *   @EXCEPTION Thrown whenever an error occurred. The exception class indicates the error. 
     */
    public MemberIdentifier createMember(final Member member)
           throws RemoteException, WMMException
    {
        PrivilegedExceptionAction myAction = new PrivilegedExceptionAction()
            {
                public Object run() throws RemoteException, WMMException
                {
                    return ejbRef().createMember(member);
                }
            };

        // Execute
        try
        {
            return (MemberIdentifier)doAs(iSubject, myAction);
        }
        catch (PrivilegedActionException exc)
        {
            if (isServerException(exc))
            {
                try
                {
                    updateSubject();
                    return (MemberIdentifier)WSSubject.doAs(iSubject, myAction);
                }
                catch (PrivilegedActionException exc2)
                {
                    ExceptionHelper.rethrow1(exc2);
                    // Required by the compiler after the rethrow call; the caller receives null
                    // only if rethrow1 returns normally.
                    return null;
                }
            }
            else
            {
                ExceptionHelper.rethrow1(exc);
                return null;
            }
        }
    }

    /**
     *   Return an attribute definition. 
     *
     *   @param attributeName The name of the attribute for which the
     *                        definition is asked. 
     *
     *   @param path The path of the attribute definition.
     *
     *   @EXCEPTION Thrown whenever an error occurred. The exception class indicates the error. 
     */
    public AttributeDefinition getAttributeDefinition
           (final String attributeName, final String path)
           throws RemoteException, WMMException
    {
        PrivilegedExceptionAction myAction = new PrivilegedExceptionAction()
            {
                public Object run() throws RemoteException, WMMException
                {
                    return ejbRef().getAttributeDefinition(attributeName, path);
                }
            };

        // Execute
        try
        {
            return (AttributeDefinition)doAs(iSubject, myAction);
        }
        catch (PrivilegedActionException exc)
        {
            if (isServerException(exc))
            {
                try
                {
                    updateSubject();
                    return (AttributeDefinition)WSSubject.doAs(iSubject, myAction);
                }
                catch (PrivilegedActionException exc2)
                {
                    ExceptionHelper.rethrow1(exc2);
                    return null;
                }
            }
            else
            {
                ExceptionHelper.rethrow1(exc);
                return null;
            }
        }
    }

    /**
     *   Return a set of attribute definitions. 
     *
     *   @param memberType The member type for which the attribute
     *                     definitions are asked.
     *
     *   @param path The path of the attribute definitions.
     *
     *   @EXCEPTION Thrown whenever an error occurred. The exception class indicates the error. 
     */
    public AttributeDefinitionSet getAttributeDefinitions
           (final short memberType, final String path)
           throws RemoteException, WMMException
    {
        PrivilegedExceptionAction myAction = new PrivilegedExceptionAction()
            {
                public Object run() throws RemoteException, WMMException
                {
                    return ejbRef().getAttributeDefinitions(memberType, path);
                }
            };

        // Execute
        try
        {
            return (AttributeDefinitionSet)doAs(iSubject, myAction);
        }
        catch (PrivilegedActionException exc)
        {
            if (isServerException(exc))
            {
                try
                {
                    updateSubject();
                    return (AttributeDefinitionSet)WSSubject.doAs(iSubject, myAction);
                }
                catch (PrivilegedActionException exc2)
                {
                    ExceptionHelper.rethrow1(exc2);
                    return null;
                }
            }
            else
            {
                ExceptionHelper.rethrow1(exc);
                return null;
            }
        }
    }

    /**
     *   Returns the external DN of an entry in an external data source,
     *   using the internal member identifier for the entry.
     *
     *   @param memberId Internal member identifier for which to return
     *                   the external DN of the external entry. 
     *
     *   @EXCEPTION Thrown whenever an error occurred. The exception class indicates the error. 
     */
    public String getExternalDN(final MemberIdentifier memberId)
           throws RemoteException, WMMException
    {
        PrivilegedExceptionAction myAction = new PrivilegedExceptionAction()
            {
                public Object run() throws RemoteException, WMMException
                {
                    return ejbRef().getExternalDN(memberId);
                }
            };

        // Execute
        try
        {
            return (String)doAs(iSubject, myAction);
        }
        catch (PrivilegedActionException exc)
        {
            if (isServerException(exc))
            {
                try
                {
                    updateSubject();
                    return (String)WSSubject.doAs(iSubject, myAction);
                }
                catch (PrivilegedActionException exc2)
                {
                    ExceptionHelper.rethrow1(exc2);
                    return null;
                }
            }
            else
            {
                ExceptionHelper.rethrow1(exc);
                return null;
            }
        }
    }

    /**
     *   Removes a member.
     *
     *   @param memberId Identifier of the member to remove.
     *   @param removeDescendants Set to true to also remove descendants.
     *
     *   @EXCEPTION Thrown whenever an error occurred. The exception class indicates the error. 
     */
    public void removeMember(final MemberIdentifier memberId, final boolean removeDescendants)
           throws RemoteException, WMMException
    {
        PrivilegedExceptionAction myAction = new PrivilegedExceptionAction()
            {
                public Object run() throws RemoteException, WMMException
                {
                    ejbRef().removeMember(memberId, removeDescendants);
                    return null;
                }
            };

        // Execute
        try
        {
            doAs(iSubject, myAction);
        }
        catch (PrivilegedActionException exc)
        {
            if (isServerException(exc))
            {
                try
                {
                    updateSubject();
                    WSSubject.doAs(iSubject, myAction);
                }
                catch (PrivilegedActionException exc2)
                {
                    ExceptionHelper.rethrow1(exc2);
                }
            }
            else
            {
                ExceptionHelper.rethrow1(exc);
            }
        }
    }

    /**
     *   Rename a member. Note that this means rename, not move. 
     *
     *   @param newMemberRDNvalue The new value of the RDN for the member.
     *   @return This method will return the new member identifier.
     *
     *   @EXCEPTION Thrown whenever an error occurred. The exception class indicates the error. 
     */
    public MemberIdentifier renameMember(final MemberIdentifier memberId, final String newMemberRDNvalue)
           throws RemoteException, WMMException
    {
        PrivilegedExceptionAction myAction = new PrivilegedExceptionAction()
            {
                public Object run() throws RemoteException, WMMException
                {
                    return ejbRef().renameMember(memberId, newMemberRDNvalue);
                }
            };

        // Execute
        try
        {
            return (MemberIdentifier)doAs(iSubject, myAction);
        }
        catch (PrivilegedActionException exc)
        {
            if (isServerException(exc))
            {
                try
                {
                    updateSubject();
                    return (MemberIdentifier)WSSubject.doAs(iSubject, myAction);
                }
                catch (PrivilegedActionException exc2)
                {
                    ExceptionHelper.rethrow1(exc2);
                    return null;
                }
            }
            else
            {
                ExceptionHelper.rethrow1(exc);
                return null;
            }
        }
    }

    /**
     *   Unassignes the given identifier from the given group. 
     *
     *   @param groupId  An MemberIdentifier object representing the group.
     *   @param memberId An MemberIdentifier object representing the member which is to be
     *                 unassigned from the given group.
     *
     *   @EXCEPTION The thrown exception indicates the error. The exception class indicates the error. 
     */
    public void unassignMemberFromGroup(final MemberIdentifier groupId, final MemberIdentifier memberId)
           throws RemoteException, WMMException
    {
        PrivilegedExceptionAction myAction = new PrivilegedExceptionAction()
            {
                public Object run() throws RemoteException, WMMException
                {
                    ejbRef().unassignMemberFromGroup(groupId, memberId);
                    return null;
                }
            };

        // Execute
        try
        {
            doAs(iSubject, myAction);
        }
        catch (PrivilegedActionException exc)
        {
            if (isServerException(exc))
            {
                try
                {
                    updateSubject();
                    WSSubject.doAs(iSubject, myAction);
                }
                catch (PrivilegedActionException exc2)
                {
                    ExceptionHelper.rethrow1(exc2);
                }
            }
            else
            {
                ExceptionHelper.rethrow1(exc);
            }
        }
    }

    /**
     *   Unassignes the given identifiers from the given group. 
     *
     *   @param groupId  An MemberIdentifier object representing the group.
     *   @param memberIds A MemberIdentifierSet containing MemberIdentifier objects
     *                  which are to be unassigned from the given group.
     *
     *   @EXCEPTION The thrown exception indicates the error. The exception class indicates the error. 
     */
    public void unassignMembersFromGroup(final MemberIdentifier groupId, final MemberIdentifierSet memberIds)
           throws RemoteException, WMMException
    {
        PrivilegedExceptionAction myAction = new PrivilegedExceptionAction()
            {
                public Object run() throws RemoteException, WMMException
                {
                    ejbRef().unassignMembersFromGroup(groupId, memberIds);
                    return null;
                }
            };

        // Execute
        try
        {
            doAs(iSubject, myAction);
        }
        catch (PrivilegedActionException exc)
        {
            if (isServerException(exc))
            {
                try
                {
                    updateSubject();
                    WSSubject.doAs(iSubject, myAction);
                }
                catch (PrivilegedActionException exc2)
                {
                    ExceptionHelper.rethrow1(exc2);
                }
            }
            else
            {
                ExceptionHelper.rethrow1(exc);
            }
        }
    }

    /**
     *   Checks if a pair of userSecurityName and password is correct.
     *
     *   @param userSecurityName A secure user name without any authentication or authorization data 
     *   @param password The password
     *   @param wmmNodes Members-Groups Model node paths in which to start looking for 
     *                   the specified user. 
     *   @param requestedAttributes Names of the attributes in which one is interested.
     *   @param context Context that will be used to establish the userSecurityName and password pair. 
     *   @return A Member object that matched the userSecurityName-password pair.
     *
     *   @EXCEPTION EntryNotFoundException: if matching entry not found.
     *   MultipleEntriesFoundException: if more than one matching entry found.
     *   PasswordCheckFailedException: if a matching entry found but the password is incorrect.
     */
    public Member checkPassword(final String userSecurityName, final String password, 
                                final StringSet wmmNodes, final StringSet requestedAttributes, final String context)
           throws RemoteException, EntryNotFoundException, PasswordCheckFailedException, MultipleEntriesFoundException, NotImplementedException, WMMException
    {
        PrivilegedExceptionAction myAction = new PrivilegedExceptionAction()
            {
                public Object run() throws RemoteException, WMMException
                {
                    return ejbRef().checkPassword(userSecurityName, password, wmmNodes, requestedAttributes, context);
                }
            };

        // Execute
        try
        {
            return (Member)doAs(iSubject, myAction);
        }
        catch (PrivilegedActionException exc)
        {
            if (isServerException(exc))
            {
                try
                {
                    updateSubject();
                    return (Member)WSSubject.doAs(iSubject, myAction);
                }
                catch (PrivilegedActionException exc2)
                {
                    // checkPassword uses rethrow2 rather than rethrow1. This method declares
                    // EntryNotFoundException, PasswordCheckFailedException,
                    // MultipleEntriesFoundException and NotImplementedException in addition to
                    // WMMException.
                    ExceptionHelper.rethrow2(exc2);
                    return null;
                }
            }
            else
            {
                ExceptionHelper.rethrow2(exc);
                return null;
            }
        }
    }

    /**
     * Checks a userSecurityName and password pair without a context.
     */
    public Member checkPassword(final String userSecurityName, final String password, 
                                final StringSet wmmNodes, final StringSet requestedAttributes)
           throws RemoteException, EntryNotFoundException, PasswordCheckFailedException, MultipleEntriesFoundException, NotImplementedException, WMMException
    {
        PrivilegedExceptionAction myAction = new PrivilegedExceptionAction()
            {
                public Object run() throws RemoteException, WMMException
                {
                    return ejbRef().checkPassword(userSecurityName, password, wmmNodes, requestedAttributes);
                }
            };

        // Execute
        try
        {
            return (Member)doAs(iSubject, myAction);
        }
        catch (PrivilegedActionException exc)
        {
            if (isServerException(exc))
            {
                try
                {
                    updateSubject();
                    return (Member)WSSubject.doAs(iSubject, myAction);
                }
                catch (PrivilegedActionException exc2)
                {
                    // Same as the five-argument checkPassword: rethrow2 is used to match the wider
                    // throws clause.
                    ExceptionHelper.rethrow2(exc2);
                    return null;
                }
            }
            else
            {
                ExceptionHelper.rethrow2(exc);
                return null;
            }
        }
    }

    /**
     *   Search for objects that match the given criteria, returning a
     *   given set of attributes values for each matching entry.
     *
     *   @param memberType Type of members to be returned.
     *   @param searchCriteria The search criteria.
     *   @param resultAttributes	Names of the attributes in which one is interested.
     *   @param searchTimeOut The time limit for the search operation.
     *   @param maxSearchResults	Maximum number of results to be returned by the search.
     *   @return	A MemberSet with Member objects that matched the search criteria.
     */
    public MemberSet search(final short memberType,
                          final SearchCriteria searchCriteria,
                          final StringSet resultAttributes,
                          final int searchTimeOut,
                          final int maxSearchResults)
        throws WMMException, RemoteException
    {
        PrivilegedExceptionAction myAction = new PrivilegedExceptionAction()
            {
                public Object run() throws RemoteException, WMMException
                {
                    return ejbRef().search(memberType, searchCriteria, resultAttributes, searchTimeOut, maxSearchResults);
                }
            };

        // Execute
        try
        {
            return (MemberSet)doAs(iSubject, myAction);
        }
        catch (PrivilegedActionException exc)
        {
            if (isServerException(exc))
            {
                try
                {
                    updateSubject();
                    return (MemberSet)WSSubject.doAs(iSubject, myAction);
                }
                catch (PrivilegedActionException exc2)
                {
                    ExceptionHelper.rethrow1(exc2);
                    return null;
                }
            }
            else
            {
                ExceptionHelper.rethrow1(exc);
                return null;
            }
        }
    }

    /**
     *   Search for objects that match the given criteria, with sorting and
     *   paging, returning a given set of attributes values for each matching entry.
     *
     *   @param memberType Type of members to be returned.
     *   @param searchCriteria The search criteria.
     *   @param sortControl The sort control.
     *   @param pageControl The page control.
     *   @param resultAttributes	Names of the attributes in which one is interested.
     *   @param timeLimit	The time limit for the search operation.
     *   @param sizeLimit Maximum number of results to be returned by the search.
     *   @return The SearchResponseControl object containing the Member objects that matched the search criteria.
     */
    public SearchResponseControl search( final short memberType, final SearchCriteria searchCriteria, final SortControl sortControl,
                                         final PageControl pageControl, final StringSet resultAttributes,
                                         final int timeLimit, final int sizeLimit)
                    throws RemoteException, WMMException
    {
        PrivilegedExceptionAction myAction = new PrivilegedExceptionAction()
            {
                public Object run() throws RemoteException, WMMException
                {
                    return ejbRef().search(memberType, searchCriteria, sortControl, pageControl, resultAttributes, timeLimit, sizeLimit);
                }
            };
        
        // Execute
        try
        {
            return (SearchResponseControl)doAs(iSubject, myAction);
        }
        catch (PrivilegedActionException exc)
        {
            if (isServerException(exc))
            {
                try
                {
                    updateSubject();
                    return (SearchResponseControl)WSSubject.doAs(iSubject, myAction);
                }
                catch (PrivilegedActionException exc2)
                {
                    ExceptionHelper.rethrow1(exc2);
                    return null;
                }
            }
            else
            {
                ExceptionHelper.rethrow1(exc);
                return null;
            }
        }
    }
        
 
    /**
     * Get SearchResponseControl for next set of search results of the original search request.
     *   
     * @param pageControl The PageControl object.
     * @return SearchResponseControl object containing the search result.
     */
    public SearchResponseControl searchAgain(final PageControl pageControl) throws RemoteException, WMMException
    {
        PrivilegedExceptionAction myAction = new PrivilegedExceptionAction()
            {
                public Object run() throws RemoteException, WMMException
                {
                    return ejbRef().searchAgain(pageControl);
                }
            };
        
        // Execute
        try
        {
            return (SearchResponseControl)doAs(iSubject, myAction);
        }
        catch (PrivilegedActionException exc)
        {
            if (isServerException(exc))
            {
                try
                {
                    updateSubject();
                    return (SearchResponseControl)WSSubject.doAs(iSubject, myAction);
                }
                catch (PrivilegedActionException exc2)
                {
                    ExceptionHelper.rethrow1(exc2);
                    return null;
                }
            }
            else
            {
                ExceptionHelper.rethrow1(exc);
                return null;
            }
        }
    }
    
         
    /**
     *   Updates a member with the given Member object data.
     *   @param member A Member object holding the new values of the member. The identifier attribute must be set.
     *   @throws WMMException if the values could not be updated.
     *   @throws RemoteException in for communication errors.
     */
    public MemberIdentifier updateMember(final Member member)
            throws WMMException, RemoteException
    {
        PrivilegedExceptionAction myAction = new PrivilegedExceptionAction()
            {
                public Object run() throws RemoteException, WMMException
                {
                    return ejbRef().updateMember(member);
                }
            };

        // Execute
        try
        {
            return (MemberIdentifier)doAs(iSubject, myAction);
        }
        catch (PrivilegedActionException exc)
        {
            if (isServerException(exc))
            {
                try
                {
                    updateSubject();
                    return (MemberIdentifier)WSSubject.doAs(iSubject, myAction);
                }
                catch (PrivilegedActionException exc2)
                {
                    ExceptionHelper.rethrow1(exc2);
                    return null;
                }
            }
            else
            {
                ExceptionHelper.rethrow1(exc);
                return null;
            }
        } 
    }

    /**
     *   Returns the attribute data types for the given path.
     *
     *   @EXCEPTION Thrown whenever an error occurred. The exception class indicates the error. 
     */
    public StringSet getAttributeDatatypes(final String path)
           throws RemoteException, WMMException
    {
        PrivilegedExceptionAction myAction = new PrivilegedExceptionAction()
            {
                public Object run() throws RemoteException, WMMException
                {
                    return ejbRef().getAttributeDatatypes(path);
                }
            };

        // Execute
        try
        {
            return (StringSet)doAs(iSubject, myAction);
        }
        catch (PrivilegedActionException exc)
        {
            if (isServerException(exc))
            {
                try
                {
                    updateSubject();
                    return (StringSet)WSSubject.doAs(iSubject, myAction);
                }
                catch (PrivilegedActionException exc2)
                {
                    ExceptionHelper.rethrow1(exc2);
                    return null;
                }
            }
            else
            {
                ExceptionHelper.rethrow1(exc);
                return null;
            }
        }
    }

    /**
     *   Returns the identifiers of the descendants of a specified member.
     *
     *   @param memberId Identifier for the member for which to get
     *                      the descendant identifiers. 
     *
     *   @param memberSearchScope The requested search scope.
     *
     *   @param returnedIdType Whether to return external or internal
     *                         identifiers. 
     *
     *   @param returnedMemberTypes The member types to be returned.
     *
     *   @EXCEPTION Thrown whenever an error occurred. The exception class indicates the error. 
     */
    public MemberIdentifierSet getDescendantIdentifiers
           (final MemberIdentifier memberId, final short memberSearchScope, 
            final short returnedIdType, final short[] returnedMemberTypes)
           throws RemoteException, WMMException
    {
        PrivilegedExceptionAction myAction = new PrivilegedExceptionAction()
            {
                public Object run() throws RemoteException, WMMException
                {
                    return ejbRef().getDescendantIdentifiers(memberId, 
                                                            memberSearchScope, 
                                                            returnedIdType, 
                                                            returnedMemberTypes);
                }
            };

        // Execute
        try
        {
            return (MemberIdentifierSet)doAs(iSubject, myAction);
        }
        catch (PrivilegedActionException exc)
        {
            if (isServerException(exc))
            {
                try
                {
                    updateSubject();
                    return (MemberIdentifierSet)WSSubject.doAs(iSubject, myAction);
                }
                catch (PrivilegedActionException exc2)
                {
                    ExceptionHelper.rethrow1(exc2);
                    return null;
                }
            }
            else
            {
                ExceptionHelper.rethrow1(exc);
                return null;
            }
        }
    }

    /**
     *   Return a string set of all distinct datatypes of look aside
     *   attributes.
     *
     *   @return StringSet containing the datatypes
     *
     *   @EXCEPTION Thrown whenever an error occurred. The exception class indicates the error. 
     */
    public StringSet getLookAsideAttributeDatatypes()
           throws RemoteException, WMMException
    {
        PrivilegedExceptionAction myAction = new PrivilegedExceptionAction()
            {
                public Object run() throws RemoteException, WMMException
                {
                    return ejbRef().getLookAsideAttributeDatatypes();
                }
            };

        // Execute
        try
        {
            return (StringSet)doAs(iSubject, myAction);
        }
        catch (PrivilegedActionException exc)
        {
            if (isServerException(exc))
            {
                try
                {
                    updateSubject();
                    return (StringSet)WSSubject.doAs(iSubject, myAction);
                }
                catch (PrivilegedActionException exc2)
                {
                    ExceptionHelper.rethrow1(exc2);
                    return null;
                }
            }
            else
            {
                ExceptionHelper.rethrow1(exc);
                return null;
            }
        }
    }

    /**
     *   Returns identifiers of groups who (directly or indirectly)
     *   contain a specific member.
     *
     *   @param memberId Identifier for the member for which to get the identifiers of groups 
     *                   that (directly or indirectly) contain it.
     *   @param baseMemberId Identifier of the base member.
     *   @param scope The requested search scope.  
     *   @param returnedIdType Whether to return external or internal identifiers. 
     *
     *   @EXCEPTION Thrown whenever an error occurred. The exception class indicates the error. 
     */
    public MemberIdentifierSet getGroupIdentifiersForMember
           (final MemberIdentifier memberId, final MemberIdentifier baseMemberId,
            final GroupScope scope, final short returnedIdType)
           throws RemoteException, WMMException
    {
        PrivilegedExceptionAction myAction = new PrivilegedExceptionAction()
            {
                public Object run() throws RemoteException, WMMException
                {
                    return ejbRef().getGroupIdentifiersForMember
                        (memberId, baseMemberId, scope, returnedIdType);
                }
            };

        // Execute
        try
        {
            return (MemberIdentifierSet)doAs(iSubject, myAction);
        }
        catch (PrivilegedActionException exc)
        {
            if (isServerException(exc))
            {
                try
                {
                    updateSubject();
                    return (MemberIdentifierSet)WSSubject.doAs(iSubject, myAction);
                }
                catch (PrivilegedActionException exc2)
                {
                    ExceptionHelper.rethrow1(exc2);
                }
            }
            else
            {
                ExceptionHelper.rethrow1(exc);
            }
        }
        // Reached only if rethrow1 returns without throwing.
        return null;
    }

    /**
     *   Returns identifiers of the members assigned to a specific
     *   group.
     *
     *   @param groupId The identifier of the group for which to get the group members. 
     *   @param scope The requested search scope.  
     *   @param returnedIdType Whether to return external or internal identifiers. 
     *   @param returnedMemberTypes The member types which are to be returned as member identifiers. 
     *
     *   @EXCEPTION Thrown whenever an error occurred. The exception class indicates the error. 
     */
    public MemberIdentifierSet getGroupMemberIdentifiers
           (final MemberIdentifier groupId, final GroupScope scope,
            final short returnedIdType, final short[] returnedMemberTypes)
           throws RemoteException, WMMException
    {
        PrivilegedExceptionAction myAction = new PrivilegedExceptionAction()
            {
                public Object run() throws RemoteException, WMMException
                {
                    return ejbRef().getGroupMemberIdentifiers
                            (groupId, scope, returnedIdType, returnedMemberTypes);
                }
            };

        // Execute
        try
        {
            return (MemberIdentifierSet)doAs(iSubject, myAction);
        }
        catch (PrivilegedActionException exc)
        {
            if (isServerException(exc))
            {
                try
                {
                    updateSubject();
                    return (MemberIdentifierSet)WSSubject.doAs(iSubject, myAction);
                }
                catch (PrivilegedActionException exc2)
                {
                    ExceptionHelper.rethrow1(exc2);
                    return null;
                }
            }
            else
            {
                ExceptionHelper.rethrow1(exc);
                return null;
            }
        }
    }

    /**
     *   Returns the members assigned to a specific group.
     *
     *   @param groupId The identifier of the group for which to get the group members. 
     *   @param scope The requested search scope.  
     *   @param returnedMemberTypesAndAttributes A map with member types as keys and the
     *      attribute names to be returned for each such type as values.
     *
     *   @EXCEPTION Thrown whenever an error occurred. The exception class indicates the error. 
     */
    public MemberSet getGroupMembers
           (final MemberIdentifier groupId, final GroupScope scope,
            final MemberTypeAttributeMap returnedMemberTypesAndAttributes)
           throws RemoteException, WMMException
    {
        PrivilegedExceptionAction myAction = new PrivilegedExceptionAction()
            {
                public Object run() throws RemoteException, WMMException
                {
                    return ejbRef().getGroupMembers
                            (groupId, scope, returnedMemberTypesAndAttributes);
                }
            };

        // Execute
        try
        {
            return (MemberSet)doAs(iSubject, myAction);
        }
        catch (PrivilegedActionException exc)
        {
            if (isServerException(exc))
            {
                try
                {
                    updateSubject();
                    return (MemberSet)WSSubject.doAs(iSubject, myAction);
                }
                catch (PrivilegedActionException exc2)
                {
                    ExceptionHelper.rethrow1(exc2);
                    return null;
                }
            }
            else
            {
                ExceptionHelper.rethrow1(exc);
                return null;
            }
        }
    }

    /**
     *   Returns groups who (directly or indirectly) contain a specific member.
     *
     *   @param memberId Identifier for the member for which to get the groups 
     *                      that (directly or indirectly) contain it. 
     *   @param baseMemberId Identifier of the base member.
     *   @param scope The requested search scope.  
     *   @param attributeNames The attributes to return from the groups.
     * 
     *   @return Set of member objects 
     *
     *   @EXCEPTION Thrown whenever an error occurred. The exception class indicates the error. 
     */
    public MemberSet getGroupsForMember
           (final MemberIdentifier memberId, final MemberIdentifier baseMemberId, 
            final GroupScope scope, final StringSet attributeNames)
           throws RemoteException, WMMException
    {
        PrivilegedExceptionAction myAction = new PrivilegedExceptionAction()
            {
                public Object run() throws RemoteException, WMMException
                {
                    return ejbRef().getGroupsForMember(memberId, baseMemberId,
                                                        scope, attributeNames);
                }
            };

        // Execute
        try
        {
            return (MemberSet)doAs(iSubject, myAction);
        }
        catch (PrivilegedActionException exc)
        {
            if (isServerException(exc))
            {
                try
                {
                    updateSubject();
                    return (MemberSet)WSSubject.doAs(iSubject, myAction);
                }
                catch (PrivilegedActionException exc2)
                {
                    ExceptionHelper.rethrow1(exc2);
                }
            }
            else
            {
                ExceptionHelper.rethrow1(exc);
            }
        }
        return null;
    }

    /**
     *   Retrieve a Member object using an account name.
     *
     *   @param accountName The account name.
     *   @param realmName The realm name for the account name.
     *   @param attributeNames The attributes to be requested for the found user.
     *
     *   @EXCEPTION Thrown whenever an error occurred. The exception class indicates the error. 
     */
    public Member getPersonByAccountName
           (final String accountName, final String realmName, 
            final StringSet attributeNames)
           throws RemoteException, WMMException
    {
        PrivilegedExceptionAction myAction = new PrivilegedExceptionAction()
            {
                public Object run() throws RemoteException, WMMException
                {
                    return ejbRef().getPersonByAccountName
                                (accountName, realmName, attributeNames);
                }
            };
        // Execute
        try
        {
            return (Member)doAs(iSubject, myAction);
        }
        catch (PrivilegedActionException exc)
        {
            if (isServerException(exc))
            {
                try
                {
                    updateSubject();
                    return (Member)WSSubject.doAs(iSubject, myAction);
                }
                catch (PrivilegedActionException exc2)
                {
                    ExceptionHelper.rethrow1(exc2);
                    return null;
                }
            }
            else
            {
                ExceptionHelper.rethrow1(exc);
                return null;
            }
        } 
    }

    /**
     *   Checks whether a member belongs to a group.
     *
     *   @param groupId The identifier of the group.
     *   @param memberId The identifier of the member.
     *   @param scope The requested search scope.
     *   @return true if the member is in the group, false otherwise.
     */
    public boolean isMemberInGroup
           (final MemberIdentifier groupId, final MemberIdentifier memberId, final GroupScope scope)
           throws RemoteException, WMMException
    {
        PrivilegedExceptionAction myAction = new PrivilegedExceptionAction()
            {
                public Object run() throws RemoteException, WMMException
                {
                    // run must return an Object, so the boolean result is boxed here and unboxed
                    // by the caller.
                    return new Boolean(ejbRef().isMemberInGroup(groupId, memberId, scope));
                }
            };

        // Execute
        try
        {
            Boolean bool = (Boolean)doAs(iSubject, myAction);
            // A null result is mapped to false so that unboxing cannot throw NullPointerException.
            if (bool == null)
            {
                return false;
            }
            return bool.booleanValue();
        }
        catch (PrivilegedActionException exc)
        {
            if (isServerException(exc))
            {
                try
                {
                    updateSubject();
                    // The retry result gets the same null-to-false mapping as the first attempt.
                    Boolean bool = (Boolean)WSSubject.doAs(iSubject, myAction);
                    if (bool == null)
                    {
                        return false;
                    }
                    return bool.booleanValue();
                }
                catch (PrivilegedActionException exc2)
                {
                    ExceptionHelper.rethrow1(exc2);
                    // Required by the compiler after the rethrow call; false is returned only if
                    // rethrow1 returns normally.
                    return false;
                }
            }
            else
            {
                ExceptionHelper.rethrow1(exc);
                return false;
            }
        }
    }

    /**
     *   Moves a member under a new parent.
     *
     *   @param memberId The identifier of the member to move.
     *   @param parentMemberId The identifier of the new parent.
     *   @return The new member identifier.
     */
    public MemberIdentifier moveMember(final MemberIdentifier memberId, final MemberIdentifier parentMemberId)
           throws RemoteException, WMMException
    {
        PrivilegedExceptionAction myAction = new PrivilegedExceptionAction()
            {
                public Object run() throws RemoteException, WMMException
                {
                    return ejbRef().moveMember(memberId, parentMemberId);
                }
            };

        // Execute
        try
        {
            return (MemberIdentifier)doAs(iSubject, myAction);
        }
        catch (PrivilegedActionException exc)
        {
            if (isServerException(exc))
            {
                try
                {
                    updateSubject();
                    return (MemberIdentifier)WSSubject.doAs(iSubject, myAction);
                }
                catch (PrivilegedActionException exc2)
                {
                    ExceptionHelper.rethrow1(exc2);
                }
            }
            else
            {
                ExceptionHelper.rethrow1(exc);
            }
        }
        // Reached only if rethrow1 returns without throwing.
        return null;
    }

    /**
     *   Returns a sorted list of members for the given identifiers.
     */
    public MemberList getMembers
           (final short memberType, final MemberIdentifierSet memberIds, final StringSet attributeNames,
            final String context, final SortControl sortControl)
           throws RemoteException, WMMException
    {
        PrivilegedExceptionAction myAction = new PrivilegedExceptionAction()
            {
                public Object run() throws RemoteException, WMMException
                {
                    return ejbRef().getMembers(memberType, memberIds, attributeNames, context, sortControl);
                }
            };

        // Execute
        try
        {
            return (MemberList)doAs(iSubject, myAction);
        }
        catch (PrivilegedActionException exc)
        {
            if (isServerException(exc))
            {
                try
                {
                    updateSubject();
                    return (MemberList)WSSubject.doAs(iSubject, myAction);
                }
                catch (PrivilegedActionException exc2)
                {
                    ExceptionHelper.rethrow1(exc2);
                    return null;
                }
            }
            else
            {
                ExceptionHelper.rethrow1(exc);
                return null;
            }
        }
    }

    /**
     *   Returns members found by following the given recursion attribute.
     */
    public MemberList getMembersRecursively
           (final MemberIdentifier memberId, final String recursionAttributeName,
            final StringSet returnAttrNames, final int maxListSize)
           throws RemoteException, WMMException
    {
        PrivilegedExceptionAction myAction = new PrivilegedExceptionAction()
            {
                public Object run() throws RemoteException, WMMException
                {
                    return ejbRef().getMembersRecursively(memberId, recursionAttributeName, returnAttrNames, maxListSize);
                }
            };

        // Execute
        try
        {
            return (MemberList)doAs(iSubject, myAction);
        }
        catch (PrivilegedActionException exc)
        {
            if (isServerException(exc))
            {
                try
                {
                    updateSubject();
                    return (MemberList)WSSubject.doAs(iSubject, myAction);
                }
                catch (PrivilegedActionException exc2)
                {
                    ExceptionHelper.rethrow1(exc2);
                    return null;
                }
            }
            else
            {
                ExceptionHelper.rethrow1(exc);
                return null;
            }
        }
    }

    /**
     *   Returns the member with the given identifier.
     */
    public Member getMember(final MemberIdentifier memberId, final StringSet attributeNames)
           throws RemoteException, WMMException
    {
        PrivilegedExceptionAction myAction = new PrivilegedExceptionAction()
            {
                public Object run() throws RemoteException, WMMException
                {
                    return ejbRef().getMember(memberId, attributeNames);
                }
            };

        // Execute
        try
        {
            return (Member)doAs(iSubject, myAction);
        }
        catch (PrivilegedActionException exc)
        {
            if (isServerException(exc))
            {
                try
                {
                    updateSubject();
                    return (Member)WSSubject.doAs(iSubject, myAction);
                }
                catch (PrivilegedActionException exc2)
                {
                    ExceptionHelper.rethrow1(exc2);
                    return null;
                }
            }
            else
            {
                ExceptionHelper.rethrow1(exc);
                return null;
            }
        }
    }

    /**
     *   Returns the member with the given identifier in the given context.
     */
    public Member getMember(final MemberIdentifier memberId, final StringSet attributeNames, final String context)
           throws RemoteException, WMMException
    {
        PrivilegedExceptionAction myAction = new PrivilegedExceptionAction()
            {
                public Object run() throws RemoteException, WMMException
                {
                    return ejbRef().getMember(memberId, attributeNames, context);
                }
            };

        // Execute
        try
        {
            return (Member)doAs(iSubject, myAction);
        }
        catch (PrivilegedActionException exc)
        {
            if (isServerException(exc))
            {
                try
                {
                    updateSubject();
                    return (Member)WSSubject.doAs(iSubject, myAction);
                }
                catch (PrivilegedActionException exc2)
                {
                    ExceptionHelper.rethrow1(exc2);
                    return null;
                }
            }
            else
            {
                ExceptionHelper.rethrow1(exc);
                return null;
            }
        }
    }

    /**
     *   Returns the members for the given identifiers in the given context.
     */
    public MemberSet getMembers
           (final short memberType, final MemberIdentifierSet memberIds, final StringSet attributeNames,
            final String context)
           throws RemoteException, WMMException
    {
        PrivilegedExceptionAction myAction = new PrivilegedExceptionAction()
            {
                public Object run() throws RemoteException, WMMException
                {
                    return ejbRef().getMembers(memberType, memberIds, attributeNames, context);
                }
            };

        // Execute
        try
        {
            return (MemberSet)doAs(iSubject, myAction);
        }
        catch (PrivilegedActionException exc)
        {
            if (isServerException(exc))
            {
                try
                {
                    updateSubject();
                    return (MemberSet)WSSubject.doAs(iSubject, myAction);
                }
                catch (PrivilegedActionException exc2)
                {
                    ExceptionHelper.rethrow1(exc2);
                }
            }
            else
            {
                ExceptionHelper.rethrow1(exc);
            }
        }
        return null;
    }

    /**
     *   Returns a sorted list of members for the given identifiers.
     */
    public MemberList getMembers
           (final short memberType, final MemberIdentifierSet memberIds, final StringSet attributeNames,
            final SortControl sortControl)
           throws RemoteException, WMMException
    {
        PrivilegedExceptionAction myAction = new PrivilegedExceptionAction()
            {
                public Object run() throws RemoteException, WMMException
                {
                    return ejbRef().getMembers(memberType, memberIds, attributeNames, sortControl);
                }
            };

        // Execute
        try
        {
            return (MemberList)doAs(iSubject, myAction);
        }
        catch (PrivilegedActionException exc)
        {
            if (isServerException(exc))
            {
                try
                {
                    updateSubject();
                    return (MemberList)WSSubject.doAs(iSubject, myAction);
                }
                catch (PrivilegedActionException exc2)
                {
                    ExceptionHelper.rethrow1(exc2);
                    return null;
                }
            }
            else
            {
                ExceptionHelper.rethrow1(exc);
                return null;
            }
        }
    }

    /**
     *   Returns the members for the given identifiers.
     */
    public MemberSet getMembers
           (final short memberType, final MemberIdentifierSet memberIds, final StringSet attributeNames)
           throws RemoteException, WMMException
    {
        PrivilegedExceptionAction myAction = new PrivilegedExceptionAction()
            {
                public Object run() throws RemoteException, WMMException
                {
                    return ejbRef().getMembers(memberType, memberIds, attributeNames);
                }
            };

        // Execute
        try
        {
            return (MemberSet)doAs(iSubject, myAction);
        }
        catch (PrivilegedActionException exc)
        {
            if (isServerException(exc))
            {
                try
                {
                    updateSubject();
                    return (MemberSet)WSSubject.doAs(iSubject, myAction);
                }
                catch (PrivilegedActionException exc2)
                {
                    ExceptionHelper.rethrow1(exc2);
                }
            }
            else
            {
                ExceptionHelper.rethrow1(exc);
            }
        }
        return null;
    }

    /**
     *   Retrieve a Member object using an account name in the given context.
     *
     *   @param accountName The account name.
     *   @param realmName The realm name for the account name.
     *   @param attributeNames The attributes to be requested for the found user.
     *   @param context The context of the request.
     */
    public Member getPersonByAccountName
           (final String accountName, final String realmName, 
            final StringSet attributeNames, final String context)
           throws RemoteException, WMMException
    {
        PrivilegedExceptionAction myAction = new PrivilegedExceptionAction()
            {
                public Object run() throws RemoteException, WMMException
                {
                    return ejbRef().getPersonByAccountName
                                (accountName, realmName, attributeNames, context);
                }
            };
        // Execute
        try
        {
            return (Member)doAs(iSubject, myAction);
        }
        catch (PrivilegedActionException exc)
        {
            if (isServerException(exc))
            {
                try
                {
                    updateSubject();
                    return (Member)WSSubject.doAs(iSubject, myAction);
                }
                catch (PrivilegedActionException exc2)
                {
                    ExceptionHelper.rethrow1(exc2);
                }
            }
            else
            {
                ExceptionHelper.rethrow1(exc);
            }
        }
        return null;
    }
    
    /**
     *   Returns the member identifier for the given external DN.
     * 
     *   @param externalDN The external DN of the member.
     */
    public MemberIdentifier getMemberIdentifier(final String externalDN) throws RemoteException, WMMException
    {
        PrivilegedExceptionAction myAction = new PrivilegedExceptionAction()
        {
            public Object run() throws RemoteException, WMMException
            {
                return ejbRef().getMemberIdentifier(externalDN);
            }
        };

        // Execute
        try
        {
            return (MemberIdentifier)doAs(iSubject, myAction);
        }
        catch (PrivilegedActionException exc)
        {
            if (isServerException(exc))
            {
                try
                {
                    updateSubject();
                    return (MemberIdentifier)WSSubject.doAs(iSubject, myAction);
                }
                catch (PrivilegedActionException exc2)
                {
                    ExceptionHelper.rethrow1(exc2);
                    return null;
                }
            }
            else
            {
                ExceptionHelper.rethrow1(exc);
                return null;
            }
        }
    }

    /**
     * Returns the configuration data from the access bean, with the same single retry on a
     * ServerException as the other calls.
     */
    public ConfigurationData getConfigurationData()
    throws RemoteException, WMMException
    {
        PrivilegedExceptionAction myAction = new PrivilegedExceptionAction()
        {
            public Object run() throws RemoteException, WMMException
            {
                return ejbRef().getConfigurationData();
            }
        };

        // Execute
        try
        {
            return (ConfigurationData)doAs(iSubject, myAction);
        }
        catch (PrivilegedActionException exc)
        {
            if (isServerException(exc))
            {
                try
                {
                    updateSubject();
                    return (ConfigurationData)WSSubject.doAs(iSubject, myAction);
                }
                catch (PrivilegedActionException exc2)
                {
                    ExceptionHelper.rethrow1(exc2);
                }
            }
            else
            {
                ExceptionHelper.rethrow1(exc);
            }
        }
        // Reached only if rethrow1 returns without throwing.
        return null;
    }

    /**
     * Gets the members of a group.
     *
     * @param groupId The identifier of the group for which to get the group members. 
     * @param scope The requested search scope.  
     * @param memberIds List of member identifiers for entries for which matching group members are to be looked for.
     * @param returnedMemberTypesAndAttributes Member types and attributes to be returned.
     *
     * @return MemberSet containing the group members
     */
    public MemberSet getGroupMembers(final MemberIdentifier groupId,
            								   final GroupScope scope, 
            								   final MemberIdentifierSet memberIds,
            								   final MemberTypeAttributeMap returnedMemberTypesAndAttributes)
    throws RemoteException, WMMException
    {
        PrivilegedExceptionAction myAction = new PrivilegedExceptionAction()
        {
            public Object run() throws RemoteException, WMMException
            {
                return ejbRef().getGroupMembers(groupId, scope, memberIds, returnedMemberTypesAndAttributes);
            }
        };
        
        // Execute
        try
        {
            return (MemberSet)doAs(iSubject, myAction);
        }
        catch (PrivilegedActionException exc)
        {
            if (isServerException(exc))
            {
                try
                {
                    updateSubject();
                    return (MemberSet)WSSubject.doAs(iSubject, myAction);
                }
                catch (PrivilegedActionException exc2)
                {
                    ExceptionHelper.rethrow1(exc2);
                    return null;
                }
            }
            else
            {
                ExceptionHelper.rethrow1(exc);
                return null;
            }
        }
    }
    /**
     * Gets groups who (directly or indirectly)	contain a specific member.
     *
     * @param memberId Identifier for the member for which to get the groups that (directly or indirectly) contain it.
     * @param scope The requested search scope.
     * @param baseMemberIds List of member identifiers for entries for which matching groups are to be looked for.
     * @param attributeNames what specific attributes will be returned
     *   
     * @return MemberSet containing groups the member belongs to
     */

    public MemberSet getGroupsForMember(final MemberIdentifier memberId, final GroupScope scope, 
            								  final MemberIdentifierSet baseMemberIds, final StringSet attributeNames)
    throws RemoteException, WMMException
    {
        PrivilegedExceptionAction myAction = new PrivilegedExceptionAction()
        {
            public Object run() throws RemoteException, WMMException
            {
                return ejbRef().getGroupsForMember(memberId, scope, baseMemberIds, attributeNames);
            }
        };
        
        // Execute
        try
        {
            return (MemberSet)doAs(iSubject, myAction);
        }
        catch (PrivilegedActionException exc)
        {
            if (isServerException(exc))
            {
                try
                {
                    updateSubject();
                    return (MemberSet)WSSubject.doAs(iSubject, myAction);
                }
                catch (PrivilegedActionException exc2)
                {
                    ExceptionHelper.rethrow1(exc2);
                }
            }
            else
            {
                ExceptionHelper.rethrow1(exc);
            }
        }
        
        return null;
    }
    

    /**
     * get filtered search result
     * search for objects that match the given criteria, returning a given set of 
     * attributes values for each matching entry.
     *
     * @param memberType Type of members to be returned.
     * @param attributeNames Search criteria.
     * @param context Context of the search. 
     * @param requestedAttributeNames The attribute names that will be retrieved from the search
     * @param timeOut The time limit for the search operation.
     * @param maxResult Maximum number of results to be returned by the search.
     *
     * @return MemberSet with members meeting the search criteria
     *
     * @throws WMMException any WMM specfic error
     */  

	public MemberSet search(final short memberType, final StringSet attributeNames,	final String context,final StringSet requestedAttributeNames,
	         					final int timeOut, final int maxResult) throws WMMException, RemoteException
	{
		PrivilegedExceptionAction myAction = new PrivilegedExceptionAction()
		{
            public Object run() throws RemoteException, WMMException
            {
                return ejbRef().search(memberType, attributeNames, context, requestedAttributeNames, timeOut, maxResult);
            }
		};

		// Execute
		try
		{
			return (MemberSet)doAs(iSubject, myAction);
		}
		catch (PrivilegedActionException exc)
		{
			if (isServerException(exc))
			{
				try
				{
					updateSubject();
					return (MemberSet)WSSubject.doAs(iSubject, myAction);
				}
				catch (PrivilegedActionException exc2)
				{
					ExceptionHelper.rethrow1(exc2);
				}
			}
			else
			{
				ExceptionHelper.rethrow1(exc);
			}
		}
		return null;
	}

    
	/**
	 * maps an X509 certificate into a Member
	 * @param certificateChain the certificates to map
	 * @param requestedAttributes which attributes to return
	 * @return The Member based on the certificate
	 * @throws CertificateMapFailedException if failed to map certificate
	 * @throws CertificateMapNotSupportedException if certificate mapping is not supported
	 */
	public Member mapCertificate(final X509Certificate[] certificateChain, final StringSet requestedAttributes)
		throws RemoteException, CertificateMapNotSupportedException, CertificateMapFailedException, WMMException
	{
		PrivilegedExceptionAction myAction = new PrivilegedExceptionAction()
		    {
			public Object run() throws RemoteException, WMMException
			{
			    return ejbRef().mapCertificate(certificateChain, requestedAttributes);
			}
		    };
		
		// Execute
		try
		{
		    return (Member)doAs(iSubject, myAction);
		}
		catch (PrivilegedActionException exc)
		{
		    if (isServerException(exc))
		    {
			try
			{
			    updateSubject();
			    return (Member)WSSubject.doAs(iSubject, myAction);
			}
			catch (PrivilegedActionException exc2)
			{
			    // mapCertificate uses rethrow3, matching its declaration of
			    // CertificateMapNotSupportedException and CertificateMapFailedException.
			    ExceptionHelper.rethrow3(exc2);
			}
		    }
		    else
		    {
			ExceptionHelper.rethrow3(exc);
		    }
		}
		// Reached only if rethrow3 returns without throwing.
		return null;
	    }
	
    
    // ===============================================================================
    //  Support methods
    // ===============================================================================

    public void init()
    {
        // The superclass is initialized before iProps is read for the factory class name.
        super.init();
        // Find the configured factory
        String factory_classname = iProps.getProperty(CRED_FACTORY, DEFAULT_CRED_FACTORY);
        try
        {
            // Loads the class named by access.cred.factory, or FileCredentialFactory when the
            // property is absent. The class needs an accessible no-argument constructor and must
            // implement CredentialFactory, otherwise an exception is caught below.
            iFactory = (CredentialFactory)Class.forName(factory_classname).newInstance();
            // The factory is initialized before the first subject is fetched from it. The subject
            // is then loaded eagerly, so the first call normally finds one cached.
            iFactory.init();

            // Initialize with current subject
            updateSubject();
        }
        catch (Exception exc)
        {
            // Any failure while loading the class, initializing the factory or fetching the first
            // subject is logged here.
            logger.message(100, "init", GeneralMessages.ERROR_UNEXPECTED_EXCEPTION_0, exc);
            // The failure is turned into an unchecked IllegalStateException whose message includes
            // the original exception text. init therefore never returns normally after a failed
            // factory setup.
            throw new IllegalStateException("Exeption occured during startup" + exc);
        }
    }

    /**
     * Returns true if the cause of the exception is an instance of
     * "java.rmi.ServerException", which is taken as a sign that the
     * subject is no longer authenticated.
     */
    private boolean isServerException(PrivilegedActionException e)
    {
    	// Only the direct cause is inspected, so a ServerException nested deeper in the cause
    	// chain does not trigger a retry. A null cause gives false.
    	Throwable t = e.getCause();
    	
    	if (logger.isLogging(112))
    	{
    	    logger.message(112, "isServerException", GeneralMessages.EXCEPTION_0, t);
    	}
    	
    	// isInstance also matches subclasses of ServerException.
    	boolean res = ServerException.class.isInstance(t);
    	if (logger.isLogging(112))
    	{
    	    logger.exit(112, "isServerException", new Boolean(res));
    	}
        return res; 
    }


    /**
     * Updates the subject field from the factory.
     * @throws RemoteException if no subject is available.
     */
    private void updateSubject()
        throws RemoteException
    {
        if (logger.isLogging(112))
        {
            logger.entry(112, "updateSubject");
        }

        // Update the subject with the latest.
        iSubject = iFactory.getStoredSubject();

        // A missing subject raises RemoteException.
        if (iSubject == null)
        {
            throw new RemoteException("No subject available");
        }
        if (logger.isLogging(112))
        {
            logger.exit(112, "updateSubject", iSubject.getPrincipals());
        }
    }


    /**
     * Check if the local subject object is valid.
     * @throws RemoteException if the subject could not be set.
     */
    private void checkSubject()
        throws RemoteException
    {
        // The factory is consulted only while no subject is cached. A non-null subject is kept
        // until a ServerException makes a method call updateSubject.
        if (iSubject == null)
        {
            updateSubject();
        }
    }

    /**
     * A local method that uses the given subject to do the desired operation.
     * @param subject is the subject that is used.
     * @param action is the action that should be performed.
     * @return the result, if is any. Otherwise null.
     * @throws PrivilegedActionException if an exception occurrs, including
     *   a temporary error due to an outdated subject.
     * @throws RemoteException if the subject could not be used (e.i nonexisting)
     * @see #checkSubject
     */
    private Object doAs(Subject subject, PrivilegedExceptionAction action)
        throws PrivilegedActionException, RemoteException
    {
        // Loads a subject into iSubject when none is cached yet.
        checkSubject();

       	// Runs the action as the subject passed in, or as the loaded subject when none was passed;
       	// checked exceptions from the action come back wrapped in PrivilegedActionException.
       	return WSSubject.doAs(subject != null ? subject : iSubject, action);
    }
 }
