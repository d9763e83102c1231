package com.ibm.portal.app.model;

/**
 * This class contains static constants needed by sensor enabled components.
 * Those constants are common names to be used for {@link SensorData} objects.
 * 
 */

public final class SensorDataConstants
{
    /**
     * Delivers a {@link SensorData} object providing the size of the resource.
     */
    public static String SIZE_SENSOR_DATA_NAME = "Size";

    /**
     * Delivers a {@link SensorData} object providing the date this resource was last modified.
     */
    public static String LAST_MODIFIED_SENSOR_DATA_NAME = "LastModified";

    /**
     * Delivers a {@link SensorData} object providing the date this resource was last accessed.
     */
    public static String LAST_ACCESSED_SENSOR_DATA_NAME = "LastAccessed";

}
