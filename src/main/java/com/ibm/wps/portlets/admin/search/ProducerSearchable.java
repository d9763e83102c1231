package com.ibm.wps.portlets.admin.search;

import com.ibm.portal.puma.User;
import com.ibm.wps.command.wsrp.consumer.ProducerStub;
import com.ibm.wps.command.wsrp.consumer.QueryProducersCommand;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.localizer.Localizer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletRequest;

/**
 *
 * This class defines Searchable class for producer.
 *
 */
public class ProducerSearchable extends SearchableImpl {
    private static Logger logger = LogManager.getLogManager().getLogger(ProducerSearchable.class);
    
    /**
     * ProducerSearchable defines the conditions you can define a search
     * for producers. Use QueryProducersCommand to meet the requests.
     */
    public ProducerSearchable() {
        // The order of this list fixes the switch indexes in search: 0 title contains, 1
        // description contains, 2 unique name, 3 all available, 4 title starts with, 5 description
        // starts with.
        List aList = getSearchConditions();
        aList.add(new ConditionTitleContains());
        aList.add(new ConditionDescriptionContains());
        aList.add(new ConditionUniqueName());
        aList.add(new ConditionAllAvailable());
        aList.add(new ConditionTitleStartsWith());
        aList.add(new ConditionDescriptionStartsWith()); 
        // Index 4 is ConditionTitleStartsWith in the list above.
        iCurrentConditionIndex = 4;     // Title Starts With by default
    }
    
    /**
     * Sets the default search condition by index.
     */
    public void useDefaultSearchCondition() {
        // Index 3 is ConditionAllAvailable in the list built by the constructor.
        iCurrentConditionIndex = 3;     // All    
    }
    
     /** 
     * Search the list of producers that match specific condition. The list of producers 
     * will be put in the List object that is associated with this Searchable object.
     * Set this list back to the SearchableContainer.
     *
     * @param request ServletRequest containing information about the conditions for this query
     * @return boolean Indicates whether list was changed
     */
    public boolean search(ServletRequest request) {
        boolean retCode = false;
        
        // doSearch adds to this same list; unlike the other searchables, search does not set it
        // again after success.
        List results = new ArrayList(0);
        setResults(results);
        
        try {
            int conditionIndex = getCurrentConditionIndex();
            
            Condition currentCondition = getCurrentCondition();
            
            // Creates and executes the QueryProducersCommand command
            // to get the list of Producers that met a specific conditon
            QueryProducersCommand qpc = new QueryProducersCommand();
            
            // Unlike portlets and applications, the starts-with cases use dedicated setters
            // instead of a search mode.
            switch (conditionIndex) {
            case 0:
                qpc.setTitlePattern(((InputEntry)currentCondition.getInputEntry().get(0)).getValue());
                qpc.setLocale(Localizer.getSupportedLocale(request.getLocale()));
                retCode = doSearch(request, results, qpc);
                break;
            case 1:
                qpc.setDescriptionPattern(((InputEntry)currentCondition.getInputEntry().get(0)).getValue());
                qpc.setLocale(Localizer.getSupportedLocale(request.getLocale()));
                retCode = doSearch(request, results, qpc);
                break;
            case 2:
                String uniqueName = ((InputEntry)currentCondition.getInputEntry().get(0)).getValue();
                qpc.setUniqueName(uniqueName);
                retCode = doSearch(request, results, qpc);
                break;
            // All-available sets no criteria on the command.
            case 3:
                retCode = doSearch(request, results, qpc);
                break;
            case 4:  
                qpc.setTitleStartsWithPattern(((InputEntry)currentCondition.getInputEntry().get(0)).getValue());
                qpc.setLocale(Localizer.getSupportedLocale(request.getLocale()));
                retCode = doSearch(request, results, qpc);
                break;
            case 5:
                qpc.setDescriptionStartsWithPattern(((InputEntry)currentCondition.getInputEntry().get(0)).getValue());
                qpc.setLocale(Localizer.getSupportedLocale(request.getLocale()));
                retCode = doSearch(request, results, qpc);
                break;
            // An unknown index runs no query and returns false.
            default:
                break;
            }          
        } catch(Exception ex) {
            // The exception is logged only when level 111 is enabled; the method returns false
            // either way.
            if (logger.isLogging(111))
                logger.text(111, "search", "An Exception is caught.", ex);
        }

        return retCode;
       
    }
    
    /**
     * <p> Use QueryProducersCommand to retrive a collection of ProducerStubs,
     * restricted by the command's permission filter for the current user. </p>
     *
     * <p>The list of objects{producer ObjectID's} that use current searchable condition will be returned
     * and put in the given List object.
     * The objects in the returned list are not necessarily all the kind of called searchable object instances.
     * The given results variable is filled with ObjectID's which can then be used by Portlet ui bean
     * to lookup the object. </p>
     *
     * @param request the ServletRequest argument contains all the information related to the context and current request
     * @param results the list which returns the ObjectID's related to the query
     * @param qpc     QueryProducersCommand request
     * @return boolean Indicates whether successfully query the producers through QueryProducersCommand.
     *                 If it returns true, result list will be updated. This method will be called in search method.
     */ 
    private boolean doSearch(ServletRequest request, List results, QueryProducersCommand qpc) {
        
        try {
            User currentUser = getUser(request);
            qpc.setUser(currentUser);
            // Access is restricted by the command's permission filter; no accessFilter call is
            // made for producers.
            qpc.setPermissionFilter(1);
            qpc.execute();
            List psList = qpc.getProducerList();
            // A null producer list returns true with an empty result.
            if (psList != null) {
                Iterator ips = psList.iterator();
                while(ips.hasNext()) {
                    ProducerStub p = (ProducerStub)ips.next();
                    // The ObjectID of the internal producer is added, not that of the stub.
                    results.add(p.getInternalProducer().getObjectID());
                }
            } 
            return true;
        }  catch(Exception ex) {
            if (logger.isLogging(111))
                logger.text(111, "doSearch", "An Exception is caught.", ex);
            return false;
        } 
    }
    
}
