package com.ibm.wps.command.wsrp.consumer;

import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.QueryFilters;
import com.ibm.wps.command.wsrp.AuthorizedCommand;
import com.ibm.wps.command.wsrp.WsrpCommandMessages;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.wsrp.cmd.ProducerPortletStubImpl;
import com.ibm.wps.wsrp.cmd.ProducerStubImpl;
import com.ibm.wps.wsrp.consumer.Producer;
import com.ibm.wps.wsrp.consumer.factory.ConsumerEnvironmentManager;
import com.ibm.wps.wsrp.consumer.util.ListFilterBean;
import com.ibm.wps.wsrp.consumer.util.PortletFilteredListIterator;
import com.ibm.wps.wsrp.exception.WSRPException;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import oasis.names.tc.wsrp.v1.types.PortletDescription;

/**
 * Command class to return the set of remote portlets registered with 
 * a WSRP producer.
 */

public class QueryProducerPortletsCommand extends 
AuthorizedCommand implements QueryFilters {

    /** Copyright statement */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /** The producer to query for portlets */
    private ObjectID                 objectId = null;
    private boolean                 findIntegrated = true;

    /** List to hold portlets */
    private List                  serviceList = new ArrayList ();

    /**
     * The patterns are applied in internalExecute, after the producer's full list has been
     * fetched.
     */
    private ListFilterBean iFilter = new ListFilterBean ();

    /** Inner class to encapsulate a list of producer portlets */
    private class PortletList implements ListModel {
        /** Returns set of producer portlets */
        public Iterator iterator() throws ModelException {
            // Reads serviceList when iteration starts, so a model obtained earlier shows whatever
            // list the field holds at that moment.
            if (serviceList != null)
                return serviceList.iterator();
            throw new ModelException (
                    WsrpCommandMessages.CMD_UNKNOWN_ERROR_0, new Object[0] );
        }
    }

    /** producer stub describing the producer */
    private ProducerStubImpl          producerStubImpl = null;

    /** required in addition to the producer by isReadyToCallExecute() */
    private boolean                 findParameterSet = false;

    private AccessControl ac = null;


    /**
     * Returns true if all required parameters are set. Parameters that
     * need to be set are the user principal and the producer identifier.
     * If so the check is passed on to the parent class which will also check
     * whether the user is authorized for executing this command.
     *
     * @return boolean true if the command has all required parameters
     * */
public boolean isReadyToCallExecute () {
        // Needs both the producer ID and findParameterSet. The parent check is reached only when
        // both hold.
        boolean requiredParametersSet = (objectId != null) && findParameterSet;
        return requiredParametersSet && super.isReadyToCallExecute ();
    }


    /**
     * Reset the state of the command to not-executed. Clears the list
     * of portlets returned.
     */

public void reset() {
        // Any PortletList handed out earlier now iterates an empty list.
        serviceList.clear();
        super. reset();
    }


    /**
     * Set the producer to query about.
     *
     * @param aProducerStub producer to contact for WSDL
     */
public void setProducer( ProducerStub aProducerStub ) {
        // Only the ID is kept. A null argument throws NullPointerException here.
        objectId = aProducerStub.getObjectID();
        findParameterSet = true;
    }



    public void setProducerObjectId( ObjectID objectId )
    {
        this.objectId = objectId;
        findParameterSet = true;
    }



    /**
     * Set the unique name for our filter. If this method is not
     * invoked, all unique names will match.
     */

    public void setUniqueName (String newUniqueName) {
        iFilter.setUniqueNamePattern (newUniqueName);
    }

    /**
     * Set the query title for our filter. If this method is not
     * invoked, all title patterns will match.
     */

    public void setTitlePattern (String newTitlePattern) {
        iFilter.setTitlePattern (newTitlePattern);
    }

    /**
     * Set the query description pattern for our filter. If this method is not
     * invoked, all description patterns will match.
     */

    public void setDescriptionPattern (String newDescriptionPattern) {
        iFilter.setDescriptionPattern (newDescriptionPattern);
    }

    /**
     * Set the query keyword pattern for our filter. If this method is not
     * invoked, all keyword patterns will match.
     */

    public void setKeywordPattern (String newKeywordPattern) {
        iFilter.setKeywordPattern (newKeywordPattern);
    }

    /**
     * Set the query modification date for our filter. If this method is not
     * invoked, all modification dates will match.
     */

    public void setModificationDate (Date newModificationDate) {
        iFilter.setModificationDate (newModificationDate);
    }

    /**
     * Set the query locale for our filter. If this method is not
     * invoked, all locales will match.
     */

    public void setLocale (Locale newLocale) {
        iFilter.setLocale(newLocale);
    }


    /**
     * Retrieves the portlets as a list of {@link PortletStub} entries.
     *
     * @return ListModel model representing set of portlets found.
     */
    public ListModel getProducerPortlets() {
        // No execution status check is made. On a new or reset command the model iterates an empty
        // list.
        return new PortletList ();
    }


    /**
     * Checks whether the parameter needed for command execution has
     * been set.
     * @exception CommandException is thrown if a parameter has not been set.
     */
    protected void checkParameters() throws CommandException {
        // Only the producer is checked here. Missing names are gathered and then reported by the
        // final call.
        if (objectId == null)
        {
            addMissingParameter( "Producer" );
        }

        throwMissingParameterException();
    }


    /**
     * Checks whether the user is authorized to execute this command
     * When this method is called from <code>execute</code> the properties
     * <code>isParameterComplete</code> and <code>user</code> have already
     * been verified and can be used by this method.
     *
     * @return boolean false if the user has no access permission for this test
     * @exception AuthorizationDataException is thrown if an error occurred
     *   while checking the user's authority
     */
    protected boolean isAuthorized () throws AuthorizationDataException {
        boolean isAuthorized = true;

        ac = ACManager.getAccessControl();
        acPrincipal = ac.createPrincipal(user);

        PermissionCollection permissions = null;

        permissions = ac.getWSRPConsumerPermissionFactory()
                        .getViewProducerOfferedPortletPermissions(objectId);

        // When the factory returns no permission collection, isAuthorized stays true and no
        // permission test is made.
        if (permissions != null){
            isAuthorized = ac.hasPermission(acPrincipal, permissions);
        }

        return isAuthorized;
    }


    /**
     * Command implementation. Contact the WSRP producer to acquire the
     * set of portlets.
     *
     * @exception CommandException is thrown if command execution failed.
     */
protected void internalExecute() throws CommandException, WSRPException {

        List newServiceList = new ArrayList ();

        // get the set of PortletDescriptions from the producer
        try {
            Producer producer =
                ConsumerEnvironmentManager.getConsumerEnvironment ().
                    getProducerRegistry().getProducer( objectId );

            // Drops the cached service description so the offered portlets come from a fresh
            // request.
            producer.clearServiceDescription();

            // A null offered-portlets array adds nothing.
            PortletDescription[] portletDescs = producer.getServiceDescription().getOfferedPortlets();

            // A single producer stub is shared by all portlet stubs of this run.
            ProducerStub producerStub = new ProducerStubImpl (producer);

            if (portletDescs != null) {
                for (int i = 0; i < portletDescs.length; i++ ) {
                    // Unfiltered entries go into serviceList first, and the filter below narrows
                    // them.
                    serviceList.add( new ProducerPortletStubImpl(
                                portletDescs[ i ], producerStub ));
                }
            }
        }
	    catch (Throwable we) {
            // Any Throwable, runtime errors included, is reported as an unknown error.
            throwCommandFailedException(WsrpCommandMessages.CMD_UNKNOWN_ERROR_0,we );
        }

        PortletFilteredListIterator iter =
            new PortletFilteredListIterator (serviceList, iFilter);

        while (iter.hasNext ()) {
            newServiceList.add (iter.next ());
        }

        // The field is replaced rather than cleared, so PortletList iterates only the filtered
        // entries from now on.
        serviceList = newServiceList;

        return;
    };


}
