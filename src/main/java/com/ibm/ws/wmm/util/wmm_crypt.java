package com.ibm.ws.wmm.util;

import com.ibm.ws.wmm.common.PasswordEncryptionUtil;

public class wmm_crypt {
    
    /**
     * Helper function to decrypt the text using the key
     * 
     * @param text - text to be decrypted
     * @param user_key - key to be used to decrypt the text
     * @return Decrypted text if successful, NULL otherwise
     */
    public static String decrypt( String text, String user_key ) {

        return PasswordEncryptionUtil.decrypt( text, user_key );
    }

    /**
     * Helper function to decrypt the text and return it as a String of
     * hexadecimal characters, if the decrypted text should be considered
     * as binary data to distinguish it from the string of ASCII characters.
     * The string of hexadecimal characters uses characters from set
     * [0-9(A-F)] and its length is twice longer than length of the decrypted
     * binary data.
     * 
     * @param text - text to be decrypted
     * @param user_key - to be used to decrypt the text
     * @return Decrypted text in HEX format if successful, NULL otherwise
     */
    public static String decryptToHexString( String text, String user_key ) {
        
        // Null when decryption fails. The hex form encodes the decrypted text's bytes at two
        // digits per byte, so 3 bytes give 6 characters.
        String plain_text = PasswordEncryptionUtil.decrypt( text, user_key );
        
        if( plain_text != null ) {
            return bytesToHexString( stringToBytes( plain_text ) );
        }
        
        return null;
    }

    /**
     * Helper function to encrypt the text using the key
     * 
     * @param text - text to be encrypted
     * @param user_key - key to be used to encrypt the text
     * @return Encrypted text if successful, NULL otherwise
     */
    public static String encrypt( String text, String user_key ) {

        return PasswordEncryptionUtil.encrypt( text, user_key );
    }

    /**
     * Helper function to encrypt the text and return it as a String of
     * hexadecimal characters, because the encrypted text should be considered
     * as binary data to distinguish it from the string of ASCII characters.
     * The string of hexadecimal characters uses characters from set
     * [0-9(A-F)] and its length is twice longer than length of the encrypted
     * binary data.
     * 
     * @param text - text to be encrypted
     * @param user_key - to be used to encrypt the text
     * @return Encrypted text in HEX format if successful, NULL otherwise
     */
    public static String encryptToHexString( String text, String user_key ) {
        
        // Here plain_text holds the ciphertext. A null from encrypt passes through as null.
        String plain_text = PasswordEncryptionUtil.encrypt( text, user_key );
        
        if( plain_text != null ) {
            return bytesToHexString( stringToBytes( plain_text ) );
        }
        
        return null;
    }
    
    public static void main( String[] argv ) {
        
        System.out.println( "\nIBM*\n" );
        System.out.println( "Licensed Materials - Property of IBM\n" );
        System.out.println( "5697-A16\n" );
        System.out.println( "(C) Copyrights by IBM and by other(s) 1978, 2003.  All Rights Reserved.\n" );
        System.out.println( "* Trademark of International Business Machines Corp.\n" );
        
        // Expects an action, the text and an optional key. Fewer than two arguments exits with
        // status 1.
        if( argv.length < 2 ) {
            System.out.println( "wmm_encrypt <text> [<key_string>]" );
            System.out.println( "<text> is the character sequence to encrypt" );
            System.out.println( "[<key_string>] is the optional key to use for encrypting" );
            System.exit( 1 );
        }
        
        String action = argv[0];
        String text = argv[1];
        String user_key = null;
        if( argv.length > 2 ) {
            // Lowercased before validation, so uppercase hex letters in the key are accepted.
            user_key = argv[2].toLowerCase();
        }
        
        
        if( action.equalsIgnoreCase("e") || action.equalsIgnoreCase("-e") ) {
            // With no key, encryption runs with a null key. A supplied key that fails validateKey
            // produces only the validation message.
            if( user_key == null || ( user_key != null && validateKey( user_key ) ) ) {
                System.out.println( "ASCII encrypted string : " + encrypt( text, user_key ) );
                System.out.println( "HEX encrypted string : " + encryptToHexString( text, user_key ) );
            }
        }
        if( action.equalsIgnoreCase("d") || action.equalsIgnoreCase("-d") ) {
        }
    }
    
