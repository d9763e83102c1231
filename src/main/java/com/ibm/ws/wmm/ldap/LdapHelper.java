package com.ibm.ws.wmm.ldap;

import com.ibm.websphere.wmm.datatype.AttributeSearchConditions;
import com.ibm.websphere.wmm.datatype.GroupScope;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.websphere.wmm.exception.InvalidMemberDNException;
import com.ibm.websphere.wmm.exception.InvalidSearchCriteriaException;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.websphere.wmm.exception.WMMSystemException;
import com.ibm.ws.wmm.common.MemberDNHelper;
import com.ibm.ws.wmm.ras.WMMMessageHelper;
import com.ibm.ws.wmm.ras.WMMTrace;
import com.ibm.ws.wmm.ras.WMMTraceHelper;
import javax.naming.ldap.LdapName;
import javax.naming.ldap.Rdn;

import java.util.StringTokenizer;

import javax.naming.InvalidNameException;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.SearchControls;

public class LdapHelper {

    public static final String CLASSNAME = "com.ibm.ws.wmm.ldap.LdapHelper";

    /**
     * Collapses each pair of backslashes into one, scanning left to right. Three backslashes
     * become two, and a lone backslash is kept. Null input is not allowed.
     */
    public static String unescapeDoubleBackslash(String in) {
    	// for convenience of processing
    	char[] chars = in.toCharArray();
    	int end = chars.length;

    	// in most cases, new string will be of this length
    	// so the buffer won't need to expand
    	StringBuffer out = new StringBuffer(in.length());

    	for (int i = 0; i < end; i++) {
    		// replace \\ with \
    		if (chars[i] == '\\' && i + 1 < end && chars[i + 1] == '\\') {
    			i++;
    		}

    		// copy character
    		out.append(chars[i]);
    	}

    	return new String(out);
    }

    /**
     * Returns the password wrapped in double quotes and encoded as 16-bit units with no byte-order
     * mark. Example: "ab" becomes 4 chars, which encode to 10 bytes and are kept as 8.
     */
    public static byte[] encodePassword(String password) throws WMMException {

        String METHODNAME = "byte[] encodePassword(String password)";
        if(WMMTrace.isLoggable(4L)){
            // Tracing masks the password so it never reaches the log.
            WMMTrace.entry(4L, CLASSNAME, METHODNAME,
                    WMMMessageHelper.generateMsgParms("*******"));
        }

        byte[] encodedPassword = null;

        try{
            // Java's "Unicode" charset writes a 2-byte byte-order mark first. The copy below drops
            // those 2 bytes, so the result length is always even.
            String ATTRIBUTE_ENCODING = "Unicode";
            String tempPassword = new StringBuffer().append("\"").append(password).append("\"").toString();
            byte[] bytes = tempPassword.getBytes(ATTRIBUTE_ENCODING);

            encodedPassword = new byte[bytes.length-2];
            System.arraycopy(bytes, 2, encodedPassword, 0, bytes.length-2);

            //reverse byte order when machine is not x86 architecture (operating system)
            if(!System.getProperty( "os.arch" ).equals("x86")){
                if(WMMTrace.isLoggable(2048L)){
                    WMMTrace.trace(2048L, CLASSNAME, METHODNAME,
                            new StringBuffer().append("OS is '").append(System.getProperty( "os.arch" )).append(
                                    "', do speical formatting...").toString());
                 }
                for (int i=0; i < encodedPassword.length; i+=2) {
                    byte temp = encodedPassword[i];
                    encodedPassword[i] = encodedPassword[i+1];
                    encodedPassword[i+1] = temp;
                }
            }
        }catch(Exception e){
            throw new WMMSystemException("_ERR_GENERIC", 4L, CLASSNAME, METHODNAME, e);
        }

        if(WMMTrace.isLoggable(4L)){
            WMMTrace.exit(4L, CLASSNAME, METHODNAME,
                    WMMMessageHelper.generateMsgParms("*******"));
        }

        return encodedPassword;
    }

    public static String formatDN(String DN) throws InvalidMemberDNException {
        return MemberDNHelper.formatDN(DN);
    }

