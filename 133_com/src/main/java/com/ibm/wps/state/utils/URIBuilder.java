package com.ibm.wps.state.utils;

import java.util.Iterator;
import java.util.Map;

/**
 * Utility class for manipulation the uri and hrefs
 * <p>
 */
public class URIBuilder
  {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";
    private static final String QM = "?";
    public static final String DEFAULT_HREF_URI_PARAMETER = "uri";
    /**
     * Always holds "?" + name + "=", for example "?uri=" by default. It is set only through
     * setIHrefUriParameter.
     */
    private String iHrefUriParameter;
    private static final String SCHEME_SEPARATOR = ":";
    private static final String PARAM_CONCATENATION = "&";
    private static final String EQUALS = "=";
    private static final String AT = "@";

    public URIBuilder()
      {
        setIHrefUriParameter(DEFAULT_HREF_URI_PARAMETER);
      }

    public URIBuilder(String hrefUriParameter)
      {
        setIHrefUriParameter(hrefUriParameter);
      }

    /**
     * Produces "head:type:primary". preAssembleUri is the same logic for the static callers.
     */
    private StringBuffer preAssembleURI(StringBuffer sb, String head, String type, String primary)
      {
        sb.append(head);
        sb.append(SCHEME_SEPARATOR);
        sb.append(type);
        sb.append(SCHEME_SEPARATOR);
        sb.append(primary);
        return sb;
      }

    private static StringBuffer preAssembleUri(StringBuffer sb, String head, String type,
        String primary)
      {
        sb.append(head);
        sb.append(SCHEME_SEPARATOR);
        sb.append(type);
        sb.append(SCHEME_SEPARATOR);
        sb.append(primary);
        return sb;
      }

    /**
     * Method to assemble a URI with the elements passed in.
     * This is just shorthand to assemble a URI where there are two elements.
     */
    public String assembleURI(String head, String primary)
      {
        StringBuffer sb = new StringBuffer();
        sb.append(head);
        sb.append(SCHEME_SEPARATOR);
        sb.append(primary);
        return sb.toString();
      }

    /**
     * Method to assemble a URI with the elements passed in.
     * This is just shorthand to assemble a URI where there are three elements.
     */
    public String assembleURI(String head, String type, String primary)
      {
        StringBuffer sb = new StringBuffer();
        preAssembleURI(sb, head, type, primary);
        return sb.toString();
      }

    /**
     * Method to assemble a URI with the elements passed in.
     * This is just shorthand to assemble a URI where there are three elements.
     */
    public static String assembleUri(String head, String type, String primary)
      {
        StringBuffer sb = new StringBuffer();
        preAssembleUri(sb, head, type, primary);
        return sb.toString();
      }

    /**
     * Method to assemble a URI with the elements passed in.
     * This is just shorthand to assemble a URI where there are five elements.
     */
    public static String assembleUri(String head, String type, String primaryLocal,
        String primaryRemote, String resource)
      {
        StringBuffer sb = new StringBuffer();
        sb.append(head);
        sb.append(SCHEME_SEPARATOR);
        sb.append(type);
        sb.append(SCHEME_SEPARATOR);
        sb.append(primaryLocal);
        sb.append(AT);
        sb.append(primaryRemote);
        sb.append(SCHEME_SEPARATOR);
        sb.append(resource);
        return sb.toString();
      }

    /**
     * Method to assemble a URI with the elements passed in.
     * This is just shorthand to assemble a URI where there are five elements.
     */
    public String assembleURI(String head, String type, String primaryLocal, String resource)
      {
        StringBuffer sb = new StringBuffer();
        preAssembleURI(sb, head, type, primaryLocal);
        sb.append(AT);
        sb.append(type);
        sb.append(SCHEME_SEPARATOR);
        sb.append(resource);
        return sb.toString();
      }

    /**
     * Method to assemble a URI with the elements passed in.
     * This is just shorthand to assemble a URI where there are "n" number of
     * elements.
     */
    public String assembleURI(String[] type, String primary, Map attrs)
      {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < type.length; i++)
          {
            sb.append(type[i]);
            sb.append(SCHEME_SEPARATOR);
          }
        sb.append(primary);
        for (Iterator keys = attrs.keySet().iterator(); keys.hasNext();)
          {
            sb.append(PARAM_CONCATENATION);
            String key = (String)keys.next();
            sb.append(key);
            sb.append(EQUALS);
            sb.append(attrs.get(key));
          }
        return sb.toString();
      }

    /**
     * Builds an href from the URI with one additional parameter.
     */
    public String uri2Href(String uriStr, String paramName, String paramValue)
      {
        StringBuffer href = new StringBuffer();
        href.append(iHrefUriParameter);
        href.append(uriStr);
        href.append(PARAM_CONCATENATION);
        href.append(paramName);
        href.append(EQUALS);
        href.append(paramValue);
        return href.toString();
      }

    /**
     * Builds an href from the URI with two additional parameters.
     */
    public String uri2Href(String uriStr, String paramName, String paramValue0, String paramName1,
        String paramValue1)
      {
        StringBuffer href = new StringBuffer();
        href.append(iHrefUriParameter);
        href.append(uriStr);
        href.append(PARAM_CONCATENATION);
        href.append(paramName);
        href.append(EQUALS);
        href.append(paramValue0);
        href.append(PARAM_CONCATENATION);
        href.append(paramName1);
        href.append(EQUALS);
        href.append(paramValue1);
        return href.toString();
      }

    /**
     * Builds an href from the URI with three additional parameters.
     */
    public String uri2Href(String uriStr, String paramName, String paramValue0, String paramName1,
        String paramValue1, String paramName2, String paramValue2)
      {
        StringBuffer href = new StringBuffer();
        href.append(iHrefUriParameter);
        href.append(uriStr);
        href.append(PARAM_CONCATENATION);
        href.append(paramName);
        href.append(EQUALS);
        href.append(paramValue0);
        href.append(PARAM_CONCATENATION);
        href.append(paramName1);
        href.append(EQUALS);
        href.append(paramValue1);
        href.append(PARAM_CONCATENATION);
        href.append(paramName2);
        href.append(EQUALS);
        href.append(paramValue2);
        return href.toString();
      }

    /**
     * Stores the name with a leading "?" and a trailing "=", so every uri2Href result starts a
     * query string. A null name becomes "?null=".
     */
    public void setIHrefUriParameter(String hrefUriParameter)
      {
        StringBuffer sb = new StringBuffer();
        sb.append(QM);
        sb.append(hrefUriParameter);
        sb.append(EQUALS);
        iHrefUriParameter = sb.toString();
      }
  }
