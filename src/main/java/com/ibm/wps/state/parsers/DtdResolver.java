package com.ibm.wps.state.parsers;

import com.ibm.portal.state.StateHolder;

import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.URIResolver;
import javax.xml.transform.stream.StreamSource;

public class DtdResolver implements URIResolver, Constants {

  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., (C) Copyright Example Corp. 2001, 2007 - All Rights reserved."; //$NON-NLS-1$


  /**
   * {@inheritDoc}
   * <em>State system implementation: </em>
   * Returns the state mappings resource for the state DTD, otherwise a source
   * over the resource named by the requested URI.
   */

  public Source resolve(String href, String base) throws TransformerException {
    // The match ignores case, and the state DTD is served from the mappings resource instead of a
    // DTD file.
    if ("state.dtd".equalsIgnoreCase(href)) { //$NON-NLS-1$
      return new StreamSource(StateHolder.class.getResourceAsStream("mappings_v51.xml"),"mappings_v51.xml"); //$NON-NLS-1$ //$NON-NLS-2$
    } else {
      // Other names are looked up next to StateHolder, and base is ignored. A name that is not
      // found gives a source with a null stream.
      return new StreamSource(StateHolder.class.getResourceAsStream(href), href);
    }
  }
}
