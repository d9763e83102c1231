package com.ibm.portal.tags.portlet;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

/**
 * This class implements the jsp tag that allows the user of
 * the Portal JSP tag library to set a single render parameter
 * on the URL of an enclosing PortalRenderURLTag.
 * 
 */
public class UrlParamTag implements Tag
{

    private static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76 and 5655-R17, " + 
	"(C) Copyright Acme Ltd. " + 
	"2001, 2006 - " +      
	"All Rights reserved. " +
	"US Government Users Restricted Rights - " +
	"Use, duplication or disclosure restricted " +
	"by GSA ADP Schedule Contract with Acme Ltd.";
    
    /** Static Trace logger object **/
    private static final Logger logger = LogManager.getLogManager().getLogger(UrlParamTag.class);

    /** object to hold reference to the PageContext **/
    private PageContext pageContext;

    /** object to hold reference to the parent tag **/
    private Tag parent;

    /** Name of the parameter to be set on the URL **/
    private String name;

    /** Value of the parameter to be set on the URL **/
    private String value;

    /**
     * Setter method for pageContext
     *
     * @param aContext A reference to the <code>PageContext</code>
     */
    public void setPageContext(PageContext aContext)
    {
        pageContext = aContext;
    }

    /**
     * Setter method for Parent
     *
     * @param aParent A reference to the <code>Tag</code>
     */
    public void setParent(Tag aParent)
    {
        parent = aParent;
    }

    /**
     * Getter method for parent tag
     *
     * @return A Reference to the <code>Tag</code>
     */
    public Tag getParent()
    {
        return parent;
    }

    /**
     * Performs processing when the starting tag is encountered.
     * Will add a single render parameter (Name/Value) to the URL
     * of the parent tag if these fields have been set and the
     * parent is a PortalRenderURLTag.
     * 
     * @return SKIP_BODY
     */
    public int doStartTag() throws JspException
    {
        // The parameter is added only when both name and value are set; if either is null the tag
        // does nothing and raises no error.
        if (name != null && value != null) {
        
            // Only the direct parent is checked, not outer ancestors, so this tag must sit
            // immediately inside a PortalRenderURLTag or it is silently ignored.
            if (parent instanceof PortalRenderURLTag){
                ((PortalRenderURLTag) parent).addRenderParameter(name, value);
            }
        }
             
        return SKIP_BODY;
    }

    /**
     * Performs processing when the ending tag is encountered.
     * Resets the name and value members.
     * 
     * @return 0, which lets the jsp container continue 
     *      processing the page after the end tag.
     */
    public int doEndTag() throws JspException
    {
        // Clearing name and value here means a pooled handler reused on a later page cannot re-add
        // an earlier parameter when an attribute setter is not called again.
        reset();
        
        return SKIP_BODY;
    }

    /**
     * Resets the name and value members to null.
     */
    private void reset()
    {
        name = null;
        value = null;
    }

    /**
     * Does nothing; the state is reset in doEndTag.
     */
    public void release()
    {
    }

    /**
     * Allows the user of the jsp tag to set the name of the parameter
     * to be added to the portal URL
     *
     * @param name    A String object with the name of the parameter.
     */
    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * Allows the user of the jsp tag to set the value of the parameter
     * being added to the portal URL
     *
     * @param value    A String object with the value of the parameter.
     */
    public void setValue(String value)
    {
        this.value = value;
    }
}
