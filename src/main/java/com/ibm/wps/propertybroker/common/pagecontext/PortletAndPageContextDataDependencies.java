/*
 * Holds the TimeService for context save stamps, either supplied by the caller or looked up from
 * the ServiceManager, and refetches it after deserialization because the field is transient.
 */
package com.ibm.wps.propertybroker.common.pagecontext;

import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.time.TimeService;

import java.io.Serializable;

public class PortletAndPageContextDataDependencies implements Serializable {

    private static final long serialVersionUID = 4392902795344458045L;
    private transient TimeService timeService;
    
    private static TimeService defaultTimeService() {
        return (TimeService) ServiceManager.getService(TimeService.class);
    }

    public PortletAndPageContextDataDependencies(TimeService pTimeService) {
        timeService = pTimeService;
    }

    public PortletAndPageContextDataDependencies() {
        this(defaultTimeService());
    }

    /**
     * Repopulates the field on first use after deserialization leaves it null.
     */
    public TimeService getTimeService() {
        if (timeService == null) {
            timeService = defaultTimeService();
        }
        return timeService;
    }
}
