package com.ibm.wps.semtag.person;

import com.ibm.mm.util.semtag.SemTagUtil;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;

import javax.management.AttributeNotFoundException;
import javax.management.InstanceAlreadyExistsException;
import javax.management.InstanceNotFoundException;
import javax.management.MBeanException;
import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.ObjectName;
import javax.management.ReflectionException;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/* 
 * Servlet class for microformat person rendering
 */
public class Servlet extends HttpServlet implements ConfigChangeListener {

    private static final long serialVersionUID = 5431550791515285311L;

    private static final String THIS_CLASS = "com.ibm.wps.semtag.person.Servlet";

    private static final String PARAM_ACTION = "action";
    private static final String PARAM_EMAIL = "email";
    private static final String PARAM_HCARD = "hCardAttrs";

    /**
     * Static, so all instances share the directory, base URL and MBean handles.
     */
    private static Directory _dir;

    private static String _baseUrl = null;

    private static MBeanServer _server = null;
    private static ObjectName _configObjName = null;

    /*
     * (non-Javadoc)
     * 
     * @see javax.servlet.Servlet#init(javax.servlet.ServletConfig)
     */
    public void init(ServletConfig config) throws ServletException {
        super.init(config);
        // Get hold of the mbeanServer
        ArrayList mbservers = MBeanServerFactory.findMBeanServer(null);
        if (mbservers == null) {
            throw new ServletException("No MBeanServer found.");
        }
        _server = (MBeanServer) mbservers.get(0);
        _configObjName = null;
        try {
            // Create the ObjectName for this mbean.
            // The name of this mbean DOES NOT have to match the classname of the
            // MBean.
            _configObjName = new ObjectName("PersonTag:type=config");
            // Construct the MBean
            Config myMBean = new Config();
            // Registering as listener makes changes made through the MBean reload the directory
            // class.
            myMBean.addListener(this);
            // Register the MBean using the ObjectName
            _configObjName = _server.registerMBean(myMBean, _configObjName).getObjectName();
            // Runs after a successful registration. If the name already exists, the handler below
            // loads the settings instead.
            loadSettings(config);
        }
        catch (InstanceAlreadyExistsException iaee) {
            try {
                loadSettings(config);
            }
            catch (Exception e) {
                throw new ServletException("Error loading settings.", e);
            }
        }
        catch (Exception e) {
            throw new ServletException("Error Creating and Registering MBean.", e);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * javax.servlet.http.HttpServlet#doGet(javax.servlet.http.HttpServletRequest
     * , javax.servlet.http.HttpServletResponse)
     */
    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {

        // calculate base URL only for the first request
        if (_baseUrl == null) {
            // The base URL of the first request is kept here; directory lookups compute it from
            // each request. It never includes the context path.
            _baseUrl = SemTagUtil.getBaseUrl(request, false);
        }

        // Any action value other than the three below writes an empty body.
        String method = request.getParameter(PARAM_ACTION);
        StringBuffer s = new StringBuffer("");
        if ("ptag_menu".equals(method)) {
            s = getPersonTagMenuJs(request, response, s);
        }
        else if ("ptag_getjson".equals(method)) {
            s = getPersonJson(request, response, s);
        }
        else if ("ptag_getvcard".equals(method)){
        	// The vCard is written straight to the response; s stays empty, so the final write
        	// adds nothing.
        	getPersonTagVCard(request, response);
        }

        // just make sure these're the last things written to the
        // writer!
        response.getWriter().write(s.toString());

    }

    /**
     * Renders the JavaScript dispatch call with the JSON data of the
     * person identified by the email request parameter.
     * 
     * @param request
     *            the current HttpServletRequest
     * @param response
     *            the current HttpServletResponse
     * @param s
     *            the StringBuffer to write the content to
     * @return the filled StringBuffer
     */
    private StringBuffer getPersonTagMenuJs(HttpServletRequest request, HttpServletResponse response, StringBuffer s) {
        // Produces a script call wrapping the JSON object, e.g. SemTagPerson.dispatch({"fn":
        // "Ann"});
        s.append("SemTagPerson.dispatch(");
        String email = "";

        // get email of person that has been tagged
        email = request.getParameter(PARAM_EMAIL);
        s.append(getJsonFromHashMap(_dir.getPersonByEmail(email, null, SemTagUtil.getBaseUrl(request, false))));
        s.append(");");
        return s;
    }

    private StringBuffer getPersonJson(HttpServletRequest request, HttpServletResponse response, StringBuffer s) {
        // get email of person that has been tagged
        String email = request.getParameter(PARAM_EMAIL);
        s.append(getJsonFromHashMap(_dir.getPersonByEmail(email, null, SemTagUtil.getBaseUrl(request, false))));
        return s;
    }

    /* (non-Javadoc)
     * Load the configuration for this servlet.
     */
    public void loadSettings(ServletConfig servletConfig) throws InstanceNotFoundException, AttributeNotFoundException, ReflectionException, MBeanException {
        // An MBean attribute takes precedence over the init parameter of the same name.
        String classname = loadSetting(servletConfig, "PersonTagDirectoryClassname");
        try {
            // If the class cannot be loaded or created, including for a null name, the error is
            // dropped and the previous directory stays in use.
            _dir = (Directory) Class.forName(classname).newInstance();
        }
        catch (Exception e) {
        }
    }

    /**
     * Load Attribute value from the configuration of the servlet
     * @param servletConfig the servlet configuration, may be null
     * @param attrname the name of the attribute
     * @return the attribute value or null
     */
    private String loadSetting(ServletConfig servletConfig, String attrname) throws AttributeNotFoundException, InstanceNotFoundException, MBeanException, ReflectionException {
        String attr = null;
        // First, try mbean.
        if (_server.isRegistered(_configObjName)) {
            attr = (String) _server.getAttribute(_configObjName, attrname);
        }
        // Second, try servletconfig
        if (attr == null && servletConfig != null) {
            attr = servletConfig.getInitParameter(attrname);
        }
        // Third, give up, return null
        return attr;
    }

    /**
     * Writes the persontag business card as a vCard to the response
     * 
     * @param request
     *            the current HttpServletRequest
     * @param response
     *            the current HttpServletResponse
     */
    private void getPersonTagVCard(HttpServletRequest request, HttpServletResponse response) {

        String email = request.getParameter(PARAM_EMAIL);

        response.setHeader("Content-Disposition", "attachment; filename=" + headerToken(email) + ".vcf");
        // Get business card properties from the directory
        HashMap propertyMap = _dir.getPersonByEmail(email, null, SemTagUtil.getBaseUrl(request, false));
        if (propertyMap == null) {
            propertyMap = new HashMap(10);
        }

        // overwrite the properties with the parameters from the request
        String params = request.getParameter(PARAM_HCARD);
        // hCardAttrs lists request parameter names separated by colons. Each non-empty parameter
        // overrides the directory value under that name; "fn:title" reads parameters fn and title.
        StringTokenizer stok = new StringTokenizer(params == null ? "" : params, ":");
        String paramName = null;
        String paramValue = null;
        while (stok.hasMoreElements()) {
            paramName = (String) stok.nextElement();
            paramValue = request.getParameter(paramName);
            if (paramValue != null && paramValue.length() > 0) {
                propertyMap.put(paramName, paramValue);
            }
        }

        try {
            PrintWriter pw = response.getWriter();
            response.setContentType("text/x-vcard");

            pw.println("BEGIN:VCARD");
            pw.println("VERSION:3.0");
            // vcard requires N field even if FN is present
            String family_name = (String) propertyMap.get("family_name");
            String given_name = (String) propertyMap.get("given_name");
            // N is built from fn only when both name parts are missing. The text before the first
            // space is the given name and the rest the family name, so "Ann Lee Smith" gives
            // "N:Lee Smith;Ann".
            if (family_name == null && given_name == null) {
                String fn = (String) propertyMap.get("fn");
                if (fn == null) fn = "";
                int spaceIndex = fn.indexOf(" ");
                if (spaceIndex < 0) {
                    pw.println("N:" + vcardText(fn));
                }
                else {
                    String fname = fn.substring(0,spaceIndex);
                    String lname = fn.substring(spaceIndex + 1);
                    pw.println("N:" + vcardText(lname) + ";" + vcardText(fname));
                }
            }
            else {
                pw.println("N:" + vcardText(family_name) + ";" + vcardText(given_name));
            }

            String value;
            Iterator keyIterator = propertyMap.keySet().iterator();
            // Every non-empty property, including the name fields, is then written as KEY:value
            // with the key upper-cased. The order follows HashMap iteration.
            while (keyIterator.hasNext()) {
                paramName = (String) keyIterator.next();
                value = (String) propertyMap.get(paramName);
                if (value != null && value.length() > 0) {
                    pw.println(vcardText(paramName.toUpperCase()) + ":" + vcardText(value));
                }
            }
            pw.println("END:VCARD");
        }
        catch (IOException e) {

        }

    }

    /**
     * Keeps only characters that cannot end or split a quoted header token.
     */
    private static String headerToken(String s) {
        if (s == null) {
            return null;
        }
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c >= 0x20 && c != 0x7f && c != '"' && c != ';' && c != '\\') {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    private static String vcardText(String s) {
        if (s == null) {
            return null;
        }
        // "\r\n" is replaced first so a CRLF becomes one "\n" escape, not two. Every line break
        // becomes backslash plus n, keeping each property on one line.
        return s.replace("\r\n", "\\n").replace("\r", "\\n").replace("\n", "\\n");
    }

    private static String jsonString(String s) {
        StringBuffer sb = new StringBuffer(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '"') {
                sb.append("\\\"");
            } else if (c == '\\') {
                sb.append("\\\\");
            } else if (c < 0x20 || c == '<' || c == '>' || c == '&' || c == '\'' || c == '\u2028' || c == '\u2029') {
                sb.append(String.format("\\u%04x", Integer.valueOf(c)));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * javax.servlet.http.HttpServlet#doPost(javax.servlet.http.HttpServletRequest
     * , javax.servlet.http.HttpServletResponse)
     */
    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        doGet(request, response);
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.servlet.Servlet#destroy()
     */
    public void destroy() {
        try {
            // Failures are ignored so super.destroy() still runs.
            _server.unregisterMBean(_configObjName);
        }
        catch (Exception e) {
        }
        super.destroy();
    }

    /**
     * When the configuration has changed reload the settings.
     */
    public void configChanged() {
        try {
            // Passing null means only the MBean attribute is read; a failure leaves the current
            // directory.
            loadSettings(null);
        }
        catch (Exception e) {
        }
    }
    
	/**
	 * Null values are skipped. Dotted names become nested objects: "addr.city"="X" and
	 * "addr.zip"="1" give {"addr": {"city": "X", "zip": "1"}}. Member order follows HashMap
	 * iteration.
	 */
	private String getJsonFromHashMap(HashMap attrs) {
		if (attrs == null) attrs = new HashMap();
		HashMap tree = new HashMap(attrs.size());
		for (Iterator it = attrs.keySet().iterator(); it.hasNext();) {
			String key = (String)it.next();
			String val = (String)attrs.get(key);
			if (val != null) {
				tree = getAttributeHashMap(key, val, tree);
			}
		}
		StringBuffer sb = new StringBuffer(100);
		sb.append("{");
		for (Iterator it = tree.keySet().iterator(); it.hasNext();) {
			String name = (String)it.next();
			// more says whether a comma follows, so the last member gets none.
			getJsonFromAttribute(name, tree.get(name), sb, it.hasNext());
		}
		sb.append("}");
		return sb.toString();
	}
	
	// Dotted attribute names are split into nested maps
	private HashMap getAttributeHashMap(String aName, String aVal, HashMap aHashMap) {
		int p = aName.indexOf(".");
		if (p==-1) {
			aHashMap.put(aName, aVal);
		} else {
			HashMap child = (HashMap)aHashMap.get(aName.substring(0,p));
			if (child==null) child = new HashMap();
			aHashMap.put(aName.substring(0,p), getAttributeHashMap(aName.substring(p+1), aVal, child));
		}
		return aHashMap;
	}
	private void getJsonFromAttribute(String aName, Object aVal, StringBuffer sb, boolean more) {
		if (aVal instanceof String) {
			sb.append("\""+jsonString(aName)+"\": \""+jsonString((String)aVal)+"\"");
			if (more) sb.append(",");
		} else {
			sb.append("\""+jsonString(aName)+"\": {");
			HashMap child = (HashMap)aVal;
			for (Iterator<String> it = child.keySet().iterator(); it.hasNext(); ) {
				String name = it.next();
				getJsonFromAttribute(name, child.get(name), sb, it.hasNext());
			}
			sb.append("}");
			if (more) sb.append(",");
		}
	
	}
}
