/*
 * Building the command stores the error info on the request under ERROR_INFO. The static block
 * adds that key to this class's list of attribute names, so saveAttributes first saves the
 * superclass's attributes and then this key through the inherited helper. execute runs the
 * superclass's execute first, then looks up the module's formatter and hands it the error info,
 * request, response and context.
 */
package com.ibm.portal.struts.command;

import com.ibm.portal.struts.plugins.IErrorResponseFormatter;
import com.ibm.portal.struts.portlet.ErrorResponseInfo;
import com.ibm.wps.portlets.struts.logging.WpsStrutsTraceLogger;

import java.util.ArrayList;

import javax.portlet.PortletException;
import javax.portlet.PortletRequest;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

/**
 * Renders an error response of a Struts portlet through the module's error response formatter
 * (the context object "spf_ErrorResponseFormatter"). The error info is kept as a request
 * attribute and saved with the command.
 */
public class StrutsViewErrorCommand extends StrutsViewCommand {

    protected static final String ERROR_INFO = "StrutsViewErrorCommand.ERROR_INFO";

    private static ArrayList s_errorCommandAttributeNames = new ArrayList();
    private static ArrayList s_errorCommandAttributeTypes = new ArrayList();

    private static WpsStrutsTraceLogger s_traceLogger = new WpsStrutsTraceLogger(StrutsViewErrorCommand.class);

    static {
        addAttribute(ERROR_INFO, s_errorCommandAttributeNames);
    }

    public StrutsViewErrorCommand(ErrorResponseInfo errorInfo, PortletRequest request) {
        super(request);
        // The info is kept on the request rather than in a field, so getErrorInfo reads it back
        // from whichever request it is given.
        request.setAttribute(ERROR_INFO, errorInfo);
    }

    public void execute(RenderRequest request, RenderResponse response, ViewCommandExecutionContext context)
            throws PortletException {
        final String methodName = "StrutsViewErrorCommand.execute";
        super.execute(request, response, context);
        Object errorFormatter = context.getModuleContext().getObject("spf_ErrorResponseFormatter");
        // Any other object, null included, only leads to a trace message, and this method writes
        // nothing more to the response.
        if (errorFormatter instanceof IErrorResponseFormatter)
            ((IErrorResponseFormatter) errorFormatter).formatError(getErrorInfo(request), request, response, context);
        else
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "ERROR: No ErrorResponseFormatter found");
    }

    public void saveAttributes(PortletRequest request, ViewCommandExecutionContext context) {
        super.saveAttributes(request, context);
        saveAttributes(request, context, s_errorCommandAttributeNames, s_errorCommandAttributeTypes);
    }

    public ErrorResponseInfo getErrorInfo(PortletRequest request) {
        return (ErrorResponseInfo) request.getAttribute(ERROR_INFO);
    }
}
