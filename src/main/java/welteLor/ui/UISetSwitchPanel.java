package welteLor.ui;

import globals.Globals;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import settings.logic.DeploymentSettingsDB;
import settings.logic.SettingsDB;
import settings.logic.VerificationSettingsDB;

import welteLor.db.RadioDBObj;
import welteLor.db.SwitchDBObj;

import utils.Consts;
import utils.ErrorLogger;
import utils.Messages;
import utils.SwitchSequence;
import utils.ToolsBundle;
import utils.ui.ETNumberTextField;
import utils.ui.ETTextField;
import utils.ui.UIDialog;
import utils.ui.UIImagePanel;

/**
 * UISetSwitchPanel is the form that adds a switch (name, IP, ports, repeater, height, radios and
 * virtual switches) or edits an existing one in place.
 **/
public class UISetSwitchPanel extends JPanel
{
	static final long serialVersionUID = 554434L;

	// the number of characters of the switch sequence at the end of a full switch name
	private static final int SWITCH_SEQUENCE_LENGTH = 9;

	private static final int MAX_IP_PART_VALUE = 255;

	// panel container
	private JFrame mFrameContainer;
	private UIDialog mDialog = null;

	// the edited switch, null when adding
	private SwitchDBObj mSwitch = null;
	private SettingsDB mSettingsDB;
	// the 9 digits that follow the display name in the full name
	private String mSequence;

	private UIImagePanel mMainPanel;
	private ETTextField mNameTextField;
	private ETNumberTextField[] mIPTextFields = new ETNumberTextField[4];
	private JComboBox mPortsComboBox;
	private JComboBox mRepeaterComboBox;
	private JComboBox mHeightComboBox;
	private JComboBox mHeightUnitsComboBox;
	private JCheckBox mVirtualSwitchCheckBox;
	private JButton mVirtualSwitchPortsButton;

	// one radio panel per virtual switch; the first one holds the radios of a switch without virtual switches
	private JPanel[] mRadioPanels = new JPanel[Consts.MAXIMUM_VIRTUAL_SWITCHES];
	private JComboBox[][] mBandComboBoxes = new JComboBox[Consts.MAXIMUM_VIRTUAL_SWITCHES][Consts.MAX_RADIOS];
	private JComboBox[][] mChannelComboBoxes = new JComboBox[Consts.MAXIMUM_VIRTUAL_SWITCHES][Consts.MAX_RADIOS];
	private JComboBox[][] mRateComboBoxes = new JComboBox[Consts.MAXIMUM_VIRTUAL_SWITCHES][Consts.MAX_RADIOS];

	// port -> -1 or the virtual switch number, as UIVirtualSwitchSelection gives it
	private Hashtable<Integer, Integer> mVirtualSwitchSettings = new Hashtable<Integer, Integer>();

	/**
	 * Creates the panel for adding a switch to the deployment tool.
	 */
	public UISetSwitchPanel(JFrame pContainer)
	{
		super(true);
		mFrameContainer = pContainer;
		mSettingsDB = DeploymentSettingsDB.getInstance();
		// taken once, so every getSwitch() of this panel gives the same full name
		mSequence = Integer.toString(SwitchSequence.getInstance().getNextSequence());
		try
		{
			init();
		}
		catch (Exception e)
		{
			ErrorLogger.getInstance().major("UISetSwitchPanel : error in init() "+e.getMessage()+" "+e,1);
		}
		mFrameContainer.add(this);
	}

	/**
	 * Creates the panel for editing pSwitch; pTool 1 is the deployment tool and 2 the verification tool.
	 */
	public UISetSwitchPanel(JFrame pContainer, SwitchDBObj pSwitch, int pTool)
	{
		super(true);
		mFrameContainer = pContainer;
		mSwitch = pSwitch;
		mSettingsDB = (pTool == Consts.VERIFICATION_PROJECT) ? VerificationSettingsDB.getInstance() : DeploymentSettingsDB.getInstance();
		mSequence = pSwitch.getName().substring(pSwitch.getName().length() - SWITCH_SEQUENCE_LENGTH);
		try
		{
			init();
			fillFromSwitch();
		}
		catch (Exception e)
		{
			ErrorLogger.getInstance().major("UISetSwitchPanel : error in init() "+e.getMessage()+" "+e,pTool);
		}
		mFrameContainer.add(this);
	}

