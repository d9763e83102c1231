package com.ibm.wcm.resource.wizards.codegen.templates;

public class IBMCMManagerGenerator extends AbstractGenerator {

  /**
   * Resolved when the instance is created, before the constructor body runs, so every fragment
   * built below uses the same line ending: nl if it is set, otherwise the platform line separator.
   */
  protected final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  /**
   * Each fragment is a fixed slice of the emitted manager source, and other text must be inserted
   * between consecutive slices. Many slices end mid-statement. TEXT_296 ends inside an open string
   * literal, and TEXT_297 opens with the closing quote. Edit neighbouring slices together, or the
   * emitted source will not compile.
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

  private boolean author;

  // Builds the fixed text fragments of the generated manager source.
  public IBMCMManagerGenerator(boolean author)  {
    // Each fragment starts from a fresh buffer. Reusing one without reassigning it would prepend
    // the previous fragment's text.
    StringBuffer sb;

    sb = new StringBuffer(); 
    sb.append(NL);
    // In the emitted method, only item-collection attributes are examined. The ColumnTableMap scan
    // starts at row 1, so row 0 is never matched, and the last row whose index 2 equals the
    // attribute name wins. If no row matches, the attribute is skipped silently.
    sb.append("	public void fillinMultiValueProperties(CMBItem item, IMVResource res, Object[][] ColumnTableMap, RequestContext context)");
    sb.append(NL);
    sb.append("		throws CMBException");
    sb.append(NL);
    sb.append("	{");
    sb.append(NL);
    sb.append("		String[] names = item.getAttrNames();");
    sb.append(NL);
    sb.append("		short[] types = item.getAttrTypes();");
    sb.append(NL);
    sb.append("		String[] values = item.getAttrValues();");
    sb.append(NL);
    sb.append("		for (int i = 0; i < names.length; i++) {");
    sb.append(NL);
    sb.append("			if (types[i] == CMBBaseConstant.CMB_DATATYPE_ITEM_COLLECTION) {");
    sb.append(NL);
    sb.append("				String attrCollname = names[i];");
    sb.append(NL);
    sb.append("				Object[] currColumnTableMapEntry = null;");
    sb.append(NL);
    sb.append("				for (int j = 1; j < ColumnTableMap.length; j++) {");
    sb.append(NL);
    sb.append("					if (((String) ColumnTableMap[j][2]).equals(attrCollname))");
    sb.append(NL);
    sb.append("						currColumnTableMapEntry = ColumnTableMap[j];");
    sb.append(NL);
    sb.append("				}");
    sb.append(NL);
    sb.append("				if (currColumnTableMapEntry != null) {");
    sb.append(NL);
    sb.append("					CMBItem[] subitems = item.getAttrItems(attrCollname);");
    sb.append(NL);
    sb.append("");
    sb.append(NL);
    // An array at index 3 selects the association-class path. Otherwise index 3 must be a String
    // naming the subitem attribute. Each matching subitem value is then added under the property
    // key at index 0.
    sb.append("					if (currColumnTableMapEntry[3].getClass().isArray()) {");
    sb.append(NL);
    sb.append("						fillinAssociationClassMultiVals(res, subitems, currColumnTableMapEntry, context);");
    sb.append(NL);
    sb.append("					} else {");
    sb.append(NL);
    sb.append("						for (int k = 0; k < subitems.length; k++) {");
    sb.append(NL);
    sb.append("							CMBItem subitem = subitems[k];");
    sb.append(NL);
    sb.append("							String[] subnames = subitem.getAttrNames();");
    sb.append(NL);
    sb.append("							short[] subtypes = subitem.getAttrTypes();");
    sb.append(NL);
    sb.append("							String[] subvalues = subitem.getAttrValues();");
    sb.append(NL);
    sb.append("							for (int l = 0; l < subnames.length; l++) {");
    sb.append(NL);
    sb.append("								if (subnames[l].equals((String) currColumnTableMapEntry[3]))");
    sb.append(NL);
    sb.append("									res.addMultiValuePropertyValue((String) currColumnTableMapEntry[0], (Object) subvalues[l]);");
    sb.append(NL);
    sb.append("							}");
    sb.append(NL);
    sb.append("						}");
    sb.append(NL);
    sb.append("					}");
    sb.append(NL);
    sb.append("				}");
    sb.append(NL);
    sb.append("			} else {");
    sb.append(NL);
    sb.append("				// this is not a collection, not a multivalue");
    sb.append(NL);
    sb.append("			}");
    sb.append(NL);
    sb.append("		}");
    sb.append(NL);
    sb.append("	}");
    sb.append(NL);
    sb.append("	");
    sb.append(NL);
    // The subentity is matched case-insensitively by the collection name at index 2, and the last
    // match wins. If none matches, the method throws IllegalArgumentException before the item is
    // touched.
    sb.append("	public void assignMultiValueProperty(CMBEntity entityBean, CMBItem item, Object[] ColumnTableMapEntry, List values, RequestContext context)");
    sb.append(NL);
    sb.append("		throws CMBException");
    sb.append(NL);
    sb.append("	{");
    sb.append(NL);
    sb.append("		String[] attrNames = entityBean.getAttributeNames();");
    sb.append(NL);
    sb.append("		short[] attrTypes = entityBean.getAttributeTypes();");
    sb.append(NL);
    sb.append("		String collectionName = (String) ColumnTableMapEntry[2];");
    sb.append(NL);
    sb.append("");
    sb.append(NL);
    sb.append("		// find the subentity for the collection attribute");
    sb.append(NL);
    sb.append("		CMBEntity[] subEntities = entityBean.getSubEntities();");
    sb.append(NL);
    sb.append("		CMBEntity subEntityBean = null;");
    sb.append(NL);
    sb.append("		for (int i = 0; i < subEntities.length; i++) {");
    sb.append(NL);
    sb.append("			if (subEntities[i].getName().equalsIgnoreCase(collectionName)) {");
    sb.append(NL);
    sb.append("				subEntityBean = subEntities[i];");
    sb.append(NL);
    sb.append("			}");
    sb.append(NL);
    sb.append("		}");
    sb.append(NL);
    sb.append("		if (subEntityBean == null) {");
    sb.append(NL);
    sb.append("			throw new IllegalArgumentException(\"Attribute specified is not a collection attribute of the item: \" + collectionName);");
    sb.append(NL);
    sb.append("		}");
    sb.append(NL);
    sb.append("");
    sb.append(NL);
    sb.append("		// Find the collection attribute, or create one if need be");
    sb.append(NL);
    sb.append("		// Note: This logic only handles a single child component in the collection.");
    sb.append(NL);
    sb.append("		CMBItem[] collection = null;");
    sb.append(NL);
    // The collection gets one new subitem per list entry, each carrying the parent item's server
    // name and type. An empty list still sets a zero-length collection on the item.
    sb.append("		collection = new CMBItem[values.size()];");
    sb.append(NL);
    sb.append("		for (int i = 0; i < collection.length; i++) {");
    sb.append(NL);
    sb.append("			collection[i] = new CMBItem();");
    sb.append(NL);
    sb.append("			collection[i].setServerName(item.getServerName());");
    sb.append(NL);
    sb.append("			collection[i].setServerType(item.getServerType());");
    sb.append(NL);
    sb.append("			collection[i].setEntityName(collectionName);");
    sb.append(NL);
    sb.append("		} ");
    sb.append(NL);
    sb.append("		try {");
    sb.append(NL);
    // If the attribute does not exist yet, the method falls back to adding it. Any other
    // CMBException is logged and rethrown, so the item keeps its earlier value.
    sb.append("			item.setAttrItems(collectionName, collection);");
    sb.append(NL);
    sb.append("		} catch (CMBException cmbe) {");
    sb.append(NL);
    sb.append("			if (cmbe.getErrorId() != CMBException.CMB_ERR_ATTR_NOT_EXIST) {");
    sb.append(NL);
    sb.append("				Tr.error(TC, \"assignMultiValueProperty exception setting attr:  \" + cmbe.getMessage() + \"; ErrorId = \" + cmbe.getErrorId(), cmbe);");
    sb.append(NL);
    sb.append("				throw (cmbe);");
    sb.append(NL);
    sb.append("			} else {");
    sb.append(NL);
    sb.append("				item.addAttr(collectionName, collection, CMBBaseConstant.CMB_DATATYPE_ITEM_COLLECTION);");
    sb.append(NL);
    sb.append("			}");
    sb.append(NL);
    sb.append("		}");
    sb.append(NL);
    sb.append("");
    sb.append(NL);
    sb.append("		if (ColumnTableMapEntry[3].getClass().isArray()) {");
    sb.append(NL);
    sb.append("			setAllMultiValuesForSubitems(subEntityBean, collection, ColumnTableMapEntry, values, context); ");
    sb.append(NL);
    sb.append("		} else {");
    sb.append(NL);
    sb.append("			// Set the appropriate attribute value in the subitem");
    sb.append(NL);
    sb.append("			for (int j = 0; j < collection.length; j++) {");
    sb.append(NL);
    // Null list entries are written as a null attribute value rather than skipped, so subitem
    // positions stay aligned with list positions.
    sb.append("				if (values.get(j) != null)");
    sb.append(NL);
    sb.append("					setItemAttr(subEntityBean, collection[j], (String) ColumnTableMapEntry[3], values.get(j).toString());");
    sb.append(NL);
    sb.append("				else");
    sb.append(NL);
    sb.append("					setItemAttr(subEntityBean, collection[j], (String) ColumnTableMapEntry[3], (String) null);");
    sb.append(NL);
    sb.append("			}");
    sb.append(NL);
    sb.append("		}");
    sb.append(NL);
    sb.append("	}");
    sb.append(NL);
    sb.append("");
    sb.append(NL);
    // A shared zero-length argument array for reflective no-arg calls: getters here, and the
    // constructor in fillinAssociationClassMultiVals.
    sb.append("	private Object[] emptyArg = new Object[] {};");
    sb.append(NL);
    sb.append("");
    sb.append(NL);
    // itemArray and resList are paired by index, so itemArray must be at least as long as resList.
    // Any exception, including reflection failures and CMBException, is printed and not rethrown,
    // so the caller continues as if every value was set.
    sb.append("	private void setAllMultiValuesForSubitems(CMBEntity subEntityBean, CMBItem[] itemArray, Object[] ColumnTableMapEntry, List resList, RequestContext reqcontext) throws CMBException {");
    sb.append(NL);
    sb.append("		try {");
    sb.append(NL);
    sb.append("			String attributeName = null;");
    sb.append(NL);
    sb.append("			String value = null;");
    sb.append(NL);
    // The rows of the String[][] at index 3 map a bean property name (column 0) to a qualified
    // column name (column 1). The bean class is loaded by the name at index 1.
    sb.append("			String[][] propertyColumnMap = (String[][]) ColumnTableMapEntry[3];");
    sb.append(NL);
    sb.append("			String beanName = (String) ColumnTableMapEntry[1];");
    sb.append(NL);
    sb.append("			Class beanClass = Class.forName(beanName);");
    sb.append(NL);
    sb.append("			BeanInfo bifo = Introspector.getBeanInfo(beanClass);");
    sb.append(NL);
    sb.append("");
    sb.append(NL);
    sb.append("			// get the properties");
    sb.append(NL);
    sb.append("			PropertyDescriptor[] properties = bifo.getPropertyDescriptors();");
    sb.append(NL);
    sb.append("");
    sb.append(NL);
    sb.append("			for (int j = 0; j < resList.size(); j++) // iterate over all of the association class instances");
    sb.append(NL);
    sb.append("				{");
    sb.append(NL);
    sb.append("				Object resource = resList.get(j);");
    sb.append(NL);
    sb.append("				Object attrValue = null;");
    sb.append(NL);
    sb.append("				String attrValueStr = null;");
    sb.append(NL);
    sb.append("				for (int k = 0; k < propertyColumnMap.length; k++) // iterate over all of the attributes");
    sb.append(NL);
    sb.append("					{");
    sb.append(NL);
    // The CM attribute name is the column name without its table prefix; see stripTableName.
    sb.append("					String columnNameToSet = stripTableName(propertyColumnMap[k][1]);");
    sb.append(NL);
    sb.append("					for (int i=0; i<properties.length && attrValue == null; i++) {");
    sb.append(NL);
    sb.append("						if (properties[i].getName().equals(propertyColumnMap[k][0]))");
    sb.append(NL);
    sb.append("							attrValue = properties[i].getReadMethod().invoke(resource, emptyArg);");
    sb.append(NL);
    sb.append("					}");
    sb.append(NL);
    sb.append("					if (attrValue != null) {");
    sb.append(NL);
    sb.append("						attrValueStr = attrValue.toString();");
    sb.append(NL);
    sb.append("					} else {");
    sb.append(NL);
    sb.append("						attrValueStr = null;");
    sb.append(NL);
    sb.append("					}");
    sb.append(NL);
    sb.append("					setItemAttr(subEntityBean, itemArray[j], columnNameToSet, attrValueStr);");
    sb.append(NL);
    sb.append("				}");
    sb.append(NL);
    sb.append("			}");
    sb.append(NL);
    sb.append("		} catch (Exception e) {");
    sb.append(NL);
    sb.append("			e.printStackTrace();");
    sb.append(NL);
    sb.append("		}");
    sb.append(NL);
    sb.append("");
    sb.append(NL);
    sb.append("		return;");
    sb.append(NL);
    sb.append("	}");
    sb.append(NL);
    sb.append("	");
    sb.append(NL);
    sb.append("	private String[] findMatchingPropertyColumnRow(String[][] tableInfo, String propName) {");
    sb.append(NL);
    sb.append("		String[] retVal = null;");
    sb.append(NL);
    // Row 0 is skipped, matching the ColumnTableMap scan above. The last row whose column 0 equals
    // propName wins, and null is returned when none matches.
    sb.append("		for (int i=1; i<tableInfo.length; i++) {");
    sb.append(NL);
    sb.append("			String[] currentRow = tableInfo[i];");
    sb.append(NL);
    sb.append("			if (((String)currentRow[0]).equals(propName))");
    sb.append(NL);
    sb.append("				retVal = currentRow;");
    sb.append(NL);
    sb.append("		}");
    sb.append(NL);
    sb.append("		");
    sb.append(NL);
    sb.append("		return retVal;");
    sb.append(NL);
    sb.append("	}");
    sb.append(NL);
    sb.append("");
    sb.append(NL);
    // Keeps only the text after the last dot: "T.COL" gives "COL", and "A.T.COL" also gives "COL".
    // A name with no dot, or whose only dot is at index 0 such as ".COL", is returned unchanged.
    sb.append("	public String stripTableName(String fullColumnName) {");
    sb.append(NL);
    sb.append("		int index = fullColumnName.lastIndexOf(\".\");");
    sb.append(NL);
    sb.append("		if (index > 0)");
    sb.append(NL);
    sb.append("			return fullColumnName.substring(index+1);");
    sb.append(NL);
    sb.append("		else");
    sb.append(NL);
    sb.append("			return fullColumnName;");
    sb.append(NL);
    sb.append("	}");
    sb.append(NL);
    sb.append("	");
    sb.append(NL);
    sb.append("");
    sb.append(NL);
    // The bean class needs a public no-arg constructor, because getConstructor with an empty
    // parameter list finds only public ones. One new instance is added under the property key at
    // index 0 for each subitem, in subitem order. Exceptions are printed and swallowed. Instances
    // added before a failure stay on the resource.
    sb.append("	private void fillinAssociationClassMultiVals(IMVResource res, CMBItem[] subitems, Object[] currColumnTableMapEntry, RequestContext reqcontext) {");
    sb.append(NL);
    sb.append("		// we need to create instances of the association classes, and call the individual");
    sb.append(NL);
    sb.append("		// setters to fill in the individual attributes.  We can get the class name from the");
    sb.append(NL);
    sb.append("		// columnTableMap, the column names from the propertyColumnMap, and the setter ");
    sb.append(NL);
    sb.append("		// routines from the beanInfo via introspection.  ");
    sb.append(NL);
    sb.append("		// Given these 3 pieces of information");
    sb.append(NL);
    sb.append("		// we can construct the fully populated instance of the association class, and ");
    sb.append(NL);
    sb.append("		// call the resource setter to place the object into the resource itself.");
    sb.append(NL);
    sb.append("");
    sb.append(NL);
    sb.append("		String attributeName = null;");
    sb.append(NL);
    sb.append("		String propertyName = null;");
    sb.append(NL);
    sb.append("		String value = null;");
    sb.append(NL);
    sb.append("		String[][] propertyColumnMap = (String[][]) currColumnTableMapEntry[3];");
    sb.append(NL);
    sb.append("		String beanName = (String) currColumnTableMapEntry[1];");
    sb.append(NL);
    sb.append("");
    sb.append(NL);
    sb.append("		try {");
    sb.append(NL);
    sb.append("			Class beanClass = Class.forName(beanName);");
    sb.append(NL);
    sb.append("			BeanInfo bifo = Introspector.getBeanInfo(beanClass);");
    sb.append(NL);
    sb.append("");
    sb.append(NL);
    sb.append("			// get the properties");
    sb.append(NL);
    sb.append("			PropertyDescriptor[] properties = bifo.getPropertyDescriptors();");
    sb.append(NL);
    sb.append("");
    sb.append(NL);
    sb.append("			Class[] emptyClassArray = new Class[] {};");
    sb.append(NL);
    sb.append("			Constructor ctor = beanClass.getConstructor(emptyClassArray);");
    sb.append(NL);
    sb.append("");
    sb.append(NL);
    sb.append("			for (int i = 0; i < subitems.length; i++) {");
    sb.append(NL);
    sb.append("				// first, create the association class object instance");
    sb.append(NL);
    sb.append("				Object assocClassInstance = ctor.newInstance(emptyArg);");
    sb.append(NL);
    sb.append("");
    sb.append(NL);
    sb.append("				CMBItem subitem = subitems[i];");
    sb.append(NL);
    sb.append("				String[] subnames = subitem.getAttrNames();");
    sb.append(NL);
    sb.append("				String[] subvalues = subitem.getAttrValues();");
    sb.append(NL);
    sb.append("				// now, loop through the properties and set each attribute");
    sb.append(NL);
    sb.append("				for (int j = 0; j < subnames.length; j++) {");
    sb.append(NL);
    sb.append("					attributeName = subnames[j];");
    sb.append(NL);
    sb.append("					// find the entry in the propertyColumnMap for this attribute");
    sb.append(NL);
    sb.append("					String[] propColumnRow = findMatchingPropertyColumnRow(propertyColumnMap, attributeName);");
    sb.append(NL);
    sb.append("					Object attrValue = null;");
    sb.append(NL);
    // Null or empty CM values leave attrValue null. Non-empty values are converted by the Java
    // type name in column 2 of the matching row. Timestamp and Time get the CM-specific parsers
    // defined below.
    sb.append("					if (subvalues[j] != null && subvalues[j].length() > 0) {");
    sb.append(NL);
    sb.append("						if (propColumnRow[2].equals(\"java.sql.Timestamp\")) {");
    sb.append(NL);
    sb.append("							attrValue = convertTimestamp(subvalues[j]);");
    sb.append(NL);
    sb.append("						} else if (propColumnRow[2].equals(\"java.sql.Time\")) {");
    sb.append(NL);
    sb.append("							attrValue = convertStringToTime(subvalues[j]);");
    sb.append(NL);
    sb.append("						} else {");
    sb.append(NL);
    sb.append("							// create the data object for the attr, SpectUtility has a useful method");
    sb.append(NL);
    sb.append("							attrValue = SpectUtility.getObjectFromString(propColumnRow[2], subvalues[j]);");
    sb.append(NL);
    sb.append("						}");
    sb.append(NL);
    sb.append("					}");
    sb.append(NL);
    sb.append("");
    sb.append(NL);
    sb.append("					// call the setter");
    sb.append(NL);
    sb.append("					for (int k=0; k<properties.length; k++) {");
    sb.append(NL);
    sb.append("						if (properties[k].getName().equals(propertyName)) {");
    sb.append(NL);
    sb.append("							properties[k].getWriteMethod().invoke(assocClassInstance, new Object[] { attrValue });");
    sb.append(NL);
    sb.append("							break;");
    sb.append(NL);
    sb.append("						}");
    sb.append(NL);
    sb.append("					}");
    sb.append(NL);
    sb.append("				}");
    sb.append(NL);
    sb.append("				res.addMultiValuePropertyValue((String) currColumnTableMapEntry[0], assocClassInstance);");
    sb.append(NL);
    sb.append("			}");
    sb.append(NL);
    sb.append("		} catch (Exception e) {");
    sb.append(NL);
    sb.append("			e.printStackTrace();");
    sb.append(NL);
    sb.append("		}");
    sb.append(NL);
    sb.append("		return;");
    sb.append(NL);
    sb.append("	}");
    sb.append(NL);
    sb.append("	");
    TEXT_293 = sb.toString();


    // Emits the javadoc and "protected "; the resource class name must be inserted before TEXT_295
    // supplies the method name and parameters.
    sb = new StringBuffer(); 
    sb.append(NL);
    sb.append(NL);
    sb.append("	/**");
    sb.append(NL);
    sb.append("	 * Converts a CMItem into a Resource of the type returned from this Domain.");
    sb.append(NL);
    sb.append("	 * @return resource created from the current row of the ResultSet");
    sb.append(NL);
    sb.append("	 */");
    sb.append(NL);
    sb.append("	protected ");
      TEXT_294 = sb.toString();


