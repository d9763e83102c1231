package com.ibm.wps.state.accessors.requestid;

import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.pool.ObjectPool;

/**
 * An extensible implementation of the {@link RequestIdAccessorController} interface, which can be used directly by the client access
 * programmers (p.e. Portlet Developers), or as base class for extended RequestIdAccessorControllers implementing additional
 * <i>"Domain Specific Request Id"</i> access operations.
 */
public class RequestIdAccessorControllerImpl extends RequestIdAccessorImpl implements RequestIdAccessorController {

    /** The logger for this class. */
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(RequestIdAccessorControllerImpl.class);

    /** The DocumentController managing the Request Id for this RequestIdAccessorController */
    protected DocumentController iController;

    /**
     * Constructs a new RequestIdAccessorController using the specified ObjectPool.
     *
     * @param aPool The ObjectPool to be used by this RequestIdAccessorControllerImpl to store this RequestIdAccessorControllerImpl on
     *              a dispose operation.
     */
    public RequestIdAccessorControllerImpl(ObjectPool aPool) {
        super(aPool);
    }

    /***********************************************************************************
     * Implementing PoolableAccessor
     ***********************************************************************************/

    /**
     * Work done (or triggered by) this operation:
     * <ul>
     * <li>Call <code>super.reset()</code> with the given parameters <b>aRequestIdNode</b> and <b>aModel</b>.</li>
     * <li>Store the specified <b>aModel</b> for controller operations.</li>
     * </ul>
     */
    public void reset(Node aRequestIdNode, DocumentController aModel) {
        super.reset(aRequestIdNode, aModel);
        // This is kept as a DocumentController because setValue and resolve need controller
        // operations. The inherited model field only holds it as a DocumentModel.
        iController = aModel;
    }

    /**
     * Work done (or triggered by) this operation:
     * <ul>
     * <li>Set the value of the request id node to <b>id</b>, or to an empty string if <b>id</b> is <code>null</code>.</li>
     * <li>Resolve the request id node.</li>
     * </ul>
     */
    public void setRequestId(String id) {

        if (id != null) {
            // setValue returns the node to use from now on, so iRoot is replaced with that node.
            iRoot = iController.setValue(iRoot, id);
        } else {
            // A null id is stored as the empty string and the node stays in place. getRequestId
            // treats an empty value as unset, so a later read returns null.
            iRoot = iController.setValue(iRoot, "");
        }
        // After every write, iRoot is re-resolved through the controller, so later reads use the
        // node the controller hands back.
        resolve();
    }

    /**
     * Resolves the request id node through the DocumentController.
     */
    protected void resolve() {
        // This must only run after reset, because iController is null until then.
        iRoot = iController.resolve(iRoot);
    }

}
