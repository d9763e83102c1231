package com.ibm.wps.resolver.friendly;

import com.ibm.portal.ObjectID;
import com.ibm.portal.resolver.friendly.FriendlyURL;
import com.ibm.portal.state.EngineURL;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.selection.SelectionAccessorController;
import com.ibm.portal.state.accessors.selection.SelectionAccessorFactory;
import com.ibm.portal.state.exceptions.DocumentModelException;
import com.ibm.portal.state.exceptions.OutputMediatorException;
import com.ibm.portal.state.exceptions.PostProcessorException;
import com.ibm.portal.state.exceptions.StateException;

import java.io.IOException;
import java.io.Writer;

/**
 * A friendly URL over an engine URL of the request: the selection is set in the URL's state, and
 * the state's serialization writes the friendly path of the selected node as its prefix.
 */
public class FriendlyURLImpl implements FriendlyURL
{
    private final EngineURL url;
    private final SelectionAccessorFactory selectionFactory;

    public FriendlyURLImpl(EngineURL aURL, SelectionAccessorFactory aSelectionFactory)
    {
        url = aURL;
        selectionFactory = aSelectionFactory;
    }

    public void setSelection(ObjectID aSelection) throws StateException
    {
        final SelectionAccessorController controller = selectionFactory.getSelectionAccessorController(url.getState());
        try {
            controller.setSelection(aSelection);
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
        return url.writeCopy(aWriter);
    }

    public Writer writeDispose(Writer aWriter) throws IOException, OutputMediatorException, PostProcessorException
    {
        return url.writeDispose(aWriter);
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
