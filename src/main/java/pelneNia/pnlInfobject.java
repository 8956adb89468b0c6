package pelneNia;
import java.awt.Component;
import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import kdsys.RptArrObj;

import org.apache.commons.io.FileUtils;

public class pnlInfobject extends JPanel {

	private static final long serialVersionUID = 1L;

	private JTable table_Forms;
	private JTable table_FormsZayav;
	private JTable table_Machine;

	private JButton btnDown_Forms;
	public JButton btnViewPrintForm;

	public JButton btnViewZayav;

	public JButton btnViewMachine;

	private JPanel panel_Forms;
	private JPanel panel_Forms_Zayav;
	private JPanel panel_Machine;

	private JCheckBox checkBoxUpperCase_Machine_Fam;
	private JCheckBox checkBoxUpperCase_Machine_Imia;
	private JCheckBox checkBoxUpperCase_Machine_Otch;

	private JCheckBox checkBoxUpperCaseForm_Fam;
	private JCheckBox checkBoxUpperCaseForm_Imia;
	private JCheckBox checkBoxUpperCaseForm_Otch;
	private JCheckBox checkBoxUpperCaseFormZayav_Fam;
	private JCheckBox checkBoxUpperCaseFormZayav_Imia;
	private JCheckBox checkBoxUpperCaseFormZayav_Otch;





	private JButton btnShablonEditPrintForm;

	private JButton btnShablonEditZayav;

	private JButton btnShablonEditMachine;

	private JButton btnShablonDefoultPrintForm;

	private JButton btnShablonDefoultZayav;

	private JButton btnShablonDefoultMachine;

	private JPanel panel_9;

	private JPanel panel_10;

	private JPanel panel_11;

	private boolean bPrUpperCaseFormFam;
	private boolean bPrUpperCaseFormImia;
	private boolean bPrUpperCaseFormOtch;

	private boolean bPrUpperCaseZayavFam;
	private boolean bPrUpperCaseZayavImia;
	private boolean bPrUpperCaseZayavOtch;

	private boolean bPrUpperCaseMachineFam;
	private boolean bPrUpperCaseMachineImia;
	private boolean bPrUpperCaseMachineOtch;

	/**
	 * The column order must match the arrays passed to addRow in ReDraw: NUMFIL, row number,
	 * NAMFIL, required flag, print text, show flag, NUMFIELD_INFOBJECTPRINT.
	 */
	private String[] ColTitles = new String[] { "id",
			"<html><center>№<br>п/п</center></html>",
			"<html><center>Наименование</center></html>",
			"<html><center>Обязат.<br>заполн.</center></html>",
			"<html><center>Текст для внесения<br>в выходную форму</center></html>",
			"<html><center>Отображать<br>в отчете</center></html>",
			"idInfobjectPrint" };

	private DefaultTableModel tm_Forms = null;
	private DefaultTableModel tm_FormsZayav = null;
	private DefaultTableModel tm_Machine = null;

	private String sID;
	private Connection DBconn;
	private Connection connectionOra;
	private String sIdVib;
	private String sShifr;
	private String sPassword_;

	private String sIDUnionTest = null;

	private static String sPathAutonomicModeTemplatesOriginal = "Templates_Original";
	private String sPathAppTest = "G:\\GAS_M\\PAIP\\makedist";
	private String sPathTempSDI = "C:\\TEMP\\KDLtmp";
	private String sPathTempReport = "C:\\TEMP\\KDLtmp\\out";

	private static String sNameDbTest = "KDLgtest";

	private ArrayList<RptArrObj> arIdTest;

	private String sReportShifr = "";
	private String sVidKomiss = "";
	private String resultVidv = "-1";
	private String sFP1009 = "";

	private Connection H2test;

	private boolean bAutonomicMode = false;

	private fnc Tools = new fnc();
	private JPanel panel_12;
	private JButton btnSetDefaultSettings;

	private Component verticalStrut;

