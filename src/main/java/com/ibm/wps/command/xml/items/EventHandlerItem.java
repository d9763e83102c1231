package com.ibm.wps.command.xml.items;

import com.ibm.portal.ObjectID;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.MissingAccessRightsException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.events.ChangeEventHandlerCommand;
import com.ibm.wps.command.events.CreateEventHandlerCommand;
import com.ibm.wps.command.events.DeleteEventHandlerCommand;
import com.ibm.wps.command.xml.ConfigData;
import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.Utils;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.command.xml.XmlCommandMessages;
import com.ibm.wps.command.xml.XmlFormatException;
import com.ibm.wps.command.xml.XmlUtils;
import com.ibm.wps.datastore.EventHandlerDescriptor;
import com.ibm.wps.datastore.EventHandlerDescriptorHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.internal.EventHandlerDescriptorInternalHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;

/**
 * Object which handles archive data for an event handler.
 * 
 */
public class EventHandlerItem extends AbstractConfigItem
{

    private static final Logger logger = LogManager.getLogManager().getLogger(
    		EventHandlerItem.class);   

    /**
     * the event handler class name
     */
    String myClassName = null;

    /**
     * the event list type currently supported: <br/> 0 = dedicated <br/> 1 =
     * generic selective <br/> 2 = generic capture all (no string list)
     */
    int myInterFaceType = 0;

    /**
     * the implemented interfaces when generic selective is required
     */

    Collection myInterfaces = null;

    EventHandlerDescriptor myEventHandlerDescriptor = null;

    /**
     * constructor for the event handler object.
     * 
     * @param config
     *            the data for the archive
     */
    public EventHandlerItem(ConfigData config)
    {
        super(config);
    }

    /**
     * constructor for the event handler object.
     * 
     * @param config
     *            the data for the archive
     */
    public EventHandlerItem(ConfigData config, EventHandlerDescriptor event)
    {
        // The descriptor must not be null because it is read immediately. The item starts tied to
        // that stored handler, so its object ID comes from the descriptor rather than from XML.
        this(config);

        myClassName = event.getClassName();
        myEventHandlerDescriptor = event;
        objectID = myEventHandlerDescriptor.getObjectID();
        bound = true;
    }

    /**
     * method that loads all existing event handlers in export context, i.e.
     * creates an EventHandlerItem for every existing event handler
     * 
     * @param config
     *            the data for the archive
     * @return List a list of loaded event handler representations
     */
    public static List createAll(ConfigData config)
            throws XmlCommandException, DataBackendException, CommandException
    {
        // findAll is only reached through the internal home interface, so the factory result is
        // cast to EventHandlerDescriptorInternalHome.
        EventHandlerDescriptorInternalHome edh = (EventHandlerDescriptorInternalHome) ResourceHomeFactory
                .getResourceHome(
                        EventHandlerDescriptorHome.class, null);

        // get EventHandlerDescriptors from the data backend
        List eventHandlerDescriptors = edh.findAll();
        // create a result list
        List result = new ArrayList(eventHandlerDescriptors.size());

        // now convert all to EventHandlerItems for reference purposes
        for (int i = 0; i < eventHandlerDescriptors.size(); i++)
        {
            EventHandlerDescriptor evh = (EventHandlerDescriptor) eventHandlerDescriptors
                    .get(i);
            // Only the class name and object ID are taken here. Interface type and interface list
            // keep their defaults until load() is called.
            EventHandlerItem item = new EventHandlerItem(config, evh);
            result.add(item);
        }
        return result;
    }

    /**
     * get the tag name for this item
     * 
     * @return String the XML name of the event handler item
     */
    public String xmlName()
    {
        return "event-handler";
    }

    /** initialize the EventHandlerItem with the &lt;event-handler&gt; tag
     * <ul> valid attributes for &lt;event-handler&gt; tag are <li> CLASSNAME
     * (optional): classname, <li> (optional) TYPE with possible values
     * generic-all, dedicated and generic </ul>
     */
    public void init(Element element) throws XmlFormatException
    {
        // apply basic settings: obid and uniquename
        super.init(element);

        // The classname attribute is optional, so this may leave myClassName null. create() later
        // insists on it.
        myClassName = getAttributeString(element, "classname");

        String myString = getAttributeString(element, "type");

        // A missing or unrecognised type value keeps the current myInterFaceType, which is 0
        // (dedicated) for a new item.
        if (myString != null)
        {
            if (myString.equals("generic-all"))
            {
                myInterFaceType = 2;
            } else if (myString.equals("dedicated"))
            {
                myInterFaceType = 0;
            } else if (myString.equals("generic"))
            {
                myInterFaceType = 1;
            }
        }

        List interfaceElements = XmlUtils.getChildrenByTagName(element,
                "interface");

        // After init the list is never null, even when there are no interface children.
        myInterfaces = new ArrayList();
        for (int i = 0; i < interfaceElements.size(); i++)
        {
            Element interfaceElement = (Element) interfaceElements.get(i);
            myInterfaces.add(XmlUtils.elementText(interfaceElement));
        }

        // explicit interfaces are only allowed for the generic selective type
        if (myInterFaceType != 1
                && myInterfaces.size() > 0)
        {
            // The check runs only after all interface children are read. The message reports the
            // tag, the attribute and the numeric type, for example 2 for generic-all.
            throw new XmlFormatException(
                    XmlCommandMessages.ATTR_NOT_ALLOWED_FOR_ATTR_VALUE_3,
                    new Object[] { "interface", "type",
                            new Integer(myInterFaceType) }, this, null);
        }

    }

