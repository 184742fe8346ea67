package utils;

import java.awt.Color;
import java.io.ObjectInputFilter;

/**
 * This class represents all constants names used at the application.
 *
 */
public class Consts {
	
	/**
	 * A single space rather than an empty string, so a check against this value must compare with
	 * equals on the exact content; a blank string of another length does not match.
	 */
	public static final String NOFILE = " ";
	public static final String DEFAULT_LINUX_PIC_MAP_PATH = "Pictures/Maps/";
	/**
	 * The doubled backslashes are Java escapes, so the runtime value is Pictures\Maps\ with one
	 * backslash before and after Maps, the Windows form of the slash-separated default path above.
	 */
	public static final String WINDOWS_PIC_MAP_PATH = "Pictures\\Maps\\";
    public static final String BACKUP_SUFFIX = "_Bak";
    public static final String EXTRICOM_LOGO = "logo_extricom1.gif";
    public static final String LINUX_OS = "Linux";
    /**
     * The Linux, Windows and default prefixes all hold the same text, so code that picks one by
     * operating system ends up with the same result whichever branch it takes.
     */
    public static final String LINUX_OS_PREFIX = "file:";
    public static final String WINDOWS_OS_PREFIX = "file:";
    public static final String DEFAULT_FILE_PREFIX = "file:";
    public static final String WINDOWS_OS = "Windows";
    public static final int WINDOW_X_DEFAULT = -1;
    public static final int WINDOW_Y_DEFAULT = -1;
    public static final int PICTURE_PANEL_MIN_WIDTH = 200;
    public static final int PICTURE_PANEL_MIN_HEIGHT = 80;
    
    // Properties constants:
    public static final String PROPERTIES_FILE_NAME      		= "ETProperties.txt";
    /**
     * Keys read from the properties file; renaming one makes lines already saved under the old key
     * go unfound.
     */
    public static final String PROPERTIES_VERSION_NAME   		= "version";
    public static final String PROPERTIES_MAP_PATH_NAME  		= "mappath";    
    public static final String PROPERTIES_PORT_NAME  			= "port";    
        
    /**
     * The private constructor keeps the class from being instantiated; every member is static and
     * is reached through the class name.
     */
    private Consts(){}

    /**
     * These three descriptions, like every Messages-based field below, are fixed once at class
     * initialization, so changing the message source later does not change them.
     */
    public static final String SUPPORTED_DEPLOYMENT_PROJECT_EXTENSIONS_DESCRIPTION = Messages.getString("SupportedDeploymentImportProjectNames");
    public static final String SUPPORTED_VERIFICATION_PROJECT_EXTENSIONS_DESCRIPTION = Messages.getString("SupportedVerificationImportProjectNames");
    public static final String SUPPORTED_VERIFICATION_ONLY_PROJECT_EXTENSIONS_DESCRIPTION = Messages.getString("SupportedVerificationOnlyProjectName");
    public static final String SUPPORTED_DEPLOYMENT_PROJECT_EXTENSION = ".etd";
    /**
     * The extension arrays hold names without the leading dot, while the single-extension
     * constants include it; when adding or renaming a format, change both forms together.
     */
    public static final String []SUPPORTED_DEPLOYMENT_PROJECT_EXTENSIONS_ARRAY = {"etd"};
    public static final String SUPPORTED_VERIFICATION_PROJECT_EXTENSION = ".etv";
    /**
     * The verification-only list accepts just etv, while the general verification list below
     * accepts both etd and etv, so a deployment project file can also be opened for verification.
     */
    public static final String []SUPPORTED_VERIFICATION_ONLY_PROJECT_EXTENSIONS_ARRAY = {"etv"};
    public static final String []SUPPORTED_VERIFICATION_PROJECT_EXTENSIONS_ARRAY = {"etd"
                                                                                    ,"etv"};    
    /**
     * The classes a project file (.etd or .etv) holds; a file that holds any other class is
     * refused before that class is built. An array is checked by its element type.
     */
    public static final ObjectInputFilter PROJECT_FILE_FILTER = ObjectInputFilter.Config.createFilter(
    		"selsaLia.logic.*;valdaTec.logic.*;settings.logic.*;settings.db.*;welteLor.db.*;java.lang.*;java.util.Hashtable;java.util.Vector;"
    		+ "java.util.ArrayList;java.util.Date;java.util.Map$Entry;java.awt.Point;java.awt.Color;java.awt.Dimension;javax.swing.ImageIcon;!*");
    /**
     * The report extension follows the same two forms as the project extensions: etr without a dot
     * in the array and .etr with one in the single string.
     */
    public static final String []SUPPORTED_REPORT_EXTENSIONS_ARRAY = {"etr"};
    public static final String SUPPORTED_REPORT_EXTENSION = ".etr";
    public static final String SUPPORTED_IMAGES_NAMES_DESCRIPTION = Messages.getString("SupportedImagesNames");
    public static final String SUPPORTED_IMAGE_PNG = "png";
    public static final String SUPPORTED_PNG_EXTENSIONS = ".png";
    /**
     * Built from SUPPORTED_IMAGE_PNG, so this one-element array always matches that constant.
     */
    public static final String []SUPPORTED_PNG_EXTENSIONS_ARRAY = {SUPPORTED_IMAGE_PNG};    
    public static final String []SUPPORTED_IMAGES_ARRAY = {"jpg"
                                                          ,"jpeg"
                                                          ,"gif"
                                                          ,"png"
                                                          ,"bmp"};

