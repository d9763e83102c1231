/*
 * Single shared factory that builds action, property and parameter controllers and property values
 * by handing its arguments to the matching Impl constructors. Each create method that takes
 * required arguments checks them for null first. On a null argument it logs the
 * empty-or-null-parameter message under its own method name and throws IllegalArgumentException,
 * so a null is never returned. Callers obtain the factory through getInstance, and the shared
 * logger is the only other state.
 */
package com.ibm.wps.propertybroker.common.property;

import com.ibm.portal.propertybroker.property.Action;
import com.ibm.portal.propertybroker.property.ActionController;
import com.ibm.portal.propertybroker.property.ParameterController;
import com.ibm.portal.propertybroker.property.Property;
import com.ibm.portal.propertybroker.property.PropertyController;
import com.ibm.portal.propertybroker.property.PropertyValue;
import com.ibm.portal.propertybroker.property.PropertyValueChangeType;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pb.PropertyBrokerMessages;
import com.ibm.wps.propertybroker.core.property.PropertyFactory;

public class PropertyFactoryImpl implements PropertyFactory
{

  /**
   * Set on the first getInstance call and never reset, so every later caller receives this same
   * object.
   */
  private static PropertyFactory instance = null;

  /**
   * Gets the instance of the PropertyFactoryImpl.
   * 
   * @return the instance of the PropertyFactoryImpl
   */
  public static synchronized PropertyFactory getInstance()
  {
    // The method is synchronized, so two threads arriving together on the first call cannot each
    // create and return a separate factory.
    if (instance == null)
    {
      instance = new PropertyFactoryImpl();
    }
    return instance;
  }

  public ActionController createAction(Object portletDefinitionId)
  {
    ActionController rv = null;
    // Only a null owner id is rejected; any non-null object is passed through unchanged as the
    // action's owning definition id.
    if (portletDefinitionId != null)
    {
      rv = new ActionControllerImpl(portletDefinitionId);
    }
    else
    {
      // Logging happens before the throw, so the bad call is recorded even if the caller catches
      // and ignores the exception.
      log.message(100, "createAction",
              PropertyBrokerMessages.EMPTY_OR_NULL_METHOD_PARAMETER_0, new Object[] {});

      throw new IllegalArgumentException("A required parameter is null.");
    }

    return rv;
  }

  /**
   * Create a Property controller without an owning definition.
   * @return The Property controller.
   */
  public PropertyController createProperty()
  {
    // The one creator with no owner argument, so it has no check and cannot fail here.
    return new PropertyControllerImpl();
  }

  public PropertyController createProperty(Object portletDefinitionId)
  {
    PropertyController rv = null;
    if (portletDefinitionId != null)
    {
      rv = new PropertyControllerImpl(portletDefinitionId);
    }
    else
    {
      log.message(100, "createProperty",
              PropertyBrokerMessages.EMPTY_OR_NULL_METHOD_PARAMETER_0, new Object[] {});

      throw new IllegalArgumentException("A required parameter is null.");
    }

    return rv;
  }

  public ParameterController createParameter(Property property, Action action)
  {
    ParameterController rv = null;
    // Both arguments are required, so a null property or a null action alone is enough to log and
    // throw.
    if (property != null && action != null)
    {
      rv = new ParameterControllerImpl(property, action);
    }
    else
    {
      log.message(100, "createParamter",
              PropertyBrokerMessages.EMPTY_OR_NULL_METHOD_PARAMETER_0, new Object[] {});

      throw new IllegalArgumentException("A required parameter is null.");

    }
    return rv;
  }

  public PropertyValue createPropertyValue(Property property, Object value)
  {
    PropertyValue rv = null;
    // The value itself is not checked, so createPropertyValue(p, null) succeeds and yields a value
    // object whose getValue returns null.
    if (property != null)
    {
      rv = new PropertyValueImpl(property, value);
    }
    else
    {
      log.message(100, "createPropertyValue",
              PropertyBrokerMessages.EMPTY_OR_NULL_METHOD_PARAMETER_0, new Object[] {});

      throw new IllegalArgumentException("A required parameter is null.");

    }
    return rv;

  }

  public PropertyValue createPropertyValue(Property property, Object value,
          PropertyValueChangeType changeType)
  {
    PropertyValue rv = null;
    // This check covers only null. PropertyValueImpl then runs validateChangeType and throws its
    // own IllegalArgumentException for a non-null but invalid type.
    if (property != null && changeType != null)
    {
      rv = new PropertyValueImpl(property, value, changeType);
    }
    else
    {
      log.message(100, "createPropertyValue",
              PropertyBrokerMessages.EMPTY_OR_NULL_METHOD_PARAMETER_0, new Object[] {});

      throw new IllegalArgumentException("A required parameter is null.");
    }
    return rv;
  }

  /** General purpose Logger object for tracing and exception logging. */
  protected static Logger log = LogManager.getLogManager()
          .getLogger(PropertyFactoryImpl.class);

}
