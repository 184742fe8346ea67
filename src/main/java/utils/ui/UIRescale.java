package utils.ui;

import globals.Globals;

import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import settings.logic.DeploymentSettingsDB;
import settings.logic.VerificationSettingsDB;

import utils.Consts;
import utils.Messages;

/**
 * This is the Rescale panel used to choose between rescaling and measuring.
 * Size parameters can be set by Area or Distance and Feet or Meters.
 */
public class UIRescale extends JPanel {

	/**
	 * Serialization version.
	 */
	static final long serialVersionUID = 77;
	/**
	 * Text of selection.
	 */
	final static String SELECTION_BY_RESCALE_TEXT = Messages
			.getString("Rescale.RescaleRadioButtonName"); //$NON-NLS-1$
	/**
	 * Text of selection.
	 */
	final static String SELECTION_BY_MEASURE_TEXT = Messages
			.getString("Rescale.MeasureRadioButtonName"); //$NON-NLS-1$
	/**
	 * Text of selection.
	 */
	final static String SELECTION_BY_AREA_TEXT = Consts.AREA_STRING;
	/**
	 * Text of selection.
	 */
	final static String SELECTION_BY_DISTANCE_TEXT = Consts.DISTANCE_STRING;

	// strings for titled borders in GUI
	/**
	 * Border of Panel.
	 */
	final static String RESCALE_MEASURE_OPTION_PANEL_NAME = Messages
			.getString("Rescale.RescaleMeasurePanelName"); //$NON-NLS-1$
	/**
	 * Border of Panel.
	 */
	final static String AREA_DISTANCE_PANEL_NAME = Messages
			.getString("Rescale.AreaDistancePanelName"); //$NON-NLS-1$
	/**
	 * Border of Panel.
	 */
	final static String METERS_FEET_PANEL_NAME = Messages
			.getString("Rescale.MetersFeetPanelName"); //$NON-NLS-1$
	/**
	 * Border of Panel.
	 */
	final static String AREA_PANEL_NAME = SELECTION_BY_AREA_TEXT;
	/**
	 * Border of Panel.
	 */
	final static String DISTANCE_PANEL_NAME = SELECTION_BY_DISTANCE_TEXT;

	//
	// strings for buttons, labels in GUI
	//
	/**
	 * Label of selection.
	 */
	final static String RESCALE_OPTION_LABEL_NAME = Messages
			.getString("Rescale.RescaleRadioButtonName"); //$NON-NLS-1$
	/**
	 * Label of selection.
	 */
	final static String MEASURE_OPTION_LABEL_NAME = Messages
			.getString("Rescale.MeasureRadioButtonName"); //$NON-NLS-1$
	/**
	 * Label of selection.
	 */
	final static String AREA_METERS_LABEL_NAME = Messages
			.getString("Rescale.SquareMeters"); //$NON-NLS-1$
	/**
	 * Label of selection.
	 */
	final static String AREA_FEET_LABEL_NAME = Messages
			.getString("Rescale.SquareFeet"); //$NON-NLS-1$
	/**
	 * Label of selection.
	 */
	final static String DISTANCE_METERS_LABEL_NAME = Consts.METERS_STRING;
	/**
	 * Label of selection.
	 */
	final static String DISTANCE_FEET_LABEL_NAME = Consts.FEET_STRING;

	//
	// text field lengths
	//
	/**
	 * Text field spaces.
	 */
	final static int AREA_TEXT_FIELD_LENGTH = 9;
	/**
	 * Text field spaces.
	 */
	final static int DISTANCE_TEXT_FIELD_LENGTH = 5;

	// GUI flags
	/**
	 * An error.
	 */
	public static final int ERROR_SIZE = -1;

	//
	// GUI components
	//
	/**
	 * GUI component.
	 */
	private JPanel mRescaleMeasureOptionPanel;
	/**
	 * GUI component.
	 */
	private JPanel mRescaleOptionPanel;
	/**
	 * GUI component.
	 */
	private JPanel mMeasureOptionPanel;
	/**
	 * GUI component.
	 */
	private JPanel mAreaDistancePanel;
	/**
	 * GUI component.
	 */
	private JPanel mMetersFeetPanel;
	/**
	 * GUI component.
	 */
	private JPanel mAreaPanel;
	/**
	 * GUI component.
	 */
	private JPanel mDistancePanel;
	/**
	 * GUI component.
	 */
	private UIImagePanel mFieldsPanel;
	/**
	 * GUI component.
	 */
	private JLabel mAreaTextFieldLabel;
	/**
	 * GUI component.
	 */
	private JLabel mDistanceTextFieldLabel;

