package com.ibm.wps.command.xml.items;

import com.ibm.portal.ObjectID;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.command.xml.XmlFormatException;
import com.ibm.wps.command.xml.XmlUtils;
import com.ibm.wps.command.xml.factory.SkinItemFactory;
import com.ibm.wps.datastore.LinkThemeDescriptorToSkinDescriptor;
import com.ibm.wps.datastore.LinkThemeDescriptorToSkinDescriptorHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

import org.w3c.dom.Element;

/**
 * Class that reperesents a allowed-skin in the configuration data.
 * 
 */
class AllowedSkinData extends AbstractUpdatableData
{
	private static final String    COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Logger
	 */
	private static final Logger logger = LogManager.getLogManager()
			.getLogger( AllowedSkinData.class );
	
   /**
    * Owning theme; its configData and myThemeDescriptor are read when loading and exporting.
    */
   ThemeItem              theme;

   ReferenceHolder        mySkinRef;

   /**
    * Constructor to create a new <code>allowedSkinData</code>.
    */
   AllowedSkinData(SkinItem skin, ThemeItem theme)
   {
      // The skin is wrapped so export() and getKey() can detect an unresolved reference.
      this.mySkinRef = new ReferenceHolder(skin);
      this.theme = theme;
   }

   /**
    * Constructor used to initialize the <code>allowedSkin</code> from the
    * XML-element <code>allowed-skin</code>.
    */
   private AllowedSkinData(Element ele, ThemeItem theme) throws XmlFormatException
   {
      this.theme = theme;

      this.update = ele.getAttribute("update");
      // The skin attribute is read as an object-ID reference and resolved through SkinItemFactory
      // in the context of the theme.
      SkinItem skin = (SkinItem) AbstractConfigItem.getAttributeOIDReference(ele, "skin",
            SkinItemFactory.INSTANCE, theme);

      this.mySkinRef = new ReferenceHolder(skin);
   }

   /**
    * Parses the XML-element <code>allowed-skin</code> and initializes the
    * appropriate allowedSkin objects.
    */
   static AllowedSkinData[] initAllowedSkinData(Element el, ThemeItem theme)
         throws XmlFormatException
   {
      // There is one result entry per allowed-skin element, in list order. No elements gives an
      // empty array.
      List as = XmlUtils.getChildrenByTagName(el, "allowed-skin");
      int l = as.size();
      AllowedSkinData[] result = new AllowedSkinData[l];
      for (int i = 0; i < l; i++)
      {
         Element allowedSkin = (Element) as.get(i);
         result[i] = new AllowedSkinData(allowedSkin, theme);
      }
      return result;
   }

   /**
    * Loads the all the allowed skins in a theme.
    * 
    * @return an array containing the all the allowed skins in a theme. If no
    *         allowed skins were found, an empty array is returned.
    * @throws DataBackendException
    * @throws XmlCommandException 
    */
   static AllowedSkinData[] loadAllowedSkinData(ThemeItem theme) throws XmlCommandException, DataBackendException
   {
      LinkThemeDescriptorToSkinDescriptorHome lth = (LinkThemeDescriptorToSkinDescriptorHome) ResourceHomeFactory
            .getResourceHome(LinkThemeDescriptorToSkinDescriptorHome.class, null);
      // Links are found by the theme's descriptor. The typed zero-length array makes the cast to
      // LinkThemeDescriptorToSkinDescriptor[] hold.
      LinkThemeDescriptorToSkinDescriptor[] links = lth
            .findByThemeDescriptor(theme.myThemeDescriptor).toArray(new LinkThemeDescriptorToSkinDescriptor[0]);
      AllowedSkinData[] result = new AllowedSkinData[links.length];
      for (int i = 0; i < links.length; i++)
      {
         ObjectID skinID = links[i].getSkinDescriptorObjectID();
         // Each link holds only a skin descriptor ID, which is resolved to a SkinItem within
         // theme.configData.
         SkinItem skin = SkinItem.resolveReference(theme.configData,skinID,theme);
         result[i] = new AllowedSkinData(skin, theme);
      }
      return result;
   }

   /**
    * Creates an XML-element that describes this <code>allowedSkinData</code>.
    * 
    * @return XML-element that describes this <code>allowedSkinData</code>.
    */
   Element export() throws XmlCommandException
   {
      // Exporting needs a resolved skin. Otherwise IllegalStateException is thrown, naming the
      // theme.
      if (this.mySkinRef != null && this.mySkinRef.getReferenceValue() != null) {
	      Element export = theme.configData.outputDocument.createElement("allowed-skin");
	      export.setAttribute("skin", mySkinRef.getOIDReference());
	      setExportAction(export);
	      return export;
      } else {
      	throw new IllegalStateException("Exporting unresolved allowed-skin in " + this.theme);      	
      }
   }

   /**
    * Return a String representation of this <code>allowedSkinData</code>.
    * 
    * @return string representation of this <code>allowedSkinData</code>.
    */
   public String toString()
   {
      // String concatenation prints "null" when mySkinRef is null instead of failing.
      return ("[ allowedSkin " + this.mySkinRef + " ]");
   }

   void clearAllData()
   {}

   /**
    * Return the unique identifier for this <code>allowedSkinData</code>.
    * 
    * @return unique identifier for this <code>allowedSkinData</code>.
    */
   Object getKey()
   {
      // The key is the resolved skin's object ID. An unresolved reference is an
      // IllegalStateException, not a null key.
      if (this.mySkinRef != null && this.mySkinRef.getReferenceValue() != null)
         return this.mySkinRef.getReferenceValue().objectID;
      else
         throw new IllegalStateException("Unresolved allowed-skin in " + this.theme);
   }

   /**
    * Compares this <code>allowedSkinData</code> with the specified old data.
    * 
    * @param oldData --
    *            the data to be compared.
    * @param exportOldAsRemove --
    *            passed on to the superclass comparison.
    * @return true if the data differs, false otherwise.
    * @throws XmlFormatException 
    */
   boolean diff(AbstractData oldData, boolean exportOldAsRemove)
         throws XmlFormatException
   {
      if ( logger.isLogging( 112 ) ) {
          logger.entry( 112, "diff(AbstractData, boolean)", (Object)oldData, (Object)Boolean.toString( exportOldAsRemove ) );
      }
      boolean changed = false;
      // Only entries that differ from the old data get their skin reference checked below.
      if (super.diff(oldData, exportOldAsRemove)){
        changed = true;
      }
      if(changed){
      	checkUnresolvedReferences();
      }
      if ( logger.isLogging( 112 ) ) {
          logger.exit( 112, "diff(AbstractData, boolean)", Boolean.toString( changed ) );
      }
      return changed;
   }

    protected void checkUnresolvedReferences(){
    	// A null mySkinRef is skipped rather than reported.
    	if (this.mySkinRef != null) {
    		this.mySkinRef.checkUnresolvedReference();
    	}
    }
}
