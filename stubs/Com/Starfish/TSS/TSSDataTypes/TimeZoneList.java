// Stand-in for the sync server's list of time zones: the JDK's zones, ordered by name.
package Com.Starfish.TSS.TSSDataTypes;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class TimeZoneList
{
    public static List timeZonesOrderedByName(Locale locale)
    {
        String[] ids = TimeZone.getAvailableIDs();
        ArrayList zones = new ArrayList();
        for (int i = 0; i < ids.length; i++)
            zones.add(new TimeZoneObject(TimeZone.getTimeZone(ids[i]), i));
        final Collator collator = Collator.getInstance(locale);
        Collections.sort(zones, new Comparator() {
            public int compare(Object a, Object b)
            {
                return collator.compare(((TimeZoneObject) a).getName(), ((TimeZoneObject) b).getName());
            }
        });
        return zones;
    }
}
