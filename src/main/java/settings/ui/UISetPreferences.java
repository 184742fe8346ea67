/*
 * Builds a Swing preferences panel for environment settings (stability, link margin and
 * surrounding noise level) and an optional forced radius with a meters/feet unit, and converts
 * combo-box strings to and from the numbers kept in settings. Construction runs in a fixed order:
 * the conversion tables are filled, the widgets are created and laid out, the link margin fields
 * are disabled, and then the subclass loads stored values through initValues. Subclasses supply
 * the settings store, load the initial values and write them back in save, reading the current
 * choices through the getters here. Ticking the forced radius box swaps which controls are
 * editable, and a change of unit goes to the store at once.
 */
package settings.ui;

import globals.Globals;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import settings.logic.SettingsDB;

import utils.Consts;
import utils.Messages;
import utils.ui.ETNumberTextField;
import utils.ui.UIImagePanel;

public abstract class UISetPreferences extends JPanel {

	static final long				serialVersionUID						= 76L;

	JFrame							mContainerFrame							= null;

	JInternalFrame					mContainerInternalFrame					= null;

	final int						NORMAL_LOCATION_IN_STABILITY_COMBO_BOX	= 1;

	final int						FIRST_LOCATION_IN_MARGIN_COMBO_BOX		= 0;

	final int						LINK_MARGIN_TEXT_FIELD_MAX_DIGITS		= 3;

	final int						SURROUNDING_NOISE_LEVEL_TEXT_FIELD_MAX_DIGITS	= 4;

	final int						FORCE_RADIUS_TEXT_FIELD_MAX_DIGITS		= 4;

	public static final int			SURROUNDING_NOISE_LEVEL_ERROR_VALUE		= -1;

	final String					SURROUNDING_NOISE_LEVEL_LABEL_TEXT		= Messages.getString("SetPreferances.SurroundingNoiseLevelsLabel") + " ";//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

	final String					SURROUNDING_NOISE_LEVEL_DB_LABEL_TEXT	= Messages.getString("SetPreferances.SurroundingNoiseLevelsDBLabel") + "        ";//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

	final String					ENVIRONMENT_STABILITY_LABEL_TEXT		= Messages.getString("SetPreferances.EnvironmentalStabilityLabel") + " ";//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

	final String					LINK_MARGIN_LABEL_TEXT					= Messages.getString("SetPreferances.LinkMarginLabel") + "   ";//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

	final String					LINK_MARGIN_DB_LABEL_TEXT				= Messages.getString("SetPreferances.LinkMarginDBLabel") + " ";//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

	final String					ENVIRONMENT_PANEL_NAME					= Messages.getString("SetPreferances.EnvironmentPanelName");//$NON-NLS-1$

	final String					FORCE_RADIUS_LABEL_TEXT					= " " + Messages.getString("SetPreferances.ForceRadiusCheckBoxLabel");//$NON-NLS-1$ //$NON-NLS-2$

	final String					FORCE_RADIUS_PANEL_TEXT					= " " + Messages.getString("SetPreferances.ForceRadius");//$NON-NLS-1$ //$NON-NLS-2$

	protected JPanel				mStabilityPanel;

	protected JPanel				mSurroundingNoiseLevelPanel;

	protected JPanel				mLinkMarginPanel;

	protected JPanel				mEnvironmentPanel;

	protected JPanel				mForceRadiusPanel;

	protected UIImagePanel			mFieldsPanel;

	protected JLabel				mLinkMarginLabel;

	protected JLabel				mLinkMarginDBLabel;

	protected JLabel				mStabilityLabel;

	protected JLabel				mSurroundingNoiseLevelLabel;

	protected JLabel				mSurroundingNoiseLevelDBLabel;

	protected JLabel				mForceRadiusLabel;

	protected JComboBox				mSurroundingNoiseLevelComboBox;

	protected JComboBox				mStabilityComboBox;

