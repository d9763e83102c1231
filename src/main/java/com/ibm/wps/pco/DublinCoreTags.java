package com.ibm.wps.pco;

import java.util.Arrays;
import java.util.Vector;

/** The fifteen Dublin Core elements that describe content, by the names the content formats map. */
public class DublinCoreTags
{
    public static final Vector dcTags = new Vector(Arrays.asList(new String[] {"Title", "Creator", "Subject",
        "Description", "Publisher", "Contributor", "Date", "Type", "Format", "Identifier", "Source", "Language",
        "Relation", "Coverage", "Rights"}));
}
