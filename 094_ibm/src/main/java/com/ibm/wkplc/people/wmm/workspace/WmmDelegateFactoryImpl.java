/*
 * Implements WmmDelegateFactory by returning a new WmmDelegateImpl on each call, so no delegate is
 * shared between callers.
 */
package com.ibm.wkplc.people.wmm.workspace;

import com.ibm.workplace.people.wmm.workspace.WmmDelegate;
import com.ibm.workplace.people.wmm.workspace.WmmDelegateFactory;

public class WmmDelegateFactoryImpl implements WmmDelegateFactory {
    public WmmDelegate createWmmDelegate() {
        return new WmmDelegateImpl();
    }
}
