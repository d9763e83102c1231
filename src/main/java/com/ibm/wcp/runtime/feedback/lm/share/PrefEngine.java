/*
 * Provides the base for recommendation engines. A static factory picks a concrete engine from a
 * type string, and each engine carries a name, a PrefDB and a PrefConfig that is built in its
 * constructor. Configuration reads check the engine's own PrefConfig first and fall back to the
 * database, so engine-scoped keys shadow database-wide keys of the same name. Subclasses supply
 * the similarity, predictability and prediction logic. The short overloads here only fill missing
 * arguments with -1 or null and forward to the abstract forms.
 */
package com.ibm.wcp.runtime.feedback.lm.share;

import com.ibm.wcp.runtime.feedback.lm.db.PrefDB;
import com.ibm.wcp.runtime.feedback.lm.engine.HeliosEngine;
import com.ibm.wcp.runtime.feedback.lm.engine.SaturnEngine;
import com.ibm.wcp.runtime.feedback.lm.engine.TitanEngine;
import com.ibm.wcp.runtime.feedback.lm.util.IntList;
import com.ibm.wcp.runtime.feedback.lm.util.PrefConfig;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Properties;

public abstract class PrefEngine { 

	/**
	 * Property key checked by redoPredictions; only its presence matters, not its value.
	 */
	static final String strRedo = "redo_predictions";

	PrefDB            m_pDB;
	PrefConfig        m_pConfig;
	String			  m_strName;

	public
	static
	PrefEngine createPrefEngine(  String strType, 
							String strEngine,	
							PrefDB pDB)		
	{
		// Only this first comparison ignores case; the other two type strings must match exactly.
		// Any other type gives null, which PrefEngineManager.loadEngine reports as a failed load.
		if( strType.equalsIgnoreCase("preference_engine_type") )
			return new TitanEngine(strEngine, pDB);
		
		if( strType.equals("clickstream_engine_type") )
			return new SaturnEngine(strEngine, pDB);

		if( strType.equals("item_affinity_engine_type") )
			return new HeliosEngine(strEngine, pDB);

		return null;
	}

	public
	PrefEngine  ( String strName, PrefDB pDB )	
	{
		m_pDB = pDB;
		m_strName = strName;
        String strConfig;
        // Optional serialized config stored under "<name>.config"; when it is absent the engine
        // starts with an empty PrefConfig.
        strConfig = m_pDB.getStringConfigValue(m_strName+".config");    
	    if (strConfig!=null){
		   m_pConfig = new PrefConfig(strConfig);
		}
		else{
			m_pConfig = new PrefConfig();
		}
		Iterator pKeys;
		// Every database key under "<name>." is then layered in, so for name "eng1" the key
		// "eng1.threshold" is stored as "threshold". The substring step assumes each returned key
		// begins with that prefix.
		pKeys = m_pDB.getConfigKeys(m_strName+".");
		while (pKeys!=null && pKeys.hasNext()){
			String strKey = (String)pKeys.next();


			String strValue = m_pDB.getStringConfigValue(strKey);
			// drop the "<engine name>." prefix from the key
			strKey=strKey.substring(m_strName.length()+1,strKey.length());
			m_pConfig.addKeyValue(strKey, strValue);  
		}
	}


	public abstract boolean	reinit  ();	

	/**
	 * Default no-op that reports success; PrefEngineManager.sync calls it on each loaded engine.
	 */
	public 
	boolean sync  ()
	{
		return true;
	}

	public 
		PrefDB getDB  ()	
	{
		return m_pDB;
	}


	/**
	 * Base defaults: the key getters return an empty string and the ID getters return -1, until a
	 * subclass overrides them.
	 */
	public 
	String getMentorSetKey  ()	
	{
		return "";
	}

	public 
	int getMentorSetID  ()	
	{
		return -1;
	}

	public 
	String getTransactionFamilyKey  ()	
	{
		return "";
	}

	public 
	int getTransactionFamilyID  ()	
	{
		return -1;
	}

	public 
	String getRatingSetKey  ()	
	{
		return "";
	}

	public 
	int getRatingSetID  ()	
	{
		return -1;
	}


