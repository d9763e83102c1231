package com.ibm.wps.coop.samples.info;

import java.io.Serializable;

/**
 * This class represents data about a tour city.  It stores the city name
 * and weather type (available city weather types are a class constants -
 * WEATHER_<type>).  It also stores a html-formatted (HTML fragment would
 * be the appropriate term) description of the city.
 */
public class TourCityData implements Serializable
{
    // Tour Weather City Enum
    public static final int WEATHER_WET = 0;
    /**
     * Weather types are plain ints from 0 to 3. Neither the constructor nor setWeatherType checks
     * the range, so any int can be stored.
     */
    public static final int WEATHER_MODERATE = 1;
    public static final int WEATHER_WARM = 2;
    public static final int WEATHER_HOT = 3;

    /**
     * After the no-argument constructor this stays 0, which equals WEATHER_WET, and both strings
     * stay null.
     */
    private int weatherType;
    private String cityName;
    private String description;

    /**
     * Creates a <code>TourCityData</code> object.
     */
    public TourCityData() 
    {
    }

    /**
     * Creates a <code>TourCityData</code> object.
     * @param weatherType One of the weather types.
     * @param cityName The title of the city to be shown in the guide.
     * @param description The description in HTML to be shown on the tourist
     * guide.
     */
    public TourCityData(int weatherType, String cityName, String description) 
    {
        this.weatherType = weatherType;
        this.cityName = cityName;
        // The description is stored exactly as given and is shown as an HTML fragment, so any
        // markup in it reaches the page as is.
        this.description = description;
    }
    
    /**
     * Returns the name of the city.
     */
    public String getCityName() 
    {
        return this.cityName;
    }

    /**
     * Returns the description of the city.
     */
    public String getDescription() 
    {
        return this.description;
    }

    /**
     * Returns the weather type of the city.
     */
    public int getWeatherType() 
    {
        return this.weatherType;
    }

    /**
     * Sets the name of the city.
     */
    public void setCityName(String cityName) 
    {
        this.cityName = cityName;
    }

    /**
     * Sets the description of the city.
     */
    public void setDescription(String description) 
    {
        this.description = description;
    }
    /**
     * Sets the weather type of the city.
     */
    public void setWeatherType(int weatherType) 
    {
        this.weatherType = weatherType;
    }

}
