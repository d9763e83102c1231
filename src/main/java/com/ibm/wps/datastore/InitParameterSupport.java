/*
 * Declares string-keyed, string-valued init parameters to list, read, set and remove one or all;
 * it does not extend Resource.
 */
package com.ibm.wps.datastore;

import java.util.Collection;

/**
 * <p> InitParameterSupport exposes methods to access init parameters.</p>
 */
public interface InitParameterSupport {
    public Collection<String> getInitParameterNames();

    public String getInitParameterValue(String key);

    public void setInitParameter(String key, String value);

    public void removeInitParameter(String key);

    public void removeInitParameters();
}