	protected JComboBox				mLinkMarginComboBox;

	protected JComboBox				mForceRadiusMetersFeetComboBox;

	protected JCheckBox				mForceRadiusCheckBox;

	protected ETNumberTextField		mForceRadiusTextField;

	/**
	 * Mirrors the forced radius check box; the box's listener flips it on each click instead of
	 * reading the box, so any code that selects the box programmatically must set this flag too,
	 * as the verification subclass does when loading.
	 */
	protected boolean				mShouldForceRadius						= false;

	/**
	 * Paired lookup tables between the noise combo-box strings and their integer levels; the
	 * string-to-int direction serves getSurroundingNoiseLevel and the int-to-string direction lets
	 * a subclass select the stored value.
	 */
	protected Hashtable<Integer, String>	mSurroundingNoiseLevelIntToStringConversionTable;

	protected Hashtable<String, Integer>	mSurroundingNoiseLevelStringToIntConversionTable;

	/**
	 * Same pairing for link margin strings and their double values, used by getLinkMargin and when
	 * loading.
	 */
	protected Hashtable<String, Double>		mLingMarginStringToDoubleConversionTable;

	protected Hashtable<Double, String>		mLingMarginDoubleToStringConversionTable;

	/**
	 * Tables are built first so initValues can look stored values up, and disableLinkMarginFields
	 * must follow init because it touches controls that init creates. initValues runs from here,
	 * before the subclass's own field initializers, so an override may rely only on state this
	 * class has set up.
	 */
	public UISetPreferences() {
		initConversionTables();
		init();
		disableLinkMarginFields();
		initValues();
	}

	/**
	 * Creates the panel and adds it to the given frame's content pane.
	 */
	public UISetPreferences(JFrame pContainerFrame)
	{
		// Same sequence as the no-argument constructor, with the panel added to the frame's
		// content pane between layout and value loading; a null frame would throw
		// NullPointerException when the panel is added.
		initConversionTables();
		mContainerFrame = pContainerFrame;
		init();
		// add this panel to the content pane
		pContainerFrame.getContentPane().add(this);
		disableLinkMarginFields();
		initValues();
	}

