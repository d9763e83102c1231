/*
 * Supplies the WMMAccessBean objects that AccessBean.getAccessBean hands out.
 */
package com.ibm.wps.services.puma;

public interface AccessBeanFactory
{
    public void init() throws Exception;

    WMMAccessBean getAccessBean();
}
