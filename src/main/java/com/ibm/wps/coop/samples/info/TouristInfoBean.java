/*
 * Keeps a fixed table of tour cities that every instance shares, and indexes it once, when the
 * class loads, by lower-cased city name. Each instance holds only the name of its current city. A
 * caller sets that name with setCurrentCity, and getCurrentCityData then trims it, lower-cases it
 * and looks it up in the shared map, so the lookup ignores case and surrounding spaces. An unknown
 * or unset name gives null rather than an error.
 */
package com.ibm.wps.coop.samples.info;

import java.io.Serializable;
import java.util.HashMap;

/**
 * This class describes a TouristInfoBean, which holds all of the information
 * about a particular city, including its name,
 * population, and climate. <br>
 */
public class TouristInfoBean implements Serializable 
{
    /**
     * Thirteen entries, returned by getCities in this order. Each description is an HTML fragment
     * whose parts are split by <br>. The lookup ignores case, so no two names may differ only in
     * case: if they did, the later entry would replace the earlier one in the map, and the earlier
     * one could never be found by name.
     */
    private static TourCityData[] cities = new TourCityData[] {
        new TourCityData(TourCityData.WEATHER_WARM, "Denver", "\"Go Broncos!\"" +
        "<br>State capital of Colorado" +
        "<br>Population: 2,417,336<br>At 1,610 metres above sea level one of the " +
        "highest cities in the world. The home of the Denver Broncos, their " + 
        "stadium is exactly one mile above sea level, hence its name - Mile High " +
        "Stadium.At the foothills of the eastern side of the Rocky mountains, " + 
        "has a long, warm, dry summer with temperatures in the 80s and a short, " + 
        "but cold winter, with snowfalls of over a foot common."), 
        new TourCityData(TourCityData.WEATHER_WARM, "San Francisco", 
        "\"Wear some flowers in your hair\"" +
        "<br>Population: 7,039,362<br>One of the most enduring images of " + 
        "San Francisco is the 2mi long Golden Gate bridge, a triumph of " +
        "engineering between the Marin Headlands and San Francisco. With the " + 
        "world famous Alcatraz prison in the bay, could there be two more " + 
        "contrasting landmarks?<br>Like its cousin to the south, San Francisco " +
        "has a mild climate with summer temperatures in the mid 70s the norm, " +
        "and mild winters, the temperature only dropping at night to a bit " + 
        "above freezing."),
        new TourCityData(TourCityData.WEATHER_WARM, "Los Angeles", 
        "\"Lights, Cameras, Action\"" +
        "<br>Population: 9,329,820<br>The name Los Angeles conjures up a mix of " + 
        "images, from Hollywood blockbusters and movie stars, to gang violence " +
        "and traffic jams. The city expanded greatly in the early part of the " + 
        "last century, thanks in main to the bright lights and money of its " +
        "most famous suburb Hollywood.<br>LA's climate is warm and dry, the sea" +
        " breezes calming what would otherwise be raging heat. Rain fall occurs" +
        " mainly between October and April, with snowfall an extreme rarity."),
        new TourCityData(TourCityData.WEATHER_MODERATE, "New York", 
        "\"So good they named it twice\"" +
        "<br>Population: 8,712,278<br>Home to some of the most famous landmarks" +
        " in the world - Empire State Building, Brooklyn Bridge and the Statue " +
        "of Liberty. Warm summers with highs in the low 90's and wet, cold " +
        "winters. One of the great tourist experiences is skating on the frozen" +
        " pond at Rockefeller Center, with its massive Christmas tree."),
        new TourCityData(TourCityData.WEATHER_MODERATE, "Washington", 
        "\"We, the people\"<br>Capital city of the United States." +
        "<br>Population: 4,739,095<br>Home of the President, the White House, " +
        "the Senate Building and Capitol Hill. Founded by George Washington on " +
        "a swamp after the American Revolution, the city has become the home of" +
        " democracy and the model for the free world to follow. A wildly varying" +
        " climate from as low as 10 degrees in the winter to the 90s in the " +
        "summer."),
        new TourCityData(TourCityData.WEATHER_HOT, "Las Vegas", 
        "\"Che-ching!\"<br>Population: 1,425,723<br>Founded in the desert of " +
        "Nevada in the early part of the last century, this is truly a city of" +
        " contrasts, where else in the world would a Sphinx, complete with " +
        "pyramid share a road with a castle and a statues of ancient Roman " +
        "Gods?<br>As you would expect with the desert, temperatures can vary " +
        "to extremes in the same day, with summertime highs in the 90s dropping" +
        " to freezing at night. The winters are mild, with slightly less " +
        "variation, usually from freezing to 40 degrees. While snow falls are " +
        "not uncommon in winter, it melts before it reaches the ground"),
        new TourCityData(TourCityData.WEATHER_WET, "Atlantic City", 
        "\"Atlantic boardwalk\"<br>Population: 40,517<br>It has been said that " +
        "legalizing gambling has revitalized Atlantic City, but to the " +
        "detriment of its character. While the casinos do still bring in the " +
        "majority of tourists, the board walk and ancient building still bring" +
        " in their fair share of new friends to the city every year.<br>Like " +
        "the rest of New Jersey, Atlantic City enjoys a warm summer with " +
        "temperatures falling between 60 and 80 degrees followed by mild " + 
        "winters."),
        new TourCityData(TourCityData.WEATHER_MODERATE, "Philadelphia", 
        "\"City of brotherly love\"<br>Population: 4,949,550<br>A city of " +
        "firsts, first zoo, first hospital, and the first capital of the " +
        "United States. Home to Benjamin Franklin, it is not too surprising " +
        "that the majority of Philadelphia's attractions are historic. The most" +
        " famous is the Liberty Bell which sounded the first notes of freedom " +
        "in America.<br>Due to its proximity to the Atlantic and its northern " +
        "latitude, Philadelphia can claim four distinct seasons hot, humid " +
        "summers, mild, wet autumn, cold winters and warm spring."),
        new TourCityData(TourCityData.WEATHER_HOT, "Miami", 
        "\"America's sun porch\"<br>Population: 2,168,624<br>Just over 100 " +
        "years old, Miami's initial draws remain so today - long beaches, warm" +
        ", sunny weather all year round.<br>Bizarrely, winter is the " +
        "recommended time to see Miami, when the humidity is at its lowest, " +
        "but the sun is still out. Summers are hot with high humidity leading " +
        "to frequent storms, and hurricanes are not uncommon."),
        new TourCityData(TourCityData.WEATHER_HOT, "Boston", "\"Where " +
        "everybody knows your name\"<br>Population: 3,289,141<br>Walking the " +
        "freedom trail is a history lesson all by itself, you can take in " +
        "Bunker Hill (where the famous line \"Don't fire until you see the " +
        "whites of their eyes\" was spoken in battle), the Old North Church " +
        "(where the coming of the British was warned by signal lamp) and Paul " +
        "Revere House<br>Boston has a moderately warm summer with average " +
        "temperature 75 degrees, which is followed by a mild autumn, The " +
        "Boston winters are wet and cold with temperatures frequently below " +
        "freezing."),
        new TourCityData(TourCityData.WEATHER_WARM, "Atlanta", 
        "\"Millions of Peaches\"<br>State capital of Georgia.<br>Population: " +
        "3,857,097<br>The fact that there are 32 streets in Atlanta with the " +
        "name \"Peachtree\" might lead you to believe this is an orchard! " +
        "While that was once true, Atlanta has transformed itself into one of " +
        "the leading lights of the south, culminating in the hosting of the " +
        "Olympic Games in 1996.<br>The summers here are hot and humid, but it " +
        "is springtime that brings the majority of visitors unused to that " +
        "climate to Atlanta with attractive temperatures in the 50s and 60s, " +
        "however the city does still experience thunderstorms and tornadoes " +
        "are also a hazard. Autumn weather is more consistent, with warm, " +
        "sunny, calm  days. Mild winters round off the year, although " +
        "snowstorms have been known to occur."),
        new TourCityData(TourCityData.WEATHER_HOT, "Houston", "\"We have a " +
        "problem\"<br>Population: 4,010,969<br>While NASA's Johnson Space " +
        "Center gave the city its most famous quotation, Houston has much " +
        "more to offer visitors including the world's first domed arena, the " +
        "Reliant Center (fomerly known as the Astrodome), the amazing downtown" +
        " tunnel system that connects 55 of the main buildings in Houston's " +
        "city centre, and the WaterWall, with its echoes of Greek architecture" +
        " with a soundtrack of roaring water.<br>Due to Houston's proximity " +
        "to the Gulf of Mexico, there are short, mild winters and hot, humid " +
        "summers, where temperatures rarely go below freezing all year. Spring " +
        "is warm and slightly humid, and the heaviest rainfall occurs in late " +
        "summer and December."),
        new TourCityData(TourCityData.WEATHER_HOT, "Chicago", "\"The windy " +
        "city\"<br>Population: 8,010,969<br>Nicknamed the windy city not for " +
        "the cold gusts off Lake Michigan, but due to the boastfulness of its " +
        "citizens, Chicago has a lot to boast about. One of the premier cities" +
        " showcasing modern architecture, Chicago is also, in the words of the " +
        "poet Carl Sandberg, a \"city of broad shoulders\", a major " + 
        "manufacturing and transportation hub. While visiting here, take in " +
        "the top-notch Art Institute or a performance by the world famous " +
        "Chicago Symphony.<br>The best time to visit is summer, as winters are" +
        " bitterly cold, and spring and fall may be too chilly for comfort.")
    };
    
