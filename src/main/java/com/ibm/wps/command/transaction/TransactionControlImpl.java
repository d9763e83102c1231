/*
 * Drives a datastore transaction for one user and reports its life cycle to a shared
 * TransactionEventListener. startTransaction fetches a Transaction from TransactionFactory, stores
 * it in a TransactionContextImpl, begins it and fires begin; rollbackTransaction only marks an
 * active transaction rollback-only and fires rollback; commitTransaction then ends it, firing
 * commit only if this control did not mark it. The int state mirrors the Transaction's status
 * codes, which status2String turns into names for tracing. A commit clears the open flag, so the
 * same instance can start again.
 */
package com.ibm.wps.command.transaction;

import com.ibm.portal.events.TransactionEventListener;
import com.ibm.portal.puma.User;
import com.ibm.wps.command.FrameworkCommandMessages;
import com.ibm.wps.command.TransactionContext;
import com.ibm.wps.command.TransactionControl;
import com.ibm.wps.command.TransactionException;
import com.ibm.wps.command.TransactionFactory;
import com.ibm.wps.command.TransactionRolledbackException;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.events.EventBroker;

import org.apache.jetspeed.portlet.PortletRequest;

/**
*
* TransactionControlImpl
*/
public class TransactionControlImpl implements TransactionControl
{

    private final static String COPYRIGHT = "Licensed Materials - Property of " +
        "Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, " +
        "2003 - All Rights reserved. US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by GSA ADP Schedule " +
        "Contract with Example Corp.";

    /**
     * Status code as named by status2String; starts at 5 (unknown), is refreshed from the
     * Transaction after begin and commit, and is set to 1 locally by rollbackTransaction.
     */
    protected int iState;

    private User iUser;

    private TransactionContextImpl iTransactionContext;

    /**
     * Loaded once per class from the EventBroker and shared by every instance; begin, commit and
     * rollback events all go through it.
     */
    private static final TransactionEventListener listener = (TransactionEventListener) EventBroker.getTrigger(TransactionEventListener.class);

    /**
     * True between a successful startTransaction and the next commitTransaction; it turns a second
     * start into a no-op and makes a commit without a start do nothing.
     */
    private boolean iTransactionOpened;

    private static final Logger logger = LogManager.getLogManager().getLogger(TransactionControlImpl.class);

    /**
     * TransactionControlImpl Constructor
     * 
     * @param aRequest
     *            the portlet request
     * @exception TransactionException
     *  
     */
    public TransactionControlImpl(PortletRequest aRequest) throws TransactionException
    {
        // Resolves the user from the request's RunData and delegates to the User constructor.
        this(RunData.from(aRequest).getUser());
    }

    /**
     * TransactionControlImpl Constructor
     * 
     * @param aUser
     *            the user
     * @exception TransactionException
     *  
     */
    public TransactionControlImpl(User aUser) throws TransactionException
    {
        // Entry and exit tracing is guarded so the message strings are built only when the logger
        // is enabled for that level.
        if (logger.isLogging(110))
        {
            logger.text(110, "TransactionControlImpl(new)", ">>");
        }
        // 5 = unknown
        this.iState = 5;
        this.iUser = aUser;
        this.iTransactionContext = new TransactionContextImpl();
        // The context carries the same user, so listeners that receive only the context can still
        // read it.
        this.iTransactionContext.setUser(aUser);
        this.iTransactionOpened = false;
        if (logger.isLogging(110))
        {
            logger.text(110, "TransactionControlImpl(new)", "<<");
        }
    }

    /**
     * @see TransactionControl#getTransactionState
     */
    public int getTransactionState()
    {
        return this.iState;
    }

    /**
     * @see TransactionControl#startTransaction()
     */
    public void startTransaction() throws TransactionException
    {
        if (logger.isLogging(110))
        {
            logger.text(110, "TransactionControlImpl.startTransaction", ">> state=" + status2String(this.iState));
        }
        // When a transaction is already open, nothing happens and the state is left unchanged.
        if (!this.iTransactionOpened)
        {
            // The transaction must be stored before begin, because the following lines read it
            // back from the context; if begin throws, the open flag stays false and no begin event
            // fires.
            iTransactionContext.setTransaction(TransactionFactory.getTransaction());
            iTransactionContext.getTransaction().begin();
            this.iState = iTransactionContext.getTransaction().getStatus();
            this.iTransactionOpened = true;

            listener.begin((TransactionContext) this.iTransactionContext);
        }
        if (logger.isLogging(110))
        {
            logger.text(110, "TransactionControlImpl.startTransaction", "<< state=" + status2String(this.iState));
        }
    }

