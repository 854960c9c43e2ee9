/*
 * Keeps a local SQLite record of attachment uploads in the TAttachment table and offers static
 * methods to add, update, look up, count and delete those rows. getDB opens the writable database
 * once through DBHelper and caches it in a static field. Every other method first checks that both
 * static fields are set and the database is open; otherwise it does nothing and returns its empty
 * default. Names come from Database, and full rows are written through DatabaseContentValues. The
 * OSS state and the server upload state of a row are set in separate steps, and the count and
 * status queries test those columns for the literal strings 'success' and 'fail'.
 */
package com.talromex.cstoreedu.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.talromex.cstoreedu.database.entity.TAttachment;

import java.util.ArrayList;
import java.util.List;

public class DataBaseManager {
    /**
     * Shared by all instances and all static calls; the constructor and getDB both overwrite it
     * with the helper returned for their context.
     */
    private static DBHelper dbHelper = null;
    /**
     * Stays null until getDB runs. Until then every query returns its default (an empty list,
     * null, 0 or false), and every write is skipped without any error.
     */
    private static SQLiteDatabase database = null;

    /**
     * Sets only dbHelper. Only getDB opens database, also after this constructor has run.
     */
    public DataBaseManager(Context context) {
        dbHelper = DBHelper.getInstance(context);
    }

    /**
     * Opens the writable database only while database is null. Later calls return the same
     * instance and ignore context.
     */
    public static SQLiteDatabase getDB(Context context) {
        if (database == null) {
            dbHelper = DBHelper.getInstance(context);
            // If this call throws, database is still null, so the next getDB call tries again.
            database = dbHelper.getWritableDatabase();
        }
        return database;
    }


    /**
     * Writes the whole attachment with SQLiteDatabase.replace. This inserts a new row, and deletes
     * the old row first only when the new one conflicts with a unique or primary key in the table
     * schema. Without such a key, two calls with the same uuid leave two rows.
     */
    public static void updateTAttachment(TAttachment attachment) {
        if (dbHelper != null && database != null && database.isOpen()) {
            database.replace(Database.TAttachment.TABLENAME, null, DatabaseContentValues.getTAttachmentContentValues(attachment));
        }
    }

    /**
     * Records a finished OSS upload for the row with this uuid; a uuid matching no row changes
     * nothing.
     */
    public static void updateSuccessTAttachment(String OSS, String url, String objectKey, String uuid) {
        if (dbHelper != null && database != null && database.isOpen()) {

            // Sets the OSS state, remote URL and object key in one statement and leaves every
            // other column, including UploadState, untouched. String.valueOf turns a null argument
            // into the text "null", so a null uuid matches only a row whose Uuid holds that text.
            String sql = "update " + Database.TAttachment.TABLENAME + " set " + Database.TAttachment.Column.OSSSTATE + " =?, " + Database.TAttachment.Column.URL + " =?, " + Database.TAttachment.Column.OBJECTKEY + " =? where " + Database.TAttachment.Column.UUID + " =?";
            database.execSQL(sql, new Object[]{String.valueOf(OSS), String.valueOf(url), String.valueOf(objectKey), String.valueOf(uuid)});

        }
    }

    /**
     * Same update as the success case but without the URL, so the row keeps whatever Url it had
     * before; only OSSState and ObjectKey change.
     */
    public static void updateFailTAttachment(String OSS, String objectKey, String uuid) {
        if (dbHelper != null && database != null && database.isOpen()) {

            String sql = "update " + Database.TAttachment.TABLENAME + " set " + Database.TAttachment.Column.OSSSTATE + " =?, " + Database.TAttachment.Column.OBJECTKEY + " =? where " + Database.TAttachment.Column.UUID + " =?";
            database.execSQL(sql, new Object[]{String.valueOf(OSS), String.valueOf(objectKey), String.valueOf(uuid)});
        }
    }


    /**
     * Sets only UploadState for the given uuid, to whatever value the caller passes.
     * getUploadIsSuccess treats the row as done only when this value is exactly 'success'.
     */
    public static void updateServerSuccessTAttachment(String uploadstate, String uuid) {
        if (dbHelper != null && database != null && database.isOpen()) {

            String sql = "update " + Database.TAttachment.TABLENAME + " set " + Database.TAttachment.Column.UPLOADSTATE + " =? where " + Database.TAttachment.Column.UUID + " =?";
            database.execSQL(sql, new Object[]{String.valueOf(uploadstate), String.valueOf(uuid)});

        }
    }

