/*
 * A home that a caller can switch into or out of merger use.
 */
package com.ibm.wps.datastore.drafts.merger;

import com.ibm.wps.datastore.Resource;

public abstract interface MergerModeAwareHome<R extends Resource> {
    public abstract void setUsedByMerger(boolean flag);
}
