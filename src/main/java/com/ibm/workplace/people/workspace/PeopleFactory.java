/*
 * Declares creation of PeopleView, PeopleStore and PeopleStoreHelper objects, each with a
 * no-argument form and a form taking a ServiceEnvironment, plus a ClassLoader variant for views
 * and stores.
 */
package com.ibm.workplace.people.workspace;

import com.ibm.workplace.delegate.workspace.ServiceEnvironment;
import com.ibm.workplace.servicelocator.ServiceManagerFactory;

/**
 * Factory for creating PeopleViews, PeopleStores and PeopleStoreHelpers.
 */
public interface PeopleFactory
{
    
    /**
     * Located through ServiceManagerFactory when the interface is initialized and cast to
     * PeopleFactory; callers reach the implementation through this shared constant.
     */
    public static final PeopleFactory INSTANCE = (PeopleFactory) ServiceManagerFactory.INSTANCE.create().locatePOJO (
        PeopleFactory.class);

    public PeopleView createPeopleView();

    public PeopleView createPeopleView(ServiceEnvironment serviceEnvironment);

    public PeopleView createPeopleView (ServiceEnvironment serviceEnv, ClassLoader cl);

    public PeopleStore createPeopleStore();

	PeopleStore createPeopleStore(ServiceEnvironment serviceEnvironment, ClassLoader cl);

	PeopleStore createPeopleStore(ServiceEnvironment serviceEnv);

	PeopleStoreHelper createPeopleStoreHelper();

    public PeopleStoreHelper createPeopleStoreHelper(ServiceEnvironment serviceEnvironment);

}
