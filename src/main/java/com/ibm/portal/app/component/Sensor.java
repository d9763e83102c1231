package com.ibm.portal.app.component;

import com.ibm.portal.ListModel;
import com.ibm.portal.app.exceptions.ComponentException;

/**
 * Interface for components that can deliver sensor information.
 * Implementation of components can implement this interface and by that return their sensor data.
 * 
 * The sensor data information should be used to <b>only</b> get raw sensor data. The sensor data model has no information about 
 * quota and threshold.
 * 
 * 
 */
public interface Sensor
{
    /**
     * This should return a ListModel containing instances of SensorData. A SensorData object contains the sensor name
     * together with the current value at the moment the getSensorData method was invoked.
     * 
     * The names declared in SensorDataConstants are the names in which the individual
     * components should deliver their sensor values.
     *  
     * 
     * @param resourceId the identifier of one instance of a resource.
     * @param sensorNames the names of the sensors for which the data is requested
     * @return a ListModel containing instances of SensorData, or null if no sensors are available.
     * @throws ComponentException when a problem occurred during the retrieval and/or transformation of the data
     */
    public ListModel getSensorData(String resourceId, ListModel sensorNames) throws ComponentException;

}
