package com.ibm.wps.state.accessors.requestid;

import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.AccessorBase;
import com.ibm.wps.util.pool.ObjectPool;

/**
 * Pooled implementation of {@link RequestIdAccessor} reading the request id from a DOM Node.
 */
public class RequestIdAccessorImpl extends AccessorBase implements RequestIdAccessor, Constants {

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(RequestIdAccessorImpl.class);

    /** A DocumentModel were the RequestId resides. */
    protected DocumentModel iModel;
    
    /** The RequestId Node, which represents the root of this Accessor.
    */
    protected Node iRoot;

    /** An empty node value, treated as no request id. */
    private static final String EMPTY_STRING = "";

    /**
     * Constructs a new RequestIdAccessor which will pass the given pool
     * to the super class.
     *
     * @param aPool The Pool to store this Accessor if it is returned to the
     *              Pool after its work is done.
     */
    public RequestIdAccessorImpl(ObjectPool aPool) {
        super(aPool);
    }

    /***********************************************************************************
     * Implementing Poolable
     ***********************************************************************************/

    /**
    * Work done (or triggered by) this operation:
    * <ul>
    * <li>Set the Storage (DOM Node) to <code>aRoot</code>.</li>
    * <li>Set the DocumentModel that holds the Node <code>aRoot</code> to
    * <code>aModel</code>.</li>
    * </ul>
    */
    public void reset(Node aRoot, DocumentModel aModel) {
        // Both fields are overwritten each time the object is reused from the pool. aRoot may be
        // null, and getRequestId then returns null.
        iRoot = aRoot;
        iModel = aModel;
    }

    /**
     * Returns a String representation based on the root Node.
     * @return <code>"RequestIdAccessor@"</code> followed by the root Node.
     */
    public String toString() {
        // StringBuffer appends "null" when no node is set, so this never throws for an accessor
        // that has not been reset.
        return new StringBuffer().append("RequestIdAccessor@").append(iRoot).toString();
    }

    /***********************************************************************************
     * Implementing RequestIdAccessor
     ***********************************************************************************/

    /**
     * Work done (or triggered by) this operation:
     * <ul>
     * <li>Get the value of the RequestId Node. If the Node or its value is <code>null</code> or empty, return <code>null</code>.</li>
     * <li>Otherwise return the value of the RequestId Node.</li>
     * </ul>
     *
     * @see RequestIdAccessor#getRequestId()
     */
    public String getRequestId() {
        Node requestId = iRoot;

        if (requestId != null) {
            String requestIdStr = requestId.getNodeValue();
            // An empty value counts as unset. The controller writes "" for a null id, so both an
            // absent value and an empty value read back as null.
            if (requestIdStr != null && !requestIdStr.equals(EMPTY_STRING)) {
                return requestId.getNodeValue();
            }
        }
        // This is reached when there is no node, no value or an empty value, so callers never
        // receive an empty string.
        return null;
    }

}
