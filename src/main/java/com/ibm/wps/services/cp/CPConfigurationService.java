package com.ibm.wps.services.cp;

import com.ibm.wps.services.Service;
import com.ibm.wps.util.NameValuePairs;

/**
 * Provides access to the configuration parameters known to this service.
 */
abstract public class CPConfigurationService extends Service {

    /**
     * Returns the parameters known to this service. 
     * @return <code>NameValuePairs</code> containing the parameters known to this
     * configuration service
     */
    public abstract NameValuePairs getParameters();
}
