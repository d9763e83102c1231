package com.ibm.jsw.taglib;

import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.Beans;
import java.beans.IndexedPropertyDescriptor;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Writes one form tag per displayable bean property by driving the tags' doStartTag/doEndTag
 * directly with the given parent and page context.
 */
public class BeanToFormConverter
{
   private static final String copyright = 
           "Licensed Materials - Property of Northwind\n\n" +
           "5724-B88\n\n" +
           "© Copyright Northwind Systems  2001, 2002";

   public BeanToFormConverter()
   {
      super();
   }
   
   /**
    * Renders beanObj as form fields. Element ids are id + property name, and bound paths are
    * property + "." + property name.
    */
   public void toForm(Object beanObj, String id, String property, 
      TagSupport parent, String handler, String eventType, PageContext pageContext,
      String sortKey, String limitKey, String dbTypeKey, String defaultFieldSize)
      throws JspTagException, IOException
   {
      StringBuffer sb = new StringBuffer();
      Vector props = new Vector();
      Class beanClass = beanObj.getClass();
      
      //
      // Get the BeanInfo class
      //
      BeanInfo bifo;
      try {
         bifo = Introspector.getBeanInfo(beanClass);
      } catch (IntrospectionException e0) {
         // The IntrospectionException is replaced by a message-only exception, so its cause is
         // lost.
         throw new JspTagException(
            "Exception introspecting class " + beanClass.getName() + ".");
      }
      // Get the bean descriptor
      BeanDescriptor beanDescriptor = bifo.getBeanDescriptor();
      
      if ((beanObj == null) || !beanObj.getClass().equals(beanClass)) {
         //
         // instantiate the bean
         //
         try {
            beanObj = Beans.instantiate(beanClass.getClassLoader(), "bean" + id);
         } catch (IOException e1) {
            throw new JspTagException("Error instantiating class " + 
               beanClass.getName() + ".");
         } catch (ClassNotFoundException e2) {
            throw new JspTagException("Error instantiating class " + 
               beanClass.getName() + ". Class not found.");
         }
      }
      PropertyDescriptor[] properties = bifo.getPropertyDescriptors();
      // With no descriptors the method returns before headerTags, so neither header nor footer is
      // written.
      if (properties == null)
         return;
      
      // Sorting happens before any output, so the fields appear in sortKey order.
      properties = BeanSupport.sortPropertyDescriptorsBy(properties, sortKey);
      Object[] emptyParm = new Object[0];
      // The header goes out before any field and the footer after the last one. Subclasses can
      // override these empty hooks to wrap the fields.
      headerTags(id, property, parent, handler, eventType, pageContext,
         limitKey, dbTypeKey, defaultFieldSize, beanClass);
      
      boolean found = false;
      for (int propIndex = 0; propIndex < properties.length; propIndex++) {
         // found is reset for every property so a previous property's result never carries over.
         // Only handlers that return true add the name to props.
         found = false;
         PropertyDescriptor propertyDescriptor = properties[propIndex];
         // Hidden properties, and those lacking either a getter or a setter, are skipped entirely.
         if (shouldDisplay(propertyDescriptor, beanClass)) {
            Class propTypeClass = propertyDescriptor.getPropertyType();
            String propType = BeanSupport.trimType(propTypeClass.getName());

            Method readMethod = propertyDescriptor.getReadMethod();
            Method writeMethod = propertyDescriptor.getWriteMethod();
            // Only basic types have their getter invoked. The value read is passed on only to the
            // array branch. Date types are not basic and go to the branch at the end instead.
            if (BeanSupport.isBasicType(propType)) {
               //
               // Invoke the read method to get the latest value
               //
               Object defaultValue = null;
               if (readMethod != null) {
                  try  {
                     // emptyParm is a shared zero-length argument array used for every getter
                     // call.
                     defaultValue = readMethod.invoke(beanObj, emptyParm);
                  }
                  catch (IllegalAccessException e3) {
                    throw new JspTagException("Illegal access calling " + 
                        readMethod.getName() + " method on class " + 
                        beanClass.getName() + ". Ensure method is public.");
                  }
                  catch (InvocationTargetException e4) {
                     // The stack trace is printed here because the JspTagException keeps only a
                     // message, not the cause.
                     e4.printStackTrace();
                     throw new JspTagException("Exception in " +
                        readMethod.getName() + " method on class " + 
                        beanClass.getName() + ". Check error log.");
                  }
               }
               // ToDo: Handle indexed properties
               if (propertyDescriptor instanceof IndexedPropertyDescriptor) {
                  // Ignore
                  
               } else if (propTypeClass.isArray()) {
                  handleArray(id, property, parent, handler, eventType, pageContext,
                    limitKey, dbTypeKey, defaultFieldSize, propertyDescriptor, 
                    beanClass, defaultValue);
                  
               } else {
                  //
                  // Look for Enumerated values.
                  //
                  Object[] enumValues = (Object[]) propertyDescriptor.getValue("enumerationValues");
                  if ((enumValues != null) && (enumValues.length > 0)) {
                     handleEnumerationValues(id, property, parent, handler, 
                        eventType, pageContext, limitKey, dbTypeKey, 
                        defaultFieldSize, propertyDescriptor, beanClass,
                        enumValues);
                     
                  } else if (BeanSupport.isAlphaNumericType(propType)) {
                     found = handleAlphaNumeric(id, property, parent, handler, 
                        eventType, pageContext, limitKey, dbTypeKey, 
                        defaultFieldSize, propertyDescriptor, beanClass);
                     
                  } else if (BeanSupport.isBooleanType(propType)) {
                     found = handleBoolean(id, property, parent, handler, 
                         eventType, pageContext, limitKey, dbTypeKey, 
                         defaultFieldSize, propertyDescriptor, beanClass);
                  }
               }
               
            } else if (BeanSupport.isDateType(propType)) {
               found = handleDate(id, property, parent, handler, 
                   eventType, pageContext, limitKey, dbTypeKey, 
                   defaultFieldSize, propertyDescriptor, beanClass);
            }

            if (found) {
               props.add(propertyDescriptor.getName());
            }
         }
      }
      
      footerTags(id, property, parent, handler, eventType, pageContext,
         limitKey, dbTypeKey, defaultFieldSize, beanClass);
   }

