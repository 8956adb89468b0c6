/*
 * Stand-in for Oracle's data source (stubs/, never in the built jar): Oracle's server and its OCI
 * client can't be had here, so jdbc:oracle:oci:@X is handed on to the H2 database
 * jdbc:h2:X;MODE=Oracle (created by stubs/oracle.sql).
 */
package oracle.jdbc.pool;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Properties;

public class OracleDataSource
{
	private String sUser;
	private String sPassword;
	private String sURL;

	public void setUser(String sUser) { this.sUser = sUser; }

	public void setPassword(String sPassword) { this.sPassword = sPassword; }

	public void setURL(String sURL) { this.sURL = sURL; }

	public Connection getConnection() throws SQLException
	{
		String sPrefix = "jdbc:oracle:oci:@";
		if (sURL == null || !sURL.startsWith(sPrefix) || sURL.length() == sPrefix.length()) throw new SQLException("Invalid Oracle URL: " + sURL);
		Properties prop = new Properties();
		prop.setProperty("user", sUser == null ? "" : sUser);
		prop.setProperty("password", sPassword == null ? "" : sPassword);
		return org.h2.Driver.load().connect("jdbc:h2:" + sURL.substring(sPrefix.length()) + ";MODE=Oracle;IFEXISTS=TRUE", prop);
	}
}
