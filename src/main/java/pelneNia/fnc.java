/*
 * Opens Oracle and H2 connections and moves field-description data between them.
 * FillInfobjectTxtFromOraByShifr builds an Oracle query over INFOBJECT_TXT and INFOBJECT_PRINT,
 * exposes it in H2 as a temporary linked table, and copies its rows into the H2 table
 * INFOBJECT_TXT under a given IDVBR. FillDefaultInfobjectPrintByShifr creates the INFOBJECT_PRINT
 * rows for a vrnvib that this query joins as overrides, by copying the vrnvib-NULL rows. The other
 * methods read single settings values or build catalog names. Failures show a dialog or print a
 * stack trace, and the caller sees false, null or a fallback string instead of an exception.
 */
package pelneNia;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JOptionPane;

import oracle.jdbc.pool.OracleDataSource;

/**
 * Has no fields, so every method depends only on its arguments and the connections passed in.
 */
public class fnc {
	
	/**
	 * Removes quotes, slashes, backslash, asterisk, colon, angle brackets, dots and hyphens, then
	 * trims the ends; e.g. " a.b/c- " becomes " abc " and then "abc". Inner spaces are kept, and a
	 * null argument throws NullPointerException.
	 */
	public String ReplaceNotAllowedPathCharacter(String sCatalog){
		String sReturn = sCatalog.replace("\"", "")
								 .replace("'", "")
								 .replace("\\", "")
								 .replace("/", "")
								 .replace("*", "")
								 .replace(":", "")
								 .replace("<", "")
								 .replace(">", "")
								 .replace(".", "")
								 .replace("-", "");
		sReturn = sReturn.trim();
		return sReturn;
	}
	
	
	/**
	 * Returns a fixed name, unlike f_GetLocalTemplatesCatalog, which appends a version.
	 */
	public String f_GetTemplatesCatalog(){
		return "Templates";
	}
	
	
	/**
	 * Doubles each single quote so the value can sit inside a SQL string literal; String.valueOf
	 * turns null into the text "null".
	 */
	private String f_EscapeLiteral(String s){
		return String.valueOf(s).replace("'", "''");
	}
	
	
	/**
	 * Values placed in the linked table's query sit inside two literal levels (the Oracle query
	 * string inside the CREATE LINKED TABLE literal), so they are escaped twice and wrapped in
	 * doubled quotes; e.g. O'K becomes ''O''''K'', which Oracle finally sees as 'O''K'. Null
	 * yields the bare keyword NULL.
	 */
	private String f_LinkedQueryLiteral(String s){
		if (s == null) {
			return "NULL";
		}
		return "''" + f_EscapeLiteral(f_EscapeLiteral(s)) + "''";
	}
	
	
	public Connection GetORAConnection (String sLogin, String sPassword, String sDatabase){
		
		OracleDataSource ods = null;
      	Connection ORAstartconnect = null;
      	
	      //class loading and registration 
	    try {
			try
			{
				// When loading fails, a dialog is shown but execution still reaches the
				// OracleDataSource steps below.
				Class.forName ("oracle.jdbc.OracleDriver");
			}
			catch (ClassNotFoundException e){
				JOptionPane.showMessageDialog(null, "Ошибка при регистрировании драйвера oracle.jdbc.OracleDriver : " + e.getMessage(),"Ошибка", JOptionPane.PLAIN_MESSAGE);
				System.err.println("1.1");
				e.printStackTrace();
			}
				
			ods = new OracleDataSource();
			ods.setUser(sLogin);
			ods.setPassword(sPassword);
			String url = "jdbc:oracle:oci:@"+ sDatabase;
			ods.setURL(url);
			// A SQLException here leaves ORAstartconnect null.
			ORAstartconnect = ods.getConnection();
			
			
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return ORAstartconnect; 
	}
	
	
	/**
	 * Returns true only when the drop, create, optional delete and insert all succeed. Only
	 * SQLException is caught, so a null sShifr throws NullPointerException out of the method.
	 */
	public boolean FillInfobjectTxtFromOraByShifr(Connection H2connection, Connection ORAconnection, String sPassword, String sVrnVib, int idVibH2, String sShifr){
		PreparedStatement SQLInf;
		boolean bReturn = false;
		
		try {
			// Dropping first forces the linked table to be rebuilt from the current query; with IF
			// NOT EXISTS alone, an earlier definition with an older vrnvib or shifr filter would
			// be reused.
			SQLInf = H2connection.prepareStatement("DROP TABLE IF EXISTS O_INFOBJECT_TXT");
			SQLInf.executeUpdate();
			SQLInf.close();
			
			
			String sSQL = "CREATE LOCAL TEMPORARY LINKED TABLE IF NOT EXISTS O_INFOBJECT_TXT('', '" + f_EscapeLiteral(ORAconnection.getMetaData().getURL()) + "', '" + f_EscapeLiteral(ORAconnection.getMetaData().getUserName()) + "', '" + f_EscapeLiteral(sPassword) + "', " +
	        				"'(" +
	        					"Select NVL(I.SHIFROBJ, P.SHIFROBJ) SHIFROBJ, " +
	        							"NVL(I.NUMFIL, P.NUMFIELD_INFOBJECTPRINT) NUMFIL, " + 
	        							"NVL(P.NAMFIL, I.NAMFIL) NAMFIL, " + 
	        							"I.PRNOTNULL, I.NOSYM, I.TYPEFIL, I.LENGFIL, " + 
	        							"P.NAMCOL, I.NOSTAND, I.PRIM, " +
	        							"I.PREXTFIELD, " +
			        					
										"NVL(P.NUMPRINT_SDI,I.NUMPP) NUMPRINT_SDI, " +
										"P.NAMEPRINT_SDI NAMEPRINT_SDI, " +
										"NVL(P.PRPRINT_SDI, 0) PRPRINT_SDI, " +
										"NVL(P.PRUPPERCASE_SDI, 0) PRUPPERCASE_SDI, " +

										"NVL(P.NUMPRINT_SDI_zayav,I.NUMPP) NUMPRINT_SDI_zayav, " +
										"P.NAMEPRINT_SDI_zayav NAMEPRINT_SDI_zayav, " +
										"NVL(P.PRPRINT_SDI_zayav, 0) PRPRINT_SDI_zayav, " +
										"NVL(P.PRUPPERCASE_SDI_zayav, 0) PRUPPERCASE_SDI_zayav, " +

										"NVL(P.NUMPRINT_MACHINE, I.NUMPP) NUMPRINT_MACHINE, " +
										"P.NAMEPRINT_MACHINE NAMEPRINT_MACHINE, " +
										"NVL(P.PRPRINT_MACHINE, 0) PRPRINT_MACHINE, " +
										"NVL(P.PRUPPERCASE_MACHINE, 0) PRUPPERCASE_MACHINE, " +
			        					
	        							"P.NAMEFIELDDB NAMEFIELDDB, " +
	        							"P.NAMEFIELDDB_MACHINE NAMEFIELDDB_MACHINE," +
	        							"NVL(P.RPTWIDTH, I.RPTWIDTH) RPTWIDTH, " +
										"P.PRPAKETVVOD, " +
										"NVL(P.NUMFIELD_INFOBJECTPRINT, I.NUMFIELD_INFOBJECTPRINT) NUMFIELD_INFOBJECTPRINT, " + 
	        							"P.PRNOVISIBLE_SP, " + 
	        							"P.PRNOVISIBLE_ZAYAV, " + 
	        							"P.PRNOVISIBLE_MACHINE, " +
									"P.PRSDI " +
										"from " +
	        							"(SELECT ROW_NUMBER() over (PARTITION BY SHIFROBJ ORDER BY NUMFIL) NUMPP, " + 
	        							"SHIFROBJ, NUMFIL, NAMFIL, " + 
	        							"PRNOTNULL, NOSYM, TYPEFIL, LENGFIL, " + 
	        							"NULL NAMCOL, NOSTAND, PRIM, " + 
	        								"PREXTFIELD, " + 
		        							"RPTWIDTH, " +
    										"PRPAKETVVOD, " +
    										"NUMFIELD_INFOBJECTPRINT " +
	        								"FROM " +
	        								"(SELECT SHIFROBJ, NUMFIL, NAMFIL, " + 
	        								"PRNOTNULL, NOSYM, TYPEFIL, LENGFIL, " + 
	        								"NOSTAND, PRIM, " +
	        								"NULL PREXTFIELD, " +
	        								"NULL RPTWIDTH, " +
			        						"0 PRPAKETVVOD, " +
		        							"NULL NUMFIELD_INFOBJECTPRINT, " +
		        							"NULL PRNOVISIBLE_SP, " +
		        							"NULL PRNOVISIBLE_ZAYAV, " +
		        							"NULL PRNOVISIBLE_MACHINE, " +
		        							"NULL PRSDI " + 	        																		
	        								"FROM INFOBJECT_TXT " +
	        								"Where SHIFROBJ in (245,137,16,148,189,316,29, " +
	        																"144,145,17, 203, 311, 305, 376, " +
	        																"331,332,333,334,335,337,339,345) " +
	        								"and DATERETRO is NULL " +
	        								"UNION " +
	        								"SELECT " + 	        																		
	        								"SHIFROBJ, NUMFIELDINFOBJECT_TXT NUMFIL, NAMFIL, " +
	        								"NULL PRNOTNULL, NULL NOSYM, NULL TYPEFIL, NULL LENGFIL, " +
	        								"NULL NOSTAND, NULL PRIM, " +
	        								"PREXTFIELD, " +
	        								"RPTWIDTH, " + 
	        								"1 PRPAKETVVOD, " +
	        								"NUMFIL NUMFIELD_INFOBJECTPRINT, " +
	        								"PRNOVISIBLE_SP, " +
	        								"PRNOVISIBLE_ZAYAV, " +
	        								"PRNOVISIBLE_MACHINE, " +
	        								"PRSDI " +
	        								"FROM INFOBJECT_PRINT " +
	        								"Where SHIFROBJ in (245,137,16,148,189,316,29, " +
	        																"144,145,17, 203, 311, 305, 376, " +
	        																"331,332,333,334,335,337,339,345) " + 
	        								"and ((PRPAKETVVOD = 1 and PREXTFIELD = 1) or (PRPAKETVVOD is null and PRSDI = 1)) " +
	        								"and vrnvib is null " +	        								
	        								")" +	
	        							") I, " +
	        							"(SELECT P1.SHIFROBJ, P1.numfieldinfobject_txt NUMFIL, " + 	        							
	        							"P1.NAMFIL NAMFIL, " +
	        							"P1.NAMEFIELDDB_SDI NAMCOL, " +
	        								"P1.NUMFIL NUMFIELD_INFOBJECTPRINT, " +
	        								"P1.PRNOVISIBLE_SP, " +
	        								"P1.PRNOVISIBLE_ZAYAV, " +
	        								"P1.PRNOVISIBLE_MACHINE, " +
	        								"P1.PRSDI, " +							
	        								"NVL(P2.NUMPRINT_SDI, P1.NUMPRINT_SDI) NUMPRINT_SDI, " +
											"NVL(P2.NAMEPRINT_SDI, P1.NAMEPRINT_SDI) NAMEPRINT_SDI, " +
											"NVL(P2.PRPRINT_SDI, P1.PRPRINT_SDI) PRPRINT_SDI, " +
											"NVL(P2.PRUPPERCASE_SDI, P1.PRUPPERCASE_SDI) PRUPPERCASE_SDI, " +
											"NVL(P2.NUMPRINT_SDI_zayav, P1.NUMPRINT_SDI_zayav) NUMPRINT_SDI_zayav, " +
											"NVL(P2.NAMEPRINT_SDI_zayav, P1.NAMEPRINT_SDI_zayav) NAMEPRINT_SDI_zayav, " +
											"NVL(P2.PRPRINT_SDI_zayav, P1.PRPRINT_SDI_zayav) PRPRINT_SDI_zayav, " +
											"NVL(P2.PRUPPERCASE_SDI_zayav, P1.PRUPPERCASE_SDI_zayav) PRUPPERCASE_SDI_zayav, " +
											"NVL(P2.NUMPRINT_MACHINE, P1.NUMPRINT_MACHINE) NUMPRINT_MACHINE, " +
											"NVL(P2.NAMEPRINT_MACHINE, P1.NAMEPRINT_MACHINE) NAMEPRINT_MACHINE, " +
											"NVL(P2.PRPRINT_MACHINE, P1.PRPRINT_MACHINE) PRPRINT_MACHINE, " +
											"NVL(P2.PRUPPERCASE_MACHINE, P1.PRUPPERCASE_MACHINE) PRUPPERCASE_MACHINE, " +
			        						
	        								"P1.NAMEFIELDDB_SDI NAMEFIELDDB, " +	        								
	        								"P1.NAMEFIELDDB_MACHINE, " + 
	        								"NVL(P2.RPTWIDTH, P1.RPTWIDTH) RPTWIDTH, " +
	        								"1 PRPAKETVVOD " +
	        								
	        								"FROM INFOBJECT_PRINT P1, " +
	        								"INFOBJECT_PRINT P2 " +
	        								"Where P1.SHIFROBJ in (245,137,16,148,189,316,29, " +
	        																"144,145,17, 203, 311, 305, 376, " +
	        																"331,332,333,334,335,337,339,345) " + 
	        								"and P1.PRSDI =1 " +
	        								"and P2.PRSDI(+) =1 " +
	        								"and P1.vrnvib is NULL " +
	        								"and P2.vrnvib(+)="+f_LinkedQueryLiteral(sVrnVib)+" " +
	        								"and P1.SHIFROBJ = P2.SHIFROBJ(+) " +
	        								"and P1.NUMFIL =P2.NUMFIL(+) " +
	        							") P " +
	        							"where P.SHIFROBJ = I.SHIFROBJ(+) " +
	        							"and P.NUMFIL = I.NUMFIL(+) ";
	        			
			// An empty sShifr leaves the query covering every SHIFROBJ in the listed set.
			if (!sShifr.isEmpty()){
				
				// Appended inside the still-open outer literal, so this value also needs double
				// escaping.
				sSQL =  sSQL + " and P.SHIFROBJ="+f_LinkedQueryLiteral(sShifr);
				
				
			}
			
			// Closes the query's parenthesis, the outer literal and the CREATE statement.
			// TO_NUMBER makes SHIFROBJ sort numerically, so 16 comes before 137.
			sSQL =  sSQL + " Order by TO_NUMBER(SHIFROBJ), NUMFIL " +")'" + ");";
			SQLInf = H2connection.prepareStatement(sSQL);
			SQLInf.executeUpdate();
			
			// Existing H2 rows are deleted only for one specific shifr. With an empty sShifr
			// nothing is deleted, so rows already stored for idVibH2 stay next to the inserted
			// ones.
			if (!sShifr.isEmpty()){
				
				PreparedStatement SQLinsToH2 = H2connection.prepareStatement("Delete From INFOBJECT_TXT Where IDVBR = ? and SHIFROBJ = ?");
				SQLinsToH2.setInt(1, idVibH2);
				SQLinsToH2.setString(2, sShifr);
				SQLinsToH2.executeUpdate();
				SQLinsToH2.close();				

			}

			// Reads the Oracle rows through the linked table and renames columns to the H2 layout,
			// e.g. NUMPRINT_SDI goes to NUMPRINT and NUMPRINT_SDI_zayav goes to NUMPRINTZAYAV.
			// Every row gets IDVBR = idVibH2.
			PreparedStatement SQLinsToH2 = H2connection.prepareStatement("Insert Into INFOBJECT_TXT (IDVBR,SHIFROBJ, NUMFIL, NAMFIL, PRNOTNULL, NOSYM, TYPEFIL, LENGFIL, NAMCOL, NOSTAND,  PREXTFIELD, NUMPRINTMACHINE, NAMEPRINTMACHINE, PRPRINTMACHINE, PRUPPERCASEMACHINE, NUMPRINT, NAMEPRINT, PRPRINT, PRUPPERCASE, NUMPRINTZAYAV, NAMEPRINTZAYAV, PRPRINTZAYAV, PRUPPERCASEZAYAV, NAMEFIELDDB,NAMEFIELDDB_MACHINE,RPTWIDTH, PRPAKETVVOD, NUMFIELD_INFOBJECTPRINT,PRNOVISIBLE_SP, PRNOVISIBLE_ZAYAV, PRNOVISIBLE_MACHINE, PRSDI, PRIM) Select ?, SHIFROBJ, NUMFIL, NAMFIL, PRNOTNULL, NOSYM, TYPEFIL, LENGFIL, NAMCOL, NOSTAND, PREXTFIELD, NUMPRINT_MACHINE, NAMEPRINT_MACHINE, PRPRINT_MACHINE, PRUPPERCASE_MACHINE, NUMPRINT_SDI, NAMEPRINT_SDI, PRPRINT_SDI, PRUPPERCASE_SDI, NUMPRINT_SDI_zayav, NAMEPRINT_SDI_zayav, PRPRINT_SDI_zayav, PRUPPERCASE_SDI_zayav, NAMEFIELDDB, NAMEFIELDDB_MACHINE,RPTWIDTH, PRPAKETVVOD, NUMFIELD_INFOBJECTPRINT,PRNOVISIBLE_SP, PRNOVISIBLE_ZAYAV, PRNOVISIBLE_MACHINE, PRSDI, PRIM FROM O_INFOBJECT_TXT ");
			
			SQLinsToH2.setInt(1, idVibH2);
			SQLinsToH2.executeUpdate();
			SQLinsToH2.close();
			// SQLInf still holds the CREATE statement prepared above, so it is closed here.
			SQLInf.close();
			bReturn = true;
		}catch (SQLException e) {
			// Reports the error and leaves bReturn false.
			JOptionPane.showMessageDialog(null, "{tools.fnc} FillInfobjectTxtFromOraByShifr " + e.getMessage(),"Внимание", JOptionPane.INFORMATION_MESSAGE);				
			e.printStackTrace();
		}
		
		return bReturn;
	}
	
	
	/**
	 * Copies the default INFOBJECT_PRINT rows (vrnvib NULL) of one shifrobj into rows tagged with
	 * sVrnVib, but only when that pair has no rows yet, so repeated calls do not duplicate them.
	 * Returns true both when it copies and when it skips; if no default rows exist, the insert
	 * copies zero rows and still returns true.
	 */
	public boolean FillDefaultInfobjectPrintByShifr(Connection ORAconnection, String sVrnVib, String sShifr){
		
		boolean bReturn = false;	
		PreparedStatement SQLTemp;
		
		try {
			 SQLTemp = ORAconnection.prepareStatement("Select count(1) From INFOBJECT_PRINT Where vrnvib = ? and shifrobj = ?");
			 SQLTemp.setString(1, sVrnVib);
			 SQLTemp.setString(2, sShifr);
				ResultSet rs = SQLTemp.executeQuery();
				// count(1) always returns exactly one row, so the result of next() is not checked.
				rs.next();
				int nCount = rs.getInt(1);
				rs.close();
			 SQLTemp.close();
			 
			 // Any existing row for the pair blocks the copy, even when only some fields of the
			 // shifrobj were copied earlier.
			 if (nCount <= 0){
				 
				 PreparedStatement SQLInf = ORAconnection.prepareStatement("Insert Into INFOBJECT_PRINT (vrnvib, shifrobj, numfil, namfil, prnotnull, numprint, nameprint, prprint, prim, prpreffnull, prpaketvvod, prextfield, numfieldinfobject_txt, numprint_sdi, nameprint_sdi, prprint_sdi, pruppercase_sdi, numprint_machine, nameprint_machine, prprint_machine, pruppercase_machine, prprimaryfield, namefielddb, namefielddb_sdi, numprint_sdi_zayav, nameprint_sdi_zayav, prprint_sdi_zayav, pruppercase_sdi_zayav, namefielddb_machine, PRNOVISIBLE_SP, PRNOVISIBLE_ZAYAV, PRNOVISIBLE_MACHINE, PRSDI, prkonf ) "+
				 		"Select ?, shifrobj, numfil, namfil, prnotnull, numprint, nameprint, prprint, prim, prpreffnull, prpaketvvod, prextfield, numfieldinfobject_txt, numprint_sdi, nameprint_sdi, prprint_sdi, pruppercase_sdi, numprint_machine, nameprint_machine, prprint_machine, pruppercase_machine, prprimaryfield, namefielddb, namefielddb_sdi, numprint_sdi_zayav, nameprint_sdi_zayav, prprint_sdi_zayav, pruppercase_sdi_zayav, namefielddb_machine, PRNOVISIBLE_SP, PRNOVISIBLE_ZAYAV, PRNOVISIBLE_MACHINE, PRSDI, prkonf From INFOBJECT_PRINT Where " +
				 		"shifrobj = ? and vrnvib is NULL");
				 SQLInf.setString(1, sVrnVib);
				 SQLInf.setString(2, sShifr);	
				 SQLInf.executeUpdate();
				 SQLInf.close();
			 }
			 bReturn = true;
		} catch (SQLException e) {		
			JOptionPane.showMessageDialog(null, "{pnlInfobject} FillDefaultInfobjectPrintByShifr " + e.getMessage(),"Внимание", JOptionPane.INFORMATION_MESSAGE);	
			e.printStackTrace();
		}
		
		return bReturn;
	}
	
	
	/**
	 * Builds a catalog name from the first ABOUT_PO row with dots removed, e.g. VERPO "2.0.1"
	 * gives "Templates201". With no rows the result is "Templates"; on a SQL error it is
	 * "Templates001".
	 */
	public String f_GetLocalTemplatesCatalog(Connection DBconnection){
		
			String sVersionPO = "";
		try{
			PreparedStatement statement = DBconnection.prepareStatement("Select REPLACE(VERPO, '.', '') VERPO, VERPO V from ABOUT_PO ");
			ResultSet rs = statement.executeQuery();
				if (rs.next()){
					
						sVersionPO = rs.getString("V").replace(".", "");
					
				}
					
				rs.close();
				statement.close();
					
			} catch (SQLException e) {
				sVersionPO = "001";
				e.printStackTrace();
			}
		
		
		return "Templates" + sVersionPO;
	}
	
	
	/**
	 * Returns valueuser for the given IDVBR and restriction id, matched case-insensitively (e.g.
	 * "abc" matches "ABC"). The count query runs first so that no second query runs when nothing
	 * matches. With several matches the first row returned is used; with none, or on error, the
	 * result is "". A NULL valueuser yields null.
	 */
	public String GETNORMIZB(Connection DBconnection, String sIdVbr, String sShifrCon){
		String sReturn = "";

		
		try{
			
			
			PreparedStatement statementVib = DBconnection.prepareStatement("Select count(1) from VIBRESTRICTIONS where IDVBR =? and UPPER(idrestrict)=UPPER(?)");
			statementVib.setString(1, sIdVbr);
			statementVib.setString(2, sShifrCon);
			ResultSet rsVib = statementVib.executeQuery();
			rsVib.next();
			if (rsVib.getInt(1) > 0 ){
				rsVib.close();			
				statementVib.close();
				statementVib = DBconnection.prepareStatement("Select valueuser from VIBRESTRICTIONS where IDVBR =? and UPPER(idrestrict)=UPPER(?)");
				statementVib.setString(1, sIdVbr);
				statementVib.setString(2, sShifrCon);
				rsVib = statementVib.executeQuery();
				rsVib.next();
				sReturn = rsVib.getString("valueuser");					
				rsVib.close();

			}
			// Closes the current statement: the original one when the count was zero, otherwise
			// the second one, since the first was closed above.
			statementVib.close();
		} catch (SQLException e) {
			sReturn = "";
			e.printStackTrace();
		}
		
		
		return sReturn;
	}
	
	
	/**
	 * Opens the H2 database at "jdbc:h2:" + sPathH2 and makes sure the INITPARAMETERS table
	 * exists, creating it when missing. bContinue gates each stage. Any failure ends with the
	 * connection closed and null returned.
	 */
	public Connection GetH2SettingsConnection(String sLogin, String sPassword, String sPathH2){
		Connection H2conn  = null;
		boolean bContinue = true;
			
		 try {
		     Class.forName("org.h2.Driver");
		 }catch (ClassNotFoundException e) {
			 bContinue = false;
			 JOptionPane.showMessageDialog(null, "Невозможно подключиться к БД (org.h2.Driver). (каталог: " + sPathH2 + ")"+ ": " + e.getMessage(),"Ошибка", JOptionPane.PLAIN_MESSAGE);
		 }
		 
		 if (bContinue) { //создаем подключение к базе
			try {
				H2conn = DriverManager.getConnection("jdbc:h2:" + sPathH2, sLogin, sPassword);
			}catch (Exception e) {
				bContinue = false;
				JOptionPane.showMessageDialog(null, "База заблокирована другим пользователем.","Внимание", JOptionPane.PLAIN_MESSAGE); }
		 }
		 
		 //проверяем наличие таблицы настроек INITPARAMETERS
		 
		 if (bContinue) {
			
			 try {
				// Counts tables named INITPARAMETERS across all schemas. Any result other than
				// exactly one is treated as missing, and the table is created.
				PreparedStatement SQLtmp1 = H2conn.prepareStatement("Select COUNT(1) from INFORMATION_SCHEMA.TABLES where TABLE_NAME IN ('INITPARAMETERS')");
				ResultSet rsTmp1 = SQLtmp1.executeQuery();
				rsTmp1.next();
				if (rsTmp1.wasNull()) {bContinue = false; }
				else {
						if (rsTmp1.getInt(1) != 1){bContinue = false;}
				}
				rsTmp1.close();
				SQLtmp1.close();
				
				if (!bContinue){ //таблицы нет. создаем 
				  	// DATE_ADD is a computed column that takes the current timestamp and is never
				  	// written directly.
				  	PreparedStatement SQLcreate = H2conn.prepareStatement("CREATE TABLE PUBLIC.INITPARAMETERS (" +
						  "VRNVIB VARCHAR NOT NULL, " +
						  "KOMISSORGNAMEVN VARCHAR NULL, " +
						  "NAMESPISRG VARCHAR NULL, " +
						  "NAMESPISRG_ROD VARCHAR NULL, " +
						  "NAMENULLRG VARCHAR NULL, " +
						  "NAMETERRG VARCHAR NULL, " +
						  "NAMETERRGROUPPROP VARCHAR NULL, " +
						  "NAMEOTHERIZO VARCHAR NULL, "+
						  "PRNOTVIEWPROPSOSTRG VARCHAR NULL, "+
						  "PRNOTVIEWMAJNAMEOKR VARCHAR NULL, "+
						  "FORMIRSPISPROP VARCHAR NULL, "+
						  "FORMIRSPISMAJ VARCHAR NULL, "+
						  "PRSETDIFOOTNOTE VARCHAR NULL, "+
						  "PRVIEWMACHINEKAND VARCHAR NULL, "+
						  "PRVIEWMACHINEIO VARCHAR NULL, "+
						  "PRVIEWMACHINEKOMISS VARCHAR NULL, " +
						  "TITLERG_OUT VARCHAR(1000) NULL, " +
						  "TITLEMJ_OUT VARCHAR(1000) NULL, " +
						  "TITLEPR_OUT VARCHAR(1000) NULL, " +
						  "TITLEDI_OUT VARCHAR(1000) NULL, " +
						  "DATE_ADD TIMESTAMP AS CURRENT_TIMESTAMP NOT NULL)");
				  	SQLcreate.executeUpdate();
				  	SQLcreate.close();
					H2conn.commit();
				  	System.out.println("H2 DB settings was created");
				  	// Resets the flag so that the connection is returned after a successful
				  	// create.
				  	bContinue = true;
				  
			  }
				 
			} catch (SQLException se) {
				System.out.println("H2 settings {pelneNia.fnc.GetH2SettingsConnection} SQL Exception: " + se);
				bContinue = false;
			}
			  
		 }
		 
		 // Closes a partly opened connection so a failed call leaves nothing open and returns
		 // null.
		 if (!bContinue) {
			 try {
				 if (H2conn != null) H2conn.close();
			 } catch (SQLException e) {
				 e.printStackTrace();
			 }
			 H2conn = null;
		 }
		 

		 return H2conn;
	}
}
