/*
 * Acts as the home for portlet parameters: it checks its arguments and passes lookups and deletes
 * to the shared PBPortletParameterPersister, which it fetches once in the constructor. Lookups run
 * by owning action, by owning property, or by action plus parameter name. create builds a new
 * parameter in memory, linked to one action and one property.
 */
package com.ibm.wps.datastore.impl;

import com.ibm.wps.datastore.PBPortletAction;
import com.ibm.wps.datastore.PBPortletParameter;
import com.ibm.wps.datastore.PBPortletProperty;
import com.ibm.wps.datastore.id.ObjectIDImpl;
import com.ibm.wps.datastore.internal.PBPortletParameterInternalHome;
import com.ibm.wps.services.datastore.DomainDataStore;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;

public class PBPortletParameterHomeImpl extends ResourceHomeImpl<PBPortletParameter> implements PBPortletParameterInternalHome {
    /**
     Copyright statement
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, " +
                                            "5724-E76, 5724-E77, and 5655-M44, " +
                                            "(C) Copyright Acme Software 2001, 2005 - All Rights reserved. " +
                                            "US Government Users Restricted Rights - Use, duplication or disclosure " +
                                            "restricted by GSA ADP Schedule Contract with Acme Software.";
    
    public PBPortletParameterHomeImpl(DomainDataStore dataStore) {
        // The methods below cast this persister to PBPortletParameterPersister to reach its
        // specific finders.
        persister = PBPortletParameterPersister.getPersister();
    }


    public Collection findAll(PBPortletAction aPBPortletAction) 
        throws DataBackendException {
        
        // The action must pass checkIsStored before its object ID is used as the foreign key in
        // the query.
        checkIsStored(aPBPortletAction);
        return ((PBPortletParameterPersister)persister)
            .findAllByPortletActionOID((ObjectIDImpl)aPBPortletAction.getObjectID());
    }

    public Collection findAll(PBPortletProperty aPBPortletProperty) 
        throws DataBackendException {
        
        checkIsStored(aPBPortletProperty);
        return ((PBPortletParameterPersister)persister)
            .findAllByPortletPropertyOID((ObjectIDImpl)aPBPortletProperty.getObjectID());
    }

    public PBPortletParameter findByParamterName(PBPortletAction aPBPortletAction, 
                                                 String aName) 
        throws DataBackendException {
        
        checkIsStored(aPBPortletAction);
        // A null or empty name is rejected before any query is built.
        if (aName == null || aName.length() == 0)
            throw new IllegalArgumentException("Name must not be null or empty String!");
            
        return ((PBPortletParameterPersister)persister)
            .find((ObjectIDImpl)aPBPortletAction.getObjectID(), aName);
    }

    public PBPortletParameter create(PBPortletAction aPortletAction,
                                     PBPortletProperty aPortletProperty,
                                     String aName,
                                     String aInvocationBindingType) {
        // The parameter is only built in memory here; nothing in create writes it to the table.
        PBPortletParameterImpl param = new PBPortletParameterImpl((PBPortletParameterPersister)persister);
        checkIsStored(aPortletAction);
        // Both owners are checked before any field is set, so an invalid argument throws and the
        // half-built object is simply dropped.
        checkIsStored(aPortletProperty);
        if (aName == null || aName.length() == 0)
            throw new IllegalArgumentException("Name must not be null or empty String!");
        
        param.setPortletActionObjectID(aPortletAction.getObjectID());
        param.setPortletPropertyObjectID(aPortletProperty.getObjectID());
        param.setParameterName(aName);
        // Replaces the default binding type of REQUEST_ATTRIBUTE, even when aInvocationBindingType
        // is null.
        param.setInvocationBindingType(aInvocationBindingType);
        return param;
    }

    public Collection findByPortletActionObjectIDs(Collection portletActionObjectIDs) throws DataBackendException {
        // An empty ID collection returns EMPTY_LIST without building a condition or querying the
        // database.
        if (portletActionObjectIDs.isEmpty()) return EMPTY_LIST;
        return persister.findInternal(Conditions.foreignOIDsCondition("PORT_ACT_OID", portletActionObjectIDs));
    }

    public void deleteByPBPortletActionOIDs(Collection pbPortletActionOIDs) throws DataBackendException {
        // Deletes every PORT_PARM row whose PORT_ACT_OID is one of the given action IDs.
        deleteByForeignOIDs("PORT_ACT_OID", pbPortletActionOIDs);
    }

    public void deleteByPBPortletPropertyOIDs(Collection pbPortletPropertyOIDs) throws DataBackendException {
        deleteByForeignOIDs("PORT_PROP_OID", pbPortletPropertyOIDs);
    }
}
