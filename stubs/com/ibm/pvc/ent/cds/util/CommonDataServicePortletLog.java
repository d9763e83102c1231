// Stand-in for the sync server's log that writes to a portlet's log.
package com.ibm.pvc.ent.cds.util;

import org.apache.jetspeed.portlet.PortletLog;

public class CommonDataServicePortletLog
{
    private final PortletLog log;

    public CommonDataServicePortletLog(PortletLog log)
    {
        this.log = log;
    }
}
