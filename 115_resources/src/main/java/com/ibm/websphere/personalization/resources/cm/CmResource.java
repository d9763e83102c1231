package com.ibm.websphere.personalization.resources.cm;

import com.ibm.icm.jcr.nodetype.PropertyDefImpl;
import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.resources.Resource;
import com.ibm.websphere.query.callbacks.CmPathUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.jcr.BooleanValue;
import javax.jcr.DateValue;
import javax.jcr.DoubleValue;
import javax.jcr.ItemNotFoundException;
import javax.jcr.LongValue;
import javax.jcr.Node;
import javax.jcr.NodeIterator;
import javax.jcr.PathNotFoundException;
import javax.jcr.Property;
import javax.jcr.PropertyIterator;
import javax.jcr.RepositoryException;
import javax.jcr.StaleValueException;
import javax.jcr.StringValue;
import javax.jcr.Value;
import javax.jcr.ValueFormatException;
import javax.jcr.access.AccessDeniedException;
import javax.jcr.nodetype.PropertyDef;

/**
 * <p>
 * A class that lets users interact with a resource using resource-like operations.
 * It can be attached or detached from a node.
 * </p>
 * 
 * <p>
 * Warning: methods of this implementation of Resource may return <code>null</code> objects in cases where other implementations of the Resource 
 * interface would throw exceptions. A possible example of this is when the methods which require an attach or detach operation are called on unattached 
 * CmResources, such as the constructors without an associated Node which construct detached CmResources; this implementation will simply 
 * return <code>null</code> or other appropriate object, as no deep exceptional situation exists, whereas other implementations would throw an Exception.
 * </P> 
 */
public class CmResource implements Resource, Serializable {
	static private final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76 and "+ 
	"5724-E77, (C) Copyright Acme Corp. 2001, 2004 - All Rights reserved. " +
	"US Government Users Restricted Rights - Use, duplication " +
	"or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";
	private static final Logger log = LogFactory.getLog(CmResource.class);

	/**
	 * This may differ from the node path when changed with setId. getId falls back to the node
	 * path when it is null.
	 */
	private String _id;
	
	// _originalId used to reattach a node that has been detached
	private String _originalId;
	
	private String _nodeType;

	private Node _resourceRootNode;
	/**
	 * This starts true and becomes false on the first attach. Nothing in this class sets it back,
	 * so detachNode leaves hasBeenAttached() true, which reattachNode relies on.
	 */
	private boolean _fUnattachedResource = true;
	/**
	 * True means every node property is present in the two caches, so the node need not be read
	 * again.
	 */
	private boolean _fPropertiesFullyLoaded = false;

	/**
	 * This caches non-binary values by name; values may be null. It is created lazily by
	 * getPropertyMap.
	 */
	private Map _dynamicProperties;
	/**
	 * This holds only names of binary properties, whose values are always read from the node.
	 */
	private Set _binaryProperties;
	
	// properties that could not be saved because of insufficient permissions
	private Set _unsaveableProperties;

	private RequestContext _context = null;

	private CmResourceManager _manager = null;

	static final long serialVersionUID = 110982137019869745L;
	
	/**
	 * Allows mime-type determination for getting binary values from the repo
	 */
	private static class InternalBinaryValue {
		/**
		 * This pairs a stream with the MIME type to store it under; a null type means none.
		 */
		private InputStream inputStream;
		private String mimeType;
		
		private InternalBinaryValue(InputStream is, String mimeType) {
			this.inputStream = is;
			this.mimeType=mimeType;
		}
		public InputStream getInputStream() {
			return inputStream;
		}
		public String getMimeType() {
			return mimeType;
		}
		public void setInputStream(InputStream stream) {
			inputStream = stream;
		}
		public void setMimeType(String string) {
			mimeType = string;
		}
	}

	
	/**
	 * This returns the default mime-type to be used to store binary values in the repository.
	 * @return  the default mime-type, hard coded to be application/octet-stream
	 */
	static protected String getDefaultMimeType()  {
		return "application/octet-stream";
	}
	
