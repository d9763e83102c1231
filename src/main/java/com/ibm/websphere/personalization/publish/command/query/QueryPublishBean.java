package com.ibm.websphere.personalization.publish.command.query;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.publish.task.IPublishTaskStatus;

/**
 * A Java Bean containing the PublishTaskStatus objects associated with
 * publish tasks for the publish internal servlet command.  A JSP 
 * handler can interrogate this java bean to receive the publication status
 * of the tasks.
 */
public class QueryPublishBean
{
    private static final String COPYRIGHT =
"Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, "+
"(C) Copyright Example Corp. 2001, 2004 - All Rights reserved. " +
"US Government Users Restricted Rights - Use, duplication or disclosure " +
"restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final Logger log =
        LogFactory.getLog(QueryPublishBean.class);

    //
    // The publish status tasks
    //
    private IPublishTaskStatus[] _taskStatus = null;
    private String _activeTaskId = null;
    private boolean _fShowAll = false;

    /**
     * Constructor
     */
    public QueryPublishBean(IPublishTaskStatus[] status, 
        String taskId ,
        boolean fShowAll)
    {
        _taskStatus = status;
        _activeTaskId = taskId;
        _fShowAll = fShowAll;
    }

    /**
     * Get the id of the active publish task
     */
    public String getActiveTaskId()
    {
        return _activeTaskId;
    }

    /**
     * Get the <code>IPublishTaskStatus[]</code>, or null if there was
     * an error processing the task status information.
     */
    public IPublishTaskStatus[] getTaskStatus()
    {
        return _taskStatus;
    }

    public boolean isShowAll()
    {
        return _fShowAll;
    }
   
    /**
     * Determines whether the given source paths cover the whole workspace,
     * i.e. they are missing or contain the root path.
     */
    public boolean isPublishingWorkspace(String[] sourcePaths)
    {
        if (log.isEntryExitEnabled()) {
            log.entering(
                QueryPublishBean.class.getName(),
                "isPublishingWorkspace",
                new Object[]{sourcePaths}
            );
        }

        boolean fPublishAll = false;

        if (sourcePaths == null || sourcePaths.length == 0)
        {
            fPublishAll = true;
        }
        else
        {
            for (int i=0; i<sourcePaths.length; i++)
            {
                if (sourcePaths[i] == null || "/".equals(sourcePaths[i]))
                {
                    fPublishAll = true;
                    break;
                }
            }
        }

        if (log.isEntryExitEnabled()) {
            log.exiting(
                QueryPublishBean.class.getName(),
                "isPublishingWorkspace",
                new Boolean(fPublishAll)
            );
        }

        return fPublishAll;
    }

    /**
     * Get the name for this node. If <code>path</code>
     * is null or the root path then return null;
     */
    public String getNodeName(String path)
    {
        String name = null;

        if (path == null || "/".equals(path))
        {
            name = null;
        }
        else
        {
            int lastSlash = path.lastIndexOf('/');
            if (lastSlash == -1)
            {
                name = path;
            }
            else
            {
                name = path.substring(lastSlash+1);
            }
        }

        return name;
    }
}