   /**
    * handleDate Gets called if the property is a Timestamp, Time or Date
    * @param id - String to identify the forms elements
    * @param property - String to identify the forms elements
    * @param parent - Tag support
    * @param handler - String to identify the forms elements
    * @param eventType - String to identify the forms elements
    * @param pageContext - Page context
    * @param limitKey - String to identify the forms elements
    * @param dbTypeKey - String to identify the forms elements
    * @param defaultFieldSize - String to identify the forms elements
    * @param propertyDescriptor - PropertyDescriptor representing the property's attributes
    * @param beanClass - Java Bean Class.
    * @return boolean - False or True
    * @throws JspTagException
    * @throws IOException
    */
   protected boolean handleDate(String id, String property, TagSupport parent, 
      String handler, String eventType, PageContext pageContext, String limitKey, 
      String dbTypeKey, String defaultFieldSize, 
      PropertyDescriptor propertyDescriptor, Class beanClass)
      throws JspTagException, IOException
   {
      //
      // Write out a date
      //
      Class propTypeClass = null;
      propTypeClass = propertyDescriptor.getPropertyType();
      String propType = BeanSupport.trimType(propTypeClass.getName());
      boolean found = true;

      FormDatePickerTag tag = new FormDatePickerTag();
      // Date, time and timestamp properties all use the date picker. The branches below decide
      // which parts it shows.
      tag.setId(id + propertyDescriptor.getName());
      // Identify the various date types
      if ( (propType == "java.util.Date") ||
            (propType == "java.sql.Date") )
      {
         // A date shows the date part with a calendar and puts the label on the date.
         tag.setShowDate(true);
         tag.setShowTime(false);
         tag.setShowCalendar(true);
         tag.setDateLabel(propertyDescriptor.getDisplayName());
         
      } else if ( propType == "java.sql.Time" ) {
         // A time shows only the time, without a calendar, and puts the label on the time.
         tag.setShowDate(false);
         tag.setShowTime(true);
         tag.setShowCalendar(false);
         tag.setTimeLabel(propertyDescriptor.getDisplayName());
         
      } else if ( propType == "java.sql.Timestamp") {
         // A timestamp shows date, time and calendar, with the label on the date.
         tag.setShowDate(true);
         tag.setShowTime(true);
         tag.setShowCalendar(true);
         tag.setDateLabel(propertyDescriptor.getDisplayName());
      }
      tag.setProperty(property + "." + propertyDescriptor.getName());
      tag.setHandler(handler);
      tag.setEventType(eventType);
      tag.setParent(parent);
      tag.setPageContext(pageContext);
      tag.doStartTag();
      tag.doEndTag();            

      return found;
   }
   
