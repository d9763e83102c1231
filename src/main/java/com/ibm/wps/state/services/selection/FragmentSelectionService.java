package com.ibm.wps.state.services.selection;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.content.LayoutNode;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.portlet.PortletAccessorFactory;
import com.ibm.portal.state.accessors.selection.SelectionAccessorFactory;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.state.services.parameters.SharedStateMapper;

import javax.servlet.http.HttpServletRequest;

/**
 * Creates fragment selections and moves them between a state holder, which is read and written
 * through a selection accessor, and the request. setFragmentState writes the fragment state of the
 * active portlet window, using the shared state mapper for public parameters.
 */
public interface FragmentSelectionService
{

    /**
     * @return a new Fragment Selection
     */
    FragmentSelection newFragmentSelection(ObjectID id,
            boolean isPortletWindow, RenderMode renderMode,
            boolean keepRenderMode);

    /**
     * @return a new fragment selection
     */
    FragmentSelection newFragmentSelection(LayoutNode nodeContent,
            boolean isPortletWindow, RenderMode renderMode,
            boolean keepRenderMode);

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
     * Sets the fragment state for the specified portlet window.
     * @throws StateException
     * @throws ModelException
     */
    void setFragmentState(PortletAccessorFactory portletAccessFactory,
            StateHolder sh, final StateHolderController sch,
            final PortletWindow activeWindow, SharedStateMapper stateMapper)
            throws StateException, ModelException;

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
