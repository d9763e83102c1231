package com.ibm.wps.localize;

import java.lang.reflect.Method;

import org.apache.tools.ant.BuildException;

/** 
 * Implements an Ant task that creates an ObjectID-encoding of a
 * GUPID property.
 * 
 * <p>
 * Requirements:<br>
 * <ol>
 * <li>Errors in binding requirements are thrown as exceptions of 
 * the class BuildException
 * <dt><b>ant</b> task accepts the attributes
 * <li>gupid: a hexadecimal representation of a sequence of bytes. String
 *     must have an even number of characters.
 * <li>property: the name of an Ant property that will hold the result
 * <li>its processing builds a String by encoding ("ObjectID-style")
 *     the gupid property converted to a sequence of bytes.
 * <li>it assigns the property named by the **property** attribute the
 *     value of that encoded String
 * </ol>
 * 
 * <p>
 * Assumptions:<br>
 * <ol>
 * <li>com.ibm.wps.util.ObjectIDUtils is available on the classpath
 * </ol>
 * 
 * <p>
 * Notes:<br>
 * <ol>
 * <li>We use reflection here to perform the ObjectID encoding; if the
 *     ObjectIDUtils encode method is not public, the local encode is used.
 * </ol>
 */

public class CreateObjectIdEncodingAntTask extends org.apache.tools.ant.Task
{
   
   /** Copyright statement */
   private static final String COPYRIGHT=
      "Licensed Materials - Property of Acme Software, 5724-E76, 5724-E77, (C) Copyright Acme Software 2001, 2003 - All Rights reserved. " +
      "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software."
       ;


       /** Number of significant bits per base-32 digit */
       private static final int ENCODING_BASE = 5;

       /** Mask for isolating the value in a single encoding segment */
       private static final int DIGIT_MASK = (1<<ENCODING_BASE)-1;

       /** Characters used for encoding the base-32 digits of a string */
       private static final char[] ALPHABET =
          { '0','1','2','3','4','5','6','7','8','9',
            'A','B','C','D','E','F','G','H','I','J','K','L','M','N','O','P',
            'Q','R','S','T','U','V'}
         ;

    /** To receive the gupid property  */
    protected String m_gupid;
    
    /** To receive the property name  */
	protected String m_property;


	/**
	 * Called by Ant when this task is executed
	 * @throws BuildException
	 */
	public void execute()
         throws BuildException
	{
       boolean result = true;
       // Both attributes are checked before the length test below, which would otherwise fail on a
       // null gupid.
       if( m_property==null || m_gupid==null )
          throw new BuildException("Error: "+this.getClass().getName()+
                                   "gupid and property attributes must be specified");

       // getByteArray reads the gupid two characters at a time, so an odd length would read past
       // the last character.
       if( m_gupid.length() % 2 != 0 )
          throw new BuildException("Error: "+this.getClass().getName()+
                                   "gupid must have an even number of characters");

       String encodedHash=null;
       StringBuffer sb = new StringBuffer();
       byte[] bytes;
       try
       {
           // Invalid hex digits raise a BuildException here, which the catch below wraps in a new
           // BuildException.
           bytes = getByteArray();
           // If ObjectIDUtils is not on the classpath, this throws ClassNotFoundException, which
           // ends as a BuildException below.
           Class objectIDClass = java.lang.Class.forName("com.ibm.wps.util.ObjectIDUtils");
           Class classes[] = {StringBuffer.class,
                              byte[].class};
           // getDeclaredMethod also finds non-public methods, so the visibility test below decides
           // which encoder runs.
           Method encodeMessageDigestMethod =
              objectIDClass.getDeclaredMethod("encode", classes);

           int modifiers = encodeMessageDigestMethod.getModifiers();
           // invoke is given no target, so the library method has to be static; when it is not
           // public the local copy of the same encoding is used.
           if( java.lang.reflect.Modifier.isPublic(modifiers) )
           {
              Object obj[] = {sb,bytes};
              encodeMessageDigestMethod.invoke(null, obj);
           }
           else
           {
              encode(sb,bytes);
           }
           // Both branches append the digits to sb, so the result is read the same way either way.
           encodedHash = sb.toString();
           getProject().setProperty(m_property, encodedHash);
       } catch (Throwable e) {
           // Every failure, BuildException included, is printed and then rethrown as a
           // BuildException.
           e.printStackTrace();
           throw new BuildException("Error: "+this.getClass().getName()+
                                    "exception "+e);
       }
	}

