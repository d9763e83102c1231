package com.ibm.wps.resolver.helper;

/**
 * Makes {@link com.ibm.wps.util.ContextWrapper} available in this package without adding any behaviour.
 */
public class ContextWrapper extends com.ibm.wps.util.ContextWrapper
{
    /**
     * This is the only member. All behaviour is inherited from com.ibm.wps.util.ContextWrapper
     * unchanged.
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
}
