package com.ibm.portal.state;

/**
 * A URL that points to the portal engine and carries a navigational state, which the caller
 * may change before the URL is written.
 */
public interface EngineURL extends DisposableURL
{
    /**
     * Returns the state that this URL encodes, for changing it through the accessors.
     *
     * @return the state of this URL
     */
    public StateHolderController getState();

    /**
     * Sets whether the URL points to the protected (authenticated) area of the portal.
     *
     * @param aProtected <code>TRUE</code> for the protected area, <code>FALSE</code> for the
     *            public one, <code>null</code> to keep the area of the current request
     */
    public void setProtected(Boolean aProtected);

    /**
     * Sets whether the URL uses a secure connection.
     *
     * @param aSecure <code>TRUE</code> for https, <code>FALSE</code> for http,
     *            <code>null</code> to keep the scheme of the current request
     */
    public void setSecure(Boolean aSecure);

    /**
     * Adds the ID of a fragment (a portlet window, for example) that the URL addresses.
     *
     * @param fragmentID the ID of the fragment
     */
    public void addFragmentID(String fragmentID);
}
