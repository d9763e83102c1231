package com.ibm.workplace.wcm.api;

import com.aptrix.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.api.custom.CustomWorkflowActionFactory;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Singleton class to manage custom workflow action factory registration
 **/
class CustomWorkflowRegistry {
  /**
   * Keyed by factory name. Every read and write in this class locks this map itself, so any new
   * access must synchronize on the map too.
   */
  private Map m_customWorkflowActionFactories = new HashMap();
  /**
   * Built eagerly during class initialisation, which the JVM runs once, so getInstance needs no
   * locking.
   */
  private static final CustomWorkflowRegistry s_instance = new CustomWorkflowRegistry();

  // Constants
  private static final int MAX_FACTORY_NAME_LENGTH = 50;
  /**
   * Names longer than these limits are rejected with IllegalArgumentException. A name of exactly
   * 50 or 200 characters is accepted.
   */
  private static final int MAX_ACTION_NAME_LENGTH = 200;
  private static final Logger s_log = WCMLogger.getLogger(CustomWorkflowRegistry.class);

  /* prevent explicit instantiation of singleton */
  private CustomWorkflowRegistry() {
  }

  /**
   * Return the singleton instance of this class
   * 
   * @return
   */
  static CustomWorkflowRegistry getInstance() {
    return s_instance;
  }

  /**
   * Check to see if a custom workflow action factory has been registered for the passed factory
   * name.
   * 
   * @param p_factoryName
   * @return
   */
  boolean factoryExists(String p_factoryName) {
    boolean exists = false;

    // A null name returns false without taking the lock.
    if (p_factoryName != null) {
      synchronized (m_customWorkflowActionFactories) {
        if (m_customWorkflowActionFactories.containsKey(p_factoryName)) {
          exists = true;
        }
      }
    }

    return exists;
  }

  /**
   * Register the passed CustomWorkflowActionFactory with the WCM System
   * 
   * @param p_factory
   */
  void registerFactory(CustomWorkflowActionFactory p_factory) {
    // Validation runs before the lock and throws before the map is touched, so a rejected factory
    // never replaces one already registered.
    validateFactory(p_factory);

    synchronized (m_customWorkflowActionFactories) {
      // A second factory with the same name silently replaces the first, so the last registration
      // wins.
      m_customWorkflowActionFactories.put(p_factory.getName(), p_factory);
    }
  }

  /**
   * Ensure that factory complies with basic rules about names and such (no nulls, length checking,
   * etc.)
   * 
   * @param p_factory
   * @throws IllegalArgumentException
   */
  private void validateFactory(CustomWorkflowActionFactory p_factory) {
    // Checks run in this order: null factory, null name, name length, then action names. Each
    // failure logs a warning and throws IllegalArgumentException.
    if (p_factory != null) {
      String name = p_factory.getName();
      if (name != null) {
        if (name.length() <= MAX_FACTORY_NAME_LENGTH) {
          // check action names
          validateActionNames(p_factory);
        }
        else {
          String errorMessage = ResourceBundleUtils.getFormattedString(
              "com.ibm.workplace.wcm.api.api", "REGISTER_ERROR_FACTORY_NAME_TOO_LONG_2",
              new Object[] { name, String.valueOf(MAX_FACTORY_NAME_LENGTH) });
          s_log.log(Level.WARNING, errorMessage);
          throw new IllegalArgumentException(errorMessage);
        }
      }
      else {
        String errorMessage = ResourceBundleUtils.getString("com.ibm.workplace.wcm.api.api",
            "REGISTER_ERROR_FACTORY_NAME_NULL");
        s_log.log(Level.WARNING, errorMessage);
        throw new IllegalArgumentException(errorMessage);
      }
    }
    else {
      String errorMessage = ResourceBundleUtils.getString("com.ibm.workplace.wcm.api.api",
          "REGISTER_ERROR_FACTORY_NULL");
      s_log.log(Level.WARNING, errorMessage);
      throw new IllegalArgumentException(errorMessage);
    }
  }

  /**
   * Ensure that all action names are valid (no nulls, length checks, etc.)
   * 
   * @param p_factory
   * @throws IllegalArgumentException Thrown if an invalid action name is found. A message describing
   *         the problem will be placed in the exception.
   */
  private void validateActionNames(CustomWorkflowActionFactory p_factory) {
    // loop through the action names and check
    String[] actionNames = p_factory.getActionNames();

    // A null or empty action name array is accepted.
    if (actionNames != null) {
      // Stops at the first bad entry. For a null entry the message carries its index.
      for (int i = 0; i < actionNames.length; i++) {
        if (actionNames[i] != null) {
          // ok - test length
          if (actionNames[i].length() > MAX_ACTION_NAME_LENGTH) {
            String errorMessage = ResourceBundleUtils.getFormattedString(
                "com.ibm.workplace.wcm.api.api", "REGISTER_ERROR_ACTION_NAME_TOO_LONG_3",
                new Object[] { p_factory.getName(), actionNames[i],
                    String.valueOf(MAX_ACTION_NAME_LENGTH) });
            s_log.log(Level.WARNING, errorMessage);
            throw new IllegalArgumentException(errorMessage);
          }
        }
        else {
          // invalid action name
          String errorMessage = ResourceBundleUtils.getFormattedString(
              "com.ibm.workplace.wcm.api.api", "REGISTER_ERROR_ACTION_NAME_NULL_2", new Object[] {
                  p_factory.getName(), String.valueOf(i) });
          s_log.log(Level.WARNING, errorMessage);
          throw new IllegalArgumentException(errorMessage);
        }
      }
    }
  }

  /**
   * Returns all CustomWorkflowActionFactory instances that have been registered with the WCM System.
   * 
   * @return
   */
  CustomWorkflowActionFactory[] getFactories() {
    CustomWorkflowActionFactory[] factories = null;

    synchronized (m_customWorkflowActionFactories) {
      Collection factoryCollection = m_customWorkflowActionFactories.values();
      // Returns a snapshot copy in HashMap order, not registration order. An empty registry gives
      // a zero-length array, never null.
      factories = ((CustomWorkflowActionFactory[]) factoryCollection
          .toArray(new CustomWorkflowActionFactory[factoryCollection.size()]));
    }

    return factories;
  }

  /**
   * Return the factory registered under the specified factory name (or null if the factory doesn't
   * exist).
   * 
   * @param p_factoryName
   * @return
   */
  CustomWorkflowActionFactory getFactory(String p_factoryName) {
    CustomWorkflowActionFactory factory = null;

    // A null name returns null without taking the lock.
    if (p_factoryName != null) {
      synchronized (m_customWorkflowActionFactories) {
        factory = (CustomWorkflowActionFactory) m_customWorkflowActionFactories.get(p_factoryName);
      }
    }

    return factory;
  }
}
