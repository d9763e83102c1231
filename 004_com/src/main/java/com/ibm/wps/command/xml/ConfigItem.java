package com.ibm.wps.command.xml;

import com.ibm.portal.serialize.DeserializerFactory;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.portal.serialize.SerializerFactory;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.serialize.SerializationMgr;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.MessageCode;
import com.ibm.wps.util.ObjectID;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;

/**
 * A generic item in the portal configuration.
 */
public abstract class ConfigItem
{

    private static final String COPYRIGHT =
            "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, " +
            "(C) Copyright Example Vendor 2001, 2003 - All Rights reserved. " +
            "US Government Users Restricted Rights - Use, duplication or " +
            "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * The logger is built during class initialization, before the cache field near the end is
     * touched. That field has no initializer, so the class assigned here is kept.
     */
    private static final Logger logger = LogManager.getLogManager().getLogger(
            ConfigItem.configItemClass == null
                    ? (ConfigItem.configItemClass = classForName("com.ibm.wps.command.xml.ConfigItem"))
                    : ConfigItem.configItemClass);

        /**
         * The ObjectID reference value that signifies a wildcard action
         */
        public static final String WILDCARD_OBJECTID = "*";

        /**
         * The configuration data
         */
        public ConfigData configData;

        /**
         * The action to take when binding is complete. This member is interned
         * and tested using identity comparison with the action strings. It is
         * null if no action attribute was given.
         */
        protected String myAction;

    protected boolean bound = false;
    private String oidReferenceString;
    private boolean fullExport = false;
    private boolean loaded = false;
    private boolean isWildcard = false;

    /**
     * The object ID, if one is assigned. The <code>locate</code> method
     * should initialize this member.
     */
    public ObjectID objectID;

    /**
     * Reference to my parent; may be null for top-level items.
     */
    public ConfigItem parent;

    /**
     * Element in the <code>outputDocument</code> corresponding to this item.
     */
    Element outputElement;

    /**
     * List of my children; may be null if there are none.
     */
    private List children;

        /**
         * Protected constructor
         */
        protected ConfigItem(ConfigData configData)
        {
                this.configData = configData;
        }

        /**
         * Return the configuration name of the item, which should be the tag name
         */
        public abstract String xmlName();

    /**
     * Set my parent
     */
    public void setParent(ConfigItem parent) throws XmlCommandException
    {
        // The parent must not be null. The item is appended without being removed from any
        // previous parent, so call unsetParent before reattaching; calling this twice lists the
        // item twice.
        this.parent = parent;
        if (parent.children == null) {
            parent.children = new ArrayList();
        }
        parent.children.add(this);
    }

    /**
     * Detach me from my parent
     */
    void unsetParent()
    {
        // Once parent is set, parent.children is non-null, because setParent creates it. remove
        // takes out only the first matching entry.
        if (parent != null) {
            parent.children.remove(this);
            parent = null;
        }
    }

    /**
     * This item has no parent; add it to the configuration data's portal object
     */
    protected void setTopLevel() throws XmlCommandException
    {
        setParent(configData.getPortalItem());
    }

    /**
     * Set the corresponding element in the output document
     */
    void setOutputElement(Element outputElement)
    {
        this.outputElement = outputElement;
    }

    /**
     * Set a flag indicating that a full set of fields should be exported
     */
    public void setFullExport()
    {
        fullExport = true;
    }

    /**
     * Check whether a full set of fields should be exported
     */
    boolean isFullExport()
    {
        return fullExport;
    }

    /**
     * Set a flag indicating that this resource was loaded, not created new.
     */
    void setLoaded()
    {
        loaded = true;
    }

    /**
     * Check whether this resource was loaded, not created new
     */
    boolean isLoaded()
    {
        return loaded;
    }

    /**
     * Set a flag indicating that this resource was created as part of
     * a wildcard action.
     */
    void setIsWildCard()
    {
        isWildcard = true;
    }

    /**
     * Check whether this resource was created as part of a wildcard action
     */
    boolean isWildCard()
    {
        return isWildcard;
    }

    /**
     * Get my children
     */
    List getChildren()
    {
        // The empty case returns the shared immutable list, so callers must not add to the result.
        // Otherwise the live list is returned and changes to it affect this item.
        if (children == null) {
            return Collections.EMPTY_LIST;
        } else {
            return children;
        }
    }

        /**
         * Obtain the registration ID. Items that have their own registration
         * IDs can override this routine.
         */
        ObjectID getRegistrationID()
        {
                return objectID;
        }

