package com.ibm.jsw.taglib;

import java.util.StringTokenizer;

import javax.servlet.jsp.tagext.TagSupport;

public abstract class JswTagSupport extends TagSupport
  implements JswTagConstants {

  private static final String copyright = "Licensed Materials - Property of Sample Vendor\n\n5724-B88\n\n\u00a9 Copyright Sample Vendor Ltd.  2001, 2002";

  public String getContextPath() {
    return( JswTagUtility.getContextPath( pageContext ) );
  }

  public String getFullServletPath() {
    return( JswTagUtility.getFullServletPath( pageContext ) );
  }

  public String getPathFromFullyQualifiedName( String fullPath ) {
    return( JswTagUtility.getPathFromFullyQualifiedName( fullPath ) );
  }

  /**
  * Gets string from locale-specific resources for a given key.
  */
  public String getString( String resourceKey ) {
    return( JswTagUtility.getInstance( pageContext ).getString( resourceKey ) );
  }

  /**
  * Gets and formats string from locale-specific resources for a given key.
  */
  public String getString( String resourceKey, String[] parms ) {
    return( JswTagUtility.getInstance( pageContext ).getString( resourceKey,
                                                                parms ) );
  }

  /**
  * Gets and formats string from locale-specific resources for a given key.
  */
  public String getString( String resourceKey, String parm ) {
    return( JswTagUtility.getInstance( pageContext ).getString( resourceKey,
                                                                parm ) );
  }


  /**
  * Gets and formats string from locale-specific resources for a given key.
  */
  public String getString( String resourceKey, String parm1, String parm2 ) {
    return( JswTagUtility.getInstance( pageContext ).getString( resourceKey,
                                                                parm1, parm2 ) );
  }

  public String getRelativeSrc( String value ) {
    // Uses the instance-aware variant of the relative source path.
    return( JswTagUtility.getRelativeSrcWithInstance( pageContext, value ) );
  }
  
  
  /**
   * Special characters (such as " and \) and the corresponding javascript
   * character sequences, used by specialCharSafe.  Use specialCharSafe whenever
   * the string you are converting is to be used in Javascript.
   *
   * specialCharSafe(s, handleBackslashes):
   * s is the string of interest;
   * handleBackslashes is to be set true when you are using it on a smaller string
   * within a bigger string (like taglibs, where s might just be form data).  If set
   * false, ignores the "\" special char and lets already escaped sequences be.
   */
  public final static String [][] specialChars = { {"\\","\"","\'","\n","\f","\r","\t"},
  	  											  {"\\\\","\\\"","\\\'","\\n","\\f","\\r","\\t"} };
	  	  											
  public static String specialCharSafe (String s, boolean handleBackslashes) {
  		// Null and empty input both yield an empty string.
  		if (s == null || s.length() == 0) return new String();
  		// skip the backslash entry when backslashes are to be left alone
  		int startIndex;
  		if (handleBackslashes) {
  			startIndex = 0;
  		} else { startIndex = 1; }

  		// see if this char is solo; no need to tokenize
  		for(int i = startIndex; i < specialChars[0].length; i++) {
  			String key = specialChars[0][i];
  			if(s.equals(key)) {
  				return specialChars[1][i];
  			}
  		}

  		// handle multiple instances of the special char
	  	String c = s;

	  	// The backslash entry at index 0 must be replaced first so backslashes added for later
	  	// characters are not doubled. Example: a"b\c becomes a\\c after the first pass and a\"b\\c
	  	// after the quote pass.
	  	for (int i = startIndex; i < specialChars[0].length; i++) {
			String key = specialChars[0][i];
			if (c.lastIndexOf(key) >= 0) {

				// delimiters are returned as tokens so that no occurrence is lost
				StringTokenizer st = new StringTokenizer(c, key, true);
				StringBuffer temp = new StringBuffer();

				while (st.hasMoreTokens()) {
					String token = st.nextToken();
					// Each single-character key is both the delimiter and a returned token, so
					// every occurrence is swapped and the rest is kept as is.
					temp.append(token.equals(key) ? specialChars[1][i] : token);
				}

				c = temp.toString();
			}
		}
		return c;
  }
  
}