    /**
     * Helper function to convert string to array of bytes
     * 
     * @param text - text to be converted
     * @return Array of bytes if successful, NULL otherwise
     */
    public static byte[] stringToBytes( String text ) {
        
        return PasswordEncryptionUtil.stringToBytes( text );
    }
    
    /**
     * Helper function to validate the user_key. The following rules are checked
     * for the user_key
     *
     * The length must be exactly 16 characters.
     * The characters from set a-f (lowercase) and 0-9 can only be used
     * At least 1 alphabetic character must be contained in the key.
     * At least 1 numeric character must be contained in the key.
     * No character may appear more than five times in a row.
     * 
     * @param key - key to be validated
     * @return result of the user_key evaluation
     */
    public static boolean validateKey( String key ) {
        
        // Check for the length, must be 16
        if( key.length() != 16 ) {
            // The length must be exactly 16, since the loop below reads positions 0 to 15 with no
            // further bounds check.
            System.out.println("Incorrect length of the key.");
            return false;
        }
        
        final String lc = "abcdef";
        final String nc = "1234567890";
        final int required_lc = 1;  // required number of alphabetic characters
        final int required_nc = 1;  // required number of numeric characters        
        
        int cc = 0;
        int nlc = 0;    // number of alphabetic characters in the key
        int nnc = 0;    // number of numeric characters in the key
        int n = 0;
        int l = 0;       
        for( int i = 0; i < 16; i++ ) {

            // l and n are 0/1 flags, and a character in neither set rejects the key. Matching is
            // case-sensitive.
            l = lc.indexOf( key.charAt( i ) ) < 0 ? 0 : 1;
            n = nc.indexOf( key.charAt( i ) ) < 0 ? 0 : 1;
            if( l == 0 && n == 0 ) {
                System.out.println("Invalid character in the key.");
                return false;
            }
            nnc += n;
            nlc += l;

            // Can be no more than four repetitions of the same character (up to five characters in a row)
            if( i > 0 ) {
                // cc counts repeats of the previous character, so five identical characters in a
                // row pass and a sixth fails.
                if( key.charAt( i ) == key.charAt( i - 1 ) ) {
                    cc++;
                    if( cc > 4 ) {
                        System.out.println("Too many consecutive characters in the key.");
                        return false;   
                    }
                } else {
                    cc = 0;
                }
            }
        }   
        
        // The letter and digit minimums are checked only after the whole key is scanned, so
        // "0123456789012345" fails here.
        if( nlc < required_lc ) {
            System.out.println("Not enough letter characters in the key.");
            return false;
        }

        if( nnc < required_nc ) {
            System.out.println("Not enough numeric characters in the key.");
            return false;
        }        
        
        return true;
    }
    
    /**
     * Helper function to convert array of bytes to hexadecimal string
     * 
     * @param bytes - array of bytes to be converted
     * @return String of hexadecimal characters if successful, NULL otherwise
     */
    public static String bytesToHexString( byte[] bytes ) {

        String result = null;
        
        // Null input returns null.
        if( bytes != null ) {
            StringBuffer str_bytes = new StringBuffer();

            for( int i = 0; i < bytes.length; i++ ) {
                // treat the byte as unsigned so each byte yields two hex digits
                int value = bytes[i] & 0xff;
                // Values 0 to 15 give a single hex digit, so a leading 0 is added; 0x0A becomes
                // "0A".
                if( value <= 0xf ) {
                    str_bytes.append('0');
                }
                str_bytes.append( Integer.toHexString( value ) );
            }
            // Integer.toHexString emits lowercase, hence the uppercase conversion.
            result = str_bytes.toString().toUpperCase();
            return result;
        }
        return result;
    }
}
