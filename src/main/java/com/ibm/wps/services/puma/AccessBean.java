/*
 * Holds one static AccessBeanFactory, set through setFactory, and hands out its WMMAccessBean, or
 * null while no factory is set.
 */
package com.ibm.wps.services.puma;

public class AccessBean
{
    public static WMMAccessBean getAccessBean() {
        if (cFactory == null) {
            return null;
        }
        return cFactory.getAccessBean();
    }
    
    protected synchronized static void setFactory(AccessBeanFactory aFactory){
        cFactory = aFactory;
    }
    private static AccessBeanFactory cFactory = null;
}
