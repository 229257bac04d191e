// Stand-in for LitePal (org.litepal), which no registry serves: keeps the application context and opens the SQLite file
// "litepal.db" in the app's databases folder, where DataSupport keeps one table per model class.
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * LitePal 初始化入口
 */
public class LitePal {

    private static Context context;
    private static SQLiteDatabase database;

    public static void initialize(Context context) {
        LitePal.context = context.getApplicationContext();
    }

    /**
     * 打开（或创建）数据库
     */
    public static synchronized SQLiteDatabase getDatabase() {
        if (database == null) {
            // The file name is fixed here, while LitePal takes the database name from the dbname
            // in litepal.xml.
            database = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        }
        return database;
    }
}
