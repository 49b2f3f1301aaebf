/*
 * Holds the schema for daily tip rows in a database file named after the table. The table is
 * created the first time the database is opened. When the version from ContentManager is higher
 * than the stored one, the old table and all its rows are dropped and the table is created again.
 */
package ph.mivotra.ftw.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DailyTipsManager extends SQLiteOpenHelper {

	private static final String table = "daily_tips_table";
	
	public DailyTipsManager(Context context) {
		super(context, table, null, ContentManager.DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// id is INTEGER PRIMARY KEY, so it aliases the SQLite rowid, and a second insert with the
		// same id, say 7, fails. Every text column is NOT NULL, so a null string also fails the
		// insert. Status and both logo blobs may be null and filled in later by update.
		String createDatabase = 
				"CREATE TABLE " + table + " (" +
				ContentManager.DAILY_TIPS_ID + " INTEGER PRIMARY KEY," +
				ContentManager.DAILY_TIPS_DATE + " TEXT NOT NULL, " +
				ContentManager.DAILY_TIPS_TIP + " TEXT NOT NULL, " +
				ContentManager.DAILY_TIPS_RESULT + " TEXT NOT NULL, " +
				ContentManager.DAILY_TIPS_WINNING_CONTENT + " TEXT NOT NULL, " +
				ContentManager.DAILY_TIPS_STATUS + " INTEGER, " + 
				ContentManager.DAILY_TIPS_TEAM_COUNTRY + " TEXT NOT NULL, " + 
				ContentManager.DAILY_TIPS_HOME_TEAM + " TEXT NOT NULL, " +
				ContentManager.DAILY_TIPS_AWAY_TEAM + " TEXT NOT NULL, " +
				ContentManager.DAILY_TIPS_HOME_TEAM_IMAGE_URL + " TEXT NOT NULL, " +
				ContentManager.DAILY_TIPS_HOME_TEAM_IMAGE_DATA + " BLOB, " +
				ContentManager.DAILY_TIPS_AWAY_TEAM_IMAGE_URL + " TEXT NOT NULL, " +
				ContentManager.DAILY_TIPS_AWAY_TEAM_IMAGE_DATA + " BLOB, " +
				ContentManager.DAILY_TIPS_HOME_TEAM_AO + " TEXT NOT NULL, " +
				ContentManager.DAILY_TIPS_AWAY_TEAM_AO + " TEXT NOT NULL, " +
				ContentManager.DAILY_TIPS_HOME_TEAM_ARROW + " TEXT NOT NULL, " +
				ContentManager.DAILY_TIPS_AWAY_TEAM_ARROW + " TEXT NOT NULL, " +
				ContentManager.DAILY_TIPS_HOME_GIVING + " TEXT NOT NULL, " +
				ContentManager.DAILY_TIPS_AWAY_GIVING + " TEXT NOT NULL);";
		db.execSQL(createDatabase);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + table);
		onCreate(db);
	}
	
	@Override
	public void close() {
		super.close();
	}
	
}
