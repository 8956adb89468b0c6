package pelneNia;
import java.awt.EventQueue;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;

import kdsys.RptArrObj;

@SuppressWarnings({ "serial", "unused" })
public class frDocOut extends JFrame
{
	private JPanel panel_2;
	private JPanel panel_RG;
	private JScrollPane scrollPane;
	private JPanel contentPane;
	private JTextField textFieldNullRG;
	private JTextPane textPane_Rg;
	private JTextPane textPane_Pr;
	private JTextPane textPane_Mj;
	private JButton btnHelpEditForm;	
	private JButton btnHelpViewForm;			
	private JCheckBox chckbxDIfootnote;
	private JPanel panel_4;
	private JTextField textFieldNameSpisRG;
	private JTextField textFieldNameSpisRG_rod;
	private JTextField textFieldNameTerrRG;
	private JTextField textFieldFormirSpisProp;
	private JTextField textFieldFormirSpisMaj;
	private JTextArea textAreaTerrGroupProp;
	private JTextField textFieldNameOtherIZO;
	private JCheckBox chckbxPrNotViewMajNameOkr;
	private JCheckBox chckbxPrNotViewPropSostRG;
	private JComboBox cmbNameRpt;
	private JButton btnHelpEditTags;
	private JButton btnSaveCampaignSettings;	
	
	public boolean bClickOK = false;
	public boolean bClickExit = false;
	
	public static boolean bHelpIsView = false;
	public static boolean bHelpIsEdit = false;
	
	public JTextPane textPane;
	
	public JButton buttonExit;
	public JButton buttonOk;
	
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

	private String sVrnVib;
	private String sSchemaVib = "";
	private clUseShifr.UseShifr[] arrUseShifr;
	private boolean bRegGr = false;		// признак вида образца по типу "Регистрация групп"
	private boolean bPR = false;		// признак вида образца по типу "Пропагандируемые РГ"
	private boolean bMJ = false;		// признак ВО по типу "Мажоритарный округ"
	private boolean bMJ_O = false;		// признак ВО по типу "Одномандатный округ"
	private boolean bDI = false;		// признак ВО по типу "Досрочные выборы" - альтернативыный список шаблонов
	private boolean bDoverKand = false;
	private boolean bDoverIO = false;
	private boolean bDover_k145 = false;
	private boolean bUpoln = false;		// признак прочих выборов с особыми ТИ
	private boolean bUpolnRegO = false;	// признак "Рег. информация (окруж.)"
	private boolean bUpolnF = false;	// признак федеральных выборов
	private boolean bPodp = false;
	private boolean bKandSovetFed = false;
	private boolean bAutonomicMode = false;
	private boolean bdlgConnectionMode = false;
	private boolean bdlgSelectVbrToCopySettings = false;
	
	private boolean bDbModeIsWork;
	
	private String sShifrUnion    = "";
	private String sFP1031 		  = "";		// признак того, что выборы для Федерации
	
	private String codeRpt;
	
	private String sIDUnionTest = null;
	private String sVidKomiss;					// вид (состав) комиссии
	private String resultVidKomiss = "-1";
	
	private ArrayList<RptArrObj> arIdTest;
	private String sPathAppRun        				  = ""; 
	private static String sPathAutonomicModeTemplatesOriginal = "Templates_Original";
	
	private String sPathAppTest         = "G:\\GAS_M\\PAIP\\makedist";
	
	private String sPathDBTest          = "C:\\TEMP\\KDLtmp";
	private String sPathTempReport      = "C:\\TEMP\\KDLtmp\\out";
	private String sNameDbTest          = "KDLgtest";
	private String sPathTempSDI         = "C:\\TEMP\\KDLtmp";
	private String sCatalogInitDB       = "C:" + File.separator + "Temp" + File.separator + "KDLtmp" + File.separator + "initkdl";
	private final String FILE_NAME_HELP_TAGS = "СПИ_Описание_шаблонов.docx";
	
	private static String sNameSettingsDB = "settings"; 
	protected String sPassword_ = ""; 
	
	private Connection H2test = null;			// соединение с Н2 по каталогу sPathDBTest
	
	private Connection H2connection;			// соединение с Н2 по каталогу sPathAppRun
	private int idVBR;
	
	private frConnectionMode frameConnectionMode;
	private frSelectVbrToCopySettings frameSelectVbrToCopySettings;
	
	// Keys 1 to 8 name the report kinds by their Russian titles. The double-brace form creates an
	// anonymous HashMap subclass per frame.
	private HashMap<Integer, String> hmReports = new HashMap<Integer, String>(){{put(1, "справка о расходах по сделкам");
																				put(2, "справка об имуществе и обязательствах за пределами РФ");	
																				put(3, "уведомление об отсутствии счетов в иностранных банках");
																				put(4, "региональные группы");
																				put(5, "список членов политической партии, включенных в список кандидатов в депутаты");
																				put(6, "список кандидатур в сенаторы Российской Федерации (табличный)");
																				put(7, "список лиц, которые поставили свои подписи в листах поддержки кандидата (краткий)");
																				put(8, "список лиц, которые поставили свои подписи в листах поддержки кандидата (полный)");}}; 
	
	private fnc Tools = new fnc();
	private clUseShifr initShifrs = new clUseShifr();

