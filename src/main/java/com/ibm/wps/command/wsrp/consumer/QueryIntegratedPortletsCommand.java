/*
 * Finds the portlets a WSRP producer offers and filters them. It reads every application
 * descriptor registered for the producer and every portlet descriptor under those applications.
 * The survivors are kept in portletList as PortletStubs: first those matching the descriptor
 * filter's patterns, date and locale, then, if a permission level was set, those the user holds
 * that permission on. Callers set the producer and criteria, execute, and then call getPortlets.
 * getPortlets works only after a successful run and returns a read-only view of the shared list.
 */
package com.ibm.wps.command.wsrp.consumer;

import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.QueryFilters;
import com.ibm.wps.command.portlets.PortletStub;
import com.ibm.wps.command.wsrp.AuthorizedCommand;
import com.ibm.wps.command.wsrp.WsrpCommandMessages;
import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.datastore.ApplicationDescriptorHome;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.PortletDescriptorHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.model.exceptions.NlsModelException;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.wsrp.cmd.ParameterChecker;
import com.ibm.wps.wsrp.cmd.filter.FilteredArrayIterator;
import com.ibm.wps.wsrp.cmd.filter.PortletDefinitionPACFilter;
import com.ibm.wps.wsrp.cmd.filter.PortletDescriptorFilter;
import com.ibm.wps.wsrp.consumer.impl.ProducerRegistryImpl;
import com.ibm.wps.wsrp.exception.WSRPException;
import com.ibm.wps.wsrp.util.ModelList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * This command implements the use-case ‘Query Integrated Portlets’. It is used
 * to find the portlets for a given producer. The search is narrowed using a
 * filter, the filter criteria are unique name, title, description, keyword,
 * locale, modification date, pattern etc.
 * 
 * The following parameters are required for this command to run:
 * - User
 * - Producer
 * - Locale
 * 
 * The following parameters are optional:
 * - Unique Name
 * - Title
 * - Description
 * - Keyword
 * - Permission filter (see #PERM_EDIT and others)
 * - ModificationDate
 * 
 */
public class QueryIntegratedPortletsCommand extends AuthorizedCommand implements QueryFilters {
   
    /** Copyright notice. */
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Permission levels for setPermissionFilter. PERM_NONE skips the permission step in
     * internalExecute. Any other value is handed to PortletDefinitionPACFilter, and
     * checkParameters rejects values that its isValidPermission refuses.
     */
    public static final int PERM_NONE    = 0;
    public static final int PERM_VIEW    = 1;
    public static final int PERM_EDIT    = 2;
    public static final int PERM_DELETE  = 3;  

    /**
     * Producer ID, required by both isReadyToCallExecute and checkParameters. Three setters write
     * it, and the last call wins.
     */
    private ObjectID                 objectId              = null;    
    private int                      iPermissionFilter     = PERM_NONE;    
    /**
     * Holds every text, date and locale criterion. The setters only delegate to it, and
     * checkParameters reads the values back from it.
     */
    private PortletDescriptorFilter  portletDescriptorFilter = new PortletDescriptorFilter();
    /**
     * The same list instance is cleared and refilled on each execution and on reset, never
     * replaced. Any ReturnListModel handed out earlier therefore shows the current contents.
     */
    private ModelList                portletList           = new ModelList();    
    private AccessControl            ac                    = null;   

    
   /**
    * Non-static inner class that reads the outer portletList each time iterator() is called,
    * instead of keeping a copy.
    */
   private class ReturnListModel implements ListModel{
   	
   	 /**
	     * @see com.ibm.portal.ListModel#iterator()
	     */
	    public Iterator iterator() throws ModelException
	    {
	    	// An empty result still yields an empty iterator; only a null list raises
	    	// NO_PORTLETS_FOUND_0.
	    	if(portletList == null) {
              throw new NlsModelException(WsrpCommandMessages.NO_PORTLETS_FOUND_0, new Object[] {});
            }	    	
	    	// The wrapper makes the iterator's remove fail, so callers cannot shrink the command's
	    	// result through it.
	    	List l = Collections.unmodifiableList(portletList);
	        return l.iterator();
	    }
	    
   }

    /**
     * The homes are resolved once when the class loads and are shared by every instance.
     */
    private static final PortletDescriptorHome pDescHome = (PortletDescriptorHome) ResourceHomeFactory.getResourceHome(PortletDescriptorHome.class, null);
    private static final ApplicationDescriptorHome appDescHome = (ApplicationDescriptorHome) ResourceHomeFactory.getResourceHome(ApplicationDescriptorHome.class, null);

    /**
     * Clears the results so a reused command cannot return data from a previous run.
     */
    public void reset() {
        portletList.clear();
        super.reset();
    }
    
    public boolean isReadyToCallExecute() {
        boolean requiredParametersSet = (this.objectId != null);
        return (requiredParametersSet && super.isReadyToCallExecute());
    }
    
    public void setUniqueName(String newUniqueName) {
        portletDescriptorFilter.setUniqueNamePattern(newUniqueName);
    }
    
    public void setTitlePattern(String newTitlePattern) {
        portletDescriptorFilter.setTitlePattern(newTitlePattern);
    }   

    public void setTitleStartsWithPattern(String newTitlePattern) {
        portletDescriptorFilter.setTitleStartsWithPattern(newTitlePattern);
    }   

    public void setDescriptionPattern(String newDescriptionPattern) {
        portletDescriptorFilter.setDescriptionPattern(newDescriptionPattern);
    }
    
    public void setKeywordPattern(String newKeywordPattern) {
        portletDescriptorFilter.setKeywordPattern(newKeywordPattern);
    }
    
    public void setModificationDate(Date newModificationDate) {
        portletDescriptorFilter.setModificationDate(newModificationDate);
    }

    public void setLocale(Locale newLocale) {
        portletDescriptorFilter.setLocale(newLocale);
    }
    
    /** 
     * Sets the oject Id for the Producer.
     * @param objectId the new producerOid
     */
    public void setProducerObjectId(ObjectID objectId) {
        this.objectId = objectId;
    }
     
    /** 
     * Sets the object Id for the producer
     * @param objectId the producer objectID
     */
    public void setProducer(ObjectID objectId) {
        this.objectId = objectId;
    }   

    /** 
     * Sets the producer reference.
     * @param aProducer the new producer
     */
    public void setProducer(ProducerStub aProducer) {
        // A null producer leaves any previously set ID unchanged instead of clearing it.
        if (aProducer != null) this.objectId = aProducer.getObjectID();
    }   
    
    /**
     * Sets the permission filter.
     * @param aFilter one of {@link #PERM_NONE PERM_NONE}, {@link #PERM_VIEW PERM_VIEW}, 
     * {@link #PERM_EDIT PERM_EDIT}, or {@link #PERM_DELETE PERM_DELETE}
     */
    public void setPermissionFilter(int aFilter) {
        iPermissionFilter = aFilter;
    }
    
     /**
     * Returns the collection 
     * @return {@link #ReturnListModel ReturnListModel} If this command has already 
     * been executed successfully, a  iterator with all
     *  {@link PortletStub PortletStubs} that match the criteria.
     */
    public ListModel getPortlets() {
        // The result is readable only while commandStatus is 1, which the method's contract ties
        // to a completed execution.
        if (commandStatus != 1) {
            throw new IllegalStateException("QueryIntegratedPortletsCommand: cannot retrieve result data: command not yet executed");
        }
        return new ReturnListModel();
    }
    

    /**
     * Authorization is granted unless a non-null permission set exists for the producer's offered
     * portlets and the user's principal lacks it. A null set therefore means access is allowed. It
     * also stores ac and acPrincipal in fields as a side effect.
     */
    protected boolean isAuthorized() throws AuthorizationDataException{
        boolean isAuthorized = true;
        ac = ACManager.getAccessControl();
        acPrincipal = ac.createPrincipal(user);
        PermissionCollection permissions = null;
        permissions = ac.getWSRPConsumerPermissionFactory().getViewProducerOfferedPortletPermissions(objectId);
        if ((permissions != null) && !ac.hasPermission(acPrincipal, permissions)) isAuthorized = false;
        return isAuthorized;
    }

    
    protected void internalExecute() throws CommandException, WSRPException{
        if (logger.isLogging(111)) {
            logger.entry(111, "internalExecute", new Object [] {objectId, portletDescriptorFilter });
        }
        List rawPortletList = new ArrayList();
        try{

            // Resolves the producer descriptor from objectId, then finds every application
            // descriptor bound to that producer.
            ApplicationDescriptor[] appdescr =  appDescHome.findByWSRPProducer(ProducerRegistryImpl.getProducerDescriptor(objectId)).toArray(new ApplicationDescriptor[0]);
            
            // store all portlets of the producer in a list
            for (int i1=0; i1 < appdescr.length ; i1++){
            	// Flattens the portlets of all applications into rawPortletList, in application
            	// order, before any filtering is applied.
            	PortletDescriptor[] portletdescr = (PortletDescriptor[])pDescHome.findByApplicationDescriptor(appdescr[i1]).toArray(new PortletDescriptor[0]);
            	for(int j=0; j < portletdescr.length; j++){
            		rawPortletList.add(portletdescr[j]);
            	}
            }
       	
        } catch (DataBackendException we) {
            throwCommandFailedException(WsrpCommandMessages.ERROR_DATABASE_ACCESS_0, we);
        }
        
        // Cleared here rather than at the start of the method, so a database failure above still
        // leaves the previous contents in place.
        portletList.clear();
        // filter out the portlets according to the unique name, title, locale, permission filter etc.
        Iterator iter = new FilteredArrayIterator(rawPortletList.iterator(), portletDescriptorFilter);
        // The permission filter wraps the descriptor filter's iterator. Permissions are therefore
        // checked only for descriptors that already matched the text, date and locale criteria.
        if (iPermissionFilter != PERM_NONE) iter =
        	new FilteredArrayIterator(iter, new PortletDefinitionPACFilter(user, iPermissionFilter));
            // Filtering is lazy: each descriptor is tested as hasNext advances, and every one that
            // passes is wrapped in a PortletStub.
            while (iter.hasNext()){
            	portletList.add(new PortletStub((PortletDescriptor)iter.next()));
            }
        
        
        if (logger.isLogging(111)) {
            logger.exit(111, "internalExecute", "portletList="+portletList);
        }
    }
    
    
 
    protected void checkParameters() throws CommandException {
        if (user == null) addMissingParameter("User");
        if (objectId == null) addMissingParameter("Producer");
        // A null pattern means the criterion is not used and is accepted; an empty string is
        // rejected. For example, setTitlePattern("") adds "title pattern" to the invalid
        // parameters.
        if (ParameterChecker.isEmptyAndNotNull(portletDescriptorFilter.getTitlePattern())) addInvalidParameter("title pattern");
        if (ParameterChecker.isEmptyAndNotNull(portletDescriptorFilter.getTitleStartsWithPattern())) addInvalidParameter("title starts with pattern");
        if (ParameterChecker.isEmptyAndNotNull(portletDescriptorFilter.getDescriptionPattern())) addInvalidParameter("description pattern");
        if (ParameterChecker.isEmptyAndNotNull(portletDescriptorFilter.getKeywordPattern())) addInvalidParameter("keyword pattern");
        if (ParameterChecker.isEmptyAndNotNull(portletDescriptorFilter.getUniqueNamePattern())) addInvalidParameter("unique name pattern");
        // Locale is the only filter criterion that is required; the filter itself reports whether
        // it is missing.
        if (portletDescriptorFilter.isLocaleMissing()) addMissingParameter("locale");
        if (!PortletDefinitionPACFilter.isValidPermission(iPermissionFilter)) addInvalidParameter("permission filter");
        // Missing parameters are raised before invalid ones, so a call lacking both a user and a
        // valid pattern reports the missing user first.
        throwMissingParameterException();
        throwInvalidParameterException();
    }
}
