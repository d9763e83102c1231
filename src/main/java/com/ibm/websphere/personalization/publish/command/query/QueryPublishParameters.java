/*
 * Reads the query command's request parameters once, at construction. Without a taskId the command
 * always shows all tasks. With a taskId it shows all only when "sa" is "1". For example,
 * "?taskId=7" selects task 7 alone, "?taskId=7&sa=1" shows all, and no taskId shows all. The
 * clearTask value is read independently of both.
 */
package com.ibm.websphere.personalization.publish.command.query;

import com.ibm.websphere.personalization.servlet.command.AbstractCommandParameters;
import com.ibm.websphere.personalization.servlet.command.InvalidArgumentException;

import javax.servlet.ServletRequest;

public class QueryPublishParameters extends AbstractCommandParameters
{
    private static final String COPYRIGHT =
"Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, "+
"(C) Copyright Example Corp. 2001, 2004 - All Rights reserved. " +
"US Government Users Restricted Rights - Use, duplication or disclosure " +
"restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Constructor.
     * @throws InvalidArgumentException
     */
    public QueryPublishParameters(ServletRequest request)
        throws InvalidArgumentException
    {
        super(request);
        _taskId = findTaskId(request);
        // The "sa" flag is consulted only when a task id is present, because there is no single
        // task to show without one.
        if (_taskId != null)
        {
            _findAll = findShowAll(request);
        }
        else
        {
            _findAll = true;
        }

        // clearTask is kept even when it is empty. The command decides whether it is blank.
        _clearTask = findClearTaskId(request);
    }

    protected String findTaskId(ServletRequest request)
        throws InvalidArgumentException
    {
        return
            request.getParameter("taskId");
    }
    

    protected String findClearTaskId(ServletRequest request)
        throws InvalidArgumentException
    {
        return
            request.getParameter("clearTask");
    }

    protected boolean findShowAll(ServletRequest request)
        throws InvalidArgumentException
    {
        // Any other value, or no "sa" parameter at all, means false.
        return "1".equals(request.getParameter("sa"));
    }

    public boolean showAllTasks() { return _findAll; }
    public boolean showSingleTask() { return !showAllTasks(); }
    public String getClearTaskId() { return _clearTask; }
    public String getTaskId() { return _taskId; }
    /**
     * Changing the task id here does not recompute the show-all flag fixed in the constructor.
     */
    public void setTaskId(String string) { _taskId = string; }

    public String toString()
    {
        StringBuffer sbf = new StringBuffer();
        sbf.append("QueryPublishParameters");
        sbf.append(" taskId=");
        sbf.append(_taskId);
        sbf.append(" findAll=");
        sbf.append(_findAll);
        sbf.append("]");
        return sbf.toString();
    }

    private String _taskId = null;
    private boolean _findAll = false;
    private String _clearTask = null;
}
