/*
 * Maps one event handler definition between an "event-handler" XML element and a stored
 * EventHandlerDescriptor. An item gets its data in one of two ways: from XML through init, or from
 * the store through the binding constructor, which createAll and resolveReference use and which
 * marks the item bound. locate finds the stored descriptor by object ID, then by unique name, then
 * by class name. create and update send the create and change commands, then refresh the unique
 * name, and the export methods write the class name, listener type and interface list back out.
 * Every path shares the type code: 0 dedicated, 1 generic with listed interfaces, 2 generic-all.
 */
package com.ibm.wps.command.xml.items;

import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.MissingAccessRightsException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.events.ChangeEventHandlerCommand;
import com.ibm.wps.command.events.CreateEventHandlerCommand;
import com.ibm.wps.command.events.DeleteEventHandlerCommand;
import com.ibm.wps.command.xml.ConfigData;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.command.xml.XmlCommandMessages;
import com.ibm.wps.command.xml.XmlFormatException;
import com.ibm.wps.command.xml.XmlUtils;
import com.ibm.wps.datastore.EventHandlerDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectID;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;

public class EventHandlerItem extends AbstractConfigItem
{

    private static final Logger logger = LogManager.getLogManager().getLogger(EventHandlerItem.class);
	private final static String COPYRIGHT =
        "Licensed Materials - Property of Examplesoft, 5724-E76 and 5724-E77, (C) "
            + "Copyright Examplesoft Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted "
            + "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with Examplesoft Corp.";
    /**
     * Identifies the handler in XML output and serves as the last lookup key in locate.
     */
    String myClassName = null;
    // 0 = dedicated, 1 = generic, 2 = generic-all
    int myInterFaceType = 0;
    /**
     * Interface names taken from the "interface" children in init or from the descriptor's
     * explicit events in load; the commands receive them only when the type code is 1.
     */
    Collection myInterfaces = null;
    /**
     * Set by the binding constructor or by locate; load and update dereference it, so one of those
     * must run first.
     */
    EventHandlerDescriptor myEventHandlerDescriptor = null;

    public EventHandlerItem(ConfigData cd)
    {
        super(cd);
    }

    /**
     * Binds the item to an existing descriptor and takes its object ID, so locate, update and
     * delete can work without any XML input.
     */
    EventHandlerItem(ConfigData cd, EventHandlerDescriptor evh)
    {
        this(cd);
        myClassName = evh.getClassName();
        myEventHandlerDescriptor = evh;
        objectID = (ObjectID)myEventHandlerDescriptor.getObjectID();
        bound = true;
    }

    /**
     * Builds one bound item per stored descriptor, keeping the order returned by findAll.
     */
    public static List createAll(ConfigData cd) throws XmlCommandException, DataBackendException, CommandException
    {
            List eventHandlerDescriptors = Arrays.asList(EventHandlerDescriptor.findAll());
            List result = new ArrayList(eventHandlerDescriptors.size());
            for (int i=0; i<eventHandlerDescriptors.size(); i++)
            {
                EventHandlerDescriptor evh = (EventHandlerDescriptor) eventHandlerDescriptors.get(i);
                EventHandlerItem item = new EventHandlerItem(cd, evh);
                result.add(item);
            }
            return result;
    }

    public String xmlName()
    {
        return "event-handler";
    }

    public void init(Element e) throws XmlFormatException
    {
        super.init(e);
        myClassName = getAttributeString(e, "classname");
        // Only the three known values change the type code; a missing or unknown "type" keeps the
        // current value, which is 0 (dedicated) for a fresh item.
        String myString = getAttributeString(e, "type");
        if (myString != null)
          {
            if(myString.equals("generic-all"))
            {
              myInterFaceType = 2;
            }
            else
            if(myString.equals("dedicated"))
            {
              myInterFaceType = 0;
            }
            else
            if(myString.equals("generic"))
            {
              myInterFaceType = 1;
            }
          }

        // Collects the text of each "interface" child in document order; with no children the list
        // is empty, not null.
        List l = XmlUtils.getChildrenByTagName(e, "interface");
        myInterfaces = new ArrayList();
        for (int i=0; i<l.size(); i++)
        {
            Element child = (Element)l.get(i);
            myInterfaces.add(XmlUtils.elementText(child));
        }
        // Interface children fit only the generic type; for example, type "generic-all" with one
        // interface child throws, reporting value 2.
        if (myInterFaceType != 1 && myInterfaces.size()>0)
        {
          throw new XmlFormatException(XmlCommandMessages.ATTR_NOT_ALLOWED_FOR_ATTR_VALUE_3, new Object[] { "interface", "type", new Integer(myInterFaceType)}, this, null);
        }
    }

    public void load() throws XmlCommandException, DataBackendException, CommandException
    {
        // Overwrites the XML-derived fields with the stored state; this needs a bound descriptor.
        myClassName = myEventHandlerDescriptor.getClassName();
        myInterFaceType = myEventHandlerDescriptor.getEventListenerType();
        myInterfaces = myEventHandlerDescriptor.getExplicitEvents();
    }

    public Element exportLocate() throws XmlCommandException
    {
        Element e = super.exportLocate();
        // The classname attribute is written only when known, so the locate element may carry only
        // the base attributes.
        if (myClassName != null)
        {
            e.setAttribute("classname", myClassName);
        }
        return e;
    }

