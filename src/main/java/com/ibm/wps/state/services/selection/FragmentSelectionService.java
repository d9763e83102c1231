package com.ibm.wps.state.services.selection;

import com.ibm.portal.ObjectID;
import com.ibm.portal.content.LayoutNode;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.selection.SelectionAccessorFactory;
import com.ibm.portal.state.exceptions.StateException;

import javax.servlet.http.HttpServletRequest;

/**
 * Creates fragment selections and moves them between a state holder, which is read and written
 * through a selection accessor, and the request. A selection names the MIME type of the fragment.
 */
public interface FragmentSelectionService
{

    /**
     * @return a new Fragment Selection
     */
    FragmentSelection newFragmentSelection(ObjectID id,
            boolean isPortletWindow, RenderMode renderMode,
            boolean keepRenderMode, String mimeType);

    /**
     * @return a new fragment selection
     */
    FragmentSelection newFragmentSelection(LayoutNode nodeContent,
            boolean isPortletWindow, RenderMode renderMode,
            boolean keepRenderMode, String mimeType);

    /**
     * Returns the fragment selection held by the specified
     * <code>ssch</code>, accessed through the specified <code>pafs</code>.
     * @return the fragmentSelection if any is found, null otherwise
     * @throws StateException
     */
    FragmentSelection getFragmentSelection(
            final SelectionAccessorFactory pafs,
            final StateHolderController ssch) throws StateException;

    /**
     * sets the specified <code>fragmentSelection</code> for the specified
     * <code>pssch</code>
     * @see #getFragmentSelection(SelectionAccessorFactory,
     *      StateHolderController)
     * @throws StateException
     */
    void setFragmentSelection(final SelectionAccessorFactory pafs,
            final StateHolderController pssch,
            final FragmentSelection fragmentSelection) throws StateException;

    /**
     * @return the fragment selection.
     */
    FragmentSelection getFragmentSelection(HttpServletRequest request);

    /**
     * Counterpart of getFragmentSelection(HttpServletRequest).
     */
    void setFragmentSelection(HttpServletRequest request,
            FragmentSelection value);

}
