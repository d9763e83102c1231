package com.zalnenex.blox.presentation;

import com.zalnenex.blox.infoapp.InfoAppUtils;
import com.zalnenex.blox.xml.infoapp.PresentationDocument;
import com.zalnenex.util.LocalizedException;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Document;

/**
 * Builds presentation XML from the parameters of an HTML FORM, as sent by the
 * InfoApp Editor, and stores it.
 * 
 * @see com.zalnenex.blox.presentation.InfoAppData
 */
public class SaveFile {
    private static final String FRAGMENT_EXT = "xml_fragment";
    private static final int FRAGMENT_SIZE = 7*1024;

    /**
     *   Builds an XML document holding the presentation content of the request.
     *
     * @param   request      The HttpServletRequest object passed by the servlet
     * @param   response     The HttpServletResponse object passed by the servlet

     * @return   A parsed XML document containing presentation content from the request object 
     *
     * @see #storeXml
     *
     * @exception  Exception
     */
    public static Document requestToXml(HttpServletRequest request, HttpServletResponse response)
    throws Exception {
    return request2Xml (request, null);
}
/**
 * Builds an XML document holding the presentation content of the request.
 * <BR><BR>
 * The data is first initialized from the given document using
 * InfoAppData.initFrom and then updated with the request parameters.
 * 
 * @param   request      The HttpServletRequest object passed by the servlet
 * @param   presentDoc   The Document of the presentation in XML format to be
 *                       updated.
 * @return  A parsed XML document containing the updated presentation content from the request object 
 * @see #storeXml
 *
 * @throws Exception
 *
 **/
public static Document requestToXml(HttpServletRequest request, Document presentDoc)
    throws Exception {
    return request2Xml (request, presentDoc);
}

protected static Document request2Xml(HttpServletRequest request, Document presentDoc) 
throws Exception {
     boolean debug = request.getAttribute("debugSave") != null;
    PresentationData ssData = new PresentationData();
    if (debug && ssData == null) System.out.println("ssData is null!!");

    /* state is initialized from the document, if there is one, and then
     * updated from the request params
    */
    if (presentDoc != null) {
        ssData.initFrom (new PresentationData(presentDoc));
    }

    if ((String) request.getAttribute("dumpRequest") != null) InfoAppUtils.dumpRequest(request, true, false);
    if (debug) System.out.println("setting app parameters");
    ssData.setDescription (getRequiredParameter (request, "fileDescription"));
    ssData.setAppLocale (getRequiredParameter (request, "appLocale"));
    ssData.setColCount(getRequiredParameterInt (request, "columnCount"));
    ssData.setRowCount (getRequiredParameterInt (request, "rowCount"));
    ssData.setGridWidth (getRequiredParameter (request, "gridWidth"));

    if (debug) System.out.println("setting column & row sizes");
    String ids[] = request.getParameterValues("columnId");
    String wids[] = request.getParameterValues("columnWidth");
    if (ids != null && ids.length > 0 && (wids != null && wids.length >= ids.length)) {
        for (int i=0; i < ids.length; i++) {
            ssData.setColumnSize (Integer.parseInt(ids[i]), Integer.parseInt(wids[i]));
        }
    }
    ids = request.getParameterValues("rowId");
    wids = request.getParameterValues("rowHeight");
    if (ids != null && ids.length > 0 && (wids != null && wids.length >= ids.length)) {
        for (int i=0; i < ids.length; i++) {
            ssData.setRowSize (Integer.parseInt(ids[i]), Integer.parseInt(wids[i]));
        }
    }

    if (debug) System.out.println("setting macros");
    String macros = "";
    ids = request.getParameterValues("macroText");
    if (ids != null && ids.length > 0) {
        for (int i=0; i < ids.length; i++) {
            macros += ids[i];
        }
        ssData.setMacros (macros);
    }

    Date d = new Date();
    ssData.setDateModified (d);

    return ssData.getDocument();
}

/**
 * Serializes the XML document and posts it to the URL given by the
 * "appId" request parameter.
 *
 * @param  request      The HttpServletRequest object passed by the servlet
 * @param  response     The HttpServletResponse object passed by the servlet
 * @param  presentDoc   The Document of the presentation in XML format to be
 *                      written
 * @return  The id (URL) the document was stored to
 * @throws   IOException
 * @throws   IllegalArgumentException
 * @exception Exception
 *
 */
public static String storeXml(HttpServletRequest request, HttpServletResponse response, Document presentDoc)
    throws Exception, IOException, IllegalArgumentException {
    String visibility = "private";
    String userName = request.getRemoteUser();
    String visibilityGroups = null;
    String id = request.getParameter("appId");
    if (id == null) {
        throw new IllegalArgumentException ("id cannot be an empty string");
    }
    String vis = getRequiredParameter (request, "visibility");
    if ("private".equals(vis)) {
        visibility = "private";
    } else if ("public".equals(vis)) {
        visibility = "public";
    } else if (vis == null || vis.equals("")) {
        // an empty value keeps the default visibility
    } else {
        visibility = "groups";
        visibilityGroups = vis;
    }

    /* get the presentation element used in store file */
    org.w3c.dom.Element pe = null;
    if (presentDoc instanceof PresentationDocument) {
        pe = ((PresentationDocument)presentDoc).getPresentationElement();
    }

    // store the file
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    OutputFormat format = new OutputFormat(presentDoc);
    XMLSerializer xsl = new XMLSerializer(baos, format);
    xsl.serialize(presentDoc);

    URL url = new URL(id);
    URLConnection uc = url.openConnection();
    uc.setDoOutput(true);
    uc.setUseCaches(false);
    uc.setRequestProperty("Content-type", "text/xml");
    OutputStream ostream = null;

    try {
        ostream = new BufferedOutputStream(uc.getOutputStream());
        baos.writeTo(ostream);
        ostream.flush();
    } finally {
        // properly close the output stream
        if (ostream != null) ostream.close();
        ostream = null;
    }
    InputStream istream = null;
    try {
        istream = uc.getInputStream();
        byte[] buf = new byte[4096];
        while (istream.read(buf) != -1) {
            // drain the response
        }
    } finally {
        if (istream != null) istream.close();
        istream = null;
    }
    return id;
}

protected static String getRequiredParameter(HttpServletRequest request, String name)
    throws Exception {
    String val = request.getParameter(name);
    if (val == null) {
        throw new LocalizedException (-9716, new Object[]{name});
    } else {
        return val;
    }
} 

    protected static int getRequiredParameterInt (HttpServletRequest request, String name)
            throws Exception {
        String val = request.getParameter(name);
        if (val == null) {
            throw new LocalizedException (-9716, new Object[]{name});
        } else {
            return Integer.parseInt(val);
        }
    }

protected static boolean getRequiredParameterBoolean (HttpServletRequest request, String name)
    throws Exception {
    String val = request.getParameter(name);
    if (val == null) {
        throw new LocalizedException (-9716, new Object[]{name});
    } else {
        return !"false".equals(val);
    }
}
}
