/*
 * Wraps a PeopleSoft collection object and reaches it only through named property reads and method
 * invocations on the wrapped IObject. Count and ItemNum fall back to 0 when the property is null.
 * Every index is passed to the object as a Long.
 */
package com.ibm.wps.wpai.mediator.peoplesoft.util;

import com.ibm.wps.wpai.jca.psft.proxy.IObject;
import com.ibm.wps.wpai.jca.psft.proxy.JOAException;

/*
 * Collection for Peoplesoft.
 * Provides methods to access and manipulate peoplesoft collections.
 */
public class PeoplesoftCollection {

    private IObject obj;

    public PeoplesoftCollection(IObject o) {
        obj = o;
        // The field is assigned before the null check, but a null object still aborts
        // construction.
        if (obj == null) {
            throw new IllegalArgumentException("Invalid object to PeoplesoftCollection constructor");
        }
    }

    public long getCount() throws JOAException {
        Object result = obj.getProperty("Count");
        if (result != null) {
            // The property value must be a Long; any other type fails with ClassCastException.
            return ((Long) result).longValue();
        }
        return 0;
    }

    public long itemNumber() throws JOAException {
        Object result = obj.getProperty("ItemNum");
        if (result != null) {
            return ((Long) result).longValue();
        }
        return 0;
    }

    public IObject getItem(long index) throws JOAException {
        return (IObject) obj.invokeMethod("Item", new Object[] { new Long(index) });
    }

    public void deleteItem(long index) throws JOAException {
        obj.invokeMethod("DeleteItem", new Object[] { new Long(index) });
    }

    public IObject insertItem(long index) throws JOAException {
        return (IObject) obj.invokeMethod("InsertItem", new Object[] { new Long(index) });
    }

    public IObject insertAtStart() throws JOAException {
        return insertItem(0);
    }

    public IObject insertAtEnd() throws JOAException {
        // The index is Count minus one, so a collection of 5 items inserts at index 4.
        return insertItem(getCount() - 1);
    }

    public IObject firstItem() throws JOAException {
        return getItem(0);
    }

    public IObject itemByKeys(String key) throws JOAException {
        // A single key string is passed to ItemByKeys.
        return (IObject) obj.invokeMethod("ItemByKeys", new Object[] { key });
    }

}
