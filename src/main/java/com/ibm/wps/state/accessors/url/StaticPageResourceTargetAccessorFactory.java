package com.ibm.wps.state.accessors.url;

import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.accessors.AccessorFactory;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;

/**
 * Creates accessors for static page resource targets. The state holder form starts from the root
 * of the holder's document model. The node form lets callers start at any node of a given model.
 */
public interface StaticPageResourceTargetAccessorFactory extends AccessorFactory {

    /**
     * Returns an accessor instance holding the current implicit state of the associated state holder.
     * 
     * @param stateHolder
     *            the state holder used to retrieve the associated document model, never null.
     * @return an accessor for the static page resource target, never null.
     */
    public StaticPageResourceTargetAccessor getStaticPageResourceTargetAccessor(StateHolder stateHolder);

    /**
     * Returns an accessor instance holding the current implicit state of the accessor.
     * 
     * @param target
     *            the root node used to find all the target data, never null.
     * @param model
     *            the document model holding the node and its data, never null.
     * @return an accessor for the static page resource target, never null.
     */
    public StaticPageResourceTargetAccessor getStaticPageResourceTargetAccessor(Node target, DocumentModel model);
}
