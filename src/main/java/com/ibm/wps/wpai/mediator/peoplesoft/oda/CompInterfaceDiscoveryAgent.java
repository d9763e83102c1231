/*
 * Exposes one named component interface's properties, plus its separate get, find and create key
 * properties, each as a list or as a PropertyInfo looked up by name.
 */
package com.ibm.wps.wpai.mediator.peoplesoft.oda;

import java.util.List;

public interface CompInterfaceDiscoveryAgent {

   public String getName();
	
   public List getProperties();	
   public List getGetKeyProperties();	
   public List getFindKeyProperties();	
   public List getCreateKeyProperties();
   
   public PropertyInfo getPropertyInfo(String name);
   public PropertyInfo getGetKeyPropertyInfo(String name);	
   public PropertyInfo getFindKeyPropertyInfo(String name);	
   public PropertyInfo getCreateKeyPropertyInfo(String name);
   
   // for debugging
   public void print();

}
