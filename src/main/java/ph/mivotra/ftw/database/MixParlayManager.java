/*
 * SQLite helper that owns the mix parlay table: onCreate builds it with three fixed team slots per
 * row, and onUpgrade rebuilds it from scratch whenever the shared schema version changes.
 */
package ph.mivotra.ftw.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Helper for a single table. The database file takes the table name, and the schema version is
 * ContentManager.DATABASE_VERSION.
 */
public class MixParlayManager extends SQLiteOpenHelper {
    private static final String table = "mix_parlay_table";

    public MixParlayManager(Context context) {
        super(context, table, null, ContentManager.DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Each team slot holds a name, logo link, give and money line, all NOT NULL so every
        // insert must supply them, plus an image BLOB that may stay null; id carries no key or
        // uniqueness constraint.
        String createDatabase = "CREATE TABLE " + table + " (id INTEGER, title TEXT NOT NULL, " +
                "team_name_1 TEXT NOT NULL, team_1_logo_link TEXT NOT NULL, " +
                "team_1_data BLOB, give_1 TEXT NOT NULL, money_line_1 TEXT NOT NULL, " +
                "team_name_2 TEXT NOT NULL, team_2_logo_link TEXT NOT NULL, " +
                "team_2_data BLOB, give_2 TEXT NOT NULL, money_line_2 TEXT NOT NULL, " +
                "team_name_3 TEXT NOT NULL, team_3_logo_link TEXT NOT NULL, " +
                "team_3_data BLOB, give_3 TEXT NOT NULL, money_line_3 TEXT NOT NULL, " +
                "note TEXT NOT NULL, status TEXT NOT NULL, team_country TEXT NOT NULL);";
        db.execSQL(createDatabase);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change discards every stored row before the empty table is recreated.
        db.execSQL("DROP TABLE IF EXISTS " + table);
        onCreate(db);
    }

    @Override
    public void close() {
        super.close();
    }
}