	/**
	 * 
	 * @param incomingValue the object to be converted
	 * @return a JCR value for that object, or null if the type is not supported
	 */
	static protected Value convertToCmValue(Object incomingValue) {
		if(log.isEntryExitEnabled())log.entering(CmResource.class.getName(), "convertToCmValue", new Object[] { incomingValue });

		Object o = null;
		if ( incomingValue instanceof String ) {
			o = new StringValue((String)incomingValue);
		} else if ( incomingValue instanceof InputStream) {
			String mimeType = getDefaultMimeType();
			if (mimeType != null) {
				o = new com.ibm.icm.jcr.BinaryValue((InputStream)incomingValue, mimeType);
			} else {
				o = new javax.jcr.BinaryValue((InputStream)incomingValue);
			}
		} else if ( incomingValue instanceof InternalBinaryValue) {
			// A wrapper without a MIME type is stored as a plain binary value.
			String mimeType = ((InternalBinaryValue)incomingValue).getMimeType();
			if (mimeType != null) {
				o = new com.ibm.icm.jcr.BinaryValue(((InternalBinaryValue)incomingValue).getInputStream(), mimeType);
			} else {
				o = new javax.jcr.BinaryValue(((InternalBinaryValue)incomingValue).getInputStream());
			}
		} else if (incomingValue instanceof Double) {
			o = new DoubleValue( ((Double)incomingValue).doubleValue());
		} else  if (incomingValue instanceof Float) {
			o = new DoubleValue( ((Float)incomingValue).doubleValue());
		} else if (incomingValue instanceof Long) {
			o = new LongValue( ((Long)incomingValue).longValue() );
		} else if (incomingValue instanceof Integer) {
			o = new LongValue( ((Integer)incomingValue).longValue() );
		} else if (incomingValue instanceof BigDecimal) {
			// Conversion to double may lose digits of a BigDecimal. Float and Integer are widened
			// to double and long.
			o = new DoubleValue( ((BigDecimal)incomingValue).doubleValue() );
		} else if (incomingValue instanceof Date) {
			Date d = (Date)incomingValue;
			Calendar cal=Calendar.getInstance();
			cal.setTime(d);
			// Milliseconds are dropped from Date values: 12:00:00.750 is stored as 12:00:00.000. A
			// Calendar argument keeps its milliseconds.
			cal.set(Calendar.MILLISECOND, 0);
			o = new DateValue(cal);
		} else if ( incomingValue instanceof Calendar) {
			o = new DateValue((Calendar)incomingValue);
		} else if ( incomingValue instanceof Boolean) {
			o = new BooleanValue(((Boolean) incomingValue).booleanValue() );
		} else if (log.isDebugEnabled()) {
			log.debug("convertToCmValue", "no value for", incomingValue );
		}
		
		if(log.isEntryExitEnabled())log.exiting(CmResource.class.getName(), "convertToCmValue", o );
		return (Value)o;
	}
	
	/**
	 * Converts a JCR value to a plain Java object, by the value's type code:
	 * <ul>
	 *	<li>1, 7 ---> String
	 *	<li>2 ---> InputStream
	 * 	<li>3 ---> Long
	 *	<li>4 ---> Double
	 *	<li>5 ---> Calendar
	 * 	<li>6 ---> Boolean
	 * </ul>
	 * Other types, and a null value, yield null.
	 * @param cmValue the value to convert
	 * @return the converted object
	 */
	private static Object convertFromCmValue(Value cmValue) throws ValueFormatException, RepositoryException {
		Object rv = null;
		if ( cmValue != null ) {
			switch (cmValue.getType()) {
				case 1:
				case 7:
					rv = cmValue.getString();
					break;
				case 2:
					rv = cmValue.getStream();
					break;
				case 3:
					rv = new Long(cmValue.getLong());
					break;
				case 4:
					rv = new Double(cmValue.getDouble());
					break;
				case 5: 
					rv = cmValue.getDate();
					break;
				case 6:
					rv = new Boolean(cmValue.getBoolean());
					break;
			}
		}
		return rv;
	}
	
	// properties under the ibmpzn namespace are not stored.  they might exist for dynamic collaboration area files
	// detour around them.
	protected static boolean filterByPropertyName(String propertyName) {
		// Names starting with "ibmpzn:dyn." and the exact name "ibmpzn:dynCollName" are skipped
		// silently by setValue, and therefore also by mergeToNode.
		if (propertyName.startsWith("ibmpzn:dyn.") || propertyName.equals("ibmpzn:dynCollName")) {
			return true;
		}
		return false;
	}
	
