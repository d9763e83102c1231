package com.zalnenex.blox.presentation.conv;

import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class MapXA {
	private Dictionary dXA = new Hashtable(); 		// XML to app
	private Dictionary dAX = new Hashtable(); 		// app to XML
	private Vector vX = new Vector();				// all XML names, for iteration
	private Vector vA = new Vector();				// all app names, for iteration


    public void add (String xName, String appName) {
		dXA.put(xName, appName);
		dAX.put(appName, xName);
		vX.addElement(xName);
		vA.addElement(appName);
    }
	
    // load tags that were declared as a static list of pairs
    public void load (String tagsList[]) {
		int i;
		int ll = tagsList.length;
		for (i = 0; i < ll; i += 2) {
			String xName = tagsList[i];
			String appName = tagsList[i+1];
			add (xName, appName);
		}
    }

    /**** XML to application field mapping */

    public String getA4X(String xName) {	
        String retString;
		retString = (String)dXA.get(xName);
		return retString;
    }
		

	public String getX4A(String appName) {	
		return (String)dAX.get(appName);
	}
	
	public Enumeration getAllX() {
		return vX.elements();
	}

	public Enumeration getAllA() {
		return vA.elements();
	}


}
