/*
 * Stand-in for Oracle's JDBC driver class (stubs/, never in the built jar): the code only loads it
 * by name; the connections are made by oracle.jdbc.pool.OracleDataSource of this folder.
 */
package oracle.jdbc;

public class OracleDriver
{
}
