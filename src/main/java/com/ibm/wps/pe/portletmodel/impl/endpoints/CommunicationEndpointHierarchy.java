package com.ibm.wps.pe.portletmodel.impl.endpoints;

import com.ibm.portal.IterableListModel;
import com.ibm.portal.Locator;
import com.ibm.portal.ObjectID;
import com.ibm.portal.portletmodel.CommunicationEndpoint;
import com.ibm.portal.portletmodel.CommunicationEndpointLocator;
import com.ibm.portal.portletmodel.CommunicationEndpointProvider;
import com.ibm.portal.portletmodel.CommunicationSource;
import com.ibm.portal.portletmodel.CommunicationTarget;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.impl.ListModelHelper;
import com.ibm.wps.portletmodel.InternalCommunicationEndpointLocator;
import com.ibm.wps.portletmodel.propertybroker.Action;
import com.ibm.wps.portletmodel.propertybroker.ActionProvider;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.namespace.QName;

/**
 * This is a hierarchy of communication endpoint providers. Endpoints on
 * earlier layers take precedence over endpoints with the same name on later layers.
 */
public class CommunicationEndpointHierarchy implements CommunicationEndpointProvider, InternalCommunicationEndpointLocator, ActionProvider {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

    final static private Logger logger 			= LogManager.getLogManager().getLogger(CommunicationEndpointHierarchy.class);

    /** Maximum number of layers in the hierarchy. */
    final private static int MAX_LAYERS = 4;

    /**
     * Slots are filled in addLayer order; only indices below layers are ever read.
     */
    final private CommunicationEndpointProvider<?>[] evtHierarchy = new CommunicationEndpointProvider[MAX_LAYERS];

    /**
     * Count of filled slots; every loop stops here, so unused slots are never touched.
     */
    private int layers = 0;

    /**
     * Adds a provider to the endpoint hierarchy. This is a nested sequence of
     * data providers; providers added first are searched first.
     *
     * @param provider the provider forming the next layer
     */
    public void addLayer(CommunicationEndpointProvider provider)
    {
        if (logger.isLogging(112)) {
        	logger.text(112, "addLayer", "new layer: " + provider);
        }

    	// Call order sets precedence, because layer 0 wins on name, ID and type clashes. The
    	// provider must not be null, as every loop calls methods on each filled slot. At most
    	// MAX_LAYERS (4) calls are possible; a fifth throws ArrayIndexOutOfBoundsException.
    	this.evtHierarchy[this.layers++] = provider;
    }

    private boolean isCommunicationEndpointDefined(final String endpointName)
    {
        if (logger.isLogging(112)) {
        	logger.entry(112, "isCommunicationEndpointDefined", endpointName);
        }

        boolean ret = getLayer(endpointName) >= 0;

        if (logger.isLogging(112)) {
        	logger.exit(112, "isCommunicationEndpointDefined", ret);
        }

        return ret;
    }

    private Collection<? extends CommunicationSource> internalGetCommunicationSources()
    {
        if (logger.isLogging(112)) {
        	logger.entry(112, "internalGetCommunicationSources");
        }

    	// Layers are scanned in order and the first source seen for a name is kept. Example: if
    	// layer 0 has "a" and layer 1 has "a" and "b", the result holds layer 0's "a" and layer
    	// 1's "b". A HashMap is used, so the result order is unspecified.
    	Map sources = new HashMap();
        CommunicationSource es;

        for (int i = 0; i < this.layers; i++)
        {
            for (Iterator it = this.evtHierarchy[i].getSources().iterator(); it.hasNext();)
            {
                es = (CommunicationSource)it.next();

                // Add endpoint source if not already existing
                if (!sources.containsKey(es.getName()))
                	sources.put(es.getName(), es);
            }

            if (logger.isLogging(112)) {
            	logger.text(112, "internalGetCommunicationSources", "after adding layer " + i + ": " + sources);
            }
        }

        Collection ret = sources.values();

        if (logger.isLogging(112)) {
        	logger.exit(112, "internalGetCommunicationSources", ret);
        }

        return ret;
    }


