/*
 * Marks one item of a popup menu. setItem takes an index from 1 to 10. Nested param tags call
 * addParam, which stores text in the request's menu data through PopupMenuTag.setParam. doEndTag
 * clears the attributes so a pooled instance starts fresh.
 */
package com.ibm.wps.engine.tags;

import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.StringUtils;

import javax.servlet.jsp.tagext.TagSupport;

public class PopupMenuItemTag extends TagSupport {
	
	private static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, 5724-E76, 5724-E77," +
		" and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government" +
		" Users Restricted Rights - Use, duplication or disclosure restricted by" +
		" GSA ADP Schedule Contract with IBM Corp.";

	private static final Logger logger = LogManager.getLogManager().getLogger(PopupMenuItemTag.class);    
	private final static String PACKAGE = StringUtils.packageOf(PopupMenuItemTag.class);

	private int itemIndex = -1; // no processing if out of range: 1 <= index <= 10
	private RunData rd = null; // RunData 
		
	public PopupMenuItemTag() {
		super();
	}
	
	public int doStartTag() { 
		// The body is always included so nested param tags run and report to this item.
		return EVAL_BODY_INCLUDE;
	}

	public int doEndTag() { 
		resetCustomAttributes();
		return EVAL_PAGE;		
	}
  
	public void resetCustomAttributes() {
	    itemIndex = -1; // no processing if not between range: 1 <= index <= 10
	    rd = null; // RunData 
	}

	/**
	 * A value out of range or not numeric is logged and itemIndex keeps its previous value, -1
	 * after a reset, so the item's params are dropped.
	 */
	public void setItem(String index) {
		try {
			final int i = Integer.parseInt(index);
			// range checking
			if (i >= 1 && i <= 10) {
				itemIndex = i;
			} else {
				logger.message(100, "setItem", EngineMessages.ERROR_ITEM, new Object[] { "item", "1", "10" });
			}
		} catch (NumberFormatException nfe) {
			logger.message(100, "setItem", EngineMessages.ERROR_NUMERIC_PARAM, new Object[] { "param" }, nfe);
		}
	}
	
	void addParam(int paramIndex, String aParam) {
		// -1 on either side means an invalid or missing index, and then nothing is stored.
		if (itemIndex != -1 && paramIndex != -1) {
			PopupMenuTag.setParam(getRD(), itemIndex, paramIndex, aParam);
		}
	}

	/**
	 * Return the RunData
	 * 
	 * @return RunData
	 */
	private RunData getRD() {
		// Params are stored in data tied to the current request, not in this tag instance.
		return RunData.from(pageContext.getRequest());
	}
	
}
