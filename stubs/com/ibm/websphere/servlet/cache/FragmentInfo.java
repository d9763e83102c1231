/* Stand-in for the application server's servlet fragment cache entry description
 * (com.ibm.websphere.servlet.cache.FragmentInfo). */
package com.ibm.websphere.servlet.cache;

public interface FragmentInfo {
    void addDataId(String dataId);

    void setStoreAttributes(boolean storeAttributes);

    void setTimeLimit(int seconds);
}
