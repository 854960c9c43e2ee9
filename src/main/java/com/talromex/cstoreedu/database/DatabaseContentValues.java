/*
 * Turns a TAttachment entity into ContentValues keyed by the column names in Database, for
 * SQLiteDatabase writes such as the replace call in DataBaseManager.updateTAttachment.
 */
package com.talromex.cstoreedu.database;

import android.content.ContentValues;

import com.talromex.cstoreedu.database.entity.TAttachment;

/**
 * desc:数据库栏位辅助类
 * <p>
 */
public class DatabaseContentValues {


    /**
     * Puts all twelve columns, null values included; ContentValues keeps a null, and it is written
     * as SQL NULL. This column set must match the readers in DataBaseManager.
     */
    public static ContentValues getTAttachmentContentValues(TAttachment ci) {
        ContentValues cv = new ContentValues();

        cv.put(Database.TAttachment.Column.UUID, ci.getUuid());
        cv.put(Database.TAttachment.Column.USERUUID, ci.getUserUuid());
        cv.put(Database.TAttachment.Column.COURSEUUID, ci.getCourseUuid());
        cv.put(Database.TAttachment.Column.FILENAME, ci.getFileName());
        cv.put(Database.TAttachment.Column.ENTITYTYPE, ci.getEntityType());
        cv.put(Database.TAttachment.Column.ENTITYUUID, ci.getEntityUuid());//课程UUId
        cv.put(Database.TAttachment.Column.OBJECTKEY, ci.getObjectKey());
        cv.put(Database.TAttachment.Column.URL, ci.getUrl());
        cv.put(Database.TAttachment.Column.LOCALURL, ci.getLocalUrl());
        cv.put(Database.TAttachment.Column.OSSSTATE, ci.getOSState());
        cv.put(Database.TAttachment.Column.UPLOADSTATE, ci.getUploadState());
        cv.put(Database.TAttachment.Column.THUMBNAILFILENAME, ci.getThumbnailFileName());
        return cv;
    }
}
