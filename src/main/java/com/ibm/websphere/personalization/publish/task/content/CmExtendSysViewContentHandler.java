package com.ibm.websphere.personalization.publish.task.content;

import com.ibm.icm.ci.util.PathUtil;
import com.ibm.icm.jcr.NodeImpl;
import com.ibm.icm.jcr.i18n.I18NMessages;
import com.ibm.icm.jcr.nodetype.NodeTypeImpl;
import com.ibm.icm.jcr.nodetype.PropertyDefImpl;
import com.ibm.icm.jcr.serialization.AbstractNodeContentHandler;
import com.ibm.icm.jcr.serialization.ImportEventListener;
import com.ibm.icm.jcr.serialization.ImportEventResults;
import com.ibm.icm.jcr.serialization.ImportEventTypes;
import com.ibm.icm.jcr.serialization.SerializationException;
import com.ibm.icm.jcr.serialization.SerializationUtil;
import com.ibm.icm.jcr.serialization.SysViewContentHandler;
import com.ibm.icm.jcr.serialization.beans.SVProperty;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.jcr.ItemExistsException;
import javax.jcr.ItemNotFoundException;
import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.Property;
import javax.jcr.PropertyIterator;
import javax.jcr.RepositoryException;
import javax.jcr.access.AccessDeniedException;
import javax.jcr.nodetype.NoSuchNodeTypeException;
import javax.jcr.nodetype.PropertyDef;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * This class imports nodes from a system view document into the current repository. 
 * In this import case, it will import the node and its sub-nodes only under the same node path as the original repository, leaving 
 * all other nodes as not-affected. Also if the sub nodes are ibmcmnt:contentLibraryContainer type, their sub-nodes will not be 
 * imported.  
 */
public class CmExtendSysViewContentHandler extends SysViewContentHandler {
	private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Labs, 5724-E76 and 5724-E77, " + //$NON-NLS-1$
			"(C) Copyright Northwind Labs 2001, 2004 - All Rights reserved. " + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
			"restricted by GSA ADP Schedule Contract with Northwind Labs."; //$NON-NLS-1$

	private static final Logger log = LogFactory.getLog(CmExtendSysViewContentHandler.class);
	/**
	 * Attribute indicating whether the root node is currently being ignored.
	 */
    private boolean _fIgnoringRootNode = false;
    /**
     * Attribute indicating whether a jcr:root element may be imported.
     */
    private boolean _fAllowRootImport = false;
    /**
     * Attribute indicating whether to save the imported nodes.
     */    
    private boolean _fAllowSave = true;
    /**
     * Attribute indicating whether to remove an existing node directly under the root node before importing it.
     */    
    private boolean _fRemoveFirstNode = true;
    /**
     * Attribute indicating whether to import a content library container node.
     */    
    private boolean _fAllowContentLibraryImport = false;
    /**
     * Attribute indicating whether to merge properties that already exist on the current node, false means that 
     *  existing properties will be removed.
     */
    private boolean _fMergeProperties = false;
    /**
     * The set of existing properties on the current node.
     */
    private Set _existingProperties = null;


    /**
     * The root path of the current import
     */  
    private String _rootPath = null;
    

	public CmExtendSysViewContentHandler(Node parentNode, ImportEventListener listener) {
		super(parentNode, listener, true);
	}

	/**
	 * Set whether a jcr:root element may be imported or not
	 */
    protected void setAllowRootNodeImport(boolean fRootAllow) {
    	_fAllowRootImport = fRootAllow;
    }
    /**
     * Flag to determine whether a jcr:root element may be imported
     */
    protected boolean allowRootNodeImport() {
        return _fAllowRootImport;
    }
    protected void setRemoveFirstNode(boolean fRemoveFirst) {
    	_fRemoveFirstNode = fRemoveFirst;
    }

    /**
     * Flag to determine whether to remove the first node.
     */
    protected boolean removeFirstNode() {
    	return _fRemoveFirstNode;
    }
    protected void setSaveOnCompletion(boolean fSave) {
        _fAllowSave = fSave;
    }
    /**
     * Flag to determine whether to save document, this is set to true by default
     */
    protected boolean allowSaveOnCompletion() {
    	return _fAllowSave;
    }
    /**
     * Flag to determine whether to allow the  node of type ibmcmnt:contentLibraryContainer to be imported
     */
    protected boolean allowContentLibraryImport() {
        return _fAllowContentLibraryImport;
    }

