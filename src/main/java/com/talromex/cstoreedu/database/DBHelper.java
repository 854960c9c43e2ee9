package com.talromex.cstoreedu.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * desc:数据库帮助类，创建附件表
 * <p>
 * One helper per process, opening Database.DATABASE_NAME. Uuid is UNIQUE, so the replace() in
 * DataBaseManager overwrites the row of the same attachment instead of adding a second one.
 */
public class DBHelper extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;

    private static DBHelper instance;

    private static final String CREATE_TATTACHMENT = "create table if not exists "
            + Database.TAttachment.TABLENAME + " ("
            + Database.TAttachment.Column.UUID + " TEXT UNIQUE, "
            + Database.TAttachment.Column.USERUUID + " TEXT, "
            + Database.TAttachment.Column.COURSEUUID + " TEXT, "
            + Database.TAttachment.Column.FILENAME + " TEXT, "
            + Database.TAttachment.Column.ENTITYTYPE + " TEXT, "
            + Database.TAttachment.Column.ENTITYUUID + " TEXT, "
            + Database.TAttachment.Column.OBJECTKEY + " TEXT, "
            + Database.TAttachment.Column.URL + " TEXT, "
            + Database.TAttachment.Column.LOCALURL + " TEXT, "
            + Database.TAttachment.Column.OSSSTATE + " TEXT, "
            + Database.TAttachment.Column.UPLOADSTATE + " TEXT, "
            + Database.TAttachment.Column.THUMBNAILFILENAME + " TEXT)";

    private DBHelper(Context context) {
        super(context, Database.DATABASE_NAME, null, DATABASE_VERSION);
    }

    public static synchronized DBHelper getInstance(Context context) {
        if (instance == null) {
            Context appContext = context.getApplicationContext();
            instance = new DBHelper(appContext != null ? appContext : context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TATTACHMENT);
    }

    /**
     * The table only tracks uploads in progress, so an upgrade rebuilds it.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("drop table if exists " + Database.TAttachment.TABLENAME);
        onCreate(db);
    }
}
