package com.ibm.wps.depcheck;

import com.ibm.able.Able;
import com.ibm.able.AbleLogger;
import com.ibm.able.data.AbleDataException;
import com.ibm.able.data.AbleDoubleLiteral;
import com.ibm.able.data.AbleIntegerLiteral;
import com.ibm.able.data.AblePredicate;
import com.ibm.able.data.AbleStringLiteral;
import com.ibm.able.data.AbleVariable;
import com.ibm.commerce.minimalitj.CPP;
import com.ibm.commerce.minimalitj.Jfile;
import com.ibm.commerce.minimalitj.RegistryObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.xerces.parsers.DOMParser;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * This is a utility class that bridges ABLE Prolog and Java.
 * 
 * The static methods of this class can be used in Prolog code
 * as built-in predicates.
 * 
 * The methods have a signature that conforms to:<br><br>
 *     
   <code>public static boolean [method_name] (<br>
       &nbsp;&nbsp;&nbsp;&nbsp;[arg_class] [arg1],<br>
       &nbsp;&nbsp;&nbsp;&nbsp;[arg_class] [arg2], ...,<br>
       &nbsp;&nbsp;&nbsp;&nbsp;[arg_class] [argN]))</code><br><br>
 *     
 * where [arg_class] is Object.
 * 
 * The last arg is usually the output value, if any.  The other args
 * are inputs.  The AbleVariable passed to the Java code is only used
 * to hold the result of the operation.
 */
public class PrologUtils
{
    private static final String m_copyright = 
        "Licensed Materials - Property of Example Company, "
        + "5724-E76, 5724-E77, and 5655-M44, "
        + "(C) Copyright Example Company 2001, 2006 "
        + "- All Rights reserved. "
        + "US Government Users Restricted Rights - Use, duplication "
        + "or disclosure restricted by GSA ADP Schedule Contract "
        + "with Example Company.";
    
    /* Types of strings for tests */
    public static final String STRING_TYPE_DIGITS = "DIGITS";
    public static final String STRING_TYPE_HEXDIGITS = "HEXDIGITS";
    
    /* Shared Boolean values */
    private static final Boolean BOOLEAN_TRUE = new Boolean(true);
    private static final Boolean BOOLEAN_FALSE = new Boolean(false);
    
    /* These are the special values for RegistryObject */
    public final static int HKEY_CLASSES_ROOT  = 0x80000000;
    public final static int HKEY_CURRENT_USER  = 0x80000001;
    public final static int HKEY_LOCAL_MACHINE = 0x80000002;
    public final static int HKEY_USERS         = 0x80000003;
    
    /* The Java name for the method in com.ibm.commerce.minimalitj.CPPWIN32 
     * used to enumerate the values under a key 
     */
    private static final String GET_REG_KEY_ENUM_METHOD = 
        "getRegKeyEnumerate";
    
    /**
     * The Java name for the method in com.ibm.commerce.minimalitj.CPPWIN32 
     * used to get the 8.3 short name of a file or directory
     */
    private static final String GET_SHORT_NAME_METHOD = 
        "getShortName95";
    
    /**
     * Both templates go through MessageFormat, which replaces {0} with the message key. A literal
     * apostrophe added to either must be written as two.
     */
    private static final String MESSAGE_NOT_DEFINED_NO_PARMS = 
        "Message \"{0}\" not defined";
    private static final String MESSAGE_NOT_DEFINED_WITH_PARMS = 
        "Message \"{0}\" not defined.  Parms were: ";
    
    /* Static reference to a JFILE instance, if possible */
    static CPP s_cpp = null;
    
    static
    {
        try
        {
        	// Catching Throwable, errors included, means a CPP failure leaves s_cpp null instead
        	// of stopping class loading. The registry and short-path predicates then take their
        	// non-CPPWIN32 paths.
        	s_cpp = Jfile.getCPP();
        }
        catch (Throwable x)
        {
        	// do nothing
        }
        
        /* When a message logger is present, start logging to
         * Console.log in the current directory.
         */
        AbleLogger messageLogger = Able.MessageLog;
        if (messageLogger != null)
        {
            // The log file name is relative, so Console.log is created in the JVM's working
            // directory. Logging starts only if Able.MessageLog is already set when the class
            // loads.
            Able.startMessageLogging(
                1L,
                1L,
                "Console.log");
        }
    }
    
    /** The ResourceBundle instances to search for logger
     * messages.  Bundles are added with addMessageBundle().
     */
    private static ArrayList s_messageBundles = new ArrayList();
    
    /**
     * The Map that holds the java.lang.reflect.Method instances for
     * methods that are used to call proprietary operating system-specific
     * methods
     */
    private static HashMap s_methodMap = new HashMap();
    
    
    /**
     * Builds a Prolog list from the elements of the vector.  The empty
     * list is appended to the vector as the list terminator.
     * 
     * @param resultVector the elements of the list
     * @return AblePredicate that represents the Prolog list
     */
    public static AblePredicate prologListFromVector(Vector resultVector)
    {
        /* Append the empty list to the end */
        AblePredicate returnObject;
        // An empty vector gives the shared empty-list predicate, not a "." term, and the vector is
        // left untouched.
        if (resultVector.size() == 0)
        {
            returnObject =
                AblePredicate.EmptyListPredicate;
        }
        else
        {
            // The caller's vector is changed: the empty-list terminator is appended to it. Pass a
            // vector that is not used afterwards. Every caller in this class builds a fresh one.
            resultVector.add (AblePredicate.EmptyListPredicate);
            // The vector's elements, ending with the empty list, become the arguments of a single
            // "." predicate.
            returnObject = new AblePredicate(".", resultVector);
        }
        return returnObject;
    }

    /**
     * Splits the source string into tokens and returns them as a list.
     * 
     * Arg1 - source - string to tokenize
     * Arg2 - tokChars - characters to delimit tokens
     * Arg3 - dotted - variable for return value - list of tokens
     * 
     * @return boolean - true if successful, false if not
     */
    public static boolean fastTokenize(Object source, 
        Object tokChars, 
        Object newText)
    {
        boolean success = false;
        String sText = null;
        String tokChar = null;
        AbleVariable dot = null; 
        try
        {
            if (source instanceof AbleStringLiteral)
            {
                sText = ((AbleStringLiteral)source).getStringValue();
            }
            else if (source instanceof String)
            {
                sText = (String)source;
            }
            if (tokChars instanceof AbleStringLiteral)
            {
                tokChar = ((AbleStringLiteral)tokChars).getStringValue();
            }
            else if (tokChars instanceof String)
            {
                tokChar = (String)tokChars;
            }
            if (newText instanceof AbleVariable)
            {
                dot = (AbleVariable)newText;
            }
            if (sText != null && tokChar != null && dot != null)
            {
                Vector resultVector = new Vector();
                // StringTokenizer skips empty tokens, so with "," the input "a,,b," gives [a, b].
                // An empty input gives the empty list, and an empty delimiter string gives the
                // whole input as one token.
                StringTokenizer theTokens = 
                    new StringTokenizer(sText, tokChar);
                while (theTokens.hasMoreTokens())
                {
                    resultVector.add (new AbleStringLiteral(
                        theTokens.nextToken()));
                }
                
                // The tokens are bound as ABLE string literals in a Prolog list.
                dot.setGenericValue(prologListFromVector(resultVector));
                
                success = true;
            }
        }
        catch (AbleDataException ade)
        {
            ade.printStackTrace();
        }
        return success;
    }
    
    /**
     * Performs the Java tokenize operation on the input, then
     * returns the last token.
     * 
     * Arg1 - source - string to tokenize
     * Arg2 - tokChars - characters to delimit tokens
     * Arg3 - dotted - variable for return value - the last token
     * 
     * @return boolean - true if successful, false if not
     */
    public static boolean fastLastToken(Object source, 
        Object tokChars, 
        Object lastToken)
    {
        boolean success = false;
        String sText = null;
        String tokChar = null;
        AbleVariable dot = null; 
        try
        {
            if (source instanceof AbleStringLiteral)
            {
                sText = ((AbleStringLiteral)source).getStringValue();
            }
            else if (source instanceof String)
            {
                sText = (String)source;
            }
            if (tokChars instanceof AbleStringLiteral)
            {
                tokChar = ((AbleStringLiteral)tokChars).getStringValue();
            }
            else if (tokChars instanceof String)
            {
                tokChar = (String)tokChars;
            }
            if (lastToken instanceof AbleVariable)
            {
                dot = (AbleVariable)lastToken;
            }
            if (sText != null && tokChar != null && dot != null)
            {
                // If the string has no tokens, for example it is empty or made only of delimiters,
                // the whole input is returned. Example: ",,," with "," gives ",,,".
                String lastTok = sText;
                StringTokenizer theTokens = 
                    new StringTokenizer(sText, tokChar);
                while (theTokens.hasMoreTokens())
                {
                    lastTok = theTokens.nextToken();
                }
                dot.setGenericValue(new AbleStringLiteral(lastTok));
                success = true;
            }
        }
        catch (AbleDataException ade)
        {
            ade.printStackTrace();
        }
        return success;
    }
    
    /** 
     * Returns true if the string splits into more than one piece
     * (tokens and delimiters) at the delimiter characters.
     * 
     * Arg1 - string - String to check
     * Arg2 - tokChars - characters to delimit tokens
     * 
     * @return boolean - true if more than one piece, false if not
     */
    public static boolean containsToken(Object source, Object tokChars)
    {
        boolean success = false;
        String sText = null;
        String tokChar = null;
        try
        {
            if (source instanceof AbleStringLiteral)
            {
                sText = ((AbleStringLiteral)source).getStringValue();
            }
            else if (source instanceof String)
            {
                sText = (String)source;
            }
            if (tokChars instanceof AbleStringLiteral)
            {
                tokChar = ((AbleStringLiteral)tokChars).getStringValue();
            }
            else if (tokChars instanceof String)
            {
                tokChar = (String)tokChars;
            }
            if (sText != null && tokChar != null)
            {
                StringTokenizer theTokens = 
                    new StringTokenizer(sText, tokChar, true);
                // Delimiters are returned as tokens here, so any delimiter with text on either
                // side yields a second piece. Example with ",": "a,b" and ",a" both give true,
                // while "abc" and a lone "," give false. An empty string also gives false.
                if (theTokens.hasMoreTokens())
                {
                    theTokens.nextToken();
                    if (theTokens.hasMoreTokens())
                    {
                        success = true;
                    }
                }
            }
        }
        catch (AbleDataException ade)
        {
            ade.printStackTrace();
        }
        return success;
    }
    
    /** Returns true if the input string matches the requested
     * type, such as all digits.
     * 
     * Arg1 - source - String to check 
     * Arg2 - stringType - type of string to check for.
     *        Supported values are:
     *        DIGITS - string contains one or more decimal digits
     *        HEXDIGITS - string contains one or more hex digits
     *        
     * @return boolean - true if string is of the specified type, false if not
     */
    public static boolean isStringOfType(Object source, Object stringType)
    {
        boolean success = false;
        String sText = null;
        String sType = null;
        try
        {
            if (source instanceof AbleStringLiteral)
            {
                sText = ((AbleStringLiteral)source).getStringValue();
            }
            else if (source instanceof String)
            {
                sText = (String)source;
            }
            if (stringType instanceof AbleStringLiteral)
            {
                sType = ((AbleStringLiteral)stringType).getStringValue();
            }
            else if (stringType instanceof String)
            {
                sType = (String)stringType;
            }
            // An empty string matches neither type and gives false. An unknown type name also
            // gives false; type names are compared case-sensitively.
            if (sText != null && sType != null && sText.length() > 0)
            {
                if (sType.equals(STRING_TYPE_DIGITS))
                {
                    success = true;
                    for (int i = 0; success && i < sText.length(); i++)
                    {
                        // Character.isDigit also accepts non-ASCII Unicode digits, not only 0 to
                        // 9.
                        if (!Character.isDigit(sText.charAt(i)))
                        {
                            success = false;
                        }
                    }
                }
                else if (sType.equals(STRING_TYPE_HEXDIGITS))
                {
                    success = true;
                    for (int i = 0; success && i < sText.length(); i++)
                    {
                        char theChar = sText.charAt(i);
                        // Each non-digit is first marked as a failure and then accepted again if
                        // it is a to f or A to F. The loop stops at the first character that stays
                        // rejected. Example: "1aF" gives true and "1g" gives false. No "0x" prefix
                        // is accepted.
                        if (!Character.isDigit(theChar))
                        {
                            success = false;
                            if ((theChar >= 'a' && theChar <= 'f')
                                || (theChar >= 'A' && theChar <= 'F'))
                            {
                                success = true;
                            }
                        }
                    }
                }
            }
        }
        catch (AbleDataException ade)
        {
            ade.printStackTrace();
        }
        return success;
    }
    
