/*
 * Runs a client command over a selection of task instances or work items against the
 * HumanTaskManagerService. execute rejects an empty selection, requires a WorkItemContext set
 * through setContext and lets the subclass check its parameters. It then obtains the service from
 * the connection given to setHTMConnection and either hands the whole selection to
 * executeBulkCommand or calls executeHTMCommand once for each object. Failures are gathered in a
 * map from error id to exception and thrown together as an ErrorsInCommandException, after any
 * client messages are set on the context. So messages for successful objects still arrive when
 * other objects fail.
 */
package com.ibm.task.clientmodel.command;

import com.ibm.bpc.clientcore.ClientException;
import com.ibm.bpc.clientcore.command.WorkItemContext;
import com.ibm.bpc.clientcore.exception.CommunicationException;
import com.ibm.bpc.clientcore.exception.ContextNotSetException;
import com.ibm.bpc.clientcore.exception.ErrorsInCommandException;
import com.ibm.bpc.clientcore.exception.InvalidContextException;
import com.ibm.bpc.clientcore.exception.MissingParameterException;
import com.ibm.bpc.clientcore.exception.MissingParametersException;
import com.ibm.bpc.clientcore.exception.NoObjectsSelectedException;
import com.ibm.bpc.clientcore.util.ClientMessage;
import com.ibm.bpe.client.BPCClientTrace;
import com.ibm.bpe.util.Assert;
import com.ibm.bpe.util.TraceLogger;
import com.ibm.task.api.HumanTaskManagerService;
import com.ibm.task.api.InheritedAccessRightException;
import com.ibm.task.api.NotAuthorizedException;
import com.ibm.task.api.TaskException;
import com.ibm.task.clientmodel.HTMConnection;
import com.ibm.task.clientmodel.exception.HTMCommandException;
import com.ibm.task.clientmodel.util.HTMUtils;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.ejb.EJBException;

/**
 * TaskInstanceWorkItemCommand
 * 
 * Base class for commands on task instances or work items.
 * execute(...) either calls executeBulkCommand(...) once for all selected objects
 * or executeHTMCommand(...) for each selected object. Errors are collected by
 * error id and thrown together as ErrorsInCommandException, client messages are
 * set on the WorkItemContext.
*/
public abstract class TaskInstanceWorkItemCommand extends HTMCommand {
	    
    public static final String COPYRIGHT 
        = "\n\n(C) Copyright Sample Vendor 2009.\n\n";
	
	/**
	 * The connection that execute passes to HTMUtils to obtain the service.
	 */
	private HTMConnection htmConnection = null;
    /**
     * A single context object; getContext checks its type on every read.
     */
    private Object context = null;
    /**
     * Fixed at construction: true routes execute through executeBulkCommand, false through
     * executeHTMCommand for each selected object.
     */
    private boolean bulk = false;
    
    public TaskInstanceWorkItemCommand(boolean isBulk){
    	bulk = isBulk;
    }
    
    public void setHTMConnection(HTMConnection htmConnection){
    	this.htmConnection = htmConnection;
    }

