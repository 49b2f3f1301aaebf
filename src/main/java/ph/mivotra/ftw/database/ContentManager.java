package ph.mivotra.ftw.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

/**
 * Single access point for the cached tables. Each table has its own helper and database file, but
 * only one connection is held in database at a time. Opening any table closes the one opened
 * before it, so callers must open the table they need before each batch of calls and must not
 * interleave tables. Every query method returns a cursor the caller has to close.
 */
public class ContentManager {

	// General
	public static final int DATABASE_VERSION = 1;
	/**
	 * Shared by all tables. It is null until the first open and afterwards points at whichever
	 * table's file was opened last.
	 */
	private SQLiteDatabase database;
	
	
	
///////////////////////////////////////////////////////////////////////	
	// Banner Ad Table
	public static final String BANNER_AD_TABLE = "banner_ad_table";
	/**
	 * These names are reused verbatim in the helpers' CREATE TABLE statements. Renaming one only
	 * reaches existing installs after DATABASE_VERSION is raised, and that drops and recreates
	 * every table built on it.
	 */
	public static final String BANNER_AD_ID = "id";
	public static final String BANNER_AD_NAME = "name";
	public static final String BANNER_AD_IMAGE_URL = "image_link";
	public static final String BANNER_AD_IMAGE_DATA = "image_data";
	public static final String BANNER_AD_REDIRECT_URL = "image_redirect_link";

	/**
	 * Replaced on every openBannerAdManager call.
	 */
	private BannerAdManager bannerAdManager;
	
	//////////////////////////////////////
	// Database Information 
	//////////////////////////////////////
	
	/**
	 * Checker for the database if its open or not.
	 * @return whether or not the database is open
	 */
	public boolean isDatabaseOpen() {
		// Covers calls made before any table was opened.
		if(database == null)
			return false;
		return database.isOpen();
	}
	
	public void closeDatabase() {
		// Throws NullPointerException if no table was ever opened; the callers here guard it with
		// isDatabaseOpen.
		database.close();
	}
	
	/////////////////////////////////////////
	// Prepare and Close Banner Ad Database
	/////////////////////////////////////////
	
	/**
	 * Initializes the database for use.  This usually
	 * includes creating the table if not yet created.
	 * @param context the application's context
	 * @return whether or not the database is successfully opened
	 */
	public boolean openBannerAdManager(Context context) {
		// close the database if it is open before opening it again
		if(isDatabaseOpen()) {
			// Needed because database is shared. Without it, the previous table's connection would
			// stay open once the field is overwritten.
			closeDatabase();
		}
		
		/**
		 * Create a new Database object using the context provided
		 * if the database were to be created, it will be created on
		 * this point.
		 */
		bannerAdManager = new BannerAdManager(context);
		boolean successfullyOpen = false;
		
		try {
			// On first use this creates the file and runs onCreate; when DATABASE_VERSION is
			// higher than the stored version it runs onUpgrade instead.
			database = bannerAdManager.getWritableDatabase();
			// Check if the connection to the database was successful
			successfullyOpen = isDatabaseOpen();
		} catch (SQLException e) {
			// caught an exception while opening the database
			e.printStackTrace();
			// database keeps its earlier value, which was just closed or is still null, so queries
			// fail until a later open succeeds.
			successfullyOpen = false;
		}
		
		return successfullyOpen;
	}
	
	/**
	 * Closes the database and disables access to the database
	 * until it is opened again
	 */
	public void closeBannerManager() {
		// Requires openBannerAdManager to have run first, since bannerAdManager is null until
		// then.
		bannerAdManager.close();
	}
	
	////////////////////////////////////////
	// Banner Ad Database Manipulation Methods
	////////////////////////////////////////
	
	/**
	 * Insert Banner ad item into localDatabase
	 * @param id - the id of the ad  
	 * @param name - the name of the ad
	 * @param imageUrl - image url for the ad
	 * @param imageData - byte data for the image
	 * @param redirectUrl - the url to go when the ad is tapped
	 * @return the row id of the newly inserted ad, or -1 on error
	 */
	public long insertBannerAd(long id, String name, String imageUrl,
			byte[] imageData, String redirectUrl) {
		// Initialize content to be inserted to the database
		ContentValues values = new ContentValues();
		// The id goes into its own column. insert returns SQLite's row id, which for this table is
		// independent of id: the first row returns 1 whatever id it carries.
		values.put(BANNER_AD_ID, id);
		values.put(BANNER_AD_NAME, name);
		values.put(BANNER_AD_IMAGE_URL, imageUrl);
		// A null imageData stores NULL, which the BLOB column allows, and updateBannerAdImage can
		// fill it later. A null name or URL violates NOT NULL, and insert then returns -1.
		values.put(BANNER_AD_IMAGE_DATA, imageData);
		values.put(BANNER_AD_REDIRECT_URL, redirectUrl);
		
		return database.insert(BANNER_AD_TABLE, null, values);
	}
	
