/*
 * Turns its body text into parameter 0 to 4 of the directly enclosing popup menu item. setParam
 * checks the index and setTrim decides whether surrounding whitespace is removed. doEndTag hands
 * the text to the parent item and then resets both attributes, so a pooled instance starts again
 * with index -1 and trimming on.
 */
package com.ibm.wps.engine.tags;

import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.StringUtils;

import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.servlet.jsp.tagext.Tag;

public class PopupMenuParamTag extends BodyTagSupport {
    
    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5724-E77," +
        " and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government" +
        " Users Restricted Rights - Use, duplication or disclosure restricted by" +
        " GSA ADP Schedule Contract with IBM Corp.";

    private static final Logger logger = LogManager.getLogManager().getLogger(PopupMenuParamTag.class);    
    private static final String PACKAGE = StringUtils.packageOf(PopupMenuParamTag.class);
	
    private int paramIndex = -1; // no processing if out of range: 0 <= index <= 4
	private boolean trim = true; // do trim on doEndTag
	
	public PopupMenuParamTag() {
		super();
	}
	
    /**
     * Runs after the body has been read; only the direct parent counts, so an item tag further up
     * is not found.
     */
    public int doEndTag() {
        Tag parent = getParent();
        if (parent instanceof PopupMenuItemTag) {
            PopupMenuItemTag pmit = (PopupMenuItemTag) parent;
            // A missing body gives "", and with trimming on a body of "  a " becomes "a".
            String tagText =  (bodyContent == null) ? "" : (trim) ? bodyContent.getString().trim() : bodyContent.getString();
            // An invalid index stays -1 and addParam ignores the text.
            pmit.addParam(paramIndex, tagText);
        } else {
            logger.message(100, "doEndTag", EngineMessages.ERROR_PARENT);
        }
        resetCustomAttributes();
        return Tag.EVAL_PAGE;
    }
    
	public void resetCustomAttributes() {
	    paramIndex = -1; // no processing if not between range: 0 <= index <= 4
	    trim = true; // do trim on doEndTag
	}
	
	/**
	 * For example, "5" is logged as out of range and "x" as not numeric; in both cases paramIndex
	 * keeps its previous value.
	 */
	public void setParam(String index) {
		try {
			final int i = Integer.parseInt(index);
			// range checking
			if (i >= 0 && i <= 4) {
				paramIndex = i;
			} else {
				logger.message(100, "setParam", EngineMessages.ERROR_ITEM, new Object[] { "param", "0", "4" });
			}
		} catch (NumberFormatException nfe) {
			logger.message(100, "setParam", EngineMessages.ERROR_NUMERIC_PARAM, new Object[] { "param" }, nfe);
		}
	}
	
	/**
	 * Matching ignores case. The true words leave trim unchanged, which is true after a reset; any
	 * other word is logged at level 102, and null throws NullPointerException.
	 */
	public void setTrim(String bool) {
		final String lBool = bool.toLowerCase();
		if (lBool.equals("false") || lBool.equals("no") || lBool.equals("off")) {
			trim = false;
		} else if (lBool.equals("true") || lBool.equals("yes") || lBool.equals("on")) {
			/* default trim == true */
		} else {
			logger.text(102, "setTrim", "trim\" must be one of {true,false,yes,no,on,off}.");
		}
	}
	
}