    /**
     * Runs the same statement as updateServerSuccessTAttachment. The two differ only in name, so
     * the caller's uploadstate alone decides what is stored.
     */
    public static void updateServerFailTAttachment(String uploadstate, String uuid) {
        if (dbHelper != null && database != null && database.isOpen()) {

            String sql = "update " + Database.TAttachment.TABLENAME + " set " + Database.TAttachment.Column.UPLOADSTATE + " =? where " + Database.TAttachment.Column.UUID + " =?";
            database.execSQL(sql, new Object[]{String.valueOf(uploadstate), String.valueOf(uuid)});
        }
    }


    // 根据用户和课程查询全部附件
    public static List<TAttachment> getTAttachment(String useruuid, String courseuuid) {
        // Returned as it is when the guard fails or no row matches, so callers get an empty list,
        // not null.
        List<TAttachment> addrInfos = new ArrayList<>();

        if (dbHelper != null && database != null && database.isOpen()) {
            // Matches on both user and course. Rows come in whatever order SQLite returns them,
            // since the query has no ORDER BY.
            String selectInfos = "select * from " + Database.TAttachment.TABLENAME + " where " + Database.TAttachment.Column.USERUUID + "=? and " + Database.TAttachment.Column.COURSEUUID + "=?";
            Cursor cursorInfos = database.rawQuery(selectInfos, new String[]{String.valueOf(useruuid), String.valueOf(courseuuid)});
            // getCount is checked first because moveToFirst on an empty cursor returns false, and
            // the do-while would otherwise read a row that does not exist.
            if (cursorInfos != null && cursorInfos.getCount() > 0) {
                cursorInfos.moveToFirst();
                do {
                    // Each column is looked up by name, so the mapping does not depend on column
                    // order in the table. The same twelve columns are read in the three single-row
                    // lookups below and written by DatabaseContentValues, and all five places must
                    // change together when a column is added.
                    TAttachment TAttachment = new TAttachment();
                    TAttachment.setUuid(cursorInfos.getString(cursorInfos.getColumnIndex(Database.TAttachment.Column.UUID)));
                    TAttachment.setUserUuid(cursorInfos.getString(cursorInfos.getColumnIndex(Database.TAttachment.Column.USERUUID)));
                    TAttachment.setCourseUuid(cursorInfos.getString(cursorInfos.getColumnIndex(Database.TAttachment.Column.COURSEUUID)));
                    TAttachment.setFileName(cursorInfos.getString(cursorInfos.getColumnIndex(Database.TAttachment.Column.FILENAME)));
                    TAttachment.setEntityType(cursorInfos.getString(cursorInfos.getColumnIndex(Database.TAttachment.Column.ENTITYTYPE)));
                    TAttachment.setEntityUuid(cursorInfos.getString(cursorInfos.getColumnIndex(Database.TAttachment.Column.ENTITYUUID)));
                    TAttachment.setUrl(cursorInfos.getString(cursorInfos.getColumnIndex(Database.TAttachment.Column.URL)));
                    TAttachment.setLocalUrl(cursorInfos.getString(cursorInfos.getColumnIndex(Database.TAttachment.Column.LOCALURL)));
                    TAttachment.setObjectKey(cursorInfos.getString(cursorInfos.getColumnIndex(Database.TAttachment.Column.OBJECTKEY)));
                    TAttachment.setOSState(cursorInfos.getString(cursorInfos.getColumnIndex(Database.TAttachment.Column.OSSSTATE)));
                    TAttachment.setUploadState(cursorInfos.getString(cursorInfos.getColumnIndex(Database.TAttachment.Column.UPLOADSTATE)));
                    TAttachment.setThumbnailFileName(cursorInfos.getString(cursorInfos.getColumnIndex(Database.TAttachment.Column.THUMBNAILFILENAME)));
                    addrInfos.add(TAttachment);
                } while (cursorInfos.moveToNext());
                cursorInfos.close();
            } else {
                cursorInfos.close();
            }
        }
        return addrInfos;
    }

