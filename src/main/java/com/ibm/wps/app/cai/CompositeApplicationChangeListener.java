/*
 * Callback given the composite application whose state has changed.
 */
package com.ibm.wps.app.cai;

public interface CompositeApplicationChangeListener {
    public void changed(CompositeApplication entry);
}
