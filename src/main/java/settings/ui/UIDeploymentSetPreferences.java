package settings.ui;

import settings.logic.DeploymentSettingsDB;
import settings.logic.SettingsDB;

import utils.Consts;

/**
 * This class extends the UISetPreferences frame and is used to incorporate deployment specific 
 * content, make the appropriate settings DB linkage and to disable 
 * the surrounding noise level fields.
 * @see UISetPreferences
 * @see DeploymentSettingsDB
 */
public class UIDeploymentSetPreferences extends UISetPreferences
{
	//###########################	
	//############ Fields
	//###########################
	static final long serialVersionUID = 761L;
	
	//###########################	
	//############ Functions
	//###########################
	/** Default constructor that does nothing and has only the superclass functionality.*/
	public UIDeploymentSetPreferences()
	{
		super(); 
	}
	
	/** Initiate declared values and defaults into the object. */
	protected void initValues()
	{
		// Stored values are mapped through the conversion tables to the labels the combo boxes
		// display.
		mSurroundingNoiseLevelComboBox.setSelectedItem(mSurroundingNoiseLevelIntToStringConversionTable.get(DeploymentSettingsDB.getInstance().getSurroundingNoiseLevel()));
		mStabilityComboBox.setSelectedItem(DeploymentSettingsDB.getInstance().getStability());
		mLinkMarginComboBox.setSelectedItem(mLingMarginDoubleToStringConversionTable.get(DeploymentSettingsDB.getInstance().getLinkMargin()));
		// Link margin fields are enabled before the forced-radius branch, so a forced radius can
		// disable them again.
		enableLinkMarginFields();
		// With a forced radius the environmental combos are locked and only the radius field and
		// its unit stay editable.
		if (DeploymentSettingsDB.getInstance().getForcedRadius() != null)
		{
			mShouldForceRadius = true;
			mStabilityComboBox.setEnabled(false);
			mSurroundingNoiseLevelComboBox.setEnabled(false);
			mLinkMarginComboBox.setEnabled(false);
			mForceRadiusTextField.setEditable(true);
			mForceRadiusMetersFeetComboBox.setEnabled(true);
			mForceRadiusCheckBox.setSelected(true);
			mForceRadiusTextField.setText(DeploymentSettingsDB.getInstance().getForcedRadius().toString());
		}
		// The unit is selected even without a forced radius, so it is preset if the user enables
		// one.
		mForceRadiusMetersFeetComboBox.setSelectedItem(DeploymentSettingsDB.getInstance().getForcedRadiusMetersOrFeet().toString());
		// This runs last, so the deployment tool never leaves the noise level fields enabled.
		disableSurroundingNoiseLevelsFields();
	}
	
	/** Save configured settings into the appropriate DB. */
	public void save()
	{
		// The noise level is still saved from its combo even though the field is disabled.
		DeploymentSettingsDB.getInstance().setSurroundingNoiseLevel(new Integer(getSurroundingNoiseLevel()));
		DeploymentSettingsDB.getInstance().setStability(getEnvironmentalStability());
		DeploymentSettingsDB.getInstance().setLinkMargin(getLinkMargin());
		if (mShouldForceRadius == true)
		{
			DeploymentSettingsDB.getInstance().setForcedRadius(getForcedRadius());
			DeploymentSettingsDB.getInstance().setForcedRadiusMetersOrFeet(getForcedRadiusMetersOrFeet());
			// A null radius also clears the calculated value, keeping the pair in step.
			if (getForcedRadius() == null)
				DeploymentSettingsDB.getInstance().setCalculatedForcedRadius(null);
			else if (getForcedRadiusMetersOrFeet().equals(Consts.FEET_STRING))
				DeploymentSettingsDB.getInstance().setCalculatedForcedRadius(new Double (getForcedRadius().intValue()) / Consts.METERS_TO_FEET_CONVERSION);
			else
				DeploymentSettingsDB.getInstance().setCalculatedForcedRadius(new Double (getForcedRadius().intValue()));
		}
		else //(mShouldForceRadius == false)
		{
			// Both values are cleared together; the stored unit is left as it was.
			DeploymentSettingsDB.getInstance().setForcedRadius(null);
			DeploymentSettingsDB.getInstance().setCalculatedForcedRadius(null);
		}
	}

	/** We return the appropriate settings DB instance so that we can use it to get the appropriate settings. */
	protected SettingsDB getToolSettingsDBInstance() {
		// The superclass reads shared settings through this hook, so it sees the deployment
		// singleton.
		return DeploymentSettingsDB.getInstance();
	}
}