    public static final String AREA_STRING = Messages.getString("Area");
    public static final String DISTANCE_STRING = Messages.getString("Distance");
    public static final String FEET_STRING = Messages.getString("Feet");
    public static final String METERS_STRING = Messages.getString("Meters");
    /**
     * Option order is meters first, then feet; code that maps a selected index back to a unit
     * depends on index 0 being meters and index 1 feet.
     */
    public static final String SCALING_MESUREMENTS_OPTIONS[] = {METERS_STRING
                                                                ,FEET_STRING
                                                                };
    /**
     * Typed as Object so it can be handed directly where an Object array of choices is expected;
     * it holds the fifteen strings "0" through "14".
     */
    public static final Object SWITCH_HEIGHT_POSSIBILITIES[] = {"0","1","2","3"
                                                          ,"4","5","6","7"
                                                          ,"8","9","10","11"
                                                          ,"12","13","14"};    
    //Link Margin values:
    public static final double  LINK_MARGIN_LOWEST_DOUBLE    =   -7;    
    /**
     * The five margin values rise from lowest to high (-7, -4, 0, 5, 8) in the same order as
     * LINK_MARGIN_PARAMETER_VALUES, so index 2 pairs the label Normal with 0.0.
     */
    public static final double  LINK_MARGIN_LOW_DOUBLE       =   -4;    
    public static final double  LINK_MARGIN_NORMAL_DOUBLE    =    0;    
    public static final double  LINK_MARGIN_MEDIUM_DOUBLE    =    5;    
    public static final double  LINK_MARGIN_HIGH_DOUBLE      =    8;    
    
    /**
     * Each label is looked up once at class initialization; the matching numeric value above
     * shares its position in the list.
     */
    public static final String LINK_MARGIN_LOWEST      = Messages.getString("LinkMargin.Lowest");
    public static final String LINK_MARGIN_LOW         = Messages.getString("LinkMargin.Low");
    public static final String LINK_MARGIN_NORMAL      = Messages.getString("LinkMargin.Normal");
    public static final String LINK_MARGIN_MEDIUM      = Messages.getString("LinkMargin.Medium");
    public static final String LINK_MARGIN_HIGH        = Messages.getString("LinkMargin.High");
    /**
     * Keeping this array in the same order as the five doubles lets an index into one select the
     * matching entry in the other, e.g. index 4 gives the High label and 8.0.
     */
    public static final String LINK_MARGIN_PARAMETER_VALUES[] = {LINK_MARGIN_LOWEST
                                                               ,LINK_MARGIN_LOW
                                                               ,LINK_MARGIN_NORMAL
                                                               ,LINK_MARGIN_MEDIUM 
                                                               ,LINK_MARGIN_HIGH};
    
    public static final String STABILITY_STABLE = Messages.getString("StabilityLevels.Stable");
    public static final String STABILITY_NORMAL = Messages.getString("StabilityLevels.Normal");
    public static final String STABILITY_DYNAMIC = Messages.getString("StabilityLevels.Dynamic");
    public static final String STABILITY_HARSH = Messages.getString("StabilityLevels.Harsh");
    
