package com.ibm.wps.pe.om.entity.impl;

import com.ibm.wps.pe.om.common.Preference;
import com.ibm.wps.pe.om.common.PreferenceCtrl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 *
 * This is a simple utility class to allow to send just values finally personalized to the end user.
 * Only the functions are needed which are used by the servlet layer and in the serialization. The functional
 * model hierarchy and information is not needed here. 
 *  
 */
public class TransientPreferenceImpl implements Serializable, Preference, PreferenceCtrl
{

    /** Hold the preference value(s) */
	private Collection values;
	/** Hold the preference name */
	private String name;	
	/** Hold the read only flag */
	private boolean readOnlyFlag;

   /**
    * A null collection leaves values null. getValues then returns a new empty list, and getValue
    * returns null.
    */
   public TransientPreferenceImpl(String aName, Collection values)
   {
       this.name = aName;
       if(values != null)
           this.values = values;
   }

   public String getName()
   {
   	return name; 
   }
   
   /**
    * Return the list of valid preference values.  For single value
    * preferences, the list will have only one element.
    * 
    * @see Preference#getValues()
    */
   public List getValues()
   {
   	List list;
   	
   	// A List is returned as is, so changes made by the caller affect this preference. Other
   	// collections are copied into a new ArrayList.
   	if (values instanceof List)
   		list = (List)values;
   	else if (values == null)
   		list = new ArrayList();
   	else
   		list = new ArrayList(values);
   	
   	return list;
   }

   public void setValues(List values)
   {
       this.values = values;
   }
   
   public boolean isValueSet()
   {
   	// Values in this transfer object always count as set.
   	return true; 
   }
   
   public boolean isReadOnly()
   {
   	// readOnlyFlag keeps its default false; nothing in this class assigns it.
   	return readOnlyFlag;
   }
   
    /*
     * @see org.apache.pluto.om.common.Preference#getKey()
     */
   public String getKey() {
   	return name;
   }
   
    /*
     * @see org.apache.pluto.om.common.Preference#getValue()
     */
   public String getValue() {
   	if (values == null || values.size() == 0) {
   		return null;
   	} else {
  			// Only the first element counts. An empty collection, or a first element that is not a
  			// String, yields null.
  			Object value = values.iterator().next();
  			return (value instanceof String) ? (String)value : null; 
  		}
   }

    /*
     * @see org.apache.pluto.om.common.Preference#setValue(java.lang.String)
     */
   public String setValue(String value)
   {
   	// Values are changed only through setValues. setValue always throws.
   	throw new UnsupportedOperationException();
   }
   
	/**
	 * Normal toString()
	 */
	public String toString()
	{
		StringBuffer result = new StringBuffer();
		
		result.append("[pref ");
		result.append(name);
		
		if (isReadOnly())
		{
			result.append("(ro)");
		}
		
		result.append("=");
		
		// Values are comma-separated. Example: name "color" with values red and blue gives "[pref
		// color=red,blue]".
		for (Iterator i = getValues().iterator(); i.hasNext();)
		{
			result.append(i.next());
			if (i.hasNext())
			{
				result.append(",");
			}
		}
		result.append("]");
		
		return result.toString();
	}
   
   
}
