/*
 * Wraps one JCR repository node as a personalization resource. Plain property values are cached in
 * a map, while binary properties are kept only as a set of names and read from the node on demand.
 * Attaching a node makes its path the id, puts the node into a per-thread path-to-node map and
 * loads its properties; getNode later looks the node up in that map and falls back to the resource
 * manager. Detaching, which writeObject also does, first loads every property so the cached map
 * can stand in for the node, and reattachNode fetches the node again by its original id. Static
 * converters translate values to and from JCR values, and lazily resolved library fields describe
 * where a document node sits.
 */
package com.ibm.websphere.personalization.resources.cm;

import com.ibm.icm.jcr.BinaryValue;
import com.ibm.icm.jcr.NodeInfo;
import com.ibm.icm.jcr.nodetype.PropertyDefImpl;
import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.context.PersonalizationContext;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.pdm.PdmDocumentHelperManager;
import com.ibm.websphere.personalization.resources.Resource;
import com.ibm.websphere.personalization.util.PathUtil;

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
import java.util.WeakHashMap;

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
 * A resource backed by a JCR node. Property values are cached in memory; binary
 * properties are only remembered by name and read from the node when needed.
 * The resource can be detached from its node (for example before serialization)
 * and reattached later.
 *
 * @see com.ibm.websphere.personalization.resources.cm.CmResourceManager
 */

public class CmResource implements Resource, Serializable {

  /**
   * Current node path. setId may change it, while _originalId keeps the path the node is still
   * found under.
   */
  private String _id;
  /**
   * Null unless the id was changed with setId or the resource was detached; getOriginalId falls
   * back to _id.
   */
  private String _originalId;
  private String _nodeType;
  /**
   * Snapshot of the node's identity, taken while attached, so getNodeInfo can still answer after
   * detaching or deserializing.
   */
  private NodeInfo _cmNodeInfo;
  private String _workspaceName;
  /**
   * True until a node has been attached. hasBeenAttached negates it, and reattachNode refuses to
   * run while it is true.
   */
  private boolean _fUnattachedResource = true;
  /**
   * Whether node access is live. getNode returns null while this is false, and reads then fall
   * back to the cached map.
   */
  private boolean _isAttached = false;
  /**
   * Set once loadAllNodeProperties has copied every node property into the caches, so later calls
   * skip the node walk. Detaching and deserializing set it; reattaching clears it.
   */
  private boolean _fPropertiesFullyLoaded = false;
  /**
   * Cached non-binary values keyed by property name, created lazily as a synchronized HashMap by
   * getPropertyMap. It also holds values put while unattached, which mergeToNode later writes to
   * the node.
   */
  private Map _dynamicProperties;
  /**
   * Names of binary properties whose streams are not cached; get reads them from the node after
   * reattaching.
   */
  private Set _binaryProperties;
  /**
   * Names of properties whose save in put was refused with AccessDeniedException; their values
   * stay only in the cache.
   */
  private Set _unsaveableProperties;
  /**
   * Manager used to look the node up again by path in getNode and reattachNode; it is serialized
   * along with the resource.
   */
  private CmResourceManager _manager = null;
  /**
   * Per-thread map from node path to Node, held in a WeakHashMap, so Node objects are never shared
   * between threads. Being static, it is never serialized with a resource.
   */
  private static ThreadLocal localNodeMap = new ThreadLocal();
  
  public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724S31, \u00a9 Copyright IBM Corp. 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  static final long serialVersionUID = 110982137019869745L;

  /** Logger for this class. */

  private static final Logger log = LogFactory.getLog(CmResource.class);
  
  /**
   * Copies the four values out of a repository NodeInfo at construction, so they stay available
   * without the node. As a non-static inner class, each instance also holds a reference to its
   * enclosing CmResource.
   */
  public class CmNodeInfo implements NodeInfo  {
    String _uuid;
    String _nodeType;
    String _path;
    boolean _isNode;
    public CmNodeInfo(NodeInfo info) {
      _uuid = info.getUUID();
      _nodeType = info.getNodeType();
      _path = info.getPath();
      _isNode = info.isNode();
    }
    public String getUUID() {
      return _uuid;
    }
    public String getNodeType() {
      return _nodeType;
    }
    public String getPath() {
      return _path;
    }
    public boolean isNode() {
      return _isNode;
    }
  }
  
  /**
   * Pairs a stream with its MIME type, so putBinaryValue can carry the type through put and
   * setValue to convertToCmValue. A null MIME type selects the plain javax.jcr binary value there.
   */
  private static class InternalBinaryValue {
    private InputStream inputStream;
    private String mimeType;
    private InternalBinaryValue(InputStream inputStream, String mimeType) {
      this.inputStream = inputStream;
      this.mimeType = mimeType;
    }
    public InputStream getInputStream() { return inputStream; }
    public String getMimeType() { return mimeType; }
    public void setInputStream(InputStream stream) { inputStream = stream; }
    public void setMimeType(String mimeType) { this.mimeType = mimeType; }
  }
  
  /**
   * Used by convertToCmValue for bare InputStream values. Because this returns a non-null type,
   * such streams take the typed BinaryValue branch.
   */
  protected static String getDefaultMimeType() {
    return "application/octet-stream";
  }
  
