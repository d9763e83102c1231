package com.ibm.wcm.resource.wizards.codegen.templates;

/*
 * Template text fragments for the generated query, search and connection code.
 */
public class IBMCMManagerGenerator extends AbstractGenerator {

    /**
     * Every fragment below concatenates NL while the object is being built, and instance
     * initializers run top to bottom. NL must stay declared above them.
     */
    protected final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : (nl); //$NON-NLS-1$
    protected final String TEXT_273 = "PROPERTY_COLUMN_MAP";
    protected final String TEXT_274 = ", PROPERTY_TYPE_MAP);" + NL;
    /**
     * This fragment ends inside an open string literal after "/". Exactly one value must be
     * emitted between it and TEXT_276, which closes the literal. With X emitted and predicate
     * "a=1", the generated code builds "... INTERSECT /X [ a=1 ] ". It also declares authCache,
     * which only TEXT_280 reads, so it pairs with TEXT_280 and TEXT_283.
     */
    protected final String TEXT_275 = NL + "\t\t\tcmbConn = cmcmContent.getCMConnection(context.getResourceContext());" + NL + "" + NL + "\t\t\tString queryString = cmcmContent.prepareQueryString(context, COLUMN_TABLE_MAP);" + NL + "" + NL + "\t\t\tString s = query.buildPredicateString(callback);" + NL + "\t\t\tif (s != null && s.length() > 0)" + NL + "\t\t\t\tqueryString += \" INTERSECT /";
    /**
     * The generated search is synchronous, so getResults is read right after runQuery returns. The
     * order-by clause is appended after the predicate.
     */
    protected final String TEXT_276 = " [ \" + s + \" ] \";" + NL + "" + NL + "\t\t\tqueryString += query.buildOrderByString(callback);" + NL + "\t\t\tTr.debug(TC, \"queryString=\" + queryString);" + NL + "" + NL + "\t\t  \tCMBQueryService queryBean = cmbConn.getQueryService();" + NL + "\t\t\t\t" + NL + "\t\t  \tqueryBean.setAsynchSearch(false);" + NL + "\t\t  \tCMBDataManagement dataBean = cmbConn.getDataManagement();" + NL + "\t\t  \tCMBSearchResults resultBean = new CMBSearchResults();" + NL + "" + NL + "\t\t  \t// set properties on the query service bean" + NL + "\t\t\tqueryBean.setQueryString(queryString, CMBBaseConstant.CMB_QS_TYPE_XPATH);" + NL + "\t\t\t" + NL + "\t\t\t//perform the search using the runQuery method" + NL + "\t\t\tqueryBean.runQuery();" + NL + "\t\t\t" + NL + "\t\t\t//get and display all results" + NL + "\t\t\tresultBean.setConnection(cmbConn);" + NL + "" + NL + "\t\t\tresultBean.newResults(queryBean.getResults());" + NL + "\t\t  \tTr.debug(TC, this.getClass().getName() + \".findResourcesByQuery Number of results:\" + resultBean.getCount());" + NL + "" + NL + "\t" + NL + "\t\t\tObject authCache = cmContent.getAuthCache(context.getResourceContext());";
    /**
     * This is the other branch from TEXT_275. It opens its own connection, which TEXT_284 closes.
     * The literal is left open after "/" for an emitted value. With "Doc" and no predicate,
     * queryString starts as "/Doc", and the order-by text is appended to it.
     */
    protected final String TEXT_277 = NL + "\t\t\tcmbConn = getConnection(getServerType(), getDatabaseName(), getUserID(), password);" + NL + "" + NL + "\t\t\tString s = query.buildPredicateString(callback);" + NL + "\t\t\tString queryString = \"/";
    /**
     * An empty or null predicate adds no bracket clause, so every item under the path is returned.
     */
    protected final String TEXT_278 = "\";" + NL + "\t\t\tif (s != null && s.length() > 0)" + NL + "\t\t\t\tqueryString += \" [ \" + s + \" ] \";" + NL + "" + NL + "\t\t\tqueryString += query.buildOrderByString(callback);" + NL + "\t\t\tTr.debug(TC, \"queryString=\" + queryString);\t\t\t" + NL + "" + NL + "\t\t\tCMBSearchResults resultBean = findItems(queryString, cmbConn); ";
    /**
     * This opens the result loop, which TEXT_282 closes. Results are indexed from 0 to getCount()
     * - 1.
     */
    protected final String TEXT_279 = NL + "" + NL + "\t\t\tfor (int i = 0; i < resultBean.getCount(); i++) {" + NL + "\t\t\t\t" + NL + "\t\t\t\tCMBItem item = resultBean.getItem(i);";
    /**
     * TEXT_280 and TEXT_281 are alternatives; exactly one goes into the loop. A null from either
     * is dropped in TEXT_282.
     */
    protected final String TEXT_280 = NL + "\t\t\t\tResource res = cmContent.checkAuthority(convertResultRowToResource(item, resourceIds, context), authCache);";
    protected final String TEXT_281 = NL + "\t\t\t\tResource res = convertResultRowToResource(item, resourceIds, context);";
    /**
     * This closes the loop and the try block, then opens a finally with an inner try. Exactly one
     * of TEXT_283 or TEXT_284 must follow, and then TEXT_285, or the braces in the generated code
     * will not balance.
     */
    protected final String TEXT_282 = NL + "\t\t\t\tif (res != null) {" + NL + "\t\t\t\t\tresources.addElement(res);" + NL + "\t\t\t\t}" + NL + "\t\t\t}" + NL + "\t\t} catch (Exception e) {" + NL + "\t\t\te.printStackTrace();" + NL + "\t\t} finally {" + NL + "\t\t\tif (cmbConn != null) {" + NL + "\t\t\t\ttry {";
    protected final String TEXT_283 = NL + "\t\t\t\t\tcmcmContent.CMdisconnect(cmbConn, context.getResourceContext());";
    protected final String TEXT_284 = NL + "\t\t\t\t\tcloseConnection(cmbConn);";
    /**
     * This ends inside the Tr.exit string. A name is emitted here before TEXT_286 appends
     * "#findResourcesByQuery"; TEXT_288/289, 289/290, 290/291 and 291/292 use the same split.
     */
    protected final String TEXT_285 = NL + "\t\t\t\t} catch (Exception e) {" + NL + "\t\t\t\t\te.printStackTrace();" + NL + "\t\t\t\t}" + NL + "\t\t\t}" + NL + "\t\t}" + NL + "" + NL + "\t\tTr.exit(TC, \"";
    protected final String TEXT_286 = "#findResourcesByQuery\");" + NL + "\t\treturn resources.elements();" + NL + "\t}" + NL + NL + NL;
    protected final String TEXT_287 = NL;
    protected final String TEXT_288 = "\t/**" + NL + "\t * findResourcesByQueryString action method " + NL + "\t * @param query Where clause used to find resource record." + NL + "\t * @param language Language used to retrieve record." + NL + "\t * @return the result of the findResourcesByQueryString action" + NL + "\t * @exception QueryLanguageNotSupportedException" + NL + "\t */" + NL + "\tpublic Enumeration findResourcesByQueryString(String queryString, String language)  " + NL + "\t\tthrows QueryLanguageNotSupportedException" + NL + "\t{" + NL + "\t\tTr.entry(TC, \"";
    /**
     * The language is checked before any connection is opened, so an unsupported language throws
     * without touching the server. On any later exception the stack trace is printed, and whatever
     * resources were collected so far are returned. commit is only reached when the loop finishes.
     */
    protected final String TEXT_289 = "#findResourcesByQueryString - queryString='\" + queryString + \"', language='\" + language + \"'\");" + NL + "\t\t" + NL + "\t\tif (!language.equalsIgnoreCase(DEFAULT_PROTOCOL)) {" + NL + "\t\t\tTr.error(TC, \"query language is not supported - \" + language);" + NL + "\t\t\tthrow new QueryLanguageNotSupportedException(\"Query language is not supported - \" + language);" + NL + "\t\t}" + NL + "\t\t" + NL + "\t\tCMBConnection cmbConn = null;" + NL + "\t\tVector resources = new Vector();" + NL + "\t\t" + NL + "\t\ttry {" + NL + "\t\t\tcmbConn = getConnection(getServerType(), getDatabaseName(), getUserID(), password);" + NL + "\t\t\tCMBSearchResults resultBean = findItems(queryString, cmbConn);" + NL + "\t\t\tCMBDataManagement dataManagement = cmbConn.getDataManagement();" + NL + "\t\t\tfor (int i = 0; i < resultBean.getCount(); i++) {" + NL + "\t\t\t\tCMBItem item = resultBean.getItem(i);" + NL + "\t\t\t\tResource res = convertResultRowToResource(item, new HashSet(), null);" + NL + "\t\t\t\tif (res != null)" + NL + "\t\t\t\t\tresources.addElement(res);" + NL + "\t\t\t}" + NL + "\t\t\tcmbConn.commit();" + NL + "\t\t} catch (Exception e) {" + NL + "\t\t\te.printStackTrace();" + NL + "\t\t} finally {" + NL + "\t\t\tif (cmbConn != null) {" + NL + "\t\t\t\ttry {" + NL + "\t\t\t\t\tcloseConnection(cmbConn);" + NL + "\t\t\t\t} catch (Exception e) {" + NL + "\t\t\t\t\te.printStackTrace();" + NL + "\t\t\t\t}" + NL + "\t\t\t}" + NL + "\t\t}" + NL + "" + NL + "\t\tTr.exit(TC, \"";
    protected final String TEXT_290 = "#findResourcesByQueryString\");" + NL + "        return resources.elements();" + NL + "    }" + NL + "    " + NL + "\t/**" + NL + "\t * isQueryLanguageSupported action method " + NL + "\t * @param language Description of Language being checked to see if it is supported." + NL + "\t * @return the result of the isQueryLanguageSupported action" + NL + "\t */" + NL + "\tpublic boolean isQueryLanguageSupported(String language)" + NL + "\t{  " + NL + "\t\treturn (language.equalsIgnoreCase(DEFAULT_PROTOCOL));" + NL + "\t}" + NL + "" + NL + "\tpublic CMBSearchResults findItems(String queryString, CMBConnection cmbConn) throws Exception" + NL + "\t{" + NL + "\t\tTr.entry(TC, \"";
    protected final String TEXT_291 = "#findItems - queryString=\" + queryString);" + NL + "\t\tCMBQueryService queryBean  =  cmbConn.getQueryService();" + NL + "\t\tqueryBean.setAsynchSearch(false);" + NL + "\t\tCMBDataManagement dataBean = cmbConn.getDataManagement();" + NL + "\t\tCMBSearchResults resultBean = new CMBSearchResults();" + NL + "" + NL + "\t\t// set properties on the query service bean" + NL + "\t\tqueryBean.setQueryString(queryString, CMBBaseConstant.CMB_QS_TYPE_XPATH);" + NL + "" + NL + "\t\t//perform the search using the runQuery method" + NL + "\t\tqueryBean.runQuery();" + NL + "" + NL + "\t\tresultBean.setConnection(cmbConn);" + NL + "\t\tresultBean.newResults(queryBean.getResults());" + NL + "" + NL + "\t\tTr.exit(TC, \"";
    /**
     * getConnection splits a server value with a parenthesized suffix. "DB1(SCHEMA=X)" gives
     * server "DB1" and connect string "SCHEMA=X". A "(" at index 0 is not split, because indexOf
     * must be > 0. A missing ")" leaves the rest as it is. connect is followed by
     * startTransaction, which the generated commit depends on. In setItemAttr, names match the
     * entity case-insensitively, and every match is set. isAttr is called with the caller's
     * spelling, while addAttr uses the entity's spelling. A name matching no attribute throws
     * IllegalArgumentException. The byte[] overloads wrap the value in a single CMBObject and set
     * the MIME type only when it is not null.
     */
    protected final String TEXT_292 = "#findItems\");" + NL + "\t\treturn resultBean;" + NL + "\t}" + NL + "" + NL + "\tprotected CMBConnection getConnection(String servertype, String server, String userid, String password)" + NL + "\t\tthrows Exception" + NL + "\t{" + NL + "\t\tCMBConnection connection = null;" + NL + "" + NL + "\t\ttry {" + NL + "\t\t\tconnection = new CMBConnection();" + NL + "" + NL + "\t\t\t// If the server name is followed by a parenthesized string," + NL + "\t\t\t// use that string for the connect string." + NL + "\t\t\tif (server.indexOf(\"(\") > 0) {" + NL + "\t\t\t\tString connectString = server.substring(server.indexOf(\"(\") + 1);" + NL + "\t\t\t\tserver = server.substring(0, server.indexOf(\"(\"));" + NL + "\t\t\t\tif (connectString.endsWith(\")\")) {" + NL + "\t\t\t\t\tconnectString = connectString.substring(0, connectString.length() - 1);" + NL + "\t\t\t\t}" + NL + "\t\t\t\tconnection.setConnectString(connectString);" + NL + "\t\t\t}" + NL + "\t\t\t// Set properties on connection bean" + NL + "\t\t\tconnection.setDsType(servertype);" + NL + "\t\t\tconnection.setServerName(server);" + NL + "\t\t\tconnection.setUserid(userid);" + NL + "\t\t\tconnection.setPassword(password);" + NL + "" + NL + "\t\t\t// Use the connect method to connect.  This will" + NL + "\t\t\t// create the correct type of DKDatastore object (see Java API)" + NL + "\t\t\t// and call its connect method." + NL + "\t\t\tconnection.connect();" + NL + "\t\t\tconnection.startTransaction();" + NL + "\t\t} catch (Exception e) {" + NL + "\t\t\te.printStackTrace();" + NL + "\t\t\tthrow e;" + NL + "\t\t}" + NL + "\t\treturn connection;" + NL + "\t}" + NL + "" + NL + "\tpublic void closeConnection(CMBConnection connection)" + NL + "\t\tthrows Exception" + NL + "\t{" + NL + "\t\tif (connection != null) {" + NL + "\t\t\tconnection.disconnect();" + NL + "\t\t}" + NL + "\t}" + NL + "" + NL + "\tprotected void setItemAttr(CMBEntity entityBean, CMBItem item, String name, String value)" + NL + "\t\tthrows CMBException" + NL + "\t{" + NL + "\t\tString[] attrNames = entityBean.getAttributeNames();" + NL + "\t\tshort[] attrTypes = entityBean.getAttributeTypes();" + NL + "\t\tboolean valueSet = false;" + NL + "\t\tfor (int i = 0; i < attrNames.length; i++) {" + NL + "\t\t\tif (attrNames[i].equalsIgnoreCase(name)) {" + NL + "\t\t\t\tif (item.isAttr(name)) {" + NL + "\t\t\t\t\titem.setAttrValue(name, value);" + NL + "\t\t\t\t} else {" + NL + "\t\t\t\t\titem.addAttr(attrNames[i], value, attrTypes[i]);" + NL + "\t\t\t\t}" + NL + "\t\t\t\tvalueSet = true;" + NL + "\t\t\t}" + NL + "\t\t}" + NL + "\t\tif (!valueSet) {" + NL + "\t\t\tthrow new IllegalArgumentException(\"Attribute specified is not an attribute of the item: \" + name);" + NL + "\t\t}" + NL + "\t}" + NL + "\t" + NL + "\tprotected void setItemAttr(CMBEntity entityBean, CMBItem item, String name, byte[] value)" + NL + "\t\tthrows CMBException" + NL + "\t{" + NL + "\t\tsetItemAttr(entityBean, item, name, value, null);" + NL + "\t}" + NL + "\t" + NL + "\tprotected void setItemAttr(CMBEntity entityBean, CMBItem item, String name, byte[] value, String mimeType)" + NL + "\t\tthrows CMBException" + NL + "\t{" + NL + "\t\tString[] attrNames = entityBean.getAttributeNames();" + NL + "\t\tshort[] attrTypes = entityBean.getAttributeTypes();" + NL + "\t\tboolean valueSet = false;" + NL + "\t\tfor (int i = 0; i < attrNames.length; i++) {" + NL + "\t\t\tif (attrNames[i].equalsIgnoreCase(name)) {" + NL + "\t\t\t\tCMBObject object = new CMBObject();" + NL + "\t\t\t\tif (mimeType != null)" + NL + "\t\t\t\t\tobject.setMimeType(mimeType);" + NL + "\t\t\t\tobject.setData(value);" + NL + "" + NL + "\t\t\t\tif (item.isAttr(name)) {" + NL + "\t\t\t\t\titem.setAttrObjects(name, new CMBObject[] { object });" + NL + "\t\t\t\t} else {" + NL + "\t\t\t\t\titem.addAttr(attrNames[i], new CMBObject[] { object }, attrTypes[i]);" + NL + "\t\t\t\t}" + NL + "\t\t\t\tvalueSet = true;" + NL + "\t\t\t}" + NL + "\t\t}" + NL + "\t\tif (!valueSet) {" + NL + "\t\t\tthrow new IllegalArgumentException(\"Attribute specified is not an attribute of the item: \" + name);" + NL + "\t\t}" + NL + "\t}" + NL;
    /**
     * These are blank finals. Each must be assigned exactly once on every constructor path, or the
     * class does not compile.
     */
    protected final String TEXT_293;
    protected final String TEXT_294;
    protected final String TEXT_295;
    protected final String TEXT_296;
    protected final String TEXT_297;
    protected final String TEXT_298;
    protected final String TEXT_299;
    protected final String TEXT_300;
    protected final String TEXT_301;
    protected final String TEXT_302;
    protected final String TEXT_303;
    protected final String TEXT_304;
    protected final String TEXT_305;
    protected final String TEXT_306;
    protected final String TEXT_307;
    protected final String TEXT_308;
    protected final String TEXT_309;
    protected final String TEXT_310;
    protected final String TEXT_311;
    protected final String TEXT_312;
    protected final String TEXT_313;
    protected final String TEXT_314;
    protected final String TEXT_315;
    protected final String TEXT_316;
    protected final String TEXT_317;
    protected final String TEXT_318;
    protected final String TEXT_319;
    protected final String TEXT_320;
    protected final String TEXT_321;
    protected final String TEXT_322;
    protected final String TEXT_323;
    protected final String TEXT_324;
    protected final String TEXT_325;
    protected final String TEXT_326;
    protected final String TEXT_327;
    protected final String TEXT_328;
    protected final String TEXT_329;
    protected final String TEXT_330;
    protected final String TEXT_331;
    protected final String TEXT_332;
    protected final String TEXT_333;
    protected final String TEXT_334;
    protected final String TEXT_335;
    protected final String TEXT_336;
    protected final String TEXT_337;
    protected final String TEXT_338;
    protected final String TEXT_339;
    protected final String TEXT_340;
    protected final String TEXT_341;
    protected final String TEXT_342;
    protected final String TEXT_343;
    protected final String TEXT_344;
    protected final String TEXT_345;

    private static final String copyright = "Licensed Materials - Property of Acme Holdings\n\n5724-B88\n\n\u00a9 Copyright Acme Holdings  2001, 2002";

    private boolean author;
}
