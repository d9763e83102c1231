package com.ibm.wps.portlets.moreover;

import com.ibm.wps.portlets.AbstractPortletController;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.SortedSet;
import java.util.StringTokenizer;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.Templates;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.jetspeed.portlet.DefaultPortletAction;
import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletData;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletURI;
import org.apache.jetspeed.portlet.UnavailableException;
import org.apache.jetspeed.portlet.service.ContentAccessService;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.xml.sax.helpers.DefaultHandler;

/**
 * The WpsMoreoverBaseController holds what the markup controllers share: the Moreover category
 * catalog (init parameter catalog.url), the additional feeds (init parameter feed.ids, the feeds'
 * URLs separated by commas), the topics the user selected in his portlet data, and the view that
 * shows each selected topic's feed through the markup's style sheet.
 */
public class WpsMoreoverBaseController extends AbstractPortletController {

   /** markup type (wml or html), set by the markup controller */
   protected String markup = null;
   /** the style sheet that renders a feed, set by the markup controller */
   protected String stylesheetUrl = null;
   protected String catalogUrl = null;
   protected String feedIds = null;
   protected WpsMoreoverCatalog catalog = null;
   protected boolean catalogSuccess = false;
   protected WpsMoreoverCategory feedIdsCategory = null;
   protected boolean feedIdsSuccess = false;
   /** the compiled style sheets that are cached */
   protected Map templates = new Hashtable();
   /** the context of the style sheet parameters' expressions */
   private Document emptyDocument = null;

   public void init(PortletConfig config) throws UnavailableException {
      super.init(config);
      catalogUrl = config.getInitParameter("catalog.url");
      feedIds = config.getInitParameter("feed.ids");
      try {
         emptyDocument = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
      } catch (ParserConfigurationException e) {
         throw new UnavailableException(e.toString());
      }
      if (catalogUrl == null) {
         logMessage("init", "catalog.url init Parameter missing.");
         throw new UnavailableException("Init Parameters missing");
      }
   }

   /**
    * Shows the feed of each topic that the user selected, with the number of items he chose.
    */
   public void doView(PortletRequest request, PortletResponse response) throws PortletException, IOException {
      Locale loc = request.getLocale();
      if (!catalogSuccess) {
         catalog = new WpsMoreoverCatalog(loc);
         parseCatalog(catalogUrl, catalog, request, response, 2);
      }
      if (!feedIdsSuccess) {
         feedIdsCategory = parseFeedIds(feedIds, request, response, 2);
      }
      WpsMoreoverEditBean bean = createEditBean(request, response);
      List categories = new ArrayList();
      for (Iterator it = catalog.iterator(); it.hasNext();) {
         categories.add(it.next());
      }
      categories.add(bean.getCustomCategory());
      categories.add(feedIdsCategory);

      boolean first = true;
      for (Iterator it = categories.iterator(); it.hasNext();) {
         WpsMoreoverCategory category = (WpsMoreoverCategory) it.next();
         SortedSet selected = bean.getSelectedTopics(category);
         if (selected == null) {
            continue;
         }
         for (Iterator names = selected.iterator(); names.hasNext();) {
            WpsMoreoverTopic topic = category.getTopic((String) names.next());
            if (topic == null) {
               continue;
            }
            Map parameters = new Hashtable();
            String logoUrl = topic.getLogoUrl();
            parameters.put("logoUrl", logoUrl != null && logoUrl.trim().length() > 0 ? xpathLiteral(logoUrl) : "'unknown'");
            parameters.put("isFirst", first ? "true()" : "false()");
            parameters.put("title", xpathLiteral(topic.getName()));
            parameters.put("itemdisplayed", String.valueOf(bean.getItemCount()));
            parameters.put("showSrc", bean.getShowSrc() ? "true()" : "false()");
            doTransform(topic.getFeedURL(bean.getItemCount()), stylesheetUrl, parameters, request, response, false, true, 2);
            first = false;
         }
      }
      if (first) {
         PrintWriter out = response.getWriter();
         out.println("<p>" + WpsMoreoverNlsBean.getInstance().getMessage("MoreoverNoTopicsSelected", loc) + "</p>");
         out.flush();
      }
   }

