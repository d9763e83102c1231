/*
 * Static helpers locate the mapping objects for a topology model object through the active portal
 * designer's adapter factory. Root lookups first walk up eContainer to the IbmPortalTopology, then
 * ask the factory for a TopologyRootNodeMapperAdapter. Node lookups adapt the object itself. The
 * shared TopologyNodeMapper is reached through the active PortalSelectionManagerImpl. isMappable
 * names which model kinds take part in the mapping.
 */
package com.ibm.etools.portaledit.internal.map;

import com.ibm.etools.portaledit.internal.actions.ActionUtil;
import com.ibm.etools.portaledit.internal.model.topology.Container;
import com.ibm.etools.portaledit.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portaledit.internal.model.topology.LayoutElement;
import com.ibm.etools.portaledit.internal.model.topology.NavigationElement;
import com.ibm.etools.portaledit.internal.model.topology.Window;
import com.ibm.etools.portaledit.internal.selection.PortalSelectionManager;
import com.ibm.etools.portaledit.internal.selection.PortalSelectionManagerImpl;
import com.ibm.etools.portaledit.internal.selection.PortalSelectionUtil;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.ecore.EObject;

/**
 * A topology node mapper util provides helper methods to find out the adapters associated
 * with the edit model object, and the topology node mapper.
 * 
 *
 */
public class TopologyNodeMapperUtil {
	
	/**
	 * Returns null when the object is null or no IbmPortalTopology appears in its containment
	 * chain, since the loop then ends with eObject null.
	 */
	public static TopologyRootNodeMapperAdapter getTopologyRootNodeMapperAdapter(
			EObject eObject) {
	    // find the ibmportal topology root node
        while (eObject != null) {
	        if (eObject instanceof IbmPortalTopology)
	            break;
	        eObject = eObject.eContainer();
	    }
	    if (eObject == null)
	        return null;
	    
        AdapterFactory factory = ActionUtil.getActivePortalDesigner().getAdapterFactory();
       if (factory != null) {
           if (factory.isFactoryForType(com.ibm.etools.portaledit.internal.map.TopologyRootNodeMapperAdapter.class)) {
               // The cast relies on adapt returning the root adapter for an IbmPortalTopology
               // target, which TopologyNodeMapperAdapterFactory.adapt does. A factory that does
               // not claim the requested type yields null.
               return (TopologyRootNodeMapperAdapter) factory.adapt(
                   eObject, com.ibm.etools.portaledit.internal.map.TopologyRootNodeMapperAdapter.class);
           }
       }
       
       return null;
    }
    
    public static TopologyNodeMapperAdapter getTopologyNodeMapperAdapterFor(EObject eObject) {
        if (eObject == null)
            return null;
        
        AdapterFactory factory = ActionUtil.getActivePortalDesigner().getAdapterFactory();
        if (factory != null) {
            if (factory.isFactoryForType(com.ibm.etools.portaledit.internal.map.TopologyNodeMapperAdapter.class)) {
                // With TopologyNodeMapperAdapterFactory, adapt ignores the type argument and
                // chooses by the target's class, returning the one shared
                // TopologyNodeMapperAdapter for every non-root object.
                return (TopologyNodeMapperAdapter) factory.adapt(
                    eObject, com.ibm.etools.portaledit.internal.map.TopologyNodeMapperAdapter.class);
            }
        }

        return null;
     }
    
    /**
     * Returns null when no portal designer is active or the selection manager is not a
     * PortalSelectionManagerImpl.
     */
    public static TopologyNodeMapper getTopologyNodeMapper() {
        if (ActionUtil.getActivePortalDesigner() == null)
            return null;
        PortalSelectionManager psm = PortalSelectionUtil.getActivePortalSelectionManager();
        if (psm instanceof PortalSelectionManagerImpl) {
            return ((PortalSelectionManagerImpl) psm).getTopologyNodeMapper();
        }
        return null;
    }
    
    /**
     * True for exactly five model kinds: the topology root, navigation elements, layout elements,
     * containers and windows. These match the kinds the factory creates mapper adapters for, and
     * null gives false.
     */
    public static boolean isMappable(EObject eObject) {
        if (eObject instanceof IbmPortalTopology)
            return true;
        else if (eObject instanceof NavigationElement) 
            return true;
        else if (eObject instanceof LayoutElement)
            return true;
        else if (eObject instanceof Container)
            return true;
        else if (eObject instanceof Window)
            return true;
        else
            return false;
    }
}