    public Element exportCreate() throws XmlCommandException
    {
        Element result = exportLocate();

        // A type code outside 0..2, which load can bring in from the descriptor, produces no
        // "type" attribute.
        if(myInterFaceType == 2)
        {
          result.setAttribute("type", "generic-all");
        }
        else
        if(myInterFaceType == 1)
        {
          result.setAttribute("type", "generic");
        }
        else
        if(myInterFaceType == 0)
        {
          result.setAttribute("type", "dedicated");
        }


        // A null interface list means no "interface" children are written.
        if (myInterfaces == null)
            return result;

        Iterator it = myInterfaces.iterator();
        while (it.hasNext())
        {
            Element desc = configData.outputDocument.createElement("interface");
            desc.appendChild(configData.outputDocument
                .createTextNode(it.next().toString()));
            result.appendChild(desc);
        }

        return result;
    }

    public boolean locate() throws XmlCommandException, DataBackendException
    {
        // The object ID lookup comes first and replaces whatever descriptor the item held before.
        if (objectID != null)
        {
           myEventHandlerDescriptor = EventHandlerDescriptor.find(objectID);
        }

        if (myEventHandlerDescriptor == null)
        {
            ObjectID unID = getUniqueNameOID();
            if (unID != null)
                myEventHandlerDescriptor = EventHandlerDescriptor.find(unID);
        }

        if(myEventHandlerDescriptor == null && myClassName != null)
        {
            // Class name fallback: one match binds it, no match leaves the item unbound so locate
            // returns false, and two or more matches throw because the handler is ambiguous.
            EventHandlerDescriptor[] desc = EventHandlerDescriptor.findAllByClassName(myClassName);
            if(desc.length == 1)
                myEventHandlerDescriptor = desc[0];
            else if(desc.length > 1)
                throw new XmlCommandException(XmlCommandMessages.IDENTIFICATION_NOT_UNIQUE_0, null, this, null);

        }

        if (myEventHandlerDescriptor != null)
        {
            // Copies the descriptor's ID back so that later update, delete and export calls use
            // the resolved object.
            objectID = (ObjectID)myEventHandlerDescriptor.getObjectID();
            return true;
        }
        return false;
    }

    public void create() throws XmlCommandException, DataBackendException, MissingAccessRightsException, CommandException
    {
        // A missing classname is passed to attributesMissing before any command is built.
        if (myClassName == null)
        {
            attributesMissing("classname");
        }

        CreateEventHandlerCommand cmd = new CreateEventHandlerCommand();

        cmd.setUser(configData.getPumaUser());
        if (objectID != null)
            cmd.setObjectID(objectID);
        cmd.setEventHandlerClassName(myClassName);

        // The dedicated type (0) sets neither all events nor an event list on the command.
        if(myInterFaceType == 2)
        {
          cmd.setAllEvents();
        }
        else
        if(myInterFaceType == 1)
        {
          cmd.setEvents(myInterfaces);
        }
        cmd.execute();
        // Locates again after execution so the new descriptor and its object ID are bound before
        // the unique name is stored.
        if (!locate())
        {
            throw new XmlCommandException(XmlCommandMessages.OBJ_NOT_FOUND_AFTER_CREAT_0, null, this, null);
        }
        updateUniqueName();
    }

    public void update() throws XmlCommandException, DataBackendException, MissingAccessRightsException, CommandException
    {

        if (logger.isLogging(110))
            logger.text(110, "update", "event handler name="+myClassName+".");

        // Targets the bound descriptor's ID, so this needs a successful locate or the binding
        // constructor; as in create, type 0 sets no events.
        ChangeEventHandlerCommand cmd = new ChangeEventHandlerCommand(myEventHandlerDescriptor.getObjectID());
        cmd.setClassName(myClassName);

        if(myInterFaceType == 2)
          cmd.setAllEvents();
        else
        if(myInterFaceType == 1)
          cmd.setEvents(myInterfaces);

        cmd.setUser(configData.getPumaUser());
        cmd.execute();
        updateUniqueName();
    }

    public String getClassName()
    {
        return myClassName;
    }

    public static EventHandlerItem resolveReference(ConfigData cd, EventHandlerDescriptor evh) throws XmlCommandException
    {
        // Reuses an item already exported for this descriptor ID, so a handler referenced many
        // times appears once in the output.
        EventHandlerItem ref =
            (EventHandlerItem)cd.export
                .findExportedItem("event-handler", (ObjectID)evh.getObjectID());
        if (ref != null)
        {
            return ref;
        }

        // Otherwise a new bound item is marked top-level and added to the export.
        ref = new EventHandlerItem(cd, evh);
        ref.setTopLevel();
        cd.export.exportAdditionalItem(ref);
        return ref;
    }

    public void delete() throws XmlCommandException, DataBackendException, MissingAccessRightsException, CommandException
    {
        DeleteEventHandlerCommand cmd =  new DeleteEventHandlerCommand();
        // Uses the object ID set by locate or the binding constructor; nothing here resolves it by
        // name.
        cmd.setObjectKey(ObjectKey.getObjectKey(objectID));
        cmd.setUser(configData.getPumaUser());
        cmd.execute();
    }

    public void writeIdentfication(StringBuffer sb)
    {
        if (myClassName != null)
        {
            // Writes only the class name, the only identifying attribute this item keeps.
            sb.append(" classname=").append(myClassName);
        }
    }

    public String toString()
    {
        StringBuffer buffer = new StringBuffer(super.toString());
        buffer.append("\tclass name  : ").append(myClassName).append("\n");
        buffer.append("\tinterface type: ").append(myInterFaceType).append("\n");
        if (myInterfaces != null)
            buffer.append("\tInterfaces       : ").append(myInterfaces).append("\n");
        return buffer.toString();
    }
}