    /**
     * @see TransactionControl#commitTransaction()
     * @exception TransactionException
     *  
     */
    public void commitTransaction() throws TransactionException, TransactionRolledbackException
    {
        if (logger.isLogging(110))
        {
            logger.text(110, "TransactionControlImpl.commitTransaction", ">> state=" + status2String(this.iState) + ",openflag="
                    + this.iTransactionOpened);
        }
        if (this.iTransactionOpened)
        {
            boolean doThrowException = false;
            // 0 = active
            if (this.iState == 0)
            {
                int extState = this.iTransactionContext.getTransaction().getStatus();
                // 1 = marked rollback, 4 = rolled back, 9 = rolling back
                if (extState == 1 || extState == 4
                        || extState == 9)
                {
                    doThrowException = true;
                }
            }
            this.iTransactionContext.getTransaction().commit();
            this.iTransactionOpened = false;
            // If rollbackTransaction already marked the transaction, listeners got the rollback
            // event then, so no commit event follows.
            if (this.iState != 1)
            {
                listener.commit(iTransactionContext);
            }
            this.iState = this.iTransactionContext.getTransaction().getStatus();
            // Cleared before any throw, so the exception carries the context with its user and
            // transaction but an empty object list.
            this.iTransactionContext.clear();
            if (doThrowException)
            {
                throw new TransactionRolledbackException(FrameworkCommandMessages.TRANSACTION_ROLLEDBACK_2, this.iTransactionContext);
            }
        }
        if (logger.isLogging(110))
        {
            logger.text(110, "TransactionControlImpl.commitTransaction", "<< state=" + status2String(this.iState));
        }
    }

    /**
     * @see TransactionControl#rollbackTransaction()
     * @exception TransactionException
     *  
     */
    public void rollbackTransaction() throws TransactionException
    {
        if (logger.isLogging(110))
        {
            logger.text(110, "TransactionControlImpl.rollbackTransaction", ">> state=" + status2String(this.iState));
        }
        // Acts only on an active transaction; before a start (state 5), or on a repeated call once
        // the state is 1, it does nothing, so no second rollback event fires.
        if (this.iState == 0)
        {
            /*
             * Mark the transaction as 'rollback-only' instead of rolling it
             * back immediately.
             */
            this.iTransactionContext.getTransaction().setRollbackOnly();
            // Set locally rather than read back, so commitTransaction can tell that this control
            // asked for the rollback and skip the commit event.
            this.iState = 1;
            listener.rollback(iTransactionContext);
            this.iTransactionContext.clear();
        }
        if (logger.isLogging(110))
        {
            logger.text(110, "TransactionControlImpl.rollbackTransaction", "<< state=" + status2String(this.iState));
        }
    }

    /**
     * @see TransactionControl#getContext
     */
    public TransactionContext getContext()
    {
        return (this.iTransactionContext);
    }

    /**
     * Renders a status code as name/code for the trace lines, for example 9 gives rolling_back/9,
     * and any code outside 0 to 9 gives ?/code.
     */
    static public String status2String(int aStatus)
    {
        if (0 == aStatus)
        {
            return ("active/" + aStatus);
        }
        else if (8 == aStatus)
        {
            return ("committing/" + aStatus);
        }
        else if (3 == aStatus)
        {
            return ("committed/" + aStatus);
        }
        else if (1 == aStatus)
        {
            return ("marked_rollback/" + aStatus);
        }
        else if (6 == aStatus)
        {
            return ("no_transaction/" + aStatus);
        }
        else if (2 == aStatus)
        {
            return ("prepared/" + aStatus);
        }
        else if (7 == aStatus)
        {
            return ("preparing/" + aStatus);
        }
        else if (4 == aStatus)
        {
            return ("rolledback/" + aStatus);
        }
        else if (9 == aStatus)
        {
            return ("rolling_back/" + aStatus);
        }
        else if (5 == aStatus)
        {
            return ("unknown/" + aStatus);
        }
        else
        {
            return ("?/" + aStatus);
        }
    }

}
