/*
 * Converts a portlet window's parameter map to and from a compact text form used in portal URLs.
 * Encoding joins each key and its values as .key-v1-v2, each piece passed through
 * SimpleStringEncoderDecoder.encode, and runs the whole string through a Codec; the Writer and
 * StringBuffer methods prefix it with /_rp.<window id>/ and cache it per window, while the
 * DynamicURL methods pass _rp. or _ap. plus the id as the path-data name. Decoding reverses this
 * into a name to String[] map stored under the window ID.
 */
package com.ibm.wps.engine.pe.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.serialize.DeserializerFactory;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.wps.engine.DynamicURL;
import com.ibm.wps.engine.pe.Codec;
import com.ibm.wps.engine.pe.ParameterDecoder;
import com.ibm.wps.engine.pe.ParameterEncoder;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.serialize.SerializationMgr;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.StringTokenizer;

public class ParameterEnDecoderImpl implements ParameterEncoder, ParameterDecoder
{
    private static final String COPYRIGHT                    = "Licensed Materials - Property of Example Corp. - All Rights reserved.";
    private static final Logger logger                       = LogManager.getLogManager().getLogger(ParameterEnDecoderImpl.class);
	private static final String RAW_ENCODING = "8859_1";
	/**
	 * Put before each value and the dot before each key, so keys k1 with {a} and k2 with {b, c}
	 * chain as .k1-a.k2-b-c before the Codec runs.
	 */
	private static final String PARAMETER_PARTS_SEPARATOR = "-";
	private static final String PARAMETER_SEPARATOR = ".";
	private static final String RENDER_PARAMETER_IDENTIFIER_2 = "/_rp.";
	/**
	 * Path-data name prefix for render parameters on a DynamicURL, and the prefix decodeParameter
	 * removes when decoding render parameters.
	 */
	private static final String RENDER_PARAMETER_IDENTIFIER = "_rp.";
              private static final String ACTION_PARAMETER_IDENTIFIER = "_ap.";    
        private static final String SLASH = "/";
        
        /**
         * Maps a window ObjectID to the complete string, prefix included, built by the Writer and
         * StringBuffer overloads; entries are only added here, never removed.
         */
        private Map encodingResultCache = new HashMap( );	//quick cache for encoding results

