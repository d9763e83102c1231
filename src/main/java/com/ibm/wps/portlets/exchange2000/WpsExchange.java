package com.ibm.wps.portlets.exchange2000;

import com.ibm.wps.portlets.MVCPortlet;

/**
* WpsExchange is the portlet for the Exchange 2000
* email and appointment stuff.
*/

public class WpsExchange extends MVCPortlet {
  
  private static final String COPYRIGHT = "Product #5724-C94, "+ 
      " (C) COPYRIGHT International Business Machines Corp., 2002. All Rights Reserved " +
      "* Licensed Materials - Property of IBM US Government Users Restricted Rights - Use, " +
      "duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

}
