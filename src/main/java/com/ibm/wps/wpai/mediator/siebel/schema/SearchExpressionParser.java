package com.ibm.wps.wpai.mediator.siebel.schema;

import com.ibm.wps.mediator.InvalidMetaDataException;
import com.ibm.wps.mediator.MediatorException;
import com.ibm.wps.mediator.util.MiscUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Class that parses a search expression string argument.
 * 
 * The fields mentioned in a search expression must be argument names
 * of the command.
 */
public class SearchExpressionParser {

    /*
     * Class to encapsulate information about a field reference
     * in a search expression. 
     */
    private class FieldInfo {
        /* The field name with spaces replaced by underscores. */
        private String fieldNameNoSpaces;
        private String defaultValue;
        private String value;
    }
    
    private String searchExpr;
    private List fieldNames; // Stores names in same order as parameter ids in search expr.
    private Map fieldInfo; // Maps names retrieved from fieldNames to information about fields.
    private List parts;
    private boolean reconstruct=true;
    private String reconstructedExpression;
    
    
    /**
     * @param searchExpr
     */
    public SearchExpressionParser(String searchExpr)
        throws InvalidMetaDataException
    {
        if (searchExpr == null) {
            throw new InvalidMetaDataException("No search expression provided");
        } else {
	        // parse() checks endsWith("?"), so trailing whitespace must be trimmed or a final '?'
	        // would not be treated as a field.
	        this.searchExpr = searchExpr.trim();
	        fieldNames = new ArrayList();
	        fieldInfo = new HashMap();
	        parse();
        }
    }
    
    /**
     * Returns all search expression fields.
     * The names returned in the list are concatenations of the parameter 
     * number (0-n) in the command and the field name with spaces replaced 
     * by underscores. This format is used since argument and field names 
     * are not required to be unique.
     */
    public List getInputFields() {
        // Returns the internal list itself, in the same order as the '?' markers in the
        // expression.
        return fieldNames;
    }
    
    /**
     * Returns the field name, with spaces replaced by underscores,
     * for the provided name.
     */
    public String getFieldNameNoSpaces(String fieldName) throws InvalidMetaDataException {
        if (fieldInfo.containsKey(fieldName)) {
            FieldInfo fi = (FieldInfo) fieldInfo.get(fieldName);
            return fi.fieldNameNoSpaces;
        } else {
            throw new InvalidMetaDataException("Unknown field: "+fieldName);
        }
    }
    
    /**
     * Sets the given default value for the specified field.
     * If there is no such field then the method call is ignored.
     */
    public void setDefaultValue(String fieldName, String defaultValue) {
        if (fieldInfo.containsKey(fieldName)) {
            FieldInfo fi = (FieldInfo) fieldInfo.get(fieldName);
            fi.defaultValue = defaultValue;
        }
    }
    
    
    /**
     * Returns the default value for the specified field.
     * If there is no such field then null is returned.
     */
    public String getDefaultValue(String fieldName) {
        if (fieldInfo.containsKey(fieldName)) {
            FieldInfo fi = (FieldInfo) fieldInfo.get(fieldName);
            return fi.defaultValue;
        } else {
            return null;
        }
    }
    
    /**
     * Specifies a value for an unbound search expression field.
     * If the field has not been declared then the call is ignored.
     */
    public void setInputValue(String fieldName, String value) {
        if (fieldInfo.containsKey(fieldName)) {
            FieldInfo fi = (FieldInfo) fieldInfo.get(fieldName);
            fi.value = value;
            // Marks the cached expression stale so the next getReconstructedExpression rebuilds
            // it.
            reconstruct = true;
        }
    }
    
    
    /**
     * Returns the current value for the specified field.
     * If there is no such field, or if the value is unspecified then null is returned.
     */
    public String getFieldValue(String fieldName) {
        if (fieldInfo.containsKey(fieldName)) {
            FieldInfo fi = (FieldInfo) fieldInfo.get(fieldName);
            return fi.value;
        } else {
            return null;
        }
    }
    
    /**
     * Reset the value for every field to its default.
     */
    public void clearFieldValues() {
        Iterator iter = fieldInfo.values().iterator();
        while (iter.hasNext()) {
            FieldInfo fi = (FieldInfo) iter.next();
            // A field with no default gets a null value again, so getReconstructedExpression
            // throws until that field is set.
            fi.value = fi.defaultValue;
        }
        reconstruct = true;
    }
    
    /**
     * Returns the search expression with the fields replaced by
     * their values. If there is a null field then an exception is thrown.
     */
    public String getReconstructedExpression() throws MediatorException {
        // The expression is rebuilt only after a value changed; otherwise the cached string is
        // returned.
        if (reconstruct) {
            // Runs before anything is built, so a null value leaves the cache and the reconstruct
            // flag unchanged.
            checkFieldsForNullValues();
	        StringBuffer exprBuf = new StringBuffer();
	        int i = 0;
	        // Part i is the text that precedes field i. The field keys carry their index, so there
	        // is one entry per '?'.
	        for (i=0; i < fieldInfo.size(); i++) {
	            exprBuf.append(parts.get(i));
	            FieldInfo fi = (FieldInfo)fieldInfo.get(fieldNames.get(i));
	            // The value is inserted verbatim, with no quoting or escaping.
	            exprBuf.append(fi.value);
	        }
	        // If the expression does not end with '?', one trailing part remains after the last
	        // field.
	        if (parts.size() > i) {
	            exprBuf.append(parts.get(i));
	        }
	        
	        reconstruct = false;
	        reconstructedExpression = exprBuf.toString();
        }
        
        return reconstructedExpression;
    }
    
