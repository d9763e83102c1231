package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.ProjectException;
import com.ibm.workplace.wcm.api.exceptions.QueryServiceException;
import com.ibm.workplace.wcm.api.query.ResultIterator;
import com.ibm.workplace.wcm.api.query.WorkflowSelectors;

/**
 * The Project object, which is derived from the Editable object.
 *
 * <p>Project objects should be created using the ProjectService factory,
 * see <code>ProjectService.createProject(Workspace)</code>.
 * </p>
 */
public interface Project extends Editable
{

	/**
	 * Publish this Project.
	 */
    public void publish() throws ProjectException;

    /**
     * Return a ResultIterator containing all of the Project's items
     * that are in published or latest states.
     * 
     * @return ResultIterator containing the Project's items that are published or latest
     */
    public ResultIterator getItems();

    /**
     * Return a ResultIterator containing the Project's items that match the given WorkflowStatus.
     * @param status the workflow status
     * @return ResultIterator containing the Project's items that match the given status
     */
    public ResultIterator getItemsByWorkflowStatus(WorkflowSelectors.Status status)
            throws QueryServiceException;


    /**
     * Get the count of the number of Project's items in this Project.
     * 
     * @return the Project's (latest and published) item count
     */
    public long getItemCount();

}