   protected void headerTags (String id, String property, TagSupport parent, 
      String handler, String eventType, PageContext pageContext, String limitKey, 
      String dbTypeKey, String defaultFieldSize, Class beanClass)
      throws JspTagException, IOException
   {
   }
   
   protected void footerTags(String id, String property,
      TagSupport parent, String handler, String eventType, PageContext pageContext,
      String limitKey, String dbTypeKey, String defaultFieldSize, Class beanClass)
      throws JspTagException, IOException
   {
   }
   
   /**
    * handleAlphaNumeric gets called if the property is of an AlphaNumeric type
    * @param id - String to identify the forms elements
    * @param property - String to identify the forms elements
    * @param parent - Tag support
    * @param handler - String to identify the forms elements
    * @param eventType - String to identify the forms elements
    * @param pageContext - Page context
    * @param limitKey - String to identify the forms elements
    * @param dbTypeKey - String to identify the forms elements
    * @param defaultFieldSize - String to identify the forms elements
    * @param propertyDescriptor - PropertyDescriptor representing the property's attributes
    * @param beanClass - Java Bean Class.
    * @return boolean - False or True
    * @throws JspTagException
    * @throws IOException
    */
   protected boolean handleAlphaNumeric(String id, String property, 
      TagSupport parent, String handler, String eventType,
      PageContext pageContext, String limitKey, String dbTypeKey, 
      String defaultFieldSize, PropertyDescriptor propertyDescriptor, 
      Class beanClass)
      throws JspTagException, IOException
   {
      FormTextTag tag = new FormTextTag();
      // Without defaultFieldSize the width is left at the tag's default.
      if (defaultFieldSize != null) {
         tag.setWidth(defaultFieldSize);
      }
      tag.setId(id + propertyDescriptor.getName());
      tag.setLabel(propertyDescriptor.getDisplayName());
      tag.setProperty(property + "." + propertyDescriptor.getName());
      // The input limit is derived from the descriptor using limitKey and dbTypeKey.
      tag.setLimit(BeanSupport.calcLimitFromPropertyDescriptor(
               propertyDescriptor, limitKey, dbTypeKey));
      tag.setHandler(handler);
      tag.setEventType(eventType);
      tag.setParent(parent);
      tag.setPageContext(pageContext);
      tag.doStartTag();
      tag.doEndTag();
      return true;
   }            
   
