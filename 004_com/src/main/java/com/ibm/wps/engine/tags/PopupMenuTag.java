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
 * This class implements the core tagcode (i.e. the "business logic") for a Popup Menu.
 * Each menu item is associated with its index (max of ten) so that the developer does not need to worry about
 * creating a separate tag for each item. However each parameter within the menu item do have a separate tag.
 * If the developer knows that he will only create a fixed number of menu items that are known ahead of time, then
 * he should set the attribute "maxItem" to this number.
 */

public class PopupMenuTag extends TagSupport {
  private static final String COPYRIGHT =
    "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, " +
    "(C) Copyright Example Vendor 2001, 2003 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or " +
    "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

  // Cached class object used to look up the logger
  static Class popupMenuTagClass;

  private static final Logger logger = LogManager.getLogManager().getLogger(popupMenuTagClass == null ? (popupMenuTagClass = classForName("com.ibm.wps.engine.tags.PopupMenuTag")) : popupMenuTagClass);

  
  /**
   * Template and items live in the instance stored in RunData; the instance handling the tag reads
   * only its own maxItem.
   */
  private String template = null;
  private Object[] paramArrays = null;
  private int maxItem = -1;
  private static final int MAX_ITEMS = 10;
  
  /**
   * Process the end tag.
   * @return An <code>int</code> status value - Returns EVAL_PAGE.
   */
  public int doEndTag() throws JspException {
    try {
      RunData runData = RunData.from(super.pageContext.getRequest());
      PopupMenuTag pmt = getPMT(runData); // fetch the data from the runData object
      int itemsToPrint = 0;
      // Example: with items 2 and 5 set, the scan stops at 5, and items 1, 3 and 4 are skipped
      // because getPA returns null for them.
      if( pmt==null || pmt.paramArrays==null ) {
        // no params stored for this page, so there is nothing to print
      } else if( maxItem!=-1 ) { // the user has set a value for maxItem
        itemsToPrint = maxItem;
      } else { // find the last non-null element
        // start at max items and iterate consecutively from <MAX_ITEMS> to 1
        for( itemsToPrint = MAX_ITEMS; itemsToPrint >= 1 && pmt.paramArrays[itemsToPrint]==null; itemsToPrint-- ) { }
      }
      // now itemsToPrint contains the index of the last menu item
      for( int i=1; i<=itemsToPrint; i++ ) {
        Object[] oa = getPA(pmt.paramArrays, i);
        if( oa!=null ) {
          // Each item prints one line, the template formatted with the item's five slots; a slot
          // never filled formats as the text "null".
          super.pageContext.getOut().println( MessageFormat.format(pmt.template, oa) );
        }
      }
      if( pmt!=null ) {
        pmt.template = null;
        pmt.paramArrays = null;
      }
    } catch (IOException exc) {
      // I/O failures abort the page as a JspException; other failures are logged and the page
      // continues.
      if (logger.isLogging(112))
        logger.message (101, "doEndTag",
                      EngineMessages.WARNING_IO_OCCURED, exc);
      throw new JspException(exc);
    } catch (Throwable t) {
      logger.message (100, "doEndTag",
                      EngineMessages.ERROR_UNEXPECTED_EXCEPTION, t);
    }

    return EVAL_PAGE;
  }
  
  /**
   * Reset custom attributes.
   * These base tags should not be reset because the attributes are
   * stored in the RunData between tag invocations.
   */
  public void resetCustomAttributes () {
    // no op
  }
  
  public void setMaxItem(String index) {
    try {
      int i = Integer.parseInt(index);
      if( i>=1 && i<=MAX_ITEMS ) {
        maxItem = i;
      } else {
        // invalid value for index 
        logger.message(100, "setMaxItem",
                       EngineMessages.ERROR_ITEM, new Object[] { "maxItem", "1", new Integer(MAX_ITEMS) } );
      }
    } catch (NumberFormatException nfe) {
      // invalid usage
      logger.message(100, "setMaxItem",
                     EngineMessages.ERROR_NUMERIC_PARAM, new Object[] { "maxItem" }, nfe );
    }
  }
  
  static void setTemplate(RunData rd, String s) {
    PopupMenuTag pmt = retPMT(rd);
    pmt.template = s;
  }
  
  static void setParam(RunData rd, int item, int param, String s) {
    PopupMenuTag pmt = retPMT(rd);
    // Eleven slots so item numbers 1 to 10 index directly; slot 0 stays unused.
    if(pmt.paramArrays==null) { // create the param array - don't create the individual item arrays yet
      pmt.paramArrays = 
        new Object[MAX_ITEMS+1]; // array of size 11, all slots null; items are indexed from 1
    }
    // now find the individual item array
    String[] sa = (String[])pmt.paramArrays[item];
    if( sa==null ) {
      // Five slots for parameter indexes 0 to 4.
      sa = new String[5]; // attribute array containing 5 attribute slots; all positions initialised to NULL
      pmt.paramArrays[item] = sa; // store into outer array
    }
    sa[param] = s; // finally stuff the required string into appropriate place in attribute array
  }
  private static PopupMenuTag retPMT(RunData rd) {
    PopupMenuTag pmt = getPMT(rd);
    // Created on first use and stored under a fixed key, so template, item and menu tags working
    // on the same RunData share one instance.
    if (pmt==null) {
      pmt = new PopupMenuTag();
      rd.setAttribute("com.ibm.wps.popup.menu", pmt);
    }
    return pmt;
  }
  
  private static PopupMenuTag getPMT(RunData rd) {
    PopupMenuTag pmt =
      (PopupMenuTag)rd.getAttribute("com.ibm.wps.popup.menu");
    return pmt;
  }
  
  private static Object[] retPA(Object[] oa, int indx) {
    Object[] res = (Object[])oa[indx]; // retrieve the attribute array corresponding to the "indx"
    if (res==null) {
      res = new Object[5]; // attribute array containing five "empty" strings
      for (int i=0; i<5; i++) {
        res[i] = "";
      }
      oa[indx] = res; // plug in the default attribute array (ie. array of empty strings)
      return res;
    } else {
      return res;
    }
  }
  
  private static Object[] getPA(Object[] oa, int indx) {
    // similar method to retPA - not creating a default value and returning NULL instead
    Object[] res = null;
    res = (Object[])oa[indx]; // retrieve the attribute array
    
    // An item whose five slots are all null counts as absent and is not rendered.
    if (res!=null) { // we found an item for "indx"
      // now check whether all entries of the item are NULL - return NULL
      boolean allNulls = true;
      for (int i=0; i<5 && allNulls; i++) {
        if (res[i]!=null)
          allNulls = false;
      }
      if (allNulls) // this slot should be "empty" so don't bother rendering it
        res = null; // discard
    } // otherwise it is obviously empty so we can leave it as NULL
    return res;
  }
  
  static Class classForName(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
