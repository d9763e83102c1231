package com.ibm.wps.command.xml;

import com.ibm.portal.ObjectID;
import com.ibm.portal.serialize.DeserializerFactory;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.portal.serialize.SerializerFactory;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.QueryProtectedResourceCommand;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.releasebuilder.SerializationMgr;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.MessageCode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.w3c.dom.Element;

/**
 * The base class for each of the XML elements in the DTD.  Responsible for handling
 * the tag when it is encountered in the document, or for exporting the XML for
 * that element.
 *
 * This class is used both for loading objects into the database, and exporting
 * objects from the database.  For each element in the DTD, there exists a subclass
 * of ConfigItem.  The item maintains the relationships to other items, as defined
 * in the DTD.  An item can be bound to a database object, or it may be unbound. Bound
 * means that the item references something that exists already in the database.
 *
 * During import, "init()" initializes the item with its DOM Element.  During
 * export, "exportLocate()", "exportDelete()" or "exportCreate()" produce the
 * output Element for the item.
 */
public abstract class ConfigItem {
	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Vendor, " +
		"5724-E76, 5724-E77, and 5655-M44, " +
		"(C) Copyright Example Vendor 2001, 2005 - All Rights reserved. " +
		"US Government Users Restricted Rights - " +
		"Use, duplication or disclosure restricted by " +
		"GSA ADP Schedule Contract with Example Vendor.";

	
	private static final Logger logger = LogManager.getLogManager().getLogger(ConfigItem.class);
    
    /**
     * Wildcard element.
     */
    public static final String WILDCARD_OBJECTID = "*";

    /**
     * Link to the ConfigData object used by this command.
     */
    public ConfigData configData;

    /**
     * The action to perform on this ConfigItem.
     */
    protected String myAction;

    /**
     * Serialized objectID.
     */
    private String oidReferenceString;

    /**
     * The object ID of this item.
     */
	public ObjectID objectID;

    /**
     * The parent of this item.  In reality when one calls setParent
     * then it means that this is a child of the parent.
     */
    public ConfigItem parent;

    /**
     * Set to indicate if this item is linked to a database object.
     */
    protected boolean bound = false;

    /**
     * Set to true when we know what the fully expanded export for
     * this object would look like (i.e., full hierarchy is exported.)
     */
    private boolean fullExport = false;

    /**
     * Set to true once this item has been loaded.
     */
	private boolean loaded = false;

    /**
     * Set to true when the user has specified a wildcard
     * for this item.
     */
	private boolean isWildcard = false;
	private boolean isDeleted = false;
	
    Element outputElement;

    /**
     * The original DOM element from the input document, set by init().
     */
    public Element inputElement;

    /**
     * Keep track so we can later warn user.
     */
	public boolean unresolvedReference;
    
    /**
     * Keep track so we can later not export.
     */
    public boolean hasNotChanged = true;

	/**
	 * The children of this item (Optional).  Each entry is a ConfigItem object.
	 * If null, then no children have been added.  The order
	 * in this list is important.
	 */
	private List children;
	
	/**
	 * Tag names whose items diff() compares as a whole rather than child by child. A matching item
	 * is dropped together with its descendants, and a differing one marks its whole subtree as
	 * changed.
	 */
	protected final static Set reDeployElements;
	
	static {
		reDeployElements = new HashSet();
		// The web-app tag; PackageItemFactory gets its name only when FactoryManager registers it,
		// which may come after this class is initialized.
		reDeployElements.add("web-app");
	}

    // Return the XML name for this object.
    public abstract String xmlName();

	protected ConfigItem(ConfigData configData) {
		this.configData = configData;
	}

	/**
	 * Set the parent of this object.
	 *
	 * @param parent the parent element.
	 */
    public void setParent(ConfigItem parent) throws XmlCommandException {
		// The parent must not be null. The field is assigned before the parent is dereferenced.
		// Nothing removes this item from an earlier parent or prevents it from being added twice.
		this.parent = parent;
        if (this.parent.children == null) {
			this.parent.children = new ArrayList();
		}
		this.parent.children.add(this);
	}

    /**
     * Removes this item from the children of its parent.
     */
    void unsetParent() {
        if (parent != null) {
			// Relies on the parent's list created by setParent().
			parent.children.remove(this);
            parent = null;
		}
	}

    public void deleteChildren() {
        // Detached children still reference this item through their parent field.
        children = null;
    }

