/*
 * Maps a fixed list of city names to weather reports that all instances share and that are created
 * on first request, while each bean only remembers which city its user chose. Lookups trim and
 * lower-case names, so spellings that differ in case or surrounding spaces resolve to the same
 * city.
 */
package com.ibm.wps.coop.samples.weather;

import java.util.HashMap;

public class WeatherBean implements java.io.Serializable {

   private static String [] cities = {"Denver", "San Francisco", "Los Angeles", "New York", "Washington", "Las Vegas", "Atlantic City",
                                      "Philadelphia", "Miami", "Boston", "Atlanta", "Houston", "Chicago" };

   /**
    * Keys are normalised city names; a null value means no report exists yet for that city, and a
    * missing key means the city is unknown.
    */
   private static HashMap weatherMap = new HashMap(20);
   private static HashMap cityNameMap = new HashMap(20);

   static {
      for (int i = 0; i < cities.length; i++) {
         weatherMap.put( cities[i].trim().toLowerCase(), null );
         cityNameMap.put( cities[i].trim().toLowerCase(), cities[i] );
      }
   }

   private String cityName = null;

   public WeatherBean() {}

   public WeatherBean( String cityName )
   {
      this.cityName = cityName;
   }

   public String getCityName()
   {
      return cityName;
   }

   public String getCityDisplayName()
   {
      return getCityDisplayName(cityName);
   }

   public String getCityDisplayName(String cityName) {
      String displayName = null;
      
      if (cityName != null) {
      	String key = cityName.trim().toLowerCase();
      	// Unknown or null names give null; " new york " becomes the key "new york" and yields "New
      	// York".
      	displayName = (String) cityNameMap.get(key);
      }
      return  displayName; 
   }
   
   public void setCityName( String cityName )
   {
      this.cityName = cityName;
   }

   public static String[] getCities() {
      return cities;
   }

   public Weather getWeather()
   {
      return getWeather(cityName);
   }

   /* Weather is created lazily per known city; callers get a copy */
   public Weather getWeather( String cityName )
   {
      Weather weather = null;
    
      if (cityName != null) {
      	String key = cityName.trim().toLowerCase();
      	
      	// Locking the map makes the null check and the creation one step, so concurrent callers
      	// for a city share a single report.
      	synchronized( weatherMap ) {
	     	if( weatherMap.containsKey( key ) ) {
	        	if( weatherMap.get(key) == null )
	           		weatherMap.put(key, new Weather() );
            
            	// A clone is returned, so callers never receive the cached instance; a city's
            	// report stays the same while the class is loaded.
            	weather = (Weather) ( (Weather) weatherMap.get(key) ).clone();
         	}
      	}
      }
      return weather;
   }
}
