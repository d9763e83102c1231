/*
 * Static helpers that filter and describe ParameterVo arrays, escape and unescape dots in
 * parameter names, and pick a locale-specific PromptVo. The two filters each build a new array in
 * input order and return an empty array instead of null. escapeDots and unEscapeDots both do their
 * substitution through replaceStr. The methods share only the class logger and the line separator,
 * hold no other state, and can be called in any order.
 */
package com.ibm.wps.portlets.admin.application.util;

import com.ibm.workplace.interfaces.value.LanguageDescriptorVo;
import com.ibm.workplace.interfaces.value.pov.ParameterVo;
import com.ibm.workplace.interfaces.value.pov.PresentationVo;
import com.ibm.workplace.interfaces.value.pov.PromptVo;
import com.ibm.workplace.util.portal.taglib.LanguageDescriptorHelper;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Locale;

public class ParameterHelper
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. - All Rights reserved.";
    /**
     * Class-level logger, resolved through class$ when the class loads. Each trace call here first
     * checks isLogging(111), so trace strings are built only when that level is on.
     */
    private static Logger logger  = LogManager.getLogManager().getLogger(class$("com.ibm.wps.portlets.admin.application.util.ParameterHelper"));
    public static final String ESCAPED_DOT  = "_x_DOT_x_";
    public static final String DOT = ".";
    public static final char CHAR_DOT = '.';

    /**
     * Platform line separator, read once when the class loads. parameterVoArrayToString ends each
     * dumped field with it, so the dump's line breaks follow the host system.
     */
    private static final String LINE_SEP = System.getProperty("line.separator");

    public ParameterHelper()
    {
    } // ctor

    /**
     * Keeps, in input order, each parameter whose presentation display BitSet has bit 0 set. A
     * parameter with no presentation or no display BitSet is dropped, and a null params array
     * gives an empty array. For example, parameters whose display sets are {0}, {1} and null give
     * a one-element result holding the first.
     */
    public static ParameterVo[] filterParameters (ParameterVo[] params)
    {

        // Returns an empty array, never null.

        if (logger.isLogging(111)) logger.entry(111,"filterParameters");

        ParameterVo[] rv = new ParameterVo[0];

        if (params != null)
        {
            if (logger.isLogging(111)) logger.text(111,"filterParameters","incoming params size = ["+ params.length+"]");

            ArrayList list = new ArrayList();

            for (int i = 0; i < params.length; i++)
            {
                ParameterVo param=params[i];

                PresentationVo pres = param.getPresentation();

                if (pres != null)
                {
                    BitSet display = pres.getDisplayType();

                    if (display != null)
                    {
                        if (display.get(0))
                        {
                            list.add(param);
                            if (logger.isLogging(111)) logger.text(111,"filterParameters","found a parameter which has the display bit set param=["+param+"]");
                        }
                    }
                }
            }

            rv = (ParameterVo[])list.toArray(new ParameterVo[0]);
        }

        if (logger.isLogging(111)) logger.exit(111,"filterParameters","rv size = ["+ rv.length+"]");


        return rv;
    }

    /**
     * Keeps, in input order, each parameter whose name is non-null and is none of
     * application.Title, application.Description or portal.root, compared ignoring case. A
     * parameter named Portal.Root is left out, while portal.rootPath is kept. A null params array
     * gives an empty array.
     */
    public static ParameterVo[] filterParametersOnComponents (ParameterVo[] params)
    {

        // Returns an empty array, never null.

        if (logger.isLogging(111)) logger.entry(111,
                                      "entering filterParametersOnComponents() params=["+ params + "]");

        ParameterVo[] rv = new ParameterVo[0];


        if (params != null)
        {
            if (logger.isLogging(111)) logger.text(111,"filterParametersOnComponents()",
                                          "incoming params size = ["+ params.length+"]");

            ArrayList list = new ArrayList();

            for (int i = 0; i < params.length; i++)
            {
                ParameterVo param=params[i];

                String paramName = param.getName();

                if ((paramName != null) && (!paramName.equalsIgnoreCase("application.Title")) &&
                       (!paramName.equalsIgnoreCase("application.Description")) &&
                       (!paramName.equalsIgnoreCase("portal.root")))
  {
                     list.add(param);
                     if (logger.isLogging(111)) logger.text(111,"filterParametersOnComponents()",
                                                   "found a parameter to include param=["+param+"]");
               }

            }

                rv = (ParameterVo[])list.toArray(new ParameterVo[0]);
         }


        if (logger.isLogging(111)) logger.exit(111,"filterParametersOnComponents()","rv size = ["+ rv.length+"]");


        return rv;

    }


    /**
     * Builds a multi-line dump with one field per line: each parameter's name, component, class
     * name, presentation, default values and its own toString. A null element is shown as is null
     * instead of failing. The array itself must be non-null, because its length is read first.
     */
    public static String parameterVoArrayToString(ParameterVo[] params)
    {
        StringBuffer sb = new StringBuffer();

        sb.append("params.length=["+params.length+"]"+LINE_SEP); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

        for(int i=0; i<params.length; ++i)
        {
            sb.append(" params["+i+"] "); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            if (params[i]==null)
            {
                sb.append("is null"); //$NON-NLS-1$
                sb.append(LINE_SEP);
            }
            else
            {
                sb.append(" getName()=["); //$NON-NLS-1$
                sb.append(params[i].getName());
                sb.append("] "); //$NON-NLS-1$
                sb.append(LINE_SEP);

                sb.append(" getComponent()=["); //$NON-NLS-1$
                sb.append(params[i].getComponent());
                sb.append("] "); //$NON-NLS-1$
                sb.append(LINE_SEP);

                sb.append(" getClassName()=["); //$NON-NLS-1$
                sb.append(params[i].getClassName());
                sb.append("] "); //$NON-NLS-1$
                sb.append(LINE_SEP);

                sb.append(" getPresentation()=["); //$NON-NLS-1$
                sb.append(params[i].getPresentation());
                sb.append("] "); //$NON-NLS-1$
                sb.append(LINE_SEP);

                sb.append(" getDefaultValues()=["); //$NON-NLS-1$
                sb.append(params[i].getDefaultValues());
                sb.append("] "); //$NON-NLS-1$
                sb.append(LINE_SEP);

                sb.append(" params["+i+"]=["); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                sb.append(params[i]);
                sb.append("] "); //$NON-NLS-1$
                sb.append(LINE_SEP);
            }
        }

        return sb.toString();
    }

    /**
     * Replaces every dot in s with ESCAPED_DOT, so application.Title becomes
     * application_x_DOT_x_Title. A string without dots is returned as the same object. s must be
     * non-null, because indexOf is called on it before replaceStr's own null check can apply.
     */
    public static String escapeDots(String s)
    {
        String newString = null;
        boolean noDots = false;
        int i =0;
        if (s.indexOf(CHAR_DOT)==-1)
            noDots = true;

        if (noDots)
            newString = s;
        else
        {
              newString = replaceStr(s, ParameterHelper.DOT,
                ParameterHelper.ESCAPED_DOT);
          }

        return newString;
    }

    /**
     * Reverses escapeDots by turning every ESCAPED_DOT back into a dot, and returns s itself when
     * it holds no marker; s must be non-null. Marker text that was already in a name before
     * escaping is not told apart, so it also comes back as a dot.
     */
    public static String unEscapeDots(String s)
    {
        String newString = null;
        boolean noEsc = false;
        int i =0;
        if (s.indexOf(ParameterHelper.ESCAPED_DOT)==-1)
            noEsc = true;

        if (noEsc)
            newString = s;
        else
           newString =replaceStr(s,  ParameterHelper.ESCAPED_DOT, ParameterHelper.DOT);

        return newString;
    }

    /**
     * Scans left to right for occurrences of find, copying the text before each match plus
     * replace, then the tail after the last match. Tracing a.b.c with find . and replace X: j=1
     * appends a and X, and i becomes 2; j=3 appends b and X, and i becomes 4; no further match, so
     * c is appended, giving aXbXc. A null string gives an empty string.
     */
    public static String replaceStr (String string, String find, String replace)
    {
        if (string == null )
        {
            return "";
        }

        int i = 0;
        int j = -1;
        StringBuffer stringbuffer = new StringBuffer();

        for (j = string.indexOf (find, i); j != -1; j = string.indexOf (find, i))
        {
            stringbuffer.append (string.substring (i, j));
            stringbuffer.append (replace);
            // Resuming after the whole match keeps matches from overlapping. Replacing aa in aaa
            // with X matches at 0, moves i to 2, finds nothing more and appends a, giving Xa.
            i = j + find.length();
        }
        stringbuffer.append (string.substring (i));

        return stringbuffer.toString();
    }

    /**
     * Chooses a prompt in three passes. First it looks for a prompt whose locale string equals the
     * requested one ignoring case, then for the first prompt with the same language code, and only
     * then uses LanguageDescriptorHelper on the whole array. For en_US, a prompt for en_US wins
     * over an earlier one for en_GB, which in turn wins over one for de. The first two passes
     * return directly, without the exit trace.
     */
    public static PromptVo getPromptByLanguage(Locale locale, PromptVo[] prompts)
    {
        if (logger.isLogging(111)) logger.entry(111,
                                      "entering getPromptByLanguage() locale=["+ locale + "] widgets=["+ prompts + "]");

        for(int i=0; i<prompts.length; ++i)
        {
            if (locale.toString().equalsIgnoreCase(prompts[i].getLocale().toString()))
            {
                return prompts[i];
            }
        }

        for(int i=0; i<prompts.length; ++i)
        {
            if (locale.getLanguage().equals(prompts[i].getLocale().getLanguage()))
            {
                return prompts[i];
            }
        }

        // Neither pass matched, so the choice goes to the shared descriptor helper, and its answer
        // is cast back to PromptVo.
        LanguageDescriptorHelper h = LanguageDescriptorHelper.getInstance();

        PromptVo rv = (PromptVo)h.getLanguageDescriptor(locale, (LanguageDescriptorVo[])prompts);

        if (logger.isLogging(111))  logger.exit(111,"leaving getPromptByLanguage() locale=["+locale+"] promptVo=["+rv+"]");
        return rv;
    }


    /**
     * Loads a class by its fully qualified name. A ClassNotFoundException is rethrown as
     * NoClassDefFoundError, with the original exception as its cause.
     */
    static Class class$(String className) {
        try {
                return Class.forName(className);
        } catch (java.lang.ClassNotFoundException x) {
                throw (java.lang.NoClassDefFoundError) new java.lang.NoClassDefFoundError().initCause(x);
        }
    }

}