    sb = new StringBuffer(); 
    sb.append(" convertResultRowToResource(CMBItem item, Set resourceIds, RequestContext context) {");
    sb.append(NL);
    sb.append("		");
      TEXT_295 = sb.toString();


    // Preceded in the output by the resource type name. The loop stops at the first attribute that
    // creates the resource.
    sb = new StringBuffer(); 
    sb.append(" res = null;");
    sb.append(NL);
    sb.append("		try {");
    sb.append(NL);
    sb.append("			String[] names = item.getAttrNames();");
    sb.append(NL);
    sb.append("			short[] types = item.getAttrTypes();");
    sb.append(NL);
    sb.append("			String[] values = item.getAttrValues();");
    sb.append(NL);
    sb.append("			");
    sb.append(NL);
    sb.append("			for (int i = 0; i < names.length && res == null; i++) {");
    sb.append(NL);
    sb.append("				if (names[i].equals(\"");
      TEXT_296 = sb.toString();

    // Follows the id attribute name. If resourceIds already holds this id, the emitted method
    // returns null before building anything, so a repeated id yields no resource.
    sb = new StringBuffer(); 
    sb.append("\")) {");
    sb.append(NL);
    sb.append("					if (resourceIds.contains(values[i]))");
    sb.append(NL);
    sb.append("						return null;");
    sb.append(NL);
    sb.append("					res = new ");
      TEXT_297 = sb.toString();

