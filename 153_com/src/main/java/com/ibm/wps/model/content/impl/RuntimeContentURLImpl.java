package com.ibm.wps.model.content.impl;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.admin.Markup;
import com.ibm.portal.content.ContentNodeType;
import com.ibm.portal.content.ContentURL;
import com.ibm.portal.runtime.RuntimeContext;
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
import com.ibm.wps.engine.FixedEngineURL;
import com.ibm.wps.engine.ccpp.CcppUtils;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.content.PageInstanceProvider;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.state.accessors.url.URLAccessorFactoryEx;
import com.ibm.wps.state.accessors.url.URLContextConstants;
import com.ibm.wps.state.services.StateManagerService;

import javax.ccpp.Profile;
import javax.ccpp.ProfileFactory;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Implementation for the creation of URLs for content nodes.
 *
 */
public class RuntimeContentURLImpl extends ContentURLImpl implements ContentURL{
    private static final String COPYRIGHT =
            "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. - All Rights reserved.";

    private static final Logger cLogger = LogManager.getLogManager().getLogger(RuntimeContentURLImpl.class);

    private final RuntimeContext iRuntimeCtx;

    /**
     * Creates a new RuntimeContentURLImpl object for the specified content node.
     * @param aRuntimeContext the runtime context providing request and response
     * @param contentNode the content node proxy to create an URL for
     */
    public RuntimeContentURLImpl(RuntimeContext aRuntimeContext, PageInstanceProvider contentNode){
        super(contentNode.getPageInstance());
        iRuntimeCtx = aRuntimeContext;
    }


    /**
     * Returns an URL pointing to the page instance in the markup of the requesting client.
     */
    public DisposableURL newURL(){
        // Returns null when no runtime context is set.
        DisposableURL result = null;

        if (iRuntimeCtx != null) {
            HttpServletRequest request = (HttpServletRequest)iRuntimeCtx.getValue("com.ibm.wps.engine.internal.request");

            // retrieve the quality profile for the requesting device
            ProfileFactory factory = ProfileFactory.getInstance();
            Profile clientProfile = factory.newProfile(request);
            // The client's markup name from its CC/PP profile selects which of the page's URLs is
            // built.
            String markupName = CcppUtils.readStringAttribute("MarkupName", clientProfile);

            result = newURL(markupName);
        }

        return result;
    }


    /**
     * Returns a factory for an URL pointing to a page instance in a specific markup.
     *
     * @param aMarkup the name of the markup
     * @return a factory for an URL pointing to a page instance in the given markup
     */
    protected DisposableURL newURL(String aMarkup){
        DisposableURL result = null;

        // External URL nodes store a complete URL per markup, which is wrapped unchanged.
        if (ContentNodeType.EXTERNALURL.equals(getContentNodeType())) {
            result = new FixedEngineURL(iInstance.getURL(aMarkup));
        } else if (ContentNodeType.INTERNALURL.equals(getContentNodeType()) && (iRuntimeCtx != null)) {
            try {
                HttpServletRequest request = (HttpServletRequest)iRuntimeCtx.getValue("com.ibm.wps.engine.internal.request");
                HttpServletResponse response = (HttpServletResponse)iRuntimeCtx.getValue("com.ibm.wps.engine.internal.response");
                // For internal URL nodes the stored string is a serialized ObjectID of the target
                // node, which is decoded here.
                ObjectID contentNodeOID = IdentificationMgr.getIdentification().deserialize(iInstance.getURL(aMarkup), 0);
                StateManagerService stateService = (StateManagerService)ServiceManager.getService(StateManagerService.class, true);
                StateManager stateManager = stateService.getStateManager();
                StateAccessorFactory stateFactory = (StateAccessorFactory) stateManager.getAccessorFactory(StateAccessorFactory.class);
                StateAccessor stateAcc = stateFactory.getState();
                StateHolder stateHolder = stateAcc.getStateHolder(request);
                // The accessor is disposed as soon as the state holder is obtained; only the
                // holder is used afterwards.
                stateAcc.dispose();
                URLAccessorFactoryEx urlFactory = (URLAccessorFactoryEx) stateManager.getAccessorFactory(com.ibm.wps.state.accessors.url.URLAccessorFactoryEx.class);
                // Starts from the current request's state, copied with SMART_COPY, and forces
                // absolute URLs.
                EngineURL engineUrl = urlFactory.newURL(request, response, stateHolder, URLContextConstants.DISALLOW_RELATIVE_URLS, Constants.SMART_COPY);
                SelectionAccessorFactory selectionFactory = (SelectionAccessorFactory) stateManager.getAccessorFactory(SelectionAccessorFactory.class);
                SelectionAccessorController selectionController = selectionFactory.getSelectionController(engineUrl.getState());
                // Selecting the target node in the URL's state is what makes the resulting URL
                // point at that node.
                selectionController.setSelection(contentNodeOID);
                selectionController.dispose();

                result = engineUrl;
            } catch (Exception e) {
                // Any failure while building the URL is logged and yields null rather than an
                // exception.
                cLogger.message(100, "newURL(String)", EngineMessages.ERROR_UNEXPECTED_EXCEPTION, e);
            }
        }

        return result;
    }



    /**
     * Returns the URL string for the given markup, or null if none can be created.
     */
    public String getURL(Markup aMarkup) {
        try {
            // A ModelException while reading the markup name is logged and turns into null.
            return getURL(aMarkup.getName());
        } catch (ModelException e) {
            cLogger.message(100, "getURL(Markup)", EngineMessages.ERROR_UNEXPECTED_EXCEPTION, e);
        }
        return null;
    }


    /**
     * Returns the URL string for the named markup, or null if none can be created.
     */
    public String getURL(String aMarkup) {
        DisposableURL result = newURL(aMarkup);

        if (result != null) {
            // A null from newURL passes through as null.
            return result.toString();
        }

        return null;
    }


}
