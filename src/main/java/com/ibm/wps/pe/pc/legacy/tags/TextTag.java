/*
 * JSP tag that prints a localized string, chosen by key from a named resource bundle, into the
 * page output. The bundle comes from the portal's localized context for the current portlet
 * request, which is read from per-thread attributes, and is loaded with the thread's context class
 * loader. If the write fails or the key or bundle is missing, the error is logged and the tag body
 * is evaluated as fallback content; otherwise the body is skipped. Under Java 2 security the work
 * runs as a privileged action, and its int result is boxed and then unboxed.
 */
package com.ibm.wps.pe.pc.legacy.tags;

import com.ibm.portal.model.PortalLocalizedContextHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.util.ThreadAttributesManager;
import com.ibm.wps.util.IntFactory;
import com.ibm.wps.util.SecurityConfigHelper;

import java.io.IOException;
import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * Get a text from the resource bundle.
 *
 * @see Thread#getContextClassLoader
 */

public class TextTag extends TagSupport
{
    // PUBLIC API

    /**
     * Get a text from the resource bundle.
     * <P>
     */
    public int doStartTag() throws JspException
    {
        if(SecurityConfigHelper.isJava2SecEnabled){
            try {
                return ((Integer) AccessController.doPrivileged(
                    new PrivilegedExceptionAction()
                    {
                        public Object run() throws JspException
                        {
                            return IntFactory.SINGLETON.get(_doStartTag());
                        }
                    }
                )).intValue();
            }
            catch (PrivilegedActionException e)
            {
                // _doStartTag declares only JspException as a checked exception, so any other
                // checked exception is treated as impossible.
                Exception e2 = e.getException();
                if (e2 instanceof JspException)
                    throw (JspException) e2;
                else
                    throw new IllegalStateException("Cannot happen");
            }
        }else{
            return _doStartTag();
        }
    }

    private int _doStartTag() throws JspException
    {
        boolean isDebug = logger.isLogging(112);
        if (isDebug)
        {
            logger.entry(112, "doStartTag");
        }

        PortletRequest portletRequest = (PortletRequest)ThreadAttributesManager.getAttribute("org.apache.jetspeed.portletcontainer.portlet.request");
        try
        {
   	        ClassLoader loader = Thread.currentThread().getContextClassLoader();
          if ( isDebug )
          logger.text( 112, "getText", "getting resource bundle with classloader {0}", new Object[] {loader} );
            
   	        // The class loader is passed so that the bundle is found among the classes visible to
   	        // the calling thread.
   	        ResourceBundle rb = getResolver().getLocalizedContext( portletRequest ).getResourceBundle( bundle, loader );
            // ResourceBundle.getString throws MissingResourceException when the key is absent, and
            // that case is handled below.
            pageContext.getOut().print( rb.getString( key ) );
        }
        catch (IOException x)
        {
          logger.text( 100, "_doStartTag", "TextTag: doStartTag() Error writing to output stream: ",x );
          // EVAL_BODY_INCLUDE lets the tag body act as fallback text when the lookup or the write
          // fails.
          return EVAL_BODY_INCLUDE;
        }
        catch (MissingResourceException x)
        {
          logger.text( 100, "_doStartTag", "TextTag: doStartTag() Error reading text from resource bundle: ", x );
          return EVAL_BODY_INCLUDE;
        }
        return SKIP_BODY;
    }

    public void setKey(String key)
    {
        this.key = key;
    }

    public void setBundle(String bundle)
    {
        this.bundle = bundle;
    }

    // PRIVATE
        private static final Logger logger = LogManager.getLogManager().getLogger( TextTag.class );
        /**
         * The key and bundle are set from tag attributes before doStartTag runs.
         */
        private String key;
        private String bundle;
        /**
         * Shared by all instances once the first JNDI lookup succeeds.
         */
        private static PortalLocalizedContextHome resolver;
    	
    	private static PortalLocalizedContextHome getResolver() {
    		if ( resolver == null ) {
    			try {
    				resolver = (PortalLocalizedContextHome)(new InitialContext()).lookup( "portal:service/model/PortalLocalizedContextHome" );
    			} catch ( NamingException e ) {
    				// The failure is wrapped in an unchecked exception, so it escapes doStartTag
    				// as a RuntimeException rather than a JspException. The resolver stays null,
    				// so the next call tries the lookup again.
    				throw new RuntimeException(e);
    			}
    		}
    		return resolver;
    	}
}