	/**
	 * Get a cursor to the banner ad item in the database
	 * @param id - the id of the banner ad to return
	 * @return a Cursor to the banner ad
	 */
	public Cursor selecBannerAd(long id) {
		// This order fixes the cursor indices: 0 id, 1 name, 2 image URL, 3 image data, 4 redirect
		// URL.
		final String coloums[] = {BANNER_AD_ID, BANNER_AD_NAME,
				BANNER_AD_IMAGE_URL, BANNER_AD_IMAGE_DATA,
				BANNER_AD_REDIRECT_URL};
		final String whereCondition = BANNER_AD_ID + " = ?";
		// Bound as text; the INTEGER column's affinity converts it for the comparison.
		final String selectionArgs[] = new String[]{String.valueOf(id)};
		
		// distinct only merges rows that are identical in every column. An id inserted twice with
		// different data still yields several rows.
		return database.query(true, BANNER_AD_TABLE, coloums, whereCondition, 
				selectionArgs, null, null, null, null);
	}
	
	/**
	 * Get a cursor to the banner ad item in the database
	 * @param name - the name of the banner ad to return
	 * @return a Cursor to the banner ad
	 */
	public Cursor selecBannerAd(String name) {
		final String coloums[] = {BANNER_AD_ID, BANNER_AD_NAME,
				BANNER_AD_IMAGE_URL, BANNER_AD_IMAGE_DATA,
				BANNER_AD_REDIRECT_URL};
		// Exact, case-sensitive match, and several ads may share one name.
		final String whereCondition = BANNER_AD_NAME + " = ?";
		final String selectionArgs[] = new String[]{name};
		
		return database.query(true, BANNER_AD_TABLE, coloums, whereCondition, 
				selectionArgs, null, null, null, null);
	}
	
	/**
	 * Get a Cursor to all the banner ads in the database
	 * @return a Cursor to all the banner ads
	 */
	public Cursor selectAllBannerAds() {
		final String coloums[] = {BANNER_AD_ID, BANNER_AD_NAME,
				BANNER_AD_IMAGE_URL, BANNER_AD_IMAGE_DATA,
				BANNER_AD_REDIRECT_URL};
		// Highest id first. An empty table gives an empty cursor.
		final String orderBy = BANNER_AD_ID + " DESC";
		return database.query(true, BANNER_AD_TABLE, coloums, null, 
				null, null, null, orderBy, null);
	}
	
	/**
	 * Insert the byte data for the ad's image into the database
	 * @param id - id of the banner ad which we are going to update
	 * @param imageData - the byte data for the ad's image
	 * @return the number of rows updated
	 */
	public int updateBannerAdImage(long id, byte[] imageData) {
		ContentValues values = new ContentValues();
		values.put(BANNER_AD_IMAGE_DATA, imageData);
		// Every row with this id is changed because id is not unique; 0 means no row matched.
		return database.update(BANNER_AD_TABLE, values, BANNER_AD_ID+"="+id, null);
	}
	
	public int deleteBannerAd(long id) {
		// Removes every row with this id and returns how many were removed.
		return database.delete(BANNER_AD_TABLE, BANNER_AD_ID+"="+id, null);
	}
	
	
	
///////////////////////////////////////////////////////////////////////
	// Analysis List Table
	public static final String ANALYSIS_LIST_TABLE = "analysis_list_table";
	public static final String ANALYSIS_ID = "id";
	public static final String ANALYSIS_TITLE = "title";
	public static final String ANALYSIS_DATE_PUBLISHED = "date_publish";
	public static final String ANALYSIS_CONTENT = "content";
	public static final String ANALYSIS_TIPS = "tips";
	public static final String ANALYSIS_IMAGE_URL = "image_link";
	public static final String ANALYSIS_IMAGE_DATA = "image_data";
	public static final String ANALYSIS_TYPE = "type";
	public static final String ANALYSIS_FREE_LIST_TABLE = "analysis__free_list_table";
		
	/**
	 * Replaced on every openAnalysisListManager call.
	 */
	private AnalysisListManager analysisListManager;
	
	/////////////////////////////////////////
	// Prepare and Close Analysis List table
	/////////////////////////////////////////
	
	/**
	 * Initializes the database for use.  This usually
	 * includes creating the table if not yet created.
	 * @param context the application's context
	 * @return whether or not the database is successfully opened
	 */
	public boolean openAnalysisListManager(Context context) {
		// close the database if it is open before opening it again
		if(isDatabaseOpen()) {
			// Needed because database is shared with the other tables.
			closeDatabase();
		}
				
		/**
		 * Create a new Database object using the context provided
		 * if the database were to be created, it will be created on
		 * this point.
		 */
		analysisListManager = new AnalysisListManager(context);
		boolean successfullyOpen = false;
		
		try {
			// Creates the file and table on first use; runs onUpgrade when the stored version is
			// lower.
			database = analysisListManager.getWritableDatabase();
			// Check if the connection to the database was successful
			successfullyOpen = isDatabaseOpen();
		} catch (SQLException e) {
			// caught an exception while opening the database
			e.printStackTrace();
			// database stays closed or null, so queries fail until a later open succeeds.
			successfullyOpen = false;
		}
		
		return successfullyOpen;
	}
	
	/**
	 * Closes the database and disables access to the database
	 * until it is opened again
	 */
	public void closeAnalysisListManager() {
		// Unlike the other close methods, this closes the shared connection whichever table it
		// belongs to. It also needs openAnalysisListManager to have run, or analysisListManager is
		// null.
		if(isDatabaseOpen()) {
			closeDatabase();		
		}
		analysisListManager.close();
	}
	
	////////////////////////////////////////
	// Analysis List Database Manipulation Methods
	////////////////////////////////////////
	