    /**
     * Converts the string elements of a list to numbers and returns a
     * list of those numbers.  Strings that cannot be parsed become 0;
     * elements that are not strings are skipped.
     * 
     * Arg1 - source - source list
     * Arg2 - dest - list with numbers only (as ABLE doubles)
     * 
     * @return boolean success/failure
     */
    public static boolean fastListOfNumbers(Object source, 
            Object dest)
    {
        boolean success = false;
        Vector resultVector = new Vector();
        try
        {
            if (source instanceof AblePredicate && dest instanceof AbleVariable)
            {
                AblePredicate inList = (AblePredicate)source;
                AbleVariable outListVar = (AbleVariable)dest;
                // Only a predicate for which isList() is true is converted. No separate
                // isEmptyList branch exists here, unlike the methods further down.
                if (inList.isList())
                {
                    Vector args = inList.getArguments();
                    ArrayList listAsArray = listFromListArguments(args);
                    for (int i = 0; i < listAsArray.size(); i++)
                    {
                        Object nextObject = listAsArray.get(i);

                        double doubleValue = 0.0;
                        // Only ABLE string literals are converted. Numbers and other elements are
                        // skipped, so the output can be shorter than the input.
                        if (nextObject instanceof AbleStringLiteral)
                        {
                            String sText = ((AbleStringLiteral)nextObject)
                                    .getStringValue();
                            try
                            {
                                doubleValue = Double.parseDouble(sText);
                            }
                            catch (NumberFormatException nfe)
                            {
                                // do nothing
                            }
                            // A string that Double.parseDouble rejects still adds an entry, with
                            // the value 0.0. Example: ["1.5", "x"] gives [1.5, 0.0].
                            resultVector.add(new AbleDoubleLiteral(doubleValue));
                        }
                    }
                    outListVar.setGenericValue(prologListFromVector(resultVector));
                    success = true;
                }
            }
        }
        catch (Exception ade)
        {
            ade.printStackTrace();
        }
        return success;       
    }
    
    /**
     * This parses the source text and converts the list into a list of
     * ABLE numbers.  The list must be in dotted form.
     * 
     * Arg1 - source - source string
     * Arg2 - dest - list of numbers
     * 
     * @return boolean success/failure
     */
    public static boolean listOfNumbersFromDotted(Object source, Object dest)
    {
        boolean success = false; 
        String sText = null;
        AbleVariable dot = null; 
        try
        {
            if (source instanceof AbleStringLiteral)
            {
                sText = ((AbleStringLiteral)source).getStringValue();
            }
            else if (source instanceof String)
            {
                sText = (String)source;
            }
            if (dest instanceof AbleVariable)
            {
                dot = (AbleVariable)dest;
            }
            if (sText != null && dot != null)
            {
                // A null vector means a part of the string was not an integer, and the call fails.
                // An empty or all-dots string gives an empty list and succeeds.
                Vector resultVector = listFromDottedString(sText);
                if (resultVector != null)
                {
                    dot.setGenericValue(prologListFromVector(resultVector));
                    success = true;
                }
            }
        }
        catch (Exception ade)
        {
            ade.printStackTrace();
        }
        return success;       
    }

    /**
     * This parses the source text and converts the list into a list of
     * ABLE numbers.  The list must be in dotted form.
     * The result list has exactly N entries: if fewer are read, zeros
     * are added to the end; if more are read, the list is truncated.
     * 
     * Arg1 - source - source string
     * Arg2 - number of entries needed - integer
     * Arg3 - dest - list of numbers
     * 
     * @return boolean success/failure
     */
    public static boolean listOfNumbersFromDotted(Object source, 
            Object countObject, 
            Object dest)
    {
        boolean success = false; 
        String sText = null;
        int neededCount = -1;
        AbleVariable dot = null; 
        try
        {
            if (source instanceof AbleStringLiteral)
            {
                sText = ((AbleStringLiteral)source).getStringValue();
            }
            else if (source instanceof String)
            {
                sText = (String)source;
            }
            if (countObject instanceof AbleDoubleLiteral)
            {
                // A fractional count is truncated toward zero, so 2.9 asks for 2 entries. A count
                // of 0 or below fails.
                neededCount = (int)((AbleDoubleLiteral)countObject)
                    .getNumericValue();
            }
            else if (countObject instanceof AbleIntegerLiteral)
            {
                neededCount = (int)((AbleIntegerLiteral)countObject)
                    .getNumericValue();
            }
            else if (countObject instanceof Double)
            {
                neededCount = (int)((Double)countObject)
                    .doubleValue();
            }
            else if (countObject instanceof Integer)
            {
                neededCount = ((Integer)countObject)
                    .intValue();
            }
            if (dest instanceof AbleVariable)
            {
                dot = (AbleVariable)dest;
            }
            if (sText != null && neededCount > 0 && dot != null)
            {
                Vector resultVector = listFromDottedString(sText);
                if (resultVector != null)
                {
                    // The result always has exactly neededCount entries. Example with a count of
                    // 4: "6.1" gives [6, 1, 0, 0]. Example with a count of 3: "6.1.0.2.7" gives
                    // [6, 1, 0].
                    if (resultVector.size() < neededCount)
                    {
                        // add zeros to the end
                        for (int i = resultVector.size(); i < neededCount; i++)
                        {
                            resultVector.add(new AbleDoubleLiteral(0.0));
                        }
                    }
                    else if (resultVector.size() > neededCount)
                    {
                        // Truncate
                        resultVector.setSize(neededCount);
                    }
                    dot.setGenericValue(prologListFromVector(resultVector));
                    success = true;
                }
            }
        }
        catch (Exception ade)
        {
            ade.printStackTrace();
        }
        return success;       
    }
    
    /**
     * Converts a number in string or numeric form to an Integer
     * 
     * Arg1 - input - source string or number
     * Arg2 - output - Integer value of the input
     * 
     * @return boolean success/failure
     */
    public static boolean getIntString(Object source, Object dest)
    {
        boolean success = false; 
        boolean error = false;
        int numValue = -1;
        AbleVariable dot = null; 
        try
        {
            if (source instanceof AbleStringLiteral)
            {
                // A string that Integer.parseInt rejects throws NumberFormatException. The catch
                // below turns that into a plain false.
                numValue = Integer.parseInt(((AbleStringLiteral)source).getStringValue());
            }
            else if (source instanceof String)
            {
                numValue = Integer.parseInt((String)source);
            }
            else if (source instanceof AbleDoubleLiteral)
            {
                // Numeric inputs are truncated toward zero: 3.7 gives 3 and -3.7 gives -3. A Java
                // double cast also turns NaN into 0 and clamps out-of-range values to the int
                // limits.
                numValue = (int)((AbleDoubleLiteral)source).getNumericValue();
            }
            else if (source instanceof AbleIntegerLiteral)
            {
                numValue = (int)((AbleIntegerLiteral)source).getNumericValue();
            }
            else if (source instanceof Double)
            {
                numValue = (int)((Double)source).doubleValue();
            }
            else if (source instanceof Integer)
            {
                numValue = ((Integer)source).intValue();
            }
            else
            {
                // Any other input type, including null, fails without binding the output.
                error = true;
            }
            if (!error)
            {
                if (dest instanceof AbleVariable)
                {
                    dot = (AbleVariable)dest;
                    // The output is bound to a java.lang.Integer, not to an ABLE literal.
                    dot.setGenericValue(new Integer(numValue));
                    success = true;
                }
            }
        }
        catch (Exception ade)
        {
            // do nothing
        }
        return success;
    }
    
    /**
     * Turns an input object or null into a string for printing/logging.  
     * 
     * Arg1 - input - source object (literal or object)
     * Arg2 - string output - string of input (literal or toString())
     * 
     * @return boolean success/failure
     */
    public static boolean getDisplayString(Object source, Object dest)
    {
        boolean success = false; 
        // A null input is bound as the text "(null)" rather than failing.
        String sText = "(null)";
        AbleVariable dot = null; 
        try
        {
            if (source != null)
            {
                if (source instanceof AbleStringLiteral)
                {
                    sText = ((AbleStringLiteral)source).getStringValue();
                }
                else if (source instanceof String)
                {
                    sText = (String)source;
                }
                else
                {
                    // Anything other than a string is shown through its toString().
                    sText = source.toString();
                }
            }
            if (dest instanceof AbleVariable)
            {
                dot = (AbleVariable)dest;
                dot.setGenericValue(new AbleStringLiteral(sText));
                success = true;
            }
        }
        catch (Exception ade)
        {
            // do nothing
        }
        return success;
    }
    
    /** 
     * Gets the name of the class of the input object.
     * 
     * @return boolean - true if successful, false if not
     */
    public static boolean getObjectClassName(Object source, Object varObject)
    {
        boolean success = false; 
        AbleVariable theVariable = null;
        try
        {
            if (varObject != null && source != null 
                    && varObject instanceof AbleVariable)
            {
                theVariable = (AbleVariable)varObject;
                // The bound value is the fully qualified Java class name, for example an ABLE
                // literal class or java.lang.String. A null source fails.
                theVariable.setGenericValue(new AbleStringLiteral(
                    source.getClass().getName()));
                success = true;
            }
        }
        catch (Exception ade)
        {
            // do nothing
        }
        return success;
    }
    
    /**
     * Loads the XML file and returns the value of the node selected
     * by the xpath.
     * 
     * Arg1: File location
     * Arg2: Target node Xpath
     * Arg3: Return variable
     * 
     * @return boolean - true if successful, false if not
     */
    public static boolean getXMLProperty(Object fileLoc, Object nodeXpath, Object varObject)
    {
        String sLoc = null;
        String sXpath = null;
        AbleVariable theVariable = null;
        boolean success = false;
        try
        {
            if (fileLoc instanceof AbleStringLiteral)
            {
                sLoc = ((AbleStringLiteral)fileLoc).getStringValue();
            }
            else if (fileLoc instanceof String)
            {
                sLoc = (String)fileLoc;
            }
            if (nodeXpath instanceof AbleStringLiteral)
            {
                sXpath = ((AbleStringLiteral)nodeXpath).getStringValue();
            }
            else if (nodeXpath instanceof String)
            {
                sXpath = (String)nodeXpath;
            }
            if (varObject instanceof AbleVariable)
            {
                theVariable = (AbleVariable)varObject;
            }
            if (sLoc != null && sXpath != null && theVariable != null)
            {
                File theXml = new File(sLoc);
                if (theXml.exists() && theXml.canRead())
                {
                    InputStream theStream =
                        new FileInputStream(theXml);
                    DOMParser parser = new DOMParser();
                    String sFeature =
                        "http://apache.org/xml/features/nonvalidating/load-external-dtd";
                    Document doc = null;
                    try
                    {
                        // Stops the nonvalidating parser from loading an external DTD. If a
                        // feature cannot be set, the message is only printed and parsing goes on
                        // with the parser's default for that feature.
                        parser.setFeature(sFeature, false);
                    }
                    catch (SAXException e)
                    {
                        System.out.println("error in setting up parser feature: "
                            + sFeature
                            + ": "
                            + e);
                    }
                    /* Do not resolve external entities */
                    try
                    {
                        parser.setFeature(
                            "http://xml.org/sax/features/external-general-entities", false);
                        parser.setFeature(
                            "http://xml.org/sax/features/external-parameter-entities", false);
                    }
                    catch (SAXException e)
                    {
                        System.out.println("error in setting up parser feature: "
                            + "external entities: "
                            + e);
                    }
                    try
                    {
                        parser.parse(new InputSource(theStream));
                    }
                    finally
                    {
                        theStream.close();
                    }
                    doc = parser.getDocument();
                    // Only the first node the XPath selects is used.
                    Node theNode = XPathAPI.selectSingleNode(doc, sXpath);
                    if (theNode != null)
                    {
                        // By the DOM rules, getNodeValue is null for element nodes. The XPath must
                        // therefore select a text, attribute or similar node, as in "/a/b/text()"
                        // or "/a/@x"; selecting an element fails.
                        String nodeValue = theNode.getNodeValue();
                        if (nodeValue != null)
                        {
                            theVariable.setGenericValue(
                                new AbleStringLiteral(nodeValue));
                            success = true;
                        }
                    }
                }
            }
        }
        catch (Exception ade)
        {
            ade.printStackTrace();
        }
        return success;
    }
    
