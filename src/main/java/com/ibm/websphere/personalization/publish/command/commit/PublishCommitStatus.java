package com.ibm.websphere.personalization.publish.command.commit;

import com.ibm.websphere.personalization.publish.command.AbstractCommandStatus;
import com.ibm.websphere.personalization.publish.request.PublishRequestState;

/**
 * This represents the output coming back from a commit or 
 * rollback request from the publish task. 
 * 
 *
 */
public class PublishCommitStatus extends AbstractCommandStatus
{

	
	/**
	 * Stays null until the parser reads the state attribute of a task element.
	 */
	private PublishRequestState _requestState = null;

	/**
	 * Constructor PublishCommitStatus.
	 */
	public PublishCommitStatus() {
		super();
	
	}

	/**
	 * Method getRequestState.
	 * @return PublishRequestState The current publish request state
	 * that was returned by the target.
	 */
	public PublishRequestState getRequestState() {
		return _requestState;
	}

	/**
	 * Method setRequestState.
	 * @param state The current request state received from
	 * the target site.
	 */
	public void setRequestState(PublishRequestState state) {
		_requestState = state;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		StringBuffer sbf = new StringBuffer();
		sbf.append("[PublishCommitStatus requestState=");
		sbf.append(_requestState);
		sbf.append(" super=");
		sbf.append(super.toString());
		sbf.append("]");
		return sbf.toString();
	}

	
	/**
	 * The same status serves both commit and rollback, so either final state counts as success.
	 * Any other state, or null when no task was parsed, is a failure.
	 */
	protected boolean isSuccessful()
	{
		return (_requestState == PublishRequestState.TARGET_COMMITTED) ||
				(_requestState == PublishRequestState.TARGET_ROLLEDBACK);					
	}

}
