package com.ibm.wps.resolver.servlet.contexts;

import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.time.TimeService;

/**
 * Lazy time service singleton.
 */
public class LazyTimeService extends TimeService {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
        "GSA ADP Schedule Contract with IBM Corp.";

    /** Lazy time service singleton */
    public static final TimeService SINGLETON = new LazyTimeService();

    /**
     * Null until the first getCurrentTime call, so building SINGLETON does not touch the service
     * manager.
     */
    protected TimeService delegate;

    /**
     * {@inheritDoc}.
     */
    public long getCurrentTime() {
        return getDelegate().getCurrentTime();
    }

    /**
     * Retrieves a delegate for this service. The delegate is located via the service manager on
     * first access
     * 
     * @return a {@link com.ibm.wps.services.time.TimeService}
     */
    private synchronized TimeService getDelegate() {
        // Every call takes this lock, even after the delegate is cached. A null lookup result is
        // not kept, so the next call looks up again.
        if (delegate == null)
            delegate = (TimeService) ServiceManager.getService(TimeService.class);
        return delegate;
    }
}
