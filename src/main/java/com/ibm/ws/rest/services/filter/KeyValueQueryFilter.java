package com.ibm.ws.rest.services.filter;

import java.util.SortedSet;
import java.util.regex.Pattern;

/**
 * A filter on the values of one key, made by KeyValueQueryFilterFactory from an expression.
 */
public interface KeyValueQueryFilter
{
    /** Returns the value when it passes the filter, else null. */
    public String filter(String value);

    public String getFilterKey();

    public String getFilterValue();

    public Pattern getFilterPattern();

    public SortedSet<String> getDeploymentTargets();

    public void setDeploymentTargets(SortedSet<String> deploymentTargets);

    public SortedSet<String> getAdditionalInfo();

    public void setAdditionalInfo(SortedSet<String> info);
}
