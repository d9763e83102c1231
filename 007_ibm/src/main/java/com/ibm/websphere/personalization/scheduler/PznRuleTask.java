package com.ibm.websphere.personalization.scheduler;

import com.ibm.websphere.personalization.ContentSpot;
import com.ibm.websphere.personalization.PznPortletRequestObjectImplementor;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.resources.Resource;
import com.ibm.websphere.personalization.utils.CmUtility;
import com.ibm.websphere.personalization.utils.SysCmUtility;

import javax.jcr.Node;
import javax.jcr.Property;
import javax.jcr.RepositoryException;

/**
 *   This is an extension of ContentSpot which performs the common tasks required by task
 *   performed by the scheduler.  In particular, it creates a portlet request which can be
 *   shared between multiple users.
 */
public class PznRuleTask extends ContentSpot {
	private static final String COPYRIGHT = "Licensed Materials - " + 
			                                "Property of Example Corp, 5724-E76 and 5724-E77, " +
			                                "(C) Copyright Example Corp. 2001, 2004 - All Rights reserved. " +
			                                "US Government Users Restricted Rights - Use, duplication or disclosure " +
			                                "restricted by GSA ADP Schedule Contract with Example Corp.";
    private static final Logger log = LogFactory.getLog(PznRuleTask.class); 

    private static final String USER_RULE_PROPERTY_NAME = "ibmpzn:userRulePath";
    private static final String EXECUTION_RULE_PROPERTY_NAME = "ibmpzn:eventRulePath";

    private PznPortletRequestObjectImplementor requestImplementor = null;
    
    /**
     *   @see ContentSpot#ContentSpot()
     */
    public PznRuleTask () {
        super();
        // Gives the spot a request before any rule is run.
        reset();
    }
    
    /**
     * Each call builds a new request object and sets it on the spot. Attributes stored on the
     * previous request are not carried over.
     */
    public void reset()
    {
        final String methodName = "reset";
        if (log.isEntryExitEnabled()) log.entering(PznRuleTask.class.getName(), methodName);
        
        /**
         *   The request is kept across users, so reset to our own fresh copy of the request here.
         */
        requestImplementor = new PznPortletRequestObjectImplementor();
        setRequest(requestImplementor);
        
        if (log.isEntryExitEnabled()) log.exiting(PznRuleTask.class.getName(), methodName);        
    }

    /**
     *   Looks up the task node by its absolute path and runs the task it describes.
     */
    public void runTask (String taskName) {
        final String methodName = "runTask";
        if (log.isEntryExitEnabled()) log.entering(PznRuleTask.class.getName(), methodName, new Object[] {taskName});
        try {
            CmUtility jcrUtil = SysCmUtility.getInstance();
            // taskName must be an absolute workspace path.
            Node taskNode = jcrUtil.getWorkspace(getContext()).getNodeByAbsPath(taskName);
            if (taskNode != null) {
                runTask(taskNode);
            }
            else {
                // A missing task is logged only at debug level, so it is silent at normal log
                // levels.
                if (log.isDebugEnabled()) log.debug(PznRuleTask.class.getName(), methodName, "TaskNode not found for scheduled task named " + taskName);
            }
        } catch (RepositoryException e) {
            // Repository errors are logged here, not passed to the caller.
            log.error(PznRuleTask.class.getName(), methodName, "caught respository exception", e);
        }
        if (log.isEntryExitEnabled()) log.exiting(PznRuleTask.class.getName(), methodName, null);
    }


    /**
     * The task node must carry both rule-path properties. If either is missing, nothing runs.
     */
    public void runTask (Node taskNode)  {
        final String methodName = "runTask";
        if (log.isEntryExitEnabled()) log.entering(PznRuleTask.class.getName(), methodName, new Object[] {taskNode});
        try {
            /**
             *   Pull out the user query and the execution rule name from the task node.
             */
            String userRuleName = getUserRuleName(taskNode);
            String executionRuleName = getExecutionRuleName(taskNode);
            
            /**
             *   Put the workspace into the request object as well.
             */
            requestImplementor.setRequestAttribute("ibmpzn:workspace", taskNode.getWorkspace());
            
            /**
             *   First run the user rule to find the users to iterate over.
             */
            setRuleName(userRuleName);
            Object[] users = getRuleResults();
            
            /**
             *   Reset the spot, and set the rule name to the execution rule.
             */
            reset();
            setRuleName(executionRuleName);
            
            /**
             *   Loop through the results from the user query, and execute.
             */
            for (int i=0; i<users.length; i++) {
                // A result that is not a Resource still triggers the execution rule, but with no
                // pzn.userName on the just-reset request.
                if (users[i] instanceof Resource) {
                    String userId = ((Resource)users[i]).getId();
                    if (log.isDebugEnabled()) log.debug("runTask", "userId", userId); 
                    requestImplementor.setSessionAttribute("pzn.userName", userId);
                }
                requestImplementor.setRequestAttribute("ibmpzn:workspace", taskNode.getWorkspace());
                trigger();
                // A fresh request after every trigger keeps one user's session attributes out of
                // the next user's run. The execution rule name set before the loop is left in
                // place.
                reset();
            }
        } catch (Throwable t) {
            // Any failure, even for one user, ends the loop for all remaining users. It is logged
            // and not rethrown, so the scheduler caller never sees it.
            log.error(PznRuleTask.class.getName(), methodName, "Throwable caught while running task", t);
        }
        if (log.isEntryExitEnabled()) log.exiting(PznRuleTask.class.getName(), methodName, null); 
    }

    
    public String getUserRuleName(Node node) throws RepositoryException {
        final String methodName = "getUserRuleName";
        if (log.isEntryExitEnabled()) log.entering(PznRuleTask.class.getName(), methodName, new Object[] {node});
        // JCR throws PathNotFoundException, a RepositoryException, when the property is absent.
        Property prop = node.getProperty(USER_RULE_PROPERTY_NAME);
        String name = prop.getString();
        if (log.isEntryExitEnabled()) log.exiting(PznRuleTask.class.getName(), methodName, name);
        return name;
    }

    public String getExecutionRuleName(Node node) throws RepositoryException {
        final String methodName = "getExecutionRuleName";
        if (log.isEntryExitEnabled()) log.entering(PznRuleTask.class.getName(), methodName, new Object[] {node});
        Property prop = node.getProperty(EXECUTION_RULE_PROPERTY_NAME);
        String name = prop.getString();
        if (log.isEntryExitEnabled()) log.exiting(PznRuleTask.class.getName(), methodName, name);
        return name;
    }
}