	/**
	 * Sets a value on the underlying node.  The value is only set if a matching property def exists and is not read-only. 
	 * @param node the node to receive the properties
	 * @param propertyName the name of the property to attempt to set
	 * @param value the value to set the property to.  Can also be an array.
	 *  @throws - RepositoryException
	 *         - ValueFormatException
	 *         - StaleValueException
	 */
	public static void setValue(Node node, String propertyName, Object value) throws StaleValueException,  ValueFormatException, RepositoryException {
		
		if (log.isEntryExitEnabled()) log.entering(CmResource.class.getName(), "setValue", new Object[] { node, propertyName, value });
		
		if (filterByPropertyName(propertyName)) {
			if (log.isDebugEnabled()) log.debug("setValue", "property was not persisted", propertyName);
		}
		// if they are setting a value to null we need to do an explicit set to null rather than attempting to make a value from null.
		else if ( value == null ) {
			// A null value carries no type, so the property definition is looked up with type 0.
			PropertyDef proDef = PropertyDefImpl.findRelevantPropertyDef(propertyName, 0, node.getNodeType());
			// only set the property to null if a writable property def exists
			if  ( proDef != null && !proDef.isReadOnly() ) {
				node.setProperty(propertyName, (Value)null);	
			} else {
				if (log.isDebugEnabled()) log.debug("setValue", "property was read-only");
			}
		} else {
		// there was a non-null value passed in; convert it to a JCR value and try to set the property
			if (value.getClass().isArray()) {			
				Object[] incomingValues = (Object[])value;

				// build an array of JcrValues on which we will try to setProperty
				Value[] values = new Value[incomingValues.length];
				// The lookup type is the type of the last element that converted to a non-null
				// value. If no element converts, it stays 0, the same type used for the null case
				// below.
				int propertyType =0;
				for (int i=0; i<values.length; i++) {
					values[i] = convertToCmValue(incomingValues[i]);
					// we are depending on property def to be homogeneous (which it should be)
					if (values[i] != null) propertyType = values[i].getType();
				}

				// can we set this property based of the type?
				PropertyDef proDef = PropertyDefImpl.findRelevantPropertyDef(propertyName, propertyType, node.getNodeType());
				if (log.isDebugEnabled()) log.debug("setValue", "property def", proDef);
				if  ( proDef != null && !proDef.isReadOnly() ) {
					node.setProperty(propertyName, values);
				} else {
					if (log.isDebugEnabled()) log.debug("setValue", "property was readonly");
				}
			} else {
				Value newValue = convertToCmValue(value);
				if (newValue == null) {
					throw new ValueFormatException("Unsupported value type for property " + propertyName);
				}
				// can we set this property based of the type?
				PropertyDef proDef = PropertyDefImpl.findRelevantPropertyDef(propertyName, newValue.getType(), node.getNodeType());
				if (log.isDebugEnabled()) log.debug("setValue", "property def", proDef);
				if  ( proDef != null && !proDef.isReadOnly() ) {
					node.setProperty(propertyName, newValue);
				} else {
					if (log.isDebugEnabled()) log.debug("setValue", "property was readonly");
				}
			}
		}
		if (log.isEntryExitEnabled()) log.exiting(CmResource.class.getName(), "setValue" );
	}
	/**
	 * extracts a value from a property in a node.
	 * @param node the node containing the property
	 * @param propertyName the name of the property
	 * @return a value in the property.  If the property was multi-valued we return an Object[] 
	 */
	private static Object getValue(Node node, String propertyName) {
		Object rv = null;
		try {
			if ( node.hasProperty(propertyName) ) {
				Property prop = node.getProperty(propertyName);
				rv = getValue(prop);
			}
		} catch ( PathNotFoundException pnfe ) {
			//  intentional catch - the property was not found by the specified name.
		} catch ( RepositoryException e) {
			log.debug("getValue", "cannot get value of property", e);
		}

		return rv;
	}
	/**
	 * extracts a value from a property.
	 * @param prop the property to get the value 
	 * @return a value in the property.  If the property was multi-valued we return an Object[] 
	 */
	private static Object getValue(Property prop) {
		if(log.isEntryExitEnabled())log.entering(CmResource.class.getName(), "getValue", new Object[] { (prop != null) ? prop.getName() : null } );

		Object rv = null;;
		try {
			PropertyDef propDef = prop.getDefinition();
			// if the property has the potential for multi-valueness
			if ( propDef.isMultiple() ) {
				Value[] values = prop.getValues();
				Object[] results = null;
				if ( values != null )  {
					results = new Object[values.length];
					for(int counter=0; counter < values.length; counter++) {
						results[counter] = convertFromCmValue(values[counter]);
					}
					rv = results;
				} else {
					rv = null;
				}
				// A multi-valued property holding exactly one value comes back as a scalar rather
				// than a one-element array. Callers cannot tell it from a single-valued property.
				// An empty multi-valued property comes back as a zero-length array.
				if ( results != null && results.length == 1 )
					rv = results[0];		// turn it into a scalar.
			}
				// the property def said no multi-value tell the property to return what it thinks it should return.
			else {
				Value value = prop.getValue();
				// if the value is null we cannot convert to a JcrValue.
				if ( value != null )  {
					rv = convertFromCmValue(value);
				}
			}
		} catch ( PathNotFoundException pnfe ) {
			//  intentional catch - the property was not found by the specified name.
		} catch ( RepositoryException e) {
			log.debug("getValue", "cannot get value for property", e);
		}
		
		if(log.isEntryExitEnabled())log.exiting( CmResource.class.getName(), "getValue", rv );
		return rv;
	}

	// ------------------ c'tors ----------------------------------------------
	/**
	 * Create a pure detached resource with no associated id or node type.
	 */
	public CmResource() {
		_id = null;
	}
	/**
	 * Create a pure detached resource with the given id and no node type.
	 */
	public CmResource( String id ) {
		_id = id;
	}
	public CmResource(String id, String type) {
		_id = id;
		_nodeType = type;
	}

