/*
 * Implements PortletTaskManagerDelegate on top of a TaskManagerDelegate from
 * TaskManagerDelegateFactory, mirroring PortletHumanTaskManagerDelegateImpl but with the other
 * delegate type. The JNDI name comes from the same configuration key and is fixed when the class
 * is initialized. The delegate is looked up lazily and cached per instance. Each public method
 * calls getTaskManagerInstance first and then makes exactly one call on the delegate with its own
 * arguments, returning or throwing whatever that call produces.
 */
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
import com.ibm.task.api.TaskManagerDelegate;
import com.ibm.task.api.TaskManagerDelegateFactory;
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
 * Delegation class for TaskManagerDelegate
 * 
 */
public class PortletTaskManagerDelegateImpl implements
        PortletTaskManagerDelegate
{
    /**
     * This is the same configuration key the HumanTaskManagerDelegate variant reads, so both
     * implementations resolve the same JNDI name.
     */
    private static final String HTM_JNDI_NAME_CONFIG_SERVICE_KEY = "processintegration.htmJndiName";

    /**
     * Because this is a static final field, the value is read once when the class initializes;
     * configuration changes made afterwards are not seen by already loaded instances.
     */
    private static final String HTM_JNDI_NAME = Config.getParameters()
        .getString(HTM_JNDI_NAME_CONFIG_SERVICE_KEY);

    /**
     * <code>TaskManagerDelegate</code> instance
     */
    protected TaskManagerDelegate taskManager = null;

    /**
     * Returns the cached <code>TaskManagerDelegate</code>, obtaining it from
     * the factory on first use
     * 
     * @throws CommunicationException
     * @throws NamingException
     * @throws CreateException
     */
    protected TaskManagerDelegate getTaskManagerInstance()
            throws CommunicationException, NamingException, CreateException
    {
        // A non-null field, whether set by an earlier call or by a subclass, means the factory is
        // never contacted again for this instance.
        if (taskManager == null)
        {

            // A failing factory call leaves the field null, so the exception goes to the caller
            // and the following call tries the lookup again.
            taskManager = TaskManagerDelegateFactory
                .getTaskManagerDelegate(HTM_JNDI_NAME);
        }
        // From here on, every forwarding method of this instance works against this one delegate.
        return taskManager;
    }

    // @see com.ibm.wps.util.PortletTaskManagerDelegate
    public Task getTask(String tkiid) throws IdWrongFormatException,
            IdWrongTypeException, NotAuthorizedException,
            ObjectDoesNotExistException, UnexpectedFailureException,
            CommunicationException, NamingException, CreateException,
            EJBException
    {
        // The string id goes through unmodified; validation of its format and type is left to the
        // delegate.
        return getTaskManagerInstance().getTask(tkiid);
    }

    /**
     * TKIID overload of getTask; it shares the cached delegate with the string form.
     */
    public Task getTask(TKIID tkiid) throws IdWrongFormatException,
            IdWrongTypeException, NotAuthorizedException,
            ObjectDoesNotExistException, UnexpectedFailureException,
            CommunicationException, NamingException, CreateException,
            EJBException
    {
        // The Task object returned by the delegate is passed back without changes.
        return getTaskManagerInstance().getTask(tkiid);
    }

    /**
     * The parameter names differ from the interface (maxResults, timezone instead of maxResult,
     * tzone); only the position matters, so the values keep their order.
     */
    public QueryResultSet query(String filter, String orderBy,
            String selection, Integer maxResults, TimeZone timezone)
            throws ParameterNullException, UnexpectedFailureException,
            WorkItemManagerException, CommunicationException, NamingException,
            CreateException, EJBException
    {
        // The filter, ordering, selection, limit and time zone are handed over as given; any
        // ParameterNullException comes from the delegate.
        return getTaskManagerInstance().query(filter, orderBy, selection,
            maxResults, timezone);
    }

    /**
     * @see com.ibm.wps.util.PortletTaskManagerDelegate
     */
    public ClientObjectWrapper claim(String workItemQueryResult)
            throws ApplicationVetoException, CannotCreateWorkItemException,
            IdWrongFormatException, IdWrongTypeException,
            NotAuthorizedException, ObjectDoesNotExistException,
            WrongKindException, WrongStateException,
            UnexpectedFailureException, CommunicationException,
            NamingException, CreateException, EJBException
    {
        // The argument is named workItemQueryResult but is an id string, passed on exactly as
        // received.
        return getTaskManagerInstance().claim(workItemQueryResult);
    }

    /**
     * @see com.ibm.wps.util.PortletTaskManagerDelegate
     */
    public void cancelClaim(String workItemQueryResult)
            throws ApplicationVetoException, IdWrongFormatException,
            IdWrongTypeException, NotAuthorizedException,
            ObjectDoesNotExistException, WrongKindException,
            WrongStateException, UnexpectedFailureException,
            CommunicationException, NamingException, CreateException,
            EJBException
    {
        // Has no return value; the claim is released only if the delegate call returns without
        // throwing.
        getTaskManagerInstance().cancelClaim(workItemQueryResult);
    }

    /**
     * @see com.ibm.wps.util.PortletTaskManagerDelegate
     */
    public CustomClientSettings getUISettings(String workItemQueryResult)
            throws IdWrongFormatException, IdWrongTypeException,
            NotAuthorizedException, ObjectDoesNotExistException,
            WrongKindException, UnexpectedFailureException,
            CommunicationException, NamingException, CreateException,
            EJBException
    {
        // Returns the delegate's CustomClientSettings for the given id without looking at or
        // changing it.
        return getTaskManagerInstance().getUISettings(workItemQueryResult);
    }

    /**
     * @see com.ibm.wps.util.PortletTaskManagerDelegate
     */
    public void complete(String workItemQueryResult)
            throws ApplicationVetoException, IdWrongFormatException,
            IdWrongTypeException, NotAuthorizedException,
            ObjectDoesNotExistException, WrongKindException,
            WrongStateException, UnexpectedFailureException,
            CommunicationException, NamingException, CreateException,
            EJBException
    {
        // Success is known only by this call returning normally, since the delegate's method is
        // void here too.
        getTaskManagerInstance().complete(workItemQueryResult);
    }

    /**
     * Takes only the typed TKIID form, unlike getTask, which also accepts a string.
     */
    public int[] getAvailableActions(TKIID tkiid)
            throws IdWrongFormatException, IdWrongTypeException,
            NotAuthorizedException, ObjectDoesNotExistException,
            UnexpectedFailureException, CommunicationException,
            NamingException, CreateException, EJBException,
            IdWrongTypeException
    {
        // Returns the delegate's array as is; the meaning of each int is defined by the delegate,
        // not here.
        return getTaskManagerInstance().getAvailableActions(tkiid);
    }
}