    /**
     * Creates a ParamIdentifier<ObjectIDWindowId>ParamValue substring and writes it to 
     * the "Writer" argument.
     *   
     * Only insert NAMESPACE/windowID page parameters equivalent to encodeParameter().
     */
    public void encodeRenderParameter(ObjectID portletWindowID, Map parameterMap, Writer writer, Codec codec ) throws IOException
    {
        if (logger.isLogging(111))
            logger.entry(111, "encodeRenderParameter", portletWindowID);

        // A cached string for this window is written unchanged and the method returns at once,
        // without reading parameterMap or codec and without the exit log.
        String encodedRenderParams = (String) encodingResultCache.get(portletWindowID);
        
        if (encodedRenderParams != null ){
            writer.write(encodedRenderParams);
            return;
        }
        
        StringBuffer sb = new StringBuffer();
        sb.append(RENDER_PARAMETER_IDENTIFIER_2);
        sb.append(portletWindowID.toString());
        sb.append(SLASH);

        StringBuffer valueBuffer = new StringBuffer();

        // With a null map nothing is written or cached, so the prefix already built in sb is
        // dropped.
        if (parameterMap != null)
        {
          Set entrySet = parameterMap.entrySet();
          if (entrySet != null)
          {
            Iterator iter = entrySet.iterator();
            if (iter != null)
            {
              Map.Entry entry = null;
              while (iter.hasNext())
              {
                entry = (Map.Entry) iter.next();
                String key = (String) entry.getKey();
                // Keys must be String and values String[]; a null value array throws
                // NullPointerException at value.length.
                String[] value = (String[]) entry.getValue();

                // Example: key k with values {x, y} adds .k-x-y, each piece after
                // SimpleStringEncoderDecoder.encode; a key with an empty array adds only .k, which
                // decodeParameter drops because it finds no values.
                valueBuffer.append(PARAMETER_SEPARATOR);
                valueBuffer.append(SimpleStringEncoderDecoder.encode(key));

                for (int i = 0; i < value.length; i++)
                {
                  valueBuffer.append(PARAMETER_PARTS_SEPARATOR);
                  valueBuffer.append(SimpleStringEncoderDecoder.encode(value[i]));
                }
              }
            }
          }
          
          // The joined string is encoded as one unit, so the dot and dash separators end up inside
          // the Codec output that follows the window ID prefix.
          sb.append(codec.encode(valueBuffer.toString()));
          encodingResultCache.put(portletWindowID, sb.toString());  //save result to cache

          writer.write(sb.toString());
        }
        
        if (logger.isLogging(111))
            logger.exit(111, "encodeRenderParameter");
    }

    
    /**
     * Creates a ParamIdentifier<ObjectIDWindowId>ParamValue substring and adds it to 
     * the "StringBuffer" argument.
     * 
     * Only insert NAMESPACE/windowID page parameters equivalent to encodeParameter().
     */
    public void encodeRenderParameter(ObjectID portletWindowID, Map parameterMap, StringBuffer buffer, Codec codec)
    {
        if (logger.isLogging(111))
            logger.entry(111, "encodeRenderParameter", portletWindowID);

        // Same lookup, build and caching as the Writer overload, appending to the caller's buffer
        // instead; both overloads share one cache, so a string cached by either is reused by the
        // other.
        String encodedRenderParams = (String) encodingResultCache.get(portletWindowID);
        
        if (encodedRenderParams != null ){
            buffer.append(encodedRenderParams);
            return;
        }
        
        StringBuffer sb = new StringBuffer();
        sb.append(RENDER_PARAMETER_IDENTIFIER_2);
        sb.append(portletWindowID.toString());
        sb.append(SLASH);

        StringBuffer valueBuffer = new StringBuffer();

        if (parameterMap != null)
        {
          Set entrySet = parameterMap.entrySet();
          if (entrySet != null)
          {
            Iterator iter = entrySet.iterator();
            if (iter != null)
            {
              Map.Entry entry = null;
              while (iter.hasNext())
              {
                entry = (Map.Entry) iter.next();
                String key = (String) entry.getKey();
                String[] value = (String[]) entry.getValue();

                valueBuffer.append(PARAMETER_SEPARATOR);
                valueBuffer.append(SimpleStringEncoderDecoder.encode(key));

                for (int i = 0; i < value.length; i++)
                {
                  valueBuffer.append(PARAMETER_PARTS_SEPARATOR);
                  valueBuffer.append(SimpleStringEncoderDecoder.encode(value[i]));
                }
              }
            }
          }
          
          sb.append(codec.encode(valueBuffer.toString()));
          encodingResultCache.put(portletWindowID, sb.toString());  //save result to cache

          buffer.append(sb.toString());
        }
        
        if (logger.isLogging(111))
            logger.exit(111, "encodeRenderParameter");

    }
	
		
	public void encodeActionParameter(ObjectID portletWindowID, Map parameterMap, DynamicURL url, Codec codec)
        {
        if (logger.isLogging(111))
            logger.entry(111, "encodeActionParameter", portletWindowID);

        // The DynamicURL methods use no cache and no slash-delimited prefix; every call builds and
        // adds the path data again.
        encodeParameter(portletWindowID, parameterMap, url, true, codec);
        
        
        
        if (logger.isLogging(111))
            logger.exit(111, "encodeActionParameter");
	}
	
        
	public void encodeRenderParameter(ObjectID portletWindowID, Map parameterMap, DynamicURL url, Codec codec)
	{
        if (logger.isLogging(111))
            logger.entry(111, "encodeRenderParameter", portletWindowID);
        
        encodeParameter(portletWindowID, parameterMap, url, false, codec);
        
        
        
        if (logger.isLogging(111))
            logger.exit(111, "encodeRenderParameter");
    }
    
        
    /**
     * Builds the path-data name from the identifier and window ID and the value in the same
     * .key-value layout as the cached overloads, then passes both to url.addPathData.
     */
    private void encodeParameter(ObjectID portletWindowID, Map parameterMap, DynamicURL url, boolean isAction, Codec codec)
    {

		String paramIdentifier;
		
		if( isAction ) {
			paramIdentifier = ACTION_PARAMETER_IDENTIFIER;
		} else {
			paramIdentifier = RENDER_PARAMETER_IDENTIFIER;
		}
		
		// For an action this is _ap. followed by the window ID string; decodeParameter later
		// removes exactly the identifier's length, so both sides must use these same constants.
		String paramPart = paramIdentifier + portletWindowID.toString();
		StringBuffer valuePart = new StringBuffer();
		
		// A null map still adds path data, with the Codec applied to an empty buffer.
		if (parameterMap != null) {
			Set entrySet = parameterMap.entrySet();
			
			if( entrySet != null ) {
				Iterator iter = entrySet.iterator();
				if( iter != null )
				{
					Map.Entry entry = null;
					while( iter.hasNext() ) {
						entry = (Map.Entry)iter.next();
						String key = (String)entry.getKey();
						String[] value = (String[])entry.getValue();
						
						valuePart.append(PARAMETER_SEPARATOR).append(SimpleStringEncoderDecoder.encode(key));

						for( int i=0; i<value.length; i++) {
							valuePart.append(PARAMETER_PARTS_SEPARATOR).append(SimpleStringEncoderDecoder.encode(value[i]));
						}
					}
				}
			}
		} 
		
		url.addPathData(paramPart, codec.encode(valuePart.toString()));
    }

    
    public void decodeRenderParameter(String param, String paramValue, Map windowParameter, Codec codec)
    {
        if (logger.isLogging(111))
            logger.entry(111, "decodeRenderParameter");
            
        decodeParameter(param, paramValue, windowParameter, false, codec);
        
        if (logger.isLogging(111))
            logger.exit(111, "decodeRenderParameter");
    }
    

