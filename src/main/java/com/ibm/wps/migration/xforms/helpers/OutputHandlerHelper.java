/*
 * Static helpers that write portal configuration XML by hand, each in two forms: one that builds a
 * String and one that writes straight to a BufferedWriter. The largest builds an access-control
 * block: inheritance role-blocks, then one role per distinct action set, holding a mapping for
 * every access right that carries that set, with special subject ids for any user and the
 * anonymous user. Other helpers render SAX attributes, resolve unique names for mapped objects and
 * skins, and rewrite an organisation suffix inside subject distinguished names.
 */
package com.ibm.wps.migration.xforms.helpers;

import com.ibm.wps.migration.xforms.elements.AccessRightElement;
import com.ibm.wps.migration.xforms.elements.Element;
import com.ibm.wps.migration.xforms.elements.SkinThemeElement;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.xml.sax.Attributes;

public class OutputHandlerHelper {
    /**
     * Looks up the Element registered under handle and joins the prefix with its tagname and
     * objectkey attributes; returns null when the handle is unknown, the element has no attribute
     * map, or either attribute is missing.
     */
    public static String determineUniqueName(String handle, HashMap maps) {
        Element mapEl = (Element)maps.get(handle);
        if (mapEl != null) {
            HashMap matts = mapEl.getAttributes();
            if (matts != null) {
                String tagname = (String)matts.get("tagname");
                String objectkey = (String)matts.get("objectkey");
                if ((tagname != null) && (objectkey != null)) {
                    return (CommonStrings.UNIQUENAMEPREFIX + tagname + objectkey);   
                }
            }      
        }
        return null;
    }
    
    /**
     * Renders every SAX attribute in order as a space plus name="value"; a null or empty
     * Attributes gives the empty string, never null.
     */
    public static String  getAttributes(Attributes attrs) {
        
        String results = CommonStrings.EMPTY_STRING;
        
        if (attrs != null) {             
            for (int i = 0; i < attrs.getLength(); i++) {
                // Without namespace processing the local name may be empty, so the qualified name
                // is used instead.
                String attr = attrs.getLocalName(i);                        
                if (CommonStrings.EMPTY_STRING.equals(attr)) {
                    attr = attrs.getQName(i);
                }                
                results += (CommonStrings.SPACE + attr + CommonStrings.EQUALSQUOTE + attrs.getValue(i) + CommonStrings.QUOTE);
            }
        }
        return results;
    } 
    /**
     * Scans every skin and keeps the unique name of the last one whose resource root, or else
     * whose object id, equals resourceRoot; the object id test only runs when handle is non-null.
     * Returns null if uskins is null or nothing matches. The loop never stops early, so a later
     * match overrides an earlier one.
     */
    public static String getSkinUname(String objectid, String resourceRoot, 
                                      String handle, ArrayList uskins) 
    {
        String uname = null;
        
        if (uskins != null) {          
            
            int size = uskins.size();
            
            for (int i = 0; i < size; i++) {           
                if ((resourceRoot != null) && 
                    (resourceRoot.equals(((SkinThemeElement)uskins.get(i)).getResourceRoot()))) 
                {
                    uname = ((SkinThemeElement)uskins.get(i)).getUniqueName();           
                } else if ((resourceRoot != null) && (handle != null) && 
                           (resourceRoot.equals(((SkinThemeElement)uskins.get(i)).getObjectid())))
                {
                    uname = ((SkinThemeElement)uskins.get(i)).getUniqueName();                   
                }
            }       
        }     
        return uname;
    }
    