	/**
	 * Wrap a node to make it look like a resource.
	 * @param node a node to wrap
	 */
	public CmResource(Node node) {
		// This constructor has no context or manager, so a resource made here cannot reattach
		// after detachNode.
		attachNode(node, null, null);
		_fUnattachedResource = false;
	}
	/**
	 * Wrap a node to make it look like a resource --- And track who we are.
	 * @param node a node to wrap
	 */
	protected CmResource(Node node, RequestContext context, CmResourceManager manager) {
		attachNode(node, context, manager);
		_fUnattachedResource = false;
	}

	// ----------------- getters and setters -------------------------------------
	/**
	 * @return the id of a particular resource or, if no id is set and the resource is attached, the node
	 * path. 
	 */
	public String getId() {
		if ( _id == null && _resourceRootNode != null ) {
			return _resourceRootNode.getPath();
		} else {
			return _id;
		}
	}
	
	/**
	 * Returns the resource id that was either created or was attached to this CmResource.
	 * The ID could be different than the node path if the path changed. 
	 * @return the creation node path of this resource
	 */
	public String getOriginalId() {
		// The attached node's path wins over _originalId, which wins over the current id.
		if (_resourceRootNode != null) {
			return _resourceRootNode.getPath();
		}
		else if (_originalId != null) { 
			return _originalId;
		}
		else {
			return getId();
		}
	}	
	
	public Node getNode() {
		return _resourceRootNode;
	}

	public String getNodeType() {
		if (_resourceRootNode != null) {
			return _resourceRootNode.getNodeType().getName();
		}
		else {
			return _nodeType;
		}
	}

	// ----------------------------- work methods -------------------------------
	/*
	 * Builds the resource on the specified node, discarding any cached properties.
	 * Properties are loaded lazily from the node afterwards.
	 */
	private void attachNode(Node node, RequestContext context, CmResourceManager manager) {
		if (log.isEntryExitEnabled()) log.entering(CmResource.class.getName(), "attachNode", new Object[] { node, context, manager });
		
		_resourceRootNode = node;
		// Attaching through this path discards all cached properties and any kept original id.
		// Values are then read lazily from the node.
		_id = node.getPath();
		_originalId = null;
		_dynamicProperties = null;
		_binaryProperties = null;
		_fPropertiesFullyLoaded = false;	// will cause laziness
		_nodeType = node.getNodeType().getName();
		_context = context;
		_manager = manager;
		if (log.isEntryExitEnabled()) log.exiting(CmResource.class.getName(), "attachNode");
	}
	
	/**
	 * Attaches the resource to the specified node, merging the cached properties into it.
	 * @param node the node to attach to
	 * @param context
	 * @param manager
	 * @param fRemoveExistingNodeProps whether properties on the node that are not cached are removed
	 * @throws RepositoryException if we caught a repository exception
	 * @throws NullPointerException if attaching to a null node
	 */
	void attachNode( Node node, RequestContext context, CmResourceManager manager, boolean fRemoveExistingNodeProps) throws RepositoryException {
		if (log.isEntryExitEnabled()) log.entering(CmResource.class.getName(), "attachNode", new Object[] { node, context, manager, new Boolean(fRemoveExistingNodeProps) });
		
		if (node == null) {
			throw new NullPointerException("Cannot attach a null node");
		}
		// The comparison is by reference. Passing the already attached node does nothing, and
		// context and manager are not replaced.
		if ( _resourceRootNode != node ) {	// if this is the old resource node skip out.

			// do a load to ensure that the properties are loaded.  if we are unattaching
			// from one node to reattach to another we may not have loaded any of our props
			// because all the work was done on the node.  if that is the case, we must preserve them
			// so they can ultimately be merged back into the attached node
			loadAllNodeProperties();

			// Order matters: loadAllNodeProperties reads from _resourceRootNode, so the old node
			// must still be in place when it runs. Only after the old node's properties are cached
			// is the field switched to the new node.
			_resourceRootNode = node;
			_id = node.getPath();
			_originalId = null;
			if ( _dynamicProperties != null ) {
				// if we have dynamic properties merge them in to that node
				mergeToNode(node, fRemoveExistingNodeProps);
				// if we are removing properties, the propertymap is now equiv to the properties on the node.
				_fPropertiesFullyLoaded = fRemoveExistingNodeProps;
			} else {
				// just in case it is set
				_fPropertiesFullyLoaded = false;
			}
			_nodeType = node.getNodeType().getName();
			_context = context;
			_manager = manager;
			_fUnattachedResource = false;
		}
		if (log.isEntryExitEnabled()) log.exiting( CmResource.class.getName(), "attachNode" );
	}
	