    /**
     * Returns null for null input and an empty array for an empty collection. Array slots follow
     * the order of getIDs.
     */
    public static String[] getAttributeIds(Attributes attributes) throws WMMException {
        String METHODNAME = "String[] getAttributeIds(Attributes attributes)";

        if(attributes == null){
            return null;
        }

        if(attributes.size()==0){
            return new String[0];
        }

        String[] attrIds = new String[attributes.size()];
        NamingEnumeration enu = attributes.getIDs();

        int i=0;
        try{
            while(enu.hasMore()){
                attrIds[i] = (String)enu.next();
                i++;
            }
        }catch(NamingException e){
            WMMTrace.trace(8L, CLASSNAME, METHODNAME,
                    new StringBuffer().append("Error occurs when reading attributes: ").append(attributes).toString());
            throw new WMMSystemException("_ERR_NAMING_EXCEPTION", 4L, CLASSNAME, METHODNAME, e);
        }

        return attrIds;

    }

    public static StringSet getLowerCaseAttributeValues(Attribute attribute) throws WMMException {
        String METHODNAME = "StringSet getLowerCaseAttributeValues(Attribute attribute)";
        if(WMMTrace.isLoggable(4L)){
            WMMTrace.entry(4L, CLASSNAME, METHODNAME,
                    WMMMessageHelper.generateMsgParms(attribute));
        }

        // Blank values are skipped, and every value must be a String. Lower-casing uses the
        // default locale.
        StringSet attributeValues = StringSet.Factory.getInstance(attribute.size());

       try{
            for (int i=0; i<attribute.size(); i++){
                String value = (String)attribute.get(i);
                if(value != null && value.trim().length()>0){
                     attributeValues.add(value.toLowerCase());
                }
            }
        }catch(NamingException e){
            throw new WMMSystemException("_ERR_NAMING_EXCEPTION",
                   4L, CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(e.toString()));
        }

        if(WMMTrace.isLoggable(4L)){
            WMMTrace.exit(4L, CLASSNAME, METHODNAME,
                    WMMMessageHelper.generateMsgParms(attributeValues));
        }

        return attributeValues;

    }

    /**
     * Returns only the opening of a filter group, so the caller must append the conditions and the
     * closing ')'. operator must not be null.
     */
    public static String getOperatorExpression(Short operator) throws WMMException {
        String METHODNAME = "String getOperatorExpression(Short operator)";
        if(WMMTrace.isLoggable(4L)){
            WMMTrace.entry(4L, CLASSNAME, METHODNAME,
                    WMMMessageHelper.generateMsgParms(operator));
        }

        String result = null;
        if(AttributeSearchConditions.OPERATOR_OR.shortValue() == operator.shortValue()){
            result = "(|";
        }else if(AttributeSearchConditions.OPERATOR_AND.shortValue() == operator.shortValue()){
            result = "(&";
        }else{
            throw new InvalidSearchCriteriaException("_ERR_OPERATOR_NOT_SUPPORTED",
                    4L, CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(operator));
        }

        if(WMMTrace.isLoggable(4L)){
            WMMTrace.exit(4L, CLASSNAME, METHODNAME,
                    WMMMessageHelper.generateMsgParms(result));
        }

        return result;
    }

