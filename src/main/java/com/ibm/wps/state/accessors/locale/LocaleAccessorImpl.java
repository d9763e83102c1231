/*
 * Exposes a locale stored as the string value of one node in a state document model, parsing it
 * into a Locale on request. Call reset first to bind a root node and model. getLocale then reads
 * that node's value. Until a node is bound, getLocale returns null.
 */
package com.ibm.wps.state.accessors.locale;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.state.accessors.locale.LocaleAccessor;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.AccessorBase;
import com.ibm.wps.util.LocaleUtils;

import java.util.Locale;

public class LocaleAccessorImpl
  extends AccessorBase
  implements LocaleAccessor
{
  public LocaleAccessorImpl(final ObjectPool pool)
  {
    super(pool);
  }

// LocaleAccessor implementation

  public void reset(     final Node imodelRoot
                    ,     final DocumentModel imodel
                    )
  {
    // Overwrites any earlier binding, so one instance can be rebound by calling reset again.
    this.iRoot = imodelRoot;
    this.iModel = imodel;
  }

  public String toString() {
	return "LocaleAccessorImpl@" + iRoot;
  }
  /**
   * @see com.ibm.portal.state.accessors.locale.LocaleAccessor#getLocale()
   */
  public Locale getLocale()
  {
    Locale rc = null;
    if (iRoot != null) {
        String localeStr = iRoot.getNodeValue();
        // A null or empty node value skips parsing and leaves the result null, so callers must
        // handle a null locale.
        if (localeStr != null && !localeStr.equals("")) {
            rc = LocaleUtils.parseLocale(localeStr);
        }
    }
    
    // The level check ensures the message string is only concatenated when that level is being
    // logged.
    if( LOGGER.isLogging( 112 ) )
    {
      LOGGER.text( 112
                 ,     "getLocale()"
                 ,     "returning locale "
                 +     rc
                 );
    }

    return rc;
  }
  
// constants

  private static final String COPYRIGHT =
     "Licensed Materials - Property of Northwind Systems, 5724-E76, 5655-R17, and 5655-M44, "
   + "(C) Copyright Northwind Systems 2001, 2007 - All Rights reserved. US Government "
   + "Users Restricted Rights - Use, duplication or disclosure restricted by "
   + "GSA ADP Schedule Contract with Northwind Systems.";

// log stream

  private static final Logger LOGGER = LogManager.getLogManager().getLogger(LocaleAccessorImpl.class);

// data members

  protected DocumentModel iModel;
  /**
   * Node whose value holds the locale string; null until reset is called.
   */
  protected Node iRoot;
}
