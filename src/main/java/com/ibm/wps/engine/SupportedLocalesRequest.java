package com.ibm.wps.engine;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wsspi.webcontainer.servlet.IServletRequest;

import java.util.List;
import java.util.Locale;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;

/**
 * Extending the {@link javax.servlet.http.HttpServletRequestWrapper} to return the new acceptLanguage given in this
 * object. The getLocales() and the getLocale() are not overridden explicitly.
 * 
 */
public class SupportedLocalesRequest extends ExtendedLocaleRequest implements IServletRequest {

    /**
     * The appropriate copyright notice for this clase.
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(SupportedLocalesRequest.class);
    
    /**
     * Create new <code>SupportedLocalesRequest</code> - Simply calls the
     * <code>super(HttpServletRequest, List, String)</code> constructor.
     * 
     * @param aRequest the current <code>HttpServletRequest</code>.
     * @param aLocaleList the new locale list to replace the default one
     * @param aNewAcceptLanguage the new accept language header
     */
    public SupportedLocalesRequest(HttpServletRequest aRequest, List<Locale> aLocaleList, String aNewAcceptLanguage) {
        // Adds no state of its own; everything is passed to ExtendedLocaleRequest.
        super(aRequest, aLocaleList, aNewAcceptLanguage);
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#clone()
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        if (LOGGER.isLogging(112)) {
            LOGGER.entry(112, "clone()");
        }
        // The copy is then given its own clone of the wrapped request, so it does not share that
        // request with this wrapper.
        SupportedLocalesRequest clone = (SupportedLocalesRequest)super.clone();
        ServletRequest root = clone.getRequest();
        // Only a wrapped request implementing IServletRequest can be cloned. Any other kind makes
        // this wrapper uncloneable, and the exception names the class.
        if (root instanceof IServletRequest) {
            // OK, root request can be cloned - do update
            // (otherwise we end with a reference before...)
            clone.setRequest((HttpServletRequest)((IServletRequest)root).clone());
            if (LOGGER.isLogging(112)) {
                LOGGER.exit(112, "clone()", clone);
            }
            return clone;
        }
        String messString = new StringBuilder().append("Unable to clone root request of class ").append(
            root.getClass().getName()).toString();
        if (LOGGER.isLogging(112)) {
            LOGGER.text(101, "clone", messString);
        }
        throw new CloneNotSupportedException(messString);
    }
}