    /**
     * Prepare the caller specified member DN to include the context node.
     *
     * <p>When the manager is LDAP type, there is no any context node. In this case,
     * if the caller specifies a relative DN, then the caller needs to format the DN
     * to include the LDAP search root and context node (if any). For example, caller
     * specifies that the DN is 'uid=user1', and the LDAP search root for the LDAP manager
     * is 'o=sample,c=us'. Then the manager needs to format the DN to
     * be 'uid=user1,o=sample,c=us'. This is what this method does.</p>
     */
    public static String prepareDN(String DN, String searchRoot) throws InvalidMemberDNException  {

        // A null or blank DN resolves to the search root itself.
        if(DN == null || DN.trim().length() == 0){
            return searchRoot;
        }

        //unescape for all the escaped characters from the DN
        DN = unescapeDoubleBackslash(DN);

        int length = DN.length();
        if(DN.charAt(0) == '"' && DN.charAt(length-1) == '"'){
            DN = DN.substring(1,length-1);
        }
        // Handles "/host:port/dn" by dropping everything up to the first '/' after the first ':'.
        if (DN.startsWith("/")){
            int pos1 = DN.indexOf(':');
            if(pos1>-1){
                int pos2 = DN.indexOf('/', pos1);
                if(pos2 > 0){
                     DN  = DN.substring(pos2+1);
                }
            }
        }else{
            if(DN.toLowerCase().startsWith("ldap://")){
                int pos1 = DN.indexOf(':', "ldap://".length());
                if(pos1>0){
                    int pos2 = DN.indexOf("/", pos1);
                    if(pos2 > 0){
                        DN  = DN.substring(pos2+1);
                    }
                }
            }
        }

        if(searchRoot == null || searchRoot.trim().length() == 0){
            return DN;
        }else{
            StringTokenizer stDN = new StringTokenizer(DN, ",");
            StringTokenizer stSearchRoot = new StringTokenizer(searchRoot, ",");
            String lastDNToken = null, lastSearchRootToken = null;
            while(stDN.hasMoreTokens()){
                lastDNToken = stDN.nextToken();
            }

            while(stSearchRoot.hasMoreTokens()){
                lastSearchRootToken = stSearchRoot.nextToken();
            }

            if(lastDNToken != null){
                lastDNToken = lastDNToken.trim();
            }else{
                lastDNToken = "";
            }

            if(lastSearchRootToken != null){
                lastSearchRootToken = lastSearchRootToken.trim();
            }else{
                lastSearchRootToken = "";
            }

            //only append the search root to the DN if the search root is not already part of the DN
            if(!lastDNToken.equalsIgnoreCase(lastSearchRootToken)){
                if(DN.length()>0){
                    DN = new StringBuffer().append(DN).append(",").append(searchRoot).toString();
                }else {
                    DN = searchRoot;
                }
            }

            return DN;
        }
    }

    /**
     * Dump search controls into a string
     * @param searchControls search controls
     * @return search controls in a string
     */
    public static String printSearchControls(SearchControls searchControls) {
        StringBuffer result = new StringBuffer();
        result.append("[searchScope: ").append(searchControls.getSearchScope());
        result.append(", timeLimit: ").append(searchControls.getTimeLimit());
        result.append(", countLimit: ").append(searchControls.getCountLimit());
        result.append(", returningObjFlag: ").append(searchControls.getReturningObjFlag());
        result.append(", returningAttributes: ").append(
                WMMTraceHelper.printObjectArray(searchControls.getReturningAttributes()));
        result.append("]");

        return result.toString();
    }

    /**
     * Replace the immediate parent name in the specified DN with the new parent
     * name without changing the RDN of the DN.
     *
     * @param DN the DN to be changed.
     * @param newParentDN the new parent DN.
     *
     */
    public static String replaceParent(String DN, String newParentDN) {

        if(DN != null && DN.trim().length() != 0 && newParentDN != null){
            DN = DN.trim();
            newParentDN = newParentDN.trim();

            if(newParentDN.length() == 0){
                return DN;
            }

            int pos1 = DN.indexOf("=");
            if (pos1 > -1){
                int pos2 = DN.indexOf(",");
                if (pos2 > -1 && pos2 > pos1) {
                    String DN1 = DN.substring(0, pos2 + 1 ).trim();
                    DN = new StringBuffer().append(DN1).append(newParentDN).toString();
                }
            }
        }

        return DN;
    }

    /**
     * Replace the RDN in the specified DN with the specified new RDN without changing the parent.
     *
     * @param DN the DN to be changed.
     * @param newRDN the new RDN string.
     *
     */
    public static String replaceRDN(String DN, String newRDN)  {

        if(DN != null && DN.trim().length() != 0 && newRDN != null){
            DN = DN.trim();
            newRDN = newRDN.trim();

            if(newRDN.length() == 0){
                return DN;
            }

            int pos1 = DN.indexOf("=");
            if (pos1 > -1){
                int pos2 = DN.indexOf(",");
                if (pos2 > -1 && pos2 > pos1) {

                    String DN1 = DN.substring(0, pos1 + 1 ).trim();
                    String DN2 = DN.substring(pos2).trim();

                    //now replace the RDN if the new RDN is specified.
                    DN = new StringBuffer().append(DN1).append(newRDN).append(DN2).toString();

                }
            }
        }

        return DN;
    }

