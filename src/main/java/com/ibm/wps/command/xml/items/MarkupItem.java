/*
 * Maps a markup descriptor to and from its XML "markup" element and runs the markup create, change
 * and delete commands for it. An item is filled either from XML through init or from a bound
 * descriptor through load, and exportCreate writes the non-null fields back out. locate resolves
 * the descriptor and objectID in order: by objectID, by unique-name object ID, then by name.
 * create, update and delete act through objectID, so an item must be located or created before
 * update or delete. diff compares this item with an older one and, with doRemove, blanks unchanged
 * values so only differences are exported.
 */
package com.ibm.wps.command.xml.items;

import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.markup.ChangeMarkupCommand;
import com.ibm.wps.command.markup.CreateMarkupCommand;
import com.ibm.wps.command.markup.DeleteMarkupCommand;
import com.ibm.wps.command.xml.ConfigData;
import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.Utils;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.command.xml.XmlCommandMessages;
import com.ibm.wps.command.xml.XmlFormatException;
import com.ibm.wps.datastore.MarkupDescriptor;
import com.ibm.wps.datastore.MarkupDescriptorHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.internal.MarkupDescriptorInternalHome;
import com.ibm.wps.util.DataBackendException;
import com.ibm.portal.ObjectID;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.w3c.dom.Element;

/**
 * This class is the XML/PUMA interface for MarkupDescriptors.
 */