    /**
     * Declare that this item is tied directly to the root configuration object.
     * I.e., it is at the top level in the configuration DTD.
     */
	protected void setTopLevel() throws XmlCommandException {
		this.setParent(configData.getPortalItem());
	}

    /**
     * Set the Element node to use to write the output element.
     */
    void setOutputElement(Element element) {
        this.outputElement = element;
    }

    public void setFullExport() { setFullExport(true); }

    public void setFullExport(boolean fullExport) { this.fullExport = fullExport; }

    public boolean isFullExport() { return fullExport; }

    void setLoaded() {
        	this.loaded = true;
    }

	boolean isLoaded() {
		return loaded;
	}
	
	 void setIsWildCard() {
		 isWildcard = true;
	 }

	boolean isWildCard() {
		return isWildcard;
	}

	/**
	 * Checks if a resource is marked as private.
	 * @param configData the configuration data supplying the user
	 * @param oid the resource to check
	 * @return true if it exists and is private.
	 */
	protected static boolean isPrivate(ConfigData configData, ObjectID oid) throws CommandException {
		QueryProtectedResourceCommand query = new QueryProtectedResourceCommand();
		query.setUser(configData.getUser());
		query.setResource(oid);
		query.execute();
		// A resource that does not exist counts as not private.
		if (!query.exists()) {
			return false;
		}
		return query.isPrivate();
	}

    public List getChildren() {
        if (children == null) {
            // The empty list is immutable. A non-null result is the live list, and changes to it
            // affect this item.
            return Collections.EMPTY_LIST;
        }
        return children;
    }

    ObjectID getRegistrationID() {
        return objectID;
    }

    /**
	 * Initializes the input item using the given Element.
	 *
	 * Default behavior is to store the element (for use by derived implementation)
	 * and to read the action attribute.
	 */
    public void init(Element inputElement) throws XmlFormatException {
        this.inputElement = inputElement;
        this.myAction = inputElement.getAttribute("action");
        // An absent or empty action attribute becomes null. intern() makes the value identical to
        // other interned strings with the same text.
        this.myAction = "".equals(myAction) ? null : myAction.intern();
	}

    /**
	 * Checks the attributes for the input item, and converts them if necessary.
     * Optional. Default: do nothing.
	 */
    public void checkAttributes() throws XmlCommandException {
    }

    /**
     * Perform any load work necessary from a top-level element.
     */
    public abstract void load() throws XmlCommandException, CommandException, DataBackendException;

    /**
     * Set any key variables needed to perform an operation.
     * This performs the locate operation, which determines if
     * the item already exists, or if an item exists which matches
     * the input.
     *
     * @return false if the object does not exist, true otherwise
     */
    public abstract boolean locate() throws XmlCommandException, CommandException, DataBackendException;

    /**
	 * Create Element for deleting this item.
     * Optional. Default: get same as locate.
	 */
    public Element exportDelete() throws XmlCommandException {
        return exportLocate();
	}

    /**
	 * Create Element for creating this item.
     * Optional. Default: get same as locate.
	 */
    public Element exportCreate() throws XmlCommandException {
        return exportLocate();
    }

    /**
     * Create Element for locating this item.
     * Optional.  Default: create and export empty Element.
     */
    public Element exportLocate() throws XmlCommandException {
        // Create empty element.
        Element elem = configData.outputDocument.createElement(xmlName());

        // No parameters expected here.
        return elem;
    }

    /**
     * Create any children.
     * Optional.  Default: return null.
     */
    public List createChildren() throws XmlCommandException, CommandException, DataBackendException { return null; }

    /**
	 * Create the item.
	 */
    public abstract void create() throws XmlCommandException, CommandException, DataBackendException, ConcurrentModificationException;

    /**
     * Attempt to update an element to make it look like the requested item configuration.
     */
    public abstract void update() throws XmlCommandException, CommandException, DataBackendException, ConcurrentModificationException;

    /**
     * Delete the item.
     */
    public abstract void delete() throws XmlCommandException, CommandException, DataBackendException, ConcurrentModificationException;

    /**
     * Do any post-processing operations based on the created information.
     * Optional. Default: do nothing.
     */
    public void postProcess() throws XmlCommandException, CommandException, DataBackendException, ConcurrentModificationException { }

