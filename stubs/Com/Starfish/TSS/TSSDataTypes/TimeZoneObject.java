// Stand-in for a time zone of the sync server's data types, over a java.util.TimeZone; its raw
// offset is in seconds, its id number the zone's place in the JDK's id list.
package Com.Starfish.TSS.TSSDataTypes;

import java.util.TimeZone;

public class TimeZoneObject
{
    private final TimeZone zone;
    private final long idNum;

    TimeZoneObject(TimeZone zone, long idNum)
    {
        this.zone = zone;
        this.idNum = idNum;
    }

    public int getRawOffset()
    {
        return zone.getRawOffset() / 1000;
    }

    public String getName()
    {
        return zone.getID();
    }

    public long getIDNum()
    {
        return idNum;
    }
}
