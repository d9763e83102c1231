package com.ibm.wps.command.xml;

import com.ibm.portal.serialize.DeserializerFactory;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.portal.serialize.SerializerFactory;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.serialize.SerializationMgr;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.MessageCode;
import com.ibm.wps.util.ObjectID;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;

public abstract class ConfigItem
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private static final Logger logger = LogManager.getLogManager().getLogger(ConfigItem.class);

/**
 * ConfigItem represents a single object in a Portal configuration XML file.
 *
 * A ConfigItem should always define a xmlName() method which returns the tag
 * name of its element. To implement specific behavior for the different
 * configuration operations, such as create, update and delete, the ConfigItem
 * method corresponding to the operation should be overridden.
 */
    protected ConfigItem(ConfigData configData) {
        this.configData = configData;
    }

	/** xmlName returns the element name of the ConfigItem. */
    public abstract String xmlName();

    public ConfigItem parent;

	protected boolean bound = false;	// true if this CI has been resolved with a database object
	private boolean fullExport = false;     // true if this CI is to be fully exported rather than just a reference
	private boolean loaded = false;         // true if this.load() has already been executed successfully
	private boolean isWildcard = false;     // true if this is a wildcard item
    public ConfigData configData;
    private String oidReferenceString;	// Id string for referencing the item in XML
	protected String myAction;		// action specified on this CI
	public ObjectID objectID;			// the OID assigned to this item in the database
    Element outputElement;              // the output element representing this item
	public final static String WILDCARD_OBJECTID = "*";

    /**
     * Registers this item in the parent's child list, which is created on first use. There is no
     * duplicate check, so calling this twice adds the item twice. parent must not be null.
     */
    public void setParent(ConfigItem parent) throws XmlCommandException
    {
        this.parent = parent;
        if (parent.children == null)
        {
            parent.children = new ArrayList();
        }
        parent.children.add(this);
    }

    /**
     * parent.children is non-null here because setParent created it.
     */
    void unsetParent()
	{
		if (parent != null)
		{
			parent.children.remove(this);
			parent = null;
		}
	}

    /**
     * Top-level items become children of the single PortalItem owned by configData.
     */
    protected void setTopLevel() throws XmlCommandException
    {
		setParent(configData.getPortalItem());
    }

    void setOutputElement(Element outputElement)
    {
        this.outputElement = outputElement;
    }

    public void setFullExport()
	{
		fullExport = true;
	}

	boolean isFullExport()
	{
		return fullExport;
	}

    void setLoaded()
	{
	    loaded = true;
	}

	boolean isLoaded()
	{
		return loaded;
	}

	void setIsWildCard()
	{
        isWildcard = true;
	}

	boolean isWildCard()
	{
        return isWildcard;
	}

	/** child items, null if there are none */
	private List children;

    List getChildren()
    {
		// The shared empty list is immutable, so callers must not add to the result.
		return (children==null) ? Collections.EMPTY_LIST : children;
    }

	ObjectID getRegistrationID()
	{
		return objectID;
	}

    public void init(Element element) throws XmlFormatException
    {
		// standard attributes
		myAction = element.getAttribute("action");
		// An absent attribute comes back from DOM as "" and is stored as null. Other values are
		// interned so they can be compared with ==.
		if ("".equals(myAction))
			myAction = null;
		else
			myAction = myAction.intern();
    }

	/** checkAttributes is called after init and before any children of this item are created */
    public void checkAttributes() throws XmlCommandException
	{
	}

    public abstract void load() throws XmlCommandException, CommandException, DataBackendException;

    /**
     * locate should provide a way to find a configuration item in the DB by some other means than by its
     * explicit OID, for example a portlet specified by its portlet application's context.
     *
     * @return true if the item was found, false if not found
     */
	public abstract boolean locate() throws XmlCommandException, CommandException, DataBackendException;

	/**
	* Exports this item for a create operation.
	*/
    public Element exportCreate() throws XmlCommandException
	{
		// by default, these are the same
        return exportLocate();
    }

	/**
	* Exports this item as a located item.
	* The default implementation creates an empty element named by xmlName().
	*/
    public Element exportLocate() throws XmlCommandException
	{
        Element export;
        // The element is created by outputDocument so it can be inserted into that document.
        export = configData.outputDocument.createElement(xmlName());
		return export;
	}

	/**
	* Get a list of child configuration items that need to be created before the parent.
	* @return null if no children are to be created before the parent (the default),
	* otherwise List of ConfigItem.
	*/
	public List createChildren() throws XmlCommandException, CommandException, DataBackendException
	{
		return null;
	}

    public abstract void create() throws XmlCommandException, CommandException, DataBackendException, com.ibm.wps.util.ConcurrentModificationException;

    public abstract void update() throws XmlCommandException, CommandException, DataBackendException, com.ibm.wps.util.ConcurrentModificationException;

    public abstract void delete() throws XmlCommandException, CommandException, DataBackendException, com.ibm.wps.util.ConcurrentModificationException;

	/** postProcess is called once all resources in a job have been processed. It may be
	used to correct any references to newly created resources. */
    public void postProcess() throws XmlCommandException, CommandException, DataBackendException, com.ibm.wps.util.ConcurrentModificationException
	{
	}

	public void actionNotImplemented(String action) throws XmlCommandException
	{
		// This always throws.
		throw new XmlCommandException(XmlCommandMessages.ACTION_NOT_ALLOWED_FOR_2, new Object[] { action, xmlName() }, this, null);
	}

    /** Returns a string referencing the object, followed by its display name if there is one */
	public String getOIDReference() throws XmlCommandException
	{
		if (objectID == null)
			return null;
		else {
			// The reference string is computed once and cached. Later changes to objectID or the
			// display name are not reflected.
			if (oidReferenceString == null) {
				// Serialize to portable format if this is not a "well known" CI.
				// Otherwise, serialize to internal format so the well known
				// item can be reconstructed.
				StringBuffer sb = new StringBuffer();
				try {
                    // create serializer path
                    boolean portableFormat = !this.hasWellKnownOID();

					SerializerFactory sf = SerializationMgr.getSerialization().getStringBufferSerializerFactory(sb, portableFormat);
					com.ibm.portal.ObjectID.Serializer ser = (com.ibm.portal.ObjectID.Serializer) sf.getSerializer(com.ibm.portal.ObjectID.Serializer.class);

					ser.writeObjectID(objectID);
				}
				catch (SerializationException ex) {
					throw new XmlCommandException(XmlCommandMessages.CONFIG_NOT_RETRIEVED_0, null, this, ex);
				}

				// The display name follows after one space, for example the serialized id, then "
				// ", then "Home".
				String name = getDisplayName();
				if (name != null)
					sb.append(" ").append(name);
				oidReferenceString = sb.toString();
			}

			return oidReferenceString;
		}
	}

    public static String getSerializedOID(ObjectID oid) throws XmlCommandException
	{
    	// This always uses the portable format, unlike getOIDReference, which keeps the internal
    	// format for well-known items.
    	if (oid == null) return null;
		else
		{
			StringBuffer sb = new StringBuffer();
			try
			{
				SerializerFactory sf = SerializationMgr.getSerialization().getStringBufferSerializerFactory(sb, true);
				com.ibm.portal.ObjectID.Serializer ser = (com.ibm.portal.ObjectID.Serializer) sf.getSerializer(com.ibm.portal.ObjectID.Serializer.class);

				ser.writeObjectID(oid);
			}
			catch (SerializationException ex)
			{
				throw new XmlCommandException(XmlCommandMessages.CONFIG_NOT_RETRIEVED_0, null, null, ex);
			}

			return sb.toString();
		}
	}

	protected boolean hasWellKnownOID()
	{ return false; }

    /**
    * getDisplayName provides an opportunity to specify
	* a readable name for identifying the object.
	* @return the object's display name, typically its readable title.
	* @return null if a suitable name is not available, the default.
	*/
    public String getDisplayName() {
        return null;
    }

    /** Converts an XML object reference to a ConfigItem */
	public ConfigItem lookupOIDString(String oidString, ItemFactory factory) throws XmlFormatException
	{
		// References already seen in this job resolve from the map without touching the database.
		ConfigItem ref = (ConfigItem) configData.oidStringMap.get(oidString);
		if (ref == null)
		{
			// When new OIDs are created, database ids from the file are meaningless, so only
			// references defined earlier in the job can resolve.
			if(configData.createNewOIDs) {
				// with new OIDs, only references to objects already in the map can be resolved
				if (ref == null)
					throw new XmlFormatException(XmlCommandMessages.UNDEFINED_OID_1, new Object[] { oidString }, this, null);
			}
			else {
				try {
					// readOID returns null for an unparsable string, so an unparsable string and
					// an id not found both end in NONEXISTENT_OID.
					ObjectID oid = readOID(oidString, this);
					if (oid != null) {
						if (logger.isLogging(112)) {
							logger.text(112, "lookupOIDString",
								"Attempting to find resource for ID " + oid + " in database");
						}

						ref = factory.loadItem(configData, oid);
				    }
				}
				catch (DataBackendException ex) {
					throw new XmlFormatException(XmlCommandMessages.ERROR_LOADING_OID_1, new Object[] { oidString }, this, ex);
				}
				catch (CommandException ex) {
					throw new XmlFormatException(XmlCommandMessages.ERROR_LOADING_OID_1, new Object[] { oidString }, this, ex);
				}
				catch (XmlCommandException ex) {
					throw new XmlFormatException(XmlCommandMessages.ERROR_LOADING_OID_1, new Object[] { oidString }, this, ex);
				}
				if (ref == null)
					throw new XmlFormatException(XmlCommandMessages.NONEXISTENT_OID_1, new Object[] { oidString }, this, null);

				if (logger.isLogging(112))
					logger.text(112, "lookupOIDString", "Found resource: " + ref);

				configData.oidStringMap.put(oidString, ref);
			}
		}

		// now see if the object has an appropriate type
		String xmlName = factory.getItemXmlName();
		// The names are compared by identity, so xmlName() must return the same String instance as
		// the factory, as with literals. A null factory name accepts any type.
		if (xmlName != null && xmlName != ref.xmlName())
		{
			throw new XmlFormatException(XmlCommandMessages.OID_WRONG_TYPE_3, new Object[] { oidString, ref.xmlName(), xmlName }, this, null);
		}
		return ref;
	}

    public static ObjectID readOID(String value, ConfigItem item) throws XmlFormatException
    {
        try {
            // create deserializer path
            DeserializerFactory dsf = SerializationMgr.getSerialization().getStringDeserializerFactory(value, 0);
            com.ibm.portal.ObjectID.Deserializer dser = (com.ibm.portal.ObjectID.Deserializer) dsf.getDeserializer(com.ibm.portal.ObjectID.Deserializer.class);

            return (ObjectID) dser.readObjectID();
        }
        catch (SerializationException ex) {
            // A malformed string yields null instead of an exception; callers decide how to report
            // it.
            return null;    // unserializable
        }
    }

	/**
	* Organize children of this item according to the sequence defined for it.
	* All children are interleaved according to the order of DtdStructure.tagSequence.
	*/
	void sortChildren() throws XmlCommandException, CommandException, DataBackendException
	{
		// An item without children keeps children as null.
		if (children == null) return;
		List sorted = new ArrayList(children.size());

		// Every element type that has children needs an entry in DtdStructure.tagSequence,
		// otherwise sorting fails with IllegalStateException.
		String[] childSequence = (String[]) DtdStructure.tagSequence.get(xmlName());
		if (childSequence == null)
			throw new IllegalStateException("No child sequence defined for '" + xmlName() + "'");

		// k is the start and l the exclusive end of the current tag's run in sorted. For example,
		// with sequence [a, b] and children b1, a1, b2, sorted becomes a1 (0..1), then b1, b2
		// (1..3), and subList(1, 3) goes to the factory for b. Children whose tag is not in the
		// sequence are left out of the new list.
		int k = 0;
		for (int i=0; i<childSequence.length; i++)
		{
			String tag = childSequence[i];
			int l = k;
			if(logger.isLogging(112))
				logger.text(112, "sortChildren", shortString()+ ": sorting children for " + tag);

			Iterator it = children.iterator();
			while(it.hasNext())
			{
				ConfigItem child = ((ConfigItem)it.next());
				// Identity comparison: the tag in the sequence and xmlName() must be the same
				// String instance.
				if (child.xmlName() == tag) {
					sorted.add(child);
					l++;
				}
			}
			// A run of zero or one item needs no sorting.
			if (l-k > 1)	// need to call sort
			{
				// Let the factory for this tag sort the items of its type.
				ItemFactory factory = FactoryManager.getItemFactory(tag);
				if(logger.isLogging(112))
					logger.text(112, "sortChildren", shortString()+ ": sorting from " + k + " to " + l + " using " + factory);

				if (factory != null) {
					// The sub-list is a view, so the factory's in-place sort reorders sorted
					// itself. Without a factory, the run keeps input order.
					factory.sortItems(sorted.subList(k, l), configData);
				}
			}
			k = l;
		}
		children = sorted;
	}

    public String toString()
    {
		StringBuffer buffer = new StringBuffer(super.toString());
		buffer.append("\n");

		if (objectID != null)
			buffer.append("\tobjectID: ").append(objectID).append("\n");
		buffer.append("\taction: ").append(myAction).append("\n");
		buffer.append("\tbound: ").append(bound).append("\n");
		return buffer.toString();
    }

	public String shortString()
	{
		return "[" + xmlName() + "]";
	}

	/**
	* Warnings produced while processing the job are stored
	* with the ConfigData object of this item.
	*/
	public void outputWarning(MessageCode msgCode, Object[] params)
    {
		// Warnings are collected rather than thrown, so processing of the job continues.
		XmlCommandException ex = new XmlCommandException(msgCode, params, this, null);
		if(logger.isLogging(110))
			logger.text(110, "outputWarning", "Warning generated: " + ex);
        configData.warnings.add(ex);
    }
}