	/**
	 * Creates every label, combo box, check box and text field, wires the two listeners and
	 * assembles the nested panels; it selects no values, leaving that to initValues.
	 */
	protected void init()
	{
		// set the layout of the main panel
		setLayout(new BorderLayout());

		// init the link margin field
		mLinkMarginLabel = new JLabel(LINK_MARGIN_LABEL_TEXT);
		mLinkMarginLabel.setToolTipText(Messages.getString("SetPreferances.ToolTip.LinkMarginToolTip"));//$NON-NLS-1$
		mLinkMarginDBLabel = new JLabel(LINK_MARGIN_DB_LABEL_TEXT);
		// init the stability field
		mStabilityLabel = new JLabel(ENVIRONMENT_STABILITY_LABEL_TEXT);
		mStabilityLabel.setToolTipText(Messages.getString("SetPreferances.ToolTip.StabilityToolTip"));//$NON-NLS-1$
		mStabilityComboBox = new JComboBox(Consts.STABILITY_LEVELS);
		mStabilityComboBox.setToolTipText(Messages.getString("SetPreferances.ToolTip.StabilityToolTip"));//$NON-NLS-1$

		// init the SurroundingNoiseLevel field
		mSurroundingNoiseLevelComboBox = new JComboBox(
				Consts.SURROUNDING_NOISE_LEVEL_COMBO_BOX);
		mSurroundingNoiseLevelComboBox.setEnabled(true);
		mSurroundingNoiseLevelLabel = new JLabel(
				SURROUNDING_NOISE_LEVEL_LABEL_TEXT);
		mSurroundingNoiseLevelDBLabel = new JLabel(SURROUNDING_NOISE_LEVEL_DB_LABEL_TEXT);

		// init the link margin field
		mLinkMarginComboBox = new JComboBox(
				Consts.LINK_MARGIN_PARAMETER_VALUES);
		mLinkMarginComboBox.setToolTipText(Messages.getString("SetPreferances.ToolTip.LinkMarginToolTip"));//$NON-NLS-1$

		// init the forced radius check box
		mForceRadiusCheckBox = new JCheckBox(FORCE_RADIUS_LABEL_TEXT);
		mForceRadiusCheckBox.setOpaque(false);
		mForceRadiusCheckBox.setToolTipText(Messages.getString("SetPreferances.ToolTip.ForceRadiusToolTip"));//$NON-NLS-1$

		// init the forced radius field
		mForceRadiusTextField = new ETNumberTextField(
				FORCE_RADIUS_TEXT_FIELD_MAX_DIGITS);
		// The radius text field and unit combo box start locked and are unlocked only while the
		// forced radius box is ticked.
		mForceRadiusTextField.setEditable(false);
		mForceRadiusTextField.setToolTipText(Messages.getString("SetPreferances.ToolTip.ForceRadiusToolTip"));//$NON-NLS-1$
		// init the force radius meters/feet combo box
		mForceRadiusMetersFeetComboBox = new JComboBox(
				Consts.SCALING_MESUREMENTS_OPTIONS);
		mForceRadiusMetersFeetComboBox.setEnabled(false);
		mForceRadiusMetersFeetComboBox.setToolTipText(Messages.getString("SetPreferances.ToolTip.ForceRadiusToolTip"));//$NON-NLS-1$
		// init the ForceRadiusLabel
		mForceRadiusLabel = new JLabel(" " + Consts.METERS_STRING);
		mForceRadiusLabel.setToolTipText(Messages.getString("SetPreferances.ToolTip.ForceRadiusToolTip"));//$NON-NLS-1$

		// Each change of unit is pushed straight to the subclass's settings store as the preferred
		// ratio rather than held until save. A JComboBox fires one event for the deselected item
		// and one for the selected item, so the store receives the current selection twice, and a
		// programmatic selection during loading triggers it as well.
		mForceRadiusMetersFeetComboBox.addItemListener(new ItemListener()
		{

			public void itemStateChanged(ItemEvent evt)
			{
				getToolSettingsDBInstance().setPreferredRatio(
						(String) mForceRadiusMetersFeetComboBox.getSelectedItem());
			}
		});

		mForceRadiusCheckBox.addActionListener(new ActionListener()
		{

			public void actionPerformed(ActionEvent evt)
			{
				mShouldForceRadius = !mShouldForceRadius;
				// While forcing a radius, the environment combo boxes are disabled and only the
				// radius and unit can be edited. Unticking re-enables the stability combo box, and
				// the other two only where their labels are enabled.
				if (mShouldForceRadius)
				{
					mStabilityComboBox.setEnabled(false);
					mSurroundingNoiseLevelComboBox.setEnabled(false);
					mLinkMarginComboBox.setEnabled(false);
					mForceRadiusTextField.setEditable(true);
					mForceRadiusMetersFeetComboBox.setEnabled(true);
				} else
				{
					mStabilityComboBox.setEnabled(true);
					mSurroundingNoiseLevelComboBox.setEnabled(mSurroundingNoiseLevelLabel.isEnabled());
					mLinkMarginComboBox.setEnabled(mLinkMarginLabel.isEnabled());
					mForceRadiusTextField.setEditable(false);
					mForceRadiusMetersFeetComboBox.setEnabled(false);
				}
			}
		});

		mStabilityPanel = new JPanel();
		mStabilityPanel.setLayout(new FlowLayout());
		((FlowLayout) mStabilityPanel.getLayout()).setAlignment(FlowLayout.LEFT);

		mSurroundingNoiseLevelPanel = new JPanel();
		mSurroundingNoiseLevelPanel.setLayout(new FlowLayout());
		((FlowLayout) mSurroundingNoiseLevelPanel.getLayout())
				.setAlignment(FlowLayout.LEFT);

		mLinkMarginPanel = new JPanel();
		mLinkMarginPanel.setLayout(new FlowLayout());
		((FlowLayout) mLinkMarginPanel.getLayout()).setAlignment(FlowLayout.LEFT);

		mForceRadiusPanel = new JPanel();
		mForceRadiusPanel.setLayout(new FlowLayout());
		((FlowLayout) mForceRadiusPanel.getLayout()).setAlignment(FlowLayout.LEFT);

		mEnvironmentPanel = new JPanel();

		// Stability and link margin sit side by side in one row.
		mEnvironmentPanel.setLayout(new GridLayout(1, 2));

		mFieldsPanel = new UIImagePanel();
		mFieldsPanel.setStyle(2);
		mFieldsPanel.setImage(Globals.LOGIN_BACKGROUND_ICON.getImage());

		// Two rows: the environment group above the forced radius group.
		mFieldsPanel.setLayout(new GridLayout(2, 1));

		// Child panels are made non-opaque so the fields panel behind them shows through.
		mStabilityPanel.setOpaque(false);
		mStabilityPanel.setToolTipText(Messages.getString("SetPreferances.ToolTip.StabilityToolTip"));//$NON-NLS-1$
		mSurroundingNoiseLevelPanel.setOpaque(false);
		mLinkMarginPanel.setOpaque(false);
		mLinkMarginPanel.setToolTipText(Messages.getString("SetPreferances.ToolTip.LinkMarginToolTip"));//$NON-NLS-1$
		mForceRadiusPanel.setOpaque(false);
		mForceRadiusPanel.setToolTipText(Messages.getString("SetPreferances.ToolTip.ForceRadiusToolTip"));//$NON-NLS-1$
		mEnvironmentPanel.setOpaque(false);

		mSurroundingNoiseLevelPanel.add(mSurroundingNoiseLevelLabel);
		mSurroundingNoiseLevelPanel.add(mSurroundingNoiseLevelComboBox);
		// The noise level row is built and then disabled, so its controls start greyed out until
		// enableSurroundingNoiseLevelsFields is called.
		mSurroundingNoiseLevelLabel.setEnabled(false);
		mSurroundingNoiseLevelComboBox.setEnabled(false);

		mForceRadiusPanel.add(mForceRadiusCheckBox);
		mForceRadiusPanel.add(mForceRadiusTextField);
		mForceRadiusPanel.add(mForceRadiusMetersFeetComboBox);
		mForceRadiusPanel.setBorder(BorderFactory
				.createTitledBorder(FORCE_RADIUS_PANEL_TEXT));

		mStabilityPanel.add(mStabilityLabel);
		mStabilityPanel.add(mStabilityComboBox);
		mLinkMarginPanel.add(mLinkMarginLabel);
		mLinkMarginPanel.add(mLinkMarginComboBox);

		mEnvironmentPanel.add(mStabilityPanel);
		mEnvironmentPanel.add(mLinkMarginPanel);
		mEnvironmentPanel.setBorder(BorderFactory
				.createTitledBorder(ENVIRONMENT_PANEL_NAME));

		mFieldsPanel.add(mEnvironmentPanel);
		mFieldsPanel.add(mForceRadiusPanel);
		mFieldsPanel.setBorder(BorderFactory.createEtchedBorder());

		// add the components to the main panel
		add(mFieldsPanel, BorderLayout.CENTER);
		setName("");//$NON-NLS-1$
	}


