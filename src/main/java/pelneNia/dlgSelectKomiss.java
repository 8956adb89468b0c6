package pelneNia;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * Modal choice of the commission a report is made for: "ORG" (организующая комиссия) or "OKR"
 * (окружная комиссия). showDialog gives "" when the dialog is closed without a choice.
 * dlgSelectVidv asks its own question through the same dialog.
 */
@SuppressWarnings("serial")
public class dlgSelectKomiss extends JDialog
{
	private String sResult = "";

	public dlgSelectKomiss()
	{
		this("Выбор комиссии", new String[]{"ORG", "OKR"}, new String[]{"Организующая комиссия", "Окружная комиссия"});
	}

	protected dlgSelectKomiss(String sTitle, String[] arrCodes, String[] arrNames)
	{
		setTitle(sTitle);
		setModal(true);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		JPanel contentPanel = new JPanel(new GridLayout(0, 1, 5, 5));
		contentPanel.setBorder(new EmptyBorder(10, 10, 10, 10));
		setContentPane(contentPanel);
		contentPanel.add(new JLabel(sTitle + ":"));
		for (int i = 0; i < arrCodes.length; i++)
		{
			final String sCode = arrCodes[i];
			JButton btnChoice = new JButton(arrNames[i]);
			btnChoice.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					sResult = sCode;
					dispose();
				}
			});
			contentPanel.add(btnChoice);
		}
		pack();
	}

	public String showDialog()
	{
		setLocationRelativeTo(null);
		setVisible(true);
		return sResult;
	}
}