	//
	// Radio button groups
	//
	/**
	 * the rescale measure button group.
	 */
	private ButtonGroup mRescaleMeasureSelectionGroup;
	/**
	 * the area distance button group.
	 */
	private ButtonGroup mAreaDistanceSelectionGroup;
	/**
	 * the meters feet button group.
	 */
	private ButtonGroup mMetersFeetSelectionGroup;

	//
	// Radio buttons
	//
	/**
	 * the rescale option button.
	 */
	private JRadioButton mRescaleRadioButton;
	/**
	 * the measure option button.
	 */
	private JRadioButton mMeasureRadioButton;
	/**
	 * the area option button.
	 */
	private JRadioButton mSelectByAreaRadioButton;
	/**
	 * the distance selection button.
	 */
	private JRadioButton mSelectByDistanceRadioButton;
	/**
	 * the meters selection button.
	 */
	private JRadioButton mSelectByMetersRadioButton;
	/**
	 * the feet selection button.
	 */
	private JRadioButton mSelectByFeetRadioButton;

	//
	// Text fields
	//
	/**
	 * GUI component.
	 */
	private ETDoubleTextField mAreaTextField;
	/**
	 * GUI component.
	 */
	private ETDoubleTextField mDistanceTextField;

	//
	// JFrame Container
	//
	/**
	 * Container frame.
	 */
	private JFrame mFrameContainer = null;

	//
	// JDialog Container
	//
	/**
	 * Container dialog.
	 */
	private JDialog mDialogContainer = null;

	//
	// boolean to allow shutting off one of the panels depending on branching
	// logic.
	//
	/**
	 * A boolean.
	 */
	private boolean mInitializeFullPanel;

	// defaults changed by constructor
	/**
	 * A boolean.
	 */
	private boolean mByArea = true;
	/**
	 * A boolean.
	 */
	private boolean mByMeters = true;

	/**
	 * our tool.
	 */
	private int mTool;

	/**
	 * creates a new Rescale JPanel and adds it to the given frame.
	 */
	public UIRescale(JFrame pContainer, int pTool) {
		// This form builds the short panel: no text fields, the rescale/measure choice shown, and
		// area plus meters kept as the starting choices.
		mFrameContainer = pContainer;

		mTool = pTool;

		mInitializeFullPanel = false;

		init();
		// The panel is added only after init has built it. A null frame throws
		// NullPointerException here, after all components exist.
		mFrameContainer.add(this);
	}

	/**
	 * creates a new Rescale JPanel and adds it to the given frame.
	 */
	public UIRescale(JFrame pContainer, boolean pByArea, boolean pByMeters,
			boolean pAfterSelection, int pTool) {
		mFrameContainer = pContainer;

		mTool = pTool;

		// After a selection the full panel is built: it gets text fields, drops the
		// rescale/measure choice and locks the area/distance and unit buttons.
		if (pAfterSelection) {
			mInitializeFullPanel = true;
		} else {
			mInitializeFullPanel = false;
		}

		mByArea = pByArea;
		mByMeters = pByMeters;

		init();
		mFrameContainer.add(this);
	}

	/**
	 * creates a new Rescale JPanel and adds it to the given dialog.
	 */
	public UIRescale(JDialog pContainer, int pTool) {
		mDialogContainer = pContainer;

		mTool = pTool;

		mInitializeFullPanel = false;

		init();
		mDialogContainer.add(this);
	}

	/**
	 * creates a new Rescale JPanel and adds it to the given dialog.
	 * 
	 * @param pContainer
	 *            the dialog that holds this panel
	 */
	public UIRescale(JDialog pContainer, boolean pByArea, boolean pByMeters,
			boolean pAfterSelection, int pTool) {
		mDialogContainer = pContainer;

		mTool = pTool;

		if (pAfterSelection) {
			mInitializeFullPanel = true;
		} else {
			mInitializeFullPanel = false;
		}

		mByArea = pByArea;
		mByMeters = pByMeters;

		init();
		mDialogContainer.add(this);
	}

