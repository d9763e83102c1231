package com.ibm.wps.resolver.tags;

import com.ibm.portal.Disposable;
import com.ibm.portal.cache.Cache;
import com.ibm.wps.state.streams.ResettableWriter;

import java.io.IOException;

/**
 * This interface is used to provide the API to generate a URL.
 * 
 */
public interface UrlGenerationBean extends Disposable
{

// Class Methods .........................................................


// Instance Methods ...................................................

	/** This will return the final writer to write the URL to.
	 * 
	 * @return
	 * @throws IOException
	 */
    public ResettableWriter getResettableWriter()
		throws IOException;
    
    /** This is used to return if the URL generated is 'protected'.
     * 
     * @return
     */
    public Boolean isProtected();
    
    /** This is used to return if the URL generated is 'secure'.
     * 
     * @return
     */
    public Boolean isSecure();
    
	/** This is used to set whether the URL is XML escaped.
	 * 
	 * @param escapeXml
	 */
    public void setEscapeXml( final String escapeXml );

    /** Setter for the 'protected' setting for this {@link UrlGenerationBean}.
     *
     * @param isProtectedString
     */
    public void setProtected( final String isProtectedString );

    /** Setter for the 'secure' setting on a per-url basis.
     * 
     * @param isSecureString
     */
    public void setSecure( final String isSecureString );

    /** Reset method providing a cache that allows writers to be reused.
     * 
     * @param cache
     */
    public void reset( final Cache cache );

}