	/**
	 * Detaches the node.
	 * All properties will be loaded into this resource object and the node path is kept
	 * as the original id for a later reattach.
	 * @throws IllegalStateException if the properties could not be loaded from the repository
	 * @see reattachNode
	 */
	public void detachNode() {
		if ( _resourceRootNode != null ) {
			try {
				loadAllNodeProperties();
			} catch ( RepositoryException e) {
				log.throwing("CmResource", "detachNode", e);
				throw new IllegalStateException("Due to a repository exception the CmResource is no longer in a valid state: " + e.getLocalizedMessage() );
			} finally {
				// This finally block runs even when the load fails. The resource then ends up
				// detached and marked as fully loaded before the IllegalStateException reaches the
				// caller.
				_originalId = _resourceRootNode.getPath();	// save this as we will need it for reattach
				_nodeType = _resourceRootNode.getNodeType().getName();
				_resourceRootNode = null;

				// all the properties have been loaded.
				_fPropertiesFullyLoaded = true;
			}
			
		}
	}
	/**
	 * Reattaches a detached resource to its node, which is looked up again through the manager
	 * by the original id.
	 * @throws IllegalStateException if the resource was never attached, or the node is gone or cannot be loaded
	 */
	void reattachNode() {
		if ( log.isEntryExitEnabled() ) log.entering(CmResource.class.getName(), "reattachNode");
		if ( _resourceRootNode == null ) {

			// if we have already had a node attached get the node based on the path /and/ the local working context
			if ( hasBeenAttached() && _manager != null  && _context != null  ) {
				try {
					_resourceRootNode = _manager.getNode( getOriginalId(), _context );
					// properties may have changed in the repository, so they are loaded again lazily
					_fPropertiesFullyLoaded = false;
				} catch (PathNotFoundException pe ) {
					throw new IllegalStateException("The node " + getId() + " has been deleted and it is impossible to reattach");
				} catch (RepositoryException e) {
					log.throwing("CmResource", "reattachNode", e);
					throw new IllegalStateException("An error occurred while reattaching node " + getId() );
				}
			} else {
				throw new IllegalStateException("Cannot reattach a node that was never attached");
			}
		}
		if ( log.isEntryExitEnabled() ) log.exiting(CmResource.class.getName(), "reattachNode");
	}
	/**
	 * 
	 * @return true if the resource has been attached to a node.
	 */
	boolean hasBeenAttached() {
		return !_fUnattachedResource;
	}
	
	/**
	 * @return the set of unsavable properties
	 */
	Set getUnsavedProperties() {
		return _unsaveableProperties;
	}
	
	/**
	 * Sets the id.  If the resource is detached, the previous id is kept as the original id
	 * unless one is already kept.
	 * @param id this can be a naturally occurring id for a Cm Resource or a node path in a commercial
	 * repository that is to be the focus of this resource.
	 */
	public void setId(String id) {
		// Example: with _id "/a", setId("/b") keeps "/a" as original. A further setId("/c") keeps
		// "/a". setId("/a") clears the original again.
		if ( _resourceRootNode == null ) {
			// if the id is already separated do not attempt to separate it again.
			if ( _originalId == null )
				_originalId = _id;
			_id = id;
			// if the id equals the original id clear the original id
			if (_id != null && _id.equals( _originalId ) ) {
				_originalId = null;
			}
		} else {
			// When attached, only _id changes; getOriginalId still reports the node path.
			_id = id;
		}
	}
	/**
	 * Returns the value of a property, from the cache or from the attached node.
	 * Values read from the node are cached.
	 */
	public Object get(String name) {
		if ( log.isEntryExitEnabled() ) log.entering(CmResource.class.getName(), "get", new Object[] { name } );
		Object rv = null;
		if ( name != null ) {
			// containsKey is used rather than a null check, so a name cached with a null value
			// returns null without asking the node. The cache always takes precedence over the
			// node.
			if ( _dynamicProperties != null && _dynamicProperties.containsKey(name)) {
				rv = _dynamicProperties.get(name);
				if ( rv instanceof InputStream ) {
					if (log.isDebugEnabled()) log.debug("get", "the binary property has not been saved, using it may cause data loss when the resource is synced", name);
				} else if ( rv instanceof InternalBinaryValue) {
					if (log.isDebugEnabled()) {
						if (log.isDebugEnabled()) log.debug("get", "binary property obtained from internal binary value object", name);
						log.debug("get", "the binary property has not been saved, using it may cause data loss when the resource is synced", name);
					}
					// Callers always receive the stream, never the internal wrapper holding its
					// MIME type.
					rv = ((InternalBinaryValue)rv).getInputStream();
				}
			} else if(_binaryProperties != null && _binaryProperties.contains(name)) {
				// binary properties are not cached; read them from the node
				if ( log.isDebugEnabled() ) log.debug("get", "property is a binary");
				// Binary names always go back to the node, reattaching first. This can throw
				// IllegalStateException when the resource cannot be reattached.
				reattachNode();
				Node node = getNode();
				if ( node != null ) {
					if ( log.isDebugEnabled() ) log.debug("get", "not cached and properties not fully loaded, checking node");
					rv = getValue(node, name);
				}
			} else {
				// Names that are neither cached nor known binaries are read only when a node is
				// attached; no reattach is attempted. A detached resource returns null for them.
				Node node = getNode();
				if ( node != null ) {
					if ( log.isDebugEnabled() ) log.debug("get", "not cached and properties not fully loaded, checking node");
					rv = getValue(node, name);
					if ( rv != null ) {
						// cache the value so that multiple gets on the same resource
						// don't cause multiple calls to the cm;
						// binaries are only remembered by name
						if ( !(rv instanceof InputStream) ) {
							getPropertyMap().put(name, rv);
						} else {
							getBinaryPropertySet().add(name);
						}
					}
				}
			}
		}
		if ( log.isEntryExitEnabled() ) log.exiting(CmResource.class.getName(), "get", rv );
		return rv;
	}