   /**
    * handleEnumerationValues gets called if the property is of an Enumeration type
    * @param id - String to identify the forms elements
    * @param property - String to identify the forms elements
    * @param parent - Tag support
    * @param handler - String to identify the forms elements
    * @param eventType - String to identify the forms elements
    * @param pageContext - Page context
    * @param limitKey - String to identify the forms elements
    * @param dbTypeKey - String to identify the forms elements
    * @param defaultFieldSize - String to identify the forms elements
    * @param propertyDescriptor - PropertyDescriptor representing the property's attributes
    * @param beanClass - Java Bean Class.
    * @param enumValues - enumeration values, in groups of three per entry
    * @throws JspTagException
    * @throws IOException
    */
   protected void handleEnumerationValues(String id, String property, 
      TagSupport parent, String handler, String eventType,
      PageContext pageContext, String limitKey, String dbTypeKey, 
      String defaultFieldSize, PropertyDescriptor propertyDescriptor, 
      Class beanClass, Object[] enumValues)
      throws JspTagException, IOException
   {
      // enumValues holds entries in groups of three, and only the first two of each group are
      // read: name, then value. For example, 9 entries give 3 items with ids "0", "1" and "2",
      // names from indexes 0, 3 and 6, and values from indexes 1, 4 and 7.
      SelectItem[] items = new SelectItem[enumValues.length/3];
      SelectItem tempItem = null;
      for (int i = 0; i < enumValues.length; i=i+3) {
         tempItem = new SelectItem();
         tempItem.setId(String.valueOf(i/3));
         tempItem.setName((String) enumValues[i]);
         tempItem.setValue(String.valueOf(enumValues[i+1]));
         items[i/3] = tempItem;
      }
      // The items are stored in the object cache under id + "el", and setModel below must use the
      // same key. The key depends only on id, so every enumerated property rendered with the same
      // id writes to this one entry.
      JswTagUtility.getObjectCache(pageContext).setAttribute(
         id + "el", (Object)items);
      
      FormSelectTag tag = new FormSelectTag();
      tag.setId(id + propertyDescriptor.getName());
      // The select uses the short description as its label, while text, date and boolean fields
      // use the display name.
      tag.setLabel(propertyDescriptor.getShortDescription());
      tag.setProperty(property + "." +  propertyDescriptor.getName());
      tag.setModel(id + "el");
      // "value" and "name" name the SelectItem fields filled by setValue and setName above. The
      // option value comes from the second entry of each group and the visible text from the
      // first.
      tag.setValueProperty("value");
      tag.setDisplayProperty("name");
      tag.setHandler(handler);
      tag.setEventType(eventType);
      tag.setParent(parent);
      tag.setPageContext(pageContext);
      tag.doStartTag();
      tag.doEndTag();            
   }            

   /**
    * handleArray gets called if the property is of an Array type
    * @param id - String to identify the forms elements
    * @param property - String to identify the forms elements
    * @param parent - Tag support
    * @param handler - String to identify the forms elements
    * @param eventType - String to identify the forms elements
    * @param pageContext - Page context
    * @param limitKey - String to identify the forms elements
    * @param dbTypeKey - String to identify the forms elements
    * @param defaultFieldSize - String to identify the forms elements
    * @param propertyDescriptor - PropertyDescriptor representing the property's attributes
    * @param beanClass - Java Bean Class.
    * @param defaultValue - Default value of a form element
    * @throws JspTagException
    * @throws IOException
    */
   protected void handleArray(String id, String property, TagSupport parent, 
      String handler, String eventType, PageContext pageContext, String limitKey, 
      String dbTypeKey, String defaultFieldSize, 
      PropertyDescriptor propertyDescriptor, Class beanClass, Object defaultValue)
         throws JspTagException, IOException {
      
      Class propTypeClass = null;
      propTypeClass = propertyDescriptor.getPropertyType();
      String propType = BeanSupport.trimType(propTypeClass.getName());
      // Only arrays whose trimmed type name counts as alphanumeric are rendered. Any other array
      // type produces no output.
      if (BeanSupport.isAlphaNumericType(propType)) {
         // Each element's String.valueOf becomes the item id. The table's id property and its
         // single column both display that id.
         Object[] enumValues = (defaultValue == null) ? new Object[0] : (Object[]) defaultValue;
         SelectItem[] items = new SelectItem[enumValues.length];
         SelectItem tempItem = null;
         for (int i = 0; i < enumValues.length; i++) {
            tempItem = new SelectItem();
            tempItem.setId((String.valueOf(enumValues[i])));
            items[i] = tempItem;
         }
         // Array items go into the session, not the object cache used for enumerations. The list
         // table reads them back through setModel(id + "el").
         pageContext.getSession().setAttribute(id + "el", (Object)items);

         FormListTableTag tag = new FormListTableTag();
         // Without defaultFieldSize the width is left at the tag's default.
         if (defaultFieldSize != null) {
            tag.setWidth(defaultFieldSize);
         }
         tag.setId(id + propertyDescriptor.getName());
         tag.setLabel(propertyDescriptor.getShortDescription());
         tag.setProperty(property + "." +  propertyDescriptor.getName());
         tag.setIdProperty("id");
         // Headers are hidden and the table shows 8 rows. The edit and order bars let the user
         // change and reorder the values.
         tag.setShowHeaders(false);
         tag.setModel(id + "el");
         tag.setShowEditBar(true);
         tag.setShowOrderBar(true);
         tag.setRows("8");
         tag.setHandler(handler);
         tag.setEventType(eventType);
         tag.setParent(parent);
         tag.setPageContext(pageContext);
         tag.doStartTag();

         // Add the single column showing the values
         ListTableColumnTag tag2 = new ListTableColumnTag();
         tag2.setId(id + propertyDescriptor.getName() + "col0");
         tag2.setHeader(propertyDescriptor.getShortDescription());
         tag2.setProperty("id");
         // The column's parent is the list table, so its start and end must run between the
         // table's doStartTag and doEndTag.
         tag2.setParent(tag);
         tag2.setPageContext(pageContext);
         tag2.doStartTag();
         tag2.doEndTag();
         tag.doEndTag();            
      }
   }
   
