package com.ibm.wps.resolver.tags;

import com.ibm.portal.Disposable;

/** This API is used to compute the URL generation strategy from the
 * mode and the keep navigational state settings.
 * 
 */
public interface UrlStrategyBean 
	extends Disposable 
{

// Constants ..................................................................
	
	/** This as the constant defining that the URL strategy computed causes a POC Late Binding URL generation. */
	public static final int POC_LATE_BINDING = 1;
	
	/** This as the constant defining that the URL strategy computed causes a POC Early Binding URL generation. */
	public static final int POC_EARLY_BINDING = 2;
	
	/** This as the constant defining that the URL strategy computed causes a WP Late Binding URL generation. */
	public static final int WP_LATE_BINDING = 3;
	
	/** This as the constant defining that the URL strategy computed causes a WP Early Binding URL generation. */
	public static final int WP_EARLY_BINDING = 4;
	
// Class Methods .........................................................


// Instance Methods ...................................................

	/** This re-initializes the settings of this instance.
	 */
    abstract public void reset();
    
	/** This will return one of the four strategies to be computed.
	 * 
	 * <ul>
	 * 	<li> {@link #POC_LATE_BINDING}
	 *  <li> {@link #POC_EARLY_BINDING}
	 *  <li> {@link #WP_LATE_BINDING}
	 *  <li> {@link #WP_EARLY_BINDING}
	 *  </ul>
	 *  
	 *  @return return the given int identifier value of the strategy to be used
	 */
	public int getStrategy();

	/** Setter for the keep navigational state value.
	 * 
	 * @param bKeepNav
	 */
	public void setKeepNavigationalState( Boolean bKeepNav );

	/** Setter for the mode value.
	 * 
	 * @param mode
	 */
	public void setMode( String mode );

	
// Instance Data .............................................................

};