    // Preceded by the resource class name, whose constructor must take the id string.
    sb = new StringBuffer(); 
    sb.append("(values[i]);");
    sb.append(NL);
    sb.append("					res.put(WCPConstants.COLLECTION_NAME_PROPERTY_KEY, getResourceCollectionName());");
    sb.append(NL);
    sb.append("				}");
    sb.append(NL);
    sb.append("			}");
      TEXT_298 = sb.toString();


    // Properties are copied only once the id attribute has produced a resource. The per-attribute
    // tests inserted after TEXT_300 run inside this loop.
    sb = new StringBuffer(); 
    sb.append("		");
    sb.append(NL);
    sb.append("			if (res != null) {");
    sb.append(NL);
    sb.append("				for (int i = 0; i < names.length; i++) {");
      TEXT_299 = sb.toString();

    sb = new StringBuffer(); 
    sb.append(NL);
    sb.append("					");
      TEXT_300 = sb.toString();

      // These two slices wrap an attribute name in a string literal; the name goes between them.
      TEXT_301 = "if (names[i].equals(\"";
      TEXT_302 = "\")) {";

    sb = new StringBuffer(); 
    sb.append(NL);
    sb.append("						CMBObject[] objects = item.getAttrObjects(\"");
      TEXT_303 = sb.toString();