    private Collection<? extends CommunicationTarget> internalGetCommunicationTargets()
    {
        if (logger.isLogging(112)) {
        	logger.entry(112, "internalGetCommunicationTargets");
        }

    	// Targets are merged separately from sources, so the same name can appear once as a source
    	// and once as a target.
    	Map targets = new HashMap();
        CommunicationTarget et;

        for (int i = 0; i < this.layers; i++)
        {
            for (Iterator it = this.evtHierarchy[i].getTargets().iterator(); it.hasNext();)
            {
                et = (CommunicationTarget)it.next();

                // Add endpoint target if not already existing
                if (!targets.containsKey(et.getName()))
                	targets.put(et.getName(), et);
            }

            if (logger.isLogging(112)) {
            	logger.text(112, "internalGetCommunicationTargets", "after adding layer " + i + ": " + targets);
            }
        }

        Collection ret = targets.values();

        if (logger.isLogging(112)) {
        	logger.exit(112, "internalGetCommunicationTargets", ret);
        }

        return ret;
    }

    private Collection<? extends Action> internalGetActions()
    {
        if (logger.isLogging(112))
        {
            logger.entry(112, "internalGetActions");
        }

        Map<String, Action> actions = new HashMap<String, Action>();
        Action              action;

        for (int i = 0; i < this.layers; i++)
        {
            // Layers that are not ActionProviders add no actions and are skipped without error.
            if (this.evtHierarchy[i] instanceof ActionProvider)
            {
                for (Iterator it = ((ActionProvider)this.evtHierarchy[i]).getActions().iterator(); it.hasNext();)
                {
                    action = (Action)it.next();

                    // Add action if not already existing
                    if (!actions.containsKey(action.getName()))
                        actions.put(action.getName(), action);
                }
            }
        }

        Collection ret = actions.values();

        if (logger.isLogging(112))
        {
            logger.exit(112, "internalGetActions", ret);
        }

        return ret;
    }

    /**
     * Returns the layer index where an endpoint with the given name is defined.
     *
     * @param endpointName The name of an endpoint
     * @return The layer index where the endpoint is defined or -1 if the given endpoint is not defined on any level.
     */
    private int getLayer(String endpointName)
    {
        if (logger.isLogging(112)) {
        	logger.entry(112, "getLayer()", endpointName);
        }

        int ret = -1;

        // The loop stops at the first match, so the lowest-index layer defining the name is the
        // one that answers.
        for (int i = 0; i < layers; i++)
        {
            if (isCommunicationEndpointDefined(this.evtHierarchy[i], endpointName))
            {
            	ret = i;
            	break;
            }
        }

        if (logger.isLogging(112)) {
        	logger.exit(112, "getLayer()", ret);
        }

       	return ret;
    }

    /**
     * Returns the layer index where an endpoint with the given object id is defined.
     *
     * @param endpointID The objectid of an endpoint
     * @return The layer index where the endpoint is defined or -1 if the given endpoint is not defined on any level.
     */
    private int getLayer(ObjectID endpointID)
    {
        if (logger.isLogging(112)) {
        	logger.entry(112, "getLayer()", endpointID);
        }

        int ret = -1;

        for (int i = 0; i < layers; i++)
        {
            if (isCommunicationEndpointDefined(this.evtHierarchy[i], endpointID))
            {
            	ret = i;
            	break;
            }
        }

        if (logger.isLogging(112)) {
        	logger.exit(112, "getLayer()", ret);
        }

       	return ret;
    }