    /**
     * Four labels in order stable, normal, dynamic, harsh; SETTINGS_STABILITY_DEFAULT_VALUE is
     * looked up with the same key as STABILITY_NORMAL, index 1 here.
     */
    public static final String STABILITY_LEVELS[] = {STABILITY_STABLE
                                                   , STABILITY_NORMAL
                                                   , STABILITY_DYNAMIC
                                                   , STABILITY_HARSH};
    
    
    /**
     * The cell text and its integer form are separate constants, so a change to one does not
     * follow into the other.
     */
    public static final String DISABLED_ROGUE_CELL_VALUE = "N/A";
    public static final int DISABLED_ROGUE_CELL_INT_VALUE = 1;
    
      
    /**
     * Separator between the byte pairs of a MAC address written in colon form.
     */
    public static final String MAC_ADDRESS_SEPARATOR = ":";
    public static final int MAX_RADIOS = 4;
    public static final int MAX_SWITCH_NAME_LENGTH = 20;
    /**
     * Up to three digits per dotted IPv4 part, enough for the largest part value 255;
     * SWITCH_IP_DEFAULT_VALUE below has four one-digit parts.
     */
    public static final int MAX_IP_PART_LENGTH = 3;
	/**
	 * The default port count equals SWITCH_MAX_PORTS and the largest entry of
	 * SWITCH_PORT_NUMBERS_STRING, all 24.
	 */
	public static final int SWITCH_NUMBER_OF_PORTS_DEFAULT_VALUE = 24;
    public static final int SWITCH_MAX_PORTS = 24;
    
    public static final String DISABLE_STRING = Messages.getString("Disable");
    public static final String ENABLE_STRING = Messages.getString("Enable");
    /**
     * Enable comes first and Disable second, so index 0 means enabled in this combo box.
     */
    public static final String ENABLE_DISABLE_COMBO_BOX[] = {ENABLE_STRING
                                                          ,DISABLE_STRING};
    
    //Short band names:
    public static final String BAND_A_SHORT_STRING = Messages.getString("Band.A.Short");
    /**
     * Short band labels, each read once from Messages when the class initializes.
     */
    public static final String BAND_B_SHORT_STRING = Messages.getString("Band.B.Short");
    public static final String BAND_DISABLED_SHORT_STRING = Messages.getString("Band.Disabled.Short");
    public static final String BAND_G_SHORT_STRING = Messages.getString("Band.G.Short");
    public static final String BAND_MIXED_BG_SHORT_STRING = Messages.getString("Band.MixedBG.Short");
    public static final String BAND_ROGUE_SHORT_STRING = Messages.getString("Band.Rogue.Short");
   
        
    /**
     * Twenty-three channel strings: 1 through 14 in the 2.4 GHz range, then 36, 40, 44, 48, 149,
     * 153, 157, 161 and 165 in the 5 GHz range.
     */
    public static final String BAND_CHANNELS[] = {"1","2","3","4","5"
                                                       ,"6","7","8","9","10"
                                                       ,"11","12","13","14","36","40","44"
                                                       ,"48","149","153","157","161","165"};

    public static final String BAND_B_STRING = "802.11b";
    /**
     * The string and Float arrays for each band run in parallel: the same length and order, so
     * index 2 is "5.5" in one and 5.5f in the other; they must be edited together.
     */
    public static final String DATA_RATES_BAND_B_STRING[] = {"1","2","5.5","11"};
    public static final Float DATA_RATES_BAND_B_FLOAT[] = {1f,2f,5.5f,11f};

    public static final String BAND_A_STRING = "802.11a";
    public static final String BAND_G_STRING = "802.11g";

    /**
     * The a and g bands share one rate list of eight values from 6 to 54.
     */
    public static final String DATA_RATES_BAND_AG_STRING[] = {"6","9","12","18","24","36","48","54"};
    public static final Float DATA_RATES_BAND_AG_FLOAT[] = {6f,9f,12f,18f,24f,36f,48f,54f};

    public static final String BAND_MIXED_BG_STRING = "802.11 Mixed b/g";
    /**
     * The mixed b/g list is the b and a/g rates merged in ascending order, 4 + 8 = 12 entries; 5.5
     * sits between 2 and 6 and 11 between 9 and 12.
     */
    public static final String DATA_RATES_MIXED_BG_STRING[] = {"1","2","5.5","6","9","11","12","18","24","36","48","54"};
    public static final Float DATA_RATES_MIXED_BG_FLOAT[] = {1f,2f,5.5f,6f,9f,11f,12f,18f,24f,36f,48f,54f};
    
    public static final String ROGUE_STRING = Messages.getString("Band.Rogue");
    
    public static final String [] SWITCH_PORT_NUMBERS_STRING = {"4"
                                                       ,"8"
                                                       ,"12"
                                                       ,"24"};
    
    
    /**
     * Five band choices; SUPPORTED_BANDS_AND_DISABLED_STRING repeats them in the same order and
     * adds DISABLE_STRING as a sixth entry at index 5.
     */
    public static final String [] SUPPORTED_BANDS_STRING = {BAND_A_STRING
                                                          ,BAND_B_STRING
                                                          ,BAND_G_STRING
                                                          ,BAND_MIXED_BG_STRING
                                                          ,ROGUE_STRING};
    
