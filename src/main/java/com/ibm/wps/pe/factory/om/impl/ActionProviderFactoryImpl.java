/*
 * Finds the communication endpoint provider for a servlet definition, portlet definition or
 * portlet entity, given either as the object itself or as its ObjectID. Both public
 * getEndpointProvider overloads first resolve the servlet definition and the portlet definition,
 * then pass them to one private method. That method chooses a provider from the web application's
 * portlet API version and from preference values. Endpoints are read through the loader field on
 * each call, and no provider is cached.
 */
package com.ibm.wps.pe.factory.om.impl;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectTypeConstants;
import com.ibm.portal.portlet.PortletAPIVersion;
import com.ibm.portal.portletmodel.CommunicationEndpointLayerProvider;
import com.ibm.portal.portletmodel.CommunicationEndpointProvider;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.factory.om.ActionProviderFactory;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.definition.ServletDefinition;
import com.ibm.wps.pe.om.definition.WebApplicationDefinition;
import com.ibm.wps.pe.om.entity.PortletEntity;
import com.ibm.wps.portletmodel.CommunicationEndpointHelper;
import com.ibm.wps.portletmodel.CommunicationEndpointLoader;
import com.ibm.wps.portletmodel.propertybroker.ActionProviderImpl;
import com.ibm.wps.portletmodel.propertybroker.CommunicationEndpointProviderImpl;
import com.ibm.wps.portletmodel.propertybroker.ResettableActionProvider;
import com.ibm.wps.portletmodel.propertybroker.ResettableCommunicationEndpointProvider;
import com.ibm.wps.services.registry.PortletEntityManager;
import com.ibm.wps.services.registry.PortletRegistry;
import com.ibm.wps.services.registry.ServletRegistry;
import com.ibm.wps.util.DataBackendException;

import java.util.Map;

import javax.servlet.ServletConfig;

public class ActionProviderFactoryImpl implements ActionProviderFactory {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, " +
            "and 5655-M44, (C) Copyright Example Corp. 2001, 2009 " +
            "- All Rights reserved. US Government Users Restricted Rights " +
            "- Use, duplication or disclosure restricted by GSA ADP " +
            "Schedule Contract with Example Corp.";

    private static final Logger cLogger = LogManager.getLogManager().getLogger(
        ActionProviderFactoryImpl.class);



    /**
     * Source of the aggregated sources, targets and actions for an ObjectID. It is set here and
     * not in init, so every instance starts with the datastore loader.
     */
    private CommunicationEndpointLoader iCommEndpointLoader = DatastoreCommunicationEndpointLoader.INSTANCE;


    /**
     * Follows the object down to its servlet definition: a servlet definition is returned as is, a
     * portlet definition gives its own, and an entity goes through its portlet definition. Any
     * other provider type gives null. The checks run in this order, so an object of more than one
     * of these types is treated as the first that matches.
     */
    private ServletDefinition getSD(CommunicationEndpointLayerProvider ep) {
        if (ep instanceof ServletDefinition) {
            return (ServletDefinition) ep;
        } else if (ep instanceof PortletDefinition) {
            return ((PortletDefinition) ep).getServletDefinition();
        } else if (ep instanceof PortletEntity) {
            return ((PortletEntity) ep).getPortletDefinition().getServletDefinition();
        } else {
            return null;
        }
    }

    /**
     * Does the same walk as getSD, but from an ObjectID, matching its object type against the
     * three type constants and loading each object from its registry or manager. Other object
     * types give null. A DataBackendException is printed and logged and also turns into null, so
     * callers cannot tell a failed lookup from an unsupported type.
     */
    private ServletDefinition getST(ObjectID oid) {
        try {
            if (oid.getObjectType() ==
                ObjectTypeConstants.SERVLET_DEFINITION.getType()) {
                return ServletRegistry.getInstance().getServletDefinition(oid);
            } else if (oid.getObjectType() ==
                       ObjectTypeConstants.PORTLET_DEFINITION.getType()) {
                return PortletRegistry.getInstance().getPortletDefinition(oid).getServletDefinition();
            } else if (oid.getObjectType() ==
                       ObjectTypeConstants.PORTLET_ENTITY.getType()) {
                return PortletEntityManager.getInstance().getPortletEntity(oid).getPortletDefinition().getServletDefinition();
            } else {
                return null;
            }
        } catch (DataBackendException e) {
            e.printStackTrace();
            if (cLogger.isLogging(112)) {
                cLogger.text(112, "getST",
                             "exception thrown");
            }
            return null;
        }
    }

    /**
     * Only portlet definitions and entities have a portlet definition, so a servlet definition or
     * any other type gives null here.
     */
    private PortletDefinition getPD(CommunicationEndpointLayerProvider ep) {
        if (ep instanceof PortletDefinition) {
            return (PortletDefinition) ep;
        } else if (ep instanceof PortletEntity) {
            return ((PortletEntity) ep).getPortletDefinition();
        } else {
            return null;
        }
    }

    /**
     * Loads the portlet definition for a definition or entity ID. Other types, and a
     * DataBackendException, give null, in the same way as getST.
     */
    private PortletDefinition getPD(ObjectID oid) {
        try {
            if (oid.getObjectType() ==
                ObjectTypeConstants.PORTLET_DEFINITION.getType()) {
                return PortletRegistry.getInstance().getPortletDefinition(oid);
            } else if (oid.getObjectType() ==
                       ObjectTypeConstants.PORTLET_ENTITY.getType()) {
                return PortletEntityManager.getInstance().getPortletEntity(oid).getPortletDefinition();
            } else {
                return null;
            }
        } catch (DataBackendException e) {
            e.printStackTrace();
            if (cLogger.isLogging(112)) {
                cLogger.text(112, "getST",
                             "exception thrown");
            }
            return null;
        }
    }

