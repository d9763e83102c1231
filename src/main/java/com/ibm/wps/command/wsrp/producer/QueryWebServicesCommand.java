package com.ibm.wps.command.wsrp.producer;

import com.ibm.portal.ListModel;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.QueryFilters;
import com.ibm.wps.command.portlets.PortletStub;
import com.ibm.wps.command.wsrp.AuthorizedCommand;
import com.ibm.wps.command.wsrp.WsrpCommandMessages;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.registry.PortletRegistry;
import com.ibm.wps.wsrp.cmd.ParameterChecker;
import com.ibm.wps.wsrp.cmd.filter.FilteredArrayIterator;
import com.ibm.wps.wsrp.cmd.filter.PortletDescriptorFilter;
import com.ibm.wps.wsrp.exception.WSRPException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

 /**
 * This command queries the descriptors of Portlets which are provided as
 * Web services.
 * A QueryWebServicesCommand can be reset (
 * {@link #reset()}) and thus reused.
 * The following parameters can be set:
 *  <ul>
 *   <li> The language for which the query is executed ( 
 * 			{@link #setLocale(Locale)}) </li>
 *   <li> The identifier name of the portlet (
 * 			{@link #setUniqueName(String)}) </li>   
 *   <li> The portlet title (
 * 			{@link #setTitlePattern(String)}) </li>   
 *   <li> The description (
 * 			{@link #setDescriptionPattern(String)}) </li>
 *   <li> The keywords (
 * 			{@link #setKeywordPattern(String)}) </li> 
 *   <li> The modification date (							
 * 			{@link #setModificationDate(Date)}) </li>  
 *  </ul>
 */
