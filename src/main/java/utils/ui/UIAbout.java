/*
 * Builds the content of an About panel: an image panel whose background is a scaled picture, with
 * the full logo at the top and a transparent stack of text rows below it. The rows hold localized
 * lines, the version read from the application properties and a home entry, separated by blank
 * labels.
 */
package utils.ui;

import globals.Globals;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Image;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import utils.Consts;
import utils.ETProperties;
import utils.Messages;

public class UIAbout extends UIImagePanel
{

	static final long serialVersionUID = 2907L;
	private JLabel				mRow1Label;
	private JLabel				mRow2Label;
	private JLabel				mRow3Label;
	private JLabel				mRow4Label;
	private JLabel				mRow5Label;
	private JLabel				mIconLabel;
	private JPanel				mTextPanel;

	public UIAbout(JFrame pContainer)
	{
		this.init();
	}

	private void init()
	{

		this.setLayout(new BorderLayout());
		this.setBackground(Consts.EXTRICOM_TOOL_BACKGROUND_COLOR);
		this.setForeground(Consts.EXTRICOM_TOOL_BACKGROUND_COLOR);

		mRow1Label = new JLabel();
		mRow2Label = new JLabel();
		mRow3Label = new JLabel();
		mRow4Label = new JLabel();
		mRow5Label = new JLabel();

		mIconLabel = new JLabel();

		mRow1Label.setFont(new java.awt.Font("Tahoma", 0, 14));
		mRow2Label.setFont(new java.awt.Font("Tahoma", 0, 14));
		mRow3Label.setFont(new java.awt.Font("Tahoma", 0, 14));
		mRow4Label.setFont(new java.awt.Font("Tahoma", 0, 14));
		mRow5Label.setFont(new java.awt.Font("Tahoma", 0, 14));

		// The leading run of spaces indents each row from the left edge, because the labels fill
		// their grid cells.
		mRow1Label.setText(new StringBuilder("                ").append(Messages.getString("AboutWindow.Row01")).toString());
		mRow2Label.setText(new StringBuilder("                ").append(Messages.getString("AboutWindow.Row02")).append("   ").toString());
		mRow3Label.setText(new StringBuilder("                ").append(Messages.getString("AboutWindow.Row04")).append("   ").toString());
		mRow4Label.setText(new StringBuilder("                ").append(Messages.getString("Version")).append(" ").append(ETProperties.getInstance().getVersion()).toString());
		mRow5Label.setText(new StringBuilder("                ").append(Messages.getString("ExtricomHome")).toString());
		mIconLabel.setIcon(Globals.EXTRICOM_FULL_LOGO);

		// Seven rows and a column count of 0 let the layout derive the columns from the component
		// count; the five text labels plus two blank spacer labels fill one column.
		mTextPanel = new JPanel(new GridLayout(7,0));
		// Transparent so that the panel's own painting shows behind the text.
		mTextPanel.setOpaque(false);

		mTextPanel.add(mRow1Label);
		mTextPanel.add(mRow2Label);
		mTextPanel.add(mRow3Label);
		mTextPanel.add(mRow4Label);
		mTextPanel.add(new JLabel());
		mTextPanel.add(mRow5Label);
		mTextPanel.add(new JLabel());

		// The background picture is scaled to 600 by 200 pixels whatever the panel's size.
		this.setImage(Globals.ABOUT_BACKGROUND.getImage().getScaledInstance(600, 200, Image.SCALE_DEFAULT));

		add(mIconLabel,BorderLayout.NORTH);
		add(mTextPanel,BorderLayout.CENTER);
	}

}
