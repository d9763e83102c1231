/*
 * Adds write access to a move-portlet action node. Each setter finds the named param, creates it
 * if it is absent, writes a mapped string value under it and then resolves the document. reset
 * must run first, because it stores the DocumentController that every write goes through. After
 * each structural change the inherited view is reset onto the current root, so later lookups see
 * the new nodes.
 */
package com.ibm.wps.state.accessors.action.engine.moveportlet;

import com.ibm.portal.ObjectID;
import com.ibm.portal.content.Direction;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.state.accessors.action.engine.moveportlet.MovePortletActionAccessorController;
import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.loader.LoaderService;
import com.ibm.wps.state.accessors.mappers.DirectionMapper;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.dom.PathCreator;
import com.ibm.wps.state.dom.PathSelector;

public class MovePortletActionAccessorControllerImpl extends MovePortletActionAccessorImpl implements
		MovePortletActionAccessorController
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private static final Logger LOGGER = LogManager.getLogManager().getLogger(MovePortletActionAccessorControllerImpl.class);

	/**
	 * Set only by reset and not by the constructor, so every setter depends on reset having run
	 * first.
	 */
	protected DocumentController iCtrl;

    protected final PathCreator iParamCreator;
    protected final PathCreator iValueCreator;

	public MovePortletActionAccessorControllerImpl(ObjectPool pool,
												   PathSelector relativeParamsSelector,
												   PathSelector relativeParamSelector,
												   PathSelector relativeParamValueSelector,
												   PathCreator iParamCreator,
												   PathCreator iValueCreator,
												   ObjectIDMapper idMapper,
												   DirectionMapper directionMapper,
												   LoaderService loaderService)
	{
		super(pool,relativeParamsSelector, relativeParamSelector,relativeParamValueSelector,
              idMapper,directionMapper,loaderService);

		this.iParamCreator = iParamCreator;
		this.iValueCreator = iValueCreator;
	}

	public void setLayoutModelID(ObjectID id)
	{
		// A param found here is reused, so calling a setter again does not insert a second param
		// with the same name.
		Node param = getParam("layout-model");

		if (param == null)
		{
			param = createNewParam("layout-model");
		}

		// The mapper turns the ID into its string form, and getLayoutModelID parses it back with
		// the same mapper.
		resetParamValue(param,idMapper.get(id));
		
		// After each write, iRoot is replaced by the root that the controller's resolve returns.
		resolve();
	}

	public void setPortletID(ObjectID id)
	{
		Node param = getParam("portlet");

		if (param == null)
		{
			param = createNewParam("portlet");
		}

		resetParamValue(param,idMapper.get(id));
		
		resolve();
	}

	public void setDirection(Direction dir)
	{
		Node param = getParam("direction");

		if (param == null)
		{
			param = createNewParam("direction");
		}

		resetParamValue(param,iDirectionMapper.get(dir));
		
		resolve();
	}

	public void reset(Node node, DocumentController ctrl)
	{
		super.reset(node,ctrl);

		// Stored because the write helpers below call controller methods on it.
		this.iCtrl = ctrl;
	}

	protected void resetParamValue(Node param, String value)
	{
		// The value creator builds the value child under the param, or reaches it, through the
		// stored controller.
		Node valueNode = iValueCreator.createPath(param,iCtrl);

		iCtrl.setValue(valueNode,value);

		// resync the view with the modified document
		super.reset(iRoot,iModel);

	}

	/**
	 * create a fresh move portlet param node in the document with the
	 * supplied name.
	 */
	protected Node createNewParam(String name)
	{
		//create the skeleton node

		Node node = iCtrl.create("","param");

		// The name attribute carries strings such as portlet or direction, the same strings the
		// getters substitute for name in the value selector.
		iCtrl.addAttribute(node,"name",name);

		//add it to the state tree	

        iRoot = iCtrl.insert(node,null,iRoot);
        // Points the inherited view at the root that insert returned, so the next getParam finds
        // this param.
        super.reset(iRoot,iCtrl);

		return node;
	}

	/**
	 * triggers a resolution of the document.
	 */
	protected void resolve()
	{
		iRoot = iCtrl.resolve(iRoot);
	}
}