    public void actionNotImplemented(String action) throws XmlCommandException {
        throw new XmlCommandException(XmlCommandMessages.ACTION_NOT_ALLOWED_FOR_2, new Object[] { action, xmlName() }, this, null);
	}

    /**
     * Get the OIDReference for this created object.  Creates the String, if necessary.
     */
	public String getOIDReference() throws XmlCommandException {
		// The serialized form is built once and cached. Changing objectID afterwards does not
		// update the returned string.
		if (objectID == null) {
			return null;
		} else {
			if (oidReferenceString == null) {
				StringBuffer sb = new StringBuffer();
                // The release builder uses its own SerializationMgr; otherwise the services one is
                // used. Both write the portable format.
                if (configData.isReleaseBuilder) {
                    try {
                        boolean portableFormat = true;
                        SerializerFactory sf = SerializationMgr.getSerialization().getStringBufferSerializerFactory(sb, portableFormat);
                        ObjectID.Serializer ser = (ObjectID.Serializer) sf.getSerializer(ObjectID.Serializer.class);
                        ser.writeObjectID(objectID);
                    } catch (SerializationException ex) {
                        throw new XmlCommandException(XmlCommandMessages.CONFIG_NOT_RETRIEVED_0, null, this, ex);
                    }
                } else {
                    try {
                        boolean portableFormat = true;
                        SerializerFactory sf = com.ibm.wps.services.serialize.SerializationMgr.getSerialization().getStringBufferSerializerFactory(sb, portableFormat);
                        ObjectID.Serializer ser = (ObjectID.Serializer) sf.getSerializer(ObjectID.Serializer.class);
                        ser.writeObjectID(objectID);
                    } catch (SerializationException ex) {
                        throw new XmlCommandException(XmlCommandMessages.CONFIG_NOT_RETRIEVED_0, null, this, ex);
                    }
                }
				oidReferenceString = sb.toString();
			}
            return oidReferenceString;
		}
	}
	/**
	 * Serializes an OID
	 */
	public static String getSerializedOID(ObjectID oid) throws XmlCommandException  {
		if (oid == null) {
            return null;
        } else {
			// Not cached, and it always uses the services SerializationMgr, even in the release
			// builder. The exception carries no item.
			StringBuffer sb = new StringBuffer();
			try {
				boolean portableFormat = true;
				SerializerFactory sf = com.ibm.wps.services.serialize.SerializationMgr.getSerialization().getStringBufferSerializerFactory(sb, portableFormat);
				
				ObjectID.Serializer ser = (ObjectID.Serializer) sf.getSerializer(ObjectID.Serializer.class);

				ser.writeObjectID(oid);
			} catch (SerializationException ex) {
					throw new XmlCommandException(XmlCommandMessages.CONFIG_NOT_RETRIEVED_0, null, null, ex);
			}
			return sb.toString();
		}
	}

    protected boolean hasWellKnownOID() {
        return false;
    }

    /**
     * Returns a name, if any, to be used in error messages for this item.
     */
    public String getDisplayName() {
        return null;
    }