    public static final String [] SUPPORTED_BANDS_AND_DISABLED_STRING = {BAND_A_STRING
                                                                        ,BAND_B_STRING
                                                                        ,BAND_G_STRING
                                                                        ,BAND_MIXED_BG_STRING
                                                                        ,ROGUE_STRING
                                                                        ,DISABLE_STRING};
    
    public static final String ON_OFF_COMBO_BOX_VALUE_ON = Messages.getString("On"); 
    public static final String ON_OFF_COMBO_BOX_VALUE_OFF = Messages.getString("Off"); 
    /**
     * On is index 0 and Off index 1, the same layout as the enable and yes/no combo boxes.
     */
    public static final String ON_OFF_COMBO_BOX[] = { ON_OFF_COMBO_BOX_VALUE_ON
                                                     ,ON_OFF_COMBO_BOX_VALUE_OFF};
    
    public static final String TRIPPLE_PLAY_DATA_STRING = Messages.getString("TripplePlay.Date"); 
    public static final String TRIPPLE_PLAY_VIDEO_STRING = Messages.getString("TripplePlay.Video"); 
    public static final String TRIPPLE_PLAY_VOICE_STRING = Messages.getString("TripplePlay.Voice"); 
            
    /**
     * The array order is data, voice, video, which differs from the order the three strings are
     * declared above (data, video, voice).
     */
    public static final String[] TRIPLE_PLAY_ARRAY = {TRIPPLE_PLAY_DATA_STRING,
    	                                              TRIPPLE_PLAY_VOICE_STRING,
    	                                              TRIPPLE_PLAY_VIDEO_STRING};
    
    public static final String YES_NO_COMBO_BOX_VALUE_YES = Messages.getString("Yes"); 
    public static final String YES_NO_COMBO_BOX_VALUE_NO = Messages.getString("No"); 
    /**
     * Yes is at index 0 and No at index 1.
     */
    public static final String YES_NO_COMBO_BOX[] = { YES_NO_COMBO_BOX_VALUE_YES
                                                     ,YES_NO_COMBO_BOX_VALUE_NO};
    
    
    //Virtual Switch Consts:
    public static final int MINIMUM_PORTS_FOR_VIRTUAL_2_SWITCH = 8;
    /**
     * Set against SWITCH_PORT_NUMBERS_STRING (4, 8, 12, 24): a 4-port switch meets neither
     * minimum, an 8-port switch meets the two-switch minimum, and 12 or 24 ports meet the
     * three-switch minimum.
     */
    public static final int MINIMUM_PORTS_FOR_VIRTUAL_3_SWITCH = 12;
    /**
     * Three virtual switches, matching the three VIRTUAL_SWITCH_ASSOCIATION line colors red, green
     * and blue.
     */
    public static final int MAXIMUM_VIRTUAL_SWITCHES = 3;
    
    /**
     * -1 marks a port outside every virtual switch, since no real port index is negative.
     */
    public static final int PORT_UNASSIGNED_TO_A_VIRTUAL_SWITCH_VALUE = -1;
    
    //Station association values:
    public static final int STATION_NOT_ASSOCITED_VALUE = -1;
    /**
     * Several not-associated markers share the value -1, so code cannot tell them apart by value
     * alone; only -999 and the success value 0 are distinct.
     */
    public static final int STATION_NOT_ASSOCITED_TO_CHANNEL_VALUE = -1;
    /**
     * -999 is kept apart from the -1 markers so this case can be recognized separately.
     */
    public static final int STATION_ASSOCIATION_NUMBER_BELONGS_TO_ANOTHER_STATION_STILL_ASSOCIATED = -999;
    public static final int STATION_NOT_ASSOCIATED_TO_AP_VALUE = -1;
    public static final int STATION_ASSOCIATED_SUCCESS = 0;
    public static final int STATION_NOT_ASSOCIATED_TO_RADIO_VALUE = -1;
    
    /**
     * Short unit text used beside values, meters in the first slot and feet in the second, as in
     * SCALING_MESUREMENTS_OPTIONS.
     */
    public static final String FIRST_MESUREMENT = "met.";
    public static final String SECOND_MESUREMENT = "feet";    
    
    /**
     * Noise levels step by 20 from 0 to 80 and line up with the five labels below in
     * SURROUNDING_NOISE_LEVEL_COMBO_BOX, so index 3 is the medium label and 60.
     */
    public static final int SURROUNDING_NOISE_LEVEL_NONE_INT = 0;
    public static final int SURROUNDING_NOISE_LEVEL_LOW_INT = 20;
    public static final int SURROUNDING_NOISE_LEVEL_NORMAL_INT = 40;
    public static final int SURROUNDING_NOISE_LEVEL_MEDIUM_INT = 60;
    public static final int SURROUNDING_NOISE_LEVEL_HIGH_INT = 80;
    
