package com.ibm.wps.propertybroker.common.property;

import com.ibm.portal.propertybroker.property.Property;
import com.ibm.portal.propertybroker.property.PropertyValue;
import com.ibm.portal.propertybroker.property.PropertyValueChangeType;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pb.PropertyBrokerMessages;

/**
 * A propertyvalue is an object value used by a
 * portlet or servlet to modify a property. There can be many
 * PropertyValueObject belonging to a single Property.
 * 
 */
public class PropertyValueImpl implements PropertyValue
{

  /**
   * Constructor.
   * 
   * @param property
   *            the property to which the property value is represented
   * @param value
   *            The value of the property value
   */
  public PropertyValueImpl(Property property, Object value)
  {
    // Only the property is required. The change type keeps its UNSPECIFIED default from the field
    // initializer.
    if (property == null)
    {
      log.message(100, "PropertyValueImpl",
              PropertyBrokerMessages.EMPTY_OR_NULL_METHOD_PARAMETER_0, new Object[] {});
      throw new IllegalArgumentException("A required input is null.");
    }

    this.property = property;
    this.value = value;
  }

  /**
   * Constructs the PropertyValue Object and explicitly sets its
   * PropertyValueChangeType Use this Constructor if the
   * <code>PropertyValueChangeType</code> is UNSPECIFIED to specify an
   * explicit change type for the property value
   * 
   * @param property
   *            the Property that is modified by the property value
   * @param value
   *            The value of the property value
   * @param changeType
   *            Modification type indicating how the property(s) for which
   *            this property value object holds value should be modified
   * 
   * @throws IllegalArgumentException
   *             if any of the method parameters are null. If the change type
   *             is invalid
   */
  public PropertyValueImpl(Property property, Object value,
          PropertyValueChangeType changeType)
  {

    // Both property and change type must be non-null; the value may be null.
    if (property == null || changeType == null)
    {
      log.message(100, "PropertyValueImpl",
              PropertyBrokerMessages.EMPTY_OR_NULL_METHOD_PARAMETER_0, new Object[] {});
      throw new IllegalArgumentException("A required input is null.");
    }
    this.property = property;
    this.value = value;

    // A non-null change type can still be rejected. It is logged with its value, and the
    // constructor then throws, so a partly built object is never returned.
    boolean isValid = PropertyValueChangeType.validateChangeType(changeType);
    if (isValid)
    {
      this.changeType = changeType;
    }
    else
    {
      log.message(100, "PropertyValueImpl",
              PropertyBrokerMessages.INVALID_PROPERTY_VALUE_CHANGE_TYPE_1,
              new Object[] {changeType});
      throw new IllegalArgumentException("Change type is not valid: " + changeType);
    }

  }

  /**
   * Returns the property to which this property value object applies.
   * 
   * @return the property to which this property value object applies
   */
  public Property getProperty()
  {
    // Never null for a constructed object, since both constructors reject a null property.
    return property;
  }

  /**
   * Returns the value of the property value object.
   * 
   * @return the value of the property value object
   */
  public Object getValue()
  {
    return value;
  }

  /**
   * Returns the change type associated with the property value object.
   * 
   * @return the change type associated with the property value object
   */
  public PropertyValueChangeType getChangeType()
  {
    // UNSPECIFIED unless the three-argument constructor was used.
    return changeType;
  }

  /**
   * toString method() for dumping the contents of the PropertyValueImpl
   * 
   * @return String content of PropertyValueImpl
   */
  public String toString()
  {
    StringBuffer sbuf = new StringBuffer();
    sbuf.append("\n===> PropertyValueImpl dump begin");
    // Plain string concatenation, so a null value or change type prints as "null" instead of
    // throwing.
    sbuf.append("\nvalue = " + value);
    sbuf.append("\nproperty = " + property);
    sbuf.append("\nchange type = " + changeType);
    sbuf.append("\n<=== PropertyValueImpl dump end");

    return sbuf.toString();
  }

  /** The property to which this property value object applies. */
  protected Property property = null;
  
  /** The value of the property value object. */
  protected Object value = null;
  
  /** The change type associated with this property value object. */
  protected PropertyValueChangeType changeType = PropertyValueChangeType.UNSPECIFIED;

  /** General purpose Logger object for tracing and exception logging. */
  private static Logger log = LogManager.getLogManager()
          .getLogger(PropertyValueImpl.class);
  
}