	public long insertAnalysis(long id, String title, String datePublish,
			String content, String tips, String imageUrl, byte[] imageData, int type) {
		// Initialize content to be inserted to the database
		ContentValues values = new ContentValues();
		// insert returns SQLite's row id, not this id, because the id column is not a primary key.
		values.put(ANALYSIS_ID, id);
		values.put(ANALYSIS_TITLE, title);
		values.put(ANALYSIS_DATE_PUBLISHED, datePublish);
		values.put(ANALYSIS_CONTENT, content);
		values.put(ANALYSIS_TIPS, tips);
		values.put(ANALYSIS_IMAGE_URL, imageUrl);
		values.put(ANALYSIS_IMAGE_DATA, imageData);
		// type 0 rows are returned by selectAllAnalysis and type 1 rows by
		// selectAllPremiumAnalysis. Any other value is stored but returned by neither list.
		values.put(ANALYSIS_TYPE, type);
		
		return database.insert(ANALYSIS_LIST_TABLE, null, values);
	}
	
	/**
	 * Get a cursor to the analysis item in the database
	 * @param id - the id of the analysis to return
	 * @return a Cursor to the analysis content
	 */
	public Cursor selectAnalysis(long id) {
		// type is not among the columns; cursor indices run from 0 id to 6 image data.
		final String coloums[] = {ANALYSIS_ID, ANALYSIS_TITLE, ANALYSIS_DATE_PUBLISHED,
				ANALYSIS_CONTENT, ANALYSIS_TIPS, ANALYSIS_IMAGE_URL, ANALYSIS_IMAGE_DATA};
		final String whereCondition = ANALYSIS_ID + " = ?";
		final String selectionArgs[] = new String[]{String.valueOf(id)};
		
		// Can return several rows, since the same id may have been inserted more than once.
		return database.query(true, ANALYSIS_LIST_TABLE, coloums, whereCondition, 
				selectionArgs, null, null, null, null);
	}
	
	/**
	 * Get a Cursor to all the analysis in the database
	 * @return a Cursor to all the analysis
	 */
	public Cursor selectAllAnalysis() {
		final String coloums[] = {ANALYSIS_ID, ANALYSIS_TITLE, ANALYSIS_DATE_PUBLISHED,
				ANALYSIS_CONTENT, ANALYSIS_TIPS, ANALYSIS_IMAGE_URL, ANALYSIS_IMAGE_DATA};
		// Lowest id first, the reverse of the premium list.
		final String orderBy = ANALYSIS_ID + " ASC";
		final String whereCondition = ANALYSIS_TYPE + " = ?";
		// Only type 0 rows.
		final String selectionArgs[] = new String[]{String.valueOf(0)};
		return database.query(true, ANALYSIS_LIST_TABLE, coloums, whereCondition, 
				selectionArgs, null, null, orderBy, null);
	}
	
	public Cursor selectAllPremiumAnalysis() {
		final String coloums[] = {ANALYSIS_ID, ANALYSIS_TITLE, ANALYSIS_DATE_PUBLISHED,
				ANALYSIS_CONTENT, ANALYSIS_TIPS, ANALYSIS_IMAGE_URL, ANALYSIS_IMAGE_DATA};
		// Highest id first, the reverse of selectAllAnalysis.
		final String orderBy = ANALYSIS_ID + " DESC";
		final String whereCondition = ANALYSIS_TYPE + " = ?";
		// Only type 1 rows.
		final String selectionArgs[] = new String[]{String.valueOf(1)};
		return database.query(true, ANALYSIS_LIST_TABLE, coloums, whereCondition, 
				selectionArgs, null, null, orderBy, null);
	}
	
	/**
	 * Insert the byte data for the analysis's image into the database
	 * @param id - id of the analysis which we are going to update
	 * @param imageData - the byte data for the analysis's image
	 * @return the number of rows updated
	 */
	public int updateAnalysisImage(long id, byte[] imageData) {
		ContentValues values = new ContentValues();
		values.put(ANALYSIS_IMAGE_DATA, imageData);
		// Updates every row with this id; returns 0 when none match.
		return database.update(ANALYSIS_LIST_TABLE, values, ANALYSIS_ID+"="+id, null);
	}
	
	
	
///////////////////////////////////////////////////////////////////////
	// Daily Tips Table
	public static final String DAILY_TIPS_TABLE = "daily_tips_table";
	public static final String DAILY_TIPS_ID = "id";
	public static final String DAILY_TIPS_DATE = "date";
	public static final String DAILY_TIPS_TIP = "tip";
	public static final String DAILY_TIPS_RESULT = "result";
	public static final String DAILY_TIPS_WINNING_CONTENT = "winning_content";
	public static final String DAILY_TIPS_STATUS = "status";
	public static final String DAILY_TIPS_TEAM_COUNTRY = "team_country";
	public static final String DAILY_TIPS_HOME_TEAM = "home_team";
	public static final String DAILY_TIPS_AWAY_TEAM = "away_team";
	public static final String DAILY_TIPS_HOME_TEAM_IMAGE_URL = "home_team_logo_link";
	public static final String DAILY_TIPS_HOME_TEAM_IMAGE_DATA = "home_team_logo_data";
	public static final String DAILY_TIPS_AWAY_TEAM_IMAGE_URL = "away_team_logo_link";
	public static final String DAILY_TIPS_AWAY_TEAM_IMAGE_DATA = "away_team_logo_data";
	public static final String DAILY_TIPS_HOME_TEAM_AO = "home_team_ao";
	public static final String DAILY_TIPS_AWAY_TEAM_AO = "away_team_ao";
	public static final String DAILY_TIPS_HOME_TEAM_ARROW = "home_team_arrow";
	public static final String DAILY_TIPS_AWAY_TEAM_ARROW = "away_team_arrow";
	public static final String DAILY_TIPS_HOME_GIVING = "home_giving";
	public static final String DAILY_TIPS_AWAY_GIVING = "away_giving";
	
