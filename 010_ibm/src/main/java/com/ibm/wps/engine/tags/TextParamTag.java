/*
 * Passes one parameter to the enclosing TextTag, taken from the value attribute if set, else from
 * the buffered body text at the end tag; the attribute is then cleared so a reused handler starts
 * empty.
 */
package com.ibm.wps.engine.tags;

import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.servlet.jsp.tagext.Tag;

/**
 * This is a subtag of TextTag. It allows to define parameters for parameterized strings.
 */
public class TextParamTag extends BodyTagSupport 
{
	private static final String COPYRIGHT =
    	"Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, 5724-I29 and " +
    	"5655-Y16, (C) Copyright Example Corp. 2001, 2014 - All Rights reserved. " +
    	"US Government Users Restricted Rights - Use, duplication or disclosure " +
    	"restricted by GSA ADP Schedule Contract with Example Corp."; 
    	
    private static final Logger logger = LogManager.getLogManager().getLogger(TextParamTag.class);
	private String iValue;

	public int doStartTag() {
		int result = EVAL_BODY_BUFFERED;
		// A value attribute wins over the body: the parameter is added now and the body is
		// skipped, so doEndTag adds nothing.
		if (iValue != null) {
			TextParamTag.setParam(getParent(), iValue);
			result = SKIP_BODY;
		}
		return (result);
	}
    
    public int doEndTag() {
		// With no value set, the buffered body text becomes the parameter; a null bodyContent adds
		// none.
		if ((iValue == null) && (bodyContent != null)) {
			String value = bodyContent.getString();
			if (value != null)
				TextParamTag.setParam(getParent(), value);
		}
		resetCustomAttributes();
		return (EVAL_PAGE);
	}

	public void setValue(String value) {
		iValue = value;
	}
    
    public void resetCustomAttributes() {
		iValue = null;
	}

	/*
	 * Methods for handling parent TextTag
	 */

	private static void setParam(Tag tag, String value) {
		// Any other parent, including none, only logs an error, so the parameter is dropped.
		if (tag instanceof TextTag)
			((TextTag) tag).addParam(value);
		else
			logger.message(100, "setParam", EngineMessages.ERROR_TEXTTAG_0);
	}

}
