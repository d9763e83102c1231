/*
 * Splits command-line arguments into keyed options (an argument starting with "-", plus an
 * optional following value) and positional parameters, and keeps both in static collections shared
 * by every caller. parse adds to what is already stored, so flush must run between parses that
 * should not mix; the getters then read the stored results.
 */
package com.ibm.ws.wmm.registry.util;

import java.util.HashMap;
import java.util.Vector;

public class CmdParameterPaser {
	private static HashMap keys = new HashMap();
	private static Vector params = new Vector();
	
	public static void flush(){
		keys.clear();
		params.clear();	
	}
	
	public static void parse(String[] args) throws Exception{		
		String key = null;
		
		int i=0;
		while (i<args.length){
			if (!isKey(args[i])){
				params.add(args[i]);
				i++;
				continue;
			}				
			key = getKey(args[i]);
			i++;
			// A key that is the last argument, or is followed by another key, is stored with a
			// null value; for example {"f.xml","-action","1","-v"} gives parameters [f.xml] and
			// keys action=1, v=null.
			if (i>=args.length){
				keys.put(key, null);
				continue;
			}
			if (isKey(args[i])){
				keys.put(key, null);
				continue;
			}
			keys.put(key, args[i]);
			i++;				
			if (i>=args.length)
				break;							
		}						
	}	
	
	/**
	 * Throws only for a key that never appeared; a key given without a value returns null.
	 */
	public static String getKeyValue(String key) throws Exception{
		if (!keys.containsKey(key))
			throw new Exception("key ["+key+"] not existing. ");
		
		return (String)keys.get(key);
	}
	
	public static boolean isKeySpecified(String key){
		if (!keys.containsKey(key))
			return false;
		
		return true;		
	}
	
	public static Vector getParameters(){
		return params;		
	}
	
	public static int getParamsCount(){
		return params.size();	
	}
	
	public static String getParameter(int index) throws Exception{
		if (index >= params.size())
			throw new Exception("index out of bond exception. " +
					"index = "+index+", params.size() = "+params.size());
		
		return (String)params.get(index);	
	}
	
	private static boolean isKey(String key){
		if (key.substring(0, 1).equals("-"))
			return true;		
		return false;		
	}
	
	private static  String getKey(String key) throws Exception{
		if (key==null || key.length()==0)
			throw new Exception("key is null or the length is 0. ");
		
		return key.substring(1);		
	}
	
}
