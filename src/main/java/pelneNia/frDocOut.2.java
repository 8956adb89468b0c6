package pelneNia;
import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;

import org.apache.commons.io.FileUtils;

public class frDocOut extends JFrame {

	private JTextField textFieldNullRG;
	private JTextPane textPane_Rg;
	private JTextPane textPane_Pr;
	private JTextPane textPane_Mj;
	private JCheckBox chckbxDIfootnote;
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
	private boolean bPR = false;
	private boolean bMJ = false;
	private boolean bMJ_O = false;
	//шифр текущего союза
	private String sShifrUnion = "";
	private String resultVidKomiss = "-1";
	//расположение оригиналов шаблонов для автономнного режима
	private static String sPathAutonomicModeTemplatesOriginal = "Templates_Original";
	//расположение начальной базы данных, содержащей настройки
	private String sCatalogInitDB = "C:"+File.separator+"Temp"+File.separator+"KDLtmp"+File.separator+"initkdl";
	//наименование базы данных с настройками
	private static String sNameSettingsDB = "settings";
	private Connection H2test = null;
	private fnc Tools = new fnc();

	/**
	 * Replaces the settings row for sVrnVib by deleting any existing rows and inserting a single
	 * new one. Errors are only shown in a dialog and printed, and nothing is rolled back here.
	 */
	public void ApplyChangesDocParamNastr(Connection H2connection, String sVrnVib){
		try {
			PreparedStatement SQLins1 = H2connection.prepareStatement("Delete From DOCPARAMNASTR Where IDVBR = ?");
			SQLins1.setString(1, sVrnVib);
			SQLins1.executeUpdate();
			SQLins1.close();
			SQLins1 = H2connection.prepareStatement("Insert Into DOCPARAMNASTR (IDVBR,NAMESPISRG, NAMESPISRG_ROD, NAMENULLRG, NAMETERRG, NAMETERRGROUPPROP, NAMEOTHERIZO, PRNOTVIEWPROPSOSTRG, PRNOTVIEWMAJNAMEOKR, FORMIRSPISPROP, FORMIRSPISMAJ, PRSETDIFOOTNOTE, TITLERG_OUT, TITLEMJ_OUT, TITLEPR_OUT, TITLEDI_OUT ) values ( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
			String sPrSetDIfootnote;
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
			// The parameters are bound by position, so this order must match the 16-column list
			// above. Checkbox flags are stored as the strings "1" and "0".
			int nIndexPrm = 1;
			SQLins1.setString(nIndexPrm, sVrnVib); nIndexPrm++;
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
			// TITLEDI_OUT is always written as SQL NULL by this method.
			SQLins1.setString(nIndexPrm, null);
			SQLins1.executeUpdate();
			
			SQLins1.close();
			H2connection.commit();
		} catch (Exception se) {
			JOptionPane.showMessageDialog(null, "*Ошибка заполнения БДSQL: "+ se.getMessage(), "Ошибка", JOptionPane.PLAIN_MESSAGE);
			se.printStackTrace();
		}	

	}
	
	//внесение изменений в настройки окружения
	private void ApplyChangesToSettingsDB(String vrnVib){
		// Updates the row for vrnVib only when exactly one row matches. Any other count leaves the
		// table unchanged and just prints a message. Text fields are trimmed by TRIM in SQL, while
		// the flags are not. TITLEDI_OUT is not touched here.
		Connection h2settingsDB = Tools.GetH2SettingsConnection("sa", "", sCatalogInitDB + File.separator + sNameSettingsDB);
		if (h2settingsDB != null){
			try{
				PreparedStatement stSettings = h2settingsDB.prepareStatement("Select count(*) From INITPARAMETERS where VRNVIB =?");
				stSettings.setString(1, vrnVib);						
				ResultSet rsOrg = stSettings.executeQuery();			
				if (rsOrg.next()){
					//если существует запись, то обновляем
					if (rsOrg.getInt(1) == 1){					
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
				if (h2settingsDB!=null) h2settingsDB = null;
			}catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}	

	/**
	 * Returns null unless the H2 driver loads, the connection opens, both VBRS and T_148 exist,
	 * and T_148 has at least one row. Every failure to open the connection is reported with the
	 * same "locked by another user" message.
	 */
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
					// The IN list names two tables, so a count of 2 is expected when both exist.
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
		if(!bContinue){
			H2conn = null;
		}
		return H2conn;		
	}

	/**
	 * The destination file is deleted only when both the destination and the source are regular
	 * files. The one-second pause happens whenever the destination is a file, whether or not it
	 * was deleted. The copy below runs in every case.
	 */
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
					TimeUnit.SECONDS.sleep(1);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
			}
		//copy db to local directions
		try {
			// FileUtils.copyFile overwrites an existing destination. An IOException, for example
			// when the source is missing, is only printed.
			FileUtils.copyFile(new File(sSourcePath+File.separator+sFileName), new File(sDestPath+File.separator+sFileName));
		} catch (IOException e) {
			e.printStackTrace();
		}	
	}
	
	/**
	 * In autonomic mode the source subfolder becomes Templates_Original, and the
	 * sLocalTemplatesName argument is replaced by the templates catalog name. Files are copied
	 * only when the local folder does not exist yet. An existing folder is left as it is, even if
	 * it is incomplete.
	 */
	private void CopyTemplatesCatalog(String sSourcePath, String sDestPath, String sLocalTemplatesName, boolean bAutonomicMode){
		String sCatalogTemplateDest = Tools.f_GetTemplatesCatalog();
		if (bAutonomicMode){
			sCatalogTemplateDest = sPathAutonomicModeTemplatesOriginal;
			sLocalTemplatesName = Tools.f_GetTemplatesCatalog();
		}
		File fLocalCatalog = new File(sDestPath+File.separator+sLocalTemplatesName);
		File fTempatesCatalog = new File(sSourcePath+File.separator+sCatalogTemplateDest);
		System.out.println("fLocalCatalog="+sLocalTemplatesName);
		System.out.println("fTempatesCatalog="+sCatalogTemplateDest);
		if(!fLocalCatalog.exists()){
			//if folder not exists - create
			fLocalCatalog.mkdir();
			String[] files = fTempatesCatalog.list();
			// Only the top-level entries of the source catalog are copied.
			for (String temp : files) {
				try {
					FileUtils.copyFile(new File(fTempatesCatalog +File.separator+ temp), new File(fLocalCatalog +File.separator+ temp));
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}		
	}	

	//код отчёта по выбранному в списке наименованию
	private String GetExternalRptCode(){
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
		boolean bReturn = false;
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

	/**
	 * "-1" means no choice came from the dialog. For shifr "137" it stays "-1". For other shifrs,
	 * bPR or bMJ without bMJ_O gives "ORG", and bMJ_O alone gives "OKR". If bMJ_O is set together
	 * with bPR or bMJ, the value stays "-1".
	 */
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
		// Reads the first ID of T_<sShifrTest> for the union. Shifr 148 adds a filter on NUMRG 0
		// and NUMCANDRG 1, and shifrs 189 and 316 add a filter on NUMOKR 4. H2test must be open
		// before this is called.
		String sId = "";
		String sWhere = "";
		if ("148".equals(sShifrTest) ){ sWhere = "and NUMRG = 0 and NUMCANDRG = 1"; }
		if ("189".equals(sShifrTest) || "316".equals(sShifrTest) ){ sWhere = "and NUMOKR = 4"; }
		try {				
			// The table name is built by concatenation because a table name cannot be bound as a
			// parameter.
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
