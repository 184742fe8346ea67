/*
 * Loads the images used by the Swing interface from the images folder next to this class on the
 * classpath, plus one button size, and exposes each as a shared static constant. Every icon
 * resolves a path relative to the globals package through Globals.class.getResource and passes the
 * resulting URL to the ImageIcon constructor. All of them load once, in declaration order, when
 * the class is first initialized. Reading only the IMAGES string does not initialize the class,
 * because it is a compile-time constant. No code here changes any constant afterwards, so every
 * caller shares the same Dimension and ImageIcon objects.
 */
package globals;

import java.awt.Dimension;
import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Holds only static constants and no methods. Static initializers run in textual order, so a field
 * that reads another non-constant field must stay below it, as IMAGES_PATH must stay below
 * IMAGES_URL.
 */
public class Globals {

	/**
	 * Package-private, so only classes in globals can read it. It is a 41 by 41 pixel size.
	 * Dimension exposes public width and height fields, and this one instance is shared by every
	 * reader, so a caller that changes it changes it for all.
	 */
	static final Dimension SIZE_TOOLBAR_BUTTON = new Dimension(41,41);
	
	
	// images folder 
	
	public static final String IMAGES = "images/";
	/**
	 * The name is relative, so Class.getResource resolves it against the globals package, giving
	 * the folder globals/images on the classpath. This asks for the folder itself rather than a
	 * file. If the class loader returns null for it, the next line throws and the whole class
	 * fails to initialize.
	 */
	public static final URL IMAGES_URL = Globals.class.getResource("images");
	/**
	 * Takes the text of the folder URL and appends a slash, so a file name can be concatenated
	 * directly: a URL ending in globals/images becomes one ending in globals/images/. substring(0)
	 * returns the whole string, so nothing is cut. This must stay below IMAGES_URL, which it reads
	 * during initialization.
	 */
	public static final String IMAGES_PATH = IMAGES_URL.toString().substring(0)+"/";
	
	
	// login and frame images
	
	public static final ImageIcon LOGIN_BACKGROUND_BIG_ICON = new ImageIcon(Globals.class.getResource("images/loginBGBig.png"));
	/**
	 * Every icon below follows the same pattern. The path must match a file under globals/images
	 * exactly; otherwise getResource returns null. The ImageIcon(URL) constructor then fails on
	 * that null, which aborts initialization of Globals, and every later access to the class
	 * throws as well.
	 */
	public static final ImageIcon LOGIN_BACKGROUND_ICON = new ImageIcon(Globals.class.getResource("images/loginBG.png"));
	/**
	 * This and the frame icon on the next line load the same file but are two separate ImageIcon
	 * objects.
	 */
	public static final ImageIcon ICON_MINIMIZED_ICON = new ImageIcon(Globals.class.getResource("images/logo_20x35.gif"));
	public static final ImageIcon FRAME_ICON = new ImageIcon(Globals.class.getResource("images/logo_20x35.gif"));
	public static final ImageIcon EXTRICOM_FULL_LOGO = new ImageIcon(Globals.class.getResource("images/TagLine1.png"));
	