    /**
     * Lookup a serialized oid.
     * This handles errors and looks up the resource, if possible.
     *
     * @param oidString the oidString to lookup.
     * @param factory the factory used to load the item and to check its type.
     */
    public ConfigItem lookupOIDString(String oidString, ItemFactory factory) throws XmlFormatException {
        // This method does not handle wildcards.  The caller must do that themselves.
        ConfigItem ci = (ConfigItem)configData.oidStringMap.get(oidString);
        if (ci == null) {
            // Not found.  The release builder does not look in the database.
            if (configData.isReleaseBuilder) {
                throw new XmlFormatException(XmlCommandMessages.UNDEFINED_OID_1, new Object[] { oidString }, ConfigItem.this, null);
            } else if (configData.createNewOIDs) {
                // This is an import, no need to reference the database.
                if (ci == null) {
                    // ci is always null here, so this branch always throws.
                    throw new XmlFormatException(XmlCommandMessages.UNDEFINED_OID_1, new Object[] { oidString }, ConfigItem.this, null);
                }
            } else {
                // Try to read this OID out of the resource store.
                // Wrap in try/catch because we might have trouble with the OID.
                try {
                    // A string that cannot be parsed gives null, leaves ci null, and ends in
                    // NONEXISTENT_OID below.
                    ObjectID oid = readOID(oidString, ConfigItem.this);
                    if (oid != null) {
                        if (logger.isLogging(112)) {
                            logger.text(112, "lookupOIDString", "Attempting to find resource for ID " + oid + " in database");
                        }
                        ci = factory.loadItem(configData, oid);
                    }
                } catch (DataBackendException ex) {
                    throw new XmlFormatException(XmlCommandMessages.ERROR_LOADING_OID_1, new Object[]{oidString}, ConfigItem.this, ex);
                } catch (CommandException ex) {
                    throw new XmlFormatException(XmlCommandMessages.ERROR_LOADING_OID_1, new Object[]{oidString}, ConfigItem.this, ex);
                } catch (XmlCommandException ex) {
                    throw new XmlFormatException(XmlCommandMessages.ERROR_LOADING_OID_1, new Object[]{oidString}, ConfigItem.this, ex);
                }
                if (ci == null) {
                    throw new XmlFormatException(XmlCommandMessages.NONEXISTENT_OID_1, new Object[] { oidString }, ConfigItem.this, null);
                } else {
                    if (logger.isLogging(112)) {
                        logger.text(112, "lookupOIDString", "Found resource: " + ci);
                    }
                    // Add this item to the map.
                    configData.oidStringMap.put(oidString, ci);
                }
            }
        }

        // Check that the found item has the type expected by the factory.
        String xmlName = factory.getItemXmlName();
        // A factory with no xml name skips the type check. Otherwise the tag of the found item
        // must match the factory's tag.
        if (xmlName != null && !xmlName.equals(ci.xmlName())) {
            throw new XmlFormatException(XmlCommandMessages.OID_WRONG_TYPE_3, new Object[]{oidString, ci.xmlName(), xmlName}, this, null);
        }

        return ci;
    }
    
    /**
     * Reads the object ID from the part of the value before the first space.
     * Returns null if the OID could not be parsed.
     */
    public static ObjectID readOID(String value, ConfigItem item) throws XmlFormatException {
        ObjectID oid;
        // Only the text before the first space is parsed. For example, "abc def" is read as "abc".
        // value must not be null.
        int l = value.indexOf(" ");
        String val = value;
        if(l != -1)
        	val = value.substring(0,l);
        // Which SerializationMgr to use depends on item's configData, so item must not be null.
        if (item.configData.isReleaseBuilder) {
            try {
                DeserializerFactory dsf = SerializationMgr.getSerialization().getStringDeserializerFactory(val, 0);
                ObjectID.Deserializer dser = (ObjectID.Deserializer) dsf.getDeserializer(ObjectID.Deserializer.class);
                oid = dser.readObjectID();
                return oid;
            } catch (SerializationException ex) {
                // OID could not be parsed.  Ignore.
                return null;
            }
        } else {

            try {
                DeserializerFactory dsf = com.ibm.wps.services.serialize.SerializationMgr.getSerialization().getStringDeserializerFactory(val, 0);
                ObjectID.Deserializer dser = (ObjectID.Deserializer) dsf.getDeserializer(ObjectID.Deserializer.class);
                oid = dser.readObjectID();
                return oid;
            } catch (SerializationException ex) {
                // OID could not be parsed.  Ignore.
                return null;
            }
        }
        }

    /**
     * Sorts the children in the order the DTD defines for this element.
     */
    void sortChildren() throws XmlCommandException, CommandException, DataBackendException {
        // Sorting puts children in the order of the DTD tag sequence. A child whose tag is not in
        // the sequence is left out of the new list. Example: children [B1, A1, B2] with sequence
        // [A, B] give [A1, B1, B2], and the B group is the range k=1 to l=3.
        if (children == null) {
            return;
        }

        List sorted = new ArrayList(children.size());

        // Process in the order specified by the DTD.
        String[] childSequence = (String[])DtdStructure.tagSequence.get(xmlName());

        if (childSequence == null) {
            // Every element that can have children must have an entry in DtdStructure.tagSequence.
            throw new IllegalStateException("No child sequence defined for '" + xmlName() + "'");
        }

        // Search the list once for each element in the DTD.

        // This index indicates the first element that has not yet been sorted.
        int k = 0;
        for (int i = 0; i < childSequence.length; i++) {
            String tag = childSequence[i];

            // This index indicates the first element that has not yet been processed.
            int l = k;

            if (logger.isLogging(112)) {
                logger.text(112, "sortChildren", shortString() + ": sorting children for " + tag);
            }

            // Search the child list, and append each element with the correct tag
            // to the sorted list.
            Iterator it = children.iterator();
            while (it.hasNext()) {
                ConfigItem child = (ConfigItem)it.next();
                if (child.xmlName().equals(tag)) {
                    sorted.add(child);
                    l++;
                }
            }

            // Now sort the elements of type "tag", starting at k.
            // This element has an optional sort order.
            if (l - k > 1) {
                ItemFactory factory = FactoryManager.getItemFactory(tag);
                if (logger.isLogging(112)) {
                    logger.text(112, "sortChildren", shortString() + ": sorting from " + k + " to " + l + " using " + factory);
                }
                if (factory != null) {
                    // subList is a view, so sorting it in place reorders the sorted list itself.
                    factory.sortItems(sorted.subList(k, l), configData);
                }
            }

            // The next group begins at l.
            k = l;
        }
        // Make that the new list of children.
        children = sorted;
    }
	
