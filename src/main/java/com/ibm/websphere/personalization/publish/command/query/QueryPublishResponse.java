/*
 * Collects the task status, active task id and show-all flag set by the command, then renders them
 * in writeResponse. For the publish HTML display type it wraps them in a QueryPublishBean and
 * forwards to a JSP. For every other type it writes an XML document. Status is held as an array,
 * so a single task and all tasks render the same way. A missing status counts as an error.
 */
package com.ibm.websphere.personalization.publish.command.query;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.publish.command.AbstractPublishResponse;
import com.ibm.websphere.personalization.publish.command.ObjectXmlOutput;
import com.ibm.websphere.personalization.publish.task.IPublishTaskStatus;
import com.ibm.websphere.personalization.servlet.command.DisplayType;
import com.ibm.websphere.personalization.servlet.util.HttpRequestContext;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;

/**
 * Response for the internal publish servlet command.  This class either
 * forwards the task status to a JSP handler or writes the task status
 * information back to the client as XML.
 */
public class QueryPublishResponse extends AbstractPublishResponse
{
    private static final String COPYRIGHT =
"Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, "+
"(C) Copyright Example Corp. 2001, 2004 - All Rights reserved. " +
"US Government Users Restricted Rights - Use, duplication or disclosure " +
"restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final Logger log =
        LogFactory.getLog(QueryPublishResponse.class);

    /**
     * Constructor
     * @param type The type of response to produce
     */
    public QueryPublishResponse(
        HttpRequestContext context, 
        DisplayType type)
    {
        super(context, type);
    }


    /**
     * Set whether to show all tasks
     */
    public void setShowAll(boolean fShowAll)
    {
        _fShowAll = fShowAll;
    }

    /**
     * Set the current active task
     */
    public void setActiveTask(String taskId)
    {
        _activeTaskId = taskId;
    }

    /**
     * Set the task status for a single task
     */
    public void setTaskStatus(IPublishTaskStatus status)
    {
        // A null single status clears any earlier status, which makes errorOccurred report an
        // error.
        if (status != null)
        {
            _status = new IPublishTaskStatus[] { status };
        }
        else
        {
            _status = null;
        }
    }

    /**
     * Set status for one or more tasks
     */
    public void setTaskStatus(IPublishTaskStatus[] status)
    {
        // A null array, or one with any null element, is ignored and leaves the previous status in
        // place. For example, {a, null} keeps whatever was set before.
        if (status != null)
        {
            boolean fAllValid = true;
            
            for (int i=0; i<status.length; i++)
            {
                if (status[i] == null)
                {
                    fAllValid = false;
                    break;
                }
            }

            if (fAllValid)
            {
                _status = status;
            }
        }
    }

    protected void writeResponse()
    {
        // Both paths write headers, either through the forward or through the content type, so
        // they must not already be sent.
        if (areHeadersCommitted())
        {
            throw new IllegalStateException("Headers already committed");
        }

        if (getDisplayType() == DisplayType.SHOW_PUBLISH_HTML)
        {
            QueryPublishBean bean =
                new QueryPublishBean(
                    _status, _activeTaskId, _fShowAll
                );

            // The JSP reads the bean from the request under the "statusBean" attribute name.
            getRequestContext().getRequest().setAttribute
                    ("statusBean", bean);

            String url = "/jsp/taskStatus.jsp";
            RequestDispatcher rd =
                getRequestContext().getServletContext().getRequestDispatcher(url);
                    
            // Forward failures are only logged at debug level, and no error output reaches the
            // client.
            try
            {
                rd.forward(getRequestContext().getRequest(), getRequestContext().getResponse());
            }
            catch (ServletException e)
            {
                log.debug("writeResponse", "can't write publish html", e);
            }
            catch (IOException e)
            {
                log.debug("writeResponse", "can't write publish html", e);
            }
            finally
            {
                // Runs in finally so the response is marked committed even when the forward
                // throws.
                setResponseCommitted();
            }
        }
        else
        {
            getRequestContext().getResponse().setContentType("text/xml");

            PrintWriter out = getOutput();

            out.print("<response>");

            // Null means no status was accepted, for example for an unknown task id.
            if (_status != null)
            {
                ObjectXmlOutput output = new ObjectXmlOutput(out);
                for (int i = 0; i<_status.length; i++)
                {
                    try
                    {
                        // A failure on one status is logged and the loop continues, so the
                        // remaining entries are still written inside the response element.
                        output.write(_status[i]);
                    }
                    catch (IOException e)
                    {
                        log.debug("writeResponse", "can't write status", e);
                    }
                }
            }
            else
            {
                out.print("<message>The requested task id does not exist</message>");
            }

            out.println("</response>");
        }
    }

    protected boolean errorOccurred()
    {
        // A missing status is an error even when the base class reports none.
        return super.errorOccurred() || _status == null;
    }

    private IPublishTaskStatus[] _status = null;
    private String _activeTaskId = null;
    private boolean _fShowAll = false;
}
