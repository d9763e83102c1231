package com.ibm.workplace.people.workspace;

import com.ibm.workplace.delegate.workspace.ServiceEnvironment;

/**
 * Creates the people store of one directory back end.
 */
public interface PeopleStoreFactory {

    PeopleStore createPeopleStore();

    PeopleStore createPeopleStore(ServiceEnvironment environment);
}