    // Only the first attribute object's data is passed on, and only when the array is non-null,
    // non-empty and its first element is non-null. The setter name goes between "res." and
    // TEXT_305.
    sb = new StringBuffer(); 
    sb.append("\");");
    sb.append(NL);
    sb.append("						if (objects != null && objects.length > 0 && objects[0] != null)");
    sb.append(NL);
    sb.append("							res.");
      TEXT_304 = sb.toString();

      TEXT_305 = "(objects[0].getData());";

    // TEXT_306 opens the null test and TEXT_308 closes it. TEXT_307 sits between them as its own
    // slice, so the length test can be added or omitted. When it is present, empty strings skip
    // the setter.
    sb = new StringBuffer(); 
    sb.append(NL);
    sb.append("						if (values[i] != null");
      TEXT_306 = sb.toString();

      TEXT_307 = " && values[i].length() > 0";
      TEXT_308 = ")";

    // Three setter forms follow, each after "res." and a setter name: CM timestamp, CM time, or
    // the raw value.
    sb = new StringBuffer(); 
    sb.append(NL);
    sb.append("							res.");
      TEXT_309 = sb.toString();

      TEXT_310 = "(convertTimestamp(values[i]));";

    sb = new StringBuffer(); 
    sb.append(NL);
    sb.append("							res.");
      TEXT_311 = sb.toString();

