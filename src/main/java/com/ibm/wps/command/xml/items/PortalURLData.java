/*
 * Links a URL mapping item to a portal URL resource and the composition item it points to.
 * Instances come either from stored data through loadPortalURLData, which yields null unless both
 * the URL and its page instance are found, or from the first "portal-url" child element through
 * initPortalURLData. export writes the reference and locale back to XML. update reassigns the
 * mapping context to a portal URL through ReassignPortalURLCommand, creating the URL resource
 * first when none was loaded. diff compares locale and reference with older data and, with
 * doRemove, nulls out the fields that match.
 */
package com.ibm.wps.command.xml.items;

import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.mappingurl.ReassignPortalURLCommand;
import com.ibm.wps.command.xml.Utils;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.command.xml.XmlFormatException;
import com.ibm.wps.command.xml.XmlUtils;
import com.ibm.wps.command.xml.factory.CompositionItemFactory;
import com.ibm.wps.datastore.PageInstance;
import com.ibm.wps.datastore.PageInstanceHome;
import com.ibm.wps.datastore.PortalURL;
import com.ibm.wps.datastore.PortalURLHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.mappingurl.impl.PortalURLImpl;
import com.ibm.wps.util.DataBackendException;

import java.util.List;
import java.util.Locale;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class PortalURLData {

	private static final String	COPYRIGHT =
	"Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, " +
	"(C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. " +
	"US Government Users Restricted Rights - " +
	"Use, duplication or disclosure restricted " +
	"by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Holds the composition item targeted by the URL: resolved from the URL's resource ID when
     * loaded, or from the resourceref attribute when parsed.
     */
    private ReferenceHolder myReferencedItem;
    /**
     * Parsed from XML; export overwrites it with a loaded URL's locale.
     */
    private Locale myLocale;
    private URLMappingItem parentItem = null;
    /**
     * The stored portal URL; null for parsed data until update creates one.
     */
    public PortalURL myPortalURL;
    
    /**
     * Loading path: resolves the URL's resource ID to a composition item within the parent item's
     * config data.
     */
    PortalURLData(PortalURL portalURL, URLMappingItem parentItem) throws XmlCommandException
    {
        this.parentItem = parentItem;
        myPortalURL = portalURL;
        myReferencedItem = new ReferenceHolder(CompositionItem.resolveReference(parentItem.configData, myPortalURL.getResourceObjectID(), parentItem));
    }
            
    /**
     * Parsing path: leaves myPortalURL null, so update must create the URL resource.
     */
    public PortalURLData(Element element, URLMappingItem item) throws XmlFormatException
    {
        this.parentItem = item;

        myLocale = AbstractConfigItem.getAttributeLocale(element, "locale", item);

        CompositionItem myRefItem = (CompositionItem)AbstractConfigItem.getAttributeOIDReference(element, "resourceref", CompositionItemFactory.INSTANCE, item);
        myReferencedItem = new ReferenceHolder(myRefItem);

    }
    
    /**
     * Returns null when the mapping context has no resource ID, when no portal URL exists for it,
     * or when the URL's page instance cannot be found.
     */
    static PortalURLData loadPortalURLData(URLMappingItem item) throws XmlCommandException, DataBackendException
    {
        if (item.myMappingContext.getResourceObjectID() == null)
            return null;

        PortalURLHome puh = (PortalURLHome)ResourceHomeFactory.getResourceHome(PortalURLHome.class, null);
        PortalURL url = (PortalURL)puh.find(item.myMappingContext.getResourceObjectID());

        // look up the page instance the URL points to
        PageInstanceHome pih = (PageInstanceHome) ResourceHomeFactory.getResourceHome(PageInstanceHome.class, null);
        PageInstance pageInst = null;
        if (url != null) {
            try {
                pageInst = (PageInstance)pih.find(url.getResourceObjectID());
            } catch(DataBackendException e) {
                pageInst = null;
            }
        }
        if(url == null || pageInst == null)
            return null;

        return new PortalURLData(url, item);

    }
    
    static PortalURLData initPortalURLData( Element parentElement, URLMappingItem item)
       throws XmlFormatException
     {
       // Only the first portal-url child is used; when there are none, the result is null.
       List children = XmlUtils.getChildrenByTagName(parentElement, xmlName());

       if(children.isEmpty())
           return null;

       return new PortalURLData( (Element)children.get(0), item);
     }

     public static String xmlName() {
       return "portal-url";
     }
     
     Element export() throws XmlCommandException
     {
       Document doc = parentItem.configData.outputDocument;
       Element export = doc.createElement( xmlName() );

       // resourceref is written as an empty string when the reference is unresolved.
       StringBuffer sb = new StringBuffer(30);
       if (myReferencedItem != null && myReferencedItem.getReferenceValue() != null) {
           sb.append(myReferencedItem.getOIDReference());
       }
       export.setAttribute( "resourceref", sb.toString());

       // The loaded URL's locale takes precedence over a parsed one and is kept in myLocale.
       if (myPortalURL != null) {
           myLocale = myPortalURL.getLocale();
       }
       if (myLocale != null) {
           export.setAttribute( "locale", myLocale.toString());
       }

       return export;
     }
     
     public String toString()
     {
       StringBuffer sb = new StringBuffer(100);

       sb.append("[ ");
       sb.append("refitem: ");
       if (myReferencedItem != null && myReferencedItem.getReferenceValue() != null)
           sb.append(myReferencedItem.getReferenceValue().shortString());
       sb.append(" portalurl: ");
       if (myPortalURL != null)
           sb.append(myPortalURL.getResourceObjectID().toString());

       sb.append(" locale: ");
       if (myLocale != null)
           sb.append(myLocale);
       else
           sb.append("default");
       sb.append(" ]");
       return sb.toString();
     }
     
/**
 * Does nothing unless the reference has resolved to an item.
 */
public void update() throws XmlCommandException, CommandException, DataBackendException
     {
       // Nothing to update without a resolved reference.
       if (myReferencedItem == null || myReferencedItem.getReferenceValue() == null)
           return;

       ReassignPortalURLCommand cmd = new ReassignPortalURLCommand();
       cmd.setContextID(parentItem.objectID);

       // With no loaded URL, one is created for the referenced object's ID, so both branches below
       // have a resource to work from.
       if(myPortalURL == null) {
           PortalURLHome puh = (PortalURLHome)ResourceHomeFactory.getResourceHome(PortalURLHome.class, null);
           myPortalURL =  puh.create(myReferencedItem.getReferenceValue().objectID);
       }

       com.ibm.portal.mappingurl.PortalURL portalUrl = null;
       // With a locale the URL is built from the referenced object ID and that locale; without one
       // it is built from the stored resource.
       if (myLocale != null) {
         portalUrl = new PortalURLImpl( myReferencedItem.getReferenceValue().objectID, myLocale);
       } else {
         portalUrl = new PortalURLImpl( myPortalURL);
      }

       cmd.setPortalURL( portalUrl );
       // The command runs as the user taken from the config data.
       cmd.setUser(parentItem.configData.getPumaUser());
       cmd.execute();

     }
     
      /**
       * Returns true when the locale or the reference differs. With doRemove, each field equal to
       * its old counterpart is set to null. Any difference triggers the unresolved-reference
       * check.
       */
      public boolean diff(PortalURLData oldData, boolean doRemove)  throws XmlFormatException{
       
        boolean isEqual = true;
       
        if(Utils.diff(myLocale, oldData.myLocale, doRemove)) {
              isEqual = false;
          }else if(doRemove) {
              myLocale = null;
          }
          if (Utils.diff(myReferencedItem, oldData.myReferencedItem, doRemove)) {
              isEqual = false;
          }else if(doRemove) {
              myReferencedItem = null;
          }
          if(!isEqual)
              checkUnresolvedReferences();
          
          return !isEqual;
      }
  /**
   * Delegates to the reference holder; there is nothing to check when the holder was cleared by
   * diff.
   */
  protected void checkUnresolvedReferences()
  {
     if (myReferencedItem != null) {
         myReferencedItem.checkUnresolvedReference();
     }
  }   
}