    // 根据UUID查询附件，多条时取最后一条
    public static TAttachment getSingleTAttachment(String uuid) {
        // Stays null when the guard fails or when no row has this uuid.
        TAttachment TAttachment = null;
        if (dbHelper != null && database != null && database.isOpen()) {
            String selectInfos = "select * from " + Database.TAttachment.TABLENAME + " where " + Database.TAttachment.Column.UUID + "=?";
            Cursor cursorInfos = database.rawQuery(selectInfos, new String[]{String.valueOf(uuid)});

            if (cursorInfos != null && cursorInfos.getCount() > 0) {
                cursorInfos.moveToFirst();
                do {
                    // A fresh object is built for every row and replaces the previous one, so
                    // after the loop only the row the cursor reached last is returned. With no
                    // ORDER BY, that is whichever row SQLite lists last.
                    TAttachment = new TAttachment();
                    TAttachment.setUuid(cursorInfos.getString(cursorInfos.getColumnIndex(Database.TAttachment.Column.UUID)));
                    TAttachment.setUserUuid(cursorInfos.getString(cursorInfos.getColumnIndex(Database.TAttachment.Column.USERUUID)));
                    TAttachment.setCourseUuid(cursorInfos.getString(cursorInfos.getColumnIndex(Database.TAttachment.Column.COURSEUUID)));
                    TAttachment.setFileName(cursorInfos.getString(cursorInfos.getColumnIndex(Database.TAttachment.Column.FILENAME)));
                    TAttachment.setEntityType(cursorInfos.getString(cursorInfos.getColumnIndex(Database.TAttachment.Column.ENTITYTYPE)));
                    TAttachment.setEntityUuid(cursorInfos.getString(cursorInfos.getColumnIndex(Database.TAttachment.Column.ENTITYUUID)));
                    TAttachment.setUrl(cursorInfos.getString(cursorInfos.getColumnIndex(Database.TAttachment.Column.URL)));
                    TAttachment.setLocalUrl(cursorInfos.getString(cursorInfos.getColumnIndex(Database.TAttachment.Column.LOCALURL)));
                    TAttachment.setObjectKey(cursorInfos.getString(cursorInfos.getColumnIndex(Database.TAttachment.Column.OBJECTKEY)));
                    TAttachment.setOSState(cursorInfos.getString(cursorInfos.getColumnIndex(Database.TAttachment.Column.OSSSTATE)));
                    TAttachment.setUploadState(cursorInfos.getString(cursorInfos.getColumnIndex(Database.TAttachment.Column.UPLOADSTATE)));
                    TAttachment.setThumbnailFileName(cursorInfos.getString(cursorInfos.getColumnIndex(Database.TAttachment.Column.THUMBNAILFILENAME)));

                } while (cursorInfos.moveToNext());
                cursorInfos.close();
            } else {
                cursorInfos.close();
            }
        }
        return TAttachment;
    }


    // 根据文件名查询附件，多条时取最后一条
    public static TAttachment getTAttachmentFileName(String FileName) {
        // Same lookup as getSingleTAttachment but on FileName. A null FileName is sent as the text
        // "null" and so matches only a row that stores that text.
        TAttachment TAttachment = null;
        if (dbHelper != null && database != null && database.isOpen()) {
            String selectInfos = "select * from " + Database.TAttachment.TABLENAME + " where " + Database.TAttachment.Column.FILENAME + "=?";
            Cursor cursorInfos = database.rawQuery(selectInfos, new String[]{String.valueOf(FileName)});

            if (cursorInfos != null && cursorInfos.getCount() > 0) {
                cursorInfos.moveToFirst();
                do {
                    TAttachment = new TAttachment();
                    TAttachment.setUuid(cursorInfos.getString(cursorInfos.getColumnIndex(Database.TAttachment.Column.UUID)));
                    TAttachment.setUserUuid(cursorInfos.getString(cursorInfos.getColumnIndex(Database.TAttachment.Column.USERUUID)));
                    TAttachment.setCourseUuid(cursorInfos.getString(cursorInfos.getColumnIndex(Database.TAttachment.Column.COURSEUUID)));
                    TAttachment.setFileName(cursorInfos.getString(cursorInfos.getColumnIndex(Database.TAttachment.Column.FILENAME)));
                    TAttachment.setEntityType(cursorInfos.getString(cursorInfos.getColumnIndex(Database.TAttachment.Column.ENTITYTYPE)));
                    TAttachment.setEntityUuid(cursorInfos.getString(cursorInfos.getColumnIndex(Database.TAttachment.Column.ENTITYUUID)));
                    TAttachment.setUrl(cursorInfos.getString(cursorInfos.getColumnIndex(Database.TAttachment.Column.URL)));
                    TAttachment.setLocalUrl(cursorInfos.getString(cursorInfos.getColumnIndex(Database.TAttachment.Column.LOCALURL)));
                    TAttachment.setObjectKey(cursorInfos.getString(cursorInfos.getColumnIndex(Database.TAttachment.Column.OBJECTKEY)));
                    TAttachment.setOSState(cursorInfos.getString(cursorInfos.getColumnIndex(Database.TAttachment.Column.OSSSTATE)));
                    TAttachment.setUploadState(cursorInfos.getString(cursorInfos.getColumnIndex(Database.TAttachment.Column.UPLOADSTATE)));
                    TAttachment.setThumbnailFileName(cursorInfos.getString(cursorInfos.getColumnIndex(Database.TAttachment.Column.THUMBNAILFILENAME)));

                } while (cursorInfos.moveToNext());
                cursorInfos.close();
            } else {
                cursorInfos.close();
            }
        }
        return TAttachment;
    }