    /**
     * Raw map from the lower-cased city name to the very TourCityData objects held in the array. A
     * setter called on an entry is therefore seen both through getCities and through
     * getCurrentCityData. Its declaration comes after the array's and before the static block, so
     * both fields exist by the time the block fills the map.
     */
    private static HashMap citiesMap = new HashMap();
    
    /**
     * The name exactly as the caller gave it, with no trimming and no case folding. Null until
     * setCurrentCity is called.
     */
    private String currentCity;
    
    /**
     * Runs once per class load, after the static fields above it have been set in textual order.
     * Every instance then shares the same filled map.
     */
    static
    {
        // Walks the whole array, so the map gets one key per distinct lower-cased name.
        for( int index = 0; index<cities.length; index++ )
        {
            // The key is lower-cased with the default locale, so "San Francisco" is stored as "san
            // francisco". getCurrentCityData must normalise names the same way, or its lookups
            // will miss.
            citiesMap.put( cities[index].getCityName().toLowerCase(), cities[index] );
        }
    }

    {
        // Instance initializer. It runs before the constructor body, so a new bean has no current
        // city, and getCurrentCityData returns null until a name is set.
        currentCity = null;
    }
    
    /**
     * Creates a <code>TouristInfoBean</code> object.
     */
    public TouristInfoBean() 
    {
    }

