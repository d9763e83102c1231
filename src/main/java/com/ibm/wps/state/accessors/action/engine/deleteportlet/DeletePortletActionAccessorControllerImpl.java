/*
 * Writable form of the delete-portlet action accessor: it edits the action's param elements in a
 * DOM document through a DocumentController and then points the inherited read state at the
 * changed tree. reset must run first so that iCtrl is set. After that, each setter finds or
 * creates a named param, writes the mapped ID as that param's value, and resolves the root.
 */
package com.ibm.wps.state.accessors.action.engine.deleteportlet;

import com.ibm.portal.ObjectID;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.state.accessors.action.engine.deleteportlet.DeletePortletActionAccessorController;
import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.loader.LoaderService;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.dom.PathCreator;
import com.ibm.wps.state.dom.PathSelector;

/**
 * This class is the implementation of the DeletePortletActionAccessorController
 */

public class DeletePortletActionAccessorControllerImpl extends DeletePortletActionAccessorImpl
		implements DeletePortletActionAccessorController, Constants {

	private static final Logger LOGGER = LogManager.getLogManager().getLogger(
			DeletePortletActionAccessorControllerImpl.class);

    // Controller of the document this accessor works on
    protected DocumentController iCtrl;

    // Creates the /param node
    protected final PathCreator iParamCreator;

    // Creates the /param/value node
    protected final PathCreator iValueCreator;

	public DeletePortletActionAccessorControllerImpl(final ObjectPool factory,
			final PathSelector paramsSelector, final PathSelector paramSelector,
			final PathSelector paramValueSelector,
            final PathCreator paramCreator, final PathCreator valueCreator,
			final ObjectIDMapper idMapper, final LoaderService loaderService) {
		super(factory, paramsSelector, paramSelector, paramValueSelector,
				idMapper, loaderService);

        iParamCreator = paramCreator;
        // iValueCreator builds the value child under a param node in resetParamValue.
        iValueCreator = valueCreator;
	}

    /**
     * @see com.ibm.portal.state.accessors.action.engine.deleteportlet.DeletePortletActionAccessorController#setLayoutModelID
     */
    public void setLayoutModelID(ObjectID layoutModelID) {
        Node paramNode = getParam("layout-model");

        // When getParam finds no 'layout-model' param, a new one is created; otherwise the node it
        // found is reused and its value is overwritten.
        if (paramNode == null)
            paramNode = createNewParam("layout-model");

        resetParamValue(paramNode, layoutModelID);

        // resolve replaces iRoot with the controller's resolved node, so later reads through the
        // inherited getters see the updated tree.
        resolve();  
    }

    /**
     * @see com.ibm.portal.state.accessors.action.engine.deleteportlet.DeletePortletActionAccessorController#setPortletID
     */
    public void setPortletID(ObjectID portletID) {
        Node paramNode = getParam("portlet");

        if (paramNode == null)
            paramNode = createNewParam("portlet");

        resetParamValue(paramNode, portletID);

        resolve();  
    }

    public void reset(Node root, DocumentController model)
    {
        super.reset(root, model);

        // iCtrl must be set before any setter runs, because createNewParam and resetParamValue
        // both dereference it.
        iCtrl = model;
    }

    // set the value of the given param.
    protected void resetParamValue(Node paramNode, ObjectID id)
    {
        // iValueCreator builds the value path beneath paramNode through iCtrl, and the ID is
        // written into the node it returns as the string produced by idMapper.
        Node paramValueNode = iValueCreator.createPath(paramNode, iCtrl);
        iCtrl.setValue(paramValueNode, idMapper.get(id));

        // Re-running the superclass reset with the current root and controller refreshes the
        // inherited read state after the edit.
        super.reset(iRoot, iCtrl);
    }

    protected Node createNewParam(String paramName) {
        Node param = iCtrl.create("", "param");

        iCtrl.addAttribute(param, "name", paramName);

        // The node returned by insert replaces iRoot, and super.reset then rebinds the inherited
        // state to that node before the new param is returned.
        iRoot = iCtrl.insert(param, null, iRoot);

        super.reset(iRoot, iCtrl);

        return param;       
    }

    protected void resolve() {
        iRoot = iCtrl.resolve(iRoot); 
    }
}
