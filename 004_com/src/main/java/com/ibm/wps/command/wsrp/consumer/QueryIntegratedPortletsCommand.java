package com.ibm.wps.command.wsrp.consumer;

import com.ibm.portal.ListModel;
import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.QueryFilters;
import com.ibm.wps.command.wsrp.AuthorizedCommand;
import com.ibm.wps.command.wsrp.WsrpCommandMessages;
import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.wsrp.consumer.impl.ProducerRegistryImpl;
import com.ibm.wps.wsrp.consumer.util.ConsumerPortletsPACFilter;
import com.ibm.wps.wsrp.consumer.util.FilteredArrayIterator;
import com.ibm.wps.wsrp.consumer.util.ListFilterBean;
import com.ibm.wps.wsrp.consumer.util.PortletFilteredListIterator;
import com.ibm.wps.wsrp.exception.WSRPException;
import com.ibm.wps.wsrp.util.ModelList;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/** 
 * Command to return a list of {@link PortletStub} instances based on a
 * "query by example" search criteria. The command is defined by 
 * {@link com.ibm.wps.command.QueryFilters} and so includes methods
 * <code>setTitlePattern, setDescriptionPattern and setLocale</code>
 * to allow the user to specify an example pattern for the search. The
 * command also uses a {@link com.ibm.wps.ac.PermissionCollection PermissionCollection}
 * to verify user authorization.
 *
 * @see com.ibm.wps.ac.PermissionCollection
 */

