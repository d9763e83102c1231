/*
 * Carries a Provider and an untyped request object together as one bean. The public constant gives
 * a string key under which such a bean can be stored as an attribute. Either value stays null
 * until it is set.
 */
package com.ibm.wps.wsrp.producer.provider.pc.impl;

import com.ibm.wps.wsrp.producer.provider.Provider;

public class InformationProviderData  {

    private static final String COPYRIGHT = "Licensed Materials - Property of Acme Systems, 5724-E76 and 5724-E77, " + 
            "(C) Copyright Acme Systems 2001, 2003 - All Rights reserved. "+
            "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " +
            "Schedule Contract with Acme Systems." ;


    public static final String ATTRIB_NAME_INFO_PROVIDER_DATA = "wsrp.internal.info.provider.data";

    protected Provider provider = null;
    protected Object request = null;

    /**
     * A null argument is ignored, so once a provider is set this method cannot clear it;
     * setRequest works the same way.
     */
    public void setProvider(Provider aProvider){
        if (aProvider != null){
            provider = aProvider ;
        }
    }

    public Provider getProvider(){
        return provider;
    }

    public void setRequest(Object aRequest){
        if (aRequest != null){
            request = aRequest ;
        }
    }

    public Object getRequest(){
        return request;
    }
}