   /**
    * Fills the bean of the edit JSPs (request attribute editBean) from the catalog and the
    * user's portlet data: his selected topics (topic.category.topic), his custom topics
    * (customtopic.name.url and .logourl), the item count and whether sources are shown.
    */
   protected WpsMoreoverEditBean createEditBean(PortletRequest request, PortletResponse response) {
      WpsMoreoverEditBean bean = new WpsMoreoverEditBean(request.getLocale());
      request.setAttribute("editBean", bean);
      bean.setCatalog(catalog);
      bean.setFeedIdsCategory(feedIdsCategory);

      PortletData data = request.getData();
      WpsMoreoverCategory custom = new WpsMoreoverCategory(request.getLocale());
      custom.setTitle("Custom Category");
      for (Enumeration names = data.getAttributeNames(); names.hasMoreElements();) {
         String name = (String) names.nextElement();
         if (name.startsWith("topic.")) {
            bean.addSelectedTopic(name.substring("topic.".length()));
         } else if (name.startsWith("customtopic.") && name.endsWith(".url")) {
            String title = name.substring("customtopic.".length(), name.length() - ".url".length());
            WpsMoreoverCustomTopic topic = new WpsMoreoverCustomTopic();
            topic.setName(title);
            topic.setFeedURL((String) data.getAttribute(name));
            topic.setLogoUrl((String) data.getAttribute("customtopic." + title + ".logourl"));
            custom.add(topic);
         }
      }
      bean.setCustomCategory(custom);
      String itemCount = (String) data.getAttribute("ItemCount");
      if (itemCount != null) {
         bean.setItemCount(Integer.parseInt(itemCount));
      }
      bean.setShowSrc(data.getAttribute("showSrc") != null);

      bean.setEditURI(response.createURI().toString());
      PortletURI save = response.createURI();
      save.addAction(new DefaultPortletAction("save"));
      bean.setSaveURI(save.toString());
      PortletURI saveAndReturn = response.createReturnURI();
      saveAndReturn.addAction(new DefaultPortletAction("save"));
      bean.setReturnURI(saveAndReturn.toString());
      bean.setCancelURI(response.createReturnURI().toString());
      return bean;
   }

   /**
    * Reads the category listing into the catalog; sets catalogSuccess when it was read.
    */
   protected void parseCatalog(String url, WpsMoreoverCatalog catalog, PortletRequest request, PortletResponse response, int maxTry) {
      catalogSuccess = parse(url, new WpsMoreoverFeedsHandler(catalog, request.getLocale()), request, response, maxTry);
   }

   /**
    * The additional feeds, each a topic named by its feed's title; sets feedIdsSuccess when all
    * were read.
    */
   protected WpsMoreoverCategory parseFeedIds(String ids, PortletRequest request, PortletResponse response, int maxTry) {
      WpsMoreoverCategory category = new WpsMoreoverCategory(request.getLocale());
      category.setTitle("Additional Feeds");
      feedIdsSuccess = true;
      if (ids == null) {
         return category;
      }
      for (StringTokenizer tz = new StringTokenizer(ids, ","); tz.hasMoreTokens();) {
         String url = tz.nextToken().trim();
         WpsMoreoverFeedIdsHandler handler = new WpsMoreoverFeedIdsHandler();
         if (parse(url, handler, request, response, maxTry) && handler.getTitle() != null) {
            WpsMoreoverCustomTopic topic = new WpsMoreoverCustomTopic();
            topic.setName(handler.getTitle());
            topic.setFeedURL(url);
            category.add(topic);
         } else {
            feedIdsSuccess = false;
         }
      }
      return category;
   }