	/**
	 * Returns false only when a dialog was shown and produced no choice. resultVidv is reset to
	 * "-1" first, so GetZayavVidv falls back to "IO" whenever no dialog runs.
	 */
	private boolean isCheckVidvZayav(String sShifr)
	{
		/* Проверяем необходимость определения типа заявителя  */
		boolean bReturn = true;

		resultVidv = "-1";
		// The dialog is shown only for shifr 137, 316, 145 and 311, and only when sFP1009 is not
		// "да" (compared ignoring case).
		if(("137".equals(sShifr) || "316".equals(sShifr) || "145".equals(sShifr) || "311".equals(sShifr)) && (!("да".equalsIgnoreCase(sFP1009)))) {
			try {
				dlgSelectVidv dialogVidv = new dlgSelectVidv();
				resultVidv = dialogVidv.showDialog();
			}
			catch (Exception ee) {
				ee.printStackTrace();
			}

			// "".equals(null) is false, so a null result is caught by the second test rather than
			// the first.
			if (("".equals(resultVidv)) || (resultVidv == null)){
				bReturn = false;
			}
		}
		return bReturn;
	}




	/**
	 * Rows are removed from the last one down so each index stays valid after the removal before
	 * it. A null model is skipped.
	 */
	private void ClearTable(DefaultTableModel tm) {
		// Очищаем таблицу
		if (tm != null) {
			for (int row = tm.getRowCount(); row > 0; row--) {
				// Удаляем по 1 строке на итерацию
				tm.removeRow(row - 1);
			}
		}
	}

	/**
	 * Returns "" when no VBRSDEFOULT row matches or when the query fails; a failure also shows a
	 * message.
	 */
	private String GetVrnVibDefault(Connection h2connect, String idVbr) {
		String sVrnVib = "";
		try {
			PreparedStatement SQLtmp = h2connect
					.prepareStatement("select VRN FROM VBRSDEFOULT where IDVBR=? ");
			SQLtmp.setString(1, idVbr);
			ResultSet rsTmp = SQLtmp.executeQuery();
			if (rsTmp.next()) {
				sVrnVib = rsTmp.getString("VRN");
			}
			rsTmp.close();
			SQLtmp.close();
		} catch (Exception se) {
			JOptionPane.showMessageDialog(
					null,
					"Ошибка проверки наименований округовSQL: "
							+ se.getMessage(), "Ошибка", JOptionPane.PLAIN_MESSAGE);
			se.printStackTrace();
		}
		return sVrnVib;
	}

