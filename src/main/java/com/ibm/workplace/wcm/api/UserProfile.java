package com.ibm.workplace.wcm.api;

/**
 * The profile of a user of the web content repository: the user's name and the categories and
 * keywords of the user's personalization profile.
 */
public interface UserProfile
{
    public String getUsername();

    public String[] getCategories();

    public String[] getKeywords();
}
