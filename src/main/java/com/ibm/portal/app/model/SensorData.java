package com.ibm.portal.app.model;

import com.ibm.portal.app.exceptions.WrongSensorDataValueTypeException;

/**
 * This interface contains the base methods for sensor information. 
 * 
 * The sensor data information should be used to <b>only</b> get the raw sensor data.
 * The sensor data model has no information about quota and threshold.
 * 
 * Sensor data objects built upon this description might for example be retrieved via Sensor
 * interfaces from components.
 * 
 * 
 */
public interface SensorData
{
    /**
     * This method returns the name of the sensor data that gets represented by the SensorData instance.
     * 
     * @return String representation of the sensor name.
     */
    public String getName();

    /**
     * This method returns the type of the sensor data that gets represented by the SensorData instance.
     * The type is the class of the value object.
     * 
     * @return Class type of the value of the sensor data.
     */
    public Class getValueType();

    /**
     * This method returns the current value of the sensor in the SensorData instance.
     * The type of the object should be the one defined by getValueType.
     * 
     * @return Object representation of the sensor value.
     * @see #setValue(Object)
     */
    public Object getValue();

    /**
     * With this method it is possible to set the value for the sensor data object.
     * The type of the object should be the one defined by getValueType.
     * 
     * @param object object representation of the sensor value
     * @throws WrongSensorDataValueTypeException thrown when a value of the wrong type gets set
     * @see #getValue()
     */
    public void setValue(Object object) throws WrongSensorDataValueTypeException;
}
