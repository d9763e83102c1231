/*
 * Holds the task id and the commit or rollback choice for a publish commit. On the server these
 * are read and checked from a ServletRequest. On the client they are filled through setters and
 * written to an HTTP connection with writeToRequest, which uses the same parameter names the
 * request constructor reads. A single boolean holds the action, so exactly one of commit or
 * rollback is ever in effect.
 */
package com.ibm.websphere.personalization.publish.command.commit;

import com.ibm.websphere.personalization.servlet.command.AbstractCommandParameters;
import com.ibm.websphere.personalization.servlet.command.InvalidArgumentException;

import javax.servlet.ServletRequest;

/**
 * Parameters for a publish commit request.
 * The <code>action</code> parameter must be <code>commit</code> or <code>rollback</code>;
 * <code>rollback</code> results in a rollback of the publish operation.
 */
public class PublishCommitParameters extends AbstractCommandParameters
{
	private static final String COPYRIGHT = 
		"Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, " +
		"(C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted "+
		"Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private final static String COMMIT_ACTION = "commit";
	private final static String ROLLBACK_ACTION = "rollback";
	
	// the task id of the comitting publish operation
	private String _taskId = null;
	
	
	//true - commit, false - rollback
	private boolean _fCommit = false;

	/**
	 * For client use: the task id starts as null and the action starts as rollback until the
	 * setters change them.
	 */
	public PublishCommitParameters()
	{}

	public PublishCommitParameters( ServletRequest request) throws InvalidArgumentException
	{
		super(request);
		// The task id is checked before the action, so a request missing both reports the task id
		// error.
		_taskId = findTaskId(request);
		_fCommit = findCommitDecision(request);			
	}

	protected String findTaskId(ServletRequest request) throws InvalidArgumentException
	{
		String	taskId = request.getParameter("taskId");
		
		// A null, empty or whitespace-only id is rejected.
		if( taskId == null || taskId.trim().length() == 0)
			throw new InvalidArgumentException("The task id is required to finish a publish");
			
		// The checked id is returned as given, not trimmed.
		return taskId;
	}
	
	protected boolean findCommitDecision( ServletRequest request) throws InvalidArgumentException
	{
		boolean fCommit = false;
		
		String action = request.getParameter("action");
		// Matching is exact and case-sensitive, so "Commit" or a missing action throws.
		if( ROLLBACK_ACTION.equals(action))
			fCommit = false;
		else if( COMMIT_ACTION.equals(action) )	
			fCommit = true;
		else
			throw new InvalidArgumentException("An action must be specified, 'commit' or 'rollback'");
		return fCommit; 
	}

	public boolean isCommitAction()
	{
		return _fCommit;	
	}
	
	public boolean isRollbackAction()
	{
		// Derived from the commit flag, so there is no state where both or neither are true.
		return !isCommitAction();	
	}
	
	public String getTaskId()
	{
		return _taskId;	
	}

	public void setTaskId( String string )
	{
		_taskId = string;	
	}

	public void setRollbackAction()
	{
		_fCommit = false;	
	}

	public void setCommitAction()
	{
		_fCommit = true;
	}
	
	public void writeToRequest(
		com.ibm.websphere.personalization.servlet.util.HttpUrlConnectionWriter connection)
		throws java.io.IOException
	{
		// Writes the same names, taskId and action, that findTaskId and findCommitDecision read,
		// so the request can be parsed back on the server.
		connection.writeParameter("svCmd", "publishCommit");
		connection.writeParameter("taskId", getTaskId());
		connection.writeParameter("action", 
			(isCommitAction() ? COMMIT_ACTION : ROLLBACK_ACTION));
	}
	
	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		// Used in the command's debug log, for example "[PublishCommitParameters taskId=t1
		// commit=true]".
		StringBuffer sbf = new StringBuffer();
		sbf.append("[");
		sbf.append("PublishCommitParameters");
		sbf.append(" taskId=");
		sbf.append( _taskId );
		sbf.append(" commit=");
		sbf.append( Boolean.valueOf(_fCommit) );
		sbf.append("]");
		return sbf.toString();
	}
}
