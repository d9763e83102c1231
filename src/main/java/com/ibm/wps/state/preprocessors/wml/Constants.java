package com.ibm.wps.state.preprocessors.wml;

public interface Constants
{
    /**
     * The replacementKey in the Selector which identifies a portlet selection criterion.
     */
    public static final String PORTLET_SELECTOR = "/root/state[@type='navigational']/portlet[@id={OID}]";
    /**
     * Names the {OID} replacement key used in PORTLET_SELECTOR.
     */
    public static final String OID="OID";    
}
