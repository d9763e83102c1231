/*
 * Maps one client descriptor, with its model, manufacturer, version, markup, user-agent pattern,
 * ordinal and capability list, between XML configuration elements and the datastore. Fields are
 * filled either from an XML element through init or from a stored descriptor through load, and
 * exportCreate writes them back out as an element. locate binds the item to a stored descriptor by
 * object ID, then by unique name. create stores a minimal descriptor and then calls update, which
 * writes the other fields, places the ordinal among the other clients and merges capabilities.
 * diff compares against an older item so that only changed values are kept.
 */
package com.ibm.wps.command.xml.items;

import com.ibm.portal.ObjectID;
import com.ibm.wps.command.xml.ConfigData;
import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.Utils;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.command.xml.XmlFormatException;
import com.ibm.wps.datastore.ClientDescriptor;
import com.ibm.wps.datastore.ClientDescriptorHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;

public class ClientItem extends AbstractConfigItem
{
    private static final java.lang.String COPYRIGHT = "" +	
        "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, " +
	"(C) Copyright Example Vendor 2001, 2005 - All Rights reserved. " + 
        "US Government Users Restricted Rights - Use, duplication or disclosure " + 
        "restricted by GSA ADP Schedule Contract with Example Vendor.";
   /**
    * Logger for this class
    */
   protected final static Logger logger = LogManager.getLogManager().getLogger(ClientItem.class);

   /**
    * A null field means the value was not given: exportCreate skips it, and update skips markup,
    * markup version, user-agent pattern and ordinal, but writes manufacturer and version even when
    * null.
    */
   String myManufacturer;
   String myVersion;
   String myMarkup;
   String myMarkupVersion;
   String myUseragentPattern;
   Ordinal myOrdinal;
   ClientCapabilityData[] myCapabilities;

   // corresponding Base object, as returned by find
   ClientDescriptor myClientDescriptor = null;

   public ClientItem (ConfigData configData)
   {
      super(configData);
   }

   /**
    * Builds an item already bound to a stored descriptor, which is the state load needs, since
    * load reads every value from myClientDescriptor.
    */
   public ClientItem (ConfigData configData, ClientDescriptor clientDescriptor)
   {
      this(configData);
      objectID = clientDescriptor.getObjectID();
      myClientDescriptor = clientDescriptor;
      bound = true;
   }

   /**
    * Returns one bound item per stored descriptor, in the order findAllOrdered gives, or an empty
    * list when none is stored.
    */
   public static List createAll (ConfigData configData)
       throws DataBackendException
   {
      ClientDescriptorHome cdh = (ClientDescriptorHome) ResourceHomeFactory
      .getResourceHome( ClientDescriptorHome.class , null );
      ClientDescriptor [] clientDescriptors
              = cdh.findAllOrdered()
               .toArray( ( new ClientDescriptor[ 0 ] ) );
      List result = new ArrayList( clientDescriptors.length );
      for( int i=0; i<clientDescriptors.length; i++ )
      {
         result.add( new ClientItem( configData, clientDescriptors[ i ] ) );
      }
      return result;
   }

   public String xmlName ()
   {
      return "client";
   }

   public void init(Element element)
      throws XmlFormatException
   {
     super.init(element);
      myManufacturer = getAttributeString(element, "manufacturer");
      myVersion = getAttributeString(element, "version");
      myMarkup = getAttributeString(element, "markup");
      myMarkupVersion = getAttributeString(element, "markup-version");
      // The user-agent pattern is read from a child element's text, not an attribute, matching how
      // exportCreate writes it.
      myUseragentPattern = getChildText(element, "useragent-pattern");
      myOrdinal = getAttributeOrdinal(element, "ordinal", this);
      // Capabilities come from the element's children through ClientCapabilityData.
      myCapabilities = ClientCapabilityData.initClientCapabilityData(element, this);
   }

