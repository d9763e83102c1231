/*
 * Runs a small UDDI version 2 registry over HTTP on the loopback interface, so UDDI client code
 * can be tested against it. Each request to /uddi is read as a SOAP envelope, and the first
 * element inside its Body is passed to reply, chosen by its local name. reply reads the call with
 * the matching uddi4j request class, updates or queries the two public maps, and returns a uddi4j
 * response, which answer wraps in a new envelope and sends back. Publishing calls look up their
 * auth token in the publishers map, so a get_authToken call has to come before them. Any failure
 * while handling a call becomes an HTTP 500 with no body.
 */
package com.ibm.wps.portlets.publish;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.uddi4j.UDDIElement;
import org.uddi4j.datatype.binding.BindingTemplate;
import org.uddi4j.datatype.business.BusinessEntity;
import org.uddi4j.datatype.service.BusinessService;
import org.uddi4j.request.DeleteBusiness;
import org.uddi4j.request.FindService;
import org.uddi4j.request.GetAuthToken;
import org.uddi4j.request.GetRegisteredInfo;
import org.uddi4j.request.GetServiceDetail;
import org.uddi4j.request.SaveBusiness;
import org.uddi4j.request.SaveService;
import org.uddi4j.response.AuthToken;
import org.uddi4j.response.BusinessDetail;
import org.uddi4j.response.BusinessInfo;
import org.uddi4j.response.BusinessInfos;
import org.uddi4j.response.DispositionReport;
import org.uddi4j.response.RegisteredInfo;
import org.uddi4j.response.Result;
import org.uddi4j.response.ServiceDetail;
import org.uddi4j.response.ServiceInfo;
import org.uddi4j.response.ServiceInfos;
import org.uddi4j.response.ServiceList;
import org.uddi4j.response.TModelInfos;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A UDDI version 2 registry on this machine, in memory, for the UDDI client's SOAP calls at
 * {@code /uddi}: any user gets a token; businesses and services are kept with their publisher;
 * find_service matches names with % as wildcard (else by prefix), case aside, and the tModels
 * the services' bindings name.
 */
public class UddiRegistry
{
    /**
     * SOAP envelope namespace, used both to find the incoming Body and to build the reply
     * envelope.
     */
    private static final String SOAP = "http://schemas.xmlsoap.org/soap/envelope/";
    /**
     * Started by the constructor and left running until stop is called.
     */
    private final HttpServer server;
    /**
     * Maps each token handed out by get_authToken to the user ID it was issued for; entries are
     * added there and not removed in this class.
     */
    private final Map<String, String> publishers = new HashMap<>();
    /**
     * Keyed by the business key generated on save; public so tests can inspect what was published.
     */
    public final Map<String, BusinessEntity> businesses = new HashMap<>();
    /**
     * Keyed by the service key generated on save_service; find_service and get_serviceDetail read
     * from it.
     */
    public final Map<String, BusinessService> services = new HashMap<>();

    public UddiRegistry() throws Exception
    {
        // Port 0 makes the system pick a free port, so url() must be read after construction to
        // learn it; a backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/uddi", this::answer);
        server.start();
    }

    public String url()
    {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/uddi";
    }

    public void stop()
    {
        server.stop(0);
    }

    /**
     * Handles one exchange from start to finish, and closes it whether the call succeeded or not.
     */
    private void answer(HttpExchange exchange)
    {
        try
        {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // Namespace awareness is needed for both getElementsByTagNameNS and the getLocalName
            // dispatch in reply, which otherwise would not find the elements by namespace and
            // local name.
            factory.setNamespaceAware(true);
            Element body = (Element) factory.newDocumentBuilder().parse(exchange.getRequestBody()).getDocumentElement()
                .getElementsByTagNameNS(SOAP, "Body").item(0);
            // Skips whitespace text nodes between the Body tag and the call element; a Body with
            // no element child ends in an exception and so a 500.
            Node call = body.getFirstChild();
            while (!(call instanceof Element))
                call = call.getNextSibling();
            UDDIElement reply = reply((Element) call);
            Document doc = factory.newDocumentBuilder().newDocument();
            Element envelope = doc.createElementNS(SOAP, "SOAP-ENV:Envelope");
            doc.appendChild(envelope);
            Element replyBody = doc.createElementNS(SOAP, "SOAP-ENV:Body");
            envelope.appendChild(replyBody);
            // The uddi4j response writes its own element as a child of the new Body.
            reply.saveToXML(replyBody);
            // Serializing into a buffer first gives the exact byte count that sendResponseHeaders
            // needs before the body is written.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(out));
            exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
            exchange.sendResponseHeaders(200, out.size());
            exchange.getResponseBody().write(out.toByteArray());
        }
        catch (Exception e)
        {
            e.printStackTrace();
            try
            {
                // A length of -1 sends the status with no response body.
                exchange.sendResponseHeaders(500, -1);
            }
            catch (Exception ignored)
            {
            }
        }
        // Reached on both paths, so the exchange is released even after an error.
        exchange.close();
    }

