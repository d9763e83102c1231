/*
 * Passes predictions whose confidence lies within the closed range from start to end, both ends
 * included, or outside it when NOT is set. For example, the range 0.5 to 0.8 passes 0.8 but not
 * 0.81.
 */
package com.ibm.wcp.runtime.feedback.lm.share;

public class ConfidenceRangeFilter extends ParseFilterNode 
{
	double m_dStart;
	double m_dEnd;

	public ConfidenceRangeFilter( double dBegin, double dEnd, boolean boolNOT )
	{
		super( 14, boolNOT );
		m_dStart = dBegin;
		m_dEnd = dEnd;
	}
	
	public boolean acceptIPrediction( PrefIPrediction pred )
	{
		if( m_boolNOT )
		{
			return !( ( pred.getConfidence() >= m_dStart ) && 
				( pred.getConfidence() <= m_dEnd ) );
		}
		else
		{
			return ( ( pred.getConfidence() >= m_dStart ) &&
				( pred.getConfidence() <= m_dEnd ) );
		}
	}	
}