    /** 
     * Returns the original input search expression.
     */
    public String toString() {
        return searchExpr;
    }

    /**
     * Sets the value of the variable with the specified name.
     * @return true if found, false otherwise.
     */
	public boolean setInputArgumentValue(String argument, String value) {
        // Same as setInputValue, but reports whether the argument exists.
        FieldInfo fi = (FieldInfo)fieldInfo.get(argument);
        if (fi == null) {
            return false;
        } else {
            fi.value = value;
            reconstruct = true;
            return true;
        }
	}
	
    
    /*
     * Checks that none of the fields have null values.
     * If a field has a null value then a MediatorException is thrown.
     */
    private void checkFieldsForNullValues() throws MediatorException {
        
        Iterator keys = fieldInfo.keySet().iterator();
        while (keys.hasNext()) {
            String fieldName = (String)keys.next();
            FieldInfo fi = (FieldInfo)fieldInfo.get(fieldName);
            if (fi.value == null) {
                throw new MediatorException("Field: "+ fieldName+ " has no value specified.");
            }
        }
        
    }
    
    
    /*
     * Populates the fieldNames and fieldInfo members.
     */
    private void parse() throws InvalidMetaDataException {
        parts = tokenize(searchExpr);
        int i=0;
        
        // An empty expression has no fields and reconstructs to "".
        if (parts.size() == 0) { // Nothing to parse
            return;
        }
        
        // When the loop ends, i is the index of the last part, which the check below reuses.
        for (i=0; i < parts.size() - 1; i++) { // Every part but the last is followed by a '?'
            String fn = getCorrespondingField((String)parts.get(i));
	        FieldInfo fi = new FieldInfo();
            fi.fieldNameNoSpaces = MiscUtil.replaceSpacesWithUnderscores(fn);
            // Example: "[Name] = ? AND [Account Id] = ?" splits into "[Name] = " and " AND
            // [Account Id] = ". This gives the fields Arg_0_Name and Arg_1_Account_Id.
            String f = "Arg_"+i+"_"+fi.fieldNameNoSpaces;
            fieldInfo.put(f, fi);
            fieldNames.add(f);
        }
        // The last part only refers to a field if the expression ends with '?'
        if (searchExpr.endsWith("?")) {
            String fn = getCorrespondingField((String)parts.get(i));
            FieldInfo fi = new FieldInfo();
            fi.fieldNameNoSpaces = MiscUtil.replaceSpacesWithUnderscores(fn);
            String f = "Arg_"+i+"_"+fi.fieldNameNoSpaces;
            fieldInfo.put(f, fi);
            fieldNames.add(f);
        }
    }
    
    /*
     * Returns the field name enclosed by the last unescaped
     * pair of square brackets in the part.
     */
    private String getCorrespondingField(String part) throws InvalidMetaDataException {
        // Brackets preceded by a backslash are skipped, so an escaped "\]" cannot end the field
        // name.
        int lastClose = lastIndexOf(part, part.length()-1, ']');
        int lastOpen = lastIndexOf(part, part.length()-1, '[');
        // If '[' is missing or comes after ']', an exception is thrown. When both are missing, the
        // -1 >= -1 comparison also throws.
        if (lastOpen >= lastClose) {
        	System.out.println("Part = " + part + " Open = "+lastOpen + " Close = "+lastClose);
            throw new InvalidMetaDataException("Invalid search expression: "+searchExpr);
        }
        return part.substring(lastOpen+1, lastClose);
    }
    
    /**
     * Searches backwards from offset for c, recursing past any occurrence escaped by a backslash.
     * An occurrence at index 0 has no preceding character and is returned as is.
     */
    private  int lastIndexOf(String s, int offset, int c) {
    	int i = s.lastIndexOf(c, offset);
    	if (i == -1) {
    		return -1;
    	} else if (i == 0) {
    		return i;
    	} else if (s.charAt(i-1) == '\\') {
    		return lastIndexOf(s, i-1, c);
    	} else {
    		return i;
    	}
    }
    
    private ArrayList tokenize(String expr) {
        // StringTokenizer drops empty tokens, so adjacent '?' characters produce no part between
        // them. A '?' inside brackets also splits the expression.
        StringTokenizer st = new StringTokenizer(expr, "?");
        ArrayList tokens = new ArrayList();
        while (st.hasMoreTokens()) {
            String currToken = st.nextToken();
            tokens.add(currToken);
        }
        
        return tokens;
    }
}