    /**
     * Accepts any string, including null or a name not in the table. A bad name is not rejected
     * here; it only shows up later as a null from getCurrentCityData.
     */
    public void setCurrentCity(String currentCity)
    {
        this.currentCity = currentCity;
    }

    /**
     * Hands out the shared static array itself, not a copy. A change made by a caller to an
     * element or to an array slot is seen by every instance. A replaced slot is not seen by the
     * map, which was filled only once.
     */
    public static TourCityData[] getCities()
    {
        return cities;
    }

    /**
     * Returns the name as it was stored, untrimmed and in its original case, so it may not match
     * the cityName of the entry that getCurrentCityData finds.
     */
    public String getCurrentCity()
    {
        return this.currentCity;
    }

    /**
     * Finds the table entry for the current city while ignoring case and leading or trailing
     * spaces. For example, "  New York " is trimmed to "New York", lower-cased to "new york", and
     * matches the stored key. "NewYork" matches nothing, so the method returns null.
     */
    public TourCityData getCurrentCityData()
    {
        // Stays null when no city is set or the name matches no key. Callers must check for null
        // before they use the result.
        TourCityData theData = null;
        // Guards the trim call: with no current city set, the method returns null instead of
        // throwing.
        if( this.currentCity != null )
        {
            // Mirrors the key form built in the static block. Only the ends are trimmed, so spaces
            // inside the name must match the stored name exactly.
            String theCity = this.currentCity.trim().toLowerCase();
            // The cast is needed because the raw map returns Object. Only TourCityData values are
            // ever put into the map, so the cast cannot fail.
            if( citiesMap.containsKey( theCity ) )
                theData = (TourCityData) citiesMap.get(theCity);
        }

        // The single exit point, returning either the shared table entry itself or null.
        return theData;
    }
}
