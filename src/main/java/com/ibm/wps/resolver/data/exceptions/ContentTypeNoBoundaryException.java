package com.ibm.wps.resolver.data.exceptions;

import com.ibm.wps.resolver.WpResolverImplMessages;
import com.ibm.wps.resolver.servlet.Constants;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.util.Locale;

import javax.mail.internet.ContentType;
import javax.mail.internet.ParseException;

/**
 * Thrown when a content type lacks the boundary parameter. The title shows the content type
 * together with an example that carries a boundary.
 */
public class ContentTypeNoBoundaryException extends ContentTypeException
        implements Constants
{
    private static final long serialVersionUID = 1L;

    private static final String BOUNDARY = "boundary"; //$NON-NLS-1$

    /** some unique string to mark the boundary as dynamic. */
    public static final String DUMMY_BOUNDARY = getUniqueBoundaryValue();

    /** Dummy content type. */
    public static final String DUMMY_CT = "multipart/mixed; boundary=" + DUMMY_BOUNDARY; //$NON-NLS-1$

    private static final MessageCode MSG_CODE = WpResolverImplMessages.WP_RESOLVER_IMPL_CTNB_3;

    private final String contentType;

    /**
     * Not final because both the try and the catch branch assign it, which Java does not allow for
     * a final field.
     */
    private String demoType;

    /**
     * Create a new unique boundary string.
     * 
     * @return the boundary string
     */
    public static String getUniqueBoundaryValue()
    {
        // Runs once during class initialization to set DUMMY_BOUNDARY. The value has the shape
        // "----=_Part_0_<hash>.<millis>".
        StringBuffer result = new StringBuffer();
        // StringBuffer does not override hashCode, so the identity hash of the buffer is appended
        // here.
        result.append("----=_Part_").append(0).append("_").append(result.hashCode()).append('.').append( //$NON-NLS-1$//$NON-NLS-2$
                System.currentTimeMillis());
        return result.toString();
    }

    /**
     * Create a new Multipart/Boundary exception.
     * 
     * @param contentType
     */
    public ContentTypeNoBoundaryException(String contentType)
    {
        this.contentType = contentType;
        try
        {
            // Throws ParseException when the given content type is malformed.
            ContentType ct = new ContentType(this.contentType);
            // Adds a boundary to the caller's own type, or replaces an existing one, so the
            // example stays close to what was sent.
            ct.setParameter(BOUNDARY, DUMMY_BOUNDARY);
            demoType = ct.toString();
        } catch (ParseException pe)
        {
            // Unparseable input falls back to the generic multipart example. The title still shows
            // the original string as its first argument.
            demoType = DUMMY_CT;
        }
    }

    /**
     * @return Returns the contentType.
     */
    public String getContentType()
    {
        return contentType;
    }

    /**
     * @return The localized title of the exception.
     */
    @Override
    public String getTitle(Locale locale)
    {
        // Arguments in order: the received type, the parameter name, and the example type.
        return Messages.getTitle(MSG_CODE, new Object[] { getContentType(), BOUNDARY, demoType }, locale);
    }

}
