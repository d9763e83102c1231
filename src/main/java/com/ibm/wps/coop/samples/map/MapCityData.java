package com.ibm.wps.coop.samples.map;

import java.io.Serializable;

/**
 * A city of the click map: where it lies on the map image (x, y in pixels), its name, which
 * is the value the map portlet publishes when the city is clicked, and the file of its picture.
 */
public class MapCityData implements Serializable
{
    private int x;
    private int y;
    private String cityName;
    private String image;

    public MapCityData(int x, int y, String cityName, String image)
    {
        this.x = x;
        this.y = y;
        this.cityName = cityName;
        this.image = image;
    }

    public int getX()
    {
        return x;
    }

    public int getY()
    {
        return y;
    }

    public String getCityName()
    {
        return cityName;
    }

    public String getImage()
    {
        return image;
    }
}
