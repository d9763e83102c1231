package com.ibm.wcm.utils;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public abstract class AbstractUIUtility implements Serializable {

    private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Corp. - All Rights reserved.";
		
    private static final Logger log = 
        LogFactory.getLog(AbstractUIUtility.class);
		
    protected ResourceBundle currentResourceBundle = null;

	protected static Hashtable htmlMap;

    
    /**
     * This maps a language code, or "zh_TW", to the Java charset name used in the content type
     * that browserSetup returns. Unlisted languages fall back to Cp1252 there.
     */
    private static Hashtable cps  = new Hashtable();

    static { 
        cps.put("en", "Cp1252");            // English (Latin1)
        cps.put("fr", "Cp1252");            // French (Latin1)
        cps.put("de", "Cp1252");            // German (Latin1)
        cps.put("it", "Cp1252");            // Italian (Latin1)
        cps.put("es", "Cp1252");            // Spanish (Latin1)
        cps.put("pt", "Cp1252");            // Portuguese (Latin1)
        cps.put("ja", "SJIS");              // Japanese (Shift_JIS)
        cps.put("ko", "EUC_KR");            // Korean (EUC-KR)
        cps.put("zh", "Cp1381");            // Chinese (GBK)
        cps.put("zh_TW", "Big5");           // Chinese Traditional (Big5)
        cps.put("ar", "Cp1256");     		// Arabic (Windows-1256) 
        cps.put("cs", "Cp1250");            // Czech (Windows-1250)
        cps.put("da", "Cp1252");            // Danish (Latin1)
        cps.put("nl", "Cp1252");            // Dutch (Latin1)
        cps.put("fi", "Cp1252");            // Finnish (Latin1)
        cps.put("el", "Cp1253");         	// Greek (Windows-1253) 
        cps.put("he", "Cp1255");     		// Hebrew (Windows-1255) 
        cps.put("iw", "Cp1255");     		// Hebrew before J2SE 1.4 (Windows-1255)
        cps.put("hu", "Cp1250");            // Hungarian (Windows-1250)
        cps.put("no", "Cp1252");         	// Norwegian (Latin1)
        cps.put("pl", "Cp1250");         	// Polish (Windows-1250) 
        cps.put("ru", "Cp1251");           // Russian (Windows-1251) 
        cps.put("sv", "Cp1252");           // Swedish (Latin1)
        cps.put("th", "TIS620");     		// Thai (TIS-620) 
        cps.put("tr", "Cp1254");     		// Turkish (Windows-1254)
        cps.put("sq", "Cp1252");           	// Albanian (Latin1)
        cps.put("bg", "Cp1251");           	// Bulgarian (Windows-1251) 
        cps.put("be", "Cp1251");           	// Byelorussian (Windows-1251) 
        cps.put("ca", "Cp1252");           	// Catalan (Latin1)
        cps.put("hr", "Cp1250");            // Croatian (Windows-1250)
        cps.put("et", "ISO8859_13");         	// Estonian (ISO8859-13) 
        cps.put("is", "Cp1252");         	// Icelandic (Latin1) 
        cps.put("lv", "Cp1257");            // Latvian (Windows-1257) 
        cps.put("lt", "Cp1257");            // Lithuanian (Windows-1257) 
        cps.put("mk", "Cp1251");           	// Macedonian (Windows-1251) 
        cps.put("ro", "Cp1250");           	// Rumanian (Windows-1250) 
        cps.put("sr", "Cp1251");           	// Serbian (Windows-1251) 
        cps.put("sk", "Cp1250");            // Slovak (Windows-1250)
        cps.put("sl", "Cp1250");           	// Slovenian (Windows-1250) 
        cps.put("uk", "ISO8859_5");           	// Ukranian (ISO8859-5)
        cps.put("id", "Cp1252");           	// Bahasa Indonesia (Latin1)
		cps.put("kk", "Cp1251");            // Kazakh (Windows-1251) 
        cps.put("ms", "Cp1252");            // Malay (Latin1)

    }
    
    /**
     * Construct new instance
     *
     */
    public AbstractUIUtility() {
    }

    
    /**
	@param	alocal
	@param	aBundle
    */
    public int setResourceBundle(Locale alocal, String  aBundle ) {

        
        // getBundle never returns null. When no bundle is found it throws MissingResourceException
        // to the caller, so this method returns 0 whenever it returns.
        this.currentResourceBundle = ResourceBundle.getBundle( aBundle, alocal ); 
        
        return this.currentResourceBundle==null?1:0;   // 0 -bundle found 1 - bundle not found. 
    }

    /**
    @return resource bundle object
    */
    public ResourceBundle getResourceBundle() 
    {
        return currentResourceBundle;
    }


    /**
    @param key
    @return string from resource bundle. If not found, "%key" returned.
    */
    public String getString(String key) 
    {
        String rtn = "";
        ResourceBundle rb = getResourceBundle();
        // With no bundle set, the result is "" rather than "%key".
        if (rb != null)
        {
            try {
                rtn = rb.getString(key);
            } catch (MissingResourceException mre) {
                rtn = "%"+key;
            }
        }
        return rtn;
    }



    /**
    @param key
    @return string from resource bundle. If not found, "%key" returned.
    */
    public String getString(String key, Object[] strings) 
    {
        String str = null;
        ResourceBundle rb = getResourceBundle();
        if (rb != null)
        {
            try {
                str = rb.getString(key);
            } catch (MissingResourceException mre) {
            }
        }
        if (str != null)
        {
            // The text goes through MessageFormat only when arguments are given. Otherwise quotes
            // and braces stay as written.
            if (strings != null && strings.length > 0)
                str = MessageFormat.format(str, strings);
        }
        else
        {
            // This is reached both for a missing key and when no bundle is set.
            System.err.println("*** "+this.getClass().getName()+": "+
                                        "missing key ***> "+key);

            str = "%"+key;
        }
        return str;
    }

    /**
    @param actionId
    @param name
    @return string from resource bundle. If not found, "%key" returned.
    */
    public String getTooltip(String actionId, String name) 
    {
        return getString(actionId+".tooltip", new Object[] { name });
    }
    
    /**
    @param actionId
    @return string from resource bundle. If not found, "%key" returned.
    */
    public String getToolButtonText(String actionId) 
    {
        return getString(actionId+".text");
    }

    /**
    @param actionId
    @return string from resource bundle. If not found, "%key" returned.
    */
    public String getMenuText(String actionId) 
    {
        return getString(actionId+".menu");
    }

    public String getDialogTitle(String actionId, String parm) {
    	if(actionId == null || actionId.equals("none")){
    		return "";
    	}
    	else {
	    	// A bundle must be set first, or a NullPointerException is thrown here. A missing key
	    	// returns null, not "%key".
	    	ResourceBundle bundle = getResourceBundle();
	    	String title = null;
	    	try {
	    		title = bundle.getString(actionId+".title");
				if (parm != null && parm.length() > 0) {
					Object[] parmObj;
					if (parm != null)
						parmObj = new Object[] { parm };
					else
						parmObj = new Object[] {  };
					title = MessageFormat.format(title, parmObj);
				}
	    	} catch (MissingResourceException exc) {
		   		if (log.isDebugEnabled()) {
		    		log.debug("getDialogTitle", "can't get title for actionId",actionId);
	    		}
	    	}
	    	return title;
    	}
    }
    
    /**
     * Null, empty, non-numeric or out-of-int-range input gives 0.
     */
    public static int stringToInt(String v) {
        int rtn = 0;
        try {
            rtn = Integer.parseInt(v);
        } catch (NumberFormatException nfe) {
        }
        return rtn;
    }

    public static String languageFolder(Locale locale) {
    	String lang = locale.getLanguage();
    	String country = locale.getCountry();
    	// Only Taiwan gets a country suffix, which matches the "zh_TW" key in cps.
    	if ("zh".equals(lang)) {
    	    if ("TW".equals(country))
    	    	lang = lang + "_" + country;
    	}
    	return lang;
    }
    /**
	Escape '<' and '>' characters in the input string
	@param	text
	@return	if text==null, return "", otherwise escape the text
    */
    public static String escapeForHtml(String text) {

    	StringBuffer buffer = new StringBuffer();
        
        // Only '<' and '>' are escaped; '&' and quotes pass through unchanged.
        if (text == null) {
            return "";
        }
        
        for (int i=0; i< text.length(); i++)
        {
            char ch = text.charAt(i);
            switch (ch)
            {
                case '<':
                    buffer.append("&lt;");
                    break;
                case '>':
                    buffer.append("&gt;");
                    break;
                default:
                    buffer.append(ch);
            }
                
        }
        
        return buffer.toString();
    }
    
    /**
	Make a String safe to use as a window name for a link.  Removes invalid
	characters and replaces them with "_".  For example,
	Content Management&value -> Content_Management_value
	@param	s
	@return escaped string
    */
    public static String windowNameSafe(String s) {
    	if (s == null) return "";
    	String c = s.replace('\\','_');
    	c = c.replace('/','_');
    	c = c.replace(' ','_');
    	c = c.replace('\'','_');
    	c = c.replace('~','_');
    	c = c.replace('`','_');
    	c = c.replace('!','_');
    	c = c.replace('@','_');
    	c = c.replace('#','_');
    	c = c.replace('$','_');
    	c = c.replace('%','_');
    	c = c.replace('^','_');
    	c = c.replace('&','_');
    	c = c.replace('*','_');
    	c = c.replace('(','_');
    	c = c.replace(')','_');
    	c = c.replace('-','_');
    	c = c.replace('+','_');
    	c = c.replace('=','_');
    	c = c.replace('{','_');
    	c = c.replace('[','_');
    	c = c.replace('}','_');
    	c = c.replace(']','_');
    	c = c.replace('|','_');
    	c = c.replace(':','_');
    	c = c.replace(';','_');
    	c = c.replace('"','_');
    	c = c.replace('<','_');
    	c = c.replace(',','_');
    	c = c.replace('>','_');
    	c = c.replace('.','_');
    	c = c.replace('?','_');
    	StringBuffer buff = new StringBuffer();
    	for (int i=0; i<c.length(); i++) {
    		char ch = c.charAt(i);
    		// Underscores, including those made by the replacements above, are kept. Every other
    		// character is moved into '0'..'z' in steps of 48, then the gaps between digits and
    		// letters are shifted onto letters, so the result holds only letters, digits and '_'.
    		// For example, 'é' (233) becomes 185, 137, then 89, which is 'Y'; a tab (9) becomes
    		// 57, which is '9'.
    		if (ch != '_') {
        		while (ch < '0') ch = (char)((int)ch+(int)'0');
        		while (ch > 'z') ch = (char)((int)ch-(int)'0');
        		// ':' through '@' (58..64) move to 'B'..'H'; '[' through '`' (91..96) move to
        		// 'b'..'g'. Different inputs can therefore give the same name.
        		if (ch > '9' && ch < 'A') {
        			ch = (char)((int)ch+8);
        		} else if (ch > 'Z' && ch < 'a') {
        			ch = (char)((int)ch+7);
        		}
    		}
    		buff.append(ch);
    	}
		c = buff.toString();
    	return c;
    }

    
	/**
     	@param	source
     	@return encoded string or original string if null
     */
	public static String htmlEncode(String source) {
		    // The map is built on the first call and shared by all callers. Its keys are
		    // one-character strings. A space becomes &nbsp;, so runs of spaces keep their width in
		    // HTML; '&' is not encoded.
		    synchronized (AbstractUIUtility.class) {
		    if( htmlMap == null) {
			Hashtable map = new Hashtable();
			map.put(" ", "&nbsp;");
			map.put(">", "&gt;");
			map.put("<", "&lt;");
			map.put("'", "&#39;");
			map.put("\"", "&#34;");
			htmlMap = map;
		    }
		    }
        	if (source != null) {
		    // The buffer starts with 10% spare room, e.g. capacity 55 for 50 characters.
		    StringBuffer buf = new StringBuffer(source.length() + source.length()/10);
		    for (int i=0; i < source.length(); i++) {
			if(htmlMap.containsKey(source.substring(i, i+1)))
			    buf.append((String)htmlMap.get(source.substring(i, i+1)));
			else
			    buf.append(source.substring(i, i+1));
		    }
		    return buf.toString();
        	}
        	// Null comes back as null, unlike escapeForHtml, which returns "".
        	return source;
    	}


   public static String browserSetup(HttpServletRequest request)  
   {
   		// This creates a session if none exists.
   		HttpSession session= request.getSession();
   		int index = 0;
   		String userAgent = request.getHeader("user-agent");
   		if (userAgent == null)
   			userAgent = "";
   		String browserType = "Unknown";
   		String browserVersion = "0";
        String temp = "";
     	
   		// MSIE is tested before Mozilla because IE user agents also contain "Mozilla". For
   		// example, "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.0)" gives the version " 6.0".
   		// If no ';' follows, or ';' comes first, the whole rest of the string is the version.
   		if ((index = userAgent.indexOf("MSIE", 0)) >= 0){
   			browserType = "IExplorer";
   			index += 4; 
        	temp = userAgent.substring(index);
   			int versionIndex = temp.indexOf(";");
   			if (versionIndex < 1)
    			browserVersion = temp.substring(0);
   			else 
     			browserVersion = temp.substring(0, versionIndex);
   		}
  		else if ((index = userAgent.indexOf("Netscape6",0)) >= 0){
   			browserType = "Netscape6"; 
   			index += 10;                 /*  length of "Netscape6/"   */
        	temp = userAgent.substring(index);
   			// For "Netscape6/6.2.1" the version is "6.2.1". When a ':' follows, only the text
   			// before it is kept.
   			int versionIndex = temp.indexOf(":");
   			if (versionIndex < 1)
    			browserVersion = temp.substring(0);
   			else 
    			browserVersion = temp.substring(0, versionIndex);
   		}
   		else if (userAgent.indexOf("Mozilla", 0) >= 0) {
   			browserType = "Netscape";
   		}
   		session.setAttribute( "BrowserType", browserType );
   		session.setAttribute("BrowserVersion", browserVersion);

   		Locale requestLocale = request.getLocale();
		// setup language specific folder names
		String localePath = "_" + requestLocale.getLanguage();
		String infoCenterPath = requestLocale.getLanguage() + "/"; 
		// Chinese without country TW, including zh with no country, gets the folder "_zh_CN" but
		// the info-center path "zh/".
		if (requestLocale.getLanguage().equals("zh"))
		{
			if (requestLocale.getCountry().equals("TW"))
			{
				localePath = "_zh_TW";
				infoCenterPath = "zh_TW" + "/";
			}
			else
			{
				localePath = "_zh_CN";
				infoCenterPath = "zh" + "/";
			}
		} 

		String charEncoding = null;
		if ((requestLocale.getLanguage().equals("zh")) &&
            (requestLocale.getCountry().equals("TW")))
	    {			
			// Taiwan is looked up by the full locale string "zh_TW", which matches its key in cps.
			// A locale variant makes the string longer, so the lookup misses and falls back to
			// Cp1252 below.
			charEncoding = (String)cps.get(requestLocale.toString());
		}
		else
		{
		 	charEncoding = (String)cps.get(requestLocale.getLanguage());
		}
		if (charEncoding == null)
		{
		 	charEncoding = "Cp1252";
		}
		session.setAttribute("localePath", localePath);
		session.setAttribute("infoCenterPath", infoCenterPath);
		session.setAttribute("requestLocale", requestLocale);
    	// The same content type is stored and returned, e.g. "text/html;charset=SJIS" for
    	// Japanese.
    	session.setAttribute("characterEncoding", "text/html;charset=" + charEncoding);
		return "text/html;charset=" + charEncoding;
	}
	
	public static boolean isValidBrowser(String browserType, String browserVersion){
			boolean retVal = false;
		    if (browserType.equalsIgnoreCase("IExplorer") || 
				  browserType.equalsIgnoreCase("Netscape6")){
				   // Versions cut out by browserSetup keep the space after "MSIE", e.g. " 6.0".
				   browserVersion = browserVersion.trim();
					try {
					String majorVer = "";
				        if (browserType.equals("IExplorer")){
					   majorVer = browserVersion.indexOf('.') < 0 ? browserVersion : browserVersion.substring(0, browserVersion.indexOf('.'));
					   // The text before the first dot is read as the major version. For a major
					   // version of 5, the text after the dot must parse to at least 5: "5.5"
					   // passes, "5.01" reads 1 and returns false.
					   if (java.lang.Integer.parseInt(majorVer) >= 5)
					       if ((java.lang.Integer.parseInt(majorVer)) > 5)
						   retVal = true;
					       else if (browserVersion.length() > 1){
						   majorVer = browserVersion.substring(2);
						   if (java.lang.Integer.parseInt(majorVer) >= 5)
						       retVal = true;
					       }
					}
					else if (browserType.equals("Netscape6")){
					   majorVer = browserVersion.substring(0,1);
					   if (java.lang.Integer.parseInt(majorVer) >= 6)
					       if ((java.lang.Integer.parseInt(majorVer)) > 6)
						   retVal = true;
					       else{
						   // Major version 6 needs the form d.d.d with the second part at least 2
						   // and the third at least 1. "6.2.1" passes; "6.1" and "6.2" return
						   // false.
						   if (browserVersion.length() > 3){
						       int secondNumber = java.lang.Integer.parseInt(browserVersion.substring(2,3));
						       int thirdNumber = java.lang.Integer.parseInt(browserVersion.substring(4));
						       if (secondNumber >= 2 && thirdNumber >= 1)
							   retVal = true;
						   }
					       }
					}
			       }
			       catch(Exception e){
				   // Any parse or substring failure returns false. browserType and browserVersion
				   // must not be null.
				   retVal = false;	
			       }
    	    }
		    return retVal;
	}
    
}
