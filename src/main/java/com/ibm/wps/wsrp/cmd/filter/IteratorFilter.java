package com.ibm.wps.wsrp.cmd.filter;

/**
 * Interface to discriminate between array and iterator values. It will be used
 * in method accept() to allow or forbid specific values of a background
 * java.util.Iterator or array to pass the filter.
 */
public interface IteratorFilter {
    /**
     * Return true to let o pass; false skips it. Null elements are skipped regardless of the
     * result.
     */
    public abstract boolean accept(Object o);
}