    /**
     * Writes nothing at all when val is null, so optional attributes can be passed without a
     * check.
     */
    public static void printAttr(String attr, String val, BufferedWriter writer) throws IOException {
        
        if (val != null) {           
            writer.write(CommonStrings.SPACE);
            writer.write(attr);
            writer.write(CommonStrings.EQUALSQUOTE);
            writer.write(val);
            writer.write(CommonStrings.QUOTE);           
        }    
    }
    /**
     * String form of printAttr: returns a space plus attr="val", or the empty string when val is
     * null.
     */
    public static String getAttr(String attr, String val) {
        String results = CommonStrings.EMPTY_STRING;
        
        if (val != null) {           
            results = (CommonStrings.SPACE + attr + CommonStrings.EQUALSQUOTE + val + CommonStrings.QUOTE);        
        }
        return results;      
    }
    public static void printAttributes(Attributes attrs, BufferedWriter writer) throws IOException {
        
        if (attrs != null) {             
            for (int i = 0; i < attrs.getLength(); i++) {
                String attr = attrs.getLocalName(i);                        
                if (CommonStrings.EMPTY_STRING.equals(attr)) {
                    attr = attrs.getQName(i);
                }   
                printAttr(attr, attrs.getValue(i), writer);                         
            }
        }
    } 
    /**
     * Writes an opening tag only, e.g. <page a="1">; the caller must write the matching end tag.
     */
    public static void printElement(String element, Attributes attrs, BufferedWriter writer)
    throws IOException 
    {
        writer.write(CommonStrings.OPEN);
        writer.write(element);
        printAttributes(attrs, writer);
        writer.write(CommonStrings.CLOSE);
    }
    /**
     * When noNewLine is true nothing is written; otherwise it starts a new line and writes two
     * spaces per level above one, e.g. indents 3 gives a newline plus four spaces. Setting
     * noNewLine here only changes the local copy.
     */
    public static void printIndents(BufferedWriter writer, boolean noNewLine, int indents) 
    throws IOException
    {
        if (noNewLine == true) {
          noNewLine = false;  
        } else {  
            writer.newLine();           
            for (int i =  (indents - 1); i > 0; i--) {
                writer.write("  ");
            }
        }
    }
    /**
     * Builds a self-closing element, e.g. actionSet Editor gives <role-block type="inheritance"
     * actionset="Editor"/>; a null actionSet drops that attribute.
     */
    public static String getRoleBlock(String actionSet) {
        
        String results = new String();
        
        results = (CommonStrings.OPEN + "role-block" + 
                   getAttr(CommonStrings.TYPE, "inheritance") +
                   getAttr(CommonStrings.ACTIONSET, actionSet) +
                   "/" + CommonStrings.CLOSE);
   
        return results; 
    }
    /**
     * Writes the same element as getRoleBlock straight to bw.
     */
    public static void printRoleBlock(String actionSet, BufferedWriter bw, int indents) 
    throws IOException 
    {
        bw.write(CommonStrings.OPEN);
        bw.write("role-block");
        printAttr(CommonStrings.TYPE, "inheritance", bw);
        printAttr(CommonStrings.ACTIONSET, actionSet, bw);
        bw.write("/");
        bw.write(CommonStrings.CLOSE);
    }
    /**
     * Returns the access-control block as one string, or the empty string when accessRights is
     * null or empty. Unless inGroup is set, it opens with role-blocks for User, Privileged User,
     * Editor and Manager. Every AccessRightElement first works out its roles using useEditor, and
     * then each distinct action set found across them becomes one role element.
     */
    public static String getRoles(ArrayList accessRights, boolean inGroup, boolean useEditor) {
        
        StringBuffer results = new StringBuffer();
        
        final String ANONUSER = "anonymous-user";
        final String ANY = "any";
        final String LCUSER = "user";        
        final String ROLE = "role";
        final String USER_GROUP = "user_group";
        final String USERGROUP = "user-group";
        
        if ((accessRights != null) && (!accessRights.isEmpty())) {
            
            results.append(CommonStrings.OPEN);
            results.append(CommonStrings.ACCESS_CONTROL);
            results.append(CommonStrings.CLOSE);
            if (inGroup == false) {
                results.append(getRoleBlock(CommonStrings.USER));
                results.append(getRoleBlock(CommonStrings.PRIVILEGED_USER));
                results.append(getRoleBlock(CommonStrings.EDITOR));
                results.append(getRoleBlock(CommonStrings.MANAGER));                
            }                                                      
                       
            AccessRightElement are  = null;
            HashMap roles = null; 
            // Keyed by action set, with the value equal to the key; it acts as the set of roles
            // already written.
            HashMap alreadyProcessed = new HashMap();
            
            int size = accessRights.size();  
            
            //determine the roles
            for(int k = 0; k < size; k++) {
                are = (AccessRightElement) accessRights.get(k);
                // Every right's roles must be determined before the main loop, because the inner
                // loop reads getRoles of rights further down the list.
                are.determineRoles(useEditor);              
            }
            
            for(int i = 0; i < size; i++) { 
                are = (AccessRightElement) accessRights.get(i);
                roles  = are.getRoles();

                Iterator rolesIterator = roles.keySet().iterator();
                
                while (rolesIterator.hasNext()) {                 
                    String actionset = (String) rolesIterator.next();
                    // An action set shared by several rights is written once: the first right that
                    // holds it emits the role with all its mappings, and later rights skip it.
                    if (!alreadyProcessed.isEmpty()) {
                        if (alreadyProcessed.containsKey(actionset)) {
                            continue;
                        }
                    }
                    // The role's update attribute comes from the first right holding the action
                    // set, while each mapping carries its own right's update.
                    String update = are.getUpdate();                  
                    results.append(CommonStrings.OPEN);
                    results.append(ROLE);                   
                    results.append(getAttr(CommonStrings.UPDATE, update));                   
                    results.append(getAttr(CommonStrings.ACTIONSET, actionset));                  
                    results.append(CommonStrings.CLOSE);                                                           
                    // Mappings are gathered from the whole list, not just the current right, so
                    // one role lists every subject holding that action set.
                    for (int j = 0; j < size; j++) {                       
                        AccessRightElement currentAre = (AccessRightElement) accessRights.get(j);                       
                        if (currentAre.getRoles().containsKey(actionset)) {                           
                            results.append(CommonStrings.OPEN);                       
                            results.append("mapping");                        
                            String subid = currentAre.getSubjectid();                      
                            String subtype =  currentAre.getSubjecttype();                           
                            // Subject type user-group is normalised to user_group for the checks
                            // below.
                            if (USERGROUP.equals(subtype)) {
                                subtype = USER_GROUP;
                            }                          
                            results.append(getAttr(CommonStrings.UPDATE, currentAre.getUpdate()));                                               
                            // Subject id any becomes a portal-wide subject: with type user it is
                            // all authenticated portal users typed user_group, and with type
                            // anonymous-user it is the anonymous portal user typed user; other ids
                            // go through replaceDNSuffix.
                            if (ANY.equals(subid) && LCUSER.equals(subtype)) {
                                results.append(getAttr(CommonStrings.SUBJECTID, "all authenticated portal users"));                                             
                            } else if (ANY.equals(subid) && ANONUSER.equals(subtype)) {
                                results.append(getAttr(CommonStrings.SUBJECTID, "anonymous portal user"));                            
                            } else {                              
                                results.append(getAttr(CommonStrings.SUBJECTID, replaceDNSuffix(subid))); 
                            }                            
                            if ((USER_GROUP.equals(subtype)) ||
                                (LCUSER.equals(subtype) && ANY.equals(subid))) {
                                results.append(getAttr(CommonStrings.SUBJECTTYPE, USER_GROUP));
                             } else if (ANY.equals(subid) && ANONUSER.equals(subtype)) {
                                results.append(getAttr(CommonStrings.SUBJECTTYPE, LCUSER));                            
                            } else {                              
                                // This branch is reached only when the type was not user-group, so
                                // the raw type equals the normalised one.
                                results.append(getAttr(CommonStrings.SUBJECTTYPE, currentAre.getSubjecttype())); 
                            } 
                            // Each mapping is self-closing, e.g. <mapping update="x"
                            // subjectid="uid=a" subjecttype="user"/>, with update left out when it
                            // is null.
                            results.append("/");
                            results.append(CommonStrings.CLOSE);                           
                        }  
                    }
                    results.append(CommonStrings.ENDOPEN);
                    results.append(ROLE);
                    results.append(CommonStrings.CLOSE);
                    // Marked after writing, so later rights in the outer loop skip this action
                    // set.
                    alreadyProcessed.put(actionset, actionset);                   
                }  
            }                     
            results.append(CommonStrings.ENDOPEN);
            results.append(CommonStrings.ACCESS_CONTROL);
            results.append(CommonStrings.CLOSE);           
        }         
        return results.toString();   
    }
    