	public String getString(String name) {
		String val = null;
		Node node=getNode();
		// When attached, the value is read straight from the node as a string, bypassing the
		// cache. Only a detached resource uses the cached value's toString.
		if(_binaryProperties != null && 
				_binaryProperties.contains(name)) {
			// all we do here is get the node back and let the next IF
			// clause handle the
			// binary properties
			reattachNode();
			node = getNode();
		}
		if (node != null) {
			try {
				if(node.hasProperty(name))	{
					val = node.getProperty(name).getString();
				}
			}  catch ( PathNotFoundException pnfe ) {
				// intentional catch - the property was not found by the specified name.
			} catch (RepositoryException e){
				e.printStackTrace();
			} 
		} else {
			if (_dynamicProperties != null) {
				Object rv = _dynamicProperties.get(name);
				val = rv==null ? null : rv.toString();
			}
		}
		return val;
	}
	/**
	 * Sets a property.  If the resource is attached the value is also set on the node,
	 * otherwise it is only cached.
	 * @throws NullPointerException if the name is null
	 */
	public void put(String name, Object value ) {
		// throw a null pointer exception on a null name to match the API
		if (name == null) {
			throw new NullPointerException("Name must not be null");
		}
		Node node = getNode();
		if ( node != null ) {
			try {
				// binary values are only remembered by name, other values are cached
				if ( value instanceof InputStream || value instanceof InternalBinaryValue) {
					if ( _dynamicProperties != null )
						_dynamicProperties.remove(name);
					getBinaryPropertySet().add(name);
				} else {
					getPropertyMap().put(name, value);
				}
				setValue(node, name, value);
			} catch ( AccessDeniedException e ) {
				log.debug("put", "insufficient permissions", e);
				if (_unsaveableProperties == null) {
					_unsaveableProperties = new HashSet();
				}
				_unsaveableProperties.add(name);
			} catch ( RepositoryException e ) {
				log.debug("put", "encountered repository exception", e);
			}
		} else {
			// Detached: the value, including a stream, is only cached. It reaches a node when
			// attachNode merges the cache.
			getPropertyMap().put(name, value);
		}
	}
	
	/**
	 * Sets a binary value on the resource with the specified MIME type.
	 * @param name the name of the property
	 * @param inputStream an InputStream containing a binary value, or null to clear the property.
	 * @param mimeType the mime type for the stream.  If the mime type is null, the binary value is stored without one.
	 */
	public void putBinaryValue(String name, InputStream inputStream, String mimeType) {
		// A null stream clears the property rather than storing an empty binary.
		if (inputStream != null) {
			put(name, new InternalBinaryValue(inputStream, mimeType));
		} else {
			put(name, null);
		}
	}
	