   /**
    * Requires myClientDescriptor to be set, by the binding constructor or a successful locate. The
    * descriptor's model becomes myName.
    */
   public void load()
   {
      myName = myClientDescriptor.getModel();
      myOrdinal = new Ordinal(myClientDescriptor.getOrdinal());
      myManufacturer = myClientDescriptor.getManufacturer();
      myVersion = myClientDescriptor.getVersion();
      myMarkup = myClientDescriptor.getMarkupName();
      myMarkupVersion = myClientDescriptor.getMarkupVersion();
      myUseragentPattern = myClientDescriptor.getUserAgentPattern();
      Collection capabilities = myClientDescriptor.getCapabilities();
      // Each stored capability is a string; it is wrapped in its own ClientCapabilityData, so the
      // array has exactly as many entries as the collection.
      myCapabilities = new ClientCapabilityData[capabilities.size()];
      int i = 0;
      for (Iterator it = capabilities.iterator(); it.hasNext();)
      {
         myCapabilities[i] = new ClientCapabilityData((String)it.next(),this);
         i++;
      }
   }

   /**
    * A client item is marked top level; the context argument is not read.
    */
   private void loadParent(ConfigItem context)
      throws XmlCommandException
   {
      setTopLevel();
   }

   public Element exportCreate()
      throws XmlCommandException
   {
      // Starts from the element that exportLocate builds and adds only the values that are set.
      Element export = exportLocate();
      if (this.myName != null)
         export.setAttribute("name", this.myName);
      if (this.myManufacturer != null)
         export.setAttribute("manufacturer", this.myManufacturer);
      if (this.myVersion != null)
         export.setAttribute("version", this.myVersion);
      if (this.myMarkup != null)
         export.setAttribute("markup", this.myMarkup);
      if (this.myMarkupVersion != null)
         export.setAttribute("markup-version", this.myMarkupVersion);
      if (this.myOrdinal != null)
         export.setAttribute("ordinal", this.myOrdinal.toString());
      if (this.myUseragentPattern != null) {
         // The pattern goes out as a child text element so that init, which uses getChildText, can
         // read it back.
         Element uap = configData.outputDocument.createElement("useragent-pattern");
         uap.appendChild(configData.outputDocument.createTextNode(myUseragentPattern));
         export.appendChild(uap);
      }
      if (this.myCapabilities != null) {
         for (int i = 0; i < myCapabilities.length; i++)
            export.appendChild(myCapabilities[i].export());
      }
      return export;
   }

   /**
    * Looks up by objectID first, then by the unique-name object ID. On success objectID is
    * replaced by the stored descriptor's ID and true is returned; false means neither lookup found
    * anything. When objectID is null and myClientDescriptor is already set, no lookup runs and the
    * existing descriptor is kept.
    */
   public boolean locate()
      throws XmlCommandException, DataBackendException
   {
      if (objectID != null)
      {
         // find by oid
         ClientDescriptorHome cdh =
         (ClientDescriptorHome) ResourceHomeFactory.getResourceHome(ClientDescriptorHome.class , null);
         myClientDescriptor = cdh.find(objectID);
      }

      // if find by oid failed, try by unique name
      if (myClientDescriptor == null)
      {
         ObjectID unID = getUniqueNameOID();
         if (unID != null)
         {
            ClientDescriptorHome cdh =
            (ClientDescriptorHome) ResourceHomeFactory.getResourceHome(ClientDescriptorHome.class , null);
            myClientDescriptor = cdh.find(unID);
         }
      }

      if (myClientDescriptor != null)
      {
         objectID = myClientDescriptor.getObjectID();
         return true;
      }

      return false;
   }

   /**
    * Markup and user-agent pattern are the only values checked here; when either is null,
    * attributesMissing is called with both names.
    */
   public void create() 
       throws XmlCommandException, DataBackendException,
          ConcurrentModificationException
   {

      // checkstyle: stop line length check
      if (myMarkup == null ||
            myUseragentPattern == null)
         // checkstyle: resume
         attributesMissing("markup, useragent-pattern");

      ClientDescriptorHome cdh =
              (ClientDescriptorHome) ResourceHomeFactory
              .getResourceHome( ClientDescriptorHome.class, null);

      // Only model, markup and pattern are set before the first store; the remaining fields are
      // written by the update call at the end, which fetches the descriptor again through the
      // objectID assigned by store.
      myClientDescriptor = cdh.create();

      // reuse the requested oid for the new descriptor, if one is given
      if (objectID != null)
      {
         myClientDescriptor.setObjectID(objectID);
      }
      myClientDescriptor.setModel(myName);
      myClientDescriptor.setMarkup(myMarkup);
      myClientDescriptor.setUserAgentPattern(myUseragentPattern);

      myClientDescriptor.store();

      objectID = myClientDescriptor.getObjectID();
      bound = true;
      this.update();
   }

