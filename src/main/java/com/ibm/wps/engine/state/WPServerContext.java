/*
 * Builds a server context whose path gets a virtual-portal segment prepended through the
 * concatenating parent class. The prefix is computed once in the constructor from the request. If
 * a virtual portal ID is set and not null, its string form from the ID mapper is appended to
 * VP_ID_PREFIX; otherwise the prefix is empty.
 */
package com.ibm.wps.engine.state;

import com.ibm.portal.ObjectID;
import com.ibm.portal.state.accessors.url.ServerContext;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.vpmapping.VirtualPortalIdentificationService;
import com.ibm.wps.services.vpmapping.VirtualPortalMappingService;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.strategy.ConcatServerContext;

import javax.servlet.http.HttpServletRequest;

public class WPServerContext extends ConcatServerContext implements DebugParser, Constants {

    public static final String COPYRIGHT
        = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, " 
            + "(C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US "
            + "Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with Example Vendor.";

    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(WPServerContext.class);
    protected static final int LOG_LEVEL = 111;

    /**
     * Supplies the ID mapper and the virtual portal services. The factory's own Context extends
     * it, so one object can serve both.
     */
    public static interface Context {
        ObjectIDMapper getIDMapper();
        VirtualPortalIdentificationService getVpMapper();
        VirtualPortalMappingService getVpMappingService();
    }
    
    protected static String getPrefix (
        final HttpServletRequest request, 
        final Context ctx) 
    {
        String prefix = "";
        final VirtualPortalIdentificationService vpMapper = ctx.getVpMapper();
        // If the ID is flagged as set but comes back null, the prefix is still empty. Example: an
        // ID that maps to the string "abc" gives "/vp/abc".
        if(vpMapper.isVirtualPortalIDSet(request)){ //vpID needed in returned prefix
            ObjectID vpID = vpMapper.getVirtualPortalID(request);
            if (vpID != null) {
                final ObjectIDMapper mapper = ctx.getIDMapper();
                final String id = mapper.get(vpID);
                prefix = VP_ID_PREFIX + id;
            }
        } 
        
        return prefix;
    }
    
    public WPServerContext(final HttpServletRequest request, final ServerContext ctx, final Context context) {
        // The prefix is computed in a static call because it is an argument to super, which runs
        // before any instance state exists.
        super (getPrefix(request, context), ctx);
    }

}