    // 根据缩略图文件名查询附件，多条时取最后一条
    public static TAttachment getTAttachmentThumbFileName(String ThumbFileName) {
        // Same pattern, matching on ThumbnailFileName, so a caller that holds a thumbnail file
        // name can find the attachment row that owns it.
        TAttachment TAttachment = null;
        if (dbHelper != null && database != null && database.isOpen()) {
            String selectInfos = "select * from " + Database.TAttachment.TABLENAME + " where " + Database.TAttachment.Column.THUMBNAILFILENAME + "=?";
            Cursor cursorInfos = database.rawQuery(selectInfos, new String[]{String.valueOf(ThumbFileName)});

            if (cursorInfos != null && cursorInfos.getCount() > 0) {
                cursorInfos.moveToFirst();
                do {
                    TAttachment = new TAttachment();
                    TAttachment.setUuid(cursorInfos.getString(cursorInfos.getColumnIndex(Database.TAttachment.Column.UUID)));
                    TAttachment.setUserUuid(cursorInfos.getString(cursorInfos.getColumnIndex(Database.TAttachment.Column.USERUUID)));
                    TAttachment.setCourseUuid(cursorInfos.getString(cursorInfos.getColumnIndex(Database.TAttachment.Column.COURSEUUID)));
                    TAttachment.setFileName(cursorInfos.getString(cursorInfos.getColumnIndex(Database.TAttachment.Column.FILENAME)));
                    TAttachment.setEntityType(cursorInfos.getString(cursorInfos.getColumnIndex(Database.TAttachment.Column.ENTITYTYPE)));
                    TAttachment.setEntityUuid(cursorInfos.getString(cursorInfos.getColumnIndex(Database.TAttachment.Column.ENTITYUUID)));
                    TAttachment.setUrl(cursorInfos.getString(cursorInfos.getColumnIndex(Database.TAttachment.Column.URL)));
                    TAttachment.setLocalUrl(cursorInfos.getString(cursorInfos.getColumnIndex(Database.TAttachment.Column.LOCALURL)));
                    TAttachment.setObjectKey(cursorInfos.getString(cursorInfos.getColumnIndex(Database.TAttachment.Column.OBJECTKEY)));
                    TAttachment.setOSState(cursorInfos.getString(cursorInfos.getColumnIndex(Database.TAttachment.Column.OSSSTATE)));
                    TAttachment.setUploadState(cursorInfos.getString(cursorInfos.getColumnIndex(Database.TAttachment.Column.UPLOADSTATE)));
                    TAttachment.setThumbnailFileName(cursorInfos.getString(cursorInfos.getColumnIndex(Database.TAttachment.Column.THUMBNAILFILENAME)));

                } while (cursorInfos.moveToNext());
                cursorInfos.close();
            } else {
                cursorInfos.close();
            }
        }
        return TAttachment;
    }


    /**
     * Removes every row with this uuid, including any duplicates that updateTAttachment may have
     * added.
     */
    public static void deleteTAttachment(String uuid) {
        if (dbHelper != null && database != null && database.isOpen()) {
            database.delete(Database.TAttachment.TABLENAME, Database.TAttachment.Column.UUID + "=?", new String[]{String.valueOf(uuid)});
        }
    }

