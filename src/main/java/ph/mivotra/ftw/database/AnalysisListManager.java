/*
 * Keeps the analysis table in its own SQLite database file, named after the table. The helper
 * creates the table on first open, and when the version number in ContentManager rises it drops
 * the table and creates it again.
 */
package ph.mivotra.ftw.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AnalysisListManager extends SQLiteOpenHelper {

	private static final String table = "analysis_list_table";
	
	public AnalysisListManager(Context context) {
		// The table name is also the database file name.
		super(context, table, null, ContentManager.DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// id has no key or unique rule, so one id can be stored twice; image data may stay null.
		String createDatabase = 
				"CREATE TABLE " + table + " (" +
				ContentManager.ANALYSIS_ID + " INTEGER, " +
				ContentManager.ANALYSIS_TITLE + " TEXT NOT NULL, " +
				ContentManager.ANALYSIS_DATE_PUBLISHED + " TEXT NOT NULL, " +
				ContentManager.ANALYSIS_CONTENT + " TEXT NOT NULL, " +
				ContentManager.ANALYSIS_TIPS + " TEXT NOT NULL, " +
				ContentManager.ANALYSIS_IMAGE_URL + " TEXT NOT NULL, " +
				ContentManager.ANALYSIS_IMAGE_DATA + " BLOB, " +
				ContentManager.ANALYSIS_TYPE + " INTEGER);";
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
