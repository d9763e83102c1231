package com.ibm.wps.model.factory;

public interface CacheKey {
    static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /*
     * Special cache keys need to implement equals() and hashCode() properly.
     * The equals() implementation needs to be robust against equals(null)
     */
    public boolean equals(Object x);
    /**
     * Equal keys must give equal hash codes, since CacheWrapper keeps keys in a HashSet as well as
     * in the cache.
     */
    public int hashCode();
}
