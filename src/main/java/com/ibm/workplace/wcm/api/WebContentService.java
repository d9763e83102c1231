package com.ibm.workplace.wcm.api;

import com.ibm.wps.services.Service;

/**
 * The portal service that gives access to the web content repository.
 */
public abstract class WebContentService extends Service
{
    public abstract Repository getRepository();
}