    public String toString () {
        StringBuffer buffer = new StringBuffer(super.toString());

        buffer.append("\n");
        if (objectID != null) {
            buffer.append("\tobjectID: " + objectID).append("\n");
        }
        buffer.append("\taction: " + myAction).append("\n");
        buffer.append("\tbound: " + bound).append("\n");
        return buffer.toString();
    }

    /**
     * Shorter version of the tag.
     * This includes the element tag, and is intended to be
     * much shorter than toString().
     */
    public String shortString() {
        return new StringBuffer("[").append(xmlName()).append("]").toString();
    }

    /**
     * Output a warning, and add it to the overall list of warnings.
     */
    public void outputWarning(MessageCode msgCode, Object[] params) {
        // Warnings are collected in configData rather than thrown, so processing continues.
        XmlCommandException ex = new XmlCommandException(msgCode, params, this, null);
        if (logger.isLogging(110)) {
            logger.text(110, "outputWarning", "Warning generated: " + ex);
        }
        configData.warnings.add(ex);
    }
    
	
	/**
	 * Compares the children of this item with the items of the old configuration.
	 * If doRemove is set, matching children are removed.
	 *
	 * @return true if differences were found.
	 */
	protected boolean diff(ConfigItem oldItem, boolean doRemove) throws XmlCommandException {
		if (logger.isLogging(112)) {
			logger.entry(112, "diff(ConfigItem, doRemove)",new Object[] { this, oldItem,  Boolean.toString(doRemove) });
		}
		boolean isEqual = true;
		
		// These flags are set on every call, including the comparisons made through
		// equals(ConfigItem) with doRemove false.
		this.setLoaded();
		this.bound = true;
		this.setFullExport();
		
		// Iterates the live children list, so newIter.remove() below really removes children from
		// this item.
		for(Iterator newIter = getChildren().iterator() ; newIter.hasNext(); ) {
			ConfigItem item = (ConfigItem)newIter.next();
			if (logger.isLogging(112)) {
				logger.text(112, "diff(ConfigItem, doRemove)", "Checking item =" + item);
			}
			// Children marked deleted in the input count as a difference and are always kept,
			// whatever doRemove says.
			if (item.isDeleted()) {
				//
				// The item has been marked "delete" in the 
				// input XML file.
				//
				isEqual = false;
				if (logger.isLogging(112)) {
					logger.text(112, "diff(ConfigItem, doRemove)", "Found deleted item =" + item);
				}
			} else {
				ConfigItem aOldItem = null;
				if (item.objectID == null) {
					if (logger.isLogging(112)) {
						logger.text(112, "diff(ConfigItem, doRemove)", "Found item with null objectID");
					}
					// Without an objectID, a child is paired with the first item in the old
					// configuration's inputItems that also has no objectID and has the same tag.
					// The search covers all of inputItems, not just oldItem's children.
					for (Iterator oldItems = oldItem.configData.inputItems.iterator(); oldItems.hasNext() && aOldItem==null; ) {
						ConfigItem o = (ConfigItem)oldItems.next();
						if (o.objectID == null && o.xmlName().equals(item.xmlName())) {
							aOldItem = o;
						}
					}
				} else {
					// indexOf goes through equals(Object), so this finds an old input item with an
					// equal objectID.
					int indexOldItem = oldItem.configData.inputItems.indexOf(item);
					if (indexOldItem != -1) {
						aOldItem = (ConfigItem)oldItem.configData.inputItems.get(indexOldItem);
					}
				}

				if (aOldItem == null) {
					if (logger.isLogging(112)) {
                        logger.text(112, "diff(ConfigItem, doRemove)", "Found new item =" + item);
                    }
					isEqual = false;
					item.hasNotChanged = false;
					item.bound = true;
					item.setFullExport();
					item.setLoaded();
                    item.checkUnresolvedReferences();
				} else {
					if (logger.isLogging(112)) {
                        logger.text(112, "diff(ConfigItem, doRemove)", "Comparing with old item =" + aOldItem);
                    }
					// Uses equals(ConfigItem) because aOldItem is declared as ConfigItem. That
					// checks objectID equality and then runs a non-removing diff.
					if (reDeployElements.contains(item.xmlName())) {
						if (logger.isLogging(112)) {
                            logger.text(112, "diff(ConfigItem, doRemove)", "Found item =" + item.xmlName() + " to redeploy.");
                        }
						if (item.equals(aOldItem)) {
							if (logger.isLogging(112)) {
                                logger.text(112, "diff(ConfigItem, doRemove)", "Items are matching. Removing item.");
                            }
                            newIter.remove();
							removeFromParent(item);
						} else {
							item.hasNotChanged = false;
							setChanged(item.getChildren().iterator());
							isEqual = false;
						}
					} else if (doRemove){
						if (item.diff(aOldItem)) {
							if (logger.isLogging(112)) {
                                logger.text(112, "diff(ConfigItem, doRemove)", "Items are different. Will export item=" + item);
                            }
							item.hasNotChanged = false;
							isEqual = false;
						} else {
							if (logger.isLogging(112)) {
                                logger.text(112, "diff(ConfigItem, doRemove)", "Items are matching. Removing item.");
                            }
							newIter.remove();
						} 
					} else {
						// Without doRemove nothing is removed; children are only compared and
						// flagged as changed.
						if (!item.equals(aOldItem)) {
							if (logger.isLogging(112)) {
                                logger.text(112, "diff(ConfigItem, doRemove)", "Items are different.");
                            }
							item.hasNotChanged = false;
							isEqual = false;
						} 
					}
				}
			}
		}
		if (logger.isLogging(112)) {
			logger.exit(112, "diff(ConfigItem, doRemove)", Boolean.toString(!isEqual));
		}
		return !isEqual;
	}