    /**
     * Each label shares its position in the combo-box array with the integer level of the same
     * name.
     */
    public static final String SURROUNDING_NOISE_LEVEL_NONE_STRING = Messages.getString("SetPreferances.SurroundingNoiseLevels.LevelNone");
    public static final String SURROUNDING_NOISE_LEVEL_LOW_STRING = Messages.getString("SetPreferances.SurroundingNoiseLevels.LevelLow");
    public static final String SURROUNDING_NOISE_LEVEL_NORMAL_STRING = Messages.getString("SetPreferances.SurroundingNoiseLevels.LevelNormal");
    public static final String SURROUNDING_NOISE_LEVEL_MEDIUM_STRING = Messages.getString("SetPreferances.SurroundingNoiseLevels.LevelMedium");
    public static final String SURROUNDING_NOISE_LEVEL_HIGH_STRING = Messages.getString("SetPreferances.SurroundingNoiseLevels.LevelHigh");
    
    /**
     * Five entries, index 0 for none through index 4 for high.
     */
    public static final String SURROUNDING_NOISE_LEVEL_COMBO_BOX[] = {SURROUNDING_NOISE_LEVEL_NONE_STRING,
                                                                      SURROUNDING_NOISE_LEVEL_LOW_STRING,
                                                                      SURROUNDING_NOISE_LEVEL_NORMAL_STRING,
                                                                      SURROUNDING_NOISE_LEVEL_MEDIUM_STRING,
                                                                      SURROUNDING_NOISE_LEVEL_HIGH_STRING
    };
    
    /* Settings variables default values: */
    public static final double SETTINGS_PIXELS_PER_METER_DEFAULT_VALUE = -1.0;
    /**
     * The default link margin 0.0 equals LINK_MARGIN_NORMAL_DOUBLE, the middle entry of the margin
     * list.
     */
    public static final double SETTINGS_LINK_MARGIN_DEFAULT_VALUE = 0.0;
    /**
     * The same message key as STABILITY_NORMAL, so the default stability is the Normal label.
     */
    public static final String SETTINGS_STABILITY_DEFAULT_VALUE = Messages.getString("StabilityLevels.Normal");
    /**
     * The default noise level 0 equals SURROUNDING_NOISE_LEVEL_NONE_INT.
     */
    public static final int SETTINGS_SURROUNDING_NOISE_LEVEL_DEFAULT_VALUE = 0;
    
    /**
     * Multiplying meters by this gives feet, e.g. 10 m × 3.280839895 ≈ 32.81 ft; dividing feet by
     * it converts back.
     */
    public static final Double METERS_TO_FEET_CONVERSION = 3.280839895;    
    //Below is the default transparency values for colors:
    
    public static final int DEFAULT_COLOR_TRANSPARENCY = 50;
    /**
     * An alpha of 0 makes the color invisible whatever its RGB parts are.
     */
    public static final Color TOTALLY_TRANSPARENT_COLOR = new Color(255,255,255,0);
    
    //Tool background color:
    public static final Color EXTRICOM_TOOL_BACKGROUND_COLOR = new Color(230,237,251);
    
    // Colors:
    
    public static final Color RULER_CORENER_COLOR = new Color(176,241,247);
    /**
     * Opaque RGB colors: the three-argument Color constructor sets alpha to 255.
     */
    public static final Color MAP_PROGRESS_BAR_COLOR = new Color(0,255,255);
    public static final Color STATISTICS_BACKGROUND_COLOR = new Color(234,245,246);
    
    
    //Colors To Draw with:
    public static final Color COVER_DEFAULT_COLOR                               = new Color(254,  0,  0, DEFAULT_COLOR_TRANSPARENCY);    
    
    /**
     * Alpha 150 of 255 leaves each rate color about 59% opaque; the twelve colors match the twelve
     * mixed b/g rates, one per rate, in ascending order.
     */
    public static final Color DATA_RATE_1_COLOR                                 = new Color(149,146,251, 150); // 1
    public static final Color DATA_RATE_2_COLOR                                 = new Color(145,175,227, 150); // 2
    public static final Color DATA_RATE_55_COLOR                                = new Color(145,206,191, 150); // 5.5
    public static final Color DATA_RATE_6_COLOR                                 = new Color(142,240,165, 150); // 6
    public static final Color DATA_RATE_9_COLOR                                 = new Color(157,255,144, 150); // 9
    public static final Color DATA_RATE_11_COLOR                                = new Color(182,255,138, 150); // 11
    public static final Color DATA_RATE_12_COLOR                                = new Color(216,255,148, 150); // 12
    public static final Color DATA_RATE_18_COLOR                                = new Color(247,255,146, 150); // 18
    public static final Color DATA_RATE_24_COLOR                                = new Color(255,237,137, 150); // 24
    public static final Color DATA_RATE_36_COLOR                                = new Color(255,206,139, 150); // 36
    public static final Color DATA_RATE_48_COLOR                                = new Color(255,174,147, 150); // 48
    public static final Color DATA_RATE_54_COLOR                                = new Color(255,144,137, 150); // 54
    
