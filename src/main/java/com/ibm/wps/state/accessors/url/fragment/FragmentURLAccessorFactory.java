package com.ibm.wps.state.accessors.url.fragment;

import com.ibm.portal.ObjectID;
import com.ibm.portal.state.EngineURL;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.accessors.AccessorFactory;
import com.ibm.portal.state.accessors.exceptions.StateNotInRequestException;
import com.ibm.portal.state.accessors.url.URLContext;
import com.ibm.portal.state.exceptions.CannotCloneDocumentModelException;
import com.ibm.portal.state.exceptions.CannotCreateDocumentException;
import com.ibm.portal.state.exceptions.InvalidConstantException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Factory for fragment URLs that address either a portlet window or a layout node, with a given
 * DOM node as the selection inside it.
 */
public interface FragmentURLAccessorFactory
    extends AccessorFactory
{
    /**
     * Creates a fragment URL for a portlet window, with the selection written into the URL's
     * state. A null state means the state is taken from the request, which then has to be
     * non-null. Throws StateNotInRequestException when no state can be found there.
     */
    public EngineURL newPortletWindowURL(HttpServletRequest request, HttpServletResponse response,
        StateHolder state, ObjectID portletID, ObjectID selectionID, URLContext context)
        throws InvalidConstantException, CannotCloneDocumentModelException,
        CannotCreateDocumentException, StateNotInRequestException;

    /**
     * Same as the overload above, but when uriShortcut is true the portlet ID and the selected DOM
     * node are encoded as a URI rather than as a selection ID in the state. The checked exceptions
     * are the same as those of the overload without uriShortcut.
     */
    public EngineURL newPortletWindowURL(HttpServletRequest request, HttpServletResponse response,
        StateHolder state, ObjectID portletID, ObjectID selectionID, URLContext context,
        boolean uriShortcut) throws InvalidConstantException, CannotCloneDocumentModelException,
        CannotCreateDocumentException, StateNotInRequestException;

    /**
     * Creates a new fragment URL for the given layout node (may be any one, even portlets will be treated has having
     * nodes within a given (nplm) theme, i.e. the resource is handled exactly as a theme would be). Concerning the
     * portal state of the URL:
     * <ul>
     * <li>If state is <code>null</code> then the state will be deduced from the request (which then should be not
     * <code>null</code>).</li>
     * <li>If otherwise, the display modes of the layout node is <i>not</i> to copied over and it well will have it's
     * own display modes roughly set to VIEW/NORMAL.</li>
     * </ul>
     * 
     * @param request the current request
     * @param response the current response
     * @param state the state holder containing the portal state to copy (may be <code>null</code>)
     * @param layoutnodeID the layout node to select (may be a grand parent)
     * @param selectionID the actual DOM node to select (has to be a child of the grand parent's state holder)
     * @param context the URL context to use by the URL accessor
     * @return a new fragment URL with the selection state updated to the selected DOM node
     * @throws InvalidConstantException if the layout node id references a location there is no layout document
     * @throws CannotCloneDocumentModelException if the selected DOM node cannot be cloned
     * @throws CannotCreateDocumentException if an empty document cannot be created
     * @throws StateNotInRequestException when state cannot be deduced from the request
     */
    public EngineURL newLayoutNodeURL(HttpServletRequest request, HttpServletResponse response,
        StateHolder state, ObjectID layoutnodeID, ObjectID selectionID, URLContext context)
        throws InvalidConstantException, CannotCloneDocumentModelException,
        StateNotInRequestException, CannotCreateDocumentException;
    
    /**
     * Creates a new fragment URL for the given layout node (may be any one, even portlets will be treated has having
     * nodes within a given (nplm) theme, i.e. the resource is handled exactly as a theme would be). Concerning the
     * portal state of the URL:
     * <ul>
     * <li>If state is <code>null</code> then the state will be deduced from the request (which then should be not
     * <code>null</code>).</li>
     * <li>If otherwise, the display modes of the layout node is <i>not</i> to copied over and it well will have it's
     * own display modes roughly set to VIEW/NORMAL.</li>
     * </ul>
     * 
     * @param request the current request
     * @param response the current response
     * @param state the state holder containing the portal state to copy (may be <code>null</code>)
     * @param layoutnodeID the layout node to select (may be a grand parent)
     * @param selectionID the actual DOM node to select (has to be a child of the grand parent's state holder)
     * @param context the URL context to use by the URL accessor
     * @param uriShortcut if <code>true</code> the DOM node is encoded as a URI rather than as a selection ID
     * @return a new fragment URL with the selection state updated to the selected DOM node
     * @throws InvalidConstantException if the layout node id references a location there is no layout document
     * @throws CannotCloneDocumentModelException if the selected DOM node cannot be cloned
     * @throws CannotCreateDocumentException if an empty document cannot be created
     * @throws StateNotInRequestException when state cannot be deduced from the request
     */
    public EngineURL newLayoutNodeURL(HttpServletRequest request, HttpServletResponse response,
        StateHolder state, ObjectID layoutnodeID, ObjectID selectionID, URLContext context, boolean uriShortcut)
        throws InvalidConstantException, CannotCloneDocumentModelException,
        CannotCreateDocumentException, StateNotInRequestException;    
    
}
