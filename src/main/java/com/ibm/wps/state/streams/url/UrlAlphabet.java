/*
 * Builds a table of the three-character upper-case %XX escape for each of the 256 byte values and
 * copies one escape into a caller's char array on request; the shared MAPPING instance is the one
 * the URL output stream uses.
 */
package com.ibm.wps.state.streams.url;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

public class UrlAlphabet implements Constants
{    
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(UrlAlphabet.class);
        
    protected static final char HEXCHARS[] = "0123456789ABCDEF".toCharArray();

    public static final UrlAlphabet MAPPING = new UrlAlphabet();

    /**
     * The "%XX" escape of every byte value, three chars per byte.
     */
    protected final char data[] =
        new char[HEXCHARS.length * HEXCHARS.length * 3];
    
    public UrlAlphabet()
    {        
        for( int i = 0; i < 256; i++)
        {
            data[(i * 3)] = '%';
            data[(i * 3) + 1] = HEXCHARS[(i & 0xf0) >> 4];
            data[(i * 3) + 2] = HEXCHARS[(i & 0x0f)];
        }
    }
    
    public int write(char [] cBuf, 
                     int nPos,
                     int nByte)
    {
        // Masking with 0xff maps a negative byte to 0..255, so -1 copies the entry at offset 765,
        // which is "%FF"; the caller must leave three free chars at nPos.
        System.arraycopy( data, (nByte & 0xff) * 3, 
                          cBuf, nPos, 3);
        return (3 );
    }
}