	/**
	 * Wraps the second rater in a one-element list, delegates to the abstract list form and
	 * returns entry 0, so the result is whatever the subclass places first.
	 */
	public
	int getRaterSimilarity  (PrefRater pRater1, PrefRater pRater2, Properties pProperty)	
	{
		ArrayList listOfOneRater = new ArrayList();
		listOfOneRater.add(pRater2);
		IntList pSimilaritiesList;
		pSimilaritiesList = getRaterSimilarities(pRater1,listOfOneRater,pProperty);

		int lSimilarity;
		lSimilarity = pSimilaritiesList.get(0);
		return lSimilarity;
	}		
	
	public 
	int getRaterSimilarity  (PrefRater pRater1, PrefRater pRater2)	
	{
		return getRaterSimilarity(pRater1, pRater2, null);
	}		





	/**
	 * getRaterSimilarity reads index 0 of the returned list as the value for its single rater.
	 */
	public abstract    
	IntList getRaterSimilarities  (PrefRater pRater1,	
										ArrayList vector,
										Properties pProperty);		

	public 
	IntList getRaterSimilarities  (PrefRater pRater1,	
										ArrayList vector)
		{
			return getRaterSimilarities(pRater1,vector,null);
		}
		

	public abstract 
	boolean isPredictable  ( PrefRater pRater, int lConfidence, int lMinItems, Properties pProperty);	

	public 
	boolean isPredictable  ( PrefRater pRater)	
	{
		return isPredictable(pRater,-1,-1,null);
	}

	public 
	boolean isPredictable  (PrefRater pRater, int lConfidence)	
	{
		return isPredictable(pRater,lConfidence,-1,null);
	}

	public 
	boolean isPredictable  (PrefRater pRater, int lConfidence, int lMinItems)	
	{
		return isPredictable(pRater,lConfidence,lMinItems,null);
	}

	public abstract    
	PrefPredictionList  getPredictions  ( PrefRater pRater, Properties pProperty)	;	

	public 
	PrefPredictionList  getPredictions  ( PrefRater pRater)	
	{
		return getPredictions(pRater,(Properties)null);
	}

	public abstract    
	PrefPredictionList  getPredictions  ( ArrayList vRaters , Properties pProperty)	;	

	public 
	PrefPredictionList  getPredictions  ( ArrayList vRaters)	
	{
		return getPredictions(vRaters, (Properties)null);
	}

	public abstract	
	PrefPredictionList  getPredictions  ( PrefRater pRater, IntList pvObject, Properties pProperty);	

	public 
	PrefPredictionList  getPredictions  ( PrefRater pRater, IntList pvObject)	
	{
		return getPredictions(pRater, pvObject, null);
	}

	public abstract
	PrefPredictionList  getPredictions  ( ArrayList vRater, IntList pvObject, Properties pProperty);	

	public 
	PrefPredictionList  getPredictions  ( ArrayList pvRaters, IntList pvOjbect )	
	{
		return getPredictions(pvRaters, pvOjbect, (Properties)null);
	}

	public 
	boolean hasNewInfo  (PrefRater pRater)	
	{
		return false;
	}

	public 
	void clearNewInfo  (PrefRater pRater)	
	{
		return ;
	}


    /**
     * True whenever the "redo_predictions" property is present, whatever its value, so a value of
     * "false" still returns true. Null properties or a missing key give false.
     */
    public 
	boolean redoPredictions  (PrefRater pRater,Properties pProperty)	
	{
		if (pProperty !=null){
			String strP;
			strP = pProperty.getProperty(strRedo); 
			if (strP !=null) 
			{
				return true;
			}
	    }
		return false;
	}
	
	public abstract
	PrefPredictionList  getDefaultPredictions  ( Properties pProperty)	;

	public 
	PrefPredictionList  getDefaultPredictions  ()	
	{
		return  getDefaultPredictions( (Properties)null );
	}

	public abstract  
	PrefPredictionList  getDefaultPredictions  ( IntList pvOjbect, Properties pProperty)	;

	public 
	PrefPredictionList  getDefaultPredictions  (IntList pvOjbect)	
	{
		return getDefaultPredictions( pvOjbect, (Properties)null );
	}


