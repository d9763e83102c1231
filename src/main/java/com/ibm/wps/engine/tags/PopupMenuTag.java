package com.ibm.wps.engine.tags;

import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;
import java.text.MessageFormat;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Prints one line per popup menu item by formatting the template with that item's parameters.
 * Template and parameters live in one PopupMenuTag stored in RunData under
 * "com.ibm.wps.popup.menu", not in this tag instance.
 */
public class PopupMenuTag extends TagSupport {

	private static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, 5724-E76, 5724-E77," +
		" and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government" +
		" Users Restricted Rights - Use, duplication or disclosure restricted by" +
		" GSA ADP Schedule Contract with IBM Corp.";

	private static final Logger logger = LogManager.getLogManager().getLogger(PopupMenuTag.class);
	private String template = null; // template for printng
	private Object[] paramArrays = null; // array of ["strings"]
	private int maxItem = -1; // maximum items to be checked for default View Pages case
	private static final int MAX_ITEMS = 10;
	
	public PopupMenuTag() {
		super();
	}
  
    public int doEndTag() throws JspException {

        try {
            RunData runData = RunData.from(pageContext.getRequest());
            // Template and parameters come from the shared instance; only maxItem comes from this
            // tag.
            PopupMenuTag pmt = getPMT(runData);

            int i, itemsToPrint = 0;
            // Without maxItem, the last item is the highest one with stored params. For example,
            // params for items 2 and 7 only give 7, and the empty items in between are skipped
            // through getPA.
            if (pmt == null || pmt.paramArrays == null) {
                // no params stored for this page, so there is nothing to print
            } else if (maxItem != -1) {
                // if set by tag
                itemsToPrint = maxItem;
            } else {
                // otherwise find the last item that has parameters
                for (itemsToPrint = MAX_ITEMS; itemsToPrint >= 1 && pmt.paramArrays[itemsToPrint] == null; itemsToPrint--)
                    ;
            }

            // iterate thru parameters for printing
            for (i = 1; i <= itemsToPrint; i++) {
                Object[] oa = getPA(pmt.paramArrays, i);
                if (oa != null) {
                    // MessageFormat puts param k at {k}, an unset param prints as "null", and
                    // single quotes in the template act as quote characters.
                    pageContext.getOut().println(MessageFormat.format(pmt.template, oa));
                }
            }
            // The shared data is cleared, so a later menu in the request starts empty.
            if (pmt != null) {
                pmt.template = null;
                pmt.paramArrays = null;
            }
        } catch (IOException exc) {
            if (logger.isLogging(112)) {
                logger.message(101, "doEndTag", EngineMessages.WARNING_IO_OCCURED, exc);
            }
            // An I/O error aborts the page through JspException; any other Throwable is only
            // logged and the page continues.
            throw new JspException(exc);
        } catch (Throwable t) {
            logger.message(100, "doEndTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION, t);
        }
        resetCustomAttributes();
        return EVAL_PAGE;
    }
	  
	  public void resetCustomAttributes() {
	  	  this.template = null; // template for printng
	  	  this.paramArrays = null; // array of String[] parameters
	  	  this.maxItem = -1; // maximum items to be checked for default View Pages case
	  }

	public void setMaxItem(String index) {
		try {
			final int i = Integer.parseInt(index);
			// range checking
			if (i >= 1 && i <= MAX_ITEMS) {
				maxItem = i;
			} else {
				logger.message(100, "setMaxItem", EngineMessages.ERROR_ITEM, new Object[] { "maxItem", "1", new Integer(MAX_ITEMS)});
			}
		} catch (NumberFormatException nfe) {
			logger.message(100, "setMaxItem", EngineMessages.ERROR_NUMERIC_PARAM, new Object[] { "maxItem" }, nfe);
		}
	}

	/**
	 * Set the template.
	 * 
	 * @param rd	RunData
	 * @param s	    the template
	 */
	static void setTemplate(RunData rd, String s) {

		// Creates the shared instance on first use, so the template may be set before or after the
		// params.
		PopupMenuTag pmt = retPMT(rd);
		pmt.template = s;
	}
	
	/**
	 * Set parameters
	 *  
	 * @param rd     RunData
	 * @param item   1 <= item < 11
	 * @param param  0 <= param < 5
	 * @param s      parameter needed for processing
	 */
	static void setParam(RunData rd, int item, int param, String s) {
		PopupMenuTag pmt = retPMT(rd);

		/* create paramArrays if new */
		if (pmt.paramArrays == null) {
			// Slot 0 is unused, hence MAX_ITEMS + 1 slots for items 1..10.
			pmt.paramArrays = new Object[MAX_ITEMS + 1];
		}

		/* create new String array for given item if new */
		String[] sa = (String[]) pmt.paramArrays[item];
		if (sa == null) {
			// Five slots cover params 0..4; slots never set stay null.
			sa = new String[5];
			pmt.paramArrays[item] = sa;
		}

		/* store param into indexed slot of the item's array */
		sa[param] = s;
	}

	/**
	 * Get the popup menu tag from the RunData, creating it if absent.
	 * 
	 * @return PopupMenuTag
	 */
	private static PopupMenuTag retPMT(RunData rd) {
		PopupMenuTag pmt = getPMT(rd);

		if (pmt == null) {
			pmt = new PopupMenuTag();
			rd.setAttribute("com.ibm.wps.popup.menu", pmt);
		}

		return pmt;
	}

	/**
	 * Get the popup menu tag from the RunData.
	 * 
	 * @return PopupMenuTag
	 */
	private static PopupMenuTag getPMT(RunData rd) {
		PopupMenuTag pmt = (PopupMenuTag) rd.getAttribute("com.ibm.wps.popup.menu");
		// Exactly one per page !!!
		return pmt;
	}
	
	// Attention: indx works from 1 up to MAX_ITEMS; slot 0 is unused
	private static Object[] retPA(Object[] oa, int indx) {

		Object[] res = (Object[]) oa[indx];

		if (res == null) {
			res = new Object[5];
			for (int i=0;i<5;i++){
				res[i]="";
			}
			oa[indx] = res;
		}

		return res;
	}

	// Attention: indx works from 1 up to MAX_ITEMS; slot 0 is unused
	private static Object[] getPA(Object[] oa, int indx) {
		// Returns null for an item with no array or with all five params null, so doEndTag skips
		// that item.
		Object[] res = null;
		res = (Object[]) oa[indx];
		if (res != null) {
			boolean allNulls = true;
			for (int i=0;i<5&&allNulls;i++){
				if (res[i] != null) {
					allNulls = false;
				}
			}
			if (allNulls){
				res = null;
			}
		}

		return res;
	}

}