    public String execute(List selectedObjs) throws ClientException {
    	if (BPCClientTrace.isTracing) {BPCClientTrace.entry();}

    	// A null or empty selection throws before the context, the parameters or the service are
    	// touched.
    	if (selectedObjs == null || selectedObjs.size() == 0) {
    		// show error because no selection given
    		throw new NoObjectsSelectedException(null);
    	}
    	
    	// Read before checkParameters, so a missing or wrongly typed context fails first; it is
    	// also needed later for setMessages.
    	WorkItemContext wic = (WorkItemContext) getContext(WorkItemContext.class);

        checkParameters();
        
        HumanTaskManagerService hms = null;
    	hms = HTMUtils.getHumanTaskManagerService(htmConnection);
    	
    	Exception ex = null;
    	
    	// Map errorList <ErrorId, Exception> 
    	Map errorList = new HashMap();
    	
    	// List messageList from Clientcore messages ...
    	List messageList = new ArrayList();
    	
    	if(bulk){
    		executeBulkCommand(hms, selectedObjs, errorList, messageList);
    	} else {
	    	for (int i = 0; i < selectedObjs.size(); i++) {
	    		// Reset for each object so that an error from one object is not recorded against
	    		// the next.
	    		ex = null;
	    		Object id = selectedObjs.get(i);
	    		try {
	    			executeHTMCommand(hms, id, messageList);
	    		} catch (ClientException cex) {
	    			ex = cex;
	    		} catch (InheritedAccessRightException ar) {
	    			ex = ar;
	    		} catch (NotAuthorizedException nax) {
	    			// The task API's NotAuthorizedException is wrapped in the client-core
	    			// exception of the same name; the other caught task and client exceptions are
	    			// collected as thrown.
	    			ex = new com.ibm.bpc.clientcore.exception.NotAuthorizedException(new Object[0], nax);
	    		} catch (TaskException tx) {
	    			ex = tx;
	    		} catch (RemoteException rex) {
	    			// Communication failures end the whole loop at once; errors and messages
	    			// already gathered for earlier objects are not reported.
	    			throw new CommunicationException(new Object[]{getClass().getName()}, rex);
	    		} catch (EJBException eex) {
	    			throw new CommunicationException(new Object[]{getClass().getName()}, eex);
	    		}
				if (ex != null) {
					// A failure on a null entry cannot be keyed by an error id, so it is thrown as
					// an HTMCommandException and stops the loop.
					if (id == null) {
						throw new HTMCommandException(new Object[]{getClass().getName()}, ex);
					} else {
						if (BPCClientTrace.isTracing) {BPCClientTrace.trace(TraceLogger.TYPE_DEBUG, ex);}
						// TaskInstanceBean entries are keyed by getID and WorkItemBeanExt entries
						// by getErrorID; a failure on any other type is only traced, not reported.
						if (id instanceof com.ibm.task.clientmodel.bean.TaskInstanceBean){
							com.ibm.task.clientmodel.bean.TaskInstanceBean tibTmp = (com.ibm.task.clientmodel.bean.TaskInstanceBean)id;
							errorList.put(tibTmp.getID(), ex);
						} else if (id instanceof com.ibm.task.clientmodel.bean.WorkItemBeanExt){
							com.ibm.task.clientmodel.bean.WorkItemBeanExt wibeTmp = (com.ibm.task.clientmodel.bean.WorkItemBeanExt)id;
							errorList.put(wibeTmp.getErrorID(), ex);
						}
					}
				}
	    	}
    	}
    	
    	// Messages are set only when there are some, and always before any errors are thrown.
    	if(messageList.size() > 0){
    		if(BPCClientTrace.isTracing) {BPCClientTrace.trace(TraceLogger.TYPE_DEBUG, "Messages set. List contains: " + messageList.size() + " entries");}
    		wic.setMessages(messageList);
    	}
    	
    	if (errorList.size() != 0) {
    		throw new ErrorsInCommandException(errorList);
    	} else {
    		if (BPCClientTrace.isTracing) { BPCClientTrace.exit(); }
    		return null;    		
    	}
    }
    
    // POSSIBLE OVERRIDES
    protected void executeBulkCommand(HumanTaskManagerService htm, List<Object> selectedObjs, Map<Object, Exception> errorList, List<ClientMessage> messageList) throws ClientException {
    	// only overwrite if you want to support multi select/bulk operations
    	Assert.assertion(false, "This method should not be called! It needs to be overwritten!");
    }
    
    /**
     * Implement the actual TaskCommand here
     * @param htm the HumanTaskManagerService to use
     * @param id the selected object
     * @param messageList a list that could be used to transport clientcore
     * 					 <code>Messages</code>.
     * @throws TaskException
     * @throws RemoteException
     * @throws ClientException
     * @throws EJBException
     */
    protected abstract void executeHTMCommand(HumanTaskManagerService htm, Object id, List<ClientMessage> messageList) throws ClientException, TaskException, RemoteException, EJBException;
        
    public boolean isMultiSelectEnabled() {
        return true;
    }
    
    public boolean[] isApplicable(List list) {
        return null;
    }
    
    public void setContext(Object context) {
        this.context = context;
    }

    /**
     * Returns the stored context only if it is an instance of clazz; an unset context throws
     * ContextNotSetException, and a context of another type throws InvalidContextException.
     */
    public Object getContext(Class clazz) throws ClientException {
        if (context != null) {
            if (clazz.isInstance(context)) {
                return context;
            } else {
                throw new InvalidContextException(new Object[]{getClass(), clazz, context.getClass()}, null);
            }
        } else {
            throw new ContextNotSetException(new Object[]{getClass()});
        }
    }

    /**
     * Called by execute after the context is fetched and before the service lookup; throwing here
     * stops the command before any object is processed.
     */
    protected abstract void checkParameters() throws MissingParameterException, MissingParametersException, ClientException;
}
