/*
 * Read-only accessor for a delete-portlet engine action: it reads the 'layout-model' and 'portlet'
 * params of the action node it was reset to and turns them into a DeletePortlet engine command.
 * Each getter sets the 'name' substitute on the shared param-value selector, selects the value
 * node under iRoot in iModel, and converts its text to an ObjectID through idMapper. A missing
 * node or value gives null. Text that the mapper rejects raises an NLS exception carrying this
 * accessor and the rejected string.
 */
package com.ibm.wps.state.accessors.action.engine.deleteportlet;

import com.ibm.portal.ObjectID;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.engine.EngineCommand;
import com.ibm.wps.engine.commands.DeletePortlet;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.loader.LoaderService;
import com.ibm.wps.state.accessors.action.engine.EngineActionAccessorBase;
import com.ibm.wps.state.accessors.action.engine.exceptions.EngineActionAccessorException;
import com.ibm.wps.state.accessors.action.engine.exceptions.InvalidLayoutModelIdException;
import com.ibm.wps.state.accessors.action.engine.exceptions.InvalidPortletIdException;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.accessors.mappers.exceptions.InvalidStringRepresentationException;
import com.ibm.wps.state.dom.PathSelector;
import com.ibm.wps.state.nls.accessors.action.engine.exceptions.NlsInvalidLayoutModelIdException;
import com.ibm.wps.state.nls.accessors.action.engine.exceptions.NlsInvalidPortletIdException;

import javax.servlet.http.HttpServletRequest;

/**
 * This class is the implementation of the DeletePortletActionAccessor
 */

public class DeletePortletActionAccessorImpl extends EngineActionAccessorBase
		implements DeletePortletActionAccessor, Constants {
    
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(DeletePortletActionAccessorImpl.class);

    public DeletePortletActionAccessorImpl(final ObjectPool factory, final PathSelector paramsSelector,
            final PathSelector paramSelector, final PathSelector paramValueSelector, 
			final ObjectIDMapper idMapper, final LoaderService loaderService)
	{
		super(factory, paramsSelector, paramSelector, paramValueSelector, 
				idMapper, loaderService);
	}

	/**
     * @see com.ibm.wps.state.accessors.action.engine.deleteportlet.DeletePortletActionAccessor#getLayoutModelID
     */
	public ObjectID getLayoutModelID() throws InvalidLayoutModelIdException {
        ObjectID layoutModelID = null;
        // The selector is shared between both getters, so the name substitute must be set right
        // before getNode; otherwise the lookup would use whichever name was set last.
        iParamValueSelector.setSubstitute("name",  "layout-model");       
        Node paramValueNode = iParamValueSelector.getNode(iRoot, iModel);

        // A missing value node, or a node without text, leaves the result null instead of
        // throwing.
        if(paramValueNode != null) {
            final String layoutModelIDString = paramValueNode.getNodeValue();
            if(layoutModelIDString != null) {
                try {
                    layoutModelID = idMapper.get(layoutModelIDString);                    
                }
                catch (InvalidStringRepresentationException e) {
                    // The unparseable string is passed into the exception together with this
                    // accessor, so the error can name the rejected value.
                    throw new NlsInvalidLayoutModelIdException(this, layoutModelIDString, e);
                }
            }
        }        
        return layoutModelID;
    }

	/**
     * @see com.ibm.wps.state.accessors.action.engine.deleteportlet.DeletePortletActionAccessor#getPortletID
     */
	public ObjectID getPortletID() throws InvalidPortletIdException {
        ObjectID portletID = null;
        // This is the same lookup as getLayoutModelID, with the substitute switched to 'portlet'.
        iParamValueSelector.setSubstitute("name",  "portlet");       
        Node paramValueNode = iParamValueSelector.getNode(iRoot, iModel);

        if(paramValueNode != null) {
            final String portletIDString = paramValueNode.getNodeValue();
            if(portletIDString != null) {
                try {
                    portletID = idMapper.get(portletIDString);                   
                }
                catch (InvalidStringRepresentationException e) {
                    throw new NlsInvalidPortletIdException(this, portletIDString, e);
                }
            }
        }        
        return portletID;
    }	
    
    /**
     *  @see com.ibm.wps.state.accessors.action.engine.EngineActionAccessorBase#getAction(HttpServletRequest request)
     */
    public EngineCommand getAction(final HttpServletRequest request) throws EngineActionAccessorException
    {
		// A new command is built on each call from the current params, and either ID may be null
		// if its param is absent.
		final DeletePortlet delPortlet = new DeletePortlet();
		// The portlet ID is set as the command's layout control ID; an invalid portlet string
		// throws here, before the layout model param is read.
		delPortlet.setLayoutControlId(getPortletID());
		delPortlet.setLayoutModelId(getLayoutModelID());
		return delPortlet;
    }

}