    /**
     * Get the part of the DN that will be serialized to the cache database as the key.
     *
     * <p>The cache database can not support the key longer 254 bytes. Thus if the length of
     * the DN is longer than the length limitation, it will only keep the first 254 characters
     * of the DN.</p>
     *
     * @param DN the DN to obtain the key.
     *
     */
    public static String getKey(String DN){

        if (DN != null){
            if(DN.length()>254){
                DN = DN.substring(0,254);
            }

            //convert to lower case
            DN =  DN.toLowerCase();
        }

        return DN;
    }



    /**
     * Select the specified attributes from the given attribute collection.
     *
     * @param attrIds is the selected attribute identifiers.
     * @param allAttrs All the attributes for the given object.
     *
     * @return Attribute collection with only selected attributes.
     *
     */
    public static Attributes getRequestedAttributes(String[] attrIds, Attributes allAttrs){

        // The collection is case-insensitive, so lookups by requested IDs ignore case. A null
        // attrIds gives an empty collection. Non-null IDs require allAttrs to be non-null.
        Attributes requestAttrs = new BasicAttributes(true);

        if(attrIds != null){
            for(int i=0;i<attrIds.length;i++){
                Attribute attr = allAttrs.get(attrIds[i]);
                if (attr != null){
                    requestAttrs.put(attr);
                }
            }

            return requestAttrs;
        }else{
            return requestAttrs;
        }
    }

    /**
     * Get the DN from the attribute collection.
     *
     * <p>We used a specific attribute to store the DN. Thus we
     * can retrieve the DN from the attribute 'distinguishedName'.
     * This method is used to recevie the DN from the attribute collection.
     * It will also remove the attribute 'distinguishedName' from the attribute
     * collection to ensure that the attribute collection does not include this attribute.
     * </p>
     *
     * @param attrs the attribute collection.
     *
     * @return the DN of the object.
     *
     * @throws WMMSystemException if naming exception occurs during the process.
     *
     */
    public static String getDNFromAttributes(Attributes attrs) throws WMMSystemException{

        try{
            // The remove mutates the caller's collection, so a second call on the same collection
            // returns null.
            Attribute attr = attrs.remove("distinguishedName");
            if (attr == null){
                return null;
            }else{
                return (String)attr.get();
            }
        }catch(NamingException ex){
            throw new WMMSystemException("_ERR_NAMING_EXCEPTION",  4L,  CLASSNAME ,"getDNFromAttributes",
                    WMMMessageHelper.generateMsgParms(ex.toString(true)));
        }
    }

    /**
     * Get the value of member DN from the attribute collection.
     *
     * <p>We used a specific attribute to store the member DN. Thus we
     * can retrieve the value from the attribute 'memberDN'.
     * This method is used to recevie the member DN from the attribute collection.
     * It will also remove the attribute 'memberDN' from the attribute
     * collection to ensure that the attribute collection does not include this attribute.
     * </p>
     *
     * @param attrs the attribute collection.
     *
     * @return the member DN of the member.
     *
     * @throws WMMSystemException if naming exception occurs during the process.
     *
     */
    public static String getMemberDNFromAttributes(Attributes attrs) throws WMMSystemException{

        try{
            // The remove mutates the caller's collection, so a second call on the same collection
            // returns null.
            Attribute attr = attrs.remove("memberDN");
            if (attr == null){
                return null;
            }else{
                return (String)attr.get();
            }
        }catch(NamingException ex){
            throw new WMMSystemException("_ERR_NAMING_EXCEPTION", 4L, CLASSNAME,  "getMemberDNFromAttributes",
                    WMMMessageHelper.generateMsgParms(ex.toString(true)));
        }
    }

