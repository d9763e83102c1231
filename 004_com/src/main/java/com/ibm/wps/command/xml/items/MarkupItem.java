/*
 * Wraps one portal markup so that an XML configuration request can read, export, find, create,
 * change or delete it. An item gets its values either from an XML element through init, or from a
 * stored MarkupDescriptor through the package constructor, which createAll uses for every stored
 * markup. load copies the descriptor's values into the item's fields, and exportCreate writes
 * those fields back out as attributes and locale child elements. locate resolves the stored markup
 * and its objectID; create, update and delete then run the matching markup command as the user
 * held in configData.
 */
package com.ibm.wps.command.xml.items;

import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.markup.ChangeMarkupCommand;
import com.ibm.wps.command.markup.CreateMarkupCommand;
import com.ibm.wps.command.markup.DeleteMarkupCommand;
import com.ibm.wps.command.xml.ConfigData;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.command.xml.XmlCommandMessages;
import com.ibm.wps.command.xml.XmlFormatException;
import com.ibm.wps.datastore.MarkupDescriptor;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectID;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.w3c.dom.Element;

/**
 *  XmlCommand-Wrapper für Markups.
 *
 */
public class MarkupItem extends AbstractConfigItem{

  private static final String COPYRIGHT =
  "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";



  /**
   * A null field means the value was never supplied. update sends only the non-null ones, while
   * create needs name, mimetype and default-charset to be set.
   */
  Boolean myActive = null;
  String myMimeType = null;
  String myDefaultCharset = null;
  LocaleData[] myLocaleData = null;
  /**
   * Holds the stored markup once the item is bound or located. load reads from it, and update
   * clears it.
   */
  MarkupDescriptor myMarkupDescriptor = null;

  
  /**
   * Creates new, empty markup item.
   * 
   * @param configData
   */
  public MarkupItem(ConfigData configData){
    super(configData);
  }

  
  /**
   * Creates managed markup item.
   */
  MarkupItem(ConfigData configData, MarkupDescriptor markup){
    // The descriptor's objectID and the bound flag are set here, so load can copy values from this
    // descriptor right away.
    this(configData);
    objectID = (ObjectID) markup.getObjectID();
    myMarkupDescriptor = markup;
    bound = true;
  }
  
  
  /**
   * Erzeugt alle im System vorhandenen Markups.
   */
  public static List createAll(ConfigData configData) throws DataBackendException{
    // Gives one bound item per stored descriptor, in the order findAll returns them; the list is
    // sized to that count up front.
    MarkupDescriptor[] markupDescriptors = MarkupDescriptor.findAll();
    List result = new ArrayList(markupDescriptors.length);
    for(int i = 0; i < markupDescriptors.length; ++i){
      result.add(new MarkupItem(configData, markupDescriptors[i]));
    }
    
    return result;
  }

  
  /* (non-Javadoc)
   * @see com.ibm.wps.command.xml.items.AbstractConfigItem#xmlName()
   */
  public String xmlName() {
    return "markup";
  }

  
  /* (non-Javadoc)
   * @see com.ibm.wps.command.xml.items.AbstractConfigItem#init(org.w3c.dom.Element)
   */
  public void init(Element element) throws XmlFormatException {
    super.init(element);
    
    // The values are kept as read, and the null checks in create and update decide which of them
    // are sent.
    myActive = getAttributeBoolean(element, "active");
    myMimeType = getAttributeString(element, "mimetype");
    myDefaultCharset = getAttributeString(element, "default-charset");

    // The parsed locale entries feed the addLocale calls in create and update and the child
    // elements in exportCreate.
    myLocaleData = LocaleData.initLocaleData(element, this);
  }

  
  /* (non-Javadoc)
   * @see com.ibm.wps.command.xml.items.AbstractConfigItem#load()
   */
  public void load() throws XmlCommandException {
    // Only a bound item has a descriptor to read from, so an item built only from XML cannot be
    // loaded.
    if (!bound){
      throw new IllegalStateException("Requesting export of unbound item: "+this);
    }
    
    myActive = new Boolean(myMarkupDescriptor.isActive());
    myName = myMarkupDescriptor.getName();
    myMimeType = myMarkupDescriptor.getMimeType();
    myDefaultCharset = myMarkupDescriptor.getDefaultCharset();
    
    Collection locales = myMarkupDescriptor.getLocales();
    // The array is sized to the locale count, so i fills it exactly. Only each locale's title and
    // charset come from the descriptor.
    myLocaleData = new LocaleData[locales.size()];
    int i = 0;
    for (Iterator localeIterator = locales.iterator();  localeIterator.hasNext();) {
      Locale locale = (Locale) localeIterator.next();
      myLocaleData[i++] = new LocaleData(locale, 
                                          myMarkupDescriptor.getTitle(locale),
                                          null,
                                          null,
                                          myMarkupDescriptor.getCharset(locale), 
                                          this);
    }
  }

  
  /* (non-Javadoc)
   * @see com.ibm.wps.command.xml.items.AbstractConfigItem#getDisplayName()
   */
  public String getDisplayName() {
    return myName;
  }

  
  /* (non-Javadoc)
   * @see com.ibm.wps.command.xml.items.AbstractConfigItem#exportCreate()
   */
  public Element exportCreate() throws XmlCommandException {
    // Expects load or init to have set myActive and myLocaleData, since both are dereferenced here
    // without a null check.
    Element export = exportLocate();

    export.setAttribute("active", myActive.toString());
    export.setAttribute("mimetype", myMimeType);
    export.setAttribute("default-charset", myDefaultCharset);
    
    for( int i = 0; i< myLocaleData.length; ++i){
      export.appendChild(myLocaleData[i].export());
    }
    
    return export;
  }

  
  /* (non-Javadoc)
   * @see com.ibm.wps.command.xml.items.AbstractConfigItem#locate()
   */
  public boolean locate() throws XmlCommandException, DataBackendException {
    /*
     * first try the objectID
     */
    if (objectID != null) {
      // Lookup falls back step by step: objectID first, then the unique-name ID, then the plain
      // name. For example, an objectID with no stored markup falls through to the unique name, and
      // only then to myName.
      myMarkupDescriptor = MarkupDescriptor.find(objectID);
    }
    
    /*
     * if objectID doesn't work, try the unique name
     */ 
    if (myMarkupDescriptor == null) {
      ObjectID unID = getUniqueNameOID();
      if (unID != null) {
        myMarkupDescriptor = MarkupDescriptor.find(unID);
      }
    }

    /*
     * if all fails, try the non-unique name
     */
    if (myMarkupDescriptor == null && myName != null) {
      myMarkupDescriptor = MarkupDescriptor.findByName(myName);
    }

    if (myMarkupDescriptor != null) {
      // objectID is overwritten with the found descriptor's ID, so a later update or delete
      // targets the markup that was actually found.
      objectID = (ObjectID) myMarkupDescriptor.getObjectID();
      return true;
    } else {
      return false;
    }
  }

  
  /* (non-Javadoc)
   * @see com.ibm.wps.command.xml.items.AbstractConfigItem#create()
   */
  public void create()
    throws XmlCommandException, CommandException, DataBackendException {
    // The missing values are reported to attributesMissing with the full list of required
    // attribute names.
    if (myName == null || myMimeType == null || myDefaultCharset == null) {
      attributesMissing("name, mimetype, default-charset");
    }

    CreateMarkupCommand cmd =
      new CreateMarkupCommand(myName, myMimeType, myDefaultCharset);
    cmd.setUser(configData.getPumaUser());
    
    // An objectID given in the XML is passed on, so the new markup is created under that ID.
    if (objectID != null){
      cmd.setObjectID(objectID);
    }
    
    if (myActive != null) {
      cmd.setActive(myActive.booleanValue());
    }

    if (myLocaleData != null) {
      for (int i = 0; i < myLocaleData.length; ++i) {
        LocaleData ld = myLocaleData[i];
        cmd.addLocale(ld.locale, ld.title, ld.charset);
      }
    }

    cmd.execute();
    
    // Re-locating after execute fetches the new descriptor and its objectID. If nothing is found,
    // the create counts as failed, and updateUniqueName runs only after a successful lookup.
    if (!locate()){
      throw new XmlCommandException(
        XmlCommandMessages.OBJ_NOT_FOUND_AFTER_CREAT_0,
        null,
        this,
        null);
    }

    updateUniqueName();
  }

  
  /* (non-Javadoc)
   * @see com.ibm.wps.command.xml.items.AbstractConfigItem#update()
   */
  public void update() throws XmlCommandException, CommandException{
    ChangeMarkupCommand cmd = new ChangeMarkupCommand();
    cmd.setUser(configData.getPumaUser());
    // The markup is addressed only through objectID, which locate or create must have set
    // beforehand.
    cmd.setMarkupKey(ObjectKey.getObjectKey(objectID));

    if (myActive != null) {
      cmd.setActive(myActive.booleanValue());
    }

    if (myMimeType != null) {
      cmd.setMimeType(myMimeType);
    }

    if (myDefaultCharset != null) {
      cmd.setDefaultCharacterSet(myDefaultCharset);
    }

    if (myLocaleData != null) {
      for (int i = 0; i < myLocaleData.length; ++i) {
        LocaleData ld = myLocaleData[i];
        cmd.addLocale(ld.locale, ld.title, ld.charset);
      }
    }

    cmd.execute();

    // Clearing the cached descriptor keeps stale values from being reused; a later locate must
    // fetch it again before load.
    myMarkupDescriptor = null;
  }

  
  /* (non-Javadoc)
   * @see com.ibm.wps.command.xml.items.AbstractConfigItem#delete()
   */
  public void delete() throws XmlCommandException, CommandException {
    DeleteMarkupCommand cmd = new DeleteMarkupCommand();
    cmd.setUser(configData.getPumaUser());
    // Like update, delete relies on objectID alone; name and other fields play no part.
    cmd.setMarkupKey(ObjectKey.getObjectKey(objectID));
    cmd.execute();
  }

  
  /* (non-Javadoc)
   * @see com.ibm.wps.command.xml.items.AbstractConfigItem#toString()
   */
  public String toString() {
    // Builds on the superclass text with one tab-indented line per field. The locale line appears
    // only when locale data is present.
    StringBuffer buffer = new StringBuffer(super.toString());
    
    buffer.append("\tactive: ").append(myActive).append("\n");
    buffer.append("\tmimetype: ").append(myMimeType).append("\n");
    buffer.append("\tdefault-charset: ").append(myDefaultCharset).append("\n");
    if (myLocaleData != null) {
      buffer.append("\tlocale data: ").append(
          Arrays.asList(myLocaleData)).append("\n");
    }

    return buffer.toString();
  }

}