	/**
	 * Initializes the components of the panel.
	 * 
	 */
	private void init() {
		// A single cell, so the image panel added at the end fills the whole of this panel.
		this.setLayout(new GridLayout(1, 1));
		//
		// radio buttons
		//
		mRescaleRadioButton = new JRadioButton(SELECTION_BY_RESCALE_TEXT, true);
		mMeasureRadioButton = new JRadioButton(SELECTION_BY_MEASURE_TEXT);

		mSelectByAreaRadioButton = new JRadioButton(SELECTION_BY_AREA_TEXT,
				true);
		mSelectByDistanceRadioButton = new JRadioButton(
				SELECTION_BY_DISTANCE_TEXT);
		mSelectByMetersRadioButton = new JRadioButton(Consts.METERS_STRING,
				true);
		mSelectByFeetRadioButton = new JRadioButton(Consts.FEET_STRING);

		//
		// button groups
		//
		mRescaleMeasureSelectionGroup = new ButtonGroup();
		mAreaDistanceSelectionGroup = new ButtonGroup();
		mMetersFeetSelectionGroup = new ButtonGroup();

		mRescaleMeasureSelectionGroup.add(mRescaleRadioButton);
		mRescaleMeasureSelectionGroup.add(mMeasureRadioButton);

		mAreaDistanceSelectionGroup.add(mSelectByAreaRadioButton);
		mAreaDistanceSelectionGroup.add(mSelectByDistanceRadioButton);

		mMetersFeetSelectionGroup.add(mSelectByMetersRadioButton);
		mMetersFeetSelectionGroup.add(mSelectByFeetRadioButton);

		// The text fields, their labels and the area/distance panels exist only in the full panel.
		// In the short panel they stay null, so any use of them must check mInitializeFullPanel
		// first.
		if (mInitializeFullPanel) {
			mAreaTextField = new ETDoubleTextField(AREA_TEXT_FIELD_LENGTH);
			mDistanceTextField = new ETDoubleTextField(
					DISTANCE_TEXT_FIELD_LENGTH);
			// The unit labels are fixed here. They never need to follow the unit buttons, because
			// those buttons are disabled whenever the labels exist.
			if (mByMeters) {
				mAreaTextFieldLabel = new JLabel(AREA_METERS_LABEL_NAME);
				mDistanceTextFieldLabel = new JLabel(DISTANCE_METERS_LABEL_NAME);
			} else {
				mAreaTextFieldLabel = new JLabel(AREA_FEET_LABEL_NAME);
				mDistanceTextFieldLabel = new JLabel(DISTANCE_FEET_LABEL_NAME);
			}
		}
		mRescaleMeasureOptionPanel = new JPanel(new GridLayout(1, 2));
		mRescaleOptionPanel = new JPanel(new GridLayout(1, 2));
		mMeasureOptionPanel = new JPanel(new GridLayout(1, 2));
		mAreaDistancePanel = new JPanel(new GridLayout(1, 2));
		mMetersFeetPanel = new JPanel(new GridLayout(1, 2));

		//
		// layout panel for buttons
		//
		mFieldsPanel = new UIImagePanel();
		mFieldsPanel.setStyle(2);
		mFieldsPanel.setImage(Globals.LOGIN_BACKGROUND_ICON.getImage());
		// Three rows. The short panel uses rescale/measure, area/distance and meters/feet. The
		// full panel uses area/distance, meters/feet and one field panel.
		mFieldsPanel.setLayout(new GridLayout(3, 1));

		if (mInitializeFullPanel) {
			mAreaPanel = new JPanel(new FlowLayout());
			mDistancePanel = new JPanel(new FlowLayout());

		}

		//
		// Add titled borders around panels
		//
		mRescaleMeasureOptionPanel
				.setBorder(BorderFactory
						.createTitledBorder(RESCALE_MEASURE_OPTION_PANEL_NAME));
		mAreaDistancePanel.setBorder(BorderFactory
				.createTitledBorder(AREA_DISTANCE_PANEL_NAME));
		mMetersFeetPanel.setBorder(BorderFactory
				.createTitledBorder(METERS_FEET_PANEL_NAME));

		if (mInitializeFullPanel) {
			mAreaPanel.setBorder(BorderFactory.createTitledBorder(AREA_PANEL_NAME));
			mDistancePanel.setBorder(BorderFactory
					.createTitledBorder(DISTANCE_PANEL_NAME));
		}

		//
		// make radio buttons transparent so they appear in panels properly
		//
		mRescaleRadioButton.setOpaque(false);
		mMeasureRadioButton.setOpaque(false);

		mSelectByAreaRadioButton.setOpaque(false);
		mSelectByDistanceRadioButton.setOpaque(false);

		mSelectByMetersRadioButton.setOpaque(false);
		mSelectByFeetRadioButton.setOpaque(false);

		//
		// add components to panels in correct order
		//
		mRescaleMeasureOptionPanel.add(mRescaleOptionPanel);
		mRescaleMeasureOptionPanel.add(mMeasureOptionPanel);

		mAreaDistancePanel.add(mSelectByAreaRadioButton);
		mAreaDistancePanel.add(mSelectByDistanceRadioButton);

		mMetersFeetPanel.add(mSelectByMetersRadioButton);
		mMetersFeetPanel.add(mSelectByFeetRadioButton);

		mRescaleOptionPanel.add(mRescaleRadioButton);
		mMeasureOptionPanel.add(mMeasureRadioButton);

		if (mInitializeFullPanel) {
			mAreaPanel.add(mAreaTextField);
			mAreaPanel.add(mAreaTextFieldLabel);

			mDistancePanel.add(mDistanceTextField);
			mDistancePanel.add(mDistanceTextFieldLabel);
		}

		//
		// make panels transparent so they become parts of image panel
		//
		mRescaleMeasureOptionPanel.setOpaque(false);
		mRescaleOptionPanel.setOpaque(false);
		mMeasureOptionPanel.setOpaque(false);
		mAreaDistancePanel.setOpaque(false);
		mMetersFeetPanel.setOpaque(false);

		// The rescale/measure row appears only in the short panel, so in the full panel
		// isRescaleAction reports the default selection.
		if (!mInitializeFullPanel) {
			mFieldsPanel.add(mRescaleMeasureOptionPanel);
		}

		mFieldsPanel.add(mAreaDistancePanel);
		mFieldsPanel.add(mMetersFeetPanel);

		// Units are selected before the item listeners are attached. This way the starting
		// selection is not written back to the tool settings, and only a user change stores a
		// preferred unit.
		if (mByMeters) {
			mSelectByMetersRadioButton.setSelected(true);
			mSelectByFeetRadioButton.setSelected(false);
		} else {
			mSelectByMetersRadioButton.setSelected(false);
			mSelectByFeetRadioButton.setSelected(true);
		}

		// store the preferred unit in the settings of the current tool
		mSelectByMetersRadioButton.addItemListener(new ItemListener() {

			// Item events fire on both selection and deselection. The isSelected check stores only
			// the newly chosen unit. A tool value of 1 writes to the deployment settings; every
			// other value writes to the verification settings.
			public void itemStateChanged(ItemEvent evt) {
				if (mSelectByMetersRadioButton.isSelected()) {
					if (mTool == Consts.DEPLOYMENT_PROJECT) {
						DeploymentSettingsDB.getInstance().setPreferredRatio(
								Consts.METERS_STRING);
					} else {
						VerificationSettingsDB.getInstance()
								.setPreferredRatio(Consts.METERS_STRING);
					}
				}
			}
		});

		mSelectByFeetRadioButton.addItemListener(new ItemListener() {

			public void itemStateChanged(ItemEvent evt) {
				if (mSelectByFeetRadioButton.isSelected()) {
					if (mTool == Consts.DEPLOYMENT_PROJECT) {
						DeploymentSettingsDB.getInstance().setPreferredRatio(
								Consts.FEET_STRING);
					} else {
						VerificationSettingsDB.getInstance()
								.setPreferredRatio(Consts.FEET_STRING);
					}
				}
			}
		});

		// No listener watches the area/distance buttons, so setting them after the listeners
		// triggers no settings write.
		if (mByArea) {
			mSelectByAreaRadioButton.setSelected(true);
			mSelectByDistanceRadioButton.setSelected(false);
		} else {
			mSelectByAreaRadioButton.setSelected(false);
			mSelectByDistanceRadioButton.setSelected(true);
		}

		if (mInitializeFullPanel) {

			// Only the matching field panel becomes the third row. The other one is built but
			// never added, and its field is disabled as well.
			if (mByArea) {

				mAreaPanel.setOpaque(false);

				mFieldsPanel.add(mAreaPanel);

				mMetersFeetPanel.setOpaque(false);

				mDistanceTextField.setEnabled(false);
				mDistanceTextFieldLabel.setEnabled(false);

			} else {

				mDistancePanel.setOpaque(false);

				mFieldsPanel.add(mDistancePanel);

				mAreaTextField.setEnabled(false);
				mAreaTextFieldLabel.setEnabled(false);

			}

			// In the full panel every area/distance and unit choice is locked to the constructor
			// values. Because of this, getScalingSize can read mByArea instead of the buttons.
			mSelectByAreaRadioButton.setEnabled(false);
			mSelectByDistanceRadioButton.setEnabled(false);

			mSelectByMetersRadioButton.setEnabled(false);
			mSelectByFeetRadioButton.setEnabled(false);
		}

		this.add(mFieldsPanel);
	}