	/**
	 * Replaced on every openDailyTipsManager call.
	 */
	private DailyTipsManager dailyTipsManager;
	
	/////////////////////////////////////////
	// Prepare and Close Daily Tips table
	/////////////////////////////////////////
	
	/**
	 * Initializes the database for use.  This usually
	 * includes creating the table if not yet created.
	 * @param context the application's context
	 * @return whether or not the database is successfully opened
	 */
	public boolean openDailyTipsManager(Context context) {
		// close the database if it is open before opening it again
		if(isDatabaseOpen()) {
			// Needed because database is shared with the other tables.
			closeDatabase();
		}
		
		/**
		 * Create a new Database object using the context provided
		 * if the database were to be created, it will be created on
		 * this point.
		 */
		dailyTipsManager = new DailyTipsManager(context);
		boolean successfullyOpen = false;
		
		try {
			// Creates the file and table on first use; runs onUpgrade when the stored version is
			// lower.
			database = dailyTipsManager.getWritableDatabase();
			// Check if the connection to the database was successful
			successfullyOpen = isDatabaseOpen();
		} catch (SQLException e) {
			// caught an exception while opening the database
			e.printStackTrace();
			// database stays closed or null until a later open succeeds.
			successfullyOpen = false;
		}
		
		return successfullyOpen;
	}
	
	/**
	 * Closes the database and disables access to the database
	 * until it is opened again
	 */
	public void closeDailyTipsManager() {
		// Requires openDailyTipsManager to have run first.
		dailyTipsManager.close();		
	}
	
	////////////////////////////////////////
	// Daily Tips Database Manipulation Methods
	////////////////////////////////////////
	
	public long insertDailyTips(long id, String date, String tip, String result,
			String winningContent, int status, String teamCountry, String homeTeam,
			String awayTeam, String homeTeamImageUrl, byte[] homeTeamImageData,
			String awayTeamImageUrl, byte[] awayTeamImageData, String homeTeamAo,
			String awayTeamAo, String homeTeamArrow, String awayTeamArrow, String homeGiving,
			String awayGiving) {
		// Initialize content to be inserted to the database
		ContentValues values = new ContentValues();
		// id is the table's INTEGER PRIMARY KEY, so insert returns this same id. Reusing an
		// existing id does not replace the row; insert returns -1.
		values.put(DAILY_TIPS_ID, id);
		values.put(DAILY_TIPS_DATE, date);
		values.put(DAILY_TIPS_TIP, tip);
		values.put(DAILY_TIPS_RESULT, result);
		values.put(DAILY_TIPS_WINNING_CONTENT, winningContent);
		// status is the only numeric field besides id.
		values.put(DAILY_TIPS_STATUS, status);
		values.put(DAILY_TIPS_TEAM_COUNTRY, teamCountry);
		values.put(DAILY_TIPS_HOME_TEAM, homeTeam);
		values.put(DAILY_TIPS_AWAY_TEAM, awayTeam);
		values.put(DAILY_TIPS_HOME_TEAM_IMAGE_URL, homeTeamImageUrl);
		// Logo bytes may be null and filled in later by the update methods. Every text argument
		// must be non-null, because those columns are NOT NULL.
		values.put(DAILY_TIPS_HOME_TEAM_IMAGE_DATA, homeTeamImageData);
		values.put(DAILY_TIPS_AWAY_TEAM_IMAGE_URL, awayTeamImageUrl);
		values.put(DAILY_TIPS_AWAY_TEAM_IMAGE_DATA, awayTeamImageData);
		values.put(DAILY_TIPS_HOME_TEAM_AO, homeTeamAo);
		values.put(DAILY_TIPS_AWAY_TEAM_AO, awayTeamAo);
		values.put(DAILY_TIPS_HOME_TEAM_ARROW, homeTeamArrow);
		values.put(DAILY_TIPS_AWAY_TEAM_ARROW, awayTeamArrow);
		values.put(DAILY_TIPS_HOME_GIVING, homeGiving);
		values.put(DAILY_TIPS_AWAY_GIVING, awayGiving);
		
		return database.insert(DAILY_TIPS_TABLE, null, values);
	}
	
