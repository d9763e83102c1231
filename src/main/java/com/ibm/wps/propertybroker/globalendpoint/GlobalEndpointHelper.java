/*
 * Turns one stored page action association into a PageCommunicationAssociation that carries the
 * communication target it points at. It follows the association to its portlet instance, then to
 * the portlet definition in the registry and that definition's servlet definition, and takes the
 * communication endpoint layer of each. It loads the stored portlet action to get its name, then
 * searches the servlet-level targets and, only if none matches, the portlet-level targets. The two
 * datastore homes are resolved once when the class loads and are shared by every call.
 */
package com.ibm.wps.propertybroker.globalendpoint;

import com.ibm.portal.IterableListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.portletmodel.CommunicationEndpoint;
import com.ibm.portal.portletmodel.CommunicationEndpointLayerProvider;
import com.ibm.portal.portletmodel.CommunicationEndpointProvider;
import com.ibm.portal.portletmodel.CommunicationTarget;
import com.ibm.portal.portletmodel.propertybroker.PageCommunicationAssociation;
import com.ibm.wps.datastore.PBPageActionAssociation;
import com.ibm.wps.datastore.PBPortletAction;
import com.ibm.wps.datastore.PBPortletActionHome;
import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.datastore.PortletInstanceHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.definition.ServletDefinition;
import com.ibm.wps.services.registry.PortletRegistry;
import com.ibm.wps.util.DataBackendException;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Builds page communication associations from stored page action
 * associations by resolving the matching communication target.
 */
public class GlobalEndpointHelper {
    /**
     * Copyright block for source retrieval
     */
    protected final static String COPYRIGHT = 
        "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, "+
        "(C) Copyright Example Corp. 2001, 2011 - All Rights reserved. "+
        "US Government Users Restricted Rights - Use, duplication or disclosure "+
        "restricted by GSA ADP Schedule Contract with Example Corp.";
    
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(
            GlobalEndpointHelper.class);
    
    /**
     * Resolved once at class initialization and used by every call to look up the portlet instance
     * that an association refers to.
     */
    private static final PortletInstanceHome cPortletInstanceHome = (PortletInstanceHome) ResourceHomeFactory
            .getResourceHome(PortletInstanceHome.class);

    private static final PBPortletActionHome cPBPortletActionHome;
    
    static {
        // The action home is bound to both the release and the community database domains, so
        // action lookups search both.
        List domains = Arrays.asList(new DatabaseDomain[] { DatabaseDomain.DOMAIN_RELEASE,
                DatabaseDomain.DOMAIN_COMMUNITY });
        cPBPortletActionHome = (PBPortletActionHome) ResourceHomeFactory.getResourceHome(
                PBPortletActionHome.class, null, domains);
    }
    
    /**
     * Precondition: pabinstance is non-null. Datastore and model exceptions from the lookups are
     * not caught here and reach the caller. The returned association is always a new object, even
     * when no target name matches.
     */
    public static PageCommunicationAssociation getModelArtifact(PBPageActionAssociation pabinstance)
            throws DataBackendException, ModelException {
        boolean tracing = LOGGER.isLogging(112);

        if (tracing) {
            LOGGER.entry(112, "getModelArtifact", pabinstance);
        }

        ObjectID portletInstanceId = pabinstance.getPortletInstanceObjectID();
        PortletInstance portletInstance = (PortletInstance) cPortletInstanceHome
                .find(portletInstanceId);
        ObjectID portletDefinitionOID = portletInstance.getPortletDescriptorObjectID();
        PortletDefinition portletDefinition = PortletRegistry.getInstance().getPortletDefinition(
                portletDefinitionOID);
        ServletDefinition servletDefinition = portletDefinition.getServletDefinition();
        
        // Assertions run only when enabled; without them, a definition that does not implement
        // CommunicationEndpointLayerProvider fails at the casts below with a ClassCastException
        // instead.
        assert portletDefinition instanceof CommunicationEndpointLayerProvider;
        assert servletDefinition instanceof CommunicationEndpointLayerProvider;
        
        CommunicationEndpointProvider cep = ((CommunicationEndpointLayerProvider) portletDefinition)
                .getCommunicationEndpointLayer();
        CommunicationEndpointProvider servletCep = ((CommunicationEndpointLayerProvider) servletDefinition)
                .getCommunicationEndpointLayer();

        // The stored action's name is the only key used to pick the target among the endpoint
        // layers' targets.
        PBPortletAction entry = cPBPortletActionHome.find(pabinstance
                .getPortletActionObjectID());

        String uniqueActionName = entry.getActionName();

        Object modelArtifact = null;

        // the servlet level endpoints take precedence over the portlet level ones
        CommunicationTarget communicationTarget = GlobalEndpointHelper.getMatchingTarget(
                servletCep, uniqueActionName);
        
        // Portlet-level targets are searched only when no servlet-level target has the name. If
        // neither layer matches, communicationTarget stays null.
        if (communicationTarget == null) {
            communicationTarget = GlobalEndpointHelper.getMatchingTarget(cep, uniqueActionName);
        }
        
        // The target passed here may be null when no name matched, so the association is then
        // built without a target.
        modelArtifact = new PageCommunicationAssociationImpl(pabinstance, communicationTarget);

        if (tracing) {
            LOGGER.exit(112, "getModelArtifact", modelArtifact);
        }
        return (PageCommunicationAssociation) modelArtifact;
    }


    /**
     * Get the CommunicationTarget instance in the given provider by looking for
     * the unique action name
     * 
     * @return the CommunicationTarget with the given unique action name
     * @param endpointProviderAware the provider whose targets are searched
     * @param outPortletParameterName the unique action name for which to check
     */
    private static CommunicationTarget getMatchingTarget(
            CommunicationEndpointProvider<CommunicationEndpoint> endpointProviderAware,
            String outPortletParameterName) {
        // Linear scan in list order, and the first target whose name equals the action name wins.
        // For targets named "a", "b", "b" and the name "b", the second target is returned. A
        // target with a null name never matches, because equals is called on the searched name.
        IterableListModel targets = endpointProviderAware.getTargets();
        for (Iterator iter = targets.iterator(); iter.hasNext();) {
            CommunicationTarget key = (CommunicationTarget) iter.next();
            String actionName = key.getName();
            if (outPortletParameterName.equals(actionName)) {
                return key;
            }
        }
        return null;
    }
}
