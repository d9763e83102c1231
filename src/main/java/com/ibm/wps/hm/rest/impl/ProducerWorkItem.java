/*
 * Holds one request for a slice of health monitor data: a monitor type id, an offset, a maximum
 * and an optional key/value filter. The constructor stores its own new filter object built from
 * the one passed in, while setFilter stores whatever reference it is given. equals decides whether
 * two items describe the same request by comparing the filters first and then the three numbers,
 * logging each step through HealthMonitorUtils.
 */
package com.ibm.wps.hm.rest.impl;

import com.ibm.wps.hm.rest.utils.HealthMonitorUtils;
import com.ibm.ws.rest.services.filter.KeyValueQueryFilter;
import com.ibm.ws.rest.services.filter.internal.KeyValueQueryFilterDefault;
import com.ibm.ws.rest.services.filter.internal.KeyValueQueryFilterEq;

public class ProducerWorkItem {
        
    public static final String COPYRIGHT =
        "\ufffd Copyright Example Company 2009.";
    
    protected static final String CLASS_NAME = ProducerWorkItem.class.getName();

    private int healthMonitorTypeId;
    private long offset;
    private long max;
    /**
     * Stays null when the constructor receives no filter or a filter of an unhandled class.
     */
    private KeyValueQueryFilter filter;
            
    public ProducerWorkItem(int healthMonitorTypeId, long offset, long max, KeyValueQueryFilter filter) {
        this.healthMonitorTypeId = healthMonitorTypeId;
        this.offset = offset;
        this.max = max;
        // Builds a new filter of the same class from the passed filter's key and pattern or value,
        // so this item does not hold the caller's object.
        if (filter != null) {
            // A filter that is neither KeyValueQueryFilterDefault nor KeyValueQueryFilterEq
            // matches no branch, so the field keeps its default null.
            if (filter instanceof KeyValueQueryFilterDefault) {
                this.filter = new KeyValueQueryFilterDefault(filter.getFilterKey(), filter.getFilterPattern());
            } else if (filter instanceof KeyValueQueryFilterEq) {
                this.filter = new KeyValueQueryFilterEq(filter.getFilterKey(), filter.getFilterValue());
            }
        } else {
            // Only reached when filter is null, so this stores null.
            this.filter = filter;
        }       
    }        
    
    public KeyValueQueryFilter getFilter() {
        return filter;
    }

    /**
     * Unlike the constructor, this keeps the given reference without building a new filter.
     */
    public void setFilter(KeyValueQueryFilter filter) {
        this.filter = filter;
    }


    public int getHealthMonitorTypeId() {
        return healthMonitorTypeId;
    }
    
    public void setHealthMonitorTypeId(int healthMonitorTypeId) {
        this.healthMonitorTypeId = healthMonitorTypeId;
    }
    
    public long getMax() {
        return max;
    }
    
    public void setMax(long max) {
        this.max = max;
    }
    
    public long getOffset() {
        return offset;
    }
    
    public void setOffset(long offset) {
        this.offset = offset;
    }
    
    /**
     * Returns false for null or any object that is not a ProducerWorkItem; otherwise the filters
     * must match before id, offset and max are compared.
     */
    @Override
    public boolean equals(Object o) {

        final String methodName = "equals";

        boolean testResult = false;

        HealthMonitorUtils.logEntry(CLASS_NAME, methodName);

        int testId = 0, id = 0;

        String testFilterKey = null, testFilterValue = null, filterKey = null, filterValue = null;
        KeyValueQueryFilter testFilter = null, currentFilter = null;
        long offset = 0, testOffset = 0, max = 0, testMax = 0;
        boolean sameFilter = false;

        if (o instanceof ProducerWorkItem) {

            ProducerWorkItem test = (ProducerWorkItem) o;
            currentFilter = getFilter();
            testFilter = test.getFilter();

            HealthMonitorUtils.logDebug(CLASS_NAME, methodName,
                    "getFilter " + currentFilter + " test filter " + testFilter);
            // Both filters present: they match on key alone when both values are null, or on key
            // and value when both values are set.
            if ((currentFilter != null) && (testFilter != null)) {
                filterKey = currentFilter.getFilterKey();
                filterValue = currentFilter.getFilterValue();
                testFilterKey = testFilter.getFilterKey();
                testFilterValue = testFilter.getFilterValue();
                HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "filter" + filterKey + ":" + filterValue
                        + " ;testFilter " + testFilterKey + ":" + testFilterValue);
                // For example, key "status" with null value on both sides gives true; key "status"
                // with value "ok" against the same key with a null value reaches the final else
                // and stays false.
                if ((filterValue == null) && (testFilterValue == null)) {
                    // only compare the key
                    HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "only compare filterKey " + filterKey
                            + " testfilterKey " + testFilterKey);
                    sameFilter = filterKey.equals(testFilterKey);
                    HealthMonitorUtils.logDebug(CLASS_NAME, methodName,
                            "sameFilter test filterKey only " + sameFilter);
                } else if ((filterValue != null) && (testFilterValue != null)) {

                    sameFilter = ((filterKey.equals(testFilterKey)) && (filterValue.equals(testFilterValue)));
                    HealthMonitorUtils.logDebug(CLASS_NAME, methodName,
                            "sameFilter test key and value " + sameFilter);

                } else
                    // one filter value is null and another is not;
                    HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "sameFilter is false with different filterValue");

                HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "sameFilter " + sameFilter);
            } else if ((currentFilter == null) && (testFilter == null)) {
                sameFilter = true;
                HealthMonitorUtils.logDebug(CLASS_NAME, methodName,
                        "currentFilter and testFilter are null; sameFilter = " + sameFilter);
            } else
                HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "currentFilter " + currentFilter + "; testFilter "
                        + testFilter + " sameFilter: " + sameFilter);

            // If the filters differ, testResult stays false and the numeric fields are never read.
            if (sameFilter) {
                id = getHealthMonitorTypeId();
                testId = test.getHealthMonitorTypeId();
                HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "id " + id + " test id " + testId);

                offset = getOffset();
                testOffset = test.getOffset();
                HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "offset " + offset + " test offset " + testOffset);

                max = getMax();
                testMax = test.getMax();
                HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "max " + max + " test max " + testMax);

                // All three must match exactly; offset 0, max 10 and id 3 on both sides gives
                // true, while max 10 against 20 gives false.
                testResult = ((id == testId) && (offset == testOffset) && (max == testMax));
                HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "same id,offset and max: " + testResult);
            }
        }

        // Runs on every path, so each call logs one entry and one exit with the result.
        HealthMonitorUtils.logExit(CLASS_NAME, methodName + " return:" + testResult);

        return testResult;
    }
}