	/**
	 * Get a cursor to the daily tip item in the database
	 * @param id - the id of the daily tip to return
	 * @return a Cursor to the daily tip content
	 */
	public Cursor selectDailyTips(long id) {
		// Cursor indices follow this order: 5 is status, 10 the home logo bytes, 12 the away logo
		// bytes, 18 the away giving.
		final String coloums[] = {DAILY_TIPS_ID, DAILY_TIPS_DATE, DAILY_TIPS_TIP,
				DAILY_TIPS_RESULT, DAILY_TIPS_WINNING_CONTENT, DAILY_TIPS_STATUS,
				DAILY_TIPS_TEAM_COUNTRY, DAILY_TIPS_HOME_TEAM,
				DAILY_TIPS_AWAY_TEAM, DAILY_TIPS_HOME_TEAM_IMAGE_URL,
				DAILY_TIPS_HOME_TEAM_IMAGE_DATA, DAILY_TIPS_AWAY_TEAM_IMAGE_URL,
				DAILY_TIPS_AWAY_TEAM_IMAGE_DATA, DAILY_TIPS_HOME_TEAM_AO,
				DAILY_TIPS_AWAY_TEAM_AO, DAILY_TIPS_HOME_TEAM_ARROW, 
				DAILY_TIPS_AWAY_TEAM_ARROW, DAILY_TIPS_HOME_GIVING,
				DAILY_TIPS_AWAY_GIVING};
		final String whereCondition = DAILY_TIPS_ID + " = ?";
		final String selectionArgs[] = new String[]{String.valueOf(id)};
		
		// At most one row, since id is the primary key.
		return database.query(true, DAILY_TIPS_TABLE, coloums, whereCondition, 
				selectionArgs, null, null, null, null);
	}
	
	/**
	 * Get a Cursor to all the daily tips in the database
	 * @return a Cursor to all the daily tips
	 */
	public Cursor selectAllDailyTips() {
		final String coloums[] = {DAILY_TIPS_ID, DAILY_TIPS_DATE, DAILY_TIPS_TIP,
				DAILY_TIPS_RESULT, DAILY_TIPS_WINNING_CONTENT, DAILY_TIPS_STATUS,
				DAILY_TIPS_TEAM_COUNTRY, DAILY_TIPS_HOME_TEAM,
				DAILY_TIPS_AWAY_TEAM, DAILY_TIPS_HOME_TEAM_IMAGE_URL,
				DAILY_TIPS_HOME_TEAM_IMAGE_DATA, DAILY_TIPS_AWAY_TEAM_IMAGE_URL,
				DAILY_TIPS_AWAY_TEAM_IMAGE_DATA, DAILY_TIPS_HOME_TEAM_AO,
				DAILY_TIPS_AWAY_TEAM_AO, DAILY_TIPS_HOME_TEAM_ARROW, 
				DAILY_TIPS_AWAY_TEAM_ARROW, DAILY_TIPS_HOME_GIVING,
				DAILY_TIPS_AWAY_GIVING};
		final String orderBy = DAILY_TIPS_ID + " DESC";
		
		// Highest id first. An empty table gives an empty cursor.
		return database.query(true, DAILY_TIPS_TABLE, coloums, null, 
				null, null, null, orderBy, null);
	}
	
	/**
	 * Insert the byte data for the daily tip's home team image into the database
	 * @param id - id of the daily tip which we are going to update the home team image
	 * @param imageData - the byte data for the daily tip's home team image
	 * @return the number of rows updated
	 */
	public int updateDailyTipsHomeImage(long id, byte[] imageData) {
		ContentValues values = new ContentValues();
		values.put(DAILY_TIPS_HOME_TEAM_IMAGE_DATA, imageData);
		// Returns 1 when the tip exists and 0 otherwise.
		return database.update(DAILY_TIPS_TABLE, values, DAILY_TIPS_ID+"="+id, null);
	}
	
	/**
	 * Insert the byte data for the daily tip's away team image into the database
	 * @param id - id of the daily tip which we are going to update the away team image
	 * @param imageData - the byte data for the daily tip's away team image
	 * @return the number of rows updated
	 */
	public int updateDailyTipsAwayImage(long id, byte[] imageData) {
		ContentValues values = new ContentValues();
		values.put(DAILY_TIPS_AWAY_TEAM_IMAGE_DATA, imageData);
		// Returns 1 when the tip exists and 0 otherwise.
		return database.update(DAILY_TIPS_TABLE, values, DAILY_TIPS_ID+"="+id, null);
	}
	
	public int deleteDailyTips(long id) {
		// Returns 1 if the tip was present, 0 otherwise.
		return database.delete(DAILY_TIPS_TABLE, DAILY_TIPS_ID+"="+id, null);
	}
	
	

///////////////////////////////////////////////////////////////////////	
	// Mix Parlay Table
	public static final String MIX_PARLAY_TABLE = "mix_parlay_table";
	public static final String MIX_PARLAY_ID = "id";
	public static final String MIX_PARLAY_TITLE = "title";
	public static final String MIX_PARLAY_TEAM_NAME_1 = "team_name_1";
	public static final String MIX_PARLAY_TEAM_NAME_1_IMAGE_URL = "team_1_logo_link";
	public static final String MIX_PARLAY_TEAM_NAME_1_IMAGE_DATA = "team_1_data";
	public static final String MIX_PARLAY_GIVE_1 = "give_1";
	public static final String MIX_PARLAY_MONEY_LINE_1 = "money_line_1";
	public static final String MIX_PARLAY_TEAM_NAME_2 = "team_name_2";
	public static final String MIX_PARLAY_TEAM_NAME_2_IMAGE_URL = "team_2_logo_link";
	public static final String MIX_PARLAY_TEAM_NAME_2_IMAGE_DATA = "team_2_data";
	public static final String MIX_PARLAY_GIVE_2 = "give_2";
	public static final String MIX_PARLAY_MONEY_LINE_2 = "money_line_2";
	public static final String MIX_PARLAY_TEAM_NAME_3 = "team_name_3";
	public static final String MIX_PARLAY_TEAM_NAME_3_IMAGE_URL = "team_3_logo_link";
	public static final String MIX_PARLAY_TEAM_NAME_3_IMAGE_DATA = "team_3_data";
	public static final String MIX_PARLAY_GIVE_3 = "give_3";
	public static final String MIX_PARLAY_MONEY_LINE_3 = "money_line_3";
	public static final String MIX_PARLAY_NOTE = "note";
	public static final String MIX_PARLAY_STATUS = "status";
	public static final String MIX_PARLAY_TEAM_COUNTRY = "team_country";
	