    /**
     * Calls System.getProperty with the specified string on the local JVM.
     * 
     * @return boolean - true if successful, false if not
     */
    public static boolean getJavaProperty(Object property, Object varObject)
    {
        String sProperty = null;
        AbleVariable theVariable = null;
        boolean success = false;
        try
        {
            if (property instanceof AbleStringLiteral)
            {
                sProperty = ((AbleStringLiteral)property).getStringValue();
            }
            else if (property instanceof String)
            {
                sProperty = (String)property;
            }
            if (varObject instanceof AbleVariable)
            {
                theVariable = (AbleVariable)varObject;
            }
            if (sProperty != null && theVariable != null)
            {
                // An unset property fails rather than binding an empty string.
                String propValue = System.getProperty(sProperty);
                if (propValue != null)
                {
                    theVariable.setGenericValue(
                        new AbleStringLiteral(propValue));
                    success = true;
                }
            }
        }
        catch (Exception ade)
        {
            ade.printStackTrace();
        }
        return success;
    }

    /**
     * Opens the specified file and reads it line by line.  Puts the result
     * in a string with lines separated by newlines.
     * 
     * @return boolean - true if successful, false if not
     */
    public static boolean readFile(Object filename, Object varObject)
    {
        String sFilename = null;
        AbleVariable theVariable = null;
        boolean success = false;
        try
        {
            if (filename instanceof AbleStringLiteral)
            {
                sFilename = ((AbleStringLiteral)filename).getStringValue();
            }
            else if (filename instanceof String)
            {
                sFilename = (String)filename;
            }
            if (varObject instanceof AbleVariable)
            {
                theVariable = (AbleVariable)varObject;
            }
            if (sFilename != null && theVariable != null)
            {
                File theFile = new File(sFilename);
                if (theFile.exists() && theFile.canRead())
                {
                    StringBuffer theBuffer = new StringBuffer();
                    BufferedReader theReader = 
                        new BufferedReader(
                            new FileReader(theFile));
                    String sLine = null;
                    // readLine drops the line terminators. Every line, the last included, is
                    // followed by a single "\n", so CRLF input comes back with LF only.
                    try
                    {
                        while ((sLine = theReader.readLine()) != null)
                        {
                            theBuffer.append(sLine);
                            theBuffer.append("\n");
                        }
                    }
                    finally
                    {
                        theReader.close();
                    }
                    theVariable.setGenericValue(
                        new AbleStringLiteral(theBuffer.toString()));
                    success = true;
                }
            }
        }
        catch (Exception ade)
        {
            // do nothing
        }
        return success;
    }
    
    /**
     * Executes the specified command in the Windows shell
     * and returns the results (stdout).
     * 
     * @return boolean - true if successful, false if not
     */
    public static boolean execWinCommand(Object command, Object varObject)
    {
        String sCommand = null;
        AbleVariable theVariable = null;
        boolean success = false;
        try
        {
            if (command instanceof AbleStringLiteral)
            {
                sCommand = ((AbleStringLiteral)command).getStringValue();
            }
            else if (command instanceof String)
            {
                sCommand = (String)command;
            }
            if (varObject instanceof AbleVariable)
            {
                theVariable = (AbleVariable)varObject;
            }
            if (sCommand != null && theVariable != null)
            {

                File tempFile = 
                    File.createTempFile("execWinCommand", null);
                String tempPath = tempFile.getAbsolutePath();
                
                // The command runs under "cmd /c", and only its stdout is redirected into the temp
                // file; stderr is not captured. Example: "ver" becomes "cmd /c ver
                // >"C:\...\execWinCommand123.tmp"", with the path in quotes.
                sCommand = "cmd /c " + sCommand + " >\"" + tempPath + "\"";
                // Runtime.exec(String) splits the whole line at whitespace before starting cmd.
                Process p = Runtime.getRuntime().exec(sCommand);
                // Blocks until the command finishes, with no time limit. The exit code is not
                // checked, so a failing command with no output gives an empty string and success.
                p.waitFor();
                if (tempFile.exists() && tempFile.canRead())
                {
                    StringBuffer theBuffer = new StringBuffer();
                    BufferedReader theReader = 
                        new BufferedReader(
                            new FileReader(tempFile));
                    String sLine = null;
                    while ((sLine = theReader.readLine()) != null)
                    {
                        theBuffer.append(sLine);
                        theBuffer.append("\n");
                    }
                    theReader.close();
                    theVariable.setGenericValue(
                        new AbleStringLiteral(theBuffer.toString()));
                    success = true;
                    // success is set before the delete, so a file that cannot be removed now only
                    // gets scheduled for deletion at JVM exit. The result is unaffected.
                    boolean deleteOK = tempFile.delete();
                    if (!deleteOK)
                    {
                        tempFile.deleteOnExit();
                    }
                }
            }
        }
        catch (Exception ade)
        {
            // do nothing
        }
        return success;
    }

    /**
     * Executes the specified command in the Windows shell.
     * Stores stdout in a temporary file and returns the file
     * name as a string.
     * 
     * @return boolean - true if successful, false if not
     */
    public static boolean execWinCommandToFile(Object command, Object varObject)
    {
        String sCommand = null;
        AbleVariable theVariable = null;
        boolean success = false;
        try
        {
            if (command instanceof AbleStringLiteral)
            {
                sCommand = ((AbleStringLiteral)command).getStringValue();
            }
            else if (command instanceof String)
            {
                sCommand = (String)command;
            }
            if (varObject instanceof AbleVariable)
            {
                theVariable = (AbleVariable)varObject;
            }
            if (sCommand != null && theVariable != null)
            {

                File tempFile = 
                    File.createTempFile("execWinCommand", null);
                String tempPath = tempFile.getAbsolutePath();
                
                // Same redirection as execWinCommand: only stdout reaches the file.
                sCommand = "cmd /c " + sCommand + " >" + tempPath;
                Process p = Runtime.getRuntime().exec(sCommand);
                p.waitFor();
                // createTempFile already created the file, so this test reflects that the file is
                // still there, not that the command ran. The caller owns the returned file and
                // should remove it, for example with deleteFile.
                if (tempFile.exists())
                {
                    theVariable.setGenericValue(
                        new AbleStringLiteral(tempPath));
                    success = true;
                }
            }
        }
        catch (Exception ade)
        {
            // do nothing
        }
        return success;
    }
    
    /**
     * Creates a new, empty temporary file and returns its name.
     * 
     * @return boolean - true if successful, false if not
     */
    public static boolean getTemporaryFileName(Object varObject)
    {
        AbleVariable theVariable = null;
        boolean success = false;
        try
        {
            if (varObject instanceof AbleVariable)
            {
                theVariable = (AbleVariable)varObject;
            }
            if (theVariable != null)
            {

                // The file is created empty and left in place; the caller owns it. Each call
                // produces a new name under the system temporary directory.
                File tempFile = 
                    File.createTempFile("PrologUtils", null);
                String tempPath = tempFile.getAbsolutePath();
                theVariable.setGenericValue(
                    new AbleStringLiteral(tempPath));
                success = true;
            }
        }
        catch (Exception ade)
        {
            // do nothing
        }
        return success;
    }
    
    /**
     * Deletes the specified file.  If it cannot be deleted now, it is
     * deleted when the JVM exits.
     * 
     * @return boolean - true if file existed, false if not
     */
    public static boolean deleteFile(Object filename)
    {
        String sFilename = null;
        boolean success = false;
        try
        {
            if (filename instanceof AbleStringLiteral)
            {
                sFilename = ((AbleStringLiteral)filename).getStringValue();
            }
            else if (filename instanceof String)
            {
                sFilename = (String)filename;
            }
            if (sFilename != null)
            {
                File theFile = new File(sFilename);
                if (theFile.exists())
                {
                    // Success means only that the file existed. It holds even when the delete is
                    // deferred to JVM exit.
                    success = true;
                    boolean deleteOK = theFile.delete();
                    if (!deleteOK)
                    {
                        theFile.deleteOnExit();
                    }
                }
            }
        }
        catch (Exception ade)
        {
            // do nothing
        }
        return success;
    }
    
