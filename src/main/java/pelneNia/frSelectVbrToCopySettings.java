/*
 * Shows a window listing other election campaigns from one of two connections, a work one and a
 * training one, and copies the print settings of the chosen campaign into the rows of the campaign
 * `idVbrH2` on `H2Connection`. The constructor builds the widgets and then calls `InitFrame`,
 * which reads the current campaign's VRN, kind and level, wires the radio buttons and the
 * row-limit checkbox, and fills the table through `ChangeRbtn`. `connectCurrent` is the connection
 * the visible list came from, and the OK handler uses it both to check that settings exist and as
 * the source for `CopySettings`. After the user confirms, a successful copy commits, sets
 * `copySettingsIsOK` and disposes the window; a failed copy rolls back and leaves the window open.
 */
package pelneNia;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.regex.PatternSyntaxException;

import javax.swing.AbstractAction;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.RowFilter;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableRowSorter;

public class frSelectVbrToCopySettings extends JFrame {

	private JPanel contentPane;
	private JTable table;
	private JRadioButton rdbtnDbWork;
	private JRadioButton rdbtnDbTrain;
	private JCheckBox chckbxViewFirstRows;
	private JButton btnOK;
	private JButton btnExit;
	private JTextField textFieldSearch;
	
	/**
	 * Set by `ChangeRbtn` on every reload and again at the end of the constructor, so it always
	 * matches the selected radio button; it is null when the selected mode has no connection.
	 */
	private Connection connectCurrent;
	/**
	 * Stays null until `InitFrame` builds the model, which is why `tableFill` checks it before
	 * clearing rows.
	 */
	private DefaultTableModel tm = null; 
	private TableRowSorter<DefaultTableModel> sorter;
	/**
	 * Public result flag. It is set to true only just before `dispose()` after `CopySettings`
	 * succeeds, and stays false after Cancel, ESC or a failed copy.
	 */
	public boolean copySettingsIsOK = false;
	private Connection DBconnModeWork;
	private Connection DBconnModeTrain;
	private Connection H2Connection;
	/**
	 * Chooses which radio button starts selected and the wording of the mode label.
	 */
	private boolean bDbModeIsWork;
	/**
	 * Key of the target campaign: `GetVbrParam` reads parameters with it, and `CopySettings` binds
	 * it as IDVBR in every update.
	 */
	private int idVbrH2;
	/**
	 * Filled by `GetVbrParam` together with the next two fields. If no row is found, all three
	 * keep their empty-string defaults and `tableFill` binds those empty values.
	 */
	private String sVrnVib = "";
	private String sVidVibRef = "";
	private String sUrovProved = "";
	/**
	 * Row cap applied while the checkbox is checked; it is also the total row count at or above
	 * which the checkbox is shown.
	 */
	final int MAX_COUNT_VIEW_ROWS = 1000;
	
	/**
	 * Column 0 holds the campaign VRN that the OK handler reads, and column 3 holds the lowercased
	 * name that the search filter matches. `InitFrame` gives both columns zero width so they stay
	 * in the model but are not seen.
	 */
	private static Object ColTitles[] = {"id",
			"<html><center><B>Наименование выборов</B></html>",
			"<html><center><B>Дата<br>голосования</center></html>",
			"non case sensitive"}; // скрытый для поиска без учета регистра