    /**
     * Returns the layer index where an endpoint source with the given type is defined.
     *
     * @param type The type of a source
     * @return The layer index where the source is defined or -1 if a source with the given
     * 			type is not defined on any level.
     */
    private int getSourceLayer(QName type)
    {
        if (logger.isLogging(112)) {
        	logger.entry(112, "getSourceLayer()", type);
        }

        int ret = -1;

        for (int i = 0; i < layers; i++)
        {
            if (isCommunicationSourceDefined(this.evtHierarchy[i], type))
            {
            	ret = i;
            	break;
            }
        }

        if (logger.isLogging(112)) {
        	logger.exit(112, "getSourceLayer()", ret);
        }

       	return ret;
    }

    /**
     * Returns the layer index where an endpoint target with the given type is defined.
     *
     * @param type The type of a target
     * @return The layer index where the target is defined or -1 if a target with the given
     * 			type is not defined on any level.
     */
    private int getTargetLayer(QName type)
    {
        if (logger.isLogging(112)) {
        	logger.entry(112, "getTargetLayer()", type);
        }

        int ret = -1;

        for (int i = 0; i < layers; i++)
        {
            if (isCommunicationTargetDefined(this.evtHierarchy[i], type))
            {
            	ret = i;
            	break;
            }
        }

        if (logger.isLogging(112)) {
        	logger.exit(112, "getTargetLayer()", ret);
        }

		return ret;
    }

    /** Checks if the endpoint with the given name is defined on the given layer */
    private final static boolean isCommunicationEndpointDefined(final CommunicationEndpointProvider<?> epProvider, final String endpointName)
    {
    	// If we have a locator then use it to find an endpoint by name
    	CommunicationEndpointLocator locator = epProvider.getLocator();
        // Since locator is declared as a CommunicationEndpointLocator, this test fails only when
        // getLocator() returns null. In that case sources are compared by name first, then
        // targets.
        if (locator instanceof CommunicationEndpointLocator) {
            return locator.findByName(endpointName) != null;
        }
        else
        {
            // We don't have a locator.
            // Lets iterate over sources and compare names.

            // Check sources first
            for (Iterator it = epProvider.getSources().iterator(); it.hasNext();)
            {
                CommunicationSource commSrc = (CommunicationSource)it.next();

            	if (commSrc.getName().equals(endpointName))
            		return true;
            }

            // If not found search in targets
            for (Iterator it = epProvider.getTargets().iterator(); it.hasNext();)
            {
                CommunicationTarget commTgt = (CommunicationTarget)it.next();

            	if (commTgt.getName().equals(endpointName))
            		return true;
            }
        }

        return false;
    }

    /** Checks if the endpoint with the given ObjectID is defined on the given layer */
    private final static boolean isCommunicationEndpointDefined(final CommunicationEndpointProvider<?> epProvider, final ObjectID endpointID)
    {
    	// There is no fallback here: the provider must return a non-null locator, or this throws
    	// NullPointerException.
    	return ((Locator)epProvider.getLocator()).findByID(endpointID) != null;
    }

    /** Checks if the endpoint source with the given type is defined on the given layer */
    private final static boolean isCommunicationSourceDefined(final CommunicationEndpointProvider<?> epProvider, final QName type)
    {
    	CommunicationEndpointLocator locator = epProvider.getLocator();
    	// Lookup by type is only possible through an InternalCommunicationEndpointLocator. Any
    	// other locator, or a null one, falls back to a linear scan of the sources.
    	if (locator instanceof InternalCommunicationEndpointLocator)
    	{
    		return ((InternalCommunicationEndpointLocator)locator).findSourceByQName(type) != null;
    	}
    	else
    	{
            for (Iterator it = epProvider.getSources().iterator(); it.hasNext();)
            {
                CommunicationSource commSrc = (CommunicationSource)it.next();

            	// This compares datatype QNames, not endpoint names. QName equality checks the
            	// namespace URI and local part and ignores the prefix.
            	if (commSrc.getDatatype().getQName().equals(type))
            	{
            		return true;
            	}
            }
    	}

        return false;
    }

