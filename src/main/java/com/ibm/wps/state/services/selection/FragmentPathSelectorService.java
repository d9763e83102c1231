package com.ibm.wps.state.services.selection;

import com.ibm.portal.Disposable;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.state.dom.PathSelector;
import com.ibm.wps.state.dom.selectors.exceptions.SelectorException;

import java.util.List;

/**
 * Builds the lookup expressions and parsed selectors that find a portlet window's state in the
 * state tree. The lists hold the window's own portlet expression first, then one expression per
 * public render parameter, then at most one configured custom expression. A custom expression may
 * replace or be replaced by an earlier one it shares a prefix with. The implementation is pooled:
 * dispose() clears its request data and returns it to the pool, so an instance must not be used
 * after disposal.
 */
public interface FragmentPathSelectorService extends Disposable
{

    /**
     * Returns a list of selector expressions that need to be looked up in order
     * to find the states of a portlet window identified by the specified
     * portlet ID and the specified layout node ID.
     * 
     * @param windowID portlet window ID
     * @param nodeID layout node ID
     * @param namespacePrefix an optional namespace prefix to be included in the
     *            created expressions. May be <code>null</code>.
     * @return the list of expressions
     * @throws ModelException if navigation in the content model or layout model
     *             fails
     */
    List<String> getPathExpressions(ObjectID windowID, ObjectID nodeID,
            String namespacePrefix) throws ModelException;

    /**
     * Returns a list of selector expressions that need to be looked up in order
     * to find the states of the specified portlet window.
     * 
     * @param item portlet window
     * @param namespacePrefix an optional namespace prefix to be included in the
     *            created expressions. May be <code>null</code>.
     * @return the list of expressions
     * @throws ModelException if accessing the models fails
     */
    List<String> getPathExpressions(PortletWindow item, String namespacePrefix)
            throws ModelException;

    /**
     * Returns a list of path selectors for the states of the portlet window
     * identified by the specified portlet ID and the specified layout node ID.
     * 
     * @param windowID portlet window ID
     * @param nodeID layout node ID
     * @param namespacePrefix an optional namespace prefix to be included in the
     *            created expressions. May be <code>null</code>.
     * @return the list of selectors
     * @throws SelectorException if parsing the selector expressions fails
     * @throws ModelException if navigation in the content model or layout model
     *             fails
     */
    List<PathSelector> getPathSelectors(ObjectID windowID, ObjectID nodeID,
            String namespacePrefix) throws ModelException, SelectorException;

    /**
     * Returns a list of path selectors for the states of the specified portlet
     * window.
     * 
     * @param item portlet window
     * @param namespacePrefix an optional namespace prefix to be included in the
     *            created expressions. May be <code>null</code>.
     * @return the list of selectors
     * @throws ModelException if accessing the models fails
     * @throws SelectorException if parsing the selector expressions fails
     */
    List<PathSelector> getPathSelectors(PortletWindow item,
            String namespacePrefix) throws ModelException, SelectorException;

    /**
     * Returns an path selector for the specified expression.
     * 
     * @param expression the selector expression to parse
     * @return the selector
     * @throws SelectorException if parsing the selector expressions fails
     */
    PathSelector getPathSelector(String expression) throws SelectorException;

}
