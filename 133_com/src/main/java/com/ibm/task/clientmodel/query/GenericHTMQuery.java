package com.ibm.task.clientmodel.query;

import com.ibm.bpc.clientcore.ClientException;
import com.ibm.bpc.clientcore.GenericBPCQueryExt;
import com.ibm.bpc.clientcore.exception.CommunicationException;
import com.ibm.bpc.clientcore.exception.InvalidTypeForQueryException;
import com.ibm.bpe.client.BPCClientTrace;
import com.ibm.bpe.util.Assert;
import com.ibm.bpe.util.TraceLogger;
import com.ibm.task.api.HumanTaskManagerService;
import com.ibm.task.api.QueryResultSet;
import com.ibm.task.api.TaskException;
import com.ibm.task.clientmodel.HTMConnection;
import com.ibm.task.clientmodel.bean.EscalationBean;
import com.ibm.task.clientmodel.bean.TaskInstanceBean;
import com.ibm.task.clientmodel.bean.TaskTemplateBean;
import com.ibm.task.clientmodel.exception.HTMQueryException;
import com.ibm.task.clientmodel.util.HTMUtils;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Provides the basic functionality of an HTMQuery.</p>
 * Executes the query at the human task manager service of the
 * connection and transforms the result set into task instance
 * or escalation beans.
 */
public class GenericHTMQuery extends GenericBPCQueryExt
{

    /**
     * 
     * Standard copyright message.
     */
    public static final String COPYRIGHT =
	"\n\n(C) Copyright IBM Corporation 2005, 2009.\n\n"; //$NON-NLS-1$
	
	// reference to connection
	private HTMConnection connection;		

	/**
	 * @see com.ibm.bpc.clientcore.BPCQuery#execute()
	 */
	public List execute() throws ClientException
	{
        if (BPCClientTrace.isTracing) BPCClientTrace.entry();
        
        QueryResultSet result = null;
        List beans = null;
        
        // check connection
        Assert.assertion(getConnection() != null, "No connection set for query" + //$NON-NLS-1$
        	this.getClass());
        
        // execute query
        result = executeHTMQuery();
        
        // determine type of query => only instances are queryable !!
        String type = getType();
        // Template types are rejected, because only instance types can be queried here.
        if (TaskTemplateBean.class.getName().equals(type) == true) {
        	throw new InvalidTypeForQueryException( 
        			new Object[] { TaskTemplateBean.class.getName(), this.getClass() });
        }
        		
        // instances of type ...
        if (TaskInstanceBean.class.getName().equals(type) == true) { 
        	// The type string is compared against bean class names, so it must be a fully
        	// qualified class name.
        	beans = transformToTaskInstances(result);
        }
        else if (EscalationBean.class.getName().equals(type) == true) {
            beans = transformToEscalations(result);
        }
        else { // instances of type xyz -> Query is not implemented!
             
        	throw new InvalidTypeForQueryException( 
        			new Object[] { type, this.getClass() });	
        }       

        // beans is non-null here, because every other type throws before reaching this point.
        if (BPCClientTrace.isTracing) BPCClientTrace.exit("Returned Instances " + beans.size());  //$NON-NLS-1$
        
        return beans;
    }
	
	/**
	 * Execute query at HTM service to get query result set 
	 */
	
	private QueryResultSet executeHTMQuery() throws ClientException 
	{
	    try {	        
	        HumanTaskManagerService service = HTMUtils.getHumanTaskManagerService(getConnection());
	        // Depending on the flag, the query goes through queryAll or through query, with the
	        // same select, where, order and threshold.
	        if (getUseQueryAll()) {
	            return service.queryAll(getSelectClause(), getWhereClause(), getOrderClause(), 
	                    null, getThreshold(), null);
	        }
	        return service.query(getSelectClause(), getWhereClause(), getOrderClause(),
	                getThreshold(), null);
	    }
	    catch (TaskException e) {
            // The query string is attached so that the failing select, where and order clauses
            // show up in the exception.
            throw new HTMQueryException(new Object[] { getQueryString() },e);
        }
	    catch (RemoteException e) { 
	        throw new CommunicationException(new Object[] { this.getClass() }, e);
	    }
	}
	
	/**
	 * Returns the connection for this query. 
	 */
	public HTMConnection getConnection() {
		return connection;
	}
	
	/**
	 * Sets the connection.
	 */
	public void setConnection(HTMConnection connection) {
		this.connection = connection;
	}

	/**
	 * Returns the TaskManagerService
	 * @throws ClientException 
	 */
	public HumanTaskManagerService getService() throws ClientException {

		// check connection
		Assert.assertion(getConnection() != null, "No connection set for query" + //$NON-NLS-1$
			this.getClass());
		return HTMUtils.getHumanTaskManagerService(getConnection());
	}	
	
	/*
	 * Transform result set into list of task instances (local)
	 */
	private List<TaskInstanceBean> transformToTaskInstances(QueryResultSet result) {
		
		List<TaskInstanceBean> beans = null;
		// The size is read first, and next() is then called exactly that many times. Each bean is
		// built from the current row.
		int size = result.size();
		
		if (BPCClientTrace.isTracing) BPCClientTrace.trace(TraceLogger.TYPE_DEBUG,
				"Returned Instances " + size);     //$NON-NLS-1$
            
		// An empty result gives an empty list, never null.
		if (size > 0) {
			beans = new ArrayList<TaskInstanceBean>(size);
			for (int i = 0; i < size; i++) {
				result.next();
				beans.add(new TaskInstanceBean(result, connection));
			}
		} 
		else {
			beans = new ArrayList<TaskInstanceBean>();
		}
		
		return beans;
	}	
	
	/*
	 * Transform result set into list of escalation instances (local)
	 */	
	private List<EscalationBean> transformToEscalations(QueryResultSet result) {
		
		if (BPCClientTrace.isTracing) BPCClientTrace.entry();

		List<EscalationBean> beans = null;
		int size = result.size();

		if (BPCClientTrace.isTracing) BPCClientTrace.trace(TraceLogger.TYPE_DEBUG,
				"Returned Instances " + size); //$NON-NLS-1$

		// As with task instances, an empty result gives an empty list, so callers can call size()
		// without a null check.
		if (size > 0) {                
			beans = new ArrayList<EscalationBean>(size);
			for (int i = 0; i < size; i++) {
				result.next();
				beans.add(new EscalationBean(result, getConnection()));
			}
		} 
		else {
			beans = new ArrayList<EscalationBean>();
		}

		if (BPCClientTrace.isTracing) BPCClientTrace.exit();
                  
		return beans;
	}	
}
