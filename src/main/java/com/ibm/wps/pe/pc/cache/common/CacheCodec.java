/*
 * Supplies two shared, stateless codecs. One URL-encodes a value's string form as UTF-8 and
 * decodes it back. The other joins a String array into a separated list, passing each element
 * through the first codec, and splits such a list back into an array.
 */
package com.ibm.wps.pe.pc.cache.common;

import com.ibm.wps.util.URLDecoder;
import com.ibm.wps.util.URLEncoder;
import com.ibm.wps.util.parser.Codec;

import java.io.UnsupportedEncodingException;
import java.util.StringTokenizer;

/**
 * Provides means to encode various stuff.
 */
public class CacheCodec {
    
    public final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    private static final Codec stringCodec = new UrlCodec();
    private static final Codec arrayCodec = new StringArrayCodec(stringCodec);

    public static Codec getStringCodec() { return stringCodec;}
    public static Codec getStringArrayCodec() { return arrayCodec;}

    private static final class UrlCodec implements Codec {
        
        public void encode(Object obj, StringBuilder sb) {
            // A null value appends nothing, so a null array element still leaves its separator
            // behind in the array encoding.
            if(obj!=null) 
                try { sb.append(URLEncoder.encode(obj.toString(),"UTF-8")); } 
                catch (UnsupportedEncodingException ex) { throw new IllegalStateException(); } // can't happen
        }

        public Object decode(String str) {
            // Null decodes to an empty string, not to null.
            if(str==null)
                return "";
            try { return URLDecoder.decode(str,"UTF-8"); } 
            catch (UnsupportedEncodingException ex) { throw new IllegalStateException(); } // can't happen     
        }
        
    }

    private static final class StringArrayCodec implements Codec {
     
        public StringArrayCodec(Codec aCodec) {
            this(",", aCodec);
        }
        
        public StringArrayCodec(String aSeparator, Codec aCodec) {
            codec = aCodec;
            separator = aSeparator;
        }
        
        public Object decode(String str) {
            // StringTokenizer skips empty tokens, so an element that encoded to nothing is lost.
            // For example, "a,,b" decodes to two values, and an empty input decodes to a
            // zero-length array.
            StringTokenizer st = new StringTokenizer(str,separator);
            int size = st.countTokens();
            String[] values = new String[size];
            for(int i=0;i<size;i++)
                values[i] = (String)codec.decode(st.nextToken());
            return values;
        }
        public void encode(Object arr, StringBuilder sb) {
            // Only String arrays are accepted; any other value fails the cast. For {"a","b"} the
            // output is the encoded a, a comma, then the encoded b.
            String[] in = (String[])arr;
            for(int i=0;i<in.length;i++) {
                if(i>0) sb.append(separator);
                codec.encode(in[i],sb);
            }
        }
        
        private final String separator;
        private final Codec codec;
    }

}
