/*
 * Caches PrefEngine instances by lower-cased name and creates each one on first request from the
 * database's "<name>.type" setting. Every map access holds m_mutex. getEngine calls loadEngine
 * while holding the lock, which works because Java monitors are reentrant.
 */
package com.ibm.wcp.runtime.feedback.lm.share;

import com.ibm.wcp.runtime.feedback.lm.db.PrefDB;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

public 
class PrefEngineManager { 
	PrefDB	            m_pDB;
    HashMap    m_engines=new HashMap();
    Object              m_mutex=new Object();

	public 
			PrefEngineManager  ( PrefDB pDB )	
	{
		m_pDB = pDB; 
	}


	public 
	PrefEngine
			getEngine  ( String strEngine )
	{
        synchronized (m_mutex){
        	PrefEngine pEngine;
	        // Locale.ENGLISH keeps the lower-casing the same under any default locale; the Turkish
	        // dotted and dotless i would otherwise change the keys.
	        String strName = strEngine.toLowerCase(Locale.ENGLISH);
            pEngine  = (PrefEngine)m_engines.get(strName);
            if ( pEngine==null){
                if (loadEngine(strEngine)){
                    pEngine  = (PrefEngine)m_engines.get(strName);
                }
            }
            return pEngine;

        }
     }
		
	public 
		PrefDB getDB  ()	
	{
		return m_pDB;
	}

	public 
	boolean loadEngine  ( String strEngine)	
	{
        boolean boolReturn=true;
        String strType;
    	PrefEngine pEngine;
        // The type is read with the name as given, while the map key is lower-cased, so "Eng" and
        // "eng" share one cache entry.
        strType = getDB().getStringConfigValue(strEngine+".type");
        // The type comes from "<name>.type". An unknown type yields a null engine, which is not
        // stored under the name, and false is returned.
        pEngine=PrefEngine.createPrefEngine(strType, strEngine, getDB());
        if (pEngine==null) return false;
		synchronized (m_mutex){
            // put replaces any engine already stored under the same lower-cased name.
            m_engines.put(strEngine.toLowerCase(Locale.ENGLISH),pEngine);
        }
        return true;
	}

	public 
			boolean unloadEngine  ( String strEngine)	
	{
		synchronized (m_mutex){
			PrefEngine pEngine=(PrefEngine)m_engines.remove(strEngine==null ? null : strEngine.toLowerCase(Locale.ENGLISH));
			return pEngine!=null;
		}
	}
	public 
			boolean isLoaded  (String strEngine)	
	{
        PrefEngine pEngine=null;
		synchronized (m_mutex){
			return m_engines.containsKey(strEngine==null ? null : strEngine.toLowerCase(Locale.ENGLISH));
		}
	}

	public 
	boolean sync  ()	
	{
        // Names are copied under the lock and each engine's sync runs outside it, so long syncs do
        // not block lookups. The method returns true whatever each engine's sync returns.
        ArrayList astrEngines= new ArrayList();
		synchronized (m_mutex){
			Iterator iter=m_engines.keySet().iterator();
			while (iter.hasNext()){
                astrEngines.add(iter.next());	
			}
        }
        int i;
        for (i = 0; i < astrEngines.size(); i++){
            PrefEngine pEngine = getEngine((String)astrEngines.get(i));
            if (pEngine !=null) pEngine.sync();
        }
        return true;
	}
}
