/*
 * Opens the application database at DaoMaster's schema version, and the inherited onCreate creates
 * every table on first use. On upgrade it does not drop tables. Instead it collects the DAO
 * classes, the same set DaoMaster registers, and hands them to DatabaseMigrator.migrateTables.
 */
package com.normebex.framework.greendao.beans.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.core.data.DatabaseMigrator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;

public class DbOpenHelper extends DaoMaster.OpenHelper {

    public DbOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name ,factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // The list holds the same DAOs that DaoMaster registers, in a different order. A DAO added
        // to DaoMaster must also be added here to be passed to the migrator.
        List<Class<? extends AbstractDao<?, ?>>> tables = new ArrayList<>();
        tables.add(CountryBeanDao.class);
        tables.add(EtaBeanDao.class);
        tables.add(BrandBeanDao.class);
        tables.add(EmailBeanDao.class);
        tables.add(TrackingExtraInfoBeanDao.class);
        tables.add(AdditionalFieldsBeanDao.class);
        tables.add(SupportEmailTypesBeanDao.class);
        tables.add(ShareBeanDao.class);
        tables.add(OrderBeanDao.class);
        tables.add(ShipCityBeanDao.class);
        tables.add(TrackingDetailV2BeanDao.class);
        tables.add(ShipmentBeanDao.class);
        tables.add(ShipmentItemBeanDao.class);
        tables.add(CourierBeanDao.class);
        tables.add(ShipmentDetailBeanDao.class);
        tables.add(OldCourierBeanDao.class);
        tables.add(WebSiteTrackingBeanDao.class);
        tables.add(CheckPointsBeanDao.class);
        tables.add(ClipboardHistoryBeanDao.class);
        tables.add(OldV4TrackingBeanDao.class);
        tables.add(GeoBeanDao.class);
        tables.add(OldCheckPointBeanDao.class);
        tables.add(ReviewBeanDao.class);
        tables.add(TransitAddressBeanDao.class);
        tables.add(ShippingItemsBeanDao.class);
        tables.add(ShipPaymentBeanDao.class);
        tables.add(TrackingV2BeanDao.class);
        tables.add(OrderProductBeanDao.class);
        tables.add(TrackingDetailExtraBeanDao.class);
        tables.add(NotificationBeanDao.class);
        tables.add(TransitTimeBeanDao.class);
        tables.add(FeedBeanDao.class);

        // The list is converted to a raw Class array because Java cannot create an array of
        // Class<? extends AbstractDao<?, ?>>.
        DatabaseMigrator.migrateTables(db, tables.toArray(new Class[0]));
    }

}