	// category icons - normal
	public static final ImageIcon ADMINISTRATION_ICON = new ImageIcon(Globals.class.getResource("images/b_administration_normal.png"));
	/**
	 * These are the normal-state category images. Each has a pressed counterpart in the next
	 * group, built from the file with _pressed in place of _normal; for example,
	 * b_bulk-operation_normal.png pairs with b_bulk-operation_pressed.png.
	 */
	public static final ImageIcon BULK_OPERATIONS_ICON = new ImageIcon(Globals.class.getResource("images/b_bulk-operation_normal.png"));
	public static final ImageIcon CONFIGURATION_ICON = new ImageIcon(Globals.class.getResource("images/b_configuration_normal.png"));	
	public static final ImageIcon DISCOVERY_ICON = new ImageIcon(Globals.class.getResource("images/b_discovery_normal.png"));
	public static final ImageIcon FILE_OPERATIONS_ICON = new ImageIcon(Globals.class.getResource("images/b_file-operations_normal.png"));
	public static final ImageIcon INVENTORY_ICON = new ImageIcon(Globals.class.getResource("images/b_inventory_normal.png"));
	public static final ImageIcon LICENSING_ICON = new ImageIcon(Globals.class.getResource("images/b_licensing_normal.png"));	
	public static final ImageIcon NORTHBOUND_INTERFACE_ICON = new ImageIcon(Globals.class.getResource("images/b_northboun_normal.png"));
	public static final ImageIcon REPORTS_ICON = new ImageIcon(Globals.class.getResource("images/b_reports_normal.png"));	
	public static final ImageIcon SECURITY_ICON = new ImageIcon(Globals.class.getResource("images/b_security_normal.png"));

	 
	// category icons - pressed 
	public static final ImageIcon ADMINISTRATION_PRESSED_ICON = new ImageIcon(Globals.class.getResource("images/b_administration_pressed.png"));
	/**
	 * Pressed counterparts of the group above, in the same order, so each category has a matching
	 * normal and pressed pair.
	 */
	public static final ImageIcon BULK_OPERATIONS_PRESSED_ICON = new ImageIcon(Globals.class.getResource("images/b_bulk-operation_pressed.png"));
	public static final ImageIcon CONFIGURATION_PRESSED_ICON = new ImageIcon(Globals.class.getResource("images/b_configuration_pressed.png"));	
	public static final ImageIcon DISCOVERY_PRESSED_ICON = new ImageIcon(Globals.class.getResource("images/b_discovery_pressed.png"));
	public static final ImageIcon FILE_OPERATIONS_PRESSED_ICON = new ImageIcon(Globals.class.getResource("images/b_file-operations_pressed.png"));
	public static final ImageIcon INVENTORY_PRESSED_ICON = new ImageIcon(Globals.class.getResource("images/b_inventory_pressed.png"));
	public static final ImageIcon LICENSING_PRESSED_ICON = new ImageIcon(Globals.class.getResource("images/b_licensing_pressed.png"));	
	public static final ImageIcon NORTHBOUND_INTERFACE_PRESSED_ICON = new ImageIcon(Globals.class.getResource("images/b_northboun_pressed.png"));
	public static final ImageIcon REPORTS_PRESSED_ICON = new ImageIcon(Globals.class.getResource("images/b_reports_pressed.png"));	
	public static final ImageIcon SECURITY_PRESSED_ICON = new ImageIcon(Globals.class.getResource("images/b_security_pressed.png"));

	// fault, performance, database and redundancy icons (reuse the report and security images)
	public static final ImageIcon ALARM_AND_EVENT_ICON = new ImageIcon(Globals.class.getResource("images/b_reports_pressed.png"));
	/**
	 * This constant and several below all load the same pressed security file. They look identical
	 * on screen, and replacing that one file changes every one of them.
	 */
	public static final ImageIcon NOTIFICATION_CONFIGURATION_ICON = new ImageIcon(Globals.class.getResource("images/b_security_pressed.png"));
	public static final ImageIcon FAULT_MANAGEMENT_REPORT_ICON = new ImageIcon(Globals.class.getResource("images/b_security_pressed.png"));
	public static final ImageIcon PERFORMANCE_MAMAGEMENT_CONFIGURATION_ICON = new ImageIcon(Globals.class.getResource("images/b_security_pressed.png"));
	/**
	 * This pair loads the same two files as REPORTS_ICON and REPORTS_PRESSED_ICON, so it mirrors
	 * that normal and pressed pair exactly.
	 */
	public static final ImageIcon PERFORMANCE_MANAGEMENT_REPORTS_ICON = new ImageIcon(Globals.class.getResource("images/b_reports_normal.png"));
	public static final ImageIcon PERFORMANCE_MANAGEMENT_REPORTS_PRESSED_ICON = new ImageIcon(Globals.class.getResource("images/b_reports_pressed.png"));
	public static final ImageIcon DATABASE_ICON = new ImageIcon(Globals.class.getResource("images/b_security_pressed.png"));
	public static final ImageIcon REDUNDANCY_ICON = new ImageIcon(Globals.class.getResource("images/b_security_pressed.png"));
	
	// Network Topology 
	public static final ImageIcon NETWORK_TOPOLOGY_ICON = new ImageIcon(Globals.class.getResource("images/network_topology.png"));
	
	
	
	/** Small EXTRICOM logo */
	static final public ImageIcon EXTRICOM_LOGO = new ImageIcon(Globals.class.getResource("images/logo_extricom_nontransparent_small.png"));
	
	/** Extricom background image */
	static final public ImageIcon EXTRICOM_NEW_BACKGROUND = new ImageIcon(Globals.class.getResource("images/ExtricomNewBackground.png"));
	
	
	static final public ImageIcon LOGO = new ImageIcon(Globals.class.getResource("images/logo.png"));
	static final public ImageIcon EXTRICOM_LOGO_BACKGROUND = new ImageIcon(Globals.class.getResource("images/top_bkg.png"));
	
