package com.ibm.wcm.resource.wizards.model;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Class that exposes common functionality to/from classes implementing 
 * IResourceProperty
 */
public abstract class AbstractResourceProperty extends AbstractModelObject implements IResourceProperty
{
   private static final String copyright = "Licensed Materials - Property of Example Corp\n\n5724-B88\n\n\u00a9 Copyright Example Corp.  2001, 2002"; //$NON-NLS-1$

   private final ResourceBundle messages = ResourceBundle.getBundle("com.ibm.wcm.resource.wizards.model.ResourceModelStrings", Locale.getDefault()); //$NON-NLS-1$

   private String displayName;

   /* (non-Javadoc)
     * @see com.ibm.wcm.resource.wizards.model.IResourceProperty#getPropertyName()
     */
   public String getPropertyName()
   {
      // Derived from the display name on every call, so renaming the display name also renames the
      // property, setter and getter.
      return escapeForJavaProperty(getDisplayName());
   }

   /* (non-Javadoc)
     * @see com.ibm.wcm.resource.wizards.model.IResourceProperty#getSetterName()
     */
   public String getSetterName()
   {
      // Only the first character is uppercased, e.g. "firstName" gives "setFirstName". "_class"
      // gives "set_class" because '_' has no uppercase form.
      String name = getPropertyName();
      if (name != null && name.length() > 0)
         name = name.substring(0, 1).toUpperCase() + name.substring(1);
      return "set" + name; //$NON-NLS-1$
   }

   /* (non-Javadoc)
     * @see com.ibm.wcm.resource.wizards.model.IResourceProperty#getGetterName()
     */
   public String getGetterName()
   {
      // Same derivation as the setter, with a "get" prefix.
      String name = getPropertyName();
      if (name != null && name.length() > 0)
         name = name.substring(0, 1).toUpperCase() + name.substring(1);
      return "get" + name; //$NON-NLS-1$
   }

   /* (non-Javadoc)
     * @see com.ibm.wcm.resource.wizards.model.INamedModelObject#isSetDisplayName()
     */
   public boolean isSetDisplayName()
   {
      return (displayName != null);
   }

   /* (non-Javadoc)
     * @see com.ibm.wcm.resource.wizards.model.INamedModelObject#getDisplayName()
     */
   public String getDisplayName()
   {
      return displayName;
   }

   /* (non-Javadoc)
     * @see com.ibm.wcm.resource.wizards.model.INamedModelObject#setDisplayName(java.lang.String)
     */
   public void setDisplayName(String s)
   {
      displayName = s;
   }

   /**
    * Single-valued unless set.
    */
   protected boolean mv = false;

   /**
    * Sets if the property should return multiple values.
    * @param multi The multiValue to set.
    */
   public void setMultiValue(boolean multi)
   {
      mv = multi;
   }

   /*
    * (non-Javadoc)
    * @see com.ibm.wcm.resource.wizards.model.IResourceProperty#isMultiValue()
    */
   public boolean isMultiValue()
   {
      return mv;
   }

   /* (non-Javadoc)
    * @see com.ibm.wcm.resource.wizards.model.IResourceProperty#getMultiValueContainerConstructor()
    */
   public String getMultiValueContainerConstructor(int columns)
   {
      // Builds source text for an array allocation from the single-value type, e.g. "String" with
      // 5 columns gives "new String[5]". Using getJavaTypeString here would add a second "[]".
      return "new " + getSVJavaTypeString() + "[" + columns + "]"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
   }

   /**
    * Returns the string used to represent the type of this 
    * java property (or method return value). This should return the ultimate
    * return value of the underlying java getter. For example, "String", "int[]",
    * "FolderResource[]", etc..
    */
   public String getJavaTypeString()
   {
      String typeStr = getSVJavaTypeString();
      // e.g. "String" becomes "String[]" when multi-valued.
      if (isMultiValue())
         typeStr += "[]"; //$NON-NLS-1$
      return typeStr;
   }

   /**
    * Clones this instance. Subclasses must create new references to all of their contents.  
    */
   public abstract Object clone();
}
