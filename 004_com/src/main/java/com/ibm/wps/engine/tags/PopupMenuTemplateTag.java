package com.ibm.wps.engine.tags;

import com.ibm.wps.engine.RunData;

import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * This class stores its body content as the message format
 * template ({0}, {1} etc) that the Popup Menu Tag uses to
 * render each menu item with the item's parameters.
 */

public class PopupMenuTemplateTag extends BodyTagSupport {
  private static final String COPYRIGHT =
    "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, " +
    "(C) Copyright Example Vendor 2001, 2003 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or " +
    "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

  
  /**
   * Process the end tag.
   * @return An <code>int</code> status value - Returns EVAL_PAGE.
   */
  public int doEndTag() {
    // The untrimmed body becomes the MessageFormat pattern, so literal apostrophes and braces need
    // MessageFormat quoting. It must be stored before the menu tag's end tag renders the items.
    if (super.bodyContent!=null && super.bodyContent.getString()!=null) {
      RunData runData = RunData.from(super.pageContext.getRequest());
      PopupMenuTag.setTemplate( runData, super.bodyContent.getString() );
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
}