    /**
     * Sets whether to merge the properties on an existing node.  When set to 
     * true, the properties on an existing node will not be removed before the 
     * current node properties are added.  The current node properties will either
     * be added or they will replace an already existing property.  Any properties 
     * that remain after the import will still remain on the node.
     * @param fMergeProperties
     */
    protected void setMergeProperties(boolean fMergeProperties) {
    	_fMergeProperties = fMergeProperties;
    }

    /**
     * Returns whether existing node properties should be merged with the current 
     * node properties, or if they should be removed before importing the new properties.
     * 
     * @return <code>true</code> if existing properties are merged
     */
    protected boolean mergeProperties() {
    	return _fMergeProperties;
    }

	/**
	 * Whether to replace an existing node if the current node has same path but different UUID.
	 */
    protected boolean replaceDifferentUuid() {
        // Always true here. Subclasses can override it to report UUID conflicts instead of
        // replacing the node.
        return true;
    }

    /**
     * Whether to move an existing node if the current node has same UUID but different path.
     */
    protected boolean moveExistingUuid() {
        // Always true here. Subclasses can override it to report a same-UUID node elsewhere
        // instead of moving it.
        return true;
    }

    /**
     * Create a node. In this method, depending on whether the node already exists in the current repository and/or its UUID, the
     * system will take actions accordingly
     */    
	protected void createNode(String nodeTypeName) throws RepositoryException {
		if (log.isEntryExitEnabled())
			log.entering(CmExtendSysViewContentHandler.class.getName(), "createNode", new Object[] {nodeTypeName}); //$NON-NLS-1$
		// Stays null unless exactly one serialized jcr:uuid value is found.
		String uuid = null;
		// Default to the root node when no parent node is set.
		if (getParentNode() == null)
			setParentNode((NodeImpl)getRootNode());
		// When node with the same name already exists, and the importer is performing
		// a replace, then the item will be located.
		// When node with the same name does not exist, and the importer is performing
		// an add, the node does not exist, so don't even try to look for it. The 'add'
		// case is handled by the following catch.
		String path = PathUtil.getPath(getParentNode().getPath(), getCurrentNodeName());
		if (log.isDebugEnabled()) log.debug("createNode", "node will be created at", path); //$NON-NLS-1$ //$NON-NLS-2$
		// The first path this handler builds becomes the import's root path and is never
		// reassigned afterwards, except to "/" when a jcr:root element is met.
		if (_rootPath==null) {
			_rootPath = path;
		}
		
		// if this is the root node, skip it because the root node already exists
		if ("jcr:root".equals(getCurrentNodeName())) {
			_rootPath = "/";
			if (allowRootNodeImport() == false) {
				throw new ItemExistsException(I18NMessages.formatMessage("RT7028E", new String[]{path}));
			}
			if (log.isDebugEnabled()) log.debug("createNode", "root node, ignore"); //$NON-NLS-1$ //$NON-NLS-2$
			setCurrentNode((NodeImpl)getRootNode());
			_fIgnoringRootNode = true;
			setSkipNode(true);
		}
		else if (getParentNode().equals(getRootNode()) && removeFirstNode()){
			try {
				getParentNode().remove(getCurrentNodeName(), true, false);
			} catch (PathNotFoundException pnfe) {
				if (log.isDebugEnabled()) log.debug("createNode", "attempted to remove the path, not there, proceeding");
			}			
		}		
		
		// While the root element is being ignored, none of its properties are applied.
		if (_fIgnoringRootNode == false) {
		try {
			// Node creation happens only once the jcr:nodeType property has been read. For any
			// other current property name this body does nothing.
			if (getCurrentPropName().equals("jcr:nodeType")) { //$NON-NLS-1$
				setCurrentNodeType(nodeTypeName);
				getExistingProperties().clear();
				// See if there is a serialized UUID and look up the node with it
				if (getPropertyMap() != null) {
					SVProperty prop = getProperty("jcr:uuid"); //$NON-NLS-1$
					if (prop != null) {
						List values = prop.getPropertyValues();
						// A UUID is used only when exactly one value was serialized. Zero or
						// several values leave uuid null, which is treated as no serialized UUID.
						if (values.size() == 1) {
							uuid = (String) prop.getPropertyValues().get(0);
							if (log.isDebugEnabled()) log.debug("createNode", "uuid", uuid); //$NON-NLS-1$ //$NON-NLS-2$
						}
					}
				}
				try {
					// Existing node found. 
					setCurrentNode((NodeImpl) getParentNode().getNode(getCurrentNodeName()));
					 // If node type of current node equals ibmcmnt:contentLibraryContainer, and admin has not 
					 // specified to import content library, do not overwrite children.
					if (getCurrentNode().isNodeType("ibmcmnt:contentLibraryContainer") &&
					    allowContentLibraryImport() == false) {
						if (log.isDebugEnabled()) log.debug("createNode", "existing node is an ibmcmnt:contentLibraryContainer, ignore its subtree"); //$NON-NLS-1$ //$NON-NLS-2$
						skipNode();
					}
					else if (getCurrentNode().isSaved() && isReplaceOnSamePathAndUUID() == false) {
						// The listener's return value decides whether to continue past the
						// conflict.
						boolean cont = getImportEventListener().importFailure(uuid, path, ImportEventTypes.IMPORT_ADD, ImportEventResults.ITEM_EXISTS_BY_PATH);
						if (cont == false) {
							throw new ItemExistsException(I18NMessages.formatMessage("RT7028E", new String[]{getCurrentNode().getPath()}));
						}
						skipNode();
					}
						
					if (isSkipNode() == false) {
						// With no serialized UUID, or a matching one, the node is kept and its
						// properties are cleared. Under merge mode their names are only recorded
						// instead.
						if (uuid == null || uuid.equals(getCurrentNode().getUUID())) {
							if (log.isDebugEnabled()) log.debug("createNode", "remove existing properties of node");
							Set existingProperties = getExistingProperties();
							// Names recorded for a previous node must not leak into this one.
							existingProperties.clear();
							PropertyIterator propIter = getCurrentNode().getProperties();
							while (propIter.hasNext()) {
								Property nextProp = propIter.nextProperty();
								String nextPropName = nextProp.getName();
								// On a versionable node, properties that the import
								// ignores are left in place.
                                NodeTypeImpl nodeType = (NodeTypeImpl) getCurrentNode().getNodeType();
								// On versionable nodes, property names the importer ignores are
								// neither removed nor recorded.
								if (nodeType.instanceOfNodeType("nt:versionable")) {
									if (AbstractNodeContentHandler.isIgnorePropertyName(nextPropName) == false) {
									
										if (mergeProperties()) {
											existingProperties.add(nextPropName);
									
											continue;
										}
										
										if (log.isDebugEnabled()) log.debug("createNode", "removing property (versionable node)", nextPropName); //$NON-NLS-1$ //$NON-NLS-2$
										getCurrentNode().remove(nextPropName);
									}
								}
								else {
									if (mergeProperties()) {
										existingProperties.add(nextPropName);
										continue;
									}
									
									if (log.isDebugEnabled()) log.debug("createNode", "removing property", nextPropName);									
									getCurrentNode().remove(nextPropName);
								}
							}
						}
						
						else {
							if (log.isDebugEnabled()) log.debug("createNode", "imported and existing nodes have different uuids", path); //$NON-NLS-1$
							// This returns true in this class, so the failure branch runs only
							// when a subclass overrides replaceDifferentUuid.
							if (replaceDifferentUuid()) {
								getParentNode().remove(getCurrentNodeName());
								setCurrentNode((NodeImpl)getParentNode().addNode(getCurrentNodeName(),getCurrentNodeType()));
								getImportEventListener().importSuccess(uuid, path, ImportEventTypes.IMPORT_ADD, ImportEventResults.SUCCESS);
							}
							else {
								boolean cont = getImportEventListener().importFailure(uuid, path, ImportEventTypes.IMPORT_REPLACE, ImportEventResults.UUID_CONFLICT);
								if (cont == false) {
									throw new ItemExistsException(I18NMessages.formatMessage("RT7028E", new String[]{getCurrentNode().getPath()})); 
								}
								skipNode();
							}
						}						
					}
				} catch (PathNotFoundException pnfe) {
					// If there is no match by path, try matching uuid
					if (uuid == null) {
						if (log.isDebugEnabled()) log.debug("createNode", "adding new node with new uuid", getParentNode().getPath());
						// no serialized uuid means we should assign a new one
						setCurrentNode((NodeImpl)getParentNode().addNode(getCurrentNodeName(),getCurrentNodeType()));
						getImportEventListener().importSuccess(uuid, path, ImportEventTypes.IMPORT_ADD, ImportEventResults.SUCCESS);
					}
					else {
						// Look for an existing node with the same uuid as the serialized content.
						try {
							// getNodeByUuid throws ItemNotFoundException when no node has this
							// UUID. The catch below then adds a new node.
							Node nodeWithUuid = getParentNode().getWorkspace().getNodeByUuid(uuid);
							if (moveExistingUuid()) {
								if (log.isDebugEnabled()) log.debug("createNode", "moving existing node with same uuid to current path", nodeWithUuid.getPath());
								// Pending changes are saved first because the workspace move works
								// on persisted state. The moved node then becomes the current node
								// and keeps its UUID.
								nodeWithUuid.getWorkspace().save();
								nodeWithUuid.getWorkspace().move(nodeWithUuid.getPath(), path);
								setCurrentNode((NodeImpl)nodeWithUuid);						
								getImportEventListener().importSuccess(uuid, path, ImportEventTypes.IMPORT_REPLACE, ImportEventResults.SUCCESS);
							}
							else {
								boolean cont = getImportEventListener().importFailure(uuid, path, ImportEventTypes.IMPORT_ADD, ImportEventResults.ITEM_EXISTS_BY_UUID);
								if (cont == false) {
									throw new ItemExistsException(I18NMessages.formatMessage("RT7039E", new String[] {uuid, nodeWithUuid.getPath()})); 
								}
								skipNode();
							}
						} catch (ItemNotFoundException infe) {
							if (log.isDebugEnabled()) log.debug("createNode", "adding node to path with existing uuid");
							// No node has that uuid, so create the node
							setCurrentNode((NodeImpl)getParentNode().addNode(getCurrentNodeName(),getCurrentNodeType()));
							getImportEventListener().importSuccess(uuid, path, ImportEventTypes.IMPORT_ADD, ImportEventResults.SUCCESS);
						}
					}
				}
				
				// Whichever way the current node was found or made, it must be an instance of the
				// serialized type. Otherwise the listener decides between skipping and SER3002E.
				if (isSkipNode() == false && ((NodeTypeImpl)getCurrentNode().getNodeType()).instanceOfNodeType(getCurrentNodeType()) == false) {
					boolean cont = getImportEventListener().importFailure(uuid, getCurrentNode().getPath(), ImportEventTypes.IMPORT_REPLACE, ImportEventResults.NODE_TYPE_CONFLICT);
					if (cont == false) {
						throw new SerializationException(I18NMessages.formatMessage("SER3002E", new Object[] {getCurrentNode().getPath(), getCurrentNode().getNodeType().getName(), getCurrentNodeType()}));
					}
					skipNode();
				}
				if (isSkipNode() == false && getPropertyMap() != null) {
					Iterator iter = getPropertyMap().values().iterator();
					while (iter.hasNext()) {
						SVProperty prop = (SVProperty)iter.next(); 
						
						if (log.isDebugEnabled()) log.debug("createNode", "adding property", new Object[] {prop.getPropertyName(), prop.getPropertyType()}); //$NON-NLS-1$
                        // A merged property that is also being imported is removed first, so the
                        // imported value replaces it. Dropping it from the set stops endElement
                        // from removing it again.
                        if (getExistingProperties().contains(prop.getPropertyName())) {
                            if (log.isDebugEnabled()) log.debug("createNode", "remove property from node");                            
                            getCurrentNode().remove(prop.getPropertyName());
                            getExistingProperties().remove(prop.getPropertyName());
                        }                        
						int propertyType = SerializationUtil.propertyTypeValueFromName(prop.getPropertyType());
						PropertyDef propDef = PropertyDefImpl.findRelevantPropertyDef(prop.getPropertyName(), propertyType, getCurrentNode().getNodeType());
						List values = prop.getPropertyValues();
						// A single-valued definition is set only from exactly one non-empty value.
						// For example, [""] or ["a","b"] leaves the property unset.
						if (propDef.isMultiple() == false) {
							if (values.size()==1) {
								String val = (String)values.get(0);
								if (val.length()>0) {
									getCurrentNode().setProperty(prop.getPropertyName(), val, propertyType, true);
								}
							}
						}
						else {
							// For multi-valued properties, empty strings become null entries. This
							// modifies the serialized value list in place.
							for (int i=0; i<values.size(); i++) {
								if (((String)values.get(i)).length() == 0) {
									values.set(i, null);
								}
							}
							getCurrentNode().setProperty(prop.getPropertyName(), (String[])values.toArray(new String[values.size()]), propertyType, true);
						}
					}
					// Clearing the map stops these properties from being applied again to the next
					// node.
					getPropertyMap().clear();
				}
			}
		} catch (NoSuchNodeTypeException nsnte) {
			boolean cont = getImportEventListener().importFailure(uuid, path, ImportEventTypes.IMPORT_ADD, ImportEventResults.NO_SUCH_NODE_TYPE);
			if (cont == false) {
				throw nsnte;
			}
			skipNode();
		} catch (AccessDeniedException ade) {
			boolean cont = getImportEventListener().importFailure(uuid, path, ImportEventTypes.IMPORT_ADD, ImportEventResults.ACCESS_DENIED);
			if (cont == false) {
				throw ade;
			}
			skipNode();
		}
		}
		if (log.isEntryExitEnabled())
			log.exiting(CmExtendSysViewContentHandler.class.getName(), "createNode"); //$NON-NLS-1$		
	}
	/**
	 * Returns true while the root node is being ignored (i.e. if the _fIgnoringRootNode
	 * flag is set), otherwise the value of the superclass.
	 * 
	 * @return <code>true</code> if this node is skipped.
	 */
	protected boolean isSkipNode() {
		// Ignoring the root forces a skip whatever the superclass state says.
		boolean fIgnore = (_fIgnoringRootNode) ? true : super.isSkipNode();		
		if (log.isDebugEnabled()) log.debug("isSkipNode", "", new Boolean(fIgnore)); //$NON-NLS-1$
		return fIgnore;
	}

