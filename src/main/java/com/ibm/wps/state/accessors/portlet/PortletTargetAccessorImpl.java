package com.ibm.wps.state.accessors.portlet;

import com.ibm.portal.ObjectID;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.state.accessors.portlet.TargetType;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.engine.EngineCommand;
import com.ibm.wps.engine.commands.StandardActionDispatcher;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.accessors.AccessorBase;
import com.ibm.wps.state.accessors.collections.MapLoader;
import com.ibm.wps.state.accessors.collections.UnmodifiableMapOnNode;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.accessors.mappers.exceptions.InvalidStringRepresentationException;
import com.ibm.wps.state.accessors.portlet.exceptions.PortletTargetAccessorException;
import com.ibm.wps.state.accessors.utils.DocumentNodeProvider;
import com.ibm.wps.state.dom.PathSelector;
import com.ibm.wps.state.utils.collections.ArrayEqualsPredicate;
import com.ibm.wps.state.utils.collections.Collections;
import com.ibm.utilities.collections.EqualsPredicate;
import com.ibm.wps.state.utils.collections.MapFactoryValuePredicate;

import java.util.List;
import java.util.Map;

import org.xml.sax.Attributes;

/**
 * The PortletTargetAccessor is used to wrap the target in the state
 * to obtain easy access to the target info and parameters.
 */
