/*
 * Looks up a person in Bluepages by email and returns a map of hCard-style fields for that person.
 * getPersonByEmail takes the first result row and copies each Bluepages attribute named in the
 * static _hcardBluepagesMap into the map under its hCard key. The photo field is built from the
 * CNUM attribute instead. When no row matches, the map holds only the given email and a
 * placeholder photo URL. Both photo URLs take their scheme from the caller's protocol.
 */
package com.ibm.wps.semtag.person;

import com.ibm.bluepages.BPResults;
import com.ibm.bluepages.BluePages;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;

/** Returns Directory info matching the -hcard microformat specification
 * from Bluepages given an email address
 *
 */
public class DirectoryImplBluepages implements Directory {
    
    private static String _bpNoPhotoImage = "intranet.example/bluepages/images/photo-none.jpg";
    
    private static HashMap _hcardBluepagesMap = new HashMap();
    
    static {
        // hcard and Bluepages attribute names mapping (sample one)
        _hcardBluepagesMap.put("fn", "NAME");
        _hcardBluepagesMap.put("email", "INTERNET");
        _hcardBluepagesMap.put("tel", "XPHONE");
        _hcardBluepagesMap.put("title", "JOBRESPONSIB");
        _hcardBluepagesMap.put("family_name", "HRLASTNAME");
        _hcardBluepagesMap.put("given_name", "HRPREFERREDNAME");
        // The empty value is never looked up, because the loop below recognises the photo key by
        // name and builds its URL from CNUM.
        _hcardBluepagesMap.put("photo", "");
    }
    
    public DirectoryImplBluepages() {
    }
    
    /* Returns the person's info matching the -hcard microformat
     */
    public HashMap getPersonByEmail(String email, String[] fields, String currentProtocol) {
        
        HashMap personsMap = new HashMap();
        String httpStr = "http://";
        
        BPResults result = BluePages.getPersonsByInternet(email);
        
        // Any protocol string starting with https switches the photo URLs to https, and anything
        // else keeps http.
        if (currentProtocol.startsWith("https"))
            httpStr = "https://";
        
        
        // get first entry (only one by email supposedly)
        if (result.rows() > 0) {
            // Only the found case sets indirectory, so callers can tell the two outcomes apart by
            // whether this key is present.
            personsMap.put("indirectory", "true");
            Hashtable fieldData = result.getRow(0);
            
            // loop on -hcard keys to match Bluepages specific attributes
            Set keysSet = _hcardBluepagesMap.keySet();
            Iterator iter = keysSet.iterator();
            while (iter.hasNext()) {
                String fieldName = (String) iter.next();
                
                if (fieldName.equals("photo")) {
                    String cnum = (String) fieldData.get("CNUM");
                    personsMap.put(fieldName, httpStr + "intranet.example/bluepages/photo/ImageServlet.wss/" + cnum + ".jpg?cnum=" + cnum);
                } else {
                    String bpAttrName = (String) _hcardBluepagesMap.get(fieldName);
                    String bpAttrValue = "";
                    if (bpAttrName != null)
                        bpAttrValue = (String) fieldData.get(bpAttrName);
                    
                    // A Bluepages attribute missing from the row yields null here, and the key is
                    // still added with that null.
                    personsMap.put(fieldName, bpAttrValue);
                }
                
            }
        } else {
            // user is not in bluepages
            personsMap.put("email", email);
            personsMap.put("photo", httpStr + _bpNoPhotoImage);
        }
        
        return personsMap;
    }
    
    
}