      TEXT_312 = "(convertStringToTime(values[i]));";

    sb = new StringBuffer(); 
    sb.append(NL);
    sb.append("							res.");
      TEXT_313 = sb.toString();

      // The value expression is split from its parentheses so other text can surround values[i].
      TEXT_314 = "(";
      TEXT_315 = "values[i]";
      TEXT_316 = ");";

    sb = new StringBuffer(); 
    sb.append(NL);
    sb.append("					}");
    sb.append(NL);
    sb.append("				}");
    sb.append(NL);
    sb.append("			}");
      TEXT_317 = sb.toString();



    // Passes all attribute names and values to cmcmContent, in addition to the per-attribute
    // setters.
    sb = new StringBuffer(); 
    sb.append(NL);
    sb.append("			cmcmContent.setCmProperties(names, values, res);");
      TEXT_318 = sb.toString();


    sb = new StringBuffer(); 
    sb.append(NL);
    sb.append("			");
      TEXT_319 = sb.toString();

      // The "cmcmContent." qualifier is a separate slice. The call can therefore go either to
      // cmcmContent or to the fillinMultiValueProperties emitted in TEXT_293.
      TEXT_320 = "cmcmContent.";
      TEXT_321 = "fillinMultiValueProperties(item, res, COLUMN_TABLE_MAP, context);";


    // Exceptions are printed and the method returns whatever res holds. That may be null or a
    // partly filled resource.
    sb = new StringBuffer(); 
    sb.append(NL);
    sb.append("		} catch (Exception e) {");
    sb.append(NL);
    sb.append("			e.printStackTrace();");
    sb.append(NL);
    sb.append("		}");
    sb.append(NL);
    sb.append("		return res;");
    sb.append(NL);
    sb.append("	}");
    sb.append(NL);
    sb.append("	");
    sb.append(NL);
    sb.append("	/**");
    sb.append(NL);
    sb.append("	 * areDynamicAttributesSupported action method  ");
    sb.append(NL);
    sb.append("	 * @return the result of the areDynamicAttributesSupported action");
    sb.append(NL);
    sb.append("	 */");
    sb.append(NL);
    sb.append("	public boolean areDynamicAttributesSupported() {  ");
    sb.append(NL);
    sb.append("		return true;");
    sb.append(NL);
    sb.append("	}");
    sb.append(NL);
      TEXT_322 = sb.toString();


    sb = new StringBuffer(); 
    sb.append(NL);
      TEXT_323 = sb.toString();


