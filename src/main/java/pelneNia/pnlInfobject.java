/*
 * Shows and edits, for one category code sShifr and one choice id sIdVib, the per-field output
 * settings kept in INFOBJECT_TXT, as three table models that ReDraw fills and CommitChanged writes
 * back row by row. Each preview button first calls CommitChanged, then CopyShifrSettingsToTestDB
 * copies the category's rows into the test connection H2test. Next, GetConformityIdVibTest,
 * GetIdUnionTestFromIdVib and GetArrId find the test ids, and a Runnable queued on the event
 * thread runs ListsForImportReport. Handlers pass data to those runnables through the fields
 * sReportShifr, sVidKomiss, sIDUnionTest and arIdTest.
 */
package pelneNia;
import java.awt.Color;
import java.awt.Component;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;

import kdsys.RptArrObj;

import org.apache.commons.io.FileUtils;

import reports.ListsForImportReport;

/**
 * Maps object codes to report codes and display titles, and saves the print
 * and upper-case settings of the form, application and machine tables to the
 * database.
 *
 * This panel holds settings for the output forms of one category, sShifr, in up to three tabs:
 * printed forms, the application form and machine-readable forms. Each tab has a table with hidden
 * service columns 0, 3 and 6, upper-case checkboxes for surname, first name and patronymic, a
 * test-preview button, and template edit and restore buttons. A button below the tabs restores the
 * reference settings for the whole category.
 */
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

	/**
	 * Scratch flags that ReDraw sets while reading each result set and then copies into the nine
	 * upper-case checkboxes. A flag turns true when any row of that table is the surname,
	 * first-name or patronymic field and carries the marker '1'. CommitChanged reads the
	 * checkboxes, not these fields.
	 */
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
	 * Column layout shared by all three models: 0 holds NUMFIL, 1 the 1-based row number, 2
	 * NAMFIL, 3 the required flag, 4 the output title, 5 the print flag and 6
	 * NUMFIELD_INFOBJECTPRINT. ReDraw, CommitChanged, the column-class overrides and the width
	 * setup all index these positions, so reordering a title means changing every one of them.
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

	/**
	 * Set by RowMoveUp and RowMoveDown to column 0 of the selected row, or to an empty string when
	 * no row is selected; it only decides whether a move is attempted.
	 */
	private String sID;
	private Connection DBconn;
	private Connection connectionOra;
	private String sIdVib;
	private String sShifr;
	private String sPassword_;

	/**
	 * Stored by a preview click before the report Runnable is queued; the Runnable reads this
	 * field, not a local copy, when it finally runs.
	 */
	private String sIDUnionTest = null;

	/**
	 * Folder name under sPathAppTest that holds the reference templates the restore buttons copy
	 * from in autonomous mode.
	 */
	private static String sPathAutonomicModeTemplatesOriginal = "Templates_Original";
	/**
	 * Defaults for the three paths; the constructor overwrites all three, from sPathApp in
	 * autonomous mode or with the same fixed values otherwise. sPathTempSDI is the root of the
	 * editable template folder and sPathTempReport the output folder handed to the report.
	 */
	private String sPathAppTest = "G:\\GAS_M\\PAIP\\makedist";
	private String sPathTempSDI = "C:\\TEMP\\KDLtmp";
	private String sPathTempReport = "C:\\TEMP\\KDLtmp\\out";

	/**
	 * Appears only in console messages of the preview handlers.
	 */
	private static String sNameDbTest = "KDLgtest";

	/**
	 * Pairs of id and category returned by GetArrId for the last preview click, read later by the
	 * queued report Runnable.
	 */
	private ArrayList<RptArrObj> arIdTest;

	private String sReportShifr = "";
	private String sVidKomiss = "";
	/**
	 * Applicant type from dlgSelectVidv; isCheckVidvZayav resets it to '-1' before each
	 * application action, and GetZayavVidv turns '-1' into 'IO'.
	 */
	private String resultVidv = "-1";
	/**
	 * Value of setting '1009' for the current choice, read once in the constructor; when it equals
	 * 'да' ignoring case, isCheckVidvZayav skips the applicant-type dialog.
	 */
	private String sFP1009 = "";

	/**
	 * Test database connection; when it is null the three preview buttons are disabled, and the
	 * handlers skip every preview step.
	 */
	private Connection H2test;

	/**
	 * Autonomous mode changes the path roots and the template catalogs used for edit, restore and
	 * preview, and it hides the reference-settings button.
	 */
	private boolean bAutonomicMode = false;

	private fnc Tools = new fnc();
	private JPanel panel_12;
	private JButton btnSetDefaultSettings;

	private Component verticalStrut;

	/**
	 * Create the panel.
	 */
	public  pnlInfobject(Connection DBconnH2_prm, Connection DBH2Test_prm, Connection DBconnOra_prm, String sPassword, String sIdVib_prm, String sShifr_prm, boolean bAutonomicMode_prm, String sPathApp)
	{
		// Path roots are set first because every template and output path built by the handlers
		// starts from them. Example in autonomous mode: sPathApp 'app' on a system with separator
		// '/' gives sPathTempReport 'app/out'.
		bAutonomicMode = bAutonomicMode_prm;
		if (bAutonomicMode == true){
			sPathAppTest = sPathApp;
			sPathTempSDI = sPathApp;
			sPathTempReport = sPathApp + File.separator + "out";
		}
		else{
			sPathAppTest = "G:\\GAS_M\\PAIP\\makedist";
			sPathTempSDI = "C:\\TEMP\\KDLtmp";
			sPathTempReport = "C:\\TEMP\\KDLtmp\\out";
		}

		sShifr = sShifr_prm;
		sIdVib = sIdVib_prm;
		DBconn = DBconnH2_prm;
		H2test = DBH2Test_prm;
		connectionOra = DBconnOra_prm;
		sPassword_ = sPassword;
		// Read once here; a later change to that setting is not seen by this panel.
		sFP1009 = Tools.GETNORMIZB(DBconn, sIdVib, "1009");

		// Outer grid: row 0 holds the tabs and takes all extra height, row 1 the
		// reference-settings button, row 2 a 20-pixel strut.
		GridBagLayout gridBagLayout = new GridBagLayout();
		gridBagLayout.columnWidths = new int[]{0, 0};
		gridBagLayout.rowHeights = new int[]{0, 0, 0, 0};
		gridBagLayout.columnWeights = new double[]{1.0, Double.MIN_VALUE};
		gridBagLayout.rowWeights = new double[]{1.0, 0.0, 0.0, Double.MIN_VALUE};
		setLayout(gridBagLayout);

		JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.TOP);
		// deriveFont with the bold and italic bits cleared keeps the size but makes the text plain
		// whatever the look-and-feel default is; the same pattern repeats for every button and
		// checkbox below.
		tabbedPane.setFont(tabbedPane.getFont().deriveFont(tabbedPane.getFont().getStyle() & ~Font.BOLD & ~Font.ITALIC));
		GridBagConstraints gbc_tabbedPane = new GridBagConstraints();
		gbc_tabbedPane.insets = new Insets(0, 0, 5, 0);
		gbc_tabbedPane.fill = GridBagConstraints.BOTH;
		gbc_tabbedPane.gridx = 0;
		gbc_tabbedPane.gridy = 0;
		add(tabbedPane, gbc_tabbedPane);

		panel_Forms = new JPanel();
		tabbedPane.addTab("Печатные формы", null, panel_Forms, null);
		GridBagLayout gbl_panel_Forms = new GridBagLayout();
		gbl_panel_Forms.columnWidths = new int[]{0, 0};
		// Each tab uses the same three rows: a header with the upper-case checkboxes and buttons,
		// the table which takes the extra height, and a 30-pixel row for the Up and Down buttons.
		gbl_panel_Forms.rowHeights = new int[]{0, 0, 30, 0};
		gbl_panel_Forms.columnWeights = new double[]{1.0, Double.MIN_VALUE};
		gbl_panel_Forms.rowWeights = new double[]{0.0, 1.0, 0.0, Double.MIN_VALUE};
		panel_Forms.setLayout(gbl_panel_Forms);

		JPanel panel_6 = new JPanel();
		GridBagConstraints gbc_panel_6 = new GridBagConstraints();
		gbc_panel_6.insets = new Insets(0, 0, 5, 0);
		gbc_panel_6.fill = GridBagConstraints.BOTH;
		gbc_panel_6.gridx = 0;
		gbc_panel_6.gridy = 0;
		panel_Forms.add(panel_6, gbc_panel_6);
		GridBagLayout gbl_panel_6 = new GridBagLayout();
		gbl_panel_6.columnWidths = new int[]{0, 0, 0};
		gbl_panel_6.rowHeights = new int[]{0, 0, 0};
		gbl_panel_6.columnWeights = new double[]{0.0, 1.0, Double.MIN_VALUE};
		gbl_panel_6.rowWeights = new double[]{0.0, 1.0, Double.MIN_VALUE};
		panel_6.setLayout(gbl_panel_6);

		// The checkbox group spans both header rows on the left, so the preview button in row 0
		// and the template buttons in row 1 stack beside it in column 1.
		JPanel panel_1 = new JPanel();
		GridBagConstraints gbc_panel_1 = new GridBagConstraints();
		gbc_panel_1.gridheight = 2;
		gbc_panel_1.insets = new Insets(0, 0, 0, 5);
		gbc_panel_1.gridx = 0;
		gbc_panel_1.gridy = 0;
		panel_6.add(panel_1, gbc_panel_1);
		panel_1.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), "Отображать прописными буквами", TitledBorder.LEADING, TitledBorder.TOP, null, new Color(51, 153, 255)));
		GridBagLayout gbl_panel_1 = new GridBagLayout();
		gbl_panel_1.columnWidths = new int[]{0, 0, 0, 0};
		gbl_panel_1.rowHeights = new int[]{0, 0};
		gbl_panel_1.columnWeights = new double[]{0.0, 0.0, 0.0, Double.MIN_VALUE};
		gbl_panel_1.rowWeights = new double[]{0.0, Double.MIN_VALUE};
		panel_1.setLayout(gbl_panel_1);

		checkBoxUpperCaseForm_Fam = new JCheckBox("Фамилия");
		GridBagConstraints gbc_checkBoxUpperCaseForm_Fam = new GridBagConstraints();
		gbc_checkBoxUpperCaseForm_Fam.insets = new Insets(0, 0, 0, 5);
		gbc_checkBoxUpperCaseForm_Fam.gridx = 0;
		gbc_checkBoxUpperCaseForm_Fam.gridy = 0;
		panel_1.add(checkBoxUpperCaseForm_Fam, gbc_checkBoxUpperCaseForm_Fam);
		checkBoxUpperCaseForm_Fam.setFont(checkBoxUpperCaseForm_Fam.getFont().deriveFont(checkBoxUpperCaseForm_Fam.getFont().getStyle() & ~Font.BOLD & ~Font.ITALIC));

		checkBoxUpperCaseForm_Imia = new JCheckBox("Имя");
		checkBoxUpperCaseForm_Imia.setFont(checkBoxUpperCaseForm_Imia.getFont().deriveFont(checkBoxUpperCaseForm_Imia.getFont().getStyle() & ~Font.BOLD & ~Font.ITALIC));
		GridBagConstraints gbc_checkBoxUpperCaseForm_Imia = new GridBagConstraints();
		gbc_checkBoxUpperCaseForm_Imia.insets = new Insets(0, 0, 0, 5);
		gbc_checkBoxUpperCaseForm_Imia.gridx = 1;
		gbc_checkBoxUpperCaseForm_Imia.gridy = 0;
		panel_1.add(checkBoxUpperCaseForm_Imia, gbc_checkBoxUpperCaseForm_Imia);

		checkBoxUpperCaseForm_Otch = new JCheckBox("Отчество");
		checkBoxUpperCaseForm_Otch.setFont(checkBoxUpperCaseForm_Otch.getFont().deriveFont(checkBoxUpperCaseForm_Otch.getFont().getStyle() & ~Font.BOLD & ~Font.ITALIC));
		GridBagConstraints gbc_checkBoxUpperCaseForm_Otch = new GridBagConstraints();
		gbc_checkBoxUpperCaseForm_Otch.gridx = 2;
		gbc_checkBoxUpperCaseForm_Otch.gridy = 0;
		panel_1.add(checkBoxUpperCaseForm_Otch, gbc_checkBoxUpperCaseForm_Otch);

		btnViewPrintForm = new JButton("Просмотр тестового документа");
		// Preview for printed forms. The steps must stay in this order: CommitChanged writes the
		// visible edits to the main database, CopyShifrSettingsToTestDB copies them into the test
		// database, and only then are the test union and ids looked up, so the report reflects
		// what is on screen.
		btnViewPrintForm.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {

				// frDocOut.HelpWindow is called with 1 only while frDocOut.bHelpIsView is false;
				// the edit handlers do the same with 0 and bHelpIsEdit.
				if (frDocOut.bHelpIsView == false) frDocOut.HelpWindow(1);

				System.out.println("Button view PRINTFORMS shifr="+sShifr);
				sReportShifr = GetReportShifrPrintForm(sShifr);
				// Code '316' sends 'OKR' as the commission kind to the report and every other code
				// 'ORG'; the application and machine handlers repeat this choice.
				if("316".equals(sShifr)){sVidKomiss = "OKR";}
				else{sVidKomiss = "ORG";}
				if("".equals(sReportShifr) || sReportShifr==null){
					JOptionPane.showOptionDialog(null, "Отсутствует код для данного вида отчета. " +
							"\nШифр сведений="+sShifr+"\n"+
							"шифр отчета="+sReportShifr,
							"Внимание", JOptionPane.YES_NO_OPTION,
							JOptionPane.INFORMATION_MESSAGE,
							null, new Object[] { "OK" }, null);
				}

				// GetConformityIdVibTest shows its own message and returns an empty string when
				// the test database has no matching choice; the whole preview is then skipped,
				// including the commit.
				if (H2test != null) {
					String sIdVibTest = GetConformityIdVibTest(DBconn, H2test, sIdVib);
					if (!"".equals(sIdVibTest) && sIdVibTest != null) {
						CommitChanged(DBconn, sIdVib);
						CopyShifrSettingsToTestDB(DBconn, H2test, sIdVib, sIdVibTest, sShifr);
						sIDUnionTest = GetIdUnionTestFromIdVib(H2test, sIdVibTest);
						// With 'PRINTFORM', GetArrId keeps every matching row except for codes 311
						// and 145, which are cut to the first.
						arIdTest = GetArrId(H2test, sShifr, sIDUnionTest, sIdVibTest, "PRINTFORM");
						System.out.println("dbtest OK. Catalog DB: " + sPathAppTest + File.separator + sNameDbTest);
						System.out.println("sIdVibTest="+sIdVibTest);
						System.out.println("sIDUnionTest="+sIDUnionTest);
						System.out.println("sReportShifr="+sReportShifr);
						System.out.println("arIdTest="+arIdTest);
						System.out.println("only screen true");
						System.out.println("sPathTempReport = '" + sPathTempReport + "'");
						System.out.println("sVidKomiss="+sVidKomiss);
						System.out.println("sPathAppTest='" + sPathAppTest + "'");

						// The report runs later on the event thread and reads sIDUnionTest,
						// sReportShifr, arIdTest and sVidKomiss from the fields at that moment, so
						// a click handled in between changes the values it uses.
						EventQueue.invokeLater(new Runnable() {
							public void run() {
								String sPathTemplate = Tools.f_GetLocalTemplatesCatalog(DBconn);
								System.out.println("report start sPathTemplate=" + sPathTemplate);
								// Autonomous mode previews from the fixed catalog
								// 'TemplatesPreview' instead of the local catalog read from
								// DBconn.
								if (bAutonomicMode == true) sPathTemplate = "TemplatesPreview";
								ListsForImportReport lbrReports =
										new ListsForImportReport(
												H2test,
												sIDUnionTest,
												sReportShifr,
												arIdTest,
												true, // предварительный просмотр
												sPathTempReport, // путь до  папки с выходными данными
												sVidKomiss, // ORG - наименование организации OKR - наименование организации на округ.уровне
												sPathAppTest,
												sPathTemplate // каталог шаблонов
										);
								// Run returning false only shows the category and report codes;
								// there is no retry.
								if (lbrReports.Run() == false) {
									JOptionPane.showOptionDialog(null, "Шифр сведений=" + sShifr + "\n" +
											"шифр отчета=" + sReportShifr,
											"Внимание", JOptionPane.YES_NO_OPTION,
											JOptionPane.INFORMATION_MESSAGE,
											null, new Object[]{"OK"}, null);
								}
							}
						});
					}
				}
			}
		});
		btnViewPrintForm.setFont(btnViewPrintForm.getFont().deriveFont(btnViewPrintForm.getFont().getStyle() & ~Font.BOLD & ~Font.ITALIC));
		GridBagConstraints gbc_btnViewPrintForm = new GridBagConstraints();
		gbc_btnViewPrintForm.anchor = GridBagConstraints.WEST;
		gbc_btnViewPrintForm.insets = new Insets(0, 0, 5, 0);
		gbc_btnViewPrintForm.gridx = 1;
		gbc_btnViewPrintForm.gridy = 0;
		panel_6.add(btnViewPrintForm, gbc_btnViewPrintForm);

		panel_9 = new JPanel();
		GridBagConstraints gbc_panel_9 = new GridBagConstraints();
		gbc_panel_9.fill = GridBagConstraints.BOTH;
		gbc_panel_9.gridx = 1;
		gbc_panel_9.gridy = 1;
		panel_6.add(panel_9, gbc_panel_9);
		GridBagLayout gbl_panel_9 = new GridBagLayout();
		gbl_panel_9.columnWidths = new int[]{0, 0, 0};
		gbl_panel_9.rowHeights = new int[]{0, 0};
		gbl_panel_9.columnWeights = new double[]{0.0, 0.0, Double.MIN_VALUE};
		gbl_panel_9.rowWeights = new double[]{0.0, Double.MIN_VALUE};
		panel_9.setLayout(gbl_panel_9);

		btnShablonEditPrintForm = new JButton("Редактирование шаблона");
		GridBagConstraints gbc_btnShablonEditPrintForm = new GridBagConstraints();
		gbc_btnShablonEditPrintForm.insets = new Insets(0, 0, 0, 5);
		gbc_btnShablonEditPrintForm.gridx = 0;
		gbc_btnShablonEditPrintForm.gridy = 0;
		panel_9.add(btnShablonEditPrintForm, gbc_btnShablonEditPrintForm);
		// Opens the template in the system's default program. The path is sPathTempSDI, then the
		// catalog (the local one from DBconn, or Tools.f_GetTemplatesCatalog() in autonomous
		// mode), then the file name from REPORT_DESCR. When the report code is empty the file name
		// stays empty, so the user sees both messages in turn.
		btnShablonEditPrintForm.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {

				if (frDocOut.bHelpIsEdit == false) frDocOut.HelpWindow(0); //вывод инструкции при нажатии кнопки

				String	sNameShablonFile = "";
				sReportShifr = GetReportShifrPrintForm(sShifr);
				if("".equals(sReportShifr) || sReportShifr==null){
					JOptionPane.showOptionDialog(null, "Отсутствует код для данного вида отчета. " +
							"\nШифр сведений="+sShifr+"\n"+
							"шифр отчета="+sReportShifr,
							"Внимание", JOptionPane.YES_NO_OPTION,
							JOptionPane.INFORMATION_MESSAGE,
							null, new Object[] { "OK" }, null);
				}
				else{sNameShablonFile = GetShablonFileName(DBconn, sReportShifr);}

				if(!"".equals(sNameShablonFile) && sNameShablonFile!=null){
					String sPathTemplate = Tools.f_GetLocalTemplatesCatalog(DBconn);
					if (bAutonomicMode == true) sPathTemplate = Tools.f_GetTemplatesCatalog();
					FileOpenViewer(sPathTempSDI + File.separator + sPathTemplate + File.separator + sNameShablonFile);
				}else{
					JOptionPane.showOptionDialog(null, "Отсутствует имя файла для данного вида шаблона. " +
							"\nШифр сведений="+sShifr+"\n"+
							"шифр отчета="+sReportShifr,
							"Печатные формы", JOptionPane.YES_NO_OPTION,
							JOptionPane.INFORMATION_MESSAGE,
							null, new Object[] { "OK" }, null);
				}
			}
		});
		btnShablonEditPrintForm.setFont(btnShablonEditPrintForm.getFont().deriveFont(btnShablonEditPrintForm.getFont().getStyle() & ~Font.BOLD & ~Font.ITALIC));

		btnShablonDefoultPrintForm = new JButton("Восстановление шаблона");
		GridBagConstraints gbc_btnShablonDefoultPrintForm = new GridBagConstraints();
		gbc_btnShablonDefoultPrintForm.gridx = 1;
		gbc_btnShablonDefoultPrintForm.gridy = 0;
		panel_9.add(btnShablonDefoultPrintForm, gbc_btnShablonDefoultPrintForm);
		// Overwrites the editable template with the reference copy after a yes/no question; the
		// file name comes from the same code lookup as the edit button.
		btnShablonDefoultPrintForm.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				String	sNameShablonFile = "";
				sReportShifr = GetReportShifrPrintForm(sShifr);
				if("".equals(sReportShifr) || sReportShifr==null){
					JOptionPane.showOptionDialog(null, "Отсутствует код для данного вида отчета. " +
									"\nШифр сведений="+sShifr+"\n"+
									"шифр отчета="+sReportShifr,
							"Внимание", JOptionPane.YES_NO_OPTION,
							JOptionPane.INFORMATION_MESSAGE,
							null, new Object[] { "OK" }, null);
				}
				else{sNameShablonFile = GetShablonFileName(DBconn, sReportShifr);}

				if(!"".equals(sNameShablonFile) && sNameShablonFile!=null){
					// Восстановление исходного шаблона
					Object[] options = { "Да", "Нет"};
					// With pnlInfobject.this as parent the dialog is centred on the panel. Only
					// the first option, 'Да', maps to YES_OPTION; closing the dialog gives
					// CLOSED_OPTION and nothing is copied.
					int n = JOptionPane.showOptionDialog(pnlInfobject.this, "Все изменения в шаблоне, выполненные Вами, будут удалены..\n\nВы согласны?",
							"Внимание", JOptionPane.YES_NO_OPTION,
							JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
					if (n == JOptionPane.YES_OPTION){
						// Autonomous mode copies from sPathAppTest/Templates_Original into
						// sPathTempSDI plus Tools.f_GetTemplatesCatalog(). Otherwise it copies
						// from sPathAppTest plus Tools.f_GetTemplatesCatalog() into sPathTempSDI
						// plus the local catalog from DBconn. Either target is the folder the edit
						// button opens.
						if (bAutonomicMode==true) CopyDefoultShablon(sPathAppTest + File.separator + sPathAutonomicModeTemplatesOriginal, sPathTempSDI + File.separator + Tools.f_GetTemplatesCatalog(), sNameShablonFile);
						else CopyDefoultShablon(sPathAppTest + File.separator + Tools.f_GetTemplatesCatalog(), sPathTempSDI + File.separator + Tools.f_GetLocalTemplatesCatalog(DBconn), sNameShablonFile);
						JOptionPane.showOptionDialog(null, "Шаблон отчета восстановлен. \n",
								"Сообщение", JOptionPane.YES_NO_OPTION,
								JOptionPane.INFORMATION_MESSAGE,
								null, new Object[] { "OK" }, null);
					}
				}else{
					JOptionPane.showOptionDialog(null, "Отсутствует имя файла для данного вида шаблона. " +
									"\nШифр сведений="+sShifr+"\n"+
									"шифр отчета="+sReportShifr,
							"Печатные формы", JOptionPane.YES_NO_OPTION,
							JOptionPane.INFORMATION_MESSAGE,
							null, new Object[] { "OK" }, null);
				}
			}
		});
		btnShablonDefoultPrintForm.setFont(btnShablonDefoultPrintForm.getFont().deriveFont(btnShablonDefoultPrintForm.getFont().getStyle() & ~Font.BOLD & ~Font.ITALIC));

		JScrollPane scrollPane_1 = new JScrollPane();
		GridBagConstraints gbc_scrollPane_1 = new GridBagConstraints();
		gbc_scrollPane_1.insets = new Insets(0, 0, 5, 0);
		gbc_scrollPane_1.fill = GridBagConstraints.BOTH;
		gbc_scrollPane_1.gridx = 0;
		gbc_scrollPane_1.gridy = 1;
		panel_Forms.add(scrollPane_1, gbc_scrollPane_1);

		// Columns 3 and 5 report Boolean so the default renderer and editor show checkboxes, and
		// every other column is text; ReDraw puts Boolean objects in exactly those columns.
		table_Forms = new JTable(){
			private static final long serialVersionUID = 1L;
			public Class<?> getColumnClass(int column){
				switch(column){
					case 3: return Boolean.class;
					case 5: return Boolean.class;
					default:return String.class;
				}
			}
		};
		table_Forms.setSelectionMode(DefaultListSelectionModel.SINGLE_SELECTION);
		table_Forms.setFillsViewportHeight(true);
		scrollPane_1.setViewportView(table_Forms);

		panel_Forms_Zayav = new JPanel();
		tabbedPane.addTab("Форма заявления", null, panel_Forms_Zayav, null);
		GridBagLayout gbl_panel_Forms_Zayav = new GridBagLayout();
		gbl_panel_Forms_Zayav.columnWidths = new int[]{0, 0};
		gbl_panel_Forms_Zayav.rowHeights = new int[]{0, 0, 30, 0};
		gbl_panel_Forms_Zayav.columnWeights = new double[]{1.0, Double.MIN_VALUE};
		gbl_panel_Forms_Zayav.rowWeights = new double[]{0.0, 1.0, 0.0, Double.MIN_VALUE};
		panel_Forms_Zayav.setLayout(gbl_panel_Forms_Zayav);

		JPanel panel_7 = new JPanel();
		GridBagConstraints gbc_panel_7 = new GridBagConstraints();
		gbc_panel_7.insets = new Insets(0, 0, 5, 0);
		gbc_panel_7.fill = GridBagConstraints.BOTH;
		gbc_panel_7.gridx = 0;
		gbc_panel_7.gridy = 0;
		panel_Forms_Zayav.add(panel_7, gbc_panel_7);
		GridBagLayout gbl_panel_7 = new GridBagLayout();
		gbl_panel_7.columnWidths = new int[]{0, 0, 0, 0, 0};
		gbl_panel_7.rowHeights = new int[]{0, 0, 0};
		gbl_panel_7.columnWeights = new double[]{0.0, 1.0, 0.0, 0.0, Double.MIN_VALUE};
		gbl_panel_7.rowWeights = new double[]{0.0, 1.0, Double.MIN_VALUE};
		panel_7.setLayout(gbl_panel_7);

		JPanel panel_4 = new JPanel();
		GridBagConstraints gbc_panel_4 = new GridBagConstraints();
		gbc_panel_4.gridheight = 2;
		gbc_panel_4.insets = new Insets(0, 0, 0, 5);
		gbc_panel_4.gridx = 0;
		gbc_panel_4.gridy = 0;
		panel_7.add(panel_4, gbc_panel_4);
		panel_4.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), "Отображать прописными буквами", TitledBorder.LEADING, TitledBorder.TOP, null, SystemColor.textHighlight));
		GridBagLayout gbl_panel_4 = new GridBagLayout();
		gbl_panel_4.columnWidths = new int[]{0, 0, 0, 0};
		gbl_panel_4.rowHeights = new int[]{0, 0};
		gbl_panel_4.columnWeights = new double[]{0.0, 0.0, 0.0, Double.MIN_VALUE};
		gbl_panel_4.rowWeights = new double[]{0.0, Double.MIN_VALUE};
		panel_4.setLayout(gbl_panel_4);

		checkBoxUpperCaseFormZayav_Fam = new JCheckBox("Фамилия");
		checkBoxUpperCaseFormZayav_Fam.setFont(checkBoxUpperCaseFormZayav_Fam.getFont().deriveFont(checkBoxUpperCaseFormZayav_Fam.getFont().getStyle() & ~Font.BOLD & ~Font.ITALIC));
		GridBagConstraints gbc_checkBoxUpperCaseFormZayav_Fam = new GridBagConstraints();
		gbc_checkBoxUpperCaseFormZayav_Fam.insets = new Insets(0, 0, 0, 5);
		gbc_checkBoxUpperCaseFormZayav_Fam.gridx = 0;
		gbc_checkBoxUpperCaseFormZayav_Fam.gridy = 0;
		panel_4.add(checkBoxUpperCaseFormZayav_Fam, gbc_checkBoxUpperCaseFormZayav_Fam);

		checkBoxUpperCaseFormZayav_Imia = new JCheckBox("Имя");
		checkBoxUpperCaseFormZayav_Imia.setFont(checkBoxUpperCaseFormZayav_Imia.getFont().deriveFont(checkBoxUpperCaseFormZayav_Imia.getFont().getStyle() & ~Font.BOLD & ~Font.ITALIC));
		GridBagConstraints gbc_checkBoxUpperCaseFormZayav_Imia = new GridBagConstraints();
		gbc_checkBoxUpperCaseFormZayav_Imia.insets = new Insets(0, 0, 0, 5);
		gbc_checkBoxUpperCaseFormZayav_Imia.gridx = 1;
		gbc_checkBoxUpperCaseFormZayav_Imia.gridy = 0;
		panel_4.add(checkBoxUpperCaseFormZayav_Imia, gbc_checkBoxUpperCaseFormZayav_Imia);

		checkBoxUpperCaseFormZayav_Otch = new JCheckBox("Отчество");
		checkBoxUpperCaseFormZayav_Otch.setFont(checkBoxUpperCaseFormZayav_Otch.getFont().deriveFont(checkBoxUpperCaseFormZayav_Otch.getFont().getStyle() & ~Font.BOLD & ~Font.ITALIC));
		GridBagConstraints gbc_checkBoxUpperCaseFormZayav_Otch = new GridBagConstraints();
		gbc_checkBoxUpperCaseFormZayav_Otch.gridx = 2;
		gbc_checkBoxUpperCaseFormZayav_Otch.gridy = 0;
		panel_4.add(checkBoxUpperCaseFormZayav_Otch, gbc_checkBoxUpperCaseFormZayav_Otch);

		btnViewZayav = new JButton("Просмотр тестового документа");
		// Application preview differs from the printed one in two ways. isCheckVidvZayav may ask
		// for the applicant type first, and a cancelled choice stops everything. The report code
		// also depends on that type through GetZayavVidv. No missing-code message is needed
		// because GetReportShifrZayav always returns a code.
		btnViewZayav.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {

				if (frDocOut.bHelpIsView == false) frDocOut.HelpWindow(1);

				System.out.println("Button view ZAYAV shifr="+sShifr);
				if(isCheckVidvZayav(sShifr)){
					sReportShifr = GetReportShifrZayav(sShifr, GetZayavVidv());
					if("316".equals(sShifr)){sVidKomiss = "OKR";}
					else{sVidKomiss = "ORG";}

					if (H2test != null) {
						String sIdVibTest = GetConformityIdVibTest(DBconn, H2test, sIdVib);
						if (!"".equals(sIdVibTest) && sIdVibTest != null) {
							CommitChanged(DBconn, sIdVib);
							CopyShifrSettingsToTestDB(DBconn, H2test, sIdVib, sIdVibTest, sShifr);
							sIDUnionTest = GetIdUnionTestFromIdVib(H2test, sIdVibTest);
							// 'ZAYAVFORM' makes GetArrId keep only the first matching row for
							// every code.
							arIdTest = GetArrId(H2test, sShifr, sIDUnionTest, sIdVibTest, "ZAYAVFORM");
							System.out.println("dbtest OK. Catalog DB: " + sPathAppTest + File.separator + sNameDbTest);
							System.out.println("sIDUnionTest=" + sIDUnionTest);
							System.out.println("sReportShifr=" + sReportShifr);
							System.out.println("arIdTest=" + arIdTest);
							System.out.println("only screen true");
							System.out.println("sPath = " + sPathTempReport);
							System.out.println("sVidKomiss="+sVidKomiss);
							System.out.println("sPathApp="+sPathAppTest);
							EventQueue.invokeLater(new Runnable() {
								public void run() {
									System.out.println("report start");
									String sPathTemplate = Tools.f_GetLocalTemplatesCatalog(DBconn);
									if (bAutonomicMode == true) sPathTemplate = "TemplatesPreview";
									ListsForImportReport lbrReports =
											new ListsForImportReport(
													H2test,
													sIDUnionTest,
													sReportShifr,
													arIdTest,
													true, // предварительный просмотр
													sPathTempReport, // путь до  папки с выходными данными
													sVidKomiss, // ORG - наименование организации OKR - наименование организации на округ.уровне
													sPathAppTest,
													sPathTemplate // каталог шаблонов
											);
									if (lbrReports.Run() == false) {
										JOptionPane.showOptionDialog(null, "Шифр сведений=" + sShifr + "\n" +
														"шифр отчета=" + sReportShifr,
												"Внимание", JOptionPane.YES_NO_OPTION,
												JOptionPane.INFORMATION_MESSAGE,
												null, new Object[]{"OK"}, null);
									}
								}
							});
						}
					}
				}
			}
		});
		btnViewZayav.setFont(btnViewZayav.getFont().deriveFont(btnViewZayav.getFont().getStyle() & ~Font.BOLD & ~Font.ITALIC));
		GridBagConstraints gbc_btnViewZayav = new GridBagConstraints();
		gbc_btnViewZayav.anchor = GridBagConstraints.WEST;
		gbc_btnViewZayav.insets = new Insets(0, 0, 5, 5);
		gbc_btnViewZayav.gridx = 1;
		gbc_btnViewZayav.gridy = 0;
		panel_7.add(btnViewZayav, gbc_btnViewZayav);

		panel_10 = new JPanel();
		GridBagConstraints gbc_panel_10 = new GridBagConstraints();
		gbc_panel_10.gridwidth = 3;
		gbc_panel_10.insets = new Insets(0, 0, 0, 5);
		gbc_panel_10.fill = GridBagConstraints.BOTH;
		gbc_panel_10.gridx = 1;
		gbc_panel_10.gridy = 1;
		panel_7.add(panel_10, gbc_panel_10);
		GridBagLayout gbl_panel_10 = new GridBagLayout();
		gbl_panel_10.columnWidths = new int[]{0, 0, 0};
		gbl_panel_10.rowHeights = new int[]{0, 0};
		gbl_panel_10.columnWeights = new double[]{0.0, 0.0, Double.MIN_VALUE};
		gbl_panel_10.rowWeights = new double[]{0.0, Double.MIN_VALUE};
		panel_10.setLayout(gbl_panel_10);

		btnShablonEditZayav = new JButton("Редактирование шаблона");
		GridBagConstraints gbc_btnShablonEditZayav = new GridBagConstraints();
		gbc_btnShablonEditZayav.insets = new Insets(0, 0, 0, 5);
		gbc_btnShablonEditZayav.gridx = 0;
		gbc_btnShablonEditZayav.gridy = 0;
		panel_10.add(btnShablonEditZayav, gbc_btnShablonEditZayav);
		btnShablonEditZayav.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				if (frDocOut.bHelpIsEdit == false) frDocOut.HelpWindow(0); //вывод инструкции при нажатии кнопки

				// Same edit path as the printed-forms button, with the report code chosen by
				// applicant type; cancelling the type dialog opens nothing.
				if(isCheckVidvZayav(sShifr)){
					String	sNameShablonFile = "";
					sReportShifr = GetReportShifrZayav(sShifr, GetZayavVidv());
					if("".equals(sReportShifr) || sReportShifr==null){
						JOptionPane.showOptionDialog(null, "Отсутствует код для данного вида отчета. " +
										"\nШифр сведений="+sShifr+"\n"+
										"шифр отчета="+sReportShifr,
								"Внимание", JOptionPane.YES_NO_OPTION,
								JOptionPane.INFORMATION_MESSAGE,
								null, new Object[] { "OK" }, null);
					}
					else{sNameShablonFile = GetShablonFileName(DBconn, sReportShifr);}

					if(!"".equals(sNameShablonFile) && sNameShablonFile!=null){
						String sPathTemplate = Tools.f_GetLocalTemplatesCatalog(DBconn);
						if (bAutonomicMode == true) sPathTemplate = Tools.f_GetTemplatesCatalog();
						FileOpenViewer(sPathTempSDI + File.separator + sPathTemplate + File.separator + sNameShablonFile);
					}else{
						JOptionPane.showOptionDialog(null, "Отсутствует имя файла для данного вида шаблона. " +
										"\nШифр сведений="+sShifr+"\n"+
										"шифр отчета="+sReportShifr,
								"Формы заявлений", JOptionPane.YES_NO_OPTION,
								JOptionPane.INFORMATION_MESSAGE,
								null, new Object[] { "OK" }, null);
					}
				}
			}
		});
		btnShablonEditZayav.setFont(btnShablonEditZayav.getFont().deriveFont(btnShablonEditZayav.getFont().getStyle() & ~Font.BOLD & ~Font.ITALIC));

		btnShablonDefoultZayav = new JButton("Восстановление шаблона");
		GridBagConstraints gbc_btnShablonDefoultZayav = new GridBagConstraints();
		gbc_btnShablonDefoultZayav.gridx = 1;
		gbc_btnShablonDefoultZayav.gridy = 0;
		panel_10.add(btnShablonDefoultZayav, gbc_btnShablonDefoultZayav);
		btnShablonDefoultZayav.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Same restore steps as the printed-forms tab, preceded by the applicant-type
				// check so the right template file is restored.
				if(isCheckVidvZayav(sShifr)){
					String	sNameShablonFile = "";
					sReportShifr = GetReportShifrZayav(sShifr, GetZayavVidv());
					if("".equals(sReportShifr) || sReportShifr==null){
						JOptionPane.showOptionDialog(null, "Отсутствует код для данного вида отчета. " +
										"\nШифр сведений="+sShifr+"\n"+
										"шифр отчета="+sReportShifr,
								"Внимание", JOptionPane.YES_NO_OPTION,
								JOptionPane.INFORMATION_MESSAGE,
								null, new Object[] { "OK" }, null);
					}
					else{sNameShablonFile = GetShablonFileName(DBconn, sReportShifr);}

					if(!"".equals(sNameShablonFile) && sNameShablonFile!=null){
					// Восстановление исходного шаблона
					Object[] options = { "Да", "Нет"};
					int n = JOptionPane.showOptionDialog(pnlInfobject.this, "Все изменения в шаблоне, выполненные Вами, будут удалены..\n\nВы согласны?",
							"Внимание", JOptionPane.YES_NO_OPTION,
							JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
					if (n == JOptionPane.YES_OPTION){
						if (bAutonomicMode==true) CopyDefoultShablon(sPathAppTest + File.separator + sPathAutonomicModeTemplatesOriginal, sPathTempSDI + File.separator + Tools.f_GetTemplatesCatalog(), sNameShablonFile);
						else CopyDefoultShablon(sPathAppTest + File.separator + Tools.f_GetTemplatesCatalog(), sPathTempSDI + File.separator + Tools.f_GetLocalTemplatesCatalog(DBconn), sNameShablonFile);
						JOptionPane.showOptionDialog(null, "Шаблон отчета восстановлен. \n",
								"Сообщение", JOptionPane.YES_NO_OPTION,
								JOptionPane.INFORMATION_MESSAGE,
								null, new Object[] { "OK" }, null);
					}
					}else{
						JOptionPane.showOptionDialog(null, "Отсутствует имя файла для данного вида шаблона. " +
										"\nШифр сведений="+sShifr+"\n"+
										"шифр отчета="+sReportShifr,
								"Печатные формы", JOptionPane.YES_NO_OPTION,
								JOptionPane.INFORMATION_MESSAGE,
								null, new Object[] { "OK" }, null);
					}
				}
			}
		});
		btnShablonDefoultZayav.setFont(btnShablonDefoultZayav.getFont().deriveFont(btnShablonDefoultZayav.getFont().getStyle() & ~Font.BOLD & ~Font.ITALIC));

		JScrollPane scrollPane_2 = new JScrollPane();
		GridBagConstraints gbc_scrollPane_2 = new GridBagConstraints();
		gbc_scrollPane_2.insets = new Insets(0, 0, 5, 0);
		gbc_scrollPane_2.fill = GridBagConstraints.BOTH;
		gbc_scrollPane_2.gridx = 0;
		gbc_scrollPane_2.gridy = 1;
		panel_Forms_Zayav.add(scrollPane_2, gbc_scrollPane_2);

		table_FormsZayav = new JTable(){
			private static final long serialVersionUID = 1L;
			public Class<?> getColumnClass(int column){
				switch(column){
					case 3: return Boolean.class;
					case 5: return Boolean.class;
					default:return String.class;
				}
			}
		};
		table_FormsZayav.setSelectionMode(DefaultListSelectionModel.SINGLE_SELECTION);
		table_FormsZayav.setFillsViewportHeight(true);
		scrollPane_2.setViewportView(table_FormsZayav);

		JPanel panel_5 = new JPanel();
		panel_5.setBorder(null);
		GridBagConstraints gbc_panel_5 = new GridBagConstraints();
		gbc_panel_5.fill = GridBagConstraints.BOTH;
		gbc_panel_5.gridx = 0;
		gbc_panel_5.gridy = 2;
		panel_Forms_Zayav.add(panel_5, gbc_panel_5);
		GridBagLayout gbl_panel_5 = new GridBagLayout();
		gbl_panel_5.columnWidths = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
		gbl_panel_5.rowHeights = new int[]{30, 0};
		gbl_panel_5.columnWeights = new double[]{1.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE};
		gbl_panel_5.rowWeights = new double[]{0.0, Double.MIN_VALUE};
		panel_5.setLayout(gbl_panel_5);

		// Up and Down sit in the last two of fifteen grid columns; column 0 has weight 1 and
		// absorbs the free width, pushing them to the right edge.
		JButton btnUp_FormsZayav = new JButton("Вверх");
		btnUp_FormsZayav.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				RowMoveUp(tm_FormsZayav, table_FormsZayav);
			}
		});
		btnUp_FormsZayav.setMinimumSize(new Dimension(80, 25));
		btnUp_FormsZayav.setPreferredSize(new Dimension(80, 25));
		btnUp_FormsZayav.setMaximumSize(new Dimension(80, 25));
		btnUp_FormsZayav.setFont(btnUp_FormsZayav.getFont().deriveFont(btnUp_FormsZayav.getFont().getStyle() & ~Font.BOLD & ~Font.ITALIC));
		GridBagConstraints gbc_btnUp_FormsZayav = new GridBagConstraints();
		gbc_btnUp_FormsZayav.insets = new Insets(0, 0, 0, 5);
		gbc_btnUp_FormsZayav.gridx = 12;
		gbc_btnUp_FormsZayav.gridy = 0;
		panel_5.add(btnUp_FormsZayav, gbc_btnUp_FormsZayav);

		JButton btnDown_FormsZayav = new JButton("Вниз");
		btnDown_FormsZayav.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				RowMoveDown(tm_FormsZayav, table_FormsZayav);
			}
		});
		btnDown_FormsZayav.setPreferredSize(new Dimension(80, 25));
		btnDown_FormsZayav.setMinimumSize(new Dimension(80, 25));
		btnDown_FormsZayav.setMaximumSize(new Dimension(80, 25));
		btnDown_FormsZayav.setFont(btnDown_FormsZayav.getFont().deriveFont(btnDown_FormsZayav.getFont().getStyle() & ~Font.BOLD & ~Font.ITALIC));
		GridBagConstraints gbc_btnDown_FormsZayav = new GridBagConstraints();
		gbc_btnDown_FormsZayav.gridx = 13;
		gbc_btnDown_FormsZayav.gridy = 0;
		panel_5.add(btnDown_FormsZayav, gbc_btnDown_FormsZayav);

		panel_Machine = new JPanel();
		tabbedPane.addTab("Отображение машиночитаемых форм", null, panel_Machine, null);
		GridBagLayout gbl_panel_Machine = new GridBagLayout();
		gbl_panel_Machine.columnWidths = new int[]{0, 0};
		gbl_panel_Machine.rowHeights = new int[]{0, 0, 30, 0};
		gbl_panel_Machine.columnWeights = new double[]{1.0, Double.MIN_VALUE};
		gbl_panel_Machine.rowWeights = new double[]{0.0, 1.0, 0.0, Double.MIN_VALUE};
		panel_Machine.setLayout(gbl_panel_Machine);

		JPanel panel_8 = new JPanel();
		GridBagConstraints gbc_panel_8 = new GridBagConstraints();
		gbc_panel_8.insets = new Insets(0, 0, 5, 0);
		gbc_panel_8.fill = GridBagConstraints.BOTH;
		gbc_panel_8.gridx = 0;
		gbc_panel_8.gridy = 0;
		panel_Machine.add(panel_8, gbc_panel_8);
		GridBagLayout gbl_panel_8 = new GridBagLayout();
		gbl_panel_8.columnWidths = new int[]{0, 0, 0, 0, 0};
		gbl_panel_8.rowHeights = new int[]{0, 0, 0};
		gbl_panel_8.columnWeights = new double[]{0.0, 1.0, 0.0, 0.0, Double.MIN_VALUE};
		gbl_panel_8.rowWeights = new double[]{0.0, 1.0, Double.MIN_VALUE};
		panel_8.setLayout(gbl_panel_8);

		JPanel panel_2 = new JPanel();
		GridBagConstraints gbc_panel_2 = new GridBagConstraints();
		gbc_panel_2.gridheight = 2;
		gbc_panel_2.insets = new Insets(0, 0, 0, 5);
		gbc_panel_2.gridx = 0;
		gbc_panel_2.gridy = 0;
		panel_8.add(panel_2, gbc_panel_2);
		panel_2.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), "Отображать прописными буквами", TitledBorder.LEADING, TitledBorder.TOP, null, SystemColor.textHighlight));
		GridBagLayout gbl_panel_2 = new GridBagLayout();
		gbl_panel_2.columnWidths = new int[]{0, 0, 0, 0};
		gbl_panel_2.rowHeights = new int[]{0, 0};
		gbl_panel_2.columnWeights = new double[]{0.0, 0.0, 0.0, Double.MIN_VALUE};
		gbl_panel_2.rowWeights = new double[]{0.0, Double.MIN_VALUE};
		panel_2.setLayout(gbl_panel_2);

		checkBoxUpperCase_Machine_Fam = new JCheckBox("Фамилия");
		GridBagConstraints gbc_checkBoxUpperCase_Machine_Fam = new GridBagConstraints();
		gbc_checkBoxUpperCase_Machine_Fam.insets = new Insets(0, 0, 0, 5);
		gbc_checkBoxUpperCase_Machine_Fam.gridx = 0;
		gbc_checkBoxUpperCase_Machine_Fam.gridy = 0;
		panel_2.add(checkBoxUpperCase_Machine_Fam, gbc_checkBoxUpperCase_Machine_Fam);
		checkBoxUpperCase_Machine_Fam.setFont(checkBoxUpperCase_Machine_Fam.getFont().deriveFont(checkBoxUpperCase_Machine_Fam.getFont().getStyle() & ~Font.BOLD & ~Font.ITALIC));

		checkBoxUpperCase_Machine_Imia = new JCheckBox("Имя");
		checkBoxUpperCase_Machine_Imia.setFont(checkBoxUpperCase_Machine_Imia.getFont().deriveFont(checkBoxUpperCase_Machine_Imia.getFont().getStyle() & ~Font.BOLD & ~Font.ITALIC));
		GridBagConstraints gbc_checkBoxUpperCase_Machine_Imia = new GridBagConstraints();
		gbc_checkBoxUpperCase_Machine_Imia.insets = new Insets(0, 0, 0, 5);
		gbc_checkBoxUpperCase_Machine_Imia.gridx = 1;
		gbc_checkBoxUpperCase_Machine_Imia.gridy = 0;
		panel_2.add(checkBoxUpperCase_Machine_Imia, gbc_checkBoxUpperCase_Machine_Imia);

		checkBoxUpperCase_Machine_Otch = new JCheckBox("Отчество");
		checkBoxUpperCase_Machine_Otch.setFont(checkBoxUpperCase_Machine_Otch.getFont().deriveFont(checkBoxUpperCase_Machine_Otch.getFont().getStyle() & ~Font.BOLD & ~Font.ITALIC));
		GridBagConstraints gbc_checkBoxUpperCase_Machine_Otch = new GridBagConstraints();
		gbc_checkBoxUpperCase_Machine_Otch.gridx = 2;
		gbc_checkBoxUpperCase_Machine_Otch.gridy = 0;
		panel_2.add(checkBoxUpperCase_Machine_Otch, gbc_checkBoxUpperCase_Machine_Otch);

		btnViewMachine = new JButton("Просмотр тестового документа");
		// Machine-readable preview uses GetReportShifrMachine, which returns an empty string for
		// codes it does not list, such as '316' or '376'.
		btnViewMachine.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				if (frDocOut.bHelpIsView == false) frDocOut.HelpWindow(1);

				System.out.println("Button view MACHINEFORMS shifr="+sShifr);
				sReportShifr = GetReportShifrMachine(sShifr);
				if("".equals(sReportShifr) || sReportShifr==null){
					JOptionPane.showOptionDialog(null, "Отсутствует код для данного вида отчета. " +
									"\nШифр сведений="+sShifr+"\n"+
									"шифр отчета="+sReportShifr,
							"Внимание", JOptionPane.YES_NO_OPTION,
							JOptionPane.INFORMATION_MESSAGE,
							null, new Object[] { "OK" }, null);
				}

				if("316".equals(sShifr)){sVidKomiss = "OKR";}
				else{sVidKomiss = "ORG";}

				if (H2test != null) {
					String sIdVibTest = GetConformityIdVibTest(DBconn, H2test, sIdVib);
					if (!"".equals(sIdVibTest) && sIdVibTest != null) {
						CommitChanged(DBconn, sIdVib);
						CopyShifrSettingsToTestDB(DBconn, H2test, sIdVib, sIdVibTest, sShifr);
						sIDUnionTest = GetIdUnionTestFromIdVib(H2test, sIdVibTest);
						// 'MACHINE' makes GetArrId label rows for codes 311 and 145 as '316' when
						// the test choice's VIDVIBREF is not '1'.
						arIdTest = GetArrId(H2test, sShifr, sIDUnionTest, sIdVibTest, "MACHINE");
						System.out.println("dbtest OK. Catalog DB: " + sPathAppTest + File.separator + sNameDbTest);
						System.out.println("sIDUnionTest=" + sIDUnionTest);
						System.out.println("sReportShifr=" + sReportShifr);
						System.out.println("arIdTest=" + arIdTest);
						System.out.println("only screen true");
						System.out.println("sPath = " + sPathTempReport);
						System.out.println("sVidKomiss=" + sVidKomiss);
						System.out.println("sPathApp=" + sPathAppTest);
						EventQueue.invokeLater(new Runnable() {
							public void run() {
								System.out.println("report start");
								String sPathTemplate = Tools.f_GetLocalTemplatesCatalog(DBconn);
								if (bAutonomicMode == true) sPathTemplate = "TemplatesPreview";
								ListsForImportReport lbrReports =
										new ListsForImportReport(
												H2test,
												sIDUnionTest,
												sReportShifr,
												arIdTest,
												true, // предварительный просмотр
												sPathTempReport, // путь до  папки с выходными данными
												sVidKomiss, // ORG - наименование организации OKR - наименование организации на округ.уровне
												sPathAppTest,
												sPathTemplate // каталог шаблонов
										);
								if (lbrReports.Run() == false) {
									JOptionPane.showOptionDialog(null, "Шифр сведений=" + sShifr + "\n" +
													"шифр отчета=" + sReportShifr,
											"Внимание", JOptionPane.YES_NO_OPTION,
											JOptionPane.INFORMATION_MESSAGE,
											null, new Object[]{"OK"}, null);
								}
							}
						});
					}
				}
			}
		});
		btnViewMachine.setFont(btnViewMachine.getFont().deriveFont(btnViewMachine.getFont().getStyle() & ~Font.BOLD & ~Font.ITALIC));
		GridBagConstraints gbc_btnViewMachine = new GridBagConstraints();
		gbc_btnViewMachine.anchor = GridBagConstraints.WEST;
		gbc_btnViewMachine.insets = new Insets(0, 0, 5, 5);
		gbc_btnViewMachine.gridx = 1;
		gbc_btnViewMachine.gridy = 0;
		panel_8.add(btnViewMachine, gbc_btnViewMachine);

		panel_11 = new JPanel();
		GridBagConstraints gbc_panel_11 = new GridBagConstraints();
		gbc_panel_11.gridwidth = 3;
		gbc_panel_11.insets = new Insets(0, 0, 0, 5);
		gbc_panel_11.fill = GridBagConstraints.BOTH;
		gbc_panel_11.gridx = 1;
		gbc_panel_11.gridy = 1;
		panel_8.add(panel_11, gbc_panel_11);
		GridBagLayout gbl_panel_11 = new GridBagLayout();
		gbl_panel_11.columnWidths = new int[]{0, 0, 0};
		gbl_panel_11.rowHeights = new int[]{0, 0};
		gbl_panel_11.columnWeights = new double[]{0.0, 0.0, Double.MIN_VALUE};
		gbl_panel_11.rowWeights = new double[]{0.0, Double.MIN_VALUE};
		panel_11.setLayout(gbl_panel_11);

		btnShablonEditMachine = new JButton("Редактирование шаблона");
		GridBagConstraints gbc_btnShablonEditMachine = new GridBagConstraints();
		gbc_btnShablonEditMachine.insets = new Insets(0, 0, 0, 5);
		gbc_btnShablonEditMachine.gridx = 0;
		gbc_btnShablonEditMachine.gridy = 0;
		panel_11.add(btnShablonEditMachine, gbc_btnShablonEditMachine);
		// Same edit path as the other tabs, with the report code from GetReportShifrMachine.
		btnShablonEditMachine.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				if (frDocOut.bHelpIsEdit == false) frDocOut.HelpWindow(0); //вывод инструкции при нажатии кнопки

				String	sNameShablonFile = "";
				sReportShifr = GetReportShifrMachine(sShifr);
				if("".equals(sReportShifr) || sReportShifr==null){
					JOptionPane.showOptionDialog(null, "Отсутствует код для данного вида отчета. " +
									"\nШифр сведений="+sShifr+"\n"+
									"шифр отчета="+sReportShifr,
							"Внимание", JOptionPane.YES_NO_OPTION,
							JOptionPane.INFORMATION_MESSAGE,
							null, new Object[] { "OK" }, null);
				}
				else{sNameShablonFile = GetShablonFileName(DBconn, sReportShifr);}

				if(!"".equals(sNameShablonFile) && sNameShablonFile!=null){
					String sPathTemplate = Tools.f_GetLocalTemplatesCatalog(DBconn);
					if (bAutonomicMode == true) sPathTemplate = Tools.f_GetTemplatesCatalog();
					FileOpenViewer(sPathTempSDI + File.separator + sPathTemplate + File.separator + sNameShablonFile);
				}else{
					JOptionPane.showOptionDialog(null, "Отсутствует имя файла для данного вида шаблона. " +
									"\nШифр сведений="+sShifr+"\n"+
									"шифр отчета="+sReportShifr,
							"Машиночитаемые формы", JOptionPane.YES_NO_OPTION,
							JOptionPane.INFORMATION_MESSAGE,
							null, new Object[] { "OK" }, null);
				}
			}
		});
		btnShablonEditMachine.setFont(btnShablonEditMachine.getFont().deriveFont(btnShablonEditMachine.getFont().getStyle() & ~Font.BOLD & ~Font.ITALIC));

		btnShablonDefoultMachine = new JButton("Восстановление шаблона");
		GridBagConstraints gbc_btnShablonDefoultMachine = new GridBagConstraints();
		gbc_btnShablonDefoultMachine.gridx = 1;
		gbc_btnShablonDefoultMachine.gridy = 0;
		panel_11.add(btnShablonDefoultMachine, gbc_btnShablonDefoultMachine);
		btnShablonDefoultMachine.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String	sNameShablonFile = "";
				sReportShifr = GetReportShifrMachine(sShifr);
				if("".equals(sReportShifr) || sReportShifr==null){
					JOptionPane.showOptionDialog(null, "Отсутствует код для данного вида отчета. " +
									"\nШифр сведений="+sShifr+"\n"+
									"шифр отчета="+sReportShifr,
							"Внимание", JOptionPane.YES_NO_OPTION,
							JOptionPane.INFORMATION_MESSAGE,
							null, new Object[] { "OK" }, null);
				}
				else{sNameShablonFile = GetShablonFileName(DBconn, sReportShifr);}

				if(!"".equals(sNameShablonFile) && sNameShablonFile!=null){
					// Восстановление исходного шаблона
					Object[] options = { "Да", "Нет"};
					int n = JOptionPane.showOptionDialog(pnlInfobject.this, "Все изменения в шаблоне, выполненные Вами, будут удалены.\nВы согласны?",
							"Внимание", JOptionPane.YES_NO_OPTION,
							JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
					if (n == JOptionPane.YES_OPTION){
						if (bAutonomicMode==true) CopyDefoultShablon(sPathAppTest + File.separator + sPathAutonomicModeTemplatesOriginal, sPathTempSDI + File.separator + Tools.f_GetTemplatesCatalog(), sNameShablonFile);
						else CopyDefoultShablon(sPathAppTest + File.separator + Tools.f_GetTemplatesCatalog(), sPathTempSDI + File.separator + Tools.f_GetLocalTemplatesCatalog(DBconn), sNameShablonFile);
						JOptionPane.showOptionDialog(null, "Шаблон отчета восстановлен. \n",
								"Сообщение", JOptionPane.YES_NO_OPTION,
								JOptionPane.INFORMATION_MESSAGE,
								null, new Object[] { "OK" }, null);
					}
				}else{
					JOptionPane.showOptionDialog(null, "Отсутствует имя файла для данного вида шаблона. " +
									"\nШифр сведений="+sShifr+"\n"+
									"шифр отчета="+sReportShifr,
							"Печатные формы", JOptionPane.YES_NO_OPTION,
							JOptionPane.INFORMATION_MESSAGE,
							null, new Object[] { "OK" }, null);
				}
			}
		});
		btnShablonDefoultMachine.setFont(btnShablonDefoultMachine.getFont().deriveFont(btnShablonDefoultMachine.getFont().getStyle() & ~Font.BOLD & ~Font.ITALIC));

		JScrollPane scrollPane = new JScrollPane();
		GridBagConstraints gbc_scrollPane = new GridBagConstraints();
		gbc_scrollPane.insets = new Insets(0, 0, 5, 0);
		gbc_scrollPane.fill = GridBagConstraints.BOTH;
		gbc_scrollPane.gridx = 0;
		gbc_scrollPane.gridy = 1;
		panel_Machine.add(scrollPane, gbc_scrollPane);

		table_Machine = new JTable(){
			private static final long serialVersionUID = 1L;
			public Class<?> getColumnClass(int column){
				switch(column){
					case 3:
						return Boolean.class;
					case 5:
						return Boolean.class;
					default:
						return String.class;
				}
			}
		};
		table_Machine.setFillsViewportHeight(true);

		table_Machine.setSelectionMode(DefaultListSelectionModel.SINGLE_SELECTION);
		scrollPane.setViewportView(table_Machine);

		JPanel panel = new JPanel();
		GridBagConstraints gbc_panel = new GridBagConstraints();
		// Anchored east with columns 0 and 1 weighted, so the Up and Down buttons in columns 2 and
		// 3 sit at the right.
		gbc_panel.anchor = GridBagConstraints.EAST;
		gbc_panel.fill = GridBagConstraints.VERTICAL;
		gbc_panel.gridx = 0;
		gbc_panel.gridy = 2;
		panel_Machine.add(panel, gbc_panel);

		GridBagLayout gbl_panel = new GridBagLayout();
		gbl_panel.columnWidths = new int[] {0, 0, 0, 0, 0};
		gbl_panel.rowHeights = new int[] {30, 0};
		gbl_panel.columnWeights = new double[]{1.0, 1.0, 0.0, 0.0, Double.MIN_VALUE};
		gbl_panel.rowWeights = new double[]{0.0, Double.MIN_VALUE};
		panel.setLayout(gbl_panel);

		JButton btnUp_Machine = new JButton("Вверх");
		btnUp_Machine.setMaximumSize(new Dimension(80, 25));
		btnUp_Machine.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				RowMoveUp(tm_Machine, table_Machine);
			}
		});
		btnUp_Machine.setPreferredSize(new Dimension(80, 25));
		btnUp_Machine.setMinimumSize(new Dimension(80, 25));
		btnUp_Machine.setFont(btnUp_Machine.getFont().deriveFont(btnUp_Machine.getFont().getStyle() & ~Font.BOLD & ~Font.ITALIC));
		GridBagConstraints gbc_btnUp_Machine = new GridBagConstraints();
		gbc_btnUp_Machine.insets = new Insets(0, 0, 0, 5);
		gbc_btnUp_Machine.gridx = 2;
		gbc_btnUp_Machine.gridy = 0;
		panel.add(btnUp_Machine, gbc_btnUp_Machine);

		JButton btnDown_Machine = new JButton("Вниз");
		btnDown_Machine.setMaximumSize(new Dimension(80, 25));
		btnDown_Machine.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				RowMoveDown(tm_Machine, table_Machine);
			}
		});
		btnDown_Machine.setPreferredSize(new Dimension(80, 25));
		btnDown_Machine.setMinimumSize(new Dimension(80, 25));
		btnDown_Machine.setFont(btnDown_Machine.getFont().deriveFont(btnDown_Machine.getFont().getStyle() & ~Font.BOLD & ~Font.ITALIC));
		GridBagConstraints gbc_btnDown_Machine = new GridBagConstraints();
		gbc_btnDown_Machine.gridx = 3;
		gbc_btnDown_Machine.gridy = 0;
		panel.add(btnDown_Machine, gbc_btnDown_Machine);

		JPanel panel_3 = new JPanel();
		panel_3.setBorder(null);
		GridBagConstraints gbc_panel_3 = new GridBagConstraints();
		gbc_panel_3.fill = GridBagConstraints.BOTH;
		gbc_panel_3.gridx = 0;
		gbc_panel_3.gridy = 2;
		panel_Forms.add(panel_3, gbc_panel_3);

		GridBagLayout gbl_panel_3 = new GridBagLayout();
		// Up and Down for printed forms go in columns 9 and 10, and column 0 takes the free width.
		gbl_panel_3.columnWidths = new int[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
		gbl_panel_3.rowHeights = new int[] {30, 0};
		gbl_panel_3.columnWeights = new double[]{1.0, 0.0, 0.0, 0.0  , 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE};
		gbl_panel_3.rowWeights = new double[]{0.0, Double.MIN_VALUE};
		panel_3.setLayout(gbl_panel_3);
		JButton btnUp_Forms = new JButton("Вверх");
		btnUp_Forms.setMaximumSize(new Dimension(80, 25));
		GridBagConstraints gbc_btnUp_Forms = new GridBagConstraints();
		gbc_btnUp_Forms.insets = new Insets(0, 0, 0, 5);
		gbc_btnUp_Forms.gridx = 9;
		gbc_btnUp_Forms.gridy = 0;
		panel_3.add(btnUp_Forms, gbc_btnUp_Forms);
		btnUp_Forms.setPreferredSize(new Dimension(80, 25));
		btnUp_Forms.setMinimumSize(new Dimension(80, 25));
		btnUp_Forms.setFont(btnUp_Forms.getFont().deriveFont(btnUp_Forms.getFont().getStyle() & ~Font.BOLD & ~Font.ITALIC));
		btnDown_Forms = new JButton("Вниз");
		btnDown_Forms.setMaximumSize(new Dimension(55, 25));
		GridBagConstraints gbc_btnDown_Forms = new GridBagConstraints();
		gbc_btnDown_Forms.gridx = 10;
		gbc_btnDown_Forms.gridy = 0;
		panel_3.add(btnDown_Forms, gbc_btnDown_Forms);
		btnDown_Forms.setFont(btnDown_Forms.getFont().deriveFont(btnDown_Forms.getFont().getStyle() & ~Font.BOLD & ~Font.ITALIC));
		btnDown_Forms.setMinimumSize(new Dimension(80, 25));
		btnDown_Forms.setPreferredSize(new Dimension(80, 25));
		btnDown_Forms.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				RowMoveDown(tm_Forms, table_Forms);
			}
		});
		btnUp_Forms.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				RowMoveUp(tm_Forms, table_Forms);
			}
		});

		// One empty data array and the one ColTitles array serve all three models;
		// DefaultTableModel builds its own row vectors from them, so adding rows to one model
		// leaves the others untouched.
		Object[][] RowsData = new Object[][]{};

		//Объявляем табличную модель
		tm_Forms = new DefaultTableModel(RowsData, ColTitles){
			private static final long serialVersionUID = 1L;
			public boolean isCellEditable(int row,int column) {
				if (column >= 4){return true;}else {return false;}}};
		tm_FormsZayav = new DefaultTableModel(RowsData, ColTitles) {
			private static final long serialVersionUID = 1L;
			public boolean isCellEditable(int row,int column){
				if (column >= 4){return true;}else {return false;}}};
		tm_Machine = new DefaultTableModel(RowsData, ColTitles){
			private static final long serialVersionUID = 1L;
			public boolean isCellEditable(int row, int column){
				if (column >= 4){return true;}else {return false;}	}};

		//Заполняем модель таблицы
		ReDraw();

		//Устанавливает в JTable модель данных
		table_Forms.setModel(tm_Forms);
		// The models were filled by ReDraw just above, which also needs the nine checkboxes built
		// earlier because it sets their state.
		table_FormsZayav.setModel(tm_FormsZayav);
		table_Machine.setModel(tm_Machine);

		panel_12 = new JPanel();
		GridBagConstraints gbc_panel_12 = new GridBagConstraints();
		gbc_panel_12.insets = new Insets(0, 0, 5, 0);
		gbc_panel_12.fill = GridBagConstraints.BOTH;
		gbc_panel_12.gridx = 0;
		gbc_panel_12.gridy = 1;
		add(panel_12, gbc_panel_12);
		GridBagLayout gbl_panel_12 = new GridBagLayout();
		gbl_panel_12.columnWidths = new int[]{0, 0};
		gbl_panel_12.rowHeights = new int[]{0, 0};
		gbl_panel_12.columnWeights = new double[]{0.0, Double.MIN_VALUE};
		gbl_panel_12.rowWeights = new double[]{0.0, Double.MIN_VALUE};
		panel_12.setLayout(gbl_panel_12);

		btnSetDefaultSettings = new JButton("Восстановление эталонных настроек");
		// Restores the reference settings for this category through connectionOra. It deletes the
		// infobject_print rows for the campaign vrn and category, then refills them with
		// Tools.FillDefaultInfobjectPrintByShifr. Tools.FillInfobjectTxtFromOraByShifr then copies
		// the category into the H2 tables, and ReDraw shows the result. Edits on screen are not
		// committed first, so ReDraw discards them.
		btnSetDefaultSettings.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				Object[] options = { "Да", "Нет"};
				// GetNameFromShifrToInfo with '1' gives the plural category name for the question.
				int n = JOptionPane.showOptionDialog(null, "Восстановить эталонные настройки для всех видов отчётных форм категории "+GetNameFromShifrToInfo(sShifr, "1")+"?\n\n" +
								"Продолжить?",
						"Внимание", JOptionPane.YES_NO_OPTION,
						JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
				if (n == JOptionPane.YES_OPTION){
					// An empty vrn, from a missing VBRSDEFOULT row or a failed lookup, skips all
					// changes and shows the error in the else branch.
					String sVrnVib = GetVrnVibDefault(DBconn, sIdVib);
				if (sVrnVib.isEmpty() == false){
					try {
						PreparedStatement	SQLora = connectionOra.prepareStatement("Delete From infobject_print Where vrnvib = ? and SHIFROBJ = ?");
						SQLora.setString(	1, sVrnVib);
						SQLora.setString(	2, sShifr);
						SQLora.executeUpdate();
						SQLora.close();
						System.out.println("предудаление ok");
						Tools.FillDefaultInfobjectPrintByShifr(connectionOra, sVrnVib, sShifr);
						System.out.println("заполнение эталонных настроек в infobject_print ok");
						// sIdVib must be integer text here, as Integer.parseInt requires.
						int idVib = Integer.parseInt(sIdVib);
						Tools.FillInfobjectTxtFromOraByShifr(DBconn, connectionOra, sPassword_, sVrnVib, idVib, sShifr);
						System.out.println("копирование всех настроек шифра из oracle в h2 ok");
						ReDraw();
						System.out.println("перезаполнение ok");
						JOptionPane.showMessageDialog(null, "Эталонные настройки успешно восстановлены для категории "+
										GetNameFromShifrToInfo(sShifr, "1")+".",
								"Сообщение", JOptionPane.PLAIN_MESSAGE);
					} catch (SQLException e) {
						// The message lists category, choice id and vrn so the failing combination
						// can be traced.
						JOptionPane.showMessageDialog(null, "Ошибки в процессе восстановления настроек. "+e.getMessage()+"\n"+"шифр="+sShifr+", idvbr="+sIdVib+", vrn="+sVrnVib,
								"Ошибка", JOptionPane.PLAIN_MESSAGE);
						e.printStackTrace();
					}
				}
				else{
					JOptionPane.showMessageDialog(null, "Не определен vrn кампании в ГАС Выборы.", "Ошибка", JOptionPane.PLAIN_MESSAGE);
				}
				}
			}
		});
		btnSetDefaultSettings.setPreferredSize(new Dimension(300, 25));
		btnSetDefaultSettings.setMinimumSize(new Dimension(300, 25));
		btnSetDefaultSettings.setMaximumSize(new Dimension(300, 25));
		btnSetDefaultSettings.setFont(btnSetDefaultSettings.getFont().deriveFont(btnSetDefaultSettings.getFont().getStyle() & ~Font.BOLD & ~Font.ITALIC));
		GridBagConstraints gbc_btnSetDefaultSettings = new GridBagConstraints();
		gbc_btnSetDefaultSettings.insets = new Insets(5, 0, 5, 0);
		gbc_btnSetDefaultSettings.anchor = GridBagConstraints.WEST;
		gbc_btnSetDefaultSettings.gridx = 0;
		gbc_btnSetDefaultSettings.gridy = 0;
		panel_12.add(btnSetDefaultSettings, gbc_btnSetDefaultSettings);

		verticalStrut = Box.createVerticalStrut(20);
		GridBagConstraints gbc_verticalStrut = new GridBagConstraints();
		gbc_verticalStrut.gridx = 0;
		gbc_verticalStrut.gridy = 2;
		add(verticalStrut, gbc_verticalStrut);

		// Служебные столбцы 0, 3 и 6 скрыты
		table_Forms.getColumnModel().getColumn(0).setMaxWidth(0);
		table_Forms.getColumnModel().getColumn(0).setMinWidth(0);
		table_Forms.getTableHeader().getColumnModel().getColumn(0).setMaxWidth(0);
		table_Forms.getTableHeader().getColumnModel().getColumn(0).setMinWidth(0);
		table_Forms.getColumnModel().getColumn(3).setMaxWidth(0);
		table_Forms.getColumnModel().getColumn(3).setMinWidth(0);
		table_Forms.getTableHeader().getColumnModel().getColumn(3).setMaxWidth(0);
		table_Forms.getTableHeader().getColumnModel().getColumn(3).setMinWidth(0);
		table_Forms.getColumnModel().getColumn(6).setMaxWidth(0);
		table_Forms.getColumnModel().getColumn(6).setMinWidth(0);
		table_Forms.getTableHeader().getColumnModel().getColumn(6).setMaxWidth(0);
		table_Forms.getTableHeader().getColumnModel().getColumn(6).setMinWidth(0);
		// Column 1 is fixed at 30 pixels and column 5 ranges from 50 to 90. Columns 2 and 4 wrap
		// their text with setCellAlignWordWrap, and the 32-pixel header height leaves room for the
		// two-line HTML titles.
		table_Forms.getColumnModel().getColumn(1).setMinWidth(30);
		table_Forms.getColumnModel().getColumn(1).setMaxWidth(30);
		table_Forms.getColumnModel().getColumn(1).setPreferredWidth(30);
		table_Forms.getColumnModel().getColumn(5).setMinWidth(50);
		table_Forms.getColumnModel().getColumn(5).setMaxWidth(90);
		table_Forms.getColumnModel().getColumn(5).setPreferredWidth(70);
		table_Forms.getColumnModel().getColumn(2).setCellRenderer(new setCellAlignWordWrap("LEFT"));
		table_Forms.getColumnModel().getColumn(4).setCellRenderer(new setCellAlignWordWrap("LEFT"));
		table_Forms.getTableHeader().setPreferredSize(new Dimension(table_Forms.getColumnModel().getTotalColumnWidth(), 32));

		table_FormsZayav.getColumnModel().getColumn(0).setMaxWidth(0);
		table_FormsZayav.getColumnModel().getColumn(0).setMinWidth(0);
		table_FormsZayav.getTableHeader().getColumnModel().getColumn(0).setMaxWidth(0);
		table_FormsZayav.getTableHeader().getColumnModel().getColumn(0).setMinWidth(0);
		table_FormsZayav.getColumnModel().getColumn(3).setMaxWidth(0);
		table_FormsZayav.getColumnModel().getColumn(3).setMinWidth(0);
		table_FormsZayav.getTableHeader().getColumnModel().getColumn(3).setMaxWidth(0);
		table_FormsZayav.getTableHeader().getColumnModel().getColumn(3).setMinWidth(0);
		table_FormsZayav.getColumnModel().getColumn(6).setMaxWidth(0);
		table_FormsZayav.getColumnModel().getColumn(6).setMinWidth(0);
		table_FormsZayav.getTableHeader().getColumnModel().getColumn(6).setMaxWidth(0);
		table_FormsZayav.getTableHeader().getColumnModel().getColumn(6).setMinWidth(0);
		table_FormsZayav.getColumnModel().getColumn(1).setMinWidth(30);
		table_FormsZayav.getColumnModel().getColumn(1).setMaxWidth(30);
		table_FormsZayav.getColumnModel().getColumn(1).setPreferredWidth(30);
		table_FormsZayav.getColumnModel().getColumn(5).setMinWidth(50);
		table_FormsZayav.getColumnModel().getColumn(5).setMaxWidth(90);
		table_FormsZayav.getColumnModel().getColumn(5).setPreferredWidth(70);
		table_FormsZayav.getColumnModel().getColumn(2).setCellRenderer(new setCellAlignWordWrap("LEFT"));
		table_FormsZayav.getColumnModel().getColumn(4).setCellRenderer(new setCellAlignWordWrap("LEFT"));
		table_FormsZayav.getTableHeader().setPreferredSize(new Dimension(table_FormsZayav.getColumnModel().getTotalColumnWidth(), 32));

		table_Machine.getColumnModel().getColumn(0).setMaxWidth(0);
		table_Machine.getColumnModel().getColumn(0).setMinWidth(0);
		table_Machine.getTableHeader().getColumnModel().getColumn(0).setMaxWidth(0);
		table_Machine.getTableHeader().getColumnModel().getColumn(0).setMinWidth(0);
		table_Machine.getColumnModel().getColumn(3).setMaxWidth(0);
		table_Machine.getColumnModel().getColumn(3).setMinWidth(0);
		table_Machine.getTableHeader().getColumnModel().getColumn(3).setMaxWidth(0);
		table_Machine.getTableHeader().getColumnModel().getColumn(3).setMinWidth(0);
		table_Machine.getColumnModel().getColumn(6).setMaxWidth(0);
		table_Machine.getColumnModel().getColumn(6).setMinWidth(0);
		table_Machine.getTableHeader().getColumnModel().getColumn(6).setMaxWidth(0);
		table_Machine.getTableHeader().getColumnModel().getColumn(6).setMinWidth(0);
		table_Machine.getColumnModel().getColumn(1).setMinWidth(30);
		table_Machine.getColumnModel().getColumn(1).setMaxWidth(30);
		table_Machine.getColumnModel().getColumn(1).setPreferredWidth(30);
		table_Machine.getColumnModel().getColumn(5).setMinWidth(50);
		table_Machine.getColumnModel().getColumn(5).setMaxWidth(90);
		table_Machine.getColumnModel().getColumn(5).setPreferredWidth(70);
		table_Machine.getColumnModel().getColumn(2).setCellRenderer(new setCellAlignWordWrap("LEFT"));
		table_Machine.getColumnModel().getColumn(4).setCellRenderer(new setCellAlignWordWrap("LEFT"));
		table_Machine.getTableHeader().setPreferredSize(new Dimension(table_Machine.getColumnModel().getTotalColumnWidth(), 32));

		if (H2test == null){
			btnViewPrintForm.setEnabled(false);
			btnViewZayav.setEnabled(false);
			btnViewMachine.setEnabled(false);
		}
		// Кнопки работы с шаблоном видны, только если для вида отчета есть файл шаблона
		boolean bViewBtnShablonPrintForm = true;
		boolean bViewBtnShablonZayav = true;
		boolean bViewBtnShablonMachine = true;

		// The visibility test repeats the lookups the handlers make: a missing report code, or an
		// empty or null FILENAME, hides both template buttons of that tab.
		String	sReportShifrTmp = GetReportShifrPrintForm(sShifr);
		if("".equals(sReportShifrTmp) || sReportShifrTmp==null){
			bViewBtnShablonPrintForm = false;
		}else{
			String	sNameShablonFileTmp = GetShablonFileName(DBconn, sReportShifrTmp);
			if("".equals(sNameShablonFileTmp) || sNameShablonFileTmp==null){
				bViewBtnShablonPrintForm = false;
			}
		}
		// 'IO' is what GetZayavVidv returns when no applicant type was chosen; since
		// GetReportShifrZayav never returns an empty code, only the file name lookup can hide
		// these buttons.
		sReportShifrTmp = GetReportShifrZayav(sShifr, "IO");
		if("".equals(sReportShifrTmp) || sReportShifrTmp==null){
			bViewBtnShablonZayav = false;
		}else{
			String	sNameShablonFileTmp = GetShablonFileName(DBconn, sReportShifrTmp);
			if("".equals(sNameShablonFileTmp) || sNameShablonFileTmp==null){
				bViewBtnShablonZayav = false;
			}
		}
		sReportShifrTmp = GetReportShifrMachine(sShifr);
		if("".equals(sReportShifrTmp) || sReportShifrTmp==null){
			bViewBtnShablonMachine = false;
		}else{
			String	sNameShablonFileTmp = GetShablonFileName(DBconn, sReportShifrTmp);
			if("".equals(sNameShablonFileTmp) || sNameShablonFileTmp==null){
				bViewBtnShablonMachine = false;
			}
		}

		if(bViewBtnShablonPrintForm==false){
			btnShablonEditPrintForm.setVisible(false);
			btnShablonDefoultPrintForm.setVisible(false);
		}
		if(bViewBtnShablonZayav==false){
			btnShablonEditZayav.setVisible(false);
			btnShablonDefoultZayav.setVisible(false);
		}
		if(bViewBtnShablonMachine==false){
			btnShablonEditMachine.setVisible(false);
			btnShablonDefoultMachine.setVisible(false);
		}

		// Tabs are removed after all listeners are wired. Codes '316' and '137' leave only the
		// application tab, and '376' drops the machine tab. CommitChanged and ReDraw still process
		// the models of removed tabs.
		if ("316".equals(sShifr)||"137".equals(sShifr)){
			tabbedPane.remove(panel_Forms);
			tabbedPane.remove(panel_Machine);
		}
		else if ("376".equals(sShifr)){tabbedPane.remove(panel_Machine);}

		// Restoring the reference settings needs the Oracle server.
		if (bAutonomicMode == true){
			btnSetDefaultSettings.setVisible(false);
		}

	}
	/**
	 * Returns whether an application action may go on. For codes 137, 316, 145 and 311, unless
	 * sFP1009 is 'да', it stores dlgSelectVidv's answer in resultVidv, and an empty or null answer
	 * gives false. Other codes give true with resultVidv at '-1'. Example: code '145' with the
	 * dialog returning 'SM' gives true and later report code '36'.
	 */
	private boolean isCheckVidvZayav(String sShifr)
	{
		/* Проверяем необходимость определения типа заявителя  */
		boolean bReturn = true;

		// Reset on every call so a type chosen for an earlier click cannot reach GetZayavVidv.
		resultVidv = "-1";
		if(("137".equals(sShifr) || "316".equals(sShifr) || "145".equals(sShifr) || "311".equals(sShifr)) && (!("да".equalsIgnoreCase(sFP1009)))) {
			try {
				dlgSelectVidv dialogVidv = new dlgSelectVidv();
				resultVidv = dialogVidv.showDialog();
			}
			catch (Exception ee) {
				// If the dialog throws, resultVidv stays '-1' and the method still returns true,
				// so GetZayavVidv falls back to 'IO'.
				ee.printStackTrace();
			}

			if (("".equals(resultVidv)) || (resultVidv == null)){
				bReturn = false;
			}
		}
		return bReturn;
	}




	/**
	 * Removes rows from the last to the first, so each removeRow index is still valid with no
	 * shifting; a null model is ignored and an empty model skips the loop.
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
	 * Returns the VRN of the first VBRSDEFOULT row for the choice, or an empty string when there
	 * is no row or the query fails; a failure also shows a message dialog.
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
	 * Reloads all three models from INFOBJECT_TXT for sIdVib and sShifr, then sets the nine
	 * upper-case checkboxes. Each query keeps rows with PRSDI '1' whose tab visibility flag is
	 * null or '0', ordered by that tab's order column. An SQLException stops the remaining
	 * queries; later tables stay empty and their flags keep earlier values.
	 */
	public void ReDraw() {
		/* Перечитываем данные */
		ClearTable(tm_Forms);
		ClearTable(tm_FormsZayav);
		ClearTable(tm_Machine);
		
		// stTmp is reused for the three queries; the finally block closes whichever one is
		// current, and closing an already closed JDBC statement has no effect.
		PreparedStatement stTmp = null;
		ResultSet rs;
		try {

			// Заполняем таблицу форм печати
			stTmp = DBconn
					.prepareStatement("Select NUMFIL, NAMFIL, PRNOTNULL, NUMPRINT, NVL(NAMEPRINT, '') NAMEPRINT, PRPRINT, PRUPPERCASE, NUMFIELD_INFOBJECTPRINT From INFOBJECT_TXT Where IDVBR = ? and SHIFROBJ = ? and PRSDI = '1' and (PRNOVISIBLE_SP is null or PRNOVISIBLE_SP='0') Order By NUMPRINT");
			stTmp.setString(1, sIdVib);
			stTmp.setString(2, sShifr);
			rs = stTmp.executeQuery();
			// Flags start false on every reload so a field no longer marked upper case clears its
			// checkbox.
			bPrUpperCaseFormFam = false;
			bPrUpperCaseFormImia = false;
			bPrUpperCaseFormOtch = false;
			while (rs.next()) {
				boolean bPrNotNull = false;
				boolean bPrPrint = false;
				String s = "";
				// A null title becomes '' so column 4 always holds a String for CommitChanged's
				// toString.
				if(rs.getString("NAMEPRINT") != null)
					s = rs.getString("NAMEPRINT");

				// The required flag starts from PRNOTNULL '1' and is then adjusted by
				// GetFieldIsNotNullByShifr, which reads NUMFIL as a float so a value like '12.0'
				// still matches case 12.
				if ("1".equals(rs.getString("PRNOTNULL"))) {
					bPrNotNull = true;
				}

				//корректировка условий обязательности заполнения
				bPrNotNull = GetFieldIsNotNullByShifr(sShifr, rs.getFloat("NUMFIL"), bPrNotNull);

				if ("1".equals(rs.getString("PRPRINT"))) {
					bPrPrint = true;
				}
				// Only rows whose field is the surname, first name or patronymic of this category
				// can set a checkbox; PRUPPERCASE on any other field is ignored. Example for code
				// '148': NUMFIL '3' with PRUPPERCASE '1' sets the surname flag.
				if ("1".equals(rs.getString("PRUPPERCASE"))) {
					if (FieldIsFam(sShifr, rs.getString("NUMFIL")))
						bPrUpperCaseFormFam = true;
					if (FieldIsImia(sShifr, rs.getString("NUMFIL")))
						bPrUpperCaseFormImia = true;
					if (FieldIsOtch(sShifr, rs.getString("NUMFIL")))
						bPrUpperCaseFormOtch = true;
				}

				// rs.getRow() gives the 1-based position in the ordered result, which becomes the
				// visible row number; columns 3 and 5 get Boolean values for the checkbox
				// renderers.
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
			// Same steps for the application tab with the ZAYAV columns and PRNOVISIBLE_ZAYAV;
			// NUMFIL, NAMFIL and PRNOTNULL are shared by all three tabs.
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
			// Same steps for the machine tab with the MACHINE columns and PRNOVISIBLE_MACHINE.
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
			JOptionPane.showMessageDialog(null,"{pnlInfobject ReDraw} ошибка "+e.getMessage() ,"Внимание",JOptionPane.INFORMATION_MESSAGE);
			e.printStackTrace();
		} finally {
			try {
				if (stTmp != null) stTmp.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		// Checkbox states are set even after a failed query, from whatever the flags hold at that
		// point.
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
	 * Returns the applicant type from the last isCheckVidvZayav call, with '-1' (no dialog shown
	 * or the dialog failed) mapped to 'IO'; any other value passes through unchanged.
	 */
	private String GetZayavVidv() {
		String sReturn = resultVidv;
		if("-1".equalsIgnoreCase(sReturn)){
			sReturn = "IO";
		}
		return sReturn;
	}

	/**
	 * Opens the file with the program the desktop associates with it, and does nothing when the
	 * OPEN action is not supported; an IOException is only printed, so the user sees no message.
	 */
	public void FileOpenViewer(String sFilePath) {
		
		// Открываем файл в стандартной для данной системы программе
		Desktop desktop = Desktop.getDesktop();
		if (desktop.isSupported(Desktop.Action.OPEN))
			try {
				desktop.open(new File(sFilePath));
			} catch (IOException e1) {
				e1.printStackTrace();
			}
	}

	/**
	 * Copies sSourcePath/sFileName over sDestPath/sFileName with FileUtils.copyFile, which
	 * replaces an existing target; a failure is only printed to the console.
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
	 * Tells whether a field number is the surname field of the category. The number arrives as
	 * text and matches in three spellings, such as '3', '3.0' or '3.00'. Codes '148' and '203' use
	 * field 3, '189' and '316' field 4, every other code field 2. Example: code '316' with '4.0'
	 * gives true, with '4.000' false.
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
	 * Same matching rule as FieldIsFam, one field further on: 4 for '148' and '203', 5 for '189'
	 * and '316', 3 otherwise. For any one code the three methods match different numbers, so one
	 * row can set at most one checkbox.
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
	 * Same rule, two fields after the surname: 5, 6 or 4 by code group. Example: code '17' with
	 * NUMFIL '4.00' gives true.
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
	 * Returns FILENAME of the first REPORT_DESCR row whose RPTCODE equals the report code, or an
	 * empty string when no row matches or the query fails; a stored null comes back as null, which
	 * is why every caller tests for both.
	 */
	public String GetShablonFileName(Connection DB, String sReportShifr) {
		String sReturn = ""; // Желаемый результат
		try {
			PreparedStatement SQLTemp = DB.prepareStatement("Select FILENAME From REPORT_DESCR  Where RPTCODE = ?");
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
	 * Maps a category code to its printed-form report code by exact match, as the codes are
	 * digits. Codes not listed, such as '137' or '316', give an empty string, which hides the
	 * template buttons and triggers the missing-code message. Example: '305' gives '2'.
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
	
	/**
	 * Maps a category code and applicant type to an application report code. Codes 137, 316, 145
	 * and 311 choose by whether the type equals 'SM' ignoring case; the others ignore it. Codes
	 * not named fall into the final else and get '30', so the result is never empty. Example:
	 * '137' with 'SM' gives '32', with 'IO' '31'.
	 */
	private String GetReportShifrZayav(String sShifr,String sTypeVidv)
	{
		String sReportShifr = "";
		if ("137".equals(sShifr) || "148".equals(sShifr) || "189".equals(sShifr) || "316".equals(sShifr))
		{
		if ("189".equals(sShifr))	
			{sReportShifr="29";}
		if ("316".equals(sShifr))
			{
			if ("SM".equalsIgnoreCase(sTypeVidv))
				{sReportShifr="33";}
			else
				{sReportShifr="29";}
			}
		if ("137".equals(sShifr))
			{
			if ("SM".equalsIgnoreCase(sTypeVidv))
				{sReportShifr="32";}
				else
				{sReportShifr="31";}
			}
		if ("148".equals(sShifr))

			{sReportShifr="11";}
		}
		else
		{
		if ("144".equals(sShifr))
			{sReportShifr="16";} else
		if ("145".equals(sShifr))
			{
			if ("SM".equalsIgnoreCase(sTypeVidv))
				{sReportShifr="36";}
			else
				{sReportShifr="35";}
			
			}
		else if ("376".equals(sShifr))
			{sReportShifr="43";}
		else if ("311".equals(sShifr))
		{
			if ("SM".equalsIgnoreCase(sTypeVidv))
				{sReportShifr="38";}
			else
				{sReportShifr="37";}	
		}
		else if ("203".equals(sShifr))
			{sReportShifr="39";}
		else
		{sReportShifr="30";}
		}
		
		
		return sReportShifr;
	}
	/**
	 * Maps a category code to its machine-readable report code; codes not listed, such as '316'
	 * and '376', give an empty string.
	 */
	private String GetReportShifrMachine(String sShifr)
	{
		String sReportShifr = "";
		if ("137".equals(sShifr))		{sReportShifr="1012";}//Anketa cand MO
		if ("245".equals(sShifr))		{sReportShifr="1013";}//Svedenia ob izbiratelnom ob'edineni
		if ("16".equals(sShifr))		{sReportShifr="1008";}//Regionalnue gruppu	
		if ("148".equals(sShifr))		{sReportShifr="1001";}//Cand ot partii
		if ("189".equals(sShifr))		{sReportShifr="1003";}//Cand ot partii MO
		if ("144".equals(sShifr))		{sReportShifr="1004";}//Dover lica obedinenia
		if ("145".equals(sShifr))		{sReportShifr="1011";}//Dover lica kand
		if ("17".equals(sShifr))		{sReportShifr="1005";}//upoln predsta ob'edenenia
		if ("203".equals(sShifr))		{sReportShifr="1006";}//upoln predsta part
		if ("311".equals(sShifr))		{sReportShifr="1009";}//upoln predsta cand
		if ("305".equals(sShifr))		{sReportShifr="1007";}//Listi podderzki
		
		
		return sReportShifr;
	}
	//Перевод выбраного объекта на русский
	public  String  GetNameFromShifrToInfo(String sShifr,String sModeOneCand)
	{
		String sReturn = "";
		String sModeCand = "2";
		if ("245".equals(sShifr)) {sReturn="Сведения об избирательном объединении";} else
		if ("137".equals(sShifr)) {sReturn="Сведения о кандидате";}
		//Списки на номенклатуре
		if ("16".equals(sShifr))  {sReturn="Региональные группы";}
		if ("189".equals(sShifr))  {
			
			if (sModeCand.equalsIgnoreCase(sModeOneCand))
			{
				sReturn="Кандидат мажоритарного списка";
			}
			else
			{
				sReturn="Кандидаты мажоритарного списка";
			}
		}
		if ("316".equals(sShifr))  {
		
			if (sModeCand.equalsIgnoreCase(sModeOneCand))
			{
				sReturn="Кандидат мажоритарного округа";
			}
			else
			{
				sReturn="Кандидаты мажоритарного округа";
			}
		}
		if ("317".equals(sShifr))  {sReturn="Кандидаты единого мажоритарного округа";}
		if ("148".equals(sShifr))  {
			if (sModeCand.equalsIgnoreCase(sModeOneCand))
			{
						sReturn="Кандидат пропорционального списка"	;		
			}
			else
			{
				sReturn="Кандидаты пропорционального списка";
			}
		
		}
		if ("321".equals(sShifr))  {sReturn="Кандидаты единого пропорционального округа";}
		if ("DI".equals(sShifr))  {sReturn="Сведения о доходах и имуществе";}
		if ("331".equals(sShifr))  {sReturn="Источники дохода";}
		if ("332".equals(sShifr))  {sReturn="Недвижимое имущество";}
		if ("333".equals(sShifr))  {sReturn="Денежные средства";}
		if ("334".equals(sShifr))  {sReturn="Акции / иное участие";}
		if ("335".equals(sShifr))  {sReturn="Ценные бумаги";}
		if ("337".equals(sShifr))  {sReturn="Транспортные средства";}
		if ("339".equals(sShifr))  {sReturn="Обязательства";}
		if ("345".equals(sShifr))  {sReturn="Прочие обязательства";}
		
		//Лица
		if ("29".equals(sShifr))  {sReturn="Доверенные лица кандидатов мажоритарного округа";}
		if ("144".equals(sShifr))  {sReturn="Доверенные лица избирательного объединения";}
		if ("145".equals(sShifr))  {sReturn="Доверенные лица кандидата";}
		if ("17".equals(sShifr))  {sReturn="Уполномоченные представители избирательного объединения";}
		if ("203".equals(sShifr))  {sReturn="Уполномоченные представители региональных отделений партий";}
		if ("311".equals(sShifr))  {sReturn="Уполномоченные представители кандидата";}
		if ("305".equals(sShifr))  {sReturn="Листы поддержки кандидата";}
		if ("376".equals(sShifr))  {sReturn="Кандидатуры в сенаторы Российской Федерации";}
		
		
		return sReturn;
				
	}
	/**
	 * Writes all three tables back to INFOBJECT_TXT, one UPDATE per row keyed by IDVBR, SHIFROBJ,
	 * NUMFIL (column 0) and NUMFIELD_INFOBJECTPRINT (column 6). The order number written is the
	 * row index plus one, which is how Up and Down moves are saved. Each table is committed on its
	 * own, so a later error leaves earlier tables saved.
	 */
	public void CommitChanged(Connection DBh2,String sIdVib)
	{
		
		// Any open cell editor is stopped first so a title still being typed reaches the model
		// before the rows are read; otherwise that last edit would not be saved.
		TableCellEditor editor = table_Forms.getCellEditor();
		if(editor != null){
			editor.stopCellEditing();
		}
		TableCellEditor editorZayav = table_FormsZayav.getCellEditor();
		if(editorZayav != null){
			editorZayav.stopCellEditing();
		}
		TableCellEditor editorMachine = table_Machine.getCellEditor();
		
		if(editorMachine != null){
			editorMachine.stopCellEditing();
		}
		try {
			PreparedStatement stIns = DBh2.prepareStatement("Update INFOBJECT_TXT Set NUMPRINT = ?, NAMEPRINT = ?, PRPRINT = ?, PRUPPERCASE = ? Where IDVBR = ? and SHIFROBJ = ? and NUMFIL = ? and NUMFIELD_INFOBJECTPRINT = ?") ;

			for(int i=0;i<table_Forms.getRowCount();i++)
			{
				// The upper-case marker is '1' only when the row is one of the three name fields
				// and its checkbox is selected, otherwise ''; ReDraw treats anything but '1' as
				// off. Example for code '148': NUMFIL '4' with the first-name box ticked writes
				// '1'.
				String sPrUpperCaseFIO ="";
				String sPrPrint = "0";
				//ФИО в ВЕРХНЕМ РЕГИСТРЕ согласно настройке!!!
				if (FieldIsFam(sShifr,table_Forms.getValueAt(i,0).toString())&checkBoxUpperCaseForm_Fam.isSelected()){sPrUpperCaseFIO="1";}
				if (FieldIsImia(sShifr,table_Forms.getValueAt(i,0).toString())&checkBoxUpperCaseForm_Imia.isSelected()){sPrUpperCaseFIO="1";}
				if (FieldIsOtch(sShifr,table_Forms.getValueAt(i,0).toString())&checkBoxUpperCaseForm_Otch.isSelected()){sPrUpperCaseFIO="1";}
				// Column 5 holds a Boolean put there by ReDraw or the checkbox editor; true writes
				// '1', false '0'.
				if ((boolean)table_Forms.getValueAt(i,5)){sPrPrint="1";}
				stIns.clearParameters();
				// Order numbers are rewritten for every row, so after the row at position 3 moves
				// to position 2 the two rows are saved with 2 and 3.
				stIns.setString(1, Integer.toString(i+1));//=?
				stIns.setString(2, table_Forms.getValueAt(i,4).toString());//=?
				stIns.setString(3,sPrPrint);//=?
				stIns.setString(4,sPrUpperCaseFIO);//=?
				stIns.setString(5,sIdVib);//=?
				stIns.setString(6,sShifr);//=?
				stIns.setString(7,table_Forms.getValueAt(i,0).toString());//=?
				stIns.setString(8,table_Forms.getValueAt(i,6).toString());//=?
				
				
				stIns.executeUpdate();
			}
			stIns.close();
			DBh2.commit();
			//Применение действий в ВЕРХНЕМ РЕГИСТРЕ заявления согласно настройке!!!
			stIns = DBh2.prepareStatement("Update INFOBJECT_TXT Set NUMPRINTZAYAV = ?, NAMEPRINTZAYAV = ?, PRPRINTZAYAV = ?, PRUPPERCASEZAYAV = ?"+
					" Where IDVBR = ? and SHIFROBJ = ? and NUMFIL = ? and NUMFIELD_INFOBJECTPRINT = ?") ;
			// Same pass for the application columns, with the application checkboxes deciding the
			// upper-case marker.
			for(int i=0;i<table_FormsZayav.getRowCount();i++)
			{
				String sPrUpperCaseFIO ="";
				String sPrPrintZayav = "0";
				//ФИО в ВЕРХНЕМ РЕГИСТРЕ согласно настройке!!!
				if (FieldIsFam(sShifr,table_FormsZayav.getValueAt(i,0).toString())&checkBoxUpperCaseFormZayav_Fam.isSelected()){sPrUpperCaseFIO="1";}
				if (FieldIsImia(sShifr,table_FormsZayav.getValueAt(i,0).toString())&checkBoxUpperCaseFormZayav_Imia.isSelected()){sPrUpperCaseFIO="1";}
				if (FieldIsOtch(sShifr,table_FormsZayav.getValueAt(i,0).toString())&checkBoxUpperCaseFormZayav_Otch.isSelected()){sPrUpperCaseFIO="1";}
				if ((boolean)table_FormsZayav.getValueAt(i,5)){sPrPrintZayav="1";}
				stIns.clearParameters();
				stIns.setString(1, Integer.toString(i+1));//=?
				stIns.setString(2, table_FormsZayav.getValueAt(i,4).toString());//=?
				stIns.setString(3,sPrPrintZayav);//=?
				stIns.setString(4,sPrUpperCaseFIO);//=?
				stIns.setString(5,sIdVib);//=?
				stIns.setString(6,sShifr);//=?
				stIns.setString(7,table_FormsZayav.getValueAt(i,0).toString());//=?
				stIns.setString(8,table_FormsZayav.getValueAt(i,6).toString());//=?
				
				
				stIns.executeUpdate();
			    
			}
			stIns.close();
			DBh2.commit();
			
			stIns = DBh2.prepareStatement("Update INFOBJECT_TXT Set NUMPRINTMACHINE = ?, NAMEPRINTMACHINE = ?, PRPRINTMACHINE = ?, PRUPPERCASEMACHINE = ?"+
			" Where IDVBR = ? and SHIFROBJ = ? and NUMFIL = ? and NUMFIELD_INFOBJECTPRINT = ?") ;
			// Same pass for the machine columns; an error here leaves the two earlier tables
			// already committed.
			for(int i=0;i<table_Machine.getRowCount();i++)
			{
				String sPrPrintMachine = "0";

				String sPrUpperCaseFIO ="";
				//ФИО в ВЕРХНЕМ РЕГИСТРЕ согласно настройке!!!
				if (FieldIsFam(sShifr,table_Machine.getValueAt(i,0).toString())&checkBoxUpperCase_Machine_Fam.isSelected()){sPrUpperCaseFIO="1";}
				if (FieldIsImia(sShifr,table_Machine.getValueAt(i,0).toString())&checkBoxUpperCase_Machine_Imia.isSelected()){sPrUpperCaseFIO="1";}
				if (FieldIsOtch(sShifr,table_Machine.getValueAt(i,0).toString())&checkBoxUpperCase_Machine_Otch.isSelected()){sPrUpperCaseFIO="1";}
				if ((boolean)table_Machine.getValueAt(i,5)){sPrPrintMachine="1";}
					stIns.clearParameters();
				stIns.setString(1, Integer.toString(i+1));//=?
				stIns.setString(2, table_Machine.getValueAt(i,4).toString());//=?
				stIns.setString(3,sPrPrintMachine);//=?
				stIns.setString(4,sPrUpperCaseFIO);//=?
				stIns.setString(5,sIdVib);//=?
				stIns.setString(6,sShifr);//=?
				stIns.setString(7,table_Machine.getValueAt(i,0).toString());//=?
				stIns.setString(8,table_Machine.getValueAt(i,6).toString());//=?
				stIns.executeUpdate();			
			}
			
			stIns.close();
			DBh2.commit();
	
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(null,"{pnlInfobject CommitChanged} ошибка "+e.getMessage() ,"Внимание",JOptionPane.INFORMATION_MESSAGE);
			e.printStackTrace();
		}
	}

	/**
	 * Makes the test choice sIdVibTest match the main choice for one category. It copies five VBRS
	 * attributes, then replaces the test INFOBJECT_TXT rows of the category with the main rows,
	 * re-keyed to sIdVibTest. The main rows are read through an H2 linked table built from
	 * DBconn's URL and user name, so CommitChanged must run first for unsaved edits to be
	 * included.
	 */
	public void CopyShifrSettingsToTestDB(Connection DBconn, Connection H2test, 
											String sIdVib, String sIdVibTest, String sShifr) {
		ResultSet rs;
		String sUrl = null;
		String sLogin = null;
		String sPassword = "";
		try {
			// URL and user name of the main connection feed the linked table; if the metadata call
			// fails they stay null.
			sUrl = DBconn.getMetaData().getURL();
			sLogin = DBconn.getMetaData().getUserName();
		} catch (SQLException e1) {
			e1.printStackTrace();
		}
		PreparedStatement pStt;
		PreparedStatement pLink;
		try {
			pStt = DBconn.prepareStatement("SELECT UROVPROVED, VIDGOL, TIPVIB1, TIPVIB2, TIPVIB3 FROM VBRS Where IDVBR = ?");
			pStt.setString(1, sIdVib);
			rs = pStt.executeQuery();
			// The result of next() is not checked: with no VBRS row for sIdVib the following
			// getString throws SQLException and control goes to the rollback in the catch.
			rs.next();

			pLink = H2test.prepareStatement("Update VBRS Set UROVPROVED = ?, VIDGOL = ?, TIPVIB1 = ?, TIPVIB2 = ?, TIPVIB3 = ? Where IDVBR = ? ");
			pLink.setString(1, rs.getString("UROVPROVED"));
			pLink.setString(2, rs.getString("VIDGOL"));
			pLink.setString(3, rs.getString("TIPVIB1"));
			pLink.setString(4, rs.getString("TIPVIB2"));
			pLink.setString(5, rs.getString("TIPVIB3"));
			pLink.setString(6, sIdVibTest);
			pLink.executeUpdate();
			pLink.close();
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
			// The inner query is a string literal inside the CREATE statement, so the id and code
			// are quoted twice: O'K becomes O''K inside the inner query and O''''K in the outer
			// statement, while URL, user and password are quoted once. LOCAL TEMPORARY keeps the
			// link private to this session, and READONLY blocks writes through it.
			pLink.executeUpdate();
			pLink.close();
			
			//	Чистим Таблицу для данного шифра
			pLink = H2test.prepareStatement("Delete From INFOBJECT_TXT Where IDVBR = ? and SHIFROBJ = ?");
			// Old test rows of this category are removed first so the insert that follows does not
			// duplicate them.
			pLink.setString(1, sIdVibTest);
			pLink.setString(2, sShifr);
			pLink.executeUpdate();
			pLink.close();
			
			
			// Copies every listed column from the linked rows and replaces only IDVBR with the
			// test choice id, the single parameter; SHIFROBJ already equals sShifr because the
			// linked query filtered on it.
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
			pLink.setString(1, sIdVibTest);
			pLink.executeUpdate();
			pLink.close();
			// The link is dropped right after the copy; the catch drops it again with IF EXISTS,
			// so a failure at any step does not leave it for the next call.
			pLink = H2test.prepareStatement("DROP TABLE IF EXISTS L_INFOBJECT_TXT");
			pLink.executeUpdate();
			pLink.close();
			// Reached only when every step succeeded; an exception rolls back, drops the link and says so.
			H2test.commit();
		} catch (SQLException e) {
			try {
				// Rollback comes before the drop so uncommitted changes on H2test are undone;
				// errors here are only printed, and the user still sees the first error's message.
				H2test.rollback();
				pLink = H2test.prepareStatement("DROP TABLE IF EXISTS L_INFOBJECT_TXT");
				pLink.executeUpdate();
				pLink.close();
			} catch (SQLException e1) {
				e1.printStackTrace();
			}
			JOptionPane.showMessageDialog(null,"{pnlInfobject CopyShifrSettingsToTestDB} ошибка "+e.getMessage() ,"Внимание",JOptionPane.INFORMATION_MESSAGE);
			e.printStackTrace();
		}
	}
		
	/**
	 * Doubles each single quote so the text can sit inside an SQL string literal; String.valueOf
	 * turns null into the text 'null'. Example: it's becomes it''s.
	 */
	private static String quoteLiteral(String s) {
		return String.valueOf(s).replace("'", "''");
	}

	//	Функция вытаскивает соответствие выбору в Тестовой базе 
	public String GetConformityIdVibTest(Connection DBconn, Connection H2test, String sId) {
		String sIdReturn = "";
		PreparedStatement pStt;
		PreparedStatement pSQL;
		ResultSet rsSQL;
		ResultSet rs;
		try {
			pStt = DBconn.prepareStatement("SELECT VIDVIBREF FROM VBRS Where IDVBR = ?");
			pStt.setString(1, sId);
			rs = pStt.executeQuery();
			rs.next();
			
			pSQL = H2test.prepareStatement("Select IDVBR From VBRS Where VIDVIBREF = ?");
			pSQL.setString(1, rs.getString("VIDVIBREF"));
			rsSQL = pSQL.executeQuery();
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
		PreparedStatement pSQL;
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
	 * Builds and runs a query listing the id and category pairs the report prints from the test
	 * database. The query depends on the category code, the report kind ('PRINTFORM', 'ZAYAVFORM'
	 * or 'MACHINE') and VIDVIBREF of the test choice. The blocks are separate ifs, so a later
	 * match replaces an earlier one. A code with no matching block returns an empty list.
	 */
	public ArrayList<RptArrObj> GetArrId(Connection H2test, String sShifrTest, String sIdUnionTest, 
			String sIdVibTest, String sVidReport) {
		ArrayList<RptArrObj> arIdReturn = new ArrayList<RptArrObj>();
		
		PreparedStatement pSQL;
		ResultSet rsSQL;
		String sSQL = "";
		String sVidVibRef = "";
		
		PreparedStatement stTmp;
		ResultSet rs;
		try {
			stTmp = H2test.prepareStatement("Select VIDVIBREF From VBRS Where IDVBR=?");
			stTmp.setString(1, sIdVibTest);
			rs = stTmp.executeQuery();
			// next() is not checked; a missing test choice makes getString throw, which is
			// printed, and sVidVibRef stays an empty string.
			rs.next();
			sVidVibRef = rs.getString("VIDVIBREF");
			rs.close();
			stTmp.close();
		} catch (SQLException e1) {
			e1.printStackTrace();
		}

		// For codes 148, 189 and 316 the table name comes from the code itself, so '189' reads
		// T_189, joined to PERSONA and limited to one union; ROWNUM numbers the rows so the outer
		// select can keep only the first.
		if ("148".equals(sShifrTest) || "189".equals(sShifrTest) || "316".equals(sShifrTest)) {
			sSQL = 	"Select ID, ? as SHIFR, R From " +
					"(Select T.ID as ID, ROWNUM AS R " +
						"From T_" + sShifrTest + " T, " +
						"PERSONA P " +
						"where T.IDPERSONA = P.IDPERSONA " +
						"and T.IDUNION=? " +
					")";
		}
		// For code 137 the union itself is the object, but only when VIDVIBREF is '1'; with any
		// other value no query is built for 137 and the list stays empty.
		if ("137".equals(sShifrTest) && "1".equals(sVidVibRef)) {
			 sSQL = "Select ID, ? as SHIFR, R From " +
			 	 	"(Select T.IDUNION as ID, ROWNUM AS R " + 
			 			"From T_UNION T " + 
			 			"where T.IDUNION=? )";
		}
		// Codes 311 and 145 reach a person in T_UNION through T_DOVERUPOL when VIDVIBREF is '1',
		// or in T_316 otherwise. The application returns the T_DOVERUPOL row id. Print and machine
		// kinds return the union id when VIDVIBREF is '1', and the T_316 row id otherwise.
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
		
		// Codes 29, 144, 17, 203 and 376 read the T_DOVERUPOL rows of the union whose SHIFR equals
		// the code.
		if ("29".equals(sShifrTest) || "144".equals(sShifrTest) || "17".equals(sShifrTest) || "203".equals(sShifrTest) || "376".equals(sShifrTest)) {
			sSQL = 	"Select ID, ? as SHIFR, R From " + 
								"(Select T.ID as ID, ROWNUM AS R " + 
									"From T_DOVERUPOL T " + 
									"where T.IDUNION=? and T.SHIFR =" + sShifrTest + ")";
		}
		
		// For 376 the application replaces the query above with one constant row read from Dual,
		// so it has only the SHIFR placeholder.
		if ("376".equals(sShifrTest) && "ZAYAVFORM".equalsIgnoreCase(sVidReport)) {
			if ("ZAYAVFORM".equalsIgnoreCase(sVidReport)) {
				sSQL = "Select 12 ID, ? as SHIFR, R From (Select 1 R From Dual)";
			}
		}
		
		
		if (!"".equals(sSQL) && sSQL != null) {
			
			// && binds tighter than ||, so the condition reads: every application, or print and
			// machine kinds for 311 and 145. Those cases keep only the row with R=1. Example: 148
			// with 'PRINTFORM' keeps all rows; 148 with 'ZAYAVFORM' keeps one.
			if ("ZAYAVFORM".equalsIgnoreCase(sVidReport) ||
				"PRINTFORM".equalsIgnoreCase(sVidReport) && ("311".equals(sShifrTest) || "145".equals(sShifrTest)) ||
				"MACHINE".equalsIgnoreCase(sVidReport) && ("311".equals(sShifrTest) || "145".equals(sShifrTest))
			) { 
				sSQL = sSQL + " where R=1";
			}
			
			try {
				pSQL = H2test.prepareStatement(sSQL);
				// Parameter 1 fills the SHIFR column of every pair. Machine forms of 311 or 145
				// with VIDVIBREF other than '1' are labelled '316', matching the T_316 ids that
				// query returns; all other cases use the code itself.
				if ("MACHINE".equalsIgnoreCase(sVidReport) && ("311".equals(sShifrTest) || "145".equals(sShifrTest)) && !"1".equals(sVidVibRef)) {
					pSQL.setString(1, "316");
				} else {
					pSQL.setString(1, sShifrTest);
				}
				// Every query has a second placeholder for IDUNION except the constant 376
				// application query.
				if (!"376".equals(sShifrTest) || !"ZAYAVFORM".equalsIgnoreCase(sVidReport)) {
					pSQL.setString(2, sIdUnionTest);
				}
				rsSQL = pSQL.executeQuery();
				while (rsSQL.next()) {
					// Each row becomes an RptArrObj of ID and SHIFR, in result order.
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

	/**
	 * Moves the selected row one place up in the model and keeps the visible numbers, selection
	 * and row heights in step. The top row is left alone. With no selection getSelectedRow is -1,
	 * isRowSelected(-1) is false, and a message asks for a row.
	 */
	private void RowMoveUp(DefaultTableModel tm, JTable table) {
		sID = "";
		if (table.isRowSelected(table.getSelectedRow())) {
			sID = table.getValueAt(table.getSelectedRow(), 0).toString();
		}
		
		if (!"".equals(sID) && sID != null) {
			if (table.getSelectedRow() > 0) {
				int nRow = table.getSelectedRow() - 1;
				int nHeightSelectedRow = table.getRowHeight(nRow + 1);
				int nHeightOtherRow = table.getRowHeight(nRow);

				// moveRow only fires an update event, so the selection index still points at the
				// old position, now holding the displaced row. Example: row 2 moves to 1; row 1 is
				// numbered '2', the displaced row 2 is numbered '3', and single selection mode
				// moves the selection to row 1.
				tm.moveRow(table.getSelectedRow(), table.getSelectedRow(), nRow);
				tm.setValueAt(Integer.toString(nRow + 1), nRow, 1);
				tm.setValueAt(Integer.toString(table.getSelectedRow() + 1), table.getSelectedRow(), 1);
				table.scrollRectToVisible(table.getCellRect(nRow, 2, true));
				table.addRowSelectionInterval(nRow, nRow);
				
				// Row heights were read before the move and are swapped here so each height stays
				// with its content.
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
	 * Mirror of RowMoveUp; the bottom row is left alone. Example: row 0 moves to 1 and is numbered
	 * '2', the displaced row at 0 is numbered '1', and the selection follows to row 1.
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
	 * Returns PRNOTNULL of the INFOBJECT_RESTRICTIONS row for the current choice, category and
	 * restriction id, or null when there is no row or the query fails.
	 */
	private String GetRestrictField(int nRestrict) {
		ResultSet rsTmp;
		String sPr = null;
		PreparedStatement stRestrict;
		try {
			stRestrict = 
				DBconn.prepareStatement("Select PRNOTNULL, PRDISABLE " +
										"From INFOBJECT_RESTRICTIONS Where " +
										"IDVBR = ? and SHIFROBJ = ? and IDRESTRICT = ?");
			stRestrict.setString(1, sIdVib);
			stRestrict.setString(2, sShifr);
			stRestrict.setInt(3, nRestrict);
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
	 * Adjusts the required flag for fields whose rule depends on restriction settings. Only
	 * category 148 has such rules, and every other code returns bInit unchanged. sShifr must be
	 * integer text for Integer.parseInt. A restriction value other than '1' or '0', including
	 * null, keeps the incoming flag.
	 */
	private boolean GetFieldIsNotNullByShifr(String sShifr, float mNumField, boolean bInit) {
		boolean bPrNotNull = bInit;
		String sObrIsNull = null;
		String sDocIsNull = null;
		String sDateDocIsNull = null;
		
		switch (Integer.parseInt(sShifr)) {
			case 148: 
				// Math.round turns a field number such as 12.0 into 12. Example: field 18 with
				// restriction 1 '1' and restriction 2 '0' ends false; with restriction 1 '0' it is
				// false without reading restriction 2.
				switch (Math.round(mNumField)) {
					case 12:
						sObrIsNull = GetRestrictField(4);
						if ("1".equals(sObrIsNull)) {bPrNotNull = true;}
						if ("0".equals(sObrIsNull)) {bPrNotNull = false;}
						break;
					case 15:
						sDocIsNull = GetRestrictField(1);
						if ("1".equals(sDocIsNull)) {bPrNotNull = true;}
						if ("0".equals(sDocIsNull)) {bPrNotNull = false;}
						break;
					// Fields 16 and 17 can only be cleared, by restriction 1 '0'; a '1' keeps the
					// incoming flag.
					case 16:
						sDocIsNull = GetRestrictField(1);
						if ("0".equals(sDocIsNull)) {bPrNotNull = false;}
						break;
					case 17:
						sDocIsNull = GetRestrictField(1);
						if ("0".equals(sDocIsNull)) {bPrNotNull = false;}
						break;
					case 18:
						sDocIsNull = GetRestrictField(1);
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