        /**
         * Initialize me from the XML element. Initializes the action to take
         * upon binding. Subclasses should initialize
     * whatever configuration-specific members they have, and then check
     * the objectid attribute for a valid object ID.
         *
         * @param element   The element to read from
         * @throws XmlFormatException on bad format
         */
        public void init(Element element) throws XmlFormatException
    {
            // getAttribute yields an empty string for a missing attribute, which becomes null
            // here. Interning lets the == tests against action literals such as "locate" in
            // DecodeEngine succeed; an uninterned copy would match none of them.
            myAction = element.getAttribute("action");
            if ("".equals(myAction)) {
                myAction = null;
            } else {
                myAction = myAction.intern();
            }
    }

        /**
         * Check the init() attributes
         *
         * @throws XmlCommandException on errors
         */
        public void checkAttributes() throws XmlCommandException
        {
        }

        /**
         * Load the item from the portal in prepearation for a bind action. This
         * routine should test if the object exists, and then initialize the
         * object ID and the other fields of this entry.
     *
     * An object that is created new should provide its' registration ID
     * in the <code>objectID</code> field, so this registration ID will
     * show up in the output file seen by the user.
         *
         * @throws DataBackendException     General catastrophe
         * @throws CommandException         Object service error
         * @throws XmlCommandException  XML-specific init error
         */
        public abstract void load() throws XmlCommandException, CommandException, DataBackendException;

        /**
         * Locate an item in the portal. While the routine is likely to be the
         * same as the <code>load()</code> routine, it could also function
         * differently from that one.
         */
        public abstract boolean locate() throws XmlCommandException, CommandException, DataBackendException;

    /**
     * Export attributes of a <code>create</code> element. The default
     * implementation calls <code>exportLocate</code>, so for most
     * resources, only the <code>exportLocate</code> method need be
     * implemented. Override this method if a resource exports different
     * fields for the <code>create</code> case versus the other cases.
     */
    public Element exportCreate() throws XmlCommandException
    {
        return exportLocate();
    }

    /**
     * Export items in response to a <code>locate</code> or other non-create
     * action.
         *
         * @return The element created for me
     */
    public Element exportLocate() throws XmlCommandException
    {
        // The element is created by the output document but is not appended to any parent here.
        Element export = configData.outputDocument.createElement(xmlName());
        return export;
    }

    /**
     * Create and add children. This is a callback to let the item know that
     * it is a good time to create its' children.
     *
     * @throws XmlCommandException on error
     * @return a list of children newly created, or <code>null</code> if no
     * new children created.
     */
    public List createChildren() throws XmlCommandException, CommandException, DataBackendException
    {
        return null;
    }

        /**
         * Create the item from the portal in response to a bind action.  This
         * routine should create the object and then initialize the
         * object ID and other fields of this entry in the same manner
         * as the <code>load()</code> method.
         *
         * @throws DataBackendException     General catastrophe
         * @throws CommandException         Object service error
         * @throws XmlCommandException  XML-specific init error
         * @throws ConcurrentModificationException
         */
        public abstract void create() throws XmlCommandException, CommandException,
                DataBackendException, ConcurrentModificationException;

        /**
         * Update the item in the portal from the XML definition.  This
         * routine should load and update the object, which is known to
         * exist.
         *
         * @throws DataBackendException             General catastrophe
         * @throws CommandException                 Object service error
         * @throws XmlCommandException          Error in the XML definition
         * @throws ConcurrentModificationException      Command has concurrent modifications
         */
        public abstract void update() throws XmlCommandException, CommandException,
                DataBackendException, ConcurrentModificationException;

        /**
         * Delete the item from the portal in response to a bind action.  This
         * routine should remove the object.
         *
         * @throws DataBackendException             General catastrophe
         * @throws CommandException                 Object service error
         * @throws XmlCommandException          XML-specific init error
         * @throws ConcurrentModificationException      Command has concurrent modifications
         */
        public abstract void delete() throws XmlCommandException, CommandException,
                DataBackendException, ConcurrentModificationException;

    /**
     * Hook for processing the item after its action; does nothing by default
     */
    public void postProcess()
        throws XmlCommandException, CommandException, DataBackendException,
               ConcurrentModificationException
    {
    }

        public void actionNotImplemented(String action) throws XmlCommandException
        {
                // Always throws, naming the action and this item's tag.
                throw new XmlCommandException(XmlCommandMessages.ACTION_NOT_ALLOWED_FOR_2,
                        new Object[] {action, xmlName()}, this, null);
        }

