/*
 * Implements PortletTaskManagerDelegate by forwarding each call, with its arguments unchanged, to
 * a HumanTaskManagerDelegate obtained from HumanTaskManagerDelegateFactory. The JNDI name for that
 * lookup is read once from the portal configuration when the class is initialized. The resulting
 * delegate is cached in the instance field taskManager. Every public method first calls
 * getTaskManagerInstance, so whichever method runs first on an instance does the lookup, and later
 * calls reuse the same delegate. Return values and exceptions from the delegate reach the caller
 * without wrapping or translation.
 */
package com.ibm.wps.util;

import com.ibm.task.api.ApplicationVetoException;
import com.ibm.task.api.CannotCreateWorkItemException;
import com.ibm.task.api.ClientObjectWrapper;
import com.ibm.task.api.CommunicationException;
import com.ibm.task.api.CustomClientSettings;
import com.ibm.task.api.HumanTaskManagerDelegate;
import com.ibm.task.api.HumanTaskManagerDelegateFactory;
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
import com.ibm.wps.services.config.Config;

import java.util.TimeZone;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.naming.NamingException;

/**
 * The only per-instance state is the cached delegate, so each new instance performs its own
 * factory lookup once, on first use.
 */
public class PortletHumanTaskManagerDelegateImpl implements
	PortletTaskManagerDelegate
{
    /**
     * The key in the config for the JNDI name of the task manager
     */
    private static final String HTM_JNDI_NAME_CONFIG_SERVICE_KEY = "processintegration.htmJndiName";

    /**
     * The JNDI name of the task manager
     */
    private static final String HTM_JNDI_NAME = Config.getParameters()
	.getString(HTM_JNDI_NAME_CONFIG_SERVICE_KEY);

    /**
     * <code>HumanTaskManagerDelegate</code> instance
     */
    protected HumanTaskManagerDelegate taskManager = null;

    /**
     * Returns the cached <code>HumanTaskManagerDelegate</code>, obtaining it
     * from the factory on first use
     * 
     * @throws CommunicationException
     * @throws NamingException
     * @throws CreateException
     */
    protected HumanTaskManagerDelegate getTaskManagerInstance()
	    throws CommunicationException, NamingException, CreateException
    {
	// The factory is consulted only while nothing is cached; a subclass that assigns the protected
	// field beforehand skips the lookup entirely.
	if (taskManager == null)
	{

	    // If the factory throws, the assignment never happens and the field stays null, so the
	    // next call on this instance retries the lookup. These are the CommunicationException,
	    // NamingException and CreateException that every forwarding method declares.
	    taskManager = HumanTaskManagerDelegateFactory
		    .getHumanTaskManagerDelegate(HTM_JNDI_NAME);
	}
	// After a successful lookup, the same delegate object is returned on every later call of this
	// instance.
	return taskManager;
    }

    // @see com.ibm.wps.util.PortletTaskManagerDelegate
    public Task getTask(String tkiid) throws IdWrongFormatException,
	    IdWrongTypeException, NotAuthorizedException,
	    ObjectDoesNotExistException, UnexpectedFailureException,
	    CommunicationException, NamingException, CreateException,
	    EJBException
    {
	// Takes the task id as a string and passes it on as is; no format check happens here, so an id
	// in the wrong form surfaces as the delegate's IdWrongFormatException.
	return getTaskManagerInstance().getTask(tkiid);
    }

    /**
     * Overload for the typed TKIID; both forms go to the matching getTask of the same cached
     * delegate.
     */
    public Task getTask(TKIID tkiid) throws IdWrongFormatException,
	    IdWrongTypeException, NotAuthorizedException,
	    ObjectDoesNotExistException, UnexpectedFailureException,
	    CommunicationException, NamingException, CreateException,
	    EJBException
    {
	return getTaskManagerInstance().getTask(tkiid);
    }

    public QueryResultSet query(String filter, String orderBy,
	    String selection, Integer maxResults, TimeZone timezone)
	    throws ParameterNullException, UnexpectedFailureException,
	    WorkItemManagerException, CommunicationException, NamingException,
	    CreateException, EJBException
    {
	// All five arguments, including a possibly null Integer limit and the time zone, are handed
	// over exactly as given; no defaults are filled in at this level.
	return getTaskManagerInstance().query(filter, orderBy, selection,
		maxResults, timezone);
    }

    /**
     * @see com.ibm.wps.util.PortletTaskManagerDelegate
     */
    public ClientObjectWrapper claim(String tkiid)
	    throws ApplicationVetoException, CannotCreateWorkItemException,
	    IdWrongFormatException, IdWrongTypeException, NotAuthorizedException,
	    ObjectDoesNotExistException, WrongKindException, WrongStateException,
	    UnexpectedFailureException, CommunicationException, NamingException,
	    CreateException, EJBException
    {
	// The ClientObjectWrapper the delegate returns is handed straight back to the caller.
	return getTaskManagerInstance().claim(tkiid);
    }

    /**
     * @see com.ibm.wps.util.PortletTaskManagerDelegate
     */
    public void cancelClaim(String tkiid) throws ApplicationVetoException,
	    IdWrongFormatException, IdWrongTypeException, NotAuthorizedException,
	    ObjectDoesNotExistException, WrongKindException, WrongStateException,
	    UnexpectedFailureException, CommunicationException, NamingException,
	    CreateException, EJBException
    {
	// Nothing is returned; success is signalled only by the absence of an exception from the
	// delegate.
	getTaskManagerInstance().cancelClaim(tkiid);
    }

    /**
     * @see com.ibm.wps.util.PortletTaskManagerDelegate
     */
    public CustomClientSettings getUISettings(String tkiid)
	    throws IdWrongFormatException, IdWrongTypeException,
	    NotAuthorizedException, ObjectDoesNotExistException,
	    WrongKindException, UnexpectedFailureException,
	    CommunicationException, NamingException, CreateException,
	    EJBException
    {
	return getTaskManagerInstance().getUISettings(tkiid);
    }

    /**
     * @see com.ibm.wps.util.PortletTaskManagerDelegate
     */
    public void complete(String tkiid) throws ApplicationVetoException,
	    IdWrongFormatException, IdWrongTypeException, NotAuthorizedException,
	    ObjectDoesNotExistException, WrongKindException, WrongStateException,
	    UnexpectedFailureException, CommunicationException, NamingException,
	    CreateException, EJBException
    {
	// Like cancelClaim, this has no return value, and any refusal by the delegate arrives as one
	// of the declared exceptions.
	getTaskManagerInstance().complete(tkiid);
    }

    public int[] getAvailableActions(TKIID tkiid)
		throws IdWrongFormatException, IdWrongTypeException,NotAuthorizedException,
		ObjectDoesNotExistException, UnexpectedFailureException, CommunicationException, NamingException,
		CreateException, EJBException, IdWrongTypeException 
	{
	        // Returns the array the delegate produced; this method neither inspects nor alters its
	        // contents.
	        return getTaskManagerInstance().getAvailableActions(tkiid);
	}
}
