/*
 * Creates connections by checking the arguments through a ConnectionConfiguration and handing it
 * to a new OERConnection.
 */
package oracle.jdeveloper.oer1013.impl;

import oracle.jdeveloper.oer.Connection;
import oracle.jdeveloper.oer.ConnectionFactory;

public class ConnectionFactoryImpl
  extends ConnectionFactory {

    /**
     * Bad arguments surface as IllegalArgumentException from the ConnectionConfiguration
     * constructor.
     */
    public Connection create(String url, String user, char[] password) {
        return new OERConnection(new ConnectionConfiguration(url, user, password));
    }
}