    /**
     * Get a string representing the OID. This is essentialy the attribute for the
     * objectid attribute in other <code>&lt;ref&gt;</code>. elements. If
     * no OID has been set, the routine returns <code>null</code>.
     */
    public String getOIDReference() throws XmlCommandException
    {
        // The string is built once and cached, so a later change to objectID or to the display
        // name is not reflected. It is the serialized ID followed by a space and the display name,
        // or just the serialized ID when there is no display name.
        if (objectID == null) { return null; }
        if (oidReferenceString == null) {
            StringBuffer sb = new StringBuffer();
            try {
                // Items with well-known IDs are written in the persistent format; all others use
                // the portable one.
                boolean portableFormat = !hasWellKnownOID();
                SerializerFactory sf = SerializationMgr.getSerialization().getStringBufferSerializerFactory(sb, portableFormat);
                com.ibm.portal.ObjectID.Serializer ser = (com.ibm.portal.ObjectID.Serializer) sf.getSerializer(objectIdSerializerClass == null
                                         ? (objectIdSerializerClass = classForName("com.ibm.portal.ObjectID$Serializer"))
                                         : objectIdSerializerClass);
                ser.writeObjectID(objectID);
            } catch (SerializationException ex) {
                throw new XmlCommandException(XmlCommandMessages.CONFIG_NOT_RETRIEVED_0, null, this, ex);
            }
            String name = getDisplayName();
            if (name != null) {
                sb.append(" ").append(name);
            }
            oidReferenceString = sb.toString();
        }

        return oidReferenceString;
    }

        /**
         * Tells the portal command that this type of objectID is a
         * well known ID and should not be written in the portable
         * format. Items supporting this should override this method
         * and return true. Base implementation: return false
         *
         * @return  True when this type of item should use the portal's
         * persistent format/<br>
         *          False for the portable format. Default is false.
         */
        protected boolean hasWellKnownOID()
        {
                return false;
        }

    /**
     * Provide a name for me that people would find meaningful in error
     * messages. Return <code>null</code> to get an OID message only.
     */
    public String getDisplayName()
    {
        return null;
    }

    /**
     * Lookup an OID string and return the corresponding item, using the
     * factory if necessary. This routine should be called from the child
     * routine if a load() action is not expected.
     */
    public ConfigItem lookupOIDString(String oidString, ItemFactory factory)
        throws XmlFormatException
    {
        ConfigItem ref = (ConfigItem)
                configData.oidStringMap.get(oidString);

        // In create-oids mode a cache miss is an error: the reference must already be in
        // oidStringMap, and nothing is loaded from the portal.
        if (ref == null) {
            if (configData.createNewOIDs) {
                      if (ref == null) {
                                    throw new XmlFormatException(XmlCommandMessages.UNDEFINED_OID_1,
                                            new Object[] { oidString }, this, null);
                      }
            } else {
                try {
                    // readOID yields null for a string that does not parse. That leads to the
                    // NONEXISTENT_OID error below rather than to a load attempt.
                    ObjectID oid = readOID(oidString, this);
                    if (oid != null) {
                        if (logger.isLogging(112)) {
                            logger.text(112, "lookupOIDString", "Attempting to find resource for ID "+oid+" in database");
                        }
                        ref = factory.loadItem(configData, oid);
                    }
                } catch (DataBackendException ex) {
                    throw new XmlFormatException(XmlCommandMessages.ERROR_LOADING_OID_1,
                        new Object[] { oidString }, this, ex);
                } catch (CommandException ex) {
                    throw new XmlFormatException(XmlCommandMessages.ERROR_LOADING_OID_1,
                        new Object[] { oidString }, this, ex);
                } catch (XmlCommandException ex) {
                    throw new XmlFormatException(XmlCommandMessages.ERROR_LOADING_OID_1,
                        new Object[] { oidString }, this, ex);
                }
                if (ref == null) {
                    throw new XmlFormatException(XmlCommandMessages.NONEXISTENT_OID_1,
                            new Object[] { oidString }, this, null);
                }

                                if (logger.isLogging(112)) {
                                        logger.text(112, "lookupOIDString", "Found resource: "+ref);
                                }

                // Successful loads are cached, so later references with the same string reuse the
                // same item.
                configData.oidStringMap.put(oidString, ref);
            }
        }

        //Check that the reference is valid
                String xmlName = factory.getItemXmlName();
        // This is an identity comparison, so the factory's name and the item's xmlName must be the
        // same interned string. A null factory name skips the type check.
        if ( xmlName != null && xmlName != ref.xmlName() ) {
                    throw new XmlFormatException(XmlCommandMessages.OID_WRONG_TYPE_3,
                            new Object[] { oidString, ref.xmlName(), xmlName}, this, null);
                }

        return ref;
    }