	/**
	 * The three tables are filled by the same steps and differ only in column names and the
	 * visibility filter. Each upper-case flag is reset before its pass and becomes true if any row
	 * marked for upper case is that role's field.
	 */
	public void ReDraw() {
		/* Перечитываем данные */
		ClearTable(tm_Forms);
		ClearTable(tm_FormsZayav);
		ClearTable(tm_Machine);
		
		PreparedStatement stTmp;
		ResultSet rs;
		try {

			// Заполняем таблицу форм печати
			stTmp = DBconn
					.prepareStatement("Select NUMFIL, NAMFIL, PRNOTNULL, NUMPRINT, NVL(NAMEPRINT, '') NAMEPRINT, PRPRINT, PRUPPERCASE, NUMFIELD_INFOBJECTPRINT From INFOBJECT_TXT Where IDVBR = ? and SHIFROBJ = ? and PRSDI = '1' and (PRNOVISIBLE_SP is null or PRNOVISIBLE_SP='0') Order By NUMPRINT");
			stTmp.setString(1, sIdVib);
			stTmp.setString(2, sShifr);
			rs = stTmp.executeQuery();
			bPrUpperCaseFormFam = false;
			bPrUpperCaseFormImia = false;
			bPrUpperCaseFormOtch = false;
			while (rs.next()) {
				boolean bPrNotNull = false;
				boolean bPrPrint = false;
				String s = "";
				// NAMEPRINT can still arrive as null, because Oracle treats '' as null; the test
				// keeps the cell an empty string.
				if(rs.getString("NAMEPRINT") != null)
					s = rs.getString("NAMEPRINT");

				if ("1".equals(rs.getString("PRNOTNULL"))) {
					bPrNotNull = true;
				}

				//корректировка условий обязательности заполнения
				bPrNotNull = GetFieldIsNotNullByShifr(sShifr, rs.getFloat("NUMFIL"), bPrNotNull);

				if ("1".equals(rs.getString("PRPRINT"))) {
					bPrPrint = true;
				}
				if ("1".equals(rs.getString("PRUPPERCASE"))) {
					if (FieldIsFam(sShifr, rs.getString("NUMFIL")))
						bPrUpperCaseFormFam = true;
					if (FieldIsImia(sShifr, rs.getString("NUMFIL")))
						bPrUpperCaseFormImia = true;
					if (FieldIsOtch(sShifr, rs.getString("NUMFIL")))
						bPrUpperCaseFormOtch = true;
				}

				// rs.getRow() gives the 1-based position in NUMPRINT order, so the row number
				// follows print order rather than NUMFIL. NUMFIL, NAMFIL and
				// NUMFIELD_INFOBJECTPRINT must be non-null for new String to succeed.
				tm_Forms.addRow(new Object[] {
						new String(rs.getString("NUMFIL")),
						new String(Integer.toString(rs.getRow())),
						new String(rs.getString("NAMFIL")), bPrNotNull,
						new String(s), bPrPrint,
						new String(rs.getString("NUMFIELD_INFOBJECTPRINT")) }

				);
			}
			rs.close();
			stTmp.close();

			// Заполняем таблицу форм печати заявления
			stTmp = DBconn
					.prepareStatement("Select NUMFIL, NAMFIL, PRNOTNULL, NUMPRINTZAYAV, NVL(NAMEPRINTZAYAV, '') NAMEPRINTZAYAV, PRPRINTZAYAV, PRUPPERCASEZAYAV, NUMFIELD_INFOBJECTPRINT From INFOBJECT_TXT Where IDVBR = ? and SHIFROBJ = ? and PRSDI = '1' and (PRNOVISIBLE_ZAYAV is null or PRNOVISIBLE_ZAYAV='0') Order By NUMPRINTZAYAV");
			stTmp.setString(1, sIdVib);
			stTmp.setString(2, sShifr);
			rs = stTmp.executeQuery();
			bPrUpperCaseZayavFam = false;
			bPrUpperCaseZayavImia = false;
			bPrUpperCaseZayavOtch = false;
			while (rs.next()) {
				boolean bPrNotNull = false;
				boolean bPrPrint = false;
				String s = "";
				if(rs.getString("NAMEPRINTZAYAV") != null)
					s = rs.getString("NAMEPRINTZAYAV");

				if ("1".equals(rs.getString("PRNOTNULL"))) {
					bPrNotNull = true;
				}

				//корректировка условий обязательности заполнения
				bPrNotNull = GetFieldIsNotNullByShifr(sShifr, rs.getFloat("NUMFIL"), bPrNotNull);

				if ("1".equals(rs.getString("PRPRINTZAYAV"))) {
					bPrPrint = true;
				}
				if ("1".equals(rs.getString("PRUPPERCASEZAYAV"))) {
					if (FieldIsFam(sShifr, rs.getString("NUMFIL")))
						bPrUpperCaseZayavFam = true;
					if (FieldIsImia(sShifr, rs.getString("NUMFIL")))
						bPrUpperCaseZayavImia = true;
					if (FieldIsOtch(sShifr, rs.getString("NUMFIL")))
						bPrUpperCaseZayavOtch = true;
				}

				tm_FormsZayav.addRow(new Object[] {
						new String(rs.getString("NUMFIL")),
						new String(Integer.toString(rs.getRow())),
						new String(rs.getString("NAMFIL")), bPrNotNull,
						new String(s), bPrPrint,
						new String(rs.getString("NUMFIELD_INFOBJECTPRINT")) }

				);
			}
			rs.close();
			stTmp.close();

			// Заполняем таблицу машиночитаемых форм
			stTmp = DBconn
					.prepareStatement("Select NUMFIL, NAMFIL, PRNOTNULL, NUMPRINTMACHINE, NVL(NAMEPRINTMACHINE, '') NAMEPRINTMACHINE, PRPRINTMACHINE, PRUPPERCASEMACHINE, NUMFIELD_INFOBJECTPRINT From INFOBJECT_TXT Where IDVBR = ? and SHIFROBJ = ? and PRSDI = '1' and (PRNOVISIBLE_MACHINE is null or PRNOVISIBLE_MACHINE='0') Order By NUMPRINTMACHINE");
			stTmp.setString(1, sIdVib);
			stTmp.setString(2, sShifr);
			rs = stTmp.executeQuery();
			bPrUpperCaseMachineFam = false;
			bPrUpperCaseMachineImia = false;
			bPrUpperCaseMachineOtch = false;
			while (rs.next()) {
				boolean bPrNotNull = false;
				boolean bPrPrintMachine = false;
				String s = "";
				if(rs.getString("NAMEPRINTMACHINE") != null)
					s = rs.getString("NAMEPRINTMACHINE");

				if ("1".equals(rs.getString("PRNOTNULL"))) {
					bPrNotNull = true;
				}

				//корректировка условий обязательности заполнения
				bPrNotNull = GetFieldIsNotNullByShifr(sShifr, rs.getFloat("NUMFIL"), bPrNotNull);

				if ("1".equals(rs.getString("PRPRINTMACHINE"))) {
					bPrPrintMachine = true;
				}
				if ("1".equals(rs.getString("PRUPPERCASEMACHINE"))) {
					if (FieldIsFam(sShifr, rs.getString("NUMFIL")))
						bPrUpperCaseMachineFam = true;
					if (FieldIsImia(sShifr, rs.getString("NUMFIL")))
						bPrUpperCaseMachineImia = true;
					if (FieldIsOtch(sShifr, rs.getString("NUMFIL")))
						bPrUpperCaseMachineOtch = true;
				}

				tm_Machine.addRow(new Object[] {
						new String(rs.getString("NUMFIL")),
						new String(Integer.toString(rs.getRow())),
						new String(rs.getString("NAMFIL")), bPrNotNull,
						new String(s), bPrPrintMachine,
						new String(rs.getString("NUMFIELD_INFOBJECTPRINT")) }

				);
			}
			rs.close();
			stTmp.close();


		} catch (SQLException e) {
			e.printStackTrace();
		}
		// The checkboxes are set even after an SQLException, so they show whatever flags were
		// reached before the failure.
		checkBoxUpperCaseForm_Fam.setSelected(bPrUpperCaseFormFam);
		checkBoxUpperCaseForm_Imia.setSelected(bPrUpperCaseFormImia);
		checkBoxUpperCaseForm_Otch.setSelected(bPrUpperCaseFormOtch);

		checkBoxUpperCaseFormZayav_Fam.setSelected(bPrUpperCaseZayavFam);
		checkBoxUpperCaseFormZayav_Imia.setSelected(bPrUpperCaseZayavImia);
		checkBoxUpperCaseFormZayav_Otch.setSelected(bPrUpperCaseZayavOtch);

		checkBoxUpperCase_Machine_Fam.setSelected(bPrUpperCaseMachineFam);
		checkBoxUpperCase_Machine_Imia.setSelected(bPrUpperCaseMachineImia);
		checkBoxUpperCase_Machine_Otch.setSelected(bPrUpperCaseMachineOtch);
	}



