package com.ibm.wps.engine;

import com.ibm.portal.URL;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;
import java.io.Writer;

/**
  * A basic URL, involving no complexities.<br>
  * Note that this implementation is immutable.
  */
public class FixedURL implements URL
{

	private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Software Ltd. - " +
        "All Rights reserved.";

	private static final Logger LOGGER = LogManager.getLogManager()
		.getLogger(FixedURL.class);

    protected final String iURL;

    /**
     * Constructs a new URL.
     *
	 * @param aRunData The run data container for the current request.
	 * @param theProtectedFlag Case 1, 2: Whether this URL is protected or not; case 3: <code>null</code>.
	 * @param theSecureFlag Whether the generated URL should be secure or not.
	 * @param aURLTail The variable end of the URL.
     */
    public FixedURL(RunData aRunData, Boolean theProtectedFlag, Boolean theSecureFlag, String aURLTail)
    {
        // Defaults to NORMAL, meaning the result goes through the response's encodeURL.
        this(aRunData, theProtectedFlag, theSecureFlag, aURLTail, NORMAL);
    }

    /**
     * Constructs a new URL.
     *
	 * @param aRunData The run data container for the current request.
	 * @param theProtectedFlag Case 1, 2: Whether this URL is protected or not; case 3: <code>null</code>.
	 * @param theSecureFlag Whether the generated URL should be secure or not.
	 * @param aURLTail The variable end of the URL.
	 * @param anEncoding The encoding to use.
     *
     */
    public FixedURL(RunData aRunData, Boolean theProtectedFlag, Boolean theSecureFlag, String aURLTail, Encoding anEncoding)
    {
        // Only aRunData is checked. A null aURLTail is appended as the text "null" by
        // StringBuffer.append.
        if (aRunData == null)
            throw new IllegalArgumentException("FixedURL: Argument \"aRunData\" cannot be null");

        final ServerData       theServerData;
        final StringBuffer     theURLBuffer;

 		theServerData  = aRunData.getServerData();

        // We expect the URL to be around 256 characters long.
        theURLBuffer   = new StringBuffer(256);

        // A null secure flag adds no host, giving a URL that starts at the context path, e.g.
        // "/wps" plus the home path and tail.
        if (Boolean.FALSE.equals(theSecureFlag))
            theURLBuffer.append(theServerData.getHostHTTP());
        else if (Boolean.TRUE.equals(theSecureFlag))
            theURLBuffer.append(theServerData.getHostHTTPS());

        theURLBuffer.append(theServerData.getContextPath());

        // A null protected flag takes the current request's servlet path instead of the public or
        // protected home.
        if (theProtectedFlag == null)
            theURLBuffer.append(aRunData.getRequest().getServletPath());
		else if (Boolean.FALSE.equals(theProtectedFlag))
            theURLBuffer.append(theServerData.getHomePublic());
		else if (Boolean.TRUE.equals(theProtectedFlag))
            theURLBuffer.append(theServerData.getHomeProtected());

        theURLBuffer.append(aURLTail);

    	// Encodings are compared by identity, which works because only the three constants exist.
    	// PLAIN, or any other value, leaves the URL unencoded.
    	if (anEncoding == NORMAL)
    		iURL = aRunData.getResponse().encodeURL(theURLBuffer.toString());
    	else if (anEncoding == REDIRECT)
    		iURL = aRunData.getResponse().encodeRedirectURL(theURLBuffer.toString());
    	else
    		iURL = theURLBuffer.toString();
    }

    /**
     * Constructs a new URL.
     *
	 * @param aRunData The run data container for the current request.
	 * @param theSecureFlag Whether the generated URL should be secure or not.
	 * @param aURLTail The variable end of the URL.
     *
     */
    public FixedURL(RunData aRunData, Boolean theSecureFlag, String aURLTail)
    {
        if (aRunData == null)
            throw new IllegalArgumentException("FixedURL: Argument \"aRunData\" cannot be null");

        final ServerData       theServerData;
        final StringBuffer     theURLBuffer;

 		theServerData  = aRunData.getServerData();

        // We expect the URL to be around 256 characters long.
        theURLBuffer   = new StringBuffer(256);

        if (Boolean.FALSE.equals(theSecureFlag))
            theURLBuffer.append(theServerData.getHostHTTP());
        else if (Boolean.TRUE.equals(theSecureFlag))
            theURLBuffer.append(theServerData.getHostHTTPS());

        theURLBuffer.append(theServerData.getContextPath());
        theURLBuffer.append(aURLTail);

		// This form never adds a home or servlet path and always uses encodeURL.
		iURL = aRunData.getResponse().encodeURL(theURLBuffer.toString());
    }

    /**
     * Constructs a new URL.
     *
	 * @param aRunData The run data container for the current request.
	 * @param aPathTail The variable end of the URL.
     *
     */
    public FixedURL(RunData aRunData, String aPathTail)
    {
        // This form adds no host, applies no encoding and does not check aRunData; a null tail
        // yields the context path alone.
        final StringBuffer     theURLBuffer;

        theURLBuffer   = new StringBuffer(64);

        theURLBuffer.append(aRunData.getServerData().getContextPath());

        if (aPathTail != null)
            theURLBuffer.append(aPathTail);

       iURL = theURLBuffer.toString();
   }

    /**
    * Constructor for this fixed URL.
    * 
    * @param aURL The url of this object.
    */
	public FixedURL( final String aURL)
	{
		// Stored as given; a null URL makes toString return null and write output nothing.
		iURL = aURL;
	}

	/**
	 * Override of method.
	 */
	public String toString()
	{
		return iURL;
	}

	/**
	 * Override of method.
	 */
	public void write(final Writer aWriter)
	{
 		if (iURL != null)
 		{
 			try
 			{
 				// An IOException is logged and swallowed, so callers cannot tell that the write
 				// failed.
 				aWriter.write(toString());
 			}
 			catch (final IOException e)
 			{
 				if (LOGGER.isLogging(100))
 				{
 					LOGGER.message(100, "write",
						EngineMessages.ERROR_WRITE_URL_0, e);
			 	}
		 	}
		 }
	}

    /**
     * The private constructor limits instances to the three constants below, which is what makes
     * the == checks in the constructor valid.
     */
    static class Encoding
    {
        private Encoding()
        {
            // Do nothing.
        }
    }

    public static final Encoding PLAIN = new Encoding();
    public static final Encoding NORMAL = new Encoding();
    public static final Encoding REDIRECT = new Encoding();
}