    /** Checks if the endpoint target with the given type is defined on the given layer */
    private final static boolean isCommunicationTargetDefined(final CommunicationEndpointProvider<?> epProvider, final QName type)
    {
    	final CommunicationEndpointLocator locator = epProvider.getLocator();
    	if (locator instanceof InternalCommunicationEndpointLocator)
    	{
    		return ((InternalCommunicationEndpointLocator)locator).findTargetByQName(type) != null;
    	}
    	else
    	{
            for (Iterator it = epProvider.getTargets().iterator(); it.hasNext();)
            {
                CommunicationTarget commTgt = (CommunicationTarget)it.next();

            	if (commTgt.getDatatype().getQName().equals(type))
    				return true;
            }
        }

        return false;
    }



    /*
     *
     * @see com.ibm.portal.portletmodel.CommunicationEndpointProvider#getTargets()
     */
    @Override
    public IterableListModel<? extends CommunicationTarget> getTargets() {
    	// The merge is rebuilt on every call with no caching, so changes within any layer are seen
    	// the next time.
    	return ListModelHelper.from(internalGetCommunicationTargets());
    }

    /*
     *
     * @see com.ibm.portal.portletmodel.CommunicationEndpointProvider#getSources()
     */
    @Override
    public IterableListModel<? extends CommunicationSource> getSources() {
        return ListModelHelper.from(internalGetCommunicationSources());
    }

    /*
     *
     * @see com.ibm.portal.Locator#findByName(java.lang.String)
     */
    @Override
    public CommunicationEndpoint findByName(final String eventName)
    {
        if (logger.isLogging(112)) {
        	logger.entry(112, "findByName", eventName);
        }

        CommunicationEndpoint ret = null;
        // The layer is chosen through the provider's getLocator(), but the endpoint is fetched
        // from the provider itself. If the provider does not implement
        // CommunicationEndpointLocator, this returns null even though a layer matched, and only a
        // trace line records the reason.
        int level = getLayer(eventName);

        if (level >= 0)
        {
            if (this.evtHierarchy[level] instanceof CommunicationEndpointLocator)
            {
                ret = ((CommunicationEndpointLocator)this.evtHierarchy[level]).findByName(eventName);
            }
            else
            {
                if (logger.isLogging(112)) {
                	logger.text(112, "findByName", this.evtHierarchy[level] + " is not of instance " + CommunicationEndpointLocator.class.getName());
                }
            }
        }

        if (logger.isLogging(112)) {
        	logger.exit(112, "findByName", ret);
        }

        return ret;
    }

    /*
     *
     * @see com.ibm.portal.Locator#findByID(com.ibm.portal.ObjectID)
     */
    @Override
    public Object findByID(ObjectID objectID)
    {
        // The logging check is read once per call and reused for all three trace points.
        boolean isLoggingPath = logger.isLogging(112);

    	if (isLoggingPath) {
        	logger.entry(112, "findByID", objectID);
        }

        CommunicationEndpoint ret = null;
        int level = getLayer(objectID);

        if (level >= 0)
        {
            if (this.evtHierarchy[level] instanceof CommunicationEndpointLocator)
            {
                // The layer's findByID result must be a CommunicationEndpoint, or the cast throws
                // ClassCastException.
                ret = (CommunicationEndpoint)((CommunicationEndpointLocator)this.evtHierarchy[level]).findByID(objectID);
            }
            else
            {
                if (isLoggingPath) {
                	logger.text(112, "findByID", this.evtHierarchy[level] + " is not of instance " + CommunicationEndpointLocator.class.getName());
                }
            }
        }

        if (isLoggingPath) {
        	logger.exit(112, "findByID", ret);
        }

        return ret;
    }

    /*
     * Looks up an endpoint by id and returns it only if it is a source.
     */
    public CommunicationSource findSourceByID(ObjectID objectID)
    {
    	// Only the first layer defining the ID is consulted. If that ID resolves to a target
    	// there, this returns null and does not look for a source on later layers.
    	Object ret = findByID(objectID);
    	if (ret instanceof  CommunicationSource)
    	{
    		return (CommunicationSource)ret;
    	}
    	return null;
    }