    // Only "IBMPZN" is accepted, compared case-sensitively here and in createResourcesFromStream
    // and writeResourcesToStream. writeResourceToStream compares ignoring case. Any other format
    // throws.
    sb = new StringBuffer(); 
    sb.append(NL);
    sb.append("	private static final String IBM_PZN_STREAM_FORMAT = \"IBMPZN\";");
    sb.append(NL);
    sb.append("");
    sb.append(NL);
    sb.append("	/**");
    sb.append(NL);
    sb.append("	 * Creates a resource from a stream, such as an XML stream.");
    sb.append(NL);
    sb.append("	 * ");
    sb.append(NL);
    sb.append("	 * @param inputStream");
    sb.append(NL);
    sb.append("	 *                The stream containing the data from which");
    sb.append(NL);
    sb.append("	 *                the resource should be created.");
    sb.append(NL);
    sb.append("	 * @param context The context");
    sb.append(NL);
    sb.append("	 * @param format  The format (e.g. \"IBMPZN\")");
    sb.append(NL);
    sb.append("	 * @return");
    sb.append(NL);
    sb.append("	 * @exception CreateResourceFromStreamException");
    sb.append(NL);
    sb.append("	 */ ");
    sb.append(NL);
    sb.append("	public Resource createResourceFromStream(InputStreamReader inputStream,");
    sb.append(NL);
    sb.append("	                                         RequestContext context,");
    sb.append(NL);
    sb.append("	                                         String format)");
    sb.append(NL);
    sb.append("		throws CreateResourceFromStreamException");
    sb.append(NL);
    sb.append("	{");
    sb.append(NL);
    sb.append("		if (format.equals(IBM_PZN_STREAM_FORMAT)) {");
    sb.append(NL);
    sb.append("			");
      TEXT_324 = sb.toString();


    // The resource type name goes before and after " res = (" in the output, forming both the
    // declaration and the cast.
    sb = new StringBuffer(); 
    sb.append(" res = (");
      TEXT_325 = sb.toString();

    sb = new StringBuffer(); 
    sb.append(") XMLUtility.createResourceFromXML(inputStream, getClass().getClassLoader());");
    sb.append(NL);
    sb.append("			if (res != null) {");
      TEXT_326 = sb.toString();

    sb = new StringBuffer(); 
    sb.append(NL);
    // The resource keeps its own clone of the context; a null context stays null.
    sb.append("				res.setCachedContext(context != null ? (RequestContext) context.clone() : null);");
      TEXT_327 = sb.toString();

    sb = new StringBuffer(); 
    sb.append(NL);
    sb.append("				res.");
      TEXT_328 = sb.toString();

    // Follows "res." plus a name prefix, so the emitted call is that prefix followed by
    // "Domain(new"; the domain class name is inserted next.
    sb = new StringBuffer(); 
    sb.append("Domain(new ");
      TEXT_329 = sb.toString();

    sb = new StringBuffer(); 
    sb.append("(new HashMap()));");
      TEXT_330 = sb.toString();

    sb = new StringBuffer(); 
    sb.append(NL);
    sb.append("				res.put(WCPConstants.COLLECTION_NAME_PROPERTY_KEY, getResourceCollectionName());");
    sb.append(NL);
    sb.append("			}");
    sb.append(NL);
    sb.append("			return res;");
    sb.append(NL);
    sb.append("		}");
    sb.append(NL);
    sb.append("		throw new CreateResourceFromStreamException(\"Resource stream format not supported by this manager - \" + format);");
    sb.append(NL);
    sb.append("	}");
    sb.append(NL);
    sb.append("        ");
    sb.append(NL);
    sb.append("	/**");
    sb.append(NL);
    sb.append("	 * Creates a set resources from a single stream, such as an XML stream.");
    sb.append(NL);
    sb.append("	 *");
    sb.append(NL);
    sb.append("	 * @param inputStream");
    sb.append(NL);
    sb.append("	 *                The stream containing the data from which");
    sb.append(NL);
    sb.append("	 *                the resource should be created.");
    sb.append(NL);
    sb.append("	 * @param context The context");
    sb.append(NL);
    sb.append("	 * @param format  The format (e.g. \"IBMPZN\")");
    sb.append(NL);
    sb.append("	 * @return");
    sb.append(NL);
    sb.append("	 * @exception CreateResourceFromStreamException");
    sb.append(NL);
    sb.append("	 */");
    sb.append(NL);
    sb.append("	public Enumeration createResourcesFromStream(InputStreamReader inputStream,");
    sb.append(NL);
    sb.append("	                                             RequestContext context,");
    sb.append(NL);
    sb.append("	                                             String format)");
    sb.append(NL);
    sb.append("		throws CreateResourceFromStreamException");
    sb.append(NL);
    sb.append("	{");
    sb.append(NL);
    sb.append("		if (format.equals(IBM_PZN_STREAM_FORMAT)) {");
    sb.append(NL);
    // A null array from the XML utility yields an empty enumeration. Null entries in the array are
    // still added to the result.
    sb.append("			Object[] resources = (Object[]) XMLUtility.createResourcesFromXML(inputStream, getClass().getClassLoader());");
    sb.append(NL);
    sb.append("			Vector resObjs = new Vector();");
    sb.append(NL);
    sb.append("			if (resources != null) {");
    sb.append(NL);
    sb.append("				for (int i = 0; i < resources.length; i++) {");
    sb.append(NL);
    sb.append("					");
      TEXT_331 = sb.toString();

    sb = new StringBuffer(); 
    sb.append(" res = (");
      TEXT_332 = sb.toString();

    sb = new StringBuffer(); 
    sb.append(") resources[i];");
    sb.append(NL);
    sb.append("					if (res != null) {");
      TEXT_333 = sb.toString();

    sb = new StringBuffer(); 
    sb.append(NL);
    sb.append("						res.setCachedContext(context != null ? (RequestContext) context.clone() : null);");
      TEXT_334 = sb.toString();

    sb = new StringBuffer(); 
    sb.append(NL);
    sb.append("						res.");
      TEXT_335 = sb.toString();

    sb = new StringBuffer(); 
    sb.append("Domain(new ");
      TEXT_336 = sb.toString();

    sb = new StringBuffer(); 
    sb.append("(new HashMap()));");
      TEXT_337 = sb.toString();

