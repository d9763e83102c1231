/*
 * Turns per-window portlet parameter maps, with String names and String[] values, into a path-safe
 * string and back. Each name and value is first escaped by SimpleStringEncoderDecoder, so the '.'
 * that starts each parameter and the '-' that starts each value never occur inside them. The
 * joined string is then passed through the supplied Codec. Render parameters are either written
 * straight to a Writer or StringBuffer as '/_rp.<window>/<encoded>', with each result kept per
 * window in an instance cache, or handed to a DynamicURL as a name/value pair prefixed '_rp.' or
 * '_ap.'. Decoding reverses this: the window ID is read from the name after its prefix, the value
 * is run through Codec.decode and split, and the rebuilt map is stored in the caller's map under
 * that window.
 */
package com.ibm.wps.engine.pe.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.engine.DynamicURL;
import com.ibm.wps.engine.pe.Codec;
import com.ibm.wps.engine.pe.ParameterDecoder;
import com.ibm.wps.engine.pe.ParameterEncoder;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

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

/**
 * parameter encoding implementation class.
 *  
 */
public class ParameterEnDecoderImpl
    implements ParameterEncoder, ParameterDecoder
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " + "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US " + "Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final Logger logger = LogManager.getLogManager().getLogger(ParameterEnDecoderImpl.class);

    private static final String RAW_ENCODING = "8859_1";

    /** seperator between parameter Name and Value(s) */
    private static final String PARAMETER_PARTS_SEPARATOR = "-";

    /** seperator between single parameter */
    private static final String PARAMETER_SEPARATOR = ".";

    /** the identifier of the portlet render parameters within a path, with leading slash */
    private static final String RENDER_PARAMETER_IDENTIFIER_2 = "/_rp.";

    /** the identifier of the portlet realative path */
    private static final String RENDER_PARAMETER_IDENTIFIER = "_rp.";

    /** the identifier of the portlet action realative path **/
    private static final String ACTION_PARAMETER_IDENTIFIER = "_ap.";

    /** slash seperator */
    private static final String SLASH = "/";

    /** cache of encoded render parameters per portlet window */
    private Map encodingResultCache = new HashMap();


    /*
     * @see com.ibm.wps.engine.pe.ParameterEncoder#encodeRenderParameter(com.ibm.portal.ObjectID,
     * java.util.Map, java.io.Writer, com.ibm.wps.engine.pe.Codec) encode a portlet render parameter
     * map.
     */
    public void encodeRenderParameter(ObjectID portletWindowID, Map parameterMap, Writer writer, Codec codec)
        throws java.io.IOException
    {
        // Entry and exit are traced only when the logger accepts level 111; on a cache hit the
        // method returns before the exit trace.
        if (logger.isLogging(111))
        {
            logger.entry(111, "encodeRenderParameter", portletWindowID);
        }

        // The cache is checked before parameterMap is looked at, so once this instance holds an
        // entry for the window, later calls write the stored string even if parameterMap has
        // changed; the stored string is the whole segment, '/_rp.' prefix included.
        String encodedRenderParams = (String) encodingResultCache.get(portletWindowID);
        if (encodedRenderParams != null)
        {
            writer.write(encodedRenderParams);
            return;
        }

        // Example: a window whose ID text is W with {a: ["1","x"]} builds the raw string
        // '.a-1-xx', since the value 'x' is escaped to 'xx'; the output is '/_rp.W/' followed by
        // codec.encode of that raw string.
        StringBuffer sb = new StringBuffer();
        sb.append(RENDER_PARAMETER_IDENTIFIER_2);
        sb.append(portletWindowID.toString());
        sb.append(SLASH);

        StringBuffer valueBuffer = new StringBuffer();
        // A null parameterMap writes nothing and caches nothing, so the next call for the same
        // window builds the segment again; an empty map still yields the prefix plus codec.encode
        // of an empty string.
        if (parameterMap != null)
        {
            // get the key/value pair iterator
            Set entrySet = parameterMap.entrySet();
            if (entrySet != null)
            {
                Iterator iterator = entrySet.iterator();
                if (iterator != null)
                {
                    while (iterator.hasNext())
                    {
                        Map.Entry entry = (Map.Entry) iterator.next();
                        String name = (String) entry.getKey();
                        // Each value must be a String[]; a null array throws NullPointerException
                        // at values.length, and an empty array emits the name alone, which
                        // decodeParameter then drops.
                        String[] values = (String[]) entry.getValue();

                        // write parameter name and values
                        valueBuffer.append(PARAMETER_SEPARATOR);
                        // Escaping turns '.' into 'xc' and '-' into 'xb', so the separators added
                        // around it stay unambiguous when decodeParameter splits the string.
                        valueBuffer.append(SimpleStringEncoderDecoder.encode(name));

                        for (int i = 0; i < values.length; i++)
                        {
                            valueBuffer.append(PARAMETER_PARTS_SEPARATOR);
                            valueBuffer.append(SimpleStringEncoderDecoder.encode(values[i]));
                        }
                    }
                }
            }

            sb.append(codec.encode(valueBuffer.toString()));

            // The segment is cached before it is written, so an IOException from the writer still
            // leaves it cached for the next call.
            encodingResultCache.put(portletWindowID, sb.toString());
            writer.write(sb.toString());
        }

        if (logger.isLogging(111))
        {
            logger.exit(111, "encodeRenderParameter");
        }
    }
    
    /*
     * @see com.ibm.wps.engine.pe.ParameterEncoder#encodeRenderParameter(com.ibm.portal.ObjectID,
     * java.util.Map, java.lang.StringBuffer, com.ibm.wps.engine.pe.Codec) 
     * Same as the method above, but appends the result to a StringBuffer instead of a Writer.
     */
    public void encodeRenderParameter(ObjectID portletWindowID, Map parameterMap, StringBuffer stringBuffer, Codec codec)
    {
        if (logger.isLogging(111))
        {
            logger.entry(111, "encodeRenderParameter", portletWindowID);
        }

        // Mirrors the Writer variant step by step and shares the same cache, so a segment built by
        // either variant is reused by the other.
        String encodedRenderParams = (String) encodingResultCache.get(portletWindowID);
        if (encodedRenderParams != null)
        {
            stringBuffer.append(encodedRenderParams);
            return;
        }

        StringBuffer sb = new StringBuffer();
        sb.append(RENDER_PARAMETER_IDENTIFIER_2);
        sb.append(portletWindowID.toString());
        sb.append(SLASH);

        StringBuffer valueBuffer = new StringBuffer();
        if (parameterMap != null)
        {
            // get the key/value pair iterator
            Set entrySet = parameterMap.entrySet();
            if (entrySet != null)
            {
                Iterator iterator = entrySet.iterator();
                if (iterator != null)
                {
                    while (iterator.hasNext())
                    {
                        Map.Entry entry = (Map.Entry) iterator.next();
                        String name = (String) entry.getKey();
                        String[] values = (String[]) entry.getValue();

                        // write parameter name and values
                        valueBuffer.append(PARAMETER_SEPARATOR);
                        valueBuffer.append(SimpleStringEncoderDecoder.encode(name));

                        for (int i = 0; i < values.length; i++)
                        {
                            valueBuffer.append(PARAMETER_PARTS_SEPARATOR);
                            valueBuffer.append(SimpleStringEncoderDecoder.encode(values[i]));
                        }
                    }
                }
            }

            sb.append(codec.encode(valueBuffer.toString()));

            encodingResultCache.put(portletWindowID, sb.toString());
            stringBuffer.append(sb.toString());
        }

        if (logger.isLogging(111))
        {
            logger.exit(111, "encodeRenderParameter");
        }
    }

    /*
     * @see com.ibm.wps.engine.pe.ParameterEncoder#encodeActionParameter(com.ibm.portal.ObjectID,
     *      java.util.Map, com.ibm.wps.engine.DynamicURL, com.ibm.wps.engine.pe.Codec) encode a
     *      portlet action parameter map.
     */
    public void encodeActionParameter(ObjectID portletWindowID, Map parameterMap, DynamicURL url, Codec codec)
    {
        if (logger.isLogging(111))
        {
            logger.entry(111, "encodeActionParameter", portletWindowID);
        }
        // Passing true selects the '_ap.' prefix in encodeParameter.
        encodeParameter(portletWindowID, parameterMap, url, true, codec);
        if (logger.isLogging(111))
        {
            logger.exit(111, "encodeActionParameter");
        }
    }

    /*
     * @see com.ibm.wps.engine.pe.ParameterEncoder#encodeRenderParameter(com.ibm.portal.ObjectID,
     *      java.util.Map, com.ibm.wps.engine.DynamicURL, com.ibm.wps.engine.pe.Codec) encode a
     *      portlet render parameter map.
     */
    public void encodeRenderParameter(ObjectID portletWindowID, Map parameterMap, DynamicURL url, Codec codec)
    {
        if (logger.isLogging(111))
        {
            logger.entry(111, "encodeRenderParameter", portletWindowID);
        }
        encodeParameter(portletWindowID, parameterMap, url, false, codec);
        if (logger.isLogging(111))
        {
            logger.exit(111, "encodeRenderParameter");
        }
    }

    /**
     * generate path parameter and add them the the given DynamicURL
     *  
     */
    private void encodeParameter(ObjectID portletWindowID, Map parameterMap, DynamicURL url, boolean isAction, Codec codec)
    {
        // Unlike the direct render variants, this path has no slash and no cache: the name part is
        // prefix plus window ID, such as '_ap.W', and the codec output becomes the value, both
        // given to DynamicURL.addPathData.
        String paramIdentifier;
        if (isAction)
        {
            paramIdentifier = ACTION_PARAMETER_IDENTIFIER;
        }
        else
        {
            paramIdentifier = RENDER_PARAMETER_IDENTIFIER;
        }
        // compute the parameter part
        String paramPart = new StringBuffer().append(paramIdentifier).append(portletWindowID.toString()).toString();

        StringBuffer valuePart = new StringBuffer();
        // A null map still adds path data, with codec.encode of an empty string as its value, so
        // the window appears in the URL in every case.
        if (parameterMap != null)
        {
            // get the key/value pair iterator
            Set entrySet = parameterMap.entrySet();
            if (entrySet != null)
            {
                Iterator iterator = entrySet.iterator();
                if (iterator != null)
                {
                    while (iterator.hasNext())
                    {
                        Map.Entry entry = (Map.Entry) iterator.next();
                        String name = (String) entry.getKey();
                        String[] values = (String[]) entry.getValue();

                        // write parameter name and values
                        valuePart.append(PARAMETER_SEPARATOR);
                        valuePart.append(SimpleStringEncoderDecoder.encode(name));

                        for (int i = 0; i < values.length; i++)
                        {
                            valuePart.append(PARAMETER_PARTS_SEPARATOR);
                            valuePart.append(SimpleStringEncoderDecoder.encode(values[i]));
                        }
                    }
                }
            }
        }
        // add computed parts to DynamicURL
        url.addPathData(paramPart, codec.encode(valuePart.toString()));
    }

    /**
     * decode a parameter from url into a parameterMap.
     */
    /*
     * (non-Javadoc)
     * 
     * @see 
     * com.ibm.wps.engine.pe.ParameterDecoder#decodeRenderParameter(java.lang.String,
     * java.lang.String, java.util.Map, com.ibm.wps.engine.pe.Codec)
     */
    public void decodeRenderParameter(String name, String value, Map map, Codec codec)
    {
        if (logger.isLogging(111))
        {
            logger.entry(111, "decodeRenderParameter");
        }
        // Passing false selects the '_rp.' prefix in decodeParameter, which cuts it off name
        // before reading the window ID.
        decodeParameter(name, value, map, false, codec);
        if (logger.isLogging(111))
        {
            logger.exit(111, "decodeRenderParameter");
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.engine.pe.ParameterDecoder#decodeActionParameter(java.lang.String,
     * java.lang.String, java.util.Map, com.ibm.wps.engine.pe.Codec)
     */
    public void decodeActionParameter(String name, String value, Map map, Codec codec)
    {
        if (logger.isLogging(111))
        {
            logger.entry(111, "decodeRenderParameter");
        }
        decodeParameter(name, value, map, true, codec);
        if (logger.isLogging(111))
        {
            logger.exit(111, "decodeRenderParameter");
        }
    }

    /**
     * decode a parameter from url into a specific parameter map.
     *  
     */
    private void decodeParameter(String name, String value, Map map, boolean isAction, Codec codec)
    {
        String paramPrefix;
        if (isAction)
        {
            paramPrefix = ACTION_PARAMETER_IDENTIFIER;
        }
        else
        {
            paramPrefix = RENDER_PARAMETER_IDENTIFIER;
        }

        String token1 = null, paramName = null, parameterString;
        // Only the prefix length is removed; the leading characters of name are not compared with
        // the prefix, so the caller must pass a name that starts with it, and a name shorter than
        // the prefix throws StringIndexOutOfBoundsException.
        parameterString = name.substring(paramPrefix.length());

        ObjectID portletWindowID = com.ibm.wps.util.ObjectID.read(parameterString);

        // A fresh map on each call, so the window's parameters are replaced rather than merged
        // when this map is stored at the end.
        Map parameterMap = new HashMap();

        try
        {
            // Codec.decode runs inside the try, but only NoSuchElementException is converted
            // below; other exceptions from the codec or from the escape decoder propagate
            // unchanged.
            value = codec.decode(value);
            // StringTokenizer skips empty tokens. So a leading or doubled '.' produces no
            // parameter. Values are split with the '-' delimiters returned, so empty-string values
            // are kept: ".a--xx" decodes to a=["", "x"].
            StringTokenizer tokenizer1 = new StringTokenizer(value, PARAMETER_SEPARATOR, false);
            while (tokenizer1.hasMoreTokens())
            {
                token1 = tokenizer1.nextToken();
                // Delimiters come back as tokens so runs of '-' can be counted; in a well-formed
                // token, non-separator tokens and '-' tokens alternate.
                StringTokenizer stringTokenizer2 = new StringTokenizer(token1, PARAMETER_PARTS_SEPARATOR, true);
                String nameToken = stringTokenizer2.nextToken();
                // Leading '-' tokens are skipped; a token made only of '-' exhausts the tokenizer,
                // and the resulting NoSuchElementException becomes the IllegalArgumentException
                // below.
                while (PARAMETER_PARTS_SEPARATOR.equals(nameToken))
                {
                    nameToken = stringTokenizer2.nextToken();
                }
                paramName = SimpleStringEncoderDecoder.decode(nameToken);
                List list = new ArrayList(4);
                while (stringTokenizer2.hasMoreTokens())
                {
                    String part = stringTokenizer2.nextToken();
                    // Each '-' opens a new value as an empty string and a following non-separator
                    // token replaces it; because such a token always comes right after a '-', list
                    // is never empty when set is called.
                    if (PARAMETER_PARTS_SEPARATOR.equals(part))
                    {
                        list.add("");
                    }
                    else
                    {
                        String valueToken = SimpleStringEncoderDecoder.decode(part);
                        list.set(list.size() - 1, valueToken);
                    }
                }

                // avoid empty paramValue array in map
                if (!list.isEmpty())
                {
                    // create parameter value string array
                    String[] values = new String[list.size()];
                    // A name repeated in the same string overwrites its earlier values, since put
                    // replaces the entry.
                    parameterMap.put(paramName, list.toArray(values));
                }
            }
        }
        catch (NoSuchElementException e)
        {
            throw new IllegalArgumentException("Parameter Decoder: URL has "+ "wrong format");
        }
        // Reached only when decoding succeeded; the window's entry in map is replaced, and an
        // empty parameterMap is stored when no parameter had a value.
        map.put(portletWindowID, parameterMap);
    }
}
