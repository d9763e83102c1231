package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;

import java.util.List;

/**
 * WCM_Workflow implements the Workflow interface.
 *
 */
class WCM_Workflow extends WCM_ADocument implements Workflow
{
    /**
     * Returns the number of stages associated with this workflow. 
     * 
     * @return The number of stages for this workflow as an integer.
     * @throws PropertyRetrievalException 
     */
    public int getNumStages() throws PropertyRetrievalException
    {
        // The -1 start value never reaches the caller as a stage count: it is either replaced by
        // the service result or abandoned when a caught failure below rethrows.
        int numStages = -1;

	    try
        {
            // Throws ClassCastException if the controllable is not a pluto Workflow.
            com.aptrix.pluto.workflow.Workflow workflow = 
                (com.aptrix.pluto.workflow.Workflow)getControllable();
            numStages = 
                WCM_APIWorkflowService.getNumStages( getWorkspace(), workflow );
        }
        catch ( com.aptrix.pluto.security.AuthorisationException afe )
        {
            // Each checked failure is wrapped with its message and cause kept, so callers handle
            // one exception type.
            throw new PropertyRetrievalException( afe.getMessage(), afe );
        }
        catch( RepositoryException rre )
        {
            throw new PropertyRetrievalException( rre.getMessage(), rre );
        }
        catch( com.ibm.workplace.wcm.services.content.ItemNotFoundException infe )
        {
            throw new PropertyRetrievalException( infe.getMessage(), infe );
        }

	    return numStages;
    }

    /**
     * Returns an iterator over all the stages within this workflow.
     * 
     * @return An iterator containing all the IDs of the stages within this workflow.
     */
    public DocumentIdIterator getStagesIterator()
    {
        DocumentIdIterator stageIdIterator = null;

        com.aptrix.pluto.workflow.Workflow workflow = 
            (com.aptrix.pluto.workflow.Workflow)getControllable();
        // Unlike getNumStages, no checked exceptions are caught here.
        List objectIdList = WCM_APIWorkflowService.getOrderedStageIds( getWorkspace(), workflow );

        stageIdIterator = new WCM_DocumentIdIterator( objectIdList, getWorkspace() );

        return stageIdIterator;
    }
}