	/**
	 * A method call binds tighter than +, so only the literal is lowercased before it is appended:
	 * "CHECK.PNG" becomes "check.png", and the lookup path is images/check.png. Lookups inside a
	 * jar match entry names exactly, so the file must be stored in lower case.
	 */
	static final public ImageIcon LINK_TABLE_CHECK = new ImageIcon(Globals.class.getResource(IMAGES +"CHECK.PNG".toLowerCase()));
	/**
	 * The same folding gives images/clear.png.
	 */
	static final public ImageIcon LINK_TABLE_CLEAR = new ImageIcon(Globals.class.getResource(IMAGES +"CLEAR.PNG".toLowerCase()));

	/**
	 * These fold to images/check1.png and images/clear1.png, which are separate files from the
	 * pair above.
	 */
	static final public ImageIcon LINK_TABLE_CHECK1 = new ImageIcon(Globals.class.getResource(IMAGES +"CHECK1.PNG".toLowerCase()));
	static final public ImageIcon LINK_TABLE_CLEAR1 = new ImageIcon(Globals.class.getResource(IMAGES +"CLEAR1.PNG".toLowerCase()));
	
	/**
	 * This literal, like the tree background's below, is already lower case, so toLowerCase leaves
	 * it unchanged. The path is still computed at class initialization rather than being a
	 * compile-time constant.
	 */
	static final public ImageIcon TAL_TABLE_CHECK = new ImageIcon(Globals.class.getResource(IMAGES +"icon_checked.gif".toLowerCase()));
	
	
	
	
	/**
	 * Folds to images/tree_bkg.png, the same result as writing the path out in full.
	 */
	static final public ImageIcon TREE_BACKGROUND = new ImageIcon(Globals.class.getResource(IMAGES+"tree_bkg.png".toLowerCase()));
	static final public ImageIcon CLOCK_BACKGROUND = new ImageIcon(Globals.class.getResource("images/lab-440.png"));
	static final public ImageIcon TRASH_ICON = new ImageIcon(Globals.class.getResource("images/trash.png"));
	static final public ImageIcon HOME_ICON = new ImageIcon(Globals.class.getResource("images/home.png"));
	static final public ImageIcon BACK_ICON = new ImageIcon(Globals.class.getResource("images/back.png"));
	static final public ImageIcon DOWN_ICON = new ImageIcon(Globals.class.getResource("images/down.png"));
	/**
	 * The navigation arrows come in single-step and all-at-once forms, such as FORWARD_ICON and
	 * FORWARD_ALL_ICON, each from its own file.
	 */
	static final public ImageIcon FORWARD_ICON = new ImageIcon(Globals.class.getResource("images/forward.png"));
	static final public ImageIcon BACK_ALL_ICON = new ImageIcon(Globals.class.getResource("images/backall.png"));
	static final public ImageIcon DOWN_ALL_ICON = new ImageIcon(Globals.class.getResource("images/downall.png"));
	static final public ImageIcon FORWARD_ALL_ICON = new ImageIcon(Globals.class.getResource("images/forwardall.png"));
	
	/**
	 * Four port images cover the two power states crossed with up and down, one file for each
	 * combination.
	 */
	static final public ImageIcon POWER_ON_ICON_UP = new ImageIcon(Globals.class.getResource("images/port_on_up.png"));
	static final public ImageIcon POWER_ON_ICON_DOWN = new ImageIcon(Globals.class.getResource("images/port_on_down.png"));
	static final public ImageIcon POWER_OFF_ICON_UP = new ImageIcon(Globals.class.getResource("images/port_off_up.png"));
	static final public ImageIcon POWER_OFF_ICON_DOWN = new ImageIcon(Globals.class.getResource("images/port_off_down.png"));
	/**
	 * Access point images for the up and down states, with a third image for none two lines below.
	 */
	static final public ImageIcon EXTRICOM_AP_UP = new ImageIcon(Globals.class.getResource("images/Ext-AP_up.png"));
	static final public ImageIcon EXTRICOM_AP_DOWN = new ImageIcon(Globals.class.getResource("images/Ext-AP_down.png"));
	
	static final public ImageIcon EXTRICOM_AP_NONE = new ImageIcon(Globals.class.getResource("images/Ext-AP_none.png"));
	
