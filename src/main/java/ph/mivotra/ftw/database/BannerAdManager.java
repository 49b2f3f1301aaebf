/*
 * Creates the banner ad table in a database file of the same name, and rebuilds it empty when the
 * shared schema version rises.
 */
package ph.mivotra.ftw.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class BannerAdManager extends SQLiteOpenHelper {

	private static final String table = "banner_ad_table";
	
	public BannerAdManager(Context context) {
		// Raising ContentManager.DATABASE_VERSION makes this helper run onUpgrade on its next
		// open.
		super(context, table, null, ContentManager.DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String createDatabase = 
				"CREATE TABLE " + table + " (" +
				ContentManager.BANNER_AD_ID + " INTEGER, " +
				ContentManager.BANNER_AD_NAME + " TEXT NOT NULL, " +
				ContentManager.BANNER_AD_IMAGE_URL + " TEXT NOT NULL, " +
				ContentManager.BANNER_AD_IMAGE_DATA + " BLOB, " +
				ContentManager.BANNER_AD_REDIRECT_URL + " TEXT NOT NULL);";
		db.execSQL(createDatabase);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Every stored ad is lost here, and onCreate leaves the new table empty.
		db.execSQL("DROP TABLE IF EXISTS " + table);
		onCreate(db);
	}
	
	@Override
	public void close() {
		super.close();
	}
	
}