	/**
	 * Shared by both radio buttons and the checkbox, so switching mode or toggling the row limit
	 * reloads the table from the now-selected connection.
	 */
	ActionListener actionListenerRbtn = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			ChangeRbtn(); 
		}
	};

	/**
	 * The order of steps matters here. `GetVbrParam` must run first because `tableFill` binds the
	 * three fields it sets, and the model must exist before `ChangeRbtn`, since `tableFill` adds
	 * rows to `tm` without a null check.
	 */
	private void InitFrame(){

		// Проставляем параметры вид-провед-уровень 
		GetVbrParam(this.H2Connection, this.idVbrH2);
		
		// Назначаем обработчик радиобаттонов
		ButtonGroup bg = new ButtonGroup();
		bg.add(this.rdbtnDbWork);
		bg.add(this.rdbtnDbTrain);
		this.rdbtnDbWork.addActionListener(actionListenerRbtn);
		this.rdbtnDbTrain.addActionListener(actionListenerRbtn);
		this.chckbxViewFirstRows.addActionListener(actionListenerRbtn);
		
		// `setSelected` fires no ActionEvent, so this does not fill the table; the explicit
		// `ChangeRbtn` at the end does.
		if (this.bDbModeIsWork)
		{
			this.rdbtnDbWork.setSelected(true);
		}
		else
		{
			this.rdbtnDbTrain.setSelected(true);
		}		

		// A mode whose connection is null cannot be picked by the user.
		if (this.DBconnModeWork == null){ this.rdbtnDbWork.setEnabled(false);  }
		if (this.DBconnModeTrain == null){ this.rdbtnDbTrain.setEnabled(false);  }

		// Указываем свой TableModel где недоступны ячейки для редактирования
	    @SuppressWarnings("serial")
		Object[][] RowsData = {  };

		// The anonymous subclass makes every cell read-only, so a double click reaches the mouse
		// listener instead of opening an editor.
		tm = new DefaultTableModel(RowsData, ColTitles) {
			public boolean isCellEditable(int row, int column) { return false;
			}
		};
		// Sorting and filtering change view row indices. Code that reads rows by view index, such
		// as `table.getValueAt`, gets the row the user sees.
		this.sorter = new TableRowSorter< DefaultTableModel>(this.tm); //кладем модель в сортировщик
		table.setModel(this.tm); // задаем модель с данными для таблицы
		table.setRowSorter(this.sorter); // устанавливаем сортировщик для таблицы
		
		table.getColumnModel().getColumn(1).setCellRenderer( new setCellAlignWordWrap("LEFT"));
		table.getColumnModel().getColumn(2).setCellRenderer( new setCellAlignWordWrap ("center"));
		
		table.getTableHeader().getColumnModel().getColumn(1).setPreferredWidth(500);
		table.getTableHeader().getColumnModel().getColumn(2).setPreferredWidth(70);
		
		// A height of 32 leaves room for the two-line HTML header of the date column.
		table.getTableHeader().setPreferredSize(new Dimension(this.table.getColumnModel().getTotalColumnWidth(), 32));
		//скрываем поля
		this.table.getColumnModel().getColumn(0).setMaxWidth(0);
		// Setting both minimum and maximum width to 0 hides the id column while keeping its values
		// readable.
		this.table.getColumnModel().getColumn(0).setMinWidth(0);
		this.table.getTableHeader().getColumnModel().getColumn(0).setMaxWidth(0);
		this.table.getTableHeader().getColumnModel().getColumn(0).setMinWidth(0);
		
		// Hides the lowercase search column in the same way.
		this.table.getColumnModel().getColumn(3).setMaxWidth(0);
		this.table.getColumnModel().getColumn(3).setMinWidth(0);
		this.table.getTableHeader().getColumnModel().getColumn(3).setMaxWidth(0);
		this.table.getTableHeader().getColumnModel().getColumn(3).setMinWidth(0);
		
		// The first fill, from the connection of the radio button selected above.
		this.ChangeRbtn();
	}

	

	/**
	 * Returns the selected mode's connection. The ButtonGroup allows at most one selection, so
	 * there is no conflict; the result is null if nothing is selected or the chosen mode has no
	 * connection.
	 */
	private Connection GetCurrentConnection(){
		
		Connection connCurrent = null;
		
		if (rdbtnDbWork.isSelected()){ connCurrent = this.DBconnModeWork; }
		if (rdbtnDbTrain.isSelected()){ connCurrent = this.DBconnModeTrain; }
		
		return connCurrent;
	}
	
	
	/**
	 * Reports whether INFOBJECT_PRINT holds any rows for `sVrn` on the given connection. It
	 * returns false for a null connection, an empty VRN, a zero count or an SQLException, and the
	 * exception is also shown in a dialog.
	 */
	private boolean isExistsSetting(Connection connectCurrent, String sVrn) {
		boolean isExist = false;

		if (connectCurrent != null) {
			if (!sVrn.isEmpty()) {
				try {
					// Debug output. The last part is the text after the final colon of the URL, so
					// a URL ending in ":1521:ORCL" prints "ORCL".
					System.out.println("{isExistsSetting} connection url="+connectCurrent.getMetaData().getURL() +
					"', user='" + connectCurrent.getMetaData().getUserName()+"~~"+
					connectCurrent.getMetaData().getURL().substring(connectCurrent.getMetaData().getURL().lastIndexOf(":")+1));
					
					// count(1) with no GROUP BY always returns exactly one row, so `rs.next()` is
					// true even when there are no matches and the count is then 0.
					PreparedStatement SQLTemp = connectCurrent.prepareStatement("Select count(1) From INFOBJECT_PRINT Where vrnvib = ? ");
					SQLTemp.setString(1, sVrn);
					ResultSet rs= SQLTemp.executeQuery();
					int nCount = 0;
					if (rs.next()) {
						nCount = rs.getInt(1);
					}

					rs.close();
					SQLTemp.close();

					if (nCount> 0) {isExist = true;}

				} catch (SQLException e) {
					JOptionPane.showMessageDialog(null,  "{frSelectVbrToCopySettings} isExistsSetting INFOBJECT_PRINT. "+ e.getMessage(),"Внимание", JOptionPane.INFORMATION_MESSAGE);
					e.printStackTrace();
				}
			}
		}

		return isExist;

	}
	
	/**
	 * Returns true only when the read, every update and the commit all succeed. On failure it
	 * rolls back and shows the error; the window stays open and the flag stays false.
	 */
	private boolean CopySettings(Connection ORAconnect, Connection H2Connect, String vrnVibOra, int idVibH2) {
		boolean isOK = false;
		PreparedStatement sqlOra = null;
		PreparedStatement SQLInf = null;
		// Выбираем из ORA в разрезе шифров объектов выборов/файл 
		
		try {
			
			// Reads every print-settings row of the source campaign. Each row is written into the
			// matching INFOBJECT_TXT row of `idVibH2` whose NUMFIELD_INFOBJECTPRINT equals the
			// source numfil.
			sqlOra = ORAconnect
			.prepareStatement( "Select  shifrobj, numfil, numfieldinfobject_txt, "+ 
			"numprint_sdi, nameprint_sdi, prprint_sdi, pruppercase_sdi,"+
			"numprint_machine, nameprint_machine, prprint_machine, pruppercase_machine, "+ 
			" numprint_sdi_zayav, nameprint_sdi_zayav, prprint_sdi_zayav, pruppercase_sdi_zayav "+ 
			"From INFOBJECT_PRINT Where vrnvib  = ? Order by shifrobj, numfil");

			sqlOra.setString(1, vrnVibOra );
			ResultSet rs = sqlOra.executeQuery();
			while (rs.next()) {
				// Prepared anew for each source row and closed after it runs. A source row with no
				// matching target row updates nothing and raises no error.
				SQLInf = H2Connect.prepareStatement("Update INFOBJECT_TXT Set "+
					"NUMPRINT = trunc(?), "+ 
				"NAMEPRINT = DECODE(NUMFIELD_INFOBJECTPRINT, 60, NAMEPRINT, 61, NAMEPRINT, ?), " + 
				"PRPRINT = ?, " +
				"PRUPPERCASE = ?, " +
				"NUMPRINTMACHINE = trunc(?), " + 
				"NAMEPRINTMACHINE = DECODE(NUMFIELD_INFOBJECTPRINT, 60, NAMEPRINTMACHINE, 61, NAMEPRINTMACHINE, ?), PRPRINTMACHINE = ?, PRUPPERCASEMACHINE = ?, "+
				"NUMPRINTZAYAV = " +
				"trunc(?), NAMEPRINTZAYAV = DECODE(NUMFIELD_INFOBJECTPRINT, 60, NAMEPRINTZAYAV, 61, NAMEPRINTZAYAV, ?), "+ 
				"PRPRINTZAYAV = ?, "+ 
				"PRUPPERCASEZAYAV = ? "+ 
				"Where IDVBR = ? and shifrobj = ? and NUMFIELD_INFOBJECTPRINT = ?");
				
				SQLInf.clearParameters();
				
			// All twelve values are bound as strings. `trunc(?)` cuts any fractional part of a
			// copied number, so 3.7 is stored as 3.
			SQLInf.setString(1, rs.getString("numprint_sdi"));
			SQLInf.setString(2, rs.getString("nameprint_sdi"));
			SQLInf.setString(3, rs.getString("prprint_sdi"));
			SQLInf.setString(4, rs.getString("pruppercase_sdi"));
			SQLInf.setString(5, rs.getString("numprint_machine"));  
			SQLInf.setString(6, rs.getString("nameprint_machine")); 
			SQLInf.setString(7, rs.getString("prprint_machine")); 
			SQLInf.setString(8, rs.getString("pruppercase_machine")); 
			SQLInf.setString(9, rs.getString("numprint_sdi_zayav")); 
			SQLInf.setString(10, rs.getString("nameprint_sdi_zayav")); 
			SQLInf.setString(11, rs.getString("prprint_sdi_zayav"));
			SQLInf.setString(12, rs.getString("pruppercase_sdi_zayav"));			
			SQLInf.setInt(13, idVibH2);
			SQLInf.setString(14, rs.getString("shifrobj"));
			// numfil is bound as a float to compare against NUMFIELD_INFOBJECTPRINT in the WHERE
			// clause.
			SQLInf.setFloat(15, rs.getFloat("numfil")); 
			
			SQLInf.executeUpdate();
			SQLInf.close();
			} 		

			// Закрываем рекордсет
			rs.close();
			sqlOra.close();
			
			// The commit runs only after every row has been updated. Any SQLException rolls the
			// updates back and the method returns false.
			H2Connect.commit();
			
			isOK = true;
		} catch (SQLException e) {
			// Undoes any updates already run. A failure of the rollback itself is only printed,
			// and the original error is still shown.
			try {
				H2Connect.rollback();
			} catch (SQLException e1) {
				e1.printStackTrace();
			}
			JOptionPane.showMessageDialog(null,  "{frSelectVbrToCopySettings} CopySettings. "+ e.getMessage(),"Внимание", JOptionPane.INFORMATION_MESSAGE);
			e.printStackTrace();
		} finally {
			// Runs on both paths. Statements that were already closed above are closed again,
			// which JDBC treats as having no effect.
			try {
				if (sqlOra != null) sqlOra.close();
				if (SQLInf != null) SQLInf.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}		
		
		
		return isOK;
	}
	
	/**
	 * Joins VBRS and VBRSDEFOULT on IDVBR to take the VRN from the second table and the kind and
	 * level from the first. If several rows match, only the first is used. Any exception is
	 * caught, shown in a dialog and leaves the fields unchanged.
	 */
	private void GetVbrParam(Connection h2connect, int idVbr){

		try {
			
		PreparedStatement SQLtmp = h2connect.prepareStatement("select V2.VRN, V1.VIDVIBREF, V1.UROVPROVED FROM VBRS V1, VBRSDEFOULT V2 "+ 
				"where V1.IDVBR = V2.IDVBR and  V1.IDVBR=? ");
		SQLtmp.setInt(1, idVbr);
		ResultSet rsTmp = SQLtmp.executeQuery();
		if (rsTmp.next())
		{
			this.sVrnVib = rsTmp.getString("VRN");
			this.sVidVibRef = rsTmp.getString("VIDVIBREF");
			this.sUrovProved = rsTmp.getString("UROVPROVED"); 
		}
		
		rsTmp.close();
		SQLtmp.close();
		
	} catch (Exception se)
	{
		JOptionPane.showMessageDialog(null, "Ошибка проверки наименований округовSQL: " + se.getMessage(), "Ошибка", JOptionPane.PLAIN_MESSAGE);
		se.printStackTrace();
	}
	}
	
	/**
	 * Updates `connectCurrent` before refilling, so the OK button acts on the same connection the
	 * list was loaded from.
	 */
	private void ChangeRbtn(){
		this.connectCurrent = GetCurrentConnection();
		this.tableFill(this.connectCurrent);
	}
	
	/**
	 * Lists campaigns on `conn` that share the current campaign's kind and level but not its VRN,
	 * newest voting date first and then by name.
	 */
	private void tableFill(Connection conn){
		String sSQL = "";

		// Removing from the end keeps the remaining indices stable; the loop stops once the model
		// is empty.
		if (this.tm != null) { while (this.tm.getRowCount() > 0) { this.tm.removeRow(this.tm.getRowCount() - 1); }}

		sSQL = "SELECT TO_CHAR(vrn) ID, namvibor , datgol FROM viboryrefer Where Vrn != ? and vidvibref = ? and UROVPROVED = ? Order by datgol desc, namvibor asc ";
		

		if (!"".equals(sSQL))
		{
			PreparedStatement SQLtmp = null;
			try {
				// A wait cursor is shown during the query and reset on both the success path and
				// the SQLException path.
				this.contentPane.getRootPane().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				SQLtmp = conn.prepareStatement(sSQL);
				SQLtmp.setString(1, sVrnVib);
				SQLtmp.setString(2, sVidVibRef);
				SQLtmp.setString(3, sUrovProved);

				ResultSet rs = SQLtmp.executeQuery();
				
				int nCount = 0;
				
				while (rs.next())
				{
					// Every result row is counted, including those past the cap, so `nCount` ends
					// as the full total.
					nCount = nCount+1;
					boolean bAdd = true;
					// Если галка вкл и превысили лимит, то перестаем добавлять
					if (chckbxViewFirstRows.isSelected() && nCount > MAX_COUNT_VIEW_ROWS){ bAdd= false; }
					// Fills columns id, name, date formatted as dd.MM.yyyy (19 September 2021
					// becomes "19.09.2021") and the lowercased name for searching.
					if (bAdd){ tm.addRow(  new Object[]{new String(rs.getString("ID")), 
						new String(rs.getString("namvibor")),  new SimpleDateFormat("dd.MM.yyyy").format(rs.getDate("datgol")),
						new String(rs.getString("namvibor").toLowerCase())
					});} 
				}
				
				// Compares the full total, so the checkbox appears only when there are 1000 or
				// more rows, including exactly 1000 where nothing is cut, and is hidden otherwise.
				if (nCount < MAX_COUNT_VIEW_ROWS){ chckbxViewFirstRows.setVisible(false);  } else {chckbxViewFirstRows.setVisible(true);}

				rs.close();
				SQLtmp.close();
				this.contentPane.getRootPane().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			} catch (SQLException e) {
				this.contentPane.getRootPane().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				e.printStackTrace();
			} finally {
				try {
					if (SQLtmp != null) SQLtmp.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}	
		}

	}

	/**
	 * Filters the view by hidden column 3. Empty text removes the filter.
	 */
	private void searchFieldChangedUpdate(DocumentEvent evt) {
		String text = textFieldSearch.getText().toLowerCase();   // фильтр по скрытой колонке 3 с наименованием в нижнем регистре
		
		
		if (text.length() == 0) {
			sorter.setRowFilter(null);
		} else {
			try {
				// The typed text is used as a regular expression, so "." matches any character. A
				// pattern such as "(" fails, shows the dialog and leaves the previous filter in
				// place.
				sorter.setRowFilter(RowFilter.regexFilter("(?i)" + text, 3)); //(?i) - обозначение IgnoreCase
			} catch (PatternSyntaxException pse) {
				JOptionPane.showMessageDialog(null, "Bad regex pattern", "Bad regex pattern", JOptionPane.ERROR_MESSAGE);
			}
		}

	}
	
	/**
	 * Stores the connections and target campaign first, because `InitFrame` at the end of the
	 * constructor uses them along with all the widgets built here.
	 */
	public frSelectVbrToCopySettings(Connection DBconnModeWork,		Connection DBconnModeTrain, boolean bDbModeIsWork, Connection H2connection, int idVbr  ) {
		
		this.DBconnModeWork = DBconnModeWork;
		this.DBconnModeTrain = DBconnModeTrain;
		this.bDbModeIsWork = bDbModeIsWork;
		this.H2Connection = H2connection;
		this.idVbrH2 = idVbr;
		
		// По ESC закрывать окно
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
				KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "ClickESC");
		getRootPane().getActionMap().put("ClickESC", new AbstractAction() {

			private static final long serialVersionUID = 9163713956259398035L;

			@Override
			public void actionPerformed(ActionEvent e) {
				btnExit.doClick();

			}
		});

		setIconImage(Toolkit.getDefaultToolkit().getImage(frSelectVbrToCopySettings.class.getResource("/images/pfr64.jpg")));
		setTitle("Выбор избирательной кампании");
		setBounds(100, 100, 750, 500);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		// Four rows: the mode panel, the table, the search panel and the buttons. Only the table
		// row has weight, so it takes any extra height.
		GridBagLayout gbl_contentPane = new GridBagLayout();
		gbl_contentPane.columnWidths = new int[]{0, 0};
		gbl_contentPane.rowHeights = new int[]{0, 0, 0, 0, 0};
		gbl_contentPane.columnWeights = new double[]{1.0, Double.MIN_VALUE};
		gbl_contentPane.rowWeights = new double[]{0.0, 1.0, 0.0, 0.0, Double.MIN_VALUE};
		contentPane.setLayout(gbl_contentPane);
		
		JPanel panelDbChange = new JPanel();
		GridBagConstraints gbc_panelDbChange = new GridBagConstraints();
		gbc_panelDbChange.insets = new Insets(0, 0, 5, 0);
		gbc_panelDbChange.fill = GridBagConstraints.BOTH;
		gbc_panelDbChange.gridx = 0;
		gbc_panelDbChange.gridy = 0;
		contentPane.add(panelDbChange, gbc_panelDbChange);
		GridBagLayout gbl_panelDbChange = new GridBagLayout();
		gbl_panelDbChange.columnWidths = new int[]{0, 0, 0, 0, 0};
		gbl_panelDbChange.rowHeights = new int[]{0, 0, 0, 0, 0};
		gbl_panelDbChange.columnWeights = new double[]{0.0, 0.0, 0.0, 1.0, Double.MIN_VALUE};
		gbl_panelDbChange.rowWeights = new double[]{0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE};
		panelDbChange.setLayout(gbl_panelDbChange);
		
		// Shows the mode the application started in, not the mode selected later with the radio
		// buttons.
		JLabel lblModeDbInit = new JLabel("Режим работы базы данных, при котором было запущено приложение: " + (bDbModeIsWork ? "рабочий" : "тренировочный"));
		lblModeDbInit.setFont(lblModeDbInit.getFont().deriveFont(lblModeDbInit.getFont().getStyle() & ~Font.BOLD & ~Font.ITALIC));
		GridBagConstraints gbc_lblModeDbInit = new GridBagConstraints();
		gbc_lblModeDbInit.anchor = GridBagConstraints.EAST;
		gbc_lblModeDbInit.gridwidth = 4;
		gbc_lblModeDbInit.insets = new Insets(0, 0, 5, 0);
		gbc_lblModeDbInit.gridx = 0;
		gbc_lblModeDbInit.gridy = 0;
		panelDbChange.add(lblModeDbInit, gbc_lblModeDbInit);
		
		Component verticalStrut = Box.createVerticalStrut(20);
		GridBagConstraints gbc_verticalStrut = new GridBagConstraints();
		gbc_verticalStrut.insets = new Insets(0, 0, 5, 5);
		gbc_verticalStrut.gridx = 0;
		gbc_verticalStrut.gridy = 1;
		panelDbChange.add(verticalStrut, gbc_verticalStrut);
		
		rdbtnDbWork = new JRadioButton("избирательные кампании рабочего режима БД");
		rdbtnDbWork.setFont(rdbtnDbWork.getFont().deriveFont(rdbtnDbWork.getFont().getStyle() & ~Font.BOLD & ~Font.ITALIC));
		GridBagConstraints gbc_rdbtnDbWork = new GridBagConstraints();
		gbc_rdbtnDbWork.insets = new Insets(0, 0, 5, 5);
		gbc_rdbtnDbWork.gridx = 0;
		gbc_rdbtnDbWork.gridy = 2;
		panelDbChange.add(rdbtnDbWork, gbc_rdbtnDbWork);
		
		Component horizontalStrut = Box.createHorizontalStrut(20);
		horizontalStrut.setPreferredSize(new Dimension(30, 0));
		GridBagConstraints gbc_horizontalStrut = new GridBagConstraints();
		gbc_horizontalStrut.insets = new Insets(0, 0, 5, 5);
		gbc_horizontalStrut.gridx = 1;
		gbc_horizontalStrut.gridy = 2;
		panelDbChange.add(horizontalStrut, gbc_horizontalStrut);
			
		rdbtnDbTrain = new JRadioButton("избирательные кампании тренировочного режима БД\r\n");
		rdbtnDbTrain.setFont(rdbtnDbTrain.getFont().deriveFont(rdbtnDbTrain.getFont().getStyle() & ~Font.BOLD & ~Font.ITALIC));
		GridBagConstraints gbc_rdbtnDbTrain = new GridBagConstraints();
		gbc_rdbtnDbTrain.insets = new Insets(0, 0, 5, 5);
		gbc_rdbtnDbTrain.gridx = 2;
		gbc_rdbtnDbTrain.gridy = 2;
		panelDbChange.add(rdbtnDbTrain, gbc_rdbtnDbTrain);
		
		Component verticalStrut_1 = Box.createVerticalStrut(20);
		GridBagConstraints gbc_verticalStrut_1 = new GridBagConstraints();
		gbc_verticalStrut_1.insets = new Insets(0, 0, 0, 5);
		gbc_verticalStrut_1.gridx = 0;
		gbc_verticalStrut_1.gridy = 3;
		panelDbChange.add(verticalStrut_1, gbc_verticalStrut_1);
		
		JPanel panel = new JPanel();
		GridBagConstraints gbc_panel = new GridBagConstraints();
		gbc_panel.insets = new Insets(0, 0, 5, 0);
		gbc_panel.fill = GridBagConstraints.BOTH;
		gbc_panel.gridx = 0;
		gbc_panel.gridy = 1;
		contentPane.add(panel, gbc_panel);
		// A CardLayout with a single card makes the scroll pane fill the whole panel.
		panel.setLayout(new CardLayout(0, 0));

		JScrollPane scrollPane = new JScrollPane();
		panel.add(scrollPane, "name_776001185026600");

		table = new JTable();
		table.setFillsViewportHeight(true);
		table.setRowHeight(25);
		// Only one campaign can be selected, which the OK handler relies on when it reads
		// `getSelectedRow`.
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		scrollPane.setViewportView(table);
		// По Double click на элемент делаем кнопку "ОК"
		table.addMouseListener(new MouseAdapter() { public void mouseClicked(MouseEvent arg0) {
			// A double click goes through the OK button, so it runs the same checks and
			// confirmation.
			if (arg0.getClickCount() == 2) {
				btnOK.doClick();
			}
		} });
		
		JPanel panel_2 = new JPanel();
		GridBagConstraints gbc_panel_2 = new GridBagConstraints();
		gbc_panel_2.insets = new Insets(0, 0, 5, 0);
		gbc_panel_2.fill = GridBagConstraints.BOTH;
		gbc_panel_2.gridx = 0;
		gbc_panel_2.gridy = 2;
		contentPane.add(panel_2, gbc_panel_2);
		GridBagLayout gbl_panel_2 = new GridBagLayout();
		gbl_panel_2.columnWidths = new int[]{0, 0, 0};
		gbl_panel_2.rowHeights = new int[]{0, 0, 0};
		gbl_panel_2.columnWeights = new double[]{1.0, 0.0, Double.MIN_VALUE};
		gbl_panel_2.rowWeights = new double[]{0.0, 0.0, Double.MIN_VALUE};
		panel_2.setLayout(gbl_panel_2);
		
		JLabel lblNewLabel = new JLabel("Поиск:");
		lblNewLabel.setFont(lblNewLabel.getFont().deriveFont(lblNewLabel.getFont().getStyle() & ~Font.BOLD & ~Font.ITALIC));
		GridBagConstraints gbc_lblNewLabel = new GridBagConstraints();
		gbc_lblNewLabel.anchor = GridBagConstraints.WEST;
		gbc_lblNewLabel.insets = new Insets(0, 0, 5, 5);
		gbc_lblNewLabel.gridx = 0;
		gbc_lblNewLabel.gridy = 0;
		panel_2.add(lblNewLabel, gbc_lblNewLabel);
		
		chckbxViewFirstRows = new JCheckBox("показывать первые 1000 записей");
		// Checked by default, so the first load is capped at `MAX_COUNT_VIEW_ROWS`.
		chckbxViewFirstRows.setSelected(true);
		chckbxViewFirstRows.setFont(chckbxViewFirstRows.getFont().deriveFont(chckbxViewFirstRows.getFont().getStyle() & ~Font.BOLD & ~Font.ITALIC));
		GridBagConstraints gbc_chckbxViewFirstRows = new GridBagConstraints();
		gbc_chckbxViewFirstRows.insets = new Insets(0, 0, 5, 0);
		gbc_chckbxViewFirstRows.gridx = 1;
		gbc_chckbxViewFirstRows.gridy = 0;
		panel_2.add(chckbxViewFirstRows, gbc_chckbxViewFirstRows);
		
		textFieldSearch = new JTextField();
		// The search field keeps a fixed width of 200.
		textFieldSearch.setMaximumSize(new Dimension(200, Integer.MAX_VALUE));
		textFieldSearch.setPreferredSize(new Dimension(200, 20));
		textFieldSearch.setMinimumSize(new Dimension(200, 20));
		GridBagConstraints gbc_textFieldSearch = new GridBagConstraints();
		gbc_textFieldSearch.fill = GridBagConstraints.HORIZONTAL;
		gbc_textFieldSearch.insets = new Insets(0, 0, 0, 5);
		gbc_textFieldSearch.gridx = 0;
		gbc_textFieldSearch.gridy = 1;
		panel_2.add(textFieldSearch, gbc_textFieldSearch);
		textFieldSearch.setColumns(10);

		JPanel panel_1 = new JPanel();
		GridBagConstraints gbc_panel_1 = new GridBagConstraints();
		gbc_panel_1.insets = new Insets(10, 0, 5, 0);
		gbc_panel_1.fill = GridBagConstraints.BOTH;
		gbc_panel_1.gridx = 0;
		gbc_panel_1.gridy = 3;
		contentPane.add(panel_1, gbc_panel_1);
		GridBagLayout gbl_panel_1 = new GridBagLayout();
		gbl_panel_1.columnWidths = new int[]{0, 0, 0, 0};
		gbl_panel_1.rowHeights = new int[]{0, 0};
		gbl_panel_1.columnWeights = new double[]{1.0, 0.0, 0.0, Double.MIN_VALUE};
		gbl_panel_1.rowWeights = new double[]{0.0, Double.MIN_VALUE};
		panel_1.setLayout(gbl_panel_1);

		btnOK = new JButton("Копировать настройки");
		btnOK.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// -1 means no row is selected, which leads to the prompt at the bottom of this
				// handler.
				int selectedRow = table.getSelectedRow();
				
				String sVrnVibOra = "";
				
				if (selectedRow != -1) {
					// `getValueAt` takes a view index and maps it through the sorter, so the VRN
					// comes from the row the user sees even when the list is sorted or filtered.
					sVrnVibOra = table.getValueAt(selectedRow, 0).toString();
					// Settings are looked up on the connection the list came from. A campaign
					// without INFOBJECT_PRINT rows gets a message instead of a copy.
					if (isExistsSetting(connectCurrent, sVrnVibOra)){
						
						Object[] options = { "Да", "Нет" };
						int n = JOptionPane.showOptionDialog(null,
								"Выполнить копирование пользовательских настроек всех категорий из выбранной избирательной кампании?.\n\nПродолжить?",
								"Внимание", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
						{
						// Index 0 is the first option, "Да", which equals YES_OPTION. Closing the
						// dialog returns -1 and copies nothing.
						if (n == JOptionPane.YES_OPTION){ 
							// Копируем настройки	
							if (CopySettings(connectCurrent, H2Connection, sVrnVibOra, idVbrH2))
							{
								// On a failed copy `CopySettings` has already shown the error, and
								// the window stays open so another campaign can be tried.
								copySettingsIsOK = true;
								dispose();
							}
						}
						}					
						
					}else {
						JOptionPane.showMessageDialog(null,  "У данной избирательной кампании отсутствуют настройки. Выберите другую кампанию.", "Внимание", JOptionPane.INFORMATION_MESSAGE);
					}
				} else 	{
					JOptionPane.showMessageDialog(null,  "Выберите избирательную кампанию из списка", "Внимание", JOptionPane.INFORMATION_MESSAGE);
				}
			}
		});
		btnOK.setPreferredSize(new Dimension(200, 25));
		btnOK.setMinimumSize(new Dimension(200, 25));
		btnOK.setMaximumSize(new Dimension(200, 25));
		btnOK.setFont(btnOK.getFont().deriveFont(btnOK.getFont().getStyle() & ~Font.BOLD & ~Font.ITALIC));
		GridBagConstraints gbc_btnOK = new GridBagConstraints();
		gbc_btnOK.insets = new Insets(0, 0, 0, 5);
		gbc_btnOK.gridx = 1;
		gbc_btnOK.gridy = 0;
		panel_1.add(btnOK, gbc_btnOK);
		
		btnExit = new JButton("Отмена");
		btnExit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// Closes without copying, so `copySettingsIsOK` stays false.
				dispose();
			}
		});
		btnExit.setFont(btnExit.getFont().deriveFont(btnExit.getFont().getStyle() & ~Font.BOLD & ~Font.ITALIC));
		btnExit.setPreferredSize(new Dimension(89, 25));
		btnExit.setMinimumSize(new Dimension(89, 25));
		btnExit.setMaximumSize(new Dimension(89, 25));
		GridBagConstraints gbc_btnExit = new GridBagConstraints();
		gbc_btnExit.gridx = 2;
		gbc_btnExit.gridy = 0;
		panel_1.add(btnExit, gbc_btnExit);
		
		// Листнер на поле с поиском колонки с наименованиями выборов
		textFieldSearch.getDocument().addDocumentListener(new DocumentListener() {
		    public void changedUpdate(DocumentEvent evt) {
		    	searchFieldChangedUpdate(evt);
		    }
		    public void insertUpdate(DocumentEvent evt) {
		    	searchFieldChangedUpdate(evt);
		    }
		    public void removeUpdate(DocumentEvent evt) {
		    	searchFieldChangedUpdate(evt);
		    }
		}); 
		
		// Runs last because it needs the table, radio buttons and checkbox created above.
		this.InitFrame();
		// Sets the same value that `ChangeRbtn` already stored during `InitFrame`.
		this.connectCurrent = this.GetCurrentConnection();
}
}
