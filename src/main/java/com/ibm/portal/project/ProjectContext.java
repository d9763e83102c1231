package com.ibm.portal.project;

import com.ibm.portal.ObjectID;

/**
 * The context of a project.
 *
 */
public interface ProjectContext {
	/**
	 * Retrieves the current project's ID.
	 * @return	the ProjectID of the current project.
	 */
	public ObjectID getProjectID();
}