	static final public ImageIcon GRAPH_IMAGE = new ImageIcon(Globals.class.getResource("images/display_graph.png"));
	
	/**
	 * The size suffix in a constant name gives the pixel size. For the 32 variant, the file name
	 * carries no size, as with print_norm.png here and in the magnifier, zoom, palette and other
	 * groups below.
	 */
	static final public ImageIcon PRINT16_IMAGE = new ImageIcon(Globals.class.getResource("images/print_norm16.png"));
	static final public ImageIcon PRINT24_IMAGE = new ImageIcon(Globals.class.getResource("images/print_norm24.png"));
	static final public ImageIcon PRINT32_IMAGE = new ImageIcon(Globals.class.getResource("images/print_norm.png"));
	
	/**
	 * This group is listed largest first, unlike the print group above, but it uses the same
	 * naming: magnifier_norm.png backs the 32 constant.
	 */
	static final public ImageIcon MAGNIFYING_GLASS32_IMAGE = new ImageIcon(Globals.class.getResource("images/magnifier_norm.png"));
	static final public ImageIcon MAGNIFYING_GLASS24_IMAGE = new ImageIcon(Globals.class.getResource("images/magnifier_norm24.png"));
	static final public ImageIcon MAGNIFYING_GLASS16_IMAGE = new ImageIcon(Globals.class.getResource("images/magnifier_norm16.png"));
	/**
	 * Disabled variants of the magnifier at the same three sizes, loaded from _disable files
	 * instead of _norm.
	 */
	static final public ImageIcon MAGNIFYING_DISABLED32_IMAGE = new ImageIcon(Globals.class.getResource("images/magnifier_disable.png"));
	static final public ImageIcon MAGNIFYING_DISABLED24_IMAGE = new ImageIcon(Globals.class.getResource("images/magnifier_disable24.png"));
	static final public ImageIcon MAGNIFYING_DISABLED16_IMAGE = new ImageIcon(Globals.class.getResource("images/magnifier_disable16O.png"));
	
	static final public ImageIcon ZOOM_IN32_IMAGE = new ImageIcon(Globals.class.getResource("images/zoom-in_norm.png"));
	static final public ImageIcon ZOOM_IN24_IMAGE = new ImageIcon(Globals.class.getResource("images/zoom-in_norm24.png"));
	static final public ImageIcon ZOOM_IN16_IMAGE = new ImageIcon(Globals.class.getResource("images/zoom-in_norm16.png"));
	
	static final public ImageIcon ZOOM_OUT32_IMAGE = new ImageIcon(Globals.class.getResource("images/zoom-out_norm.png"));
	static final public ImageIcon ZOOM_OUT24_IMAGE = new ImageIcon(Globals.class.getResource("images/zoom-out_norm24.png"));
	static final public ImageIcon ZOOM_OUT16_IMAGE = new ImageIcon(Globals.class.getResource("images/zoom-out_norm16.png"));
	
	static final public ImageIcon PALETTE32_IMAGE = new ImageIcon(Globals.class.getResource("images/draw-map_norm.png"));
	static final public ImageIcon PALETTE24_IMAGE = new ImageIcon(Globals.class.getResource("images/draw-map_norm24.png"));
	static final public ImageIcon PALETTE16_IMAGE = new ImageIcon(Globals.class.getResource("images/draw-map_norm16.png"));
	
	/**
	 * Disabled counterparts of the palette group, built from the draw-map _disable files at 32, 24
	 * and 16.
	 */
	static final public ImageIcon PALETTE_DISABLED32_IMAGE = new ImageIcon(Globals.class.getResource("images/draw-map_disable.png"));
	static final public ImageIcon PALETTE_DISABLED24_IMAGE = new ImageIcon(Globals.class.getResource("images/draw-map_disable24.png"));
	static final public ImageIcon PALETTE_DISABLED16_IMAGE = new ImageIcon(Globals.class.getResource("images/draw-map_disable16.png"));
	
	static final public ImageIcon SAMEBAND_CONFIGURATION32_IMAGE = new ImageIcon(Globals.class.getResource("images/configure-sameband_norm.png"));
	static final public ImageIcon SAMEBAND_CONFIGURATION24_IMAGE = new ImageIcon(Globals.class.getResource("images/configure-sameband_norm24.png"));
	static final public ImageIcon SAMEBAND_CONFIGURATION16_IMAGE = new ImageIcon(Globals.class.getResource("images/configure-sameband_norm16.png"));
	
