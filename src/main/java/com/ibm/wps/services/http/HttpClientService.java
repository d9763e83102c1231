package com.ibm.wps.services.http;

import com.ibm.wps.services.Service;

/**
 * Service providing access to the http client settings such as ssl
 * configuration, SSO domain, proxy host name....
 */
public abstract class HttpClientService extends Service implements HttpClient {
}
