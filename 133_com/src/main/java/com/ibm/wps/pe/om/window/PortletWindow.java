package com.ibm.wps.pe.om.window;

import com.ibm.portal.ObjectID;
import com.ibm.wps.pe.om.definition.PortletDefinition;

import org.apache.pluto.om.entity.PortletEntity;

/**
 * Enhancements to the object model local portlet
 * window interface.
 */
public interface PortletWindow
    extends org.apache.pluto.om.window.PortletWindow
{

    /**
     * Returns the page ID necessary for copy/move and drag and drop of window within page
     * @return pageID
     */
    ObjectID getCompositionId();	
	

    
    /**
     * Returns the PortletEntity for this window corresponding to the given scope.
     * If the given scope does not correspond to a portlet entity, this window
     * is orphaned, i.e. the portlet might be removed externally from the wire
     * or the scope might be deleted.
     * 
     * @param scope the context for the portlet entity.
     * @return the PortletEntity for this particular window.
     */
    PortletEntity getScopedPortletEntity(ObjectID scope);
    
    /**
     * Returns the scoped PortletEntity associated with this portlet in the
     * current runtime context. Is it possible that this value is null because
     * the portlet was removed externally from the wire or the scope was
     * deleted.
     * 
     * @return the PortletEntity for this particular window in the current context.
     */
    PortletEntity getPortletEntity();

	/**
	 * Returns the PortletDefinition for this window corresponding to the current
	 * context. If the current context does not correspond to a portlet definition,
	 * this window is orphaned, i.e. the portlet might be removed externally from
	 * the wire or the scope might be different.
	 * 
	 * @return the PortletDefinition
	 */
	public PortletDefinition getPortletDefinition();
   
}