	/**
	 * Replaced on every openMixParlayManager call.
	 */
	private MixParlayManager mixParlayManager;
	
	//////////////////////////////////////
	// Prepare and Close Mix Parlay Table
	//////////////////////////////////////
	
	/**
	 * Initializes the database for use.  This usually
	 * includes creating the table if not yet created.
	 * @param context the application's context
	 * @return whether or not the database is successfully opened
	 */
	public boolean openMixParlayManager(Context context) {
		// close the database if it is open before opening it again
		if(isDatabaseOpen()) {
			// Needed because database is shared with the other tables.
			closeDatabase();
		}
		
		/**
		 * Create a new Database object using the context provided
		 * if the database were to be created, it will be created on
		 * this point.
		 */
		mixParlayManager = new MixParlayManager(context);
		boolean successfullyOpen = false;
		
		try {
			// Creates the file and table on first use.
			database = mixParlayManager.getWritableDatabase();
			// Check if the connection to the database was successful
			successfullyOpen = isDatabaseOpen();
		} catch (SQLException e) {
			// caught an exception while opening the database
			e.printStackTrace();
			// database stays closed or null until a later open succeeds.
			successfullyOpen = false;
		}
		
		return successfullyOpen;
	}
	
	/**
	 * Closes the database and disables access to the database
	 * until it is opened again
	 */
	public void closeMixParlayManager() {
		// Requires openMixParlayManager to have run first.
		mixParlayManager.close();
	}

	
	////////////////////////////////////////
	// Mix Parlay Database Manipulation Methods
	////////////////////////////////////////
	
	public long insertMixParlay(long id, String title, String team1Name,
			String team1ImageUrl, byte[] team1ImageData, String give1,
			String moneyLine1, String team2Name, String team2ImageUrl,
			byte[] team2ImageData, String give2, String moneyLine2,
			String team3Name, String team3ImageUrl, byte[] team3ImageData,
			String give3, String moneyLine3, String note, String status, String teamCountry) {
		// Initialize content to be inserted to the database
		ContentValues values = new ContentValues();
		// There are three team slots, each with a name, logo URL, logo bytes, give and money line.
		// status is passed as text here, unlike the integer status of daily tips.
		values.put(MIX_PARLAY_ID, id);
		values.put(MIX_PARLAY_TITLE, title);
		values.put(MIX_PARLAY_TEAM_NAME_1, team1Name);
		values.put(MIX_PARLAY_TEAM_NAME_1_IMAGE_URL, team1ImageUrl);
		values.put(MIX_PARLAY_TEAM_NAME_1_IMAGE_DATA, team1ImageData);
		values.put(MIX_PARLAY_GIVE_1, give1);
		values.put(MIX_PARLAY_MONEY_LINE_1, moneyLine1);
		values.put(MIX_PARLAY_TEAM_NAME_2, team2Name);
		values.put(MIX_PARLAY_TEAM_NAME_2_IMAGE_URL, team2ImageUrl);
		values.put(MIX_PARLAY_TEAM_NAME_2_IMAGE_DATA, team2ImageData);
		values.put(MIX_PARLAY_GIVE_2, give2);
		values.put(MIX_PARLAY_MONEY_LINE_2, moneyLine2);
		values.put(MIX_PARLAY_TEAM_NAME_3, team3Name);
		values.put(MIX_PARLAY_TEAM_NAME_3_IMAGE_URL, team3ImageUrl);
		values.put(MIX_PARLAY_TEAM_NAME_3_IMAGE_DATA, team3ImageData);
		values.put(MIX_PARLAY_GIVE_3, give3);
		values.put(MIX_PARLAY_MONEY_LINE_3, moneyLine3);
		values.put(MIX_PARLAY_NOTE, note);
		values.put(MIX_PARLAY_STATUS, status);
		values.put(MIX_PARLAY_TEAM_COUNTRY, teamCountry);
		
		return database.insert(MIX_PARLAY_TABLE, null, values);
	}
	
