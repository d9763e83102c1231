/*
 * Single-method provider that returns a ParamSharingScopeHandler, so callers get the handler
 * through this indirection instead of requiring the implementing class to be the handler itself.
 */
package com.ibm.wps.services.contentmapping;

public interface ParamSharingScopeHandlerProvider {

    public static final String COPYRIGHT = "Licensed Materials - Property of ExampleVendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright ExampleVendor Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with ExampleVendor Corp.";

    /**
     *
     * @return implemented instance of {@link ParamSharingScopeHandler}
     */
    public ParamSharingScopeHandler getParamSharingScopeHandler();

}