    /**
     * Opens the specified file and reads it line by line waiting for
     * a line that contains all the tokens in the Prolog list.
     * The file is read again every polling interval (in seconds, must be
     * greater than 0).  If the maximum wait (in seconds) is greater than 0
     * and has passed, the method fails; otherwise it keeps waiting.
     * 
     * @return boolean - true if such a line was found, false if not
     */
    public static boolean waitForLineInFile(Object filename, 
            Object tokenList, 
            Object pollingInterval,
            Object maximumWait)
    {
        String sFilename = null;
        ArrayList listAsArray = null;
        int interval = 0;
        // -999 is a marker for "no maximum supplied" and makes the call fail; it is not a wait
        // time.
        int maximum = -999;
        boolean success = false;
        try
        {
            if (filename instanceof AbleStringLiteral)
            {
                sFilename = ((AbleStringLiteral)filename).getStringValue();
            }
            else if (filename instanceof String)
            {
                sFilename = (String)filename;
            }
            if (pollingInterval instanceof AbleDoubleLiteral)
            {
                interval = (int)((AbleDoubleLiteral)pollingInterval)
                    .getNumericValue();
            }
            else if (pollingInterval instanceof AbleIntegerLiteral)
            {
                interval = (int)((AbleIntegerLiteral)pollingInterval)
                    .getNumericValue();
            }
            else if (pollingInterval instanceof Double)
            {
                interval = (int)((Double)pollingInterval)
                    .doubleValue();
            }
            else if (pollingInterval instanceof Integer)
            {
                interval = ((Integer)pollingInterval)
                    .intValue();
            }
            if (maximumWait instanceof AbleDoubleLiteral)
            {
                maximum = (int)((AbleDoubleLiteral)maximumWait)
                    .getNumericValue();
            }
            else if (maximumWait instanceof AbleIntegerLiteral)
            {
                maximum = (int)((AbleIntegerLiteral)maximumWait)
                    .getNumericValue();
            }
            else if (maximumWait instanceof Double)
            {
                maximum = (int)((Double)maximumWait)
                    .doubleValue();
            }
            else if (maximumWait instanceof Integer)
            {
                maximum = ((Integer)maximumWait)
                    .intValue();
            }
            if (tokenList instanceof AblePredicate)
            {
                AblePredicate inList = (AblePredicate)tokenList;
                if (inList.isList())
                {
                    Vector args = inList.getArguments();
                    listAsArray = listFromListArguments(args);
                }
                else if (inList.isEmptyList())
                {
                    listAsArray = new ArrayList();
                }
            }
            // Both interval and maximum must have been supplied as a number: -999 is the "not
            // given" marker set above. The interval must be at least 1 second. A maximum of 0 or
            // any other value above -999 that is not positive means wait with no limit; a maximum
            // of -999 or lower fails at once.
            if (sFilename != null && listAsArray != null && interval > 0
                    && maximum > -999)
            {
                boolean done = false;
                int neededCount = listAsArray.size();
                int i = 0;
                ArrayList targetTokens = 
                    new ArrayList();
                for (i = 0; i < neededCount; i++)
                {
                    String aToken = null;
                    Object nextObject = listAsArray.get(i);
                    if (nextObject instanceof AbleStringLiteral)
                    {
                        aToken = ((AbleStringLiteral)nextObject)
                                .getStringValue();
                    }
                    else if (nextObject instanceof String)
                    {
                        aToken = (String)nextObject;
                    }
                    else
                    {
                        // Elements that are neither ABLE strings nor Java strings are matched by
                        // their toString() text.
                        aToken = nextObject.toString();
                    }
                    targetTokens.add(aToken);
                }
                // Only sleep time is counted; the time spent reading the file is not. Example with
                // interval 5 and maximum 12: the file is read at elapsed 0, 5, 10 and 15. After
                // the read at 15, totalTime is 15, which is at least 12, so the wait ends with
                // four reads.
                int totalTime = 0;
                while (!success && !done)
                {
                    File theFile = new File(sFilename);
                    if (theFile.exists() && theFile.canRead())
                    {
                        BufferedReader theReader = 
                            new BufferedReader(
                                new FileReader(theFile));
                        String sLine = null;
                        // The file is reread from its first line on every poll, and the scan stops
                        // at the first line holding every token. With an empty token list, any
                        // line matches. A file with no lines never matches, and a missing or
                        // unreadable file just counts as another failed poll.
                        while (!success && (sLine = theReader.readLine()) != null)
                        {
                            /* Reset success flag to true and test each token */
                            success = true; 
                            for (i = 0; success && i < neededCount; i++)
                            {
                                String aToken = 
                                    (String)targetTokens.get(i);
                                // Matching is a case-sensitive substring test, so a token also
                                // matches inside a longer word.
                                if (sLine.indexOf(aToken) < 0)
                                {
                                    success = false;
                                }
                            }
                        }
                        theReader.close();
                    }
                    if (!success)
                    {
                        /* Didn't succeed this time through, check if we ran
                         * out of time 
                         */
                        if (maximum > 0 && totalTime >= maximum)
                        {
                            done = true;
                        }
                        else
                        {
                            /* Didn't run out yet, sleep for a while */
                            try
                            {
                                // interval is in seconds, so the sleep is interval * 1000
                                // milliseconds. Any Throwable from the sleep, such as an
                                // interrupt, ends the wait and the method returns false.
                                Thread.currentThread().sleep(interval * 1000);
                                totalTime += interval;
                            }
                            catch (Throwable t)
                            {
                                /* The thread was aborted early, exit */
                                done = true;
                            }                      
                        }
                    }
                }
            }
        }
        catch (Exception ade)
        {
            // do nothing
        }
        return success;
    }

    /**
     * Returns whether the specified path exists.
     * 
     * @return boolean - true if it exists, false if not
     */
    public static boolean fileExists(Object fileName)
    {
        String sFilename = null;
        boolean success = false;
        try
        {
            if (fileName instanceof AbleStringLiteral)
            {
                sFilename = ((AbleStringLiteral)fileName).getStringValue();
            }
            else if (fileName instanceof String)
            {
                sFilename = (String)fileName;
            }
            if (sFilename != null)
            {
                File theFile = new File(sFilename);
                if (theFile.exists())
                {
                    success = true;
                }
            }
        }
        catch (Exception ade)
        {
            ade.printStackTrace();
        }
        return success;
    }
    
    /**
     * Gets the functor of the term
     * 
     * @return AbleStringLiteral with the functor, empty if the input
     *         is not a predicate
     */
    public static AbleStringLiteral getTermFunctor(Object term)
    {
        AbleStringLiteral returnObject = null;
        AblePredicate thePred = null;
        String theString = "";
        try
        {
            if (term instanceof AblePredicate)
            {
                thePred = (AblePredicate)term;
            }
            if (thePred != null)
            {
                theString = thePred.getFunctor();
            }
        }
        catch (Exception ade)
        {
            ade.printStackTrace();
        }
        // This returns the functor as an ABLE string rather than a success flag. A non-predicate
        // input gives an empty string.
        returnObject = new AbleStringLiteral(theString);
        return returnObject;
    }
    
    /**
     * Scans through the output (as a string) for tokens containing
     * "_AIX_ML" and returns the AIX version built from the last one found.
     * Leading characters before the first digit are dropped.  A version
     * that already contains a dot gets ".0" appended; a version like
     * 5300-04 becomes 5.3.0.0.4.
     *      
     * @return boolean - true if successful, false if not
     */
    public static boolean getAIXVersionFromMaintenanceLevel(Object content, Object varObject)
    {
        /* String containing input, via lines */ 
        String sLines = null;
        AbleVariable theVariable = null;
        boolean success = false;
        try
        {
            if (content instanceof AbleStringLiteral)
            {
                sLines = ((AbleStringLiteral)content).getStringValue();
            }
            else if (content instanceof String)
            {
                sLines = (String)content;
            }
            if (varObject instanceof AbleVariable)
            {
                theVariable = (AbleVariable)varObject;
            }
            if (sLines != null && theVariable != null)
            {
                String lastOne = null;
                StringTokenizer linesTokenizer = 
                    new StringTokenizer(sLines, "\n\r");
                while (linesTokenizer.hasMoreTokens())
                {
                    String aLine = linesTokenizer.nextToken().trim();
                    StringTokenizer tokens = new StringTokenizer(aLine, " \t");
                    String mlString = null;
                    while (mlString == null && tokens.hasMoreTokens())
                    {
                        String bToken = tokens.nextToken();
                        // Index greater than 0 requires at least one character before "_AIX_ML",
                        // so a token starting with it is ignored. Only the first such token on
                        // each line is considered.
                        if (bToken.indexOf("_AIX_ML") > 0)
                           mlString = bToken;
                    }
                    if (mlString != null)
                    {
                        /* Remove the characters before the first digit */
                        boolean digitFound = false;
                        // Drops everything before the first digit, so "abc5300-04_AIX_ML" becomes
                        // "5300-04_AIX_ML". A token with no digit is discarded for this line.
                        for (int i = 0; !digitFound && i < mlString.length(); i++)
                        {
                            char aChar = mlString.charAt(i);
                            if (Character.isDigit(aChar))
                            {
                                digitFound = true;
                                if (i > 0)
                                {
                                    mlString = mlString.substring(i);
                                }
                            }
                        }
                        if (!digitFound)
                        {
                            mlString = null;
                        }
                    }
                    if (mlString != null)
                    {
                        /* Cut off the _AIX_ML suffix and build the dotted version */
                        int whereIs = mlString.indexOf("_AIX_ML");
                        // If the first digit came after "_AIX_ML", the suffix is gone from the
                        // trimmed token and the line contributes nothing.
                        if (whereIs > 0)
                        {
                            String withoutML = mlString.substring(0, whereIs);
                            if (withoutML.indexOf(".") > 0)
                            {
                                /* Already dotted, append .0 */
                                lastOne = withoutML + ".0";
                            }
                            else if (withoutML.indexOf("-") >= 0)
                            {
                                /* Find the dash */
                                int dashPos = withoutML.indexOf("-");
                                // Example of the dashed form: "5300-04" splits into "5300" and
                                // "04". The level parses to 4, so the result is "5.3.0.0.4".
                                // Leading zeros in the level are dropped by the int round trip.
                                String firstPart = withoutML.substring(0, dashPos);
                                String secondPart = withoutML.substring(dashPos 
                                    + 1);
                                try
                                {
                                    int ml = Integer.parseInt(secondPart);
                                    // Only a four-character first part is used, one character per
                                    // version field. Any other length leaves lastOne as it was, as
                                    // does a level that is not numeric.
                                    if (firstPart.length() == 4)
                                    {
                                        /* One digit each for major, minor, maintenance and update */
                                        String adt = firstPart.substring(0, 1);
                                        String adtmin = firstPart.substring(1, 2);
                                        String adtmm = firstPart.substring(2, 3);
                                        String adtsub = firstPart.substring(3, 4);
                                        StringBuffer theBuffer = new StringBuffer();
                                        theBuffer.append(adt);
                                        theBuffer.append(".");
                                        theBuffer.append(adtmin);
                                        theBuffer.append(".");
                                        theBuffer.append(adtmm);
                                        theBuffer.append(".");
                                        theBuffer.append(adtsub);
                                        theBuffer.append(".");
                                        theBuffer.append(Integer.toString(ml));
                                        lastOne = theBuffer.toString();
                                    }
                                }
                                catch (NumberFormatException nfe)
                                {
                                    /* Not a numeric level, ignore the line */
                                }
                            }                   
                        }
                    }
                }
                // lastOne keeps the value from the last line that produced a version, so later
                // lines override earlier ones. If no line produced one, the variable is left
                // unbound and the call fails.
                if (lastOne != null)
                {
                    theVariable.setGenericValue(
                        new AbleStringLiteral(lastOne));
                    success = true;
                }
            }
        }
        catch (Exception ade)
        {
            ade.printStackTrace();
        }
        return success;
    }

    /**
     * Returns the nth word from each line in the input text.  If there
     * is no such word on the line, the line is ignored
     * 
     * @return boolean - true if successful, false if not
     */
    public static boolean getWordFromEachLine(Object content, 
        Object wordNumObject, Object varObject)
    {
        /* String containing input, via lines */ 
        String sLines = null;
        AbleVariable theVariable = null;
        int wordNum = -1;
        boolean success = false;
        try
        {
            if (content instanceof AbleStringLiteral)
            {
                sLines = ((AbleStringLiteral)content).getStringValue();
            }
            else if (content instanceof String)
            {
                sLines = (String)content;
            }
            if (wordNumObject instanceof AbleDoubleLiteral)
            {
                wordNum = (int)((AbleDoubleLiteral)wordNumObject)
                    .getNumericValue();
            }
            else if (wordNumObject instanceof AbleIntegerLiteral)
            {
                wordNum = (int)((AbleIntegerLiteral)wordNumObject)
                    .getNumericValue();
            }
            else if (wordNumObject instanceof Double)
            {
                wordNum = (int)((Double)wordNumObject)
                    .doubleValue();
            }
            else if (wordNumObject instanceof Integer)
            {
                wordNum = ((Integer)wordNumObject)
                    .intValue();
            }
            if (varObject instanceof AbleVariable)
            {
                theVariable = (AbleVariable)varObject;
            }
            // Word numbers start at 1; 0, a negative number or a missing number fails.
            if (sLines != null && wordNum > 0 && theVariable != null)
            {
                Vector resultVector = new Vector();
                StringTokenizer words = null;
                StringTokenizer linesTokenizer = 
                    new StringTokenizer(sLines, "\n\r");
                String aToken = null;
                while (linesTokenizer.hasMoreTokens())
                {
                    String aLine = linesTokenizer.nextToken().trim();
                    // Words are split on spaces only, so tabs stay inside a word.
                    words = new StringTokenizer(aLine, " ");
                    int i = 0;
                    while (i < wordNum && words.hasMoreTokens())
                    {
                        aToken = words.nextToken().trim();
                        i++;
                    }
                    // i equals wordNum only when the line had at least wordNum words, so shorter
                    // lines are skipped. aToken from an earlier line is never used for them.
                    // Example with wordNum 2: "a b c" gives "b".
                    if (i == wordNum && aToken != null)
                    {
                        // Elements are plain Java Strings, not ABLE literals. An input with no
                        // matching lines still succeeds with the empty list.
                        resultVector.add(aToken);
                    }
                }
                if (resultVector != null)
                {
                    theVariable.setGenericValue(
                        prologListFromVector(resultVector));
                    success = true;
                }
            }
        }
        catch (Exception ade)
        {
            ade.printStackTrace();
        }
        return success;
    }