    /**
     * load the EventHandlerItem and all subelements
     * 
     */
    public void load() throws XmlCommandException, DataBackendException,
            CommandException
    {
        // get the class name
        myClassName = myEventHandlerDescriptor.getClassName();

        // get the interface type
        myInterFaceType = myEventHandlerDescriptor.getEventListenerType();
        // get the interfaces
        myInterfaces = myEventHandlerDescriptor.getExplicitEvents();
    }

    /**
     * export locate attributes
     */
    public Element exportLocate() throws XmlCommandException
    {
        Element export = super.exportLocate();
        // The class name is exported as a locate attribute because locate() falls back to it when
        // neither the object ID nor the unique name finds a handler.
        if (myClassName != null)
            export.setAttribute("classname", myClassName);
        return export;
    }

    /** Export create attributes */
    public Element exportCreate() throws XmlCommandException
    {
        Element export = exportLocate();

        // This mapping mirrors init(): 2 is generic-all, 1 is generic and 0 is dedicated. Any
        // other value writes no type attribute.
        if (myInterFaceType == 2)
            export.setAttribute("type", "generic-all");
        else if (myInterFaceType == 1)
            export.setAttribute("type", "generic");
        else if (myInterFaceType == 0)
            export.setAttribute("type", "dedicated");

        // The list is null after diff has cleared it. Each entry is written through toString, in
        // iteration order.
        if (myInterfaces != null)
        {
            Iterator it = myInterfaces.iterator();

            while (it.hasNext())
            {
                Element desc = configData.outputDocument
                        .createElement("interface");
                desc.appendChild(configData.outputDocument.createTextNode(it
                        .next().toString()));
                export.appendChild(desc);
            }
        }

        return export;
    }

    /**
     * locate the EventHandlerItem
     */
    public boolean locate() throws XmlCommandException, DataBackendException
    {
        // Lookup order is object ID, then unique name, then class name. Each later step runs only
        // while no descriptor has been found.
        if (objectID != null)
        {
            EventHandlerDescriptorHome edh = (EventHandlerDescriptorHome) ResourceHomeFactory
                    .getResourceHome(
                            EventHandlerDescriptorHome.class, null);

            myEventHandlerDescriptor = edh
                    .find(objectID);
        }

        // if not found, check the unique name for an internal reference

        if (myEventHandlerDescriptor == null)
        {
            // The unique name may resolve to an object ID that differs from the one given in XML.
            ObjectID unID = getUniqueNameOID();
            if (unID != null)
            {
                EventHandlerDescriptorHome edh = (EventHandlerDescriptorHome) ResourceHomeFactory
                        .getResourceHome(
                                EventHandlerDescriptorHome.class, null);
                myEventHandlerDescriptor = edh
                        .find(unID);

            }
        }

        // if not found, try on classnames

        if (myEventHandlerDescriptor == null && myClassName != null)
        {
            EventHandlerDescriptorHome edh = (EventHandlerDescriptorHome) ResourceHomeFactory
                    .getResourceHome(
                            EventHandlerDescriptorHome.class, null);

            // Only an unambiguous class name identifies a handler. No match leaves the item
            // unfound, and more than one match throws.
            EventHandlerDescriptor[] desc = edh
                    .findAllByClassName(myClassName).toArray(
                            new EventHandlerDescriptor[0]);
            if (desc.length == 1)
            {
                myEventHandlerDescriptor = desc[0];
            } else if (desc.length > 1)
            {
                throw new XmlCommandException(
                        XmlCommandMessages.IDENTIFICATION_NOT_UNIQUE_0, null,
                        this, null);
            }
        }

        if (myEventHandlerDescriptor != null)
        {
            // objectID is synced to the found descriptor so that update(), delete() and
            // updateUniqueName() act on the stored handler.
            objectID = myEventHandlerDescriptor.getObjectID();
            return true;
        } else
        {
            return false;
        }
    }

