package com.ibm.wps.resolver.helper;

import com.ibm.portal.resolver.accessors.url.ParameterAccessorController;
import com.ibm.wps.resolver.servlet.Constants;

/**
 * Extends {@link com.ibm.portal.resolver.helper.EarlyBindingDataSource} with {@link ParameterAccessorController}
 * methods.
 * 
 */
public class EarlyBindingDataSource extends com.ibm.portal.resolver.helper.EarlyBindingDataSource implements
      ParameterAccessorController, Constants
{
   
   /**
    * Provides a list of HTTP headers that must be varied on. pages must always vary on 'User-Agent' and
    * 'Accept-Language'.
    */
   public static final String[] DEFAULT_VARY_HEADERS =
   {"Accept-Language", "User-Agent"};

   /**
    * Provides a list of HTTP headers that must be varied on. pages must always vary on the value of the 'User-Agent'
    * header.
    */
   public static final String[] USER_AGENT_VARY_HEADERS =
   {"User-Agent"};

   /**
    * Provides a list of HTTP headers that must be varied on. pages must always vary on the value of the
    * 'Accept-Language' header.
    */
   public static final String[] ACCEPT_LANGUAGE_VARY_HEADERS =
   {"Accept-Language"};

   /**
    * Every parameter method works on the map returned by the inherited getParameters(). Changes
    * made here show up in that map, and changes made directly to that map show up here.
    */
   public void addParameter(String name,String value)
   {
      MapHelper.addParameter(name,value,getParameters());
   }

   public void addParameters(String name,String[] values)
   {
      MapHelper.addParameters(name,values,getParameters());
   }

   /**
    * The single-name lookups and the default-value variants pass the same map to MapHelper. This
    * class stores no parameter state of its own.
    */
   public String getParameter(String name)
   {
      return MapHelper.getParameter(name,getParameters());
   }

   public String getParameter(String name,String defaultValue)
   {
      return MapHelper.getParameter(name,getParameters(),defaultValue);
   }

   public String[] getParameters(String name)
   {
      return MapHelper.getParameters(name,getParameters());
   }

   public String[] getParameters(String name,String[] defaultValues)
   {
      return MapHelper.getParameters(name,getParameters(),defaultValues);
   }

   public String[] removeParameter(String name)
   {
      return MapHelper.removeParameter(name,getParameters());
   }

   public void setParameter(String name,String value)
   {
      MapHelper.setParameter(name,value,getParameters());
   }

   public void setParameters(String name,String[] values)
   {
      MapHelper.setParameters(name,values,getParameters());
   }  
}