    /**
     * Returns the string, removing an enclosing pair of single
     * or double quotes.
     * 
     * @return boolean - true if successful, false if not
     */
    public static boolean removeQuotes(Object string, 
        Object varObject)
    {
        /* String containing input */ 
        String sLine = null;
        AbleVariable theVariable = null;
        int wordNum = -1;
        boolean success = false;
        try
        {
            if (string instanceof AbleStringLiteral)
            {
                sLine = ((AbleStringLiteral)string).getStringValue();
            }
            else if (string instanceof String)
            {
                sLine = (String)string;
            }
            if (varObject instanceof AbleVariable)
            {
                theVariable = (AbleVariable)varObject;
            }
            if (sLine != null && theVariable != null)
            {
                if (sLine.startsWith("\""))
                {
                    if (sLine.endsWith("\""))
                    {
                        // Only a matching pair is removed: "\"abc\"" gives abc, and "'abc'" gives
                        // abc. Mixed quotes, such as a double quote at the start and a single
                        // quote at the end, are left as they are. Inner quotes are never touched.
                        sLine = sLine.substring(1, sLine.length() - 1);
                    }
                }
                else if (sLine.startsWith("'"))
                {
                    if (sLine.endsWith("'"))
                    {
                        sLine = sLine.substring(1, sLine.length() - 1);
                    }
                }
                theVariable.setGenericValue(
                    new AbleStringLiteral(sLine));
                success = true;
            }
        }
        catch (Exception ade)
        {
            ade.printStackTrace();
        }
        return success;
    }

    /**
     * Returns true if the line contains each string in the list,
     * in any order.
     * 
     * @return boolean - true if successful, false if not
     */
    public static boolean containsAllStrings(Object line, 
        Object tokenListObject)
    {
        /* String containing input */ 
        String sLine = null;
        ArrayList listAsArray = null;
        boolean success = false;
        try
        {
            if (line instanceof AbleStringLiteral)
            {
                sLine = ((AbleStringLiteral)line).getStringValue();
            }
            else if (line instanceof String)
            {
                sLine = (String)line;
            }
            if (tokenListObject instanceof AblePredicate)
            {
                AblePredicate inList = (AblePredicate)tokenListObject;
                if (inList.isList())
                {
                    Vector args = inList.getArguments();
                    listAsArray = listFromListArguments(args);
                }
                else if (inList.isEmptyList())
                {
                    listAsArray = new ArrayList();
                }
            }
            if (sLine != null && listAsArray != null)
            {
                ArrayList targetTokens = 
                    new ArrayList();
                for (int i = 0; i < listAsArray.size(); i++)
                {
                    Object nextObject = listAsArray.get(i);
                    if (nextObject instanceof AbleStringLiteral)
                    {
                        targetTokens.add(((AbleStringLiteral)nextObject)
                                .getStringValue());
                    }
                    else if (nextObject instanceof String)
                    {
                        targetTokens.add(nextObject);
                    }
                    else
                    {
                        targetTokens.add(nextObject.toString());
                    }
                }
                int tokenCount = targetTokens.size();
                // Starting at true means an empty token list matches any line. Matching is a
                // case-sensitive substring test.
                success = true;
                /* Test against the string.  If any string is missing,
                 * success goes to false
                 */
                for (int i = 0; success && i < tokenCount; i++)
                {
                    String aToken = 
                        (String)targetTokens.get(i);
                    if (sLine.indexOf(aToken) < 0)
                    {
                        success = false;
                    }
                }
            }
        }
        catch (Exception ade)
        {
            ade.printStackTrace();
        }
        return success;
    }

    /**
     * Returns a list containing each line that contains all
     * of the words in the list, regardless of order.
     * 
     * @return boolean - true if successful, false if not
     */
    public static boolean getLinesContainingAllStrings(Object string, 
        Object listObject,
        Object varObject)
    {
        /* String containing input, via lines */ 
        String sLines = null;
        ArrayList listAsArray = null;
        AbleVariable theVariable = null;
        boolean success = false;
        try
        {
            if (string instanceof AbleStringLiteral)
            {
                sLines = ((AbleStringLiteral)string).getStringValue();
            }
            else if (string instanceof String)
            {
                sLines = (String)string;
            }
            if (listObject instanceof AblePredicate)
            {
                AblePredicate inList = (AblePredicate)listObject;
                if (inList.isList())
                {
                    Vector args = inList.getArguments();
                    listAsArray = listFromListArguments(args);
                }
                else if (inList.isEmptyList())
                {
                    listAsArray = new ArrayList();
                }
            }
            if (varObject instanceof AbleVariable)
            {
                theVariable = (AbleVariable)varObject;
            }
            if (sLines != null && listAsArray != null && theVariable != null)
            {
                ArrayList targetTokens = 
                    new ArrayList();
                for (int i = 0; i < listAsArray.size(); i++)
                {
                    Object nextObject = listAsArray.get(i);
                    if (nextObject instanceof AbleStringLiteral)
                    {
                        targetTokens.add(((AbleStringLiteral)nextObject)
                                .getStringValue());
                    }
                    else if (nextObject instanceof String)
                    {
                        targetTokens.add(nextObject);
                    }
                    else
                    {
                        targetTokens.add(nextObject.toString());
                    }
                }
                Vector resultVector = new Vector();
                StringTokenizer words = null;
                // Runs of \r and \n count as one break, so blank lines produce no token. Each line
                // is trimmed before it is tested and stored.
                StringTokenizer linesTokenizer = 
                    new StringTokenizer(sLines, "\n\r");
                int tokenCount = listAsArray.size();
                while (linesTokenizer.hasMoreTokens())
                {
                    /* Test each line to see if it contains all tokens,
                     * in any order.  Matching lines are added as
                     * trimmed strings.
                     */
                    String aLine = linesTokenizer.nextToken().trim();
                    boolean found = true;
                    for (int i = 0; found && i < tokenCount; i++)
                    {
                        String bToken = 
                            (String)targetTokens.get(i);
                        if (aLine.indexOf(bToken) < 0)
                        {
                            found = false;
                        }
                    }
                    // With an empty word list, every line the tokenizer returns is kept. The
                    // stored elements are plain Java Strings.
                    if (found)
                    {
                        resultVector.add(aLine);
                    }
                }
                if (resultVector != null)
                {
                    theVariable.setGenericValue(
                        prologListFromVector(resultVector));
                    success = true;
                }
            }
        }
        catch (Exception ade)
        {
            ade.printStackTrace();
        }
        return success;
    }

    /**
     * Returns the value of the first name=value line in the input
     * whose name matches the specified name.  Name and value are trimmed.
     * 
     * @return boolean - true if successful, false if not
     */
    public static boolean getPropertyValue(
        Object content, 
        Object nameObject,
        Object varObject)
    {
        /* String containing input */ 
        String sLines = null;
        String sName = null;
        AbleVariable theVariable = null;
        boolean success = false;
        try
        {
            if (content instanceof AbleStringLiteral)
            {
                sLines = ((AbleStringLiteral)content).getStringValue();
            }
            else if (content instanceof String)
            {
                sLines = (String)content;
            }
            if (nameObject instanceof AbleStringLiteral)
            {
                sName = ((AbleStringLiteral)nameObject).getStringValue();
            }
            else if (nameObject instanceof String)
            {
                sName = (String)nameObject;
            }
            if (varObject instanceof AbleVariable)
            {
                theVariable = (AbleVariable)varObject;
            }
            if (sLines != null && sName != null && theVariable != null)
            {
                String lastOne = null;
                StringTokenizer linesTokenizer = 
                    new StringTokenizer(sLines, "\n\r");
                // The scan stops at the first line whose name matches, so later duplicates are
                // ignored.
                while (!success && linesTokenizer.hasMoreTokens())
                {
                    String aLine = linesTokenizer.nextToken().trim();
                    int pos = aLine.indexOf("=");
                    // A line starting with "=" has no name and is skipped.
                    if (pos > 0)
                    {
                        String propName = 
                            aLine.substring(0, pos).trim();
                        if (sName.equals(propName))
                        {
                            // The value is everything after the first "=", trimmed, so "a = b=c"
                            // gives "b=c". Names are compared case-sensitively after trimming.
                            String propValue = 
                                aLine.substring(pos + 1).trim();
                            theVariable.setGenericValue(
                                new AbleStringLiteral(propValue));
                            success = true;
                        }
                    }
                }
                if (lastOne != null)
                {
                    theVariable.setGenericValue(
                        new AbleStringLiteral(lastOne));
                    success = true;
                }
            }
        }
        catch (Exception ade)
        {
            ade.printStackTrace();
        }
        return success;
    }

    /**
     * Returns the substring described by the start and end locations. If out of range, fails.
     *
     * @return boolean - true if successful, false if not
     */
    public static boolean getSubstring (Object content, 
        Object startLocation,
        Object endLocation,
        Object varObject)
    {
        String s = null;
        AbleVariable theVariable = null;
        int startLoc = -1;
        int endLoc = -1;
        boolean success = false;
        try
        {
            if (content instanceof AbleStringLiteral)
            {
                s = ((AbleStringLiteral)content).getStringValue();
            }
            else if (content instanceof String)
            {
                s = (String)content;
            }
            if (startLocation instanceof AbleDoubleLiteral)
            {
                startLoc = (int)((AbleDoubleLiteral)startLocation)
                    .getNumericValue();
            }
            else if (startLocation instanceof AbleIntegerLiteral)
            {
                startLoc = (int)((AbleIntegerLiteral)startLocation)
                    .getNumericValue();
            }
            else if (startLocation instanceof Double)
            {
                startLoc = (int)((Double)startLocation)
                    .doubleValue();
            }
            else if (startLocation instanceof Integer)
            {
                startLoc = ((Integer)startLocation)
                    .intValue();
            }
            if (endLocation instanceof AbleDoubleLiteral)
            {
                endLoc = (int)((AbleDoubleLiteral)endLocation)
                    .getNumericValue();
            }
            else if (endLocation instanceof AbleIntegerLiteral)
            {
                endLoc = (int)((AbleIntegerLiteral)endLocation)
                    .getNumericValue();
            }
            else if (endLocation instanceof Double)
            {
                endLoc = (int)((Double)endLocation)
                    .doubleValue();
            }
            else if (endLocation instanceof Integer)
            {
                endLoc = ((Integer)endLocation)
                    .intValue();
            }
            if (varObject instanceof AbleVariable)
            {
                theVariable = (AbleVariable)varObject;
            }
            // Negative or missing positions fail before substring is tried.
            if (s != null && startLoc >= 0 && endLoc >= 0 && theVariable != null)
            {
                try
                {
                    // The start is inclusive and the end exclusive: "abcdef" with 1 and 3 gives
                    // "bc". An end beyond the length, or below the start, throws, and the call
                    // fails.
                    String stringResult = s.substring(startLoc, endLoc);
                    theVariable.setGenericValue(
                        new AbleStringLiteral(stringResult));
                    success = true;
                }
                catch (Throwable t)
                {
                    // do nothing
                }
            }
        }
        catch (Exception ade)
        {
            ade.printStackTrace();
        }
        return success;
    }