	/**
	 * Removes a property from this resource.  The property is removed
	 * from the in-memory state of the CmResource and, if the node is attached,
	 * from the node immediately. 
	 */
	public void remove(String name) {
		if (name != null) {

			// Both caches are cleared. The node is changed only when attached; a detached resource
			// changes only its in-memory state.
			if ( _dynamicProperties != null )
				_dynamicProperties.remove(name);
			if ( _binaryProperties != null )
				_binaryProperties.remove(name);

			Node node = getNode();
			if( node != null ) {
				try {
					node.remove(name);
				} catch ( PathNotFoundException pnfe ) {
					// the property does not exist on the node
				} catch ( RepositoryException re ) {
					log.error(CmResource.class.getName(), "remove", "could not remove property", re);	
				}
			}
		}
	}
	public Enumeration keys() {
		Enumeration elements = null;
		
		// do a load to ensure the map is loaded.
		// if we throw a repository exception during the load we should throw an application exception!
		try {
			// A repository failure here surfaces as IllegalStateException because Enumeration
			// keys() cannot throw checked exceptions.
			loadAllNodeProperties();
		} catch ( RepositoryException e ) {
			log.debug("keys", "unable to load properties", e);
			throw new IllegalStateException(e.getLocalizedMessage());
		}
		
		ArrayList keys = new ArrayList();
		
		if ( _dynamicProperties != null ) {
			Iterator iterKeys = _dynamicProperties.keySet().iterator();
			while( iterKeys.hasNext() ) {
				keys.add(iterKeys.next());
			}
		}
		if (_binaryProperties != null ) {
			Iterator iterSet = _binaryProperties.iterator();
			while( iterSet.hasNext()) {
				keys.add(iterSet.next());
			}
		}
		elements = Collections.enumeration(keys);
		return elements;
	}
	/**
	 * Prints the id, node, workspace and the cached properties of the resource.
	 */
	public String toString() {
		StringBuffer sbfOut = new StringBuffer();
		sbfOut.append("[CmResource@");
		sbfOut.append(hashCode());
		sbfOut.append(" ");
		sbfOut.append("id=");
		sbfOut.append(_id);
		sbfOut.append(" node=(");
		sbfOut.append(_resourceRootNode);
		sbfOut.append(") workspace=");
		if( _resourceRootNode != null ) {
			sbfOut.append(_resourceRootNode.getWorkspace());
		} else {
			sbfOut.append("null");
		}
		sbfOut.append(" dynamicproperties=");
		if ( _dynamicProperties != null ) {
			Iterator iterKeys = _dynamicProperties.keySet().iterator(); 
			while( iterKeys.hasNext()) {
				sbfOut.append("[");
				Object key = iterKeys.next();
				sbfOut.append(key);
				sbfOut.append("=>");
				sbfOut.append(_dynamicProperties.get(key));
				sbfOut.append("]");
			}
		}else {
			sbfOut.append("null");
		}
		sbfOut.append(" binaryproperties=");
		if (_binaryProperties != null) {
			Iterator iterSet = _binaryProperties.iterator();
			while( iterSet.hasNext()) {
				sbfOut.append("[");
				Object key = iterSet.next();
				sbfOut.append(key);
				sbfOut.append("]");
			}
		} else {
			sbfOut.append("null");
		}
		sbfOut.append(" areAllPropsLoaded=");
		sbfOut.append(_fPropertiesFullyLoaded);
		sbfOut.append(" unattached=");
		sbfOut.append(_fUnattachedResource);
		sbfOut.append("]");
		return sbfOut.toString();
	}
	
	// copies the cached properties onto the node, optionally removing node properties that are not cached
	private void mergeToNode(Node node, boolean removeOtherProperties) throws StaleValueException, ValueFormatException, RepositoryException {
		if ( log.isEntryExitEnabled() ) log.entering(CmResource.class.getName(), "mergeToNode", new Object[] { node, new Boolean(removeOtherProperties)} );
		
		// Properties on the node are removed first unless their names are cached or known
		// binaries. Binary names are then left untouched, because only map entries are written
		// back.
		if (removeOtherProperties) {
			PropertyIterator iterProps = node.getProperties();
			while ( iterProps.hasNext() ) {
				Property prop = iterProps.nextProperty();
				String propName = prop.getName();
				if ( (_dynamicProperties != null && _dynamicProperties.containsKey(propName) || (_binaryProperties != null && _binaryProperties.contains(propName))  ) )
					continue;
				if(log.isDebugEnabled())log.debug("mergeToNode", "removing property", propName);
				node.remove(propName);
			}
		}
		// The caller guarantees _dynamicProperties is non-null here.
		Iterator iterKeys = _dynamicProperties.keySet().iterator();
		while( iterKeys.hasNext() ) {
			String name = (String)iterKeys.next();

			if(log.isDebugEnabled())log.debug("mergeToNode", "merging property", name);
			Object value = _dynamicProperties.get(name);
			
			// Going through setValue means filtered names and read-only definitions are skipped
			// without an error.
			setValue(node, name, value);
		}
		if ( log.isEntryExitEnabled() ) log.exiting(CmResource.class.getName(), "mergeToNode" );
	}
	
	
	private Map getPropertyMap() {
		if (_dynamicProperties == null )
			_dynamicProperties = new HashMap();
		
		return _dynamicProperties;
	}