    /**
     * Convert an OID string to an ObjectID. Returns null if the string wasn't
     * a valid object identifier
     */
    public static ObjectID readOID(String value, ConfigItem item)
        throws XmlFormatException
    {
        try {
            // Any serialization failure is reported as null, not thrown; lookupOIDString treats
            // null as an invalid identifier.
            DeserializerFactory dsf = SerializationMgr.getSerialization().getStringDeserializerFactory(value, 0);
            com.ibm.portal.ObjectID.Deserializer dser = (com.ibm.portal.ObjectID.Deserializer) dsf.getDeserializer(
                                objectIdDeserializerClass == null
                                   ? (objectIdDeserializerClass = classForName("com.ibm.portal.ObjectID$Deserializer"))
                                   : objectIdDeserializerClass);
            return (ObjectID)dser.readObjectID();

        } catch (SerializationException ex) {
            return null;
        }
    }

        /**
         * Sort children using the ordering defined in the DTD
         *
         * @throws XmlCommandException on errors
     * @throws DataBackendException
     * @throws CommandException
         */
    void sortChildren() throws XmlCommandException, CommandException, DataBackendException
    {
        if (children==null) { return; }

        List sorted=new ArrayList(children.size());

        String []childSequence=(String [])DtdStructure.tagSequence.get(xmlName());
        if (childSequence==null) {
            // Every item type that has children needs an entry in DtdStructure.tagSequence, or
            // sorting fails here.
            throw new IllegalStateException("No child sequence defined for '"+xmlName()+"'");
        }

        int start=0;
        for (int i=0; i<childSequence.length; i++) {
            String tag=childSequence[i];
            int end=start;
            if (logger.isLogging(112)) {
                logger.text(112, "sortChildren", shortString()+": sorting children for "+tag);

            }
            for (Iterator it=children.iterator(); it.hasNext(); ) {
                ConfigItem child=(ConfigItem)it.next();
                // This is an identity comparison. Each child's xmlName must be the same interned
                // string as the DTD entry, which holds for string literals; a name built at run
                // time never matches.
                if (child.xmlName()==tag) {
                    sorted.add(child);
                    end++;
                }
            }
            // Worked example: with sequence {a, b} and children b1, a1, b2, sorted becomes a1, b1,
            // b2. For b, start is 1 and end is 3, so the factory sorts the view subList(1, 3) in
            // place. Groups of zero or one child are left as found.
            if (end-start>1) {
                ItemFactory factory=FactoryManager.getItemFactory(tag);
                if (logger.isLogging(112)) {
                    logger.text(112, "sortChildren", shortString()+": sorting from "+start+" to "+end+" using "+factory);
                }
                if (factory!=null) {
                    factory.sortItems(sorted.subList(start, end), configData);
                }
            }
            start=end;
        }

        // Replacing the list leaves out every child whose tag is not in the sequence. Such
        // children keep their parent reference but are no longer listed.
        children=sorted;
    }

        /**
         * Return a representation of myself that is suitable for debugging.
         * This is essentially the default implementation, but also outputs
         * important member values.
         */
        public String toString()
        {
                StringBuffer buffer=new StringBuffer(super.toString());
        buffer.append("\n");
        if (objectID!=null) {
            buffer.append("\tobjectID: ").append(objectID).append("\n");
        }
        buffer.append("\taction: ").append(myAction).append("\n");
                buffer.append("\tbound: ").append(bound).append("\n");
                return buffer.toString();
        }

        /**
         * Return a short readable description of this item
         */
    public String shortString()
    {
        return "["+xmlName()+"]";
    }

    /**
     * Append a warning.
     */
    public void outputWarning(MessageCode msgCode, Object[] params)
    {
        // Warnings are collected in configData rather than thrown, so processing continues.
        XmlCommandException ex = new XmlCommandException(msgCode, params, this, null);
        if (logger.isLogging(110)) {
                logger.text(110, "outputWarning", "Warning generated: "+ex);
        }
        configData.warnings.add(ex);
    }

    // Cached class objects, resolved on first use
    static Class configItemClass;
    static Class objectIdSerializerClass;
    static Class objectIdDeserializerClass;

 static Class classForName(String className) {
   try {
    return Class.forName(className);
   } catch(ClassNotFoundException e) {
    // A missing class is raised as an error rather than a checked exception, so the static
    // initializers that use this need no handler.
    throw new NoClassDefFoundError(e.getMessage());
   }
 }
}