	/**
	 * Initialise all the panel tools
	 */
	private void init()
	{
		this.setLayout(new GridLayout(1,1));

		mNameTextField = new ETTextField(Consts.MAX_SWITCH_NAME_LENGTH);
		JPanel lIPPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		String[] lDefaultIPParts = Consts.SWITCH_IP_DEFAULT_VALUE.split("\\.");
		DocumentListener lValidationListener = new DocumentListener()
		{
			public void insertUpdate(DocumentEvent e) { validateForm(); }
			public void removeUpdate(DocumentEvent e) { validateForm(); }
			public void changedUpdate(DocumentEvent e) { validateForm(); }
		};
		mNameTextField.getDocument().addDocumentListener(lValidationListener);
		for (int lPart = 0; lPart < mIPTextFields.length; lPart++)
		{
			mIPTextFields[lPart] = new ETNumberTextField(Consts.MAX_IP_PART_LENGTH);
			mIPTextFields[lPart].setText(lDefaultIPParts[lPart]);
			mIPTextFields[lPart].getDocument().addDocumentListener(lValidationListener);
			if (lPart > 0)
			{
				lIPPanel.add(new JLabel("."));
			}
			lIPPanel.add(mIPTextFields[lPart]);
		}
		lIPPanel.setOpaque(false);

		mPortsComboBox = new JComboBox(Consts.SWITCH_PORT_NUMBERS_STRING);
		mPortsComboBox.setSelectedItem(Integer.toString(Consts.SWITCH_NUMBER_OF_PORTS_DEFAULT_VALUE));
		mRepeaterComboBox = new JComboBox(Consts.YES_NO_COMBO_BOX);
		mRepeaterComboBox.setSelectedItem(Consts.YES_NO_COMBO_BOX_VALUE_NO);
		mHeightComboBox = new JComboBox(Consts.SWITCH_HEIGHT_POSSIBILITIES);
		mHeightUnitsComboBox = new JComboBox(Consts.SCALING_MESUREMENTS_OPTIONS);
		mHeightUnitsComboBox.setSelectedItem(mSettingsDB.getPreferredRatio());
		JPanel lHeightPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		lHeightPanel.add(mHeightComboBox);
		lHeightPanel.add(mHeightUnitsComboBox);
		lHeightPanel.setOpaque(false);

		mVirtualSwitchCheckBox = new JCheckBox();
		mVirtualSwitchCheckBox.setOpaque(false);
		mVirtualSwitchPortsButton = new JButton(Messages.getString("AddSwitchPanel.VirtualSwitchPorts"));
		JPanel lVirtualSwitchPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		lVirtualSwitchPanel.add(mVirtualSwitchCheckBox);
		lVirtualSwitchPanel.add(mVirtualSwitchPortsButton);
		lVirtualSwitchPanel.setOpaque(false);

		// UPPER PANEL - the switch itself
		JPanel lSwitchPanel = new JPanel(new GridLayout(0,2,5,2));
		lSwitchPanel.setBorder(BorderFactory.createTitledBorder(Messages.getString("AddSwitchPanel.SwitchPanel")));
		lSwitchPanel.add(new JLabel(Messages.getString("AddSwitchPanel.Name")));
		lSwitchPanel.add(mNameTextField);
		lSwitchPanel.add(new JLabel(Messages.getString("AddSwitchPanel.IP")));
		lSwitchPanel.add(lIPPanel);
		lSwitchPanel.add(new JLabel(Messages.getString("AddSwitchPanel.Ports")));
		lSwitchPanel.add(mPortsComboBox);
		lSwitchPanel.add(new JLabel(Messages.getString("AddSwitchPanel.Repeater")));
		lSwitchPanel.add(mRepeaterComboBox);
		lSwitchPanel.add(new JLabel(Messages.getString("AddSwitchPanel.Height")));
		lSwitchPanel.add(lHeightPanel);
		lSwitchPanel.add(new JLabel(Messages.getString("AddSwitchPanel.VirtualSwitches")));
		lSwitchPanel.add(lVirtualSwitchPanel);
		lSwitchPanel.setOpaque(false);

		// BOTTOM PANEL - the radios, 4 for the switch or 4 for every virtual switch
		JPanel lRadiosPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
		lRadiosPanel.setOpaque(false);
		for (int lVirtualSwitch = 0; lVirtualSwitch < Consts.MAXIMUM_VIRTUAL_SWITCHES; lVirtualSwitch++)
		{
			mRadioPanels[lVirtualSwitch] = new JPanel(new GridLayout(0,4,5,2));
			mRadioPanels[lVirtualSwitch].setOpaque(false);
			mRadioPanels[lVirtualSwitch].add(new JLabel(Messages.getString("AddSwitchPanel.Radio")));
			mRadioPanels[lVirtualSwitch].add(new JLabel(Messages.getString("AddSwitchPanel.Band")));
			mRadioPanels[lVirtualSwitch].add(new JLabel(Messages.getString("AddSwitchPanel.Channel")));
			mRadioPanels[lVirtualSwitch].add(new JLabel(Messages.getString("AddSwitchPanel.Rate")));
			for (int lRadio = 0; lRadio < Consts.MAX_RADIOS; lRadio++)
			{
				final int lFinalVirtualSwitch = lVirtualSwitch, lFinalRadio = lRadio;
				mBandComboBoxes[lVirtualSwitch][lRadio] = new JComboBox(Consts.SUPPORTED_BANDS_AND_DISABLED_STRING);
				mBandComboBoxes[lVirtualSwitch][lRadio].setSelectedItem(Consts.DISABLE_STRING);
				mChannelComboBoxes[lVirtualSwitch][lRadio] = new JComboBox(Consts.BAND_CHANNELS);
				mRateComboBoxes[lVirtualSwitch][lRadio] = new JComboBox();
				mBandComboBoxes[lVirtualSwitch][lRadio].addActionListener(new ActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
						refreshRates(lFinalVirtualSwitch, lFinalRadio);
					}
				});
				refreshRates(lVirtualSwitch, lRadio);
				mRadioPanels[lVirtualSwitch].add(new JLabel(Integer.toString(lRadio+1)));
				mRadioPanels[lVirtualSwitch].add(mBandComboBoxes[lVirtualSwitch][lRadio]);
				mRadioPanels[lVirtualSwitch].add(mChannelComboBoxes[lVirtualSwitch][lRadio]);
				mRadioPanels[lVirtualSwitch].add(mRateComboBoxes[lVirtualSwitch][lRadio]);
			}
			lRadiosPanel.add(mRadioPanels[lVirtualSwitch]);
		}

		mPortsComboBox.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// the ports given to virtual switches belong to the former number of ports
				mVirtualSwitchSettings = new Hashtable<Integer, Integer>();
				refreshVirtualSwitches();
			}
		});
		mVirtualSwitchCheckBox.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				refreshVirtualSwitches();
			}
		});
		mVirtualSwitchPortsButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				showVirtualSwitchPorts();
			}
		});

		// Main Panel
		mMainPanel = new UIImagePanel();
		mMainPanel.setLayout(new BorderLayout());
		mMainPanel.setStyle(2);
		mMainPanel.setImage(Globals.LOGIN_BACKGROUND_ICON.getImage());
		mMainPanel.add(lSwitchPanel, BorderLayout.NORTH);
		mMainPanel.add(lRadiosPanel, BorderLayout.CENTER);
		add(mMainPanel);

		refreshVirtualSwitches();
	}

	/**
	 * Edit mode: fills the form from the edited switch. The number of ports and the virtual switches stay read-only.
	 */
	private void fillFromSwitch()
	{
		mNameTextField.setText(ToolsBundle.getSwitchName(mSwitch.getName()));
		mIPTextFields[0].setText(Integer.toString(mSwitch.getIPAddressPart1()));
		mIPTextFields[1].setText(Integer.toString(mSwitch.getIPAddressPart2()));
		mIPTextFields[2].setText(Integer.toString(mSwitch.getIPAddressPart3()));
		mIPTextFields[3].setText(Integer.toString(mSwitch.getIPAddressPart4()));
		mPortsComboBox.setSelectedItem(Integer.toString(mSwitch.getNumberOfPorts()));
		mRepeaterComboBox.setSelectedItem(mSwitch.isWithRepeater() ? Consts.YES_NO_COMBO_BOX_VALUE_YES : Consts.YES_NO_COMBO_BOX_VALUE_NO);
		mHeightComboBox.setSelectedItem(Integer.toString(mSwitch.getSwitchHeight()));
		mHeightUnitsComboBox.setSelectedItem(mSwitch.getSwitchHeightInMetersOrFeet());
		mVirtualSwitchCheckBox.setSelected(mSwitch.isVirtualSwitchMode());
		if (mSwitch.isVirtualSwitchMode())
		{
			mVirtualSwitchSettings = mSwitch.getVirtualSwitchSettings();
		}
		for (int lVirtualSwitch = 0; lVirtualSwitch < getNumberOfRadioPanels(); lVirtualSwitch++)
		{
			for (int lRadio = 0; lRadio < Consts.MAX_RADIOS; lRadio++)
			{
				RadioDBObj lRadioObj = getEditedRadio(lVirtualSwitch, lRadio);
				mBandComboBoxes[lVirtualSwitch][lRadio].setSelectedItem(lRadioObj.getBand());
				mChannelComboBoxes[lVirtualSwitch][lRadio].setSelectedItem(Integer.toString(lRadioObj.getRFChannel()));
				for (int lRateIndex = 0; lRateIndex < mRateComboBoxes[lVirtualSwitch][lRadio].getItemCount(); lRateIndex++)
				{
					if (ToolsBundle.isRateSupportedByBand(lRadioObj.getBand(), lRadioObj.getMinDataRate()) && Float.parseFloat((String)mRateComboBoxes[lVirtualSwitch][lRadio].getItemAt(lRateIndex)) == lRadioObj.getMinDataRate())
					{
						mRateComboBoxes[lVirtualSwitch][lRadio].setSelectedIndex(lRateIndex);
					}
				}
			}
		}
		mPortsComboBox.setEnabled(false);
		mVirtualSwitchCheckBox.setEnabled(false);
		mVirtualSwitchPortsButton.setEnabled(false);
		refreshVirtualSwitches();
	}

	/**
	 * The radio panel pIndex (0 based) stands for the switch itself or for virtual switch pIndex+1.
	 */
	private RadioDBObj getEditedRadio(int pIndex, int pRadio)
	{
		if (mSwitch.isVirtualSwitchMode())
		{
			return mSwitch.getRadioFromVirtualSwitch(pIndex+1, pRadio+1);
		}
		return mSwitch.getRadioFromSwitch(pRadio+1);
	}

	/**
	 * Fills the rates of a radio from its band's list; a disabled or rogue radio has no channel and no rate.
	 */
	private void refreshRates(int pVirtualSwitch, int pRadio)
	{
		String lBand = (String)mBandComboBoxes[pVirtualSwitch][pRadio].getSelectedItem();
		String[] lRates = new String[] {Consts.DISABLED_ROGUE_CELL_VALUE};
		if (lBand.equals(Consts.BAND_A_STRING) || lBand.equals(Consts.BAND_G_STRING))
		{
			lRates = Consts.DATA_RATES_BAND_AG_STRING;
		}
		else if (lBand.equals(Consts.BAND_B_STRING))
		{
			lRates = Consts.DATA_RATES_BAND_B_STRING;
		}
		else if (lBand.equals(Consts.BAND_MIXED_BG_STRING))
		{
			lRates = Consts.DATA_RATES_MIXED_BG_STRING;
		}
		mRateComboBoxes[pVirtualSwitch][pRadio].removeAllItems();
		for (String lRate : lRates)
		{
			mRateComboBoxes[pVirtualSwitch][pRadio].addItem(lRate);
		}
		mRateComboBoxes[pVirtualSwitch][pRadio].setEnabled(isBandEnabled(lBand));
		mChannelComboBoxes[pVirtualSwitch][pRadio].setEnabled(isBandEnabled(lBand));
	}

	private boolean isBandEnabled(String pBand)
	{
		return !pBand.equals(Consts.DISABLE_STRING) && !pBand.equals(Consts.ROGUE_STRING);
	}

	private int getNumberOfPorts()
	{
		return Integer.parseInt((String)mPortsComboBox.getSelectedItem());
	}

	/**
	 * 2 virtual switches for 8 ports, 3 from 12 ports, none below 8 ports; an edited switch keeps its own.
	 */
	private int getNumberOfVirtualSwitches()
	{
		if (mSwitch != null)
		{
			return mSwitch.getNumberOfVirtualSwitches();
		}
		if (getNumberOfPorts() >= Consts.MINIMUM_PORTS_FOR_VIRTUAL_3_SWITCH)
		{
			return Consts.MAXIMUM_VIRTUAL_SWITCHES;
		}
		return (getNumberOfPorts() >= Consts.MINIMUM_PORTS_FOR_VIRTUAL_2_SWITCH) ? 2 : 0;
	}

	private boolean isVirtualSwitchMode()
	{
		return mVirtualSwitchCheckBox.isSelected();
	}

	private int getNumberOfRadioPanels()
	{
		return isVirtualSwitchMode() ? getNumberOfVirtualSwitches() : 1;
	}

	/**
	 * Offers the virtual switches from 8 ports and shows one radio panel per virtual switch.
	 */
	private void refreshVirtualSwitches()
	{
		if (mSwitch == null)
		{
			mVirtualSwitchCheckBox.setEnabled(getNumberOfVirtualSwitches() > 0);
			if (getNumberOfVirtualSwitches() == 0)
			{
				mVirtualSwitchCheckBox.setSelected(false);
			}
			mVirtualSwitchPortsButton.setEnabled(isVirtualSwitchMode());
		}
		for (int lVirtualSwitch = 0; lVirtualSwitch < Consts.MAXIMUM_VIRTUAL_SWITCHES; lVirtualSwitch++)
		{
			mRadioPanels[lVirtualSwitch].setVisible(lVirtualSwitch < getNumberOfRadioPanels());
			mRadioPanels[lVirtualSwitch].setBorder(BorderFactory.createTitledBorder(isVirtualSwitchMode() ? Messages.getString("AddSwitchPanel.VirtualSwitchRadiosPanel")+" "+(lVirtualSwitch+1) : Messages.getString("AddSwitchPanel.RadiosPanel")));
		}
		if (mDialog != null)
		{
			mDialog.pack();
		}
	}

	/**
	 * Shows the ports of the switch in a modal dialog owned by the switch dialog, for giving them to virtual switches.
	 */
	private void showVirtualSwitchPorts()
	{
		final JDialog lPortsDialog = new JDialog(mDialog, Messages.getString("AddSwitchPanel.VirtualSwitchPortsFrameName"), true);
		UIVirtualSwitchSelection lVirtualSwitchSelection;
		if (mVirtualSwitchSettings.isEmpty())
		{
			lVirtualSwitchSelection = new UIVirtualSwitchSelection(lPortsDialog, getNumberOfPorts());
		}
		else
		{
			lVirtualSwitchSelection = new UIVirtualSwitchSelection(lPortsDialog, getNumberOfPorts(), mVirtualSwitchSettings);
		}
		JButton lOKButton = new JButton(UIDialog.OK_BUTTON_STRING);
		lOKButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				lPortsDialog.setVisible(false);
			}
		});
		lPortsDialog.add(lOKButton, BorderLayout.SOUTH);
		lPortsDialog.pack();
		if (DeploymentSettingsDB.getInstance().getSetVirtualSwitchPortsLocation().x != -1)
		{
			lPortsDialog.setLocation(DeploymentSettingsDB.getInstance().getSetVirtualSwitchPortsLocation());
		}
		else
		{
			lPortsDialog.setLocationRelativeTo(mDialog);
		}
		lPortsDialog.addComponentListener(new ComponentAdapter()
		{
			public void componentMoved(ComponentEvent e)
			{
				DeploymentSettingsDB.getInstance().setSetVirtualSwitchPortsLocation(e.getComponent().getLocation());
			}
		});
		lPortsDialog.setVisible(true);
		mVirtualSwitchSettings = lVirtualSwitchSelection.getVirtualSwitchSettings();
		lPortsDialog.dispose();
	}

	/**
	 * The OK button is held back while the name is empty or an IP part is not a number from 0 to 255.
	 */
	private void validateForm()
	{
		boolean lValid = mNameTextField.getText().trim().length() > 0;
		for (ETNumberTextField lIPTextField : mIPTextFields)
		{
			lValid = lValid && getIPPart(lIPTextField) >= 0;
		}
		if (mDialog != null)
		{
			mDialog.setButtonEnabled(UIDialog.OK, lValid);
		}
	}

	/**
	 * @return the IP part in the field, or -1 if it isn't a number from 0 to 255
	 */
	private int getIPPart(ETNumberTextField pIPTextField)
	{
		try
		{
			int lIPPart = Integer.parseInt(pIPTextField.getText());
			return (lIPPart <= MAX_IP_PART_VALUE) ? lIPPart : -1;
		}
		catch (NumberFormatException e)
		{
			return -1;
		}
	}

	/**
	 * Sets the dialog that shows this panel: it owns the virtual switch ports dialog and its OK button is held back while the form is invalid.
	 */
	public void setDialog(UIDialog pDialog)
	{
		mDialog = pDialog;
		validateForm();
	}

	/**
	 * @return the display name followed by the switch sequence
	 */
	private String getFullName()
	{
		return mNameTextField.getText().trim() + mSequence;
	}

	/**
	 * In edit mode, the full name being entered: the old name when the name is unchanged.
	 */
	@Override
	public String getName()
	{
		if (mSwitch == null || mNameTextField == null)
		{
			return super.getName();
		}
		return getFullName();
	}

	/**
	 * @return true when every port is given to a virtual switch: the switch itself has no radios
	 * in virtual switch mode, so an AP on an unassigned port would have none
	 */
	public boolean assignedPortsToVirtualSwitch()
	{
		for (int lPort = 1; lPort <= getNumberOfPorts(); lPort++)
		{
			if (!mVirtualSwitchSettings.containsKey(lPort) || mVirtualSwitchSettings.get(lPort).intValue() == Consts.PORT_UNASSIGNED_TO_A_VIRTUAL_SWITCH_VALUE)
			{
				return false;
			}
		}
		return true;
	}

	private RadioDBObj createRadio(int pVirtualSwitch, int pRadio)
	{
		RadioDBObj lRadio = new RadioDBObj(pRadio+1, Consts.DISABLE_STRING, Consts.DISABLED_ROGUE_CELL_INT_VALUE, Consts.DISABLED_ROGUE_CELL_INT_VALUE, Consts.COVER_DEFAULT_COLOR);
		saveRadio(lRadio, pVirtualSwitch, pRadio);
		return lRadio;
	}

	/**
	 * Writes a radio row into pRadio; a disabled or rogue radio keeps channel 1 and rate 1.
	 */
	private void saveRadio(RadioDBObj pRadio, int pVirtualSwitch, int pRadioIndex)
	{
		String lBand = (String)mBandComboBoxes[pVirtualSwitch][pRadioIndex].getSelectedItem();
		pRadio.setBand(lBand);
		pRadio.setRFChannel(Consts.DISABLED_ROGUE_CELL_INT_VALUE);
		pRadio.setMinDataRate(Consts.DISABLED_ROGUE_CELL_INT_VALUE);
		if (isBandEnabled(lBand))
		{
			pRadio.setRFChannel(Integer.parseInt((String)mChannelComboBoxes[pVirtualSwitch][pRadioIndex].getSelectedItem()));
			pRadio.setMinDataRate(Float.parseFloat((String)mRateComboBoxes[pVirtualSwitch][pRadioIndex].getSelectedItem()));
		}
	}

	/**
	 * Writes IP, repeater and the heights into pSwitch; the calculated height is in metres.
	 */
	private void saveSettings(SwitchDBObj pSwitch)
	{
		pSwitch.setIPAddressPart1(getIPPart(mIPTextFields[0]));
		pSwitch.setIPAddressPart2(getIPPart(mIPTextFields[1]));
		pSwitch.setIPAddressPart3(getIPPart(mIPTextFields[2]));
		pSwitch.setIPAddressPart4(getIPPart(mIPTextFields[3]));
		pSwitch.setIsWithRepeater(isWithRepeater());
		int lHeight = Integer.parseInt((String)mHeightComboBox.getSelectedItem());
		String lHeightUnits = (String)mHeightUnitsComboBox.getSelectedItem();
		pSwitch.setSwitchHeight(lHeight);
		pSwitch.setSwitchHeightInMetersOrFeet(lHeightUnits);
		pSwitch.setSwitchCalculatedHeight(lHeightUnits.equals(Consts.METERS_STRING) ? lHeight : lHeight / Consts.METERS_TO_FEET_CONVERSION);
	}

	/**
	 * @return a new switch made of the form, never null
	 */
	public SwitchDBObj getSwitch()
	{
		SwitchDBObj lSwitch;
		if (isVirtualSwitchMode())
		{
			Hashtable<Integer, Hashtable<Integer, RadioDBObj>> lVirtualSwitchRadios = new Hashtable<Integer, Hashtable<Integer, RadioDBObj>>();
			for (int lVirtualSwitch = 0; lVirtualSwitch < getNumberOfVirtualSwitches(); lVirtualSwitch++)
			{
				Hashtable<Integer, RadioDBObj> lRadios = new Hashtable<Integer, RadioDBObj>();
				for (int lRadio = 0; lRadio < Consts.MAX_RADIOS; lRadio++)
				{
					lRadios.put(lRadio+1, createRadio(lVirtualSwitch, lRadio));
				}
				lVirtualSwitchRadios.put(lVirtualSwitch+1, lRadios);
			}
			Hashtable<Integer, Integer> lVirtualSwitchSettings = new Hashtable<Integer, Integer>();
			for (int lPort = 1; lPort <= getNumberOfPorts(); lPort++)
			{
				lVirtualSwitchSettings.put(lPort, mVirtualSwitchSettings.containsKey(lPort) ? mVirtualSwitchSettings.get(lPort) : Consts.PORT_UNASSIGNED_TO_A_VIRTUAL_SWITCH_VALUE);
			}
			lSwitch = new SwitchDBObj("", getFullName(), getNumberOfPorts(), getNumberOfVirtualSwitches(), isWithRepeater(), lVirtualSwitchRadios, lVirtualSwitchSettings, 1, 1);
		}
		else
		{
			Hashtable<Integer, RadioDBObj> lRadios = new Hashtable<Integer, RadioDBObj>();
			for (int lRadio = 0; lRadio < Consts.MAX_RADIOS; lRadio++)
			{
				lRadios.put(lRadio+1, createRadio(0, lRadio));
			}
			lSwitch = new SwitchDBObj("", getFullName(), getNumberOfPorts(), isWithRepeater(), lRadios, 1, 1);
		}
		saveSettings(lSwitch);
		return lSwitch;
	}

	private boolean isWithRepeater()
	{
		return mRepeaterComboBox.getSelectedItem().equals(Consts.YES_NO_COMBO_BOX_VALUE_YES);
	}

	/**
	 * Edit mode: writes the form into the edited switch in place, its radios changed on their own objects.
	 */
	public void saveSwitchSettings()
	{
		mSwitch.setName(getName());
		saveSettings(mSwitch);
		for (int lVirtualSwitch = 0; lVirtualSwitch < getNumberOfRadioPanels(); lVirtualSwitch++)
		{
			for (int lRadio = 0; lRadio < Consts.MAX_RADIOS; lRadio++)
			{
				saveRadio(getEditedRadio(lVirtualSwitch, lRadio), lVirtualSwitch, lRadio);
			}
		}
	}
}
