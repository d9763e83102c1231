/*
 * Builds a server context for friendly virtual-portal URLs. The constructor chain first looks up
 * the request's virtual portal ID, then asks the mapping service for that portal's host name.
 * Finally it computes a path prefix from the portal's URL mapping label and passes it to the
 * concatenating parent. There is no prefix when no ID is set, for the default portal, or when the
 * request's server name equals the portal's host name. getHostName reports the portal's mapped
 * host when there is one, else the wrapped context's host.
 */
package com.ibm.wps.engine.state;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.state.accessors.url.ServerContext;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.HostnameFromVPHelper;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.services.vpmapping.VirtualPortalIdentificationService;
import com.ibm.wps.services.vpmapping.VirtualPortalMapping;
import com.ibm.wps.services.vpmapping.VirtualPortalMappingException;
import com.ibm.wps.services.vpmapping.VirtualPortalMappingService;
import com.ibm.wps.state.accessors.mappers.exceptions.InvalidStringRepresentationException;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.strategy.ConcatServerContext;
import com.ibm.wps.util.DataBackendException;

import javax.servlet.http.HttpServletRequest;

public class WPServerVPContext extends ConcatServerContext implements DebugParser, Constants {

    protected static final String COPYRIGHT
        = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, " 
            + "(C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US "
            + "Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with Example Vendor.";
    
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(WPServerVPContext.class);
    
    /**
     * Filled lazily by getDefaultVirtualPortalID under the class lock, then shared by all
     * instances.
     */
    private static ObjectID defaultVirtualPortalID = null;

    /**
     * Host name from the mapping service for the request's portal. It is null when there is no ID
     * or no mapping service.
     */
    private final String hostname;

    private static boolean isDefaultVP(final ObjectID vpID) throws VirtualPortalMappingException {
        // A null ID counts as the default portal, so requests without a resolved portal get no
        // prefix.
        return vpID == null || getDefaultVirtualPortalID().equals(vpID);
    }
    
    protected static String getPrefix (
        final HttpServletRequest request, 
        final WPServerContext.Context ctx, 
        final ObjectID vpID,
        final String hostname,
        final String serverName)
        throws InvalidStringRepresentationException, DataBackendException 
    {
        String prefix = "";
        final VirtualPortalIdentificationService vpMapper = ctx.getVpMapper();
        if(vpMapper.isVirtualPortalIDSet(request)){ //vpID needed in returned prefix
            try {
                // When the portal's mapped host equals the request's server name, the portal is
                // already identified by its host, so no path label is added. The same portal
                // reached through another host falls through to the label lookup.
                if (isDefaultVP(vpID) || hostname != null && hostname.equals(serverName)) {
                    //no prefix for the default vp or a vp addressed by its own host name
                    prefix = "";
                } else {
                    //lets get vpMappingLabel from original vpURL, whose unique name names the vp
                    String vpLabel = HostnameFromVPHelper.getLabel(IdentificationMgr.getIdentification().resolveUniqueName("wps.vp.url." + ctx.getIDMapper().get(vpID)));
                    if (vpLabel == null) {
                        prefix = "";
                    } else {
                        // The label becomes "/" + label. For example, the label "sales" gives
                        // "/sales".
                        prefix = VP_URL_MAPPING_PREFIX + vpLabel;
                        if (LOGGER.isLogging(110)) {
                            LOGGER.text(110, "getPrefix", prefix);
                        }
                    }
                }
            } catch (final ModelException e) {
                LOGGER.message(100, "getPrefix", EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, e);
                prefix = "";
            } catch (final VirtualPortalMappingException e) {
                LOGGER.message(100, "getPrefix", EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, e);
                prefix = "";
            }
        } 
        
        return prefix;
    }
    
    
    public WPServerVPContext(
            final HttpServletRequest request, 
            final ServerContext ctx, 
            final WPServerContext.Context vpctx) 
        throws InvalidStringRepresentationException, DataBackendException 
    {
        // Static helpers run inside the this(...) arguments because no instance exists yet. The ID
        // found here feeds the host name lookup in the next constructor.
        this(request, ctx, vpctx, getVpID(request, vpctx), vpctx.getVpMappingService());
    }

    
    private WPServerVPContext(
            final HttpServletRequest request, 
            final ServerContext ctx, 
            final WPServerContext.Context vpctx, 
            final ObjectID vpID, 
            final VirtualPortalMappingService mappingService)
        throws InvalidStringRepresentationException, DataBackendException
    {
        // Resolves the host name from vpID here, so the last constructor receives it as a plain
        // argument. The last argument's type, String rather than VirtualPortalMappingService,
        // selects that constructor.
        this (request, ctx, vpctx, getVpID(request, vpctx), getHostNameFromDescriptor(vpID, mappingService));
    }
    
    private WPServerVPContext(
            final HttpServletRequest request, 
            final ServerContext ctx, 
            final WPServerContext.Context vpctx, 
            final ObjectID vpID, 
            final String hostname)
        throws InvalidStringRepresentationException, DataBackendException 
    {        
        // The prefix is computed before the hostname field is set, so getPrefix receives the host
        // name as an argument.
        super (getPrefix(request, vpctx, vpID, hostname, request.getServerName()), ctx);
        this.hostname = hostname;
    }
    
    public String getHostName() {
        boolean logging = LOGGER.isLogging(112);
        if (logging) {
            LOGGER.entry(112, "getHostName\n", new Object[] { });
        }
        String ret = hostname;
        // Falls back to the wrapped context's host when the portal has no mapped host name.
        if (ret == null) {
            ret = super.getHostName();
        }
        if (logging) {
            LOGGER.exit(112, "getHostName\n", ret);
        }
        return ret;
    }
    
  
    /**
     * Synchronised so that concurrent first calls do not both write the static field. The value
     * returned for getVirtualPortalIDForLPID(0) is stored and reused. If that call throws, the
     * field stays null and the next call tries again.
     */
    private static synchronized ObjectID getDefaultVirtualPortalID() throws VirtualPortalMappingException {
        if (defaultVirtualPortalID == null) {
            defaultVirtualPortalID = VirtualPortalMapping.getVirtualPortalIDForLPID(0);
        }
        return defaultVirtualPortalID;
    }    
    
    private static ObjectID getVpID(HttpServletRequest request, WPServerContext.Context vpctx) throws DataBackendException {
        boolean logging = LOGGER.isLogging(112);
        if (logging) {
            LOGGER.entry(112, "getVpID\n", new Object[] { request, vpctx });
        }
        ObjectID ret = vpctx.getVpMapper().getVirtualPortalID(request);
        if (logging) {
            LOGGER.exit(112, "getVpID\n");
        }
        return ret;
    }
    
    private static String getHostNameFromDescriptor(ObjectID vpID, VirtualPortalMappingService mappingService) 
        throws DataBackendException 
    {
        boolean logging = LOGGER.isLogging(112);
        if (logging) {
            LOGGER.entry(112, "getHostNameFromDescriptor\n", new Object[] { vpID, mappingService });
        }
        String ret = null;
        // With a null ID or no mapping service, the host name stays null. A mapping failure is
        // rethrown as DataBackendException without the original exception attached.
        if (vpID != null) {
            try {
                if (mappingService != null) {
                    ret = mappingService.getHostnameForVirtualPortalID(vpID);
                }
            } catch (VirtualPortalMappingException vpmex) {
                throw new DataBackendException(EngineMessages.ERROR_DATA_BACKEND_EXCEPTION_0);
            }
        }
        if (logging) {
            LOGGER.exit(112, "getHostNameFromDescriptor\n");
        }
        return ret;
    }
}