    /**
     * Synchronized so concurrent exchanges do not update or read the maps at the same time; every
     * branch either returns a response or throws.
     */
    private synchronized UDDIElement reply(Element call) throws Exception
    {
        switch (call.getLocalName())
        {
            case "get_authToken":
                // A fresh random token is issued for any user ID; no credential is checked.
                String token = UUID.randomUUID().toString();
                publishers.put(token, new GetAuthToken(call).getUserID());
                return new AuthToken("local", token);
            case "save_business":
                BusinessDetail saved = new BusinessDetail("local");
                for (Object o : new SaveBusiness(call).getBusinessEntityVector())
                {
                    BusinessEntity business = (BusinessEntity) o;
                    // Every saved entity gets a new key, so saving the same business twice stores
                    // two entries.
                    business.setBusinessKey(UUID.randomUUID().toString());
                    // The token must be known, otherwise publisher throws and the whole call
                    // fails; the stored authorized name is what get_registeredInfo filters on.
                    business.setAuthorizedName(publisher(new SaveBusiness(call).getAuthInfoString()));
                    businesses.put(business.getBusinessKey(), business);
                    saved.getBusinessEntityVector().add(business);
                }
                return saved;
            case "get_registeredInfo":
                // Returns only businesses whose authorized name equals the caller's user ID, each
                // with an empty service list, and no tModels.
                String publisher = publisher(new GetRegisteredInfo(call).getAuthInfoString());
                BusinessInfos infos = new BusinessInfos();
                for (BusinessEntity business : businesses.values())
                    if (publisher.equals(business.getAuthorizedName()))
                        infos.add(new BusinessInfo(business.getBusinessKey(), business.getNameString(), new ServiceInfos()));
                return new RegisteredInfo("local", infos, new TModelInfos());
            case "delete_business":
                DeleteBusiness delete = new DeleteBusiness(call);
                // Called only to reject unknown tokens; its result is not used.
                publisher(delete.getAuthInfoString());
                // Keys not in the map are ignored, and a report with result code 0 is returned
                // either way.
                businesses.keySet().removeAll(delete.getBusinessKeyStrings());
                DispositionReport report = new DispositionReport();
                report.setResultVector(new Vector<Object>(java.util.Collections.singleton(new Result("0"))));
                return report;
            case "save_service":
                ServiceDetail savedServices = new ServiceDetail("local");
                SaveService save = new SaveService(call);
                publisher(save.getAuthInfoString());
                for (Object o : save.getBusinessServiceVector())
                {
                    BusinessService service = (BusinessService) o;
                    // Each saved service gets a new key, and each of its binding templates gets a
                    // new key that points back to that service; the business key is kept as sent.
                    service.setServiceKey(UUID.randomUUID().toString());
                    for (Object b : service.getBindingTemplates().getBindingTemplateVector())
                    {
                        ((BindingTemplate) b).setBindingKey(UUID.randomUUID().toString());
                        ((BindingTemplate) b).setServiceKey(service.getServiceKey());
                    }
                    services.put(service.getServiceKey(), service);
                    savedServices.getBusinessServiceVector().add(service);
                }
                return savedServices;
            case "find_service":
                FindService find = new FindService(call);
                ServiceInfos found = new ServiceInfos();
                // A service is listed only if it passes all three filters: same business key (or
                // none given), a matching name, and every requested tModel bound.
                for (BusinessService service : services.values())
                    if ((find.getBusinessKey() == null || find.getBusinessKey().equals(service.getBusinessKey()))
                        && matches(find.getNameString(), service.getNameString()) && boundTo(find, service))
                        found.add(new ServiceInfo(service.getServiceKey(), service.getNameString()));
                // The ServiceInfo built above carries only key and name, so the business key is
                // copied in from the stored service.
                for (Object o : found.getServiceInfoVector())
                    ((ServiceInfo) o).setBusinessKey(services.get(((ServiceInfo) o).getServiceKey()).getBusinessKey());
                return new ServiceList("local", found);
            case "get_serviceDetail":
                ServiceDetail detail = new ServiceDetail("local");
                // Each requested key is looked up in services; the details come back in the order
                // the keys were given.
                for (Object key : new GetServiceDetail(call).getServiceKeyStrings())
                    detail.getBusinessServiceVector().add(services.get(key));
                return detail;
            default:
                // Any other call is rejected, which answer turns into a 500.
                throw new IllegalArgumentException("unsupported: " + call.getLocalName());
        }
    }

    /**
     * Resolves a token to its user ID; an unknown or absent token throws with the UDDI error name
     * as its message.
     */
    private String publisher(String token)
    {
        String user = publishers.get(token);
        if (user == null)
            throw new IllegalArgumentException("E_authTokenRequired");
        return user;
    }

    /**
     * A null pattern matches every name, and the comparison ignores case. With % the pattern
     * becomes a regex, so "%quote" turns into ".*quote" and matches "Stock Quote". Without %, the
     * pattern is quoted and matched as a prefix, so "Stock" matches "stock ticker".
     */
    private static boolean matches(String pattern, String name)
    {
        if (pattern == null)
            return true;
        String regex = pattern.contains("%") ? pattern.toLowerCase().replace("%", ".*") : java.util.regex.Pattern.quote(pattern.toLowerCase()) + ".*";
        return name.toLowerCase().matches(regex);
    }

    /**
     * With no tModel bag every service matches. Otherwise, every key in the bag must be among the
     * tModel keys of the service's binding templates, so an empty bag also matches.
     */
    private static boolean boundTo(FindService find, BusinessService service)
    {
        if (find.getTModelBag() == null)
            return true;
        List<String> bound = new ArrayList<>();
        for (Object b : service.getBindingTemplates().getBindingTemplateVector())
            for (Object t : ((BindingTemplate) b).getTModelInstanceDetails().getTModelInstanceInfoVector())
                bound.add(((org.uddi4j.datatype.binding.TModelInstanceInfo) t).getTModelKey());
        return bound.containsAll(find.getTModelBag().getTModelKeyStrings());
    }
}
