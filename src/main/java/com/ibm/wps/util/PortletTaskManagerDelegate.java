package com.ibm.wps.util;

import com.ibm.task.api.ApplicationVetoException;
import com.ibm.task.api.CannotCreateWorkItemException;
import com.ibm.task.api.ClientObjectWrapper;
import com.ibm.task.api.CommunicationException;
import com.ibm.task.api.CustomClientSettings;
import com.ibm.task.api.IdWrongFormatException;
import com.ibm.task.api.IdWrongTypeException;
import com.ibm.task.api.NotAuthorizedException;
import com.ibm.task.api.ObjectDoesNotExistException;
import com.ibm.task.api.ParameterNullException;
import com.ibm.task.api.QueryResultSet;
import com.ibm.task.api.TKIID;
import com.ibm.task.api.Task;
import com.ibm.task.api.UnexpectedFailureException;
import com.ibm.task.api.WorkItemManagerException;
import com.ibm.task.api.WrongKindException;
import com.ibm.task.api.WrongStateException;

import java.util.TimeZone;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.naming.NamingException;

/**
 * A Portlet interface to the <code>HumanTaskManagerDelegate</code>
 * 
 */
public interface PortletTaskManagerDelegate
{

    /**
     * Call HumanTaskManagerDelegate.getTask
     * 
     * @param tkiid
     * @return <code>Task</code>
     * @throws IdWrongFormatException
     * @throws IdWrongTypeException
     * @throws NotAuthorizedException
     * @throws ObjectDoesNotExistException
     * @throws UnexpectedFailureException
     * @throws CommunicationException
     * @throws NamingException
     * @throws CreateException
     * @throws EJBException
     */
    Task getTask(String tkiid) throws IdWrongFormatException,
            IdWrongTypeException, NotAuthorizedException,
            ObjectDoesNotExistException, UnexpectedFailureException,
            CommunicationException, NamingException, CreateException,
            EJBException;

    /**
     * Call HumanTaskManagerDelegate.getTask
     * 
     * @param tkiid
     * @return <code>Task</code>
     * @throws IdWrongFormatException
     * @throws IdWrongTypeException
     * @throws NotAuthorizedException
     * @throws ObjectDoesNotExistException
     * @throws UnexpectedFailureException
     * @throws CommunicationException
     * @throws NamingException
     * @throws CreateException
     * @throws EJBException
     */
    public Task getTask(TKIID tkiid) throws IdWrongFormatException,
            IdWrongTypeException, NotAuthorizedException,
            ObjectDoesNotExistException, UnexpectedFailureException,
            CommunicationException, NamingException, CreateException,
            EJBException;

    /**
     * Call HumanTaskManagerDelegate query
     * 
     * @param filter
     * @param orderBy
     * @param selection
     * @param maxResult
     * @param tzone
     * @throws ParameterNullException
     * @throws UnexpectedFailureException
     * @throws WorkItemManagerException
     * @throws CommunicationException
     * @throws NamingException
     * @throws CreateException
     * @throws EJBException
     * @return <code>QueryResultSet</code>
     */
    public QueryResultSet query(String filter, String orderBy,
            String selection, Integer maxResult, TimeZone tzone)
            throws ParameterNullException, UnexpectedFailureException,
            WorkItemManagerException, CommunicationException, NamingException,
            CreateException, EJBException;

    /**
     * Call HumanTaskManagerDelegate claim
     * 
     * @param workItemQueryResult
     * @throws ApplicationVetoException
     * @throws IdWrongFormatException
     * @throws IdWrongTypeException
     * @throws NotAuthorizedException
     * @throws ObjectDoesNotExistException
     * @throws WrongKindException
     * @throws WrongStateException
     * @throws UnexpectedFailureException
     * @throws CannotCreateWorkItemException
     * @throws CreateException
     * @throws NamingException
     * @throws CommunicationException
     * @throws EJBException
     * @return <code>ClientObjectWrapper</code>
     */
    public ClientObjectWrapper claim(String workItemQueryResult)
            throws ApplicationVetoException, CannotCreateWorkItemException,
            IdWrongFormatException, IdWrongTypeException,
            NotAuthorizedException, ObjectDoesNotExistException,
            WrongKindException, WrongStateException,
            UnexpectedFailureException, CommunicationException,
            NamingException, CreateException, EJBException;

    /**
     * Call HumanTaskManagerDelegate cancelClaim
     * 
     * @param workItemQueryResult
     * @throws ApplicationVetoException
     * @throws IdWrongFormatException
     * @throws IdWrongTypeException
     * @throws NotAuthorizedException
     * @throws ObjectDoesNotExistException
     * @throws WrongKindException
     * @throws WrongStateException
     * @throws UnexpectedFailureException
     * @throws CommunicationException
     * @throws NamingException
     * @throws CreateException
     * @throws EJBException
     */
    public void cancelClaim(String workItemQueryResult)
            throws ApplicationVetoException, IdWrongFormatException,
            IdWrongTypeException, NotAuthorizedException,
            ObjectDoesNotExistException, WrongKindException,
            WrongStateException, UnexpectedFailureException,
            CommunicationException, NamingException, CreateException,
            EJBException;

    /**
     * Call HumanTaskManagerDelegate getUISettings
     * 
     * @param workItemQueryResult
     * @throws IdWrongFormatException
     * @throws IdWrongTypeException
     * @throws NotAuthorizedException
     * @throws ObjectDoesNotExistException
     * @throws WrongKindException
     * @throws UnexpectedFailureException
     * @throws CommunicationException
     * @throws NamingException
     * @throws CreateException
     * @throws EJBException
     * @return <code>CustomClientSettings</code>
     */
    public CustomClientSettings getUISettings(String workItemQueryResult)
            throws IdWrongFormatException, IdWrongTypeException,
            NotAuthorizedException, ObjectDoesNotExistException,
            WrongKindException, UnexpectedFailureException,
            CommunicationException, NamingException, CreateException,
            EJBException;

    /**
     * Call HumanTaskManagerDelegate complete
     * 
     * @param workItemQueryResult
     * @throws ApplicationVetoException
     * @throws IdWrongFormatException
     * @throws IdWrongTypeException
     * @throws NotAuthorizedException
     * @throws ObjectDoesNotExistException
     * @throws WrongKindException
     * @throws WrongStateException
     * @throws UnexpectedFailureException
     * @throws CommunicationException
     * @throws NamingException
     * @throws CreateException
     * @throws EJBException
     */
    public void complete(String workItemQueryResult)
            throws ApplicationVetoException, IdWrongFormatException,
            IdWrongTypeException, NotAuthorizedException,
            ObjectDoesNotExistException, WrongKindException,
            WrongStateException, UnexpectedFailureException,
            CommunicationException, NamingException, CreateException,
            EJBException;

    /**
     * Takes a TKIID, while claim, cancelClaim, getUISettings and complete take a String id. Both
     * implementations forward it directly to their delegate and return its int array unchanged.
     * IdWrongTypeException appears twice in the throws clause; Java allows the repeat and it makes
     * no difference to callers. As with every method here, NamingException, CreateException and
     * CommunicationException can arise from obtaining the delegate on first use, not only from the
     * operation.
     */
    public int[] getAvailableActions(TKIID tkiid)
		throws IdWrongFormatException, IdWrongTypeException, NotAuthorizedException,
			ObjectDoesNotExistException, UnexpectedFailureException, CommunicationException, NamingException,
			CreateException, EJBException, IdWrongTypeException;

}
