/*
 * JSP tag that takes the layout node stored in the request attribute
 * "com.ibm.wps.composition.element" and turns its object ID into a string with the Identification
 * service from Parameters. It then prints that string, or stores it in page scope when setVar has
 * given a variable name. doStartTag does all the work and never evaluates the body. doEndTag
 * clears the variable name so the next use of this handler starts fresh. TEI tells the JSP
 * translator about the scripting variable, but only when the var attribute is present.
 */
package com.ibm.wps.engine.tags;

import com.ibm.portal.ObjectID;
import com.ibm.portal.content.LayoutNode;
import com.ibm.portal.identification.Identification;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.TagSupport;
import javax.servlet.jsp.tagext.VariableInfo;

/**
 * <p>Displays current portlet entity id, or stores it in the page variable
 * named by the "var" attribute.</p>
 */
public class PortletIDTag extends TagSupport
{
    /**
     * Interface to get objects
     */
    public interface Parameters 
    {
        /**
         * Service that serializes an ObjectID to a string; the no-argument constructor takes it
         * from EngineTagParameter.SINGLETON.
         */
        Identification getIdentification();
    }
    
    
    /* Serializable class ID */
    private static final long serialVersionUID = 7L;
    
    /* Copyright */
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /* Instance of logger */
    private static final Logger logger = LogManager.getLogManager().getLogger(PortletIDTag.class);
    

    /**
     * Page-scope attribute name, already trimmed by setVar; null means the ID is printed instead
     * of stored.
     */
    private String varName;
    
    private final Identification identification;

    public PortletIDTag() 
    {
        this(EngineTagParameter.SINGLETON);
    }    
    
    public PortletIDTag(Parameters parameters) 
    {
        super();
        // Looked up once in the constructor and kept for every use of this handler.
        this.identification = parameters.getIdentification();
    }    
    
    /**
     * Main method for storing
     */
    public int doStartTag() 
    {
        int action = SKIP_BODY;
        try
        {
            final PageContext ctx = this.pageContext;
            // If the attribute is absent, node is null and getPortletID throws
            // IllegalStateException; a wrong type throws ClassCastException here. The catch below
            // logs both.
            LayoutNode node = (LayoutNode) ctx.getRequest().getAttribute("com.ibm.wps.composition.element");
            String id = getPortletID(node);
            
            // A null ID (no object ID, or serialization failed) gives neither output nor a page
            // attribute.
            if (id != null)
            {
                if (varName != null)
                {
                    ctx.setAttribute(varName, id);
                }
                else
                {
                    JspWriter out = ctx.getOut();
                    out.print(id);
                }
            }
        }
        catch (Throwable t)
        {
            // Any failure is only logged, so the surrounding page keeps rendering; the tag still
            // returns SKIP_BODY.
            logger.message(100, "doStartTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, t);
        }
        return action;
    }


    /**
     * Resets the variable name
     */
    public int doEndTag() throws JspException 
    {
        // Handlers can be reused, so a stale name would make a later use without var store the ID
        // instead of printing it.
        this.varName = null;
        return super.doEndTag();        
    }  
    
    public void setVar(String var) 
    {
        // Whitespace-only names are rejected; for example " id " is stored as "id".
        if (var == null || var.trim().length() == 0)
            throw new IllegalArgumentException("PortletIDTag: Attribute \"var\" cannot be null or an empty string.");

        this.varName = var.trim();
    }


    public static class TEI extends TagExtraInfo 
    {
        /**
         * Returns null when var is absent, so no variable is declared; otherwise declares a new
         * String variable available from the start tag onward.
         */
        public VariableInfo[] getVariableInfo(TagData data) 
        {
            VariableInfo[] info = null;
            String var = data.getAttributeString("var");
            if (var != null) 
            {
                info = new VariableInfo[1];
                info[0] = new VariableInfo(var,
                        String.class.getName(),
                        true, 
                        VariableInfo.AT_BEGIN);
            }
            return info;
        }
    }
    
    private String getPortletID(final LayoutNode node)
    {
        if (node == null) {
            throw new IllegalStateException("PortletIDTag: Control cannot be found!");
        }
        final ObjectID portletEntityId = node.getObjectID();
        String result = null;
        if (portletEntityId != null) {
            try {
                // A serialization failure is logged and mapped to null, so doStartTag writes
                // nothing.
                result = this.identification.serialize(portletEntityId);
            } catch (SerializationException e) {
                logger.message(100, "getPortletID()", EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, e);                
                result = null;
            }
        }
        return result;
    }
}