	/**
	 * Get a cursor to the mix parlay item in the database
	 * @param id - the id of the mix parlay to return
	 * @return a Cursor to the mix parlay content
	 */
	public Cursor selectMixParlay(long id) {
		// Cursor indices: 0 id, 1 title, then five columns per team starting at 2, 7 and 12. After
		// those come 17 note, 18 status and 19 team country.
		final String coloums[] = {MIX_PARLAY_ID, MIX_PARLAY_TITLE,
				MIX_PARLAY_TEAM_NAME_1, MIX_PARLAY_TEAM_NAME_1_IMAGE_URL,
				MIX_PARLAY_TEAM_NAME_1_IMAGE_DATA, MIX_PARLAY_GIVE_1,
				MIX_PARLAY_MONEY_LINE_1, MIX_PARLAY_TEAM_NAME_2,
				MIX_PARLAY_TEAM_NAME_2_IMAGE_URL, MIX_PARLAY_TEAM_NAME_2_IMAGE_DATA,
				MIX_PARLAY_GIVE_2, MIX_PARLAY_MONEY_LINE_2, MIX_PARLAY_TEAM_NAME_3,
				MIX_PARLAY_TEAM_NAME_3_IMAGE_URL, MIX_PARLAY_TEAM_NAME_3_IMAGE_DATA,
				MIX_PARLAY_GIVE_3, MIX_PARLAY_MONEY_LINE_3, MIX_PARLAY_NOTE,
				MIX_PARLAY_STATUS, MIX_PARLAY_TEAM_COUNTRY};
		final String whereCondition = MIX_PARLAY_ID + " = ?";
		final String selectionArgs[] = new String[]{String.valueOf(id)};
		
		// distinct merges only rows identical in all twenty columns.
		return database.query(true, MIX_PARLAY_TABLE, coloums, whereCondition, 
				selectionArgs, null, null, null, null);
	}

	/**
	 * Get a Cursor to all the Mix Parlay in the database
	 * @return a Cursor to all the Mix Parlay
	 */
	public Cursor selectAllMixParlay() {
		final String coloums[] = {MIX_PARLAY_ID, MIX_PARLAY_TITLE,
				MIX_PARLAY_TEAM_NAME_1, MIX_PARLAY_TEAM_NAME_1_IMAGE_URL,
				MIX_PARLAY_TEAM_NAME_1_IMAGE_DATA, MIX_PARLAY_GIVE_1,
				MIX_PARLAY_MONEY_LINE_1, MIX_PARLAY_TEAM_NAME_2,
				MIX_PARLAY_TEAM_NAME_2_IMAGE_URL, MIX_PARLAY_TEAM_NAME_2_IMAGE_DATA,
				MIX_PARLAY_GIVE_2, MIX_PARLAY_MONEY_LINE_2, MIX_PARLAY_TEAM_NAME_3,
				MIX_PARLAY_TEAM_NAME_3_IMAGE_URL, MIX_PARLAY_TEAM_NAME_3_IMAGE_DATA,
				MIX_PARLAY_GIVE_3, MIX_PARLAY_MONEY_LINE_3, MIX_PARLAY_NOTE,
				MIX_PARLAY_STATUS, MIX_PARLAY_TEAM_COUNTRY};
		final String orderBy = MIX_PARLAY_ID + " DESC";
		// Highest id first. An empty table gives an empty cursor.
		return database.query(true, MIX_PARLAY_TABLE, coloums, null, 
				null, null, null, orderBy, null);
	}
	
	/**
	 * Insert the byte data for the first team's image into the database
	 * @param id - id of the mix parlay which we are going to update
	 * @param imageData - the byte data for the first team's image
	 * @return the number of rows updated
	 */
	public int updateMixParlayTeam1Image(long id, byte[] imageData) {
		ContentValues values = new ContentValues();
		values.put(MIX_PARLAY_TEAM_NAME_1_IMAGE_DATA, imageData);
		// Returns the number of rows changed; 0 means no parlay has this id.
		return database.update(MIX_PARLAY_TABLE, values, MIX_PARLAY_ID+"="+id, null);
	}
	
	/**
	 * Insert the byte data for the second team's image into the database
	 * @param id - id of the mix parlay which we are going to update
	 * @param imageData - the byte data for the second team's image
	 * @return the number of rows updated
	 */
	public int updateMixParlayTeam2Image(long id, byte[] imageData) {
		ContentValues values = new ContentValues();
		values.put(MIX_PARLAY_TEAM_NAME_2_IMAGE_DATA, imageData);
		// Returns the number of rows changed; 0 means no parlay has this id.
		return database.update(MIX_PARLAY_TABLE, values, MIX_PARLAY_ID+"="+id, null);
	}
	
	/**
	 * Insert the byte data for the third team's image into the database
	 * @param id - id of the mix parlay which we are going to update
	 * @param imageData - the byte data for the third team's image
	 * @return the number of rows updated
	 */
	public int updateMixParlayTeam3Image(long id, byte[] imageData) {
		ContentValues values = new ContentValues();
		values.put(MIX_PARLAY_TEAM_NAME_3_IMAGE_DATA, imageData);
		// Returns the number of rows changed; 0 means no parlay has this id.
		return database.update(MIX_PARLAY_TABLE, values, MIX_PARLAY_ID+"="+id, null);
	}
	
	public int deleteMixParlay(long id) {
		// Returns how many rows were removed.
		return database.delete(MIX_PARLAY_TABLE, MIX_PARLAY_ID+"="+id, null);
	}
	
	
	
///////////////////////////////////////////////////////////////////////	
	// Promo Bookie Table
	public static final String PROMO_BOOKIE_TABLE = "promo_bookie_table";
	public static final String PROMO_BOOKIE_ID = "id";
	public static final String PROMO_BOOKIE_TITLE = "title";
	public static final String PROMO_BOOKIE_ALIAS = "alias";
	public static final String PROMO_BOOKIE_CONTENT = "content";
	public static final String PROMO_BOOKIE_IMAGE_URL = "image_link";
	public static final String PROMO_BOOKIE_IMAGE_DATA = "image_data";
	public static final String PROMO_BOOKIE_REDIRECT_URL = "hyperlink";

