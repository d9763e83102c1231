package com.ibm.wps.wpai.mediator.siebel.oda.impl;

import com.ibm.wps.wpai.mediator.siebel.oda.MultiValueLink;

import java.util.ArrayList;
import java.util.List;

/**
 * This is the class that encapsulates all the properties of a multi-value link.
 *  
 */
public class MultiValueLinkImpl implements MultiValueLink {
   private String name;

   /**
    * This is kept as a plain string. AutoPrimary.get(String) maps it to a literal only when it
    * equals a literal's name exactly.
    */
   private String autoPrimary;

   private String destBC;

   private String destLink;

   private String primaryIDField;

   private String sourceField;

   /**
    * The discovery agent fills this as it finds MVFs. getFields returns this live list, and the
    * agent relies on adding to it.
    */
   private List fields; // A list of FieldInfo objects

   /**
    * This stays false unless setManyToMany is called.
    */
   private boolean manyToMany = false;

   /**
    * The constructor and setters are package-private, so only classes in this package create and
    * fill links.
    */
   MultiValueLinkImpl() {
      fields = new ArrayList();
   }

   /**
    * Gets the name of this multi-value link.
    *
    * @return Name of the link.
    */
   public String getName() {
      return name;
   }
   
   void setName(String name) {
      this.name = name;
   }

   /**
    * Gets the auto primary setting of this link.
    *
    * @return Auto primary value.
    */
   public String getAutoPrimary() {
      return autoPrimary;
   }
   
   void setAutoPrimary(String ap) {
      this.autoPrimary = ap;
   }

   /**
    * Gets the name of the destination business component for this link.
    *
    * @return Name of the destination component.
    */
   public String getDestinationBusComp() {
      return destBC;
   }
   
   void setDestinationBusComp(String destBC) {
      this.destBC = destBC;
   }

   /**
    * Gets the name of the destination link for this link.
    *
    * @return Name of the destination link.
    */
   public String getDestinationLink() {
      return destLink;
   }
   
   void setDestinationLink(String destLink) {
      this.destLink = destLink;
   }

   /**
    * Gets the name of the primary ID field of this mv link.
    *
    * @return Name of the field indicator.
    */
   public String getPrimaryIDField() {
      return primaryIDField;
   }
   
   void setPrimaryIDField(String primaryIDField) {
      this.primaryIDField = primaryIDField;
   }

   /**
    * Gets the name of the source field of this link, or null if none is set.
    *
    * @return Name of the source field.
    */
   public String getSourceField() {
      // This stays null until setSourceField is called.
      return sourceField;
   }
   
   void setSourceField(String sourceField) {
      this.sourceField = sourceField;
   }

   /**
    * @see com.ibm.wps.wpai.mediator.siebel.oda.MultiValueLink#getFields()
    */
   public List getFields() {
      return fields;
   }

   /**
    * @see com.ibm.wps.wpai.mediator.siebel.oda.MultiValueLink#isManyToMany()
    */
   public boolean isManyToMany() {
      return manyToMany;
   }
   
   /**
    * Sets the many-to-many property of this mv link.
    *
    * @param m2m boolean
    */
   void setManyToMany(boolean m2m) {
      this.manyToMany = m2m;
   }

   /**
    * Convenience method to print the state of this multi-value link object to
    * the console.
    */
   public void print() {
      System.out.println("MVLink: Name=" + name + ", autoPrimary=" + autoPrimary + ", destBC=" + destBC + ", destLink=" + destLink + ", primaryID=" + primaryIDField + ", srcField=" + sourceField + ", m2m="
         + manyToMany);
   }
}
