/*
 * Abstract checked exception thrown by the page-launching interfaces; concrete subclasses carry
 * the Localized behaviour.
 */
package com.ibm.wps.pagelaunching;

import com.ibm.portal.Localized;

/**
 * Generic exception of the page launcher service.
 */
public abstract class PageLauncherServiceException extends Exception implements Localized
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    public PageLauncherServiceException(){
        super();
    }
    
    /**
     * Keeps the given throwable as the cause so callers can reach the underlying failure.
     */
    public PageLauncherServiceException(Throwable chain){
        super(chain);
    }
}