	/**
	 * Start an element from the xml document
	 */	
    public void startElement(String uri, String localName, String qName, Attributes atts)
            throws SAXException {
    	// The first sv:node after a jcr:root element ends the ignore phase. This node is a child
    	// of the root, so skipping is turned off and stale property names are dropped.
    	if (_fIgnoringRootNode && "sv:node".equals(qName)) {
    		_fIgnoringRootNode = false;
    		setSkipNode(false);
    		getExistingProperties().clear();
    	}
    	super.startElement(uri, localName, qName, atts);
    }

 
    
    /**
     * End an element from the xml document
     */
	public void endElement(String uri, String localName, String qName) throws SAXException {
		// Every closing sv:node triggers a save when saving is allowed. Each node is therefore
		// persisted as soon as it ends.
		if ("sv:node".equals(qName))
			save();
		else if (isSkipNode() == false && "sv:value".equals(qName)) {
			// A merged property with the name of the value just read is removed. This happens only
			// once a node type is set and a current node exists.
			if (getCurrentNodeType() != null && getExistingProperties().contains(getCurrentPropName()) && getCurrentNode() != null) {
				try {
					if (log.isDebugEnabled()) log.debug("endElement", "remove the existing property", getCurrentPropName());
					getCurrentNode().remove(getCurrentPropName());
					getExistingProperties().remove(getCurrentPropName());
				} catch (RepositoryException e) {
					log.throwing(CmExtendSysViewContentHandler.class.getName(), "endElement", e);
					throw new SAXException(e);
				}				
			}
		}
		super.endElement(uri, localName, qName);
	}

	
	/**
	 * This method prepares and saves the new node and makes it ready for access by a new session 
	 */
    
