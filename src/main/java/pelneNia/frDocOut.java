/*
 * Builds a Swing window for editing how report forms are filled and printed for one election
 * campaign, which is keyed by IDVBR in a local H2 database. The constructor reads the campaign's
 * VRN and copies a test database and templates into a working folder. It then builds one
 * pnlInfobject panel per object code in tabs, drops the tabs and report entries that the usage
 * flags rule out, and fills the extra settings from stored rows or defaults. SaveCampaignSettings
 * is the single save path: active panels commit, print settings go to the server connection if one
 * exists, then DOCPARAMNASTR and the shared settings database are rewritten. Previews copy the
 * same values into the test database, so they need H2test open.
 */
package pelneNia;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import kdsys.RptArrObj;

import org.apache.commons.io.FileUtils;

import reports.ListsForImportReport;

@SuppressWarnings({ "serial", "unused" })
public class frDocOut extends JFrame
{
	// Panel of the proportional-list settings. When the campaign has no proportional list it is
	// hidden and its row in panel_RG's layout is given zero height.
	private JPanel panel_2;
	// Content of the extra-settings tab. Its GridBagLayout is captured in the constructor so the
	// rows of hidden sub-panels can be collapsed at the end.
	private JPanel panel_RG;
	// Scroll pane that forms the "Дополнительные настройки списков" tab, with panel_RG as its
	// view.
	private JScrollPane scrollPane;
	private JPanel contentPane;
	// Name of the common part of the list. It starts with the text "Общая часть" and, outside the
	// 137 branch, is overwritten by stored or computed values.
	private JTextField textFieldNullRG;
	// Title panes inside panel_3, which stays hidden. Their text is still read as TITLERG_OUT,
	// TITLEMJ_OUT and TITLEPR_OUT when loading and written back by both save methods.
	private JTextPane textPane_Rg;
	private JTextPane textPane_Pr;
	private JTextPane textPane_Mj;
	private JButton btnHelpEditForm;	
	private JButton btnHelpViewForm;			
	// Footnote flag for the income and property report. It is the one extra setting loaded in both
	// constructor branches, and it is saved as "1" or "0".
	private JCheckBox chckbxDIfootnote;
	// Row of panel_RG that holds textFieldNameOtherIZO. It is hidden by default and shown only for
	// SCHEMAVIB values 1, 3, 5 or 7 in the non-137 branch.
	private JPanel panel_4;
	// Fields of the proportional and majoritarian settings. ApplyChangesDocParamNastr and
	// ApplyChangesToSettingsDB read their text as it is, so whatever the constructor loads into
	// them is saved again unless the user edits it.
	private JTextField textFieldNameSpisRG;
	private JTextField textFieldNameSpisRG_rod;
	private JTextField textFieldNameTerrRG;
	private JTextField textFieldFormirSpisProp;
	private JTextField textFieldFormirSpisMaj;
	private JTextArea textAreaTerrGroupProp;
	private JTextField textFieldNameOtherIZO;
	private JCheckBox chckbxPrNotViewMajNameOkr;
	private JCheckBox chckbxPrNotViewPropSostRG;
	// Report names offered for preview and template editing. The items are values of hmReports,
	// and GetExternalRptCode turns the selected text back into a report code.
	private JComboBox cmbNameRpt;
	// These buttons are hidden in autonomic mode, together with the import button.
	private JButton btnHelpEditTags;
	private JButton btnSaveCampaignSettings;	
	
	// Set by the Далее and Отмена handlers so that code holding the frame can tell, after it is
	// hidden, which button closed it. Both stay false if neither button was pressed.
	public boolean bClickOK = false;
	public boolean bClickExit = false;
	
	// These flags are static, so every frDocOut shares them. HelpWindow sets one of them to true,
	// and each constructor overwrites both with its own arguments.
	public static boolean bHelpIsView = false;
	public static boolean bHelpIsEdit = false;
	
	// Public header pane at the top of the window. It is not editable, and the constructor sets
	// centered paragraph alignment on it once.
	public JTextPane textPane;
	
	// Public so the holder of the frame can reach the Отмена and Далее buttons. Their handlers set
	// bClickExit or bClickOK.
	public JButton buttonExit;
	public JButton buttonOk;
	
	// One settings panel per object code, named after that code. All eleven are created in the
	// constructor and redrawn together after an import. SaveCampaignSettings commits a panel only
	// when its usage flag is set; for 137 it checks sShifrUnion instead of a flag. Panel 148 also
	// serves the extra-settings buttons for template names, template copying and test-database
	// lookups.
	private pnlInfobject addPanelInfobject137; 
	private pnlInfobject addPanelInfobject148; 
	private pnlInfobject addPanelInfobject189; 
	private pnlInfobject addPanelInfobject316; 
	private pnlInfobject addPanelInfobject29; 
	private pnlInfobject addPanelInfobject144; 
	private pnlInfobject addPanelInfobject145; 
	private pnlInfobject addPanelInfobject17; 
	private pnlInfobject addPanelInfobject203; 
	private pnlInfobject addPanelInfobject311; 
	private pnlInfobject addPanelInfobject376; 

	// VRN of the campaign, read from VBRSDEFOULT in the constructor. It is the key for the server
	// print update and for INITPARAMETERS in the settings database, and it stays null when that
	// lookup fails.
	private String sVrnVib;
	// SCHEMAVIB from VBRS, read only in the non-137 branch of the constructor. It decides whether
	// panel_4 is shown.
	private String sSchemaVib = "";
	// Result of f_InitUseShifr. The constructor reads the bUse flag of entries 0 to 5, 14 to 21
	// and 24, so the array must hold at least 25 entries.
	private clUseShifr.UseShifr[] arrUseShifr;
	private boolean bRegGr = false;		// признак вида образца по типу "Регистрация групп"
	private boolean bPR = false;		// признак вида образца по типу "Пропагандируемые РГ"
	private boolean bMJ = false;		// признак ВО по типу "Мажоритарный округ"
	private boolean bMJ_O = false;		// признак ВО по типу "Одномандатный округ"
	private boolean bDI = false;		// признак ВО по типу "Досрочные выборы" - альтернативыный список шаблонов
	// Usage flags for the remaining object codes, copied from arrUseShifr in the constructor. Each
	// one keeps its tab and lets SaveCampaignSettings commit its panel. The exception is bPodp,
	// which only adds the two signature reports to the list.
	private boolean bDoverKand = false;
	private boolean bDoverIO = false;
	private boolean bDover_k145 = false;
	private boolean bUpoln = false;		// признак прочих выборов с особыми ТИ
	private boolean bUpolnRegO = false;	// признак "Рег. информация (окруж.)"
	private boolean bUpolnF = false;	// признак федеральных выборов
	private boolean bPodp = false;
	private boolean bKandSovetFed = false;
	private boolean bAutonomicMode = false;
	// Set while the connection dialog or the campaign selector is active. A second click on the
	// import button then brings the open window to the front instead of creating another one.
	private boolean bdlgConnectionMode = false;
	private boolean bdlgSelectVbrToCopySettings = false;
	
	private boolean bDbModeIsWork;
	
	// Set to "137" when arrUseShifr[0] is in use, otherwise to "245" when arrUseShifr[1] is,
	// otherwise left empty. Only "137" changes behaviour in this class: it keeps the Кандидат tab,
	// limits the loaded extra settings to the footnote flag, and sends previews through code 137.
	private String sShifrUnion    = "";
	// It is compared case-insensitively with "да" to decide whether the two income and property
	// reports are offered.
	private String sFP1031 		  = "";		// признак того, что выборы для Федерации
	
	// Report code last chosen by a button handler. The preview task reads this field when it runs,
	// not a copy taken at click time.
	private String codeRpt;
	
	// IDUNION of the test campaign matched to this one. The preview handler sets it before it
	// gathers report objects.
	private String sIDUnionTest = null;
	private String sVidKomiss;					// вид (состав) комиссии
	// Answer of the commission dialog. The value "-1" means no dialog was shown, which lets
	// GetVidKomiss pick the kind from the usage flags.
	private String resultVidKomiss = "-1";
	
	// Objects passed to ListsForImportReport for one preview, each a pair of test id and object
	// code. It is rebuilt on each click and may stay empty.
	private ArrayList<RptArrObj> arIdTest;
	// Empty in server mode. In autonomic mode it holds the application path, which is passed to
	// each pnlInfobject.
	private String sPathAppRun        				  = ""; 
	// Subfolder under the application path that holds the untouched templates in autonomic mode.
	// It is the copy source at start and when one template is restored.
	private static String sPathAutonomicModeTemplatesOriginal = "Templates_Original";
	
	// Default working paths for server mode. In autonomic mode the constructor replaces all of
	// them with the given application path and its subfolders.
	private String sPathAppTest         = "G:\\GAS_M\\PAIP\\makedist";
	
	private String sPathDBTest          = "C:\\TEMP\\KDLtmp";
	private String sPathTempReport      = "C:\\TEMP\\KDLtmp\\out";
	private String sNameDbTest          = "KDLgtest";
	private String sPathTempSDI         = "C:\\TEMP\\KDLtmp";
	private String sCatalogInitDB       = "C:" + File.separator + "Temp" + File.separator + "KDLtmp" + File.separator + "initkdl";
	// Word document that the tag-help button opens from the Help folder under sPathAppTest.
	private final String FILE_NAME_HELP_TAGS = "СПИ_Описание_шаблонов.docx";
	
	// Name of the shared H2 settings database under sCatalogInitDB. Its INITPARAMETERS table holds
	// settings per VRN.
	private static String sNameSettingsDB = "settings"; 
	// In server mode the constructor stores its last argument here. It is handed to every
	// pnlInfobject and to frConnectionMode.
	protected String sPassword_ = ""; 
	
	// It is null when the file was absent or GetConnectionH2Test rejected it. Every preview path
	// checks it for null first, and dispose closes it.
	private Connection H2test = null;			// соединение с Н2 по каталогу sPathDBTest
	
	private Connection H2connection;			// соединение с Н2 по каталогу sPathAppRun
	// Campaign key passed to the constructor. Queries on the campaign database use it as an int;
	// panels and DOCPARAMNASTR get it as a string.
	private int idVBR;
	
	// Dialogs of the import flow, kept in fields so that a repeated click can bring them to the
	// front.
	private frConnectionMode frameConnectionMode;
	private frSelectVbrToCopySettings frameSelectVbrToCopySettings;
	
	// Display names of the extra reports, keyed 1 to 8. The combo box shows these texts, and
	// GetExternalRptCode searches this map by text to find the key and then the report code. Each
	// text must therefore be unique.
	private HashMap<Integer, String> hmReports = new HashMap<Integer, String>(){{put(1, "справка о расходах по сделкам");
																				put(2, "справка об имуществе и обязательствах за пределами РФ");	
																				put(3, "уведомление об отсутствии счетов в иностранных банках");
																				put(4, "региональные группы");
																				put(5, "список членов политической партии, включенных в список кандидатов в депутаты");
																				put(6, "список кандидатур в сенаторы Российской Федерации (табличный)");
																				put(7, "список лиц, которые поставили свои подписи в листах поддержки кандидата (краткий)");
																				put(8, "список лиц, которые поставили свои подписи в листах поддержки кандидата (полный)");}}; 
	
	// Helper for template folder names, the norm lookup, the settings connection and the server
	// print defaults.
	private fnc Tools = new fnc();
	// Source of arrUseShifr through f_InitUseShifr.
	private clUseShifr initShifrs = new clUseShifr();

	/**
	 * Launch the application: campaign H2 database path, IDVBR, then either sPathApp (autonomic
	 * mode) or the Oracle user, password and database (server mode). Hiding the window ends the run.
	 */
	public static void main(final String[] args)
	{
		// Three arguments select autonomic mode, where the third is the application path. Five
		// select server mode, where arguments three to five open the server connection. For
		// example, "db 7 /opt/kdl" builds the frame with idVBR 7 and no server connection.
		if (args.length != 3 && args.length != 5)
		{
			System.err.println("frDocOut <campaign H2 database> <IDVBR> <sPathApp> | <campaign H2 database> <IDVBR> <Oracle user> <password> <database>");
			return;
		}
		// The H2 connection and the frame are both created on the event thread.
		EventQueue.invokeLater(new Runnable()
		{
			public void run()
			{
				try
				{
					// Loads the H2 JDBC driver so that the "jdbc:h2:" URL below resolves.
					Class.forName("org.h2.Driver");
					Connection H2connection = DriverManager.getConnection("jdbc:h2:" + args[0], "sa", "");
					boolean bAutonomic = args.length == 3;
					// Only server mode opens this connection. In autonomic mode the frame gets
					// null, which skips every print-settings update in SaveCampaignSettings.
					Connection ORAconnection = bAutonomic ? null : new fnc().GetORAConnection(args[2], args[3], args[4]);
					// The last constructor argument is the path in autonomic mode and args[3] in
					// server mode; in the latter case the constructor keeps it in sPassword_. Both
					// help flags start false.
					frDocOut frame = new frDocOut(ORAconnection, H2connection, Integer.parseInt(args[1]), false, false, bAutonomic, bAutonomic ? args[2] : args[3]);
					// Hiding the frame ends the process. In server mode both Далее and Отмена only
					// hide the frame, so this listener turns either of them into an exit.
					frame.addComponentListener(new ComponentAdapter()
					{
						public void componentHidden(ComponentEvent e)
						{
							System.exit(0);
						}
					});
					frame.setVisible(true);
				}
				catch (Exception e)
				{
					// A failure to connect or to build the frame is only printed, and no window is
					// shown.
					e.printStackTrace();
				}
			}
		});
	}

