/*
 * Holds a fixed table of map cities and the city currently chosen in one session, and looks cities
 * up by name. The static block indexes the table under trimmed, lowercase names, and getCityData
 * normalizes its argument the same way, so "Denver" and " denver " find the same entry. The broker
 * reference is transient, so it is not kept when the session is serialized, and the portlet sets
 * it again at each event phase.
 */
package com.ibm.wps.coop.samples.map;

import com.ibm.wps.pb.service.PropertyBrokerService;

import java.io.Serializable;
import java.util.HashMap;

/**
 * This class is a JavaBean component that contains state information that can
 * be shared between multiple JSP pages within a session.
 *
 */
public class ClickMapBean implements Serializable {
    private static MapCityData[] cities = new MapCityData[] {
        new MapCityData(180, 149, "Denver", "Denver.gif"),
        new MapCityData(15, 148, "San Francisco", "SanFrancisco.gif"),
        new MapCityData(40, 204, "Los Angeles", "LosAngeles.gif"),
        new MapCityData(446, 98, "New York", "NewYork.gif"),
        new MapCityData(431, 130, "Washington", "Washington.gif"),
        new MapCityData(74, 183, "Las Vegas", "LasVegas.gif"),
        new MapCityData(445, 117, "Atlantic City", "AtlanticCity.gif"),
        new MapCityData(438, 111, "Philadelphia", "Philadelphia.gif"),
        new MapCityData(317, 114, "Chicago", "Chicago.gif"),
        new MapCityData(427, 303, "Miami", "Miami.gif"),
        new MapCityData(461, 73, "Boston", "Boston.gif"),
        new MapCityData(373, 211, "Atlanta", "Atlanta.gif"),
        new MapCityData(265, 270, "Houston", "Houston.gif")
    };

    /**
     * Index from trimmed lowercase city name to its entry; if two entries had the same name, the
     * later one in the table would win.
     */
    private static HashMap citiesMap = new HashMap();
    static {
        for (int i=0; i < cities.length; i++) {
            citiesMap.put(cities[i].getCityName().trim().toLowerCase(), cities[i]);
        }
    }

    private String currentCity = null;
    /**
     * Null after the bean is deserialized until setPropertyBroker is called again.
     */
    private transient PropertyBrokerService broker = null;

    /**
     * Returns the static array itself, so changes a caller makes to it affect every session.
     */
    public static MapCityData[] getCities() {
        return cities;
    }

    public String getCurrentCity() {
        return currentCity;
    }

    public void setCurrentCity(String string) {
        currentCity = string;
    }

    public void setPropertyBroker(PropertyBrokerService serviceReference) {
        broker = serviceReference;
    }

    public PropertyBrokerService getPropertyBroker() {
        return broker;
    }

    /**
     * Null when no city has been chosen yet or when the chosen name is not in the table.
     */
    public MapCityData getCurrentCityData() {
        return getCityData(currentCity);
    }

    public MapCityData getCityData(String city) {
        if (city == null)
            return null;

        MapCityData data = null;
        // For example "  New York " becomes "new york", which matches the key built in the static
        // block.
        city = city.trim().toLowerCase();

        if (citiesMap.containsKey(city)) {
            data = (MapCityData) citiesMap.get(city);
        }

        return data;
    }

}