public class QueryWebServicesCommand
	extends AuthorizedCommand
	implements QueryFilters
	{
		
	   private static final java.lang.String COPYRIGHT = 
	   	  "Licensed Materials - Property of Example, " +
	   	  "5724-E76, 5724-E77, and 5655-M44, " +
	   	  "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. " +
	   	  "US Government Users Restricted Rights - Use, " +
	   	  "duplication or disclosure restricted by GSA ADP Schedule " +
	   	  "Contract with Example Corp.";
	   	  	
	/**
	 * Holds the patterns and locale. reset replaces only result, so filter settings carry over
	 * into the next run.
	 */
	private PortletDescriptorFilter queryFilter = new PortletDescriptorFilter();
	/**
	 * Starts as an empty list so that getWebServices yields no items before execution or after
	 * reset.
	 */
	private List result = Collections.EMPTY_LIST;
	

	/**
	 * Resets the command so that it can be reused.
	 * <p>
	 * The following values are reset:
	 * <ul>
	 * <li>Result of the query execution:<br><code>result = Collections.EMPTY_LIST;</code></li>
	 * </ul>
	 * <p>
	 */
	public void reset() {
		result = Collections.EMPTY_LIST;
		super.reset();
	}
	
	/**
	 * Sets the unique name pattern which applies to the identifier name of the web service 
	 * to be found within the resulting statement
	 * @param newUniqueName The unique name pattern
	 */
	public void setUniqueName(String newUniqueName) {
		queryFilter.setUniqueNamePattern(newUniqueName);
	}
	
	/**
	 * Sets the title pattern which applies to the title of the web service 
	 * to be found within the resulting statement
	 * @param newTitlePattern The title pattern
	 */
	public void setTitlePattern(String newTitlePattern) {
		queryFilter.setTitlePattern(newTitlePattern);
	}
	
	/**
	 * Sets the description pattern which applies to the description of the web service 
	 * to be found within the resulting statement
	 * @param newDescriptionPattern The description pattern
	 */
	public void setDescriptionPattern(String newDescriptionPattern) {
		queryFilter.setDescriptionPattern(newDescriptionPattern);
	}
	
	/**
	 * Sets the keyword pattern which applies to the keywords of the web service 
	 * to be found within the resulting statement
	 * @param newKeywordPattern The keyword pattern
	 */
	public void setKeywordPattern(String newKeywordPattern) {
		queryFilter.setKeywordPattern(newKeywordPattern);
	}
	
	/**
	 * Sets the modification date used by the query filter
	 * @param newModificationDate The modification date
	 */
	public void setModificationDate(Date newModificationDate) {
		queryFilter.setModificationDate(newModificationDate);
	}

	/**
	 * Sets the locale
	 * @param newLocale The locale for which the query will be executed
	 */
	public void setLocale(Locale newLocale) {
		queryFilter.setLocale(newLocale);
	}
		
	/**
	 * Gets the web services currently provided by this producer
	 * @return The list of web services
	 */
	public ListModel getWebServices() {
		return new WebServicesList();
	}
	
	/*
	* Rejects patterns that are set but empty and requires the locale.
	*/
	protected void checkParameters() throws CommandException{
		// A null pattern means not set and is allowed. A pattern that is set but empty is
		// rejected.
		if (ParameterChecker.isEmptyAndNotNull(queryFilter.getTitlePattern()))
			addInvalidParameter("title pattern");
		
		if (ParameterChecker.isEmptyAndNotNull(queryFilter.getTitleStartsWithPattern()))
			addInvalidParameter("title starts with pattern");
		
		if (ParameterChecker.isEmptyAndNotNull(queryFilter.getDescriptionPattern()))
			addInvalidParameter("description pattern");
	
		if (ParameterChecker.isEmptyAndNotNull(queryFilter.getKeywordPattern()))
			addInvalidParameter("keyword pattern");
		
		if (ParameterChecker.isEmptyAndNotNull(queryFilter.getUniqueNamePattern()))
			addInvalidParameter("unique name pattern");
			
		// The locale is the only required parameter.
		if (queryFilter.isLocaleMissing())
			addMissingParameter("locale");
		
		throwMissingParameterException();
		throwInvalidParameterException();
	}

	/**
	 * Always grants. Access is limited in internalExecute instead, which only considers portlet
	 * definitions the user is entitled to.
	 */
	protected boolean isAuthorized() throws AuthorizationDataException {
		return true;
	}
	
	/* 
	* Queries portlet descriptors for portlets which are provided as web services.
	*/
	protected void internalExecute() throws CommandException, WSRPException{
		if (logger.isLogging(111))
			logger.entry(111, "internalExecute");	
		
		AccessControl ac = ACManager.getAccessControl();
		this.acPrincipal = ac.createPrincipal(this.user);
		
		// portlet definitions the user is entitled to
		Collection portletDefinitionOIDs = Collections.EMPTY_LIST;
		try {  
			// If this lookup fails, portletDefinitionOIDs keeps the empty list.
			portletDefinitionOIDs = ac.getEntitlements(acPrincipal, ResourceType.PORTLET_DEFINITION).getObjectIDs();
		}
		catch (AuthorizationDataException ade) {
			throwMissingAccessRightsException(WsrpCommandMessages.AUTH_FAILED_1,
				new Object[]{this.user}, ade);
		}
		
		Iterator oidIterator = portletDefinitionOIDs.iterator();
		List pDescs = new ArrayList(256); 	
		
		while (oidIterator.hasNext()) {
			PortletDescriptor pDesc = null;
			try {
				ObjectID oid = (ObjectID) oidIterator.next();
				pDesc = PortletRegistry.getInstance().getPortletDescriptor(oid);
			}
			catch (Exception e) {
				logger.message(102, "internalExecute", WsrpCommandMessages.NO_PORTLETDESC_FOUND_0);
			}
			
			// Only descriptors flagged as provided are kept. The title, description, keyword and
			// name patterns are not applied here.
			if (pDesc != null && pDesc.isWspProvided()) {
				pDescs.add(pDesc);
				if (logger.isLogging(111))
					logger.text(111, "internalExecute", "provided: " + pDesc.getPortletName());
			}
			else {
				if (logger.isLogging(111))
					logger.text(111, "internalExecute", "not provided: " + (pDesc != null ? pDesc.getPortletName() : null));				
			}
		}
		
		// Pattern matching is left to FilteredArrayIterator, which wraps the provided descriptors.
		this.result = pDescs;
		
		if (logger.isLogging(111))
			logger.exit(111, "internalExecute");		
		}
		

	/**
	 * Reads the command's result field on every call, so a list obtained before execution sees the
	 * later result. Each iterator starts from the beginning of that result.
	 */
	private class WebServicesList implements ListModel {
		private class PortletDescriptorToPortletStubIterator implements Iterator {
			private Iterator result = new FilteredArrayIterator(QueryWebServicesCommand.this.result.iterator(), queryFilter);
			public boolean hasNext(){				
				return result.hasNext();
				}
			public Object next(){
				PortletStub pStub = null;
				try {
					// If building a stub fails, null is returned instead of throwing, so callers
					// must handle null items.
					pStub = new PortletStub((PortletDescriptor)result.next());
				}
				catch (Exception e) {
					logger.message(100, "internalExcecute", 
						WsrpCommandMessages.TRACE_1, new Object[]{"error while creating PortletStub - returning null"}, e);
				}
				return pStub;
			}
			
			public void remove(){
				throw new UnsupportedOperationException("unsupported: PortletDescriptorToPortletStubIterator.remove()");
				}
		}
		public Iterator iterator(){				
			return new PortletDescriptorToPortletStubIterator();
		}
	}
}