	/**
	 * Replaced on every openPromoBookieManager call.
	 */
	private PromoBookieManager promoBookieManager;
	
	/////////////////////////////////////
	// Prepare and Close Promo Bookie Table
	/////////////////////////////////////
	
	/**
	 * Initializes the database for use.  This usually
	 * includes creating the table if not yet created.
	 * @param context the application's context
	 * @return whether or not the database is successfully opened
	 */
	public boolean openPromoBookieManager(Context context) {
		// close the database if it is open before opening it again
		if(isDatabaseOpen()) {
			// Needed because database is shared with the other tables.
			closeDatabase();
		}
		
		/**
		 * Create a new Database object using the context provided
		 * if the database were to be created, it will be created on
		 * this point.
		 */
		promoBookieManager = new PromoBookieManager(context);
		boolean successfullyOpen = false;
		
		try {
			// Creates the file and table on first use.
			database = promoBookieManager.getWritableDatabase();
			// Check if the connection to the database was successful
			successfullyOpen = isDatabaseOpen();
		} catch (SQLException e) {
			// caught an exception while opening the database
			e.printStackTrace();
			// database stays closed or null until a later open succeeds.
			successfullyOpen = false;
		}
		
		return successfullyOpen;
	}
	
	/**
	 * Closes the database and disables access to the database
	 * until it is opened again
	 */
	public void closePromoBookieManager() {
		// Requires openPromoBookieManager to have run first.
		promoBookieManager.close();
	}
	
	////////////////////////////////////////
	// Promo Bookie Database Manipulation Methods
	////////////////////////////////////////
	
	public long insertPromoBookie(long id, String title, String alias,
			String content, String imageUrl, byte[] imageData, String redirectUrl) {
		// Initialize content to be inserted to the database
		ContentValues values = new ContentValues();
		values.put(PROMO_BOOKIE_ID, id);
		values.put(PROMO_BOOKIE_TITLE, title);
		values.put(PROMO_BOOKIE_ALIAS, alias);
		values.put(PROMO_BOOKIE_CONTENT, content);
		values.put(PROMO_BOOKIE_IMAGE_URL, imageUrl);
		values.put(PROMO_BOOKIE_IMAGE_DATA, imageData);
		values.put(PROMO_BOOKIE_REDIRECT_URL, redirectUrl);
		
		// Returns the new row id, or -1 if the insert fails.
		return database.insert(PROMO_BOOKIE_TABLE, null, values);
	}
	
	/**
	 * Get a cursor to the promo bookie item in the database
	 * @param id - the id of the PromoBookie to return
	 * @return a Cursor to the promo bookie content
	 */
	public Cursor selecPromoBookie(long id) {
		// Cursor indices: 0 id, 1 title, 2 alias, 3 content, 4 image URL, 5 image data, 6 redirect
		// URL.
		final String coloums[] = {PROMO_BOOKIE_ID, PROMO_BOOKIE_TITLE,
				PROMO_BOOKIE_ALIAS, PROMO_BOOKIE_CONTENT, PROMO_BOOKIE_IMAGE_URL,
				PROMO_BOOKIE_IMAGE_DATA, PROMO_BOOKIE_REDIRECT_URL};
		final String whereCondition = PROMO_BOOKIE_ID + " = ?";
		final String selectionArgs[] = new String[]{String.valueOf(id)};
		
		return database.query(true, PROMO_BOOKIE_TABLE, coloums, whereCondition, 
				selectionArgs, null, null, null, null);
	}

	/**
	 * Get a Cursor to all the promo bookie in the database
	 * @return a Cursor to all the promo bookie
	 */
	public Cursor selectAllPromoBookie() {
		final String coloums[] = {PROMO_BOOKIE_ID, PROMO_BOOKIE_TITLE,
				PROMO_BOOKIE_ALIAS, PROMO_BOOKIE_CONTENT, PROMO_BOOKIE_IMAGE_URL,
				PROMO_BOOKIE_IMAGE_DATA, PROMO_BOOKIE_REDIRECT_URL};
		// Highest id first. An empty table gives an empty cursor.
		final String orderBy = PROMO_BOOKIE_ID + " DESC";
		return database.query(true, PROMO_BOOKIE_TABLE, coloums, null, 
				null, null, null, orderBy, null);
	}
	
	/**
	 * Insert the byte data for the promo bookie's image into the database
	 * @param id - id of the promo bookie which we are going to update
	 * @param imageData - the byte data for the promo bookie's image
	 * @return the number of rows updated
	 */
	public int updatePromoBookieImage(long id, byte[] imageData) {
		ContentValues values = new ContentValues();
		values.put(PROMO_BOOKIE_IMAGE_DATA, imageData);
		// Returns the number of rows changed; 0 means no entry has this id.
		return database.update(PROMO_BOOKIE_TABLE, values, PROMO_BOOKIE_ID+"="+id, null);
	}
	
	public int deletePromoBookie(long id) {
		// Returns how many rows were removed.
		return database.delete(PROMO_BOOKIE_TABLE, PROMO_BOOKIE_ID+"="+id, null);
	}
	
}
