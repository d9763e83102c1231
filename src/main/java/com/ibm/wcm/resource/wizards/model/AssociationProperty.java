package com.ibm.wcm.resource.wizards.model;

/**
 * An "association property" is one that references another resource via an association 
 * (e.g. "location").
 */
public class AssociationProperty extends AbstractResourceProperty
{
   private static final String copyright = "Licensed Materials - Property of Example Corp\n\n5724-B88\n\n\u00a9 Copyright Example Corp.  2001, 2002"; //$NON-NLS-1$

   IResourceTable resourceTable;
   private IJoin join;

   protected AssociationProperty(IResourceTable resourceTable, IJoin join)
   {
      this.resourceTable = resourceTable;
      this.join = join;
   }

   /* (non-Javadoc)
    * @see com.ibm.wcm.resource.wizards.model.AbstractResourceProperty#clone()
    */
   public Object clone()
   {
      // The copy refers to the same table and join instances, and keeps the multi-value setting.
      AssociationProperty copy = new AssociationProperty(resourceTable, join);
      copy.setMultiValue(isMultiValue());
      return copy;
   }

   /* (non-Javadoc)
    * @see com.ibm.wcm.resource.wizards.model.INamedModelObject#isSetDisplayName()
    */
   public boolean isSetDisplayName()
   {
      return resourceTable.isSetDisplayName();
   }

   /* (non-Javadoc)
    * @see com.ibm.wcm.resource.wizards.model.INamedModelObject#getDisplayName()
    */
   public String getDisplayName()
   {
      return resourceTable.getDisplayName();
   }

   /* (non-Javadoc)
    * @see com.ibm.wcm.resource.wizards.model.INamedModelObject#setDisplayName(java.lang.String)
    */
   public void setDisplayName(String s)
   {
      // The display name belongs to the referenced table, so setting it here renames that table
      // and every name derived from it that is not set explicitly.
      resourceTable.setDisplayName(s);
   }

   /*
    * (non-Javadoc)
    * @see com.ibm.wcm.resource.wizards.model.IResourceProperty#isNullable()
    */
   public boolean isNullable()
   {
      // Fixed to true regardless of the join.
      return true;
   }

   /*
    * (non-Javadoc)
    * @see com.ibm.wcm.resource.wizards.model.IResourceProperty#getOwningTable()
    */
   public IResourceTable getOwningTable()
   {
      return resourceTable;
   }

   /**
    * Returns the join this association is based on.
    */
   public IJoin getJoin()
   {
      return join;
   }

   /* (non-Javadoc)
    * @see com.ibm.wcm.resource.wizards.model.IResourceProperty#isQueryable()
    */
   public boolean isQueryable()
   {
      return false;
   }

   /*
    * (non-Javadoc)
    * @see com.ibm.wcm.resource.wizards.model.IResourceProperty#getSVJavaTypeString()
    */
   public String getSVJavaTypeString()
   {
      // The target table's qualified bean class, e.g. "com.x.Employee". getJavaTypeString adds
      // "[]" when multi-valued.
      return resourceTable.getJavaTypeString();
   }

   /* (non-Javadoc)
    * @see com.ibm.wcm.resource.wizards.model.IResourceProperty#getDefaultValue()
    */
   public String getDefaultValue()
   {
      // Always null. setDefaultValue ignores its argument, so nothing is stored.
      return null;
   }

   /* (non-Javadoc)
    * @see com.ibm.wcm.resource.wizards.model.IResourceProperty#setDefaultValue(java.lang.String)
    */
   public void setDefaultValue(String s)
   {
   }
}
