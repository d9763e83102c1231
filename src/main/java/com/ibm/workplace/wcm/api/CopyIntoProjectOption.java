package com.ibm.workplace.wcm.api;

/**
 * Represents the copy option where the content should be copied into the project
 */
public class CopyIntoProjectOption implements CopyOption {

	private String m_projectUuid;
	/**
	 * Null means the caller never chose. Only setRunWorkflowActions changes it, so "unset" stays
	 * distinct from an explicit false.
	 */
	private Boolean m_runWorkflowActions = null;

	/**
	 * Constructor
	 * @param projectUuid the id of the project to copy to
	 */
	public CopyIntoProjectOption (String projectUuid) {
		m_projectUuid = projectUuid;
	}

	/**
	 * Gets the id of the project to copy to
	 * @return the project id
	 */
	public String getProjectUuid() {
		return m_projectUuid;
	}
	
	/**
	 * Defines if the workflow actions like publish, expire, etc should run as part 
	 * of the copy.
	 * 
	 * @param runWorkflowActions - <code>true</code> if workflow actions should be executed
	 */
	public CopyIntoProjectOption setRunWorkflowActions(boolean runWorkflowActions) {
		// Autoboxes into the Boolean field and returns this, so the call can be chained onto the
		// constructor.
		m_runWorkflowActions = runWorkflowActions;
		return this;
	}

	/**
	 * Gets the state of workflowActions. The result can be null indicating
	 * that the parameter was not set on this api call
	 * @return <code>true</code> if workflow actions should be executed, <code>false</code> if
	 * workflow actions should not be executed and null if the parameter for the
	 * corresponding api call is not set
	 */
	public Boolean runWorkflowActions() {
		return m_runWorkflowActions;
	}
}