	/** Closes the test database connection with the window. */
	public void dispose()
	{
		// H2test is closed before the frame is released. It is the only connection this method
		// closes; H2connection and the server connection stay open.
		try
		{
			if (H2test != null) H2test.close();
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		super.dispose();
	}

	// Opens a help dialog: nType 0 gives the template-editing help and any other value the
	// test-document help. It sets the matching static flag to true and does not reset it when the
	// dialog closes.
	public static void HelpWindow(int nType)
	{
		String sTitle;
		
		if (nType == 0)
		{
			sTitle = "Помощь по редактированию шаблонов"; 		
			bHelpIsEdit = true;
		}
		else
		{
			sTitle = "Помощь по просмотру тестового документа"; 
			bHelpIsView = true;
		}
		try 
		{
			// A failure to create or show the dialog is only printed.
			dlgHelpView dialog = new dlgHelpView(sTitle, nType);
			dialog.setLocationRelativeTo(null);
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} 
		catch (Exception ee) 
		{
			ee.printStackTrace();
		}
	}
	/*-----------------------------------------------------------------------------------------*/
	/* сохранения настроечных данных по выбранной кампании */
	private void SaveCampaignSettings(Connection ORAconnection)
	{
		// Each block first commits one panel into the campaign database. Then, when a server
		// connection exists, it copies that code's print settings from INFOBJECT_TXT to the
		// server. Panel 137 is saved only when sShifrUnion is "137"; the other panels follow their
		// usage flags, so panels of removed tabs are skipped.
		if ("137".equals(sShifrUnion))
		{
			addPanelInfobject137.CommitChanged(H2connection, Integer.toString(idVBR));
			if (ORAconnection != null) ApplyChangesORAInfobject_Print(ORAconnection, H2connection, sVrnVib, idVBR, "137");
		}
		if (bPR)
		{
			addPanelInfobject148.CommitChanged(H2connection, Integer.toString(idVBR));
			if (ORAconnection != null) ApplyChangesORAInfobject_Print(ORAconnection, H2connection, sVrnVib, idVBR, "148");
		}
		if (bMJ)
		{									
			addPanelInfobject189.CommitChanged(H2connection, Integer.toString(idVBR));
			if (ORAconnection != null) ApplyChangesORAInfobject_Print(ORAconnection, H2connection, sVrnVib, idVBR, "189");
		}
		if (bMJ_O)
		{									
			addPanelInfobject316.CommitChanged(H2connection, Integer.toString(idVBR));
			if (ORAconnection != null) ApplyChangesORAInfobject_Print(ORAconnection, H2connection, sVrnVib, idVBR, "316");
		}	
		if (bDoverKand)
		{									
			addPanelInfobject29.CommitChanged(H2connection, Integer.toString(idVBR));
			if (ORAconnection != null) ApplyChangesORAInfobject_Print(ORAconnection, H2connection, sVrnVib, idVBR, "29");
		}		
		if (bDoverIO)		
		{									
			addPanelInfobject144.CommitChanged(H2connection, Integer.toString(idVBR));
			if (ORAconnection != null) ApplyChangesORAInfobject_Print(ORAconnection, H2connection, sVrnVib, idVBR, "144");
		}	
		if (bDover_k145)		
		{									
			addPanelInfobject145.CommitChanged(H2connection, Integer.toString(idVBR));
			if (ORAconnection != null) ApplyChangesORAInfobject_Print(ORAconnection, H2connection, sVrnVib, idVBR, "145");
		}					
		if (bUpoln)		
		{									
			addPanelInfobject17.CommitChanged(H2connection, Integer.toString(idVBR));
			if (ORAconnection != null) ApplyChangesORAInfobject_Print(ORAconnection, H2connection, sVrnVib, idVBR, "17");
		}						
		if (bUpolnRegO)		
		{									
			addPanelInfobject203.CommitChanged(H2connection, Integer.toString(idVBR));
			if (ORAconnection != null) ApplyChangesORAInfobject_Print(ORAconnection, H2connection, sVrnVib, idVBR, "203");
		}	
		if (bUpolnF)		
		{									
			addPanelInfobject311.CommitChanged(H2connection, Integer.toString(idVBR));
			if (ORAconnection != null) ApplyChangesORAInfobject_Print(ORAconnection, H2connection, sVrnVib, idVBR, "311");
		}	
		if (bKandSovetFed)		
		{									
			addPanelInfobject376.CommitChanged(H2connection, Integer.toString(idVBR));
			if (ORAconnection != null) ApplyChangesORAInfobject_Print(ORAconnection, H2connection, sVrnVib, idVBR, "376");
		}	
		// The extra-settings fields are written for every campaign, and the settings database is
		// updated last. A failure in one step does not stop the next one, because each called
		// method catches its own errors.
		ApplyChangesDocParamNastr(H2connection, Integer.toString(idVBR));
		ApplyChangesToSettingsDB(sVrnVib);
	}
	/*-----------------------------------------------------------------------------------------*/
	/* диалог выбора выборов для копирования настроек */
	private void CallSelectVbrSettings(final Connection DBconnModeWork, final Connection DBconnModeTrain, final boolean bDbModeIsWork)
	{
		// The flag is true only while a selector exists and has been activated. Otherwise a new
		// selector is built later on the event thread, with the work or training connection chosen
		// in frConnectionMode.
		if (!bdlgSelectVbrToCopySettings) 
		{
			EventQueue.invokeLater(new Runnable() 
			{
				public void run() 
				{
					try 
					{
						// The selector gets this campaign's H2 connection and idVBR as the target
						// of the copy.
						frameSelectVbrToCopySettings = new frSelectVbrToCopySettings(DBconnModeWork, DBconnModeTrain, bDbModeIsWork, H2connection, idVBR);
						frameSelectVbrToCopySettings.setLocationRelativeTo(frDocOut.this);
						frameSelectVbrToCopySettings.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
						frameSelectVbrToCopySettings.setVisible(true);
								

						frameSelectVbrToCopySettings.addWindowListener(new WindowListener()
						{
							public void windowActivated(WindowEvent event) 
							{
								bdlgSelectVbrToCopySettings = true;
							}
							// On close the flag is cleared. If the copy succeeded, all eleven
							// panels redraw, including those whose tabs were removed, so their
							// contents follow the copied settings, and a confirmation is shown.
							public void windowClosed(WindowEvent event) 
							{
								bdlgSelectVbrToCopySettings = false;
								if (frameSelectVbrToCopySettings.copySettingsIsOK)
								{
									addPanelInfobject137.ReDraw(); 
									addPanelInfobject148.ReDraw();
									addPanelInfobject189.ReDraw();
									addPanelInfobject316.ReDraw();
									addPanelInfobject29.ReDraw();
									addPanelInfobject144.ReDraw();
									addPanelInfobject145.ReDraw();
									addPanelInfobject17.ReDraw();
									addPanelInfobject203.ReDraw();
									addPanelInfobject311.ReDraw();
									addPanelInfobject376.ReDraw();	
									
									Object[] options = {"ОК"};
									JOptionPane.showOptionDialog(frDocOut.this, "Настройки из указанной избирательной кампании скопированы успешно.", "Внимание",
								    		   JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options, options[0]);				
								}
							}
							public void windowClosing(WindowEvent arg0) 	{}
							public void windowDeactivated(WindowEvent arg0) {}
							public void windowDeiconified(WindowEvent arg0) {}
							public void windowIconified(WindowEvent arg0) 	{}
							public void windowOpened(WindowEvent arg0) 		{}
						});
						
					} 
					catch (Exception e)
					{
						// A failure to open the selector is printed and also shown in a message.
						e.printStackTrace();
						JOptionPane.showMessageDialog(null, "{frDocOut} call frameSelectVbrToCopySettings " + e, "Внимание", JOptionPane.INFORMATION_MESSAGE);
					}
				}
			});
		}
		else 
		{
			// A selector is already open, so it is raised and repainted instead.
			frameSelectVbrToCopySettings.toFront();
			frameSelectVbrToCopySettings.repaint();
		}
	}
	/*-----------------------------------------------------------------------------------------*/
	private void ApplyChangesORAInfobject_Print(Connection ORAconnection, Connection H2connection, String sVrnVib, int idVBR, String sShifr) {
		// Copies the print settings of one object code from the local INFOBJECT_TXT rows of idVBR
		// to the matching INFOBJECT_PRINT rows on the server for sVrnVib. The whole copy is one
		// transaction, ended by a commit or a rollback.
		PreparedStatement SQLInf = null;
		PreparedStatement SQLTemp = null;
		ResultSet rs;

		// Runs before the loop, so the row updates below land on top of whatever it sets for this
		// VRN and code.
		Tools.FillDefaultInfobjectPrintByShifr(ORAconnection, sVrnVib, sShifr);
		try {
			// Rows come back ordered by NUMFIL. Each row produces one UPDATE, matched on NUMFIL
			// and the field number.
			SQLTemp = H2connection.prepareStatement(
					"Select NUMFIL, NUMPRINT, NAMEPRINT, PRPRINT, PRUPPERCASE, NUMPRINTMACHINE, NAMEPRINTMACHINE, PRPRINTMACHINE, PRUPPERCASEMACHINE, NUMPRINTZAYAV, NAMEPRINTZAYAV, PRPRINTZAYAV, PRUPPERCASEZAYAV, NUMFIELD_INFOBJECTPRINT From INFOBJECT_TXT Where IDVBR = ? and shifrobj = ? Order By NUMFIL");
			SQLTemp.setInt(1, idVBR);
			SQLTemp.setString(2, sShifr);
			rs = SQLTemp.executeQuery();

			while (rs.next()) {
				// A statement is prepared and closed for each row. A SQLException on any row jumps
				// to the catch while the earlier updates are still uncommitted.
				SQLInf = ORAconnection
						.prepareStatement("Update INFOBJECT_PRINT " + "Set numprint_sdi = ?, " + "nameprint_sdi = ?, "
								+ "prprint_sdi = ?, " + "pruppercase_sdi = ?, " + "numprint_machine = ?, "
								+ "nameprint_machine = ?, " + "prprint_machine = ?, " + "pruppercase_machine = ?, "
								+ "numprint_sdi_zayav = ?, " + "nameprint_sdi_zayav = ?, " + "prprint_sdi_zayav = ?, "
								+ "pruppercase_sdi_zayav = ? " + "Where vrnvib = ? and shifrobj = ? and "
								+ // прочие критерии
								"NVL(numfieldinfobject_txt, 0) = DECODE(prpaketvvod, 1, ?, 0) and numfil = ? "
								+ // критерии настройки INFOBJECT_PRINT

								"");

				SQLInf.clearParameters();
				// Parameters 1 to 12 follow the SET list column for column: the plain, MACHINE and
				// ZAYAV groups, four columns each.
				SQLInf.setString(1, rs.getString("NUMPRINT"));
				SQLInf.setString(2, rs.getString("NAMEPRINT"));
				SQLInf.setString(3, rs.getString("PRPRINT"));
				SQLInf.setString(4, rs.getString("PRUPPERCASE"));
				SQLInf.setString(5, rs.getString("NUMPRINTMACHINE"));
				SQLInf.setString(6, rs.getString("NAMEPRINTMACHINE"));
				SQLInf.setString(7, rs.getString("PRPRINTMACHINE"));
				SQLInf.setString(8, rs.getString("PRUPPERCASEMACHINE"));
				SQLInf.setString(9, rs.getString("NUMPRINTZAYAV"));
				SQLInf.setString(10, rs.getString("NAMEPRINTZAYAV"));
				SQLInf.setString(11, rs.getString("PRPRINTZAYAV"));
				SQLInf.setString(12, rs.getString("PRUPPERCASEZAYAV"));

				// Parameters 13 and 14 bind the campaign and the code, which are the same for
				// every row.
				SQLInf.setString(13, sVrnVib);
				SQLInf.setString(14, sShifr);
				// The DECODE in the WHERE clause makes this value count only for rows whose
				// prpaketvvod is 1; other rows match when numfieldinfobject_txt is null or 0.
				// getFloat returns 0 for SQL NULL. Example: a local row with
				// NUMFIELD_INFOBJECTPRINT 3 and NUMFIL 2 updates the server row with prpaketvvod
				// 1, field 3 and numfil 2.
				SQLInf.setFloat(15, rs.getFloat("NUMFIELD_INFOBJECTPRINT"));
				SQLInf.setFloat(16, rs.getFloat("NUMFIL"));

				SQLInf.executeUpdate();
				SQLInf.close();

			}
			rs.close();
			SQLTemp.close();
			if (SQLInf != null) SQLInf.close();
			// The commit is reached only when every row update succeeded. Any SQLException rolls
			// the updates back and shows the message below.
			ORAconnection.commit();
		} catch (SQLException e) {
			// The commit and this rollback cover the whole loop only when auto-commit is off on
			// the server connection.
			try {
				ORAconnection.rollback();
			} catch (SQLException e1) {
				e1.printStackTrace();
			}
			// The error is shown with the driver message. The method then returns normally, so
			// SaveCampaignSettings goes on with the next code.
			JOptionPane.showMessageDialog(null,
					"{frDocOut} " + "ORA_INFOBJECT_PRINT --> INFOBJECT_TXT. " + e.getMessage(), "Внимание",
					JOptionPane.INFORMATION_MESSAGE);
			e.printStackTrace();
		} finally {
			try {
				if (SQLTemp != null) SQLTemp.close();
				if (SQLInf != null) SQLInf.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}
// Builds the whole window, and the order of steps matters. Paths are set before the test database
// and templates are copied, usage flags are read before any tab is removed, and the panels exist
// before stored settings are loaded into the fields. ORAconnection may be null, which turns off
// the print-settings updates. H2connection must be open, because nearly every step reads it.
public frDocOut( Connection ORAconnection, Connection H2connection_prm, int idVBRPrm, boolean bViewHelpEditPrm, boolean bViewHelpViewPrm, boolean bAutonomicMode_prm,String sPathApp)//в автономном режиме sPathApp - путь к исполняемому файлу, иначе передается в sPassword_
	{

		bAutonomicMode = bAutonomicMode_prm;
		// In autonomic mode every working path points into sPathApp. For "/opt/kdl", reports go to
		// "/opt/kdl/out" and the settings database is "/opt/kdl/initkdl/settings". The test
		// database source and destination are then the same folder.
		if (bAutonomicMode)
			{
			sPathAppRun = sPathApp; 
			sPathAppTest = sPathApp;
			sPathDBTest = sPathApp;
			sPathTempReport = sPathApp+File.separator+"out";
			sPathTempSDI = sPathApp;
			sCatalogInitDB = sPathApp+File.separator+"initkdl";
			}
		else sPassword_ = sPathApp;
		
		H2connection=H2connection_prm;
		// Overwrites the static help flags that all instances share.
		bHelpIsEdit=bViewHelpEditPrm ;
		bHelpIsView=bViewHelpViewPrm ;
		
		idVBR=idVBRPrm;
		setIconImage(Toolkit.getDefaultToolkit().getImage(frDocOut.class.getResource("/sun/print/resources/oneside.png")));
		// получаем наименование выбирательной кампании
	PreparedStatement SQLTemp = null;
	try 
		{
		// Reads the VRN of the campaign. If no row matches, getString on the empty result throws,
		// the message is shown, sVrnVib stays null, and construction continues.
		SQLTemp=H2connection.prepareStatement("Select VRN From VBRSDEFOULT Where IDVBR = ?");
		SQLTemp.setInt(1,idVBR);
			ResultSet rs=SQLTemp.executeQuery();
			rs.next();
			sVrnVib= rs.getString("VRN");
			rs.close();
			SQLTemp.close();
			
	} 
		catch (SQLException e) 
		{
		JOptionPane.showMessageDialog(null, "{frDocOut} Избирательная кампания не выбрана." + e.getMessage(), "Внимание",
				JOptionPane.INFORMATION_MESSAGE);
		e.printStackTrace();
		try { if (SQLTemp != null) SQLTemp.close(); } catch (SQLException e1) { e1.printStackTrace(); }
		}
		
		// In server mode the test database file is copied from sPathAppTest into the temporary
		// folder before it is opened. In autonomic mode the file is used where it is.
		if (!bAutonomicMode) CopyDbTest(sPathAppTest,sPathDBTest,sNameDbTest+".h2.db"); // копируем файл тестовой БД во временный каталог  
		File fileDBTest= new File(sPathDBTest+File.separator+sNameDbTest+".h2.db");
		// The test database is opened only if its file exists, and GetConnectionH2Test may still
		// return null. The report output folder is created only in this branch.
		if (fileDBTest.exists())
			{
			H2test= GetConnectionH2Test( "sa", "", sPathDBTest+File.separator+sNameDbTest);//определяем коннект к тестовой БД
			File fTmpReport = new File(sPathTempReport);// создание каталога для отчетов
		     if (! fTmpReport.exists()) fTmpReport.mkdirs(); 
			}

		    System.out.println("f_GetLocalTemplatesCatalog="+Tools.f_GetLocalTemplatesCatalog( H2connection));
		    
		// Templates are copied into the working folder once; a local folder that already exists is
		// kept as it is.
		CopyTemplatesCatalog(sPathAppTest,sPathDBTest,Tools.f_GetLocalTemplatesCatalog( H2connection),bAutonomicMode);//копируем шаблоны во временный каталог

	    //Проверяем использование шифров
		arrUseShifr = initShifrs.f_InitUseShifr(H2connection,Integer.toString(idVBR),"");
	    // Entry 0 takes precedence over entry 1: if both are in use, sShifrUnion is "137".
	    if(arrUseShifr[0].bUse) sShifrUnion="137";
	    else if(arrUseShifr[1].bUse) sShifrUnion="245";
		bRegGr = arrUseShifr[2].bUse;//Списки региональных (территориальных) групп кандидатов.
		bPR = arrUseShifr[3].bUse;  //Пропорциональный список кандидатов выборы по пропорциональной системе.
		bMJ = arrUseShifr[4].bUse;  //Мажоритарные списки кандидатов. Выборы по мажоритарной системе.
		bMJ_O = arrUseShifr[21].bUse;//Локальный: Кандидат по одномандатному округу
		bDI = arrUseShifr[5].bUse;  //Доходы и имущество.
		bDoverKand = arrUseShifr[14].bUse;//Локальный: Доверенные канд. по Мажоритарному округу
		bDoverIO = arrUseShifr[15].bUse;//Локальный: Доверенные ИО.
		bDover_k145 = arrUseShifr[16].bUse;//Локальный: Доверенные канд. (145).  
		bUpoln = arrUseShifr[17].bUse;//Локальный: Уполномоченные. 
		bUpolnRegO = arrUseShifr[18].bUse;//Локальный: Уполномоченные региональных отделений.
		bUpolnF = arrUseShifr[19].bUse;//Локальный: Уполномоченные по финансам.
		bPodp = arrUseShifr[20].bUse;  //Локальный: Подписи
		bKandSovetFed = arrUseShifr[24].bUse;//Локальный: Кандидаты в Совет Федерации
		
		// Value of norm 1031 for this campaign; it is used only to decide on the income and
		// property reports.
		sFP1031 = Tools.GETNORMIZB(H2connection, Integer.toString(idVBR), "1031");

		
		setTitle("Настройки входных и выходных форм");
		// Closing the window with its frame button exits the JVM in both modes.
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setBounds(100, 100, 846, 635);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		// Five rows: the header pane, the tabs, then three rows of buttons. The tab row is the
		// only row with weight, so it takes all extra height.
		GridBagLayout gbl_contentPane = new GridBagLayout();
		gbl_contentPane.columnWidths = new int[]{603, 203, 0, 0, 0};
		gbl_contentPane.rowHeights = new int[]{53, 0, 0, 0, 0, 0};
		gbl_contentPane.columnWeights = new double[]{1.0, 0.0, 0.0, 0.0, Double.MIN_VALUE};
		gbl_contentPane.rowWeights = new double[]{0.0, 1.0, 0.0, 0.0, 0.0, Double.MIN_VALUE};
		contentPane.setLayout(gbl_contentPane);
		
		textPane = new JTextPane();
		textPane.setFont(new Font("Arial", Font.BOLD, 14));
		textPane.setBackground(UIManager.getColor("Button.background"));
		textPane.setEditable(false);
		GridBagConstraints gbc_textPane = new GridBagConstraints();
		gbc_textPane.gridwidth = 4;
		gbc_textPane.insets = new Insets(0, 0, 5, 0);
		gbc_textPane.fill = GridBagConstraints.BOTH;
		gbc_textPane.gridx = 0;
		gbc_textPane.gridy = 0;
		// Sets centered paragraph alignment on the header pane's document while it is still empty.
		StyledDocument doc = textPane.getStyledDocument();
		 
			    SimpleAttributeSet center = new SimpleAttributeSet();
			    StyleConstants.setAlignment(center, StyleConstants.ALIGN_CENTER);
			    doc.setParagraphAttributes(0, doc.getLength(), center, false);
		contentPane.add(textPane, gbc_textPane);
		
		
		JPanel panel = new JPanel();
		panel.setFont(panel.getFont().deriveFont(panel.getFont().getStyle() & ~Font.BOLD & ~Font.ITALIC));
		GridBagConstraints gbc_panel = new GridBagConstraints();
		gbc_panel.gridwidth = 4;
		gbc_panel.insets = new Insets(0, 0, 5, 0);
		gbc_panel.fill = GridBagConstraints.BOTH;
		gbc_panel.gridx = 0;
		gbc_panel.gridy = 1;
		contentPane.add(panel,gbc_panel );
		GridBagLayout gbl_panel = new GridBagLayout();
		gbl_panel.columnWidths = new int[]{613, 0};
		gbl_panel.rowHeights = new int[]{308, 0};
		gbl_panel.columnWeights = new double[]{1.0, Double.MIN_VALUE};
		gbl_panel.rowWeights = new double[]{1.0, Double.MIN_VALUE};
		panel.setLayout(gbl_panel);
		
		
		
		// Each tab is colored by index right after its addTab, so the index passed must equal the
		// number of tabs added before it. Tabs removed later are removed by component, so removal
		// does not depend on these numbers.
		JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.TOP);
		GridBagConstraints gbc_tabbedPane = new GridBagConstraints();
		gbc_tabbedPane.fill = GridBagConstraints.BOTH;
		gbc_tabbedPane.gridx = 0;
		gbc_tabbedPane.gridy = 0;
		panel.add(tabbedPane, gbc_tabbedPane);
		
		JPanel panel_DL = new JPanel(); //Общая информация по кандидату
		tabbedPane.addTab("Кандидат", null, panel_DL, null);
		tabbedPane.setForegroundAt(0, SystemColor.textHighlight);
		tabbedPane.setBackgroundAt(0, SystemColor.info);
		GridBagLayout gbl_panel_DL = new GridBagLayout();
		gbl_panel_DL.columnWidths = new int[]{0, 0};
		gbl_panel_DL.rowHeights = new int[]{0, 0, 0};
		gbl_panel_DL.columnWeights = new double[]{1.0, Double.MIN_VALUE};
		gbl_panel_DL.rowWeights = new double[]{0.0, 1.0, Double.MIN_VALUE};
		panel_DL.setLayout(gbl_panel_DL);
		
		JLabel lblNewLabel_3 = new JLabel("<html>Настройка обязательности заполнения и порядка следования данных в отчетах о кандидате:</html>");
		lblNewLabel_3.setFont(lblNewLabel_3.getFont().deriveFont(lblNewLabel_3.getFont().getStyle() & ~Font.BOLD & ~Font.ITALIC));
		GridBagConstraints gbc_lblNewLabel_3 = new GridBagConstraints();
		gbc_lblNewLabel_3.fill = GridBagConstraints.HORIZONTAL;
		gbc_lblNewLabel_3.insets = new Insets(0, 0, 5, 0);
		gbc_lblNewLabel_3.gridx = 0;
		gbc_lblNewLabel_3.gridy = 0;
		panel_DL.add(lblNewLabel_3, gbc_lblNewLabel_3);
		
		JPanel panelAddInfobjectDL = new JPanel();
		GridBagConstraints gbc_panelAddInfobjectDL = new GridBagConstraints();
		gbc_panelAddInfobjectDL.fill = GridBagConstraints.BOTH;
		gbc_panelAddInfobjectDL.gridx = 0;
		gbc_panelAddInfobjectDL.gridy = 1;
		panel_DL.add(panelAddInfobjectDL, gbc_panelAddInfobjectDL);
		// Each host panel uses a CardLayout with a single card, so its pnlInfobject fills the
		// space below the label.
		panelAddInfobjectDL.setLayout(new CardLayout(0, 0));
		// The panel for code 137 goes into the Кандидат tab. That tab is removed later unless
		// sShifrUnion is "137".
		addPanelInfobject137 =  new pnlInfobject(H2connection ,H2test, ORAconnection, sPassword_, Integer.toString(idVBR),"137",bAutonomicMode,sPathAppRun);
				
				if (addPanelInfobject137!=null )
				{
					panelAddInfobjectDL.add(addPanelInfobject137, "pnlInfobject137");
					addPanelInfobject137.setSize(panelAddInfobjectDL.getWidth(), panelAddInfobjectDL.getHeight());
					addPanelInfobject137.setVisible(true);
					addPanelInfobject137.validate() ;

				}
				else System.out.println("Panel pnlInfobject137 not created");		
				
		
		JPanel panel_PR = new JPanel();
		tabbedPane.addTab("Пропорциональный список", null, panel_PR, null);
		tabbedPane.setForegroundAt(1, SystemColor.textHighlight);
		tabbedPane.setBackgroundAt(1, SystemColor.info);
		GridBagLayout gbl_panel_PR = new GridBagLayout();
		gbl_panel_PR.columnWidths = new int[]{0, 0};
		gbl_panel_PR.rowHeights = new int[]{0, 0, 0};
		gbl_panel_PR.columnWeights = new double[]{1.0, Double.MIN_VALUE};
		gbl_panel_PR.rowWeights = new double[]{0.0, 1.0, Double.MIN_VALUE};
		panel_PR.setLayout(gbl_panel_PR);
		
		JLabel lblNewLabel = new JLabel("<html>Настройка обязательности заполнения и порядка следования данных в отчетах о кандидатах пропорционального списка:</html>");
		lblNewLabel.setFont(lblNewLabel.getFont().deriveFont(lblNewLabel.getFont().getStyle() & ~Font.BOLD & ~Font.ITALIC));
		GridBagConstraints gbc_lblNewLabel = new GridBagConstraints();
		gbc_lblNewLabel.fill = GridBagConstraints.HORIZONTAL;
		gbc_lblNewLabel.insets = new Insets(0, 0, 5, 0);
		gbc_lblNewLabel.gridx = 0;
		gbc_lblNewLabel.gridy = 0;
		panel_PR.add(lblNewLabel, gbc_lblNewLabel);
		
		JPanel panelAddInfobjectPR = new JPanel();
		GridBagConstraints gbc_panelAddInfobjectPR = new GridBagConstraints();
		gbc_panelAddInfobjectPR.fill = GridBagConstraints.BOTH;
		gbc_panelAddInfobjectPR.gridx = 0;
		gbc_panelAddInfobjectPR.gridy = 1;
		panel_PR.add(panelAddInfobjectPR, gbc_panelAddInfobjectPR);
		panelAddInfobjectPR.setLayout(new CardLayout(0, 0));
		
		JPanel panel_MJ = new JPanel();
		tabbedPane.addTab("Мажоритарный список", null, panel_MJ, null);
		tabbedPane.setForegroundAt(2, SystemColor.textHighlight);
		tabbedPane.setBackgroundAt(2, SystemColor.info);
		GridBagLayout gbl_panel_MJ = new GridBagLayout();
		gbl_panel_MJ.columnWidths = new int[]{0, 0};
		gbl_panel_MJ.rowHeights = new int[]{0, 0, 0};
		gbl_panel_MJ.columnWeights = new double[]{1.0, Double.MIN_VALUE};
		gbl_panel_MJ.rowWeights = new double[]{0.0, 1.0, Double.MIN_VALUE};
		panel_MJ.setLayout(gbl_panel_MJ);
		
		JLabel label_5 = new JLabel("<html>Настройка обязательности заполнения и порядка следования данных в отчете о кандидатах мажоритарного списка:</html>");
		label_5.setFont(label_5.getFont().deriveFont(label_5.getFont().getStyle() & ~Font.BOLD & ~Font.ITALIC));
		GridBagConstraints gbc_label_5 = new GridBagConstraints();
		gbc_label_5.fill = GridBagConstraints.HORIZONTAL;
		gbc_label_5.insets = new Insets(0, 0, 5, 0);
		gbc_label_5.gridx = 0;
		gbc_label_5.gridy = 0;
		panel_MJ.add(label_5, gbc_label_5);
		
		JPanel panelAddInfobjectMJ = new JPanel();
		GridBagConstraints gbc_panelAddInfobjectMJ = new GridBagConstraints();
		gbc_panelAddInfobjectMJ.fill = GridBagConstraints.BOTH;
		gbc_panelAddInfobjectMJ.gridx = 0;
		gbc_panelAddInfobjectMJ.gridy = 1;
		panel_MJ.add(panelAddInfobjectMJ, gbc_panelAddInfobjectMJ);
		panelAddInfobjectMJ.setLayout(new CardLayout(0, 0));
		// This panel is created after the Мажоритарный список tab but placed in the proportional
		// tab's host panel. Panel 189 goes into the majoritarian tab.
		addPanelInfobject148 =  new pnlInfobject(H2connection ,H2test, ORAconnection, sPassword_, Integer.toString(idVBR),"148",bAutonomicMode,sPathAppRun);
		
		if (addPanelInfobject148!=null )
		{
			panelAddInfobjectPR.add(addPanelInfobject148, "pnlInfobject148");
			addPanelInfobject148.setSize(panelAddInfobjectPR.getWidth(), panelAddInfobjectPR.getHeight());
			addPanelInfobject148.setVisible(true);
			addPanelInfobject148.validate() ;
			// Extra listeners on the panel's three view buttons. Each writes the current
			// extra-settings fields into DOCPARAMNASTR of the test database, under the test
			// campaign id matched to idVBR. It does nothing when H2test is null or no id matches.
			addPanelInfobject148.btnViewPrintForm.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent arg0) 
				{
				if (H2test!=null)
				{
					// Test campaign id that corresponds to this campaign; null or empty means
					// there is no match.
					String sIdVibTest = addPanelInfobject148.GetConformityIdVibTest( H2connection ,  H2test, Integer.toString(idVBR));
					if (!("".equals(sIdVibTest))&&sIdVibTest!=null)
					{
					ApplyChangesDocParamNastr( H2test,sIdVibTest);
					}
				}
				}
			});
			
			addPanelInfobject148.btnViewZayav.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent arg0) 
				{
				if (H2test!=null)
				{
					String sIdVibTest = addPanelInfobject148.GetConformityIdVibTest( H2connection ,  H2test, Integer.toString(idVBR));
					if (!("".equals(sIdVibTest))&&sIdVibTest!=null)
					{
					ApplyChangesDocParamNastr( H2test,sIdVibTest);					}
				}				
				}
			});
			
			addPanelInfobject148.btnViewMachine.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent arg0) 
				{
				if (H2test!=null)
				{
					String sIdVibTest = addPanelInfobject148.GetConformityIdVibTest( H2connection ,  H2test, Integer.toString(idVBR));
					if (!("".equals(sIdVibTest))&&sIdVibTest!=null)
					{
					ApplyChangesDocParamNastr( H2test,sIdVibTest);					}
				}				
				}
			});
		} 
		else System.out.println("Panel pnlInfobject148 not created");		
		
		
		JPanel panel_MJ_O = new JPanel();
		tabbedPane.addTab("Кандидат мажоритарного округа", null, panel_MJ_O, null);
		tabbedPane.setForegroundAt(3, SystemColor.textHighlight);
		tabbedPane.setBackgroundAt(3, SystemColor.info);
		GridBagLayout gbl_panel_MJ_O = new GridBagLayout();
		gbl_panel_MJ_O.columnWidths = new int[]{0, 0};
		gbl_panel_MJ_O.rowHeights = new int[]{0, 0, 0};
		gbl_panel_MJ_O.columnWeights = new double[]{1.0, Double.MIN_VALUE};
		gbl_panel_MJ_O.rowWeights = new double[]{0.0, 1.0, Double.MIN_VALUE};
		panel_MJ_O.setLayout(gbl_panel_MJ_O);
		
		JLabel label_3 = new JLabel("<html>Настройка обязательности заполнения и порядка следования данных в отчете о кандидате мажоритарного округа:</html>");
		label_3.setFont(label_3.getFont().deriveFont(label_3.getFont().getStyle() & ~Font.BOLD & ~Font.ITALIC));
		GridBagConstraints gbc_label_3 = new GridBagConstraints();
		gbc_label_3.fill = GridBagConstraints.HORIZONTAL;
		gbc_label_3.insets = new Insets(0, 0, 5, 0);
		gbc_label_3.gridx = 0;
		gbc_label_3.gridy = 0;
		panel_MJ_O.add(label_3, gbc_label_3);
		
		JPanel panelAddInfobjectMJ_O = new JPanel();
		GridBagConstraints gbc_panelAddInfobjectMJ_O = new GridBagConstraints();
		gbc_panelAddInfobjectMJ_O.fill = GridBagConstraints.BOTH;
		gbc_panelAddInfobjectMJ_O.gridx = 0;
		gbc_panelAddInfobjectMJ_O.gridy = 1;
		panel_MJ_O.add(panelAddInfobjectMJ_O, gbc_panelAddInfobjectMJ_O);
		panelAddInfobjectMJ_O.setLayout(new CardLayout(0, 0));
		tabbedPane.setEnabledAt(3, true);
		addPanelInfobject189 =  new pnlInfobject(H2connection ,H2test, ORAconnection, sPassword_, Integer.toString(idVBR),"189",bAutonomicMode,sPathAppRun);
		
		if (addPanelInfobject189!=null )
		{
			panelAddInfobjectMJ.add(addPanelInfobject189, "pnlInfobject189");
			addPanelInfobject189.setSize(panelAddInfobjectMJ.getWidth(), panelAddInfobjectMJ.getHeight());
			addPanelInfobject189.setVisible(true);
			addPanelInfobject189.validate() ;
			
			// The same three listeners as for panel 148, but using panel 189 for the id lookup.
			addPanelInfobject189.btnViewPrintForm.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent arg0) 
				{
				if (H2test!=null)
				{
					String sIdVibTest = addPanelInfobject189.GetConformityIdVibTest( H2connection ,  H2test, Integer.toString(idVBR));
					if (!("".equals(sIdVibTest))&&sIdVibTest!=null)
					{
					ApplyChangesDocParamNastr( H2test,sIdVibTest);
					}
				}
				}
			});
			
			addPanelInfobject189.btnViewZayav.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent arg0) 
				{
				if (H2test!=null)
				{
					String sIdVibTest = addPanelInfobject189.GetConformityIdVibTest( H2connection ,  H2test, Integer.toString(idVBR));
					if (!("".equals(sIdVibTest))&&sIdVibTest!=null)
					{
					ApplyChangesDocParamNastr( H2test,sIdVibTest);					}
				}				
				}
			});
			
			addPanelInfobject189.btnViewMachine.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent arg0) 
				{
				if (H2test!=null)
				{
					String sIdVibTest = addPanelInfobject189.GetConformityIdVibTest( H2connection ,  H2test, Integer.toString(idVBR));
					if (!("".equals(sIdVibTest))&&sIdVibTest!=null)
					{
					ApplyChangesDocParamNastr( H2test,sIdVibTest);					}
				}				
				}
			});
		}
		else System.out.println("Panel pnlInfobject189 not created");	
		
		// Code 316 goes into the Кандидат мажоритарного округа tab.
		addPanelInfobject316 = new pnlInfobject(H2connection ,H2test, ORAconnection, sPassword_, Integer.toString(idVBR),"316",bAutonomicMode,sPathAppRun);
		if (addPanelInfobject316!=null )
		{
			panelAddInfobjectMJ_O.add(addPanelInfobject316, "pnlInfobject316");
			addPanelInfobject316.setSize(panelAddInfobjectMJ_O.getWidth(), panelAddInfobjectMJ_O.getHeight());
			addPanelInfobject316.setVisible(true);
			addPanelInfobject316.validate() ;
		}
		else System.out.println("Panel pnlInfobject189 not created");		
		
		
		JPanel panel_DoverMJokr = new JPanel();
		tabbedPane.addTab("Доверенные кандидатов мажоритарного округа", null, panel_DoverMJokr, null);
		tabbedPane.setForegroundAt(4, SystemColor.textHighlight);
		tabbedPane.setBackgroundAt(4, SystemColor.info);
		GridBagLayout gbl_panel_DoverMJokr = new GridBagLayout();
		gbl_panel_DoverMJokr.columnWidths = new int[]{0, 0};
		gbl_panel_DoverMJokr.rowHeights = new int[]{0, 0, 0};
		gbl_panel_DoverMJokr.columnWeights = new double[]{1.0, Double.MIN_VALUE};
		gbl_panel_DoverMJokr.rowWeights = new double[]{0.0, 1.0, Double.MIN_VALUE};
		panel_DoverMJokr.setLayout(gbl_panel_DoverMJokr);
		
		JLabel lblNewLabel_4 = new JLabel("<html>Настройка обязательности заполнения и порядка следования данных в отчетах о доверенных лицах кандидатов мажоритарного округа:</html>");
		lblNewLabel_4.setFont(lblNewLabel_4.getFont().deriveFont(lblNewLabel_4.getFont().getStyle() & ~Font.BOLD & ~Font.ITALIC));
		GridBagConstraints gbc_lblNewLabel_4 = new GridBagConstraints();
		gbc_lblNewLabel_4.fill = GridBagConstraints.HORIZONTAL;
		gbc_lblNewLabel_4.insets = new Insets(0, 0, 5, 0);
		gbc_lblNewLabel_4.gridx = 0;
		gbc_lblNewLabel_4.gridy = 0;
		panel_DoverMJokr.add(lblNewLabel_4, gbc_lblNewLabel_4);
		
		JPanel panelAddInfobjectDoverMJokr = new JPanel();
		GridBagConstraints gbc_panelAddInfobjectDoverMJokr = new GridBagConstraints();
		gbc_panelAddInfobjectDoverMJokr.fill = GridBagConstraints.BOTH;
		gbc_panelAddInfobjectDoverMJokr.gridx = 0;
		gbc_panelAddInfobjectDoverMJokr.gridy = 1;
		panel_DoverMJokr.add(panelAddInfobjectDoverMJokr, gbc_panelAddInfobjectDoverMJokr);
		panelAddInfobjectDoverMJokr.setLayout(new CardLayout(0, 0));
		// Code 29 goes into the Доверенные кандидатов мажоритарного округа tab.
		addPanelInfobject29 =  new pnlInfobject(H2connection ,H2test, ORAconnection, sPassword_, Integer.toString(idVBR),"29",bAutonomicMode,sPathAppRun);
		
		if (addPanelInfobject29!=null )
		{
			panelAddInfobjectDoverMJokr.add(addPanelInfobject29, "pnlInfobject29");
			addPanelInfobject29.setSize(panelAddInfobjectDoverMJokr.getWidth(), panelAddInfobjectDoverMJokr.getHeight());
			addPanelInfobject29.setVisible(true);
			addPanelInfobject29.validate() ;
		} 
		else System.out.println("Panel pnlInfobject29 not created");		
		
		
		JPanel panel_DoverIO = new JPanel();
		panel_DoverIO.setFont(panel_DoverIO.getFont().deriveFont(panel_DoverIO.getFont().getStyle() & ~Font.BOLD & ~Font.ITALIC));
		tabbedPane.addTab("Доверенные лица избирательного объединения", null, panel_DoverIO, null);
		tabbedPane.setBackgroundAt(5, SystemColor.info);
		tabbedPane.setForegroundAt(5, SystemColor.textHighlight);
		GridBagLayout gbl_panel_DoverIO = new GridBagLayout();
		gbl_panel_DoverIO.columnWidths = new int[]{0, 0};
		gbl_panel_DoverIO.rowHeights = new int[]{0, 0, 0};
		gbl_panel_DoverIO.columnWeights = new double[]{1.0, Double.MIN_VALUE};
		gbl_panel_DoverIO.rowWeights = new double[]{0.0, 1.0, Double.MIN_VALUE};
		panel_DoverIO.setLayout(gbl_panel_DoverIO);
		
		JLabel lblNewLabel_5 = new JLabel("<html>Настройка обязательности заполнения и порядка следования данных в отчетах о доверенных лицах кандидатов избирательного объединения:</html>");
		lblNewLabel_5.setFont(lblNewLabel_5.getFont().deriveFont(lblNewLabel_5.getFont().getStyle() & ~Font.BOLD & ~Font.ITALIC));
		GridBagConstraints gbc_lblNewLabel_5 = new GridBagConstraints();
		gbc_lblNewLabel_5.fill = GridBagConstraints.HORIZONTAL;
		gbc_lblNewLabel_5.insets = new Insets(0, 0, 5, 0);
		gbc_lblNewLabel_5.gridx = 0;
		gbc_lblNewLabel_5.gridy = 0;
		panel_DoverIO.add(lblNewLabel_5, gbc_lblNewLabel_5);
		
		JPanel panelAddInfobjectDoverIO = new JPanel();
		GridBagConstraints gbc_panelAddInfobjectDoverIO = new GridBagConstraints();
		gbc_panelAddInfobjectDoverIO.fill = GridBagConstraints.BOTH;
		gbc_panelAddInfobjectDoverIO.gridx = 0;
		gbc_panelAddInfobjectDoverIO.gridy = 1;
		panel_DoverIO.add(panelAddInfobjectDoverIO, gbc_panelAddInfobjectDoverIO);
		panelAddInfobjectDoverIO.setLayout(new CardLayout(0, 0));
		// Code 144 goes into the Доверенные лица избирательного объединения tab.
		addPanelInfobject144 =  new pnlInfobject(H2connection ,H2test, ORAconnection, sPassword_, Integer.toString(idVBR),"144",bAutonomicMode,sPathAppRun);
		
		if (addPanelInfobject144!=null )
		{
			panelAddInfobjectDoverIO.add(addPanelInfobject144, "pnlInfobject144");
			addPanelInfobject144.setSize(panelAddInfobjectDoverIO.getWidth(), panelAddInfobjectDoverIO.getHeight());
			addPanelInfobject144.setVisible(true);
			addPanelInfobject144.validate() ;
		} 
		else System.out.println("Panel pnlInfobject144 not created");		
	
		JPanel panel_DoverKand = new JPanel();
		tabbedPane.addTab("Доверенные лица кандидата", null, panel_DoverKand, null);
		tabbedPane.setForegroundAt(6, SystemColor.textHighlight);
		tabbedPane.setBackgroundAt(6, SystemColor.info);
		GridBagLayout gbl_panel_DoverKand = new GridBagLayout();
		gbl_panel_DoverKand.columnWidths = new int[]{0, 0};
		gbl_panel_DoverKand.rowHeights = new int[]{0, 0, 0};
		gbl_panel_DoverKand.columnWeights = new double[]{1.0, Double.MIN_VALUE};
		gbl_panel_DoverKand.rowWeights = new double[]{0.0, 1.0, Double.MIN_VALUE};
		panel_DoverKand.setLayout(gbl_panel_DoverKand);
		
		JLabel lblNewLabel_6 = new JLabel("<html>Настройка обязательности заполнения и порядка следования данных в отчетах о доверенных лицах кандидата на выборную должность:</html>");
		lblNewLabel_6.setFont(lblNewLabel_6.getFont().deriveFont(lblNewLabel_6.getFont().getStyle() & ~Font.BOLD & ~Font.ITALIC));
		GridBagConstraints gbc_lblNewLabel_6 = new GridBagConstraints();
		gbc_lblNewLabel_6.fill = GridBagConstraints.HORIZONTAL;
		gbc_lblNewLabel_6.insets = new Insets(0, 0, 5, 0);
		gbc_lblNewLabel_6.gridx = 0;
		gbc_lblNewLabel_6.gridy = 0;
		panel_DoverKand.add(lblNewLabel_6, gbc_lblNewLabel_6);
		
		JPanel panelAddInfobjectDoverKand = new JPanel();
		GridBagConstraints gbc_panelAddInfobjectDoverKand = new GridBagConstraints();
		gbc_panelAddInfobjectDoverKand.fill = GridBagConstraints.BOTH;
		gbc_panelAddInfobjectDoverKand.gridx = 0;
		gbc_panelAddInfobjectDoverKand.gridy = 1;
		panel_DoverKand.add(panelAddInfobjectDoverKand, gbc_panelAddInfobjectDoverKand);
		panelAddInfobjectDoverKand.setLayout(new CardLayout(0, 0));
		// Code 145 goes into the Доверенные лица кандидата tab.
		addPanelInfobject145 =  new pnlInfobject(H2connection ,H2test, ORAconnection, sPassword_,Integer.toString(idVBR),"145",bAutonomicMode,sPathAppRun);
		
		if (addPanelInfobject145!=null )
		{
			panelAddInfobjectDoverKand.add(addPanelInfobject145, "pnlInfobject145");
			addPanelInfobject145.setSize(panelAddInfobjectDoverKand.getWidth(), panelAddInfobjectDoverKand.getHeight());
			addPanelInfobject145.setVisible(true);
			addPanelInfobject145.validate() ;
		} 
		else System.out.println("Panel pnlInfobject145 not created");		
			
	
		JPanel panel_Upoln = new JPanel();
		tabbedPane.addTab("Уполномоченные избирательного объединения", null, panel_Upoln, null);
		tabbedPane.setForegroundAt(7, SystemColor.textHighlight);
		tabbedPane.setBackgroundAt(7, SystemColor.info);
		GridBagLayout gbl_panel_Upoln = new GridBagLayout();
		gbl_panel_Upoln.columnWidths = new int[]{0, 0};
		gbl_panel_Upoln.rowHeights = new int[]{0, 0, 0};
		gbl_panel_Upoln.columnWeights = new double[]{1.0, Double.MIN_VALUE};
		gbl_panel_Upoln.rowWeights = new double[]{0.0, 1.0, Double.MIN_VALUE};
		panel_Upoln.setLayout(gbl_panel_Upoln);
		
		JLabel lblNewLabel_7 = new JLabel("<html>Настройка обязательности заполнения и порядка следования данных в отчетах об уполномоченных представителях избирательных коллективов:</html>");
		lblNewLabel_7.setFont(lblNewLabel_7.getFont().deriveFont(lblNewLabel_7.getFont().getStyle() & ~Font.BOLD & ~Font.ITALIC));
		GridBagConstraints gbc_lblNewLabel_7 = new GridBagConstraints();
		gbc_lblNewLabel_7.fill = GridBagConstraints.HORIZONTAL;
		gbc_lblNewLabel_7.insets = new Insets(0, 0, 5, 0);
		gbc_lblNewLabel_7.gridx = 0;
		gbc_lblNewLabel_7.gridy = 0;
		panel_Upoln.add(lblNewLabel_7, gbc_lblNewLabel_7);
		
		JPanel panelAddInfobjectUpoln = new JPanel();
		GridBagConstraints gbc_panelAddInfobjectUpoln = new GridBagConstraints();
		gbc_panelAddInfobjectUpoln.fill = GridBagConstraints.BOTH;
		gbc_panelAddInfobjectUpoln.gridx = 0;
		gbc_panelAddInfobjectUpoln.gridy = 1;
		panel_Upoln.add(panelAddInfobjectUpoln, gbc_panelAddInfobjectUpoln);
		panelAddInfobjectUpoln.setLayout(new CardLayout(0, 0));
		// Code 17 goes into the Уполномоченные избирательного объединения tab.
		addPanelInfobject17 =  new pnlInfobject(H2connection ,H2test, ORAconnection, sPassword_, Integer.toString(idVBR),"17",bAutonomicMode,sPathAppRun);
		
		if (addPanelInfobject17!=null )
		{
			panelAddInfobjectUpoln.add(addPanelInfobject17, "pnlInfobject17");
			addPanelInfobject17.setSize(panelAddInfobjectUpoln.getWidth(), panelAddInfobjectUpoln.getHeight());
			addPanelInfobject17.setVisible(true);
			addPanelInfobject17.validate() ;
			
		} 
		else System.out.println("Panel pnlInfobject17 not created");		
			
		
		JPanel panel_UpolnF = new JPanel();
		tabbedPane.addTab("Уполномоченные от кандидата", null, panel_UpolnF, null);
		tabbedPane.setForegroundAt(8, SystemColor.textHighlight);
		tabbedPane.setBackgroundAt(8, SystemColor.info);
		GridBagLayout gbl_panel_UpolnF = new GridBagLayout();
		gbl_panel_UpolnF.columnWidths = new int[]{0, 0};
		gbl_panel_UpolnF.rowHeights = new int[]{0, 0, 0};
		gbl_panel_UpolnF.columnWeights = new double[]{1.0, Double.MIN_VALUE};
		gbl_panel_UpolnF.rowWeights = new double[]{0.0, 1.0, Double.MIN_VALUE};
		panel_UpolnF.setLayout(gbl_panel_UpolnF);
		
		JLabel lblNewLabel_9 = new JLabel("<html>Настройка обязательности заполнения и порядка следования данных в отчетах об уполномоченных представителях по финансовым вопросам:</html>");
		lblNewLabel_9.setFont(lblNewLabel_9.getFont().deriveFont(lblNewLabel_9.getFont().getStyle() & ~Font.BOLD & ~Font.ITALIC));
		GridBagConstraints gbc_lblNewLabel_9 = new GridBagConstraints();
		gbc_lblNewLabel_9.fill = GridBagConstraints.HORIZONTAL;
		gbc_lblNewLabel_9.insets = new Insets(0, 0, 5, 0);
		gbc_lblNewLabel_9.gridx = 0;
		gbc_lblNewLabel_9.gridy = 0;
		panel_UpolnF.add(lblNewLabel_9, gbc_lblNewLabel_9);
		
		JPanel panelAddInfobjectUpolnF = new JPanel();
		GridBagConstraints gbc_panelAddInfobjectUpolnF = new GridBagConstraints();
		gbc_panelAddInfobjectUpolnF.fill = GridBagConstraints.BOTH;
		gbc_panelAddInfobjectUpolnF.gridx = 0;
		gbc_panelAddInfobjectUpolnF.gridy = 1;
		panel_UpolnF.add(panelAddInfobjectUpolnF, gbc_panelAddInfobjectUpolnF);
		panelAddInfobjectUpolnF.setLayout(new CardLayout(0, 0));

		JPanel panel_UpolnRegO = new JPanel();
		tabbedPane.addTab("Уполномоченные региональных отделений", null, panel_UpolnRegO, null);
		tabbedPane.setForegroundAt(9, SystemColor.textHighlight);
		tabbedPane.setBackgroundAt(9, SystemColor.info);
		GridBagLayout gbl_panel_UpolnRegO = new GridBagLayout();
		gbl_panel_UpolnRegO.columnWidths = new int[]{0, 0};
		gbl_panel_UpolnRegO.rowHeights = new int[]{0, 0, 0};
		gbl_panel_UpolnRegO.columnWeights = new double[]{1.0, Double.MIN_VALUE};
		gbl_panel_UpolnRegO.rowWeights = new double[]{0.0, 1.0, Double.MIN_VALUE};
		panel_UpolnRegO.setLayout(gbl_panel_UpolnRegO);
		
		JLabel lblNewLabel_8 = new JLabel("<html>Настройка обязательности заполнения и порядка следования данных в отчетах об уполномоченных представителях региональных отделений партий:</html>");
		lblNewLabel_8.setFont(lblNewLabel_8.getFont().deriveFont(lblNewLabel_8.getFont().getStyle() & ~Font.BOLD & ~Font.ITALIC));
		GridBagConstraints gbc_lblNewLabel_8 = new GridBagConstraints();
		gbc_lblNewLabel_8.fill = GridBagConstraints.HORIZONTAL;
		gbc_lblNewLabel_8.insets = new Insets(0, 0, 5, 0);
		gbc_lblNewLabel_8.gridx = 0;
		gbc_lblNewLabel_8.gridy = 0;
		panel_UpolnRegO.add(lblNewLabel_8, gbc_lblNewLabel_8);
		
		JPanel panelAddInfobjectUpolnRegO = new JPanel();
		GridBagConstraints gbc_panelAddInfobjectUpolnRegO = new GridBagConstraints();
		gbc_panelAddInfobjectUpolnRegO.fill = GridBagConstraints.BOTH;
		gbc_panelAddInfobjectUpolnRegO.gridx = 0;
		gbc_panelAddInfobjectUpolnRegO.gridy = 1;
		panel_UpolnRegO.add(panelAddInfobjectUpolnRegO, gbc_panelAddInfobjectUpolnRegO);
		panelAddInfobjectUpolnRegO.setLayout(new CardLayout(0, 0));
		
		JPanel panel_SF = new JPanel();
		tabbedPane.addTab("Кандидатуры в Совет Федерации", null, panel_SF, null);
		tabbedPane.setBackgroundAt(10, SystemColor.info);
		tabbedPane.setForegroundAt(10, SystemColor.textHighlight);
		GridBagLayout gbl_panel_SF = new GridBagLayout();
		gbl_panel_SF.columnWidths = new int[]{0, 0};
		gbl_panel_SF.rowHeights = new int[]{0, 0, 0};
		gbl_panel_SF.columnWeights = new double[]{1.0, Double.MIN_VALUE};
		gbl_panel_SF.rowWeights = new double[]{0.0, 1.0, Double.MIN_VALUE};
		panel_SF.setLayout(gbl_panel_SF);
		
		JLabel lblNewLabel_14 = new JLabel("<html>Настройка обязательности заполнения и порядка следования данных в отчетах о кандидатурах в Совет Федерации:</html>");
		lblNewLabel_14.setFont(lblNewLabel_14.getFont().deriveFont(lblNewLabel_14.getFont().getStyle() & ~Font.BOLD & ~Font.ITALIC));
		GridBagConstraints gbc_lblNewLabel_14 = new GridBagConstraints();
		gbc_lblNewLabel_14.insets = new Insets(0, 0, 5, 0);
		gbc_lblNewLabel_14.fill = GridBagConstraints.HORIZONTAL;
		gbc_lblNewLabel_14.gridx = 0;
		gbc_lblNewLabel_14.gridy = 0;
		panel_SF.add(lblNewLabel_14, gbc_lblNewLabel_14);
		
		JPanel panelAddInfobjectSF = new JPanel();
		GridBagConstraints gbc_panelAddInfobjectSF = new GridBagConstraints();
		gbc_panelAddInfobjectSF.fill = GridBagConstraints.BOTH;
		gbc_panelAddInfobjectSF.gridx = 0;
		gbc_panelAddInfobjectSF.gridy = 1;
		panel_SF.add(panelAddInfobjectSF, gbc_panelAddInfobjectSF);
		panelAddInfobjectSF.setLayout(new CardLayout(0, 0));
		// Codes are placed out of tab order. 203 goes into Уполномоченные региональных отделений
		// (index 9), 311 into Уполномоченные от кандидата (index 8), and 376 into Кандидатуры в
		// Совет Федерации (index 10).
		addPanelInfobject203 =  new pnlInfobject(H2connection ,H2test, ORAconnection, sPassword_, Integer.toString(idVBR),"203",bAutonomicMode,sPathAppRun);
		
		if (addPanelInfobject203!=null )
		{
			panelAddInfobjectUpolnRegO.add(addPanelInfobject203, "pnlInfobject203");
			addPanelInfobject203.setSize(panelAddInfobjectUpolnRegO.getWidth(), panelAddInfobjectUpolnRegO.getHeight());
			addPanelInfobject203.setVisible(true);
			addPanelInfobject203.validate() ;
		} 
		else System.out.println("Panel pnlInfobject203 not created");		

		addPanelInfobject311 =  new pnlInfobject(H2connection ,H2test, ORAconnection, sPassword_, Integer.toString(idVBR),"311",bAutonomicMode,sPathAppRun);
		
		if (addPanelInfobject311!=null )
		{
			panelAddInfobjectUpolnF.add(addPanelInfobject311, "pnlInfobject311");
			addPanelInfobject311.setSize(panelAddInfobjectUpolnF.getWidth(), panelAddInfobjectUpolnF.getHeight());
			addPanelInfobject311.setVisible(true);
			addPanelInfobject311.validate() ;
		}
		else System.out.println("Panel pnlInfobject311 not created");		
		
		addPanelInfobject376 =  new pnlInfobject(H2connection ,H2test, ORAconnection, sPassword_, Integer.toString(idVBR),"376",bAutonomicMode,sPathAppRun);
		
		if (addPanelInfobject376!=null )
		{
			panelAddInfobjectSF.add(addPanelInfobject376, "pnlInfobject376");
			addPanelInfobject376.setSize(panelAddInfobjectSF.getWidth(), panelAddInfobjectSF.getHeight());
			addPanelInfobject376.setVisible(true);
			addPanelInfobject376.validate() ;
		} 
		else System.out.println("Panel pnlInfobject376 not created");		
		
		btnHelpEditForm = new JButton("Помощь по редактированию шаблонов");
		btnHelpEditForm.setPreferredSize(new Dimension(300, 25));
		btnHelpEditForm.setMinimumSize(new Dimension(300, 25));
		btnHelpEditForm.setMaximumSize(new Dimension(300, 25));
		 // Opens the template-editing help, type 0.
		 btnHelpEditForm.addActionListener(new ActionListener() 
			{
			  public void actionPerformed(ActionEvent arg0) {
				 HelpWindow(0);
			  }
			 });	
		btnHelpEditForm.setFont(btnHelpEditForm.getFont().deriveFont(btnHelpEditForm.getFont().getStyle() & ~Font.BOLD & ~Font.ITALIC));
		GridBagConstraints gbc_btnHelpEditForm = new GridBagConstraints();
		gbc_btnHelpEditForm.anchor = GridBagConstraints.WEST;
		gbc_btnHelpEditForm.insets = new Insets(0, 0, 5, 5);
		gbc_btnHelpEditForm.gridx = 0;
		gbc_btnHelpEditForm.gridy = 2;
		contentPane.add(btnHelpEditForm, gbc_btnHelpEditForm);
		
		btnHelpViewForm = new JButton("Помощь по просмотру тестового документа");
		btnHelpViewForm.setPreferredSize(new Dimension(300, 25));
		btnHelpViewForm.setMinimumSize(new Dimension(300, 25));
		btnHelpViewForm.setMaximumSize(new Dimension(300, 25));
		// Opens the test-document help, type 1.
		btnHelpViewForm.addActionListener(new ActionListener() 
			{
			  public void actionPerformed(ActionEvent e) {
				 HelpWindow(1);
			  }
			 });

		JButton btnImportSettings = new JButton("Импорт пользовательских настроек из других кампаний");
	    // Import flow: frConnectionMode picks the server and local databases, then
	    // CallSelectVbrSettings lets the user choose the campaign to copy settings from.
	    btnImportSettings.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent arg0) 
			{
				// If a connection dialog is already active, the else branch only brings it
				// forward.
				if (!bdlgConnectionMode)
				{
						EventQueue.invokeLater(new Runnable() {
							public void run() {
								try {
									// The dialog gets the server connection and sPassword_ from
									// this frame.
									frameConnectionMode = new frConnectionMode(ORAconnection, sPassword_,"");
									frameConnectionMode.setLocationRelativeTo(frDocOut.this);
									frameConnectionMode.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
									// When the connections open without user input, the dialog is
									// disposed at once and marked OK. The listener below is added
									// after that, and the closed event from dispose is delivered
									// later on the event thread, so the campaign selector still
									// opens.
									boolean bConnectionsOpen =frameConnectionMode.CheckConnections();//подключение к серверным и локальным БД
									if (!bConnectionsOpen) 
										{
										frameConnectionMode.setVisible(true);
										
										}
									 else 
										{
										frameConnectionMode.dispose();
										frameConnectionMode.bOK=true;
										}
									frameConnectionMode.addWindowListener(new WindowListener()
									{

										public void windowActivated(WindowEvent arg0) {
											bdlgConnectionMode = true;
										}

										// Only a dialog closed with bOK set goes on to the
										// selector, passing on the work and training connections
										// and the mode chosen there.
										public void windowClosed(WindowEvent arg0) {
												bdlgConnectionMode = false;
												System.out.println("frameConnectionMode do close");
												if (frameConnectionMode.bOK)
												{
												CallSelectVbrSettings( frameConnectionMode.DBconnModeWork,frameConnectionMode.DBconnModeTrain,frameConnectionMode.bDbModeIsWork);
												}

											}

										public void windowClosing(WindowEvent arg0) {
										}

										public void windowDeactivated(WindowEvent arg0) {
										}

										public void windowDeiconified(WindowEvent arg0) {
										}

										public void windowIconified(WindowEvent arg0) {
										}

										public void windowOpened(WindowEvent arg0) {
										}
										
									});
								} catch (Exception e) {
									e.printStackTrace();
				                    JOptionPane.showMessageDialog(null,"{frDocOut} call frConnectionMode "+e.getMessage(), "Внимание", JOptionPane.INFORMATION_MESSAGE);									
								}
							}
						});
				}
				else 
				{
					frameConnectionMode.toFront();
					frameConnectionMode.repaint();
				}

			}
		});

	    
	    btnImportSettings.setFont(btnImportSettings.getFont().deriveFont(btnImportSettings.getFont().getStyle() & ~Font.BOLD & ~Font.ITALIC));
	    btnImportSettings.setPreferredSize(new Dimension(300, 25));
	    btnImportSettings.setMinimumSize(new Dimension(300, 25));
	    btnImportSettings.setMaximumSize(new Dimension(300, 25));
		GridBagConstraints gbc_btnImportSettings = new GridBagConstraints();
		gbc_btnImportSettings.fill = GridBagConstraints.HORIZONTAL;
		gbc_btnImportSettings.gridwidth = 3;
		gbc_btnImportSettings.insets = new Insets(0, 0, 5, 0);
		gbc_btnImportSettings.gridx = 1;
		gbc_btnImportSettings.gridy = 2;
		contentPane.add(btnImportSettings, gbc_btnImportSettings);
	    
	    btnHelpViewForm.setFont(btnHelpViewForm.getFont().deriveFont(btnHelpViewForm.getFont().getStyle() & ~Font.BOLD & ~Font.ITALIC));
		GridBagConstraints gbc_btnHelpViewForm = new GridBagConstraints();
		gbc_btnHelpViewForm.anchor = GridBagConstraints.WEST;
		gbc_btnHelpViewForm.insets = new Insets(0, 0, 5, 5);
		gbc_btnHelpViewForm.gridx = 0;
		gbc_btnHelpViewForm.gridy = 3;
		contentPane.add(btnHelpViewForm, gbc_btnHelpViewForm);
		
		// This is the extra-settings tab, index 11; horizontal scrolling is disabled.
		scrollPane = new JScrollPane();
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		scrollPane.setFont(scrollPane.getFont().deriveFont(scrollPane.getFont().getStyle() & ~Font.BOLD & ~Font.ITALIC));
		tabbedPane.addTab("Дополнительные настройки списков", null, scrollPane, null);
		tabbedPane.setForegroundAt(11, SystemColor.textHighlight);
		tabbedPane.setBackgroundAt(11, SystemColor.info);
		
		// Rows of panel_RG: 0 proportional settings, 1 majoritarian settings, 2 other district
		// name, 3 footnote check box, 4 template tools, 5 hidden titles. The rowHeights values are
		// minimum heights, and rows 0 and 1 are set to 0 later when their panels are hidden.
		panel_RG = new JPanel();
		panel_RG.setPreferredSize(new Dimension(9, 10));
		panel_RG.setMinimumSize(new Dimension(5, 10));
		scrollPane.setViewportView(panel_RG);
		GridBagLayout gbl_panel_RG = new GridBagLayout();
		gbl_panel_RG.columnWidths = new int[]{0, 0};
		gbl_panel_RG.rowHeights = new int[]{200, 67, 45, 31, 0, 81, 0};
		gbl_panel_RG.columnWeights = new double[]{1.0, Double.MIN_VALUE};
		gbl_panel_RG.rowWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE};
		panel_RG.setLayout(gbl_panel_RG);
		
		panel_2 = new JPanel();
		panel_2.setMinimumSize(new Dimension(5, 10));
		panel_2.setBorder(new TitledBorder(null, "Настройка отчета со списком кандидатов по пропорциональной системе", TitledBorder.LEADING, TitledBorder.TOP, null, new Color(51, 153, 255)));
		GridBagConstraints gbc_panel_2 = new GridBagConstraints();
		gbc_panel_2.insets = new Insets(0, 0, 5, 0);
		gbc_panel_2.fill = GridBagConstraints.BOTH;
		gbc_panel_2.gridx = 0;
		gbc_panel_2.gridy = 0;
		panel_RG.add(panel_2, gbc_panel_2);
		GridBagLayout gbl_panel_2 = new GridBagLayout();
		gbl_panel_2.columnWidths = new int[]{0, 0, 0};
		gbl_panel_2.rowHeights = new int[]{20, 20, 0, 0, 0, 0, 0, 0};
		gbl_panel_2.columnWeights = new double[]{0.0, 1.0, Double.MIN_VALUE};
		gbl_panel_2.rowWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE};
		panel_2.setLayout(gbl_panel_2);
		
		JLabel lblNewLabel_1 = new JLabel("Наименование списка:");
		lblNewLabel_1.setFont(lblNewLabel_1.getFont().deriveFont(lblNewLabel_1.getFont().getStyle() & ~Font.BOLD & ~Font.ITALIC));
		GridBagConstraints gbc_lblNewLabel_1 = new GridBagConstraints();
		gbc_lblNewLabel_1.insets = new Insets(0, 0, 5, 5);
		gbc_lblNewLabel_1.gridx = 0;
		gbc_lblNewLabel_1.gridy = 0;
		panel_2.add(lblNewLabel_1, gbc_lblNewLabel_1);
		
		textFieldNameSpisRG = new JTextField();
		textFieldNameSpisRG.setMinimumSize(new Dimension(6, 21));
		GridBagConstraints gbc_textFieldNameSpisRG = new GridBagConstraints();
		gbc_textFieldNameSpisRG.insets = new Insets(0, 0, 5, 0);
		gbc_textFieldNameSpisRG.fill = GridBagConstraints.HORIZONTAL;
		gbc_textFieldNameSpisRG.gridx = 1;
		gbc_textFieldNameSpisRG.gridy = 0;
		panel_2.add(textFieldNameSpisRG, gbc_textFieldNameSpisRG);
		textFieldNameSpisRG.setColumns(10);
		
		JLabel label_4 = new JLabel("Наименование списка в родительном падеже:");
		label_4.setFont(label_4.getFont().deriveFont(label_4.getFont().getStyle() & ~Font.BOLD & ~Font.ITALIC));
		GridBagConstraints gbc_label_4 = new GridBagConstraints();
		gbc_label_4.anchor = GridBagConstraints.EAST;
		gbc_label_4.insets = new Insets(0, 0, 5, 5);
		gbc_label_4.gridx = 0;
		gbc_label_4.gridy = 1;
		panel_2.add(label_4, gbc_label_4);
		
		textFieldNameSpisRG_rod = new JTextField();
		GridBagConstraints gbc_textFieldNameSpisRG_rod = new GridBagConstraints();
		gbc_textFieldNameSpisRG_rod.insets = new Insets(0, 0, 5, 0);
		gbc_textFieldNameSpisRG_rod.fill = GridBagConstraints.HORIZONTAL;
		gbc_textFieldNameSpisRG_rod.gridx = 1;
		gbc_textFieldNameSpisRG_rod.gridy = 1;
		panel_2.add(textFieldNameSpisRG_rod, gbc_textFieldNameSpisRG_rod);
		textFieldNameSpisRG_rod.setColumns(10);
		
		JLabel lblNullRG = new JLabel("Общая часть списка:");
		GridBagConstraints gbc_lblNullRG = new GridBagConstraints();
		gbc_lblNullRG.insets = new Insets(0, 0, 5, 5);
		gbc_lblNullRG.gridx = 0;
		gbc_lblNullRG.gridy = 2;
		panel_2.add(lblNullRG, gbc_lblNullRG);
		lblNullRG.setFont(lblNullRG.getFont().deriveFont(lblNullRG.getFont().getStyle() & ~Font.BOLD & ~Font.ITALIC));
		
		textFieldNullRG = new JTextField();
		GridBagConstraints gbc_textFieldNullRG = new GridBagConstraints();
		gbc_textFieldNullRG.insets = new Insets(0, 0, 5, 0);
		gbc_textFieldNullRG.fill = GridBagConstraints.HORIZONTAL;
		gbc_textFieldNullRG.gridx = 1;
		gbc_textFieldNullRG.gridy = 2;
		panel_2.add(textFieldNullRG, gbc_textFieldNullRG);
		// This default stays only until the non-137 branch of the constructor loads stored or
		// computed names.
		textFieldNullRG.setText("Общая часть");
		textFieldNullRG.setColumns(10);
		
		JLabel lblNewLabel_2 = new JLabel("Региональная (территориальная) часть:");
		lblNewLabel_2.setFont(lblNewLabel_2.getFont().deriveFont(lblNewLabel_2.getFont().getStyle() & ~Font.BOLD & ~Font.ITALIC));
		GridBagConstraints gbc_lblNewLabel_2 = new GridBagConstraints();
		gbc_lblNewLabel_2.anchor = GridBagConstraints.EAST;
		gbc_lblNewLabel_2.insets = new Insets(0, 0, 5, 5);
		gbc_lblNewLabel_2.gridx = 0;
		gbc_lblNewLabel_2.gridy = 3;
		panel_2.add(lblNewLabel_2, gbc_lblNewLabel_2);
		
		textFieldNameTerrRG = new JTextField();
		GridBagConstraints gbc_textFieldNameTerrRG = new GridBagConstraints();
		gbc_textFieldNameTerrRG.insets = new Insets(0, 0, 5, 0);
		gbc_textFieldNameTerrRG.fill = GridBagConstraints.HORIZONTAL;
		gbc_textFieldNameTerrRG.gridx = 1;
		gbc_textFieldNameTerrRG.gridy = 3;
		panel_2.add(textFieldNameTerrRG, gbc_textFieldNameTerrRG);
		textFieldNameTerrRG.setColumns(10);
		
		JLabel lblNewLabel_10 = new JLabel("Региональная (территориальная группа) :");
		lblNewLabel_10.setFont(lblNewLabel_10.getFont().deriveFont(lblNewLabel_10.getFont().getStyle() & ~Font.BOLD & ~Font.ITALIC));
		GridBagConstraints gbc_lblNewLabel_10 = new GridBagConstraints();
		gbc_lblNewLabel_10.anchor = GridBagConstraints.EAST;
		gbc_lblNewLabel_10.insets = new Insets(0, 0, 5, 5);
		gbc_lblNewLabel_10.gridx = 0;
		gbc_lblNewLabel_10.gridy = 4;
		panel_2.add(lblNewLabel_10, gbc_lblNewLabel_10);
		
		JScrollPane scrollPane_1 = new JScrollPane();
		scrollPane_1.setFont(scrollPane_1.getFont().deriveFont(scrollPane_1.getFont().getStyle() & ~Font.BOLD & ~Font.ITALIC));
		GridBagConstraints gbc_scrollPane_1 = new GridBagConstraints();
		gbc_scrollPane_1.insets = new Insets(0, 0, 5, 0);
		gbc_scrollPane_1.fill = GridBagConstraints.BOTH;
		gbc_scrollPane_1.gridx = 1;
		gbc_scrollPane_1.gridy = 4;
		panel_2.add(scrollPane_1, gbc_scrollPane_1);
		
		textAreaTerrGroupProp = new JTextArea();
		textAreaTerrGroupProp.setPreferredSize(new Dimension(4, 35));
		textAreaTerrGroupProp.setFont(textAreaTerrGroupProp.getFont().deriveFont(textAreaTerrGroupProp.getFont().getStyle() & ~Font.BOLD & ~Font.ITALIC));
		// Default text with placeholders in angle brackets. It is replaced by NAMETERRGROUPPROP
		// when a stored row is loaded.
		textAreaTerrGroupProp.setText("<наименование> территориальная группа № <номер> ");
		textAreaTerrGroupProp.setLineWrap(true);
		textAreaTerrGroupProp.setWrapStyleWord(true);
		scrollPane_1.setViewportView(textAreaTerrGroupProp);
		
		JLabel lblNewLabel_11 = new JLabel("Список формируется по.. (в наименование списка) :");
		lblNewLabel_11.setFont(lblNewLabel_11.getFont().deriveFont(lblNewLabel_11.getFont().getStyle() & ~Font.BOLD & ~Font.ITALIC));
		GridBagConstraints gbc_lblNewLabel_11 = new GridBagConstraints();
		gbc_lblNewLabel_11.anchor = GridBagConstraints.EAST;
		gbc_lblNewLabel_11.insets = new Insets(0, 0, 5, 5);
		gbc_lblNewLabel_11.gridx = 0;
		gbc_lblNewLabel_11.gridy = 5;
		panel_2.add(lblNewLabel_11, gbc_lblNewLabel_11);
		
		textFieldFormirSpisProp = new JTextField();
		textFieldFormirSpisProp.setText("по единому избирательному округу");
		textFieldFormirSpisProp.setFont(textFieldFormirSpisProp.getFont().deriveFont(textFieldFormirSpisProp.getFont().getStyle() & ~Font.BOLD & ~Font.ITALIC));
		GridBagConstraints gbc_textFieldFormirSpisProp = new GridBagConstraints();
		gbc_textFieldFormirSpisProp.insets = new Insets(0, 0, 5, 0);
		gbc_textFieldFormirSpisProp.fill = GridBagConstraints.HORIZONTAL;
		gbc_textFieldFormirSpisProp.gridx = 1;
		gbc_textFieldFormirSpisProp.gridy = 5;
		panel_2.add(textFieldFormirSpisProp, gbc_textFieldFormirSpisProp);
		textFieldFormirSpisProp.setColumns(10);
		
		chckbxPrNotViewPropSostRG = new JCheckBox("Не отображать состав региональной группы в пропорциональном списке");
		chckbxPrNotViewPropSostRG.setFont(chckbxPrNotViewPropSostRG.getFont().deriveFont(chckbxPrNotViewPropSostRG.getFont().getStyle() & ~Font.BOLD & ~Font.ITALIC));
		GridBagConstraints gbc_chckbxPrNotViewPropSostRG = new GridBagConstraints();
		gbc_chckbxPrNotViewPropSostRG.gridwidth = 2;
		gbc_chckbxPrNotViewPropSostRG.anchor = GridBagConstraints.WEST;
		gbc_chckbxPrNotViewPropSostRG.insets = new Insets(0, 0, 0, 5);
		gbc_chckbxPrNotViewPropSostRG.gridx = 0;
		gbc_chckbxPrNotViewPropSostRG.gridy = 6;
		panel_2.add(chckbxPrNotViewPropSostRG, gbc_chckbxPrNotViewPropSostRG);
		
		
		// panel_3 stays hidden, but its three title panes are still the source of TITLERG_OUT,
		// TITLEMJ_OUT and TITLEPR_OUT when settings are saved.
		JPanel panel_3 = new JPanel();
		panel_3.setVisible(false);
		panel_3.setPreferredSize(new Dimension(10, 30));
		panel_3.setMaximumSize(new Dimension(32767, 30));
		
		
		JPanel panel_1 = new JPanel();
		panel_1.setMinimumSize(new Dimension(10, 0));
		panel_1.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), "Настройка отчета со списком кандидатов по мажоритарной системе", TitledBorder.LEADING, TitledBorder.TOP, null, new Color(51, 153, 255)));
		GridBagConstraints gbc_panel_1 = new GridBagConstraints();
		gbc_panel_1.insets = new Insets(0, 0, 5, 0);
		gbc_panel_1.fill = GridBagConstraints.BOTH;
		gbc_panel_1.gridx = 0;
		gbc_panel_1.gridy = 1;
		panel_RG.add(panel_1, gbc_panel_1);
		GridBagLayout gbl_panel_1 = new GridBagLayout();
		gbl_panel_1.columnWidths = new int[]{0, 0, 0};
		gbl_panel_1.rowHeights = new int[]{0, 0, 0};
		gbl_panel_1.columnWeights = new double[]{0.0, 1.0, Double.MIN_VALUE};
		gbl_panel_1.rowWeights = new double[]{0.0, 0.0, Double.MIN_VALUE};
		panel_1.setLayout(gbl_panel_1);
		
		JLabel lblNewLabel_12 = new JLabel("Список формируется по.. (в наименование списка):");
		lblNewLabel_12.setFont(lblNewLabel_12.getFont().deriveFont(lblNewLabel_12.getFont().getStyle() & ~Font.BOLD & ~Font.ITALIC));
		GridBagConstraints gbc_lblNewLabel_12 = new GridBagConstraints();
		gbc_lblNewLabel_12.insets = new Insets(0, 0, 5, 5);
		gbc_lblNewLabel_12.anchor = GridBagConstraints.EAST;
		gbc_lblNewLabel_12.gridx = 0;
		gbc_lblNewLabel_12.gridy = 0;
		panel_1.add(lblNewLabel_12, gbc_lblNewLabel_12);
		
		textFieldFormirSpisMaj = new JTextField();
		textFieldFormirSpisMaj.setMinimumSize(new Dimension(29, 19));
		textFieldFormirSpisMaj.setPreferredSize(new Dimension(28, 19));
		textFieldFormirSpisMaj.setText("по мажоритарным избирательным округам");
		textFieldFormirSpisMaj.setFont(textFieldFormirSpisMaj.getFont().deriveFont(textFieldFormirSpisMaj.getFont().getStyle() & ~Font.BOLD & ~Font.ITALIC));
		GridBagConstraints gbc_textFieldFormirSpisMaj = new GridBagConstraints();
		gbc_textFieldFormirSpisMaj.insets = new Insets(0, 0, 5, 0);
		gbc_textFieldFormirSpisMaj.fill = GridBagConstraints.HORIZONTAL;
		gbc_textFieldFormirSpisMaj.gridx = 1;
		gbc_textFieldFormirSpisMaj.gridy = 0;
		panel_1.add(textFieldFormirSpisMaj, gbc_textFieldFormirSpisMaj);
		textFieldFormirSpisMaj.setColumns(10);
		
		chckbxPrNotViewMajNameOkr = new JCheckBox("Не отображать заголовок с наименованием округа в мажоритарном списке");
		chckbxPrNotViewMajNameOkr.setFont(chckbxPrNotViewMajNameOkr.getFont().deriveFont(chckbxPrNotViewMajNameOkr.getFont().getStyle() & ~Font.BOLD & ~Font.ITALIC));
		GridBagConstraints gbc_chckbxPrNotViewMajNameOkr = new GridBagConstraints();
		gbc_chckbxPrNotViewMajNameOkr.gridwidth = 2;
		gbc_chckbxPrNotViewMajNameOkr.anchor = GridBagConstraints.WEST;
		gbc_chckbxPrNotViewMajNameOkr.insets = new Insets(0, 0, 0, 5);
		gbc_chckbxPrNotViewMajNameOkr.gridx = 0;
		gbc_chckbxPrNotViewMajNameOkr.gridy = 1;
		panel_1.add(chckbxPrNotViewMajNameOkr, gbc_chckbxPrNotViewMajNameOkr);
		
		// Row for the name of any other district. It is made visible only for schema values 1, 3,
		// 5 or 7.
		panel_4 = new JPanel();
		GridBagConstraints gbc_panel_4 = new GridBagConstraints();
		gbc_panel_4.insets = new Insets(0, 0, 5, 0);
		gbc_panel_4.fill = GridBagConstraints.BOTH;
		gbc_panel_4.gridx = 0;
		gbc_panel_4.gridy = 2;
		panel_RG.add(panel_4, gbc_panel_4);
		GridBagLayout gbl_panel_4 = new GridBagLayout();
		gbl_panel_4.columnWidths = new int[]{352, 54, 0};
		gbl_panel_4.rowHeights = new int[]{50, 0};
		gbl_panel_4.columnWeights = new double[]{0.0, 1.0, Double.MIN_VALUE};
		gbl_panel_4.rowWeights = new double[]{0.0, Double.MIN_VALUE};
		panel_4.setLayout(gbl_panel_4);
		
		JLabel lblNewLabel_13 = new JLabel("<html><center>Наименование любого другого избирательного округа<br>(в отчет о согласии баллотироваться – не выдвигался по.. )</center></html>");
		lblNewLabel_13.setMaximumSize(new Dimension(Integer.MAX_VALUE, 30));
		lblNewLabel_13.setFont(lblNewLabel_13.getFont().deriveFont(lblNewLabel_13.getFont().getStyle() & ~Font.BOLD & ~Font.ITALIC));
		lblNewLabel_13.setPreferredSize(new Dimension(100, 14));
		GridBagConstraints gbc_lblNewLabel_13 = new GridBagConstraints();
		gbc_lblNewLabel_13.fill = GridBagConstraints.BOTH;
		gbc_lblNewLabel_13.insets = new Insets(0, 0, 0, 5);
		gbc_lblNewLabel_13.gridx = 0;
		gbc_lblNewLabel_13.gridy = 0;
		panel_4.add(lblNewLabel_13, gbc_lblNewLabel_13);
		
		textFieldNameOtherIZO = new JTextField();
		textFieldNameOtherIZO.setText("избирательному округу");
		textFieldNameOtherIZO.setFont(textFieldNameOtherIZO.getFont().deriveFont(textFieldNameOtherIZO.getFont().getStyle() & ~Font.BOLD & ~Font.ITALIC));
		GridBagConstraints gbc_textFieldNameOtherIZO = new GridBagConstraints();
		gbc_textFieldNameOtherIZO.fill = GridBagConstraints.HORIZONTAL;
		gbc_textFieldNameOtherIZO.gridx = 1;
		gbc_textFieldNameOtherIZO.gridy = 0;
		panel_4.add(textFieldNameOtherIZO, gbc_textFieldNameOtherIZO);
		textFieldNameOtherIZO.setColumns(10);
		
		// Footnote flag, placed directly on panel_RG, so it is visible for every campaign type.
		chckbxDIfootnote = new JCheckBox("отображать сноски в отчете о доходах и имуществе");
		chckbxDIfootnote.setFont(chckbxDIfootnote.getFont().deriveFont(chckbxDIfootnote.getFont().getStyle() & ~Font.BOLD & ~Font.ITALIC));
		GridBagConstraints gbc_chckbxDIfootnote = new GridBagConstraints();
		gbc_chckbxDIfootnote.anchor = GridBagConstraints.WEST;
		gbc_chckbxDIfootnote.insets = new Insets(0, 0, 5, 0);
		gbc_chckbxDIfootnote.gridx = 0;
		gbc_chckbxDIfootnote.gridy = 3;
		panel_RG.add(chckbxDIfootnote, gbc_chckbxDIfootnote);

        
    	//Дополнительные отчеты

      	JPanel panel_DopReport = new JPanel();
    	panel_DopReport.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), "Просмотр, редактирование шаблонов", TitledBorder.LEADING, TitledBorder.TOP, null, new Color(51, 153, 255)));
    	GridBagConstraints gbc_panel_DopReport = new GridBagConstraints();
		gbc_panel_DopReport.insets = new Insets(0, 0, 5, 0);
		gbc_panel_DopReport.fill = GridBagConstraints.BOTH;
		gbc_panel_DopReport.gridx = 0;
		gbc_panel_DopReport.gridy = 4;
		panel_RG.add(panel_DopReport, gbc_panel_DopReport);
		GridBagLayout gbl_panel_DopReport = new GridBagLayout();
		gbl_panel_DopReport.columnWidths = new int[]{0, 0};
		gbl_panel_DopReport.rowHeights = new int[]{0, 0, 0, 0};
		gbl_panel_DopReport.columnWeights = new double[]{1.0, Double.MIN_VALUE};
		gbl_panel_DopReport.rowWeights = new double[]{0.0, 0.0, 1.0, Double.MIN_VALUE};
		panel_DopReport.setLayout(gbl_panel_DopReport);
		
		JLabel label_6 = new JLabel("Наименование печатной формы:");
		label_6.setFont(label_6.getFont().deriveFont(label_6.getFont().getStyle() & ~Font.BOLD & ~Font.ITALIC));
		GridBagConstraints gbc_label_6 = new GridBagConstraints();
		gbc_label_6.fill = GridBagConstraints.HORIZONTAL;
		gbc_label_6.insets = new Insets(0, 0, 5, 0);
		gbc_label_6.gridx = 0;
		gbc_label_6.gridy = 0;
		panel_DopReport.add(label_6, gbc_label_6);
		
		// Filled at the end of the constructor, with entries that depend on the usage flags.
		cmbNameRpt = new JComboBox ();
		cmbNameRpt.setPreferredSize(new Dimension(28, 19));
		cmbNameRpt.setMinimumSize(new Dimension(28, 19));
		cmbNameRpt.setBackground(Color.WHITE);
		cmbNameRpt.setFont(cmbNameRpt.getFont().deriveFont(cmbNameRpt.getFont().getStyle() & ~Font.BOLD & ~Font.ITALIC));
		GridBagConstraints gbc_cmbNameRpt = new GridBagConstraints();
		gbc_cmbNameRpt.fill = GridBagConstraints.BOTH;
		gbc_cmbNameRpt.insets = new Insets(0, 0, 5, 0);
		gbc_cmbNameRpt.gridx = 0;
		gbc_cmbNameRpt.gridy = 1;
		panel_DopReport.add(cmbNameRpt, gbc_cmbNameRpt);
		
		JPanel panel_5 = new JPanel();
		GridBagConstraints gbc_panel_5 = new GridBagConstraints();
		gbc_panel_5.fill = GridBagConstraints.BOTH;
		gbc_panel_5.gridx = 0;
		gbc_panel_5.gridy = 2;
		panel_DopReport.add(panel_5, gbc_panel_5);
		GridBagLayout gbl_panel_5 = new GridBagLayout();
		gbl_panel_5.columnWidths = new int[]{0, 0, 0, 0};
		gbl_panel_5.rowHeights = new int[]{0, 0};
		gbl_panel_5.columnWeights = new double[]{0.0, 0.0, 0.0, Double.MIN_VALUE};
		gbl_panel_5.rowWeights = new double[]{0.0, Double.MIN_VALUE};
		panel_5.setLayout(gbl_panel_5);
		
		JButton btnViewPrintForm = new JButton("Просмотр тестового документа");
		// Preview: applies the current extra settings to the test database, chooses which test
		// object to show, then runs the report in a later event-thread task. Nothing happens when
		// H2test is null or no test campaign matches.
		btnViewPrintForm.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent e) {
				
				codeRpt = GetExternalRptCode();//получаем код выбранного отчета
				if (!("".equals(codeRpt))&&codeRpt!=null)
				{
				if (H2test!=null)
				{
				// применение настроек вкладки "Дополнительные настройки списков" к тестовой БД

					String sIdVibTest = addPanelInfobject148.GetConformityIdVibTest( H2connection ,  H2test, Integer.toString(idVBR));
					if (!("".equals(sIdVibTest))&&sIdVibTest!=null)
					{
					// IDUNION of the matched campaign in the test database. It is used for the 137
					// object and to look up test candidates.
					sIDUnionTest = addPanelInfobject148.GetIdUnionTestFromIdVib(H2test,sIdVibTest);
					ApplyChangesDocParamNastr( H2test,sIdVibTest);
					boolean bStop =false;
					arIdTest = new  ArrayList<RptArrObj>();
					sVidKomiss="";//вид комиссии, для которой выводится отчет
					if ("137".equals(sShifrUnion))// использование выбирательного объдинения
						{
						// Copies this campaign's code-137 panel settings into the test database.
						// The report then runs on the union itself, whichever report was chosen.
						addPanelInfobject148.CopyShifrSettingsToTestDB(H2connection,  H2test, Integer.toString(idVBR),sIdVibTest,"137" );//заносим настройки вкладки "Кандидат" в тестовую БД
						arIdTest.add(new  RptArrObj(sIDUnionTest,"137"));
						}
					else
						{
						// Code "12" comes from entry 3 of hmReports, the one item always in the
						// list. It is the only code whose preview depends on the commission kind.
						if ("12".equals(codeRpt))
						{
							// Returns false only when the dialog was shown and gave null or empty.
							// bStop then cancels the preview.
							if (isCheckVidKomiss(sShifrUnion))
							{
								sVidKomiss = GetVidKomiss();
								// "OKR" in any case shows a code-316 candidate. Any other kind
								// shows a code-148 candidate if the campaign has a proportional or
								// majoritarian list; otherwise arIdTest stays empty.
								if ("OKR".equalsIgnoreCase(sVidKomiss))
									{
									addPanelInfobject148.CopyShifrSettingsToTestDB(H2connection,  H2test, Integer.toString(idVBR),sIdVibTest,"316" );
									arIdTest.add(new  RptArrObj(GetTestIdCandForView("316", sIDUnionTest),"316"));
									}
								else
									{
									if (bPR || bMJ)
										{
										addPanelInfobject148.CopyShifrSettingsToTestDB(H2connection,  H2test, Integer.toString(idVBR),sIdVibTest,"148" );
										arIdTest.add(new  RptArrObj(GetTestIdCandForView("148", sIDUnionTest),"148"));
										}
									}
							}
							else bStop = true;
						}
						else
							{
							// Every other report previews the first code-148 candidate that
							// GetTestIdCandForView finds.
							addPanelInfobject148.CopyShifrSettingsToTestDB(H2connection,  H2test, Integer.toString(idVBR),sIdVibTest,"148" );
							arIdTest.add(new  RptArrObj(GetTestIdCandForView("148", sIDUnionTest),"148"));
							}
						} 
					// An unset kind defaults to "ORG", including on the 137 path and for reports
					// other than "12".
					if ((sVidKomiss==null)||("".equals(sVidKomiss))) sVidKomiss ="ORG";
					if (!bStop)
						{
						System.out.println("dbtest OK. Catalog DB: "+ sPathAppTest+File.separator+sNameDbTest);
						System.out.println("sVidKomiss="+ sVidKomiss);			
						System.out.println("sIdVibTest="+ sIdVibTest);
						System.out.println("sIDUnionTest="+ sIDUnionTest);
						System.out.println("sReportShifr="+ codeRpt);
						System.out.println("arIdTest="+ arIdTest);
						System.out.println("sPath = "+ sPathTempReport);
						System.out.println("sPathApp="+ sPathAppTest);
						// The report runs in a later event-thread task. It reads codeRpt,
						// sIDUnionTest, arIdTest and sVidKomiss from the fields at that time.
						EventQueue.invokeLater(new Runnable() {
							public void run() 
								{
								String sPathTemplate = Tools.f_GetLocalTemplatesCatalog( H2connection);
								// In autonomic mode the report uses the TemplatesPreview folder
								// instead of the campaign's local template folder.
								if (bAutonomicMode) sPathTemplate ="TemplatesPreview";
								ListsForImportReport lbrReports = new ListsForImportReport(H2test,sIDUnionTest,codeRpt,
										arIdTest, true, sPathTempReport,sVidKomiss,  sPathAppTest, sPathTemplate);
								// When Run returns false, a dialog only shows the report code.
								if (!lbrReports.Run()) JOptionPane.showOptionDialog(null, "шифр отчета="+codeRpt, "Внимание",JOptionPane.DEFAULT_OPTION , JOptionPane.INFORMATION_MESSAGE, null, new Object[]{"OK"}, null);
								}
							});
							
						}
					}
				}
				}
				else JOptionPane.showOptionDialog(null, "Выберите вид печатной формы из выпадающего списка. ", "Выходные формы документов",JOptionPane.DEFAULT_OPTION , JOptionPane.INFORMATION_MESSAGE, null, new Object[]{"OK"}, null);
			}
		});
		
		btnViewPrintForm.setFont(btnViewPrintForm.getFont().deriveFont(btnViewPrintForm.getFont().getStyle() & ~Font.BOLD & ~Font.ITALIC));
		GridBagConstraints gbc_btnViewPrintForm = new GridBagConstraints();
		gbc_btnViewPrintForm.insets = new Insets(0, 0, 0, 5);
		gbc_btnViewPrintForm.gridx = 0;
		gbc_btnViewPrintForm.gridy = 0;
		panel_5.add(btnViewPrintForm, gbc_btnViewPrintForm);
		
		JButton btnShablonEditPrintForm = new JButton("Редактирование шаблона");
		btnShablonEditPrintForm.addActionListener(new ActionListener() {

			// Opens the template file of the selected report in panel 148's viewer. A message is
			// shown when no report is selected or no file name is known.
			public void actionPerformed(ActionEvent arg0) 
			{
				codeRpt = GetExternalRptCode();//получаем код отчета выводим шаблон
				if (!("".equals(codeRpt))&&codeRpt!=null)
				{
				// Template file name for the report code, looked up in the campaign database
				// through panel 148.
				String sNameShablonFile = addPanelInfobject148.GetShablonFileName(H2connection, codeRpt);
				String sPathTemplate = Tools.f_GetLocalTemplatesCatalog( H2connection);
				// In autonomic mode templates live in the catalog named by f_GetTemplatesCatalog,
				// where CopyTemplatesCatalog put them. Example: file "a.docx" in catalog "T" opens
				// sPathTempSDI/T/a.docx.
				if (bAutonomicMode)sPathTemplate = Tools.f_GetTemplatesCatalog();
				if (!("".equals(sNameShablonFile))&&sNameShablonFile!=null) addPanelInfobject148.FileOpenViewer(sPathTempSDI+File.separator+sPathTemplate+File.separator+sNameShablonFile);
				else JOptionPane.showOptionDialog(null, "Отсутствует имя файла для данного вида шаблона. \nшифр отчета="+codeRpt, "Печатные формы",JOptionPane.DEFAULT_OPTION , JOptionPane.INFORMATION_MESSAGE, null, new Object[]{"OK"}, null);
			}
				else JOptionPane.showOptionDialog(null, "Выберите вид печатной формы из выпадающего списка. ", "Выходные формы документов",JOptionPane.DEFAULT_OPTION , JOptionPane.INFORMATION_MESSAGE, null, new Object[]{"OK"}, null);
			}
		});
		btnShablonEditPrintForm.setFont(btnShablonEditPrintForm.getFont().deriveFont(btnShablonEditPrintForm.getFont().getStyle() & ~Font.BOLD & ~Font.ITALIC));
		GridBagConstraints gbc_btnShablonEditPrintForm = new GridBagConstraints();
		gbc_btnShablonEditPrintForm.insets = new Insets(0, 0, 0, 5);
		gbc_btnShablonEditPrintForm.gridx = 1;
		gbc_btnShablonEditPrintForm.gridy = 0;
		panel_5.add(btnShablonEditPrintForm, gbc_btnShablonEditPrintForm);
		
		JButton btnShablonDefoultPrintForm = new JButton("Восстановление шаблона");
		btnShablonDefoultPrintForm.addActionListener(new ActionListener() 
		{
			// Restores one template from its original copy after the user confirms. It needs a
			// selected report and a known template file name for its code.
			public void actionPerformed(ActionEvent e) 
				{			
				codeRpt = GetExternalRptCode();//получаем код отчета для восстановления
				if (!("".equals(codeRpt))&&codeRpt!=null)
					{
					String sNameShablonFile = addPanelInfobject148.GetShablonFileName(H2connection, codeRpt);
					if (!("".equals(sNameShablonFile))&&sNameShablonFile!=null)
						{
					    Object[] options = {"Да",
					                        "Нет"};
					    // showOptionDialog returns the index of the chosen option, so "Да" gives
					    // 0, which equals YES_OPTION. "Нет" gives 1 and closing the dialog gives
					    // CLOSED_OPTION (-1); both leave the template untouched.
					    int n = JOptionPane.showOptionDialog(null, "Все изменения в шаблоне, выполненные Вами, будут удалены.\n\nВы согласны?",
												    			"Внимание",
												    			JOptionPane.DEFAULT_OPTION,
												    			JOptionPane.QUESTION_MESSAGE,
												    			null,
												    			options,
												    			options[0]);

					   //обработать ответ
 					   if (n==JOptionPane.YES_OPTION) 
					   {
							// Autonomic mode restores from Templates_Original into the templates
							// catalog. Server mode restores from the application's templates
							// catalog into the campaign's local template folder. Only the one file
							// named for the report code is copied.
							if (bAutonomicMode)addPanelInfobject148.CopyDefoultShablon(sPathAppTest + File.separator+sPathAutonomicModeTemplatesOriginal, sPathTempSDI+File.separator+Tools.f_GetTemplatesCatalog(), sNameShablonFile);
							else addPanelInfobject148.CopyDefoultShablon(sPathAppTest + File.separator+Tools.f_GetTemplatesCatalog(), sPathTempSDI+File.separator+Tools.f_GetLocalTemplatesCatalog( H2connection), sNameShablonFile);
							JOptionPane.showOptionDialog(null, "Шаблон отчета восстановлен. \n", "Сообщение",JOptionPane.DEFAULT_OPTION , JOptionPane.INFORMATION_MESSAGE, null, new Object[]{"OK"}, null);
					   }

						}
					else JOptionPane.showOptionDialog(null, "Отсутствует имя файла для данного вида шаблона. \nшифр отчета="+codeRpt, "Печатные формы",JOptionPane.DEFAULT_OPTION , JOptionPane.INFORMATION_MESSAGE, null, new Object[]{"OK"}, null);
					}	
				else JOptionPane.showOptionDialog(null, "Выберите вид печатной формы из выпадающего списка. ", "Выходные формы документов",JOptionPane.DEFAULT_OPTION , JOptionPane.INFORMATION_MESSAGE, null, new Object[]{"OK"}, null);
				}
			});
		btnShablonDefoultPrintForm.setFont(btnShablonDefoultPrintForm.getFont().deriveFont(btnShablonDefoultPrintForm.getFont().getStyle() & ~Font.BOLD & ~Font.ITALIC));
		GridBagConstraints gbc_btnShablonDefoultPrintForm = new GridBagConstraints();
		gbc_btnShablonDefoultPrintForm.gridx = 2;
		gbc_btnShablonDefoultPrintForm.gridy = 0;
		panel_5.add(btnShablonDefoultPrintForm, gbc_btnShablonDefoultPrintForm);
		
		
		
		panel_3.setBorder(new TitledBorder(null, "Заголовки отчетов:  ", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		GridBagConstraints gbc_panel_3 = new GridBagConstraints();
		gbc_panel_3.fill = GridBagConstraints.BOTH;
		gbc_panel_3.gridx = 0;
		gbc_panel_3.gridy = 5;
		panel_RG.add(panel_3, gbc_panel_3);
		GridBagLayout gbl_panel_3 = new GridBagLayout();
		gbl_panel_3.columnWidths = new int[]{0, 0, 0};
		gbl_panel_3.rowHeights = new int[]{24, 0, 0, 0};
		gbl_panel_3.columnWeights = new double[]{0.0, 1.0, Double.MIN_VALUE};
		gbl_panel_3.rowWeights = new double[]{0.0, 0.0, 0.0, Double.MIN_VALUE};
		panel_3.setLayout(gbl_panel_3);
		
		JLabel label = new JLabel("Региональные группы:");
		label.setFont(label.getFont().deriveFont(label.getFont().getStyle() & ~Font.BOLD & ~Font.ITALIC));
		GridBagConstraints gbc_label = new GridBagConstraints();
		gbc_label.insets = new Insets(0, 0, 5, 5);
		gbc_label.gridx = 0;
		gbc_label.gridy = 0;
		panel_3.add(label, gbc_label);
		
		textPane_Rg = new JTextPane();
		textPane_Rg.setBorder(new BevelBorder(BevelBorder.LOWERED, null, null, null, null));
		textPane_Rg.setText("РЕГИОНАЛЬНЫЕ ГРУППЫ");
		GridBagConstraints gbc_textPane_Rg = new GridBagConstraints();
		gbc_textPane_Rg.insets = new Insets(0, 0, 5, 0);
		gbc_textPane_Rg.fill = GridBagConstraints.HORIZONTAL;
		gbc_textPane_Rg.gridx = 1;
		gbc_textPane_Rg.gridy = 0;
		panel_3.add(textPane_Rg, gbc_textPane_Rg);
		
		JLabel label_1 = new JLabel("Мажоритарный список:");
		label_1.setFont(label_1.getFont().deriveFont(label_1.getFont().getStyle() & ~Font.BOLD & ~Font.ITALIC));
		GridBagConstraints gbc_label_1 = new GridBagConstraints();
		gbc_label_1.insets = new Insets(0, 0, 5, 5);
		gbc_label_1.gridx = 0;
		gbc_label_1.gridy = 1;
		panel_3.add(label_1, gbc_label_1);
		
		textPane_Mj = new JTextPane();
		textPane_Mj.setPreferredSize(new Dimension(6, 15));
		textPane_Mj.setBorder(new BevelBorder(BevelBorder.LOWERED, null, null, null, null));
		textPane_Mj.setText("СПИСОК кандидатов в депутаты по мажоритарной системе (в машиночитаемом виде)");
		GridBagConstraints gbc_textPane_Mj = new GridBagConstraints();
		gbc_textPane_Mj.insets = new Insets(0, 0, 5, 0);
		gbc_textPane_Mj.fill = GridBagConstraints.HORIZONTAL;
		gbc_textPane_Mj.gridx = 1;
		gbc_textPane_Mj.gridy = 1;
		panel_3.add(textPane_Mj, gbc_textPane_Mj);
		
		JLabel label_2 = new JLabel("Пропорциональный список:");
		label_2.setFont(label_2.getFont().deriveFont(label_2.getFont().getStyle() & ~Font.BOLD & ~Font.ITALIC));
		GridBagConstraints gbc_label_2 = new GridBagConstraints();
		gbc_label_2.insets = new Insets(0, 0, 0, 5);
		gbc_label_2.gridx = 0;
		gbc_label_2.gridy = 2;
		panel_3.add(label_2, gbc_label_2);
		
		textPane_Pr = new JTextPane();
		textPane_Pr.setMaximumSize(new Dimension(Integer.MAX_VALUE, 20));
		textPane_Pr.setBorder(new BevelBorder(BevelBorder.LOWERED, null, null, null, null));
		textPane_Pr.setText("СПИСОК кандидатов в депутаты по пропорциональной системе (в машиночитаемом виде)");
		GridBagConstraints gbc_textPane_Pr = new GridBagConstraints();
		gbc_textPane_Pr.fill = GridBagConstraints.HORIZONTAL;
		gbc_textPane_Pr.gridx = 1;
		gbc_textPane_Pr.gridy = 2;
		panel_3.add(textPane_Pr, gbc_textPane_Pr);
		
		
		// Hidden until the schema check in the non-137 branch shows it.
		panel_4.setVisible(false);
		// Kept so the end of the constructor can collapse the rows of hidden panels.
		GridBagLayout layout = (GridBagLayout)panel_RG.getLayout();		
		
		// Entry 3 is always the first item. No item is selected at start, so each template button
		// first asks the user to pick one.
		cmbNameRpt.addItem(hmReports.get(3));
		cmbNameRpt.setSelectedIndex(-1);
	    buttonOk = new JButton("Далее");
	    buttonOk.setFont(buttonOk.getFont().deriveFont(buttonOk.getFont().getStyle() & ~Font.BOLD & ~Font.ITALIC));
	    buttonOk.setPreferredSize(new Dimension(80, 25));
	    buttonOk.setMinimumSize(new Dimension(80, 25));
	    buttonOk.setMaximumSize(new Dimension(80, 25));
	    
	    // Далее records the choice and saves everything. It then disposes the frame in autonomic
	    // mode, which closes H2test, or hides it in server mode, which ends the process when it
	    // was started from main.
	    buttonOk.addActionListener(new ActionListener() 
		{
		  public void actionPerformed(ActionEvent arg0) 
		  {
			  bClickOK=true;
			  bClickExit=false;
			  SaveCampaignSettings(ORAconnection);//сохранение настроек для данной кампании				
		   if (bAutonomicMode) dispose();
		   else setVisible(false);
		  }
		 });
		
	    
	    btnHelpEditTags = new JButton("Помощь по редактированию «тегов»");
	    // Opens the tag help document with the desktop's default program. If the file is missing,
	    // a message shows the expected path; if opening files is not supported, nothing happens.
	    btnHelpEditTags.addActionListener(new ActionListener() 
 		{
 		  public void actionPerformed(ActionEvent arg0) {
   	   	      Object[] options = {"ОК"};
  	  	  	  String sPathFileHelpTags = sPathAppTest + File.separator +"Help"+ File.separator +FILE_NAME_HELP_TAGS;
  	  	   	  File fFileHelpTags = new File(sPathFileHelpTags);
  	  	   	  if (fFileHelpTags.getAbsoluteFile().exists())
  	  	   	  {
  	  	   	  Desktop desktop = Desktop.getDesktop();	
  	  	   	  if (desktop.isSupported(Desktop.Action.OPEN)){
  	  	   	    try {
  						desktop.open(fFileHelpTags);
  					} catch (IOException e) {
  						e.printStackTrace();
  					}
  	  	   	  } }
  	  	   	  else
  	  	   	  {
		  JOptionPane.showOptionDialog(frDocOut.this, "Невозможно открыть файл. Проверьте наличие файла помощи в: "+ sPathFileHelpTags, "Внимание",JOptionPane.DEFAULT_OPTION , JOptionPane.INFORMATION_MESSAGE, null, options, options[0]);
		  	  	}	
 		  }
 		 });	
		
	    btnSaveCampaignSettings = new JButton("Сохранение настроек кампании");
	    // Saves all settings and then reports success. Failures inside SaveCampaignSettings show
	    // their own messages or go to the console before this message appears.
	    btnSaveCampaignSettings.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) 
			{
				SaveCampaignSettings(ORAconnection);//сохранение настроек для данной кампании				
				Object[] options = {"ОК"};
 	   	  			JOptionPane.showOptionDialog(frDocOut.this,
 	   	  			"Настройки избирательной кампании сохранены успешно.",
 	   	  			"Внимание",
 	   	  			JOptionPane.DEFAULT_OPTION,
 	   	  			JOptionPane.INFORMATION_MESSAGE,
 	   	  			null,
 	   	  			options,
 	   	  			options[0]);

			}
		});
	    btnSaveCampaignSettings.setMinimumSize(new Dimension(195, 25));
	    btnSaveCampaignSettings.setMaximumSize(new Dimension(195, 25));
	    btnSaveCampaignSettings.setPreferredSize(new Dimension(195, 25));
	    btnSaveCampaignSettings.setFont(btnSaveCampaignSettings.getFont().deriveFont(btnSaveCampaignSettings.getFont().getStyle() & ~Font.BOLD & ~Font.ITALIC));
		GridBagConstraints gbc_btnSaveCampaignSettings = new GridBagConstraints();
		gbc_btnSaveCampaignSettings.fill = GridBagConstraints.HORIZONTAL;
		gbc_btnSaveCampaignSettings.gridwidth = 3;
		gbc_btnSaveCampaignSettings.insets = new Insets(0, 0, 5, 0);
		gbc_btnSaveCampaignSettings.gridx = 1;
		gbc_btnSaveCampaignSettings.gridy = 3;
		contentPane.add(btnSaveCampaignSettings, gbc_btnSaveCampaignSettings);
	    
	    btnHelpEditTags.setPreferredSize(new Dimension(300, 25));
	    btnHelpEditTags.setMinimumSize(new Dimension(300, 25));
	    btnHelpEditTags.setMaximumSize(new Dimension(300, 25));
	    btnHelpEditTags.setFont(btnHelpEditTags.getFont().deriveFont(btnHelpEditTags.getFont().getStyle() & ~Font.BOLD & ~Font.ITALIC));
		GridBagConstraints gbc_btnHelpEditTags = new GridBagConstraints();
		gbc_btnHelpEditTags.anchor = GridBagConstraints.WEST;
		gbc_btnHelpEditTags.insets = new Insets(0, 0, 0, 5);
		gbc_btnHelpEditTags.gridx = 0;
		gbc_btnHelpEditTags.gridy = 4;
		contentPane.add(btnHelpEditTags, gbc_btnHelpEditTags);
		
	    GridBagConstraints gbc_buttonOk = new GridBagConstraints();
	    gbc_buttonOk.anchor = GridBagConstraints.EAST;
	    gbc_buttonOk.insets = new Insets(0, 0, 0, 5);
	    gbc_buttonOk.gridx = 2;
	    gbc_buttonOk.gridy = 4;
		contentPane.add(buttonOk,gbc_buttonOk);
		
		buttonExit = new JButton("Отмена");
	    buttonExit.setFont(buttonExit.getFont().deriveFont(buttonExit.getFont().getStyle() & ~Font.BOLD & ~Font.ITALIC));
	    buttonExit.setPreferredSize(new Dimension(80, 25));
	    buttonExit.setMinimumSize(new Dimension(80, 25));
	    buttonExit.setMaximumSize(new Dimension(80, 25));
		// Отмена only hides the frame; nothing is saved.
		buttonExit.addActionListener(new ActionListener() 
			{
			  public void actionPerformed(ActionEvent arg0) {
				bClickOK=false;
				bClickExit=true;
				setVisible(false);
			  }
			});
		GridBagConstraints gbc_buttonExit = new GridBagConstraints();
		gbc_buttonExit.gridx = 3;
		gbc_buttonExit.gridy = 4;
		contentPane.add(buttonExit, gbc_buttonExit);
		
		// Opened once for the loading below and closed after it. The code treats null as "no
		// settings database", and then only campaign values and defaults are used.
		Connection h2settingsDB  = Tools.GetH2SettingsConnection("sa", "", sCatalogInitDB+File.separator+sNameSettingsDB);//подключаемся к БД с настройками
		// Outside code 137 the Кандидат tab is removed and the list names are computed. They are
		// then overridden in turn by DOCPARAMNASTR (read only without a server connection) and by
		// a non-empty INITPARAMETERS row for this VRN. The computed names reach the fields only
		// when no such row exists.
		if (!"137".equals(sShifrUnion))
		{
			tabbedPane.remove(panel_DL);
			String sNameSpisRG = "",sNameSpisRG_Rod = "",sNameNullRG = "", sNameTerRG= "", sPrSetDIfootnote = "";
			try 
			{
				//для оценки уровня проведения и расчета часто используемых полей
        	 PreparedStatement SQL_RG = H2connection.prepareStatement("SELECT V.SUBJCOD, V.NAMESUBJCOD, V.UROVPROVED, V.SCHEMAVIB FROM VBRS V where V.IDVBR = ?");
				SQL_RG.setInt(1,idVBR);
        	 ResultSet rs = SQL_RG.executeQuery();
 			String sNameSubjCode = "";
 			int nUrovProved=-1;
        	 if (rs.next())
        	 {
        		 // NAMESUBJCOD is kept only when it is non-empty and non-null, so the substring
        		 // checks below never see null.
        		 if (!"".equals(rs.getString("NAMESUBJCOD"))&&rs.getString("NAMESUBJCOD")!=null)
        		 {
        			 sNameSubjCode = rs.getString("NAMESUBJCOD");
        		 }
        		 nUrovProved = rs.getInt("UROVPROVED");
     			sSchemaVib = rs.getString("SCHEMAVIB");
        	 }
        	 rs.close();
        	 SQL_RG.close();    					
			 // These four schema values show the other-district row.
			 if ("1".equals(sSchemaVib)||"3".equals(sSchemaVib)||"5".equals(sSchemaVib)||"7".equals(sSchemaVib))
			 {
			 panel_4.setVisible(true);
			 }
		        // Level 1 gives the federal names. The substring checks on the subject name that
		        // follow override earlier ones, so the last match wins: a name containing both
		        // "область" and "город" ends with the ГОРОДСКОЙ names. The checks are
		        // case-sensitive on lower-case words.
		        if (nUrovProved==1)
					{	
					sNameSpisRG = "ФЕДЕРАЛЬНЫЙ СПИСОК";
					sNameSpisRG_Rod ="ФЕДЕРАЛЬНОГО СПИСКА"; 
					sNameNullRG =  "ОБЩЕФЕДЕРАЛЬНАЯ ЧАСТЬ"; 
					}
				if (sNameSubjCode.indexOf("республика") !=(-1))
		        		{
					sNameSpisRG = "РЕСПУБЛИКАНСКИЙ СПИСОК";
					sNameSpisRG_Rod ="РЕСПУБЛИКАНСКОГО СПИСКА"; 
					sNameNullRG = "ОБЩЕРЕСПУБЛИКАНСКАЯ ЧАСТЬ"; 
		        		}
				if (sNameSubjCode.indexOf("край") !=(-1))
		        		{
					sNameSpisRG = "КРАЕВОЙ СПИСОК";
					sNameSpisRG_Rod ="КРАЕВОГО СПИСКА"; 
					sNameNullRG = "ОБЩЕКРАЕВАЯ ЧАСТЬ"; 
		        		}
				if (sNameSubjCode.indexOf("область") !=(-1))
		        		{
					sNameSpisRG = "ОБЛАСТНОЙ СПИСОК";
					sNameSpisRG_Rod ="ОБЛАСТНОГО СПИСКА"; 
					sNameNullRG = "ОБЩЕОБЛАСТНАЯ ЧАСТЬ"; 
		        		}
				if (sNameSubjCode.indexOf("округ") !=(-1))
		        		{
					sNameSpisRG = "ОКРУЖНОЙ СПИСОК";
					sNameSpisRG_Rod ="ОКРУЖНОГО СПИСКА"; 
					sNameNullRG = "ОБЩЕОКРУЖНАЯ ЧАСТЬ"; 
		        		}
  				if (sNameSubjCode.indexOf("город") !=(-1))
		        		{
  					sNameSpisRG = "ГОРОДСКОЙ СПИСОК";
  					sNameSpisRG_Rod ="ГОРОДСКОГО СПИСКА"; 
  					sNameNullRG = "ОБЩЕГОРОДСКАЯ ЧАСТЬ"; 
		        		}
			    // A level above 2 names territorial groups; any other level, including -1 when no
			    // row was found, names regional groups.
			    if (nUrovProved >2)
						{	
			    		sNameTerRG = "ТЕРРИТОРИАЛЬНЫЕ ГРУППЫ КАНДИДАТОВ";
						}
						else 
			    		sNameTerRG = "РЕГИОНАЛЬНЫЕ ГРУППЫ КАНДИДАТОВ";
				// Fallbacks when neither the level nor a subject word matched.
				if ("".equals(sNameSpisRG)) sNameSpisRG = "СПИСОК";
				if ("".equals(sNameSpisRG_Rod)) sNameSpisRG_Rod ="СПИСКА"; 
				if ("".equals(sNameNullRG)) sNameNullRG =  "ОБЩАЯ ЧАСТЬ СПИСКА"; 
				
				//без подключения к серверной БД считываем настройки из "DOCPARAMNASTR"
				if (ORAconnection==null)
					{
					// Stored extra settings of this campaign. The names go into locals and reach
					// the fields only through the defaults step, while the other values are set on
					// the fields at once.
					SQL_RG = H2connection.prepareStatement("Select  NAMESPISRG, NAMESPISRG_ROD, NAMENULLRG, NAMETERRG, NAMETERRGROUPPROP, NAMEOTHERIZO, PRNOTVIEWPROPSOSTRG, PRNOTVIEWMAJNAMEOKR, FORMIRSPISPROP, FORMIRSPISMAJ, PRSETDIFOOTNOTE, TITLERG_OUT, TITLEMJ_OUT, TITLEPR_OUT From DOCPARAMNASTR Where IDVBR = ?");
					SQL_RG.setInt(1,idVBR);
					rs = SQL_RG.executeQuery();
					if (rs.next())
						{
						 sNameSpisRG = rs.getString("NAMESPISRG");
						 sNameSpisRG_Rod = rs.getString("NAMESPISRG_ROD");
						 sNameNullRG = rs.getString("NAMENULLRG");
						 sNameTerRG = rs.getString("NAMETERRG");
						 sPrSetDIfootnote = rs.getString("PRSETDIFOOTNOTE");
						 textAreaTerrGroupProp.setText(rs.getString("NAMETERRGROUPPROP"));
						 textFieldNameOtherIZO.setText(rs.getString("NAMEOTHERIZO"));
						 if ("1".equals(rs.getString("PRNOTVIEWPROPSOSTRG"))) chckbxPrNotViewPropSostRG.setSelected(true);//Не отображать состав региональной группы
						 else chckbxPrNotViewPropSostRG.setSelected(false);
						 if ("1".equals(rs.getString("PRNOTVIEWMAJNAMEOKR"))) chckbxPrNotViewMajNameOkr.setSelected(true);//Не отображать заголовок с наименованием округа
						 else chckbxPrNotViewMajNameOkr.setSelected(false);
						 textFieldFormirSpisProp.setText(rs.getString("FORMIRSPISPROP"));
						 textFieldFormirSpisMaj.setText(rs.getString("FORMIRSPISMAJ"));
						 if ("1".equals(rs.getString("PRSETDIFOOTNOTE"))) chckbxDIfootnote.setSelected(true);//отображать сноски в отчете о доходах и имуществе
						 else chckbxDIfootnote.setSelected(false);
						 textPane_Rg.setText(rs.getString("TITLERG_OUT"));
						 textPane_Mj.setText(rs.getString("TITLEMJ_OUT"));
						 textPane_Pr.setText(rs.getString("TITLEPR_OUT"));
						}
					rs.close();
					SQL_RG.close();
					}
			} catch (SQLException e) 
			{
				e.printStackTrace();
			}
			// еще считываем настройки из глобальной БД с настройками
			boolean bLoadDefoultSettings=true;
			if (h2settingsDB!=null ) 
			{
				try 
				{
					// prEmptyString joins the main name and title columns and trims the result. A
					// row counts as filled only when that result is neither null nor empty. A
					// filled row overrides every field and sets bLoadDefoultSettings to false.
					PreparedStatement stSettings = h2settingsDB.prepareStatement("Select TRIM(CONCAT(NAMESPISRG,NAMESPISRG_ROD,NAMENULLRG,NAMETERRG,TITLEPR_OUT,TITLEDI_OUT)) prEmptyString, NAMESPISRG, NAMESPISRG_ROD, NAMENULLRG, NAMETERRG, NAMETERRGROUPPROP, NAMEOTHERIZO, PRNOTVIEWPROPSOSTRG, PRNOTVIEWMAJNAMEOKR, FORMIRSPISPROP, FORMIRSPISMAJ, PRSETDIFOOTNOTE, PRVIEWMACHINEKAND, PRVIEWMACHINEIO, PRVIEWMACHINEKOMISS, TITLERG_OUT, TITLEMJ_OUT, TITLEPR_OUT, TITLEDI_OUT from INITPARAMETERS where VRNVIB =?");
					stSettings.setString(1, sVrnVib);
					ResultSet rsOrg = stSettings.executeQuery();
					if (rsOrg.next()&&!"".equals(rsOrg.getString("prEmptyString"))&&rsOrg.getString("prEmptyString")!=null)//проверяем, что настройки заполнены
					{
						textFieldNameSpisRG.setText(rsOrg.getString("NAMESPISRG"));
						textFieldNameSpisRG_rod.setText(rsOrg.getString("NAMESPISRG_ROD"));
						textFieldNullRG.setText(rsOrg.getString("NAMENULLRG"));
						textFieldNameTerrRG.setText(rsOrg.getString("NAMETERRG"));
						textAreaTerrGroupProp.setText(rsOrg.getString("NAMETERRGROUPPROP"));
						textFieldNameOtherIZO.setText(rsOrg.getString("NAMEOTHERIZO"));
						if ("1".equals(rsOrg.getString("PRNOTVIEWPROPSOSTRG"))) chckbxPrNotViewPropSostRG.setSelected(true);//Не отображать состав региональной группы
						 else chckbxPrNotViewPropSostRG.setSelected(false);
						if ("1".equals(rsOrg.getString("PRNOTVIEWMAJNAMEOKR"))) chckbxPrNotViewMajNameOkr.setSelected(true);//Не отображать заголовок с наименованием округа
						 else chckbxPrNotViewMajNameOkr.setSelected(false);
						textFieldFormirSpisProp.setText(rsOrg.getString("FORMIRSPISPROP"));
						textFieldFormirSpisMaj.setText(rsOrg.getString("FORMIRSPISMAJ"));
						if ("1".equals(rsOrg.getString("PRSETDIFOOTNOTE"))) chckbxDIfootnote.setSelected(true);//отображать сноски в отчете о доходах и имуществе
						 else chckbxDIfootnote.setSelected(false);
						 textPane_Rg.setText(rsOrg.getString("TITLERG_OUT"));
						 textPane_Mj.setText(rsOrg.getString("TITLEMJ_OUT"));
						 textPane_Pr.setText(rsOrg.getString("TITLEPR_OUT"));
						bLoadDefoultSettings=false;
					}
					rsOrg.close();
					stSettings.close();				
				} 
				catch (SQLException e)
				{
					System.err.println("ошибка в {frDocOut} initialize settings from INITPARAMETERS");
					e.printStackTrace();
				}
			}
			else System.out.println("БД c настройками не обнаружена "+sCatalogInitDB+File.separator+sNameSettingsDB);
			//если настройки не найдены - используем значения по умолчанию
			if (bLoadDefoultSettings)
			{
			// Reached when the settings database is missing, has no row for this VRN, or its row
			// is empty. sPrSetDIfootnote is set only from DOCPARAMNASTR, so with a server
			// connection the footnote box ends unchecked here.
			textFieldNameSpisRG.setText(sNameSpisRG);
			textFieldNameSpisRG_rod.setText(sNameSpisRG_Rod);
			textFieldNullRG.setText(sNameNullRG);
			textFieldNameTerrRG.setText(sNameTerRG);
			if ("1".equals(sPrSetDIfootnote)) chckbxDIfootnote.setSelected(true);//отображать сноски в отчете о доходах и имуществе
			else chckbxDIfootnote.setSelected(false);
			}
			
		}
        else //для избирательного объединения (137) считываем только признак PRSETDIFOOTNOTE
        {
            //отображать сноски в отчете о доходах и имуществе
        	try 
        	{
        		// For code 137 only the footnote flag is loaded, first from DOCPARAMNASTR and then
        		// from INITPARAMETERS, whose row wins whenever one exists.
        		PreparedStatement SQL_RG = H2connection.prepareStatement("Select  PRSETDIFOOTNOTE From DOCPARAMNASTR Where IDVBR = ?");
        		SQL_RG.setInt(1,idVBR);
        		ResultSet rs = SQL_RG.executeQuery();
        		if (rs.next())
        			{
        			if ("1".equals(rs.getString("PRSETDIFOOTNOTE"))) chckbxDIfootnote.setSelected(true);
        			else chckbxDIfootnote.setSelected(false);
        			}
        		rs.close();
        		SQL_RG.close();
        	} 
        	catch (SQLException e)
			{
				System.err.println("ошибка в {frDocOut} initialize DOCPARAMNASTR from (137)");
				e.printStackTrace();
			}
			if (h2settingsDB!=null ) 
			try 
				{
				PreparedStatement stSettings = h2settingsDB.prepareStatement("Select PRSETDIFOOTNOTE from INITPARAMETERS where VRNVIB =?");
				stSettings.setString(1, sVrnVib);
				ResultSet rsOrg = stSettings.executeQuery();
				if (rsOrg.next())
					{
					if ("1".equals(rsOrg.getString("PRSETDIFOOTNOTE"))) chckbxDIfootnote.setSelected(true);
					else chckbxDIfootnote.setSelected(false);
					}
				rsOrg.close();
				stSettings.close();			
				}				
			catch (SQLException e)
				{
				System.err.println("ошибка в {frDocOut} initialize settings from INITPARAMETERS(137)");
				e.printStackTrace();
				}
			}
		// The settings database is closed after loading; ApplyChangesToSettingsDB opens its own
		// connection when saving.
		if (h2settingsDB!=null )
			{
			try 
				{
				h2settingsDB.close();
				} 
			catch (SQLException e) 
				{
				e.printStackTrace();
				}
			}
		
		// With no proportional list, its tab is removed and panel_2's row is collapsed. Row 0 had
		// a minimum height of 200, which would leave a blank band even with the panel hidden.
		if (!bPR)
			{
			tabbedPane.remove(panel_PR);
			GridBagConstraints gbc = layout.getConstraints(panel_2);
			layout.rowHeights[gbc.gridy] = 0;
			panel_2.setVisible(false);
			}	
		// The same for the majoritarian panel in row 1, whose minimum height was 67.
		if (!bMJ)
			{
			tabbedPane.remove(panel_MJ);
			GridBagConstraints gbc = layout.getConstraints(panel_1);
			layout.rowHeights[gbc.gridy] = 0;
			panel_1.setVisible(false);
			}
		// Each remaining tab stays only when its usage flag is set.
		if (!bMJ_O)
		{	
		tabbedPane.remove(panel_MJ_O);
		}
		if (!bDoverKand)
		{	
		tabbedPane.remove(panel_DoverMJokr);
		}	
		if (!bDoverIO)
		{	
		tabbedPane.remove(panel_DoverIO);
		}	
        if (!bDover_k145) 
		{	
		tabbedPane.remove(panel_DoverKand);
		}	
        if (!bUpoln)
		{	
		tabbedPane.remove(panel_Upoln);
		}	
        if (!bUpolnRegO)
		{	
		tabbedPane.remove(panel_UpolnRegO);
		}	
        if (!bUpolnF)
		{	
		tabbedPane.remove(panel_UpolnF);
		}	
        if (!bKandSovetFed)
		{	
		tabbedPane.remove(panel_SF);
		}	
		//отчеты о доходах и имуществе - при использовании шифра ДОХОДЫ И ИМУЩЕСТВО и значении "да" по 1031

		if (bDI&&"да".equalsIgnoreCase(sFP1031))
			{
			// Report entries are appended after entry 3 in key order 1, 2, 4, 5, 6, 7, 8, each
			// only when its condition holds.
			cmbNameRpt.addItem(hmReports.get(1));
			cmbNameRpt.addItem(hmReports.get(2));
			}
		if (bRegGr) cmbNameRpt.addItem(hmReports.get(4));
		if (bPR) cmbNameRpt.addItem(hmReports.get(5));
		if (bKandSovetFed) cmbNameRpt.addItem(hmReports.get(6));
		
		if (bPodp) 
		{
			cmbNameRpt.addItem(hmReports.get(7));
			cmbNameRpt.addItem(hmReports.get(8));
		}
		
		//в автономном режиме убираем вкладку Совета Федерации и скрываем часть кнопок
		if (bAutonomicMode)
			{   
			// The Совет Федерации tab may already be gone because bKandSovetFed was false.
			// getComponentZOrder is then -1 and the remove is skipped.
			if (tabbedPane.getComponentZOrder(panel_SF)>=0) tabbedPane.remove(panel_SF);
			// Import, tag help and save are not offered in autonomic mode; Далее still saves.
			btnImportSettings.setVisible(false);
			btnHelpEditTags.setVisible(false);
			btnSaveCampaignSettings.setVisible(false);
			}
	}
	
	/**
	 * Replaces the settings row for sIdVbr by deleting any existing rows and inserting a single
	 * new one. Errors are only shown in a dialog and printed, and nothing is rolled back here.
	 */
	public void ApplyChangesDocParamNastr(Connection H2connection, String sIdVbr){
		// IDVBR is bound as a string. The same method therefore writes both the campaign database,
		// with idVBR, and the test database, with a matched test id.
		try {
			PreparedStatement SQLins1 = H2connection.prepareStatement("Delete From DOCPARAMNASTR Where IDVBR = ?");
			SQLins1.setString(1, sIdVbr);
			SQLins1.executeUpdate();
			SQLins1.close();
			// Sixteen columns. TITLEDI_OUT is always written as null, because no field on this
			// window holds it.
			SQLins1 = H2connection.prepareStatement("Insert Into DOCPARAMNASTR (IDVBR,NAMESPISRG, NAMESPISRG_ROD, NAMENULLRG, NAMETERRG, NAMETERRGROUPPROP, NAMEOTHERIZO, PRNOTVIEWPROPSOSTRG, PRNOTVIEWMAJNAMEOKR, FORMIRSPISPROP, FORMIRSPISMAJ, PRSETDIFOOTNOTE, TITLERG_OUT, TITLEMJ_OUT, TITLEPR_OUT, TITLEDI_OUT ) values ( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
			String sPrSetDIfootnote;
			// Check boxes are stored as "1" or "0", the same values the constructor compares
			// against when loading.
			if(chckbxDIfootnote.isSelected()){
				sPrSetDIfootnote = "1";
			}else{
				sPrSetDIfootnote = "0";
			}
			String sPrNotViewPropSostRG;
			if(chckbxPrNotViewPropSostRG.isSelected()){
				sPrNotViewPropSostRG = "1";
			}else{
				sPrNotViewPropSostRG = "0";
			}
			String sPrNotViewMajNameOkr;
			if(chckbxPrNotViewMajNameOkr.isSelected()){
				sPrNotViewMajNameOkr = "1";
			}else{
				sPrNotViewMajNameOkr = "0";
			}
			// nIndexPrm runs from 1 to 16 in the column order of the INSERT; for example the 13th
			// value, textPane_Rg, lands in TITLERG_OUT. A new column needs its value set at the
			// same position.
			int nIndexPrm = 1;
			SQLins1.setString(nIndexPrm, sIdVbr); nIndexPrm++;
			SQLins1.setString(nIndexPrm, textFieldNameSpisRG.getText()); nIndexPrm++;
			SQLins1.setString(nIndexPrm, textFieldNameSpisRG_rod.getText()); nIndexPrm++;			
			SQLins1.setString(nIndexPrm, textFieldNullRG.getText()); nIndexPrm++;
			SQLins1.setString(nIndexPrm, textFieldNameTerrRG.getText()); nIndexPrm++;
			SQLins1.setString(nIndexPrm, textAreaTerrGroupProp.getText()); nIndexPrm++;
			SQLins1.setString(nIndexPrm, textFieldNameOtherIZO.getText()); nIndexPrm++;
			SQLins1.setString(nIndexPrm, sPrNotViewPropSostRG); nIndexPrm++;
			SQLins1.setString(nIndexPrm, sPrNotViewMajNameOkr); nIndexPrm++;
			SQLins1.setString(nIndexPrm, textFieldFormirSpisProp.getText()); nIndexPrm++;
			SQLins1.setString(nIndexPrm, textFieldFormirSpisMaj.getText()); nIndexPrm++;
			SQLins1.setString(nIndexPrm, sPrSetDIfootnote); nIndexPrm++;
			SQLins1.setString(nIndexPrm, textPane_Rg.getText()); nIndexPrm++;
			SQLins1.setString(nIndexPrm, textPane_Mj.getText()); nIndexPrm++;
			SQLins1.setString(nIndexPrm, textPane_Pr.getText()); nIndexPrm++;
			SQLins1.setString(nIndexPrm, null);
			SQLins1.executeUpdate();
			
			SQLins1.close();
			// The delete and the insert become permanent together only when auto-commit is off on
			// the given connection.
			H2connection.commit();
		} catch (Exception se) {
			JOptionPane.showMessageDialog(null, "*Ошибка заполнения БДSQL: "+ se.getMessage(), "Ошибка", JOptionPane.PLAIN_MESSAGE);
			se.printStackTrace();
		}	

	}
	
	//внесение изменений в настройки окружения
	private void ApplyChangesToSettingsDB(String vrnVib){
		// Uses its own connection to the shared settings database and closes it at the end,
		// whether or not the update ran.
		Connection h2settingsDB = Tools.GetH2SettingsConnection("sa", "", sCatalogInitDB + File.separator + sNameSettingsDB);
		if (h2settingsDB != null){
			try{
				// Counts the rows for this VRN. Only a count of exactly one leads to an update, so
				// a missing row is not created here. Any other count, including duplicates, only
				// prints the message below.
				PreparedStatement stSettings = h2settingsDB.prepareStatement("Select count(*) From INITPARAMETERS where VRNVIB =?");
				stSettings.setString(1, vrnVib);						
				ResultSet rsOrg = stSettings.executeQuery();			
				if (rsOrg.next()){
					//если существует запись, то обновляем
					if (rsOrg.getInt(1) == 1){					
						// Text values are trimmed in SQL and the check boxes are stored as "1" or
						// "0". There are fifteen parameters, with VRNVIB last; TITLEDI_OUT and the
						// PRVIEWMACHINE columns are not changed.
						PreparedStatement stSettingsUpdate = h2settingsDB.prepareStatement("Update INITPARAMETERS Set NAMESPISRG = TRIM(?), NAMESPISRG_ROD = TRIM(?), NAMENULLRG = TRIM(?), NAMETERRG = TRIM(?), NAMETERRGROUPPROP = TRIM(?), NAMEOTHERIZO = TRIM(?), PRNOTVIEWPROPSOSTRG = ?, PRNOTVIEWMAJNAMEOKR = ?, FORMIRSPISPROP = TRIM(?), FORMIRSPISMAJ = TRIM(?), PRSETDIFOOTNOTE = ?, TITLERG_OUT = TRIM(?), TITLEMJ_OUT = TRIM(?), TITLEPR_OUT = TRIM(?) where VRNVIB =?");
						int nIndexPrm = 1;
						stSettingsUpdate.setString(nIndexPrm, textFieldNameSpisRG.getText()); nIndexPrm++;
						stSettingsUpdate.setString(nIndexPrm, textFieldNameSpisRG_rod.getText()); nIndexPrm++;			
						stSettingsUpdate.setString(nIndexPrm, textFieldNullRG.getText()); nIndexPrm++;
						stSettingsUpdate.setString(nIndexPrm, textFieldNameTerrRG.getText()); nIndexPrm++;
						stSettingsUpdate.setString(nIndexPrm, textAreaTerrGroupProp.getText()); nIndexPrm++;
						stSettingsUpdate.setString(nIndexPrm, textFieldNameOtherIZO.getText()); nIndexPrm++;
						if(chckbxPrNotViewPropSostRG.isSelected()){
							stSettingsUpdate.setString(nIndexPrm, "1"); nIndexPrm++;
						}else{
							stSettingsUpdate.setString(nIndexPrm, "0"); nIndexPrm++;
						}
						if(chckbxPrNotViewMajNameOkr.isSelected()){
							stSettingsUpdate.setString(nIndexPrm, "1"); nIndexPrm++;
						}else{
							stSettingsUpdate.setString(nIndexPrm, "0"); nIndexPrm++;
						}
						stSettingsUpdate.setString(nIndexPrm, textFieldFormirSpisProp.getText()); nIndexPrm++;
						stSettingsUpdate.setString(nIndexPrm, textFieldFormirSpisMaj.getText()); nIndexPrm++;
						if(chckbxDIfootnote.isSelected()){
							stSettingsUpdate.setString(nIndexPrm, "1"); nIndexPrm++;
						}else{
							stSettingsUpdate.setString(nIndexPrm, "0"); nIndexPrm++;
						}
						stSettingsUpdate.setString(nIndexPrm, textPane_Rg.getText()); nIndexPrm++;
						stSettingsUpdate.setString(nIndexPrm, textPane_Mj.getText()); nIndexPrm++;
						stSettingsUpdate.setString(nIndexPrm, textPane_Pr.getText()); nIndexPrm++;
						stSettingsUpdate.setString(nIndexPrm, vrnVib); 
						stSettingsUpdate.executeUpdate();					
						stSettingsUpdate.close();					
						// Commits on the settings connection before it is closed.
						h2settingsDB.commit();
					}else{
						//не существует
						System.out.println("отсутствует запись в БД settings.h2, относящаяся к выборам "+vrnVib);
					}
				}
				rsOrg.close();
				stSettings.close();		
			}catch (SQLException e) {
				e.printStackTrace();
			}
			//закрытие соединения
			try{
				h2settingsDB.close();
			}catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}	

	// Opens the test database and accepts it only if VBRS and T_148 both exist and T_148 has at
	// least one row. On any failure it closes the connection and returns null. Most failures show
	// a message, but SQL errors during the checks are only printed. Any connection exception is
	// reported as the database being locked.
	private Connection GetConnectionH2Test(String sLogin, String sPassword, String sPathH2){
		boolean bContinue = true;
		Connection H2conn = null;
		try {
			Class.forName("org.h2.Driver");			 

		} catch (ClassNotFoundException e) {
			bContinue = false;
			JOptionPane.showMessageDialog(null, "Невозможно подключиться к БД (org.h2.Driver). (каталог: "+sPathH2+")" + ": " + e.getMessage(), "Ошибка", JOptionPane.PLAIN_MESSAGE);
		}

		if(bContinue){
			try {
				H2conn = DriverManager.getConnection("jdbc:h2:"+sPathH2, sLogin, sPassword);	
			} catch (Exception e) {
				bContinue = false;
				JOptionPane.showMessageDialog(null, "База заблокирована другим пользователем.", "Внимание", JOptionPane.PLAIN_MESSAGE);
			}
		}

		if(bContinue){
			try {
				boolean bCheckResult = true;
				PreparedStatement SQLtmp1 = H2conn
						.prepareStatement("Select COUNT(1) from INFORMATION_SCHEMA.TABLES where TABLE_NAME IN ('VBRS', 'T_148')");
				ResultSet rsTmp1 = SQLtmp1.executeQuery();
				rsTmp1.next();
				// проверка на содержание значений в запросе
				if(rsTmp1.wasNull()){
					bCheckResult = false;
				}else{
					if(rsTmp1.getInt(1) != 2){
						bCheckResult = false;
					}
				}
				rsTmp1.close();
				SQLtmp1.close();
				if(!bCheckResult){
					JOptionPane.showMessageDialog(null, "База данных не соответствует структуре.", "Внимание", JOptionPane.PLAIN_MESSAGE);
				}else{
					SQLtmp1 = H2conn
							.prepareStatement("Select COUNT(1) from T_148");
					rsTmp1 = SQLtmp1.executeQuery();
					rsTmp1.next();
					// An empty T_148 rejects the database; GetTestIdCandForView reads preview
					// candidates from it.
					if(rsTmp1.getInt(1) == 0){
						bCheckResult = false;
						JOptionPane.showMessageDialog(null, "Отсутствует наполнение тестовой базы данных.", "Внимание", JOptionPane.PLAIN_MESSAGE);
					}
					rsTmp1.close();
					SQLtmp1.close();
				}
				bContinue = bCheckResult;
			} catch (SQLException se) {
				System.out.println("H2 SQL Exception(1): " + se);
				bContinue = false;
			}
		}
		// A failed step leaves bContinue false. The partly checked connection is then closed so
		// the caller gets null instead of an unchecked database.
		if(!bContinue){
			try {
				if (H2conn != null) H2conn.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
			H2conn = null;
		}
		return H2conn;		
	}

	// Copies the test database file from the source folder into the destination folder,
	// overwriting the copy there. The old copy is deleted first only when both it and the source
	// are regular files, and whenever an old copy exists the method waits one second. A failed
	// copy is only printed, and the constructor then opens whatever file is left, if any.
	private void CopyDbTest(String sSourcePath, String sDestPath, String sFileName){
		File fileDBTest = new File(sDestPath+File.separator+sFileName);
		if(fileDBTest.exists())
			if(fileDBTest.isFile()){
				File fileDBSrc = new File(sSourcePath+File.separator+sFileName);
				//проверяем существование исходного файла
				if(fileDBSrc.exists())
					if(fileDBSrc.isFile()){
						//delete old test db
						fileDBTest.delete();
					}
				//wait after delete file
				try {
					// Blocks the calling thread for one second; when started from main, that is
					// the event thread.
					TimeUnit.SECONDS.sleep(1);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
			}
		//copy db to local directions
		try {
			FileUtils.copyFile(new File(sSourcePath+File.separator+sFileName), new File(sDestPath+File.separator+sFileName));
		} catch (IOException e) {
			e.printStackTrace();
		}	
	}
	
	/**
	 * In autonomic mode the source subfolder becomes Templates_Original, and the
	 * sLocalTemplatesName argument is replaced by the templates catalog name. Files are copied
	 * only when the local folder does not exist yet and the source folder does. An existing folder
	 * is left as it is, even if it is incomplete.
	 */
	private void CopyTemplatesCatalog(String sSourcePath, String sDestPath, String sLocalTemplatesName, boolean bAutonomicMode){
		// Server mode copies from the application's templates catalog into the local folder name
		// given by the caller.
		String sCatalogTemplateSource = Tools.f_GetTemplatesCatalog();
		if (bAutonomicMode){
			sCatalogTemplateSource = sPathAutonomicModeTemplatesOriginal;
			sLocalTemplatesName = Tools.f_GetTemplatesCatalog();
		}
		File fLocalCatalog = new File(sDestPath+File.separator+sLocalTemplatesName);
		File fTemplatesCatalog = new File(sSourcePath+File.separator+sCatalogTemplateSource);
		System.out.println("fLocalCatalog="+sLocalTemplatesName);
		System.out.println("fTemplatesCatalog="+sCatalogTemplateSource);
		// Because only the local folder's existence is checked, templates already edited in the
		// local folder survive later starts.
		if(!fLocalCatalog.exists() && fTemplatesCatalog.isDirectory()){
			//if folder not exists - create
			fLocalCatalog.mkdir();
			String[] files = fTemplatesCatalog.list();
			// Each entry is copied on its own. A failure, such as an entry that is a subfolder, is
			// printed and the loop goes on.
			for (String temp : files) {
				try {
					FileUtils.copyFile(new File(fTemplatesCatalog +File.separator+ temp), new File(fLocalCatalog +File.separator+ temp));
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}		
	}	

	//код отчёта по выбранному в списке наименованию
	private String GetExternalRptCode(){
		// Finds the hmReports key whose text equals the selected item and maps it to a report
		// code: 1→14, 2→13, 3→12, 4→3, 5→15, 6→44, 7→2, 8→42. Example: "региональные группы" is
		// key 4 and yields "3". With nothing selected, or a text absent from the map, it returns
		// an empty string.
		String codeRpt = "";
		if(cmbNameRpt.getSelectedItem() != null){
			if (!"".equals(cmbNameRpt.getSelectedItem())){
				for (Map.Entry<Integer, String> entry : hmReports.entrySet())
				{
					//поиск для текущего выбранного элемента
					if(entry.getValue().equals(cmbNameRpt.getSelectedItem())){
						String sTemp = entry.getKey().toString();
						if("1".equals(sTemp)){
							codeRpt = "14";
						}else if("2".equals(sTemp)){
							codeRpt = "13";
						}else if("3".equals(sTemp)){
							codeRpt = "12";
						}else if("4".equals(sTemp)){
							codeRpt = "3";
						}else if("5".equals(sTemp)){
							codeRpt = "15";
						}else if("6".equals(sTemp)){
							codeRpt = "44";
						}else if("7".equals(sTemp)){
							codeRpt = "2";
						}else if("8".equals(sTemp)){
							codeRpt = "42";
						}
					}
				}
			}
		}
		return codeRpt;
	}
	
	//запрос вида комиссии через диалог, если он требуется
	private boolean isCheckVidKomiss(String sShifr){
		// Resets resultVidKomiss to "-1" on every call. The commission dialog appears only when
		// the union code is not 137, the campaign has a proportional or majoritarian list, and
		// bMJ_O is set; in every other case the method returns true without a dialog. A null or
		// empty answer returns false. If the dialog throws, "-1" stays and the result is true.
		boolean bReturn = true;
		resultVidKomiss = "-1";
		if(!"137".equals(sShifr) && (bPR || bMJ) && bMJ_O){
			try {
				dlgSelectKomiss dialogKomiss = new dlgSelectKomiss();
				resultVidKomiss = dialogKomiss.showDialog();
				if (!"".equals(resultVidKomiss)){
					bReturn = true;
				}
				System.out.println("dialog return: " + resultVidKomiss);
			} catch (Exception ee) {
				ee.printStackTrace();
			}
			//если пусто или нулл, то блочим ввод
			if("".equals(resultVidKomiss) || (resultVidKomiss == null) ) bReturn = false; 
		}
		return bReturn;
	}

	// Returns the dialog answer when one was given. With "-1" and a union code other than 137, the
	// kind follows the flags: a proportional or majoritarian list without bMJ_O gives "ORG", and
	// bMJ_O alone gives "OKR". Every other case returns "-1" unchanged.
	private String GetVidKomiss(){
		String sReturn = resultVidKomiss;		
		if("-1".equalsIgnoreCase(sReturn)){
			if (!"137".equals(sShifrUnion)){
					//вид комиссии определяется по типу выборов
					if(bPR || bMJ){
						if(!bMJ_O){
							sReturn = "ORG";
						}
					}else if(bMJ_O){
						sReturn = "OKR";
					}						
			}			
		}
		return sReturn;
	}
	
	/*********************************************************************
	 * функция для получения ID по шифру выборов T_XXX для текущего IDUNION
	 * @param sShifrTest
	 * @param sIdUnionTmp
	 * @return
	 ********************************************************************/
	private String GetTestIdCandForView(String sShifrTest, String sIdUnionTmp){
		// Returns the ID of the first matching row of table T_<code> in the test database for the
		// given union, with an extra filter per code. Example: code "148" runs "Select ID From
		// T_148 where IDUNION=? and NUMRG = 0 and NUMCANDRG = 1"; codes "189" and "316" add NUMOKR
		// = 4. There is no ORDER BY, so with several matches the database's first row is used. No
		// match or a SQL error gives "1".
		String sId = "";
		String sWhere = "";
		if ("148".equals(sShifrTest) ){ sWhere = "and NUMRG = 0 and NUMCANDRG = 1"; }
		if ("189".equals(sShifrTest) || "316".equals(sShifrTest) ){ sWhere = "and NUMOKR = 4"; }
		try {				
			// Only the code, which comes from callers in this class, is joined into the SQL; the
			// union id is a bound parameter.
			PreparedStatement SQLTemp = H2test.prepareStatement("Select ID From T_"+sShifrTest+"  " +"where IDUNION=? "+sWhere);
			SQLTemp.setString(1, sIdUnionTmp);
			ResultSet rs = SQLTemp.executeQuery();
			if (rs.next()) {
				sId = rs.getString("ID");				
			}
			rs.close();
			SQLTemp.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}	
		//если ничего не найдено, то по дефолту idCand = 1
		if(("".equals(sId))||(sId == null)) sId = "1";
		return sId;
	}
	
}
