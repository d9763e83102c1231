package com.ibm.wps.engine.tags;

import com.ibm.portal.URL;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * <block>
 * <sdoc><p> Prints the URL, as built so far by its ancestor tags, to the output of this tag.
 * </p></sdoc></block>
 *
 */

public class UrlParentTag extends TagSupport {
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(UrlParentTag.class);

    /**
     * Writes the URL of the closest ancestor deriving from UrlParentTagBase.
     *
     */
    public int doStartTag()
        throws JspException
    {
        // Get the URL from the closest ascendant tag which can provide it.

        try
        {
            com.ibm.portal.URL url = null;

            // Starts at the direct parent and stops at the first UrlParentTagBase, so the nearest
            // such ancestor supplies the URL.
            Tag current = this;
            do
            {
                current = current.getParent();

                if( current instanceof UrlParentTagBase )
                {
                    url = ((UrlParentTagBase) current).getURL();
                    break;
                }
            }
            while( current != null );

            // current is null only when no ancestor matched. A matching ancestor with a null URL
            // writes nothing.
            if( current == null )
            {
                if( LOGGER.isLogging( 112 ) )
                {
                    LOGGER.text( 112, "doStartTag",
                                 "None of the parents derives from UrlParentTagBase." );
                }
            }

            if( url != null )
            {
                url.write( pageContext.getOut() );
            }
            return SKIP_BODY;
        }
        catch( Throwable t )
        {
            // Failures are logged and not rethrown, so a failed write does not abort the page.
            LOGGER.message( 100, "doStartTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, t );
        }

        return SKIP_BODY;
    }
}
