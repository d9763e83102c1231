package com.ibm.workplace.people.workspace;

import com.ibm.workplace.delegate.workspace.ServiceEnvironment;

/**
 * Creates the people view (the read side of the people store) of one directory back end.
 */
public interface PeopleViewFactory {

    PeopleView createPeopleView();

    PeopleView createPeopleView(ServiceEnvironment environment);
}
