/*
 * Lets a MergeException leave SAX callbacks, whose signatures allow only SAXException;
 * PolicyMediator.startElement throws it through a localized subclass, and its only constructor
 * requires the merge failure as cause.
 */
package com.ibm.wps.state.dom.mediators.exceptions;

import com.ibm.portal.Localized;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.Helper;

import org.xml.sax.SAXException;

/**
 * Merge operation aborted.
 */
public abstract class SAXMergeException
    extends SAXException
    implements Localized {

  private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, " //$NON-NLS-1$
      + "5724-E76, 5655-R17, and 5655-M44, " //$NON-NLS-1$
      + "(C) Copyright Sample Vendor 2001, 2008" //$NON-NLS-1$
      + " - All Rights reserved. US Government Users Restricted Rights - " //$NON-NLS-1$
      + "Use, duplication or disclosure restricted by GSA ADP Schedule Contract" //$NON-NLS-1$
      + " with Sample Vendor."; //$NON-NLS-1$

  private static final Logger LOGGER = LogManager.getLogManager()
      .getLogger(SAXMergeException.class);

  public SAXMergeException(MergeException cause) {
    // SAXException(Exception) keeps the merge failure as the embedded exception, returned later by
    // getException().
    super(cause);
    Helper.assertCause(this, cause);
  }

}