	/**
	 * Normal and disabled variants share one group here. The disabled files carry _disable where
	 * the normal ones carry _norm, at the same three sizes.
	 */
	static final public ImageIcon TWO_COLOURS32_IMAGE = new ImageIcon(Globals.class.getResource("images/show-cover_norm.png"));
	static final public ImageIcon TWO_COLOURS24_IMAGE = new ImageIcon(Globals.class.getResource("images/show-cover_norm24.png"));
	static final public ImageIcon TWO_COLOURS16_IMAGE = new ImageIcon(Globals.class.getResource("images/show-cover_norm16.png"));
	static final public ImageIcon TWO_COLOURS_DISABLE32_IMAGE = new ImageIcon(Globals.class.getResource("images/show-cover_disable.png"));
	static final public ImageIcon TWO_COLOURS_DISABLE24_IMAGE = new ImageIcon(Globals.class.getResource("images/show-cover_disable24.png"));
	static final public ImageIcon TWO_COLOURS_DISABLE16_IMAGE = new ImageIcon(Globals.class.getResource("images/show-cover_disable16.png"));
	
	static final public ImageIcon RESCALE32_IMAGE = new ImageIcon(Globals.class.getResource("images/rescale_norm.png"));
	static final public ImageIcon RESCALE24_IMAGE = new ImageIcon(Globals.class.getResource("images/rescale_norm24.png"));
	static final public ImageIcon RESCALE16_IMAGE = new ImageIcon(Globals.class.getResource("images/rescale_norm16.png"));
	
	static final public ImageIcon BLANKET32_IMAGE = new ImageIcon(Globals.class.getResource("images/choose-cover_norm.png"));
	static final public ImageIcon BLANKET24_IMAGE = new ImageIcon(Globals.class.getResource("images/choose-cover_norm24.png"));
	static final public ImageIcon BLANKET16_IMAGE = new ImageIcon(Globals.class.getResource("images/choose-cover_norm16.png"));
	
	/**
	 * These file names have a hyphen before the underscore, as in remove-connections-_norm.png,
	 * and each path must match that spelling exactly.
	 */
	static final public ImageIcon REMOVE_CONNECTIONS32_IMAGE = new ImageIcon(Globals.class.getResource("images/remove-connections-_norm.png"));
	static final public ImageIcon REMOVE_CONNECTIONS24_IMAGE = new ImageIcon(Globals.class.getResource("images/remove-connections-_norm24.png"));
	static final public ImageIcon REMOVE_CONNECTIONS16_IMAGE = new ImageIcon(Globals.class.getResource("images/remove-connections-_norm16.png"));
	
	static final public ImageIcon SHOW_CONNECTIONS32_IMAGE = new ImageIcon(Globals.class.getResource("images/show-connections-_norm.png"));
	static final public ImageIcon SHOW_CONNECTIONS24_IMAGE = new ImageIcon(Globals.class.getResource("images/show-connections-_norm24.png"));
	static final public ImageIcon SHOW_CONNECTIONS16_IMAGE = new ImageIcon(Globals.class.getResource("images/show-connections-_norm16.png"));
	
	/**
	 * Here the disabled group comes before the normal one, and both follow the same 32, 24, 16
	 * naming.
	 */
	static final public ImageIcon NO_DATA_RATE_DISABLE32_IMAGE = new ImageIcon(Globals.class.getResource("images/probable-low-data-_disable.png"));
	static final public ImageIcon NO_DATA_RATE_DISABLE24_IMAGE = new ImageIcon(Globals.class.getResource("images/probable-low-data-_disable24.png"));
	static final public ImageIcon NO_DATA_RATE_DISABLE16_IMAGE = new ImageIcon(Globals.class.getResource("images/probable-low-data-_disable16.png"));
	
	static final public ImageIcon NO_DATA_RATE32_IMAGE = new ImageIcon(Globals.class.getResource("images/probable-low-data-_norm.png"));
	static final public ImageIcon NO_DATA_RATE24_IMAGE = new ImageIcon(Globals.class.getResource("images/probable-low-data-_norm24.png"));
	static final public ImageIcon NO_DATA_RATE16_IMAGE = new ImageIcon(Globals.class.getResource("images/probable-low-data-_norm16.png"));
	
	
	/**
	 * RSSI save images. The remove group below is loaded again later for the stop-listen and
	 * close-socket constants.
	 */
	static final public ImageIcon RSSI32_IMAGE = new ImageIcon(Globals.class.getResource("images/save-RSSI_norm.png"));
	static final public ImageIcon RSSI24_IMAGE = new ImageIcon(Globals.class.getResource("images/save-RSSI_norm24.png"));
	static final public ImageIcon RSSI16_IMAGE = new ImageIcon(Globals.class.getResource("images/save-RSSI_norm16.png"));
	
