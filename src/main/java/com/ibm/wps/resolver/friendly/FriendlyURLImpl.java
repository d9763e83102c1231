/*
 * Wraps an engine URL and adds a selected navigation node to it. setSelection stores the node in
 * the URL's state through a short-lived selection controller and remembers its ID here. The
 * writeCopy and writeDispose methods first render the engine URL into a string. They then insert
 * the node's friendly path, taken from the shared selection service, before the portal URL
 * identifier. The other methods pass straight through to the engine URL, so write gives the URL
 * without a friendly path.
 */
package com.ibm.wps.resolver.friendly;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.state.EngineURL;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.selection.SelectionAccessorController;
import com.ibm.portal.state.accessors.selection.SelectionAccessorFactory;
import com.ibm.portal.state.exceptions.DocumentModelException;
import com.ibm.portal.state.exceptions.OutputMediatorException;
import com.ibm.portal.state.exceptions.PostProcessorException;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.resolver.friendly.service.PortalFriendlySelectionServiceImpl;
import com.ibm.wps.services.config.Config;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;

/**
 * A friendly URL over an engine URL of the request: the selection is set in the URL's state, and
 * the URL is written with the friendly path of the selected node before its state.
 */
public class FriendlyURLImpl implements FriendlyURLEx
{
    private final EngineURL url;
    private final SelectionAccessorFactory selectionFactory;
    private final PortalFriendlySelectionServiceImpl service;
    /**
     * Set only once the controller has accepted the selection. isFriendlyURL and writeFriendly
     * read it, and while it is null neither looks anything up.
     */
    private ObjectID selection;

    public FriendlyURLImpl(EngineURL aURL, SelectionAccessorFactory aSelectionFactory,
                           PortalFriendlySelectionServiceImpl aService)
    {
        url = aURL;
        selectionFactory = aSelectionFactory;
        service = aService;
    }

    public Boolean isFriendlyURL() throws ModelException
    {
        if (selection == null) {
            return null;
        }
        final NavigationNode node = service.getSearchableTreeModel().getLocator().findByID(selection);
        // A node that the locator cannot find gives FALSE, and so does a node whose path is empty.
        return Boolean.valueOf(node != null && service.getPath(node).length() > 0);
    }

    public void setSelection(ObjectID aSelection) throws StateException
    {
        // The controller is disposed in the finally block even when setSelection throws.
        final SelectionAccessorController controller = selectionFactory.getSelectionAccessorController(url.getState());
        try {
            controller.setSelection(aSelection);
            // Assigned after the state change succeeds, so a failed call keeps the previous
            // selection.
            selection = aSelection;
        } finally {
            controller.dispose();
        }
    }

    public StateHolderController getState()
    {
        return url.getState();
    }

    public void setProtected(Boolean aProtected)
    {
        url.setProtected(aProtected);
    }

    public void setSecure(Boolean aSecure)
    {
        url.setSecure(aSecure);
    }

    public void addFragmentID(String aFragmentID)
    {
        url.addFragmentID(aFragmentID);
    }

    public void write(Writer aWriter)
    {
        url.write(aWriter);
    }

    public Writer writeCopy(Writer aWriter)
        throws IOException, OutputMediatorException, PostProcessorException, DocumentModelException
    {
        // The engine URL is rendered into a buffer first, so that writeFriendly can search it for
        // the identifier before anything reaches the caller's writer.
        return writeFriendly(url.writeCopy(new StringWriter()).toString(), aWriter);
    }

    public Writer writeDispose(Writer aWriter) throws IOException, OutputMediatorException, PostProcessorException
    {
        return writeFriendly(url.writeDispose(new StringWriter()).toString(), aWriter);
    }

    /**
     * Writes the engine URL with the friendly path of the selected node put before the portal URL
     * identifier, as in "/wps/portal/home/news/!ut/p/...".
     */
    private Writer writeFriendly(String aURL, Writer aWriter) throws IOException
    {
        // Position of the portal URL identifier, read from the configuration with "/!ut/p" as the
        // default, or -1 if the URL lacks it.
        final int state = aURL.indexOf(Config.getParameters().getString("wps.mappingurl.portal_url_identifier", "/!ut/p"));
        try {
            final NavigationNode node = selection == null ? null : service.getSearchableTreeModel().getLocator().findByID(selection);
            final String path = node == null ? "" : service.getPath(node);
            // The URL is written unchanged when the identifier is missing, when nothing is
            // selected, when the node is not found, or when the node has no friendly path.
            if (state < 0 || path.length() == 0) {
                aWriter.write(aURL);
            } else {
                // Example: for "/wps/portal/!ut/p/abc" the identifier is at 11. The writer gets
                // the first 12 characters, "/wps/portal/", then "home/news", then everything from
                // index 11, "/!ut/p/abc". The result is "/wps/portal/home/news/!ut/p/abc".
                aWriter.write(aURL, 0, state + 1);
                aWriter.write(path);
                aWriter.write(aURL, state, aURL.length() - state);
            }
        } catch (ModelException e) {
            // A ModelException from the model lookup is wrapped, because the writing methods
            // declare IOException and not ModelException.
            throw new IOException(e);
        }
        return aWriter;
    }

    public void dispose()
    {
        url.dispose();
    }

    @Override
    public String toString()
    {
        return url.toString();
    }
}
