/*
 * Command-line client of this API. It builds a connection from the first three arguments, connects
 * and prints the status. For each asset whose name matches the fourth argument it prints name,
 * type, version, registration status, categorization paths, endpoint and relationships. It then
 * closes the connection and prints the status again.
 */
package example;

import oracle.jdeveloper.oer.Asset;
import oracle.jdeveloper.oer.Categorization;
import oracle.jdeveloper.oer.Connection;
import oracle.jdeveloper.oer.OER;
import oracle.jdeveloper.oer.Relationship;
import oracle.jdeveloper.oer1013.impl.ConnectionFactoryImpl;

/**
 * Does JDeveloper's part: connects, lists the assets whose name is like a pattern, and closes.
 * Usage: OERExample URL USER PASSWORD [NAME_PATTERN]
 */
public class OERExample {

    public static void main(String[] args) throws Exception {
        // Fewer than three arguments ends the run with ArrayIndexOutOfBoundsException; the
        // password is passed on as a char array.
        Connection connection = new ConnectionFactoryImpl().create(args[0], args[1], args[2].toCharArray());
        connection.connect();
        System.out.println("Connection: " + connection.getConnectionStatus());
        OER oer = connection.getOERInterface();
        // Without a fourth argument the pattern is "*".
        for (Asset asset : oer.getQueryInterface().queryAssetByNameLike(args.length > 3 ? args[3] : "*")) {
            System.out.println(asset.getName() + " (" + asset.getTypeName() + ") version " + asset.getVersion() + ", "
                               + asset.getRegistrationStatus());
            for (Categorization cat : asset.getCategorizations()) {
                System.out.println("  categorization: " + cat.getRecursiveName());
            }
            System.out.println("  endpoint: " + asset.getEndPointUriString());
            for (Relationship rel : asset.getRelationships()) {
                System.out.println("  relationship: " + rel.getSource().getName() + " " + rel.getSourceRoleName() + " "
                                   + rel.getTarget().getName());
            }
        }
        connection.close();
        System.out.println("Connection: " + connection.getConnectionStatus());
    }
}
