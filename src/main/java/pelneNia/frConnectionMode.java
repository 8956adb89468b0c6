/*
 * Holds the two database connections used by the settings import. The work connection is the one
 * passed in. The training connection is opened either in the constructor from sDatabaseTrain or,
 * when OK is pressed, from the typed name. Both use the login read from the work connection's
 * metadata and the given password. The constructor packs the frame but never shows it, so a caller
 * can test CheckConnections first and show the frame only when the training connection is missing.
 */
package pelneNia;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/**
 * Connections for the import of settings: the current server connection is the work database, the
 * training one is opened with the same user and password. When both are open, the caller disposes
 * the frame unshown; otherwise it asks for the training database.
 */
@SuppressWarnings("serial")
public class frConnectionMode extends JFrame
{
	private JPanel contentPane;
	/**
	 * Holds the training database name typed by the user; only the OK handler reads it.
	 */
	private JTextField textFieldDbTrain;

	/**
	 * Set only by the OK handler, so Cancel leaves it false. A training connection opened in the
	 * constructor may still exist in that case.
	 */
	public boolean bOK = false;
	public Connection DBconnModeWork;
	public Connection DBconnModeTrain;
	public boolean bDbModeIsWork = true;

	/**
	 * Stays "" when there is no work connection or its metadata fails. That empty login is then
	 * what GetORAConnection receives.
	 */
	private String sLogin = "";
	private fnc Tools = new fnc();

	public frConnectionMode(Connection ORAconnection, final String sPassword, String sDatabaseTrain)
	{
		DBconnModeWork = ORAconnection;
		try
		{
			// Takes the server user name so the training connection logs in as the same user.
			if (ORAconnection != null) sLogin = ORAconnection.getMetaData().getUserName();
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		// A null or empty name both skip this step, because "".equals(null) is false and the null
		// check then fails. DBconnModeTrain stays null, so CheckConnections is false and the name
		// must be typed.
		if (!"".equals(sDatabaseTrain) && sDatabaseTrain != null) DBconnModeTrain = Tools.GetORAConnection(sLogin, sPassword, sDatabaseTrain);

		setTitle("Подключение к базам данных");
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		GridBagLayout gbl_contentPane = new GridBagLayout();
		// Only column 0 takes extra width. The label and field span all three columns, while OK
		// and Cancel in columns 1 and 2 keep their preferred size at the right.
		gbl_contentPane.columnWeights = new double[]{1.0, 0.0, 0.0};
		contentPane.setLayout(gbl_contentPane);

		JLabel lblDbTrain = new JLabel("База данных тренировочного режима:");
		GridBagConstraints gbc_lblDbTrain = new GridBagConstraints();
		gbc_lblDbTrain.anchor = GridBagConstraints.WEST;
		gbc_lblDbTrain.gridwidth = 3;
		gbc_lblDbTrain.insets = new Insets(0, 0, 5, 0);
		contentPane.add(lblDbTrain, gbc_lblDbTrain);

		textFieldDbTrain = new JTextField(30);
		GridBagConstraints gbc_textFieldDbTrain = new GridBagConstraints();
		gbc_textFieldDbTrain.fill = GridBagConstraints.HORIZONTAL;
		gbc_textFieldDbTrain.gridwidth = 3;
		gbc_textFieldDbTrain.insets = new Insets(0, 0, 5, 0);
		gbc_textFieldDbTrain.gridy = 1;
		contentPane.add(textFieldDbTrain, gbc_textFieldDbTrain);

		JButton btnOK = new JButton("OK");
		btnOK.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent arg0)
			{
				// Opens the connection afresh from the typed name with surrounding spaces trimmed,
				// replacing any value set in the constructor.
				DBconnModeTrain = Tools.GetORAConnection(sLogin, sPassword, textFieldDbTrain.getText().trim());
				// Records only that OK was pressed; whether the connection actually opened is
				// shown by CheckConnections.
				bOK = true;
				dispose();
			}
		});
		GridBagConstraints gbc_btnOK = new GridBagConstraints();
		gbc_btnOK.insets = new Insets(0, 0, 0, 5);
		gbc_btnOK.gridx = 1;
		gbc_btnOK.gridy = 2;
		contentPane.add(btnOK, gbc_btnOK);

		JButton btnExit = new JButton("Отмена");
		btnExit.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent arg0)
			{
				// Cancel leaves bOK and both connection fields as they were.
				dispose();
			}
		});
		GridBagConstraints gbc_btnExit = new GridBagConstraints();
		gbc_btnExit.gridx = 2;
		gbc_btnExit.gridy = 2;
		contentPane.add(btnExit, gbc_btnExit);
		// Displayable from here on, so a dispose without setVisible still delivers windowClosed.
		pack();
	}

	/**
	 * Tests only that both fields are non-null, not that the connections are still open.
	 */
	public boolean CheckConnections()
	{
		return DBconnModeWork != null && DBconnModeTrain != null;
	}
}
