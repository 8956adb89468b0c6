package pelneNia;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashSet;

/**
 * Tells which object kinds (shifrs) a campaign uses: a shifr is in use when INFOBJECT_TXT holds
 * rows of that campaign for it. The array index is the position the callers read.
 */
public class clUseShifr
{
	public static class UseShifr
	{
		public boolean bUse = false;
		public String sShifr;
	}

	// 5 ("DI", доходы и имущество) has no rows of its own: it is in use when any of 6..13 is.
	private static final String[] arrShifrs = {"137", "245", "16", "148", "189", "DI", "331", "332", "333", "334", "335", "337", "339", "345",
												"29", "144", "145", "17", "203", "311", "305", "316", "317", "321", "376"};

	/* A non-empty sShifr limits the check to that one code. */
	public UseShifr[] f_InitUseShifr(Connection DBconn, String sIdVbr, String sShifr)
	{
		HashSet<String> setUsed = new HashSet<String>();
		try
		{
			PreparedStatement SQLTemp = DBconn.prepareStatement("Select distinct SHIFROBJ From INFOBJECT_TXT Where IDVBR = ?");
			SQLTemp.setString(1, sIdVbr);
			ResultSet rs = SQLTemp.executeQuery();
			while (rs.next()) setUsed.add(rs.getString("SHIFROBJ"));
			rs.close();
			SQLTemp.close();
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		UseShifr[] arrUse = new UseShifr[arrShifrs.length];
		for (int i = 0; i < arrShifrs.length; i++)
		{
			arrUse[i] = new UseShifr();
			arrUse[i].sShifr = arrShifrs[i];
			if ("".equals(sShifr) || arrShifrs[i].equals(sShifr)) arrUse[i].bUse = setUsed.contains(arrShifrs[i]);
		}
		for (int i = 6; i <= 13; i++)
		{
			if (setUsed.contains(arrShifrs[i]) && ("".equals(sShifr) || "DI".equals(sShifr))) arrUse[5].bUse = true;
		}
		return arrUse;
	}
}
