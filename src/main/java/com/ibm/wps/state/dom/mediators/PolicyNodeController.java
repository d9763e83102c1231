package com.ibm.wps.state.dom.mediators;

/**
 * <code>PolicyNodeController</code>
 * <p>
 * This is the controller interface for a policy node.
 */
public interface PolicyNodeController extends PolicyNode {
    //=================================================================
    //= Methods
    //=================================================================
    
    /**
     * Add a policy into this controller.
     *
     * @param qName the element tag that this policy applies to.
     * @param filter the filter that determines when it applies.
     * @param policies the policies that apply.
     */
    public void put( String qName, Filter filter, PolicyNode policies );

    /**
     * Clear the node.
     */
    public void clear();
}
