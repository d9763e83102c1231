/*
 * Holds one key and a regular expression that KeyValueQueryFilterFactory builds from an "in [...]"
 * expression, and accepts a value only when the whole value matches that expression. Matching uses
 * only the compiled pattern and keeps no state between calls. Deployment targets and additional
 * info are plain fields that callers set and read, and they start as null.
 */
package com.ibm.ws.rest.services.filter.internal;

import com.ibm.ws.rest.services.filter.KeyValueQueryFilter;

import java.util.SortedSet;
import java.util.regex.Pattern;

public class KeyValueQueryFilterDefault implements KeyValueQueryFilter
{
	private String key;
	private Pattern filter;
	/**
	 * Both sets stay null until their setters are called, and the setters store the reference they
	 * are given.
	 */
	private SortedSet<String> dts = null;
	private SortedSet<String> additionalInfo = null;
	
	public KeyValueQueryFilterDefault(String key, Pattern filter) {
		this.key = key;
		this.filter = filter;
	}

	@Override
	public Pattern getFilterPattern() {
	    return filter;
	}

    /* (non-Javadoc)
     * @see com.ibm.ws.rest.services.filter.KeyValueQueryFilter#getFilterKey()
     */
    @Override
    public String getFilterKey() {
        return key;
    }

    /* (non-Javadoc)
     * @see com.ibm.ws.rest.services.filter.KeyValueQueryFilter#getFilterValue()
     */
    @Override
    public String getFilterValue() {
        // Always returns null, because this filter is described by its pattern rather than by a
        // single value; getFilterPattern carries the criterion.
        return null;
    }
	
    /*
     * (non-Javadoc)
     * @see com.ibm.ws.rest.services.filter.KeyValueQueryFilter#getDeploymentTargets()
     */
    @Override
    public SortedSet<String> getDeploymentTargets() {
        return dts;
    }
    
    /*
     * (non-Javadoc)
     * @see com.ibm.ws.rest.services.filter.KeyValueQueryFilter#setDeploymentTargets(java.util.SortedSet)
     */
    @Override
    public void setDeploymentTargets(SortedSet<String> deploymentTargets) {
        this.dts = deploymentTargets;
    }
    
    @Override
    public SortedSet<String> getAdditionalInfo() {
        return additionalInfo;
    }
    
    @Override    
    public void setAdditionalInfo(SortedSet<String> info) {
        additionalInfo = info;
    }
	
    /* (non-Javadoc)
     * @see com.ibm.ws.rest.services.filter.KeyValueQueryFilter#filter(java.lang.String)
     */
	@Override
	public String filter(String value) {
		
		if (!this.key.equals(key)) {
			throw new IllegalArgumentException("Filter key: " + this.key + " does not match query filter key: " + key);
		}
		// matches() requires the entire value to fit. For "k in [a*, b]" the factory builds
		// (\Qa\E.*|\Qb\E), so "axe" and "b" are returned unchanged while "ba" yields null.
		return filter.matcher(value).matches() ? value : null;
	}
}