	/**
	 * The property attribute takes the name of the Ant property that will hold
	 * the result
	 * @param property the name of the result property
	 */
	public void setProperty(String property)
	{
    	  m_property=property;
	}

	/**
	 * The gupid attribute takes as input an hexadecimal representation
     * of a sequence of bytes, represented by a String with an even
     * number of characters
     * @param gupid the gupid string
	 */
	public void setGupid(String gupid)
	{
          m_gupid = gupid;
	}

    /**
     * Get a byte array by converting the hexadecimal representation
     * contained in m_gupid
     *
     * @return an array of bytes
     */
    protected byte[] getByteArray()
       throws BuildException
    {
       // One byte per pair of hex digits, first digit high. Example: "0aFF" gives {0x0A, -1}; an
       // empty gupid gives an empty array.
       int n = m_gupid.length()/2;
       byte[] bytes = new byte[n];
       n=0;
       for( int i=0; i<m_gupid.length(); i+=2 )
          bytes[n++] = getByte(m_gupid.charAt(i), m_gupid.charAt(i+1));

       return bytes;
    }

    /**
     * Convert an hexadecimal representation to its integer
     * value
     *
     * @return the value associated with the hexadecimal string
     */
    protected byte getByte(char ch1, char ch2)
       throws BuildException
    {
       final char[] c = {ch1, ch2};
       byte result=0;
       final int n=c.length;
       int[] r = new int[n];

       for( int i=0; i<n; i++)
       {
          // Upper- and lower-case hex digits are both accepted; any other character fails the
          // whole task.
          if( c[i]>='0' && c[i]<='9' )
             r[i] = c[i]-'0';
          else if( c[i]>='A' && c[i]<='F' )
             r[i] = c[i]-'A' + 10;
          else if( c[i]>='a' && c[i]<='f' )
             r[i] = c[i]-'a' + 10;
          else
             throw new BuildException("Error: "+this.getClass().getName()+
                                      "invalid hex digit in gupid property ");
       }

       // temp is the unsigned value 0..255 of the two digits.
       int temp = r[0]*0x10 + r[1];

       // A high digit of 8 or more means 0x80..0xFF, which is brought into the signed byte range.
       // Example: "FF" gives 255 - 256 = -1.
       if ( r[0] < 0x8 )
          result = (byte)temp;
       else
          result = (byte)(temp-0x100);

       return result;
    }

    /**
     * Create a string "ObjectID-style" representation of the
     * input byte array
     *
     * @param result StringBuffer that will contain the encoded String
     * @param bytes bytes to be "ObjectID-style" encoded
     */
    static void encode(StringBuffer result, byte[] bytes)
    {
        int i=result.length();
        // One digit for every 5 bits, rounded up. Example: 2 bytes are 16 bits, so (16 + 4) / 5 =
        // 4 digits; no bytes give no digits.
        int nbDigits=(bytes.length*Byte.SIZE + (ENCODING_BASE-1))/ENCODING_BASE;
        int src=0;
        int iBits=0;  // number of bits in holding area
        int dataBits = 0;

        for( i=0; i<nbDigits; i++)
        {
             // fill holding area
             if( iBits<ENCODING_BASE && src<bytes.length)
             {
                // Bits are taken least significant first. A new byte goes above the bits still
                // held, and the 0xFF mask stops a negative byte from filling the upper bits with
                // ones. At most 4 + 8 = 12 bits are held at a time.
                dataBits |= ((bytes[src++] & 0xFF) << iBits);
                iBits += Byte.SIZE;
             }
             // and take the required number of bits to build a digit
             result.append(encodeDigit(dataBits & DIGIT_MASK));
             dataBits >>>= ENCODING_BASE;
             // When the last digit is built from fewer than 5 remaining bits, its upper bits are
             // zero. Example: {0xFF} gives 31 -> 'V', then 7 -> '7', i.e. "V7".
             iBits    -= ENCODING_BASE;
        }
    }

    /**
     * Create a character according to the encoding scheme
     */
    private static final char encodeDigit(int x)
    {
       // x must be in 0..31; callers mask it with DIGIT_MASK, which matches the 32 ALPHABET
       // entries.
       return ALPHABET[x];
    }

}
