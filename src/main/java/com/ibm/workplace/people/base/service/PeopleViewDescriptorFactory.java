package com.ibm.workplace.people.base.service;

import com.ibm.workplace.people.base.exception.PeopleException;

import java.util.List;
import java.util.Locale;

/**
 * Interface defining the attributes of a registered people view service. This will the interface a service implements
 * to allow it to be used in the people view registry.
 * 
 * @ibm-api
 */
public interface PeopleViewDescriptorFactory {
  /**
   * The key associated with this factory. Should be unique.
   * 
   * @return the key registered for this people view
   * @throws PeopleException
   *           if the key cannot be retrieved
   */
  public String getKey() throws PeopleException;

  /**
   * Gets the PeopleViewDescriptorVO's associated with this factory.
   * <p>
   * Only one PeopleViewDescriptorVO should be returned per PeopleViewService registered through this factory. The VO
   * provides metadata about the service.
   * <p>
   * 
   * @param locale
   *          used to handle localized attribute data
   * @return People view descriptors
   * @throws PeopleException
   *           if people view descriptors cannot be retrieved
   */
  public List getPeopleViewDescriptors(Locale locale) throws PeopleException;

  /**
   * Gets the PeopleView object associated with this view descriptor.
   * <p>
   * 
   * @param viewKey
   *          unique view key
   * @return People view
   * @throws PeopleException
   *           if people view cannot be retrieved
   */
  public PeopleView getPeopleView(String viewKey) throws PeopleException;

}