public class QueryIntegratedPortletsCommand extends 
AuthorizedCommand implements QueryFilters {

    /** Copyright statement */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /** object ID of a producer to query portlets from */
    private ObjectID                 objectId = null;

    /** filter parameter used to filter portlets */
    private int iPermissionFilter = 0;

    /** List to hold portlets */
    private ModelList                portletList = new ModelList ();

    /**
     * Assigned only by isAuthorized, which replaces it on each call.
     */
    private AccessControl ac = null;

    /** filter holding the query patterns */
    private ListFilterBean iFilter = new ListFilterBean ();


    /**
     * Reset the state of the command to non-executed. This causes
     * the portlet list to be cleared
     */

    public void reset() {
        // Drops the previous result, since getPortlets hands out this same list object rather than
        // a copy.
        portletList.clear();
        super. reset();
    }

    /**
     * Returns true if all required parameters are set. Parameters which
     * need to be set are: the user principal and the producer reference.
     * If so the check is passed on to the parent class which will also check
     * whether the user is authorized for executing this command.
     *
     * @return boolean true if the command has all required parameters
     * */
    public boolean isReadyToCallExecute() {

        // The producer ID may come from setProducerObjectId or setProducer. The parent check is
        // consulted only once it is set.
        boolean requiredParametersSet = (objectId !=null);
        return requiredParametersSet && super.isReadyToCallExecute();
    }

    /**
     * Set the unique name for our filter. If this method is not
     * invoked, all unique names will match.
     */

    public void setUniqueName (String newUniqueName) {
        iFilter.setUniqueNamePattern(newUniqueName);
    }

    /**
     * Set the query title for our filter.
     */

    public void setTitlePattern (String newTitlePattern) {
        iFilter.setTitlePattern (newTitlePattern);
    }

    /**
     * Set the query description pattern for our filter.
     */

    public void setDescriptionPattern (String newDescriptionPattern) {
        iFilter.setDescriptionPattern (newDescriptionPattern);
    }

    /**
     * Set the query keyword pattern for our filter.
     */

    public void setKeywordPattern (String newKeywordPattern) {
        iFilter.setKeywordPattern (newKeywordPattern);
    }

    /**
     * Set the query modification date for our filter.
     */

    public void setModificationDate (Date newModificationDate) {
        iFilter.setModificationDate (newModificationDate);
    }

    /**
     * Set the query locale for our filter.
     */

    public void setLocale (Locale newLocale) {
        iFilter.setLocale(newLocale);
    }



    /**
     * set the producer object ID
     * 
     * @param objectId object ID of the producer
     */
    public void setProducerObjectId (ObjectID objectId) {
        this.objectId = objectId;
    }

    /**
     * set the producer to inquire about
     *
     * @param aProducer producer whose integrated portlets are queried
     */
    public void setProducer (ProducerStub aProducer) {
        // Only the producer's ID is kept, not the stub. A null argument throws
        // NullPointerException here.
        objectId = aProducer.getObjectID();
    }


    /** 
     * Sets the permission filter for the command; 0 disables it.
     * 
     * @param aFilter permission filter 
     */
    public void setPermissionFilter (int aFilter) {
        iPermissionFilter = aFilter;
    }


    /**
     * return the model representing the list of portlets found.
     * The command must be executed for the model to contain data.
     *
     * @return ListModel model representing set of portlets found
     */
    public ListModel getPortlets ()  {

        // Only status 1 lets the result be read. Any other status throws, so a command that has
        // not run never hands out the list.
        if (commandStatus != 1) {
            throw new IllegalStateException ("QueryIntegratedPortletsCommand:"+
                " cannot retrieve result data: command not yet executed");
        }

        return portletList;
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

        // The permissions asked for are those for viewing the portlets this producer offers, so
        // objectId must already be set.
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
     * Command implementation. Reads the portlets integrated from the
     * WSRP producer from the local datastore and filters them.
     *
     * @exception CommandException is thrown if command execution failed.
     */
    protected void internalExecute() throws CommandException, WSRPException {
        String                        MN = "internalExecute";
        if (isLoggingHigh)
            logger.entry(112,
                         MN, new Object [] { objectId, iFilter });

        // get the portlet stubs from the local table
        List rawPortletList = new ArrayList ();

        try {
            // Reads only the local datastore, not the producer. Every portlet descriptor of every
            // application belonging to the producer becomes one stub, in application order.
            ApplicationDescriptor[] appdescr =
                ApplicationDescriptor.findAll (ProducerRegistryImpl.
                                                   getProducerDescriptor(
                                                       objectId));

            for (int i = 0; i < appdescr.length; i++) {
                PortletDescriptor[] portletdescr =
                    PortletDescriptor.findAll (appdescr [i]);

                for (int j = 0; j < portletdescr.length; j++) {
                    rawPortletList.add (
                            new PortletStubImpl (portletdescr [j]));
                }
            }
        }
        catch (DataBackendException we) {
            // A datastore failure is reported as a database-access error.
            throwCommandFailedException(
                    WsrpCommandMessages.ERROR_DATABASE_ACCESS_0, we );
        }

        // Clearing here keeps a second execute without reset from appending to the earlier result.
        portletList.clear ();
        Iterator iter = new PortletFilteredListIterator (
                rawPortletList, iFilter);

        // The permission filter wraps the pattern filter, so it only sees portlets whose patterns
        // already matched. A filter value of 0 leaves the permission step out.
        if (iPermissionFilter != 0) {
            iter = new FilteredArrayIterator(iter, new ConsumerPortletsPACFilter (
                    user, iPermissionFilter));
        }

        // Drains the filtered iterator into portletList, which getPortlets returns as is.
        for( ; iter.hasNext(); ) {
            portletList.add(iter.next());
        }

        if (isLoggingHigh)
            logger.text(112,
                        MN, "portletList=" + portletList);

        if (isLoggingHigh)
            logger.exit(112, MN);
    }


    /**
     * Checks whether the parameters needed for command execution have
     * been set.
     *
     * @exception CommandException is thrown if a parameter has not been set.
     */
    protected void checkParameters() throws CommandException {
        if (user == null) {
            addMissingParameter("User");
        }
        if (objectId == null)
            addMissingParameter("Producer");

        throwMissingParameterException();
    }

    //
    // Nested inner class that implements the PortletStub interface
    // required for list elements in the portletList variable
    //

    static class PortletStubImpl implements PortletStub, ListModel {

        /** Copyright statement */
        public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

        /** Portlet descriptor of the portlet */
        private PortletDescriptor iDescriptor;

        /**
         * Constructor
         */
        public PortletStubImpl (PortletDescriptor pd)
        {
            iDescriptor = pd;
        }

        public ObjectID getObjectID()
        {
            return iDescriptor.getObjectID();
        }


    public String getTitle( java.util.Locale aLocale ) {
        return iDescriptor.getTitle(aLocale);
    }

    public String getDescription( java.util.Locale aLocale ) {
        return iDescriptor.getDescription(aLocale);
    }

    /**
     * The stub serves as its own locale list: getLocales returns this, and iterator walks the
     * descriptor's locales anew on each call.
     */
    public ListModel getLocales() {
        return this;
    }

    public Iterator iterator() {
        return iDescriptor.getLocales().iterator();
    }

    public boolean isActive() {
        return iDescriptor.isActive();
    }

    public boolean isWspProvided() {
        return iDescriptor.isWspProvided();
    }

    /**
     * Returns the PortletDescriptor object that describes this portlet.
     *
     * @return PortletDescriptor the descriptor
     */

public PortletDescriptor getDescriptor ()
        {
            // QueryPortletsAvailableCommand reads this descriptor directly instead of looking the
            // portlet up again by ID.
            return iDescriptor;
        }

        public String toString()
        {
            return "["+iDescriptor+"]";
        }
    }
}