public class MarkupItem extends AbstractConfigItem
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, " + "5724-E76, 5724-E77, and 5655-M44, " + "(C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. " + "US Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Null means the value was not given. exportCreate and update skip null fields, and create
     * sends myActive only when set.
     */
    Boolean myActive = null;

    String myMimeType = null;

    String myDefaultCharset = null;

    LocaleData[] myLocaleData = null;

    /**
     * Descriptor cached by the bound constructor or by locate; update clears it.
     */
    MarkupDescriptor myMarkupDescriptor = null;

    public MarkupItem(ConfigData configData)
    {
        super(configData);
    }

    /**
     * Binding sets objectID and bound from the descriptor, which lets load run without a lookup.
     */
    public MarkupItem(ConfigData configData, MarkupDescriptor markup)
    {
        this(configData);
        this.objectID = markup.getObjectID();
        this.myMarkupDescriptor = markup;
        this.bound = true;
    }

    public static List createAll(ConfigData configData) throws DataBackendException
    {
        // Looks up the markup home with a null second argument and wraps every descriptor that
        // findAll returns as a bound item.
        MarkupDescriptorInternalHome mdh = (MarkupDescriptorInternalHome) ResourceHomeFactory.getResourceHome(MarkupDescriptorHome.class, null);
        MarkupDescriptor[] markupDescriptors = mdh.findAll().toArray(new MarkupDescriptor[0]);
        List result = new ArrayList(markupDescriptors.length);

        for (int i = 0; i < markupDescriptors.length; i++)
        {
            result.add(new MarkupItem(configData, markupDescriptors[i]));
        }

        return result;
    }

    public String xmlName()
    {
        return "markup";
    }

    public void init(Element element) throws XmlFormatException
    {
        // The base init runs first, then the markup attributes and the locale child entries are
        // read from the same element.
        super.init(element);
        myActive = getAttributeBoolean(element, "active");
        myMimeType = getAttributeString(element, "mimetype");
        myDefaultCharset = getAttributeString(element, "default-charset");
        myLocaleData = LocaleData.initLocaleData(element, this);
    }

    public void load() throws XmlCommandException
    {
        // Only bound items can be loaded, since every value is copied from the cached descriptor.
        if (!bound) throw new IllegalStateException("Requesting export of unbound item: " + this);

        myActive = new Boolean(myMarkupDescriptor.isActive());
        myName = myMarkupDescriptor.getName();
        myMimeType = myMarkupDescriptor.getMimeType();
        myDefaultCharset = myMarkupDescriptor.getDefaultCharset();

        Collection locales = myMarkupDescriptor.getLocales();
        myLocaleData = new LocaleData[locales.size()];
        int i = 0;
        for (Iterator it = locales.iterator(); it.hasNext();)
        {
            Locale locale = (Locale) it.next();
            // One entry per descriptor locale, carrying that locale's title and charset, with the
            // two middle LocaleData arguments passed as null.
            myLocaleData[i++] = new LocaleData(locale, myMarkupDescriptor.getTitle(locale), null, null, myMarkupDescriptor.getCharset(locale), this);
        }
    }
    
    public String getDisplayName()
    {
        return myName;
    }

    public Element exportCreate() throws XmlCommandException
    {
        // Starts from the inherited locate element and adds the attributes that are non-null, plus
        // one child per locale entry.
        Element export = exportLocate();
        if (myActive != null) export.setAttribute("active", myActive.toString());
        if (myMimeType != null) export.setAttribute("mimetype", myMimeType);
        if (myDefaultCharset != null) export.setAttribute("default-charset", myDefaultCharset);
        if (myLocaleData != null)
        {
            for (int i=0;i<myLocaleData.length;i++)
            {
                export.appendChild(myLocaleData[i].export());
            }
        }
        return export;
    }

    public boolean locate() throws XmlCommandException,
            DataBackendException
    {
        // A set objectID takes priority, and if its lookup returns null the unique-name and name
        // lookups below still run.
        if (this.objectID != null)
        {
            MarkupDescriptorHome mdh = (MarkupDescriptorHome) ResourceHomeFactory.getResourceHome(MarkupDescriptorHome.class, null);
            this.myMarkupDescriptor = mdh.find(this.objectID);
        }

        if (myMarkupDescriptor == null)
        {
            com.ibm.portal.ObjectID unID = getUniqueNameOID();
            if (unID != null)
            {
                MarkupDescriptorHome mdh = (MarkupDescriptorHome) ResourceHomeFactory.getResourceHome(MarkupDescriptorHome.class, null);
                this.myMarkupDescriptor = mdh.find(unID);
            }

        }
        
        // The name lookup is the last fallback and is skipped when no name was given.
        if (myMarkupDescriptor == null && myName != null)
        {
            MarkupDescriptorHome mdh = (MarkupDescriptorHome) ResourceHomeFactory.getResourceHome(MarkupDescriptorHome.class, null);
            this.myMarkupDescriptor = mdh.findByName(myName);
        }

        // On success objectID is overwritten with the found descriptor's ID, so later update and
        // delete calls target it.
        if (this.myMarkupDescriptor != null)
        {
            this.objectID = this.myMarkupDescriptor.getObjectID();
            return true;
        }
        else
        {
            return false;
        }
    }

    public void create() throws XmlCommandException,
            CommandException,
            DataBackendException
    {
        // Name, mime type and default charset are the three values passed to the command
        // constructor, so their absence is reported through attributesMissing first.
        if (myName == null || myMimeType == null || myDefaultCharset == null)
        {
            attributesMissing("name, mimetype, default-charset");
        }
        CreateMarkupCommand cmd = new CreateMarkupCommand(myName, myMimeType, myDefaultCharset);
        cmd.setUser(configData.getPumaUser());

        // A preset objectID is passed on so the new descriptor takes that ID.
        if (objectID != null) cmd.setObjectID(objectID);
        if(myActive!=null) cmd.setActive(myActive);
        if (myLocaleData != null)
        {
            for (int i = 0; i < myLocaleData.length; i++)
            {
                LocaleData ld = myLocaleData[i];
                cmd.addLocale(ld.locale, ld.title, ld.charset);
            }
        }

        cmd.execute();
        // The descriptor is looked up again after creation to refresh myMarkupDescriptor and
        // objectID. If it cannot be found, XmlCommandException is thrown before updateUniqueName
        // runs.
        if (!locate())
        {
            throw new XmlCommandException(XmlCommandMessages.OBJ_NOT_FOUND_AFTER_CREAT_0, null, this, null);
        }
        updateUniqueName();
    }

    public void update() throws XmlCommandException,
            CommandException
    {
        ChangeMarkupCommand cmd = new ChangeMarkupCommand();
        cmd.setUser(configData.getPumaUser());
        // The target is chosen only by objectID, so locate or create must have set it.
        cmd.setMarkupKey(ObjectKey.getObjectKey(objectID));
        if (myActive != null) cmd.setActive(myActive);
        if (myMimeType != null) cmd.setMimeType(myMimeType);
        if (myDefaultCharset != null) cmd.setDefaultCharacterSet(myDefaultCharset);
        // Every locale entry is sent as title and charset for its locale.
        if (myLocaleData != null)
        {
            for (int i = 0; i < myLocaleData.length; i++)
            {
                LocaleData ld = myLocaleData[i];
                cmd.addLocale(ld.locale, ld.title, ld.charset);
            }
        }

        cmd.execute();
        // Reset the cached 'found' value because it has now probably changed
        myMarkupDescriptor = null;
    }

    public void delete() throws XmlCommandException,
            CommandException
    {
        DeleteMarkupCommand cmd = new DeleteMarkupCommand();
        cmd.setUser(configData.getPumaUser());
        // Deletes the descriptor identified by objectID, which must already be resolved.
        cmd.setMarkupKey(ObjectKey.getObjectKey(objectID));
        cmd.execute();
    }

    public String toString()
    {
        StringBuffer buffer = new StringBuffer(super.toString());
        buffer.append("\t").append("active: ").append(myActive).append("\n");
        buffer.append("\t").append("mimetype: ").append(myMimeType).append("\n");
        buffer.append("\t").append("default-charset: ").append(myDefaultCharset).append("\n");
        if (myLocaleData != null)
            buffer.append("\t").append("locale data: ").append(Arrays.asList(myLocaleData)).append("\n");
        return buffer.toString();
    }

    protected boolean diff(ConfigItem oldItem, boolean doRemove) throws XmlCommandException
    {
        boolean isEqual = true;

        // The cast assumes the old item is also a MarkupItem; any other type throws
        // ClassCastException.
        MarkupItem oItem = (MarkupItem) oldItem;

        // if any one of the following three properties is different, new
        // is different. If old and new are equal, remove it from old
        // because it user doesn't see it in new either
        if (Utils.diff(myActive, oItem.myActive, doRemove))
        {
            isEqual = false;
        }
        else if (doRemove)
        {
            myActive = null;
        }
        if (Utils.diff(myMimeType, oItem.myMimeType, doRemove))
        {
            isEqual = false;
        }
        else if (doRemove)
        {
            myMimeType = null;
        }
        if (Utils.diff(myDefaultCharset, oItem.myDefaultCharset, doRemove))
        {
            isEqual = false;
        }
        else if (doRemove)
        {
            myDefaultCharset = null;
        }

        // Each element in the LocaleData[] array is a different set of locale/charset/title.
        // The leftover entries after the diff are exported.
        if (doRemove)
        {
            // diffArray keeps the locale entries not matched in the old item. A null result counts
            // as no locale change, and any leftover array marks the item as different.
            myLocaleData = (LocaleData[]) LocaleData.diffArray(myLocaleData, oItem.myLocaleData);
            if (myLocaleData != null)
            {
                isEqual = false;
            }
        }
        else
        {
            // Update and replace - outputs everything always unless the only item is 
            // completely identical to old item
            if (!LocaleData.equalsArray(myLocaleData, oItem.myLocaleData))
            {
                isEqual = false;
            }
        }

        // The inherited comparison runs last, after this class's fields have been compared and
        // blanked.
        if (super.diff(oldItem, doRemove))
        {
            isEqual = false;
        }
        return !isEqual;
    }
}
