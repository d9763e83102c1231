/*
 * Converts between a portal object's ID and its string form using the Identification service,
 * which is looked up once through JNDI and kept in a static field shared by all instances. The
 * container sets the action, object and var attributes before doStartTag runs. doStartTag then
 * serializes an Identifiable's object ID or deserializes a string, and stores the result in page
 * scope under var and the action name under "action". The body is included only when a result
 * exists. doEndTag clears the attributes for the next use, and the nested TEI class declares the
 * var variable, typed String for serialize and ObjectID for deserialize.
 */
package com.ibm.wps.engine.tags;

import com.ibm.portal.Identifiable;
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
import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

public class IdentificationTag implements Tag {

    private static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76 and 5655-R17, " + 
	"(C) Copyright Acme Ltd. " + 
	"2001, 2006 - " +      
	"All Rights reserved. " +
	"US Government Users Restricted Rights - " +
	"Use, duplication or disclosure restricted " +
	"by GSA ADP Schedule Contract with Acme Ltd.";
    
    /** The Logger object for System trace messages. */
    private static final Logger logger = LogManager.getLogManager().getLogger(IdentificationTag.class);

	/**
	 * defines for the tag and variable attributes
	 */
    private static final String ACTION_SERIALIZE = "serialize";    
    private static final String ACTION_DESERIALIZE = "deserialize";
    private static final String VAR_CONST = "var";
	private static final String ACTION_CONST = "action";
	
    private Tag parent;    
    
    private PageContext pageContext;

    /** iAction holds the action attribute */
    private String iAction;
    /** iObject holds the object attribute */
    private Object iObject;
    /** iVar holds the var attribute */
    private String iVar;
    
    /** identification gets the Identification service */
    private static Identification identification;
    
    /**
     * getIdentification gets the Identification service.
     */
    protected static Identification getIdentification()
    {
        // If the lookup fails, the error is logged and null is returned, so a later call tries
        // again. Meanwhile the null service makes doStartTag throw, which its Throwable handler
        // logs before returning SKIP_BODY.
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

    public void setPageContext(PageContext context) {
		pageContext = context;
	}

	public void setParent(Tag parentTag) {
		parent = parentTag;
	}

	public Tag getParent() {
		return parent;
	}

	public int doStartTag() throws JspException {
        // Both action and var must be set, or nothing is stored and the body is skipped. The
        // action is matched without regard to case, so "Serialize" works, but any other action
        // leaves oid null.
        if (iAction != null && iVar != null)
        {
            try
            {
                Object oid = null;
                if (iAction.equalsIgnoreCase(ACTION_SERIALIZE))
                {
                	// For serialize, the object must implement Identifiable, and for deserialize
                	// it must be a String. A mismatch raises ClassCastException, which is logged
                	// at level 112 and ends in SKIP_BODY.
                	oid = getIdentification().serialize(((Identifiable)iObject).getObjectID());
					// The action name is stored before oid is checked, so it stays in page scope
					// even when no result is stored.
					pageContext.setAttribute(ACTION_CONST, ACTION_SERIALIZE);
                }
                else if (iAction.equalsIgnoreCase(ACTION_DESERIALIZE))
                {
                	oid = getIdentification().deserialize((String)iObject);
                	pageContext.setAttribute(ACTION_CONST, ACTION_DESERIALIZE);
                }
                
                if (oid!=null)
                {
                	if (logger.isLogging(112)) {
                		logger.text( 100, "doStartTag()", new StringBuffer().append("oid's object type is ").append(oid.getClass().getName()).append(" and the value is ").append(oid).toString());
                		logger.text( 100, "doStartTag()", new StringBuffer().append("value gets stored into the pageContext under ").append(iVar).toString());
                	}
                	// The result goes into page scope under the trimmed var name, where the
                	// variable declared by TEI picks it up for the body and the rest of the page.
                	pageContext.setAttribute(iVar, oid);
                	return EVAL_BODY_INCLUDE;
                }
				if (logger.isLogging(112)) logger.text( 100, "doStartTag()", new StringBuffer().append("oid is null. nothing to store in the pageContext").toString());
				return SKIP_BODY;
            }
            catch (SerializationException ex)
            {
                logger.message( 100, "doStartTag()",
                        EngineMessages.ERROR_UNEXPECTED_EXCEPTION, ex);
            }
            catch (ClassCastException ex)
            {
				logger.text( 112, "doStartTag()", new StringBuffer().append("objecttype doesn't ").append(iObject.getClass().getName()).append(" apply to action ").append(iAction).toString());
            }
            catch (Throwable ex)
            {
                logger.message( 100, "doStartTag()",
                        EngineMessages.ERROR_UNEXPECTED_EXCEPTION, ex);
            }
        }
        return SKIP_BODY;
	}

	public int doEndTag() throws JspException {
        
        // Clearing action, object and var after each tag means a reused handler cannot pass an
        // earlier tag's values to a later tag that leaves an attribute unset.
        resetCustomAttributes();
    	return EVAL_PAGE;
	}

	public void release() {

	}
	
	public void setAction(String action)
	{
		iAction = action;
	}
	
	public void setObject(Object object)
	{
		iObject = object;
	}
	
	public void setVar(String var)
	{
		// The name is trimmed, and a blank name becomes null, which makes doStartTag do nothing.
		// For example, " oid " is stored as "oid", while "  " is stored as null.
		iVar = var.trim();
		if ("".equals(iVar))
			iVar = null;
	}
	
    /**
     * This is a helper method to reset all internal variables used to
     * hold state information for a tag handler. This method allows tag
     * handlers to be reused by a container implementing a tag handler
     * pool.
     * 
     * @see javax.servlet.jsp.tagext.Tag#release()
     */
	protected void resetCustomAttributes()
    {
        iAction = null;
        iObject = null;
        iVar = null;
    }
	
    public static class TEI extends TagExtraInfo
    {
        private static final VariableInfo EMPTY[] = new VariableInfo[0];
        

        public VariableInfo[] getVariableInfo(javax.servlet.jsp.tagext.TagData data)
        {
            VariableInfo vis[] = EMPTY; 
            String var = data.getAttributeString(VAR_CONST);
            String action = data.getAttributeString(ACTION_CONST);
            String classname = null;
            
            // These checks use case-sensitive equals. An action written as "Serialize" therefore
            // declares no variable here, even though doStartTag still stores the value.
            if (ACTION_SERIALIZE.equals(action))
            {
                classname = java.lang.String.class.getName();
            }
            else if (ACTION_DESERIALIZE.equals(action))
            {
                classname = com.ibm.portal.ObjectID.class.getName();
            }
            if (var!=null && classname!=null)
            {
                vis = new VariableInfo[1];
                // With declare set to true and AT_BEGIN scope, a new scripting variable is visible
                // from the start tag to the end of the page.
                vis[0] = new VariableInfo(var, classname, true, VariableInfo.AT_BEGIN); 
            }
                
            return vis;
        }
    }
}
