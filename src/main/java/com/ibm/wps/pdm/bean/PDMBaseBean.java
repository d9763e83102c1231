package com.ibm.wps.pdm.bean;

import com.ibm.dm.jcr.log.Log;
import com.ibm.dm.jcr.log.LogFactory;
import com.ibm.icm.log.Log.TraceTypes;
import com.ibm.wps.pdm.PortletEnvironment;
import com.ibm.wps.pdm.ResourceHandler;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.config.ConfigService;

import java.io.Serializable;
import java.text.CollationKey;
import java.text.Collator;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSession;

/**
 * Abstract base class for service beans used for pdm portlets.
 * The service beans are used to provide instance data for a 
 * portlet, such as the supported languages, the portlet mode 
 * and the server url.
 * This class should be extended by pdm beans.
 */
public abstract class PDMBaseBean implements Serializable {
    
    /**
     * Logger
     */
    private static final Log log = LogFactory.getLog(PDMBaseBean.class);

    /**
     * Stores the languages the portlets currently support
     */
    private List languages;
    
    /**
     * Stores the current mode the portlet is in (eg VIEW, EDIT, CONFIG, HELP, etc)
     */
    private String pdmMode = Portlet.Mode.VIEW.toString();

    /**
     * Stores the current action the user requested.
     */
    private String reqAct = null;

    /**
     * Stores the url the servlet container is running on
     */
    private String server = null;

    /**
     * Convenience method to create instance of static bean Options class.
     */
    public static PDMBaseBean.Options createOptions() {
        // The Options constructor is protected, so code outside this package gets instances
        // through this method.
        return new Options();
    }

    /**
     * Creates a List of String arrays containing the language code and the language name, 
     * translated into the current language, the portlet is in
     * @return List of languages the portlets support
     */
    protected static List getLanguages(PortletRequest pRequest) {
        // Builds a new list on every call: 27 code/name pairs sorted by their translated names,
        // then the "Other" entry.
        if (log.isEntryExitEnabled()) {
            log.trace("getLanguages", TraceTypes.TRACE_TYPE_ENTRY, "entry - pRequest = " + pRequest);
        }
        
        PortletSession pSession = pRequest.getPortletSession();
        PortletEnvironment ppe =  PortletEnvironment.getEnvironment(pSession);
        
        Vector langs = new Vector();
        Locale locale = pRequest.getLocale();
        if (log.isDebugEnabled()) {
            log.trace("getLanguages", TraceTypes.TRACE_TYPE_DEBUG, "locale = " + locale);
        }
        
        // Only the translated names are sorted, so the order of these adds does not affect the
        // result.
        langs.add(new String[] {"en", ResourceHandler.getMessage(locale, "LangEnglish", ppe)});
        langs.add(new String[] {"ar", ResourceHandler.getMessage(locale, "LangArabic", ppe)});
        langs.add(new String[] {"pt_BR", ResourceHandler.getMessage(locale, "LangBPort", ppe)});
        langs.add(new String[] {"cs", ResourceHandler.getMessage(locale, "LangCzech", ppe)});
        langs.add(new String[] {"da", ResourceHandler.getMessage(locale, "LangDanish", ppe)});
        langs.add(new String[] {"nl", ResourceHandler.getMessage(locale, "LangDutch", ppe)});
        langs.add(new String[] {"fi", ResourceHandler.getMessage(locale, "LangFinn", ppe)});
        langs.add(new String[] {"fr", ResourceHandler.getMessage(locale, "LangFrench", ppe)});
        langs.add(new String[] {"de", ResourceHandler.getMessage(locale, "LangGerman", ppe)});
        langs.add(new String[] {"el", ResourceHandler.getMessage(locale, "LangGreek", ppe)});
        langs.add(new String[] {"he", ResourceHandler.getMessage(locale, "LangHebrew", ppe)});
        langs.add(new String[] {"hu", ResourceHandler.getMessage(locale, "LangHung", ppe)});
        langs.add(new String[] {"it", ResourceHandler.getMessage(locale, "LangItalian", ppe)});
        langs.add(new String[] {"ja", ResourceHandler.getMessage(locale, "LangJapan", ppe)});
        langs.add(new String[] {"ko", ResourceHandler.getMessage(locale, "LangKorean", ppe)});
        langs.add(new String[] {"no", ResourceHandler.getMessage(locale, "LangNor", ppe)});
        langs.add(new String[] {"pl", ResourceHandler.getMessage(locale, "LangPolish", ppe)});
        langs.add(new String[] {"pt", ResourceHandler.getMessage(locale, "LangPort", ppe)});
        langs.add(new String[] {"ro", ResourceHandler.getMessage(locale, "LangRoman", ppe)});
        langs.add(new String[] {"ru", ResourceHandler.getMessage(locale, "LangRussian", ppe)});
        langs.add(new String[] {"zh_CN", ResourceHandler.getMessage(locale, "LangSChina", ppe)});
        langs.add(new String[] {"es", ResourceHandler.getMessage(locale, "LangSpanish", ppe)});
        langs.add(new String[] {"sv", ResourceHandler.getMessage(locale, "LangSwedish", ppe)});
        langs.add(new String[] {"zh_TW", ResourceHandler.getMessage(locale, "LangTChina", ppe)});
        langs.add(new String[] {"th", ResourceHandler.getMessage(locale, "LangThai", ppe)});
        langs.add(new String[] {"tr", ResourceHandler.getMessage(locale, "LangTurkish", ppe)});
        langs.add(new String[] {"uk", ResourceHandler.getMessage(locale, "LangUkrain", ppe)});

        // Sorting uses collation rules for the request locale and compares the display names,
        // never the codes.
        Collator myCollator = Collator.getInstance(locale);

        // keys[k] is the key of the name in langs[k]; sort keeps this pairing by swapping both
        // together.
        CollationKey[] keys = new CollationKey[langs.size()];

        for (int i = 0; i < langs.size(); i++) {
            String[] nextLang = (String[]) langs.get(i);
            keys[i] = myCollator.getCollationKey(nextLang[1]);
        }

        langs = sort(langs, keys);
        // Added after sorting so "Other" always stays last; it is the only entry with an empty
        // code.
        langs.add(new String[] {"", ResourceHandler.getMessage(locale, "LangOther", ppe)});
        
        if (log.isEntryExitEnabled()) {
            log.trace("getLanguages", TraceTypes.TRACE_TYPE_ENTRY, "exit - result = " + langs);
        }
        
        
        return langs;
    }

