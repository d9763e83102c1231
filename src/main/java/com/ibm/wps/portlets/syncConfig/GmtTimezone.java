/*
 * Holds one time zone entry as a name, a numeric id and an offset kept as unparsed text. All three
 * are set once by a constructor and, with no setters, only read afterwards.
 */
package com.ibm.wps.portlets.syncConfig;

public class GmtTimezone
{

    // Private Instance Variables

    private String timeZoneName;
    private long starFishId;
    private String offset;
   
    // Public Constructors
   
    public GmtTimezone(String timeZoneName, String offset) 
    { 
		this.timeZoneName = timeZoneName;
		this.starFishId = -1; // For countries without starFish ID
		this.offset = offset;               
    }
    
    public GmtTimezone(String timeZoneName, long starFishId, String offset) 
    { 
		this.timeZoneName = timeZoneName; 
		this.starFishId = starFishId; 
		this.offset = offset;
    }
    
    // Public Methods
    
    public String getTimeZoneName() 
    { 
		return this.timeZoneName; 
    }
    
    /**
     * Returns -1 for entries built with the two-argument constructor, otherwise whatever id the
     * caller passed.
     */
    public long getStarFishId() 
    { 
		return this.starFishId; 
    }
    
    public String getOffset() 
    { 
		return this.offset; 
    }
 
}