	/**
	 * Called last by both constructors to select stored values in the controls; an implementation
	 * that ticks the check box must also set mShouldForceRadius.
	 */
	protected abstract void initValues();

	/**
	 * Maps the selected noise string to its integer through the string-to-int table, e.g. the
	 * normal entry gives 40; a selection missing from the table makes get return null and intValue
	 * throw NullPointerException.
	 */
	public int getSurroundingNoiseLevel()
	{
		return mSurroundingNoiseLevelStringToIntConversionTable.get(
				(String) mSurroundingNoiseLevelComboBox.getSelectedItem())
				.intValue();
	}
	
	/**
	 * Returns the selected stability string itself, so a stored stability must equal one of the
	 * combo box's strings to be reselected on load.
	 */
	public String getEnvironmentalStability()
	{
		return (String) mStabilityComboBox.getSelectedItem();
	}
	
	/**
	 * Looks the selected link margin string up the same way, e.g. the low entry gives -4.0 and the
	 * high entry 8.0, whether or not the combo box is enabled.
	 */
	public double getLinkMargin()
	{
		return mLingMarginStringToDoubleConversionTable.get(
				(String) mLinkMarginComboBox.getSelectedItem())
				.doubleValue();
	}
	
	/**
	 * Returns null when forcing is off or the field is empty; otherwise it parses the text and
	 * drops any sign, so "-25" yields 25. Text that is not a whole number makes the Integer
	 * constructor throw NumberFormatException.
	 */
	public Integer getForcedRadius()
	{
		Integer lForcedRadius;
		if(!mShouldForceRadius)
		{
			lForcedRadius = null;
		}
		else if(mForceRadiusTextField.getText().equals(""))//$NON-NLS-1$
		{
			lForcedRadius = null;
		}
		else
		{
			lForcedRadius = Math.abs(new Integer(mForceRadiusTextField.getText()).intValue());
		}
		
		return lForcedRadius;
	}
	
