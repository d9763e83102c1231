package com.ibm.wps.wpai.mediator.siebel.oda;

/**
 * This class encapsulates field information.
 */
public class FieldInfo {
   private String name;

   private boolean primaryKey;

   private String type;

   private boolean readOnly;

   private boolean required;

   private boolean calculated;

   private boolean pickList;

   /**
    * When built by the discovery agent, this holds the repository PickList property of a pick list
    * field, and is null otherwise. print labels it plBusComp.
    */
   private String pickListName;

   /**
    * When built by the discovery agent, this is never null for a pick list field. It falls back to
    * the destination field name and then to "Value".
    */
   private String pickMapField;

   private boolean multiValued;

   /**
    * Null unless the field is multi-valued.
    */
   private String destFieldName;

   /**
    * For a multi-valued field, this link's getFields() list also holds this FieldInfo.
    */
   private MultiValueLink mvLink;

   /**
    * Constructs an instance of a FieldInfo.
    *
    * @param name
    * @param primaryKey
    * @param type
    * @param readOnly
    * @param required
    * @param calculated
    * @param pickList
    * @param pickListName
    * @param pickMapField
    * @param multiValued
    * @param destFieldName
    * @param mvLink
    */
   public FieldInfo(String name,
                    boolean primaryKey,
                    String type,
                    boolean readOnly,
                    boolean required,
                    boolean calculated,
                    boolean pickList,
                    String pickListName,
                    String pickMapField,
                    boolean multiValued,
                    String destFieldName,
                    MultiValueLink mvLink) {
      // All values are stored as given. Only the type can change later, through setType.
      this.name = name;
      this.primaryKey = primaryKey;
      this.type = type;
      this.readOnly = readOnly;
      this.required = required;
      this.calculated = calculated;
      this.pickList = pickList;
      this.pickListName = pickListName;
      this.pickMapField = pickMapField;
      this.multiValued = multiValued;
      this.destFieldName = destFieldName;
      this.mvLink = mvLink;
   }

   /**
    * Gets the name of the field.
    *
    * @return String
    */
   public String getName() {
      return name;
   }

   /**
    * Returns true if the field is a primary key; false, otherwise.
    *
    * @return boolean
    */
   public boolean isPrimaryKey() {
      return primaryKey;
   }

   /**
    * Gets the type of the field in Siebel.
    *
    * @return String
    */
   public String getType() {
      return type;
   }
   
   /**
    * Sets the type of the field in Siebel.
    *
    * @param type
    */
   public void setType(String type) {
      // The discovery agent uses this to replace an MVF's type with the type of its destination
      // field in the linked business component. The new type may be null.
      this.type = type;
   }

   /**
    * Returns true if the field is read-only; false, otherwise.
    *
    * @return boolean
    */
   public boolean isReadOnly() {
      return readOnly;
   }

   /**
    * Returns true if the field is required; false, otherwise.
    *
    * @return boolean
    */
   public boolean isRequired() {
      return required;
   }

   /**
    * Returns true if the field is calculated; false, otherwise.
    *
    * @return boolean
    */
   public boolean isCalculated() {
      return calculated;
   }

   /**
    * Returns true if the field is a pickList; false, otherwise.
    *
    * @return boolean
    */
   public boolean isPickList() {
      return pickList;
   }

   /**
    * Gets the name of a pickListName.
    *
    * @return String
    */
   public String getPickListName() {
      return pickListName;
   }

   /**
    * Gets the name of the pick map field for a pick list.
    *
    * @return String
    */
   public String getPickMapField() {
      return pickMapField;
   }

   /**
    * Returns true if the field is multi-valued; false, otherwise.
    *
    * @return boolean
    */
   public boolean isMultiValued() {
      return multiValued;
   }

   /**
    * Gets the name of the destination field in the linked business component to
    * which this mv field is linked; null if this field is not multi-valued.
    *
    * @return Name of the destination field.
    */
   public String getDestFieldName() {
      return destFieldName;
   }

   /**
    * Gets the multi-value link that contains this mv field, or null if this
    * field is not multi-valued.
    *
    * @return MultiValueLink of the field.
    */
   public MultiValueLink getMultiValueLink() {
      return mvLink;
   }

   /**
    * Convenience method to print the state of this field to the console.
    */
   public void print() {
      System.out.print("Field: name=" + name + ", key=" + primaryKey + ", type=" + type + ", readOnly=" + readOnly + ", required=" + required + ", pickList="
         + pickList + ", calculated=" + calculated + ", multiValued=" + multiValued);
      if (pickList) {
         System.out.print(", plBusComp=" + pickListName + ", pickMapField=" + pickMapField);
      }
      if (multiValued) {
         System.out.print(", destFieldName=" + destFieldName);
         // The link is checked here because a multi-valued field can be constructed without one.
         if (mvLink != null) {
            System.out.print(", mvLink=" + mvLink.getName());
         }
      }
      System.out.println();
   }
}
