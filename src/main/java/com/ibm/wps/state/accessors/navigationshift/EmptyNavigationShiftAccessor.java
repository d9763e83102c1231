/*
 * Pooled placeholder accessor handed out when a state document holds no navigation shift for an
 * object. It reports -1 for both start index and length, the same value
 * NavigationShiftAccessorImpl returns for a missing child node. It remembers only the object ID
 * set by reset, and dispose puts the instance back into its pool.
 */
package com.ibm.wps.state.accessors.navigationshift;

import com.ibm.portal.ObjectID;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.state.accessors.navigationshift.NavigationShiftAccessor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

public class EmptyNavigationShiftAccessor implements NavigationShiftAccessor {
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, "+
        "5655-R17, and 5655-M44, (C) Copyright Acme Software 2001, 2008 - All Rights reserved. "+
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted "+
        "by GSA ADP Schedule Contract with Acme Software.";

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(EmptyNavigationShiftAccessor.class);

    protected ObjectID id;
    protected final ObjectPool pool;

    public EmptyNavigationShiftAccessor(ObjectPool pool) {
        this.pool = pool;
    }

    public void reset(ObjectID id) {
        this.id = id;
    }

    /**
     * Returns this instance to the pool given at construction. The id stays set until the next
     * reset overwrites it.
     */
    public void dispose() {
        pool.put(this);
    }

    public int getLength() {
        return -1;
    }

    public int getStartIndex() {
        return -1;
    }

    public ObjectID getObjectID() {
        return id;
    }

}
