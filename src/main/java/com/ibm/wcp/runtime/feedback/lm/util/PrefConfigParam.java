package com.ibm.wcp.runtime.feedback.lm.util;

/**
 * Class to store Configuration data.  Values of data types other than
 * string are accessed via the get methods.
 */

public class PrefConfigParam  
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor - All Rights reserved.";

	String 	m_strName;
	String 	m_strValue;
	boolean	m_boolIntSaved;
	int 	m_lValue;
	boolean	m_boolFloatSaved;
	double	m_fValue;

	public PrefConfigParam( String nam, String val)
	{
		m_strName 		= nam;
		m_strValue 		= val;
		m_boolIntSaved 	= false;
		m_boolFloatSaved = false;
	}

	/**
	 * Copy constructor
	 *
	 * @param	param		Parameter to copy.
	 */
	public PrefConfigParam( PrefConfigParam param)
	{
		copyParam( param);
	}

	/** 
	 * Method to get the parameter's String value
	 * 
	 * @return String value of parameter.
	 */
	public String	getStringValue() {	
		return m_strValue; 
	}
	
	/** 
	 * Method to get the parameter's double precision value
	 * 
	 * @return double precision value of parameter.
	 */	
	public double	getDoubleValue() {  		
		// The parsed number is cached on first call. Text that does not parse yields 0.0, and that
		// result is cached too, so the string is parsed at most once.
		if( m_boolFloatSaved == false) {
			try {
				m_fValue 	 	= Double.parseDouble( m_strValue );
			} catch( NumberFormatException e) {
				m_fValue = 0.0;
			}
			m_boolFloatSaved = true;
		}
		return m_fValue;		
	}

	/** 
	 * Method to get the parameter's integer value
	 * 
	 * @return integer value of parameter.
	 */			
	public int		getIntValue()	{		
		// Parsed and cached like getDoubleValue, but "3.5" gives 0 here while getDoubleValue gives
		// 3.5.
		if( m_boolIntSaved == false) {
			try {
				m_lValue 	 	= Integer.parseInt( m_strValue );
			} catch( NumberFormatException e) {
				m_lValue = 0;
			}
			m_boolIntSaved = true;
		}
		return m_lValue;		
	}

	/**
	 * The cache flags are copied along with the cached numbers, so a copy never reparses what its
	 * source already parsed.
	 */
	public void copyParam( PrefConfigParam paramSrc ) {
		m_strName 		= paramSrc.m_strName;
		m_strValue 		= paramSrc.m_strValue;
		m_boolIntSaved 	= paramSrc.m_boolIntSaved;
		m_lValue 		= paramSrc.m_lValue;
		m_boolFloatSaved = paramSrc.m_boolFloatSaved;
		m_fValue 		= paramSrc.m_fValue;
	}
}