    /**
     * DEFAULT_COLOR_TRANSPARENCY is used as the alpha channel, where higher means more opaque, so
     * 50 of 255 gives a light red wash.
     */
    public static final Color IS_SAMBAND_COLOR                                  = new Color(255,000,000, DEFAULT_COLOR_TRANSPARENCY);
    /**
     * Alpha 50 + 25 = 75, so this blue is drawn somewhat more opaque than the red one above.
     */
    public static final Color ISNT_SAMBAND_COLOR                                = new Color(000,000,255, DEFAULT_COLOR_TRANSPARENCY + 25);
    
    //Lines colors:
    public static final Color NON_VIRTUAL_SWITCH_ASSOCIATION_LINE_COLOR         = Color.BLACK;
    /**
     * Three line colors, one for each of the MAXIMUM_VIRTUAL_SWITCHES virtual switches.
     */
    public static final Color VIRTUAL_SWITCH_ASSOCIATION_1_LINE_COLOR           = Color.RED;
    public static final Color VIRTUAL_SWITCH_ASSOCIATION_2_LINE_COLOR           = Color.GREEN;
    public static final Color VIRTUAL_SWITCH_ASSOCIATION_3_LINE_COLOR           = Color.BLUE;
    public static final Color STATION_TO_WINNER_AP_ASSOCIATION_COLOR            = Color.BLACK;
    /**
     * RGB 0, 128, 128 with the default alpha of 255, opaque.
     */
    public static final Color STATION_TO_UPLINK_AP_ASSOCIATION_COLOR            = new Color(000,128,128);
    public static final Color STATION_TO_NON_WINNER_AP_COLOR                    = Color.BLACK;
    
    //Disassociated station:
    public static final Color DISASSOCIATED_STATION_COLOR                       = new Color(255,000,000, DEFAULT_COLOR_TRANSPARENCY);
    
    //RSSI Colors:  
    public static final Color RSSI_COLOR_1                                      = new Color(255,000,000);
    /**
     * Opaque red, orange and green, in that order, for RSSI_COLOR_1 to RSSI_COLOR_3.
     */
    public static final Color RSSI_COLOR_2                                      = new Color(255,128,000);
    public static final Color RSSI_COLOR_3                                      = new Color(000,255,000);    
    
    /** 
     * This value represents the AP x position on the map when the AP item
     * is NOT on the map.
     *
     */
    public static final int DEFAULT_AP_X               = -1;
    /** 
     * This value represents the AP y position on the map when the AP item
     * is NOT on the map.
     *
     */
    public static final int DEFAULT_AP_Y               = -1;

    /** 
     * This value represents the default switch X value.
     *
     */
    public static final int DEFAULT_SWITCH_X               = 1;
    /** 
     * This value represents the default switch Y value.
     *
     */
    public static final int DEFAULT_SWITCH_Y               = 1;
        
	/**
	 * Each ratio casts both operands to double first; plain integer division would give 0 for
	 * 1/10, 3/10 and 6/10. The results are 0.1, 0.3, 0.6 and 1.0.
	 */
	public static final double BASIC_SWITCH_SIZE_MULTIPLIER = (double)1/(double)10;
	public static final double BASIC_AP_SIZE_MULTIPLIER = (double)3/(double)10;
	public static final double BASIC_STATION_SIZE_MULTIPLIER = (double)6/(double)10;
	public static final double BASIC_LAPTOP_SIZE_MULTIPLIER = (double)10/(double)10;
	/**
	 * Laptops and RSSI points both use the full multiplier of 1.0.
	 */
	public static final double BASIC_RSSI_SIZE_MULTIPLIER = (double)10/(double)10;
    
    /**
     * Floor Size Limits
     */
    
    public static final int MAXIMUM_PIXELS_ALLOWED = 4000000;
    /**
     * The loading limit is lower than the general one; for scale, a 2000 × 2000 image has exactly
     * 4,000,000 pixels and a 2000 × 1500 image exactly 3,000,000.
     */
    public static final int MAXIMUM_PIXELS_ALLOWED_AT_LOADING = 3000000;
    public static final int MAXIMUM_STATION_SAVED_MESSAGES = 300;
    