	static final public ImageIcon REMOVE_RSSI32_IMAGE = new ImageIcon(Globals.class.getResource("images/remove-RSSI_norm.png"));
	static final public ImageIcon REMOVE_RSSI24_IMAGE = new ImageIcon(Globals.class.getResource("images/remove-RSSI_norm24.png"));
	static final public ImageIcon REMOVE_RSSI16_IMAGE = new ImageIcon(Globals.class.getResource("images/remove-RSSI_norm16.png"));
	
	/**
	 * Remove-all exists only at 24, and load-known only at 32 and 24. As elsewhere, the 32 file
	 * has no size in its name.
	 */
	static final public ImageIcon REMOVE_ALL_RSSIS24_IMAGE = new ImageIcon(Globals.class.getResource("images/removeAllRSSIs24.png"));
	static final public ImageIcon LOAD_KNOWN_RSSIS32_IMAGE = new ImageIcon(Globals.class.getResource("images/LoadKnownRSSIs.png"));
	static final public ImageIcon LOAD_KNOWN_RSSIS24_IMAGE = new ImageIcon(Globals.class.getResource("images/LoadKnownRSSIs24.png"));
	
	/**
	 * Five sizes, each file named with its width by height; for example, add_switch_30x30.png
	 * backs ADD_SWITCH30_IMAGE.
	 */
	static final public ImageIcon ADD_SWITCH16_IMAGE = new ImageIcon(Globals.class.getResource("images/add_switch_16x16.png"));
	static final public ImageIcon ADD_SWITCH20_IMAGE = new ImageIcon(Globals.class.getResource("images/add_switch_20x20.png"));
	static final public ImageIcon ADD_SWITCH24_IMAGE = new ImageIcon(Globals.class.getResource("images/add_switch_24x24.png"));
	static final public ImageIcon ADD_SWITCH30_IMAGE = new ImageIcon(Globals.class.getResource("images/add_switch_30x30.png"));
	static final public ImageIcon ADD_SWITCH37_IMAGE = new ImageIcon(Globals.class.getResource("images/add_switch_37x37.png"));
	
	
	/**
	 * AP_IMAGE is a GIF while the station images are PNG. ImageIcon accepts either, since the
	 * format comes from the file contents.
	 */
	static final public ImageIcon AP_IMAGE = new ImageIcon(Globals.class.getResource("images/default_ap.gif"));
	static final public ImageIcon STATION_IMAGE = new ImageIcon(Globals.class.getResource("images/default_sta.png"));
	static final public ImageIcon STATION24_IMAGE = new ImageIcon(Globals.class.getResource("images/default_sta24.png"));
	static final public ImageIcon LAPTOP24_IMAGE = new ImageIcon(Globals.class.getResource("images/Laptop24.png"));
	static final public ImageIcon LAPTOP32_IMAGE = new ImageIcon(Globals.class.getResource("images/Laptop32.png"));
	/**
	 * The file names give different shapes: 53x37 for SWITCH2_IMAGE against 37x37 for the other
	 * two GIFs, so these images are not all the same size.
	 */
	static final public ImageIcon SWITCH1_IMAGE = new ImageIcon(Globals.class.getResource("images/switch1_37x37.gif"));
	static final public ImageIcon SWITCH2_IMAGE = new ImageIcon(Globals.class.getResource("images/switch2_53x37.gif"));
	static final public ImageIcon SWITCH3_IMAGE = new ImageIcon(Globals.class.getResource("images/switch3_37x37.gif"));
	static final public ImageIcon SWITCH4_IMAGE = new ImageIcon(Globals.class.getResource("images/extricom_bkg.png"));
	/**
	 * Backgrounds keyed by port count. The constant named for 4 and 8 ports loads the 8-port file.
	 */
	static final public ImageIcon SWITCH_4_8_PORTS_IMAGE = new ImageIcon(Globals.class.getResource("images/extricom_8_ports_bkg.png"));
	static final public ImageIcon SWITCH_12_PORTS_IMAGE = new ImageIcon(Globals.class.getResource("images/extricom_12_ports_bkg.png"));
	static final public ImageIcon SWITCH_24_PORTS_IMAGE = new ImageIcon(Globals.class.getResource("images/extricom_24_ports_bkg.png"));
	