    public CommunicationEndpointProvider getEndpointProvider(CommunicationEndpointLayerProvider ep) {
        ServletDefinition st = getSD(ep);
        PortletDefinition pd = getPD(ep);
        // The cast on the next line needs ep to be Identifiable. When assertions are off, a
        // provider that is not Identifiable fails there with ClassCastException.
        assert(ep instanceof Identifiable);
        return getEndpointProvider((Identifiable) ep, st, pd);
    }

    public CommunicationEndpointProvider getEndpointProvider(ObjectID oid) {
        ServletDefinition st = getST(oid);
        PortletDefinition pd = getPD(oid);
        return getEndpointProvider(oid, st, pd);
    }

    /**
     * The branch comes from st's web application API version, so st must be non-null when this is
     * called. Only the two preference checks guard against a null st or pd.
     */
    private CommunicationEndpointProvider getEndpointProvider(Identifiable ep, ServletDefinition st,
                                                              PortletDefinition pd) {

        if (cLogger.isLogging(112)) {
            cLogger.entry(112, "getEndpointProvider",
                          new Object[]{ep, st, pd});
        }

        CommunicationEndpointProvider result;

        WebApplicationDefinition wad = st.getWebApplicationDefinition();
        PortletAPIVersion apiVersion = wad.getAPIVersion();

        ObjectID oid = ep.getObjectID();
        // For JSR 286 the provider holds only communication sources and targets. It is built
        // whatever preferences are set.
        if (PortletAPIVersion.JSR_286.equals(apiVersion)) {
            ResettableCommunicationEndpointProvider cep = new CommunicationEndpointProviderImpl();
            CommunicationEndpointLoader.AggregatedEndpoints aggEP = iCommEndpointLoader.
                getEndpoints(oid);
            cep.reset(aggEP.getCommunicationSources(),
                      aggEP.getCommunicationTargets());

            result = cep;

        } else if (PortletAPIVersion.JSR_168.equals(apiVersion) || PortletAPIVersion.IBM_INTERNAL_TRANSFORMATION.equals(apiVersion)) {
            // JSR 168 and transformed portlets take part only when the property broker WSDL
            // location is set in either the servlet's or the portlet's preferences layer. For
            // example, a null servlet definition with the value set on the portlet definition
            // still gets an action provider.
            if ((st != null &&
                 st.getPortletPreferencesLayer().getStringValue("com.ibm.portal.propertybroker.wsdllocation") !=
                 null) ||
                (pd != null &&
                 pd.getPortletPreferencesLayer().getStringValue("com.ibm.portal.propertybroker.wsdllocation") !=
                 null)) {
                result = getResettableActionProvider(oid);
            } else {
                if (cLogger.isLogging(112)) {
                    cLogger.text(112, "getEndpointProvider",
                                 "return empty as WSDL file location is not set");
                }
                result = CommunicationEndpointHelper.EMPTY_COMMUNICATION_ENDPOINT_PROVIDER;
            }
        } else if (PortletAPIVersion.IBM_API.equals(apiVersion)) {
            if ((st != null &&
                 st.getPortletPreferencesLayer().getStringValue("c2a-action-descriptor") !=
                 null) ||
                (pd != null &&
                 pd.getPortletPreferencesLayer().getStringValue("c2a-action-descriptor") !=
                 null)) {
                result = getResettableActionProvider(oid);

            } else {
                if (cLogger.isLogging(112)) {
                    cLogger.text(112, "getEndpointProvider",
                                 "return empty as action descriptor attribute is not set");
                }
                result = CommunicationEndpointHelper.EMPTY_COMMUNICATION_ENDPOINT_PROVIDER;
            }
        } else {
            if (cLogger.isLogging(112)) {
                cLogger.text(112, "getEndpointProvider",
                             "return empty as due to unknown PortletAPIVersion " + apiVersion);
            }
            result = CommunicationEndpointHelper.EMPTY_COMMUNICATION_ENDPOINT_PROVIDER;
        }

        if (cLogger.isLogging(112)) {
            // Calls wad.getAPIVersion() again rather than using apiVersion. It reports the same
            // version unless the definition changes it between the two calls.
            cLogger.exit(112, "getEndpointProvider",
                         "for webapp API version " +
                         wad.getAPIVersion() + "  " + result);
        }
        return result;
    }

    /**
     * Wraps a new endpoint provider in an action provider and fills it in two steps: first the
     * sources and targets, then the actions. Each call loads from the loader again and returns a
     * new object.
     */
    private ResettableActionProvider getResettableActionProvider(ObjectID oid) {
        CommunicationEndpointProviderImpl cep = new CommunicationEndpointProviderImpl();
        ResettableActionProvider rap = new ActionProviderImpl(cep);
        CommunicationEndpointLoader.AggregatedEndpoints aggEP = iCommEndpointLoader.getEndpoints(oid);

        rap.reset(aggEP.getCommunicationSources(), aggEP.getCommunicationTargets());
        rap.reset(aggEP.getActions());
        return rap;
    }

    /**
     * This factory acquires no resources of its own, so nothing is released here.
     */
    public void destroy() throws Exception {
    }

    /**
     * The config and map are not read; all state comes from the field initializer.
     */
    public void init(ServletConfig config, Map map) throws Exception {
    }


}
