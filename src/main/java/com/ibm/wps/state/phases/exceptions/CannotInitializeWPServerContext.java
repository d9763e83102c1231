/*
 * Reports that a server context could not be created for a request, taking its user-facing text
 * from a separate Localized object rather than from the cause. The request, factory and cause go
 * to ServerContextException. The Localized value is stored here, and the title, description and
 * locale methods each delegate to it for the requested locale.
 */
package com.ibm.wps.state.phases.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;
import com.ibm.wps.state.phases.ServerContextFactory;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

public class CannotInitializeWPServerContext extends ServerContextException
{
    /**
     * Source of every localized string this exception returns; it is not null-checked, so a null
     * value makes all three getters throw NullPointerException.
     */
    private final Localized iLocalizedData;
    
    private static final String COPYRIGHT = 
    "Licensed Materials - Property of ExampleVendor, " +
    "5724-E76, 5655-R17, and 5655-M44, " +
    "(C) Copyright ExampleVendor 2001, 2008 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication " +
    "or disclosure restricted by GSA ADP Schedule Contract with ExampleVendor.";
    
    public CannotInitializeWPServerContext(HttpServletRequest req, ServerContextFactory fct, Throwable cause, Localized iLocalizedData)
    {
        super(req, fct, cause);
        this.iLocalizedData = iLocalizedData;
    }

    @Override
    public String getTitle(Locale locale) {
        return this.iLocalizedData.getTitle(locale);
    }

    @Override
    public String getDescription(Locale locale) {
        return this.iLocalizedData.getDescription(locale);
    }

    @Override
    public ListModel getLocales() {
        return this.iLocalizedData.getLocales();
    }
    
    
}
