/*
 * Implements ResolutionService with a resolve that ignores every argument and does no work, so
 * callers get false for any target, parameters or bindings. It keeps no state beyond a constant,
 * so one instance can serve any number of calls.
 */
package com.ibm.wps.resolver.impl;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.ResolutionService;
import com.ibm.portal.resolver.Resolved;
import com.ibm.portal.resolver.exceptions.ResolutionException;
import com.ibm.portal.state.exceptions.StateException;

import java.net.URI;
import java.util.Map;
import java.util.Set;

/**
 * A default, stateless implementation of <code>ResolutionService</code>.
 * 
 */
public class DefaultResolutionService implements ResolutionService {

    /** Copyright. */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";    

    /**
     * {@inheritDoc}
     */
    public boolean resolve(final Resolved aResolved, final URI aTarget, final String aName,  
            final Map aParams, final Set aBindings, final Context aContext) throws ResolutionException,
            StateException {
        // False reports that nothing was resolved; aResolved is never touched.
        return false;
    }
}