   /**
    * Fetches the descriptor again by objectID, so the item must be bound first, through locate or
    * create.
    */
   public void update()
         throws XmlCommandException, DataBackendException,
         ConcurrentModificationException
   {
      ClientDescriptorHome cdh = (ClientDescriptorHome) ResourceHomeFactory
              .getResourceHome( ClientDescriptorHome.class , null);
      myClientDescriptor = cdh.find( objectID );

      myClientDescriptor.setModel(myName);
      myClientDescriptor.setManufacturer(this.myManufacturer);
      myClientDescriptor.setVersion(this.myVersion);
      if (myMarkup != null)
         myClientDescriptor.setMarkup(this.myMarkup);
      if (myMarkupVersion != null)
         myClientDescriptor.setMarkupVersion(this.myMarkupVersion);
      if (myUseragentPattern != null)
         myClientDescriptor.setUserAgentPattern(this.myUseragentPattern);
      if (myOrdinal != null)
      {
         // SiblingInfo supplies the ordinals of the other clients, which Ordinal uses to turn the
         // requested ordinal into a stored value.
         SiblingInfo si = new SiblingInfo(myClientDescriptor);
         if (myOrdinal.isNegative(si))
         {
            // When the ordinal is negative relative to the siblings, the other clients are
            // renumbered first, and a fresh SiblingInfo is passed to computeValue.
            this.reorderSiblings();
            si = new SiblingInfo(myClientDescriptor);
         }
         myClientDescriptor.setOrdinal(myOrdinal.computeValue(si));
      }
      // Stored capabilities are copied into a list that each requested capability updates in turn;
      // a null or empty array leaves the stored capabilities unchanged.
      if (myCapabilities != null && myCapabilities.length != 0) {
         List newCapabilities = new ArrayList(myClientDescriptor.getCapabilities());
         for (int i = 0; i < myCapabilities.length; i++)
            myCapabilities[i].update(newCapabilities);
         myClientDescriptor.setCapabilities(newCapabilities);
      }

      myClientDescriptor.store();
      // The unique name is handled only after the descriptor is stored.
      updateUniqueName();
   }

   public void delete()
         throws DataBackendException, ConcurrentModificationException
   {

      // Fetches the descriptor again by objectID and deletes it; the bound flag is not changed.
      ClientDescriptorHome cdh = (ClientDescriptorHome) ResourceHomeFactory
              .getResourceHome( ClientDescriptorHome.class , null);
      myClientDescriptor = cdh.find( objectID );
      myClientDescriptor.delete();

   }

   public String toString()
   {
      StringBuffer buffer = new StringBuffer(super.toString());
      buffer.append("name: ").append(this.myName).append("\n");
      buffer.append("manufacturer: ").append(this.myManufacturer).append("\n");
      buffer.append("version: ").append(this.myVersion).append("\n");
      buffer.append("markup: ").append(this.myMarkup).append("\n");
      buffer.append("markupVersion: ").append(this.myMarkupVersion).append("\n");
      buffer.append("useragentPattern: ").append(this.myUseragentPattern).append("\n");
      buffer.append("ordinal: ").append(this.myOrdinal).append("\n");
      if (myCapabilities != null)
         buffer.append("clientcapabilities:").append(Arrays.asList(myCapabilities)).append("\n");
      return buffer.toString();
   }

