/*
 * Produces one random weather report in which most readings are derived from a random type and
 * temperature. Instances never change after construction, and clone copies every field through the
 * copy constructor.
 */
package com.ibm.wps.coop.samples.weather;

import java.util.Date;
import java.util.Random;

public class Weather implements java.io.Serializable, Cloneable {

	/**
	 * Shared generator seeded once from the current time in milliseconds, so every new Weather in
	 * this JVM draws from the same sequence.
	 */
	private static Random random = new Random( (new Date()).getTime() );

	public static final int HOT   	  = 3;
	public static final int WARM      = 2;
	public static final int MODERATE  = 1;
	public static final int WET       = 0;

	public static final int NW = 0;
	public static final int N  = 1;
	public static final int NE = 2;
	public static final int W  = 3;
	public static final int E  = 4;
	public static final int SW = 5;
	public static final int S  = 6;
	public static final int SE = 7;

	private int weatherType;	//Hot, Warm, Moderate, Wet (see above)
	private int temperature;	//an integer
	private int humidity;		//an integer
	private int uvIndex;		//an integer
	private int pollenIndex;	//an integer
	private int windSpeed;		//an integer
	private int windDir;		//NW, N, NE, W, E, SW, S, SE (see above)


	/**
	 * Package-private; WeatherBean creates reports through it the first time a city is requested.
	 */
	Weather()
	{
		weatherType     = random.nextInt(4);

		// Temperature falls in 10*type to 10*type+10, so 0 to 40 overall; for example, type 2 and
		// a draw of 5 give 25.
		temperature  	= weatherType * 10 + random.nextInt(11);

		// Integer division makes the derived readings step in bands: for 25, humidity is 6*5+4=34,
		// UV 7, pollen 4 and wind speed 13.
		humidity     	= temperature / 4 * 5 + 4;
		uvIndex      	= temperature / 4 + 1;
		pollenIndex  	= temperature / 6;
		windSpeed	   	= temperature / 2 + 1;
		// Wind direction is drawn independently of temperature, as one of the eight constants 0 to
		// 7.
		windDir         = random.nextInt(8);
	}

	/*
	 * Creates a copy of the given weather object
	 */
	Weather( Weather weather )	 
	{
		weatherType = weather.getWeatherType();
		temperature = weather.getTemperature();
		humidity    = weather.getHumidity();
		uvIndex     = weather.getUVIndex();
		pollenIndex = weather.getPollenIndex();
		windSpeed   = weather.getWindSpeed();
		windDir     = weather.getWindDir();
	}

	public int getWeatherType()
	{
		return weatherType;
	}

	public int getTemperature()
	{
		return temperature;
	}

	public int getHumidity()
	{
		return humidity;
	}

	public int getUVIndex()
	{
		return uvIndex;
	}

	public int getPollenIndex()
	{
		return pollenIndex;
	}

	public int getWindSpeed()
	{
		return windSpeed;
	}

	public int getWindDir()
	{
		return windDir;
	}
	
	public Object clone() {
		return new Weather(this);
	}

}