    /**
     *  AP To Switch Cabling
     */
    public static final int WITH_REPEATER_DISTANCE = 200;
    /**
     * The with-repeater distance is twice the distance without one, 200 against 100.
     */
    public static final int WITHOUT_REPEATER_DISTANCE = 100;    
    /**
     * Deployment/Verification Types
     */
    
    public static final int DEPLOYMENT_PROJECT = 1;
    /**
     * Project types are the two distinct integers 1 and 2.
     */
    public static final int VERIFICATION_PROJECT = 2;
    
    /**
     * Switch Positioning
     */
    public static final double SWITCH_TO_AP_CABLE_DISTANCE_FACTOR = 1.7;
    
    /**
     * Spectrum map types
     */
    
    public static final int RX_SENSITIVITY_SPECTRUM_MAP = 1;
    /**
     * Six distinct map types; each verification type is its deployment counterpart plus 3, e.g. 1
     * and 4 for RX sensitivity.
     */
    public static final int DATA_RATE_SPECTRUM_MAP      = 2;
    public static final int SAMEBAND_SPECTRUM_MAP       = 3;
    public static final int VERIFICATION_RX_SENSITIVITY_SPECTRUM_MAP = 4;
    public static final int VERIFICATION_DATA_RATE_SPECTRUM_MAP      = 5;
    /**
     * The six values run 1 to 6 with no gaps.
     */
    public static final int VERIFICATION_SAMEBAND_MAP                = 6;
    
    /**
     * Fonts:
     */
    
    public static final String CONSOLE_FONT_NAME = "Dialog";
    
    /**
     * Report writing consts
     */
    public static final String REPORT_BOLD_DELIMITER = "~";
    /**
     * Each report marker is a single character.
     */
    public static final String REPORT_ITALIC_DELIMITER = "#";
    public static final String REPORT_UNDERLINE_DELIMITER = "^";
    public static final String REPORT_CHANGE_TEXT_COLOR_TO = "&";
    /**
     * Available Report color Changes
     */
    public static final String REPORT_CHANGE_TEXT_COLOR_TO_BLACK = "b";
    /**
     * The four color codes are different single letters.
     */
    public static final String REPORT_CHANGE_TEXT_COLOR_TO_BLUE = "u";
    public static final String REPORT_CHANGE_TEXT_COLOR_TO_GREEN = "g";
    public static final String REPORT_CHANGE_TEXT_COLOR_TO_RED = "r";
    
    /**
     * Default Assigners
     */    
    public static final String SWITCH_IP_DEFAULT_VALUE = "0.0.0.0";
    
    /**
     * Twelve names, with index 0 January and index 11 December.
     */
    public static final String[] MONTH_NAMES ={Messages.getString("Month.January"), 
                                               Messages.getString("Month.February"), 
                                               Messages.getString("Month.March"), 
                                               Messages.getString("Month.April"), 
                                               Messages.getString("Month.May"), 
                                               Messages.getString("Month.June"), 
                                               Messages.getString("Month.July"), 
                                               Messages.getString("Month.August"), 
                                               Messages.getString("Month.September"), 
                                               Messages.getString("Month.October"), 
                                               Messages.getString("Month.November"), 
                                               Messages.getString("Month.December")};
    /**
     * Parsing Keywords    
     */
    
    public static final String PARSER_RSSI_HEADER_STRING                = new String("RSSI");
    /**
     * Built with new String, so each field is its own object; compare these keywords with equals,
     * since == against an equal literal gives false.
     */
    public static final String PARSER_SELECTED_HEADER_STRING            = new String("SELECTED");    
    public static final String PARSER_STATION_DATA_HEADER_STRING        = new String("eapd:STA#");
    public static final String PARSER_AP_SLOT_STATUS_HEADER_STRING      = new String("eapd:AP/SLOT");
    public static final String PARSER_ASSOCIATON_HEADER_STRING          = new String("eapd:assoc");
    public static final String PARSER_DISASSOCIATON_HEADER_STRING       = new String("disassociated");    
    public static final String PARSER_AP_SWITCH_STATUS_HEADER_STRING    = new String("eapd:active");
    /**
     * The connection-loss texts come from Messages and are then copied into new String objects, so
     * they too must be compared by content.
     */
    public static final String PARSER_LOST_CONNECTION_WHEN_CONNECTING   = new String(Messages.getString("SyslogParser.LostConnectionWhenConnecting"));
    public static final String PARSER_LOST_CONNECTION_DURING_RUN        = new String(Messages.getString("SyslogParser.LostConnectionDuringRun"));
    
