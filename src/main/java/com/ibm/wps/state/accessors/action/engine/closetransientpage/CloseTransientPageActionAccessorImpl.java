/*
 * Reads a close-transient-page action node. The page and extension-point IDs are held as string
 * param values under the node, and the ID mapper turns them into ObjectIDs. getAction turns them
 * into a CloseTransientPageCommand. The controller subclass reuses getID for reads and adds the
 * writes.
 */
package com.ibm.wps.state.accessors.action.engine.closetransientpage;

import com.ibm.portal.ObjectID;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.engine.EngineCommand;
import com.ibm.wps.engine.commands.CloseTransientPageCommand;
import com.ibm.wps.services.loader.LoaderService;
import com.ibm.wps.state.accessors.action.engine.EngineActionAccessorBase;
import com.ibm.wps.state.accessors.action.engine.exceptions.EngineActionAccessorException;
import com.ibm.wps.state.accessors.action.engine.exceptions.InvalidLayoutModelIdException;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.accessors.mappers.exceptions.InvalidStringRepresentationException;
import com.ibm.wps.state.dom.PathSelector;
import com.ibm.wps.state.nls.accessors.action.engine.exceptions.NlsInvalidLayoutModelIdException;

import javax.servlet.http.HttpServletRequest;

/**
 * This class is the implementation of the CloseTransientPageActionAccessor
 */
public class CloseTransientPageActionAccessorImpl extends EngineActionAccessorBase
		implements CloseTransientPageActionAccessor, Constants {

    /**
     * The pool and selectors go to the base class. The pool is the one this object is handed back
     * to.
     */
    public CloseTransientPageActionAccessorImpl(final ObjectPool factory, final PathSelector paramsSelector,
            final PathSelector paramSelector, final PathSelector paramValueSelector,
			final ObjectIDMapper idMapper, final LoaderService loaderService)
	{
		super(factory, paramsSelector, paramSelector, paramValueSelector,
				idMapper, loaderService);
	}

	public ObjectID getPageID() throws InvalidLayoutModelIdException {
        return getID(PAGE_ID);
    }

	public ObjectID getExtensionPointID() throws InvalidLayoutModelIdException {
        return getID(EXTENSION_POINT_ID);
    }

	// the ID the named param holds; null where it has none
	protected ObjectID getID(final String name) throws InvalidLayoutModelIdException {
        // The selector's "name" substitute is read during getNode, so it has to be set immediately
        // before the lookup. For example, getPageID sets it to "page".
        iParamValueSelector.setSubstitute("name", name);
        final Node paramValueNode = iParamValueSelector.getNode(iRoot, iModel);
        // A missing param or a value-less node both yield null rather than an exception. For
        // example, an action with only a page param returns null from getExtensionPointID.
        final String id = paramValueNode == null ? null : paramValueNode.getNodeValue();
        if (id == null) {
            return null;
        }
        try {
            return idMapper.get(id);
        }
        catch (InvalidStringRepresentationException e) {
            // A string the mapper rejects becomes an NlsInvalidLayoutModelIdException that carries
            // this accessor and the rejected string.
            throw new NlsInvalidLayoutModelIdException(this, id, e);
        }
    }

    /**
     *  @see com.ibm.wps.state.accessors.action.engine.EngineActionAccessorBase#getAction(HttpServletRequest request)
     */
    public EngineCommand getAction(final HttpServletRequest request) throws EngineActionAccessorException
    {
		// A new command is built on every call. Null IDs are passed through as they are, and any
		// InvalidLayoutModelIdException from the getters leaves getAction unchanged.
		final CloseTransientPageCommand command = new CloseTransientPageCommand();
		command.setPageID(getPageID());
		command.setExtensionPointID(getExtensionPointID());
		return command;
    }
}
