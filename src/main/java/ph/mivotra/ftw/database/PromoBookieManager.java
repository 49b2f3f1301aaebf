/*
 * SQLite helper that owns the promo bookie table, creating it on first open and recreating it
 * empty whenever the shared schema version changes.
 */
package ph.mivotra.ftw.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Helper for a single table. The database file takes the table name, and the schema version is
 * ContentManager.DATABASE_VERSION.
 */
public class PromoBookieManager extends SQLiteOpenHelper {
    private static final String table = "promo_bookie_table";

    public PromoBookieManager(Context context) {
        super(context, table, null, ContentManager.DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every text column is NOT NULL, so inserts must supply them; only image_data may be left
        // null, and id has no key constraint.
        String createDatabase = "CREATE TABLE " + table + " (id INTEGER, title TEXT NOT NULL, " +
                "alias TEXT NOT NULL, " +
                "content TEXT NOT NULL, " +
                "image_link TEXT NOT NULL, image_data BLOB, hyperlink TEXT NOT NULL);";
        db.execSQL(createDatabase);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Dropping first means an upgrade loses all promo rows.
        db.execSQL("DROP TABLE IF EXISTS " + table);
        onCreate(db);
    }

    @Override
    public void close() {
        super.close();
    }
}