	/**
	 * "-1" means no applicant type was chosen; for example, resultVidv "-1" gives "IO", and any
	 * other value is returned unchanged.
	 */
	private String GetZayavVidv() {
		String sReturn = resultVidv;
		if("-1".equalsIgnoreCase(sReturn)){
			sReturn = "IO";
		}
		return sReturn;
	}

	public void FileOpenViewer(String sFilePath) {
		
		// Открываем файл в стандартной для данной системы программе
		Desktop desktop = Desktop.getDesktop();
		// When the platform cannot open files, nothing happens and no message is shown.
		if (desktop.isSupported(Desktop.Action.OPEN))
			try {
				desktop.open(new File(sFilePath));
			} catch (IOException e1) {
				e1.printStackTrace();
			}
	}

	/**
	 * The same file name is used at both ends. FileUtils.copyFile overwrites an existing
	 * destination, and a failure is only printed.
	 */
	public void CopyDefoultShablon(String sSourcePath, String sDestPath,
			String sFileName) {
		// Копируем шаблон выходного документа
		try {
			FileUtils.copyFile(new File(sSourcePath+File.separator+sFileName), new File(sDestPath+File.separator+sFileName));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * NUMFIL may come back as "3", "3.0" or "3.00", so all three spellings are accepted. The
	 * surname field is 3 for shifr 148/203, 4 for 189/316 and 2 for every other shifr.
	 */
	private boolean FieldIsFam(String sShifr, String sNumField) {
		boolean bReturn = false;
		if (("148".equals(sShifr)) || ("203".equals(sShifr))) {
			if (("3".equals(sNumField)) || ("3.0".equals(sNumField))
					|| ("3.00".equals(sNumField)))
				bReturn = true;
		} else if (("189".equals(sShifr)) || ("316".equals(sShifr))) {
			if (("4".equals(sNumField)) || ("4.0".equals(sNumField))
					|| ("4.00".equals(sNumField)))
				bReturn = true;
		} else {
			if (("2".equals(sNumField)) || ("2.0".equals(sNumField))
					|| ("2.00".equals(sNumField)))
				bReturn = true;
		}
		return bReturn;
	}

	/**
	 * The first-name field is 4 for shifr 148/203, 5 for 189/316 and 3 otherwise. It always sits
	 * one number above the surname field.
	 */
	private boolean FieldIsImia(String sShifr, String sNumField) {
		boolean bReturn = false;
		if (("148".equals(sShifr)) || ("203".equals(sShifr))) {
			if (("4".equals(sNumField)) || ("4.0".equals(sNumField))
					|| ("4.00".equals(sNumField)))
				bReturn = true;
		} else if (("189".equals(sShifr)) || ("316".equals(sShifr))) {
			if (("5".equals(sNumField)) || ("5.0".equals(sNumField))
					|| ("5.00".equals(sNumField)))
				bReturn = true;
		} else {
			if (("3".equals(sNumField)) || ("3.0".equals(sNumField))
					|| ("3.00".equals(sNumField)))
				bReturn = true;
		}
		return bReturn;
	}

	/**
	 * The patronymic field is 5 for shifr 148/203, 6 for 189/316 and 4 otherwise.
	 */
	private boolean FieldIsOtch(String sShifr, String sNumField) {
		boolean bReturn = false;
		if (("148".equals(sShifr)) || ("203".equals(sShifr))) {
			if (("5".equals(sNumField)) || ("5.0".equals(sNumField))
					|| ("5.00".equals(sNumField)))
				bReturn = true;
		} else if (("189".equals(sShifr)) || ("316".equals(sShifr))) {
			if (("6".equals(sNumField)) || ("6.0".equals(sNumField))
					|| ("6.00".equals(sNumField)))
				bReturn = true;
		} else {
			if (("4".equals(sNumField)) || ("4.0".equals(sNumField))
					|| ("4.00".equals(sNumField)))
				bReturn = true;
		}
		return bReturn;
	}

	/**
	 * Returns the FILENAME of the first matching row, or "" when RPTCODE has no row or the query
	 * fails.
	 */
	public String GetShablonFileName(Connection DB, String sReportShifr) {
		String sReturn = ""; // Желаемый результат
		try {
			String sSQLselect = "Select FILENAME From REPORT_DESCR  Where RPTCODE = ?";
			PreparedStatement SQLTemp = DB.prepareStatement(sSQLselect);
			SQLTemp.setString(1, sReportShifr);
			ResultSet rs = SQLTemp.executeQuery();
			if (rs.next()) {
				sReturn = rs.getString("FILENAME");
			}
			rs.close();
			SQLTemp.close();
		} catch (SQLException e) {
			JOptionPane
					.showMessageDialog(
							null,
							"{frDocOut} Избирательная кампания не выбрана." + e.getMessage(),
							"Внимание",
							JOptionPane.INFORMATION_MESSAGE);
			e.printStackTrace();
		}
		return sReturn;
	}

	/**
	 * The checks are independent, and each shifr matches at most one. For example, "189" gives
	 * "9", and an unlisted shifr gives "".
	 */
	private String GetReportShifrPrintForm(String sShifr) {
		String sReportShifr = "";
		if ("148".equalsIgnoreCase(sShifr)) {
			sReportShifr = "1";
		}
		if ("305".equalsIgnoreCase(sShifr)) {
			sReportShifr = "2";
		}
		if ("16".equalsIgnoreCase(sShifr)) {
			sReportShifr = "3";
		}
		if ("17".equalsIgnoreCase(sShifr)) {
			sReportShifr = "5";
		}
		if ("203".equalsIgnoreCase(sShifr)) {
			sReportShifr = "6";
		}
		if ("144".equalsIgnoreCase(sShifr)) {
			sReportShifr = "8";
		}
		if ("189".equalsIgnoreCase(sShifr)) {
			sReportShifr = "9";
		}
		if ("145".equalsIgnoreCase(sShifr)) {
			sReportShifr = "10";
		}
		if ("311".equalsIgnoreCase(sShifr)) {
			sReportShifr = "17";
		}
		if ("376".equalsIgnoreCase(sShifr)) {
			sReportShifr = "34";
		}

		return sReportShifr;
	}
	
}
