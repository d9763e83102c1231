/*
 * Reads a move-portlet action from the state document and turns it into a MovePortlet engine
 * command. Each getter names the wanted param by setting the name substitute on the shared value
 * selector. It then selects that param's value node under iRoot in iModel and maps the string back
 * to an ObjectID or a Direction. A missing node or a missing value yields null. A value that
 * cannot be parsed is rethrown as a localized invalid-ID or invalid-direction exception that
 * carries the raw string. getAction calls the three getters and copies their results into a new
 * command.
 */
package com.ibm.wps.state.accessors.action.engine.moveportlet;

import com.ibm.portal.ObjectID;
import com.ibm.portal.content.Direction;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.engine.EngineCommand;
import com.ibm.wps.engine.commands.MovePortlet;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.loader.LoaderService;
import com.ibm.wps.state.accessors.action.engine.EngineActionAccessorBase;
import com.ibm.wps.state.accessors.action.engine.exceptions.EngineActionAccessorException;
import com.ibm.wps.state.accessors.action.engine.exceptions.InvalidDirectionException;
import com.ibm.wps.state.accessors.action.engine.exceptions.InvalidLayoutModelIdException;
import com.ibm.wps.state.accessors.action.engine.exceptions.InvalidPortletIdException;
import com.ibm.wps.state.accessors.mappers.DirectionMapper;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.accessors.mappers.exceptions.InvalidStringRepresentationException;
import com.ibm.wps.state.dom.PathSelector;
import com.ibm.wps.state.nls.accessors.action.engine.exceptions.NlsInvalidDirectionException;
import com.ibm.wps.state.nls.accessors.action.engine.exceptions.NlsInvalidLayoutModelIdException;
import com.ibm.wps.state.nls.accessors.action.engine.exceptions.NlsInvalidPortletIdException;

import javax.servlet.http.HttpServletRequest;

public class MovePortletActionAccessorImpl extends EngineActionAccessorBase
							    implements MovePortletActionAccessor, Constants
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private static final Logger LOGGER = LogManager.getLogManager().getLogger(MovePortletActionAccessorImpl.class);

    /**
     * Maps direction strings in both directions; the controller subclass writes with it the same
     * string form these getters read.
     */
    protected final DirectionMapper iDirectionMapper;

	public MovePortletActionAccessorImpl(ObjectPool pool,
								  PathSelector relativeParamsSelector,
								  PathSelector relativeParamSelector,
								  PathSelector relativeParamValueSelector,
                                  ObjectIDMapper idMapper,
                                  DirectionMapper directionMapper,
								  LoaderService loaderService)
	{
		super(pool,relativeParamsSelector, relativeParamSelector,relativeParamValueSelector,
                idMapper, loaderService);

		this.iDirectionMapper = directionMapper;
	}

	public ObjectID getLayoutModelID() throws InvalidLayoutModelIdException
	{
		// The substitute must be set right before getNode, because the same selector serves all
		// three getters with different names.
		iParamValueSelector.setSubstitute("name","layout-model");

		Node node = iParamValueSelector.getNode(iRoot,iModel);

		if (node != null)
		{
			String nodeVal = node.getNodeValue();

			// A param that exists but has no value text also counts as unset and returns null.
			if (nodeVal != null)
			{
				try
				{
					return idMapper.get(nodeVal);
				}
				catch(InvalidStringRepresentationException e)
				{
					// The exception keeps this accessor, the raw string and the mapper's cause.
					throw new NlsInvalidLayoutModelIdException(this,nodeVal,e);
				}
			}
		}

		return null;

	}

	public ObjectID getPortletID() throws InvalidPortletIdException
	{
		// Same lookup as getLayoutModelID with the name portlet; only the exception type differs.
		iParamValueSelector.setSubstitute("name", "portlet");

		Node node = iParamValueSelector.getNode(iRoot, iModel);

		if (node != null)
		{
			String nodeVal = node.getNodeValue();

			if (nodeVal != null)
			{
				try
				{
					return idMapper.get(nodeVal);
				}
				catch(InvalidStringRepresentationException e)
				{
					throw new NlsInvalidPortletIdException(this,nodeVal,e);
				}
			}
		}

		return null;
	}

	public Direction getDirection() throws InvalidDirectionException
	{
		iParamValueSelector.setSubstitute("name","direction");

		Node node = iParamValueSelector.getNode(iRoot,iModel);

		if (node != null)
		{
			String nodeVal = node.getNodeValue();

			if (nodeVal != null)
			{
				try
				{
					// Parsed by the direction mapper instead of the ID mapper.
					return iDirectionMapper.get(nodeVal);
				}
				catch(InvalidStringRepresentationException e)
				{
					throw new NlsInvalidDirectionException(this,nodeVal,e);
				}
			}
		}

		return null;

	}

    public EngineCommand getAction(HttpServletRequest req) throws EngineActionAccessorException
	{
		MovePortlet mp = new MovePortlet();

		// The portlet ID becomes the layout control ID of the command. The getters run in the
		// order portlet, layout model, direction, and the first one that throws stops the build. A
		// null from any getter goes into the command unchanged.
		mp.setLayoutControlId(getPortletID());
		mp.setLayoutModelId(getLayoutModelID());
		mp.setDirection(getDirection());

		return mp;
    }
}
