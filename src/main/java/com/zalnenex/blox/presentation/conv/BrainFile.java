/*
 * Reads line-based "name=value" records from a BufferedReader into Dictionaries. loadFromHB skips
 * leading empty lines, then stores each line's pair through addNamedValue until a terminator line
 * or end of input. loadPresentationFromHB first reads a header block ended by a line "=", then
 * reads blank-line-ended blocks and keeps only those with both "row" and "col" under the key
 * "cells".
 */
package com.zalnenex.blox.presentation.conv;

import com.zalnenex.util.LocalizedException;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.Vector;

public class BrainFile {

    public static void loadFromHB (BufferedReader infile, String term, Dictionary dest)
        throws IOException, Exception
    {
        String s;
        for(;;) {
            s = infile.readLine();
            if (s == null) return;
            if (!s.equals("")) break;
        }
        // Only the first '=' splits the line, so "a=b=c" stores key "a" with value "b=c", and "a="
        // stores an empty value; a line with no '=' throws LocalizedException.
        for(;;) {
            int eq = s.indexOf('=');
            if (eq < 0) throw new LocalizedException (-9703, new Object[]{ s });
            String valString = "";
            int slen = s.length();
            if (eq+1 < slen) valString = s.substring(eq+1,slen);
            addNamedValue (dest, s.substring(0,eq), valString);
            s = infile.readLine();
            if (s == null || s.equals(term)) break;
        }
    }
    
    public static void addNamedValue (Dictionary d, String key, Object o) {
        Object old = d.get(key);  /* returns null if no such entry */
        Vector oldV;
        // A key starting with "@" always holds a Vector, even for one value; other keys hold a
        // plain value until a second one arrives, e.g. adding "x"=1 then "x"=2 leaves Vector [1,
        // 2].
        if (old == null && !key.startsWith("@")) {
            d.put (key, o) ;
        } else {
            if (old != null) {
                if (old instanceof Vector) oldV = (Vector)old;
                else {
                    oldV = new Vector ();
                    oldV.addElement (old);
                    d.put (key, oldV);
                }
            } else {
                oldV = new Vector ();
                d.put (key, oldV);
            }
            oldV.addElement (o);
        }
    }
    
    public static Dictionary loadAppHeaderFromHB (BufferedReader infile)
            throws IOException, Exception {
        Dictionary dr = new Hashtable ();
        loadFromHB (infile, "=", dr);
        return dr;
    }

    public static Dictionary loadPresentationFromHB (BufferedReader infile)
            throws IOException, Exception {
        Dictionary dr = loadAppHeaderFromHB (infile); // high level props
        Vector cells = new Vector();

        while (infile.ready()) {
            Dictionary cell = new Hashtable();
            loadFromHB (infile, "", cell);
            if (cell.get("row") != null && cell.get("col") != null)			// keep only entries that describe a cell
                cells.addElement (cell);
        }
        dr.put ("cells", cells);
        return dr;
}
}