   private boolean parse(String url, DefaultHandler handler, PortletRequest request, PortletResponse response, int maxTry) {
      for (int count = 1; count <= maxTry; count++) {
         try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            factory.setNamespaceAware(true);
            SAXParser parser = factory.newSAXParser();
            parser.getXMLReader().setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            InputStream in = getInputStream(url, request, response);
            try {
               parser.parse(in, handler);
            } finally {
               in.close();
            }
            return true;
         } catch (Exception e) {
            if (count == maxTry) {
               getPortletLog().error("WpsMoreoverBaseController: cannot read " + url, e);
            }
         }
      }
      return false;
   }

   /**
    * Opens a URL: http through the content access service, file:// as a file, else a resource
    * of the portlet's application.
    */
   protected InputStream getInputStream(String url, PortletRequest request, PortletResponse response) throws Exception {
      String lower = url.toLowerCase().trim();
      if (lower.startsWith("http://") || lower.startsWith("https://")) {
         ContentAccessService service = (ContentAccessService) getPortletConfig().getContext().getService(ContentAccessService.class);
         return service.getURL(url, request, response).openStream();
      }
      if (lower.startsWith("file://")) {
         return new FileInputStream(url.substring(7));
      }
      InputStream in = getPortletConfig().getContext().getResourceAsStream(url);
      if (in == null) {
         throw new IOException("not found: " + url);
      }
      return in;
   }

   /**
    * Writes the XML transformed by the style sheet with its parameters; retries up to maxTry
    * times and then writes that the content is not available. The compiled style sheet is kept
    * when cacheXsl is set (the XML is read each time).
    */
   protected void doTransform(String xmls, String xsls, Map params, PortletRequest request, PortletResponse response,
                              boolean cacheXml, boolean cacheXsl, int maxTry) throws IOException {
      PrintWriter writer = response.getWriter();
      for (int count = 1; count <= maxTry; count++) {
         try {
            Templates xsl = (Templates) templates.get(xsls);
            if (xsl == null) {
               InputStream in = getInputStream(xsls, request, response);
               try {
                  xsl = TransformerFactory.newInstance().newTemplates(new StreamSource(in));
               } finally {
                  in.close();
               }
               if (cacheXsl) {
                  templates.put(xsls, xsl);
               }
            }
            Transformer transformer = xsl.newTransformer();
            for (Iterator it = params.keySet().iterator(); it.hasNext();) {
               String name = (String) it.next();
               // a parameter is an XPath expression, such as 'title' or true()
               transformer.setParameter(name, XPathAPI.eval(emptyDocument, (String) params.get(name)).object());
            }
            InputStream in = getInputStream(xmls, request, response);
            try {
               transformer.transform(new StreamSource(in), new StreamResult(writer));
            } finally {
               in.close();
            }
            break;
         } catch (Exception e) {
            if (count == maxTry) {
               getPortletLog().error("WpsMoreoverBaseController: cannot transform " + xmls + " with " + xsls, e);
               writer.println("<p>" + WpsMoreoverNlsBean.getInstance().getMessage("MoreoverContentNotAvailable", request.getLocale()) + "</p>");
            }
         }
      }
      writer.flush();
   }

   // builds an XPath string literal for a stylesheet parameter
   protected static String xpathLiteral(String value) {
      String text = String.valueOf(value);
      if (text.indexOf('\'') == -1) {
         return "'" + text + "'";
      }
      if (text.indexOf('"') == -1) {
         return "\"" + text + "\"";
      }
      StringBuffer expr = new StringBuffer("concat(");
      int start = 0;
      int idx;
      while ((idx = text.indexOf('\'', start)) != -1) {
         expr.append('\'').append(text.substring(start, idx)).append("', \"'\", ");
         start = idx + 1;
      }
      expr.append('\'').append(text.substring(start)).append("')");
      return expr.toString();
   }

   /**
    * Conditional debug logging.
    */
   protected void logMessage(String method, String message) {
      if (getPortletLog().isDebugEnabled()) {
         getPortletLog().debug("WpsMoreover: " + method + ": " + message);
      }
   }
}