  /**
   * Maps a Java value to a JCR Value by its runtime class: Float and BigDecimal become
   * DoubleValue, and Integer becomes LongValue, widening to the repository's numeric types.
   * Returns null for null or for any unsupported class. setValue treats that as an error for
   * single values but keeps it as a null slot inside arrays.
   */
  protected static Value convertToCmValue(Object incomingValue) {

    if (log.isEntryExitEnabled()) {
      log.entering(CmResource.class.getName(), "convertToCmValue",new Object[] { incomingValue });
    }

    Object o = null;
    if (incomingValue instanceof String) {
      o = new StringValue((String) incomingValue);
    }
    else if (incomingValue instanceof InputStream) { 
      String mimeType = getDefaultMimeType();
      if (mimeType != null) {
        o = new BinaryValue((InputStream) incomingValue, mimeType);
      } else {
        o = new javax.jcr.BinaryValue((InputStream)incomingValue);
      }
    }
    else if (incomingValue instanceof CmResource.InternalBinaryValue) {
      String mimeType = ((InternalBinaryValue)incomingValue).getMimeType();
      if (mimeType != null) {
        o = new BinaryValue(((InternalBinaryValue)incomingValue).getInputStream(), mimeType);
      } else {
        o = new javax.jcr.BinaryValue(((InternalBinaryValue)incomingValue).getInputStream());
      }
    }
    else if (incomingValue instanceof Double) {
      o = new DoubleValue((Double)incomingValue);
    }
    else if (incomingValue instanceof Float) {
      o = new DoubleValue(((Float)incomingValue).doubleValue());
    }
    else if (incomingValue instanceof Long) {
      o = new LongValue((Long)incomingValue);
    }
    else if (incomingValue instanceof Integer) {
      o = new LongValue(((Integer)incomingValue).longValue());
    }
    else if (incomingValue instanceof BigDecimal) {
      o = new DoubleValue( ((BigDecimal)incomingValue).doubleValue() );
    }
    else if (incomingValue instanceof Date) {
      // drop the milliseconds from the date value
      Calendar cal = Calendar.getInstance();
      cal.setTime((Date) incomingValue);
      // For example, 10:15:30.750 is stored as 10:15:30.000; Calendar values in the next branch
      // keep their milliseconds.
      cal.set(Calendar.MILLISECOND, 0);
      o = new DateValue(cal);
    }
    else if (incomingValue instanceof Calendar) {
      o = new DateValue((Calendar) incomingValue);
    }
    else if (incomingValue instanceof Boolean) {
      o = new BooleanValue((Boolean) incomingValue);
    }
    else {
      if (log.isDebugEnabled()) { 
        log.debug("convertToCmValue", "no value for", incomingValue );
      }
    }
    
    if (log.isEntryExitEnabled()) {
      log.exiting(CmResource.class.getName(), "convertToCmValue",o);
    }
    
    return (Value)o;
  }