    /**
     * Returns the substring from the start location to the end
     * of the string.  If out of range, fails.
     *
     * @return boolean - true if successful, false if not
     */
    public static boolean getSubstring (Object content, 
        Object startLocation,
        Object varObject)
    {
        String s = null;
        AbleVariable theVariable = null;
        int startLoc = -1;
        boolean success = false;
        try
        {
            if (content instanceof AbleStringLiteral)
            {
                s = ((AbleStringLiteral)content).getStringValue();
            }
            else if (content instanceof String)
            {
                s = (String)content;
            }
            if (startLocation instanceof AbleDoubleLiteral)
            {
                startLoc = (int)((AbleDoubleLiteral)startLocation)
                    .getNumericValue();
            }
            else if (startLocation instanceof AbleIntegerLiteral)
            {
                startLoc = (int)((AbleIntegerLiteral)startLocation)
                    .getNumericValue();
            }
            else if (startLocation instanceof Double)
            {
                startLoc = (int)((Double)startLocation)
                    .doubleValue();
            }
            else if (startLocation instanceof Integer)
            {
                startLoc = ((Integer)startLocation)
                    .intValue();
            }
            if (varObject instanceof AbleVariable)
            {
                theVariable = (AbleVariable)varObject;
            }
            if (s != null && startLoc >= 0 && theVariable != null)
            {
                try
                {
                    // A start equal to the length gives an empty string. A start beyond the length
                    // throws, and the call fails.
                    String stringResult = s.substring(startLoc);
                    theVariable.setGenericValue(
                        new AbleStringLiteral(stringResult));
                    success = true;
                }
                catch (Throwable t)
                {
                    // do nothing
                }
            }
        }
        catch (Exception ade)
        {
            ade.printStackTrace();
        }
        return success;
    }

    /**
     * Returns a list containing the names of all sub-directories
     * (no recursion); the list is empty if there are none.
     * 
     * @return boolean - true if the directory could be read, false if not
     */
    public static boolean listSubdirectories (Object startDir, Object varObject)
    {
        int wordNum = -1;
        AbleVariable theVariable = null;
        String startingPath = null;
        boolean success = false;
        try
        {
            if (startDir instanceof AbleStringLiteral)
            {
                startingPath = ((AbleStringLiteral)startDir).getStringValue();
            }
            else if (startDir instanceof String)
            {
                startingPath = (String)startDir;
            }
            if (varObject instanceof AbleVariable)
            {
                theVariable = (AbleVariable)varObject;
            }
            if (startingPath != null && theVariable != null)
            {
                File s = new File(startingPath);
                // A path that is missing, unreadable or not a directory fails. A directory with no
                // subdirectories succeeds with the empty list.
                if (s.exists() && s.canRead() && s.isDirectory())
                {
                    Vector subList = new Vector();
                    // listFiles gives no defined order, so the list order may vary between runs
                    // and platforms.
                    File[] dirList = s.listFiles();
                    for (int i = 0; i < dirList.length; i++)
                    {
                        File aFile = dirList[i];
                        if (aFile.isDirectory())
                        {
                            // Only the last path element is stored, as a Java String, not the full
                            // path.
                            String dirName = aFile.getName();
                            if (dirName.length() > 0)
                            {
                                subList.add(dirName);
                            }
                        }
                    }
                    theVariable.setGenericValue(prologListFromVector(subList));
                    success = true;
                }
            }
        }
        catch (Exception ade)
        {
            ade.printStackTrace();
        }
        return success;
    }

    /**
     * Formats the list as a string of the form [a, b, c], with any
     * enclosing double quotes removed from the elements.
     * 
     * @return boolean - true if successful, false if not
     */
    public static boolean formatList (Object listObject, Object varObject)
    {
        int wordNum = -1;
        AbleVariable theVariable = null;
        ArrayList listAsArray = null;
        boolean success = false;
        try
        {
            if (listObject instanceof AblePredicate)
            {
                AblePredicate inList = (AblePredicate)listObject;
                if (inList.isList())
                {
                    Vector args = inList.getArguments();
                    listAsArray = listFromListArguments(args);
                }
                else if (inList.isEmptyList())
                {
                    listAsArray = new ArrayList();
                }
            }
            if (varObject instanceof AbleVariable)
            {
                theVariable = (AbleVariable)varObject;
            }
            if (listAsArray != null && theVariable != null)
            {
                StringBuffer theBuffer = new StringBuffer();
                theBuffer.append("[");
                for (int i = 0; i < listAsArray.size(); i++)
                {
                    Object anEntry = listAsArray.get(i);
                    if (i > 0)
                    {
                        theBuffer.append(", ");
                    }
                    // Variables show their value string, and string literals show their bare text.
                    // Other terms use toString() with one enclosing pair of double quotes removed.
                    // Example: a list of a and b gives "[a, b]", and the empty list gives "[]".
                    if (anEntry instanceof AbleVariable)
                    {
                        theBuffer.append(
                            ((AbleVariable)anEntry).getValueString());
                    }
                    else if (anEntry instanceof AbleStringLiteral)
                    {
                        theBuffer.append(
                            ((AbleStringLiteral)anEntry).getStringValue());
                    }
                    else if (anEntry instanceof String)
                    {
                        theBuffer.append((String)anEntry);
                    }
                    else
                    {
                        String sEntry = anEntry.toString();
                        if (sEntry.startsWith("\"") && sEntry.endsWith("\""))
                        {
                            sEntry = sEntry.substring(1, sEntry.length() - 1);
                        }
                        theBuffer.append(sEntry);
                    }
                }
                theBuffer.append("]");
                theVariable.setGenericValue(
                    new AbleStringLiteral(theBuffer.toString()));
                success = true;
            }
        }
        catch (Exception ade)
        {
            ade.printStackTrace();
        }
        return success;
    }

    /**
     * Determines if the list contains a patch with the same main part
     * as the given patch and a level (the number after '-', 0 if none)
     * equal to or greater than the level of the given patch.
     * 
     * @return true if such a patch is in the list, false if not
     */
    public static boolean equalOrLaterPatchInList (Object firstPatch, Object listObject)
    {
        boolean success = false;
        String mainPatch = null;
        ArrayList otherPatches = null;
        try
        {
            if (firstPatch instanceof AbleStringLiteral)
            {
                mainPatch = ((AbleStringLiteral)firstPatch).getStringValue();
            }
            else if (firstPatch instanceof String)
            {
                mainPatch = (String)firstPatch;
            }
            if (listObject instanceof AblePredicate)
            {
                AblePredicate inList = (AblePredicate)listObject;
                if (inList.isList())
                {
                    Vector args = inList.getArguments();
                    otherPatches = listFromListArguments(args);
                }
                else if (inList.isEmptyList())
                {
                    otherPatches = new ArrayList();
                }
            }
            if (otherPatches != null && mainPatch != null)
            {
                String theADT = mainPatch;
                int theTL = 0;
                // The main part is the text before the first "-". The level is the number after
                // it; a missing or non-numeric level counts as 0. Example: "ABC-2" gives main part
                // "ABC" with level 2.
                int pos = mainPatch.indexOf("-");
                if (pos > 0)
                {
                    theADT = mainPatch.substring(0, pos);
                    String tlString = mainPatch.substring(pos + 1);
                    try
                    {
                        theTL = Integer.parseInt(tlString);
                    }
                    catch (NumberFormatException nfe)
                    {
                        // do nothing
                    }
                }
                
                /* Check against each patch in the list */
                for (int i = 0; !success && i < otherPatches.size(); i++)
                {
                    Object nextEntry = otherPatches.get(i);
                    String aPatch = null;
                    if (nextEntry instanceof AbleVariable)
                    {
                        aPatch = ((AbleVariable)nextEntry).getValueString();
                    }
                    else if (nextEntry instanceof AbleStringLiteral)
                    {
                        aPatch = ((AbleStringLiteral)nextEntry).getStringValue();
                    }
                    else if (nextEntry instanceof String)
                    {
                        aPatch = (String)nextEntry;
                    }
                    else
                    {
                        aPatch = nextEntry.toString();
                        if (aPatch.startsWith("\"") && aPatch.endsWith("\""))
                        {
                            aPatch = aPatch.substring(1, aPatch.length() - 1);
                        }
                    }
                    
                    /* Check the name - if the same, compare the levels */
                    if (aPatch.startsWith(theADT))
                    {
                        String patchADT = aPatch;
                        int patchTL = 0;
                        pos = aPatch.indexOf("-");
                        if (pos > 0)
                        {
                            patchADT = aPatch.substring(0, pos);
                            String tlString = aPatch.substring(pos + 1);
                            try
                            {
                                patchTL = Integer.parseInt(tlString);
                            }
                            catch (NumberFormatException nfe)
                            {
                                // do nothing
                            }
                        }
                        // The startsWith test above is only a quick filter; the main parts must be
                        // equal. Example: with "ABC-2", the entry "ABC-3" matches, "ABC-1" does
                        // not, and "ABCD-5" does not. An entry with no level counts as level 0, so
                        // it matches only a patch whose own level is 0.
                        if (theADT.equals(patchADT))
                        {
                            /* Check level */
                            if (patchTL >= theTL)
                            {
                                success = true;
                            }
                        }
                    }
                }
            }
        }
        catch (Exception ade)
        {
            ade.printStackTrace();
        }
        return success;
    }

    /**
     * Adds the specified ResourceBundle name to the internal list.
     * This is processed sequentially, and the first found wins.
     * 
     * @return true if the bundle was found and added, false if not.
     */
    public static boolean addMessageBundle(Object path)
    {
        boolean success = false;
        String pathValue = null;
        try
        {
            if (path instanceof AbleStringLiteral)
            {
                pathValue = ((AbleStringLiteral)path).getStringValue();
            }
            else if (path instanceof String)
            {
                pathValue = (String)path;
            }
            if (pathValue != null)
            {
                try
                {
                    ResourceBundle theBundle = 
                        ResourceBundle.getBundle(pathValue);
                    // Bundles are searched in the order added, and the first one defining a key
                    // wins. Adding the same name twice only adds a later duplicate. getBundle uses
                    // the default locale. The list is static, so bundles stay for the life of the
                    // class.
                    s_messageBundles.add (theBundle);
                    success = true;
                }
                catch (MissingResourceException mre)
                {
                    // do nothing
                }
            }
        }
        catch (Exception ade)
        {
            ade.printStackTrace();
        }
        return success;
    }

    /**
     * Logs a message.
     * 
     * Arg 1 - level - error, warning, or info
     * Arg 2 - message key
     * Arg 3 - list with parms
     * 
     * @return true if the message is logged.
     */
    public static boolean logMessage(Object level, Object messageKey, 
            Object listObject)
    {
        boolean success = false;
        String severityLevel = null;
        String theKey = null;
        ArrayList theList = null;
        try
        {
            if (level instanceof AbleStringLiteral)
            {
                severityLevel = ((AbleStringLiteral)level).getStringValue();
            }
            else if (level instanceof String)
            {
                severityLevel = (String)level;
            }
            if (messageKey instanceof AbleStringLiteral)
            {
                theKey = ((AbleStringLiteral)messageKey).getStringValue();
            }
            else if (messageKey instanceof String)
            {
                theKey = (String)messageKey;
            }
            if (listObject instanceof AblePredicate)
            {
                AblePredicate inList = (AblePredicate)listObject;
                if (inList.isList())
                {
                    Vector args = inList.getArguments();
                    theList = listFromListArguments(args);
                }
                else if (inList.isEmptyList())
                {
                    theList = new ArrayList();
                }
            }
            if (severityLevel != null && theKey != null && theList != null)
            {
                // Overload resolution binds this call to the private String overload, not back to
                // this public Object method. That holds because severityLevel and theKey are
                // declared String and theList is an ArrayList, which makes the private one more
                // specific. Retyping any of those locals to Object would make this line call
                // itself forever.
                success = logMessage(severityLevel, null, null, theKey, theList);
            }
        }
        catch (Exception ade)
        {
            ade.printStackTrace();
        }
        return success;
    }