    sb = new StringBuffer(); 
    sb.append(NL);
    sb.append("						res.put(WCPConstants.COLLECTION_NAME_PROPERTY_KEY, getResourceCollectionName());");
    sb.append(NL);
    sb.append("					}");
    sb.append(NL);
    sb.append("					resObjs.addElement(res);");
    sb.append(NL);
    sb.append("				}");
    sb.append(NL);
    sb.append("			}");
    sb.append(NL);
    sb.append("			return resObjs.elements();");
    sb.append(NL);
    sb.append("		}");
    sb.append(NL);
    sb.append("		throw new CreateResourceFromStreamException(\"Resource stream format not supported by this manager - \" + format);");
    sb.append(NL);
    sb.append("	}");
    sb.append(NL);
    sb.append("    ");
    sb.append(NL);
    sb.append("	/**");
    sb.append(NL);
    sb.append("	 * Creates a stream from a resource.");
    sb.append(NL);
    sb.append("	 * ");
    sb.append(NL);
    sb.append("	 * @param outputStream");
    sb.append(NL);
    sb.append("	 *                 The stream to which the generated form");
    sb.append(NL);
    sb.append("	 *                 will be written.");
    sb.append(NL);
    sb.append("	 * @param resource The resource from which the stream should be");
    sb.append(NL);
    sb.append("	 *                 created.");
    sb.append(NL);
    sb.append("	 * @param context  The context.");
    sb.append(NL);
    sb.append("	 * @param format   The desired fornat (e.g. \"IBMPZN\")");
    sb.append(NL);
    sb.append("	 * @exception WriteResourceToStreamException");
    sb.append(NL);
    sb.append("	 */  ");
    sb.append(NL);
    sb.append("	public void writeResourceToStream(OutputStreamWriter outputStream, ");
    sb.append(NL);
    sb.append("	                                  Resource resource, ");
    sb.append(NL);
    sb.append("	                                  RequestContext context, ");
    sb.append(NL);
    sb.append("	                                  String format)");
    sb.append(NL);
    sb.append("		throws WriteResourceToStreamException");
    sb.append(NL);
    sb.append("	{");
    sb.append(NL);
    sb.append("		if (format.equalsIgnoreCase(IBM_PZN_STREAM_FORMAT)) {");
    sb.append(NL);
    sb.append("			XMLUtility.createXMLFromObject(resource, outputStream);");
    sb.append(NL);
    sb.append("		} else {");
    sb.append(NL);
    sb.append("			throw new WriteResourceToStreamException(\"Resource stream format not supported by this manager - \" + format);");
    sb.append(NL);
    sb.append("		}");
    sb.append(NL);
    sb.append("	}");
    sb.append(NL);
    sb.append("  ");
    sb.append(NL);
    sb.append("	/**");
    sb.append(NL);
    sb.append("	 * Creates a stream from a resource.");
    sb.append(NL);
    sb.append("	 *");
    sb.append(NL);
    sb.append("	 * @param outputStream");
    sb.append(NL);
    sb.append("	 *                  The stream to which the generated form");
    sb.append(NL);
    sb.append("	 *                  will be written.");
    sb.append(NL);
    sb.append("	 * @param resources The resources from which the stream should be created.");
    sb.append(NL);
    sb.append("	 * @param context   The context.");
    sb.append(NL);
    sb.append("	 * @param format    The desired fornat (e.g. \"IBMPZN\")");
    sb.append(NL);
    sb.append("	 * @exception WriteResourceToStreamException");
    sb.append(NL);
    sb.append("	 */");
    sb.append(NL);
    sb.append("	public void writeResourcesToStream(OutputStreamWriter outputStream,");
    sb.append(NL);
    sb.append("	                                   Enumeration resources,");
    sb.append(NL);
    sb.append("	                                   RequestContext context,");
    sb.append(NL);
    sb.append("	                                   String format)");
    sb.append(NL);
    sb.append("		throws WriteResourceToStreamException");
    sb.append(NL);
    sb.append("	{");
    sb.append(NL);
    sb.append("		if (format.equals(IBM_PZN_STREAM_FORMAT)) {");
    sb.append(NL);
    sb.append("			Vector objList = new Vector();");
    sb.append(NL);
    sb.append("			while (resources.hasMoreElements())");
    sb.append(NL);
    sb.append("				objList.addElement(resources.nextElement());");
    sb.append(NL);
    sb.append("				XMLUtility.createXMLFromObjects(objList, outputStream);");
    sb.append(NL);
    sb.append("		} else {");
    sb.append(NL);
    sb.append("			throw new WriteResourceToStreamException(\"Resource stream format not supported by this manager - \" + format);");
    sb.append(NL);
    sb.append("		}");
    sb.append(NL);
    sb.append("	}");
    sb.append(NL);
    sb.append("     ");
    sb.append(NL);
    sb.append("	/**");
    sb.append(NL);
    sb.append("	 * Answers the list of supported formats for ");
    sb.append(NL);
    sb.append("	 * createResourceFromStream and writeResourceToStream.");
    sb.append(NL);
    sb.append("	 * @return a list of supported formats.");
    sb.append(NL);
    sb.append("	 */");
    sb.append(NL);
    sb.append("	public String[] getSupportedStreamFormats()");
    sb.append(NL);
    sb.append("	{");
    sb.append(NL);
    sb.append("		return new String[] { IBM_PZN_STREAM_FORMAT };");
    sb.append(NL);
    sb.append("	}");
    sb.append(NL);
    sb.append(NL);
      TEXT_338 = sb.toString();


    sb = new StringBuffer(); 
    sb.append(NL);
      TEXT_339 = sb.toString();