    /**
     * Parser status consts:
     */
    public static final int PARSER_RECEIVE_TIMEOUT_IN_MILLISECONDS_FIRST_TIME = 6000;
    /**
     * The first receive waits 6000 ms (6 s) and a retry 10000 ms (10 s); these are in
     * milliseconds, while the shutdown limit below is in seconds.
     */
    public static final int PARSER_RECEIVE_TIMEOUT_IN_MILLISECONDS_RETRY      = 10000;
    /**
     * One second, in milliseconds.
     */
    public static final int PARSER_SLEEP_IN_MILLISECONDS_WHEN_DRAWIN_MAP      = 1000;
    /**
     * Given in seconds, unlike the millisecond values above it.
     */
    public static final int MAX_TIMEOUT_FOR_PARSER_SHUTDOWN_IN_SECONDS        = 3;
    
    /**
     * Expiration Constants:
     */
    public static final int DEPLOYMENT_TOOL_FORCE_EXPIRATION_YEAR         = 2008;
    public static final int DEPLOYMENT_TOOL_FORCE_EXPIRATION_MONTH        = 7;
    public static final int DEPLOYMENT_TOOL_MAXIMUM_MONTHS_USAGE_ALLOWED  = 3;    
    public static final String DEPLOYMENT_TOOL_EXPIRATION_DATE_FILE_NAME  = "Winlib_32.dll";    
     
    /**
     * Retries for old RSSI Amount of time
     */
    public static final int MAX_SECONDS_TILL_RSSI_IS_OUT_OF_DATE              = 12;
    /**
     * Both values are in seconds, and the 8-second check period is shorter than the 12-second age
     * limit.
     */
    public static final int PERIODICALLY_CHECK_RSSI_EVERY_X_SECONDS           = 8;
    
    /**
     * Associations information & Displaying Consts
     */
    public static final int MAX_NUMBER_OF_STATIONS                            = 2007;
    /**
     * Counts and pixel sizes for the association lines and arcs drawn between stations and APs.
     */
    public static final int MAX_PART_LINES_FOR_AP_TO_STATION_ASSOCIATION      = 10;
    public static final int LIVE_CONNECTION_LINE_LENGTH_IN_PIXELS             = 10;
    public static final int LIVE_CONNECTION_VISUAL_ARC_DEGREE                 = 50;
    public static final int LIVE_CONNECTION_VISUAL_ARC_WIDTH                  = 14;
    public static final int LIVE_CONNECTION_VISUAL_ARC_HEIGHT                 = 14;
    /**
     * 500 ms, half a second.
     */
    public static final int MAX_MILISECONDS_BETWEEN_AP_TO_STATION_ASSOCIATION_LINE_REFRESH  = 500; 
    /**
     * Up to three RSSI readings are taken into account.
     */
    public static final int VERIFICATION_MAX_CLOSEST_RSSIS_WHEN_DRAWING_MAP   = 3;
    
    /**
     * Pixel distances: 70 from station to AP and 20 between clients.
     */
    public static final int STATION_TO_AP_FOLLOW_UP_DISTANCE_IN_PIXELS        = 70;
    public static final int STATION_TO_AP_FOLLOW_UP_DISTANCE_BETWEEN_CLIENTS_IN_PIXELS = 20;
    
    /**
     * Help File Details:
     */
    public static final String TUTORIAL_FILE_NAME                             = "SelsaLia.chm";
    
    /**
     * A 10-pixel radius, so an RSSI point is about 20 pixels across.
     */
    public static final int RSSI_POINT_RADIUS_1 = 10;

    /*
     * Allowed Fonts to draw with
     * */
    public static final String[] ALLOWED_FONTS = {"Aharoni CLM",
                                                  "Aharoni",
                                                  "Anka CLM",
                                                  "Arial",
                                                  "Bitstream Charter",
                                                  "Caladings CLM",
                                                  "Comix No2 CLM",
                                                  "Courier 10 Pitch",
                                                  "Courrier New",
                                                  "David",
                                                  "David CLM",
                                                  "Dialog",
                                                  "DialogInput",
                                                  "Dorian CLM",
                                                  "Drugulin CLM",
                                                  "Ellinia CLM",
                                                  "Frank Ruehl CLM",
                                                  "Gan CLM",
                                                  "Gladia CLM",
                                                  "Guttman Yad",
                                                  "Ktav Yad CLM",
                                                  "Lucida Bright",
                                                  "Lucida Sans",
                                                  "Lucida Sans Typewriter",
                                                  "Miriam CLM",
                                                  "Miriam",
                                                  "Miriam Mono CLM",
                                                  "Monospaced",
                                                  "Nachlieli CLM",
                                                  "Narkisim",
                                                  "Ozrad CLM",
                                                  "SansSerif",
                                                  "Serif",
                                                  "Tahioma",
                                                  "Times New Roman",
                                                  "Yehuda CLM"};
          
}
