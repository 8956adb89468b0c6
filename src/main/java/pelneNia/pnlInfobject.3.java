package pelneNia;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import kdsys.RptArrObj;

public class pnlInfobject extends JPanel {
	private String sID;

	private Connection DBconn;

	private String sIdVib;

	private String sShifr;

	public void CopyShifrSettingsToTestDB(Connection DBconn, Connection H2test, 
											String sIdVib, String sIdVibTest, String sShifr) {
		ResultSet rs;
		String sUrl = null;
		String sLogin = null;
		String sPassword = "";
		try {
			sUrl = DBconn.getMetaData().getURL().toString();
			sLogin = DBconn.getMetaData().getUserName().toString();
		} catch (SQLException e1) {
			e1.printStackTrace();
		}
		java.sql.PreparedStatement pStt;
		java.sql.PreparedStatement pLink;
		try {
			pStt = DBconn.prepareStatement("SELECT UROVPROVED, VIDGOL, TIPVIB1, TIPVIB2, TIPVIB3 FROM VBRS Where IDVBR = ?");
			pStt.setString(1, sIdVib);
			rs = pStt.executeQuery();
			// If sIdVib has no row, the getString calls throw and nothing is written or committed.
			rs.next();

			// Settings read for the production id are written to the matching test id.
			pLink = H2test.prepareStatement("Update VBRS Set UROVPROVED = ?, VIDGOL = ?, TIPVIB1 = ?, TIPVIB2 = ?, TIPVIB3 = ? Where IDVBR = ? ");
			pLink.setString(1, rs.getString("UROVPROVED"));
			pLink.setString(2, rs.getString("VIDGOL"));
			pLink.setString(3, rs.getString("TIPVIB1"));
			pLink.setString(4, rs.getString("TIPVIB2"));
			pLink.setString(5, rs.getString("TIPVIB3"));
			pLink.setString(6, sIdVibTest);
			pLink.executeUpdate();
			rs.close();
			pStt.close();
			

			/*
			 * Линкуем таблицу INFOBJECT_TXT из продуктивной базы для того 
			 * чтобы потом перенести нужные строки в Тестовую Базу 
			 */
			pLink = H2test.prepareStatement(
					"CREATE LOCAL TEMPORARY LINKED TABLE L_INFOBJECT_TXT ('', '" + quoteLiteral(sUrl) + "'," + 
					"'" + quoteLiteral(sLogin) + "'," +
					"'" + quoteLiteral(sPassword) + "', " +
					"'(" + 
						"SELECT * " +
						"FROM INFOBJECT_TXT " + 
							"Where IDVBR = ''" + quoteLiteral(quoteLiteral(sIdVib)) + "''" + "and SHIFROBJ = ''" + quoteLiteral(quoteLiteral(sShifr)) + "''" + 
					")' " + 
				") READONLY;");
			// The filter values sit in a quoted subquery inside the quoted link definition, so
			// they are escaped twice: one quote in sShifr becomes four. The link uses the
			// production URL and user with an empty password, and it sees only the rows of the
			// production sIdVib.
			pLink.executeUpdate();
			
			//	Чистим Таблицу для данного шифра
			pLink = H2test.prepareStatement("Delete From INFOBJECT_TXT Where IDVBR = ? and SHIFROBJ = ?");
			pLink.setString(1, sIdVibTest);
			pLink.setString(2, sShifr);
			pLink.executeUpdate();
			pLink.close();
			
			
			pLink = H2test.prepareStatement(
					"Insert Into INFOBJECT_TXT (" +
							"IDVBR, " +
							"SHIFROBJ, " +
							"NUMFIL, " +
							"NAMFIL, " +
							"PRNOTNULL, " +
							"NOSYM, " +
							"TYPEFIL, " +
							"LENGFIL, " +
							"NAMCOL, " +
							"NOSTAND, " +
							"PREXTFIELD, " +
							"NUMPRINTMACHINE, " +
							"NAMEPRINTMACHINE, " +
							"PRPRINTMACHINE, " +
							"PRUPPERCASEMACHINE, " +
							"NUMPRINT, " +
							"NAMEPRINT, " +
							"PRPRINT, " +
							"PRUPPERCASE, " +
							"NUMPRINTZAYAV, " +
							"NAMEPRINTZAYAV, " +
							"PRPRINTZAYAV, " +
							"PRUPPERCASEZAYAV, " +
							"RPTWIDTH, " +
							"NAMEFIELDDB, " +
							"PRPAKETVVOD, " +
							"NAMEFIELDDB_MACHINE," +
							"NUMFIELD_INFOBJECTPRINT," +
							"PRNOVISIBLE_SP, " +
							"PRNOVISIBLE_ZAYAV, " +
							"PRNOVISIBLE_MACHINE, " +
							"PRSDI, " +
							"PRIM " +
						")  " +
					"Select ?, " +
							"SHIFROBJ, " +
							"NUMFIL, " +
							"NAMFIL, " +
							"PRNOTNULL, " +
							"NOSYM, " +
							"TYPEFIL, " +
							"LENGFIL, " +
							"NAMCOL, " +
							"NOSTAND, " +
							"PREXTFIELD, " +
							"NUMPRINTMACHINE, " +
							"NAMEPRINTMACHINE, " +
							"PRPRINTMACHINE, " + 
							"PRUPPERCASEMACHINE, " +
							"NUMPRINT, " +
							"NAMEPRINT, " +
							"PRPRINT, " +
							"PRUPPERCASE, " +
							"NUMPRINTZAYAV, " +
							"NAMEPRINTZAYAV, " +
							"PRPRINTZAYAV, " +
							"PRUPPERCASEZAYAV, " +
							"RPTWIDTH, " +
							"NAMEFIELDDB, " +
							"PRPAKETVVOD, " +
							"NAMEFIELDDB_MACHINE," +
							"NUMFIELD_INFOBJECTPRINT," +
							"PRNOVISIBLE_SP, " +
							"PRNOVISIBLE_ZAYAV, " +
							"PRNOVISIBLE_MACHINE, " +
							"PRSDI, " +
							"PRIM " +
					"From L_INFOBJECT_TXT"
					);
			// IDVBR is replaced with the test id and the other columns are copied as they are.
			// Both column lists must stay in the same order.
			pLink.setString(1, sIdVibTest);
			pLink.executeUpdate();
			pLink.close();
			pLink = H2test.prepareStatement("DROP TABLE IF EXISTS L_INFOBJECT_TXT");
			pLink.executeUpdate();
			pLink.close();
			// Reached only when every step succeeded; an exception skips the commit.
			H2test.commit();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
		
	/**
	 * Doubles single quotes so the value can sit inside an SQL string literal. A null value turns
	 * into the text null.
	 */
	private static String quoteLiteral(String s) {
		return String.valueOf(s).replace("'", "''");
	}

	//	Функция вытаскивает соответствие выбору в Тестовой базе 
	public String GetConformityIdVibTest(Connection DBconn, Connection H2test, String sId) {
		String sIdReturn = "";
		java.sql.PreparedStatement pStt;
		java.sql.PreparedStatement pSQL;
		ResultSet rsSQL;
		ResultSet rs;
		try {
			pStt = DBconn.prepareStatement("SELECT VIDVIBREF FROM VBRS Where IDVBR = ?");
			pStt.setString(1, sId);
			rs = pStt.executeQuery();
			// If sId has no row, the exception is caught, and "" is returned with the warning.
			rs.next();
			
			pSQL = H2test.prepareStatement("Select IDVBR From VBRS Where VIDVIBREF = ?");
			pSQL.setString(1, rs.getString("VIDVIBREF"));
			rsSQL = pSQL.executeQuery();
			// Only the first test election with the same VIDVIBREF is used.
			if (rsSQL.next()) {sIdReturn = rsSQL.getString("IDVBR");}

			rsSQL.close();
			pSQL.close();
			rs.close();
			pStt.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}

		if ("".equals(sIdReturn) || sIdReturn == null) {
			JOptionPane.showMessageDialog(null, 
					"В тестовой базе не найдено соответствия выборам", 
					"Внимание", 
					JOptionPane.INFORMATION_MESSAGE);
		}
		return sIdReturn;
	}
	
	//	Функция вытаскивает IDUNION для выборов в Тестовой базе 
	public String GetIdUnionTestFromIdVib(Connection H2test, String sId) {
		String sIdReturn = "";
		java.sql.PreparedStatement pSQL;
		ResultSet rsSQL;
		try {				
			pSQL = H2test.prepareStatement("Select IDUNION From T_UNION Where IDVBR = ?");
			pSQL.setString(1, sId);
			rsSQL = pSQL.executeQuery();
			if (rsSQL.next()) {sIdReturn = rsSQL.getString("IDUNION");}

			rsSQL.close();
			pSQL.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}

		if ("".equals(sIdReturn) || sIdReturn == null) {
			JOptionPane.showMessageDialog(null, 
					"В тестовой базе не найдено соответствия выборам", 
					"Внимание", 
					JOptionPane.INFORMATION_MESSAGE);
		}
		return sIdReturn;
	}

	/**
	 * Builds one ID query per shifr. Later branches overwrite earlier ones, so 376 with ZAYAVFORM
	 * gets the constant query. A shifr with no branch yields an empty list.
	 */
	public ArrayList<RptArrObj> GetArrId(Connection H2test, String sShifrTest, String sIdUnionTest, 
			String sIdVibTest, String sVidReport) {
		ArrayList<RptArrObj> arIdReturn = new ArrayList<RptArrObj>();
		
		java.sql.PreparedStatement pSQL;
		ResultSet rsSQL;
		String sSQL = "";
		String sVidVibRef = "";
		
		java.sql.PreparedStatement stTmp;
		ResultSet rs;
		try {
			stTmp = H2test.prepareStatement("Select VIDVIBREF From VBRS Where IDVBR=?");
			stTmp.setString(1, sIdVibTest);
			rs = stTmp.executeQuery();
			rs.next();
			sVidVibRef = rs.getString("VIDVIBREF");
			rs.close();
			stTmp.close();
		} catch (SQLException e1) {
			e1.printStackTrace();
		}

		// sShifrTest goes into the table name only for the listed values, e.g. T_148.
		if ("148".equals(sShifrTest) || "189".equals(sShifrTest) || "316".equals(sShifrTest)) {
			sSQL = 	"Select ID, ? as SHIFR, R From " +
					"(Select T.ID as ID, ROWNUM AS R " +
						"From T_" + sShifrTest + " T, " +
						"PERSONA P " +
						"where T.IDPERSONA = P.IDPERSONA " +
						"and T.IDUNION=? " +
					")";
		}
		// For 137 with any other VIDVIBREF no query is built.
		if ("137".equals(sShifrTest) && "1".equals(sVidVibRef)) {
			 sSQL = "Select ID, ? as SHIFR, R From " +
			 	 	"(Select T.IDUNION as ID, ROWNUM AS R " + 
			 			"From T_UNION T " + 
			 			"where T.IDUNION=? )";
		}
		if ("311".equals(sShifrTest) || "145".equals(sShifrTest)) {
			if ("ZAYAVFORM".equalsIgnoreCase(sVidReport)) {
				if ("1".equals(sVidVibRef)) {
					sSQL = "Select ID, ? as SHIFR, R From " +
							"(Select D.ID as ID, ROWNUM AS R " + 
								"From T_DOVERUPOL D, " + 
									"T_UNION T, " + 
									"PERSONA P " + 
								"where T.IDPERSONA = P.IDPERSONA " + 
								"and D.IDPERSONA = T.IDPERSONA " + 
								"and T.IDUNION=? " + 
								"and D.IDPERSONA is NOT NULL " + 
								"and D.SHIFR=" + sShifrTest + " " + 
							")";
				} else {
					sSQL = "Select ID, ? as SHIFR, R From " +
							"(Select D.ID as ID, ROWNUM AS R " + 
								"From T_DOVERUPOL D, " + 
									"T_316 T, " + 
									"PERSONA P " + 
								"where T.IDPERSONA = P.IDPERSONA " + 
								"and D.IDPERSONA = T.IDPERSONA " + 
								"and T.IDUNION=? " + 
								"and D.IDPERSONA is NOT NULL " + 
								"and D.SHIFR=" + sShifrTest + " " + 
							")";
				}
			} else {
				if ("1".equals(sVidVibRef)) {
					 sSQL = "Select ID, ? as SHIFR, R From " +
			 	 				"(Select T.IDUNION as ID, ROWNUM AS R " + 
			 						"From T_UNION T " + 
			 						"where T.IDUNION=? )";
				} else {
					sSQL = "Select ID, ? as SHIFR, R From " +
						"(Select T.ID as ID, ROWNUM AS R " + 
						"From T_DOVERUPOL D, " + 
							"T_316 T, " + 
							"PERSONA P " + 
						"where T.IDPERSONA = P.IDPERSONA " + 
						"and D.IDPERSONA = T.IDPERSONA " + 
						"and T.IDUNION=? " + 
						"and D.IDPERSONA is NOT NULL " + 
						"and D.SHIFR=" + sShifrTest + " " + 
			 	 		")";
				}
			}
		}
		
		if ("29".equals(sShifrTest) || "144".equals(sShifrTest) || "17".equals(sShifrTest) || "203".equals(sShifrTest) || "376".equals(sShifrTest)) {
			sSQL = 	"Select ID, ? as SHIFR, R From " + 
								"(Select T.ID as ID, ROWNUM AS R " + 
									"From T_DOVERUPOL T " + 
									"where T.IDUNION=? and T.SHIFR =" + sShifrTest + ")";
		}
		
		if ("376".equals(sShifrTest) && "ZAYAVFORM".equalsIgnoreCase(sVidReport)) {
			if ("ZAYAVFORM".equalsIgnoreCase(sVidReport)) {
				sSQL = "Select 12 ID, ? as SHIFR, R From (Select 1 R From Dual)";
			}
		}
		
		
		if (!"".equals(sSQL) && sSQL != null) {
			
			if ("ZAYAVFORM".equalsIgnoreCase(sVidReport) ||
				"PRINTFORM".equalsIgnoreCase(sVidReport) && ("311".equals(sShifrTest) || "145".equals(sShifrTest)) ||
				"MACHINE".equalsIgnoreCase(sVidReport) && ("311".equals(sShifrTest) || "145".equals(sShifrTest))
			) { 
				// R is numbered inside the inner query, so this keeps only its first row.
				sSQL = sSQL + " where R=1";
			}
			
			try {
				pSQL = H2test.prepareStatement(sSQL);
				// In this case the IDs come from T_316, so they are labelled 316 instead of the
				// requested shifr.
				if ("MACHINE".equalsIgnoreCase(sVidReport) && ("311".equals(sShifrTest) || "145".equals(sShifrTest)) && !"1".equals(sVidVibRef)) {
					pSQL.setString(1, "316");
				} else {
					pSQL.setString(1, sShifrTest);
				}
				// Every query takes the shifr and then IDUNION. The constant 376 ZAYAVFORM query
				// is the exception and has only the first placeholder.
				if (!"376".equals(sShifrTest) || !"ZAYAVFORM".equalsIgnoreCase(sVidReport)) {
					pSQL.setString(2, sIdUnionTest);
				}
				rsSQL = pSQL.executeQuery();
				while (rsSQL.next()) {
					arIdReturn.add(new RptArrObj(rsSQL.getString("ID"), rsSQL.getString("SHIFR")));
				}

				rsSQL.close();
				pSQL.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		
		return arIdReturn;
	}

	private void RowMoveUp(DefaultTableModel tm, JTable table) {
		sID = "";
		// With no selection getSelectedRow() is -1 and isRowSelected is false, so the warning
		// below is shown.
		if (table.isRowSelected(table.getSelectedRow())) {
			sID = table.getValueAt(table.getSelectedRow(), 0).toString();
		}
		
		if (!"".equals(sID) && sID != null) {
			if (table.getSelectedRow() > 0) {
				int nRow = table.getSelectedRow() - 1;
				// Heights are read before the move and swapped back afterwards, so each row keeps
				// its own height.
				int nHeightSelectedRow = table.getRowHeight(nRow + 1);
				int nHeightOtherRow = table.getRowHeight(nRow);

				tm.moveRow(table.getSelectedRow(), table.getSelectedRow(), nRow);
				// After the move, getSelectedRow() still gives the old index, which now holds the
				// displaced row. Column 1 gets 1-based positions: moving index 3 up writes 3 at
				// index 2 and 4 at index 3.
				tm.setValueAt(Integer.toString(nRow + 1), nRow, 1);
				tm.setValueAt(Integer.toString(table.getSelectedRow() + 1), table.getSelectedRow(), 1);
				table.scrollRectToVisible(table.getCellRect(nRow, 2, true));
				table.addRowSelectionInterval(nRow, nRow);
				
				table.setRowHeight(nRow, nHeightSelectedRow);
				table.setRowHeight(nRow + 1, nHeightOtherRow);
			}
		} else {
			JOptionPane.showMessageDialog(null, 
					"Выберите строку из списка", 
					"Внимание", 
					JOptionPane.INFORMATION_MESSAGE);
		}
	}

	/**
	 * Mirror of RowMoveUp. The last row cannot move down.
	 */
	private void RowMoveDown(DefaultTableModel tm, JTable table) {
		sID = "";
		if (table.isRowSelected(table.getSelectedRow())) {
			sID = table.getValueAt(table.getSelectedRow(), 0).toString();
		}
		if (!"".equals(sID) && sID != null) {
			if (table.getSelectedRow() < table.getRowCount() - 1) {
				int nRow = table.getSelectedRow() + 1;
				int nHeightSelectedRow = table.getRowHeight(nRow - 1);
				int nHeightOtherRow = table.getRowHeight(nRow);

				tm.moveRow(table.getSelectedRow(), table.getSelectedRow(), nRow);
				tm.setValueAt(Integer.toString(nRow + 1), nRow, 1);
				tm.setValueAt(Integer.toString(table.getSelectedRow() + 1), table.getSelectedRow(), 1);
				table.scrollRectToVisible(table.getCellRect(nRow, 2, true));
				table.addRowSelectionInterval(nRow, nRow);
				
				table.setRowHeight(nRow, nHeightSelectedRow);
				table.setRowHeight(nRow - 1, nHeightOtherRow);
			}
		} else {
			JOptionPane.showMessageDialog(null, 
					"Выберите строку из списка", 
					"Внимание", 
					JOptionPane.INFORMATION_MESSAGE);
		}
	}
	
	/**
	 * Returns PRNOTNULL of the restriction for the current sIdVib and sShifr. It returns null when
	 * there is no row or the query fails.
	 */
	private String GetRestrictField(int nRestrint) {
		ResultSet rsTmp;
		String sPr = null;
		java.sql.PreparedStatement stRestrict;
		try {
			stRestrict = 
				DBconn.prepareStatement("Select PRNOTNULL, PRDISABLE " +
										"From INFOBJECT_RESTRICTIONS Where " +
										"IDVBR = ? and SHIFROBJ = ? and IDRESTRICT = ?");
			stRestrict.setString(1, sIdVib);
			stRestrict.setString(2, sShifr);
			stRestrict.setInt(3, nRestrint);
			rsTmp = stRestrict.executeQuery();
			if (rsTmp.next()) {
				sPr = rsTmp.getString("PRNOTNULL");
			}
			rsTmp.close();
			stRestrict.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return sPr;
	}

	/**
	 * Only shifr 148 with fields 12, 15, 16, 17 and 18 can change the result; anything else
	 * returns bInit. The parameter sShifr picks the case, while GetRestrictField filters by the
	 * field sShifr. A non-numeric shifr throws NumberFormatException.
	 */
	private boolean GetFieldIsNotNullByShifr(String sShifr, float mNumField, boolean bInit) {
		boolean bPrNotNull = bInit;
		String sObrIsNull = null;
		String sDocIsNull = null;
		String sDateDocIsNull = null;
		
		switch (Integer.parseInt(sShifr)) {
			case 148: 
				// Field numbers are rounded, so 15.4 matches 15 and 15.5 matches 16.
				switch (Math.round(mNumField)) {
					case (12):
						sObrIsNull = GetRestrictField(4);
						if ("1".equals(sObrIsNull)) {bPrNotNull = true;}
						if ("0".equals(sObrIsNull)) {bPrNotNull = false;}
						break;
					case (15):
						sDocIsNull = GetRestrictField(1);
						if ("1".equals(sDocIsNull)) {bPrNotNull = true;}
						if ("0".equals(sDocIsNull)) {bPrNotNull = false;}
						break;
					case (16):
						sDocIsNull = GetRestrictField(1);
						if ("0".equals(sDocIsNull)) {bPrNotNull = false;}
						break;
					case (17):
						if ("0".equals(sDocIsNull)) {bPrNotNull = false;}
						break;
					case (18):
						sDocIsNull = GetRestrictField(1);
						// A "0" on restriction 1 wins. Otherwise restriction 2 decides, and a
						// value there other than "1" or "0" leaves the flag unchanged.
						if ("0".equals(sDocIsNull)) {
							bPrNotNull = false;
						} else {
							sDateDocIsNull = GetRestrictField(2);
							if ("1".equals(sDateDocIsNull)) {bPrNotNull = true;}
							if ("0".equals(sDateDocIsNull)) {bPrNotNull = false;}
						}
						break;
				}
				break;
		}
		return bPrNotNull;
	}
}