   /**
    * Gives every other client a new ordinal of 100 times its one-based position in findAllOrdered
    * and stores each one. The item's own position is skipped but still counted, so with A, this
    * item, B in stored order, A becomes 100 and B 300, leaving 200 free.
    */
   private void reorderSiblings ()
       throws DataBackendException, ConcurrentModificationException
   {
      // get all other ClientDescriptor items in a known order

      // need to renumber the order ids of the current children so we can fit us in
      ClientDescriptorHome cdh = (ClientDescriptorHome) ResourceHomeFactory
              .getResourceHome( ClientDescriptorHome.class, null);
      ClientDescriptor[] sibs
              = cdh.findAllOrdered()
               .toArray( ( new ClientDescriptor [ 0 ] ) );

      if (logger.isLogging(112))
         logger.text(112, "reorderSiblings", "found: " + Arrays.asList(sibs));
      for (int i = 0; i < sibs.length; i++)
      {
         if (!sibs[i].getObjectID().equals(objectID))
         {
            sibs[i].setOrdinal((i + 1) * 100);
            sibs[i].store();
         }
      }
   }

   /**
    * Returns true when any value differs from oldItem, which must be a ClientItem or the cast
    * fails. With doRemove set, each value equal to the old one is set to null, so only changes
    * remain for export or update.
    */
   protected boolean diff(ConfigItem oldItem, boolean doRemove)
         throws XmlCommandException {
      boolean isEqual = true;
      ClientItem oItem = (ClientItem) oldItem;
      if (Utils.diff(this.myManufacturer, oItem.myManufacturer, doRemove))
         isEqual = false;
      else if (doRemove)
         this.myManufacturer = null;
      if (Utils.diff(this.myVersion, oItem.myVersion, doRemove))
         isEqual = false;
      else if (doRemove)
         this.myVersion = null;
      if (Utils.diff(this.myMarkup, oItem.myMarkup, doRemove))
         isEqual = false;
      else if (doRemove)
         this.myMarkup = null;
      if (Utils.diff(this.myMarkupVersion, oItem.myMarkupVersion, doRemove))
         isEqual = false;
      else if (doRemove)
         this.myMarkupVersion = null;
      if (Utils.diff(this.myUseragentPattern, oItem.myUseragentPattern, doRemove))
         isEqual = false;
      else if (doRemove)
         this.myUseragentPattern = null;
      if (Utils.diff(this.myOrdinal, oItem.myOrdinal, doRemove))
         isEqual = false;
      else if (doRemove)
         this.myOrdinal = null;
      if (doRemove)
      {
         // diffArray's result replaces the capabilities; a non-null result means differences
         // remain.
         this.myCapabilities = (ClientCapabilityData[])ClientCapabilityData.diffArray(this.myCapabilities, oItem.myCapabilities);
         if (this.myCapabilities != null)
            isEqual = false;
      }
      else if (!ClientCapabilityData.equalsArray(this.myCapabilities,oItem.myCapabilities))
         isEqual = false;



      // Values held by the superclass are compared as well.
      if (super.diff(oldItem, doRemove))
         isEqual = false;

      return !isEqual;
   }

   /**
    * Gives Ordinal the ordinals of every stored client except the given one, read from the
    * datastore each time getSiblingOrdinals is called.
    */
   static class SiblingInfo implements Ordinal.SiblingInfo
   {
      private ClientDescriptor client;
      SiblingInfo (ClientDescriptor client)
      {
        this.client = client;
      }
      public int[] getSiblingOrdinals ()
          throws DataBackendException
      {
         ClientDescriptorHome cdh = (ClientDescriptorHome) ResourceHomeFactory
              .getResourceHome( ClientDescriptorHome.class, null);

         ClientDescriptor [] siblings
            = cdh.findAllOrdered()
               .toArray( ( new ClientDescriptor[ 0 ] ) );
      
         // An empty store returns an empty array, which also avoids creating an array of size
         // minus one.
         if (siblings.length == 0)
            return new int[0];
         // Sized one less than the stored count, leaving out this client's own entry. The loop
         // runs from last to first, so the ordinals come out in reverse stored order: A(100),
         // this(200), B(300) gives [300, 100].
         int[] result = new int[siblings.length - 1];
         for (int i = siblings.length - 1, k = 0; i >= 0; i--)
            if (!client.getObjectID().equals(siblings[i].getObjectID()))
               result[k++] = siblings[i].getOrdinal();
         return result;
      }
   }
}
