/*
 * Handles a publish status query. It parses the request into QueryPublishParameters, optionally
 * removes the task named by clearTask, and builds a QueryPublishResponse with the requested
 * display type. The response is then filled with the status of every publish task or of the one
 * task named by taskId, and committed. If the parameters are invalid, an XML error response
 * replaces the normal one.
 */
package com.ibm.websphere.personalization.publish.command.query;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.publish.task.IPublishTaskStatus;
import com.ibm.websphere.personalization.publish.task.PublishManagerFactory;
import com.ibm.websphere.personalization.servlet.command.AbstractServletCommand;
import com.ibm.websphere.personalization.servlet.command.CommandExecutionException;
import com.ibm.websphere.personalization.servlet.command.DisplayType;
import com.ibm.websphere.personalization.servlet.command.InvalidArgumentException;
import com.ibm.websphere.personalization.servlet.command.InvalidCommandException;
import com.ibm.websphere.personalization.servlet.util.HttpRequestContext;

public class QueryPublishCommand extends AbstractServletCommand
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, "+
        "(C) Copyright Example Corp. 2001, 2004 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final Logger log =
        LogFactory.getLog(QueryPublishCommand.class);

    /**
     * Constructor
     */
    public QueryPublishCommand()
    {
    }

    /**
     * Execute the query command
     */
    public void execute(HttpRequestContext context)
        throws InvalidCommandException, CommandExecutionException
    {
        if (log.isEntryExitEnabled()) {
            log.entering(
                QueryPublishCommand.class.getName(),
                "execute",
                new Object[0]
            );
        }

        // Declared outside the try so that both the normal path and the invalid-argument path
        // reach the single commit below.
        QueryPublishResponse cmdResponse = null;
        try
        {
            QueryPublishParameters params = 
                new QueryPublishParameters(context.getRequest());

            if (log.isDebugEnabled())
            {
                log.debug("execute", "parameters", params);
            }

           // A blank or whitespace-only clearTask value is ignored. The removal runs before any
           // status is read, so a task cleared in the same request is not reported.
           if (params.getClearTaskId() != null &&
                params.getClearTaskId().trim().length() > 0)
            {
                PublishManagerFactory.getPublishManager().removeTask(
                    params.getClearTaskId()
                );
            }

           // The display type is taken from the request, so the output can be the HTML page or
           // XML.
           cmdResponse = 
                new QueryPublishResponse(
                        context,
                        params.getDisplayType()
                );
            
            cmdResponse.setActiveTask(params.getTaskId());
            cmdResponse.setShowAll(params.showAllTasks());

            // Exactly one branch runs, because showSingleTask is the negation of showAllTasks.
            if (params.showAllTasks())
            {
                IPublishTaskStatus[] allTasks = 
                    PublishManagerFactory.getPublishManager().getStatusOfAllPublishTasks();

                cmdResponse.setTaskStatus(allTasks);
            }
            else if (params.showSingleTask())
            {
                IPublishTaskStatus status = 
                    PublishManagerFactory.getPublishManager().getStatusOfPublishTask(
                        params.getTaskId()
                    );

                // An unknown task id gives null here, which leaves the response without status and
                // counts as an error there.
                cmdResponse.setTaskStatus(status);
            }
        }
        catch (InvalidArgumentException e)
        {
            log.debug("execute", "invalid argument", e);

            // Any response built before the failure is discarded. Errors are always reported as
            // XML, whatever display type was asked for.
            cmdResponse = 
                new QueryPublishResponse(
                    context,
                    DisplayType.SHOW_XML
                );

            cmdResponse.setError("publish.error.invalidCommandArguments", e.getMessageArgs());
        }

        // Commits whichever response was built, including the error response.
        cmdResponse.commit();

        if (log.isEntryExitEnabled()) {
            log.exiting(
                QueryPublishCommand.class.getName(),
                "execute"
            );
        }
    }
}
