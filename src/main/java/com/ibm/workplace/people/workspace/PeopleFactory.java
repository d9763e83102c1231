package com.ibm.workplace.people.workspace;

import com.ibm.workplace.delegate.workspace.ServiceEnvironment;
import com.ibm.workplace.servicelocator.ServiceManagerFactory;

/**
 * Factory for creating PeopleViews, PeopleStores and PeopleStoreHelpers.
 */
public interface PeopleFactory
{
    
    /**
     * Resolved once, when the interface is initialized, and the Class is cached in
     * PeopleFactoryClassLookup. A load failure makes the interface unusable afterwards, with
     * NoClassDefFoundError on later use.
     */
    public static final PeopleFactory INSTANCE = (PeopleFactory) ServiceManagerFactory.INSTANCE.create().locatePOJO (
        (PeopleFactoryClassLookup.peopleFactoryType == null ?
            (PeopleFactoryClassLookup.peopleFactoryType = PeopleFactoryClassLookup.classForName("com.ibm.workplace.people.workspace.PeopleFactory")) :
                PeopleFactoryClassLookup.peopleFactoryType));

    public PeopleView createPeopleView();

    public PeopleView createPeopleView(ServiceEnvironment serviceEnvironment);

    public PeopleView createPeopleView (ServiceEnvironment serviceEnv, ClassLoader cl);

    public PeopleStore createPeopleStore();

	/**
	 * Interface methods are public even without the modifier.
	 */
	PeopleStore createPeopleStore(ServiceEnvironment serviceEnvironment, ClassLoader cl);

	PeopleStore createPeopleStore(ServiceEnvironment serviceEnv);

	PeopleStoreHelper createPeopleStoreHelper();

    public PeopleStoreHelper createPeopleStoreHelper(ServiceEnvironment serviceEnvironment);

}
