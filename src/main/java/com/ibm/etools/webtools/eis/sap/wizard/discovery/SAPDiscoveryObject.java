/*
 * Adds to the generic discovery object one untyped slot for an SAP object, read and replaced
 * through a plain getter and setter.
 */
package com.ibm.etools.webtools.eis.sap.wizard.discovery;

import com.ibm.etools.webtools.eis.wizard.discovery.DiscoveryObject;

public class SAPDiscoveryObject extends DiscoveryObject {
    private Object sapObject;
    
    public Object getSAPObject() {
        return sapObject;
    }
    
    public void setSAPObject(Object sapObject) {
        this.sapObject = sapObject;
    }
}
