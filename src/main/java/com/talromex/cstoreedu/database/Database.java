/*
 * Gathers the database file name, its path, and the table and column names as string constants.
 * Raw SQL in DataBaseManager and the ContentValues keys in DatabaseContentValues both use these
 * constants, so they address the same names.
 */
package com.talromex.cstoreedu.database;

/**
 * desc:数据库实体辅助类
 * <p>
 */
public class Database {

    /**
     * Must equal the app's package, because DATABASE_PATH is built from it, giving
     * "/data/data/com.talromex.cstoreedu/databases/".
     */
    public final static String PACKAGE_NAME = "com.talromex.cstoreedu";

    //数据库名称
    public final static String DATABASE_NAME = "cstoreedu.db";
    //数据库路径
    public final static String DATABASE_PATH = "/data/data/" + PACKAGE_NAME + "/databases/";

    //附件表
    public class TAttachment {

        /**
         * These are the SQL names.
         */
        public final static String TABLENAME = "TAttachment";

        /**
         * Each constant is the exact column name used in SQL text and as a ContentValues key.
         * Renaming one changes what every query and write addresses, so the table in the database
         * file must have a column of that name.
         */
        public class Column {

            public final static String UUID = "Uuid";                                             // UUID
            public final static String USERUUID = "UserUuid";                                     // 用户UUID
            public final static String COURSEUUID = "CourseUuid";                                 // 课程UUID
            public final static String FILENAME = "FileName";                                     // 文件名
            public final static String ENTITYTYPE = "EntityType";                                 // 实体类型
            public final static String ENTITYUUID = "EntityUuid";                                 // 实体UUID
            public final static String OBJECTKEY = "ObjectKey";                                   // OSS的ObjectKey
            public final static String URL = "Url";                                               // URL
            public final static String LOCALURL = "LocalUrl";                                     // 本地URL
            public final static String OSSSTATE = "OSSState";                                     // OSS状态
            public final static String UPLOADSTATE = "UploadState";                               // 上传状态
            public final static String THUMBNAILFILENAME = "ThumbnailFileName";     // 缩略图名

        }
    }


    /**
     * PushMessage is a static nested class while TAttachment is an inner class. Both are only read
     * for their constants, which needs no enclosing instance. Its column names are lower case,
     * unlike those of TAttachment.
     */
    public static class PushMessage {
        public final static String TABLENAME = "PushMessage";//推送消息

        public class Column {
            public final static String UUID = "uuid";
            public final static String DATE = "date";
            public final static String MESSAGE = "message";
        }
    }
}