    /**
     * Creates a event handler
     */
    public void create() throws XmlCommandException, DataBackendException,
            MissingAccessRightsException, CommandException
    {
        // A handler cannot be created without a class name.
        if (myClassName == null)
            attributesMissing("classname");

        CreateEventHandlerCommand cmd = new CreateEventHandlerCommand();

        cmd.setUser(configData.getPumaUser());

        // An object ID given in XML is kept for the new handler. Otherwise the command chooses
        // one.
        if (objectID != null)
            cmd.setObjectID(objectID);

        cmd.setEventHandlerClassName(myClassName);

        // Type 0 (dedicated) sets neither all events nor an explicit event list.
        if (myInterFaceType == 2)
        {
            cmd.setAllEvents();
        } else if (myInterFaceType == 1)
        {
            cmd.setEvents(myInterfaces);
        }

        cmd.execute();
        // revalidate the entry
        EventBroker.getRegistry().revalidate();

        // locate() must find the new handler to fill the descriptor and objectID. The unique name
        // can only be set after that.
        if (!locate()) throw new XmlCommandException(
                XmlCommandMessages.OBJ_NOT_FOUND_AFTER_CREAT_0, null, this,
                null);
        updateUniqueName();
    }

    /**
     * update existing EventHandler item
     */
    public void update() throws XmlCommandException, DataBackendException,
            MissingAccessRightsException, CommandException
    {

        if (logger.isLogging(110))
            logger.text(110, "update", "event handler name="
                    + myClassName + ".");

        // The descriptor must already be set by locate() or the binding constructor. Otherwise
        // this line throws a NullPointerException.
        ChangeEventHandlerCommand cmd = new ChangeEventHandlerCommand(
                myEventHandlerDescriptor.getObjectID());

        cmd.setClassName(myClassName);

        // then set the interface types

        if (myInterFaceType == 2)
        {
            cmd.setAllEvents();
        } else if (myInterFaceType == 1)
        {
            cmd.setEvents(myInterfaces);
        }

        cmd.setUser(configData.getPumaUser());
        cmd.execute();

        // revalidate the entry
        EventBroker.getRegistry().revalidate();

        updateUniqueName();
    }

    /**
     * Get class name of EventHandler
     * 
     * @return String
     */
    public String getClassName()
    {
        return myClassName;
    }

    /**
     * return a reference to an existing event handler in the export data.
     */
    public static EventHandlerItem resolveReference(ConfigData config,
            EventHandlerDescriptor event) throws XmlCommandException
    {
        // An already exported item is reused, so each handler appears only once in the export.
        EventHandlerItem ref = (EventHandlerItem) config.export
                .findExportedItem("event-handler", event.getObjectID());

        if (ref != null) return ref;

        ref = new EventHandlerItem(config, event);
        // A handler exported only as a reference becomes an additional top-level item, so the
        // archive can still resolve it.
        ref.setTopLevel();
        config.export.exportAdditionalItem(ref);

        return ref;
    }

    /**
     * Delete an event handler
     */
    public void delete() throws XmlCommandException, DataBackendException,
            MissingAccessRightsException, CommandException
    {
        DeleteEventHandlerCommand cmd = new DeleteEventHandlerCommand();

        // objectID must have been set, normally by locate(), before a delete.
        cmd.setObjectKey(ObjectKey.getObjectKey(objectID));
        cmd.setUser(configData.getPumaUser());
        cmd.execute();

        // revalidate the entry
        EventBroker.getRegistry().revalidate();
    }

    /**
     * Only the class name identifies the handler here, and it is written only when known.
     */
    public void writeIdentfication(StringBuffer sb)
    {
        if (myClassName != null)
        {
            sb.append(" classname=").append(myClassName);
        }
    }

    public String toString()
    {
        StringBuffer buffer = new StringBuffer(super.toString());

        buffer.append("\tclass name  : ").append(myClassName).append(
                "\n");
        buffer.append("\tinterface type: ").append(myInterFaceType).append(
                "\n");
        if (myInterfaces != null)
            buffer.append("\tInterfaces       : ").append(myInterfaces)
                    .append("\n");
        return buffer.toString();
    }

    /** Detect differences in the definition of this item. */
    protected boolean diff(ConfigItem realConfigItem, boolean remove)
            throws XmlCommandException
    {
        boolean diff = false;
        // The counterpart must be an EventHandlerItem, otherwise the cast throws.
        EventHandlerItem realItem = (EventHandlerItem) realConfigItem;

        // For each field, a mismatch marks a difference. When values are equal and remove is set,
        // the field is cleared so that only differing values remain.
        if (Utils.diff(myClassName, realItem.myClassName, remove))
        {
            diff = true;
        } else if (remove)
        {
            myClassName = null;
        }

        if (myInterFaceType != realItem.myInterFaceType)
        {
            diff = true;
        } else if (remove && myInterFaceType != 1)
        {
            // The type is an int and cannot be cleared to null, so it is reset to 0, except for
            // generic, which stays so that remaining interfaces are still allowed. Since 0 also
            // means dedicated, exportCreate still writes type="dedicated" afterwards.
            myInterFaceType = 0;
        }

        if (Utils.diff(myInterfaces, realItem.myInterfaces, remove))
        {
            diff = true;
        } else if (remove)
        {
            myInterfaces = null;
        }

        // The superclass diff always runs, even after a difference has been found, so that its own
        // clearing happens too.
        if (super.diff(realConfigItem, remove)) diff = true;
        return diff;
    }
}
