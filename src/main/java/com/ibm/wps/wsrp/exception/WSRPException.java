package com.ibm.wps.wsrp.exception;

import com.ibm.portal.WpsException;
import com.ibm.wps.util.MessageCode;
import com.ibm.ws.webservices.engine.WebServicesFault;

/**
 * Base class for all WSRP related exception.
 * All other exception (defined in this package) should be derived from this class.
 */
public class WSRPException extends WpsException
{
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

    /**
     * Set once by every constructor and kept here so getErrorCode can return it.
     */
    private final MessageCode errorCode;

    public WSRPException(MessageCode errorCode)
    {
        super(errorCode);
        this.errorCode = errorCode;
    }

    public WSRPException(MessageCode errorCode, Object[] arguments)
    {
        super(errorCode, arguments);
        this.errorCode = errorCode;
    }

    public WSRPException(MessageCode errorCode, Object[] arguments, Throwable t)
    {
        super(errorCode, arguments, t);
        this.errorCode = errorCode;
    }

    /**
     * Gets the error code for this exception.
     * @return the error code
     */
    public MessageCode getErrorCode()
    {
        return errorCode;
    }

    /**
     * Converts this exception to a text suitable for inclusion in an HTML-document.
     * @return the HTML text
     */
    public String toHTMLString()
    {
        StringBuffer s = new StringBuffer();
        s.append("<b><font color='red'>Exception occured!</font></b><br/><br/>");
        // The message is escaped so that any markup inside it is shown as text, not rendered.
        s.append(escapeHtml(getMessage()) + "<br>");

        Throwable t = getCause();
        if (t != null)
        {
            String producerMessage = null;
            // For a WebServicesFault the fault string is used instead of getMessage.
            if (t instanceof WebServicesFault)
            {
                producerMessage = ((WebServicesFault)t).getFaultString();
            }
            else
            {
                producerMessage = t.getMessage();
            }
            // The producer section is left out when the cause has no message, rather than printing
            // "null".
            if (producerMessage != null)
            {
                s.append("<br/>Producer response:<br/>");
                s.append(escapeHtml(producerMessage) + "<br/>");
            }
        }

        return s.toString();
    }

    /**
     * Escapes HTML markup characters; null becomes "null" as in string concatenation.
     */
    private static String escapeHtml(String text)
    {
        if (text == null)
        {
            return "null";
        }
        // The input length is only a starting capacity. The buffer grows when entities lengthen
        // the text.
        StringBuffer out = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            switch (c)
            {
                case '<': out.append("&lt;"); break;
                case '>': out.append("&gt;"); break;
                case '&': out.append("&amp;"); break;
                case '"': out.append("&quot;"); break;
                // Both quote characters are escaped, so the text cannot end an attribute value
                // quoted either way, such as color='red' above.
                case '\'': out.append("&#39;"); break;
                default: out.append(c);
            }
        }
        return out.toString();
    }
}
