/*
 * Holds the URL, user name and password for opening a connection. The constructor rejects bad
 * input, so the getters never return null or blank values.
 */
package oracle.jdeveloper.oer1013.impl;

public class ConnectionConfiguration {
    private String url;
    private String usr;
    private char[] pwd;


    public ConnectionConfiguration(String url, String usr, char[] pwd) {
        // URL and user are checked after trimming, so a whitespace-only value fails; the password
        // is checked only for null or zero length.
        if (url == null || url.trim().length() == 0) {
            throw new IllegalArgumentException("System URL may not be null or empty.");
        }
        if (usr == null || usr.trim().length() == 0) {
            throw new IllegalArgumentException("System user name may not be null or empty.");
        }
        if (pwd == null || pwd.length == 0) {
            throw new IllegalArgumentException("System user's password may not be null or empty.");
        }
        this.url = url;
        this.usr = usr;
        this.pwd = pwd;
    }


    public char[] getPassword() {
        return pwd;
    }


    public String getUrl() {
        return url;
    }

    public String getUser() {
        return usr;
    }
}
