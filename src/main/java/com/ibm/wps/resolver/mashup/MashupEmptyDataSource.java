/*
 * An empty data source that reports HTTP status 204. SINGLETON is one shared instance for callers
 * that need no per-request state.
 */
package com.ibm.wps.resolver.mashup;

import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.data.StatusCodeDataSource;
import com.ibm.wps.resolver.data.EmptyDataSource;

public class MashupEmptyDataSource extends EmptyDataSource implements StatusCodeDataSource {
  protected static final String COPYRIGHT =
      "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
          + "(C) Copyright IBM Corp. 2001, 2009 - "
          + "All Rights reserved. "
          + "US Government Users Restricted Rights - "
          + "Use, duplication or disclosure restricted by "
          + "GSA ADP Schedule Contract with IBM Corp.";
  /**
   * Shared instance; it holds no fields of its own.
   */
  public final static DataSource SINGLETON=new MashupEmptyDataSource();

  public MashupEmptyDataSource() {
    super();
  }
  public int getStatus() {
    // HTTP 204 No Content
    return 204;
  }

}