	static final public ImageIcon RSSI_IMAGE = new ImageIcon(Globals.class.getResource("images/RSSIImage.png"));
	
	/**
	 * The menu images in this block mix JPEG, GIF and PNG files, so each path must carry the real
	 * extension, as with AddAP16.jpg against AddAP24.png.
	 */
	static final public ImageIcon ABOUT_BACKGROUND = new ImageIcon(Globals.class.getResource("images/AboutBackground.png"));
	static final public ImageIcon ABOUT16_IMAGE = new ImageIcon(Globals.class.getResource("images/About16blue.png"));
	static final public ImageIcon ABOUT24_IMAGE = new ImageIcon(Globals.class.getResource("images/About24.gif"));
	static final public ImageIcon ADD_AP16_IMAGE = new ImageIcon(Globals.class.getResource("images/AddAP16.jpg"));
	static final public ImageIcon ADD_AP24_IMAGE = new ImageIcon(Globals.class.getResource("images/AddAP24.png"));
	static final public ImageIcon BACKUP16_IMAGE = new ImageIcon(Globals.class.getResource("images/backup16.png"));
	static final public ImageIcon CASCADE16_IMAGE = new ImageIcon(Globals.class.getResource("images/Cascade16.png"));
	static final public ImageIcon COLOR_CHOOSE16_IMAGE = new ImageIcon(Globals.class.getResource("images/ColorChoose16.png"));
	static final public ImageIcon CONSOLE16_IMAGE = new ImageIcon(Globals.class.getResource("images/Console16.png"));
	static final public ImageIcon CONSOLE24_IMAGE = new ImageIcon(Globals.class.getResource("images/Console24.png"));
	static final public ImageIcon EULA24_IMAGE = new ImageIcon(Globals.class.getResource("images/EULA24.png"));
	static final public ImageIcon EULA16_IMAGE = new ImageIcon(Globals.class.getResource("images/EULA16.png"));
	static final public ImageIcon IMPORT16_IMAGE = new ImageIcon(Globals.class.getResource("images/Import16.gif"));
	static final public ImageIcon IMPORT24_IMAGE = new ImageIcon(Globals.class.getResource("images/Import24.gif"));
	
	static final public ImageIcon LISTEN16_IMAGE = new ImageIcon(Globals.class.getResource("images/Listen16.png"));
	static final public ImageIcon LISTEN24_IMAGE = new ImageIcon(Globals.class.getResource("images/Listen24.png"));
	
	
	
	/**
	 * Stop-listen and close-socket load the remove-RSSI files at 16 and 24. They look the same as
	 * REMOVE_RSSI16_IMAGE and REMOVE_RSSI24_IMAGE but remain separate objects.
	 */
	static final public ImageIcon STOP_LISTEN16_IMAGE = new ImageIcon(Globals.class.getResource("images/remove-RSSI_norm16.png"));
	static final public ImageIcon STOP_LISTEN24_IMAGE = new ImageIcon(Globals.class.getResource("images/remove-RSSI_norm24.png"));
	static final public ImageIcon CLOSE_SOCKET16_IMAGE = new ImageIcon(Globals.class.getResource("images/remove-RSSI_norm16.png"));
	