    /**
     * Removes every row that the two count methods would count for the same value.
     */
    public static void deleteTAttachmentByEntityUuid(String entityuuid) {
        if (dbHelper != null && database != null && database.isOpen()) {
            database.delete(Database.TAttachment.TABLENAME, Database.TAttachment.Column.ENTITYUUID + "=?", new String[]{String.valueOf(entityuuid)});
        }
    }


    /**
     * Removes the rows that getTAttachment would return for the same user and course. The argument
     * order here is course first, then user.
     */
    public static void deleteTAttachmentByCourseUuidAndUserUuid(String courseuuid, String useruuid) {
        if (dbHelper != null && database != null && database.isOpen()) {
            database.delete(Database.TAttachment.TABLENAME, Database.TAttachment.Column.COURSEUUID + "=?" + " and " + Database.TAttachment.Column.USERUUID + "=?", new String[]{String.valueOf(courseuuid), String.valueOf(useruuid)});
        }
    }


    //根据课程UUid 统计当前已上传完毕的数量
    public static int getUploadCountSuccess(String courseUud) {
        // Stays 0 when the guard fails.
        int count = 0;
        if (dbHelper != null && database != null && database.isOpen()) {
            // The argument is compared with EntityUuid, and only rows whose OSSState is exactly
            // 'success' count. Example: rows for one entity with states success, fail and null
            // give 1 here and 2 in getUploadCountSuccessAndFail.
            String sSql = "select count(1) from " + Database.TAttachment.TABLENAME + " where " + Database.TAttachment.Column.ENTITYUUID + "=?" + " and " + Database.TAttachment.Column.OSSSTATE + "='success'";
            Cursor cursor = database.rawQuery(sSql, new String[]{String.valueOf(courseUud)});

            // count(1) always yields one row, so this branch runs whenever the query succeeds, and
            // the count is read from column 0.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                count = cursor.getInt(0);
                cursor.close();
            } else {
                cursor.close();
            }
        }
        return count;
    }


    //根据课程UUid 统计上传完毕和失败的数量
    public static int getUploadCountSuccessAndFail(String courseUud) {
        int count = 0;
        if (dbHelper != null && database != null && database.isOpen()) {
            // Counts rows whose OSS step has ended either way. Subtracting getUploadCountSuccess
            // gives the failures, e.g. 2 − 1 = 1 failed upload for the rows in the example above.
            String sSql = "select count(1) from " + Database.TAttachment.TABLENAME + " where " + Database.TAttachment.Column.ENTITYUUID + "=?" + " and (" + Database.TAttachment.Column.OSSSTATE + "='success'" + " or " + Database.TAttachment.Column.OSSSTATE + "='fail')";
            Cursor cursor = database.rawQuery(sSql, new String[]{String.valueOf(courseUud)});

            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                count = cursor.getInt(0);
                cursor.close();
            } else {
                cursor.close();
            }
        }
        return count;
    }

    //获取某张课程图片的的服务器上传状态
    public static boolean getUploadIsSuccess(String thumuuid) {
        // Stays false when the guard fails, when no row has this uuid, or when either state
        // differs from 'success'.
        boolean issucess = false;
        if (dbHelper != null && database != null && database.isOpen()) {
            // OSSState and UploadState must both equal 'success'. A row whose OSS state is
            // 'success' but whose UploadState holds anything else still gives false.
            String selectInfos = "select * from " + Database.TAttachment.TABLENAME + " where " + Database.TAttachment.Column.UUID + "=?" + " and " + Database.TAttachment.Column.OSSSTATE + "='success'" + " and " + Database.TAttachment.Column.UPLOADSTATE + "='success'";
            Cursor cursorInfos = database.rawQuery(selectInfos, new String[]{String.valueOf(thumuuid)});
            if (cursorInfos != null && cursorInfos.getCount() > 0) {
                issucess = true;
                cursorInfos.close();
            } else {
                cursorInfos.close();
            }
        }
        return issucess;
    }


    public static void emptyAllData() {
        if (dbHelper != null && database != null && database.isOpen()) {
            // Deletes every TAttachment row but keeps the table. The PushMessage table named in
            // Database is not touched.
            database.execSQL("delete from " + Database.TAttachment.TABLENAME);
        }
    }

}