	/**
	 * Resolves the description in three steps. It tries "engine.name.<name>" first. Next it tries
	 * "<type>.description", with the type read from "<name>.type"; a missing type gives the key
	 * ".description". Last comes a fixed default text.
	 */
	public 
	String	getDescription  ()	
	{
        String strValue;
        strValue = getStringConfigValue("engine.name."+getName());
        if (strValue ==null){
            String strType;
            strType=getStringConfigValue(getName()+".type");
            if (strType==null )strType="";
            strValue = getStringConfigValue(strType+".description");
            if (strValue==null){
                strValue = "LikeMinds Recommendation Engine";
            }

        }
        return strValue;
	}

	
	public abstract
    PrefEngineInfo getInfo ();  

	public 
		String getName  ()	
	{ 
		return (m_strName); 
	}
	
	public	
	int	getEngineType  ()	
	{
		return -1;
	}

	/**
	 * Asks the database only when the engine's PrefConfig returns null; the Integer, Long and
	 * Double getters below follow the same order.
	 */
	public 
	String
		getStringConfigValue  (String strName)
	{
		String strValue=null;
		if ( (strValue=m_pConfig.getStringValue(strName))==null){
            return getDB().getStringConfigValue(strName);
		}
		return strValue;
	}

	
	
	public 
	Integer 
		getIntConfigValue  (String strName)	
	{
		Integer iValue=null;
		if ( (iValue=m_pConfig.getIntValue(strName))==null){
            return getDB().getIntConfigValue(strName);
		}
		return iValue;
	}


	public 
	Long 
		getLongConfigValue  (String strName)	
	{
		Long lValue=null;
		if ( (lValue=m_pConfig.getLongValue(strName))==null){
            return getDB().getLongConfigValue(strName);
		}
		return lValue;
	}


	public 
	Double 
		getDoubleConfigValue  (String strName)	
	{
		Double dValue=null;
		if ( (dValue=m_pConfig.getDoubleValue(strName))==null){
            return getDB().getDoubleConfigValue(strName);
		}
		return dValue;
	}

	/**
	 * Joins engine keys and database keys into one list, engine keys first; no duplicates are
	 * removed, so a key held in both places appears twice.
	 */
	Iterator getConfigKeys  ()	
	{
		ArrayList list=new ArrayList();

		Iterator pIter1=m_pConfig.getKeys();
		Iterator pIter2=getDB().getConfigKeys();

		while (pIter1.hasNext())
		{
			list.add(pIter1.next());
		}
		while (pIter2.hasNext())
		{
			list.add(pIter2.next());
		}
		
		return list.iterator();
	}

	public 
			Iterator getConfigKeys  (String pStrPattern)	
	{
		ArrayList list=new ArrayList();
		Iterator pIter1=m_pConfig.getKeys(pStrPattern);
		Iterator pIter2=getDB().getConfigKeys(pStrPattern);

		while (pIter1.hasNext())
		{
			list.add(pIter1.next());
		}
		while (pIter2.hasNext())
		{
			list.add(pIter2.next());
		}
		
		return list.iterator();
	}

	public 
	void	printStats  (PrefRater r, PrintStream fp)	
	{

	}

	/**
	 * Engine data is stored on the rater or item, with this engine instance passed as the key.
	 */
	public 
	PrefEngineData getEngineData(PrefRater pRater){
		return pRater.getEngineData(this);
	}

	public 
	PrefEngineData getEngineData(PrefItem pItem){
		return pItem.getEngineData(this);
	}

	public 
	void setEngineData(PrefRater pRater,PrefEngineData pEngineData){
		pRater.setEngineData(this,pEngineData);
	}
	
	public 
	void setEngineData(PrefItem pItem,PrefEngineData pEngineData){
		pItem.setEngineData(this,pEngineData);
	}


	private 
	String  getDBTableName  ( String pstrTableName )
	{
		return getDB().getDBTableName(pstrTableName);
	}

	private 
	String  getDBFieldName  ( String pstrFieldName )	
	{
		return getDB().getDBFieldName(pstrFieldName);
	}


}
