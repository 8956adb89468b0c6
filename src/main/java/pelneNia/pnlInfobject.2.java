package pelneNia;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/*
 * Maps object codes to report codes and display titles, and saves the print
 * and upper-case settings of the form, application and machine tables to the
 * database.
 */
public class pnlInfobject extends JPanel {
	private JTable table_Forms;
	private JTable table_FormsZayav;
	private JTable table_Machine;
	private JCheckBox checkBoxUpperCase_Machine_Fam;
	private JCheckBox checkBoxUpperCase_Machine_Imia;
	private JCheckBox checkBoxUpperCase_Machine_Otch;
	private JCheckBox checkBoxUpperCaseForm_Fam;
	private JCheckBox checkBoxUpperCaseForm_Imia;
	private JCheckBox checkBoxUpperCaseForm_Otch;
	private JCheckBox checkBoxUpperCaseFormZayav_Fam;
	private JCheckBox checkBoxUpperCaseFormZayav_Imia;
	private JCheckBox checkBoxUpperCaseFormZayav_Otch;
	private String sShifr;
	/**
	 * Any code not listed falls back to "30". A null or non-"SM" type takes the non-SM branch,
	 * e.g. "137" with "sm" gives "32", with anything else "31".
	 */
	private String GetReportShifrZayav(String sShifr,String sTypeVidv)
	{
		String sReportShifr = "";
		// The four codes are distinct, so exactly one of the inner checks below matches.
		if ("137".equals(sShifr)|"148".equals(sShifr)|"189".equals(sShifr)|"316".equals(sShifr))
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
	 * Unlike the application mapping, an unlisted or null code returns an empty string here.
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
		// The codes are distinct, so at most one of these checks sets the result.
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
			};
		
		}
		if ("321".equals(sShifr))  {sReturn="Кандидаты единого пропорционального округа";}
		if ("DI".equals(sShifr))  {sReturn="Сведения о доходах и имуществе";}
		if ("331".equals(sShifr))  {sReturn="Источники дохода";}
		if ("332".equals(sShifr))  {sReturn="Недвижимое имущество";}
		if ("333".equals(sShifr))  {sReturn="Денежные средства";}
		if ("334".equals(sShifr))  {sReturn="Акции / иное участие";}
		if ("335".equals(sShifr))  {sReturn="Ценные бумаги";}
		if ("337".equals(sShifr))  {sReturn="Транспортные средства";}
		if ("339".equals(sShifr))  {sReturn="Обязательства";;}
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
	public void CommitChanged(Connection DBh2,String sIdVib)
	{
		
		// Pending edits are stopped first so the values still in an open cell editor reach the
		// table model before the rows are read; otherwise the last typed value would be lost.
		TableCellEditor editor = table_Forms.getCellEditor();
		if(editor != null){
			editor.stopCellEditing();
		}
		TableCellEditor editorZayav = table_FormsZayav.getCellEditor();
		if(editorZayav != null){
			editorZayav.stopCellEditing();
		}
		TableCellEditor editor2 = table_Machine.getCellEditor();
		
		if(editor2 != null){
			editor2.stopCellEditing();
		}
		try {
			PreparedStatement stIns = DBh2.prepareStatement("Update INFOBJECT_TXT Set NUMPRINT = ?, NAMEPRINT = ?, PRPRINT = ?, PRUPPERCASE = ? Where IDVBR = ? and SHIFROBJ = ? and NUMFIL = ? and NUMFIELD_INFOBJECTPRINT = ?") ;

			for(int i=0;i<table_Forms.getRowCount();i++)
			{
				// The upper-case flag is "1" only when this row's field is the surname, first name
				// or patronymic field for sShifr and the matching check box is set; otherwise an
				// empty string is stored, not "0".
				String sPrUpperCaseFIO ="";
				String sPrPrint = "0";
				//ФИО в ВЕРХНЕМ РЕГИСТРЕ согласно настройке!!!
				if (FieldIsFam(sShifr,table_Forms.getValueAt(i,0).toString())&checkBoxUpperCaseForm_Fam.isSelected()){sPrUpperCaseFIO="1";}
				if (FieldIsImia(sShifr,table_Forms.getValueAt(i,0).toString())&checkBoxUpperCaseForm_Imia.isSelected()){sPrUpperCaseFIO="1";}
				if (FieldIsOtch(sShifr,table_Forms.getValueAt(i,0).toString())&checkBoxUpperCaseForm_Otch.isSelected()){sPrUpperCaseFIO="1";}
				// Column 5 must hold a Boolean; "1" marks the row for printing, otherwise "0" is
				// stored.
				if ((boolean)table_Forms.getValueAt(i,5)){sPrPrint="1";}
				stIns.clearParameters();
				// The print number is the row's position on screen, so row order sets print order:
				// the first row gets "1", the fifth "5".
				stIns.setString(1, Integer.toString(i+1));//=?
				stIns.setString(2, table_Forms.getValueAt(i,4).toString());//=?
				stIns.setString(3,sPrPrint);//=?
				stIns.setString(4,sPrUpperCaseFIO);//=?
				stIns.setString(5,sIdVib);//=?
				stIns.setString(6,sShifr);//=?
				// Column 0 gives NUMFIL and column 6 gives NUMFIELD_INFOBJECTPRINT; together with
				// the election id and sShifr they pick the single row to update.
				stIns.setString(7,table_Forms.getValueAt(i,0).toString());//=?
				stIns.setString(8,table_Forms.getValueAt(i,6).toString());//=?
				
				
				stIns.executeUpdate();
			}
			stIns.close();
			// Each table is committed on its own, so if a later table fails, the rows of the
			// tables already done stay saved.
			DBh2.commit();
			//Применение действий в ВЕРХНЕМ РЕГИСТРЕ заявления согласно настройке!!!
			stIns = DBh2.prepareStatement("Update INFOBJECT_TXT Set NUMPRINTZAYAV = ?, NAMEPRINTZAYAV = ?, PRPRINTZAYAV = ?, PRUPPERCASEZAYAV = ?"+
					" Where IDVBR = ? and SHIFROBJ = ? and NUMFIL = ? and NUMFIELD_INFOBJECTPRINT = ?") ;
			// Same layout as the form table, but written to the application columns.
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
			// Same layout again, written to the machine columns.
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
			// A failure is only shown in a dialog and printed, not passed to the caller; rows
			// after the failing one are not updated.
			JOptionPane.showMessageDialog(null,"{pnlInfobject CommitChanged} ошибка "+e.getMessage() ,"Внимание",JOptionPane.INFORMATION_MESSAGE);
			e.printStackTrace();
		}
	}
}