  // the cases are JCR property type codes
  static Object convertFromCmValue(Value cmValue) throws ValueFormatException,RepositoryException {
    Object rv = null;
    if (cmValue != null) {
      // Codes 1, 7 and 8 come back as String, 2 as an InputStream, 3 as Long, 4 as Double, 5 as
      // Calendar and 6 as Boolean. Any other code, or a null value, yields null.
      switch (cmValue.getType()) {
        case 1:
        case 7:
        case 8:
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

  // the cases are JCR property type codes
  private static Object convertFromCmProperty(Property cmValue) throws ValueFormatException,RepositoryException {
    Object rv = null;
    if (cmValue != null) {
      switch (cmValue.getType()) {
        case 1:
        case 7:
        case 8:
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
  
  /**
   * Names with the dyn. prefix, and the dynCollName name, are held only in memory; setValue skips
   * them so they never reach the node. For example, ibmpersonalization:dyn.score is filtered, but
   * ibmpersonalization:dynamic is not, because it lacks the dot. A null name throws
   * NullPointerException.
   */
  protected static boolean filterByPropertyName(String propertyName) {
    if (propertyName.startsWith("ibmpersonalization:dyn.") 
          || propertyName.equals("ibmpersonalization:dynCollName")) {
      return true;
    } else {
      return false;
    }
  }
  
  /**
   * Writes one value, or an array of values, to a node property after checking the node type's
   * property definition. Read-only or undefined properties are skipped and only logged, while an
   * unsupported single value raises ValueFormatException. Each branch passes the converted value's
   * type to the definition lookup so the matching definition is chosen.
   */
  public static void setValue(Node node,String propertyName,Object value) throws StaleValueException,ValueFormatException,RepositoryException {

    if (log.isEntryExitEnabled()) {
      log.entering(CmResource.class.getName(), "setValue",new Object[] { node,propertyName,value });
    }

    if (filterByPropertyName(propertyName)) {
      if (log.isDebugEnabled()) { 
        log.debug("setValue", "property was not persisted", propertyName );
      }
    }
    else {
      if (value == null) {
        // a null value clears the property
        PropertyDef propertyDef = PropertyDefImpl.findRelevantPropertyDef(propertyName,0,node.getNodeType());
        if (propertyDef != null && !propertyDef.isReadOnly()) {
          node.setProperty(propertyName,(Value)null);
        } else {
          if (log.isDebugEnabled()) { 
            log.debug("setValue", "property was read-only");
          }
        }
      }
      else if (value.getClass().isArray()) {
        // The cast needs an array of objects; an array of primitives such as int[] throws
        // ClassCastException here.
        Object[] incomingValues = (Object[])value;
        // we need to guess the type of the values
        Value[] values = new Value[incomingValues.length];
        // Stays 0 if every element is null or unsupported. For example, {"a", 5, null} converts to
        // a StringValue, a LongValue and null, so propertyType ends as the LongValue's type.
        int propertyType = 0;
        for (int i = 0; i < values.length; i++) {
          values[i] = convertToCmValue(incomingValues[i]);
          // the type of the last non-null value is used
          if(values[i] != null) {
            propertyType = values[i].getType();
          }
        }
        PropertyDef propertyDef = PropertyDefImpl.findRelevantPropertyDef(propertyName,propertyType,node.getNodeType());
        if (log.isDebugEnabled()) { 
          log.debug("setValue","property def",propertyDef);
        }
        if (propertyDef != null && !propertyDef.isReadOnly()) {
          node.setProperty(propertyName, values);
        } else {
          if (log.isDebugEnabled()) { 
            log.debug("setValue", "property was readonly");
          }
        }
      }
      else {
        Value newValue = convertToCmValue(value);
        // A null result here can only mean an unsupported class, because null input was handled by
        // the first branch.
        if (newValue == null) {
          throw new ValueFormatException("Unsupported value type for property " + propertyName);
        }
        PropertyDef propertyDef = PropertyDefImpl.findRelevantPropertyDef(propertyName,newValue.getType(),node.getNodeType());
        if (log.isDebugEnabled()) { 
          log.debug("setValue","property def",propertyDef);
        }
        if (propertyDef != null && !propertyDef.isReadOnly()) {
          node.setProperty(propertyName,newValue);
        } else {
          if (log.isDebugEnabled()) { 
            log.debug("setValue", "property was readonly");
          }
        }
      }
    }
    
    if (log.isEntryExitEnabled()) {
      log.exiting(CmResource.class.getName(), "setValue");
    }
    
  }

  /**
   * Returns null when the node lacks the property or the repository fails; such failures are only
   * logged at debug level.
   */
  private static Object getValue(Node node,String propertyName) {
    Object rv = null;
    try {
      if (node.hasProperty(propertyName)) {
        Property prop = node.getProperty(propertyName);
        rv = getValue(prop);
      }
    }
    catch (PathNotFoundException pnfe) {
      // property not found, do nothing
    }
    catch (RepositoryException e) {
      log.debug("getValue", "cannot get value of property", e );
    }
    
    return rv;
  }

  /**
   * Multi-valued properties come back as an Object[] of converted values; single-valued ones go
   * through convertFromCmProperty. Repository failures are logged and yield null.
   */
  private static Object getValue(Property prop) {

    if ( log.isEntryExitEnabled() ) {
      log.entering(CmResource.class.getName(), "getValue", new Object[] { prop!=null?prop.getName():null});
    }
    Object rv = null;
    try {
      if (prop.getDefinition().isMultiple()) {
        Value[] values = prop.getValues();
        Object[] results = null;
        if (values != null) {
          results = new Object[values.length];
          for (int i=0;i<values.length;i++) {
            results[i] = convertFromCmValue(values[i]);
          }
          rv = results;
        }
        else {    
          rv = null;
        }
        // if there is just one item, store it as an object instead of an array
        if (results != null && results.length == 1) {
          rv = results[0];
        }
      }
      else {
        rv = convertFromCmProperty(prop);
      }
    }
    catch (PathNotFoundException pnfe) {
      // property not found, do nothing
    }
    catch (RepositoryException e) {
      log.debug("getValue", "cannot get value for property", e );
    }

    if ( log.isEntryExitEnabled() ) {
      log.exiting(CmResource.class.getName(), "getValue", rv);
    }

    return rv;
  }

  
  /**
   * Creates an unattached resource with no id. Values put on it live only in the cached map until
   * a node is attached.
   */
  public CmResource() {
    _id = null;
  }
  
  public CmResource(String id) {
    _id = id;
  }
  
  /**
   * The type given here is returned by getNodeType without consulting any node.
   */
  public CmResource(String id, String type ) {
    _id = id;
    _nodeType = type;
  }
  
  /**
   * Attaches at once with the default manager and loads all node properties.
   */
  public CmResource(Node node) {
    attachNode(node,null,CmResourceManager.DEFAULT_MANAGER);
  }

  /**
   * The context argument is accepted by attachNode but is only logged there.
   */
  protected CmResource(Node node,RequestContext context,CmResourceManager manager) {
    attachNode(node,context,manager);
  }
  
  /**
  * Get the ID (node path) of the Resource. After setId has been called this is
  * the new value; the previous value is available from getOriginalId.
  */  
  public String getId() {
    return _id;
  }

  /**
   * The path the node is actually stored under. getNode, reattachNode and the thread map key on
   * it, even after setId has changed _id.
   */
  public String getOriginalId() {
    if (_originalId != null) {
      return _originalId;
    } else {
      return getId();
    }
  }
  
  /**
   * Drops the current thread's cached Node objects, so later getNode calls in this thread fetch
   * fresh nodes from the manager.
   */
  public static void clearLocalNodeMap() {
    localNodeMap.set(null);
  }

  /**
   * Returns null while detached. While attached, it first checks the thread map under the original
   * id, then asks the manager and caches the result, so repeated calls in one thread reuse one
   * Node. A RepositoryException is rethrown as RuntimeException.
   */
  public Node getNode() {
    if (log.isEntryExitEnabled() ) {
      log.entering(CmResource.class.getName(),"getNode",new Object[] { _id });
    }
    Node node = null;
    if (isAttached()) {
      Map nodeMap = (Map)localNodeMap.get();
      if (nodeMap != null) {
        node = (Node)nodeMap.get(getOriginalId());
      } else {
        // A fresh map is stored in the thread local only when the manager actually returns a node.
        nodeMap = new WeakHashMap();
      }
      if (node == null) {
        try {
          node = _manager.getNode(getOriginalId(),PersonalizationContext.getCurrentContext(),true);
        } catch (RepositoryException re) {
          throw new RuntimeException("An error occurred while finding node " + getId(), re);
        }
        if (node != null) {
          nodeMap.put(getOriginalId(), node);
          localNodeMap.set(nodeMap);
        }
      }
    }
    if (log.isEntryExitEnabled() ) {
      log.exiting(CmResource.class.getName(),"getNode",node);
    }
    return node;
  }

  public String getWorkspaceName() {
    return _workspaceName;
  }
  
  /**
   * Prefers the stored type, which attachNode, the two-argument constructor and deserialization
   * set. Otherwise it asks the node, returning null when detached.
   */
  public String getNodeType() {
    if (_nodeType != null) {
      return _nodeType;
    } else {
      Node node = getNode();
      if (node != null) {
        return node.getNodeType().getName();
      }
    }
    return null;
  }
    
  /**
   * Binds this resource to node and resets every cache: the id becomes the node path, earlier
   * cached values and library fields are dropped, and the node's properties are loaded fresh.
   * Unlike the four-argument variant, values previously put on the resource are discarded. A load
   * failure is only logged and leaves _fPropertiesFullyLoaded false, so a later load retries.
   */
  protected void attachNode(Node node,RequestContext context,CmResourceManager manager) {
    if (log.isEntryExitEnabled() ) {
      log.entering(CmResource.class.getName(),"attachNode",new Object[] { node, context, manager });
    }
    // The node is registered in the thread map before anything reads it, because resetNodeInfo and
    // loadAllNodeProperties reach it through getNode.
    _id = node.getPath();
    Map nodeMap = (Map)localNodeMap.get();
    if (nodeMap == null) {
      nodeMap = new WeakHashMap();
    }
    nodeMap.put(_id, node);
    localNodeMap.set(nodeMap);
    _originalId = null;
    _dynamicProperties = null;
    _binaryProperties = null;
    _fPropertiesFullyLoaded = false;
    _isAttached = true;
    _fUnattachedResource = false;
    _nodeType = node.getNodeType().getName();
    _workspaceName = node.getWorkspace().getName();
    _manager = manager;
    // Must run after _isAttached is set, since getNodeInfo only fetches fresh info while attached.
    resetNodeInfo();
    resetPdmInfo();
    try {
      loadAllNodeProperties();
    } catch (RepositoryException re) {
      log.error(CmResource.class.getName(), "attachNode", "Error loading node properties, aborting load", re);
    }
    if (log.isEntryExitEnabled() ) {
      log.exiting(CmResource.class.getName(),"attachNode");
    }
  }
  
  /**
   * Attaches a resource that is not currently attached while keeping values already put on it: the
   * cached map is written to the node first, then the node's remaining properties are loaded. An
   * already attached resource is left unchanged. With fRemoveExistingNodeProps true, node
   * properties absent from the caches are deleted, and the caches then count as complete.
   */
  void attachNode(Node node,RequestContext context,CmResourceManager manager,boolean fRemoveExistingNodeProps) throws RepositoryException {
  
    if (log.isEntryExitEnabled() ) {
      log.entering(CmResource.class.getName(),"attachNode",new Object[] { node, context, manager, new Boolean(fRemoveExistingNodeProps) });
    }
  
    if (node == null) {
      throw new NullPointerException("Cannot attach a null node");
    }
    
    if (!isAttached()) {
  
      _id = node.getPath();
      Map nodeMap = (Map)localNodeMap.get();
      if (nodeMap == null) {
        nodeMap = new WeakHashMap();
      }
      nodeMap.put(_id, node);
      localNodeMap.set(nodeMap);
      _originalId = null;
      
      // Runs while _isAttached is still false, so it returns without reading the node, and the
      // cached map still holds only the values put on the resource.
      loadAllNodeProperties();
      
      if (_dynamicProperties != null) {
        mergeToNode(node,fRemoveExistingNodeProps);
        // When unknown node properties were removed, the node now matches the caches, so the
        // reload below is skipped. Otherwise the reload adds the node's other properties without
        // overwriting merged values.
        _fPropertiesFullyLoaded = fRemoveExistingNodeProps;
      } else {
        _fPropertiesFullyLoaded = false;
      }
      
      _nodeType = node.getNodeType().getName();
      _workspaceName = node.getWorkspace().getName();
      _manager = manager;
      _fUnattachedResource = false;
      _isAttached = true;
      resetPdmInfo();
      resetNodeInfo();
      try {
        loadAllNodeProperties();
      } catch (RepositoryException re) {
        log.error(CmResource.class.getName(), "attachNode", "Error loading node properties, aborting load", re);
      }
    }
  
    if (log.isEntryExitEnabled() ) {
      log.exiting(CmResource.class.getName(),"attachNode");
    }
  
  }
  
  /**
   * Copies every remaining node property into the caches, then switches the resource to work from
   * the cached map alone. The id is kept as the original id, node info is checked, and the thread
   * map entry is removed. The finally block runs even when loading fails, so the resource ends
   * detached after the IllegalStateException as well.
   */
  public synchronized void detachNode() {
    if (isAttached()) {
      try {
        loadAllNodeProperties();
      } catch (RepositoryException e) {
        log.throwing("CmResource","detachNode",e);
        throw new IllegalStateException("Due to a repository exception the CmResource is no longer in a valid state: "+e.getLocalizedMessage());
      } finally {
        _originalId = _id;
        _isAttached  = false;
        // Since _isAttached is already false, this cannot fetch new info. It only confirms that a
        // copy was captured earlier, and throws NullPointerException if none was.
        getNodeInfo(); // ensure that node info can still be found
        Map nodeMap = (Map)localNodeMap.get();
        if (nodeMap != null) {
          nodeMap.remove(_id);
        }
        localNodeMap.set(nodeMap);
        // the properties are now all held by the resource itself
        _fPropertiesFullyLoaded = true;
      }  
    }
  }
  
  /**
   * Drops the captured node info and captures it again from the live node; throws
   * NullPointerException if no info can be obtained.
   */
  private void resetNodeInfo() {
    _cmNodeInfo = null;
    // ensure that node info actually does get preserved, even though the cm layer cannot find this node...
    getNodeInfo();    
  }
  
  /**
   * Captures a CmNodeInfo copy the first time it is asked while attached, and returns that copy
   * afterwards, even once detached. The cast requires the node to be a com.ibm.icm.jcr.Node,
   * otherwise it throws ClassCastException.
   */
  public NodeInfo getNodeInfo() {
    if (_cmNodeInfo == null && isAttached()) {
      _cmNodeInfo = new CmNodeInfo(((com.ibm.icm.jcr.Node)getNode()).getNodeInfo());
    }
    if (_cmNodeInfo == null) {
      throw new NullPointerException("Could not find node info for node " + getId() + " original " + getOriginalId() +
            " type " + getNodeType() + " attatched: " + hasBeenAttached() );
    }
    return _cmNodeInfo;
  }
  
  /** reattachNode is used to reload the JCR node that the resource represents.  This may
   *  be used after the resource has been serialized or detached in order to reload the CMResource
   *
   *  Note: This indicates that there is an operation that needs to use the JCR node,so the properties will 
   *  be obtained again from the node
   */
  
  void reattachNode() {
    if (log.isEntryExitEnabled() ) {
      log.entering(CmResource.class.getName(),"reattachNode");
    }

    // Does nothing while attached. Otherwise the node is fetched by original id and registered in
    // the thread map. Cached properties are kept but marked incomplete, so the next
    // loadAllNodeProperties adds node properties not yet cached without overwriting cached values.
    if (!isAttached()) {
      // A resource built from an id alone, or deserialized after never being attached, has no node
      // to return to and fails here.
      if (hasBeenAttached() &&  _manager != null) {
        try {
          Node theNode = _manager.getNode(getOriginalId(),PersonalizationContext.getCurrentContext());
          Map nodeMap = (Map)localNodeMap.get();
          if (nodeMap == null) {
            nodeMap = new WeakHashMap();
          }
          nodeMap.put(getOriginalId(),theNode);
          localNodeMap.set(nodeMap);
          _isAttached = true;
          resetNodeInfo();
          // force the properties to be reloaded next time they are needed
          _fPropertiesFullyLoaded = false;
        } catch (PathNotFoundException pe) {
          throw new IllegalStateException("The node " + getId() + " has been deleted and it is impossible to reattach");
        } catch (RepositoryException e) {
          log.throwing("CmResource","reattachNode",e);
          throw new IllegalStateException("An error occurred while reattaching node " + getId());
        }
      } else {
        throw new IllegalStateException("Cannot reattach a node that was never attached");
      }
    }
    if (log.isEntryExitEnabled() ) {
      log.exiting(CmResource.class.getName(),"reattachNode");
    }
  }
  
  boolean hasBeenAttached() {
    return !_fUnattachedResource;
  }
  
  boolean isAttached() {
    return _isAttached;
  }
  
  /**
   * Returns the field itself, which is null until some put has been refused.
   */
  Set getUnsavedProperties() {
    return _unsaveableProperties;
  }
  
  /**
  * The setId method changes the CMResource's ID (the node path) to a different value.
  * The previous ID is kept as the original ID so that the node can still be found.
  * If the resource is not attached and the ID is set back to the original value,
  * the original ID is cleared.
  */
  public void setId(String id) {
    // Example while detached with _id "/a": setId("/b") leaves _originalId "/a" and _id "/b", and
    // a later setId("/a") clears _originalId again. While attached, the first original id is kept
    // and never cleared.
    if (!isAttached()) {
      if (_originalId == null) {
        _originalId = _id;
      }
      _id = id;
      if (_id != null && _id.equals(_originalId)) {
        _originalId = null;
      }
    } else {
      if (_originalId == null) {
        _originalId = _id;
      }
      _id = id;
    }
  }

  /** internal method to translate a property name through the manager's
   *  property equivalence map
   */
  
  protected String translatePropertyName(String name) {
    // Names missing from the manager's equivalence map pass through unchanged.
    String newName = (String)CmResourceManager.getPropertyEquivalenceMap().get(name);
    if (newName != null) {
      if (log.isDebugEnabled()) { 
        log.debug("translatePropertyName", "translated property name",new Object[] { name, newName });
      }
      name = newName;
    }
    return name;
  }
  
  /**
   * Lookup order: the cached map first, then known binary names read from the node after
   * reattaching, then the node itself, caching what it finds. A binary value that was put but not
   * yet saved comes back from the map as its stream, unwrapped from its holder. A detached
   * resource without a cached value returns null, except for binary names, which force a reattach.
   */
  public Object get(String name) {
    
    if (log.isEntryExitEnabled() ) {
      log.entering(CmResource.class.getName(),"get",new Object[] { name });
    }
    
    Object rv = null;
    
    name = translatePropertyName(name);
    
    if (name != null) {
      if (_dynamicProperties != null && _dynamicProperties.containsKey(name)) {
        rv = _dynamicProperties.get(name);
        if (rv instanceof InputStream) {
          if (log.isDebugEnabled()) { 
            log.debug("get", "the binary property has not been saved, using it may cause data loss when the resource is synced", name );
          }
        } else if (rv instanceof CmResource.InternalBinaryValue) {
          if (log.isDebugEnabled()) { 
            if (log.isDebugEnabled()) { 
              log.debug("get", "binary property obtained from internal binary value object", name );
            }
            log.debug("get", "the binary property has not been saved, using it may cause data loss when the resource is synced", name );
          }
          rv = ((InternalBinaryValue)rv).getInputStream();
        }
      }
      else if (_binaryProperties != null && _binaryProperties.contains(name)) {
        if (log.isDebugEnabled() ) { 
          log.debug("get", "property is a binary" );
        }
        // Streams are never cached, so reading a binary value always needs the live node.
        reattachNode();
        Node node = getNode();
        if (node != null) {
          if ( log.isDebugEnabled() ) { 
            log.debug("get", "not cached and properties not fully loaded, checking node" );
          }
          rv = getValue(node,name);
        }
      }
      else {
        Node node = getNode();
        if (node != null) {
          if (log.isDebugEnabled()) { 
            log.debug("get", "not cached and properties not fully loaded, checking node" );
          }
          rv = getValue(node,name);
          if (rv != null) {
            // cache non-binary values, remember binary ones by name only
            if (!(rv instanceof InputStream)) {
              getPropertyMap().put(name,rv);
            } else {
              getBinaryPropertySet().add(name);
            }
          }          
        }
      }

    }
    
    if (log.isEntryExitEnabled() ) {
      log.exiting(CmResource.class.getName(),"get",rv);
    }
    
    return rv;
  }

  protected String getUuid() {
    return getString("jcr:uuid");
  }

  /**
   * While attached, reads the string form straight from the node, without using or filling the
   * cache. While detached, it falls back to the cached value's toString.
   */
  public String getString(String name) {
    String val = null;
    Node node = getNode();
    
    if (_binaryProperties != null && _binaryProperties.contains(name)) {
      reattachNode();
    }
    
    if (node != null) {
      try {
        if (node.hasProperty(name)) {
          val = node.getProperty(name).getString();
        }
      } catch (PathNotFoundException e) {
        // property does not exist
      } catch (RepositoryException re) {
        re.printStackTrace();
      }
    } else if (_dynamicProperties != null) {
      Object rv = _dynamicProperties.get(name);
      val = rv == null ? null : rv.toString();
    }

    return val;
  }

  /**
   * While attached, the value goes to the caches and to the node at once; binary values replace
   * any cached entry and are tracked by name only. If the repository refuses for permission, the
   * name is recorded as unsaved but the cached value stays. While detached, the value is only
   * cached, and mergeToNode writes it on a later attach.
   */
  public void put(String name, Object value) {
    if (name == null) {
      throw new NullPointerException("Name must not be null");
    }
    Node node = getNode();
    if (node != null) {
      try {
        if (value instanceof InputStream || value instanceof InternalBinaryValue) {
          if (_dynamicProperties != null)
            _dynamicProperties.remove(name);
          getBinaryPropertySet().add(name);
        } else {
          getPropertyMap().put(name,value);
        }
        setValue(node, name, value);
      } catch (AccessDeniedException ade) {
        log.debug("put", "insufficient permissions", ade);
        if (_unsaveableProperties == null) {
          _unsaveableProperties = new HashSet();
        }
        _unsaveableProperties.add(name);
      } catch (RepositoryException e) {
        log.debug("put", "encountered repository exception", e );
      }
    } else {
      getPropertyMap().put(name,value);
    }
  }
  
  /**
   * A null stream clears the property through put rather than storing an empty binary.
   */
  public void putBinaryValue(String name, InputStream inputStream, String mimeType) {
    if (inputStream != null) {
      put(name, new InternalBinaryValue(inputStream, mimeType));
    } else {
      put(name, null);
    }
  }

  /**
   * Removes the name from both caches and from the node. A detached resource forgets it only
   * locally, so a later merge cannot write it back.
   */
  public void remove(String name) {
    if (name != null) {
      if (_dynamicProperties != null) {
        _dynamicProperties.remove(name);
      }
      if (_binaryProperties != null) {
        _binaryProperties.remove(name);
      }
      Node node = getNode();
      if (node != null) {
        try {
          node.remove(name);
        }
        catch (PathNotFoundException pnfe) {
          // do nothing if the property does not exist
        }
        catch (RepositoryException e) {
          log.error(CmResource.class.getName(),"remove", "could not remove property", e);
        }
      }
    }
  }

  /**
   * Marks the library fields stale, so resolvePdmInfo recomputes them on the next getter call.
   */
  protected void resetPdmInfo() {
    _pdmResolved = false;
    _pdmLibrary = null;
    _pdmLibraryName = null;
    _pdmFolder = null;
    _pdmName = null;
  }
  
  /**
   * Resolves the library fields at most once per attach. Non-document types return early without
   * setting _pdmResolved, so every getter call repeats the type check for them.
   */
  protected void resolvePdmInfo() {

    if (_pdmResolved) {
      return;
    }

    //the if/test followed by a lock and a retest is to improve performance so
    //synchronization only occurs until the object is resolved
    synchronized(this) {
      if (_pdmResolved) {
        return;
      }

      if (log.isEntryExitEnabled() ) {
        log.entering(CmResource.class.getName(),"resolvePdmInfo",new Object[]{getId(), getNodeType(),getNode()});
      }

      if (!PDM_DOCUMENT_TYPE.equals(getNodeType())) {
        return;
      }

      Node node = getNode();
      Node libraryNode = null; //will be null if not under a document library or not attached
      if (node != null) {
        try {
          // The ancestor at depth 2 is the candidate library; any exception is logged and leaves
          // it null.
          libraryNode = (Node)node.getAncestor(LIBRARY_DEPTH);
        } catch (Exception e) {
          log.error(CmResource.class.getName(), "resolvePdmInfo", "Error getting ancestor", e);
        }
      }

      /* evaluate the ancestor node */
      if ( libraryNode != null && libraryNode.getNodeType().getName().equals(PDM_LIBRARY_TYPE)) {

        _pdmLibrary = libraryNode.getPath();
        _pdmLibraryName = libraryNode.getName();

        //no folder if there are only 4 levels
        if( node.getDepth()==SITE_DEPTH) {
          // For example, a document at depth 4, such as /Libraries/lib1/site/doc.html, gets "/".
          _pdmFolder = "/"; //documents provide this default folder name
        } else {
          //there is a folder - PDM folders exclude the library name:
          // e.g. [From] /Libraries/lib1/folder1/.../doc.html --> [To] /folder1/.../
          int start = libraryNode.getPath().length();
          int end = node.getPath().length() - node.getName().length();
          _pdmFolder = node.getPath().substring(start, end);
        }

        _pdmName = node.getPath();
      } else {
        if (log.isDebugEnabled()) {
          log.debug("resolvePdmInfo", "node is not under a document library", new Object[]{libraryNode});
        }
      }

      // Set even when no library was found, so the null results are kept until resetPdmInfo runs.
      _pdmResolved = true;
      if (log.isEntryExitEnabled() ) {
        log.exiting(CmResource.class.getName(),"resolvePdmInfo",new Object[]{_pdmLibrary,_pdmLibraryName,_pdmFolder,_pdmName});
      }
    }
  }

  /**
   * Both type names are read once, when the class loads, from the document helper manager.
   */
  static final String PDM_DOCUMENT_TYPE = PdmDocumentHelperManager.getInstance().getDocumentNodeType();
  static final String PDM_LIBRARY_TYPE = PdmDocumentHelperManager.getInstance().getLibraryNodeType();
  /**
   * Depths count from the repository root at 0. A library must sit at depth 2, and a document at
   * depth 4 is treated as having no folder.
   */
  static final int LIBRARY_DEPTH = 2;
  static final int SITE_DEPTH = 4;

  String _pdmLibrary = null;
  String _pdmLibraryName = null;
  String _pdmFolder = null;
  String _pdmName = null;
  boolean _pdmResolved = false;

  /**
   * Return the full path to the PDM library (if any) for the CMResource.
   * 
   * If the resource is not a PDM document or is not under a
   * library, null will be returned.
   * 
   * @return the full path to the PDM library
   */
  public String getPdmLibrary() {
    resolvePdmInfo();
    return _pdmLibrary;
  }

  /**
   * Return the plain name of the PDM library (if any) for the CMResource.
   * 
   * If the resource is not a PDM document or is not under a
   * library, null will be returned.
   * 
   * @return the name of the PDM library
   */
  public String getPdmLibraryName() {
    resolvePdmInfo();
    return _pdmLibraryName;
  }

  /**
   * Return the path of the folder within the PDM library for the CMResource.
   * 
   * If the resource is not a PDM document or is not under a library, null will be returned.
   * 
   * If the document is at site depth, "/" will be returned.
   * 
   * @return the PDM library folder
   */
  public String getPdmFolder() {
    resolvePdmInfo();
    return _pdmFolder;
  }

  /**
   * Return the full path of the PDM document for the CMResource.
   * 
   * If the resource is not a PDM document or is not under a library, null will be returned.
   * 
   * @return the path of the PDM document
   */
  public String getPdmDocumentName() {
    resolvePdmInfo();
    return _pdmName;
  }

  /**
   * Loads all node properties first, so the keys cover the node as well as cached and binary
   * names; a load failure becomes IllegalStateException. The keys are copied under each
   * collection's lock, so the returned enumeration is a snapshot that later puts do not affect.
   */
  public Enumeration keys() {

    Enumeration elements = null;
    
    try {
      loadAllNodeProperties();
    } catch (RepositoryException e) {
      log.debug("keys", "unable to load properties", e);
      throw new IllegalStateException(e.getLocalizedMessage());
    }
    
    ArrayList keys = new ArrayList();
    
    if (_dynamicProperties != null) {
      synchronized(_dynamicProperties) {
        Iterator iterKeys = _dynamicProperties.keySet().iterator();
        while (iterKeys.hasNext()) {
          keys.add(iterKeys.next());
        }
      }
    }
    
    if (_binaryProperties != null) {
      synchronized(_binaryProperties) {
        Iterator iterSet = _binaryProperties.iterator();
        while (iterSet.hasNext()) {
          keys.add(iterSet.next());
        }
      }
    }
    
    elements = Collections.enumeration(keys);
  
    return elements;
    
  }

  /**
   * Prints cached state only: binary properties appear by name, and the node is never read.
   */
  public String toString() {
    StringBuffer sbfOut = new StringBuffer();
    sbfOut.append("[CmResource@");
    sbfOut.append(hashCode());
    sbfOut.append(" id=");
    sbfOut.append(_id);
    sbfOut.append(" workspace=");
    sbfOut.append(getWorkspaceName());
    sbfOut.append(" dynamicproperties=");
    if (_dynamicProperties != null) {
      synchronized(_dynamicProperties) {
        Iterator iterKeys = _dynamicProperties.keySet().iterator();
        while (iterKeys.hasNext()) {
          sbfOut.append("[");
          Object key = iterKeys.next();
          sbfOut.append(key);
          sbfOut.append("=>");
          sbfOut.append(_dynamicProperties.get(key));
          sbfOut.append("]");
        }
      }
    } else {
      sbfOut.append("null");
    }
    sbfOut.append(" binaryproperties=");
    if (_binaryProperties != null) {
      synchronized(_binaryProperties) {
        Iterator iterSet = _binaryProperties.iterator();
        while (iterSet.hasNext()) {
          sbfOut.append("[");
          Object key = iterSet.next();
          sbfOut.append(key);
          sbfOut.append("]");
        }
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

  /*
  * Writes the cached property values of this resource to the given node,
  * optionally removing node properties that the resource does not know.
  */
  private void mergeToNode(Node node,boolean fRemoveExistingNodeProps) throws StaleValueException,ValueFormatException,RepositoryException {

    if (log.isEntryExitEnabled() ) {
      log.entering(CmResource.class.getName(),"mergeToNode",new Object[] { node, new Boolean(fRemoveExistingNodeProps) });
    }

    if (fRemoveExistingNodeProps) {
      // remove the node's properties that are not held by this resource
      PropertyIterator iterProps = node.getProperties();
      while (iterProps.hasNext()) {
        Property prop = iterProps.nextProperty();
        String propName = prop.getName();
        if ((_dynamicProperties != null && _dynamicProperties.containsKey(propName))
          || (_binaryProperties != null && _binaryProperties.contains(propName))) {
          continue;
        }
        if (log.isDebugEnabled()) { 
          log.debug("mergeToNode", "removing property", propName );
        }
        node.remove(propName);
      }
    }
    
    // add all items in the map to the node
    synchronized(_dynamicProperties) {
      Iterator iterKeys = _dynamicProperties.keySet().iterator();
      while (iterKeys.hasNext()) {
        String name = (String)iterKeys.next();
        if (log.isDebugEnabled()) { 
          log.debug("mergeToNode", "merging property", name );
        }
        Object value = _dynamicProperties.get(name);
        setValue(node,name,value);
      }
    }

    if (log.isEntryExitEnabled() ) {
      log.exiting(CmResource.class.getName(),"mergeToNode");
    }

  }
  
  /**
   * The synchronized wrappers let keys, toString, mergeToNode and writeObject lock the collection
   * itself while iterating.
   */
  private Map getPropertyMap() {
    if (_dynamicProperties == null) {
      _dynamicProperties = Collections.synchronizedMap(new HashMap());
    }
    return _dynamicProperties;
  }
  
  private Set getBinaryPropertySet() {
    if (_binaryProperties == null) {
      _binaryProperties = Collections.synchronizedSet(new HashSet());
    }
    return _binaryProperties;
  }
  
  /* Takes the id from the node's current path, clears the cached properties
   * and loads them again from the node.
   */
  public void resyncNode() throws RepositoryException {
    // Requires an attached resource: while detached, getNode returns null and node.getPath throws
    // NullPointerException. Values put but not yet saved are discarded by the clears below.
    Node node = getNode();
    log.debug("resyncNode", "Node " + node.getPath() + " id " + _id);
    _id = node.getPath();
    getPropertyMap().clear();
    getBinaryPropertySet().clear();
    loadAllNodeProperties();
  }

  /**
   * Walks every node property not already cached, storing binary ones by name and others by value,
   * then marks the caches complete; existing cached values win over node values. Does nothing when
   * detached or already complete. A PathNotFoundException is taken as a deleted node and still
   * marks loading complete, while other repository errors leave it incomplete and propagate.
   */
  public void loadAllNodeProperties() throws RepositoryException {
    synchronized(this) {
      if (isAttached() &&  !_fPropertiesFullyLoaded) {
        try {
          resolvePdmInfo();
          Map propMap = getPropertyMap();
          Set binarySet = getBinaryPropertySet();
          // first add any items in the node to the property map
          PropertyIterator props = getNode().getProperties();
          while (props.hasNext()) {
            Property prop = props.nextProperty();
            if (!propMap.containsKey(prop.getName()) && !binarySet.contains(prop.getName())) {
              // type 2 is a binary property
              if (prop.getType() == 2) {
                binarySet.add(prop.getName());
              } else {
                Object value = getValue(prop);
                // Covers a stream returned despite the type check, including a multi-valued result
                // whose first element is a stream.
                if (value instanceof InputStream
                    || (value instanceof Object[] && ((Object[])value).length > 0
                        && ((Object[])value)[0] instanceof InputStream)) {
                   binarySet.add(prop.getName());
                } else {
                   propMap.put(prop.getName(), value);
                }
              }
            }
          }
        } catch (PathNotFoundException e) {
          // node must be deleted
        }
        _fPropertiesFullyLoaded = true;
      }
    }
  }
  
  /**
   * Serializes through explicit fields. The identity fields are written before detachNode, so
   * getNodeType can still read the live node; the resource is then detached so every property sits
   * in the cached map. Serializing therefore leaves this instance detached. Unsaved stream values
   * abort with IOException, because a stream cannot be serialized.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    ObjectOutputStream.PutField fields = out.putFields();
    fields.put("_id",getId());
    fields.put("_originalId",getOriginalId());
    fields.put("_nodeType",getNodeType());
    fields.put("_fUnattachedResource", !hasBeenAttached());
    // Node info is written only if it was captured, since getNodeInfo would otherwise throw.
    if (_cmNodeInfo != null) {
      fields.put("_cmNodeInfo", getNodeInfo());
    }
    try {
      // ensure that properties are saved to _dynamicProperties map
      detachNode();
    } catch (IllegalStateException e) {
      log.throwing("CmResource","writeObject",e);
      throw new IOException("Unable to load properties before serializing: "+e.getLocalizedMessage());
    }
    // Input streams cannot be serialized, so verify that there are none here before continuing
    if (_dynamicProperties != null) {
      synchronized(_dynamicProperties) {
        Iterator iterKeys = _dynamicProperties.keySet().iterator();
        while (iterKeys.hasNext()) {
          Object key = iterKeys.next();
          Object val = _dynamicProperties.get(key);
          if (val instanceof InputStream || val instanceof InternalBinaryValue) {
            throw new IOException("Cannot serialize input streams; call manager.sync() or .add() before serializing this node.  Property: " + key);
          }
        }
      }
    }
    fields.put("_dynamicProperties",_dynamicProperties);
    fields.put("_binaryProperties",_binaryProperties);
    fields.put("_unsaveableProperties",_unsaveableProperties);
    fields.put("_manager",_manager);
    out.writeFields();
  }
  
  /**
   * Restores the caches and leaves the resource detached, since _isAttached is not a stored field;
   * _workspaceName is not stored either and reads back as null. Callers reattach through
   * reattachNode, which needs _fUnattachedResource false and a manager.
   */
  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    ObjectInputStream.GetField fields = in.readFields();
    _id = (String)fields.get("_id",(String)null);
    _originalId = (String)fields.get("_originalId",(String)null);
    _nodeType = (String)fields.get("_nodeType",(String)null);
    _fUnattachedResource = fields.get("_fUnattachedResource", true);
    // Taken as complete because writeObject detached the resource, and so fully loaded it, before
    // writing.
    _fPropertiesFullyLoaded = true;
    _cmNodeInfo = (NodeInfo)fields.get("_cmNodeInfo",(String)null);
    _dynamicProperties = (Map)fields.get("_dynamicProperties",null);
    _binaryProperties = (Set)fields.get("_binaryProperties",null);
    _unsaveableProperties = (Set)fields.get("_unsaveableProperties",null);
    _manager = (CmResourceManager)fields.get("_manager",null);
  }
  
  /**
   * Reattaches under this resource's lock, then wraps the parent in a new resource attached with
   * the default manager. The root has no parent and yields null; other errors are logged and also
   * yield null.
   */
  public CmResource getParent() {
    Node node = null;
    synchronized(this) {
      reattachNode();
      node = getNode();
    }
    try {
      Node parentNode = node.getParent();
      return new CmResource(parentNode);
    } catch (ItemNotFoundException e) {
      // no parent node 
    } catch (Exception e) {
      log.error(CmResource.class.getName(), "getParent", e.getMessage(), e);
    }
    return null;
  }
  
  /**
   * Builds one attached resource per child node with the default manager, sizing the array from
   * the iterator's reported size. Any failure, including a negative size reported as unknown,
   * returns an empty array.
   */
  public CmResource[] getChild() {
    Node node = null;
    synchronized(this) {
      reattachNode();
      node = getNode();
    }
    try {
      NodeIterator iter = node.getNodes();
      CmResource[] resources = new CmResource[(int)iter.getSize()];
      for (int i = 0; i < resources.length; i++) {
        resources[i] = new CmResource(iter.nextNode());
      }
      return resources;
    } catch (Exception e) {
      log.error(CmResource.class.getName(), "getChild", e.getMessage(), e);
      return new CmResource[0];
    }
  }
  
  /**
   * Both results come from the current id, so after setId they describe the new path rather than
   * the node's stored location.
   */
  public String getFolder() {
    return PathUtil.getParentPath(getId());
  }
  
  public String getNodeName() {
    return PathUtil.trimPath(getId());
  }
}
