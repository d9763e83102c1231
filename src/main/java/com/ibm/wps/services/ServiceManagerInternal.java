package com.ibm.wps.services;

import com.ibm.wps.util.Properties;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Internal access to the configuration held by the ServiceManager.
 * Not intended for public use.
 */
public class ServiceManagerInternal {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Get the names of all configured services, in the order of the services configuration.
     * 
     * @return The names of all configured services.
     * @throws CloneNotSupportedException if the service properties cannot be cloned
     */
    public static final synchronized Collection<String> getServiceNames() throws CloneNotSupportedException {
        List<String> result = new ArrayList<String>();
        // Reads a copy, so building the list cannot change the manager's configuration. This
        // class's lock is separate; the copy itself is taken under the ServiceManager lock.
        final Properties props = ServiceManager.getCopyOfServiceProperties();
        for (Iterator iter = props.names(); iter.hasNext();) {
            result.add((String) iter.next());
        }
        // A read-only view of a list built on each call, so later configuration changes do not
        // show in an earlier result.
        return Collections.unmodifiableCollection(result);
    }
}