    /*
     * Looks up an endpoint by id and returns it only if it is a target.
     */
    public CommunicationTarget findTargetByID(ObjectID objectID)
    {
    	Object ret = findByID(objectID);
    	if (ret instanceof  CommunicationTarget)
    	{
    		return (CommunicationTarget)ret;
    	}
    	return null;
    }

    /**
     * Find an endpoint source definition by QName.
     * @param source QName to search for.
     * @return The found source or null.
     */
    @Override
    public CommunicationSource findSourceByQName(final QName source)
    {
        if (logger.isLogging(112)) {
        	logger.entry(112, "findSourceByQName", source);
        }

        CommunicationSource ret = null;
        // The layer is picked by source datatype type, not by name, and the first matching layer
        // wins.
        int layer = getSourceLayer(source);
        if (layer >= 0)
        {
            if (this.evtHierarchy[layer] instanceof InternalCommunicationEndpointLocator)
            {
                // As in findByName, the result comes from the provider itself, which must
                // implement InternalCommunicationEndpointLocator; otherwise null is returned.
                ret = ((InternalCommunicationEndpointLocator)this.evtHierarchy[layer]).findSourceByQName(source);
            }
            else
            {
                if (logger.isLogging(112)) {
                	logger.text(112, "findSourceByQName", this.evtHierarchy[layer] + " is not of instance " + InternalCommunicationEndpointLocator.class.getName());
                }
            }
        }

        if (logger.isLogging(112)) {
        	logger.exit(112, "findSourceByQName", ret);
        }

        return ret;
    }

    /**
     * Find an endpoint target definition by QName.
     * @param target QName to search for.
     * @return The found target or null.
     */
    @Override
    public CommunicationTarget findTargetByQName(final QName target)
    {

        if (logger.isLogging(112)) {
        	logger.entry(112, "findTargetByQName", target);
        }

        CommunicationTarget ret = null;
        // This mirrors findSourceByQName, but only target datatypes are matched.
        int layer = getTargetLayer(target);
        if (layer >= 0)
        {
            if (this.evtHierarchy[layer] instanceof InternalCommunicationEndpointLocator)
            {
                ret = ((InternalCommunicationEndpointLocator)this.evtHierarchy[layer]).findTargetByQName(target);
            }
            else
            {
                if (logger.isLogging(112)) {
                	logger.text(112, "findTargetByQName", this.evtHierarchy[layer] + " is not of instance " + InternalCommunicationEndpointLocator.class.getName());
                }
            }
        }

        if (logger.isLogging(112)) {
        	logger.exit(112, "findTargetByQName", ret);
        }

        return ret;
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.portletmodel.CommunicationEndpointLocator#findByUniqueName(java.lang.String)
     */
    public Object findByUniqueName(String endpointUniqueName) 
    {
    	return null;
    }
    
    /*
     *
     * @see com.ibm.portal.portletmodel.CommunicationEndpointProvider#getLocator()
     */
    @Override
    public CommunicationEndpointLocator getLocator() {
    	// Because this returns the hierarchy itself, a hierarchy added as a layer of another one
    	// takes the locator branches in the layer checks rather than the scans.
    	return this;
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();

        sb.append("CommunicationEndpointHierarchy [ ");

        for (int i = 0; i < this.layers; i++)
        {
            // Layers are listed in precedence order, with layer 0 first.
            sb.append("layer " + i + " \n" + this.evtHierarchy[i] + "\n");
        }

        sb.append(" ]");

        return sb.toString();
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.portletmodel.propertybroker.ActionProvider#getActions()
     */
    @Override
    public IterableListModel getActions()
    {
        // Actions use the same first-layer-wins merge by name as sources and targets.
        return ListModelHelper.from(internalGetActions());
    }
}