	private Set getBinaryPropertySet() {
		if ( _binaryProperties == null )
			_binaryProperties = new HashSet();
		
		return _binaryProperties;
	}
	/**
	 * Load the node properties into the _dynamicProperties map (or just the names for binaries).
	 * 
	 */
	private void loadAllNodeProperties() throws RepositoryException {
		// This synchronizes on the same lock that getParent and getChild use around reattaching.
		synchronized (this) {
			// This does nothing when detached, and nothing once everything is loaded.
			if ( _resourceRootNode != null && !_fPropertiesFullyLoaded ) {
				try {
					Map propMap = getPropertyMap();
					Set binarySet = getBinaryPropertySet();
					PropertyIterator props = _resourceRootNode.getProperties();
					while ( props.hasNext() )  {
						Property prop = props.nextProperty();
						// properties that are already cached are kept as they are
						if( !(propMap.containsKey(prop.getName())) && 
								!binarySet.contains(prop.getName())) {
							Object value = getValue(prop);
							if ( value instanceof InputStream ||
									(value instanceof Object[] && ((Object[])value).length > 0 && ((Object[])value)[0] instanceof InputStream) ) {
								getBinaryPropertySet().add(prop.getName());
							} else {
								propMap.put(prop.getName(), value);
							}
						}
					}
				} catch ( PathNotFoundException pnfe ) {
					// fine, we could not find the properties
				}
				// This is set even when the node reported no properties, so the node is not
				// queried again until a reattach or attach resets the flag.
				_fPropertiesFullyLoaded = true;
			}
		}
	}
	/**
	 * CmResources will save their dynamic properties.  The resource is detached before it is written,
	 * so that all properties are in memory.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		ObjectOutputStream.PutField fields = out.putFields();
		// These are captured before detaching, while getOriginalId still returns the node path.
		fields.put("_id", getId());
		fields.put("_originalId", getOriginalId());		// return the node path if there is a node
		fields.put("_nodeType", getNodeType());
		fields.put("_fUnattachedResource", ( hasBeenAttached() == false ) );
		try {
			// explicit detach to ensure all properties are in memory and they are stored
			// against the local fields.
			detachNode();
		} catch ( IllegalStateException e ) {
			log.throwing("CmResource", "writeObject", e);
			throw new IOException( "Unable to load properties before serializing: " + e.getLocalizedMessage());
		}
		if ( _dynamicProperties != null ) {
			Iterator iterKeys = _dynamicProperties.keySet().iterator();
			// throw an exception if they have a binary property in their
			// dynamicproperties that needs to be associated with a node
			// so sync it.
			while ( iterKeys.hasNext() ) {
				Object key = iterKeys.next();
				Object val = _dynamicProperties.get(key);
				// Only streams held in the cache block serialization. Binaries already on the node
				// are kept in _binaryProperties by name only and serialize fine.
				if ( val instanceof InputStream || val instanceof InternalBinaryValue ) {
					throw new IOException( "Cannot serialize input streams; call manager.sync() or .add() before serializing this node.  Property: " + key);
				}
			}
		}
		fields.put("_dynamicProperties", _dynamicProperties);
		fields.put("_binaryProperties", _binaryProperties);
		fields.put("_unsaveableProperties", _unsaveableProperties);
		// Manager and context are written with the resource so that reattachNode can work after
		// deserialization. Both must be serializable or writing fails.
		fields.put("_manager",_manager);
		fields.put("_context",_context);
		out.writeFields();
	}
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		ObjectInputStream.GetField fields = in.readFields();
		_id = (String)fields.get("_id", (String)null);
		_originalId = (String)fields.get("_originalId", (String)null);
		_nodeType = (String)fields.get("_nodeType", (String)null);
		_fUnattachedResource = fields.get("_fUnattachedResource", true);
		// No node is serialized, so a deserialized resource is always detached. Its cache already
		// holds every property.
		_fPropertiesFullyLoaded = true;		// all properties were loaded before writing.
		_dynamicProperties = (Map)fields.get("_dynamicProperties", null);
		_binaryProperties = (Set)fields.get("_binaryProperties", null);
		_unsaveableProperties = (Set)fields.get("_unsaveableProperties", null);
		_manager = (CmResourceManager)fields.get("_manager",null);
		_context = (RequestContext)fields.get("_context",null);
	}

	/**
	 * Returns the resource of the parent node.
	 */
  
	public CmResource getParent() {
		Node node = null;
		
		synchronized(this) {	
			// Reattach and node fetch happen under one lock so another thread cannot detach in
			// between.
			reattachNode();
			node = getNode();			
		}
		try {
			Node parentNode = node.getParent();
			// The public constructor is used, so the returned parent has no context or manager and
			// cannot reattach after a detach. The same holds for children from getChild.
			return new CmResource(parentNode);
		} catch ( ItemNotFoundException e ) {

		} catch ( Exception e ) {
			log.error(CmResource.class.getName(), "getParent", e.getMessage(), e );
		}
		return null;
	}
	
	public CmResource[] getChild() {
		Node node = null;
		
		synchronized(this) {	
			reattachNode();
			node = getNode();			
		}

		try {
			NodeIterator iter = node.getNodes();
			CmResource[] resources = new CmResource[(int)iter.getSize()];
			for (int i = 0; i < resources.length ; i++ ) {
				resources[i] = new CmResource(iter.nextNode());
			}
			return resources;
		} catch ( Exception e) {
			log.error(CmResource.class.getName(), "getChild", e.getMessage(), e );
			return new CmResource[0];
		}
	}

	public String getFolder() {
		return CmPathUtil.getParentPath(getId());
	}

	
	/**
	 * Return only the node name.
	 */
	
	public String getNodeName() {
		return CmPathUtil.trimPath(getId());
	}
}
