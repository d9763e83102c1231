package com.ibm.portal.tags.common;

import com.ibm.portal.identification.Identification;
import com.ibm.portal.model.LocalizedContext;
import com.ibm.portal.model.PortalLocalizedContextHome;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

/**
 * This is a helper class for all tags which makes it easier to use
 * services provided by the portal.
 */
public abstract class AbstractPortalTag implements Tag {
    
    private static final Logger logger =
        Logger.getLogger(AbstractPortalTag.class.getName());
    
    /**
     * JSP page context.
     */
    protected PageContext pageContext;
    
    /**
     * Parent tag.
     */
    private Tag parent;
    
    /**
     * Localized context home singleton.
     */
    private static PortalLocalizedContextHome localizedContextHome;
    
    /**
     * Identification service singleton.
     */
    private static Identification identification;
    
    /**
     * Returns the localized context home, looked up via JNDI on first use. It is null if the
     * lookup failed.
     */
    protected PortalLocalizedContextHome getPortalLocalizedContextHome () {
        // Cached in a static field shared by all tag instances. A failed lookup leaves it null, so
        // the next call tries the lookup again.
        if (localizedContextHome == null) {
            try {
                InitialContext ic = new InitialContext ();
                localizedContextHome = (PortalLocalizedContextHome) 
                    ic.lookup("portal:service/model/PortalLocalizedContextHome");
            } catch (NamingException nEx) {
                logger.log(Level.WARNING, "Exception occured", nEx);
                // With assertions enabled a failed lookup ends in AssertionError; otherwise the
                // warning is logged and null is returned.
                assert false;
            }
        }
        return localizedContextHome;
    }
    
    /**
     * Returns the localized context for the current request.
     */
    protected LocalizedContext getLocalizedContext() {
        // setPageContext must have run first; after release() the page context is null again and
        // this throws.
        if (pageContext == null)
            throw new IllegalStateException();
        else
            return getPortalLocalizedContextHome().getLocalizedContext((HttpServletRequest)pageContext.getRequest());
    }

    /**
     * Cached statically like the localized context home, but a failed lookup only logs and returns
     * null.
     */
    protected Identification getIdentification() {
        if (identification == null) {
            try {
                InitialContext ic = new InitialContext ();
                identification = (Identification) 
                    ic.lookup("portal:service/Identification");
            }
            catch (NamingException nEx) {
            	logger.log(Level.WARNING, "Exception occured", nEx);
            }
        }
        return identification;
    }
    
    /**
     * Sets the JSP page context.
     */
    public void setPageContext(PageContext pageContext) {
        this.pageContext = pageContext;
    }
    
    /**
     * Sets the parent tag of this tag handler.
     */
    public void setParent(Tag parent){
        this.parent = parent;
    }

    public Tag getParent(){
        return parent;
    }
    
    public int doEndTag() throws JspException {
        // Restores the subclass attributes to their defaults, so a reused handler starts clean.
        // The page context and parent stay set until release().
        resetCustomAttributes ();
        return Tag.EVAL_PAGE;
    }

    public void release() {
        // Only the container-set references are cleared; the static service singletons are kept.
        pageContext = null;
        parent = null;
    }
    
    /**
     * Clears custom attributes in the tag.
     * Invoked from doEndTag () to reset the attributes
     * to their default values.
     */
    public abstract void resetCustomAttributes ();
	
}