    /**
     * Logs a message.
     * 
     * Arg 1 - level - error, warning, or info
     * Arg 2 - component
     * Arg 3 - method
     * Arg 4 - message key
     * Arg 5 - list with parms
     * 
     * @return true if the message is logged.
     */
    public static boolean logMessage(Object level, 
            Object component,
            Object method,
            Object messageKey, 
            Object listObject)
    {
        boolean success = false;
        String severityLevel = null;
        String theKey = null;
        String theComp = null;
        String theMethod = null;
        ArrayList theList = null;
        try
        {
            if (level instanceof AbleStringLiteral)
            {
                severityLevel = ((AbleStringLiteral)level).getStringValue();
            }
            else if (level instanceof String)
            {
                severityLevel = (String)level;
            }
            if (component instanceof AbleStringLiteral)
            {
                theComp = ((AbleStringLiteral)component).getStringValue();
            }
            else if (component instanceof String)
            {
                theComp = (String)component;
            }
            if (method instanceof AbleStringLiteral)
            {
                theMethod = ((AbleStringLiteral)method).getStringValue();
            }
            else if (method instanceof String)
            {
                theMethod = (String)method;
            }
            if (messageKey instanceof AbleStringLiteral)
            {
                theKey = ((AbleStringLiteral)messageKey).getStringValue();
            }
            else if (messageKey instanceof String)
            {
                theKey = (String)messageKey;
            }
            if (listObject instanceof AblePredicate)
            {
                AblePredicate inList = (AblePredicate)listObject;
                if (inList.isList())
                {
                    Vector args = inList.getArguments();
                    theList = listFromListArguments(args);
                }
                else if (inList.isEmptyList())
                {
                    theList = new ArrayList();
                }
            }
            if (severityLevel != null && theKey != null && theList != null)
            {
                // As in the three-argument version, declaring these locals as String and ArrayList
                // is what sends the call to the private overload instead of recursing into this
                // method. theComp and theMethod may still be null here. A null component selects
                // the logger call without component and method.
                success = logMessage(severityLevel, theComp, theMethod, theKey, theList);
            }
        }
        catch (Exception ade)
        {
            ade.printStackTrace();
        }
        return success;
    }

    /**
     * Logs a trace message.
     * 
     * Arg 1 - level - finest, finer, or fine
     * Arg 2 - component
     * Arg 3 - method
     * Arg 4 - text
     * 
     * @return true if the message is logged.
     */
    public static boolean logTrace(Object level, 
            Object component,
            Object method,
            Object text)
    {
        boolean success = false;
        String theLevel = null;
        String theText = null;
        String theComp = null;
        String theMethod = null;
        try
        {
            if (level instanceof AbleStringLiteral)
            {
                theLevel = ((AbleStringLiteral)level).getStringValue();
            }
            else if (level instanceof String)
            {
                theLevel = (String)level;
            }
            if (component instanceof AbleStringLiteral)
            {
                theComp = ((AbleStringLiteral)component).getStringValue();
            }
            else if (component instanceof String)
            {
                theComp = (String)component;
            }
            if (method instanceof AbleStringLiteral)
            {
                theMethod = ((AbleStringLiteral)method).getStringValue();
            }
            else if (method instanceof String)
            {
                theMethod = (String)method;
            }
            if (text instanceof AbleStringLiteral)
            {
                theText = ((AbleStringLiteral)text).getStringValue();
            }
            else if (text instanceof String)
            {
                theText = (String)text;
            }
            if (theLevel != null && theText != null)
            {
                // All four locals are declared String, so this resolves to the private String
                // overload rather than recursing into this Object version. Keep their declared
                // types if this method is edited. Component and method may be null; only level and
                // text are required.
                success = logTrace(theLevel, theComp, theMethod, theText);
            }
        }
        catch (Exception ade)
        {
            ade.printStackTrace();
        }
        return success;
    }

    /**
     * Uses the CPP method getRegKeyEnumerate to read all of the
     * entries under the specified key in HKEY_LOCAL_MACHINE.
     * Only available on CPPWIN32.
     * 
     * Arg1 - key - registry key below HKEY_LOCAL_MACHINE
     * Arg2 - dest - list containing the entries
     * 
     * @return boolean success/failure
     */
    public static boolean getRegKeyEnumeration (Object key, Object dest)
    {
        boolean success = false;
        String sKey = null;
        AbleVariable dot = null;
        try
        {            
            if (key instanceof AbleStringLiteral)
            {
                sKey = ((AbleStringLiteral)key).getStringValue();
            }
            else if (key instanceof String)
            {
                sKey = (String)key;
            }
            if (dest instanceof AbleVariable)
            {
                dot = (AbleVariable)dest;
            }
            
            // The platform class is recognised by name suffix, so this file needs no compile-time
            // reference to it. When s_cpp is null or another platform, the call fails.
            if (s_cpp != null && sKey != null && dest != null
                    && s_cpp.getClass().getName().endsWith("CPPWIN32"))
            {
                // Methods found by reflection are cached by name in s_methodMap, so the lookup
                // happens once per name.
                Method theMethod = (Method)s_methodMap.get(GET_REG_KEY_ENUM_METHOD);
                if (theMethod == null)
                {
                    Class jcppClass = s_cpp.getClass();
                    Class[] argArray = 
                    {
                        RegistryObject.class
                    };
                    // getDeclaredMethod throws NoSuchMethodException instead of returning null. If
                    // the method is absent, the catch below makes the call fail.
                    theMethod = jcppClass.getDeclaredMethod(
                        GET_REG_KEY_ENUM_METHOD, argArray);
                    if (theMethod != null)
                    {
                        s_methodMap.put(GET_REG_KEY_ENUM_METHOD, theMethod);
                    }
                }
                if (theMethod != null)
                {
                    RegistryObject theObject = new RegistryObject();
                    theObject.setTypeString();
                    // Keys are always read under HKEY_LOCAL_MACHINE; sKey is the path below it.
                    theObject.setKeyRoot(HKEY_LOCAL_MACHINE);
                    theObject.setKeyName(sKey);
                    
                    Object[] methodArgs = { theObject };
                    Vector theVector = (Vector)theMethod.invoke(s_cpp, methodArgs);

                    if (theVector != null)
                    {
                        Vector resultVector = 
                            new Vector(theVector.size());
                        for (int i = 0; i < theVector.size(); i++)
                        {
                            // Each returned entry is cast to String, so an entry of another type
                            // throws and the call fails.
                            String aString = (String)theVector.elementAt(i);
                            resultVector.add(new AbleStringLiteral(aString));
                        }
                        dot.setGenericValue(prologListFromVector(resultVector));
                        
                        success = true;
                    }
                }
            }
        }
        catch (Exception ade)
        {
            ade.printStackTrace();
        }
        return success;       
    }

    /**
     * Converts an input path to its 8.3 equivalent.  If no short name
     * is returned, the input value is returned.  If the platform is not
     * CPPWIN32, the input value is returned.
     * 
     * Arg1 - path - input path to convert
     * Arg2 - result - output short path
     * 
     * @return boolean success/failure
     */
    public static boolean getShortPath (Object path, Object result)
    {
        boolean success = false;
        String sPath = null;
        AbleVariable dot = null;
        try
        {            
            if (path instanceof AbleStringLiteral)
            {
                sPath = ((AbleStringLiteral)path).getStringValue();
            }
            else if (path instanceof String)
            {
                sPath = (String)path;
            }
            if (result instanceof AbleVariable)
            {
                dot = (AbleVariable)result;
            }
            
            if (sPath != null && result != null)
            {
                String sResult = sPath;
                // Off CPPWIN32, or with no CPP instance, the input path is returned unchanged and
                // the call still succeeds.
                if (s_cpp != null
                        && s_cpp.getClass().getName().endsWith("CPPWIN32"))
                {
                	Method theMethod = (Method)s_methodMap.get(GET_SHORT_NAME_METHOD);
	                if (theMethod == null)
	                {
	                    Class jcppClass = s_cpp.getClass();
	                    Class[] argArray = 
	                    {
	                        String.class
	                    };
	                    theMethod = jcppClass.getDeclaredMethod(
	                        GET_SHORT_NAME_METHOD, argArray);
	                    if (theMethod != null)
	                    {
	                        s_methodMap.put(GET_SHORT_NAME_METHOD, theMethod);
	                    }
	                }
	                if (theMethod != null)
	                {
	                    Object[] methodArgs = { sPath };
	                    String otherPath =
	                        (String)theMethod.invoke(s_cpp, methodArgs);
	                    // A null short name from the platform keeps the original path.
	                    if (otherPath != null)
	                    {
	                        sResult = otherPath;
	                    }
	                }
                }
                
                success = true;
                dot.setGenericValue(new AbleStringLiteral(sResult));
            }
        }
        catch (Exception ade)
        {
            ade.printStackTrace();
        }
        return success;
    }
    
    /**
     * Recursively searches the specifed directory for all files with
     * filename.  Returns a list containing fully qualified pathnames,
     * with f/w slash (/) for separators even on Windows.
     * 
     * Arg1 - inDir - starting incoming directory
     * Arg2 - filename - file name to search for
     * Arg3 variable - list of files
     * 
     * @return boolean - true if at least one file was found
     */
    public static boolean findFileInstancesUnderDirectory(
            Object inDir, 
            Object filename, 
            Object dest)
    {
        boolean success = false;
        String sFilename = null;
        String startDirPath = null;
        AbleVariable outListVar = null;
        int count = -1;
        try
        {
            if (inDir instanceof AbleStringLiteral)
            {
                startDirPath = ((AbleStringLiteral)inDir).getStringValue();
            }
            else if (inDir instanceof String)
            {
                startDirPath = (String)inDir;
            }
            if (filename instanceof AbleStringLiteral)
            {
                sFilename = ((AbleStringLiteral)filename).getStringValue();
            }
            else if (filename instanceof String)
            {
                sFilename = (String)filename;
            }
            if (dest instanceof AbleVariable)
            {
                outListVar = (AbleVariable)dest;
            }
            if (startDirPath != null && sFilename != null 
                    && outListVar != null)
            {
                File startDir = new File(startDirPath);
                // The start must be an existing, readable directory.
                if (startDir.exists() && startDir.canRead()
                        && startDir.isDirectory())
                {
                    Vector resultVector = new Vector();
                    // Nothing found gives false and leaves the variable unbound, rather than
                    // binding an empty list.
                    boolean result = searchFile(startDir, sFilename, resultVector);
                    if (result)
                    {
                        success = true;
                        outListVar.setGenericValue(
                            prologListFromVector(resultVector));
                    }
                }
            }
        }
        catch (Exception ade)
        {
            ade.printStackTrace();
        }
        return success;
    }
    
    /**
     * Replaces all occurrences of one character with another
     * 
     * Arg1 - source - string to replace in
     * Arg2 - char in source to replace with new char
     * Arg3 - new char - new replacement char
     * Arg4 - variable out - modified string
     * 
     * @return boolean - true if successful, false if not
     */
    public static boolean replaceCharacter(Object source, 
    	Object firstChar, 
    	Object secondChar, 
    	Object newText)
    {
        boolean success = false;
        String sText = null;
        String char1 = null;
        String char2 = null;
        AbleVariable dot = null; 
        try
        {
            if (source instanceof AbleStringLiteral)
            {
                sText = ((AbleStringLiteral)source).getStringValue();
            }
            else if (source instanceof String)
            {
                sText = (String)source;
            }
            if (firstChar instanceof AbleStringLiteral)
            {
                char1 = ((AbleStringLiteral)firstChar).getStringValue();
            }
            else if (firstChar instanceof String)
            {
                char1 = (String)firstChar;
            }
            if (secondChar instanceof AbleStringLiteral)
            {
                char2 = ((AbleStringLiteral)secondChar).getStringValue();
            }
            else if (secondChar instanceof String)
            {
                char2 = (String)secondChar;
            }
            if (newText instanceof AbleVariable)
            {
                dot = (AbleVariable)newText;
            }
            // Both character arguments must be non-empty strings.
            if (sText != null && char1 != null && char2 != null
                && dot != null && char1.length() >= 1 
                && char2.length() >= 1)
            {
                char oldChar = char1.charAt(0);
                char newChar = char2.charAt(0);
                // Only the first character of each argument is used: "a/b" with "/x" and "\\y"
                // gives "a\\b". Every occurrence is replaced, and an empty argument fails.
                String resultString = sText.replace(oldChar, newChar);
                dot.setGenericValue(new AbleStringLiteral(resultString));
                success = true;
            }
        }
        catch (Exception ade)
        {
            ade.printStackTrace();
        }
        return success;
    }