    /**
     * Method to sort the language codes and their display names by the collation keys.
     * @param langs Contains the language code and display name pairs
     * @param keys collation keys of the display names
     * @return Vector of language code and display name pairs
     */
    private static Vector sort(Vector langs, CollationKey[] keys) {
        // Compares every i with every j (27 * 27 = 729 comparisons here) and swaps when keys[i]
        // sorts before keys[j], which leaves ascending order. Equal keys are never swapped. langs
        // is reordered in place and the same Vector is returned.
        for (int i = 0; i < keys.length; i++) {
            for (int j = 0; j < keys.length; j++) {
                if (keys[i].compareTo(keys[j]) < 0) {
                    CollationKey tempKey = keys[i];
                    keys[i] = keys[j];
                    keys[j] = tempKey;

                    // Mirrors the key swap so each name stays beside its collation key.
                    langs = swap(langs, i, j);
                }
            }
        }
        return langs;
    }

    /**
     * Method to swap the vector locations
     * @param langs Contains the language code and display name pairs
     * @param i loop variable
     * @param j loop variable 
     * @return Vector of language code and display name pairs
     */
    private static Vector swap(Vector langs, int i, int j) {
        String[] tempJ;
        String[] tempI;
        // Removes the higher index first so the lower index still points at its element, then
        // inserts at the lower index first so the higher index is right for the second add.
        // Example: i=1, j=3 on [a,b,c,d] gives [a,d,c,b].
        if (i < j) {
            tempJ = (String[]) langs.remove(j);
            tempI = (String[]) langs.remove(i);
            langs.add(i, tempJ);
            langs.add(j, tempI);
        } else {
            // Same steps with the roles reversed. i must differ from j; sort never passes equal
            // indexes because a key never sorts before itself.
            tempI = (String[]) langs.remove(i);
            tempJ = (String[]) langs.remove(j);
            langs.add(j, tempI);
            langs.add(i, tempJ);
        }
        return langs;
    }