	/**
	 * Returns either AREA or DISTANCE.
	 * 
	 * @return String representing mode of selection
	 * @see #getMetersOrFeet()
	 * @see #SELECTION_BY_AREA_TEXT
	 * @see #SELECTION_BY_DISTANCE_TEXT
	 */
	public String getAreaOrDistance() {
		// In the short panel this follows the user's current choice. In the full panel it always
		// equals the constructor's pByArea.
		if (mSelectByAreaRadioButton.isSelected()) {
			return SELECTION_BY_AREA_TEXT;
		} else {
			return SELECTION_BY_DISTANCE_TEXT;
		}
	}

	/**
	 * Returns either meters or feet.
	 * 
	 * @return String representing mode of selection
	 * @see #getAreaOrDistance()
	 * @see Consts#METERS_STRING
	 * @see Consts#FEET_STRING
	 */
	public String getMetersOrFeet() {
		if (mSelectByMetersRadioButton.isSelected()) {
			return Consts.METERS_STRING;
		} else {
			return Consts.FEET_STRING;
		}
	}

	/**
	 * Returns true if Rescale is selected
	 * 
	 * @return boolean representing mode of selection
	 * @see #getAreaOrDistance()
	 */
	public boolean isRescaleAction() {
		if (mRescaleRadioButton.isSelected()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns a double representing area or distance of a given scaling object
	 * based on current setting.
	 * 
	 * @return The absolute value entered in the area or distance text field,
	 *         depending on the selection; ERROR_SIZE if
	 *         nothing was entered or the panel has no text fields
	 * @see #ERROR_SIZE
	 */
	public double getScalingSize() {

		// Starts at ERROR_SIZE, which is returned when nothing was entered.
		// For example, empty text gives -1.0 and "-25" gives 25.0.
		Double lSize = -1.0;

		if (mInitializeFullPanel) {
			String lTempSizeString;
			if (mByArea) {
				lTempSizeString = mAreaTextField.getText();
			} else {
				lTempSizeString = mDistanceTextField.getText();
			}

			// Only empty or null text falls back to the default. Non-numeric text makes the Double
			// constructor throw NumberFormatException.
			if ((lTempSizeString != null) && (lTempSizeString.length() > 0)) {
				return Math.abs(new Double(lTempSizeString).doubleValue());
			}
		}
		return lSize.doubleValue();
	}

	/**
	 * Used for programatically showing measure option.
	 * 
	 */

	public void setIsRescaleAction(boolean pIsRescaleAction) {
		// This only switches to measure. Passing true leaves whatever is selected unchanged.
		if (!pIsRescaleAction) {
			mMeasureRadioButton.setSelected(true);
		}
	}

}
