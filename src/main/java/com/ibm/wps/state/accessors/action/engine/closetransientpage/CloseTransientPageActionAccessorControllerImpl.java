package com.ibm.wps.state.accessors.action.engine.closetransientpage;

import com.ibm.portal.ObjectID;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.state.accessors.action.engine.closetransientpage.CloseTransientPageActionAccessorController;
import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.services.loader.LoaderService;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.dom.PathCreator;
import com.ibm.wps.state.dom.PathSelector;

/**
 * This class is the implementation of the CloseTransientPageActionAccessorController
 */

public class CloseTransientPageActionAccessorControllerImpl extends CloseTransientPageActionAccessorImpl
		implements CloseTransientPageActionAccessorController, Constants {

    // Controller of the document this accessor works on
    protected DocumentController iCtrl;

    // Creates the /param node
    protected final PathCreator iParamCreator;

    // Creates the /param/value node
    protected final PathCreator iValueCreator;

	/**
	 * The selectors and the ID mapper go to the base accessor. The two path creators are kept here
	 * because only the controller writes to the document.
	 */
	public CloseTransientPageActionAccessorControllerImpl(final ObjectPool factory,
			final PathSelector paramsSelector, final PathSelector paramSelector,
			final PathSelector paramValueSelector,
            final PathCreator paramCreator, final PathCreator valueCreator,
			final ObjectIDMapper idMapper, final LoaderService loaderService) {
		super(factory, paramsSelector, paramSelector, paramValueSelector,
				idMapper, loaderService);

        iParamCreator = paramCreator;
        iValueCreator = valueCreator;
	}

    /**
     * @see com.ibm.portal.state.accessors.action.engine.closetransientpage.CloseTransientPageActionAccessorController#setExtensionPointID
     */
    public void setExtensionPointID(ObjectID extensionPointID) {
        // Reuses an existing extension point param so that repeated calls overwrite its value instead
        // of adding a second param with the same name.
        Node paramNode = getParam(EXTENSION_POINT_ID);

        if (paramNode == null)
            paramNode = createNewParam(EXTENSION_POINT_ID);

        resetParamValue(paramNode, extensionPointID);

        // Resolve runs after every write, so the accessor is left on a resolved root after each
        // setter.
        resolve();  
    }

    /**
     * @see com.ibm.portal.state.accessors.action.engine.closetransientpage.CloseTransientPageActionAccessorController#setPageID
     */
    public void setPageID(ObjectID pageID) {
        // Reuses an existing page param in the same way as setExtensionPointID.
        Node paramNode = getParam(PAGE_ID);

        if (paramNode == null)
            paramNode = createNewParam(PAGE_ID);

        resetParamValue(paramNode, pageID);

        resolve();  
    }

    public void reset(Node root, DocumentController model)
    {
        // The base reset runs first. iCtrl is stored afterwards and is required by the setters, so
        // reset must be called before any setter.
        super.reset(root, model);

        iCtrl = model;
    }

    // set the value of the given param.
    protected void resetParamValue(Node paramNode, ObjectID id)
    {
        // Creates the value node under the param or returns the existing one. The ID is stored in
        // the string form produced by idMapper.
        Node paramValueNode = iValueCreator.createPath(paramNode, iCtrl);
        iCtrl.setValue(paramValueNode, idMapper.get(id));

        // Rebinds the base accessor to the current root and controller after the document has
        // changed.
        super.reset(iRoot, iCtrl);
    }

    protected Node createNewParam(String paramName) {
        Node param = iCtrl.create("", "param");

        iCtrl.addAttribute(param, "name", paramName);

        // insert returns the root to continue with, so iRoot is replaced by that result.
        iRoot = iCtrl.insert(param, null, iRoot);

        super.reset(iRoot, iCtrl);

        return param;       
    }

    protected void resolve() {
        // resolve may return a different node, so iRoot is reassigned.
        iRoot = iCtrl.resolve(iRoot); 
    }
}