public class PortletTargetAccessorImpl extends AccessorBase implements
		PortletTargetAccessor, Constants, DocumentNodeProvider
{
	private static final java.lang.String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * The logger used by this object.
	 */
	private static final Logger LOGGER =
		LogManager.getLogManager().getLogger(PortletTargetAccessorImpl.class);
		
	/**
	 * Parameter values are String arrays; MAP_FACTORY is built with this predicate for comparing
	 * them.
	 */
	protected static final EqualsPredicate PREDICATE = ArrayEqualsPredicate.SINGLETON;
	
	protected static final Collections.MapFactory MAP_FACTORY =
		new MapFactoryValuePredicate(PREDICATE);
		
	/**
	 * Shared zero-length array returned for parameters without a value; being empty, it cannot be
	 * altered through a caller.
	 */
	protected static final String[] EMPTY_ARRAY = new String[0];
	
	/**
	 * The target node of this action.
	 */
	protected Node iTarget = null;
	
	/**
	 * The model against which this accessor operates.
	 */
	protected DocumentModel iModel = null;
	
	/**
	 * A converter between a ObjectIDs and strings.
	 */
	protected final ObjectIDMapper idMapper;
	
	/**
	 * A selector for the target type node.
	 */
	protected final PathSelector iTargetTypeSelector;
	
	/**
	 * A selector for the resourceID parameter.
	 */
	protected final PathSelector iResourceIdSelector;

	/**
	 * A selector for the resourceCacheability parameter.
	 */
	protected final PathSelector iCacheabilitySelector;
	
	/**
	 * The parameter map which is loaded from the target node. 
	 */
	private final UnmodifiableMapOnNode parameterMap;

	/**
	 * Constructor.
	 * 
	 * @param pool the object pool passed to the accessor base.
	 * 
	 * @param aIDMapper mapper to convert id strings to java objects and
	 * vice versa.
	 * 
	 * @param actionType a selector for the node holding the target type.
	 * 
	 * @param actionParams a selector to get the parameter nodes.
	 * 
	 * @param resourceId a selector for the node holding the resource ID.
	 * 
	 * @param resourceCacheability a selector for the node holding the
	 * resource cacheability.
	 */
	public PortletTargetAccessorImpl(final ObjectPool pool,
			final ObjectIDMapper aIDMapper, final PathSelector actionType,
			final PathSelector actionParams, final PathSelector resourceId,
			final PathSelector resourceCacheability)
	{
		super(pool);
		idMapper = aIDMapper;
		iTargetTypeSelector = actionType;
		iResourceIdSelector = resourceId;
		iCacheabilitySelector = resourceCacheability;
		// The map is built once and reused across reset calls. Its loader is an inner class that
		// reads iTarget and iModel when it loads, so it follows the target set by the latest
		// reset.
		parameterMap = new UnmodifiableMapOnNode(new UnmodifiableLoader(
				actionParams), MAP_FACTORY); 
	}

	/**
	 * Obtain the engine command dispatcher to dispatch the URL and action
	 * handling.
	 * 
	 * @return an engine command to traverse the URL and handle the action
	 * if present, never null.
	 */
	public EngineCommand getDispatcher()
	throws PortletTargetAccessorException
	{
		final boolean debug = LOGGER.isLogging(112);
		if (debug)
		{
			LOGGER.entry(112, "getDispatcher()");
		}
		// isAction and getObjectID are read from the current target, so reset must have been
		// called first. The layout control ID may be null.
		StandardActionDispatcher dispatcher = new StandardActionDispatcher();
		dispatcher.setAction(this.isAction());
		dispatcher.setLayoutControlId(this.getObjectID());
		if (debug)
		{
			LOGGER.exit(112, "getDispatcher()", dispatcher);
		}
		return dispatcher;
	}

	/**
	 * Returns the action ID of the target, or null if the target is
	 * not an action.
	 */
	public String getActionId()
	{
		final boolean debug = LOGGER.isLogging(112);
		if (debug)
		{
			LOGGER.entry(112, "getActionId()");
		}
		String actionId = null;
		if (isAction())
		{
			actionId = iModel.getAttributes(iTarget).getValue("id");
		}
		if (debug)
		{
			LOGGER.exit(112, "getActionId()", actionId);
		}
		return actionId;
	}

	/**
	 * Obtain the ID of the object triggered by the current action.
	 * 
	 * @return an objectID denoting the object targeted by the current
	 * action, may be null
	 */
	public ObjectID getObjectID()
	{
		final boolean debug = LOGGER.isLogging(112);
		if (debug)
		{
			LOGGER.entry(112, "getObjectID()");
		}
		ObjectID iD;
		// A node without attributes yields a null ID instead of an exception.
		Attributes attribs = iModel.getAttributes(iTarget);
		if (attribs == null)
		{
			iD = null;
			if (debug)
			{
				LOGGER.exit(112, "getObjectID()", iD);
			}
		}
		else
		{
			String strIdString = attribs.getValue("portlet-id");
			try
			{
				// A portlet-id string the mapper cannot convert is logged and yields null, so
				// callers never see InvalidStringRepresentationException.
				iD = idMapper.get(strIdString);
			}
			catch (InvalidStringRepresentationException e)
			{
				iD = null;
				LOGGER.message(100, "getObjectID()",
					StateHandlingMessages.FWST_CANNOT_CONVERT_OBJECT_ID_2,
					new Object[] {strIdString, e.getMessage()});
			}
			finally
			{
				// Runs on both the success and the failure path; the exit trace omits the value
				// here.
				if (debug)
				{
					LOGGER.exit(112, "getObjectID()");
				}
			}
		}
		return iD;
	}


	/**
	 * The map is reset after the new target and model are stored, so later reads load from the new
	 * target and not the previous one.
	 */
	public void reset(Node target, DocumentModel model)
	{
		iModel = model;
		iTarget = target;
		parameterMap.reset();
	}
	

	/**
	 * Releases the target and the model, then disposes the base accessor.
	 */
	public void dispose()
	{
		// parameterMap is not cleared here; reset(Node, DocumentModel) clears it before the
		// accessor is used again.
		iModel = null;
		iTarget = null;
		super.dispose();
	}
	
	
	public Node getNode()
	{
		return iTarget;
	}
	
	/**
	 * Obtain the type of the target.
	 * 
	 * @return the type found for the stored description, or the default
	 * target type if none is set.
	 */
	public TargetType getTargetType()
	{
		final boolean debug = LOGGER.isLogging(112);
		if (debug)
		{
			LOGGER.entry(112, "getTargetType()");
		}
		TargetType type;
		// A missing type node and an empty or null node value both fall back to
		// DEFAULT_TARGET_TYPE.
		Node target = iTargetTypeSelector.getNode(iTarget, iModel);
		if (target == null)
		{
			if (debug)
			{
				LOGGER.exit(112, "getTargetType()", DEFAULT_TARGET_TYPE);
			}
			type = DEFAULT_TARGET_TYPE;
		}
		else
		{
			String targetTypeVal = target.getNodeValue();
			if ( (targetTypeVal != null) && (targetTypeVal.length() > 0))
			{
				if (debug)
				{
					LOGGER.text(112, "getTargetType()",
						"Node value: {0}", new Object[] {targetTypeVal});
				}
				type = TargetType.findByDescription (targetTypeVal);
				if (debug)
				{
					LOGGER.exit(112, "getTargetType()", type);
				}
			}
			else
			{
				if (debug)
				{
					LOGGER.exit(112, "getTargetType()",
						DEFAULT_TARGET_TYPE);
				}
				type = DEFAULT_TARGET_TYPE;				
			}
		}
		return type;
	}

	/**
	 * Tests, if the target is a portlet action.
	 * 
	 * @return true, if the target type is TargetType#PORTLET_ACTION.
	 */
	public boolean isAction()
	{
		// Compared by identity, so this relies on getTargetType returning the shared TargetType
		// constant.
		return (TargetType.PORTLET_ACTION ==
			getTargetType());
	}

	/**
	 * Obtain the parameters of the current request.
	 * 
	 * @return an unmodifiable map of string arrays, never null. 
	 */
	public Map<String, String[]> getParameters()
	{
		if (LOGGER.isLogging(112))
		{
			LOGGER.entry(112, "getParameters()");
			LOGGER.exit(112, "getParameters()", parameterMap);
		}
		return parameterMap;
	}

	
	/**
	 * Obtains the resource ID from the request; null unless the target
	 * is a portlet resource with a non-empty resource ID.
	 */
	public String getResourceID()
	{
		final boolean debug = LOGGER.isLogging(112);
		if (debug)
		{
			LOGGER.entry(112, "getResourceID()");
		}
		// The node is selected before the type check, but the type check decides first. Any target
		// that is not PORTLET_RESOURCE returns null, even if the node holds a value.
		Node target = iResourceIdSelector.getNode(iTarget, iModel);
		if (this.getTargetType() != TargetType.PORTLET_RESOURCE)
		{
			if (debug)
			{
				LOGGER.exit(112, "getResourceID()",
					"TargetType is Not TargetType#PORTLET_RESOURCE. Returning null.");
			}
			return null;
		}
		if (target == null)
		{
			if (debug)
			{
				LOGGER.exit(112, "getResourceID()",
					"ResourceID is null");
			}
			return null;
		}
		else
		{
			String resourceID = target.getNodeValue();
			if ( (resourceID != null) && (resourceID.length() > 0))
			{
				if (debug)
				{
					LOGGER.text(112, "getResourceID()",
						"Node value: {0}", new Object[] {resourceID});
				}
				String strID = resourceID;
				if (debug)
				{
					LOGGER.exit(112, "getResourceID()", strID);
				}
				return strID;
			}
			else
			{
				if (debug)
				{
					LOGGER.exit(112, "getResourceID()",
						"ResourceID is was not set.");
				}
				return null;
			}
		}
	}
	
	/**
	 * Obtains the resource cacheability from the request; null unless the
	 * target is a portlet resource with a non-empty cacheability.
	 */
	public String getResourceCacheability()
	{
		final boolean debug = LOGGER.isLogging(112);
		if (debug)
		{
			LOGGER.entry(112, "getResourceCacheability()");
		}
		// As in getResourceID, a target that is not a resource returns null whatever the node
		// holds. An empty value also yields null.
		Node target = iCacheabilitySelector.getNode(iTarget, iModel);
		if (this.getTargetType() != TargetType.PORTLET_RESOURCE)
		{
			if (debug)
			{
				LOGGER.exit(112, "getResourceCacheability()",
					"TargetType is Not TargetType#PORTLET_RESOURCE. Returning null.");
			}
			return null;
		}
		if (target == null)
		{
			if (debug)
			{
				LOGGER.exit(112, "getResourceCacheability()",
					"resourceCacheability is null");
			}
			return null;
		}
		else
		{
			String resourceCacheability = target.getNodeValue();
			if ( (resourceCacheability != null) && (resourceCacheability.length() > 0))
			{
				if (debug)
				{
					LOGGER.text(112, "getResourceCacheability()",
						"Node value: {0}", new Object[] {resourceCacheability});
				}
				String strID = resourceCacheability;
				if (debug)
				{
					LOGGER.exit(112, "getResourceCacheability()", strID);
				}
				return strID;
			}
			else
			{
				if (debug)
				{
					LOGGER.exit(112, "getResourceCacheability()",
						"resourceCacheability is not set.");
				}
				return null;
			}
		}
	}	

	/**
	 * An unmodifiable map loader, which only provides read access to
	 * the encapsulated map.
	 */
	protected class UnmodifiableLoader implements MapLoader
	{
		/**
		 * A node selector to retrieve the child nodes from the current
		 * node.
		 */
		protected final PathSelector childSelector;
		
		/**
		 * Constructor.
		 * 
		 * @param children a node selector which selects the child nodes
		 * for the nodes navigated in this loader. 
		 */
		public UnmodifiableLoader (final PathSelector children)
		{
			super();
			childSelector = children;
		}

		/**
		 * Reads the current iModel, so it sees whatever the latest reset stored.
		 */
		public List getChildren(List path, Node parent)
		{
			return childSelector.getNodes(path, parent, iModel);
		}

		/**
		 * The key is the element's "name" attribute. An element without attributes gives a null
		 * key.
		 */
		public Object getKey(Node element)
		{
			final String key;
			Attributes a = iModel.getAttributes(element);
			if (a != null)
			{
				key = a.getValue("name");
			}
			else
			{
				key = null;
			}
			return key;
		}

		public DocumentModel getModel()
		{
			return iModel;
		}

		public Node getRoot()
		{
			return iTarget;
		}

		/**
		 * A leaf with a null or empty value maps to EMPTY_ARRAY, and a leaf with a value maps to a
		 * one-element array. An element with children maps to one string per child.
		 */
		public Object getValue(Node element)
		{
			List childNodes = iModel.getChildren(element);
			final Object value;
			if ( (childNodes == null) || childNodes.isEmpty())
			{
				String elementValue = element.getNodeValue();
				if ( (elementValue == null) || (elementValue.length() <= 0) )
				{
					value = EMPTY_ARRAY;
				}
				else
				{
					String[] array = new String[] {elementValue}; 
					value = array;
				}
			}
			else
			{
				String[] array = toArray(childNodes);
				value = array;
			}
			return value;
		}
		
		/**
		 * Convert a child list of the state element into an array of
		 * string values.
		 * 
		 * @param children a list of nodes, which denote a list of state
		 * elements.
		 * 
		 * @return an array of strings translated from the state elements'
		 * values.
		 */
		protected String[] toArray (List children)
		{
			// A null or empty list gives EMPTY_ARRAY. Otherwise a null child value becomes "", so
			// children "a" and null give {"a", ""} and the array length always matches the child
			// count.
			if (children == null)
			{
				return EMPTY_ARRAY;
			}
			else
			{
				int size = children.size();
				if (size <= 0)
				{
					return EMPTY_ARRAY;
				}
				else
				{
					String[] strings = new String[size];
					for (int i = 0; i < size; ++i)
					{
						Node child = (Node) children.get(i);
						String value = child.getNodeValue();
						strings[i] = (value != null) ? value : "";
					}
					return strings;
				}
			}
		}
	}
}
