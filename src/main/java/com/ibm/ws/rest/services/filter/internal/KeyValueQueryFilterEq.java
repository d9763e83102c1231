/*
 * Holds one key and one literal value that KeyValueQueryFilterFactory builds from a "key eq value"
 * expression, and accepts an incoming value only when it is exactly equal to that literal. Because
 * there is no pattern, getFilterPattern returns null and the criterion is read through
 * getFilterValue. Deployment targets and additional info are plain fields that callers set and
 * read, and they start as null.
 */
package com.ibm.ws.rest.services.filter.internal;

import com.ibm.ws.rest.services.filter.KeyValueQueryFilter;

import java.util.SortedSet;
import java.util.regex.Pattern;

public class KeyValueQueryFilterEq implements KeyValueQueryFilter
{
	private String key;
	/**
	 * This is the unescaped text after "eq". Trailing blanks stay part of it, because the
	 * factory's greedy (.*) takes them before \s* can, so "name eq value " stores "value ".
	 */
	private String value;
	private SortedSet<String> dts = null;
	private SortedSet<String> additionalInfo = null;
	
	public KeyValueQueryFilterEq(String key, String value) {
		this.key = key;
		this.value = value;
	}

    /* (non-Javadoc)
     * @see com.ibm.ws.rest.services.filter.KeyValueQueryFilter#getFilterKey()
     */
    @Override
    public String getFilterKey() {
        return this.key;
    }

	@Override
	public Pattern getFilterPattern() {
        // Returns null because this filter matches by plain string equality, not by a regular
        // expression.
        return null;
    }

    /* (non-Javadoc)
     * @see com.ibm.ws.rest.services.filter.KeyValueQueryFilter#getFilterValue()
     */
    @Override
    public String getFilterValue() {
        return value;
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
    public String filter(String incomingFilter) {
        if (!this.key.equals(key)) {
            throw new IllegalArgumentException("Filter key: " + this.key + " does not match query filter key: " + key);
        }
        // The comparison is case-sensitive and exact. A null incoming value makes equals return
        // false, so the method returns null. On a match it returns the caller's own string.
        return value.equals(incomingFilter) ? incomingFilter : null;
    }
}
