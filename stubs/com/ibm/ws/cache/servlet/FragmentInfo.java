/* Stand-in for the application server's servlet fragment cache entry (com.ibm.ws.cache.servlet.FragmentInfo). */
package com.ibm.ws.cache.servlet;

import java.util.ArrayList;
import java.util.List;

public class FragmentInfo implements com.ibm.websphere.servlet.cache.FragmentInfo {
    private final List<String> dataIds = new ArrayList<String>();
    private boolean storeAttributes = true;
    private boolean consumeSubfragments;
    private int timeLimit = -1;

    public void addDataId(String dataId) {
        dataIds.add(dataId);
    }

    public List<String> getDataIds() {
        return dataIds;
    }

    public void setStoreAttributes(boolean storeAttributes) {
        this.storeAttributes = storeAttributes;
    }

    public boolean getStoreAttributes() {
        return storeAttributes;
    }

    public void setTimeLimit(int seconds) {
        this.timeLimit = seconds;
    }

    public int getTimeLimit() {
        return timeLimit;
    }

    public void setConsumeSubfragments(boolean consume) {
        this.consumeSubfragments = consume;
    }

    public boolean getConsumeSubfragments() {
        return consumeSubfragments;
    }
}
