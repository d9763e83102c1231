/*
 * Performs form-style URL encoding. Letters, digits, "-", "_", "." and "*" pass through, a space
 * becomes "+", and every other character becomes %XX for each of its bytes, with uppercase hex.
 * Characters below 128 are encoded from their code directly. Other characters are written through
 * an OutputStreamWriter in the named charset, or the platform default when enc is null or
 * unsupported, and the resulting bytes are emitted.
 */
package com.ibm.wps.portlets.moreover;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.BitSet;

/**
 * URLEncoder class for the Moreover portlet.  
 *
 */
public class WpsURLEncoder {
	
    private static final String COPYRIGHT =
       "Licensed Materials - Property of Example Corp, 5724-B88, "
          + "(C) Copyright Example Corp. 2001, 2002 - All Rights reserved.";
	
	private WpsURLEncoder() {}

	public static String encode(String s){
		return encode(s,null);
	}
	
	/**
	 * s must not be null; an unsupported enc silently falls back to the platform default charset.
	 */
	public static String encode(String s, String enc){
		byte initialSize=10;
		StringBuffer result=new StringBuffer(s.length());
		ByteArrayOutputStream buffer=new ByteArrayOutputStream(initialSize);
		OutputStreamWriter writer=null;
		

		if(enc!=null){
			try{
				writer=new OutputStreamWriter(buffer,enc);
			}catch(UnsupportedEncodingException usee){
			}
		}
		if(writer==null){
			writer=new OutputStreamWriter(buffer);
		}

		for(int i=0;i<s.length();i++){
			int c=(int)s.charAt(i);
			if(dontNeedEncoding.get(c)){
				if(c==' '){
					c='+';
				}

				result.append((char)c);

			}
			else{
				byte[] bytes;

				if(c<128){
					bytes=new byte[]{(byte)c};
				}
				else{
					try{
						// If writing fails, the buffer is cleared and the character is left out of
						// the result.
						writer.write(c);
						writer.flush();
					}catch(IOException ioexception){
						buffer.reset();
						continue;
					}
					bytes=buffer.toByteArray();
				}

				for(int k=0;k < bytes.length;k++){
					result.append('%');
					// Character.forDigit yields lowercase hex, and subtracting caseDiff turns 'a'
					// to 'f' into 'A' to 'F'; e.g. '/' (47, 0x2F) becomes "%2F".
					char digit=Character.forDigit((bytes[k]>>4)&0xf,16);
					if(Character.isLetter(digit)){
						digit-=caseDiff;
					}

					result.append(digit);
					digit=Character.forDigit(bytes[k] & 0xf,16);

					if(Character.isLetter(digit)){
						digit-=caseDiff;
					}

					result.append(digit);
				}

				// Clearing the buffer keeps one character's bytes from being emitted again with
				// the next character.
				buffer.reset();
			}
		}

		return result.toString();
	}

	/**
	 * Covers codes 0 to 255; get on any higher character code returns false, so such characters
	 * are always percent-encoded.
	 */
	static BitSet dontNeedEncoding;
	static final int caseDiff=('a'-'A');
	
	static{
		int i;
		dontNeedEncoding=new BitSet(256);

		for(i='a';i<='z';i++){
			dontNeedEncoding.set(i);
		}

		for(i='A';i<='Z';i++){
			dontNeedEncoding.set(i);
		}

		for(i='0';i<='9';i++){
			dontNeedEncoding.set(i);
		}

		dontNeedEncoding.set(' '); //space is written as '+'
		dontNeedEncoding.set('-');
		dontNeedEncoding.set('_');
		dontNeedEncoding.set('.');
		dontNeedEncoding.set('*');
	}
}