	/**
	 * Returns the selected unit string even when forcing is off.
	 */
	public String getForcedRadiusMetersOrFeet()
	{
		return (String) mForceRadiusMetersFeetComboBox.getSelectedItem();
	}
	
	/**
	 * Both wrappers route through the boolean overload, where true disables and false enables.
	 */
	protected void disableLinkMarginFields()
	{
		disableLinkMarginFields(true);
	}

	protected void enableLinkMarginFields()
	{
		disableLinkMarginFields(false);
	}

	/**
	 * Switches the link margin label, dB label and combo box together so they stay in step; the
	 * forced radius listener reads this label's state when deciding whether to re-enable the combo
	 * box.
	 */
	protected void disableLinkMarginFields(boolean pDisable)
	{
		if (pDisable) // disabling
		{
			mLinkMarginLabel.setEnabled(false);
			mLinkMarginDBLabel.setEnabled(false);
			mLinkMarginComboBox.setEnabled(false);
		} else
		{
			mLinkMarginLabel.setEnabled(true);
			mLinkMarginDBLabel.setEnabled(true);
			mLinkMarginComboBox.setEnabled(true);
		}
	}

	protected void disableSurroundingNoiseLevelsFields()
	{
		disableSurroundingNoiseLevelsFields(true);
	}

	protected void enableSurroundingNoiseLevelsFields()
	{
		disableSurroundingNoiseLevelsFields(false);
	}

	/**
	 * Same pattern for the three noise level controls; when the box is unticked, the forced radius
	 * listener consults this label's state.
	 */
	protected void disableSurroundingNoiseLevelsFields(boolean pDisable)
	{
		if (pDisable) // disabling
		{
			mSurroundingNoiseLevelComboBox.setEnabled(false);
			mSurroundingNoiseLevelLabel.setEnabled(false);
			mSurroundingNoiseLevelDBLabel.setEnabled(false);
		} else
		{
			mSurroundingNoiseLevelComboBox.setEnabled(true);
			mSurroundingNoiseLevelLabel.setEnabled(true);
			mSurroundingNoiseLevelDBLabel.setEnabled(true);
		}
	}