	/**
	 * Flattens the arguments of a Prolog list predicate into a new ArrayList, in list order. The
	 * argument vector is only read.
	 */
	static ArrayList listFromListArguments(Vector arguments)
	{
	    ArrayList result = new ArrayList();
	    listFromListArgumentsRecurse(arguments, result);
	    return result;
	}

	/**
	 * Recursion depth equals the number of cells walked, so stack use grows with list length.
	 * Arguments with fewer than two entries end the walk without adding anything.
	 */
	private static void listFromListArgumentsRecurse(Vector arguments, ArrayList result)
	{
	    // A list cell holds a value and the tail of the list. 
	    // The value is stored and the tail is processed the same way.
	    if (arguments.size() > 1)
	    {
	        //the arg is a value
	        Object dbResult = arguments.elementAt(0);
	        // Bound variables are replaced by their values so callers see literals. If reading the
	        // value throws AbleDataException, the AbleVariable itself is kept as the element.
	        if (dbResult instanceof AbleVariable)
	            try
	            {
	                dbResult = ((AbleVariable)dbResult).getGenericValue();
	            }
	            catch (AbleDataException ex)
	            {
	            }
	        
	        // check the tail arg to see if it is a sub-list
	        Object nextResult =  arguments.elementAt(1);
	        if (nextResult instanceof AbleVariable)
	        {
	            try
	            {
	                nextResult = ((AbleVariable)nextResult).getGenericValue();
	            }
	            catch (AbleDataException ex)
	            {
	            }
	        }
	        // The head of every cell is stored. The walk continues only when the tail, after a
	        // bound variable is dereferenced, is itself a list predicate; any other tail ends it.
	        result.add(dbResult);
	        if (nextResult instanceof AblePredicate
	            && ((AblePredicate)nextResult).isList())
	        {
	            // get the sub-list arguments in preparing for recursion
	            Vector subArguments = ((AblePredicate)nextResult).getArguments();
	            // Continue processing with the tail of the list 
	            listFromListArgumentsRecurse(subArguments, result);
	        }
	    } // otherwise we are done and so the recursion ends
	}

	/**
	 * Converts a string in dotted form to a Vector
	 * of ABLE numbers.
	 * 
	 * @param source - the dotted string
	 * @return vector of ABLE numbers, null if a part is not an integer
	 */
	static Vector listFromDottedString(String source)
	{
	    Vector resultVector = new Vector();
	    boolean valid = true;
	    StringTokenizer numbers = 
	        new StringTokenizer(source.trim(), ".");
	    // Empty parts are skipped, so "6..1" gives [6, 1]. Only the whole string is trimmed, so "
	    // 6. 1" fails on " 1". One non-integer part, such as "1.x" or "1.5e3", makes the whole
	    // result null. Integer.parseInt accepts a sign, so "-1" is read as -1.
	    while (valid && numbers.hasMoreTokens())
	    {
	        String aToken = 
	            numbers.nextToken();
	        try
	        {
	            double dNumber = 
	                (double)Integer.parseInt(aToken);
	            resultVector.add(new AbleDoubleLiteral(dNumber));
	        }
	        catch (NumberFormatException nfe)
	        {
	            valid = false;
	            resultVector = null;
	        }
	    }
	    return resultVector;
	}

	/**
	 * Convert a string descriptor for message level to a long value
	 * for AbleLogger messages.  Unknown levels give 0.
	 * @param level
	 * @return long with the corresponding AbleLogger level 
	 */
	static long messageLevelFromString(String level)
	{
	    long result = 0;
	    // Level names match without regard to case. Any other name, including an empty one, maps
	    // to 0.
	    if (level.equalsIgnoreCase("error"))
	    {
	        result = 4L;
	    }
	    else if (level.equalsIgnoreCase("warning"))
	    {
	        result = 2L;
	    }
	    else if (level.equalsIgnoreCase("info"))
	    {
	        result = 1L;
	    }
	    else
	    {
	        result = 0;
	    }
	    return result;
	}

	/**
	 * Convert a string descriptor for trace level to a long value
	 * for AbleLogger tracing.  Default is no tracing.
	 * @param level
	 * @return long with the corresponding AbleLogger trace level 
	 */
	static long tracingLevelFromString(String level)
	{
	    long result = 0L;
	    // Each named trace level is a single distinct bit (2^20, 2^19 and 2^18). An unknown name
	    // maps to 0, but the call still counts as logged.
	    if (level.equalsIgnoreCase("finest"))
	    {
	        result = 1048576L;
	    }
	    else if (level.equalsIgnoreCase("finer"))
	    {
	        result = 524288L;
	    }
	    else if (level.equalsIgnoreCase("fine"))
	    {
	        result = 262144L;
	    }
	    else
	    {
	        result = 0L;
	    }
	    return result;
	}

	/**
	 * Logs a message.  Cycles through all message bundles
	 * in the list and uses the first message that is found.  If none
	 * is found, a default message is used, for example:
	 * <br>
	 * Message "SOME_MESSAGE_KEY" not defined<br>
	 * Message "SOME_MESSAGE_KEY" not defined.  Parms were: [5]<br>
	 * 
	 * Arg 1 - level - error, warning, or info
	 * Arg 2 - component (can be null)
	 * Arg 3 - method
	 * Arg 4 - message key
	 * Arg 5 - ArrayList with parms
	 * 
	 * @return true if the message is logged.
	 */
	private static boolean logMessage(
	        String level, 
	        String component,
	        String method, 
	        String messageKey, 
	        ArrayList resultList)
	{
	    boolean result = false;
	    try
	    {
	        String sMessage = null;
	        String newMessage = null;
	        
	        /* Scan for the message, get default if not found. */
	        for (int i = 0; sMessage == null && i < s_messageBundles.size(); i++)
	        {
	            try
	            {
	                // A bundle without the key throws MissingResourceException. The scan then
	                // moves on to the next bundle.
	                sMessage = (
	                    (ResourceBundle)s_messageBundles.get(i))
	                        .getString(messageKey);
	            }
	            catch (MissingResourceException mre)
	            {
	                // do nothing
	            }
	        }            
	        
	        if (sMessage == null)
	        {
	            /* Not found, use default */
	            String[] parmList1 = { messageKey };
                // With no bundle defining the key, the default text is used. The parameter list is
                // appended in ArrayList form, for example: Message "KEY" not defined.  Parms were:
                // [5].
                if (resultList.size() == 0)
	            {
	                newMessage = MessageFormat.format(
	                    MESSAGE_NOT_DEFINED_NO_PARMS, parmList1);
	            }
	            else
	            {
	                newMessage = MessageFormat.format(
	                        MESSAGE_NOT_DEFINED_WITH_PARMS, parmList1)
	                        + resultList;
	            }
	        }
	        else
	        {   
	            /* Message found, try replacing the parms if passed.  Note
	             * that MessageFormat expects an array, not a list.
	             */
	            if (resultList.size() > 0)
	            {
	                // Bundle text is run through MessageFormat only when parameters are passed. In
	                // that case a literal apostrophe in the bundle must be written as two, while
	                // the same text logged without parameters is used as written.
	                newMessage = MessageFormat.format(sMessage, 
	                    resultList.toArray());
	            }
	            else
	            {
	                newMessage = sMessage;
	            }
	        }
	        
	        if (newMessage != null)
	        {
	            AbleLogger messageLogger = Able.MessageLog;
	            // Without a message logger, nothing is written and the result stays false.
	            if (messageLogger != null)
	            {
	                // A null component selects the logger call without component and method, so
	                // method is then ignored.
	                if (component != null)
	                {
	                    messageLogger.text(
	                        messageLevelFromString(level), 
	                        component,
	                        method,
	                        newMessage);
	                }
	                else
	                {
		                messageLogger.text(
		                	messageLevelFromString(level), 
		                	newMessage);
	                }
	                result = true;
	            }
	        }
	    }
	    catch (Exception ade)
	    {
	        ade.printStackTrace();
	    }
	    return result;
	}

	/**
	 * Logs a trace message.
	 * 
	 * Arg 1 - level - finest, finer, or fine
	 * Arg 2 - component (can be null)
	 * Arg 3 - method
	 * Arg 4 - text
	 * 
	 * @return true if the message is logged.
	 */
	private static boolean logTrace(
	        String level, 
	        String component,
	        String method,
	        String text)
	{
	    boolean result = false;
	    try
	    {
	        AbleLogger messageLogger = Able.MessageLog;
	        if (messageLogger != null)
	        {
	            // As in logMessage, a null component drops the method from the logged entry.
	            if (component != null)
	            {
	                messageLogger.text(
	                    tracingLevelFromString(level), 
	                    component,
	                    method,
	                    text);
	            }
	            else
	            {
	            	messageLogger.text(
	                	tracingLevelFromString(level), 
	                	text);
	            }
	            result = true;
	        }
	    }
	    catch (Exception ade)
	    {
	        ade.printStackTrace();
	    }        
	    return result;
	}

	/**
	 * Recursively searches the specifed directory for all files with
	 * filename.  Adds the fully qualified pathnames to the vector,
	 * with f/w slash (/) for separators even on Windows.
	 *  
	 * @param startDir - File with starting directory
	 * @param filename - file name to search for
	 * @param resultsVector - Vector that receives the found files
	 * @return true if the vector is not empty
	 */
	public static boolean searchFile(File startDir, String filename, 
	    Vector resultsVector)
	{
	    // The filter admits the target name and every subdirectory, so the walk can descend below
	    // directories that do not match.
	    File[] subList = startDir.listFiles(
	        new PrologUtils.FinderFilter(filename));
	    
	    /* For null return values, just return */
	    if (subList != null)
	    {
	        for (int i = 0; i < subList.length; i++)
	        {
	            // A directory whose name equals the target is searched into, not reported; only
	            // non-directories are added.
	            if (subList[i].isDirectory())
	            {
	                searchFile(subList[i], filename, resultsVector);
	            }
	            else
	            {
	            	/* to get to unix format */
	                resultsVector.add(
	                    subList[i].getAbsolutePath().replace('\\','/'));
	            }
	        }
	    }
	    // The result looks at the whole vector, including anything it held before this call. A
	    // vector that is already non-empty therefore always gives true.
	    return resultsVector.size() > 0;
	}

	/** 
	 * This is an inner class that implements the FilenameFilter
	 * interface for selecting a target file name and all subdirectories
	 * for processing.
	 */
	static class FinderFilter implements FilenameFilter
	{
	    /* The target file to locate */
	    private String m_file = null;
	        
	    public FinderFilter(String fileName)
	    {
	        m_file = fileName;
	    }
	        
	    public boolean accept(File dir, String fileName)
	    {
	        boolean flag = false;
	        File f = null;
	            
	        /* Fast path - does it match the filename already? */            
	        if (fileName.equals(m_file))
	        {
	            flag = true;
	        }
	        else
	        {
	            /* Build a full path and see if it is a directory */
	            StringBuffer sb = new StringBuffer();
	            // The full path is rebuilt from dir and the name to test whether the entry is a
	            // directory.
	            sb.append(dir.getAbsolutePath());
	            sb.append(File.separator);
	            sb.append(fileName);
	            f = new File(sb.toString());
	            if (f.isDirectory())
	            {
	                flag = true; 
	            }
	            else
	            {
	                flag = false;
	            }
	        }
	        return flag;
	    }
	}
}