    /**
     * Writes the same access-control block as getRoles to bw. From currentComposition's attributes
     * it also adds owner to the opening tag, and private="true" when that composition is implicit
     * and has a parentref other than undefined.
     */
    public static void printRoles(BufferedWriter bw, ArrayList accessRights, int indents, boolean inGroup, 
                                  boolean useEditor, Element currentComposition) throws IOException 
    {
        final String ANONUSER = "anonymous-user";
        final String ANY = "any";
        final String LCUSER = "user";        
        final String ROLE = "role";
        final String USER_GROUP = "user_group";
        final String USERGROUP = "user-group";
        
        if ((accessRights != null) && (!accessRights.isEmpty())) {
            indents++;
            bw.write(CommonStrings.OPEN);
            bw.write(CommonStrings.ACCESS_CONTROL);
            
            if (currentComposition != null) {               
                HashMap attribs = currentComposition.getAttributes();
                if (attribs != null) {
                    String owner = (String)attribs.get("owner");
                    String type  = (String)attribs.get(CommonStrings.CREATE_TYPE);
                    String parentref = (String)attribs.get(CommonStrings.PARENTREF);
                    if (owner != null) {
                        printAttr("owner", owner, bw);                                  
                    }
                    if (parentref != null) {
                        // Only an implicit composition with a real parent is marked private, e.g.
                        // create-type implicit with parentref undefined gets no private attribute.
                        if ((!CommonStrings.UNDEFINED.equals(parentref)) &&
                            (CommonStrings.IMPLICIT.equals(type)))  
                        {
                            printAttr("private", "true", bw);   
                        }    
                    }
                }               
            }
            
            bw.write(CommonStrings.CLOSE);
            if (inGroup == false) {
                printRoleBlock(CommonStrings.USER, bw, indents);
                printRoleBlock(CommonStrings.PRIVILEGED_USER, bw, indents);
                printRoleBlock(CommonStrings.EDITOR, bw, indents);
                printRoleBlock(CommonStrings.MANAGER, bw, indents);                
            }                                                      
                       
            AccessRightElement are  = null;
            HashMap roles = null; 
            HashMap alreadyProcessed = new HashMap();
            
            int size = accessRights.size();  
            
            //determine the roles
            for(int k = 0; k < size; k++) {
                are = (AccessRightElement) accessRights.get(k);
                are.determineRoles(useEditor);              
            }
            for(int i = 0; i < size; i++) {
                                                                                                              
                are = (AccessRightElement) accessRights.get(i);
                roles  = are.getRoles();

                Iterator rolesIterator = roles.keySet().iterator();
                
                while (rolesIterator.hasNext()) {                 
                    String actionset = (String) rolesIterator.next();
                    if (!alreadyProcessed.isEmpty()) {
                        if (alreadyProcessed.containsKey(actionset)) {
                            continue;
                        }
                    }
                    String update = are.getUpdate();                  
                    bw.write(CommonStrings.OPEN);
                    bw.write(ROLE);                   
                    printAttr(CommonStrings.UPDATE, update, bw);                   
                    printAttr(CommonStrings.ACTIONSET, actionset, bw);                  
                    bw.write(CommonStrings.CLOSE);                                                           
                    // Same mapping rules as in getRoles, so the two outputs match apart from the
                    // extra attributes on the opening tag.
                    for (int j = 0; j < size; j++) {
                       indents++; 
                       AccessRightElement currentAre = (AccessRightElement) accessRights.get(j);                       
                        if (currentAre.getRoles().containsKey(actionset)) {                           
                            bw.write(CommonStrings.OPEN);                       
                            bw.write("mapping");                        
                            String subid = currentAre.getSubjectid();                      
                            String subtype =  currentAre.getSubjecttype();                           
                            if (USERGROUP.equals(subtype)) {
                                subtype = USER_GROUP;
                            }                          
                            printAttr(CommonStrings.UPDATE, currentAre.getUpdate(), bw);
                                                                   
                            if (ANY.equals(subid) && LCUSER.equals(subtype)) {
                                printAttr(CommonStrings.SUBJECTID, "all authenticated portal users", bw);
                                                                             
                            } else if (ANY.equals(subid) && ANONUSER.equals(subtype)) {
                                printAttr(CommonStrings.SUBJECTID, "anonymous portal user", bw);
                                                              
                            } else {                              
                                printAttr(CommonStrings.SUBJECTID, replaceDNSuffix(subid), bw); 
                                                              
                            }                            
                            if ((USER_GROUP.equals(subtype)) ||
                                (LCUSER.equals(subtype) && ANY.equals(subid))) {
                                printAttr(CommonStrings.SUBJECTTYPE, USER_GROUP, bw);
                             } else if (ANY.equals(subid) && ANONUSER.equals(subtype)) {
                                printAttr(CommonStrings.SUBJECTTYPE, LCUSER, bw);
                                                             
                            } else {                              
                                printAttr(CommonStrings.SUBJECTTYPE, currentAre.getSubjecttype(), bw); 
                                                              
                            } 
                            bw.write("/");
                            bw.write(CommonStrings.CLOSE);                           
                        }  
                    }
                    indents--;
                    bw.write(CommonStrings.ENDOPEN);
                    bw.write(ROLE);
                    bw.write(CommonStrings.CLOSE);
                    alreadyProcessed.put(actionset, actionset);                   
                }  
            }
                               
            indents--;
            bw.write(CommonStrings.ENDOPEN);
            bw.write(CommonStrings.ACCESS_CONTROL);
            bw.write(CommonStrings.CLOSE);           
        }         
    }
    /**
     * Rewrites a distinguished name from the old organisation suffix to the new one. When both are
     * present the old component and one comma next to it are cut out, e.g. cn=a,o=root
     * organization,o=default organization becomes cn=a,o=default organization. When only the old
     * one is present it is replaced where it stands; otherwise, null included, the input comes
     * back unchanged.
     */
    public static String replaceDNSuffix(String suffix) {
        final String OLDDN = "o=root organization";
        final String NEWDN = "o=default organization";

        boolean containsOld = stringContains(suffix, OLDDN);
        boolean containsNew = stringContains(suffix, NEWDN);        
        if ((containsOld == true) && (containsNew == true)) {
            //suffix contains old, new, and separators
            int index = suffix.indexOf("," + OLDDN);
            // The comma is looked for before the old suffix first and then after it, so the text
            // removed always includes one separator.
            if (index < 0) {
                index = suffix.indexOf(OLDDN + ",");
            }
            return (suffix.substring(0, index) +
                    suffix.substring((index + OLDDN.length() + 1)));
        } else if (containsOld == true) {
            // Only the first occurrence is replaced.
            int index = suffix.indexOf(OLDDN);
            return (suffix.substring(0, index) +
                    NEWDN +
                    suffix.substring((index + OLDDN.length())));            
        }
        return suffix;   
    }
    /**
     * Substring test that tolerates null: false when either argument is null.
     */
    public static boolean stringContains(String str, String subStr) {
        if ((str != null) && (subStr != null)) {
            if (str.indexOf(subStr) >= 0){
                return true;
            }
        }     
     return false;  
    }
}
