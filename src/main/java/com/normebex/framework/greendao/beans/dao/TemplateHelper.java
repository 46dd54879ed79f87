/*
 * Extends the generated DaoMaster.OpenHelper so that a schema version change is handled by
 * DatabaseMigrator.migrateTables.
 */
package com.normebex.framework.greendao.beans.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.core.data.DatabaseMigrator;

import java.util.ArrayList;

import org.greenrobot.greendao.database.Database;

public class TemplateHelper extends DaoMaster.OpenHelper {

    public TemplateHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // The drop set is built empty, and neither oldVersion nor newVersion is consulted.
        Class[] dropSet = new ArrayList<Class>().toArray(new Class[0]);
        DatabaseMigrator.migrateTables(db, dropSet);
    }

}
