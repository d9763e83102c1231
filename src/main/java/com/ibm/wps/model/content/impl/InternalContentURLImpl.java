/*
 * Describes a content node of internal URL type, whose page instance stores, for each markup, a
 * serialized ID of the target content node. The getTarget variants deserialize that ID for a
 * markup name and return null when the name is null, the markup is unsupported or deserialization
 * fails. newURL uses the state manager service to build an engine URL from the current request's
 * state, with the target set as the selection. It logs any failure and then returns null.
 */
package com.ibm.wps.model.content.impl;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.admin.Markup;
import com.ibm.portal.content.ContentNodeType;
import com.ibm.portal.content.InternalContentURL;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.portal.state.Constants;
import com.ibm.portal.state.DisposableURL;
import com.ibm.portal.state.EngineURL;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.StateAccessor;
import com.ibm.portal.state.accessors.StateAccessorFactory;
import com.ibm.portal.state.accessors.selection.SelectionAccessorController;
import com.ibm.portal.state.accessors.selection.SelectionAccessorFactory;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.state.accessors.url.EngineUrlEx;
import com.ibm.wps.state.accessors.url.URLAccessorFactoryEx;
import com.ibm.wps.state.accessors.url.URLContextConstants;
import com.ibm.wps.state.services.StateManagerService;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Implementation of the internal content URL description.
 */
public class InternalContentURLImpl extends AbstractContentURL implements InternalContentURL
{
	private static final Logger cLogger = LogManager.getLogManager().getLogger(InternalContentURLImpl.class);

    public InternalContentURLImpl (RuntimeContext aRuntimeContext, ContentURLImpl aContentURL)
    {
        super(aRuntimeContext, aContentURL);
    }

    @Override
    protected DisposableURL newURL(String aMarkupName)
    {
        // The runtime context must carry the servlet request and response under the engine's
        // internal keys read below.
        assert iRuntimeContext != null;

        EngineUrlEx engineUrl = null;

        try
        {
            HttpServletRequest request = (HttpServletRequest) iRuntimeContext
                    .getValue("com.ibm.wps.engine.internal.request");
            HttpServletResponse response = (HttpServletResponse) iRuntimeContext
                    .getValue("com.ibm.wps.engine.internal.response");
            // Resolved before any state objects are opened; a null markup name or an unsupported
            // markup gives a null target.
            ObjectID target = getReferencedContentNodeID(aMarkupName);

            // retrieve the state manager service from the service manager
            StateManagerService stateManagerService = (StateManagerService) ServiceManager
                    .getService(StateManagerService.class, true);

            // The inner try/finally disposes the state manager service after each URL, even when
            // building the URL fails.
            try
            {
                StateManager stateManager = stateManagerService.getStateManager();

                // get the actual StateHolder associated with the request
                StateAccessor stateAccessor = stateManager
                        .getAccessorFactory(StateAccessorFactory.class).getStateAccessor();

                // The accessor is disposed right after the holder is read; from then on the holder
                // is used on its own.
                StateHolder stateHolder = stateAccessor.getStateHolder(request);

                stateAccessor.dispose();

                // Get a new url that is based on the actual state of the request.
                EngineURL url = stateManager
                        .getAccessorFactory(URLAccessorFactoryEx.class).newURL(request, response, stateHolder,
                        URLContextConstants.DISALLOW_RELATIVE_URLS, Constants.SMART_COPY);

                // set the selection to the calculated target content node
                SelectionAccessorController accessorController = stateManager
                        .getAccessorFactory(SelectionAccessorFactory.class).getSelectionAccessorController(url
                        .getState());

                // The selection is set on the state of the URL built from the request's holder, so
                // the URL points at the target node.
                accessorController.setSelection(target);
                accessorController.dispose();

                // The cast expects the URL accessor to return an EngineUrlEx; a ClassCastException
                // falls into the catch below and gives null.
                engineUrl = (EngineUrlEx) url;

            }
            finally
            {
                stateManagerService.dispose();
            }
        }
        catch (Exception e)
        {
            // log any failure and return null
            cLogger.message(100, "newURL(String)", EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, e);
        }
        // Null whenever any step above threw, including service lookup or deserialization.
        return engineUrl;
    }

    /**
     * The string the page instance stores as the URL for markupName is deserialized into an
     * ObjectID through the identification service. A null name, or a markup the page instance does
     * not support, gives null without calling the service.
     */
    private ObjectID getReferencedContentNodeID(String markupName) throws SerializationException
    {
        ObjectID target = null;
        if (markupName != null && getPageInstance().supportsMarkup(markupName))
        {
            target = IdentificationMgr.getIdentification().deserialize(
                    getPageInstance().getURL(markupName), 0);
        }
        return target;
    }

    /**
     * Resolves the target for the markup returned by getMarkup, logging serialization failures and
     * returning null.
     */
    @Override
    public Identifiable getTarget ()
    {
        try
        {
            return getReferencedContentNodeID(getMarkup());
        }
        catch (SerializationException e)
        {
            cLogger.message(100, "getTarget()", EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, e);
            return null;
        }
    }

    /**
     * Same resolution by the given Markup's name; a ModelException raised along the way is logged
     * like a serialization failure and gives null.
     */
    public Identifiable getTarget (Markup aMarkup)
    {
        try
        {
            return getReferencedContentNodeID(aMarkup.getName());
        }
        catch (SerializationException e)
        {
            cLogger.message(100, "getTarget()", EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, e);
            return null;
        }
        catch (ModelException e)
        {
            cLogger.message(100, "getTarget()", EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, e);
            return null;
        }
    }

    /**
     * The argument is used directly as a markup name, so null or unsupported values give null.
     */
    public Identifiable getTarget (String aQueryString)
    {
        try
        {
            return getReferencedContentNodeID(aQueryString);
        }
        catch (SerializationException e)
        {
            cLogger.message(100, "getTarget()", EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, e);

            return null;
        }
    }

    @Override
    public ContentNodeType getContentNodeType ()
    {
        return ContentNodeType.INTERNALURL;
    }
}