	public static void HelpWindow(int nType)
	{
		String sTitle;
		
		// nType 0 opens the template-editing help, and any other value opens the test-document
		// help. The matching static flag is set here and is not cleared in this class.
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
		// Each block saves one panel to H2 and, when ORAconnection is not null, copies the same
		// shifr to Oracle. With a null connection only the H2 side is saved. Unlike the others,
		// "137" is selected by sShifrUnion rather than a flag.
		if ("137".equals(sShifrUnion))
		{
			// The H2 commit runs before the Oracle copy because ApplyChangesORAInfobject_Print
			// reads INFOBJECT_TXT from H2 for the same IDVBR and shifr. Reversing the two would
			// send the values from before this save.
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
		// These two always run, whichever panel flags are set.
		ApplyChangesDocParamNastr(H2connection, Integer.toString(idVBR));
		ApplyChangesToSettingsDB(sVrnVib);
	}
	/*-----------------------------------------------------------------------------------------*/
	/* диалог выбора выборов для копирования настроек */
	private void CallSelectVbrSettings(final Connection DBconnModeWork, final Connection DBconnModeTrain, final boolean bDbModeIsWork)
	{
		// The flag is set only once the dialog window is activated. While it is set, a repeated
		// call brings the existing dialog to the front instead of building another.
		if (!bdlgSelectVbrToCopySettings) 
		{
			// The dialog is built on the event dispatch thread, after this method has already
			// returned.
			EventQueue.invokeLater(new Runnable() 
			{
				public void run() 
				{
					try 
					{
						frameSelectVbrToCopySettings = new frSelectVbrToCopySettings(DBconnModeWork, DBconnModeTrain, bDbModeIsWork, H2connection, idVBR);
						frameSelectVbrToCopySettings.setLocationRelativeTo(frDocOut.this);
						frameSelectVbrToCopySettings.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
						frameSelectVbrToCopySettings.setVisible(true);
								

						// windowClosed fires because the frame uses DISPOSE_ON_CLOSE; clearing the
						// flag there lets the dialog be opened again.
						frameSelectVbrToCopySettings.addWindowListener(new WindowListener()
						{
							public void windowActivated(WindowEvent event) 
							{
								bdlgSelectVbrToCopySettings = true;
							}
							public void windowClosed(WindowEvent event) 
							{
								bdlgSelectVbrToCopySettings = false;
								// After a successful copy, all eleven panels are redrawn, not just
								// the ones enabled by the flags, and the user is told the copy
								// succeeded.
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
						e.printStackTrace();
						JOptionPane.showMessageDialog(null, "{frDocOut} call frameSelectVbrToCopySettings " + e, "Внимание", JOptionPane.INFORMATION_MESSAGE);
					}
				}
			});
		}
		else 
		{
			frameSelectVbrToCopySettings.toFront();
			frameSelectVbrToCopySettings.repaint();
		}
	}
	/*-----------------------------------------------------------------------------------------*/
	private void ApplyChangesORAInfobject_Print(Connection ORAconnection, Connection H2connection, String sVrnVib, int idVBR, String sShifr) {
		PreparedStatement SQLInf = null;
		ResultSet rs;

		// This runs before the H2 rows are read, so the updates below are applied on top of
		// whatever it leaves in Oracle.
		Tools.FillDefaultInfobjectPrintByShifr(ORAconnection, sVrnVib, sShifr);
		try {
			PreparedStatement SQLTemp = H2connection.prepareStatement(
					"Select NUMFIL, NUMPRINT, NAMEPRINT, PRPRINT, PRUPPERCASE, NUMPRINTMACHINE, NAMEPRINTMACHINE, PRPRINTMACHINE, PRUPPERCASEMACHINE, NUMPRINTZAYAV, NAMEPRINTZAYAV, PRPRINTZAYAV, PRUPPERCASEZAYAV, NUMFIELD_INFOBJECTPRINT From INFOBJECT_TXT Where IDVBR = ? and shifrobj = ? Order By NUMFIL");
			SQLTemp.setInt(1, idVBR);
			SQLTemp.setString(2, sShifr);
			rs = SQLTemp.executeQuery();

			while (rs.next()) {
				// Each row from H2 updates only the matching INFOBJECT_PRINT row for this vrnvib,
				// shifr and numfil. Where prpaketvvod is 1, the row must also match on the H2
				// field number. For any other prpaketvvod, DECODE yields 0, so only rows whose
				// numfieldinfobject_txt is null or 0 match.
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
				// Parameters 1 to 12 copy the H2 print settings, in column order, into the _sdi,
				// _machine and _sdi_zayav groups of INFOBJECT_PRINT.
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

				// Parameters 13 to 16 are the WHERE keys; 15 is the field number substituted
				// inside DECODE.
				SQLInf.setString(13, sVrnVib);
				SQLInf.setString(14, sShifr);
				// getFloat returns 0 for SQL NULL, so a null NUMFIELD_INFOBJECTPRINT binds as 0.
				// That lines up with the NVL(..., 0) side of the condition.
				SQLInf.setFloat(15, rs.getFloat("NUMFIELD_INFOBJECTPRINT"));
				SQLInf.setFloat(16, rs.getFloat("NUMFIL"));

				SQLInf.executeUpdate();
				// A statement is prepared and closed for every row.
				SQLInf.close();

			}
			rs.close();
			SQLTemp.close();
			if (SQLInf != null) SQLInf.close();
			// The commit is reached only when every row update succeeded. Any SQLException jumps
			// to the message below without committing.
			ORAconnection.commit();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(null,
					"{frDocOut} " + "ORA_INFOBJECT_PRINT --> INFOBJECT_TXT. " + e.getMessage(), "Внимание",
					JOptionPane.INFORMATION_MESSAGE);
			e.printStackTrace();
		}
	}
}