	public boolean diff(ConfigItem oldItem) throws XmlCommandException {
		return diff(oldItem, true);
	}

	/**
	 * Check to see if a reference property is broken and set the unresolvedReference property.
	 * This is called during the diff.
	 */
	protected void checkUnresolvedReferences() {
		//Default nothing 
		//need to override this in the individual configItems
	}
	
	public  boolean equals(ConfigItem oldItem) throws XmlCommandException {
		// Overloads equals rather than overriding it, so it is only chosen where the argument's
		// static type is ConfigItem. Collections such as indexOf use equals(Object) instead.
		if (!equals((Object)oldItem)) {
			return false;
		}
		return !diff(oldItem, false);
	}

	public boolean isDeleted() {
		return isDeleted;
	}
	
	public void setDeleted(boolean isDeleted) {
		this.isDeleted = isDeleted;
	}

    /**
     * Marks every descendant at every depth as changed.
     */
    private static void setChanged(Iterator items) {
		for ( ; items.hasNext(); ) {
			ConfigItem nextChild = (ConfigItem)items.next();
			nextChild.hasNotChanged = false;
			setChanged(nextChild.getChildren().iterator());
		}
	}

    /**
     * Empties the children lists of item's descendants at every depth. The descendants keep their
     * parent fields. A null list yields EMPTY_LIST, which has no elements, so remove() is never
     * called on it.
     */
    private void removeFromParent(ConfigItem item) {
		for (Iterator items = item.getChildren().iterator(); items.hasNext(); ) {
			ConfigItem nextChild = (ConfigItem)items.next();
			items.remove();
			removeFromParent(nextChild);
		}
	}

	public boolean equals(Object item) {
		// Equality depends only on objectID. An item without an objectID never equals anything,
		// not even itself.
		return (item instanceof ConfigItem && objectID != null) ? objectID.equals(((ConfigItem)item).objectID) : false;
	}

}
