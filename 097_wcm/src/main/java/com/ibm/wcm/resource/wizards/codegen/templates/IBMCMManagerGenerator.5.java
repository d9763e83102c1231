package com.ibm.wcm.resource.wizards.codegen.templates;

/**
 * Builds the Java source of a content manager class as fixed text fragments. Values computed
 * elsewhere are spliced in between them: a fragment that ends inside an open string literal, after
 * "new " or after "res." is completed by the next piece of text written after it.
 */
public class IBMCMManagerGenerator extends AbstractGenerator {

    /**
     * Falls back to the platform line separator when nl is null. Instance initializers run before
     * the constructor body, so NL is set before any TEXT_ fragment below uses it; moving this
     * field into the constructor after those assignments would put "null" into the output.
     */
    protected final String NL = IBMCMManagerGenerator.nl == null ? System.getProperties().getProperty("line.separator")
            : IBMCMManagerGenerator.nl;
    /**
     * Each TEXT_ field is final and assigned exactly once in the constructor. Its content is
     * spliced verbatim into the output, so a change to the whitespace or braces here changes the
     * layout and bracing of the emitted source.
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

    /**
     * Set to false as the constructor's last step.
     */
    private boolean author;
    /**
     * Assigns every fragment in one pass. The order of assignment does not matter, but each
     * fragment depends on NL already being set.
     */
    public IBMCMManagerGenerator() {
        // Emits the multi-value helper methods as one block. It starts with NL and ends with a
        // tab, so the text that follows continues at member indentation.
        TEXT_293 = new StringBuffer()
                .append(NL)
                .append("\tpublic void fillinMultiValueProperties(CMBItem item, IMVResource res, Object[][] ColumnTableMap, RequestContext context)")
                .append(NL)
                .append("\t\tthrows CMBException")
                .append(NL)
                .append("\t{")
                .append(NL)
                .append("\t\tString[] names = item.getAttrNames();")
                .append(NL)
                .append("\t\tshort[] types = item.getAttrTypes();")
                .append(NL)
                .append("\t\tString[] values = item.getAttrValues();")
                .append(NL)
                .append("\t\tfor (int i = 0; i < names.length; i++) {")
                .append(NL)
                .append("\t\t\tif (types[i] == CMBBaseConstant.CMB_DATATYPE_ITEM_COLLECTION) {")
                .append(NL)
                .append("\t\t\t\tString attrCollname = names[i];")
                .append(NL)
                .append("\t\t\t\tObject[] currColumnTableMapEntry = null;")
                .append(NL)
                .append("\t\t\t\tfor (int j = 1; j < ColumnTableMap.length; j++) {")
                .append(NL)
                .append("\t\t\t\t\tif (((String) ColumnTableMap[j][2]).equals(attrCollname))")
                .append(NL)
                .append("\t\t\t\t\t\tcurrColumnTableMapEntry = ColumnTableMap[j];")
                .append(NL)
                .append("\t\t\t\t}")
                .append(NL)
                .append("\t\t\t\tif (currColumnTableMapEntry != null) {")
                .append(NL)
                .append("\t\t\t\t\tCMBItem[] subitems = item.getAttrItems(attrCollname);")
                .append(NL)
                .append("")
                .append(NL)
                .append("\t\t\t\t\tif (currColumnTableMapEntry[3].getClass().isArray()) {")
                .append(NL)
                .append("\t\t\t\t\t\tfillinAssociationClassMultiVals(res, subitems, currColumnTableMapEntry, context);")
                .append(NL)
                .append("\t\t\t\t\t} else {")
                .append(NL)
                .append("\t\t\t\t\t\tfor (int k = 0; k < subitems.length; k++) {")
                .append(NL)
                .append("\t\t\t\t\t\t\tCMBItem subitem = subitems[k];")
                .append(NL)
                .append("\t\t\t\t\t\t\tString[] subnames = subitem.getAttrNames();")
                .append(NL)
                .append("\t\t\t\t\t\t\tshort[] subtypes = subitem.getAttrTypes();")
                .append(NL)
                .append("\t\t\t\t\t\t\tString[] subvalues = subitem.getAttrValues();")
                .append(NL)
                .append("\t\t\t\t\t\t\tfor (int l = 0; l < subnames.length; l++) {")
                .append(NL)
                .append("\t\t\t\t\t\t\t\tif (subnames[l].equals((String) currColumnTableMapEntry[3]))")
                .append(NL)
                .append("\t\t\t\t\t\t\t\t\tres.addMultiValuePropertyValue((String) currColumnTableMapEntry[0], (Object) subvalues[l]);")
                .append(NL)
                .append("\t\t\t\t\t\t\t}")
                .append(NL)
                .append("\t\t\t\t\t\t}")
                .append(NL)
                .append("\t\t\t\t\t}")
                .append(NL)
                .append("\t\t\t\t}")
                .append(NL)
                .append("\t\t\t} else {")
                .append(NL)
                .append("\t\t\t\t// this is not a collection, not a multivalue")
                .append(NL)
                .append("\t\t\t}")
                .append(NL)
                .append("\t\t}")
                .append(NL)
                .append("\t}")
                .append(NL)
                .append("\t")
                .append(NL)
                .append("\tpublic void assignMultiValueProperty(CMBEntity entityBean, CMBItem item, Object[] ColumnTableMapEntry, List values, RequestContext context)")
                .append(NL)
                .append("\t\tthrows CMBException")
                .append(NL)
                .append("\t{")
                .append(NL)
                .append("\t\tString[] attrNames = entityBean.getAttributeNames();")
                .append(NL)
                .append("\t\tshort[] attrTypes = entityBean.getAttributeTypes();")
                .append(NL)
                .append("\t\tString collectionName = (String) ColumnTableMapEntry[2];")
                .append(NL)
                .append("")
                .append(NL)
                .append("\t\t// find the subentity for the collection attribute")
                .append(NL)
                .append("\t\tCMBEntity[] subEntities = entityBean.getSubEntities();")
                .append(NL)
                .append("\t\tCMBEntity subEntityBean = null;")
                .append(NL)
                .append("\t\tfor (int i = 0; i < subEntities.length; i++) {")
                .append(NL)
                .append("\t\t\tif (subEntities[i].getName().equalsIgnoreCase(collectionName)) {")
                .append(NL)
                .append("\t\t\t\tsubEntityBean = subEntities[i];")
                .append(NL)
                .append("\t\t\t}")
                .append(NL)
                .append("\t\t}")
                .append(NL)
                .append("\t\tif (subEntityBean == null) {")
                .append(NL)
                .append("\t\t\tthrow new IllegalArgumentException(\"Attribute specified is not a collection attribute of the item: \" + collectionName);")
                .append(NL)
                .append("\t\t}")
                .append(NL)
                .append("")
                .append(NL)
                .append("\t\t// Find the collection attribute, or create one if need be")
                .append(NL)
                .append("\t\t// Note: This logic only handles a single child component in the collection.")
                .append(NL)
                .append("\t\tCMBItem[] collection = null;")
                .append(NL)
                .append("\t\tcollection = new CMBItem[values.size()];")
                .append(NL)
                .append("\t\tfor (int i = 0; i < collection.length; i++) {")
                .append(NL)
                .append("\t\t\tcollection[i] = new CMBItem();")
                .append(NL)
                .append("\t\t\tcollection[i].setServerName(item.getServerName());")
                .append(NL)
                .append("\t\t\tcollection[i].setServerType(item.getServerType());")
                .append(NL)
                .append("\t\t\tcollection[i].setEntityName(collectionName);")
                .append(NL)
                .append("\t\t} ")
                .append(NL)
                .append("\t\ttry {")
                .append(NL)
                .append("\t\t\titem.setAttrItems(collectionName, collection);")
                .append(NL)
                .append("\t\t} catch (CMBException cmbe) {")
                .append(NL)
                .append("\t\t\tif (cmbe.getErrorId() != CMBException.CMB_ERR_ATTR_NOT_EXIST) {")
                .append(NL)
                .append("\t\t\t\tTr.error(TC, \"assignMultiValueProperty exception setting attr:  \" + cmbe.getMessage() + \"; ErrorId = \" + cmbe.getErrorId(), cmbe);")
                .append(NL)
                .append("\t\t\t\tthrow (cmbe);")
                .append(NL)
                .append("\t\t\t} else {")
                .append(NL)
                .append("\t\t\t\titem.addAttr(collectionName, collection, CMBBaseConstant.CMB_DATATYPE_ITEM_COLLECTION);")
                .append(NL)
                .append("\t\t\t}")
                .append(NL)
                .append("\t\t}")
                .append(NL)
                .append("")
                .append(NL)
                .append("\t\tif (ColumnTableMapEntry[3].getClass().isArray()) {")
                .append(NL)
                .append("\t\t\tsetAllMultiValuesForSubitems(subEntityBean, collection, ColumnTableMapEntry, values, context); ")
                .append(NL)
                .append("\t\t} else {")
                .append(NL)
                .append("\t\t\t// Set the appropriate attribute value in the subitem")
                .append(NL)
                .append("\t\t\tfor (int j = 0; j < collection.length; j++) {")
                .append(NL)
                .append("\t\t\t\tif (values.get(j) != null)")
                .append(NL)
                .append("\t\t\t\t\tsetItemAttr(subEntityBean, collection[j], (String) ColumnTableMapEntry[3], values.get(j).toString());")
                .append(NL)
                .append("\t\t\t\telse")
                .append(NL)
                .append("\t\t\t\t\tsetItemAttr(subEntityBean, collection[j], (String) ColumnTableMapEntry[3], (String) null);")
                .append(NL)
                .append("\t\t\t}")
                .append(NL)
                .append("\t\t}")
                .append(NL)
                .append("\t}")
                .append(NL)
                .append("")
                .append(NL)
                .append("\tprivate Object[] emptyArg = new Object[] {};")
                .append(NL)
                .append("")
                .append(NL)
                .append("\tprivate void setAllMultiValuesForSubitems(CMBEntity subEntityBean, CMBItem[] itemArray, Object[] ColumnTableMapEntry, List resList, RequestContext reqcontext) throws CMBException {")
                .append(NL)
                .append("\t\ttry {")
                .append(NL)
                .append("\t\t\tString attributeName = null;")
                .append(NL)
                .append("\t\t\tString value = null;")
                .append(NL)
                .append("\t\t\tString[][] propertyColumnMap = (String[][]) ColumnTableMapEntry[3];")
                .append(NL)
                .append("\t\t\tString beanName = (String) ColumnTableMapEntry[1];")
                .append(NL)
                .append("\t\t\tClass beanClass = Class.forName(beanName);")
                .append(NL)
                .append("\t\t\tBeanInfo bifo = Introspector.getBeanInfo(beanClass);")
                .append(NL)
                .append("")
                .append(NL)
                .append("\t\t\t// get the properties")
                .append(NL)
                .append("\t\t\tPropertyDescriptor[] properties = bifo.getPropertyDescriptors();")
                .append(NL)
                .append("")
                .append(NL)
                .append("\t\t\tfor (int j = 0; j < resList.size(); j++) // iterate over all of the association class instances")
                .append(NL)
                .append("\t\t\t\t{")
                .append(NL)
                .append("\t\t\t\tObject resource = resList.get(j);")
                .append(NL)
                .append("\t\t\t\tObject attrValue = null;")
                .append(NL)
                .append("\t\t\t\tString attrValueStr = null;")
                .append(NL)
                .append("\t\t\t\tfor (int k = 0; k < propertyColumnMap.length; k++) // iterate over all of the attributes")
                .append(NL)
                .append("\t\t\t\t\t{")
                .append(NL)
                .append("\t\t\t\t\tString columnNameToSet = stripTableName(propertyColumnMap[k][1]);")
                .append(NL)
                .append("\t\t\t\t\tfor (int i=0; i<properties.length && attrValue == null; i++) {")
                .append(NL)
                .append("\t\t\t\t\t\tif (properties[i].getName().equals(propertyColumnMap[k][0]))")
                .append(NL)
                .append("\t\t\t\t\t\t\tattrValue = properties[i].getReadMethod().invoke(resource, emptyArg);")
                .append(NL)
                .append("\t\t\t\t\t}")
                .append(NL)
                .append("\t\t\t\t\tif (attrValue != null) {")
                .append(NL)
                .append("\t\t\t\t\t\tattrValueStr = attrValue.toString();")
                .append(NL)
                .append("\t\t\t\t\t} else {")
                .append(NL)
                .append("\t\t\t\t\t\tattrValueStr = null;")
                .append(NL)
                .append("\t\t\t\t\t}")
                .append(NL)
                .append("\t\t\t\t\tsetItemAttr(subEntityBean, itemArray[j], columnNameToSet, attrValueStr);")
                .append(NL)
                .append("\t\t\t\t}")
                .append(NL)
                .append("\t\t\t}")
                .append(NL)
                .append("\t\t} catch (Exception e) {")
                .append(NL)
                .append("\t\t\te.printStackTrace();")
                .append(NL)
                .append("\t\t}")
                .append(NL)
                .append("")
                .append(NL)
                .append("\t\treturn;")
                .append(NL)
                .append("\t}")
                .append(NL)
                .append("\t")
                .append(NL)
                .append("\tprivate String[] findMatchingPropertyColumnRow(String[][] tableInfo, String propName) {")
                .append(NL)
                .append("\t\tString[] retVal = null;")
                .append(NL)
                .append("\t\tfor (int i=1; i<tableInfo.length; i++) {")
                .append(NL)
                .append("\t\t\tString[] currentRow = tableInfo[i];")
                .append(NL)
                .append("\t\t\tif (((String)currentRow[0]).equals(propName))")
                .append(NL)
                .append("\t\t\t\tretVal = currentRow;")
                .append(NL)
                .append("\t\t}")
                .append(NL)
                .append("\t\t")
                .append(NL)
                .append("\t\treturn retVal;")
                .append(NL)
                .append("\t}")
                .append(NL)
                .append("")
                .append(NL)
                .append("\tpublic String stripTableName(String fullColumnName) {")
                .append(NL)
                .append("\t\tint index = fullColumnName.lastIndexOf(\".\");")
                .append(NL)
                .append("\t\tif (index > 0)")
                .append(NL)
                .append("\t\t\treturn fullColumnName.substring(index+1);")
                .append(NL)
                .append("\t\telse")
                .append(NL)
                .append("\t\t\treturn fullColumnName;")
                .append(NL)
                .append("\t}")
                .append(NL)
                .append("\t")
                .append(NL)
                .append("")
                .append(NL)
                .append("\tprivate void fillinAssociationClassMultiVals(IMVResource res, CMBItem[] subitems, Object[] currColumnTableMapEntry, RequestContext reqcontext) {")
                .append(NL)
                .append("\t\t// we need to create instances of the association classes, and call the individual")
                .append(NL)
                .append("\t\t// setters to fill in the individual attributes.  We can get the class name from the")
                .append(NL)
                .append("\t\t// columnTableMap, the column names from the propertyColumnMap, and the setter ")
                .append(NL)
                .append("\t\t// routines from the beanInfo via introspection.  ")
                .append(NL)
                .append("\t\t// Given these 3 pieces of information")
                .append(NL)
                .append("\t\t// we can construct the fully populated instance of the association class, and ")
                .append(NL)
                .append("\t\t// call the resource setter to place the object into the resource itself.")
                .append(NL)
                .append("")
                .append(NL)
                .append("\t\tString attributeName = null;")
                .append(NL)
                .append("\t\tString propertyName = null;")
                .append(NL)
                .append("\t\tString value = null;")
                .append(NL)
                .append("\t\tString[][] propertyColumnMap = (String[][]) currColumnTableMapEntry[3];")
                .append(NL)
                .append("\t\tString beanName = (String) currColumnTableMapEntry[1];")
                .append(NL)
                .append("")
                .append(NL)
                .append("\t\ttry {")
                .append(NL)
                .append("\t\t\tClass beanClass = Class.forName(beanName);")
                .append(NL)
                .append("\t\t\tBeanInfo bifo = Introspector.getBeanInfo(beanClass);")
                .append(NL)
                .append("")
                .append(NL)
                .append("\t\t\t// get the properties")
                .append(NL)
                .append("\t\t\tPropertyDescriptor[] properties = bifo.getPropertyDescriptors();")
                .append(NL)
                .append("")
                .append(NL)
                .append("\t\t\tClass[] emptyClassArray = new Class[] {};")
                .append(NL)
                .append("\t\t\tConstructor ctor = beanClass.getConstructor(emptyClassArray);")
                .append(NL)
                .append("")
                .append(NL)
                .append("\t\t\tfor (int i = 0; i < subitems.length; i++) {")
                .append(NL)
                .append("\t\t\t\t// first, create the association class object instance")
                .append(NL)
                .append("\t\t\t\tObject assocClassInstance = ctor.newInstance(emptyArg);")
                .append(NL)
                .append("")
                .append(NL)
                .append("\t\t\t\tCMBItem subitem = subitems[i];")
                .append(NL)
                .append("\t\t\t\tString[] subnames = subitem.getAttrNames();")
                .append(NL)
                .append("\t\t\t\tString[] subvalues = subitem.getAttrValues();")
                .append(NL)
                .append("\t\t\t\t// now, loop through the properties and set each attribute")
                .append(NL)
                .append("\t\t\t\tfor (int j = 0; j < subnames.length; j++) {")
                .append(NL)
                .append("\t\t\t\t\tattributeName = subnames[j];")
                .append(NL)
                .append("\t\t\t\t\t// find the entry in the propertyColumnMap for this attribute")
                .append(NL)
                .append("\t\t\t\t\tString[] propColumnRow = findMatchingPropertyColumnRow(propertyColumnMap, attributeName);")
                .append(NL)
                .append("\t\t\t\t\tObject attrValue = null;")
                .append(NL)
                .append("\t\t\t\t\tif (subvalues[j] != null && subvalues[j].length() > 0) {")
                .append(NL)
                .append("\t\t\t\t\t\tif (propColumnRow[2].equals(\"java.sql.Timestamp\")) {")
                .append(NL)
                .append("\t\t\t\t\t\t\tattrValue = convertTimestamp(subvalues[j]);")
                .append(NL)
                .append("\t\t\t\t\t\t} else if (propColumnRow[2].equals(\"java.sql.Time\")) {")
                .append(NL)
                .append("\t\t\t\t\t\t\tattrValue = convertStringToTime(subvalues[j]);")
                .append(NL)
                .append("\t\t\t\t\t\t} else {")
                .append(NL)
                .append("\t\t\t\t\t\t\t// create the data object for the attr, SpectUtility has a useful method")
                .append(NL)
                .append("\t\t\t\t\t\t\tattrValue = SpectUtility.getObjectFromString(propColumnRow[2], subvalues[j]);")
                .append(NL)
                .append("\t\t\t\t\t\t}")
                .append(NL)
                .append("\t\t\t\t\t}")
                .append(NL)
                .append("")
                .append(NL)
                .append("\t\t\t\t\t// call the setter")
                .append(NL)
                .append("\t\t\t\t\tfor (int k=0; k<properties.length; k++) {")
                .append(NL)
                .append("\t\t\t\t\t\tif (properties[k].getName().equals(propertyName)) {")
                .append(NL)
                .append("\t\t\t\t\t\t\tproperties[k].getWriteMethod().invoke(assocClassInstance, new Object[] { attrValue });")
                .append(NL)
                .append("\t\t\t\t\t\t\tbreak;")
                .append(NL)
                .append("\t\t\t\t\t\t}")
                .append(NL)
                .append("\t\t\t\t\t}")
                .append(NL)
                .append("\t\t\t\t}")
                .append(NL)
                .append("\t\t\t\tres.addMultiValuePropertyValue((String) currColumnTableMapEntry[0], assocClassInstance);")
                .append(NL)
                .append("\t\t\t}")
                .append(NL)
                .append("\t\t} catch (Exception e) {")
                .append(NL)
                .append("\t\t\te.printStackTrace();")
                .append(NL)
                .append("\t\t}")
                .append(NL)
                .append("\t\treturn;")
                .append(NL)
                .append("\t}")
                .append(NL)
                .append("\t")
                .toString();
        // Javadoc and modifier for convertResultRowToResource. The method's return type goes right
        // after "protected ", and TEXT_295 then supplies the leading space and the method name.
        TEXT_294 = new StringBuffer().append(NL).append(NL)
                .append("\t/**").append(NL)
                .append("\t * Converts a CMItem into a Resource of the type returned from this Domain.").append(NL)
                .append("\t * @return resource created from the current row of the ResultSet").append(NL)
                .append("\t */").append(NL)
                .append("\tprotected ").toString();
        // Ends with two tabs so the declared type of the local "res" can be written next. TEXT_296
        // begins with " res".
        TEXT_295 = new StringBuffer().append(" convertResultRowToResource(CMBItem item, Set resourceIds, RequestContext context) {").append(NL)
                .append("\t\t").toString();
        // The first loop stops as soon as res is non-null, so only the first attribute whose name
        // matches the identifier attribute creates the resource. The fragment ends inside an open
        // string literal that receives that attribute's name.
        TEXT_296 = new StringBuffer().append(" res = null;").append(NL)
                .append("\t\ttry {").append(NL)
                .append("\t\t\tString[] names = item.getAttrNames();").append(NL)
                .append("\t\t\tshort[] types = item.getAttrTypes();").append(NL)
                .append("\t\t\tString[] values = item.getAttrValues();").append(NL)
                .append("\t\t\t").append(NL)
                .append("\t\t\tfor (int i = 0; i < names.length && res == null; i++) {").append(NL)
                .append("\t\t\t\tif (names[i].equals(\"").toString();
        // If the identifier value is already in resourceIds, the emitted method returns null, so a
        // resource already seen is skipped rather than built twice. The fragment ends after "new "
        // so the resource class name can follow.
        TEXT_297 = new StringBuffer().append("\")) {").append(NL)
                .append("\t\t\t\t\tif (resourceIds.contains(values[i]))").append(NL)
                .append("\t\t\t\t\t\treturn null;").append(NL)
                .append("\t\t\t\t\tres = new ").toString();
        // The resource constructor gets the identifier attribute's string value. The collection
        // name is stored under COLLECTION_NAME_PROPERTY_KEY, then the loop and the match test are
        // closed.
        TEXT_298 = new StringBuffer().append("(values[i]);").append(NL)
                .append("\t\t\t\t\tres.put(WCPConstants.COLLECTION_NAME_PROPERTY_KEY, getResourceCollectionName());").append(NL)
                .append("\t\t\t\t}").append(NL)
                .append("\t\t\t}").toString();
        // The second pass over all attributes runs only when the first pass created a resource. If
        // no identifier attribute matched, res stays null and is returned as is.
        TEXT_299 = new StringBuffer().append("\t\t").append(NL)
                .append("\t\t\tif (res != null) {").append(NL)
                .append("\t\t\t\tfor (int i = 0; i < names.length; i++) {").toString();
        // Line break and indentation before each per-attribute test. It is repeated once for every
        // property emitted.
        TEXT_300 = new StringBuffer().append(NL).append("\t\t\t\t\t").toString();
        // Opens the name test. The attribute name goes between this fragment and TEXT_302.
        TEXT_301 = "if (names[i].equals(\"";
        TEXT_302 = "\")) {";
        // Object-valued attributes read their CMBObject array by name. The attribute name goes
        // after this fragment.
        TEXT_303 = new StringBuffer().append(NL).append("\t\t\t\t\t\tCMBObject[] objects = item.getAttrObjects(\"").toString();
        // Only the first CMBObject's data is used, and only when the array is non-null, non-empty
        // and its first element is non-null. The setter name goes after "res.".
        TEXT_304 = new StringBuffer().append("\");").append(NL).append("\t\t\t\t\t\tif (objects != null && objects.length > 0 && objects[0] != null)").append(NL).append("\t\t\t\t\t\t\tres.").toString();
        TEXT_305 = "(objects[0].getData());";
        // Opens a null guard on the attribute's string value. TEXT_307 may be inserted to also
        // skip empty strings, and TEXT_308 closes the condition.
        TEXT_306 = new StringBuffer().append(NL).append("\t\t\t\t\t\tif (values[i] != null").toString();
        // Optional extra condition: with it, an empty string never reaches the setter.
        TEXT_307 = " && values[i].length() > 0";
        TEXT_308 = ")";
        // Timestamp-typed property. The setter name goes between this fragment and TEXT_310.
        TEXT_309 = new StringBuffer().append(NL).append("\t\t\t\t\t\t\tres.").toString();
        // The value passes through the emitted convertTimestamp, which yields null when the text
        // cannot be parsed.
        TEXT_310 = "(convertTimestamp(values[i]));";
        // Time-typed property. The setter name goes between this fragment and TEXT_312.
        TEXT_311 = new StringBuffer().append(NL).append("\t\t\t\t\t\t\tres.").toString();
        // The value passes through the emitted convertStringToTime, which yields null on a
        // ParseException.
        TEXT_312 = "(convertStringToTime(values[i]));";
        // Any other property type. The setter name goes between this fragment and TEXT_314.
        TEXT_313 = new StringBuffer().append(NL).append("\t\t\t\t\t\t\tres.").toString();
        // Opens the setter argument. Text may be inserted on either side of TEXT_315 before
        // TEXT_316 closes the call.
        TEXT_314 = "(";
        TEXT_315 = "values[i]";
        TEXT_316 = ");";
        // Closes, in order, the per-attribute if, the attribute loop and the "if (res != null)"
        // block opened in TEXT_299.
        TEXT_317 = new StringBuffer().append(NL).append("\t\t\t\t\t}").append(NL).append("\t\t\t\t}").append(NL).append("\t\t\t}").toString();
        // Alternative step that hands all names and values to cmcmContent in one call.
        TEXT_318 = new StringBuffer().append(NL).append("\t\t\tcmcmContent.setCmProperties(names, values, res);").toString();
        TEXT_319 = new StringBuffer().append(NL).append("\t\t\t").toString();
        // Kept apart from TEXT_321 so the call can be qualified with cmcmContent or left
        // unqualified. Unqualified, it reaches the fillinMultiValueProperties emitted in TEXT_293.
        TEXT_320 = "cmcmContent.";
        TEXT_321 = "fillinMultiValueProperties(item, res, COLUMN_TABLE_MAP, context);";
        // The emitted catch only prints the stack trace, so convertResultRowToResource can return
        // a partly filled resource, or null. The emitted areDynamicAttributesSupported always
        // returns true.
        TEXT_322 = new StringBuffer().append(NL).append("\t\t} catch (Exception e) {").append(NL).append("\t\t\te.printStackTrace();").append(NL).append("\t\t}").append(NL).append("\t\treturn res;").append(NL).append("\t}").append(NL).append("\t").append(NL).append("\t/**").append(NL).append("\t * areDynamicAttributesSupported action method  ").append(NL).append("\t * @return the result of the areDynamicAttributesSupported action").append(NL).append("\t */").append(NL).append("\tpublic boolean areDynamicAttributesSupported() {  ").append(NL).append("\t\treturn true;").append(NL).append("\t}").append(NL).toString();
        // Line break only.
        TEXT_323 = NL;
        // Stream support for the single format "IBMPZN". The emitted createResourceFromStream
        // compares the format with equals, so the match is case-sensitive and a null format throws
        // NullPointerException. The fragment ends at the indentation where the resource type is
        // written.
        TEXT_324 = new StringBuffer().append(NL)
                .append("\tprivate static final String IBM_PZN_STREAM_FORMAT = \"IBMPZN\";").append(NL)
                .append("").append(NL)
                .append("\t/**").append(NL)
                .append("\t * Creates a resource from a stream, such as an XML stream.").append(NL)
                .append("\t * ").append(NL)
                .append("\t * @param inputStream").append(NL)
                .append("\t *                The stream containing the data from which").append(NL)
                .append("\t *                the resource should be created.").append(NL)
                .append("\t * @param context The context").append(NL)
                .append("\t * @param format  The format (e.g. \"IBMPZN\")").append(NL)
                .append("\t * @return").append(NL)
                .append("\t * @exception CreateResourceFromStreamException").append(NL)
                .append("\t */ ").append(NL)
                .append("\tpublic Resource createResourceFromStream(InputStreamReader inputStream,").append(NL)
                .append("\t                                         RequestContext context,").append(NL)
                .append("\t                                         String format)").append(NL)
                .append("\t\tthrows CreateResourceFromStreamException").append(NL)
                .append("\t{").append(NL)
                .append("\t\tif (format.equals(IBM_PZN_STREAM_FORMAT)) {").append(NL)
                .append("\t\t\t").toString();
        // Opens the cast of the XML result. The resource type goes between this fragment and
        // TEXT_326.
        TEXT_325 = " res = (";
        // The XML is read with this class's class loader. A null result skips the setup block and
        // is returned as null.
        TEXT_326 = new StringBuffer().append(") XMLUtility.createResourceFromXML(inputStream, getClass().getClassLoader());").append(NL)
                .append("\t\t\tif (res != null) {").toString();
        // A null context is stored as null instead of being cloned.
        TEXT_327 = new StringBuffer().append(NL)
                .append("\t\t\t\tres.setCachedContext(context != null ? (RequestContext) context.clone() : null);").toString();
        // Begins a setter call whose name ends in "Domain". The leading part of that name goes
        // between this fragment and TEXT_329.
        TEXT_328 = new StringBuffer().append(NL).append("\t\t\t\tres.").toString();
        // The domain class name goes after "new ".
        TEXT_329 = "Domain(new ";
        // The domain is built with a fresh, empty HashMap.
        TEXT_330 = "(new HashMap()));";
        // Sets the collection name, then returns. Any format other than "IBMPZN" ends in
        // CreateResourceFromStreamException. The plural method emitted next reads an Object[] from
        // the XML and, when that array is null, returns an empty enumeration.
        TEXT_331 = new StringBuffer().append(NL)
                .append("\t\t\t\tres.put(WCPConstants.COLLECTION_NAME_PROPERTY_KEY, getResourceCollectionName());").append(NL)
                .append("\t\t\t}").append(NL)
                .append("\t\t\treturn res;").append(NL)
                .append("\t\t}").append(NL)
                .append("\t\tthrow new CreateResourceFromStreamException(\"Resource stream format not supported by this manager - \" + format);").append(NL)
                .append("\t}").append(NL)
                .append("        ").append(NL)
                .append("\t/**").append(NL)
                .append("\t * Creates a set resources from a single stream, such as an XML stream.").append(NL)
                .append("\t *").append(NL)
                .append("\t * @param inputStream").append(NL)
                .append("\t *                The stream containing the data from which").append(NL)
                .append("\t *                the resource should be created.").append(NL)
                .append("\t * @param context The context").append(NL)
                .append("\t * @param format  The format (e.g. \"IBMPZN\")").append(NL)
                .append("\t * @return").append(NL)
                .append("\t * @exception CreateResourceFromStreamException").append(NL)
                .append("\t */").append(NL)
                .append("\tpublic Enumeration createResourcesFromStream(InputStreamReader inputStream,").append(NL)
                .append("\t                                             RequestContext context,").append(NL)
                .append("\t                                             String format)").append(NL)
                .append("\t\tthrows CreateResourceFromStreamException").append(NL)
                .append("\t{").append(NL)
                .append("\t\tif (format.equals(IBM_PZN_STREAM_FORMAT)) {").append(NL).append("\t\t\tObject[] resources = (Object[]) XMLUtility.createResourcesFromXML(inputStream, getClass().getClassLoader());").append(NL).append("\t\t\tVector resObjs = new Vector();").append(NL).append("\t\t\tif (resources != null) {").append(NL).append("\t\t\t\tfor (int i = 0; i < resources.length; i++) {").append(NL).append("\t\t\t\t\t").toString();
        // Opens the per-element cast. The resource type goes between this fragment and TEXT_333.
        TEXT_332 = " res = (";
        // Elements are cast one by one, so an element of another type fails with
        // ClassCastException inside the loop.
        TEXT_333 = new StringBuffer().append(") resources[i];").append(NL).append("\t\t\t\t\tif (res != null) {").toString();
        // As in TEXT_327, a null context stays null.
        TEXT_334 = new StringBuffer().append(NL)
                .append("\t\t\t\t\t\tres.setCachedContext(context != null ? (RequestContext) context.clone() : null);").toString();
        // Same "...Domain(new ...)" setter as TEXT_328 to TEXT_330, for each element.
        TEXT_335 = new StringBuffer().append(NL).append("\t\t\t\t\t\tres.").toString();
        TEXT_336 = "Domain(new ";
        TEXT_337 = "(new HashMap()));";
        // Null elements are still added to the Vector, so the enumeration keeps the array's length
        // and order. writeResourceToStream matches the format with equalsIgnoreCase, while the
        // plural form uses equals. getSupportedStreamFormats returns only "IBMPZN".
        TEXT_338 = new StringBuffer().append(NL).append("\t\t\t\t\t\tres.put(WCPConstants.COLLECTION_NAME_PROPERTY_KEY, getResourceCollectionName());").append(NL).append("\t\t\t\t\t}").append(NL).append("\t\t\t\t\tresObjs.addElement(res);").append(NL).append("\t\t\t\t}").append(NL).append("\t\t\t}").append(NL).append("\t\t\treturn resObjs.elements();").append(NL).append("\t\t}").append(NL).append("\t\tthrow new CreateResourceFromStreamException(\"Resource stream format not supported by this manager - \" + format);").append(NL).append("\t}").append(NL).append("    ").append(NL).append("\t/**").append(NL).append("\t * Creates a stream from a resource.").append(NL).append("\t * ").append(NL).append("\t * @param outputStream").append(NL).append("\t *                 The stream to which the generated form").append(NL).append("\t *                 will be written.").append(NL).append("\t * @param resource The resource from which the stream should be").append(NL).append("\t *                 created.").append(NL).append("\t * @param context  The context.").append(NL).append("\t * @param format   The desired fornat (e.g. \"IBMPZN\")").append(NL).append("\t * @exception WriteResourceToStreamException").append(NL).append("\t */  ").append(NL).append("\tpublic void writeResourceToStream(OutputStreamWriter outputStream, ").append(NL).append("\t                                  Resource resource, ").append(NL).append("\t                                  RequestContext context, ").append(NL).append("\t                                  String format)").append(NL).append("\t\tthrows WriteResourceToStreamException").append(NL).append("\t{").append(NL).append("\t\tif (format.equalsIgnoreCase(IBM_PZN_STREAM_FORMAT)) {").append(NL).append("\t\t\tXMLUtility.createXMLFromObject(resource, outputStream);").append(NL).append("\t\t} else {").append(NL).append("\t\t\tthrow new WriteResourceToStreamException(\"Resource stream format not supported by this manager - \" + format);").append(NL).append("\t\t}").append(NL).append("\t}").append(NL).append("  ").append(NL).append("\t/**").append(NL).append("\t * Creates a stream from a resource.").append(NL).append("\t *").append(NL).append("\t * @param outputStream").append(NL).append("\t *                  The stream to which the generated form").append(NL).append("\t *                  will be written.").append(NL).append("\t * @param resources The resources from which the stream should be created.").append(NL).append("\t * @param context   The context.").append(NL).append("\t * @param format    The desired fornat (e.g. \"IBMPZN\")").append(NL).append("\t * @exception WriteResourceToStreamException").append(NL).append("\t */").append(NL).append("\tpublic void writeResourcesToStream(OutputStreamWriter outputStream,").append(NL).append("\t                                   Enumeration resources,").append(NL).append("\t                                   RequestContext context,").append(NL).append("\t                                   String format)").append(NL).append("\t\tthrows WriteResourceToStreamException").append(NL).append("\t{").append(NL).append("\t\tif (format.equals(IBM_PZN_STREAM_FORMAT)) {").append(NL).append("\t\t\tVector objList = new Vector();").append(NL).append("\t\t\twhile (resources.hasMoreElements())").append(NL).append("\t\t\t\tobjList.addElement(resources.nextElement());").append(NL).append("\t\t\t\tXMLUtility.createXMLFromObjects(objList, outputStream);").append(NL).append("\t\t} else {").append(NL).append("\t\t\tthrow new WriteResourceToStreamException(\"Resource stream format not supported by this manager - \" + format);").append(NL).append("\t\t}").append(NL).append("\t}").append(NL).append("     ").append(NL).append("\t/**").append(NL).append("\t * Answers the list of supported formats for ").append(NL).append("\t * createResourceFromStream and writeResourceToStream.").append(NL).append("\t * @return a list of supported formats.").append(NL).append("\t */").append(NL).append("\tpublic String[] getSupportedStreamFormats()").append(NL).append("\t{").append(NL).append("\t\treturn new String[] { IBM_PZN_STREAM_FORMAT };").append(NL).append("\t}").append(NL).append(NL).toString();
        // Line break only.
        TEXT_339 = NL;
        // Header and Javadoc of the emitted init method. The body follows as either TEXT_341 and
        // TEXT_342, or TEXT_343, and TEXT_344 closes it.
        TEXT_340 = new StringBuffer().append("\t/**").append(NL)
                .append("\t * Perform any initialization required before a resource can be accessed using this").append(NL)
                .append("\t * manager.  For example, create any database table required to hold resource instances.").append(NL)
                .append("\t * ").append(NL)
                .append("\t * It is safe to call this method more than once.").append(NL)
                .append("\t */").append(NL)
                .append("\tpublic void init(RequestContext context)").append(NL)
                .append("\t\tthrows InitException").append(NL)
                .append("\t{").toString();
        // Delegating init. The resource class name goes between this fragment and TEXT_342, which
        // appends ".class.getName()".
        TEXT_341 = new StringBuffer().append(NL).append("\t\tcmcmContent.init(").toString();
        TEXT_342 = ".class.getName(), COLUMN_TABLE_MAP, context);";
        // Alternative init body that always throws InitException.
        TEXT_343 = new StringBuffer().append(NL).append("\t\tthrow(new InitException(\"Runtime IBM CM init not supported\"));").toString();
        // Closes init and emits the date and time helpers. convertTimestamp parses with a
        // ParsePosition, so unparseable text gives null rather than an exception; null or empty
        // input also gives null. Time strings use dots, not colons: "10.20.30" becomes a Time of
        // 10:20:30 through TIME_FORMATTER, and convertTimeToString writes it back the same way.
        // The fragment's last character closes the emitted class.
        TEXT_344 = new StringBuffer().append(NL).append("\t}").append(NL).append("").append(NL).append("").append(NL).append("\tprivate static final java.text.SimpleDateFormat TIMESTAMP_FORMATTER = new java.text.SimpleDateFormat(\"yyyy-MM-dd-HH.mm.ss.SSSSSS\");").append(NL).append("\tprivate static final java.text.SimpleDateFormat TIME_FORMATTER = new SimpleDateFormat(\"HH.mm.ss\");").append(NL).append("").append(NL).append("\t/**").append(NL).append("\t * Convert a CM timestamp string, in     yyyy-mm-dd-hh.mm.ss.ffffff").append(NL).append("\t * to java.sql.Timestamp                (yyyy-mm-dd hh:mm:ss.fffffffff)").append(NL).append("\t */").append(NL).append("\tprotected java.sql.Timestamp convertTimestamp(String cmTimestamp)").append(NL).append("\t{").append(NL).append("\t\tjava.sql.Timestamp retVal = null;").append(NL).append("").append(NL).append("\t\tif (cmTimestamp != null && cmTimestamp.length() > 0) {").append(NL).append("\t\t\tjava.util.Date dateVal = TIMESTAMP_FORMATTER.parse(cmTimestamp, new java.text.ParsePosition(0));").append(NL).append("\t\t\tif (dateVal != null) {").append(NL).append("\t\t\t\tretVal = new java.sql.Timestamp(dateVal.getTime());").append(NL).append("\t\t\t}").append(NL).append("\t\t}").append(NL).append("\t\treturn retVal;").append(NL).append("\t}").append(NL).append("").append(NL).append("\t/**").append(NL).append("\t * Convert a CM Time to a String, in     HH.mm.ss").append(NL).append("\t */").append(NL).append("\tprotected String convertTimeToString(java.sql.Time timeVal) {").append(NL).append("\t\tString retVal = null;").append(NL).append("\t\tif (timeVal != null) {").append(NL).append("\t\t\tretVal = TIME_FORMATTER.format(timeVal);").append(NL).append("\t\t}").append(NL).append("").append(NL).append("\t\treturn retVal;").append(NL).append("\t}").append(NL).append("").append(NL).append("\t/**").append(NL).append("\t * Convert a CM time string, in     HH.mm.ss").append(NL).append("\t * to java.sql.Time").append(NL).append("\t */").append(NL).append("\tprotected java.sql.Time convertStringToTime(String timeStr) {").append(NL).append("\t\tjava.sql.Time retVal = null;").append(NL).append("\t\tif (timeStr != null && timeStr.length() > 0) {").append(NL).append("\t\t\ttry {").append(NL).append("\t\t\t\tjava.util.Date tempDate = TIME_FORMATTER.parse(timeStr);").append(NL).append("\t\t\t\tretVal = new java.sql.Time(tempDate.getTime());").append(NL).append("\t\t\t} catch (java.text.ParseException pexc) {").append(NL).append("\t\t\t}").append(NL).append("\t\t}").append(NL).append("\t\treturn retVal;").append(NL).append("\t}").append(NL).append("}").toString();
        // Trailing line break after the closing brace.
        TEXT_345 = NL;
        // Last step of construction. Every TEXT_ field is already set by this point.
        author = false;
    }
}