	public void decodeActionParameter(String param, String paramValue, Map windowParameter, Codec codec)
	{
        if (logger.isLogging(111))
            logger.entry(111, "decodeRenderParameter");
            
        // Passing true makes decodeParameter strip the action identifier _ap. instead of _rp.
        decodeParameter(param, paramValue, windowParameter, true, codec);
        
        if (logger.isLogging(111))
            logger.exit(111, "decodeRenderParameter");
	  }

	
        
    /**
     * Decodes a page parameter string and places it in the "windowParameters" map.
     *
     * @param param A parameter string.
     * @param paramValue A parameter value(s) string.
     */
    private void decodeParameter(String param, String paramValue, Map windowParameters, boolean isAction, Codec codec)
    {
        // param must begin with the chosen identifier: the substring below removes its four
        // characters without checking them, and a shorter param throws
        // StringIndexOutOfBoundsException.
        String PF_PP;
        
		if( isAction ) {
			PF_PP = ACTION_PARAMETER_IDENTIFIER;
		} else {
			PF_PP = RENDER_PARAMETER_IDENTIFIER;
		}
        // Split off the identifier and deserialize the remaining ObjectID string
        String namespace = param.substring(PF_PP.length());
        ObjectID portletWindowID;
        try
        {
        	// The rest of param, the window ID text, is read back into an ObjectID through a
        	// string deserializer from SerializationMgr.
        	DeserializerFactory dsf = SerializationMgr.getSerialization().getStringDeserializerFactory(namespace, 0);
        	ObjectID.Deserializer dser = (ObjectID.Deserializer)dsf.getDeserializer(com.ibm.portal.ObjectID.Deserializer.class);

				portletWindowID = dser.readObjectID();
        }
        catch (SerializationException e)
        {
        	// A failed read becomes IllegalArgumentException naming the ID text; the
        	// SerializationException is not attached as cause.
        	throw new IllegalArgumentException("Object ID " + namespace + " " + "could not be decoded. Check logs for details");
        }

		// A new map per call, so an earlier entry for the same window in windowParameters is
		// replaced, not merged.
		Map windowParameter = new HashMap(); 
		
		try {
			// The Codec must undo the one used when encoding, for example CodecImpl on both sides.
			paramValue = codec.decode(paramValue);
			// Delimiters are not returned here, so empty segments from doubled dots are skipped.
			StringTokenizer tokenizer1 = new StringTokenizer(paramValue , PARAMETER_SEPARATOR, false);

			String name = null;

			while (tokenizer1.hasMoreTokens())	{

				// The "-" delimiters are returned, so an empty value between two of them is kept.
				StringTokenizer tokenizer2 = new StringTokenizer(tokenizer1.nextToken(), PARAMETER_PARTS_SEPARATOR, true);

				String nameToken = tokenizer2.nextToken();
				// Skips any dash tokens before the name; a segment made only of dashes runs out of
				// tokens, and the NoSuchElementException becomes IllegalArgumentException below.
				while (PARAMETER_PARTS_SEPARATOR.equals(nameToken)) {
					nameToken = tokenizer2.nextToken();
				}
				name = SimpleStringEncoderDecoder.decode(nameToken);
				List values = new ArrayList(4); // substantially small list for values ...

				// Trace for segment k-x-y: tokens k, -, x, -, y give name k, then each dash adds
				// an empty slot that the next value fills, yielding {x, y}; k--y gives {empty, y}
				// and k-x- gives {x, empty}.
				while (tokenizer2.hasMoreTokens()) 
				{
					String part = tokenizer2.nextToken();
					if (PARAMETER_PARTS_SEPARATOR.equals(part)) {
						values.add("");
					} else {
						// A value token always follows a dash token, because the name loop
						// consumed the first non-dash token, so the list is never empty here.
						values.set(values.size() - 1, SimpleStringEncoderDecoder.decode(part));
					}
				}

				// A name with no values is left out of the map; if a name appears twice, the later
				// segment's array replaces the earlier one.
				if (!values.isEmpty()) {
					String[] parameters = new String[values.size()];
					windowParameter.put(name, values.toArray(parameters));
				}
			}
        } catch (NoSuchElementException e) {
			throw new IllegalArgumentException("Parameter Decoder: URL has wrong format");
        }
		// Even if windowParameter is empty, put an entry in the map, 
		// so we are able to grab the objectID later on
		windowParameters.put(portletWindowID, windowParameter);
	}
}