   /**
    * handleBoolean gets called if the property is of an Boolean type
    * @param id - String to identify the forms elements
    * @param property - String to identify the forms elements
    * @param parent - Tag support
    * @param handler - String to identify the forms elements
    * @param eventType - String to identify the forms elements
    * @param pageContext - Page context
    * @param limitKey - String to identify the forms elements
    * @param dbTypeKey - String to identify the forms elements
    * @param defaultFieldSize - String to identify the forms elements
    * @param propertyDescriptor - PropertyDescriptor representing the property's attributes
    * @param beanClass - Java Bean Class.
    * @return boolean - False or True
    * @throws JspTagException
    * @throws IOException
    */
   protected boolean handleBoolean(String id, String property, TagSupport parent, 
         String handler, String eventType,
         PageContext pageContext, String limitKey, String dbTypeKey, 
         String defaultFieldSize, PropertyDescriptor propertyDescriptor, 
         Class beanClass)
         throws JspTagException, IOException {
      
      FormNoWrapSectionTag tag1 = new FormNoWrapSectionTag();
      // The section id is built from id alone, without the property name.
      tag1.setId(id + "nws");
      tag1.setLabel(propertyDescriptor.getDisplayName());
      tag1.setHandler(handler);
      tag1.setEventType(eventType);
      tag1.setParent(parent);
      tag1.setPageContext(pageContext);
      tag1.doStartTag();
      
      FormRadioTag tag2 = new FormRadioTag();
      tag2.setId(id + propertyDescriptor.getName());
      tag2.setLabel("true");
      // Both radios bind to the same property path and share one id, so they act as a single
      // choice between "true" and "false".
      tag2.setProperty(property + "." +  propertyDescriptor.getName());
      tag2.setValue("true");
      tag2.setHandler(handler);
      tag2.setEventType(eventType);
      tag2.setParent(tag1);
      tag2.setPageContext(pageContext);
      tag2.doStartTag();
      tag2.doEndTag();
         
      FormRadioTag tag3 = new FormRadioTag();
      tag3.setId(id + propertyDescriptor.getName());
      tag3.setLabel("false");
      tag3.setProperty(property + "." +  propertyDescriptor.getName());
      tag3.setValue("false");
      tag3.setHandler(handler);
      tag3.setEventType(eventType);
      tag3.setParent(tag1);
      tag3.setPageContext(pageContext);
      tag3.doStartTag();
      tag3.doEndTag();
      tag1.doEndTag();

      return true;
   }
   
   /**
    * shouldDisplay
    * @param propertyDescriptor - PropertyDescriptor representing the property's attributes
    * @param beanClass - Java Bean Class.
    * @return boolean - False or True
    */
   protected boolean shouldDisplay(PropertyDescriptor propertyDescriptor, 
         Class beanClass) {
      //
      // Ignore the property if it is explicitly hidden
      //
      if ((propertyDescriptor == null) || propertyDescriptor.isHidden()) {
         return false;
      }
      //
      // Ignore the property if there are no setters or getters
      //
      Method readMethod = propertyDescriptor.getReadMethod();
      Method writeMethod = propertyDescriptor.getWriteMethod();
      // A property needs a getter to show its current value and a setter to accept input, so a
      // missing accessor excludes it.
      if (readMethod == null) {
         return false;
      }
      
      if (writeMethod == null) {
         return false;
      }
      return true;
   }
}