	/**
	 * Fills two pairs of inverse maps. Each pair lists the same five entries in both directions,
	 * so a value loaded from settings and read back through a getter round-trips, e.g. 60 maps to
	 * the medium string and back to 60.
	 */
	protected void initConversionTables()
	{
		mSurroundingNoiseLevelIntToStringConversionTable = new Hashtable<Integer, String>();
		mSurroundingNoiseLevelStringToIntConversionTable = new Hashtable<String, Integer>();
		mLingMarginStringToDoubleConversionTable = new Hashtable<String, Double>();
		mLingMarginDoubleToStringConversionTable = new Hashtable<Double, String>();
		// surrounding noise table
		mSurroundingNoiseLevelStringToIntConversionTable.put(
				Consts.SURROUNDING_NOISE_LEVEL_NONE_STRING, new Integer(0));
		mSurroundingNoiseLevelStringToIntConversionTable.put(
						Consts.SURROUNDING_NOISE_LEVEL_LOW_STRING, new Integer(20));
		mSurroundingNoiseLevelStringToIntConversionTable.put(
				Consts.SURROUNDING_NOISE_LEVEL_NORMAL_STRING, new Integer(40));
		mSurroundingNoiseLevelStringToIntConversionTable.put(
				Consts.SURROUNDING_NOISE_LEVEL_MEDIUM_STRING, new Integer(60));
		mSurroundingNoiseLevelStringToIntConversionTable.put(
				Consts.SURROUNDING_NOISE_LEVEL_HIGH_STRING, new Integer(80));
		mSurroundingNoiseLevelIntToStringConversionTable.put(
				new Integer(0), Consts.SURROUNDING_NOISE_LEVEL_NONE_STRING);
		mSurroundingNoiseLevelIntToStringConversionTable.put(
						new Integer(20), Consts.SURROUNDING_NOISE_LEVEL_LOW_STRING);
		mSurroundingNoiseLevelIntToStringConversionTable.put(
				new Integer(40), Consts.SURROUNDING_NOISE_LEVEL_NORMAL_STRING);
		mSurroundingNoiseLevelIntToStringConversionTable.put(
				new Integer(60), Consts.SURROUNDING_NOISE_LEVEL_MEDIUM_STRING);
		mSurroundingNoiseLevelIntToStringConversionTable.put(
				new Integer(80), Consts.SURROUNDING_NOISE_LEVEL_HIGH_STRING);
		// link margin table
		mLingMarginStringToDoubleConversionTable.put(
				Consts.LINK_MARGIN_LOWEST, new Double(-7));
		mLingMarginStringToDoubleConversionTable.put(
				Consts.LINK_MARGIN_LOW, new Double(-4));
		mLingMarginStringToDoubleConversionTable.put(
				Consts.LINK_MARGIN_NORMAL, new Double(0));
		mLingMarginStringToDoubleConversionTable.put(
				Consts.LINK_MARGIN_MEDIUM, new Double(5));
		mLingMarginStringToDoubleConversionTable.put(
				Consts.LINK_MARGIN_HIGH, new Double(8));
		mLingMarginDoubleToStringConversionTable.put(
				new Double(-7), Consts.LINK_MARGIN_LOWEST);
		mLingMarginDoubleToStringConversionTable.put(
				new Double(-4), Consts.LINK_MARGIN_LOW);
		mLingMarginDoubleToStringConversionTable.put(
				new Double(0), Consts.LINK_MARGIN_NORMAL);
		mLingMarginDoubleToStringConversionTable.put(
				new Double(5), Consts.LINK_MARGIN_MEDIUM);
		mLingMarginDoubleToStringConversionTable.put(
				new Double(8), Consts.LINK_MARGIN_HIGH);
	}
	
	/**
	 * Persists the current choices; the verification subclass does so through the getters above.
	 */
	public abstract void save();
	/**
	 * Supplies the store that receives the unit choice from the meters/feet listener as soon as it
	 * changes.
	 */
	protected abstract SettingsDB getToolSettingsDBInstance();

}
