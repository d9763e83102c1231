/*
 * Holds the authentication settings of a clipping configuration and writes them back as XML. The
 * int fields take the constants of ClippingConfig.Authentication, and toXML turns each into its
 * attribute word. The optional text fields become child elements only when they are set.
 */
package com.ibm.wps.portlets.clipper.common;

import java.io.Serializable;
import java.net.URL;

/**
 * Default implementation of ClippingConfig.Authentication. Its XML form is the one that
 * ClippingConfigImpl's parser reads: the authentication element (type and credentials), the
 * request element (method) and the authentication-url, realm, user-parameter-name,
 * password-parameter-name and additional-data elements.
 */
public class AuthenticationImpl implements ClippingConfig.Authentication, Serializable {
  /**
   * The defaults are basic authentication, per-user credentials and POST.
   */
  private int fAuthenticationType = BASIC_AUTH;
  private int fCredentialType = USER_CREDENTIALS;
  private int fRequestMethod = POST_REQUEST;
  private URL fAuthenticationURL;
  private String fRealm;
  private String fUserParameterName;
  private String fPasswordParameterName;
  private String fAdditionalData;

  public String getAdditionalData() { return fAdditionalData; }
  public void setAdditionalData(String data) { fAdditionalData = data; }
  public String getRealm() { return fRealm; }
  public void setRealm(String realm) { fRealm = realm; }
  public int getAuthenticationType() { return fAuthenticationType; }
  public void setAuthenticationType(int type) { fAuthenticationType = type; }
  public int getCredentialType() { return fCredentialType; }
  public void setCredentialType(int type) { fCredentialType = type; }
  public URL getAuthenticationURL() { return fAuthenticationURL; }
  public void setAuthenticationURL(URL url) { fAuthenticationURL = url; }
  public int getRequestMethod() { return fRequestMethod; }
  public void setRequestMethod(int method) { fRequestMethod = method; }
  public String getUserParameterName() { return fUserParameterName; }
  public void setUserParameterName(String name) { fUserParameterName = name; }
  public String getPasswordParameterName() { return fPasswordParameterName; }
  public void setPasswordParameterName(String name) { fPasswordParameterName = name; }

  public StringBuffer toXML() {
    StringBuffer buffer = new StringBuffer();
    // Any type other than FORM_BASED is written as HTTP_BASIC, so an unknown value is read back as
    // basic authentication.
    buffer.append("<authentication type=\"").append(fAuthenticationType == FORM_BASED ? "FORM_BASED" : "HTTP_BASIC");
    // In the same way, every credential type other than SHARED is written as USER, and on the next
    // line every method other than GET is written as POST.
    buffer.append("\" credentials=\"").append(fCredentialType == SHARED_CREDENTIALS ? "SHARED" : "USER").append("\">");
    buffer.append("<request method=\"").append(fRequestMethod == GET_REQUEST ? "GET" : "POST").append("\"/>");
    // A null field writes no element, so the default object gives just the authentication element
    // with credentials USER, an empty POST request element and the closing tag.
    element(buffer, "authentication-url", fAuthenticationURL == null ? null : fAuthenticationURL.toString());
    element(buffer, "realm", fRealm);
    element(buffer, "user-parameter-name", fUserParameterName);
    element(buffer, "password-parameter-name", fPasswordParameterName);
    element(buffer, "additional-data", fAdditionalData);
    buffer.append("</authentication>");
    return buffer;
  }

  private static void element(StringBuffer buffer, String name, String value) {
    if (value != null) {
      buffer.append('<').append(name).append('>');
      // The ampersand is escaped first so the "&lt;" added next is not escaped again; "a<b&c"
      // becomes "a&lt;b&amp;c", while reversing the order would give "a&amp;lt;b&amp;c".
      buffer.append(value.replaceAll("&", "&amp;").replaceAll("<", "&lt;")).append("</").append(name).append('>');
    }
  }
}