	static final public ImageIcon GOTO16_IMAGE = new ImageIcon(Globals.class.getResource("images/GoTo.png"));
	static final public ImageIcon LOG_OUT16_IMAGE = new ImageIcon(Globals.class.getResource("images/Exit16.png"));
	static final public ImageIcon LOG_OUT24_IMAGE = new ImageIcon(Globals.class.getResource("images/Exit24.png"));
	static final public ImageIcon MAC_ADDRESS16_IMAGE = new ImageIcon(Globals.class.getResource("images/ComposeMail16.gif"));
	static final public ImageIcon MONITOR_STATION16_IMAGE = new ImageIcon(Globals.class.getResource("images/Monitoring161.png"));
	static final public ImageIcon OPEN16_IMAGE = new ImageIcon(Globals.class.getResource("images/Open16.gif"));
	static final public ImageIcon OPEN24_IMAGE = new ImageIcon(Globals.class.getResource("images/Open24.gif"));
	static final public ImageIcon PREFERENCES16_IMAGE = new ImageIcon(Globals.class.getResource("images/Preferences16blue.png"));
	static final public ImageIcon PREFERENCES24_IMAGE = new ImageIcon(Globals.class.getResource("images/Preferences24.gif"));
	static final public ImageIcon REPORT_MAP24_IMAGE = new ImageIcon(Globals.class.getResource("images/Map24.jpg"));
	/**
	 * The 16 and 24 statistics images come from unrelated files, so they need not look alike
	 * across sizes.
	 */
	static final public ImageIcon REPORT_STATISTICS16_IMAGE = new ImageIcon(Globals.class.getResource("images/PrintPreview16.gif"));
	static final public ImageIcon REPORT_STATISTICS24_IMAGE = new ImageIcon(Globals.class.getResource("images/StatisticsReport24New1.png"));
	static final public ImageIcon REPORT_SWITCH24_IMAGE = new ImageIcon(Globals.class.getResource("images/ReportSwitch24.png"));
	static final public ImageIcon REPORT_SWITCH37_IMAGE = new ImageIcon(Globals.class.getResource("images/ReportSwitch37.png"));

	static final public ImageIcon SAVE16_IMAGE = new ImageIcon(Globals.class.getResource("images/Save16blue.png"));
	static final public ImageIcon SAVE24_IMAGE = new ImageIcon(Globals.class.getResource("images/Save24.gif"));
	static final public ImageIcon SAVE_AS16_IMAGE = new ImageIcon(Globals.class.getResource("images/SaveAs16blue.png"));
	static final public ImageIcon SAVE_AS24_IMAGE = new ImageIcon(Globals.class.getResource("images/SaveAs24.gif"));
	static final public ImageIcon TILE16_IMAGE = new ImageIcon(Globals.class.getResource("images/Tile16.png"));
	/**
	 * The two help images differ only in extension, Help16.gif against Help16.png, so the
	 * extension alone decides which file loads.
	 */
	static final public ImageIcon TUTORIAL16_IMAGE = new ImageIcon(Globals.class.getResource("images/Help16.gif"));
	static final public ImageIcon CHM_TUTORIAL16_IMAGE = new ImageIcon(Globals.class.getResource("images/Help16.png"));
	static final public ImageIcon SAVE_IMAGE24_IMAGE = new ImageIcon(Globals.class.getResource("images/SaveImage24.png"));
	static final public ImageIcon ENLARGE_ICONS24_IMAGE = new ImageIcon(Globals.class.getResource("images/EnlargeSize24.png"));
	static final public ImageIcon REDUCE_ICONS24_IMAGE = new ImageIcon(Globals.class.getResource("images/ReduceSize24.png"));
	
	static final public ImageIcon DISABLE_AP24_IMAGE = new ImageIcon(Globals.class.getResource("images/DisableAP24.png"));
	static final public ImageIcon EDIT_SWITCH24_IMAGE = new ImageIcon(Globals.class.getResource("images/edit_switch_24x24.png"));
	static final public ImageIcon REMOVE_SWITCH24_IMAGE = new ImageIcon(Globals.class.getResource("images/remove_switch_24x24.png"));
	static final public ImageIcon REMOVE_STATION24_IMAGE = new ImageIcon(Globals.class.getResource("images/RemoveStation24.png"));
	
	/**
	 * Legend images. These two are JPEG, while the sameband legend below is PNG.
	 */
	static final public ImageIcon DATA_RATES_LEGEND_IMAGE = new ImageIcon(Globals.class.getResource("images/DataRateLegend.jpg"));
	static final public ImageIcon RX_SENSITIVITY_LEGEND_IMAGE = new ImageIcon(Globals.class.getResource("images/RXSensitivityLegend.jpg"));
	
	
	static final public ImageIcon SAMEBAND_LEGEND_IMAGE = new ImageIcon(Globals.class.getResource("images/SamebandLegend.png"));
	
	/**
	 * This reverses the earlier convention: here the 32 file has its size in the name, and the
	 * unsuffixed Separator.png backs the 24 constant.
	 */
	static final public ImageIcon SEPARATOR32_IMAGE = new ImageIcon(Globals.class.getResource("images/Separator32.png"));
	static final public ImageIcon SEPARATOR24_IMAGE = new ImageIcon(Globals.class.getResource("images/Separator.png"));

	

	
	
	

}