	public void endDocument() throws SAXException{
		if (log.isEntryExitEnabled())
			log.entering(CmExtendSysViewContentHandler.class.getName(), "endDocument"); //$NON-NLS-1$
		// A final save persists anything changed after the last closing sv:node.
		save();
		if (log.isEntryExitEnabled())
			log.exiting(CmExtendSysViewContentHandler.class.getName(), "endDocument"); //$NON-NLS-1$
	}

	/**
	 * Save the new node and makes it ready for access by a new session. Throw exception if the node 
	 * cannot be saved. Nothing will be done when _fAllowSave is set to false.
	 */
	protected void save() throws SAXException {
		if (allowSaveOnCompletion()) {
			if (log.isDebugEnabled()) log.debug("save", "saving");
			try {
				// Saving through the root node persists every pending change under it, not only
				// the node just imported.
				getRootNode().save();
			} catch (RepositoryException e) {
				// The failure is logged at debug level only. The caller sees it as a wrapped
				// SAXException.
				log.debug("save", "can't save node", e);
				throw new SAXException(e);
			}
		}
	}
	
	/**
	 * Get the set of property names on the existing node
	 * 
	 * @return existing properties
	 */
	protected Set getExistingProperties() {
		// Created lazily, so callers never receive null.
		if (_existingProperties == null) {
			_existingProperties = new HashSet();
		}
		return _existingProperties;
	}
	
	/**
	 * Return the current root path
	 * 
	 * @return current root path
	 */
	public String getRootPath() {
		return _rootPath;
	}
}
