/*
 * Represents one page in the transient content tree that a page-launching transformation builds,
 * with page and metadata access. Most state is set through setters after construction; the
 * defaults make a new node active, visible and of type COMPOSITION, with no theme and an empty
 * markup list. Titles, descriptions and locales come from the Localized object, and metadata calls
 * go to the MetaData given to setMetaData. getExtensionPointID returns the association's ID, which
 * is captured in the constructor along with its entity's ID.
 */
package com.ibm.wps.transformation.pagelaunching.model;

import com.ibm.portal.DataException;
import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;
import com.ibm.portal.MetaData;
import com.ibm.portal.MetaDataProvider;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.admin.Markup;
import com.ibm.portal.admin.Theme;
import com.ibm.portal.content.ContentNodeType;
import com.ibm.portal.content.ContentPage;
import com.ibm.wps.pagelaunching.LaunchedPage;
import com.ibm.wps.model.impl.ListModelHelper;
import com.ibm.wps.model.impl.MetaDataHelper;
import com.ibm.wps.te.om.association.TransformationAssociation;
import com.ibm.wps.transformation.pagelaunching.TransformationImpl;

import java.io.Serializable;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * TransientContentNode
 *
 * Implementation of ContentPage.
 * The TransientContentNode are transient objects which are rendered.
 *
 */
public class TransientContentNode extends TransientNode implements MetaData, MetaDataProvider, ContentPage, LaunchedPage, Serializable
{
   private transient TransformationAssociation association;
   private boolean iDynamic = false;

   private Localized localeInformation;

   private boolean activeFlag = true;
   private boolean visibleFlag = true;
   private Theme theme = null;
   private ContentNodeType contentNodeType = ContentNodeType.COMPOSITION;
   /**
    * setMarkupList turns null into an empty list, so markups is never null and supportsMarkup can
    * always call contains.
    */
   private List markups = Collections.EMPTY_LIST;

   /**
    * ID of the transformation association, not of this node; the node's own ID is passed to
    * TransientNode.
    */
   private final ObjectID nodeID;
   private ObjectID transformationEntityID;

   /**
    * ID of the content node this transient page was derived from.
    */
   private ObjectID sourceContentNodeID;

   /**
    * Not serialized, so it is null after deserialization.
    */
   private transient TransformationImpl transformationImpl;
   private MetaData metaData;


   /**
    * This is the Constructor of a ContentNode-Object.
    *
    * @param objectID - the ObjectID of a ContentNode represents this NODE in the transient model
    * @param localeInformation - LocaledInformation for the NODE
    * @param association - the used TransformationAssociation
    * @param transformationImpl - the TransformationImpl instance
    * @param sourceContentNodeID - the original ContentNode
    *
    */
   public TransientContentNode(ObjectID objectID, Localized localeInformation, TransformationAssociation association, TransformationImpl transformationImpl, ObjectID sourceContentNodeID) {

      super(objectID);

      this.localeInformation = localeInformation;
      this.sourceContentNodeID = sourceContentNodeID;
      // The association must be non-null here; only its IDs are kept, not the association itself.
      this.nodeID = association.getObjectID();
      this.transformationEntityID = association.getTransformationEntity().getObjectID();
      this.transformationImpl = transformationImpl;
   }

   /**
    * This is the getter Method of the sourceContentNodeID
    *
    * @return ObjectID - this methode returns the ObjectID which represents the original ContentNode
    */
   public ObjectID getSourceContentNodeID() {

      return this.sourceContentNodeID;
   }

   public ContentNodeType getContentNodeType() {
      return contentNodeType;
   }

   public Theme getTheme() {
      return theme;
   }

   public boolean isActive() throws ModelException {
      return activeFlag;
   }

   public boolean isVisible() throws ModelException {
      return visibleFlag;
   }

   public ListModel getLocales() {
      return localeInformation.getLocales();
   }

   public String getTitle(Locale aLocale) {
      // Returns null when no locale information has been set; getDescription behaves the same way.
      if (localeInformation != null) {
         return localeInformation.getTitle(aLocale);
      } else {
         return null;
      }
   }

   public String getDescription(Locale aLocale) {
      if (localeInformation != null) {
         return localeInformation.getDescription(aLocale);
      } else {
         return null;
      }
   }

   public ListModel getMarkups() throws ModelException, DataException {
      return ListModelHelper.from(markups);
   }

   public boolean supportsMarkup(String markup) throws ModelException {
      // Markups are matched by string equality, so the list is expected to hold markup names as
      // strings.
      return markups.contains(markup);
   }

   public boolean supportsMarkup(Markup markup) throws ModelException {
      // A Markup object is matched through its toString value against the same string list.
      return supportsMarkup(markup.toString());
   }

   public ObjectID getExtensionPointID()
   {
      // Returns the ID of the association that produced this page.
      return nodeID;
   }
   

   public void setActive(boolean active) {
      this.activeFlag = active;
   }

   public void setVisible(boolean visible) {
      this.visibleFlag = visible;
   }


   public void setTheme(Theme theTheme) {
      this.theme = theTheme;
   }

   public void setContentNodeType(ContentNodeType theContentNodeType) {
      this.contentNodeType = theContentNodeType;
   }

   /**
    * @param theLocaleInformation The localeInformation to set.
    */
   public void setLocaleInformation(Localized theLocaleInformation) {
      this.localeInformation = theLocaleInformation;
   }

   /**
    * @param theMarkups The markups to set.
    */
   public void setMarkupList(List theMarkups) {
      // Null becomes the shared empty list, for example setMarkupList(null) makes supportsMarkup
      // return false for every markup.
      this.markups = theMarkups != null ? theMarkups : Collections.EMPTY_LIST;
   }


   public MetaData getMetaData() {
       return metaData;
   }

   public void setMetaData(MetaData metaData) {
       this.metaData = metaData;
   }
   /*
    * @see com.ibm.portal.MetaData#getNames()
    */
   public ListModel getNames() {
       // Without metadata, the names list is empty rather than null.
       if(metaData != null)
           return metaData.getNames();
       return ListModelHelper.EMPTY_LIST;
   }


   /*
    * @see com.ibm.portal.MetaData#getValue(java.lang.String)
    */
   public Object getValue(String key) {
       return metaData.getValue(key);
   }
   

   /*
    * @see com.ibm.portal.MetaDataProvider#iterator()
    */
   public Iterator iterator() throws ModelException
   {
       // The iterator is built by MetaDataHelper from this node.
       return MetaDataHelper.getInstance().getMetaDataIterator(this);
   }
}