    public static boolean isNested(GroupScope scope){

        // 1 is the nested membership scope
        if(scope != null && scope.getGroupMembershipScope()== 1){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Replace the RDN in the specifed DN with the specifed new RDN without changing the parent part.
     *
     * @param DN the DN to be changed.
     * @param RDNAttrTypes the new RDN attribute types.
     * @param RDNAttrValues the new RDN attribute values.
     *
     * @return the new DN after replacing the RDN.
     *
     */
    public static String replaceRDN(String DN, String[] RDNAttrTypes, String[] RDNAttrValues ){

        String parentDN = getParentDN(DN);

        if ((RDNAttrTypes != null )&& (RDNAttrValues != null) && (RDNAttrTypes.length == RDNAttrValues.length)
                && RDNAttrTypes.length != 0){

            String RDN = "";

            for(int i=0;i<RDNAttrTypes.length;i++){

                if(i!=0){
                    //this is a multi-valued RDN
                    RDN = new StringBuffer().append(RDN).append("+").toString();
                }

                RDN = new StringBuffer().append(RDN).append(RDNAttrTypes[i]).append("=").
                    append(Rdn.escapeValue(RDNAttrValues[i])).toString();
            }

            //construct the new DN
            if (parentDN.length() == 0){
                DN = RDN;
            }else{
                DN = new StringBuffer().append(RDN).append(",").append(parentDN).toString();
            }
        }

        return DN;
     }

    /**
     * Returns "" rather than null for a null, blank or single-RDN DN.
     */
    public static String getParentDN(String DN){
        String parentDN = null;

        if(DN == null || DN.trim().length() == 0){
            return "";
        }

        try{
            LdapName name = new LdapName(DN);
            if(name.size()==0){
                parentDN = "";
            }else{
                // This removes the same component that getRDN returns as the RDN, so the remainder
                // is the parent.
                name.remove(name.size()-1);
                parentDN =  name.toString();
            }
        }catch(InvalidNameException e){
            DN = DN.trim();
            int pos1 = DN.indexOf(',');
            // skip an escaped comma
            if(pos1 > 0 && DN.charAt(pos1-1) == '\\'){
                pos1 = DN.indexOf(',', pos1 + 1);
            }
            if(pos1>-1){
                parentDN = DN.substring(pos1+1).trim();
            }else{
                parentDN = "";
            }
        }
        return parentDN;

    }

    /**
     * A null or blank DN is returned as given, so the result may be null.
     */
    public static String getRDN(String DN){
        if(DN == null || DN.trim().length() == 0){
            return DN;
        }

        String RDN = null;
        try{
            LdapName name = new LdapName(DN);
            if(name.size()==0){
                return DN;
            }else{
                RDN = name.get(name.size()-1);
            }
        }catch(InvalidNameException e){
            DN = DN.trim();
            int pos1 = DN.indexOf(',');
            // skip an escaped comma
            if(pos1 > 0 && DN.charAt(pos1-1) == '\\'){
                pos1 = DN.indexOf(',', pos1 + 1);
            }
            if(pos1>-1){
                RDN = DN.substring(0, pos1).trim();
            }else{
                RDN = DN;
            }
        }
        return RDN;

    }
    /**
     * Convert the string format of the scope for a group membership search to
     * the integer format.
     *
     * @param scope the scope in string format.
     *
     * @return the integer format of the scope.
     *
     */

    public static short getMembershipScope(String scope){

        if(scope != null){
            scope = scope.trim();

            if("direct".equalsIgnoreCase(scope)){
                return 0;
            }else if ("nested".equalsIgnoreCase(scope)){
                return 1;
            }else if ("all".equalsIgnoreCase(scope)){
                return 2;
            }else{
                return 0;
            }
        }else{
            return 0;
        }

    }

    /**
     * Tries three spellings because the collection may have been built case-sensitive. attrs must
     * not be null.
     */
    public static Attribute getObjectClassAttribute(Attributes attrs){
        Attribute attr = attrs.get("objectClass");
        if(attr == null){
            attr = attrs.get("objectClass".toLowerCase());
            if(attr == null){
                attr = attrs.get("objectClass".toUpperCase());
            }
        }
        return attr;

    }

}
