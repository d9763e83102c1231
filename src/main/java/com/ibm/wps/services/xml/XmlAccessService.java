/*
 * Abstract base that places the XML access service in the Service hierarchy; XmlAccessServiceImpl
 * supplies init and destroy.
 */
package com.ibm.wps.services.xml;

import com.ibm.wps.services.Service;

public abstract class XmlAccessService extends Service
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights " +
        "reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " +
        "Schedule Contract with Example Corp.";
}
