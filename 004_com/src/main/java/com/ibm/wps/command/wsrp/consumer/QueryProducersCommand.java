package com.ibm.wps.command.wsrp.consumer;

import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.QueryFilters;
import com.ibm.wps.command.wsrp.AuthorizedCommand;
import com.ibm.wps.command.wsrp.WsrpCommandMessages;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.wsrp.cmd.ParameterChecker;
import com.ibm.wps.wsrp.cmd.ProducerStubImpl;
import com.ibm.wps.wsrp.consumer.Producer;
import com.ibm.wps.wsrp.consumer.ProducerRegistry;
import com.ibm.wps.wsrp.consumer.factory.ConsumerEnvironmentManager;
import com.ibm.wps.wsrp.consumer.util.ConsumerProducersPACFilter;
import com.ibm.wps.wsrp.consumer.util.FilteredArrayIterator;
import com.ibm.wps.wsrp.consumer.util.ListFilterBean;
import com.ibm.wps.wsrp.consumer.util.ProducerFilteredListIterator;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * This command executes a query on the producer(s) and returns a list of remote producers.
 * <br><br>
 *
 */

public class QueryProducersCommand extends AuthorizedCommand implements QueryFilters
{
    private static final String COPYRIGHT = "" +
        "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
        "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with IBM Corp.";

    private String titleContains = null;

    private Locale locale = null;

    /**
     * 0 means no permission filtering. Any other value is handed to ConsumerProducersPACFilter as
     * is.
     */
    private int iPermissionFilter = 0;
    /**
     * Results are only appended, never cleared, in internalExecute. Running twice without reset
     * lists each producer twice.
     */
    private List producerList = new ArrayList();
    private AccessControl ac = null; 
   
    /**
     * All pattern, date and locale setters write into this one bean. reset does not clear it, so
     * filters carry over to the next run.
     */
    private ListFilterBean iFilter = new ListFilterBean();

    public QueryProducersCommand()
    {
        super();
    }

    /**
     * This implements an additional check that
     * all mandatory parameters needed for execution of the command have been
     * populated. The mandatory parameters are then stored in local private
     * fields and are used when the internalExecute() method is invoked. Since
     * many commands should share these parameters, the internal execute() method
     * should be shared between them to avoid code redundancy.
     *
     * @return true if all check pass, false otherwise
     */
    public boolean isReadyToCallExecute()
    {
        return super.isReadyToCallExecute();
    }

    /**
     * Reset void of command.
     */
    public void reset()
    {
        // Results are cleared before the superclass resets its own state.
        producerList.clear();
        super.reset();
    }

    /**
     * Filters by Unique Name of WSRP producer
     * @param newUniqueName - Filter object
     */
    public void setUniqueName( String newUniqueName )
    {
        iFilter.setUniqueNamePattern( newUniqueName );
    }

    /**
     * Filters by title of producer
     * @param newTitlePattern - Filter object
     */
    public void setTitlePattern(String newTitlePattern)
    {
        iFilter.setTitlePattern(newTitlePattern);
    }

    /**
     * Filters by description of producer
     * @param newDescriptionPattern - Filter object
     */
    public void setDescriptionPattern(String newDescriptionPattern)
    {
        iFilter.setDescriptionPattern(newDescriptionPattern);
    }
    /**
     * Filters by Keyword of WSRP producer
     * @param newKeywordPattern - Filter object
     */
    public void setKeywordPattern(String newKeywordPattern)
    {
        iFilter.setKeywordPattern(newKeywordPattern);
    }

    /**
     * Filters by Modification date of WSRP producer
     * @param newModificationDate - Filter object
     */
    public void setModificationDate(Date newModificationDate)
    {
        iFilter.setModificationDate(newModificationDate);
    }

    /**
     * Filters by locale
     * @param newLocale - Filter object
     */
    public void setLocale(Locale newLocale)
    {
         iFilter.setLocale(newLocale);
     }

     /**
      * Filter based on Producer permission
      * @param aFilter - Filter object
      */
     public void setPermissionFilter(int aFilter)
     {
         iPermissionFilter = aFilter;
     }

     /**
      * get list of producers
      * @return list of producers
      */
     public List getProducerList()
     {
         // Returns the live list, so later runs change what the caller holds.
         return producerList;
     }

    /**
     * Check whether the parameters of the command are correctly filled. Has to be implemented by the
     * extending classes in order to run correctly.
     *
     * @throws CommandException
     *
     */
    protected void checkParameters() throws CommandException
    {
        // Convert empty strings to null
        if (ParameterChecker.isEmptyAndNotNull(titleContains))
        {
            // An empty title is normalized to null, so afterwards both mean the same.
            titleContains = null;
        }
    }

    protected boolean isAuthorized() throws AuthorizationDataException
    { 
        // No command-level check. What a user sees is narrowed by the optional permission filter
        // in internalExecute.
        return true;
    }

    /**
     * This method contains the functional code for the producer locate command 
     * and must be overwritten by the extending classes. It takes as input the current user and 
     * populates collection with list of available remote producers.
     *
     */
    protected void internalExecute() throws CommandException
    {
        try
        {

            ProducerRegistry producerRegistry = ConsumerEnvironmentManager.getConsumerEnvironment().getProducerRegistry();

            Iterator producerIterator = null;

            // The iterator is wrapped in turn: first by the query patterns in iFilter, then, if
            // requested, by permission.
            producerIterator = producerRegistry.getAllProducers();
            
            // First try to filter based on producer query
            Iterator iter = new ProducerFilteredListIterator(producerIterator, iFilter);

            // Second try to filter based on permission filter
            if( iPermissionFilter != 0 )
            {
                // Permission is evaluated for the command's user against the bits in
                // iPermissionFilter.
                iter = new FilteredArrayIterator(iter, new ConsumerProducersPACFilter(user,iPermissionFilter));
            }        

            // Populate return list
            while(iter.hasNext())
            {
                // Each producer that passes both filters is wrapped in a ProducerStubImpl for the
                // caller.
                producerList.add(new ProducerStubImpl((Producer)iter.next()));
            }            
        }
        catch (Exception authex)
        {
            // Every exception, whatever its kind, is reported with AUTH_FAILED_1 and the user as
            // argument. Producers added before the failure stay in the list.
            throwCommandFailedException(WsrpCommandMessages.AUTH_FAILED_1, new Object[] {user}, authex);
        }
    }

}