    /**
     * Returns the list containing the languages pdm portlets currently support.
     * @return List of String arrays with language information
     */
    public List getLanguages() {
        return languages;
    }

    /**
     * Returns the current pdm mode (eg View, Edit, Config, Help, etc)
     * @return Current pdm mode
     */
    public String getPdmMode() {
        return pdmMode;
    }

    /**
     * Returns the action the user requested
     * @return String representing the action the user requested
     */
    public String getReqAct() {
        return reqAct;
    }

    /**
     * Returns the url of the server host
     * @return String representing the url of the server host - protocol://servername:port/contextpath/
     */
    public String getServer() {
        return server;
    }

    /**
     * Init method for title and content beans with default Options.
     */
    protected void init(PortletRequest pRequest) throws Exception {
        PDMBaseBean.Options options = PDMBaseBean.createOptions();
        init(pRequest, options);
    }

    /**
     * Init method for title and content beans with optional parameters.
     */
    protected void init(PortletRequest pRequest, Options options) throws Exception {
        PortletSession pSession = pRequest.getPortletSession();

        // A bean stored in the session under "currBean" lets this bean reuse its languages, mode
        // and server instead of recomputing them; reqAct is not carried over.
        PDMBaseBean currBean = (PDMBaseBean) pSession.getAttribute("currBean");

        PortletEnvironment.getEnvironment(pSession);

        if (currBean != null) {
            // just copy over data from currBean if it already exists
        	setLanguages(currBean.getLanguages());
        	setPdmMode(currBean.getPdmMode());
        	setServer(currBean.getServer());
        } else {
            // set mode to be the default mode (view) or the one in the options parameter
            if(options.getPdmMode() != null) {
                setPdmMode(options.getPdmMode());
            }
            setLanguages(getLanguages(pRequest));

            // determine server_url
            StringBuffer wpcpUrlBuffer = new StringBuffer();
            if (pRequest.isSecure()) {
                wpcpUrlBuffer.append("https://");
            } else {
                wpcpUrlBuffer.append("http://");
            }

            // first get base application name if possible, otherwise default to "wps"
            String baseRoot = "wps";
            // If the config service lookup throws, the context path stays "wps" and the URL is
            // still built.
            try {
                ConfigService cfgService = (ConfigService) ServiceManager.getService(ConfigService.class);
                baseRoot = cfgService.getParameters().getString("uri.context.path");
            } catch(Exception e) {
                e.printStackTrace();
            }
            wpcpUrlBuffer.append(pRequest.getServerName());
            wpcpUrlBuffer.append(":");
            wpcpUrlBuffer.append(pRequest.getServerPort());
            wpcpUrlBuffer.append("/");
            wpcpUrlBuffer.append(baseRoot);
            wpcpUrlBuffer.append("/");
            if (log.isDebugEnabled()) {
                log.trace("setServerURL", TraceTypes.TRACE_TYPE_DEBUG, "serverRoot = " + wpcpUrlBuffer.toString());
            }

            setServer(wpcpUrlBuffer.toString());

        }
    }

    /**
     * Sets the list of language information into the bean
     * @param languages List of language data
     */
    public void setLanguages(List languages) {
        this.languages = languages;
    }

    /**
     * Sets the current pdm mode.
     * @param pdmMode PdmMode (View, Config, Edit, Help, etc)
     */
    public void setPdmMode(String pdmMode) {
        this.pdmMode = pdmMode;
    }

    /**
     * Sets the action requested by the user into the bean.
     * @param reqAct String representing the action the user requested
     */
    public void setReqAct(String reqAct) {
        this.reqAct = reqAct;
    }

    /**
     * Sets the url of the server host
     * @param serverUrl String representing the url of the server host (protocol://servername:port/contextpath/)
     */
    public void setServer(String serverUrl) {
        server = serverUrl;
    }

    /**
     * Simple static bean to support optional parameters in init method.
     */
    public static class Options {
        /**
         * Null means init keeps the bean's default mode.
         */
        String pdmMode = null;

        protected Options() {
        }

        public String getPdmMode() {
            return this.pdmMode;
        }

        public void setPdmMode(String mode) {
            this.pdmMode = mode;
        }
    }
}