    // Opens init; the body is inserted after this slice, and TEXT_344 closes the method.
    sb = new StringBuffer(); 
    sb.append("	/**");
    sb.append(NL);
    sb.append("	 * Perform any initialization required before a resource can be accessed using this");
    sb.append(NL);
    sb.append("	 * manager.  For example, create any database table required to hold resource instances.");
    sb.append(NL);
    sb.append("	 * ");
    sb.append(NL);
    sb.append("	 * It is safe to call this method more than once.");
    sb.append(NL);
    sb.append("	 */");
    sb.append(NL);
    sb.append("	public void init(RequestContext context)");
    sb.append(NL);
    sb.append("		throws InitException");
    sb.append(NL);
    sb.append("	{");
      TEXT_340 = sb.toString();


    // Emits a delegating call; the manager class name goes before ".class.getName()" in TEXT_342.
    sb = new StringBuffer(); 
    sb.append(NL);
    sb.append("		cmcmContent.init(");
      TEXT_341 = sb.toString();

    sb = new StringBuffer(); 
    sb.append(".class.getName(), COLUMN_TABLE_MAP, context);");
      TEXT_342 = sb.toString();

    // This body line always throws InitException.
    sb = new StringBuffer(); 
    sb.append(NL);
    sb.append("		throw(new InitException(\"Runtime IBM CM init not supported\"));");
      TEXT_343 = sb.toString();

    sb = new StringBuffer(); 
    sb.append(NL);
    sb.append("	}");
    sb.append(NL);
    sb.append("");
    sb.append(NL);
    sb.append("");
    sb.append(NL);
    // The CM timestamp pattern expects text such as "2004-03-15-10.20.30.123456". parse with a
    // ParsePosition returns null instead of throwing, so unparseable input gives a null Timestamp.
    sb.append("	private static final java.text.SimpleDateFormat TIMESTAMP_FORMATTER = new java.text.SimpleDateFormat(\"yyyy-MM-dd-HH.mm.ss.SSSSSS\");");
    sb.append(NL);
    sb.append("	private static final java.text.SimpleDateFormat TIME_FORMATTER = new SimpleDateFormat(\"HH.mm.ss\");");
    sb.append(NL);
    sb.append("");
    sb.append(NL);
    sb.append("	/**");
    sb.append(NL);
    sb.append("	 * Convert a CM timestamp string, in     yyyy-mm-dd-hh.mm.ss.ffffff");
    sb.append(NL);
    sb.append("	 * to java.sql.Timestamp                (yyyy-mm-dd hh:mm:ss.fffffffff)");
    sb.append(NL);
    sb.append("	 */");
    sb.append(NL);
    sb.append("	protected java.sql.Timestamp convertTimestamp(String cmTimestamp)");
    sb.append(NL);
    sb.append("	{");
    sb.append(NL);
    sb.append("		java.sql.Timestamp retVal = null;");
    sb.append(NL);
    sb.append("");
    sb.append(NL);
    sb.append("		if (cmTimestamp != null && cmTimestamp.length() > 0) {");
    sb.append(NL);
    sb.append("			java.util.Date dateVal = TIMESTAMP_FORMATTER.parse(cmTimestamp, new java.text.ParsePosition(0));");
    sb.append(NL);
    sb.append("			if (dateVal != null) {");
    sb.append(NL);
    sb.append("				retVal = new java.sql.Timestamp(dateVal.getTime());");
    sb.append(NL);
    sb.append("			}");
    sb.append(NL);
    sb.append("		}");
    sb.append(NL);
    sb.append("		return retVal;");
    sb.append(NL);
    sb.append("	}");
    sb.append(NL);
    sb.append("");
    sb.append(NL);
    sb.append("	/**");
    sb.append(NL);
    // A null Time gives null; otherwise the result is formatted as "HH.mm.ss".
    sb.append("	 * Convert a CM Time to a String, in     HH.mm.ss");
    sb.append(NL);
    sb.append("	 */");
    sb.append(NL);
    sb.append("	protected String convertTimeToString(java.sql.Time timeVal) {");
    sb.append(NL);
    sb.append("		String retVal = null;");
    sb.append(NL);
    sb.append("		if (timeVal != null) {");
    sb.append(NL);
    sb.append("			retVal = TIME_FORMATTER.format(timeVal);");
    sb.append(NL);
    sb.append("		}");
    sb.append(NL);
    sb.append("");
    sb.append(NL);
    sb.append("		return retVal;");
    sb.append(NL);
    sb.append("	}");
    sb.append(NL);
    sb.append("");
    sb.append(NL);
    sb.append("	/**");
    sb.append(NL);
    sb.append("	 * Convert a CM time string, in     HH.mm.ss");
    sb.append(NL);
    sb.append("	 * to java.sql.Time");
    sb.append(NL);
    sb.append("	 */");
    sb.append(NL);
    // "10.20.30" parses to 10:20:30 on the formatter's base date. A ParseException is swallowed
    // and yields null, as does null or empty input.
    sb.append("	protected java.sql.Time convertStringToTime(String timeStr) {");
    sb.append(NL);
    sb.append("		java.sql.Time retVal = null;");
    sb.append(NL);
    sb.append("		if (timeStr != null && timeStr.length() > 0) {");
    sb.append(NL);
    sb.append("			try {");
    sb.append(NL);
    sb.append("				java.util.Date tempDate = TIME_FORMATTER.parse(timeStr);");
    sb.append(NL);
    sb.append("				retVal = new java.sql.Time(tempDate.getTime());");
    sb.append(NL);
    sb.append("			} catch (java.text.ParseException pexc) {");
    sb.append(NL);
    sb.append("			}");
    sb.append(NL);
    sb.append("		}");
    sb.append(NL);
    sb.append("		return retVal;");
    sb.append(NL);
    sb.append("	}");
    sb.append(NL);
    sb.append("}");
      TEXT_344 = sb.toString();


    // A lone line separator.
    sb = new StringBuffer(); 
    sb.append(NL);
      TEXT_345 = sb.toString();

    this.author = author;
  }

}
