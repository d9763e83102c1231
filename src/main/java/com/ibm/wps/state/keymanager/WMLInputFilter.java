/*
 * Builds a KeyManagerInputFilter over the given reader in which only one parameter filter comes
 * from the caller; the other three are fixed Filters constants.
 */
package com.ibm.wps.state.keymanager;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.xml.Factory;

import java.io.IOException;

import org.xml.sax.XMLReader;

public class WMLInputFilter extends KeyManagerInputFilter {
/*
 * (non JavaDoc)
 * Constants
 */
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76, "
        + "5655-R17, and 5655-M44, (C) Copyright Acme 2001, 2008 - All Rights reserved. "
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted "
        + "by GSA ADP Schedule Contract with Acme.";
    /**
     * Logger
     */
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(WMLInputFilter.class);

  /**
   * @param factory
   * @param delegate
   * @param filter
   * @throws IOException
   */
  public WMLInputFilter(Factory factory, XMLReader delegate, KeyManagerFilterBase.ParamFilter filter) throws IOException {
    // Argument order differs from this constructor: factory and caller filter first, then the
    // fixed filters, and the delegate reader last.
    super(factory, filter, Filters.FALSE_FILTER, Filters.STATE_FILTER, Filters.O_DECLINE_ALL_FILTER, delegate);
  }


}
