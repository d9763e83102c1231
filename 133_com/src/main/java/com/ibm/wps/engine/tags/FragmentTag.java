package com.ibm.wps.engine.tags;

import com.ibm.portal.content.LayoutNode;
import com.ibm.portal.identification.Identification;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TryCatchFinally;

/**
 * Class FragmentTag is the implementation for the &lt;fragment&gt; tag of the WPS taglib.
 */
public class FragmentTag implements javax.servlet.jsp.tagext.Tag, TryCatchFinally
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76 and 5655-R17, " + 
	"(C) Copyright Acme Ltd. " + 
	"2001, 2006 - " +      
	"All Rights reserved. " +
	"US Government Users Restricted Rights - " +
	"Use, duplication or disclosure restricted " +
	"by GSA ADP Schedule Contract with Acme Ltd.";
    
    /** The Logger object for System trace messages. */
    private static final Logger logger = LogManager.getLogManager().getLogger(FragmentTag.class);

    /**
     * The PageContext
     */
    private PageContext pageContext;

    /** The parent of this tag. */
    private Tag parent;

    /** iLastValue holds the previous value of the fragment id attribute. */
    private Object iLastValue;
    /** iID is the id attribute */
    private String iID;

    
    /** identification gets the Identification service */
    private static Identification identification;
    
    /**
     * getIdentification gets the Identification service.
     */
    protected static synchronized Identification getIdentification()
    {
        // The lock on the class serializes the first lookup so that concurrent tags do not each
        // perform it. After a failed lookup the field stays null and the next caller retries.
        if (identification == null)
        {
        	InitialContext ic = null;
			try {
				ic = new InitialContext();
				identification = (Identification)ic.lookup("portal:service/Identification");
			} catch (NamingException e) {
				logger.message( 100, "getIdentification()",
						EngineMessages.ERROR_UNEXPECTED_EXCEPTION, e);
			}
        }
        return identification;
    }

    /**
     * Setter method for pageContext
     * 
     * @param pageContext	A reference to the <code>PageContext
     */
    public void setPageContext(PageContext pageContext)
    {
        this.pageContext = pageContext;
    }

    /**
     * Setter method for parent tag
     * 
     * @param parent	A reference to the <code>Tag
     */
    public void setParent(Tag parent)
    {
        this.parent = parent;
    }

    /**
     * Getter method for parent tag
     * 
     * @return Tag	A reference to the <code>Tag
     */
    public Tag getParent()
    {
        return parent;
    }

    /**
     * Performs processing when the starting tag is encountered. Will set the <code>FragmentId
     * property on all requests made while processing this tag, starting with doStartTag and ending
     * doEndTag().
     * 
     * @return EVAL_BODY_INCLUDE
     */
    public int doStartTag() throws JspException
    {
    	logger.entry( 112, "doStartTag()");
        // The request's current fragment id is saved first so that doEndTag can put it back, which
        // lets fragment tags nest.
        iLastValue =  pageContext.getRequest().getAttribute("com.ibm.portal.render.fragmentid");
        // An explicit id attribute takes precedence. The id is derived from the current layout
        // node only when no id attribute is given.
        if (iID != null)
        {
			pageContext.getRequest().setAttribute("com.ibm.portal.render.fragmentid",iID);
        }
        else
        {
            // If there is no layout node, or serialization yields null, the request attribute is
            // left as it was, so the enclosing fragment id still applies inside the body.
            LayoutNode ln = (LayoutNode)pageContext.getRequest().getAttribute("com.ibm.wps.composition.element");
            if (ln != null)
            {
                try {
                    String fid = getIdentification().serialize(ln.getObjectID());
                    if (fid != null)
                    {
                        pageContext.getRequest().setAttribute("com.ibm.portal.render.fragmentid", fid);
                    }
                } catch (SerializationException e) {
                    // A serialization failure aborts the page with a JspException, unlike most
                    // lookups in these tags, which only log.
                    throw new JspException(e);
                }
            }
        }
        return EVAL_BODY_INCLUDE;
    }

    /**
     * Performs processing when the ending tag is encountered
     * 
     * @return EVAL_PAGE to instruct the jsp container to continue processing the page after the
     *         end tag.
     */
    public int doEndTag() throws JspException
    {
    	logger.entry( 112, "doEndTag()");
		// The previous id is restored if one existed. When there was none, the id set in
		// doStartTag is removed from the request.
		if (iLastValue!=null) pageContext.getRequest().setAttribute("com.ibm.portal.render.fragmentid",iLastValue);
		else pageContext.getRequest().removeAttribute("com.ibm.portal.render.fragmentid");
        return EVAL_PAGE;
    }

    /**
     * Releases the stored previous fragment id and the id attribute.
     */
    public void release()
    {
    	// The id attribute is cleared here rather than in doEndTag, so between uses the handler
    	// keeps its last id until the container calls release.
    	iLastValue = null;
        iID = null;
    }
    
    /**
     * Sets the id for this fragment.
     * 
     * @param id
     *            The fragment id in String format
     */
    public void setId(java.lang.String id)
    {
        iID = id;
    }
    
    /**
     * Does nothing.
     * 
     * @see javax.servlet.jsp.tagext.TryCatchFinally#doCatch(java.lang.Throwable)
     */
    public void doCatch(java.lang.Throwable e) throws java.lang.Throwable {
    }
        
    /**
     * Does nothing.
     * 
     * @see javax.servlet.jsp.tagext.TryCatchFinally#doFinally()
     */
    public void doFinally() {
    }
}
