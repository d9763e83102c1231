package com.ibm.workplace.people.workspace;

import com.ibm.wkplc.people.workspace.PeopleFactoryImpl;

/**
 * PeopleFactory - Factory interface for gaining access to the people workspace. This is the main interface for
 * accessing a reference to the base people workspace interfaces.
 * 
 * @ibm-api
 * 
 */
public interface PeopleFactory {

  /**
   * Obtain an instance of PeopleView.
   * 
   * @return PeopleView instance
   */
  public PeopleView createPeopleView();

  /**
   * Obtain an instance of PeopleStore.
   * 
   * @return PeopleStore instance
   */
  public PeopleStore createPeopleStore();

  /**
   * Obtain an instance of PeopleStoreHelper.
   * 
   * @return PeopleStoreHelper instance
   */
  public PeopleStoreHelper createPeopleStoreHelper();

  /**
   * The shared factory instance.
   */
  public static PeopleFactory INSTANCE = new PeopleFactoryImpl();
}
