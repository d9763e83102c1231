package com.ibm.wps.pe.om.common;

import java.util.List;

/**
 * A portlet preference: a name with a list of values, possibly read-only.
 */
public interface Preference
{
    public String getName();

    public List<String> getValues();

    public boolean isReadOnly();
}
