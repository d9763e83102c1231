package com.ibm.wps.app.cai;

import com.ibm.wps.app.catalog.CompositeApplicationEntry;

import java.io.Serializable;
import java.util.Collection;

	/**
	 * Extends java.io.Serializable, so implementations and the fields they hold must be
	 * serializable. This is a different interface from com.ibm.portal.app.component.Serializable.
	 */
	public interface CompositeApplication extends CompositeApplicationEntry, Serializable {
		
		/**
		 * Return the BusinessComponent object corresponding the supplied ID.
		 * @param businessComponentID
		 * @return the matching BusinessComponent
		 */
		public BusinessComponent getBusinessComponent(String businessComponentID);
		/**
		 * @return Collection of BusinessComponent objects. Must not be null.
		 */
		public Collection getBusinessComponents();
		/**
		 * 
		 * @return the Community object containing membership information for the CompositeApplication
		 */
		public Community getCommunity();
		/**
		 * @return the category alias defined for this composite application. 
		 */
		public String getCategoryAlias();
		
		
	}
